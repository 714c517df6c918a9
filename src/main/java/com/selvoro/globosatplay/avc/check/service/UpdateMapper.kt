/*
 * Converts the raw ResponseModel into the Update entity by mapping redirection, level and message
 * separately and combining them. A redirection with neither a URL nor a package makes mapping fail
 * with an IOException, which checkAVC rethrows.
 */
package com.selvoro.globosatplay.avc.check.service

import com.selvoro.globosatplay.avc.check.entity.Level
import com.selvoro.globosatplay.avc.check.entity.Redirection
import com.selvoro.globosatplay.avc.check.entity.RedirectionType
import com.selvoro.globosatplay.avc.check.entity.Update
import java.io.IOException

/**
 * Singleton to map an [ResponseModel] into an [Update]
 */
internal object UpdateMapper {

    internal fun from(responseModel: ResponseModel): Update {
        val redirectionModel = mapRedirection(responseModel.redirection)
        val level = mapLevel(responseModel)
        // Blank or whitespace-only messages become null, so callers only check for null.
        val message = responseModel.message?.takeIf { it.isNotBlank() }

        return Update(redirectionModel, level, message)
    }

    @Throws(IOException::class)
    private fun mapRedirection(model: RedirectionModel?): Redirection? {
        if (model != null) {
            val name = model.productName ?: ""
            val url = model.url

            // A non-blank url wins over the store package, so a model with both yields a SITE
            // redirection.
            when {
                url.isNullOrBlank().not() -> return Redirection(RedirectionType.SITE, url!!, name)
                model.androidPackage.isNullOrBlank().not() -> return Redirection(RedirectionType.APP, model.androidPackage!!, name)

                else -> throw IOException("null model $model")
            }
        }

        return null
    }

    private fun mapLevel(responseModel: ResponseModel): Level =
        if (responseModel.isUpToDate == true) {
            Level.UP_TO_DATE
        } else {
            // Levels outside 0..3, including null, map to UP_TO_DATE.
            when (responseModel.level) {
                0 -> Level.SIMPLE
                1 -> Level.MEDIUM
                2 -> Level.CRITICAL
                3 -> Level.DEATH

                else -> Level.UP_TO_DATE
            }
        }
}
