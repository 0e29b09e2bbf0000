/*
 * Serves as Volley's image cache for the player, storing bitmaps by URL in a BitmapLruCache, an
 * LruCache subclass that evicts the least recently used entries.
 */
package com.belnelia.sdk.opentools.player;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> cache;
    final VODPlayer player;
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public BitmapCache(VODPlayer player) {
        this.player = player;
        // The limit passed to BitmapLruCache is 10*1024*1024 = 10,485,760, along with this cache
        // and the player.
        int maxSize = 10*1024*1024;
        cache = new BitmapLruCache(this, maxSize, player);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
