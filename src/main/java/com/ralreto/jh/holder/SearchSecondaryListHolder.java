/*
 * Renders one category section of an all-results search page: a heading, a "see more" link and an
 * embedded list of matching items. The section's category code, 4 to 8, picks the heading and link
 * text and decides which search screen the link opens. Each inner item's own code picks which
 * detail screen a tap opens. An empty item list hides the whole section. initHolderView looks up
 * the heading, link and inner list once and keeps them in fields, so it must run before bindData.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsThirdDataActivity;
import com.ralreto.jh.activity.DetailsWatchActivity;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.activity.SearchDetailsSecondaryActivity;
import com.ralreto.jh.adapter.SearchSecondaryDetailsAdapter;
import com.ralreto.jh.bean.SearchSecondaryBean;
import com.ralreto.jh.bean.SearchSecondaryCategoryBean;

/**
 * The bound SearchSecondaryCategoryBean's type, keyWord and list fields drive all of the binding
 * below.
 */
public class SearchSecondaryListHolder extends BaseHolder<SearchSecondaryCategoryBean> {

    private Activity activity;
    /**
     * Caller-supplied value that is forwarded as the "type1" extra of every see-more intent. It is
     * separate from the category's own data.type.
     */
    int type;
    private View view;
    private int position;
    private SearchSecondaryCategoryBean data;
    private TextView tv_theme;
    private TextView tv_more;
    private RecyclerView mRvList;

    public SearchSecondaryListHolder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_search_all, null);
        // bindData depends on these three fields being set here.
        tv_theme = view.findViewById(R.id.tv_theme);
        tv_more = view.findViewById(R.id.tv_more);
        mRvList = view.findViewById(R.id.rv_list_details);

        return view;
    }

    @Override
    public void bindData(SearchSecondaryCategoryBean data, int position) {
        this.position = position;
        this.data = data;

        // Codes outside 4 to 8 leave the heading and link text as they were, either from the
        // layout or from an earlier bind.
        switch (data.type) {
            case 4:
                tv_theme.setText("典当圈自编价格库");
                tv_more.setText("查看更多典当圈自编价格库");
                break;
            case 5:
                tv_theme.setText("典当圈历史成交记录");
                tv_more.setText("查看更多典当圈历史成交记录");

                break;
            case 6:
                tv_theme.setText("典当圈在售商品");
                tv_more.setText("查看更多典当圈在售商品");
                break;
            case 7:
                tv_theme.setText("典当圈历史估价记录");
                tv_more.setText("查看更多典当圈历史估价记录");
                break;
            case 8:
                tv_theme.setText("第三方历史成交记录");
                tv_more.setText("查看更多第三方历史成交记录");
                break;



            default:
                break;
        }
        // GONE collapses the section so it takes no space. The list must not be null, since size()
        // is called on it.
        if (data.list.size() < 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Vertical list that does not scroll on its own inside the outer list
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRvList.setLayoutManager(layoutManager);
            // A new layout manager and adapter are created on every bind, so a recycled section
            // shows only the current category's items.
            SearchSecondaryDetailsAdapter adapter = new SearchSecondaryDetailsAdapter(R.layout.item_search_secondary_details, data.list, activity);
            mRvList.setAdapter(adapter);

            // The listener is replaced on each bind. It reads data through the captured method
            // parameter, so it always acts on this bind's category.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // Codes 4, 7 and 8 open the secondary-details search screen, and 7 and 8 add
                    // an int "type" extra of 1 and 8. Codes 5 and 6 open the general search screen
                    // with type "supply" and differ only in sellStatus: 1 for code 5 and 0 for
                    // code 6. Any other code does nothing.
                    switch (data.type) {
                        case 4:
                            intent = new Intent(activity, SearchDetailsSecondaryActivity.class);
                            // Appending "" turns the keyword into a string, so a null keyword is
                            // sent as the text "null".
                            intent.putExtra("searchWord", data.keyWord + "");
                            // type is sent as a string extra, so a type of 3 arrives as "3".
                            intent.putExtra("type1", type + "");
                            activity.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(activity, SearchActivity.class);
                            intent.putExtra("type", "supply");
                            intent.putExtra("sellStatus", 1);
                            intent.putExtra("type1", type + "");
                            intent.putExtra("searchWord", data.keyWord + "");
                            activity.startActivity(intent);
                            break;
                        case 6:
                            intent = new Intent(activity, SearchActivity.class);
                            intent.putExtra("type", "supply");
                            intent.putExtra("searchWord", data.keyWord + "");
                            intent.putExtra("sellStatus", 0);
                            intent.putExtra("type1", type + "");
                            activity.startActivity(intent);
                            break;
                        case 7:
                            intent = new Intent(activity, SearchDetailsSecondaryActivity.class);
                            intent.putExtra("searchWord", data.keyWord + "");
                            intent.putExtra("type", 1);
                            intent.putExtra("type1", type + "");
                            activity.startActivity(intent);
                            break;
                        case 8:
                            intent = new Intent(activity, SearchDetailsSecondaryActivity.class);
                            intent.putExtra("searchWord", data.keyWord + "");
                            intent.putExtra("type", 8);
                            intent.putExtra("type1", type + "");
                            activity.startActivity(intent);
                            break;


                        default:
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped position indexes data.list, the same list handed to the adapter.
                    // Here the position and view parameters shadow the holder's fields of the same
                    // names.
                    SearchSecondaryBean.DataBean dataBean = data.list.get(position);
                    dataBean.getId();
                    Intent intent = null;
                    // This switch uses each item's own type rather than the section's code. That
                    // code also picks which id the detail screen receives: typeId for 4, goodsId
                    // for 5 and 6, identifyId for 7 and id for 8, each sent as a string.
                    switch (dataBean.getType()) {
                        case 4:
                            intent = new Intent(activity, DetailsWatchActivity.class);
                            intent.putExtra("typeId", dataBean.getTypeId() + "");
                            activity.startActivity(intent);
                            break;
                        case 5:
                            intent = new Intent(activity, DetailsGoodsNewWebActivity.class);
                            intent.putExtra("goodsId", dataBean.getGoodsId() + "");
                            activity.startActivity(intent);
                            break;
                        case 6:
                            intent = new Intent(activity, DetailsGoodsNewWebActivity.class);
                            intent.putExtra("goodsId", dataBean.getGoodsId() + "");
                            activity.startActivity(intent);
                            break;
                        case 7:
                            intent = new Intent(activity, DetailsAssementForWebActivity.class);
                            intent.putExtra("identifyId", dataBean.getIdentifyId() + "");
                            activity.startActivity(intent);
                            break;
                        case 8:
                            intent = new Intent(activity, DetailsThirdDataActivity.class);
                            intent.putExtra("id", dataBean.getId() + "");
                            activity.startActivity(intent);
                            break;


                        default:
                            break;
                    }
                }
            });


        }
    }
}
