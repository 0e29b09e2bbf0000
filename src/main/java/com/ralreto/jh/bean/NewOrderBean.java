/*
 * Reads the order detail reply through Gson into a read-only view. There are only getters, so the
 * fields are filled solely by Gson's reflection from JSON keys of the same names. They cover the
 * order state, the buyer, the trade mode, the guarantee step, and two sets of shipping numbers and
 * times.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * pay/getOrderDetail? 的应答中交易方式与物流状态部分（卖家订单详情按它显示担保交易的进度）。
 */
public class NewOrderBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * Malformed JSON throws JsonSyntaxException, and a null string returns null instead of a bean.
     */
    public static NewOrderBean objectFromData(String str) {
        return new Gson().fromJson(str, NewOrderBean.class);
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

        private int orderStatus;
        private String buyerId;
        private String buyerPhone;
        /** 交易方式：1 直接交易，2 平台担保交易 */
        private int dealType;
        /** 担保交易状态：0 平台未收货，1 平台已收货，2 鉴定未通过，3 鉴定通过，4 平台退货给卖家，5 平台发货给买家 */
        private int guaranteeStatus;
        private String sendCompanyName;
        private String sendNum;
        /**
         * The times are longs that stay 0 when their key is absent, so treat 0 as not set rather
         * than formatting it as a date.
         */
        private long sendTime;
        private String platformSendNum;
        private long platformSendTime;
        private long returnTime;
        private long receiveTime;

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getBuyerId() {
            return buyerId;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public int getDealType() {
            return dealType;
        }

        /**
         * An absent key reads as 0, the same as the first listed step. A direct-trade order with
         * dealType 1 still returns 0 here, so check dealType before reading this.
         */
        public int getGuaranteeStatus() {
            return guaranteeStatus;
        }

        public String getSendCompanyName() {
            return sendCompanyName;
        }

        public String getSendNum() {
            return sendNum;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getPlatformSendNum() {
            return platformSendNum;
        }

        public long getPlatformSendTime() {
            return platformSendTime;
        }

        public long getReturnTime() {
            return returnTime;
        }

        public long getReceiveTime() {
            return receiveTime;
        }
    }
}
