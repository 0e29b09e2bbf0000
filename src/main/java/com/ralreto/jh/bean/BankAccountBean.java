/*
 * Gson mapping of the user's bound payout accounts. Unlike most responses here, data is the list
 * itself, with no wrapping object. Only the account number and bank name can be read from each
 * entry.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 已绑定的收款账户列表（pay/getPayAccount?）。
 * data : [{"accountId":"10001","accountType":4,"payAccount":"6222020200112233","cardAttr":{"bankName":"工商银行"}}]
 * accountType：1 微信，2 支付宝，4 银行卡。
 */
public class BankAccountBean {

    private int code;
    private String message;
    /**
     * Null when the response has no data key; an empty array gives an empty list.
     */
    private List<DataBean> data;

    public static BankAccountBean objectFromData(String str) {

        return new Gson().fromJson(str, BankAccountBean.class);
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * accountId and accountType have no getters, so their parsed values cannot be read from
         * outside this class.
         */
        private String accountId;
        private int accountType;
        private String payAccount;
        /**
         * Null when an entry has no cardAttr key, so callers must check it before calling
         * getBankName.
         */
        private CardAttrBean cardAttr;

        public String getPayAccount() {
            return payAccount;
        }

        public CardAttrBean getCardAttr() {
            return cardAttr;
        }

        /**
         * 卡的属性，目前只用开户行名称。
         */
        public static class CardAttrBean {

            private String bankName;

            public String getBankName() {
                return bankName;
            }
        }
    }
}
