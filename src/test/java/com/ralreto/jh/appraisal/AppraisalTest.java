package com.ralreto.jh.appraisal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AppraisalActivity;
import com.ralreto.jh.activity.CategoryActivity;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.activity.EditAssessmentResultsActivity;
import com.ralreto.jh.activity.EvaluationLaboratoryActivity;
import com.ralreto.jh.activity.InvitationAssessmentActivity;
import com.ralreto.jh.activity.NewAssementListActivity;
import com.ralreto.jh.activity.ModelActivity;
import com.ralreto.jh.activity.NewEditAssessmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppraisalTest {


    // ---------------------------------------------------------------- jobs

    /** J29: from the appraisal feed's "发布", the lab menu and the watch editor, a request reaches the invited appraiser. */
    @Test
    public void applyFromTheLabMenuReachesTheInvitedAppraiser() throws IOException {
        login("13709000001");
        TestHost.backend().store.byPhone("13709000001").canIdentify = true;
        NewAssementListActivity feed = Robolectric.buildActivity(NewAssementListActivity.class).setup().get();
        feed.findViewById(R.id.sold).performClick();
        EvaluationLaboratoryActivity lab = Robolectric.buildActivity(EvaluationLaboratoryActivity.class,
                nextOf(EvaluationLaboratoryActivity.class)).setup().get();
        lab.findViewById(R.id.watch_release).performClick();
        NewEditAssessmentActivity editor = Robolectric.buildActivity(NewEditAssessmentActivity.class,
                nextOf(NewEditAssessmentActivity.class)).setup().get();
        assertEquals("名表鉴定", text(editor, R.id.tv_head_title));

        pickPhoto(editor, R.id.rv_imgs);
        type(editor, R.id.et_title, "劳力士绿水鬼");
        type(editor, R.id.et_descript, "116610LV 2019年 全套");
        type(editor, R.id.et_price, "200");
        invite(editor, "张鉴定");
        assertEquals("已邀请1位评估师", text(editor, R.id.tv_invite));
        editor.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        String id = nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        login("13900000001");
        InvitationAssessmentActivity invites = Robolectric.buildActivity(InvitationAssessmentActivity.class).setup().get();
        ListView lv = list(invites, R.id.lv_invitation);
        assertContains(rows(lv, 1), "[116610LV 2019年 全套]");
        shadowOf(lv).performItemClick(1);
        assertEquals(id, nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId"));
    }

    // ---------------------------------------------------------------- helpers

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity of the given class (skipping the login's own screens). */
    static Intent nextOf(Class<?> cls) {
        final Intent[] found = new Intent[1];
        TestHost.idleUntil(() -> {
            for (Intent i = next(); i != null; i = next()) {
                if (i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String login(String phone) {
        String uid = TestHost.login(phone);
        while (next() != null) {
            // the login's own screens
        }
        return uid;
    }

    static ListView list(Activity a, int ptrId) {
        return ((PullToRefreshListView) a.findViewById(ptrId)).getRefreshableView();
    }

    /** Waits until the list has more than min rows, lays them out and returns their visible texts. */
    static String rows(ListView lv, int min) {
        TestHost.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > min);
        shadowOf(lv).populateItems();
        return texts(lv);
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = withText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = first(g.getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the button with this text in the dialog on top. */
    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        withText(d.getWindow().getDecorView(), text).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Adds one photo the way a person does: the add cell, "相册", the picker's answer. */
    static void pickPhoto(Activity editor, int recyclerId) throws IOException {
        RecyclerView rv = editor.findViewById(recyclerId);
        rv.getChildAt(rv.getAdapter().getItemCount() - 2).performClick();
        shadowOf(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(1);
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("watch", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        item.mimeType = "image/jpeg";
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(editor).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** The editor as the lab menu opens it ("1" watches, "2" bags). */
    static NewEditAssessmentActivity editor(String operName) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewEditAssessmentActivity.class)
                .putExtra("intent_class_v2", "2".equals(operName) ? "名包鉴定" : "名表鉴定")
                .putExtra("operName", operName);
        return Robolectric.buildActivity(NewEditAssessmentActivity.class, i).setup().get();
    }

    /** Chooses the appraisers with these names in the editor's "invite" screen. */
    static void invite(NewEditAssessmentActivity editor, String... names) {
        editor.findViewById(R.id.rl_invite).performClick();
        Intent i = shadowOf(editor).getNextStartedActivityForResult().intent;
        AppraisalActivity pick = Robolectric.buildActivity(AppraisalActivity.class, i).setup().get();
        ListView lv = list(pick, R.id.lv_college);
        rows(lv, 3);
        for (String name : names) {
            View row = withText(lv, name);
            while (row.getParent() != lv) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.checkbox_assessment).performClick();
        }
        pick.findViewById(R.id.sure_appraisal).performClick();
        shadowOf(editor).receiveResult(i, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /**
     * Posts a request from the editor (a photo, a description, the invited appraisers, no reward) and returns the
     * id of the detail it opens.
     */
    static String postRequest(String operName, String title, String descript, String... invited) throws IOException {
        NewEditAssessmentActivity editor = editor(operName);
        pickPhoto(editor, R.id.rv_imgs);
        type(editor, R.id.et_title, title);
        type(editor, R.id.et_descript, descript);
        if (invited.length > 0) {
            invite(editor, invited);
        }
        editor.findViewById(R.id.btn_submit).performClick();
        return nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId");
    }

    static DetailsAssementForWebActivity detail(String identifyId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailsAssementForWebActivity.class)
                .putExtra("identifyId", identifyId);
        DetailsAssementForWebActivity d = Robolectric.buildActivity(DetailsAssementForWebActivity.class, i).setup().get();
        TestHost.idleUntil(() -> detailLoaded(d));
        return d;
    }

    /** True once the detail has the request (its own field; the page itself is a web view). */
    private static boolean detailLoaded(DetailsAssementForWebActivity d) {
        try {
            java.lang.reflect.Field f = DetailsAssementForWebActivity.class.getDeclaredField("data");
            f.setAccessible(true);
            return f.get(d) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The result editor as the detail's "发布鉴定结果" opens it, with the category chosen through the pickers. */
    static EditAssessmentResultsActivity verdictEditor(DetailsAssementForWebActivity detail) {
        detail.findViewById(R.id.tv_btn_pub_assement).performClick();
        ActivityController<EditAssessmentResultsActivity> c = Robolectric.buildActivity(EditAssessmentResultsActivity.class,
                nextOf(EditAssessmentResultsActivity.class)).setup();
        EditAssessmentResultsActivity editor = c.get();
        editor.findViewById(R.id.category_assessment).performClick();
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, nextOf(CategoryActivity.class)).setup().get();
        ListView brands = category.findViewById(R.id.lv_category);
        rows(brands, 0);
        shadowOf(brands).performItemClick(0);
        ModelActivity model = Robolectric.buildActivity(ModelActivity.class, nextOf(ModelActivity.class)).setup().get();
        model.findViewById(R.id.finish_model).performClick();
        c.newIntent(nextOf(EditAssessmentResultsActivity.class));
        return editor;
    }

    /** Fills a verdict (rb1 passed, rb2 not) with an estimate and confirms it in the dialog. */
    static void giveVerdict(EditAssessmentResultsActivity editor, int verdict, String low, String high) {
        ((RadioButton) editor.findViewById(verdict)).setChecked(true);
        type(editor, R.id.low_ed, low);
        type(editor, R.id.hight_ed, high);
        editor.findViewById(R.id.tv_desc_1).performClick();
        editor.findViewById(R.id.btn_sure).performClick();
        tapInDialog("确认");
    }

    static void assertContains(String whole, String part) {
        assertTrue("expected " + part + " in " + whole, whole.contains(part));
    }

    static void assertNotContains(String whole, String part) {
        assertTrue("unexpected " + part + " in " + whole, !whole.contains(part));
    }
}
