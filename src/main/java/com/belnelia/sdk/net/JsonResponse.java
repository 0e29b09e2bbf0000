/*
 * Parses a reply made of an "e" status object plus a data field: parseStr turns text into JSON,
 * parseJSON reads e.code and e.desc, and only a zero code leads on to parseData. Failures are
 * recorded as a negative code with a desc rather than thrown. The String and JSONObject
 * constructors parse at once, so dataKey and respEntity only take effect when set through the
 * no-arg constructor and setters before parsing.
 */
package com.belnelia.sdk.net;

import com.belnelia.sdk.openapi.BaseHttpResp;
import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.JSONUtils;

import org.json.JSONObject;

/**
 * data里不含任何状态回执的json格式
 */
public class JsonResponse{

	private static String TAG = JsonResponse.class.getSimpleName();
	/**
	 * Zero means success; the negative values mark which parse step failed, and -120 is read only
	 * by isNoData.
	 */
	static int ERR_SUCCESS = 0;
	static int ERR_NOT_JSON = -1;
	static int ERR_NULL_JSON = -2;
	static int ERR_NO_CODE = -3;
	static int ERR_NO_DATA = -120;
	/**
	 * 服务器返回的数据
	 */
	public JSONObject resp;
	/**
	 * 服务器返回状态
	 */
	public int code;
	/**
	 * 服务器返回详情
	 */
	public String desc;
	/**
	 * 数据字段的键名
	 */
	public String dataKey = "data";
	/**
	 * 去解析所有数据的json对象
	 */
	public JSONObject data;
	/**
	 * 响应实体
	 */
	public BaseHttpResp respEntity;

	public JsonResponse(){
		super();
	}

	public JsonResponse(String  jsonStr){
		super();
		parseStr(jsonStr);
	}
	
	public JsonResponse(JSONObject jsonRespStr){
		super();
		parseJSON(jsonRespStr);
	}

	public void parseStr(String  jsonRespStr){
		// {"e":{"code":0,"desc":"获取广告资源成功"},"data":{"id":4352340314960}}
		resp = JSONUtils.parseJSONObjct(jsonRespStr, null);
		if(resp != null){
			parseJSON(resp);
		}else{
			code = ERR_NOT_JSON;
			desc = "response is not json : " + jsonRespStr;
			Log.e(TAG, desc);
		}
	}
	
	/**
	 * as {@link #dataKey}
	 * @param dataKey as {@link #dataKey}
	 */
	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}
	
	/**
	 * 
	 * @param respEntity 响应实体
	 */
	public void setResp(BaseHttpResp respEntity){
		this.respEntity = respEntity;
	}

	/**
	 * {"e":{"code":0,"desc":"获取广告资源成功"},"data":{"id":4352340314960}}
	 * @param jsonResp
	 */
	public void parseJSON(JSONObject jsonResp){
		
		if(jsonResp!=null){
			parseE(JSONUtils.getJSONObject(jsonResp,"e",null));
			if(isSuccess())
				parseData(jsonResp);
		}else{
			 resp = null;
			 code = ERR_NULL_JSON;
			 desc = "json response is null";
			Log.e(TAG, desc);
		}
	}
	
	public boolean isSuccess(){
		return code == ERR_SUCCESS;
	}
	
	public boolean isNoData(){
		return code == ERR_NO_DATA;
	}

	private void parseE(JSONObject jsonE){
		if(jsonE != null){
			// A missing code falls back to ERR_NO_CODE, so an e object without a code is not
			// treated as success.
			code = JSONUtils.getInt(jsonE, "code", ERR_NO_CODE);
			desc = JSONUtils.getString(jsonE, "desc", "no desc : " + jsonE.toString());
		}else{
			code = ERR_NOT_JSON;
			desc = "json e is null";
			Log.e(TAG, desc);
		}
	}
	
	protected void parseData(JSONObject jsonResp){
		
		if(jsonResp!=null){
			// Example: with dataKey "data" and reply {"e":{"code":0},"data":{"id":1}}, data
			// becomes {"id":1}; if the data field is missing, data stays null and code stays 0.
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
