/*
 * Holds one private int type, set only through its constructor.
 */
package com.ralreto.jh.eventtype;

public class EMEventType {
    private int type;
    public EMEventType(int type){
        this.type=type;
    }
}
