/*
 * Carries one string orgAuth, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class OrgDialogEvent {
    public String orgAuth;
    public OrgDialogEvent(String orgAuth){
        this.orgAuth=orgAuth;
    }
}
