// Part of the backend stand-in: the profile area (password reset, logout, nickname / note / area / avatar / phone
// setting, industry and subscriptions, message switches, feedback, opening a shop) and the verification area
// (real-name, personal / service / peer applications, company and organisation certification, joining a company).
// Applications wait for review (status 1); review(...) (platform/review) passes (2) or rejects (3) them, as the
// platform's staff would.
// Shapes follow the beans and parsers of the account part (GetUserOrgApplyBaen, GetUserApplyCompanyBaen,
// GetLatestApplyOrgStatusBaen, MyApplyOrgListBean, NewIndustryBean, UserAttr, CompanyActivity, MessageActivity ...).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfileApi {

    /** Industry dictionary (sys/getIndustryTypeList): id, name. */
    static final Object[][] INDUSTRIES = {
            {1, "寄卖行"}, {2, "典当行"}, {3, "回收行"}, {4, "名表维修"}, {5, "名包维修"},
            {6, "二手奢侈品店"}, {13, "拍卖行"}, {14, "鉴定机构"}, {15, "珠宝首饰"}};

    /** Area codes (GB/T 2260) the app's area wheels offer, with their names. */
    private static final String REGIONS =
            "110000 北京市,110100 北京市,110101 东城区,110102 西城区,110105 朝阳区,110108 海淀区,"
                    + "120000 天津市,120100 天津市,120101 和平区,120103 河西区,120104 南开区,"
                    + "310000 上海市,310100 上海市,310101 黄浦区,310104 徐汇区,310105 长宁区,310115 浦东新区,"
                    + "500000 重庆市,500100 重庆市,500103 渝中区,500106 沙坪坝区,500108 南岸区,"
                    + "320000 江苏省,320100 南京市,320102 玄武区,320104 秦淮区,320106 鼓楼区,320500 苏州市,320506 吴中区,320508 姑苏区,"
                    + "330000 浙江省,330100 杭州市,330102 上城区,330106 西湖区,330108 滨江区,330200 宁波市,330203 海曙区,330212 鄞州区,"
                    + "420000 湖北省,420100 武汉市,420102 江岸区,420106 武昌区,420111 洪山区,"
                    + "440000 广东省,440100 广州市,440104 越秀区,440105 海珠区,440106 天河区,440300 深圳市,440303 罗湖区,440304 福田区,440305 南山区,"
                    + "510000 四川省,510100 成都市,510104 锦江区,510105 青羊区,510107 武侯区";

    /** Kinds of application. */
    public static final String REAL_NAME = "realName";     // user/setUserInfo (AuthenticationActivity)
    public static final String APPLY_ORG = "applyOrg";     // user/applyOrg: personal (type 1) / service (type 2) / peer
    public static final String JOIN = "join";              // user/applyOrg with orgId (CompanyActivity)
    public static final String COMPANY = "company";        // uom/applyCertificateCompany
    public static final String CERT_ORG = "certOrg";       // uom/applyCertificateOrg

    /** One verification application. Status 1 under review, 2 passed, 3 rejected. */
    public static class Application {
        public String id;
        public String userId;
        public String kind;
        public String type;
        public int status = 1;
        public String memo = "";
        public String realName, idNumber, nickName, data, orgId;
        public String name, code, address, contact, phone;
        public int orgType;
        public List<String> imageIds = new ArrayList<>();
    }

    /**
     * A certified company / organisation. Like a shop, it is its owner: orgId = the owner's userId. The shops
     * area lists organisations (uom/getOrgByName); org(userId) gives it the certified name, code and address.
     */
    public static class Org {
        public String orgId;
        public String name;
        public String fullName;
        public String code;
        public String address;
        public String phone;
        public int areaId;
        public String ownerId;
    }

    /** Per-user settings that are not part of the profile answer. */
    static class Settings {
        List<Integer> subscribe = new ArrayList<>();
        int phoneHidden;
        int findGoodsNotice = 1;
        int sellGoodsNotice = 1;
        Map<String, String> notes = new HashMap<>();
    }

    /** A feedback message (sys/addUserFeedback). */
    public static class Feedback {
        public String userId, message, sysVersion, appType;
    }

    private final Backend b;
    private final Map<String, String> regions = new HashMap<>();
    private final List<Application> applications = new ArrayList<>();
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final Map<String, Settings> settings = new HashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();

    public ProfileApi(Backend b) {
        this.b = b;
        b.addArea(this);
        for (String pair : REGIONS.split(",")) {
            String[] p = pair.split(" ");
            regions.put(p[0], p[1]);
        }
        b.on("user/resetPwd", this::resetPwd);
        b.on("user/logout", this::logout);
        b.on("user/setNickName", this::setNickName);
        b.on("user/setNote", this::setNote);
        b.on("user/setUserArea", this::setUserArea);
        b.on("user/setUserSettings", this::setUserSettings);
        b.on("user/uploadAvatar", this::uploadAvatar);
        b.on("user/getUserAttr", this::getUserAttr);
        b.on("user/setUserAttr", this::setUserAttr);
        b.on("sys/getIndustryTypeList", this::getIndustryTypeList);
        b.on("user/getMessageNotice", this::getMessageNotice);
        b.on("user/setMessageNotice", this::setMessageNotice);
        b.on("sys/addUserFeedback", this::addUserFeedback);
        b.on("user/shopAuth", this::shopAuth);
        b.on("user/setUserInfo", this::setUserInfo);
        b.on("user/applyOrg", this::applyOrg);
        b.on("user/getUserOrgApply", this::getUserOrgApply);
        b.on("user/getLatestApplyOrgStatus", this::getLatestApplyOrgStatus);
        b.on("uom/applyCertificateCompany", this::applyCertificateCompany);
        b.on("uom/getUserApplyCompany", this::getUserApplyCompany);
        b.on("uom/applyCertificateOrg", this::applyCertificateOrg);
        b.on("uom/getMyApplyOrgList", this::getMyApplyOrgList);
        // the platform's staff: applicationId, or phone (that user's latest application); pass (default 1), memo
        b.on("platform/review", r -> {
            Store.User u = b.store.byPhone(r.param("phone"));
            String latest = u == null ? null : latestApplicationId(u.userId);
            return Json.result(review(r.param("applicationId", latest), !"0".equals(r.param("pass", "1")),
                    r.param("memo")));
        });
    }

    // ---------------------------------------------------------------- password, session

    /** phone, password (MD5), code (the SMS code of code/getCode useage 1): sets a new login password. */
    Object resetPwd(Request r) {
        String phone = r.param("phone");
        Store.User u = b.store.byPhone(phone);
        if (u == null) return Json.fail(Json.FAIL, "该手机号未注册");
        if (!Sms.matches(phone, r.param("code"))) return Json.fail(Json.FAIL, "验证码错误");
        String pw = r.param("password");
        if (pw == null) return Json.fail(Json.FAIL, "密码不能为空");
        u.pwdMd5 = pw.toLowerCase();
        u.codePwd = null; // the password the app stored at its last code login is an old password now
        return Json.envelope(Json.OK, "密码修改成功", null);
    }

    /** Ends the caller's session. */
    Object logout(Request r) {
        String sid = r.cookies.get(Store.SESSION_COOKIE);
        if (sid != null) b.store.endSession(sid);
        return Json.envelope(Json.OK, "已退出登录", null);
    }

    // ---------------------------------------------------------------- profile

    /** nickName -> the user's nickname. */
    Object setNickName(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String nick = r.param("nickName");
        if (nick == null || nick.trim().isEmpty()) return Json.fail(Json.FAIL, "昵称不能为空");
        if (nick.length() > 16) return Json.fail(Json.FAIL, "昵称不能超过16个字");
        u.nickName = nick.trim();
        return Json.envelope(Json.OK, "修改成功", null);
    }

    /** friendId, note -> a note the caller keeps on another user. */
    Object setNote(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String friendId = r.param("friendId");
        if (b.store.byId(friendId) == null) return Json.fail(Json.FAIL, "用户不存在");
        String note = r.param("note");
        if (note == null) return Json.fail(Json.FAIL, "备注不能为空");
        settings(u).notes.put(friendId, note);
        return Json.envelope(Json.OK, "修改成功", null);
    }

    /** The note the user keeps on friendId, or null. */
    public String note(String userId, String friendId) {
        Settings s = settings.get(userId);
        return s == null ? null : s.notes.get(friendId);
    }

    /** areaId (province, city or district code) -> areaId and areaName ("江苏省 南京市 玄武区"). */
    Object setUserArea(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String code = r.param("areaId");
        if (code == null || !regions.containsKey(code)) return Json.fail(Json.FAIL, "请选择正确的地区");
        List<String> names = new ArrayList<>();
        for (String c : new String[]{code.substring(0, 2) + "0000", code.substring(0, 4) + "00", code}) {
            String name = regions.get(c);
            if (name != null && !names.contains(name)) names.add(name);
        }
        u.areaId = Integer.parseInt(code);
        u.areaName = String.join(" ", names);
        return Json.envelope(Json.OK, "修改成功", null);
    }

    /**
     * type 1 (phone public), value 1 shown to others / 0 hidden: the profile's "public phone" toggle starts on
     * (PersonActivity checks it while the stored hidden flag is unset), as a new user's phone is shown.
     */
    Object setUserSettings(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (r.intParam("type", -1) != 1) return Json.fail(Json.FAIL, "设置类型错误");
        int value = r.intParam("value", -1);
        if (value != 0 && value != 1) return Json.fail(Json.FAIL, "设置值错误");
        settings(u).phoneHidden = 1 - value;
        return Json.envelope(Json.OK, "设置成功", null);
    }

    /** Whether the user hides the phone from others (user/setUserSettings type 1). */
    public boolean phoneHidden(String userId) {
        Settings s = settings.get(userId);
        return s != null && s.phoneHidden == 1;
    }

    /** One image file -> the user's avatar (ImageApi keeps the file). */
    Object uploadAvatar(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (r.files.isEmpty()) return Json.fail(Json.FAIL, "请选择头像图片");
        Request.Upload f = r.files.get(0);
        u.avatar = image(b.area(ImageApi.class).save(f.bytes, f.contentType));
        u.avatarId = u.avatar.fileId;
        return Json.envelope(Json.OK, "上传成功", Json.map("avatar", u.avatar));
    }

    // ---------------------------------------------------------------- industry, subscriptions, switches

    Object getIndustryTypeList(Request r) {
        List<Object> list = new ArrayList<>();
        for (Object[] i : INDUSTRIES) list.add(Json.map("id", i[0], "name", i[1]));
        return Json.ok(list);
    }

    static String industryName(int id) {
        for (Object[] i : INDUSTRIES) {
            if ((Integer) i[0] == id) return (String) i[1];
        }
        return null;
    }

    /** data {industry, userSubscribe: [type, ...]}. */
    Object getUserAttr(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        return Json.ok(Json.map("industry", u.industry, "industryName", u.industryName,
                "userSubscribe", new ArrayList<>(settings(u).subscribe)));
    }

    /**
     * industryId, userSubscribe (optional JSON [{type, categoryIds}], types 1, 2, 4): sets the industry and, when
     * sent, replaces the subscriptions.
     */
    Object setUserAttr(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        int industry = r.intParam("industryId", -1);
        String name = industryName(industry);
        if (name == null) return Json.fail(Json.FAIL, "请选择行业");
        List<Integer> subscribe = null;
        String json = r.param("userSubscribe");
        if (json != null) {
            subscribe = new ArrayList<>();
            try {
                for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                    int type = e.getAsJsonObject().get("type").getAsInt();
                    if (type != 1 && type != 2 && type != 4) return Json.fail(Json.FAIL, "订阅类型错误");
                    if (!subscribe.contains(type)) subscribe.add(type);
                }
            } catch (RuntimeException e) {
                return Json.fail(Json.FAIL, "订阅内容格式错误");
            }
        }
        u.industry = industry;
        u.industryName = name;
        if (subscribe != null) settings(u).subscribe = subscribe;
        return Json.envelope(Json.OK, "设置成功", null);
    }

    /** data {findGoodsNotice, sellGoodsNotice} (1 on, 0 off). */
    Object getMessageNotice(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Settings s = settings(u);
        return Json.ok(Json.map("findGoodsNotice", s.findGoodsNotice, "sellGoodsNotice", s.sellGoodsNotice));
    }

    /** type 1 (want-to-buy messages) or 2 (sell messages), value 0 / 1. */
    Object setMessageNotice(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        int type = r.intParam("type", -1);
        int value = r.intParam("value", -1);
        if (value != 0 && value != 1) return Json.fail(Json.FAIL, "设置值错误");
        Settings s = settings(u);
        if (type == 1) {
            s.findGoodsNotice = value;
        } else if (type == 2) {
            s.sellGoodsNotice = value;
        } else {
            return Json.fail(Json.FAIL, "通知类型错误");
        }
        return Json.envelope(Json.OK, "设置成功", null);
    }

    /** Whether the user wants messages of a type (1 want-to-buy, 2 sell), for areas that send messages. */
    public boolean wantsNotice(String userId, int type) {
        Settings s = settings.get(userId);
        if (s == null) return true;
        return (type == 1 ? s.findGoodsNotice : s.sellGoodsNotice) == 1;
    }

    /** sysVersion, appType, message. */
    Object addUserFeedback(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String message = r.param("message");
        if (message == null || message.trim().isEmpty()) return Json.fail(Json.FAIL, "反馈内容不能为空");
        Feedback f = new Feedback();
        f.userId = u.userId;
        f.message = message;
        f.sysVersion = r.param("sysVersion", "");
        f.appType = r.param("appType", "");
        feedback.add(f);
        return Json.envelope(Json.OK, "感谢您的反馈", null);
    }

    /** Opens the caller's shop (shopAuth 1). */
    Object shopAuth(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (u.shopAuth == 1) return Json.fail(Json.FAIL, "您已开通店铺");
        u.shopAuth = 1;
        return Json.envelope(Json.OK, "开店成功", null);
    }

    // ---------------------------------------------------------------- verification

    /** realName, idNumber, two ID photos: real-name verification (isAuth 2 until reviewed). */
    Object setUserInfo(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (u.isAuth == 1) return Json.fail(Json.FAIL, "您已通过实名认证");
        if (u.isAuth == 2) return Json.fail(Json.FAIL, "实名认证正在审核中，请耐心等待");
        String realName = r.param("realName");
        String idNumber = r.param("idNumber");
        if (realName == null) return Json.fail(Json.FAIL, "请输入真实姓名");
        if (!validId(idNumber)) return Json.fail(Json.FAIL, "身份证号格式错误");
        if (r.files.size() < 2) return Json.fail(Json.FAIL, "请上传身份证正反面");
        Application a = newApplication(u, REAL_NAME, r);
        a.realName = realName;
        a.idNumber = idNumber;
        u.isAuth = 2;
        return Json.envelope(Json.OK, "提交成功，请等待审核", Json.map("pkId", a.id));
    }

    /**
     * type 1 (recommender phone in data) / 2 (WeChat in data), realName, idNumber, nickName, photos; or orgId
     * alone (join that company). Field names may come with a trailing space ("type ", "data ").
     */
    Object applyOrg(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String orgId = field(r, "orgId");
        if (orgId != null) return join(r, u, orgId);
        String type = field(r, "type");
        if (!"1".equals(type) && !"2".equals(type)) return Json.fail(Json.FAIL, "认证类型错误");
        String data = field(r, "data");
        String realName = field(r, "realName");
        if ("1".equals(type)) {
            if (data != null) {
                Store.User rec = b.store.byPhone(data);
                if (rec == null) return Json.fail(Json.FAIL, "推荐人未注册");
                if (rec == u) return Json.fail(Json.FAIL, "推荐人不能是自己");
            } else if (realName == null) {
                return Json.fail(Json.FAIL, "请输入推荐人手机号");
            }
        } else if (data == null) {
            return Json.fail(Json.FAIL, "请输入微信号");
        }
        Application a;
        if (realName != null) {
            // personal (type 1) or service (type 2) verification with ID photos
            String idNumber = field(r, "idNumber");
            if (!validId(idNumber)) return Json.fail(Json.FAIL, "身份证号格式错误");
            int photos = "2".equals(type) ? 5 : 2;
            if (r.files.size() < photos) {
                return Json.fail(Json.FAIL, "2".equals(type) ? "请上传身份证正反面和3-9张截图" : "请上传身份证正反面");
            }
            if (u.isAuth == 2) return Json.fail(Json.FAIL, "您的认证正在审核中，请耐心等待");
            a = newApplication(u, APPLY_ORG, r);
            a.realName = realName;
            a.idNumber = idNumber;
            if (u.isAuth != 1) u.isAuth = 2;
        } else {
            // peer certification through a recommender or the service staff
            if (u.orgAuth == 1) return Json.fail(Json.FAIL, "您已通过同行认证");
            if (u.orgAuth == 2) return Json.fail(Json.FAIL, "您的认证正在审核中，请耐心等待");
            a = newApplication(u, APPLY_ORG, r);
            u.orgAuth = 2;
        }
        a.type = type;
        a.data = data;
        a.nickName = field(r, "nickName");
        return Json.envelope(Json.OK, "提交成功，我们的客服将在12小时内审核", Json.map("pkId", a.id));
    }

    private Object join(Request r, Store.User u, String orgId) {
        Store.User owner = b.store.byId(orgId);
        if (owner == null || (owner.orgAuth != 1 && owner.companyAuth != 1)) return Json.fail(Json.FAIL, "公司不存在");
        if (owner == u) return Json.fail(Json.FAIL, "不能加入自己的公司");
        Org org = orgs.get(orgId);
        String orgName = org != null ? org.name : !owner.orgName.isEmpty() ? owner.orgName : owner.companyName;
        if (orgId.equals(u.companyId) && u.companyAuth == 1) return Json.fail(Json.FAIL, "您已加入该公司");
        if (u.companyAuth == 2) return Json.fail(Json.FAIL, "您的申请正在审核中，请耐心等待");
        Application a = newApplication(u, JOIN, r);
        a.orgId = orgId;
        a.name = orgName;
        u.companyAuth = 2;
        return Json.envelope(Json.OK, "申请已提交，请等待审核", Json.map("pkId", a.id));
    }

    /** The caller's latest user/applyOrg application, or data null. */
    Object getUserOrgApply(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Application a = latest(u.userId, APPLY_ORG);
        if (a == null) return Json.ok(null);
        return Json.ok(Json.map("pkId", a.id, "type", a.type, "status", a.status, "memo", a.memo, "data", a.data,
                "nickName", a.nickName, "userInfo", Json.map("realName", a.realName, "idNumber", a.idNumber)));
    }

    /** Status of the caller's latest application of any kind: data {status} or null. */
    Object getLatestApplyOrgStatus(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Application a = latest(u.userId, REAL_NAME, APPLY_ORG, JOIN, COMPANY, CERT_ORG);
        return Json.ok(a == null ? null : Json.map("status", a.status, "memo", a.memo));
    }

    /** realName, idNumber, name, code, orgType, address, nickName, photos (ID front, back, licence). */
    Object applyCertificateCompany(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (u.companyAuth == 1) return Json.fail(Json.FAIL, "您已通过公司认证");
        if (u.companyAuth == 2) return Json.fail(Json.FAIL, "您的公司认证正在审核中，请耐心等待");
        int orgType = r.intParam("orgType", -1);
        if (industryName(orgType) == null) return Json.fail(Json.FAIL, "请选择公司类型");
        String realName = r.param("realName");
        String idNumber = r.param("idNumber");
        String name = r.param("name");
        String code = r.param("code");
        String address = r.param("address");
        if (realName == null) return Json.fail(Json.FAIL, "姓名不能为空");
        if (!validId(idNumber)) return Json.fail(Json.FAIL, "身份证号格式错误");
        if (name == null) return Json.fail(Json.FAIL, "公司全称不能为空");
        if (code == null) return Json.fail(Json.FAIL, "统一社会信用代码不能为空");
        if (address == null) return Json.fail(Json.FAIL, "公司地址不能为空");
        if (r.files.size() < 3) return Json.fail(Json.FAIL, "请上传身份证正反面和营业执照");
        if (orgByCode(code, u) != null) return Json.fail(Json.FAIL, "该公司已认证");
        Application a = newApplication(u, COMPANY, r);
        a.realName = realName;
        a.idNumber = idNumber;
        a.name = name;
        a.code = code;
        a.address = address;
        a.orgType = orgType;
        a.nickName = r.param("nickName");
        u.companyAuth = 2;
        return Json.envelope(Json.OK, "提交成功，我们的客服将在12小时内审核", Json.map("pkId", a.id));
    }

    /** The caller's latest company application, or data null. */
    Object getUserApplyCompany(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Application a = latest(u.userId, COMPANY);
        if (a == null) return Json.ok(null);
        return Json.ok(Json.map("pkId", a.id, "name", a.name, "code", a.code, "address", a.address,
                "orgType", a.orgType, "nickName", a.nickName, "status", a.status, "memo", a.memo,
                "userInfo", Json.map("realName", a.realName, "idNumber", a.idNumber)));
    }

    /** name, code, orgType, address, contact, phone, photos (licence, ID front, back): peer company certification. */
    Object applyCertificateOrg(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (u.orgAuth == 1) return Json.fail(Json.FAIL, "您已通过同行认证");
        if (u.orgAuth == 2) return Json.fail(Json.FAIL, "您的认证正在审核中，请耐心等待");
        String name = r.param("name");
        String code = r.param("code");
        String address = r.param("address");
        String contact = r.param("contact");
        String phone = r.param("phone");
        int orgType = r.intParam("orgType", -1);
        if (name == null) return Json.fail(Json.FAIL, "公司名称不能为空");
        if (code == null) return Json.fail(Json.FAIL, "公司组织机构代码不能为空");
        if (industryName(orgType) == null) return Json.fail(Json.FAIL, "请选择公司类型");
        if (address == null || contact == null || phone == null) return Json.fail(Json.FAIL, "请填写公司地址和联系人");
        if (r.files.size() < 3) return Json.fail(Json.FAIL, "请上传营业执照和法人身份证正反面");
        if (orgByCode(code, u) != null) return Json.fail(Json.FAIL, "该机构已认证");
        Application a = newApplication(u, CERT_ORG, r);
        a.name = name;
        a.code = code;
        a.address = address;
        a.contact = contact;
        a.phone = phone;
        a.orgType = orgType;
        u.orgAuth = 2;
        return Json.envelope(Json.OK, "提交成功，我们的客服将在12小时内审核", Json.map("pkId", a.id));
    }

    /** The caller's organisation certification applications, newest first. */
    Object getMyApplyOrgList(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        List<Object> list = new ArrayList<>();
        for (int i = applications.size() - 1; i >= 0; i--) {
            Application a = applications.get(i);
            if (!a.userId.equals(u.userId) || !CERT_ORG.equals(a.kind)) continue;
            list.add(Json.map("pkId", a.id, "name", a.name, "code", a.code, "orgType", a.orgType,
                    "address", a.address, "contact", a.contact, "phone", a.phone, "status", a.status, "memo", a.memo,
                    "businessLicense", imageAt(a, 0), "juridicalPerson", imageAt(a, 1),
                    "juridicalPersonBack", imageAt(a, 2)));
        }
        return Json.ok(list);
    }

    /** The organisation certified for this user (orgId = userId), or null. */
    public Org org(String userId) {
        return orgs.get(userId);
    }

    // ---------------------------------------------------------------- review (the platform's staff)

    /** The id of the user's latest application (any kind), or null. */
    public String latestApplicationId(String userId) {
        Application a = latest(userId, REAL_NAME, APPLY_ORG, JOIN, COMPANY, CERT_ORG);
        return a == null ? null : a.id;
    }

    /**
     * Passes (status 2) or rejects (status 3, with memo) an application and updates the user's states. Returns an
     * error, or null when done.
     */
    public String review(String applicationId, boolean pass, String memo) {
        Application a = null;
        for (Application x : applications) {
            if (x.id.equals(applicationId)) a = x;
        }
        if (a == null || a.status != 1) return "没有待审核的申请";
        Store.User u = b.store.byId(a.userId);
        a.status = pass ? 2 : 3;
        a.memo = memo == null ? "" : memo;
        int flag = pass ? 1 : 3;
        switch (a.kind) {
            case REAL_NAME:
                u.isAuth = flag;
                break;
            case APPLY_ORG:
                if (a.realName != null) {
                    // a rejection does not undo an earlier real-name verification
                    if (pass || u.isAuth != 1) u.isAuth = flag;
                } else {
                    u.orgAuth = flag;
                    if (pass) u.orgName = a.nickName != null ? a.nickName : u.nickName;
                }
                break;
            case JOIN:
                u.companyAuth = flag;
                if (pass) {
                    u.companyId = a.orgId;
                    u.companyName = a.name;
                }
                break;
            case COMPANY:
                u.companyAuth = flag;
                if (pass) {
                    Org o = newOrg(u, a);
                    u.companyId = o.orgId;
                    u.companyName = o.name;
                    if (u.isAuth != 1) u.isAuth = 1;
                }
                break;
            case CERT_ORG:
                u.orgAuth = flag;
                if (pass) {
                    newOrg(u, a);
                    u.orgName = a.name;
                    u.industry = a.orgType;
                    u.industryName = industryName(a.orgType);
                }
                break;
            default:
                break;
        }
        if (pass && a.realName != null) {
            u.realName = a.realName;
            u.idNumber = a.idNumber;
        }
        if (pass && a.nickName != null) u.nickName = a.nickName;
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private Settings settings(Store.User u) {
        Settings s = settings.get(u.userId);
        if (s == null) {
            s = new Settings();
            settings.put(u.userId, s);
        }
        return s;
    }

    /** A field, also when the app sent its name with a trailing space. */
    private static String field(Request r, String name) {
        String v = r.param(name);
        return v != null ? v : r.param(name + " ");
    }

    private static boolean validId(String id) {
        return id != null && id.matches("\\d{17}[\\dXx]");
    }

    private Application newApplication(Store.User u, String kind, Request r) {
        Application a = new Application();
        a.id = b.store.nextId();
        a.userId = u.userId;
        a.kind = kind;
        ImageApi images = b.area(ImageApi.class);
        for (Request.Upload f : r.files) a.imageIds.add(images.save(f.bytes, f.contentType));
        applications.add(a);
        return a;
    }

    private Application latest(String userId, String... kinds) {
        for (int i = applications.size() - 1; i >= 0; i--) {
            Application a = applications.get(i);
            if (!a.userId.equals(userId)) continue;
            for (String k : kinds) {
                if (k.equals(a.kind)) return a;
            }
        }
        return null;
    }

    /** An organisation of another user with this code. */
    private Org orgByCode(String code, Store.User self) {
        for (Org o : orgs.values()) {
            if (o.code.equalsIgnoreCase(code) && !o.ownerId.equals(self.userId)) return o;
        }
        return null;
    }

    private Org newOrg(Store.User owner, Application a) {
        Org o = new Org();
        o.orgId = owner.userId;
        o.name = a.name;
        o.fullName = a.name;
        o.code = a.code;
        o.address = a.address;
        o.phone = a.phone != null ? a.phone : owner.phone;
        o.areaId = owner.areaId;
        o.ownerId = owner.userId;
        orgs.put(o.orgId, o);
        return o;
    }

    /** A stored image as the app reads it: {fileId, oriUrl, thumbUrl}. */
    private Store.Avatar image(String id) {
        Store.Avatar img = new Store.Avatar();
        img.fileId = id;
        img.oriUrl = b.area(ImageApi.class).url(id);
        img.thumbUrl = b.area(ImageApi.class).thumbUrl(id);
        return img;
    }

    private Store.Avatar imageAt(Application a, int i) {
        return i < a.imageIds.size() ? image(a.imageIds.get(i)) : null;
    }
}
