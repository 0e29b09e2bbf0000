/*
 * Checks the server for a newer app version, asks the user, downloads the APK on a background
 * thread and starts the installer. checkUpdateInfo sends the request, and the success callback
 * parses the reply and may show the notice dialog. That dialog's download button opens a progress
 * dialog and starts the download thread. The thread writes the shared progress field and posts
 * messages to mHandler, which updates the bar, installs on completion or reports failure.
 * Declining the update or cancelling the download closes all activities through AppManager.
 */
package com.ralreto.jh.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialogUpdate;

public class UpdateManger {
    private Activity activity;
    /**
     * Message codes passed from the download thread to mHandler.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAIL = 3;

    /**
     * Both paths are fixed in the constructor, so installApk reads the same file the download
     * thread wrote.
     */
    private final String savePath;//用来保存下载APP的绝对路径，在应用自己的目录下
    private final String saveFileName;//APK名称

    private ProgressBar mProgress;//进度条
    /**
     * Written by the download thread and read by mHandler for each DOWN_UPDATE message.
     */
    private int progress;//进度值

    private Dialog downloadDialog;
    private Thread downLoadThread;//下载线程
    /**
     * Appended to rather than replaced, so a second parsed reply adds its memo after the first.
     */
    private String updateMsg = "";//提示信息
    private String apkUrl="";//下载APP地址
    /**
     * Volatile so that the download loop sees the cancel button's write from the UI thread. It
     * also suppresses the failure toast when the stream breaks after cancelling.
     */
    private volatile boolean interceptFlag = false;//是否取消下载标志符


    public UpdateManger(Activity activity) {
        this.activity = activity;
        savePath = activity.getExternalFilesDir(null) + "/updatedemo/";
        saveFileName = savePath + "pawn.apk";
    }

    /**
     * 检查更新
     */
    public void checkUpdateInfo(){

            chkVersionUpdate(activity);

    }


    /**
     * 获取系统更新
     *
     */
    private void chkVersionUpdate(final Context context) {
        // Sends systemType=0 as the only parameter; a failed request is ignored and no dialog
        // appears.
        String[] key = {"systemType"};
        String[] value = {"0"};
        new NetUtils2().setKeys(key).setValues(value)
                .getHttp(context, "sys/getLatestVersion?")
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetSuccess(String jsonString) {
                        parseUpdateData(jsonString,context);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
    /**
     * 获取更新信息
     */
    private void parseUpdateData(String data, Context context){

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObjectDate = jsonObject.getJSONObject("data");
            JSONObject jsonObjectData = jsonObjectDate.getJSONObject("android");
            // A null or absent memo means no update is offered. A missing version or addr makes
            // getString throw JSONException, which is caught and printed, so nothing is shown.
            if(!jsonObjectData.isNull("memo")) {

                String memo = jsonObjectData.getString("memo");
                String internalVersion = jsonObjectData.getString("internalVersion");
                String version = jsonObjectData.getString("version");
                AppInfoUtil.getVersionCode(context);
                String versionName = AppInfoUtil.getVersionName(context);
                apkUrl = jsonObjectData.getString("addr");

                updateMsg += memo;
                Integer.parseInt(internalVersion);

                // Any comparison result other than -1 shows the notice dialog.
                int versionComparison = VersionManagementUtil.VersionComparison(version, versionName);
                if(versionComparison != -1){
                    showNoticeDialog();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提示更新对话框
     */
    private void showNoticeDialog(){
        final AlertDialogUpdate builder = new AlertDialogUpdate(activity).builder();
        builder
                .setTitle("应用版本更新")
                .setMsg(updateMsg)
                .setPositiveButton("下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("不更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        AppManager.getInstance().killAllActivity();
                    }
                })
                .show();
        // Turning off cancel means the dialog can be left only through its two buttons.
        builder.setCancelable(false);
    }

    /**
     * 显示下载进度对话框
     */
    @SuppressWarnings("deprecation")
    protected void showDownloadDialog() {
        downloadDialog = new AlertDialog.Builder(activity).create();
        // show() runs the AlertDialog's own content setup first, so the custom layout installed
        // afterwards is not overwritten.
        downloadDialog.show();
        Window window = downloadDialog.getWindow();
        window.setContentView(R.layout.my_dialog);
        mProgress = (ProgressBar) window.findViewById(R.id.progress);
        Button bt_cancel = (Button) window.findViewById(R.id.cancel_download);
        TextView tv_tittle = (TextView) window.findViewById(R.id.textView_mydialog);
        tv_tittle.setText("应用版本更新");
        downloadDialog.setCancelable(false);
        bt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                // The flag ends the download loop after its current write, and the thread then
                // closes its streams.
                interceptFlag = true;

                AppManager.getInstance().killAllActivity();
            }
        });
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        //开启一个新线程下载
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private Runnable mdownApkRunnable = new Runnable() {

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);

                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Returns -1 when the server sends no length.
                int length = conn.getContentLength();
                is = conn.getInputStream();

                File file = new File(savePath);
                if (!file.exists()) {
                    // getExternalFilesDir creates the app directory, so only the final folder has
                    // to be made here.
                    file.mkdir();
                }
                String apkFile = saveFileName;
                File ApkFile = new File(apkFile);
                fos = new FileOutputStream(ApkFile);

                int count = 0;
                byte buf[] = new byte[1024];

                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Percentage of bytes read so far: 512000 of 1024000 gives 50.
                    progress = (int) (((float) count / length) * 100);
                    //更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // read returns -1 at the end of the stream, which posts DOWN_OVER and leaves
                    // the loop before writing.
                    if (numread <= 0) {
                        //下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);//点击取消停止下载

                fos.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A stream error after cancelling is expected and is not reported.
                if (!interceptFlag) {
                    mHandler.sendEmptyMessage(DOWN_FAIL);
                }
            } finally {
                // Closing again after the closes in the try is harmless, and it also covers the
                // paths where an exception skipped them.
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
                case DOWN_FAIL:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 下载完成后自动安装apk
     */
    protected void installApk() {
        File apkfile = new File(saveFileName);
        // With no file there is no install, and the process keeps running.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkfile)
                : Uri.parse("file://" + apkfile.toString());
        i.setDataAndType(uri,"application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task, and the read grant lets it open the
        // content URI.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(i);
        // The process ends right after the installer is launched.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
