/*
 * Holds references to the views of the floating customer-service panel. initCustomer inflates the
 * panel layout with no parent and copies its child views into the public fields, which stay null
 * until it runs. The inflated root is not kept, so callers reach the panel only through these
 * fields. serviceAccount and PHONELIST are public holders that this class never changes after
 * initialising them.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

import java.util.ArrayList;

public class Suspended_Customer {


   // 悬浮框对象
   public TextView contact_customer2; // 展开与收起的控制
   public RelativeLayout service_tip; // 头部可以点击跳转的区域
   public ImageView call_phone; // 打电话
   public TextView tv_emergency; // 客服服务电话
   public TextView customer_prompt; // 客服客户文字
   public ImageView send_message; // 发送信息
   public LinearLayout emergency_phone; // 紧急电话

   /** 紧急求助 */
   public String serviceAccount = "";
   /** 紧急号码 */
   public ArrayList<String> PHONELIST = new ArrayList<String>();

    /**
     * Each call inflates a fresh copy of the layout and replaces every view field.
     */
    public void initCustomer(Context context){
        LayoutInflater inflater= LayoutInflater.from(context);
        View  view= inflater.inflate(R.layout.suspended_customer, null);
        contact_customer2 = (TextView) view.findViewById(R.id.contact_customer2);
        service_tip = (RelativeLayout) view.findViewById(R.id.service_tip);
        call_phone = (ImageView) view.findViewById(R.id.call_phone);
        tv_emergency= (TextView) view.findViewById(R.id.tv_emergency);
        customer_prompt= (TextView) view.findViewById(R.id.customer_prompt);
        send_message = (ImageView) view.findViewById(R.id.send_message);
        emergency_phone = (LinearLayout) view.findViewById(R.id.emergency_phone);

    }

}
