// Part of the backend stand-in: the appraisal (鉴定) area. An applicant posts an identification request (photos,
// description, reward, invited appraisers); appraisers see the requests that invite them, post a verdict and an
// estimated price; the result comes back in the lists, the detail and "my requests". Also the appraisers, the
// identification categories (uom/getDict) and the second-hand price searches. Comments on a request live in
// GoodsApi's shared comment threads (it answers identify/pubIdentifyComment); brand and model names come from the
// goods dictionary (GoodsApi), the price library from RecyclingData, physical identifications from RecyclingApi.
// Shapes follow NewAssementBean, AssessmentBean, DetailsAssessmentBean, MyAssementListBean, SearchAssementBean,
// SearchNewsBean, SearchSecondaryBean, ThirdDataImgsBean, AppraiserBean, FinishCountBean and the JSONObject parsers
// in the appraisal screens (InvitationAssessmentActivity, RecordActivity, AssessmentRecordActivity, Release*Fragment,
// Details*AssessmentActivity, AssessmentFragment, DetailsAssessmentsActivity).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppraisalApi {

    /** One photo of a request. */
    static class Img {
        String fileId;
        String oriUrl;
        String thumbUrl;
        int sort;
    }

    /** An appraiser's verdict on a request. isTrue: 0 genuine / passed, 1 fake / not passed, -1 not sure. */
    static class Result {
        String identifyResultId;
        String identifyId;
        String userId;
        int isTrue;
        int lowValue;
        int highValue;
        String descript;
        String brandId;
        String brandName;
        String typeId;
        String typeName;
        long createTime;
        long updateTime;
    }

    /** An identification request. */
    static class Req {
        String identifyId;
        String userId;
        String title = "";
        String descript = "";
        String categoryId = "1";
        String brandId;
        String typeId;
        String serialId;
        String typeName;
        String watchDiameter;
        String bagSize;
        double price;
        String payType;
        /** 0 price only, 1 authenticity only, 2 both. */
        int identifyType = 2;
        int isAnonymous;
        int isSyn;
        /** 1 online identification (the only kind posted here). */
        int method = 1;
        /** Posted through the old editors (no identifyType): several appraisers answer, shown as comments. */
        boolean isOld;
        /** 0 waiting for a verdict, 1 finished (verdict posted or closed by the owner). */
        int status;
        long createTime;
        long updateTime;
        final List<Img> imgs = new ArrayList<>();
        /** Invited appraisers; empty = any appraiser may answer. */
        final List<String> invited = new ArrayList<>();
        final List<Result> results = new ArrayList<>();
    }

    /** A third-party sale record (second-hand market data). */
    static class ThirdRecord {
        final String id, categoryId, brandName, name, appPrice, overTime;
        final int imgCount;

        ThirdRecord(String id, String categoryId, String brandName, String name, String appPrice, String overTime, int imgCount) {
            this.id = id;
            this.categoryId = categoryId;
            this.brandName = brandName;
            this.name = name;
            this.appPrice = appPrice;
            this.overTime = overTime;
            this.imgCount = imgCount;
        }
    }

    /** Identification categories: dictCode is also the skill bit in a user's hasAppraisers. */
    private static final Object[][] CATEGORIES = {{"1", 1, "名表"}, {"2", 2, "名包"}, {"3", 4, "珠宝"}, {"4", 8, "翡翠"}};
    private final List<ThirdRecord> thirds = new ArrayList<>();

    private final Backend b;
    private final Map<String, Req> requests = new LinkedHashMap<>();
    /** The appraisers the stand-in starts with (log in with their phones to act as an appraiser). */
    public final List<Store.User> appraisers = new ArrayList<>();

    public AppraisalApi(Backend b) {
        this.b = b;
        b.addArea(this);
        addAppraiser("13900000001", "张鉴定", "1", 12);
        addAppraiser("13900000002", "李鉴定", "2", 8);
        addAppraiser("13900000003", "王鉴定", "3", 20);
        thirds.add(new ThirdRecord("third-1", "1", "劳力士", "劳力士 潜航者 116610LN", "68500", "2018-05-12 14:00:00", 3));
        thirds.add(new ThirdRecord("third-2", "1", "欧米茄", "欧米茄 海马 210.30", "31800", "2018-06-02 10:30:00", 2));
        thirds.add(new ThirdRecord("third-3", "2", "爱马仕", "爱马仕 Birkin 30", "148000", "2018-04-20 16:45:00", 2));

        b.on("identify/pubRequest", this::pubRequest);
        b.on("identify/delRequest", this::delRequest);
        b.on("identify/setIdentifyStatus", this::setIdentifyStatus);
        b.on("identify/getIdentifyListNew", this::getIdentifyListNew);
        b.on("identify/getIdentifyList", this::getIdentifyList);
        b.on("identify/getFinishCount", this::getFinishCount);
        b.on("identify/searchRequest", this::searchRequest);
        b.on("identify/getRequestDetail", this::getRequestDetail);
        b.on("identify/getRequestDetailOld", this::getRequestDetailOld);
        b.on("identify/getReqResult", this::getReqResult);
        b.on("identify/getMyRequest", this::getMyRequest);
        b.on("identify/getMyResult", this::getMyResult);
        b.on("identify/getMyInvite", this::getMyInvite);
        b.on("identify/pubResult", this::pubResult);
        b.on("identify/editResult", this::editResult);
        b.on("identify/getIdentifyComments", this::getIdentifyComments);
        b.on("identify/praise", this::praise);
        b.on("identify/getItemInfo", this::getItemInfo);
        b.on("identify/secondarySearch", this::secondarySearch);
        b.on("identify/secondaryResultSearch", this::secondaryResultSearch);
        b.on("identify/secondaryThirdSearch", this::secondaryThirdSearch);
        b.on("identify/thirdImgListById", this::thirdImgListById);
        b.on("sys/secondarySearch", this::sysSecondarySearch);
        b.on("uom/getAppraisers", this::getAppraisers);
        b.on("uom/getFriendAppraisers", this::getFriendAppraisers);
        b.on("uom/getAppraiserInfo", this::getAppraiserInfo);
        b.on("uom/getDict", this::getDict);
    }

    private void addAppraiser(String phone, String nickName, String skills, int identifyTimes) {
        Store.User u = b.store.newUser(phone);
        u.nickName = nickName;
        u.hasAppraisers = skills;
        u.identifyTimes = identifyTimes;
        u.isAuth = 1;
        appraisers.add(u);
    }

    /** Makes a user an appraiser for the given skill bits (1 watches, 2 bags, 4 jewellery, 8 jade). */
    public void makeAppraiser(Store.User u, int skills) {
        u.hasAppraisers = String.valueOf(skills);
        if (!appraisers.contains(u)) appraisers.add(u);
    }

    // ---------------------------------------------------------------- requests

    /**
     * New request: title, descript, categoryId, brandId, serialid, typeId, watchDiameter, bagSize, price, payType,
     * identifyType, isAnonymous, userIds (invited appraisers, comma separated), isSyn, photos as file parts.
     * With identifyId: the owner edits a request that has no verdict yet (new photos are added).
     * -> data {identifyId}.
     */
    Object pubRequest(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String id = r.param("identifyId");
        Req q;
        if (id != null) {
            q = requests.get(id);
            if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
            if (!q.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能修改自己的鉴定");
            if (q.status != 0) return Json.fail(Json.FAIL, "已有鉴定结果，不能修改");
        } else {
            q = new Req();
            q.isOld = r.param("identifyType") == null;
        }
        String title = r.param("title", id != null ? q.title : "").trim();
        String descript = r.param("descript", id != null ? q.descript : "").trim();
        if (title.isEmpty() && descript.isEmpty()) return Json.fail(Json.FAIL, "请填写标题或描述");
        double price;
        int identifyType;
        try {
            price = Double.parseDouble(r.param("price", id != null ? String.valueOf(q.price) : "0"));
            identifyType = Integer.parseInt(r.param("identifyType", String.valueOf(q.identifyType)));
        } catch (NumberFormatException e) {
            return Json.fail(Json.FAIL, "参数格式错误");
        }
        if (price < 0) return Json.fail(Json.FAIL, "悬赏金不能为负数");
        if (identifyType < 0 || identifyType > 2) return Json.fail(Json.FAIL, "鉴定内容不正确");
        String payType = r.param("payType", q.payType);
        if (id == null && price > 0 && !"1".equals(payType) && !"2".equals(payType)) {
            return Json.fail(Json.FAIL, "请选择支付方式");
        }
        String categoryId = r.param("categoryId", q.categoryId);
        if (categoryName(categoryId) == null) return Json.fail(Json.FAIL, "品类不存在");
        List<String> invited = new ArrayList<>();
        String userIds = r.param("userIds");
        if (userIds != null) {
            for (String uid : userIds.split(",")) {
                Store.User a = b.store.byId(uid.trim());
                if (a == null || !isAppraiser(a)) return Json.fail(Json.FAIL, "邀请的评估师不存在");
                if (a.userId.equals(u.userId)) return Json.fail(Json.FAIL, "不能邀请自己");
                if (!invited.contains(a.userId)) invited.add(a.userId);
            }
        }
        long now = System.currentTimeMillis();
        if (id == null) {
            q.identifyId = b.store.nextId();
            q.userId = u.userId;
            q.createTime = now;
            requests.put(q.identifyId, q);
        }
        q.title = title.isEmpty() ? categoryName(categoryId) + "鉴定" : title;
        q.descript = descript;
        q.categoryId = categoryId;
        q.price = price;
        q.payType = payType;
        q.identifyType = identifyType;
        q.isAnonymous = r.intParam("isAnonymous", q.isAnonymous);
        q.isSyn = r.intParam("isSyn", q.isSyn);
        q.brandId = r.param("brandId", q.brandId);
        q.serialId = r.param("serialid", q.serialId);
        q.typeId = r.param("typeId", q.typeId);
        q.watchDiameter = r.param("watchDiameter", q.watchDiameter);
        q.bagSize = r.param("bagSize", q.bagSize);
        String typeName = goodsName("type", q.typeId);
        if (typeName != null) q.typeName = typeName;
        if (userIds != null) {
            q.invited.clear();
            q.invited.addAll(invited);
        }
        ImageApi images = b.area(ImageApi.class);
        for (Request.Upload f : r.files) {
            Img img = new Img();
            img.fileId = images.save(f.bytes, f.contentType);
            img.oriUrl = images.url(img.fileId);
            img.thumbUrl = images.thumbUrl(img.fileId);
            img.sort = q.imgs.size() + 1;
            q.imgs.add(img);
        }
        q.updateTime = now;
        return Json.envelope(Json.OK, id == null ? "发布成功" : "修改成功", Json.map("identifyId", q.identifyId));
    }

    /** identifyId: the owner deletes a request. */
    Object delRequest(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Req q = requests.get(r.param("identifyId", ""));
        if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
        if (!q.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能删除自己的鉴定");
        requests.remove(q.identifyId);
        return Json.envelope(Json.OK, "删除成功", null);
    }

    /** identifyId, status (1 = end: appraisers can no longer answer): only the owner. */
    Object setIdentifyStatus(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Req q = requests.get(r.param("identifyId", ""));
        if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
        if (!q.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能结束自己的鉴定");
        int status = r.intParam("status", -1);
        if (status != 0 && status != 1) return Json.fail(Json.FAIL, "状态不正确");
        q.status = status;
        q.updateTime = System.currentTimeMillis();
        return Json.envelope(Json.OK, status == 1 ? "评估已结束" : "评估已开启", null);
    }

    /** pageNow, pageSize, categoryId (optional) -> data.dataList of NewAssementBean, newest first. */
    Object getIdentifyListNew(Request r) {
        return Json.ok(Json.map("dataList", page(r, filter(r.param("categoryId"), null, null), r.user(), 10)));
    }

    /** pageNow, pageSize, categoryId, brandId, typeId (all optional) -> data.dataList. */
    Object getIdentifyList(Request r) {
        return Json.ok(Json.map("dataList", page(r, filter(r.param("categoryId"), r.param("brandId"), r.param("typeId")), r.user(), 20)));
    }

    /** data {finishCount}: requests that have a verdict or were closed. */
    Object getFinishCount(Request r) {
        int n = 0;
        for (Req q : requests.values()) {
            if (q.status == 1) n++;
        }
        return Json.ok(Json.map("finishCount", n));
    }

    /**
     * title (keyword in title, description, category, brand or model), pageNow, pageSize -> data.dataList: each
     * request as the lists give it (SearchActivity's parser: userId, nickName, identifyStatus, isParts, ...; isTrue
     * of the first verdict; imgs null when there are none, as it reads the first one) plus id and description
     * (SearchAssementBean).
     */
    Object searchRequest(Request r) {
        String kw = r.param("title");
        countSearch(r, "identify/searchRequest", SEARCH_APPRAISAL, kw);
        List<Object> out = new ArrayList<>();
        for (Req q : paged(r, newestFirst(matching(kw, null)), 20)) {
            Map<String, Object> m = reqJson(q, r.user());
            m.put("id", q.identifyId);
            m.put("description", q.descript);
            m.put("isTrue", q.results.isEmpty() ? null : q.results.get(0).isTrue);
            if (q.imgs.isEmpty()) m.put("imgs", null);
            out.add(m);
        }
        return Json.ok(Json.map("dataList", out));
    }

    /**
     * identifyId -> data = the request (DetailsAssessmentBean.DataBean), canAppraise for the caller; or the caller's
     * own physical identification as "my requests" lists it (RecyclingApi).
     */
    Object getRequestDetail(Request r) {
        Req q = requests.get(r.param("identifyId", ""));
        RecyclingApi recycling = b.area(RecyclingApi.class);
        if (q == null && recycling != null && r.user() != null) {
            for (Map<String, Object> it : recycling.entityIdentifies(r.user().userId)) {
                if (it.get("identifyId").equals(r.param("identifyId"))) return Json.ok(it);
            }
        }
        if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
        return Json.ok(reqJson(q, r.user()));
    }

    /** The same with the first verdict as firstResult (old detail screen). */
    Object getRequestDetailOld(Request r) {
        Req q = requests.get(r.param("identifyId", ""));
        if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
        Map<String, Object> m = reqJson(q, r.user());
        m.put("firstResult", q.results.isEmpty() ? null : resultJson(q.results.get(0)));
        return Json.ok(m);
    }

    /** identifyId, pageNow, pageSize -> data.dataList of verdicts. */
    Object getReqResult(Request r) {
        Req q = requests.get(r.param("identifyId", ""));
        if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
        List<Object> out = new ArrayList<>();
        for (Result res : paged(r, q.results, 10)) out.add(resultJson(res));
        return Json.ok(Json.map("dataList", out));
    }

    /**
     * The caller's own requests: status (0 waiting, 1 finished; absent = all), method (1 online, 2 physical
     * identification, 0 both; absent = online only, for the older lists), pageNow, pageSize -> data.dataList
     * (MyAssementListBean and the Release*Fragment parsers). Physical identifications come from RecyclingApi.
     */
    Object getMyRequest(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        int status = r.intParam("status", -1);
        int method = r.intParam("method", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (method == 0 || method == 1) {
            for (Req q : newestFirst(requests.values())) {
                if (!q.userId.equals(u.userId)) continue;
                if (status >= 0 && q.status != status) continue;
                rows.add(reqJson(q, u));
            }
        }
        RecyclingApi recycling = b.area(RecyclingApi.class);
        if ((method == 0 || method == 2) && recycling != null) {
            rows.addAll(recycling.entityIdentifies(u.userId));
            rows.sort((x, y) -> Long.compare(((Number) y.get("createTime")).longValue(),
                    ((Number) x.get("createTime")).longValue()));
        }
        return Json.ok(Json.map("dataList", paged(r, rows, 20)));
    }

    /** The requests the caller has answered, each with the caller's own verdict (isTrue). */
    Object getMyResult(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        List<Req> answered = new ArrayList<>();
        for (Req q : newestFirst(requests.values())) {
            if (resultOf(q, u.userId) != null) answered.add(q);
        }
        List<Object> out = new ArrayList<>();
        for (Req q : paged(r, answered, 10)) {
            Map<String, Object> m = reqJson(q, u);
            m.put("isTrue", resultOf(q, u.userId).isTrue);
            out.add(m);
        }
        return Json.ok(Json.map("dataList", out));
    }

    /** The requests that invite the caller (answered or not), newest first; inviteUserId = who invited. */
    Object getMyInvite(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        List<Req> invites = new ArrayList<>();
        for (Req q : newestFirst(requests.values())) {
            if (q.invited.contains(u.userId)) invites.add(q);
        }
        return Json.ok(Json.map("dataList", page(r, invites, u, 20)));
    }

    /**
     * An appraiser's verdict: identifyId, isTrue (0 genuine, 1 not, -1 not sure), descript, lowValue, highValue,
     * brandId, typeId, typeName. The request then shows the verdict (and is finished, unless it is an old-style one
     * that several appraisers answer until the owner ends it).
     */
    Object pubResult(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Req q = requests.get(r.param("identifyId", ""));
        if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
        String refused = refusal(q, u);
        if (refused != null) return Json.fail(Json.FAIL, refused);
        String isTrueText = r.param("isTrue");
        Integer isTrue = null;
        if (isTrueText != null) {
            try {
                isTrue = Integer.parseInt(isTrueText);
            } catch (NumberFormatException e) {
                isTrue = null;
            }
        }
        if (isTrue != null && isTrue != 0 && isTrue != 1 && isTrue != -1) isTrue = null;
        boolean needTrue = q.identifyType != 0;
        boolean needPrice = q.identifyType != 1;
        if (needTrue && (isTrue == null || isTrue == -1 && !q.isOld)) return Json.fail(Json.FAIL, "鉴定结果不能为空");
        String descript = r.param("descript");
        if (descript == null || descript.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入内容");
        int low = r.intParam("lowValue", -1);
        int high = r.intParam("highValue", -1);
        if (needPrice && !q.isOld && (low < 0 || high < 0)) return Json.fail(Json.FAIL, "最高价或最低价不能为空");
        if (low >= 0 && high >= 0 && low > high) return Json.fail(Json.FAIL, "最高价不可低于最低价");
        long now = System.currentTimeMillis();
        Result res = new Result();
        res.identifyResultId = b.store.nextId();
        res.identifyId = q.identifyId;
        res.userId = u.userId;
        res.isTrue = isTrue == null ? -1 : isTrue;
        res.lowValue = Math.max(low, 0);
        res.highValue = Math.max(high, 0);
        res.descript = descript.trim();
        res.brandId = r.param("brandId", q.brandId);
        res.brandName = goodsName("brand", res.brandId);
        res.typeId = r.param("typeId");
        String typeName = goodsName("type", res.typeId);
        res.typeName = typeName != null ? typeName : r.param("typeName");
        res.createTime = now;
        res.updateTime = now;
        q.results.add(res);
        if (!q.isOld) q.status = 1;
        q.updateTime = now;
        u.identifyTimes++;
        return Json.envelope(Json.OK, "发布成功", Json.map("identifyResultId", res.identifyResultId));
    }

    /** identifyResultId, isTrue, descript, lowValue, highValue: the appraiser edits a verdict; low > high -> 300. */
    Object editResult(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String id = r.param("identifyResultId", "");
        Result res = null;
        for (Req q : requests.values()) {
            for (Result x : q.results) {
                if (x.identifyResultId.equals(id)) res = x;
            }
        }
        if (res == null) return Json.fail(Json.FAIL, "评估不存在");
        if (!res.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能修改自己的评估");
        int low = r.intParam("lowValue", 0);
        int high = r.intParam("highValue", 0);
        if (low > 0 && high > 0 && low > high) return Json.fail(300, "最低价不可高于最高价");
        String descript = r.param("descript");
        if (descript == null || descript.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入内容");
        int isTrue = r.intParam("isTrue", res.isTrue);
        if (isTrue != 0 && isTrue != 1 && isTrue != -1) return Json.fail(Json.FAIL, "鉴定结果不正确");
        res.isTrue = isTrue;
        res.lowValue = low;
        res.highValue = high;
        res.descript = descript.trim();
        res.updateTime = System.currentTimeMillis();
        return Json.envelope(Json.OK, "修改成功", null);
    }

    // ---------------------------------------------------------------- comments

    /**
     * identifyId, pageNow, pageSize -> data.dataList: the comments on the request with their replies (kept in
     * GoodsApi's comment threads, posted with identify/pubIdentifyComment); for an old-style request, the verdicts
     * (they are its comments there).
     */
    Object getIdentifyComments(Request r) {
        Req q = requests.get(r.param("identifyId", ""));
        if (q == null) return Json.fail(Json.FAIL, "鉴定不存在");
        List<Object> out = new ArrayList<>();
        if (q.isOld) {
            for (Result res : paged(r, q.results, 10)) out.add(resultJson(res));
        } else {
            GoodsApi goods = b.area(GoodsApi.class);
            if (goods != null) {
                for (GoodsApi.Comment c : paged(r, goods.topLevel(q.identifyId), 10)) {
                    out.add(goods.commentJson(c, r.user()));
                }
            }
        }
        return Json.ok(Json.map("dataList", out));
    }

    /** praisedId (a comment on a request), isPraise ("1" praise, "0" take back): GoodsApi keeps the comments. */
    Object praise(Request r) {
        GoodsApi goods = b.area(GoodsApi.class);
        if (goods == null) return Json.fail(Json.FAIL, "评论不存在");
        return goods.praise(r);
    }

    // ---------------------------------------------------------------- dictionary

    /**
     * The category filter of the invitation lists: data.dataList [{name (category), child [{name (brand),
     * child [{name (model)}]}]}], from the watch dictionary (RecyclingData; categories without brands have none).
     */
    Object getItemInfo(Request r) {
        List<Object> out = new ArrayList<>();
        for (String[] c : RecyclingData.CATEGORIES) {
            List<Object> bs = new ArrayList<>();
            if ("1".equals(c[0])) {
                for (String[] br : RecyclingData.BRANDS) {
                    List<Object> ms = new ArrayList<>();
                    for (String[] m : RecyclingData.MODELS) {
                        if (br[0].equals(watchBrandOf(m))) ms.add(Json.map("name", m[2], "typeId", m[0]));
                    }
                    bs.add(Json.map("name", br[1], "brandId", br[0], "child", ms));
                }
            }
            out.add(Json.map("name", c[1], "categoryId", c[0], "child", bs));
        }
        return Json.ok(Json.map("dataList", out));
    }

    /**
     * The identification categories [{dictCode, dictName, icon {oriUrl}}] (no dictType). Other dictionaries
     * (dictType, e.g. "maintenance" for care) belong to MerchantApi, which this path is shared with.
     */
    Object getDict(Request r) {
        MerchantApi merchant = b.area(MerchantApi.class);
        if (r.param("dictType") != null && merchant != null) return merchant.getDict(r);
        List<Object> out = new ArrayList<>();
        if (r.param("dictType") == null) {
            ImageApi images = b.area(ImageApi.class);
            for (Object[] c : CATEGORIES) {
                String icon = images.url("dict-" + c[1]);
                out.add(Json.map("dictCode", c[1], "dictName", c[2], "dictType", "identify",
                        "icon", Json.map("oriUrl", icon, "thumbUrl", icon)));
            }
        }
        return Json.ok(out);
    }

    // ---------------------------------------------------------------- second-hand price searches

    /** secondarySearch (keyword), categoryId, pageNow, pageSize -> the price library (SearchNewsBean). */
    Object secondarySearch(Request r) {
        List<Object> out = new ArrayList<>();
        for (String[] m : paged(r, matchingModels(r.param("secondarySearch"), r.param("categoryId")), 20)) {
            out.add(modelJson(m, 0));
        }
        return Json.ok(Json.map("dataList", out));
    }

    /** The same keyword over finished appraisals with an estimate: [{identifyId, title, lowValue, highValue, imgUrl}]. */
    Object secondaryResultSearch(Request r) {
        List<Object> out = new ArrayList<>();
        for (Req q : paged(r, estimated(r.param("secondarySearch"), r.param("categoryId")), 20)) {
            out.add(estimateJson(q, 0));
        }
        return Json.ok(Json.map("dataList", out));
    }

    /** The same keyword over third-party sale records: [{id, title, price, imgUrl, overTime}]. */
    Object secondaryThirdSearch(Request r) {
        List<Object> out = new ArrayList<>();
        for (ThirdRecord t : paged(r, matchingThirds(r.param("secondarySearch"), r.param("categoryId")), 20)) {
            out.add(thirdJson(t, 0));
        }
        return Json.ok(Json.map("dataList", out));
    }

    /** id -> data = the record's image URLs. */
    Object thirdImgListById(Request r) {
        String id = r.param("id", "");
        for (ThirdRecord t : thirds) {
            if (t.id.equals(id)) return Json.ok(thirdImgs(t));
        }
        return Json.fail(Json.FAIL, "记录不存在");
    }

    /**
     * secondarySearch (keyword), categoryId (1 watches, 2 bags), pageNow, pageSize -> data = one list mixing
     * type 4 (price library), 5 (sold goods), 6 (goods on sale), 7 (appraisal estimates) and 8 (third-party
     * records) (SearchSecondaryBean).
     */
    Object sysSecondarySearch(Request r) {
        String kw = r.param("secondarySearch");
        if (kw == null) return Json.fail(Json.FAIL, "搜索内容不能为空");
        String categoryId = r.param("categoryId");
        countSearch(r, "sys/secondarySearch", "2".equals(categoryId) ? SEARCH_SECONDARY_BAG : SEARCH_SECONDARY_WATCH, kw);
        List<Object> all = new ArrayList<>();
        for (String[] m : matchingModels(kw, categoryId)) all.add(modelJson(m, 4));
        all.addAll(goodsHits(kw, categoryId));
        for (Req q : estimated(kw, categoryId)) all.add(estimateJson(q, 7));
        for (ThirdRecord t : matchingThirds(kw, categoryId)) all.add(thirdJson(t, 8));
        return Json.ok(paged(r, all, 20));
    }

    // ---------------------------------------------------------------- appraisers

    /** type (a category's dictCode; empty = all), pageNow, pageSize -> data.dataList of appraisers. */
    Object getAppraisers(Request r) {
        int bit = r.intParam("type", 0);
        List<Store.User> out = new ArrayList<>();
        for (Store.User a : appraisers) {
            if (isAppraiser(a) && (bit == 0 || (skills(a) & bit) != 0)) out.add(a);
        }
        return Json.ok(Json.map("dataList", appraisersJson(paged(r, out, 10))));
    }

    /** The appraisers the caller has dealt with (they answered one of the caller's requests); type as above. */
    Object getFriendAppraisers(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        int bit = r.intParam("type", 0);
        Set<String> ids = new LinkedHashSet<>();
        for (Req q : requests.values()) {
            if (!q.userId.equals(u.userId)) continue;
            for (Result res : q.results) ids.add(res.userId);
        }
        List<Store.User> out = new ArrayList<>();
        for (String id : ids) {
            Store.User a = b.store.byId(id);
            if (a != null && isAppraiser(a) && (bit == 0 || (skills(a) & bit) != 0)) out.add(a);
        }
        return Json.ok(Json.map("dataList", appraisersJson(paged(r, out, 10))));
    }

    /** userId -> data {uid, isAppraiser, identifyTimes, hasAppraisers}. */
    Object getAppraiserInfo(Request r) {
        String userId = r.param("userId");
        Store.User a = userId != null ? b.store.byId(userId) : r.user();
        if (a == null) return userId != null ? Json.fail(Json.FAIL, "用户不存在") : Json.notLoggedIn();
        return Json.ok(Json.map("uid", a.userId, "isAppraiser", isAppraiser(a) ? 1 : 0,
                "identifyTimes", a.identifyTimes, "hasAppraisers", a.hasAppraisers == null ? "0" : a.hasAppraisers,
                "nickName", a.nickName, "avatar", a.avatar));
    }

    // ---------------------------------------------------------------- helpers

    /** Hot-word types of the appraisal searches (sys/searchCount type): appraisals, second-hand watches / bags. */
    static final int SEARCH_APPRAISAL = 3;
    static final int SEARCH_SECONDARY_WATCH = 5;
    static final int SEARCH_SECONDARY_BAG = 8;

    /** Counts a keyword the user searched on this screen's path (not when another area calls the handler). */
    private void countSearch(Request r, String path, int type, String kw) {
        HomeApi home = b.area(HomeApi.class);
        if (home != null && kw != null && path.equals(r.path)) home.countSearch(type, kw.trim());
    }

    /** Why u may not answer q, or null when u may. */
    private String refusal(Req q, Store.User u) {
        if (!isAppraiser(u)) return "您还不是评估师";
        if (q.userId.equals(u.userId)) return "不能鉴定自己发布的物品";
        if (q.status != 0) return "该鉴定已结束";
        if (!q.invited.isEmpty() && !q.invited.contains(u.userId)) return "您未被邀请鉴定此物品";
        if ((skills(u) & categoryBit(q.categoryId)) == 0) return "您没有该品类的鉴定资格";
        if (resultOf(q, u.userId) != null) return "您已鉴定过此物品";
        return null;
    }

    private static boolean isAppraiser(Store.User u) {
        return skills(u) != 0;
    }

    private static int skills(Store.User u) {
        try {
            return u.hasAppraisers == null ? 0 : Integer.parseInt(u.hasAppraisers.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int categoryBit(String categoryId) {
        for (Object[] c : CATEGORIES) {
            if (c[0].equals(categoryId)) return (Integer) c[1];
        }
        return 0;
    }

    private static String categoryName(String categoryId) {
        for (Object[] c : CATEGORIES) {
            if (c[0].equals(categoryId)) return (String) c[2];
        }
        return null;
    }

    /** A name from the goods dictionary (kind "brand" or "type"); null when unknown or GoodsApi is absent. */
    private String goodsName(String kind, String id) {
        GoodsApi goods = b.area(GoodsApi.class);
        if (goods == null || id == null) return null;
        String name = "brand".equals(kind) ? goods.brandName(id) : goods.typeName(id);
        return name == null || name.isEmpty() ? null : name;
    }

    /** The watch brand id of a RecyclingData.MODELS row (through its series). */
    private static String watchBrandOf(String[] model) {
        for (String[] s : RecyclingData.SERIALS) {
            if (s[0].equals(model[1])) return s[1];
        }
        return null;
    }

    private static String[] watchRow(String[][] rows, String id) {
        for (String[] row : rows) {
            if (row[0].equals(id)) return row;
        }
        return null;
    }

    private static Result resultOf(Req q, String userId) {
        for (Result res : q.results) {
            if (res.userId.equals(userId)) return res;
        }
        return null;
    }

    private List<Req> filter(String categoryId, String brandId, String typeId) {
        List<Req> out = new ArrayList<>();
        for (Req q : newestFirst(requests.values())) {
            if (categoryId != null && !categoryId.equals(q.categoryId)) continue;
            if (brandId != null && !brandId.equals(q.brandId)) continue;
            if (typeId != null && !typeId.equals(q.typeId)) continue;
            out.add(q);
        }
        return out;
    }

    private static List<Req> newestFirst(Iterable<Req> in) {
        List<Req> out = new ArrayList<>();
        for (Req q : in) out.add(q);
        Collections.reverse(out);
        return out;
    }

    private static boolean contains(String text, String kw) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT));
    }

    /** Requests whose title, description, category, brand or model contains kw (null/empty kw = all). */
    private List<Req> matching(String kw, String categoryId) {
        List<Req> out = new ArrayList<>();
        for (Req q : requests.values()) {
            if (categoryId != null && !categoryId.equals(q.categoryId)) continue;
            if (kw == null || contains(q.title, kw) || contains(q.descript, kw) || contains(categoryName(q.categoryId), kw)
                    || contains(goodsName("brand", q.brandId), kw) || contains(q.typeName, kw)) {
                out.add(q);
            }
        }
        return out;
    }

    /** Matching requests that have a verdict with an estimate, newest first. */
    private List<Req> estimated(String kw, String categoryId) {
        List<Req> out = new ArrayList<>();
        for (Req q : newestFirst(matching(kw, categoryId))) {
            if (!q.results.isEmpty() && q.results.get(0).highValue > 0) out.add(q);
        }
        return out;
    }

    /** Price-library rows (watches only) whose brand, series or model contains kw. */
    private static List<String[]> matchingModels(String kw, String categoryId) {
        List<String[]> out = new ArrayList<>();
        if (categoryId != null && !"1".equals(categoryId)) return out;
        for (String[] m : RecyclingData.MODELS) {
            String[] serial = watchRow(RecyclingData.SERIALS, m[1]);
            String[] brand = watchRow(RecyclingData.BRANDS, watchBrandOf(m));
            if (kw == null || contains(m[2], kw) || contains(serial == null ? null : serial[2], kw)
                    || contains(brand == null ? null : brand[1], kw) || contains(brand == null ? null : brand[2], kw)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Goods for sale matching kw: type 5 when sold, 6 when on sale. */
    private List<Object> goodsHits(String kw, String categoryId) {
        List<Object> out = new ArrayList<>();
        GoodsApi goods = b.area(GoodsApi.class);
        if (goods == null) return out;
        for (GoodsApi.Goods g : goods.all(GoodsApi.SELL)) {
            if (categoryId != null && !categoryId.equals(g.categoryId)) continue;
            String brandName = goods.brandName(g.brandId);
            if (kw != null && !contains(g.title, kw) && !contains(brandName, kw) && !contains(goods.typeName(g.typeId), kw)) {
                continue;
            }
            ImageApi images = b.area(ImageApi.class);
            out.add(Json.map("type", g.isSold() ? 5 : 6, "goodsId", g.goodsId, "title", g.title,
                    "categoryName", goods.categoryName(g.categoryId), "brandName", brandName,
                    "imgUrl", g.imgs.isEmpty() ? null : images.thumbUrl(g.imgs.get(0).fileId),
                    "price", g.price, "createTime", g.createTime));
        }
        return out;
    }

    private List<ThirdRecord> matchingThirds(String kw, String categoryId) {
        List<ThirdRecord> out = new ArrayList<>();
        for (ThirdRecord t : thirds) {
            if (categoryId != null && !categoryId.equals(t.categoryId)) continue;
            if (kw == null || contains(t.name, kw) || contains(t.brandName, kw)) out.add(t);
        }
        return out;
    }

    private static <T> List<T> paged(Request r, List<T> all, int defSize) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = r.intParam("pageSize", defSize);
        if (pageSize <= 0) pageSize = defSize;
        int from = (pageNow - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private List<Object> page(Request r, List<Req> all, Store.User viewer, int defSize) {
        List<Object> out = new ArrayList<>();
        for (Req q : paged(r, all, defSize)) out.add(reqJson(q, viewer));
        return out;
    }

    private static List<Object> imgsJson(Req q) {
        List<Object> out = new ArrayList<>();
        for (Img i : q.imgs) {
            out.add(Json.map("fileId", i.fileId, "oriUrl", i.oriUrl, "thumbUrl", i.thumbUrl, "sort", i.sort));
        }
        return out;
    }

    /** A request with every field the appraisal screens read. */
    private Map<String, Object> reqJson(Req q, Store.User viewer) {
        Store.User owner = b.store.byId(q.userId);
        boolean hidden = q.isAnonymous == 1 && (viewer == null || !viewer.userId.equals(q.userId));
        String brandName = goodsName("brand", q.brandId);
        Result first = q.results.isEmpty() ? null : q.results.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("identifyId", q.identifyId);
        m.put("userId", q.userId);
        m.put("inviteUserId", q.userId);
        m.put("nickName", hidden ? "匿名用户" : owner.nickName);
        m.put("avatar", hidden ? null : owner.avatar);
        m.put("isAuth", owner.isAuth);
        m.put("orgAuth", owner.orgAuth);
        m.put("isStudent", owner.isStudent);
        m.put("title", q.title);
        m.put("descript", q.descript);
        m.put("categoryId", q.categoryId);
        m.put("categoryName", categoryName(q.categoryId));
        m.put("brandId", q.brandId);
        m.put("brandName", brandName);
        m.put("typeId", q.typeId);
        m.put("typeName", q.typeName);
        m.put("watchDiameter", q.watchDiameter);
        m.put("bagSize", q.bagSize);
        m.put("watchBandLength", null);
        m.put("imgs", imgsJson(q));
        m.put("price", q.price);
        m.put("payCount", 0);
        m.put("payMargin", owner.payMargin);
        m.put("identifyType", q.identifyType);
        m.put("identifyStatus", q.status);
        m.put("isAnonymous", q.isAnonymous);
        m.put("userAnonymous", q.isAnonymous);
        m.put("isAgree", 0);
        m.put("isParts", 0);
        m.put("isOld", q.isOld);
        m.put("method", q.method);
        m.put("identifyTimes", q.results.size());
        m.put("createTime", q.createTime);
        m.put("updateTime", q.updateTime);
        m.put("identifyResult", first == null ? null : resultJson(first));
        m.put("canAppraise", viewer != null && refusal(q, viewer) == null);
        return m;
    }

    private Map<String, Object> resultJson(Result res) {
        Store.User a = b.store.byId(res.userId);
        Req q = requests.get(res.identifyId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("identifyResultId", res.identifyResultId);
        m.put("identifyId", res.identifyId);
        m.put("userId", res.userId);
        m.put("nickName", a.nickName);
        m.put("userName", a.nickName);
        m.put("avatar", a.avatar);
        m.put("hasAppraisers", a.hasAppraisers);
        m.put("isTrue", res.isTrue);
        m.put("lowValue", res.lowValue);
        m.put("highValue", res.highValue);
        m.put("descript", res.descript);
        m.put("categoryId", q == null ? null : q.categoryId);
        m.put("categoryName", q == null ? null : categoryName(q.categoryId));
        m.put("brandId", res.brandId);
        m.put("brandName", res.brandName);
        m.put("typeId", res.typeId);
        m.put("typeName", res.typeName);
        m.put("isPaid", 0);
        m.put("score", null);
        m.put("type", "0");
        m.put("createTime", res.createTime);
        m.put("updateTime", res.updateTime);
        return m;
    }

    private List<Object> appraisersJson(List<Store.User> list) {
        List<Object> out = new ArrayList<>();
        for (Store.User a : list) {
            out.add(Json.map("userId", a.userId, "appraiserId", a.userId, "nickName", a.nickName, "avatar", a.avatar,
                    "type", 1, "identifyTimes", a.identifyTimes, "hasAppraisers", a.hasAppraisers));
        }
        return out;
    }

    /** A price-library model (RecyclingData.MODELS row); type 4 in the mixed search, 0 (none) in the price library. */
    private Map<String, Object> modelJson(String[] m, int type) {
        String[] serial = watchRow(RecyclingData.SERIALS, m[1]);
        String[] brand = watchRow(RecyclingData.BRANDS, watchBrandOf(m));
        String brandName = brand == null ? "" : brand[1];
        String serialName = serial == null ? "" : serial[2];
        String img = b.area(ImageApi.class).url("model-" + m[0]);
        Map<String, Object> o = Json.map("typeId", m[0], "brandName", brandName, "serialName", serialName,
                "categoryName", "手表", "nameFull", brandName + serialName + " " + m[2], "title", brandName + " " + m[2],
                "imgUrl", img, "pubPrice", Integer.parseInt(m[10]), "secondPrice", Integer.parseInt(m[11]),
                "createTime", 0L);
        if (type != 0) o.put("type", type);
        return o;
    }

    /** A finished appraisal's estimate; type 7 in the mixed search. */
    private Map<String, Object> estimateJson(Req q, int type) {
        Result res = q.results.get(0);
        Map<String, Object> o = Json.map("identifyId", q.identifyId, "title", q.title,
                "categoryName", categoryName(q.categoryId), "brandName", res.brandName == null ? "" : res.brandName,
                "imgUrl", q.imgs.isEmpty() ? null : q.imgs.get(0).thumbUrl,
                "lowValue", res.lowValue, "highValue", res.highValue, "createTime", res.createTime);
        if (type != 0) o.put("type", type);
        return o;
    }

    private List<String> thirdImgs(ThirdRecord t) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= t.imgCount; i++) urls.add(b.area(ImageApi.class).url(t.id + "-" + i));
        return urls;
    }

    /** A third-party sale record; type 8 in the mixed search. */
    private Map<String, Object> thirdJson(ThirdRecord t, int type) {
        List<String> imgs = thirdImgs(t);
        Map<String, Object> o = Json.map("id", t.id, "title", t.name, "name", t.name, "brandName", t.brandName,
                "imgUrl", imgs.get(0), "image", imgs.get(0), "images", imgs, "price", t.appPrice, "appPrice", t.appPrice,
                "overTime", t.overTime, "createTime", 0L);
        if (type != 0) o.put("type", type);
        return o;
    }
}
