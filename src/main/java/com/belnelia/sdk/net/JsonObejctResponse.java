/*
 * Variant of JsonResponse whose own data field, which hides the inherited one, holds the object
 * under dataKey; respEntity still receives the whole reply through parseJSON, not just that
 * object.
 */
package com.belnelia.sdk.net;

import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.JSONUtils;

import org.json.JSONObject;

public class JsonObejctResponse extends JsonResponse{

	private static String TAG = JsonResponse.class.getSimpleName();
	/**
	 * 去解析所有数据的json对象
	 */
	public JSONObject data;

	@Override
	protected void parseData(JSONObject jsonResp) {
		
		if(jsonResp!=null){
			data = JSONUtils.getJSONObject(jsonResp,dataKey,null);
			if(data==null){
				if(code != ERR_SUCCESS){
					data = null;
					code = ERR_NOT_JSON;
					desc = "json data is null";
					Log.e(TAG, desc);
				}
			}else{
				if(respEntity != null){
					respEntity.parseJSON(jsonResp);
				}
			}
		}
	}
	
}
