/*
 * Renders one home-feed news item with its first image, title, author, an optional date, the read
 * count and a praise toggle, and opens a news detail screen from either the row or its more
 * button. bindData copies the bean's praise count and flag into holder fields. A tap on tv_follow
 * sends the opposite state to the server. Only a response with code 0 flips the flag, moves the
 * count by one through setFollowIcon and writes both back to the bean, so a later rebind shows the
 * new values.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.NewsWebViewActivity;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewHomeHolder2 extends BaseHolder<NewHomeBean.DataBean.DataListBean> {

    private int position;
    private NewHomeBean.DataBean.DataListBean data;
    private Activity activity;
    private TextView tv_follow;
    private String themeId;
    /**
     * Holder-side copies of the bean's praise count and flag. The tv_follow click handler reads
     * userPraised to choose the request, and parseData changes both only after the server accepts.
     */
    private int praiseNum;
    private boolean userPraised;

    public NewHomeHolder2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.holder_home_2, null);
        tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        return view;
    }

    @Override
    public void bindData(final NewHomeBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;

        // The image list must not be null here, since size() is called on it. Only the first URL
        // is shown, and with an empty list iv_pic_news is not updated on this bind.
        List<String> imgUrl = data.getImgUrl();
        int size = imgUrl.size();
        if (size > 0) {
            setImgs(R.id.iv_pic_news, imgUrl.get(0), activity);
        }

        setText(R.id.tv_tittle, data.getName());
        setText(R.id.tv_author, "By  " + data.getAuthor());
        boolean showDate = data.isShowDate();
        if (showDate) {
            setVisible(R.id.tv_date, true);
            setText(R.id.tv_date, DateUtil1.setTimeFormat2Us(data.getCreateTime()));
        } else {
            setVisible(R.id.tv_date, false);
        }
        // The whole row and the more button (ib_more) both lead to the same detail screen for this
        // bean.
        setOnClickListener(R.id.rl_views, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityToNewsDetails(data);
            }
        });

        //点赞
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the state the user is switching to: 1 asks to praise when not yet praised,
                // and 0 asks to remove an existing praise. The flag itself is flipped later, in
                // parseData.
                int isPraise = !userPraised ? 1 : 0;
                praiseTheme(isPraise);
            }
        });

        setOnClickListener(R.id.ib_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityToNewsDetails(data);
            }
        });

        // Count and flag are reloaded from the bean on every bind. A successful toggle writes them
        // back to the bean.
        praiseNum = data.getPraiseNum();
        setText(R.id.tv_follow, praiseNum + "");
        setText(R.id.tv_look, data.getReadTimes() + "");
        userPraised = data.isUserPraised();
        // false only redraws the icon and count text for the loaded state, without changing
        // praiseNum.
        setFollowIcon(false);

        themeId = data.getThemeId();

    }

    /**
     * Builds the detail intent from the bean. The first image URL is passed only when the list is
     * non-null and non-empty, and the id is passed under the "entityId" extra key.
     */
    private void startActivityToNewsDetails(NewHomeBean.DataBean.DataListBean bean) {

        Intent intent = new Intent(activity, NewsWebViewActivity.class);

        if (bean.getImgUrl() != null && !bean.getImgUrl().isEmpty()) {
            intent.putExtra("imgUrl", bean.getImgUrl().get(0));
        }
        String entityId = bean.getEntityId();
        // Items without an entityId fall back to their newsId, so the detail screen always
        // receives one of the two under the same key.
        if (entityId != null) {
            intent.putExtra("entityId", entityId);
        } else {
            intent.putExtra("entityId", bean.getNewsId());
        }

        // A sticky post stays held by EventBus, so a subscriber that registers after this call can
        // still receive this bean.
        EventBus.getDefault().postSticky(bean);

        activity.startActivity(intent);
    }

    /**
     * isSync is true only after a confirmed toggle, and then it moves the count in step with the
     * already flipped flag. For example, with praiseNum 10 and userPraised just set to true, the
     * count becomes 11. Flipping back to false brings it to 10 again.
     */
    private void setFollowIcon(boolean isSync) {
        Drawable icon;
        if (userPraised) {
            icon = activity.getResources().getDrawable(R.drawable.folowed);
            if (isSync) {
                praiseNum++;
            }
        } else {
            icon = activity.getResources().getDrawable(R.drawable.unfollow);
            if (isSync) {
                praiseNum--;
            }
        }
        tv_follow.setText(praiseNum + "");

        // 设置图标大小
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's own bounds, which is why they are set to
        // its minimum size just above. Without bounds the icon would not appear.
        tv_follow.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * The theme id is sent as both themeId and praisedId, and keys and values are paired by index.
     * A failed request leaves the flag and count as they were.
     */
    private void praiseTheme(final int isPraise) {

        String[] keys = new String[]{"themeId", "praisedId", "isPraise"};
        String[] values = new String[]{themeId + "", themeId + "", isPraise + ""};

        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity, "sys/praiseTheme?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonStr) {
                        parseData(jsonStr);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * Any code other than 0 only shows the server message, and the local state is left untouched.
     */
    private void parseData(String jsonStr) {

        ResponseBean messageBean = ResponseBean.objectFromData(jsonStr);
        int code = messageBean.getCode();
        if (code != 0) {
            ToastUtils.showShort(activity, messageBean.getMessage());
            return;
        }
        userPraised = !userPraised;
        setFollowIcon(true);
        // Writing back to the bean keeps the toggle when the list rebinds this position, because
        // bindData reloads both values from the bean.
        this.data.setUserPraised(userPraised);
        this.data.setPraiseNum(praiseNum);
    }


}
