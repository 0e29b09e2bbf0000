/*
 * Robolectric tests of the seller's side of auctions: publishing lots into a room, the platform's
 * review, paying a lot's deposit by transfer, following lots by status tab and deposits, and
 * editing a lot's pictures. room logs in, has AuctionApi open a room whose time window includes
 * the current time, and opens that room from the hall; publish fills the room's upload form and
 * calls addPhoto. addPhoto writes a PNG into the picker's folder, drives ImageGridActivity, passes
 * its result back with receiveResult, and waits for the compressed path. The backend's stored
 * Goods objects are read and changed directly to set up pictures and to check what a save sent.
 */
package com.ralreto.jh.money;

import static com.ralreto.jh.money.AuctionTest.payByTransfer;
import static com.ralreto.jh.money.AuctionTest.rowShowing;
import static com.ralreto.jh.money.AuctionTest.rows;
import static com.ralreto.jh.money.Steps.drain;
import static com.ralreto.jh.money.Steps.next;
import static com.ralreto.jh.money.Steps.open;
import static com.ralreto.jh.money.Steps.row;
import static com.ralreto.jh.money.Steps.text;
import static com.ralreto.jh.money.Steps.toast;
import static com.ralreto.jh.money.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.adapter.ImagePickerAdapter;
import com.ralreto.jh.auction.ui.AuctionHomeActivity;
import com.ralreto.jh.auction.ui.AutionGoodsListActivity;
import com.ralreto.jh.auction.ui.DetailsAuctionActivity;
import com.ralreto.jh.auction.ui.MyAuctionActivity;
import com.ralreto.jh.auction.ui.MyMarginActivity;
import com.ralreto.jh.auction.ui.UploadAutionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubserver.AuctionApi;
import stubserver.Backend;
import stubserver.OrderApi;

@RunWith(RobolectricTestRunner.class)
public class MyAuctionTest {

    /** A photo in the folder the image picker lists (the one a test set in "imagepicker.dir", else Pictures). */
    static void photoInPictures(String name) throws Exception {
        // A test can point the picker at another folder through this system property; otherwise
        // the app's external Pictures folder is used.
        String set = System.getProperty("imagepicker.dir");
        File dir = set != null ? new File(set)
                : RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A blank 64×48 RGB PNG under the given name, so the picker has one more file to list.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
    }

    /** Logs in, has the platform open a room for sellers under that name, and opens it from the auction hall. */
    private static AutionGoodsListActivity room(String phone, String name) throws Exception {
        TestHost.login(phone);
        drain();
        long now = System.currentTimeMillis();
        // The room runs from an hour ago to a day ahead, so it is open when the test runs.
        TestHost.backend().area(AuctionApi.class).addRoom(name, "卖家自送拍品", now - 3600_000L, now + 86400_000L);
        AuctionHomeActivity hall = Robolectric.buildActivity(AuctionHomeActivity.class).setup().get();
        rowShowing(hall, R.id.ptr_aution_list, R.id.tv_aution_tittle, name).performClick();
        return open(AutionGoodsListActivity.class);
    }

    /** Taps the one lot on my lots: the intent that opens its detail. */
    private static Intent myOnlyLot() {
        // A fresh list screen is built and the test waits until exactly one lot is listed, so it
        // fails if earlier steps left more.
        MyAuctionActivity mine = Robolectric.buildActivity(MyAuctionActivity.class).setup().get();
        TestHost.idleUntil(() -> rows(mine, R.id.ptr_my_aution_list) != null
                && rows(mine, R.id.ptr_my_aution_list).getCount() == 1);
        rows(mine, R.id.ptr_my_aution_list).getView(0, null, null).performClick();
        return next(DetailsAuctionActivity.class);
    }

