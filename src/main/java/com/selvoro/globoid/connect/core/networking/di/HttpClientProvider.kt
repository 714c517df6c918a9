/*
 * Each call builds a new client, and the device-validation client wraps its own fresh
 * HttpClientImpl.
 */
package com.selvoro.globoid.connect.core.networking.di

import com.selvoro.globoid.connect.core.networking.client.DeviceValidationHttpClient
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.client.HttpClientImpl

object HttpClientProvider {
    /**
     * Uses the default call timeout of 10 seconds.
     */
    fun provideHttpClient(): HttpClient = HttpClientImpl()

    fun provideDeviceValidationHttpClient(): HttpClient = DeviceValidationHttpClient(provideHttpClient())
}
