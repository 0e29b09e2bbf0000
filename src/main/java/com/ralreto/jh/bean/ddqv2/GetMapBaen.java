/*
 * Models the image upload reply as a code/message wrapper whose DataBean holds the list of new
 * file ids. The upper-case field name matches the JSON key in the sample, and the getter and
 * setter names follow it as is.
 */
package com.ralreto.jh.bean.ddqv2;

import java.util.List;

/**
 * 图片上传（api/image/upload）的应答。
 * data : {"UPLOAD_FILE_ID":["10001","10002"]}
 */
public class GetMapBaen {

    private int code;
    private String message;
    private DataBean data;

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
         * 上传后各文件的 id，与上传顺序相同
         */
        private List<String> UPLOAD_FILE_ID;

        /**
         * Given the order rule on the field, the id for the n-th uploaded file sits at index n-1;
         * with the sample data the second file maps to 10002.
         */
        public List<String> getUPLOAD_FILE_ID() {
            return UPLOAD_FILE_ID;
        }

        public void setUPLOAD_FILE_ID(List<String> UPLOAD_FILE_ID) {
            this.UPLOAD_FILE_ID = UPLOAD_FILE_ID;
        }
    }
}
