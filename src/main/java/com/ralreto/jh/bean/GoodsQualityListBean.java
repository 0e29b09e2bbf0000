/*
 * Holds the response that lists goods quality grades: a numeric code, a message and a list of
 * grades, each with an id, a display name and its description lines. There is no parse helper
 * here, so the caller deserializes the text itself, and any field the caller leaves out stays 0 or
 * null.
 */
package com.ralreto.jh.bean;

import java.util.List;

/**
 * 成色列表（transfer/getGoodsQualityList）的应答。
 * data : [{"qualityId":"1","code":"全新","description":["未使用","配件齐全"]}]
 */
public class GoodsQualityListBean {

    private int code;
    private String message;
    private List<DataBean> data;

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
     * One quality grade. Its code field is the grade's text label, not a status number like the
     * outer code.
     */
    public static class DataBean {

        private String qualityId;
        /**
         * 成色名称，如 "95新"
         */
        private String code;
        /**
         * 该成色的说明，每条一行
         */
        private List<String> description;

        public String getQualityId() {
            return qualityId;
        }

        public void setQualityId(String qualityId) {
            this.qualityId = qualityId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<String> getDescription() {
            return description;
        }

        public void setDescription(List<String> description) {
            this.description = description;
        }
    }
}
