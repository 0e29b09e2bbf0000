/*
 * Tests the 消息 screens for want-to-buy messages, order messages and notices against the stub
 * backend. Data is seeded on the backend first: wantToBuy adds goods as another user, and
 * MessageApi.post adds order messages. The viewing user then logs in, the screen is built and
 * loads from the backend, and rows are matched by text. The order-message test wraps the stub's
 * handler with latches to decide which tab's reply comes back first. Its finally block releases
 * both latches and puts the original handler back.
 */
package com.ralreto.jh.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.Msg2Activity;
import com.ralreto.jh.activity.Msg3Activity;
import com.ralreto.jh.activity.NoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import stubserver.Backend;
import stubserver.GoodsApi;
import stubserver.MessageApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** A want-to-buy post of another user (each one becomes a want-to-buy message for everyone else). */
    static GoodsApi.Goods wantToBuy(String phone, String title) {
        Store store = TestHost.backend().store;
        // An existing user for the phone is reused, so two posts from one phone share one account.
        Store.User u = store.byPhone(phone) != null ? store.byPhone(phone) : store.newUser(phone);
        GoodsApi.Goods g = new GoodsApi.Goods();
        // BUY makes the goods a want-to-buy post, which the message screens then list for the
        // other users.
        g.kind = GoodsApi.BUY;
        g.userId = u.userId;
        g.title = title;
        g.descript = title + "，要求成色九成新以上";
        g.purposePrice = 30000;
        // The added goods is returned so a test can compare its goodsId with the id the app passes
        // on.
        return TestHost.backend().area(GoodsApi.class).add(g);
    }

    static ListView list(android.app.Activity a, int id) {
        // The message screens keep their rows in a PullToRefreshListView; the inner ListView is
        // what the Screens helpers read.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The 消息 tab's 求购消息 lists others' want-to-buy posts; one opens its post, a long press deletes one. */
    @Test
    public void wantToBuyMessagesOpenAndDelete() {
        TestHost.backend();
        // Both posts come from a phone other than the one that logs in, so they are others' posts
        // for the viewer.
        GoodsApi.Goods rolex = wantToBuy("13716000091", "求购劳力士潜航者");
        GoodsApi.Goods hermes = wantToBuy("13716000091", "求购爱马仕铂金包");
        TestHost.login("13716000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_msg).performClick();
        // The message tab's rows exist only after the tab's page is inflated.
        TestHost.idleUntil(() -> home.findViewById(R.id.msg_rl_2) != null);
        home.findViewById(R.id.msg_rl_2).performClick();

        Msg2Activity msgs = Screens.open(Msg2Activity.class);
        ListView rows = list(msgs, R.id.PullToRefreshListView);
        Screens.waitRow(rows, "有新的求购：求购爱马仕铂金包");
        View row = Screens.waitRow(rows, "有新的求购：求购劳力士潜航者");
        assertNotNull(Screens.withText(row, "求购消息"));
        row.performClick();
        // Only the started intent is checked, not the details screen: its findGoodsId must be the
        // tapped post's id.
        Intent open = TestHost.started(DetailsFindGoods2Activity.class);
        assertEquals(rolex.goodsId, open.getStringExtra("findGoodsId"));

        // A long press reaches the list's listener only from a row laid out in the list, which
        // Screens.onScreen provides; a view from adapter.getView has no parent list.
        Screens.onScreen(rows, "求购爱马仕铂金包").performLongClick();
        Screens.dialogButton("确定");
        // Waits until no dialog shows, that is, until the delete request's progress dialog has
        // closed.
        Screens.settle();
        // A fresh screen is built, so the list comes again from the backend and not from the old
        // adapter.
        Msg2Activity again = Screens.open(Msg2Activity.class);
        ListView after = list(again, R.id.PullToRefreshListView);
        Screens.waitRow(after, "求购劳力士潜航者");
        assertNull(Screens.row(after, "求购爱马仕铂金包"));
    }

    /** 订单消息: an answer for the seller tab that comes after the switch to the buyer tab is not shown there. */
    @Test
    public void lateSellerAnswerStaysOffTheBuyerTab() throws Exception {
        String me = TestHost.login("13716000010");
        MessageApi api = TestHost.backend().area(MessageApi.class);
        api.post(me, MessageApi.ORDER_SELLER, "", "您的商品已被拍下");
        api.post(me, MessageApi.ORDER_BUYER, "", "您购买的商品已发货");
        TestHost.settle();
        // The original handler is kept so the wrapper can delegate to it and the finally block can
        // restore it.
        Backend.Handler messages = TestHost.backend().handler("sys/getUserMessage");
        CountDownLatch seller = new CountDownLatch(1);
        CountDownLatch buyer = new CountDownLatch(1);
        // Each request blocks its thread on a latch, seller for messageType "0" and buyer
        // otherwise, so the test decides when each reply is produced.
        TestHost.backend().on("sys/getUserMessage", r -> {
            ("0".equals(r.param("messageType")) ? seller : buyer).await();
            return messages.handle(r);
        });
        ListView rows;
        try {
            Msg3Activity orders = Screens.open(Msg3Activity.class, new Intent()); // asks for the seller tab
            rows = list(orders, R.id.PullToRefreshListView);
            orders.findViewById(R.id.buyer_order_container).performClick();
            // Running the main looper sends the buyer tab's request after the tab click.
            shadowOf(Looper.getMainLooper()).idle(); // asks for the buyer tab
            // Only the seller reply is released; the buyer request stays blocked.
            seller.countDown();
            okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
            // One running call left means the seller call has ended and only the blocked buyer
            // call remains, so the seller's answer is waiting for the main thread.
            TestHost.idleUntil(() -> calls.runningCallsCount() == 1);
            shadowOf(Looper.getMainLooper()).idle(); // the seller tab's answer
            // The late seller answer must not fill the list now showing the buyer tab.
            assertNull(Screens.row(rows, "您的商品已被拍下"));
        } finally {
            // Both latches are released even when an assertion fails, so no request thread stays
            // blocked; the handler is then restored.
            seller.countDown();
            buyer.countDown();
            TestHost.backend().on("sys/getUserMessage", messages);
        }
        // Once released, the buyer reply arrives and its row shows.
        Screens.waitRow(rows, "您购买的商品已发货");
        TestHost.settle();
    }

    /**
     * Notices: tapping one marks it read and opens its post; clearing with 保留未读信息 keeps the unread ones, and
     * clearing without it empties the list.
     */
    @Test
    public void noticesReadAndCleared() {
        TestHost.backend();
        GoodsApi.Goods patek = wantToBuy("13716000095", "求购百达翡丽鹦鹉螺");
        TestHost.login("13716000006");
        NoticeActivity notices = Screens.open(NoticeActivity.class, new Intent());
        ListView rows = list(notices, R.id.lv_notice);
        // 欢迎使用 is the notice that the clearing with 保留未读信息 must keep.
        Screens.waitRow(rows, "欢迎使用");
        View row = Screens.waitRow(rows, "有新的求购：求购百达翡丽鹦鹉螺");
        assertNotNull(Screens.withText(row, "找货消息"));
        rows.performItemClick(row, Screens.indexOf(rows, "求购百达翡丽鹦鹉螺"), 0);
        // TestHost.nextOf returns the intent the tap started; its findGoodsId must be the post's
        // id.
        assertEquals(patek.goodsId, TestHost.nextOf(DetailsFindGoods2Activity.class).getStringExtra("findGoodsId"));

        notices.findViewById(R.id.detele).performClick();
        // The first CheckBox in the clear dialog is ticked, so clearing keeps the unread notices.
        Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CheckBox.class).performClick();
        Screens.dialogButton("确定");
        Screens.settle();
        ListView kept = list(Screens.open(NoticeActivity.class, new Intent()), R.id.lv_notice);
        Screens.waitRow(kept, "欢迎使用");
        // The tapped notice was marked read, so the keep-unread clearing removes it while 欢迎使用
        // stays.
        assertNull(Screens.row(kept, "求购百达翡丽鹦鹉螺"));

        NoticeActivity last = Screens.open(NoticeActivity.class, new Intent());
        last.findViewById(R.id.detele).performClick();
        // The box is left unticked this time, so every notice is cleared.
        Screens.dialogButton("确定");
        Screens.settle();
        ListView none = list(Screens.open(NoticeActivity.class, new Intent()), R.id.lv_notice);
        // An empty load ends with the 没有更多数据 toast; waiting for it ensures the load has finished
        // before the rows are counted.
        TestHost.idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Screens.adapter(none).getCount());
    }
}
