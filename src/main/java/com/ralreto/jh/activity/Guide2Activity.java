/*
 * Shows a full-screen guide of four swipeable images, with a row of dots marking the current page.
 * The page listener and setCurDot share curPos: the listener reads it before setCurDot updates it,
 * and that is how leaving the last page is detected. Reaching the last page hides the skip button
 * and, 100 ms later through the handler, shows the open label; swiping back reverses both. Either
 * control opens HomeActivity and finishes the guide.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class Guide2Activity extends Activity {
    private ViewPager pager;
    private Button skip_guide;
    //小点
    private ImageView[] dots;
    //图片
    private int[] ids = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4};

    private List<View> guides = new ArrayList<View>();
    private int curPos = 0;

    private TextView open;
    //移动到最后一页
    private static final int TO_THE_END = 0;
    //从最后一页离开
    private static final int LEAVE_FROM_END = 1;

    /**
     * Created on the thread that builds the activity, so the label is toggled there; both message
     * kinds are posted 100 ms after the page change.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TO_THE_END) {
                open.setVisibility(View.VISIBLE);
            } else if (msg.what == LEAVE_FROM_END) {
                open.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Each image fills the page and is stretched with FIT_XY, ignoring its aspect ratio.
        for (int i = 0; i < ids.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(ids[i]);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            guides.add(iv);

        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(guides);
        pager = (ViewPager) this.findViewById(R.id.guide_welcome);
        open = (TextView) this.findViewById(R.id.open);
        skip_guide = (Button) findViewById(R.id.skip_guide);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Example with four pages: selecting page 3 hides skip; selecting page 2 next, while
            // curPos is still 3, restores it. Moves among pages 0, 1 and 2 change only the dots.
            @Override
            public void onPageSelected(int arg0) {
                // 如果滑动到最后一页发送next
                if (arg0 == ids.length - 1) {
                    skip_guide.setVisibility(View.GONE);
                    skip_guide.setClickable(false);
                    handler.sendEmptyMessageDelayed(TO_THE_END, 100);
                    // 如果从最后一页往前滑，发送pre
                } else if (curPos == ids.length - 1) {
                    skip_guide.setVisibility(View.VISIBLE);
                    skip_guide.setClickable(true);
                    handler.sendEmptyMessageDelayed(LEAVE_FROM_END, 100);
                }
                // 设置底标位置
                setCurDot(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });

        skip_guide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startLoginActivity();
            }
        });

        initDots();
    }

    /**
     * 初始化底点
     */
    private void initDots() {
        // The R.id.ll layout must hold at least ids.length ImageView children; a disabled dot
        // marks the current page, so dot 0 starts disabled.
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll);
        dots = new ImageView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            dots[i] = (ImageView) layout.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setTag(i);
        }
        curPos = 0;
        dots[curPos].setEnabled(false);

    }

    private void setCurDot(int positon) {
        // Ignores positions outside 0 to ids.length - 1 and a repeat of the current one; otherwise
        // it moves the disabled state from the old dot to the new one, e.g. curPos 1 to 2 enables
        // dot 1 and disables dot 2.
        if (positon < 0 || positon > ids.length - 1 || curPos == positon) {
            return;
        }
        dots[positon].setEnabled(false);
        dots[curPos].setEnabled(true);
        curPos = positon;
    }

    /**
     * Used by both the open label and the skip button.
     */
    public void startLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(Guide2Activity.this, HomeActivity.class); //跳转到首页
        startActivity(intent);
        finish();  //关闭引导页
    }

}
