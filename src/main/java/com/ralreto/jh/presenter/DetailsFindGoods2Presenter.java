/*
 * Loads a goods item's comments ten per page through NetUtils2, turns each JSON entry into a
 * CommentsPawn with its nested replies, and either replaces or appends the rows in a
 * CommentGoodAdapter. A response code of -997 refreshes the cookie and retries, and other nonzero
 * codes only show the server message. Publishing a top-level comment or a reply posts to one
 * endpoint and, on code 0, reloads page 1 in replace mode. The empty-state view is stored only by
 * getComment, so publishing relies on an earlier getComment call having supplied it.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.adapter.CommentGoodAdapter;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsFindGoods2Presenter extends Presenter<DetailsFindGoods2Activity> {

    private static final String TAG = "DetailsFindGoods2Presenter";
    private DetailsFindGoods2Activity activity;
    private String orderId;
    /**
     * Rebuilt from scratch for every parsed response, so it holds only the most recent page rather
     * than everything the adapter shows.
     */
    ArrayList<CommentsPawn> list;
    /**
     * Overwritten on each getComment call and reused by parseComment and by the reload after
     * publishing.
     */
    private RelativeLayout first_comments;

    @Override
    protected void onCreateView(@NonNull DetailsFindGoods2Activity view) {
        super.onCreateView(view);
        activity = getView();
    }

    /**
     * 拍品
     * 查询拍品下评论
     */
    public void getComment(final Boolean appen, final String GOODID, final int page, final CommentGoodAdapter adapter, RelativeLayout first_comments){
        // The page number is sent as text, and sellOrBuy is fixed at 1 with a page size of 10, so
        // page 3 requests comments 21 to 30.
        String nowpage=page+"";
        String[] keys = {"sellOrBuy", "goodsId","pageNow", "pageSize"};
        String[] values = {"1", GOODID,nowpage, "10"};
        this.first_comments=first_comments;
        // Network failures are ignored, so the adapter and the empty-state view keep whatever they
        // showed before.
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(getView(),"transfer/getGoodsComments?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                parseComment(s,appen, GOODID ,adapter);
            }
            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }
    /**
     * 解析拍品评论
     * @param data
     */
    private void  parseComment(String data,Boolean appen, String GOODID,final CommentGoodAdapter adapter){
        try {
            JSONObject jsobject=new JSONObject(data);
            int code=jsobject.getInt("code");
            // The retry drops the caller's paging and always reloads page 1 in replace mode; for
            // example, a page 3 append that gets -997 becomes a replacing load of page 1.
            if (code==-997) {
                CookieUtils.RefreshCookie(getView());
                getComment(false,GOODID,1,adapter,first_comments);
                return;
            }
            // Any other nonzero code shows the server message and stops here, before the adapter
            // or the empty-state view is touched.
            if (code != 0) {
                ToastUtils.showShort(getView(), jsobject.getString("message"));
                return;
            }
            JSONObject data1=jsobject.getJSONObject("data");
            list=new ArrayList<>();
            if (!data1.isNull("dataList")) {
                // An empty array leaves the adapter unchanged and the list empty, so the
                // empty-state view is shown below unless this page is appended.
                if (data1.getJSONArray("dataList").length()!=0) {
                    JSONArray dataList = data1.getJSONArray("dataList");
                    for (int i = 0; i < dataList.length(); i++) {
                        CommentsPawn mComments = new CommentsPawn();
                        JSONObject yy = dataList.getJSONObject(i);
                        // Each scalar field falls back to false, 0 or an empty string when it is
                        // missing or null, so the adapter never receives null for these fields.
                        if (!yy.isNull("isPraised")) {
                            mComments.setPraised(yy.getBoolean("isPraised"));
                        } else {
                            mComments.setPraised(false);
                        }
                        if (!yy.isNull("praiseNum")) {
                            mComments.setPraiseNum(yy.getInt("praiseNum"));
                        } else {
                            mComments.setPraiseNum(0);
                        }
                        if (!yy.isNull("userName")) {
                            mComments.setUserName(yy.getString("userName"));
                        } else {
                            mComments.setUserName("");
                        }
                        if (!yy.isNull("comment_id")) {
                            mComments.setComment_id(yy.getString("comment_id"));
                        } else {
                            mComments.setComment_id("");
                        }
                        if (!yy.isNull("userId")) {
                            mComments.setUserId(yy.getString("userId"));
                        } else {
                            mComments.setUserId("");
                        }
                        if (!yy.isNull("content")) {
                            mComments.setContent(yy.getString("content"));
                        } else {
                            mComments.setContent("");
                        }
                        if (!yy.isNull("commentedId")) {
                            mComments.setCommentedId(yy.getString("commentedId"));
                        } else {
                            mComments.setCommentedId("");
                        }
                        if (!yy.isNull("commentNum")) {
                            mComments.setCommentNum(yy.getInt("commentNum"));
                        } else {
                            mComments.setCommentNum(0);
                        }
                        if (!yy.isNull("createTime")) {
                            mComments.setCreateTime(yy.getLong("createTime"));
                        } else {
                            mComments.setCreateTime(0);
                        }
                        if (!yy.isNull("commentType")) {
                            mComments.setCommentType(yy.getInt("commentType"));
                        } else {
                            mComments.setCommentType(0);
                        }
                        if (!yy.isNull("commentId")) {
                            mComments.setCommentId(yy.getString("commentId"));
                        } else {
                            mComments.setCommentId("");
                        }

                        // Only the avatar's oriUrl is read, and a null avatar leaves the field
                        // unset instead of defaulting it.
                        if (!yy.isNull("avatar")) {
                            JSONObject avatar = yy.getJSONObject("avatar");
                            mComments.setAvatar(avatar.getString("oriUrl"));
                        }
                        // innerComments must be present, because getJSONArray throws when it is
                        // missing; the catch below then drops the whole page, since the adapter is
                        // updated only after the loop finishes.
                        JSONArray subconnects = yy.getJSONArray("innerComments");
                        ArrayList<String> childnickname = new ArrayList<>();
                        ArrayList<String> childcontent = new ArrayList<>();
                        ArrayList<String> childcuserId = new ArrayList<>();
                        ArrayList<Long> childCreateTime = new ArrayList<>();
                        // Both branches leave the four reply lists set, and the loop adds to them
                        // in step, so index i in each list describes the same reply.
                        if (subconnects.length() == 0) {
                            mComments.setChildcontent(childcontent);
                            mComments.setChildnickname(childnickname);
                            mComments.setChilduserId(childcuserId);
                            mComments.setChildCreateTime((childCreateTime));
                        } else {
                            for (int subcon = 0; subcon < subconnects.length(); subcon++) {
                                JSONObject ii = subconnects.getJSONObject(subcon);
                                childnickname.add(ii.getString("nickName"));
                                childcuserId.add(ii.getString("userId"));
                                childcontent.add(ii.getString("content"));
                                childCreateTime.add(ii.getLong("createTime"));
                                mComments.setChildcontent(childcontent);
                                mComments.setChildnickname(childnickname);
                                mComments.setChilduserId(childcuserId);
                                mComments.setChildCreateTime((childCreateTime));
                            }
                        }
                        list.add(mComments);
                    }
                    // Replace mode swaps in this page, as for page 1 or a reload, while append
                    // mode adds it after the existing rows for paging.
                    if (!appen){
                        adapter.updatelist(list);
                    }else {
                        adapter.append(list);
                    }
                }
                // The empty-state view is shown only when a replacing load returns no comments;
                // an empty appended page keeps the earlier rows visible.
                if(list.size()==0 && !appen){
                    first_comments.setVisibility(View.VISIBLE);
                } else {
                    first_comments.setVisibility(View.GONE);
                }
            }else{
                // A missing or null dataList shows the empty-state view even in append mode,
                // unlike the empty-array case handled above.
                first_comments.setVisibility(View.VISIBLE);
            }
        }catch (JSONException e){
            // A malformed response is only logged, leaving the UI as it was with no toast.
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }
    }

    /**
     * 发布评论
     * @param adapter
     * @param findGoodsId
     * @param content
     */
    public void setPublished(final String findGoodsId, final String content, final CommentGoodAdapter adapter){
        // A top-level comment uses the goods id as the commented target, and the same id is later
        // used to reload the list.
        String[] keys = {"commentedId","content"};
        String[] values = {findGoodsId+"", content};
        new NetUtils2().setKeys(keys).setValues(values).getHttp(getView(),"transfer/pubBuyGoodsComment?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                parsePubComments(s,findGoodsId,adapter);
            }
            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * For replies, commentedId is the parent comment while findGoodsId serves only to reload the
     * goods' comments after a successful post.
     */
    public void setAffiliatedPublished(final String commentedId, final String content, final String findGoodsId, final CommentGoodAdapter adapter){
        String[] keys = {"commentedId","content"};
        String[] values = {commentedId+"",content};
        NetUtils2 net=new NetUtils2().setKeys(keys).setValues(values);
        net.getHttp(getView(),"transfer/pubBuyGoodsComment?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                parsePubComments(s, findGoodsId, adapter);
            }
            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * 解析公开发布评论
     * @param data
     */
    private void parseAffiliatedPubComments(String data, String findGoodsId){
        ResponseBean pubsuccessData = ResponseBean.objectFromData(data);
        ToastUtils.showShort(getView(),pubsuccessData.getMessage());
        pubsuccessData.getCode();
    }

    /**
     * 解析公开发布评论
     * @param data
     */
    private void parsePubComments(String data, String findGoodsId,CommentGoodAdapter adapter){
        // The server message is shown whatever the outcome, and only code 0 triggers the replacing
        // reload of page 1, which reuses the empty-state view stored by the last getComment call.
        ResponseBean pubsuccessData = ResponseBean.objectFromData(data);
        ToastUtils.showShort(getView(), pubsuccessData.getMessage());
        if (pubsuccessData.getCode() == 0) {
            getComment(false,findGoodsId,1,adapter,first_comments);
        }
    }
}
