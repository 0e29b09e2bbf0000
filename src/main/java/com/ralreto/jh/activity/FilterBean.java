/*
 * Plain holder for filter values: a price range, a style and a quality id.
 */
package com.ralreto.jh.activity;

public class FilterBean {

    public double minPrice;
    public double maxPrice;
    public int Style;
    public String qualityId;
}
