/*
 * Shows assessment rows through BasicAdapter. The list goes to the base class, and each getHolder
 * call creates a NewAssessmentHolder with the activity kept from the constructor, whatever the
 * position.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;

import com.ralreto.jh.bean.AssessmentBean;
import com.ralreto.jh.holder.BaseHolder;
import com.ralreto.jh.holder.NewAssessmentHolder;

import java.util.ArrayList;

public class NewAssessmentAdapter extends BasicAdapter<AssessmentBean.DataBean.DataListBean> {
    private Activity activity;

    public NewAssessmentAdapter(ArrayList<AssessmentBean.DataBean.DataListBean> list, Activity activity) {
        super(list);
        this.activity =activity;
    }

    @Override
    protected BaseHolder<AssessmentBean.DataBean.DataListBean> getHolder(int position) {
        return new NewAssessmentHolder(this.activity);
    }

}
