/*
 * Handles taps on the notice view by offering the click to the app's NoticeClickListener first,
 * then retrying playback.
 */
package com.belnelia.sdk.opentools.player;

import android.view.View;
import android.widget.Toast;

import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.NetWorkUtils;

/**
 * Listening for click events for notice message.
 *
 */
class NoticeClickHandler implements android.view.View.OnClickListener {
    NoticeClickHandler(VODPlayer player) {
        this.player = player;
    }

    final VODPlayer player;

    @Override
    public void onClick(View view) {
        Log.i("VODPlayer", "mNoticeClickListener onclick");

        // A registered listener that returns true consumes the click and stops the reload.
        if (player.noticeClickListener != null) {
            if (player.noticeClickListener.onClick(view)) {
                return;
            }
        }

        // Without connectivity nothing reloads, and the short toast appears only when floating
        // views are enabled.
        if (NetWorkUtils.hasInternet(player.context)) {
            player.reloadVideo();
        } else {
            if (player.isFloatingEnabled()) {
                Toast.makeText(player.context, "网络还没有恢复连接，请稍后再试!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
