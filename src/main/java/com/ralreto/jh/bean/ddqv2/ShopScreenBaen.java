/*
 * Holds one page of filtered exhibition goods: a root with code, message and a DataBean, whose
 * dataList carries one DataListBean per item. Each item has flat text fields for title, cover,
 * category, brand and type, a double price, and two nested beans that each hold a single String.
 * Nothing is derived. Callers reading a booth or a condition must go through getExhibitionUser()
 * or getGoodsQuality() first, and either of these may return null.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * 展会现货筛选列表（exhibition/goodsPageList，带品类、品牌、排序、价格等条件）的应答：
 * 每件展品带所在展位（exhibitionUser.cabinetCode）与成色（goodsQuality.code）。
 */
public class ShopScreenBaen {

    private int code;
    /**
     * Holds any text sent along with code; stays null if none is sent.
     */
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
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * This item's id in this response, named differently from the goodsId used by the
             * other goods beans.
             */
            private String pkGlobalId;
            private String title;
            private String coverImg;
            /**
             * categoryName, brandName and typeName are display names only; no ids are kept per
             * item, so an id-based filter cannot be re-run from this list.
             */
            private String categoryName;
            private String brandName;
            private String typeName;
            /**
             * A double, so totals built from several prices can pick up binary rounding; round
             * them before display.
             */
            private double price;
            /**
             * goodsQuality and exhibitionUser are separate objects, and either can be null while
             * the other is set, so check each one on its own.
             */
            private GoodsQualityBean goodsQuality;
            private ExhibitionUserBean exhibitionUser;

            public String getPkGlobalId() {
                return pkGlobalId;
            }

            public void setPkGlobalId(String pkGlobalId) {
                this.pkGlobalId = pkGlobalId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public GoodsQualityBean getGoodsQuality() {
                return goodsQuality;
            }

            public void setGoodsQuality(GoodsQualityBean goodsQuality) {
                this.goodsQuality = goodsQuality;
            }

            public ExhibitionUserBean getExhibitionUser() {
                return exhibitionUser;
            }

            public void setExhibitionUser(ExhibitionUserBean exhibitionUser) {
                this.exhibitionUser = exhibitionUser;
            }

            public static class GoodsQualityBean {
                /** 成色名称，如“95新” */
                private String code;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }

            /**
             * Holds only cabinetCode; it has no field for any other key sent under exhibitionUser,
             * so those values are not kept here.
             */
            public static class ExhibitionUserBean {
                private String cabinetCode;

                public String getCabinetCode() {
                    return cabinetCode;
                }

                public void setCabinetCode(String cabinetCode) {
                    this.cabinetCode = cabinetCode;
                }
            }
        }
    }
}
