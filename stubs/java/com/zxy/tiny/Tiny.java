// Small working replacement for Tiny 0.0.x (com.zxy.tiny): only the chains the app calls. Compresses with
// BitmapFactory and Bitmap.compress to JPEG files in the cache dir; callbacks run on the main thread.
package com.zxy.tiny;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class Tiny {
    /** Without isKeepSampling, images are sampled down until the longer side is at most this. */
    private static final int MAX_SIDE = 1920;
    private static Tiny instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger counter = new AtomicInteger();
    private Application application;

    public static synchronized Tiny getInstance() {
        if (instance == null) instance = new Tiny();
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Source source(File file) {
        return new Source(new File[]{file});
    }

    public Source source(File[] files) {
        return new Source(files);
    }

    public static class FileCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        public int quality = 76;
        public boolean isKeepSampling = false;
    }

    public class Source {
        private final File[] files;

        Source(File[] files) {
            this.files = files;
        }

        public FileJob asFile() {
            return new FileJob(files[0]);
        }

        public BatchFileJob batchAsFile() {
            return new BatchFileJob(files);
        }
    }

    public class FileJob {
        private final File file;
        private FileCompressOptions options = new FileCompressOptions();

        FileJob(File file) {
            this.file = file;
        }

        public FileJob withOptions(FileCompressOptions options) {
            if (options != null) this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            start(new Runnable() {
                @Override
                public void run() {
                    final String out = compressFile(file, options);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(out != null, out);
                        }
                    });
                }
            });
        }
    }

    public class BatchFileJob {
        private final File[] files;
        private FileCompressOptions options = new FileCompressOptions();

        BatchFileJob(File[] files) {
            this.files = files;
        }

        public BatchFileJob withOptions(FileCompressOptions options) {
            if (options != null) this.options = options;
            return this;
        }

        /** Succeeds only when every file compresses; on failure the array is empty. */
        public void batchCompress(final FileBatchCallback callback) {
            start(new Runnable() {
                @Override
                public void run() {
                    String[] outs = new String[files == null ? 0 : files.length];
                    boolean ok = true;
                    for (int i = 0; i < outs.length && ok; i++) {
                        outs[i] = compressFile(files[i], options);
                        ok = outs[i] != null;
                    }
                    final boolean success = ok;
                    final String[] result = ok ? outs : new String[0];
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, result);
                        }
                    });
                }
            });
        }
    }

    private static void start(Runnable job) {
        Thread t = new Thread(job, "Tiny");
        t.setDaemon(true);
        t.start();
    }

    /** Returns the path of the compressed JPEG, or null when the source cannot be decoded or written. */
    private String compressFile(File src, FileCompressOptions o) {
        if (src == null || !src.isFile()) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = o.config == null ? Bitmap.Config.ARGB_8888 : o.config;
            if (!o.isKeepSampling) {
                int longer = Math.max(bounds.outWidth, bounds.outHeight);
                int sample = 1;
                while (longer / sample > MAX_SIDE) sample *= 2;
                opts.inSampleSize = sample;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), opts);
            if (bitmap == null) return null;
            File out = new File(outputDir(), System.currentTimeMillis() + "_" + counter.incrementAndGet() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // This stub encodes only through Bitmap.compress, whereas the library can encode
                // JPEGs through its bundled libjpeg-turbo.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, o.quality, fos)) return null;
            } finally {
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** cache dir of the init'ed app, else of the current app, else java.io.tmpdir. */
    private File outputDir() {
        Context ctx = application;
        if (ctx == null) {
            try {
                ctx = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
                ctx = null;
            }
        }
        File base = ctx != null ? ctx.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "tiny");
        dir.mkdirs();
        return dir;
    }
}
