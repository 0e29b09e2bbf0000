/*
 * Gson parses the shop-list response into an envelope whose data holds one list, each entry
 * describing one shop. objectFromData is the only way text becomes this tree, and every other
 * member is a plain field accessor. Nothing checks the list: an empty array gives an empty list,
 * while a missing dataList key leaves it null.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 按地区列出的商家（uom/getOrgByName）的应答：data.dataList 每项为一家店铺，
 * areaList 为其省、市（、区）名称，contactId 为店主的用户 id。
 */
public class OrgListBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Creates a new Gson per call with no naming policy or annotations, so field names must match
     * the JSON keys exactly.
     */
    public static OrgListBean objectFromData(String str) {
        return new Gson().fromJson(str, OrgListBean.class);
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
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String orgId;
            /**
             * Separate from orgId, which identifies the shop itself. Code that needs the owner's
             * user id must read this field.
             */
            private String contactId;
            private String fullName;
            private String logo;
            private String description;
            /**
             * Read as sent and not derived from anything else in this type.
             */
            private int goodsCount;
            /**
             * This type does not fix the list's length, so check size() before reading index 2.
             */
            private List<String> areaList;

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getContactId() {
                return contactId;
            }

            public void setContactId(String contactId) {
                this.contactId = contactId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public List<String> getAreaList() {
                return areaList;
            }

            public void setAreaList(List<String> areaList) {
                this.areaList = areaList;
            }
        }
    }
}
