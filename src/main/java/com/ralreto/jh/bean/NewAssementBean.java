/*
 * Holds one record parsed from JSON with Gson, plus two static nested types for its result block
 * and image list, and a third nested inside the result block for its avatar. Each class has
 * objectFromData for a single JSON object and an array...FromData method for a JSON array. Each is
 * a separate entry point; nothing here needs to be called first. Gson fills fields by reflection,
 * so the JSON keys must match the field names exactly. The getters and setters only read and write
 * those fields.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewAssementBean {
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getWatchDiameter() {
        return watchDiameter;
    }

    public void setWatchDiameter(String watchDiameter) {
        this.watchDiameter = watchDiameter;
    }

    public String getBagSize() {
        return bagSize;
    }

    public void setBagSize(String bagSize) {
        this.bagSize = bagSize;
    }

    /**
     * Gson matches these private fields to JSON keys by their exact names, not through the
     * accessors. Renaming a field silently stops it from being filled, and that field keeps its
     * default (null, 0, 0.0 or false).
     */
    private String typeName;
    private String nickName;
    /**
     * The JSON key is "isOld", taken from the field name. The generated getter name isIsOld has no
     * effect on parsing.
     */
    private boolean isOld;
    private int payCount;
    /**
     * Filled from a nested JSON object under "identifyResult"; stays null when the key is absent
     * or null.
     */
    private IdentifyResultBean identifyResult;
    private long updateTime;
    private double price;
    private int identifyType;
    private String userId;
    private String categoryName;
    /**
     * Uses the separate Avatar type rather than the nested AvatarBean used inside the result
     * block, so a change to one type does not reach the other.
     */
    private Avatar avatar;
    private int identifyStatus;
    private String title;
    /**
     * Keeps the order of the JSON array; nothing in this class reorders it by ImgsBean.sort.
     */
    private List<ImgsBean> imgs;
    private String identifyId;
    private String brandName;
    private long createTime;
    private String descript;
    /**
     * Kept as a raw int straight from the JSON, not a boolean, so a JSON true or false under this
     * key will not parse into it.
     */
    private int isAnonymous;
    private String watchDiameter;
    private int isParts;
    private String bagSize;

    /**
     * Builds a new Gson for each call, so no parser state is shared between calls. A null argument
     * gives null. Text that is not a single JSON object, such as an array, makes Gson throw
     * instead of returning a partial bean.
     */
    public static NewAssementBean objectFromData(String str) {

        return new Gson().fromJson(str, NewAssementBean.class);
    }

    /**
     * Parses a JSON array of records into an ArrayList of beans, in array order. An empty array
     * "[]" gives an empty list, not null.
     */
    public static List<NewAssementBean> arrayNewAssementBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<NewAssementBean> element type,
        // which erasure would otherwise remove. Without it, Gson would fill the list with generic
        // maps instead of beans, and reading an element as a bean would fail with a
        // ClassCastException.
        Type listType = new TypeToken<ArrayList<NewAssementBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public boolean isIsOld() {
        return isOld;
    }

    public void setIsOld(boolean isOld) {
        this.isOld = isOld;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIdentifyStatus() {
        return identifyStatus;
    }

    public void setIdentifyStatus(int identifyStatus) {
        this.identifyStatus = identifyStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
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

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsParts() {
        return isParts;
    }

    public void setIsParts(int isParts) {
        this.isParts = isParts;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public IdentifyResultBean getIdentifyResult() {
        return identifyResult;
    }

    public void setIdentifyResult(IdentifyResultBean identifyResult) {
        this.identifyResult = identifyResult;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * Static, so Gson can create it without an outer NewAssementBean. It is filled from the object
     * under the parent's "identifyResult" key, or on its own through objectFromData.
     */
    public static class IdentifyResultBean {
        private String nickName;
        private String typeName;
        private int isPaid;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON value. A number becomes
         * a Double, a string a String, and an object a map. Callers must check the type before
         * casting.
         */
        private Object typeId;
        private String hasAppraisers;
        private String userId;
        private String categoryName;
        private String identifyResultId;
        private int isTrue;
        /**
         * Same loose typing as typeId. For example, a JSON 87 comes back as the Double 87.0, not
         * an Integer.
         */
        private Object score;
        private String brandName;
        /**
         * Filled from this block's own "avatar" key with the AvatarBean below, apart from the
         * parent's Avatar field.
         */
        private AvatarBean avatar;
        /**
         * Plain int like lowValue. A JSON value with a fraction, or one beyond the int range,
         * makes parsing throw instead of rounding or truncating.
         */
        private int highValue;
        private String brandId;
        private String descript;
        private long createTime;
        private String categoryId;
        private int lowValue;

        /**
         * Same single-object parse as the parent's objectFromData, but for a JSON object shaped
         * like the result block alone.
         */
        public static IdentifyResultBean objectFromData(String str) {

            return new Gson().fromJson(str, IdentifyResultBean.class);
        }

        /**
         * Same TypeToken pattern as the parent's list method, so each element is a real
         * IdentifyResultBean.
         */
        public static List<IdentifyResultBean> arrayIdentifyResultBeanFromData(String str) {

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

        public int getHighValue() {
            return highValue;
        }

        public void setHighValue(int highValue) {
            this.highValue = highValue;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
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

        public int getLowValue() {
            return lowValue;
        }

        public void setLowValue(int lowValue) {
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
         * Holds three strings only. Keys that are missing leave the matching field null, and keys
         * with no matching field are ignored.
         */
        public static class AvatarBean {

            private String thumbUrl;
            private String oriUrl;
            private String fileId;

            /**
             * Parses one avatar object. Null input returns null, and text that is not JSON makes
             * Gson throw.
             */
            public static AvatarBean objectFromData(String str) {

                return new Gson().fromJson(str, AvatarBean.class);
            }

            /**
             * Parses a JSON array of avatar objects, keeping their order through the same
             * TypeToken capture as above.
             */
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
    }

    /**
     * Static, so Gson can create one per element of the parent's "imgs" array without an enclosing
     * instance.
     */
    public static class ImgsBean {

        private int outNine;
        private String fileId;
        /**
         * Carried exactly as received. The list holding these beans is not sorted by it here, so
         * any order based on it must be applied by the caller.
         */
        private int sort;
        private String oriUrl;
        private String thumbUrl;
        /**
         * Like every other field, it is filled only from a JSON key of the same name and is
         * otherwise false. A setLastItem call changes only this object, not the parsed data or any
         * other element.
         */
        private boolean lastItem;

        public int getOutNine() {
            return outNine;
        }

        public void setOutNine(int outNine) {
            this.outNine = outNine;
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }

        /**
         * Parses a single image object on its own. The fields follow the same rules as when it is
         * filled from the parent's "imgs" array.
         */
        public static ImgsBean objectFromData(String str) {

            return new Gson().fromJson(str, ImgsBean.class);
        }

        /**
         * Uses the TypeToken capture so that each array element becomes an ImgsBean rather than a
         * generic map.
         */
        public static List<ImgsBean> arrayImgsBeanFromData(String str) {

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
