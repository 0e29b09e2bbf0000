// Part of the backend stand-in: the message area - the user's messages and notices (sys/getUserMessage and its
// read / delete calls), friends (user/search, user/addFriend, user/searchFriend), the pawn circle (circle/ posts and
// praises), the college courses (knowledge/getCourseList, getCourseInfo, search, praise) and the web service chat
// page (transfer/live).
// Shapes follow MsgBaen, Notice (NoticeActivity's parser), OrderDetailsBean, UserListBean, SearchFriendBean, the
// JSONObject parsers of AddContactActivity, PawnCircleActivity / MyPawnActivity / PawnAdapter / ReleasePawnActivity,
// CollegeFragment / CollegeAdapter / SearchActivity / InstituteDetailsActivity.
//
// With other areas: messages are made here from what happens elsewhere (goods and want-to-buy posts of GoodsApi,
// orders of OrderApi, courses) once per user and thing, so read and deleted states stay; other areas may also post
// one with post(...). Comments on circle posts and courses are GoodsApi's comment threads (circle/pubComment,
// knowledge/pubComment): their counts are read from there. knowledge/praise on a comment id is handed to GoodsApi.
// Friends are kept here; addFriend / friendIds are public so the chat stand-in's contact book can share them.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageApi {

    /** messageType: 0 order (as seller), 1 appraisal, 2 college, 3 system, 4 want-to-buy, 5 goods, 8 new goods, 9 order (as buyer). */
    public static final int ORDER_SELLER = 0, COLLEGE = 2, SYSTEM = 3, WANT_TO_BUY = 4, NEW_GOODS = 8, ORDER_BUYER = 9;

    /** orderType of a reward order in pay/createOrder (RewardActivity from the college list). */
    public static final int REWARD_ORDER = 2;

    /** Most pictures one circle post may carry. */
    public static final int MAX_CIRCLE_IMAGES = 9;

    /** A message or notice of one user. */
    public static class Msg {
        public String messageId;
        public String userId;
        public int messageType;
        public String entityId = "";
        public String content;
        public long createTime;
        public int isRead;
    }

    /** A pawn circle post. */
    public static class Circle {
        public String circleId;
        public String userId;
        public String content;
        public final List<String> imageIds = new ArrayList<>();
        public long createTime;
        public final Set<String> praisers = new LinkedHashSet<>();
    }

    /** A college course. */
    public static class Course {
        public String courseId;
        public String userId;
        /** "1" watches, "2" bags (the list's tabs; the first tab shows every type). */
        public String type;
        public String title;
        public String summary;
        public long createTime;
        public long readTimes;
        public final Set<String> praisers = new LinkedHashSet<>();
    }

    private final Backend b;
    private final Map<String, Msg> messages = new LinkedHashMap<>();
    /** "userId|type|entityId" of every message made from another area's state, kept after deletion. */
    private final Set<String> made = new HashSet<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    /** When a user was first seen here (the createTime user/search answers). */
    private final Map<String, Long> firstSeen = new HashMap<>();
    private final Map<String, Circle> circles = new LinkedHashMap<>();
    private final Map<String, Course> courses = new LinkedHashMap<>();
    /** The lecturer of the seeded courses. */
    public final Store.User lecturer;

    public MessageApi(Backend b) {
        this.b = b;
        b.addArea(this);
        lecturer = b.store.newUser("13608008004");
        lecturer.nickName = "学院讲师";
        seedCourses();
        b.on("sys/getUserMessage", this::getUserMessage);
        b.on("sys/setUserMessageRead", this::setUserMessageRead);
        b.on("sys/deleteUserMessage", this::deleteUserMessage);
        b.on("sys/deleteAllMessageByUser", this::deleteAllMessageByUser);
        b.on("user/search", this::search);
        b.on("user/addFriend", this::addFriend);
        b.on("user/searchFriend", this::searchFriend);
        b.on("circle/getFriendCircle", r -> circleList(r, false));
        b.on("circle/getMyCircle", r -> circleList(r, true));
        b.on("circle/pubCircle", this::pubCircle);
        b.on("circle/praise", this::praiseCircle);
        b.on("circle/delCircle", this::delCircle);
        b.on("knowledge/getCourseList", this::getCourseList);
        b.on("knowledge/getCourseInfo", this::getCourseInfo);
        b.on("knowledge/search", this::searchCourse);
        // Registered after GoodsApi's (areas load in order): course praises here, comment praises go to GoodsApi.
        b.on("knowledge/praise", this::praiseCourse);
        b.on("transfer/live", this::liveChat);
    }

    private void seedCourses() {
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        addCourse("1", "机械表的日常保养", "上链、校时与防磁：让机械表走得更久的几个习惯。", now - 6 * day);
        addCourse("1", "二手腕表的成色判断", "表壳、表镜、表带和机芯的磨损怎样看，成色怎样定级。", now - 5 * day);
        addCourse("2", "皮具鉴定入门", "从走线、五金、皮料和刻印四个方面看一只包。", now - 4 * day);
        addCourse("2", "箱包的清洁与收纳", "不同皮料的清洁方法，以及防潮、防变形的收纳。", now - 3 * day);
        addCourse("1", "腕表证书与附件", "保卡、原盒与说明书对二手腕表估价的影响。", now - 2 * day);
        addCourse("2", "二手箱包的估价方法", "款式、年份、成色与配件如何影响回收价。", now - day);
    }

    private void addCourse(String type, String title, String summary, long createTime) {
        Course c = new Course();
        c.courseId = b.store.nextId();
        c.userId = lecturer.userId;
        c.type = type;
        c.title = title;
        c.summary = summary;
        c.createTime = createTime;
        courses.put(c.courseId, c);
    }

    // ------------------------------------------------------------------ messages

    /** Posts a message to a user (for other areas); returns its id. */
    public synchronized String post(String userId, int messageType, String entityId, String content) {
        Msg m = new Msg();
        m.messageId = b.store.nextId();
        m.userId = userId;
        m.messageType = messageType;
        m.entityId = entityId == null ? "" : entityId;
        m.content = content;
        m.createTime = System.currentTimeMillis();
        messages.put(m.messageId, m);
        return m.messageId;
    }

    /** Makes the message once per user and thing; a deleted one is not made again. */
    private void make(Store.User u, int type, String entityId, String content, long time) {
        if (!made.add(u.userId + "|" + type + "|" + entityId)) return;
        String id = post(u.userId, type, entityId, content);
        messages.get(id).createTime = time;
    }

    /**
     * Brings the user's messages up to date: a welcome notice, new goods and want-to-buy posts of other users,
     * the user's orders as seller and as buyer, and new courses.
     */
    private synchronized void sync(Store.User u) {
        make(u, SYSTEM, "", "欢迎使用！订单、求购、商品上新和学院课程的消息都会在这里提醒您。", firstSeen(u));
        GoodsApi goods = b.area(GoodsApi.class);
        if (goods != null) {
            for (GoodsApi.Goods g : goods.all(GoodsApi.BUY)) {
                if (g.userId.equals(u.userId) || g.goodsStatus != GoodsApi.ON_SHELF) continue;
                make(u, WANT_TO_BUY, g.goodsId, "有新的求购：" + g.title, g.createTime);
            }
            for (GoodsApi.Goods g : goods.all(GoodsApi.SELL)) {
                if (g.userId.equals(u.userId) || g.goodsStatus != GoodsApi.ON_SHELF) continue;
                make(u, NEW_GOODS, g.goodsId, "商品上新：" + g.title, g.createTime);
            }
        }
        OrderApi orders = b.area(OrderApi.class);
        if (orders != null) {
            for (OrderApi.Order o : orders.orders()) {
                if (o.orderType != OrderApi.GOODS_ORDER || o.title == null) continue;
                orderMessages(u, o.orderId, o.sellerId, o.buyerId, o.title, o.createTime);
            }
            // guaranteed purchases (goods_buy/), what 立即购买 on a goods page makes
            for (OrderApi.GoodsBuy o : orders.goodsBuys()) {
                orderMessages(u, o.pkGlobalId, o.sellerId, o.buyerId, o.title, o.createTime);
            }
        }
        for (Course c : courses.values()) {
            make(u, COLLEGE, c.courseId, "学院新课程：" + c.title, c.createTime);
        }
    }

    private void orderMessages(Store.User u, String orderId, String sellerId, String buyerId, String title, long time) {
        if (u.userId.equals(sellerId)) make(u, ORDER_SELLER, orderId, "您有新的订单：" + title, time);
        if (u.userId.equals(buyerId)) make(u, ORDER_BUYER, orderId, "您的订单已提交：" + title, time);
    }

    /** The notices of the notice list (NoticeActivity knows these): types 0 to 5. */
    private static boolean isNotice(Msg m) {
        return m.messageType >= ORDER_SELLER && m.messageType <= 5;
    }

    /**
     * messageType (empty: the notices, types 0 to 5), isRead (empty: both), pageNow, pageSize -> data {dataList}
     * newest first.
     */
    synchronized Object getUserMessage(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        sync(u);
        String type = r.param("messageType");
        String isRead = r.param("isRead");
        List<Msg> mine = new ArrayList<>();
        for (Msg m : messages.values()) {
            if (!m.userId.equals(u.userId)) continue;
            if (type != null ? !type.equals(String.valueOf(m.messageType)) : !isNotice(m)) continue;
            if (isRead != null && !isRead.equals(String.valueOf(m.isRead))) continue;
            mine.add(m);
        }
        mine.sort(Comparator.comparingLong((Msg m) -> m.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Msg m : mine) {
            rows.add(Json.map("messageId", m.messageId, "entityId", m.entityId, "content", m.content,
                    "createTime", m.createTime, "isRead", m.isRead, "messageType", m.messageType));
        }
        return Json.ok(page(rows, r));
    }

    /** The user's messages named in messageIds (comma separated); null when one is not theirs. */
    private List<Msg> ownMessages(Store.User u, String ids) {
        List<Msg> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Msg m = messages.get(id.trim());
            if (m == null || !m.userId.equals(u.userId)) return null;
            out.add(m);
        }
        return out;
    }

    /** messageIds -> marks them read. */
    synchronized Object setUserMessageRead(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String ids = r.param("messageIds");
        if (ids == null) return Json.fail(Json.FAIL, "请选择消息");
        List<Msg> list = ownMessages(u, ids);
        if (list == null) return Json.fail(Json.FAIL, "消息不存在");
        for (Msg m : list) m.isRead = 1;
        return Json.envelope(Json.OK, "OK", null);
    }

    /** messageIds (comma separated) -> deletes them. */
    synchronized Object deleteUserMessage(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        String ids = r.param("messageIds");
        if (ids == null) return Json.fail(Json.FAIL, "请选择要删除的消息");
        List<Msg> list = ownMessages(u, ids);
        if (list == null) return Json.fail(Json.FAIL, "消息不存在");
        for (Msg m : list) messages.remove(m.messageId);
        return Json.envelope(Json.OK, "删除成功", null);
    }

    /** deleteRead "1": deletes the read notices only (unread ones are kept); otherwise deletes all notices. */
    synchronized Object deleteAllMessageByUser(Request r) {
        Store.User u = r.user();
        if (u == null) return Json.notLoggedIn();
        sync(u);
        boolean readOnly = "1".equals(r.param("deleteRead"));
        List<String> gone = new ArrayList<>();
        for (Msg m : messages.values()) {
            if (m.userId.equals(u.userId) && isNotice(m) && (!readOnly || m.isRead == 1)) gone.add(m.messageId);
        }
        for (String id : gone) messages.remove(id);
        return Json.envelope(Json.OK, "删除成功", null);
    }

    // ------------------------------------------------------------------ friends

    private synchronized long firstSeen(Store.User u) {
        Long t = firstSeen.get(u.userId);
        if (t == null) {
            t = System.currentTimeMillis();
            firstSeen.put(u.userId, t);
        }
        return t;
    }

    /** Makes the two users friends of each other (chat contacts too, when the contact book is wired here). */
    public synchronized void addFriend(String userId, String friendId) {
        friendsOf(userId).add(friendId);
        friendsOf(friendId).add(userId);
    }

    /** The user's friends, in the order they were added. */
    public synchronized List<String> friendIds(String userId) {
        return new ArrayList<>(friendsOf(userId));
    }

    private Set<String> friendsOf(String userId) {
        Set<String> set = friends.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(userId, set);
        }
        return set;
    }

    /** Another user's phone as they may be shown it (hidden middle digits when they hide it). */
    private String shownPhone(Store.User u) {
        ProfileApi profile = b.area(ProfileApi.class);
        if (profile != null && profile.phoneHidden(u.userId) && u.phone.length() >= 7) {
            return u.phone.substring(0, 3) + "****" + u.phone.substring(7);
        }
        return u.phone;
    }

    /**
     * phoneOrName (a whole phone number, or part of a nickname), pageNow, pageSize -> data {dataList [{userId,
     * nickName, avatar, createTime, phone}]}; the caller is never in the list. No one found: code 1.
     */
    synchronized Object search(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        String q = r.param("phoneOrName");
        if (q == null || q.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入手机号或昵称");
        q = q.trim();
        List<Object> rows = new ArrayList<>();
        for (Store.User u : b.store.all()) {
            if (u == me || u == lecturer) continue;
            boolean match = q.equals(u.phone) || (u.nickName != null && u.nickName.contains(q));
            if (!match) continue;
            rows.add(Json.map("userId", u.userId, "nickName", u.nickName, "avatar", u.avatar,
                    "createTime", firstSeen(u), "phone", shownPhone(u)));
        }
        if (rows.isEmpty()) return Json.fail(Json.FAIL, "该用户不存在");
        return Json.ok(page(rows, r));
    }

    /** friendId -> the two users become friends. */
    synchronized Object addFriend(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Store.User other = b.store.byId(r.param("friendId", r.param("userId")));
        if (other == null) return Json.fail(Json.FAIL, "用户不存在");
        if (other == me) return Json.fail(Json.FAIL, "不能添加自己为好友");
        if (friendsOf(me.userId).contains(other.userId)) return Json.fail(Json.FAIL, "该用户已是您的好友");
        addFriend(me.userId, other.userId);
        return Json.envelope(Json.OK, "添加成功", null);
    }

    /** nameNoteOrPhone (empty: all) -> data {dataList [{friendId, nickName, note, avatar, phone}]}. */
    synchronized Object searchFriend(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        String q = r.param("nameNoteOrPhone", "").trim();
        ProfileApi profile = b.area(ProfileApi.class);
        List<Object> rows = new ArrayList<>();
        for (String id : friendsOf(me.userId)) {
            Store.User f = b.store.byId(id);
            if (f == null) continue;
            String note = profile == null ? null : profile.note(me.userId, id);
            boolean match = q.isEmpty() || q.equals(f.phone) || (f.nickName != null && f.nickName.contains(q))
                    || (note != null && note.contains(q));
            if (!match) continue;
            rows.add(Json.map("friendId", f.userId, "nickName", f.nickName, "note", note, "avatar", f.avatar,
                    "phone", shownPhone(f)));
        }
        return Json.ok(page(rows, r));
    }

    // ------------------------------------------------------------------ pawn circle

    private int commentNum(String subjectId) {
        GoodsApi goods = b.area(GoodsApi.class);
        return goods == null ? 0 : goods.topLevel(subjectId).size();
    }

    private Object circleJson(Circle c, Store.User viewer) {
        Store.User u = b.store.byId(c.userId);
        ImageApi images = b.area(ImageApi.class);
        List<Object> imgs = new ArrayList<>();
        for (String id : c.imageIds) {
            imgs.add(Json.map("fileId", id, "oriUrl", images.url(id), "thumbUrl", images.thumbUrl(id)));
        }
        return Json.map("circleId", c.circleId, "userId", c.userId, "nickName", u == null ? "" : u.nickName,
                "avatar", u == null ? null : u.avatar, "content", c.content, "imgs", imgs,
                "createTime", c.createTime, "is_del", false, "attachType", 1, "attachContent", null,
                "praiseNum", c.praisers.size(), "isPraised", c.praisers.contains(viewer.userId),
                "commentNum", commentNum(c.circleId));
    }

    /** pageNow, pageSize -> the caller's and their friends' posts (mine: the caller's only), newest first. */
    synchronized Object circleList(Request r, boolean mineOnly) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Set<String> authors = new HashSet<>();
        authors.add(me.userId);
        if (!mineOnly) authors.addAll(friendsOf(me.userId));
        List<Circle> list = new ArrayList<>();
        for (Circle c : circles.values()) {
            if (authors.contains(c.userId)) list.add(c);
        }
        Collections.reverse(list);
        List<Object> rows = new ArrayList<>();
        for (Circle c : list) rows.add(circleJson(c, me));
        return Json.ok(page(rows, r));
    }

    /** content, pictures as multipart files (at most 9) -> data {circleId}. */
    synchronized Object pubCircle(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) return Json.fail(Json.FAIL, "发布内容不能为空");
        if (r.files.size() > MAX_CIRCLE_IMAGES) return Json.fail(Json.FAIL, "最多上传" + MAX_CIRCLE_IMAGES + "张图片");
        Circle c = new Circle();
        c.circleId = b.store.nextId();
        c.userId = me.userId;
        c.content = content.trim();
        c.createTime = System.currentTimeMillis();
        ImageApi images = b.area(ImageApi.class);
        for (Request.Upload f : r.files) c.imageIds.add(images.save(f.bytes, f.contentType));
        circles.put(c.circleId, c);
        return Json.envelope(Json.OK, "发布成功", Json.map("circleId", c.circleId));
    }

    /** A post the caller may see (their own or a friend's), or null. */
    private Circle visibleCircle(Store.User me, String circleId) {
        Circle c = circleId == null ? null : circles.get(circleId);
        if (c == null) return null;
        return c.userId.equals(me.userId) || friendsOf(me.userId).contains(c.userId) ? c : null;
    }

    /** circleId, isPraise "1" praise / "0" take it back. */
    synchronized Object praiseCircle(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Circle c = visibleCircle(me, r.param("circleId"));
        if (c == null) return Json.fail(Json.FAIL, "该动态不存在");
        if ("0".equals(r.param("isPraise"))) {
            c.praisers.remove(me.userId);
            return Json.envelope(Json.OK, "已取消点赞", null);
        }
        c.praisers.add(me.userId);
        return Json.envelope(Json.OK, "点赞成功", null);
    }

    /** circleId -> the author deletes the post. */
    synchronized Object delCircle(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Circle c = visibleCircle(me, r.param("circleId"));
        if (c == null) return Json.fail(Json.FAIL, "该动态不存在");
        if (!c.userId.equals(me.userId)) return Json.fail(Json.FAIL, "只能删除自己的动态");
        circles.remove(c.circleId);
        return Json.envelope(Json.OK, "删除成功", null);
    }

    // ------------------------------------------------------------------ college

    /** Paid reward orders (orderType 2) for the course. */
    private int payNum(String courseId) {
        OrderApi orders = b.area(OrderApi.class);
        if (orders == null) return 0;
        int n = 0;
        for (OrderApi.Order o : orders.orders()) {
            if (o.orderType == REWARD_ORDER && courseId.equals(o.entityId) && o.paidTime > 0) n++;
        }
        return n;
    }

    private Object courseJson(Course c, Store.User viewer) {
        Store.User u = b.store.byId(c.userId);
        return Json.map("courseId", c.courseId, "userId", c.userId, "nickName", u == null ? "" : u.nickName,
                "type", c.type, "title", c.title, "summary", c.summary, "createTime", c.createTime,
                "videoId", null, "video", null, "readTimes", c.readTimes,
                "praiseNum", c.praisers.size(), "isPraised", viewer != null && c.praisers.contains(viewer.userId),
                "commentNum", commentNum(c.courseId), "payNum", payNum(c.courseId));
    }

    private List<Course> newestCourses() {
        List<Course> list = new ArrayList<>(courses.values());
        list.sort(Comparator.comparingLong((Course c) -> c.createTime).reversed());
        return list;
    }

    /** type ("" all, "1" watches, "2" bags), pageNow, pageSize -> data {dataList} newest first. */
    synchronized Object getCourseList(Request r) {
        String type = r.param("type");
        List<Object> rows = new ArrayList<>();
        for (Course c : newestCourses()) {
            if (type == null || type.equals(c.type)) rows.add(courseJson(c, r.user()));
        }
        return Json.ok(page(rows, r));
    }

    /** courseId -> data = the course (one more view). */
    synchronized Object getCourseInfo(Request r) {
        Course c = courses.get(r.param("courseId", ""));
        if (c == null) return Json.fail(Json.FAIL, "课程不存在");
        c.readTimes++;
        return Json.ok(courseJson(c, r.user()));
    }

    /** titleOrName (part of the title or of the lecturer's name), pageNow, pageSize -> data {dataList}. */
    synchronized Object searchCourse(Request r) {
        String q = r.param("titleOrName");
        if (q == null || q.trim().isEmpty()) return Json.fail(Json.FAIL, "请输入搜索内容");
        q = q.trim();
        List<Object> rows = new ArrayList<>();
        for (Course c : newestCourses()) {
            Store.User u = b.store.byId(c.userId);
            if (c.title.contains(q) || (u != null && u.nickName.contains(q))) rows.add(courseJson(c, r.user()));
        }
        return Json.ok(page(rows, r));
    }

    /** praisedId (a course; a comment id goes to GoodsApi), isPraise "1" praise / "0" take it back. */
    synchronized Object praiseCourse(Request r) {
        Store.User me = r.user();
        if (me == null) return Json.notLoggedIn();
        Course c = courses.get(r.param("praisedId", ""));
        if (c == null) {
            GoodsApi goods = b.area(GoodsApi.class);
            return goods != null ? goods.praise(r) : Json.fail(Json.FAIL, "课程不存在");
        }
        if ("0".equals(r.param("isPraise"))) {
            c.praisers.remove(me.userId);
            return Json.envelope(Json.OK, "已取消点赞", null);
        }
        c.praisers.add(me.userId);
        return Json.envelope(Json.OK, "点赞成功", null);
    }

    // ------------------------------------------------------------------ web service chat

    /** type=0: the web customer service page (ChatForWebActivity): the service lines and how to reach them. */
    Object liveChat(Request r) {
        if (!"0".equals(r.param("type"))) {
            return new Backend.Reply(404, "text/html; charset=utf-8",
                    "<html><body><p>页面不存在</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        SysApi sys = b.area(SysApi.class);
        String tel = sys == null ? "" : sys.serviceTel;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>联系客服</title></head><body>"
                + "<h3>在线客服</h3><p>客服工作时间 9:00-21:00，您也可以在 App 的消息页与客服聊天。</p>"
                + "<p>客服电话：<a href=\"tel:" + tel + "\">" + tel + "</a></p></body></html>";
        return new Backend.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> page(List<Object> rows, Request r) {
        int pageNow = Math.max(1, r.intParam("pageNow", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (pageNow - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        return Json.map("dataList", new ArrayList<>(rows.subList(from, to)), "pageNow", pageNow,
                "pageSize", pageSize, "totalCount", rows.size());
    }
}
