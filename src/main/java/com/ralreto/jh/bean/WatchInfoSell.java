/*
 * Serializable data holder with ids and names for category, brand, type and two suggestions,
 * descriptive text fields, three string-to-string maps, a list of image strings, an update time
 * and two prices. Every member is a plain getter or setter with no validation, so values pass
 * through unchanged. Java object serialization writes each field, which requires that whatever Map
 * instances are stored be serializable at runtime.
 */
package com.ralreto.jh.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The Map fields are declared as interfaces, so writing an instance throws
 * NotSerializableException if a stored map's class does not implement Serializable; HashMap does,
 * as does the ArrayList field.
 */
public class WatchInfoSell implements Serializable {
  private String nameFull;
  private String categorId;
  private String brandId;
  private String editerId;
  private String gongNeng;
  private String categorName;
  private String brandName;
  private String typeName;
  private String typeId;
  private String imgUrl;
  private String thumbUrl;
  /**
   * BaseName, Model and Appearance start with a capital letter; their setters assign them without
   * this. because the lowercase parameter names are distinct identifiers in Java.
   */
  private String BaseName; // 基础名称
  private String Model; // 型号
  private String Appearance; // 外观
  private String function; // 功能
  private String pubSuggestId;
  private String pubSuggestName;
  private String secondSuggestId;
  private String secondSuggestName;
  /**
   * The setters store the caller's map reference, not a copy, so later changes to that map show
   * through getInfo and in what serialization writes.
   */
  private Map<String, String> info;
  private Map<String, String> info_two;
  private Map<String, String> info_three;
  /**
   * Declared as ArrayList rather than List, so setImagesWatch accepts only ArrayList instances;
   * the stored reference is the caller's own list.
   */
  private ArrayList<String> imagesWatch;
  private long updateTime; // 添加时间
  private long pubPrice;
  /**
   * An int, unlike pubPrice which is a long, so it holds at most 2147483647; callers converting
   * from a long must keep within that range.
   */
  private int secondPrice;



  public ArrayList<String> getImagesWatch() {
    return imagesWatch;
  }

  public void setImagesWatch(ArrayList<String> imagesWatch) {
    this.imagesWatch = imagesWatch;
  }

  public String getCategorId() {

    return categorId;
  }

  public void setCategorId(String categorId) {
    this.categorId = categorId;
  }

  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public String getGongNeng() {
    return gongNeng;
  }

  public void setGongNeng(String gongNeng) {
    this.gongNeng = gongNeng;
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

  public int getSecondPrice() {
    return secondPrice;
  }

  public void setSecondPrice(int secondPrice) {
    this.secondPrice = secondPrice;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getCategorName() {
    return categorName;
  }

  public void setCategorName(String categorName) {
    this.categorName = categorName;
  }

  public String getNameFull() {
    return nameFull;
  }

  public void setNameFull(String nameFull) {
    this.nameFull = nameFull;
  }

  public String getEditerId() {
    return editerId;
  }

  public void setEditerId(String editerId) {
    this.editerId = editerId;
  }

  public String getBrandId() {
    return brandId;
  }

  public void setBrandId(String brandId) {
    this.brandId = brandId;
  }

  public long getPubPrice() {
    return pubPrice;
  }

  public void setPubPrice(long pubPrice) {
    this.pubPrice = pubPrice;
  }

  public String getTypeId() {
    return typeId;
  }

  public void setTypeId(String typeId) {
    this.typeId = typeId;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }

  public Map<String, String> getInfo() {
    return info;
  }

  public void setInfo(Map<String, String> info) {
    this.info = info;
  }

  public Map<String, String> getInfo_two() {
    return info_two;
  }

  public void setInfo_two(Map<String, String> info_two) {
    this.info_two = info_two;
  }

  public Map<String, String> getInfo_three() {
    return info_three;
  }

  public void setInfo_three(Map<String, String> info_three) {
    this.info_three = info_three;
  }

  public String getBaseName() {
    return BaseName;
  }

  public void setBaseName(String baseName) {
    BaseName = baseName;
  }

  public String getModel() {
    return Model;
  }

  public void setModel(String model) {
    Model = model;
  }

  public String getAppearance() {
    return Appearance;
  }

  public void setAppearance(String appearance) {
    Appearance = appearance;
  }

  public String getFunction() {
    return function;
  }

  public void setFunction(String function) {
    this.function = function;
  }


  public String getPubSuggestName() {
    return pubSuggestName;
  }

  public void setPubSuggestName(String pubSuggestName) {
    this.pubSuggestName = pubSuggestName;
  }

  public String getSecondSuggestName() {
    return secondSuggestName;
  }

  public void setSecondSuggestName(String secondSuggestName) {
    this.secondSuggestName = secondSuggestName;
  }

  public String getSecondSuggestId() {
    return secondSuggestId;
  }

  public void setSecondSuggestId(String secondSuggestId) {
    this.secondSuggestId = secondSuggestId;
  }

  public String getPubSuggestId() {
    return pubSuggestId;
  }

  public void setPubSuggestId(String pubSuggestId) {
    this.pubSuggestId = pubSuggestId;
  }
}
