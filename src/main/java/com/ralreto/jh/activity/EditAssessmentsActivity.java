/*
 * Lets the user compose and publish an assessment request: a title, a description, one or more
 * photos from a multi-picker or the camera, a category picked on another screen, and optional
 * visibility and appraiser choices. onCreate builds the image loader before the views, because the
 * gallery adapter receives that loader when it is created. Picked photo paths collect in
 * imagefiles (at most 9) and feed the gallery adapter. Category and brand ids arrive through
 * onNewIntent, and the other choices arrive through onActivityResult. The release button checks
 * the input and calls releaseData, which uploads the photos as body parameters and the text fields
 * in the query, retries once after a cookie refresh, and on success opens the record screen and
 * closes this one.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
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
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.UrlHelper;
import com.ralreto.jh.widget.MyGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.ActionSheetDialog;

/**
 * 发布评估界面
 */
public class EditAssessmentsActivity extends BaseActivity {
    /**
     * Used as the Context for toasts, the action sheet, adapters and the cookie store.
     */
    private Context context = this;
    private String TAG = "EditAssessmentsActivity";
    private String SERIALID;
    /**
     * Fallback category id, sent as categoryId only when CATEGORYID is empty; the 1000/1001 result
     * can replace it.
     */
    private String TypeId = "1";
    /**
     * NAME, CATEGORYID, BRANDID and TYPEID are filled by onNewIntent and read by releaseData.
     * SERIALID starts null and TYPEID starts empty; both count as unset because TextUtils.isEmpty
     * treats null and "" the same.
     */
    String NAME = "";
    String CATEGORYID = "";
    String BRANDID = "";
    String TYPEID = "";
    private TextView name_editor, set_man;
    private ImageView add_release;
    private EditText title_assessment, content_assessment;
    private Button release_editor;
    private ToggleButton synchronous_pawncircle;
    private RelativeLayout rl_pawncircle;
    private GridView gview_edit;
    private RelativeLayout visible_man;
    private String categorytypeId;//接收传递的值
    private String modeltypeid;//型号id
    //修改图片所需参数
    GalleryAdapter adapter;
    MyGridView gridGallery;
    ViewSwitcher viewSwitcher;
    /**
     * Request codes for the camera and the system picker. The multi-picker uses 200, and other
     * screens use the 1000–1006 pairs handled in onActivityResult.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    ImageLoader imageLoader;
    Handler handler;
    String action;
    protected File cameraFile;
    /**
     * Absolute paths of the photos to upload, in the order they were picked; releaseData posts one
     * body part per entry.
     */
    private ArrayList<String> imagefiles;
    private GviewAdapter gviewAdapter;
    private String userIds;
    /**
     * Makes the -997 cookie retry happen only once per tap; the release button clears it before
     * each new send.
     */
    private boolean cookieRetried;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_assessments);
        // Has to run before initView, because the GalleryAdapter built there takes imageLoader in
        // its constructor and would otherwise receive null.
        initImageLoader();
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setBackgroundResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("发布评估");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see these extras rather than
        // the launch intent.
        setIntent(intent);
        // A category chosen elsewhere comes back as a new intent, not a result, because the
        // category screen is started with startActivity. A serial id brings the serial and type
        // ids and appends typename to the name; a name alone updates category and brand and
        // clears serial and type.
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
        } else  if (!TextUtils.isEmpty(intent.getExtras().getString("name"))) {
            NAME = intent.getExtras().getString("name");
            CATEGORYID = intent.getExtras().getString("categoryId");
            BRANDID = intent.getExtras().getString("brandId");
            SERIALID = null;
            TYPEID = "";
            name_editor.setText(NAME);
            title_assessment.setText(NAME);
        }

    }

    private void initView() {
        set_man = (TextView) findViewById(R.id.set_man);
        rl_pawncircle = (RelativeLayout)findViewById(R.id.rl_pawncircle);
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
        imagefiles = new ArrayList<String>();

        add_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImage();
            }
        });

        adapter = new GalleryAdapter(getApplicationContext(), imageLoader, 1);
        adapter.setMultiplePick(false);
        gridGallery.setAdapter(adapter);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        // Shows child 1 until there is at least one image; onActivityResult switches to child 0
        // once photos are added.
        viewSwitcher.setDisplayedChild(1);


        release_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stringFilter is given the content, and any change in its output means it removed
                // characters, so the post is refused. With no change, at least one image is still
                // required.
                String str2 = stringFilter(content_assessment.getText().toString());
                if (!content_assessment.getText().toString().equals(str2)) {
                    Toast.makeText(context, "内容携带特殊字符", Toast.LENGTH_SHORT).show();
                } else {
                    if (imagefiles.size() == 0) {
                        Toast.makeText(context, "至少传一张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        // Clears the retry flag so this tap may retry once after a -997 response.
                        cookieRetried = false;
                        releaseData();
                    }
                }

            }
        });
        // The sync-to-circle row is hidden, but releaseData still reads the toggle and sends its
        // state as isSyn.
        rl_pawncircle.setVisibility(View.GONE);


    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of 4, and WeakMemoryCache lets the garbage
     * collector reclaim cached bitmaps when memory is short.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                this).defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache());

        ImageLoaderConfiguration configuration = config.build();
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so this configures the shared instance.
        imageLoader.init(configuration);
    }

    private void setImage() {
        new ActionSheetDialog(context)
                .builder()
                .setTitle("发布")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从手机中选择",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Starts the multi-pick screen by action string; onActivityResult
                                // reads its chosen paths from the all_path extra under request
                                // 200.
                                Intent i = new Intent("ralreto.ACTION_MULTIPLE_PICK");
                                startActivityForResult(i, 200);
                            }
                        })
                .addSheetItem(
                        "拍照",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromCamera();
                            }
                        }).show();
    }

    /**
     * onclick method
     *
     * @param v
     */
    public void doClick(View v) {
        // Dispatches clicks by view id. The category screen is started without a result, so its
        // choice comes back through onNewIntent. The visible-people and appraiser screens reply
        // through onActivityResult with result codes 1005 and 1007.
        switch (v.getId()) {

            case R.id.category_assessment:
                // 分类
                Intent intent_category = new Intent(EditAssessmentsActivity.this, CategoryActivity.class);
                intent_category.putExtra("type","special");
                startActivity(intent_category);
                break;

            case R.id.visible_man:
                //可见人

                Intent intentrl_VisibleMan = new Intent(EditAssessmentsActivity.this,VisibleManActivity.class);
                // Passes the current visibility label so that screen can start from it; the reply
                // under 1004/1005 replaces the label.
                intentrl_VisibleMan.putExtra("Type",set_man.getText().toString());
                startActivityForResult(intentrl_VisibleMan,1004);
                break;
            case R.id.rl_assessments:
                //人员的选择
                Intent intentassessment = new Intent(EditAssessmentsActivity.this, AppraisalActivity.class);
                intentassessment.putExtra("type","editor");
                startActivityForResult(intentassessment,1006);
                break;
        }
    }

    protected void selectPicFromCamera() {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        // The name joins the current chat user and the current millisecond time, so repeated shots
        // get separate files. The parent folder is created so the camera app can write there.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT makes the camera write the full photo to cameraFile instead of returning a
        // thumbnail, and onActivityResult then checks that the file exists.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    protected void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a generic content chooser filtered to images is used; from 19 on, the pick
        // goes straight to the external media image store.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera and multi-pick replies use RESULT_OK. The other screens reply with their
        // own result codes, checked in the separate chain below.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                if (cameraFile != null && cameraFile.exists()) {
                    //有数据调用,就是已经拍照了
                    ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();
                    final CustomGallery item = new CustomGallery();
                    item.sdcardPath = cameraFile.getAbsolutePath();
                    dataT.add(item);
                    // A path is added only while fewer than 9 are stored, so the 10th and later
                    // photos are not uploaded. The gallery item is still built and passed to the
                    // adapter with the current count.
                    if(imagefiles.size()<9) {
                        imagefiles.add(cameraFile.getAbsolutePath());
                    }
                    viewSwitcher.setDisplayedChild(0);
                    adapter.addAll(dataT,imagefiles.size(),imagefiles);
                }
            }  else if (requestCode == 200) {
                String[] all_path = data.getStringArrayExtra("all_path");

                ArrayList<CustomGallery> dataT = new ArrayList<CustomGallery>();

                // Each picked path gets its own gallery item, but only the paths that fit under
                // the cap of 9 are stored. For example, with 8 stored and 3 picked, one path is
                // added, the count becomes 9, and all 3 items reach the adapter.
                for (String string : all_path) {
                    CustomGallery item = new CustomGallery();
                    item.sdcardPath = string;

                    dataT.add(item);
                    if(imagefiles.size()<9) {
                    imagefiles.add(string);
                        }
                }
                viewSwitcher.setDisplayedChild(0);
                adapter.addAll(dataT,imagefiles.size(),imagefiles);
            }

        }
        // This result sets TypeId, which releaseData sends as categoryId when no category came
        // through onNewIntent. The name field shows first/category, and the title shows the two
        // joined without a separator.
        if (requestCode==1000 && resultCode==1001) {
            String category = data.getStringExtra("category");
            String FirstName = data.getStringExtra("firstName");
            categorytypeId = data.getStringExtra("categorytypeId");
            TypeId = data.getStringExtra("TypeId");
            name_editor.setText(FirstName+"/"+category);
            title_assessment.setText(FirstName+category);
        } else if (requestCode == 1002 && resultCode == 1003) {
            //适用型号
        } else if (requestCode == 1004 && resultCode == 1005) {
            String setType = data.getStringExtra("setType");
            set_man.setText(setType);
        } else if (requestCode == 1006 && resultCode == 1007) {
            userIds = data.getStringExtra("userId");
            gview_edit.setVisibility(View.VISIBLE);
            // userId arrives as a comma-separated list. It is split into one array element per id
            // for the grid, while the unsplit string is sent later as userIds.
            String []strarray = userIds.split("[,]");
            gviewAdapter = new GviewAdapter(context,strarray);
            gview_edit.setAdapter(gviewAdapter);
        }
    }



    /**
     * 加载本地图片
     *
     * @param url
     * @return
     */
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file cannot be decoded as an image.
        return BitmapFactory.decodeFile(url); // decodeFile closes the file it opens
    }

    private void releaseData() {
        RequestParams params = new RequestParams();
        if (imagefiles.size() != 0) {
            // Each photo becomes a body part named with the current Unix second plus its index.
            // Three photos sent within one second T are named T_0, T_1 and T_2, so the index keeps
            // the names distinct.
            for (int i = 0; i < imagefiles.size(); i++) {
                params.addBodyParameter(getTime()+"_"+i, new File(imagefiles.get(i)));
            }
        }
        String categoryId = "";
        String categoryId_one = "";
        String brandId = "";
        String brandId_one = "";
        String serialid = "";
        String serialid_one = "";
        String typeId = "";
        String typeId_one = "";
        String descript = content_assessment.getText().toString();
        String isSyn = "";
        if (synchronous_pawncircle.isChecked()) {
            isSyn = "1";
        } else {
            isSyn = "0";
        }
        String title = "";
        // Every plain space is removed from the title, so "a b c" becomes "abc". An empty title is
        // replaced by a fixed default title.
        if(!TextUtils.isEmpty(title_assessment.getText().toString())) {
             title = removeAllSpace(title_assessment.getText().toString());

        }else {
            title = "手表";
        }

        // Parameter names and values are parallel arrays that UrlHelper joins into the query
        // string. Every replacement below keeps both arrays the same length and in the same order.
        String[] strings = {"title", "descript", "userIds","isSyn"};//参数名数组
        String[] stringsvalue = {title, descript, userIds , isSyn};//参数值数组
        // With a category set, categoryId is appended. A brand id adds brandId. With no brand id,
        // a serial id or a type id adds brandId, serialid and typeId entries, filled from
        // whichever ids are set and empty for the rest.
        if (!TextUtils.isEmpty(CATEGORYID)) {
            categoryId = CATEGORYID;
            categoryId_one = "categoryId";
            String[] strings_1 = {"title", "descript","userIds",categoryId_one,"isSyn"};
            strings = strings_1;
            String[] stringsvalue_1 = {title, descript, userIds , categoryId,isSyn};
            stringsvalue = stringsvalue_1;
            if (!TextUtils.isEmpty(BRANDID)) {
                brandId = BRANDID;
                brandId_one = "brandId";
                String[] strings_2 = {"title", "descript","userIds",categoryId_one,brandId_one,"isSyn"};
                strings = strings_2;
                String[] stringsvalue_2 = {title, descript, userIds , categoryId,brandId,isSyn};
                stringsvalue = stringsvalue_2;
            } else {
                if (!TextUtils.isEmpty(SERIALID)) {
                    serialid = SERIALID;
                    serialid_one = "serialid";
                    String[] strings_3 = {"title", "descript","userIds",categoryId_one,"brandId",serialid_one,"isSyn"};
                    strings = strings_3;
                    String[] stringsvalue_3 = {title, descript, userIds , categoryId,brandId,serialid,isSyn};
                    stringsvalue = stringsvalue_3;
                }
                // This check comes after the serial check and replaces its arrays, so when both
                // are set, the type-id set (which also carries serialid) is the one sent.
                if (!TextUtils.isEmpty(TYPEID)) {
                    typeId = TYPEID;
                    typeId_one = "typeId";
                    String[] strings_4 = {"title", "descript","userIds",categoryId_one,"brandId","serialid",typeId_one,"isSyn"};
                    strings = strings_4;
                    String[] stringsvalue_4 = {title, descript, userIds , categoryId,brandId,serialid,typeId,isSyn};
                    stringsvalue = stringsvalue_4;
                }
            }
        } else {
            // No category was picked, so the fallback TypeId is sent under the categoryId name.
            categoryId = TypeId;
            categoryId_one = "categoryId";
            String[] strings_1 = {"title", "descript","userIds",categoryId_one,"isSyn"};
            strings = strings_1;
            String[] stringsvalue_1 = {title, descript, userIds , categoryId,isSyn};
            stringsvalue = stringsvalue_1;
        }
        String url = UrlHelper.generateUrl("identify/pubRequest?") + UrlHelper.generateParams(strings, stringsvalue);
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        HttpUtils http = new HttpUtils();
        // The persistent cookie store lets the request carry the stored session cookies, and
        // CookieUtils.RefreshCookie renews them when the server answers -997.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
        http.configCookieStore(myCookieStore);
        // Photos travel in the POST body (params), and all text fields travel in the URL built
        // above.
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                showProgress();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure only logs and hides the progress indicator; the user sees no
                // message.
                Logger.e(TAG, msg);
                hideProgress();

            }

            @Override
            public void onSuccess(final ResponseInfo<String> stringResponseInfo) {
                final String result = stringResponseInfo.result;
                try {
                    JSONObject jobj = new JSONObject(result);
                    int code = jobj.getInt("code");
                    // On -997 the cookie is refreshed and the whole request is rebuilt and resent
                    // once, with the progress indicator left showing; every other non-zero code
                    // shows the server message.
                    if (code == -997 && !cookieRetried) {
                        // Set before the resend so that a second -997 falls through to the error
                        // toast instead of looping.
                        cookieRetried = true;
                        CookieUtils.RefreshCookie(context);
                        releaseData();
                    } else if (code != 0) {
                        Toast.makeText(context, jobj.getString("message"), Toast.LENGTH_SHORT).show();
                        hideProgress();
                    } else {
                        // Code 0 means the request was published: the record screen opens and this
                        // screen finishes, so Back does not return to the filled form.
                        hideProgress();
                        Intent inetntassessment = new Intent(EditAssessmentsActivity.this, AssessmentRecordActivity.class);
                        startActivity(inetntassessment);
                        finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                    hideProgress();
                    Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private String getTime() {
        // Whole seconds since the Unix epoch, as decimal text.
        long telp = System.currentTimeMillis() / 1000;
        String ltime = String.valueOf(telp);
        return ltime;
    }

    private String removeAllSpace(String str) {
        // Removes only the space character; tabs and line breaks stay in the string.
        String tmpstr = str.replace(" ", "");
        return tmpstr;
    }
}
