/*
 * Builds a home screen: a pull-to-refresh goods list whose header view carries a banner, shortcut
 * buttons and horizontal carousels for bags, watches and contracts. Creating the view inflates the
 * layout, binds the list, builds the header, then asks the presenter for the header data and the
 * first goods page. The public display methods fill the header sections from the beans they are
 * given. The pageNow field tracks paging across the initial load, pull-down and pull-up. EventBus
 * events update the chat icon and close the publish popup, and the same onClick handler serves the
 * header buttons, the toolbar buttons and the popup buttons.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.activity.CuringSelectCataActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.activity.MerchantActivityIs;
import com.ralreto.jh.activity.NewAssementListActivity;
import com.ralreto.jh.activity.RecyclingBeforeActivity;
import com.ralreto.jh.activity.SearchAllActivity;
import com.ralreto.jh.adapter.BrandBagAdapter;
import com.ralreto.jh.adapter.BrandWatchAdapter;
import com.ralreto.jh.adapter.HeadGoodsAdapter;
import com.ralreto.jh.adapter.HeadGoodsAdapter2;
import com.ralreto.jh.adapter.HeadGoodsAdapter3;
import com.ralreto.jh.bean.ContractListBean2;
import com.ralreto.jh.bean.NewHomeHeadBean;
import com.ralreto.jh.eventtype.FragmentEvent;
import com.ralreto.jh.eventtype.JumpEvent;
import com.ralreto.jh.eventtype.NewMessageEvent;
import com.ralreto.jh.presenter.NewNewMainFragmentPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.GlideImageLoader2;
import com.ralreto.jh.utils.GlideRoundTransform;
import com.ralreto.jh.utils.PreferenUtil;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(NewNewMainFragmentPresenter.class)
public class NewNewMainFragment extends BeamFragment<NewNewMainFragmentPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

    /**
     * Not bound by ButterKnife. It is looked up in the header view by initHeadView, so it stays
     * null until initView has called that method.
     */
    public Banner banner;
    /**
     * Filled by ButterKnife.bind in onCreateView, so it is only usable after the view has been
     * inflated.
     */
    @BindView(R.id.lv_main)
    public PullToRefreshListView lvMain;
    /**
     * Read from preferences at the end of initView. Goods items are marked as org users only when
     * this equals "1"; null or any other value marks them false.
     */
    public String orgauth;
    private View view;
    private View headerView;
    private RelativeLayout btn_goods_cate;
    private RelativeLayout btn_assement;
    private RelativeLayout tbn_recycling;
    private RelativeLayout rl_bid_malls;
    private RelativeLayout rl_curing_malls;
    private RelativeLayout rl_watch_list;
    private RelativeLayout rl_bag_list;
    private RelativeLayout rl_pub_find;
    private RelativeLayout rl_pub_assemnet;
    private RelativeLayout ib_btn_search;
    private ImageView iv_btn_return;
    private ImageButton ib_chat;
    private ImageView imageButton;
    /**
     * Shared by the display methods and overwritten each time. Each RecyclerView keeps the manager
     * it was given, so only the most recent instance stays in this field.
     */
    private GridLayoutManager manager;
    private GridLayoutManager manager2;
    private RecyclerView rv_list1;
    private List<NewHomeHeadBean.DataBean.WatchBean.BrandListBean> brandList;
    private List<NewHomeHeadBean.DataBean.BagBean.BrandListBeanX> bagBrandList;
    private List<NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX> goodsListBeanXes;
    private RecyclerView rv_list_bag_brand;
    private RecyclerView rv_list_watch_brand;
    private RecyclerView rv_list2;
    private ListView refreshableView;
    /**
     * The next page number to request. It is 2 after the initial load and after every pull-down,
     * and it rises by one after each pull-up request.
     */
    private int pageNow;
    /**
     * Last unread-message flag received from NewMessageEvent.
     */
    private boolean message;
    private RecyclerView rvContractList;
    /**
     * Replaced with a new window on each call to showPubDialog. It is null until the first call,
     * and the popup button cases in onClick use it.
     */
    public PopupWindow pop2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        view = inflater.inflate(R.layout.fragment_found, container, false);
        // The bind must run before initView, which uses lvMain straight away.
        ButterKnife.bind(this, view);
        initView();
        return view;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering in onCreate and unregistering in onDestroy keeps the subscriptions alive
        // across view re-creation for the whole fragment lifetime.
        super.onCreate(savedInstanceState);
        // 注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the chat ImageButton can be changed directly. A true flag
     * shows the new-message icon; false shows the plain one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMessageEvent event) {
        if (event != null) {
            message = event.message;
            if (message) {
                ib_chat.setImageResource(R.drawable.chat_message_new);
            } else {
                ib_chat.setImageResource(R.drawable.chat_disclick_new);
            }
        }
    }

    /**
     * Only events whose i equals 1 close the publish popup, and only if it has been created and is
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentEvent event) {
        if (event != null && event.i==1) {
            if (pop2 != null && pop2.isShowing()) {
                pop2.dismiss();
            }
        }
    }

    /**
     * Wires the list, header and banner, then starts the first loads. initHeadView has to run
     * before the banner calls, because it is the method that assigns banner.
     */
    private void initView() {

        view.findViewById(R.id.return_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to position 0, which is the header view, with no scrolling
                // animation.
                lvMain.setSelection(0);
            }
        });

        headerView = View.inflate(getActivity(), R.layout.head_home_new_new, null);
        initHeadView();
        refreshableView = lvMain.getRefreshableView();
        // The header is added to the inner ListView, so it scrolls with the goods rows and comes
        // before them in the list.
        refreshableView.addHeaderView(headerView);
        // BOTH enables pull-down refresh and pull-up load-more, which are handled by the two
        // OnRefreshListener2 callbacks below.
        lvMain.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setSelection(0);
        lvMain.setOnRefreshListener(this);
        // The proxy is requested with (false, true), so only the pull-up footer labels are changed
        // and the pull-down header keeps its defaults.
        ILoadingLayout endLabels = lvMain.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("向上拉加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("向上拉加载更多");// 刷新时
        endLabels.setReleaseLabel("松开可以刷新");// 上拉达到一定距离时，显示的提示
        banner.setImageLoader(new GlideImageLoader2());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click before the presenter has banner data is ignored. Otherwise the clicked
                // item and its position are passed back to the presenter.
                if(getPresenter().infos!=null) {
                    getPresenter().setClickItem(getPresenter().infos.get(position), position);
                }
            }
        });
        getPresenter().getHomeData();
        // Page 1 is requested with false, the same as a pull-down refresh, and pageNow then moves
        // to 2 for the first pull-up.
        pageNow = 1;
        getPresenter().getGoodsListData(pageNow, false, lvMain);
        pageNow++;
        orgauth = new PreferenUtil(getActivity()).getORGAUTH();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so an avatar changed on another screen shows when the user comes
        // back here.
        String userImage = new PreferenUtil(getActivity()).getUserImage();
        displayUserHead(userImage);
    }

    /**
     * Inflates a fresh popup layout on each call and points its two publish rows and its close
     * icon at this fragment's onClick.
     */
    private void showPubDialog() {
        viewpop = getActivity().getLayoutInflater().inflate(R.layout.dialog_pub_recycling_or_consignment, null);
        rl_pub_assemnet = (RelativeLayout) viewpop.findViewById(R.id.rl_pub_assemnet);
        rl_pub_find = (RelativeLayout) viewpop.findViewById(R.id.rl_pub_find);
        iv_btn_return = (ImageView) viewpop.findViewById(R.id.iv_btn_return);

        rl_pub_assemnet.setOnClickListener(this);
        rl_pub_find.setOnClickListener(this);
        iv_btn_return.setOnClickListener(this);


        // MATCH_PARENT in both directions makes the popup cover the whole window.
        pop2 = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop2.setAnimationStyle(R.style.popupwindow_anim_style);
        pop2.setOutsideTouchable(true);
        // An empty BitmapDrawable background together with setOutsideTouchable lets a touch
        // outside the popup content dismiss it.
        pop2.setBackgroundDrawable(new BitmapDrawable());
        // Anchored at the bottom, centred horizontally, with no offset.
        pop2.showAtLocation(viewpop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Root of the most recently inflated publish popup, assigned in showPubDialog.
     */
    View viewpop;

    /**
     * Looks up views from two roots: imageButton, ib_btn_search and ib_chat come from the
     * fragment's own view, and everything else comes from the header. view must therefore be
     * inflated before this runs.
     */
    private void initHeadView() {
        rv_list_bag_brand = (RecyclerView) headerView.findViewById(R.id.rv_list_bag_brand);
        rv_list_watch_brand = (RecyclerView) headerView.findViewById(R.id.rv_list_watch_brand);
        imageButton = (ImageView) view.findViewById(R.id.imageButton);
        ib_btn_search = (RelativeLayout) view.findViewById(R.id.ib_btn_search);
        ib_chat = (ImageButton) view.findViewById(R.id.ib_chat);
        banner = (Banner) headerView.findViewById(R.id.banner);
        btn_goods_cate = (RelativeLayout) headerView.findViewById(R.id.btn_goods_cate);
        btn_assement = (RelativeLayout) headerView.findViewById(R.id.btn_assement);
        tbn_recycling = (RelativeLayout) headerView.findViewById(R.id.tbn_recycling);
        rl_bid_malls = (RelativeLayout) headerView.findViewById(R.id.rl_bid_malls);
        rl_curing_malls = (RelativeLayout) headerView.findViewById(R.id.rl_curing_malls);
        rl_watch_list = (RelativeLayout) headerView.findViewById(R.id.rl_watch_list);
        rv_list1 = (RecyclerView) headerView.findViewById(R.id.rv_list1);
        rv_list2 = (RecyclerView) headerView.findViewById(R.id.rv_list2);

        rvContractList = (RecyclerView) headerView.findViewById(R.id.rvContractList);
        rl_bag_list = (RelativeLayout) headerView.findViewById(R.id.rl_bag_list);

        // Every clickable view uses the fragment's single onClick, which tells them apart by view
        // id.
        btn_goods_cate.setOnClickListener(this);
        btn_assement.setOnClickListener(this);
        tbn_recycling.setOnClickListener(this);
        rl_bid_malls.setOnClickListener(this);
        rl_curing_malls.setOnClickListener(this);
        rl_watch_list.setOnClickListener(this);
        rl_bag_list.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        ib_btn_search.setOnClickListener(this);
        ib_chat.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Restarts paging: page 1 is requested with the append flag false, and pageNow then becomes 2.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNow = 1;
        getPresenter().getGoodsListData(pageNow, false, lvMain);
        pageNow++;
    }

    /**
     * Requests the current pageNow with the append flag true, then advances it. For example, after
     * a refresh pageNow is 2, so this asks for page 2 and leaves pageNow at 3.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getPresenter().getGoodsListData(pageNow, true, lvMain);
        pageNow++;
    }


    /**
     * Fills the bag brand carousel and the bag goods carousel from the bean. Brand clicks open the
     * classification search filtered by brand and category, and goods clicks open the goods detail
     * screen.
     */
    public void displayBagData(NewHomeHeadBean.DataBean.BagBean bag) {
        bagBrandList = bag.getBrandList();
        // A single-row horizontal grid that refuses vertical scrolling, so vertical drags are left
        // to the enclosing list.
        manager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_list_bag_brand.setLayoutManager(manager);
        BrandBagAdapter brandAdapter = new BrandBagAdapter(R.layout.item_brand, bagBrandList);
        rv_list_bag_brand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the field rather than the adapter, so the index refers to the list
                // this method last stored.
                NewHomeHeadBean.DataBean.BagBean.BrandListBeanX brandListBeanX1 = bagBrandList.get(position);
                String brandId = brandListBeanX1.getBrandId();
                String brandName = brandListBeanX1.getName();
                String categoryId = brandListBeanX1.getCategoryId();
                Intent intent = new Intent(getContext(), ClassificationSearchActivity.class);
                intent.putExtra("brandId", brandId);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("name", brandName);

                startActivity(intent);
            }
        });
        List<NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX> goodsListBean = bag.getGoodsList();
        // When the bean has no goods list, goodsListBeanXes keeps whatever a previous call stored,
        // and that list is given to the adapter below.
        if (goodsListBean!=null){
            for (NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX goodsListBeanX : goodsListBean){
                // The flag is set on every item from orgauth before the list is shown, so the
                // adapter can read it per item.
                if ("1".equals(orgauth)){
                    goodsListBeanX.setUserIsOrg(true);
                }else {
                    goodsListBeanX.setUserIsOrg(false);
                }
            }
            goodsListBeanXes = goodsListBean;
        }
        manager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv_list1.setLayoutManager(manager);

        HeadGoodsAdapter goods1Adapter = new HeadGoodsAdapter(R.layout.item_head_goods, goodsListBeanXes);

        goods1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewHomeHeadBean.DataBean.BagBean.GoodsListBeanX goodsListBeanX = goodsListBeanXes.get(position);
                String goodsId = goodsListBeanX.getGoodsId();
                Intent intent1= new Intent(getActivity(), DetailsGoodsNewWebActivity.class);
                intent1.putExtra("goodsId",goodsId);
                getActivity().startActivity(intent1);
            }
        });
        rv_list1.setAdapter(goods1Adapter);

    }

    /**
     * Same layout as displayBagData, but for the watch brand and goods carousels.
     */
    public void displayWatchData(NewHomeHeadBean.DataBean.WatchBean watch) {
        brandList = watch.getBrandList();
        manager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_list_watch_brand.setLayoutManager(manager);
        BrandWatchAdapter brandAdapter = new BrandWatchAdapter(R.layout.item_brand, brandList);
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewHomeHeadBean.DataBean.WatchBean.BrandListBean brandListBean1 = brandList.get(position);
                String getBrandId = brandListBean1.getBrandId();


                String getCategoryId = brandListBean1.getCategoryId();

                Intent intent = new Intent(getContext(), ClassificationSearchActivity.class);
                intent.putExtra("brandId", getBrandId);
                intent.putExtra("categoryId", getCategoryId);
                intent.putExtra("name",brandListBean1.getName());
                startActivity(intent);
            }
        });
        rv_list_watch_brand.setAdapter(brandAdapter);
        List<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean> goodsListBean = watch.getGoodsList();
        if (goodsListBean!=null){
            for (NewHomeHeadBean.DataBean.WatchBean.GoodsListBean goodsListBean1 : goodsListBean){
                if ("1".equals(orgauth)){
                    goodsListBean1.setUserIsOrg(true);
                }else {
                    goodsListBean1.setUserIsOrg(false);
                }
            }
        }
        // A final copy so the click listener can capture it. It is null when the bean has no goods
        // list.
        final List<NewHomeHeadBean.DataBean.WatchBean.GoodsListBean> goodsListBean1  = goodsListBean;
        manager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_list2.setLayoutManager(manager);

        HeadGoodsAdapter2 goods2Adapter = new HeadGoodsAdapter2(R.layout.item_head_goods, goodsListBean1);
        goods2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String goodsId = goodsListBean1.get(position).getGoodsId();

                Intent intent1= new Intent(getActivity(), DetailsGoodsNewWebActivity.class);
                intent1.putExtra("goodsId",goodsId);
                getActivity().startActivity(intent1);
            }
        });
        rv_list2.setAdapter(goods2Adapter);
    }

    /**
     * Handles the header, toolbar and popup buttons. The brand buttons open the classification
     * search with category "0", "1" or "2", and the two publish rows open the recycling screen
     * with type 1 or 0 and then close the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tbn_recycling:
                showPubDialog();
                break;
            case R.id.btn_assement:
                startActivity(new Intent(getActivity(), NewAssementListActivity.class));
                // Records an analytics event after the assessment list screen has been started.
                MobclickAgent.onEvent( getActivity(),"EvaluationAndIdentificationNum");
                break;
            case R.id.btn_goods_cate:
                Intent intent = new Intent(getContext(), ClassificationSearchActivity.class);
                intent.putExtra("name", "品牌");
                intent.putExtra("categoryId", "0");
                startActivity(intent);
                break;
            case R.id.rl_bid_malls:
                Intent intent1 = new Intent(getContext(), MerchantActivityIs.class);
                startActivity(intent1);
                break;
            case R.id.ib_chat:
                // Starts a customer-service chat with a fixed greeting. The success callback is
                // empty, so nothing more happens here on success.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(getActivity(), "您好！主页");
                break;
            case R.id.rl_watch_list:
                Intent intent3 = new Intent(getContext(), ClassificationSearchActivity.class);
                intent3.putExtra("categoryId", "1");

                intent3.putExtra("name", "品牌");

                startActivity(intent3);
                break;
            case R.id.rl_bag_list:
                Intent intent4 = new Intent(getContext(), ClassificationSearchActivity.class);
                intent4.putExtra("categoryId", "2");

                intent4.putExtra("name", "品牌");

                startActivity(intent4);
                break;
            case R.id.imageButton:
                // Posts a JumpEvent instead of starting an activity, so the change of screen is
                // left to whichever subscriber handles that event.
                EventBus.getDefault().post(new JumpEvent("toPerson"));
                break;
            case R.id.rl_curing_malls:
                startActivity(new Intent(getActivity(), CuringSelectCataActivity.class));
                break;
            case R.id.ib_btn_search:
                startActivity(new Intent(getActivity(), SearchAllActivity.class));
                break;
            case R.id.rl_pub_assemnet:
                Intent intent2 = new Intent(getActivity(), RecyclingBeforeActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                // These ids exist only inside the popup layout, so this branch runs only after
                // showPubDialog has assigned pop2.
                pop2.dismiss();
                break;
            case R.id.rl_pub_find:
                Intent intent6 = new Intent(getActivity(), RecyclingBeforeActivity.class);
                intent6.putExtra("type", 0);
                startActivity(intent6);
                pop2.dismiss();
                break;

            case R.id.iv_btn_return:
                pop2.dismiss();
                break;

        }
    }


    /**
     * Opens the classification search with style "0". The jumpToWhere extra is added only for a
     * non-zero argument.
     */
    private void gotoGuide(int i) {
        Intent intent = new Intent(getActivity(), ClassificationSearchActivity.class);
        intent.putExtra("style", "0");
        if (i != 0) {
            intent.putExtra("jumpToWhere", i);
        }
        startActivity(intent);
    }
    public void displayUserHead(String url) {
        // Passes 1000 as the round value to GlideRoundTransform.
        setCircleImageUrl(url, imageButton, 1000);
    }
    public static void setCircleImageUrl(String url, ImageView view, int roundDp) {
        // The same drawable is used while loading and when loading fails, so the view never stays
        // blank.
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.new_icon1)
                .error(R.drawable.new_icon1)
                .transform(new GlideRoundTransform(view.getContext(), roundDp))
                .into(view);
    }

    /**
     * Fills the horizontal contract carousel. Clicking an item opens the shop details for that
     * item's user id, with orgOrUser set to "1".
     */
    public void displayContractListData(final List<ContractListBean2> contractListBean) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The RecyclerView's own size does not depend on its adapter's contents, which lets layout
        // passes skip re-measuring it when items change.
        rvContractList.setHasFixedSize(true);
        rvContractList.setLayoutManager(layoutManager);
        HeadGoodsAdapter3 adapter = new HeadGoodsAdapter3(contractListBean, getContext());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String userid = contractListBean.get(position).getUserId();
                Intent intent = new Intent(getActivity(), DetailsShopActivity.class);
                intent.putExtra("orgId",userid);
                intent.putExtra("orgOrUser","1");
                startActivity(intent);
            }
        });



        rvContractList.setAdapter(adapter);

    }
}
