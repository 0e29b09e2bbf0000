/*
 * Draws a horizontal title strip in a RecyclerView in which the tabs split the screen width
 * evenly. One index is highlighted with the main color and an underline. upData moves the
 * highlight and rebinds every row. Clicks and long clicks go to a listener set through
 * setOnItemClickListener. add and remove edit the shared title list in place and notify only the
 * affected position.
 */
package com.ralreto.jh.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.PhoneUtil;

import java.util.List;

public class TitlerAdapter extends RecyclerView.Adapter<TitlerAdapter.ItemViewHolder> {

    private List<String> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private Activity activity;
    /**
     * Index of the highlighted tab, starting at 0, so the first title is selected until upData is
     * called. A value outside the list highlights nothing.
     */
    private int TYPE;
    public void upData(int i) {
        TYPE = i;
        notifyDataSetChanged();
    }
    public TitlerAdapter(Activity activity, List<String> mDatas) {
        this.mDatas = mDatas;
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);

    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {

        int screenWidth = PhoneUtil.getScreenWidth(activity);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each tab gets an equal share of the screen width, for example 1080 / 4 titles = 270 px.
        // Integer division drops the remainder, so the strip may fall a few pixels short. This is
        // computed on every bind, so it follows add and remove.
        llParams.width = screenWidth / mDatas.size();
        itemViewHolder.rl_titler.setLayoutParams(llParams);
        // 设置item的点击事件
        if (mOnItemClickListener != null && !itemViewHolder.itemView.hasOnClickListeners()) {
            Log.e("ListAdapter", "setOnClickListener");
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time.
                    // Because of this, it stays correct after add or remove shifts the rows
                    // without rebinding them.
                    int position = itemViewHolder.getPosition();
                    mOnItemClickListener.onItemClick(v, position);
                }
            });

            itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = itemViewHolder.getPosition();
                    mOnItemClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so a plain click is not also fired.
                    return true;
                }
            });
        }

        // 更新每个itemView内容
        itemViewHolder.mTextView.setText(mDatas.get(position));
        // Both branches set color and background, because a recycled view may still carry the
        // highlight from another position.
        if (position == TYPE) {
            itemViewHolder.mTextView.setTextColor(activity.getResources().getColor(R.color.main_color));//设置选中项的文字颜色
            itemViewHolder.image.setBackgroundResource(R.drawable.underline);
        } else {
            itemViewHolder.mTextView.setTextColor(activity.getResources().getColor(R.color.black));
            itemViewHolder.image.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public TitlerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 加载每个itemView
        Log.e("ListAdapter", "onCreateViewHolder");
        return new TitlerAdapter.ItemViewHolder(mInflater.inflate(R.layout.item_titler, viewGroup, false));
    }

    /**
     * 定义item的viewHolder class
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private ImageView image;
        private RelativeLayout rl_titler;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.textview);
            image = (ImageView) itemView.findViewById(R.id.image);
            rl_titler = (RelativeLayout) itemView.findViewById(R.id.rl_titler);
        }
    }

    /**
     * 使用自定义OnItemClickListener
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


    /**
     * 添加item操作
     *
     * @param position
     * @param text
     */
    public void add(int position, String text) {
        // Clamps the index into 0..count, so add(7) on three items appends at 3 and add(-2)
        // inserts at 0.
        position = position > getItemCount() ? getItemCount() : position;
        position = position < 0 ? 0 : position;

        mDatas.add(position, text);
        notifyItemInserted(position);
    }

    /**
     * 删除item操作
     *
     * @param position
     */
    public String remove(int position) {
        // A position past the end returns null and leaves the list and the view unchanged.
        if (position > getItemCount() - 1) {
            return null;
        }
        String removeValue = mDatas.remove(position);
        notifyItemRemoved(position);
        return removeValue;
    }

    /**
     * 设置item的click事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
