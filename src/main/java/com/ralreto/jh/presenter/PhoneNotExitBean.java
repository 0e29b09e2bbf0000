/*
 * Gson model for a reply that has an integer code, a message and a data object holding one boolean
 * flag, parsed either as a single object or as a list. Gson binds JSON keys to field names, so any
 * key missing from the JSON leaves code at 0, message and data at null, and isNotExist at false.
 */
package com.ralreto.jh.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhoneNotExitBean {

    private int code;
    private String message;
    private DataBean data;

    public static PhoneNotExitBean objectFromData(String str) {

        return new Gson().fromJson(str, PhoneNotExitBean.class);
    }

    public static List<PhoneNotExitBean> arrayPhoneNotExitBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type, so Gson builds
        // PhoneNotExitBean items instead of generic maps.
        Type listType = new TypeToken<ArrayList<PhoneNotExitBean>>() {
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

        /**
         * Gson binds this to the JSON key isNotExist; the getter name isIsNotExist plays no part
         * in parsing.
         */
        private boolean isNotExist;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public boolean isIsNotExist() {
            return isNotExist;
        }

        public void setIsNotExist(boolean isNotExist) {
            this.isNotExist = isNotExist;
        }
    }
}
