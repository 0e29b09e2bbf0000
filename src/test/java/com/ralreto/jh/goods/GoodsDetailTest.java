/*
 * Robolectric tests of the goods detail screens. They cover the buyer's path from a sale page to
 * order confirmation, a shared web link routed through the launcher and the home screen to the
 * goods, and two other detail pages that each hand their goods to an order screen. Each test seeds
 * goods straight into the stub GoodsApi and logs a user in. It drains the recorded activity starts
 * before the taps it checks, so getNextStartedActivity returns the start under test. Results are
 * read back both from the screens and from the stub's Goods objects, whose followers and comments
 * the pages' requests change.
 */
package com.ralreto.jh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.ConfirmIndent1Activity;
import com.ralreto.jh.activity.ConfirmIndentActivity;
import com.ralreto.jh.activity.DetailsGoodsNew1WebActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsSellActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.SureOrderActivity;
import com.ralreto.jh.activity.WelcomeActivity;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.ddqv2.New1WebBaen;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /** A buyer opens a goods, reads its comments, follows it, comments and taps buy (order confirmation). */
    @Test
    public void buyerReadsFollowsCommentsAndBuys() {
        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        // The seller is created in the store but not logged in; only the buyer, logged in below,
        // acts on the device.
        Store.User seller = TestHost.backend().store.newUser("13712000001");
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.userId = seller.userId;
        g.title = "劳力士 日志型 126334";
        g.price = 76000;
        g.categoryId = "1";
        api.add(g);
        // Two seeded comments, so the wait below stops at a count of 2 and the test's own comment
        // makes it 3.
        api.addComment(g.goodsId, seller, "支持验货");
        api.addComment(g.goodsId, seller, "可小刀");
        String buyer = TestHost.login("13712000002");

        DetailsGoodsNewWebActivity detail = Robolectric.buildActivity(DetailsGoodsNewWebActivity.class,
                new Intent().putExtra("goodsId", g.goodsId)).setup().get();
        ListView comments = detail.findViewById(R.id.lv_detail_sellgoods);
        // Waits for both the comment list and the presenter's bean, since the buy label and the
        // later buy tap are checked only after the goods has loaded.
        TestHost.idleUntil(() -> comments.getAdapter().getCount() == 2 && detail.getPresenter().bean != null);
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.tv_btn_buy_now)).getText().toString());

        detail.findViewById(R.id.rlFollowGoods).performClick();
        // Following is a backend request, so the test idles until the stub's follower set holds
        // the buyer's id.
        TestHost.idleUntil(() -> g.followers.contains(buyer));

        detail.findViewById(R.id.rl_share).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_pop)).setText("还在吗");
        pop.getContentView().findViewById(R.id.published).performClick();
        // The list grows from the two seeded comments to three once the popup's publish request
        // returns.
        TestHost.idleUntil(() -> comments.getAdapter().getCount() == 3);
        // Index 0 of topLevel is the comment just posted, so the stub lists the newest top-level
        // comment first.
        assertEquals("还在吗", api.topLevel(g.goodsId).get(0).content);

        // Drained only here, right before the one start this test reads, so the buy tap's intent
        // comes first in the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's screens
        }
        detail.findViewById(R.id.tv_btn_buy_now).performClick();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmIndentActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the whole goods as a serializable GoodsBean under "good"; its
        // price 76000 and model number come from the seeded goods.
        GoodsBean good = (GoodsBean) order.getSerializableExtra("good");
        assertNotNull(good);
        assertEquals(76000, good.getPrice());
        assertTrue(good.getTitle().contains("126334"));
    }

    /** Deep link: a shared goods link opens the launcher; with the app not running it goes home, then to the goods. */
    @Test
    public void sharedLinkOpensTheGoodsDetail() {
        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.userId = TestHost.backend().store.newUser("13712000003").userId;
        g.title = "爱马仕 Birkin 30";
        g.price = 105000;
        api.add(g);
        TestHost.login("13712000004");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's screens
        }
        // Closing every tracked activity makes the app count as not running, so the launcher sends
        // the link through the home screen first, as the test's own comment describes.
        AppManager.getInstance().killAllActivity();

        // A browsable VIEW intent whose query parameter id carries the goods id, as a shared link
        // in a browser would arrive.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://share.example/index.php/home/apphtml/sell_goods?id=" + g.goodsId))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager uses the manifest's intent filters, so this check
        // proves the launcher activity is the one that claims such links.
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WelcomeActivity.class.getName(), app.activityInfo.name);
        // it finishes in onCreate, so (as on a device) nothing after onCreate runs
        Robolectric.buildActivity(WelcomeActivity.class, link.setClassName(app.activityInfo.packageName,
                app.activityInfo.name)).create();
        // The launcher's only recorded start is the home screen; the goods id travels on with it.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Setting up the home screen with that intent makes it start the detail page in turn.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsGoodsNewWebActivity.class.getName(), opened.getComponent().getClassName());
        DetailsGoodsNewWebActivity detail = Robolectric.buildActivity(DetailsGoodsNewWebActivity.class, opened)
                .setup().get();
        // The title is checked on the presenter's bean, which exists only after the detail request
        // returns.
        TestHost.idleUntil(() -> detail.getPresenter().bean != null);
        assertEquals("爱马仕 Birkin 30", detail.getPresenter().bean.getTitle());
    }

    /** Other detail pages: exhibition goods and the old sale page each hand the goods to their order screen. */
    @Test
    public void otherDetailPagesLeadToTheirOrderScreens() {
        GoodsApi.Goods g = new GoodsApi.Goods();
        // EXHIBITION goods open in DetailsGoodsNew1WebActivity, whose buy tap leads to
        // ConfirmIndent1Activity.
        g.kind = GoodsApi.EXHIBITION;
        g.userId = TestHost.backend().store.newUser("13712000005").userId;
        g.title = "展会现货 Kelly 28";
        g.price = 99000;
        TestHost.backend().area(GoodsApi.class).add(g);
        // The follower is added in the stub before the page opens, so the heart loads red and the
        // later tap unfollows.
        g.followers.add(TestHost.login("13712000006"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login's screens
        }

        DetailsGoodsNew1WebActivity detail = Robolectric.buildActivity(DetailsGoodsNew1WebActivity.class,
                new Intent().putExtra("goodsId", g.goodsId)).setup().get();
        Intent[] order = new Intent[1];
        // A tap before the goods has loaded starts nothing, so the tap is repeated on each poll
        // until an activity start is recorded.
        TestHost.idleUntil(() -> {
            // buying waits for the goods to load
            detail.findViewById(R.id.tv_btn_buy_now).performClick();
            return (order[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(ConfirmIndent1Activity.class.getName(), order[0].getComponent().getClassName());
        ImageView heart = detail.findViewById(R.id.ivFollowGoods);
        // getCreatedFromResId tells which drawable resource the heart shows, red while the buyer
        // follows the goods.
        assertEquals(R.drawable.heart_red, shadowOf(heart.getDrawable()).getCreatedFromResId()); // followed before
        // settle lets the pause after the buy tap pass, so the follow tap that follows is not
        // ignored.
        TestHost.settle(); // the buy tap's pause between taps ends
        detail.findViewById(R.id.rlFollowGoods).performClick(); // unfollows
        // Unfollowing both empties the stub's follower set and swaps the heart to white; the wait
        // checks both.
        TestHost.idleUntil(() -> g.followers.isEmpty() && shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.heart_white);
        // This page hands its goods to the order screen as a sticky EventBus event rather than an
        // intent extra; its goodsId must match.
        New1WebBaen.DataBean handed = EventBus.getDefault().getStickyEvent(New1WebBaen.DataBean.class);
        assertEquals(g.goodsId, handed.getGoodsId());

        // Kind is left unset, so this goods opens on the older sale page, whose order screen is
        // SureOrderActivity.
        GoodsApi.Goods old = new GoodsApi.Goods();
        old.userId = g.userId;
        old.title = "宝格丽 Serpenti 手镯";
        old.price = 38000;
        TestHost.backend().area(GoodsApi.class).add(old);
        DetailsSellActivity page = Robolectric.buildActivity(DetailsSellActivity.class,
                new Intent().putExtra("goodId", old.goodsId).putExtra("type", "ing")).setup().get();
        // An intent without a "good" extra does not end the wait; the loop taps again until the
        // goods is attached, which it can only be after the page has loaded.
        TestHost.idleUntil(() -> {
            page.findViewById(R.id.buy_details).performClick();
            order[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return order[0] != null && order[0].getSerializableExtra("good") != null;
        });
        assertEquals(SureOrderActivity.class.getName(), order[0].getComponent().getClassName());
        assertEquals(38000, ((GoodsBean) order[0].getSerializableExtra("good")).getPrice());
    }
}
