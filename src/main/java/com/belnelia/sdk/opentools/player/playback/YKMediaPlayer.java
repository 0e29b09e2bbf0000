/*
 * Wraps an ijkplayer or Android MediaPlayer engine behind PlayerControl, choosing the engine and
 * its options from Settings, and plays either one URL or a list of segment URLs with durations.
 * The engine is built in the constructor, but setup waits for a valid surface: attachSurfaceView
 * or surfaceCreated calls initPlayer, which sets the source, registers this object for engine
 * callbacks and starts asynchronous preparation. onPrepared then starts playback or, after a
 * release, seeks back to the saved position. An int state field gates play, pause, resume, seek
 * and the time getters, and engine events reach the PlayerListener as numeric codes.
 */
package com.belnelia.sdk.opentools.player.playback;

import android.media.AudioManager;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belnelia.sdk.opentools.player.entity.Settings;
import com.belnelia.sdk.platformtools.Log;

import java.io.IOException;
import java.util.Arrays;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

/**
 * One instance serves as the SurfaceHolder callback and as every engine listener, so all engine
 * callbacks for the current engine land on this object.
 */
public class YKMediaPlayer implements SurfaceHolder.Callback, PlayerControl, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {

    String logTag = "YKPlayer";
    /**
     * Single source, used by initPlayer when either urls or durations is null.
     */
    String dataSourceUrl;
    // 最大缓冲百分比,通过回调获得
    int bufferPercent = 0;

    // 播放imp
    public IMediaPlayer mediaPlayer;
    // 最后播放时间
    long lastPosition = 0;

    SurfaceView surfaceView;
    /**
     * Passed to setDisplay in initPlayer; it is set by attachSurfaceView or surfaceCreated before
     * that call and cleared by forceStop.
     */
    SurfaceHolder surfaceHolder;
    PlayerListener listener;

    int videoHeight;
    int videoWidth;
    /**
     * Parallel to durations: urls[i] is the segment that plays for durations[i]. Only an
     * IjkMediaPlayer engine receives the list.
     */
    private String[] urls;
    private double[] durations;
    /**
     * Stays -1 for single-URL playback; initPlayer sets it to the sum of the segment durations,
     * and getDuration returns it unconverted when positive, e.g. segments {10.5, 20} give 30.5,
     * reported as 30.
     */
    double totalDuration = -1;

    private Settings settings;

    //判断surface是否已经被初始化过了
    boolean surfaceInitialized = false;
    /**
     * Set by onVideoSizeChanged once a non-zero size arrives; in the listener branch of
     * onPrepared, playback starts automatically only if this is already true.
     */
    boolean videoSizeKnown;

    /**
     * Set to -1 at construction, 0 after prepareAsync, 20 in onPrepared, 21 on start, 22 by pause,
     * 11 by stop, 12 on release or surface loss, 13 on completion and 1 on error; checks of state
     * >= 20 treat 20, 21 and 22 as prepared.
     */
    private int state = -1;
    /**
     * True only from an onPrepared with a valid surface until the next releasePlayer; seekTo
     * ignores requests while it is false.
     */
    private boolean prepared = false;

    /**
     * Sends the codes listed on PlayerListener; with no listener the event is dropped.
     */
    private void onPlayerEvent(int what,int arg1, int arg2){
        if(listener!=null){
            listener.onPlayerEvent(what,arg1,arg2);
        }
    }

    /**
     * Builds the engine at once but sets no source; playback setup waits until attachSurfaceView
     * or surfaceCreated finds a valid surface.
     */
    public YKMediaPlayer(String url, Settings setting) {
        settings = setting;
        dataSourceUrl = url;
        state = -1;
        bufferPercent = 0;
        lastPosition = 0;
        surfaceView = null;
        surfaceHolder = null;
        if(mediaPlayer !=null){
            forceStop();
        }
        mediaPlayer = null;
        createMediaPlayer();
    }
    /**
     * Segment variant: dataSourceUrl stays null, so createPlayer's ijkplayer branch accepts this
     * instance only because both arrays are non-null.
     */
    public YKMediaPlayer(String[] inUrls, double[] inDuration, Settings setting) {
        settings = setting;
        urls = inUrls;
        durations = inDuration;
        state = -1;
        bufferPercent = 0;
        lastPosition = 0;
        surfaceView = null;
        surfaceHolder = null;
        if(mediaPlayer !=null){
            forceStop();
        }
        mediaPlayer = null;
        createMediaPlayer();
    }

