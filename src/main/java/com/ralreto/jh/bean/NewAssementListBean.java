/*
 * Parses one page of the assessment list. objectFromData runs Gson on the JSON, and
 * getData().getDataList() returns the page's rows.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * identify/getIdentifyListNew? 的应答：评估鉴定列表的一页，每行是一个 NewAssementBean。
 * data : {"dataList":[{...}]}
 */
public class NewAssementListBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException, and a missing data key makes getData()
     * return null.
     */
    public static NewAssementListBean objectFromData(String str) {
        return new Gson().fromJson(str, NewAssementListBean.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * There is no setter, so only the parser fills dataList.
     */
    public static class DataBean {
        /**
         * Gson 生成的是 ArrayList，调用方会把它强转成 ArrayList。
         */
        private List<NewAssementBean> dataList;

        public List<NewAssementBean> getDataList() {
            return dataList;
        }
    }
}
