/*
 * Requests stream data for a video id by building a VideoStreamRequest and sending it through the
 * API object from YKAPIFactory, with a VideoAuthListener passing the reply to the caller's
 * callback. The static request queue is built from the context on the first call and then kept.
 */
package com.belnelia.sdk.opentools.player.auth;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belnelia.sdk.openapi.YKAPIFactory;
import com.belnelia.sdk.youku.VideoStreamRequest;

public class VideoAuth {
    static RequestQueue requestQueue;
    static String TAG = "VideoAuth";

    public static void requestM3u8(String vid, Context context, VideoAuthCallback callback) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        VideoStreamRequest request = new VideoStreamRequest();
        request.videoId = vid;
        YKAPIFactory.createYkAPI().sendHttpReq(request, new VideoAuthListener(callback));
    }

}
