/*
 * Inflates a layout with this group as the parent, so the group's layout params apply. The view is
 * attached only when attachToRoot is true, which defaults to false.
 */
@file:JvmName("ViewGroupExtensionKt")

package br.com.quasara.android.subscriber_club_lib.core.utils.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater
        .from(context)
        .inflate(layoutRes, this, attachToRoot)
}
