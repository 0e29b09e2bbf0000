/*
 * Parses the finished-count reply with Gson. Only getData() is exposed, and
 * getData().getFinishCount() gives the count, which is 0 when the key is missing.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * identify/getFinishCount? 的应答：已完成鉴定的件数。
 * data : {"finishCount":12}
 */
public class FinishCountBean {

    private int code;
    private String message;
    private DataBean data;

    public static FinishCountBean objectFromData(String str) {
        return new Gson().fromJson(str, FinishCountBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int finishCount;

        public int getFinishCount() {
            return finishCount;
        }
    }
}
