package com.belnelia.sdk.opentools.player.playback;

/**
 * Event 3 is also sent after prepare and after a seek, not only when buffering ends.
 */
public interface PlayerListener {

    /**
     * 播放事件
     * -1 player is error
     *  2 player start buffer
     *  3 player stop buffer
     *  5 first render ready
     *  8 start to play
     * 17 player seek finish
     * 18 player completion
     * 19 player release
     * 14 player is up
     * 99 player prepared
     * @param what 事件类型
     */
    void onPlayerEvent(int what, int arg1, int arg2);

}
