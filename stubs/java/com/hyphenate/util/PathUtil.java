// Plain stand-in for the Hyphenate (Easemob) chat SDK: where chat pictures are kept.
package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** The picture folder on external storage; callers create it (mkdirs) before writing. */
    public File getImagePath() {
        return new File(Environment.getExternalStorageDirectory(), "hyphenate/image");
    }
}
