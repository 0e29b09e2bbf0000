package com.belnelia.sdk.opentools.player;

import android.view.View;

/**
 * A interface responsible for monitor events when notice message is clicked
 * in the {@link VODPlayer}
 */
public interface NoticeClickListener {
    /**
     * Called when the notice view is clicked.
     *
     * @return true if the click was handled and the player should not reload the video
     */
    boolean onClick(View view);
}
