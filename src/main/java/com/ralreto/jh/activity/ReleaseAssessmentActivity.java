/*
 * Shows one of two release fragments in container_release_assessment, chosen by two text labels
 * that work as a left/right switch. A tap on a label restyles both labels and replaces the
 * container with a new fragment instance. The left fragment is shown on creation, and the back
 * image finishes the activity.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.ReleaseOneFragment;
import com.ralreto.jh.fragment.ReleaseTwoFragment;

public class ReleaseAssessmentActivity extends BaseActivity1 implements View.OnClickListener {
    Context context = this;
    private ImageView return_left_release_assessment;
    private TextView release_assessment_one, release_assessment_two;
    private FragmentManager manager;
    private ImageView release_assessment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_assessment);
        initView();
    }

    /**
     * manager is fetched first because changeToOne at the end of this method uses it.
     */
    private void initView() {
        manager = getSupportFragmentManager();
        release_assessment_one = (TextView) findViewById(R.id.release_assessment_one);
        release_assessment_two = (TextView) findViewById(R.id.release_assessment_two);
        return_left_release_assessment = (ImageView) findViewById(R.id.return_left_release_assessment);
        release_assessment = (ImageView) findViewById(R.id.release_assessment);
        release_assessment_one.setOnClickListener(this);
        release_assessment_two.setOnClickListener(this);
        release_assessment.setOnClickListener(this);

        return_left_release_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The left tab is selected and its fragment loaded on creation.
        changeToOne();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_assessment_one:
                changeToOne();
                break;
            case R.id.release_assessment_two:
                changeToTwo();
                break;

        }
    }

    /**
     * Each call builds a new fragment, and replace drops the current one, so tapping the active
     * tab again rebuilds it and loses its state. The transaction is not added to the back stack,
     * so Back finishes the activity instead of undoing a switch.
     */
    private void changeToOne() {
        release_assessment_one.setBackgroundResource(R.drawable.shape_left_click);
        release_assessment_one.setTextColor(getResources().getColor(R.color.white));
        release_assessment_two.setTextColor(getResources().getColor(R.color.text_black));
        release_assessment_two.setBackgroundResource(R.drawable.shape_right_normal);
        ReleaseOneFragment oneFragment = new ReleaseOneFragment();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.container_release_assessment, oneFragment).commit();

    }

    /**
     * Mirrors changeToOne: the right label gets the clicked shape and white text, the left one the
     * normal shape and black text.
     */
    private void changeToTwo() {
        release_assessment_one.setBackgroundResource(R.drawable.shape_left_normal);
        release_assessment_one.setTextColor(getResources().getColor(R.color.text_black));
        release_assessment_two.setBackgroundResource(R.drawable.shape_right_click);
        release_assessment_two.setTextColor(getResources().getColor(R.color.white));
        ReleaseTwoFragment twoFragment = new ReleaseTwoFragment();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.container_release_assessment, twoFragment).commit();
    }

}
