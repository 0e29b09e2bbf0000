/*
 * Hosts a single AllIndentFragment and forwards the int "tab" extra to it as a string argument.
 * Without extras, the fragment receives "0".
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.AllIndentFragment;

public class AllIndentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_indent);
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when "tab" is absent, so both a missing bundle and a missing key select
        // "0".
        int textId = bundle == null ? 0 : bundle.getInt("tab");
        AllIndentFragment allIndentFragment = new AllIndentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("tab",textId+"");
        allIndentFragment.setArguments(bundle1);
        // replace() installs the fragment into R.id.container, removing any fragment already in
        // that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,allIndentFragment).commit();
    }
}
