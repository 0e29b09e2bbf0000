/*
 * Parses the industry list reply through Gson into a list of id and name pairs, each with a local
 * selection flag. Only selected has a setter, and Gson fills the rest by reflection from matching
 * JSON keys.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 行业分类列表（sys/getIndustryTypeList）：data 是行业 {id, name}；selected 只在本地记录格子里的选中状态。
 */
public class NewIndustryBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public static NewIndustryBean objectFromData(String str) {
        return new Gson().fromJson(str, NewIndustryBean.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Gson sets this false on every parse unless the JSON has a selected key, so selections
         * made before a reload are lost.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
