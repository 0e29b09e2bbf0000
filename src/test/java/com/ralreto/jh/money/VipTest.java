/*
 * Robolectric tests of the VIP package screen opened for appraisals. In them the buyer picks a
 * package from the RecyclerView, then orders and pays it through the pay popup, or uses the one
 * free trial. packages builds the screen and waits for both package rows. tapItem waits for layout
 * before it clicks a row. trial looks for the trial box among the siblings of rl_vip_list, because
 * findViewById from the activity could return a row's view with the same id. Payment is finished
 * by calling MoneyApi.orderPaid directly, since the pay popup leaves the order unpaid.
 */
package com.ralreto.jh.money;

import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.VipDetailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MoneyApi;
import stubserver.OrderApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /** The package screen as NewAssementListActivity opens it for appraisals (type "2"), once its list shows. */
    static VipDetailListActivity packages() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VipDetailListActivity.class).putExtra("type", "2");
        VipDetailListActivity a = Robolectric.buildActivity(VipDetailListActivity.class, i).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The adapter arrives with the backend's answer. Waiting for two laid-out children makes
        // sure positions 0 and 1 both exist before any test taps them.
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return a;
    }

    /** The screen's own trial box (the package rows above it reuse its ids). */
    static View trial(VipDetailListActivity a, int id) {
        // Only direct children of the box that holds rl_vip_list are searched, so a view inside
        // the RecyclerView with the same id is never returned.
        ViewGroup box = (ViewGroup) a.findViewById(R.id.rl_vip_list).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getId() == id) return box.getChildAt(i);
        }
        throw new AssertionError("no trial box");
    }

    static void tapItem(VipDetailListActivity a, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition can be null while a layout is pending, so the wait
        // covers both conditions before the holder is used.
        TestHost.idleUntil(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Pick the yearly appraisal package, order it (WeChat answers unpaid, no transfer to confirm), pay it. */
    @Test
    public void buyTheYearlyAppraisalPackage() {
        TestHost.login("13715000031");
        drain();
        VipDetailListActivity a = packages();
        // Before any tap the price reads 99元 and the trial button shows one trial left; tapping
        // row 1 switches the price to the yearly 799元.
        assertEquals("99元", text(a, R.id.tv_price));
        assertEquals("立即试用(1)", ((TextView) trial(a, R.id.rl_container).findViewById(R.id.tv_price_small))
                .getText().toString());
        tapItem(a, 1);
        assertEquals("799元", text(a, R.id.tv_price));
        a.findViewById(R.id.btn_publish).performClick();
        // The popup shows only after the order answer arrives. The one-element array lets the
        // lambda hand the popup found in the wait out to the code below.
        final PopupWindow[] popup = new PopupWindow[1];
        TestHost.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) != null && popup[0].isShowing());
        View pay = popup[0].getContentView();
        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(R.id.btn_goto_pay).performClick();
        // The stub's WeChat payment ends unpaid, so the user has no identify right yet.
        toast("支付未完成");
        Store.User u = TestHost.backend().store.byPhone("13715000031");
        assertFalse(u.canIdentify);

        OrderApi orders = TestHost.backend().area(OrderApi.class);
        // The presenter keeps the id of the order it just placed; the order's total matches the
        // 799 yearly price.
        String orderId = a.getPresenter().orderId;
        assertEquals(799, orders.order(orderId).totalPrice);
        // confirmPay answers with a refusal message rather than null here, and the user's rights
        // are unchanged.
        assertEquals("买家未选择线下转账", orders.confirmPay(orderId)); // the pay popup offers no transfer
        assertFalse(u.canIdentify);
        OrderApi.Order o = orders.order(orderId); // test code pays it as a confirmed transfer would
        // Passing the order's own type, entity and total to orderPaid is what grants both isVip
        // and canIdentify.
        TestHost.backend().area(MoneyApi.class).orderPaid(u, o.orderType, o.entityId, o.totalPrice);
        assertTrue(u.isVip && u.canIdentify);
    }

    /** With no package chosen buying is refused; the one free trial opens the service, then is used up. */
    @Test
    public void noPackageIsRefusedAndTheTrialIsUsedOnce() {
        TestHost.login("13715000032");
        drain();
        VipDetailListActivity a = packages();
        tapItem(a, 0);
        tapItem(a, 0); // tapping the chosen package again clears the choice
        // With no package chosen the price falls to 0元, and buying is refused with a toast.
        assertEquals("0元", text(a, R.id.tv_price));
        a.findViewById(R.id.btn_publish).performClick();
        toast("请选择购买月卡或年卡");

        trial(a, R.id.rl_container).performClick();
        toast("试用已开通");
        // The trial finishes the screen and grants canIdentify at once, without any order.
        assertTrue(a.isFinishing());
        assertTrue(TestHost.backend().store.byPhone("13715000032").canIdentify);
        VipDetailListActivity again = packages();
        // A fresh screen shows the count dropped from 1 to 0; a second tap then shows a dialog,
        // not a toast, saying the trials are used up.
        assertEquals("立即试用(0)", ((TextView) trial(again, R.id.rl_container).findViewById(R.id.tv_price_small))
                .getText().toString());
        trial(again, R.id.rl_container).performClick();
        assertTrue(Steps.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "试用次数已经用完"));
        TestHost.idleUntil(() -> true); // lets ButterKnife's click debounce re-enable clicks for the next test
    }
}
