/*
 * Shows one friend search result with its avatar thumbnail and nickname, and opens that user's
 * profile when the row is tapped. bindData stores the item in a field that onClick later reads, so
 * a tap uses the friend id of the most recently bound item.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hyphenate.chatuidemo.ui.UserProfileActivity;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.Avatar;
import com.ralreto.jh.bean.SearchFriendBean;

//搜索好友信息
public class SearchFriendHolder extends BaseHolder<SearchFriendBean.DataBean.DataListBean> implements View.OnClickListener {

    private SearchFriendBean.DataBean.DataListBean data;
    private Activity activity;

    public SearchFriendHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_search_friend, null);
        // The holder itself is the row's click listener, set once here rather than on every bind.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData(SearchFriendBean.DataBean.DataListBean data, int position) {
        // A null item leaves the row exactly as it was, and a missing avatar leaves the previous
        // icon unchanged.
        if (data != null) {
            this.data = data;
            Avatar avatar = data.getAvatar();
            if (avatar != null) {
                setImgsForIcon(R.id.iv_icon_friend, avatar.getThumbUrl(), activity);
            }
            setText(R.id.tv_nickname, data.getNickName());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        // The profile screen receives the friend id under the key "username".
        intent.putExtra("username", data.getFriendId());
        activity.startActivity(intent);
    }
}
