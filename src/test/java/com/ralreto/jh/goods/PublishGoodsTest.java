package com.ralreto.jh.goods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.ConditionActivity;
import com.ralreto.jh.activity.MineGoodsActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.activity.StyleActivity;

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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Backend;
import stubserver.GoodsApi;
import stubserver.ImageApi;
import stubserver.Json;

@RunWith(RobolectricTestRunner.class)
public class PublishGoodsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Two photos in the folder the image picker shows. */
    void photos() throws Exception {
        File dir = tmp.newFolder("pictures");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "b.png"));
        System.setProperty("imagepicker.dir", dir.getPath());
    }

    /** A new sale form with the model the picker hands back: 手表 / 劳力士 / 日志型 / 126334. */
    static ActivityController<NewPubGoodsActivity> formWithModel(Intent start) {
        ActivityController<NewPubGoodsActivity> c = Robolectric.buildActivity(NewPubGoodsActivity.class, start).setup();
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), NewPubGoodsActivity.class)
                .putExtra("serialId", "191").putExtra("brandId", "19").putExtra("name", "手表劳力士日志型")
                .putExtra("typename", "126334").putExtra("categoryId", "1").putExtra("typeId", "1001"));
        return c;
    }

    /** Runs a screen the form starts for a result, lets act() choose, and hands the result back. */
    static <T extends Activity> void forResult(Activity form, Class<T> screen, Pick<T> act) {
        // the for-result queue also holds the plain starts of earlier screens (the login's home)
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        while (started != null && !screen.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(form).getNextStartedActivityForResult();
        }
        assertNotNull(screen.getName() + " started", started);
        T s = Robolectric.buildActivity(screen, started.intent).setup().get();
        act.pick(s);
        shadowOf(form).receiveResult(started.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // the form's buttons take the next tap only once the main thread has run (ButterKnife's debouncing)
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Pick<T> {
        void pick(T screen);
    }

    /** Adds every photo of the picker folder through the add tile, 相册 and the picker. */
    static void addPhotos(NewPubGoodsActivity form) {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        shadowOf(Views.first(choose.getWindow().getDecorView(), ListView.class)).performItemClick(1);
        forResult(form, ImageGridActivity.class, picker -> {
            ListView files = Views.first(picker.getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < files.getAdapter().getCount(); i++) {
                shadowOf(files).performItemClick(i);
            }
            Views.withText(picker.getWindow().getDecorView(), "Done").performClick();
        });
        TestHost.idleUntil(() -> form.btnPublish.isClickable());
    }

    /** Taps a view; ButterKnife's buttons take the next tap only once the main thread has run. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void style(NewPubGoodsActivity form) {
        tap(form, R.id.rl_category_style);
        forResult(form, StyleActivity.class, s -> s.findViewById(R.id.tv_style_2).performClick());
    }

    /** Opens 二手属性 and picks the first option of each watch row. */
    static void details(NewPubGoodsActivity form) {
        tap(form, R.id.rl_detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = form.findViewById(R.id.rv_list);
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).findViewById(R.id.tv_condition).performClick();
        }
    }

    /** Style 男款, condition 99新, the watch details, diameter 41, title, description and price. */
    static void describe(NewPubGoodsActivity form) {
        style(form);
        tap(form, R.id.rl_category_condition);
        forResult(form, ConditionActivity.class, s -> {
            ListView list = s.findViewById(R.id.lv_goods_quality);
            TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
            shadowOf(list).performItemClick(1);
        });
        details(form);
        ((EditText) form.findViewById(R.id.et_watch_diameter)).setText("41");
        ((EditText) form.findViewById(R.id.editText)).setText("劳力士 日志 126334 蓝盘");
        ((EditText) form.findViewById(R.id.et_release_pawn)).setText("2020年卡，表况极好");
        ((EditText) form.findViewById(R.id.et_peer_price)).setText("72000");
    }

    static byte[] served(String fileId) throws Exception {
        try (InputStream in = new URL(TestHost.backend().area(ImageApi.class).url(fileId)).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A seller fills the sale form with photos, style, condition and details, and publishes it. */
    @Test
    public void sellerPublishesAWatchWithPhotos() throws Exception {
        photos();
        String seller = TestHost.login("13712000040");
        while (next() != null) {
            // the login's screens
        }
        NewPubGoodsActivity form = formWithModel(new Intent()).get();
        addPhotos(form);
        describe(form);
        tap(form, R.id.btn_publish);

        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        TestHost.idleUntil(() -> api.byUser(seller, GoodsApi.SELL).size() == 1);
        GoodsApi.Goods g = api.byUser(seller, GoodsApi.SELL).get(0);
        assertEquals("劳力士日志126334蓝盘", g.title);
        assertEquals(72000, g.price, 0);
        assertEquals("1001", g.typeId);
        assertEquals("12", g.qualityId);
        assertEquals(0, g.goodsStyle);
        assertEquals("1", g.secondHand.get("diamond").getAsString());
        assertEquals("41", g.otherProperty.get("watchDiameter").getAsString());
        assertEquals(2, g.imgs.size());
        // the stand-in serves the uploaded photos back
        List<File> sent = form.getImageFiles();
        assertArrayEquals(Files.readAllBytes(sent.get(0).toPath()), served(g.imgs.get(0).fileId));

        TestHost.idleUntil(() -> Views.inDialog("确认") != null);
        Views.inDialog("确认").performClick();
        assertEquals(MineGoodsActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Exhibition goods: the photos go to the image service first, and the goods names them by id. */
    @Test
    public void exhibitionGoodsNameTheUploadedPhotos() throws Exception {
        photos();
        String seller = TestHost.login("13712000041");
        NewPubGoodsActivity form = describedExhibitionForm();
        tap(form, R.id.btn_publish);

        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        TestHost.idleUntil(form::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        GoodsApi.Goods g = api.byUser(seller, GoodsApi.EXHIBITION).get(0);
        assertEquals(2, g.imgs.size());
        assertArrayEquals(Files.readAllBytes(form.getImageFiles().get(1).toPath()), served(g.imgs.get(1).fileId));
        assertEquals(0, api.byUser(seller, GoodsApi.SELL).size());
    }

    /** The exhibition form after a login, with its model, photos and description filled in. */
    private NewPubGoodsActivity describedExhibitionForm() throws Exception {
        while (next() != null) {
            // the login's screens
        }
        NewPubGoodsActivity form = formWithModel(new Intent().putExtra(NewPubGoodsActivity.INTENT_ENTRANCE, true)).get();
        addPhotos(form);
        describe(form);
        return form;
    }

    /** An upload the image service refuses is reported, and the exhibition goods can be sent again. */
    @Test
    public void refusedUploadCanBeSentAgain() throws Exception {
        photos();
        String seller = TestHost.login("13712000044");
        NewPubGoodsActivity form = describedExhibitionForm();
        Backend.Handler upload = TestHost.backend().handler("api/image/upload");
        try {
            TestHost.backend().on("api/image/upload", r -> Json.fail(Json.FAIL, "图片过大"));
            tap(form, R.id.btn_publish);
            TestHost.idleUntil(() -> form.btnPublish.isClickable());
        } finally {
            TestHost.backend().on("api/image/upload", upload);
        }
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(form, R.id.btn_publish);
        TestHost.idleUntil(form::isFinishing);
        assertEquals(1, TestHost.backend().area(GoodsApi.class).byUser(seller, GoodsApi.EXHIBITION).size());
    }

    /** Errors: the form names what is missing, in its order, and sends nothing. */
    @Test
    public void incompleteFormIsRefused() {
        String seller = TestHost.login("13712000042");
        while (next() != null) {
            // the login's screens
        }
        NewPubGoodsActivity form = formWithModel(new Intent()).get();
        tap(form, R.id.btn_publish);
        assertEquals("请完善款式信息", ShadowToast.getTextOfLatestToast());
        style(form);
        tap(form, R.id.btn_publish);
        assertEquals("请完善二手属性", ShadowToast.getTextOfLatestToast());
        details(form);
        tap(form, R.id.btn_publish);
        assertEquals("请填写表径", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_watch_diameter)).setText("41");
        tap(form, R.id.btn_publish);
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(form.btnPublish.isClickable());
        assertEquals(0, TestHost.backend().area(GoodsApi.class).byUser(seller, GoodsApi.SELL).size());
    }

    /** A part ticked and then unticked again is not published with the goods. */
    @Test
    public void untickedPartIsNotPublished() throws Exception {
        photos();
        String seller = TestHost.login("13712000043");
        while (next() != null) {
            // the login's screens
        }
        NewPubGoodsActivity form = formWithModel(new Intent()).get();
        addPhotos(form);
        describe(form);
        tap(form, R.id.tv_box);
        tap(form, R.id.tv_manual);
        tap(form, R.id.tv_box);
        tap(form, R.id.btn_publish);

        GoodsApi api = TestHost.backend().area(GoodsApi.class);
        TestHost.idleUntil(() -> api.byUser(seller, GoodsApi.SELL).size() == 1);
        assertEquals("4", api.byUser(seller, GoodsApi.SELL).get(0).goodsParts);
    }
}
