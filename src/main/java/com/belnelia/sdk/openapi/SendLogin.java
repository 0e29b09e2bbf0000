/*
 * Password-grant token request: a POST to the login endpoint whose map holds the username,
 * password, grant type and client secret. The response type adds no fields.
 */
package com.belnelia.sdk.openapi;

import java.util.HashMap;
import java.util.Map;

public class SendLogin {

    public static class SendLoginResp extends BaseHttpResp {




    }

    public static class SendLoginReq extends BaseHttpReq{

        public String username;
        public String password;
        public String client_secret;
        public String grant_type = "password";


        @Override
        public boolean isPost() {
            return true;
        }

        @Override
        public String getUrl() {
            return Constants.LOGIN_URL;
        }

        @Override
        public Map toMap() {

            // isSign is false, so ReqToMap also puts client_id into this map before sending.
            Map params = new HashMap<String,String>();
            params.put("username",username);
            params.put("password",password);
            params.put("grant_type",grant_type);
            // Read from YKAPIFactory, which throws a RuntimeException if initSDK was given an
            // empty secret.
            params.put("client_secret", YKAPIFactory.getClientSecret());

            return params;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

    }


}
