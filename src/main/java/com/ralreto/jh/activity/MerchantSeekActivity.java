/*
 * Lets the user search merchants by name and shows the results in a RecyclerView. doBusiness sets
 * up the list layout and fetches the user's info into mUserInfoDate. A text watcher keeps
 * mSearch_text in step with the input box and enables the search button only while the box has
 * text. Tapping search sends the query, clears the box, and on success builds a new
 * MerchantAdapter from the results and the user info. Tapping a result opens that merchant's shop
 * page and closes this screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MerchantAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.GetOrglist;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.interf.IOnItemClickListener;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ann_util.StringSUtils;
import com.ralreto.jh.widget.EasyTextWatcher;

import java.util.List;

/**
 * 创建描述：商家搜索界面
 */
public class MerchantSeekActivity extends BaseActivity {
    private ImageView mOn_finish;
    private EditText mSeek_et;
    private TextView mSearch;
    private RecyclerView mRv_list;
    private Context mContext;
    private String username;
    /**
     * Null until the user-info response succeeds; a search that finishes before then passes null
     * to its adapter.
     */
    private UserInfoBean3.DataBean mUserInfoDate;//绑定数据
    private LinearLayoutManager mLinearLayoutManager;
    private MerchantAdapter mMerchantAdapter;
    /**
     * Results of the latest successful search; the click handler looks up tapped positions in this
     * list.
     */
    private List<GetOrglist.DataBean.DataListBean> mDataList;//数据条目
    /**
     * The latest text from the input box; clearing the box after a search sets it to an empty
     * string.
     */
    private String mSearch_text;//搜索内容
    private int pageNow = 1;
    /**
     * Asks for up to 1000000000 rows, so all matches come back as one page and this screen does no
     * paging.
     */
    private int pageSize = 1000000000;

    @Override
    public int bindLayout() {
        return R.layout.activity_merchant_seek;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mSeek_et = (EditText) findViewById(R.id.seek_et);
        mSearch = (TextView) findViewById(R.id.search);
        mRv_list = (RecyclerView) findViewById(R.id.rv_list);
    }

    //btn点击事件
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish://关闭
                    finish();
                    break;
                case R.id.search://搜索按钮
                    initSeek(mContext);
                    // initSeek has already copied mSearch_text into the request values, so
                    // clearing the box here does not change the query just sent. Through the
                    // watcher, the clear also empties mSearch_text and disables the button.
                    mSeek_et.setText("");
                    break;
            }
        }
    };

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mSearch.setOnClickListener(mOnClickListener);//搜索按钮点击
        //edittext控件所在布局弹出软键盘
        mSeek_et.requestFocus();
        //EditText内容监听改变事件
        mSeek_et.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mSearch_text = mSeek_et.getText().toString();//获取输入框中的文本
                // When StringSUtils.isEmpty reports the text as empty, the button is greyed out
                // and disabled, so an empty query cannot be sent from it.
                if (!StringSUtils.isEmpty(s.toString())) {
                    mSearch.setEnabled(true);
                    mSearch.setTextColor(Color.parseColor("#2b2b2b"));
                } else {
                    mSearch.setEnabled(false);
                    mSearch.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        mLinearLayoutManager = new LinearLayoutManager(this);//设置布局管理器
        mRv_list.setLayoutManager(mLinearLayoutManager);
        // Declares that the RecyclerView's own size does not depend on its adapter's contents.
        mRv_list.setHasFixedSize(true);
        /*
         * Desc:查询用户信息
         */
        String[] names = new String[]{"userId"};
        // The user info is fetched once, when the screen starts; it is stored only on code 0, and
        // a failure is ignored.
        String[] values = new String[]{username};
        NetUtils2.getInstance().setKeys(names)
                .setValues(values)
                .getHttp(mContext, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                UserInfoBean3 data = UserInfoBean3.objectFromData(result);
                if (data != null) {
                    if (data.getCode() == 0) {
                        mUserInfoDate = data.getData();
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    //请求网络
    private void initSeek(Context mContext) {
        // Keys and values are paired by index: name gets the search text, orgOrUser gets pageNow,
        // and pageSize gets pageSize.
        String[] names = new String[]{"name","orgOrUser", "pageSize"};
        String[] values = new String[]{mSearch_text,pageNow + "", pageSize + ""};
        NetUtils2.getInstance()
                .setKeys(names)
                .setValues(values)
                .getHttp(MerchantSeekActivity.this, "uom/getOrgByName?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        GetOrglist data = GetOrglist.objectFromData(result);
                        if (data != null) {
                            if (data.getCode() == 0) {
                                // Null data or a null list hides the results view. A non-zero code
                                // leaves the earlier results on screen.
                                mDataList = data.getData() != null ? data.getData().getDataList() : null;
                                //刷新适配器
                                if (mDataList != null) {
                                    mRv_list.setVisibility(View.VISIBLE);
                                    // Each search builds a new adapter, which replaces the
                                    // previous results entirely.
                                    mMerchantAdapter = new MerchantAdapter(mDataList,mUserInfoDate, getApplicationContext());
                                    mRv_list.setAdapter(mMerchantAdapter);
                                    mMerchantAdapter.setiOnItemClickListener(new IOnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {//点击商品和商家回调
                                            // Taps on the attention icon are ignored here; a tap
                                            // on any other view opens the shop page.
                                            if (view.getId() != R.id.attention_iv) {
                                                Intent intent = new Intent(MerchantSeekActivity.this, DetailsShopActivity.class);
                                                intent.putExtra("userId", mDataList.get(position).getUserId());//用户ID,目标ID
                                                intent.putExtra("orgOrUser", "1");
                                                // finish does not stop the intent from launching,
                                                // and going back from the shop page will not return
                                                // to this screen.
                                                finish();
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    mRv_list.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(MerchantSeekActivity.this, "搜索失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
