/*
 * Message-center screen with four rows bound by ButterKnife. Clicking the first row asks
 * ConnectServiceUtils for customer-service details with a greeting text. Each of the other three
 * rows opens its own activity.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.Msg2Activity;
import com.ralreto.jh.activity.Msg3Activity;
import com.ralreto.jh.activity.Msg4Activity;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.utils.ConnectServiceUtils;

public class MsgFragment extends BaseFragment {

    @BindView(R.id.msg_rl_1)
    RelativeLayout mMsgRl1;
    @BindView(R.id.msg_rl_2)
    RelativeLayout mMsgRl2;
    @BindView(R.id.msg_rl_3)
    RelativeLayout mMsgRl3;
    @BindView(R.id.msg_rl_4)
    RelativeLayout mMsgRl4;

    @Override
    protected int initView() {
        // Returns the layout resource for this screen. The other setup hooks here have empty
        // bodies.
        return R.layout.fragment_msg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initRemoteData() {

    }

    @OnClick({R.id.msg_rl_1, R.id.msg_rl_2, R.id.msg_rl_3, R.id.msg_rl_4})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Only the four bound row ids are routed here.
        switch (view.getId()) {
            case R.id.msg_rl_1:
                ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                });
                // Passes the current activity and the greeting message sent to customer service.
                connectServiceUtils.getServiceInfo(getActivity(),"您好！客服消息");
                break;
            case R.id.msg_rl_2:
                // Rows 2 to 4 each start one activity without extras.
                Intent intent = new Intent(getActivity(), Msg2Activity.class);
                startActivity(intent);
                break;
            case R.id.msg_rl_3:
                Intent intent3 = new Intent(getActivity(), Msg3Activity.class);
                startActivity(intent3);
                break;
            case R.id.msg_rl_4:
                Intent intent4 = new Intent(getActivity(), Msg4Activity.class);
                startActivity(intent4);
                break;
        }
    }
}
