/*
 * Hosts an AllSaleFragment in the container and gives it the "tab" number from the launching
 * intent, converted to a string argument. The on_finish view closes the screen.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.AllSaleFragment;

public class AllSaleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_sale);

        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getExtras() must not be null here; a missing "tab" key reads as 0.
        int tab_index = getIntent().getExtras().getInt("tab");
        AllSaleFragment allSaleFragment = new AllSaleFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tab",""+tab_index);
        allSaleFragment.setArguments(bundle);


        // replace swaps in a new fragment over whatever the container holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,allSaleFragment).commit();



    }


}
