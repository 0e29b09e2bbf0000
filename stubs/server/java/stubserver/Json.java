// Part of the backend stand-in: the app's answer envelope {"code":0,"message":"OK","data":...}
// (code 0 = success, -997 = not logged in: the app then refreshes its cookie and retries).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Json {

    public static final int OK = 0;
    public static final int FAIL = 1;
    public static final int NOT_LOGGED_IN = -997;

    /** Writes nulls, since the app's parsers test isNull(...) and getString(...) needs the key. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    public static String ok(Object data) {
        return envelope(OK, "OK", data);
    }

    public static String fail(int code, String message) {
        return envelope(code, message, null);
    }

    /** The answer of an action that gives an error message, or null when it was done (e.g. the platform's). */
    public static String result(String error) {
        return error == null ? envelope(OK, "操作成功", null) : fail(FAIL, error);
    }

    public static String notLoggedIn() {
        return fail(NOT_LOGGED_IN, "请重新登录");
    }

    public static String envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return GSON.toJson(m);
    }

    /** A bean or map as a JsonObject, to add fields to before answering. */
    public static JsonObject tree(Object o) {
        return GSON.toJsonTree(o).getAsJsonObject();
    }

    /** Small map literal: map("a", 1, "b", "x"). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
