/*
 * Pairs a path string with a selection flag that starts false.
 */
package com.ralreto.jh.activity;

public class CustomGallery {
    public String sdcardPath;
    public boolean isSeleted = false;
}
