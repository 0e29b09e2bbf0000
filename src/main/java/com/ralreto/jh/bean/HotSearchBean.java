/*
 * Wraps the hot or history search-word response. objectFromData turns the raw JSON text into this
 * object with a new Gson instance, and data holds one entry per keyword.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * 热门 / 历史搜索词的应答。
 * data : [{"keyword":"劳力士"}]
 */
public class HotSearchBean {

    private int code;
    private String message;
    private List<DataBean> data;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException rather than return a partial object.
     * Keys that are absent leave their fields at 0 or null.
     */
    public static HotSearchBean objectFromData(String str) {

        return new Gson().fromJson(str, HotSearchBean.class);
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

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
