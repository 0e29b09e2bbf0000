/*
 * Robolectric tests of the want-to-buy flow. Each test seeds the stub backend with one buy post
 * and several sale goods, logs one user in, and drains the activities that the login started. It
 * then drives the detail screens and checks the intents they fire. Both tests read starts from one
 * shared queue, so it must be empty before the first tap; otherwise next() would hand back a login
 * screen. The dealer's path ends in two chats, one with service and one with the poster; the
 * poster's path ends on a matched goods' detail page.
 */
package com.ralreto.jh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.DetailsFindMineActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.MatchingActivity;
import com.ralreto.jh.activity.PushMineActivity;
import com.ralreto.jh.utils.PreferenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FindGoodsTest {

    /**
     * Pops the next activity start recorded by the shadow application, or returns null once none
     * is left. Each call consumes one intent, so a stray call can swallow the start a later
     * assertion expects.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds a goods with category "1" and both prices fixed at 70000, stores it through the stub
     * GoodsApi, and returns the object that add gives back. Its goodsId is what the tests put into
     * intent extras; kind makes it a buy post (BUY) or a sale item (SELL).
     */
    private static GoodsApi.Goods goods(String userId, int kind, String brandId, String typeId, String title) {
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.userId = userId;
        g.kind = kind;
        g.title = title;
        g.categoryId = "1";
        g.brandId = brandId;
        g.typeId = typeId;
        g.price = 70000;
        g.purposePrice = 70000;
        return TestHost.backend().area(GoodsApi.class).add(g);
    }

    /** A dealer opens a want-to-buy post, answers 我有货 (a chat with service) and pushes one of his own goods to the poster. */
    @Test
    public void dealerAnswersAWantToBuyPostWithHisOwnGoods() {
        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        // The poster only exists in the store and is never logged in; the dealer, logged in below,
        // is the device user for the whole first test.
        Store.User poster = TestHost.backend().store.newUser("13712000010");
        poster.isAuth = 1;
        GoodsApi.Goods post = goods(poster.userId, GoodsApi.BUY, "19", "1001", "求购 劳力士 126334");
        // Exactly one comment, which is why the wait below stops once the comment list counts 1.
        api.addComment(post.goodsId, poster, "要全套");
        String dealer = TestHost.login("13712000011");
        goods(dealer, GoodsApi.SELL, "19", "1001", "126334 蓝盘");
        goods(dealer, GoodsApi.SELL, "19", "1001", "126334 黑盘");
        // This third goods has another brand and an empty type, yet the push list below still
        // counts three rows, so that list holds all of the dealer's sale goods, whatever their
        // model.
        goods(dealer, GoodsApi.SELL, "20", "", "欧米茄 海马");
        while (next() != null) {
            // the login's screens
        }

        DetailsFindGoods2Activity detail = Robolectric.buildActivity(DetailsFindGoods2Activity.class,
                new Intent().putExtra("findGoodsId", post.goodsId)).setup().get();
        TextView haveIt = detail.findViewById(R.id.tv_btn_buy_now);
        ListView comments = detail.findViewById(R.id.lv_detail_sellgoods);
        // Loading is asynchronous, so the tap waits until the button reads 我有货 and the seeded
        // comment is listed.
        TestHost.idleUntil(() -> "我有货".contentEquals(haveIt.getText()) && comments.getAdapter().getCount() == 1);
        haveIt.performClick();
        // A one-slot array lets the lambda store the intent it polled, since a lambda may only
        // capture effectively final locals.
        Intent[] chat = new Intent[1];
        TestHost.idleUntil(() -> (chat[0] = next()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(post.goodsId, chat[0].getStringExtra("goodsId"));

        // on the old post page the dealer pushes one of his own goods to the poster
        DetailsFindMineActivity page = Robolectric.buildActivity(DetailsFindMineActivity.class,
                new Intent().putExtra("goodId", post.goodsId).putExtra("type", "ing")).setup().get();
        TestHost.idleUntil(() -> page.findViewById(R.id.pushgoods_other).isShown());
        // PreferenUtil reads the logged-in dealer's flag, which stays false even though the poster
        // was given isAuth 1.
        assertFalse(new PreferenUtil(page).getIsAuth()); // the poster's badge is not the dealer's own status
        page.findViewById(R.id.pushgoods_other).performClick();
        PushMineActivity push = Robolectric.buildActivity(PushMineActivity.class, next()).setup().get();
        ListView own = ((PullToRefreshListView) push.findViewById(R.id.lv_push)).getRefreshableView();
        // 1 + 3 is the list view's header plus the dealer's three sale goods.
        TestHost.idleUntil(() -> own.getAdapter().getCount() == 1 + 3);
        // Position 1 is the first row after the header; the assertions below expect it to be
        // byUser(dealer, SELL).get(0).
        shadowOf(own).performItemClick(1);
        Intent pushed = next();
        assertEquals(ChatActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals(poster.userId, pushed.getStringExtra("userId"));
        assertEquals(api.byUser(dealer, GoodsApi.SELL).get(0).goodsId, pushed.getStringExtra("goodsId"));
    }

    /** For the poster: his own post page offers 查看匹配, which lists the goods of that model on sale. */
    @Test
    public void posterSeesTheMatchingGoods() {
        // Here the roles swap: the poster is the device user and the dealer only exists in the
        // store.
        String poster = TestHost.login("13712000012");
        Store.User dealer = TestHost.backend().store.newUser("13712000013");
        GoodsApi.Goods post = goods(poster, GoodsApi.BUY, "19", "1002", "求购 279174");
        goods(dealer.userId, GoodsApi.SELL, "19", "1002", "279174 粉盘");
        goods(dealer.userId, GoodsApi.SELL, "19", "1002", "279174 白盘");
        // Type "1001" differs from the post's "1002", so this goods is left out, and the matching
        // list below waits for 1 + 2 rows.
        goods(dealer.userId, GoodsApi.SELL, "19", "1001", "126334 蓝盘");
        while (next() != null) {
            // the login's screens
        }
        DetailsFindMineActivity page = Robolectric.buildActivity(DetailsFindMineActivity.class,
                new Intent().putExtra("goodId", post.goodsId).putExtra("type", "ing")).setup().get();
        TestHost.idleUntil(() -> page.findViewById(R.id.supply_details).isShown());
        // On the poster's own post the bar meant for other users stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_bottom_other).getVisibility());
        page.findViewById(R.id.supply_details).performClick();
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class, next()).setup().get();
        ListView matched = ((PullToRefreshListView) matching.findViewById(R.id.lv_matching)).getRefreshableView();
        TestHost.idleUntil(() -> matched.getAdapter().getCount() == 1 + 2);
        shadowOf(matched).performItemClick(1);
        Intent detail = next();
        assertEquals(DetailsGoodsNewWebActivity.class.getName(), detail.getComponent().getClassName());
    }
}
