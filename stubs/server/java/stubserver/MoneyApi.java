// Part of the backend stand-in: the money area - wallet balance and transactions, payout accounts, withdrawals,
// the payment password (set, check, change, reset by SMS code), the user's margin (保证金) and its records, and
// the appraisal service packages (VIP) with their free trials.
// Shapes follow the JSONObject parsers of WalletActivity, TransactionActivity, WithdrawalActivity, BindingActivity,
// PwdActivity, PwdPopWindows and the beans BankAccountBean, CashExtractBean, CheckPayPwdBaen, VipDetailsListBean,
// VipRecordBean. Orders themselves are the order area's: when an order of a type handled here is paid it calls
// orderPaid, and for its price priceOf.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoneyApi {

    /** Order types handled here (pay/createOrder orderType). */
    public static final int MARGIN_ORDER = 10;
    public static final int VIP_ORDER = 11;

    /** A wallet transaction (TransactionAdapter: changeType "0".."12"). */
    public static class Trade {
        public String recordId;
        public long createTime;
        public String changeType;
        public String remark;
        public double changeNum;
    }

    /** A payout account: accountType 1 WeChat, 2 Alipay, 4 bank card. */
    public static class Account {
        public String accountId;
        public int accountType;
        public String payAccount;
        public String realName;
        public Map<String, Object> cardAttr;
    }

    /** A margin record (CashRxtractAdapter: type 0 paid, 1 deducted, 2 withdrawn). */
    public static class MarginRecord {
        public int type;
        public double price;
        public long createTime;
    }

    /** A service package (VipListAdapter): type "2" appraisal, "1" second-hand price query. */
    public static class Package {
        public String vipDetailId;
        public String type;
        public String name;
        public String description;
        public String memo;
        public double price;
        public double reducePrice;
    }

    /** A bought package, paid through its order (orderType 11). */
    public static class VipRecord {
        public String userVipRecordId;
        public Store.User user;
        public Package pkg;
        public boolean paid;
    }

    /** One user's money state. */
    public static class Wallet {
        public double balance;
        /** MD5 of the payment password as the app sends it (lower case); null until set. */
        public String payPwd;
        public final List<Trade> trades = new ArrayList<>();
        public final List<Account> accounts = new ArrayList<>();
        public final List<MarginRecord> marginRecords = new ArrayList<>();
        public int trialsAppraisal = 1;
        public int trialsSecondary = 1;
    }

    private final Backend b;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private final List<Package> packages = new ArrayList<>();
    private final List<VipRecord> vipRecords = new ArrayList<>();

    public MoneyApi(Backend b) {
        this.b = b;
        b.addArea(this);
        b.on("pay/isSetPayPwd", this::isSetPayPwd);
        b.on("pay/setPayPwd", this::setPayPwd);
        b.on("pay/checkPayPwd", this::checkPayPwd);
        b.on("pay/resetPayPwd", this::resetPayPwd);
        b.on("pay/getUserAccount", this::getUserAccount);
        b.on("pay/getUserAccountDetail", this::getUserAccountDetail);
        b.on("pay/getPayAccount", this::getPayAccount);
        b.on("pay/setPayAccount", this::setPayAccount);
        b.on("pay/delPayAccount", this::delPayAccount);
        b.on("pay/applyWithdraw", this::applyWithdraw);
        b.on("user/getUserMarginRecord", this::getUserMarginRecord);
        b.on("user/getVipDetailList", this::getVipDetailList);
        b.on("user/userBuyVip", this::userBuyVip);
        b.on("user/setUserFreeRecord", this::setUserFreeRecord);
        addPackage("2", "鉴定月卡", "30天不限次在线鉴定", "开通后立即生效", 99, 0);
        addPackage("2", "鉴定年卡", "365天不限次在线鉴定", "限时立减200元", 999, 200);
        addPackage("1", "二手价查询月卡", "30天不限次查询二手价", "开通后立即生效", 49, 0);
        addPackage("1", "二手价查询年卡", "365天不限次查询二手价", "限时立减100元", 399, 100);
    }

    // ---- for other areas and tests ----

    public synchronized Wallet wallet(Store.User u) {
        Wallet w = wallets.get(u.userId);
        if (w == null) {
            w = new Wallet();
            wallets.put(u.userId, w);
        }
        return w;
    }

    /** Money into the wallet (sale proceeds "4", reward "0", refunded auction deposit "9", ...). */
    public synchronized void credit(Store.User u, double amount, String changeType, String remark) {
        wallet(u).balance += amount;
        trade(u, changeType, amount, remark);
    }

    /** Adds a transaction record without moving the balance (payments made outside the wallet). */
    public synchronized void trade(Store.User u, String changeType, double amount, String remark) {
        Trade t = new Trade();
        t.recordId = b.store.nextId();
        t.createTime = System.currentTimeMillis();
        t.changeType = changeType;
        t.changeNum = amount;
        t.remark = remark;
        wallet(u).trades.add(t);
    }

    /**
     * Price of an order this area prices (VIP package: the package price less its reduction; auction deposits:
     * the lot's deposit), or null when the order type is not one of these or the entity takes no payment now.
     */
    public Double priceOf(Store.User buyer, int orderType, String entityId) {
        // asks the auction area without holding this area's lock: the auction area calls credit while holding its own
        if (orderType == AuctionApi.SELL_DEPOSIT || orderType == AuctionApi.BID_DEPOSIT) {
            AuctionApi auction = b.area(AuctionApi.class);
            return auction == null ? null : auction.depositPrice(buyer, entityId, orderType);
        }
        synchronized (this) {
            if (orderType == VIP_ORDER) {
                VipRecord rec = vipRecord(entityId);
                return rec == null || rec.paid || rec.user != buyer ? null : rec.pkg.price - rec.pkg.reducePrice;
            }
            return null;
        }
    }

    /**
     * An order was paid (by transfer confirmed by the platform; WeChat and Alipay never report paid). Applies
     * what types 4, 5 (auction deposits), 10 (margin) and 11 (VIP package) buy; returns false for other types
     * or when the entity no longer takes the payment.
     */
    public boolean orderPaid(Store.User buyer, int orderType, String entityId, double amount) {
        if (orderType == AuctionApi.SELL_DEPOSIT || orderType == AuctionApi.BID_DEPOSIT) {
            // as in priceOf: the auction area is asked without holding this area's lock
            AuctionApi auction = b.area(AuctionApi.class);
            if (auction == null || !auction.depositPaid(buyer, entityId, orderType)) return false;
            trade(buyer, "8", amount, "支付拍卖保证金");
            return true;
        }
        synchronized (this) {
            return applyPaid(buyer, orderType, entityId, amount);
        }
    }

    private boolean applyPaid(Store.User buyer, int orderType, String entityId, double amount) {
        switch (orderType) {
            case MARGIN_ORDER:
                if (!(amount > 0)) return false;
                buyer.payMargin += amount;
                MarginRecord m = new MarginRecord();
                m.type = 0;
                m.price = amount;
                m.createTime = System.currentTimeMillis();
                wallet(buyer).marginRecords.add(m);
                trade(buyer, "12", amount, "缴纳保证金");
                return true;
            case VIP_ORDER:
                VipRecord rec = vipRecord(entityId);
                if (rec == null || rec.paid || rec.user != buyer) return false;
                rec.paid = true;
                buyer.isVip = true;
                if ("2".equals(rec.pkg.type)) buyer.canIdentify = true;
                else buyer.canQueryPrice = true;
                trade(buyer, "11", amount, "购买" + rec.pkg.name);
                return true;
            default:
                return false;
        }
    }

    // ---- payment password ----

    /** -> data {isSet}. */
    synchronized Object isSetPayPwd(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        return Json.ok(Json.map("isSet", wallet(u).payPwd != null));
    }

    /** newPwd (MD5), oldPwd (MD5, needed once a password is set): sets or changes the payment password. */
    synchronized Object setPayPwd(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Wallet w = wallet(u);
        String newPwd = r.param("newPwd");
        if (newPwd == null) return Json.fail(Json.FAIL, "请输入新密码");
        if (w.payPwd != null) {
            String oldPwd = r.param("oldPwd");
            if (oldPwd == null) return Json.fail(Json.FAIL, "已设置支付密码，请输入原密码");
            if (!w.payPwd.equalsIgnoreCase(oldPwd)) return Json.fail(Json.FAIL, "原支付密码错误");
            w.payPwd = newPwd.toLowerCase();
            return Json.envelope(Json.OK, "支付密码修改成功", null);
        }
        w.payPwd = newPwd.toLowerCase();
        return Json.envelope(Json.OK, "支付密码设置成功", null);
    }

    /** password (MD5) -> data {result}; a wrong password is code 0 with result false. */
    synchronized Object checkPayPwd(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Wallet w = wallet(u);
        if (w.payPwd == null) return Json.fail(Json.FAIL, "请先设置支付密码");
        boolean ok = w.payPwd.equalsIgnoreCase(r.param("password", ""));
        return Json.envelope(Json.OK, ok ? "密码正确" : "支付密码错误", Json.map("result", ok));
    }

    /** newPassword (MD5), code (the SMS code sent with useage 7, plain or MD5): resets the payment password. */
    synchronized Object resetPayPwd(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        if (!Sms.matches(u.phone, r.param("code"))) return Json.fail(Json.FAIL, "验证码错误");
        String pwd = r.param("newPassword");
        if (pwd == null) return Json.fail(Json.FAIL, "请输入新密码");
        wallet(u).payPwd = pwd.toLowerCase();
        return Json.envelope(Json.OK, "支付密码重置成功", null);
    }

    private String checkPwd(Wallet w, Request r) {
        if (w.payPwd == null) return "请先设置支付密码";
        if (!w.payPwd.equalsIgnoreCase(r.param("password", ""))) return "支付密码错误";
        return null;
    }

    // ---- balance and transactions ----

    /** -> data {accountNum: balance as text with two decimals}. */
    synchronized Object getUserAccount(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        return Json.ok(Json.map("accountNum", String.format("%.2f", wallet(u).balance)));
    }

    /** pageNow, pageSize -> data {dataList: transactions, newest first}. */
    synchronized Object getUserAccountDetail(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        List<Object> list = new ArrayList<>();
        List<Trade> trades = wallet(u).trades;
        for (int i = trades.size() - 1; i >= 0; i--) list.add(trades.get(i));
        return Json.ok(Json.map("dataList", page(list, r, 10)));
    }

    // ---- payout accounts ----

    /** -> data [accounts] (an empty list when none). */
    synchronized Object getPayAccount(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        return Json.ok(new ArrayList<>(wallet(u).accounts));
    }

    /** accountType (1, 2, 4), payAccount, realName, password (MD5) -> data {accountId}. */
    synchronized Object setPayAccount(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Wallet w = wallet(u);
        String error = checkPwd(w, r);
        if (error != null) return Json.fail(Json.FAIL, error);
        int type = r.intParam("accountType", 0);
        String account = r.param("payAccount", "").trim();
        String name = r.param("realName", "").trim();
        if (type != 1 && type != 2 && type != 4) return Json.fail(Json.FAIL, "账户类型有误");
        if (name.isEmpty()) return Json.fail(Json.FAIL, "请输入户名");
        if (type == 4 ? !account.matches("\\d{12,19}") : account.length() < 4) {
            return Json.fail(Json.FAIL, type == 4 ? "请输入正确的银行卡号" : "请输入正确的账号");
        }
        for (Account a : w.accounts) {
            if (a.accountType == type && a.payAccount.equals(account)) return Json.fail(Json.FAIL, "该账户已绑定");
        }
        Account a = new Account();
        a.accountId = b.store.nextId();
        a.accountType = type;
        a.payAccount = account;
        a.realName = name;
        a.cardAttr = Json.map("bankName", type == 4 ? bankName(account) : type == 1 ? "微信" : "支付宝");
        w.accounts.add(a);
        return Json.envelope(Json.OK, "绑定成功", Json.map("accountId", a.accountId));
    }

    /** accountId, password (MD5): unbinds the account. */
    synchronized Object delPayAccount(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Wallet w = wallet(u);
        String error = checkPwd(w, r);
        if (error != null) return Json.fail(Json.FAIL, error);
        Account a = account(w, r.param("accountId", ""));
        if (a == null) return Json.fail(Json.FAIL, "账户不存在");
        w.accounts.remove(a);
        return Json.envelope(Json.OK, "解绑成功", null);
    }

    /**
     * Wallet withdrawal: withdrawNum, accountType, password. Margin refund: withdrawType 1, accountType 4,
     * password - the whole margin goes back to the bound bank card.
     */
    synchronized Object applyWithdraw(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Wallet w = wallet(u);
        String error = checkPwd(w, r);
        if (error != null) return Json.fail(Json.FAIL, error);
        Account to = accountOfType(w, r.intParam("accountType", 0));
        if ("1".equals(r.param("withdrawType"))) {
            if (!(u.payMargin > 0)) return Json.fail(Json.FAIL, "暂无可提取的保证金");
            if (to == null) return Json.fail(Json.FAIL, "请先绑定银行卡");
            MarginRecord m = new MarginRecord();
            m.type = 2;
            m.price = u.payMargin;
            m.createTime = System.currentTimeMillis();
            w.marginRecords.add(m);
            u.payMargin = 0;
            return Json.envelope(Json.OK, "保证金提取申请已提交", null);
        }
        double amount;
        try {
            amount = Double.parseDouble(r.param("withdrawNum", ""));
        } catch (NumberFormatException e) {
            return Json.fail(Json.FAIL, "金额有误");
        }
        if (!(amount > 0)) return Json.fail(Json.FAIL, "金额有误");
        if (amount > w.balance + 1e-9) return Json.fail(Json.FAIL, "余额不足");
        if (to == null) return Json.fail(Json.FAIL, "请先绑定收款账户");
        w.balance -= amount;
        trade(u, "1", amount, "提现至" + to.cardAttr.get("bankName") + "(尾号"
                + to.payAccount.substring(to.payAccount.length() - 4) + ")");
        return Json.envelope(Json.OK, "提现申请已提交", null);
    }

    /** pageNow, pageSize -> data {dataList: margin records, newest first}. */
    synchronized Object getUserMarginRecord(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        List<Object> list = new ArrayList<>();
        List<MarginRecord> records = wallet(u).marginRecords;
        for (int i = records.size() - 1; i >= 0; i--) list.add(records.get(i));
        return Json.ok(Json.map("dataList", page(list, r, 10)));
    }

    // ---- service packages ----

    /** type ("2" appraisal, "1" price query) -> data {vipList, count, countSecondary, countAppraisal}. */
    synchronized Object getVipDetailList(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String type = r.param("type", "2");
        List<Object> list = new ArrayList<>();
        for (Package p : packages) {
            if (p.type.equals(type)) list.add(p);
        }
        Wallet w = wallet(u);
        return Json.ok(Json.map("vipList", list, "count", w.trialsAppraisal + w.trialsSecondary,
                "countSecondary", w.trialsSecondary, "countAppraisal", w.trialsAppraisal));
    }

    /** vipDetailId -> data {userVipRecordId}; the record is paid through its order (orderType 11). */
    synchronized Object userBuyVip(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Package pkg = null;
        for (Package p : packages) {
            if (p.vipDetailId.equals(r.param("vipDetailId"))) pkg = p;
        }
        if (pkg == null) return Json.fail(Json.FAIL, "请选择购买月卡或年卡");
        VipRecord rec = new VipRecord();
        rec.userVipRecordId = b.store.nextId();
        rec.user = u;
        rec.pkg = pkg;
        vipRecords.add(rec);
        return Json.ok(Json.map("userVipRecordId", rec.userVipRecordId));
    }

    /** type ("2" appraisal, "1" price query): uses one free trial, which opens that service. */
    synchronized Object setUserFreeRecord(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        Wallet w = wallet(u);
        if ("1".equals(r.param("type"))) {
            if (w.trialsSecondary <= 0) return Json.fail(Json.FAIL, "试用次数已经用完");
            w.trialsSecondary--;
            u.canQueryPrice = true;
        } else {
            if (w.trialsAppraisal <= 0) return Json.fail(Json.FAIL, "试用次数已经用完");
            w.trialsAppraisal--;
            u.canIdentify = true;
        }
        return Json.envelope(Json.OK, "试用已开通", null);
    }

    // ---- helpers ----

    private void addPackage(String type, String name, String description, String memo, double price, double reduce) {
        Package p = new Package();
        p.vipDetailId = String.valueOf(packages.size() + 1);
        p.type = type;
        p.name = name;
        p.description = description;
        p.memo = memo;
        p.price = price;
        p.reducePrice = reduce;
        packages.add(p);
    }

    private VipRecord vipRecord(String id) {
        for (VipRecord rec : vipRecords) {
            if (rec.userVipRecordId.equals(id)) return rec;
        }
        return null;
    }

    private static Account account(Wallet w, String accountId) {
        for (Account a : w.accounts) {
            if (a.accountId.equals(accountId)) return a;
        }
        return null;
    }

    private static Account accountOfType(Wallet w, int type) {
        for (Account a : w.accounts) {
            if (a.accountType == type) return a;
        }
        return null;
    }

    /** Bank name from the card number's first digits (a few common ones). */
    private static String bankName(String card) {
        Map<String, String> bins = new LinkedHashMap<>();
        bins.put("622202", "中国工商银行");
        bins.put("621700", "中国建设银行");
        bins.put("622848", "中国农业银行");
        bins.put("621661", "中国银行");
        bins.put("622588", "招商银行");
        for (Map.Entry<String, String> e : bins.entrySet()) {
            if (card.startsWith(e.getKey())) return e.getValue();
        }
        return "银行卡";
    }

    private static List<Object> page(List<Object> all, Request r, int defaultSize) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = r.intParam("pageSize", defaultSize);
        if (pageSize <= 0) pageSize = defaultSize;
        long from = (long) (pageNow - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }
}
