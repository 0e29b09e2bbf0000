/*
 * Factory that ConvenientBanner calls once for each page it creates.
 */
package com.ralreto.jh.widget.banner.holder;

/**
 * 为轮播图的每一页创建一个 Holder
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
