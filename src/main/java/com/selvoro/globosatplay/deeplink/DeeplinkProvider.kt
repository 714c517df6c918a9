package com.selvoro.globosatplay.deeplink

interface DeeplinkProvider {
    fun getDeeplinkIntentParameter(): String
}
