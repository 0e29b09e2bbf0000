/*
 * Test screen with a single button. A press shows a "按钮1" toast and sends a GET to
 * identify/getFinishCount?, logging either the response body under "responseInfo" or the failure
 * under "Exception".
 */
package com.ralreto.jh.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import com.ralreto.jh.R
import com.ralreto.jh.utils.NetUtils2
import com.ralreto.jh.utils.ToastUtils
import com.ralreto.jh.utils.bindView

class TestKotlinActivity : AppCompatActivity() {

    /**
     * Bound lazily to R.id.btn1, so it is only valid after setContentView in onCreate.
     */
    val btn1: Button by bindView(R.id.btn1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_kotlin)
        test()

    }

    /**
     * Called once from onCreate to attach the click listener.
     */
    private fun test() {
        btn1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ToastUtils.showShort(this@TestKotlinActivity, "按钮1")
                NetUtils2.getInstance().getHttp(this@TestKotlinActivity, "identify/getFinishCount?").setOnNetListener(
                        object : NetUtils2.OnNetListener {
                            override fun onNetSuccess(responseInfo: String) {
                                Log.e("responseInfo", responseInfo)
                            }

                            override fun onNetFailure(e: Exception) {
                                // Logs e.toString() when the exception has no message.
                                Log.e("Exception", e.message ?: e.toString())
                            }
                        }
                )
            }
        })
    }

    private fun init() {
    }
}
