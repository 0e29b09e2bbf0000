/*
 * Wraps one public int num, set by its only constructor.
 */
package com.ralreto.jh.bean;

public class ImageNumtype {
    public int num;

    public ImageNumtype(int num) {
        this.num = num;
    }
}
