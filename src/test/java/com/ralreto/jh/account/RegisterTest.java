package com.ralreto.jh.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ralreto.jh.account.Screens.tap;
import static com.ralreto.jh.account.Screens.nextOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.RegisterActivity;
import com.ralreto.jh.activity.RegisterActivity2;
import com.ralreto.jh.activity.SelectLoginStyleActivity;
import com.ralreto.jh.utils.PreferenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Sms;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** J03: phone + password, the SMS code, register: the user is stored, logged in, and picks a role. */
    @Test
    public void registerWithPhoneCodeAndPasswordLogsInAndPicksRole() {
        TestHost.backend();
        String phone = "13713000001";
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.register_et_phone)).setText(phone);
        ((EditText) reg.findViewById(R.id.register_et_pwd)).setText("secret88");
        reg.findViewById(R.id.register_btn_next).performClick();
        Intent toCode = nextOf(RegisterActivity2.class);

        RegisterActivity2 codeScreen = Robolectric.buildActivity(RegisterActivity2.class, toCode).setup().get();
        assertEquals("137****0001", ((TextView) codeScreen.findViewById(R.id.prompt_phone)).getText().toString());
        ((EditText) codeScreen.findViewById(R.id.register_test)).setText(Sms.lastCode(phone));
        codeScreen.findViewById(R.id.register_btn_finish).performClick();
        Intent toRole = nextOf(SelectLoginStyleActivity.class);

        Store.User u = TestHost.backend().store.byPhone(phone);
        assertNotNull(u);
        assertEquals(u.userId, new PreferenUtil(codeScreen).getUId());
        assertEquals(u.hxPwd, toRole.getStringExtra("hxPwd"));
        SelectLoginStyleActivity role = Robolectric.buildActivity(SelectLoginStyleActivity.class, toRole).setup().get();
        tap(role, R.id.tv_peer);
        assertNotNull(nextOf(HomeActivity.class));
        assertTrue(role.isFinishing());
    }
}
