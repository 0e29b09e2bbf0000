/*
 * Holds a subscription type code and a string of category ids, built through the constructor or
 * parsed with Gson.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserSubscribe {

  private int type;
  private String categoryIds;

  /**
   * Gson does not run this constructor when parsing, since there is no no-argument one; parsed
   * fields come only from JSON keys.
   */
  public UserSubscribe(int a_type, String a_categoryIds) {
    this.type = a_type;
    this.categoryIds = a_categoryIds;
  }

  public static UserSubscribe objectFromData(String str) {

    return new Gson().fromJson(str, UserSubscribe.class);
  }

  public static List<UserSubscribe> arrayUserSubscribeFromData(String str) {

    Type listType = new TypeToken<ArrayList<UserSubscribe>>() {
    }.getType();

    return new Gson().fromJson(str, listType);
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getCategoryIds() {
    return categoryIds;
  }

  public void setCategoryIds(String categoryIds) {
    this.categoryIds = categoryIds;
  }
}
