/*
 * Holds the goods that can be added to an exhibition: a root with code, message and a DataBean
 * carrying totalCount and a dataList of items. totalCount and dataList are set independently, so
 * totalCount can differ from dataList.size(), and neither is derived from the other.
 */
package com.ralreto.jh.bean.ddqv3;

import java.util.List;

/**
 * 可同步到展会的商品（transfer/findCanSynchronousGoods：自己货架上尚未加入展会的在售商品）的应答：
 * data.totalCount 为总件数，pkGlobalId 为商品 id，coverImg 为封面图片 id。
 */
public class SyncGoodsBean {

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
         * Defaults to 0 when not set, which looks the same as an empty result.
         */
        private int totalCount;
        private List<DataListBean> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String pkGlobalId;
            private String title;
            private String coverImg;
            /**
             * An int here, unlike the double prices in the other goods beans, so it holds whole
             * numbers only; a value such as 1999.5 cannot be stored through setPrice.
             */
            private int price;
            /**
             * A long, defaulting to 0 when not set.
             */
            private long createTime;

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

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