    /**
     * 播放器初始化操作
     * 设置各个回调事件，设置视频提供方 setDataSource
     */
    private void initPlayer() {
        Log.i(logTag, "initPlayer");
        // The engine is null after releasePlayer, so a re-attach after a release builds a new one
        // here.
        if (mediaPlayer == null) {
            createMediaPlayer();
        }

        // reset returns the engine to its idle state, so setDataSource is accepted even for an
        // engine that was used before.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置媒体流类型

        try {
            if (urls == null || durations == null) {
                mediaPlayer.setDataSource(dataSourceUrl);
            } else {
                // TextureMediaPlayer wraps another engine, so the ijkplayer check and
                // setDataSourceList must target the inner instance.
                IMediaPlayer innerPlayer = mediaPlayer instanceof TextureMediaPlayer
                        ? ((TextureMediaPlayer) mediaPlayer).getInternalMediaPlayer() : mediaPlayer;
                if (innerPlayer instanceof IjkMediaPlayer) {
                    Log.d(logTag, Arrays.asList(urls).toString());

                    Double[] duration = new Double[durations.length];
                    // 重新计算总时长
                    totalDuration = 0;
                    // The sum restarts from zero on each call, so running initPlayer again does
                    // not add the durations twice.
                    for (int i = 0; i < durations.length; i++) {
                        totalDuration += durations[i];
                        duration[i] = Double.valueOf(durations[i]);
                    }
                    Log.d(logTag, Arrays.asList(duration).toString());
                    ((IjkMediaPlayer) innerPlayer).setDataSourceList(urls, durations);
                }
            }
            // Listeners are registered before prepareAsync so that onPrepared and any preparation
            // error reach this object.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);

            // Preparation is asynchronous and playback starts in onPrepared; state 0 keeps
            // surfaceCreated from running initPlayer again while preparation is pending.
            mediaPlayer.prepareAsync();
            state = 0;

            Log.i(logTag, "initPlayer player is prepare");

            // Event 2 (buffer start) tells the listener that loading has begun; onPrepared later
            // sends 3 to end it.
            onPlayerEvent(2,0,0);

        } catch (IOException e) {
            // A setDataSource failure becomes event -1; state is left as it was and no preparation
            // starts.
            onPlayerEvent(-1,0,0);
            e.printStackTrace();
        }
    }


    /**
     * 开始播放
     */
    private void startPlayer() {
        // Used by both first-start paths in onPrepared; state 21 lets pause and the time getters
        // act on the engine.
        Log.i(logTag, "call player start");
        mediaPlayer.start();
        state = 21;
        onPlayerEvent(8,0,0);
    }


    /**
     * 释放播放器，释放前记录当前播放时间
     */
    private void releasePlayer() {
        // The position is read before reset and release discard the engine; clearing
        // surfaceInitialized and prepared lets the next valid surface run a fresh initPlayer, and
        // the null engine turns the null-guarded control methods into no-ops until it is rebuilt.
        Log.i(logTag, "stopPlay");
        if (mediaPlayer != null) {
            // 停止前先记录当前时间
            lastPosition = mediaPlayer.getCurrentPosition();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            surfaceInitialized = false;
            prepared = false;
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            Log.i(logTag, "release ok!");
        }
    }


    /**
     * Maps the Settings player id to an engine: 2 gives an ijkplayer configured from Settings, any
     * other value an AndroidMediaPlayer; for 2 without a URL or a full pair of segment arrays, no
     * ijkplayer is built.
     */
    public IMediaPlayer createPlayer(int player) {
        IMediaPlayer iMediaPlayer = null;

        switch (player) {
            // IjkMediaPlayer
            case 2:
                if (dataSourceUrl != null || (urls != null && durations != null)) {
                    IjkMediaPlayer ijkMediaPlayer = null;
                    ijkMediaPlayer = new IjkMediaPlayer();
                    IjkMediaPlayer.native_setLogLevel(6);

                    // Auto-rotate is configured only when MediaCodec decoding is on.
                    if (settings.getUsingMediaCodec()) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                        if (settings.getUsingMediaCodecAutoRotate()) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                        } else {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                        }
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
                    }

                    if (settings.getUsingOpenSLES()) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
                    }

