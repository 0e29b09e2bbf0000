/*
 * Holds a parsed goods-detail response: an outer envelope with a numeric code, a message and one
 * DataBean. DataBean carries the item's own fields and nests AvatarBean, GoodsQualityBean,
 * SecondHandBean and a list of ImgsBean. Each of these six classes has an objectFromData helper
 * and an array...FromData helper. Both helpers hand a JSON string to a fresh Gson, which fills the
 * private fields by reflection. Gson matches each JSON key to a field name exactly, ignores keys
 * with no field and leaves absent keys at null, 0 or false. The getters and setters only read and
 * write those fields, and nothing here validates a value.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * code : 0
 * message : OK
 */

public class GoodsDetailsBean {
    /**
     * A missing "code" key leaves this at 0, the same as an explicit 0, so this field alone cannot
     * tell the two cases apart.
     */
    private int code;
    private String message;
    /**
     * Null when the payload has no "data" key or sends JSON null, so callers of getData() must
     * check before reading item fields.
     */
    private DataBean data;

    /**
     * Creates a new Gson on every call and parses the whole envelope, nested beans included.
     * Malformed JSON makes Gson throw JsonSyntaxException, and a null string returns null.
     */
    public static GoodsDetailsBean objectFromData(String str) {

        return new Gson().fromJson(str, GoodsDetailsBean.class);
    }

    /**
     * Expects a top-level JSON array of envelopes. Passing a single JSON object makes Gson throw,
     * because it expects an array at the start.
     */
    public static List<GoodsDetailsBean> arrayGoodsDetailsBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<GoodsDetailsBean> at
        // runtime. Gson needs that type to build GoodsDetailsBean elements instead of generic
        // maps.
        Type listType = new TypeToken<ArrayList<GoodsDetailsBean>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getCode() {
        return code;
    }

    /**
     * Gson writes the fields directly and never calls setters. Renaming a setter leaves parsing
     * unchanged, but renaming a field breaks the match with its JSON key.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the nested bean exactly as Gson built it, or null, with no copy made.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One goods item. Gson fills it from the envelope's "data" object, or on its own through
     * objectFromData below. Keys in the payload with no matching field are dropped without error,
     * and fields whose keys are absent keep null, 0 or false.
     */
    public static class DataBean {
        /**
         * avatar : {"oriUrl":"http://sdf","thumbUrl":"http://sdfDF","fileId":"c89gec98"}
         * goodsQuality : {"code":"new","name":null,"sort":3,"categoryId":null,"qualityId":"sdf"}
         * payMargin : 230444.33
         * goodsStatus : 0
         * sellStatus : 0
         * goodsStyle : 0
         * createTime : 1537948799000
         * updateTime : 1537948799000
         * goodsParts : 包头膜，包袋
         * price : 1.02
         * isAuth : 2
         * isParts : 1
         * isAgree : 2
         * qualityId : 1
         * readTimes : 23
         * categoryName : 包包
         * typeName : 礼品包装
         * orgAuth : 0
         * title : Gire全新无铭牌版流浪
         * isSold : false
         * brandId : 1
         * typeId : sdf
         * descript :
         * secondHand : {"clasp":"a1","lined":"a2","defect":"a5","diamond":"a","brandType":"organic","color":"a","zipper":"b","bottom":"b"}
         * categoryId : 1
         * attr : []
         * imgs : [{"oriUrl":"http://sdf","sort":1,"thumbUrl":"http://sdfDF","fileId":"c89gec98"}]
         */

