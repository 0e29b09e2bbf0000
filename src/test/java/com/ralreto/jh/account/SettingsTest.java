/*
 * Robolectric tests drive the app's settings screens against the stub backend. Each test logs a
 * phone number in through TestHost, builds SettingsActivity and clicks its rows. It follows every
 * started screen with nextOf and builds the next activity from the returned intent. Results are
 * checked on both sides: toasts and view state in the app, and the stub store, SMS box, feedback
 * list and published version on the backend. Background requests are waited for with
 * TestHost.idleUntil or settle before any assert. Tests that publish a newer version publish 1.0
 * again at their end.
 */
package com.ralreto.jh.account;

import static com.ralreto.jh.account.Screens.clickInDialog;
import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.account.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AdsActivity;
import com.ralreto.jh.activity.CodeActivity;
import com.ralreto.jh.activity.ForgetActivity;
import com.ralreto.jh.activity.LoginActivity;
import com.ralreto.jh.activity.MessageActivity;
import com.ralreto.jh.activity.MessageFeedbackActivity;
import com.ralreto.jh.activity.ModifyActivity;
import com.ralreto.jh.activity.SettingsActivity;
import com.ralreto.jh.activity.WelcomeActivity;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.PreferenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.ImageApi;
import stubserver.ProfileApi;
import stubserver.Sms;
import stubserver.Store;
import stubserver.SysApi;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Settings -> forgot password: the password stored at the code login is refused at the next start; then
     *  change password (new password twice, SMS code): the next start logs in with the stored new one. */
    @Test
    public void changeAndResetLoginPasswordFromSettings() {
        // Each test in this class logs in with its own phone number, which keeps the store records
        // and SMS codes of the tests apart.
        String phone = "13713000201";
        TestHost.login(phone);
        // The store record is read once and checked again after each password change, so these
        // asserts rely on the store updating this same User object.
        Store.User u = TestHost.backend().store.byPhone(phone);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The 'isFirst' preference is stored as false before the WelcomeActivity starts further
        // down, which read the app's saved state.
        settings.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        settings.findViewById(R.id.rl_forget_pwd).performClick();
        // nextOf gives the intent the row click started for ForgetActivity; building from that
        // intent keeps any extras the app put in it.
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, nextOf(ForgetActivity.class)).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone_forget)).setText(phone);
        // The last code is read before the click, so the assert below proves that a new code was
        // sent and not one left over from the login.
        String before = Sms.lastCode(phone);
        forget.findViewById(R.id.sendcode_forget).performClick();
        TestHost.idleUntil(() -> !forget.findViewById(R.id.sendcode_forget).isEnabled()); // the code came, the countdown runs
        // A null before-value would make equals return false and pass; here the login has already
        // left a code for this phone.
        assertFalse(Sms.lastCode(phone).equals(before));
        String sent = Sms.lastCode(phone); // the app's answers hold no code, it comes by SMS only
        // No log line under the ContentValues tag may contain the sent code in double quotes. For
        // example, a code 123456 must not appear as "123456" in any logged answer.
        assertFalse(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(l -> l.msg.contains('"' + sent + '"')));
        ((EditText) forget.findViewById(R.id.et_code_forget)).setText(Sms.lastCode(phone));
        ((EditText) forget.findViewById(R.id.et_password_forget)).setText("bag88888");
        forget.findViewById(R.id.forget_modify).performClick();
        // The reset leads back to the login screen.
        nextOf(LoginActivity.class);
        // The backend stores the new password as an MD5 hex digest. The comparison ignores case,
        // so upper- and lower-case hex both match.
        assertTrue(MD5Util.get32MD5Str("bag88888").equalsIgnoreCase(u.pwdMd5));
        // A fresh start logs in with the password saved on the device at the code login. It no
        // longer matches the reset one, so the start lands on the login screen with the
        // wrong-credentials toast.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        nextOf(LoginActivity.class);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // The same settings instance is reused after the reset. The old-password field below gets
        // an arbitrary value, and the change is completed by the SMS code entered in CodeActivity.
        settings.findViewById(R.id.rl_modify_pwd).performClick();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, nextOf(ModifyActivity.class)).setup().get();
        ((EditText) modify.findViewById(R.id.original_password)).setText("whatever1");
        ((EditText) modify.findViewById(R.id.new_password)).setText("watch2024");
        ((EditText) modify.findViewById(R.id.repeat_password)).setText("watch2024");
        // Both new-password fields match and have 9 characters, so the length and repeat checks
        // pass and CodeActivity opens.
        modify.findViewById(R.id.finish_modify).performClick();
        Intent toCode = nextOf(CodeActivity.class);
        assertFalse(toCode.hasExtra("codestr")); // the code only comes by SMS
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, toCode).setup().get();
        ((EditText) code.findViewById(R.id.modify_code)).setText(Sms.lastCode(phone));
        code.findViewById(R.id.modify_code_finish).performClick();
        // CodeActivity closes once the backend accepts the change, so the toast and the stored
        // hash are read only after that.
        TestHost.idleUntil(code::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MD5Util.get32MD5Str("watch2024").equalsIgnoreCase(u.pwdMd5));
        // The device now holds the new password and the store holds its hash, so this start passes
        // the login and reaches the ads screen instead of LoginActivity.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        nextOf(AdsActivity.class);
    }

    /** Settings -> feedback is stored with the app version; message switches keep their state; a newer
     *  version is offered; logout ends the session. */
    @Test
    public void feedbackMessageSwitchesAndLogoutFromSettings() {
        // TestHost.login returns the user id. It is used later to find this user's feedback and
        // notice settings on the backend.
        String uid = TestHost.login("13713000202");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_feedback).performClick();
        MessageFeedbackActivity feedback = Robolectric.buildActivity(MessageFeedbackActivity.class,
                nextOf(MessageFeedbackActivity.class)).setup().get();
        // The customer-service entry asks for confirmation first; after 确认 it starts a dial
        // intent, and only that intent's action is checked.
        feedback.findViewById(R.id.play_kefu).performClick();
        clickInDialog("确认");
        assertEquals(Intent.ACTION_DIAL, shadowOf(feedback).getNextStartedActivity().getAction());
        ((EditText) feedback.findViewById(R.id.et_message)).setText("希望增加手表保养提醒");
        feedback.findViewById(R.id.commit_message).performClick();
        clickInDialog("确认");
        // Submitting is confirmed in a dialog and the feedback screen closes once the backend has
        // the message.
        TestHost.idleUntil(feedback::isFinishing);
        assertEquals("您的意见已提交", ShadowToast.getTextOfLatestToast());
        // The newest feedback is the last entry of the backend list, so the entry this test sent
        // is read at size minus one.
        ProfileApi.Feedback f = TestHost.backend().area(ProfileApi.class).feedback.get(
                TestHost.backend().area(ProfileApi.class).feedback.size() - 1);
        assertEquals(uid, f.userId);
        assertEquals("希望增加手表保养提醒", f.message);
        // The app sends "1.0" as its version; the update checks below publish versions around that
        // value.
        assertEquals("1.0", f.sysVersion);

        settings.findViewById(R.id.rl_message_notice).performClick();
        Intent toSwitches = nextOf(MessageActivity.class);
        MessageActivity switches = Robolectric.buildActivity(MessageActivity.class, toSwitches).setup().get();
        EaseSwitchButton find = switches.findViewById(R.id.switchFindGoods);
        // The find-goods switch loads as open from the backend. The tap waits for that load, so
        // the load cannot overwrite the tapped state.
        TestHost.idleUntil(find::isSwitchOpen);
        tap(switches, R.id.switchFindGoods);
        TestHost.idleUntil(() -> !find.isSwitchOpen());
        // A second MessageActivity built from the same intent reloads the settings. After the sell
        // switch has loaded as open, the find switch must still be closed.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class, toSwitches).setup().get();
        EaseSwitchButton sell = again.findViewById(R.id.switchSellGoods);
        TestHost.idleUntil(sell::isSwitchOpen);
        assertFalse(((EaseSwitchButton) again.findViewById(R.id.switchFindGoods)).isSwitchOpen());
        // The backend's own record, read with wantsNotice, confirms that the change was sent and
        // not only drawn on screen.
        assertFalse(TestHost.backend().area(ProfileApi.class).wantsNotice(uid, 1));

        // Publishing 1.1 makes the update check offer it. The link is empty because this test only
        // declines the offer.
        TestHost.backend().area(SysApi.class).publishVersion("1.1", 2, "新增保养提醒", "");
        settings.findViewById(R.id.rl_check_update).performClick();
        clickInDialog("不更新"); // the new version is offered
        // Publishing 1.0 again means the backend no longer has a newer version to offer after this
        // point.
        TestHost.backend().area(SysApi.class).publishVersion("1.0", 1, null, "");

        // Logout is confirmed in a dialog. It opens LoginActivity, finishes settings and clears
        // the stored user id to an empty string.
        settings.findViewById(R.id.btn_logout).performClick();
        clickInDialog("确认");
        nextOf(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", new PreferenUtil(settings).getUId());
    }

    /** Settings -> check update -> 下载: a download that fails closes the progress dialog and says so. */
    @Test
    public void failedUpdateDownloadClosesDialogWithNotice() {
        TestHost.login("13730400301");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestHost.backend().area(SysApi.class).publishVersion("1.1", 2, "新增保养提醒",
                TestHost.backend().rootUrl() + "download/jh-1.1.apk"); // the link gives no file
        // The check finds version 1.1 and offers it in a dialog; 下载 starts the download of the
        // link above.
        settings.findViewById(R.id.rl_check_update).performClick();
        clickInDialog("下载");
        // The failure arrives in the background, so the test waits for the failure toast before it
        // checks that the latest dialog, the progress dialog, has closed.
        TestHost.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestHost.backend().area(SysApi.class).publishVersion("1.0", 1, null, "");
    }

    /** Settings -> check update -> 下载: the update is saved in the app's own folder and handed to the installer. */
    @Test
    public void updateDownloadIsKeptInTheAppsFolder() throws IOException {
        TestHost.login("13730640008");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // These bytes are published as the update and compared at the end with the file the app
        // saved.
        byte[] apk = "PK update 1.1".getBytes();
        ImageApi files = TestHost.backend().area(ImageApi.class);
        // files.save stores the bytes in the stub image area, and files.url gives the link the
        // published version points to.
        TestHost.backend().area(SysApi.class).publishVersion("1.1", 2, "新增保养提醒", files.url(files.save(apk, null)));
        settings.findViewById(R.id.rl_check_update).performClick();
        // Activities started before this point are cleared, so the next started activity read
        // below is the installer's intent.
        Screens.clearStarted();
        clickInDialog("下载");
        // A one-element array lets the lambda pass the found intent out to the asserts that
        // follow.
        Intent[] install = new Intent[1];
        TestHost.idleUntil(() -> (install[0] = shadowOf(settings.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The installer receives a content URI, not a file path.
        assertEquals("content", install[0].getData().getScheme());
        // The file must sit under updatedemo/pawn.apk in the app's external files folder and hold
        // exactly the published bytes.
        assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(settings.getExternalFilesDir(null), "updatedemo/pawn.apk").toPath())));
        TestHost.backend().area(SysApi.class).publishVersion("1.0", 1, null, "");
    }

    /** Refusals: a short or unrepeated new password, a wrong SMS code, a reset for a phone nobody registered. */
    @Test
    public void passwordMistakesAreRefused() {
        String phone = "13713000203";
        TestHost.login(phone);
        // The password saved on the device at login. It must be unchanged after the wrong SMS code
        // below.
        String stored = new PreferenUtil(RuntimeEnvironment.getApplication()).getUserPassworld();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.original_password)).setText("whatever1");
        ((EditText) modify.findViewById(R.id.new_password)).setText("abc12");
        ((EditText) modify.findViewById(R.id.repeat_password)).setText("abc12");
        // The checks run in order: "abc12" has 5 characters and fails the at-least-6 rule before
        // the two fields are compared.
        modify.findViewById(R.id.finish_modify).performClick();
        assertEquals("密码长度不能低于6位数", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.new_password)).setText("abc12345");
        modify.findViewById(R.id.finish_modify).performClick();
        // Now the new password is "abc12345" and the repeat is still "abc12", so the mismatch
        // toast is shown.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.repeat_password)).setText("abc12345");
        modify.findViewById(R.id.finish_modify).performClick();
        // With both fields equal, the code screen opens, and an SMS code is sent to this phone.
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, nextOf(CodeActivity.class)).setup().get();
        String sent = Sms.lastCode(phone);
        ((EditText) code.findViewById(R.id.modify_code)).setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.modify_code_finish).performClick();
        // The refusal comes back through a request, so the test lets pending work finish before it
        // reads the toast.
        TestHost.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast()); // user/resetPwd's refusal
        assertFalse(code.isFinishing());
        assertEquals(stored, new PreferenUtil(code).getUserPassworld());

        // 13713000299 is never registered, so asking for a code is refused and no SMS is recorded
        // for that number.
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_phone_forget)).setText("13713000299");
        forget.findViewById(R.id.sendcode_forget).performClick();
        TestHost.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Sms.lastCode("13713000299"));
        ((EditText) forget.findViewById(R.id.et_code_forget)).setText("123456");
        ((EditText) forget.findViewById(R.id.et_password_forget)).setText("bag88888");
        // Submitting anyway still reaches the reset call. It refuses for the same reason and
        // creates no user.
        forget.findViewById(R.id.forget_modify).performClick();
        TestHost.settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast()); // user/resetPwd's refusal
        assertNull(TestHost.backend().store.byPhone("13713000299"));
    }
}
