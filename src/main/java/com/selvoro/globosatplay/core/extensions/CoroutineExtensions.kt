package com.selvoro.globosatplay.core.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Launch the job that runs on the IO dispatcher (Background thread)
 * @param action -> The body of the action to be executed on background
 */

fun runOnBackground(action: () -> Unit){
    // GlobalScope is not tied to any lifecycle, so the job keeps running after the caller is gone.
    GlobalScope.launch(Dispatchers.IO) {
        action.invoke()
    }
}