        private String userId;
        /**
         * Parsed into AvatarBean when the key holds an object, and left null when the key is
         * missing or null.
         */
        private AvatarBean avatar;
        /**
         * Parsed from the nested "goodsQuality" object. The sample's null name and categoryId come
         * through as nulls inside that bean.
         */
        private GoodsQualityBean goodsQuality;
        private String nickName;
        /**
         * Boxed Double, unlike the primitive numbers around it. An absent or null payMargin stays
         * null instead of 0.0, so unboxing getPayMargin() into a double would then throw
         * NullPointerException.
         */
        private Double payMargin;
        /**
         * Primitive ints such as this one read as 0 both when the key is missing and when the
         * payload sends 0.
         */
        private int goodsStatus;
        private int sellStatus;
        private int goodsStyle;
        private String phone;
        /**
         * Held as long because values like the sample's 1537948799000 are above the int maximum of
         * 2147483647. Gson fails on such a number when the target field is an int.
         */
        private long createTime;
        /**
         * Same reasoning as createTime: the sample value needs a long.
         */
        private long updateTime;
        private String goodsParts;
        /**
         * A JSON number such as the sample's 1.02 is read straight into this double, and a missing
         * key gives 0.0.
         */
        private double price;
        private int isAuth;
        private int isParts;
        private int isAgree;
        /**
         * Declared as a String although the sample sends a number. Gson reads a JSON number into a
         * String field as its text, so 1 becomes "1".
         */
        private String qualityId;
        /**
         * Stays 0 when the key is absent. The sample's 23 reads as 23.
         */
        private int readTimes;
        private String categoryName;
        private String typeName;
        private int orgAuth;
        private String title;
        /**
         * Gson fills this from the JSON key "isSold" by field name. The accessor pair isIsSold and
         * setIsSold plays no part in parsing.
         */
        private boolean isSold;
        /**
         * Read as text in the same way as qualityId, so a numeric id such as the sample's 1
         * arrives as "1".
         */
        private String brandId;
        private String typeId;
        /**
         * The sample sends an empty value here, and Gson keeps whatever string the payload holds
         * without trimming.
         */
        private String descript;
        /**
         * Filled from the nested "secondHand" object. Sample keys that SecondHandBean has no field
         * for, such as brandType, are discarded.
         */
        private SecondHandBean secondHand;
        /**
         * Read as text like brandId, so the sample's numeric 1 arrives as "1".
         */
        private String categoryId;
        /**
         * With no element type, Gson fills this list with generic values: JSON numbers become
         * Double, objects become maps and strings stay String. The sample sends an empty array,
         * which gives an empty list rather than null.
         */
        private List<?> attr;
        /**
         * Each array element becomes one ImgsBean in the same order as the JSON array. Nothing
         * here sorts the images by their sort field.
         */
        private List<ImgsBean> imgs;

        private int isStudent;//	是	int	1-是学生，没有错，2-不是学生
        private String brandName;//	否	string	品牌名
        private double consumerPrice;//	是	double	参考价
        private String bagSize;//	是	string	包尺寸；传了就有，如果没有，说明是其他品类，没值则不显示
        private String watchDiameter;//	是	string	表圈直径
        private String watchBandLength;//	是	string	表带长度，手镯直径

        private int isProprietary;//	是	int	1-专柜，2-非专柜
        private String serialId;//	是	string	SN序列号
        private long refreshTime;//瀑布流需要，时间
        private String goodsId;//         瀑布流需要

        /**
         * Missing key leaves false, the same as an explicit false.
         */
        private boolean goodsFollow;
        private  int contractAuth;//合同认证状态：0未认证 1 认证失败，2 审核中，3认证成功
        private  OtherProperty otherProperty;//其他属性，{}表示没有

        public OtherProperty getOtherProperty() {
            return otherProperty;
        }

        public void setOtherProperty(OtherProperty otherProperty) {
            this.otherProperty = otherProperty;
        }

        public int getContractAuth() {
            return contractAuth;
        }

        public void setContractAuth(int contractAuth) {
            this.contractAuth = contractAuth;
        }

        public boolean isGoodsFollow() {
            return goodsFollow;
        }

