/*
 * Shows and changes two notification switches whose real state is kept on the server. getNotice
 * reads both flags once at start. A click calls setNotice, which asks the server for the opposite
 * of the switch's current state and moves the switch only in the success callback, so a refused or
 * failed request leaves the switch as it was. show is the single place that moves a switch.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知设置：求购(找货)消息和卖货消息两个开关。打开页面时读服务器上的设置(user/getMessageNotice)，
 * 点开关时提交新值(user/setMessageNotice，type 1 求购、2 卖货，value 1 开、0 关)，服务器确认后开关才变。
 */
public class MessageActivity extends BaseActivity1 {

    /** 提交给服务器的通知类型 */
    private static final int TYPE_FIND_GOODS = 1;
    /**
     * Paired with TYPE_FIND_GOODS; the value is sent as the type parameter.
     */
    private static final int TYPE_SELL_GOODS = 2;

    @BindView(R.id.switchFindGoods)
    EaseSwitchButton switchFindGoods;
    @BindView(R.id.rlFindGoodsNotice)
    RelativeLayout rlFindGoodsNotice;
    @BindView(R.id.switchSellGoods)
    EaseSwitchButton switchSellGoods;
    @BindView(R.id.rlSellGoodsNotice)
    RelativeLayout rlSellGoodsNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must follow setContentView, because the bound views and the click handler come
        // from that layout.
        ButterKnife.bind(this);
        initHead();
        getNotice();
    }

    private void initHead() {
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvHeadReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        imageReturnLeft.setImageResource(R.drawable.return_left);
        lvHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tvHeadTitle.setText("消息通知");
    }

    private void getNotice() {
        NetUtils2.getInstance().getHttp(this, "user/getMessageNotice?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    if (result.getInt("code") != 0) {
                        // An error code shows the message and leaves both switches in their layout
                        // state.
                        ToastUtils.showShort(MessageActivity.this, result.getString("message"));
                        return;
                    }
                    JSONObject data = result.getJSONObject("data");
                    // Only the value 1 opens a switch; 0 or any other number shows it closed.
                    show(switchFindGoods, data.getInt("findGoodsNotice") == 1);
                    show(switchSellGoods, data.getInt("sellGoodsNotice") == 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    @OnClick({R.id.switchFindGoods, R.id.switchSellGoods})
    public void onViewClicked(View view) {
        // Both switches share this handler; the view id decides which switch and which notice type
        // are sent.
        switch (view.getId()) {
            case R.id.switchFindGoods:
                setNotice(switchFindGoods, TYPE_FIND_GOODS);
                break;
            case R.id.switchSellGoods:
                setNotice(switchSellGoods, TYPE_SELL_GOODS);
                break;
        }
    }

    /** 提交与开关当前状态相反的值 */
    private void setNotice(final EaseSwitchButton switchButton, int type) {
        // The target is read before the request and kept for the callback; with the find-goods
        // switch open this sends type 1, value 0, and the switch closes only after code 0 comes
        // back.
        final boolean open = !switchButton.isSwitchOpen();
        String[] keys = {"type", "value"};
        String[] values = {String.valueOf(type), open ? "1" : "0"};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "user/setMessageNotice?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    if (result.getInt("code") == 0) {
                        show(switchButton, open);
                    } else {
                        // A refusal shows the server's message and leaves the switch unchanged; a
                        // network failure leaves it unchanged without a message.
                        ToastUtils.showShort(MessageActivity.this, result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * Sets the switch to an explicit state rather than toggling it, so repeated calls with the
     * same value do not flip it.
     */
    private void show(EaseSwitchButton switchButton, boolean open) {
        if (open) {
            switchButton.openSwitch();
        } else {
            switchButton.closeSwitch();
        }
    }
}
