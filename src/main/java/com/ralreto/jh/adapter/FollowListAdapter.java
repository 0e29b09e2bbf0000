/*
 * Binds the sellers a user follows. Each row shows the name, the count of goods on sale, the fan
 * count, a round avatar and a set of certification and margin badges. Every badge is set to either
 * its yes image or its no image, so recycled rows are fully overwritten. Tapping the follow button
 * posts a DisFollowEvent carrying the row's item on the default EventBus, and the unfollow is
 * handled wherever that event is received.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.MyFollowListBean;
import com.ralreto.jh.eventtype.DisFollowEvent;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowListAdapter extends BaseQuickAdapter<MyFollowListBean.DataBean, BaseViewHolder> {

    Activity mActivity;
    public FollowListAdapter(int layoutResId, List data,Activity activity) {
        super(layoutResId, data);
        mActivity=activity;
    }

    public FollowListAdapter(List data) {
        super(data);
    }

    public FollowListAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyFollowListBean.DataBean item) {
        helper.setText(R.id.tv_tittle,item.getName())
                .setText(R.id.tv_location,"在售 "+item.getGoodsCountList()+"   |")
                .setText(R.id.tv_num_fans,"粉丝 "+item.getFollowCount());

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // With no avatar or no thumbnail URL, the icon is left empty.
        ivIcon.setImageDrawable(null);
        if (item.getAvatar()!=null){
            String thumbUrl = item.getAvatar().getThumbUrl();
            if (thumbUrl!=null){
                GlideUtil.setCircleImageUrl(thumbUrl,ivIcon,9999999);
            }
        }

        int isAuth = item.getIsAuth();
        int orgAuth = item.getOrgAuth();
        int isStudent = item.getIsStudent();
        int contractAuth = item.getContractAuth();
        double payMargin = item.getPayMargin();
        // Each flag equal to 1 selects the yes drawable, and any other value selects the no
        // drawable.
        if (contractAuth==1){
            helper.setImageResource(R.id.contract_business,R.drawable.contract_business_yes);

        }else
            helper.setImageResource(R.id.contract_business,R.drawable.contract_business_no);

        if (isAuth==1){
            helper.setImageResource(R.id.isauth_person,R.drawable.personal_certification_yes);

        }else
            helper.setImageResource(R.id.isauth_person,R.drawable.personal_certification_no);

        if (orgAuth==1){
            helper.setImageResource(R.id.iv_orgAuth,R.drawable.company_certification_yes);

        }else
            helper.setImageResource(R.id.iv_orgAuth,R.drawable.company_certification_no);

        if (isStudent==1){
            helper.setImageResource(R.id.iv_student,R.drawable.sudent_certify_yes);

        }else
            helper.setImageResource(R.id.iv_student,R.drawable.sudent_certify_no);

        helper.setOnClickListener(R.id.tvFollow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is sent, so whoever receives the event can identify the seller
                // and remove the row.
                EventBus.getDefault().post(new DisFollowEvent(item));
            }
        });

        // This runs after the orgAuth badge is set, so a contractAuth of 1 replaces that badge
        // with the contract icon whatever orgAuth is.
        if (item.getContractAuth()==1){
            helper.setImageResource(R.id.iv_orgAuth,R.drawable.contract_business_yes);
        }

        // Only a positive margin shows the yes icon. Zero or a negative value shows the no icon.
        if (payMargin>0){
            helper.setImageResource(R.id.ivNewMargin,R.drawable.icon_new_margin_yes);
        }else
            helper.setImageResource(R.id.ivNewMargin,R.drawable.icon_new_margin_no);


    }
}
