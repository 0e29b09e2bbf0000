/*
 * Robolectric tests walk the account-verification routes against the stub backend: personal with a
 * recommender, company, and service provider. Each form is filled, confirmed in a popup and sent.
 * The test then calls ProfileApi's review directly, acting as staff, to pass or reject the
 * application. After a review, the profile, form or 'me' tab screens are built again and waited on
 * until the backend's answer shows. Store fields and the latest application id confirm what
 * reached the backend and what a refusal left unchanged.
 */
package com.ralreto.jh.account;

import static com.ralreto.jh.account.Screens.tap;
import static com.ralreto.jh.account.Screens.clickInPopup;
import static com.ralreto.jh.account.Screens.idleUntilText;
import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.account.Screens.pickPhoto;
import static com.ralreto.jh.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.ApproveActivity;
import com.ralreto.jh.activity.CompanyApproveActivity;
import com.ralreto.jh.activity.ServiceApproveActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.PersonActivity;
import com.ralreto.jh.activity.PersonalAttestationActivity;
import com.ralreto.jh.activity.RecommenderActivity;
import com.ralreto.jh.activity.SellerNoticeV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ProfileApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    /**
     * The backend area whose review and latestApplicationId calls act as the reviewing staff.
     */
    private static ProfileApi staff() {
        return TestHost.backend().area(ProfileApi.class);
    }

    /**
     * Builds a fresh home screen and switches it to the 'me' tab. A new one is built on each call,
     * so it loads the current state of the user.
     */
    private static HomeActivity meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.home_tab_me);
        return home;
    }

    /**
     * Profile -> verification -> recommender -> personal form with two ID photos; the staff passes it and the
     * profile shows it; then the 'me' tab opens a shop and shows the merchant block.
     */
    @Test
    public void personalVerificationIsReviewedThenShopOpens() {
        // The recommender must already be registered for the recommender screen to pass the phone
        // on to the form.
        TestHost.backend().store.newUser("13713000301"); // the recommender, a registered user
        String uid = TestHost.login("13713000302");
        HomeActivity home = meTab();
        tap(home, R.id.me_view);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class, nextOf(PersonActivity.class)).setup().get();
        // The profile first shows the not-verified state. The steps below start from there.
        idleUntilText(person, R.id.identifyTimes_person, "未认证");
        TestHost.settle(); // also the latest application's status, which the row reads
        person.findViewById(R.id.new_attestation).performClick();
        ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, nextOf(ApproveActivity.class)).setup().get();
        // approve_2 is the personal route. It leads through the recommender screen, which passes
        // the phone on to the form as the recommend_phone extra.
        approve.findViewById(R.id.approve_2).performClick();
        RecommenderActivity rec = Robolectric.buildActivity(RecommenderActivity.class,
                nextOf(RecommenderActivity.class)).setup().get();
        ((EditText) rec.findViewById(R.id.recommend_phone)).setText("13713000301");
        rec.findViewById(R.id.commit_btn).performClick();
        Intent toForm = nextOf(PersonalAttestationActivity.class);
        assertEquals("13713000301", toForm.getStringExtra("recommend_phone"));

        PersonalAttestationActivity form = Robolectric.buildActivity(PersonalAttestationActivity.class, toForm).setup().get();
        // Fills the two photo cells of the personal form, one pick each.
        pickPhoto(form, R.id.iv_1, R.id.iv_2);
        ((EditText) form.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_identity)).setText("110105199003071239");
        ((EditText) form.findViewById(R.id.et_nickname)).setText("小明名表");
        form.findViewById(R.id.commit_btn).performClick();
        // Submitting opens a confirmation popup; the form closes only after dialog_confirm and the
        // upload.
        clickInPopup(R.id.dialog_confirm);
        TestHost.idleUntil(form::isFinishing);

        Store.User u = TestHost.backend().store.byId(uid);
        // Right after submission and before any review, the store's isAuth field holds 2.
        assertEquals(2, u.isAuth);
        // Passes the newest application with an empty memo. A PersonActivity built after this
        // loads the verified state.
        staff().review(staff().latestApplicationId(uid), true, "");
        person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        idleUntilText(person, R.id.identifyTimes_person, "已认证");
        idleUntilText(person, R.id.attestation_result, "已认证");
        assertEquals("王小明", Screens.text(person, R.id.tv_person_realName));
        assertEquals("小明名表", Screens.text(person, R.id.nickname_person));

        HomeActivity me = meTab();
        // The nickname from the passed application shows on the 'me' tab.
        idleUntilText(me, R.id.me_name, "小明名表");
        // Without a shop, me_btn_13 opens a popup; is_new_confirm leads to the seller notice.
        tap(me, R.id.me_btn_13);
        clickInPopup(R.id.is_new_confirm);
        SellerNoticeV2Activity notice = Robolectric.buildActivity(SellerNoticeV2Activity.class,
                nextOf(SellerNoticeV2Activity.class)).setup().get();
        notice.findViewById(R.id.yes_consent).performClick();
        TestHost.idleUntil(notice::isFinishing);
        assertEquals("开店成功", ShadowToast.getTextOfLatestToast());
        HomeActivity again = meTab();
        // After the shop opens, a fresh 'me' tab shows the merchant block and hides the open-shop
        // entry.
        TestHost.idleUntil(() -> again.findViewById(R.id.yes_merchant).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.me_btn_13).getVisibility());
    }

    /** Company route: the type is required; a rejected application comes back with the staff's memo, filled
     *  in, and asks for the photos again; the profile shows the rejection and offers the routes again. */
    @Test
    public void rejectedCompanyApplicationShowsMemoAndAsksForPhotosAgain() {
        String uid = TestHost.login("13713000311");
        ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class).setup().get();
        approve.findViewById(R.id.approve_1).performClick();
        Intent toCompany = nextOf(CompanyApproveActivity.class);
        CompanyApproveActivity form = Robolectric.buildActivity(CompanyApproveActivity.class, toCompany).setup().get();
        // An empty form is sent first, and the company type is the first check it fails.
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择公司类型", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.SelectorImageView2).performClick(); // 名表维修
        // The company form takes three photos, in cells iv_1 to iv_3.
        pickPhoto(form, R.id.iv_1, R.id.iv_2, R.id.iv_3);
        type(form, R.id.et_name, "赵大年");
        type(form, R.id.et_identity, "320102198505120040");
        type(form, R.id.et_company_name, "南京大年名表维修有限公司");
        type(form, R.id.et_company_code, "91320102MA1XYZ1234");
        type(form, R.id.et_company_site, "南京市玄武区中山路1号");
        type(form, R.id.et_nickname, "大年名表");
        form.findViewById(R.id.commit_btn).performClick();
        clickInPopup(R.id.dialog_confirm);
        TestHost.idleUntil(form::isFinishing);
        // As with isAuth on the personal route, companyAuth holds 2 right after submission.
        assertEquals(2, TestHost.backend().store.byId(uid).companyAuth);

        // Rejects the application with a memo. The form reopened below must show this memo.
        staff().review(staff().latestApplicationId(uid), false, "营业执照照片不清晰");
        // Reopening with the same intent loads the rejected application: the audit block becomes
        // visible, and the text fields are filled back in.
        CompanyApproveActivity again = Robolectric.buildActivity(CompanyApproveActivity.class, toCompany).setup().get();
        TestHost.idleUntil(() -> again.findViewById(R.id.audit_result).getVisibility() == View.VISIBLE);
        assertEquals("营业执照照片不清晰", Screens.text(again, R.id.audit_result_text));
        assertEquals("南京大年名表维修有限公司", Screens.text(again, R.id.et_company_name));
        // The type is chosen again, but the photos are not filled back in, so submitting asks for
        // the ID front photo again.
        again.findViewById(R.id.SelectorImageView2).performClick();
        again.findViewById(R.id.commit_btn).performClick();
        assertEquals("请重新上传身份证正面", ShadowToast.getTextOfLatestToast());

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // The profile shows the rejection in both rows.
        idleUntilText(person, R.id.attestation_result, "审核不通过");
        assertEquals("未通过", Screens.text(person, R.id.companyname_person));
        // Activities started before this point are cleared, so nextOf finds the route screen
        // opened by new_attestation.
        Screens.clearStarted();
        person.findViewById(R.id.new_attestation).performClick();
        nextOf(ApproveActivity.class);
    }

    /** Service-provider route: fewer than three screenshots is refused; with three it is sent; while it is
     *  under review another personal application is refused with the server's message. */
    @Test
    public void serviceApplicationNeedsThreeScreenshotsAndBlocksAnotherWhileUnderReview() {
        String uid = TestHost.login("13713000321");
        ServiceApproveActivity form = Robolectric.buildActivity(ServiceApproveActivity.class).setup().get();
        // Four cells are filled, which is one short of what the screenshot rule below accepts.
        pickPhoto(form, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4);
        type(form, R.id.et_name, "钱多多");
        type(form, R.id.et_identity, "440305199201015550");
        type(form, R.id.et_we_chat, "qianduoduo88");
        type(form, R.id.et_nickname, "多多奢品");
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请上传3-9张截图", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the form open, and a fifth cell is visible for one more pick.
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_5).getVisibility());
        pickPhoto(form, R.id.iv_5);
        form.findViewById(R.id.commit_btn).performClick();
        clickInPopup(R.id.dialog_confirm);
        TestHost.idleUntil(form::isFinishing);
        // The service route also sets isAuth to 2 while the application waits for review.
        assertEquals(2, TestHost.backend().store.byId(uid).isAuth);
        // The pending application's id. The refused personal attempt below must not replace it.
        String serviceApplication = staff().latestApplicationId(uid);

        // A new service form loads the pending application and fills the WeChat field again.
        ServiceApproveActivity reopened = Robolectric.buildActivity(ServiceApproveActivity.class).setup().get();
        idleUntilText(reopened, R.id.et_we_chat, "qianduoduo88");
        // The personal form of the same user comes prefilled with the name from the pending
        // application.
        PersonalAttestationActivity personal = Robolectric.buildActivity(PersonalAttestationActivity.class).setup().get();
        idleUntilText(personal, R.id.et_name, "钱多多");
        pickPhoto(personal, R.id.iv_1, R.id.iv_2);
        personal.findViewById(R.id.commit_btn).performClick();
        // The refusal comes from the server, so the test waits for its toast.
        TestHost.idleUntil(() -> "您的认证正在审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        // The latest application id is unchanged, so the refused attempt created no application.
        assertEquals(serviceApplication, staff().latestApplicationId(uid));
    }

    /** For a user with no shop, the 'me' tab's open-shop entry asks in two lines whether to open one. */
    @Test
    public void openShopDialogShowsBothLines() {
        TestHost.login("13713000361");
        HomeActivity me = meTab();
        tap(me, R.id.me_btn_13);
        // The open-shop question is shown in a popup window, not a dialog, so it is read from the
        // application's latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您还未开启店铺", ((TextView) pop.findViewById(R.id.login_tv1)).getText().toString());
        assertEquals("是否立即前往开店", ((TextView) pop.findViewById(R.id.login_tv2)).getText().toString());
    }
}
