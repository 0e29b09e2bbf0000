/*
 * Carries an int sttatus and a String goodsId, both set by its constructor.
 */
package com.ralreto.jh.eventtype;

public class GoodsSellEvent {
    public int sttatus;
    public String goodsId;
    public GoodsSellEvent(int sttatus,String goodsId){
        this.sttatus=sttatus;
        this.goodsId=goodsId;
    }
}
