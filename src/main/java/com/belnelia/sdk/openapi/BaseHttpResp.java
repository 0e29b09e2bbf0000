/*
 * Base type for parsed responses. Each instance owns a JsonResponse that the listener feeds with
 * the body and that is bound back to this object, and subclasses override parseJSON or parseArray
 * to fill their fields. The helpers turn a JSON array into a list of new subclass instances, each
 * parsing one element.
 */
package com.belnelia.sdk.openapi;

import com.belnelia.sdk.net.JsonObejctResponse;
import com.belnelia.sdk.net.JsonResponse;
import com.belnelia.sdk.platformtools.Log;
import com.belnelia.sdk.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseHttpResp {

    private final static String TAG = "BaseHttpResp";
    public interface ErrCode{
        /**未知错误*/
        int ERR_COMM = -1;
        /**网络未连接*/
        int ERR_NO_INTENET = -2;
    }

    public int errCode;
    public String errStr;

    /**特殊有用数据请在此之前获得*/
    public JsonResponse jsonResponse = new JsonObejctResponse();
    {
        jsonResponse.setResp(this);
    }


    @SuppressWarnings("unused")
    public BaseHttpResp(){}

    /**
     * 请子类重写此方法
     */
    public BaseHttpResp parseJSON(JSONObject json){
        Log.e(TAG,"parseJSON(JSONObject json) was not overriden, but callback was received");
        return this;
    }
    /**
     * 请子类重写此方法
     */
    public BaseHttpResp parseArray(JSONArray array){
        Log.e(TAG,"parseArray(JSONArray array) was not overriden, but callback was received");
        return this;
    }



    /**
     * 从Json Object中拿取数组，并生成数组中Object对象的实例进行解析
     * @param result 若数组为空或不存在，原样返回
     */
    protected <T extends BaseHttpResp>List<T> parseJSONArray2List(JSONObject json,String key,List<T> result,Class<T> clazz){
        JSONArray data = JSONUtils.getJSONArray(json,key,null);
        return parseJSONArray2List(data, result, clazz);
    }

    /**
     * Returns the caller's list untouched for a null or empty array, otherwise a new list, so
     * callers must use the return value. For example, three elements whose second is not an object
     * yield two items.
     */
    protected <T extends BaseHttpResp>List<T> parseJSONArray2List(JSONArray data,List<T> result,Class<T> clazz){
        if(data == null || data.length() == 0){
            return result;
        }

        int count = data.length();
        List<T> nResult = new ArrayList<T>();

        for(int i=0;i<count;i++){
            JSONObject oj = JSONUtils.getJSONObject(data,i,null);
            if(oj == null){
                continue;
            }else{
                try {
                    // newInstance needs an accessible no-argument constructor; if creating the
                    // instance fails, the stack trace is printed and that element is skipped.
                    T t = clazz.newInstance();
                    t.parseJSON(oj);
                    nResult.add(t);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return nResult;
    }
}
