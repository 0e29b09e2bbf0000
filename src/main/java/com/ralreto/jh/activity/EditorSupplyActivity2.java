/*
 * Lets the user edit an existing goods listing and resubmit it, covering its title, description,
 * price, category, condition and pictures. The listing arrives as a serialized GoodsBean. onCreate
 * reads the bean and the "type" extra, fills the form through initView and initOldInfo, and
 * registers for EventBus category events. onNewIntent and onActivityResult then apply the category
 * ids and condition chosen in other screens. Pictures from the bean are added to imagefiles first
 * and picked ones after them, while imagefiles_new holds only the picked local paths. On submit,
 * doClick validates the text, a Task compresses the local pictures off the UI thread, and
 * ReleaseSupplyFind or ReleaseSupplySell posts the form, with parseEditData handling the reply.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.eventtype.CategoryEventType;
import com.ralreto.jh.utils.BitmapUtils;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.ActionSheetDialog;
import zhangphil.iosdialog.widget.AlertDialog;
import zhangphil.iosdialog.widget.AlertDialogOne;

public class EditorSupplyActivity2 extends BaseActivity1 {
    /**
     * Alias for this activity, used for toasts, dialogs and the content resolver.
     */
    private Context context = this;
    private String TAG = EditorSupplyActivity2.class.getSimpleName();
    private EditText price_editor;
    private EditText title_assessment;
    private EditText content_assessment;
    private ImageView image1_release;
    private ImageView image2_release;
    private ImageView image3_release;
    private ImageView image4_release;
    private ImageView image5_release;
    private ImageView image6_release;
    private ImageView image7_release;
    private ImageView image8_release;
    private ImageView image9_release;
    private ImageView add_release;
    private TextView name_editor;
    /**
     * Slot i always shows imagefiles.get(i), so the number of slots caps how many pictures the
     * listing can hold.
     */
    private ArrayList<ImageView> photos = new ArrayList<>();//显示图片的 集合
    private LinearLayout ll_release;
    /**
     * Listing being edited; its fileIds list is shrunk when server pictures are long-pressed, and
     * the remaining ids are sent back on submit.
     */
    private GoodsBean good;
    private AlertDialog dialog_edit;
    private ToggleButton shelves;
    private RelativeLayout rl_price_editor;
    private RelativeLayout rl_shelves;
    /**
     * CATEGORYID, BANDID and TYPEID start from the bean in onCreate and are replaced in
     * onNewIntent; SERIALID is set only there.
     */
    private String CATEGORYID;
    private String BANDID;
    private String SERIALID;
    private String TYPEID;
    //拍照相关
    protected static final int REQUEST_CODE_LOCAL = 2;//请求code拍照或从相册选取
    protected static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Set just before the camera is launched and read back when REQUEST_CODE_CAMERA returns.
     */
    protected File cameraFile;//照相得到的文件
    /**
     * All pictures in slot order: URLs loaded from the bean first, then local paths.
     */
    private ArrayList<String> imagefiles;//立即加载的照相图
    /**
     * Only locally picked paths; entry j belongs to slot j plus the number of server file ids.
     */
    private ArrayList<String> imagefiles_new;//准备压缩的图
    /**
     * Rebuilt on every submit, in the same order as imagefiles_new, and handed to NetUtils2 as
     * upload paths.
     */
    private ArrayList<String> imagefiles_compression;//压缩后的图
    /**
     * Read from the "type" extra; "0" hides the shelves toggle and submits through
     * ReleaseSupplyFind, "1" requires a price and submits through ReleaseSupplySell.
     */
    private String TYPE = "";//0求购  1出售
    /**
     * Taken from the condition screen's "qualityId" extra, cleared on a category event, sent by
     * ReleaseSupplySell.
     */
    private String qualityId;

    /**
     * Sets up the header; the back area finishes the screen without submitting anything.
     */
    private void initHead() {
        ImageView iv_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_left = (LinearLayout) findViewById(R.id.lv_head_return);
        iv_left.setImageResource(R.drawable.cancel);
        lv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorSupplyActivity2.this.finish();
            }

        });
        TextView tv_title = (TextView) findViewById(R.id.tv_head_title);
        tv_title.setText("编辑");
    }

    /**
     * Last name text built in onNewIntent, written to both the name label and the title field.
     */
    String NAME = "";

    /**
     * When typeId is non-empty, the shown name is name plus typename and serialId and typeId are
     * replaced. Otherwise name, category and brand change, and serialId and typeId are cleared.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // started the activity.
        setIntent(intent);
        if (!TextUtils.isEmpty(intent.getExtras().getString("typeId"))) {
            if (!TextUtils.isEmpty(intent.getExtras().getString("typename"))) {
                // For example, name "A" and typename "B" give "AB"; this overwrites any title the
                // user typed.
                NAME = intent.getExtras().getString("name") + intent.getExtras().getString("typename");
            } else {
                NAME = intent.getExtras().getString("name");
            }
            CATEGORYID = intent.getExtras().getString("categoryId");
            BANDID = intent.getExtras().getString("brandId");
            SERIALID = intent.getExtras().getString("serialId");
            TYPEID = intent.getExtras().getString("typeId");
            name_editor.setText(NAME);
            title_assessment.setText(NAME);
        } else {
            NAME = intent.getExtras().getString("name");
            CATEGORYID = intent.getExtras().getString("categoryId");
            BANDID = intent.getExtras().getString("brandId");
            // Clearing these keeps a type picked earlier from being submitted with the newly
            // chosen brand.
            SERIALID = null;
            TYPEID = null;
            name_editor.setText(NAME);
            title_assessment.setText(NAME);
        }
    }

    /**
     * Views must be looked up and photos and imagefiles filled before initOldInfo runs, because
     * sethttpImage indexes both.
     */
    private void initView() {
        dialog_edit = new AlertDialog(context);
        title_assessment = (EditText) findViewById(R.id.title_assessment);
        content_assessment = (EditText) findViewById(R.id.content_assessment);
        rl_price_editor = (RelativeLayout) findViewById(R.id.rl_price_editor);
        rl_shelves = (RelativeLayout) findViewById(R.id.rl_shelves);
        shelves = (ToggleButton) findViewById(R.id.shelves);
        add_release = (ImageView) findViewById(R.id.add_release);//添加图片
        name_editor = (TextView) findViewById(R.id.name_editor);
        price_editor = (EditText) findViewById(R.id.price_editor);
        image1_release = (ImageView) findViewById(R.id.image1_release);
        image2_release = (ImageView) findViewById(R.id.image2_release);
        image3_release = (ImageView) findViewById(R.id.image3_release);
        image4_release = (ImageView) findViewById(R.id.image4_release);
        image5_release = (ImageView) findViewById(R.id.image5_release);
        image6_release = (ImageView) findViewById(R.id.image6_release);
        image7_release = (ImageView) findViewById(R.id.image7_release);
        image8_release = (ImageView) findViewById(R.id.image8_release);
        image9_release = (ImageView) findViewById(R.id.image9_release);
        ll_release = (LinearLayout) findViewById(R.id.ll_release);//图片布局
        photos.add(image1_release);
        photos.add(image2_release);
        photos.add(image3_release);
        photos.add(image4_release);
        photos.add(image5_release);
        photos.add(image6_release);
        photos.add(image7_release);
        photos.add(image8_release);
        photos.add(image9_release);
        // Created here, before initOldInfo appends the server picture URLs.
        imagefiles = new ArrayList<String>();
        imagefiles_new = new ArrayList<String>();
        // TYPE is read in onCreate before initView, so it is set here; only ReleaseSupplySell
        // reads the shelves toggle.
        if (TYPE.equals("0")) {
            rl_shelves.setVisibility(View.GONE);
        }
        add_release.setOnClickListener(new View.OnClickListener() {//添加图片
            @Override
            public void onClick(View v) {
                setImage();
            }
        });
        // Runs after the slot list and picture lists exist.
        initOldInfo();
        for (int i = 0; i < photos.size(); i++) {
            // A copy of the loop index that the listener can capture; a long press on slot i
            // deletes picture i.
            final int finalI = i;
            photos.get(i).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    deletefileds(finalI);
                    return true;
                }
            });
        }
    }

    /**
     * 初始化旧数据
     */
    private void initOldInfo() {
        name_editor.setText(good.getBrandName());
        title_assessment.setText(good.getTitle());//标题
        content_assessment.setText(good.getDescript());//内容
        // A zero purpose price leaves the field as laid out instead of writing "0".
        if (good.getPurposePrice() != 0) {
            price_editor.setText(good.getPurposePrice() + "");//预算价格
        }
        // With no pictures the strip is hidden until setupImage or sethttpImage shows it again.
        if (good.getImgs().size() == 0) {
            ll_release.setVisibility(View.GONE);
        } else {
            ll_release.setVisibility(View.VISIBLE);
            for (int i = 0; i < good.getImgs().size(); i++) {
                sethttpImage(good.getImgs().get(i));
            }
        }
    }



    /**
     * 跳转选择照片方式
     */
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
                                selectPicFromLocal();
                            }
                        }
                )
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromCamera();
                            }
                        }
                ).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_supply_activity2);
        ButterKnife.bind(this);
        // The "good" extra is required; every later step reads from this bean.
        good = (GoodsBean) getIntent().getExtras().getSerializable("good");//上一级传来的数据
        TYPE = getIntent().getExtras().getString("type");//判断是求购还是出售
        code2 = getIntent().getExtras().getString("code2");//商品成色
        // Ids are copied from the bean so a submit without a new category choice keeps the
        // original ones; SERIALID stays null here.
        CATEGORYID = good.getCategoryId();
        BANDID = good.getBrandId();
        TYPEID = good.getTypeId();
        initHead();//头部布局
        initView();//初始化VIEW
        // Paired with the unregister in onDestroy so events stop reaching a finished activity.
        EventBus.getDefault().register(this);
        // tv_condition_id is bound by ButterKnife.bind above, so it is usable here.
        tv_condition_id.setText(code2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.category_condition)
    public void onClick() {
        if (TextUtils.isEmpty(CATEGORYID)) {
            ToastUtils.showShort(context,"请先选择品类");
            return;
        }
        Intent intent = new Intent(this, ConditionActivity.class);
        intent.putExtra("categoryId",CATEGORYID);
        startActivityForResult(intent, 9);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryEventType event) {
        tv_condition_id.setText("未选择");
        if (condition_code != null) {
            condition_code = "";
        }
        qualityId = null;
    }


    /**
     * Checks run in order and stop at the first failure: title, then price for "1", then filtered
     * characters, then compression and upload.
     */
    public void doClick(View v) {//按键点击
        switch (v.getId()) {//点击了
            case R.id.supply_again://提交按钮
                if (!chkEditText(title_assessment)) {
                    ToastUtils.showShort(context, "标题不能为空");
                    return;
                }
                if (TYPE.equals("1")) {
                    if (!chkEditText(price_editor)) {
                        ToastUtils.showShort(context, "价格不能为空");
                        return;
                    }
                }
                String priceResult = stringFilter(price_editor.getText().toString());//内容
                String contentResult = stringFilter(content_assessment.getText().toString());//内容
                // 清除掉所有特殊字符
                if (!content_assessment.getText().toString().equals(contentResult)) {
                    ToastUtils.showShort(context, "内容携带特殊字符");
                    return;
                }
                if (TYPE.equals("1")) {
                    if (!price_editor.getText().toString().equals(priceResult)) {
                        ToastUtils.showShort(context, "价格携带特殊字符");
                        return;
                    }
                }
                // Compression and upload run asynchronously; doClick returns before the request is
                // sent.
                compressionImagew();//执行压缩图片 上传接口逻辑
                break;
            case R.id.category_assessment:
                // No result is requested here; the category ids are replaced in onNewIntent.
                Intent intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("type", "normal2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 拍照
     */
    protected void selectPicFromCamera() {
        // The photo is written to external storage, so the camera is not opened without an SD
        // card.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // The name joins the current chat user and the time in milliseconds, so each shot gets its
        // own file.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        // EXTRA_OUTPUT makes the camera write the full image to cameraFile; the returned data may
        // be null, so the path is taken from cameraFile instead.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    /**
     * Condition text returned by the condition screen and shown in tv_condition_id.
     */
    private String condition_code;
    @BindView(R.id.category_condition)
    RelativeLayout categoryCondition;
    @BindView(R.id.tv_condition_id)
    TextView tv_condition_id;

    private String code2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Extras are read for every request code and result code, which is how the condition
        // screen's "result" and "qualityId" reach this screen.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                final String msgString = extras.getString("result");
                String itemString = extras.getString("qualityId");
                // Null checks keep earlier values when a returning screen lacks these extras.
                if (itemString != null) {
                    qualityId = itemString;
                }

                if (msgString != null) {
                    Log.e(TAG, msgString);
                    condition_code = msgString;
                    tv_condition_id.setText(condition_code);
                }
            }
        }
        // Pictures are only taken on RESULT_OK, so a cancelled camera or picker adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    if (cameraFile != null && cameraFile.exists())
                        setupImage(cameraFile.getAbsolutePath());
                    break;
                case REQUEST_CODE_LOCAL:
                    if (data == null) {
                        return;
                    }
                    Uri selectedImage = data.getData();
                    if (selectedImage == null) {
                        return;
                    }
                    String picturePath = "";
                    // Content URIs are turned into a file path through the MediaStore DATA column;
                    // other schemes, such as file, use the URI path directly.
                    if (selectedImage.getScheme().equals("content")) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        if (cursor == null) {
                            return;
                        }
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        picturePath = cursor.getString(columnIndex);
                        cursor.close();
                    } else {
                        picturePath = selectedImage.getPath();
                    }
                    // The resolved path is then handled like a camera photo.
                    setupImage(picturePath);
                    break;
            }
        }
    }

    /**
     * 显示图片
     */
    private void sethttpImage(String imagePath) {
        ll_release.setVisibility(View.VISIBLE);
        imagefiles.add(imagePath);
        for (int i = 0; i < imagefiles.size(); i++) {
            ImageLoaderUtil.getInstance().displayImageWithCache(imagefiles.get(i), photos.get(i));
        }
    }

    /**
     * 显示图片
     */
    private void setupImage(String imagePath) {
        // With nine slots, the tenth picture is refused with a toast and nothing is added.
        if (imagefiles.size() >= photos.size()) {
            ToastUtils.showShort(context, "最多只能添加" + photos.size() + "张图片");
            return;
        }
        ll_release.setVisibility(View.VISIBLE);
        imagefiles.add(imagePath);
        imagefiles_new.add(imagePath);
        for (int i = 0; i < imagefiles.size(); i++) {
            // Slots below the number of server file ids are drawn from URLs and the rest are
            // decoded from disk; for example, with 2 server ids a new picture lands in slot 2 and
            // is decoded from its path.
            if (i < good.getFileIds().size()) {//从网络取的图 根据显示容器替换显示
                ImageLoaderUtil.getInstance().displayImageWithCache(imagefiles.get(i), photos.get(i));
            } else {
                Bitmap bitmap = getLoacalBitmap(imagefiles.get(i)); //从本地取图片(在cdcard中获取)
                photos.get(i).setImageBitmap(bitmap);
                // Slots may have been hidden by deletefileds, so each filled slot is made visible
                // again.
                photos.get(i).setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Removes picture position from imagefiles, and from fileIds when it is a server picture, or
     * otherwise from imagefiles_new at position minus the server count. With 2 server ids and 3
     * local pictures, pressing slot 3 removes imagefiles_new entry 1.
     */
    private void deletefileds(int position) {
        imagefiles.remove(position);
        if (position < good.getFileIds().size()) {//从网络取的图 根据显示容器替换显示
            good.getFileIds().remove(position);
        } else {
            // With no server ids the offset is zero, so both branches remove the same index.
            if (good.getFileIds().size() == 0) {
                imagefiles_new.remove(position);
            } else {
                imagefiles_new.remove(position - good.getFileIds().size());
            }
        }
        // Remaining pictures shift left one slot, so every slot is redrawn from the updated lists.
        for (int i = 0; i < imagefiles.size(); i++) {
            if (i < good.getFileIds().size()) {//从网络取的图 根据显示容器替换显示
                ImageLoaderUtil.getInstance().displayImageWithCache(imagefiles.get(i), photos.get(i));
            } else {
                Bitmap bitmap = getLoacalBitmap(imagefiles.get(i)); //从本地取图片(在cdcard中获取)
                photos.get(i).setImageBitmap(bitmap);
                photos.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Hides the now-empty trailing slots; with 4 pictures left, slots 4 to 8 are hidden.
        for (int i = 0; i < photos.size() - imagefiles.size(); i++) {
            photos.get(imagefiles.size() + i).setVisibility(View.GONE);
        }
    }

    public static Bitmap getLoacalBitmap(String url) {
        // decodeFile returns null when the path cannot be decoded, and setImageBitmap(null) then
        // leaves the slot blank.
        return BitmapFactory.decodeFile(url); // decodeFile closes the file it opens
    }

    /**
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Below API 19 any image content is requested with GET_CONTENT; from 19 on, PICK is used
        // against external MediaStore images. Both results are resolved in onActivityResult.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void compressionImagew() {
        // A fresh list on each submit keeps the output of an earlier run from being uploaded
        // again.
        imagefiles_compression = new ArrayList<String>();
        new Task().execute();
    }

    /**
     * Fills imagefiles_compression in the background, then submits on the main thread in
     * onPostExecute.
     */
    class Task extends AsyncTask<String, Integer, String> {
        //后台任务 压缩图片
        @Override
        protected String doInBackground(String... params) { //压缩图片逻辑
            if (imagefiles_new.size() != 0) {
                // Compresses in list order, so compressed entry i matches imagefiles_new entry i.
                for (int i = 0; i < imagefiles_new.size(); i++) {
                    String path = BitmapUtils.compressImageUpload(imagefiles_new.get(i));
                    imagefiles_compression.add(path);
                }
            }
            return "完成";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        //方法在执行后台任务完毕后将被调用，对任务执行的结果做一些处理
        @Override
        protected void onPostExecute(String result) {
            // The background step returns a fixed marker string; on a match the submit path is
            // chosen by TYPE, and any TYPE other than "0" or "1" sends nothing.
            if (result.equals("完成")) {
                //执行逻辑
                if (TYPE.equals("0")) {
                    ReleaseSupplyFind();
                } else if (TYPE.equals("1")) {
                    ReleaseSupplySell();
                }
            } else {
                ToastUtils.showShort(context, "上传失败");
            }
        }
    }

    private void ReleaseSupplyFind() {
        RequestParams params = new RequestParams();
        String title = "";
        String categoryId = "";
        String descript = "";
        String brandId = "";

        String typeId = "";
        String fileIds = "";
        String GoodsId = "";
        String fileIndexs = "";
        // Part names join the epoch seconds with a number that continues after the server
        // pictures; with 2 server ids and 2 new files the numbers are 3 and 4.
        if (good.getFileIds().size() > 0) {//如果原先有文件
            if (imagefiles_new.size() > 0) {//如果新增加的图片有文件
                for (int i = 0; i < imagefiles_new.size(); i++) {
                    params.addBodyParameter(getTime() + "_" + (i + 1 + good.getFileIds().size()) + ".png", new File(imagefiles_compression.get(i)));
                }
            }
        } else {
            if (imagefiles_new.size() > 0) {
                for (int i = 0; i < imagefiles_new.size(); i++) {
                    params.addBodyParameter(getTime() + "_" + (i + 1) + ".png", new File(imagefiles_compression.get(i)));
                }
            }
        }
        // Spaces are stripped from title and description before sending.
        title = removeAllSpace(title_assessment.getText().toString());//标题
        descript = removeAllSpace(content_assessment.getText().toString());//内容
        GoodsId = good.getGoodsId();//商品ID

        // Joins the kept server ids with commas, e.g. ids a, b, c give "a,b,c".
        for (int i = 0; i < good.getFileIds().size(); i++) {//原来存下来的ID
            if (i > 0) {
                fileIds += "," + good.getFileIds().get(i);
            } else {
                fileIds = good.getFileIds().get(i);
            }
        }
        // One-based positions of the kept server pictures, e.g. three ids give "1,2,3".
        if (good.getFileIds().size() > 0) {
            for (int i = 0; i < good.getFileIds().size(); i++) {//原来存下来的ID
                if (i > 0) {
                    fileIndexs += "," + (i + 1);
                } else {
                    fileIndexs = "" + (i + 1);
                }
            }
        }
        String[] keys;
        String[] values;
        keys = new String[]{"goodsId", "title", "descript", "isParts", "fileIds", "fileIndexs"};
        values = new String[]{GoodsId, title, descript, "0", fileIds, fileIndexs};

        // The key set depends on which of category, brand and type ids are present.
        if (!TextUtils.isEmpty(CATEGORYID)) {//品类
            categoryId = CATEGORYID;
            keys = new String[]{"goodsId", "fileIds", "title", "descript", "isParts", "categoryId", "fileIds", "fileIndexs"};
            values = new String[]{GoodsId, fileIds, title, descript, "0", categoryId, fileIds, fileIndexs};
            if (!TextUtils.isEmpty(BANDID)) {//品牌
                brandId = BANDID;
                keys = new String[]{"goodsId", "title", "descript", "isParts", "categoryId", "brandId", "fileIds", "fileIndexs"};
                values = new String[]{GoodsId, title, descript, "0", categoryId, brandId, fileIds, fileIndexs};
            } else if (!TextUtils.isEmpty(TYPEID)) {
                typeId = TYPEID;
                keys = new String[]{"goodsId", "fileIds", "title", "descript", "isParts", "categoryId", "brandId", "typeId", "fileIndexs"};
                values = new String[]{GoodsId, fileIds, title, descript, "0", categoryId, "", typeId, fileIndexs};
            }
        }
        for (int i = 0; i < keys.length; i++) {
            params.addBodyParameter(keys[i], values[i]);
        }
        // The request sent through NetUtils2 gets every field by name, with empty strings for ids
        // that are unset, plus the compressed file paths.
        NetUtils2 netUtils = NetUtils2.getInstance();
        netUtils.setParams("goodsId", GoodsId);
        netUtils.setParams("fileIds", fileIds);
        netUtils.setParams("title", title);
        netUtils.setParams("descript", descript);
        netUtils.setParams("isParts", "0");
        netUtils.setParams("categoryId", categoryId);
        netUtils.setParams("brandId", brandId);
        netUtils.setParams("typeId", typeId);
        netUtils.setParams("fileIndexs", fileIndexs);
        netUtils.setParams("purposePrice", price_editor.getText().toString());
        netUtils.setPaths(imagefiles_compression);
        netUtils.getHttp(EditorSupplyActivity2.this, "transfer/editBuyGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // Both success paths share parseEditData, which can resubmit through the
                        // same method.
                        parseEditData(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /*
    * 商品编辑
    * */
    private void ReleaseSupplySell() {
        String title = "";
        String categoryId = "";
        String descript = "";
        String brandId = "";

        String typeId = "";
        String fileIds = "";
        String GoodsId = "";
        String fileIndexs = "";
        String value = "";
        title = removeAllSpace(title_assessment.getText().toString());//标题
        descript = removeAllSpace(content_assessment.getText().toString());//内容
        // A price field holding that fixed label is sent as "0"; any other text is sent as typed.
        value = price_editor.getText().toString().equals("未标价") ? "0" : price_editor.getText().toString();//售卖价格
        // The shelves toggle becomes "1" when checked and "0" otherwise.
        String isOnSell = shelves.isChecked() ? "1" : "0";
        // The category is required for a sale listing; a missing one returns before any request is
        // built.
        if (TextUtils.isEmpty(CATEGORYID)) {
            ToastUtils.showShort(context, "品类不能为空");
            return;
        }
        categoryId = CATEGORYID;
        // A type id is only sent when a brand id is also present; otherwise both go as empty
        // strings.
        if (TextUtils.isEmpty(BANDID)) {
            brandId = "";
        } else {
            brandId = BANDID;//品牌ID
            if (TextUtils.isEmpty(TYPEID)) {
                typeId = "";
            } else {
                typeId = TYPEID;
            }
        }
        GoodsId = good.getGoodsId();
        for (int i = 0; i < good.getFileIds().size(); i++) {//原来存下来的ID
            if (i > 0) {
                fileIds += "," + good.getFileIds().get(i);
            } else {
                fileIds = good.getFileIds().get(i);
            }
        }

        if (good.getFileIds().size() > 0) {
            for (int i = 0; i < good.getFileIds().size(); i++) {//原来存下来的ID
                if (i > 0) {
                    fileIndexs += "," + (i + 1);
                } else {
                    fileIndexs = "" + (i + 1);
                }
            }
        }
        // The keys and values are parallel arrays matched index by index, twelve entries each.
        String[] keys = new String[]{"goodsId", "title", "descript", "isParts", "categoryId", "brandId", "typeId", "fileIds", "fileIndexs", "isOnSell", "price", "qualityId"};
        String[] values = new String[]{GoodsId, title, descript, "0", categoryId, brandId, typeId, fileIds, fileIndexs, isOnSell, value, qualityId};
        //net
        NetUtils2.getInstance()
                .setKeys(keys)
                .setPaths(imagefiles_compression)
                .setValues(values)
                .getHttp(EditorSupplyActivity2.this, "transfer/editSellGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseEditData(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 编辑解析
     */
    private void parseEditData(String result) {
        // The reply's integer "code" picks the branch; a reply that is not JSON or lacks the code
        // is only logged.
        try {
            JSONObject jsonObject = new JSONObject(
                    result);
            switch (jsonObject.getInt("code")) {
                case -997:
                    // On -997 the cookie is refreshed and the same submit method runs again,
                    // reusing the files already compressed.
                    CookieUtils.RefreshCookie(context);
                    if (TYPE.equals("0")) {
                        ReleaseSupplyFind();
                    } else {
                        ReleaseSupplySell();
                    }
                    break;
                case 0:
                    // On 0 the progress indicator is hidden and a confirmation dialog closes the
                    // screen when dismissed.
                    hideProgress();
                    new AlertDialogOne(EditorSupplyActivity2.this).builder().setTitle("提示").setMsg("发布成功")
                            .setNegativeButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditorSupplyActivity2.this.finish();
                                }
                            }).show();
                    break;
                default:
                    // Any other code shows the server's "message" text.
                    ToastUtils.showShort(context, jsonObject.getString("message"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 移除字符串中所有的空格。
     */
    public String removeAllSpace(String str) {
        String tmp = "";
        // Only the plain space character is removed; for example "a b" becomes "ab", while tabs
        // and line breaks stay.
        tmp = str.replace(" ", "");
        return tmp;
    }

    private String getTime() {
        // Whole seconds since the epoch as text, e.g. 12345678 ms gives "12345", so parts built
        // within the same second share the prefix.
        long timestamp = System.currentTimeMillis() / 1000;
        String tsStr = String.valueOf(timestamp);
        return tsStr;
    }
}
