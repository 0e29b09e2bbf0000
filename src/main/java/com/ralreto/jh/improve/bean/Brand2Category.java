package com.ralreto.jh.improve.bean;

import java.io.Serializable;

/**
 * 品牌下的一个系列（identify/getSerialList 的 dataList 项），作为 Intent 附加数据传给款式列表。
 */
public class Brand2Category implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
