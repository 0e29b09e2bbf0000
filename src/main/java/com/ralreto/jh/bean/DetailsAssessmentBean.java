/*
 * Maps a detail response for one identification request: code and message wrap a DataBean holding
 * the item, its owner, pricing, flags, images and an optional result. Each nested type has Gson
 * helpers that parse one object or a JSON array from a string, and each call creates a new Gson.
 * Gson fills private fields by key name, so a JSON key must match a field name exactly, and absent
 * keys leave 0, 0.0, false or null. Getters return the stored objects and lists themselves, so
 * callers that change them change the bean.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DetailsAssessmentBean {

    /**
     * Response status; reads as 0 when the key is absent, so a missing code cannot be told apart
     * from a real zero.
     */
    private int code;
    /**
     * Null when the response has no data key or data is JSON null; calls through getData() then
     * throw NullPointerException.
     */
    private DataBean data;
    private String message;

    /**
     * Parses the whole response; null input yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static DetailsAssessmentBean objectFromData(String str) {

        return new Gson().fromJson(str, DetailsAssessmentBean.class);
    }

    public static List<DetailsAssessmentBean> arrayDetailsAssessmentBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps ArrayList<DetailsAssessmentBean> at runtime, so
        // Gson builds beans rather than maps for each element.
        Type listType = new TypeToken<ArrayList<DetailsAssessmentBean>>() {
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
     * Detail payload. Gson fills every field from its matching key, and each field can also be set
     * by hand through its setter.
     */
    public static class DataBean {

        /**
         * Nested avatar object; null when the key is missing or JSON null.
         */
        private AvatarBean avatar;
        /**
         * Plain int code, read as 0 when absent.
         */
        private int identifyType;
        private String title;
        private String userId;
        private String categoryName;
        private String identifyId;
        /**
         * payMargin and price are binary doubles, so summing 0.1 and 0.2 gives
         * 0.30000000000000004; both read as 0.0 when absent.
         */
        private double payMargin;
        /**
         * The is* flags are ints rather than booleans. Gson rejects a JSON true or false here with
         * JsonSyntaxException, and missing keys read as 0.
         */
        private int isAnonymous;
        private int isAgree;
        private int isAuth;
        /**
         * A long, so timestamps past the int range fit; 0 when absent.
         */
        private long createTime;
        private double price;
        private int isParts;
        /**
         * Int count, 0 when absent; a fractional JSON value makes parsing throw.
         */
        private int payCount;
        private String descript;
        private String categoryId;
        private int isStudent;
        /**
         * Sizes are kept as raw strings, so any unit text in the JSON passes through unparsed.
         */
        private String bagSize;
        private String watchDiameter;
        private String watchBandLength;
        /**
         * Null unless the JSON carries a result object.
         */
        private IdentifyResultBean identifyResult;
        /**
         * Order follows the JSON array, and nothing here sorts by ImgsBean sort. The list is null,
         * not empty, when the key is missing.
         */
        private List<ImgsBean> imgs;
        private String nickName;
        private int userAnonymous;//是否匿名 1是

        private int identifyStatus;//鉴定流程状态 1-初始（未提交） 2-提交鉴定 3-待确认（鉴定人已鉴定,待用户确认）4-待鉴定（选择鉴定人后）5-已取消 6-已废弃（退鉴）7-建议寄往(拒鉴后)
        /**
         * Int flag, 0 when the key is absent.
         */
        private int orgAuth;

        public int getOrgAuth() {
            return orgAuth;
        }

        public void setOrgAuth(int orgAuth) {
            this.orgAuth = orgAuth;
        }

        /**
         * Gson builds an OtherProperty from the nested object by field name; null when absent.
         */
        private OtherProperty otherProperty;

        public OtherProperty getOtherProperty() {
            return otherProperty;
        }

        public void setOtherProperty(OtherProperty otherProperty) {
            this.otherProperty = otherProperty;
        }

        public String getBagSize() {
            return bagSize;
        }

        public void setBagSize(String bagSize) {
            this.bagSize = bagSize;
        }

        public String getWatchDiameter() {
            return watchDiameter;
        }

        public void setWatchDiameter(String watchDiameter) {
            this.watchDiameter = watchDiameter;
        }

        public String getWatchBandLength() {
            return watchBandLength;
        }

        public void setWatchBandLength(String watchBandLength) {
            this.watchBandLength = watchBandLength;
        }

        /**
         * Parses a bare data object, for JSON that holds these fields at top level rather than
         * under data.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            // Same TypeToken pattern as the outer list helper, here with DataBean elements.
            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserAnonymous() {
            return userAnonymous;
        }

        public void setUserAnonymous(int userAnonymous) {
            this.userAnonymous = userAnonymous;
        }

        public int getIdentifyStatus() {
            return identifyStatus;
        }

        public void setIdentifyStatus(int identifyStatus) {
            this.identifyStatus = identifyStatus;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public int getIdentifyType() {
            return identifyType;
        }

        public void setIdentifyType(int identifyType) {
            this.identifyType = identifyType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getIdentifyId() {
            return identifyId;
        }

        public void setIdentifyId(String identifyId) {
            this.identifyId = identifyId;
        }

        public double getPayMargin() {
            return payMargin;
        }

        public void setPayMargin(double payMargin) {
            this.payMargin = payMargin;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public int getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getIsParts() {
            return isParts;
        }

        public void setIsParts(int isParts) {
            this.isParts = isParts;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public boolean isCanAppraise() {
            return canAppraise;
        }

        public void setCanAppraise(boolean canAppraise) {
            this.canAppraise = canAppraise;
        }

        /**
         * Declared after its accessors, which matters to neither Java nor Gson; false when the key
         * is absent.
         */
        private boolean canAppraise;

        public int getIsStudent() {
            return isStudent;
        }

        public void setIsStudent(int isStudent) {
            this.isStudent = isStudent;
        }

        public IdentifyResultBean getIdentifyResult() {
            return identifyResult;
        }

        public void setIdentifyResult(IdentifyResultBean identifyResult) {
            this.identifyResult = identifyResult;
        }

        /**
         * Returns the live list, so adding or removing images through it changes this bean.
         */
        public List<ImgsBean> getImgs() {
            return imgs;
        }

        /**
         * Stores the given reference without copying it.
         */
        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        /**
         * Same fields as AvatarBeanX, but the two are separate types, so one cannot be assigned to
         * the other.
         */
        public static class AvatarBean {

            private String fileId;
            private String oriUrl;
            private String thumbUrl;

            /**
             * Parses a bare avatar object; null input gives null.
             */
            public static AvatarBean objectFromData(String str) {

                return new Gson().fromJson(str, AvatarBean.class);
            }

            public static List<AvatarBean> arrayAvatarBeanFromData(String str) {

                // TypeToken keeps AvatarBean as the element type so array items are not parsed as
                // maps.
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
         * Outcome of an identification: brand and category ids and names, low and high values, a
         * user's id, nickname and avatar, int flags and free text.
         */
        public static class IdentifyResultBean {

            private String brandName;
            /**
             * highValue and lowValue are separate doubles, each 0.0 when absent.
             */
            private double highValue;
            private String nickName;
            /**
             * Object-typed, so Gson's default mapping applies: a String for a JSON string, a
             * Double for any number (3 becomes 3.0), a map for an object, and null for null.
             * Callers must check the type before casting.
             */
            private Object typeName;
            private AvatarBeanX avatar;
            /**
             * A String, so a JSON number or boolean is stored as its text: 1 becomes "1" and true
             * becomes "true".
             */
            private String hasAppraisers;
            private String userId;
            private String categoryName;
            private String identifyResultId;
            /**
             * Int flags isTrue and isPaid read as 0 when absent, and a JSON boolean here fails to
             * parse.
             */
            private int isTrue;
            private double lowValue;
            private int isPaid;
            /**
             * score and typeId follow the same Object mapping as typeName; a score of 5 arrives as
             * Double 5.0.
             */
            private Object score;
            private long createTime;
            private Object typeId;
            private String descript;
            private String categoryId;
            private String brandId;

            /**
             * Parses a bare result object; null input gives null, and malformed JSON throws
             * JsonSyntaxException.
             */
            public static IdentifyResultBean objectFromData(String str) {

                return new Gson().fromJson(str, IdentifyResultBean.class);
            }

            public static List<IdentifyResultBean> arrayIdentifyResultBeanFromData(String str) {

                // TypeToken keeps IdentifyResultBean as the element type at runtime.
                Type listType = new TypeToken<ArrayList<IdentifyResultBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public double getHighValue() {
                return highValue;
            }

            public void setHighValue(double highValue) {
                this.highValue = highValue;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public Object getTypeName() {
                return typeName;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }

            public AvatarBeanX getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBeanX avatar) {
                this.avatar = avatar;
            }

            public String getHasAppraisers() {
                return hasAppraisers;
            }

            public void setHasAppraisers(String hasAppraisers) {
                this.hasAppraisers = hasAppraisers;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getIdentifyResultId() {
                return identifyResultId;
            }

            public void setIdentifyResultId(String identifyResultId) {
                this.identifyResultId = identifyResultId;
            }

            public int getIsTrue() {
                return isTrue;
            }

            public void setIsTrue(int isTrue) {
                this.isTrue = isTrue;
            }

            public double getLowValue() {
                return lowValue;
            }

            public void setLowValue(double lowValue) {
                this.lowValue = lowValue;
            }

            public int getIsPaid() {
                return isPaid;
            }

            public void setIsPaid(int isPaid) {
                this.isPaid = isPaid;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public Object getTypeId() {
                return typeId;
            }

            public void setTypeId(Object typeId) {
                this.typeId = typeId;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            /**
             * Avatar nested inside the result, parsed on its own apart from the data-level
             * AvatarBean.
             */
            public static class AvatarBeanX {

                private String fileId;
                private String oriUrl;
                private String thumbUrl;

                /**
                 * Parses a bare avatar object of this shape; null input gives null.
                 */
                public static AvatarBeanX objectFromData(String str) {

                    return new Gson().fromJson(str, AvatarBeanX.class);
                }

                public static List<AvatarBeanX> arrayAvatarBeanXFromData(String str) {

                    Type listType = new TypeToken<ArrayList<AvatarBeanX>>() {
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
        }

        /**
         * One image with original and thumbnail URLs, a file id and an int sort. The sort value is
         * carried as given and is not applied to list order.
         */
        public static class ImgsBean {

            private String oriUrl;
            private int sort;
            private String thumbUrl;
            private String fileId;

            /**
             * Parses a single image object; missing keys leave null strings and a sort of 0.
             */
            public static ImgsBean objectFromData(String str) {

                return new Gson().fromJson(str, ImgsBean.class);
            }

            public static List<ImgsBean> arrayImgsBeanFromData(String str) {

                // TypeToken keeps ImgsBean as the element type, so each array item becomes an
                // ImgsBean.
                Type listType = new TypeToken<ArrayList<ImgsBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getOriUrl() {
                return oriUrl;
            }

            public void setOriUrl(String oriUrl) {
                this.oriUrl = oriUrl;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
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
    }
}
