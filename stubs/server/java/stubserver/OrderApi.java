// Part of the backend stand-in: the orders area. Receiving addresses (pay/...ReceiverAddr...), the pay/ orders of
// every order type (pay/createOrder, lists, detail, pay info, transfer info, cancel / ship / receive / delete) and
// the platform-guaranteed purchases (goods_buy/...), plus the platform's back office (platform/...): confirming an
// offline transfer, receiving, appraising and shipping goods. Shapes follow AddressActivity, AddAddressActivity,
// NewAddrBean, MarginOrderBean, AllOrderActivity, SellOrderActivity, DetailsSellOrderActivity, NewOrderBean,
// PromptPaymentActivity, GoodsBuyPageList, SureOrderMoneyBean and PayInfo.
// Outside payment services (WeChat, Alipay) answer unpaid: pay/getPayInfo hands out the request for them and the
// order stays unpaid; an order is paid when the platform confirms the buyer's transfer (platform/confirmPay).
// With other areas: goods come from GoodsApi (goods for sale and exhibition goods; marked sold once paid), care
// orders (orderType 50) from MerchantApi.careRequest, prices and paid effects of margin / VIP / auction deposit
// orders from MoneyApi.priceOf / orderPaid, and a seller's proceeds go to the wallet with MoneyApi.credit.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderApi {

    /** A receiving address of a user. */
    public static class Address {
        public String receiverAddrId;
        public String receiverName;
        public String receiverPhone;
        public String province = "";
        public String city = "";
        public String town = "";
        public String detailAddr;
        public String code = "";
        public int isDefault;
    }

    /** orderType of goods orders and of care orders (MerchantApi.CARE_ORDER_TYPE) in pay/createOrder. */
    public static final int GOODS_ORDER = 0, CARE_ORDER = 50;

    /** Order statuses of pay/ orders (OrderAdapter, SellOrderAdapter). */
    public static final int UNPAID = 1, TO_SHIP = 2, SHIPPED = 3, DONE = 4, CLOSED = 5, CANCELLED = 6;

    /** A pay/ order (any orderType: 0 goods, 10 margin, ...). */
    public static class Order {
        public String orderId;
        public int orderType;
        public String entityId;
        public String goodsId;
        public int goodsNum = 1;
        public String title;
        public String descript = "";
        public String coverUrl = "";
        public String categoryName = "";
        public String brandName = "";
        public String typeName = "";
        public int totalPrice;
        public int poundage;
        public String buyerId;
        public String sellerId;
        public Address receiver;
        public String buyerMsg = "";
        public int status = UNPAID;
        /** 1 direct deal, 2 platform guarantee */
        public int dealType = 1;
        public long createTime;
        public long validTime;
        public long paidTime;
        public int payType;
        public String sendCompany;
        public String sendNum;
        public long sendTime;
        public long receiveTime;
        public final List<Long> records = new ArrayList<>();
        public final Set<String> hiddenFor = new LinkedHashSet<>();
        /** The buyer's pay page asked pay/getTransferInfo for it. */
        boolean transferAsked;
    }

    /** goods_buy statuses (GoodsBuyPageList). */
    public static final int GB_UNPAID = 0, GB_SELLER_TO_SHIP = 1, GB_PLATFORM_TO_RECEIVE = 2, GB_PLATFORM_CHECKING = 3,
            GB_PLATFORM_TO_SHIP = 4, GB_PLATFORM_TO_RETURN = 5, GB_BUYER_TO_RECEIVE = 6, GB_BUYER_RECEIVED = 7,
            GB_SELLER_TO_RECEIVE = 8, GB_SELLER_RECEIVED = 9, GB_CANCELLED = 10, GB_REFUNDED = 11;

    /** A platform-guaranteed purchase (goods_buy/...). */
    public static class GoodsBuy {
        public String pkGlobalId;
        public String orderCode;
        public String goodsId;
        public String title;
        public String descript = "";
        public String coverUrl = "";
        public int status = GB_UNPAID;
        public double goodsPrice;
        public double identifyPrice;
        public double freight;
        public double totalPrice;
        public double sellerPrice;
        public String buyerId;
        public String buyerNickName;
        public String sellerId;
        public String sellerNickName;
        public String receiverName;
        public String receiverPhone;
        public String receiverAddr;
        public String buyerMsg = "";
        public long createTime;
        public long validTime;
        public long payTime;
        public long sendTime;
        public String exCompany;
        public String exNumber;
        public String platformExCompany;
        public String platformExNumber;
        public long platformSendTime;
        public long receiveTime;
        public String identifyResult;
        public String certificateUrl;
        public transient int payType;
        public final transient Set<String> hiddenFor = new LinkedHashSet<>();
        /** The buyer's pay page asked pay/getTransferInfo for it. */
        transient boolean transferAsked;
    }

    /** Minutes an unpaid order waits for its payment before it closes. */
    public static final long PAY_MINUTES = 30;
    public String aliPayAccount = "pay@jh.example";
    public String weChatAccount = "jh_pay";
    public String servicePrompt = "付款后请联系客服确认，客服核实到账后订单即为已付款";
    /** The platform's receiving address for guaranteed deals. */
    public final Address platformAddr = new Address();
    /** Added to the clock (tests move time forward to see unpaid orders expire). */
    public long timeShift;

    private final Backend b;
    private final Map<String, List<Address>> addresses = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, GoodsBuy> buys = new LinkedHashMap<>();

    public OrderApi(Backend b) {
        this.b = b;
        b.addArea(this);
        platformAddr.receiverAddrId = "platform";
        platformAddr.receiverName = "平台鉴定中心";
        platformAddr.receiverPhone = "13608008000";
        platformAddr.province = "广东省";
        platformAddr.city = "深圳市";
        platformAddr.town = "福田区";
        platformAddr.detailAddr = "平台收货仓";
        platformAddr.code = "518000";

        b.on("pay/getReceiverAddrList", this::addrList);
        b.on("pay/addReceiverAddr", this::addAddr);
        b.on("pay/updateReceiverAddr", this::updateAddr);
        b.on("pay/delReceiverAddr", this::delAddr);

        b.on("pay/createOrder", this::createOrder);
        b.on("pay/getOrderList", this::orderList);
        b.on("pay/getOrderDetail", this::orderDetail);
        b.on("pay/cancelOrder", this::cancelOrder);
        b.on("pay/setOrderPrice", this::setOrderPrice);
        b.on("pay/sendGoods", this::sendGoods);
        b.on("pay/cancelSendGoods", this::cancelSendGoods);
        b.on("pay/receiveGoods", this::receiveGoods);
        b.on("pay/delOrder", this::delOrder);
        b.on("pay/getTransferInfo", this::transferInfo);
        b.on("pay/getPayInfo", this::payInfo);

        b.on("goods_buy/getOrderPayInfo", this::goodsBuyPayInfo);
        b.on("goods_buy/buy", this::goodsBuyBuy);
        b.on("goods_buy/pageList", this::goodsBuyPageList);
        b.on("goods_buy/sendGoods", this::goodsBuySendGoods);
        b.onPrefix("goods_buy/info/", this::goodsBuyInfo);
        b.onPrefix("goods_buy/cancel/", this::goodsBuyCancel);
        b.onPrefix("goods_buy/delete/", this::goodsBuyDelete);
        b.onPrefix("goods_buy/receiveGoods/", this::goodsBuyReceive);
        b.onPrefix("goods_buy/cancelSend/", this::goodsBuyCancelSend);

        b.on("platform/confirmPay", r -> Json.result(confirmPay(shownOrderId(r))));
        b.on("platform/receive", r -> Json.result(platformReceive(shownOrderId(r))));
        b.on("platform/identify", r -> Json.result(platformIdentify(shownOrderId(r), !"0".equals(r.param("pass", "1")),
                r.param("result"), r.param("certificateUrl"))));
        b.on("platform/ship", r -> Json.result(platformShip(shownOrderId(r), r.param("exCompany", "顺丰快递"),
                r.param("exNumber"))));
    }

    /** All pay/ orders (any orderType), oldest first, e.g. for the notices of the message area. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** All platform-guaranteed purchases, oldest first. */
    public synchronized List<GoodsBuy> goodsBuys() {
        return new ArrayList<>(buys.values());
    }

    public synchronized Order order(String orderId) {
        return orderId == null ? null : orders.get(orderId);
    }

    public synchronized GoodsBuy goodsBuy(String pkGlobalId) {
        return pkGlobalId == null ? null : buys.get(pkGlobalId);
    }

    long now() {
        return System.currentTimeMillis() + timeShift;
    }

    /**
     * orderId: a pay/ order's id, or a goods_buy order's id or the number its pages show (orderCode); or phone: that
     * buyer's latest order of either kind.
     */
    private synchronized String shownOrderId(Request r) {
        String id = r.param("orderId");
        Store.User buyer = id == null ? b.store.byPhone(r.param("phone")) : null;
        String latest = id;
        for (Order o : orders.values()) {
            if (buyer != null && buyer.userId.equals(o.buyerId) && later(o.orderId, latest)) latest = o.orderId;
        }
        for (GoodsBuy g : buys.values()) {
            if (g.orderCode.equals(id)) return g.pkGlobalId;
            if (buyer != null && buyer.userId.equals(g.buyerId) && later(g.pkGlobalId, latest)) latest = g.pkGlobalId;
        }
        return latest;
    }

    private static boolean later(String id, String than) {
        return than == null || Long.parseLong(id) > Long.parseLong(than);
    }

    private static Object done(String message) {
        return Json.envelope(Json.OK, message, null);
    }

    // ------------------------------------------------------------------ addresses

    private synchronized List<Address> addrsOf(Store.User u) {
        List<Address> list = addresses.get(u.userId);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(u.userId, list);
        }
        return list;
    }

    public synchronized Address address(String userId, String receiverAddrId) {
        List<Address> list = addresses.get(userId);
        if (list == null || receiverAddrId == null) return null;
        for (Address a : list) {
            if (receiverAddrId.equals(a.receiverAddrId)) return a;
        }
        return null;
    }

    /** Any fields -> data {dataList: [address...]} (default first kept in insertion order). */
    synchronized Object addrList(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        return Json.ok(Json.map("dataList", addrsOf(u)));
    }

    /** province, city, town, detailAddr, code, receiverName, receiverPhone, isDefault -> data {receiverAddrId}. */
    synchronized Object addAddr(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Address a = new Address();
        String error = fillAddr(a, r);
        if (error != null) return Json.fail(Json.FAIL, error);
        a.receiverAddrId = b.store.nextId();
        List<Address> list = addrsOf(u);
        if (list.isEmpty()) a.isDefault = 1;
        if (a.isDefault == 1) {
            for (Address other : list) other.isDefault = 0;
        }
        list.add(a);
        return Json.envelope(Json.OK, "添加成功", Json.map("receiverAddrId", a.receiverAddrId));
    }

    /** receiverAddrId plus the fields of addReceiverAddr. */
    synchronized Object updateAddr(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Address a = address(u.userId, r.param("receiverAddrId"));
        if (a == null) return Json.fail(Json.FAIL, "收货地址不存在");
        Address changed = new Address();
        String error = fillAddr(changed, r);
        if (error != null) return Json.fail(Json.FAIL, error);
        a.receiverName = changed.receiverName;
        a.receiverPhone = changed.receiverPhone;
        a.province = changed.province;
        a.city = changed.city;
        a.town = changed.town;
        a.detailAddr = changed.detailAddr;
        a.code = changed.code;
        if (changed.isDefault == 1) {
            for (Address other : addrsOf(u)) other.isDefault = 0;
            a.isDefault = 1;
        }
        return done("修改成功");
    }

    /** receiverAddrId; the first remaining address becomes the default when the default goes. */
    synchronized Object delAddr(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Address a = address(u.userId, r.param("receiverAddrId"));
        if (a == null) return Json.fail(Json.FAIL, "收货地址不存在");
        List<Address> list = addrsOf(u);
        list.remove(a);
        if (a.isDefault == 1 && !list.isEmpty()) list.get(0).isDefault = 1;
        return done("删除成功");
    }

    private static String fillAddr(Address a, Request r) {
        a.receiverName = r.param("receiverName");
        a.receiverPhone = r.param("receiverPhone");
        a.detailAddr = r.param("detailAddr");
        a.province = r.param("province", "");
        a.city = r.param("city", "");
        a.town = r.param("town", "");
        a.code = r.param("code", "");
        a.isDefault = "1".equals(r.param("isDefault")) ? 1 : 0;
        if (a.receiverName == null) return "请输入收货人";
        if (a.receiverPhone == null || !a.receiverPhone.matches("\\+?\\d{5,15}")) return "无效的手机号码";
        if (a.detailAddr == null) return "请输入详细地址";
        return null;
    }

    private static String fullAddr(Address a) {
        return a.province + a.city + a.town + a.detailAddr;
    }

    // ------------------------------------------------------------------ goods

    /** A goods for sale or an exhibition goods of the goods area, or null. */
    private GoodsApi.Goods goods(String goodsId) {
        GoodsApi area = b.area(GoodsApi.class);
        GoodsApi.Goods g = area == null ? null : area.goods(goodsId);
        return g != null && (g.kind == GoodsApi.SELL || g.kind == GoodsApi.EXHIBITION) ? g : null;
    }

    /** Why the goods cannot be bought by u, or null. */
    private String cannotBuy(GoodsApi.Goods g, Store.User u) {
        if (g == null) return "商品不存在";
        if (u.userId.equals(g.userId)) return "不能购买自己的商品";
        if (g.isSold() || goodsTaken(g.goodsId)) return "该商品已售出";
        if (g.goodsStatus != GoodsApi.ON_SHELF) return "商品已下架";
        return null;
    }

    private String coverOf(GoodsApi.Goods g) {
        ImageApi images = b.area(ImageApi.class);
        return g.imgs.isEmpty() || images == null ? "" : images.url(g.imgs.get(0).fileId);
    }

    private void markSold(String goodsId) {
        GoodsApi area = b.area(GoodsApi.class);
        if (area != null) area.markSold(goodsId);
    }

    /** True while an order for the goods is open or completed (not cancelled / refunded / expired). */
    private boolean goodsTaken(String goodsId) {
        for (GoodsBuy o : buys.values()) {
            expire(o);
            if (goodsId.equals(o.goodsId) && o.status != GB_CANCELLED && o.status != GB_REFUNDED) return true;
        }
        for (Order o : orders.values()) {
            expire(o);
            if (o.orderType == 0 && goodsId.equals(o.goodsId) && o.status != CANCELLED) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ pay/ orders

    /** entityId, orderType, totalPrice, goodsNumber, receiverAddrId, buyerMsg -> data {orderId, totalPrice}. */
    synchronized Object createOrder(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = new Order();
        o.orderType = r.intParam("orderType", 0);
        o.entityId = r.param("entityId");
        o.buyerId = u.userId;
        o.buyerMsg = r.param("buyerMsg", "");
        o.goodsNum = Math.max(1, r.intParam("goodsNumber", 1));
        String addrId = r.param("receiverAddrId");
        if (addrId != null) o.receiver = address(u.userId, addrId);
        if (o.orderType == GOODS_ORDER) {
            GoodsApi.Goods g = goods(o.entityId);
            String error = cannotBuy(g, u);
            if (error != null) return Json.fail(Json.FAIL, error);
            if (o.receiver == null) return Json.fail(Json.FAIL, "请先填写您的收货地址");
            o.goodsId = g.goodsId;
            o.title = g.title;
            o.descript = g.descript;
            o.coverUrl = coverOf(g);
            o.sellerId = g.userId;
            o.totalPrice = (int) Math.round(g.price) * o.goodsNum;
        } else if (o.orderType == CARE_ORDER) {
            MerchantApi merchants = b.area(MerchantApi.class);
            Map<String, Object> care = merchants == null ? null : merchants.careRequest(o.entityId);
            if (care == null || !u.userId.equals(care.get("userId"))) return Json.fail(Json.FAIL, "养护服务不存在");
            o.title = String.valueOf(care.get("name"));
            o.coverUrl = care.get("imgUrl") == null ? "" : String.valueOf(care.get("imgUrl"));
            o.totalPrice = (int) Math.round(parseDouble(String.valueOf(care.get("price"))));
        } else {
            MoneyApi money = b.area(MoneyApi.class);
            Double price = money == null ? null : money.priceOf(u, o.orderType, o.entityId);
            if (price != null) {
                o.totalPrice = (int) Math.round(price);
            } else if (o.orderType == MoneyApi.VIP_ORDER || o.orderType == AuctionApi.SELL_DEPOSIT
                    || o.orderType == AuctionApi.BID_DEPOSIT) {
                return Json.fail(Json.FAIL, "该订单当前无需支付");
            } else {
                o.totalPrice = (int) Math.round(parseDouble(r.param("totalPrice")));
            }
        }
        if (o.totalPrice <= 0) return Json.fail(Json.FAIL, "订单金额有误");
        o.orderId = b.store.nextId();
        o.createTime = now();
        o.validTime = o.createTime + PAY_MINUTES * 60 * 1000;
        o.records.add(o.createTime);
        orders.put(o.orderId, o);
        return Json.ok(Json.map("orderId", o.orderId, "totalPrice", (double) o.totalPrice));
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An unpaid order past its pay time is cancelled (and its goods are free again). */
    private void expire(Order o) {
        if (o.status == UNPAID && now() > o.validTime) {
            o.status = CANCELLED;
            o.records.add(now());
        }
    }

    /** isBuyer ("1"/"true" buyer, else seller), status (optional), pageNow, pageSize -> data {dataList...}. */
    synchronized Object orderList(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        boolean buyer = isTrue(r.param("isBuyer"));
        int status = r.intParam("status", 0);
        List<Object> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Order o = all.get(i);
            expire(o);
            if (o.title == null || o.hiddenFor.contains(u.userId)) continue;
            if (!u.userId.equals(buyer ? o.buyerId : o.sellerId)) continue;
            if (status > 0 && o.status != status) continue;
            list.add(orderJson(o, false));
        }
        return Json.ok(page(list, r));
    }

    private static boolean isTrue(String v) {
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    private static Map<String, Object> page(List<Object> all, Request r) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.min(all.size(), (pageNow - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return Json.map("pageNow", pageNow, "pageSize", pageSize, "totalCount", all.size(),
                "dataList", new ArrayList<>(all.subList(from, to)));
    }

    private Map<String, Object> orderJson(Order o, boolean detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("orderType", o.orderType);
        m.put("goodsId", o.goodsId == null ? (o.entityId == null ? "" : o.entityId) : o.goodsId);
        m.put("title", o.title);
        m.put("descript", o.descript);
        m.put("categoryName", o.categoryName);
        m.put("brandName", o.brandName);
        m.put("typeName", o.typeName);
        m.put("categoryId", "");
        m.put("brandId", "");
        m.put("typeId", "");
        m.put("goodsNum", o.goodsNum);
        m.put("goodsStatus", 0);
        m.put("isParts", 0);
        m.put("totalPrice", o.totalPrice);
        m.put("orderStatus", o.status);
        m.put("orderValidTime", o.validTime);
        m.put("createTime", o.createTime);
        m.put("buyerId", o.buyerId);
        m.put("sellerId", o.sellerId);
        m.put("sendCompany", o.sendCompany);
        m.put("sendCompanyName", o.sendCompany);
        m.put("sendNum", o.sendNum);
        m.put("identifyResult", null);
        m.put("imgs", o.coverUrl.isEmpty() ? null : Json.map("oriUrl", o.coverUrl, "thumbUrl", o.coverUrl));
        if (!detail) return m;
        Store.User buyer = b.store.byId(o.buyerId);
        Store.User seller = b.store.byId(o.sellerId);
        m.put("orderCreateTime", o.createTime);
        m.put("buyerNickName", buyer == null ? "" : buyer.nickName);
        m.put("sellerNickName", seller == null ? "" : seller.nickName);
        m.put("buyerAvatar", buyer == null || buyer.avatar == null ? null : Json.map("thumbUrl", buyer.avatar.thumbUrl));
        m.put("buyerMsg", o.buyerMsg);
        Address a = o.receiver;
        m.put("receiverName", a == null ? null : a.receiverName);
        m.put("buyerPhone", a == null ? null : a.receiverPhone);
        m.put("province", a == null ? null : a.province);
        m.put("city", a == null ? null : a.city);
        m.put("town", a == null ? null : a.town);
        m.put("detailAddr", a == null ? null : a.detailAddr);
        m.put("paidTime", o.paidTime > 0 ? String.valueOf(o.paidTime) : null);
        m.put("payType", o.payType);
        m.put("poundage", o.poundage);
        m.put("dealType", o.dealType);
        m.put("guaranteeAddr", o.dealType == 2 ? platformAddr : null);
        m.put("guaranteeStatus", 0);
        m.put("sendTime", o.sendTime);
        m.put("platformSendNum", null);
        m.put("platformSendTime", 0);
        m.put("returnTime", 0);
        m.put("receiveTime", o.receiveTime);
        List<Object> records = new ArrayList<>();
        for (Long t : o.records) records.add(Json.map("createTime", t));
        m.put("recordList", records);
        m.put("serviceInfo", serviceInfo());
        return m;
    }

    private Map<String, Object> serviceInfo() {
        SysApi sys = b.area(SysApi.class);
        List<Object> tels = new ArrayList<>();
        tels.add(Json.map("name", "客服电话", "value", sys == null ? "" : sys.serviceTel));
        return Json.map("servicePrompt", servicePrompt, "serviceAccount", sys == null ? null : sys.service.userId,
                "serviceTel", tels);
    }

    /** The order when u is its buyer or seller. */
    private Order ownOrder(Request r, Store.User u) {
        Order o = order(r.param("orderId"));
        if (o == null) return null;
        expire(o);
        return u.userId.equals(o.buyerId) || u.userId.equals(o.sellerId) ? o : null;
    }

    synchronized Object orderDetail(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = ownOrder(r, u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        return Json.ok(orderJson(o, true));
    }

    /** Buyer cancels an unpaid order. */
    synchronized Object cancelOrder(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = ownOrder(r, u);
        if (o == null || !u.userId.equals(o.buyerId)) return Json.fail(Json.FAIL, "订单不存在");
        if (o.status != UNPAID) return Json.fail(Json.FAIL, "订单当前状态不能取消");
        o.status = CANCELLED;
        o.records.add(now());
        return done("订单已取消");
    }

    /** Seller sets the price of an unpaid order: orderId, price. */
    synchronized Object setOrderPrice(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = ownOrder(r, u);
        if (o == null || !u.userId.equals(o.sellerId)) return Json.fail(Json.FAIL, "订单不存在");
        if (o.status != UNPAID) return Json.fail(Json.FAIL, "订单当前状态不能改价");
        int price = (int) Math.round(parseDouble(r.param("price", "").replace("¥", "")));
        if (price <= 0) return Json.fail(Json.FAIL, "价格有误");
        o.totalPrice = price;
        return done("改价成功");
    }

    /** Seller ships a paid order: orderId, sendCompany, sendNum. */
    synchronized Object sendGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = ownOrder(r, u);
        if (o == null || !u.userId.equals(o.sellerId)) return Json.fail(Json.FAIL, "订单不存在");
        if (o.status != TO_SHIP) return Json.fail(Json.FAIL, "订单当前状态不能发货");
        if (r.param("sendNum") == null) return Json.fail(Json.FAIL, "您还未填写快递单号");
        if (r.param("sendCompany") == null) return Json.fail(Json.FAIL, "您还未填写快递公司");
        o.sendCompany = r.param("sendCompany");
        o.sendNum = r.param("sendNum");
        o.sendTime = now();
        o.status = SHIPPED;
        o.records.add(o.sendTime);
        return done("发货成功");
    }

    /** Seller takes a shipment back (before the buyer confirms). */
    synchronized Object cancelSendGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = ownOrder(r, u);
        if (o == null || !u.userId.equals(o.sellerId)) return Json.fail(Json.FAIL, "订单不存在");
        if (o.status != SHIPPED) return Json.fail(Json.FAIL, "订单当前状态不能取消发货");
        o.status = TO_SHIP;
        o.sendCompany = null;
        o.sendNum = null;
        o.sendTime = 0;
        o.records.add(now());
        return done("已取消发货");
    }

    /** Buyer confirms receipt; the seller's wallet receives the price. */
    synchronized Object receiveGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = ownOrder(r, u);
        if (o == null || !u.userId.equals(o.buyerId)) return Json.fail(Json.FAIL, "订单不存在");
        if (o.status != SHIPPED) return Json.fail(Json.FAIL, "订单当前状态不能确认收货");
        o.status = DONE;
        o.receiveTime = now();
        o.records.add(o.receiveTime);
        if (o.sellerId != null) creditWallet(o.sellerId, o.totalPrice - o.poundage, "出售商品 " + o.title);
        return done("确认收货成功");
    }

    /** Buyer or seller removes a finished order from their list. */
    synchronized Object delOrder(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Order o = ownOrder(r, u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        if (o.status != DONE && o.status != CLOSED && o.status != CANCELLED) return Json.fail(Json.FAIL, "订单未完成，不能删除");
        o.hiddenFor.add(u.userId);
        return done("删除成功");
    }

    /** orderId (a pay/ order or a goods_buy order) -> the platform's transfer accounts and the amount due. */
    synchronized Object transferInfo(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String id = r.param("orderId");
        Order o = order(id);
        GoodsBuy g = goodsBuy(id);
        String price;
        String code;
        if (o != null && u.userId.equals(o.buyerId)) {
            expire(o);
            o.transferAsked = true;
            price = String.valueOf(o.totalPrice);
            code = o.orderId;
        } else if (g != null && u.userId.equals(g.buyerId)) {
            expire(g);
            g.transferAsked = true;
            price = String.valueOf(g.totalPrice);
            code = g.orderCode;
        } else {
            return Json.fail(Json.FAIL, "订单不存在");
        }
        return Json.ok(Json.map("aliPayAccount", aliPayAccount, "weChatAccount", weChatAccount, "orderPrice", price,
                "orderCode", code, "orderId", id, "serviceInfo", serviceInfo()));
    }

    /**
     * orderId, payType (1 WeChat, 2 Alipay) -> the request for that outside service: WeChat's prepay fields, or
     * Alipay's order string. The stand-ins of those services answer unpaid, so the order stays unpaid.
     */
    synchronized Object payInfo(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String id = r.param("orderId");
        Order o = order(id);
        GoodsBuy g = goodsBuy(id);
        double amount;
        if (o != null && u.userId.equals(o.buyerId)) {
            expire(o);
            if (o.status == CANCELLED) return Json.fail(Json.FAIL, "订单已失效");
            if (o.status != UNPAID) return Json.fail(Json.FAIL, "订单已支付");
            amount = o.totalPrice;
        } else if (g != null && u.userId.equals(g.buyerId)) {
            expire(g);
            if (g.status == GB_CANCELLED) return Json.fail(Json.FAIL, "订单已失效");
            if (g.status != GB_UNPAID) return Json.fail(Json.FAIL, "订单已支付");
            amount = g.totalPrice;
        } else {
            return Json.fail(Json.FAIL, "订单不存在");
        }
        String payType = r.param("payType", "");
        String nonce = Store.randomHex(8);
        if ("1".equals(payType)) {
            // The WeChat fields here are fixed or made up. The appid is a fixed text and prepayid
            // is built from the order id, whereas WeChat Pay issues the prepayid from its unified
            // order call. The sign is only an MD5 of the order id and nonce, whereas WeChat Pay
            // signs all of the app's pay fields together with the merchant key.
            return Json.ok(Json.map("appid", "wx-standin", "partnerid", "jh", "prepayid", "prepay-" + id,
                    "noncestr", nonce, "timestamp", String.valueOf(now() / 1000), "package", "Sign=WXPay",
                    "sign", Store.md5(id + nonce)));
        }
        if ("2".equals(payType)) {
            // This order string holds only out_trade_no, total_amount, subject and an MD5 sign. An
            // Alipay app payment order string instead carries app_id, method, charset, timestamp,
            // version and biz_content, signed with the merchant's RSA key.
            return Json.ok("out_trade_no=" + id + "&total_amount=" + amount + "&subject=order&sign=" + Store.md5(id + nonce));
        }
        return Json.fail(Json.FAIL, "不支持的支付方式");
    }

    // ------------------------------------------------------------------ goods_buy (platform-guaranteed purchase)

    /** An unpaid purchase past its pay time is cancelled (and its goods are free again). */
    private void expire(GoodsBuy o) {
        if (o.status == GB_UNPAID && now() > o.validTime) {
            o.status = GB_CANCELLED;
        }
    }

    private static List<Object> priceLines(double goodsPrice, double identifyPrice, double freight) {
        List<Object> lines = new ArrayList<>();
        lines.add(Json.map("name", "商品价格", "value", "¥" + goodsPrice));
        lines.add(Json.map("name", "鉴定费（平台承担）", "value", "¥" + identifyPrice));
        lines.add(Json.map("name", "运费（平台承担）", "value", "¥" + freight));
        return lines;
    }

    /** goodsId -> the goods and its price lines (SureOrderMoneyBean). */
    synchronized Object goodsBuyPayInfo(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String goodsId = r.param("goodsId");
        GoodsApi.Goods g = goods(goodsId);
        String error = cannotBuy(g, u);
        if (error != null) return Json.fail(Json.FAIL, error);
        return Json.ok(Json.map("goodsId", goodsId, "title", g.title, "descript", g.descript,
                "coverUrl", coverOf(g), "goodsPrice", priceLines(g.price, 0, 0), "totalPrice", g.price));
    }

    /** goodsId, receiverAddrId, buyerMsg -> data {pkGlobalId, orderCode, totalPrice, goodsPrice} (PayInfo). */
    synchronized Object goodsBuyBuy(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String goodsId = r.param("goodsId");
        GoodsApi.Goods g = goods(goodsId);
        String error = cannotBuy(g, u);
        if (error != null) return Json.fail(Json.FAIL, error);
        String sellerId = g.userId;
        Address a = address(u.userId, r.param("receiverAddrId"));
        if (a == null) return Json.fail(Json.FAIL, "请先选择收货地址");
        GoodsBuy o = new GoodsBuy();
        o.pkGlobalId = b.store.nextId();
        o.orderCode = "GB" + o.pkGlobalId;
        o.goodsId = goodsId;
        o.title = g.title;
        o.descript = g.descript;
        o.coverUrl = coverOf(g);
        o.goodsPrice = g.price;
        o.totalPrice = o.goodsPrice + o.identifyPrice + o.freight;
        o.sellerPrice = o.goodsPrice;
        o.buyerId = u.userId;
        o.buyerNickName = u.nickName;
        o.sellerId = sellerId;
        Store.User seller = b.store.byId(sellerId);
        o.sellerNickName = seller == null ? "" : seller.nickName;
        o.receiverName = a.receiverName;
        o.receiverPhone = a.receiverPhone;
        o.receiverAddr = fullAddr(a);
        o.buyerMsg = r.param("buyerMsg", "");
        o.createTime = now();
        o.validTime = o.createTime + PAY_MINUTES * 60 * 1000;
        buys.put(o.pkGlobalId, o);
        return Json.ok(Json.map("pkGlobalId", o.pkGlobalId, "orderCode", o.orderCode, "totalPrice", o.totalPrice,
                "goodsPrice", priceLines(o.goodsPrice, o.identifyPrice, o.freight)));
    }

    /** isBuyer (true buyer / false seller), status (optional), pageNow, pageSize -> GoodsBuyPageList. */
    synchronized Object goodsBuyPageList(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        boolean buyer = isTrue(r.param("isBuyer"));
        String status = r.param("status");
        List<Object> list = new ArrayList<>();
        List<GoodsBuy> all = new ArrayList<>(buys.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            GoodsBuy o = all.get(i);
            expire(o);
            if (!u.userId.equals(buyer ? o.buyerId : o.sellerId) || o.hiddenFor.contains(u.userId)) continue;
            if (status != null && !status.equals(String.valueOf(o.status))) continue;
            list.add(o);
        }
        return Json.ok(page(list, r));
    }

    /** The purchase of the path's id when u is its buyer or seller. */
    private GoodsBuy ownBuy(String pk, Store.User u) {
        GoodsBuy o = goodsBuy(pk);
        if (o == null) return null;
        expire(o);
        return u.userId.equals(o.buyerId) || u.userId.equals(o.sellerId) ? o : null;
    }

    synchronized Object goodsBuyInfo(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        GoodsBuy o = ownBuy(r.rest, u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        return Json.ok(o);
    }

    /** Buyer cancels an unpaid purchase; the seller cancels a paid one before shipping (the buyer is refunded). */
    synchronized Object goodsBuyCancel(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        GoodsBuy o = ownBuy(r.rest, u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        if (u.userId.equals(o.buyerId) && o.status == GB_UNPAID) {
            o.status = GB_CANCELLED;
        } else if (u.userId.equals(o.sellerId) && o.status == GB_SELLER_TO_SHIP) {
            o.status = GB_REFUNDED;
        } else {
            return Json.fail(Json.FAIL, "订单当前状态不能取消");
        }
        return done("订单已取消");
    }

    synchronized Object goodsBuyDelete(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        GoodsBuy o = ownBuy(r.rest, u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        if (o.status != GB_BUYER_RECEIVED && o.status != GB_SELLER_RECEIVED && o.status != GB_CANCELLED
                && o.status != GB_REFUNDED) {
            return Json.fail(Json.FAIL, "订单未完成，不能删除");
        }
        o.hiddenFor.add(u.userId);
        return done("删除成功");
    }

    /** Buyer receives the appraised goods (the seller is paid), or the seller gets failed goods back. */
    synchronized Object goodsBuyReceive(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        GoodsBuy o = ownBuy(r.rest, u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        if (u.userId.equals(o.buyerId) && o.status == GB_BUYER_TO_RECEIVE) {
            o.status = GB_BUYER_RECEIVED;
            creditWallet(o.sellerId, o.sellerPrice, "出售商品 " + o.title);
        } else if (u.userId.equals(o.sellerId) && o.status == GB_SELLER_TO_RECEIVE) {
            o.status = GB_SELLER_RECEIVED;
        } else {
            return Json.fail(Json.FAIL, "订单当前状态不能确认收货");
        }
        o.receiveTime = now();
        return done("确认收货成功");
    }

    /** Seller takes back a shipment the platform has not received yet. */
    synchronized Object goodsBuyCancelSend(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        GoodsBuy o = ownBuy(r.rest, u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        if (!u.userId.equals(o.sellerId) || o.status != GB_PLATFORM_TO_RECEIVE) {
            return Json.fail(Json.FAIL, "订单当前状态不能取消发货");
        }
        o.status = GB_SELLER_TO_SHIP;
        o.exCompany = null;
        o.exNumber = null;
        o.sendTime = 0;
        return done("已取消发货");
    }

    /** pkGlobalId, exNumber, exCompany: the seller ships the goods to the platform. */
    synchronized Object goodsBuySendGoods(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        GoodsBuy o = ownBuy(r.param("pkGlobalId"), u);
        if (o == null) return Json.fail(Json.FAIL, "订单不存在");
        if (!u.userId.equals(o.sellerId) || o.status != GB_SELLER_TO_SHIP) return Json.fail(Json.FAIL, "订单当前状态不能发货");
        if (r.param("exNumber") == null) return Json.fail(Json.FAIL, "订单号不能为空");
        o.exNumber = r.param("exNumber");
        o.exCompany = r.param("exCompany", "顺丰快递");
        o.sendTime = now();
        o.status = GB_PLATFORM_TO_RECEIVE;
        return done("发货成功");
    }

    // ------------------------------------------------------------------ the platform's back office

    /** The buyer's transfer arrived: a pay/ order or a goods_buy order becomes paid. Returns an error or null. */
    public synchronized String confirmPay(String orderId) {
        Order o = order(orderId);
        if (o != null) {
            expire(o);
            if (o.status != UNPAID) return "订单不是待付款状态";
            if (!o.transferAsked) return "买家未选择线下转账";
            o.paidTime = now();
            o.payType = 3;
            o.records.add(o.paidTime);
            // goods orders wait for shipping; other orders (margin, reward...) are done once paid
            o.status = o.sellerId != null ? TO_SHIP : DONE;
            paid(o);
            return null;
        }
        GoodsBuy g = goodsBuy(orderId);
        if (g == null) return "订单不存在";
        expire(g);
        if (g.status != GB_UNPAID) return "订单不是待付款状态";
        if (!g.transferAsked) return "买家未选择线下转账";
        g.payTime = now();
        g.payType = 3;
        g.status = GB_SELLER_TO_SHIP;
        markSold(g.goodsId);
        return null;
    }

    /**
     * What a paid order buys: the goods are sold, the care request paid (its fee among the buyer's wallet transactions,
     * changeType 10), or the money area applies it.
     */
    private void paid(Order o) {
        MoneyApi money = b.area(MoneyApi.class);
        Store.User buyer = b.store.byId(o.buyerId);
        if (o.orderType == GOODS_ORDER) {
            markSold(o.goodsId);
        } else if (o.orderType == CARE_ORDER) {
            MerchantApi merchants = b.area(MerchantApi.class);
            Map<String, Object> care = merchants == null ? null : merchants.careRequest(o.entityId);
            if (care != null) care.put("status", 1);
            if (money != null && buyer != null) money.trade(buyer, "10", o.totalPrice, o.title);
        } else if (money != null && buyer != null) {
            money.orderPaid(buyer, o.orderType, o.entityId, o.totalPrice);
        }
    }

    /** The platform received the seller's parcel. */
    public synchronized String platformReceive(String pkGlobalId) {
        GoodsBuy g = goodsBuy(pkGlobalId);
        if (g == null) return "订单不存在";
        if (g.status != GB_PLATFORM_TO_RECEIVE) return "订单不是平台待收货状态";
        g.status = GB_PLATFORM_CHECKING;
        return null;
    }

    /** The platform's appraisal: passed goods go on to the buyer, failed goods back to the seller. */
    public synchronized String platformIdentify(String pkGlobalId, boolean pass, String result, String certificateUrl) {
        GoodsBuy g = goodsBuy(pkGlobalId);
        if (g == null) return "订单不存在";
        if (g.status != GB_PLATFORM_CHECKING) return "订单不是平台处理中状态";
        g.identifyResult = result != null ? result : pass ? "鉴定通过" : "鉴定未通过";
        g.certificateUrl = certificateUrl;
        g.status = pass ? GB_PLATFORM_TO_SHIP : GB_PLATFORM_TO_RETURN;
        return null;
    }

    /** The platform ships: appraised goods to the buyer, failed goods back to the seller. */
    public synchronized String platformShip(String pkGlobalId, String exCompany, String exNumber) {
        GoodsBuy g = goodsBuy(pkGlobalId);
        if (g == null) return "订单不存在";
        if (exNumber == null || exNumber.isEmpty()) return "快递单号不能为空";
        if (g.status == GB_PLATFORM_TO_SHIP) {
            g.status = GB_BUYER_TO_RECEIVE;
        } else if (g.status == GB_PLATFORM_TO_RETURN) {
            g.status = GB_SELLER_TO_RECEIVE;
        } else {
            return "订单不是平台待发货状态";
        }
        g.platformExCompany = exCompany == null ? "顺丰快递" : exCompany;
        g.platformExNumber = exNumber;
        g.platformSendTime = now();
        return null;
    }

    // ------------------------------------------------------------------ wallet

    /** A seller's proceeds into the wallet (transaction type 4, sale proceeds). */
    private void creditWallet(String userId, double amount, String note) {
        MoneyApi money = b.area(MoneyApi.class);
        Store.User u = b.store.byId(userId);
        if (money != null && u != null) money.credit(u, amount, "4", note);
    }
}
