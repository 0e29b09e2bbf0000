/*
 * Saves the current engine position into the controller's seekPosition, then switches quality, so
 * the rebuilt engine seeks back there through seekToLastTime.
 */
package com.belnelia.sdk.opentools.player.control;

class QualityChangeTask implements Runnable {
	final String quality;
	final PlayController controller;
	
	QualityChangeTask(PlayController controller, String quality) {
		this.controller = controller;
		this.quality = quality;
	}
	@Override
	public void run() {
		controller.seekPosition = controller.getPlayerPosition();
		controller.changeQuality(quality);
	}
}
