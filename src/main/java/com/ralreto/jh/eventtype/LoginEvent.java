/*
 * Carries one boolean loginFlag, copied from the constructor's flag argument.
 */
package com.ralreto.jh.eventtype;

public class LoginEvent {
    public boolean loginFlag;

    public LoginEvent(boolean flag) {
        loginFlag=flag;
    }
}
