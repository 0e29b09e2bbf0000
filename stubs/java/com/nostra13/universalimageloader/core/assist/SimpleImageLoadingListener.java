// Small shim: the pre-1.8 Universal-Image-Loader location of SimpleImageLoadingListener, which
// adapter/AssessmentImageAdapter imports; it is the 1.9.5 core.listener class under the old name.
package com.nostra13.universalimageloader.core.assist;

public class SimpleImageLoadingListener
        extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
