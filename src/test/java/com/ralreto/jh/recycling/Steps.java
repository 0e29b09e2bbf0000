package com.ralreto.jh.recycling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CategoryActivity;
import com.ralreto.jh.activity.ModelActivity;
import com.ralreto.jh.activity.NewAddActivity;
import com.ralreto.jh.bean.SortModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What a person does on the pickers the recycling screens open (photos, brand, address), on the app's own screens. */
final class Steps {
    private Steps() {
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap after the previous one has settled (ButterKnife's click handlers ignore a second tap in one frame). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps row `position` of a list once the adapter has that many rows. */
    static void tapRow(ListView list, int position) {
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, list.getAdapter().getItemId(position));
    }

    /** Taps item `position` of a recycler once it shows that many items. */
    static void tapItem(RecyclerView list, int position) {
        TestHost.idleUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    /** Taps the row of a brand on a brand list (the pickers' A–Z lists of SortModel). */
    static void tapBrand(ListView brands, String brand) {
        TestHost.idleUntil(() -> brands.getAdapter().getCount() > 0);
        int row = -1;
        for (int i = 0; i < brands.getAdapter().getCount(); i++) {
            if (brand.equals(((SortModel) brands.getAdapter().getItem(i)).getName())) row = i;
        }
        tapRow(brands, row);
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Adds one photo: the add tile, "相册" in the choice dialog, the first picture in the gallery (a folder with one
     * picture, named by the gallery's "imagepicker.dir" setting), "Done"; then waits until the screen's compression
     * has re-enabled its submit button.
     */
    static void pickPhoto(Activity screen, int submitId) throws IOException {
        File dir = new File(screen.getCacheDir(), "gallery");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "watch.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String gallery = System.getProperty("imagepicker.dir");
        System.setProperty("imagepicker.dir", dir.getPath());
        try {
            tapItem((RecyclerView) screen.findViewById(R.id.recyclerView), 0);
            Dialog choose = ShadowDialog.getLatestDialog();
            tapRow(first(choose.getWindow().getDecorView(), ListView.class), 1);
            Intent pick = TestHost.nextOf(ImageGridActivity.class);
            ImageGridActivity grid = open(ImageGridActivity.class, pick);
            tapRow(first(grid.getWindow().getDecorView(), ListView.class), 0);
            first(grid.getWindow().getDecorView(), Button.class).performClick();
            shadowOf(screen).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        } finally {
            if (gallery == null) System.clearProperty("imagepicker.dir");
            else System.setProperty("imagepicker.dir", gallery);
        }
        View submit = screen.findViewById(submitId);
        TestHost.idleUntil(submit::isClickable);
    }

    /**
     * Picks a brand as a whole on the category picker the screen opens with pickerId: the brand row, then "完成" on
     * its series page; the pick comes back to the (singleTask) screen as a new intent.
     */
    static void pickBrand(ActivityController<? extends Activity> screen, int pickerId, String brand) {
        tap(screen.get().findViewById(pickerId));
        CategoryActivity category = open(CategoryActivity.class, TestHost.nextOf(CategoryActivity.class));
        tapBrand(category.findViewById(R.id.lv_category), brand);
        ModelActivity series = open(ModelActivity.class, TestHost.nextOf(ModelActivity.class));
        tap(series.findViewById(R.id.finish_model));
        screen.newIntent(TestHost.nextOf(screen.get().getClass()));
    }

    /** Picks the first address on the address list the screen opens with pickerId. */
    static void pickAddress(Activity screen, int pickerId) {
        tap(screen.findViewById(pickerId));
        Intent intent = TestHost.nextOf(NewAddActivity.class);
        NewAddActivity list = open(NewAddActivity.class, intent);
        ListView rows = list.findViewById(R.id.lv_addr_list);
        TestHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }
}
