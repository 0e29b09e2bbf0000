// Part of the backend stand-in: plays the SMS gateway. Keeps the last code sent to each phone and
// prints "SMS to <phone>: <code>" so a person can type it; tests read it with lastCode(phone).
package stubserver;

import java.util.HashMap;
import java.util.Map;

public final class Sms {

    private static final Map<String, String> LAST = new HashMap<>();

    private Sms() {
    }

    /** Sends a new 6-digit code to phone and returns it. */
    public static synchronized String send(String phone) {
        String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
        LAST.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public static synchronized String lastCode(String phone) {
        return LAST.get(phone);
    }

    /** True when code is the last code sent to phone, typed plain or as its MD5 (the app sends both ways). */
    public static synchronized boolean matches(String phone, String code) {
        String last = LAST.get(phone);
        return last != null && code != null
                && (last.equals(code.trim()) || Store.md5(last).equalsIgnoreCase(code.trim()));
    }
}
