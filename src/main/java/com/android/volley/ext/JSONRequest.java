/*
 * Base Volley request that decides where parameters travel: for GET, a raw byte body, a file path
 * or a four-part file form, getUrl appends the form-encoded params as a query string, and in other
 * cases Volley's form body carries them. Subclasses supply parseNetworkResponse, and
 * deliverResponse hands the result to the listener. Upload progress goes to an optional listener
 * set after construction.
 */
package com.android.volley.ext;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.belnelia.sdk.platformtools.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON 请求基类 
 */
public abstract class JSONRequest<T> extends Request<T> {

	/** 网络请求监听器 */
	private final Response.Listener<T> mListener;
	/** 字符串参数 */
	Map<String, String> strParams = new HashMap<String, String>();
	/** 上传文件参数 */
	String[] fileParams;

	/** Call back interface while file upload is in progress */
	UploadListener uploadListener;
	
	/** 上传文件路径.文件以二进制形式传递 */
	private String filePath;
	/** 上传数据流 */
	private byte[] body;
	/** 参数编码格式 */
	private static final String PROTOCOL_CHARSET = "utf-8";
	/** 协议内容类型 */
	private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s",
			PROTOCOL_CHARSET);
	/** 日志输出 */
	private static final String TAG = JSONRequest.class.getSimpleName ();
	/** 请求参数集合 */
	Map<String, String> params;

	/**
	 * All other constructors chain here; listener must be non-null because deliverResponse calls
	 * it without a check.
	 */
	public JSONRequest(int method, String url, Map<String, String> params, byte[] body,
			String filePath, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.body = body;
		this.filePath = filePath;

		mListener = listener;
	}
	
	public Map<String, String> getStrParams() {
		return strParams;
	}

	public String[] getFileParams() {
		return fileParams;
	}

	public void setStrParams(Map<String, String> strParams) {
		this.strParams = strParams;
	}

	public void setFileParams(String[] fileParams) {
		this.fileParams = fileParams;
	}
	
	public JSONRequest(String url, Map<String, String> params, byte[] body, String filePath,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// Picks GET only when there are no params, no body and no file path; for example, a
		// non-empty body with null params gives POST.
		this(((params == null || params.size() == 0) && body == null && TextUtils.isEmpty(filePath)) ? Method.GET
				: Method.POST, url, params, body, filePath, listener, errorListener);
	}

	public JSONRequest(int method, String url, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(method, url, params, null, null, listener, errorListener);
	}

	public JSONRequest(String url, Map<String, String> params, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// Same choice without body or file: a null or empty map gives GET, and one entry or more
		// gives POST.
		this((params == null || params.size() == 0) ? Method.GET : Method.POST, url, params, null,
				null, listener, errorListener);
	}

	@Override
	public String getUrl() {

		// 上传流、上传文件或 GET 请求时，需要在 URL 中添加参数
		String uploadDataBeCodeInUrl;
		// For these cases the params ride in the query. For example, {a=1} on base URL u yields
		// u?a=1& with the trailing ampersand from encodeParameters, and null params still add a
		// bare question mark.
		if (isUploadStream() || isUploadFileBinary() || isGet() || isUploadFileForm()) {
			uploadDataBeCodeInUrl = super.getUrl() + "?"
					+ encodeParameters(getParams(), getParamsEncoding());
		} else {
			uploadDataBeCodeInUrl = super.getUrl();
		}
		return uploadDataBeCodeInUrl;
	}

	private boolean isGet() {
		return getMethod() == Method.GET;
	}

	/**
	 * Builds a log line of method name, base URL and encoded params; the params are appended for
	 * every method, so a POST shows its form fields as a query string too.
	 */
	public String getLogUrl() {

		String urlLogWithMethod = "";
		int method = getMethod();
		// Cases follow Volley's Method constants; any other method, such as PATCH, leaves the
		// label empty, so the line starts with a colon.
		switch (method) {
		case -1:
			urlLogWithMethod = "DEPRECATED_GET_OR_POST";
			break;
		case 0:
			urlLogWithMethod = "GET";
			break;
		case 1:
			urlLogWithMethod = "POST";
			break;
		case 2:
			urlLogWithMethod = "PUT";
			break;
		case 3:
			urlLogWithMethod = "DELETE";
			break;
		}
		urlLogWithMethod += ": " + super.getUrl() + "?"
				+ encodeParameters(getParams(), getParamsEncoding());
		return urlLogWithMethod;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// A non-empty byte array is sent unchanged; in every other case Volley's default
		// form-encodes getParams.
		if (isUploadStream()) {
			return body;
		}
		return super.getBody();
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	/**
	 * Converts <code>params</code> into an application/x-www-form-urlencoded encoded string.
	 */
	protected String encodeParameters(Map<String, String> params, String paramsEncoding) {
		// Each entry becomes key=value& with both parts URL-encoded, so each key and value must be
		// non-null; a null map gives an empty string, and an unknown charset name is rethrown
		// unchecked.
		StringBuilder encodedParams = new StringBuilder();
		try {
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
					encodedParams.append('=');
					encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
					encodedParams.append('&');
				}
			}
			return encodedParams.toString();
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}

	/**
	 * 传递网络请求的响应数据
	 */
	@Override
	protected void deliverResponse(T response) {
		// Runs after a successful parse and logs the result's toString before passing it on.
		Log.d(TAG, "deliverResponse : " + response);
		mListener.onResponse(response);
	}

	@Override
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	/**
	 * Deprecated Volley hooks forward to the current ones, so content-type and body overrides
	 * apply on both paths.
	 */
	@Override
	public String getPostBodyContentType() {
		return getBodyContentType();
	}

	@Override
	public byte[] getPostBody() throws AuthFailureError {
		return getBody();
	}
	
	public boolean isUploadStream() {
		return body != null && body.length > 0;
	}
	
	public boolean isUploadFileBinary() {
		return !TextUtils.isEmpty(filePath);
	}
	
	public boolean isUploadFileForm() {

		// File-form mode needs exactly four entries in fileParams; a null array or any other
		// length leaves it off.
		return fileParams != null && fileParams.length == 4;
	}

    public String getFilePath() {
        return filePath;
    }

	public void setUploadListener(UploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	/**
	 * Dropped silently when no UploadListener is set.
	 */
	public void onUploadProgress(long transferedBytes, long totalSize) {

		if (uploadListener != null)
			uploadListener.onUploadProgress(transferedBytes, totalSize);
	}
	
	public interface UploadListener {
		public void onUploadProgress(long transferedBytes, long totalSize);
	}
}
