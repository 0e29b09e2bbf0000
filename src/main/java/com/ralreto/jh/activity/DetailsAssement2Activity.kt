/*
 * Shows one identification record. onCreate reads an "identifyId" extra, and onStart asks the
 * bound presenter to load that record. displayData turns the record's images into ImageBean
 * entries, shows their thumbnails in a banner carousel, and lists the same entries in a
 * non-scrolling vertical list. Tapping a banner page opens PhotoGalleryActivity at that page with
 * the full image list. displayIdentifyResult fills the identifier's name, description, time,
 * avatar and pass label.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralreto.jh.R
import com.ralreto.jh.adapter.DetailsAssementAdapter
import com.ralreto.jh.bean.DetailsAssessmentBean
import com.ralreto.jh.bean.ImageBean
import com.ralreto.jh.presenter.DetailsAssement2Presenter
import com.ralreto.jh.utils.DateUtil1
import com.ralreto.jh.utils.GlideImageLoader2
import com.ralreto.jh.utils.GlideUtil
import com.ralreto.jh.utils.bindView
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

/**
 * Beam binds DetailsAssement2Presenter to this activity, and the class reaches it through
 * presenter.
 */
@RequiresPresenter(DetailsAssement2Presenter::class)
class DetailsAssement2Activity : BeamBaseActivity<DetailsAssement2Presenter>() {
    /**
     * Shows the thumbUrls list; a page tap reports its index, which is used as an index into
     * imageUrls.
     */
    val banner: Banner by bindView(R.id.banner)

    val head_detailassessment: ImageView by bindView(R.id.head_detailassessment)
    val isauth_person: ImageView by bindView(R.id.isauth_person)
    val iv_orgAuth: ImageView by bindView(R.id.iv_orgAuth)
    val iv_student: ImageView by bindView(R.id.iv_student)

    val gemmologist_head: ImageView by bindView(R.id.gemmologist_head)
    val nickname_dateilsassessment: TextView by bindView(R.id.nickname_dateilsassessment)//昵称
    val gemmologist_name: TextView by bindView(R.id.gemmologist_name)
    val identification_results1: TextView by bindView(R.id.identification_results1)
    val tvDesc: TextView by bindView(R.id.tvDesc)
    val desc: TextView by bindView(R.id.desc)
    val evaluation1: TextView by bindView(R.id.evaluation1)
    val rv_list: RecyclerView by bindView(R.id.rv_list)
    val rlIdentifyResult: RelativeLayout by bindView(R.id.rlIdentifyResult)
    val tv_btn_pub_assement: TextView by bindView(R.id.tv_btn_pub_assement)
    val tv_evaluation: TextView by bindView(R.id.tv_evaluation)
    val tv_ident_time: TextView by bindView(R.id.tv_ident_time)

    var identifyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_assement2)
        // Set once here, and onStart depends on it already being set.
        identifyId = intent.extras.getString("identifyId")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the record is fetched again each time the activity becomes
        // visible, for example when coming back from the gallery.
        presenter.getData(identifyId)
    }

    fun displayData(data: DetailsAssessmentBean.DataBean) {
        val isAnonymous = data.isAnonymous

        val imgs = data.imgs

        // Both lists are filled in one loop, so thumbnail i in the banner matches entry i in
        // imageUrls. If imgs is empty, both lists stay empty.
        var imageUrls: ArrayList<ImageBean>? = ArrayList()
        var thumbUrls: ArrayList<String>? = ArrayList()
        for (bean in imgs) {
            val imageBean = ImageBean()
            imageBean.imageUrl = bean.oriUrl
            imageBean.sort = bean.sort
            imageBean.thumbUrl = bean.thumbUrl
            imageUrls?.add(imageBean)
            thumbUrls?.add(bean.thumbUrl)
        }


        // The click listener captures this read-only reference to the list.
        val imagesUrl = imageUrls
        banner.setImageLoader(GlideImageLoader2())
        banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(i: Int) {
                imagesUrl?.let {
                    seeImage(it, i)
                }
            }
        })
        banner.setImages(thumbUrls)
        // Called after the loader and images are set, so the carousel starts with both.
        banner.start()

        imageUrls?.let {
            setImgDesc(it)
        }

    }

    private fun setImgDesc(imageUrls: ArrayList<ImageBean>) {
        // canScrollVertically returns false, so the list itself never scrolls vertically.
        val layoutManager = object : LinearLayoutManager(this@DetailsAssement2Activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        rv_list.layoutManager = layoutManager
        // Each ImageBean is bound with the item_assement_pic layout.
        val adapter = DetailsAssementAdapter(R.layout.item_assement_pic, imageUrls)
        rv_list.adapter = adapter
        rv_list.visibility = View.VISIBLE
    }

    /**
     * 鉴定结果
     */
    private fun displayIdentifyResult(identifyResult: DetailsAssessmentBean.DataBean.IdentifyResultBean?) {
        val avatar = identifyResult!!.avatar
        if (identifyResult != null) {
            gemmologist_name.text = identifyResult.nickName
            desc.text = identifyResult.descript
            // createTime is formatted by DateUtil1.setTimeFormat2 before display.
            tv_ident_time.text = DateUtil1.setTimeFormat2(identifyResult.createTime)
            if (avatar != null) {
                GlideUtil.setCircleImageUrlForHead(avatar.thumbUrl, gemmologist_head, 1000)
            } else {
                // When there is no avatar object, an empty url is passed instead of the thumbnail.
                GlideUtil.setCircleImageUrlForHead("", gemmologist_head, 1000)
            }
            val isTrue = identifyResult.isTrue
            // 鉴定通过
            if (isTrue == 0) {
                identification_results1.text = "通过"
                // 鉴定未通过
            } else if (isTrue == 1) {
                identification_results1.text = "未通过"
            }
        }
    }

    private fun seeImage(imagesUrl: ArrayList<ImageBean>, position: Int) {
        var intent = Intent(this@DetailsAssement2Activity, PhotoGalleryActivity::class.java)
        // PhotoGalleryActivity gets the tapped page index under "position" and the whole list
        // under "key" as a Serializable.
        intent.putExtra("position", position)
        var bundle = Bundle()
        bundle.putSerializable("key", imagesUrl)
        intent.putExtras(bundle)
        startActivity(intent)
    }


}
