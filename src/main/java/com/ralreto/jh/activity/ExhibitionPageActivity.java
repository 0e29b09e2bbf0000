/*
 * Lets the user fill an image slot from the gallery or the camera, and compresses and previews
 * each chosen picture. The compressed files go into a list that the commit button uploads as one
 * multipart request. The upload keeps the first file id the server returns, and commit3 sends a
 * DELETE for that id. State passes between calls through fields: position1 is set before a picker
 * returns, mFile spans a camera launch and its result, paths grows with each pick, and
 * uploadedFileId links the upload to the delete. The commit1 and commit2 handlers do nothing.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.DeleteBaen;
import com.ralreto.jh.bean.ddqv2.GetMapBaen;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.BitmapUtils;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.DialogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import zhangphil.iosdialog.widget.ActionSheetDialog;

public class ExhibitionPageActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView. The generated binding also sends this view's clicks
     * to onClick.
     */
    @BindView(R.id.btn)
    ImageView btn;
    private boolean imagePickerOpened = false;
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    /**
     * The file the camera app writes to, or the file resolved from a gallery Uri. It lives only in
     * memory between the launch and onActivityResult.
     */
    private File mFile;
    private File mNewFile;
    /**
     * Never cleared, so an upload sends every image picked since the screen opened. For example,
     * after two picks it holds two compressed files.
     */
    private ArrayList<File> paths = new ArrayList<>();//压缩文件路径
    /**
     * Selects which ImageView shows the preview. getImageView maps 1 to btn.
     */
    private int position1;
    /**
     * Null until an upload succeeds. After that it holds the first returned id, which initDelete
     * uses.
     */
    private String uploadedFileId;

    @Override
    public void initView(View view) {
        // Binds against the activity's content view, so the layout must already be set.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exhibition_page;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.on_finish, R.id.btn, R.id.commit, R.id.commit1, R.id.commit2,R.id.commit3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.on_finish:

                finish();
                break;
            case R.id.btn://图片1
                setImage();
                // The action sheet is only shown at this point and its result arrives later, so
                // position1 is already 1 when onActivityResult reads it.
                imagePickerOpened = true;
                position1 = 1;
                break;
            case R.id.commit://图片上传
                initAttestation();
                break;
            case R.id.commit1:
                initNormogram();
                break;
            case R.id.commit2:
                initThumbnail();
                break;
            case R.id.commit3://图片删除
                initDelete();
                break;

        }
    }

    private void initDelete() {
        // With nothing uploaded there is no id to delete, so the failure toast appears and no
        // request is sent.
        if (uploadedFileId == null) {
            ToastUtils.showLong(ExhibitionPageActivity.this , "删除失败");
            return;
        }
        // The activity is the request tag, which OkGo uses to cancel the requests in a group.
        DeleteRequest image = OkGo.delete(UrlHelper.PicDeleteUrl + uploadedFileId)
                .tag(this);
        image.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson g = new Gson();
                DeleteBaen deleteBaen = g.fromJson(s, DeleteBaen.class);
                // A body code of 0 counts as success. Any other code, like a transport error,
                // shows the failure toast.
                if (deleteBaen.getCode() == 0){
                    ToastUtils.showLong(ExhibitionPageActivity.this , "删除成功");
                }else {
                    ToastUtils.showLong(ExhibitionPageActivity.this , "删除失败");
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(ExhibitionPageActivity.this , "删除失败");
            }
        });
    }

    private void initAttestation() {
        // Sends every file in paths as multipart parts under the single field name "file".
        PostRequest image = OkGo.post(UrlHelper.PicUploadUrl)
                .tag(this)
                .addFileParams("file", paths)
                .isMultipart(true);
        image.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                GetMapBaen getMapBaen = gson.fromJson(s, GetMapBaen.class);
                // Both a data object and code 0 are required. Otherwise nothing is shown and
                // uploadedFileId keeps its old value.
                if (getMapBaen.getData() != null && getMapBaen.getCode() == 0) {
                    List<String> uploadfileid = getMapBaen.getData().getUPLOAD_FILE_ID();
                    // Only the first id is kept. If three files are uploaded and three ids return,
                    // only the first can be deleted later.
                    uploadedFileId = uploadfileid.get(0);
                    DialogUtils.showCenterDialogPositive(ExhibitionPageActivity.this,uploadedFileId+"");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showLong(ExhibitionPageActivity.this , "上传失败");
            }
        });
    }

    private void initNormogram() {

    }

    private void initThumbnail() {

    }

    /**
     * Action sheet with two items. Each item starts a picker for a result that comes back in
     * onActivityResult.
     */
    public void setImage() {
        new ActionSheetDialog(this).builder()
                .setTitle("发布")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从手机中选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromLocal(); // 图库选择图片
                            }
                        })
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //选择拍照后执行
                                selectPicFromCamera();
                            }
                        }).show();
    }

    protected void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    protected void selectPicFromCamera() {
        // Returns before mFile changes, so no capture starts without external storage.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(ExhibitionPageActivity.this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in milliseconds gives the file name in the app's external Pictures
        // directory.
        mFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile)
                : Uri.fromFile(mFile));
        // Lets the camera app write the photo to the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, as are a capture that wrote no file and gallery
        // replies without data or without a Uri.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                // The camera writes straight to mFile. The existence check skips a capture that
                // produced no file.
                if (mFile != null && mFile.exists()) {
                    ImageView img = getImageView(position1);
                    Log.d("fileExhibitionPage", "file:" + mFile);
                    compressWithLs(mFile, img);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // select local image
                if (data != null) {
                    Uri data2 = data.getData();
                    if (data2 == null) {
                        return;
                    }
                    ImageView img = getImageView(position1);
                    // May yield null, and compressWithLs reports that with a toast.
                    mFile = BitmapUtils.uri2File(data2, ExhibitionPageActivity.this);
                    Log.d("fileExhibitionPage", "file:" + mFile);
                    compressWithLs(mFile, img);
                }
            }
        }
    }

    /**
     * A null file shows a read-failure toast. Otherwise the file is compressed, the copy is added
     * to paths, and the copy is drawn into img.
     */
    public void compressWithLs(File file, ImageView img) {
        if (file == null) {
            ToastUtils.showLong(ExhibitionPageActivity.this , "图片读取失败");
            return;
        }
        // The compressed copy, not the original, is what is previewed and uploaded.
        mNewFile = CompressHelper.getDefault(this).compressToFile(file);
        paths.add(mNewFile);
        Glide.with(ExhibitionPageActivity.this).load(mNewFile.getPath()).into(img);
    }

    private ImageView getImageView(int i) {
        // Only slot 1 exists; any other index returns null.
        if (i == 1) {
            return btn;
        } else {
            return null;
        }
    }
}
