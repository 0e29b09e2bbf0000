/*
 * Renders one shop-dynamics entry: its date, a count of new goods, and a three-column grid of at
 * most six goods images. When more goods exist, the sixth shown item is marked as the last one and
 * carries the count of goods left out, for the adapter to use. A new adapter is built on each bind
 * from a fresh list.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.PhotoGalleryActivity;
import com.ralreto.jh.adapter.DymicsListImgsAdapter;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.OrgDynamicsBean;

import java.util.ArrayList;
import java.util.List;

public class OrgDynamicsImgHolder extends BaseHolder<OrgDynamicsBean.DataBean.DataListBean> {


    public Activity activity;
    RecyclerView recyclerView;
    private View view;
    private DymicsListImgsAdapter assementListImgsAdapter;
    private int position;
    private OrgDynamicsBean.DataBean.DataListBean data;

    public OrgDynamicsImgHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_org_dynamics, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The grid's size does not depend on its contents changing, so RecyclerView can skip
        // re-measuring on adapter updates.
        recyclerView.setHasFixedSize(true);
        // Disabling vertical scrolling keeps the grid from scrolling inside the outer list. It
        // shows every cell it is given.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);

        return view;
    }

    @Override
    public void bindData(final OrgDynamicsBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;

        setText(R.id.tvDailyTime, data.getCreateDate());
        setText(R.id.tvDailyNum, "上新" + data.getGoodsCount() + "件商品");

        // The goods list must not be null, because size() is read on it.
        List<OrgDynamicsBean.DataBean.DataListBean.GoodsListBean> goodsList = data.getGoodsList();

        ArrayList<OrgDynamicsBean.DataBean.DataListBean.GoodsListBean> goodsArrayList = new ArrayList<>();
        // For more than six goods, only indexes 0 to 5 are shown. With 10 goods, item 5 is marked
        // last and given 4, the number not shown.
        if (goodsList.size() > 6) {
            int i = goodsList.size() - 6;
            for (int k = 0; k < 6; k++) {
                OrgDynamicsBean.DataBean.DataListBean.GoodsListBean goodsListBean = goodsList.get(k);
                if (k == 5) {
                    // These setters change the goods bean itself, not a copy, so the flags stay on
                    // that bean for later binds.
                    goodsListBean.setLastItem(true);
                    goodsListBean.setOutNine(i);
                }
                goodsArrayList.add(goodsListBean);
            }
            this.assementListImgsAdapter = new DymicsListImgsAdapter(R.layout.item_dymics_imgs, goodsArrayList, activity);

        } else {
            for (int j = 0; j < goodsList.size(); j++) {
                goodsArrayList.add(goodsList.get(j));
            }
            this.assementListImgsAdapter = new DymicsListImgsAdapter(R.layout.item_dymics_imgs, goodsArrayList, activity);
        }


        recyclerView.setAdapter(assementListImgsAdapter);


    }


    /**
     * Opens the photo gallery at the given index, with the image list passed as a Serializable
     * under "key".
     */
    private void seeImage(ArrayList<ImageBean> imgList, int position) {

        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        intent.putExtra("position", position);

        Bundle args = new Bundle();
        args.putSerializable("key", imgList);
        intent.putExtras(args);
        activity.startActivity(intent);
    }


}
