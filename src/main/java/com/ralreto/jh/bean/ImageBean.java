/*
 * Holds one picture's full and thumbnail URLs plus an order number, so a list of these can be
 * sorted and handed as a whole to another screen.
 */
package com.ralreto.jh.bean;

import java.io.Serializable;

/**
 * 一张图片：大图地址、缩略图地址和排序号。
 * 列表整体放进 Bundle（"key"）传给 PhotoGalleryActivity，所以要可序列化。
 */
public class ImageBean implements Serializable {

    private String imageUrl;
    private String thumbUrl;
    /**
     * 排序号，没设时为 0（调用方用 getSort().compareTo 排序）。
     */
    private Integer sort = 0;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * Passing null here makes getSort return null, and a caller's getSort().compareTo would then
     * throw, so keep the value non-null.
     */
    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
