/*
 * Binds each row of a two-option selector: a label built from the row's cn, plus two tappable
 * options whose highlight follows the row's value ("1" for tv_condition, "2" for tv_condition1).
 * convert styles the row and installs the click listeners. Each listener restyles the row's views
 * directly and posts a SecondHandBean on the default EventBus. That event carries cn and the newly
 * chosen value, or an empty string when the tap clears the choice. Taps toggle: tapping the option
 * that is already highlighted dims both options.
 */
package com.ralreto.jh.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SecondHandAdapterBean;
import com.ralreto.jh.bean.SecondHandBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecondHandAdapter extends BaseQuickAdapter<SecondHandAdapterBean,BaseViewHolder>{


    public SecondHandAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public SecondHandAdapter(List data) {
        super(data);
    }

    public SecondHandAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SecondHandAdapterBean item) {
        helper.setText(R.id.textView6,item.cn+" :");
        // A null value skips styling, so the two options keep whatever backgrounds and colors
        // their views already carry. Any other value that is not "1" or "2" dims both options.
        if (item.value!=null){
            // For example, value "2" calls setTab(tv_condition1, tv_condition). tv_condition1 gets
            // the filled background and dark text, and tv_condition gets the plain background and
            // gray text.
            if ("2".equals(item.value)){
                setTab(helper,R.id.tv_condition1,R.id.tv_condition);
            }else if ("1".equals(item.value)){
                setTab(helper,R.id.tv_condition,R.id.tv_condition1);
            }else {
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);
                helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.text_gray);
                setColor(helper,R.id.tv_condition1, R.color.text_gray);
            }
        }
        // These listeners capture this item and holder and are reinstalled on every bind. Neither
        // handler assigns item.value, so until the row is rebound with a new value, repeated taps
        // take the same branch.
        helper.setOnClickListener(R.id.tv_condition, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClickChange(item,helper);
            }
        }).setOnClickListener(R.id.tv_condition1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClickChange2(item,helper);
            }
        });
    }

    /**
     * Highlights key and dims key1, so the order of the arguments decides which option reads as
     * selected.
     */
    private void setTab(BaseViewHolder holder,int key,int key1){
        holder.setBackgroundRes(key,R.drawable.second_hand_bg);
        holder.setBackgroundRes(key1,R.drawable.second_hand_bg_none);
        setColor(holder,key, R.color.black_gray);
        setColor(holder,key1, R.color.text_gray);
    }

    /**
     * setTextColor takes a color value, not a resource id, so the id is resolved through the row
     * view's resources first.
     */
    private void setColor(BaseViewHolder holder,int viewId,int colorRes){
        holder.setTextColor(viewId,holder.itemView.getResources().getColor(colorRes));
    }

    /**
     * Handles a tap on tv_condition1. From "1" it moves the highlight to tv_condition1 and posts
     * "2". From "2" it dims both and posts "". From null or any other value it selects
     * tv_condition1 and posts "2".
     */
    private void setClickChange2(SecondHandAdapterBean bean, BaseViewHolder helper) {
        if ("1".equals(bean.value)){
            helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);
            helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg);
            setColor(helper,R.id.tv_condition, R.color.text_gray);
            setColor(helper,R.id.tv_condition1, R.color.black_gray);
            EventBus.getDefault().post(new SecondHandBean(bean.cn,"2"));
        }else if ("2".equals(bean.value)){
            helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);
            helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);
            setColor(helper,R.id.tv_condition, R.color.text_gray);
            setColor(helper,R.id.tv_condition1, R.color.text_gray);
            EventBus.getDefault().post(new SecondHandBean(bean.cn,""));
        }else {
            helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);
            helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg);
            setColor(helper,R.id.tv_condition, R.color.text_gray);
            setColor(helper,R.id.tv_condition1, R.color.black_gray);
            EventBus.getDefault().post(new SecondHandBean(bean.cn,"2"));
        }
    }

    /**
     * Mirrors setClickChange2 for tv_condition. Value "1" dims both and posts "". "2", null or any
     * other value selects tv_condition and posts "1". Null reaches the else branch because
     * "1".equals(null) returns false instead of throwing.
     */
    private void setClickChange(SecondHandAdapterBean bean, BaseViewHolder helper) {
        if ("1".equals(bean.value)){
            helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);
            helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);
            setColor(helper,R.id.tv_condition, R.color.text_gray);
            setColor(helper,R.id.tv_condition1, R.color.text_gray);
            EventBus.getDefault().post(new SecondHandBean(bean.cn,""));
        }else if ("2".equals(bean.value)){
            helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg);
            helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);
            setColor(helper,R.id.tv_condition, R.color.black_gray);
            setColor(helper,R.id.tv_condition1, R.color.text_gray);
            EventBus.getDefault().post(new SecondHandBean(bean.cn,"1"));
        }else {
            helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg);
            helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);
            setColor(helper,R.id.tv_condition, R.color.black_gray);
            setColor(helper,R.id.tv_condition1, R.color.text_gray);
            EventBus.getDefault().post(new SecondHandBean(bean.cn,"1"));
        }
    }
}
