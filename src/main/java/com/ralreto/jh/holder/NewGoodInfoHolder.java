/*
 * Fills one row of a two-column goods list from a list of one or two goods: the first item goes to
 * the left cell through setDate1, and the second, if there is one, goes to the right cell through
 * setDate2. The two flags passed to the constructor, TYPE and TYPE1, decide which labels and
 * prices are hidden in both cells, and which detail screen a tap opens. bindData keeps the bound
 * items in goods and goods1. The holder is also the click listener for both cells, so onClick
 * reads those fields to find the goods id of the tapped cell.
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
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ann_util.NumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a List of GoodsBean rather than a single bean, because one row shows up to two goods side
 * by side.
 */
public class NewGoodInfoHolder extends BaseHolder<List<GoodsBean>> implements View.OnClickListener {
    private View view;
    private Activity mActivity;
    /**
     * When TYPE is "1", the price, certification and quality labels of both cells are hidden.
     */
    private String TYPE;
    /**
     * When TYPE1 is "1", the same labels plus the auth and price rows are hidden. Any non-null
     * value other than "0" sends taps to the find-goods detail screen.
     */
    private String TYPE1;
    /**
     * Set on each bind to "1" or "0" from the first item's isUserIsOrg.
     */
    private String orgauth;
    /**
     * goods backs the left cell and goods1 backs the right cell; onClick reads both.
     */
    GoodsBean goods;
    GoodsBean goods1;

