/*
 * Carries one string, isAuth, which its only constructor sets.
 */
package com.ralreto.jh.eventtype;

public class AuthDialogEvent {
    public String isAuth;
    public AuthDialogEvent(String isAuth){
        this.isAuth=isAuth;
    }
}
