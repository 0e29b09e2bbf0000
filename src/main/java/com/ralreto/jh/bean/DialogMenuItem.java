/*
 * Pairs a menu label with an icon resource id; both fields are public and set by the constructor.
 */
package com.ralreto.jh.bean;

/**
 * 弹出菜单的一项：文字和图标。
 */
public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
