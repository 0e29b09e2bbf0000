// Small working replacement for Luban 1.0.x (Luban.get(ctx) chain): compresses one image to a JPEG in the
// cache dir on a background thread; onStart runs at launch, onSuccess/onError on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    public static final int THIRD_GEAR = 3;
    /** With THIRD_GEAR the image is sampled down until the longer side is at most this. */
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private File file;
    private int gear = THIRD_GEAR;
    private String filename;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public Luban launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) listener.onStart();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess(out);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onError(e);
                        }
                    });
                }
            }
        }, "Luban");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** {width, height} of the image at path, read from its header. */
    public int[] getImageSize(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    private File compress() throws IOException {
        if (file == null || !file.isFile()) throw new IOException("no such image: " + file);
        int[] size = getImageSize(file.getPath());
        if (size[0] <= 0 || size[1] <= 0) throw new IOException("not an image: " + file);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only THIRD_GEAR samples the image down, so any other gear decodes it at full size and
        // writes it as a quality-60 JPEG. Luban's own FIRST_GEAR still compresses.
        if (gear == THIRD_GEAR) {
            int longer = Math.max(size[0], size[1]);
            int sample = 1;
            while (longer / sample > MAX_SIDE) sample *= 2;
            opts.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) throw new IOException("cannot decode: " + file);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File out = new File(dir, (filename == null ? String.valueOf(System.currentTimeMillis()) : filename) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos)) throw new IOException("cannot write: " + out);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
