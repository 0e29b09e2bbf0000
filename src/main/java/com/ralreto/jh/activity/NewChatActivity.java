/*
 * Hosts the conversation list and a search bar for starting a chat by phone number. ButterKnife
 * binds the header and search views in onCreate, and its click bindings route the header icons to
 * onViewClicked(View) and the search button to onViewClicked(). A valid number is sent to the
 * user/search endpoint. If at least one user comes back, the first one's userId opens a chat
 * screen, logging into the chat service first when needed.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserListBean;
import com.ralreto.jh.fragment.ConversationListFragment;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.List;

public class NewChatActivity extends FragmentActivity {

    private FragmentManager manager;
    private ConversationListFragment conversationListFragment;
    private static final String TAG = "NewChatActivity";
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat);
        // Must follow setContentView so the bound views exist; the annotated fields stay null
        // until this call.
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        // The conversation list is declared in the layout, so it is looked up by id rather than
        // added by a transaction.
        conversationListFragment = (ConversationListFragment) manager.findFragmentById(R.id.fragment);
        initHeader();
    }

    private void initHeader() {
        // The title is hidden and the right-hand icon is reused as an add-friend button.
        tvHeadTitle.setVisibility(View.INVISIBLE);
        sold.setImageResource(R.drawable.add_friend);
        imageReturnLeft.setImageResource(R.drawable.news_back);
    }

    @OnClick({R.id.sold, R.id.image_return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sold:
                startActivity(new Intent(NewChatActivity.this, AddContactActivity.class));
                break;
            case R.id.image_return_left:
                finish();
                break;
        }

    }


    /**
     * Bound to the search button. The phone check runs before any request, so an invalid entry
     * only shows a toast.
     */
    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        String s = etPhone.getText().toString();
        boolean globlePhoneNumber = PhoneUtil.isGloblePhoneNumber(s);
        if (globlePhoneNumber) {
            searchFriend(s);
        } else {
            ToastUtils.showShort(NewChatActivity.this, "请输入正确的手机号码");
        }
    }

    private void searchFriend(String s) {
        // The typed text is sent as phoneOrName, with isStranger set to "0".
        String[] key = {"phoneOrName", "isStranger"};
        String[] value = {s, "0"};
        NetUtils2 netUtils2 = NetUtils2.getInstance();
        netUtils2.setKeys(key);
        netUtils2.setValues(value);
        // Failures show a toast; successful responses go to parseFriendList.
        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseFriendList(result);
            }

            @Override
            public void onNetFailure(Exception e) {
                ToastUtils.showShort(NewChatActivity.this, "网络请求失败，请稍后重试");
            }
        });
        netUtils2.getHttp(NewChatActivity.this, "user/search?");

    }

    /**
     * A non-zero code shows the server's message. On code 0 only the first returned user is used,
     * and a missing data section or an empty list shows nothing.
     */
    private void parseFriendList(String result) {
        UserListBean userListBean = UserListBean.objectFromData(result);
        int code = userListBean.getCode();
        if (code != 0) {
            ToastUtils.showShort(NewChatActivity.this, userListBean.getMessage());
        } else {
            UserListBean.DataBean data = userListBean.getData();
            if (data != null) {
                List<UserListBean.DataBean.DataListBean> dataList = data.getDataList();
                if (dataList != null && dataList.size() > 0) {
                    String userId = dataList.get(0).getUserId();
                    // The login call is made before startActivity, and ChatActivity is started
                    // right after it whether or not a login was needed.
                    if (!PawnHelper.getInstance().isLoggedIn()) {
                        NewHxUtils.loginEMChat(NewChatActivity.this);
                    }
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                }

            }
        }
    }
}
