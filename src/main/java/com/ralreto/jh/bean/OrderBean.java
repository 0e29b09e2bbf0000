/*
 * A plain mutable bean for one order, with a getter and setter per field and no logic of its own.
 * It carries the order's id, type and state; price and goods info; id and name pairs for category,
 * brand and type; buyer and seller ids; the receiver address in four parts; the shipping company
 * and number; and an identify result whose type is nested inside DetailsAssessmentBean. Nothing
 * here keeps fields consistent with each other, so callers must set related fields together.
 */
package com.ralreto.jh.bean;

/**
 * 一个订单（pay/getOrderList?、pay/getOrderDetail? 的条目），买家与卖家的订单列表、详情页共用。
 */
public class OrderBean {

    /** 订单 id */
    private String orderId;
    private String goodsId;
    /** 订单类型（0 商品，9 鉴定 ...） */
    private int orderType;
    /** 订单状态：1 未付款，2 待发货，3 待收货，4、5 已完成，6 已取消 */
    private int state;
    /** 订单总价（元） */
    private int totalPrice;
    private String title;
    private String descript;
    /** 商品图 */
    private String url;
    private long createTime;
    /** 未付款订单的付款截止时间 */
    private long orderValidTime;
    private int goodsNum;
    private int goodsStatus;
    private int isParts;
    private String categoryId;
    private String categoryName;
    private String brandId;
    private String brandName;
    private String typeId;
    private String typeName;
    private String buyerId;
    private String sellerId;
    private String buyerMsg;
    private String buyerPhone;
    private String receiverName;
    /**
     * The address is stored in four parts, and any of them can be null when unset. Joining them
     * for display is left to callers.
     */
    private String province;
    private String city;
    private String town;
    private String detailAddr;
    /** 快递公司代码 */
    private String sendCompany;
    /**
     * This display name and the sendCompany code are set independently, so changing one does not
     * update the other.
     */
    private String sendCompanyName;
    /** 快递单号 */
    private String sendNum;
    /** 1 表示带鉴别方式的订单 */
    private int identifyMethod;
    /** 鉴定订单的鉴定结果 */
    private DetailsAssessmentBean.DataBean.IdentifyResultBean identifyResult;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Values 4 and 5 both mean completed, so a completion check must test both. The default 0
     * matches no listed state.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * An int, so only whole amounts are held.
     */
    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Meaningful only while state is 1. For other states it holds whatever was last set, or 0.
     */
    public long getOrderValidTime() {
        return orderValidTime;
    }

    public void setOrderValidTime(long orderValidTime) {
        this.orderValidTime = orderValidTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getIsParts() {
        return isParts;
    }

    public void setIsParts(int isParts) {
        this.isParts = isParts;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getBuyerMsg() {
        return buyerMsg;
    }

    public void setBuyerMsg(String buyerMsg) {
        this.buyerMsg = buyerMsg;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getSendCompanyName() {
        return sendCompanyName;
    }

    public void setSendCompanyName(String sendCompanyName) {
        this.sendCompanyName = sendCompanyName;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    /**
     * Compare with 1. It reads 0 when never set.
     */
    public int getIdentifyMethod() {
        return identifyMethod;
    }

    public void setIdentifyMethod(int identifyMethod) {
        this.identifyMethod = identifyMethod;
    }

    /**
     * Null when never set or when the source JSON lacks the object, so check it before reading its
     * fields.
     */
    public DetailsAssessmentBean.DataBean.IdentifyResultBean getIdentifyResult() {
        return identifyResult;
    }

    /**
     * Stores the reference passed in, so later changes made through that object show through this
     * order too.
     */
    public void setIdentifyResult(DetailsAssessmentBean.DataBean.IdentifyResultBean identifyResult) {
        this.identifyResult = identifyResult;
    }
}
