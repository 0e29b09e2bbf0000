/*
 * Data holder for one model entry, read through getters only. It implements Serializable so that
 * it can travel as an Intent extra.
 */
package com.ralreto.jh.improve.bean;

import java.io.Serializable;

/**
 * 款式列表中的一个型号（api/xbiao/filter 的 dataList 项），作为 Intent 附加数据传给型号详情。
 */
public class Brand2ModelSampleInfo implements Serializable {
    private String id;
    private String brandName;
    private String xinghao;
    private String image;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getXinghao() {
        return xinghao;
    }

    public String getImage() {
        return image;
    }
}
