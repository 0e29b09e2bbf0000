/*
 * Endpoint addresses, JSON keys and timeouts shared by the request classes; both timeouts are in
 * milliseconds, ten seconds and twenty minutes.
 */
package com.belnelia.sdk.openapi;

public class Constants {

    public static final String VIDEO_URL = "http://10.100.188.117:80/cloudvideo/cloudvideo/get_video_stream.json";

    public static final String AUTH_URL = "http://10.100.111.224/openapiv3/get_app_authorize";

    public static final String LOGIN_URL = "https://openapi.youku.com/v2/oauth2/token";

    public static final String OPEN_URL = "https://openapi.youku.com/router/rest.json";

    /** 授权接口返回数据集中的key */
    public static final String RNT_DATA_KEY = "rtn_data";
    public static final String DATA_KEY = "data";

    /**
     * Same 10000 ms as the default from BaseHttpReq.getTimeOut.
     */
    public static final int TIMEOUT = 10 * 1000;

    public static final int TIMEOUT_UPLOAD_DATA = 20 * 1000 * 60;
}
