/*
 * Lets the user pick one of two payment options in a title-less dialog owned by RewardActivity.
 * Each option writes its own code into the activity's payType, calls the activity's getData with
 * its orderId, and dismisses the dialog.
 */
package com.ralreto.jh.widget;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.RewardActivity;

public class RewardDialog extends Dialog implements View.OnClickListener {
    private RewardActivity activity;
    private LinearLayout ll_zhifubao,ll_weixin;
	public RewardDialog (RewardActivity activity) {
		  super(activity);
		  this.activity=activity;
		  requestWindowFeature(Window.FEATURE_NO_TITLE);     
	      View view = LayoutInflater.from(activity).inflate(R.layout.dialog_binding, null); 
          setContentView(view);
          ll_zhifubao=(LinearLayout) view.findViewById(R.id.ll_zhifubao);
          ll_weixin=(LinearLayout) view.findViewById(R.id.ll_weixin);
          ll_zhifubao.setOnClickListener(this);
          ll_weixin.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_zhifubao:
			// payType is written before getData runs, so any read of it inside getData sees the
			// new value.
			activity.payType="2";
			activity.getData(activity.orderId);
			dismiss();
			break;
        case R.id.ll_weixin:
        	activity.payType="1";
    		activity.getData(activity.orderId);
    		dismiss();
			break;
		}

	}

}
