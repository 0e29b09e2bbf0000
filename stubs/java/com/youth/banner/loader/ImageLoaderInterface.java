// Small working replacement for com.youth.banner (1.4 API) ImageLoaderInterface.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes one page view of the banner and loads an image into it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
