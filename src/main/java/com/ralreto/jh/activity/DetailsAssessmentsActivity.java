/*
 * Shows an appraiser's certification state, appraisal count and four skill badges (watch, package,
 * jewelry, jade) for the user whose id arrives in the "uid" intent extra. onCreate binds the
 * layout, sets up the header, then initView resets every badge to its grey "未获得" state before
 * requesting "uom/getAppraiserInfo?". When the response arrives, parseData fills the status and
 * count and decodes a hex bitmask, and each set bit lights one badge through SetBackground_skills.
 * Because the reset happens first, any skill whose bit is absent simply keeps its default look.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：评估师技能详情
 */
public class DetailsAssessmentsActivity extends BaseActivity1 {
    /**
     * The activity itself, kept as a Context so the network callback in parseData can show toasts.
     */
    private Context context = this;
    private String TAG = "DetailsAssessmentsActivity";
    /**
     * Appraiser id read from the launching intent and sent as the "userId" request parameter.
     */
    private String uid;
    private TextView assessment_is,number_assessment,package_assessment,watch_assessment,jewelry_assessment,jade_assessment;
    private ImageView pack_logo,watch_logo,jewelry_logo,jade_logo;
    private List<Integer> dictCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_assessments);
        // The activity must be started with an extras bundle carrying "uid"; the value is read
        // before any view is initialised.
        uid = getIntent().getExtras().getString("uid");
        initHead();
        initView();
    }

    /**
     * 初始化头部控件
     */
    private void initHead() {
        ImageView left = (ImageView) findViewById(R.id.image_return_left);//返回图片
        LinearLayout lv_head_return = (LinearLayout)findViewById(R.id.lv_head_return);//返回按钮布局
        left.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_head_title);//标题
        title.setText("评估师详情");//设置标题
    }

    /**
     * Binds the record entry and all status and badge views, then paints the defaults before
     * starting the request, so the asynchronous reply can only overwrite badges that were already
     * reset.
     */
    private void initView() {
        RelativeLayout record = (RelativeLayout)findViewById(R.id.rlMyCord);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DetailsAssessmentsActivity.this,RecordActivity.class);
                startActivity(intent);
            }
        });
        assessment_is = (TextView)findViewById(R.id.assessment_is);
        number_assessment = (TextView)findViewById(R.id.number_assessment);
        pack_logo = (ImageView)findViewById(R.id.pack_logo);
        watch_logo = (ImageView)findViewById(R.id.watch_logo);
        jewelry_logo = (ImageView)findViewById(R.id.jewelry_logo);
        jade_logo = (ImageView)findViewById(R.id.jade_logo);
        package_assessment = (TextView)findViewById(R.id.package_assessment);
        watch_assessment = (TextView)findViewById(R.id.watch_assessment);
        jewelry_assessment = (TextView)findViewById(R.id.jewelry_assessment);
        jade_assessment = (TextView)findViewById(R.id.jade_assessment);
        //设置默认技能
        setDefaultSkills();
        //技能信息
        getAssessment();
    }

    /**
     * Builds the single userId=uid parameter pair, logs the params and URL built with UrlHelper,
     * and then issues the same GET through NetUtils2, which uses the key and value arrays set on
     * it.
     */
    private void getAssessment(){
        //获取评估师已有技能请求
        String[] key = {"userId"};
        String[] value = {uid};
        RequestParams params = UrlHelper.generateParams(key, value);
        String url = UrlHelper.generateUrl("uom/getAppraiserInfo?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);

        // The endpoint path passed here matches the one given to UrlHelper above; a successful
        // body goes straight to parseData on the listener.
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this,"uom/getAppraiserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String content) {
                //数据解析
                parseData(content);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * Expects JSON with an integer "code" where 0 means success, and a "data" object holding
     * isAppraiser, identifyTimes and hasAppraisers; a JSONException from any missing key is only
     * logged, leaving the default display in place.
     */
    private void parseData(String content){
        try {
            JSONObject object = new JSONObject(content);
            // On any non-zero code the server's "message" is toasted and nothing on screen
            // changes.
            if(object.getInt("code")!=0){
                String message = object.getString("message");
                ToastUtils.showShort(context,message);
                return;
            }
            JSONObject data = object.getJSONObject("data");
            // Only 0 is shown as not certified; any other value counts as certified.
            if(data.getInt("isAppraiser")==0){
                assessment_is.setText("未认证");
            }else {
                assessment_is.setText("已认证");
            }
            number_assessment.setText(data.getInt("identifyTimes")+"次");
            // hasAppraisers is a hexadecimal string holding skill flags; for example "5" parses to
            // binary 0101.
            int num = Integer.parseInt(data.getString("hasAppraisers"),16);
            // Tests bits 0 to 31 from the lowest; bit i maps to skill number i+1, so 0101 lights
            // skills 1 and 3 (watch and jewelry). Bits above 3 map to numbers with no case and are
            // ignored.
            for(int i=0;i<32;i++){
                if(((num>>>i)&1)==1){
                    SetBackground_skills(i+1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }
    }

    /**
     * Maps a skill number to its badge: 1 watch, 2 package, 3 jewelry, 4 jade; each switches the
     * icon to its highlighted drawable and the label to green "已获得". Any other number does
     * nothing.
     */
    private void SetBackground_skills(int backstage_num){
        switch (backstage_num){
            case 1:
                watch_logo.setBackgroundResource(R.drawable.watch_click);
                watch_assessment.setText("已获得");
                watch_assessment.setTextColor(getResources().getColor(R.color.green));
                break;
            case 2:
                pack_logo.setBackgroundResource(R.drawable.packager_click);
                package_assessment.setText("已获得");
                package_assessment.setTextColor(getResources().getColor(R.color.green));
                break;
            case 3:
                jewelry_logo.setBackgroundResource(R.drawable.jewelry_click);
                jewelry_assessment.setText("已获得");
                jewelry_assessment.setTextColor(getResources().getColor(R.color.green));
                break;
            case 4:
                jade_logo.setBackgroundResource(R.drawable.jade_click);
                jade_assessment.setText("已获得");
                jade_assessment.setTextColor(getResources().getColor(R.color.green));
                break;
            default:break;
        }
    }

    /**
     * Puts all four badges into the grey, not-obtained state; parseData only ever turns badges on,
     * so this reset is what every badge shows when its bit is clear.
     */
    private void setDefaultSkills(){
        pack_logo.setBackgroundResource(R.drawable.packager_disclick);
        watch_logo.setBackgroundResource(R.drawable.watch_disclick);
        jewelry_logo.setBackgroundResource(R.drawable.jewelry_disclick);
        jade_logo.setBackgroundResource(R.drawable.jade_disclick);
        package_assessment.setText("未获得");
        package_assessment.setTextColor(getResources().getColor(R.color.text_gray));
        watch_assessment.setText("未获得");
        watch_assessment.setTextColor(getResources().getColor(R.color.text_gray));
        jewelry_assessment.setText("未获得");
        jewelry_assessment.setTextColor(getResources().getColor(R.color.text_gray));
        jade_assessment.setText("未获得");
        jade_assessment.setTextColor(getResources().getColor(R.color.text_gray));
    }
}
