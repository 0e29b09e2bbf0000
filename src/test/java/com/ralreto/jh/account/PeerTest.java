/*
 * Drives three certification flows through Robolectric-built activities and the test host's
 * backend: personal verification followed by peer certification, organisation certification, and
 * joining a company found by search. Each test logs a user in through TestHost and steers screens
 * with the Screens helpers. It follows each navigation by building the next activity from the
 * intent nextOf returns, then checks toasts, labels and the stored user record. Staff approval is
 * done through ProfileApi.review on the user's latest application, after which a newly built
 * profile screen shows the result.
 */
package com.ralreto.jh.account;

import static com.ralreto.jh.account.Screens.clickInDialog;
import static com.ralreto.jh.account.Screens.clickRow;
import static com.ralreto.jh.account.Screens.idleUntilText;
import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.account.Screens.pickPhoto;
import static com.ralreto.jh.TestHost.settle;
import static com.ralreto.jh.account.Screens.tap;
import static com.ralreto.jh.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AuthenticationActivity;
import com.ralreto.jh.activity.CompanyActivity;
import com.ralreto.jh.activity.CompanyCertificationActivity;
import com.ralreto.jh.activity.DetailsCertifyActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.PeerCertifyActivity;
import com.ralreto.jh.activity.PersonActivity;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ProfileApi;
import stubserver.Store;

/** Peer certification (after real-name verification), organisation certification and joining a company. */
@RunWith(RobolectricTestRunner.class)
public class PeerTest {

    /**
     * Staff-side handle on the backend, used here only to find a user's latest application and
     * approve it.
     */
    private static ProfileApi staff() {
        return TestHost.backend().area(ProfileApi.class);
    }

    /**
     * Opens the profile and waits until the verification label reads authText, which shows the
     * profile answer has been applied; callers pass the label the user's stored state should
     * produce.
     */
    private static PersonActivity profile(String authText) {
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        idleUntilText(person, R.id.identifyTimes_person, authText);
        settle();
        // Drops every intent started so far, so the intent a later tap starts is the first one
        // left to read.
        Screens.clearStarted();
        return person;
    }

    /** Real name (photos required) -> reviewed -> peer certification through a recommender; a second
     *  application while the first is under review is refused; the staff's pass shows on the profile. */
    @Test
    public void realNameThenPeerCertificationThroughRecommender() {
        String uid = TestHost.login("13713000331");
        // The live stored record; its fields are read after each submission to see what the app
        // sent.
        Store.User u = TestHost.backend().store.byId(uid);
        TestHost.backend().store.newUser("13713000330").orgAuth = 1; // a certified peer who recommends
        // The profile must first show the unverified label, so the authentication row acts on
        // loaded data.
        tap(profile("未认证"), R.id.authentication);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
                nextOf(AuthenticationActivity.class)).setup().get();
        idleUntilText(auth, R.id.tv_auth_status, "未认证");
        type(auth, R.id.et_real_name, "李四海");
        type(auth, R.id.et_id_number, "110105199003071239");
        // Name and ID number alone are refused; the toast is read right after the click with no
        // idling, so this check runs on the click itself.
        auth.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        // Fills both ID photo slots; pickPhoto waits for compression, so the second submit carries
        // both images.
        pickPhoto(auth, R.id.iv_id_front, R.id.iv_id_back);
        auth.findViewById(R.id.btn_submit).performClick();
        TestHost.idleUntil(auth::isFinishing);
        // Before staff review the store holds isAuth 2; only the approval below turns the profile
        // label to verified.
        assertEquals(2, u.isAuth);
        staff().review(staff().latestApplicationId(uid), true, "");

        tap(profile("已认证"), R.id.rl_peer_certify);
        PeerCertifyActivity peer = Robolectric.buildActivity(PeerCertifyActivity.class,
                nextOf(PeerCertifyActivity.class)).setup().get();
        RecyclerView grid = peer.findViewById(R.id.rv_list);
        settle(); // the list, then the user's current choice
        type(peer, R.id.etNickname, "四海回收");
        tap(peer, R.id.recommended_person); // no industry chosen yet
        // This refusal shows up only after idling, so the check polls for the toast instead of
        // reading it once.
        TestHost.idleUntil(() -> "请选择行业".equals(ShadowToast.getTextOfLatestToast()));
        // With an industry row chosen, the same tap now goes on to the recommender screen.
        clickRow(grid, "回收行");
        tap(peer, R.id.recommended_person);
        Intent toDetails = nextOf(DetailsCertifyActivity.class);
        DetailsCertifyActivity details = Robolectric.buildActivity(DetailsCertifyActivity.class, toDetails).setup().get();
        assertEquals("推荐人认证", Screens.text(details, R.id.tv_head_title));
        // Enters the phone of the peer seeded at the start with orgAuth 1.
        type(details, R.id.et_phone, "13713000330");
        tap(details, R.id.certify);
        clickInDialog("确认");
        nextOf(HomeActivity.class);
        // The store holds what the form sent: orgAuth 2, industry 3 for the row picked, and the
        // typed nickname.
        assertEquals(2, u.orgAuth);
        assertEquals(3, u.industry);
        assertEquals("四海回收", u.nickName);

