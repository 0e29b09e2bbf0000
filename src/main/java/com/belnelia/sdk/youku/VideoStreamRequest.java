/*
 * Describes a GET call for a video's stream info: toMap sends videoId under "_id", and calls are
 * signed and answered on the UI thread. Because isSign returns true, getUrl always returns the
 * HTTPS endpoint, and checkArgs accepts even a null videoId.
 */
package com.belnelia.sdk.youku;

import com.belnelia.sdk.openapi.BaseHttpReq;

import java.util.HashMap;
import java.util.Map;

public class VideoStreamRequest extends BaseHttpReq{

	public String videoId;
	public VideoStreamRequest(){
		action = "youku.api.vod.get.videostream";
	}

	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public Map toMap() {
		Map map = new HashMap();
		map.put("_id", videoId);
		return map;
	}

	@Override
	public boolean isCallBackOnUIThread() {
		return true;
	}

	@Override
	public boolean isSign() {
		return true;
	}

	@Override
	public String getUrl() {
		if(isSign()){
			return "https://openapi.youku.com/router/rest.json";
		}else{
			return "http://10.100.188.117:80/cloudvideo/cloudvideo/get_video_stream.json";
		}
	}

	@Override
	public boolean checkArgs() {
		return true;
	}
}
