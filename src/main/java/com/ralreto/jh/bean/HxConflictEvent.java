/*
 * Wraps one public conflict string, set by its only constructor.
 */
package com.ralreto.jh.bean;

/**
 * 账号被移除
 */
public class HxConflictEvent {
    public String conflict;

    public HxConflictEvent(String conflict) {
        this.conflict = conflict;
    }
}
