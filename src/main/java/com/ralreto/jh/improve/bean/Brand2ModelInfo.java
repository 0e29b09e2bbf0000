/*
 * Holds one model's details for the model screens: ids, names, brand, a numeric price, price text
 * for several regions each with a time string, and a long run of text specs. Every field is
 * private and has a plain getter and setter with no checks, so any field may be null or empty. The
 * info fragment reads most spec fields and turns null or empty text into "无" when it shows a row.
 * It implements Serializable, so a whole instance can be written with Java serialization, for
 * example into a Bundle.
 */
package com.ralreto.jh.improve.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that id, and an instance serialized before the change then fails to
 * read back with InvalidClassException.
 */
public class Brand2ModelInfo implements Serializable{
    /**
     * Read through isDataOk. Like every primitive field here it has a default until set: false for
     * this flag, 0 for price and updateTime.
     */
    private boolean dataOk;
    private String id;
    private String nameFull;
    private String brandName;
    private String brandNameEn;
    private String xilei;
    private String xinghao;
    private String sex;
    /**
     * The only numeric price. As a plain int it reads 0 both for a real zero and for a price never
     * set, so callers cannot tell the two apart from this field alone.
     */
    private int price;
    /**
     * priceCn, priceOy, priceHk and priceEn each pair with a matching ...Time field. All eight are
     * free text and no format is enforced here, so any parsing or formatting is left to the code
     * that reads them.
     */
    private String priceCn;
    private String priceCnTime;
    private String priceOy;
    private String priceOyTime;
    private String priceHk;
    private String priceHkTime;
    private String priceEn;
    private String priceEnTime;
    private String org;
    /**
     * Most fields from here to gongneng are shown by the info fragment as one labelled row each.
     * biaokouleixing appears twice there, in the face group and the material group, under the same
     * label.
     */
    private String biaojin;
    private String biaokehoudu;
    private String biaokecaizhi;
    private String biaopangyanse;
    private String biaopanxingzhuang;
    private String biaopangcaizhi;
    private String biaojingcaizhi;
    private String biaoguancaizhi;
    private String biaodaiyanse;
    private String biaodaicaizhi;
    private String biaokouleixing;
    private String biaokoucaizhi;
    private String jixinxinhao;
    private String jixinleixin;
    private String beitou;
    private String weight;
    private String fangshuishengdu;
    private String gongneng;


    /**
     * Kept apart from id; the two are set and read on their own, and nothing here keeps them in
     * step.
     */
    private String xbiaoId;
    /**
     * Held as a long, unlike the text ...Time fields for prices; nothing in this class fixes its
     * unit or origin.
     */
    private long updateTime;

    /**
     * May stay null; setImages stores the reference as given.
     */
    private ImagesBean images;

    /**
     * Declares no members, yet it must implement Serializable. Java serialization needs that of
     * the type of every non-transient field it writes. Without it, writing a Brand2ModelInfo whose
     * images is non-null would throw NotSerializableException.
     */
    public static class ImagesBean implements Serializable {
    }

