/*
 * Maps a buy-request list reply into nested mutable beans: a code, then data holding dataList,
 * whose entries carry the goods id, nickname, time, title, description, an avatar object, a status
 * code, and category and brand names. There is no parse helper in the class, so the caller does
 * the JSON mapping. All nested classes are static, so they can be created without an outer
 * instance.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * transfer/searchByType?（sellOrBuy=1）的应答：求购大厅列表，goodsStatus 0/1/2 对应列表上的状态角标。
 */
public class AskToBuyAllBaen {

    /**
     * No message field is declared, so only the numeric status is kept from the top level.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, not an empty list, so iterate only after a null check.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String goodsId;
            private String nickName;
            /**
             * Stays at Java's default of 0 unless it is set.
             */
            private long createTime;
            /**
             * title and descript keep the server's spelling, since field names must match the JSON
             * keys.
             */
            private String title;
            private String descript;
            /**
             * A nested object rather than a URL string, and null when absent, so guard before
             * calling getThumbUrl.
             */
            private AvatarBean avatar;
            /**
             * The class doc lists 0, 1 and 2, but nothing here restricts the int value.
             */
            private int goodsStatus;
            private String categoryName;
            private String brandName;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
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

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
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

            /**
             * Only a thumbUrl is kept from the avatar object; any other image sizes in it are not
             * mapped.
             */
            public static class AvatarBean {

                private String thumbUrl;

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public void setThumbUrl(String thumbUrl) {
                    this.thumbUrl = thumbUrl;
                }

            }

        }

    }

}
