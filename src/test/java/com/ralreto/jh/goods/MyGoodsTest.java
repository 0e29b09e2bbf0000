/*
 * Robolectric tests of the seller's own listings screen and of its edit form. They cover taking a
 * listing down and relisting it, editing a price, picking a watch condition the listing lacked,
 * replacing its only photo, the once-a-day top rule, and the refusals for a sold listing. Each
 * test logs in and drains the login's activity starts, then seeds listings straight into the stub
 * GoodsApi, so the screens load them from the stub. The list views carry one header row: counts
 * are 1 + listings, and row(list, i) reads adapter position 1 + i. Assertions check both the UI
 * and the stub's Goods objects, which the screens' requests update.
 */
package com.ralreto.jh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.adapter.ImagePickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubserver.GoodsApi;
import stubserver.ImageApi;

@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A watch listing as the sale form publishes it: condition, details, diameter and one photo. */
    static GoodsApi.Goods listing(String userId, String title) {
        // Sets price 72000, which the edit test reads back as "72000.0". It also fills secondHand
        // with three keys; another test removes one of them to leave a condition unpicked.
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.userId = userId;
        g.title = title;
        g.descript = "全套";
        g.price = 72000;
        g.categoryId = "1";
        g.brandId = "19";
        g.serialId = "191";
        g.typeId = "1001";
        g.qualityId = "12";
        g.goodsStyle = 0;
        g.secondHand = JsonParser.parseString("{\"diamond\":\"1\",\"bandMaterial\":\"1\",\"clasp\":\"1\"}").getAsJsonObject();
        g.otherProperty = JsonParser.parseString("{\"watchDiameter\":\"41\"}").getAsJsonObject();
        // The photo is saved in the stub image store first. Its returned file id goes into imgs,
        // and the photo test later compares against that id.
        String photo = TestHost.backend().area(ImageApi.class).save(png(), "image/png");
        g.imgs.add(new GoodsApi.Img(photo, 1));
        return TestHost.backend().area(GoodsApi.class).add(g);
    }

    /**
     * Encodes a blank 40x30 RGB image as PNG bytes in memory. The checked IOException is rethrown
     * unchecked, so callers need not declare it.
     */
    static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static ListView list(MineGoodsActivity mine) {
        // Idling the main looper first applies pending work, such as a tab switch, before the list
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((PullToRefreshListView) mine.findViewById(R.id.lv_public)).getRefreshableView();
    }

    /** Row i (0 = first listing) as the list shows it; the list's header is row 0 of the list view. */
    static View row(ListView list, int i) {
        // Builds a fresh row view with a null convertView instead of reading a laid-out child, so
        // any row works even when the list was never laid out. For example, i = 0 reads adapter
        // position 1. Listeners bound in getView fire on this fresh view.
        return list.getAdapter().getView(1 + i, null, list);
    }

    static void confirm() {
        // Presses the button labelled 确认 in the most recent dialog, which is how each take-down,
        // relist and top action is confirmed.
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
    }

    /** A seller takes a listing down, puts it back from the ended tab, and edits the price of another. */
    @Test
    public void sellerTakesDownRelistsAndEditsHisGoods() {
        String seller = TestHost.login("13712000060");
        while (next() != null) {
            // the login's screens
        }
        GoodsApi.Goods first = listing(seller, "劳力士 126334 蓝盘");
        GoodsApi.Goods second = listing(seller, "劳力士 126334 黑盘");
        MineGoodsActivity mine = Robolectric.buildActivity(MineGoodsActivity.class,
                new Intent().putExtra("style", "0")).setup().get();
        assertEquals("发布中", ((TextView) mine.findViewById(R.id.findgoods_one)).getText().toString());
        ListView ing = list(mine);
        TestHost.idleUntil(() -> ing.getAdapter().getCount() == 1 + 2);
        // newest first: the black dial
        assertEquals("劳力士 126334 黑盘", ((TextView) row(ing, 0).findViewById(R.id.title_goods)).getText().toString());
        // Row 0 is the second listing; after the confirm the list drops to 1 + 1 rows and that
        // goods becomes OFF_SHELF in the stub.
        row(ing, 0).findViewById(R.id.tv_seller_status).performClick();
        confirm();
        TestHost.idleUntil(() -> ing.getAdapter().getCount() == 1 + 1);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(GoodsApi.OFF_SHELF, second.goodsStatus);

        mine.findViewById(R.id.findgoods_two).performClick();
        // list() idles first, so the ended tab's reload has begun before the count is polled.
        ListView ended = list(mine);
        TestHost.idleUntil(() -> ended.getAdapter().getCount() == 1 + 1);
        assertEquals("上架", ((TextView) row(ended, 0).findViewById(R.id.tv_seller_status)).getText().toString());
        row(ended, 0).findViewById(R.id.tv_seller_status).performClick();
        confirm();
        // A count of 1 is the header alone: the relisted goods has left the ended tab.
        TestHost.idleUntil(() -> ended.getAdapter().getCount() == 1);
        assertEquals(GoodsApi.ON_SHELF, second.goodsStatus);

        mine.findViewById(R.id.findgoods_one).performClick();
        ListView again = list(mine);
        TestHost.idleUntil(() -> again.getAdapter().getCount() == 1 + 2);
        // Row 1 here is `first`, as the final price assertion on first shows.
        row(again, 1).findViewById(R.id.tv_seller_edit).performClick();
        Intent[] edit = new Intent[1];
        // The edit screen starts asynchronously, so the intent is polled until it is recorded.
        TestHost.idleUntil(() -> (edit[0] = next()) != null);
        assertEquals(NewPubGoodsActivity.class.getName(), edit[0].getComponent().getClassName());
        NewPubGoodsActivity form = Robolectric.buildActivity(NewPubGoodsActivity.class, edit[0]).setup().get();
        EditText price = form.findViewById(R.id.et_peer_price);
        assertEquals("72000.0", price.getText().toString());
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // Waits until the stored photo shows in the form, so the saved listing keeps its one
        // image, as the last assertion checks.
        TestHost.idleUntil(() -> ((ImagePickerAdapter) photos.getAdapter()).getImages().size() == 1);
        price.setText("69000");
        form.findViewById(R.id.btn_publish).performClick();
        // The form finishes itself once the save succeeds, which ends the wait.
        TestHost.idleUntil(form::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The delta of 0 requires the stored price to be exactly 69000.
        assertEquals(69000, first.price, 0);
        assertEquals(1, first.imgs.size());
    }

    /** A watch listed without a clasp condition is edited; the clasp is picked there and saved. */
    @Test
    public void editingAWatchPicksTheConditionItLacked() {
        String seller = TestHost.login("13712000062");
        while (next() != null) {
            // the login's screens
        }
        GoodsApi.Goods watch = listing(seller, "劳力士 126334 绿盘");
        // The stub returns the same Goods object, so removing the key here makes the form load the
        // listing without a clasp value.
        watch.secondHand.remove("clasp");
        NewPubGoodsActivity form = editForm();
        // Opening the detail section shows condition rows after a delay, hence the one second of
        // idling before they are read.
        form.findViewById(R.id.rl_detail).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = form.findViewById(R.id.rv_list);
        // The tap on the third row's condition sets clasp to "1", as the assertion below shows;
        // diamond keeps its stored value.
        rows.getChildAt(2).findViewById(R.id.tv_condition).performClick();
        form.findViewById(R.id.btn_publish).performClick();
        TestHost.idleUntil(form::isFinishing);
        assertEquals("1", watch.secondHand.get("clasp").getAsString());
        assertEquals("1", watch.secondHand.get("diamond").getAsString());
    }

    /** The edit form of the seller's one listing on 我的商品, its one photo shown. */
    private static NewPubGoodsActivity editForm() {
        // Expects exactly one listing (1 + 1 rows), opens its edit form from row 0, and returns
        // only once the form shows the stored photo.
        MineGoodsActivity mine = Robolectric.buildActivity(MineGoodsActivity.class,
                new Intent().putExtra("style", "0")).setup().get();
        ListView ing = list(mine);
        TestHost.idleUntil(() -> ing.getAdapter().getCount() == 1 + 1);
        row(ing, 0).findViewById(R.id.tv_seller_edit).performClick();
        Intent[] edit = new Intent[1];
        TestHost.idleUntil(() -> (edit[0] = next()) != null);
        NewPubGoodsActivity form = Robolectric.buildActivity(NewPubGoodsActivity.class, edit[0]).setup().get();
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        TestHost.idleUntil(() -> ((ImagePickerAdapter) photos.getAdapter()).getImages().size() == 1);
        return form;
    }

    /** The seller deletes the listing's only photo in the preview, adds a new one and saves the listing. */
    @Test
    public void editingReplacesTheOnlyPhoto() throws Exception {
        // A temporary folder holding one 30x40 PNG is handed to the run through the
        // imagepicker.dir system property before the form is opened.
        File dir = Files.createTempDirectory("pictures").toFile();
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "new.png"));
        System.setProperty("imagepicker.dir", dir.getPath());
        String seller = TestHost.login("13730630001");
        while (next() != null) {
            // the login's screens
        }
        GoodsApi.Goods watch = listing(seller, "劳力士 126334 银盘");
        // The old file id is kept, so the end of the test can prove that the saved photo is a new
        // file.
        String old = watch.imgs.get(0).fileId;
        NewPubGoodsActivity form = editForm();
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // Tapping the only photo, at position 0, opens the preview, which the lambda then drives:
        // it taps the first list item and backs out.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        PublishGoodsTest.forResult(form, ImagePreviewDelActivity.class, preview -> {
            shadowOf(Views.first(preview.getWindow().getDecorView(), ListView.class)).performItemClick(0);
            preview.onBackPressed();
        });
        PublishGoodsTest.addPhotos(form);
        form.findViewById(R.id.btn_publish).performClick();
        TestHost.idleUntil(form::isFinishing);
        // Still exactly one image, but with another file id: the photo was replaced rather than
        // added to.
        assertEquals(1, watch.imgs.size());
        assertNotEquals(old, watch.imgs.get(0).fileId);
    }

    /** Errors: a listing goes on top once a day; a sold one shows no buttons and cannot be taken down from its page. */
    @Test
    public void topOnceADayAndSoldGoodsStayUp() {
        String seller = TestHost.login("13712000061");
        while (next() != null) {
            // the login's screens
        }
        GoodsApi.Goods sold = listing(seller, "欧米茄 海马");
        listing(seller, "劳力士 日志");
        // The older listing is marked sold, so row 1 shows it and row 0 is the newer 劳力士 日志.
        TestHost.backend().area(GoodsApi.class).markSold(sold.goodsId);
        MineGoodsActivity mine = Robolectric.buildActivity(MineGoodsActivity.class,
                new Intent().putExtra("style", "0")).setup().get();
        ListView ing = list(mine);
        TestHost.idleUntil(() -> ing.getAdapter().getCount() == 1 + 2);

        View top = row(ing, 0).findViewById(R.id.tv_seller_refresh);
        top.performClick();
        // The first top request succeeds; the second must be refused, which the wait detects as a
        // second toast.
        TestHost.idleUntil(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        top.performClick();
        TestHost.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("您今日已经置顶过该商品,今日不可再次置顶", ShadowToast.getTextOfLatestToast());

        View soldRow = row(ing, 1);
        assertEquals("欧米茄 海马", ((TextView) soldRow.findViewById(R.id.title_goods)).getText().toString());
        // A sold row hides its whole button bar.
        assertEquals(View.GONE, soldRow.findViewById(R.id.llButtons).getVisibility());
        soldRow.findViewById(R.id.rlContainer).performClick();
        DetailsGoodsNewWebActivity page = Robolectric.buildActivity(DetailsGoodsNewWebActivity.class, next()).setup().get();
        TextView buy = page.findViewById(R.id.tv_btn_buy_now);
        // The page marks sold goods by showing 已售 on the buy button.
        TestHost.idleUntil(() -> "已售".contentEquals(buy.getText()) && page.getPresenter().bean != null);
        page.findViewById(R.id.iv_btn_top_share).performClick();
        // Take-down is reached through the share button's dialog; after the confirm the third
        // toast is the refusal.
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上架/下架").performClick();
        confirm();
        TestHost.idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("已售商品不可下架", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the stub status ON_SHELF.
        assertEquals(GoodsApi.ON_SHELF, sold.goodsStatus);
    }
}
