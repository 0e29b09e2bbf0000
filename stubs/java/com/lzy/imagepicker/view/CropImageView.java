// Small working replacement for ImagePicker's CropImageView: only the Style enum the app uses.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
