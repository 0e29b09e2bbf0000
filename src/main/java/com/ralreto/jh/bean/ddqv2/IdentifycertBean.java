/*
 * Holds one response made of an integer code, a message string and a single nested DataBean
 * record. It has no logic beyond storing and returning values. DataBean collects text fields, one
 * int status, two long timestamps and one nested ImgBean, which holds a file id and two URL
 * strings. Each getter returns exactly what its matching setter last stored, so every value keeps
 * Java's default (0 for numbers, null for references) until a setter or a reflective binder fills
 * it. Nothing here checks, copies or converts its input.
 */
package com.ralreto.jh.bean.ddqv2;

public class IdentifycertBean  {

    /**
     * Stays 0 when never set, so this field alone cannot tell an unset code from an explicit 0.
     */
    private int code;
    /**
     * A single record, not a list, and null until setData runs, so a chained call such as
     * getData().getCertCode() needs a null check first.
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
     * Static nested, so it can be created without an outer IdentifycertBean instance; its fields
     * follow the same default rules as the outer class.
     */
    public static class DataBean {

        private String brandName;
        private String certCode;
        private String certImg;
        /**
         * A plain long with no unit or time zone attached here, so any conversion to a date is the
         * caller's job; it reads 0 when never set.
         */
        private long createTime;
        /**
         * The only int status in this record, and no range is enforced, so any int is stored as
         * given; the other status fields below are Strings.
         */
        private int dataStatus;
        /**
         * This field, functionStatus and runningStatus are Strings, so callers must compare them
         * with equals rather than ==; whatever text is given is stored, including null.
         */
        private String diamondStatus;
        private String functionStatus;
        private String identifyMemo;
        /**
         * Null unless setImg is called, so getImg().getOriUrl() fails with a NullPointerException
         * on a record that has no image.
         */
        private ImgBean img;
        private String pkGlobalId;
        private String runningStatus;
        private String sampleMemo;
        private String typeName;
        private long updateTime;
        private String userName;
        private String userPhone;
        private String watchBand;
        private String watchBezel;
        private String watchCase;
        private String watchDial;
        private String watchGlass;
        private String watchHand;
        private String watchNumber;

        public String getPkGlobalId() {
            return pkGlobalId;
        }

        public void setPkGlobalId(String pkGlobalId) {
            this.pkGlobalId = pkGlobalId;
        }

        public String getCertCode() {
            return certCode;
        }

        public void setCertCode(String certCode) {
            this.certCode = certCode;
        }

        public String getCertImg() {
            return certImg;
        }

        public void setCertImg(String certImg) {
            this.certImg = certImg;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getWatchNumber() {
            return watchNumber;
        }

        public void setWatchNumber(String watchNumber) {
            this.watchNumber = watchNumber;
        }

        public String getWatchDial() {
            return watchDial;
        }

        public void setWatchDial(String watchDial) {
            this.watchDial = watchDial;
        }

        public String getWatchGlass() {
            return watchGlass;
        }

        public void setWatchGlass(String watchGlass) {
            this.watchGlass = watchGlass;
        }

        public String getWatchHand() {
            return watchHand;
        }

        public void setWatchHand(String watchHand) {
            this.watchHand = watchHand;
        }

        public String getWatchBezel() {
            return watchBezel;
        }

        public void setWatchBezel(String watchBezel) {
            this.watchBezel = watchBezel;
        }

        public String getWatchBand() {
            return watchBand;
        }

        public void setWatchBand(String watchBand) {
            this.watchBand = watchBand;
        }

        public String getWatchCase() {
            return watchCase;
        }

        public void setWatchCase(String watchCase) {
            this.watchCase = watchCase;
        }

        public String getDiamondStatus() {
            return diamondStatus;
        }

        public void setDiamondStatus(String diamondStatus) {
            this.diamondStatus = diamondStatus;
        }

        public String getRunningStatus() {
            return runningStatus;
        }

        public void setRunningStatus(String runningStatus) {
            this.runningStatus = runningStatus;
        }

        public String getFunctionStatus() {
            return functionStatus;
        }

        public void setFunctionStatus(String functionStatus) {
            this.functionStatus = functionStatus;
        }

        public String getIdentifyMemo() {
            return identifyMemo;
        }

        public void setIdentifyMemo(String identifyMemo) {
            this.identifyMemo = identifyMemo;
        }

        public String getSampleMemo() {
            return sampleMemo;
        }

        public void setSampleMemo(String sampleMemo) {
            this.sampleMemo = sampleMemo;
        }

        public int getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(int dataStatus) {
            this.dataStatus = dataStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        /**
         * Has the same three fields as SearchSecondaryV2Bean.DataBean.AvatarBean but is a separate
         * type, so a value of one cannot be assigned to the other without copying each field.
         */
        public static class ImgBean {

            private String fileId;
            private String oriUrl;
            private String thumbUrl;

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
}
