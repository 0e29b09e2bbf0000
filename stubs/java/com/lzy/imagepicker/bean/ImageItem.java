// Small working replacement for ImagePicker's ImageItem: the fields the app uses; equal when the paths are equal.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String mimeType;
    public long addTime;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) return false;
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
