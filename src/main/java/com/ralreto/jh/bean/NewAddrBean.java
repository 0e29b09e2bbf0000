/*
 * Parses the receiving-address list. objectFromData runs Gson over the JSON, and data.dataList
 * holds one row per address with the receiver's name and phone, the province, city and town parts,
 * the street line, a postal code and a default flag. Every field also has a setter, so a row's
 * values can be changed in place.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * pay/getReceiverAddrList? 的应答：收货地址列表。
 * data : {"dataList":[{"receiverAddrId":"1","receiverName":"张三","receiverPhone":"13800000000","province":"广东省",
 *         "city":"深圳市","town":"南山区","detailAddr":"xx路1号","code":"518000","isDefault":1}]}
 */
public class NewAddrBean {

    /**
     * This outer code is an int status, unlike the String code inside each address row. Both come
     * from a key named code at different depths of the JSON.
     */
    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed text makes Gson throw JsonSyntaxException. Keys absent from the JSON leave strings
     * null and isDefault at 0.
     */
    public static NewAddrBean objectFromData(String str) {

        return new Gson().fromJson(str, NewAddrBean.class);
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

            /**
             * This is null in a row built with new until setReceiverAddrId is called.
             */
            private String receiverAddrId;
            private String receiverName;
            private String receiverPhone;
            /**
             * The address is split into province, city, town and detailAddr. Building the full
             * text means joining them, and any part may be null.
             */
            private String province;
            private String city;
            private String town;
            private String detailAddr;
            /**
             * 邮政编码。
             */
            private String code;
            /**
             * 1 为默认地址。
             */
            private int isDefault;

            public String getReceiverAddrId() {
                return receiverAddrId;
            }

            public void setReceiverAddrId(String receiverAddrId) {
                this.receiverAddrId = receiverAddrId;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public void setReceiverPhone(String receiverPhone) {
                this.receiverPhone = receiverPhone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public String getDetailAddr() {
                return detailAddr;
            }

            public void setDetailAddr(String detailAddr) {
                this.detailAddr = detailAddr;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