        // A second details screen is built straight from an intent carrying certify "2" to submit
        // again while the first application still awaits review.
        DetailsCertifyActivity again = Robolectric.buildActivity(DetailsCertifyActivity.class,
                new Intent().putExtra("certify", "2")).setup().get();
        // This time a non-phone contact is entered; the screen still finishes, and the toast
        // reports the pending review.
        type(again, R.id.et_phone, "sihai_wx");
        tap(again, R.id.certify);
        TestHost.idleUntil(again::isFinishing);
        assertEquals("您的认证正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());

        // Approving the peer application turns the peer label to verified and shows the nickname
        // as the organisation name.
        staff().review(staff().latestApplicationId(uid), true, "");
        PersonActivity person = profile("已认证");
        idleUntilText(person, R.id.tv_peer_status, "已认证");
        assertEquals("四海回收", Screens.text(person, R.id.tv_company_org_name));
    }

    /** Organisation certification from the profile: a malformed contact phone is refused; the sent application
     *  shows read-only (filled in from the server) while it is under review; passed, it names the profile. */
    @Test
    public void organisationCertificationIsShownReadOnlyUnderReviewThenPassed() {
        String uid = TestHost.login("13713000341");
        Store.User u = TestHost.backend().store.byId(uid);
        // Written straight into the store so the profile shows the verified label without running
        // the verification flow.
        u.isAuth = 1; // verified earlier
        tap(profile("已认证"), R.id.company_person);
        Intent toForm = nextOf(CompanyCertificationActivity.class);
        CompanyCertificationActivity form = Robolectric.buildActivity(CompanyCertificationActivity.class, toForm).setup().get();
        RecyclerView grid = form.findViewById(R.id.rv_list);
        settle(); // the list, then the user's current choice
        // The industry row is picked before the text fields are filled.
        clickRow(grid, "典当行");
        type(form, R.id.et_company_full_name, "杭州恒通典当有限公司");
        type(form, R.id.et_organization_id, "91330106MA2ABC5678");
        type(form, R.id.et_company_address, "杭州市西湖区文三路8号");
        type(form, R.id.et_company_contacts, "周恒");
        // A five-digit phone fails the contact check; tap has already idled the looper, so the
        // toast can be read at once.
        type(form, R.id.et_company_phone, "12345");
        tap(form, R.id.btn_company_submit);
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        // A landline with an area code passes the check.
        type(form, R.id.et_company_phone, "0571-87654321");
        // Three company photos, each compressed before the next tap, so the submit below carries
        // all of them.
        pickPhoto(form, R.id.iv_company_pic1, R.id.iv_company_pic2, R.id.iv_company_pic3);
        tap(form, R.id.btn_company_submit);
        clickInDialog("确认");
        nextOf(HomeActivity.class);

        // Reopened with orgAuth 2 in the intent, the form fills itself from the server and hides
        // its submit button, as the assertions below check.
        CompanyCertificationActivity shown = Robolectric.buildActivity(CompanyCertificationActivity.class,
                new Intent().putExtra("orgAuth", 2)).setup().get();
        // Waiting for the full name shows the server's answer has been applied before the other
        // fields are read.
        idleUntilText(shown, R.id.et_company_full_name, "杭州恒通典当有限公司");
        assertEquals("0571-87654321", Screens.text(shown, R.id.et_company_phone));
        assertEquals("典当行", Screens.text(shown, R.id.tv_company_type));
        assertEquals(View.GONE, shown.findViewById(R.id.btn_company_submit).getVisibility());

        // After approval the profile shows the company's name and the industry picked on the form.
        staff().review(staff().latestApplicationId(uid), true, "");
        PersonActivity person = profile("已认证");
        idleUntilText(person, R.id.tv_peer_status, "已认证");
        assertEquals("杭州恒通典当有限公司", Screens.text(person, R.id.tv_company_org_name));
        assertEquals("典当行", Screens.text(person, R.id.tv_industry));
    }

    /** The row of the company list showing name, or -1. */
    private static int position(ListView list, String name) {
        // Each adapter item is a NameValuePair whose value is the company name; the first match
        // wins, so a duplicate name yields its lowest row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((NameValuePair) list.getAdapter().getItem(i)).getValue())) return i;
        }
        // Also returned for an empty list.
        return -1;
    }

    /** Joining a certified company: search by name, pick it, confirm; the staff's pass names the user's company. */
    @Test
    public void joinACompanyFoundByName() {
        String uid = TestHost.login("13713000351");
        // Built directly, without an intent; the screen loads the company list by itself.
        CompanyActivity companies = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        ListView list = companies.findViewById(R.id.lv_companies_list);
        // Waits for the list before the search, so a later shrink can only come from the search
        // answer.
        TestHost.idleUntil(() -> list.getAdapter().getCount() > 1);
        EditText search = companies.findViewById(R.id.search_company);
        search.setText("名表");
        // Runs the search the way the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the matching company is listed and a non-matching one is gone, which shows
        // the search answer has replaced the full list.
        TestHost.idleUntil(() -> position(list, "名表行") >= 0 && position(list, "名包汇") < 0);
        int row = position(list, "名表行");
        // Clicks through the ListView so its item listener gets the row; the row view is built
        // fresh from the adapter.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        clickInDialog("确认");
        TestHost.idleUntil(companies::isFinishing);
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        Store.User u = TestHost.backend().store.byId(uid);
        // The store holds companyAuth 2 at once; the company's name and id are checked only after
        // staff approve.
        assertEquals(2, u.companyAuth);
        staff().review(staff().latestApplicationId(uid), true, "");
        assertEquals("名表行", u.companyName);
        assertTrue(u.companyId.length() > 0);
    }
}
