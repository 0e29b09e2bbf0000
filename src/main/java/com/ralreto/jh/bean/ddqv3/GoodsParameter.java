/*
 * Holds one response: an int code, a message string and a single DataBean of item attributes, all
 * read and written through plain getters and setters. DataBean keeps mostly string fields, plus a
 * nested ImagesBean, a dataOk flag and a long updateTime. Four price getters (Oy, En, Cn, Hk)
 * return a fixed placeholder text when their field is null, so callers never get null from them.
 * Every other getter returns the stored value unchanged. No constructor is declared, so every
 * field starts as null, false or 0 until its setter runs.
 */
package com.ralreto.jh.bean.ddqv3;

public class GoodsParameter {

    /**
     * Stays 0 until setCode runs; nothing in this class checks or limits the value.
     */
    private int code;
    /**
     * Stays null until setData runs, so callers must check getData for null before reading any
     * DataBean field.
     */
    private DataBean data;
    private String message;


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

    /**
     * Static nested, so a DataBean can be created and filled without any GoodsParameter instance;
     * its fields start as null, false or 0.
     */
    public static class DataBean {

        private String id;
        private String nameFull;
        private String brandName;
        private String brandNameEn;
        private String xilei;
        private String xinghao;
        private String sex;
        /**
         * A null here means no value: getPriceOy swaps in the placeholder on read, while
         * setPriceOy stores null as given.
         */
        private String priceOy;
        private String priceEn;
        private String priceCn;
        private String priceCnTime;
        private String priceHk;
        /**
         * The ImagesBean type declares no members, so this reference only records whether an
         * images object was set.
         */
        private ImagesBean images;
        private String priceHkTime;
        private String zhenping;
        private String baoshiNumber;
        private String linjianNumber;
        private String donglichubei;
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
        private String jixinzj;
        private String jixinleixin;
        private String beitou;
        private String weight;
        private String fangshuishengdu;
        private String gongneng;
        private String oriUrl;
        private String oriHtml;
        private String image;
        /**
         * A primitive boolean, so it reads false when never set rather than null.
         */
        private boolean dataOk;
        private String xbiaoId;
        /**
         * A primitive long, so it reads 0 when never set; the code does not fix its unit.
         */
        private long updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Checks only for null: with priceOy null the caller gets the placeholder, and with
         * priceOy "1200" it gets "1200". Any non-null value, blank included, passes through as
         * stored.
         */
        public String getPriceOy() {

            return priceOy == null ? "暂无" : priceOy;
        }

        public void setPriceOy(String priceOy) {
            this.priceOy = priceOy;
        }

        /**
         * Uses the same null-only fallback as getPriceOy, so a stored non-null value is never
         * replaced.
         */
        public String getPriceEn() {

            return priceEn == null ? "暂无" : priceEn;
        }

        /**
         * Accepts null without a check; the placeholder is applied only when the value is read,
         * never when it is stored.
         */
        public void setPriceEn(String priceEn) {
            this.priceEn = priceEn;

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

        /**
         * Same null-to-placeholder rule as the other price getters; a caller cannot tell "never
         * set" from "set to null".
         */
        public String getPriceCn() {
            return priceCn == null ? "暂无" : priceCn;
        }

        public void setPriceCn(String priceCn) {
            this.priceCn = priceCn;
        }

        /**
         * Unlike getPriceCn, no placeholder applies here, so this returns null when the time was
         * never set.
         */
        public String getPriceCnTime() {
            return priceCnTime;
        }

        public void setPriceCnTime(String priceCnTime) {
            this.priceCnTime = priceCnTime;
        }

        /**
         * Same null-to-placeholder rule as getPriceCn, applied to the Hk price only.
         */
        public String getPriceHk() {
            return priceHk == null ? "暂无" : priceHk;
        }

        public void setPriceHk(String priceHk) {
            this.priceHk = priceHk;
        }

        /**
         * Returns null when unset; its price getter applies the placeholder, but this time getter
         * does not.
         */
        public String getPriceHkTime() {
            return priceHkTime;
        }

        public void setPriceHkTime(String priceHkTime) {
            this.priceHkTime = priceHkTime;
        }

        public String getZhenping() {
            return zhenping;
        }

        public void setZhenping(String zhenping) {
            this.zhenping = zhenping;
        }

        public String getBaoshiNumber() {
            return baoshiNumber;
        }

        public void setBaoshiNumber(String baoshiNumber) {
            this.baoshiNumber = baoshiNumber;
        }

        public String getLinjianNumber() {
            return linjianNumber;
        }

        public void setLinjianNumber(String linjianNumber) {
            this.linjianNumber = linjianNumber;
        }

        public String getDonglichubei() {
            return donglichubei;
        }

        public void setDonglichubei(String donglichubei) {
            this.donglichubei = donglichubei;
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

        public String getJixinzj() {
            return jixinzj;
        }

        public void setJixinzj(String jixinzj) {
            this.jixinzj = jixinzj;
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

        public String getOriUrl() {
            return oriUrl;
        }

        public void setOriUrl(String oriUrl) {
            this.oriUrl = oriUrl;
        }

        public String getOriHtml() {
            return oriHtml;
        }

        public void setOriHtml(String oriHtml) {
            this.oriHtml = oriHtml;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns the stored reference itself, not a copy, so changes made through it show up in
         * this DataBean.
         */
        public ImagesBean getImages() {
            return images;
        }

        public void setImages(ImagesBean images) {
            this.images = images;
        }

        /**
         * Uses the is prefix, the JavaBean form for a primitive boolean property.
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

        /**
         * Returns 0 when setUpdateTime was never called, because the field is a primitive long.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Declares no fields or methods, so an instance carries no values of its own.
         */
        public static class ImagesBean {


        }
    }
}
