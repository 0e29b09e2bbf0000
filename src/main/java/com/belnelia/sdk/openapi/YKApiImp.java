/*
 * Volley-backed IYKAPI: each send method builds a JSONObjectRequest from the request's parameter
 * map, wraps the caller's listener in adapter classes, sets a retry policy from the request's
 * timeout and retry count, and queues the request. There are two queues: one made at construction
 * for UI-thread callbacks, and a background one made by setCallBackHander or on the first
 * background send.
 */
package com.belnelia.sdk.openapi;

import android.content.Context;
import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.ext.ExtVolley;
import com.android.volley.ext.JSONObjectRequest;
import com.android.volley.ext.JSONObjectResult;
import com.android.volley.ext.JSONRequest;
import com.belnelia.sdk.platformtools.Log;

import java.util.Map;

public class YKApiImp implements IYKAPI {


    private static final String TAG = "YKApiImp";
    
    private RequestQueue requestQueue;
    
    private RequestQueue uiRequestQueue;
    
    protected YKApiImp(Context Context){
        // Serves requests that ask for UI-thread callbacks; it is built with the flag true and no
        // handler.
        uiRequestQueue = ExtVolley.newRequestQueue(Context,true,null);
    }
    
    @Override
    public void setCallBackHander(Handler handler) {
        // Replaces the background queue, so background requests sent afterwards use this handler.
        requestQueue = ExtVolley.newRequestQueue(YKAPIFactory.getContext(),false,handler);
    }
    
    @Override
    public JSONObjectRequest sendHttpReq(BaseHttpReq req,
            BaseHttpListener listener) {
        // 请求方法：1为POST，0为GET
        JSONObjectRequest request = new JSONObjectRequest(
                req.isPost() ? 1 : 0, req.getUrl(), ReqToMap(req),
                new SuccessListener(listener)
                , new ErrorListener(listener));

        // With the defaults of 10000 ms and 0 retries, this gives one attempt with a ten-second
        // timeout.
        sendHttpReq(request, new DefaultRetryPolicy(req.getTimeOut(), req.getMaxTryTimes(), 1f),req.isCallBackOnUIThread());
        return request;
    }
    
    @Override
    public JSONObjectRequest sendHttpFile(BaseHttpReq req, byte[] fileData,String fileKey,
            BaseHttpListener listener, JSONRequest.UploadListener uploadListener) {
        // Always POST whatever isPost returns, since the body carries fileData under fileKey.
        JSONObjectRequest request = new JSONObjectRequest(1, req.getUrl(), ReqToMap(req),
                fileData,fileKey,
                new SuccessListener(listener)
                , new ErrorListener(listener));
        request.setUploadListener(uploadListener);
        
        sendHttpReq(request, new DefaultRetryPolicy(req.getTimeOut(), req.getMaxTryTimes(), 1f),req.isCallBackOnUIThread());
        return request;
    }

    @Override
    public JSONObjectRequest sendHttpFileForm(BaseHttpReq req, Map<String, String> strParams, String[] filePaths, BaseHttpListener listener, JSONRequest.UploadListener uploadListener) {
        JSONObjectRequest request = new JSONObjectRequest(1, req.getUrl(), ReqToMap(req),
                new SuccessListener(listener)
                , new ErrorListener(listener));
        // Always POST; the extra string fields and file paths are attached before the request is
        // queued.
        request.setStrParams(strParams);
        request.setFileParams(filePaths);
        request.setUploadListener(uploadListener);
        sendHttpReq(request, new DefaultRetryPolicy(req.getTimeOut(), req.getMaxTryTimes(), 1f),req.isCallBackOnUIThread());
        return request;
    }

    /**
     * Sets the policy and picks a queue by callback thread; the background queue is created here
     * if setCallBackHander was never called.
     */
    private void sendHttpReq(JSONObjectRequest request,RetryPolicy policy,boolean callBackOnUiThread) {
        Log.i(TAG, callBackOnUiThread ? "CallBackOnUiThread "  : "CallBackOnBackground " +  request.getLogUrl());
        request.setRetryPolicy(policy);
        if(callBackOnUiThread){
            uiRequestQueue.add(request);        
        }else{
            if(requestQueue == null){
                requestQueue = ExtVolley.newRequestQueue(YKAPIFactory.getContext(),false,null);
            }
            requestQueue.add(request);
        }
    }


    /**
     * Passes Volley's status code, headers and parsed JSON on to the listener; a null listener
     * makes it do nothing.
     */
    private class SuccessListener implements com.android.volley.Response.Listener<JSONObjectResult>{

        BaseHttpListener listener;

        public SuccessListener(BaseHttpListener listener){
            this.listener = listener;
        }

        @Override
        public void onResponse(JSONObjectResult response) {
            if(listener != null){
                listener.onSuccess(response.netResp.statusCode, response.netResp.headers ,response.jsonResp);
            }

        }

    }

    private class ErrorListener implements com.android.volley.Response.ErrorListener{

        BaseHttpListener listener;

        public ErrorListener(BaseHttpListener listener){
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if(listener != null) {
                // With a server response, the status, headers and body text in the platform
                // charset are passed on; without one, for example on a timeout or no connection,
                // ERR_COMM and nulls are passed.
                if (error.networkResponse != null) {
                    listener.onFailure(error.networkResponse.statusCode, error.networkResponse.headers, new String(error.networkResponse.data), error);
                } else {
                    listener.onFailure(BaseHttpResp.ErrCode.ERR_COMM, null, null, error);
                }
            }
        }

    }




    /**
     * 将请求转为参数Map，并添加签名或client_id
     */
    protected Map<String,String> ReqToMap(BaseHttpReq req){

        // The map from toMap is passed on: signed requests hand it to addSign, and the others get
        // client_id put into it, so toMap must return a mutable map.
        Map<String,String> params = req.toMap();
        if(req.isSign()){
            req.addSign(params);
        }else{
            params.put("client_id", YKAPIFactory.getClientId());
        }


        return params;
    }





}
