/*
 * Shows a paged feed of circle posts in a pull-to-refresh list whose header holds the user's
 * avatar and name from PreferenUtil. onCreate sets up the title bar and the list, then loads page
 * 1. Pulling down resets to page 1 and replaces the adapter contents, and pulling up moves to the
 * next page and appends. getData sends pageNow and a fixed pageSize of 10 through the NetUtils
 * object from getInstance, and its success callback passes the raw body to parseData. parseData
 * builds Pawn objects and a flat list of every post image, then hands both to the adapter.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.PawnAdapter;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.Pawn;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.widget.RoundImageView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**拍功圈页面*/
public class PawnCircleActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
    private PullToRefreshListView lv_pawn;
    private ArrayList<Pawn> list;
    private PawnAdapter adapter;
    /**
     * The activity itself, used as the Context for the adapter, the preferences helper and the
     * cookie refresh.
     */
    private Context context = this;
    /**
     * Page last requested. It starts at 1, is reset to 1 by pull-down and by the -997 retry, and
     * is incremented by pull-up.
     */
    private int page = 1;
    /**
     * Records the direction of the last refresh only; getData and parseData take their own copy as
     * a parameter.
     */
    private boolean isAppend = false;
    private ImageView return_pawn, release_pawn;
    private TextView title_pawn;
    private RoundImageView head_pawn;
    private TextView nickname_pawn;
    private PreferenUtil utils;
    /**
     * Created in initView. parseData starts a new one for a response that replaces the adapter
     * contents and otherwise only adds to it; the whole list goes to the adapter on both replace
     * and append.
     */
    private ArrayList<ImageBean> image_list;
    private String TAG = "PawnCircleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pawn_circle);
        initHead();
        initView();
    }

    private void initHead() {
        return_pawn = (ImageView) findViewById(R.id.return_pawn);
        release_pawn = (ImageView) findViewById(R.id.release_pawn);
        //返回按钮监听
        return_pawn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //发布按钮监听
        release_pawn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PawnCircleActivity.this, ReleasePawnActivity.class);
                startActivity(intent);
            }
        });

        //标题
        title_pawn = (TextView) findViewById(R.id.title_pawn);
        title_pawn.setText("朋友圈");
    }

    private void initView() {

        // Created once; later responses change its contents through updatelist or append and never
        // swap the adapter.
        if(adapter == null){
            adapter = new PawnAdapter(context);
        }
        utils = new PreferenUtil(context);
        image_list = new ArrayList<>();
        lv_pawn = (PullToRefreshListView) findViewById(R.id.lv_pawn);
        View headView = getLayoutInflater().inflate(R.layout.head_pawn, null);
        head_pawn = (RoundImageView) headView.findViewById(R.id.head_pawn);
        nickname_pawn = (TextView) headView.findViewById(R.id.nickname_pawn);
        // The header is added before setAdapter, an order ListView required on releases before API
        // 19.
        lv_pawn.getRefreshableView().addHeaderView(headView);
        lv_pawn.getRefreshableView().setAdapter(adapter);
        //设置两端刷新
        lv_pawn.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pawn.getRefreshableView().setSelection(0);
        lv_pawn.setOnRefreshListener(this);

        // Avatar and nickname come from stored preferences rather than from the feed response, and
        // are set only once here.
        ImageLoaderUtil.getInstance().displayUserHeadPic(utils.getUserImage(), head_pawn);
        head_pawn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PawnCircleActivity.this, MyPawnActivity.class);
                startActivity(intent);
            }
        });
        nickname_pawn.setText(utils.getUserName());

        // First load: page 1 with isAppend false, so the response replaces the (empty) adapter
        // contents.
        getData(page, isAppend);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, after three pull-ups page is 4; pulling down sets it back to 1 and the
        // reply replaces everything shown.
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request, so going from page 1 sends pageNow=2.
        page++;
        isAppend = true;
        getData(page, isAppend);
    }

    /**
     * The parameters shadow the fields, and the callback captures this call's isAppend, so a later
     * refresh changing the field does not alter how a response already in flight is applied.
     */
    private void getData(final int page, final boolean isAppend) {
        // Keys and values are matched by index: pageNow gets the page as text and pageSize is
        // fixed at 10.
        String pageNo = page+"";
        String pageSize = "10";
        String[] keys = {"pageNow","pageSize"};
        String[] values = {pageNo,pageSize};
        NetUtils n = NetUtils.getInstance();
        n.setPtrAutionList(lv_pawn);
        n.setKeys(keys);
        n.setValues(values);
        n.setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
            @Override
            public void onNetSuccess(ResponseInfo<String> stringResponseInfo) {
                Log.e(TAG, "NetSuccess: "+stringResponseInfo.result);
                String results = stringResponseInfo.result;
                parseData(results, isAppend);
            }
        });
        // Starts the request; the result is delivered to the listener set just above.
        n.getHttp(this, "circle/getFriendCircle?");
    }

    /**
     * Code 0 means success. -997 refreshes the cookie, resets the page and requests page 1 again,
     * and this response is not parsed. Any other code shows the server message and
     * stops.
     */
    private void parseData(String results, boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(results);
            int code = jsonObject.getInt("code");
            if(code != 0){
                if(code == -997){
                    CookieUtils.RefreshCookie(context);
                    page = 1;
                    // Retries as page 1 with isAppend false, so the retried reply replaces the
                    // list even when the failed request was a pull-up.
                    getData(1, false);
                    return;
                }else{
                    String message = jsonObject.getString("message");
                    // The server message is shown for 500 ms and the adapter is left as it was.
                    ToastUtil.showToast(this, message, 500L);
                    return;
                }
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("dataList");
            // Holds only this response's posts; on append the adapter adds them after the existing
            // ones.
            list = new ArrayList<>();
            if(!isAppend){
                image_list = new ArrayList<>();
            }
            for(int i = 0 ; i < jsonArray.length() ; i++){
                Pawn pawn = new Pawn();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                if(!jsonObject1.isNull("commentNum")){//评论数
                    int commentNum = jsonObject1.getInt("commentNum");
                    pawn.setCommentNum(commentNum);
                }
                if(!jsonObject1.isNull("isPraised")){//是否点赞
                    boolean isPraised = jsonObject1.getBoolean("isPraised");
                    pawn.setIsPraised(isPraised);
                }
                // createTime, nickName, is_del, circleId and userId are read without an isNull
                // check, so if one is missing a JSONException is thrown and caught below, and no
                // post from this response reaches the adapter.
                long createTime = jsonObject1.getLong("createTime");//创建时间
                pawn.setCreateTime(createTime);
                String nickName = jsonObject1.getString("nickName");//昵称
                pawn.setNickName(nickName);
                boolean is_del = jsonObject1.getBoolean("is_del");//是否删除
                pawn.setIs_del(is_del);
                if(!jsonObject1.isNull("praiseNum")){//点赞数目
                    int praiseNum = jsonObject1.getInt("praiseNum");
                    pawn.setPraiseNum(praiseNum);
                }
                String circleId = jsonObject1.getString("circleId");//拍功圈编号
                pawn.setCircleId(circleId);
                String userId = jsonObject1.getString("userId");//用户id
                pawn.setUserId(userId);
                if(!jsonObject1.isNull("content")){//拍功圈内容
                    String content = jsonObject1.getString("content");
                    pawn.setContent(content);
                }
                if(!jsonObject1.isNull("avatar")){//用户头像
                    JSONObject avatarJson = jsonObject1.getJSONObject("avatar");
                    // Only the oriUrl of the avatar object is kept.
                    String avatar = avatarJson.getString("oriUrl");
                    pawn.setAvatar(avatar);
                }
                if(!jsonObject1.isNull("imgs")){//拍功圈图片
                    JSONArray imgs = jsonObject1.getJSONArray("imgs");
                    ArrayList<String> img = new ArrayList<>();
                    for(int j = 0 ; j < imgs.length() ; j++){
                        ImageBean imageBean = new ImageBean();
                        // Each URL goes both into this post's own list and into the flat
                        // image_list. For example, two posts with 3 and 2 images add 5 entries to
                        // image_list.
                        String img0 = imgs.getJSONObject(j).getString("oriUrl");
                        imageBean.setImageUrl(img0);
                        img.add(img0);
                        image_list.add(imageBean);
                    }
                    pawn.setImgs(img);
                }
                if(!jsonObject1.isNull("attachType")){//拍功圈拍品类型
                    int attachType = jsonObject1.getInt("attachType");
                    pawn.setAttachType(attachType);
                }
                if(!jsonObject1.isNull("attachContent")){//拍功圈拍品
                    JSONObject attachContent = jsonObject1.getJSONObject("attachContent");
                    if(!attachContent.isNull("imgs")){//产品图片
                        JSONArray imgs1 = attachContent.getJSONArray("imgs");
                        if(imgs1.length()!=0){
                            // Only the first attached image is kept, and an empty array leaves it
                            // unset.
                            pawn.setAttachContent_imgs(imgs1.getJSONObject(0).getString("oriUrl"));
                        }
                    }
                    if(!attachContent.isNull("createTime")){//拍功圈 创建时间
                        long createTime1 = attachContent.getLong("createTime");
                        pawn.setAttachContent_createTime(createTime1);
                    }
                    if(!attachContent.isNull("title")){//拍功圈 标题
                        String s = attachContent.getString("title");
                        pawn.setAttachContent_title(s);
                    }
                    // Builds the category text from the most specific field present. With typeName
                    // it is category/brand/type, and categoryName and brandName must then exist.
                    // Without typeName but with brandName it is category/brand. Otherwise it is
                    // the category alone. For example, categoryName A and brandName B give "A/B".
                    if(!attachContent.isNull("typeName")){//拍功圈 分类名称
                        pawn.setAttachContent_content(attachContent.getString("categoryName")+"/"+attachContent.getString("brandName")+"/"+attachContent.getString("typeName"));
                    }else if(!attachContent.isNull("brandName")){
                        pawn.setAttachContent_content(attachContent.getString("categoryName")+"/"+attachContent.getString("brandName"));
                    }else if(!attachContent.isNull("categoryName")){
                        pawn.setAttachContent_content(attachContent.getString("categoryName"));
                    }
                    if(!attachContent.isNull("goodsId")){//拍功圈 产品id
                        pawn.setAttachContent_goodid(attachContent.getString("goodsId"));
                    }
                    if(!attachContent.isNull("isParts")){//拍功圈 是否部件
                        pawn.setAttachContent_isParts(attachContent.getInt("isParts"));
                    }
                    if(!attachContent.isNull("price")){//拍功圈 估价
                        // Price is kept as text, not parsed as a number.
                        pawn.setAttachContent_price(attachContent.getString("price"));
                    }
                }
                list.add(pawn);
            }
            // A replace passes the freshly started image_list; an append passes the image list
            // grown by this page.
            if(!isAppend){
                adapter.updatelist(list, image_list);
            }else{
                adapter.append(list, image_list);
            }
        } catch (JSONException e) {
            // A parse failure is only logged; the adapter keeps its previous contents.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

}
