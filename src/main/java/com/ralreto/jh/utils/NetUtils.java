/*
 * Sends a multipart POST through xUtils HttpUtils and reports the outcome to a success listener,
 * an optional pull-to-refresh list and a progress dialog. A caller gets an instance from
 * getInstance or a constructor, sets files with setPaths, fixed pairs with setKeys and setValues
 * or the two-array constructor, and extra pairs with setParams, then calls getHttp. getHttp adds
 * the files first, then the array pairs, then the setParams pairs, and it empties the setParams
 * pairs once they are added. The listener, list and dialog are read inside the callbacks, so they
 * are used as they stand when the response arrives.
 */
package com.ralreto.jh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.PawnHelper;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.network.service.UrlHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.PersistentCookieStore;

import java.io.File;
import java.util.ArrayList;

public class NetUtils {


    /**
     * List whose refresh is ended after success, failure or cancellation; its presence also
     * decides whether the network toast appears on failure.
     */
    private PullToRefreshListView ptrAutionList;
    private String[] values;
    /**
     * Paired with values by index; values must be at least as long as keys, or getHttp throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] keys;
    /**
     * Local file paths, each sent as a .jpg file part.
     */
    private ArrayList<String> paths;
    /**
     * Keys from setParams, parallel with values1 by index; getHttp swaps both for new empty lists
     * after building a request.
     */
    private ArrayList<String> keys1 = new ArrayList<>();
    private ArrayList<String> values1 = new ArrayList<>();
    /**
     * Selects the file-part numbering in getHttp: zero-based when true, one-based when false.
     */
    private boolean isEdit;

    public NetUtils() {
    }

    public NetUtils(PullToRefreshListView ptrAutionList) {
        this.ptrAutionList = ptrAutionList;
    }

    /**
     * The listener hears only about success; failures are handled by onFailure1.
     */
    public void setOnNetSuccessListener(OnNetSuccessListener mOnNetSuccessListener) {
        this.mOnNetSuccessListener = mOnNetSuccessListener;
    }

    private OnNetSuccessListener mOnNetSuccessListener = null;

    public PullToRefreshListView getPtrAutionList() {
        return ptrAutionList;
    }

    public NetUtils setPtrAutionList(PullToRefreshListView ptrAutionList) {
        this.ptrAutionList = ptrAutionList;
        return this;
    }

    public NetUtils(String[] values, String[] keys) {
        this.values = values;
        this.keys = keys;
    }

    public ArrayList<String> getKeys1() {
        return keys1;
    }


    /**
     * Setting keys1 without a matching values1 breaks the index pairing that getHttp relies on.
     */
    public void setKeys1(ArrayList<String> keys1) {
        this.keys1 = keys1;
    }

    public ArrayList<String> getValues1() {
        return values1;
    }

    public void setValues1(ArrayList<String> values1) {
        this.values1 = values1;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public NetUtils setEdit(boolean edit) {
        isEdit = edit;
        return this;
    }

    private static class SingletonHolder {
        private static final NetUtils INSTANCE = new NetUtils();
    }

    /**
     * 每次返回一个新的实例
     *
     * @return
     */
    public static final NetUtils getInstance() {
        // Each call builds a separate instance, so paths, pairs and listeners are not shared
        // between requests.
        return new NetUtils();
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public NetUtils setPaths(ArrayList<String> paths) {
        this.paths = paths;
        return this;
    }

    public String[] getValues() {
        return values;
    }

    public NetUtils setValues(String[] values) {
        this.values = values;
        return this;
    }

    public String[] getKeys() {
        return keys;
    }

    public NetUtils setKeys(String[] keys) {
        this.keys = keys;
        return this;
    }

    /**
     * Drops pairs whose value is null or empty, so no key goes out without a value; repeated keys
     * are kept in order.
     */
    public NetUtils setParams(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            keys1.add(key);
            values1.add(value);
        }
        return this;
    }


    /**
     * Returns this as soon as the request is queued, before any callback runs. The progress dialog
     * is created only when context is an Activity, and the target url is passed through
     * UrlHelper.generateUrl.
     */
    public NetUtils getHttp(final Context context, final String url) {

        final ProgressUtils progressUtils = context instanceof Activity ? new ProgressUtils((Activity) context, R.style.CustomDialog) : null;
        RequestParams params = new RequestParams();
        if (paths != null && paths.size() != 0) {
            if (isEdit) {
                for (int i = 0; i < paths.size(); i++) {
                    // Part names join the current second with the index, so with getTime()
                    // returning T two paths become T_0.jpg and T_1.jpg.
                    params.addBodyParameter(getTime() + "_" + i + ".jpg", new File(paths.get(i)));
                }
            } else {
                for (int i = 0; i < paths.size(); i++) {
                    // Numbering starts at 1 here, so two paths become T_1.jpg and T_2.jpg.
                    params.addBodyParameter(getTime() + "_" + (i + 1) + ".jpg", new File(paths.get(i)));
                }
            }

        }
        // Array pairs follow the file parts; values is indexed by the same i as keys.
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                params.addBodyParameter(keys[i], values[i]);
            }
        }
        if (keys1 != null && keys1.size() > 0) {
            for (int i = 0; i < keys1.size(); i++) {
                params.addBodyParameter(keys1.get(i), values1.get(i));
            }
        }
        final String url1 = UrlHelper.generateUrl(url);
        StringBuilder stringBuilder = new StringBuilder();
        if (keys != null && keys.length > 0) {
            for (int i = 0; i < keys.length; i++) {
                // Builds a log line such as "id=5;" for keys {"id"} and values {"5"}.
                stringBuilder.append(keys[i] + "=" + values[i] + ";");
            }
        }
        for (int i = 0; i < keys1.size(); i++) {
            stringBuilder.append(keys1.get(i) + "=" + values1.get(i) + ";");
        }
        Log.e("ContentValues", "getHttp: params:  " + stringBuilder);

