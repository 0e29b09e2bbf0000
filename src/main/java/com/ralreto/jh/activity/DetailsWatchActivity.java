/*
 * Shows the details of one watch, chosen by a typeId passed in the launch intent. onCreate builds
 * the header and finds the views, then getData requests the watch from the server, and parseData
 * turns the JSON reply into a WatchInfoSell bean plus image and attribute lists. parseData first
 * fills imagesUrl and infos side by side, one entry each per picture, then calls initialize to
 * build the image banner from them, then fills the price texts, the feature grid and the three
 * attribute lists. The parsed bean is later handed to the price screen when the button is tapped.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.DetailsWatchInfoAdapter;
import com.ralreto.jh.adapter.MoreAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.WatchInfoSell;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手表详情
 */
public class DetailsWatchActivity extends BaseActivity1 implements View.OnClickListener {
    /**
     * Kept so that anonymous listeners and adapters can reach the activity without writing
     * DetailsWatchActivity.this.
     */
    private Context context = this;
    private String TAG = "DetailsWatchActivity";
    /**
     * Stays empty when the intent carries no usable typeId, and is then sent as an empty query
     * value.
     */
    private String typeId = "";
    /**
     * Set after the first -997 reply so that parseData asks for the data again at most once per
     * activity.
     */
    private boolean retried = false;

