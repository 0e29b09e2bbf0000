// Part of the backend stand-in: the in-memory state every area shares (users, sessions, ids).
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    public static final String SESSION_COOKIE = "JSESSIONID";
    static final SecureRandom RANDOM = new SecureRandom();

    /** Avatar as the app reads it: avatar.oriUrl / avatar.thumbUrl / avatar.fileId. */
    public static class Avatar {
        public String fileId;
        public String oriUrl;
        public String thumbUrl;
    }

    /** Order counts in the two spellings the beans read (UserInfoBean3: Sell/Buy, V2UserInfoBean: sell/buy). */
    public static class SellCounts {
        public int sendSell, notPaySell, payedSell;
    }

    public static class BuyCounts {
        public int sendBuy, notPayBuy, payedBuy;
    }

    public static class Counts {
        public int notPay, payed, send;
    }

    /**
     * A user; its non-transient fields are the profile user/getUserInfo answers (the union of the
     * fields UserInfoBean3, V2UserInfoBean, V2NewUserinfoBaen and the JSONObject parsers read).
     * Other areas update these fields (auth states, margin, counts) as their actions happen.
     */
    public static class User {
        public String userId;
        public String phone;
        public String nickName;
        public String realName = "";
        public String idNumber = "";
        public Avatar avatar;
        public String avatarId = "";
        public int isStudent;
        public String hasAppraisers = "0";
        public boolean canQueryPrice;
        public boolean canIdentify;
        public int industry;
        public String industryName = "";
        public boolean isVip;
        public int isAuth;
        public int orgAuth;
        public String orgName = "";
        public int companyAuth;
        public String companyName = "";
        public String companyId = "";
        public int contractAuth;
        public int shopAuth;
        public int isFrozen;
        public int identifyTimes;
        public int areaId;
        public String areaName = "";
        public double payMargin;
        public int recycleConsignmentCount;
        /** Exhibition state object ({"status":..}) or null when the user has none. */
        public Object exhibition;
        public List<Object> goodsCountList = new ArrayList<>();
        public SellCounts Sell = new SellCounts();
        public BuyCounts Buy = new BuyCounts();
        public Counts sell = new Counts();
        public Counts buy = new Counts();
        /** Chat (Hyphenate) password the app logs in with. */
        public String hxPwd;
        /** MD5 of the login password (as the app sends it); null for code-only users. */
        public transient String pwdMd5;
        /** MD5 of the last SMS login code: the app stores it and logs in with it as password (till a reset). */
        public transient String codePwd;
    }

    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();

    /** A new unique id (numbers as text), for any area. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public synchronized User newUser(String phone) {
        User u = new User();
        u.userId = nextId();
        u.phone = phone;
        u.nickName = "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        u.hxPwd = randomHex(8);
        users.put(u.userId, u);
        return u;
    }

    public synchronized User byId(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** Every user, in the order they were made. */
    public synchronized List<User> all() {
        return new ArrayList<>(users.values());
    }

    public synchronized User byPhone(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    synchronized String newSession(User u) {
        String sid = randomHex(16);
        sessions.put(sid, u.userId);
        return sid;
    }

    public synchronized User bySession(String sid) {
        return byId(sessions.get(sid));
    }

    /** Ends a session (logout); its cookie no longer names a user. */
    synchronized void endSession(String sid) {
        sessions.remove(sid);
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }
}
