/*
 * Composes and publishes an assessment request from a title, free-text content, up to nine
 * pictures taken from a picker or the camera, an optional category, brand, series or model
 * selection, and a list of user ids. The picture paths collect in imagefiles, which fills the
 * preview grid and is also sent with the upload. The publish button checks the input and then
 * calls releaseData. parseReleaseData takes the new identifyId and getData fetches its detail,
 * which parseData turns into an Identify. PushAssessment returns that Identify to the caller with
 * result code 1006 and closes the screen. Both response parsers refresh the cookie and repeat
 * their request when the server answers -997.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import com.handmark.pulltorefresh.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.GalleryAdapter;
import com.ralreto.jh.adapter.GviewAdapter;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.MyGridView;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.ActionSheetDialog;

/**
 * 我的鉴定
 */
public class MyEditAssessmentsActivity extends BaseActivity1 {
    /**
     * Holds the activity itself, so the anonymous listeners can reach it for toasts, dialogs and
     * network calls.
     */
    private Context context = this;
    private String TAG = "MyEditAssessmentsActivity";
    private RelativeLayout rl_pawncircle, visible_man;
    private EditText title_assessment, content_assessment;
    private ImageView add_release;
    MyGridView gridGallery;
    GalleryAdapter adapter;
    ImageLoader imageLoader;
    private Button release_editor;
    private GridView gview_edit;
    Handler handler;
    private ToggleButton synchronous_pawncircle;
    private TextView name_editor, set_man;
    private String categorytypeId, TypeId = "20d11434339e4e1db19b2161a9044a5f";
    ViewSwitcher viewSwitcher;
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    protected static final int REQUEST_CODE_CAMERA = 0x00000001;
    protected static final int REQUEST_CODE_LOCAL = 0x00000002;
    /**
     * Set by selectPicFromCamera just before the camera starts. It is checked for existence on
     * return before its path is kept.
     */
    protected File cameraFile;
    /**
     * Absolute paths of the chosen pictures, capped at nine in onActivityResult. Publishing needs
     * at least one.
     */
    private ArrayList<String> imagefiles;
    /**
     * Comma-separated ids from the 1006 result, sent as the "userIds" value.
     */
    private String userIds, modeltypeid;
    /**
     * Reset on every publish tap, so parseReleaseData can refresh the cookie and retry at most
     * once per tap.
     */
    private boolean cookieRetried;
    private GviewAdapter gviewAdapter;
    /**
     * Filled from the extras in onNewIntent. Which of these are non-empty decides the key set that
     * releaseData sends.
     */
    String NAME = "", CATEGORYID = "", BRANDID = "", TYPEID = "";
    /**
     * Stays null until onNewIntent receives a serialId.
     */
    private String SERIALID;
    String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initImageLoader runs before initView, because initView builds the GalleryAdapter with
        // the configured imageLoader.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_assessments);
        initImageLoader();
        initHead();
        initView();

    }

    /**
     * The header shows a cancel icon and finishes without setting a result, so the caller gets no
     * Identify back.
     */
    private void initHead() {
        //左
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        //中
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("发布评估");
    }

    /**
     * Needs non-null extras on the incoming intent. setIntent keeps getIntent current for later
     * reads. With a serialId, a non-empty typename is appended to the name, so name "A" and
     * typename "B" give NAME "AB".
     */
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!TextUtils.isEmpty(intent.getExtras().getString("serialId"))) {
            if (TextUtils.isEmpty(intent.getExtras().getString("typename"))) {
                NAME = intent.getExtras().getString("name");
            } else {
                NAME = intent.getExtras().getString("name") + intent.getExtras().getString("typename");
            }
            CATEGORYID = intent.getExtras().getString("categoryId");
            BRANDID = intent.getExtras().getString("brandId");
            SERIALID = intent.getExtras().getString("serialId");
            TYPEID = intent.getExtras().getString("typeId");
            name_editor.setText(NAME);
            title_assessment.setText(NAME);

        } else {
            // Without serialId the name, category and brand are replaced, and SERIALID and TYPEID
            // are cleared.
            if (!TextUtils.isEmpty(intent.getExtras().getString("name"))) {
                NAME = intent.getExtras().getString("name");
                CATEGORYID = intent.getExtras().getString("categoryId");
                BRANDID = intent.getExtras().getString("brandId");
                SERIALID = null;
                TYPEID = "";
                name_editor.setText(NAME);
                title_assessment.setText(NAME);
            }

        }

    }


    /**
     * Binds the views and wires the picture and publish buttons. The ViewSwitcher starts on child
     * 1 and switches to child 0 once a picture arrives in onActivityResult.
     */
    private void initView() {
        set_man = (TextView) findViewById(R.id.set_man);
        rl_pawncircle = (RelativeLayout) findViewById(R.id.rl_pawncircle);
        title_assessment = (EditText) findViewById(R.id.title_assessment);
        content_assessment = (EditText) findViewById(R.id.content_assessment);
        release_editor = (Button) findViewById(R.id.release_editor);
        gridGallery = (MyGridView) findViewById(R.id.gridGallery);
        gview_edit = (GridView) findViewById(R.id.gview_edit);
        gridGallery.setFastScrollEnabled(true);
        add_release = (ImageView) findViewById(R.id.add_release);
        name_editor = (TextView) findViewById(R.id.name_editor);
        synchronous_pawncircle = (ToggleButton) findViewById(R.id.synchronous_pawncircle);
        visible_man = (RelativeLayout) findViewById(R.id.visible_man);
        handler = new Handler();
        imagefiles = new ArrayList<>();

        //选择图片(相册或拍照)
        add_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImage();
            }
        });
        // The gallery grid shows the chosen pictures through the shared imageLoader, one pick at a
        // time.
        adapter = new GalleryAdapter(this, imageLoader, 1);
        adapter.setMultiplePick(false);
        gridGallery.setAdapter(adapter);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        viewSwitcher.setDisplayedChild(1);

        //发布按钮
        release_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(title_assessment.getText().toString())) {
                    Toast.makeText(context, "标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Content is rejected when stringFilter changes it, so any character the filter
                // removes blocks publishing.
                String contentString = BaseActivity1.stringFilter(content_assessment.getText().toString());
                if (!content_assessment.getText().toString().equals(contentString)) {
                    Toast.makeText(context, "内容携带特殊字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imagefiles.size() == 0) {
                    Toast.makeText(context, "至少传一张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing the flag here gives each tap a fresh single cookie retry.
                cookieRetried = false;
                releaseData();
            }
        });

        // The sync row is hidden, but releaseData still reads the toggle's current state for
        // isSyn.
        rl_pawncircle.setVisibility(View.GONE);
    }

    /**
     * Configures the process-wide ImageLoader singleton. It caches on disc, stretches images to
     * the target size, and uses RGB_565, two bytes per pixel against four for ARGB_8888, with a
     * weak-reference memory cache.
     */
    private void initImageLoader() {
        @SuppressWarnings("deprecation")
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        @SuppressWarnings("deprecation")
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Offers two choices. The picker is opened through the custom action with request code 200,
     * and the camera through selectPicFromCamera.
     */
    private void setImage() {
        new ActionSheetDialog(context).builder().setTitle("发布").setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("从手机中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent i = new Intent(
                        "ralreto.ACTION_MULTIPLE_PICK");
                startActivityForResult(i, 200);
            }
        }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                selectPicFromCamera();
            }

        }).show();
    }

    /**
     * Routes taps by view id. The category screen starts without a request code, the visible-man
     * screen with 1004 and the current set_man text, and the assessments screen with 1006.
     */
    public void doClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.category_assessment:
                intent = new Intent(MyEditAssessmentsActivity.this, CategoryActivity.class);
                intent.putExtra("type", "myspecial");
                startActivity(intent);
                break;
            case R.id.visible_man:
                intent = new Intent(MyEditAssessmentsActivity.this, VisibleManActivity.class);
                intent.putExtra("Type", set_man.getText().toString());
                startActivityForResult(intent, 1004);
                break;
            case R.id.rl_assessments:
                intent = new Intent(MyEditAssessmentsActivity.this, AppraisalActivity.class);
                intent.putExtra("type", "editor");
                startActivityForResult(intent, 1006);
                break;
        }
    }

    //拍照
    protected void selectPicFromCamera() {
        // Without external storage the camera is not launched at all.
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtils.showShort(context, "SD卡不存在,不能拍照");
            return;
        }
        // The file name joins the current chat user id, the current millisecond time and ".jpg".
        // mkdirs makes sure the folder exists before the camera writes into it.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // With EXTRA_OUTPUT the camera writes the full picture to cameraFile, so the result
        // intent's data is not needed.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                        MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Pictures are taken only when the result is RESULT_OK. The selection branches below match
        // their own request and result code pairs instead.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (cameraFile != null && cameraFile.exists()) {
                    ArrayList<CustomGallery> dataT = new ArrayList<>();
                    CustomGallery item = new CustomGallery();
                    item.sdcardPath = cameraFile.getAbsolutePath();
                    dataT.add(item);
                    // When imagefiles already holds nine paths the new path is not stored, but the
                    // item still goes to the adapter. For example, with eight stored and three
                    // picked, imagefiles ends at nine while dataT carries three.
                    if (imagefiles.size() < 9) {
                        imagefiles.add(cameraFile.getAbsolutePath());
                    }
                    viewSwitcher.setDisplayedChild(0);
                    adapter.addAll(dataT, imagefiles.size(), imagefiles);
                }
            } else if (requestCode == 200) {
                String[] all_path = i.getStringArrayExtra("all_path");
                ArrayList<CustomGallery> dataT = new ArrayList<>();
                for (String string : all_path) {
                    CustomGallery item = new CustomGallery();
                    item.sdcardPath = string;
                    dataT.add(item);
                    if (imagefiles.size() < 9) {
                        imagefiles.add(string);
                    }

                }
                viewSwitcher.setDisplayedChild(0);
                adapter.addAll(dataT, imagefiles.size(), imagefiles);
            }
        }
        // A category result shows "first/category" in the name row and "firstcategory" as the
        // title.
        if (requestCode == 1000 && resultCode == 1001) {
            String category = i.getStringExtra("category");
            String firstName = i.getStringExtra("firstName");
            categorytypeId = i.getStringExtra("categorytypeId");
            TypeId = i.getStringExtra("TypeId");
            name_editor.setText(firstName + "/" + category);
            title_assessment.setText(firstName + category);
        } else if (requestCode == 1002 && resultCode == 1003) {
            //品牌选择结果不做处理
        } else if (requestCode == 1004 && resultCode == 1005) {
            String setType = i.getStringExtra("setType");
            set_man.setText(setType);
        } else if (requestCode == 1006 && resultCode == 1007) {
            // The ids are split on commas for the grid, so "a,b" gives two cells.
            userIds = i.getStringExtra("userId");
            gview_edit.setVisibility(View.VISIBLE);

            String[] split = userIds.split("[,]");
            gviewAdapter = new GviewAdapter(context, split);
            gview_edit.setAdapter(gviewAdapter);
        }

    }

    /**
     * BitmapFactory.decodeFile returns null when the path cannot be decoded.
     */
    public static Bitmap getLoacalBitmap(String url) {
        return BitmapFactory.decodeFile(url); // decodeFile closes the file it opens
    }

    /**
     * 发布接口
     */
    private void releaseData() {
        // The key and value arrays built below are kept parallel, position by position.
        RequestParams params = new RequestParams();
        if (imagefiles.size() != 0) {
            for (int i = 0; i < imagefiles.size(); i++) {
                // params names the pictures file0, file1, and so on, but the request below does
                // not take it: it sends imagefiles itself (setPaths), in the order they were added.
                params.addBodyParameter("file"
                        + i, new File(imagefiles.get(i)));
            }
        }
        String onSyn = "";
        String title = "", content = "", categoryId = "", brandId = "", typeId = "";
        content = content_assessment.getText().toString();
        // isSyn is sent as "1" when the toggle is checked, otherwise "0".
        if (synchronous_pawncircle.isChecked()) {
            onSyn = "1";
        } else {
            onSyn = "0";
        }
        if (!TextUtils.isEmpty(title_assessment.getText().toString())) {
            // Only ordinary spaces are removed from the title before it is sent.
            title = removeAllSpace(title_assessment.getText().toString());
        }
        String[] keys = {"title", "descript", "userIds", "isSyn"};
        String[] values = {title, content, userIds, onSyn};
        //类目id.
        if (!TextUtils.isEmpty(CATEGORYID)) {
            categoryId = CATEGORYID;
            keys = new String[]{"title", "descript", "userIds", "categoryId", "isSyn"};
            values = new String[]{title, content, userIds, categoryId, onSyn};
            //品牌id
            if (!TextUtils.isEmpty(BRANDID)) {
                brandId = BRANDID;
                keys = new String[]{"title", "descript", "userIds", "categoryId", "brandId", "isSyn"};
                values = new String[]{title, content, userIds, categoryId, brandId, onSyn};
            } else {
                //系列id
                if (!TextUtils.isEmpty(SERIALID)) {
                    // The local brandId is reused to hold the series id. It is sent under
                    // "serialid", while the "brandId" key carries "".
                    brandId = SERIALID;
                    keys = new String[]{"title", "descript", "userIds", "categoryId", "brandId", "serialid", "isSyn"};
                    values = new String[]{title, content, userIds, categoryId, "", brandId, onSyn};
                }
                //型号id
                if (!TextUtils.isEmpty(TYPEID)) {
                    typeId = TYPEID;
                    keys = new String[]{"title", "descript", "userIds", "categoryId", "brandId", "serialid", "typeId", "isSyn"};
                    values = new String[]{title, content, userIds, categoryId, "", brandId, typeId, onSyn};
                }
            }
        }

        // The failure callback is empty, so a failed request leaves the screen open with no
        // message.
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPaths(imagefiles).getHttp(context, "identify/pubRequest?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseReleaseData(json);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }


    /**
     * 发布接口,解析数据
     */
    private void parseReleaseData(String json) {
        // Code 0 is success. Any other code shows the server message, including a second -997 once
        // the retry flag is set. JSON errors are only logged.
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            // Code -997 refreshes the cookie and runs releaseData once more from the start, so
            // every picture is uploaded again.
            if (code == -997 && !cookieRetried) {
                cookieRetried = true;
                CookieUtils.RefreshCookie(context);
                releaseData();
            } else {
                if (code != 0) {
                    Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new request's id drives the detail fetch that builds the returned Identify.
                JSONObject dataObject = object.getJSONObject("data");
                final String identifyId = dataObject.getString("identifyId");
                getData(identifyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }

    /**
     * 鉴定跳转详情接口,获取数据
     *
     * @param identifyId
     */
    private void getData(final String identifyId) {
        // Asks for the detail of the request just published.
        String[] keys = {"identifyId"};
        String[] values = {identifyId};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "identify/getRequestDetail?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseData(json, identifyId);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }


    private void parseData(String json, final String identifyId) {
        // Unlike parseReleaseData, this parser has no retry flag and repeats getData every time it
        // sees -997. createTime, title, nickName, identifyId, userId, isParts and brandName must
        // be present, or a JSONException ends parsing and the screen stays open.
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getData(identifyId);
                return;
            } else if (code != 0) {
                Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject dataObject = object.getJSONObject("data");
            Identify identify = new Identify();
            identify.setCreateTime(dataObject.getLong("createTime"));
            identify.setTitle(dataObject.getString("title"));
            identify.setNickName(dataObject.getString("nickName"));
            // descript, imgs and typeName are optional and are skipped when null.
            if (!dataObject.isNull("descript")) {
                identify.setDescript(dataObject.getString("descript"));
            }
            identify.setIdentifyId(dataObject.getString("identifyId"));
            identify.setUserId(dataObject.getString("userId"));
            identify.setIsParts(dataObject.getInt("isParts"));
            if (!dataObject.isNull("imgs")) {
                JSONArray jsonArray = dataObject.getJSONArray("imgs");
                for (int j = 0; j < jsonArray.length(); j++) {
                    identify.setThumbUrl(jsonArray.getJSONObject(0).getString("oriUrl"));
                }
            }
            //品牌名称
            if (!TextUtils.isEmpty(dataObject.getString("brandName"))) {
                String brandName = dataObject.getString("brandName");
                identify.setBrandName(brandName);
            }
            if (!dataObject.isNull("typeName")) {
                if (!TextUtils.isEmpty(dataObject.getString("typeName"))) {
                    String typeName = dataObject.getString("typeName");
                    identify.setTypeName(typeName);
                }
            }

            PushAssessment(identify);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }


    /**
     * 发布成功后返回结果并关闭页面
     *
     * @param identify
     */
    private void PushAssessment(Identify identify) {
        // The Identify travels under the key "identifyId" as a Serializable, with result code
        // 1006.
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("identifyId", identify);
        i.putExtras(b);
        setResult(1006, i);
        finish();
    }

    /*清除掉所有空格*/
    public String removeAllSpace(String str) {
        // Only U+0020 spaces are removed, so "a b  c" becomes "abc" while tabs stay.
        String tmp = "";
        tmp = str.replace(" ", "");
        return tmp;
    }

}
