package com.ralreto.jh.bean;

/**
 * 设置行业页面里行业选项的列表元素（页面只建空列表，不读写字段）。
 */
public class TvBean {
}
