/*
 * Hosts a screen that only inflates the activity_premium_highlight_test layout and does no further
 * setup.
 */
package com.selvoro.playkit.premiumhighlight

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

internal class PremiumHighlightTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_highlight_test)
    }
}
