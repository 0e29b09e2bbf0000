/*
 * Carries a position string and an int sort, both set by its two-argument constructor.
 */
package com.ralreto.jh.eventtype;

public class PositionMessageEvent {
    public String position;
    public int sort;
    public PositionMessageEvent(String position,int sort){
        this.position=position;
        this.sort=sort;
    }
    /**
     * Leaves sort at its default 0, so a receiver cannot tell this case from an explicit 0.
     */
    public PositionMessageEvent(String position){
        this.position=position;
    }
}
