/*
 * Passes only the first value the LiveData emits to the given observer, then unregisters the
 * wrapper. The wrapper removes itself because the caller's observer was never registered.
 */
@file:JvmName("LiveDataExtensionKt")

package br.com.quasara.android.subscriber_club_lib.core.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(it: T?) {
            observer.onChanged(it)
            removeObserver(this)
        }
    })
}
