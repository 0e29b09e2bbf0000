// Part of the backend stand-in: the auction area (rooms, lots, bids, deposits; auction/...).
// Shapes follow AutionBean, AuctionBean, GoodsDetailBean, ResponseInfoBean and MyMarginBean. The platform's staff
// review lots and open or time rooms through platform/audit, platform/addRoom and platform/roomTime.
// Rules: a lot is reviewed (audit), then its seller pays the lot deposit (orderType 4) and it is listed in its
// room; a bidder pays the bid deposit (orderType 5) first; a bid must beat the current price (highest bid, or
// the start price) by the step; the lot ends at its room's end time: sold to the highest bidder when that bid
// reaches the reserve price (minPrice), else unsold; deposits other than the winner's and the sold lot's
// seller's go back to the payers' wallets.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuctionApi {

    /** Order types of the two deposits (pay/createOrder orderType). */
    public static final int SELL_DEPOSIT = 4;
    public static final int BID_DEPOSIT = 5;

    /** An auction room (拍卖场); its lots take its start and end time. */
    public static class Room {
        public String roomId;
        public String title;
        public String descript;
        public String imgId;
        public long startTime;
        public long endTime;
        public long createTime;
        public int lookerNum;
    }

    /** A bid. */
    public static class Bid {
        public Store.User user;
        public double price;
        public long createTime;
    }

    /** A paid deposit (seller's lot deposit or a bidder's deposit). */
    public static class Deposit {
        public Store.User user;
        public Goods goods;
        public int orderType;
        public double price;
        public long payTime;
        public boolean refunded;
    }

    /** A lot. status holds 0 under review, 1 refused, 2 awaiting the seller's deposit, 3 listed; 4-7 are derived. */
    public static class Goods {
        public String goodsId;
        public Room room;
        public Store.User seller;
        public String title = "";
        public String descript = "";
        public String categoryId, brandId, typeId, qualityId;
        public String categoryName = "", brandName = "", typeName = "";
        public String qualityCode;
        public List<String> qualityDesc = new ArrayList<>();
        public double startPrice, minPrice, addPrice;
        public List<String> imgIds = new ArrayList<>();
        public List<Bid> bids = new ArrayList<>();
        public int status;
        public long createTime;
        public int readTimes;
        public boolean settled;
        public Store.User winner;
    }

    private final Backend b;
    private final List<Room> rooms = new ArrayList<>();
    private final List<Goods> goods = new ArrayList<>();
    private final List<Deposit> deposits = new ArrayList<>();

    public AuctionApi(Backend b) {
        this.b = b;
        b.addArea(this);
        b.on("auction/getRoomList", this::getRoomList);
        b.on("auction/getGoodsList", this::getGoodsList);
        b.on("auction/getGoods", this::getGoods);
        b.on("auction/bidGoods", this::bidGoods);
        b.on("auction/pubAuctionGoods", this::pubAuctionGoods);
        b.on("auction/editAuctionGoods", this::editAuctionGoods);
        b.on("auction/getMySellGoodsList", this::getMySellGoodsList);
        b.on("auction/getMyBidGoodsList", this::getMyBidGoodsList);
        b.on("auction/getMyDepositList", this::getMyDepositList);
        // the platform's staff: review a lot, open a room, move a room's times (minutes from now)
        b.on("platform/audit", r -> Json.result(audit(r.param("goodsId", lotUnderReview(r.param("phone"))),
                !"0".equals(r.param("pass", "1")))));
        b.on("platform/addRoom", r -> Json.ok(Json.map("roomId", addRoom(r.param("title", "拍卖专场"), r.param("descript", ""),
                minutesFromNow(r, "start", System.currentTimeMillis()),
                minutesFromNow(r, "end", System.currentTimeMillis() + 24 * 3600_000L)).roomId)));
        b.on("platform/roomTime", this::roomTime);
        seed();
    }

    // ---- state changes other areas and tests use (the platform's side) ----

    /** A new room; times in epoch milliseconds. */
    public synchronized Room addRoom(String title, String descript, long startTime, long endTime) {
        Room room = new Room();
        room.roomId = b.store.nextId();
        room.title = title;
        room.descript = descript;
        room.imgId = "auction-room-" + room.roomId;
        room.startTime = startTime;
        room.endTime = endTime;
        room.createTime = System.currentTimeMillis();
        rooms.add(room);
        return room;
    }

    /** Moves a room's times (e.g. to start or end it now); its lots follow. */
    public synchronized void setRoomTime(String roomId, long startTime, long endTime) {
        Room room = room(roomId);
        if (room == null) throw new IllegalArgumentException("no room " + roomId);
        room.startTime = startTime;
        room.endTime = endTime;
    }

    /**
     * The platform's review of a lot: passed lots wait for the seller's deposit, refused ones can be edited. Returns
     * an error, or null when done.
     */
    public synchronized String audit(String goodsId, boolean pass) {
        Goods g = goods(goodsId);
        if (g == null) return "拍品不存在";
        if (g.status != 0) return "拍品不在审核中";
        g.status = pass ? 2 : 1;
        return null;
    }

    /** The id of the latest lot under review of the seller with this phone, or null. */
    private synchronized String lotUnderReview(String phone) {
        String id = null;
        for (Goods g : goods) {
            if (g.status == 0 && g.seller.phone.equals(phone)) id = g.goodsId;
        }
        return id;
    }

    /** roomId, or title (as the auction hall shows it); start, end: minutes from now (each optional). */
    synchronized Object roomTime(Request r) {
        Room room = room(r.param("roomId", ""));
        for (Room x : rooms) {
            if (room == null && x.title.equals(r.param("title"))) room = x;
        }
        if (room == null) return Json.fail(Json.FAIL, "拍卖场不存在");
        setRoomTime(room.roomId, minutesFromNow(r, "start", room.startTime), minutesFromNow(r, "end", room.endTime));
        return Json.result(null);
    }

    /** The time a field gives in minutes from now (negative: in the past), or def when the field is missing. */
    private static long minutesFromNow(Request r, String field, long def) {
        return r.param(field) == null ? def : System.currentTimeMillis() + r.intParam(field, 0) * 60_000L;
    }

    public synchronized Goods goods(String goodsId) {
        for (Goods g : goods) {
            if (g.goodsId.equals(goodsId)) return g;
        }
        return null;
    }

    public synchronized Room room(String roomId) {
        for (Room r : rooms) {
            if (r.roomId.equals(roomId)) return r;
        }
        return null;
    }

    /** The deposit a lot asks of its seller and of each bidder: a tenth of the start price, at least 100. */
    public static double depositOf(Goods g) {
        return Math.max(100, Math.round(g.startPrice / 10));
    }

    /**
     * Price of a deposit order (pay/createOrder with orderType 4 or 5 and entityId = goodsId), or null when the
     * lot takes no such deposit now (unknown lot, seller's deposit not awaited, bidding closed, or the payer is
     * not allowed to pay it).
     */
    public synchronized Double depositPrice(Store.User payer, String goodsId, int orderType) {
        Goods g = goods(goodsId);
        if (g == null || payer == null) return null;
        int status = status(g);
        if (orderType == SELL_DEPOSIT) {
            return g.seller == payer && status == 2 ? depositOf(g) : null;
        }
        if (orderType == BID_DEPOSIT) {
            return g.seller != payer && (status == 4 || status == 5) && deposit(payer, g) == null ? depositOf(g) : null;
        }
        return null;
    }

    /**
     * A deposit order was paid: the seller's lot is listed in its room, or the bidder may bid. Returns false
     * when the deposit is not (or no longer) taken, so the caller can leave the payment unapplied.
     */
    public synchronized boolean depositPaid(Store.User payer, String goodsId, int orderType) {
        Double price = depositPrice(payer, goodsId, orderType);
        if (price == null) return false;
        Goods g = goods(goodsId);
        Deposit d = new Deposit();
        d.user = payer;
        d.goods = g;
        d.orderType = orderType;
        d.price = price;
        d.payTime = System.currentTimeMillis();
        deposits.add(d);
        if (orderType == SELL_DEPOSIT) g.status = 3;
        return true;
    }

    // ---- derived state ----

    /** Current status 0-7 (see AuctionBean); a lot past its end time is settled here. */
    synchronized int status(Goods g) {
        if (g.status < 3) return g.status;
        long now = System.currentTimeMillis();
        if (now < g.room.startTime) return 4;
        if (now < g.room.endTime) return 5;
        settle(g);
        return g.winner != null ? 6 : 7;
    }

    private void settle(Goods g) {
        if (g.settled) return;
        g.settled = true;
        Bid top = top(g);
        if (top != null && top.price >= g.minPrice) g.winner = top.user;
        MoneyApi money = b.area(MoneyApi.class);
        for (Deposit d : deposits) {
            if (d.goods != g || d.refunded) continue;
            boolean kept = g.winner != null && (d.user == g.winner || d.orderType == SELL_DEPOSIT);
            if (kept) continue;
            d.refunded = true;
            if (money != null) money.credit(d.user, d.price, "9", "退还拍卖保证金：" + g.title);
        }
    }

    private static Bid top(Goods g) {
        return g.bids.isEmpty() ? null : g.bids.get(g.bids.size() - 1);
    }

    private Deposit deposit(Store.User u, Goods g) {
        for (Deposit d : deposits) {
            if (d.user == u && d.goods == g && d.orderType == BID_DEPOSIT) return d;
        }
        return null;
    }

    // ---- endpoints ----

    /** isEnd (0 open rooms, 1 ended), pageNow, pageSize -> data {dataList: rooms} (AutionBean). */
    synchronized Object getRoomList(Request r) {
        boolean ended = "1".equals(r.param("isEnd"));
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (Room room : rooms) {
            if ((now >= room.endTime) == ended) list.add(roomJson(room, now));
        }
        return Json.ok(Json.map("dataList", page(list, r, 20)));
    }

    /** roomId, pageNow, pageSize -> data {dataList: the room's listed lots} (AuctionBean). */
    synchronized Object getGoodsList(Request r) {
        Room room = room(r.param("roomId", ""));
        if (room == null) return Json.fail(Json.FAIL, "拍卖场不存在");
        if (r.intParam("pageNow", 1) <= 1) room.lookerNum++;
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.room == room && status(g) >= 4) list.add(listItem(g));
        }
        return Json.ok(Json.map("dataList", page(list, r, 20)));
    }

    /** goodsId -> data {goods, goodsQuality, bidRecod (highest first), imgs} (GoodsDetailBean). */
    synchronized Object getGoods(Request r) {
        Goods g = goods(r.param("goodsId", ""));
        if (g == null) return Json.fail(Json.FAIL, "拍品不存在");
        g.readTimes++;
        Store.User me = r.user();
        int status = status(g);
        Map<String, Object> goodsJson = Json.map(
                "goodsId", g.goodsId, "title", g.title, "descript", g.descript,
                "categoryId", g.categoryId, "brandId", g.brandId, "typeId", g.typeId, "qualityId", g.qualityId,
                "categoryName", g.categoryName, "brandName", g.brandName, "typeName", g.typeName,
                "startPrice", g.startPrice, "minPrice", g.minPrice, "addPrice", g.addPrice,
                "depositBuyPrice", depositOf(g), "startTime", g.room.startTime, "endTime", g.room.endTime,
                "createTime", g.createTime, "readTimes", g.readTimes, "readTimesInit", 0, "isAgree", 0, "isNew", 0,
                "goodsStatus", status, "sellStatus", 0, "orderId", null,
                "userId", g.seller.userId, "nickName", g.seller.nickName, "avatar", g.seller.avatar,
                "sellerInfo", Json.map("userId", g.seller.userId, "nickName", g.seller.nickName,
                        "phone", g.seller.phone, "avatarId", g.seller.avatarId, "areaId", g.seller.areaId,
                        "orgName", g.seller.orgName, "industry", g.seller.industry, "isAuth", g.seller.isAuth,
                        "orgAuth", g.seller.orgAuth, "payMargin", (int) g.seller.payMargin),
                "buyerInfo", me == null ? null : Json.map("payDeposit", deposit(me, g) != null,
                        "bidSuccessful", status == 6 && g.winner == me, "orderPaid", false, "orderId", null));
        List<Object> bids = new ArrayList<>();
        for (int i = g.bids.size() - 1; i >= 0; i--) {
            Bid bid = g.bids.get(i);
            bids.add(Json.map("goodsId", g.goodsId, "userId", bid.user.userId, "nickName", bid.user.nickName,
                    "avatar", bid.user.avatar, "price", bid.price, "createTime", bid.createTime));
        }
        return Json.ok(Json.map("goods", goodsJson,
                "goodsQuality", Json.map("qualityId", g.qualityId, "categoryId", g.categoryId,
                        "code", g.qualityCode, "name", g.qualityCode, "sort", 0, "description", g.qualityDesc),
                "bidRecod", bids, "imgs", imgs(g)));
    }

    /** goodsId, bidPrice -> {code, message} (ResponseInfoBean). */
    synchronized Object bidGoods(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId", ""));
        if (g == null) return Json.fail(Json.FAIL, "拍品不存在");
        int status = status(g);
        if (status < 4) return Json.fail(Json.FAIL, "拍品未上拍");
        if (status == 4) return Json.fail(Json.FAIL, "拍卖尚未开始");
        if (status > 5) return Json.fail(Json.FAIL, "拍卖已结束");
        if (g.seller == me) return Json.fail(Json.FAIL, "不能竞拍自己的拍品");
        if (deposit(me, g) == null) return Json.fail(Json.FAIL, "请先缴纳保证金");
        double price;
        try {
            price = Double.parseDouble(r.param("bidPrice", ""));
        } catch (NumberFormatException e) {
            return Json.fail(Json.FAIL, "出价金额有误");
        }
        Bid top = top(g);
        double current = top != null ? top.price : g.startPrice;
        double least = current + g.addPrice;
        if (price < least) return Json.fail(Json.FAIL, "出价不能低于" + money(least) + "元");
        Bid bid = new Bid();
        bid.user = me;
        bid.price = price;
        bid.createTime = System.currentTimeMillis();
        g.bids.add(bid);
        return Json.envelope(Json.OK, "出价成功", null);
    }

    /** The lot form plus image files; a new lot goes to review (status 0). */
    synchronized Object pubAuctionGoods(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Room room = room(r.param("roomId", ""));
        if (room == null) return Json.fail(Json.FAIL, "拍卖场不存在");
        if (System.currentTimeMillis() >= room.endTime) return Json.fail(Json.FAIL, "拍卖场已结束");
        if (r.files.isEmpty()) return Json.fail(Json.FAIL, "至少传一张图片");
        Goods g = new Goods();
        String error = fill(g, r);
        if (error != null) return Json.fail(Json.FAIL, error);
        g.goodsId = b.store.nextId();
        g.room = room;
        g.seller = me;
        g.createTime = System.currentTimeMillis();
        addUploads(g, r);
        goods.add(g);
        return Json.ok(Json.map("goodsId", g.goodsId));
    }

    /** goodsId, the lot form, fileIds/fileIndexs (kept images) plus new image files; the lot goes back to review. */
    synchronized Object editAuctionGoods(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Goods g = goods(r.param("goodsId", ""));
        if (g == null) return Json.fail(Json.FAIL, "拍品不存在");
        if (g.seller != me) return Json.fail(Json.FAIL, "只能修改自己的拍品");
        if (g.status > 2) return Json.fail(Json.FAIL, "拍品已上拍，不能修改");
        Goods form = new Goods();
        String error = fill(form, r);
        if (error != null) return Json.fail(Json.FAIL, error);
        List<String> kept = new ArrayList<>();
        String fileIds = r.param("fileIds");
        if (fileIds != null) {
            for (String id : fileIds.split(",")) {
                if (g.imgIds.contains(id.trim())) kept.add(id.trim());
            }
        }
        if (kept.isEmpty() && r.files.isEmpty()) return Json.fail(Json.FAIL, "至少传一张图片");
        g.title = form.title;
        g.descript = form.descript;
        g.categoryId = form.categoryId;
        g.brandId = form.brandId;
        g.typeId = form.typeId;
        g.qualityId = form.qualityId;
        g.startPrice = form.startPrice;
        g.minPrice = form.minPrice;
        g.addPrice = form.addPrice;
        g.imgIds = kept;
        addUploads(g, r);
        g.status = 0;
        return Json.ok(Json.map("goodsId", g.goodsId));
    }

    /** pageNow, goodsStatus ("0,1,2,3", "4,5", "6", "7" or none) -> data {dataList: my lots}. */
    synchronized Object getMySellGoodsList(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        List<String> wanted = statuses(r.param("goodsStatus"));
        List<Object> list = new ArrayList<>();
        for (int i = goods.size() - 1; i >= 0; i--) {
            Goods g = goods.get(i);
            if (g.seller == me && (wanted == null || wanted.contains(String.valueOf(status(g))))) list.add(listItem(g));
        }
        return Json.ok(Json.map("dataList", page(list, r, 20)));
    }

    /** pageNow, goodsStatus ("4".."7" or none) -> data {dataList: lots I paid a deposit for}. */
    synchronized Object getMyBidGoodsList(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        List<String> wanted = statuses(r.param("goodsStatus"));
        List<Object> list = new ArrayList<>();
        for (int i = deposits.size() - 1; i >= 0; i--) {
            Deposit d = deposits.get(i);
            if (d.user != me || d.orderType != BID_DEPOSIT) continue;
            if (wanted == null || wanted.contains(String.valueOf(status(d.goods)))) list.add(listItem(d.goods));
        }
        return Json.ok(Json.map("dataList", page(list, r, 20)));
    }

    /** pageNow -> data {depositSum, depositList {dataList}}: the deposits I hold now (not refunded). */
    synchronized Object getMyDepositList(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        for (Goods g : goods) status(g); // settles ended lots, which refunds their deposits
        double sum = 0;
        List<Object> list = new ArrayList<>();
        for (int i = deposits.size() - 1; i >= 0; i--) {
            Deposit d = deposits.get(i);
            if (d.user != me || d.refunded) continue;
            sum += d.price;
            boolean sell = d.orderType == SELL_DEPOSIT;
            list.add(Json.map("userId", d.goods.seller.userId, "goodsId", d.goods.goodsId, "title", d.goods.title,
                    "depositSellPrice", sell ? d.price : 0.0, "depositBuyPrice", sell ? 0.0 : d.price,
                    "startTime", d.payTime, "orderType", d.orderType));
        }
        return Json.ok(Json.map("depositSum", sum, "depositList", Json.map("dataList", page(list, r, 20))));
    }

    // ---- helpers ----

    /** Reads and checks the lot form into g; returns the error message or null. */
    private static String fill(Goods g, Request r) {
        String title = r.param("title");
        if (title == null || title.trim().isEmpty()) return "标题不能为空";
        double start = number(r.param("startPrice"));
        double step = number(r.param("addPrice"));
        double reserve = r.param("minPrice") == null ? 0 : number(r.param("minPrice"));
        if (!(start > 0)) return "请输入正确的起拍价";
        if (!(step > 0)) return "请输入正确的加价幅度";
        if (!(reserve >= 0)) return "请输入正确的保留价";
        g.title = title.trim();
        g.descript = r.param("descript", "");
        g.categoryId = r.param("categoryId");
        g.brandId = r.param("brandId");
        g.typeId = r.param("typeId");
        g.qualityId = r.param("qualityId");
        g.startPrice = Math.floor(start);
        g.addPrice = Math.floor(step);
        g.minPrice = Math.floor(reserve);
        return null;
    }

    private static double number(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private void addUploads(Goods g, Request r) {
        ImageApi images = b.area(ImageApi.class);
        for (Request.Upload f : r.files) g.imgIds.add(images.save(f.bytes, f.contentType));
    }

    private static List<String> statuses(String param) {
        return param == null ? null : Arrays.asList(param.replace(" ", "").split(","));
    }

    private static List<Object> page(List<Object> all, Request r, int defaultSize) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = r.intParam("pageSize", defaultSize);
        if (pageSize <= 0) pageSize = defaultSize;
        long from = (long) (pageNow - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    private Map<String, Object> roomJson(Room room, long now) {
        int count = 0, bids = 0;
        for (Goods g : goods) {
            if (g.room == room && status(g) >= 4) {
                count++;
                bids += g.bids.size();
            }
        }
        int roomStatus = now < room.startTime ? 0 : now < room.endTime ? 1 : 2;
        return Json.map("roomId", room.roomId, "title", room.title, "descript", room.descript,
                "imgUrl", b.area(ImageApi.class).url(room.imgId), "roomStatus", roomStatus,
                "startTime", room.startTime, "endTime", room.endTime, "createTime", room.createTime,
                "currentAuctionNum", count, "bidNum", bids, "lookerNum", room.lookerNum);
    }

    private Map<String, Object> listItem(Goods g) {
        Bid top = top(g);
        return Json.map("goodsId", g.goodsId, "title", g.title, "brandName", g.brandName,
                "startPrice", (long) g.startPrice, "maxBidPrice", top == null ? 0.0 : top.price,
                "goodsStatus", status(g), "startTime", g.room.startTime, "endTime", g.room.endTime,
                "createTime", g.createTime, "imgs", imgs(g));
    }

    private List<Object> imgs(Goods g) {
        ImageApi images = b.area(ImageApi.class);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < g.imgIds.size(); i++) {
            String id = g.imgIds.get(i);
            list.add(Json.map("fileId", id, "oriUrl", images.url(id), "thumbUrl", images.thumbUrl(id), "sort", i + 1));
        }
        return list;
    }

    private static String money(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---- sample data: an open room, a preview room and an ended one, with lots of a platform seller ----

    private void seed() {
        long now = System.currentTimeMillis();
        long hour = 3600_000L, day = 24 * hour;
        Store.User house = b.store.newUser("13608008001");
        house.nickName = "示例拍卖行";
        Store.User a = b.store.newUser("13608008002");
        a.nickName = "藏家小王";
        Store.User c = b.store.newUser("13608008003");
        c.nickName = "藏家老李";

        Room open = addRoom("名表专场", "精选二手名表，全部经平台鉴定。", now - hour, now + 2 * day);
        Goods sub = seedGoods(open, house, "劳力士 潜航者 116610LN", "手表", "劳力士", "潜航者", 50000, 1000, 0,
                "95新", "表壳有轻微使用痕迹", "附原装表盒与保卡");
        depositPaid(a, sub.goodsId, BID_DEPOSIT); // the seeded bidders paid their deposits before bidding
        depositPaid(c, sub.goodsId, BID_DEPOSIT);
        bid(sub, a, 51000, now - 40 * 60_000L);
        bid(sub, c, 52000, now - 20 * 60_000L);
        seedGoods(open, house, "欧米茄 海马300 潜水表", "手表", "欧米茄", "海马", 20000, 500, 0,
                "9成新", "表镜无划痕", "走时精准");
        seedGoods(open, house, "卡地亚 蓝气球 36mm", "手表", "卡地亚", "蓝气球", 15000, 500, 18000,
                "全新", "未佩戴", "附全套附件");

        Room preview = addRoom("名包专场", "经典款手袋，下周开拍。", now + day, now + 3 * day);
        seedGoods(preview, house, "爱马仕 Birkin 30 金棕色", "箱包", "爱马仕", "Birkin", 80000, 2000, 0,
                "95新", "四角无磨损", "五金有轻微划痕");
        seedGoods(preview, house, "香奈儿 CF 中号 黑金", "箱包", "香奈儿", "CF", 30000, 1000, 0,
                "9成新", "皮面有轻微折痕", "附防尘袋");

        Room ended = addRoom("往期名表专场", "已结束的专场。", now - 3 * day, now - day);
        Goods sold = seedGoods(ended, house, "百达翡丽 Calatrava 5196", "手表", "百达翡丽", "Calatrava", 90000, 2000, 0,
                "95新", "表带有使用痕迹", "机芯已保养");
        bid(sold, a, 92000, now - 2 * day);
        seedGoods(ended, house, "浪琴 名匠系列", "手表", "浪琴", "名匠", 8000, 200, 12000,
                "9成新", "表壳有细微划痕", "附保卡");
    }

    private Goods seedGoods(Room room, Store.User seller, String title, String category, String brand, String type,
                            double startPrice, double addPrice, double minPrice, String quality, String... desc) {
        Goods g = new Goods();
        g.goodsId = b.store.nextId();
        g.room = room;
        g.seller = seller;
        g.title = title;
        g.descript = title + "，" + String.join("，", desc) + "。";
        g.categoryName = category;
        g.brandName = brand;
        g.typeName = type;
        g.qualityCode = quality;
        g.qualityDesc = new ArrayList<>(Arrays.asList(desc));
        g.startPrice = startPrice;
        g.addPrice = addPrice;
        g.minPrice = minPrice;
        g.imgIds.add("auction-" + g.goodsId + "-1");
        g.imgIds.add("auction-" + g.goodsId + "-2");
        g.status = 3;
        g.createTime = room.createTime;
        goods.add(g);
        return g;
    }

    private static void bid(Goods g, Store.User u, double price, long time) {
        Bid bid = new Bid();
        bid.user = u;
        bid.price = price;
        bid.createTime = time;
        g.bids.add(bid);
    }
}
