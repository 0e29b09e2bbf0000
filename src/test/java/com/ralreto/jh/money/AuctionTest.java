package com.ralreto.jh.money;

import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.next;
import static com.ralreto.jh.money.Steps.open;
import static com.ralreto.jh.money.Steps.tapText;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static com.ralreto.jh.money.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.EditAddressActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.auction.ui.AuctionHomeActivity;
import com.ralreto.jh.auction.ui.AutionGoodsListActivity;
import com.ralreto.jh.auction.ui.BidSignUpActivity;
import com.ralreto.jh.auction.ui.DetailsAuctionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /** Adds a receiving address on the app's address form (region: the wheel's first choice). */
    static void addAddress(String name, String phone) {
        EditAddressActivity form = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        type(form, R.id.nickname_editaddress, name);
        type(form, R.id.phone_editaddress, phone);
        type(form, R.id.address_editaddress, "人民路1号");
        form.findViewById(R.id.area_editaddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
        form.findViewById(R.id.commit_address).performClick();
        TestHost.idleUntil(form::isFinishing);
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

    /** J25: from the hall into a room and a lot, sign up paying the margin, then bid one step above. */
    @Test
    public void browseSignUpPayMarginAndBid() {
        TestHost.login("13715000041");
        drain();
        addAddress("王五", "13715000041");

        AuctionHomeActivity hall = Robolectric.buildActivity(AuctionHomeActivity.class).setup().get();
        rowShowing(hall, R.id.ptr_aution_list, R.id.tv_aution_tittle, "名表专场").performClick();
        AutionGoodsListActivity room = open(AutionGoodsListActivity.class);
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
}
