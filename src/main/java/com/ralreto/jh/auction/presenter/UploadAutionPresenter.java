/*
 * Builds the request to publish a new auction item or edit an existing one, sends it through
 * NetUtils2, and reports the outcome on the bound UploadAutionActivity. onCreateView stores the
 * view in activity, and both send methods read its paths field, so they need onCreateView to have
 * run first. Each method builds a keys array and a values array that line up index by index, with
 * isSyn fixed at "1". On success the screen shows a toast and closes; on failure it only shows a
 * toast.
 */
package com.ralreto.jh.auction.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.auction.ui.UploadAutionActivity;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

public class UploadAutionPresenter extends Presenter<UploadAutionActivity> {

    private static final String TAG = "UploadAutionPresenter";
    /**
     * Set in onCreateView. The send methods dereference it for paths, so calling them before
     * onCreateView throws a NullPointerException.
     */
    private UploadAutionActivity activity;

    @Override
    protected void onCreateView(@NonNull UploadAutionActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    public void publishAuctionGoods(String title, String descript, String categoryId, String brandId, String typeId, String startPrice, String minPrice, String addPrice, String qualityId, String roomId) {

        // Eleven keys, matched by index with the values below. A new field must go in at the same
        // index in both arrays, or every later key gets the wrong value.
        String[] keys = {"title", "descript", "categoryId", "brandId", "typeId", "isSyn", "startPrice", "minPrice", "addPrice", "qualityId", "roomId"};
        String[] values = {title, descript, categoryId, brandId, typeId, "1", startPrice, minPrice, addPrice, qualityId, roomId};

        NetUtils2.getInstance()
                .setPaths(activity.paths)
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity, "auction/pubAuctionGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String content) {
                        // Success shows a toast and closes the screen. onNetFailure leaves the
                        // screen open and shows a failure toast.
                        ToastUtils.showShort(getView(), "发布成功");
                        getView().finish();
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        ToastUtils.showShort(getView(), "发布失败");
                    }
                });
    }

    /**
     * Works like publishAuctionGoods but calls editAuctionGoods, adds goodsId first and sends no
     * roomId. The file fields are added only when fileIds is given.
     */
    public void editAuctionGoods(String goodsId, String title, String descript, String categoryId, String brandId, String typeId, String startPrice, String minPrice, String addPrice, String qualityId, String roomId, StringBuilder fileIds, StringBuilder fileIndexs) {
        String[] keys;
        String[] values;
        // Only fileIds decides the branch, yet both builders are turned into strings. A caller
        // passing fileIds must therefore also pass a non-null fileIndexs.
        if (fileIds != null) {
            keys = new String[]{"goodsId", "title", "descript", "categoryId", "brandId", "typeId", "isSyn", "startPrice",
                    "minPrice", "addPrice", "qualityId", "fileIds", "fileIndexs"};
            values = new String[]{goodsId, title, descript, categoryId, brandId, typeId, "1", startPrice,
                    minPrice, addPrice, qualityId, fileIds.toString(), fileIndexs.toString()};
        } else {
            keys = new String[]{"goodsId", "title", "descript", "categoryId", "brandId", "typeId", "isSyn", "startPrice",
                    "minPrice", "addPrice", "qualityId"};
            values = new String[]{goodsId, title, descript, categoryId, brandId, typeId, "1", startPrice,
                    minPrice, addPrice, qualityId};
        }
        NetUtils2.getInstance()
                .setPaths(activity.paths)
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity, "auction/editAuctionGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String content) {
                        // The outcome is handled as in the publish request, with the same toast
                        // texts.
                        ToastUtils.showShort(getView(), "发布成功");
                        getView().finish();
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        ToastUtils.showShort(getView(), "发布失败");
                    }
                });
    }
}
