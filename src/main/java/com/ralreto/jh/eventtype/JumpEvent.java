/*
 * Carries one string jump, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class JumpEvent {
    public String jump;
    public JumpEvent(String jump){
        this.jump=jump;
    }
}
