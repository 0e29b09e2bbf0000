/*
 * Binds one assessment summary to a list row: cover thumbnail, description, poster name and
 * avatar, creation time, reward price and an identified marker. initHolderView makes the whole row
 * the click target. onClick opens the appraisal detail page for the item kept by the last bindData
 * call that received a non-null item.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.bean.AssessmentBean;
import com.ralreto.jh.bean.Avatar;
import com.ralreto.jh.utils.DateUtil1;

import java.util.List;

public class NewAssessmentHolder extends BaseHolder<AssessmentBean.DataBean.DataListBean> implements View.OnClickListener{
    private Activity activity;
    /**
     * This field is set only when bindData receives a non-null item; onClick reads its identifyId.
     */
    private AssessmentBean.DataBean.DataListBean data ;
    public NewAssessmentHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_assessment_new, null);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData(AssessmentBean.DataBean.DataListBean listBean,int position) {
        // A null item leaves every view as it was after the previous bind.
        if (listBean!=null) {
            data = listBean;
            final List<AssessmentBean.DataBean.DataListBean.ImgsBean> imgs = listBean.getImgs();
            // When there are no images, the cover view is cleared.
            if(imgs!=null &&imgs.size()>0) {
                // Only the first image's thumbnail is used as the cover.
                setImgs(R.id.image_assessment, imgs.get(0).getThumbUrl(), activity);
            }else {
                setImageResource(R.id.image_assessment, 0);
            }
                    setText(R.id.title_assessment, listBean.getDescript())
                        .setText(R.id.nickname_assessment, listBean.getNickName())
                        .setText(R.id.times_assessment, DateUtil1.getDateToString(Long.valueOf(listBean.getCreateTime())));
            Avatar avatar = listBean.getAvatar();
            if(avatar!=null) {
                setImgs(R.id.assessment_head, avatar.getThumbUrl() ,activity);
            }else {
                setImageResource(R.id.assessment_head,R.drawable.em_default_avatar);
            }
            // A price of 0 shows the no-reward text; otherwise the amount follows a yen sign, so
            // 50 gives "¥50".
            if(listBean.getPrice()==0){
                setText(R.id.reward_price,"未标悬赏金");
            }else{
                setText(R.id.reward_price,"¥"+listBean.getPrice());
            }
            //鉴定状态
            int status = listBean.getIdentifyStatus();
            // Status 0 hides the identified marker, and any other status shows it.
            if(status == 0){
                setVisible(R.id.is_identified,false);
            }else {
                setVisible(R.id.is_identified,true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DetailsAssementForWebActivity.class);
        intent.putExtra("identifyId",data.getIdentifyId());
        activity.startActivity(intent);
    }
}
