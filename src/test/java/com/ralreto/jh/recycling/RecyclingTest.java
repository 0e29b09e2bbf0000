/*
 * Robolectric tests that drive the recycling, consignment, inspection and identification forms
 * against the stub backend. Each test logs in a phone number, adds an address, fills a form
 * through the Steps helpers and submits it, then opens list or detail screens and reads their
 * views. Steps.pickBrand is passed the ActivityController, not the activity, so every form that
 * uses it is built with Robolectric.buildActivity(...).setup(). Some tests also change backend
 * state directly (swapping an endpoint handler, setting a status through RecyclingApi, finishing
 * an identification), and the screens must then show that state. Calls to TestHost.idleUntil and
 * settle sit between taps and assertions so that asynchronous answers arrive before views are
 * read.
 */
package com.ralreto.jh.recycling;

import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.recycling.Steps.open;
import static com.ralreto.jh.recycling.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CertificateInquireActivity;
import com.ralreto.jh.activity.DetailsRecycling2Activity;
import com.ralreto.jh.activity.MyAssementListActivity;
import com.ralreto.jh.activity.MyRecyclingAndConsignmentActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.activity.PubRecyclingGoodsActivity;
import com.ralreto.jh.activity.PubRecyclingGoodsV2Activity;
import com.ralreto.jh.activity.PubTestingBeforeActivity;
import com.ralreto.jh.activity.PublishWantTestingActivity;
import com.ralreto.jh.activity.QueryParticularsV2Activity;
import com.ralreto.jh.activity.RecyclingBeforeActivity;
import com.ralreto.jh.bean.MyRecyclingListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Backend;
import stubserver.RecyclingApi;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RecyclingTest {

    /**
     * This overload reads a list row's child view, and the next one reads an activity's view. Both
     * cast to TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView rowsOf(MyRecyclingAndConsignmentActivity my) {
        // The PullToRefreshListView wraps the real ListView, and getRefreshableView returns that
        // inner list, whose adapter and child rows the tests inspect.
        return ((PullToRefreshListView) my.findViewById(R.id.lv_main)).getRefreshableView();
    }

    /** The intro page (我要卖 → 寄卖回收 on home gives type 0), "在线回收", then the form with every picker. */
    private static void submitRecycling(String brand, String description, String price) throws Exception {
        RecyclingBeforeActivity before = open(RecyclingBeforeActivity.class, new Intent().putExtra("type", 0));
        // The intro page's publish button starts the form. Its intent is taken with nextOf so that
        // the form is built through a controller, which the brand picker needs.
        Steps.tap(before.findViewById(R.id.btn_publish));
        ActivityController<PubRecyclingGoodsActivity> form =
                Robolectric.buildActivity(PubRecyclingGoodsActivity.class, nextOf(PubRecyclingGoodsActivity.class)).setup();
        PubRecyclingGoodsActivity pub = form.get();
        Steps.pickPhoto(pub, R.id.btn_publish);
        Steps.pickBrand(form, R.id.brand_model, brand);
        Steps.pickAddress(pub, R.id.rl_addr);
        type(pub, R.id.et_release_pawn, description);
        type(pub, R.id.et_price, price);
        Steps.tap(pub.findViewById(R.id.btn_publish));
        // A successful submit finishes the form, so the test waits for isFinishing before it reads
        // the toast.
        TestHost.idleUntil(pub::isFinishing);
        assertEquals("回收申请已提交", ShadowToast.getTextOfLatestToast());
    }

    /** Two recycling requests are submitted and show in 我的回收寄卖, newest first, each with its detail. */
    @Test
    public void recyclingRequestsAreSubmittedAndTracked() throws Exception {
        TestHost.login("13710000001");
        TestHost.addAddress("王小明", "13710000001", "中山路1号");
        submitRecycling("百达翡丽", "古典表 2015年购入 盒证齐全", "150000");
        submitRecycling("劳力士", "日志型 九成新", "50000");

        MyRecyclingAndConsignmentActivity my = open(MyRecyclingAndConsignmentActivity.class, new Intent());
        ListView rows = rowsOf(my);
        // Two requests were submitted, yet the wait expects a count of 3 and the rows are read
        // from child 1. Child 0 is therefore not a request row. Newest first means child 1 is the
        // second submission and child 2 is the first.
        TestHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // populateItems makes the shadowed ListView create its child views so that getChildAt
        // returns rows. Without it the children may not exist yet.
        shadowOf(rows).populateItems();
        assertEquals("手表劳力士", text(rows.getChildAt(1), R.id.tv_tittle));
        assertEquals("待处理", text(rows.getChildAt(1), R.id.tv_status));
        assertEquals("手表百达翡丽", text(rows.getChildAt(2), R.id.tv_tittle));
        // The list shows the price as "¥150000.0" while the detail screen further down shows
        // "¥150000", so the two screens format the same submitted price differently.
        assertEquals("¥150000.0", text(rows.getChildAt(2), R.id.tv_price));

        // Row 2 is the first request submitted, so the detail checks refer to that submission's
        // price and to the address added at the start.
        Steps.tapRow(rows, 2);
        DetailsRecycling2Activity detail = open(DetailsRecycling2Activity.class, nextOf(DetailsRecycling2Activity.class));
        TestHost.idleUntil(() -> text(detail, R.id.tv_status1).length() > 0);
        assertEquals("处理状态:  待处理", text(detail, R.id.tv_status1));
        assertEquals("¥150000", text(detail, R.id.tv_price));
        assertEquals("王小明", text(detail, R.id.nickname_consignee2));
        // Only the ending is compared, because the address line carries more text before the
        // street part that was typed.
        assertTrue(text(detail, R.id.address_order2).endsWith("中山路1号"));
    }

    /** A recycling request the network fails to send says so, and the form stays open to send it again. */
    @Test
    public void recyclingThatFailsToSendSaysSo() throws Exception {
        TestHost.login("13730400101");
        TestHost.addAddress("孙小军", "13730400101", "和平路2号");
        ActivityController<PubRecyclingGoodsActivity> form = Robolectric.buildActivity(PubRecyclingGoodsActivity.class,
                new Intent().putExtra("type", 0)).setup();
        PubRecyclingGoodsActivity pub = form.get();
        Steps.pickPhoto(pub, R.id.btn_publish);
        Steps.pickBrand(form, R.id.brand_model, "劳力士");
        Steps.pickAddress(pub, R.id.rl_addr);
        type(pub, R.id.et_release_pawn, "日志型 九成新");
        type(pub, R.id.et_price, "50000");
        // The current handler is kept so the finally block can put it back, so the endpoint
        // answers normally again even if the tap or settle throws.
        Backend.Handler publish = TestHost.backend().handler("transfer/pubRecycleConsignment");
        // The endpoint now answers 503 with an empty body, which the form turns into the
        // network-error toast.
        TestHost.backend().on("transfer/pubRecycleConsignment", r -> new Backend.Reply(503, "text/plain", new byte[0]));
        try {
            // The reset makes sure the toast read after the tap comes from this submit only.
            ShadowToast.reset();
            Steps.tap(pub.findViewById(R.id.btn_publish));
            TestHost.settle();
        } finally {
            TestHost.backend().on("transfer/pubRecycleConsignment", publish);
        }
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(pub.isFinishing());
    }

    /**
     * Rules: the consignment form refuses each missing input with the app's message, the server refuses a zero
     * price; the platform's refusal then shows in the consignment tab (the recycling tab stays empty) and the detail.
     */
    @Test
    public void incompleteConsignmentIsRefusedAndThePlatformDecisionShows() throws Exception {
        TestHost.login("13710000002");
        TestHost.addAddress("李小红", "13710000002", "人民路8号");
        ActivityController<PubRecyclingGoodsActivity> form = Robolectric.buildActivity(PubRecyclingGoodsActivity.class,
                new Intent().putExtra("type", 1)).setup();
        PubRecyclingGoodsActivity pub = form.get();
        View submit = pub.findViewById(R.id.btn_publish);
        // Each tap reports only the first missing input. The form checks photo, description,
        // address, brand and price in that order, so these assertions must follow that sequence.
        // Filling the inputs in another order would change which message appears.
        Steps.tap(submit);
        assertEquals("请至少上传一张照片", ShadowToast.getTextOfLatestToast());
        Steps.pickPhoto(pub, R.id.btn_publish);
        Steps.tap(submit);
        assertEquals("请完善描述信息", ShadowToast.getTextOfLatestToast());
        type(pub, R.id.et_release_pawn, "蓝气球 附票据");
        Steps.tap(submit);
        assertEquals("请完善地址信息", ShadowToast.getTextOfLatestToast());
        Steps.pickAddress(pub, R.id.rl_addr);
        Steps.tap(submit);
        assertEquals("请完善品类信息", ShadowToast.getTextOfLatestToast());
        Steps.pickBrand(form, R.id.brand_model, "卡地亚");
        Steps.tap(submit);
        assertEquals("请完善价格信息", ShadowToast.getTextOfLatestToast());

        // A zero price passes the form's own checks, so no toast appears right after the tap. The
        // same message as a missing price arrives later, from the server's answer, and the form
        // stays open.
        type(pub, R.id.et_price, "0");
        ShadowToast.reset();
        Steps.tap(submit);
        assertNull(ShadowToast.getTextOfLatestToast());
        TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请完善价格信息", ShadowToast.getTextOfLatestToast());
        assertFalse(pub.isFinishing());
        type(pub, R.id.et_price, "30000");
        Steps.tap(submit);
        TestHost.idleUntil(pub::isFinishing);
        assertEquals("寄卖申请已提交", ShadowToast.getTextOfLatestToast());

        MyRecyclingAndConsignmentActivity my = open(MyRecyclingAndConsignmentActivity.class, new Intent());
        // The consignment tab is tapped only after ll_search has become visible, which happens
        // once the screen has loaded.
        TestHost.idleUntil(() -> my.findViewById(R.id.ll_search).getVisibility() == View.VISIBLE);
        Steps.tap(my.findViewById(R.id.release_assessment_two));
        ListView rows = rowsOf(my);
        // A count of 2 means one consignment row after the non-request row at index 0, and the
        // recycling tab's requests do not appear here.
        TestHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        String id = ((MyRecyclingListBean.DataBean.DataListBean) rows.getAdapter().getItem(1)).getRecycleConsignmentId();
        // Status 9 with a reply text is set on the server for this consignment. The second tap on
        // the tab then reloads the list so that the new status can show.
        TestHost.backend().area(RecyclingApi.class).setRecycleStatus(id, 9, "成色与描述不符");
        Steps.tap(my.findViewById(R.id.release_assessment_two));
        TestHost.idleUntil(() -> {
            // populateItems runs inside the wait because every reload replaces the rows, and they
            // must be laid out again before the status text can be read.
            shadowOf(rows).populateItems();
            return rows.getChildCount() > 1 && text(rows.getChildAt(1), R.id.tv_status).equals("审核失败");
        });
        Steps.tapRow(rows, 1);
        DetailsRecycling2Activity detail = open(DetailsRecycling2Activity.class, nextOf(DetailsRecycling2Activity.class));
        TestHost.idleUntil(() -> text(detail, R.id.tv_status1).length() > 0);
        assertEquals("处理状态:  审核失败", text(detail, R.id.tv_status1));
        assertEquals("成色与描述不符", text(detail, R.id.tv_platformReply));
    }

    /** 中检: the priced inspection (我要检测) makes an order of its price, paid by offline transfer. */
    @Test
    public void pricedInspectionMakesAnOrderToPay() throws Exception {
        TestHost.login("13710000003");
        TestHost.addAddress("赵小刚", "13710000003", "解放路3号");
        open(PubTestingBeforeActivity.class, new Intent()).findViewById(R.id.btn_publish).performClick();
        ActivityController<PublishWantTestingActivity> form = Robolectric.buildActivity(PublishWantTestingActivity.class,
                nextOf(PublishWantTestingActivity.class)).setup();
        PublishWantTestingActivity pub = form.get();
        // The form fills the price and the default address from the backend. Both are awaited
        // before any picker runs, and the price of 200 is asserted again on the payment screen.
        TestHost.idleUntil(() -> text(pub, R.id.tvOrderPrice).equals("¥ 200") && text(pub, R.id.tv_addr).endsWith("解放路3号"));
        Steps.pickPhoto(pub, R.id.tvBtnSubmitOrder);
        Steps.pickBrand(form, R.id.rlBrandModel, "江诗丹顿");
        type(pub, R.id.etDesc, "传承系列 需出具检测报告");
        Steps.tap(pub.findViewById(R.id.tvBtnSubmitOrder));
        // A one-element array holds the popup because the lambda can only capture an effectively
        // final variable, and the popup is found inside the wait condition itself.
        final PopupWindow[] pay = new PopupWindow[1];
        TestHost.idleUntil(() -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && pay[0].isShowing());
        // The transfer method is chosen before the pay row is tapped. Tapping in the other order
        // would pay with whatever method was selected by default.
        clickRow(pay[0], "线下转账");
        clickRow(pay[0], "去支付");
        Intent prompt = nextOf(PromptPaymentActivity.class);
        PromptPaymentActivity transfer = open(PromptPaymentActivity.class, prompt);
        TestHost.idleUntil(() -> text(transfer, R.id.orderprice).length() > 0);
        assertEquals("需支付¥200", text(transfer, R.id.orderprice));
        assertTrue(pub.isFinishing());
    }

    /**
     * Scans only the direct children of the popup's content view and clicks the first TextView
     * whose text equals the label. A row nested deeper is not found, and a missing label fails the
     * test with an AssertionError that names it.
     */
    private static void clickRow(PopupWindow popup, String label) {
        ViewGroup root = (ViewGroup) popup.getContentView();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * A physical identification (实物鉴定 on home) shows in my requests; once the platform has finished
     * it, the certificate issued to the owner is found with its code, the owner's name and phone.
     */
    @Test
    public void physicalIdentificationEndsInACertificate() throws Exception {
        String phone = "13710000004";
        TestHost.login(phone);
        TestHost.addAddress("钱小伟", phone, "建设路5号");
        ActivityController<PubRecyclingGoodsV2Activity> form = Robolectric.buildActivity(PubRecyclingGoodsV2Activity.class,
                new Intent().putExtra("type", 2).putExtra("messageToServicer", "实物鉴定")).setup();
        PubRecyclingGoodsV2Activity pub = form.get();
        Steps.pickPhoto(pub, R.id.btn_publish);
        Steps.pickBrand(form, R.id.brand_model, "宝珀");
        Steps.pickAddress(pub, R.id.rl_addr);
        type(pub, R.id.et_release_pawn, "五十噚 自用");
        Steps.tap(pub.findViewById(R.id.btn_publish));
        // This submit leads straight to the assessment list rather than finishing back to a
        // caller, so the list is opened from the next started intent.
        MyAssementListActivity mine = open(MyAssementListActivity.class, nextOf(MyAssementListActivity.class));
        assertEquals("实物鉴定已提交", ShadowToast.getTextOfLatestToast());
        TestHost.settle(); // the first tab's answer, which would replace the second tab's rows
        Steps.tap(mine.findViewById(R.id.second_category));
        ListView rows = ((PullToRefreshListView) mine.findViewById(R.id.lv_main)).getRefreshableView();
        // As with the other lists, a count above 1 means at least one request row after the
        // non-request row at index 0.
        TestHost.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        shadowOf(rows).populateItems();
        assertEquals("手表宝珀", text(rows.getChildAt(1), R.id.title_assessment));

        // The platform side works directly on the backend: the user is looked up by phone, their
        // identifications are listed, and the first one is finished with true and null. The call
        // returns the certificate code used in the inquiry below.
        Store.User me = TestHost.backend().store.byPhone(phone);
        RecyclingApi platform = TestHost.backend().area(RecyclingApi.class);
        List<Map<String, Object>> mineThere = platform.entityIdentifies(me.userId);
        String code = platform.finishEntityIdentify((String) mineThere.get(0).get("identifyId"), true, null);

        CertificateInquireActivity inquire = open(CertificateInquireActivity.class, new Intent());
        type(inquire, R.id.certificate_et_1, code);
        // The name typed is the account's nickName from the store, not the name given with the
        // address, so the lookup matches on the account holder.
        type(inquire, R.id.certificate_et_2, me.nickName);
        type(inquire, R.id.certificate_et_3, phone);
        inquire.findViewById(R.id.btn).performClick();
        QueryParticularsV2Activity cert = open(QueryParticularsV2Activity.class, nextOf(QueryParticularsV2Activity.class));
        TestHost.idleUntil(() -> text(cert, R.id.tv_head_title2).length() > 0);
        assertEquals(code, text(cert, R.id.tv_head_title2));
        assertEquals("宝珀", text(cert, R.id.tv_1));
        assertEquals("经鉴定为正品", text(cert, R.id.tv_13));
    }
}
