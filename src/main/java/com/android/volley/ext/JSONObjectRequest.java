package com.android.volley.ext;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;

/**
 * JSONObject 的请求格式
 */
public class JSONObjectRequest extends JSONRequest<JSONObjectResult> {

	public JSONObjectRequest(int method, String url, Map<String, String> strParams, byte[] body,
			String filePath, Response.Listener<JSONObjectResult> listener, Response.ErrorListener errorListener) {
		super(method, url, strParams, body, filePath, listener, errorListener);
	}

	/**
	 * Method is chosen by JSONRequest: GET only when params are null or empty, body is null and
	 * filePath is empty; otherwise POST.
	 */
	public JSONObjectRequest(String url, Map<String, String> params, byte[] body, String filePath,
			Response.Listener<JSONObjectResult> listener, Response.ErrorListener errorListener) {
		super(url, params, body, filePath, listener, errorListener);
	}

	/**
	 * Creates a new request with the given method.
	 * 
	 * @param method
	 *            the request {@link Method} to use
	 * @param url
	 *            URL to fetch the JSON at
	 * @param params
	 *            A {@link Map} to post with the request. Null is allowed and indicates no
	 *            parameters will be posted along with request.
	 * @param listener
	 *            Listener to receive the JSON response
	 * @param errorListener
	 *            Error listener, or null to ignore errors
	 */
	public JSONObjectRequest(int method, String url, Map<String, String> params,
			Response.Listener<JSONObjectResult> listener, Response.ErrorListener errorListener) {
		super(method, url, params, listener, errorListener);
	}

	public JSONObjectRequest(String url, Map<String, String> params,
			Response.Listener<JSONObjectResult> listener, Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
	}

	@Override
	protected Response<JSONObjectResult> parseNetworkResponse(NetworkResponse response) {
		try {
			// Bytes are decoded with the charset named in the response headers, so a wrong header
			// garbles non-ASCII text.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// Malformed JSON throws JSONException here and reaches the error listener as a
			// ParseError. The cache entry follows the response's HTTP cache headers.
			return Response.success(new JSONObjectResult(jsonString, response),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	@Override
	public String getBodyContentType() {
		// Raw bytes match the stream and file upload paths, where getBody returns the caller's byte
		// array unchanged or the params travel in the URL; otherwise the body is Volley's form
		// encoding of getParams.
		if (isUploadStream() || isUploadFileBinary() || isUploadFileForm()) {
			return "application/octet-stream";
		}
		return super.getBodyContentType();
	}
}
