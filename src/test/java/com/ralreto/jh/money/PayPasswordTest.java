package com.ralreto.jh.money;

import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.open;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static com.ralreto.jh.money.Steps.type;
import static com.ralreto.jh.money.WalletTest.walletWithPayPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AmendPDWActivity;
import com.ralreto.jh.activity.ChangePWD1Activity;
import com.ralreto.jh.activity.ChangePWD2Activity;
import com.ralreto.jh.activity.NomRememberPDWActivity;
import com.ralreto.jh.activity.PwdManagementActivity;
import com.ralreto.jh.activity.RememberPDWActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MoneyApi;
import stubserver.Sms;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /** J23: set the payment password, change it knowing the old one, then reset it with an SMS code. */
    @Test
    public void setChangeAndResetPayPassword() {
        TestHost.login("13715000011");
        drain();
        walletWithPayPassword("111111").get().findViewById(R.id.management_passworld).performClick();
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
        ChangePWD1Activity reset = open(ChangePWD1Activity.class);
        type(reset, R.id.pwd_et1, "333333");
        type(reset, R.id.pwd_et2, "333333");
        reset.findViewById(R.id.btn).performClick();
        toast("密码修改成功");
        assertEquals(Store.md5("333333"), money.wallet(u).payPwd);
        assertTrue(reset.isFinishing());
    }
}
