/*
 * Checks the customer-service entries. For a normal user, the 消息 tab's first row starts a chat
 * with the backend's service account, and the web chat page loads a service page. For the service
 * account, the same row starts NewChatActivity. The started intents are read with TestHost.nextOf
 * and built by hand where the screen itself is checked.
 */
package com.ralreto.jh.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.ChatForWebActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.NewChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.SysApi;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * The 消息 tab's service row opens a chat with the platform's service account that holds the greeting; the web
     * chat page (started by its intent) loads the service page, titled 联系客服.
     */
    @Test
    public void serviceChatFromTheMessageTab() throws Exception {
        TestHost.backend();
        TestHost.login("13716000003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_msg).performClick();
        TestHost.idleUntil(() -> home.findViewById(R.id.msg_rl_1) != null);
        home.findViewById(R.id.msg_rl_1).performClick();

        Intent open = TestHost.nextOf(ChatActivity.class);
        // The chat is opened for the SysApi service account's userId.
        assertEquals(TestHost.backend().area(SysApi.class).service.userId, open.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertNotNull(Screens.withText(chat.getWindow().getDecorView(), "客服"));
        // The chat's list holds the greeting from the service account.
        assertNotNull(Screens.row(Screens.first(chat.getWindow().getDecorView(), ListView.class), "您好！客服消息"));

        // The web chat page is built with no extras.
        ChatForWebActivity web = Robolectric.buildActivity(ChatForWebActivity.class).setup().get();
        assertEquals("联系客服", ((TextView) web.findViewById(R.id.tv_head_title)).getText().toString());
        // getLastLoadedUrl gives the URL passed to the WebView; the page is then fetched directly
        // to check its content.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // The page text is the assertion message, so a failure shows what was served.
            assertTrue(page, page.contains("客服电话"));
        }
    }

    /** The service account's home opens on 消息, and its 客服消息 lists the users' conversations to answer. */
    @Test
    public void serviceAccountAnswersFromItsConversations() {
        TestHost.backend();
        // This phone logs in the service account, whose home opens on 消息, so no tab click is
        // needed before the row appears.
        TestHost.login("13608008000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.idleUntil(() -> home.findViewById(R.id.msg_rl_1) != null);
        home.findViewById(R.id.msg_rl_1).performClick();
        TestHost.nextOf(NewChatActivity.class);
    }
}
