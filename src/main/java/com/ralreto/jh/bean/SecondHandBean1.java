/*
 * Same shape as SecondHandBean: two public, mutable strings stored from the constructor arguments.
 */
package com.ralreto.jh.bean;

/**
 * 腕表二手属性的选择事件（EventBus）：name 为属性显示名，value 为选中的值，"" 表示取消选择。
 */
public class SecondHandBean1 {

    public String name;
    public String value;

    public SecondHandBean1(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
