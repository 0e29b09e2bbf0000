/*
 * Parses the launch-ad response with Gson into a code, a message and one nested data object. JSON
 * keys map onto fields of the same name; keys with no field are ignored, and fields with no key
 * stay 0 or null.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 启动广告（sys/getImgMap）：data 里是广告图片地址 imgUrl 和点击后打开的链接 ext。
 */
public class AdsBean {

    private int code;
    private String message;
    /**
     * Null when the response has no data key, so check it before reading imgUrl or ext.
     */
    private DataBean data;

    /**
     * Builds a new Gson per call; malformed JSON throws JsonSyntaxException rather than returning
     * a partial bean.
     */
    public static AdsBean objectFromData(String str) {
        return new Gson().fromJson(str, AdsBean.class);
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String imgUrl;
        private String ext;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }
}
