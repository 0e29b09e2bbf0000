/*
 * Renders one saved address row that serves as both a picker and the way into editing. Tapping the
 * row returns the bound address's fields to the calling activity and closes it. Edit opens
 * ModifyAddressActivity with the same fields, and delete posts a DeleteAddrEvent carrying the row
 * position for another component to handle.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.ModifyAddressActivity;
import com.ralreto.jh.bean.DeleteAddrEvent;
import com.ralreto.jh.bean.NewAddrBean;

import org.greenrobot.eventbus.EventBus;

public class NewAddrHolder extends BaseHolder<NewAddrBean.DataBean.DataListBean> {
    /**
     * Used as the result code, not a request code; its value 0 equals Activity.RESULT_CANCELED, so
     * a caller checking for RESULT_OK would not see this result.
     */
    static final int SEND_ADDR_REQUEST = 0;

    private int position;
    private NewAddrBean.DataBean.DataListBean data;
    private Activity activity;

    public NewAddrHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_single_layout, null);

        // Set once at inflation but reads the data field at click time, so it returns whichever
        // item was bound last; with no item bound, the result intent has no extras.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (data != null) {
                    intent.putExtra("code", data.getCode());
                    intent.putExtra("detailAddr", data.getDetailAddr());
                    intent.putExtra("province", data.getProvince());
                    intent.putExtra("town", data.getTown());
                    intent.putExtra("city", data.getCity());
                    intent.putExtra("isDefault", data.getIsDefault());
                    intent.putExtra("receiverName", data.getReceiverName());
                    intent.putExtra("receiverPhone", data.getReceiverPhone());
                    intent.putExtra("receiverAddrId", data.getReceiverAddrId());
                }

                activity.setResult(SEND_ADDR_REQUEST, intent);
                activity.finish();
            }
        });

        return view;
    }

    @Override
    public void bindData(NewAddrBean.DataBean.DataListBean data, final int position) {
        this.position = position;
        this.data = data;
        // A null item leaves the texts unchanged, but the edit and delete handlers are still
        // attached.
        if (data != null) {
            setText(R.id.nickname_address, data.getReceiverName());
            setText(R.id.phone_address, data.getReceiverPhone());
            // Parts are joined with no separator, in the order province, city, town, detail.
            setText(R.id.content_address, data.getProvince() + data.getCity() + data.getTown() + data.getDetailAddr());
        }

        setOnClickListener(R.id.edit_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddr();
            }
        }).setOnClickListener(R.id.delete_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at this bind, as a decimal string.
                EventBus.getDefault().post(new DeleteAddrEvent(""+position));
            }
        });

    }

    /**
     * Passes the same nine extras as the row click; it needs a non-null item to have been bound,
     * because it reads data directly.
     */
    private void editAddr() {
        Intent intent = new Intent(activity, ModifyAddressActivity.class);

        intent.putExtra("code", data.getCode());
        intent.putExtra("detailAddr", data.getDetailAddr());
        intent.putExtra("province", data.getProvince());
        intent.putExtra("town", data.getTown());
        intent.putExtra("city", data.getCity());
        intent.putExtra("isDefault", data.getIsDefault());
        intent.putExtra("receiverName", data.getReceiverName());
        intent.putExtra("receiverPhone", data.getReceiverPhone());
        intent.putExtra("receiverAddrId", data.getReceiverAddrId());

        activity.startActivity(intent);
    }
}
