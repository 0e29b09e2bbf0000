package com.belnelia.sdk.opentools.player;

import com.belnelia.sdk.opentools.player.skin.widget.WidgetCallback;

/**
 * Callback for skin widgets of the player.
 *
 */
class SkinWidgetAdapter implements WidgetCallback {
    /**
     * This class holds only the player and adds no callback logic of its own.
     */
    final VODPlayer player;

    SkinWidgetAdapter(VODPlayer player) {
        this.player = player;
    }
}
