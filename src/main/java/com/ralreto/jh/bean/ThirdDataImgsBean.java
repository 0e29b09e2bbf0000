/*
 * Maps a reply whose data is a bare JSON array of image URL strings, which Gson parses straight
 * into a List<String>; data is null when the key is absent.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * identify/thirdImgListById? 的应答：一条第三方成交记录的图片地址。
 * data : ["http://...", ...]
 */
public class ThirdDataImgsBean {

    private int code;
    private String message;
    private List<String> data;

    public static ThirdDataImgsBean objectFromData(String str) {
        return new Gson().fromJson(str, ThirdDataImgsBean.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
