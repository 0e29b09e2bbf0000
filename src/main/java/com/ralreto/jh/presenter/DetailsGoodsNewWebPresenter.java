/*
 * Runs the goods detail screen: getdata loads one goods record, and the same JSON reply is parsed
 * twice. parseData fills the typed `data` and drives the view (status, image list, seller avatar),
 * while parseOldData builds `bean` by hand. Later actions need a loaded record first: shelvesOrOff
 * and settingTop read `bean`, and SetSell reads `data`. Comments come in pages of 10 and either
 * replace or extend the view's adapter; a successful post reloads page 1. Taking goods off or on
 * the shelf, marking them sold or for sale, and pinning them to the top each close the activity on
 * response code 0, and every network failure callback is empty.
 */
package com.ralreto.jh.presenter;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class DetailsGoodsNewWebPresenter extends Presenter<DetailsGoodsNewWebActivity> {

    /**
     * Holds the last parsed comment page. parseComment replaces it with a new list on each code-0
     * reply that has a data object.
     */
    ArrayList<CommentsPawn> list;
    /**
     * Set to the same instance as `bean`, but only when parseOldData finishes a reply that has a
     * data object without throwing.
     */
    private GoodsBean goodsBean;
    private int isOnSell;

    /**
     * Tag for the Logger output written when a JSON reply cannot be parsed.
     */
    private static final String TAG = "BidHelpPresenter";
    /**
     * Copied from the detail data in parseData; it is public so the view can read it.
     */
    public int contractAuth;
    /**
     * Rebuilt at the start of every parseOldData call, so a reply without "data" leaves an empty
     * GoodsBean here. shelvesOrOff and settingTop read it.
     */
    public GoodsBean bean;

    /**
     * Cached view reference taken in onCreateView.
     */
    private DetailsGoodsNewWebActivity activity;
    /**
     * Copied from the detail data in parseData; public for the view.
     */
    public int isProprietary;
    /**
     * Set by shelvesOrOff from the goods status when the dialog opens. EndGoods reads it later to
     * choose the status it sends, so the confirm click uses the value captured at dialog time.
     */
    private int sellStatus;
    /**
     * Stays null until a code-0 detail reply arrives. SetSell takes the goods id from here.
     */
    public GoodsDetailsBean.DataBean data;
    private String orderId;

    @Override
    protected void onCreateView(@NonNull DetailsGoodsNewWebActivity view) {
        // The base class must attach the view first, or getView() would return nothing to cache.
        super.onCreateView(view);
        activity = getView();
    }


    /**
     * Sends goodsId with sellOrBuy "0" to transfer/getGoodsById. A failed request changes nothing
     * and shows nothing.
     */
    public void getdata(String goodsId) {
        final String[] keys = {"goodsId", "sellOrBuy"};
        final String[] values = {goodsId, "0"};
        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "transfer/getGoodsById?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // parseData runs first so the view shows the typed data before
                        // parseOldData rebuilds `bean` from the same string.
                        parseData(json);
                        parseOldData(json);
                    }

                    @Override
                    public void onNetFailure(final Exception error) {
                    }
                });

    }

    /**
     * On a non-zero code it shows the server message and leaves `data` and the view untouched. On
     * code 0 the view gets `data` even when it is null, before the null check below.
     */
    private void parseData(String json) {
        GoodsDetailsBean goodsDetailsBean = GoodsDetailsBean.objectFromData(json);
        int code = goodsDetailsBean.getCode();
        if (code != 0) {
            ToastUtils.showShort(getView(), goodsDetailsBean.getMessage());

        } else {
            data = goodsDetailsBean.getData();

            getView().displayMyGoodsStatus(data);

            if (data != null) {
                List<GoodsDetailsBean.DataBean.ImgsBean> imgs = data.getImgs();
                ArrayList<ImageBean> imageBeen = new ArrayList<>();
                // Copies each image's original URL, sort value and thumbnail URL in server order,
                // so a reply with 3 imgs gives a 3-item list for displayImageUrls.
                for (int i = 0; i < imgs.size(); i++) {
                    ImageBean imageBean = new ImageBean();
                    GoodsDetailsBean.DataBean.ImgsBean imgsBean = imgs.get(i);
                    imageBean.setImageUrl(imgsBean.getOriUrl());
                    imageBean.setSort(imgsBean.getSort());
                    imageBean.setThumbUrl(imgsBean.getThumbUrl());
                    imageBeen.add(imageBean);
                }
                getView().displayImageUrls(imageBeen);
                GoodsDetailsBean.DataBean.AvatarBean avatar = data.getAvatar();
                // With no avatar object, the header view is made visible and shows the bundled
                // default avatar instead of a URL.
                if (avatar != null) {
                    String thumbUrl = avatar.getThumbUrl();
                    getView().displaySellerHead(thumbUrl);
                }else {
                    getView().ivIconHeader.setVisibility(View.VISIBLE);
                    getView().ivIconHeader.setImageResource(R.drawable.em_default_avatar);

                }
                //当前商品是否是我的商品
                isProprietary = data.getIsProprietary();


                //合同
                contractAuth = data.getContractAuth();
            }


        }
    }


    /**
     * Fields that can be absent default to "", 0 or false. goodsId, userId, updateTime and isParts
     * are read with plain getters and throw JSONException when missing; the handler below catches
     * it, leaving `bean` partly filled and `goodsBean` unchanged.
     */
    @TargetApi(16)
    private void parseOldData(String json){
        bean = new GoodsBean();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            // When "data" is missing or null, `bean` stays the empty object made above.
            if (!jsonObject.isNull("data")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                int payMargin = 0;
                if(!jsonObject1.isNull("payMargin")){
                    payMargin = jsonObject1.getInt("payMargin");
                }

                String goodsId = jsonObject1.getString("goodsId");
                bean.setGoodsId(goodsId);
                String userId = jsonObject1.getString("userId");
                bean.setUserId(userId);
                if(!jsonObject1.isNull("isOnSell")){
                    int isOnSell = jsonObject1.getInt("isOnSell");
                    bean.setIsOnSell(isOnSell);
                }
                if (!jsonObject1.isNull("nickName")) {
                    String userName = jsonObject1.getString("nickName");
                    bean.setUserName(userName);
                }else {
                    bean.setUserName("");
                }
                if (!jsonObject1.isNull("address")) {
                    String address = jsonObject1.getString("address");
                    bean.setAddress(address);

                }
                if (!jsonObject1.isNull("company")) {
                    String company = jsonObject1.getString("company");
                    bean.setCompany(company);

                }

                // Missing goodsStatus becomes 0, which shelvesOrOff treats as on the shelf.
                if(!jsonObject1.isNull("goodsStatus")){
                    bean.setGoodsStatus(jsonObject1.getInt("goodsStatus"));
                } else {
                    bean.setGoodsStatus(0);
                }
                if(!jsonObject1.isNull("sellStatus")){
                    bean.setSellStatus(jsonObject1.getInt("sellStatus"));
                } else {
                    bean.setSellStatus(0);
                }
                // isSold is read as a JSON boolean; if it is missing the item counts as not sold.
                if(!jsonObject1.isNull("isSold")){
                    boolean issold = jsonObject1.getBoolean("isSold");
                    bean.setSold(issold);
                } else {
                    bean.setSold(false);
                }
                if (!jsonObject1.isNull("title")) {
                    String title = jsonObject1.getString("title");
                    bean.setTitle(title);
                }else {
                    bean.setTitle("");
                }
                if (!jsonObject1.isNull("descript")) {
                    String descript = jsonObject1.getString("descript");
                    bean.setDescript(descript);

                }else {
                    bean.setDescript("");
                }

                if(!jsonObject1.isNull("price")){
                    int price = jsonObject1.getInt("price");
                    bean.setPrice(price);
                } else{
                    bean.setPrice(0);
                }

                if (!jsonObject1.isNull("categoryName")) {
                    String categoryName = jsonObject1.getString("categoryName");
                    bean.setCategoryName(categoryName);
                }
                if (!jsonObject1.isNull("categoryId")) {
                    String categoryId = jsonObject1.getString("categoryId");
                    bean.setCategoryId(categoryId);
                }
                if (!jsonObject1.isNull("brandName")) {
                    String brandName = jsonObject1.getString("brandName");
                    bean.setBrandName(brandName);
                }
                if (!jsonObject1.isNull("brandId")) {
                    String brandId = jsonObject1.getString("brandId");
                    bean.setBrandId(brandId);

                }
                if (!jsonObject1.isNull("typeName")) {
                    String typeName = jsonObject1.getString("typeName");
                    bean.setTypeName(typeName);
                }
                // This getString throws if updateTime is absent, even though the lines below have
                // their own null fallback for it.
                String updateTime = jsonObject1.getString("updateTime");
                if (!jsonObject1.isNull("typeId")) {
                    String typeId = jsonObject1.getString("typeId");
                    bean.setTypeId(typeId);
                }
                int isParts = jsonObject1.getInt("isParts");
                bean.setIsParts(isParts);
                // createTime on the bean is filled from the server's updateTime as a long; it
                // becomes 0 if that is null.
                if(!jsonObject1.isNull("updateTime")){
                    long createTime = jsonObject1.getLong("updateTime");
                    bean.setCreateTime(createTime);
                }else {
                    bean.setCreateTime(0L);
                }


                // Only each image's thumbUrl is kept. fileIds is stored as an empty list.
                if (!jsonObject1.isNull("imgs")) {
                    JSONArray array = jsonObject1.getJSONArray("imgs");
                    ArrayList<String > imgs = new ArrayList<>();
                    ArrayList<String > fileIds = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject2 = array.getJSONObject(i);
                        String url = jsonObject2.getString("thumbUrl");
                        imgs.add(url);
                    }
                    bean.setImgs(imgs);
                    bean.setFileIds(fileIds);
                }
                // Here the bean takes the avatar's oriUrl, while parseData shows the avatar's
                // thumbUrl in the header.
                if (!jsonObject1.isNull("avatar")) {
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("avatar");
                    String avatarUrl = jsonObject2.getString("oriUrl");
                    bean.setAvatarUrl(avatarUrl);

                }

                // Reached only after every required field has parsed.
                goodsBean = bean;
                }
        } catch (JSONException e) {
            // Parse errors are only printed and logged; the user sees no message.
            e.printStackTrace();
            Logger.e(TAG, e.toString());

        }
    }

    //加载更多评论
    public void getComment(final Boolean isAppend, final String goodsid, int pagenow) {
        // The page number goes as text, and the page size is fixed at "10". The goodsId sent comes
        // from the view's field.
        String pagenow1 = pagenow + "";
        final String[] keys = {"sellOrBuy", "goodsId", "pageNow", "pageSize"};
        final String[] values = {"0", getView().goodsId, pagenow1, "10"};
        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "transfer/getGoodsComments?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // The view's current goodsId goes on to the parser, which uses it for the
                        // cookie retry.
                        parseComment(json, isAppend, getView().goodsId);

                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    /**
     * The existing comment covers the non-zero codes. On code 0 a missing "data" object throws
     * JSONException, which is caught and logged with no view change.
     */
    private void parseComment(String json, Boolean isAppend, String goodsid) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // Code -997 refreshes the cookie and reloads page 1. Any other non-zero code returns
            // here without touching the adapter or the empty-comments hint.
            if (code==-997){
                CookieUtils.RefreshCookie(getView());
                getComment(false,goodsid,1);
                return;
            } else if (code != 0) {
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            // A new list on each call means append mode adds only this page's items to the
            // adapter.
            list = new ArrayList<>();
            if (!data.isNull("dataList")) {
                // An empty dataList skips the adapter, so it keeps its earlier rows, but the
                // empty-comments hint is still shown below. A null dataList skips both.
                if (data.getJSONArray("dataList").length() != 0) {
                    JSONArray dataList = data.getJSONArray("dataList");
                    for (int i=0;i<dataList.length();i++){
                        CommentsPawn commentsPawn=new CommentsPawn();
                        JSONObject dataList1 = dataList.getJSONObject(i);
                        // Every scalar field falls back to false, 0 or "" when null, so the
                        // adapter never gets a null string from these fields.
                        if(!dataList1.isNull("isPraised")){
                            boolean isPraised = dataList1.getBoolean("isPraised");
                            commentsPawn.setPraised(isPraised);
                        }else {
                            commentsPawn.setPraised(false);
                        }
                        if(!dataList1.isNull("praiseNum")){
                            int praiseNum = dataList1.getInt("praiseNum");
                            commentsPawn.setPraiseNum(praiseNum);
                        } else {
                            commentsPawn.setPraiseNum(0);
                        }
                        if(!dataList1.isNull("userName")){
                            String userName = dataList1.getString("userName");
                            commentsPawn.setUserName(userName);
                        } else {
                            commentsPawn.setUserName("");
                        }
                        // Both comment_id and commentId are read, into separate setters.
                        if(!dataList1.isNull("comment_id")){
                            String comment_id = dataList1.getString("comment_id");
                            commentsPawn.setComment_id(comment_id);
                        } else {
                            commentsPawn.setComment_id("");
                        }
                        if(!dataList1.isNull("userId")){
                            String userId = dataList1.getString("userId");
                            commentsPawn.setUserId(userId);
                        } else {
                            commentsPawn.setUserId("");
                        }
                        if(!dataList1.isNull("content")){
                            String content = dataList1.getString("content");
                            commentsPawn.setContent(content);
                        } else {
                            commentsPawn.setContent("");
                        }
                        if(!dataList1.isNull("commentedId")){
                            String commentedId = dataList1.getString("commentedId");
                            commentsPawn.setCommentedId(commentedId);
                        } else {
                            commentsPawn.setCommentedId("");
                        }
                        if(!dataList1.isNull("commentNum")){
                            int commentNum = dataList1.getInt("commentNum");
                            commentsPawn.setCommentNum(commentNum);
                        } else {
                            commentsPawn.setCommentNum(0);
                        }
                        if(!dataList1.isNull("createTime")){
                            long createTime = dataList1.getLong("createTime");
                            commentsPawn.setCreateTime(createTime);
                        } else {
                            commentsPawn.setCreateTime(0L);
                        }
                        if(!dataList1.isNull("commentType")){
                            int commentType = dataList1.getInt("commentType");
                            commentsPawn.setCommentType(commentType);
                        } else {
                            commentsPawn.setCommentType(0);
                        }
                        if(!dataList1.isNull("commentId")){
                            String commentId = dataList1.getString("commentId");
                            commentsPawn.setCommentId(commentId);
                        } else {
                            commentsPawn.setCommentId("");
                        }
                        // The avatar is set only when present; otherwise CommentsPawn keeps its
                        // own default.
                        if(!dataList1.isNull("avatar")){
                            JSONObject avatar = dataList1.getJSONObject("avatar");
                            String avurl = avatar.getString("oriUrl");
                            commentsPawn.setAvatar(avurl);
                        }

                        // innerComments is required. If it is missing, the throw ends the whole
                        // page and nothing reaches the adapter.
                        JSONArray innerComments = dataList1.getJSONArray("innerComments");
                        ArrayList<String> childnickname = new ArrayList<>();
                        ArrayList<String> childcontent = new ArrayList<>();
                        ArrayList<String> childuserId = new ArrayList<>();
                        ArrayList<Long> childCreateTime = new ArrayList<>();
                        // Empty child lists are set on purpose, so every parsed comment carries
                        // non-null child lists.
                        if (innerComments.length() == 0) {
                            commentsPawn.setChildcontent(childcontent);
                            commentsPawn.setChildnickname(childnickname);
                            commentsPawn.setChilduserId(childuserId);
                            commentsPawn.setChildCreateTime(childCreateTime);
                        } else {
                            // Each inner comment must have nickName, userId, content and
                            // createTime; the four lists stay index-aligned, one entry per reply.
                            for (int i1 = 0; i1 < innerComments.length(); i1++) {
                                JSONObject innerComment = innerComments.getJSONObject(i1);
                                String nickName = innerComment.getString("nickName");
                                childnickname.add(nickName);
                                String userId1 = innerComment.getString("userId");
                                childuserId.add(userId1);
                                String content1 = innerComment.getString("content");
                                childcontent.add(content1);
                                long createTime = innerComment.getLong("createTime");
                                childCreateTime.add(createTime);
                                // The same list objects are set again on each pass, so the end
                                // result equals setting them once after the loop.
                                commentsPawn.setChildcontent(childcontent);
                                commentsPawn.setChildnickname(childnickname);
                                commentsPawn.setChilduserId(childuserId);
                                commentsPawn.setChildCreateTime(childCreateTime);
                            }
                        }
                        list.add(commentsPawn);
                    }
                    // Refreshes (isAppend false) replace the adapter contents; a load-more (true)
                    // adds to the end.
                    if (!isAppend) {
                        getView().adapter.updatelist(list);
                    } else {
                        getView().adapter.append(list);
                    }
                }
                // The hint shows only when the page had no comments, e.g. a page-1 reply with an
                // empty array.
                if (list.size() == 0) {
                    getView().firstComments.setVisibility(View.VISIBLE);
                } else {
                    getView().firstComments.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    //发表评论
    public void setPublished(String commentedId, String content) {
        // Values must stay in the same order as keys: commentedId first, then content. The "" +
        // concatenation turns a null commentedId into the text "null".
        String [] values = {""+//评论id
                        commentedId,
                //评论的内容
                        content,};
        final String[] keys = {"commentedId", "content"};
        // Uses the same endpoint and reply handler as setAffiliatedPublished.
        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "transfer/pubSellGoodsComment?")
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
     * 发表子评论
     */
    public void setAffiliatedPublished(String commentedId, String content) {
        // Sends exactly the same request as setPublished; what the comment replies to is set only
        // by the commentedId passed in.
        String [] values = {""+//评论id
                        commentedId,
                //评论的内容
                        content,};
        final String[] keys = {"commentedId", "content"};
        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "transfer/pubSellGoodsComment?")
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
     * The server message is shown whatever the code. On code 0, page 1 is reloaded in replace mode
     * so the new comment appears.
     */
    private void parsePubComments(String json) {

        ResponseBean responseBean = ResponseBean.objectFromData(json);
        int code = responseBean.getCode();
        ToastUtils.showShort(getView(), responseBean.getMessage());
        if (code == 0) {

            getComment(false, getView().goodsId, 1);

        }
    }

    //商品下架和上架
    public void shelvesOrOff() {
        String alert = "";
        // Reads the goods status, not the bean's sell status. 0 asks for confirmation to take the
        // goods off the shelf, 1 asks to put it back, and any other value shows no dialog.
        sellStatus = bean.getGoodsStatus();

        if (sellStatus == 0) {
            alert = "是否确认下架";

            new AlertDialog(getView()).builder()
                    .setTitle("提示")
                    .setMsg(alert)
                    .setPositiveButton("确认",  new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The goods id is read from `bean` when the button is clicked, not
                            // when the dialog is built.
                            EndGoods(bean.getGoodsId());
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .show();
        } else if (sellStatus == 1) {
            alert = "是否重新上架";

                    new AlertDialog(getView()).builder()
                    .setTitle("提示")
                    .setMsg(alert)
                    .setPositiveButton("确认",  new View.OnClickListener() {

                        @Override
                            public void onClick(View view) {
                                EndGoods(bean.getGoodsId());
                            }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .show();

        }

    }

    /**
     * Flips the status captured by shelvesOrOff: 1 sends "0", and 0 sends "1". Example:
     * goodsStatus 0 leads to status "1". Any other value keeps the default "1".
     */
    private void EndGoods(final String goodsId) {

        String status = "1";
        if (sellStatus == 1) {
            status = "0";
        }else if(sellStatus==0){
            status = "1";
        }
        final String[] keys = {"sellOrBuy", "goodsId", "status"};
        final String[] values = {"0", goodsId, status};

        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "transfer/setGoodsStatus?")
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

    /**
     * One server message for bad parameters is swapped for a fixed text saying sold goods cannot
     * be taken off the shelf. Any other message is shown as-is. Only code 0 closes the activity.
     */
    private void parseEndGoodsData(String json) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);

            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            if ("参数不合法".equals(message)) {

                ToastUtils.showShort(getView(), "已售商品不可下架");
            } else {
                ToastUtils.showShort(getView(), message);
            }
            if (code != 0) {
                return;
            } else {
                getView().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());

        }
    }

    //商品的在售与非在售
    private String SELLSTYLE;
    /**
     * Reason "0" prompts to mark the goods sold and stores "3"; reason "3" prompts to mark it for
     * sale again and stores "0". Any other reason still opens the dialog, with an empty action
     * text and SELLSTYLE left at its previous value.
     */
    public void SetSellPop(String reason) {
        String info = "";
        if (reason.equals("0")) {
            info = "标为已售";
            SELLSTYLE = "3";

        } else if (reason.equals("3")) {
            info ="标为待售";
            SELLSTYLE = "0";
        }

        new AlertDialog(getView()).builder()
                .setTitle("提示")
                .setMsg("是否" + info)
                .setPositiveButton("确认",  new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // SELLSTYLE is read at click time, so a later SetSellPop call before the
                        // click changes what is sent.
                        SetSell(SELLSTYLE);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    /**
     * 商品售卖出
     */
    private void SetSell(String sellStatus) {

        String[] keys = {"goodsId", "sellStatus"};
        // The goods id comes from the typed `data` set by parseData, so a code-0 detail reply must
        // have arrived first.
        String[] values = {data.getGoodsId() + "", sellStatus};

        NetUtils2
                .getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "transfer/setSellStatus?")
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

    /**
     * The server message is shown for the 500L duration passed to ToastUtil, whatever the code.
     * Code 0 closes the activity.
     */
    private void setGoodsOutSell(String json) {

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);

            int code = jsonObject.getInt("code");
            ToastUtil.showToast(getView(), jsonObject.getString("message"), 500L);

            if (code == 0) {
                getView().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());

        }
    }

    //商品的置顶功能
    public void settingTop() {
        // The goods id comes from `bean`, so parseOldData must have run on a reply that had data.
        String goodsId = bean.getGoodsId();
        final String[] keys = {"sellOrBuy", "goodsId"};
        final String[] values = {"0", goodsId};
        NetUtils2
                .getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "transfer/setRefreshTime?")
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

    /**
     * Any non-zero code shows a fixed text saying the goods was already pinned today, not the
     * server message. Code 0 shows the server message and closes the activity.
     */
    private void parseSettingTopData(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code != 0) {
                ToastUtils.showShort(getView(), "您今日已经置顶过该商品,今日不可再次置顶");
                return;
            } else {
                ToastUtils.showShort(getView(), jsonObject.getString("message"));
                getView().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());

        }
    }

    /*关注商品*/
    public void followGoods(int follow, String goodsId){
        // followSuccess runs only when the response code is 0.
        NetUtils2.getInstance()
                .setParams("goodsId",goodsId)
                .getHttp(getView(),"/user/followGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    // The request carries only the goodsId parameter.
                    @Override
                    public void onNetSuccess(String json) {
                        if (ResponseBean.objectFromData(json).getCode() == 0) {
                            getView().followSuccess();
                        }
                    }

                    @Override
                    public void onNetFailure(final Exception error) {
                    }
                });


    }
}
