/*
 * Mutable holder for one delivery address, filled field by field through its setters. Name, phone,
 * the address parts, postal code and default flag are stored separately, and joining them for
 * display is left to callers.
 */
package com.ralreto.jh.bean;

/**
 * 一个收货地址（pay/getReceiverAddrList? 的条目）；code 是邮政编码，isDefault 为 1 表示默认地址。
 */
public class Address {

    /**
     * The only field that tells two addresses apart; the others may repeat across entries.
     */
    private String receiverAddrId;
    private String receiverName;
    private String receiverPhone;
    private String province;
    private String city;
    /**
     * Province, city and town are separate values, and this class never checks that they belong
     * together.
     */
    private String town;
    private String detailAddr;
    /**
     * Held as a String so a postal code with a leading zero keeps its first digit; as an int,
     * 010020 would become 10020.
     */
    private String code;
    /**
     * Starts at 0 in a new instance, so an address counts as not default until it is set to 1.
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
