/*
 * Applies the quality named by the clicked view's String tag, closing qualityPanel before calling
 * player.changeQuality.
 */
package com.belnelia.sdk.opentools.player;

import android.view.View;

class QualityClickListener implements View.OnClickListener {
    QualityClickListener(VODPlayer player) {
        this.player = player;
    }

    final VODPlayer player;

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        player.qualityPanel.dismiss();
        player.changeQuality(tag);
    }
}
