/*
 * Holds a small built-in province, city and district table and turns it into name-keyed lookup
 * maps for region-picker screens that extend this activity. Subclasses call initProvinceDatas
 * before using any of the maps. They then read the name arrays to fill their wheels and use the
 * code maps to turn a chosen name into its code. restoreRegionOnCancel lets a picker dialog roll
 * the current-selection fields back when it is cancelled.
 */
package com.ralreto.jh.activity;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 省 / 市 / 区三级地区数据，供带地区滚轮的页面继承（编辑收货地址、个人资料里的所在地区）；
 * 继承 BaseActivity1，子类可用 chkEditText 等。
 * 调 initProvinceDatas() 后：mProvinceDatas 为全部省名，mCitisDatasMap 按省名给出市名，
 * mDistrictDatasMap 按市名给出区名；三个 mZipcode* 表按名称给出各级的地区编码（GB/T 2260）。
 * mCurrent* 由子类随滚轮选择更新。
 */
public class RegionActivity extends BaseActivity1 {

    /**
     * 每个省一组：第一行 {省编码, 省名}，其后每行 {市编码, 市名, 区编码, 区名, 区编码, 区名, ...}。
     */
    private static final String[][][] REGIONS = {
            {{"110000", "北京市"},
                    {"110100", "北京市", "110101", "东城区", "110102", "西城区", "110105", "朝阳区", "110108", "海淀区"}},
            {{"120000", "天津市"},
                    {"120100", "天津市", "120101", "和平区", "120103", "河西区", "120104", "南开区"}},
            {{"310000", "上海市"},
                    {"310100", "上海市", "310101", "黄浦区", "310104", "徐汇区", "310105", "长宁区", "310115", "浦东新区"}},
            {{"500000", "重庆市"},
                    {"500100", "重庆市", "500103", "渝中区", "500106", "沙坪坝区", "500108", "南岸区"}},
            {{"320000", "江苏省"},
                    {"320100", "南京市", "320102", "玄武区", "320104", "秦淮区", "320106", "鼓楼区"},
                    {"320500", "苏州市", "320506", "吴中区", "320508", "姑苏区"}},
            {{"330000", "浙江省"},
                    {"330100", "杭州市", "330102", "上城区", "330106", "西湖区", "330108", "滨江区"},
                    {"330200", "宁波市", "330203", "海曙区", "330212", "鄞州区"}},
            {{"420000", "湖北省"},
                    {"420100", "武汉市", "420102", "江岸区", "420106", "武昌区", "420111", "洪山区"}},
            {{"440000", "广东省"},
                    {"440100", "广州市", "440104", "越秀区", "440105", "海珠区", "440106", "天河区"},
                    {"440300", "深圳市", "440303", "罗湖区", "440304", "福田区", "440305", "南山区"}},
            {{"510000", "四川省"},
                    {"510100", "成都市", "510104", "锦江区", "510105", "青羊区", "510107", "武侯区"}},
    };

    /** 所有省名 */
    protected String[] mProvinceDatas;
    /** 省名 -> 市名 */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /** 市名 -> 区名 */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /** 区名 -> 区编码 */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /** 省名 -> 省编码 */
    protected Map<String, String> mZipcodeDatasMapProvinceDatas = new HashMap<String, String>();
    /** 市名 -> 市编码 */
    protected Map<String, String> mZipcodeDatasMapCitis = new HashMap<String, String>();

    /** 当前选中的省名 */
    protected String mCurrentProviceName;
    /** 当前选中的市名 */
    protected String mCurrentCityName;
    /** 当前选中的区名 */
    protected String mCurrentDistrictName = "";
    /** 当前选中的地区编码 */
    protected String mCurrentZipCode = "";

    /**
     * 记下当前的省 / 市 / 区；返回的监听器在地区弹框被取消（返回键）时把它们写回，
     * 打开和滚动滚轮时的改动不会留下。
     */
    protected DialogInterface.OnCancelListener restoreRegionOnCancel() {
        // The values are captured when the listener is created, not when the dialog is cancelled.
        // mCurrentZipCode is not captured, so it keeps whatever the wheels last set.
        final String province = mCurrentProviceName;
        final String city = mCurrentCityName;
        final String district = mCurrentDistrictName;
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mCurrentProviceName = province;
                mCurrentCityName = city;
                mCurrentDistrictName = district;
            }
        };
    }

    /**
     * 填好各个地区表，并把当前选择设为第一个省的第一个市、第一个区。
     */
    protected void initProvinceDatas() {
        // The array follows REGIONS order, so wheel index p matches province p.
        mProvinceDatas = new String[REGIONS.length];
        for (int p = 0; p < REGIONS.length; p++) {
            String[][] province = REGIONS[p];
            String provinceName = province[0][1];
            mProvinceDatas[p] = provinceName;
            mZipcodeDatasMapProvinceDatas.put(provinceName, province[0][0]);

            // Row 0 of each province is its header, so a province with n rows has n-1 cities. For
            // example, 江苏省 has 3 rows and gets 2 cities.
            String[] cities = new String[province.length - 1];
            for (int c = 1; c < province.length; c++) {
                String[] city = province[c];
                cities[c - 1] = city[1];
                mZipcodeDatasMapCitis.put(city[1], city[0]);

                // After the two city fields, each row holds code/name pairs. The 北京市 row has 10
                // entries, which gives (10-2)/2 = 4 districts. District d's name sits at 3+2d and
                // its code at 2+2d, so d=0 reads 东城区 and 110101.
                String[] districts = new String[(city.length - 2) / 2];
                for (int d = 0; d < districts.length; d++) {
                    districts[d] = city[3 + d * 2];
                    // All district codes share one map keyed by name alone, so a district name
                    // repeated under another city would overwrite the earlier code.
                    mZipcodeDatasMap.put(districts[d], city[2 + d * 2]);
                }
                mDistrictDatasMap.put(city[1], districts);
            }
            // Municipalities appear both as a province and as their single city with the same
            // name, so 北京市 maps to {北京市} here.
            mCitisDatasMap.put(provinceName, cities);
        }

        // This needs REGIONS to be non-empty and its first city to have at least one district.
        // With the table as given it selects 北京市, 北京市, 东城区 and that district's code.
        mCurrentProviceName = mProvinceDatas[0];
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
        mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }
}
