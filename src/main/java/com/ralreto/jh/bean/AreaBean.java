/*
 * Mutable holder for one area row, plus a flag used only by the list UI.
 */
package com.ralreto.jh.bean;

/**
 * 地区（本地 countries.db 的 tbl_area 一行）：id 与 area_name，selected 为列表中是否被点选。
 */
public class AreaBean {

    private int id;
    private String area_name;
    /**
     * Not read from the database; false in every new instance until set.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