    /**
     * Accessors neither copy nor check. A setter stores its argument as given, including null, and
     * a getter returns the stored reference.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameFull() {
        return nameFull;
    }

    public void setNameFull(String nameFull) {
        this.nameFull = nameFull;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandNameEn() {
        return brandNameEn;
    }

    public void setBrandNameEn(String brandNameEn) {
        this.brandNameEn = brandNameEn;
    }

    public String getXilei() {
        return xilei;
    }

    public void setXilei(String xilei) {
        this.xilei = xilei;
    }

    public String getXinghao() {
        return xinghao;
    }

    public void setXinghao(String xinghao) {
        this.xinghao = xinghao;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPriceCn() {
        return priceCn;
    }

    public void setPriceCn(String priceCn) {
        this.priceCn = priceCn;
    }

    public String getPriceCnTime() {
        return priceCnTime;
    }

    public void setPriceCnTime(String priceCnTime) {
        this.priceCnTime = priceCnTime;
    }

    public String getPriceOy() {
        return priceOy;
    }

    public void setPriceOy(String priceOy) {
        this.priceOy = priceOy;
    }

    public String getPriceOyTime() {
        return priceOyTime;
    }

    public void setPriceOyTime(String priceOyTime) {
        this.priceOyTime = priceOyTime;
    }

    public String getPriceHk() {
        return priceHk;
    }

    public void setPriceHk(String priceHk) {
        this.priceHk = priceHk;
    }

    public String getPriceHkTime() {
        return priceHkTime;
    }

    public void setPriceHkTime(String priceHkTime) {
        this.priceHkTime = priceHkTime;
    }

    public String getPriceEn() {
        return priceEn;
    }

    public void setPriceEn(String priceEn) {
        this.priceEn = priceEn;
    }

    public String getPriceEnTime() {
        return priceEnTime;
    }

    public void setPriceEnTime(String priceEnTime) {
        this.priceEnTime = priceEnTime;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getBiaojin() {
        return biaojin;
    }

    public void setBiaojin(String biaojin) {
        this.biaojin = biaojin;
    }

    public String getBiaokehoudu() {
        return biaokehoudu;
    }

    public void setBiaokehoudu(String biaokehoudu) {
        this.biaokehoudu = biaokehoudu;
    }

    public String getBiaokecaizhi() {
        return biaokecaizhi;
    }

    public void setBiaokecaizhi(String biaokecaizhi) {
        this.biaokecaizhi = biaokecaizhi;
    }

    public String getBiaopangyanse() {
        return biaopangyanse;
    }

    public void setBiaopangyanse(String biaopangyanse) {
        this.biaopangyanse = biaopangyanse;
    }

    public String getBiaopanxingzhuang() {
        return biaopanxingzhuang;
    }

    public void setBiaopanxingzhuang(String biaopanxingzhuang) {
        this.biaopanxingzhuang = biaopanxingzhuang;
    }

    public String getBiaopangcaizhi() {
        return biaopangcaizhi;
    }

    public void setBiaopangcaizhi(String biaopangcaizhi) {
        this.biaopangcaizhi = biaopangcaizhi;
    }

    public String getBiaojingcaizhi() {
        return biaojingcaizhi;
    }

    public void setBiaojingcaizhi(String biaojingcaizhi) {
        this.biaojingcaizhi = biaojingcaizhi;
    }

    public String getBiaoguancaizhi() {
        return biaoguancaizhi;
    }

    public void setBiaoguancaizhi(String biaoguancaizhi) {
        this.biaoguancaizhi = biaoguancaizhi;
    }

    public String getBiaodaiyanse() {
        return biaodaiyanse;
    }

    public void setBiaodaiyanse(String biaodaiyanse) {
        this.biaodaiyanse = biaodaiyanse;
    }

    public String getBiaodaicaizhi() {
        return biaodaicaizhi;
    }

    public void setBiaodaicaizhi(String biaodaicaizhi) {
        this.biaodaicaizhi = biaodaicaizhi;
    }

    public String getBiaokouleixing() {
        return biaokouleixing;
    }

    public void setBiaokouleixing(String biaokouleixing) {
        this.biaokouleixing = biaokouleixing;
    }

    public String getBiaokoucaizhi() {
        return biaokoucaizhi;
    }

    public void setBiaokoucaizhi(String biaokoucaizhi) {
        this.biaokoucaizhi = biaokoucaizhi;
    }

    public String getJixinxinhao() {
        return jixinxinhao;
    }

    public void setJixinxinhao(String jixinxinhao) {
        this.jixinxinhao = jixinxinhao;
    }

    public String getJixinleixin() {
        return jixinleixin;
    }

    public void setJixinleixin(String jixinleixin) {
        this.jixinleixin = jixinleixin;
    }

    public String getBeitou() {
        return beitou;
    }

    public void setBeitou(String beitou) {
        this.beitou = beitou;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFangshuishengdu() {
        return fangshuishengdu;
    }

    public void setFangshuishengdu(String fangshuishengdu) {
        this.fangshuishengdu = fangshuishengdu;
    }

    public String getGongneng() {
        return gongneng;
    }

    public void setGongneng(String gongneng) {
        this.gongneng = gongneng;
    }

    public ImagesBean getImages() {
        return images;
    }

    public void setImages(ImagesBean images) {
        this.images = images;
    }

    /**
     * The one boolean accessor uses the JavaBeans is prefix; every other getter uses get.
     */
    public boolean isDataOk() {
        return dataOk;
    }

    public void setDataOk(boolean dataOk) {
        this.dataOk = dataOk;
    }

    public String getXbiaoId() {
        return xbiaoId;
    }

    public void setXbiaoId(String xbiaoId) {
        this.xbiaoId = xbiaoId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
