/*
 * When run, loads the logo from info.logo_url into player.logoImage through the player's Volley
 * ImageLoader.
 */
package com.belnelia.sdk.opentools.player;

import com.belnelia.sdk.opentools.player.entity.PlayerInfo;

class LogoLoader implements Runnable {
    final PlayerInfo info;
    final VODPlayer player;

    LogoLoader(VODPlayer player, PlayerInfo info) {
        this.player = player;
        this.info = info;
    }
    @Override
    public void run() {
        player.logoImage.setImageUrl(info.logo_url, player.imageLoader);
    }
}
