/*
 * Carries one int position, which its constructor sets, read directly.
 */
package com.ralreto.jh.eventtype;

public class CategoryEventType {
    public int position;

    public CategoryEventType(int position){
        this.position=position;
    }
}
