/*
 * Fills a transaction history ListView from a list of Trading records. Each row shows a label and
 * a color chosen from the record's change type, the amount, the remark and a formatted creation
 * time. updatelist swaps in a new list, append adds to the current one, and both trigger a redraw.
 * Views are recycled through a ViewHolder stored in each row's tag.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Trading;
import com.ralreto.jh.utils.DateUtil1;

import java.util.ArrayList;

public class TransactionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Trading> list;
    public TransactionAdapter(Context context) {
        // The field is always null at this point, so the adapter starts with an empty list and
        // getCount returns 0 until data arrives.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.context = context;
    }
    /**
     * 更新listview列表集合
     * @param list
     */
    public void updatelist(ArrayList<Trading> list){
        // Holds the caller's list rather than a copy, so a later append adds to that same list
        // object.
        this.list=list;
        notifyDataSetChanged();
    }
    /**
     * 追加listview列表集合
     * @param list
     */
    public void append(ArrayList<Trading> list){
        // Adds to whichever list is current, whether the initial empty one or the last one passed
        // to updatelist.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Trading getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root's layout_ attributes in item_transaction
            // are not applied. A recycled view skips this and reuses its holder from the tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_transaction, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Trading bean = list.get(i);
        // These are the defaults kept for any unmatched change type: black_gray with an empty
        // label.
        int color = R.color.black_gray;
        String change_type = "";
        // changeType codes "0" to "12" map to a label; incoming money uses trading_green, outgoing
        // black_gray. Any other code leaves the label empty and color black_gray. A null changeType throws
        // NullPointerException in the switch.
        switch (bean.getChangeType()) {
            case "0":
                change_type = "获得打赏";
                color = R.color.trading_green;
                break;
            case "1":
                change_type = "提现支出";
                color = R.color.black_gray;
                break;
            case "2":
                change_type = "打赏支出";
                color = R.color.black_gray;
                break;
            case "3":
                change_type = "购买商品";
                color = R.color.black_gray;
                break;
            case "4":
                change_type = "出售商品";
                color = R.color.trading_green;
                break;
            case "5":
                change_type = "支付悬赏";
                color = R.color.black_gray;
                break;
            case "6":
                change_type = "获得悬赏";
                color = R.color.trading_green;
                break;
            case "7":
                change_type = "获得返现";
                color = R.color.trading_green;
                break;
            case "8":
                change_type = "支付拍卖保证金";
                color = R.color.black_gray;
                break;
            case "9":
                change_type = "退还拍卖保证金";
                color = R.color.trading_green;
                break;
            case "10":
                change_type = "支付养护服务费";
                color = R.color.black_gray;
                break;

            case "11":
                change_type = "支付购买会员";
                color = R.color.black_gray;
                break;
            case "12":
                change_type = "支付保证金";
                color = R.color.black_gray;
                break;
        }

        holder.changetype_trading.setText(change_type);
        // The amount is shown as raw string concatenation with no currency sign or sign prefix.
        // Only its color marks money coming in or going out.
        holder.price_trading.setText(bean.getChangeNum() + "");
        // color holds a resource id, which is resolved to an actual color value here.
        holder.price_trading.setTextColor(context.getResources().getColor(color));
        holder.status_trading.setText(bean.getRemark());//数据字段是备注字段
        // The creation time is turned into a long timestamp before DateUtil1 formats it for
        // display.
        long time = Long.valueOf(bean.getCreateTime());
        holder.time_trading.setText(DateUtil1.getDateToString(time));
        return view;
    }

    private class ViewHolder {
        TextView changetype_trading;
        TextView price_trading;
        TextView status_trading;
        TextView time_trading;

        public ViewHolder(View view) {
            changetype_trading = view.findViewById(R.id.changetype_trading);
            price_trading = view.findViewById(R.id.price_trading);
            status_trading = view.findViewById(R.id.status_trading);
            time_trading = view.findViewById(R.id.time_trading);

        }
    }
}
