/*
 * Maps clicks on halfSoundIcon to player.rewind and clicks on halfFullscreenIcon to
 * player.forward, each passing player.defaultVolume; clicks on other views are ignored.
 */
package com.belnelia.sdk.opentools.player;

import android.view.View;

class SeekButtonListener implements View.OnClickListener {
    SeekButtonListener(VODPlayer player) {
        this.player = player;
    }

    final VODPlayer player;

    @Override
    public void onClick(View view) {
        if (view == player.halfSoundIcon) {
            player.rewind(player.defaultVolume);
        } else if (view == player.halfFullscreenIcon) {
            player.forward(player.defaultVolume);
        }
    }

}
