/*
 * Plain holder for one carousel entry. Every field, including the browser flag, is text, so
 * callers compare strings rather than numbers, and any field never set stays null.
 */
package com.ralreto.jh.bean;

/**
 * 轮播图的一项：图片地址 url、说明 link，以及广告的 type、ext（跳转参数）和 opernBrowser（"1" 用外部浏览器打开）。
 */
public class ADInfo {

    private String url;
    private String link;
    private String type;
    /**
     * Kept as raw text; this class never parses it.
     */
    private String ext;
    private String opernBrowser;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getOpernBrowser() {
        return opernBrowser;
    }

    public void setOpernBrowser(String opernBrowser) {
        this.opernBrowser = opernBrowser;
    }
}
