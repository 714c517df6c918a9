/*
 * Wraps the shared ResourceLoader so callers always get a non-null String, falling back to
 * defaultValue whenever the loader returns null.
 */
@file:JvmName("ResourceLoaderKt")

package br.com.quasara.android.subscriber_club_lib.core.utils

import androidx.annotation.StringRes

fun string(@StringRes resId: Int, defaultValue: String = ""): String {
    return ResourceLoader.instance.string(resId) ?: defaultValue
}
