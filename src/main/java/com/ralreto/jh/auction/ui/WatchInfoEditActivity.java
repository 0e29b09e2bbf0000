/*
 * Shows a paged, pull-to-refresh list of watch models for the series and brand passed in the
 * launching Intent. It then hands the chosen model, or no model, to one of several editing or
 * publishing screens picked by the "type" extra. onCreate reads the extras and builds the header
 * and list, and onResume starts a refresh when the list is empty, which reaches
 * onPullDownToRefresh. Pull gestures go through getData, which asks identify/getSerialTypes for
 * one page of ten, and parseData, which turns the JSON into WatchInfo rows and either replaces or
 * appends them in the adapter. The page and isAppend fields are shared between the pull handlers
 * and the network callbacks, and a failed append rolls page back so the same page is asked for
 * again.
 */
package com.ralreto.jh.auction.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralreto.jh.activity.BaseActivity1;
import com.ralreto.jh.activity.EditAssessmentResultsActivity;
import com.ralreto.jh.activity.EditorSupplyActivity;
import com.ralreto.jh.activity.EditorSupplyActivity2;
import com.ralreto.jh.activity.MyEditAssessmentsActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.activity.PubRecyclingGoodsActivity;
import com.ralreto.jh.activity.PubRecyclingGoodsV2Activity;
import com.ralreto.jh.activity.PubRecyclingGoodsV3Activity;
import com.ralreto.jh.activity.PublishWantTestingActivity;
import com.ralreto.jh.adapter.WatchInfoAdapter;
import com.ralreto.jh.bean.WatchInfo;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchInfoEditActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private String TAG = "WatchInfoEditActivity";
    private PullToRefreshListView lv_watchinfo;
    private Context context = this;
    private WatchInfoAdapter adapter;
    /**
     * Series id from the Intent, never null after onCreate; the finish button and every request
     * send it as it stands.
     */
    private String SERIALID;
    private String BRANDID;
    /**
     * One-based number of the last page requested: reset to 1 on pull-down and raised before each
     * pull-up request.
     */
    private int page = 1;
    /**
     * Records whether the latest request appends or replaces; the network callback uses its own
     * captured copy rather than this field.
     */
    private boolean isAppend = false;
    private TextView finish_watchinfo;
    /**
     * Filled from the tapped row in onItemClick just before it goes into the next Intent; onCreate
     * uses a local of the same name instead.
     */
    String serialId;
    String typename;
    String typeId;
    private String NAME;
    /**
     * Picks the target screen in both switches. It must be non-null when a switch runs, because
     * switching on a null String throws NullPointerException; a value with no matching case makes
     * the click do nothing.
     */
    private String type;
    private String mKeyname;
    private String oriUrl;
    private TextView mClass_title;
    private ImageView mClass_rul;
    /**
     * Passed on unchanged to whichever screen is opened next.
     */
    private String categoryId;

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate, so adapter exists here. An empty adapter means no page has
        // loaded yet: setRefreshing shows the spinner and the library then calls
        // onPullDownToRefresh, which fetches page 1. A screen that already has rows keeps them
        // when the user comes back, instead of reloading.
        if( adapter.getCount()==0 )
        lv_watchinfo.setRefreshing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_info);

        // getExtras() must return a bundle, because every extra here is read from it without a
        // null check.
        type = getIntent().getExtras().getString("type");
        String serialId = getIntent().getExtras().getString("serialId");
        // A missing serialId and an empty one both become the empty string, so getData always
        // sends a String for it.
        if (TextUtils.isEmpty(serialId)) {
            SERIALID = "";
        }else{
            SERIALID = getIntent().getExtras().getString("serialId");
        }
        BRANDID =  getIntent().getExtras().getString("brandId");
        NAME = getIntent().getExtras().getString("name");
        categoryId =getIntent().getExtras().getString("categoryId");
        // NAME is read before initHead, which puts it in the title bar; moving these calls above
        // the read would leave the title without text.
        initHead();
        initView();
        mKeyname = getIntent().getExtras().getString("mKeyname");
        oriUrl = getIntent().getExtras().getString("oriUrl");
        mClass_title = (TextView) findViewById(R.id.class_title);
        mClass_rul = (ImageView) findViewById(R.id.class_rul);
        // oriUrl and mKeyname fill the header area above the list and play no part in the
        // requests.
        GlideUtil.setImageUrl(oriUrl, mClass_rul);
        mClass_title.setText("" + mKeyname);

    }

    private void initHead() {
        ImageView img = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv = (LinearLayout) findViewById(R.id.lv_head_return);
        img.setImageResource(R.drawable.return_left);
        //后退事件
        lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchInfoEditActivity.this.finish();
            }
        });
        // A long name stays on one line of about eight ems and is cut off with an ellipsis at the
        // end.
        TextView title = (TextView) findViewById(R.id.tv_head_title);
        title.setSingleLine(true);
        title.setMaxEms(8);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(NAME);
    }

    private void initView() {
        // The adapter is created only once, so any later call keeps the rows it already holds.
        if (adapter == null)
            adapter = new WatchInfoAdapter(WatchInfoEditActivity.this, "0");
        finish_watchinfo = (TextView) findViewById(R.id.finish_watchinfo);
        lv_watchinfo = (PullToRefreshListView) findViewById(R.id.lv_watchinfo);
        lv_watchinfo.getRefreshableView().setAdapter(adapter);
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which loads the next
        // page; the two gestures reach the two OnRefreshListener2 methods below.
        lv_watchinfo.setMode(PullToRefreshBase.Mode.BOTH);
        lv_watchinfo.getRefreshableView().setSelection(0);
        lv_watchinfo.setOnRefreshListener(this);
        lv_watchinfo.getRefreshableView().setOnItemClickListener(this);
        // Lets the user go on without choosing a model. Each case passes the series SERIALID from
        // the Intent and an empty typename, and sends no typeId, unlike onItemClick, which passes
        // the tapped row's values.
        finish_watchinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "normal":
                        Intent intent = new Intent(WatchInfoEditActivity.this, EditorSupplyActivity.class);
                        intent.putExtra("serialId", SERIALID);
                        intent.putExtra("brandId", BRANDID);
                        intent.putExtra("name", NAME);
                        intent.putExtra("typename", "");
                        intent.putExtra("categoryId",categoryId);
                        startActivity(intent);
                        break;

                    case "normal2":
                        Intent intent1 = new Intent(WatchInfoEditActivity.this, EditorSupplyActivity2.class);
                        intent1.putExtra("serialId", SERIALID);
                        intent1.putExtra("brandId", BRANDID);
                        intent1.putExtra("name", NAME);
                        intent1.putExtra("typename", "");
                        intent1.putExtra("categoryId",categoryId);
                        startActivity(intent1);
                        break;
                    case "myspecial":
                        Intent intent3 = new Intent(WatchInfoEditActivity.this, MyEditAssessmentsActivity.class);
                        intent3.putExtra("serialId", SERIALID);
                        intent3.putExtra("brandId", BRANDID);
                        intent3.putExtra("name", NAME);
                        intent3.putExtra("typename", "");
                        intent3.putExtra("categoryId",categoryId);

                        startActivity(intent3);
                        break;

                    case "special":
                        Intent intent2 = new Intent(WatchInfoEditActivity.this, EditAssessmentResultsActivity.class);
                        intent2.putExtra("serialId", SERIALID);
                        intent2.putExtra("brandId", BRANDID);
                        intent2.putExtra("name", NAME);
                        intent2.putExtra("typename", "");
                        intent2.putExtra("categoryId",categoryId);
                        startActivity(intent2);
                        break;

                    case "new_normal":
                        Intent intent4 = new Intent(WatchInfoEditActivity.this, NewPubGoodsActivity.class);
                        intent4.putExtra("serialId", SERIALID);
                        intent4.putExtra("brandId", BRANDID);
                        intent4.putExtra("name", NAME);
                        intent4.putExtra("typename", "");
                        intent4.putExtra("categoryId",categoryId);
                        startActivity(intent4);
                        break;

                    case "new_recycling":
                        Intent intent5 = new Intent(WatchInfoEditActivity.this, PubRecyclingGoodsActivity.class);
                        intent5.putExtra("serialId", SERIALID);
                        intent5.putExtra("brandId", BRANDID);
                        intent5.putExtra("name", NAME);
                        intent5.putExtra("typename", "");
                        intent5.putExtra("categoryId",categoryId);
                        startActivity(intent5);
                        break;

                    case "newZhongJian":
                        Intent intent6 = new Intent(WatchInfoEditActivity.this, PublishWantTestingActivity.class);
                        intent6.putExtra("serialId", SERIALID);
                        intent6.putExtra("brandId", BRANDID);
                        intent6.putExtra("name", NAME);
                        intent6.putExtra("typename", "");
                        intent6.putExtra("categoryId",categoryId);
                        startActivity(intent6);
                        break;
                    case "new_recycling_v2":
                        Intent intent7 = new Intent(WatchInfoEditActivity.this, PubRecyclingGoodsV2Activity.class);
                        intent7.putExtra("serialId", SERIALID);
                        intent7.putExtra("brandId", BRANDID);
                        intent7.putExtra("name", NAME);
                        intent7.putExtra("typename", "");
                        intent7.putExtra("categoryId",categoryId);
                        startActivity(intent7);
                        break;
                    case "new_recycling_v3":
                        Intent intent8 = new Intent(WatchInfoEditActivity.this, PubRecyclingGoodsV3Activity.class);
                        intent8.putExtra("serialId", SERIALID);
                        intent8.putExtra("brandId", BRANDID);
                        intent8.putExtra("name", NAME);
                        intent8.putExtra("typename", "");
                        intent8.putExtra("categoryId",categoryId);
                        startActivity(intent8);
                        break;
                }
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A reload starts over at page 1 and replaces the list, so rows from earlier pages are
        // dropped when the reply arrives.
        page = 1;
        isAppend = false;
        getData(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page moves forward before the request is sent, and each append failure path rolls it
        // back. Example: after pages 1 to 3 are shown, a pull-up asks for page 4; if that fails,
        // page returns to 3, so the next pull-up asks for 4 again.
        page++;
        isAppend = true;
        getData(page, isAppend);
    }

    /**
     * 分页获取系列型号列表
     * @param pageNo  页码
     * @param isAppend    是否追加到现有列表
     */
    private void getData(int pageNo, final boolean isAppend) {
        // keys and values are paired by index, so both arrays must keep the same order and length.
        // pageNow gets pageNo as text, and pageSize is fixed at ten rows.
        String[] keys = {"serialId", "brandId", "isWatchPrice", "pageNow", "pageSize"};
        String[] values = {SERIALID, BRANDID, "0", pageNo + "", "10"};
        // The parameter isAppend, not the field, is captured by the callback, so each reply is
        // handled in the mode that was in force when its request was sent.
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPtrAutionList(lv_watchinfo).getHttp(WatchInfoEditActivity.this, "identify/getSerialTypes?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseData(result, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Only an append moved page forward, so only an append steps it back; a
                        // failed reload leaves page at 1.
                        if (isAppend)
                            page--;
                    }
                });
    }

    /**
     * @param dataStr  接口返回的JSON
     * @param isAppend 是否追加到现有列表
     */
    private void parseData(String dataStr, final boolean isAppend) {
        try {
            JSONObject object = new JSONObject(dataStr);
            // A code of 0 marks success. Any other code shows the server's message and undoes a
            // pending page step.
            int code = object.getInt("code");
            if (code == 0) {
                // A null data object counts as the end of the list: a toast says there is no more
                // data and the adapter is left unchanged. page is not rolled back on this path.
                if (!object.isNull("data")) {
                    JSONObject data = object.getJSONObject("data");
                    JSONArray dataList = data.getJSONArray("dataList");
                    ArrayList<WatchInfo> list = new ArrayList<>();
                    for (int i = 0; i < dataList.length(); i++) {
                        WatchInfo watchInfo = new WatchInfo();
                        JSONObject json = dataList.getJSONObject(i);
                        // imgUrl and typeId are read without an isNull check, so a row that lacks
                        // either one raises JSONException. The catch below then drops the whole
                        // page, and none of its rows reach the adapter.
                        watchInfo.setImgUrl(json.getString("imgUrl"));
                        // Optional fields fall back to an empty string, or to 0 for updateTime, so
                        // the adapter never gets null for them.
                        if (!json.isNull("serialName")) {
                            watchInfo.setSerialName(json.getString("serialName"));
                        } else {
                            watchInfo.setSerialName("");
                        }
                        if (!json.isNull("serialImgUrl")) {
                            watchInfo.setSerialImgUrl(json.getString("serialImgUrl"));
                        } else {
                            watchInfo.setSerialImgUrl("");
                        }

                        // The reply spells this key categorId, and it is read under that spelling.
                        if (!json.isNull("categorId")) {
                            watchInfo.setCategorId(json.getString("categorId"));
                        } else {
                            watchInfo.setCategorId("");
                        }

                        if (!json.isNull("serialThumbUrl")) {
                            watchInfo.setSerialThumbUrl(json.getString("serialThumbUrl"));
                        } else {
                            watchInfo.setSerialThumbUrl("");
                        }

                        if (!json.isNull("typeName")) {
                            watchInfo.setTypeName(json.getString("typeName"));
                        } else {
                            watchInfo.setTypeName("");
                        }

                        if (!json.isNull("serialId")) {
                            watchInfo.setSerialId(json.getString("serialId"));
                        } else {
                            watchInfo.setSerialId("");
                        }

                        if (!json.isNull("updateTime")) {
                            watchInfo.setUpdateTime(json.getLong("updateTime"));
                        } else {
                            watchInfo.setUpdateTime(0L);
                        }

                        if (!json.isNull("thumbUrl")) {
                            watchInfo.setThumbUrl(json.getString("thumbUrl"));
                        } else {
                            watchInfo.setThumbUrl("");
                        }
                        // thumbUrl is read a second time to fill imgs, so both fields hold the
                        // same value.
                        if (!json.isNull("thumbUrl")) {
                            watchInfo.setImgs(json.getString("thumbUrl"));
                        } else {
                            watchInfo.setImgs("");
                        }

                        watchInfo.setTypeId(json.getString("typeId"));

                        list.add(watchInfo);
                    }

                    // A reload replaces every row with this page, while a pull-up adds the page
                    // after the rows already shown. An empty dataList on a reload therefore clears
                    // the list.
                    if (!isAppend) {
                        adapter.updatelist(list);
                    } else {
                        adapter.append(list);
                    }
                } else {
                    Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                if (isAppend) page--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
            if (isAppend) page--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = null;
        // Each case copies the tapped row's serialId, type name and typeId, then starts its screen
        // with them plus the brand, name and category from the launching Intent.
        switch (type) {
            case "normal":
                // position counts the header row that the pull-to-refresh list adds at index 0, so
                // position - 1 is the row's index in the adapter. For example, tapping the first
                // model gives position 1 and adapter item 0.
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, EditorSupplyActivity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            case "normal2":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, EditorSupplyActivity2.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            case "myspecial":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, MyEditAssessmentsActivity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            case "special":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, EditAssessmentResultsActivity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            // This type value is handled only here; the finish button's switch has no matching
            // case, so for this value the button does nothing.
            case "f word":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, UploadAutionActivity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            case "new_normal":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, NewPubGoodsActivity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            case "new_recycling":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, PubRecyclingGoodsActivity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;
            case "newZhongJian":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, PublishWantTestingActivity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            // The recycling cases differ only in which publishing screen they open; the extras
            // they pass are the same.
            case "new_recycling_v2":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, PubRecyclingGoodsV2Activity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;

            case "new_recycling_v3":
                serialId = adapter.getItem(position - 1).getSerialId();
                typename = adapter.getItem(position - 1).getTypeName();
                typeId = adapter.getItem(position - 1).getTypeId();
                intent = new Intent(this, PubRecyclingGoodsV3Activity.class);
                intent.putExtra("serialId", serialId);
                intent.putExtra("brandId", BRANDID);
                intent.putExtra("name", NAME);
                intent.putExtra("typename", typename);
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("typeId", typeId);
                startActivity(intent);
                break;
        }

    }
}
