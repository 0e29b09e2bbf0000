// Part of the backend stand-in: the home and browsing area. The home page (banners, brand and goods rows, contracted
// merchants, the booth), the home feed and the market lists and searches over the goods GoodsApi keeps, the news
// and theme articles with their praise and comments (comments live in GoodsApi's shared threads), the combined
// search (goods, appraisals from AppraisalApi, news, shops) with its hot words, and the web pages the app opens on
// its web host (app/index.html#/static/.., #/buy?goodsId=.., the news article page).
// Shapes follow HomePageBaen, NewHomeHeadBean, HomePageGoodsBaen, NewHomeBean, SearchAllBean, SearchNewsBean,
// HotSearchBean, GetPkIdBaen, ResponseBean and the JSONObject parsers of MallFragment, SearchActivity,
// ClassificationSearchYesActivity, SearchFragment, MainFragment, PawnNewsFragment and NewsWebViewPresenter.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HomeApi {

    /** Article kinds: a theme of the news home (sys/getThemePageList) or a news item (news/getNewsPageList). */
    public static final int THEME = 0;
    public static final int NEWS = 1;
    /** News types the pages ask for: 2 policies, 4 association news, 5 cases. */
    public static final int POLICY = 2;
    public static final int ASSOCIATION = 4;
    public static final int CASE = 5;
    /** Banner places (model): 0 the home page, 1 the news home, 3 the merchants pages. */
    public static final int HOME = 0;

    /** Hot-word types of sys/searchCount: 0 combined search, 1 goods, 4 news. */
    public static final int SEARCH_ALL = 0;
    public static final int SEARCH_GOODS = 1;
    public static final int SEARCH_NEWS = 4;

    /**
     * A banner: picture (an ImageApi id, or a full URL), link type (0 app link / web page), link (a page of this
     * server such as "app/index.html#/static/zn", or a full URL) and whether the link opens in the browser.
     */
    public static class Banner {
        public String img;
        public int type;
        public String ext = "";
        public String opernBrowser = "0";
        public int model;
    }

    /** A theme or a news item. Themes with goods (themeType 1) show the newest goods of their category. */
    public static class Article {
        public String id;
        public int kind;
        /** News: POLICY / ASSOCIATION / CASE. Themes: 0 plain, 1 goods theme. */
        public int type;
        /** Plain rows: 0 pictures row, 1 picture beside text, 2 large picture. */
        public int layout;
        public String title;
        public String summary;
        public String author;
        public String body;
        /** Goods themes: the category whose goods they show. */
        public String categoryId = "";
        /** Pictures: ImageApi ids (or full URLs). */
        public List<String> imgs = new ArrayList<>();
        public long createTime;
        public int readTimes;
        public final Set<String> praisers = new LinkedHashSet<>();
    }

    private final Backend b;
    private final List<Banner> banners = new ArrayList<>();
    private final Map<String, Article> articles = new LinkedHashMap<>();
    /** Searched keywords per hot-word type, with their counts (insertion order breaks ties). */
    private final Map<Integer, Map<String, Integer>> searches = new LinkedHashMap<>();

    public HomeApi(Backend b) {
        this.b = b;
        b.addArea(this);
        seed();
        // home page and feed
        b.on("sys/getBanner", this::getBanner);
        b.on("sys/getHomePage", this::getHomePage);
        b.on("sys/getPkId", this::getPkId);
        b.on("transfer/getHomePageGoods", this::getHomePageGoods);
        // market lists and goods searches
        b.on("transfer/getGoodsList", this::getGoodsList);
        b.on("transfer/getRecommendGoods", this::getRecommendGoods);
        b.on("transfer/searchByCond", this::searchByCond);
        b.on("transfer/searchKeyword", this::searchGoods);
        b.on("identify/searchBrand", this::searchBrand);
        // news and themes
        b.on("sys/getThemePageList", r -> articlePage(r, THEME));
        b.on("news/getNewsPageList", r -> articlePage(r, NEWS));
        b.on("sys/praiseTheme", this::praiseTheme);
        b.on("news/getNewsComments", this::getNewsComments);
        b.on("news/searchKeyword", this::searchNews);
        // combined search and hot words
        b.on("sys/searchKeyword", this::searchAll);
        b.on("sys/searchCount", this::searchCount);
        b.on("identify/searchMyResult", this::searchMyResult);
        b.on("uom/searchUserAppraiser", this::searchUserAppraiser);
        // web pages on the web host (jh.image.host)
        b.on("app/index.html", this::appPage);
        b.on("index.php/home/apphtml/news", this::newsPage);
    }

    // ---------------------------------------------------------------- what tests and other areas use

    public synchronized Banner addBanner(int model, String img, int type, String ext) {
        Banner bn = new Banner();
        bn.model = model;
        bn.img = img;
        bn.type = type;
        bn.ext = ext == null ? "" : ext;
        banners.add(bn);
        return bn;
    }

    /** Publishes a news item (POLICY / ASSOCIATION / CASE) or a theme (kind THEME); newest first in the lists. */
    public synchronized Article addArticle(int kind, int type, int layout, String title, String summary, String author,
                                           String body, String... imgIds) {
        Article a = new Article();
        a.id = b.store.nextId();
        a.kind = kind;
        a.type = type;
        a.layout = layout;
        a.title = title;
        a.summary = summary;
        a.author = author;
        a.body = body;
        Collections.addAll(a.imgs, imgIds);
        a.createTime = System.currentTimeMillis() - (1000L - articles.size()) * 3600_000L;
        articles.put(a.id, a);
        return a;
    }

    public synchronized Article article(String id) {
        return id == null ? null : articles.get(id);
    }

    /** Counts a search for the hot words of a type (other areas' search screens may count theirs too). */
    public synchronized void countSearch(int type, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return;
        Map<String, Integer> m = searches.get(type);
        if (m == null) searches.put(type, m = new LinkedHashMap<>());
        String k = keyword.trim();
        m.put(k, m.containsKey(k) ? m.get(k) + 1 : 1);
    }

    // ---------------------------------------------------------------- home page and feed

    /** systemType, model (optional) -> data [{imgUrl, type, ext, opernBrowser}] of that place (all without model). */
    synchronized Object getBanner(Request r) {
        String model = r.param("model");
        List<Object> out = new ArrayList<>();
        for (Banner bn : banners) {
            if (model == null || model.equals(String.valueOf(bn.model))) out.add(bannerJson(bn));
        }
        return Json.ok(out);
    }

    /**
     * data {banners, bag {brandList, goodsList}, watch {brandList, goodsList}, contractList, exhibition}: the bag
     * (category 2) and watch (category 1) brands of the goods dictionary with their newest goods on sale, the
     * contracted merchants that sell, and the exhibition (its status is the phase).
     */
    synchronized Object getHomePage(Request r) throws Exception {
        List<Object> bns = new ArrayList<>();
        for (Banner bn : banners) {
            if (bn.model == HOME) bns.add(bannerJson(bn));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banners", bns);
        data.put("bag", Json.map("brandList", brands(r, "2"), "goodsList", homeGoods("2")));
        data.put("watch", Json.map("brandList", brands(r, "1"), "goodsList", homeGoods("1")));
        data.put("contractList", contractList());
        data.put("exhibition", exhibition());
        return Json.ok(data);
    }

    /** Code 0 while the session is alive, -997 otherwise (the home tab then clears its login flag). */
    Object getPkId(Request r) {
        if (r.user() == null) return Json.notLoggedIn();
        return Json.ok(Json.map("pkId", b.store.nextId()));
    }

    /**
     * pageNow, pageSize, sellOrBuy (default 0), filterSold -> data {dataList} of the goods on the shelf, newest
     * first, each with the seller's avatar URL, its attributes and its comment thread (HomePageGoodsBaen).
     */
    synchronized Object getHomePageGoods(Request r) {
        int kind = r.intParam("sellOrBuy", GoodsApi.SELL);
        boolean filterSold = "1".equals(r.param("filterSold"));
        Store.User viewer = r.user();
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : shelf(kind)) {
            if (filterSold && g.isSold()) continue;
            JsonObject o = goodsRow(g, viewer);
            Store.User owner = b.store.byId(g.userId);
            o.addProperty("avatar", owner == null || owner.avatar == null ? null : owner.avatar.thumbUrl);
            o.add("attr", attrs(o));
            o.add("commentList", commentList(g.goodsId));
            rows.add(o);
        }
        return Json.ok(page(rows, r, 10));
    }

    // ---------------------------------------------------------------- market lists and goods searches

    /** sellOrBuy, pageNow, pageSize -> the goods (or want-to-buy posts) on the shelf, newest first. */
    synchronized Object getGoodsList(Request r) {
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : shelf(r.intParam("sellOrBuy", GoodsApi.SELL))) rows.add(goodsRow(g, r.user()));
        return Json.ok(page(rows, r, 10));
    }

    /** sellOrBuy, pageNow, pageSize -> goods on sale, most viewed first. */
    synchronized Object getRecommendGoods(Request r) {
        List<GoodsApi.Goods> list = shelf(r.intParam("sellOrBuy", GoodsApi.SELL));
        list.sort(new Comparator<GoodsApi.Goods>() {
            public int compare(GoodsApi.Goods a, GoodsApi.Goods c) {
                return Integer.compare(c.readTimes, a.readTimes);
            }
        });
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : list) rows.add(goodsRow(g, r.user()));
        return Json.ok(page(rows, r, 10));
    }

    /**
     * Goods on sale by condition: categoryId, brandId, minPrice, maxPrice, style (goodsStyle), qualityId,
     * orderType (0 default / 1 newest: newest first; 2 price up; 3 price down), pageNow (pageSize 10).
     */
    synchronized Object searchByCond(Request r) {
        String categoryId = r.param("categoryId");
        String brandId = r.param("brandId");
        String qualityId = r.param("qualityId");
        int style = r.intParam("style", -1);
        double min, max;
        try {
            min = r.param("minPrice") == null ? 0 : Double.parseDouble(r.param("minPrice"));
            max = r.param("maxPrice") == null ? Double.MAX_VALUE : Double.parseDouble(r.param("maxPrice"));
        } catch (NumberFormatException e) {
            return Json.fail(Json.FAIL, "价格格式不正确");
        }
        if (min > max) return Json.fail(Json.FAIL, "最低价不能高于最高价");
        List<GoodsApi.Goods> list = new ArrayList<>();
        for (GoodsApi.Goods g : shelf(GoodsApi.SELL)) {
            if (categoryId != null && !categoryId.equals(g.categoryId)) continue;
            if (brandId != null && !brandId.equals(g.brandId)) continue;
            if (qualityId != null && !qualityId.equals(g.qualityId)) continue;
            if (style >= 0 && g.goodsStyle != style && g.goodsStyle != 99) continue;
            if (g.price < min || g.price > max) continue;
            list.add(g);
        }
        final int order = r.intParam("orderType", 0);
        if (order == 2 || order == 3) {
            list.sort(new Comparator<GoodsApi.Goods>() {
                public int compare(GoodsApi.Goods a, GoodsApi.Goods c) {
                    return order == 2 ? Double.compare(a.price, c.price) : Double.compare(c.price, a.price);
                }
            });
        }
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : list) rows.add(goodsRow(g, r.user()));
        return Json.ok(page(rows, r, 10));
    }

    /**
     * title or searchKeyword, sellOrBuy (default 0), categoryId, sellStatus, pageNow, pageSize -> goods whose title,
     * description, category, brand or model contains the keyword; the keyword counts as a hot word.
     */
    synchronized Object searchGoods(Request r) {
        String kw = r.param("title", r.param("searchKeyword"));
        if (kw == null || kw.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入搜索内容");
        countSearch(SEARCH_GOODS, kw);
        String categoryId = r.param("categoryId");
        int sellStatus = r.intParam("sellStatus", -1);
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Goods g : shelf(r.intParam("sellOrBuy", GoodsApi.SELL))) {
            if (categoryId != null && !"0".equals(categoryId) && !categoryId.equals(g.categoryId)) continue;
            if (sellStatus >= 0 && g.sellStatus != sellStatus) continue;
            if (matches(g, kw)) rows.add(goodsRow(g, r.user()));
        }
        return Json.ok(page(rows, r, 10));
    }

    /** keyword -> data [{brandId, categoryId, name, nameEn, imgUrl}] of the brands whose name contains it. */
    synchronized Object searchBrand(Request r) throws Exception {
        String kw = r.param("keyword");
        if (kw == null || kw.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入品牌名称");
        String k = kw.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : brands(r, null)) {
            JsonObject br = e.getAsJsonObject();
            if (text(br, "name").toLowerCase(Locale.ROOT).contains(k) || text(br, "nameEn").toLowerCase(Locale.ROOT).contains(k)) {
                out.add(br);
            }
        }
        return Json.ok(out);
    }

    // ---------------------------------------------------------------- news and themes

    /** systemType, pageNow, pageSize, type (news only) -> data {dataList} of themes or news, newest first (NewHomeBean). */
    synchronized Object articlePage(Request r, int kind) {
        String type = r.param("type");
        List<Object> rows = new ArrayList<>();
        for (Article a : newestFirst()) {
            if (a.kind != kind) continue;
            if (kind == NEWS && type != null && !type.equals(String.valueOf(a.type))) continue;
            rows.add(articleJson(a, r.user()));
        }
        return Json.ok(page(rows, r, 20));
    }

    /** themeId / praisedId, isPraise 1 praise / 0 take back (news items are praised the same way). */
    synchronized Object praiseTheme(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Article a = article(r.param("themeId", r.param("praisedId")));
        if (a == null) return Json.fail(Json.FAIL, "内容不存在");
        if ("0".equals(r.param("isPraise"))) {
            if (!a.praisers.remove(u.userId)) return Json.fail(Json.FAIL, "还没有点赞");
            return Json.envelope(Json.OK, "已取消点赞", null);
        }
        if (!a.praisers.add(u.userId)) return Json.fail(Json.FAIL, "已经点过赞了");
        return Json.envelope(Json.OK, "点赞成功", null);
    }

    /**
     * newsId, pageNow -> data {dataList} of the top-level comments on a news item (newest first, 10 a page), each
     * with innerComments; they are posted with news/pubNewsComment (GoodsApi's comment threads).
     */
    synchronized Object getNewsComments(Request r) {
        Article a = article(r.param("newsId"));
        if (a == null) return Json.fail(Json.FAIL, "资讯不存在");
        GoodsApi goods = b.area(GoodsApi.class);
        List<Object> rows = new ArrayList<>();
        for (GoodsApi.Comment c : goods.topLevel(a.id)) rows.add(goods.commentJson(c, r.user()));
        return Json.ok(page(rows, r, 10));
    }

    /** systemType, searchKeyword, pageNow, pageSize -> data {dataList [{id, title, description, author, imgUrl, createTime}]}. */
    synchronized Object searchNews(Request r) {
        String kw = r.param("searchKeyword");
        if (kw == null || kw.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入搜索内容");
        countSearch(SEARCH_NEWS, kw);
        List<Object> rows = new ArrayList<>();
        for (Article a : newestFirst()) {
            if (!contains(a.title, kw) && !contains(a.summary, kw) && !contains(a.body, kw)) continue;
            rows.add(Json.map("id", a.id, "title", a.title, "description", a.summary, "author", a.author,
                    "imgUrl", a.imgs.isEmpty() ? null : url(a.imgs.get(0)), "createTime", a.createTime));
        }
        Map<String, Object> data = page(rows, r, 10);
        if (rows.isEmpty()) data.put("dataList", null);
        return Json.ok(data);
    }

    // ---------------------------------------------------------------- combined search and hot words

    /**
     * systemType, searchKeyword, pageNow, pageSize -> data [...]: the asked page of each kind that matches the
     * keyword, one kind after the other (SearchAllBean.DataBean): goods (type 0), appraisal requests (1), news and
     * themes (2), care services of MerchantApi (3) and shops (9); the screen groups them by kind. The keyword
     * counts as a hot word.
     */
    synchronized Object searchAll(Request r) throws Exception {
        String kw = r.param("searchKeyword");
        if (kw == null || kw.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入搜索内容");
        kw = kw.trim();
        countSearch(SEARCH_ALL, kw);
        List<Object> rows = new ArrayList<>();
        List<Object> kind = new ArrayList<>();
        Set<String> shops = new LinkedHashSet<>();
        for (GoodsApi.Goods g : shelf(GoodsApi.SELL)) {
            Store.User owner = b.store.byId(g.userId);
            if (owner != null && (contains(owner.nickName, kw) || contains(owner.companyName, kw))) shops.add(owner.userId);
            if (!matches(g, kw)) continue;
            JsonObject o = goodsRow(g, r.user());
            kind.add(Json.map("type", 0, "id", g.goodsId, "title", g.title, "imgUrl", text(o, "coverUrl"),
                    "price", g.price, "consumerPrice", g.price, "userId", g.userId));
        }
        kind = addPage(rows, kind, r);
        AppraisalApi appraisal = b.area(AppraisalApi.class);
        if (appraisal != null) {
            JsonElement found = call(appraisal::searchRequest, r, "title", kw, "pageSize", "1000");
            for (JsonElement e : list(found)) {
                JsonObject q = e.getAsJsonObject();
                JsonElement detail = call(appraisal::getRequestDetail, r, "identifyId", text(q, "id"));
                kind.add(Json.map("type", 1, "id", text(q, "id"), "title", text(q, "title"),
                        "imgUrl", firstImg(q), "isTrue", verdict(detail)));
            }
        }
        kind = addPage(rows, kind, r);
        for (Article a : newestFirst()) {
            if (!contains(a.title, kw) && !contains(a.summary, kw)) continue;
            kind.add(Json.map("type", 2, "id", a.id, "title", a.title, "content", a.summary,
                    "imgUrl", a.imgs.isEmpty() ? null : url(a.imgs.get(0))));
        }
        kind = addPage(rows, kind, r);
        MerchantApi merchant = b.area(MerchantApi.class);
        if (merchant != null) {
            for (Map<String, Object> care : merchant.careMatches(kw)) {
                care.put("type", 3);
                kind.add(care);
            }
        }
        kind = addPage(rows, kind, r);
        GoodsApi goods = b.area(GoodsApi.class);
        for (String userId : shops) {
            Store.User u = b.store.byId(userId);
            kind.add(Json.map("type", 9, "id", u.userId, "userId", u.userId, "title", u.nickName,
                    "nickName", u.nickName, "avatar", u.avatar == null ? "" : u.avatar.thumbUrl,
                    "goodsCountList", onSale(goods.byUser(u.userId, GoodsApi.SELL)), "followCount", followers(u)));
        }
        addPage(rows, kind, r);
        return Json.ok(rows);
    }

    /** Adds the asked page of one kind's rows to the answer; a new empty list for the next kind. */
    @SuppressWarnings("unchecked")
    private static List<Object> addPage(List<Object> out, List<Object> kind, Request r) {
        out.addAll((List<Object>) page(kind, r, 20).get("dataList"));
        return new ArrayList<>();
    }

    /** type -> data [{keyword, count}]: the ten keywords searched most in that search screen. */
    synchronized Object searchCount(Request r) {
        Map<String, Integer> m = searches.get(r.intParam("type", SEARCH_ALL));
        List<Map.Entry<String, Integer>> entries = new ArrayList<>();
        if (m != null) entries.addAll(m.entrySet());
        entries.sort(new Comparator<Map.Entry<String, Integer>>() {
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> c) {
                return Integer.compare(c.getValue(), a.getValue());
            }
        });
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(10, entries.size()))) {
            out.add(Json.map("keyword", e.getKey(), "count", e.getValue()));
        }
        return Json.ok(out);
    }

    /**
     * title, pageNow, pageSize -> the caller's answered appraisals whose title contains the text
     * (SearchActivity record search: identifyId, userId, nickName, title, descript, isParts, imgs ...).
     */
    synchronized Object searchMyResult(Request r) throws Exception {
        if (r.user() == null) return Json.notLoggedIn();
        String kw = r.param("title", "").trim();
        AppraisalApi appraisal = b.area(AppraisalApi.class);
        List<Object> rows = new ArrayList<>();
        if (appraisal != null) {
            for (JsonElement e : list(call(appraisal::getMyResult, r, "pageSize", "1000"))) {
                JsonObject q = e.getAsJsonObject();
                if (!contains(text(q, "title"), kw) && !contains(text(q, "descript"), kw)) continue;
                if (!q.has("isParts") || q.get("isParts").isJsonNull()) q.addProperty("isParts", 0);
                rows.add(q);
            }
        }
        return Json.ok(page(rows, r, 10));
    }

    /** phoneOrName, pageNow, pageSize -> the appraisers whose nickname or phone contains the text. */
    synchronized Object searchUserAppraiser(Request r) {
        String kw = r.param("phoneOrName", "").trim();
        AppraisalApi appraisal = b.area(AppraisalApi.class);
        List<Object> rows = new ArrayList<>();
        if (appraisal != null) {
            for (Store.User a : appraisal.appraisers) {
                if ("0".equals(a.hasAppraisers) || !(contains(a.nickName, kw) || contains(a.phone, kw))) continue;
                rows.add(Json.map("userId", a.userId, "appraiserId", a.userId, "nickName", a.nickName,
                        "avatarId", a.avatarId, "avatar", a.avatar, "type", 1, "identifyTimes", a.identifyTimes,
                        "hasAppraisers", a.hasAppraisers));
            }
        }
        return Json.ok(page(rows, r, 10));
    }

    // ---------------------------------------------------------------- web pages

    /**
     * The app's web page: #/static/<name> shows an information page, #/buy?goodsId=.. a want-to-buy post,
     * #/identify?identifyId=.. an appraisal request with its verdict.
     */
    Object appPage(Request r) {
        StringBuilder sections = new StringBuilder();
        for (String[] s : STATIC_PAGES) {
            sections.append("<section id=\"static-").append(s[0]).append("\" hidden><h1>").append(s[1])
                    .append("</h1><p>").append(s[2]).append("</p></section>\n");
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>JH</title></head><body>\n"
                + sections
                + "<section id=\"buy\" hidden><h1 id=\"buy-title\"></h1><p id=\"buy-price\"></p>"
                + "<p id=\"buy-descript\"></p><p id=\"buy-user\"></p></section>\n"
                + "<section id=\"identify\" hidden><h1 id=\"identify-title\"></h1><p id=\"identify-descript\"></p>"
                + "<p id=\"identify-user\"></p><p id=\"identify-result\"></p></section>\n"
                + "<section id=\"missing\" hidden><p>页面不存在</p></section>\n"
                + "<script>\n"
                + "function show(id){var e=document.getElementById(id)||document.getElementById('missing');e.hidden=false;}\n"
                + "var h=location.hash.replace(/^#\\/?/,'');\n"
                + "if(h.indexOf('static/')==0){show('static-'+h.substring(7));}\n"
                + "else if(h.indexOf('buy')==0){var m=/goodsId=([^&]*)/.exec(h);\n"
                + " var x=new XMLHttpRequest();x.open('GET','/" + Backend.PREFIX + "transfer/getGoodsById?sellOrBuy=1&goodsId='+(m?m[1]:''));\n"
                + " x.onload=function(){var o=JSON.parse(x.responseText);if(o.code!=0){show('missing');return;}var d=o.data;\n"
                + "  document.getElementById('buy-title').textContent=d.title;\n"
                + "  document.getElementById('buy-price').textContent='意向价 ¥'+d.purposePrice;\n"
                + "  document.getElementById('buy-descript').textContent=d.descript;\n"
                + "  document.getElementById('buy-user').textContent=d.nickName;show('buy');};x.send();}\n"
                + "else if(h.indexOf('identify')==0){var m=/identifyId=([^&]*)/.exec(h);\n"
                + " var x=new XMLHttpRequest();x.open('GET','/" + Backend.PREFIX + "identify/getRequestDetail?identifyId='+(m?m[1]:''));\n"
                + " x.onload=function(){var o=JSON.parse(x.responseText);if(o.code!=0){show('missing');return;}var d=o.data,v=d.identifyResult;\n"
                + "  document.getElementById('identify-title').textContent=d.title;\n"
                + "  document.getElementById('identify-descript').textContent=d.descript;\n"
                + "  document.getElementById('identify-user').textContent=d.nickName;\n"
                + "  document.getElementById('identify-result').textContent=!v?'等待鉴定':(v.isTrue==0?'通过':v.isTrue==1?'未通过':'信息不全')\n"
                + "   +' '+v.nickName+(v.highValue>0?' 估价 '+v.lowValue+'-'+v.highValue+'元':'')+' '+v.descript;show('identify');};x.send();}\n"
                + "else{show('missing');}\n"
                + "</script></body></html>\n";
        return html(html);
    }

    /** style, id -> the article page NewsWebViewActivity shows above its comments; each view counts as a read. */
    synchronized Object newsPage(Request r) {
        Article a = article(r.param("id"));
        if (a == null) return new Backend.Reply(404, "text/html; charset=utf-8",
                "<html><body><p>资讯不存在</p></body></html>".getBytes(StandardCharsets.UTF_8));
        a.readTimes++;
        StringBuilder imgs = new StringBuilder();
        for (String id : a.imgs) imgs.append("<img style=\"width:100%\" src=\"").append(url(id)).append("\">");
        return html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(a.title) + "</title></head><body>"
                + "<h1>" + esc(a.title) + "</h1><p>" + esc(a.author) + "</p>" + imgs + "<p>" + esc(a.body) + "</p>"
                + "</body></html>\n");
    }

    private static final String[][] STATIC_PAGES = {
            {"zn", "鉴定培训", "奢侈品鉴定培训：腕表、包袋、珠宝的真伪与成色鉴定课程，小班授课，结业颁发证书。"},
            {"gc", "钟表维修", "专业钟表维修：机芯保养、走时调校、表壳抛光、更换表镜与表带，维修后提供保修。"},
            {"re", "回收闲置", "回收闲置奢侈品：腕表、包袋、珠宝免费估价，当面验货，价格透明。"},
    };

    // ---------------------------------------------------------------- helpers

    /** Goods of a kind on the shelf (GoodsApi), newest first. */
    private List<GoodsApi.Goods> shelf(int kind) {
        List<GoodsApi.Goods> out = new ArrayList<>();
        for (GoodsApi.Goods g : b.area(GoodsApi.class).all(kind)) {
            if (g.goodsStatus == GoodsApi.ON_SHELF && g.isAgree == 1) out.add(g);
        }
        return out;
    }

    /** A list row: the goods detail with the condition as its text and the first picture as the cover. */
    private JsonObject goodsRow(GoodsApi.Goods g, Store.User viewer) {
        JsonObject o = b.area(GoodsApi.class).detail(g, viewer);
        JsonElement q = o.get("goodsQuality");
        o.addProperty("goodsQuality", q != null && q.isJsonObject() ? text(q.getAsJsonObject(), "code") : "");
        o.addProperty("coverUrl", firstImg(o));
        return o;
    }

    /** Home rows: the newest goods on sale of a category (HomePageBaen GoodsListBean). */
    private List<Object> homeGoods(String categoryId) {
        List<Object> out = new ArrayList<>();
        long week = System.currentTimeMillis() - 7L * 24 * 3600_000L;
        for (GoodsApi.Goods g : shelf(GoodsApi.SELL)) {
            if (!categoryId.equals(g.categoryId) || g.isSold()) continue;
            JsonObject o = goodsRow(g, null);
            o.addProperty("newGoods", g.createTime >= week ? 1 : 0);
            o.addProperty("userIsOrg", o.get("orgAuth").getAsInt() == 1);
            out.add(o);
            if (out.size() == 10) break;
        }
        return out;
    }

    /** Contracted merchants (contractAuth 1) among the sellers, with their goods on sale. */
    private List<Object> contractList() {
        GoodsApi goods = b.area(GoodsApi.class);
        Set<String> sellers = new LinkedHashSet<>();
        for (GoodsApi.Goods g : shelf(GoodsApi.SELL)) sellers.add(g.userId);
        List<Object> out = new ArrayList<>();
        for (String id : sellers) {
            Store.User u = b.store.byId(id);
            if (u == null || u.contractAuth != 1) continue;
            out.add(Json.map("userId", u.userId, "nickName", u.nickName,
                    "avatar", u.avatar == null ? null : u.avatar.thumbUrl,
                    "goodsCountList", onSale(goods.byUser(u.userId, GoodsApi.SELL)), "followCount", followers(u)));
        }
        return out;
    }

    private int followers(Store.User shop) {
        MerchantApi merchant = b.area(MerchantApi.class);
        return merchant == null ? 0 : merchant.followerCount(shop.userId);
    }

    private static int onSale(List<GoodsApi.Goods> list) {
        int n = 0;
        for (GoodsApi.Goods g : list) {
            if (g.goodsStatus == GoodsApi.ON_SHELF && !g.isSold()) n++;
        }
        return n;
    }

    /**
     * The exhibition, the same for every user: MerchantApi's, whose status is its phase (0 sign-up: the home tile
     * opens the application form; 1 preheating, 2 selling: the booth grid; 3 ended: no tile), with image ids.
     */
    private JsonObject exhibition() {
        return Json.tree(b.area(MerchantApi.class).exhibitionInfo());
    }

    /** The brands of a category (all with null) from the goods dictionary (GoodsApi identify/getBrandList). */
    private JsonArray brands(Request r, String categoryId) throws Exception {
        GoodsApi goods = b.area(GoodsApi.class);
        JsonElement data = categoryId == null ? call(goods::getBrandList, r, "pageSize", "1000")
                : call(goods::getBrandList, r, "categoryId", categoryId, "pageSize", "1000");
        return list(data);
    }

    /** Name / value rows shown under a feed goods: category, brand, model, condition. */
    private static JsonArray attrs(JsonObject o) {
        JsonArray out = new JsonArray();
        String[][] fields = {{"品类", "categoryName"}, {"品牌", "brandName"}, {"型号", "typeName"}, {"成色", "goodsQuality"}};
        for (String[] f : fields) {
            String v = text(o, f[1]);
            if (v.isEmpty()) continue;
            JsonObject a = new JsonObject();
            a.addProperty("name", f[0]);
            a.addProperty("value", v);
            out.add(a);
        }
        return out;
    }

    /** The feed's comment rows of a goods: each top-level comment (type 0) followed by its replies (type 2). */
    private JsonArray commentList(String goodsId) {
        GoodsApi goods = b.area(GoodsApi.class);
        JsonArray out = new JsonArray();
        List<GoodsApi.Comment> top = new ArrayList<>(goods.topLevel(goodsId));
        Collections.reverse(top);
        for (GoodsApi.Comment c : top) {
            out.add(commentRow(c, 0));
            for (GoodsApi.Comment reply : goods.repliesOf(c.commentId)) out.add(commentRow(reply, 2));
        }
        return out;
    }

    private JsonObject commentRow(GoodsApi.Comment c, int type) {
        Store.User u = b.store.byId(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("pkGlobalId", c.commentId);
        o.addProperty("userName", u == null ? "" : u.nickName);
        o.addProperty("content", c.content);
        o.addProperty("commentType", type);
        return o;
    }

    private Map<String, Object> bannerJson(Banner bn) {
        String ext = bn.ext.startsWith("app/") ? b.rootUrl() + bn.ext : bn.ext;
        return Json.map("imgUrl", url(bn.img), "type", bn.type, "ext", ext, "opernBrowser", bn.opernBrowser);
    }

    private JsonObject articleJson(Article a, Store.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("themeId", a.id);
        m.put("entityId", a.id);
        m.put("newsId", a.id);
        m.put("name", a.title);
        m.put("summary", a.summary);
        m.put("author", a.author);
        List<String> imgs = new ArrayList<>();
        for (String id : a.imgs) imgs.add(url(id));
        m.put("imgUrl", imgs);
        m.put("createTime", a.createTime);
        m.put("type", a.kind == THEME ? a.type : 0);
        m.put("layout", a.layout);
        m.put("praiseNum", a.praisers.size());
        m.put("readTimes", a.readTimes);
        m.put("userPraised", viewer != null && a.praisers.contains(viewer.userId));
        List<Object> goodsList = new ArrayList<>();
        if (a.kind == THEME && a.type == 1) {
            for (GoodsApi.Goods g : shelf(GoodsApi.SELL)) {
                if (!a.categoryId.isEmpty() && !a.categoryId.equals(g.categoryId)) continue;
                JsonObject o = goodsRow(g, viewer);
                goodsList.add(Json.map("goodsId", g.goodsId, "imgUrl", text(o, "coverUrl"), "price", g.price,
                        "consumerPrice", g.price));
                if (goodsList.size() == 5) break;
            }
        }
        m.put("goodsList", goodsList);
        return Json.tree(m);
    }

    private List<Article> newestFirst() {
        List<Article> out = new ArrayList<>(articles.values());
        out.sort(new Comparator<Article>() {
            public int compare(Article a, Article c) {
                return Long.compare(c.createTime, a.createTime);
            }
        });
        return out;
    }

    private boolean matches(GoodsApi.Goods g, String kw) {
        GoodsApi goods = b.area(GoodsApi.class);
        return contains(g.title, kw) || contains(g.descript, kw) || contains(goods.categoryName(g.categoryId), kw)
                || contains(goods.brandName(g.brandId), kw) || contains(goods.typeName(g.typeId), kw);
    }

    private static boolean contains(String s, String kw) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(kw.trim().toLowerCase(Locale.ROOT));
    }

    /** Calls another area's handler with these fields in place of the request's own; answers its "data". */
    private static JsonElement call(Backend.Handler h, Request r, String... kv) throws Exception {
        Map<String, String> saved = new LinkedHashMap<>(r.params);
        r.params.clear();
        if (saved.containsKey("jsessionId")) r.params.put("jsessionId", saved.get("jsessionId"));
        for (int i = 0; i + 1 < kv.length; i += 2) r.params.put(kv[i], kv[i + 1]);
        try {
            JsonObject out = JsonParser.parseString(String.valueOf(h.handle(r))).getAsJsonObject();
            return out.get("code").getAsInt() == Json.OK ? out.get("data") : null;
        } finally {
            r.params.clear();
            r.params.putAll(saved);
        }
    }

    /** The rows of a "data": a list itself or {dataList: [...]}. */
    private static JsonArray list(JsonElement data) {
        if (data == null || data.isJsonNull()) return new JsonArray();
        if (data.isJsonArray()) return data.getAsJsonArray();
        JsonElement l = data.getAsJsonObject().get("dataList");
        return l == null || !l.isJsonArray() ? new JsonArray() : l.getAsJsonArray();
    }

    /** The verdict of an appraisal detail as the combined search shows it: "" none yet, else isTrue. */
    private static String verdict(JsonElement detail) {
        if (detail == null || !detail.isJsonObject()) return "";
        JsonElement res = detail.getAsJsonObject().get("identifyResult");
        if (res == null || !res.isJsonObject()) return "";
        JsonElement t = res.getAsJsonObject().get("isTrue");
        return t == null || t.isJsonNull() ? "" : t.getAsString();
    }

    private static String firstImg(JsonObject o) {
        JsonElement imgs = o.get("imgs");
        if (imgs == null || !imgs.isJsonArray() || imgs.getAsJsonArray().size() == 0) return "";
        JsonObject first = imgs.getAsJsonArray().get(0).getAsJsonObject();
        return first.has("thumbUrl") ? text(first, "thumbUrl") : text(first, "oriUrl");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** {dataList, pageNow, pageSize, totalCount} of the asked page (pageNow from 1). */
    private static Map<String, Object> page(List<Object> rows, Request r, int defSize) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", defSize));
        int from = Math.min(rows.size(), (pageNow - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return Json.map("dataList", new ArrayList<>(rows.subList(from, to)), "pageNow", pageNow,
                "pageSize", pageSize, "totalCount", rows.size());
    }

    /** An ImageApi id as its URL on this server (a full URL stays as it is). */
    private String url(String img) {
        return img.startsWith("http") ? img : b.area(ImageApi.class).url(img);
    }

    private static Backend.Reply html(String s) {
        return new Backend.Reply(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- published content the stand-in starts with

    /** Want-to-buy posts (求购) of two buyers, a few days old: watches, bags, a belt and a part. */
    private void seedWanted() {
        Store.User shop = b.store.newUser("13608008201");
        shop.nickName = "收表的老陈";
        Store.User collector = b.store.newUser("13608008202");
        collector.nickName = "包包收藏家";
        long day = 24 * 3600_000L, now = System.currentTimeMillis();
        wanted(shop, "1", "求购 劳力士 迪通拿 116500LN", "白盘优先，单表也可，全国可面交。", 230000, 0, now - day)
                .model("19", "193", "1004");
        wanted(shop, "1", "求购 百达翡丽 5711", "要求保卡齐全，近两年的表。", 600000, 0, now - 2 * day).model("1", "12", "1009");
        wanted(shop, "1", "求购 劳力士原装蚝式表带", "20mm，九成新以上。", 4000, 1, now - 2 * day).model("19");
        wanted(collector, "2", "求购 爱马仕 Birkin 25", "金扣黑色或大象灰，全套。", 150000, 0, now - 3 * day)
                .model("5001", "50011", "500111");
        wanted(collector, "2", "求购 香奈儿 CF 中号", "荔枝纹皮，银扣。", 40000, 0, now - 3 * day).model("5002", "50021");
        wanted(collector, "4", "求购 爱马仕 H 扣腰带", "32mm，双面。", 5000, 0, now - 4 * day);
    }

    private GoodsApi.Goods wanted(Store.User u, String categoryId, String title, String descript, double price,
                                  int isParts, long time) {
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.kind = GoodsApi.BUY;
        g.userId = u.userId;
        g.categoryId = categoryId;
        g.title = title;
        g.descript = descript;
        g.purposePrice = price;
        g.isParts = isParts;
        g.createTime = g.updateTime = g.refreshTime = time;
        return b.area(GoodsApi.class).add(g);
    }

    private void seed() {
        // goods for sale on the home feed and market lists from the start: the merchants' seeded shops
        MerchantApi merchant = b.area(MerchantApi.class);
        if (merchant != null && b.area(GoodsApi.class) != null) {
            merchant.seedGoods();
            seedWanted();
        }
        String web = "app/index.html#/static/";
        addBanner(HOME, "banner-home-1", 0, web + "zn");
        addBanner(HOME, "banner-home-2", 0, web + "re");
        addBanner(1, "banner-news-1", 0, web + "gc");
        addBanner(1, "banner-news-2", 0, "");
        addBanner(3, "banner-merchant-1", 0, "");
        addBanner(3, "banner-merchant-2", 0, "");
        addArticle(THEME, 0, 0, "春季腕表行情", "热门型号成交价小幅上行，二手劳力士潜航者保值率居前。", "行情组",
                "春季以来，热门腕表型号的成交价小幅上行。二手市场上，劳力士潜航者型与欧米茄超霸的保值率居前。",
                "theme-1a", "theme-1b", "theme-1c");
        addArticle(THEME, 0, 1, "如何辨别包袋成色", "从五金、边油、走线三个方面看包袋成色。", "鉴定师",
                "看包袋成色，先看五金是否氧化，再看边油是否开裂，最后看走线是否整齐。", "theme-2");
        addArticle(THEME, 0, 2, "典当行业年度回顾", "行业交易额稳步增长，线上交易占比提高。", "编辑部",
                "过去一年，典当行业交易额稳步增长，线上交易与鉴定服务的占比继续提高。", "theme-3");
        Article goodsTheme = addArticle(THEME, 1, 0, "本周精选腕表", "精选在售腕表，同行价直供。", "商城",
                "本周精选在售腕表。");
        goodsTheme.categoryId = "1";
        addArticle(NEWS, POLICY, 1, "典当管理办法修订征求意见", "主管部门就典当管理办法修订公开征求意见。", "政策解读",
                "主管部门就典当管理办法的修订稿公开征求意见，涉及绝当物品处置与信息披露。", "policy-1");
        addArticle(NEWS, POLICY, 0, "二手奢侈品交易规范发布", "行业协会发布二手奢侈品交易规范。", "政策解读",
                "行业协会发布二手奢侈品交易规范，明确成色分级与鉴定流程。", "policy-2", "policy-2b");
        addArticle(NEWS, ASSOCIATION, 1, "协会年会在沪召开", "会员单位共商行业发展。", "协会",
                "协会年会在上海召开，会员单位就鉴定标准与人才培养展开交流。", "association-1");
        addArticle(NEWS, ASSOCIATION, 2, "协会开展鉴定师培训", "首期鉴定师培训班结业。", "协会",
                "协会首期鉴定师培训班结业，四十名学员通过考核。", "association-2");
        addArticle(NEWS, CASE, 1, "一块仿表的识别过程", "从表背刻字和机芯发现破绽。", "案例",
                "鉴定师从表背刻字深浅与机芯打磨细节发现了这块仿表的破绽。", "case-1");
        addArticle(NEWS, CASE, 2, "绝当包袋的处置", "一只绝当包袋从估价到售出的全过程。", "案例",
                "一只绝当的爱马仕包袋，从估价、鉴定到挂牌售出用了十天。", "case-2");
    }
}
