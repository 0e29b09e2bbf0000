/*
 * Robolectric tests of the wallet: setting the pay password, binding bank-card and WeChat payout
 * accounts, withdrawing, and reading the transaction records. Each result is checked against the
 * stub MoneyApi's balance, accounts and stored password hash. Money is credited straight into the
 * backend before the screens open, so the screens fetch it, and TestHost.idleUntil waits until the
 * fetched values show. walletWithPayPassword is shared with the other money tests. It leaves the
 * wallet resumed with a password set, and later taps on the wallet rely on that state.
 */
package com.ralreto.jh.money;

import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.next;
import static com.ralreto.jh.money.Steps.open;
import static com.ralreto.jh.money.Steps.row;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static com.ralreto.jh.money.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AccountBindingActivity;
import com.ralreto.jh.activity.BindingActivity;
import com.ralreto.jh.activity.DetailAccountActivity;
import com.ralreto.jh.activity.PromptActivity;
import com.ralreto.jh.activity.PwdActivity;
import com.ralreto.jh.activity.TransactionActivity;
import com.ralreto.jh.activity.WalletActivity;
import com.ralreto.jh.activity.WithdrawalActivity;
import com.ralreto.jh.activity.WithdrawalSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MoneyApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Sets the payment password from the wallet (PwdActivity, typed twice); returns the wallet, back in front. */
    static ActivityController<WalletActivity> walletWithPayPassword(String pwd) {
        ActivityController<WalletActivity> wc = Robolectric.buildActivity(WalletActivity.class).setup();
        TestHost.settle(); // a tap before pay/isSetPayPwd answers opens PwdActivity
        // With the answers in and no password set yet, this tap opens the set-password screen.
        wc.get().findViewById(R.id.management_passworld).performClick();
        PwdActivity set = open(PwdActivity.class);
        assertEquals("请设置支付密码,以验证身份", text(set, R.id.instructions));
        type(set, R.id.pet_pwd, pwd);
        // The prompt changes after the first entry, so the screen counts the entries itself; the
        // second identical entry saves the password.
        assertEquals("请再次输入密码", text(set, R.id.instructions));
        type(set, R.id.pet_pwd, pwd);
        toast("支付密码设置成功");
        assertTrue(set.isFinishing());
        // Takes the wallet through the lifecycle steps of coming back from PwdActivity, so
        // whatever it does on return runs. settle lets the answers that causes arrive before the
        // caller taps.
        wc.pause().stop().restart().start().resume();
        TestHost.settle();
        return wc;
    }

    /** The rows of the transaction records list, without its pull-to-refresh header. */
    private static ListAdapter records(TransactionActivity t) {
        // The pull-to-refresh list wraps its ListView adapter in a HeaderViewListAdapter for the
        // refresh header; unwrapping keeps the count and positions to the records alone.
        return ((HeaderViewListAdapter) ((PullToRefreshListView) t.findViewById(R.id.lv_transaction))
                .getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** Set the payment password, bind a bank card, withdraw part of the balance, see both records. */
    @Test
    public void bindCardWithdrawAndSeeTransactions() {
        TestHost.login("13715000001");
        drain();
        Store.User u = TestHost.backend().store.byPhone("13715000001");
        // the platform pays a sale's proceeds into the wallet
        TestHost.backend().area(MoneyApi.class).credit(u, 800, "4", "出售商品");

        // 135790 becomes the pay password; binding, withdrawing and unbinding below each ask for
        // it again.
        WalletActivity wallet = walletWithPayPassword("135790").get();
        wallet.findViewById(R.id.bangding_wallet).performClick();
        open(BindingActivity.class).findViewById(R.id.add_wallet).performClick();
        // Adding an account asks for the pay password first; the binding form opens only once it
        // is accepted.
        type(open(PwdActivity.class), R.id.pet_pwd, "135790");
        AccountBindingActivity add = open(AccountBindingActivity.class);
        type(add, R.id.et_binding_name, "张三");
        type(add, R.id.et_binding_account, "6222020000001234");
        add.findViewById(R.id.btn_binding_sure).performClick();
        toast("绑定成功");

        wallet.findViewById(R.id.withdrawal_wallet).performClick();
        WithdrawalActivity w = open(WithdrawalActivity.class);
        // The balance is shown with two decimals and the bound card number in full. Waiting on
        // both makes sure the balance and account answers have both arrived.
        TestHost.idleUntil(() -> "¥800.00".equals(text(w, R.id.balance_account))
                && "6222020000001234".equals(text(w, R.id.bankcard_account)));
        type(w, R.id.money_withdrawal, "300");
        w.findViewById(R.id.sure_withdrawal).performClick();
        // Confirming the withdrawal opens a password dialog that shows the amount. Setting the
        // full password in its field submits it, and the success page opens without a button tap.
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("¥300", ((TextView) pwd.findViewById(R.id.money_pwd)).getText().toString());
        ((TextView) pwd.findViewById(R.id.passworld_pwd)).setText("135790");
        assertEquals("¥300", text(open(WithdrawalSuccessActivity.class), R.id.money_withdrawal));

        ((ToggleButton) wallet.findViewById(R.id.eyes_wallet)).setChecked(true);
        TestHost.idleUntil(() -> "¥500.00".equals(text(wallet, R.id.balance_wallet)));
        wallet.findViewById(R.id.transaction_records).performClick();
        TransactionActivity t = open(TransactionActivity.class);
        ListAdapter rows = records(t);
        // Two records are listed: the withdrawal first, then the sale credit made at the start.
        TestHost.idleUntil(() -> rows.getCount() == 2);
        assertEquals("提现支出", row(rows, 0, R.id.changetype_trading));
        assertEquals("出售商品", row(rows, 1, R.id.changetype_trading));

        wallet.findViewById(R.id.bangding_wallet).performClick();
        BindingActivity accounts = open(BindingActivity.class);
        // The bank-card row becomes visible only after the account list answers. The bank name
        // shown is not one that was typed in the form.
        TestHost.idleUntil(() -> accounts.findViewById(R.id.rl_bank_card).getVisibility() == View.VISIBLE);
        assertEquals("中国工商银行", text(accounts, R.id.bank_account));
        accounts.findViewById(R.id.rl_bank_card).performClick();
        open(DetailAccountActivity.class).findViewById(R.id.remove_account).performClick();
        // Unbinding also asks for the pay password, then ends on a prompt page; afterwards the
        // backend holds no account.
        type(open(PwdActivity.class), R.id.pet_pwd, "135790");
        assertEquals("解绑成功", text(open(PromptActivity.class), R.id.tv_head_title));
        assertTrue(TestHost.backend().area(MoneyApi.class).wallet(u).accounts.isEmpty());
    }

    /** A record of a kind the app has no name for is still listed, with its amount and remark. */
    @Test
    public void recordOfAnUnnamedKindIsListed() {
        TestHost.login("13715000003");
        drain();
        Store.User u = TestHost.backend().store.byPhone("13715000003");
        TestHost.backend().area(MoneyApi.class).trade(u, "13", 50, "平台调账");

        TransactionActivity t = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        ListAdapter rows = records(t);
        TestHost.idleUntil(() -> rows.getCount() == 1);
        // The type cell is left empty rather than the row being dropped, and the remark lands in
        // status_trading.
        assertEquals("", row(rows, 0, R.id.changetype_trading));
        assertEquals("平台调账", row(rows, 0, R.id.status_trading));
    }

    /** Refusals: no payout account, a malformed card, more than the balance, a zero amount, a wrong password. */
    @Test
    public void withdrawalMistakesAreRefused() {
        TestHost.login("13715000002");
        drain();
        Store.User u = TestHost.backend().store.byPhone("13715000002");
        MoneyApi money = TestHost.backend().area(MoneyApi.class);
        money.credit(u, 100, "4", "出售商品");
        WalletActivity wallet = walletWithPayPassword("112233").get();

        wallet.findViewById(R.id.withdrawal_wallet).performClick();
        WithdrawalActivity w = open(WithdrawalActivity.class);
        TestHost.idleUntil(() -> "¥100.00".equals(text(w, R.id.balance_account)));
        type(w, R.id.money_withdrawal, "50");
        w.findViewById(R.id.sure_withdrawal).performClick();
        // With no payout account bound, confirming is refused before any password is asked.
        toast("请选择账户");

        // Built with the style and md5 password extras the binding flow passes, which skips the
        // password screen.
        AccountBindingActivity add = Robolectric.buildActivity(AccountBindingActivity.class,
                new android.content.Intent(wallet, AccountBindingActivity.class)
                        .putExtra("style", "添加银行卡").putExtra("password", Store.md5("112233"))).setup().get();
        type(add, R.id.et_binding_name, "赵六");
        // A number with a dash and too few digits is refused; the 16-digit number then binds.
        type(add, R.id.et_binding_account, "6222-0200");
        add.findViewById(R.id.btn_binding_sure).performClick();
        toast("请输入正确的银行卡号");
        type(add, R.id.et_binding_account, "6222020000009876");
        add.findViewById(R.id.btn_binding_sure).performClick();
        toast("绑定成功");

        WithdrawalActivity w2 = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        TestHost.idleUntil(() -> "¥100.00".equals(text(w2, R.id.balance_account))
                && "6222020000009876".equals(text(w2, R.id.bankcard_account)));
        // 500 is more than the 100 balance, so the request is refused.
        type(w2, R.id.money_withdrawal, "500");
        w2.findViewById(R.id.sure_withdrawal).performClick();
        toast("提现金额超限");
        type(w2, R.id.money_withdrawal, "0");
        // Typing 0 is rejected as it is typed, without tapping confirm, and the field is emptied.
        toast("金额输入格式有误");
        assertEquals("", text(w2, R.id.money_withdrawal));
        type(w2, R.id.money_withdrawal, "60");
        w2.findViewById(R.id.sure_withdrawal).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passworld_pwd)).setText("332211");
        // 332211 is not the password set above (112233); the refusal leaves the balance at 100.
        toast("密码错误");
        assertEquals(100.0, money.wallet(u).balance, 0);
    }

    /** A user whose only payout account is WeChat picks that row and withdraws; a too long amount is refused. */
    @Test
    public void withdrawToWeChatAccount() {
        TestHost.login("13715000004");
        drain();
        Store.User u = TestHost.backend().store.byPhone("13715000004");
        MoneyApi money = TestHost.backend().area(MoneyApi.class);
        money.credit(u, 100, "4", "出售商品");
        WalletActivity wallet = walletWithPayPassword("246810").get();
        AccountBindingActivity add = Robolectric.buildActivity(AccountBindingActivity.class,
                new android.content.Intent(wallet, AccountBindingActivity.class)
                        .putExtra("style", "微信").putExtra("password", Store.md5("246810"))).setup().get();
        type(add, R.id.et_binding_name, "钱七");
        type(add, R.id.et_binding_account, "wx_qianqi");
        add.findViewById(R.id.btn_binding_sure).performClick();
        toast("绑定成功");

        WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        TestHost.idleUntil(() -> "¥100.00".equals(text(w, R.id.balance_account))
                && "wx_qianqi".equals(text(w, R.id.weixin_account)));
        // Picks the WeChat row as the payout target; the waits above made sure the account had
        // shown.
        w.findViewById(R.id.weixin_wallet).performClick();
        // An eleven-digit amount is refused for its format, before any password dialog opens.
        type(w, R.id.money_withdrawal, "12345678901");
        w.findViewById(R.id.sure_withdrawal).performClick();
        toast("金额输入格式有误");
        type(w, R.id.money_withdrawal, "40");
        w.findViewById(R.id.sure_withdrawal).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passworld_pwd)).setText("246810");
        WithdrawalSuccessActivity done = open(WithdrawalSuccessActivity.class);
        assertEquals("¥40", text(done, R.id.money_withdrawal));
        assertEquals("wx_qianqi", text(done, R.id.account_name));
        // 100 credited minus 40 withdrawn leaves 60.
        assertEquals(60.0, money.wallet(u).balance, 0);
    }
}
