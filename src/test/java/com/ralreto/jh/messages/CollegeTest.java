/*
 * Drives the college course pages through Robolectric against the stub backend. Each test touches
 * the backend, logs a phone number in and builds the hosting activity, then switches tabs with
 * courses(). It follows each screen the app starts through Screens.open and finds rows by their
 * text with the Screens helpers. The first test likes, comments and rewards one course and then
 * reads the counts back on its details page. The second checks the refusals each screen shows and
 * that a second tap on the like takes it back.
 */
package com.ralreto.jh.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CommentsCollegeActivity;
import com.ralreto.jh.activity.InstituteDetailsActivity;
import com.ralreto.jh.activity.RewardActivity;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.activity.TestVideoActivity;
import com.ralreto.jh.widget.RewardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.OrderApi;

@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    /** The college page (CollegeFragment in the screen that hosts it), on the tab with this id. */
    static ListView courses(TestVideoActivity host, int tab) {
        // The tab view may not exist until the page is inflated, so the looper runs until
        // findViewById returns it; clicking before then would throw on null.
        TestHost.idleUntil(() -> host.findViewById(tab) != null);
        host.findViewById(tab).performClick();
        ViewPager pager = host.findViewById(R.id.fragment_college);
        // The visible page is taken as the pager child at the current item index, so the returned
        // list belongs to the tab just clicked.
        View page = pager.getChildAt(pager.getCurrentItem());
        // PullToRefreshListView wraps a ListView, and getRefreshableView returns that inner
        // ListView, which the Screens helpers search.
        return ((PullToRefreshListView) page.findViewById(R.id.lv_college)).getRefreshableView();
    }

    /**
     * The 手表 tab lists the watch courses only and 全部 both kinds; a course takes a like, a comment and a reward
     * order (left unpaid), and its details page counts the like and the comment.
     */
    @Test
    public void browseLikeCommentAndReward() {
        TestHost.backend();
        TestHost.login("13716000005");
        TestVideoActivity host = Robolectric.buildActivity(TestVideoActivity.class).setup().get();
        ListView watches = courses(host, R.id.watch_college);
        Screens.waitRow(watches, "机械表的日常保养");
        Screens.waitRow(watches, "二手腕表的成色判断");
        // Two watch rows have already loaded at this point, so this null means the leather course
        // is left out of the tab, not that the list is still empty.
        assertNull(Screens.row(watches, "皮具鉴定入门"));

        ListView all = courses(host, R.id.all_college);
        Screens.waitRow(all, "皮具鉴定入门");
        View course = Screens.waitRow(all, "腕表证书与附件");
        TextView likes = course.findViewById(R.id.praise_number);
        // The count is parsed to an int so the expected text after the like can be computed: a
        // shown "3" must become "4".
        int before = Integer.parseInt(likes.getText().toString());
        course.findViewById(R.id.praise_college).performClick();
        // The counter changes on the server's answer, so the looper runs until it reads before +
        // 1.
        TestHost.idleUntil(() -> likes.getText().toString().equals(String.valueOf(before + 1)));
        // the course keeps the like when its row is bound again
        TextView rebound = Screens.row(all, "腕表证书与附件").findViewById(R.id.praise_number);
        assertEquals(String.valueOf(before + 1), rebound.getText().toString());

        course.findViewById(R.id.comments_college).performClick();
        CommentsCollegeActivity comment = Screens.open(CommentsCollegeActivity.class);
        ((EditText) comment.findViewById(R.id.et_message_comments)).setText("保卡原来这么重要");
        comment.findViewById(R.id.sure_comments).performClick();
        // Sending opens a confirmation dialog; the comment goes out only after 确认 is tapped.
        Screens.dialogButton("确认");
        // The comment screen finishing is the sign that the send succeeded.
        TestHost.idleUntil(comment::isFinishing);

        course.findViewById(R.id.exceptional_college).performClick();
        RewardActivity reward = Screens.open(RewardActivity.class);
        assertEquals("学院讲师", ((TextView) reward.findViewById(R.id.tv_nickname)).getText().toString());
        ((EditText) reward.findViewById(R.id.et_amount)).setText("20");
        reward.findViewById(R.id.tv_reward).performClick();
        // The pay-method dialog appears after the tap is handled, so the looper runs until the
        // latest dialog is a RewardDialog before its 微信 row is tapped.
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        // no pay service runs here: the reward stays unpaid, the screen says so and stays open
        TestHost.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reward.isFinishing());
        // The order is read from the stub backend by the id the reward screen kept; its totalPrice
        // equals the typed amount 20.
        OrderApi.Order order = TestHost.backend().area(OrderApi.class).order(reward.orderId);
        assertEquals(20, order.totalPrice);

        // Calling courses() again clicks the tab once more and rereads the current pager page.
        ListView again = courses(host, R.id.all_college);
        View row = Screens.waitRow(again, "腕表证书与附件");
        // performItemClick wants the position with header rows counted, which is what
        // Screens.indexOf returns.
        again.performItemClick(row, Screens.indexOf(again, "腕表证书与附件"), 0);
        InstituteDetailsActivity details = Screens.open(InstituteDetailsActivity.class);
        TextView counts = details.findViewById(R.id.tv_counts);
        // One line on the details page holds both counts; before + 1 likes and exactly one comment
        // come from this test's like and single comment.
        TestHost.idleUntil(() -> counts.getText().toString().contains("赞 " + (before + 1) + "  评论 1"));
        assertEquals("腕表证书与附件", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Rules: the course search needs a word and finds by title; an empty comment, one with characters the filter
     * strips and a reward without an amount are refused; a second tap takes a like back.
     */
    @Test
    public void searchAndRefusals() {
        TestHost.backend();
        TestHost.login("13716000009");
        TestVideoActivity host = Robolectric.buildActivity(TestVideoActivity.class).setup().get();
        // The watch tab is loaded first, as in the first test, before switching to 全部.
        Screens.waitRow(courses(host, R.id.watch_college), "机械表的日常保养");
        View course = Screens.waitRow(courses(host, R.id.all_college), "箱包的清洁与收纳");

        host.findViewById(R.id.search_college).performClick();
        SearchActivity search = Screens.open(SearchActivity.class);
        // Searching with the field empty shows the toast at once, with no wait.
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_content)).setText("腕表");
        PullToRefreshListView found = search.findViewById(R.id.lv_search);
        // setRefreshing fires the list's refresh listener, which runs the search for the typed
        // word.
        found.setRefreshing();
        Screens.waitRow(found.getRefreshableView(), "二手腕表的成色判断");
        Screens.waitRow(found.getRefreshableView(), "腕表证书与附件");
        // The bag course's title does not contain 腕表, so a search by title leaves it out.
        assertNull(Screens.row(found.getRefreshableView(), "箱包的清洁与收纳"));

        course.findViewById(R.id.comments_college).performClick();
        CommentsCollegeActivity comment = Screens.open(CommentsCollegeActivity.class);
        comment.findViewById(R.id.sure_comments).performClick();
        Screens.dialogButton("确认");
        // With no text, the refusal toast shows once the confirmation is answered.
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_message_comments)).setText("清洁剂用哪种?");
        comment.findViewById(R.id.sure_comments).performClick();
        Screens.dialogButton("确认");
        assertEquals("内容携带特殊字符", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the special-character refusal.
        assertFalse(comment.isFinishing());

        course.findViewById(R.id.exceptional_college).performClick();
        RewardActivity reward = Screens.open(RewardActivity.class);
        reward.findViewById(R.id.tv_reward).performClick();
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        // orderId stays null when the amount is missing, so no order was made.
        assertNull(reward.orderId);

        TextView likes = course.findViewById(R.id.praise_number);
        String before = likes.getText().toString();
        course.findViewById(R.id.praise_college).performClick();
        // The test does not fix the starting count: it waits for any change, then for the original
        // text again, so it holds whatever count the course starts with.
        TestHost.idleUntil(() -> !likes.getText().toString().equals(before));
        course.findViewById(R.id.praise_college).performClick();
        TestHost.idleUntil(() -> likes.getText().toString().equals(before));
    }
}
