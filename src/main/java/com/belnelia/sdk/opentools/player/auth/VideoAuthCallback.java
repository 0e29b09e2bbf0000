/*
 * Reports a stream lookup's outcome: parsed video data, or an error message.
 */
package com.belnelia.sdk.opentools.player.auth;

public interface VideoAuthCallback {
    void onAuthComplete(Object videoInfos);
    void onError(String message);
}
