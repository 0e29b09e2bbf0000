/*
 * Mutable holder shared by the category, brand and series lists. Each screen fills it through
 * setters with the values it has, so any field it skips stays null or 0.
 */
package com.ralreto.jh.bean;

/**
 * 品类 / 品牌 / 系列的一项（分类、品牌、型号列表共用），由各页面从 JSON 逐项填入。
 */
public class Category {

    /**
     * Any of the three ids may be null, depending on which list filled this item.
     */
    private String categoryId;
    private String brandId;
    private String serialId;
    private String name;
    /**
     * 图标大图（JSON 的 imgUrl）
     */
    private String oriUrl;
    /**
     * A separate image address from oriUrl; either may be set without the other.
     */
    private String thumbUrl;
    /**
     * Kept as text, so comparing it as a string puts "10" before "9" unless it is parsed first.
     */
    private String sort;
    /**
     * 0 until set.
     */
    private long updateTime;
    /**
     * 拼音首字母（大写），非字母为 "#"
     */
    private String sortLetters;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
