/*
 * Sends a retry request to liveController when its button is tapped, then detaches itself from
 * that button.
 */
package com.selvoro.globosatplay.live.view

import android.view.View
import android.widget.Button

internal class RetryClickListener(private val button: Button, private val fragment: LiveFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.liveController.onClickRetry()
        // Retry runs only once per shown button
        button.setOnClickListener(null)
    }
}
