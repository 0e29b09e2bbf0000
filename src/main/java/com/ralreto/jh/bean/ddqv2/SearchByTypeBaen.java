/*
 * Holds one page of want-to-buy posts as nested getter/setter beans: a root with a code and a
 * DataBean, whose dataList holds the posts, each with an AvatarBean. No logic runs here. Reaching
 * a post's image takes getData(), getDataList(), getAvatar() and getThumbUrl() in turn, and each
 * of these can return null.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * transfer/searchByType? 的应答（找手表 / 找包袋 / 找配饰）：分页的求购列表。
 */
public class SearchByTypeBaen {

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
         * Null when absent; both an empty and a null list mean no rows, but only the null one
         * throws when iterated.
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
            /**
             * An object, not a String as in HomePageGoodsBaen, so the image address sits one level
             * deeper, in thumbUrl.
             */
            private AvatarBean avatar;
            private String title;
            private String descript;
            /**
             * Defaults to 0 when not set, and this class cannot tell that apart from an actual 0
             * that was sent.
             */
            private long updateTime;
            private String nickName;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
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

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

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
