/*
 * Parses a dictionary reply with Gson into a list of entries. Here data is a JSON array, not an
 * object wrapping dataList, so a reply shaped that other way throws JsonSyntaxException.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 字典表（uom/getDict?dictType=...）的应答：data 为该类字典的条目，dictName 为显示名称。
 */
public class DictBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public static DictBean objectFromData(String str) {
        return new Gson().fromJson(str, DictBean.class);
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
        /**
         * Only dictName is mapped; Gson skips any other keys in each entry.
         */
        private String dictName;

        public String getDictName() {
            return dictName;
        }

        public void setDictName(String dictName) {
            this.dictName = dictName;
        }
    }
}
