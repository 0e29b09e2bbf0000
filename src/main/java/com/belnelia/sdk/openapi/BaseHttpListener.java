/*
 * Base callback for HTTP results: the transport calls onSuccess with the parsed JSON body or
 * onFailure with the raw body text and the error. These defaults only log a warning, so subclasses
 * override just the callbacks they need.
 */
package com.belnelia.sdk.openapi;

import com.belnelia.sdk.platformtools.Log;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseHttpListener {

    private static final String TAG = "BaseHttpListener"; 

    /**
     * 请求成功的回调，需要时请重写此方法
     */
    public void onSuccess(int statusCode, Map<String, String> headers, JSONObject json){
        Log.w(TAG,"onSuccess(int, Map<String,String>, JSONObject) was not overriden, but callback was received");
    }

    /**
     * 请求失败的回调，需要时请重写此方法
     **/
    public void onFailure(int statusCode, Map<String, String> headers, String responseBody, Throwable error){
        Log.w(TAG,"onFailure(int, Map<String,String>, byte[], Throwable) was not overriden, but callback was received", error);
    }
}
