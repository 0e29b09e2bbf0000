/*
 * Lets the user choose which kind of item to post a find-goods request for. Each of the four
 * category rows opens EditorSupplyActivity with its own category extras and then closes this
 * screen. The header title, back icon and all click listeners are applied in onStart.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralreto.jh.R
import com.ralreto.jh.utils.bindView

class FindGoodBeforeActivity : AppCompatActivity() {
    val watch_release by bindView<RelativeLayout>(R.id.watch_release)
    val package_release by bindView<RelativeLayout>(R.id.package_release)
    val other_release by bindView<RelativeLayout>(R.id.other_release)
    val belt_release by bindView<RelativeLayout>(R.id.belt_release)
    val tv_head_title by bindView<TextView>(R.id.tv_head_title)
    val image_return_left by bindView<ImageView>(R.id.image_return_left)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_good_before)
    }

    /**
     * Runs on every return to the foreground. Setting the listeners again simply replaces the
     * previous ones, so repeated calls are harmless.
     */
    override fun onStart() {
        super.onStart()
        intClick()
        tv_head_title.setText("发布找货")
        image_return_left.setImageResource(R.drawable.news_back)
    }

    private fun intClick() {
        watch_release.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                releaseGood(1,"0",-1) }
        })
        package_release.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {  releaseGood(2,"0",-2) }
        })
        belt_release.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {  releaseGood(4,"0",-3) }
        })
        other_release.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {  releaseGood(6,"1",-4)}
        })
        image_return_left.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {  finish() }
        })


    }

    /**
     * Passes style "1" and cate as strings, but isClass as an Int. The receiving screen must read
     * each extra with the matching type. isPart is "1" only for the other category.
     */
    private fun releaseGood(cate:Int,isPart:String,isClass:Int) {
//        isClass:-1手表 -2皮具 -3腰带 -4其他
        startActivity(Intent(this,EditorSupplyActivity::class.java)
                .putExtra("style","1")
                .putExtra("isPart",isPart)
                .putExtra("cate",cate.toString())
                .putExtra("isClass",isClass))
        // Finishes this screen so that pressing back in the editor skips this chooser.
        finish()
    }

}
