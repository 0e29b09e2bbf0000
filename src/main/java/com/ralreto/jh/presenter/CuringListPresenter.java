/*
 * Loads a paged maintenance list and a maintenance dictionary for the curing list screen. Each
 * page reply either replaces or extends the kept list, depending on the append flag given by the
 * caller, and the whole list is then handed to the activity with that flag. Dictionary entries go
 * to the activity unchanged when the reply succeeds.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.CuringListActivity;
import com.ralreto.jh.bean.CuringBean;
import com.ralreto.jh.bean.DictBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class CuringListPresenter extends Presenter<CuringListActivity> {
    private static final String TAG = "CuringListPresenter";
    private CuringListActivity activity;

    @Override
    protected void onCreateView(@NonNull CuringListActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    private String orderId;
    /**
     * Rows shown so far; it grows across appended pages and is replaced on a fresh load.
     */
    List<CuringBean.DataBean.DataListBean> list = new ArrayList<>();


    /**
     * Sends category, type and page number as strings paired by position with their keys; the
     * request is bound to the activity passed in, not to the field, and isAppend is carried
     * through to the parser.
     */
    public void getData(int categoryId, PullToRefreshListView listView, CuringListActivity activity, int pageNow, int type, final boolean isAppend) {
        //获取列表数据
        String keys[] = {"categoryId", "type", "pageNow"};
        String values[] = {categoryId + "", type + "", pageNow + ""};
        new NetUtils2()
                .setKeys(keys).setValues(values)
                .setPtrAutionList(listView)
                .getHttp(activity, "maintenance/getMaintenancePageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseData(response,isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseData(String response, boolean isAppend) {
        CuringBean curingBean = CuringBean.objectFromData(response);

        //获取code
        int code = curingBean.getCode();
        //获取message
        String message = curingBean.getMessage();

        if (code != 0) {
            ToastUtils.showShort(getView(), message);
            return;
        } else {
            //获取data
            CuringBean.DataBean data = curingBean.getData();
            if (data != null) {
                List<CuringBean.DataBean.DataListBean> dataList = data.getDataList();
                if (dataList != null) {
                    // Append adds the page to the rows kept: ten rows plus a page of ten gives
                    // twenty. Otherwise the list becomes the reply's own list.
                    if (isAppend) {
                        list.addAll(dataList);
                    } else {
                        list = dataList;
                    }
                }else{
                    // A reply without a row list clears the rows, so the activity then receives an
                    // empty list.
                    list=new ArrayList<>();
                }
            }
            // Runs even when data is null, in which case the previous rows are shown again.
            getView().displayData(list,isAppend);
        }
    }

    /**
     * Requests the dictionary entries whose type is "maintenance"; the reply is passed on only
     * when its code is zero and its data is present.
     */
    public void getDict() {
        String keys[] = {"dictType"};
        String values[] = {"maintenance"};
        new NetUtils2()
                .setKeys(keys).setValues(values)
                .getHttp(getView(), "uom/getDict?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseDictInfo(response);

                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseDictInfo(String response) {
        DictBean dictBean = DictBean.objectFromData(response);
        //获取code
        int code = dictBean.getCode();
        //获取message
        String message = dictBean.getMessage();

        if (code != 0) {
            ToastUtils.showShort(getView(), message);
            return;
        } else {
            //获取data
            List<DictBean.DataBean> data = dictBean.getData();
            if (data != null) {
                getView().displayDict(data);
            }
        }
    }
}
