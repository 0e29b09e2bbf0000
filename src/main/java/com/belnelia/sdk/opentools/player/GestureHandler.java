/*
 * Turns touch gestures on the player into seeking, volume and brightness changes, and toggles the
 * floating controls on a single tap. onDown records where the drag starts, and each onScroll
 * measures the total offset from that point. onScroll also stores the chosen mode in
 * player.seekDragState, so a drag stays in its first mode. Horizontal drags only preview a target
 * in seekHintPanel and leave it in player.pendingSeek, while vertical drags on the right or left
 * apply volume or brightness at once.
 */
package com.belnelia.sdk.opentools.player;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.ScreenUtils;

/**
 * Handle user' gestures. For example;
 * <ol>
 * <li>Slide on the left of the player to control brightness
 * <li>Slide on the right of the player to control volume
 * <li>Slide horizontally to forward/backward video
 * </ol>
 * <p/>
 */
class GestureHandler implements GestureDetector.OnGestureListener {
    // Values of player.seekDragState
    private static final int SEEK_DRAG_NONE = 0;
    /**
     * Modes kept in player.seekDragState; once a drag leaves SEEK_DRAG_NONE, onScroll only acts on
     * moves that match the stored mode.
     */
    private static final int SEEK_DRAG_HORIZONTAL_ME = 1;
    private static final int SEEK_DRAG_VOLUME = 2;
    private static final int SEEK_DRAG_BRIGHTNESS = 3;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Volume or brightness percent read when a hint panel first appears; each later vertical
     * offset is added to it.
     */
    private int baseLevel;
    final VODPlayer player;

    GestureHandler(VODPlayer player) {
        this.player = player;
        baseLevel = 0;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        downX = motionEvent.getX();
        downY = motionEvent.getY();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        if (player.seekDragState == SEEK_DRAG_HORIZONTAL_ME
                || player.seekDragState == SEEK_DRAG_NONE) {
            // Horizontal
            if (Math.abs(v) > Math.abs(v1)) {
                // The direction is judged from this event's step (v is the x distance and v1 the y
                // distance since the previous scroll), not from the total offset.
                player.seekDragState = SEEK_DRAG_HORIZONTAL_ME;
                lastX = motionEvent1.getX();
                // One screen width of drag maps to a third of the duration, and the product is
                // computed in long; 360 px on a 1080 px screen with duration 600000 gives
                // 360*600000/1080/3 = 66666.
                int value = (int) ((long) (int) (lastX - downX) * (int) player.getTotalDuration() / ScreenUtils.getWidthPx(player.context) / 3);
                if (!player.seekHintPanel.isShowing()) {
                    player.seekHintPanel.show(player);
                    player.seekHintPanel.setProgress(player.getCurrentPosition());
                }

                // The target is clamped to 0..duration and only stored in pendingSeek; this method
                // never seeks itself.
                int position = player.getCurrentPosition() + value;
                if (position < 0) {
                    position = 0;
                }
                if (position > player.getTotalDuration()) {
                    position = (int) player.getTotalDuration();
                }
                player.seekHintPanel.setProgress(position);
                player.pendingSeek = position;
                Log.i("VODPlayer", "onScroll = " + value + " diff = " + (downX - lastX) + " screen = " + ScreenUtils.getWidthPx(player.context));
                return false;
            }
        }

        // Once the step moves more than 3 px horizontally, the vertical controls are skipped for
        // that event.
        if (Math.abs(v) > 3)
            return true;
        lastY = motionEvent1.getY();
        // An upward drag gives a positive percent of screen height: 480 px up on a 1920 px screen
        // gives 480*100/1920 = 25.
        int percent = (int) (downY - lastY) * 100 / ScreenUtils.getHeightPx(player.context);

        // Slide on the right of the screen, volume control
        if ((player.seekDragState == SEEK_DRAG_VOLUME || player.seekDragState == SEEK_DRAG_NONE) &&
                ScreenUtils.isRight(player.context, (int) motionEvent.getX())) {
            player.seekDragState = SEEK_DRAG_VOLUME;
            if (!player.gestureHintPanel.isShowing()) {
                player.gestureHintPanel.show(player);
                // The base is captured only when the panel first shows, so each later step adds
                // the total offset to the same starting volume.
                baseLevel = player.mediaEngine.getVolumePercent();
                player.gestureHintPanel.setProgress(baseLevel);
            }
            int level = baseLevel + percent;

            if (level > 100) level = 100;
            else if (level < 0) level = 0;
            player.setVolume(level);
            player.gestureHintPanel.setProgress(level);
            return true;
        }
        //Slide on the left of the screen, brightness control
        else if ((player.seekDragState == SEEK_DRAG_BRIGHTNESS || player.seekDragState == SEEK_DRAG_NONE)
                && ScreenUtils.isLeft(player.context, (int) motionEvent.getX())) {
            player.seekDragState = SEEK_DRAG_BRIGHTNESS;
            if (!player.volumePanel.isShowing()) {
                player.volumePanel.show(player);
                // Brightness is read as 0..255 and turned into a percent: 128 gives 128*100/255 =
                // 50.
                baseLevel = player.mediaEngine.getScreenBrightness((Activity) player.context) * 100 / 255;
                player.volumePanel.setProgress(baseLevel);
                Log.d("BasePlayer","level:"+baseLevel * 255);
                player.mediaEngine.setScreenBrightness((Activity)player.context, baseLevel);
            }
            int level = baseLevel + percent;
            if (level > 100) level = 100;
            else if (level < 0) level = 0;
            // The percent goes back to 0..255 for the window: 50 + 25 = 75 gives 75*255/100 = 191.
            player.mediaEngine.setScreenBrightness((Activity)player.context,level * 255 / 100);
            player.volumePanel.setProgress(level);
            return true;
        }
        return false;
    }
    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Log.d("VODPlayer", "onSingleTapUP");
        if (player.isBottomVisible()) {
            player.hideFloatingView();
        } else {
            player.showFloatingView();
        }
        return false;
    }
}
