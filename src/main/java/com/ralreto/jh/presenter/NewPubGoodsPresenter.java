/*
 * Sends the goods-publishing form to the server and handles the replies for four operations:
 * publishing and editing goods whose images are uploaded as files, and publishing and editing
 * exchange goods that refer to an image by id. Each request method packs the form values into a
 * fresh NetUtils2, sends it, and passes the reply to a parser. The parsers re-enable the view's
 * publish button, show a toast, and either finish the screen or open a confirmation dialog. The
 * view's publish button, progress helper, dialog and goodsId are read directly from the attached
 * activity. Helper methods also build the rows for the second-hand condition form.
 */
package com.ralreto.jh.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.handmark.pulltorefresh.util.Logger;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.PubSellBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.SecondHandAdapterBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.StringUtils1;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;

public class NewPubGoodsPresenter extends Presenter<NewPubGoodsActivity> {


    /**
     * Captured in onCreateView and used later as the Context of the intent built in the success
     * dialog's confirm handler.
     */
    private NewPubGoodsActivity activity;


    private static final String TAG = "NewPubGoodsPresenter";
    private ArrayList<String> keys1;
    private ArrayList<String> values1;


    @Override
    protected void onCreateView(@NonNull NewPubGoodsActivity activity) {
        super.onCreateView(activity);
        this.activity = getView();

    }

