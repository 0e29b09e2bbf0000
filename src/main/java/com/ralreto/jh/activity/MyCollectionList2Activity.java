/*
 * Shows the user's collected goods in a two-column grid, with load-more paging and an edit mode
 * for removing items. onCreate asks the presenter for page 1, and each load-more asks for the next
 * page. The presenter answers through displayData2, which builds the adapter on a first load and
 * appends on later ones; displayCancleAll shows the empty-state view. The tvMore button switches
 * edit mode, where selected items can be cancelled in one request, or every collection cleared
 * after a confirm dialog. isAppend is shared by the requests and displayData2, so it has to be set
 * before each presenter call.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MyCollectionAdapter;
import com.ralreto.jh.adapter.NewGoods2Adapter;
import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.presenter.MyCollectionList2Presenter;
import com.ralreto.jh.utils.DialogNoUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MyCollectionList2Presenter.class)
public class MyCollectionList2Activity extends BeamBaseActivity<MyCollectionList2Presenter> implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rlButtons)
    RelativeLayout rlButtons;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvCancelCollect)
    TextView tvCancelCollect;
    @BindView(R.id.tvMore)
    TextView tvMore;

    /**
     * Next page to request; it is advanced right after each request is sent.
     */
    private int pageNow;
    /**
     * Read by displayData2 to choose between building a fresh adapter and appending.
     */
    private boolean isAppend;
    private NewGoods2Adapter newGoods2Adapter;
    private MyCollectionAdapter myCollectionAdapter;
    private ListView mListView;
    /**
     * Set once a load-more returns an empty page.
     */
    private boolean noMore;
    /**
     * True means browsing and false means editing. In browsing mode the button reads "编辑", the
     * bottom buttons are hidden and items cannot be selected.
     */
    private boolean edit = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_list2);
        ButterKnife.bind(this);
        initView();
        isAppend=false;
        pageNow=1;
        getPresenter().getData(isAppend,pageNow);
        pageNow++;
    }

    private void initView() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        tvHeadTitle.setText("我的收藏");
        // Two columns, scrolling vertically.
        rvList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("编辑");
    }

    @OnClick({R.id.image_return_left, 2131297427, R.id.tvCancelCollect, R.id.tvClear, R.id.tvMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.tvCancelCollect:
                // Clearing isAppend makes the next displayData2 call rebuild the list instead of
                // appending.
                isAppend=false;
                // Joins the goods ids of items flagged for editing. For example, ids 12 and 15
                // give "12,15," and trimming the last comma gives "12,15". With no item flagged,
                // no request is sent.
                StringBuilder childId=new StringBuilder();
                for (MyCollectionListBean.DataBean.DataListBean dataListBean:myCollectionAdapter.getData()){
                    if (dataListBean.isEdit()){
                        childId.append(dataListBean.getGoodsId()+",");
                    }
                }
                if (childId.length() == 0) {
                    break;
                }
                String goodsId=childId.toString().substring(0,childId.length()-1);
                getPresenter().cancelFollowGoods(goodsId);

                break;
            case R.id.tvClear:
                // The presenter is asked to clear everything only when the dialog's positive
                // button is pressed.
                new DialogNoUtils().askDialog(this, "是否清空").setmDialogInterface(new DialogNoUtils.DialogInterface() {

                    @Override
                    public void positiveClick() {
                        isAppend=false;
                        getPresenter().cancelAllFollowGoods();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
                break;
            case R.id.tvMore:

                // Ignored until the first page has built the adapter.
                if (myCollectionAdapter == null) {
                    break;
                }
                // Switches the mode, swaps the button text and shows the bottom buttons while
                // editing.
                edit = !edit;
                if (edit) {
                    tvMore.setText("编辑");
                    rlButtons.setVisibility(View.GONE);
                } else {
                    tvMore.setText("完成");
                    rlButtons.setVisibility(View.VISIBLE);
                }
                // Every loaded item is made selectable or not to match the new mode, and then the
                // grid is redrawn.
                for (MyCollectionListBean.DataBean.DataListBean dataListBean:myCollectionAdapter.getData()){
                   dataListBean.setCanSelect(!edit);
                }
                myCollectionAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void displayData(ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> dataList,boolean isAppend) {
        if (isAppend) {
            if (newGoods2Adapter != null) {
                newGoods2Adapter.append(dataList);
            }
        } else {
            newGoods2Adapter = new NewGoods2Adapter(dataList, this,"0");
            mListView.setAdapter(newGoods2Adapter);
            newGoods2Adapter.updatelist(dataList);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isAppend=true;
        getPresenter().getData(isAppend,pageNow);
        pageNow++;
    }

    /**
     * In append mode, a non-empty page is added and the load-more spinner finishes; an empty page
     * sets noMore and ends load-more. A null list, or no adapter yet, is ignored. Otherwise a new
     * adapter is built with load-more tied to rvList.
     */
    public void displayData2(List<MyCollectionListBean.DataBean.DataListBean> dataList) {
        if (isAppend) {
            if (myCollectionAdapter != null&&dataList!=null) {
                if (dataList.size()>0){
                    myCollectionAdapter.addData(dataList);
                    myCollectionAdapter.loadMoreComplete();
                }else {
                    noMore=true;
                    myCollectionAdapter.loadMoreEnd();
                }
            }
        } else {
            myCollectionAdapter = new MyCollectionAdapter(R.layout.item_my_collection, dataList);
            myCollectionAdapter.setOnLoadMoreListener(this,rvList);
            rvList.setAdapter(myCollectionAdapter);

            myCollectionAdapter.setOnAllChangeListener(new MyCollectionAdapter.OnAllChangeListener() {
                @Override
                public void onAllSelectOrNot(boolean isAllSelect, int pos) {//选中
                        // The item's edit flag is set to the opposite of what the adapter reports,
                        // and tvCancelCollect later collects the items whose flag is true.
                        myCollectionAdapter.getData().get(pos).setEdit(!isAllSelect);
                        myCollectionAdapter.notifyDataSetChanged();
                }
            });
            myCollectionAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called by the presenter with no arguments; it only reveals the empty-state view.
     */
    public void displayCancleAll() {
        llSearch.setVisibility(View.VISIBLE);
    }
}
