/*
 * Shows a list of goods rows and lets a tap on each row's status label take the goods off sale or
 * put it back on sale. getView reuses a ViewHolder kept in each row view's tag and fills it from
 * the GoodsBean at that position: image, sold-out and review badges, title, price, time, purpose
 * price and browse count. A tap on the status label passes that row's item to shelvesOrOff, which
 * asks for confirmation before calling EndGoods to send the new status to the server. When the
 * reply has code 0, a GoodsSellEvent is posted on the default EventBus. The list field is shared
 * by every method: updatelist swaps it out, append grows it, and click listeners read it when the
 * tap happens.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.eventtype.GoodsSellEvent;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

//获取匹配列表适配器
public class MatchingAdapter extends BaseAdapter {
    /**
     * Log tag used when a status label is tapped.
     */
    private static final String TAG = "MatchingAdapter";
    private Context context;
    // 用来盛装所有的list数据
    private ArrayList<GoodsBean> list;
    // 最近一次绑定或获取的商品对象
    private GoodsBean goods;
    /**
     * Set only by the second constructor. The value "1" hides the status label and the price on
     * every row, and any other value shows them.
     */
    private String STYLE = "";
    /**
     * Overwritten by every getView call, so it describes the row bound most recently. The shelve
     * dialog and request get the tapped row's goods handed to them instead.
     */
    private int sellStatus;

    /**
     * 构造器
     *
     * @param ctx 上下文
     */
    public MatchingAdapter(Context ctx) {
        // The field has no initializer, so the list is always empty here. This lets getCount and
        // append work before updatelist is called.
        if (list == null) {
            list = new ArrayList<>();
        }
        context = ctx;
    }

    /**
     * Same as the first constructor, but also stores the display style. Only "1" changes how rows
     * are drawn.
     */
    public MatchingAdapter(Context ctx, String status) {
        if (list == null) {
            list = new ArrayList<>();
        }
        context = ctx;
        STYLE = status;
    }

    /**
     * 更新数据
     *
     * @param listInfo 数据
     */
    public void updatelist(ArrayList<GoodsBean> listInfo) {
        // Keeps the caller's list object instead of a copy, so later appends also go into the
        // caller's list. The argument must not be null, because getCount calls size on it.
        list = listInfo;
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param listInfo 数据
     */
    public void append(ArrayList<GoodsBean> listInfo) {
        // Adds to whatever list is held now, which is the caller's list if updatelist ran before.
        // A null argument makes addAll throw.
        list.addAll(listInfo);
        notifyDataSetChanged();
    }

    /**
     * 获取数据总个数
     *
     * @return 个数
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 获取当前对象
     *
     * @param position 位置
     * @return 当前对象
     */
    @Override
    public GoodsBean getItem(int position) {
        // Also replaces the goods field.
        goods = list.get(position);
        return goods;
    }

    /**
     * 获取子项id
     *
     * @param position 位置
     * @return 始终为0
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    /**
     * 绑定列表项布局控件
     *
     * @param position     位置
     * @param convertView 显示的View
     * @param parent      布局
     * @return 显示的View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views. A recycled row gets its
        // holder back from the tag, so every view below must be set on every bind, or it keeps the
        // previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取当前对象
        goods = list.get(position);
        //获取当前出售状态
        sellStatus = goods.getGoodsStatus();
        // STYLE is fixed for the adapter's lifetime, so every row gets the same choice and the
        // label never needs to be made visible again.
        if ("1".equals(STYLE)) {
            holder.tv_seller_status.setVisibility(View.GONE);
        }

        //部件商品
        if (goods.getIsParts() == 0) {
            holder.accessories_goods.setVisibility(View.GONE);
        } else {
            holder.accessories_goods.setVisibility(View.GONE);
        }
        //售罄商品
        if (goods.getGoodsStatus() != 0) {
            // The sell-status check below sets this view again, so its result is the one that
            // finally shows.
            holder.soldout_goods.setVisibility(View.VISIBLE);
        } else {
            holder.soldout_goods.setVisibility(View.GONE);
        }
        //商品图片
        if (goods.getImgs().size() == 0) {
            ImageLoaderUtil.getInstance().displayImageWithCache("", holder.image_goods);
        } else {
            // Only the first image URL is shown.
            ImageLoaderUtil.getInstance().displayImageWithCache(goods.getImgs().get(0), holder.image_goods);
        }

        //判断商品是否出售状态
        if (goods.getSellStatus() == 0) {
            holder.soldout_goods.setVisibility(View.GONE);
        } else {
            holder.soldout_goods.setVisibility(View.VISIBLE);
            holder.soldout_goods.setBackgroundResource(R.drawable.soldout);
        }
        //审核状态
        if (goods.getIsAgree() == 0) {
            // Review badge: isAgree 0 shows the not-passed drawable, 2 shows the in-review
            // drawable, and any other value, such as 1, hides the badge.
            holder.not_through.setVisibility(View.VISIBLE);
            holder.not_through.setBackgroundResource(R.drawable.not_through);
        } else if (goods.getIsAgree() == 2) {
            holder.not_through.setVisibility(View.VISIBLE);
            holder.not_through.setBackgroundResource(R.drawable.ing_througt);
        } else {
            holder.not_through.setVisibility(View.GONE);
        }

        //设置商品标题
        holder.title_goods.setText(goods.getTitle());
        //设置商品描述
        if (goods.getTypeName() != null) {
            holder.content_goods.setText(goods.getCategoryName() + "/" + goods.getBrandName() + "/" + goods.getTypeName());
        } else if (goods.getBrandName() != null) {
            holder.content_goods.setText(goods.getCategoryName() + "/" + goods.getBrandName());
        } else if (goods.getCategoryName() != null) {
            holder.content_goods.setText(goods.getCategoryName());
        }
        holder.content_goods.setText(goods.getDescript());
        //商品价格
        if (STYLE.equals("1")) {
            holder.price_goods.setVisibility(View.GONE);
        } else {
            holder.price_goods.setVisibility(View.VISIBLE);
            // A price of 0 shows "未标价". Any other price is shown after "同行价 ¥", so 1200 is shown
            // as that prefix followed by 1200.
            if (goods.getPrice() == 0) {
                holder.price_goods.setText("未标价");
            } else {
                holder.price_goods.setText("同行价 ¥" + goods.getPrice());
            }
        }
        //发布时间
        holder.times_goods.setText(DateUtil1.setTimeFormat4(goods.getCreateTime()));
        //设置求购价格
        holder.tvPurposePrice.setText("¥ "+goods.getPurposePrice());

        // The label names the action a tap offers: status 1 reads "上架" and leads to the re-list
        // dialog. Status 0 and every other value read "下架", but only 0 opens a dialog.
        if (sellStatus == 1) {
            holder.tv_seller_status.setText("上架");
        } else {
            holder.tv_seller_status.setText("下架");
        }
        // The tap hands this row's goods to shelvesOrOff, so the dialog and the request act on it.
        holder.tv_seller_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: "+position);
                // The list is read when the tap happens, not at bind time. If updatelist has
                // swapped the list since this row was bound, the item at this position in the new
                // list is the one used.
                shelvesOrOff(list.get(position));
            }
        });

        // Only the drawable changes here. Visibility stays as the review check set it, so the sold
        // mark shows only when isAgree is 0 or 2.
        if (goods.isSold()) {
            holder.not_through.setBackgroundResource(R.drawable.soldout);
        }

        //设置浏览次数
        holder.accessories_goods.setVisibility(View.VISIBLE);
        // A null read count is shown as "0", which gives "浏览次数: 0".
        String browseCount = goods.getReadTimes()==null?"0":goods.getReadTimes();
        holder.accessories_goods.setText("浏览次数: "+browseCount);

        return convertView;
    }

    /**ViewHolder 声明所有需要的布局属性 */
    private class ViewHolder {
        TextView title_goods;
        TextView price_goods;
        TextView content_goods;
        RoundImageView goods_head;
        TextView times_goods;
        TextView nickname_goods;
        ImageView not_through;
        ImageView soldout_goods;
        ImageView image_goods;
        LinearLayout llButtons;
        private final TextView tv_seller_status;
        private TextView accessories_goods;
        //买手求购价格
        TextView tvPurposePrice;

        /**
         * 构造器
         *
         * @param convertView v
         */
        public ViewHolder(View convertView) {
            //下栏控件
            llButtons = (LinearLayout) convertView.findViewById(R.id.llButtons);
            //部件商品
            accessories_goods = (TextView) convertView.findViewById(R.id.accessories_goods);
            //商品头像
            goods_head = (RoundImageView) convertView.findViewById(R.id.goods_head);
            //商品标题
            title_goods = (TextView) convertView.findViewById(R.id.title_goods);
            //上架/下架按钮
            tv_seller_status = (TextView) convertView.findViewById(R.id.tv_seller_status);
            //求购价格
            tvPurposePrice = (TextView) convertView.findViewById(R.id.tvPurposePrice);
            //商品描述
            content_goods = (TextView) convertView.findViewById(R.id.content_goods);
            //商品价格
            price_goods = (TextView) convertView.findViewById(R.id.price_goods);
            //用户名称
            nickname_goods = (TextView) convertView.findViewById(R.id.nickname_goods);
            //商品时间
            times_goods = (TextView) convertView.findViewById(R.id.times_goods);
            //商品图片
            image_goods = (ImageView) convertView.findViewById(R.id.image_goods);
            //售罄商品
            soldout_goods = (ImageView) convertView.findViewById(R.id.soldout_goods);
            //正在审核/审核未通过
            not_through = (ImageView) convertView.findViewById(R.id.not_through);
        }
    }
    /**
     * 点击事件
     */
    public void shelvesOrOff(final GoodsBean item) {
        // The status comes from the item passed in, not from the sellStatus field. It is captured
        // as final so the dialog callbacks can use it.
        final int goodsStatus = item.getGoodsStatus();
        // Only status 0 and 1 open a dialog. Any other value does nothing.
        if (goodsStatus == 0) {
            new AlertDialog(context).builder()
                    .setTitle("提示")
                    .setMsg("是否确认下架")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the current status. EndGoods turns it into the opposite status
                            // for the request.
                            EndGoods(item.getGoodsId(), goodsStatus);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        // An empty listener, so cancel just closes the dialog and sends nothing.
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        } else if (goodsStatus == 1){
            new AlertDialog(context).builder()
                    .setTitle("提示")
                    .setMsg("是否重新上架")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EndGoods(item.getGoodsId(), goodsStatus);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Flips the status: goodsStatus 1 sends "0", 0 sends "1", and any other value also sends "1".
     * sellOrBuy is always "0".
     */
    private void EndGoods(final String goodsId, final int goodsStatus) {
        String status = "1";
        if (goodsStatus == 1) {
            status = "0";
        } else if (goodsStatus == 0) {
            status = "1";
        }
        // Keys and values are matched by index, so their order has to stay the same.
        String[] keys = {"sellOrBuy", "goodsId", "status"};
        String[] values = {"0", goodsId, status};

        // Keys and values are given to NetUtils2 before getHttp names the endpoint, and the reply
        // comes back through the listener attached last.
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(context, "transfer/setGoodsStatus?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        try {

                            // If "code" or "message" is missing, the parse throws, so no toast and
                            // no event follow.
                            JSONObject jsonObject = new JSONObject(result);
                            //获取状态码
                            int code = jsonObject.getInt("code");
                            String messages = jsonObject.getString("message");
                            // This server message is shown as "sold goods cannot be taken down",
                            // and no event is posted. Any other message is shown as is, and the
                            // event is posted only when code is 0.
                            if("参数不合法".equals(messages)){
                                ToastUtils.showShort(context,"已售商品不可下架");
                            }else {
                                ToastUtils.showShort(context, messages);
                                if (code == 0) {
                                    // The event carries the status from before the change, not the
                                    // new one, together with the goods id.
                                    EventBus.getDefault().post(new GoodsSellEvent(goodsStatus, goodsId));//发出总广播
                                }
                            }

                            if (code != 0) {
                                return;
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged, and the user sees
                            // nothing.
                            e.printStackTrace();
                            Logger.e("MatchingAdapter", e.toString());
                        }
                    }

                    // On a network failure nothing is shown and no event is posted, so the row
                    // keeps its old label.
                    @Override
                    public void onNetFailure(Exception error) {

                    }
                });
    }
}
