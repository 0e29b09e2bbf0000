/*
 * Covers the profile screens: the home screen's 'me' tab, the profile activity's nickname, area,
 * industry, avatar and phone-visibility edits, the refusals of bad nicknames and of certification
 * before verification, and the standalone 'me' fragments. Each test logs in through TestHost,
 * drives Robolectric-built activities, and checks results both in the backend's stored user and on
 * screen. Persistence is checked by cycling the profile's controller through pause, stop, restart,
 * start and resume, or by building the screen anew. Fragments are hosted in a bare
 * FragmentActivity, added hidden and then shown, as when their tab is chosen. The last test holds
 * the stub's profile handler on a latch so the answer arrives after the fragment has been removed.
 */
package com.ralreto.jh.account;

import static org.junit.Assert.assertEquals;
import static com.ralreto.jh.account.Screens.tap;
import static com.ralreto.jh.account.Screens.idleUntilText;
import static com.ralreto.jh.account.Screens.clickRow;
import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.account.Screens.pickPhoto;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.NickNameActivity;
import com.ralreto.jh.activity.PersonActivity;
import com.ralreto.jh.activity.SettingIndustryActivity;
import com.ralreto.jh.activity.SettingsActivity;
import com.ralreto.jh.fragment.FragmentPerson;
import com.ralreto.jh.fragment.HomeFragment;
import com.ralreto.jh.fragment.Person2Fragment;
import com.ralreto.jh.fragment.Person3Fragment;
import com.ralreto.jh.adapter.NewindustryAdapter;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import stubserver.Backend;
import stubserver.ProfileApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The 'me' tab shows the profile; the profile screen edits the nickname and the area. */
    @Test
    public void meTabShowsProfileAndProfileScreenEditsNicknameAndArea() {
        TestHost.login("13713000101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.home_tab_me);
        // Waits for the profile answer to fill the tab before reading the phone shown under the
        // name.
        idleUntilText(home, R.id.me_name, "用户0101");
        assertEquals("13713000101", ((TextView) home.findViewById(R.id.me_phone)).getText().toString());
        tap(home, R.id.me_view);

        // The controller is kept so the same profile activity can be cycled later to show the
        // saved nickname.
        ActivityController<PersonActivity> ctrl =
                Robolectric.buildActivity(PersonActivity.class, nextOf(PersonActivity.class)).setup();
        PersonActivity person = ctrl.get();
        idleUntilText(person, R.id.nickname_person, "用户0101");
        person.findViewById(R.id.rl_nickname_person).performClick();
        Intent toNick = nextOf(NickNameActivity.class);
        // The profile hands the current nickname to the editing screen.
        assertEquals("用户0101", toNick.getStringExtra("userName"));
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNick).setup().get();
        ((EditText) nick.findViewById(R.id.nickname)).setText("表行老王");
        nick.findViewById(R.id.save_nickname).performClick();
        // The nickname screen finishes once the save succeeds.
        TestHost.idleUntil(nick::isFinishing);

        // The same instance is paused and resumed, not replaced, so the new nickname must come
        // from the profile reloading on its way back.
        ctrl.pause().stop().restart().start().resume();
        idleUntilText(person, R.id.nickname_person, "表行老王");
        person.findViewById(R.id.region_person).performClick();
        // The area picker is a dialog of wheels; moving the district wheel to index 2 and
        // confirming writes city and district into the area label.
        Dialog area = ShadowDialog.getLatestDialog();
        ((WheelView) area.findViewById(R.id.district)).setCurrentItem(2);
        area.findViewById(R.id.btn_datetime_sure).performClick();
        idleUntilText(person, R.id.area_person, "天津市 南开区");
    }

    /** Rows: industry and subscriptions, avatar (picked, cropped, uploaded), the public-phone switch. */
    @Test
    public void industryAvatarAndPhoneSwitchAreSaved() {
        String uid = TestHost.login("13713000102");
        Store.User u = TestHost.backend().store.byId(uid);
        ActivityController<PersonActivity> ctrl = Robolectric.buildActivity(PersonActivity.class).setup();
        PersonActivity person = ctrl.get();
        idleUntilText(person, R.id.identifyTimes_person, "未认证");

        person.findViewById(R.id.rl_industry).performClick();
        SettingIndustryActivity industry = Robolectric.buildActivity(SettingIndustryActivity.class,
                nextOf(SettingIndustryActivity.class)).setup().get();
        RecyclerView grid = industry.findViewById(R.id.rv_list);
        TestHost.settle(); // the list, then the user's current choice
        clickRow(grid, "典当行");
        // Ticks two options besides the industry row before finishing.
        tap(industry, R.id.ll_checked1);
        tap(industry, R.id.ll_checked3);
        tap(industry, R.id.btn_finish);
        TestHost.idleUntil(industry::isFinishing);
        // The picked row is stored as industry 2.
        assertEquals(2, u.industry);

        // After the gallery answer the profile asks for a crop; that request is read next.
        pickPhoto(person, R.id.rl_headimage);
        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        // The crop writes to the EXTRA_OUTPUT location, so a newly made picture is renamed into
        // that path before the result is delivered.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(Screens.photo(person).renameTo(new File(out.getPath())));
        shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload is done once the store holds an avatar.
        TestHost.idleUntil(() -> u.avatar != null);

        ToggleButton phoneSwitch = person.findViewById(R.id.phone_tog_editor);
        // The switch starts checked; one click has the server hide the phone.
        assertTrue(phoneSwitch.isChecked());
        phoneSwitch.performClick();
        TestHost.idleUntil(() -> TestHost.backend().area(ProfileApi.class).phoneHidden(uid));

        ctrl.pause().stop().restart().start().resume();
        idleUntilText(person, R.id.tv_industry, "典当行");
        // The avatar's thumbnail URL must also reach the saved preferences.
        TestHost.idleUntil(() -> u.avatar.thumbUrl.equals(new PreferenUtil(person).getUserImage()));
        // A newly built profile shows the switch off, so the hidden state outlived the first
        // screen.
        PersonActivity reopened = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertFalse(((ToggleButton) reopened.findViewById(R.id.phone_tog_editor)).isChecked());
        SettingIndustryActivity again = Robolectric.buildActivity(SettingIndustryActivity.class).setup().get();
        // the saved industry comes back selected, so finishing again keeps it
        TestHost.idleUntil(() -> {
            NewindustryAdapter a = (NewindustryAdapter) ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter();
            // The saved industry is expected at adapter position 1; the wait also covers the
            // adapter not being set yet.
            return a != null && a.getData().get(1).isSelected();
        });
        tap(again, R.id.btn_finish);
        TestHost.idleUntil(again::isFinishing);
        // Finishing with the preselected row leaves the stored industry at 2.
        assertEquals(2, u.industry);
    }

    /** Refusals: a nickname that is empty, carries special characters or a phone number (letters and digits pass
     *  the fragments' check); company and peer certification before personal verification. */
    @Test
    public void nicknameMistakesAndCertificationBeforeVerificationAreRefused() {
        TestHost.login("13713000103");
        // Opened with the extras the profile would send plus type "1", with no profile screen
        // behind it.
        Intent toNick = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class)
                .putExtra("userName", "用户0103").putExtra("type", "1");
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNick).setup().get();
        EditText name = nick.findViewById(R.id.nickname);
        name.setText("");
        nick.findViewById(R.id.save_nickname).performClick();
        // Each refusal is read right after its click with no idling, so validation happens before
        // any request.
        assertEquals("您还未输入新昵称", ShadowToast.getTextOfLatestToast());
        name.setText("老王*名表");
        nick.findViewById(R.id.save_nickname).performClick();
        assertEquals("名称携带特殊字符", ShadowToast.getTextOfLatestToast());
        name.setText("老王13912345678");
        nick.findViewById(R.id.save_nickname).performClick();
        assertEquals("昵称不能包含手机号", ShadowToast.getTextOfLatestToast());
        // After three refusals the screen stays open and the stored nickname is unchanged.
        assertFalse(nick.isFinishing());
        assertEquals("用户0103", TestHost.backend().store.byPhone("13713000103").nickName);
        // isIllegal returns true for a name of letters and digits; the fragment is created only to
        // call it and is never attached.
        assertTrue(new HomeFragment().isIllegal("laowang2020"));

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        idleUntilText(person, R.id.identifyTimes_person, "未认证");
        // Clears intents from building the profile so the null check at the end sees only what the
        // two taps started.
        Screens.clearStarted();
        tap(person, R.id.company_person);
        assertEquals("请先完成个人认证", ShadowToast.getTextOfLatestToast());
        // Without this reset the second assertion could pass on the first tap's toast.
        ShadowToast.reset();
        tap(person, R.id.rl_peer_certify);
        assertEquals("请先完成个人认证", ShadowToast.getTextOfLatestToast());
        // Neither tap started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The other 'me' page variants (not hosted by the home screen) show the profile and open settings. */
    @Test
    public void otherMePagesShowTheProfileAndOpenSettings() {
        TestHost.login("13713000104");
        // Each entry holds a fragment, the view that shows the nickname, and the view that opens
        // settings.
        Object[][] pages = {{new Person2Fragment(), R.id.tv_shop_name, R.id.iv_btn_return},
                {new Person3Fragment(), R.id.tv_shop_name, R.id.iv_btn_return},
                {new FragmentPerson(), R.id.nickname_person, R.id.setting_person}};
        for (Object[] page : pages) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment tab = (Fragment) page[0];
            // Added hidden so that the next transaction is a switch from hidden to shown, which
            // adding it visible would not give.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
            host.getSupportFragmentManager().beginTransaction().show(tab).commitNow(); // its tab is chosen
            idleUntilText(host, (Integer) page[1], "用户0104");
            // Drops the intents started so far, so nextOf below reads the settings intent from
            // this tap.
            Screens.clearStarted();
            tap(host, (Integer) page[2]);
            nextOf(SettingsActivity.class);
        }
    }

    /** A profile answer without the appraisers key shows the 'me' page as a user who is no appraiser. */
    @Test
    public void mePageWithoutTheAppraisersKey() {
        TestHost.login("13730640004");
        // With the field null, the profile answer comes without the appraisers key.
        TestHost.backend().store.byPhone("13730640004").hasAppraisers = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentPerson tab = new FragmentPerson();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        idleUntilText(host, R.id.nickname_person, "用户0004");
        // Lets remaining work finish after the nickname shows, so the appraiser row's visibility
        // is final when checked.
        TestHost.settle();
        assertEquals(View.GONE, host.findViewById(R.id.assesment_person).getVisibility());
    }

    /** The 'me' page of a user with an avatar, left before its profile answer came, takes the late answer quietly. */
    @Test
    public void mePageLeftBeforeItsProfileAnswer() {
        TestHost.login("13730750002");
        // An avatar gives the late answer an image to load after the page is gone.
        Store.Avatar avatar = new Store.Avatar();
        avatar.oriUrl = "http://127.0.0.1/avatar.png";
        TestHost.backend().store.byPhone("13730750002").avatar = avatar;
        // The stub's own handler is kept to delegate to and to put back at the end.
        Backend.Handler info = TestHost.backend().handler("user/getUserInfo");
        CountDownLatch left = new CountDownLatch(1);
        TestHost.backend().on("user/getUserInfo", r -> {
            left.await(); // the answer comes once the page is left
            return info.handle(r);
        });
        // The finally block opens the latch even if building or removing the fragment throws, so
        // the held request is not left waiting.
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FragmentPerson tab = new FragmentPerson();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
            host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
            // One pass of the main looper lets the shown tab send its profile request before
            // removal.
            shadowOf(Looper.getMainLooper()).idle(); // the tab asks for the profile
            // Removed while its request is still held at the latch.
            host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        } finally {
            left.countDown();
        }
        // Lets the late answer be handled with the fragment gone; the test passes as long as
        // nothing throws.
        TestHost.settle();
        // Puts the stub's own handler back.
        TestHost.backend().on("user/getUserInfo", info);
    }
}
