/*
 * Searches users by nickname or phone number and shows the matches in a paged list, ten per page.
 * searchContact resets to page 1 and replaces the list, while scrolling to the bottom asks for the
 * next page and appends it. The page and isAppend fields carry that state between calls. Both
 * paths go through getData to user/search and then through parseFriendList into FriendAdapter.
 * Tapping a result opens FriendsTipActivity with that user's id.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.FriendAdapter;
import com.ralreto.jh.bean.UserBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加联系人界面
 *
 */
public class AddContactActivity extends BaseActivity1 implements AdapterView.OnItemClickListener {

    private EditText editText;
    private LinearLayout searchedUserLayout;
    private InputMethodManager inputMethodManager;
    private String TAG = AddContactActivity.class.getSimpleName();
    private ListView lv_list_friends;
    private FriendAdapter adapter;
    private Context context = this;
    /**
     * Number of the last page requested; it starts at 1, the scroll listener advances it and
     * searchContact resets it.
     */
    private int page =1 ;
    private boolean isAppend =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_contact);
        if (null == adapter) {
            adapter = new FriendAdapter(this);
        }
        editText = (EditText) findViewById(R.id.edit_note);
        editText.setHint("昵称/手机号码");
        searchedUserLayout = (LinearLayout) findViewById(R.id.ll_user);
        lv_list_friends = (ListView) findViewById(R.id.lv_list_friends);
        lv_list_friends.setAdapter(adapter);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        lv_list_friends.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // 判断滚动到底部
                if (i == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    // Reached only when scrolling stops with the last row visible. With 10 rows
                    // loaded, last visible position 9 equals count minus 1, so page 2 is requested
                    // and appended.
                    page++;
                    isAppend = true;
                    getData(page,isAppend);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        lv_list_friends.setOnItemClickListener(this);
    }

    /**
     * 查询
     *
     * @param view
     */
    public void searchContact(View view) {
        // An empty box shows an alert and sends nothing; any non-empty text, even spaces alone,
        // goes to the server.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            EaseAlertDialog dialog = new EaseAlertDialog(this, R.string.Please_enter_a_username);
            dialog.show();
            return;
        }
        // A new search always starts from page 1 and replaces the list rather than appending to
        // it.
        page=1;
        isAppend = false;
        getData(page,isAppend);
    }

    /**
     * The page parameter shadows the field, so the value passed in is what gets sent. The box text
     * is read at call time, so scrolling after editing the text requests further pages of the new
     * text.
     */
    private void getData(int page ,final boolean isAppend) {

        String userName = editText.getText().toString() ;
        String pageNow = page + "";
        String pageSize = "10";
        String[] keys=new String[]{"phoneOrName","pageNow","pageSize"};
        String[] values = new String[] {userName,pageNow,pageSize};
       NetUtils2 netUtils2                       =NetUtils2.getInstance();
        netUtils2.setKeys(keys);
        netUtils2.setValues(values);
        // The listener is set before getHttp starts the request; isAppend is final so the callback
        // can pass it on to parseFriendList.
        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseFriendList(result,isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
        netUtils2.getHttp(this,"user/search?");
    }
    /**
     * 解析数据
     */
    private void parseFriendList(String result,boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // On -997 the cookie is refreshed and page 1 is fetched again as a fresh list,
            // whatever page this response was for; the page field is left as it was.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getData(1, false);
                return;
            } else if (code != 0) {
                ToastUtil.showToast(AddContactActivity.this, jsonObject.getString("message"), 500);
                return;
            }
            ArrayList<UserBean> list = new ArrayList<>();
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            // An empty page shows a toast and leaves the adapter unchanged, so scrolling past the
            // last page keeps the earlier results on screen.
            if(dataList.length() != 0){
                for (int i = 0; i < dataList.length(); i++) {
                    UserBean userBean = new UserBean();
                    JSONObject friend = dataList.getJSONObject(i);
                    userBean.setUserId(friend.getString("userId"));
                    userBean.setNickName(friend.getString("nickName"));
                    // A null avatar becomes an empty string; otherwise only its oriUrl is kept.
                    if (!friend.isNull("avatar")) {
                        JSONObject avatar = friend.getJSONObject("avatar");
                        String oriUrl = avatar.getString("oriUrl");
                        userBean.setAvatar(oriUrl);
                    } else {
                        userBean.setAvatar("");

                    }
                    userBean.setCreateTime(friend.getLong("createTime"));
                    userBean.setPhone(friend.getString("phone"));
                    list.add(userBean);

                }
                if (!isAppend) {
                    adapter.updatelist(list);
                } else {
                    adapter.append(list);
                }
            }else{
                ToastUtil.showToast(AddContactActivity.this, "暂无其他符合条件用户", 500);
            }

        } catch (JSONException e) {
            // Any parse failure, including one missing field in a single entry, drops the whole
            // page and shows a user-not-found toast.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
            ToastUtil.showToast(AddContactActivity.this, "不存在的用户", 500);
        }
    }

    @Override
    public void back(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped row's userId, not its nickname, is passed on as the toAddUsername extra.
        String username = adapter.getItem(position).getUserId() ;
        startActivity(new Intent(this, FriendsTipActivity.class).putExtra("toAddUsername", username));

    }
}
