/*
 * Switches between two lists, AssessmentFragment and FriendsAssessmentsFragment, in one container.
 * A pair of segment buttons selects the list, and the first one is shown on start. The "type"
 * extra is kept in TYPE and given to each fragment along with this activity. TYPE also sets which
 * header controls are visible. A search icon opens SearchActivity for assessments.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.AssessmentFragment;
import com.ralreto.jh.fragment.FriendsAssessmentsFragment;

//我的鉴定和朋友鉴定
public class AppraisalActivity extends BaseActivity1 implements View.OnClickListener {

    private FragmentManager manager;
    private TextView appraisal_one;
    private TextView appraisal_two;
    private ImageView return_left_appraisal;
    /**
     * Public, together with TYPE, and this activity is handed to each fragment it creates.
     */
    public TextView sure_appraisal;
    public String TYPE;
    private ImageView search_appraisal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraisal);

        // getExtras() and the "type" extra must both be present, since TYPE.equals is called on it
        // in initView.
        TYPE = getIntent().getExtras().getString("type");
        initView();
    }

    private void initView() {
        manager=getSupportFragmentManager();
        search_appraisal = (ImageView) findViewById(R.id.search_appraisal);
        sure_appraisal = (TextView) findViewById(R.id.sure_appraisal);
        appraisal_one = (TextView) findViewById(R.id.appraisal_one);
        appraisal_two = (TextView) findViewById(R.id.appraisal_two);
        return_left_appraisal = (ImageView) findViewById(R.id.return_left_appraisal);
        appraisal_one.setOnClickListener(this);
        appraisal_two.setOnClickListener(this);

        return_left_appraisal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // "normal" hides the confirm text, and "editor" shows it and hides search. Any other value
        // leaves both as the layout defines them.
        if (TYPE.equals("normal")){
            sure_appraisal.setVisibility(View.GONE);
        }else if (TYPE.equals("editor")){
            sure_appraisal.setVisibility(View.VISIBLE);
            search_appraisal.setVisibility(View.GONE);

        }

        search_appraisal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AppraisalActivity.this,SearchActivity.class);
                // The "assessments" type tells SearchActivity which kind of search to run.
                intent.putExtra("type","assessments");
                startActivity(intent);
            }
        });

        // Shows the first list as soon as the views are set up.
        changeToOne();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.appraisal_one:

                changeToOne();
                break;
            case R.id.appraisal_two:
                changeToTwo();
                break;
        }
    }

    /**
     * Styles the left segment as selected and the right as normal, then replaces the container
     * with a new AssessmentFragment. Tapping the already selected segment rebuilds its fragment.
     */
    private void changeToOne(){
        appraisal_one.setBackgroundResource(R.drawable.shape_left_click);
        appraisal_one.setTextColor(getResources().getColor(R.color.main_color));
        appraisal_two.setTextColor(getResources().getColor(R.color.white));
        appraisal_two.setBackgroundResource(R.drawable.shape_right_normal);
        AssessmentFragment assessmentFragment=new AssessmentFragment(TYPE,AppraisalActivity.this);
        manager.beginTransaction().replace(R.id.fl_container_appraisal,assessmentFragment).commit();
    }

    /**
     * Mirror of changeToOne: highlights the right segment and replaces the container with a new
     * FriendsAssessmentsFragment built from the same TYPE.
     */
    private void changeToTwo(){
        appraisal_one.setBackgroundResource(R.drawable.shape_left_normal);
        appraisal_one.setTextColor(getResources().getColor(R.color.white));
        appraisal_two.setBackgroundResource(R.drawable.shape_right_click);
        appraisal_two.setTextColor(getResources().getColor(R.color.main_color));
        FriendsAssessmentsFragment friendsAssessmentsFragment=new FriendsAssessmentsFragment(TYPE,AppraisalActivity.this);
        manager.beginTransaction().replace(R.id.fl_container_appraisal,friendsAssessmentsFragment).commit();
    }
}
