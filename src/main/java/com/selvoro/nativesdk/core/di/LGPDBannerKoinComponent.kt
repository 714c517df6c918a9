package com.selvoro.nativesdk.core.di

import org.koin.core.Koin
import org.koin.core.KoinComponent

/** Resolves the banner's dependencies from the SDK's own container. */
interface LGPDBannerKoinComponent : KoinComponent {
    override fun getKoin(): Koin = LGPDBannerSDK.koinApplication.koin
}
