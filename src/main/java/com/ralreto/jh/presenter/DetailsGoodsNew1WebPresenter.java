/*
 * Presenter for the goods detail screen: it loads one listing, pages through its comments, posts
 * comments and sends seller actions (off sale or back on sale, mark sold or for sale, pin to top,
 * follow). Each action is a NetUtils2 request whose JSON reply is parsed here and pushed into the
 * attached activity. getdata must succeed first, because parseOldData fills the shared bean field
 * that shelvesOrOff, EndGoods and settingTop read the goods id and status from. Comment loads and
 * reloads use the activity's goodsId field and write into its adapter and firstComments view. Most
 * actions that end with a code of 0 either reload the comments or close the activity.
 */
package com.ralreto.jh.presenter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.gson.Gson;
import com.ralreto.jh.activity.DetailsGoodsNew1WebActivity;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.ddqv2.New1WebBaen;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Bound to DetailsGoodsNew1WebActivity through the beam Presenter base, so getView() returns that
 * activity in every method and callback here.
 */
public class DetailsGoodsNew1WebPresenter extends Presenter<DetailsGoodsNew1WebActivity> {
    private final static String TAG = "BidHelpPresenter";
    /**
     * Assigned only at the very end of a parseOldData run, so it keeps its earlier value when that
     * parse throws part-way.
     */
    private GoodsBean goodsBean;

    /**
     * Read only by SetSell for the goods id; nothing in this class assigns it, so it must be set
     * from outside before SetSell runs.
     */
    public GoodsDetailsBean.DataBean data;
    private String orderId;
    /**
     * Built by parseOldData. shelvesOrOff, the dialog callbacks and settingTop read from it, so
     * calling them before a successful getdata dereferences null.
     */
    public GoodsBean bean;
    private DetailsGoodsNew1WebActivity activity;
    public int contractAuth;//  合约认证
    public int isProprietary;//是否为自营商品
    /**
     * Holds only the latest page parsed by parseComment, which recreates it on every code 0 reply;
     * the adapter keeps the accumulated rows.
     */
    ArrayList<CommentsPawn> list;
    /**
     * Target sell status chosen in SetSellPop and read later when its confirm button is tapped.
     */
    private String SELLSTYLE;
    private int isOnSell;
    /**
     * Copied from bean's goods status in shelvesOrOff and read again in EndGoods to decide which
     * status to send.
     */
    private int sellStatus;

    @Override
    protected void onCreateView(@NonNull DetailsGoodsNew1WebActivity view) {
        super.onCreateView(view);
        // Caches the bound activity once the view is created.
        activity = getView();
    }

