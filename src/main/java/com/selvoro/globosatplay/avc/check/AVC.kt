/*
 * Declares a suspend version check and a builder that wraps the given ServiceFactory in
 * AVCServiceImpl and then AVCImpl.
 */
package com.selvoro.globosatplay.avc.check

import com.selvoro.globosatplay.avc.check.entity.Update
import com.selvoro.globosatplay.avc.check.service.AVCServiceImpl
import com.selvoro.globosatplay.core.service.ServiceFactory

interface AVC {
    suspend fun check(versionCode: Int, avcProduct: Int): Update

    class Builder {
        private lateinit var factory: ServiceFactory

        fun setRetrofitFactory(factory: ServiceFactory) = apply {
            this.factory = factory
        }

        /**
         * setRetrofitFactory must be called first, or the lateinit factory throws.
         */
        fun build(): AVC {
            val service = AVCServiceImpl(factory)
            return AVCImpl(service)
        }
    }
}
