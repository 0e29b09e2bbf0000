/*
 * Binds one home-feed news item with a single picture, title, summary, optional date, read count
 * and praise count. Tapping the item or the more button posts the bean as a sticky EventBus event
 * and opens NewsWebViewActivity. Tapping the praise view asks "sys/praiseTheme?" to toggle the
 * praise. On a response with code 0, parseData flips userPraised, setFollowIcon adjusts praiseNum
 * by one, and both values are written back into the bound bean. The fields set in bindData are
 * what the click and network callbacks read later.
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

public class NewHomeHolder1 extends BaseHolder<NewHomeBean.DataBean.DataListBean> {
    private Activity activity;
    private TextView tv_follow;
    /**
     * Working copy of the praise count. setFollowIcon(true) changes it, and parseData copies it
     * back into data.
     */
    private int praiseNum;
    static final int SEND_ADDR_REQUEST = 0;

    private String themeId;
    private boolean userPraised;
    private int position;
    private NewHomeBean.DataBean.DataListBean data;

    public NewHomeHolder1(Activity context) {
        this.activity = context;
    }

    @Override
    public View initHolderView() {

        View itemView = View.inflate(BaseApplication.applicationContext, R.layout.holder_home_1, null);
        tv_follow = itemView.findViewById(R.id.tv_follow);
        return itemView;
    }

    @Override
    public void bindData(final NewHomeBean.DataBean.DataListBean data, final int position) {
        this.position = position;
        this.data = data;
        setText(R.id.tv_tittle, data.getName());

        List<String> imgUrl = data.getImgUrl();
        // imgUrl must not be null. With an empty list setImgs is not called, so iv_pic_news keeps
        // whatever it showed before.
        if (imgUrl.size() > 0) {
            setImgs(R.id.iv_pic_news, imgUrl.get(0), activity);
        }

        setText(R.id.tv_desc, data.getSummary());
        if(data.isShowDate()){
            setVisible(R.id.tv_date, true);
            setText(R.id.tv_date, DateUtil1.setTimeFormat2Us(data.getCreateTime()));
        }else {
            setVisible(R.id.tv_date, false);
        }

        setOnClickListener(R.id.rl_views, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityToNewsWeb(data);
            }
        });

        setOnClickListener(R.id.ib_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityToNewsWeb(data);
            }
        });

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 1 to praise when not yet praised and 0 to take the praise back. The local
                // flag waits for the server reply.
                boolean readPraised = userPraised ? false : true;
                praiseTheme(readPraised ? 1 : 0);
            }

        });
        // themeId is read by praiseTheme when the praise view is tapped, so it has to be set on
        // every bind.
        themeId = data.getThemeId();
        praiseNum = data.getPraiseNum();
        setText(R.id.tv_follow, praiseNum + "");

        setText(R.id.tv_look, data.getReadTimes() + "");

        userPraised = data.isUserPraised();
        // Called only after userPraised is set from the bean, so the icon matches the bound item.
        // With false the count is not changed.
        setFollowIcon(false);
    }

    /**
     * entityId is used when present, and newsId otherwise. The first image URL is passed only for
     * a non-empty list. The sticky post lets the opened screen receive this bean after it starts.
     */
    private void startActivityToNewsWeb(NewHomeBean.DataBean.DataListBean data) {
        Intent intent = new Intent(activity, NewsWebViewActivity.class);
        if(data.getImgUrl()!=null && !data.getImgUrl().isEmpty()){
            intent.putExtra("imgUrl",data.getImgUrl().get(0));
        }

        String newsId = data.getEntityId();
        if (newsId != null) {
            intent.putExtra("entityId", newsId);
        } else {
            intent.putExtra("entityId", data.getNewsId());
        }
        EventBus.getDefault().postSticky(data);
        activity.startActivity(intent);
    }

    //当前用户点赞状态
    private void setFollowIcon(boolean isClick) {
        Drawable icon;
        if (userPraised) {
            icon = activity.getResources().getDrawable(R.drawable.folowed);
            if (isClick) {
                praiseNum++;
            }
        } else {
            icon = activity.getResources().getDrawable(R.drawable.unfollow);
            if (isClick) {
                praiseNum--;
            }
        }
        tv_follow.setText(praiseNum + "");
        // Bounds must be set before setCompoundDrawables, because that call draws using the
        // drawable's own bounds.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tv_follow.setCompoundDrawables(icon, null, null, null);
    }

    private void praiseTheme(int isPraise) {
        String[] keys = {"themeId", "praisedId", "isPraise"};
        // The same themeId fills both themeId and praisedId. A null themeId is sent as "null".
        String[] values = {themeId + "", themeId + "", isPraise + ""};
        new NetUtils2().setKeys(keys).setValues(values).getHttp(activity, "sys/praiseTheme?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                parseData(data);
            }

            // A failure is ignored, and nothing local changes.
            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    private void parseData(String data) {
        ResponseBean responseBean = ResponseBean.objectFromData(data);
        // Code 0 is success. Otherwise the server message is shown and the praise state stays as
        // it was.
        if (responseBean.getCode() != 0) {
            ToastUtils.showShort(activity, responseBean.getMessage());
        } else {
            // Flips the flag before setFollowIcon(true) so the count moves in the new direction,
            // then stores both values in the bean for later binds.
            userPraised = !userPraised;
            setFollowIcon(true);
            this.data.setUserPraised(userPraised);
            this.data.setPraiseNum(praiseNum);
        }
    }


}
