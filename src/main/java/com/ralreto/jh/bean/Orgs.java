/*
 * Holds one company found by name. It has no Gson entry point of its own, so whatever builds it
 * fills the fields, either by reflection or through the setters.
 */
package com.ralreto.jh.bean;

/**
 * 按名称查到的公司（uom/getOrgByName 的 dataList 一项），加入公司页面用它列出公司。
 */
public class Orgs {

    private String orgId;
    private String name;
    private String fullName;
    private String code;
    private String address;
    private String phone;
    private int areaId;

    /**
     * Only orgId and name have getters. The other five fields can be set but cannot be read back
     * through this class.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
