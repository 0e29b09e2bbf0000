/*
 * Address selection screen. The address list is requested through the presenter on every
 * `onStart`, so it reloads after returning from the add screen, and `displayAddrList` installs a
 * fresh adapter. A row's deletion arrives as a `DeleteAddrEvent` on the default EventBus carrying
 * the row position as a string. It triggers a delete request, and the row is removed locally only
 * when the reply's code is 0. The add button asks for confirmation before opening the address
 * editor. Event registration in `onCreate` is matched by unregistration in `onDestroy`.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewAddrAdapter;
import com.ralreto.jh.bean.DeleteAddrEvent;
import com.ralreto.jh.bean.NewAddrBean;
import com.ralreto.jh.presenter.NewAddActivityPresenter;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

@RequiresPresenter(NewAddActivityPresenter.class)
public class NewAddActivity extends BeamBaseActivity<NewAddActivityPresenter> {

    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.lv_addr_list)
    ListView lvAddrList;
    @BindView(R.id.sure_address)
    Button sureAddress;

    private NewAddrAdapter newAddrAdapter;
    public static final int SEND_ADDR_REQUEST = 0;
    /**
     * Set only by `displayAddrList`, the list shared with the current adapter.
     */
    private ArrayList<NewAddrBean.DataBean.DataListBean> dataList1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add);
        ButterKnife.bind(this);
        initHead();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteAddrEvent event) {
        // `newAddrAdapter` is assigned right after `dataList1`, so checking it also ensures the
        // list exists.
        if (event.position != null) {
            // `parseInt` throws `NumberFormatException` for a non-numeric position. For example,
            // "2" selects the third address.
            int i = Integer.parseInt(event.position);
            if (newAddrAdapter != null) {
                deteleAddress(dataList1.get(i).getReceiverAddrId(),i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, not only at creation.
        getPresenter().getAddrList();
    }

    private void initHead() {
        tvHeadTitle.setText("选择地址");
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.return_left);
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.add);
    }

    private void deteleAddress(String receiverAddrId, final int position){
        String[] keys = new String[]{"receiverAddrId"};
        String[] values = new String[]{receiverAddrId};
        // The setters return the shared helper, so keys, values, request and listener are chained
        // on one instance.
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "pay/delReceiverAddr?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo);
                    int code = json.getInt("code");
                    // A non-zero code shows the server's message and leaves the list unchanged.
                    if (code!= 0) {
                        String message = json.getString("message");
                        ToastUtils.showShort(NewAddActivity.this,message);
                        return;
                    }else {
                        // Removes the row by the position captured when the event arrived. The
                        // adapter holds this same list, so notifying it redraws without that row.
                        dataList1.remove(position);
                        newAddrAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetFailure(Exception error) {

            }
        });
    }

    @OnClick({R.id.image_return_left, R.id.sold,R.id.sure_address})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.sold:
                // A confirmation dialog guards the jump to the address editor. The new address
                // appears through the reload in `onStart`.
                new AlertDialog(this).builder().setTitle("")
                        .setMsg("是否添加新的地址")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(NewAddActivity.this, EditAddressActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

                break;
        }
    }

    public void displayAddrList(List<NewAddrBean.DataBean.DataListBean> list) {
        // The cast requires the presenter to pass an `ArrayList`, otherwise it throws
        // `ClassCastException`.
        dataList1 = (ArrayList<NewAddrBean.DataBean.DataListBean>) list;
        newAddrAdapter = new NewAddrAdapter(dataList1,this);
        lvAddrList.setAdapter(newAddrAdapter);
    }
}
