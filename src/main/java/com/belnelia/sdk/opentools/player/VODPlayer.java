/*
 * Builds and drives an Android video-on-demand player: it inflates a root layout that holds a
 * SurfaceView, a logo, a thumbnail or tips layer, a loading layer, a notice view, and top and
 * bottom control bars in a full (landscape) and a half or pip (portrait) form. Playback goes
 * through a PlayController, which calls back into onEvent; each event updates the views and
 * reports a numeric stat to the optional VODPlayerStatListener. The playState, orientation,
 * seeking and playData fields are shared by these paths. Callers construct the player, then call a
 * playVideo overload, which sets data and prepares the engine; an event 4 (authorization result)
 * can then start playback through showPlayTips. Progress refresh and auto-hiding of the control
 * bars run as delayed messages on uiHandler.
 */
package com.belnelia.sdk.opentools.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.belnelia.sdk.openapi.ESDKAbility;
import com.belnelia.sdk.opentools.player.control.EventListener;
import com.belnelia.sdk.opentools.player.control.PlayController;
import com.belnelia.sdk.opentools.player.entity.PlayData;
import com.belnelia.sdk.opentools.player.entity.PlayerInfo;
import com.belnelia.sdk.opentools.player.entity.VideoLists;
import com.belnelia.sdk.opentools.player.skin.widget.BrightnessOverlay;
import com.belnelia.sdk.opentools.player.skin.widget.NoticeView;
import com.belnelia.sdk.opentools.player.skin.widget.SeekOverlay;
import com.belnelia.sdk.opentools.player.skin.widget.StreamSelectorWidget;
import com.belnelia.sdk.opentools.player.skin.widget.VolumeOverlay;
import com.belnelia.sdk.opentools.player.skin.widget.WidgetCallback;
import com.belnelia.sdk.platformtools.AppAuthorize;
import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.ContentUtils;
import com.belnelia.sdk.utils.NetWorkUtils;

public final class VODPlayer implements View.OnClickListener, View.OnTouchListener, EventListener{

    /**
     * The play states are compared against playState, and startPlayback also stores the unnamed
     * value 5 there. The orientation values match Configuration.ORIENTATION_PORTRAIT (1) and
     * ORIENTATION_LANDSCAPE (2), so applyOrientation can compare the system value directly.
     */
    public final static int videostate_none = 0, videostate_pause = 3, videostate_play = 2, videostate_stop = 6, Orientation_portrait = 1, Orientation_land = 2;
    private final static String TAG = "VODPlayer";
    ImageView halfSoundIcon, halfFullscreenIcon;
    private SeekBar pipSeekBar, fullSeekBar;
    private ImageView pipPlayButton, pipPauseButton, pipFullButton, fullPlayButton, fullPauseButton, fullHalfSelectedButton, fullSoundIcon, halfBackButton;
    private Button hdButton;
    Handler uiHandler;
    StreamSelectorWidget qualityPanel;
    VolumeOverlay gestureHintPanel;
    BrightnessOverlay volumePanel;
    SeekOverlay seekHintPanel;
    private NoticeView noticeView;

    /**
     * A value of 1 at finger-up makes onTouch apply pendingSeek; onTouch resets it to 0 on every
     * ACTION_UP.
     */
    int seekDragState = 0;

    /**
     * A value of -1 means no seek target; onTouch seeks only when it is >= 0 and then sets it back
     * to -1.
     */
    int pendingSeek = -1;
    int defaultVolume = 20;
    /**
     * Both receivers are created here and again by registerReceivers whenever unregisterReceivers
     * has set them to null, so a pause then resume cycle gets fresh instances.
     */
    private BroadcastReceiver userPresentReceiver = new NetworkReceiver(this), connectivityReceiver;
    private IntentFilter userPresentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
    private View.OnClickListener noticeClickHandler = new NoticeClickHandler(this), qualityItemListener = new QualityClickListener(this);
    private WidgetCallback panelListener = new SkinWidgetAdapter(this);
    private GestureDetector.OnGestureListener gestureListener;

    private boolean floatingEnabled;
    Context context;
    ViewGroup thumbLayout;
    private ViewGroup playerViewLayout, floatingThumbLayout, floatingLayout, loadingLayout, floatingTopLayout, floatingBottomLayout;
    private View fullTopView, halfTopView;
    private View fullBottomView, pipBottomView;

    private SeekBar.OnSeekBarChangeListener seekBarListener;

    private TextView fullTimeText, fullAllTimeText, halfTitleText, fullTitleText;

    private SurfaceView surfaceView;
    NetworkImageView logoImage;
    ImageView thumbImage;
    private ImageView fullBackButton;
    private android.view.View.OnClickListener clickListener;
    /**
     * Holds the volume that was in effect before the most recent setVolume call; toggleSound
     * restores it when unmuting.
     */
    int savedVolume = 0;
    /**
     * Built once by initLayoutParams from the screen size and swapped onto playerViewLayout
     * whenever the orientation changes.
     */
    private RelativeLayout.LayoutParams landscapeLayoutParams, portraitLayoutParams;

    View configTipsLayout;
    TextView configTipsText;

    // data model
    private PlayData playData;
    PlayController mediaEngine;
    /**
     * Holds 1 or 2 from the constants above; it selects which top and bottom bar variant is shown
     * and the logo size.
     */
    private int orientation;

    private GestureDetector gestureDetector;

    private ViewGroup playerRootLayout;
    NoticeClickListener noticeClickListener;
    ImageLoader imageLoader;
    private VODPlayerStatListener statListener;
    /**
     * This is true from seekTo until onSeekFinished. While it is set, onPlayStart leaves the seek
     * bars alone so the jump to the target position is not overwritten.
     */
    private boolean seeking;
    private int screenWidth;
    private int screenHeight;
    /**
     * Gates canSeek and the play-button branch in onClick. Values: videostate_* constants or 5.
     */
    private int playState;
    /**
     * Message "what" codes for uiHandler: one drives progress refresh and one hides the control
     * bars after a timeout.
     */
    private static final int ACTION_UPDATE_PROGRESS = 0;
    private static final int ACTION_HIDE_FLOATING_VIEW = 1;

