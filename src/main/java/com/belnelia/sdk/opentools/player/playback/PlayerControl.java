/*
 * Playback contract: a caller attaches a SurfaceView for output and registers a PlayerListener for
 * events, then plays, pauses, resumes, stops or seeks, and polls position, duration and buffer
 * percent. Per its doc, seekTo takes seconds.
 */
package com.belnelia.sdk.opentools.player.playback;

import android.view.SurfaceView;

public interface PlayerControl {

    /**
     * 跳转到指定位置
     * @param mills 目标位置，单位为秒
     */
    void seekTo(float mills);

    /**
     * 渲染对象
     */
    void attachSurfaceView(SurfaceView surfaceView);

    /**
     * 添加监听器
     */
    void setListener(PlayerListener playerListener);

    /**
     * 启动播放
     */
    boolean play();

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 强制停止
     */
    void forceStop();

    /**
     * 恢复
     */
    void resume();

    /**
     * 暂停
     */
    void pause();

    /**
     * 当前时间
     */
    float getCurrentTime();

    /**
     * 视频时间
     */
    long getDuration();

    /**
     * 当前缓冲百分比
     */
    int getBufferPercent();

}
