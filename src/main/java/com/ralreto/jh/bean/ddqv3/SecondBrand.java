/*
 * Holds brand groups as a list of DataBean, each exposing only its brandList of SortModel entries.
 * The bean has only getters and keeps no group id or group name, so grouping labels cannot be read
 * from it.
 */
package com.ralreto.jh.bean.ddqv3;

import com.ralreto.jh.bean.SortModel;

import java.util.List;

/**
 * identify/getBrandListWithGroup? 的应答：按分组排列的品牌。
 * data : [{"groupId":"1","groupName":"热门","brandList":[{"brandId":"19","name":"劳力士","imgUrl":"..",
 *          "categoryId":"1","sort":"1","updateTime":0,"serialCount":3}]}]
 */
public class SecondBrand {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<SortModel> brandList;

        public List<SortModel> getBrandList() {
            return brandList;
        }
    }
}
