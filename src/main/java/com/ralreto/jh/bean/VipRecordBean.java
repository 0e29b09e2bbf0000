/*
 * Models a JSON reply with a code, a message and a data object holding one record id, parsed by
 * Gson through reflection on field names, with static helpers for a single object or an array at
 * both levels.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VipRecordBean {

  /**
   * code : 200
   * message : success
   * data : {"userVipRecordId":"539288335618875392"}
   */

  private int code;
  private String message;
  /**
   * Null when the reply has no data key, so check getData() before reading the id.
   */
  private DataBean data;

  public static VipRecordBean objectFromData(String str) {

    return new Gson().fromJson(str, VipRecordBean.class);
  }

  public static List<VipRecordBean> arrayVipRecordBeanFromData(String str) {

    Type listType = new TypeToken<ArrayList<VipRecordBean>>() {
    }.getType();

    return new Gson().fromJson(str, listType);
  }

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
     * userVipRecordId : 539288335618875392
     */

    private String userVipRecordId;

    public static DataBean objectFromData(String str) {

      return new Gson().fromJson(str, DataBean.class);
    }

    public static List<DataBean> arrayDataBeanFromData(String str) {

      Type listType = new TypeToken<ArrayList<DataBean>>() {
      }.getType();

      return new Gson().fromJson(str, listType);
    }

    public String getUserVipRecordId() {
      return userVipRecordId;
    }

    public void setUserVipRecordId(String userVipRecordId) {
      this.userVipRecordId = userVipRecordId;
    }
  }
}
