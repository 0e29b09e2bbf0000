package com.ralreto.jh.money;

import static com.ralreto.jh.money.WalletTest.drain;
import static com.ralreto.jh.money.WalletTest.next;
import static com.ralreto.jh.money.WalletTest.text;
import static com.ralreto.jh.money.WalletTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AmendPDWActivity;
import com.ralreto.jh.activity.ChangePWD1Activity;
import com.ralreto.jh.activity.ChangePWD2Activity;
import com.ralreto.jh.activity.NomRememberPDWActivity;
import com.ralreto.jh.activity.PwdActivity;
import com.ralreto.jh.activity.PwdManagementActivity;
import com.ralreto.jh.activity.RememberPDWActivity;
import com.ralreto.jh.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.MoneyApi;
import stubserver.Sms;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    static <T extends Activity> T open(Class<T> type) {
        Intent i = next(type);
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Sets the payment password on the wallet's PwdActivity (typed twice); returns the wallet controller. */
    static ActivityController<WalletActivity> walletWithPayPassword(String pwd) {
        ActivityController<WalletActivity> wc = Robolectric.buildActivity(WalletActivity.class).setup();
        TestHost.idleUntil(() -> true);
        wc.get().findViewById(R.id.management_passworld).performClick();
        PwdActivity set = open(PwdActivity.class);
        type(set, R.id.pet_pwd, pwd);
        type(set, R.id.pet_pwd, pwd);
        toast("支付密码设置成功");
        wc.pause().stop().restart().start().resume();
        TestHost.idleUntil(() -> true);
        return wc;
    }

    /** J23: set the payment password, change it knowing the old one, then reset it with an SMS code. */
    @Test
    public void setChangeAndResetPayPassword() {
        TestHost.login("13715000011");
        drain();
        ActivityController<WalletActivity> wc = walletWithPayPassword("111111");
        wc.get().findViewById(R.id.management_passworld).performClick();
        open(PwdManagementActivity.class).findViewById(R.id.modify_passworld).performClick();
        AmendPDWActivity amend = open(AmendPDWActivity.class);
        assertEquals("13715000011", text(amend, R.id.tv_1));
        amend.findViewById(R.id.btn_2).performClick();
        RememberPDWActivity old = open(RememberPDWActivity.class);
        type(old, R.id.pb_invest_et, "111111");
        old.findViewById(R.id.btn).performClick();
        toast("请输入新密码");
        ChangePWD2Activity change = open(ChangePWD2Activity.class);
        type(change, R.id.pwd_et1, "222222");
        type(change, R.id.pwd_et2, "222222");
        change.findViewById(R.id.btn).performClick();
        toast("密码修改成功");
        Store.User u = TestHost.backend().store.byPhone("13715000011");
        MoneyApi money = TestHost.backend().area(MoneyApi.class);
        assertEquals(Store.md5("222222"), money.wallet(u).payPwd);

        AmendPDWActivity amend2 = Robolectric.buildActivity(AmendPDWActivity.class).setup().get();
        amend2.findViewById(R.id.btn_1).performClick();
        NomRememberPDWActivity forgot = open(NomRememberPDWActivity.class);
        String before = Sms.lastCode("13715000011"); // the login's code
        forgot.findViewById(R.id.time_code_1).performClick();
        TestHost.idleUntil(() -> !before.equals(Sms.lastCode("13715000011")));
        type(forgot, R.id.pb_invest_et, Sms.lastCode("13715000011"));
        forgot.findViewById(R.id.btn).performClick();
        TestHost.idleUntil(() -> forgot.isFinishing());
        ChangePWD1Activity reset = open(ChangePWD1Activity.class);
        type(reset, R.id.pwd_et1, "333333");
        type(reset, R.id.pwd_et2, "333333");
        reset.findViewById(R.id.btn).performClick();
        toast("密码修改成功");
        assertEquals(Store.md5("333333"), money.wallet(u).payPwd);
        assertTrue(reset.isFinishing());
    }
}
