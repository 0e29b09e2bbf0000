/*
 * Shows a splash ad for three seconds and then opens HomeActivity, unless the user skips or taps
 * the ad first. The presenter loads the ad and calls back displayData. A delayed Runnable posted
 * on the main-thread Handler makes the automatic jump. A background thread updates the skip-button
 * countdown once per second. The shared skipped flag lets only one path start the next screen and
 * also ends the countdown loop, so every exit path removes the pending callback and sets it.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralreto.jh.R
import com.ralreto.jh.bean.AdsBean
import com.ralreto.jh.presenter.AdsActivityPresenter
import com.ralreto.jh.utils.GlideUtil
import com.ralreto.jh.utils.bindView
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity

@RequiresPresenter(AdsActivityPresenter::class)
class AdsActivity : BeamBaseActivity<AdsActivityPresenter>() {

    val iv_ad_image: ImageView by bindView(R.id.iv_ad_image)
    val tv_skip_ad: TextView by bindView(R.id.tv_skip_ad)
    val ll_container: LinearLayout by bindView(R.id.ll_container)
    /**
     * Created with no Looper argument while the activity is built on the main thread, so runnables
     * posted here run on the UI thread.
     */
    val mHandler = Handler()
    var skipped = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads)
        presenter.getData()
        // The automatic jump fires after 3000 ms unless it is removed first.
        mHandler.postDelayed(run, 3 * 1000.toLong())
        Thread(run2).start()
        System.currentTimeMillis()
        tv_skip_ad.setOnClickListener {
            // Stop the pending auto-jump and the countdown so HomeActivity opens only once
            mHandler.removeCallbacks(run)
            skipped = true
            startActivity(Intent(this@AdsActivity, HomeActivity::class.java));finish()
        }
    }

    override fun onDestroy() {
        mHandler.removeCallbacks(run)
        skipped = true
        super.onDestroy()
    }

    fun displayData(data: AdsBean.DataBean?) {
        // The image is loaded only when the URL is non-empty and the activity has not been
        // destroyed.
        if (!TextUtils.isEmpty(data?.imgUrl) && !isDestroyed)
            GlideUtil.setImageUrl(data?.imgUrl, iv_ad_image)
        // A tap does nothing when ext is empty, and the three-second timer keeps running.
        ll_container.setOnClickListener {
            if (!TextUtils.isEmpty(data?.ext)) {
                val intent = Intent(this, DetailsAdActivity::class.java)
                intent.putExtra("url", data?.ext)
                mHandler.removeCallbacks(run)
                skipped = true
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * The skipped check makes this a no-op if the user has already left through skip or the ad
     * link.
     */
    internal var run: Runnable = Runnable {
        if (!skipped) {
            skipped = true; startActivity(Intent(this, HomeActivity::class.java)); finish()
        }
    }

    @JvmField
    internal var second = 3
    /**
     * Each pass posts a label update to the UI thread and sleeps one second. second is decremented
     * inside the posted block, so the label reads 3, then 2, then 1. The loop ends at the first
     * check after skipped turns true.
     */
    internal var run2: Runnable = Runnable {
        while (!skipped) {
            runOnUiThread {
                tv_skip_ad.text = "跳过(" + second + ")"
                second--
            }
            Thread.sleep(1000)
        }
    }
}
