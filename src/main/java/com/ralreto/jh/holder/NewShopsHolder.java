/*
 * Renders one shop row with its logo, full name, description, a "#"-prefixed area line and a goods
 * count. The area line depends on the size of the area list, and a null list gets a fixed "no
 * address" text instead.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.OrgListBean;

import java.util.List;

public class NewShopsHolder extends BaseHolder<OrgListBean.DataBean.DataListBean> {

    private Activity activity;

    public NewShopsHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.holder_shops_list, null);

        return view;
    }

    @Override
    public void bindData(OrgListBean.DataBean.DataListBean data, int position) {

        setImgs(R.id.iv_icon, data.getLogo(), activity);
        setText(R.id.tv_tittle, data.getFullName());
        setText(R.id.tv_desc, data.getDescription());
        List<String> areaList = data.getAreaList();

        StringBuilder builder = new StringBuilder();
        // The "#" is always written first, so an empty area list shows just "#".
        builder.append("#");

        if (areaList != null) {
            // Case 1 has no break and runs into case 2, so one or two areas are all appended.
            // Three areas append only the first two: ["A","B","C"] gives "#A B ". Any other size
            // leaves only "#".
            switch (areaList.size()) {
                case 0:
                    break;
                case 1:

                case 2:
                    for (int i = 0; i < areaList.size(); i++) {
                        String str = areaList.get(i);
                        builder.append(str + " ");
                    }
                    break;
                case 3:
                    for (int i = 0; i < areaList.size() - 1; i++) {
                        String str = areaList.get(i);
                        builder.append(str + " ");
                    }
                    break;
            }
            setText(R.id.tv_location, builder.toString());
        } else {
            setText(R.id.tv_location, "#暂无地址");
        }
        setText(R.id.tv_num_fans, data.getGoodsCount() + "件商品");

        setOnClickListener(R.id.iv_btn_contact, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
