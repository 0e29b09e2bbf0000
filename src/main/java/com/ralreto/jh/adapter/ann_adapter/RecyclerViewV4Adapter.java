/*
 * Binds watch BrandListBean entries to the same itme_recyclerview_v1 row that
 * RecyclerViewV1Adapter uses. The image is loaded through GlideUtil and the name appears below it.
 * convert runs for each bound row, and the user info argument is not stored.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.bean.ddqv2.HomePageBaen;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class RecyclerViewV4Adapter extends BaseQuickAdapter<HomePageBaen.DataBean.WatchBean.BrandListBean, BaseViewHolder> {

    private Context mContext;

    public RecyclerViewV4Adapter(List<HomePageBaen.DataBean.WatchBean.BrandListBean> data, UserInfoBean3.DataBean UserInfoDate, Context context) {
        super(R.layout.itme_recyclerview_v1, data);
        this.mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBaen.DataBean.WatchBean.BrandListBean item) {
        // The image URL goes to RecyclerViewV1_iv. Joining the name to "" makes a null name read
        // "null".
        GlideUtil.setImageUrl(item.getImgUrl(), (ImageView) helper.getView(R.id.RecyclerViewV1_iv));
        ((TextView) helper.getView(R.id.RecyclerViewV1_tv)).setText(""+item.getName());



    }

}
