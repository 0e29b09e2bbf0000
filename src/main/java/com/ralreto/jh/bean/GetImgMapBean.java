package com.ralreto.jh.bean;

/**
 * 图片位（sys/getImgMap）的应答结构；分页工具 ListUtils 按 DataBean.ImgMapBean 元素分页。
 */
public class GetImgMapBean {

    public static class DataBean {

        public static class ImgMapBean {
        }
    }
}
