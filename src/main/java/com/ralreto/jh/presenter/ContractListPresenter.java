/*
 * Loads banner images and pages of contract merchants for ContractListActivity through NetUtils2.
 * getBanner collects each banner's image URL and passes the list to displayBanner.
 * getContractPageList keeps the merchants accumulated so far in the shared list field: a reload
 * starts a new list, an append adds to the current one, and the result goes to displayData
 * together with the append flag. When an append fails, it steps the view's page number back so
 * that the same page is requested again.
 */
package com.ralreto.jh.presenter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jude.beam.bijection.Presenter;
import com.ralreto.jh.activity.ContractListActivity;
import com.ralreto.jh.bean.BannerBean;
import com.ralreto.jh.bean.ContractListBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证商家列表页的 Presenter：取轮播图（商家版块 model 3）与分页的认证商家（uom/getContractPageList）。
 * 追加的一页加进上次交给界面的同一个列表，界面只需刷新已有的适配器。
 */
public class ContractListPresenter extends Presenter<ContractListActivity> {

    /**
     * Holds every page loaded since the last reload. On reload a new object replaces it rather
     * than being cleared, so anyone still holding the old list keeps the old contents.
     */
    private ArrayList<ContractListBean.DataBean.DataListBean> list = new ArrayList<>();

    public void getBanner() {
        new NetUtils2()
                .setKeys(new String[]{"systemType", "model"})
                .setValues(new String[]{"0", "3"})
                .getHttp(getView(), "sys/getBanner?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        BannerBean bean = BannerBean.objectFromData(result);
                        // A null parse, a nonzero code or null data leaves the current banner
                        // untouched.
                        if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                            return;
                        }
                        ArrayList<String> urls = new ArrayList<>();
                        for (BannerBean.DataBean banner : bean.getData()) {
                            urls.add(banner.getImgUrl());
                        }
                        getView().displayBanner(urls);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    public void getContractPageList(int pageNow, final boolean isAppend, PullToRefreshListView listView) {
        new NetUtils2()
                .setParams("pageNow", pageNow + "")
                .setParams("pageSize", "10")
                .setPtrAutionList(listView)
                .getHttp(getView(), "uom/getContractPageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ContractListBean bean = ContractListBean.objectFromData(result);
                        // A nonzero code shows the server message as a toast and leaves the list
                        // unchanged.
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                            return;
                        }
                        // A missing data object or dataList is treated as an empty page.
                        List<ContractListBean.DataBean.DataListBean> dataList =
                                bean.getData() == null ? null : bean.getData().getDataList();
                        // For example, page 1 with 10 items followed by an appended page 2 with 4
                        // items leaves 14 in the list. A later reload of page 1 that returns 10
                        // items leaves 10.
                        if (isAppend) {
                            if (dataList != null) {
                                list.addAll(dataList);
                            }
                        } else {
                            list = new ArrayList<>();
                            if (dataList != null) {
                                list.addAll(dataList);
                            }
                        }
                        // displayNoData runs only when nothing has accumulated. displayData is
                        // still called afterwards, with the empty list.
                        if (list.isEmpty()) {
                            getView().displayNoData();
                        }
                        getView().displayData(list, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Only an append rolls the page back. For example, a failed request for
                        // page 3 sets the view back to 2, so the next pull-up asks for page 3
                        // again. A failed reload changes nothing.
                        if (isAppend) getView().setPageNow(getView().getPageNow() - 1);
                    }
                });
    }
}
