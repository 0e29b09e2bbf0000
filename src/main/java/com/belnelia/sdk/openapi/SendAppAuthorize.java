/*
 * Request and response pair that asks the server which abilities are granted to a client id. The
 * request is a signed GET sent to the signed endpoint. The response reads its array from the
 * rtn_data key and turns each element into a Group.
 */
package com.belnelia.sdk.openapi;

import com.belnelia.sdk.net.JsonArrayResponse;
import com.belnelia.sdk.utils.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从服务器获取开发者能力授权
 */
public class SendAppAuthorize {

    public static class Req extends BaseHttpReq{

        public String clientid;

        @Override
        public boolean isPost() {
            return false;
        }
        
        public Req(){
            action = "youku.default.ability.search";
        }

        @Override
        public boolean isSign() {
            return true;
        }

        @Override
        public String getUrl() {
            // isSign is fixed to true here, so this returns OPEN_URL.
            return isSign() ? Constants.OPEN_URL : Constants.AUTH_URL;
        }

        @Override
        public Map<String, String> toMap() {

            Map<String,String> params = new HashMap<String, String>();
            params.put("clientid",clientid);

            return params;
        }

        @Override
        public boolean checkArgs() {
            return false;
        }

    }

    public static class Resp extends BaseHttpResp{
       
        public List<Group> groups = new ArrayList<Group>();
        public Resp(){
            // Replaces the object wrapper from the base initializer with an array wrapper and
            // binds it again, because the base binding was made on the discarded wrapper.
            jsonResponse = new JsonArrayResponse();
            jsonResponse.setDataKey(Constants.RNT_DATA_KEY);
            jsonResponse.setResp(this);
        }

        @Override
        public Resp parseArray(JSONArray array) {

            // Clearing first stops the list from growing across repeated parses; for a null or
            // empty array the helper returns the fresh empty list, so groups ends up empty.
            groups.clear();
            groups.addAll(parseJSONArray2List(array,new ArrayList<Group>(),Group.class));
            return this;
        }

        public static class Group extends BaseHttpResp{

            public String id;
            public String client;
            /**
             * 授权组ID
             */
            public String gid;
            /**
             * 授权状态
             */
            public int status;

            @Override
            public BaseHttpResp parseJSON(JSONObject json) {
                id = JSONUtils.getString(json, "id", "");
                client = JSONUtils.getString(json, "client", "");
                gid = JSONUtils.getString(json, "gid", "");
                // Missing fields default to an empty string and status to 0.
                status = JSONUtils.getInt(json, "status", 0);
                return this;
            }

            @Override
            public String toString() {
            	// Shows only whether status is non-zero; for example, status 1 prints " true ".
            	return " " + (status != 0)+ " ";
            }
        }
    }
}
