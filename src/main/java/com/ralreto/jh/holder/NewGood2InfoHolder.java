/*
 * Binds a row that shows one or two collected goods side by side, each cell with image, title,
 * category text, quality, certification badge, price and sold marker. The two constructor strings
 * TYPE and TYPE1 stay fixed for the holder; they decide which price and badge views are hidden and
 * which detail page a tap opens. bindData stores the goods in goods and goods1, reads the viewer's
 * orgauth from preferences, and fills each cell through setDate1 and setDate2, which apply the
 * same rules. onClick later reads goods or goods1 according to the tapped view's id, so it depends
 * on the state left by the last bindData.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.utils.PreferenUtil;

import java.util.List;

public class NewGood2InfoHolder extends BaseHolder<List<MyCollectionListBean.DataBean.DataListBean>> implements View.OnClickListener {
    /**
     * These hold index 0 and index 1 of the varargs passed to the constructor.
     */
    private String TYPE, TYPE1;
    MyCollectionListBean.DataBean.DataListBean goods, goods1;
    private Activity mActivity;

    /**
     * At least two strings must be passed, since index 1 is read unconditionally.
     */
    public NewGood2InfoHolder(Activity mActivity, String... TYPE) {
        this.mActivity = mActivity;
        this.TYPE = TYPE[0];
        this.TYPE1 = TYPE[1];
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_goods_new2, null);
        // The root itself takes no clicks; the views rl1, rl2, pr_1 and pr_2 route taps to
        // onClick.
        view.setClickable(false);
        return view;
    }

    @Override
    public void bindData(final List<MyCollectionListBean.DataBean.DataListBean> list, int position) {
        setOnClickListener(R.id.rl1, this);
        setOnClickListener(R.id.rl2, this);
        setOnClickListener(R.id.pr_2, this);
        setOnClickListener(R.id.pr_1, this);
        setVisible(R.id.relativeLayout1, false);
        setVisible(R.id.relativeLayout11, false);
        // orgauth is read on each bind, so a change in stored preferences shows up on the next
        // rebind.
        orgauth = new PreferenUtil(mActivity).getORGAUTH();
        // A list of any size other than 2 fills only the first cell, so it must hold at least one
        // item; the second cell is hidden, and goods1 keeps its previous value.
        if (list.size() == 2) {
            goods = list.get(0);
            goods1 = list.get(1);
            setVisible(R.id.rl2, true);
            setDate2(goods1);
        } else {
            goods = list.get(0);
            setVisible2(R.id.rl2, false);
        }
        setDate1(goods);
        // The collect icons are reset to the empty state on every bind. The taps below only flip
        // the local flag and the icon, so that state is lost on rebind.
        edit1 = false;
        edit2 = false;
        setToggle(edit1, R.id.ivCollect1);
        setToggle(edit2, R.id.ivCollect2);

        setOnClickListener(R.id.ivCollect1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit1 = !edit1;
                setToggle(edit1, R.id.ivCollect1);
            }
        });
        setOnClickListener(R.id.ivCollect2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit2 = !edit2;
                setToggle(edit2, R.id.ivCollect2);
            }
        });
    }

    private void setToggle(boolean isOpen, int id) {
        if (isOpen) {
            setImageResource(id, R.drawable.icon_collect_yes);
        } else {
            setImageResource(id, R.drawable.icon_collect_no);
        }
    }

    /**
     * These are per-cell collect flags that live only in this holder.
     */
    private boolean edit1;
    private boolean edit2;

    /**
     * Fills the left cell. The badge treats orgAuth 1 as certified, with dark text on
     * shape_comments10, and anything else as uncertified, with white text on shape_comments12;
     * contractAuth 1 then forces the certified look. Example: orgAuth 0 with contractAuth 1 first
     * sets "未认证" in white, then switches to "认证商家" in #282828.
     */
    private void setDate1(MyCollectionListBean.DataBean.DataListBean listBean) {
        view.findViewById(R.id.tv_isProprietary);
        //是否认证
        setText(R.id.tv_certifiy, listBean.getOrgAuth() == 1 ? "认证商家" : "未认证");
        TextView viewById = (TextView) view.findViewById(R.id.tv_certifiy);
        // The text colour is chosen by reading back the badge text just set, not from orgAuth
        // itself.
        if ("认证商家".equals(viewById.getText().toString())) {
            viewById.setTextColor(Color.parseColor("#282828"));
        } else {
            viewById.setTextColor(Color.parseColor("#ffffff"));
        }
        setBackgroundRes(R.id.tv_certifiy, listBean.getOrgAuth() == 1 ? R.drawable.shape_comments10 : R.drawable.shape_comments12);
        if (listBean.getContractAuth() == 1) {
            setText(R.id.tv_certifiy, "认证商家");
            viewById.setTextColor(Color.parseColor("#282828"));
            setBackgroundRes(R.id.tv_certifiy, R.drawable.shape_comments10);
        }
        //图片
        setImgs(R.id.image_goods, listBean.getImg(), mActivity);
        //成色
        if (TextUtils.isEmpty(listBean.getGoodsQuality())) {
            setVisible(R.id.tv_fineness, false);
        } else {
            setVisible(R.id.tv_fineness, true);
            setText(R.id.tv_fineness, listBean.getGoodsQuality());
        }
        setText(R.id.title_goods, listBean.getTitle())
                .setText(R.id.nickname_goods, listBean.getTitle());
        // The most specific non-null field decides the content text. A null category or brand
        // before it is left out. When all three fields are null, this cell's text is cleared.
        if (listBean.getTypeName() != null) {
            setText(R.id.content_goods, orEmpty(listBean.getCategoryName()) + orEmpty(listBean.getBrandName()) + listBean.getTypeName());
        } else if (listBean.getBrandName() != null) {
            setText(R.id.content_goods, orEmpty(listBean.getCategoryName()) + listBean.getBrandName());
        } else if (listBean.getCategoryName() != null) {
            setText(R.id.content_goods, listBean.getCategoryName());
        } else {
            setText(R.id.content_goods, "");
        }
        // TYPE1 "1" hides this cell's price, badge and quality views and its auth and price rows;
        // the TYPE check below still runs.
        if ("1".equals(TYPE1)) {
            setVisible(R.id.price_goods, false);
            setVisible(R.id.tv_certifiy, false);
            setVisible(R.id.tv_fineness, false);
            setVisible(R.id.rl_auth, false);
            setVisible2(R.id.rl_price, false);
        }
        // TYPE "1" hides price, badge and quality. Otherwise a non-zero price is written, and a
        // zero price leaves the price text untouched.
        if (TYPE.equals("1")) {
            setVisible2(R.id.price_goods, false);
            setVisible2(R.id.tv_certifiy, false);
            setVisible2(R.id.tv_fineness, false);
        } else if (listBean.getPrice() != 0) {
            // When the viewer's stored orgauth is "0", the consumer price is shown. Any other value
            // shows the peer price "同行价".
            if ("0".equals(orgauth)) {
                setText(R.id.price_goods, "¥" + listBean.getConsumerPrice());
            } else {
                setText(R.id.price_goods, "同行价 ¥" + listBean.getPrice());

            }
        }
        // Sold goods show the sold-out marker in place of tv_isProprietary.
        if (listBean.isSold()) {
            setVisible(R.id.soldout_goods, true);
            setVisible(R.id.tv_isProprietary, false);
        } else {
            setVisible(R.id.soldout_goods, false);
            setVisible(R.id.tv_isProprietary, true);
        }
    }

    /**
     * Fills the right cell by the same rules as setDate1, on the views whose ids end in 1. Here
     * the content text is built into a variable, so when category, brand and type are all null,
     * null is passed to setText.
     */
    private void setDate2(MyCollectionListBean.DataBean.DataListBean listBean) {

        view.findViewById(R.id.tv_isProprietary1);

        setText(R.id.tv_certifiy1, listBean.getOrgAuth() == 1 ? "认证商家" : "未认证");
        // The colour passed here is then replaced by the read-back check below, which sets #282828
        // or #ffffff from the badge text.
        setTextColor(R.id.tv_certifiy1, listBean.getOrgAuth() == 1 ? R.color.text_black : R.color.white);
        setBackgroundRes(R.id.tv_certifiy1, listBean.getOrgAuth() == 1 ? R.drawable.shape_comments10 : R.drawable.shape_comments12);
        TextView viewById = (TextView) view.findViewById(R.id.tv_certifiy1);
        if ("认证商家".equals(viewById.getText().toString())) {
            viewById.setTextColor(Color.parseColor("#282828"));
        } else {
            viewById.setTextColor(Color.parseColor("#ffffff"));
        }
        if (listBean.getContractAuth() == 1) {
            setText(R.id.tv_certifiy1, "认证商家");
            setTextColor(R.id.tv_certifiy1, Color.parseColor("#282828"));
            setBackgroundRes(R.id.tv_certifiy1, R.drawable.shape_comments10);
        }


        if (TextUtils.isEmpty(listBean.getGoodsQuality())) {
            setVisible(R.id.tv_fineness1, false);
        } else {
            setVisible(R.id.tv_fineness1, true);
            setText(R.id.tv_fineness1, listBean.getGoodsQuality());
        }
        setImgs(R.id.image_goods1, listBean.getImg(), mActivity);

        setText(R.id.title_goods1, listBean.getTitle());
        String text = null;
        if (listBean.getTypeName() != null) {
            text = orEmpty(listBean.getCategoryName()) + orEmpty(listBean.getBrandName()) + listBean.getTypeName();
        } else if (listBean.getBrandName() != null) {
            text = orEmpty(listBean.getCategoryName()) + listBean.getBrandName();
        } else if (listBean.getCategoryName() != null) {
            text = listBean.getCategoryName();
        }
        setText(R.id.content_goods1, text);
        if ("1".equals(TYPE1)) {
            setVisible(R.id.price_goods1, false);
            setVisible(R.id.tv_certifiy1, false);
            setVisible(R.id.tv_fineness1, false);
            setVisible(R.id.rl_auth1, false);
            setVisible2(R.id.rl_price1, false);
        }
        if (TYPE.equals("1")) {
            setVisible2(R.id.price_goods1, false);
            setVisible2(R.id.tv_certifiy1, false);
            setVisible2(R.id.tv_fineness1, false);
        } else if (listBean.getPrice() != 0) {
            if ("0".equals(orgauth)) {
                setText(R.id.price_goods1, "¥" + listBean.getConsumerPrice());
            } else {
                setText(R.id.price_goods1, "同行价 ¥" + listBean.getPrice());
            }
        }
        if (listBean.isSold()) {
            setVisible(R.id.soldout_goods1, true);
            setVisible(R.id.tv_isProprietary1, false);
        } else {
            setVisible(R.id.soldout_goods1, false);
            setVisible(R.id.tv_isProprietary1, true);
        }

    }

    private String orgauth;
    private View view;

    //TYPE1 非空且不为 "0" 时进入找货详情，否则进入商品详情
    @Override
    public void onClick(View v) {
        // pr_1 and rl1 pick the left goods, and pr_2 and rl2 pick the right; any other id leaves
        // goodsId null.
        String goodsId = null;
        switch (v.getId()) {
            case R.id.pr_1:
            case R.id.rl1:
                goodsId = goods.getGoodsId();
                break;
            case R.id.pr_2:

            case R.id.rl2:
                goodsId = goods1.getGoodsId();
                break;
            default:
                break;
        }
        Intent intent;
        // The extra key depends on the target: "goodsId" for the goods page and "findGoodsId" for
        // the find-goods page.
        if (TYPE1 == null || TYPE1.equals("0")) {
            Intent intent1 = new Intent(mActivity, DetailsGoodsNewWebActivity.class);
            intent1.putExtra("goodsId", goodsId);
            intent = intent1;
        } else {
            Intent intent1 = new Intent(mActivity, DetailsFindGoods2Activity.class);
            intent1.putExtra("findGoodsId", goodsId);
            intent = intent1;
        }

        // Both targets receive "type" set to "end".
        intent.putExtra("type", "end");

        mActivity.startActivity(intent);

    }

    /**
     * Maps null to "", so for example a null category with brand "B" and type "T" yields "BT".
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
