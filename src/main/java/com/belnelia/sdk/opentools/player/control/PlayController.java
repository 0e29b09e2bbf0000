/*
 * Drives one playback session. prepare resolves the playable videos from PlayData, either directly
 * or through VideoAuth with an AuthCallback, and reports the outcome to the EventListener as a
 * numbered event. A YKMediaPlayer engine is built only by changeQuality; it is attached to
 * surfaceView and reports back through onPlayerEvent, which turns engine codes into controller
 * events. setPlayData and setEventListener must come before prepare, because prepare returns early
 * without data and events are dropped without a listener.
 */
package com.belnelia.sdk.opentools.player.control;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.belnelia.sdk.opentools.player.auth.VideoAuth;
import com.belnelia.sdk.opentools.player.entity.PlayData;
import com.belnelia.sdk.opentools.player.entity.Settings;
import com.belnelia.sdk.opentools.player.entity.Video;
import com.belnelia.sdk.opentools.player.playback.PlayerControl;
import com.belnelia.sdk.opentools.player.playback.PlayerListener;
import com.belnelia.sdk.opentools.player.playback.YKMediaPlayer;
import com.belnelia.sdk.platformtools.Log;

/**
 * Controller that manages the playback progress and backend service status.
 * 
 * <ul>
 * <li>Requesting the playable video list from the auth service
 * <li>Passing video data to the underlying player engine kernel for playing
 * <li>Changing playing status: stop playing, resume playing.
 * </ul>
 * 
 */
public class PlayController implements PlayerListener {
    /**
     * Engine for the current video; it stays null until changeQuality first builds one, and the
     * pass-through methods return early or return 0 while it is null.
     */
    private PlayerControl player;
    String tag = "PlayerController";
    SurfaceView surfaceView;
    PlayData playData;
    Context context;

    /**
     * Position to restore after a quality switch; QualityChangeTask sets it and seekToLastTime
     * uses it once.
     */
    float seekPosition;
	
    EventListener listener;
    /**
     * Cached brightness in 0..255; -1 means it has not yet been read.
     */
    int brightness = -1;
    AudioManager audioManager;
    
