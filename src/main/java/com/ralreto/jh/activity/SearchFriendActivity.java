/*
 * A friend-search screen that fills the box with the "character" extra and searches for it at
 * once. It searches again when the keyboard's search action fires or the search button is tapped,
 * and each search sends the box's current text to the presenter. displaySearchFriendList shows the
 * results by replacing the list's adapter and shows llSearch only when the result is empty.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.SearchFriendAdapter;
import com.ralreto.jh.bean.SearchFriendBean;
import com.ralreto.jh.presenter.SearchFriendPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SearchFriendPresenter.class)
public class SearchFriendActivity extends BeamBaseActivity<SearchFriendPresenter> {

    private static final String TAG = "SearchFriendActivity";
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.lv_friends)
    ListView lvFriends;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private String character;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        ButterKnife.bind(this);
        // With no extra, setText(null) leaves the box empty, so the first search runs with an
        // empty string.
        character = getIntent().getStringExtra("character");
        searchContent.setText(character);
        getPresenter().searchFriend(searchContent.getText().toString());
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    getPresenter().searchFriend(searchContent.getText().toString());
                }
                // Returning false lets the default handling of the editor action continue.
                return false;
            }
        });
    }

    @OnClick({R.id.image_search, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_search:
                SearchFriendActivity.this.finish();
                break;
            case R.id.search:
                getPresenter().searchFriend(searchContent.getText().toString());
                break;
            default:
                break;
        }
    }

    public void displaySearchFriendList(List<SearchFriendBean.DataBean.DataListBean> dataList) {
        // The caller must pass an ArrayList, because the cast fails for any other List.
        ArrayList<SearchFriendBean.DataBean.DataListBean> list = (ArrayList<SearchFriendBean.DataBean.DataListBean>) dataList;
        // A new adapter on every call means each result set replaces the previous one rather than
        // adding to it.
        SearchFriendAdapter searchFriendAdapter = new SearchFriendAdapter(list, this);
        lvFriends.setAdapter(searchFriendAdapter);
        // llSearch is shown only when no friends were found and is hidden otherwise.
        if (dataList.size() > 0) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
        }
    }
}
