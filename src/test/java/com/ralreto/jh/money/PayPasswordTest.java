/*
 * Robolectric tests of the payment-password flows against the stub backend. Each test logs in a
 * phone number used by no other test here. It drives the screens by typing and tapping, then
 * checks both the toasts and the md5 hash that MoneyApi's wallet stores. Screen hops go through
 * Steps.open, which consumes the next started intent and builds that activity from it. So each tap
 * that starts a screen is followed by exactly one open or next, in the order the screens start.
 * Some screens are built directly with hand-made intents, to reach a refusal without walking the
 * whole path.
 */
package com.ralreto.jh.money;

import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.next;
import static com.ralreto.jh.money.Steps.open;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static com.ralreto.jh.money.Steps.type;
import static com.ralreto.jh.money.WalletTest.walletWithPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AccountBindingActivity;
import com.ralreto.jh.activity.AmendPDWActivity;
import com.ralreto.jh.activity.ChangePWD1Activity;
import com.ralreto.jh.activity.ChangePWD2Activity;
import com.ralreto.jh.activity.NomRememberPDWActivity;
import com.ralreto.jh.activity.PwdActivity;
import com.ralreto.jh.activity.PwdCashActivity;
import com.ralreto.jh.activity.PwdManagementActivity;
import com.ralreto.jh.activity.RememberPDWActivity;
import com.ralreto.jh.widget.BindingPopWindows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MoneyApi;
import stubserver.Sms;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /** Set the payment password, change it knowing the old one, then reset it with an SMS code. */
    @Test
    public void setChangeAndResetPayPassword() {
        TestHost.login("13715000011");
        // Discards the screens the login started, so the first open below sees only screens this
        // test starts.
        drain();
        // A pay password now exists, so the same management entry that walletWithPayPassword used
        // to reach PwdActivity opens PwdManagementActivity instead; open fails if another class
        // starts.
        walletWithPayPassword("111111").get().findViewById(R.id.management_passworld).performClick();
        open(PwdManagementActivity.class).findViewById(R.id.modify_passworld).performClick();
        AmendPDWActivity amend = open(AmendPDWActivity.class);
        assertEquals("13715000011", text(amend, R.id.tv_1));
        // btn_2 is the path for a user who knows the old password; btn_1, used further down, is
        // the forgotten-password path.
        amend.findViewById(R.id.btn_2).performClick();
        RememberPDWActivity old = open(RememberPDWActivity.class);
        type(old, R.id.pb_invest_et, "111111");
        // The old password is checked before the new one is asked for; toast idles until the
        // prompt appears, so the change screen has been started by then.
        old.findViewById(R.id.btn).performClick();
        toast("请输入新密码");
        ChangePWD2Activity change = open(ChangePWD2Activity.class);
        type(change, R.id.pwd_et1, "222222");
        type(change, R.id.pwd_et2, "222222");
        change.findViewById(R.id.btn).performClick();
        toast("密码修改成功");
        Store.User u = TestHost.backend().store.byPhone("13715000011");
        MoneyApi money = TestHost.backend().area(MoneyApi.class);
        // The backend keeps only the md5 of the password, so the expectation is hashed the same
        // way before comparing.
        assertEquals(Store.md5("222222"), money.wallet(u).payPwd);

        // Built with no intent; this second pass reaches the SMS reset through btn_1.
        AmendPDWActivity amend2 = Robolectric.buildActivity(AmendPDWActivity.class).setup().get();
        amend2.findViewById(R.id.btn_1).performClick();
        NomRememberPDWActivity forgot = open(NomRememberPDWActivity.class);
        String before = Sms.lastCode("13715000011"); // the login's code
        forgot.findViewById(R.id.time_code_1).performClick();
        // Idles until the stub SMS sender holds a code different from the login's, so the code
        // typed below is the one this request sent, not a stale one.
        TestHost.idleUntil(() -> !before.equals(Sms.lastCode("13715000011")));
        type(forgot, R.id.pb_invest_et, Sms.lastCode("13715000011"));
        forgot.findViewById(R.id.btn).performClick();
        ChangePWD1Activity reset = open(ChangePWD1Activity.class);
        type(reset, R.id.pwd_et1, "333333");
        type(reset, R.id.pwd_et2, "333333");
        reset.findViewById(R.id.btn).performClick();
        toast("密码修改成功");
        assertEquals(Store.md5("333333"), money.wallet(u).payPwd);
        // After a successful reset the screen finishes itself.
        assertTrue(reset.isFinishing());
    }

    /** Refusals: entries that differ, a wrong old password, a wrong SMS code; the password stays as set. */
    @Test
    public void payPasswordMistakesAreRefused() {
        TestHost.login("13715000012");
        drain();
        Store.User u = TestHost.backend().store.byPhone("13715000012");
        MoneyApi money = TestHost.backend().area(MoneyApi.class);
        // Built with style set and an empty accountId. Each setText of a full password counts as
        // one entry, so no button is tapped.
        PwdActivity set = Robolectric.buildActivity(PwdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PwdActivity.class).putExtra("style", "set").putExtra("accountId", "")).setup().get();
        type(set, R.id.pet_pwd, "123123");
        // The second entry differs from the first, so it is refused. The prompt goes back to the
        // first one and nothing is stored, which is why payPwd is still null.
        type(set, R.id.pet_pwd, "321321");
        toast("两次密码输入不一致，请重新输入");
        assertEquals("请设置支付密码", text(set, R.id.instructions));
        assertNull(money.wallet(u).payPwd);
        // After the refusal, two matching entries start over and succeed.
        type(set, R.id.pet_pwd, "123123");
        type(set, R.id.pet_pwd, "123123");
        toast("支付密码设置成功");

        RememberPDWActivity old = Robolectric.buildActivity(RememberPDWActivity.class).setup().get();
        type(old, R.id.pb_invest_et, "999999");
        old.findViewById(R.id.btn).performClick();
        // A wrong old password is refused and the field is emptied for a new try.
        toast("支付密码错误");
        assertEquals("", text(old, R.id.pb_invest_et));

        // The oldPwd extra carries the md5 of the current password. The two new entries differ
        // only in their last digit.
        ChangePWD2Activity change = Robolectric.buildActivity(ChangePWD2Activity.class, new Intent(
                RuntimeEnvironment.getApplication(), ChangePWD2Activity.class).putExtra("oldPwd", Store.md5("123123")))
                .setup().get();
        type(change, R.id.pwd_et1, "456456");
        type(change, R.id.pwd_et2, "456457");
        change.findViewById(R.id.btn).performClick();
        toast("密码输入不一致");

        NomRememberPDWActivity forgot = Robolectric.buildActivity(NomRememberPDWActivity.class).setup().get();
        String before = Sms.lastCode("13715000012");
        forgot.findViewById(R.id.time_code_1).performClick();
        TestHost.idleUntil(() -> !before.equals(Sms.lastCode("13715000012")));
        // Types a code sure to differ from the sent one: 111111 if the sent code happens to be
        // 000000, else 000000.
        type(forgot, R.id.pb_invest_et, Sms.lastCode("13715000012").equals("000000") ? "111111" : "000000");
        forgot.findViewById(R.id.btn).performClick();
        toast("验证码错误");
        // None of the three refusals changed the stored password; it is still the md5 of 123123,
        // set above.
        assertEquals(Store.md5("123123"), money.wallet(u).payPwd);
    }

    /** The account-binding dialog of the cash password screen: 微信 opens the binding page with the password checked there. */
    @Test
    public void cashPasswordBindingDialogOpensTheBindingPage() {
        TestHost.login("13730720001");
        drain();
        walletWithPayPassword("135790");
        // Clears any screens left queued by setting the password, so the next call below sees the
        // cash screen's own start.
        drain();
        PwdCashActivity pwd = Robolectric.buildActivity(PwdCashActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PwdCashActivity.class).putExtra("style", "add")).setup().get();
        type(pwd, R.id.pet_pwd, "135790");
        // The right password on the cash screen with style add starts the binding page; next
        // consumes that start, so the dialog's start is the next one checked.
        next(AccountBindingActivity.class);
        // The dialog is built directly on the cash screen. The password extra it passes is the md5
        // of the password typed on that screen.
        BindingPopWindows binding = new BindingPopWindows(pwd);
        binding.show();
        binding.findViewById(R.id.ll_weixin).performClick();
        Intent wechat = next(AccountBindingActivity.class);
        assertEquals("微信", wechat.getStringExtra("style"));
        assertEquals(Store.md5("135790"), wechat.getStringExtra("password"));
    }
}
