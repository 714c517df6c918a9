/*
 * Shows the subscribe test layout without changes, so its Subscribe view keeps the styling from
 * its init block.
 */
package com.selvoro.playkit.subscribe

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SubscribeTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe_test)

    }
}
