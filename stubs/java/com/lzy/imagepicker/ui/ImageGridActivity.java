// Small working replacement for ImagePicker's ImageGridActivity: lists the image files of one directory
// (system property "imagepicker.dir", else the app's external Pictures dir), lets the user tick up to the
// select limit and returns them as EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS. No camera, no gallery.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private final ArrayList<ImageItem> items = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String prop = System.getProperty("imagepicker.dir");
        File dir = prop != null ? new File(prop) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        ArrayList<String> names = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String type = mimeType(f.getName());
                if (!f.isFile() || type == null) continue;
                ImageItem item = new ImageItem();
                item.path = f.getAbsolutePath();
                item.mimeType = type;
                item.addTime = f.lastModified();
                items.add(item);
                names.add(f.getName());
            }
        }
        // Only the select limit is read from ImagePicker: crop, style and output size are ignored
        // and picked files come back as they are, whereas the library can crop a picked image when
        // crop is on.
        final int limit = ImagePicker.getInstance().getSelectLimit();

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPicked();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("No images in " + dir);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setEmptyView(empty);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.getCheckedItemCount() > limit) {
                    list.setItemChecked(position, false);
                    Toast.makeText(ImageGridActivity.this, "At most " + limit + " images", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void returnPicked() {
        ArrayList<ImageItem> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < items.size(); i++) {
            if (checked != null && checked.get(i)) picked.add(items.get(i));
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private static String mimeType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".bmp")) return "image/bmp";
        return null;
    }
}
