/*
 * Binds one home-feed news item with up to four thumbnails, a summary, an optional date, a read
 * count and a praise count. Tapping the item, the more button or the image strip posts the bean as
 * a sticky EventBus event and opens NewsWebViewActivity. Tapping the praise view sends a toggle
 * request to "sys/praiseTheme?". Only a response with code 0 flips userPraised, moves praiseNum by
 * one, redraws the icon and writes both values back into the bean, so the next bind shows the new
 * state. The callbacks read themeId, userPraised, praiseNum and data from fields, so they act on
 * whatever item was bound most recently.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NewHomeHolder extends BaseHolder<NewHomeBean.DataBean.DataListBean> {

    private Activity activity;
    private TextView tv_follow;
    /**
     * Working copy of the praise count. setFollowIcon(true) adjusts it, and parseData stores it
     * back into the bean.
     */
    private int praiseNum;
    private String themeId;
    private boolean userPraised;
    private int position;
    private NewHomeBean.DataBean.DataListBean data;
    private LinearLayout ll_scroll;

    public NewHomeHolder(Activity context) {
        this.activity = context;
    }

    @Override
    public View initHolderView() {
        View itemView = View.inflate(BaseApplication.applicationContext, R.layout.holder_home_0, null);
        tv_follow = itemView.findViewById(R.id.tv_follow);
        // The image strip's children are cast to ImageView in bindData.
        ll_scroll = itemView.findViewById(R.id.ll_scroll);
        return itemView;
    }

    @Override
    public void bindData(final NewHomeBean.DataBean.DataListBean data, final int position) {
        this.position = position;
        this.data = data;
        setText(R.id.tv_tittle, data.getName() + "");
        // getImgUrl must not return null, because both loops below call size() on it.
        List<String> imgUrl = data.getImgUrl();

        setText(R.id.tv_desc, data.getSummary());
        if(data.isShowDate()){
            setVisible(R.id.tv_date, true);
            setText(R.id.tv_date, DateUtil1.setTimeFormat2Us(data.getCreateTime()));
        }else {
            setVisible(R.id.tv_date, false);
        }
        // Only the first four URLs are shown. For example, 6 URLs fill children 0–3, while 2 URLs
        // fill children 0–1 and the next loop hides children 2 onward.
        for (int i = 0; i < imgUrl.size(); i++) {
            if (i < 4) {
                ImageView childAt = (ImageView) ll_scroll.getChildAt(i);

                setImgs2(childAt, imgUrl.get(i), activity);
                childAt.setVisibility(View.VISIBLE);
            }
        }
        // Hides the children left over from an earlier bind that had more images. The loop does
        // nothing when there are as many URLs as children or more.
        for (int i = imgUrl.size(); i < ll_scroll.getChildCount(); i++) {
            ll_scroll.getChildAt(i).setVisibility(View.INVISIBLE);
        }

        setOnClickListener(R.id.rl_views, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityToNewsDetails(data);
            }
        });

        setOnClickListener(R.id.ib_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityToNewsDetails(data);
            }
        });

        setOnClickListener(R.id.ll_scroll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityToNewsDetails(data);
            }
        });


        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current state: 1 to praise, 0 to unpraise.
                // userPraised itself changes only after the server replies with success.
                boolean readPraised = userPraised ? false : true;
                praiseTheme(readPraised ? 1 : 0);
            }
        });

        // The text set here is redrawn at once by setFollowIcon(false), which leaves the count
        // unchanged.
        praiseNum = data.getPraiseNum();
        setText(R.id.tv_follow, praiseNum + "");

        setText(R.id.tv_look, data.getReadTimes() + "");

        userPraised = data.isUserPraised();
        themeId = data.getThemeId();
        setFollowIcon(false);

    }

    /**
     * The bean is posted as a sticky event before the activity starts, so EventBus keeps it for
     * the new screen to receive when it registers. entityId falls back to newsId when it is null,
     * and the imgUrl extra is added only for a non-empty list.
     */
    private void startActivityToNewsDetails(NewHomeBean.DataBean.DataListBean data) {
        Intent intent = new Intent(activity, NewsWebViewActivity.class);

        String newsId = data.getEntityId();
        if(data.getImgUrl()!=null && !data.getImgUrl().isEmpty()){
            intent.putExtra("imgUrl",data.getImgUrl().get(0));
        }


        if(newsId!=null){
            intent.putExtra("entityId",newsId);
        }else {
            intent.putExtra("entityId",data.getNewsId());
        }

        EventBus.getDefault().postSticky(data);
        activity.startActivity(intent);
    }

    //点赞
    private void praiseTheme(int readPraised) {
        String[] keys = {"themeId", "praisedId", "isPraise"};
        // themeId is sent both as themeId and as praisedId. A null themeId becomes the string
        // "null".
        String[] values = {themeId + "", themeId + "", readPraised + ""};
        // onNetFailure is empty, so a failed request leaves the count, the icon and the bean
        // unchanged.
        new NetUtils2().setKeys(keys).setValues(values).getHttp(activity, "sys/praiseTheme?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                parseData(data);
            }
            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * Any code other than 0 shows the server message and changes nothing. On success the flag is
     * flipped first, so setFollowIcon(true) moves the count in the new direction: 5 while
     * unpraised becomes praised and 6.
     */
    private void parseData(String data) {
        ResponseBean responseBean = ResponseBean.objectFromData(data);
        if (responseBean.getCode() != 0) {
            ToastUtils.showShort(activity, responseBean.getMessage());
        } else {
            userPraised = !userPraised;
            setFollowIcon(true);
            this.data.setUserPraised(userPraised);
            this.data.setPraiseNum(praiseNum);
        }
    }

    //当前用户点赞状态
    private void setFollowIcon(boolean isClick) {
        // With isClick false this only redraws the current count and icon. setBounds is needed
        // because setCompoundDrawables draws using the drawable's own bounds.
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
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tv_follow.setCompoundDrawables(icon, null, null, null);
    }

}
