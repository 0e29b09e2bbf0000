/*
 * Shows the user's system messages in a pull-to-refresh list that loads ten per page. Pull-down
 * reloads page 1, and pull-up asks for the next page. The shared page counter steps back when a
 * next-page load fails, comes back empty or gets an error code. Tapping a message first marks it
 * read on the server. Only after that succeeds does it open a screen chosen by the message type;
 * order messages need one more lookup to choose between buyer and seller order detail. A header
 * delete icon opens a confirmation dialog that asks the server to delete all of the user's
 * messages.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NoticeAdapter;
import com.ralreto.jh.bean.Notice;
import com.ralreto.jh.bean.OrderDetailsBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialogFour;

public class NoticeActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener {
    private String TAG ="NoticeActivity";
    private Context context =this;
    private PullToRefreshListView lv_notice;
    private NoticeAdapter noticeAdapter;
    /**
     * Page number of the last requested page. It starts at 1, is reset by pull-down, and is raised
     * before a pull-up request and lowered again if that page yields nothing.
     */
    private int page = 1;
    private boolean isAppend = false;
    private ArrayList<Notice> list;
    private ImageView detele;
    private AlertDialogFour alertDialogFour;
    private boolean flag;

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter is empty on resume, setRefreshing shows the refresh state so the first
        // page is fetched without a manual pull.
        if (noticeAdapter.getCount()==0){
            lv_notice.setRefreshing();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        initHead();
        initView();
    }

    private void initHead() {
        alertDialogFour = new AlertDialogFour(NoticeActivity.this);
        detele = (ImageView) findViewById(R.id.detele);
        detele.setVisibility(View.VISIBLE);
        detele.setImageResource(R.drawable.delete_icon);
        //返回
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("消息通知");
        detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
      alertDialogFour.builder().setTitle("删除系统通知")
              .setMsg("保留未读信息")
              .setPositiveButton("确定", new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    deleteAllMessageByUser();
                  }
              })
              .setNegativeButton("取消", new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                  }
              })
              .show();
            }
        });

    }

    private void deleteAllMessageByUser() {
        // Reads the dialog's flag at confirm time and sends it as deleteRead, "1" when the flag is
        // set and "0" otherwise.
        flag = alertDialogFour.isFlag();
        String str ="";
        if (flag){
            str="1";
        }else {
            str= "0";
        }
        String[] keys={"deleteRead"};
        String[] values = {str};
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPtrAutionList(lv_notice)
                .getHttp(context, "sys/deleteAllMessageByUser?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }


    private void initView() {
        // The adapter is created only if absent, so onResume's getCount check always has an
        // adapter to query once onCreate has run.
        if(noticeAdapter==null) {
            noticeAdapter = new NoticeAdapter(context);
        }
        //获取布局
        View headview = getLayoutInflater().inflate(R.layout.head_view, null);
        //实例化pull刷新
        lv_notice = (PullToRefreshListView) findViewById(R.id.lv_notice);
        //实例化listview
        ListView refreshableView = lv_notice.getRefreshableView();
        refreshableView.setAdapter(noticeAdapter);
        // BOTH enables pull-down (refresh from page 1) and pull-up (load the next page) on the
        // same list.
        lv_notice.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);

        lv_notice.setOnRefreshListener(this);
        //点击头部view
        refreshableView.addHeaderView(headview);
        refreshableView.setOnItemClickListener(this);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isAppend = false;
        getData(page,isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The counter is raised before the request. For example, from page 3 the request asks for
        // page 4, and any failure path below brings it back to 3.
        ++page;
        isAppend = true;
        getData(page,isAppend);
    }

    /**
     * 获取服务器数据（分页）
     */
    private void getData(int page,final boolean isAppend) {


        String messageType= "";
        String isRead="";
        String pageNow = page+"";
        // messageType and isRead go out empty, and every request asks for ten messages per page.
        String pageSize= "10";
        String[] keys = {"messageType", "isRead", "pageNow", "pageSize"};

        String[] values = {messageType, isRead,pageNow,pageSize};
        RequestParams params = UrlHelper.generateParams(keys, values);
        String url = UrlHelper.generateUrl("sys/getUserMessage?");
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPtrAutionList(lv_notice)
                .getHttp(NoticeActivity.this, "sys/getUserMessage?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                parseData(response,isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                // This undoes the earlier increment for a failed pull-up, so the next pull-up asks
                // for the same page again. A pull-down failure leaves page at 1.
                if (isAppend) {
                    NoticeActivity.this.page--;
                }
            }
        });

    }

    private void parseData(String response, boolean isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code==0){
                // A missing or null "data" leaves both the adapter and page unchanged, even on a
                // pull-up.
                if (!jsonObject.isNull("data")){
                    list =  new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (!data.isNull("dataList")){
                        JSONArray dataList = data.getJSONArray("dataList");
                        // An empty page clears the adapter on a pull-down; on a pull-up it steps
                        // the page back. Either way a short "no more" toast is shown.
                        if (dataList.length()==0){
                            if (isAppend==false){
                                noticeAdapter.updatelist(list);
                            }else {
                                page--;
                            }
                            ToastUtil.showToast(this, "没有更多数据", 500);
                        }else {
                            for (int i = 0; i <dataList.length() ; i++) {

                                // Each entry is copied field by field, and absent or null values
                                // default to "" for text and 0 for numbers, so a missing
                                // createTime becomes time 0.
                                Notice notice2 = new Notice();
                                JSONObject jsonObject1 = dataList.getJSONObject(i);
                                if (!jsonObject1.isNull("content")){
                                    notice2.setContent(jsonObject1.getString("content"));
                                }else {notice2.setContent("");}
                                if (!jsonObject1.isNull("createTime")){
                                    notice2.setTime(jsonObject1.getLong("createTime"));
                                }else {notice2.setTime(0);}
                                if (!jsonObject1.isNull("isRead")){
                                    notice2.setIsRead(jsonObject1.getInt("isRead"));
                                }else {notice2.setIsRead(0);}
                                if (!jsonObject1.isNull("messageType")){
                                    notice2.setMessageType(jsonObject1.getInt("messageType"));
                                }else {notice2.setMessageType(0);}
                                if (!jsonObject1.isNull("messageId")){
                                    notice2.setMessageId(jsonObject1.getString("messageId"));
                                }else {notice2.setMessageId("");}
                                if (!jsonObject1.isNull("entityId")){
                                    notice2.setEntityId(jsonObject1.getString("entityId"));
                                }else {notice2.setEntityId("");}

                                list.add(notice2);
                            }
                            // Pull-down results replace the adapter contents, while pull-up
                            // results are appended after what is already shown.
                            if (isAppend==false){
                                noticeAdapter.updatelist(list);
                            }else {
                                noticeAdapter.append(list);
                            }
                        }
                    }else {
                        // With no "dataList" key the freshly created empty list is used, so a
                        // pull-down clears the adapter and a pull-up appends nothing.
                        if (isAppend==false){
                            noticeAdapter.updatelist(list);
                        }else {
                            noticeAdapter.append(list);
                        }
                    }
                }
            }else {//提示服务器返回信息

                // A non-zero code also undoes a pull-up's increment before showing the server's
                // message.
                if (isAppend) {
                    page--;
                }
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are treated as header rows and ignored. Position 2 maps to adapter
        // item 0, and every later row is offset by two the same way.
        if (position < 2) {
            return;
        }
        SetMessage(noticeAdapter.getItem(position-2).getMessageId(),noticeAdapter.getItem(position-2).getMessageType(),noticeAdapter.getItem(position-2).getEntityId());
    }

    /**
     * The message is marked read first. Only after that request succeeds does parseData2 decide
     * where to navigate, using the type and entity id captured here.
     */
    private void SetMessage(String messageId, final int messageType, final String entityId) {
        String[] keys = {"messageIds"};
        String[] values = {messageId};
        RequestParams params = UrlHelper.generateParams(keys, values);
        String url = UrlHelper.generateUrl("sys/setUserMessageRead?");
        Logger.e(TAG,"params:"+params);
        Logger.e(TAG,"url:"+url);
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(NoticeActivity.this, "sys/setUserMessageRead?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                parseData2(response,messageType,entityId);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }
    private void parseData2(String response,int messageType,String entityId) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if (code==0){
                // Routing by messageType: 0 looks up the order, 1 opens an appraisal page with
                // "identifyId", and 2 opens a course page with "courseId". Type 3 stops here, 4
                // opens a find-goods page with type "1", and 5 opens a goods page with type "0".
                // Any other type does nothing.
                if (messageType==0){//我的买卖单详情
                    getOrderDetails(entityId);
                }else if (messageType==1){//鉴定评估详情列表
                    Intent intent =new Intent();
                    intent.setClass(context,DetailsAssementForWebActivity.class);
                    // NEW_TASK|CLEAR_TOP means that if the target activity already exists in the
                    // task, the activities above it are removed and it is brought back.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("identifyId", entityId);
                    context.startActivity(intent);
                }else if(messageType==2){//课堂详情列表 把课堂给的id传过去
                    Intent intent =new Intent();
                    intent.setClass(context,InstituteDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("courseId", entityId);
                    context.startActivity(intent);
                }else if(messageType==3){
                    return;
                }else if (messageType==4){//新找货
                    //把id传过去
                    Intent intent = new Intent(this,DetailsFindGoods2Activity.class);
                    intent.putExtra("findGoodsId",entityId);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }else if (messageType==5){//新商品
                    // 把id传过去
                    Intent intent =new Intent(this,DetailsGoodsNewWebActivity.class);
                    intent.putExtra("goodsId", entityId);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
            }else {//提示服务器返回信息
                // Any non-zero code shows the server's message and skips navigation.
                ToastUtil.showToast(this, jsonObject.getString("message"), 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }

    }

    /**
     * Order messages need one more request, because the detail screen depends on whether the
     * current user is the buyer.
     */
    private void getOrderDetails(final String entityId) {
        NetUtils2.getInstance().setParams("orderId",entityId)
                .getHttp(NoticeActivity.this, "pay/getOrderDetail?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                parseOrderDetails(response,entityId);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    private void parseOrderDetails(String response, String entityId) {
        OrderDetailsBean sellDetailsBena = OrderDetailsBean.objectFromData(response);
        int  code =sellDetailsBena.getCode();
        if (code==0){
            OrderDetailsBean.DataBean data = sellDetailsBena.getData();
            if (data!=null){
                String buyerId = data.getBuyerId();
                PreferenUtil preferenUtil = new PreferenUtil(this);
                String uId = preferenUtil.getUId();
                // A stored user id equal to the order's buyerId opens the buyer view with that id.
                // Otherwise the seller view opens with an empty buyerId.
                if (uId.equals(buyerId)){
                    Intent intent =new Intent(this,DetailsOrderActivity.class);
                    intent.putExtra("orderId", entityId);
                    intent.putExtra("buyerId",buyerId);
                    startActivity(intent);
                }else {
                    Intent intent =new Intent();
                    intent.setClass(context,DetailsSellOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("orderId", entityId);
                    intent.putExtra("buyerId", "");
                    context.startActivity(intent);
                }
            }
        }
    }
}