    /** Publish two lots into a room; once reviewed, pay the passed one's deposit; follow my lots and deposits. */
    @Test
    public void publishALotPayItsDepositAndFollowIt() throws Exception {
        AutionGoodsListActivity room = room("13715000051", "腕表秋拍专场");
        // Two lots are published. The second one, at 30000, is listed first as the newest.
        publish(room, "宝珀 五十噚 5015", "60000", "blancpain.png");
        publish(room, "沛纳海 PAM00111", "30000", "panerai.png");

        MyAuctionActivity mine = Robolectric.buildActivity(MyAuctionActivity.class).setup().get();
        TestHost.idleUntil(() -> rows(mine, R.id.ptr_my_aution_list) != null
                && rows(mine, R.id.ptr_my_aution_list).getCount() == 2);
        assertEquals("审核中", row(rows(mine, R.id.ptr_my_aution_list), 0, R.id.tv_status));
        assertEquals("审核中", row(rows(mine, R.id.ptr_my_aution_list), 1, R.id.tv_status));
        rows(mine, R.id.ptr_my_aution_list).getView(0, null, null).performClick(); // the newest: 沛纳海
        // Row 0, the 30000 lot, is the one to be refused. Row 1, published at 60000, is the one to
        // pass.
        String refused = next(DetailsAuctionActivity.class).getStringExtra("goodsId");
        rows(mine, R.id.ptr_my_aution_list).getView(1, null, null).performClick();
        Intent detail = next(DetailsAuctionActivity.class);
        // the platform reviews them: the first passes, the second does not
        TestHost.backend().area(AuctionApi.class).audit(detail.getStringExtra("goodsId"), true);
        TestHost.backend().area(AuctionApi.class).audit(refused, false);

        ActivityController<DetailsAuctionActivity> dc = Robolectric.buildActivity(DetailsAuctionActivity.class, detail)
                .setup();
        DetailsAuctionActivity details = dc.get();
        // For the lot started at 60000, the passed lot's detail offers a deposit of ¥6000.
        TestHost.idleUntil(() -> "缴纳拍品保证金 ¥6000".equals(text(details, R.id.tv_not_pay_margin)));
        details.findViewById(R.id.tv_not_pay_margin).performClick();
        Intent transfer = payByTransfer();
        TestHost.transferPage(transfer.getStringExtra("orderId"));
        assertNull(TestHost.backend().area(OrderApi.class).confirmPay(transfer.getStringExtra("orderId")));
        // The controller goes through stop and restart so that the detail shows the lot again
        // after payment; the wait below expects the new status.
        dc.pause().stop().restart().start().resume();
        TestHost.idleUntil(() -> "我的拍品：竞拍中".equals(text(details, R.id.tv_under_review)));

        mine.findViewById(R.id.third_category).performClick(); // 进行中: "4,5"
        // Only the passed, paid lot is listed under this tab.
        TestHost.idleUntil(() -> rows(mine, R.id.ptr_my_aution_list).getCount() == 1
                && "进行中".equals(row(rows(mine, R.id.ptr_my_aution_list), 0, R.id.tv_status)));
        mine.findViewById(R.id.second_category).performClick(); // review and deposit: "0,1,2,3"
        // Only the refused lot remains under this tab, since the paid one has moved to the ongoing
        // tab.
        TestHost.idleUntil(() -> rows(mine, R.id.ptr_my_aution_list).getCount() == 1
                && "审核失败".equals(row(rows(mine, R.id.ptr_my_aution_list), 0, R.id.tv_status)));

        MyMarginActivity deposits = Robolectric.buildActivity(MyMarginActivity.class).setup().get();
        TestHost.idleUntil(() -> rows(deposits, R.id.ptr_aution_goods_list) != null
                && rows(deposits, R.id.ptr_aution_goods_list).getCount() == 1);
        ListAdapter held = rows(deposits, R.id.ptr_aution_goods_list);
        assertEquals("拍品保证金", row(held, 0, R.id.tv_item_margin_type));
        assertEquals("¥ 6000", row(held, 0, R.id.tv_item_margin_price));
        // The single deposit held is the lot's 6000, so the total is also 6000.
        assertEquals("6000", text(deposits, R.id.tv_total_margin));
    }

    /** The seller edits a lot of which the server holds no picture, adds a photo and saves the lot with it. */
    @Test
    public void editingALotWithoutServerPicturesSendsTheNewPhoto() throws Exception {
        AutionGoodsListActivity room = room("13730630002", "名表冬拍专场");
        publish(room, "卡地亚 山度士", "20000", "santos.png");
        Intent detail = myOnlyLot();
        // The backend's own Goods object is changed: once its image ids are cleared, the server
        // holds no picture for the lot.
        AuctionApi.Goods lot = TestHost.backend().area(AuctionApi.class).goods(detail.getStringExtra("goodsId"));
        lot.imgIds.clear();
        DetailsAuctionActivity details = Robolectric.buildActivity(DetailsAuctionActivity.class, detail).setup().get();
        TestHost.idleUntil(() -> "编辑".equals(text(details, R.id.head_finish)));
        details.findViewById(R.id.head_finish).performClick();
        ActivityController<UploadAutionActivity> edit = Robolectric.buildActivity(UploadAutionActivity.class,
                next(UploadAutionActivity.class)).setup();
        addPhoto(edit.get(), "santos2.png");
        edit.get().findViewById(R.id.release_editor).performClick();
        toast("发布成功");
        // The save sent exactly the one new photo.
        assertEquals(1, lot.imgIds.size());
        edit.pause().stop().destroy();
        // Destroying the edit form must unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(edit.get()));
        room.findViewById(R.id.sold).performClick(); // a new lot after the edit
        // A new upload form opened after the edit starts with an empty title, so nothing of the
        // edited lot carries over.
        assertEquals("", text(open(UploadAutionActivity.class), R.id.title_assessment));
    }

