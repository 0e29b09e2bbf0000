/*
 * Lets a user find a company by name and apply to join it, with a button that opens the company
 * certification form instead. initView loads the list once with an empty name, and later searches
 * come from the keyboard's search action. Each query goes through getData to parseData2, which
 * rebuilds orgsList and hands it to the adapter. Tapping a row asks for confirmation, maps the row
 * back to its Orgs entry through the index stored in the row, and posts that orgId to
 * user/applyOrg. The screen closes on code 0.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.LetterBaseListAdapter;
import com.ralreto.jh.bean.Orgs;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 类说明：个人认证模块加入公司
 */
public class CompanyActivity extends BaseActivity1 implements ListView.OnItemClickListener {
    private String TAG = CompanyActivity.this.getClass().getSimpleName();
    private Context context = this;

    /**
     * The list rows come from CompanyAdapter, which mixes letter header rows with company rows.
     */
    private ListView lv_companies_list;
    private EditText search_company;
    private Button btn_new_company_certification;

    /**
     * Holds the last successful result. Row indexes stored in the adapter refer to positions in
     * this list.
     */
    private ArrayList<Orgs> orgsList;
    private CompanyAdapter cAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        initView();
    }

    private void initView() {
        lv_companies_list = (ListView) findViewById(R.id.lv_companies_list);
        search_company = (EditText) findViewById(R.id.search_company);
        btn_new_company_certification = (Button) findViewById(R.id.btn_new_company_certification);
        btn_new_company_certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyActivity.this,CompanyCertificationActivity.class));
            }
        });
        // The adapter is created once and then reused, so every later search only swaps its data.
        if (cAdapter == null) {
            cAdapter = new CompanyAdapter();
        }
        lv_companies_list.setAdapter(cAdapter);
        lv_companies_list.setOnItemClickListener(this);

        search_company.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching(search_company.getText().toString());
                }
                // Returning true for every action means the field consumes all editor actions, not
                // only search.
                return true;
            }
        });

        // An empty name is sent first so the list is filled before the user types.
        getData("");
    }

    private void notifyStartSearching(String text) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the request goes out, so the results are not covered.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        getData(text);
    }

    /**
     * 联网查询
     */
    private void getData(String str) {
        // The single name key carries the search text, which may be empty.
        String[] keys = new String[]{"name"};
        String[] values = new String[]{str};
        NetUtils2.getInstance().setKeys(keys).setValues(values).
                getHttp(this, "uom/getOrgByName?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseData2(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param json
     */
    private void parseData2(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int state = object.getInt("code");
            // A non-zero code only shows the server message; the list keeps its previous contents.
            if (state != 0) {
                ToastUtils.showShort(context, object.getString("message"));
                return;
            }
            // 有数据
            if (!object.isNull("data")) {
                JSONObject data = object.getJSONObject("data");
                JSONArray dataList = data.getJSONArray("dataList");
                // A fresh list is built on each response rather than appended to, so results from
                // separate searches never mix.
                orgsList = new ArrayList<>();
                for (int i = 0; i < dataList.length(); i++) {
                    JSONObject orgsObject = dataList.getJSONObject(i);
                    Orgs orgs = new Orgs();
                    orgs.setCode(orgsObject.getString("code"));
                    orgs.setAddress(orgsObject.getString("address"));
                    // Every field is read strictly, so a missing key or a non-integer areaId
                    // throws JSONException. The whole parse then stops and the adapter is not
                    // updated.
                    orgs.setAreaId(orgsObject.getInt("areaId"));
                    orgs.setPhone(orgsObject.getString("phone"));
                    orgs.setName(orgsObject.getString("name"));
                    orgs.setFullName(orgsObject.getString("fullName"));
                    orgs.setOrgId(orgsObject.getString("orgId"));
                    orgsList.add(orgs);
                }
            }
            // orgsList is still null only when no response has ever carried data.
            if (orgsList != null) {
                cAdapter.updatelist(orgsList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog(this).builder().setTitle("提示")
                .setMsg("是否确认加入该公司？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's pair name is the index string written in updatelist. For
                        // example, a row holding ("2", "Acme") resolves to orgsList.get(2).
                        String orgId = orgsList.get(Integer.parseInt(((NameValuePair) cAdapter.getItem(position)).getName())).getOrgId();
                        SetCompany(orgId);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }

    /**
     * 选择公司
     *
     * @param orgId
     */
    private void SetCompany(String orgId) {
        String[] keys = new String[]{"orgId"};
        String[] values = new String[]{orgId};
        NetUtils2.getInstance().setKeys(keys).setValues(values).
                getHttp(this, "user/applyOrg?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            int state = object.getInt("code");
                            // A non-zero code shows the message and keeps the screen open, so
                            // another company can be chosen.
                            if (state != 0) {
                                ToastUtils.showShort(context, object.getString("message"));
                                return;
                            }
                            // 有数据
                            ToastUtils.showShort(context, object.getString("message"));
                            // Closes only after the application is accepted.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * Caches the name view so a recycled row skips a second findViewById.
     */
    private class ViewHolder {
        TextView companyname;

        public ViewHolder(View view) {
            companyname = (TextView) view.findViewById(R.id.companyname_item);
        }
    }

    /**
     * 展示公司列表
     */
    class CompanyAdapter extends LetterBaseListAdapter<NameValuePair> {
        /**
         * Pair name that marks a header row; company rows use numeric index strings, so the two
         * kinds never collide.
         */
        private static final String LETTER_KEY = "letter";
        /**
         * Keeps the list the row indexes were built from.
         */
        private ArrayList<Orgs> orgsList;

        @Override
        public Object getItem(int position) {
            // Returns the raw pair from the base adapter's list, which can be a header or a
            // company row.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each company becomes a pair of its index and its name. For example, three orgs give
         * ("0", n0), ("1", n1), ("2", n2). The list is then handed to the base adapter, and the
         * view is refreshed.
         */
        public void updatelist(ArrayList<Orgs> orgsList) {
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            this.orgsList = orgsList;
            for (int i = 0; i < this.orgsList.size(); i++) {
                list.add(new BasicNameValuePair(String.valueOf(i), this.orgsList.get(i).getName()));
            }
            setContainerList(list);
            notifyDataSetChanged();
        }

        @Override
        public String getItemString(NameValuePair item) {
            return item.getValue();
        }

        @Override
        public NameValuePair create(char letter) {
            // Header rows carry the letter as their value, under LETTER_KEY as the name.
            return new BasicNameValuePair(LETTER_KEY, String.valueOf(letter));
        }

        @Override
        public boolean isLetter(NameValuePair item) {
            // Only pairs created by create have this name, because company rows are named with
            // digits.
            return item.getName().equals(LETTER_KEY);
        }

        @Override
        public View getLetterView(int position, View convertView, ViewGroup parent) {
            // Header views are built in code once, then reused when the list recycles them.
            if (convertView == null) {
                TextView textview = new TextView(CompanyActivity.this);
                textview.setGravity(Gravity.CENTER_VERTICAL);
                textview.setBackgroundColor(getResources().getColor(R.color.backgraound_main));
                convertView = textview;
            }

            /*********************************************
             * Letter 显示的是BasicNameValuePair的Value **********************************************/
            ((TextView) convertView).setText(list.get(position).getValue());
            return convertView;
        }

        /**
         * Company rows inflate item_company and keep a ViewHolder in the view's tag for reuse.
         */
        @Override
        public View getContainerView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_company, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 内容显示的是第二个
            holder.companyname.setText(list.get(position).getValue());
            return convertView;
        }
    }

}
