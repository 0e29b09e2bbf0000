/*
 * Robolectric tests of the start-up flow: the welcome screen routing to the guide on a first run
 * or, once a user is stored, to the ads page and then home, plus SMS-code login and its error
 * cases. Each test builds activities with Robolectric and learns where they went by reading the
 * application's queue of started-activity intents through next and nextName. Each call to either
 * helper removes one intent, so a test drains or skips intents to line up the next read. Sent
 * codes are read with Sms.lastCode, toasts with ShadowToast, and the stored user id with
 * PreferenUtil.
 */
package com.ralreto.jh.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AdsActivity;
import com.ralreto.jh.activity.GuideActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.LoginActivity;
import com.ralreto.jh.activity.WelcomeActivity;
import com.ralreto.jh.utils.PreferenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Sms;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the next intent from the application's record of started activities, so each call uses
     * one up; null once none are left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Gives null instead of throwing when nothing was started, so an assertEquals against an
     * expected class name fails cleanly.
     */
    private static String nextName() {
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The first run shows the guide, which leads to login; a stored login goes through the ads page home. */
    @Test
    public void firstRunGuideThenLoginAndStoredLoginReachesHome() {
        TestHost.backend();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The condition is true from the start, so this call is made for its idling, not to wait
        // for anything.
        TestHost.idleUntil(() -> true);
        assertEquals(GuideActivity.class.getName(), nextName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.skip_guide).performClick();
        assertEquals(LoginActivity.class.getName(), nextName());

        TestHost.login("13800000101");
        // Drains every intent the login queued, so the next read comes from the second welcome
        // screen.
        while (next() != null) {
            // the login's own screens
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // One-element array so the lambda can keep the intent it took; a plain local could not be
        // assigned inside the lambda.
        final Intent[] started = new Intent[1];
        TestHost.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(AdsActivity.class.getName(), started[0].getComponent().getClassName());
        Robolectric.buildActivity(AdsActivity.class, started[0]).setup();
        TestHost.idleUntil(() -> {
            // Each pass moves the main looper's clock on one second, so delayed posts on the ads
            // page can run until it starts the next screen.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return (started[0] = next()) != null;
        });
        assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /** The code the stand-in sent logs the user in and opens home; the stored user is the stand-in's. */
    @Test
    public void loginWithTheSmsCodeOpensHome() {
        String uid = TestHost.login("13800000102");
        // The id saved by the login must be the one the backend's store holds for that phone.
        assertEquals(TestHost.backend().store.byPhone("13800000102").userId, uid);
        boolean home = false;
        // Home may be any of the queued intents, so all of them are read and any match counts.
        for (Intent i = next(); i != null; i = next()) {
            home |= HomeActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(home);
    }

    /** Errors: a malformed phone gets no code; a wrong code is refused and nobody is stored. */
    @Test
    public void malformedPhoneAndWrongCodeAreRefused() {
        TestHost.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("12345");
        login.findViewById(R.id.tvRegisterTest).performClick();
        assertEquals("无效的手机号码", ShadowToast.getTextOfLatestToast());
        // A malformed number is refused locally, so no code is recorded for it.
        assertNull(Sms.lastCode("12345"));

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000103");
        login.findViewById(R.id.tvRegisterTest).performClick();
        TestHost.idleUntil(() -> Sms.lastCode("13800000103") != null);
        // Picks a code that surely differs from the sent one: 111111, or 222222 when 111111 was
        // the code sent.
        String wrong = Sms.lastCode("13800000103").equals("111111") ? "222222" : "111111";
        ((EditText) login.findViewById(R.id.registerTest)).setText(wrong);
        login.findViewById(R.id.login).performClick();
        // The latest toast still holds the malformed-number text from the first half, so this
        // waits for a different one.
        TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && !"无效的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // An empty stored id shows the refused code logged nobody in.
        assertTrue(new PreferenUtil(login).getUId().isEmpty());
    }

    /** Ticking the agreement leaves the login button usable. */
    @Test
    public void tickingTheAgreementKeepsLoginUsable() {
        TestHost.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicks the agreement control once; the login button must stay enabled afterwards.
        login.findViewById(R.id.login_check).performClick();
        assertTrue(login.findViewById(R.id.login).isEnabled());
    }
}
