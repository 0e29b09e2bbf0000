/*
 * Plain event holder; the constructor stores the given name and value into public, mutable fields.
 */
package com.ralreto.jh.bean;

/**
 * 包袋二手属性的选择事件（EventBus）：name 为属性显示名，value 为选中的值，"" 表示取消选择。
 */
public class SecondHandBean {

    public String name;
    public String value;

    public SecondHandBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
