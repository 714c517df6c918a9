/*
 * Marks the explore section as needing an update in the app's shared preferences, then schedules
 * itself again. Each run works on the IO dispatcher and writes the flag through the context it
 * holds weakly. It then enqueues a one-off request for this same worker under one unique name with
 * a ten-minute delay, so the runs form a chain.
 */
package com.selvoro.globosatplay.explore.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.selvoro.globosatplay.explore.R
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExploreWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    private val weakReference: WeakReference<Context>
    init {
        weakReference = WeakReference(context)
    }

    override suspend fun doWork(): Result  = withContext(Dispatchers.IO) {
        try {
            // If the context has been collected, run yields null and the elvis branch reports
            // failure without writing the flag or rescheduling.
            weakReference.get()?.run {
                getSharedPreferences(
                    getString(R.string.shared_preference_key),
                    Companion.SHARED_PREFERENCE_PRIVATE_MODE
                ).edit()
                    .putBoolean(
                        getString(R.string.shared_preference_should_update_explore),
                        true)
                    .apply()
                val workRequest = OneTimeWorkRequest.Builder(ExploreWork::class.java)
                    .setInitialDelay(10, TimeUnit.MINUTES)
                    .build();
                // With REPLACE, a new request under this name takes the place of any unfinished
                // one instead of starting a second chain.
                WorkManager.getInstance(this).enqueueUniqueWork("EXPLORE_UPDATER", ExistingWorkPolicy.REPLACE, workRequest);
                return@withContext Result.success()
            }
                ?: return@withContext Result.failure()
        }catch (ex: Throwable){
            return@withContext Result.failure()
        }
    }

    companion object {
        const val SHARED_PREFERENCE_PRIVATE_MODE = 0
    }
}
