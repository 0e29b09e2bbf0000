/*
 * Shows one watch's public and second-hand prices, taken from a WatchInfoSell passed in the
 * intent, and lets the user submit a suggested price with a description. onCreate reads the bean
 * before initHead and initView, because initView fills the labels from it. When the commit button
 * is pressed, onClick validates the inputs, strips special characters from all three with
 * stringFilter, and passes them to CommitPrice, which sends a GET to identify/suggestPrice. A
 * server code of 0 shows a confirmation dialog whose button closes the screen; any other code
 * shows the server's message.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.WatchInfoSell;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialogOne;

public class SecondHandPriceActivity extends BaseActivity1 implements View.OnClickListener {
    private Context context = this;
    private WatchInfoSell watchBean;
    private String TAG = SecondHandPriceActivity.class.getSimpleName();


    private ImageView image_secondhand;

    private TextView title_secondhand;
    private EditText content_secondhand, et_secondprice, et_publicprice;
    private TextView public_price;
    private TextView secondhand_price;
    private TextView describe_secondhand;
    private Button commit_secondhand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_price);
        // The launching intent must carry a WatchInfoSell under the key "watch", because initView
        // reads watchBean for every label right after this.
        watchBean = (WatchInfoSell) getIntent().getExtras().getSerializable("watch");
        initHead();
        initView();
    }

    /**
     * 设置头部返回与标题
     *
     */
    private void initHead() {
        ImageView returnImage = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout returnLinear = (LinearLayout) findViewById(R.id.lv_head_return);
        returnImage.setImageResource(R.drawable.return_left);
        returnLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_head_title);
        title.setText("建议");
    }

    private void initView() {

        image_secondhand = (ImageView) findViewById(R.id.image_secondhand);
        title_secondhand = (TextView) findViewById(R.id.title_secondhand);

        public_price = (TextView) findViewById(R.id.public_price);
        secondhand_price = (TextView) findViewById(R.id.secondhand_price);

        describe_secondhand = (TextView) findViewById(R.id.describe_secondhand);
        content_secondhand = (EditText) findViewById(R.id.content_secondhand);
        commit_secondhand = (Button) findViewById(R.id.commit_secondhand);
        et_secondprice = (EditText) findViewById(R.id.secondprice);
        et_publicprice = (EditText) findViewById(R.id.publicprice);


        title_secondhand.setText(watchBean.getNameFull());
        // A price of 0 counts as no price and shows placeholder text; any other value is shown in
        // its string form. The second-hand price below follows the same rule.
        if (watchBean.getPubPrice() == 0)
            public_price.setText("暂无");
        else
            public_price.setText(watchBean.getPubPrice() + "");
        if (watchBean.getSecondPrice() == 0)
            secondhand_price.setText("暂无");
        else
            secondhand_price.setText(watchBean.getSecondPrice() + "");
        ImageLoaderUtil.getInstance().displayImageWithCache(watchBean.getThumbUrl(), image_secondhand);//设置封面

        // Picks the source line: the second-hand suggester's name wins when present, then the
        // public-price suggester's name, and a fixed default text when both are empty.
        if (TextUtils.isEmpty(watchBean.getSecondSuggestName()) && TextUtils.isEmpty(watchBean.getPubSuggestName()))
            describe_secondhand.setText("上述信息由典当圈提供");
        else {
            if (!TextUtils.isEmpty(watchBean.getSecondSuggestName())) {
                describe_secondhand.setText("上述信息由" + watchBean.getSecondSuggestName() + "提供");
            } else if (!TextUtils.isEmpty(watchBean.getPubSuggestName())) {
                describe_secondhand.setText("上述信息由" + watchBean.getPubSuggestName() + "提供");
            }
        }

        commit_secondhand.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_secondhand:
                // The description is checked first and the prices second, so each tap reports at
                // most one problem.
                if (!chkEditText(content_secondhand)) {
                    ToastUtil.showToast(this, "描述内容未输入", 500);
                    return;
                }
                // Either price alone is enough; submission stops only when both price fields fail
                // chkEditText.
                if (!chkEditText(et_secondprice) && !chkEditText(et_publicprice)) {
                    ToastUtil.showToast(this, "请至少输入一个参考价格", 500);
                    return;
                }
                // A price field that failed the check is still sent, with its filtered text,
                // alongside the one that passed.
                CommitPrice(stringFilter(content_secondhand.getText().toString()),stringFilter(et_secondprice.getText().toString()),stringFilter(et_publicprice.getText().toString()));
                break;
        }
    }

    private void CommitPrice(String content, String secondPrice, String publicPrice) {
        // keys and value are parallel arrays: each entry of value is sent under the key at the
        // same index, so reordering one array without the other mislabels the request.
        String[] keys = {"typeId", "secondPrice", "pubPrice", "descript"};
        String[] value = {watchBean.getTypeId(), secondPrice, publicPrice, content};
        NetUtils2.getInstance().setKeys(keys).setValues(value).getHttp(this, "identify/suggestPrice?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                try {
                    JSONObject reobj = new JSONObject(result);

                    // Only code 0 counts as success; any other code shows the reply's message
                    // field as a toast.
                    if (reobj.getInt("code") == 0) {
                        new AlertDialogOne(SecondHandPriceActivity.this).builder()
                                .setTitle("提交建议成功")
                                .setMsg("您建议若审核通过，将显示在二手价列表中")
                                .setNegativeButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                        ToastUtil.showToast(SecondHandPriceActivity.this, "您的建议已提交", 500);
                                    }
                                }).show();
                    } else {
                        ToastUtil.showToast(SecondHandPriceActivity.this, reobj.getString("message"), 500);
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks code or message, is only logged,
                    // and the user sees no feedback.
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                Logger.e(TAG, String.valueOf(e));
                // A transport failure leaves the inputs in place, so the user can tap commit
                // again.
                ToastUtil.showToast(SecondHandPriceActivity.this, "提交失败，请检查网络后重试", 500);

            }
        });

    }
    /**
     * Removes every slash, colon, asterisk, question mark, angle bracket, vertical bar, double
     * quote, newline and tab. For example, "12:30/ok?" becomes "1230ok". In the pattern, \\: is an
     * escaped colon, so backslashes are kept.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[/\\:*?<>|\"\n\t]";
        // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

}
