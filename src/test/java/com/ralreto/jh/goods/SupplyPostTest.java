/*
 * Robolectric tests that drive the want-to-buy and supply post form (EditorSupplyActivity), its
 * edit screen and the condition page against the backend that TestHost runs. Each test logs in,
 * empties the queue of started activities the login left, and builds each screen from the intent
 * the app produced. It then checks the toasts and the goods that GoodsApi records for that user. A
 * screen started for a result is found by scanning the form's for-result queue by class name,
 * built from that intent, and its result is fed back with receiveResult. The picked model only
 * arrives through newIntent after setup, so the checks made before that call see a form without a
 * title.
 */
package com.ralreto.jh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.ConditionActivity;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.EditorSupplyActivity;
import com.ralreto.jh.activity.EditorSupplyActivity2;
import com.ralreto.jh.activity.FindGoodBeforeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import stubserver.Backend;
import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class SupplyPostTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Pops the application's next plainly started activity, or null once the queue is empty; the
     * tests loop on it to discard the screens the login opened, so that later calls only see new
     * starts.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The model as the picker (type normal) hands it to the supply form: 手表 / 劳力士 / 日志型 / 126334. */
    static Intent pickedModel() {
        // The form builds its title from name followed by typename: "手表劳力士日志型" plus "126334" gives
        // the "手表劳力士日志型126334" that the first test reads back.
        return new Intent(RuntimeEnvironment.getApplication(), EditorSupplyActivity.class)
                .putExtra("serialId", "191").putExtra("brandId", "19").putExtra("name", "手表劳力士日志型")
                .putExtra("typename", "126334").putExtra("categoryId", "1").putExtra("typeId", "1001");
    }

    /**
     * Returns the newest toast whatever showed it, so if the click shows none, the previous
     * message comes back; for that reason each check expects a message different from the one
     * before it.
     */
    static String toastAfter(View button) {
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A buyer posts a want-to-buy for a watch from 发布找货, then edits its price from the post's page. */
    @Test
    public void buyerPostsAndEditsAWantToBuy() {
        // The returned id is the key that api.byUser looks the posts up by.
        String buyer = TestHost.login("13712000050");
        while (next() != null) {
            // the login's screens
        }
        // The watch_release button starts the form itself; next() supplies that intent, so the
        // form gets whatever extras the button set, which give the "求购名表" header.
        FindGoodBeforeActivity before = Robolectric.buildActivity(FindGoodBeforeActivity.class).setup().get();
        before.findViewById(R.id.watch_release).performClick();
        ActivityController<EditorSupplyActivity> c = Robolectric.buildActivity(EditorSupplyActivity.class, next()).setup();
        EditorSupplyActivity form = c.get();
        assertEquals("求购名表", ((TextView) form.findViewById(R.id.tv_head_title)).getText().toString());
        // Delivered after setup, as the model picker's answer would be; the title field fills from
        // it.
        c.newIntent(pickedModel());
        assertEquals("手表劳力士日志型126334", ((EditText) form.findViewById(R.id.title_assessment)).getText().toString());
        ((EditText) form.findViewById(R.id.content_assessment)).setText("要全套，2020年以后的卡");
        ((EditText) form.findViewById(R.id.et_want_price)).setText("70000");
        form.findViewById(R.id.release_editor).performClick();

        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        // Publishing completes asynchronously, so the test runs the looper until the form finishes
        // and only then reads the toast and the stored post.
        TestHost.idleUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // get(0) relies on this freshly used number having no earlier want-to-buy posts.
        GoodsApi.Goods post = api.byUser(buyer, GoodsApi.BUY).get(0);
        assertEquals(70000, post.purposePrice, 0);
        assertEquals("19", post.brandId);
        assertEquals("要全套，2020年以后的卡", post.descript);

        // the poster's own page offers 编辑求购
        DetailsFindGoods2Activity page = Robolectric.buildActivity(DetailsFindGoods2Activity.class,
                new Intent().putExtra("findGoodsId", post.goodsId)).setup().get();
        // A one-element array lets the lambda below store the intent, since a captured local must
        // be effectively final.
        Intent[] edit = new Intent[1];
        // The tap is repeated until the page has loaded its post: an earlier tap may start
        // nothing, or an intent without the "good" extra, and each attempt consumes one started
        // intent.
        TestHost.idleUntil(() -> {
            page.findViewById(R.id.tv_btn_buy_now).performClick();
            edit[0] = next();
            return edit[0] != null && edit[0].getSerializableExtra("good") != null;
        });
        assertEquals(EditorSupplyActivity2.class.getName(), edit[0].getComponent().getClassName());
        EditorSupplyActivity2 editor = Robolectric.buildActivity(EditorSupplyActivity2.class, edit[0]).setup().get();
        EditText price = editor.findViewById(R.id.price_editor);
        assertEquals("70000", price.getText().toString());
        price.setText("68000");
        editor.findViewById(R.id.supply_again).performClick();
        // Polls the goods object fetched above until its purposePrice reads 68000.
        TestHost.idleUntil(() -> post.purposePrice == 68000);
        // inDialog returns null while only a progress dialog is up, so this waits for the
        // confirmation itself.
        TestHost.idleUntil(() -> Views.inDialog("确认") != null);
        Views.inDialog("确认").performClick();
        assertTrue(editor.isFinishing());
    }

    /** Supply post: the form refuses a missing title, price, photo or condition, then sends the price confirmed. */
    @Test
    public void supplyPostChecksItsFieldsAndSendsTheConfirmedPrice() throws Exception {
        // A single 40x30 PNG in a temporary folder, which the picker reads through the
        // imagepicker.dir property; the supply form later expects exactly one image.
        File dir = tmp.newFolder("pictures");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        System.setProperty("imagepicker.dir", dir.getPath());
        String seller = TestHost.login("13712000051");
        while (next() != null) {
            // the login's screens
        }
        // Opened directly with style "0" and no model, so the first publish tap meets an empty
        // title.
        ActivityController<EditorSupplyActivity> c = Robolectric.buildActivity(EditorSupplyActivity.class,
                new Intent().putExtra("style", "0")).setup();
        EditorSupplyActivity form = c.get();
        View publish = form.findViewById(R.id.release_editor);
        assertEquals("标题不能为空", toastAfter(publish));
        c.newIntent(pickedModel());
        assertEquals("价格不能为空", toastAfter(publish));
        ((EditText) form.findViewById(R.id.price_editor)).setText("72000");
        ((EditText) form.findViewById(R.id.content_assessment)).setText("带盒<证书>");
        // The angle brackets in the description are what trigger this refusal; the next line
        // replaces them with plain text.
        assertEquals("内容携带特殊字符", toastAfter(publish));
        ((EditText) form.findViewById(R.id.content_assessment)).setText("带盒带证书");
        assertEquals("至少传一张图片", toastAfter(publish));

        // Position 0 of the grid is the add tile; the loop below skips any for-result starts made
        // before the picker.
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        while (!ImageGridActivity.class.getName().equals(pick.intent.getComponent().getClassName())) {
            pick = shadowOf(form).getNextStartedActivityForResult();
        }
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        // Selects only the first file; "Done" sets the picker's result, which is then handed to
        // the form by hand.
        shadowOf(Views.first(picker.getWindow().getDecorView(), ListView.class)).performItemClick(0);
        Views.withText(picker.getWindow().getDecorView(), "Done").performClick();
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits until the publish button takes taps again once the form has handled the photo.
        TestHost.idleUntil(publish::isClickable);
        assertEquals("请先选择成色", toastAfter(publish));

        form.findViewById(R.id.category_condition).performClick();
        ShadowActivity.IntentForResult cond = shadowOf(form).getNextStartedActivityForResult();
        while (!ConditionActivity.class.getName().equals(cond.intent.getComponent().getClassName())) {
            cond = shadowOf(form).getNextStartedActivityForResult();
        }
        ConditionActivity condition = Robolectric.buildActivity(ConditionActivity.class, cond.intent).setup().get();
        // The grades load asynchronously; the wait for five rows makes sure the click lands on a
        // loaded list.
        ListView grades = condition.findViewById(R.id.lv_goods_quality);
        TestHost.idleUntil(() -> grades.getAdapter() != null && grades.getAdapter().getCount() == 5);
        // Row 0 is sent as qualityId "11"; the publish test picks row 1 and gets "12".
        shadowOf(grades).performItemClick(0);
        shadowOf(form).receiveResult(cond.intent, shadowOf(condition).getResultCode(), shadowOf(condition).getResultIntent());

        // With all fields valid, publishing first shows a dialog whose text is built from the
        // price, 72000 giving "请您确认发布价格为¥72000元".
        publish.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Views.withText(confirm.getWindow().getDecorView(), "请您确认发布价格为¥72000元") != null);
        Views.withText(confirm.getWindow().getDecorView(), "确认").performClick();
        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        TestHost.idleUntil(form::isFinishing);
        GoodsApi.Goods g = api.byUser(seller, GoodsApi.SELL).get(0);
        assertEquals(72000, g.price, 0);
        assertEquals("11", g.qualityId);
        assertEquals(1, g.imgs.size());
    }

    /** The condition page stays open, with no grades, when their answer is empty or not JSON. */
    @Test
    public void conditionPageWithoutAnAnswerShowsNoGrades() {
        TestHost.login("13730740010");
        // The current handler is saved and put back in finally, so later tests get real grade
        // answers even if an assertion fails.
        Backend.Handler grades = TestHost.backend().handler("transfer/getGoodsQualityList");
        try {
            // Both bodies come with status 200 but neither is JSON: one empty, one an HTML error
            // page.
            for (String body : new String[]{"", "<html>502 Bad Gateway</html>"}) {
                // The lambda captures this iteration's body, so each pass serves a different
                // answer.
                TestHost.backend().on("transfer/getGoodsQualityList",
                        r -> new Backend.Reply(200, "text/html", body.getBytes(StandardCharsets.UTF_8)));
                ConditionActivity condition = Robolectric.buildActivity(ConditionActivity.class,
                        new Intent().putExtra("categoryId", "1")).setup().get();
                // Lets the grade request and its handling finish before the adapter is checked.
                TestHost.settle();
                // A null adapter shows that no grade list was set, while the screen itself stays
                // open.
                assertNull(((ListView) condition.findViewById(R.id.lv_goods_quality)).getAdapter());
            }
        } finally {
            TestHost.backend().on("transfer/getGoodsQualityList", grades);
        }
    }

    /** A want-to-buy without its intended price is refused, and the form can be sent again. */
    @Test
    public void wantToBuyWithoutPriceCanBeSentAgain() {
        // A want-to-buy opened from watch_release, with the model filled but no price entered.
        TestHost.login("13712000052");
        while (next() != null) {
            // the login's screens
        }
        FindGoodBeforeActivity before = Robolectric.buildActivity(FindGoodBeforeActivity.class).setup().get();
        before.findViewById(R.id.watch_release).performClick();
        ActivityController<EditorSupplyActivity> c = Robolectric.buildActivity(EditorSupplyActivity.class, next()).setup();
        EditorSupplyActivity form = c.get();
        c.newIntent(pickedModel());
        View publish = form.findViewById(R.id.release_editor);
        assertEquals("请输入意向价格", toastAfter(publish));
        // Clickable after the refusal, so the form can be sent again once the price is entered.
        assertTrue(publish.isClickable());
    }
}
