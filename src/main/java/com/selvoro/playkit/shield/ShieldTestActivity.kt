/*
 * An activity that only inflates the activity_shield_test layout as its content.
 */
package com.selvoro.playkit.shield

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

internal class ShieldTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shield_test)
    }
}
