/*
 * Screen for composing a new circle post: text in an EditText plus up to 9 pictures picked with
 * the ImagePicker library and shown in a 4-column RecyclerView. Each picked image is compressed
 * with Luban in the background, and the output path is collected in paths. pendingCompressions
 * counts compressions still running, and compressGeneration lets an edit made in the preview
 * screen discard callbacks from the earlier set. Submitting requires non-empty text and no pending
 * compressions. getData then posts the text and paths through NetUtils, and a reply with code 0
 * makes parseData finish every activity in PublicWay.activityList and this one.
 */
package com.ralreto.jh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ImagePickerAdapter2;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils;
import com.ralreto.jh.utils.PublicWay;
import com.ralreto.jh.widget.MyGridView;
import com.ralreto.jh.widget.SelectDialog;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePawnActivity extends BaseActivity implements ImagePickerAdapter2.OnRecyclerViewItemClickListener{

    /**
     * The same list is given to the adapter in initWidget and again through setImages after each
     * change.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 9;               //允许选择图片最大数
    private ImagePickerAdapter2 adapter;
    MyGridView gridGallery;
    Handler handler;
    ViewSwitcher viewSwitcher;
    private TextView release_pawn_commit;
    private RelativeLayout rl_return;      //返回按钮
    private Context context = this;
    private String TAG = "ReleasePawnActivity";
    private EditText et_release_pawn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_pawn);
        // initHead must run before Init, because Init sets a listener on release_pawn_commit,
        // which initHead looks up; the other order would throw a NullPointerException.
        initHead();
        Init();
        initImagePicker();
        initWidget();
    }

    private SelectDialog showDialog( SelectDialog.SelectDialogListener listener , List<String> names) {
        SelectDialog dialog = new SelectDialog( this , R.style.transparentFrameWindowStyle
                ,listener, names);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD (-1) is the add tile. Any other position is the index of a selected image
        // and opens the preview.
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(ReleasePawnActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(ReleasePawnActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the current images and the tapped index. Its reply comes back
                // as RESULT_CODE_BACK with the possibly reduced list, which onActivityResult
                // handles.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Global picker settings. The select limit set here is replaced by the remaining count each
     * time the picker is opened from onItemClick.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The adapter receives the selection list and the cap, so it can decide when to offer the
        // add tile.
        adapter = new ImagePickerAdapter2(ReleasePawnActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Four images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void initHead() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        release_pawn_commit = (TextView) findViewById(R.id.release_pawn_commit);
        et_release_pawn = (EditText) findViewById(R.id.et_release_pawn);
        rl_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Back closes this screen and every activity registered in PublicWay.activityList.
                for (int i = 0; i < PublicWay.activityList.size(); i++) {
                    Activity activity = PublicWay.activityList.get(i);
                    activity.finish();
                }
            }
        });
    }
    private ImageView add_release;

    public void Init() {

        add_release = (ImageView) findViewById(R.id.add_release);
        gridGallery = (MyGridView) findViewById(R.id.gridGallery);
        gridGallery.setFastScrollEnabled(true);

        handler = new Handler();
        gridGallery = (MyGridView) findViewById(R.id.gridGallery);
        gridGallery.setFastScrollEnabled(true);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        viewSwitcher.setDisplayedChild(1);
        release_pawn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. Empty text gives a toast first. Then, for example, with
                // three images picked and one still compressing, pendingCompressions is 1 and the
                // post is held back.
                if(TextUtils.isEmpty(et_release_pawn.getText().toString())){
                    Toast.makeText(context, "发布内容不能为空", Toast.LENGTH_SHORT).show();
                }else if(pendingCompressions > 0){
                    Toast.makeText(context, "图片处理中，请稍候", Toast.LENGTH_SHORT).show();
                }else{
                    getData();
                }

            }
        });
    }


    /**
     * The request codes let onActivityResult tell a picker result (100) from a preview result
     * (101).
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RESULT_CODE_ITEMS is handled only with a selection request and RESULT_CODE_BACK only with a
    // preview request. Other results are ignored.
    if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            // New picks are added after the existing ones, and each is compressed. Its path is
            // appended to paths only when its compression finishes.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            selImageList.addAll(images);
            adapter.setImages(selImageList);
            for(int i = 0 ; i < images.size() ; i ++){
                File file = new File(images.get(i).path);
                compressWithLs(file);
            }
        }
    } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
        if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            // The preview may have removed images, so paths is cleared and the generation is
            // bumped so running compressions are ignored. The count is reset, and every remaining
            // image is compressed again. For example, with 3 images and one deleted, the
            // generation goes 0 to 1 and pendingCompressions ends at 2.
            paths.clear();
            compressGeneration++;
            pendingCompressions = 0;
            for(int i = 0 ; i < images.size() ; i ++){
                File file = new File(images.get(i).path);
                compressWithLs(file);
            }
            selImageList.clear();
            selImageList.addAll(images);
            adapter.setImages(selImageList);
        }
    }
}

    /**
     * Compressed output paths are added in the order compressions finish, not the order the images
     * were selected.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Counter appended to output filenames so that files started within the same second get
     * distinct names, such as <seconds>_0 and <seconds>_1; it is never reset.
     */
    private int position = 0;
    private int compressGeneration = 0;
    private int pendingCompressions = 0;
    private void compressWithLs(File file) {
        // Captured when the compression starts and compared in the callbacks against the current
        // value.
        final int generation = compressGeneration;
        pendingCompressions++;
        Luban.get(this)
                .load(file)
                .putGear(3)
                .setFilename(getTime() + "_"+position)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logger.e(TAG, "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A callback from before a preview edit is dropped without touching the
                        // count, which that edit already reset to zero.
                        if (generation != compressGeneration) {
                            return;
                        }
                        pendingCompressions--;
                        Log.i("path", file.getAbsolutePath());
                        Logger.e(TAG, "压缩完成");
                        paths.add(file.getAbsolutePath());
                        // getImageSize is called twice, once for the width and once for the
                        // height, only for logging.
                        Logger.e(TAG, "压缩后图片size:" + Luban.get(getApplicationContext())
                                .getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext())
                                .getImageSize(file.getPath())[1]);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure still lowers the count so submitting is not blocked, but no
                        // path is added, so that image is left out of the post.
                        if (generation == compressGeneration) {
                            pendingCompressions--;
                        }
                    }
                }).launch();
        // The filename above was built before this increment, so each launch uses the previous
        // value.
        position++;
    }

