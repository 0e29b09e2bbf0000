package com.ralreto.jh.bean;

/**
 * 二手属性列表的一行：cn 为显示名（如 "拉链"），en 为提交时的字段名（如 "zipper"），
 * value 为当前选择（"1"、"2"、"3"，"" 表示未选）。
 */
public class SecondHandAdapterBean {

    public String cn;
    public String en;
    public String value;

    public SecondHandAdapterBean(String cn, String en, String value) {
        this.cn = cn;
        this.en = en;
        this.value = value;
    }
}
