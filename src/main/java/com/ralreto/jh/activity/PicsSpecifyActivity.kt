/*
 * Displays the activity_pics_specify layout on creation and adds no listeners, data loading or
 * other behaviour.
 */
package com.ralreto.jh.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ralreto.jh.R

class PicsSpecifyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pics_specify)
    }
}
