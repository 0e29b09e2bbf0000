/*
 * A screen that only inflates activity_certificate_of_inspection through getContentLayoutId, with
 * no data or listeners of its own; show starts it with no extras.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.content.Intent;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.bean.QBaseActivity;

public class CertificateOfInspectionActivity extends QBaseActivity {
    public static void show(Context context){
        Intent intent = new Intent(context,CertificateOfInspectionActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_certificate_of_inspection;
    }
}
