/*
 * Models one page of escrow orders in three layers: a code/message wrapper, a DataBean with the
 * paging numbers and the list, and one DataListBean per order. Each order holds prices, buyer and
 * seller, the delivery address, timestamps and two courier legs. Only the outer fields and
 * dataList have setters, so order fields can be read but not changed through this class. The list
 * serves both the bought and the sold views, and buyerId and sellerId are what tell the current
 * user's side apart.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * goods_buy/pageList? 的应答：平台担保交易订单（买到的 / 卖出的）分页列表。
 * data.dataList 的每一项也是 goods_buy/info/{pkGlobalId} 应答里 data 的形状。
 * 订单状态 status：0 待付款，1 卖家待发货，2 平台待收货，3 平台处理中，4 平台待发货，5 平台待退货，
 * 6 买家待收货，7 买家已收货，8 卖家待收货，9 卖家已收货，10 已取消，11 已退款。
 */
public class GoodsBuyPageList {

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
         * The page count can be derived as the ceiling of totalCount / pageSize; for example, 45
         * orders at 20 per page give 3 pages, the last holding 5.
         */
        private int pageNow;
        private int pageSize;
        private int totalCount;
        /**
         * The only paging field with a setter, so a caller can replace or merge the list while
         * pageNow and totalCount keep the values received.
         */
        private List<DataListBean> dataList;

        /**
         * Returns the stored number only; a missing key leaves 0, so code that treats it as a page
         * index must allow for that.
         */
        public int getPageNow() {
            return pageNow;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * 一个订单。金额单位为元；时间为毫秒时间戳（0 表示还没有发生）。
         */
        public static class DataListBean {

            /**
             * The internal id that goes into the detail path, distinct from the orderCode shown to
             * users.
             */
            private String pkGlobalId;
            /** 订单编号（展示与复制用） */
            private String orderCode;
            /**
             * Id of the goods the order was for, separate from this order's own pkGlobalId.
             */
            private String goodsId;
            private String title;
            private String descript;
            private String coverUrl;
            private int status;
            /**
             * Money fields are doubles, so sums pick up binary rounding; totalPrice is read as
             * sent and is never summed here.
             */
            private double goodsPrice;
            private double identifyPrice;
            private double freight;
            private double totalPrice;
            /** 卖家到手价（商品价减平台服务费） */
            private double sellerPrice;
            /**
             * Buyer and seller each carry an id and a nickname; compare the ids with equals, since
             * they are strings.
             */
            private String buyerId;
            private String buyerNickName;
            private String sellerId;
            private String sellerNickName;
            /**
             * The receiver's name, phone and address are three separate strings, and any of them
             * is null when its key is absent.
             */
            private String receiverName;
            private String receiverPhone;
            private String receiverAddr;
            private String buyerMsg;
            /**
             * With the rule that 0 means the event has not happened, a test such as payTime > 0
             * tells whether payment took place.
             */
            private long createTime;
            /** 待付款订单的付款截止时间 */
            private long validTime;
            private long payTime;
            private long sendTime;
            /** 卖家发往平台的快递 */
            private String exCompany;
            /**
             * Pairs with exCompany for the seller-to-platform leg; the platform leg uses the
             * platformEx fields below.
             */
            private String exNumber;
            /** 平台发给买家（或退回卖家）的快递 */
            private String platformExCompany;
            private String platformExNumber;
            /**
             * Belongs to the platform leg and is kept apart from sendTime, so each leg has its own
             * time.
             */
            private long platformSendTime;
            private long receiveTime;
            /** 平台鉴定结果，鉴定前为 null */
            private String identifyResult;
            private String certificateUrl;

            public String getPkGlobalId() {
                return pkGlobalId;
            }

            public void setPkGlobalId(String pkGlobalId) {
                this.pkGlobalId = pkGlobalId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescript() {
                return descript;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getStatus() {
                return status;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public double getIdentifyPrice() {
                return identifyPrice;
            }

            public double getFreight() {
                return freight;
            }

            /**
             * Read as sent, not summed here; adding goodsPrice, identifyPrice and freight as
             * doubles can leave tiny gaps, for example 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double getTotalPrice() {
                return totalPrice;
            }

            /**
             * Example: a goods price of 1000 with a 50 service fee gives 950 here; the fee itself
             * has no field, so it can only be found as goodsPrice minus this value.
             */
            public double getSellerPrice() {
                return sellerPrice;
            }

            public String getBuyerId() {
                return buyerId;
            }

            public String getBuyerNickName() {
                return buyerNickName;
            }

            public String getSellerId() {
                return sellerId;
            }

            public String getSellerNickName() {
                return sellerNickName;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public String getReceiverAddr() {
                return receiverAddr;
            }

            public String getBuyerMsg() {
                return buyerMsg;
            }

            public long getCreateTime() {
                return createTime;
            }

            /**
             * The time left to pay is this value minus the current time in milliseconds; a
             * deadline 90000 ms ahead leaves 1 minute 30 seconds, and a negative result means the
             * deadline has passed.
             */
            public long getValidTime() {
                return validTime;
            }

            public long getPayTime() {
                return payTime;
            }

            public long getSendTime() {
                return sendTime;
            }

            public String getExCompany() {
                return exCompany;
            }

            public String getExNumber() {
                return exNumber;
            }

            public String getPlatformExCompany() {
                return platformExCompany;
            }

            public String getPlatformExNumber() {
                return platformExNumber;
            }

            public long getPlatformSendTime() {
                return platformSendTime;
            }

            public long getReceiveTime() {
                return receiveTime;
            }

            /**
             * Test for null before calling string methods on the result.
             */
            public String getIdentifyResult() {
                return identifyResult;
            }

            public String getCertificateUrl() {
                return certificateUrl;
            }
        }
    }
}
