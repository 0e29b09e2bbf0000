/*
 * Shows a menu of category rows and opens the matching screen for each choice. onCreate inflates
 * the layout, lets ButterKnife bind the annotated fields and onViewClicked, then fills the shared
 * header. The three category rows start CuringListActivity with a numeric id and a label. The help
 * row starts HelpAssessmentActivity, the back arrow finishes the activity, and the header's sold
 * icon opens SearchCuringActivity.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;

public class CuringSelectCataActivity extends AppCompatActivity {
    /**
     * Reused by every gotoCuringListActivity call; each call replaces it with a new Intent before
     * starting the activity.
     */
    Intent intent;
    @BindView(R.id.watch_release)
    RelativeLayout watchRelease;
    @BindView(R.id.package_release)
    RelativeLayout packageRelease;
    @BindView(R.id.other_release)
    RelativeLayout otherRelease;
    @BindView(R.id.laboratory)
    ImageView laboratory;
    @BindView(R.id.help_laboratory)
    ImageView helpLaboratory;
    @BindView(R.id.help_laboratory_image)
    ImageView helpLaboratoryImage;
    @BindView(R.id.return_right)
    ImageView returnRight;
    @BindView(R.id.return_right2)
    ImageView returnRight2;
    @BindView(R.id.return_right3)
    ImageView returnRight3;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_curing_help)
    RelativeLayout rlCuringHelp;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curing_select_cata);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout. initHead runs after binding because it uses the bound header fields.
        ButterKnife.bind(this);
        initHead();
    }

    private void initHead() {
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.news_back);
        tvHeadTitle.setText("专业养护");
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.search);
        // The sold click is wired here, not through onViewClicked, because R.id.sold is not among
        // the ids listed there.
        sold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CuringSelectCataActivity.this, SearchCuringActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife calls this only for the five listed ids, and the switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.image_return_left, R.id.watch_release, R.id.package_release, R.id.other_release, R.id.rl_curing_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                CuringSelectCataActivity.this.finish();
                break;
            case R.id.watch_release:
                // Category ids run 1 to 3 in row order. Each id goes into the categoryId extra,
                // with the row's label as messageToServicer.
                gotoCuringListActivity(1, "钟表养护");
                break;
            case R.id.package_release:
                gotoCuringListActivity(2, "名包养护");
                break;
            case R.id.other_release:
                gotoCuringListActivity(3, "皮具养护");
                break;
            case R.id.rl_curing_help: {
                // Uses its own local Intent, so the intent field is left untouched.
                Intent intent = new Intent(this, HelpAssessmentActivity.class);
                intent.putExtra("style", "help_curing");
                startActivity(intent);
                break;
            }
        }
    }

    private void gotoCuringListActivity(int categoryId, String category) {
        intent = new Intent(this, CuringListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("messageToServicer", category);
        startActivity(intent);
    }

}