                    String pixelFormat = settings.getPixelFormat();
                    // A null or empty pixel format falls back to RV32.
                    if (TextUtils.isEmpty(pixelFormat)) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
                    }
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
                    // With start-on-prepared off, the engine waits after preparation, so
                    // onPrepared decides when to start.
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
                    ijkMediaPlayer.setLooping(true);

                    iMediaPlayer = ijkMediaPlayer;
                }
                break;
            default:
                iMediaPlayer = new AndroidMediaPlayer();
                break;
        }

        // The wrapper is applied last, which is why initPlayer unwraps it to reach the ijkplayer
        // for segment lists.
        if (settings.getEnableDetachedSurfaceTextureView()) {
            iMediaPlayer = new TextureMediaPlayer(iMediaPlayer);
        }

        return iMediaPlayer;
    }


    /**
     * 拖动到指定时间
     *
     * @param toTimeMsec 目标位置，单位为秒
     */
    @Override
    public void seekTo(float toTimeMsec) {

        // Ignored while the engine is null or onPrepared has not set prepared; onPrepared itself
        // calls this to restore a saved position.
        Log.i(logTag, "call playerSeekToPosition  seek to:" + toTimeMsec);


        if (mediaPlayer != null) {
            if (prepared) {
                // The multiply applies before the cast, so 2.7 seconds seeks to 2700 ms.
                long pos = (long) (toTimeMsec * 1000L);
                mediaPlayer.seekTo(pos);
                Log.i(logTag, "playerSeekToPosition  seek to:" + pos);
                Log.i(logTag, "playerSeekToPosition  seek to:" + (int) (toTimeMsec * 1000));
            } else {
                Log.w(logTag, "playerSeekToPosition first render is not ready");
            }
        }
    }

    /**
     * 视频输出目标
     */
    @Override
    public void attachSurfaceView(SurfaceView view) {
        Log.i(logTag, "call attachSurfaceView view:" + view + "isSurfaceInit:" + surfaceInitialized);
        // Does nothing while the engine is null, e.g. after forceStop until resume rebuilds it.
        if (mediaPlayer != null) {
            SurfaceHolder holder = view.getHolder();
            // Removing before adding keeps this object registered once when the same view is
            // attached again.
            holder.removeCallback(this);
            holder.addCallback(this);
            surfaceHolder = holder;
            surfaceView = view;

            // initPlayer runs here only when the surface is already valid and has not been set up;
            // otherwise surfaceCreated starts setup when the surface appears.
            if (holder != null && !surfaceInitialized && holder.getSurface().isValid()) {
                surfaceInitialized = true;
                initPlayer();
            } else {
                Log.w(logTag, "attachSurfaceView surface is no valid!");
            }
        }
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        listener = playerListener;
    }

    /**
     * 开始播放
     */
    @Override
    public boolean play() {
        // Returns true whenever an engine exists, even when the state check below skips start, so
        // before onPrepared (state below 20) the call has no visible effect.
        boolean result = false;
        if (mediaPlayer != null) {
            result = true;
            if (state >= 20) {
                Log.i(logTag, "play start");
                mediaPlayer.start();
                state = 21;
            }
        }
        return result;
    }

    @Override
    public boolean isPlaying() {
        return (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    /**
     * 停止播放，状态记为stop
     */
    @Override
    public void stop() {
        {
            Log.i(logTag, "call player stop");
            if (mediaPlayer != null) {
                Log.i(logTag, " player stop");
                // The position is saved first so that getCurrentTime keeps reporting it under the
                // state 11 set below.
                lastPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
                state = 11;
            }
        }
    }

    /**
     * 强制播放器退出，释放播放器和surface
     * 然后回调onPlayerEvent
     */
    @Override
    public void forceStop() {

        // Releases the engine, drops the surface references and moves to state 12, which resume
        // uses to rebuild; event 19 is sent only if an engine existed.
        Log.i(logTag, "call forceStop");

        if (mediaPlayer != null) {
            releasePlayer();
            surfaceView = null;
            Log.i(logTag, " player get last currenDuration:" + lastPosition);
            // 未绑定过surface时没有holder
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(this);
            }
            surfaceHolder = null;
            state = 12;
            onPlayerEvent(19,0,0);
            Log.i(logTag, "player release");
        }
    }

    /**
     * 恢复播放
     */
    @Override
    public void resume() {
        // After pause (22) it restarts the same engine; after release (12) it builds a new engine,
        // which stays idle until a surface attach or surfaceCreated runs initPlayer and onPrepared
        // seeks back to lastPosition. Other states are ignored.
        Log.i(logTag, "call player resume stat = " + state);

        // 当前为暂停状态
        if (mediaPlayer != null && state == 22) {
            Log.i(logTag, " player resume,normal start");
            mediaPlayer.start();
            state = 21;
            // 如果为已停止,重新创建播放器
        } else if (state == 12) {
            Log.i(logTag, "player resume,new init");
            // surfaceDestroyed sets state 12 without releasing when the engine was not yet
            // prepared, so an engine may still exist here and is released before it is replaced.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            createMediaPlayer();
        }
    }

    /**
     * 当前操作为暂停
     * state = 22
     */
    @Override
    public void pause() {
        // Acts only once prepared (state 20 to 22); the saved millisecond position is what
        // getCurrentTime reports while paused.
        if (mediaPlayer != null && state >= 20) {
            lastPosition = mediaPlayer.getCurrentPosition();
            Log.i(logTag, "playerPause player pause currentDuration:" + lastPosition / 1000);
            mediaPlayer.pause();
            state = 22;
        }
        Log.i(logTag, "playerPause currentStatus:" + state);
    }


    /**
     * 返回当前媒体播放进度，单位为秒
     * 暂停或停止时返回最后记录的时间，未准备好时返回0
     */
    @Override
    public float getCurrentTime() {
        // Positions are milliseconds, and the long division drops the fraction before the float
        // conversion, e.g. 2700 ms returns 2.0; paused or stopped states read the saved value,
        // prepared states read the engine, and all other states return 0.
        long result = 0;
        if (state == 22 || state == 11) {
            result = lastPosition;
        } else if (mediaPlayer != null && state >= 20) { //至少有prepared
            result = mediaPlayer.getCurrentPosition();
        }
        return result / 1000;
    }


    /**
     * 返回媒体播放总时间，单位为秒，如果总时间为0，表示未设置成功
     *
     * @return 播放时间 0为未设置
     */
    @Override
    public long getDuration() {
        // Segment playback returns the summed durations without conversion; single-URL playback
        // turns the engine's milliseconds into whole seconds (95400 gives 95) and returns 0 before
        // preparation.
        if (totalDuration > 0) {
            return (long) totalDuration;
        } else {
            if (mediaPlayer != null && state >= 20) {
                return mediaPlayer.getDuration() / 1000;
            } else {
                return 0;
            }
        }
    }

    /**
     * 当前缓冲进度百分比 0~100
     */
    @Override
    public int getBufferPercent() {
        // The last onBufferingUpdate value is kept across a release but reads as 0 while no engine
        // exists.
        int result = 0;
        if (mediaPlayer != null) {
            result = bufferPercent;
        }
        return result;
    }


    // ------------------------------------------------------------------------------------------------------------
    // 根据设置创建媒体播放器

    protected void createMediaPlayer() {
        // Both constructors, resume in state 12, and initPlayer with a null engine build engines
        // through this method.
        Log.i(logTag, "createMediaPlayer");
        mediaPlayer = createPlayer(settings.getPlayer());
    }


    /**
     * 缓存最大百分比进度
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer arg0, int percent) {
        bufferPercent = percent;
    }


    /**
     * 播放完成
     */
    @Override
    public void onCompletion(IMediaPlayer arg0) {
        Log.i(logTag, "onCompletion");
        // State 13 is below 20, so afterwards play, pause and the time getters treat the player as
        // not prepared.
        onPlayerEvent(18,0,0);
        state = 13;
    }


    /**
     * 错误信息
     */
    @Override
    public boolean onError(IMediaPlayer arg0, int what, int extra) {

        Log.i(logTag, "onError what:" + what + ",extra:" + extra);

        // Returning true marks the error as handled; with no listener it returns false and leaves
        // state unchanged.
        if (listener != null) {
            Log.i(logTag, "onError player is error:" + what + ",extra:" + extra + ",stat:" + state);
            onPlayerEvent(-1,what,extra);
            state = 1;
        } else {
            return false;
        }
        return true;
    }


    /**
     * 处理缓冲开始、缓冲结束、不可拖动、媒体太复杂、未知信息
     */
    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {

        Log.i(logTag, "onInfo what:" + what + ",extra:" + extra);

        // Buffering start and end become events 2 and 3, the other listed codes are only logged,
        // and unlisted codes return false.
        switch (what) {
            case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.i(logTag, "onInfo buffer start");
                onPlayerEvent(2,0,0);
                return true;
            case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
                onPlayerEvent(3,0,0);

                Log.i(logTag, "onInfo buffer end");
                break;
            case IjkMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                Log.i(logTag, "onInfo no seekable");
                break;
            case IjkMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                Log.i(logTag, "onInfo media too complex");
                break;
            case IjkMediaPlayer.MEDIA_INFO_UNKNOWN:
                Log.i(logTag, "onInfo media unknnown");
                break;
            default:
                return false;
        }
        return true;
    }


    /***
     * 准备回调
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // If the surface was lost during preparation, surfaceInitialized is cleared so that the
        // next attach or surfaceCreated runs initPlayer again.
        if (surfaceView.getHolder().getSurface().isValid()) {
            prepared = true;
            // A non-zero saved position means the engine is being prepared again after a release:
            // prepared was just set so seekTo accepts the whole-second position (12345 ms seeks to
            // 12 s, i.e. 12000 ms), and playback starts without the first-start events.
            if (lastPosition != 0) {
                Log.i(logTag, "onPrepared resume to play");
                Log.i(logTag, "这里又设置了一次值" + lastPosition / 1000);
                seekTo(lastPosition / 1000);
                mediaPlayer.start();
                state = 21;
            } else {
                Log.i(logTag, "onPrepared ready to play");
                // Events 3, 5 and 99 end the buffering begun in initPlayer and report first render
                // and preparation.
                onPlayerEvent(3,0,0);
                onPlayerEvent(5,0,0);
                onPlayerEvent(99,0,0);

                videoHeight = mp.getVideoHeight();
                videoWidth = mp.getVideoWidth();


                // With a listener and a known size, state becomes 20 and the start waits on
                // videoSizeKnown; if onVideoSizeChanged has not fired yet, nothing starts here and
                // play() must be called. Without a listener or a size, playback starts at once.
                if (listener != null && videoHeight != 0 && videoWidth != 0) {
                    onPlayerEvent(14,0,0);
                    state = 20;
                    if(videoSizeKnown) {
                        Log.i(logTag, "onPrepared and start");
                        startPlayer();
                    }
                } else {
                    Log.i(logTag, "onPrepared video width and height is not known! but we still start");
                    startPlayer();
                }
                Log.i(logTag, "onPrepared mWidth:" + videoWidth + ",mHeight:" + videoHeight);
            }
        } else {
            surfaceInitialized = false;
            Log.i(logTag, "onPrepared currentView is not valid");
        }
    }


    /** 
     * seekto后,继续播放
     */
    @Override
    public void onSeekComplete(IMediaPlayer timedTextType) {
        // Without a listener nothing happens, not even the state change; a seek while paused keeps
        // state 22 so resume still restarts the engine, and any other state becomes 21.
        if (listener != null) {
            Log.i(logTag, "onSeekComplete player is onSeekComplete");
            onPlayerEvent(3,0,0);
            onPlayerEvent(17,0,0);
            // 暂停后不执行
            if (state != 22) {
                state = 21;
            }
        }
    }


    /**
     * on video changed
     * 记录视频宽高
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Zero sizes are ignored so that videoSizeKnown only becomes true with usable dimensions.
        if (width != 0 && height != 0) {
            Log.i(logTag, "onVideoSizeChanged player videoSize width:" + width + " ,height" + height + "mp:" + mediaPlayer);

            videoHeight = height;
            videoWidth = width;
            videoSizeKnown = true;
        } else {
            Log.i(logTag, "onVideoSizeChanged invalid video width(" + width + ") or height(" + height + ")");
        }
    }


    // ------------------------------------------------------------------------------------------------------------
    // begin surface & callback interface.

    @Override
    public void surfaceChanged(SurfaceHolder sh, int format, int width, int height) {
        Log.i(logTag, " surfaceChanged format:" + format + " width:" + width + " height:" + height);
    }

    /**
     * surfaceview生成后初始化播放器
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfacePlayer) {
        Log.i(logTag, "surfaceCreated holder:" + surfacePlayer + ",isSurfaceInit:" + surfaceInitialized);
        // Skips when setup already ran for this surface or preparation is pending (state 0); after
        // a release, a recreated surface restarts setup with a new engine, and onPrepared restores
        // lastPosition.
        if (!surfaceInitialized && state != 0) {
            surfaceHolder = surfacePlayer;
            surfaceInitialized = true;
            initPlayer();
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        Log.i(logTag, "surfaceDestroyed currentStatus:" + state + ",holder:" + holder);
        // Only a prepared engine is released and its position saved; state 12 is set in every case
        // so that resume and surfaceCreated can rebuild.
        if (state >= 20) {
            releasePlayer();
        }
        Log.i(logTag, "surfaceDestroyed currentDuration:" + lastPosition);
        state = 12;
    }
}
