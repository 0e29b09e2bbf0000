// Part of the backend stand-in: recycling / consignment / physical identification requests, certificates,
// the watch dictionary with reference prices and suggested prices and the second-hand price market
// api/sale, api/paimai, api/xbiao. Dictionary rows are in RecyclingData; requests are in-memory state.
// A priced identification (中检) gets its pay/ order from OrderApi; market searches count as HomeApi hot words.
// The platform's staff move requests on and finish identifications (platform/recycleStatus, platform/entityIdentify).
// Shapes follow MyRecyclingListBean, DetailsRecyclingBean, RealGoodsTestingBean, ZhongJianPriceBean,
// ZhongjianOrderBean, IdentifycertBean, SecondBrand, GoodsParameter, improve.bean.* and the JSONObject parsers of
// CheckPriceFragment, ModelActivity2, WatchInfoActivity, BrandSeriesListActivity, DetailsWatchActivity.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RecyclingApi {

    static class Brand {
        String id, name, nameEn, group;
        final List<Serial> serials = new ArrayList<>();
    }

    static class Serial {
        String id, name;
        Brand brand;
        final List<Model> models = new ArrayList<>();
    }

    static class Model {
        String typeId, xinghao, sex, movement, diameter, caseMaterial, strapMaterial, dialColor, functions;
        int pubPrice, secondPrice;
        Serial serial;
        long updateTime;
        String pubSuggestId = "", pubSuggestName = "", secondSuggestId = "", secondSuggestName = "";

        Brand brand() {
            return serial.brand;
        }

        String nameFull() {
            return brand().name + serial.name + xinghao;
        }
    }

    /** One second-hand listing (api/sale) or auction result (api/paimai) of a model. */
    static class Listing {
        String id, thirdId, quality;
        Model model;
        int thirdCode, price;
        long createTime, updateTime;
        boolean auction;
    }

    /** A recycling (type 0) or consignment (type 1) request. */
    static class Recycle {
        String id, userId, description, categoryId, brandId, typeId, serialId, addrId;
        int type, status;
        double expectedPrice;
        String categoryName = "", brandName = "";
        String platformReply = "", returnReceiver = "", returnPhone = "", returnAddr = "";
        List<Map<String, Object>> imgs;
        long createTime, updateTime;
    }

    /** A physical identification (实物鉴定 / 中检) request; with a price item it has a pay/ order (OrderApi). */
    static class Identify {
        String id, userId, description, categoryId, brandId, typeId, serialId, addrId, pkGlobalId, orderId;
        String categoryName = "", brandName = "";
        double price;
        /** null until the platform has finished the identification */
        Boolean isTrue;
        String certCode;
        List<Map<String, Object>> imgs;
        long createTime;
    }

    private static final int PAGE_SIZE = 10;
    /** Hot-word type of the market search (SecondSearchActivity asks sys/searchCount with type 5). */
    static final int MARKET_SEARCH = 5;
    /** orderType of the pay/ order a priced physical identification (中检) creates. */
    public static final int ENTITY_IDENTIFY_ORDER = 60;

    private final Backend b;
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final Map<String, Brand> brands = new LinkedHashMap<>();
    private final Map<String, Serial> serials = new LinkedHashMap<>();
    private final Map<String, Model> models = new LinkedHashMap<>();
    private final List<Listing> listings = new ArrayList<>();
    private final List<Recycle> recycles = new ArrayList<>();
    private final List<Identify> identifies = new ArrayList<>();
    private final List<Map<String, Object>> certs = new ArrayList<>();
    private final List<Map<String, Object>> suggestions = new ArrayList<>();

    public RecyclingApi(Backend b) {
        this.b = b;
        b.addArea(this);
        load();
        // recycling / consignment / physical identification
        b.on("transfer/pubRecycleConsignment", this::pubRecycleConsignment);
        b.on("transfer/getRecycleConsignmentPageList", this::recyclePageList);
        b.on("transfer/getRecycleConsignmentDetail", this::recycleDetail);
        b.on("identify/pubEntityIdentifyPrice", this::entityIdentifyPrice);
        b.on("identify/pubEntityIdentify", this::pubEntityIdentify);
        // certificates
        b.on("identify/getIdentifyCert", this::getIdentifyCert);
        // dictionary and reference prices
        b.on("identify/getBrandList", this::getBrandList);
        b.on("identify/getBrandListWithGroup", this::getBrandListWithGroup);
        b.on("identify/getSerialList", this::getSerialList);
        b.on("identify/getSerialTypes", this::getSerialTypes);
        b.on("identify/getWatchInfoByTypeId", this::getWatchInfoByTypeId);
        b.on("identify/searchWatch", this::searchWatch);
        b.on("identify/suggestPrice", this::suggestPrice);
        // second-hand price market
        b.on("api/xbiao", this::xbiao);
        b.on("api/xbiao/info", this::xbiaoInfo);
        b.on("api/xbiao/filter", this::xbiaoFilter);
        b.on("api/sale", r -> saleList(r, false));
        b.on("api/paimai", r -> saleList(r, true));
        b.on("api/sale/home_page", this::saleHomePage);
        b.on("api/sale/today_count", this::saleTodayCount);
        // the platform's staff: recycleConsignmentId / identifyId, or phone (that user's latest request)
        b.on("platform/recycleStatus", r -> {
            int status = r.intParam("status", -1);
            if (status < 0 || status > 11) return Json.fail(Json.FAIL, "状态不正确");
            Store.User u = b.store.byPhone(r.param("phone"));
            String id = r.param("recycleConsignmentId");
            for (Recycle rc : recycles) {
                if (id == null && u != null && rc.userId.equals(u.userId)) id = rc.id;
            }
            return Json.result(setRecycleStatus(id, status, r.param("reply")) ? null : "该记录不存在");
        });
        b.on("platform/entityIdentify", r -> {
            Store.User u = b.store.byPhone(r.param("phone"));
            String id = r.param("identifyId");
            for (Identify it : identifies) {
                if (id == null && u != null && it.userId.equals(u.userId)) id = it.id;
                if (it.id.equals(id) && !paid(it)) return Json.fail(Json.FAIL, "检测费未支付");
            }
            String code = finishEntityIdentify(id, !"0".equals(r.param("pass", "1")), r.param("memo"));
            return code == null ? Json.fail(Json.FAIL, "该记录不存在") : Json.ok(Json.map("certCode", code));
        });
    }

    // ------------------------------------------------------------------ dictionary

    private void load() {
        long now = System.currentTimeMillis();
        for (String[] c : RecyclingData.CATEGORIES) categories.put(c[0], c[1]);
        for (String[] row : RecyclingData.BRANDS) {
            Brand br = new Brand();
            br.id = row[0];
            br.name = row[1];
            br.nameEn = row[2];
            br.group = row[3];
            brands.put(br.id, br);
        }
        for (String[] row : RecyclingData.SERIALS) {
            Serial s = new Serial();
            s.id = row[0];
            s.brand = brands.get(row[1]);
            s.name = row[2];
            s.brand.serials.add(s);
            serials.put(s.id, s);
        }
        int i = 0;
        for (String[] row : RecyclingData.MODELS) {
            Model m = new Model();
            m.typeId = row[0];
            m.serial = serials.get(row[1]);
            m.xinghao = row[2];
            m.sex = row[3];
            m.movement = row[4];
            m.diameter = row[5];
            m.caseMaterial = row[6];
            m.strapMaterial = row[7];
            m.dialColor = row[8];
            m.functions = row[9];
            m.pubPrice = Integer.parseInt(row[10]);
            m.secondPrice = Integer.parseInt(row[11]);
            m.updateTime = now - 86400000L * (i + 1);
            m.serial.models.add(m);
            models.put(m.typeId, m);
            addListings(m, i, now);
            i++;
        }
        // Newest first, as the market shows them.
        Collections.sort(listings, new Comparator<Listing>() {
            public int compare(Listing a, Listing c) {
                return Long.compare(c.updateTime, a.updateTime);
            }
        });
        for (String[] row : RecyclingData.CERTS) {
            Model m = models.get(row[3]);
            certs.add(cert(row[0], row[1], row[2], m.brand().name, m.xinghao, row[4], row[5], row[6], row[7],
                    row[8], row[9], row[10], row[11], row[12], row[13], row[14], now - 30L * 86400000L));
        }
    }

    /** Four listings on different platforms and two auction results per model, spread over the last days. */
    private void addListings(Model m, int i, long now) {
        double[] factors = {1.05, 1.0, 0.96, 0.92};
        int[] platforms = {1, 2, 3, 4, 5, 6, 8, 9, 10};
        for (int k = 0; k < factors.length; k++) {
            Listing l = new Listing();
            l.id = "S" + m.typeId + k;
            l.model = m;
            l.thirdCode = platforms[(i + k * 2) % platforms.length];
            l.thirdId = "P" + l.thirdCode + "-" + m.typeId + k;
            l.quality = RecyclingData.QUALITIES[(i + k) % RecyclingData.QUALITIES.length];
            l.price = round100(m.secondPrice * factors[k]);
            l.updateTime = now - (i * factors.length + k) * 75L * 60000L;
            l.createTime = l.updateTime - 3L * 86400000L;
            listings.add(l);
        }
        double[] hammer = {0.9, 0.85};
        for (int k = 0; k < hammer.length; k++) {
            Listing l = new Listing();
            l.id = "A" + m.typeId + k;
            l.model = m;
            l.auction = true;
            l.thirdCode = k == 0 ? 7 : 8;
            l.thirdId = "L" + m.typeId + k;
            l.quality = RecyclingData.QUALITIES[(i + k + 2) % RecyclingData.QUALITIES.length];
            l.price = round100(m.secondPrice * hammer[k]);
            l.updateTime = now - (i + 10L * (k + 1)) * 86400000L;
            l.createTime = l.updateTime - 7L * 86400000L;
            listings.add(l);
        }
    }

    private static int round100(double v) {
        return (int) Math.round(v / 100) * 100;
    }

    private String image(String key) {
        return b.area(ImageApi.class).url(key);
    }

    private String thumb(String key) {
        return b.area(ImageApi.class).thumbUrl(key);
    }

    private String categoryName(String categoryId) {
        String name = categoryId == null ? null : categories.get(categoryId);
        return name == null ? "" : name;
    }

    private String brandName(String brandId) {
        Brand br = brandId == null ? null : brands.get(brandId);
        return br == null ? "" : br.name;
    }

    /**
     * The name of a picked category or brand as the picker listed it: from whichever area answers the picker's list
     * (identify/getCategoryList, identify/getBrandList for the request's categoryId), else own (this dictionary).
     */
    private String pickedName(Request r, String listPath, String idKey, String id, String own) {
        String answer = id == null ? null : answerOf(listPath, r);
        if (answer == null) return own;
        try {
            JsonElement data = JsonParser.parseString(answer).getAsJsonObject().get("data");
            JsonArray list = data != null && data.isJsonObject() && data.getAsJsonObject().has("dataList")
                    ? data.getAsJsonObject().getAsJsonArray("dataList") : new JsonArray();
            for (JsonElement e : list) {
                if (id.equals(text(e.getAsJsonObject(), idKey))) return text(e.getAsJsonObject(), "name");
            }
        } catch (RuntimeException e) {
            return own;
        }
        return own;
    }

    /** True when brandId is a watch brand of this dictionary (the app's own ids, see improve/cache/BrandCache). */
    public boolean ownsBrand(String brandId) {
        return brandId != null && brands.containsKey(brandId);
    }

    /** True when serialId is a watch series of this dictionary. */
    public boolean ownsSerial(String serialId) {
        return serialId != null && serials.containsKey(serialId);
    }

    private Map<String, Object> brandJson(Brand br) {
        int typeCount = 0;
        for (Serial s : br.serials) typeCount += s.models.size();
        return Json.map("brandId", br.id, "name", br.name, "nameEn", br.nameEn, "categoryId", "1",
                "imgUrl", image("brand-" + br.id), "imgs", imgJson("brand-" + br.id),
                "sort", Integer.parseInt(br.id), "updateTime", 0L, "serialCount", br.serials.size(),
                "typeCount", typeCount, "groupName", br.group);
    }

    private Map<String, Object> serialJson(Serial s) {
        return Json.map("serialId", s.id, "brandId", s.brand.id, "name", s.name, "categoryId", "1",
                "categorytypeId", "1", "categoryname", "手表", "imgUrl", image("serial-" + s.id),
                "oriUrl", image("serial-" + s.id), "thumbUrl", thumb("serial-" + s.id),
                "sort", Integer.parseInt(s.id), "updateTime", 0L, "typeCount", s.models.size());
    }

    private Map<String, Object> imgJson(String key) {
        return Json.map("fileId", key, "oriUrl", image(key), "thumbUrl", thumb(key));
    }

    /** A model as the identify/... parsers read it (WatchInfo / WatchInfoSell fields). */
    private Map<String, Object> typeJson(Model m) {
        String key = "watch-" + m.typeId;
        List<Object> imgs = new ArrayList<>();
        imgs.add(imgJson(key));
        return Json.map("typeId", m.typeId, "typeName", m.xinghao, "name", m.xinghao, "nameFull", m.nameFull(),
                "brandId", m.brand().id, "brandName", m.brand().name, "serialId", m.serial.id,
                "serialName", m.serial.name, "categorId", "1", "categoryId", "1", "categorName", "手表",
                "imgUrl", image(key), "oriUrl", image(key), "thumbUrl", thumb(key), "imgs", imgs,
                "serialImgUrl", image("serial-" + m.serial.id), "serialThumbUrl", thumb("serial-" + m.serial.id),
                "pubPrice", m.pubPrice, "secondPrice", m.secondPrice, "updateTime", m.updateTime,
                "gongNeng", m.functions, "editerId", "", "pubSuggestId", m.pubSuggestId,
                "pubSuggestName", m.pubSuggestName, "secondSuggestId", m.secondSuggestId,
                "secondSuggestName", m.secondSuggestName);
    }

    private static String money(String sign, double v) {
        return sign + new DecimalFormat("#,###").format(Math.round(v));
    }

    private String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    private static boolean leather(Model m) {
        return m.strapMaterial.equals("真皮") || m.strapMaterial.equals("帆布") || m.strapMaterial.equals("橡胶");
    }

    /** A model as the market reads it (Brand2ModelInfo, GoodsParameter.DataBean, Brand2ModelSampleInfo). */
    private Map<String, Object> xbiaoJson(Model m) {
        String key = "watch-" + m.typeId;
        String when = day(m.updateTime);
        Map<String, Object> o = Json.map("id", m.typeId, "xbiaoId", m.typeId, "dataOk", true,
                "nameFull", m.nameFull(), "brandName", m.brand().name, "brandNameEn", m.brand().nameEn,
                "xilei", m.serial.name, "xinghao", m.xinghao, "sex", m.sex, "price", m.pubPrice,
                "priceCn", money("¥", m.pubPrice), "priceCnTime", when,
                "priceOy", money("€", m.pubPrice / 7.8), "priceOyTime", when,
                "priceHk", money("HK$", m.pubPrice * 1.08), "priceHkTime", when,
                "priceEn", money("$", m.pubPrice / 6.9), "priceEnTime", when,
                "org", m.brand().nameEn, "image", image(key), "oriUrl", image(key), "images", null);
        o.put("biaojin", m.diameter);
        o.put("biaokehoudu", "11mm");
        o.put("biaokecaizhi", m.caseMaterial);
        o.put("biaopangyanse", m.dialColor);
        o.put("biaopanxingzhuang", "圆形");
        o.put("biaopangcaizhi", "金属");
        o.put("biaojingcaizhi", "蓝宝石水晶");
        o.put("biaoguancaizhi", m.caseMaterial);
        o.put("biaodaiyanse", leather(m) ? "黑色" : "银色");
        o.put("biaodaicaizhi", m.strapMaterial);
        o.put("biaokouleixing", leather(m) ? "针扣" : "折叠扣");
        o.put("biaokoucaizhi", leather(m) ? "精钢" : m.strapMaterial);
        o.put("jixinxinhao", "Cal." + m.typeId);
        o.put("jixinleixin", m.movement);
        o.put("donglichubei", m.movement.equals("石英") ? "" : "48小时");
        o.put("beitou", m.movement.equals("手动机械") ? "是" : "否");
        o.put("weight", "150g");
        o.put("fangshuishengdu", m.movement.equals("手动机械") ? "30米" : "100米");
        o.put("gongneng", m.functions);
        o.put("updateTime", m.updateTime);
        return o;
    }

    /** A listing as Brand2ModelSaleInfo / Brand2Goods read it. */
    private Map<String, Object> listingJson(Listing l) {
        Model m = l.model;
        String img = image("sale-" + l.id);
        List<String> images = new ArrayList<>();
        images.add(img);
        return Json.map("id", l.id, "name", m.nameFull(), "categoryId", "1", "categoryName", "手表",
                "brandName", m.brand().name, "serialName", m.serial.name, "typeName", m.xinghao,
                "thirdCode", l.thirdCode, "thirdId", l.thirdId, "thirdName", RecyclingData.PLATFORMS[l.thirdCode],
                "price", l.price, "priceStr", money("¥", l.price), "quality", l.quality,
                "createTime", l.createTime, "updateTime", l.updateTime,
                "overTime", l.auction ? day(l.updateTime) : "", "image", img, "images", images, "dataOk", true);
    }

    private static <T> List<T> page(List<T> all, int pageNow, int pageSize) {
        int from = Math.max(0, (pageNow - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static Map<String, Object> pageData(List<?> dataList, int pageNow, int total) {
        return Json.map("dataList", dataList, "pageNow", pageNow, "totalCount", total);
    }

    /** brandId, pageNow, pageSize (categoryId other than watches: none) -> data {dataList: brands}. */
    public Object getBrandList(Request r) {
        List<Object> list = new ArrayList<>();
        String categoryId = r.param("categoryId", "1");
        if (categoryId.equals("1")) {
            for (Brand br : brands.values()) list.add(brandJson(br));
        }
        int pageNow = r.intParam("pageNow", 1);
        return Json.ok(pageData(page(list, pageNow, r.intParam("pageSize", 1000)), pageNow, list.size()));
    }

    /** categoryId -> data [{groupId, groupName, brandList}] (SecondBrand, BrandsActivity.ApiBean). */
    Object getBrandListWithGroup(Request r) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        if (r.param("categoryId", "1").equals("1")) {
            for (Brand br : brands.values()) {
                if (!groups.containsKey(br.group)) groups.put(br.group, new ArrayList<>());
                Map<String, Object> o = brandJson(br);
                o.put("groupId", String.valueOf(groups.size()));
                groups.get(br.group).add(o);
            }
        }
        List<Object> data = new ArrayList<>();
        int g = 0;
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            g++;
            data.add(Json.map("groupId", String.valueOf(g), "groupName", e.getKey(), "brandList", e.getValue()));
        }
        return Json.ok(data);
    }

    /** brandId, pageNow, pageSize -> data {dataList: series of the brand}. */
    public Object getSerialList(Request r) {
        Brand br = brands.get(r.param("brandId", ""));
        List<Object> list = new ArrayList<>();
        if (br != null) {
            for (Serial s : br.serials) list.add(serialJson(s));
        }
        int pageNow = r.intParam("pageNow", 1);
        return Json.ok(pageData(page(list, pageNow, r.intParam("pageSize", 20)), pageNow, list.size()));
    }

    /** serialId (empty: the whole brand), brandId, pageNow, pageSize -> data {dataList: models}. */
    public Object getSerialTypes(Request r) {
        String serialId = r.param("serialId");
        String brandId = r.param("brandId");
        List<Object> list = new ArrayList<>();
        for (Model m : models.values()) {
            if (serialId != null ? m.serial.id.equals(serialId) : brandId != null && m.brand().id.equals(brandId)) {
                list.add(typeJson(m));
            }
        }
        int pageNow = r.intParam("pageNow", 1);
        return Json.ok(pageData(page(list, pageNow, r.intParam("pageSize", 10)), pageNow, list.size()));
    }

    /** name (part of the full name or model number), pageNow, pageSize -> data {dataList: models}. */
    Object searchWatch(Request r) {
        String q = r.param("name", "").trim().toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (Model m : models.values()) {
            if (!q.isEmpty() && (m.nameFull() + " " + m.brand().nameEn).toLowerCase(Locale.ROOT).contains(q)) {
                list.add(typeJson(m));
            }
        }
        int pageNow = r.intParam("pageNow", 1);
        return Json.ok(pageData(page(list, pageNow, r.intParam("pageSize", 20)), pageNow, list.size()));
    }

    /** typeId -> the model with its attribute sections (DetailsWatchActivity). */
    Object getWatchInfoByTypeId(Request r) {
        Model m = models.get(r.param("typeId", ""));
        if (m == null) return Json.fail(Json.FAIL, "该型号不存在");
        Map<String, Object> o = typeJson(m);
        List<Object> attr = new ArrayList<>();
        attr.add(section(1, "基本信息", "品牌", m.brand().name, "系列", m.serial.name, "型号", m.xinghao,
                "性别", m.sex, "表径", m.diameter));
        attr.add(section(2, "机芯", "机芯类型", m.movement, "机芯型号", "Cal." + m.typeId,
                "动力储备", m.movement.equals("石英") ? "" : "48小时"));
        attr.add(section(3, "外观", "表壳材质", m.caseMaterial, "表盘颜色", m.dialColor, "表带材质", m.strapMaterial,
                "表扣类型", leather(m) ? "针扣" : "折叠扣", "防水深度", m.movement.equals("手动机械") ? "30米" : "100米"));
        o.put("attr", attr);
        return Json.ok(o);
    }

    private static Map<String, Object> section(int sort, String name, String... nameValues) {
        List<Object> data = new ArrayList<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            data.add(Json.map("name", nameValues[i], "value", nameValues[i + 1]));
        }
        return Json.map("sort", sort, "name", name, "data", data);
    }

    /**
     * typeId, secondPrice and/or pubPrice, descript: a logged-in user's suggested prices. The stand-in plays the
     * reviewer and accepts them at once, so the model's reference prices and their suggester change.
     */
    Object suggestPrice(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Model m = models.get(r.param("typeId", ""));
        if (m == null) return Json.fail(Json.FAIL, "该型号不存在");
        if (r.param("descript") == null) return Json.fail(Json.FAIL, "描述内容未输入");
        String second = r.param("secondPrice");
        String pub = r.param("pubPrice");
        if (second == null && pub == null) return Json.fail(Json.FAIL, "请至少输入一个参考价格");
        int secondValue;
        int pubValue;
        try {
            secondValue = second == null ? 0 : (int) Math.round(Double.parseDouble(second.trim()));
            pubValue = pub == null ? 0 : (int) Math.round(Double.parseDouble(pub.trim()));
        } catch (NumberFormatException e) {
            return Json.fail(Json.FAIL, "价格格式不正确");
        }
        if (secondValue < 0 || pubValue < 0 || (secondValue == 0 && pubValue == 0)) {
            return Json.fail(Json.FAIL, "价格格式不正确");
        }
        if (secondValue > 0) {
            m.secondPrice = secondValue;
            m.secondSuggestId = u.userId;
            m.secondSuggestName = u.nickName;
        }
        if (pubValue > 0) {
            m.pubPrice = pubValue;
            m.pubSuggestId = u.userId;
            m.pubSuggestName = u.nickName;
        }
        m.updateTime = System.currentTimeMillis();
        suggestions.add(Json.map("typeId", m.typeId, "userId", u.userId, "secondPrice", secondValue,
                "pubPrice", pubValue, "descript", r.param("descript"), "createTime", m.updateTime));
        return Json.ok(null);
    }

    // ------------------------------------------------------------------ market

    private Model modelByNames(String brandName, String serialName, String xinghao) {
        for (Model m : models.values()) {
            if (xinghao != null && !m.xinghao.equalsIgnoreCase(xinghao.trim())) continue;
            if (brandName != null && !m.brand().name.equals(brandName)) continue;
            if (serialName != null && !m.serial.name.equals(serialName)) continue;
            if (xinghao != null) return m;
        }
        return null;
    }

    /** GET brandName, xilei, xinghao -> GoodsParameter {code, data: the model} (SecondhandActivity). */
    Object xbiao(Request r) {
        Model m = modelByNames(r.param("brandName"), r.param("xilei"), r.param("xinghao"));
        if (m == null) return Json.fail(Json.FAIL, "未找到该型号");
        return Json.ok(xbiaoJson(m));
    }

    /** id -> ApiRsp<Brand2ModelInfo>. */
    Object xbiaoInfo(Request r) {
        Model m = models.get(r.param("id", ""));
        if (m == null) return Json.fail(Json.FAIL, "未找到该型号");
        return Json.ok(xbiaoJson(m));
    }

    private static Integer intOrNull(String s) {
        if (s == null) return null;
        try {
            return (int) Math.round(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Models by brandName, xilei (series), keyword, jixinleixin, sex, biaokecaizhi, biaodaicaizhi, minPrice /
     * maxPrice (公价) and priceSort (0 low to high, 1 high to low) -> ApiPage<Brand2ModelSampleInfo>.
     */
    Object xbiaoFilter(Request r) {
        String keyword = r.param("keyword");
        HomeApi home = b.area(HomeApi.class);
        if (keyword != null) {
            keyword = keyword.trim();
            if (home != null) home.countSearch(MARKET_SEARCH, keyword);
        }
        String brandName = r.param("brandName");
        String serialName = r.param("xilei");
        Integer min = intOrNull(r.param("minPrice"));
        Integer max = intOrNull(r.param("maxPrice"));
        List<Model> found = new ArrayList<>();
        for (Model m : models.values()) {
            if (brandName != null && !m.brand().name.equals(brandName)) continue;
            if (serialName != null && !m.serial.name.equals(serialName)) continue;
            if (!matches(r.param("jixinleixin"), m.movement) || !matches(r.param("sex"), m.sex)
                    || !matches(r.param("biaokecaizhi"), m.caseMaterial)
                    || !matches(r.param("biaodaicaizhi"), m.strapMaterial)) continue;
            if (min != null && m.pubPrice < min) continue;
            if (max != null && m.pubPrice > max) continue;
            if (keyword != null && !(m.nameFull() + " " + m.brand().nameEn).toLowerCase(Locale.ROOT)
                    .contains(keyword.toLowerCase(Locale.ROOT))) continue;
            found.add(m);
        }
        final int sort = r.intParam("priceSort", -1);
        if (sort == 0 || sort == 1) {
            Collections.sort(found, new Comparator<Model>() {
                public int compare(Model a, Model c) {
                    return sort == 0 ? Integer.compare(a.pubPrice, c.pubPrice) : Integer.compare(c.pubPrice, a.pubPrice);
                }
            });
        }
        int pageNow = r.intParam("pageNow", 1);
        List<Object> list = new ArrayList<>();
        for (Model m : page(found, pageNow, r.intParam("pageSize", 20))) list.add(xbiaoJson(m));
        return Json.ok(pageData(list, pageNow, found.size()));
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    /**
     * typeName (model number), thirdCode, quality, minPrice, maxPrice, priceSort, pageNow, pageSize ->
     * ApiPage<Brand2ModelSaleInfo> of listings (api/sale) or auction results (api/paimai), newest first
     * unless sorted by price.
     */
    Object saleList(Request r, boolean auction) {
        String typeName = r.param("typeName");
        String thirdCode = r.param("thirdCode");
        String quality = r.param("quality");
        Integer min = intOrNull(r.param("minPrice"));
        Integer max = intOrNull(r.param("maxPrice"));
        List<Listing> found = new ArrayList<>();
        for (Listing l : listings) {
            if (l.auction != auction) continue;
            if (typeName != null && !l.model.xinghao.equalsIgnoreCase(typeName)) continue;
            if (thirdCode != null && !thirdCode.equals(String.valueOf(l.thirdCode))) continue;
            if (quality != null && !quality.equals(l.quality)) continue;
            if (min != null && l.price < min) continue;
            if (max != null && l.price > max) continue;
            found.add(l);
        }
        final int sort = r.intParam("priceSort", -1);
        if (sort == 0 || sort == 1) {
            Collections.sort(found, new Comparator<Listing>() {
                public int compare(Listing a, Listing c) {
                    return sort == 0 ? Integer.compare(a.price, c.price) : Integer.compare(c.price, a.price);
                }
            });
        }
        int pageNow = r.intParam("pageNow", 1);
        List<Object> list = new ArrayList<>();
        for (Listing l : page(found, pageNow, r.intParam("pageSize", 20))) list.add(listingJson(l));
        return Json.ok(pageData(list, pageNow, found.size()));
    }

    /** pageNow -> ApiPage<Brand2Goods>: every platform listing, newest first, 10 a page. */
    Object saleHomePage(Request r) {
        List<Listing> all = new ArrayList<>();
        for (Listing l : listings) {
            if (!l.auction) all.add(l);
        }
        int pageNow = r.intParam("pageNow", 1);
        List<Object> list = new ArrayList<>();
        for (Listing l : page(all, pageNow, PAGE_SIZE)) list.add(listingJson(l));
        return Json.ok(pageData(list, pageNow, all.size()));
    }

    /** data {count}: platform listings updated since midnight today. */
    Object saleTodayCount(Request r) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int count = 0;
        for (Listing l : listings) {
            if (!l.auction && l.updateTime >= c.getTimeInMillis()) count++;
        }
        return Json.ok(Json.map("count", count));
    }

    // ------------------------------------------------------------------ recycling / consignment

    /** Saves the uploaded photos (any field name) with the image service; imgs as the beans read them. */
    private List<Map<String, Object>> saveImages(Request r) {
        List<Map<String, Object>> imgs = new ArrayList<>();
        ImageApi images = b.area(ImageApi.class);
        for (Request.Upload f : r.files) {
            String id = images.save(f.bytes, f.contentType);
            imgs.add(Json.map("fileId", id, "oriUrl", images.url(id), "thumbUrl", images.thumbUrl(id)));
        }
        return imgs;
    }

    /**
     * The user's receiving address addrId as the addresses area lists it (pay/getReceiverAddrList, NewAddrBean):
     * {receiverName, receiverPhone, province, city, town, detailAddr}. Null when that list does not hold it;
     * an empty map when no area answers pay/getReceiverAddrList.
     */
    private Map<String, String> address(Request r, String addrId) {
        String answer = answerOf("pay/getReceiverAddrList", r);
        if (answer == null) return new LinkedHashMap<>();
        try {
            JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
            JsonElement data = o.get("data");
            if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("dataList")) return null;
            JsonArray list = data.getAsJsonObject().getAsJsonArray("dataList");
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                if (addrId.equals(text(a, "receiverAddrId"))) {
                    Map<String, String> m = new LinkedHashMap<>();
                    for (String k : new String[]{"receiverName", "receiverPhone", "province", "city", "town", "detailAddr"}) {
                        m.put(k, text(a, k));
                    }
                    return m;
                }
            }
        } catch (RuntimeException e) {
            return new LinkedHashMap<>();
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** What the area registered for path answers to this request (same user), or null when none is registered. */
    private String answerOf(String path, Request r) {
        try {
            Backend.Handler h = b.handler(path);
            Object out = h == null ? null : h.handle(r);
            return out instanceof String ? (String) out : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * type (0 recycling, 1 consignment), description, categoryId, brandId, typeId, serialId, expectedPrice, addrId
     * and the photos (multipart files) -> code 0; the request then shows in the user's list with status 0 (待处理).
     */
    Object pubRecycleConsignment(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String type = r.param("type");
        if (!"0".equals(type) && !"1".equals(type)) return Json.fail(Json.FAIL, "类型错误");
        if (r.files.isEmpty()) return Json.fail(Json.FAIL, "请至少上传一张照片");
        if (r.param("description") == null) return Json.fail(Json.FAIL, "请完善描述信息");
        String addrId = r.param("addrId");
        if (addrId == null) return Json.fail(Json.FAIL, "请完善地址信息");
        String brandId = r.param("brandId");
        if (brandId == null) return Json.fail(Json.FAIL, "请完善品类信息");
        double price;
        try {
            price = Double.parseDouble(r.param("expectedPrice", "").trim());
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (price <= 0) return Json.fail(Json.FAIL, "请完善价格信息");
        Map<String, String> addr = address(r, addrId);
        if (addr == null) return Json.fail(Json.FAIL, "收货地址不存在");

        Recycle rc = new Recycle();
        rc.id = b.store.nextId();
        rc.userId = u.userId;
        rc.type = Integer.parseInt(type);
        rc.description = r.param("description");
        rc.brandId = brandId;
        rc.categoryId = r.param("categoryId", brands.containsKey(brandId) ? "1" : null);
        rc.typeId = r.param("typeId");
        rc.serialId = r.param("serialId");
        rc.categoryName = pickedName(r, "identify/getCategoryList", "categoryId", rc.categoryId,
                categoryName(rc.categoryId));
        rc.brandName = pickedName(r, "identify/getBrandList", "brandId", brandId, brandName(brandId));
        rc.expectedPrice = price;
        rc.addrId = addrId;
        if (!addr.isEmpty()) {
            rc.returnReceiver = addr.get("receiverName");
            rc.returnPhone = addr.get("receiverPhone");
            rc.returnAddr = addr.get("province") + addr.get("city") + addr.get("town") + addr.get("detailAddr");
        }
        rc.imgs = saveImages(r);
        rc.createTime = rc.updateTime = System.currentTimeMillis();
        recycles.add(0, rc);
        u.recycleConsignmentCount++;
        return Json.envelope(Json.OK, rc.type == 0 ? "回收申请已提交" : "寄卖申请已提交",
                Json.map("recycleConsignmentId", rc.id));
    }

    private Map<String, Object> recycleJson(Recycle rc) {
        return Json.map("recycleConsignmentId", rc.id, "type", rc.type, "description", rc.description,
                "categoryId", rc.categoryId, "categoryName", rc.categoryName,
                "brandId", rc.brandId, "brandName", rc.brandName, "typeId", rc.typeId,
                "serialId", rc.serialId, "expectedPrice", rc.expectedPrice, "status", rc.status,
                "platformReply", rc.platformReply, "returnReceiver", rc.returnReceiver,
                "returnPhone", rc.returnPhone, "returnAddr", rc.returnAddr, "imgs", rc.imgs,
                "createTime", rc.createTime, "updateTime", rc.updateTime);
    }

    /**
     * type, pageNow -> data {dataList}: the user's requests of that type, newest first, 10 a page. An empty first
     * page answers dataList null, which the app shows as its no-data view.
     */
    Object recyclePageList(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        int type = r.intParam("type", 0);
        List<Recycle> mine = new ArrayList<>();
        for (Recycle rc : recycles) {
            if (rc.userId.equals(u.userId) && rc.type == type) mine.add(rc);
        }
        int pageNow = r.intParam("pageNow", 1);
        if (mine.isEmpty() && pageNow <= 1) return Json.ok(Json.map("dataList", null, "pageNow", 1, "totalCount", 0));
        List<Object> list = new ArrayList<>();
        for (Recycle rc : page(mine, pageNow, r.intParam("pageSize", PAGE_SIZE))) list.add(recycleJson(rc));
        return Json.ok(pageData(list, pageNow, mine.size()));
    }

    /** recycleConsignmentId -> the user's request. */
    Object recycleDetail(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String id = r.param("recycleConsignmentId", "");
        for (Recycle rc : recycles) {
            if (rc.id.equals(id) && rc.userId.equals(u.userId)) return Json.ok(recycleJson(rc));
        }
        return Json.fail(Json.FAIL, "该记录不存在");
    }

    /**
     * The platform handles a request: status 0 待处理 … 8 已完成, 9 审核失败, 10 用户取消, 11 平台退货, with an optional
     * reply shown on the detail. False when there is no such request.
     */
    public boolean setRecycleStatus(String recycleConsignmentId, int status, String platformReply) {
        for (Recycle rc : recycles) {
            if (rc.id.equals(recycleConsignmentId)) {
                rc.status = status;
                if (platformReply != null) rc.platformReply = platformReply;
                rc.updateTime = System.currentTimeMillis();
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ physical identification and certificates

    /** data [{pkGlobalId, name, price}] (ZhongJianPriceBean). */
    Object entityIdentifyPrice(Request r) {
        List<Object> list = new ArrayList<>();
        for (String[] p : RecyclingData.IDENTIFY_PRICES) {
            list.add(Json.map("pkGlobalId", p[0], "name", p[1], "price", Double.parseDouble(p[2])));
        }
        return Json.ok(list);
    }

    /**
     * description, categoryId, brandId, typeId, serialId, addrId, method (2), optional pkGlobalId and the photos ->
     * code 0 with data {identifyId} or, with a price item, data {identifyId, orderId, totalPrice}: an order to pay.
     */
    Object pubEntityIdentify(Request r) throws Exception {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (r.files.isEmpty()) return Json.fail(Json.FAIL, "请至少上传一张照片");
        if (r.param("description") == null) return Json.fail(Json.FAIL, "请完善描述信息");
        String addrId = r.param("addrId");
        if (addrId == null) return Json.fail(Json.FAIL, "请完善地址信息");
        String brandId = r.param("brandId");
        if (brandId == null) return Json.fail(Json.FAIL, "请完善品类信息");
        String pk = r.param("pkGlobalId");
        String[] priceItem = null;
        if (pk != null) {
            for (String[] p : RecyclingData.IDENTIFY_PRICES) {
                if (p[0].equals(pk)) priceItem = p;
            }
            if (priceItem == null) return Json.fail(Json.FAIL, "中检价格不存在");
        }
        if (address(r, addrId) == null) return Json.fail(Json.FAIL, "收货地址不存在");

        Identify it = new Identify();
        it.id = b.store.nextId();
        it.userId = u.userId;
        it.description = r.param("description");
        it.brandId = brandId;
        it.categoryId = r.param("categoryId", brands.containsKey(brandId) ? "1" : null);
        it.typeId = r.param("typeId");
        it.serialId = r.param("serialId");
        it.categoryName = pickedName(r, "identify/getCategoryList", "categoryId", it.categoryId,
                categoryName(it.categoryId));
        it.brandName = pickedName(r, "identify/getBrandList", "brandId", brandId, brandName(brandId));
        it.addrId = addrId;
        it.imgs = saveImages(r);
        it.createTime = System.currentTimeMillis();
        Map<String, Object> data = Json.map("identifyId", it.id);
        if (priceItem != null) {
            it.pkGlobalId = pk;
            it.price = Double.parseDouble(priceItem[2]);
            it.orderId = createOrder(r, it, priceItem[1]);
            if (it.orderId == null) return Json.fail(Json.FAIL, "订单创建失败");
            data.put("orderId", it.orderId);
            data.put("totalPrice", it.price);
        }
        identifies.add(0, it);
        return Json.envelope(Json.OK, "实物鉴定已提交", data);
    }

    /**
     * The pay/ order of a priced identification, made by the orders area (pay/createOrder, so it is paid, listed
     * and confirmed there like any order); its title names the price item. Null when no area makes orders.
     */
    private String createOrder(Request r, Identify it, String title) throws Exception {
        Backend.Handler create = b.handler("pay/createOrder");
        OrderApi orders = b.area(OrderApi.class);
        if (create == null || orders == null) return null;
        r.params.put("orderType", String.valueOf(ENTITY_IDENTIFY_ORDER));
        r.params.put("entityId", it.id);
        r.params.put("totalPrice", String.valueOf(it.price));
        r.params.put("receiverAddrId", it.addrId);
        JsonObject answer = JsonParser.parseString(String.valueOf(create.handle(r))).getAsJsonObject();
        if (answer.get("code").getAsInt() != Json.OK) return null;
        OrderApi.Order o = orders.order(text(answer.getAsJsonObject("data"), "orderId"));
        o.title = title;
        o.descript = it.description;
        o.categoryName = it.categoryName;
        o.brandName = it.brandName;
        if (!it.imgs.isEmpty()) o.coverUrl = String.valueOf(it.imgs.get(0).get("thumbUrl"));
        return o.orderId;
    }

    /** True when the identification needs no payment or its order has been paid. */
    private boolean paid(Identify it) {
        OrderApi orders = b.area(OrderApi.class);
        OrderApi.Order o = it.orderId == null || orders == null ? null : orders.order(it.orderId);
        return o == null || o.paidTime > 0;
    }

    /**
     * The user's physical identification requests as "my requests" list them (MyAssementListBean.DataListBean:
     * identifyId, title, categoryName, brandName, method 2, price, createTime, imgs, identifyResult with isTrue read
     * as the app does: 0 genuine / passed, 1 not), newest first.
     */
    public List<Map<String, Object>> entityIdentifies(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Identify it : identifies) {
            if (!it.userId.equals(userId)) continue;
            Model m = it.typeId == null ? null : models.get(it.typeId);
            String title = it.categoryName + it.brandName + (m == null ? "" : m.xinghao);
            list.add(Json.map("identifyId", it.id, "title", title.isEmpty() ? it.description : title,
                    "descript", it.description, "categoryName", it.categoryName,
                    "brandName", it.brandName, "method", 2, "price", it.price, "paid", paid(it),
                    "orderId", it.orderId, "createTime", it.createTime, "imgs", it.imgs,
                    "identifyResult", it.isTrue == null ? null : Json.map("isTrue", it.isTrue ? 0 : 1),
                    "certCode", it.certCode));
        }
        return list;
    }

    /**
     * The platform finishes an identification: the result is recorded and a certificate is issued to the owner
     * (looked up with identify/getIdentifyCert by its code, the owner's name and phone). Returns the certificate
     * code, or null when there is no such request.
     */
    public String finishEntityIdentify(String identifyId, boolean isTrue, String memo) {
        for (Identify it : identifies) {
            if (!it.id.equals(identifyId)) continue;
            Store.User u = b.store.byId(it.userId);
            Model m = it.typeId == null ? null : models.get(it.typeId);
            it.isTrue = isTrue;
            it.certCode = "JH" + new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date()) + it.id;
            String name = u.realName != null && !u.realName.isEmpty() ? u.realName : u.nickName;
            certs.add(cert(it.certCode, name, u.phone, it.brandName, m == null ? "" : m.xinghao,
                    it.description, "正常", "正常", "正常", "正常", "正常", "正常", "无", "走时正常", "功能正常",
                    memo != null ? memo : (isTrue ? "经鉴定为正品" : "经鉴定为非正品"), System.currentTimeMillis()));
            return it.certCode;
        }
        return null;
    }

    private Map<String, Object> cert(String code, String userName, String userPhone, String brandName,
                                     String typeName, String sampleMemo, String dial, String glass, String hand,
                                     String bezel, String band, String watchCase, String diamond, String running,
                                     String function, String identifyMemo, long time) {
        Map<String, Object> o = Json.map("pkGlobalId", "C" + code, "certCode", code, "userName", userName,
                "userPhone", userPhone, "brandName", brandName, "typeName", typeName, "sampleMemo", sampleMemo,
                "watchDial", dial, "watchGlass", glass, "watchHand", hand, "watchBezel", bezel, "watchBand", band,
                "watchCase", watchCase, "diamondStatus", diamond, "runningStatus", running,
                "functionStatus", function, "identifyMemo", identifyMemo, "watchNumber", "");
        o.put("dataStatus", 1);
        o.put("createTime", time);
        o.put("updateTime", time);
        return o;
    }

    /** certCode, userName, userPhone: all three must match one certificate -> IdentifycertBean data. */
    Object getIdentifyCert(Request r) {
        String code = r.param("certCode", "").trim();
        String name = r.param("userName", "").trim();
        String phone = r.param("userPhone", "").trim();
        for (Map<String, Object> c : certs) {
            if (code.equalsIgnoreCase((String) c.get("certCode")) && name.equals(c.get("userName"))
                    && phone.equals(c.get("userPhone"))) {
                // Image URLs name this server, so they are made when answering.
                Map<String, Object> o = new LinkedHashMap<>(c);
                o.put("certImg", image("cert-" + c.get("certCode")));
                o.put("img", imgJson("cert-" + c.get("certCode")));
                return Json.ok(o);
            }
        }
        return Json.fail(Json.FAIL, "未查询到该证书");
    }
}