    /**
     * Listeners and receivers must exist before initViews and bindListeners attach them.
     * initLayoutParams must run before applyOrientation, because applyOrientation installs the
     * params it builds. The 16 and 9 arguments give the portrait aspect ratio.
     */
    public VODPlayer(Context context, boolean floatingEnabled) {
        uiHandler = new PlayerMessageHandler(this);
        seekBarListener = new SeekBarHandler(this);
        gestureListener = new GestureHandler(this);
        connectivityReceiver = new ConnectivityReceiver(this);

        clickListener = new SeekButtonListener(this);

        this.context = context;
        this.floatingEnabled = floatingEnabled;
        initViews();
        bindListeners();

        initLayoutParams(16, 9);
        applyOrientation();
        registerReceivers();

        // Without floating controls, the showFloatingContainer call sets floatingLayout back to
        // visible. What stays hidden is the loading layer and the bottom bar.
        if (!isFloatingEnabled()) {
            floatingLayout.setVisibility(View.GONE);
            showFloatingContainer();
            loadingLayout.setVisibility(View.GONE);
            floatingBottomLayout.setVisibility(View.GONE);
        }

        // Writing the current volume back stores it in savedVolume and syncs the sound icon's
        // level before any toggle.
        setVolume(getVolume());
        hideFloatingView();
    }

    /**
     * The max of 100 only applies until updateSeekBars replaces it with the engine's duration on
     * the first play start.
     */
    private View createPipBottomView() {
        View bottom = View.inflate(this.context, R.layout.layout_floating_bottom_vod_pip, null);

        pipPlayButton = (ImageView) bottom.findViewById(R.id.iv_pip_play);
        pipPauseButton = (ImageView) bottom.findViewById(R.id.iv_pip_pause);
        pipFullButton = (ImageView) bottom.findViewById(R.id.iv_pip_full_seletor);
        pipSeekBar = (SeekBar) bottom.findViewById(R.id.pip_seekbar);
        pipSeekBar.setMax(100);
        return bottom;
    }

    /**
     * Looks up every landscape control. hdButton shows the current quality name, and
     * fullSoundIcon's image level tracks the volume percent.
     */
    private View createFullBottomView() {
        View bottom = View.inflate(this.context, R.layout.layout_floating_bottom_vod_full, null);

        fullPlayButton = (ImageView) bottom.findViewById(R.id.iv_full_play);
        fullPauseButton = (ImageView) bottom.findViewById(R.id.iv_full_pause);
        fullHalfSelectedButton = (ImageView) bottom.findViewById(R.id.iv_full_half_selected);
        fullSeekBar = (SeekBar) bottom.findViewById(R.id.full_play_seekbar);
        fullTimeText = (TextView) bottom.findViewById(R.id.full_play_time);
        fullAllTimeText = (TextView) bottom.findViewById(R.id.full_play_alltime);
        hdButton = (Button) bottom.findViewById(R.id.full_hd);
        fullSoundIcon = (ImageView) bottom.findViewById(R.id.full_sound_icon);
        fullSeekBar.setMax(100);
        return bottom;
    }

    private View createHalfTopView() {
        View top = View.inflate(this.context, R.layout.layout_floating_top, null);
        halfBackButton = (ImageView) top.findViewById(R.id.half_back);
        halfTitleText = (TextView) top.findViewById(R.id.half_title);
        return top;
    }

    private View createFullTopView() {
        View top = View.inflate(this.context, R.layout.layout_floating_top_full, null);
        fullBackButton = (ImageView) top.findViewById(R.id.full_back);
        fullTitleText = (TextView) top.findViewById(R.id.full_title);
        return top;
    }

    /**
     * Only the none and stop states block seeking; pause, play and the loading value 5 all allow
     * it, which also lets a seek be issued while a stream is still starting.
     */
    private boolean canSeek() {
        boolean canSeek = !(playState == videostate_none || playState == videostate_stop);

        if (!canSeek) {
            Log.i(TAG, "can not seek state = " + playState);
        }

        return canSeek;
    }

    /**
     * The logo is sized in raw pixels: 100x100 with 20px margins in portrait, and 200x200 with
     * 40px margins in landscape. Any other orientation value keeps the current params, but they
     * are still applied again.
     */
    private void updateLogoLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.logoImage.getLayoutParams();

        if (params == null) {
            return;
        }

        // Any orientation value other than 1 or 2 falls through both cases, so the params are
        // reapplied without being changed.
        switch (orientation) {
        case 1:
            params.width = 100;
            params.height = 100;
            params.setMargins(20, 20, 20, 20);
            break;

        case 2:
            params.width = 200;
            params.height = 200;
            params.setMargins(40, 40, 40, 40);
            break;
        }

