/*
 * Saves and loads whole strings as UTF-8 files, by name, in the app's private files directory.
 * Reading catches every IOException and returns an empty string. Writing replaces the file and
 * only logs a failure. So callers cannot tell a missing file or a failed write from empty content.
 */
package com.ralreto.jh.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 在应用私有目录（Context.getFilesDir）里读写小的文本缓存，例如分类数据的 JSON。
 */
public class FileUtil {

    /**
     * Both methods use this one charset, so what is written decodes back the same way.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 读出整个文件；文件不存在或读取失败时返回空串。
     */
    public static String readFileFromMemery(String fileName, Context context) {
        FileInputStream in = null;
        try {
            in = context.openFileInput(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays whole.
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            // A file that was never written shows up as FileNotFoundException, a subclass of
            // IOException, so it reads as "".
            return "";
        } finally {
            // Closing in finally releases the stream on both the success and failure paths. A
            // failed close is ignored because the result is already set.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 用 content 覆盖写入文件。
     */
    public static void writeFileToMemery(String fileName, String content, Context context) {
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE truncates any existing file rather than appending to it, and keeps the
            // file private to this app.
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // A null content writes an empty file.
            out.write(content == null ? new byte[0] : content.getBytes(UTF8));
        } catch (IOException e) {
            Logger.e("FileUtil", e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
