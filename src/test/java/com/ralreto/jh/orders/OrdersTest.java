package com.ralreto.jh.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AllIndentParticularsActivity;
import com.ralreto.jh.activity.ConfirmIndentActivity;
import com.ralreto.jh.activity.EditAddressActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.bean.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GoodsApi;
import stubserver.OrderApi;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent nextOf(Class<?> type) {
        final Intent[] found = new Intent[1];
        TestHost.idleUntil(() -> {
            for (Intent i = next(); i != null; i = next()) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A goods for sale of the seller, as the goods area stores what a seller publishes. */
    private static GoodsApi.Goods goods(String sellerId, String title, double price) {
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.userId = sellerId;
        g.kind = GoodsApi.SELL;
        g.title = title;
        g.price = price;
        return TestHost.backend().area(GoodsApi.class).add(g);
    }

    /** Adds a receiving address on the app's address form (region from the wheel dialog). */
    private static void addAddress(String name, String phone, String detail) {
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        type(edit, R.id.nickname_editaddress, name);
        type(edit, R.id.phone_editaddress, phone);
        edit.findViewById(R.id.area_editaddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
        type(edit, R.id.address_editaddress, detail);
        edit.findViewById(R.id.commit_address).performClick();
        TestHost.idleUntil(edit::isFinishing);
    }

    private static void clickRow(PopupWindow popup, String label) {
        ViewGroup root = (ViewGroup) popup.getContentView();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** J18: the buyer confirms the order of a goods (as the goods detail starts it), pays by offline transfer. */
    @Test
    public void placeOrderAndPayByTransfer() {
        String seller = TestHost.login("13707000001");
        GoodsApi.Goods g = goods(seller, "劳力士 日志型 126334", 52000);
        TestHost.login("13707000002");
        addAddress("张三", "13707000002", "中山路1号");

        GoodsBean good = new GoodsBean();
        good.setGoodsId(g.goodsId);
        good.setUserId(seller);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmIndentActivity.class);
        intent.putExtra("good", good);
        intent.putExtra("isProprietary", 0);
        ConfirmIndentActivity confirm = Robolectric.buildActivity(ConfirmIndentActivity.class, intent).setup().get();
        TestHost.idleUntil(() -> text(confirm, R.id.tv_phone).length() > 0 && text(confirm, R.id.title_order).length() > 0);
        assertEquals("收件人: 张三", text(confirm, R.id.tv_recipient));
        assertTrue(text(confirm, R.id.tv_addr).endsWith("中山路1号"));
        assertEquals("劳力士 日志型 126334", text(confirm, R.id.title_order));
        assertEquals("合计: ¥52000.0", text(confirm, R.id.tv_all_price));

        confirm.findViewById(R.id.commit_indent).performClick();
        TestHost.idleUntil(() -> latestPopup() != null);
        clickRow(latestPopup(), "线下转账");
        clickRow(latestPopup(), "去支付");
        Intent payIntent = nextOf(PromptPaymentActivity.class);
        PromptPaymentActivity pay = Robolectric.buildActivity(PromptPaymentActivity.class, payIntent).setup().get();
        TestHost.idleUntil(() -> text(pay, R.id.orderprice).length() > 0);
        assertEquals("待付款", text(pay, R.id.status_orderdetails));
        assertEquals("需支付¥52000.0", text(pay, R.id.orderprice));
        OrderApi orders = TestHost.backend().area(OrderApi.class);
        String pk = payIntent.getStringExtra("orderId");
        assertEquals(orders.goodsBuy(pk).orderCode, text(pay, R.id.order_number));
        assertEquals(orders.aliPayAccount, text(pay, R.id.zhifubao_account));

        // the platform confirms the transfer: the order waits for the seller's shipping
        assertEquals(null, orders.confirmPay(pk));
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), AllIndentParticularsActivity.class);
        detailIntent.putExtra("PkGlobalId", pk);
        AllIndentParticularsActivity detail = Robolectric.buildActivity(AllIndentParticularsActivity.class, detailIntent)
                .setup().get();
        TestHost.idleUntil(() -> text(detail, R.id.authenticate_state).length() > 0);
        assertEquals("卖家待发货", text(detail, R.id.authenticate_state));
        assertEquals("¥52000.0", text(detail, R.id.price_5));
    }

    private static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }
}
