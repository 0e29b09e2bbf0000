/*
 * Models a response that groups brands: each data entry names a group and lists its brands. Every
 * level implements Serializable, so the whole tree can pass through Java serialization.
 */
package com.ralreto.jh.bean;

import java.io.Serializable;
import java.util.List;

public class BrandSortBean implements Serializable {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public String groupId;
        public String groupName;
        public List<BrandListBean> brandList;

        public static class BrandListBean implements Serializable{
            /**
             * Private with no accessor; Gson still fills it from a matching key because it reads
             * fields directly.
             */
            private int serialCount;

            public String brandId;
            public String categoryId;
            public String groupId;
            public String groupName;
            public String name;
            public String imgUrl;
            public long updateTime;
            public int sort;
            public int isShow;
            public String sortLetters;
        }
    }
}
