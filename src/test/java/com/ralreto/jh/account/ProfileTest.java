package com.ralreto.jh.account;

import static org.junit.Assert.assertEquals;
import static com.ralreto.jh.account.Screens.idleUntilText;
import static com.ralreto.jh.account.Screens.nextOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.NickNameActivity;
import com.ralreto.jh.activity.PersonActivity;
import com.ralreto.jh.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** J42: the 'me' tab shows the profile; the profile screen edits the nickname and the area. */
    @Test
    public void meTabShowsProfileAndProfileScreenEditsNicknameAndArea() {
        TestHost.login("13713000101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_me).performClick();
        idleUntilText(home, R.id.me_name, "用户0101");
        assertEquals("13713000101", ((TextView) home.findViewById(R.id.me_phone)).getText().toString());
        home.findViewById(R.id.me_view).performClick();

        ActivityController<PersonActivity> ctrl =
                Robolectric.buildActivity(PersonActivity.class, nextOf(PersonActivity.class)).setup();
        PersonActivity person = ctrl.get();
        idleUntilText(person, R.id.nickname_person, "用户0101");
        person.findViewById(R.id.rl_nickname_person).performClick();
        Intent toNick = nextOf(NickNameActivity.class);
        assertEquals("用户0101", toNick.getStringExtra("userName"));
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNick).setup().get();
        ((EditText) nick.findViewById(R.id.nickname)).setText("表行老王");
        nick.findViewById(R.id.save_nickname).performClick();
        TestHost.idleUntil(nick::isFinishing);

        ctrl.pause().stop().restart().start().resume();
        idleUntilText(person, R.id.nickname_person, "表行老王");
        person.findViewById(R.id.region_person).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        ((WheelView) area.findViewById(R.id.district)).setCurrentItem(2);
        area.findViewById(R.id.btn_datetime_sure).performClick();
        idleUntilText(person, R.id.area_person, "天津市 南开区");
    }
}
