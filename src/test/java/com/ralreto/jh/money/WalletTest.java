package com.ralreto.jh.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AccountBindingActivity;
import com.ralreto.jh.activity.BindingActivity;
import com.ralreto.jh.activity.PwdActivity;
import com.ralreto.jh.activity.TransactionActivity;
import com.ralreto.jh.activity.WalletActivity;
import com.ralreto.jh.activity.WithdrawalActivity;
import com.ralreto.jh.activity.WithdrawalSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.MoneyApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    static Intent next(Class<? extends Activity> expected) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the part under test
        }
    }

    /** Waits for the toast, then forgets it so the next wait needs a new one. */
    static void toast(String text) {
        TestHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String row(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    /** J22: set the payment password, bind a bank card, withdraw part of the balance, see both records. */
    @Test
    public void bindCardWithdrawAndSeeTransactions() {
        TestHost.login("13715000001");
        drain();
        Store.User u = TestHost.backend().store.byPhone("13715000001");
        // the platform pays a sale's proceeds into the wallet
        TestHost.backend().area(MoneyApi.class).credit(u, 800, "4", "出售商品");

        ActivityController<WalletActivity> wc = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = wc.get();
        TestHost.idleUntil(() -> true);
        wallet.findViewById(R.id.bangding_wallet).performClick();
        PwdActivity set = Robolectric.buildActivity(PwdActivity.class, next(PwdActivity.class)).setup().get();
        assertEquals("请设置支付密码,以验证身份", text(set, R.id.instructions));
        ((EditText) set.findViewById(R.id.pet_pwd)).setText("135790");
        assertEquals("请再次输入密码", text(set, R.id.instructions));
        ((EditText) set.findViewById(R.id.pet_pwd)).setText("135790");
        toast("支付密码设置成功");
        assertTrue(set.isFinishing());

        wc.pause().stop().restart().start().resume();
        TestHost.idleUntil(() -> true);
        wallet.findViewById(R.id.bangding_wallet).performClick();
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, next(BindingActivity.class))
                .setup().get();
        binding.findViewById(R.id.add_wallet).performClick();
        PwdActivity check = Robolectric.buildActivity(PwdActivity.class, next(PwdActivity.class)).setup().get();
        ((EditText) check.findViewById(R.id.pet_pwd)).setText("135790");
        final Intent[] started = new Intent[1];
        TestHost.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(AccountBindingActivity.class.getName(), started[0].getComponent().getClassName());
        AccountBindingActivity add = Robolectric.buildActivity(AccountBindingActivity.class, started[0])
                .setup().get();
        ((EditText) add.findViewById(R.id.et_binding_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_binding_account)).setText("6222020000001234");
        add.findViewById(R.id.btn_binding_sure).performClick();
        toast("绑定成功");

        wallet.findViewById(R.id.withdrawal_wallet).performClick();
        WithdrawalActivity w = Robolectric.buildActivity(WithdrawalActivity.class, next(WithdrawalActivity.class))
                .setup().get();
        TestHost.idleUntil(() -> "¥800.00".equals(text(w, R.id.balance_account))
                && "6222020000001234".equals(text(w, R.id.bankcard_account)));
        ((EditText) w.findViewById(R.id.money_withdrawal)).setText("300");
        w.findViewById(R.id.sure_withdrawal).performClick();
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertEquals("¥300", ((TextView) pwd.findViewById(R.id.money_pwd)).getText().toString());
        ((EditText) pwd.findViewById(R.id.passworld_pwd)).setText("135790");
        TestHost.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(WithdrawalSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        WithdrawalSuccessActivity done = Robolectric.buildActivity(WithdrawalSuccessActivity.class, started[0])
                .setup().get();
        assertEquals("¥300", text(done, R.id.money_withdrawal));

        ((ToggleButton) wallet.findViewById(R.id.eyes_wallet)).setChecked(true);
        TestHost.idleUntil(() -> "¥500.00".equals(text(wallet, R.id.balance_wallet)));
        wallet.findViewById(R.id.transaction_records).performClick();
        TransactionActivity t = Robolectric.buildActivity(TransactionActivity.class, next(TransactionActivity.class))
                .setup().get();
        ListAdapter rows = ((HeaderViewListAdapter) ((PullToRefreshListView) t.findViewById(R.id.lv_transaction))
                .getRefreshableView().getAdapter()).getWrappedAdapter();
        TestHost.idleUntil(() -> rows.getCount() == 2);
        assertEquals("提现支出", row(rows, 0, R.id.changetype_trading));
        assertEquals("出售商品", row(rows, 1, R.id.changetype_trading));
    }
}
