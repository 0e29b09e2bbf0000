/*
 * Receives the numbered events from PlayController.dispatchEvent, with any extra arguments.
 */
package com.belnelia.sdk.opentools.player.control;

public interface EventListener {
    void onEvent(int event, Object... args);
}
