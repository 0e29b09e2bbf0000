/*
 * Receives the result of the VideoAuth.requestM3u8 call made in PlayController.prepare and reports
 * it through the controller's dispatchEvent.
 */
package com.belnelia.sdk.opentools.player.control;

import com.belnelia.sdk.opentools.player.auth.VideoAuthCallback;
import com.belnelia.sdk.opentools.player.entity.VideoLists;
import com.belnelia.sdk.platformtools.Log;

class AuthCallback implements VideoAuthCallback {
	final PlayController controller;
	
	AuthCallback(PlayController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onAuthComplete(Object obj) {
		// A VideoLists result is stored in PlayData and reported as event 4 with 0; any other
		// object reports event 4 with -1.
		if (obj instanceof VideoLists) {
			controller.playData.setVideoLists((VideoLists)obj);
			controller.dispatchEvent(4, 0);
		} else {
			controller.dispatchEvent(4, -1);
			Log.e(controller.tag,"onAuthComplete is not m3u8");
		}
	}

	@Override
	public void onError(String error) {
		Log.e(controller.tag,"startAuth error:" + error);
		// A failure reports event 6 with the error text as its argument.
		controller.dispatchEvent(6,error);
	}
}
