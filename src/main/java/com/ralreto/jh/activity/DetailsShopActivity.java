/*
 * Shows a shop page for an organisation or user. The ids and the orgOrUser flag come from the
 * launching intent. The presenter loads the profile, the auth info and a paged list for the
 * selected tab: tab 0 is exhibition goods, tabs 1 and 2 are goods, tab 3 is dynamics.
 * Pull-to-refresh drives paging through sellStatus, pageNow and append. The public display methods
 * either replace the list adapter or append to it, and the description text expands and collapses
 * with a height animation.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chatuidemo.PawnHelper;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewGoodsShopsAdapter;
import com.ralreto.jh.adapter.OrgDynamicsImgAdapter;
import com.ralreto.jh.adapter.TabExhGoodsAdapter;
import com.ralreto.jh.bean.NewGoodsListBean;
import com.ralreto.jh.bean.OrgDynamicsBean;
import com.ralreto.jh.bean.OrgInfo;
import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;
import com.ralreto.jh.presenter.DetailsShopPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.widget.anim.HeightAnim;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation binds DetailsShopPresenter to this activity, so every getPresenter() call here
 * reaches that presenter.
 */
@RequiresPresenter(DetailsShopPresenter.class)
public class DetailsShopActivity extends BeamBaseActivity<DetailsShopPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    int touchSlop = 10;
    /**
     * Last follow value sent to the presenter: 1 requests following and 0 requests unfollowing.
     */
    private int follow = 0;
    public ListView mListView;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.iv_shop_header)
    ImageView ivShopHeader;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_student)
    ImageView ivStudent;
    @BindView(R.id.iv_orgAuth)
    ImageView ivOrgAuth;
    @BindView(R.id.isauth_person)
    ImageView isauthPerson;
    @BindView(R.id.iv_margin)
    ImageView ivMargin;
    @BindView(R.id.tv_btn_follow)
    TextView tvBtnFollow;
    @BindView(R.id.tv_btn_contact)
    TextView tvBtnContact;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_btn_irrow)
    ImageView ivBtnIrrow;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.cursor_order)
    ImageView cursorOrder;
    @BindView(R.id.rl_pics)
    RelativeLayout rlPics;
    @BindView(R.id.ll_selector)
    LinearLayout llSelector;
    @BindView(R.id.iv_icon_vip)
    ImageView ivIconVip;
    @BindView(R.id.iv_btn_return)
    ImageView ivBtnReturn;
    @BindView(R.id.iv_btn_help)
    ImageView ivBtnHelp;
    @BindView(R.id.ivNewMargin)
    ImageView ivNewMargin;
    @BindView(R.id.ptr_list)
    public PullToRefreshListView ptrList;
    /**
     * True when the next result should be added to the shown list (pull-up); false when it should
     * replace it.
     */
    private boolean append;
    private String orgId;
    /**
     * Index of the selected tab, 0 to 3; getData branches on it, and pull-to-refresh reuses it.
     */
    private int sellStatus;
    /**
     * Page number for the next request; tab switches and pull-down reset it to 1, and each request
     * increments it after sending.
     */
    private int pageNow;
    private String orgOrUser;
    private OrgDynamicsImgAdapter orgDynamicsImgAdapter;
    private NewGoodsShopsAdapter newGoodsShopsAdapter;
    boolean isExtend = false;
    boolean isPlaying = false;

    /**
     * Goods regrouped into row lists for NewGoodsShopsAdapter; it is created by the first
     * non-append load of a goods tab.
     */
    private ArrayList<List<NewGoodsListBean.DataBean.DataListBean>> list4;
    private ArrayList<OrgDynamicsBean.DataBean.DataListBean> dataList;
    /**
     * Expanded and collapsed description heights in pixels; they stay 0 until both measuring
     * passes in initTextView have run.
     */
    private int maxHeight;
    private int minHeight;

    private String userId;

    /**
     * Opens LoginActivity when the stored login flag is false and returns false, so the caller can
     * stop its action.
     */
    private boolean loginCheck() {
        PreferenUtil mPreferenUtil = new PreferenUtil(this);
        if (!mPreferenUtil.getIsLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_shop);
        ButterKnife.bind(this);
        // Requires getExtras() to be non-null, but each of the three keys may be absent and then
        // yields null.
        orgId = getIntent().getExtras().getString("orgId");
        userId = getIntent().getExtras().getString("userId");
        orgOrUser = getIntent().getExtras().getString("orgOrUser");

        // A user shop has no orgId, so userId stands in as the id for every later request.
        if (orgId == null) {
            orgId = userId;
        }

        // Hides the follow button when the shown userId equals the logged-in user's id, so users
        // cannot follow themselves.
        if (userId != null && new PreferenUtil(this).getUId().equals(userId)) {
            tvBtnFollow.setVisibility(View.GONE);
        }
        // orgOrUser "1" hides contact, description and expand arrow, and setTabList then keeps the
        // zero tab and starts on tab 1.
        if ("1".equals(orgOrUser)) {
            tvBtnContact.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            ivBtnIrrow.setVisibility(View.GONE);
        }
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = ptrList.getRefreshableView();
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        ptrList.setOnRefreshListener(this);
        getPresenter().getData(orgId, orgOrUser);
        // These resets are overwritten almost at once, because setTabList calls setTabs, which
        // sets sellStatus, pageNow and append again.
        sellStatus = 0;
        pageNow = 0;
        append = false;
        initTextView();
        setTabList();
        getPresenter().getUserInfo(orgId);
    }

    /**
     * The order of rls matches the tab indices used by setTabs and getData: zero, first, second,
     * third.
     */
    private void setTabList() {
        rls = new ArrayList<RelativeLayout>();
        rls.add(zeroCategory);
        rls.add(firstCategory);
        rls.add(secondCategory);
        rls.add(thirdCategory);
        if("1".equals(orgOrUser)){
             setTabs(1);
        }else{
            // For other shops the zero tab's header is hidden while tab 0 is still selected and
            // loaded.
            zeroCategory.setVisibility(View.GONE);
            setTabs(0);
        }
    }

    /**
     * Each tab layout holds a LinearLayout whose first child is the title TextView, with the
     * indicator as the layout's second child. The chosen tab turns black and shows its indicator,
     * and the rest turn gray and hide theirs.
     */
    private void setTabs(int mode) {
        for (int i = 0; i < rls.size(); i++) {
            RelativeLayout rl = rls.get(i);
            LinearLayout one = (LinearLayout) rl.getChildAt(0);
            TextView tv = (TextView) one.getChildAt(0);

            if(i==mode){
                sellStatus = mode;
                pageNow = 1;
                append = false;
                getData(mode);
                // pageNow is 1 for the request just sent and then becomes 2, so the first pull-up
                // asks for page 2.
                pageNow++;
                if (list4 != null) {
                    list4.clear();
                }
                tv.setTextColor(getResources().getColor(R.color.text_black));
                rl.getChildAt(1).setVisibility(View.VISIBLE);
            }else{
                tv.setTextColor(getResources().getColor(R.color.text_gray));
                rl.getChildAt(1).setVisibility(View.INVISIBLE);;
            }
        }
    }

    /**
     * Tab 0 loads exhibition goods without an id, and tab 3 loads org dynamics by orgId.
     */
    private void getData(int pos) {
		switch (pos){
			case 0:
				getPresenter().getExhGoods(pageNow, append);
				break;
			case 3:
				getPresenter().getOrgDynamics(orgId, pageNow, append);
				break;
			case 1:
			case 2:
				// The goods tabs map to status sellStatus-1, so tab 1 sends 0 and tab 2 sends 1.
				getPresenter().getGoodsData(orgId, sellStatus-1, pageNow, append,orgOrUser);
			default:
				break;
		}

    }


    /**
     * Runs in onCreate and again after each description is set. The height is measured in two
     * layout passes. The first, capped at two lines, gives minHeight. The second, with the cap
     * lifted, gives maxHeight, and the height is then pinned back to minHeight so the text starts
     * collapsed. Each listener removes itself after its pass. Until both passes finish, both
     * heights are 0.
     */
    private void initTextView() {
        ViewGroup.LayoutParams startParams = tvDesc.getLayoutParams();
        startParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvDesc.setLayoutParams(startParams);
        tvDesc.setMaxLines(2);
        //获取最小的高度
        tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                minHeight = tvDesc.getHeight();
                tvDesc.setMaxLines(1000);

                //获取最大的高度
                tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvDesc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        maxHeight = tvDesc.getHeight();
                        ViewGroup.LayoutParams layoutParams = tvDesc.getLayoutParams();
                        layoutParams.height = minHeight;
                        tvDesc.setLayoutParams(layoutParams);
                    }
                });
            }
        });
    }

    @OnClick({R.id.first_category, R.id.iv_btn_return, R.id.iv_btn_help, R.id.tv_btn_contact, R.id.tv_btn_follow, R.id.zero_category, R.id.second_category, R.id.third_category,R.id.tv_desc ,R.id.iv_btn_irrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_return:
                finish();
                break;
            case R.id.tv_btn_contact:
				// Without a userId there is no shop to name in the chat message, so the click is
				// ignored.
				if(userId == null){
					return;
				}
				if (!PawnHelper.getInstance().isLoggedIn()) {
					// When the chat client is not logged in, this click only starts the login, and
					// a later click opens the chat.
					NewHxUtils.loginEMChat(this);
				} else {
					// Opens a customer-service chat whose first message includes the userId; the
					// success callback does nothing.
					new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
						@Override
						public void onSuccess(Intent intent) {
						}
					}).getServiceInfo(this, "您好！店铺详情:" + userId);
				}
                break;
            case R.id.tv_btn_follow:
                if (!loginCheck())
                    return;
                // Sends the opposite of the current state; userFollow itself only flips in
                // displayFollowShopData.
                follow = userFollow ? 0 : 1;
                getPresenter().setFollowShop(orgId, follow);
                break;
			case R.id.zero_category:
				setTabs(0);
				break;
            case R.id.first_category:
                setTabs(1);
                break;
            case R.id.second_category:
                setTabs(2);
                break;
            case R.id.third_category:
                setTabs(3);
                break;
			case R.id.tv_desc:
			case R.id.iv_btn_irrow:
				clickIrrow();
				break;
        }
    }

	/**
	 * Ignored while the arrow rotation is running: MyAnimListener sets isPlaying at its start and
	 * clears it at its end. Expanding animates from minHeight to maxHeight over 350 ms, collapsing
	 * does the reverse, and the arrow turns 180 degrees in step.
	 */
	private void clickIrrow() {
		if (isPlaying) return;
		HeightAnim  anim;
		if (isExtend) {
			anim = new HeightAnim(tvDesc, maxHeight, minHeight);
		} else {
			anim = new HeightAnim(tvDesc, minHeight, maxHeight);
		}
		anim.start(350);
		isExtend = !isExtend;
		ViewPropertyAnimator.animate(ivBtnIrrow).rotationBy(180).setListener(new MyAnimListener()).setDuration(350).start();
	}

    /**
     * Regroups the flat list with createList4 and size argument 2. The append path relies on an
     * earlier non-append call having created list4 and the adapter.
     */
    public void displayListData(List<NewGoodsListBean.DataBean.DataListBean> beenList, boolean append) {
        ArrayList<List<NewGoodsListBean.DataBean.DataListBean>> rows = (ArrayList) ListUtils.createList4((ArrayList) beenList, 2);
        if (append) {
            list4.addAll(rows);
            newGoodsShopsAdapter.notifyDataSetChanged();
        } else {
            list4 = rows;
            newGoodsShopsAdapter = new NewGoodsShopsAdapter(list4, this);
            mListView.setAdapter(newGoodsShopsAdapter);
        }
    }

    /**
     * Flips the local follow flag and the button text: 已关注 means followed and 关注 means follow.
     */
    public void displayFollowShopData() {
        userFollow = !userFollow;
        if (userFollow) {
            tvBtnFollow.setText("已关注");
        } else {
            tvBtnFollow.setText("关注");
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNow = 1;
        append = false;
        getData(sellStatus);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        append = true;
        getData(sellStatus);
        pageNow++;
    }

    /**
     * 设置是否是vip
     *
     * @param person
     * @param person1
     * @param margin   大于0表示新保证金
     * @param student
     * @param org
     * @param a
     */
    public void displayAuthInfo(int person, int person1, double margin, int student, int org, int a) {
        // org 0 hides the VIP icon, and no branch here makes it visible again.
        if (org == 0) {
            ivIconVip.setVisibility(View.GONE);
        }
        if (student == 0) {
            ivStudent.setImageResource(R.drawable.sudent_certify_no);
        } else {
            ivStudent.setImageResource(R.drawable.sudent_certify_yes);
        }
        if (org == 1) {
            ivOrgAuth.setImageResource(R.drawable.company_certification_yes);
        } else {
            ivOrgAuth.setImageResource(R.drawable.company_certification_no);
        }
        // Each flag shows its yes drawable only when it is exactly 1, or for student, any non-zero
        // value.
        if (person == 1) {
            isauthPerson.setImageResource(R.drawable.personal_certification_yes);
        } else {
            isauthPerson.setImageResource(R.drawable.personal_certification_no);
        }
        // Any positive margin counts as a new margin and shows the yes icon.
        if (margin > 0) {
            ivNewMargin.setImageResource(R.drawable.icon_new_margin_yes);
        } else {
            ivNewMargin.setImageResource(R.drawable.icon_new_margin_no);
        }
    }

    /**
     * 机构动态
     *
     * @param dataBean
     * @param append
     */
    public void displayOrgDynamicsData(OrgDynamicsBean.DataBean dataBean, boolean append) {
        // Append mode adds to dataList and needs the adapter made by an earlier replace call.
        if (append) {
            dataList.addAll(dataBean.getDataList());
            orgDynamicsImgAdapter.notifyDataSetChanged();
        } else {
            dataList = (ArrayList) dataBean.getDataList();
            orgDynamicsImgAdapter = new OrgDynamicsImgAdapter(dataList, this);
            mListView.setAdapter(orgDynamicsImgAdapter);
        }
    }

	private TabExhGoodsAdapter mExhAdapter;
	/**
	 * Rows are built with createList11 and size argument 2; appending hands them to the existing
	 * adapter, which must already exist.
	 */
	public void displayExhGoodsData(List<ExhibitionGoods.DataBean.DataListBean> dataList,boolean append){
		ArrayList<List<ExhibitionGoods.DataBean.DataListBean>> list11 = (ArrayList) ListUtils.createList11(dataList, 2);
		if(append){
			mExhAdapter.append(list11);
		}else{
			mExhAdapter = new TabExhGoodsAdapter(list11, this, "0");
			mListView.setAdapter(mExhAdapter);
			// The new adapter is also handed the same rows through updatelist right after it is
			// attached.
			mExhAdapter.updatelist(list11);
		}
	}

	@BindView(R.id.title_tv)
	TextView title_tv;
	private boolean userFollow;


	public void displayData(OrgInfo.DataBean data) {
		// An empty or null logo falls back to the default avatar; otherwise the logo is loaded as
		// a circular image with size argument 100.
		if (TextUtils.isEmpty(data.getLogo())) {
			ivShopHeader.setImageResource(R.drawable.em_default_avatar);
		} else {
			GlideUtil.setCircleImageUrlForHead(data.getLogo(), ivShopHeader, 100);
		}
		// Concatenating with an empty string turns a null name or description into the text null
		// instead of throwing.
		title_tv.setText("" + data.getFullName());
		tvShopName.setText("" + data.getFullName());
		tvDesc.setText("" + data.getDescription());
		// The description text has changed, so both heights are measured again and the view starts
		// collapsed.
		initTextView();
		// Seeds the follow state that later follow clicks invert.
		userFollow = data.isUserFollow();
		if (userFollow) {
			tvBtnFollow.setText("已关注");
		} else {
			tvBtnFollow.setText("关注");
		}
		setGoodsStauts(data);
	}

	/**
	 * Count entries 0, 1 and 2 fill the headers of tabs 1, 2 and 3. Any exception is swallowed, so
	 * a null list changes nothing, and a two-entry list fills the first two headers and leaves the
	 * third as it was.
	 */
	private void setGoodsStauts(OrgInfo.DataBean data) {
		List goodsCountList = data.getGoodsCountList();
		try {
			firstValueHead.setText("(" + goodsCountList.get(0) + ")");
			secondValueHead.setText("(" + goodsCountList.get(1) + ")");
			thirdValueHead.setText("(" + goodsCountList.get(2) + ")");
		} catch (Exception e) {

		}
	}

	@BindView(R.id.first_value_head)
	TextView firstValueHead;
	@BindView(R.id.zero_value_head)
	public TextView zeroValueHead;
	private ArrayList<RelativeLayout> rls;
	@BindView(R.id.rl_list)
	RelativeLayout rlList;
	@BindView(R.id.zero_value)
	TextView zeroValue;
	@BindView(R.id.first_value)
	TextView firstValue;
	@BindView(R.id.first_category)
	RelativeLayout firstCategory;
	@BindView(R.id.second_value)
	TextView secondValue;
	@BindView(R.id.second_value_head)
	TextView secondValueHead;
	@BindView(R.id.second_category)
	RelativeLayout secondCategory;
	@BindView(R.id.zero_category)
	RelativeLayout zeroCategory;
	@BindView(R.id.third_value)
	TextView thirdValue;
	@BindView(R.id.third_value_head)
	TextView thirdValueHead;
	@BindView(R.id.third_category)
	RelativeLayout thirdCategory;
	@BindView(R.id.ll_error)
	LinearLayout llError;

	/**
	 * Tracks only the arrow rotation; a cancelled rotation does not reset isPlaying.
	 */
	class MyAnimListener implements Animator.AnimatorListener {

		@Override
		public void onAnimationStart(Animator animation) {
			isPlaying = true;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			isPlaying = false;
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	}

	AnimatorSet backAnimatorSet;
	AnimatorSet hideAnimatorSet;

}
