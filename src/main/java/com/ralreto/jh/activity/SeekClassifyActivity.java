/*
 * Search screen. The search button is enabled only while the text field holds non-empty text.
 * Tapping it shows a dialog with the typed text, sends that text as the "keyword" parameter of a
 * GET to identify/searchBrand, then empties the field. The text watcher and the click handler
 * share the EditText, so clearing the field after a search disables the button again through
 * afterTextChanged.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ann_util.DialogUtils;
import com.ralreto.jh.utils.ann_util.StringSUtils;
import com.ralreto.jh.widget.EasyTextWatcher;

/**
 * 搜索
 */
public class SeekClassifyActivity extends BaseActivity {

    private Context mContext;
    private ImageView mOn_finish;
    private EditText mSeek_et;
    private RecyclerView mRv_list;
    private TextView mSearch;
    /**
     * One listener serves both the back icon and the search button, and picks its action by view
     * id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish://返回
                    finish();
                    break;
                case R.id.search://搜索
                    // Order matters: the dialog and initSeek both read the current text, so the
                    // field is cleared only after them. setText("") then fires afterTextChanged,
                    // which disables the button.
                    DialogUtils.showCenterDialogPositive(SeekClassifyActivity.this, mSeek_et.getText().toString());
                    initSeek(mContext);
                    mSeek_et.setText("");
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_seek_classify;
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

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mSearch.setOnClickListener(mOnClickListener);
        mSeek_et.requestFocus();
        mSeek_et.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The check runs on the whole text after each edit. For example, typing "a"
                // enables the button in the dark colour, and deleting back to "" disables it and
                // turns it grey.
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

    //搜索
    private void initSeek(Context mContext) {
        // key and value are parallel arrays: entry i of key names entry i of value, so both must
        // keep the same length and order.
        String[] key = {
                "keyword"
        };
        String[] value = {
                mSeek_et.getText().toString(),
        };

        // Both callbacks are empty, so neither a response nor a failure changes the screen.
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this, "identify/searchBrand?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override//成功
            public void onNetSuccess(String string) {

            }

            @Override//失败
            public void onNetFailure(Exception e) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }
}