        /**
         * Changes only this in-memory bean. Nothing in this class sends the new value anywhere.
         */
        public void setGoodsFollow(boolean goodsFollow) {
            this.goodsFollow = goodsFollow;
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

        public int getIsProprietary() {
            return isProprietary;
        }

        public void setIsProprietary(int isProprietary) {
            this.isProprietary = isProprietary;
        }

        public String getSerialId() {
            return serialId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        /**
         * Parses a bare item object without the code and message envelope. Use it when the string
         * holds only the contents of "data".
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Parses a JSON array of bare item objects. The TypeToken keeps the element type DataBean
         * so that Gson does not produce maps.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public long getRefreshTime() {
            return refreshTime;
        }

        public void setRefreshTime(long refreshTime) {
            this.refreshTime = refreshTime;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getOrgAuth() {
            return orgAuth;
        }

        public void setOrgAuth(int orgAuth) {
            this.orgAuth = orgAuth;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getReadTimes() {
            return readTimes;
        }

        public void setReadTimes(int readTimes) {
            this.readTimes = readTimes;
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

        public String getQualityId() {
            return qualityId;
        }

        public void setQualityId(String qualityId) {
            this.qualityId = qualityId;
        }

        public int getIsStudent() {
            return isStudent;
        }

        public void setIsStudent(int isStudent) {
            this.isStudent = isStudent;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public double getConsumerPrice() {
            return consumerPrice;
        }

        public void setConsumerPrice(double consumerPrice) {
            this.consumerPrice = consumerPrice;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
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

        public GoodsQualityBean getGoodsQuality() {
            return goodsQuality;
        }

        public void setGoodsQuality(GoodsQualityBean goodsQuality) {
            this.goodsQuality = goodsQuality;
        }

        /**
         * Returns the boxed value as is, so the result is null when the payload had no payMargin.
         */
        public Double getPayMargin() {
            return payMargin;
        }

        public void setPayMargin(Double payMargin) {
            this.payMargin = payMargin;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public int getSellStatus() {
            return sellStatus;
        }

        public void setSellStatus(int sellStatus) {
            this.sellStatus = sellStatus;
        }

        public int getGoodsStyle() {
            return goodsStyle;
        }

        public void setGoodsStyle(int goodsStyle) {
            this.goodsStyle = goodsStyle;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getGoodsParts() {
            return goodsParts;
        }

        public void setGoodsParts(String goodsParts) {
            this.goodsParts = goodsParts;
        }

        /**
         * The name puts the prefix "is" in front of the field name isSold. Gson ignores accessors,
         * so this name does not affect which JSON key is read.
         */
        public boolean isIsSold() {
            return isSold;
        }

        public void setIsSold(boolean isSold) {
            this.isSold = isSold;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public SecondHandBean getSecondHand() {
            return secondHand;
        }

        public void setSecondHand(SecondHandBean secondHand) {
            this.secondHand = secondHand;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * Returns the list instance Gson built, not a copy. Changes made through it show up in
         * this bean.
         */
        public List<?> getAttr() {
            return attr;
        }

        public void setAttr(List<?> attr) {
            this.attr = attr;
        }

        /**
         * Null when the payload has no "imgs" key, and an empty list when it sends []. Callers
         * should handle both before iterating.
         */
        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        /**
         * Image links and a file id for the item's avatar. The same three keys also appear in
         * ImgsBean, which adds a sort field, but the two classes are separate types.
         */
        public static class AvatarBean {
            /**
             * oriUrl : http://sdf
             * thumbUrl : http://sdfDF
             * fileId : c89gec98
             */

            private String oriUrl;
            private String thumbUrl;
            private String fileId;

            /**
             * Parses a bare avatar object with a fresh Gson. A null input gives null.
             */
            public static AvatarBean objectFromData(String str) {

                return new Gson().fromJson(str, AvatarBean.class);
            }

            /**
             * Parses a JSON array of avatar objects. The TypeToken keeps the element type
             * AvatarBean.
             */
            public static List<AvatarBean> arrayAvatarBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AvatarBean>>() {}.getType();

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
         * Quality grade of the item, with its code, name, sort position, category, id and a list
         * of description lines.
         */
        public static class GoodsQualityBean {
            /**
             * code : new
             * name : null
             * sort : 3
             * categoryId : null
             * qualityId : sdf
             */

            private String code;
            /**
             * Typed Object, so Gson keeps a JSON null as null, a string as String and a number as
             * Double. Callers must check the runtime type before casting.
             */
            private Object name;
            /**
             * Stays 0 when absent. The sample's 3 reads as 3.
             */
            private int sort;
            private String categoryId;
            private String qualityId;
            /**
             * Each JSON array element becomes one String in order. The field is null when the key
             * is absent.
             */
            private List<String> description;//品质等级介绍

            /**
             * Parses a bare quality object with a fresh Gson.
             */
            public static GoodsQualityBean objectFromData(String str) {

                return new Gson().fromJson(str, GoodsQualityBean.class);
            }

            public static List<GoodsQualityBean> arrayGoodsQualityBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<GoodsQualityBean>>() {}.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getQualityId() {
                return qualityId;
            }

            public void setQualityId(String qualityId) {
                this.qualityId = qualityId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public List<String> getDescription() {
                return description;
            }

            public void setDescription(List<String> description) {
                this.description = description;
            }
        }

        /**
         * Condition attributes of a second-hand item, each held as a plain string. A field with no
         * key in the payload stays null, as bandMaterial does for the sample. A sample key with no
         * field, such as brandType, is discarded.
         */
        public static class SecondHandBean {
            /**
             * clasp : a1
             * lined : a2
             * defect : a5
             * diamond : a
             * color : a
             * zipper : b
             * bottom : b
             */

            private String clasp;//扣件
            private String defect;//瑕疵
            private String diamond;//钻石车工
            private String bandMaterial;//皮革类型
            private String color;//颜色
            private String zipper;//皮带扣/拉链
            private String bottom;//表底壳开合方式
            private String lined;//衬里

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getZipper() {
                return zipper;
            }

            public void setZipper(String zipper) {
                this.zipper = zipper;
            }

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public String getLined() {
                return lined;
            }

            public void setLined(String lined) {
                this.lined = lined;
            }

            /**
             * Parses a bare condition object with a fresh Gson. Malformed JSON throws
             * JsonSyntaxException.
             */
            public static SecondHandBean objectFromData(String str) {

                return new Gson().fromJson(str, SecondHandBean.class);
            }

            public static List<SecondHandBean> arraySecondHandBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SecondHandBean>>() {}.getType();

                return new Gson().fromJson(str, listType);
            }

            public String getClasp() {
                return clasp;
            }

            public void setClasp(String clasp) {
                this.clasp = clasp;
            }

            public String getDefect() {
                return defect;
            }

            public void setDefect(String defect) {
                this.defect = defect;
            }

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }

            /**
             * Null for the sample payload, which sends no bandMaterial key.
             */
            public String getBandMaterial() {
                return bandMaterial;
            }

            public void setBandMaterial(String bandMaterial) {
                this.bandMaterial = bandMaterial;
            }
        }

        /**
         * One image of the item, holding two URLs, a file id and a sort number.
         */
        public static class ImgsBean {
            /**
             * oriUrl : http://sdf
             * sort : 1
             * thumbUrl : http://sdfDF
             * fileId : c89gec98
             */

            private String oriUrl;
            /**
             * Plain int that stays 0 when absent. Nothing in this class orders images by it, so
             * any ordering is up to the callers.
             */
            private int sort;
            private String thumbUrl;
            private String fileId;

            /**
             * Parses a bare image object with a fresh Gson.
             */
            public static ImgsBean objectFromData(String str) {

                return new Gson().fromJson(str, ImgsBean.class);
            }

            /**
             * Parses a JSON array of image objects into ImgsBean elements in array order.
             */
            public static List<ImgsBean> arrayImgsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ImgsBean>>() {}.getType();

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
