/*
 * Exercises a goods detail screen and its comment thread under Robolectric against a stub backend,
 * covering praise, reply and delete from start to finish. Data is seeded through GoodsApi, each
 * screen is built from the intent the app fires, and every UI action is followed by waiting until
 * the adapters and the backend records both reflect it.
 */
package com.ralreto.jh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CommentsActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.GoodsApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /** On a goods, a reader praises a comment, opens its long thread, replies and deletes the reply. */
    @Test
    public void readerPraisesOpensThreadRepliesAndDeletes() {
        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        Store.User seller = TestHost.backend().store.newUser("13712000020");
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.userId = seller.userId;
        g.title = "香奈儿 CF 25";
        api.add(g);
        GoodsApi.Comment top = api.addComment(g.goodsId, seller, "有意私聊");
        for (int i = 1; i <= 5; i++) {
            // Replies are added with the top comment's id as parent, giving it a thread of five
            // children.
            api.addComment(top.commentId, seller, "回复" + i);
        }
        String reader = TestHost.login("13712000021");
        // The started-activity queue is emptied here so that the later read of the next started
        // activity returns the thread screen's intent, not one left over from login.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's screens
        }

        DetailsGoodsNewWebActivity detail = Robolectric.buildActivity(DetailsGoodsNewWebActivity.class,
                new Intent().putExtra("goodsId", g.goodsId)).setup().get();
        ListView onGoods = detail.findViewById(R.id.lv_detail_sellgoods);
        TestHost.idleUntil(() -> onGoods.getAdapter().getCount() == 1);
        View praise = onGoods.getAdapter().getView(0, null, onGoods).findViewById(R.id.zan_video);
        praise.performClick();
        // Waits for both the backend praiser list and the view's tag, so the assertion below
        // cannot run before the click's response is handled.
        TestHost.idleUntil(() -> top.praisers.contains(reader) && Boolean.TRUE.equals(praise.getTag()));
        // the comment keeps the praise when its row is bound again
        View again = onGoods.getAdapter().getView(0, null, onGoods).findViewById(R.id.zan_video);
        // Passing a null convertView forces a fresh row, so the praised state must come from the
        // bound data, not from the clicked view.
        assertEquals(R.drawable.zan_on, shadowOf(again.getBackground()).getCreatedFromResId());

        shadowOf(onGoods).performItemClick(0);
        Intent thread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), thread.getComponent().getClassName());
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, thread).setup().get();
        ListView replies = ((PullToRefreshListView) comments.findViewById(R.id.lv_comments)).getRefreshableView();
        // One row for the top comment plus the five seeded replies.
        TestHost.idleUntil(() -> replies.getAdapter().getCount() == 1 + 5);

        comments.findViewById(R.id.bottom_comments).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_pop)).setText("我也想要");
        pop.getContentView().findViewById(R.id.published).performClick();
        TestHost.idleUntil(() -> replies.getAdapter().getCount() == 1 + 6);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Index 5 is the sixth reply, after the five seeded ones.
        assertEquals("我也想要", api.repliesOf(top.commentId).get(5).content);

        // only the reader's own reply offers delete
        View first = replies.getAdapter().getView(1, null, replies);
        // Row 1 is the seller's first seeded reply, so the reader gets no delete button on it.
        assertEquals(View.GONE, first.findViewById(R.id.delete_comments).getVisibility());
        // Row 6 holds the reader's reply, since row 0 is the top comment.
        View own = replies.getAdapter().getView(6, null, replies);
        assertEquals(View.VISIBLE, own.findViewById(R.id.delete_comments).getVisibility());
        own.findViewById(R.id.delete_comments).performClick();
        TestHost.idleUntil(() -> replies.getAdapter().getCount() == 1 + 5);
        assertEquals(5, api.repliesOf(top.commentId).size());
        // Deleting a reply leaves the top-level comment it hangs under in place.
        assertTrue(api.topLevel(g.goodsId).contains(top));
    }
}
