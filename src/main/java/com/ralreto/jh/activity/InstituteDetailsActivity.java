/*
 * Loads one college course by the "courseId" extra and fills the detail screen from the response.
 * onCreate wires the back and comments buttons, then getData sends the request through NetUtils2.
 * The success callback hands the body to parseData, which writes every view. A network failure is
 * ignored, so the views keep their layout defaults.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学院课程详情：按 Intent 的 "courseId" 调 knowledge/getCourseInfo? 取课程，
 * 显示标题、讲师、时间、简介、封面和各项计数，可进入该课程的评论页。
 */
public class InstituteDetailsActivity extends BaseActivity1 {

    /**
     * Read once in onCreate and used both for the request and for the comments page.
     */
    private String courseId;
    private TextView tvTitle, tvName, tvTime, tvSummary, tvCounts;
    private ImageView ivVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute_details);
        courseId = getIntent().getStringExtra("courseId");

        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvSummary = (TextView) findViewById(R.id.tv_summary);
        tvCounts = (TextView) findViewById(R.id.tv_counts);
        ivVideo = (ImageView) findViewById(R.id.iv_video);
        TextView tvComments = (TextView) findViewById(R.id.tv_comments);

        tvHeadTitle.setText("课程详情");
        imageReturnLeft.setImageResource(R.drawable.news_back);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments page gets the same courseId the details were loaded with.
                Intent intent = new Intent(InstituteDetailsActivity.this, CommentsCollegeActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });

        getData();
    }

    private void getData() {
        String[] keys = {"courseId"};
        // Keys and values are matched by position, so courseId is sent as the single courseId
        // parameter.
        String[] values = {courseId};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "knowledge/getCourseInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseData(response);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * data 为一门课程，字段与课程列表（knowledge/getCourseList?）的每一项相同。
     */
    private void parseData(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // Any code other than 0 shows the server's message and leaves the views untouched.
            if (obj.getInt("code") != 0) {
                ToastUtils.showShort(this, obj.optString("message"));
                return;
            }
            // getJSONObject throws when data is missing; the catch below only logs the error, so
            // nothing is shown.
            JSONObject data = obj.getJSONObject("data");
            tvTitle.setText(data.optString("title"));
            tvName.setText(data.optString("nickName"));
            // optLong gives 0 when createTime is absent, and that 0 is formatted like any other
            // timestamp.
            tvTime.setText(DateUtil1.getDateToString(data.optLong("createTime")));
            tvSummary.setText(data.optString("summary"));
            // Missing counts read as 0; readTimes 120, praiseNum 3, commentNum 0 and payNum 1 give
            // 浏览 120  赞 3  评论 0  打赏 1.
            tvCounts.setText("浏览 " + data.optLong("readTimes") + "  赞 " + data.optInt("praiseNum")
                    + "  评论 " + data.optInt("commentNum") + "  打赏 " + data.optInt("payNum"));
            JSONObject video = data.optJSONObject("video");
            // A missing video object and an empty imgUrl both lead to the empty string, which
            // hides the cover image below.
            String imgUrl = video != null ? video.optString("imgUrl") : "";
            if (TextUtils.isEmpty(imgUrl)) {
                ivVideo.setVisibility(View.GONE);
            } else {
                ivVideo.setVisibility(View.VISIBLE);
                Glide.with(this).load(imgUrl).into(ivVideo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
