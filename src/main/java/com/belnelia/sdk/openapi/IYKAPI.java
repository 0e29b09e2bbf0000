package com.belnelia.sdk.openapi;

import android.os.Handler;

import com.android.volley.ext.JSONObjectRequest;
import com.android.volley.ext.JSONRequest;

import java.util.Map;

public interface IYKAPI {

    /**
     * 设置HttpListener回调所在线程
     */
    @SuppressWarnings("unused")
    void setCallBackHander(Handler handler);

    /**
     * 向服务器发送请求，无正文
     * @param listener 若不需要回调，可为null
     * @return 网络请求本身，可对其进行cancel操作
     */
    JSONObjectRequest sendHttpReq(BaseHttpReq req, BaseHttpListener listener);

    /**
     * 自定义文件上传
     * @param listener   若不需要回调，可为null
     * @param uploadListener  若不需要监听，可为null
     * @return 网络请求本身，可对其进行cancel操作
     */
    JSONObjectRequest sendHttpFile(BaseHttpReq req,byte[] fileData,String fileKey,BaseHttpListener listener,JSONRequest.UploadListener uploadListener);

    /**
     * 多文件（图片、视频）等上传
     * @param req 网络请求
     * @param strParams 文件类型要求 map
     * @param filePaths 文件路径
     * @param listener 若不需要回调，可为null
     * @param uploadListener 若不需要监听，传null
     * @return 返回一个请求
     */
    JSONObjectRequest sendHttpFileForm(BaseHttpReq req, Map<String, String> strParams, String[] filePaths, BaseHttpListener listener,
                                              JSONRequest.UploadListener uploadListener);
}
