/*
 * Plain data holder for one goods item, holding its id, name, image, source platform code, price
 * text, quality and update time. All fields are read through getters only.
 */
package com.ralreto.jh.improve.bean;

/**
 * 二手专柜首页的一件在售商品（api/sale/home_page 的 dataList 项）。
 */
public class Brand2Goods {
    private String id;
    private String name;
    private String image;
    /** 来源平台编号 1~10，对应 SecondPriceHomeActivity.getPlatformLogo */
    private int thirdCode;
    /**
     * The price is kept as text, so no arithmetic on it happens here.
     */
    private String priceStr;
    private String quality;
    private long updateTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getThirdCode() {
        return thirdCode;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public String getQuality() {
        return quality;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
