/*
 * Menu screen for publishing an appraisal request. Two rows open NewEditAssessmentActivity, one
 * for bags and one for watches, and three help icons open HelpAssessmentActivity. The header's
 * back row closes the screen. onCreate sets the layout before the two init methods, because both
 * look views up in it. Every row and icon shares this activity as its click listener, and onClick
 * tells them apart by view id.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

public class EvaluationLaboratoryActivity extends BaseActivity1 implements View.OnClickListener {
    private RelativeLayout package_release;
    private RelativeLayout watch_release;
    private ImageView help_laboratory, help_laboratory_physical, help_laboratory_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_laboratory);
        // Both calls need setContentView to have run first, or findViewById returns null and the
        // calls that follow throw.
        initHead();
        initView();

    }

    private void initHead() {
        ImageView imageview = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout headReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        imageview.setImageResource(R.drawable.news_back);

        // The listener goes on the whole header row, so a tap anywhere in it, not only on the
        // arrow image, finishes the activity.
        headReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView head_title_text = (TextView) findViewById(R.id.tv_head_title);
        head_title_text.setText("发布评估鉴定");
    }

    private void initView() {
        package_release = (RelativeLayout) findViewById(R.id.package_release);
        watch_release = (RelativeLayout) findViewById(R.id.watch_release);
        help_laboratory = (ImageView) findViewById(R.id.help_laboratory);
        help_laboratory_image = (ImageView) findViewById(R.id.help_laboratory_image);
        help_laboratory_physical = (ImageView) findViewById(R.id.help_laboratory_physical);
        // All five views share one listener, and onClick picks the action by id.
        watch_release.setOnClickListener(this);
        package_release.setOnClickListener(this);
        help_laboratory.setOnClickListener(this);
        help_laboratory_image.setOnClickListener(this);
        help_laboratory_physical.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids with no matching case are ignored.
        switch (view.getId()) {
            case R.id.package_release:
                // The two release cases differ only in the extras they pass. "intent_class_v2"
                // carries a display label, and "operName" carries "2" for bags or "1" for watches.
                Intent intent = new Intent(this, NewEditAssessmentActivity.class);
                intent.putExtra("intent_class_v2", "名包鉴定");
                intent.putExtra("operName", "2");
                startActivity(intent);
                break;
            case R.id.watch_release:
                Intent intent1 = new Intent(this, NewEditAssessmentActivity.class);
                intent1.putExtra("intent_class_v2", "名表鉴定");
                intent1.putExtra("operName", "1");
                startActivity(intent1);
                break;
            case R.id.help_laboratory:
                // The three help cases open the same screen and differ only in the "style" string:
                // laboratory, laboratoryphysical or laboratoryimage.
                Intent intent2 = new Intent(this, HelpAssessmentActivity.class);
                intent2.putExtra("style", "laboratory");
                startActivity(intent2);
                break;
            case R.id.help_laboratory_physical:
                Intent intent3 = new Intent(this, HelpAssessmentActivity.class);
                intent3.putExtra("style", "laboratoryphysical");
                startActivity(intent3);
                break;
            case R.id.help_laboratory_image:
                Intent intent4 = new Intent(this, HelpAssessmentActivity.class);
                intent4.putExtra("style", "laboratoryimage");
                startActivity(intent4);
                break;
        }
    }
}
