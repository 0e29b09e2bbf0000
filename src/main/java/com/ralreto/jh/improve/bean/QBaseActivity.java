/*
 * Base screen. onCreate sets the layout from getContentLayoutId, makes the on_finish view close
 * the screen, then binds ButterKnife fields.
 */
package com.ralreto.jh.improve.bean;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.ralreto.jh.R;

public abstract class QBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first: findViewById and ButterKnife.bind both search this
        // layout. Every subclass layout needs an on_finish view, or the next line throws
        // NullPointerException.
        setContentView(getContentLayoutId());
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ButterKnife.bind(this);
    }

    protected abstract int getContentLayoutId();
}
