/*
 * Feeds seek bar drags to the player: the hint follows progress the user drives, and releasing the
 * thumb seeks to the chosen position and then hides the hint.
 */
package com.belnelia.sdk.opentools.player;

import android.widget.SeekBar;

import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.ContentUtils;

class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {

    final VODPlayer player;

    SeekBarHandler(VODPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        Log.i("VODPlayer", "onProgressChanged " + ContentUtils.formatDurTime(seekBar.getProgress()));
        // Only changes made by the user move the hint; progress set by code is just logged.
        if (b) {
            player.updateSeekHint(seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i("VODPlayer", "onStartTrackingTouch " + ContentUtils.formatDurTime(seekBar.getProgress()));
        player.updateSeekHint(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.seekTo(seekBar.getProgress());
        player.updateSeekHint(seekBar);
        player.hideSeekHint();
    }
}