/**
 * Sends the current text under key content, with the list of compressed paths given to NetUtils.
 */
private void getData() {
    String content = et_release_pawn.getText().toString();
    RequestParams params = new RequestParams();
    String[] keys = {"content"};
    String[] values = {content};
    if(paths.size() != 0){
        for(int i = 0 ; i < paths.size() ; i++){
            params.addBodyParameter(getTime()+"_"+(i+1)+".png", new File(paths.get(i)));
        }
    }
    NetUtils n = NetUtils.getInstance();
    // The live paths list is handed over, not a snapshot.
    n.setPaths(paths);
    n.setKeys(keys);
    n.setValues(values);
    n.setOnNetSuccessListener(new NetUtils.OnNetSuccessListener() {
        @Override
        public void onNetSuccess(ResponseInfo<String> stringResponseInfo) {
            Log.e(TAG, "NetSuccess: "+stringResponseInfo.result);
            parseData(stringResponseInfo);
        }
    });
    n.getHttp(this, "circle/pubCircle?");
}


    /**
     * Code 0 closes the compose flow. -997 refreshes the cookie and submits again. Any other code
     * shows the server message and keeps the screen open.
     */
    private void parseData(ResponseInfo<String> stringResponseInfo) {
        String results = stringResponseInfo.result;
        try {
            JSONObject jsonObject = new JSONObject(results);
            int code = jsonObject.getInt("code");
            if(code != 0){
                if(code == -997){
                    CookieUtils.RefreshCookie(context);
                    // The resubmission reads the text and paths again at this moment.
                    getData();
                }else{
                    String message = jsonObject.getString("message");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }else{
                // Finishes every registered activity, then this one.
                for (int i = 0; i < PublicWay.activityList.size(); i++) {
                    Activity activity = PublicWay.activityList.get(i);
                    activity.finish();
                }
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            com.handmark.pulltorefresh.util.Logger.e(TAG, e.toString());
        }
    }

    /**
     * Whole seconds since the epoch as text, so two calls within the same second return the same
     * value.
     */
    private String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
