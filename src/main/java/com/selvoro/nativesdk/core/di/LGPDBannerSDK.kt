package com.selvoro.nativesdk.core.di

import android.app.Application
import com.selvoro.nativesdk.LGPDBannerViewModel
import com.selvoro.nativesdk.data.LGPDBannerRepositoryImpl
import com.selvoro.nativesdk.data.remote.LGPDBannerService
import com.selvoro.nativesdk.domain.repository.LGPDBannerRepository
import com.selvoro.nativesdk.domain.usecase.LGPDBannerUseCase
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The banner's own Koin container, kept apart from the host app's, so that the SDK works whether
 * or not the app starts Koin itself.
 */
object LGPDBannerSDK {

    /** The consent service's base address; the system property points it at another server. */
    const val BASE_URL_PROPERTY = "lgpd.baseUrl"
    private const val BASE_URL = "https://consent.example/"

    internal lateinit var koinApplication: KoinApplication

    fun init(application: Application) {
        koinApplication = koinApplication { modules(lgpdModule(application)) }
    }

    private fun lgpdModule(application: Application): Module = module {
        single {
            Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL)!!.trimEnd('/') + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LGPDBannerService::class.java)
        }
        single<LGPDBannerRepository> { LGPDBannerRepositoryImpl(application, get()) }
        factory { LGPDBannerUseCase(get()) }
        factory { LGPDBannerViewModel(application, get()) }
    }
}
