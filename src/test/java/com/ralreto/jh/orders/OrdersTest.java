/*
 * Robolectric tests of buying and selling through the app's order screens, run against the stub
 * GoodsApi, OrderApi and MoneyApi. Goods are put into the store directly, and buyers order them on
 * the confirm page. The platform's side (confirming a transfer, receiving, identifying, shipping
 * on) is called straight on OrderApi, and each such call answers null when accepted. Helpers build
 * each screen with the intent the app's own lists pass, wait for its backend answer, then read
 * rows or click views found by their text. TestHost.login switches users within a test, so each
 * screen is built after the login it belongs to. The After method lets leftover requests answer
 * before the next test starts.
 */
package com.ralreto.jh.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralreto.jh.TestHost.addAddress;
import static com.ralreto.jh.TestHost.nextOf;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AddAddressActivity;
import com.ralreto.jh.activity.AddressActivity;
import com.ralreto.jh.activity.AllIndentActivity;
import com.ralreto.jh.activity.AllIndentParticularsActivity;
import com.ralreto.jh.activity.AllOrderActivity;
import com.ralreto.jh.activity.AllSaleActivity;
import com.ralreto.jh.activity.ConfirmIndentActivity;
import com.ralreto.jh.activity.DetailsOrderActivity;
import com.ralreto.jh.activity.DetailsSellActivity;
import com.ralreto.jh.activity.DetailsSellOrderActivity;
import com.ralreto.jh.activity.EditAddressActivity;
import com.ralreto.jh.activity.LogisticsActivity;
import com.ralreto.jh.activity.ModifyAddressActivity;
import com.ralreto.jh.activity.NewAddActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.activity.SellOrderActivity;
import com.ralreto.jh.activity.SendGoodsActivity;
import com.ralreto.jh.activity.SureOrderActivity;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.widget.PayPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.GoodsApi;
import stubserver.MoneyApi;
import stubserver.OrderApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Lets the requests still under way (e.g. of the list pages beside the shown one) answer within this test. */
    @After
    public void settle() {
        TestHost.settle();
    }

    private static Intent next() {
        // Reads the next started intent without waiting and without checking its class;
        // Robolectric gives null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
        // The goods are marked SELL and stored through the goods area. The returned goods carry
        // the goodsId that the screens and intents need.
        return TestHost.backend().area(GoodsApi.class).add(g);
    }

    /** Clicks the view showing this text (a popup row, a dialog button). */
    private static void click(View root, String label) {
        View v = find(root, label);
        if (v == null) throw new AssertionError("nothing shows " + label);
        v.performClick();
    }

    private static View find(View v, String label) {
        // Unlike Steps.find, only shown views match, so a hidden view with the same label is
        // skipped. contentEquals compares the CharSequence without building a String first.
        if (v instanceof TextView && v.isShown() && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void confirmDialog(String button) {
        // Clicks the button with this label on the latest dialog; it fails if no shown view there
        // carries the label.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** The confirm page as a goods detail's "buy now" opens it. */
    private static ConfirmIndentActivity confirmPage(GoodsApi.Goods g) {
        GoodsBean good = new GoodsBean();
        // Only the goods id is set on the bean.
        good.setGoodsId(g.goodsId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmIndentActivity.class);
        intent.putExtra("good", good);
        return Robolectric.buildActivity(ConfirmIndentActivity.class, intent).setup().get();
    }


    /** The order detail as the order lists open it, once it shows the order. */
    private static AllIndentParticularsActivity orderDetail(String pkGlobalId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllIndentParticularsActivity.class);
        intent.putExtra("PkGlobalId", pkGlobalId);
        AllIndentParticularsActivity detail = Robolectric.buildActivity(AllIndentParticularsActivity.class, intent)
                .setup().get();
        // The state text stays empty until the order detail answers, so a non-empty state marks
        // the page as loaded.
        TestHost.idleUntil(() -> text(detail, R.id.authenticate_state).length() > 0);
        return detail;
    }

    /** Orders the goods on the confirm page and closes the pay popup: the order waits for payment. */
    private static String placeOrder(GoodsApi.Goods g) {
        ConfirmIndentActivity confirm = confirmPage(g);
        // tv_phone fills once the address has arrived; the settle after it waits for the remaining
        // answers before the order button is tapped.
        TestHost.idleUntil(() -> text(confirm, R.id.tv_phone).length() > 0);
        TestHost.settle(); // the costs too
        confirm.findViewById(R.id.commit_indent).performClick();
        try {
            TestHost.idleUntil(() -> payPopup() != null);
        } catch (AssertionError e) {
            // When no pay popup appears, the error adds the order button's enabled state and the
            // latest toast, the two places where a refusal shows on this page.
            throw new AssertionError("no pay popup; order button enabled " + confirm.findViewById(R.id.commit_indent)
                    .isEnabled() + ", latest toast " + ShadowToast.getTextOfLatestToast(), e);
        }
        // Cancelling the popup leaves the order unpaid, and the app opens its detail page. That
        // page's PkGlobalId extra is the new order's id.
        click(payPopup().getContentView(), "取消");
        return nextOf(AllIndentParticularsActivity.class).getStringExtra("PkGlobalId");
    }

    /** A buyer with an address orders two goods of a seller (both unpaid); returns the seller id and both orders. */
    private static String[] twoOrders(String sellerPhone, String buyerPhone, String first, double firstPrice,
                                      String second, double secondPrice) {
        // login returns the user's id, which is used as the seller id of both goods.
        String seller = TestHost.login(sellerPhone);
        GoodsApi.Goods a = goods(seller, first, firstPrice);
        GoodsApi.Goods b = goods(seller, second, secondPrice);
        TestHost.login(buyerPhone);
        // The buyer needs an address before the confirm page can order.
        addAddress("收货人", buyerPhone, "人民路8号");
        // The orders are placed in argument order; callers use index 1 for the first goods and 2
        // for the second.
        return new String[]{seller, placeOrder(a), placeOrder(b)};
    }

    /** The seller ships on the app's shipping page. */
    private static void ship(String pkGlobalId, String expressNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGoodsActivity.class);
        intent.putExtra("pkGlobalId", pkGlobalId);
        SendGoodsActivity send = Robolectric.buildActivity(SendGoodsActivity.class, intent).setup().get();
        type(send, R.id.et_name, expressNumber);
        send.findViewById(R.id.confirm).performClick();
        confirmDialog("确定");
        // The number and the dialog's 确定 are both given; the wait lasts until the shipping page
        // finishes.
        TestHost.idleUntil(send::isFinishing);
    }

    /** The rows of the list page the order list activity shows. */
    private static ListView shownList(Activity host) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.vp_main);
        // Takes the fragment for the pager's current item and reads the pull-to-refresh list
        // inside its view.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return ((PullToRefreshListView) page.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
    }

    /** The list's own rows (without the pull-to-refresh header). */
    private static ListAdapter rowsOf(ListView list) {
        ListAdapter a = list.getAdapter();
        // The adapter is wrapped only when the list has header views; otherwise it is used as it
        // is.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rowsOf(list).getCount(); i++) {
            // Each row is rendered fresh with getView and read as title, a space, then state, e.g.
            // 欧米茄 海马300 买家待收货.
            View row = rowsOf(list).getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.indent_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.indent_status)).getText());
        }
        return out;
    }

    private static Activity orderList(Class<? extends Activity> type, int tab) {
        // The tab extra chooses the state page the list opens on. In these tests 0 lists every
        // state, and 7, 11 and 12 list single states, as their assertions show.
        return orderList(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("tab", tab));
    }

    /** The order list activity the intent opens, once its shown page has rows. */
    private static Activity orderList(Class<? extends Activity> type, Intent intent) {
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        // Waits for at least one row, so opening an empty state page here would time out instead
        // of returning.
        TestHost.idleUntil(() -> rowsOf(shownList(a)).getCount() > 0);
        return a;
    }

    /** From a goods for sale the buyer buys: confirms the order, pays by offline transfer; the platform confirms. */
    @Test
    public void placeOrderAndPayByTransfer() {
        String seller = TestHost.login("13707000001");
        GoodsApi.Goods g = goods(seller, "劳力士 日志型 126334", 52000);
        TestHost.login("13707000002");
        addAddress("张三", "13707000002", "中山路1号");

        Intent goodsIntent = new Intent(RuntimeEnvironment.getApplication(), DetailsSellActivity.class);
        goodsIntent.putExtra("goodId", g.goodsId);
        DetailsSellActivity goodsPage = Robolectric.buildActivity(DetailsSellActivity.class, goodsIntent).setup().get();
        // The goods page is ready once its title matches the stored goods.
        TestHost.idleUntil(() -> g.title.equals(text(goodsPage, R.id.title_sellgoods)));
        goodsPage.findViewById(R.id.buy_details).performClick();
        // The buy button starts SureOrderActivity. It is held as a ConfirmIndentActivity, so it is
        // read with the confirm page's ids.
        ConfirmIndentActivity confirm = Robolectric.buildActivity(SureOrderActivity.class,
                nextOf(SureOrderActivity.class)).setup().get();
        TestHost.idleUntil(() -> text(confirm, R.id.tv_phone).length() > 0 && text(confirm, R.id.title_order).length() > 0);
        assertEquals("收件人: 张三", text(confirm, R.id.tv_recipient));
        assertTrue(text(confirm, R.id.tv_addr).endsWith("中山路1号"));
        assertEquals("劳力士 日志型 126334", text(confirm, R.id.title_order));
        // The double price is shown with one decimal: 52000 becomes ¥52000.0.
        assertEquals("合计: ¥52000.0", text(confirm, R.id.tv_all_price));

        confirm.findViewById(R.id.commit_indent).performClick();
        TestHost.idleUntil(() -> payPopup() != null);
        click(payPopup().getContentView(), "线下转账");
        // Offline transfer, then pay, opens the payment prompt, whose orderId extra is the key
        // used with OrderApi below.
        click(payPopup().getContentView(), "去支付");
        Intent payIntent = nextOf(PromptPaymentActivity.class);
        PromptPaymentActivity pay = Robolectric.buildActivity(PromptPaymentActivity.class, payIntent).setup().get();
        TestHost.idleUntil(() -> text(pay, R.id.orderprice).length() > 0);
        assertEquals("待付款", text(pay, R.id.status_orderdetails));
        assertEquals("需支付¥52000.0", text(pay, R.id.orderprice));
        OrderApi orders = TestHost.backend().area(OrderApi.class);
        String pk = payIntent.getStringExtra("orderId");
        assertEquals(orders.goodsBuy(pk).orderCode, text(pay, R.id.order_number));
        // The page shows the backend order's code and OrderApi.aliPayAccount.
        assertEquals(orders.aliPayAccount, text(pay, R.id.zhifubao_account));
        pay.findViewById(R.id.call_phone).performClick(); // the service line opens in the dialer
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // The dial intent is started from the pay page, so it is read from that activity's shadow
        // and not from the application's queue.
        assertEquals(Intent.ACTION_DIAL, shadowOf(pay).getNextStartedActivity().getAction());

        // the platform confirms the transfer; "done" on the pay page opens my purchases, where it waits for shipping
        assertEquals(null, orders.confirmPay(pk));
        pay.findViewById(R.id.head_finish).performClick();
        // head_finish starts the purchases list; orderList builds it from that intent and waits
        // for its rows.
        Activity bought = orderList(AllIndentActivity.class, nextOf(AllIndentActivity.class));
        assertEquals(Arrays.asList("劳力士 日志型 126334 卖家待发货"), rows(shownList(bought)));
    }

    /** The pay popup (the login's own popup may still be the latest one). */
    private static PopupWindow payPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only a showing PayPopupWindow counts. Any other latest popup, or a dismissed one, gives
        // null, so the waits keep idling.
        return p instanceof PayPopupWindow && p.isShowing() ? p : null;
    }

    /** The buyer's purchases show under their states; the detail tracks the platform's parcel; receipt. */
    @Test
    public void purchasesByStateTrackingAndReceipt() {
        OrderApi orders = TestHost.backend().area(OrderApi.class);
        // Both orders start unpaid. made[1], the first goods, goes through the whole chain, while
        // the second stays unpaid.
        String[] made = twoOrders("13707000003", "13707000004", "欧米茄 海马300", 30000, "爱马仕 铂金包30", 80000);
        String seller = made[0];
        String shipped = made[1];
        TestHost.transferPage(shipped);
        assertEquals(null, orders.confirmPay(shipped));
        TestHost.login("13707000003");
        // Shipping is done as the seller, so the login switches before the shipping page is built.
        ship(shipped, "SF1001");
        // Receive, identify as passed, then ship on to the buyer with the platform's own number;
        // each step needs the one before it.
        assertEquals(null, orders.platformReceive(shipped));
        assertEquals(null, orders.platformIdentify(shipped, true, null, null));
        assertEquals(null, orders.platformShip(shipped, "顺丰快递", "SF2002"));

        TestHost.login("13707000004");
        Activity all = orderList(AllIndentActivity.class, 0);
        // The all-state page puts the later order first: the unpaid second goods above the shipped
        // first one.
        assertEquals(Arrays.asList("爱马仕 铂金包30 待付款", "欧米茄 海马300 买家待收货"), rows(shownList(all)));
        Activity toReceive = orderList(AllIndentActivity.class, 7);
        ListView list = shownList(toReceive);
        assertEquals(Arrays.asList("欧米茄 海马300 买家待收货"), rows(list));

        // The rendered row's own click starts the order detail for that order.
        rowsOf(list).getView(0, null, list).performClick();
        Intent detailIntent = nextOf(AllIndentParticularsActivity.class);
        AllIndentParticularsActivity detail = Robolectric.buildActivity(AllIndentParticularsActivity.class, detailIntent)
                .setup().get();
        TestHost.idleUntil(() -> text(detail, R.id.authenticate_state).length() > 0);
        // The detail shows the platform's shipment, not the seller's SF1001, and its tracking
        // button passes SF2002 on.
        assertEquals("平台发货: 顺丰快递  SF2002", text(detail, R.id.kuaidixinxi));
        assertEquals("鉴定通过", text(detail, R.id.identification_result));
        detail.findViewById(R.id.status_wuliu).performClick();
        assertEquals("SF2002", nextOf(LogisticsActivity.class).getStringExtra("sendNum"));

        click(detail.getWindow().getDecorView(), "确认收货");
        confirmDialog("确认");
        TestHost.idleUntil(() -> "买家已收货".equals(text(detail, R.id.authenticate_state)));
        Store.User sellerUser = TestHost.backend().store.byId(seller);
        // Receipt pays the seller: the seller's wallet ends at the 30000 price.
        assertEquals(30000, TestHost.backend().area(MoneyApi.class).wallet(sellerUser).balance, 0.001);
    }

    /** The seller's sales show under their states; the seller ships from the order detail, then takes it back. */
    @Test
    public void salesByStateAndShipping() {
        OrderApi orders = TestHost.backend().area(OrderApi.class);
        // [1] is the first goods; the 45000 goods stays unpaid for the all-state check.
        String paid = twoOrders("13707000005", "13707000006", "百达翡丽 5711", 400000, "卡地亚 钉子手镯", 45000)[1];
        TestHost.transferPage(paid);
        assertEquals(null, orders.confirmPay(paid));

        TestHost.login("13707000005");
        Activity all = orderList(AllSaleActivity.class, 0);
        assertEquals(Arrays.asList("卡地亚 钉子手镯 待付款", "百达翡丽 5711 卖家待发货"), rows(shownList(all)));
        // Tab 2 of the sales list holds only orders waiting for the seller to ship.
        ListView toShip = shownList(orderList(AllSaleActivity.class, 2));
        assertEquals(Arrays.asList("百达翡丽 5711 卖家待发货"), rows(toShip));
        rowsOf(toShip).getView(0, null, toShip).performClick();
        // The controller is kept so that the detail can be paused and resumed below, as when
        // coming back from the shipping page.
        ActivityController<AllIndentParticularsActivity> shown = Robolectric.buildActivity(
                AllIndentParticularsActivity.class, nextOf(AllIndentParticularsActivity.class)).setup();
        AllIndentParticularsActivity detail = shown.get();
        TestHost.idleUntil(() -> text(detail, R.id.authenticate_state).length() > 0);
        // The seller's take shown here equals the 400000 price, with one decimal.
        assertEquals("卖家到手价: ¥400000.0", text(detail, R.id.seller_price));
        click(detail.getWindow().getDecorView(), "发货");
        // The detail's 发货 button starts the shipping page with the order's pkGlobalId, and ship
        // drives that page.
        ship(nextOf(SendGoodsActivity.class).getStringExtra("pkGlobalId"), "SF3003");

        shown.pause().resume(); // back from the shipping page
        // After resuming, the detail reloads and moves to 平台待收货, with the seller's shipment shown;
        // sales tab 3 lists it too.
        TestHost.idleUntil(() -> "平台待收货".equals(text(detail, R.id.authenticate_state)));
        assertEquals("卖家发货: 顺丰快递  SF3003", text(detail, R.id.kuaidixinxi));
        assertEquals(Arrays.asList("百达翡丽 5711 平台待收货"), rows(shownList(orderList(AllSaleActivity.class, 3))));

        click(detail.getWindow().getDecorView(), "取消发货");
        confirmDialog("确认");
        TestHost.idleUntil(() -> "卖家待发货".equals(text(detail, R.id.authenticate_state)));
        // Cancelling the shipment puts the order back to waiting for shipment and clears the
        // express number in the backend.
        assertEquals(null, orders.goodsBuy(paid).exNumber);
    }

    /** The address picker lists what the user added, edits one, deletes one and hands the picked one back. */
    @Test
    public void addEditDeleteAndPickAddresses() {
        TestHost.login("13707000007");
        ActivityController<NewAddActivity> picker = Robolectric.buildActivity(NewAddActivity.class).setup();
        NewAddActivity a = picker.get();
        a.findViewById(R.id.sold).performClick();
        confirmDialog("确认");
        // Once its dialog is confirmed, the sold button starts the edit form; next() only reads
        // the intent without building the form.
        assertEquals(EditAddressActivity.class.getName(), next().getComponent().getClassName());
        addAddress("赵六", "13707000007", "东风路5号");
        addAddress("赵六公司", "13707000017", "科技园1栋");
        // Stopping and starting the picker makes it fetch the list again, now with the two
        // addresses added through TestHost.
        picker.stop().start();
        ListView list = (ListView) a.findViewById(R.id.lv_addr_list);
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is the second address added.
        View office = list.getAdapter().getView(1, null, list);
        assertEquals("赵六公司", ((TextView) office.findViewById(R.id.nickname_address)).getText().toString());

        office.findViewById(R.id.edit_address).performClick();
        ModifyAddressActivity modify = Robolectric.buildActivity(ModifyAddressActivity.class,
                nextOf(ModifyAddressActivity.class)).setup().get();
        // The modify form opens filled with the chosen address's phone.
        assertEquals("13707000017", text(modify, R.id.phone_modifyaddress));
        type(modify, R.id.address_modifyaddress, "科技园2栋");
        modify.findViewById(R.id.commit_modifyaddress).performClick();
        TestHost.idleUntil(modify::isFinishing);
        // The picker is restarted again to show the edit; the wait holds until row 1 ends with the
        // new detail line.
        picker.stop().start();
        TestHost.idleUntil(() -> rowAddress(list, 1).endsWith("科技园2栋"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_address).performClick();
        // Deleting row 0 leaves only the edited address.
        TestHost.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(rowAddress(list, 0).endsWith("科技园2栋"));
        list.getAdapter().getView(0, null, list).performClick();
        // Tapping a row hands that address back as the picker's result and finishes the picker.
        assertTrue(a.isFinishing());
        Intent picked = shadowOf(a).getResultIntent();
        assertEquals("赵六公司", picked.getStringExtra("receiverName"));
        assertEquals("科技园2栋", picked.getStringExtra("detailAddr"));
    }

    private static String rowAddress(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.content_address)).getText().toString();
    }

    /**
     * The direct (pay/) order: ordering without an address is refused; WeChat leaves it unpaid; once the platform
     * confirms the transfer the seller ships it (not without a number); the buyer's receipt pays the seller.
     */
    @Test
    public void directOrderThroughItsStates() {
        OrderApi orders = TestHost.backend().area(OrderApi.class);
        String seller = TestHost.login("13707000008");
        GoodsApi.Goods g = goods(seller, "香奈儿 CF手袋", 36000);
        TestHost.login("13707000009");
        // The bean carries the goods id, seller, title and price for the address page.
        GoodsBean good = new GoodsBean();
        good.setGoodsId(g.goodsId);
        good.setUserId(seller);
        good.setTitle(g.title);
        good.setPrice(36000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
        intent.putExtra("good", good);
        ActivityController<AddressActivity> ordering = Robolectric.buildActivity(AddressActivity.class, intent).setup();
        AddressActivity address = ordering.get();
        TestHost.idleUntil(() -> text(address, R.id.other_nickname_address).length() > 0);
        address.findViewById(R.id.commit_buy).performClick();
        // With no address the order is refused at once, so the toast is read without waiting.
        assertEquals("请先填写您的收货地址", ShadowToast.getTextOfLatestToast());
        addAddress("孙七", "13707000009", "北京路9号");
        // Pause and resume bring the newly added address onto the page.
        ordering.pause().resume();
        TestHost.idleUntil(() -> "孙七".equals(text(address, R.id.nickname_address)));
        address.findViewById(R.id.commit_buy).performClick();

        // A successful order opens the direct order's detail, with its orderId.
        Intent orderIntent = nextOf(DetailsOrderActivity.class);
        String orderId = orderIntent.getStringExtra("orderId");
        DetailsOrderActivity detail = Robolectric.buildActivity(DetailsOrderActivity.class, orderIntent).setup().get();
        TestHost.idleUntil(() -> "未付款".equals(text(detail, R.id.tv_prompt)));
        click(detail.getWindow().getDecorView(), "去付款");
        click(payPopup().getContentView(), "微信支付");
        click(payPopup().getContentView(), "去支付");
        // The stub's WeChat payment does not complete, so the order stays UNPAID until the
        // transfer is confirmed below.
        TestHost.idleUntil(() -> "支付未完成，订单仍为未付款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(OrderApi.UNPAID, orders.order(orderId).status);
        TestHost.transferPage(orderId);
        assertEquals(null, orders.confirmPay(orderId));

        TestHost.login("13707000008");
        SellOrderActivity sales = Robolectric.buildActivity(SellOrderActivity.class).setup().get();
        ListView sold = ((PullToRefreshListView) sales.findViewById(R.id.lv_college)).getRefreshableView();
        TestHost.idleUntil(() -> rowsOf(sold).getCount() == 1);
        View row = rowsOf(sold).getView(0, null, sold);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.order_state)).getText().toString());
        row.findViewById(R.id.ll_sellorder).performClick();
        DetailsSellOrderActivity ship = Robolectric.buildActivity(DetailsSellOrderActivity.class,
                nextOf(DetailsSellOrderActivity.class)).setup().get();
        // The ship button's label appears once the seller's detail has loaded.
        TestHost.idleUntil(() -> "发货".contentEquals(((TextView) ship.findViewById(R.id.sure_datails_order)).getText()));
        ship.findViewById(R.id.send_message2).performClick(); // 联系买家
        confirmDialog("确认");
        // Contacting the buyer starts the chat with the buyer id taken from the backend order.
        assertEquals(orders.order(orderId).buyerId, nextOf(ChatActivity.class).getStringExtra("userId"));
        type(ship, R.id.logistics_company, "顺丰快递");
        ship.findViewById(R.id.sure_datails_order).performClick();
        // A company with no number is refused at once; with SF4004 added the page ships and
        // finishes.
        assertEquals("您还未填写快递单号", ShadowToast.getTextOfLatestToast());
        type(ship, R.id.logistics_number, "SF4004");
        ship.findViewById(R.id.sure_datails_order).performClick();
        TestHost.idleUntil(ship::isFinishing);
        assertEquals(OrderApi.SHIPPED, orders.order(orderId).status);

        TestHost.login("13707000009");
        AllOrderActivity bought = Robolectric.buildActivity(AllOrderActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) bought.findViewById(R.id.lv_college)).getRefreshableView();
        TestHost.idleUntil(() -> rowsOf(list).getCount() == 1);
        View mine = rowsOf(list).getView(0, null, list);
        assertEquals("待收货", ((TextView) mine.findViewById(R.id.order_state)).getText().toString());
        // On the buyer's list the remainTime view acts as the receipt button. Confirming it sets
        // DONE and credits the seller the 36000 price.
        mine.findViewById(R.id.remainTime).performClick();
        confirmDialog("确定");
        TestHost.idleUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(OrderApi.DONE, orders.order(orderId).status);
        Store.User sellerUser = TestHost.backend().store.byId(seller);
        assertEquals(36000, TestHost.backend().area(MoneyApi.class).wallet(sellerUser).balance, 0.001);
    }

    /** Ordering is refused for one's own goods, without an address, and for goods someone already ordered. */
    @Test
    public void orderRefusedForOwnGoodsWithoutAddressAndWhenTaken() {
        String seller = TestHost.login("13707000010");
        GoodsApi.Goods g = goods(seller, "帝舵 碧湾", 21000);
        ConfirmIndentActivity own = confirmPage(g);
        // For one's own goods the order button turns disabled once the goods answer arrives, so
        // the wait is on the button and the toast is read after it.
        TestHost.idleUntil(() -> !own.findViewById(R.id.commit_indent).isEnabled());
        assertEquals("不能购买自己的商品", ShadowToast.getTextOfLatestToast());

        TestHost.login("13707000011");
        ConfirmIndentActivity noAddress = confirmPage(g);
        TestHost.idleUntil(() -> text(noAddress, R.id.tv_no_addr).length() > 0);
        // With no address the page shows a hint, and tapping order is refused at once.
        assertEquals("请添加收货地址", text(noAddress, R.id.tv_no_addr));
        noAddress.findViewById(R.id.commit_indent).performClick();
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());

        addAddress("周八", "13707000011", "长江路2号");
        placeOrder(g);
        ConfirmIndentActivity again = confirmPage(g);
        // After this buyer's order the goods count as sold, so a new confirm page disables the
        // button again.
        TestHost.idleUntil(() -> !again.findViewById(R.id.commit_indent).isEnabled());
        assertEquals("该商品已售出", ShadowToast.getTextOfLatestToast());
    }

    /** The buyer cancels one unpaid order, the other expires unpaid: both leave 待付款 for 已取消. */
    @Test
    public void cancelledAndExpiredOrdersMoveToCancelled() {
        OrderApi orders = TestHost.backend().area(OrderApi.class);
        String cancelled = twoOrders("13707000012", "13707000013", "积家 翻转", 60000, "芬迪 法棍包", 15000)[1];
        // Tab 1 holds the unpaid orders, with the later order first.
        assertEquals(Arrays.asList("芬迪 法棍包 待付款", "积家 翻转 待付款"),
                rows(shownList(orderList(AllIndentActivity.class, 1))));

        AllIndentParticularsActivity detail = orderDetail(cancelled);
        click(detail.getWindow().getDecorView(), "取消订单");
        confirmDialog("确认");
        TestHost.idleUntil(() -> "已取消".equals(text(detail, R.id.authenticate_state)));
        assertEquals("删除订单", text(detail, R.id.cancel));
        // Tab 11 holds the cancelled orders; the cancelled one moved there and offers deletion
        // instead.
        assertEquals(Arrays.asList("积家 翻转 已取消"), rows(shownList(orderList(AllIndentActivity.class, 11))));

        // Moves the stub's clock one minute past the payment window, in milliseconds: (PAY_MINUTES
        // + 1) * 60 * 1000. The still-unpaid order then lists as cancelled, and the finally resets
        // the shift so later tests see real time.
        orders.timeShift = (OrderApi.PAY_MINUTES + 1) * 60 * 1000;
        try {
            assertEquals(Arrays.asList("芬迪 法棍包 已取消", "积家 翻转 已取消"),
                    rows(shownList(orderList(AllIndentActivity.class, 11))));
        } finally {
            orders.timeShift = 0;
        }
    }

    /** Shipping needs a plain express number; a seller who cancels a paid order refunds it. */
    @Test
    public void shippingNeedsAPlainNumberAndSellerCancelRefunds() {
        OrderApi orders = TestHost.backend().area(OrderApi.class);
        String seller = TestHost.login("13707000014");
        GoodsApi.Goods g = goods(seller, "宝格丽 蛇形项链", 33000);
        TestHost.login("13707000015");
        addAddress("郑十", "13707000015", "珠江路7号");
        String pk = placeOrder(g);
        TestHost.transferPage(pk);
        assertEquals(null, orders.confirmPay(pk));

        TestHost.login("13707000014");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGoodsActivity.class);
        intent.putExtra("pkGlobalId", pk);
        SendGoodsActivity send = Robolectric.buildActivity(SendGoodsActivity.class, intent).setup().get();
        send.findViewById(R.id.confirm).performClick();
        // An empty number is refused at once, before any request is sent.
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        TestHost.idleUntil(() -> true); // the button takes one click per frame
        type(send, R.id.et_name, "SF#5005");
        send.findViewById(R.id.confirm).performClick();
        // The # makes the number count as carrying a special character, so it is refused.
        assertEquals("订单号携带特殊字符", ShadowToast.getTextOfLatestToast());

        AllIndentParticularsActivity detail = orderDetail(pk);
        assertEquals("卖家待发货", text(detail, R.id.authenticate_state));
        click(detail.getWindow().getDecorView(), "取消订单");
        confirmDialog("确认");
        // A seller who cancels a paid order waiting for shipment refunds it; it shows as 已退款 on
        // sales tab 12.
        TestHost.idleUntil(() -> "已退款".equals(text(detail, R.id.authenticate_state)));
        assertEquals(Arrays.asList("宝格丽 蛇形项链 已退款"), rows(shownList(orderList(AllSaleActivity.class, 12))));
    }

    /** The address form refuses a missing name, a bad phone and a missing region; the chosen default is used. */
    @Test
    public void addressFormRefusalsAndChosenDefault() {
        TestHost.login("13707000016");
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // Each tap checks one field in turn: receiver first, then the phone (12345 is refused),
        // then the region, which is still missing.
        edit.findViewById(R.id.commit_address).performClick();
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.nickname_editaddress, "钱一");
        type(edit, R.id.phone_editaddress, "12345");
        edit.findViewById(R.id.commit_address).performClick();
        assertEquals("无效的手机号码！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.phone_editaddress, "13707000016");
        type(edit, R.id.address_editaddress, "湖滨路1号");
        edit.findViewById(R.id.commit_address).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // Every refusal keeps the form open.
        assertTrue(!edit.isFinishing());

        addAddress("钱一", "13707000016", "湖滨路1号");
        addAddress("钱一单位", "13707000026", "学院路3号");
        AddAddressActivity choose = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.lv_address);
        TestHost.idleUntil(() -> list.getAdapter().getCount() == 2);
        // Picks row 1, the second address, then confirms; the confirm page below shows it as
        // recipient.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        choose.findViewById(R.id.sure_address).performClick();
        TestHost.idleUntil(choose::isFinishing);

        String seller = TestHost.login("13707000020");
        GoodsApi.Goods g = goods(seller, "万宝龙 钢笔", 3000);
        TestHost.login("13707000016");
        ConfirmIndentActivity confirm = confirmPage(g);
        TestHost.idleUntil(() -> text(confirm, R.id.tv_phone).length() > 0);
        assertEquals("收件人: 钱一单位", text(confirm, R.id.tv_recipient));
    }

    /** On the address picker (我的 → 个人资料 → 收货地址), 确定 pressed before the list arrives does nothing. */
    @Test
    public void addressPickerConfirmBeforeTheListArrives() {
        TestHost.login("13707000030");
        addAddress("吴九", "13707000030", "中山路5号");
        // Only create has run, so the list has not been fetched yet when 确定 is tapped, and the tap
        // must leave the screen open.
        ActivityController<AddAddressActivity> picker = Robolectric.buildActivity(AddAddressActivity.class).create();
        AddAddressActivity choose = picker.get();
        choose.findViewById(R.id.sure_address).performClick();
        assertTrue(!choose.isFinishing());
        // Finishing the lifecycle loads the single address.
        picker.start().resume().visible();
        ListView list = (ListView) choose.findViewById(R.id.lv_address);
        TestHost.idleUntil(() -> list.getAdapter().getCount() == 1);
    }

    /** Leaving the edit form's region picker with back keeps the address's region. */
    @Test
    public void regionPickerLeftWithBackKeepsTheRegion() {
        TestHost.login("13707000027");
        addAddress("孙八", "13707000027", "南京路8号");
        ActivityController<NewAddActivity> picker = Robolectric.buildActivity(NewAddActivity.class).setup();
        ListView list = (ListView) picker.get().findViewById(R.id.lv_addr_list);
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The row's full address text is kept to compare after the edit.
        String before = rowAddress(list, 0);

        list.getAdapter().getView(0, null, list).findViewById(R.id.edit_address).performClick();
        ModifyAddressActivity modify = Robolectric.buildActivity(ModifyAddressActivity.class,
                nextOf(ModifyAddressActivity.class)).setup().get();
        modify.findViewById(R.id.area_modifyaddress).performClick();
        // Backing out of the region dialog, then saving, must leave the row's address text exactly
        // as before.
        ShadowDialog.getLatestDialog().onBackPressed();
        TestHost.settle();
        modify.findViewById(R.id.commit_modifyaddress).performClick();
        TestHost.idleUntil(modify::isFinishing);
        picker.stop().start();
        // The restart triggers a new fetch, and settle lets it arrive before the row is read.
        TestHost.settle();
        assertEquals(before, rowAddress(list, 0));
    }
}
