/*
 * Holds one brand entry with public setters, so it can be filled by a JSON parser or by hand,
 * field by field. Nothing in the class computes sortLetters or orders entries; the value stays
 * null until it is set, and any sorting by it happens outside.
 */
package com.ralreto.jh.bean;

/**
 * 按拼音首字母排序的品牌项。
 * 由页面从 JSON 逐项填入（图标放 oriUrl），或由 Gson 直接解析品牌列表（图标在 imgUrl，另有 serialCount）。
 */
public class SortModel {

    private String brandId;
    private String categoryId;
    private String name;
    /**
     * 英文名
     */
    private String nameEn;
    /**
     * oriUrl and imgUrl are separate fields, so reading one never falls back to the other.
     */
    private String oriUrl;
    private String imgUrl;
    /**
     * Stored as text, so comparing two values as strings puts "10" before "9".
     */
    private String sort;
    /**
     * Stays 0 unless a parser or the setter supplies it.
     */
    private long updateTime;
    /**
     * 品牌下的系列数，大于 0 时进入系列列表
     */
    private int serialCount;
    /**
     * 拼音首字母（大写），非字母为 "#"
     */
    private String sortLetters;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public int getSerialCount() {
        return serialCount;
    }

    public void setSerialCount(int serialCount) {
        this.serialCount = serialCount;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
