/*
 * Models a JSON reply with a numeric code, a message and one nested data object, plus nested types
 * for its sub-objects, all filled by Gson through reflection on field names rather than through
 * the setters. Every class offers a static objectFromData for a single JSON object and an
 * array...FromData for a JSON array, so a caller can parse the whole reply or any fragment, such
 * as the data value, on its own. DataBean gathers the user fields, int flags (two with boolean
 * helpers), sell and buy count objects, an avatar object and a list of per-status goods counts.
 * Keys missing from the JSON leave ints at 0, booleans false and objects or lists null, so readers
 * must null-check data and each nested object before use.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserInfoBean3 {


    /**
     * Stays 0 when the reply has no code key, so a missing code cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String message;
    /**
     * Null when the JSON has no data key or holds null there; getData() then returns null, so
     * check it before calling any DataBean getter.
     */
    private DataBean data;

    public static UserInfoBean3 objectFromData(String str) {

        // A new Gson with default settings is built on each call: JSON keys must equal the field
        // names exactly, unknown keys are skipped, a null string gives null and malformed JSON
        // throws JsonSyntaxException.
        return new Gson().fromJson(str, UserInfoBean3.class);
    }

    public static List<UserInfoBean3> arrayUserInfoBean3FromData(String str) {

        // The anonymous TypeToken subclass keeps the generic ArrayList<UserInfoBean3> type at
        // runtime; passing a plain List class instead would give elements of Gson's own map type
        // rather than UserInfoBean3. The input must be a JSON array, or Gson throws.
        Type listType = new TypeToken<ArrayList<UserInfoBean3>>() {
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

    /**
     * Static nested so that default Gson can create it without an enclosing UserInfoBean3
     * instance, which a non-static inner class would need.
     */
    public static class DataBean {

        private String userId;
        private String realName;
        private String nickName;
        private String idNumber;
        /**
         * An int code read as is; unlike isAuth and orgAuth it has no boolean helper, so callers
         * compare the value themselves.
         */
        private int isStudent;
        private String hasAppraisers;
        private SellBean Sell;
        private BuyBean Buy;
        private boolean canQueryPrice;
        private int industry;
        /**
         * Read from the JSON key isVip; the accessor is named isIsVip, and Gson ignores accessors,
         * so renaming the accessor does not change parsing.
         */
        private boolean isVip;
        private int companyAuth;
        private String companyName;
        private AvatarBean avatar;
        private int identifyTimes;
        /**
         * Kept as an int so the raw code survives parsing; isAuth() turns it into a boolean.
         */
        private int isAuth;
        /**
         * Only the raw int is exposed here, with no boolean helper like isAuth().
         */
        private int contractAuth;
        public int getContractAuth() {
            return contractAuth;
        }

        public void setContractAuth(int contractAuth) {
            this.contractAuth = contractAuth;
        }
        private String avatarId;
        private boolean canIdentify;
        private String industryName;
        private String areaName;
        private String companyId;
        /**
         * An absent key leaves 0.0; as a double it keeps fractions but with binary rounding, for
         * example 0.1 is stored only approximately.
         */
        private double payMargin; // 保证金
        private int recycleConsignmentCount; // 回收寄拍数
        private int areaId ;
        private int orgAuth;
        /**
         * Null, not an empty list, when the key is absent; the getter returns this same list, so
         * changes made through it alter this bean.
         */
        private List<GoodsCountListBean> goodsCountList;
        /**
         * Parses a data object on its own, such as the value under the data key, with the same
         * Gson rules as UserInfoBean3.objectFromData.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Expects a JSON array whose elements each carry the DataBean keys.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        /**
         * True only for the exact value 1: for example 1 gives true, while 0, 2 or an absent key
         * (left at 0) give false. getOrgAuth() still returns the raw number.
         */
        public boolean isOrgAuth() {
            return orgAuth == 1;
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

        /**
         * Same rule as isOrgAuth: only isAuth == 1 counts, so a stored 2 reads as false.
         */
        public boolean isAuth() {
            return isAuth == 1;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public String getAvatarId() {
            return avatarId;
        }

        public void setAvatarId(String avatarId) {
            this.avatarId = avatarId;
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



        public SellBean getSell() {
            return Sell;
        }

        public void setSell(SellBean Sell) {
            this.Sell = Sell;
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



        public BuyBean getBuy() {
            return Buy;
        }

        public void setBuy(BuyBean Buy) {
            this.Buy = Buy;
        }



        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        /**
         * Returns the raw boolean; an absent isVip key gives false.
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



        public double getPayMargin() {
            return payMargin;
        }

        public void setPayMargin(double payMargin) {
            this.payMargin = payMargin;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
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

        public List<GoodsCountListBean> getGoodsCountList() {
            return goodsCountList;
        }

        public void setGoodsCountList(List<GoodsCountListBean> goodsCountList) {
            this.goodsCountList = goodsCountList;
        }

        /**
         * Three int counters filled from the nested object under the Sell key; each stays 0 when
         * its key is missing.
         */
        public static class SellBean {
            /**
             * sendSell : 1
             * notPaySell : 2
             * payedSell : 3
             */

            private int sendSell;
            private int notPaySell;
            private int payedSell;

            public static SellBean objectFromData(String str) {

                return new Gson().fromJson(str, SellBean.class);
            }

            public static List<SellBean> arraySellBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SellBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public int getSendSell() {
                return sendSell;
            }

            public void setSendSell(int sendSell) {
                this.sendSell = sendSell;
            }

            public int getNotPaySell() {
                return notPaySell;
            }

            public void setNotPaySell(int notPaySell) {
                this.notPaySell = notPaySell;
            }

            public int getPayedSell() {
                return payedSell;
            }

            public void setPayedSell(int payedSell) {
                this.payedSell = payedSell;
            }
        }

        /**
         * Fields are declared in a different order from the sample above; Gson matches by name, so
         * declaration order has no effect on parsing.
         */
        public static class BuyBean {
            /**
             * sendBuy : 2
             * notPayBuy : 3
             * payedBuy : 4
             */

            private int payedBuy;
            private int sendBuy;
            private int notPayBuy;

            public static BuyBean objectFromData(String str) {

                return new Gson().fromJson(str, BuyBean.class);
            }

            public static List<BuyBean> arrayBuyBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<BuyBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public int getPayedBuy() {
                return payedBuy;
            }

            public void setPayedBuy(int payedBuy) {
                this.payedBuy = payedBuy;
            }

            public int getSendBuy() {
                return sendBuy;
            }

            public void setSendBuy(int sendBuy) {
                this.sendBuy = sendBuy;
            }

            public int getNotPayBuy() {
                return notPayBuy;
            }

            public void setNotPayBuy(int notPayBuy) {
                this.notPayBuy = notPayBuy;
            }
        }

        /**
         * Holds three strings from the avatar object; any of them is null when its key is absent,
         * so check oriUrl and thumbUrl before use.
         */
        public static class AvatarBean {

            private String oriUrl;
            private String fileId;
            private String thumbUrl;

            public static AvatarBean objectFromData(String str) {

                return new Gson().fromJson(str, AvatarBean.class);
            }

            public static List<AvatarBean> arrayAvatarBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AvatarBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getOriUrl() {
                return oriUrl;
            }

            public void setOriUrl(String oriUrl) {
                this.oriUrl = oriUrl;
            }



            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }
            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }
        }
        /**
         * One element per entry of goodsCountList, pairing a sellStatus code with a goodsCount. To
         * get the count for one status a caller scans the list; Gson keeps the JSON array order
         * and keeps duplicate statuses as separate elements.
         */
        public static class GoodsCountListBean {

                /**
                 * sellStatus : 1
                 * goodsCount : 3063
                 */

                private int sellStatus;
                private int goodsCount;

                public static GoodsCountListBean objectFromData(String str) {

                    return new Gson().fromJson(str, GoodsCountListBean.class);
                }

                public static List<GoodsCountListBean> arrayGoodsCountListBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<GoodsCountListBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public int getSellStatus() {
                    return sellStatus;
                }

                public void setSellStatus(int sellStatus) {
                    this.sellStatus = sellStatus;
                }

                public int getGoodsCount() {
                    return goodsCount;
                }

                public void setGoodsCount(int goodsCount) {
                    this.goodsCount = goodsCount;
                }
            }
    }
}
