/*
 * Gson fills these public fields by name from each item of a sale or auction page reply. A key
 * with no matching field is skipped, and a field with no key keeps its default.
 */
package com.ralreto.jh.improve.bean;

import java.util.List;

public class Brand2ModelSaleInfo {

    public String categoryId;
    public String categoryName;
    public long createTime;
    public String id;
    public String name;
    public String overTime;
    public int price;
    public String quality;
    public int thirdCode;
    public String thirdId;
    public String thirdName;
    public String typeName;
    public long updateTime;
    public String brandName;
    public String image;
    public String serialName;
    public String priceStr;

    public boolean dataOk;

    public List<String> images;
}
