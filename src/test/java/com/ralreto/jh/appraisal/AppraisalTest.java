/*
 * Robolectric tests follow appraisal requests through the app against the stub backend. An
 * applicant with the appraisal service posts a request from the editor and invites appraisers in
 * the picker. An invited appraiser opens the detail and posts a verdict, and feeds, searches and
 * records then show the result. Users switch by calling login, which also drains the activities
 * the login started, so each nextOf sees only what a test's own clicks started. The helpers at the
 * end drive screens by view id and visible text. texts flattens a view tree into bracketed strings
 * for the asserts, and withText, rowOf and first find views inside that tree.
 */
package com.ralreto.jh.appraisal;

import static com.ralreto.jh.TestHost.nextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AppraisalActivity;
import com.ralreto.jh.activity.CategoryActivity;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.activity.DetailsAssessmentsActivity;
import com.ralreto.jh.activity.DetailsThirdDataActivity;
import com.ralreto.jh.activity.EditAssessmentResultsActivity;
import com.ralreto.jh.activity.EvaluationLaboratoryActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.MyAssementListActivity;
import com.ralreto.jh.activity.RecordActivity;
import com.ralreto.jh.activity.ReleaseAssessmentActivity;
import com.ralreto.jh.activity.SearchAssementActivity;
import com.ralreto.jh.activity.SearchSecondaryActivity;
import com.ralreto.jh.activity.VipDetailListActivity;
import com.ralreto.jh.activity.InvitationAssessmentActivity;
import com.ralreto.jh.activity.NewAssementListActivity;
import com.ralreto.jh.activity.ModelActivity;
import com.ralreto.jh.activity.MyEditAssessmentsActivity;
import com.ralreto.jh.activity.NewEditAssessmentActivity;
import com.ralreto.jh.bean.Identify;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.AppraisalApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AppraisalTest {

    /** Each test's requests answer within it: a late answer reaches the next test's set-up and breaks it. */
    @After
    public void settleRequests() {
        // Also runs after a failing test, so its unanswered requests are finished here too.
        TestHost.settle();
    }

    /** From the appraisal feed's "发布", the lab menu and the watch editor, a request reaches the invited appraiser. */
    @Test
    public void applyFromTheLabMenuReachesTheInvitedAppraiser() throws IOException {
        // applicant turns on canIdentify. With it, the feed's sold entry leads to the lab menu and
        // not to the VIP list.
        applicant("13709000001");
        NewAssementListActivity feed = Robolectric.buildActivity(NewAssementListActivity.class).setup().get();
        feed.findViewById(R.id.sold).performClick();
        EvaluationLaboratoryActivity lab = Robolectric.buildActivity(EvaluationLaboratoryActivity.class,
                nextOf(EvaluationLaboratoryActivity.class)).setup().get();
        lab.findViewById(R.id.watch_release).performClick();
        NewEditAssessmentActivity editor = Robolectric.buildActivity(NewEditAssessmentActivity.class,
                nextOf(NewEditAssessmentActivity.class)).setup().get();
        // The lab's watch entry opens the editor titled for watches.
        assertEquals("名表鉴定", text(editor, R.id.tv_head_title));

        pickPhoto(editor, R.id.rv_imgs);
        type(editor, R.id.et_title, "劳力士绿水鬼");
        type(editor, R.id.et_descript, "116610LV 2019年 全套");
        type(editor, R.id.et_price, "200");
        // The picker's result is handed back to the editor, which counts the invited appraisers.
        invite(editor, "张鉴定");
        assertEquals("已邀请1位评估师", text(editor, R.id.tv_invite));
        editor.findViewById(R.id.btn_submit).performClick();
        // Submitting opens a dialog. Tapping its ll_weixin entry leads on to the detail of the new
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        String id = nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Switches to the appraiser invited above. Later tests log in with the same phone to
        // answer requests sent to that appraiser.
        login("13900000001");
        InvitationAssessmentActivity invites = Robolectric.buildActivity(InvitationAssessmentActivity.class).setup().get();
        ListView lv = list(invites, R.id.lv_invitation);
        // rows waits for more than one row, the header included, so the invitation is present
        // before its text is searched.
        assertContains(rows(lv, 1), "[116610LV 2019年 全套]");
        // The row's child index is used as the position. This works because the list is laid out
        // unscrolled, so child order matches adapter order.
        shadowOf(lv).performItemClick(lv.indexOfChild(rowOf(lv, "116610LV 2019年 全套")));
        assertEquals(id, nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId"));
    }

    /**
     * The invited appraiser opens the request from the invitations and posts a verdict; the skill profile
     * (as the personal page opens it) leads to the records, which list it.
     */
    @Test
    public void appraiserAnswersAnInvitationAndItShowsInTheRecords() throws IOException {
        applicant("13709000002");
        // Both requests invite the same appraiser. The watch's id is kept; the bag is posted only
        // so that two invitations show.
        String watch = postRequest("1", "欧米茄海马", "海马 210.30 自购", "王鉴定");
        postRequest("2", "香奈儿CF", "香奈儿 CF 中号", "王鉴定");

        String appraiser = login("13900000003");
        InvitationAssessmentActivity invites = Robolectric.buildActivity(InvitationAssessmentActivity.class).setup().get();
        ListView lv = list(invites, R.id.lv_invitation);
        // Waits for more than two rows, the header and both invitations, before reading their
        // texts.
        String shown = rows(lv, 2);
        assertContains(shown, "[香奈儿 CF 中号]");
        assertContains(shown, "[海马 210.30 自购]");
        shadowOf(lv).performItemClick(lv.indexOfChild(rowOf(lv, "海马 210.30 自购")));
        Intent opened = nextOf(DetailsAssementForWebActivity.class);
        assertEquals(watch, opened.getStringExtra("identifyId"));
        DetailsAssementForWebActivity detail = detail(watch);
        // The invited appraiser, before answering, sees the publish-verdict button on the detail.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_btn_pub_assement).getVisibility());

        EditAssessmentResultsActivity verdict = verdictEditor(detail);
        // verdictEditor chose the first brand's category, and the editor shows that category's
        // name.
        assertEquals("手表爱彼", text(verdict, R.id.name_editor));
        // rb1 marks the request as passed, with an estimate of 30000 to 32000.
        giveVerdict(verdict, R.id.rb1, "30000", "32000");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Builds the intent the way the personal page opens the skill profile, with the
        // appraiser's uid as its only extra.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), DetailsAssessmentsActivity.class)
                .putExtra("uid", appraiser);
        DetailsAssessmentsActivity skills = Robolectric.buildActivity(DetailsAssessmentsActivity.class, profile).setup().get();
        // The profile loads in the background; the verified state shows once it has loaded.
        TestHost.idleUntil(() -> "已认证".equals(text(skills, R.id.assessment_is)));
        assertEquals("已获得", text(skills, R.id.watch_assessment));
        skills.findViewById(R.id.rlMyCord).performClick();
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, nextOf(RecordActivity.class)).setup().get();
        assertContains(rows(list(records, R.id.lv_record), 1), "[欧米茄海马][名表][1次评估]");
        // Once the verdict is posted, the same appraiser no longer sees the publish button on the
        // detail.
        assertEquals(View.GONE, detail(watch).findViewById(R.id.tv_btn_pub_assement).getVisibility());
    }

    /** "我的鉴定" lists the user's requests, newest first, with the verdict's mark; a row opens the detail. */
    @Test
    public void myRequestsListTheRequestsWithTheirVerdicts() throws IOException {
        // Posts two requests and has the first answered with rb2, not passed. The returned id is
        // the first, answered request.
        String nautilus = twoRequestsFirstAnswered("13709000003", "百达翡丽鹦鹉螺", "5711 自购", "卡地亚蓝气球", "蓝气球 36mm",
                R.id.rb2, "100", "200");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_me).performClick();
        // The 'me' tab's content is added after the tab click, so the test waits until me_btn_5
        // exists.
        TestHost.idleUntil(() -> home.findViewById(R.id.me_btn_5) != null);
        home.findViewById(R.id.me_btn_5).performClick();
        MyAssementListActivity mine = Robolectric.buildActivity(MyAssementListActivity.class,
                nextOf(MyAssementListActivity.class)).setup().get();
        ListView lv = list(mine, R.id.lv_main);
        String shown = rows(lv, 2);
        // Newest first: the second request posted, still unanswered, must appear before the first
        // in the flattened text.
        assertTrue(shown, shown.indexOf("卡地亚蓝气球") < shown.indexOf("百达翡丽鹦鹉螺"));
        // The unanswered and the answered rows carry different drawables on their not_through
        // image. The drawables are compared by their resource ids.
        assertEquals(R.drawable.pass_ing, mark(rowOf(lv, "卡地亚蓝气球")));
        assertEquals(R.drawable.pass_no, mark(rowOf(lv, "百达翡丽鹦鹉螺")));
        shadowOf(lv).performItemClick(lv.indexOfChild(rowOf(lv, "百达翡丽鹦鹉螺")));
        assertEquals(nautilus, nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId"));
    }

    /** Home's "评估" opens the feed (appraisers, finished count, requests with verdicts); its searches find them. */
    @Test
    public void feedShowsVerdictsAndTheSearchesFindThem() throws IOException {
        String queen = twoRequestsFirstAnswered("13709000004", "宝玑那不勒斯皇后", "那不勒斯皇后 8918 自购", "宝玑经典",
                "那不勒斯 经典款 5177", R.id.rb1, "60000", "65000");
        // canQueryPrice lets the feed's secondary entry open the price search used at the end of
        // this test.
        TestHost.backend().store.byPhone("13709000004").canQueryPrice = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.idleUntil(() -> home.findViewById(R.id.home_fm_iv7) != null);
        home.findViewById(R.id.home_fm_iv7).performClick();
        NewAssementListActivity feed = Robolectric.buildActivity(NewAssementListActivity.class,
                nextOf(NewAssementListActivity.class)).setup().get();
        // The finished count must be at least 1, written without a leading zero. For example,
        // "已鉴定: 12件商品" matches, and "已鉴定: 0件商品" does not.
        TestHost.idleUntil(() -> text(feed, R.id.tv_finish_count).matches("已鉴定: [1-9][0-9]*件商品"));
        // the rows laid out last: a later layout at the screen's height may leave a row below the first unshown
        String shown = texts(feed.getWindow().getDecorView()) + rows(list(feed, R.id.lv_main), 2);
        // The appraisers' names appear in this order in the feed's header area.
        assertContains(shown, "[张鉴定][李鉴定][王鉴定]");
        assertContains(shown, "[那不勒斯 经典款 5177]");
        // The answered request shows its passed verdict, and the next line checks its estimate
        // range of 60000-65000.
        assertContains(shown, "[那不勒斯皇后 8918 自购][鉴定结果：][通过]");
        assertContains(shown, "[60000-65000元]");

        // The feed's share button opens the request search.
        feed.findViewById(R.id.share).performClick();
        SearchAssementActivity search = Robolectric.buildActivity(SearchAssementActivity.class,
                nextOf(SearchAssementActivity.class)).setup().get();
        type(search, R.id.search_content, "那不勒斯");
        search.findViewById(R.id.search).performClick();
        ListView found = list(search, R.id.lv_search);
        assertContains(rows(found, 2), "[宝玑经典][那不勒斯 经典款 5177]");
        // The adapter holds 3 entries here. rows has already waited for more than two.
        assertEquals(3, found.getAdapter().getCount());
        shadowOf(found).performItemClick(found.indexOfChild(rowOf(found, "宝玑那不勒斯皇后")));
        assertEquals(queen, nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId"));

        feed.findViewById(R.id.rlSecondary).performClick();
        SearchSecondaryActivity prices = Robolectric.buildActivity(SearchSecondaryActivity.class,
                nextOf(SearchSecondaryActivity.class)).setup().get();
        type(prices, R.id.search_content, "那不勒斯");
        prices.findViewById(R.id.search).performClick();
        ListView groups = prices.findViewById(R.id.lv_search_all);
        // The price search groups the answered request's estimate under the first brand's category
        // name.
        assertContains(rows(groups, 0), "[名表爱彼][估价][¥ 60000-65000]");
        assertContains(texts(groups), "[典当圈历史估价记录]");
    }

    /** The detail offers the owner the editor (filled with the request) and the invited appraiser the verdict. */
    @Test
    public void detailOffersEditToTheOwnerAndTheVerdictToTheInvitedAppraiser() throws IOException {
        applicant("13709000005");
        String bag = postRequest("2", "爱马仕铂金", "Birkin 30 togo", "李鉴定");
        DetailsAssementForWebActivity mine = detail(bag);
        // The detail loads a web page built from the jh.image.host system property, a fixed path
        // and the request id.
        assertEquals(System.getProperty("jh.image.host") + "app/index.html#/identify?identifyId=" + bag,
                shadowOf((android.webkit.WebView) mine.findViewById(R.id.webview)).getLastLoadedUrl());
        // The owner sees neither the verdict button nor the buy button, only the edit entry.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_btn_pub_assement).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_btn_buy_now).getVisibility());
        // For the owner, the detail's sold button opens the editor, filled with the request.
        mine.findViewById(R.id.sold).performClick();
        NewEditAssessmentActivity edit = Robolectric.buildActivity(NewEditAssessmentActivity.class,
                nextOf(NewEditAssessmentActivity.class)).setup().get();
        assertEquals("Birkin 30 togo", text(edit, R.id.et_descript));
        // The request was posted with operName "2", so the editor shows the size label used for
        // bags.
        assertEquals("尺寸", text(edit, R.id.tv_size_label));
        // The editor counts the request's one existing photo and still allows more.
        assertEquals("已有1张图片，可再添加", text(edit, R.id.tv_old_imgs));
        type(edit, R.id.et_descript, "Birkin 30 togo 金扣");
        edit.findViewById(R.id.btn_submit).performClick();
        TestHost.idleUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The appraiser invited by postRequest sees the edited description in the invitations.
        login("13900000002");
        InvitationAssessmentActivity invites = Robolectric.buildActivity(InvitationAssessmentActivity.class).setup().get();
        assertContains(rows(list(invites, R.id.lv_invitation), 1), "[Birkin 30 togo 金扣]");
        DetailsAssementForWebActivity invited = detail(bag);
        assertEquals(View.VISIBLE, invited.findViewById(R.id.tv_btn_pub_assement).getVisibility());
        // The invited appraiser gets the verdict button and not the owner's edit entry.
        assertEquals(View.GONE, invited.findViewById(R.id.sold).getVisibility());

        // An appraiser who was not invited to this request sees no verdict button.
        login("13900000001");
        assertEquals(View.GONE, detail(bag).findViewById(R.id.tv_btn_pub_assement).getVisibility());
    }

    // ---------------------------------------------------------------- rules

    /** Without the service the feed's entries lead to the VIP list; the editor refuses a request without photo or text. */
    @Test
    public void applyingIsRefusedAsTheCodeSays() throws IOException {
        // A plain login without canIdentify: the feed's two entries both lead to the VIP list,
        // with different type extras.
        login("13709000006");
        NewAssementListActivity feed = Robolectric.buildActivity(NewAssementListActivity.class).setup().get();
        feed.findViewById(R.id.sold).performClick();
        assertEquals("2", nextOf(VipDetailListActivity.class).getStringExtra("type"));
        feed.findViewById(R.id.rlSecondary).performClick();
        assertEquals("1", nextOf(VipDetailListActivity.class).getStringExtra("type"));

        // The editor checks in order: at least one photo, then a description, then no special
        // characters.
        NewEditAssessmentActivity editor = editor("1");
        editor.findViewById(R.id.btn_submit).performClick();
        assertEquals("至少传一张图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(editor, R.id.rv_imgs);
        editor.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast());
        // The angle brackets in the description trigger the special-character refusal.
        type(editor, R.id.et_descript, "表盘<划痕>");
        editor.findViewById(R.id.btn_submit).performClick();
        assertEquals("内容携带特殊字符", ShadowToast.getTextOfLatestToast());
        // After each refusal the editor stays open.
        assertTrue(!editor.isFinishing());
    }

    /** The verdict needs a category, a definite answer and a sane estimate; once given, the owner can no longer edit. */
    @Test
    public void verdictRulesAndNoEditingAfterTheVerdict() throws IOException {
        applicant("13709000007");
        String id = postRequest("1", "积家大师", "大师系列 月相", "张鉴定");
        login("13900000001");
        // The controller is kept because chooseCategory delivers the pickers' answer to it through
        // newIntent.
        ActivityController<EditAssessmentResultsActivity> c = openVerdictEditor(detail(id));
        EditAssessmentResultsActivity editor = c.get();
        // A quick description is picked first. The category check still fails before any other
        // check.
        editor.findViewById(R.id.tv_desc_2).performClick();
        editor.findViewById(R.id.btn_sure).performClick();
        assertEquals("请选择品类", ShadowToast.getTextOfLatestToast());
        chooseCategory(c);
        ((RadioButton) editor.findViewById(R.id.rb3)).setChecked(true);
        editor.findViewById(R.id.btn_sure).performClick();
        assertEquals("鉴定结果不能为不确定", ShadowToast.getTextOfLatestToast());
        // A low of 9000 and a high of 8000 are refused; with the values swapped, the next call
        // passes.
        fillVerdict(editor, R.id.rb1, "9000", "8000");
        assertEquals("最高价不可低于最低价", ShadowToast.getTextOfLatestToast());
        giveVerdict(editor, R.id.rb1, "8000", "9000");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Back as the owner after the verdict: the editor opens, but the save is refused by the
        // backend, so the test waits for the toast.
        login("13709000007");
        detail(id).findViewById(R.id.sold).performClick();
        NewEditAssessmentActivity edit = Robolectric.buildActivity(NewEditAssessmentActivity.class,
                nextOf(NewEditAssessmentActivity.class)).setup().get();
        edit.findViewById(R.id.btn_submit).performClick();
        TestHost.idleUntil(() -> "已有鉴定结果，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isFinishing());
    }

    /** A request moves from "评估中" to "已结束" when answered; a long press deletes a pending one. */
    @Test
    public void releaseTabsFollowTheVerdictAndDeleteRemovesARequest() throws IOException {
        // The first request is answered and the second stays pending.
        twoRequestsFirstAnswered("13709000008", "沛纳海", "PAM 111 自购", "帝舵", "碧湾 79230", R.id.rb1, "30000", "35000");
        ReleaseAssessmentActivity release = Robolectric.buildActivity(ReleaseAssessmentActivity.class).setup().get();
        // The release list is added after the screen starts, so the test waits until lv_public
        // exists.
        TestHost.idleUntil(() -> release.findViewById(R.id.lv_public) != null);
        ListView pending = list(release, R.id.lv_public);
        String shown = rows(pending, 1);
        assertContains(shown, "[碧湾 79230]");
        // The answered request is missing from the pending tab.
        assertNotContains(shown, "PAM 111");
        View row = rowOf(pending, "碧湾 79230");
        // Calls the list's long-click listener directly, passing the row's child index as its
        // position.
        pending.getOnItemLongClickListener().onItemLongClick(pending, row, pending.indexOfChild(row), 0);
        tapInDialog("确认");
        // After the delete is confirmed, the adapter is left with one entry, the header counted by
        // rows.
        TestHost.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && pending.getAdapter().getCount() == 1);

        release.findViewById(R.id.release_assessment_two).performClick();
        // The second tab shows a new list view, so the test waits until lv_public is a different
        // object from the old list.
        TestHost.idleUntil(() -> list(release, R.id.lv_public) != pending);
        // The answered request appears under the finished tab.
        assertContains(rows(list(release, R.id.lv_public), 1), "[PAM 111 自购]");
    }

    /** The price search refuses an empty word; a third-party sale opens its record with the record's photos. */
    @Test
    public void priceSearchRefusesAnEmptyWordAndOpensThirdPartyRecords() {
        login("13709000009");
        TestHost.backend().store.byPhone("13709000009").canQueryPrice = true;
        NewAssementListActivity feed = Robolectric.buildActivity(NewAssementListActivity.class).setup().get();
        feed.findViewById(R.id.rlSecondary).performClick();
        SearchSecondaryActivity prices = Robolectric.buildActivity(SearchSecondaryActivity.class,
                nextOf(SearchSecondaryActivity.class)).setup().get();
        // Searching with an empty field is refused before any request is sent.
        prices.findViewById(R.id.search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        type(prices, R.id.search_content, "潜航者");
        prices.findViewById(R.id.search).performClick();
        ListView groups = prices.findViewById(R.id.lv_search_all);
        String shown = rows(groups, 1);
        assertContains(shown, "[第三方历史成交记录]");
        assertContains(shown, "[劳力士 潜航者 116610LN][成交价][68500]");
        assertContains(shown, "[典当圈自编价格库]");
        // withText finds the TextView, and the loop climbs to the RecyclerView's direct child.
        // That item view is the one clicked here.
        View sale = withText(groups, "劳力士 潜航者 116610LN");
        while (!(sale.getParent() instanceof RecyclerView)) {
            sale = (View) sale.getParent();
        }
        sale.performClick();
        DetailsThirdDataActivity record = Robolectric.buildActivity(DetailsThirdDataActivity.class,
                nextOf(DetailsThirdDataActivity.class)).setup().get();
        RecyclerView photos = record.findViewById(R.id.rv_third_imgs);
        // The third-party record's photos load in the background; the test waits until the list
        // holds three of them.
        TestHost.idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, record.findViewById(R.id.tv_third_empty).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    static Intent next() {
        // Returns the next activity started anywhere in the application, or null when there are
        // none left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The appraisal form of the category pickers (发布评估) sends the picked picture with the request. */
    @Test
    public void publishedAppraisalCarriesItsPicture() throws IOException {
        login("13730630003");
        // The form is built first and then gets the category and brand extras through newIntent,
        // as the pickers hand them back.
        ActivityController<MyEditAssessmentsActivity> c = Robolectric.buildActivity(MyEditAssessmentsActivity.class).setup();
        c.newIntent(new Intent().putExtra("name", "劳力士").putExtra("categoryId", "1").putExtra("brandId", "19"));
        MyEditAssessmentsActivity form = c.get();
        form.findViewById(R.id.add_release).performClick();
        // The photo dialog's album choice starts a picker for a result.
        tapInDialog("从手机中选择");
        File photo = File.createTempFile("watch", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        // Answers the picker with RESULT_OK and the temp file's path in the all_path string array.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("all_path", new String[]{photo.getAbsolutePath()}));
        form.findViewById(R.id.release_editor).performClick();
        TestHost.idleUntil(form::isFinishing);
        // The form's result intent carries the posted Identify, which must have a thumbnail URL,
        // so the picture was sent.
        Identify posted = (Identify) shadowOf(form).getResultIntent().getSerializableExtra("identifyId");
        assertNotNull(posted.getThumbUrl());
    }

    /** Logs in a user who has the online appraisal service (bought, as VIP users have it). */
    static void applicant(String phone) {
        // The flag is set on the store record after the login, and the screens built afterwards
        // read it from the backend.
        login(phone);
        TestHost.backend().store.byPhone(phone).canIdentify = true;
    }

    /**
     * The applicant posts two watch requests inviting 张鉴定, who answers the first with this verdict; the applicant
     * is then logged in again. Returns the first request's id.
     */
    static String twoRequestsFirstAnswered(String phone, String title1, String descript1, String title2, String descript2,
                                           int verdict, String low, String high) throws IOException {
        applicant(phone);
        // Both requests invite the same appraiser. Only the first is answered, by the phone that
        // answers invitations in these tests.
        String first = postRequest("1", title1, descript1, "张鉴定");
        postRequest("1", title2, descript2, "张鉴定");
        login("13900000001");
        giveVerdict(verdictEditor(detail(first)), verdict, low, high);
        // Logging in again as the applicant means the caller's screens load as the owner.
        login(phone);
        return first;
    }

    static String login(String phone) {
        // TestHost.login returns the new user's id.
        String uid = TestHost.login(phone);
        // Drains every activity the login started, so a later nextOf or next sees only what the
        // test's own clicks started.
        while (next() != null) {
            // the login's own screens
        }
        return uid;
    }

    /** The appraiser picker's 确定 on the friends tab before its list has answered returns no one. */
    @Test
    public void pickerConfirmsTheFriendsTabBeforeItsListLoaded() {
        applicant("13730640005");
        AppraisalActivity pick = picker();
        // appraisal_two is the friends tab. Pending transactions run so that its fragment is in
        // place before 确定 is clicked.
        pick.findViewById(R.id.appraisal_two).performClick();
        pick.getSupportFragmentManager().executePendingTransactions();
        pick.findViewById(R.id.sure_appraisal).performClick();
        // With nothing checked and no list loaded, the picker still answers: result code 1007 and
        // an empty userId.
        assertEquals(1007, shadowOf(pick).getResultCode());
        assertEquals("", shadowOf(pick).getResultIntent().getStringExtra("userId"));
    }

    /** The appraiser picker's 确定 returns an appraiser checked on the list's second page (pulled up). */
    @Test
    public void pickerReturnsAnAppraiserCheckedOnTheSecondPage() {
        applicant("13730640006");
        Store.User last = null;
        // Registers 11 more appraisers, phones ending 10 to 20, so the list needs a second page.
        // The last one gets a name the test can find.
        for (int i = 10; i <= 20; i++) {
            last = TestHost.backend().store.newUser("137306400" + i);
            TestHost.backend().area(AppraisalApi.class).makeAppraiser(last, 1);
        }
        last.nickName = "第二页鉴定师";
        AppraisalActivity pick = picker();
        ListView lv = list(pick, R.id.lv_college);
        // The first page must hold more than 10 rows before the test scrolls.
        rows(lv, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Scrolls by the list's height until the list can scroll no further. Each step is idled,
        // so the pull-up load can start and answer.
        while (lv.canScrollList(1)) {
            lv.scrollListBy(lv.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // More than 11 rows means the second page has arrived.
        rows(lv, 11);
        // Starts at 1 to skip the header. getView builds a fresh row for each position, so the
        // checkbox click has to reach the adapter's data to be counted.
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (texts(row).contains("第二页鉴定师")) {
                row.findViewById(R.id.checkbox_assessment).performClick();
            }
        }
        pick.findViewById(R.id.sure_appraisal).performClick();
        // 确定 returns the user id of the appraiser checked on the second page.
        assertEquals(last.userId, shadowOf(pick).getResultIntent().getStringExtra("userId"));
    }

    /** The appraiser picker opened from a new appraisal's 邀请评估师, its list shown. */
    private static AppraisalActivity picker() {
        return picking().get();
    }

    private static ActivityController<AppraisalActivity> picking() {
        // The picker is reached the way a new watch request reaches it, through the editor's
        // invite row and its activity-for-result intent.
        NewEditAssessmentActivity editor = editor("1");
        editor.findViewById(R.id.rl_invite).performClick();
        ActivityController<AppraisalActivity> pick = Robolectric.buildActivity(AppraisalActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup();
        // The list is added after setup, so the test waits until lv_college exists.
        TestHost.idleUntil(() -> pick.get().findViewById(R.id.lv_college) != null);
        return pick;
    }

    /**
     * Each picker tab keeps one page per title when its view is made again (detached and attached), and is made
     * again with the screen (rotation).
     */
    @Test
    public void pickerTabsAreMadeAgain() {
        applicant("13730750001");
        ActivityController<AppraisalActivity> c = picking();
        // The same steps run for both tabs. The screen is recreated at the end of each pass, so
        // the second tab starts on a new activity.
        for (int tab : new int[]{R.id.appraisal_one, R.id.appraisal_two}) {
            // c.get() is read again on each pass because recreate replaces the activity.
            AppraisalActivity pick = c.get();
            pick.findViewById(tab).performClick();
            FragmentManager fm = pick.getSupportFragmentManager();
            fm.executePendingTransactions();
            TestHost.idleUntil(() -> ((ViewPager) pick.findViewById(R.id.fragment_assessment)).getAdapter() != null);
            Fragment f = fm.findFragmentById(R.id.fl_container_appraisal);
            // Detaching and attaching the tab's fragment makes its view again.
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
            ViewPager pager = pick.findViewById(R.id.fragment_assessment);
            RecyclerView titles = pick.findViewById(R.id.recyclerview);
            TestHost.idleUntil(() -> pager.getAdapter() != null && titles.getAdapter() != null);
            // After the view is made again, the pager holds exactly one page per title.
            assertEquals(titles.getAdapter().getItemCount(), pager.getAdapter().getCount());
            c.recreate();
            TestHost.idleUntil(() -> c.get().findViewById(R.id.lv_college) != null);
        }
    }

    /** After 最多选择九位 for ten checked appraisers, unchecking one lets 确定 return the nine. */
    @Test
    public void pickerTakesNineAfterRefusingTen() {
        applicant("13730640007");
        // Registers 7 more appraisers, phones ending 30 to 36, so the list can show at least 10
        // rows after the header.
        for (int i = 30; i < 37; i++) {
            TestHost.backend().area(AppraisalApi.class).makeAppraiser(TestHost.backend().store.newUser("137306400" + i), 1);
        }
        AppraisalActivity pick = picker();
        ListView lv = list(pick, R.id.lv_college);
        rows(lv, 10);
        // Checks the rows at positions 1 to 10, ten appraisers, which is one more than the picker
        // takes.
        for (int i = 1; i <= 10; i++) {
            lv.getAdapter().getView(i, null, lv).findViewById(R.id.checkbox_assessment).performClick();
        }
        pick.findViewById(R.id.sure_appraisal).performClick();
        assertEquals("最多选择九位", ShadowToast.getTextOfLatestToast());
        // Unchecks position 10, leaving nine. The result's userId is comma-separated, so it splits
        // into 9 ids.
        lv.getAdapter().getView(10, null, lv).findViewById(R.id.checkbox_assessment).performClick();
        pick.findViewById(R.id.sure_appraisal).performClick();
        assertEquals(9, shadowOf(pick).getResultIntent().getStringExtra("userId").split(",").length);
    }

    static ListView list(Activity a, int ptrId) {
        // These screens wrap their lists in PullToRefreshListView; the inner ListView holds the
        // adapter and rows.
        return ((PullToRefreshListView) a.findViewById(ptrId)).getRefreshableView();
    }

    /** Waits until the list counts more than min rows (its header included), lays them out and returns their texts. */
    static String rows(ListView lv, int min) {
        // Waits until the adapter counts more than min rows. For example, min 1 waits for the
        // header and at least one entry.
        TestHost.idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > min);
        // populateItems lays the rows out as children, so texts and rowOf can find them.
        shadowOf(lv).populateItems();
        return texts(lv);
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // A view that is not VISIBLE gives an empty string, and its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Each TextView, buttons and edit fields included, adds its text in brackets in
            // depth-first order. For example, a row with texts "A" and "B" gives "[A][B]".
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static View withText(View v, String text) {
        // Matches on exact text through contentEquals, so styled text matches too. Returns the
        // first match depth-first, or null if there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = withText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static <T extends View> T first(View v, Class<T> type) {
        // Returns the view itself or the first descendant, depth-first, of the given type, or null
        // if there is none.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T f = first(g.getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) that shows this text. */
    static View rowOf(ListView lv, String text) {
        // A text that no row shows makes withText return null, and the loop then throws a
        // NullPointerException.
        View v = withText(lv, text);
        // Climbs from the matching TextView until its parent is the list, so the result is the row
        // itself.
        while (v.getParent() != lv) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The drawable a "my requests" row marks its state with. */
    static int mark(View row) {
        // getCreatedFromResId gives the drawable resource the not_through image was set from, so
        // the test can compare ids and not pixels.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.not_through)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the button with this text in the dialog on top. */
    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Searches the latest dialog's window for the text, so only the dialog on top is searched.
        withText(d.getWindow().getDecorView(), text).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Adds one photo the way a person does: the add cell, "相册", the picker's answer. */
    static void pickPhoto(Activity editor, int recyclerId) throws IOException {
        RecyclerView rv = editor.findViewById(recyclerId);
        // The cell at the adapter count minus two is clicked as the add cell. The child index
        // equals the adapter position only while all cells are laid out unscrolled.
        rv.getChildAt(rv.getAdapter().getItemCount() - 2).performClick();
        // Item 1 of the dialog's list is the album choice, and it starts the image picker for a
        // result.
        shadowOf(first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(1);
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A temp JPEG file is written, and its path is returned as the only picked item.
        File photo = File.createTempFile("watch", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        item.mimeType = "image/jpeg";
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Returns the picker's result code and item list to the editor, as the image picker
        // library does.
        shadowOf(editor).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** The editor as the lab menu opens it ("1" watches, "2" bags). */
    static NewEditAssessmentActivity editor(String operName) {
        // operName "2" gives the bag title and any other value the watch title; operName is passed
        // along too.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewEditAssessmentActivity.class)
                .putExtra("intent_class_v2", "2".equals(operName) ? "名包鉴定" : "名表鉴定")
                .putExtra("operName", operName);
        return Robolectric.buildActivity(NewEditAssessmentActivity.class, i).setup().get();
    }

    /** Chooses the appraisers with these names in the editor's "invite" screen. */
    static void invite(NewEditAssessmentActivity editor, String... names) {
        editor.findViewById(R.id.rl_invite).performClick();
        Intent i = shadowOf(editor).getNextStartedActivityForResult().intent;
        AppraisalActivity pick = Robolectric.buildActivity(AppraisalActivity.class, i).setup().get();
        // The picker's list is added after setup, so the test waits until lv_college exists.
        TestHost.idleUntil(() -> pick.findViewById(R.id.lv_college) != null);
        ListView lv = list(pick, R.id.lv_college);
        // Waits for more than three rows, so the list has loaded appraisers beyond the header
        // before names are searched.
        rows(lv, 3);
        for (String name : names) {
            rowOf(lv, name).findViewById(R.id.checkbox_assessment).performClick();
        }
        pick.findViewById(R.id.sure_appraisal).performClick();
        // Hands the picker's own result code and intent back to the editor, as the system would on
        // return.
        shadowOf(editor).receiveResult(i, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /**
     * Posts a request from the editor (a photo, a description, the invited appraisers, no reward) and returns the
     * id of the detail it opens.
     */
    static String postRequest(String operName, String title, String descript, String... invited) throws IOException {
        NewEditAssessmentActivity editor = editor(operName);
        pickPhoto(editor, R.id.rv_imgs);
        type(editor, R.id.et_title, title);
        type(editor, R.id.et_descript, descript);
        // With no invited names, the picker is never opened.
        if (invited.length > 0) {
            invite(editor, invited);
        }
        editor.findViewById(R.id.btn_submit).performClick();
        // Submitting opens the new request's detail, and its identifyId extra is the new request's
        // id.
        return nextOf(DetailsAssementForWebActivity.class).getStringExtra("identifyId");
    }

    static DetailsAssementForWebActivity detail(String identifyId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailsAssementForWebActivity.class)
                .putExtra("identifyId", identifyId);
        DetailsAssementForWebActivity d = Robolectric.buildActivity(DetailsAssementForWebActivity.class, i).setup().get();
        // The detail's buttons depend on the loaded request, so the test waits for it before
        // returning.
        TestHost.idleUntil(() -> detailLoaded(d));
        return d;
    }

    /** True once the detail has the request (its own field; the page itself is a web view). */
    private static boolean detailLoaded(DetailsAssementForWebActivity d) {
        try {
            // Reads the private data field by reflection. A missing field is reported as an
            // IllegalStateException.
            java.lang.reflect.Field f = DetailsAssementForWebActivity.class.getDeclaredField("data");
            f.setAccessible(true);
            return f.get(d) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The result editor as the detail's "发布鉴定结果" opens it. */
    static ActivityController<EditAssessmentResultsActivity> openVerdictEditor(DetailsAssementForWebActivity detail) {
        detail.findViewById(R.id.tv_btn_pub_assement).performClick();
        // Only the controller is returned, so chooseCategory can later deliver a new intent to the
        // same editor.
        return Robolectric.buildActivity(EditAssessmentResultsActivity.class, nextOf(EditAssessmentResultsActivity.class)).setup();
    }

    /** Chooses the first brand's category through the pickers the editor opens; they come back with a new intent. */
    static void chooseCategory(ActivityController<EditAssessmentResultsActivity> editor) {
        editor.get().findViewById(R.id.category_assessment).performClick();
        // Brand list, then the first brand, then the model screen. Its finish starts the editor
        // again with the choice.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, nextOf(CategoryActivity.class)).setup().get();
        ListView brands = category.findViewById(R.id.lv_category);
        // Waits for at least one brand before position 0 is clicked.
        rows(brands, 0);
        shadowOf(brands).performItemClick(0);
        ModelActivity model = Robolectric.buildActivity(ModelActivity.class, nextOf(ModelActivity.class)).setup().get();
        model.findViewById(R.id.finish_model).performClick();
        // Passes that intent to the existing editor through newIntent, so the values already typed
        // stay.
        editor.newIntent(nextOf(EditAssessmentResultsActivity.class));
    }

    static EditAssessmentResultsActivity verdictEditor(DetailsAssementForWebActivity detail) {
        // Opens the editor and chooses the category, the one step every verdict needs before its
        // other fields.
        ActivityController<EditAssessmentResultsActivity> editor = openVerdictEditor(detail);
        chooseCategory(editor);
        return editor.get();
    }

    /** Fills a verdict (rb1 passed, rb2 not) with an estimate and a quick description, and submits it. */
    static void fillVerdict(EditAssessmentResultsActivity editor, int verdict, String low, String high) {
        ((RadioButton) editor.findViewById(verdict)).setChecked(true);
        // Fills the low and high estimates, picks the first quick description, and submits.
        type(editor, R.id.low_ed, low);
        type(editor, R.id.hight_ed, high);
        editor.findViewById(R.id.tv_desc_1).performClick();
        editor.findViewById(R.id.btn_sure).performClick();
    }

    /** The same, confirmed in the dialog that follows; the editor closes once it is posted. */
    static void giveVerdict(EditAssessmentResultsActivity editor, int verdict, String low, String high) {
        // Only giveVerdict confirms. fillVerdict alone stops at the first refusal toast, as the
        // rules test needs.
        fillVerdict(editor, verdict, low, high);
        tapInDialog("确认");
        // The editor closes after the verdict is posted, so callers can read the success toast
        // afterwards.
        TestHost.idleUntil(editor::isFinishing);
    }

    static void assertContains(String whole, String part) {
        // The failure message shows both the expected part and the whole flattened text.
        assertTrue("expected " + part + " in " + whole, whole.contains(part));
    }

    /**
     * The mirror check: the failure message shows the part that should not be there and the whole
     * text.
     */
    static void assertNotContains(String whole, String part) {
        assertTrue("unexpected " + part + " in " + whole, !whole.contains(part));
    }
}
