/*
 * Carries one string sTYLE, copied from the constructor's style argument.
 */
package com.ralreto.jh.eventtype;

public class SellOrBuyEvent {
    public String sTYLE;
    public SellOrBuyEvent(String style){
        this.sTYLE=style;
    }
}