    /**
     * At least two type strings are required. types[1] throws ArrayIndexOutOfBoundsException when
     * fewer are passed.
     */
    public NewGoodInfoHolder(Activity activity, String... types) {
        this.mActivity = activity;
        TYPE = types[0];
        TYPE1 = types[1];
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_goods_new, null);
        // The root view is not clickable. Taps are handled by the cell views that get listeners in
        // bindData.
        view.setClickable(false);
        return view;
    }

    @Override
    public void bindData(List<GoodsBean> itemBean, int position) {
        // The listeners are set again on every bind, and all of them point at this holder. onClick
        // therefore always acts on the goods from the latest bind.
        setOnClickListener(R.id.rl1, this).setOnClickListener(R.id.rl2, this);
        setOnClickListener(R.id.pr_2, this).setOnClickListener(R.id.pr_1, this);
        setVisible(R.id.relativeLayout1, false).setVisible(R.id.relativeLayout11, false);
        // itemBean must not be empty, because get(0) throws on an empty list.
        orgauth = itemBean.get(0).isUserIsOrg() ? "1" : "0";
        // Only a size of exactly two fills the right cell. Any other size shows just the first
        // item, and items past the second are ignored.
        if (itemBean.size() == 2) {
            goods = itemBean.get(0);
            goods1 = itemBean.get(1);
            setVisible(R.id.rl2, true);
            setDate2(goods1);
        } else {
            goods = itemBean.get(0);
            setVisible2(R.id.rl2, false);

        }
        setDate1(goods);
    }

    private void setDate1(GoodsBean item) {

        // INVISIBLE rather than GONE, so the tag keeps its space in the layout.
        if (item.getIsProprietary() == 1) {
            view.findViewById(R.id.tv_isProprietary).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_isProprietary).setVisibility(View.INVISIBLE);
        }

        // The label text comes from orgAuth, and the text colour is then chosen by reading the
        // text back: dark for "认证商家", white otherwise.
        setText(R.id.tv_certifiy, item.getOrgAuth() == 1 ? "认证商家" : "未认证");
        TextView tv_certifiy = view.findViewById(R.id.tv_certifiy);
        if ("认证商家".equals(tv_certifiy.getText().toString())) {
            tv_certifiy.setTextColor(Color.parseColor("#282828"));
        } else {
            tv_certifiy.setTextColor(Color.parseColor("#ffffff"));
        }
        setBackgroundRes(R.id.tv_certifiy, item.getOrgAuth() == 1 ? R.drawable.shape_comments10 : R.drawable.shape_comments12);
        // contractAuth of 1 overrides orgAuth. For example, orgAuth 0 with contractAuth 1 still
        // shows "认证商家" in dark text on the certified background.
        if (item.getContractAuth() == 1) {
            setText(R.id.tv_certifiy, "认证商家");
            tv_certifiy.setTextColor(Color.parseColor("#282828"));
            setBackgroundRes(R.id.tv_certifiy, R.drawable.shape_comments10);
        }
        setImgs(R.id.image_goods, item.getCoverUrl(), mActivity);
        // Image choice order: the cover URL; if that is empty, the first entry of imgs; "" if imgs
        // is empty; the cover URL again if imgs is null.
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            ArrayList<String> arrayList = item.getImgs();
            if (arrayList != null) {
                if (arrayList.size() == 0) {
                    setImgs(R.id.image_goods, "", mActivity);
                } else {
                    setImgs(R.id.image_goods, arrayList.get(0), mActivity);
                }
            } else {
                setImgs(R.id.image_goods, item.getCoverUrl(), mActivity);
            }
        }
        // The quality label is shown only when the text is non-empty.
        if (TextUtils.isEmpty(item.getGoodsQuality())) {
            setVisible(R.id.tv_fineness, false);
        } else {
            setVisible(R.id.tv_fineness, true);
            setText(R.id.tv_fineness, item.getGoodsQuality());
        }

        // nickname_goods gets the title here, but the user name overwrites it at the end of this
        // method.
        setText(R.id.title_goods, item.getTitle()).setText(R.id.nickname_goods, item.getTitle());

        // This picks the longest chain whose last part is non-null. A null earlier part is left
        // out, so a null brand between category "A" and type "B" reads "AB". If all three are
        // null, the text is cleared.
        if (item.getTypeName() != null) {
            setText(R.id.content_goods, orEmpty(item.getCategoryName()) + orEmpty(item.getBrandName()) + item.getTypeName());
        } else if (item.getBrandName() != null) {
            setText(R.id.content_goods, orEmpty(item.getCategoryName()) + item.getBrandName());
        } else if (item.getCategoryName() != null) {
            setText(R.id.content_goods, item.getCategoryName());
        } else {
            setText(R.id.content_goods, "");
        }

        // This runs before the TYPE check. When TYPE is not "1", the price text is still set even
        // though this block has hidden it.
        if ("1".equals(TYPE1)) {
            setVisible(R.id.price_goods, false);
            setVisible(R.id.tv_certifiy, false);
            setVisible(R.id.tv_fineness, false);
            setVisible(R.id.rl_auth, false);
            setVisible2(R.id.rl_price, false);
        }

        // TYPE is compared with TYPE.equals, so a null TYPE throws NullPointerException. The TYPE1
        // check above uses "1".equals and accepts null.
        if (TYPE.equals("1")) {
            setVisible2(R.id.price_goods, false);
            setVisible2(R.id.tv_certifiy, false);
            setVisible2(R.id.tv_fineness, false);
        } else {
            setText(R.id.price_goods, NumUtil.formatPeerPrice(item.getPrice()));
        }

        // A sold item shows the sold-out marker and hides the proprietary tag, overriding the
        // visibility chosen at the top of the method.
        if (item.isSold()) {
            setVisible(R.id.soldout_goods, true);
            setVisible(R.id.tv_isProprietary, false);
        } else {
            setVisible(R.id.soldout_goods, false);
        }

        // The read count is suffixed with "次浏览". The creation time goes through Long.valueOf
        // before it is formatted as a date string.
        setText(R.id.accessories_goods, item.getReadTimes() + "次浏览")
                .setText(R.id.nickname_goods, item.getUserName())
                .setText(R.id.times_goods, DateUtil1.getDateToString(Long.valueOf(item.getCreateTime())));
    }

    /**
     * Mirrors setDate1 for the right cell, using the ids that end in 1. When category, brand and
     * type are all null, the content text is set to null instead of "".
     */
    private void setDate2(GoodsBean item) {
        if (item.getIsProprietary() == 1) {
            view.findViewById(R.id.tv_isProprietary1).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_isProprietary1).setVisibility(View.INVISIBLE);
        }
        setText(R.id.tv_certifiy1, item.getOrgAuth() == 1 ? "认证商家" : "未认证");

        // The colour set here from orgAuth is replaced right after, once the label text has been
        // read back.
        setTextColor(R.id.tv_certifiy1, item.getOrgAuth() == 1 ? R.color.text_black : R.color.white);
        setBackgroundRes(R.id.tv_certifiy1, item.getOrgAuth() == 1 ? R.drawable.shape_comments10 : R.drawable.shape_comments12);
        TextView tv_certifiy = view.findViewById(R.id.tv_certifiy1);
        if ("认证商家".equals(tv_certifiy.getText().toString())) {
            tv_certifiy.setTextColor(Color.parseColor("#282828"));
        } else {
            tv_certifiy.setTextColor(Color.parseColor("#ffffff"));
        }

        if (item.getContractAuth() == 1) {
            setText(R.id.tv_certifiy1, "认证商家");
            setTextColor(R.id.tv_certifiy1, Color.parseColor("#282828"));
            setBackgroundRes(R.id.tv_certifiy1, R.drawable.shape_comments10);
        }
        if (TextUtils.isEmpty(item.getGoodsQuality())) {
            setVisible(R.id.tv_fineness1, false);
        } else {
            setVisible(R.id.tv_fineness1, true);
            setText(R.id.tv_fineness1, item.getGoodsQuality());
        }

        setImgs(R.id.image_goods1, item.getCoverUrl(), mActivity);
        if (TextUtils.isEmpty(item.getCoverUrl())) {
            ArrayList<String> arrayList = item.getImgs();
            if (arrayList != null) {
                if (arrayList.size() == 0) {
                    setImgs(R.id.image_goods1, "", mActivity);
                } else {
                    setImgs(R.id.image_goods1, arrayList.get(0), mActivity);
                }
            } else {
                setImgs(R.id.image_goods1, item.getCoverUrl(), mActivity);
            }
        }
        setText(R.id.title_goods1, item.getTitle()).setText(R.id.nickname_goods1, item.getUserName());
        // str stays null when none of the three name parts is present.
        String str = null;
        if (item.getTypeName() != null) {
            str = orEmpty(item.getCategoryName()) + orEmpty(item.getBrandName()) + item.getTypeName();
        } else if (item.getBrandName() != null) {
            str = orEmpty(item.getCategoryName()) + item.getBrandName();
        } else if (item.getCategoryName() != null) {
            str = item.getCategoryName();
        }
        setText(R.id.content_goods1, str);
        // The same TYPE1 and TYPE hiding rules as the left cell, applied to the right cell's
        // views.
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
        } else {
            setText(R.id.price_goods1, NumUtil.formatPeerPrice(item.getPrice()));
        }

        // Sold items show soldout_goods1 and hide the right cell's proprietary tag.
        if (item.isSold()) {
            setVisible(R.id.soldout_goods1, true);
            setVisible(R.id.tv_isProprietary1, false);
        } else {
            setVisible(R.id.soldout_goods1, false);
        }

        setText(R.id.accessories_goods1, item.getReadTimes() + "次浏览")
                .setText(R.id.nickname_goods1, item.getUserName())
                .setText(R.id.times_goods1, DateUtil1.getDateToString(Long.valueOf(item.getCreateTime())));
    }

    /**
     * rl1 and pr_1 map to the left goods, and rl2 and pr_2 map to the right goods. Any other id,
     * or a null goods id, leaves goodsid null and the method returns without navigating.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        String goodsid = null;
        switch (v.getId()) {
            case R.id.rl1:
            case R.id.pr_1:
                goodsid = goods.getGoodsId();
                break;
            case R.id.rl2:
            case R.id.pr_2:
                goodsid = goods1.getGoodsId();
                break;
        }
        if (goodsid == null) return;
        // A TYPE1 that is non-null and not "0" opens DetailsFindGoods2Activity with the id under
        // "findGoodsId". A null or "0" TYPE1 opens DetailsGoodsNewWebActivity with the id under
        // "goodsId". Both get the extra "type"="end".
        if (TYPE1 != null && !TYPE1.equals("0")) {
            intent = new Intent(mActivity, DetailsFindGoods2Activity.class);
            intent.putExtra("findGoodsId", goodsid);
        } else {
            intent = new Intent(mActivity, DetailsGoodsNewWebActivity.class);
            intent.putExtra("goodsId", goodsid);
        }
        intent.putExtra("type", "end");
        mActivity.startActivity(intent);
    }

    /**
     * Turns null into "" so that string concatenation does not produce the text "null".
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
