/*
 * Runs the player's UI timer on the Looper it was created on. One message refreshes the time
 * labels and seek bars and reposts itself, while the other hides the floating controls.
 */
package com.belnelia.sdk.opentools.player;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {
    static final int UI_MSG_UPDATE_SEEK_BARS = 0;
    static final int UI_MSG_HIDE_TOPBOTTOM_DELAYED = 1;

    final VODPlayer player;

    PlayerMessageHandler(VODPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UI_MSG_UPDATE_SEEK_BARS:
                player.setCurrentTimeText(player.getCurrentPosition());
                player.setTotalTimeText((int) player.getTotalDuration());
                int totalLen = (int) player.getTotalDuration();
                int progress = player.getCurrentPosition();
                // The buffer percent becomes a position on the same scale: 40 percent of 600000
                // gives 240000.
                int buffer = player.getBufferPercentage() * (int) player.getTotalDuration() / 100;
                player.updateSeekBars(totalLen, progress, buffer);

                // Reposting keeps the refresh going every 1000 ms until this message is removed.
                player.uiHandler.sendEmptyMessageDelayed(UI_MSG_UPDATE_SEEK_BARS, 1000);
                break;
            case UI_MSG_HIDE_TOPBOTTOM_DELAYED:
                player.hideFloatingView();
                break;
        }
    }
}
