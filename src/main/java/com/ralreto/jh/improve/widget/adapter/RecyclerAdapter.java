/*
 * Generic RecyclerView adapter over a caller-supplied list, where each item's view type is its
 * layout resource id. getItemViewType asks the subclass for that id, and onCreateViewHolder
 * inflates it and passes the root to the subclass's holder factory. onBindViewHolder stores the
 * item in the holder and then calls its onBind. A click on a row's root looks up that row's
 * current item and passes it to the listener.
 */
package com.ralreto.jh.improve.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 的通用适配器：视图类型就是条目的布局 id（由 getItemViewType(position, data) 给出），
 * 子类只需从布局根视图创建 ViewHolder；条目被点击时回调 AdapterListener。
 * 数据直接使用构造时传入的列表，调用方改动列表后自行 notify。
 */
public abstract class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>> {

    /**
     * The caller's list itself is held, not a copy. Changes to it show only after the caller
     * notifies the adapter.
     */
    private final List<Data> mDataList;
    private AdapterListener<Data> mListener;

    public RecyclerAdapter(List<Data> dataList) {
        this.mDataList = dataList;
    }

    public void setListener(AdapterListener<Data> listener) {
        this.mListener = listener;
    }

    /**
     * 返回条目的布局 id，onCreateViewHolder 用它来加载布局。
     */
    protected abstract int getItemViewType(int position, Data data);

    protected abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDataList.get(position));
    }

    @Override
    public ViewHolder<Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout id, so getItemViewType(position, data) must
        // return a valid layout resource.
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured here, because holders
                // are reused. NO_POSITION, which occurs during pending layout or removal, skips
                // the callback.
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(holder, mDataList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<Data> holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder holder, Data data);
    }

    /**
     * 空实现，子类只覆写需要的回调。
     */
    public static class AdapterListenerImpl<Data> implements AdapterListener<Data> {
        @Override
        public void onItemClick(ViewHolder holder, Data data) {
        }
    }

    public abstract static class ViewHolder<Data> extends RecyclerView.ViewHolder {
        protected Data mData;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(Data data) {
            // mData is set before onBind, so subclasses can read the current item in onBind and
            // later.
            this.mData = data;
            onBind(data);
        }

        protected abstract void onBind(Data data);

        /**
         * 用新数据重新绑定本条目（例如单选状态改变后刷新自身）。
         */
        public void updateData(Data data) {
            // Rebinds the holder immediately, without notifying the adapter.
            bind(data);
        }
    }
}
