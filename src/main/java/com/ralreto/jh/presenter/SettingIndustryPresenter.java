/*
 * Loads the industry categories and the user's current choice, and saves a new industry and
 * subscription. getIndustryTypeList fetches the categories, and parseListData displays them and
 * only then calls getUserAttr, so the user's attributes arrive after the categories are on screen.
 * setUserAttr sends the chosen industry and subscription. A successful save may post a sticky
 * AuthDialogEvent and always finishes the activity.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreto.jh.activity.SettingIndustryActivity;
import com.ralreto.jh.bean.NewIndustryBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.UserAttr;
import com.ralreto.jh.bean.UserSubscribe;
import com.ralreto.jh.eventtype.AuthDialogEvent;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingIndustryPresenter extends Presenter<SettingIndustryActivity> {

    private List<NewIndustryBean.DataBean> data;

    @Override
    protected void onCreateView(@NonNull SettingIndustryActivity view) {
        super.onCreateView(view);
    }



    /**
     * inductyId is sent as its decimal text and userSubScribe as given, paired by index with keys.
     */
    public void setUserAttr(int inductyId, String userSubScribe){

        UserSubscribe userSubscribe1 = new UserSubscribe(1,"1,2,3");
        Gson gson=new Gson();
        String s = gson.toJson(userSubscribe1);


        String[] keys = {"industryId","userSubscribe"};
        String[] values = {inductyId+"",userSubScribe};

        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "user/setUserAttr?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String jsonData) {
                parseData(jsonData);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    private void parseData(String json) {
        Log.e("ContentValues", "onSuccess: "+json );
        // A nonzero code shows the message and keeps the activity open.
        ResponseBean result = ResponseBean.objectFromData(json);
        if(result.getCode() !=0){
            Toast.makeText(getView(), result.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        // "0" marks a user who is not yet authenticated
        if ("0".equals(getView().isAuth)){
            // Posted sticky, so a subscriber that registers after this activity has finished still
            // receives it.
            EventBus.getDefault().postSticky(new AuthDialogEvent(""+getView().isAuth));
        }
        // Reached for authenticated and unauthenticated users alike, after any event has been
        // posted.
        getView().finish();
    }

    /**
     * Network failures are ignored, so the view keeps whatever it showed before.
     */
    public void getIndustryTypeList(){
        NetUtils2.getInstance()
                .getHttp(getView(), "sys/getIndustryTypeList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String jsonData) {
                parseListData(jsonData);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    private void parseListData(String json){
        NewIndustryBean industryTypeListBean = NewIndustryBean.objectFromData(json);
        if (industryTypeListBean.getCode() != 0) {
            ToastUtils.showShort(getView(), industryTypeListBean.getMessage());
            return;
        }
        List<NewIndustryBean.DataBean> data = industryTypeListBean.getData();

        if(data != null){
            getView().displayIndustryData(data);  // 设置一二级行业分类
            // Requested only after the categories are displayed, and never when the category data
            // is null.
            getUserAttr(); //判断分类选中状态
        }

    }

    /**
     * A nonzero code shows the message; null data or a network failure leaves the view unchanged.
     */
    public void  getUserAttr(){
        NetUtils2.getInstance().getHttp(getView(), "user/getUserAttr?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                UserAttr userAttr = UserAttr.objectFromData(json);

                if (userAttr.getCode() != 0) {
                    ToastUtils.showShort(getView(), userAttr.getMessage());
                    return;
                }

                if(userAttr.getData() != null){
                    getView().displayMyAttr(userAttr.getData());
                }

            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

}
