/*
 * Shows the thumb test layout, and onCreate does no other setup.
 */
package com.selvoro.playkit.thumb

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ThumbTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thumb_test)

    }
}
