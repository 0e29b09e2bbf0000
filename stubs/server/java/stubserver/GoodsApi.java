// Part of the backend stand-in: the goods area. Goods for sale (sellOrBuy 0), want-to-buy posts (sellOrBuy 1) and
// exhibition goods; comment threads (on goods, and the threads the comment screen opens for circle posts, news,
// appraisals and courses); follows; the category / brand / series / model picker and the condition list.
// Shapes follow GoodsDetailsBean, MyGoodsListBean, PubSellBean, PubFindGoodsbean, EditExhGoodsBean / New1WebBaen,
// V2SeekBaen, GoodsQualityListBean and the JSONObject parsers of the detail, comment, list and picker screens.
//
// With other areas: the goods, their followers and the comment threads are read here by the home, merchant and
// order areas (public methods below); views are reported to MerchantApi.browseGoods for the history. The categories
// are the app's own (1 手表, 2 名包, 3 其他, 4 腰带, 5 翡翠, 6 饰品); the watch part of the dictionary is RecyclingData's
// (same ids), and the watch brands / series / models are answered by RecyclingApi; the others are this area's.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GoodsApi {

    /** Goods kinds: for sale, want-to-buy post, exhibition goods. */
    public static final int SELL = 0;
    public static final int BUY = 1;
    public static final int EXHIBITION = 2;

    /** goodsStatus: 0 on the shelf, 1 taken down. sellStatus: 0 for sale, 3 sold. */
    public static final int ON_SHELF = 0;
    public static final int OFF_SHELF = 1;
    public static final int SOLD = 3;

    /** One picture of a goods: an ImageApi file id and its position. */
    public static class Img {
        public final String fileId;
        public int sort;

        public Img(String fileId, int sort) {
            this.fileId = fileId;
            this.sort = sort;
        }
    }

    /** A goods for sale, a want-to-buy post or an exhibition goods. */
    public static class Goods {
        public String goodsId;
        public String userId;
        public int kind;
        public String title = "";
        public String descript = "";
        public double price;
        /** Want-to-buy posts: the price the poster has in mind. */
        public double purposePrice;
        public String categoryId = "";
        public String brandId = "";
        public String serialId = "";
        public String typeId = "";
        public String qualityId;
        /** 0 men's, 1 women's, 99 either. */
        public int goodsStyle = 99;
        /** Included parts as a hex bit mask (1 accessories, 2 box, 4 manual, 8 card, 16 dust bag, 1024 other). */
        public String goodsParts = "0";
        public int isParts;
        public int isSyn;
        public int isOnSell;
        public JsonObject secondHand = new JsonObject();
        public JsonObject otherProperty = new JsonObject();
        public List<Img> imgs = new ArrayList<>();
        public int goodsStatus = ON_SHELF;
        public int sellStatus;
        /** Review: 0 refused, 1 passed, 2 waiting. The stand-in passes every listing. */
        public int isAgree = 1;
        public long createTime;
        public long updateTime;
        public long refreshTime;
        public int readTimes;
        public final Set<String> followers = new LinkedHashSet<>();

        public boolean isSold() {
            return sellStatus == SOLD;
        }

        /** Sets brandId, serialId and typeId from the ids given (as many as the pickers list); returns this. */
        public Goods model(String... ids) {
            brandId = ids.length > 0 ? ids[0] : "";
            serialId = ids.length > 1 ? ids[1] : "";
            typeId = ids.length > 2 ? ids[2] : "";
            return this;
        }
    }

    /** A comment: on a subject (goods, circle post, news, appraisal, course) or, with parentId, a reply. */
    public static class Comment {
        public String commentId;
        /** What was commented on: the subject id, or the comment replied to. */
        public String commentedId;
        /** The top-level comment a reply belongs to; null for a top-level comment. */
        public String parentId;
        public String userId;
        public String content;
        public long createTime;
        public final Set<String> praisers = new HashSet<>();
    }

    // ---------------------------------------------------------------- dictionary

    static class Cat {
        final String id, name;

        Cat(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class Brand {
        final String id, categoryId, name, nameEn;

        Brand(String id, String categoryId, String name, String nameEn) {
            this.id = id;
            this.categoryId = categoryId;
            this.name = name;
            this.nameEn = nameEn;
        }
    }

    static class Serial {
        final String id, brandId, name;

        Serial(String id, String brandId, String name) {
            this.id = id;
            this.brandId = brandId;
            this.name = name;
        }
    }

    static class Type {
        final String id, serialId, name;
        final long pubPrice;

        Type(String id, String serialId, String name, long pubPrice) {
            this.id = id;
            this.serialId = serialId;
            this.name = name;
            this.pubPrice = pubPrice;
        }
    }

    static class Quality {
        final String id, code;
        final String[] description;

        Quality(String id, String code, String... description) {
            this.id = id;
            this.code = code;
            this.description = description;
        }
    }

    private final Map<String, Cat> cats = new LinkedHashMap<>();
    private final Map<String, Brand> brands = new LinkedHashMap<>();
    private final Map<String, Serial> serials = new LinkedHashMap<>();
    private final Map<String, Type> types = new LinkedHashMap<>();
    private final Map<String, Quality> qualities = new LinkedHashMap<>();

    private void dictionary() {
        // the app's categories (category screen, mall tabs, want-to-buy tabs, home tiles)
        cat("1", "手表");
        cat("2", "名包");
        cat("3", "其他");
        cat("4", "腰带");
        cat("5", "翡翠");
        cat("6", "饰品");
        // the watches: RecyclingData's, so every area names them with the same ids
        for (String[] row : RecyclingData.BRANDS) brand(row[0], "1", row[1], row[2]);
        for (String[] row : RecyclingData.SERIALS) serial(row[0], row[1], row[2]);
        for (String[] row : RecyclingData.MODELS) type(row[0], row[1], row[2], Long.parseLong(row[10]));
        // bags
        brand("5001", "2", "爱马仕", "Hermes");
        brand("5002", "2", "香奈儿", "Chanel");
        brand("5003", "2", "路易威登", "Louis Vuitton");
        brand("5004", "2", "古驰", "Gucci");
        serial("50011", "5001", "Birkin");
        serial("50012", "5001", "Kelly");
        serial("50021", "5002", "CF");
        serial("50031", "5003", "Neverfull");
        type("500111", "50011", "Birkin 25", 98000);
        type("500112", "50011", "Birkin 30", 105000);
        type("500121", "50012", "Kelly 28", 99000);
        type("500211", "50021", "CF 25", 68500);
        type("500311", "50031", "Neverfull MM", 14500);
        // jewellery
        brand("6001", "6", "蒂芙尼", "Tiffany");
        brand("6002", "6", "宝格丽", "Bvlgari");
        serial("60011", "6001", "T系列");
        serial("60021", "6002", "Serpenti");
        type("600111", "60011", "T1 戒指", 12800);
        type("600211", "60021", "Serpenti 手镯", 38000);
        // belts
        brand("7001", "4", "菲拉格慕", "Ferragamo");
        serial("70011", "7001", "Gancini");
        type("700111", "70011", "Gancini 双面腰带", 4500);
        // jade: a brand without series (the pickers then go straight to the form)
        brand("8001", "5", "缅甸翡翠", "Myanmar Jadeite");
        // conditions: the ids the app's condition filter sends (FourthPopupWindow2: 11..15)
        quality("11", "全新", "全新未使用", "配件齐全");
        quality("12", "99新", "展示品或试戴", "无使用痕迹");
        quality("13", "98新", "极少使用", "几乎无使用痕迹");
        quality("14", "95新", "轻微使用痕迹", "无明显划痕");
        quality("15", "9成新", "有使用痕迹", "少量细微划痕");
    }

    private void cat(String id, String name) {
        cats.put(id, new Cat(id, name));
    }

    private void brand(String id, String categoryId, String name, String nameEn) {
        brands.put(id, new Brand(id, categoryId, name, nameEn));
    }

    private void serial(String id, String brandId, String name) {
        serials.put(id, new Serial(id, brandId, name));
    }

    private void type(String id, String serialId, String name, long pubPrice) {
        types.put(id, new Type(id, serialId, name, pubPrice));
    }

    private void quality(String id, String code, String... description) {
        qualities.put(id, new Quality(id, code, description));
    }

    // ---------------------------------------------------------------- state

    private final Backend b;
    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    /** A fixed clock for tests that need "another day"; null means the real time. */
    public Long now;

    public GoodsApi(Backend b) {
        this.b = b;
        b.addArea(this);
        dictionary();
        // goods: detail, lists, publish and edit, states
        b.on("transfer/getGoodsById", this::getGoodsById);
        b.on("transfer/getMyGoods", this::getMyGoods);
        b.on("transfer/searchByType", this::searchByType);
        b.on("transfer/pubSellGoods", r -> publish(r, SELL));
        b.on("transfer/pubBuyGoods", r -> publish(r, BUY));
        b.on("transfer/editSellGoods", r -> edit(r, SELL));
        b.on("transfer/editBuyGoods", r -> edit(r, BUY));
        b.on("transfer/setGoodsStatus", this::setGoodsStatus);
        b.on("transfer/setSellStatus", this::setSellStatus);
        b.on("transfer/setRefreshTime", this::setRefreshTime);
        b.on("transfer/getGoodsQualityList", this::getGoodsQualityList);
        b.on("user/followGoods", this::followGoods);
        b.on("exhibition/pubGoods", this::pubExhibitionGoods);
        b.on("exhibition/editGoods", this::editExhibitionGoods);
        b.onPrefix("exhibition/goodsInfo/", this::exhibitionGoodsInfo);
        // comments
        b.on("transfer/getGoodsComments", this::getGoodsComments);
        b.on("transfer/pubSellGoodsComment", r -> pubComment(r, "commentedId"));
        b.on("transfer/pubBuyGoodsComment", r -> pubComment(r, "commentedId"));
        b.on("transfer/getComComments", r -> replies(r, "commentId"));
        b.on("transfer/delComment", r -> delComment(r, "commentId"));
        b.on("transfer/praiseSellGoods", this::praise);
        b.on("transfer/praiseBuyGoods", this::praise);
        b.on("circle/getCircleComments", r -> subjectComments(r, "circleId"));
        b.on("circle/pubComment", r -> pubComment(r, "commentedId"));
        b.on("circle/delComment", r -> delComment(r, "circleCommentId"));
        b.on("identify/getComComments", r -> replies(r, "commentId"));
        b.on("identify/pubIdentifyComment", r -> pubComment(r, "commentedId"));
        b.on("identify/delComment", r -> delComment(r, "commentId"));
        b.on("knowledge/getComComments", r -> replies(r, "commentId"));
        b.on("knowledge/pubComment", r -> pubComment(r, "commentedId"));
        b.on("knowledge/delComment", r -> delComment(r, "commentId"));
        b.on("knowledge/praise", this::praise);
        b.on("news/getComComments", r -> replies(r, "commentId"));
        b.on("news/pubNewsComment", r -> pubComment(r, "commentedId"));
        b.on("news/delComment", r -> delComment(r, "commentId"));
        // dictionary
        b.on("identify/getCategoryList", this::getCategoryList);
        b.on("identify/getBrandList", this::getBrandList);
        b.on("identify/getSerialList", this::getSerialList);
        b.on("identify/getSerialTypes", this::getSerialTypes);
        b.on("identify/search", this::search);
    }

    // ---------------------------------------------------------------- what other areas use

    /** Adds a goods (any kind) made by another area, e.g. an exhibition copy of a goods for sale; gives it an id. */
    public synchronized Goods add(Goods g) {
        g.goodsId = b.store.nextId();
        if (g.createTime == 0) g.createTime = g.updateTime = g.refreshTime = now();
        goods.put(g.goodsId, g);
        return g;
    }

    /** The goods (any kind) with this id, or null. */
    public synchronized Goods goods(String goodsId) {
        return goodsId == null ? null : goods.get(goodsId);
    }

    /** All goods of a kind, newest (last refreshed) first. */
    public synchronized List<Goods> all(int kind) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.kind == kind) out.add(g);
        }
        out.sort(NEWEST);
        return out;
    }

    /** Goods of a kind a user published, newest first. */
    public synchronized List<Goods> byUser(String userId, int kind) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : all(kind)) {
            if (g.userId.equals(userId)) out.add(g);
        }
        return out;
    }

    /** Goods a user follows (user/followGoods), in any kind. */
    public synchronized List<Goods> followedBy(String userId) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.followers.contains(userId)) out.add(g);
        }
        return out;
    }

    /** Marks a goods sold (an order was paid): it shows "已售" and can no longer be taken down. */
    public synchronized void markSold(String goodsId) {
        Goods g = goods(goodsId);
        if (g != null) {
            g.sellStatus = SOLD;
            g.updateTime = now();
        }
    }

    /** Removes a goods and its comments. */
    public synchronized void delete(String goodsId) {
        if (goods.remove(goodsId) != null) removeComments(goodsId);
    }

    /** The detail object of a goods as transfer/getGoodsById answers it (a list row has the same fields). */
    public synchronized JsonObject detail(Goods g, Store.User viewer) {
        Store.User owner = b.store.byId(g.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.goodsId);
        m.put("userId", g.userId);
        m.put("nickName", owner == null ? "" : owner.nickName);
        m.put("avatar", owner == null ? null : owner.avatar);
        m.put("phone", owner == null ? "" : owner.phone);
        m.put("address", owner == null ? "" : owner.areaName);
        m.put("company", owner == null ? "" : owner.companyName);
        m.put("isAuth", owner == null ? 0 : owner.isAuth);
        m.put("orgAuth", owner == null ? 0 : owner.orgAuth);
        m.put("isStudent", owner == null ? 2 : (owner.isStudent == 1 ? 1 : 2));
        m.put("contractAuth", owner == null ? 0 : owner.contractAuth);
        m.put("payMargin", owner != null && owner.payMargin > 0 ? 1 : 0);
        m.put("isProprietary", 2);
        m.put("title", g.title);
        m.put("descript", g.descript);
        m.put("price", num(g.price));
        m.put("purposePrice", num(g.purposePrice));
        m.put("consumerPrice", g.kind == BUY ? num(g.purposePrice) : 0);
        m.put("categoryId", g.categoryId);
        m.put("categoryName", categoryName(g.categoryId));
        m.put("brandId", g.brandId);
        m.put("brandName", brandName(g.brandId));
        m.put("serialId", g.serialId);
        m.put("serialName", serialName(g.serialId));
        m.put("typeId", g.typeId);
        m.put("typeName", typeName(g.typeId));
        m.put("qualityId", g.qualityId);
        m.put("goodsQuality", qualityJson(g.qualityId, g.categoryId));
        m.put("goodsStyle", g.goodsStyle);
        m.put("goodsParts", g.goodsParts);
        m.put("isParts", g.isParts);
        m.put("secondHand", g.secondHand);
        m.put("otherProperty", g.otherProperty);
        m.put("watchDiameter", str(g.otherProperty, "watchDiameter"));
        m.put("watchBandLength", str(g.otherProperty, "watchBandLength"));
        m.put("bagSize", str(g.otherProperty, "bagSize"));
        m.put("attr", new ArrayList<>());
        List<Object> imgs = new ArrayList<>();
        List<Object> imgList = new ArrayList<>();
        ImageApi image = b.area(ImageApi.class);
        for (Img i : g.imgs) {
            imgs.add(Json.map("fileId", i.fileId, "sort", i.sort, "oriUrl", image.url(i.fileId),
                    "thumbUrl", image.thumbUrl(i.fileId)));
            imgList.add(Json.map("fileId", i.fileId, "sort", i.sort));
        }
        m.put("imgs", imgs);
        m.put("imgList", imgList);
        m.put("goodsStatus", g.goodsStatus);
        m.put("isOnSell", g.isOnSell);
        m.put("sellStatus", g.sellStatus);
        m.put("isSold", g.isSold());
        m.put("isAgree", g.isAgree);
        m.put("readTimes", g.readTimes);
        m.put("createTime", g.createTime);
        m.put("updateTime", g.updateTime);
        m.put("refreshTime", g.refreshTime);
        m.put("goodsFollow", viewer != null && isFollowing(viewer, g));
        m.put("commentNum", topLevel(g.goodsId).size());
        return Json.tree(m);
    }

    /** Adds a comment as a signed-in user would; commentedId is a subject id or a comment id (then a reply). */
    public synchronized Comment addComment(String commentedId, Store.User u, String content) {
        Comment c = new Comment();
        c.commentId = b.store.nextId();
        c.commentedId = commentedId;
        Comment target = comments.get(commentedId);
        if (target != null) c.parentId = target.parentId != null ? target.parentId : target.commentId;
        c.userId = u.userId;
        c.content = content;
        c.createTime = now();
        comments.put(c.commentId, c);
        return c;
    }

    /** Top-level comments on a subject (goods, circle post, news...), newest first. */
    public synchronized List<Comment> topLevel(String subjectId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.parentId == null && c.commentedId.equals(subjectId)) out.add(c);
        }
        Collections.reverse(out);
        return out;
    }

    /** Replies under a top-level comment, oldest first. */
    public synchronized List<Comment> repliesOf(String commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (commentId.equals(c.parentId)) out.add(c);
        }
        return out;
    }

    /** A comment row as the comment lists read it; top-level rows carry innerComments. */
    public synchronized JsonObject commentJson(Comment c, Store.User viewer) {
        Store.User u = b.store.byId(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", c.commentId);
        m.put("comment_id", c.commentId);
        m.put("commentedId", c.commentedId);
        m.put("userId", c.userId);
        m.put("userName", u == null ? "" : u.nickName);
        m.put("nickName", u == null ? "" : u.nickName);
        m.put("avatar", u == null ? null : u.avatar);
        m.put("content", c.content);
        m.put("createTime", c.createTime);
        m.put("commentType", c.parentId == null ? 0 : 1);
        m.put("praiseNum", c.praisers.size());
        m.put("isPraised", viewer != null && c.praisers.contains(viewer.userId));
        if (c.parentId == null) {
            List<Comment> replies = repliesOf(c.commentId);
            List<Object> inner = new ArrayList<>();
            for (Comment rc : replies) {
                Store.User ru = b.store.byId(rc.userId);
                inner.add(Json.map("commentId", rc.commentId, "userId", rc.userId,
                        "nickName", ru == null ? "" : ru.nickName, "content", rc.content, "createTime", rc.createTime));
            }
            m.put("commentNum", replies.size());
            m.put("innerComments", inner);
        }
        return Json.tree(m);
    }

    // ---------------------------------------------------------------- goods handlers

    /** goodsId, sellOrBuy -> data = the detail (GoodsDetailsBean.DataBean and the hand parsers); counts a view. */
    synchronized Object getGoodsById(Request r) {
        Goods g = goods(r.param("goodsId"));
        if (g == null) return Json.fail(Json.FAIL, "商品不存在");
        g.readTimes++;
        Store.User viewer = r.user();
        MerchantApi merchant = b.area(MerchantApi.class);
        if (viewer != null && merchant != null) merchant.browseGoods(viewer.userId, g.goodsId);
        return Json.ok(detail(g, viewer));
    }

    /** status (0 on the shelf, 1 taken down), sellOrBuy, pageNow, pageSize -> data {dataList} of the user's own. */
    synchronized Object getMyGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        int kind = r.intParam("sellOrBuy", SELL);
        int status = r.intParam("status", ON_SHELF);
        List<Object> rows = new ArrayList<>();
        for (Goods g : byUser(u.userId, kind)) {
            if (g.goodsStatus == status) rows.add(detail(g, u));
        }
        return Json.ok(page(rows, r));
    }

    /** categoryId, brandId, typeId, isParts (each optional), sellOrBuy, pageNow, pageSize -> goods on the shelf that match. */
    synchronized Object searchByType(Request r) {
        int kind = r.intParam("sellOrBuy", SELL);
        String categoryId = r.param("categoryId");
        String brandId = r.param("brandId");
        String typeId = r.param("typeId");
        String isParts = r.param("isParts");
        List<Object> rows = new ArrayList<>();
        for (Goods g : all(kind)) {
            if (g.goodsStatus != ON_SHELF || g.isAgree != 1) continue;
            if (categoryId != null && !categoryId.equals(g.categoryId)) continue;
            if (brandId != null && !brandId.equals(g.brandId)) continue;
            if (typeId != null && !typeId.equals(g.typeId)) continue;
            if (isParts != null && !isParts.equals(String.valueOf(g.isParts))) continue;
            rows.add(detail(g, r.user()));
        }
        return Json.ok(page(rows, r));
    }

    /**
     * transfer/pubSellGoods and transfer/pubBuyGoods: title, descript, price / purposePrice, categoryId, brandId,
     * serialId, typeId, qualityId, goodsParts, goodsStyle, secondHand, otherProperty, isOnSell, isSyn, isParts and
     * the pictures as file parts ("<seconds>_<n>.jpg") -> data {goodsId}.
     */
    synchronized Object publish(Request r, int kind) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (r.param("title") == null) return Json.fail(Json.FAIL, "标题不能为空");
        if (kind == SELL && r.files.isEmpty()) return Json.fail(Json.FAIL, "至少传一张图片");
        if (kind == BUY && r.param("purposePrice") == null) return Json.fail(Json.FAIL, "请输入意向价格");
        Goods g = new Goods();
        g.kind = kind;
        g.userId = u.userId;
        String bad = apply(g, r);
        if (bad != null) return Json.fail(Json.FAIL, bad);
        g.imgs = merge(new ArrayList<Img>(), r);
        add(g);
        return Json.envelope(Json.OK, "发布成功", Json.map("goodsId", g.goodsId));
    }

    /**
     * transfer/editSellGoods and transfer/editBuyGoods: goodsId and the fields to change; fileIds / fileIndexs name
     * the pictures kept (with their positions), file parts are new pictures placed after them.
     */
    synchronized Object edit(Request r, int kind) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId"));
        if (g == null || g.kind != kind) return Json.fail(Json.FAIL, "商品不存在");
        if (!g.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能编辑自己发布的商品");
        if (g.isSold()) return Json.fail(Json.FAIL, "已售商品不可编辑");
        String bad = apply(g, r);
        if (bad != null) return Json.fail(Json.FAIL, bad);
        if (r.param("fileIds") != null || !r.files.isEmpty()) {
            List<Img> kept = new ArrayList<>();
            String[] ids = split(r.param("fileIds"));
            String[] idx = split(r.param("fileIndexs"));
            for (int i = 0; i < ids.length; i++) {
                if (!hasImg(g, ids[i])) continue;
                kept.add(new Img(ids[i], i < idx.length ? toInt(idx[i], i) : i));
            }
            List<Img> imgs = merge(kept, r);
            if (!imgs.isEmpty()) g.imgs = imgs;
        }
        g.updateTime = now();
        return Json.envelope(Json.OK, "修改成功", Json.map("goodsId", g.goodsId));
    }

    /** sellOrBuy, goodsId, status (1 take down, 0 put back on the shelf); a sold goods cannot be taken down. */
    synchronized Object setGoodsStatus(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId"));
        if (g == null) return Json.fail(Json.FAIL, "商品不存在");
        if (!g.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能操作自己发布的商品");
        String status = r.param("status");
        if (!"0".equals(status) && !"1".equals(status)) return Json.fail(Json.FAIL, "参数不合法");
        // The app shows "已售商品不可下架" for exactly this message.
        if (g.isSold() && "1".equals(status)) return Json.fail(Json.FAIL, "参数不合法");
        g.goodsStatus = Integer.parseInt(status);
        g.updateTime = now();
        return Json.envelope(Json.OK, g.goodsStatus == OFF_SHELF ? "下架成功" : "上架成功", null);
    }

    /** goodsId, sellStatus (3 sold, 0 for sale again). */
    synchronized Object setSellStatus(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId"));
        if (g == null) return Json.fail(Json.FAIL, "商品不存在");
        if (!g.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能操作自己发布的商品");
        String s = r.param("sellStatus");
        if (!"0".equals(s) && !String.valueOf(SOLD).equals(s)) return Json.fail(Json.FAIL, "参数不合法");
        g.sellStatus = Integer.parseInt(s);
        g.updateTime = now();
        return Json.envelope(Json.OK, g.isSold() ? "已标为已售" : "已标为待售", null);
    }

    /** sellOrBuy, goodsId: moves the goods to the top of the lists, once a day. */
    synchronized Object setRefreshTime(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId"));
        if (g == null) return Json.fail(Json.FAIL, "商品不存在");
        if (!g.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能操作自己发布的商品");
        long t = now();
        if (g.refreshTime != g.createTime && day(g.refreshTime).equals(day(t))) {
            return Json.fail(Json.FAIL, "今日已置顶");
        }
        g.refreshTime = t;
        return Json.envelope(Json.OK, "置顶成功", null);
    }

    /** data = [{qualityId, code, description[]}] (GoodsQualityListBean). */
    Object getGoodsQualityList(Request r) {
        List<Object> out = new ArrayList<>();
        for (Quality q : qualities.values()) out.add(qualityJson(q.id, null));
        return Json.ok(out);
    }

    /** goodsId: follows the goods, or unfollows it when already followed. */
    synchronized Object followGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId"));
        if (g == null) return Json.fail(Json.FAIL, "商品不存在");
        boolean follow = !isFollowing(u, g);
        if (follow) {
            g.followers.add(u.userId);
        } else {
            g.followers.remove(u.userId);
        }
        return Json.envelope(Json.OK, follow ? "关注成功" : "已取消关注", Json.map("goodsFollow", follow));
    }

    /** Exhibition goods: the sale form, the pictures as imgId (ids from api/image/upload, comma separated). */
    synchronized Object pubExhibitionGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (r.param("title") == null) return Json.fail(Json.FAIL, "标题不能为空");
        String[] ids = split(r.param("imgId"));
        if (ids.length == 0) return Json.fail(Json.FAIL, "至少传一张图片");
        Goods g = new Goods();
        g.kind = EXHIBITION;
        g.userId = u.userId;
        String bad = apply(g, r);
        if (bad != null) return Json.fail(Json.FAIL, bad);
        for (int i = 0; i < ids.length; i++) g.imgs.add(new Img(ids[i], i + 1));
        add(g);
        return Json.envelope(Json.OK, "发布成功", Json.map("goodsId", g.goodsId));
    }

    /** goodsId and the fields to change; imgId (when sent) replaces the pictures. */
    synchronized Object editExhibitionGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId"));
        if (g == null || g.kind != EXHIBITION) return Json.fail(Json.FAIL, "商品不存在");
        if (!g.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能编辑自己发布的商品");
        String bad = apply(g, r);
        if (bad != null) return Json.fail(Json.FAIL, bad);
        String[] ids = split(r.param("imgId"));
        if (ids.length > 0) {
            g.imgs = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) g.imgs.add(new Img(ids[i], i + 1));
        }
        g.updateTime = now();
        return Json.envelope(Json.OK, "修改成功", Json.map("goodsId", g.goodsId));
    }

    /** exhibition/goodsInfo/{goodsId} -> data = the detail with imgList (EditExhGoodsBean, New1WebBaen). */
    synchronized Object exhibitionGoodsInfo(Request r) {
        Goods g = goods(r.rest);
        if (g == null || g.kind != EXHIBITION) return Json.fail(Json.FAIL, "商品不存在");
        g.readTimes++;
        return Json.ok(detail(g, r.user()));
    }

    // ---------------------------------------------------------------- comment handlers

    /** sellOrBuy, goodsId, pageNow, pageSize -> data {dataList} of top-level comments with their replies. */
    synchronized Object getGoodsComments(Request r) {
        return subjectComments(r, "goodsId");
    }

    synchronized Object subjectComments(Request r, String idField) {
        String subject = r.param(idField);
        if (subject == null) return Json.fail(Json.FAIL, "参数不合法");
        List<Object> rows = new ArrayList<>();
        for (Comment c : topLevel(subject)) rows.add(commentJson(c, r.user()));
        return Json.ok(page(rows, r));
    }

    /** commentId, pageNow, pageSize -> data {dataList} of the replies under a comment. */
    synchronized Object replies(Request r, String idField) {
        String id = r.param(idField);
        if (id == null) return Json.fail(Json.FAIL, "参数不合法");
        Comment c = comments.get(id);
        String top = c == null ? id : (c.parentId != null ? c.parentId : c.commentId);
        List<Object> rows = new ArrayList<>();
        for (Comment rc : repliesOf(top)) rows.add(commentJson(rc, r.user()));
        return Json.ok(page(rows, r));
    }

    /**
     * commentedId, content: a reply when commentedId is a comment, else a comment on that subject (a goods, an
     * exhibition goods, a circle post, a news article, an appraisal or a course).
     */
    synchronized Object pubComment(Request r, String idField) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String id = r.param(idField);
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) return Json.fail(Json.FAIL, "评论内容不能为空");
        if (id == null) return Json.fail(Json.FAIL, "评论的对象不存在");
        Comment c = addComment(id, u, content.trim());
        return Json.envelope(Json.OK, "评论成功", Json.map("commentId", c.commentId));
    }

    /** commentId (circle: circleCommentId): the author deletes a comment, with its replies. */
    synchronized Object delComment(Request r, String idField) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Comment c = comments.get(r.param(idField, ""));
        if (c == null) return Json.fail(Json.FAIL, "评论不存在");
        if (!c.userId.equals(u.userId)) return Json.fail(Json.FAIL, "只能删除自己的评论");
        comments.remove(c.commentId);
        removeComments(c.commentId);
        return Json.envelope(Json.OK, "删除成功", null);
    }

    /** praisedId (a comment), isPraise "1" praise / "0" take it back. */
    synchronized Object praise(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Comment c = comments.get(r.param("praisedId", ""));
        if (c == null) return Json.fail(Json.FAIL, "评论不存在");
        if ("0".equals(r.param("isPraise"))) {
            c.praisers.remove(u.userId);
            return Json.envelope(Json.OK, "已取消点赞", null);
        }
        c.praisers.add(u.userId);
        return Json.envelope(Json.OK, "点赞成功", null);
    }

    // ---------------------------------------------------------------- dictionary handlers

    /** pageNow, pageSize -> data {dataList [{categoryId, name, imgUrl, sort, updateTime}]}. */
    Object getCategoryList(Request r) {
        List<Object> rows = new ArrayList<>();
        int sort = 1;
        for (Cat c : cats.values()) {
            rows.add(Json.map("categoryId", c.id, "name", c.name, "imgUrl", pic("category" + c.id),
                    "thumbUrl", pic("category" + c.id), "sort", String.valueOf(sort++), "updateTime", 0L));
        }
        return Json.ok(page(rows, r));
    }

    /** categoryId (optional), pageNow, pageSize -> data {dataList [{brandId, categoryId, name, nameEn, imgUrl, sort}]}. */
    Object getBrandList(Request r) {
        String categoryId = r.param("categoryId");
        if ("1".equals(categoryId) && recycling() != null) return recycling().getBrandList(r);
        List<Object> rows = new ArrayList<>();
        int sort = 1;
        for (Brand br : brands.values()) {
            if (categoryId != null && !categoryId.equals(br.categoryId)) continue;
            rows.add(brandJson(br, sort++));
        }
        return Json.ok(page(rows, r));
    }

    /**
     * brandId, pageNow, pageSize -> data {typeCount, dataList [{serialId, brandId, name, imgUrl, thumbUrl, sort,
     * updateTime}]}; a brand without series answers dataList null (the pickers then skip the series step).
     */
    Object getSerialList(Request r) {
        String brandId = r.param("brandId");
        if (isWatchBrand(brandId) && recycling() != null) return recycling().getSerialList(r);
        List<Object> rows = new ArrayList<>();
        int sort = 1;
        for (Serial s : serials.values()) {
            if (!s.brandId.equals(brandId)) continue;
            rows.add(Json.map("serialId", s.id, "brandId", s.brandId, "categoryId", categoryOf(s.brandId),
                    "name", s.name, "imgUrl", pic("serial" + s.id), "thumbUrl", pic("serial" + s.id),
                    "sort", String.valueOf(sort++), "updateTime", 0L));
        }
        int typeCount = 0;
        for (Type t : types.values()) {
            Serial s = serials.get(t.serialId);
            if (s != null && s.brandId.equals(brandId)) typeCount++;
        }
        Map<String, Object> data = page(rows, r);
        if (rows.isEmpty()) data.put("dataList", null);
        data.put("typeCount", typeCount);
        return Json.ok(data);
    }

    /** serialId or brandId, pageNow, pageSize -> data {dataList} of models (the watch-info pickers). */
    Object getSerialTypes(Request r) {
        String serialId = r.param("serialId");
        String brandId = r.param("brandId");
        Serial asked = serialId == null ? null : serials.get(serialId);
        if (isWatchBrand(asked != null ? asked.brandId : brandId) && recycling() != null) {
            return recycling().getSerialTypes(r);
        }
        List<Object> rows = new ArrayList<>();
        for (Type t : types.values()) {
            Serial s = serials.get(t.serialId);
            if (serialId != null ? !serialId.equals(t.serialId) : (brandId == null || !brandId.equals(s.brandId))) {
                continue;
            }
            rows.add(typeJson(t));
        }
        return Json.ok(page(rows, r));
    }

    /** keyword -> data [{type brand|serial|type, pkId (the brand), category_id, categoryName, brandName, ...}]. */
    Object search(Request r) {
        String k = r.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (k.isEmpty()) return Json.ok(out);
        for (Brand br : brands.values()) {
            if (br.name.toLowerCase(Locale.ROOT).contains(k) || br.nameEn.toLowerCase(Locale.ROOT).contains(k)) {
                out.add(hit("brand", br, null, null));
            }
        }
        for (Serial s : serials.values()) {
            if (s.name.toLowerCase(Locale.ROOT).contains(k)) out.add(hit("serial", brands.get(s.brandId), s, null));
        }
        for (Type t : types.values()) {
            if (t.name.toLowerCase(Locale.ROOT).contains(k)) {
                Serial s = serials.get(t.serialId);
                out.add(hit("type", brands.get(s.brandId), s, t));
            }
        }
        return Json.ok(out);
    }

    // ---------------------------------------------------------------- helpers

    private static final Comparator<Goods> NEWEST = new Comparator<Goods>() {
        public int compare(Goods a, Goods c) {
            int byTime = Long.compare(c.refreshTime, a.refreshTime);
            return byTime != 0 ? byTime : Long.compare(Long.parseLong(c.goodsId), Long.parseLong(a.goodsId));
        }
    };

    private boolean isFollowing(Store.User u, Goods g) {
        return g.followers.contains(u.userId);
    }

    private long now() {
        return now != null ? now : System.currentTimeMillis();
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Copies the posted listing fields that are present; returns an error message for a bad value. */
    private String apply(Goods g, Request r) {
        if (r.param("title") != null) g.title = r.param("title").replace("%20", " ").trim();
        if (r.param("descript") != null) g.descript = r.param("descript");
        try {
            if (r.param("price") != null) g.price = Double.parseDouble(r.param("price").trim());
            if (r.param("purposePrice") != null) g.purposePrice = Double.parseDouble(r.param("purposePrice").trim());
        } catch (NumberFormatException e) {
            return "价格格式不正确";
        }
        if (g.price < 0 || g.purposePrice < 0) return "价格格式不正确";
        if (r.param("categoryId") != null) {
            if (!cats.containsKey(r.param("categoryId"))) return "品类不存在";
            g.categoryId = r.param("categoryId");
        }
        if (r.params.containsKey("brandId")) g.brandId = r.param("brandId", "");
        if (r.params.containsKey("serialId")) g.serialId = r.param("serialId", "");
        if (r.params.containsKey("typeId")) g.typeId = r.param("typeId", "");
        if (r.param("qualityId") != null && qualities.containsKey(r.param("qualityId").trim())) {
            g.qualityId = r.param("qualityId").trim();
        }
        g.goodsStyle = r.intParam("goodsStyle", g.goodsStyle);
        if (r.param("goodsParts") != null) g.goodsParts = r.param("goodsParts");
        g.isParts = r.intParam("isParts", g.isParts);
        g.isSyn = r.intParam("isSyn", g.isSyn);
        g.isOnSell = r.intParam("isOnSell", g.isOnSell);
        try {
            if (r.param("secondHand") != null) g.secondHand = JsonParser.parseString(r.param("secondHand")).getAsJsonObject();
            if (r.param("otherProperty") != null) {
                g.otherProperty = JsonParser.parseString(r.param("otherProperty")).getAsJsonObject();
            }
        } catch (RuntimeException e) {
            return "参数不合法";
        }
        return null;
    }

    /** kept pictures plus the uploaded file parts ("<seconds>_<n>.jpg" gives position n), renumbered 1..n. */
    private List<Img> merge(List<Img> kept, Request r) {
        final Map<Img, Integer> order = new LinkedHashMap<>();
        List<Img> all = new ArrayList<>();
        for (Img i : kept) {
            all.add(i);
            order.put(i, 0);
        }
        ImageApi image = b.area(ImageApi.class);
        int n = 0;
        for (Request.Upload f : r.files) {
            Img i = new Img(image.save(f.bytes, f.contentType), position(f.field, kept.size() + ++n));
            all.add(i);
            order.put(i, 1);
        }
        all.sort(new Comparator<Img>() {
            public int compare(Img a, Img c) {
                int bySort = Integer.compare(a.sort, c.sort);
                return bySort != 0 ? bySort : Integer.compare(order.get(a), order.get(c));
            }
        });
        for (int i = 0; i < all.size(); i++) all.get(i).sort = i + 1;
        return all;
    }

    private static int position(String field, int def) {
        if (field == null) return def;
        int us = field.lastIndexOf('_');
        int dot = field.lastIndexOf('.');
        if (us < 0 || dot <= us) return def;
        return toInt(field.substring(us + 1, dot), def);
    }

    private static boolean hasImg(Goods g, String fileId) {
        for (Img i : g.imgs) {
            if (i.fileId.equals(fileId)) return true;
        }
        return false;
    }

    private void removeComments(String commentedId) {
        List<String> gone = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (commentedId.equals(c.commentedId) || commentedId.equals(c.parentId)) gone.add(c.commentId);
        }
        for (String id : gone) {
            if (comments.remove(id) != null) removeComments(id);
        }
    }

    /** {dataList, pageNow, pageSize, totalCount} for the asked page (pageNow from 1, pageSize default 10). */
    private static Map<String, Object> page(List<Object> rows, Request r) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (pageNow - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return Json.map("dataList", new ArrayList<>(rows.subList(from, to)), "pageNow", pageNow,
                "pageSize", pageSize, "totalCount", rows.size());
    }

    private Object qualityJson(String qualityId, String categoryId) {
        Quality q = qualityId == null ? null : qualities.get(qualityId);
        if (q == null) return null;
        List<String> description = new ArrayList<>();
        Collections.addAll(description, q.description);
        return Json.map("qualityId", q.id, "code", q.code, "name", q.code, "sort", Integer.parseInt(q.id) - 10,
                "categoryId", categoryId, "description", description);
    }

    private Map<String, Object> brandJson(Brand br, int sort) {
        return Json.map("brandId", br.id, "categoryId", br.categoryId, "name", br.name, "nameEn", br.nameEn,
                "imgUrl", pic("brand" + br.id), "thumbUrl", pic("brand" + br.id), "sort", String.valueOf(sort),
                "updateTime", 0L);
    }

    private Map<String, Object> typeJson(Type t) {
        Serial s = serials.get(t.serialId);
        Brand br = brands.get(s.brandId);
        return Json.map("typeId", t.id, "typeName", t.name, "name", t.name, "nameFull", br.name + s.name + t.name,
                "serialId", s.id, "serialName", s.name, "serialImgUrl", pic("serial" + s.id),
                "serialThumbUrl", pic("serial" + s.id), "brandId", br.id, "categorId", br.categoryId,
                "categoryId", br.categoryId, "imgUrl", pic("type" + t.id), "thumbUrl", pic("type" + t.id),
                "oriUrl", pic("type" + t.id), "pubPrice", t.pubPrice, "secondPrice", t.pubPrice * 7 / 10,
                "sort", t.id, "updateTime", 0L);
    }

    private Map<String, Object> hit(String type, Brand br, Serial s, Type t) {
        return Json.map("type", type, "pkId", br.id, "category_id", br.categoryId,
                "categoryName", categoryName(br.categoryId), "brandName", br.name,
                "serialName", s == null ? null : s.name, "typeName", t == null ? null : t.name,
                "imgUrl", pic("brand" + br.id));
    }

    /** The placeholder picture of a dictionary entry (ImageApi serves a plain image for unknown ids). */
    private String pic(String id) {
        return b.area(ImageApi.class).url(id);
    }

    /** The watch dictionary's area (its models carry the parameters and prices the watch pages read). */
    private RecyclingApi recycling() {
        return b.area(RecyclingApi.class);
    }

    private boolean isWatchBrand(String brandId) {
        Brand br = brandId == null ? null : brands.get(brandId);
        return br != null && "1".equals(br.categoryId);
    }

    private String categoryOf(String brandId) {
        Brand br = brands.get(brandId);
        return br == null ? "" : br.categoryId;
    }

    String categoryName(String id) {
        Cat c = id == null ? null : cats.get(id);
        return c == null ? "" : c.name;
    }

    String brandName(String id) {
        Brand br = id == null ? null : brands.get(id);
        return br == null ? "" : br.name;
    }

    String serialName(String id) {
        Serial s = id == null ? null : serials.get(id);
        return s == null ? "" : s.name;
    }

    String typeName(String id) {
        Type t = id == null ? null : types.get(id);
        return t == null ? "" : t.name;
    }

    /** A whole amount as an integer (76000, not 76000.0), so int readers and the price labels get plain numbers. */
    private static Object num(double d) {
        return d == Math.rint(d) && Math.abs(d) < Long.MAX_VALUE ? (Object) (long) d : (Object) d;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String[] split(String s) {
        if (s == null || s.trim().isEmpty()) return new String[0];
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out.toArray(new String[0]);
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
