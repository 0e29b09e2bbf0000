/*
 * Carries one MyFollowListBean.DataBean reference, stored as passed, not copied, by its
 * constructor.
 */
package com.ralreto.jh.eventtype;

import com.ralreto.jh.bean.MyFollowListBean;

public class DisFollowEvent {
    public MyFollowListBean.DataBean bean;
    public DisFollowEvent(MyFollowListBean.DataBean bean){
        this.bean=bean;
    }
}
