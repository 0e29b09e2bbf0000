/*
 * Shows one explanation image picked by the "style" extra, under a header whose back button closes
 * the screen.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

public class HelpAssessmentActivity extends BaseActivity1 {
    private ImageView help_assessment;
    private String style = "";
    private TextView tv_head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_assessment);
        // The intent must carry extras with a "style" string; a switch on a null String throws
        // NullPointerException.
        style = getIntent().getExtras().getString("style");
        // initHead runs first because initView may replace the title it sets.
        initHead();
        initView();
    }

    private void initHead() {
        ImageView back = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout layout = (LinearLayout) findViewById(R.id.lv_head_return);
        back.setImageResource(R.drawable.return_left);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("鉴定说明");
    }

    /**
     * Maps each known style to its drawable; for example "watch_diameter" shows
     * watch_diameter_help and changes the title to "说明", while the other cases keep "鉴定说明".
     */
    private void initView() {
        help_assessment = (ImageView) findViewById(R.id.help_assessment);
        // Holds a drawable resource id. 0 means the style matched no case, and then
        // no background is set.
        int drawableId = 0;
        switch (style) {
            case "laboratory":
                drawableId = R.drawable.evaluationlaboratory;
                break;
            case "laboratoryimage":
                drawableId = R.drawable.laboratoryimage;
                break;
            case "laboratoryphysical":
                drawableId = R.drawable.laboratoryphysical2;
                break;
            case "help_curing":
                drawableId = R.drawable.help_curing;
                break;
            case "watch_diameter":
                drawableId = R.drawable.watch_diameter_help;
                tv_head_title.setText("说明");
                break;
        }
        if (drawableId != 0)
            help_assessment.setBackgroundDrawable(getResources().getDrawable(drawableId));
    }
}
