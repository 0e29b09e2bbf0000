/*
 * Robolectric tests that drive the margin (deposit) screens against the stub backend reached
 * through TestHost. They cover paying a margin by offline transfer, refunding it to a bound card,
 * refused payments and refunds, and closing the margin screen. Each test logs in with its own
 * phone number, then waits out loading with drain or idleUntil before it reads any text. Payments
 * are marked as arrived through OrderApi.confirmPay, and the results are checked both on screen
 * and in the stored user's payMargin field.
 */
package com.ralreto.jh.money;

import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.next;
import static com.ralreto.jh.money.Steps.open;
import static com.ralreto.jh.money.Steps.row;
import static com.ralreto.jh.money.Steps.tapText;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static com.ralreto.jh.money.Steps.type;
import static com.ralreto.jh.money.WalletTest.walletWithPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AccountBindingActivity;
import com.ralreto.jh.activity.CashDepositOptionActivity;
import com.ralreto.jh.activity.CashExtractListActivity;
import com.ralreto.jh.activity.CashRefundsMarginActivity;
import com.ralreto.jh.activity.CashWithdrawActivity;
import com.ralreto.jh.activity.PawnMarginActivity;
import com.ralreto.jh.activity.PayMarginActivity;
import com.ralreto.jh.activity.PersonActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.activity.PwdCashActivity;
import com.ralreto.jh.activity.WalletActivity;
import com.ralreto.jh.auction.ui.MarginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.OrderApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MarginTest {

    /** Binds a bank card on the screen PwdActivity opens after the payment password was checked. */
    static void bindCard(String pwdMd5, String card) {
        // Opens the add-card screen directly with the extras it would get after a password check:
        // "style" picks adding a card, and "password" must already be the MD5 of the payment
        // password, which the caller computes.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AccountBindingActivity.class)
                .putExtra("style", "添加银行卡").putExtra("password", pwdMd5);
        AccountBindingActivity add = Robolectric.buildActivity(AccountBindingActivity.class, i).setup().get();
        type(add, R.id.et_binding_name, "李四");
        type(add, R.id.et_binding_account, card);
        add.findViewById(R.id.btn_binding_sure).performClick();
        toast("绑定成功");
    }

    /** Pay a margin by transfer (confirmed by the platform), see its record, then take it back to the card. */
    @Test
    public void payMarginByTransferThenRefundIt() {
        TestHost.login("13715000021");
        drain();
        WalletActivity wallet = walletWithPayPassword("246810").get();
        wallet.findViewById(R.id.ll_my_margin_for_auction).performClick();
        CashDepositOptionActivity options = open(CashDepositOptionActivity.class);
        // The balance loads after setup, so the test waits for "¥0.00"; this also shows the
        // freshly logged-in user holds no margin yet.
        TestHost.idleUntil(() -> "¥0.00".equals(text(options, R.id.deposit_balance)));
        options.findViewById(R.id.view_line1).performClick();
        open(PawnMarginActivity.class).findViewById(R.id.btn_pawn_margin_pay).performClick();
        PayMarginActivity pay = open(PayMarginActivity.class);
        type(pay, R.id.amount_et, "1000");
        pay.findViewById(R.id.tvBtnPay).performClick();
        // A one-element array lets the lambda below store the popup it found, since a lambda can
        // only write through an effectively final reference; the wait also requires the popup to
        // be showing before its buttons are tapped.
        final PopupWindow[] popup = new PopupWindow[1];
        TestHost.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) != null && popup[0].isShowing());
        tapText(popup[0].getContentView(), "线下转账");
        tapText(popup[0].getContentView(), "去支付");
        // next only yields the Intent; the test builds the activity from it itself, so the same
        // Intent also supplies the "orderId" used to confirm the transfer.
        Intent transfer = next(PromptPaymentActivity.class);
        PromptPaymentActivity prompt = Robolectric.buildActivity(PromptPaymentActivity.class, transfer).setup().get();
        TestHost.idleUntil(() -> "需支付¥1000".equals(text(prompt, R.id.orderprice)));

        // the platform sees the transfer arrive
        assertNull(TestHost.backend().area(OrderApi.class).confirmPay(transfer.getStringExtra("orderId")));
        // A new options screen is built so that the balance is loaded again after the payment; the
        // earlier screen would still show ¥0.00.
        CashDepositOptionActivity paid = Robolectric.buildActivity(CashDepositOptionActivity.class).setup().get();
        TestHost.idleUntil(() -> "¥1000.00".equals(text(paid, R.id.deposit_balance)));

        // The card is bound with the MD5 of the same payment password set at the start, so the
        // refund page then has a card to show.
        bindCard(Store.md5("246810"), "6217000000005678");
        paid.findViewById(R.id.view_line2).performClick();
        CashRefundsMarginActivity refund = open(CashRefundsMarginActivity.class);
        // The refund page names the bound card's bank with its last four digits, and fills in the
        // whole held margin, here ¥ 1000.00.
        TestHost.idleUntil(() -> "中国建设银行 (5678)".equals(text(refund, R.id.tvBankCardInfo))
                && "¥ 1000.00".equals(text(refund, R.id.etPrice)));
        refund.findViewById(R.id.tvBtnPay).performClick();
        type(open(PwdCashActivity.class), R.id.pet_pwd, "246810");
        toast("保证金提取申请已提交");
        assertEquals("1000.0元", text(open(CashWithdrawActivity.class), R.id.refund_tv));
        // The stored margin is already 0 once the request is submitted, before any record is
        // checked.
        assertEquals(0.0, TestHost.backend().store.byPhone("13715000021").payMargin, 0);

        paid.findViewById(R.id.view_line3).performClick();
        CashExtractListActivity records = open(CashExtractListActivity.class);
        ListView list = (ListView) records.findViewById(R.id.cash_extract_lv);
        // Two records are expected, and the newer one comes first: index 0 is the withdrawal and
        // index 1 the payment.
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ListAdapter rows = list.getAdapter();
        assertEquals("提现保证金", row(rows, 0, R.id.lv_top));
        assertEquals("支付保证金", row(rows, 1, R.id.lv_top));
    }

    /**
     * Refusals: no margin to refund, no amount, WeChat leaves the margin unpaid, a refund without a bank card
     * or with a wrong password takes nothing back.
     */
    @Test
    public void marginMistakesAreRefused() {
        TestHost.login("13715000022");
        drain();
        // The test keeps this stored user and reads its payMargin field directly after each UI
        // step.
        Store.User u = TestHost.backend().store.byPhone("13715000022");
        // Only the payment password is needed here, so the returned controller is unused.
        walletWithPayPassword("135135");
        CashDepositOptionActivity options = Robolectric.buildActivity(CashDepositOptionActivity.class).setup().get();
        TestHost.idleUntil(() -> "¥0.00".equals(text(options, R.id.deposit_balance)));
        // With a zero balance the refund entry is refused with a toast instead of opening a page.
        options.findViewById(R.id.view_line2).performClick();
        toast("暂无保证金");

        PayMarginActivity pay = Robolectric.buildActivity(PayMarginActivity.class).setup().get();
        // Tapping pay with the amount left empty is refused before any popup appears.
        pay.findViewById(R.id.tvBtnPay).performClick();
        toast("订单金额有误");
        type(pay, R.id.amount_et, "500");
        pay.findViewById(R.id.tvBtnPay).performClick();
        final PopupWindow[] popup = new PopupWindow[1];
        TestHost.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) != null && popup[0].isShowing());
        tapText(popup[0].getContentView(), "微信支付");
        tapText(popup[0].getContentView(), "去支付");
        // Choosing WeChat ends with "支付未完成", and the assertion below shows the margin stays at 0.
        toast("支付未完成");
        assertEquals(0.0, u.payMargin, 0);

        // a margin paid by transfer, then refunds refused
        PayMarginActivity pay2 = Robolectric.buildActivity(PayMarginActivity.class).setup().get();
        type(pay2, R.id.amount_et, "800");
        pay2.findViewById(R.id.tvBtnPay).performClick();
        // Besides the popup, the wait also needs the order id, because transferPage and confirmPay
        // both use it.
        TestHost.idleUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow()) != null && popup[0].isShowing() && pay2.getOrderId() != null);
        TestHost.transferPage(pay2.getOrderId());
        assertNull(TestHost.backend().area(OrderApi.class).confirmPay(pay2.getOrderId()));
        // One Intent, holding the refund style and a payMargin of 800, is reused to build two
        // password screens: the right password with no card bound, then a wrong one.
        Intent refund = new Intent(RuntimeEnvironment.getApplication(), PwdCashActivity.class)
                .putExtra("style", "refunds").putExtra("tittle", "支付密码").putExtra("payMargin", 800.0);
        type(Robolectric.buildActivity(PwdCashActivity.class, refund).setup().get(), R.id.pet_pwd, "135135");
        toast("请先绑定银行卡");
        type(Robolectric.buildActivity(PwdCashActivity.class, refund).setup().get(), R.id.pet_pwd, "531531");
        toast("密码错误");
        // Neither refusal took anything back, so the 800 paid by transfer is still held.
        assertEquals(800.0, u.payMargin, 0);
    }

    /** A margin refund the server refuses (no bank card bound) opens no withdrawal page; the password screen stays. */
    @Test
    public void refusedMarginRefundOpensNoWithdrawalPage() {
        TestHost.login("13715000023");
        drain();
        Store.User u = TestHost.backend().store.byPhone("13715000023");
        walletWithPayPassword("246802");
        // The margin is set straight on the stored user instead of being paid, and the drain after
        // it lets that settle before the refund screen loads.
        u.payMargin = 500; // a margin the platform holds
        drain();
        Intent refund = new Intent(RuntimeEnvironment.getApplication(), PwdCashActivity.class)
                .putExtra("style", "refunds").putExtra("tittle", "支付密码").putExtra("payMargin", 500.0);
        PwdCashActivity pwd = Robolectric.buildActivity(PwdCashActivity.class, refund).setup().get();
        type(pwd, R.id.pet_pwd, "246802");
        toast("请先绑定银行卡");
        // No activity was started, so no withdrawal page opened. The next line checks that the
        // password screen did not finish either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(pwd.isFinishing());
        assertEquals(500.0, u.payMargin, 0);
    }

    /** The profile's 保证金 row opens the margin screen, and its back arrow closes it. */
    @Test
    public void marginScreenClosesByItsBackArrow() {
        TestHost.login("13715000024");
        drain();
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // The profile loads its data after setup, so it is drained before the margin row is
        // tapped.
        drain();
        person.findViewById(R.id.rl_margin).performClick();
        MarginActivity margin = open(MarginActivity.class);
        margin.findViewById(R.id.image_return_left).performClick();
        assertTrue(margin.isFinishing());
    }
}
