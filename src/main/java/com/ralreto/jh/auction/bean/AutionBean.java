/*
 * Plain read-only holder for the auction room list, with private fields and getters only. Unlike
 * the other beans here it has no parsing helper, so it is built outside this class. Only data is
 * exposed; code and message have no getter.
 */
package com.ralreto.jh.auction.bean;

import java.util.List;

/**
 * 拍卖会(拍卖场)列表应答（auction/getRoomList?）。
 * data : {"dataList":[{"roomId":"10001","title":"...","imgUrl":"...","roomStatus":1,"startTime":..,
 * "endTime":..,"createTime":..,"currentAuctionNum":3,"bidNum":5,"lookerNum":20,"descript":"..."}]}
 */
public class AutionBean {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * 一个拍卖场。roomStatus：0 预展中，1 进行中，2 已结束；时间为毫秒时间戳。
         */
        public static class DataListBean {

            private String roomId;
            private String title;
            private String imgUrl;
            private String descript;
            /**
             * A missing key parses as 0, which reads the same as the first room status.
             */
            private int roomStatus;
            private long startTime;
            private long endTime;
            private long createTime;
            /**
             * Counts default to 0 when their keys are absent.
             */
            private int currentAuctionNum;
            private int bidNum;
            private int lookerNum;

            public String getRoomId() {
                return roomId;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getDescript() {
                return descript;
            }

            public int getRoomStatus() {
                return roomStatus;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getCurrentAuctionNum() {
                return currentAuctionNum;
            }

            public int getBidNum() {
                return bidNum;
            }

            public int getLookerNum() {
                return lookerNum;
            }
        }
    }
}
