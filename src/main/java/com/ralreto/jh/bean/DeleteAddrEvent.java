/*
 * Event object carrying a position string, stored exactly as given.
 */
package com.ralreto.jh.bean;

public class DeleteAddrEvent {
    public DeleteAddrEvent(String position) {
        this.position = position;
    }

    public String position;
}
