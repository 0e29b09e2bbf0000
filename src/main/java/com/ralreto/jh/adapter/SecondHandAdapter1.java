/*
 * Binds each row of a selector with up to three options (tv_condition, tv_condition1 and
 * tv_condition2) matched to the values "1", "2" and "3". The third option is shown only on the row
 * whose cn equals zuan. convert sets the label and the highlight from the row's value and installs
 * one click listener per option. Each listener restyles all three views on the holder and posts a
 * SecondHandBean1 with cn and the new value on the default EventBus. When the tap hits the option
 * already selected, it posts an empty string and dims the whole row.
 */
package com.ralreto.jh.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SecondHandAdapterBean;
import com.ralreto.jh.bean.SecondHandBean1;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecondHandAdapter1 extends BaseQuickAdapter<SecondHandAdapterBean,BaseViewHolder>{

    /**
     * A fixed cn text, matched exactly with equals. Only the row with that cn gets the third
     * option.
     */
    private String zuan="镶钻";
    public SecondHandAdapter1(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public SecondHandAdapter1(List data) {
        super(data);
    }

    public SecondHandAdapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SecondHandAdapterBean item) {
        helper.setText(R.id.textView6,item.cn+" :");

        // tv_condition2 is made visible here and hidden otherwise. It appears just for the row
        // whose cn equals zuan.
        if (zuan.equals(item.cn)){
            helper.setVisible(R.id.tv_condition2,true);
        }else {
            // Hiding goes through setVisibility(GONE) directly, so the third option takes no
            // layout space on other rows instead of leaving a blank gap.
            helper.getView(R.id.tv_condition2).setVisibility(View.GONE);
        }

        // A null value skips styling entirely. Values outside "1", "2" and "3" dim all three
        // options.
        if (item.value!=null){
            // Switching on a String throws NullPointerException when the string is null, which is
            // why the surrounding null check is needed. For example, "3" calls
            // setTab(tv_condition2, tv_condition, tv_condition1), so only the third option gets
            // the filled background and dark text.
            switch (item.value){
                case "1":setTab(helper,R.id.tv_condition,R.id.tv_condition1,R.id.tv_condition2);break;
                case "2":setTab(helper,R.id.tv_condition1,R.id.tv_condition,R.id.tv_condition2);break;
                case "3":setTab(helper,R.id.tv_condition2,R.id.tv_condition,R.id.tv_condition1);break;
                default:helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);
                    helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);
                    helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                    setColor(helper,R.id.tv_condition, R.color.text_gray);
                    setColor(helper,R.id.tv_condition1, R.color.text_gray);
                    setColor(helper,R.id.tv_condition2, R.color.text_gray);break;
            }
        }
        // Listeners are set on every bind and capture this item and holder. No handler writes
        // item.value back, so each tap branches on the value from the last bind, not on the
        // previous tap.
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
        helper.setOnClickListener(R.id.tv_condition2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickChange3(item,helper);
            }
        });
    }

    /**
     * Selects key and dims key1 and key2. Only the first position is highlighted, so callers pass
     * the chosen option first.
     */
    private void setTab(BaseViewHolder holder,int key,int key1,int key2){
        setColor(holder,key,R.color.black_gray);holder.setBackgroundRes(key,R.drawable.second_hand_bg);
        setColor(holder,key1,R.color.text_gray);holder.setBackgroundRes(key1,R.drawable.second_hand_bg_none);
        setColor(holder,key2,R.color.text_gray);holder.setBackgroundRes(key2,R.drawable.second_hand_bg_none);
    }

    /**
     * The color resource is resolved through the row view's resources because setTextColor expects
     * a color value, not a resource id.
     */
    private void setColor(BaseViewHolder holder,int viewId,int colorRes){
        holder.setTextColor(viewId,holder.itemView.getResources().getColor(colorRes));
    }

    /**
     * Handles a tap on tv_condition1. The ternary maps null to "" so the switch does not throw and
     * falls into default. Only "2", the option already selected, dims all three and posts "". The
     * values "1" and "3", null and anything else highlight tv_condition1 and post "2".
     */
    private void setClickChange2(SecondHandAdapterBean bean, BaseViewHolder helper) {
        switch (bean.value==null?"":bean.value){
            case "1":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.black_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                // EventBus dispatches by event class, so this reaches SecondHandBean1 subscribers.
                // It stays apart from the SecondHandBean events that the two-option adapter posts.
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"2"));
                break;
            case "2":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,""));
                break;
            case "3":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.black_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"2"));
                break;
            default:
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.black_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"2"));
                break;
        }
    }

    /**
     * Handles a tap on tv_condition and has the same shape: value "1" dims all three and posts "".
     * Every other value, null included, selects tv_condition and posts "1". For example, value "3"
     * moves the highlight from tv_condition2 to tv_condition.
     */
    private void setClickChange(SecondHandAdapterBean bean, BaseViewHolder helper) {
        switch (bean.value==null?"":bean.value){
            case "1":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,""));
                break;
            case "2":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.black_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"1"));
                break;
            case "3":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.black_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"1"));
                break;
            default:
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.black_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"1"));
                break;
        }
    }

    /**
     * Handles a tap on tv_condition2, which can only be tapped on the row where it is visible.
     * Value "3" dims all three and posts "". "1", "2", null or any other value selects
     * tv_condition2 and posts "3".
     */
    private void setClickChange3(SecondHandAdapterBean bean, BaseViewHolder helper) {
        switch (bean.value==null?"":bean.value){
            case "1":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.black_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"3"));
                break;
            case "2":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.black_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"3"));
                break;
            case "3":
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg_none);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.text_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,""));
                break;
            default:
                helper.setBackgroundRes(R.id.tv_condition,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition1,R.drawable.second_hand_bg_none);helper.setBackgroundRes(R.id.tv_condition2,R.drawable.second_hand_bg);
                setColor(helper,R.id.tv_condition, R.color.text_gray);setColor(helper,R.id.tv_condition1, R.color.text_gray);setColor(helper,R.id.tv_condition2, R.color.black_gray);
                EventBus.getDefault().post(new SecondHandBean1(bean.cn,"3"));
                break;
        }
    }
}
