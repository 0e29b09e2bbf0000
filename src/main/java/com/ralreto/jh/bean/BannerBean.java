/*
 * Gson mapping of the banner response: a code, a message and a list of images. Setters let callers
 * build or replace the data by hand as well as parse it.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 轮播图（sys/getBanner）的应答：data 为轮播图列表，每项的 imgUrl 为图片地址。
 * {"code":0,"message":"OK","data":[{"imgUrl":"...","link":"..."}]}
 */
public class BannerBean {

    private int code;
    private String message;
    /**
     * Null when data is absent; each element yields only its image address.
     */
    private List<DataBean> data;

    public static BannerBean objectFromData(String str) {
        return new Gson().fromJson(str, BannerBean.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The link key in the response has no field here, so Gson drops it and a banner carries only
     * imgUrl.
     */
    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
