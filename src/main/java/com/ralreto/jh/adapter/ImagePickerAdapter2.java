/*
 * Same grid as the base adapter with the tips cell turned off, so the only extra cell is the add
 * cell, shown while fewer than maxImgCount images are picked.
 */
package com.ralreto.jh.adapter;

import android.content.Context;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 发布拍功圈的已选图片网格：先列出已选图片，未选满 maxImgCount 张时末尾有一个“添加”格，没有“拍照技巧”格。
 * 点击图片回调其序号，点击“添加”回调 -1（ReleasePawnActivity.IMAGE_ITEM_ADD）。
 */
public class ImagePickerAdapter2 extends ImagePickerAdapter {

    public ImagePickerAdapter2(Context context, List<ImageItem> data, int maxImgCount) {
        super(context, data, maxImgCount, false);
    }
}
