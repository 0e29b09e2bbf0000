// Part of the backend stand-in: the merchants area - shops (a shop is a user: orgId = userId) and following
// them, the collected goods and the browsing history, exhibition booths and the exhibitors' goods, contract
// merchants, and the care (养护) services with their requests. Shapes follow GetOrglist, OrgListBean, OrgInfo,
// NewGoodsListBean + DetailsShopPresenter's parser, OrgDynamicsBean, MyFollowListBean, MyFansBean,
// MyCollectionListBean, BrowseHistoryBean, ExhibitionGoods / ShopScreenBaen, ExhibitionPageListBaen, SyncGoodsBean,
// ContractListBean, CuringBean, CuringDetailInfo, SearchNewsBean, DictBean and CompanyActivity's parser.
//
// With other areas: goods for sale and exhibition goods, and who collected them, are GoodsApi's (it also publishes,
// edits and shows exhibition goods); this area reads them there and adds the exhibition copies it makes. GoodsApi
// reports views here (browseGoods) for the history; ProfileApi gives certified organisations' details (org);
// HomeApi counts the care searches as hot words (type 7); AppraisalApi hands uom/getDict with a dictType here
// (getDict). exhibitionInfo() is the exhibition, which the home page and an exhibitor's profile carry: its status is
// its phase (sign-up, preheating, selling, ended), which only the organiser moves (setExhibitionStatus,
// platform/exhibitionStatus); careRequest(id)
// is what pay/createOrder with orderType 50 bills. It also serves each care service's web page (its price items).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MerchantApi {

    /** Exhibition phases (ExhibitionPagesActivity): sign-up, preheating, selling, ended. */
    public static final int EXH_SIGN_UP = 0, EXH_PREHEATING = 1, EXH_SELLING = 2, EXH_END = 3;
    /** orderType of a care order in pay/createOrder (SureOrderForCuringActivity). */
    public static final String CARE_ORDER_TYPE = "50";

    private static final long DAY = 24L * 3600 * 1000;

    /** Regions as the app's area table (res/raw/countries_areas.txt): {code, parent code, name}. */
    private static final String[][] AREAS = {
            {"110000", "0", "北京市"}, {"110100", "110000", "北京市"}, {"110101", "110100", "东城区"},
            {"110102", "110100", "西城区"}, {"110105", "110100", "朝阳区"}, {"110108", "110100", "海淀区"},
            {"120000", "0", "天津市"}, {"120100", "120000", "天津市"}, {"120101", "120100", "和平区"},
            {"120103", "120100", "河西区"}, {"120104", "120100", "南开区"},
            {"310000", "0", "上海市"}, {"310100", "310000", "上海市"}, {"310101", "310100", "黄浦区"},
            {"310104", "310100", "徐汇区"}, {"310105", "310100", "长宁区"}, {"310115", "310100", "浦东新区"},
            {"500000", "0", "重庆市"}, {"500100", "500000", "重庆市"}, {"500103", "500100", "渝中区"},
            {"500106", "500100", "沙坪坝区"}, {"500108", "500100", "南岸区"},
            {"320000", "0", "江苏省"}, {"320100", "320000", "南京市"}, {"320102", "320100", "玄武区"},
            {"320104", "320100", "秦淮区"}, {"320106", "320100", "鼓楼区"}, {"320500", "320000", "苏州市"},
            {"320506", "320500", "吴中区"}, {"320508", "320500", "姑苏区"},
            {"330000", "0", "浙江省"}, {"330100", "330000", "杭州市"}, {"330102", "330100", "上城区"},
            {"330106", "330100", "西湖区"}, {"330108", "330100", "滨江区"}, {"330200", "330000", "宁波市"},
            {"330203", "330200", "海曙区"}, {"330212", "330200", "鄞州区"},
            {"420000", "0", "湖北省"}, {"420100", "420000", "武汉市"}, {"420102", "420100", "江岸区"},
            {"420106", "420100", "武昌区"}, {"420111", "420100", "洪山区"},
            {"440000", "0", "广东省"}, {"440100", "440000", "广州市"}, {"440104", "440100", "越秀区"},
            {"440105", "440100", "海珠区"}, {"440106", "440100", "天河区"}, {"440300", "440000", "深圳市"},
            {"440303", "440300", "罗湖区"}, {"440304", "440300", "福田区"}, {"440305", "440300", "南山区"},
            {"510000", "0", "四川省"}, {"510100", "510000", "成都市"}, {"510104", "510100", "锦江区"},
            {"510105", "510100", "青羊区"}, {"510107", "510100", "武侯区"},
    };
    /** The care dictionary (dictType maintenance): the tabs type 0, 1, 2 of CuringListActivity. */
    private static final String[] CARE_TYPES = {"保养", "维修", "询价"};
    /** Hot-word type of the care search (SearchCuringPresenter: sys/searchCount type 7). */
    private static final int CARE_SEARCH = 7;

    /** A booth of the exhibition. */
    static class Booth {
        String userId;
        String name;
        String cabinetCode;
        int type;
        String contactName;
        String phone;
        long createTime;
    }

    /** A care service; prices are its price items (maintenancePriceId -> {name, price}). */
    static class Care {
        String maintenanceId;
        int categoryId;
        int type;
        String name;
        String description;
        /** image id (its URL needs the running server, so it is made when answering) */
        String imgId;
        String priceDescription;
        final Map<String, Object[]> prices = new LinkedHashMap<>();
        long createTime;
    }

    private final Backend b;
    /** Shop owner -> followers. */
    private final Map<String, Set<String>> followers = new HashMap<>();
    /** Shop owner -> shop description. */
    private final Map<String, String> descriptions = new HashMap<>();
    /** User -> viewed goods (goodsId -> last view), oldest first. */
    private final Map<String, LinkedHashMap<String, Long>> history = new HashMap<>();
    /** The exhibition (HomePageBaen / V2NewUserinfoBaen ExhibitionBean); exhibitors' profiles share it. */
    private final Map<String, Object> exhibition = new LinkedHashMap<>();
    private final Map<String, Booth> booths = new LinkedHashMap<>();
    /** Exhibition goods id -> the goods for sale it was copied from (exhibition/synchronous). */
    private final Map<String, String> syncedFrom = new HashMap<>();
    private final Map<String, Care> cares = new LinkedHashMap<>();
    /** Care requests (maintenance/pubUserMaintenance) by userMaintenanceId. */
    private final Map<String, Map<String, Object>> careRequests = new LinkedHashMap<>();
    /** The seeded shops, whose goods are made when the goods area is there (it is loaded after this one). */
    private final List<Store.User> seeded = new ArrayList<>();
    private boolean goodsSeeded;

    public MerchantApi(Backend b) {
        this.b = b;
        b.addArea(this);
        // shops and following
        b.on("uom/getOrgList", this::getOrgList);
        b.on("uom/getOrgByName", this::getOrgByName);
        b.on("uom/getOrgInfo", this::getOrgInfo);
        b.on("uom/followOrg", this::followOrg);
        b.on("uom/getOrgDynamics", this::getOrgDynamics);
        b.on("uom/getUserFollowListByOrgId", this::getFans);
        b.on("user/getUserFollowOrgList", this::getUserFollowOrgList);
        b.on("transfer/getGoodsListByOrgUserSellStatus", this::getShopGoods);
        b.on("uom/getContractPageList", this::getContractPageList);
        b.on("uom/applyContractAuth", this::applyContractAuth);
        // collection and history
        b.on("user/getFollowGoodsPageList", this::getFollowGoodsPageList);
        b.on("user/cancelFollowGoods", this::cancelFollowGoods);
        b.on("user/cancelAllFollowGoods", this::cancelAllFollowGoods);
        b.on("user/getGoodsBrowseRecord", this::getGoodsBrowseRecord);
        b.on("user/deleteAllGoodsBrowseRecord", this::deleteAllGoodsBrowseRecord);
        // exhibition (publishing, editing and showing an exhibition goods are GoodsApi's)
        b.on("exhibition/signUp", this::signUp);
        b.on("exhibition/pageList", this::boothPageList);
        b.on("exhibition/goodsPageList", this::exhGoodsPageList);
        b.onPrefix("exhibition/soldGoods/", this::exhSoldGoods);
        b.onPrefix("exhibition/deleteGoods/", this::exhDeleteGoods);
        b.on("exhibition/synchronous", this::exhSynchronous);
        b.on("transfer/findCanSynchronousGoods", this::findCanSynchronousGoods);
        // care
        b.on("maintenance/getMaintenancePageList", this::carePageList);
        b.on("maintenance/searchByTitlePageList", this::careSearch);
        b.on("maintenance/getMaintenanceDetail", this::careDetail);
        b.on("maintenance/pubUserMaintenance", this::pubUserMaintenance);
        b.on("index.php/home/apphtml/maintenance", this::carePage);
        // the organiser's staff: status (EXH_*) moves the exhibition to that phase
        b.on("platform/exhibitionStatus", r -> {
            int status = r.intParam("status", -1);
            if (status < EXH_SIGN_UP || status > EXH_END) return Json.fail(Json.FAIL, "展会状态不正确");
            setExhibitionStatus(status);
            return Json.result(null);
        });
        seed();
    }


    // ---------------------------------------------------------------- for other areas

    /** Records that a user viewed a goods (browsing history, last viewed first). */
    public synchronized void browseGoods(String userId, String goodsId) {
        if (userId == null || goodsId == null) return;
        LinkedHashMap<String, Long> h = historyOf(userId);
        h.remove(goodsId);
        h.put(goodsId, System.currentTimeMillis());
    }

    /** The exhibition an exhibitor's profile carries: {status (EXH_*), title, coverImg, ...}. */
    public synchronized Map<String, Object> exhibitionInfo() {
        return exhibition;
    }

    /** Moves the exhibition to another phase (EXH_*). */
    public synchronized void setExhibitionStatus(int status) {
        exhibition.put("status", status);
    }

    /** A care request {userMaintenanceId, userId, maintenanceId, maintenancePriceId, name, price, status}. */
    public synchronized Map<String, Object> careRequest(String userMaintenanceId) {
        return careRequests.get(userMaintenanceId);
    }

    // ---------------------------------------------------------------- shops

    /** pageNow, pageSize -> the merchants (精品商家) with their follow state and goods strip. */
    synchronized Object getOrgList(Request r) {
        seedGoods();
        List<Object> rows = new ArrayList<>();
        for (Store.User u : merchants()) rows.add(orgRow(u, r.user()));
        return Json.ok(page(rows, r, 10));
    }

    /**
     * name (part of the name), areaId (province, city or district code), orgOrUser: 1 all shops (精品商家 search,
     * the second tab of the shops page); 0 or absent the certified organisations (the first tab; the company picker
     * of CompanyActivity, which reads code, address, areaId, phone, name, fullName and orgId of every row).
     */
    synchronized Object getOrgByName(Request r) {
        seedGoods();
        String name = r.param("name", "").trim();
        String area = r.param("areaId");
        boolean all = "1".equals(r.param("orgOrUser"));
        ProfileApi profiles = b.area(ProfileApi.class);
        List<Object> rows = new ArrayList<>();
        for (Store.User u : merchants()) {
            ProfileApi.Org org = profiles == null ? null : profiles.org(u.userId);
            if (!all && u.orgAuth != 1 && org == null) continue;
            if (!name.isEmpty() && !shopName(u).contains(name) && (org == null || !org.fullName.contains(name))) continue;
            if (area != null && !inArea(u.areaId, area)) continue;
            Map<String, Object> row = orgRow(u, r.user());
            row.put("contactId", u.userId);
            row.put("description", description(u));
            row.put("areaList", areaNames(u.areaId));
            row.put("goodsCount", onSale(u.userId).size());
            row.put("name", org != null ? org.name : shopName(u));
            if (org != null) row.put("fullName", org.fullName);
            row.put("code", org != null ? org.code : "");
            row.put("address", org != null ? org.address : String.join("", areaNames(u.areaId)));
            row.put("phone", org != null ? org.phone : "");
            row.put("areaId", org != null && org.areaId != 0 ? org.areaId : u.areaId);
            rows.add(row);
        }
        return Json.ok(page(rows, r, 10));
    }

    /** orgId (= the owner's userId) -> the shop. */
    synchronized Object getOrgInfo(Request r) {
        seedGoods();
        Store.User u = b.store.byId(r.param("orgId"));
        if (u == null) return Json.fail(Json.FAIL, "店铺不存在");
        Map<String, Object> o = orgRow(u, r.user());
        o.put("description", description(u));
        o.put("areaList", areaNames(u.areaId));
        return Json.ok(o);
    }

    /** orgId, userFollow (1 follow, 0 unfollow; absent: the other way round from now). */
    synchronized Object followOrg(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Store.User shop = b.store.byId(r.param("orgId"));
        if (shop == null) return Json.fail(Json.FAIL, "店铺不存在");
        if (shop.userId.equals(me.userId)) return Json.fail(Json.FAIL, "不能关注自己的店铺");
        Set<String> f = followerSet(shop.userId);
        String want = r.param("userFollow");
        boolean follow = want == null ? !f.contains(me.userId) : "1".equals(want);
        if (follow) f.add(me.userId);
        else f.remove(me.userId);
        return Json.envelope(Json.OK, follow ? "关注成功" : "已取消关注",
                Json.map("userFollow", follow, "followCount", f.size()));
    }

    /** orgId, pageNow, pageSize (5) -> the shop's goods grouped by the day they were put up, newest first. */
    synchronized Object getOrgDynamics(Request r) {
        seedGoods();
        String owner = r.param("orgId");
        if (b.store.byId(owner) == null) return Json.fail(Json.FAIL, "店铺不存在");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (GoodsApi.Goods g : shopGoods(owner)) {
            String d = day.format(new Date(g.createTime));
            List<Object> list = byDay.get(d);
            if (list == null) byDay.put(d, list = new ArrayList<>());
            list.add(Json.map("goodsId", g.goodsId, "coverUrl", coverUrl(g), "price", num(g.price)));
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
            rows.add(Json.map("createDate", e.getKey(), "goodsCount", e.getValue().size(), "goodsList", e.getValue()));
        }
        return Json.ok(page(rows, r, 5));
    }

    /** orgId (default: the caller's own shop) -> the users who follow it. */
    synchronized Object getFans(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        List<Object> rows = new ArrayList<>();
        for (String id : followerSet(r.param("orgId", me.userId))) {
            Store.User fan = b.store.byId(id);
            if (fan != null) rows.add(Json.map("userId", fan.userId, "userName", fan.nickName, "avatar", avatar(fan)));
        }
        return Json.ok(page(rows, r, 1000));
    }

    /** The caller's followed shops (MyFollowListBean: data is the list itself). */
    synchronized Object getUserFollowOrgList(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : followers.entrySet()) {
            Store.User u = e.getValue().contains(me.userId) ? b.store.byId(e.getKey()) : null;
            if (u == null) continue;
            rows.add(Json.map("orgId", u.userId, "name", shopName(u), "avatar", avatar(u),
                    "goodsCountList", onSale(u.userId).size(), "followCount", e.getValue().size(),
                    "isAuth", u.isAuth, "orgAuth", u.orgAuth, "isStudent", u.isStudent, "companyAuth", u.companyAuth,
                    "contractAuth", u.contractAuth, "payMargin", u.payMargin, "type", 3));
        }
        return Json.ok(rows);
    }

    /**
     * orgId, pageNow, sellStatus: 0 the goods on sale; 1 or absent the sold ones (the 在售 / 已售 tabs of the
     * shop page). The rows are the goods detail objects, which carry what DetailsShopPresenter reads.
     */
    synchronized Object getShopGoods(Request r) {
        seedGoods();
        String owner = r.param("orgId");
        if (b.store.byId(owner) == null) return Json.fail(Json.FAIL, "店铺不存在");
        boolean wantOnSale = "0".equals(r.param("sellStatus"));
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : shopGoods(owner)) {
            if (g.isSold() == wantOnSale) continue;
            JsonObject d = goodsArea().detail(g, r.user());
            d.addProperty("goodsQuality", qualityCode(d));
            d.addProperty("coverUrl", coverUrl(g));
            rows.add(d);
        }
        return Json.ok(page(rows, r, 10));
    }

    /** pageNow, pageSize -> contract merchants (contractAuth 1) with their goods on sale. */
    synchronized Object getContractPageList(Request r) {
        seedGoods();
        List<Object> rows = new ArrayList<>();
        for (Store.User u : allUsers()) {
            if (u.contractAuth != 1) continue;
            List<Object> strip = new ArrayList<>();
            for (GoodsApi.Goods g : onSale(u.userId)) {
                if (strip.size() == 6) break;
                Map<String, Object> row = stripRow(g, u);
                row.put("isProprietary", 1);
                row.put("userIsOrg", false);
                strip.add(row);
            }
            rows.add(Json.map("userId", u.userId, "nickName", shopName(u), "avatar", avatarUrl(u), "goodsList", strip));
        }
        return Json.ok(page(rows, r, 10));
    }

    /** The caller applies to be a contract merchant; the stand-in signs them at once. */
    synchronized Object applyContractAuth(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        if (me.contractAuth == 1) return Json.fail(Json.FAIL, "您已是认证商家");
        me.contractAuth = 1;
        return Json.envelope(Json.OK, "申请成功", null);
    }

    // ---------------------------------------------------------------- collection and history

    /** pageNow, pageSize -> the goods for sale the caller collected (user/followGoods), newest first. */
    synchronized Object getFollowGoodsPageList(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : newestFirst(goodsArea().followedBy(me.userId))) {
            if (g.kind != GoodsApi.SELL) continue;
            Store.User owner = b.store.byId(g.userId);
            JsonObject d = goodsArea().detail(g, me);
            rows.add(Json.map("goodsId", g.goodsId, "title", g.title, "coverUrl", coverUrl(g), "img", coverUrl(g),
                    "categoryName", str(d, "categoryName"), "brandName", str(d, "brandName"),
                    "typeName", str(d, "typeName"), "goodsQuality", qualityCode(d), "price", num(g.price),
                    "consumerPrice", num(g.price), "orgAuth", owner == null ? 0 : owner.orgAuth,
                    "contractAuth", owner == null ? 0 : owner.contractAuth, "isSold", g.isSold()));
        }
        return Json.ok(page(rows, r, 10));
    }

    /** goodsIds (comma separated) -> no longer collected by the caller. */
    synchronized Object cancelFollowGoods(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        String ids = r.param("goodsIds");
        if (ids == null) return Json.fail(Json.FAIL, "请选择商品");
        int removed = 0;
        for (String id : ids.split(",")) {
            GoodsApi.Goods g = goodsArea().goods(id.trim());
            if (g != null && g.followers.remove(me.userId)) removed++;
        }
        if (removed == 0) return Json.fail(Json.FAIL, "没有收藏这些商品");
        return Json.envelope(Json.OK, "已取消收藏", null);
    }

    synchronized Object cancelAllFollowGoods(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        for (GoodsApi.Goods g : goodsArea().followedBy(me.userId)) {
            if (g.kind == GoodsApi.SELL) g.followers.remove(me.userId);
        }
        return Json.envelope(Json.OK, "已清空", null);
    }

    /** pageNow, pageSize -> the goods the caller viewed, last viewed first. */
    synchronized Object getGoodsBrowseRecord(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        LinkedHashMap<String, Long> h = historyOf(me.userId);
        List<String> ids = new ArrayList<>(h.keySet());
        Collections.reverse(ids);
        List<Object> rows = new ArrayList<>();
        for (String id : ids) {
            GoodsApi.Goods g = goodsArea().goods(id);
            if (g == null) continue;
            rows.add(Json.map("goodsId", id, "title", g.title, "coverUrl", coverUrl(g), "price", num(g.price),
                    "consumerPrice", num(g.price), "browseTime", h.get(id)));
        }
        return Json.ok(page(rows, r, 10));
    }

    synchronized Object deleteAllGoodsBrowseRecord(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        historyOf(me.userId).clear();
        return Json.envelope(Json.OK, "已清空", null);
    }

    // ---------------------------------------------------------------- exhibition

    /** name, phone, contact (company), type (0/1) -> the caller gets a booth while sign-up is open. */
    synchronized Object signUp(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        String name = r.param("name", "").trim();
        String phone = r.param("phone", "");
        String company = r.param("contact", "").trim();
        String type = r.param("type", "");
        if (name.isEmpty()) return Json.fail(Json.FAIL, "姓名不能为空");
        if (!phone.matches("\\+?\\d{5,15}")) return Json.fail(Json.FAIL, "无效的手机号码");
        if (company.isEmpty()) return Json.fail(Json.FAIL, "公司全称不能为空");
        if (!type.equals("0") && !type.equals("1")) return Json.fail(Json.FAIL, "请选择报名类型");
        if (intOf(exhibition.get("status")) != EXH_SIGN_UP) return Json.fail(Json.FAIL, "展会报名已截止");
        if (booths.containsKey(me.userId)) return Json.fail(Json.FAIL, "您已报名");
        Booth booth = addBooth(me, company, Integer.parseInt(type));
        booth.contactName = name;
        booth.phone = phone;
        return Json.envelope(Json.OK, "报名成功", Json.map("cabinetCode", booth.cabinetCode));
    }

    /** pageNow, pageSize -> the booths. */
    synchronized Object boothPageList(Request r) {
        List<Object> rows = new ArrayList<>();
        for (Booth booth : booths.values()) {
            Store.User u = b.store.byId(booth.userId);
            rows.add(Json.map("userId", booth.userId, "name", booth.name, "cabinetCode", booth.cabinetCode,
                    "type", booth.type, "user", Json.map("avatarId", u == null ? "" : avatarId(u))));
        }
        return Json.ok(page(rows, r, 10));
    }

    /**
     * userId (one exhibitor's goods), categoryId (0 all), brandId, qualityId, style, minPrice, maxPrice,
     * orderType (0 default and 1 newest, 2 price up, 3 price down), pageNow, pageSize -> exhibition goods.
     */
    synchronized Object exhGoodsPageList(Request r) {
        seedGoods();
        String userId = r.param("userId");
        String categoryId = r.param("categoryId");
        String brandId = r.param("brandId");
        String qualityId = r.param("qualityId");
        String style = r.param("style");
        double min = dblParam(r, "minPrice"), max = dblParam(r, "maxPrice");
        List<GoodsApi.Goods> list = new ArrayList<>();
        for (GoodsApi.Goods g : goodsArea().all(GoodsApi.EXHIBITION)) {
            if (userId != null && !userId.equals(g.userId)) continue;
            if (categoryId != null && !"0".equals(categoryId) && !categoryId.equals(g.categoryId)) continue;
            if (brandId != null && !brandId.equals(g.brandId)) continue;
            if (qualityId != null && !qualityId.equals(g.qualityId)) continue;
            if (style != null && !style.equals(String.valueOf(g.goodsStyle))) continue;
            if (min > 0 && g.price < min) continue;
            if (max > 0 && g.price > max) continue;
            list.add(g);
        }
        final int order = r.intParam("orderType", 0);
        Collections.sort(list, new Comparator<GoodsApi.Goods>() {
            public int compare(GoodsApi.Goods x, GoodsApi.Goods y) {
                if (order == 2) return Double.compare(x.price, y.price);
                if (order == 3) return Double.compare(y.price, x.price);
                return Long.compare(y.createTime, x.createTime);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : list) rows.add(exhRow(g));
        return Json.ok(page(rows, r, 10));
    }

    /** exhibition/soldGoods/{id}: the owner marks the exhibition goods sold. */
    synchronized Object exhSoldGoods(Request r) {
        Object refused = ownExhGoodsCheck(r);
        if (refused != null) return refused;
        if (goodsArea().goods(r.rest).isSold()) return Json.fail(Json.FAIL, "该展品已售出");
        goodsArea().markSold(r.rest);
        return Json.envelope(Json.OK, "已标记售出", null);
    }

    /** exhibition/deleteGoods/{id}: the owner removes the exhibition goods, except while the exhibition runs. */
    synchronized Object exhDeleteGoods(Request r) {
        Object refused = ownExhGoodsCheck(r);
        if (refused != null) return refused;
        if (exhibitionRunning()) return Json.fail(Json.FAIL, "展会期间无法删除商品");
        goodsArea().delete(r.rest);
        syncedFrom.remove(r.rest);
        return Json.envelope(Json.OK, "删除成功", null);
    }

    /** goodsId (comma separated ids of the caller's goods on sale) -> copied into the exhibition. */
    synchronized Object exhSynchronous(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        if (!booths.containsKey(me.userId)) return Json.fail(Json.FAIL, "请先报名展会");
        if (exhibitionRunning()) return Json.fail(Json.FAIL, "展会期间无法同步商品");
        if (intOf(exhibition.get("status")) == EXH_END) return Json.fail(Json.FAIL, "展会已结束");
        String ids = r.param("goodsId");
        if (ids == null) return Json.fail(Json.FAIL, "请选择要同步的商品");
        List<GoodsApi.Goods> picked = new ArrayList<>();
        for (String id : ids.split(",")) {
            GoodsApi.Goods g = goodsArea().goods(id.trim());
            if (g == null || g.kind != GoodsApi.SELL || !me.userId.equals(g.userId) || g.isSold()) {
                return Json.fail(Json.FAIL, "商品不存在或已售出");
            }
            if (syncedFrom.containsValue(g.goodsId)) return Json.fail(Json.FAIL, "商品已在展会中");
            picked.add(g);
        }
        for (GoodsApi.Goods g : picked) syncedFrom.put(exhibitionCopy(g).goodsId, g.goodsId);
        return Json.envelope(Json.OK, "同步成功", null);
    }

    /** pageNow -> the caller's goods on sale that are not in the exhibition yet (SyncGoodsBean). */
    synchronized Object findCanSynchronousGoods(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : onSale(me.userId)) {
            if (syncedFrom.containsValue(g.goodsId)) continue;
            rows.add(Json.map("pkGlobalId", g.goodsId, "title", g.title, "price", num(g.price),
                    "coverImg", coverImg(g), "createTime", g.createTime));
        }
        return Json.ok(page(rows, r, 10));
    }

    // ---------------------------------------------------------------- care

    /** categoryId (0 all, 1 watches, 2 bags), type (tab 0/1/2), pageNow. */
    synchronized Object carePageList(Request r) {
        int category = r.intParam("categoryId", 0);
        int type = r.intParam("type", 0);
        List<Object> rows = new ArrayList<>();
        for (Care c : cares.values()) {
            if ((category == 0 || c.categoryId == category) && c.type == type) rows.add(careRow(c));
        }
        return Json.ok(page(rows, r, 10));
    }

    /** searchKeyword, pageNow, pageSize -> the care services whose name or description has the word. */
    synchronized Object careSearch(Request r) {
        String word = r.param("searchKeyword", "").trim();
        if (word.isEmpty()) return Json.fail(Json.FAIL, "请输入搜索内容");
        HomeApi home = b.area(HomeApi.class);
        if (home != null) home.countSearch(CARE_SEARCH, word);
        return Json.ok(page(new ArrayList<Object>(careMatches(word)), r, 10));
    }

    /** The care services whose name or description has the word, as search rows (the combined search lists them too). */
    public synchronized List<Map<String, Object>> careMatches(String word) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Care c : cares.values()) {
            if (!c.name.contains(word) && !c.description.contains(word)) continue;
            Map<String, Object> row = careRow(c);
            row.put("id", c.maintenanceId);
            row.put("title", c.name);
            row.put("createTime", c.createTime);
            rows.add(row);
        }
        return rows;
    }

    /** maintenanceId -> the service with its price items. */
    synchronized Object careDetail(Request r) {
        Care c = cares.get(r.param("maintenanceId", ""));
        if (c == null) return Json.fail(Json.FAIL, "养护服务不存在");
        Map<String, Object> o = careRow(c);
        List<Object> prices = new ArrayList<>();
        for (Map.Entry<String, Object[]> p : c.prices.entrySet()) {
            prices.add(Json.map("maintenancePriceId", p.getKey(), "name", p.getValue()[0], "price", p.getValue()[1]));
        }
        o.put("priceList", prices);
        return Json.ok(o);
    }

    /**
     * id -> the service page DetailsCuringActivity shows: its price items to pick from; the app's 立即下单 runs the
     * page's getPriceID_android(), which hands "priceId,price" (or "," and a hint when none is picked) to the app.
     */
    synchronized Object carePage(Request r) {
        Care c = cares.get(r.param("id", ""));
        if (c == null) return html("<html><body><p>养护服务不存在</p></body></html>");
        StringBuilder items = new StringBuilder();
        for (Map.Entry<String, Object[]> p : c.prices.entrySet()) {
            items.append("<label><input type=\"radio\" name=\"price\" value=\"").append(p.getKey()).append(',')
                    .append(p.getValue()[1]).append("\">").append(esc(String.valueOf(p.getValue()[0]))).append(" ¥")
                    .append(p.getValue()[1]).append("</label><br>");
        }
        return html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(c.name) + "</title><script>"
                + "function getPriceID_android(){var c=document.querySelector('input[name=price]:checked');"
                + "client.getPriceID_android(c?c.value:',','请选择服务项目');}</script></head><body>"
                + "<img style=\"width:100%\" src=\"" + imageUrl(c.imgId) + "\"><h1>" + esc(c.name) + "</h1><p>"
                + esc(c.description) + "</p><p>" + esc(c.priceDescription) + "</p>" + items + "</body></html>\n");
    }

    /** maintenancePriceId -> a care request of the caller (status 0: to be paid through pay/createOrder). */
    synchronized Object pubUserMaintenance(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        String priceId = r.param("maintenancePriceId", "");
        for (Care c : cares.values()) {
            Object[] p = c.prices.get(priceId);
            if (p == null) continue;
            String id = b.store.nextId();
            careRequests.put(id, Json.map("userMaintenanceId", id, "userId", me.userId,
                    "maintenanceId", c.maintenanceId, "maintenancePriceId", priceId,
                    "name", c.name + " " + p[0], "price", p[1], "imgUrl", imageUrl(c.imgId), "status", 0,
                    "createTime", System.currentTimeMillis()));
            return Json.ok(Json.map("userMaintenanceId", id, "price", p[1]));
        }
        return Json.fail(Json.FAIL, "请选择服务项目");
    }

    /** dictType -> its entries (maintenance: the care tabs); AppraisalApi, which answers uom/getDict, hands it here. */
    Object getDict(Request r) {
        List<Object> rows = new ArrayList<>();
        if ("maintenance".equals(r.param("dictType"))) {
            for (int i = 0; i < CARE_TYPES.length; i++) {
                rows.add(Json.map("dictName", CARE_TYPES[i], "dictValue", String.valueOf(i), "dictType", "maintenance"));
            }
        }
        return Json.ok(rows);
    }

    // ---------------------------------------------------------------- rows

    /** A shop as GetOrglist / OrgInfo read it. */
    private Map<String, Object> orgRow(Store.User u, Store.User viewer) {
        List<GoodsApi.Goods> all = shopGoods(u.userId);
        List<GoodsApi.Goods> sale = onSale(u.userId);
        int asked = 0;
        for (GoodsApi.Goods g : all) asked += goodsArea().topLevel(g.goodsId).size();
        List<Object> strip = new ArrayList<>();
        for (GoodsApi.Goods g : sale) {
            if (strip.size() == 6) break;
            strip.add(stripRow(g, u));
        }
        Set<String> f = followerSet(u.userId);
        Map<String, Object> o = Json.map("orgId", u.userId, "userId", u.userId, "fullName", shopName(u),
                "logo", avatarUrl(u), "payMargin", u.payMargin, "orgAuth", u.orgAuth, "isAuth", u.isAuth,
                "isStudent", u.isStudent, "contractAuth", u.contractAuth, "followCount", f.size(),
                "userFollow", viewer != null && f.contains(viewer.userId));
        List<Object> counts = new ArrayList<>();
        counts.add(sale.size());
        counts.add(all.size() - sale.size());
        counts.add(asked);
        o.put("goodsCountList", counts);
        o.put("goodsList", strip);
        return o;
    }

    /** A goods in a shop's strip of goods (GetOrglist / NewHomeHeadBean GoodsListBean). */
    private Map<String, Object> stripRow(GoodsApi.Goods g, Store.User owner) {
        JsonObject d = goodsArea().detail(g, null);
        return Json.map("goodsId", g.goodsId, "title", g.title, "coverUrl", coverUrl(g),
                "categoryName", str(d, "categoryName"), "brandName", str(d, "brandName"), "typeName", str(d, "typeName"),
                "goodsQuality", qualityCode(d), "price", num(g.price), "consumerPrice", num(g.price),
                "orgAuth", owner.orgAuth);
    }

    /** An exhibition goods as ExhibitionGoods / ShopScreenBaen read it. */
    private Map<String, Object> exhRow(GoodsApi.Goods g) {
        JsonObject d = goodsArea().detail(g, null);
        Booth booth = booths.get(g.userId);
        return Json.map("pkGlobalId", g.goodsId, "userId", g.userId, "title", g.title, "coverImg", coverImg(g),
                "categoryName", str(d, "categoryName"), "brandName", str(d, "brandName"), "typeName", str(d, "typeName"),
                "price", num(g.price), "isProprietary", 0, "isSold", g.isSold(), "createTime", g.createTime,
                "goodsQuality", Json.map("code", qualityCode(d)),
                "exhibitionUser", Json.map("cabinetCode", booth == null ? "" : booth.cabinetCode));
    }

    private Map<String, Object> careRow(Care c) {
        int min = Integer.MAX_VALUE, max = 0;
        for (Object[] p : c.prices.values()) {
            min = Math.min(min, (Integer) p[1]);
            max = Math.max(max, (Integer) p[1]);
        }
        if (c.prices.isEmpty()) min = 0;
        return Json.map("maintenanceId", c.maintenanceId, "categoryId", c.categoryId, "type", c.type,
                "name", c.name, "description", c.description, "imgUrl", imageUrl(c.imgId), "minPrice", min,
                "maxPrice", max, "priceDescription", c.priceDescription);
    }

    // ---------------------------------------------------------------- exhibition helpers

    private Booth addBooth(Store.User u, String name, int type) {
        Booth booth = new Booth();
        booth.userId = u.userId;
        booth.name = name;
        booth.type = type;
        booth.cabinetCode = String.format(Locale.ROOT, "A%02d", booths.size() + 1);
        booth.createTime = System.currentTimeMillis();
        booths.put(u.userId, booth);
        u.exhibition = exhibition;
        return booth;
    }

    private boolean exhibitionRunning() {
        int s = intOf(exhibition.get("status"));
        return s == EXH_PREHEATING || s == EXH_SELLING;
    }

    /** Null when the path names an exhibition goods of the caller, else the refusal. */
    private Object ownExhGoodsCheck(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        GoodsApi.Goods g = goodsArea().goods(r.rest);
        if (g == null || g.kind != GoodsApi.EXHIBITION) return Json.fail(Json.FAIL, "展品不存在");
        if (!me.userId.equals(g.userId)) return Json.fail(Json.FAIL, "只能操作自己的展品");
        return null;
    }

    /** An exhibition goods copied from a goods for sale, added to the goods area. */
    private GoodsApi.Goods exhibitionCopy(GoodsApi.Goods from) {
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.kind = GoodsApi.EXHIBITION;
        g.userId = from.userId;
        g.title = from.title;
        g.descript = from.descript;
        g.price = from.price;
        g.categoryId = from.categoryId;
        g.brandId = from.brandId;
        g.serialId = from.serialId;
        g.typeId = from.typeId;
        g.qualityId = from.qualityId;
        g.goodsStyle = from.goodsStyle;
        g.goodsParts = from.goodsParts;
        g.isParts = from.isParts;
        g.secondHand = from.secondHand.deepCopy();
        g.otherProperty = from.otherProperty.deepCopy();
        for (GoodsApi.Img i : from.imgs) g.imgs.add(new GoodsApi.Img(i.fileId, i.sort));
        return goodsArea().add(g);
    }

    // ---------------------------------------------------------------- users, goods, areas

    private GoodsApi goodsArea() {
        return b.area(GoodsApi.class);
    }

    /** Every user, oldest first (the store hands out ids in order from 10001). */
    private List<Store.User> allUsers() {
        List<Store.User> out = new ArrayList<>();
        long last = Long.parseLong(b.store.nextId());
        for (long id = 10001; id < last; id++) {
            Store.User u = b.store.byId(String.valueOf(id));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** The shops listed as merchants: certified institutions, contract merchants and anyone with goods on sale. */
    private List<Store.User> merchants() {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : allUsers()) {
            if (u.orgAuth == 1 || u.contractAuth == 1 || !onSale(u.userId).isEmpty()) out.add(u);
        }
        return out;
    }

    /** A shop's goods for sale that are on the shelf, newest first. */
    private List<GoodsApi.Goods> shopGoods(String userId) {
        List<GoodsApi.Goods> out = new ArrayList<>();
        for (GoodsApi.Goods g : goodsArea().byUser(userId, GoodsApi.SELL)) {
            if (g.goodsStatus == GoodsApi.ON_SHELF) out.add(g);
        }
        return newestFirst(out);
    }

    private List<GoodsApi.Goods> onSale(String userId) {
        List<GoodsApi.Goods> out = new ArrayList<>();
        for (GoodsApi.Goods g : shopGoods(userId)) {
            if (!g.isSold()) out.add(g);
        }
        return out;
    }

    private static List<GoodsApi.Goods> newestFirst(List<GoodsApi.Goods> list) {
        List<GoodsApi.Goods> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<GoodsApi.Goods>() {
            public int compare(GoodsApi.Goods x, GoodsApi.Goods y) {
                return Long.compare(y.createTime, x.createTime);
            }
        });
        return out;
    }

    private static String coverImg(GoodsApi.Goods g) {
        return g.imgs.isEmpty() ? "" : g.imgs.get(0).fileId;
    }

    private String coverUrl(GoodsApi.Goods g) {
        ImageApi images = b.area(ImageApi.class);
        return g.imgs.isEmpty() || images == null ? "" : images.thumbUrl(coverImg(g));
    }

    /** The condition name ("95新") of a goods detail object. */
    private static String qualityCode(JsonObject d) {
        JsonElement q = d.get("goodsQuality");
        return q != null && q.isJsonObject() ? str(q.getAsJsonObject(), "code") : "";
    }

    private String shopName(Store.User u) {
        if (u.orgName != null && !u.orgName.isEmpty()) return u.orgName;
        if (u.companyName != null && !u.companyName.isEmpty()) return u.companyName;
        return u.nickName;
    }

    private String description(Store.User u) {
        String d = descriptions.get(u.userId);
        return d != null ? d : shopName(u) + "的店铺";
    }

    private Map<String, Object> avatar(Store.User u) {
        String url = avatarUrl(u);
        return Json.map("fileId", avatarId(u), "oriUrl", url, "thumbUrl", url);
    }

    private String avatarUrl(Store.User u) {
        if (u.avatar != null && u.avatar.thumbUrl != null) return u.avatar.thumbUrl;
        return avatarId(u).isEmpty() ? "" : imageUrl(avatarId(u));
    }

    private String avatarId(Store.User u) {
        if (u.avatar != null && u.avatar.fileId != null) return u.avatar.fileId;
        return u.avatarId == null ? "" : u.avatarId;
    }

    private static String areaParent(String code) {
        for (String[] a : AREAS) {
            if (a[0].equals(code)) return a[1];
        }
        return null;
    }

    /** Province, city (and district) names of an area code. */
    private static List<String> areaNames(int areaId) {
        List<String> names = new ArrayList<>();
        String code = String.valueOf(areaId);
        while (code != null && !code.equals("0")) {
            String name = null;
            for (String[] a : AREAS) {
                if (a[0].equals(code)) name = a[2];
            }
            if (name == null) break;
            names.add(0, name);
            code = areaParent(code);
        }
        return names;
    }

    /** Whether the user's area code is the chosen area or lies below it. */
    private static boolean inArea(int userArea, String chosen) {
        String code = String.valueOf(userArea);
        while (code != null && !code.equals("0")) {
            if (code.equals(chosen)) return true;
            code = areaParent(code);
        }
        return false;
    }

    // ---------------------------------------------------------------- small helpers

    private static Backend.Reply html(String s) {
        return new Backend.Reply(200, "text/html; charset=utf-8", s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String imageUrl(String id) {
        ImageApi images = b.area(ImageApi.class);
        return images == null ? "" : images.url(id);
    }

    /** How many users follow the shop (the home page's merchants and the combined search show it). */
    public synchronized int followerCount(String owner) {
        return followerSet(owner).size();
    }

    private Set<String> followerSet(String owner) {
        Set<String> s = followers.get(owner);
        if (s == null) followers.put(owner, s = new LinkedHashSet<>());
        return s;
    }

    private LinkedHashMap<String, Long> historyOf(String userId) {
        LinkedHashMap<String, Long> m = history.get(userId);
        if (m == null) history.put(userId, m = new LinkedHashMap<>());
        return m;
    }

    /** One page: data {dataList, totalCount, pageNow, pageSize}. */
    private static Map<String, Object> page(List<Object> rows, Request r, int defSize) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", defSize));
        long from = (long) (pageNow - 1) * pageSize;
        List<Object> part = from >= rows.size() ? new ArrayList<>()
                : new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + pageSize)));
        return Json.map("dataList", part, "totalCount", rows.size(), "pageNow", pageNow, "pageSize", pageSize);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(Object v) {
        try {
            return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dblParam(Request r, String name) {
        try {
            String v = r.param(name);
            return v == null ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A whole number without ".0" (the app's int fields), else the number itself. */
    private static Object num(double v) {
        return v == Math.rint(v) ? (Object) (long) v : (Object) v;
    }

    // ---------------------------------------------------------------- starting data

    /** Four shops (three certified institutions, one private seller), two booths, the care services. */
    private void seed() {
        exhibition.put("status", EXH_SIGN_UP);
        exhibition.put("title", "名品展会");
        exhibition.put("coverImg", "exhibition-cover");
        exhibition.put("backgroundImg", "exhibition-background");
        exhibition.put("bannerImg", "exhibition-banner");
        exhibition.put("myImg", "exhibition-my");

        Store.User watch = merchant("13608008101", "名表行", 440305, 1, "专营瑞士名表，支持鉴定与回收。");
        watch.payMargin = 5000;
        Store.User bag = merchant("13608008102", "名包汇", 310104, 0, "二手奢侈品包袋，件件实拍。");
        merchant("13608008103", "典藏典当行", 110105, 0, "老字号典当行，黄金珠宝手表名包。");
        Store.User seller = b.store.newUser("13608008104");
        seller.nickName = "表友小王";
        seller.shopAuth = 1;
        seller.areaId = 330106;
        seller.areaName = "浙江省杭州市西湖区";
        seeded.add(seller);
        addBooth(watch, "名表行", 0);
        addBooth(bag, "名包汇", 0);

        seedCare(1, 0, "机械表保养", "机芯拆洗、上油、校准走时，更换防水圈", "视机芯复杂程度而定",
                "基础机芯保养", 600, "复杂功能机芯保养", 1500);
        seedCare(1, 0, "表壳表带抛光", "表壳、表带抛光翻新，去除划痕", "按表壳大小计价", "表壳抛光", 300);
        seedCare(1, 1, "更换表镜", "蓝宝石表镜更换", "按表镜尺寸计价", "36mm以下", 400, "36mm及以上", 600);
        seedCare(1, 2, "名表维修询价", "上传照片，师傅报价", "报价后再付款", "检测费", 50);
        seedCare(2, 0, "皮具清洗护理", "清洗、去污、保湿护理", "按包袋尺寸计价", "小号", 200, "中大号", 380);
        seedCare(2, 1, "五金翻新", "五金件抛光、重新电镀", "按五金件数计价", "整包五金翻新", 500);
        seedCare(2, 2, "包袋修复询价", "补色、修边、换拉链等，上传照片报价", "报价后再付款", "检测费", 50);
    }

    private Store.User merchant(String phone, String name, int areaId, int contract, String description) {
        Store.User u = b.store.newUser(phone);
        u.nickName = name;
        u.orgName = name;
        u.orgAuth = 1;
        u.isAuth = 1;
        u.companyAuth = 1;
        u.contractAuth = contract;
        u.shopAuth = 1;
        u.areaId = areaId;
        u.areaName = String.join("", areaNames(areaId));
        u.avatarId = "shop-" + u.userId;
        descriptions.put(u.userId, description);
        seeded.add(u);
        return u;
    }

    /**
     * The seeded shops' goods for sale and exhibition goods, added to the goods area (loaded after this one) when
     * this area is first asked for them (or the home area, loaded after both, asks at start for its feed).
     * Category 1 watches, 2 bags; conditions 11 (全新) .. 15 (9成新).
     */
    synchronized void seedGoods() {
        if (goodsSeeded || goodsArea() == null) return;
        goodsSeeded = true;
        long now = System.currentTimeMillis();
        Store.User watch = seeded.get(0), bag = seeded.get(1), pawn = seeded.get(2), seller = seeded.get(3);
        seedGoods(watch, GoodsApi.SELL, "劳力士 潜航者型 126610LN", "1", "14", 68000, now - DAY).model("19", "192", "1003");
        seedGoods(watch, GoodsApi.SELL, "欧米茄 海马系列 210.30", "1", "13", 32000, now - DAY).model("20", "201", "1005");
        seedGoods(watch, GoodsApi.SELL, "浪琴 名匠 L2.628", "1", "12", 12800, now - 3 * DAY).model("21", "211", "1019");
        seedGoods(watch, GoodsApi.SELL, "卡地亚 蓝气球 W6920046", "1", "14", 36000, now - 5 * DAY).model("8", "81")
                .sellStatus = GoodsApi.SOLD;
        seedGoods(bag, GoodsApi.SELL, "香奈儿 CF 25 黑金", "2", "13", 42000, now - 2 * DAY).model("5002", "50021", "500211");
        seedGoods(bag, GoodsApi.SELL, "爱马仕 Birkin 30 金棕", "2", "14", 128000, now - 2 * DAY).model("5001", "50011", "500112");
        seedGoods(bag, GoodsApi.SELL, "路易威登 Neverfull MM", "2", "15", 8800, now - 6 * DAY).model("5003", "50031", "500311");
        seedGoods(pawn, GoodsApi.SELL, "绝当品 劳力士 日志型 126334", "1", "12", 75000, now - 4 * DAY).model("19", "191", "1001");
        seedGoods(pawn, GoodsApi.SELL, "绝当品 古驰 酒神包", "2", "14", 9800, now - 4 * DAY).model("5004");
        seedGoods(pawn, GoodsApi.SELL, "绝当品 百达翡丽 古典表 5196P", "1", "13", 180000, now - 4 * DAY).model("1", "11", "1008");
        seedGoods(seller, GoodsApi.SELL, "欧米茄 超霸系列 自用", "1", "15", 26000, now - 7 * DAY).model("20", "202");
        seedGoods(watch, GoodsApi.EXHIBITION, "劳力士 日志型 126334 展品", "1", "11", 72000, now - DAY).model("19", "191", "1001");
        seedGoods(watch, GoodsApi.EXHIBITION, "劳力士 潜航者型 124060 展品", "1", "12", 69000, now - 2 * DAY).model("19", "192");
        seedGoods(bag, GoodsApi.EXHIBITION, "爱马仕 Kelly 28 黑色", "2", "11", 156000, now - DAY).model("5001", "50012", "500121");
        seedGoods(bag, GoodsApi.EXHIBITION, "香奈儿 CF 25 展品", "2", "14", 38000, now - 3 * DAY).model("5002", "50021", "500211");
    }

    private GoodsApi.Goods seedGoods(Store.User owner, int kind, String title, String category, String quality,
                                     double price, long time) {
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.kind = kind;
        g.userId = owner.userId;
        g.title = title;
        g.descript = title + "。" + description(owner);
        g.price = price;
        g.categoryId = category;
        g.qualityId = quality;
        g.createTime = g.updateTime = g.refreshTime = time;
        goodsArea().add(g);
        g.imgs.add(new GoodsApi.Img("goods-" + g.goodsId, 1));
        return g;
    }

    /** prices: name, price, name, price... */
    private void seedCare(int category, int type, String name, String description, String priceDescription,
                          Object... prices) {
        Care c = new Care();
        c.maintenanceId = b.store.nextId();
        c.categoryId = category;
        c.type = type;
        c.name = name;
        c.description = description;
        c.priceDescription = priceDescription;
        c.imgId = "care-" + c.maintenanceId;
        c.createTime = System.currentTimeMillis();
        for (int i = 0; i + 1 < prices.length; i += 2) {
            c.prices.put(b.store.nextId(), new Object[]{prices[i], prices[i + 1]});
        }
        cares.put(c.maintenanceId, c);
    }
}
