/*
 * Holds one wallet transaction as a mutable bean with a getter and a setter for each of its five
 * fields.
 */
package com.ralreto.jh.bean;

/**
 * 钱包的一条交易记录（pay/getUserAccountDetail? 的 dataList 项）。
 * changeType 为交易类型代码("0" 获得打赏 … "12" 支付保证金)，changeNum 为金额，createTime 为毫秒时间戳。
 */
public class Trading {

    private String recordId;
    private long createTime;
    /**
     * The type code is a string, so checks must use string equality, e.g. "12".equals(changeType),
     * not numeric comparison.
     */
    private String changeType;
    private String remark;
    /**
     * The amount is a double, so values like 0.1 are binary approximations; format it before
     * display.
     */
    private double changeNum;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(double changeNum) {
        this.changeNum = changeNum;
    }
}
