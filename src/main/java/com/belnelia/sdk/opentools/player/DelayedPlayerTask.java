package com.belnelia.sdk.opentools.player;

/**
 * <p>
 * Shows the floating view of the player when run.
 *
 */
class DelayedPlayerTask implements Runnable {
    /**
     * Runs showFloatingView, which touches views, so it must run on the UI thread.
     */
    final VODPlayer player;

    DelayedPlayerTask(VODPlayer player) {
        this.player = player;
    }
    @Override
    public void run() {
        player.showFloatingView();
    }
}