    public PlayController(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
    
    public void prepare() {
        if (playData == null) {
            Log.e(tag, "config is not null");
            return;
        }
        // An existing list skips auth and sends the same event 4 with 0 that a successful
        // AuthCallback sends.
        if (playData.videos != null && playData.videos.size() > 0) {
            dispatchEvent(4, 0);
            return;
        }
		
        // With no list and no vid there is nothing to authenticate, so event 1 is sent with no
        // arguments.
        if (TextUtils.isEmpty(playData.vid)) {
        	dispatchEvent(1);
            return;
        }
		
        VideoAuth.requestM3u8(playData.vid, context, new AuthCallback(this));
    }

    public void onResume() {
    }

    private void createPlayer(Video video) {
        Settings settings = new Settings(this.context);
        // A local video plays from its segment paths and durations; any other video plays from its
        // url.
        if (video.isLocalVideo()) {
            player = new YKMediaPlayer(video.paths,video.durs,settings);
        } else {
            player = new YKMediaPlayer(video.url,settings);
        }
        
        player.attachSurfaceView(surfaceView);
        player.setListener(this);
        player.play();
    }

    public void pausePlayer() {
        Log.d("PlayController", "pause");
        if (player == null) {
            return;
        }
        player.stop();
    }

    public void destroyVideo() {
        Log.d("PlayController", "destoryVideo");
        if (player == null) {
            return;
        }
        // The field keeps the force-stopped engine until changeQuality replaces it.
        player.forceStop();
    }

	public void stopPlayer() {
		Log.d("PlayController", "pause");
		if (player == null) {
			return;
		}
		player.pause();
	}

    public void resumeVideo() {
        Log.d("PlayController", "resumeVideo");
        if (player == null) {
            Log.e("PlayController", "resumeVideo : player is null");
            return;
        }
        player.resume();
    }

	public void changeQuality(String quality) {
        if (playData == null) {
            return;
        }

        //if current quality is the same without resume, skip
        if (!TextUtils.isEmpty(quality)) {
            // Picking the current quality again rebuilds only when an engine exists and is not
            // playing, for example after a pause.
            if (quality.equals(playData.currQuailty)) {
                if (player == null || player.isPlaying()) {
                    return;
                }
            }
        }

        // An empty quality skips the check above; a rebuild happens only if PlayData accepts the
        // change, and the old engine is force-stopped before the new one is attached to the same
        // surfaceView.
        if (playData.changeQuality(quality)) {
            this.destroyVideo();
            createPlayer(playData.currVideo);
        }
	}
	
    private void seekToLastTime() {
        Log.i(tag, "seekToLastTime " + seekPosition);

        // A position at or below 0.1 counts as none, and the reset makes the restore happen once
        // per switch.
        if (seekPosition > 0.1) {
            seekTo(seekPosition);
        }
        seekPosition = 0;
    }

    @Override
    public void onPlayerEvent(int event,int pos, int total) {                
        Log.i(tag, "onStatus " + event);

        // Map player engine statuses to controller events
        switch (event) {
	        // Codes 3 and 8 first restore any position saved by a quality switch; pos and total
	        // are not forwarded.
	        case -3:
	        	dispatchEvent(8);
	            break;
	        case -2:
	        	dispatchEvent(6);
	            break;
	        case -1:
	        	dispatchEvent(0);
	            break;
	        case 2:
	        	dispatchEvent(2);
	            break;
	        case 3:
	            seekToLastTime();
	            dispatchEvent(3);
	            break;
	        case 8:
	            seekToLastTime();
	            dispatchEvent(10);
	            break;
	        case 17:
	        	dispatchEvent(5);
	        	break;
	        case 18:
	        	dispatchEvent(7);
				break;
	        default:
	            Log.i(tag, "onStatus not notify" + event);
	            break;
        }
    }
    
    void dispatchEvent(int event, Object... args) {
        // Without a listener the event is dropped; args is an empty array when none are given.
        if (listener != null) {
            listener.onEvent(event,args);
        }
    }


	public long getPlayerDuration() {
		if (player == null) {
			return 0;
		}

		return player.getDuration();
	}
	
	public float getPlayerPosition() {
		if (player == null) {
			return 0;
		}
		
		return player.getCurrentTime();
	}
	
	public int getBufferPercent() {
		if (player == null) {
			return 0;
		}
		
		return player.getBufferPercent();
	}
	public void seekTo(float position){
		if (player != null) {
			player.seekTo(position);
		}
	}
	
	public void setEventListener(EventListener listener) {
		this.listener = listener;
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}
	
	public void setPlayData(PlayData data) {
        this.playData = data;
	}

	public int getScreenBrightness(Activity activity) {
        // The value is read once from system settings, with 255 as the fallback if the read
        // throws; after that the cached value is returned.
        if(brightness == -1) {
            try {
				brightness = android.provider.Settings.System.getInt(activity.getContentResolver(),
						android.provider.Settings.System.SCREEN_BRIGHTNESS);
			} catch (Exception e) {
				e.printStackTrace();
				brightness = 255;
			}
        }		

        return brightness;
	}
	
	public void setScreenBrightness(Activity activity,int brightness){
        // The value is cached before validation, so a rejected value still becomes what
        // getScreenBrightness returns.
        this.brightness = brightness;
		if (activity == null || brightness < 0 || brightness > 255) {
			return;
		}
		
		Window window = activity.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Window brightness is a 0..1 fraction: 191 becomes 191/255, about 0.75.
		params.screenBrightness = brightness / 255.0f;
		window.setAttributes(params);
	}

	public int getVolumePercent() {
		if (audioManager == null) {
			return 0;
		}

		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Truncated integer percent of the music stream's maximum: 7 of 15 gives 700/15 = 46.
		volume = volume * 100 / maxVolume;

		return volume; 
	}
	
	public void setVolume(int percent) {
		if(audioManager == null || percent < 0 || percent > 100) {
			return;
		}
		
        int volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The percent is scaled to a stream index and truncated, so 50 percent of a maximum of 15
        // gives 7; flags 0 shows no volume UI.
        volume = percent * volume / 100;

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume, 0);
	}
	
	public void scheduleQualityChange(String quality) {
		 // The new Handler binds to the calling thread's Looper, so the task runs on that thread
		 // about 800 ms later.
		 Handler handler = new Handler(); 
		 handler.postDelayed(new QualityChangeTask(this,quality), 800);  
	}
	
}
