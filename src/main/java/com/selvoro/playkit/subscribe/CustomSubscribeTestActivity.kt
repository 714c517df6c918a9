/*
 * Shows the subscribe test layout, then recolours its Subscribe view after inflation.
 */
package com.selvoro.playkit.subscribe

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class CustomSubscribeTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe_test)
        // Passes a colour resource id, which textColor resolves itself; this replaces the default
        // colour Subscribe sets in init.
        findViewById<Subscribe>(R.id.activity_subscribe_test).textColor(android.R.color.black)

    }
}
