/*
 * Produces MD5 request signatures. sign copies the caller's parameters into a sorted map and adds
 * the action, a timestamp in seconds, the client id and the version. It concatenates every key and
 * value with no separators, appends the secret key and hashes the UTF-8 bytes. It stores the
 * digest, with those system fields, as a JSON string under opensysparams in the caller's map.
 * sign2 signs the caller's map exactly as given and writes the digest under sign.
 */
package com.belnelia.sdk.platformtools;

import com.belnelia.sdk.utils.MD5Utils;
import com.belnelia.sdk.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名类<p>
 * 对SDK而言，必须传入client_id，在此类中调用sign来生成签名。
 */
public class BelneLiaSign {
	public static final String TAG = "Sign";

	public static final String SIGN_NAME = "sign";
	public static final String ACTION = "action";
	public static final String TIMESTAMP = "timestamp";
	public static final String VERSION = "version";
	public static final String OPENSYSPARAMS = "opensysparams";
	public static final String CLIENT_ID = "client_id";
	public static final String VERSION_DEFALUT = "3.0";

	public static void sign(String action, Map<String, String> paramsOld, String client_id, String secret_key) {
		// TreeMap orders keys by natural String order, and the copy keeps the added system fields
		// out of the caller's map.
		Map<String, String> params = new TreeMap<String, String>();
		JSONObject ope = new JSONObject();
		params.putAll(paramsOld);

		params.put(ACTION, action);
		// The same seconds value goes into both the signed string and the JSON, so the two agree.
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		params.put(TIMESTAMP, time);

		params.put(CLIENT_ID, client_id);
		params.put(VERSION, VERSION_DEFALUT);

		try {
			ope.put(ACTION, action);
			ope.put(TIMESTAMP, time);
			ope.put(TIMESTAMP, time);
			ope.put(CLIENT_ID, client_id);
			ope.put(VERSION, VERSION_DEFALUT);
			ope.put("ip", "203.0.113.12");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// 按key排序拼接key和value，末尾加上密钥后取MD5
		StringBuffer query = new StringBuffer();

		// Example: caller map {b=2} with action "list" yields "actionlistb2client_id", then the
		// client id, "timestamp", the time, "version3.0" and finally the secret key.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// An existing sign entry is skipped so that re-signing never hashes an old digest.
			if (entry.getKey().equals(SIGN_NAME))
				continue;
			query.append(entry.getKey()).append(entry.getValue());
		}
		query.append(secret_key);
		String sign = MD5Utils.md5Low32(StringUtils.utf8Encode(query.toString()));
		try {
			ope.put(SIGN_NAME, sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only this JSON is written back; the signed system fields reach the caller's map solely
		// inside opensysparams.
		paramsOld.put(OPENSYSPARAMS, ope.toString());
	}

	/**
	 * Adds no system fields, so callers must put them in beforehand; any earlier sign value is
	 * overwritten.
	 */
	public static void sign2(String action, Map<String, String> paramsOld, String client_id, String secret_key) {
		Map<String, String> params = new TreeMap<String, String>();
		params.putAll(paramsOld);

		StringBuffer query = new StringBuffer();

		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getKey().equals(SIGN_NAME))
				continue;
			query.append(entry.getKey()).append(entry.getValue());
		}
		query.append(secret_key);
		String sign = MD5Utils.md5Low32(StringUtils.utf8Encode(query.toString()));
		paramsOld.put(SIGN_NAME, sign);
	}

}
