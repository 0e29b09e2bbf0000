/*
 * Variant of JsonResponse for replies whose data field is a JSON array; on a success code,
 * parseData fetches the array under dataKey and passes the array itself, not the whole reply, to
 * respEntity.parseArray.
 */
package com.belnelia.sdk.net;

import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.JSONUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonArrayResponse extends JsonResponse{

	private static String TAG = JsonResponse.class.getSimpleName();
	/**
	 * 去解析所有数据的json数组
	 */
	public JSONArray data;

	@Override
	protected void parseData(JSONObject jsonResp) {
		
		if(jsonResp!=null){
			data = JSONUtils.getJSONArray(jsonResp,dataKey,null);
			if(data==null){
				if(code != ERR_SUCCESS){
					data = null;
					code = ERR_NOT_JSON;
					desc = "json data is null";
					Log.e(TAG, desc);
				}
			}else{
				if(respEntity != null){
					respEntity.parseArray(data);
				}
			}
		}
	}
	
}