    /**
     * The seller edits a lot of which one picture cannot be downloaded: the grid shows the other; deleting it in the
     * preview and adding a photo saves the lot with the new photo alone.
     */
    @Test
    public void editingALotSavesThePicturesTheGridShows() throws Exception {
        publish(room("13730740001", "名表春拍专场"), "积家 翻转 Q3988482", "40000", "reverso.png");
        Intent detail = myOnlyLot();
        AuctionApi.Goods lot = TestHost.backend().area(AuctionApi.class).goods(detail.getStringExtra("goodsId"));
        // The one real picture's id is kept so the test can check later that it was dropped.
        String old = lot.imgIds.get(0);
        lot.imgIds.add("lost");
        // A second id whose thumbnail request gets a 404 with an empty body, so only one of the
        // two pictures downloads.
        TestHost.backend().on("api/image/thumb/lost", r -> new Backend.Reply(404, "text/plain", new byte[0]));
        DetailsAuctionActivity details = Robolectric.buildActivity(DetailsAuctionActivity.class, detail).setup().get();
        TestHost.idleUntil(() -> "编辑".equals(text(details, R.id.head_finish)));
        details.findViewById(R.id.head_finish).performClick();
        ActivityController<UploadAutionActivity> form = Robolectric.buildActivity(UploadAutionActivity.class,
                next(UploadAutionActivity.class)).setup();
        UploadAutionActivity edit = form.get();
        RecyclerView grid = (RecyclerView) edit.findViewById(R.id.recyclerView);
        // The grid holds only the downloaded picture; the lost one is left out.
        TestHost.idleUntil(() -> ((ImagePickerAdapter) grid.getAdapter()).getImages().size() == 1);
        grid.getChildAt(0).performClick(); // the downloaded picture
        Intent request = next(ImagePreviewDelActivity.class);
        ImagePreviewDelActivity preview = Robolectric.buildActivity(ImagePreviewDelActivity.class, request).setup().get();
        ListView list = findList(preview.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // deletes it
        preview.onBackPressed();
        // The preview's result is passed to the form by hand with receiveResult, using the same
        // request Intent the form started.
        shadowOf(edit).receiveResult(request, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the emptied grid out again
        addPhoto(edit, "reverso2.png");
        edit.findViewById(R.id.release_editor).performClick();
        toast("发布成功");
        // Destroying the form before the assertions follows the first edit test, where destroy
        // unregistered the form from EventBus.
        form.pause().stop().destroy(); // drops the lot posted for editing
        assertEquals(1, lot.imgIds.size());
        // One id was saved, and it is not the downloaded old picture that was deleted in the
        // preview.
        assertFalse(lot.imgIds.contains(old));
    }

    /** Fills the upload form of the room's "sold" button with a title, prices and one photo, and publishes. */
    static void publish(AutionGoodsListActivity room, String title, String startPrice, String photo) throws Exception {
        room.findViewById(R.id.sold).performClick();
        UploadAutionActivity upload = open(UploadAutionActivity.class);
        type(upload, R.id.title_assessment, title);
        type(upload, R.id.content_assessment, "购于专柜，全套附件");
        type(upload, R.id.price_editor, startPrice);
        // Fixed values for the two other price fields; only the start price varies between lots.
        type(upload, R.id.price_editor2, "0");
        type(upload, R.id.price_editor3, "1000");
        addPhoto(upload, photo);
        upload.findViewById(R.id.release_editor).performClick();
        toast("发布成功");
    }

    /** Adds one photo through the form's "add" cell (the first cell of an empty grid) and the picker. */
    static void addPhoto(UploadAutionActivity upload, String photo) throws Exception {
        photoInPictures(photo);
        RecyclerView grid = (RecyclerView) upload.findViewById(R.id.recyclerView);
        // Cell 0 is the add cell only while the grid is empty. The callers either start a new form
        // or have emptied the grid first.
        grid.getChildAt(0).performClick(); // the "add" cell
        Intent request = next(ImageGridActivity.class);
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        pick(picker, photo);
        shadowOf(upload).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The wait needs exactly one path, so addPhoto assumes the form holds no other photo; the
        // path appears once compression is done.
        TestHost.idleUntil(() -> upload.paths.size() == 1); // compressed
    }

    /** Ticks the file with this name in the picker and taps Done. */
    static void pick(ImageGridActivity picker, String name) {
        ListView list = findList(picker.getWindow().getDecorView());
        // Every row whose item equals the name is ticked. If none matches, nothing is ticked, and
        // Done is still tapped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Steps.tapText(picker.getWindow().getDecorView(), "Done");
    }

    /**
     * A depth-first search that returns the first ListView in the view tree, or null if there is
     * none; the callers use the result without a null check.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
