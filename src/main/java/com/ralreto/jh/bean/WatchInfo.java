/*
 * Plain data holder for one watch entry: serial, category and type ids and names, image and
 * thumbnail URLs, an update time and two prices, each with a getter and setter. It has no parsing
 * helpers or logic of its own; setters store values unchanged and getters return them.
 */
package com.ralreto.jh.bean;

public class WatchInfo {
  private String serialImgUrl;
  private String serialName;
  private String serialId;
  private String categorId;
  private String serialThumbUrl;
  private String imgUrl;
  private String imgs;
  private String typeName;
  private String thumbUrl;
  /**
   * A long, so it can hold a millisecond timestamp without overflow; it is 0 until set.
   */
  private long updateTime; // 添加时间
  private String typeId;
  /**
   * Both prices are long and default to 0, so a zero price cannot be told from an unset one.
   */
  private long pubPrice;
  private long secondPrice;

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getSerialName() {
    return serialName;
  }

  public void setSerialName(String serialName) {
    this.serialName = serialName;
  }

  public String getImgs() {
    return imgs;
  }

  public void setImgs(String imgs) {
    this.imgs = imgs;
  }

  public String getSerialImgUrl() {
    return serialImgUrl;
  }

  public void setSerialImgUrl(String serialImgUrl) {
    this.serialImgUrl = serialImgUrl;
  }

  public String getCategorId() {
    return categorId;
  }

  public void setCategorId(String categorId) {
    this.categorId = categorId;
  }

  public String getSerialThumbUrl() {
    return serialThumbUrl;
  }

  public void setSerialThumbUrl(String serialThumbUrl) {
    this.serialThumbUrl = serialThumbUrl;
  }

  public String getSerialId() {
    return serialId;
  }

  public void setSerialId(String serialId) {
    this.serialId = serialId;
  }

  public String getTypeName() {
    return typeName;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  public String getTypeId() {
    return typeId;
  }

  public void setTypeId(String typeId) {
    this.typeId = typeId;
  }

  public long getPubPrice() {
    return pubPrice;
  }

  public void setPubPrice(long pubPrice) {
    this.pubPrice = pubPrice;
  }

  public long getSecondPrice() {
    return secondPrice;
  }

  public void setSecondPrice(long secondPrice) {
    this.secondPrice = secondPrice;
  }
}
