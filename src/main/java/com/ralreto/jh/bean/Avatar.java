/*
 * Holds one image reference as a file id plus original and thumbnail URL strings; all three start
 * null and change only through the plain setters.
 */
package com.ralreto.jh.bean;

public class Avatar {
    private String fileId;
    private String oriUrl;
    private String thumbUrl;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
