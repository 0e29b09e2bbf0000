/*
 * Covers registration: the agreement page, phone and password entry, the code screen filled in
 * from an incoming SMS broadcast, and the role choice that leads home, then the refusals of a bad
 * phone, a short password, an already registered phone and a wrong code. Sent codes are read from
 * the stub's Sms record. smsReceived builds the broadcast as one raw PDU. Results are checked in
 * the store, in the saved preferences and in the intents each screen starts.
 */
package com.ralreto.jh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ralreto.jh.account.Screens.tap;
import static com.ralreto.jh.TestHost.nextOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.RegisterActivity;
import com.ralreto.jh.activity.RegisterActivity2;
import com.ralreto.jh.activity.SelectLoginStyleActivity;
import com.ralreto.jh.activity.UserAgreementActivity;
import com.ralreto.jh.utils.PreferenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Sms;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The system's broadcast of a received text message (GSM deliver PDU, UCS-2 body). */
    private static Intent smsReceived(String body) {
        // Builds one PDU: the fixed header bytes, ending with the body's length in bytes, followed
        // by the body in UTF-16BE.
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        byte[] text = body.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        int[] head = {0x00, 0x04, 0x0B, 0x81, 0x01, 0x96, 0x00, 0x00, 0x00, 0xF0, 0x00, 0x08,
                0x42, 0x30, 0x11, 0x21, 0x43, 0x05, 0x00, text.length};
        // write(int) keeps only the low eight bits, so the length entry holds bodies up to 255
        // bytes, that is 127 UTF-16 units.
        for (int b : head) pdu.write(b);
        pdu.write(text, 0, text.length);
        // Sent as the SMS_RECEIVED broadcast, with the PDU in the pdus array and the 3gpp format
        // extra.
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /**
     * The agreement opens; phone + password, the SMS code (filled in from the SMS), register: the user is
     * stored, logged in, and picks a role.
     */
    @Test
    public void registerWithPhoneCodeAndPasswordLogsInAndPicksRole() {
        // Called for its effect before the first screen is built; the result is not kept.
        TestHost.backend();
        String phone = "13713000001";
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.findViewById(R.id.tv_useragreement).performClick();
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class,
                nextOf(UserAgreementActivity.class)).setup().get();
        // The agreement page loads the backend's root URL plus the app's agreement path in its
        // WebView.
        assertEquals(TestHost.backend().rootUrl() + "app/index.html#/static/useragreement",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        ((EditText) reg.findViewById(R.id.register_et_phone)).setText(phone);
        ((EditText) reg.findViewById(R.id.register_et_pwd)).setText("secret88");
        reg.findViewById(R.id.register_btn_next).performClick();
        Intent toCode = nextOf(RegisterActivity2.class);
        assertFalse(toCode.hasExtra("sendCode")); // the code only comes by SMS

        RegisterActivity2 codeScreen = Robolectric.buildActivity(RegisterActivity2.class, toCode).setup().get();
        // The code screen masks the middle four digits of the phone.
        assertEquals("137****0001", ((TextView) codeScreen.findViewById(R.id.prompt_phone)).getText().toString());
        // the SMS arrives and the screen fills the code in from it
        String sms = "【典当圈】您的验证码是" + Sms.lastCode(phone) + "，请勿泄露。";
        // Sent through the application so the code screen's receiver gets it; the wait below polls
        // until the code field holds the sent code.
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived(sms));
        TestHost.idleUntil(() -> Sms.lastCode(phone).equals(Screens.text(codeScreen, R.id.register_test)));
        codeScreen.findViewById(R.id.register_btn_finish).performClick();
        Intent toRole = nextOf(SelectLoginStyleActivity.class);

        Store.User u = TestHost.backend().store.byPhone(phone);
        assertNotNull(u);
        // Registration also logs in: the saved user id matches the stored record, and the role
        // screen gets the stored hxPwd.
        assertEquals(u.userId, new PreferenUtil(codeScreen).getUId());
        assertEquals(u.hxPwd, toRole.getStringExtra("hxPwd"));
        SelectLoginStyleActivity role = Robolectric.buildActivity(SelectLoginStyleActivity.class, toRole).setup().get();
        // Choosing the peer role opens home and finishes the role screen.
        tap(role, R.id.tv_peer);
        assertNotNull(nextOf(HomeActivity.class));
        assertTrue(role.isFinishing());
    }

    /** Refusals: a malformed phone, a short password, a phone already registered, a wrong SMS code. */
    @Test
    public void registerMistakesAreRefused() {
        // Seeds a registered user for the duplicate-phone case.
        TestHost.backend().store.newUser("13713000002");
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = reg.findViewById(R.id.register_et_phone);
        EditText pwd = reg.findViewById(R.id.register_et_pwd);
        // This phone is refused on the click; the toast is read without idling.
        phone.setText("12713000003");
        pwd.setText("secret88");
        reg.findViewById(R.id.register_btn_next).performClick();
        assertEquals("无效的手机号码!", ShadowToast.getTextOfLatestToast());
        phone.setText("13713000003");
        // Five characters are too short for a password.
        pwd.setText("12345");
        reg.findViewById(R.id.register_btn_next).performClick();
        assertEquals("请输入六位字符以上数字作为密码", ShadowToast.getTextOfLatestToast());
        phone.setText("13713000002");
        pwd.setText("secret88");
        reg.findViewById(R.id.register_btn_next).performClick();
        // The duplicate check needs the server, so the toast is awaited, and no code is ever sent
        // to that phone.
        TestHost.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Sms.lastCode("13713000002"));

        phone.setText("13713000003");
        reg.findViewById(R.id.register_btn_next).performClick();
        RegisterActivity2 codeScreen = Robolectric.buildActivity(RegisterActivity2.class,
                nextOf(RegisterActivity2.class)).setup().get();
        String code = Sms.lastCode("13713000003");
        ((EditText) codeScreen.findViewById(R.id.register_test)).setText(code.equals("000000") ? "111111" : "000000");
        codeScreen.findViewById(R.id.register_btn_finish).performClick();
        TestHost.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())); // the server's refusal
        // The refused code leaves no user stored for the phone.
        assertNull(TestHost.backend().store.byPhone("13713000003"));
    }
}
