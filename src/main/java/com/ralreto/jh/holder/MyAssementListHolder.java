/*
 * Binds one assessment record row. It shows a round thumbnail, a status icon chosen from the
 * identify result, the title, and the category and brand. It then shows either a price and time or
 * only the time, depending on the method field.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.MyAssementListBean;
import com.ralreto.jh.utils.DateUtil1;

import java.util.List;

/**
 * 我的鉴定
 */

public class MyAssementListHolder extends BaseHolder<MyAssementListBean.DataBean.DataListBean> {

    private Activity activity;
    private View view;
    private MyAssementListBean.DataBean.DataListBean data;
    private int position;
    /**
     * Captured from the freshly inflated layout so the nickname colour can be restored after a
     * bind with method 1 has turned it red.
     */
    private ColorStateList nicknameDefaultColors;

    public MyAssementListHolder(Activity activity){
        this.activity = activity;

    }



    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_assessment_record, null);
        nicknameDefaultColors = ((TextView) view.findViewById(R.id.nickname_assessment)).getTextColors();
        return view;
    }

    @Override
    public void bindData(MyAssementListBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;

        TextView tv = view.findViewById(R.id.tv_status);
        List<MyAssementListBean.DataBean.DataListBean.ImgsBean> imgsBeans = data.getImgs();
        // Without images the drawable is cleared to null, so no earlier thumbnail stays.
        if(imgsBeans!=null && imgsBeans.size()>0){
            setCircleImageUrl(imgsBeans.get(0).getThumbUrl(),R.id.image_assessment);
        }else{
            setImageDrawable(R.id.image_assessment, null);
        }

       // A null result shows pass_ing. Otherwise isTrue 0 shows pass_aready and any other value
       // shows pass_no.
       if(data.getIdentifyResult()!=null){
            if(data.getIdentifyResult().getIsTrue() == 0){
            setImageResource(R.id.not_through,R.drawable.pass_aready);
        }else{
            setImageResource(R.id.not_through,R.drawable.pass_no);
        }
        }else {
           setImageResource(R.id.not_through,R.drawable.pass_ing);
       }
        setText(R.id.title_assessment,data.getTitle());
        // An empty or null brand shows only the category; otherwise category and brand are joined
        // with no separator.
        setText(R.id.content_assessment,TextUtils.isEmpty(data.getBrandName())?data.getCategoryName():data.getCategoryName()+data.getBrandName());
        // Method 1 colours the nickname red and shows the price truncated to an int, so 99.9
        // becomes "¥  99元", with the time in its own view. Any other method writes the time into
        // the nickname view using the default colours.
        if(data.getMethod() ==1){
            setTextColor(R.id.nickname_assessment,view.getResources().getColor(R.color.main_red4));
            setText(R.id.price_assessment,"¥  "+(int)data.getPrice()+"元");
            setText(R.id.times_assessment, DateUtil1.setTimeFormat3(data.getCreateTime()));
        }else{
            ((TextView) view.findViewById(R.id.nickname_assessment)).setTextColor(nicknameDefaultColors);
            setText(R.id.nickname_assessment,DateUtil1.setTimeFormat3(data.getCreateTime()));
        }



    }
}
