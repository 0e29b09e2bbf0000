/*
 * Holds the optional size attributes of a goods item as three strings. By default Gson writes only
 * non-null fields, so a fresh instance serializes to {}. After setWatchDiameter("40") alone it
 * serializes to {"watchDiameter":"40"}.
 */
package com.ralreto.jh.bean;

/**
 * 商品的其他属性：表径、表带长度（腕表）与包包尺寸（包袋）。
 * 发布时整体转成 JSON 放进 otherProperty 参数，详情接口原样返回 {} 或 {"watchDiameter":..}。
 */
public class OtherProperty {

    /**
     * 表圈直径
     */
    private String watchDiameter;
    /**
     * 表带长度（手镯直径）
     */
    private String watchBandLength;
    /**
     * 包尺寸
     */
    private String bagSize;

    public String getWatchDiameter() {
        return watchDiameter;
    }

    public void setWatchDiameter(String watchDiameter) {
        this.watchDiameter = watchDiameter;
    }

    public String getWatchBandLength() {
        return watchBandLength;
    }

    public void setWatchBandLength(String watchBandLength) {
        this.watchBandLength = watchBandLength;
    }

    public String getBagSize() {
        return bagSize;
    }

    public void setBagSize(String bagSize) {
        this.bagSize = bagSize;
    }
}
