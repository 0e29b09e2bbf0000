/*
 * Binds one appraisal post to a list row: the poster's avatar, name, time, text and category, a
 * non-scrolling three-column grid of up to nine photo thumbnails, and, once the post has been
 * appraised, a result block with verdict, model, extra size detail and value range. initHolderView
 * must run first, because bindData fills the grid RecyclerView and the views found there. bindData
 * also stores identifyId, which the contact-service action later puts into its chat message. It
 * builds a full-size image list that thumbnail taps hand to the photo gallery, and taps on the row
 * open the appraisal detail page keyed by the same identifyId.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.activity.PhotoGalleryActivity;
import com.ralreto.jh.adapter.AssementListImgsAdapter;
import com.ralreto.jh.bean.Avatar;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.NewAssementBean;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one row; position, data and identifyId are overwritten on every bindData,
 * so they reflect the post bound last.
 */
public class NewAssementListHolder extends BaseHolder<NewAssementBean> {
    public Activity activity;
    private int position;
    private AssementListImgsAdapter assementListImgsAdapter;
    //其他属性
    private String otherProperty1;
    /**
     * The raw size value decides only whether the line is visible, while otherProperty1 holds the
     * labelled text that is shown; both are set per category in bindData.
     */
    private String otherProperty;

    public NewAssementListHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The thumbnail grid is looked up once in initHolderView and gets a new adapter on every bind.
     */
    RecyclerView recyclerView;

