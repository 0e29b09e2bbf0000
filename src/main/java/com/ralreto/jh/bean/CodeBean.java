/*
 * Wraps a response whose data carries a code string and its codeMd5 companion, with Gson helpers
 * that build one object or a list from a JSON string.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CodeBean {

    private int code;
    private DataBean data;
    private String message;

    /**
     * Builds a new Gson on each call and maps JSON keys onto the private fields by name. Missing
     * keys keep their defaults (0 or null), and malformed JSON throws JsonSyntaxException.
     */
    public static CodeBean objectFromData(String str) {

        return new Gson().fromJson(str, CodeBean.class);
    }

    public static List<CodeBean> arrayCodeBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps ArrayList<CodeBean> as the element type at
        // runtime; a plain List.class would yield maps instead of CodeBean objects.
        Type listType = new TypeToken<ArrayList<CodeBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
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

        private String code;
        private String codeMd5;

        /**
         * Parses only the inner object, for JSON that holds code and codeMd5 at top level.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getCodeMd5() {
            return codeMd5;
        }

        public void setCodeMd5(String codeMd5) {
            this.codeMd5 = codeMd5;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
