/*
 * Carries two strings, path and sort, both set by its constructor.
 */
package com.ralreto.jh.eventtype;

public class PathEvent {
    public String path;
    public String sort;
    public PathEvent(String path,String sort){
        this.path=path;
        this.sort=sort;
    }
}
