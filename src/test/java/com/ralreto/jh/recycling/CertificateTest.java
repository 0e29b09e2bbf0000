/*
 * Robolectric tests for the certificate inquiry flow. They type a code, a name and a phone into
 * the inquiry screen's three fields, tap its button, and open the result screen from the intent
 * that nextOf returns for it. The two-argument helper continues from an inquiry screen that a test
 * has already reached by navigation, while the shorter one opens a fresh screen. Each test calls
 * TestHost.backend() first and compares the screens' text with the records that backend answers
 * with.
 */
package com.ralreto.jh.recycling;

import static com.ralreto.jh.recycling.Steps.next;
import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.recycling.Steps.open;
import static com.ralreto.jh.recycling.Steps.tap;
import static com.ralreto.jh.recycling.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CertificateActivity;
import com.ralreto.jh.activity.CertificateInquireActivity;
import com.ralreto.jh.activity.QueryParticularsV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    /**
     * The cast expects the id to name a TextView, so a wrong id fails with ClassCastException
     * instead of returning a value.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static QueryParticularsV2Activity inquire(String code, String name, String phone) {
        return inquire(open(CertificateInquireActivity.class, new Intent()), code, name, phone);
    }

    private static QueryParticularsV2Activity inquire(CertificateInquireActivity inquire, String code, String name, String phone) {
        type(inquire, R.id.certificate_et_1, code);
        type(inquire, R.id.certificate_et_2, name);
        type(inquire, R.id.certificate_et_3, phone);
        tap(inquire.findViewById(R.id.btn));
        QueryParticularsV2Activity result = open(QueryParticularsV2Activity.class, nextOf(QueryParticularsV2Activity.class));
        // The wait ends on either outcome: a filled second title means a certificate was shown,
        // and a visible certificate_num view means nothing was found. Without it the caller could
        // read the views before the lookup has answered.
        TestHost.idleUntil(() -> text(result, R.id.tv_head_title2).length() > 0
                || result.findViewById(R.id.certificate_num).getVisibility() == View.VISIBLE);
        return result;
    }

    /**
     * The home tile (证书查询) offers the service line and the inquiry; a certificate is found by its code, name
     * and phone.
     */
    @Test
    public void certificateIsFoundByItsCodeNameAndPhone() {
        TestHost.backend();
        CertificateActivity tile = open(CertificateActivity.class, new Intent());
        tap(tile.findViewById(R.id.call_phone));
        // The service-line button is checked only by the action of the next started intent, which
        // must be ACTION_DIAL.
        assertEquals(Intent.ACTION_DIAL, next().getAction());
        tap(tile.findViewById(R.id.btn));

        // The inquiry screen is built from the intent that the tile's button started, so the
        // navigation from the tile is covered as well as the lookup.
        QueryParticularsV2Activity cert = inquire(open(CertificateInquireActivity.class,
                nextOf(CertificateInquireActivity.class)), "JH2018000002", "李四", "13800000002");
        assertEquals(View.VISIBLE, cert.findViewById(R.id.ll_line_overall).getVisibility());
        assertEquals("欧米茄310.30.42.50.01.001", text(cert, R.id.tv_head_title1));
        assertEquals("JH2018000002", text(cert, R.id.tv_head_title2));
        assertEquals("表带有使用痕迹", text(cert, R.id.tv_8));
        assertEquals("计时功能正常", text(cert, R.id.tv_12));
    }

    /** Errors: a blank field is refused before any lookup; a phone that does not match finds nothing. */
    @Test
    public void blankOrMismatchedDetailsFindNoCertificate() {
        TestHost.backend();
        CertificateInquireActivity inquire = open(CertificateInquireActivity.class, new Intent());
        type(inquire, R.id.certificate_et_1, "JH2018000001");
        type(inquire, R.id.certificate_et_3, "13800000001");
        // The name field is left blank here, while the code and phone fields are filled.
        tap(inquire.findViewById(R.id.btn));
        assertEquals("请填写相关信息", ShadowToast.getTextOfLatestToast());
        // After the refusal the code field reads empty, and next() returning null shows that the
        // tap started no screen.
        assertEquals("", text(inquire, R.id.certificate_et_1));
        assertNull(next());

        // The code and name are filled but the phone is one that does not match. The result screen
        // then shows certificate_num and hides the ll_line_overall block.
        QueryParticularsV2Activity none = inquire("JH2018000001", "张三", "13800000009");
        assertEquals(View.VISIBLE, none.findViewById(R.id.certificate_num).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.ll_line_overall).getVisibility());
    }
}
