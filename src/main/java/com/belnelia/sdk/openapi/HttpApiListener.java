/*
 * Typed listener that holds a request and its response object. On either outcome it hands the body
 * to the response's JsonResponse and then calls onApiResp, so subclasses read the filled response
 * there instead of overriding the raw callbacks.
 */
package com.belnelia.sdk.openapi;

import java.util.Map;

import org.json.JSONObject;

public abstract class HttpApiListener<Q extends BaseHttpReq,P extends BaseHttpResp> extends BaseHttpListener{

    private final static String TAG = "HttpListener";

    public Q req;
    public P resp;

    public HttpApiListener(Q req,P resp){
        this.req = req;
        this.resp =resp;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int statusCode, Map<String, String> headers, JSONObject json) {
        if(resp != null && resp.jsonResponse != null){
            resp.jsonResponse.parseJSON(json);
        }
        // Runs even when resp or its wrapper is null, in which case nothing was parsed.
        onApiResp();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(int statusCode, Map<String, String> headers,
            String responseBody, Throwable error) {
        if(resp != null && resp.jsonResponse != null){
            resp.jsonResponse.parseStr(responseBody);
        }
        onApiResp();
    }

    public abstract void onApiResp();

}
