/*
 * Manages image files under jh/images on external storage for photo upload. Camera photos are
 * saved with saveMyBitmap, and gallery picks become files through uri2File. compressImageUpload
 * writes a smaller JPEG copy before upload. Every method goes through cacheDir, and
 * deleteCacheFile later removes only the compress_ copies.
 */
package com.ralreto.jh.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片文件工具：保存拍照的 Bitmap、相册 Uri 转 File、上传前压缩、删除压缩产生的文件。
 * 文件都放在外部存储的 jh/images 目录。
 */
public class BitmapUtils {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * Checked on each call, so a directory that was removed is recreated before the next file is
     * written.
     */
    private static File cacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "jh/images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 把 Bitmap 存成 JPEG，返回文件路径；写入失败返回 null */
    public static String saveMyBitmap(String bitName, Bitmap bitmap) {
        // The name is used as given, so saving twice under one name overwrites the first file.
        File file = new File(cacheDir(), bitName);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 keeps the camera image at full JPEG quality; shrinking is left to
                // compressImageUpload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file, so no truncated JPEG remains under that name.
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /** 相册返回的 Uri 转成文件：file 直接用，content 先查真实路径，查不到就复制一份；复制失败返回 null */
    public static File uri2File(Uri uri, Activity activity) {
        // file: Uris already name a path on disk and need no resolver query.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try {
            Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // The _data column holds a filesystem path for MediaStore images. A null value
                    // or a path that no longer exists falls through to the copy below.
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        File file = new File(cursor.getString(0));
                        if (file.exists()) {
                            return file;
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // 没有 _data 列时走下面的复制
        }
        // Copies get a pick_ prefix and the current milliseconds, so repeated picks get distinct
        // names; deleteCacheFile leaves them in place.
        File copy = new File(cacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                OutputStream out = new FileOutputStream(copy);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    // Copies in 8 KB blocks until read returns -1 at end of stream.
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or copying deletes the partial copy and returns null to
            // the caller.
            copy.delete();
            return null;
        }
        return copy;
    }

    /** 压缩图片(最长边 1280，JPEG 质量 80)，返回压缩后的路径；失败时返回原路径 */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until the longer side fits MAX_SIDE. For example, 4000x3000
        // gives 4000, then 2000, then 1000 at sample 4, so it decodes to 1000x750. An unreadable
        // file reports -1 sizes, which leaves sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // When the decoder cannot read the file, the original path comes back, so the caller
        // uploads the file unchanged.
        if (bitmap == null) {
            return path;
        }
        // deleteCacheFile matches the compress_ prefix; the original file name is kept after the
        // timestamp.
        File file = new File(cacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName());
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
                // Recycled in finally, so the decoded pixels are released whether or not the write
                // succeeds.
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return file.getAbsolutePath();
    }

    /** 删除压缩时产生的文件 */
    public static void deleteCacheFile() {
        File[] files = cacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Only files written by compressImageUpload carry this prefix.
            if (f.getName().startsWith("compress_")) {
                f.delete();
            }
        }
    }
}
