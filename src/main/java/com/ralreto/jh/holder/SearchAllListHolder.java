/*
 * Renders one group of mixed search results. It shows a header chosen by the group's type code, up
 * to three results in a non-scrolling list, and a more button that opens the matching full search
 * screen with the keyword. Each result opens the detail screen for that result's own type, with
 * the ids that screen reads. An empty group hides the whole item.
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
import com.ralreto.jh.activity.DetailsCuringActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.activity.NewsWebViewActivity;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.activity.SearchAssementActivity;
import com.ralreto.jh.activity.SearchCuringActivity;
import com.ralreto.jh.activity.SearchNewsActivity;
import com.ralreto.jh.adapter.SearchAllDetailsAdapter;
import com.ralreto.jh.bean.SearchAllBean;
import com.ralreto.jh.bean.SearchAllCategoryBean;

import java.util.ArrayList;

public class SearchAllListHolder extends BaseHolder<SearchAllCategoryBean> {
    private Activity activity;
    private View view;
    private TextView tv_theme;
    private TextView tv_more;
    private RecyclerView mRvList;
    /**
     * Holds the rows given to the current adapter, so the item click handler can index it by
     * adapter position.
     */
    private ArrayList<SearchAllBean.DataBean> list;
    private int position;
    private SearchAllCategoryBean data;

    public SearchAllListHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {

        view = View.inflate(BaseApplication.applicationContext, R.layout.item_search_all, null);
        tv_theme = (TextView) view.findViewById(R.id.tv_theme);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list_details);

        return view;
    }

    @Override
    public void bindData(final SearchAllCategoryBean data, int position) {
        this.position = position;
        this.data = data;

        int type = data.type;
        // Only codes 0 to 3 and 9 set a header. Any other code leaves the text from an earlier
        // bind.
        switch (type) {
            case 0:
                tv_theme.setText("产品");
                break;
            case 1:
                tv_theme.setText("鉴定");
                break;
            case 2:
                tv_theme.setText("资讯");
                break;
            case 3:
                tv_theme.setText("养护");
                break;
            case 9:
                tv_theme.setText("商家");
                break;
        }

        // data.list must not be null. An empty group collapses the whole item, and no adapter or
        // listeners are set for it.
        if (data.list.size() < 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Larger groups are cut to their first three results. A group of 7 shows indexes 0 to
            // 2.
            if (data.list.size() > 3) {
                list = new ArrayList<>();
                for (int i = 0; i < data.list.size(); i++) {
                    if (i < 3) {
                        SearchAllBean.DataBean dataBean = data.list.get(i);
                        list.add(dataBean);
                    }
                }
            } else {
                // A group of three or fewer uses the bean's own list, not a copy.
                list = data.list;
            }

            // The third argument (reverseLayout) is true, so rows are laid out from the bottom and
            // the first result appears at the bottom. Scrolling is turned off so every row shows
            // inside the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            mRvList.setLayoutManager(layoutManager);
            SearchAllDetailsAdapter detailsAdapter = new SearchAllDetailsAdapter(R.layout.item_search_all_details, list, activity);
            mRvList.setAdapter(detailsAdapter);

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 9 has no case here, so the more button does nothing for shop groups.
                    switch (data.type) {
                        case 0:
                            Intent intent = new Intent(activity, SearchActivity.class);
                            // The product search screen takes the keyword as "searchWord" along
                            // with a "supply" type. The other screens take it as "keyWord".
                            intent.putExtra("type", "supply");
                            intent.putExtra("searchWord", data.keyWord);
                            activity.startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(activity, SearchAssementActivity.class);
                            intent1.putExtra("keyWord", data.keyWord);
                            activity.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(activity, SearchNewsActivity.class);
                            intent2.putExtra("keyWord", data.keyWord);
                            activity.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(activity, SearchCuringActivity.class);
                            intent3.putExtra("keyWord", data.keyWord);
                            activity.startActivity(intent3);
                            break;
                    }

                }
            });

            // The target screen is chosen by each result's own type, not the group's. Type codes
            // follow the same mapping as the headers.
            detailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Positions match the list given to this adapter, so they index the shortened
                    // list, not data.list.
                    SearchAllBean.DataBean dataBean = list.get(position);
                    String imgUrl = dataBean.getImgUrl();
                    String id = dataBean.getId();
                    int type1 = dataBean.getType();
                    switch (type1) {
                        case 0:
                            Intent intent = new Intent(activity, DetailsGoodsNewWebActivity.class);
                            intent.putExtra("goodsId", id);
                            intent.putExtra("type", "end");
                            activity.startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(activity, DetailsAssementForWebActivity.class);
                            intent1.putExtra("identifyId", id);
                            activity.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(activity, NewsWebViewActivity.class);
                            intent2.putExtra("entityId", id);
                            activity.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(activity, DetailsCuringActivity.class);
                            intent3.putExtra("maintenanceId", id);
                            intent3.putExtra("imgUrl", imgUrl);
                            intent3.putExtra("name", dataBean.getName());
                            activity.startActivity(intent3);
                            break;
                        // Shop results pass the shop's user id, with "1" as the orgOrUser extra.
                        case 9:
                            Intent intent9 = new Intent(activity, DetailsShopActivity.class);
                            intent9.putExtra("userId", dataBean.getUserId());
                            intent9.putExtra("orgOrUser", "1");
                            activity.startActivity(intent9);
                            break;
                    }
                }
            });

        }
    }


}
