/*
 * Static holder for the context, client id and secret that the other classes read. initSDK must
 * run first: it stores the three values, validates them, initializes user data and utilities, and
 * sends the authorize request. The getters call checkSDK and throw a RuntimeException when initSDK
 * has not run.
 */
package com.belnelia.sdk.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.belnelia.sdk.platformtools.AppAuthorize;
import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.token.User;
import com.belnelia.sdk.utils.UtilsInit;

public final class YKAPIFactory {
    private static final String TAG = "YKAPIFactory";
    private YKAPIFactory(){}
    
    private static Context context;
    private static String clientId;
    private static String clientSecret;
    
    /**
     * 初始化SDK，必须先调用该方法；请在Manifest.xml文件中添加权限INTERNET
     */
    public static void initSDK(Context context, String clientId, String clientSecret){
        YKAPIFactory.context = context;
        YKAPIFactory.clientId = clientId;
        YKAPIFactory.clientSecret = clientSecret;

        // Validation runs before User.init and the authorize request, so a null context or empty
        // id fails here and not inside those calls.
        checkSDK();//先检查数据，再往下运行

        //初始化用户
        User.init(YKAPIFactory.context);
        //初始化工具类
        UtilsInit.initAllUtils(YKAPIFactory.context);

        //发送获取授权组请求
        AppAuthorize.authGroup();

    }

    /**
     * Only the context and client id are checked; getClientSecret checks the secret when it is
     * called, so requests that never read it work without one.
     */
    public static void checkSDK(){
        if(context == null){
            Log.e(TAG, "content can not be null, please call initSDK() first");
            throw new RuntimeException("content can not be null, please call initSDK() first");
        }else if(TextUtils.isEmpty(clientId)){
            Log.e(TAG, "client_id  can not be empty, please call initSDK() first");
            throw new RuntimeException("client_id and client_secret can not be empty, please call initSDK() first");
        }
    }

    /**
     * 创建IYKAPI对象
     * <p>必须先初始化SDK</p>
     */
    public static IYKAPI createYkAPI(){
        checkSDK();
        
        return new YKApiImp(context);
    }
    
    /**
     * 获取当前使用的Context
     * <p>必须先初始化SDK</p>
     */
    public static Context getContext() {
        checkSDK();
        
        return context;
    }

    /**
     * 获取当前使用的ClientId
     * <p>必须先初始化SDK</p>
     */
    public static String getClientId() {
        checkSDK();
        
        return clientId;
    }

    /**
     * 获取当前使用的ClientSecret
     * <p>必须先初始化SDK</p>
     */
    public static String getClientSecret(){
        // This does not call checkSDK, so before initSDK it throws on the unset secret and not on
        // the context check.
        if(TextUtils.isEmpty(clientSecret)){
            Log.e(TAG, "sdk didnot know your clientsecret");
            throw new RuntimeException("sdk didnot know your client_secret");
        }
        return clientSecret;
    }
}