    /**
     * 商品详情
     */
    public void getdata(String goodsId) {
        final NetUtils2 utils = new NetUtils2();
        // The path is built by appending the id, e.g. goodsId 42 requests exhibition/goodsInfo/42.
        utils.getHttp(getView(), "exhibition/goodsInfo/" + goodsId)
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetSuccess(String json) {
                        // The same reply is parsed twice: Gson maps it to New1WebBaen for the
                        // status display, then parseOldData reads it again with org.json to fill
                        // bean.
                        New1WebBaen object = new Gson().fromJson(json,New1WebBaen.class);
                        // Both checks are needed: a code of 0 with a null data block falls to the
                        // else branch and shows the server message instead.
                        if(object.getCode() == 0 && object.getData() != null){
                            initDate1(object.getData());
                            // Runs after the view update, so the status display does not depend on
                            // bean; a JSONException in this second parse is only logged.
                            parseOldData(json);
                        }else {
                            ToastUtils.showShort(getView(),object.getMessage());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void initDate1(New1WebBaen.DataBean dataBean) {
        getView().displayMyGoodsStatus(dataBean);
    }

    /*老接口*/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void parseOldData(String response) {
        // A new bean replaces the previous one before any field is read, so if parsing throws
        // part-way, bean holds only the fields set so far.
        bean = new GoodsBean();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (!data.isNull("payMargin")) {
                    data.getInt("payMargin");
                }
                // goodsId and userId have no null check; if either key is absent, getString throws
                // and the catch block ends the parse with nothing after this point set.
                bean.setGoodsId(data.getString("goodsId"));
                bean.setUserId(data.getString("userId"));
                if (!data.isNull("isOnSell")) {
                    bean.setIsOnSell(data.getInt("isOnSell"));
                }
                // Text fields such as nickName, title and descript fall back to an empty string,
                // and the status, sold and price fields to 0 or false. Address, company and the
                // category, brand and type fields are left unset when null or absent.
                if (!data.isNull("nickName")) {
                    bean.setUserName(data.getString("nickName"));
                } else {
                    bean.setUserName("");
                }
                if (!data.isNull("address")) {
                    bean.setAddress(data.getString("address"));
                }
                if (!data.isNull("company")) {
                    bean.setCompany(data.getString("company"));
                }
                if (!data.isNull("goodsStatus")) {
                    bean.setGoodsStatus(data.getInt("goodsStatus"));
                } else {
                    bean.setGoodsStatus(0);
                }
                if (!data.isNull("sellStatus")) {
                    bean.setSellStatus(data.getInt("sellStatus"));
                } else {
                    bean.setSellStatus(0);
                }
                if (!data.isNull("isSold")) {
                    bean.setSold(data.getBoolean("isSold"));
                } else {
                    bean.setSold(false);
                }
                if (!data.isNull("title")) {
                    bean.setTitle(data.getString("title"));
                } else {
                    bean.setTitle("");
                }
                if (!data.isNull("descript")) {
                    bean.setDescript(data.getString("descript"));
                } else {
                    bean.setDescript("");
                }
                if (!data.isNull("price")) {
                    bean.setPrice(data.getInt("price"));
                } else {
                    bean.setPrice(0);
                }
                if (!data.isNull("categoryName")) {
                    bean.setCategoryName(data.getString("categoryName"));
                }
                if (!data.isNull("categoryId")) {
                    bean.setCategoryId(data.getString("categoryId"));
                }
                if (!data.isNull("brandName")) {
                    bean.setBrandName(data.getString("brandName"));
                }
                if (!data.isNull("brandId")) {
                    bean.setBrandId(data.getString("brandId"));
                }
                if (!data.isNull("typeName")) {
                    String typeName = data.getString("typeName");
                    bean.setTypeName(typeName);
                }
                if (!data.isNull("typeId")) {
                    bean.setTypeId(data.getString("typeId"));
                }
                // isParts has no null check, so an absent or null value throws here and stops the
                // parse after all earlier fields are set.
                bean.setIsParts(data.getInt("isParts"));
                if (!data.isNull("updateTime")) {
                    // The server's updateTime is stored as the bean's create time, with 0 used
                    // when it is null or absent.
                    bean.setCreateTime(data.getLong("updateTime"));
                } else {
                    bean.setCreateTime(0);
                }
                if (!data.isNull("imgs")) {
                    JSONArray jsonArray = data.getJSONArray("imgs");
                    ArrayList<String> list = new ArrayList<>();
                    ArrayList<String> fileIds = new ArrayList<>();
                    // Each image entry is an object whose thumbUrl becomes one list element in
                    // server order; an entry without thumbUrl throws and aborts the parse.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getJSONObject(i).getString("thumbUrl"));
                    }
                    bean.setImgs(list);
                    bean.setFileIds(fileIds);
                }
                if (!data.isNull("avatar")) {
                    JSONObject jsonObject1 = data.getJSONObject("avatar");
                    // Only the oriUrl of the avatar object is kept.
                    bean.setAvatarUrl(jsonObject1.getString("oriUrl"));
                }
                this.goodsBean = bean;
            }
        } catch (JSONException e) {
            // Parse errors are logged and swallowed, so the caller gets no signal that bean is
            // incomplete.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 评论区
     */
    public void getComment(Boolean isAppend, String goodsId, int page) {
        String pagess = "" + page;
        // Keys and values are parallel arrays matched by index; sellOrBuy is fixed to "0" and
        // pageSize to "10".
        String[] key = {"sellOrBuy", "goodsId", "pageNow", "pageSize"};
        // The page number is sent as a decimal string (page 3 becomes "3"), and the goods id comes
        // from the activity's goodsId field.
        String[] values = {"0", getView().goodsId, pagess, "10"};
        final NetUtils2 utils = new NetUtils2();
        utils.setKeys(key).setValues(values).getHttp(getView(), "transfer/getGoodsComments?") //获取商品评论
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetSuccess(String json) {
                        // isAppend is passed through so parseComment can choose between replacing
                        // and appending the adapter rows.
                        parseComment(json, isAppend, getView().goodsId);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseComment(String response, Boolean isAppend, String goodsId) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            // -997 triggers a cookie refresh and then a fresh first-page load that replaces the
            // list; the code check below then fails, so this reply's body is not parsed.
            if (code == -997) {
                CookieUtils.RefreshCookie(getView());
                getComment(false, goodsId, 1);
            }
            if (code == 0) {
                JSONObject data = json.getJSONObject("data");
                // list is recreated before dataList is checked, so a null or empty dataList leaves
                // it empty. The adapter is then left untouched and firstComments is shown below.
                list = new ArrayList<>();
                if (!data.isNull("dataList")) {
                    if (data.getJSONArray("dataList").length() != 0) {
                        JSONArray jsonArray = data.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CommentsPawn pawn = new CommentsPawn();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Every scalar comment field falls back to false, 0 or an empty string
                            // when it is null or absent; only avatar is left unset.
                            if (!jsonObject.isNull("isPraised")) {
                                pawn.setPraised(jsonObject.getBoolean("isPraised"));
                            } else {
                                pawn.setPraised(false);
                            }
                            if (!jsonObject.isNull("praiseNum")) {
                                pawn.setPraiseNum(jsonObject.getInt("praiseNum"));
                            } else {
                                pawn.setPraiseNum(0);
                            }
                            if (!jsonObject.isNull("userName")) {
                                pawn.setUserName(jsonObject.getString("userName"));
                            } else {
                                pawn.setUserName("");
                            }
                            if (!jsonObject.isNull("comment_id")) {
                                pawn.setComment_id(jsonObject.getString("comment_id"));
                            } else {
                                pawn.setComment_id("");
                            }
                            if (!jsonObject.isNull("userId")) {
                                pawn.setUserId(jsonObject.getString("userId"));
                            } else {
                                pawn.setUserId("");
                            }
                            if (!jsonObject.isNull("content")) {
                                pawn.setContent(jsonObject.getString("content"));
                            } else {
                                pawn.setContent("");
                            }
                            if (!jsonObject.isNull("commentedId")) {
                                pawn.setCommentedId(jsonObject.getString("commentedId"));
                            } else {
                                pawn.setCommentedId("");
                            }
                            if (!jsonObject.isNull("commentNum")) {
                                pawn.setCommentNum(jsonObject.getInt("commentNum"));
                            } else {
                                pawn.setCommentNum(0);
                            }
                            if (!jsonObject.isNull("createTime")) {
                                pawn.setCreateTime(jsonObject.getLong("createTime"));
                            } else {
                                pawn.setCreateTime(0);
                            }
                            if (!jsonObject.isNull("commentType")) {
                                pawn.setCommentType(jsonObject.getInt("commentType"));
                            } else {
                                pawn.setCommentType(0);
                            }
                            if (!jsonObject.isNull("commentId")) {
                                pawn.setCommentId(jsonObject.getString("commentId"));
                            } else {
                                pawn.setCommentId("");
                            }
                            if (!jsonObject.isNull("avatar")) {
                                pawn.setAvatar(jsonObject.getJSONObject("avatar").getString("oriUrl"));
                            }
                            // innerComments has no null check, so a comment lacking it throws and
                            // abandons the whole page, leaving the adapter unchanged.
                            JSONArray array = jsonObject.getJSONArray("innerComments");
                            // The four child lists are parallel: index j in each describes the
                            // same reply, in server order.
                            ArrayList<String> childnickname = new ArrayList<>();
                            ArrayList<String> childcontent = new ArrayList<>();
                            ArrayList<String> childuserId = new ArrayList<>();
                            ArrayList<Long> childCreateTime = new ArrayList<>();
                            // An empty reply array still gets empty lists set, so the child
                            // getters are non-null in both branches.
                            if (array.length() == 0) {
                                pawn.setChildcontent(childcontent);
                                pawn.setChildnickname(childnickname);
                                pawn.setChilduserId(childuserId);
                                pawn.setChildCreateTime(childCreateTime);

                            } else {
                                for (int j = 0; j < array.length(); j++) {
                                    JSONObject obj = array.getJSONObject(j);
                                    childnickname.add(obj.getString("nickName"));
                                    childuserId.add(obj.getString("userId"));
                                    childcontent.add(obj.getString("content"));
                                    childCreateTime.add(obj.getLong("createTime"));
                                    pawn.setChildcontent(childcontent);
                                    pawn.setChildnickname(childnickname);
                                    pawn.setChilduserId(childuserId);
                                    pawn.setChildCreateTime(childCreateTime);
                                }
                            }
                            list.add(pawn);
                        }
                        // Replacing is used for first-page loads and reloads; appending adds this
                        // page after the rows already in the adapter.
                        if (!isAppend) {
                            getView().adapter.updatelist(list);
                        } else {
                            getView().adapter.append(list);
                        }

                    }
                    // firstComments is shown exactly when the page just parsed has no rows.
                    if (list.size() == 0) {
                        getView().firstComments.setVisibility(View.VISIBLE);
                    } else {
                        getView().firstComments.setVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Posts a comment against commentedId, and the reply goes to parsePubComments.
     */
    public void setPublished(String commentedId, String content) {
        String[] key = {"commentedId", "content"};
        String[] values = {"" + commentedId, content};
        final NetUtils2 utils = new NetUtils2();
        utils.setKeys(key).setValues(values).getHttp(getView(), "transfer/pubSellGoodsComment?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parsePubComments(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Sends the same request to the same endpoint with the same keys as setPublished, and handles
     * the reply the same way.
     */
    public void setAffiliatedPublished(String commentedId, String content) {
        String[] key = {"commentedId", "content"};
        String[] values = {"" + commentedId, content};
        final NetUtils2 utils = new NetUtils2();
        utils.setKeys(key).setValues(values).getHttp(getView(), "transfer/pubSellGoodsComment?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parsePubComments(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parsePubComments(String response) {
        // The server message is toasted on success and failure alike. On code 0 the comment list
        // reloads from page 1 and replaces the shown rows, so the new comment can appear.
        ResponseBean bean = ResponseBean.objectFromData(response);
        ToastUtils.showShort(getView(), bean.getMessage());
        if (bean.getCode() == 0) {
            getComment(false, getView().goodsId, 1);
        }
    }

    /*下架或者重新上架功能*/
    public void shelvesOrOff() {
        // The status is kept in the sellStatus field because EndGoods, called later from the
        // dialog, reads it to pick the value to send. Only 0 and 1 open a dialog; any other status
        // does nothing.
        sellStatus = bean.getGoodsStatus();
        if (sellStatus == 0) {
            //iso Dialog
            new AlertDialog(getView()).builder()
                    .setTitle("提示")
                    .setMsg("是否确认下架")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming sends the status change; cancelling only closes the
                            // dialog.
                            EndGoods(bean.getGoodsId());
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        } else if (sellStatus == 1) {
            //iso Dialog
            new AlertDialog(getView()).builder()
                    .setTitle("提示")
                    .setMsg("是否重新上架")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EndGoods(bean.getGoodsId());
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }


    private void EndGoods(String goodsId) {
        // The status sent is the inverse of sellStatus: 0 sends "1" and 1 sends "0"; any other
        // value keeps the default "1".
        String isOnSale = "1";
        if (sellStatus == 1) {
            isOnSale = "0";
        } else if (sellStatus == 0) {
            isOnSale = "1";
        }
        String[] keys = {"sellOrBuy", "goodsId", "status"};
        String[] values = {"0", goodsId, isOnSale};
        NetUtils2 utils2 = new NetUtils2();
        utils2.setKeys(keys).setValues(values).getHttp(getView(), "transfer/setGoodsStatus?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseEndGoodsData(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    private void parseEndGoodsData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            // That specific server message is replaced with a text saying sold goods cannot be
            // taken off sale; any other message is shown as received.
            if ("参数不合法".equals(message)) {
                ToastUtils.showShort(getView(), "已售商品不可下架");
            } else {
                ToastUtils.showShort(getView(), message);
            }
            // A code of 0 closes the activity after the toast.
            if (code == 0) {
                getView().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }
    /*设置售卖状态*/
    public void SetSellPop(String adapterSellStatus) {
        String market = "";
        // "0" offers marking as sold and targets status 3; "3" offers marking as for sale and
        // targets 0. Any other value leaves market empty and SELLSTYLE at its previous value.
        if (adapterSellStatus.equals("0")) {
            market = "标为已售";
            SELLSTYLE = "3";
        } else if (adapterSellStatus.equals("3")) {
            market = "标为待售";
            SELLSTYLE = "0";
        }
        new AlertDialog(getView()).builder()
                .setTitle("提示")
                .setMsg("是否" + market)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // SELLSTYLE is read when the button is tapped, not when the dialog is
                        // built, so another SetSellPop call before the tap changes what is sent.
                        SetSell(SELLSTYLE);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }
    /*设置商品售卖状态*/
    private void SetSell(String SELLSTYLE) {
        String[] keys = {"goodsId", "sellStatus"};
        // The goods id comes from data rather than bean, and the + "" turns it into a string for
        // the values array.
        String[] values = {data.getGoodsId() + "", SELLSTYLE};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(getView(), "transfer/setSellStatus?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        setGoodsOutSell(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
    /*解析商品售卖状态*/
    private void setGoodsOutSell(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            String message = object.getString("message");
            // The reply message is shown whatever the code; only code 0 then closes the activity.
            ToastUtil.showToast(getView(), message, 500L);
            if (code == 0) {
                getView().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /*商品置顶*/
    public void settingTop() {
        // Reads the id from bean, so a successful getdata must come first.
        String goodsId = bean.getGoodsId();
        String[] keys = {"sellOrBuy", "goodsId"};
        String[] values = {"0", goodsId};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(getView(), "transfer/setRefreshTime?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseSettingTopData(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseSettingTopData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // Only a code of 0 shows the server message and closes the activity. Any other code
            // shows a fixed text saying the goods was already pinned today, whatever the server
            // said.
            if (code == 0) {
                String message = jsonObject.getString("message");
                ToastUtils.showShort(getView(), message);
                getView().finish();

            } else {
                ToastUtils.showShort(getView(), "您今日已经置顶过该商品,今日不可再次置顶");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    //收藏商品
    public void followGoods(int iscollect, String goodsId) {
        // followSuccess runs only when the response code is 0. A failure does nothing.
        NetUtils2.getInstance().setParams("goodsId", goodsId).getHttp(getView(), "/user/followGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                // Only the reply code is checked here; the server message is not shown.
                if (ResponseBean.objectFromData(json).getCode() == 0) {
                    getView().followSuccess();
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }
}
