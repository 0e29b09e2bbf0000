/*
 * Refresh-token grant request: a POST whose map holds the refresh token and grant type, and
 * ReqToMap adds client_id because the request is unsigned. The response type adds no fields.
 */
package com.belnelia.sdk.openapi;

import java.util.HashMap;
import java.util.Map;

public class SendRefreshToken {

    public static class SendRefreshResp extends BaseHttpResp {


    }

    public static class SendRefreshReq extends BaseHttpReq{

        public String refresh_token;
        public String grant_type = "refresh_token";


        @Override
        public boolean isPost() {
            return true;
        }

        @Override
        public String getUrl() {
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map toMap() {

            // Raw Map type, hence the unchecked suppression; all keys and values put here are
            // strings.
            Map params = new HashMap<String,String>();
            params.put("refresh_token",refresh_token);
            params.put("grant_type",grant_type);

            return params;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

    }





}