    @Override
    public View initHolderView() {
        // The layout is inflated with the application context and no parent; the activity is still
        // used for the grid's layout manager and for image loading.
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_new_assement, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //列表尺寸固定，优化性能
        recyclerView.setHasFixedSize(true);
        //网格布局，不可纵向滚动
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false) {

            // With vertical scrolling turned off, the outer list owns the scroll gesture; at most
            // nine images fill at most three rows of three.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    private NewAssementBean data;

    @Override
    public void bindData(NewAssementBean data, int position) {
        this.position = position;
        this.data = data;
        // identifyId is stored for getServiceInfo, which runs later from the contact-service tap.
        identifyId = data.getIdentifyId();
        Avatar avatar = data.getAvatar();
        // Without an avatar, an empty URL is passed instead of null.
        if (avatar != null) {
            setImgsForIcon(R.id.imageView6, avatar.getThumbUrl(), activity);
        } else {
            setImgsForIcon(R.id.imageView6, "", activity);
        }
        setText(R.id.textView9, data.getNickName());
        setText(R.id.textView10, DateUtil1.setTimeFormat2(data.getCreateTime()));
        setText(R.id.textView11, data.getDescript());
        setText(R.id.textView12, data.getCategoryName());
        // The list must be non-null, since its size is read below without a check.
        final List<NewAssementBean.ImgsBean> imgs = data.getImgs();

        //最多显示9张，第9张标记剩余数量
        List<NewAssementBean.ImgsBean> imgsBeen = new ArrayList<>();
        // Example: 12 images give outNine = 3; indices 0 to 8 are copied, and index 8 is flagged
        // as the last item carrying 3 for the adapter.
        if (imgs.size() > 9) {
            int outNine = imgs.size() - 9;
            for (int i = 0; i < 9; i++) {
                NewAssementBean.ImgsBean imgsBean = imgs.get(i);
                if (i == 8) {
                    // These setters act on the ImgsBean objects held by the list from getImgs, not
                    // on copies made here.
                    imgsBean.setLastItem(true);
                    imgsBean.setOutNine(outNine);
                }
                imgsBeen.add(imgsBean);
            }
            assementListImgsAdapter = new AssementListImgsAdapter(R.layout.item_assement_imgs, imgsBeen);
        } else {
            for (int i = 0; i < imgs.size(); i++) {
                NewAssementBean.ImgsBean imgsBean = imgs.get(i);
                imgsBeen.add(imgsBean);
            }
            assementListImgsAdapter = new AssementListImgsAdapter(R.layout.item_assement_imgs, imgsBeen);
        }
        // Each bind creates a new adapter, so the item click listener further down is attached to
        // the adapter created in this call.
        recyclerView.setAdapter(assementListImgsAdapter);
        int status = data.getIdentifyStatus();
        // Status 0 hides the whole result block and skips filling its views.
        if (status == 0) {
            setVisible(R.id.rl_identify_result, false);
        } else {
            setVisible(R.id.rl_identify_result, true);
            final NewAssementBean.IdentifyResultBean identifyResult = data.getIdentifyResult();
            if (identifyResult != null) {
                // Category id "1" shows the watch diameter and "2" shows the bag size, each behind
                // its own label; any other id clears both fields, so the line is hidden.
                switch (identifyResult.getCategoryId()) {
                    case "1":
                        otherProperty = data.getWatchDiameter();
                        otherProperty1 = "表径: " + data.getWatchDiameter();
                        break;
                    case "2":
                        otherProperty = data.getBagSize();
                        otherProperty1 = "尺寸: " + data.getBagSize();
                        break;
                    default:
                        otherProperty = null;
                        otherProperty1 = "";
                        break;
                }
                //其他属性
                setText(R.id.tv_other_property, otherProperty1);
                // Visibility follows the raw value, not the labelled text, because for ids 1 and 2
                // the label alone is never empty.
                if (TextUtils.isEmpty(otherProperty)) {
                    setVisible(R.id.tv_other_property, false);
                } else {
                    setVisible(R.id.tv_other_property, true);
                }
                String typeName = identifyResult.getTypeName();
                // A null typeName becomes an empty string, so the model line ends after the brand
                // name.
                typeName = TextUtils.isEmpty(typeName) ? "" : typeName;
                setText(R.id.desc, identifyResult.getDescript());
                //型号
                setText(R.id.tv_brand_name, "型号: " + identifyResult.getCategoryName()
                        + identifyResult.getBrandName()
                        + typeName);
                setText(R.id.tv_ident_time, DateUtil1.setTimeFormat2(identifyResult.getCreateTime()));
                identifyResult.getAvatar();
                // The head image is looked up on this holder's own inflated view because Glide
                // loads into it directly rather than through a BaseHolder helper.
                ImageView gemmologistHead = (ImageView) this.view.findViewById(R.id.gemmologist_head);
                //设置头像
                Glide.with(activity)
                        .load(R.drawable.ic_launcher)
                        .placeholder(R.drawable.em_empty_photo)
                        .error(R.drawable.em_empty_photo)
                        .transform(new GlideRoundTransform(activity, 10000))
                        .into(gemmologistHead);
                int isTrue = identifyResult.getIsTrue();
                //0：通过 1：未通过 其他：信息不全
                if (isTrue == 0) {
                    setText(R.id.identification_results1, "通过");
                    setImageResource(R.id.iv_result, R.drawable.assemnet_passed);
                } else if (isTrue == 1) {
                    setText(R.id.identification_results1, "未通过");
                    setImageResource(R.id.iv_result, R.drawable.assemnet_not_passed);
                } else {
                    setText(R.id.identification_results1, "信息不全");
                    setImageResource(R.id.iv_result, R.drawable.assemnet_info_not_enough);
                }
                // A high value of 0 hides both value views, but the range text is still set; for
                // example, low 500 and high 2000 give "500-2000元".
                int highValue = identifyResult.getHighValue();
                if (highValue == 0) {
                    setVisible(R.id.evaluation1, false);
                    setVisible(R.id.evaluation, false);
                } else {
                    setVisible(R.id.evaluation1, true);
                    setVisible(R.id.evaluation, true);
                }
                setText(R.id.evaluation1, identifyResult.getLowValue() + "-" + highValue + "元");
            }
        }

        // The list is built from every image, not just the nine shown, so the gallery can page
        // past the grid. A tap at grid position p opens entry p, which matches because the grid
        // holds the first nine images in the same order.
        final ArrayList<ImageBean> imagesUrl = new ArrayList<ImageBean>();

        for (int i = 0; i < imgs.size(); i++) {
            NewAssementBean.ImgsBean imgsBean = imgs.get(i);
            ImageBean imageBean = new ImageBean();
            imageBean.setImageUrl(imgsBean.getOriUrl());
            imageBean.setSort(imgsBean.getSort());
            imageBean.setThumbUrl(imgsBean.getThumbUrl());
            imagesUrl.add(imageBean);
        }
        //监听图片
        assementListImgsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                seeImage(imagesUrl, position);
            }
        });
        // 进入详情
        setOnClickListener(R.id.rl_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DetailsAssementForWebActivity.class);
                intent.putExtra("identifyId", data.getIdentifyId());
                activity.startActivity(intent);
            }
        });
        // The result block gets a listener that does nothing, so taps on it start no action.
        setOnClickListener(R.id.rl_identify_result, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //联系客服
        setOnClickListener(R.id.iv_contact_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getServiceInfo();
            }
        });


    }

    private String identifyId;

    //大图浏览
    private void seeImage(ArrayList<ImageBean> mList, final int position) {

        // The gallery receives the start index as "position" and the full list as the Serializable
        // extra "key"; ImageBean has to be Serializable for the bundle to carry it.
        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", mList);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /**
     * This is the row root set in initHolderView; bindData looks up the head image on it.
     */
    private View view;

    //联系客服
    public void getServiceInfo() {
        // The greeting sent to the chat includes the identifyId from the last bindData, so it only
        // names a post after a bind; the success callback takes no action.
        new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
            //成功时的回调
            @Override
            public void onSuccess(final Intent intent) {

            }
        }).getServiceInfo(activity, "您好！评估鉴定:id: "+identifyId);

    }
}
