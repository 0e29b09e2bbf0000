/*
 * Carries one int i, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class WxPayEventType {
    public int i;
    public WxPayEventType(int i){
        this.i=i;
    }
}
