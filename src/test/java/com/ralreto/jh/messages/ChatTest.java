/*
 * Robolectric tests of the contact and chat screens, run against the stub server's Store. user()
 * seeds or renames people by phone, TestHost.login picks who is acting, and each test builds the
 * activities in the order a person would move through them. addAContactAndChat walks through a
 * nickname search, a friend request, the friend list, a phone search and a sent message.
 * contactRefusals checks each refusal by the toast or dialog text it leaves. The chat server's
 * static account checker is swapped for one step and put back in a finally block, so later tests
 * get the previous checker again.
 */
package com.ralreto.jh.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AddContactActivity;
import com.ralreto.jh.activity.FriendsTipActivity;
import com.ralreto.jh.activity.NewChatActivity;
import com.ralreto.jh.activity.SearchFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static Store.User user(String phone, String nickName) {
        Store store = TestHost.backend().store;
        // Reuses a stored user with that phone, or creates one, and then sets the nickname either
        // way, so calling it twice with the same phone leaves one user.
        Store.User u = store.byPhone(phone) != null ? store.byPhone(phone) : store.newUser(phone);
        u.nickName = nickName;
        return u;
    }

    /**
     * From the chat page's add icon a user finds others by nickname, adds one with a verification message (they
     * show in the friend list), and a phone search opens a chat whose message shows in the conversation list.
     */
    @Test
    public void addAContactAndChat() {
        TestHost.backend();
        Store.User wang = user("13716000092", "表友老王");
        user("13716000093", "表友小李");
        TestHost.login("13716000002");
        NewChatActivity chat = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        // The add icon. The add-contact screen it starts is opened on the next line.
        chat.findViewById(R.id.sold).performClick();

        AddContactActivity add = Screens.open(AddContactActivity.class);
        ((EditText) add.findViewById(R.id.edit_note)).setText("表友");
        Screens.withText(add.getWindow().getDecorView(), "查找").performClick();
        ListView found = add.findViewById(R.id.lv_list_friends);
        // Both seeded nicknames contain the search word. Waiting for one of them means the search
        // answer has arrived before the other row is looked up.
        Screens.waitRow(found, "表友小李");
        View row = Screens.onScreen(found, "表友老王");
        // Clicks the row at the adapter position of the row found by its text, like a tap on it.
        found.performItemClick(row, found.getPositionForView(row), 0);

        FriendsTipActivity tip = Screens.open(FriendsTipActivity.class);
        ((EditText) tip.findViewById(R.id.authentication_information)).setText("我是表友，想交流腕表");
        tip.findViewById(R.id.sure_friends).performClick();
        Screens.dialogButton("确认");
        // The request screen finishes only after the add request has gone through, so the toast is
        // read after that.
        TestHost.idleUntil(tip::isFinishing);
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());

        SearchFriendActivity friends = Robolectric.buildActivity(SearchFriendActivity.class,
                new Intent().putExtra("character", "")).setup().get();
        // The contact added above must now be in the friend list.
        Screens.waitRow(friends.findViewById(R.id.lv_friends), "表友老王");

        ((EditText) chat.findViewById(R.id.et_phone)).setText("13716000092");
        chat.findViewById(R.id.btn_search).performClick();
        // The phone search opens a chat without adding a contact. Its intent carries the userId of
        // the user with that phone.
        Intent open = TestHost.nextOf(ChatActivity.class);
        assertEquals(wang.userId, open.getStringExtra("userId"));
        ChatActivity talk = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        EditText input = Screens.first(talk.getWindow().getDecorView(), EditText.class);
        input.setText("老王，您那块潜航者还在吗");
        Screens.withText(talk.getWindow().getDecorView(), "发送").performClick();
        // The sent text shows as a row in the chat's message list, matched here by part of its
        // text.
        assertNotNull(Screens.row(Screens.first(talk.getWindow().getDecorView(), ListView.class), "潜航者还在吗"));

        // A fresh chat page, so its conversation list is built again and includes the new
        // conversation.
        NewChatActivity back = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        ListView conversations = back.findViewById(R.id.lv_conversation);
        assertNotNull(Screens.row(conversations, "老王，您那块潜航者还在吗"));
    }

    /**
     * The first text in the latest dialog if it is still showing, else null. The refusal dialogs
     * checked below carry their message there.
     */
    static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? Screens.first(d.getWindow().getDecorView(), TextView.class).getText().toString() : null;
    }

    /**
     * Refusals: a malformed phone is refused before asking, an unknown one with the server's message; an empty
     * search, an empty verification message, adding oneself and adding a friend again are each refused; a chat login
     * the chat server refuses says so.
     */
    @Test
    public void contactRefusals() {
        TestHost.backend();
        Store.User zhao = user("13716000096", "表友老赵");
        String me = TestHost.login("13716000007");
        NewChatActivity chat = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        ((EditText) chat.findViewById(R.id.et_phone)).setText("1371600");
        chat.findViewById(R.id.btn_search).performClick();
        // Ten digits are refused by a local check, with a toast, before any request is made.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        TestHost.idleUntil(() -> true);
        ((EditText) chat.findViewById(R.id.et_phone)).setText("13716000199");
        chat.findViewById(R.id.btn_search).performClick();
        TestHost.idleUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown phone gets the server's message and starts no chat.
        assertNull(TestHost.started(ChatActivity.class));

        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        Screens.withText(add.getWindow().getDecorView(), "查找").performClick();
        // An empty search field is refused with a dialog.
        assertEquals("Please enter a username", dialogText());

        FriendsTipActivity self = Robolectric.buildActivity(FriendsTipActivity.class,
                new Intent().putExtra("toAddUsername", me)).setup().get();
        ((EditText) self.findViewById(R.id.authentication_information)).setText("");
        self.findViewById(R.id.sure_friends).performClick();
        // An empty verification message is refused with a toast before the confirm dialog shows.
        assertEquals("请输入验证信息", ShadowToast.getTextOfLatestToast());
        ((EditText) self.findViewById(R.id.authentication_information)).setText("我是我");
        self.findViewById(R.id.sure_friends).performClick();
        Screens.dialogButton("确认");
        assertEquals("You cannot add yourself", dialogText());

        // The same request is sent twice. The first succeeds and closes its screen, and the second
        // is refused because the two are already friends.
        for (int i = 0; i < 2; i++) {
            FriendsTipActivity tip = Robolectric.buildActivity(FriendsTipActivity.class,
                    new Intent().putExtra("toAddUsername", zhao.userId)).setup().get();
            tip.findViewById(R.id.sure_friends).performClick();
            Screens.dialogButton("确认");
            if (i == 0) TestHost.idleUntil(tip::isFinishing);
        }
        assertEquals("This user is already your friend", dialogText());

        EMClient.AccountChecker accepts = EMClient.accountChecker;
        // Logging out first makes the next chat open log in again, and the swapped checker then
        // refuses that login.
        EMClient.accountChecker = (user, password) -> false; // the chat server refuses the stored password
        try {
            EMClient.getInstance().logout(true, null);
            ((EditText) chat.findViewById(R.id.et_phone)).setText("13716000096");
            chat.findViewById(R.id.btn_search).performClick();
            TestHost.settle();
            assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        } finally {
            EMClient.accountChecker = accepts;
        }
    }
}
