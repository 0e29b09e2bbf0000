/*
 * Binds each collected goods row for a BaseQuickAdapter list. A row shows the cover image, title,
 * quality, a category/brand/type line, a price chosen by a stored preference, and a certification
 * badge. A per-row icon shows the item's edit flag; tapping it reports that flag and the row
 * position to the OnAllChangeListener set by the owner. Tapping either of two row areas opens the
 * goods detail screen with the item's goodsId.
 */
package com.ralreto.jh.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.PreferenUtil;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionListBean.DataBean.DataListBean, BaseViewHolder> {
    /**
     * Receives icon taps from convert. It must be set before any row icon is tapped, because the
     * click handler calls it without a null check.
     */
    private OnAllChangeListener listener;


    public void setOnAllChangeListener(OnAllChangeListener listener) {
        this.listener = listener;
    }

    private boolean editMode;

    public MyCollectionAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public MyCollectionAdapter(List data) {
        super(data);
    }

    public MyCollectionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyCollectionListBean.DataBean.DataListBean item) {
        ImageView image_goods = helper.getView(R.id.image_goods);
        GlideUtil.setImageUrl(item.getCoverUrl(), image_goods);
        helper.setText(R.id.title_goods, item.getTitle());
        // Captured when the row is bound, so a later tap reports the position the row had at bind
        // time.
        final int pos = helper.getPosition();
        // The icon mirrors item.isEdit(): the "yes" image when true, the "no" image otherwise.
        setToggle(item.isEdit(), R.id.ivCollect1, helper);
        helper.setOnClickListener(R.id.ivCollect1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the flag as it stands at tap time. setToggle runs only in convert, so the
                // icon changes only after the owner updates the item and the row is bound again.
                listener.onAllSelectOrNot(item.isEdit(),pos);
            }
        });
        // The icon is shown only for items whose canSelect flag is true.
        helper.setVisible(R.id.ivCollect1, item.isCanSelect() ? true : false);

        helper.setText(R.id.tv_fineness,item.getGoodsQuality());
        // Uses the longest description available. If type is present, category, brand and type are
        // joined. Otherwise, if brand is present, category and brand are joined. Otherwise
        // category is shown alone. If all three are null, the text view is left as it was.
        if (null!=item.getTypeName()) {
            helper.setText(R.id.content_goods, item.getCategoryName()+item.getBrandName() + item.getTypeName());
        } else if (null!=item.getBrandName()) {
            helper.setText(R.id.content_goods, item.getCategoryName() + item.getBrandName());
        } else if (null!=item.getCategoryName()) {
            helper.setText(R.id.content_goods, item.getCategoryName());
        }
        // The preference is read on each bind. A value of "0" shows the consumer price; any other
        // value, including null, shows the peer price with its label.
        if ("0".equals(new PreferenUtil(mContext).getORGAUTH()))
            helper.setText(R.id.price_goods, "¥" + item.getConsumerPrice());
        else
            helper.setText(R.id.price_goods, "同行价 ¥" + item.getPrice());
        // contractAuth of 1 marks the row certified whatever orgAuth holds. Text colour and
        // background are set in both branches.
        if (item.getContractAuth() == 1) {
            helper.setText(R.id.tv_certifiy, "认证商家");
            helper.setTextColor(R.id.tv_certifiy, mContext.getResources().getColor(R.color.text_black));
            helper.setBackgroundRes(R.id.tv_certifiy, R.drawable.shape_comments10);
        } else {
            // Without contract certification, orgAuth 1 gives the certified badge. Any other value
            // gives the uncertified text, white text and the other background shape.
            if (item.getOrgAuth() == 1) {
                helper.setText(R.id.tv_certifiy, "认证商家");
            } else {
                helper.setText(R.id.tv_certifiy, "未认证");
            }
            helper.setTextColor(R.id.tv_certifiy, mContext.getResources().getColor(item.getOrgAuth() == 1 ? R.color.text_black : R.color.white));//认证商家　未认证
            helper.setBackgroundRes(R.id.tv_certifiy, item.getOrgAuth() == 1 ? R.drawable.shape_comments10 : R.drawable.shape_comments12);
        }

        // The goods block and the ll container below both open the same detail screen, keyed by
        // goodsId.
        helper.setOnClickListener(R.id.rl_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", item.getGoodsId());
                mContext.startActivity(intent);

            }
        });
        helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", item.getGoodsId());
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Shows the collected or not-collected icon on the given view.
     *
     * @param isCollect switch status
     * @param id        image view id
     * @param imageView holder containing the view
     */
    private void setToggle(boolean isCollect, int id, BaseViewHolder imageView) {
        if (isCollect) {
            imageView.setImageResource(id, R.drawable.icon_collect_yes);
        } else {
            imageView.setImageResource(id, R.drawable.icon_collect_no);
        }
    }

    /**
     * The screen that owns the list implements this to react to row icon taps. isSelectAll carries
     * the tapped item's current edit flag.
     */
    public interface OnAllChangeListener {
        void onAllSelectOrNot(boolean isSelectAll, int pos);
    }
}