    private CycleViewPager cycleViewPager;
    /**
     * Opens the full-screen gallery only while the banner is cycling, which initialize turns on
     * only when there are two or more pictures. A single picture therefore opens nothing.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                Intent intent = new Intent(DetailsWatchActivity.this, PhotoGalleryActivity.class);
                // The banner's views start with an extra copy of the last picture, so the position
                // is shifted down by one to index imagesUrl. For example, banner position 1
                // becomes gallery index 0.
                intent.putExtra("position", position - 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", imagesUrl);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        }
    };
    /**
     * Holds the thumbnail and full image address for every picture. It is sent whole to the
     * gallery and matches infos entry for entry.
     */
    private ArrayList<ImageBean> imagesUrl;
    private List<ImageView> views;
    /**
     * Holds the banner entries, whose url is the thumbnail. It is filled in the same order as
     * imagesUrl.
     */
    private List<ADInfo> infos = new ArrayList<>();
    private TextView watch_title; //手表名
    private TextView publlic_price_tv;
    private TextView secondhand_price_tv;
    private TextView base_info; //基础信息
    private TextView model_name;
    private TextView appearance_name;
    private ListViewForScrollView baselist;
    private ListViewForScrollView appearancelist;
    private ListViewForScrollView modellist;
    private TextView function_content;
    /**
     * The attribute values of the group with sort 1. The matching _name list holds the labels at
     * the same indices, and groups 2 and 3 follow the same pattern. All of these stay null if the
     * reply has no such group.
     */
    private ArrayList<String> info_list;
    private ArrayList<String> info_list_name;
    private ArrayList<String> info_list2;
    private ArrayList<String> info_list2_name;
    private ArrayList<String> info_list3;
    private ArrayList<String> info_list3_name;
    private WatchInfoSell bean;
    private DetailsWatchInfoAdapter adapter;
    private RecyclerView rv_list;
    private MoreAdapter moreAdapter;
    private Button commit_price;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is read without a check, so the activity must be started with extras. An
        // empty or missing typeId keeps the default "".
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("typeId"))) {
            typeId = getIntent().getExtras().getString("typeId");
        }
        setContentView(R.layout.activity_details_watch);
        // The image loader is set up before initView, because initView starts the request whose
        // reply builds the banner images.
        ImageLoaderUtil.getInstance().initImageLoader(this);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("详情");
    }

    @SuppressLint("NewApi")
    private void initView() {
        views = new ArrayList();
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        // The banner is a fragment taken from the layout, so it exists only after setContentView.
        cycleViewPager = (CycleViewPager) getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        imagesUrl = new ArrayList<>();
        watch_title = (TextView) findViewById(R.id.watch_title);
        publlic_price_tv = (TextView) findViewById(R.id.publlic_price_tv);
        secondhand_price_tv = (TextView) findViewById(R.id.secondhand_price_tv);
        base_info = (TextView) findViewById(R.id.base_info);
        model_name = (TextView) findViewById(R.id.model_name);
        appearance_name = (TextView) findViewById(R.id.appearance_name);
        baselist = (ListViewForScrollView) findViewById(R.id.baselist);
        appearancelist = (ListViewForScrollView) findViewById(R.id.appearancelist);
        modellist = (ListViewForScrollView) findViewById(R.id.modellist);
        function_content = (TextView) findViewById(R.id.function_content);
        commit_price = (Button) findViewById(R.id.commit_price);
        cycleViewPager.SetBannerColor(R.color.white);
        commit_price.setOnClickListener(this);

        // The request goes out last, once every view field that parseData writes to has been
        // assigned.
        getData();
    }

    private void getData() {
        String url = "identify/getWatchInfoByTypeId?";
        String[] keys = {"typeId"};
        String[] vals = {typeId};
        // The keys and values arrays pair up by index and become the query of the relative url.
        // The listener is registered on the object that getHttp returns, and a success hands the
        // raw body to parseData. A failure does nothing, so the screen stays empty.
        NetUtils2.getInstance().setKeys(keys).setValues(vals).getHttp(this, url).setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                parseData(response);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * Reads the top-level message and code first. A missing key throws JSONException, which is
     * caught at the bottom, so nothing after the failing read runs. Only code 0 with a non-null
     * data object fills the screen.
     */
    private void parseData(String response) {
        try {
            JSONObject result = new JSONObject(response);
            String messageStr = result.getString("message");
            int code = result.getInt("code");
            // A -997 reply sends the same request again once; a further -997 reply shows the
            // server message.
            if (code == -997 && !retried) {
                retried = true;
                // Sends the same request again through getData. Its reply comes back into
                // parseData, where retried now blocks a third request.
                getData();
            } else if (code == 0) {
                if (!result.isNull("data")) {
                    JSONObject jsonObject1 = result.getJSONObject("data");
                    bean = new WatchInfoSell();
                    // Clears the gallery list so each parsed reply starts it fresh.
                    if (imagesUrl != null) {
                        imagesUrl.clear();
                    }
                    // The cover thumbnail, when present, becomes the first picture in both
                    // imagesUrl and infos, before the imgs array. Its full image falls back to ""
                    // when imgUrl is null.
                    if (!jsonObject1.isNull("thumbUrl")) {
                        bean.setThumbUrl(jsonObject1.getString("thumbUrl"));
                        ImageBean bean1 = new ImageBean();
                        ADInfo adInfo = new ADInfo();
                        bean1.setThumbUrl(jsonObject1.getString("thumbUrl"));
                        if (!jsonObject1.isNull("imgUrl")) {
                            bean1.setImageUrl(jsonObject1.getString("imgUrl"));
                        } else
                            bean1.setImageUrl("");
                        imagesUrl.add(bean1);
                        adInfo.setUrl(bean1.getThumbUrl());
                        adInfo.setLink("手表");
                        infos.add(adInfo);
                    } else {
                        bean.setThumbUrl("");
                    }
                    // Each element of imgs adds one picture. oriUrl is stored twice, once in the
                    // bean's plain string list and once as the full image of the ImageBean, with
                    // "" when null. Thumbnails also default to "".
                    if (!jsonObject1.isNull("imgs")) {

                        JSONArray jsonArray = jsonObject1.getJSONArray("imgs");
                        ArrayList<String> imgUrl = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ImageBean bean1 = new ImageBean();
                            ADInfo adInfo = new ADInfo();
                            JSONObject json_pic = jsonArray.getJSONObject(i);
                            if (!json_pic.isNull("oriUrl")) {
                                imgUrl.add(json_pic.getString("oriUrl"));
                            } else {
                                imgUrl.add("");
                            }


                            if (!json_pic.isNull("thumbUrl")) {
                                bean1.setThumbUrl(json_pic.getString("thumbUrl"));
                            } else
                                bean1.setThumbUrl("");
                            if (!json_pic.isNull("oriUrl")) {//原照
                                bean1.setImageUrl(json_pic.getString("oriUrl"));
                            } else
                                bean1.setImageUrl("");
                            imagesUrl.add(bean1);
                            adInfo.setUrl(bean1.getThumbUrl());
                            adInfo.setLink("手表");
                            infos.add(adInfo);
                        }
                        bean.setImagesWatch(imgUrl);

                    } else {
                        // With no imgs array the bean still gets a one-element list holding "", so
                        // later readers of getImagesWatch never see an empty list.
                        ArrayList<String> imgUrl = new ArrayList<>();
                        imgUrl.add("");
                        bean.setImagesWatch(imgUrl);
                    }
                    // Every scalar field follows the same rule. A null or missing key stores ""
                    // for text and 0 for numbers, so the display code below never meets null
                    // strings.
                    if (!jsonObject1.isNull("categorId"))
                        bean.setCategorId(jsonObject1.getString("categorId"));
                    else
                        bean.setCategorId("");
                    if (!jsonObject1.isNull("brandName"))
                        bean.setBrandName(jsonObject1.getString("brandName"));
                    else
                        bean.setBrandName("");
                    if (!jsonObject1.isNull("gongNeng"))
                        bean.setGongNeng(jsonObject1.getString("gongNeng"));
                    else
                        bean.setGongNeng("");
                    // The same gongNeng value fills both GongNeng and Function. Function is the
                    // one split into the feature grid and text below.
                    if (!jsonObject1.isNull("gongNeng"))
                        bean.setFunction(jsonObject1.getString("gongNeng"));
                    else
                        bean.setFunction("");
                    if (!jsonObject1.isNull("typeName"))
                        bean.setTypeName(jsonObject1.getString("typeName"));
                    else
                        bean.setTypeName("");
                    if (!jsonObject1.isNull("updateTime"))
                        bean.setUpdateTime(jsonObject1.getLong("updateTime"));
                    else
                        bean.setUpdateTime(0);
                    // The prices are read as ints. A missing price and a real zero both end as 0,
                    // and both are shown as 暂无 further down.
                    if (!jsonObject1.isNull("secondPrice"))
                        bean.setSecondPrice(jsonObject1.getInt("secondPrice"));
                    else
                        bean.setSecondPrice(0);
                    if (!jsonObject1.isNull("imgUrl"))
                        bean.setImgUrl(jsonObject1.getString("imgUrl"));
                    else
                        bean.setImgUrl("");
                    if (!jsonObject1.isNull("categorName"))
                        bean.setCategorName(jsonObject1.getString("categorName"));
                    else
                        bean.setCategorName("");
                    if (!jsonObject1.isNull("nameFull"))
                        bean.setNameFull(jsonObject1.getString("nameFull"));
                    else
                        bean.setNameFull("");
                    if (!jsonObject1.isNull("editerId"))
                        bean.setEditerId(jsonObject1.getString("editerId"));
                    else
                        bean.setEditerId("");
                    if (!jsonObject1.isNull("brandId"))
                        bean.setBrandId(jsonObject1.getString("brandId"));
                    else
                        bean.setBrandId("");
                    if (!jsonObject1.isNull("pubSuggestId"))
                        bean.setPubSuggestId(jsonObject1.getString("pubSuggestId"));
                    else
                        bean.setPubSuggestId("");
                    if (!jsonObject1.isNull("pubSuggestName"))
                        bean.setPubSuggestName(jsonObject1.getString("pubSuggestName"));
                    else
                        bean.setPubSuggestName("");
                    if (!jsonObject1.isNull("secondSuggestId"))
                        bean.setSecondSuggestId(jsonObject1.getString("secondSuggestId"));
                    else
                        bean.setSecondSuggestId("");
                    if (!jsonObject1.isNull("secondSuggestName"))
                        bean.setSecondSuggestName(jsonObject1.getString("secondSuggestName"));
                    else
                        bean.setSecondSuggestName("");
                    if (!jsonObject1.isNull("pubPrice"))
                        bean.setPubPrice(jsonObject1.getInt("pubPrice"));
                    else
                        bean.setPubPrice(0);
                    if (!jsonObject1.isNull("typeId"))
                        bean.setTypeId(jsonObject1.getString("typeId"));
                    else
                        bean.setTypeId("");
                    // The banner is built here, after both picture sources have been read and
                    // before the attribute groups.
                    initialize();
                    // attr is a list of groups, each with a sort number, a display name and a data
                    // array of name/value pairs. sort 1, 2 and 3 choose which list pair and which
                    // bean title the group fills. Other sort values are skipped.
                    if (!jsonObject1.isNull("attr")) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("attr");
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject json = jsonArray1.getJSONObject(k);
                            // A group missing sort, data or name throws JSONException and stops
                            // all the UI filling that follows.
                            if (json.getInt("sort") == 1) {
                                JSONArray jsonArray = json.getJSONArray("data");
                                // The lists are created anew for each matching group. If two
                                // groups share a sort number, the later one replaces the earlier.
                                info_list = new ArrayList<>();
                                info_list_name = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_pic = jsonArray.getJSONObject(i);
                                    String name = "";
                                    if (!json_pic.isNull("name")) {
                                        name = json_pic.getString("name");
                                    }
                                    String value = "";
                                    if (!json_pic.isNull("value")) {
                                        value = json_pic.getString("value");
                                    }
                                    info_list_name.add(name);
                                    info_list.add(value);
                                }
                                // The group's own name becomes the title above its list. Here it
                                // is the base info block, sort 2 is the model block and sort 3 the
                                // appearance block.
                                bean.setBaseName(json.getString("name"));
                            }
                            if (json.getInt("sort") == 2) {
                                JSONArray jsonArray = json.getJSONArray("data");
                                info_list2 = new ArrayList<>();
                                info_list2_name = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_pic = jsonArray.getJSONObject(i);
                                    String name = "";
                                    if (!json_pic.isNull("name")) {
                                        name = json_pic.getString("name");
                                    }
                                    String value = "";
                                    if (!json_pic.isNull("value")) {
                                        value = json_pic.getString("value");
                                    }
                                    info_list2_name.add(name);
                                    info_list2.add(value);
                                }
                                bean.setModel(json.getString("name"));
                            }
                            if (json.getInt("sort") == 3) {
                                JSONArray jsonArray = json.getJSONArray("data");
                                info_list3 = new ArrayList<>();
                                info_list3_name = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json_pic = jsonArray.getJSONObject(i);
                                    String name = "";
                                    if (!json_pic.isNull("name")) {
                                        name = json_pic.getString("name");
                                    }
                                    String value = "";
                                    if (!json_pic.isNull("value")) {
                                        value = json_pic.getString("value");
                                    }
                                    info_list3_name.add(name);
                                    info_list3.add(value);
                                }
                                bean.setAppearance(json.getString("name"));
                            }
                        }
                    }
                    watch_title.setText(bean.getNameFull());
                    // A public price of 0 shows 暂无 in gray text. Any other value is shown as a
                    // plain number, for example 5800 shows "5800".
                    if (bean.getPubPrice() == 0) {
                        publlic_price_tv.setText("暂无");
                        publlic_price_tv.setTextColor(getResources().getColor(R.color.text_gray));
                    } else
                        publlic_price_tv.setText(bean.getPubPrice() + "");

                    if (bean.getSecondPrice() == 0) {
                        secondhand_price_tv.setTextColor(getResources().getColor(R.color.text_gray));
                        secondhand_price_tv.setText("暂无");
                    } else
                        secondhand_price_tv.setText(bean.getSecondPrice() + "");
                    // For the text block each comma becomes four spaces. For example, "A,B"
                    // becomes "A    B", and an empty value stays empty.
                    String function = replaceCommasWithSpaces(bean.getFunction());
                    // For the grid the same value is split on commas and empty pieces are dropped.
                    // For example, "A,,B," splits to A, "", B, so the grid shows only A and B. An
                    // empty value gives an empty grid.
                    String[] functions = bean.getFunction().split(",");
                    List<String> list = new ArrayList<>();
                    for (String s : functions) {
                        if (!TextUtils.isEmpty(s)) {
                            list.add(s);
                        }
                    }
                    rv_list.setHasFixedSize(true);
                    // Features are laid out four per row.
                    rv_list.setLayoutManager(new GridLayoutManager(this, 4));
                    moreAdapter = new MoreAdapter(R.layout.list_item_more, list);
                    rv_list.setAdapter(moreAdapter);
                    base_info.setText(bean.getBaseName());
                    model_name.setText(bean.getModel());
                    appearance_name.setText(bean.getAppearance());
                    function_content.setText(function);
                    // An attribute list gets an adapter only when its group existed and had at
                    // least one entry. Otherwise the list view keeps whatever adapter it had,
                    // which on first load is none.
                    if (info_list != null && info_list.size() > 0) {
                        adapter = new DetailsWatchInfoAdapter(context, info_list_name, info_list);
                        baselist.setAdapter(adapter);
                    }
                    if (info_list2 != null && info_list2.size() > 0) {
                        adapter = new DetailsWatchInfoAdapter(context, info_list2_name, info_list2);
                        modellist.setAdapter(adapter);
                    }
                    if (info_list3 != null && info_list3.size() > 0) {
                        adapter = new DetailsWatchInfoAdapter(context, info_list3_name, info_list3);
                        appearancelist.setAdapter(adapter);
                    }

                }
            } else {
                // Any other code, or a repeated -997, just shows the server message.
                ToastUtils.showShort(context, messageStr);
            }

        } catch (JSONException e) {
            // Any parse failure ends here with only a stack trace. Views already set by this call
            // keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    @SuppressLint("NewApi")
    private void initialize() {
        // Starts the banner view list empty each time it is rebuilt.
        if (views != null) {
            views.clear();
        }
        // With no pictures the banner is hidden and no views are built.
        if (imagesUrl.size() == 0) {
            cycleViewPager.hide();
            return;
        }
        // The banner list is padded with a copy of the last picture in front and of the first at
        // the end. For example, pictures A, B, C give the views C, A, B, C, A, so the pager can
        // wrap at both ends.
        views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl(), "1"));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(this, infos.get(i).getUrl(), "1"));
        }
        views.add(ViewFactory.getImageView(this, infos.get(0).getUrl(), "1"));
        // With one picture the pager neither cycles nor turns by itself, and its indicator is
        // hidden. This also keeps the gallery click inactive.
        if (infos.size() == 1) {
            cycleViewPager.setCycle(false);
            Logger.d(TAG, views + "");
            Logger.d(TAG, infos + "");
            Logger.d(TAG, mAdCycleViewListener + "");
            cycleViewPager.setData(views, infos, mAdCycleViewListener, context);
            cycleViewPager.setWheel(false);
            cycleViewPager.hideIndicator();
        } else {
            // With two or more pictures the banner cycles and turns by itself, with 3000 passed to
            // setTime.
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(views, infos, mAdCycleViewListener, context);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(3000);
        }
    }


    /**
     * Replaces every comma with four spaces. A null value throws NullPointerException, but
     * parseData always passes a non-null string.
     */
    public String replaceCommasWithSpaces(String value) {
        return value.replace(",", "    ");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_price:
                Intent intent = new Intent(this, SecondHandPriceActivity.class);
                Bundle bundle = new Bundle();
                // bean stays null until a code 0 reply with data has been parsed. A tap before
                // that sends a null watch extra.
                bundle.putSerializable("watch", bean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
