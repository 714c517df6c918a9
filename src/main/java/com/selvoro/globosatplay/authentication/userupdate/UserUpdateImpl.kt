/*
 * On each user change, refreshes analytics dimensions from the user's globoId and service type,
 * sets an explore-update flag in shared preferences, then fetches or clears the content rating.
 * The context is held weakly. If it has been collected, the dimension and preference steps are
 * skipped. The rating step still runs, but its helpers do nothing without a context.
 */
package com.selvoro.globosatplay.authentication.userupdate

import android.content.Context

import com.selvoro.globosatplay.analytics.dimension.cdgloboidandusercode.CDGloboIDAndUserCode
import com.selvoro.globosatplay.analytics.dimension.cdprovider.CDProvider
import com.selvoro.globosatplay.analytics.dimension.cdsignature.CDSignature
import com.selvoro.globosatplay.analytics.dimension.cdsignature.Signature
import com.selvoro.globosatplay.analytics.dimension.gpuserid.GPUserId
import com.selvoro.globosatplay.authentication.globoidtracker.GloboIdTracker
import com.selvoro.globosatplay.core.R
import com.selvoro.globosatplay.parentalcontrol.contentRating.clear.ContentRatingCleaner
import com.selvoro.globosatplay.parentalcontrol.contentRating.fetch.ContentRatingFetcher
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.User

import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class UserUpdateImpl(context: Context) : UserUpdate {

    /**
     * A weak reference keeps this object from holding the context alive, so every use re-reads it
     * and may get null.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun onUpdate(user: User?) {
        // Made outside the context check, but set only when a context exists.
        val signature = CDSignature.make()
        val context = contextRef.get()
        context?.let { safeContext ->
            val cdGloboIdAndUserCode = CDGloboIDAndUserCode.Builder()
                .setUserTracker(GloboIdTracker(safeContext))
                .build()

            val cdProvider = CDProvider.Builder()
                .setUserTracker(
                    GloboIdTracker(safeContext)
                )
                .build()

            // With a null user, this and the dimensions below are set to a null globoId.
            GPUserId.Builder()
                .setUserTracker(
                    GloboIdTracker(
                        safeContext
                    )
                )
                .build()
                .set(user?.globoId)

            signature.set(mapSignature(user))
            cdProvider.set(user?.globoId)
            cdGloboIdAndUserCode.set(user?.globoId)

            val sharedPreferences =
                safeContext.getSharedPreferences(
                    safeContext.getString(R.string.shared_preference_key),
                    SHARED_PREFERENCE_PRIVATE_MODE
                )

            // The flag is set to true on every update, whether the user is null or not; apply()
            // writes it asynchronously.
            sharedPreferences
                .edit()
                .putBoolean(
                    safeContext.getString(R.string.shared_preference_should_update_explore),
                    true
                ).apply()
        }

        // runBlocking blocks the calling thread until the IO work ends, so onUpdate returns only
        // after the rating is fetched or cleared.
        runBlocking(Dispatchers.IO) {
            if (user != null) {
                fetchContentRating(
                    glbid = user.glbid,
                    globoId = user.globoId
                )
            } else {
                clearContentRating()
            }
        }
    }

    private fun clearContentRating() {
        contextRef.get()?.let {
            ContentRatingCleaner.Builder()
                .setContext(it)
                .build()
                .clean()
        }
    }

    /**
     * An IOException from the fetch is swallowed, so a network failure leaves ratings as they were
     * and onUpdate still returns normally.
     */
    private suspend fun fetchContentRating(glbid: String, globoId: String) {
        contextRef.get()?.let { context ->
            try {
                ContentRatingFetcher.Builder()
                    .setContext(context)
                    .build()
                    .fetchContentRating(glbid, globoId)
            } catch (e: IOException) {
                // no-op
            }
        }
    }

    /**
     * Example: FREE maps to NOT_SUBSCRIBER; OTT, PROVIDER or BOTH map to SUBSCRIBER; a null user
     * gives UNKNOWN.
     */
    private fun mapSignature(user: User?): Signature {
        return when (user?.serviceType) {
            null -> Signature.UNKNOWN
            ServiceType.FREE -> {
                Signature.NOT_SUBSCRIBER
            }
            ServiceType.OTT, ServiceType.PROVIDER, ServiceType.BOTH -> {
                Signature.SUBSCRIBER
            }
        }
    }

    companion object {
        const val SHARED_PREFERENCE_PRIVATE_MODE = Context.MODE_PRIVATE
    }
}
