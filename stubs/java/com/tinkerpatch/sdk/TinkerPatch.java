// Plain stand-in for the TinkerPatch SDK: there is no patch server, so no patch is ever found and
// the dynamic config is empty (answered on the main thread).
package com.tinkerpatch.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;

import java.util.HashMap;

public class TinkerPatch {
    private static final TinkerPatch INSTANCE = new TinkerPatch();

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }

    public TinkerPatch fetchDynamicConfig(final ConfigRequestCallback callback, boolean immediately) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new HashMap<String, String>());
                }
            });
        }
        return this;
    }
}
