package com.selvoro.nativesdk.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** What the banner's fetch gives: the consent text, an error, or text whose accepted terms expired. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val throwable: Throwable) : Resource<Nothing>()
    data class TermsExpire<out T>(val data: T) : Resource<T>()
}

fun <T> LiveData<Resource<T>>.observeResource(
    owner: LifecycleOwner,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onTermsExpire: (T) -> Unit
) {
    observe(owner) {
        when (it) {
            is Resource.Success -> onSuccess(it.data)
            is Resource.Error -> onError(it.throwable)
            is Resource.TermsExpire -> onTermsExpire(it.data)
        }
    }
}
