/*
 * Gson mapping of one page of the identification list, fetched per category from either of two
 * endpoints. The response nests code, message, data, then dataList, and each item holds text, a
 * creation time, a bounty, a status, an avatar and a list of image thumbnails. There are no
 * setters, so only fromJson fills it.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * identify/getIdentifyList? 与 identify/getIdentifyListNew? 按品类取的鉴定列表（一页）。
 * data : {"dataList":[{"identifyId":"..","descript":"..","nickName":"..","createTime":0,"price":0,
 * "identifyStatus":0,"avatar":{..},"imgs":[{"thumbUrl":".."}]}]}
 */
public class AssessmentBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed JSON throws JsonSyntaxException; keys with no matching field are skipped.
     */
    public static AssessmentBean objectFromData(String str) {
        return new Gson().fromJson(str, AssessmentBean.class);
    }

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
         * Gson 生成的是 ArrayList，调用方会把它强转成 ArrayList。
         */
        private List<DataListBean> dataList;

        /**
         * Returns the list held by this bean, so changes a caller makes to it show up in the bean.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String identifyId;
            private String descript;
            private String nickName;
            /**
             * Kept as a long because the example value is a numeric timestamp; its unit is set by
             * the server.
             */
            private long createTime;
            /**
             * 悬赏金，0 表示未标悬赏金。
             */
            private double price;
            /**
             * 0 为未鉴定，其他为已鉴定。
             */
            private int identifyStatus;
            /**
             * Null when the item has no avatar key.
             */
            private Avatar avatar;
            /**
             * Null when the item has no imgs key, so read getImgs() before indexing into it.
             */
            private List<ImgsBean> imgs;

            public String getIdentifyId() {
                return identifyId;
            }

            public String getDescript() {
                return descript;
            }

            public String getNickName() {
                return nickName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public double getPrice() {
                return price;
            }

            public int getIdentifyStatus() {
                return identifyStatus;
            }

            public Avatar getAvatar() {
                return avatar;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            /**
             * Only thumbUrl is mapped; other keys of each image object are dropped.
             */
            public static class ImgsBean {
                private String thumbUrl;

                public String getThumbUrl() {
                    return thumbUrl;
                }
            }
        }
    }
}