        // Emptying the setParams pairs means a second getHttp on this instance does not resend
        // them, while the keys and values arrays and paths stay in place.
        keys1 = new ArrayList<>();
        values1 = new ArrayList<>();
        com.handmark.pulltorefresh.util.Logger.e("ContentValues", "url:" + url1);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(3000);
        httpUtils.configRequestRetryCount(3);
        httpUtils.configHttpCacheSize(1000);
        // Cookies come from the async-http PersistentCookieStore bound to this context, so they
        // carry over between requests.
        httpUtils.configCookieStore(new PersistentCookieStore(context));
        httpUtils.send(HttpRequest.HttpMethod.POST, url1, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.e("ContentValues", "" + url + ": " + result);
                if (mOnNetSuccessListener != null) {
                    mOnNetSuccessListener.onNetSuccess(responseInfo);
                }
                // onRefreshComplete is posted to the list view after 50 ms rather than called
                // directly.
                if (ptrAutionList != null) {
                    ptrAutionList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because setPtrAutionList can change the field before
                            // the delayed task runs.
                            if (ptrAutionList != null) {
                                ptrAutionList.onRefreshComplete();
                            }
                        }
                    }, 50);
                }

                if (progressUtils != null) {
                    progressUtils.hideProgress();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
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
                // Passes the url as given, not url1, so onFailure1 compares against the unexpanded
                // path.
                NetUtils.this.onFailure1(e, s, context, url);
                if (progressUtils != null) {
                    progressUtils.hideProgress();
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                if (ptrAutionList != null) {
                    ptrAutionList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrAutionList.onRefreshComplete();
                        }
                    }, 50);
                }
            }

            @Override
            public void onStart() {
                // Shown when the request starts; onSuccess and onFailure hide it.
                if (progressUtils != null) {
                    progressUtils.showProgress();
                }
                super.onStart();
            }
        });
        return this;
    }

    private void onFailure1(HttpException e, String s, Context context, String url) {
        e.printStackTrace();
        // Only a failed "user/login?" request made from an Activity leads to the restart below;
        // any other failure only prints the stack trace.
        if ("user/login?".equals(url) && context instanceof Activity) {
            Activity a = (Activity) context;
            Log.e("ContentValues", "onFailure1: " + s);
            PawnHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
            // HomeActivity is started before AppManager kills all activities and this Activity
            // finishes.
            a.startActivity(new Intent(a, HomeActivity.class));
            AppManager.getInstance().killAllActivity();
            a.finish();
        }
    }

    private String getTime() {
        // Current time in whole seconds, used as the prefix of each file-part name.
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    /**
     * Callback for a successful response; responseInfo.result carries the body as a string.
     */
    public interface OnNetSuccessListener {

        void onNetSuccess(ResponseInfo<String> netSuccess);
    }
}
