/*
 * Checks two information tiles on the home screen. Each tap is read back as a started intent, the
 * target activity is built by hand from that intent, and its content is checked. 鉴定培训 goes through
 * StaticWebViewActivity, whose service button leads to ChatActivity. 物流与售后 goes to
 * DistributionServeActivity, whose text is found by searching its decor view.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DistributionServeActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.base.StaticWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /** 鉴定培训 opens its information page from the web host with a service button; 物流与售后 shows its text and service. */
    @Test
    public void infoPagesFromHomeTilesReachService() {
        HomeActivity home = Seed.home("13714000071");
        Seed.tap(home.getWindow().getDecorView(), "鉴定培训");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StaticWebViewActivity.class.getName(), open.getComponent().getClassName());
        StaticWebViewActivity page = Robolectric.buildActivity(StaticWebViewActivity.class, open).setup().get();
        assertEquals("鉴定培训", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        // The expected URL is built from the jh.image.host system property plus the static page
        // path, so a run without that property compares against a string that begins with "null".
        assertEquals(System.getProperty("jh.image.host") + "app/index.html#/static/zn",
                shadowOf((WebView) page.findViewById(R.id.LoadingWebView)).getLastLoadedUrl());
        page.findViewById(R.id.btn).performClick();
        // A one-slot array lets the lambda keep the intent it polled, because a lambda may capture
        // only effectively final locals. The chat start is not there at once after the click, so
        // polling goes on until getNextStartedActivity returns one.
        Intent[] chat = new Intent[1];
        TestHost.idleUntil(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());

        // The home activity is still alive, so the second tile is tapped on its same decor view
        // after the first page was built and checked.
        Seed.tap(home.getWindow().getDecorView(), "物流与售后");
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DistributionServeActivity.class.getName(), open.getComponent().getClassName());
        DistributionServeActivity service = Robolectric.buildActivity(DistributionServeActivity.class, open).setup().get();
        assertTrue(Seed.find(service.getWindow().getDecorView(), "买家收货后七天内可申请售后") != null);
    }
}
