/*
 * Shows payment details for one order. It fetches transfer information for the orderId from the
 * intent, then fills in the Alipay and WeChat accounts, the price, the order code and a status
 * block chosen by the "style" extra. It also offers dialing, chat with customer service and
 * copying the order code. onCreate reads the extras and runs initHead and initView, and initView
 * ends by calling getData, whose success callback passes the response to parseData. All click
 * handlers other than the header ones are attached inside parseData, so they exist only after a
 * response with code 0 parses without error. The "type" extra decides whether leaving also opens
 * AllIndentActivity.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chatuidemo.PawnHelper;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

import zhangphil.iosdialog.widget.AlertDialog;

public class PromptPaymentActivity extends BaseActivity1 {

    /**
     * The context used for the server-message toast in parseData; it is this activity.
     */
    private Context mContext = this;
    private TextView zhifubao_account, weixin_account, order_number, order_number_all, orderprice;
    private TextView status_orderdetails, content_orderdetails, nickname_consignee,
            contact_customer2, copy_order, tv_emergency;
    private ImageView logo_state, send_message, call_phone, business_license;
    private RelativeLayout service_tip;
    private TextView customer_prompt;
    /**
     * Log tag for the JSON error reported in parseData.
     */
    private String TAG = "PromptPaymentActivity";
    /**
     * Status code from the "style" extra. parseData maps 1 to awaiting payment, 2 to paid awaiting
     * shipment, 3 to shipped, and 4, 5 and 6 to completed.
     */
    private int STYLE = 1;
    /**
     * Stays empty unless the intent carries a non-empty "type"; only the value "sure" changes how
     * the screen is left.
     */
    private String TYPE = "";
    private String orderId;
    /**
     * Filled from serviceInfo.serviceAccount in parseData.
     */
    private String serviceAccount = "";
    private LinearLayout emergency_phone;
    /**
     * Phone numbers from serviceInfo.serviceTel in response order. Index 0 is dialed from
     * call_phone, and index 1 from contact_customer2.
     */
    private ArrayList<String> PHONELIST = new ArrayList<>();
    private int TRADING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt_payment);
        // The intent must carry extras. getInt returns 0 for a missing key, so an absent "style"
        // matches no branch in parseData and the status views keep their layout defaults.
        TRADING = getIntent().getExtras().getInt("trading");
        orderId = getIntent().getExtras().getString("orderId");
        STYLE = getIntent().getExtras().getInt("style");
        // Checking for emptiness first keeps TYPE non-null, so the later TYPE.equals calls cannot
        // throw.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("type"))) {

            TYPE = getIntent().getExtras().getString("type");
        }


        initHead();

        initView();
    }

    private void initHead() {
        ImageView img = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout ll_layout = (LinearLayout) findViewById(R.id.lv_head_return);
        img.setImageResource(R.drawable.return_left);

        TextView head_finish = (TextView) findViewById(R.id.head_finish);
        head_finish.setVisibility(View.VISIBLE);
        head_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // For "sure" the screen finishes and then opens AllIndentActivity; any other type
                // only finishes. The header back area and the back key follow the same rule.
                if (TYPE.equals("sure")) {
                    finish();
                    Intent intent = new Intent(PromptPaymentActivity.this,AllIndentActivity.class) ;
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        ll_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (TYPE.equals("sure")) {
                    finish();
                    Intent intent = new Intent(PromptPaymentActivity.this,AllIndentActivity.class) ;
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        TextView tv_head = (TextView) findViewById(R.id.tv_head_title);
        tv_head.setText("付款");
    }

    private void initView() {
        status_orderdetails = (TextView) findViewById(R.id.status_orderdetails);
        logo_state = (ImageView) findViewById(R.id.logo_state);
        content_orderdetails = (TextView) findViewById(R.id.content_orderdetails);//提示信息
        nickname_consignee = (TextView) findViewById(R.id.nickname_consignee);
        send_message = (ImageView) findViewById(R.id.send_message);//发起聊天
        order_number = (TextView) findViewById(R.id.order_number);
        orderprice = (TextView) findViewById(R.id.orderprice);//总计

        service_tip = (RelativeLayout) findViewById(R.id.service_tip);
        customer_prompt = (TextView) findViewById(R.id.customer_prompt);//温馨提示内容

        order_number_all = (TextView) findViewById(R.id.order_number_all);//订单编号	ID
        call_phone = (ImageView) findViewById(R.id.call_phone);//打电话
        contact_customer2 = (TextView) findViewById(R.id.contact_customer2);
        business_license = (ImageView) findViewById(R.id.business_license);
        copy_order = (TextView) findViewById(R.id.copy_order);//复制
        zhifubao_account = (TextView) findViewById(R.id.zhifubao_account);
        weixin_account = (TextView) findViewById(R.id.weixin_account);

        tv_emergency = (TextView) findViewById(R.id.tv_emergency);
        emergency_phone = (LinearLayout) findViewById(R.id.emergency_phone);
        // Loading starts only after every view is looked up, because parseData writes into all of
        // them.
        getData();
    }

    /**
     * 获取付款信息
     */
    private void getData() {
        // orderId is the only query parameter sent to pay/getTransferInfo.
        String[] keys = new String[]{"orderId"};
        String[] values = new String[]{orderId};

        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "pay/getTransferInfo?")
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

    /**
     * NewApi is suppressed for View.setBackground, which needs API 16; the other style branches
     * use the older setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    private void parseData(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only code 0 fills the screen; any other code shows the server's "message" as a
            // toast. A missing key or wrong type throws JSONException, which is logged and leaves
            // the rest of the screen unfilled.
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                // isNull is true for both an absent key and a JSON null, so either case clears the
                // field instead of showing "null".
                if (!data.isNull("aliPayAccount")) {
                    zhifubao_account.setText(data.getString("aliPayAccount"));
                } else {
                    zhifubao_account.setText("");
                }
                if (!data.isNull("weChatAccount")) {
                    weixin_account.setText(data.getString("weChatAccount"));
                } else {
                    weixin_account.setText("");
                }

                if (!data.isNull("orderPrice")) {
                    orderprice.setText("需支付¥" + data.getString("orderPrice"));
                } else {
                    orderprice.setText("");
                }
                // Example: style 1 with orderPrice 99 shows "待付款", "需要支付   ¥99" and the tishi
                // icon. Styles 4 to 6 run identical bodies that show the sure_pay icon and hide
                // the content line.
                if (STYLE == 1) {
                    status_orderdetails.setText("待付款");
                    if (!data.isNull("orderPrice")) {
                        content_orderdetails.setText("需要支付   ¥" + data.getString("orderPrice"));
                    } else {
                        // With style 1 but no orderPrice, orderprice is cleared while the content
                        // line shows a fixed text.
                        content_orderdetails.setText("暂无价格总额");
                    }
                    logo_state.setVisibility(View.VISIBLE);
                    logo_state.setBackground(getResources().getDrawable(R.drawable.tishi));
                } else if (STYLE == 2) {
                    status_orderdetails.setText("已付款待发货");
                    logo_state.setVisibility(View.GONE);
                    content_orderdetails.setVisibility(View.GONE);
                } else if (STYLE == 3) {
                    status_orderdetails.setText("商家已发货");
                    logo_state.setVisibility(View.GONE);
                    content_orderdetails.setVisibility(View.GONE);
                } else if (STYLE == 4) {
                    status_orderdetails.setText("已完成");
                    logo_state.setVisibility(View.VISIBLE);
                    logo_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.sure_pay));
                    content_orderdetails.setVisibility(View.GONE);
                } else if (STYLE == 5) {
                    status_orderdetails.setText("已完成");
                    logo_state.setVisibility(View.VISIBLE);
                    logo_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.sure_pay));
                    content_orderdetails.setVisibility(View.GONE);
                } else if (STYLE == 6) {
                    status_orderdetails.setText("已完成");
                    logo_state.setVisibility(View.VISIBLE);
                    logo_state.setBackgroundDrawable(getResources().getDrawable(R.drawable.sure_pay));
                    content_orderdetails.setVisibility(View.GONE);
                }
                if (!data.isNull("orderCode")) {
                    order_number.setText(data.getString("orderCode"));
                } else {
                    order_number.setText("");
                }

                // Unlike the other fields, a null orderId leaves whatever text the view already
                // had.
                if (!data.isNull("orderId")) {
                    order_number_all.setText(data.getString("orderId"));
                }

                // Without serviceInfo, or without serviceTel inside it, all three phone views are
                // hidden, so neither dial dialog can be opened.
                if (!data.isNull("serviceInfo")) {

                    JSONObject serviceInfo = data.getJSONObject("serviceInfo");
                    if (!serviceInfo.isNull("servicePrompt")) {

                        service_tip.setVisibility(View.VISIBLE);
                        String servicePrompt = serviceInfo.getString("servicePrompt");
                        customer_prompt.setText(servicePrompt);
                    } else {
                        // A missing prompt hides the whole tip block, not only its text.
                        service_tip.setVisibility(View.GONE);
                    }
                    if (!serviceInfo.isNull("serviceAccount")) {

                        serviceAccount = serviceInfo.getString("serviceAccount");
                    }
                    if (!serviceInfo.isNull("serviceTel")) {
                        // serviceTel being present makes the call icon, the emergency row and its
                        // number visible before any number is read.
                        contact_customer2.setVisibility(View.VISIBLE);
                        emergency_phone.setVisibility(View.VISIBLE);
                        call_phone.setVisibility(View.VISIBLE);
                        JSONArray serviceTel = serviceInfo.getJSONArray("serviceTel");

                        // Only the first two entries are used. Entry 0 supplies the
                        // customer-service number, and entry 1 supplies the emergency number and
                        // the label shown in tv_emergency; later entries are skipped. Each used
                        // entry needs "value", and entry 1 also needs "name", or the JSONException
                        // ends parsing before any listener is attached.
                        for (int i = 0; i < serviceTel.length(); i++) {
                            JSONObject Obeject = serviceTel.getJSONObject(i);
                            if (i == 0) {
                                PHONELIST.add(Obeject.getString("value"));
                            } else if (i == 1) {
                                PHONELIST.add(Obeject.getString("value"));
                                tv_emergency.setText(Obeject.getString("name"));
                                contact_customer2.setText(Obeject.getString("value"));
                            }
                        }
                    } else {
                        call_phone.setVisibility(View.GONE);
                        contact_customer2.setVisibility(View.GONE);
                        emergency_phone.setVisibility(View.GONE);
                    }
                } else {
                    call_phone.setVisibility(View.GONE);
                    contact_customer2.setVisibility(View.GONE);
                    emergency_phone.setVisibility(View.GONE);

                }

                // The listeners are attached only after the data is in, because they read
                // PHONELIST and order_number.
                call_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        new AlertDialog(PromptPaymentActivity.this).builder().setTitle("提示").setMsg("是否确认拨打客服电话？").setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // An empty serviceTel array leaves PHONELIST empty while the phone
                                // views stay visible, so this toast covers that case.
                                if (PHONELIST.size() >= 1) {
                                    // ACTION_DIAL opens the dialer with the number; the call
                                    // itself is the user's to place there.
                                    Intent phone = new Intent("android.intent.action.DIAL",
                                            Uri.parse("tel:" + PHONELIST.get(0)));
                                    startActivity(phone);
                                } else {
                                    ToastUtil.showToast(PromptPaymentActivity.this, "暂无客服电话记录", 500);
                                }

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }

                        }).show();
                    }
                });

                contact_customer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog(PromptPaymentActivity.this).builder().setTitle("提示").setMsg("是否确认拨打客服电话？").setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (PHONELIST.size() >= 2) {
                                    // ACTION_CALL places the call at once instead of opening the
                                    // dialer, and it needs the CALL_PHONE permission.
                                    Intent phone = new Intent("android.intent.action.CALL",
                                            Uri.parse("tel:" + PHONELIST.get(1)));
                                    startActivity(phone);
                                } else {
                                    ToastUtil.showToast(PromptPaymentActivity.this, "暂无紧急电话记录", 500);
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }

                        }).show();
                    }
                });
                send_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog(PromptPaymentActivity.this).builder().setTitle("").setMsg("是否确认联系客服").setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Chat needs a logged-in chat session. When there is none, this
                                // branch only starts a login, and the user must tap again to reach
                                // customer service.
                                if (!PawnHelper.getInstance().isLoggedIn()){
                                    //未登录时先登录
                                    NewHxUtils.loginEMChat(PromptPaymentActivity.this);
                                }else{
                                    // onSuccess is empty, so this screen takes no action of its
                                    // own when the service lookup succeeds.
                                    new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                                        @Override
                                        public void onSuccess(Intent intent) {

                                        }
                                    }).getServiceInfo(PromptPaymentActivity.this,"您好！付款提示");
                                }

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }

                        }).show();

                    }
                });

                copy_order.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View view) {
                        // The deprecated android.text.ClipboardManager copies plain text. What
                        // goes to the clipboard is the order code shown in order_number, or an
                        // empty string when orderCode was null.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(order_number.getText());
                        ToastUtil.showToast(PromptPaymentActivity.this, "订单编号复制成功,您可以直接粘贴", 500);

                    }
                });
            } else {
                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 图片点击事件
     *
     * @param v
     */
    public void onThumbnailClick(View v) {
        // A full-screen dialog with no title bar shows a fresh zoomable copy of the business_da
        // drawable, and tapping the image dismisses it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        final PhotoView photoView = getView();
        dialog.setContentView(photoView);
        dialog.show();

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * A new view is built on each call. The drawable is loaded from resources each time.
     */
    private PhotoView getView() {
        PhotoView photoView = new PhotoView(this);
        photoView.setAdjustViewBounds(true);
        photoView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        // FIT_CENTER together with adjustViewBounds scales the whole image into the view and keeps
        // its aspect ratio.
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setImageDrawable(getResources().getDrawable(R.drawable.business_da));
        return photoView;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs only for the back key. The result of super is still returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() runs before startActivity, so for "sure" the back key puts
            // AllIndentActivity in place of this screen rather than returning to the screen that
            // launched it.
            if (TYPE.equals("sure")) {
                finish();
                startActivity(new Intent(PromptPaymentActivity.this, AllIndentActivity.class));
            } else {
                finish();
            }
        }

        // The back key still reaches the superclass, which applies its own back handling after
        // finish() has already been called.
        return super.onKeyDown(keyCode, event);
    }
}
