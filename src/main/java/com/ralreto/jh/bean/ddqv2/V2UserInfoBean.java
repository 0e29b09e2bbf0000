/*
 * Holds a user-info response made of an integer code, a message string and one DataBean record.
 * DataBean mixes int flags, boolean flags, Strings, an Object avatar and three nested parts.
 * BuyBean and SellBean each carry the same three int counters, and a list of GoodsCountListBean
 * entries pairs a count with a sell status. As in the other beans, every accessor only stores or
 * returns its field, so nothing is derived, validated or kept consistent between fields.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

public class V2UserInfoBean {

    private int code;
    /**
     * A single record, null until setData runs, so callers must check it before reading any user
     * field.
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

    public static class DataBean {

        private int areaId;
        private String areaName;
        /**
         * Typed as Object here, unlike the AvatarBean-typed field in SearchSecondaryV2Bean, so
         * readers must check its runtime type before using it.
         */
        private Object avatar;
        /**
         * buy and sell use two classes with identical fields, so a BuyBean cannot be stored in the
         * sell field, or the reverse.
         */
        private BuyBean buy;
        /**
         * canIdentify, canQueryPrice and isVip are booleans defaulting to false, while isAuth,
         * isFrozen, isStudent and the other auth fields are ints defaulting to 0.
         */
        private boolean canIdentify;
        private boolean canQueryPrice;
        private int companyAuth;
        private String companyName;
        private int contractAuth;
        /**
         * A String, not a boolean, so it holds whatever text is set, and null when absent.
         */
        private String hasAppraisers;
        private String idNumber;
        private int identifyTimes;
        private int industry;
        private String industryName;
        private int isAuth;
        private int isFrozen;
        private int isStudent;
        private boolean isVip;
        private String nickName;
        private int orgAuth;
        private int payMargin;
        private String phone;
        private String realName;
        private int recycleConsignmentCount;
        private SellBean sell;
        private int shopAuth;
        private String userId;
        /**
         * Null until set; nothing stops two entries from sharing the same sellStatus, so a lookup
         * by status must decide which entry wins or sum them.
         */
        private List<GoodsCountListBean> goodsCountList;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public BuyBean getBuy() {
            return buy;
        }

        public void setBuy(BuyBean buy) {
            this.buy = buy;
        }

        public int getIndustry() {
            return industry;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public int getOrgAuth() {
            return orgAuth;
        }

        public void setOrgAuth(int orgAuth) {
            this.orgAuth = orgAuth;
        }

        public int getIdentifyTimes() {
            return identifyTimes;
        }

        public void setIdentifyTimes(int identifyTimes) {
            this.identifyTimes = identifyTimes;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getHasAppraisers() {
            return hasAppraisers;
        }

        public void setHasAppraisers(String hasAppraisers) {
            this.hasAppraisers = hasAppraisers;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public boolean isCanIdentify() {
            return canIdentify;
        }

        public void setCanIdentify(boolean canIdentify) {
            this.canIdentify = canIdentify;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(int isFrozen) {
            this.isFrozen = isFrozen;
        }

        public int getShopAuth() {
            return shopAuth;
        }

        public void setShopAuth(int shopAuth) {
            this.shopAuth = shopAuth;
        }

        public int getIsStudent() {
            return isStudent;
        }

        public void setIsStudent(int isStudent) {
            this.isStudent = isStudent;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public boolean isCanQueryPrice() {
            return canQueryPrice;
        }

        public void setCanQueryPrice(boolean canQueryPrice) {
            this.canQueryPrice = canQueryPrice;
        }

        public SellBean getSell() {
            return sell;
        }

        public void setSell(SellBean sell) {
            this.sell = sell;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Getter is isIsVip and setter is setIsVip, which JavaBeans introspection pairs as one
         * boolean property named isVip.
         */
        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public int getCompanyAuth() {
            return companyAuth;
        }

        public void setCompanyAuth(int companyAuth) {
            this.companyAuth = companyAuth;
        }

        public int getPayMargin() {
            return payMargin;
        }

        public void setPayMargin(int payMargin) {
            this.payMargin = payMargin;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getRecycleConsignmentCount() {
            return recycleConsignmentCount;
        }

        public void setRecycleConsignmentCount(int recycleConsignmentCount) {
            this.recycleConsignmentCount = recycleConsignmentCount;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getContractAuth() {
            return contractAuth;
        }

        public void setContractAuth(int contractAuth) {
            this.contractAuth = contractAuth;
        }

        public List<GoodsCountListBean> getGoodsCountList() {
            return goodsCountList;
        }

        public void setGoodsCountList(List<GoodsCountListBean> goodsCountList) {
            this.goodsCountList = goodsCountList;
        }

        /**
         * Pairs one count with one status and does no aggregation; for example, entries
         * (sellStatus 1, goodsCount 3) and (sellStatus 1, goodsCount 2) are both kept, and a
         * caller totalling status 1 gets 5 only by summing them itself.
         */
        public static class GoodsCountListBean {

            private int goodsCount;
            private int sellStatus;

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public int getSellStatus() {
                return sellStatus;
            }

            public void setSellStatus(int sellStatus) {
                this.sellStatus = sellStatus;
            }
        }

        /**
         * Three independent int counters that start at 0; no total is stored, so a caller needing
         * one adds notPay, payed and send itself.
         */
        public static class SellBean {

            private int notPay;
            private int payed;
            private int send;

            public int getNotPay() {
                return notPay;
            }

            public void setNotPay(int notPay) {
                this.notPay = notPay;
            }

            public int getSend() {
                return send;
            }

            public void setSend(int send) {
                this.send = send;
            }

            public int getPayed() {
                return payed;
            }

            public void setPayed(int payed) {
                this.payed = payed;
            }
        }

        /**
         * Same fields and accessors as SellBean but a distinct class, so any shared handling must
         * treat each type separately or copy fields across.
         */
        public static class BuyBean {

            private int notPay;
            private int payed;
            private int send;

            public int getNotPay() {
                return notPay;
            }

            public void setNotPay(int notPay) {
                this.notPay = notPay;
            }

            public int getSend() {
                return send;
            }

            public void setSend(int send) {
                this.send = send;
            }

            public int getPayed() {
                return payed;
            }

            public void setPayed(int payed) {
                this.payed = payed;
            }
        }
    }
}
