/*
 * Carries one int i, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class FragmentEvent {
    public int i;
    public FragmentEvent(int i){
        this.i=i;
    }
}
