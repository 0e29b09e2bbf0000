package com.ralreto.jh.widget;

/**
 * 旧版首页（MainFragment）的轮播 Fragment：与 CycleViewPager 相同（循环、自动翻页、指示点、点击回调
 * CycleViewPagerMain.ImageCycleViewListener），在首页布局中以单独的 fragment id 放置。
 */
public class CycleViewPagerMain extends CycleViewPager {
}
