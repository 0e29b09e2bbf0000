/*
 * Describes a request so the API implementation can build the call from it: method, URL, timeout,
 * retry count, callback thread and parameter map. It also says whether the map gets a signature
 * computed from the action and the factory's client id and secret.
 */
package com.belnelia.sdk.openapi;

import com.belnelia.sdk.platformtools.BelneLiaSign;

import java.util.Map;

public abstract class BaseHttpReq {
    static final String TAG = "BaseHttpReq";

    /**
     * Subclasses overwrite this in their constructor, because addSign passes it to the signer.
     */
    public String action = "action";

    /**
     * 请求方式，true为POST
     */
    public abstract boolean isPost();

    /**
     * 是否要计算签名，默认false。 若为true，YKAPIFactory还需要你的client_secret
     */
    public boolean isSign() {
        return false;
    }

    protected void addSign(Map<String, String> params) {
        // getClientSecret throws a RuntimeException when initSDK was given an empty secret, so any
        // request that returns true from isSign needs a secret.
        BelneLiaSign.sign(action, params, YKAPIFactory.getClientId(), YKAPIFactory.getClientSecret());
    }

    public abstract String getUrl();

    /**
     * 返回超时时间，最好不小于10000
     */
    public int getTimeOut() {
        return 10000;
    }

    /**
     * 默认0，不重试直接失败
     */
    public int getMaxTryTimes() {
        return 0;
    }

    /**
     * 请求返回是否回调在ui线程，默认false
     */
    public boolean isCallBackOnUIThread() {
        return false;
    }

    /**
     * 转化为Map
     */
    public abstract Map<String, String> toMap();

    /**
     * 检查参数是否合法
     */
    public abstract boolean checkArgs();

}
