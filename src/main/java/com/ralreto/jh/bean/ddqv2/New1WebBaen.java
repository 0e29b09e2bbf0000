/*
 * A read-only view of the goods detail. Only getters exist, so the fields cannot be changed
 * through this class after parsing, and they keep their Java defaults (false, null) unless filled.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * 展会现货详情（exhibition/goodsInfo/{goodsId}）的应答，现货详情页用它判断是否本人的商品、是否已售、是否已关注，
 * 并用图片 fileId 拼出大图地址。
 * data : {"goodsId":"10031","userId":"10002","isSold":false,"goodsFollow":false,"imgList":[{"fileId":"10032","sort":1}]}
 */
public class New1WebBaen {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 发布者
         */
        private String userId;
        private String goodsId;
        /**
         * Read through isSold(). An absent value stays false, which reads as unsold, and
         * goodsFollow likewise reads as not followed.
         */
        private boolean isSold;
        private boolean goodsFollow;
        /**
         * Null when not set. Each ImgListBean pairs a fileId with an int sort, and the list keeps
         * the order received; nothing here reorders it by sort.
         */
        private List<ImgListBean> imgList;

        public String getUserId() {
            return userId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public boolean isSold() {
            return isSold;
        }

        public boolean isGoodsFollow() {
            return goodsFollow;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean {

            private String fileId;
            private int sort;

            public String getFileId() {
                return fileId;
            }

            public int getSort() {
                return sort;
            }
        }
    }
}
