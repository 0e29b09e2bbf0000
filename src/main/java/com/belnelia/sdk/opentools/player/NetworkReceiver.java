package com.belnelia.sdk.opentools.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver bound to the player; received broadcasts are
 * currently ignored.
 */
class NetworkReceiver extends BroadcastReceiver {
    /**
     * The player reference is stored, but onReceive ignores every broadcast.
     */
    NetworkReceiver(VODPlayer player) {
        super();
        this.player = player;
    }

    final VODPlayer player;

    public void onReceive(Context context, Intent intent) {

    }
}
