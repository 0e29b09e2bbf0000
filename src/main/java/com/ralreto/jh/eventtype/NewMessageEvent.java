/*
 * Carries one boolean message, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class NewMessageEvent {
    public boolean message;
    public NewMessageEvent(boolean message){
        this.message=message;
    }
}
