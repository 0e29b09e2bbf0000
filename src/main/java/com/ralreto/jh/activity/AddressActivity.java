/*
 * Builds the checkout screen for one goods item passed in the launching intent, then creates the
 * order when the user commits. initView binds the views and starts two requests: the buyer's
 * receiver address list and the goods owner's profile. Each response goes to its own parse method,
 * which fills views on the screen. parseData shows the default address and stores its id in
 * receiverAddrId, which CommitOrder later sends. A successful createOrder reply opens
 * DetailsOrderActivity with the new order id. The list is fetched again in onResume, so addresses
 * added or edited in the other screens appear on return.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Address;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.RoundImageView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressActivity extends BaseActivity1 {
    private TextView nickname_address,phone_address;
    private RelativeLayout rl_address;
    private String TAG = "AddressActivity";
    private Context context = this;
    /**
     * Goods being bought, read once in onCreate. The price, goods id, owner id, title, category
     * names and images used below all come from it.
     */
    private GoodsBean GOOD;
    private RoundImageView head_address;
    private TextView other_nickname_address,content_address,time_address,title_address,describe_address,price_address;
    private ImageView goods_address;
   /**
    * Id of the default receiver address found by parseData. It is reset to empty at the start of
    * each successful parse and stays empty when no entry is marked default.
    */
   private String receiverAddrId="";
    private Button add_address,add_other_address,commit_buy;
    private EditText leave_message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Requires the intent to carry extras with a Serializable GoodsBean under "good". Without
        // extras, getExtras() returns null and this line throws.
        GOOD = (GoodsBean) getIntent().getExtras().getSerializable("good");
        initHead();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the call in initView, this means the address list is requested twice when
        // the screen first opens.
        GetAddressData();
    }

    private void initHead() {
        ImageView on_finish = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        on_finish.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView  tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("调货");
    }
    private void initView() {
        nickname_address=(TextView) findViewById(R.id.nickname_address);
        phone_address=(TextView) findViewById(R.id.phone_address);
        rl_address=(RelativeLayout) findViewById(R.id.rl_address);
        add_address=(Button) findViewById(R.id.add_address);
        add_other_address=(Button) findViewById(R.id.add_other_address);
        head_address=(RoundImageView) findViewById(R.id.head_address);
        commit_buy=(Button) findViewById(R.id.commit_buy);
        //商品信息
        other_nickname_address=(TextView) findViewById(R.id.other_nickname_address);
        content_address=(TextView) findViewById(R.id.content_address);
        time_address=(TextView) findViewById(R.id.time_address);
        goods_address=(ImageView) findViewById(R.id.goods_address);
        title_address=(TextView) findViewById(R.id.title_address);
        describe_address=(TextView) findViewById(R.id.describe_address);
        price_address=(TextView) findViewById(R.id.price_address);
        leave_message=(EditText) findViewById(R.id.leave_message);
        // The address request and the user-info request are started independently, and their
        // replies may arrive in either order.
        GetAddressData();
        getUserInfo();
        add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddressActivity.this,EditAddressActivity.class);
                startActivity(intent);
            }
        });
        add_other_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddressActivity.this,AddAddressActivity.class);
                startActivity(intent);
            }
        });
        commit_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nickname_address is filled only when parseData meets a default entry, so this
                // check also means receiverAddrId was set in the same pass.
                if(TextUtils.isEmpty(nickname_address.getText().toString())){
                    ToastUtils.showShort(context,"请先填写您的收货地址");
                }else{
                    CommitOrder();//提交订单
                }
            }
        });
    }
    //提交订单
    private void CommitOrder() {
        String buyerMsg = leave_message.getText().toString();//留言
        if(TextUtils.isEmpty(buyerMsg)){
            buyerMsg="";
        }
        // One unit, so the total is the price, sent as a string, e.g. 99 as "99".
        int total =GOOD.getPrice()*1;//订单总价

        // keys and values are parallel arrays: the request pairs them by index, so both must keep
        // the same order and length.
        String[] keys = {"entityId","goodsNumber","receiverAddrId", "orderType","totalPrice", "buyerMsg"};
        // Example: goods id "g1", address "a7", price 99 and an empty message give entityId=g1,
        // goodsNumber=1, receiverAddrId=a7, orderType=0, totalPrice=99, buyerMsg empty.
        String[] values = {GOOD.getGoodsId(),"1",receiverAddrId,"0",total+"",buyerMsg};

        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "pay/createOrder?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseOrder(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseOrder(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // Only code 0 is treated as success. Any other code shows the server's message, and
            // getString throws if "message" is missing.
            if (code == 0) {
                JSONObject data = object.getJSONObject("data");
                String orderId = data.getString("orderId");

                Intent intent = new Intent(this, DetailsOrderActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", "address");
                // The goods owner's user id is passed under the key "buyerId".
                intent.putExtra("buyerId",GOOD.getUserId());
                startActivity(intent);
            }else {
                String message = object.getString("message");
                ToastUtils.showShort(context, message);
            }
        } catch (JSONException e) {
            // A malformed reply or a missing orderId only logs the error. No screen opens and
            // nothing is shown to the user.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 联网请求地址数据
     */
    private void GetAddressData() {
        // The list request sends one parameter, "version", with an empty value.
        String[] keys={"version"};
        String[] values={""};
        // params1 and url are built only for the two log lines. The request itself is built by
        // NetUtils2 from the same keys, values and path.
        RequestParams params1=UrlHelper.generateParams(keys,values);
        String url = UrlHelper.generateUrl("pay/getReceiverAddrList?");
        Logger.e(TAG, "params:" + params1);
        Logger.e(TAG, "url:" + url);
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "pay/getReceiverAddrList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseData(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // Code -997 refreshes the cookie and asks for the list again. This response is not
            // parsed further.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                GetAddressData();
                return;
            } else if (code != 0) {
                String message = object.getString("message");
                ToastUtils.showShort(context, message);
                return;
            }
            // The address views and id are cleared before filling, so a reload after the default
            // was removed leaves no stale name or id behind.
            JSONObject data = object.getJSONObject("data");
            nickname_address.setText("");
            phone_address.setText("");
            content_address.setText("");
            receiverAddrId="";

            // isNull is true both when "dataList" is absent and when it is JSON null. Either way,
            // the add button replaces the address card.
            boolean isNull = data.isNull("dataList");
            if (isNull) {
                rl_address.setVisibility(View.GONE);
                add_address.setVisibility(View.VISIBLE);
            } else {
                JSONArray jsonArray = data.getJSONArray("dataList");
                // An empty array is handled like a missing list. A non-empty one shows the card
                // even if no entry is default, in which case the card's text stays empty.
                if(jsonArray.length()>0){
                    rl_address.setVisibility(View.VISIBLE);
                    add_address.setVisibility(View.GONE);
                }else {
                    rl_address.setVisibility(View.GONE);
                    add_address.setVisibility(View.VISIBLE);
                }
                List<Address> dataList=new ArrayList<>();;
                for(int i=0;i<jsonArray.length();i++){
                    Address address=new Address();
                    JSONObject object1=jsonArray.getJSONObject(i);
                    // getString and getInt throw on a missing key. Entries before the failing one
                    // have already updated the views, and the rest are skipped.
                    address.setDetailAddr(object1.getString("detailAddr"));
                    int isDefault = object1.getInt("isDefault");
                    address.setIsDefault(isDefault);
                    address.setCode(object1.getString("code"));
                    address.setReceiverPhone(object1.getString("receiverPhone"));
                    address.setProvince(object1.getString("province"));
                    address.setTown(object1.getString("town"));
                    address.setCity(object1.getString("city"));
                    address.setReceiverName(object1.getString("receiverName"));
                    address.setReceiverAddrId(object1.getString("receiverAddrId"));
                    // If several entries have isDefault 1, the last one wins. With none, the card
                    // stays empty and receiverAddrId stays empty.
                    if(object1.getInt("isDefault")==1){//默认地址
                        nickname_address.setText(object1.getString("receiverName"));//姓名
                        phone_address.setText(object1.getString("receiverPhone"));//电话
                        // Parts are joined with no separators in province, town, city, detail
                        // order, e.g. "P"+"T"+"C"+"No.1" gives "PTCNo.1".
                        content_address.setText(address.getProvince()+address.getTown()+address.getCity()+address.getDetailAddr());//详细地址
                        receiverAddrId=object1.getString("receiverAddrId");
                    }
                    dataList.add(address);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }
    /**
     * 获取卖家用户信息
     */
    private void getUserInfo() {
        // Profile of the goods owner, shown on the goods card with the goods' own fields.
        String userId = GOOD.getUserId();
        String[] keys = {"userId"}; //要传递的参数的key
        String[] values = {userId};//要传递的参数的value
        NetUtils2 instance = NetUtils2.getInstance();
        instance.setKeys(keys);
        instance.setValues(values);
        instance.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseUserInfo(result);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

        // Here the listener is registered before getHttp, whereas the other two requests chain
        // setOnNetListener after getHttp.
        instance.getHttp(context, "user/getUserInfo?");
    }

    private void parseUserInfo(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // There is no check on "code". A reply without "data" throws here, and the whole goods
            // card stays unfilled.
            JSONObject data = object.getJSONObject("data");
            String icon = "";
            // "avatar" is read first as a string to test for emptiness, then as an object for its
            // thumbUrl. A non-empty avatar that is not an object throws, and the rest of the card
            // is skipped.
            if (data.isNull("avatar")) {
            } else {
                String avatar = data.getString("avatar");
                if (TextUtils.isEmpty(avatar)) {
                } else {
                    JSONObject avatarO = data.getJSONObject("avatar");
                     icon = avatarO.getString("thumbUrl");
                }
            }
            //使用图片框架显示该图片
            if (TextUtils.isEmpty(icon)) {
                head_address.setImageResource(R.drawable.em_default_avatar);
            } else {
                ImageLoaderUtil.getInstance().displayUserHeadPic(icon, head_address);
            }
            String other_nick_name = data.getString("nickName");
            other_nickname_address.setText(other_nick_name);//昵称
            // The time shown is the device's current time when the profile arrives, not a time
            // from the server.
            time_address.setText(getTime());

            title_address.setText(GOOD.getTitle());//标题

            // Segments nest: brand shows only after a category, and type only after a brand.
            // Category "A", brand "B", type "C" gives "A/B/C". Category "A", empty brand and type
            // "C" gives just "A".
            if (!TextUtils.isEmpty(GOOD.getCategoryName())){
                describe_address.setText(GOOD.getCategoryName());//描述
                if (!TextUtils.isEmpty(GOOD.getBrandName())){
                    describe_address.setText(GOOD.getCategoryName()+"/"+GOOD.getBrandName());
                    if (!TextUtils.isEmpty(GOOD.getTypeName())){
                        describe_address.setText(GOOD.getCategoryName()+"/"+GOOD.getBrandName()+"/"+GOOD.getTypeName());
                    }
                }
            }
            price_address.setText("¥"+GOOD.getPrice());//价格
            // Only the first image is shown. With no images, an empty string is passed so the
            // loader handles the blank case.
            if (GOOD.getImgs().size() != 0) {
                ImageLoaderUtil.getInstance().displayImageWithCache(GOOD.getImgs().get(0), goods_address);//图片
            } else {
                ImageLoaderUtil.getInstance().displayImageWithCache("", goods_address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private String getTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Fields are not zero-padded, so minute 7
        // shows as "7", and hour and minute are joined by "-".
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "  " + calendar.get(Calendar.HOUR_OF_DAY) + "-" + calendar.get(Calendar.MINUTE);
    }
}
