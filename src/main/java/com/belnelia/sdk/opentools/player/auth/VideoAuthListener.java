/*
 * Turns the HTTP reply of a stream lookup into a call on VideoAuthCallback: onError for a network
 * failure, a no-data reply, a non-success code, missing data or an empty "ts" array, and
 * onAuthComplete otherwise, with a VideoLists parsed from "ts" that carries the PlayerInfo parsed
 * from "player_info". Every callback call is skipped when the callback is null, so a null callback
 * only gets the reply logged.
 */
package com.belnelia.sdk.opentools.player.auth;

import com.belnelia.sdk.net.JsonResponse;
import com.belnelia.sdk.openapi.BaseHttpListener;
import com.belnelia.sdk.opentools.player.entity.PlayerInfo;
import com.belnelia.sdk.opentools.player.entity.VideoLists;
import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.JSONUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class VideoAuthListener extends BaseHttpListener {
    final VideoAuthCallback callback;

    VideoAuthListener(VideoAuthCallback cb) {
        callback = cb;
    }

    @Override
    public void onFailure(int statusCode, Map headers, String response, Throwable e) {
        Log.i(VideoAuth.TAG, "onErrorResponse" + response);

        if (callback!= null) {
            callback.onError("network error " + response);
        }
    }

    @Override
    public void onSuccess(int statusCode, Map headers, JSONObject response) {
        Log.i(VideoAuth.TAG, "onResponse" + response.toString());

        JsonResponse jsonResponse = new JsonResponse(response);
        // The checks run in a fixed order (no data, success code, data present, non-empty ts), and
        // the first one that fails picks the error text, so a no-data reply is reported as a
        // missing video even when its code is also a failure.
        if (jsonResponse.isNoData()) {
            if (callback != null) {
                callback.onError("视频不存在");
            }
        } else {
            if (!jsonResponse.isSuccess()) {
                if (callback != null) {
                    callback.onError("查询失败 " + jsonResponse.code + " " + jsonResponse.desc);
                }
            } else {
                if (jsonResponse.data == null) {
                    if (callback != null) {
                        callback.onError("json response data is null");
                    }
                } else {
                    JSONArray ts = JSONUtils.getJSONArray(jsonResponse.data, "ts", null);
                    // A missing "ts" key gives the null default, so a missing array and an empty
                    // array both end here.
                    if (ts == null || ts.length() == 0) {
                        if (callback != null) {
                            callback.onError("json response ts is null");
                        }
                    } else {
                        VideoLists videoInfos = new VideoLists().parseJSON(ts);
                        // When "player_info" is absent, the lookup returns its null default and
                        // null goes to PlayerInfo.parseJSON.
                        JSONObject playerObject = JSONUtils.getJSONObject(jsonResponse.data, "player_info", null);
                        videoInfos.setPlayerInfo(new PlayerInfo().parseJSON(playerObject));
                        if (callback != null) {
                            callback.onAuthComplete(videoInfos);
                        }
                    }
                }
            }
        }
    }
}
