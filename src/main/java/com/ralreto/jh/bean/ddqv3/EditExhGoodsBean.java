/*
 * Carries a full exhibition goods record as getter/setter beans: a root with code, message and one
 * DataBean. The DataBean holds the item's text, price, ids and names for category, brand, series,
 * model and condition, style and parts flags, sizes, a SecondHandBean of condition details, and an
 * image list. Every member is a plain field with a matching getter and setter, and nothing is
 * checked or derived, so the bean can be filled from a response and then changed field by field.
 * Ids are Strings throughout, so compare them with equals().
 */
package com.ralreto.jh.bean.ddqv3;

import java.util.List;

/**
 * 展会现货详情（exhibition/goodsInfo/{id}）的应答，编辑现货时整个 data 以 sticky 事件交给发布页。
 */
public class EditExhGoodsBean {

    private int code;
    private String message;
    private DataBean data;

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

        /**
         * A String id; no setter checks it, so a null or empty goodsId is stored as given.
         */
        private String goodsId;
        private String userId;
        private String title;
        private String descript;
        /**
         * A double, for example 12800.5; setPrice stores the value as is, with no rounding to
         * cents.
         */
        private double price;
        /**
         * "1" 腕表，"2" 包袋
         */
        private String categoryId;
        private String categoryName;
        /**
         * Ids and names are held side by side (brandId/brandName, typeId/typeName), and setting
         * one does not update the other, so change both together; serialId has no name field
         * beside it.
         */
        private String brandId;
        private String brandName;
        private String serialId;
        private String typeId;
        private String typeName;
        /**
         * qualityId is the id, while goodsQuality.code holds the name; neither setter updates the
         * other.
         */
        private String qualityId;
        private GoodsQualityBean goodsQuality;
        /**
         * 0 男款 1 女款 99 不限
         */
        private int goodsStyle;
        /**
         * 附件标记，十六进制位串
         */
        private String goodsParts;
        /**
         * The sizes are Strings, so units or blank values pass through untouched; no numeric check
         * is made.
         */
        private String watchDiameter;
        private String watchBandLength;
        private String bagSize;
        /**
         * Null until set, so check getSecondHand() against null before reading any of its fields.
         */
        private SecondHandBean secondHand;
        /**
         * Null when not set. The list keeps the order in which it was stored, and each entry's int
         * sort is a separate value that nothing here sorts by.
         */
        private List<ImgListBean> imgList;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSerialId() {
            return serialId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getQualityId() {
            return qualityId;
        }

        public void setQualityId(String qualityId) {
            this.qualityId = qualityId;
        }

        public GoodsQualityBean getGoodsQuality() {
            return goodsQuality;
        }

        public void setGoodsQuality(GoodsQualityBean goodsQuality) {
            this.goodsQuality = goodsQuality;
        }

        public int getGoodsStyle() {
            return goodsStyle;
        }

        public void setGoodsStyle(int goodsStyle) {
            this.goodsStyle = goodsStyle;
        }

        public String getGoodsParts() {
            return goodsParts;
        }

        public void setGoodsParts(String goodsParts) {
            this.goodsParts = goodsParts;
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

        public String getBagSize() {
            return bagSize;
        }

        public void setBagSize(String bagSize) {
            this.bagSize = bagSize;
        }

        public SecondHandBean getSecondHand() {
            return secondHand;
        }

        public void setSecondHand(SecondHandBean secondHand) {
            this.secondHand = secondHand;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * Holds only the name, in code; the quality id lives in qualityId on the parent bean.
         */
        public static class GoodsQualityBean {

            /**
             * 成色名称
             */
            private String code;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        /**
         * All condition details are independent Strings, and any of them can be null while the
         * others are set.
         */
        public static class SecondHandBean {

            /**
             * 扣件
             */
            private String clasp;
            /**
             * 瑕疵
             */
            private String defect;
            /**
             * 钻石车工
             */
            private String diamond;
            /**
             * 皮革类型
             */
            private String bandMaterial;
            private String color;
            /**
             * 皮带扣/拉链
             */
            private String zipper;
            /**
             * 表底壳开合方式
             */
            private String bottom;
            /**
             * 衬里
             */
            private String lined;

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

            public String getBandMaterial() {
                return bandMaterial;
            }

            public void setBandMaterial(String bandMaterial) {
                this.bandMaterial = bandMaterial;
            }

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
        }

        /**
         * No URL field exists, so fileId alone identifies the image.
         */
        public static class ImgListBean {

            private String fileId;
            private int sort;

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
}
