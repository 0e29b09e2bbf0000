/*
 * Loads and shows the comments on a news item and posts new comments for it. Each page of comments
 * is fetched by getComment, turned into CommentsPawn beans by parseComment, and either replaces
 * the contents of the view's adapter or is appended to them. Both posting methods send the same
 * request. After a successful post, the first page is reloaded for the view's GOODID, which
 * replaces the displayed comments. Network failures are ignored throughout.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;
import android.view.View;

import com.ralreto.jh.activity.NewsWebViewActivity;
import com.ralreto.jh.bean.CommentsPawn;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebViewPresenter extends Presenter<NewsWebViewActivity> {

    private static final String TAG = "BidHelpPresenter";
    /**
     * Set in onCreateView to the attached view.
     */
    private NewsWebViewActivity activity;
    private String orderId;
    ArrayList<CommentsPawn> list;


    @Override
    protected void onCreateView(@NonNull NewsWebViewActivity view) {
        super.onCreateView(view);
        this.activity = getView();
    }

    /**
     * 获取评论列表
     */
    public void getComment(final Boolean isAppend, final String newId, int pageNow) {

        String[] keys = new String[]{"newsId", "pageNow"};
        // The news id and the page number are both sent as strings.
        String[] values = new String[]{newId + "", pageNow + ""};

        new NetUtils2().setKeys(keys)
                .setValues(values).getHttp(this.getView(), "news/getNewsComments?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(final String json) {

                parseComment(json, isAppend, newId);
            }

            @Override
            public void onNetFailure(final Exception e) {

            }
        });
    }

    /**
     * Parses one page of news comments into CommentsPawn beans. The expired-session code refreshes
     * the cookie and reloads page 1; any other non-zero code returns without touching the view.
     * A missing "data" object or a required field of the wrong type throws
     * JSONException, which is logged, and the view keeps its current state.
     */
    private void parseComment(final String json, Boolean isAppend, String newId) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            if (code == -997) {
                CookieUtils.RefreshCookie(getView());
                getComment( false, newId,1);
                return;
            }
            if (code != 0) {
                return;
            }
            JSONObject data = object.getJSONObject("data");
            // The field is replaced on every parse, so it holds only the latest page. In append
            // mode the adapter receives just that page, not the accumulated comments.
            list = new ArrayList<>();
            // When dataList is null, the comment count, the adapter and the empty-comment
            // placeholder are all left untouched.
            if (!data.isNull("dataList")) {
                int length = data.getJSONArray("dataList").length();
                // The count passed to the view is the number of entries on this page, not the
                // total across pages.
                getView().displayCommentNum(length);
                if (length != 0) {
                    JSONArray dataList = data.getJSONArray("dataList");
                    for (int i = 0; i < dataList.length(); i++) {
                        CommentsPawn bean = new CommentsPawn();
                        JSONObject object1 = dataList.getJSONObject(i);

                        // Each optional top-level field falls back to a default when it is absent
                        // or null: false for the praised flag, 0 for the numbers and the time, and
                        // an empty string for the text fields.
                        if (!object1.isNull("isPraised")) {
                            boolean priased = object1.getBoolean("isPraised");

                            bean.setPraised(priased);
                        } else {
                            bean.setPraised(false);
                        }
                        if (!object1.isNull("praiseNum")) {
                            int praiseNum = object1.getInt("praiseNum");
                            bean.setPraiseNum(praiseNum);
                        } else {
                            bean.setPraiseNum(0);
                        }

                        if (!object1.isNull("userName")) {
                            String userName = object1.getString("userName");
                            bean.setUserName(userName);
                        } else
                            bean.setUserName("");

                        // Both comment_id and commentId are read, into separate fields of the
                        // bean.
                        if (!object1.isNull("comment_id")) {
                            String comment_id = object1.getString("comment_id");
                            bean.setComment_id(comment_id);
                        } else bean.setComment_id("");


                        if (!object1.isNull("userId")) {
                            String userId = object1.getString("userId");
                            bean.setUserId(userId);
                        } else bean.setUserId("");

                        if (!object1.isNull("content")) {
                            String content = object1.getString("content");
                            bean.setContent(content);
                        } else bean.setContent("");

                        if (!object1.isNull("commentedId")) {
                            String commentedId = object1.getString("commentedId");
                            bean.setCommentedId(commentedId);
                        } else bean.setCommentedId("");


                        if (!object1.isNull("commentNum")) {
                            int commentNum = object1.getInt("commentNum");
                            bean.setCommentNum(commentNum);
                        } else bean.setCommentNum(0);
                        if (!object1.isNull("createTime")) {
                            long createtime = object1.getLong("createTime");
                            bean.setCreateTime(createtime);
                        } else bean.setCreateTime(0L);

                        if (!object1.isNull("commentType")) {
                            int commenttype = object1.getInt("commentType");
                            bean.setCommentType(commenttype);
                        } else bean.setCommentType(0);


                        if (!object1.isNull("commentId")) {
                            String comment_id = object1.getString("commentId");
                            bean.setCommentId(comment_id);
                        } else bean.setCommentId("");

                        // The avatar is set only when present. When it is present it must contain
                        // oriUrl, otherwise the whole page fails to parse.
                        if (!object1.isNull("avatar")) {
                            String avatar = object1.getJSONObject("avatar").getString("oriUrl");
                            bean.setAvatar(avatar);
                        }

                        // innerComments is required on every entry. Each inner comment must also
                        // have nickName, userId, content and createTime. If any of these is
                        // missing, a JSONException stops the parse of this page.
                        JSONArray innerComments = object1.getJSONArray("innerComments");
                        ArrayList<String> innernicknamelist = new ArrayList<>();
                        ArrayList<String> innercontentlist = new ArrayList<>();
                        ArrayList<String> inneruseridlist = new ArrayList<>();
                        ArrayList<Long> innercreateTimeList = new ArrayList<>();
                        // An empty inner-comment array still sets empty lists, so the bean never
                        // carries null child lists after this step.
                        if (innerComments.length() == 0) {
                            bean.setChildcontent(innercontentlist);
                            bean.setChildnickname(innernicknamelist);
                            bean.setChilduserId(inneruseridlist);
                            bean.setChildCreateTime(innercreateTimeList);

                        } else {
                            for (int j = 0; j < innerComments.length(); j++) {
                                JSONObject childobject = innerComments.getJSONObject(j);
                                String innernickName = childobject.getString("nickName");
                                innernicknamelist.add(innernickName);
                                String innerUserID = childobject.getString("userId");
                                inneruseridlist.add(innerUserID);
                                String inntercontent = childobject.getString("content");
                                innercontentlist.add(inntercontent);
                                long innercreatetime = childobject.getLong("createTime");
                                innercreateTimeList.add(innercreatetime);


                                // These setters run on every pass with the same list objects, so
                                // after the loop the bean holds the complete lists either way.
                                bean.setChildcontent(innercontentlist);
                                bean.setChildnickname(innernicknamelist);
                                bean.setChilduserId(inneruseridlist);
                                bean.setChildCreateTime(innercreateTimeList);
                            }
                        }
                        list.add(bean);

                    }


                    // The adapter is updated only when this page has entries. An empty page leaves
                    // the adapter as it was.
                    if (!isAppend)
                        getView().adapter.updatelist(list);
                    else
                        getView().adapter.append(list);

                }
                // The placeholder appears when this page is empty. In append mode that can happen
                // even though earlier pages are already shown.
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

    /**
     * 发表评论
     */
    public void setPublished(String commentedId, String content) {


        // Sends a top-level comment. commentedId identifies the item being commented on.
        String[] keys = {"commentedId", "content"};
        String[] values = {commentedId + "", content};

        NetUtils2 netUtils2 = new NetUtils2().setKeys(keys)
                .setValues(values);
        netUtils2.getHttp(getView(), "news/pubNewsComment?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(final String json) {

                parsePubComments(json);
            }

            @Override
            public void onNetFailure(final Exception e) {

            }
        });
    }

    /**
     * 发二级评论 评论的评论
     */
    public void setAffiliatedPublished(String commentedId, String content) {

        // Sends the same request as setPublished. A reply comment differs only in the commentedId
        // that the caller passes.
        String[] keys = {"commentedId", "content"};
        String[] values = {commentedId + "", content};

        NetUtils2 netUtils2 = new NetUtils2().setKeys(keys)
                .setValues(values);
        netUtils2.getHttp(getView(), "news/pubNewsComment?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(final String json) {

                parsePubComments(json);
            }

            @Override
            public void onNetFailure(final Exception e) {

            }
        });
    }

    /**
     * A successful post reloads page 1 in replace mode for the view's GOODID, so the new comment
     * appears. Any non-zero code is ignored.
     */
    private void parsePubComments(String json) {

        ResponseBean bean = ResponseBean.objectFromData(json);
        if (bean.getCode() == 0) {
            getComment( false,getView().GOODID,1);
        }
    }

}
