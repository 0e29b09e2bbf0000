/*
 * Carries one boolean edit, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class MyCollectionEditEvent {
    public boolean edit;
    public MyCollectionEditEvent(boolean edit){
        this.edit=edit;
    }
}
