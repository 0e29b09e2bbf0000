/*
 * Maps the plan list reply: Gson fills the list of plans and three trial counters, all read-only
 * except each plan's selected flag. That flag alone has a setter, so it can be flipped on the
 * parsed objects.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 鉴定/二手价查询服务套餐（user/getVipDetailList?）：套餐列表与剩余试用次数。
 * data : {"vipList":[{"vipDetailId":"1","name":"月卡","description":"30天","memo":"..","price":99.0,
 * "reducePrice":0.0}],"count":2,"countSecondary":1,"countAppraisal":1}
 */
public class VipDetailsListBean {

    private int code;
    private String message;
    private DataBean data;

    public static VipDetailsListBean objectFromData(String str) {

        return new Gson().fromJson(str, VipDetailsListBean.class);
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
         * Null if the reply has no vipList; the getter returns the list object as is, so edits
         * through it change this bean.
         */
        private List<VipListBean> vipList;
        /**
         * 剩余试用次数合计、二手价查询试用次数、鉴定试用次数。
         */
        private int count;
        /**
         * Each counter is 0 when its key is absent.
         */
        private int countSecondary;
        private int countAppraisal;

        public List<VipListBean> getVipList() {
            return vipList;
        }

        public int getCount() {
            return count;
        }

        public int getCountSecondary() {
            return countSecondary;
        }

        public int getCountAppraisal() {
            return countAppraisal;
        }

        /**
         * 一个套餐；实付 price - reducePrice。selected 只在界面上记录选中状态。
         */
        public static class VipListBean {

            private String vipDetailId;
            private String name;
            private String description;
            private String memo;
            /**
             * Both amounts are doubles; with the example's 99.0 and 0.0 the difference is 99.0,
             * but subtracting non-round values can leave binary rounding such as
             * 0.30000000000000004.
             */
            private double price;
            private double reducePrice;
            /**
             * Gson leaves this false unless the JSON carries a selected key; setSelected is the
             * only setter in the class.
             */
            private boolean selected;

            public String getVipDetailId() {
                return vipDetailId;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getMemo() {
                return memo;
            }

            public double getPrice() {
                return price;
            }

            public double getReducePrice() {
                return reducePrice;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