        this.logoImage.setLayoutParams(params);
    }

    /**
     * The thumbnail is loaded only when the list asks for it. With auto-play on Wi-Fi, playback
     * starts at once. Off Wi-Fi, one of two wording variants appears, chosen by isOnlyWifiPlay,
     * and playback waits for a tap on the tips layer. With auto-play off, the tips layer always
     * waits for a tap.
     */
    private void showPlayTips() {
        if (playData.getVideoList().isAutoLoadThumb) {
            setThumb(this.playData.currVideo.thumbBitmap, this.playData.currVideo.thumb);
        }

        if (this.playData.getVideoList().isAutoPlay) {
            if (NetWorkUtils.isWifi(context)) {
                startPlayVideo();
            } else {
                if (this.playData.getVideoList().isOnlyWifiPlay) {
                    configTipsLayout.setVisibility(View.VISIBLE);
                    configTipsText.setText(R.string.player_tips_use_none_wifi);
                } else {
                    configTipsLayout.setVisibility(View.VISIBLE);
                    configTipsText.setText(R.string.player_tips_use_none_wifi_w);
                }
            }
            return;
        } else {
            configTipsLayout.setVisibility(View.VISIBLE);
            configTipsText.setText(R.string.player_tips_disable_auto_play);
        }
    }

    /**
     * A tap on the tips layer always hides it and starts playback, whatever the auto-play and
     * Wi-Fi flags say.
     */
    private void onConfigTipsClicked() {
        configTipsLayout.setVisibility(View.GONE);

        if (this.playData.getVideoList().isAutoPlay) {
            boolean onlyWifi = this.playData.getVideoList().isOnlyWifiPlay;
        }

        startPlayVideo();
    }

    /**
     * stopVideo sets the stop state and cancels progress refresh. The time texts and both bars
     * then go back to zero, while the total time shows the engine's duration.
     */
    private void onPlayComplete() {
        Log.i(TAG, "onPlayComplete");

        this.stopVideo();

        this.setTotalTimeText((int) this.getTotalDuration());
        this.setCurrentTimeText(0);
        this.fullSeekBar.setProgress(0);
        this.pipSeekBar.setProgress(0);
        notifyStat(10, 0);
    }

    /**
     * resumeVideo clears the pause that seekTo set when it interrupted playback. It also registers
     * receivers and schedules progress again. Clearing seeking last lets the next onPlayStart
     * resync the bars.
     */
    private void onSeekFinished() {
        Log.i(TAG, "OnSeekFinished");

        this.scheduleProgressUpdate();
        this.resumeVideo();
        seeking = false;
        notifyStat(9, 0);
    }

    /**
     * This does nothing until a playVideo overload has created playData.
     */
    final void reloadVideo() {
        if (playData == null) {
            return;
        }

        this.showFloatingContainer();
        this.startPlayback();
    }

    /**
     * This runs for events 3 and 10. It swaps the play button for pause and removes the thumbnail
     * layer. It syncs the bars to the engine unless a seek is in progress, clears the loading
     * layer and places the logo from the list's playerInfo.
     */
    private void onPlayStart() {
        Log.i(TAG, "onPlayStart");
        this.showPauseButton();

        if (this.thumbLayout != null) {
            this.thumbLayout.setVisibility(View.GONE);
        }

        if (!seeking) {
            this.updateSeekBars((int) this.mediaEngine.getPlayerDuration(), (int) this.mediaEngine.getPlayerPosition(), 0);
            this.scheduleProgressUpdate();
        }

        this.hideLoadingLayout();
        this.updateLogo(playData.getVideoList().playerInfo);
        notifyStat(5, 0);
    }

    /**
     * Negative times are ignored, so an engine that has no duration yet leaves the previous text
     * in place.
     */
    private void setTotalTimeText(int time) {
        if (time >= 0) {
            String timeText = ContentUtils.formatDurTime(time);
            this.fullAllTimeText.setText(timeText);
        }
    }

    /**
     * Works from the longer side (width) and the shorter side (height), whichever way the device
     * is held. Example: on 1080x1920, width becomes 1920 and height 1080. The portrait box is then
     * 1080 wide by 1080*9/16 = 607 high (integer division), and the landscape box fills 1920x1080.
     * Rule 13 is RelativeLayout.CENTER_IN_PARENT.
     */
    private void initLayoutParams(int w, int h) {
        readScreenSize(context);

        int width = this.screenWidth;
        int height = this.screenHeight;

        if (width < height) {
            width = this.screenHeight;
            height = this.screenWidth;
        }

        Log.d(TAG, "screen width:" + width + ",height:" + height);
        this.portraitLayoutParams = new RelativeLayout.LayoutParams(height, height * h / w);
        this.portraitLayoutParams.addRule(13);
        Log.d(TAG, "initLayout portrait width:" + this.portraitLayoutParams.width + ",height:" + this.portraitLayoutParams.height);
        this.landscapeLayoutParams = new RelativeLayout.LayoutParams(width, height);
        this.landscapeLayoutParams.addRule(13);
        Log.d(TAG, "initLayout land width:" + this.landscapeLayoutParams.width + ",height:" + this.landscapeLayoutParams.height);
    }

    /**
     * Max is set before progress, and max becomes the duration, so progress uses the engine's
     * position units. The listener is re-attached on every call.
     */
    private void updateSeekBars(int duration, int pos, int curPlayPercent) {
        if (fullSeekBar != null) {
            this.fullSeekBar.setMax(duration);
            this.fullSeekBar.setProgress(pos);
            this.fullSeekBar.setSecondaryProgress(curPlayPercent);
            fullSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        }

        if (this.pipSeekBar != null) {
            pipSeekBar.setMax(duration);
            pipSeekBar.setProgress(pos);
            pipSeekBar.setSecondaryProgress(curPlayPercent);
            pipSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        }
    }

    /**
     * params[0] must parse as an int; 0 means authorization succeeded. The -1 stat is sent only
     * on failure.
     */
    private void onAuthResult(int event, Object... params) {
        Log.i(TAG, "onAuthCompleted");

        // Throws if params is empty or params[0] is not a number; the engine must pass the code
        // first.
        int retCode = Integer.parseInt(params[0].toString());

        if (retCode == 0) {
            String msg = "鉴权成功";

            if (playData.getVideoList().isAutoPlay) {
                msg += "调用播放";
            } else {
                msg += "等待调用播放";
            }

            Log.d(TAG, msg);
            hideLoadingLayout();
            showPlayTips();
            notifyStat(2, 0);
        } else {
            Log.d(TAG, "鉴权失败了");
            notifyStat(-1, 0);
        }
    }

    /**
     * Reads the pixel size for the current orientation. initLayoutParams swaps the sides as
     * needed.
     */
    private void readScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenHeight = dm.heightPixels;
        this.screenWidth = dm.widthPixels;
    }

    /**
     * A null argument keeps the current thumbnail layout, or inflates the default one the first
     * time. Any layout passed in must contain the imgThumb, layoutConfigTips and txtVwConfigTips
     * ids, since each is dereferenced or bound here. Tip taps go to onClick, and the container
     * holds only this layout afterwards.
     */
    private void setThumbView(ViewGroup thumbLayout) {
        if (thumbLayout == null) {
            if (this.thumbLayout == null) {
                this.thumbLayout = (ViewGroup) View.inflate(this.context, R.layout.view_thumb, null);
            }
        } else {
            this.thumbLayout = thumbLayout;
        }

        this.thumbImage = (ImageView) this.thumbLayout.findViewById(R.id.imgThumb);
        this.configTipsLayout = this.thumbLayout.findViewById(R.id.layoutConfigTips);
        this.configTipsText = (TextView) this.thumbLayout.findViewById(R.id.txtVwConfigTips);
        this.configTipsLayout.setOnClickListener(this);

        floatingThumbLayout.removeAllViews();
        floatingThumbLayout.addView(this.thumbLayout);
    }

    /**
     * The hint overlay is shown lazily on the first progress change and then follows the bar's
     * progress value.
     */
    private void updateSeekHint(SeekBar seekBar) {
        if (!this.seekHintPanel.isShowing()) {
            this.seekHintPanel.show(this);
        }

        this.seekHintPanel.setProgress(seekBar.getProgress());
    }

    /**
     * A null playerInfo clears the logo. Position 0 to 3 pins it top-left, top-right, bottom-left
     * or bottom-right, using the rule ids ALIGN_PARENT_TOP 10, LEFT 9, RIGHT 11 and BOTTOM 12.
     * Other positions leave it unaligned. The image is requested 100 ms later through LogoLoader.
     * updateLogoLayout then replaces the 100x100 size to suit the orientation.
     */
    private void updateLogo(PlayerInfo playerInfo) {
        if (playerInfo == null) {
            this.logoImage.setImageDrawable(null);
            return;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);

        switch (playerInfo.position) {
        case 0:
            params.addRule(10);
            params.addRule(9);
            break;

        case 1:
            params.addRule(10);
            params.addRule(11);
            break;

        case 2:
            params.addRule(12);
            params.addRule(9);
            break;

        case 3:
            params.addRule(12);
            params.addRule(11);
            break;
        }

        this.logoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.logoImage.setLayoutParams(params);

        if (TextUtils.isEmpty(playerInfo.logo_url)) {
            this.logoImage.setImageDrawable(null);
        } else {
            this.logoImage.postDelayed(new LogoLoader(this, playerInfo), 100L);
        }

        this.updateLogoLayout();
    }

    private void setTitle(String title) {
        if (this.fullTitleText != null) {
            this.fullTitleText.setText(title);
            this.halfTitleText.setText(title);
        }
    }

    /**
     * 1024 equals WindowManager.LayoutParams.FLAG_FULLSCREEN, and that flag is also the mask, so
     * only that bit is set or cleared. A root context that is not an Activity throws
     * ClassCastException here. The exception is caught and logged, and the window is left as it
     * was.
     */
    private void setFullScreenFlag(boolean isFull) {
        try {
            Activity activity = (Activity) this.playerRootLayout.getContext();
            Window window = activity.getWindow();
            int flag = 0;

            if (isFull) {
                flag = 1024;
            }

            window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setWindownFullScreenFlag error");
        }
    }

    private void showNoticeText(boolean isError, String errMsg) {
    }

    private void onPlayError(Object[] params) {
        Log.i(TAG, "onPlayError");

        this.hideLoadingLayout();
        Toast.makeText(this.context, "播放失败...", Toast.LENGTH_SHORT).show();

        // onEvent builds this array with the event number first, so retCode here is the event code
        // (0, 1, 6 or 8). It is passed to the notice view and to the stat listener.
        int retCode = Integer.parseInt(params[0].toString());

        this.showNotice(retCode, null, true);
        notifyStat(-1, retCode);
    }

    final void setCurrentTimeText(int pos) {
        if (pos >= 0) {
            String timeText = ContentUtils.formatDurTime(pos);
            this.fullTimeText.setText(timeText);
        }
    }

    /**
     * With no listener registered, stats are silently dropped.
     */
    private void notifyStat(int statCode, int param) {
        if (statListener != null) {
            statListener.onPlayerStat(statCode, param);
        }
    }

    final void hideSeekHint() {
        this.seekHintPanel.hide();
    }

    /**
     * The engine is created first because createSurfaceView hands it the surface. Both top bars
     * and both bottom bars are added up front, and applyOrientation or showTopView/showBottomView
     * choose which one is visible. In addView, -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The
     * transport buttons start disabled, and hideLoadingLayout enables them.
     */
    private void initViews() {
        mediaEngine = new PlayController(this.context);
        mediaEngine.setEventListener(this);
        mediaEngine.onResume();

        this.createSurfaceView();

        this.playerRootLayout = (RelativeLayout) View.inflate(this.context, R.layout.layout_player_view, null);
        this.playerViewLayout = (RelativeLayout) this.playerRootLayout.findViewById(R.id.layout_player_view);
        this.floatingLayout = (RelativeLayout) this.playerRootLayout.findViewById(R.id.layout_floating);
        this.noticeView = (NoticeView) this.playerRootLayout.findViewById(R.id.layout_notice);
        this.loadingLayout = ((LinearLayout) this.playerRootLayout.findViewById(R.id.loadingLayout));
        this.floatingTopLayout = ((RelativeLayout) this.playerRootLayout.findViewById(R.id.floating_top));

        this.fullTopView = this.createFullTopView();
        this.halfTopView = this.createHalfTopView();

        if (this.fullTopView != null) {
            this.floatingTopLayout.addView(this.fullTopView, -1, -2);
        }

        if (this.halfTopView != null) {
            this.floatingTopLayout.addView(this.halfTopView, -1, -2);
        }

        this.floatingBottomLayout = ((RelativeLayout) this.playerRootLayout.findViewById(R.id.floating_bottom));
        this.floatingThumbLayout = (RelativeLayout) this.playerRootLayout.findViewById(R.id.floating_thumb);

        this.fullBottomView = this.createFullBottomView();
        this.pipBottomView = this.createPipBottomView();

        if (this.fullBottomView != null) {
            this.floatingBottomLayout.addView(this.fullBottomView);
        }

        if (this.pipBottomView != null) {
            this.floatingBottomLayout.addView(this.pipBottomView);
        }

        qualityPanel = StreamSelectorWidget.getInstance(this.context);
        gestureHintPanel = VolumeOverlay.getInstance(this.context);
        volumePanel = BrightnessOverlay.getInstance(this.context);
        seekHintPanel = SeekOverlay.getInstance(this.context);

        // Thumbnail URLs set through setThumb are fetched with this loader and its BitmapCache.
        imageLoader = new ImageLoader(Volley.newRequestQueue(this.context), new BitmapCache(this));

        // The logo is only added to the view tree by playVideo(VideoLists); the cid/vid overload
        // plays without it.
        this.logoImage = new NetworkImageView(this.context);
        this.logoImage.setClickable(false);

        this.setThumbView(null);

        this.pipPauseButton.setEnabled(false);
        this.fullPauseButton.setEnabled(false);
        this.pipPlayButton.setEnabled(false);
        this.fullPlayButton.setEnabled(false);
    }

    /**
     * Every button routes to onClick, which dispatches on view identity. Touches on floatingLayout
     * go to onTouch, which feeds the GestureDetector created here. That detector must exist before
     * the first touch.
     */
    private void bindListeners() {
        pipFullButton.setOnClickListener(this);

        fullHalfSelectedButton.setOnClickListener(this);

        hdButton.setOnClickListener(this);

        if (fullSoundIcon != null) {
            fullSoundIcon.setOnClickListener(this);
        }

        // [control]
        pipPlayButton.setOnClickListener(this);
        pipPauseButton.setOnClickListener(this);
        fullPlayButton.setOnClickListener(this);
        fullPauseButton.setOnClickListener(this);

        fullBackButton.setOnClickListener(this);

        // container

        this.floatingLayout.setOnTouchListener(this);
        this.noticeView.setNoticeOnClickListener(this.noticeClickHandler);

        // gestures
        this.gestureDetector = new GestureDetector(this.context, this.gestureListener);

        qualityPanel.setItemClickListener(this.qualityItemListener);
    }

    /**
     * Portrait hides all four bars. Landscape shows the full bars only when floating controls are
     * enabled and hides the pip and half bars. Either way, the matching layout params and window
     * fullscreen flag are applied.
     */
    private void applyOrientation() {
        orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Orientation_portrait) {
            this.halfTopView.setVisibility(View.GONE);
            this.fullTopView.setVisibility(View.GONE);
            this.fullBottomView.setVisibility(View.GONE);
            this.pipBottomView.setVisibility(View.GONE);
            this.playerViewLayout.setLayoutParams(portraitLayoutParams);
            setFullScreenFlag(false);
        } else {
            if (isFloatingEnabled()) {
                this.fullTopView.setVisibility(View.VISIBLE);
                this.fullBottomView.setVisibility(View.VISIBLE);
            }

            this.pipBottomView.setVisibility(View.GONE);
            this.halfTopView.setVisibility(View.GONE);
            this.playerViewLayout.setLayoutParams(landscapeLayoutParams);
            setFullScreenFlag(true);
        }
    }

    /**
     * Both fields are nulled after unregistering, so a second call is a no-op. If unregistering
     * throws, the fields keep their values and the exception is only printed.
     */
    private void unregisterReceivers() {
        if (this.connectivityReceiver != null) {
            try {
                this.context.unregisterReceiver(this.connectivityReceiver);
                this.context.unregisterReceiver(this.userPresentReceiver);
                this.connectivityReceiver = null;
                this.userPresentReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Missing receivers are recreated first, because unregisterReceivers nulls them. The
     * connectivity receiver listens for the CONNECTIVITY_CHANGE broadcast, and the other one for
     * ACTION_USER_PRESENT.
     */
    private void registerReceivers() {
        if (this.connectivityReceiver == null) {
            this.connectivityReceiver = new ConnectivityReceiver(this);
        }

        if (this.userPresentReceiver == null) {
            this.userPresentReceiver = new NetworkReceiver(this);
        }

        IntentFilter inf = new IntentFilter();
        inf.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(this.connectivityReceiver, inf);
        this.context.registerReceiver(this.userPresentReceiver, this.userPresentFilter);
    }

    /**
     * This is paired with showLoadingLayout. The four transport buttons stay disabled exactly
     * while the loading layer is meant to be up.
     */
    private void hideLoadingLayout() {
        Log.d(TAG, "hideLoadingLayout");
        this.loadingLayout.setVisibility(View.GONE);
        this.pipPauseButton.setEnabled(true);
        this.fullPauseButton.setEnabled(true);
        this.pipPlayButton.setEnabled(true);
        this.fullPlayButton.setEnabled(true);
    }

    /**
     * The play buttons are always hidden. The pause buttons only appear when floating controls are
     * enabled, so with them disabled neither is visible.
     */
    private void showPauseButton() {
        Log.d(TAG, "showPauseButton");

        this.fullPlayButton.setVisibility(View.GONE);
        this.pipPlayButton.setVisibility(View.GONE);

        if (isFloatingEnabled()) {
            this.fullPauseButton.setVisibility(View.VISIBLE);
            this.pipPauseButton.setVisibility(View.VISIBLE);
        }
    }

    private void showPlayButton() {
        Log.d(TAG, "showPlayButton");

        this.pipPauseButton.setVisibility(View.GONE);
        this.fullPauseButton.setVisibility(View.GONE);

        if (isFloatingEnabled()) {
            this.pipPlayButton.setVisibility(View.VISIBLE);
            this.fullPlayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the engine's default stream by passing a null quality, then shows loading and
     * stores state 5. That state lets the play button fall through to startPlayVideo and allows
     * seeking. It also starts progress refresh.
     */
    private void startPlayback() {
        Log.i(TAG, "playVideo");

        if (mediaEngine != null) {
            mediaEngine.changeQuality((String) null);
        }

        this.showLoadingLayout();
        hdButton.setText(this.playData.currQuailty);
        playState = 5;
        this.scheduleProgressUpdate();
    }

    /**
     * Removing the pending hide message before posting a new one makes each call restart the
     * auto-hide timeout. The delay comes from an integer resource.
     */
    final void showFloatingView() {
        Log.i(TAG, "showFloatingView");

        this.uiHandler.removeMessages(ACTION_HIDE_FLOATING_VIEW);
        this.uiHandler.sendEmptyMessageDelayed(ACTION_HIDE_FLOATING_VIEW,
                context.getResources().getInteger(R.integer.vodplayer_floating_hide));
        refreshInfo();
        showBottomView();
        showTopView();
    }

    /**
     * Landscape uses the full top bar and portrait uses the half one. The matching bar becomes
     * visible only when floating controls are enabled, while the other one is always hidden.
     */
    private void showTopView() {
        floatingTopLayout.setVisibility(View.VISIBLE);

        if (orientation == Orientation_land) {
            if (isFloatingEnabled()) {
                this.fullTopView.setVisibility(View.VISIBLE);
            }

            this.halfTopView.setVisibility(View.GONE);
        } else {
            this.fullTopView.setVisibility(View.GONE);

            if (isFloatingEnabled()) {
                this.halfTopView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showBottomView() {
        floatingBottomLayout.setVisibility(View.VISIBLE);

        if (orientation == Orientation_land) {
            if (isFloatingEnabled()) {
                this.fullBottomView.setVisibility(View.VISIBLE);
            }

            this.pipBottomView.setVisibility(View.GONE);
        } else {
            this.fullBottomView.setVisibility(View.GONE);

            if (isFloatingEnabled()) {
                this.pipBottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows an empty title before any playVideo call, and sets the sound icon level to the
     * engine's current volume percent.
     */
    private void refreshInfo() {
        setTitle(playData == null ? "" : this.playData.mVideoName);
        fullSoundIcon.setImageLevel(mediaEngine.getVolumePercent());
    }

    /**
     * Hiding the bottom bar also dismisses the quality panel, because that panel opens from
     * hdButton in this bar.
     */
    private void hideBottomView() {
        floatingBottomLayout.setVisibility(View.GONE);

        if (qualityPanel != null) {
            qualityPanel.dismiss();
        }
    }

    private void hideTopView() {
        floatingTopLayout.setVisibility(View.GONE);
    }

    final boolean isFloatingEnabled() {
        return this.floatingEnabled;
    }

    /**
     * Makes the control layer visible and, when floating controls are enabled, clears any error
     * notice that showNotice put up.
     */
    private void showFloatingContainer() {
        this.floatingLayout.setVisibility(View.VISIBLE);

        if (isFloatingEnabled()) {
            this.noticeView.hide();
        }
    }

    final boolean isBottomVisible() {
        return this.floatingBottomLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The panel opens only when a quality set, a current quality and an engine are all present;
     * otherwise a tap on hdButton does nothing.
     */
    private void toggleQualityPanel() {
        if (qualityPanel.isShowing()) {
            qualityPanel.dismiss();
        } else if (playData.qualitySet != null && playData.currQuailty != null && mediaEngine != null) {
            qualityPanel.show(hdButton, playData.currQuailty, playData.qualitySet, true);
        }
    }

    /**
     * Volumes of 5 or less count as muted. Example: at 30, setVolume(0) mutes and records 30 in
     * savedVolume, so the next tap restores 30. If the recorded value is 5 or less, the tap
     * restores 20 instead.
     */
    private void toggleSound() {
        int volume = this.getVolume();
        Log.i(TAG, "switchSound " + volume);

        if (volume > 5) {
            volume = 0;
        } else {
            if (savedVolume <= 5) {
                this.savedVolume = 20;
            }

            volume = this.savedVolume;
        }

        this.setVolume(volume);
    }

    /**
     * Removing before sending keeps at most one progress message queued, however often this is
     * called.
     */
    private void scheduleProgressUpdate() {
        this.uiHandler.removeMessages(ACTION_UPDATE_PROGRESS);
        this.uiHandler.sendEmptyMessage(ACTION_UPDATE_PROGRESS);
    }

    private void cancelProgressUpdate() {
        this.uiHandler.removeMessages(ACTION_UPDATE_PROGRESS);
    }

    private void createSurfaceView() {
        surfaceView = new SurfaceView(context, (AttributeSet) null);
        mediaEngine.setSurfaceView(surfaceView);
    }

    /**
     * Disables the transport buttons while loading so taps cannot race the pending engine
     * operation.
     */
    protected void showLoadingLayout() {
        Log.d(TAG, "showLoadingLayout");
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.pipPauseButton.setEnabled(false);
        this.fullPauseButton.setEnabled(false);
        this.pipPlayButton.setEnabled(false);
        this.fullPlayButton.setEnabled(false);
    }

    /**
     * Cancels the pending auto-hide, since the bars are being hidden now.
     */
    protected void hideFloatingView() {
        Log.i(TAG, "hideFloatingView");

       this.uiHandler.removeMessages(ACTION_HIDE_FLOATING_VIEW);
       this.hideBottomView();
       this.hideTopView();
    }

    // public interface


    public void changeOrientation(int orientation) {
        this.pipBottomView.setVisibility(View.GONE);
        this.halfTopView.setVisibility(View.GONE);
        this.fullTopView.setVisibility(View.GONE);
        this.fullBottomView.setVisibility(View.GONE);

        switch (orientation) {
        case Orientation_portrait:
            Log.d(TAG, "changeOrientation portrait width:" + this.portraitLayoutParams.width + ",height:"
                    + this.landscapeLayoutParams.height);
            this.playerViewLayout.setLayoutParams(portraitLayoutParams);
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setFullScreenFlag(false);
            break;

        case Orientation_land:
            Log.d(TAG, "changeOrientation land width:" + this.landscapeLayoutParams.width + ",height:"
                    + this.landscapeLayoutParams.height);
            this.playerViewLayout.setLayoutParams(landscapeLayoutParams);
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullScreenFlag(true);
            break;
        }

        this.orientation = orientation;
        floatingBottomLayout.postDelayed(new DelayedPlayerTask(this), 400L);
        this.updateLogoLayout();
    }

    /**
     * Only swaps the layout params; it leaves the bars, the requested orientation, the window
     * flags and the stored orientation unchanged.
     */
    public void changeOrientationOnFull(int orientation) {
        switch (orientation) {
        case Orientation_portrait:
            playerViewLayout.setLayoutParams(this.portraitLayoutParams);
            break;

        case Orientation_land:
            playerViewLayout.setLayoutParams(this.landscapeLayoutParams);
            break;
        }
    }

    /**
     * Asking for the quality already playing does nothing. When no current quality is known, every
     * request goes through. playState becomes videostate_play at once, before the engine reports
     * the switch.
     */
    public void changeQuality(String quality) {
        if ((this.playData.currQuailty != null) && (this.playData.currQuailty.equals(quality))) {
            return;
        }

        Log.i(TAG, "playVideo quality " + quality);

        if (mediaEngine != null) {
            mediaEngine.scheduleQualityChange(quality);
        }

        this.showLoadingLayout();

        hdButton.setText(quality);
        playState = videostate_play;
    }

    /**
     * Receivers are unregistered and the state reset only when an engine exists. The quality panel
     * is closed and the control layer made visible either way.
     */
    public void destroyVideo() {
        if (mediaEngine != null) {
            mediaEngine.destroyVideo();
            unregisterReceivers();
            playState = videostate_none;
        }

        if (this.qualityPanel.isShowing()) {
            this.qualityPanel.dismiss();
        }

        this.showFloatingContainer();
    }

    /**
     * Adds delta to the current engine position; seekTo checks canSeek again and applies the
     * result.
     */
    public void forward(int delta) {
        if (!this.canSeek()) {
            return;
        }

        int pos = this.getCurrentPosition() + delta;

        this.seekTo(pos);
    }

    public int getBufferPercentage() {
        return mediaEngine.getBufferPercent();
    }

    public int getCurrentPosition() {
        return (int) mediaEngine.getPlayerPosition();
    }

    public PlayData getPlayData() {
        return playData;
    }

    public ViewGroup getPlayRootLayout() {
        return playerRootLayout;
    }

    /**
     * Throws if initViews did not build the root layout. The constructor always calls initViews
     * first.
     */
    public View getPlayerView() {
        if (this.playerRootLayout == null) {
            throw new RuntimeException("playerview is not init");
        }

        return this.playerRootLayout;
    }

    public long getTotalDuration() {
        return mediaEngine.getPlayerDuration();
    }

    public int getVolume() {
        return this.mediaEngine.getVolumePercent();
    }

    /**
     * The play buttons branch on state: none or stop starts a fresh stream, pause resumes, and
     * play or loading (5) run startPlayVideo, which restarts the stream and resets the progress
     * UI.
     */
    @Override
    public void onClick(View v) {
        Log.i(TAG, "onClickview " + v);

        if (v == configTipsLayout) {
            this.onConfigTipsClicked();
        } else if (v == hdButton) {
            this.toggleQualityPanel();
        } else if (v == fullSoundIcon) {
            this.toggleSound();
        } else if (v == fullHalfSelectedButton || v == fullBackButton) {
            this.changeOrientation(Orientation_portrait);
        } else if (v == pipFullButton) {
            this.changeOrientation(Orientation_land);
        } else if (v == fullPauseButton || v == pipPauseButton) {
            this.pauseVideo();
        } else if (v == fullPlayButton || v == pipPlayButton) {
            if ((this.playState == videostate_none) || (this.playState == videostate_stop)) {
                this.startPlayback();
            } else if (this.playState == videostate_pause) {
                this.resumeVideo();
            } else {
                this.startPlayVideo();
            }
        } else if (v == floatingLayout) {
            if (this.isBottomVisible()) {
                this.hideFloatingView();
            } else {
                this.showFloatingView();
            }
        } else {
            Log.e(TAG, "nothing todo");
        }
    }

    /**
     * Events 0, 1, 6 and 8 are treated as errors. 2 shows loading, 3 and 10 both lead to
     * onPlayStart, 4 carries the authorization result, 5 ends a seek and 7 ends playback. Because
     * a Java switch matches by value, the default label placed before case 10 does not stop 10
     * from being handled.
     */
    @Override
    public void onEvent(int event, Object... params) {
        Log.i(TAG, "onEvent " + event);

        switch (event) {
        case 0:
        case 1:
        case 6:
        case 8:
            this.onPlayError(new Object[] { event, params });
            break;

        case 2:
            notifyStat(3, 0);
            showLoadingLayout();
            break;

        case 3:
            hideLoadingLayout();
            notifyStat(4, 0);
            this.onPlayStart();
            break;

        case 4:
            this.onAuthResult(event, params);
            break;

        case 5:
            this.onSeekFinished();
            break;

        case 7:
            this.onPlayComplete();
            break;

        default:
            break;

        case 10:
            this.onPlayStart();
            break;
        }
    }

    /**
     * On finger-up every gesture overlay is hidden, and a pending drag seek is applied. The event
     * always goes to the gesture detector as well, and its result decides whether the touch is
     * consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i(TAG, "onTouch " + v);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.volumePanel.hide();
            this.gestureHintPanel.hide();
            this.seekHintPanel.hide();

            if (this.seekDragState == 1) {
                if (pendingSeek >= 0) {
                    this.seekTo(pendingSeek);
                }

                this.pendingSeek = -1;
            }

            this.seekDragState = 0;
        }

        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * After a pause, canSeek still allows seeks. Receivers are unregistered and progress refresh
     * stops even when no engine exists.
     */
    public void pauseVideo() {
        if (mediaEngine != null) {
            mediaEngine.stopPlayer();
            showPlayButton();
            this.playState = videostate_pause;
            showPlayButton();
        }

        this.unregisterReceivers();
        this.cancelProgressUpdate();
        this.notifyStat(8, 0);
    }

    /**
     * Plays by content and video ids with only the surface in the player area; no logo is added
     * and no SDK authorization check runs. The data must be set on the engine before prepare.
     */
    public void playVideo(String cid, String vid, String videoName) {
        this.showFloatingContainer();
        playerViewLayout.removeAllViews();
        playerViewLayout.addView(surfaceView);
        playData = new PlayData();
        playData.cid = cid;
        playData.vid = vid;
        playData.mVideoName = videoName;
        mediaEngine.setPlayData(playData);
        this.notifyStat(1, 0);
        mediaEngine.prepare();
        hdButton.setText(this.playData.currQuailty);
    }

    /**
     * Refuses to play, and shows a notice, when the SDK lacks VOD authorization. The logo is added
     * after the surface so it draws on top of the video.
     */
    public boolean playVideo(VideoLists videoLists) {
        if (!AppAuthorize.isSDKAuth(ESDKAbility.ABILITY_VOD)) {
            this.showNotice(0, "播放器SDK未获得使用授权", true);
            return false;
        }

        this.showFloatingContainer();
        playerViewLayout.removeAllViews();
        playerViewLayout.addView(this.surfaceView);
        playerViewLayout.addView(this.logoImage);
        playData = new PlayData();
        playData.setVideoLists(videoLists);
        playData.mVideoName = videoLists.VideoName;
        mediaEngine.setPlayData(playData);
        this.notifyStat(1, 0);
        mediaEngine.prepare();
        hdButton.setText(playData.currQuailty);

        return true;
    }

    /**
     * Registers the receivers again because pauseVideo removed them. It also restarts progress
     * refresh.
     */
    public void resumeVideo() {
        if (mediaEngine != null) {
            mediaEngine.resumeVideo();
            this.showPauseButton();
            this.playState = videostate_play;
            this.showPauseButton();
        }

        this.registerReceivers();
        this.scheduleProgressUpdate();
        this.notifyStat(6, 0);
    }

    /**
     * Subtracts delta from the current position. A delta larger than the position gives a negative
     * target, which goes to seekTo unchanged.
     */
    public void rewind(int delta) {
        if (!this.canSeek()) {
            return;
        }

        int pos = this.getCurrentPosition() - delta;

        this.seekTo(pos);
    }

    /**
     * The full bar and time text move to the target at once. Playback is paused first when it is
     * playing, so that onSeekFinished can resume it. seeking stays true and loading stays up until
     * the engine reports the seek done. Only the full bar is updated here; the pip bar catches up
     * on the next progress refresh.
     */
    public void seekTo(int pos) {
        if (!this.canSeek()) {
            return;
        }

        if (mediaEngine != null) {
            Log.i(TAG, "seekto " + ContentUtils.formatDurTime(pos));

            if (pos >= 0) {
                long duration = this.mediaEngine.getPlayerDuration();
            }

            if (this.fullSeekBar != null) {
                this.fullSeekBar.setProgress(pos);
                this.setCurrentTimeText(pos);
            }

            if (this.playState == videostate_play) {
                this.pauseVideo();
            }

            this.mediaEngine.seekTo((float) pos);
            this.seeking = true;
            this.refreshInfo();
            this.showLoadingLayout();
        }
    }

    public void setNoticeClickListener(NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    /**
     * A bitmap takes priority. A URL is used only when the thumbnail view is a NetworkImageView;
     * otherwise nothing changes.
     */
    public void setThumb(Bitmap bmp, String thumbPath) {
        if (bmp != null) {
            this.thumbImage.setImageBitmap(bmp);
        } else if (!TextUtils.isEmpty(thumbPath) && this.thumbImage instanceof NetworkImageView) {
            ((NetworkImageView) this.thumbImage).setImageUrl(thumbPath, this.imageLoader);
        }
    }

    /**
     * Unlike setThumbView, a null layout is ignored here rather than falling back to the default.
     */
    public void setThumbLayout(ViewGroup thumbLayout) {
        if (thumbLayout == null) {
            return;
        }

        setThumbView(thumbLayout);
    }

    /**
     * The volume is a percent, and it is also the sound icon's image level. The previous volume is
     * saved before the engine changes, so toggleSound can restore it.
     */
    public void setVolume(int volume) {
        this.savedVolume = getVolume();
        mediaEngine.setVolume(volume);

        if (this.fullSoundIcon != null) {
            this.fullSoundIcon.setImageLevel(volume);
        }
    }

    public void setmStatListener(VODPlayerStatListener statListener) {
        this.statListener = statListener;
    }

    /**
     * Hides the control and loading layers. The notice itself is shown only when floating controls
     * are enabled, so with them disabled the error leaves nothing visible.
     */
    public void showNotice(int errCode, String errMsg, boolean st) {
        this.floatingLayout.setVisibility(View.GONE);
        this.hideLoadingLayout();

        if (isFloatingEnabled()) {
            this.noticeView.showError(errCode, errMsg, st);
        }
    }

    /**
     * Restarts the stream through startPlayback, then resets the time texts and both bars to zero.
     * The total time is taken from the engine right away and is ignored by setTotalTimeText if it
     * is negative.
     */
    public void startPlayVideo() {
        this.startPlayback();
        this.showPauseButton();
        this.setTotalTimeText((int) this.getTotalDuration());
        this.setCurrentTimeText(0);
        this.fullSeekBar.setProgress(0);
        this.pipSeekBar.setProgress(0);
        hdButton.setText(playData.currQuailty);
    }

    /**
     * Moves to the stop state, which blocks seeking and makes the next play tap start a fresh
     * stream. Unlike pauseVideo, it leaves the receivers registered.
     */
    public void stopVideo() {
        Log.i(TAG, "stopVideo");

        if (mediaEngine != null) {
            mediaEngine.pausePlayer();
            this.showPlayButton();
            this.playState = videostate_stop;
        }

        this.cancelProgressUpdate();
        notifyStat(7, 0);
    }
}
