// Part of the backend stand-in: the account area (SMS codes, code login, password login, register, profile).
// Shapes follow CodeBean, LoginForCodeBean and the parsers in WelcomeActivity / LoginActivity / RegisterActivity2.
package stubserver;

import com.google.gson.JsonObject;

public class AccountApi {

    private final Backend b;

    public AccountApi(Backend b) {
        this.b = b;
        b.addArea(this);
        b.on("code/getCode", this::getCode);
        b.on("code/checkCode", this::checkCode);
        b.on("user/loginForCode", this::loginForCode);
        b.on("user/login", this::login);
        b.on("user/register", this::register);
        b.on("user/getUserInfo", this::getUserInfo);
    }

    /** phone, useage (0 register, 1 forgot password, 6 login, 7 pay password...), sign -> data {}: the code goes by
     *  SMS only, and the requests that follow send it back to be checked. */
    Object getCode(Request r) {
        String phone = phoneOf(r);
        if (!validPhone(phone)) return Json.fail(Json.FAIL, "无效的手机号码");
        String useage = r.param("useage", "");
        boolean known = b.store.byPhone(phone) != null;
        if ("0".equals(useage) && known) return Json.fail(Json.FAIL, "该手机号已注册");
        if ("1".equals(useage) && !known) return Json.fail(Json.FAIL, "该手机号未注册");
        Sms.send(phone);
        return Json.ok(Json.map());
    }

    /** phone, code (plain or MD5), useage -> code 0 when it is the code last sent. */
    Object checkCode(Request r) {
        if (!Sms.matches(phoneOf(r), r.param("code"))) return Json.fail(Json.FAIL, "验证码错误");
        return Json.ok(null);
    }

    /** phone, code (MD5 of the typed code): logs in, creating the user on first login (isNew true). */
    Object loginForCode(Request r) {
        String phone = r.param("phone");
        if (!validPhone(phone)) return Json.fail(Json.FAIL, "无效的手机号码");
        if (!Sms.matches(phone, r.param("code"))) return Json.fail(Json.FAIL, "验证码错误");
        Store.User u = b.store.byPhone(phone);
        boolean isNew = u == null;
        if (isNew) u = b.store.newUser(phone);
        // The app then stores the MD5 of the code as its password and calls user/login with it.
        u.codePwd = Store.md5(Sms.lastCode(phone));
        return Json.ok(loginData(r, u, isNew));
    }

    /** phone, password (MD5 of the password, or the MD5 of the last login code), appType. */
    Object login(Request r) {
        Store.User u = b.store.byPhone(r.param("phone"));
        if (u == null) return Json.fail(Json.FAIL, "该用户未注册");
        String pw = r.param("password", "");
        boolean ok = pw.equalsIgnoreCase(u.pwdMd5 == null ? "" : u.pwdMd5)
                || pw.equalsIgnoreCase(u.codePwd == null ? "" : u.codePwd)
                || (u.pwdMd5 != null && Store.md5(pw).equalsIgnoreCase(u.pwdMd5));
        if (pw.isEmpty() || !ok) return Json.fail(Json.FAIL, "用户名或密码错误");
        return Json.ok(loginData(r, u, false));
    }

    /** phone, password (MD5), code (plain), recommendPhone -> data {userId}; the app logs in next. */
    Object register(Request r) {
        String phone = r.param("phone");
        if (!validPhone(phone)) return Json.fail(Json.FAIL, "无效的手机号码");
        if (!Sms.matches(phone, r.param("code"))) return Json.fail(Json.FAIL, "验证码错误");
        if (b.store.byPhone(phone) != null) return Json.fail(Json.FAIL, "该手机号已注册");
        String pw = r.param("password");
        if (pw == null) return Json.fail(Json.FAIL, "密码不能为空");
        Store.User u = b.store.newUser(phone);
        u.pwdMd5 = pw.toLowerCase();
        return Json.ok(Json.map("userId", u.userId));
    }

    /** userId (another user's profile) or none (the logged-in user's) -> data = the profile. */
    Object getUserInfo(Request r) {
        String userId = r.param("userId");
        Store.User u = userId != null ? b.store.byId(userId) : r.user();
        if (u == null) return userId != null ? Json.fail(Json.FAIL, "用户不存在") : Json.notLoggedIn();
        ProfileApi profile = b.area(ProfileApi.class);
        if (u != r.user() && profile != null && profile.phoneHidden(u.userId) && u.phone.length() >= 7) {
            // another user's profile, who hides the phone (user/setUserSettings type 1): 138****8000
            JsonObject o = Json.tree(u);
            o.addProperty("phone", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
            return Json.ok(o);
        }
        return Json.ok(u);
    }

    /** The profile plus the login fields of LoginForCodeBean; starts the session (cookie JSESSIONID). */
    private JsonObject loginData(Request r, Store.User u, boolean isNew) {
        String sid = r.login(u);
        // a second cookie naming the user: the want-to-buy page hands the login's second cookie to its web view
        r.setCookies.add("userId=" + u.userId + "; Path=/");
        JsonObject o = Json.tree(u);
        o.addProperty("isNew", isNew);
        o.addProperty("jsessionId", sid);
        o.addProperty("sessionTimeout", 1800);
        return o;
    }

    /** The phone field, or the logged-in user's phone when the field is missing. */
    private static String phoneOf(Request r) {
        String phone = r.param("phone");
        if (phone == null && r.user() != null) phone = r.user().phone;
        return phone;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("\\+?\\d{5,15}");
    }
}
