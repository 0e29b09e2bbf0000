/*
 * Carries one string str, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class FindGoodsArrowEvent {
    public String str;

    public FindGoodsArrowEvent(String str) {
        this.str = str;
    }
}
