/*
 * Lists the user's saved receiving addresses and lets them pick one and confirm it. Confirming
 * resends that address to the server with isDefault set to "1" and closes the screen on success.
 * Data flows from getData through parseData into the field list and into AddressAdapter. The
 * confirm handler then walks list and reads the adapter's per-position flags to decide which
 * entries to send through ModifyAddress. The header icon opens a dialog that starts
 * EditAddressActivity, and because onResume fetches again, an address added there shows up when
 * the user comes back.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.AddressAdapter;
import com.ralreto.jh.bean.Address;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.widget.ListViewForScrollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 添加地址，如果有地址直接显示地址
 */
public class AddAddressActivity extends BaseActivity1 implements View.OnClickListener , AdapterView.OnItemClickListener{

    private ListViewForScrollView lv;
    private AddressAdapter adapter;
    /**
     * Holds the addresses from the last parse and stays null until one succeeds, which is why the
     * confirm loop checks it before reading its size.
     */
    private ArrayList<Address> list;
    private Button sure_address;
    /**
     * Captured at construction so the adapter and CookieUtils get the activity as their Context.
     */
    private Context context = this ;
    private String TAG = AddAddressActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initHead();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every return to the screen so the list shows addresses added elsewhere; on
        // first launch this runs after the fetch already started in initView.
        getData();
    }

    private void initHead() {
        ImageView ivReturn = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        ivReturn.setImageResource(R.drawable.return_left);
        lvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The header's right-hand icon slot, id detele, is reused here as the add-address button.
        ImageView release = (ImageView) findViewById(R.id.detele);
        release.setVisibility(View.VISIBLE);
        release.setBackgroundDrawable(getResources().getDrawable(R.drawable.release));

        release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming opens EditAddressActivity without finishing this screen; cancelling
                // only dismisses the dialog.
                new AlertDialog(AddAddressActivity.this).builder().setTitle("")
                        .setMsg("是否添加新的地址")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(AddAddressActivity.this,EditAddressActivity.class);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();

            }
        });
        TextView mTvTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvTitle.setText("选择收货地址");
    }

    private void initView() {
        if (null == adapter) {
            adapter = new AddressAdapter(context);
        }
        lv = (ListViewForScrollView) findViewById(R.id.lv_address);
        sure_address = (Button) findViewById(R.id.sure_address);
        lv.setAdapter(adapter);
        // The list tracks at most one checked row, but the rows the confirm button acts on are
        // read from the adapter's own states map, not from the ListView.
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        sure_address.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        getData();

    }

    private void getData() {
        // Each key sits at the same index as its value in the parallel arrays.
        String[] key=new String[]{"version"};
        String[] value=new String[]{""};
        NetUtils2.getInstance().setKeys(key)
                .setValues(value)
                .getHttp(this,"pay/getReceiverAddrList?")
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
     * 解析数据
     * @param result
     */
    private void parseData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int code =object.getInt("code");
            // A code of -997 refreshes the cookie through CookieUtils and requests the list again,
            // so parsing stops here. Any other non-zero code shows the server's message and leaves
            // the current list as it was.
            if(code==-997){
                CookieUtils.RefreshCookie(context);
                getData();
                return ;
            }else if(code!=0){
                ToastUtil.showToast(AddAddressActivity.this,object.getString("message"),500);
                return ;
            }
            JSONObject data = object.getJSONObject("data");
            JSONArray dataList = data.getJSONArray("dataList");
            // Each successful parse replaces the list, so the confirm loop's indexes match the
            // rows the adapter now shows. Every field is read with getString or getInt, so one
            // missing key throws JSONException before updatelist runs and the adapter is not
            // updated.
            list = new ArrayList<>();
            for (int i = 0; i < dataList.length(); i++) {
                Address address = new Address();
                JSONObject json = dataList.getJSONObject(i);
                address.setDetailAddr(json.getString("detailAddr"));
                address.setIsDefault(json.getInt("isDefault"));
                address.setCode(json.getString("code"));
                address.setReceiverPhone(json.getString("receiverPhone"));
                address.setProvince(json.getString("province"));
                address.setTown(json.getString("town"));
                address.setCity(json.getString("city"));
                address.setReceiverName(json.getString("receiverName"));
                address.setReceiverAddrId(json.getString("receiverAddrId"));
                list.add(address);
            }
            adapter.updatelist(list);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sure_address:
                // Sends every loaded index whose adapter.states entry, keyed by the index as a
                // string, is true. For example, if states.get("2") is true then ModifyAddress(2)
                // runs. With nothing loaded, list is null and the loop does nothing.
                for(int j = 0 ; list != null && j< list.size();j++){
                        Logger.e(TAG,""+ adapter.states.get(String.valueOf(j)));
                        if (adapter.states.get(String.valueOf(j))){
                            ModifyAddress(j);
                        }
                }
                break;
            default:
                break;
        }
    }

    private void ModifyAddress(int position) {
        // pay/updateReceiverAddr?receiverAddrId=1&province=1&city=1&town=1&detailAddr=1&code=0&receiverName=1&receiverPhone=1&isDefault=0
        Logger.e(TAG,""+position);
        // Keys follow the order of the sample query above. Each value at the same index comes from
        // the adapter item at position, except isDefault, which is sent as "1" whatever the item's
        // own flag is.
        String[] key = new String[]{"receiverAddrId",
                "province",
                "city",
                "town",
                "detailAddr",
                "code",
               "receiverName",
                "receiverPhone",
                "isDefault"};
        String[] value = new String[]{adapter.getItem(position).getReceiverAddrId(),
                adapter.getItem(position).getProvince(),
                adapter.getItem(position).getCity(),
                adapter.getItem(position).getTown(),
                adapter.getItem(position).getDetailAddr(),
                adapter.getItem(position).getCode(),
                adapter.getItem(position).getReceiverName(),
                adapter.getItem(position).getReceiverPhone(),
                "1"
                };
        NetUtils2.getInstance().setKeys(key).setValues(value)
                .getHttp(this, "pay/updateReceiverAddr?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    // Code 0 closes the screen and returns to the caller; any other code shows the
                    // server message and keeps the user here to pick again.
                    if(code==0){
                        finish();
                    }else{
                        ToastUtil.showToast(AddAddressActivity.this,object.getString("message"),500);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG,e.toString());
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Only hands the tapped position to adapter.SetRB; nothing is sent to the server until the
        // confirm button is pressed.
        adapter.SetRB(position);

    }
}