    /**
     * 发布货源
     */
    public void ReleaseSupplyData(ArrayList<String> paths, final String descript,
                                  final String price, String Title, String extra,
                                  String qualityId, String categoryId, String brandId,
                                  String goodsParts, String goodsStyle, String secondHand,
                                  String serialId, String typeId, String otherProperty) {
        // Every space is removed from the title before it is sent.
        String title = StringUtils1.removeAllSpace(Title);
        final NetUtils2 netUtils2 = new NetUtils2();
        netUtils2.setParams("descript", descript);
        netUtils2.setParams("price", price);
        netUtils2.setParams("title", title);
        // isOnSell and isSyn are always sent as "0" by this path; the caller cannot change them.
        netUtils2.setParams("isOnSell", "0");
        netUtils2.setParams("qualityId", qualityId);
        netUtils2.setParams("categoryId", categoryId);
        netUtils2.setParams("brandId", brandId);
        netUtils2.setParams("typeId", typeId);
        netUtils2.setParams("serialId", serialId);
        netUtils2.setParams("isSyn", "0");
        netUtils2.setParams("goodsParts", goodsParts);
        netUtils2.setParams("goodsStyle", goodsStyle);
        netUtils2.setParams("secondHand", secondHand);
        netUtils2.setParams("otherProperty", otherProperty);
        // The files in paths are uploaded together with the params. Only a successful response
        // reaches parseData; a failure makes the publish button clickable again and shows a message.
        netUtils2.setPaths(paths).getHttp(this.getView(), "transfer/pubSellGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseData(json);
            }

            @Override
            public void onNetFailure(Exception e) {
                getView().btnPublish.setClickable(true);
                ToastUtils.showShort(NewPubGoodsPresenter.this.getView(), "网络请求失败");
            }
        });
    }

    private void parseData(String json) {

        // The button is re-enabled before the reply is checked, so every parsed reply makes it
        // clickable again, whether or not the server accepted the goods.
        getView().btnPublish.setClickable(true);
        Logger.e(TAG,json);
        PubSellBean bean = PubSellBean.objectFromData(json);
        // A non-zero code shows the server's own message and leaves the form open so the user can
        // retry.
        if (bean.getCode() != 0) {
            ToastUtils.showShort(this.getView(), bean.getMessage());
        } else {
            PubSellBean.DataBean data = bean.getData();
            // When the code is 0 but there is no data object, nothing is shown and the screen
            // stays open.
            if (data != null) {
                String goodsId = data.getGoodsId();
                ToastUtils.showShort(this.getView(), "发布成功");
                // The dialog cannot be dismissed by tapping outside it, so the user must pick one
                // of the two buttons, and both of them finish this screen.
                getView().dialog_edit.builder().setTitle("提示").setCancelable(false).setMsg("商品上传成功\n还需要一段时间审核，请耐心等待")
                        .setPositiveButton("确认", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, MineGoodsActivity.class);
                                // The extra style "0" is passed to MineGoodsActivity, which
                                // decides from it which list to open.
                                intent.putExtra("style","0");
                                getView().startActivity(intent);
                                // Finishing after startActivity removes the publish form from the
                                // back stack.
                                getView().finish();

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getView().finish();

                    }
                }).show();
                //打开弹窗 提示还需要一段时间审核
            }
        }
    }

    /**
     * 编辑货源信息
     */
    public void editNewPubGoods(ArrayList<String> paths, String descript, String price,
                                String title, String typeId, String quality, String categoryId,
                                String brandId, String parts, String style,
                                StringBuilder fileIds, StringBuilder fileIndexs,
                                String secondHand, String serialId, String otherProperty, int maxFileIndex) {

        // Edit mode and maxFileIndex go to NetUtils2 together with fileIds and fileIndexs, which
        // the caller builds as StringBuilders and which are sent as their current text. The
        // goodsId comes from the view and must already be set. The title is sent as given, without
        // the space removal that ReleaseSupplyData applies.
        NetUtils2 netUtils2 = new NetUtils2();
        netUtils2.setEdit(true);
        netUtils2.setMaxFileIndex(maxFileIndex);
        netUtils2.setParams("goodsId", getView().goodsId)
                .setEdit(true)
                .setParams("title", title)
                .setParams("descript", descript)
                .setParams("isParts", "0")
                .setParams("categoryId", categoryId)
                .setParams("brandId", brandId)
                .setParams("price", price)
                .setParams("qualityId", quality)
                .setParams("goodsParts", parts)
                .setParams("goodsStyle", style)
                .setParams("fileIds", fileIds.toString())
                .setParams("fileIndexs", fileIndexs.toString())
                .setParams("secondHand", secondHand)
                .setParams("otherProperty", otherProperty)
                .setParams("serialId", serialId)
                .setParams("typeId", typeId)
                .setPaths(paths);
        // A success reply is handled by parseEditData, so an accepted edit finishes the screen
        // without a dialog.
        netUtils2.getHttp(this.getView(), "transfer/editSellGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseEditData(json);
            }

            @Override
            public void onNetFailure(Exception e) {
                onRequestFailed();
            }
        });

    }

    /**
     * Shared success handler for the edit request and both exchange-goods requests. It hides the
     * progress indicator, re-enables the button, then shows the server message on a non-zero code,
     * or shows a toast and closes the screen on code 0.
     */
    private void parseEditData(String json) {
        getView().mProgressUtils.hideProgress();
        getView().btnPublish.setClickable(true);
        ResponseBean bean = ResponseBean.objectFromData(json);
        if (bean.getCode() != 0) {
            ToastUtils.showShort(this.getView(), bean.getMessage());
        } else {
            ToastUtils.showShort(this.getView(), "操作成功");
            getView().finish();
        }
    }

    /**
     * Shared network-failure handler. It undoes the same UI state as parseEditData, hiding the
     * progress indicator and re-enabling the button, so the user can send again.
     */
    private void onRequestFailed() {
        getView().mProgressUtils.hideProgress();
        getView().btnPublish.setClickable(true);
        ToastUtils.showShort(this.getView(), "网络请求失败");
    }

    /**
     * 以物换物发布
     */
    public void releaseExhibitionGoods(String imgId, String descript,
                                       String price, String Title, String qualityId, String categoryId,
                                       String brandId, String goodsParts, String goodsStyle,
                                       String serialId, String typeId, String secondHand, String otherProperty) {

        String title = StringUtils1.removeAllSpace(Title);
        // No file paths are attached here. The image is referred to by imgId, which has to be
        // obtained before this call.
        NetUtils2 netUtils2 = new NetUtils2();
        netUtils2.setParams("title", title);
        netUtils2.setParams("descript", descript);
        netUtils2.setParams("categoryId", categoryId);
        netUtils2.setParams("brandId", brandId);
        netUtils2.setParams("typeId", typeId);
        netUtils2.setParams("serialId", serialId);
        netUtils2.setParams("price", price);
        netUtils2.setParams("qualityId", qualityId);
        netUtils2.setParams("goodsParts", goodsParts);
        netUtils2.setParams("goodsStyle", goodsStyle);
        netUtils2.setParams("imgId", imgId);
        netUtils2.setParams("secondHand", secondHand);
        netUtils2.setParams("otherProperty", otherProperty);
        // A reply from the exchange publish endpoint is parsed like an edit reply: on code 0 the
        // screen finishes with no review dialog.
        netUtils2.getHttp(this.getView(), "exhibition/pubGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseEditData(json);
            }

            @Override
            public void onNetFailure(Exception e) {
                onRequestFailed();
            }
        });
    }


    /**
     * 以物换物编辑
     */
    public void editExhibitionGoods(String imgId, String descript,
                                    String price, String Title, String typeId, String qualityId,
                                    String categoryId, String brandId, String goodsParts, String goodsStyle,
                                    String secondHand, String serialId, String otherProperty) {

        NetUtils2 netUtils2 = new NetUtils2();
        // The goodsId is read from the view, and the title is sent without removing spaces.
        netUtils2.setParams("goodsId", getView().goodsId)
                .setParams("imgId", imgId)
                .setParams("title", Title)
                .setParams("descript", descript)
                .setParams("categoryId", categoryId)
                .setParams("brandId", brandId)
                .setParams("price", price)
                .setParams("qualityId", qualityId)
                .setParams("goodsParts", goodsParts)
                .setParams("goodsStyle", goodsStyle)
                .setParams("secondHand", secondHand)
                .setParams("otherProperty", otherProperty)
                .setParams("serialId", serialId)
                .setParams("typeId", typeId);

        netUtils2.getHttp(this.getView(), "exhibition/editGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseEditData(json);

            }

            @Override
            public void onNetFailure(Exception e) {
                onRequestFailed();
            }
        });
    }


    /**
     * Returns empty rows for the watch condition form. Each row holds a display label, the request
     * key and an empty value, in the same order that parseSecondHand1 fills them.
     */
    public ArrayList<SecondHandAdapterBean> initWatchList() {
        ArrayList<SecondHandAdapterBean> list = new ArrayList<>();
        list.add(new SecondHandAdapterBean("镶钻","diamond",""));
        list.add(new SecondHandAdapterBean("表带","bandMaterial",""));
        list.add(new SecondHandAdapterBean("表扣","clasp",""));
        return list;
    }

    /**
     * Returns empty rows for the bag condition form, with keys in the same order as
     * parseSecondHand, so a new form and an edited one line up row for row.
     */
    @NonNull
    public ArrayList<SecondHandAdapterBean> initBagList() {
        ArrayList<SecondHandAdapterBean> list = new ArrayList<>();
        list.add(new SecondHandAdapterBean("上色","color",""));
        list.add(new SecondHandAdapterBean("拉链","zipper",""));
        list.add(new SecondHandAdapterBean("底应","bottom",""));
        list.add(new SecondHandAdapterBean("包扣","clasp",""));
        list.add(new SecondHandAdapterBean("内衬","lined",""));
        return list;
    }



    /**
     * Fills the bag rows from stored condition data. The bean must be non-null because its getters
     * are called directly, and each row's value is whatever the bean's getter returns.
     */
    public ArrayList<SecondHandAdapterBean> parseSecondHand(GoodsDetailsBean.DataBean.SecondHandBean secondHandBean ) {
        ArrayList<SecondHandAdapterBean> list = new ArrayList<>();
        list.add(new SecondHandAdapterBean("上色","color",secondHandBean.getColor()));
        list.add(new SecondHandAdapterBean("拉链","zipper",secondHandBean.getZipper()));
        list.add(new SecondHandAdapterBean("底应","bottom",secondHandBean.getBottom()));
        list.add(new SecondHandAdapterBean("包扣","clasp",secondHandBean.getClasp()));
        list.add(new SecondHandAdapterBean("内衬","lined",secondHandBean.getLined()));

        return list;
    }

    /**
     * Fills the watch rows from stored condition data. As with the bag version, the bean must be
     * non-null, and the keys match initWatchList.
     */
    public ArrayList<SecondHandAdapterBean> parseSecondHand1(GoodsDetailsBean.DataBean.SecondHandBean shb) {
        ArrayList<SecondHandAdapterBean> list = new ArrayList<>();
        list.add(new SecondHandAdapterBean("镶钻","diamond",shb.getDiamond()));
        list.add(new SecondHandAdapterBean("表带","bandMaterial",shb.getBandMaterial()));
        list.add(new SecondHandAdapterBean("表扣","clasp",shb.getClasp()));

        return list;
    }
}
