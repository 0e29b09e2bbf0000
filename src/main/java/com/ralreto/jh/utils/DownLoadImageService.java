/*
 * When run, downloads one image URL into the app cache directory; it is meant to be handed to a
 * thread or executor. The callback gets the file on success or a failure call, on the thread that
 * runs run().
 */
package com.ralreto.jh.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载一张网络图片到缓存目录，完成后回调文件(在下载线程上回调)。
 */
public class DownLoadImageService implements Runnable {

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(File file);

        void onDownLoadFailed();
    }

    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        // Keeps the application Context, so a running download does not hold an Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // The milliseconds plus the absolute hash of the URL keep names apart; String.valueOf
        // keeps hashCode from failing on a null URL.
        File file = new File(context.getCacheDir(), "download_" + System.currentTimeMillis() + "_" + Math.abs(String.valueOf(url).hashCode()) + ".jpg");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200 reports failure without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callBack.onDownLoadFailed();
                return;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            // Connection, status and copy errors all report failure. onDownLoadSuccess runs only
            // after the copy has finished and the connection is closed.
            callBack.onDownLoadFailed();
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        callBack.onDownLoadSuccess(file);
    }
}
