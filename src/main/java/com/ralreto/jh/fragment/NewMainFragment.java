/*
 * Builds the home screen: a tab strip over a paged view, a round avatar, and header buttons for
 * search, chat or goods, and a "more" menu. onCreateView binds the views, attaches the pager
 * adapter, links the tab strip and registers on EventBus; onDestroyView unregisters, so events
 * reach onEvent only while the view exists. onStart reloads the avatar from stored preferences.
 * The chat button's action depends on `type`, which only onEvent changes. The "more" button builds
 * a full-screen popup of six four-column grids; the popup window `pop2` is shared by the grid tap
 * handlers and the close icons, which all dismiss it.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.activity.FindGoodBeforeActivity;
import com.ralreto.jh.activity.SearchNewsActivity;
import com.ralreto.jh.adapter.MainPagerAdapter;
import com.ralreto.jh.adapter.MoreAdapter;
import com.ralreto.jh.eventtype.FindGoodsArrowEvent;
import com.ralreto.jh.eventtype.JumpEvent;
import com.ralreto.jh.presenter.NewMainFragmentPresenter;
import com.ralreto.jh.utils.CommonUtil;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.GlideRoundTransform;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.widget.CustomViewPager;
import com.ralreto.jh.widget.PagerSlidingTab;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(NewMainFragmentPresenter.class)
public class NewMainFragment extends BeamFragment<NewMainFragmentPresenter>  implements View.OnClickListener {

    @BindView(R.id.slidingTab)
    PagerSlidingTab slidingTab;
    @BindView(R.id.imageButton)
    ImageView imageButton;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.ib_btn_search)
    ImageButton ibBtnSearch;
    @BindView(R.id.ib_chat)
    ImageButton ibChat;
    @BindView(R.id.ib_more)
    ImageButton ibMore;
    /**
     * Selects what the chat button does: 1 opens FindGoodBeforeActivity, anything else asks for
     * service info. It starts at 0, so the service path applies until an event carrying "1"
     * arrives.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread because it changes a view's image. Strings other than "1" and "0"
     * change neither the icon nor `type`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindGoodsArrowEvent event) {
        if ("1".equals(event.str)) {
            ibChat.setImageResource(R.drawable.add);
            type = 1;
        } else if ("0".equals(event.str)) {
            ibChat.setImageResource(R.drawable.home_service_new);
            type = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        ButterKnife.bind(this, view);
        // The adapter is given the hosting activity's support fragment manager and the activity.
        MainPagerAdapter adapter = new MainPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
//使用ViewPager
        slidingTab.setActivity(getActivity());
        // The tab strip is linked only after the pager has its adapter.
        slidingTab.setViewPager(viewPager);
        // Paired with the unregister in onDestroyView, which keeps events from touching views that
        // have been torn down.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so an avatar changed on another screen shows when the user returns.
        PreferenUtil preferenUtil = new PreferenUtil(getActivity());
        displayUserHead(preferenUtil.getUserImage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler serves all four header views; the binding class forwards each of their clicks
     * here.
     */
    @OnClick({R.id.imageButton, R.id.ib_btn_search, R.id.ib_chat, R.id.ib_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageButton:
                EventBus.getDefault().post(new JumpEvent("toPerson"));//点击头像
                break;
            case R.id.ib_btn_search:
                startActivity(new Intent(getActivity(), SearchNewsActivity.class));
                break;
            case R.id.ib_chat:
                // With `type` 1 the goods activity opens; with 0 or the default it asks for
                // service info, passing the activity and a fixed greeting text.
                if (type == 1) {
                    startActivity(new Intent(getActivity(), FindGoodBeforeActivity.class));
                } else {
                    ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) {
                        }
                    });
                    connectServiceUtils.getServiceInfo(getActivity(), "您好！新闻界面");
                }
                break;
            case R.id.ib_more:
                showMoreDialog();
                break;
        }
    }

    private ImageView iv_btn_cancle;
    private ImageView iv_btn_return;

    private MoreAdapter moreAdapter;
    private MoreAdapter moreAdapter1;
    private MoreAdapter moreAdapter2;
    private MoreAdapter moreAdapter3;
    private MoreAdapter moreAdapter4;
    private MoreAdapter moreAdapter5;

    PopupWindow pop2;

    View viewpop;
    private RecyclerView rv_list;
    private RecyclerView rv_list1;
    private RecyclerView rv_list2;
    private RecyclerView rv_list3;
    private RecyclerView rv_list4;
    private RecyclerView rv_list5;

    /**
     * Each call inflates a new layout and creates a new PopupWindow, replacing `pop2` and every
     * list field. The adapters are attached only after the popup is shown.
     */
    private void showMoreDialog() {
        viewpop = getActivity().getLayoutInflater().inflate(R.layout.dialog_home_more, null);
        rv_list = (RecyclerView) viewpop.findViewById(R.id.rv_list);
        rv_list1 = (RecyclerView) viewpop.findViewById(R.id.rv_list1);
        rv_list2 = (RecyclerView) viewpop.findViewById(R.id.rv_list2);
        rv_list3 = (RecyclerView) viewpop.findViewById(R.id.rv_list3);
        rv_list4 = (RecyclerView) viewpop.findViewById(R.id.rv_list4);
        rv_list5 = (RecyclerView) viewpop.findViewById(R.id.rv_list5);
        iv_btn_cancle = (ImageView) viewpop.findViewById(R.id.iv_btn_cancle);
        iv_btn_return = (ImageView) viewpop.findViewById(R.id.iv_btn_return);
        iv_btn_return.setOnClickListener(this);
        iv_btn_cancle.setOnClickListener(this);

        rv_list.setHasFixedSize(true);
        // Four items per row; the same grid is used for all six lists.
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_list1.setHasFixedSize(true);
        rv_list1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_list2.setHasFixedSize(true);
        rv_list2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_list3.setHasFixedSize(true);
        rv_list3.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_list4.setHasFixedSize(true);
        rv_list4.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_list5.setHasFixedSize(true);
        rv_list5.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // -1 is MATCH_PARENT for both width and height, so the popup covers the window.
        pop2 = new PopupWindow(viewpop, -1, -1);
        pop2.setAnimationStyle(R.style.popupwindow_anim_style);
        pop2.setOutsideTouchable(true);
        // A non-null background is what makes outside touches and the back key dismiss a
        // PopupWindow on older platforms.
        pop2.setBackgroundDrawable(new BitmapDrawable());
        pop2.showAtLocation(ibMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        initAdapter();
    }

    /**
     * Each of six string-array resources feeds one MoreAdapter and one grid, in matching order.
     * Only the first three adapters get click listeners here.
     */
    private void initAdapter() {
        List<String> lists = getStringsList(R.array.tab_home_names);
        List<String> lists1 = getStringsList(R.array.tab_home_malls);
        List<String> lists2 = getStringsList(R.array.tab_home_colleges);
        List<String> lists3 = getStringsList(R.array.tab_home_member);
        List<String> lists4 = getStringsList(R.array.tab_home_assement);
        List<String> lists5 = getStringsList(R.array.tab_home_contact);

        moreAdapter = new MoreAdapter(R.layout.list_item_more, lists);
        moreAdapter1 = new MoreAdapter(R.layout.list_item_more, lists1);
        moreAdapter2 = new MoreAdapter(R.layout.list_item_more, lists2);
        moreAdapter3 = new MoreAdapter(R.layout.list_item_more, lists3);
        moreAdapter4 = new MoreAdapter(R.layout.list_item_more, lists4);
        moreAdapter5 = new MoreAdapter(R.layout.list_item_more, lists5);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is used directly as the pager index, so the order of
                // tab_home_names must match the pager's pages; the third entry (position 2) shows
                // page 2.
                viewPager.setCurrentItem(position);
                pop2.dismiss();
            }
        });
        moreAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pop2.dismiss();
                // Positions start at 0, so this passes 1 or more, and gotoGuide therefore always
                // adds the jumpToWhere extra on this path.
                gotoGuide(position + 1);
            }
        });
        moreAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pop2.dismiss();
                // Every entry in this list posts the same event, whatever its position.
                EventBus.getDefault().post(new JumpEvent("toNetColloge"));
            }
        });

        rv_list.setAdapter(moreAdapter);
        rv_list1.setAdapter(moreAdapter1);
        rv_list2.setAdapter(moreAdapter2);
        rv_list3.setAdapter(moreAdapter3);
        rv_list4.setAdapter(moreAdapter4);
        rv_list5.setAdapter(moreAdapter5);
    }

    /**
     * Opens ClassificationSearchActivity with fixed style, name and categoryId extras. jumpToWhere
     * is added only when non-zero, so a 0 arrives as a missing extra rather than as 0.
     */
    private void gotoGuide(int JumpToWhere) {
        Intent intent = new Intent(getActivity(), ClassificationSearchActivity.class);
        intent.putExtra("style", "0");
        intent.putExtra("name", "品牌");
        intent.putExtra("categoryId", "0");
        if (JumpToWhere != 0) {
            intent.putExtra("jumpToWhere", JumpToWhere);
        }
        startActivity(intent);
    }

    @NonNull
    private List<String> getStringsList(int resId) {
        String[] names = CommonUtil.getStringArray(resId);
        List<String> lists = new ArrayList<String>();
        for (String name : names) {
            lists.add(name);
        }
        return lists;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_return:
            case R.id.iv_btn_cancle:
                pop2.dismiss();
                break;
        }
    }

    public void displayUserHead(String imageUrl) {
        // Uses a fixed radius of 1000 for the rounding transform.
        setCircleImageUrl(imageUrl, imageButton,1000);
    }

    public void displayOrgAuth() {

    }

    public static void setCircleImageUrl(String url, ImageView imageView, int radius) {
        // Loads with the image view's own context. new_icon1 shows while loading and again if the
        // load fails, so the view is never left blank.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.new_icon1)
                .error(R.drawable.new_icon1)
                .transform(new GlideRoundTransform(imageView.getContext(), radius))
                .into(imageView);
    }
}
