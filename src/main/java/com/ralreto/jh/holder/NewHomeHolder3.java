/*
 * Renders a home-feed theme card that shows a title, an optional date, a strip of up to five goods
 * with their prices, a read count and a praise toggle. The strip and the card open the goods list
 * for the theme, and each goods cell opens that item's detail page. Prices show the trade price
 * when the stored ORGAUTH preference is "1", and the consumer price otherwise. The praise toggle
 * works as in the news holder: the server must answer with code 0 before the flag flips, the count
 * moves by one, and both are written back to the bean.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AdGoodsListActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.List;

public class NewHomeHolder3 extends BaseHolder<NewHomeBean.DataBean.DataListBean> {

    private int position;
    private NewHomeBean.DataBean.DataListBean data;
    private Activity activity;
    /**
     * A horizontal strip whose children are LinearLayouts. In each child, view 0 is the goods
     * image and view 1 is the price text.
     */
    private LinearLayout ll_scroll;
    private String themeId;
    private TextView tv_follow;
    private int praiseNum;
    private boolean userPraised;

    public NewHomeHolder3(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.holder_home_3, null);
        ll_scroll = (LinearLayout) view.findViewById(R.id.ll_scroll);
        tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        return view;
    }

    @Override
    public void bindData(NewHomeBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;

        setText(R.id.tv_tittle, data.getName());

        boolean showDate = data.isShowDate();
        if (showDate) {
            setVisible(R.id.tv_date, true);
            setText(R.id.tv_date, DateUtil1.setTimeFormat2Us(data.getCreateTime()));
        } else {
            setVisible(R.id.tv_date, false);
        }
        // Stored in a field so the click handlers read the theme of the latest bind when they run.
        themeId = data.getThemeId();

        // Taps on a goods cell are taken by that cell's own listener. Taps elsewhere on the strip
        // open the theme's goods list.
        ll_scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AdGoodsListActivity.class);
                intent.putExtra("themeId", themeId);
                activity.startActivity(intent);
            }
        });

        List<NewHomeBean.DataBean.DataListBean.GoodsListBean> goodsList = data.getGoodsList();

        PreferenUtil preferenUtil = new PreferenUtil(activity);
        // The preference is read again on every bind, so a change in ORGAUTH shows on the next
        // bind.
        boolean flag = "1".equals(preferenUtil.getORGAUTH());

        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                final NewHomeBean.DataBean.DataListBean.GoodsListBean goodsListBean = goodsList.get(i);
                // Only the first five goods are shown, and any goods past index 4 are skipped. The
                // strip must have a child for each index filled here.
                if (i < 5) {
                    LinearLayout child = (LinearLayout) ll_scroll.getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    ImageView iconImg = (ImageView) child.getChildAt(0);
                    TextView price = (TextView) child.getChildAt(1);

                    setImgs2(iconImg, goodsListBean.getImgUrl(), activity);
                    if (flag) {
                        // The cast to int drops the fraction, so a price of 199.9 shows as 199.
                        price.setText("同行价¥ " + (int) goodsListBean.getPrice());
                    } else {
                        price.setText("¥ " + (int) goodsListBean.getConsumerPrice());
                    }
                    price.setTextColor(activity.getResources().getColor(R.color.main_red3));

                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String goodsId = goodsListBean.getGoodsId();
                            Intent intent = new Intent(activity, DetailsGoodsNewWebActivity.class);
                            intent.putExtra("goodsId", goodsId);
                            activity.startActivity(intent);
                        }
                    });
                }
            }

            // Hides the unused cells up to five or the child count, whichever is smaller. With 3
            // goods and 5 children, cells 3 and 4 are hidden. With 5 or more goods the loop does
            // not run.
            for (int i = goodsList.size(); i < Math.min(5, ll_scroll.getChildCount()); i++) {
                ll_scroll.getChildAt(i).setVisibility(View.GONE);
            }

            // This listener is set only when the goods list is non-null. With a null list, the
            // ll_scroll handler set above is still attached.
            setOnClickListener(R.id.rl_views, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AdGoodsListActivity.class);
                    intent.putExtra("themeId", themeId);
                    activity.startActivity(intent);
                }
            });

        }

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends 1 to praise or 0 to remove the praise, based on the current flag. The flag
                // changes only in parseData.
                int isPraise = !userPraised ? 1 : 0;
                praiseTheme(isPraise);
            }
        });
        // Count and flag come from the bean on each bind. A successful toggle writes them back to
        // the bean.
        praiseNum = data.getPraiseNum();
        setText(R.id.tv_follow, praiseNum + "");
        setText(R.id.tv_look, data.getReadTimes() + "");
        userPraised = data.isUserPraised();
        // false redraws the icon and text for the loaded state without changing praiseNum.
        setFollowIcon(false);

    }


    /**
     * When isSync is true, the count follows the already flipped flag: it goes up by one on praise
     * and down by one on removal. With false, only the icon and text are redrawn.
     */
    private void setFollowIcon(boolean isSync) {
        Drawable icon;
        if (userPraised) {
            icon = activity.getResources().getDrawable(R.drawable.folowed);
            if (isSync) {
                praiseNum++;
            }
        } else {
            icon = activity.getResources().getDrawable(R.drawable.unfollow);
            if (isSync) {
                praiseNum--;
            }
        }
        tv_follow.setText(praiseNum + "");

        // 设置图标大小
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tv_follow.setCompoundDrawables(icon, null, null, null);
    }

    private void praiseTheme(final int isPraise) {

        String[] keys = new String[]{"themeId", "praisedId", "isPraise"};
        // The theme id fills both themeId and praisedId. Values are paired with keys by index.
        String[] values = new String[]{themeId + "", themeId + "", isPraise + ""};

        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity, "sys/praiseTheme?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonStr) {
                        parseData(jsonStr);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * A nonzero code only shows the server message. Code 0 flips the flag, adjusts the count, and
     * stores both in the bean so a rebind keeps them.
     */
    private void parseData(String jsonStr) {

        ResponseBean messageBean = ResponseBean.objectFromData(jsonStr);
        int code = messageBean.getCode();
        if (code != 0) {
            ToastUtils.showShort(activity, messageBean.getMessage());
            return;
        }
        userPraised = !userPraised;
        setFollowIcon(true);
        this.data.setUserPraised(userPraised);
        this.data.setPraiseNum(praiseNum);
    }
}
