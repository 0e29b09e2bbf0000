package com.ralreto.jh.money;

import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.next;
import static com.ralreto.jh.money.Steps.open;
import static com.ralreto.jh.money.Steps.row;
import static com.ralreto.jh.money.Steps.tapText;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.auction.ui.AuctionHomeActivity;
import com.ralreto.jh.auction.ui.AuctionMyBuyGoodsListActivity;
import com.ralreto.jh.auction.ui.AutionGoodsListActivity;
import com.ralreto.jh.auction.ui.BidSignUpActivity;
import com.ralreto.jh.auction.ui.DetailsAuctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.AuctionApi;
import stubserver.OrderApi;

@RunWith(RobolectricTestRunner.class)
public class AuctionTest {

    /** The app's rows under a PullToRefresh list's headers. */
    static ListAdapter rows(Activity a, int listId) {
        ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        return lv.getAdapter() == null ? null : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /** Waits for the list's row showing this text (in the view with textId) and returns it. */
    static View rowShowing(Activity a, int listId, int textId, String text) {
        final View[] found = new View[1];
        TestHost.idleUntil(() -> {
            ListAdapter rows = rows(a, listId);
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                View row = rows.getView(i, null, null);
                TextView t = (TextView) row.findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Logs the user in, adds an address (the margin sign-up needs one) and opens the hall's room with this title. */
    static AutionGoodsListActivity room(String phone, String name, String title) {
        TestHost.login(phone);
        drain();
        TestHost.addAddress(name, phone, "人民路1号");
        AuctionHomeActivity hall = Robolectric.buildActivity(AuctionHomeActivity.class).setup().get();
        rowShowing(hall, R.id.ptr_aution_list, R.id.tv_aution_tittle, title).performClick();
        return open(AutionGoodsListActivity.class);
    }

    /** Picks "线下转账" in the pay popup and returns the transfer screen's intent (it carries the order id). */
    static Intent payByTransfer() {
        final PopupWindow[] popup = new PopupWindow[1];
        TestHost.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) != null && popup[0].isShowing());
        tapText(popup[0].getContentView(), "线下转账");
        tapText(popup[0].getContentView(), "去支付");
        return next(PromptPaymentActivity.class);
    }

    /** Signs up for the lot on its detail screen: the bid margin, paid by a transfer the platform confirms. */
    static void signUpAndPay(DetailsAuctionActivity details, String deposit) {
        details.findViewById(R.id.ll_goto_sign_up).performClick();
        BidSignUpActivity signUp = open(BidSignUpActivity.class);
        TestHost.idleUntil(() -> text(signUp, R.id.tv_sign_up_addr).endsWith("人民路1号"));
        signUp.findViewById(R.id.btn_sign_up).performClick();
        Intent transfer = payByTransfer();
        PromptPaymentActivity prompt = Robolectric.buildActivity(PromptPaymentActivity.class, transfer).setup().get();
        TestHost.idleUntil(() -> ("需支付¥" + deposit).equals(text(prompt, R.id.orderprice)));
        assertNull(TestHost.backend().area(OrderApi.class).confirmPay(transfer.getStringExtra("orderId")));
    }

    /** From the hall into a room and a lot, sign up paying the margin, then bid one step above. */
    @Test
    public void browseSignUpPayMarginAndBid() {
        AutionGoodsListActivity room = room("13715000041", "王五", "名表专场");
        TestHost.idleUntil(() -> rows(room, R.id.ptr_aution_goods_list) != null
                && rows(room, R.id.ptr_aution_goods_list).getCount() == 2); // three lots, two to a row
        View lots = rowShowing(room, R.id.ptr_aution_goods_list, R.id.tv_tittle_item2, "欧米茄 海马300 潜水表");
        lots.findViewById(R.id.ll_item2).performClick();

        ActivityController<DetailsAuctionActivity> dc = Robolectric.buildActivity(DetailsAuctionActivity.class,
                next(DetailsAuctionActivity.class)).setup();
        DetailsAuctionActivity details = dc.get();
        TestHost.idleUntil(() -> "保证金 ¥2000".equals(text(details, R.id.tv_sign_up2)));
        assertEquals("当前价 ¥20000", text(details, R.id.tv_aution_number));
        assertEquals(View.GONE, details.findViewById(R.id.btn_test_bid).getVisibility());
        signUpAndPay(details, "2000");

        dc.pause().stop().restart().start().resume();
        TestHost.idleUntil(() -> "出价 ¥20500".equals(text(details, R.id.btn_test_bid)));
        details.findViewById(R.id.btn_test_bid).performClick();
        toast("出价成功");
        TestHost.idleUntil(() -> "出价 ¥21000".equals(text(details, R.id.btn_test_bid)));
        assertEquals("当前价 ¥20500", text(details, R.id.tv_aution_number));
        assertEquals("出价记录(1)", text(details, R.id.tv_bidRecordNum));
    }

    /**
     * The bid rules on a lot of the previewed room: no bid before the start or before the margin is paid, none
     * below the current price plus the step, none after the end; the won lot moves to my bids' "ended" tab.
     */
    @Test
    public void bidsFollowTheMarginStepAndTimeRules() {
        AutionGoodsListActivity room = room("13715000042", "钱七", "名包专场");
        rowShowing(room, R.id.ptr_aution_goods_list, R.id.tv_tittle_item2, "香奈儿 CF 中号 黑金")
                .findViewById(R.id.ll_item2).performClick();
        Intent detail = next(DetailsAuctionActivity.class);
        String goodsId = detail.getStringExtra("goodsId");
        ActivityController<DetailsAuctionActivity> dc = Robolectric.buildActivity(DetailsAuctionActivity.class, detail)
                .setup();
        DetailsAuctionActivity details = dc.get();
        TestHost.idleUntil(() -> "保证金 ¥3000".equals(text(details, R.id.tv_sign_up2)));
        assertEquals("预展中", text(details, R.id.aution_status));
        details.getPresenter().participateBid(goodsId, 31000);
        toast("拍卖尚未开始");

        // the platform opens the room now, and later closes it
        AuctionApi auction = TestHost.backend().area(AuctionApi.class);
        String roomId = auction.goods(goodsId).room.roomId;
        long now = System.currentTimeMillis();
        auction.setRoomTime(roomId, now - 60_000L, now + 3600_000L);
        dc.pause().stop().restart().start().resume();
        TestHost.idleUntil(() -> "竞拍中".equals(text(details, R.id.aution_status)));
        assertEquals(View.GONE, details.findViewById(R.id.btn_test_bid).getVisibility());
        details.getPresenter().participateBid(goodsId, 31000);
        toast("请先缴纳保证金");

        signUpAndPay(details, "3000");
        dc.pause().stop().restart().start().resume();
        TestHost.idleUntil(() -> "出价 ¥31000".equals(text(details, R.id.btn_test_bid)));
        details.getPresenter().participateBid(goodsId, 30500);
        toast("出价不能低于31000元");
        details.findViewById(R.id.btn_test_bid).performClick();
        toast("出价成功");

        AuctionMyBuyGoodsListActivity bids = Robolectric.buildActivity(AuctionMyBuyGoodsListActivity.class)
                .setup().get();
        waitOneRow(bids, "竞拍中");
        auction.setRoomTime(roomId, now - 7200_000L, System.currentTimeMillis() - 1000L);
        dc.pause().stop().restart().start().resume();
        TestHost.idleUntil(() -> "恭喜您拍得此拍品".equals(text(details, R.id.tv_under_review)));
        details.getPresenter().participateBid(goodsId, 32000);
        toast("拍卖已结束");
        bids.findViewById(R.id.fouth_category).performClick(); // 已成交 ("6")
        waitOneRow(bids, "已结束");
    }

    /**
     * A hall row bound again for another room (as the list recycles rows): a preview row shows the running room's bid
     * count and status colour, a running room's row no longer runs its countdown for an ended room.
     */
    @Test
    public void aRecycledHallRowShowsOnlyTheNewRoom() {
        TestHost.login("13730640003");
        drain();
        AuctionHomeActivity hall = Robolectric.buildActivity(AuctionHomeActivity.class).setup().get();
        View preview = rowShowing(hall, R.id.ptr_aution_list, R.id.tv_aution_tittle, "名包专场");
        for (int i = 0; !"名表专场".equals(((TextView) preview.findViewById(R.id.tv_aution_tittle)).getText().toString()); i++) {
            rows(hall, R.id.ptr_aution_list).getView(i, preview, null);
        }
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_aution_bidNum).getVisibility());
        assertEquals(hall.getResources().getColor(R.color.main_red3),
                ((ColorDrawable) preview.findViewById(R.id.aution_status).getBackground()).getColor());
        View row = rowShowing(hall, R.id.ptr_aution_list, R.id.tv_aution_tittle, "名表专场");
        hall.findViewById(R.id.history).performClick();
        rowShowing(hall, R.id.ptr_aution_list, R.id.tv_aution_tittle, "往期名表专场");
        for (int i = 0; !"往期名表专场".equals(((TextView) row.findViewById(R.id.tv_aution_tittle)).getText().toString()); i++) {
            rows(hall, R.id.ptr_aution_list).getView(i, row, null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("拍卖场已经结束", ((TextView) row.findViewById(R.id.aution_timing)).getText().toString());
    }

    /** Scrolling the hall to its last room loads the next page below it, and the list stays where it was. */
    @Test
    public void theHallsNextPageKeepsTheListWhereItWas() {
        TestHost.login("13730820001");
        drain();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) {
            TestHost.backend().area(AuctionApi.class).addRoom("腕表专场" + i, "", now - 3600_000L, now + 86400_000L);
        }
        AuctionHomeActivity hall = Robolectric.buildActivity(AuctionHomeActivity.class).setup().get();
        TestHost.settle();
        ListView list = hall.ptrAutionList.getRefreshableView();
        list.setSelection(20); // the last room of the first page: the next page loads
        TestHost.idleUntil(() -> rows(hall, R.id.ptr_aution_list).getCount() > 20);
        TestHost.settle();
        assertTrue(list.getFirstVisiblePosition() <= 20 && list.getLastVisiblePosition() >= 20); // still shows it
    }

    /** Waits until my bids list shows one lot, in this state. */
    private static void waitOneRow(AuctionMyBuyGoodsListActivity a, String status) {
        TestHost.idleUntil(() -> rows(a, R.id.ptr_my_aution_list) != null
                && rows(a, R.id.ptr_my_aution_list).getCount() == 1
                && status.equals(row(rows(a, R.id.ptr_my_aution_list), 0, R.id.tv_status)));
    }
}
