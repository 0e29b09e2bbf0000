/*
 * Posts image files and string parameters through OkGo and reports success or failure to an
 * OnNetListener, while ending a pull-to-refresh and showing a progress dialog. Callers set paths,
 * the key and value arrays, setParams pairs, edit mode and maxFileIndex, then call getHttp.
 * getHttp names the file parts, merges all pairs into one map and runs the request tagged with
 * this instance. The setParams pairs are not cleared after sending, so a reused instance sends
 * them again.
 */
package com.ralreto.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class NetUtils2 {


    private PullToRefreshListView ptrAutionList;
    private String[] values;
    private String[] keys;
    private ArrayList<String> paths;
    private ArrayList<String> keys1 = new ArrayList<>();
    private ArrayList<String> values1 = new ArrayList<>();
    private boolean isEdit;
    /**
     * Offset added to the file numbers in edit mode so that new parts are numbered after it.
     */
    private int maxFileIndex;

    public NetUtils2() {
    }

    public NetUtils2(PullToRefreshListView ptrAutionList) {
        this.ptrAutionList = ptrAutionList;
    }

    public void setOnNetListener(OnNetListener mOnNetListener) {
        this.mOnNetListener = mOnNetListener;
    }

    private OnNetListener mOnNetListener = null;

    public PullToRefreshListView getPtrAutionList() {
        return ptrAutionList;
    }

    public NetUtils2 setPtrAutionList(PullToRefreshListView ptrAutionList) {
        this.ptrAutionList = ptrAutionList;
        return this;
    }

    public NetUtils2(String[] values, String[] keys) {
        this.values = values;
        this.keys = keys;
    }


    private static class SingletonHolder {
        private static final NetUtils2 INSTANCE = new NetUtils2();
    }

    /**
     * 每次返回一个新的实例
     *
     * @return
     */
    public static final NetUtils2 getInstance() {
        return new NetUtils2();
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public NetUtils2 setPaths(ArrayList<String> paths) {
        this.paths = paths;
        return this;
    }

    public String[] getValues() {
        return values;
    }

    public NetUtils2 setValues(String[] values) {
        this.values = values;
        return this;
    }

    public String[] getKeys() {
        return keys;
    }

    public NetUtils2 setKeys(String[] keys) {
        this.keys = keys;
        return this;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public NetUtils2 setEdit(boolean edit) {
        isEdit = edit;
        return this;
    }

    public int getMaxFileIndex() {
        return maxFileIndex;
    }

    public void setMaxFileIndex(int maxFileIndex) {
        this.maxFileIndex = maxFileIndex;
    }

    /**
     * Drops pairs with a null or empty value; kept pairs land in the map in getHttp.
     */
    public NetUtils2 setParams(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            keys1.add(key);
            values1.add(value);
        }
        return this;
    }

    public NetUtils2 getHttp(final Context context, final String url) {
        // A key that appears more than once keeps only its last value, so a setParams value
        // overrides an array value with the same key.
        final HashMap<String, String> map = new HashMap<>();
        // The request goes to the url expanded by UrlHelper.generateUrl; the log below prints the
        // unexpanded url.
        PostRequest postRequest = OkGo.post(UrlHelper.generateUrl(url));
        final ProgressUtils progressUtils = context instanceof Activity ? new ProgressUtils((Activity) context, R.style.CustomDialog) : null;
        if (isEdit) {
            if (paths != null && paths.size() != 0) {
                for (int i = 0; i < paths.size(); i++) {
                    // With maxFileIndex 3 and getTime() returning T, two paths become T_4.jpg and
                    // T_5.jpg.
                    postRequest.params(getTime() + "_" + (i + 1 + maxFileIndex) + ".jpg", new File(paths.get(i)));
                }
            }
        } else {
            if (paths != null && paths.size() != 0) {
                for (int i = 0; i < paths.size(); i++) {
                    // Without edit mode numbering starts at 1, giving T_1.jpg and T_2.jpg for two
                    // paths.
                    postRequest.params(getTime() + "_" + (i + 1) + ".jpg", new File(paths.get(i)));
                }
            }
        }

        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                // values must be at least as long as keys, or this throws
                // ArrayIndexOutOfBoundsException.
                map.put(keys[i], values[i]);
            }
        }
        // keys1 is never emptied in this class, so pairs added by setParams build up across calls
        // on the same instance.
        if (keys1.size() > 0) {
            for (int i = 0; i < keys1.size(); i++) {
                map.put(keys1.get(i), values1.get(i));
            }
        }
        Log.e("ContentValues", "getHttp: params:" + map.toString());
        Log.e("ContentValues", "getHttp: url:" + url);
        // Tagging with this instance lets OkGo cancel the request by that tag.
        postRequest.params(map).tag(this).execute(new StringCallback() {


            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The dialog is shown before the request is sent and hidden in onSuccess or
                // onError.
                if (progressUtils != null) {
                    progressUtils.showProgress();
                }
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("ContentValues", "onSuccess: " + s);
                if (mOnNetListener != null) {
                    mOnNetListener.onNetSuccess(s);
                }
                // The refresh is ended through a post to the list view after 50 ms, once the
                // listener has run.
                if (ptrAutionList != null) {
                    ptrAutionList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrAutionList.onRefreshComplete();
                        }
                    }, 50);
                }

                if (progressUtils != null) {
                    progressUtils.hideProgress();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (ptrAutionList != null) {
                    // The network toast appears only when a list is attached.
                    ToastUtils.showShort(context, "请检查您的网络");
                    ptrAutionList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrAutionList.onRefreshComplete();
                        }
                    }, 50);
                }
                if (progressUtils != null) {
                    progressUtils.hideProgress();
                }
                if (mOnNetListener != null) {
                    // The listener is told last, after the refresh is scheduled and the dialog is
                    // hidden.
                    mOnNetListener.onNetFailure(e);
                }
            }

        });


        return this;
    }


    private String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public interface OnNetListener {

        /**
         * Receives the response body as a string.
         */
        void onNetSuccess(String netSuccess);

        /**
         * Receives the exception that OkGo passed to onError.
         */
        void onNetFailure(Exception e);
    }
}
