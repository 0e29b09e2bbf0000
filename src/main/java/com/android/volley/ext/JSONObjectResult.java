/*
 * Holds a response body parsed as a JSONObject beside its raw NetworkResponse; text that is not a
 * JSON object makes the constructor throw JSONException.
 */
package com.android.volley.ext;

import com.android.volley.NetworkResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectResult{

	public JSONObject jsonResp;
	public NetworkResponse netResp;

	public JSONObjectResult(String json,NetworkResponse response) throws JSONException{
		netResp = response;
		jsonResp = new JSONObject(json);
	}
}
