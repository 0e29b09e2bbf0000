/*
 * Parses the maintenance-detail reply with Gson: objectFromData turns the text into this object,
 * and getData() holds the one service's id, name and image address. Any other keys in the reply
 * are skipped.
 */
package com.ralreto.jh.bean;

import com.google.gson.Gson;

/**
 * 养护服务详情（maintenance/getMaintenanceDetail）的应答：确认订单页显示其名称与图片。
 */
public class CuringDetailInfo {

    private int code;
    private String message;
    private DataBean data;

    public static CuringDetailInfo objectFromData(String str) {
        return new Gson().fromJson(str, CuringDetailInfo.class);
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

    /**
     * A single object, not a list as in CuringBean. If data is missing from the reply, getData()
     * returns null, so check it before reading name or imgUrl.
     */
    public static class DataBean {
        private String maintenanceId;
        private String name;
        private String imgUrl;

        public String getMaintenanceId() {
            return maintenanceId;
        }

        public void setMaintenanceId(String maintenanceId) {
            this.maintenanceId = maintenanceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
