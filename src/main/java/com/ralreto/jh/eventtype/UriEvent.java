/*
 * Carries one android.net.Uri reference, stored as passed by its constructor.
 */
package com.ralreto.jh.eventtype;

import android.net.Uri;

public class UriEvent {
    public Uri uri;
    public UriEvent(Uri uri){
        this.uri=uri;
    }
}
