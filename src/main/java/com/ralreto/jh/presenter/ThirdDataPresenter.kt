/*
 * Fetches the image list for one record by id from identify/thirdImgListById and passes bean.data
 * to DetailsThirdDataActivity.displayImgs. A nonzero response code shows the server message as a
 * toast instead, and network failures leave the view unchanged.
 */
package com.ralreto.jh.presenter

import com.ralreto.jh.activity.DetailsThirdDataActivity
import com.ralreto.jh.bean.ThirdDataImgsBean
import com.ralreto.jh.utils.NetUtils2
import com.ralreto.jh.utils.ToastUtils
import com.jude.beam.bijection.Presenter

class ThirdDataPresenter : Presenter<DetailsThirdDataActivity>() {
    fun getData(id: String?) {
        val netUtils = NetUtils2.getInstance()
        netUtils.setParams("id", id)
                .getHttp(view, "identify/thirdImgListById?")
                .setOnNetListener(object : NetUtils2.OnNetListener {
                    override fun onNetSuccess(responseInfo: String?) {
                        val bean = ThirdDataImgsBean.objectFromData(responseInfo)
                        if (bean.code != 0) {
                            ToastUtils.showShort(view, bean.message)

                        } else {
                            view.displayImgs(bean.data)
                        }
                    }

                    override fun onNetFailure(e: java.lang.Exception?) {
                    }

                })
    }
}
