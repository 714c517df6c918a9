/*
 * Decides whether to ask the user for an in-app review and builds the two prompt dialogs, using
 * the Play review API and shared preferences. preLoad must run first: it requests the ReviewInfo
 * and stores the remote config, and without a ReviewInfo no dialog is ever chosen. The caller then
 * sets an activity, asks shouldShowDialog for a code and fetches the matching dialog. Each dialog
 * getter clears the activity, so setActivity must be called again before the next decision. Watch
 * time, video count, last-shown date and the shown flag all live in one preferences file, opened
 * by the same key string.
 */
package com.selvoro.globosatplay.app_review

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.selvoro.globosatplay.contact_us.view.ContactUsActivity
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

class AppReviewManagerImpl(private val context: Context) : AppReviewManager {

    /**
     * Created once per instance. It requests the ReviewInfo in preLoad and launches the review
     * flow from the dialog buttons.
     */
    private val manager: ReviewManager = ReviewManagerFactory.create(context)
    /**
     * Stays null until preLoad's request succeeds. While it is null, shouldShowDialog returns
     * DONT_SHOW_DIALOG and the review buttons only dismiss the dialog.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Null until preLoad runs. While it is null, the threshold helpers fall back to constants, and
     * a missing config does not disable prompting.
     */
    private var appReviewConfig: AppReviewConfig? = null
    /**
     * Held only from setActivity until the next dialog getter, which resets it to null.
     */
    private var activity: Activity? = null

    /**
        0 - show first dialog
        1 - show second dialog
        2 - no show dialog
     **/
    override fun shouldShowDialog(): Int {
        // Only an explicit enabled == false blocks here. A missing config passes through to the
        // remaining checks.
        return if(this.appReviewConfig?.enabled == false) {
            DONT_SHOW_DIALOG
        } else if (reviewInfo != null){
            // With no activity set, the let is skipped and the elvis yields DONT_SHOW_DIALOG.
            this.activity?.let {
                val localCounter = it.getSharedPreferences(it.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).getInt(
                    it.getString(R.string.shared_preferences_timer_app_review), 0)
                val videosWatched = it.getSharedPreferences(it.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).getInt(
                    it.getString(R.string.shared_preferences_videos_watched_app_review), 0)

                // Either threshold is enough, so one watched video still qualifies if the time
                // counter is high enough. If the shown flag is unset, the first prompt is chosen.
                // Once the flag is set, the second prompt is chosen only after enough days have
                // passed since the stored date.
                return@let if(enoughTimeVideosWatched(localCounter) || enoughVideosWatched(videosWatched)) {
                    if (this.dialogAlreadyShowed()) {
                        if (this.enoughTimeHasPassed()) {
                            SECOND_TIME_DIALOG
                        } else {
                            DONT_SHOW_DIALOG
                        }
                    } else {
                        FIRST_TIME_DIALOG
                    }
                } else {
                    DONT_SHOW_DIALOG
                }
            }?:DONT_SHOW_DIALOG
        } else {
            DONT_SHOW_DIALOG
        }
    }

    /**
     * Compares the counter with consumptionMinutes times 60, so the counter is measured in
     * seconds: for 45 minutes the threshold is 2700. Without a config, the InternalControllerImpl
     * constant is used instead.
     */
    private fun enoughTimeVideosWatched(localCounter: Int): Boolean {
        this.appReviewConfig?.let {
            if(localCounter >= it.consumptionMinutes.times(60).toInt()) {
                return true
            } else {
                return false
            }
        }?:run {
            //Mudar de acordo com o combiante o tempo para pedir a review - default 45min
            if(localCounter >= InternalControllerImpl.TIMER_TO_SHOW_DIALOG) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * The threshold counts as reached at equality. With consumptionVideos at 3, a count of 3
     * returns true and a count of 2 returns false.
     */
    private fun enoughVideosWatched(videosWatched: Int): Boolean {
        this.appReviewConfig?.let {
            if(videosWatched >= it.consumptionVideos.toInt()) {
                return true
            } else {
                return false
            }
        }?:run {
            // Fallback when no config is loaded.
            if(videosWatched >= CONSUMPTION_VIDEOS) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Reads through the constructor context, so it works even when no activity is set. Only the
     * first dialog writes this flag.
     */
    override fun dialogAlreadyShowed(): Boolean {
        return context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).getBoolean(
            context.getString(R.string.shared_preferences_already_showed_app_review), false)
    }

    /**
     * Returns whole days elapsed since endDate, truncated by integer division: 2.5 days
     * (216,000,000 ms) gives 2.
     */
    private fun daysAmount(endDate: Long): Long {
        val difference = System.currentTimeMillis() - endDate
        return (difference / 1000) / (3600) / (24)
    }

    private fun enoughTimeHasPassed(): Boolean {
        // A missing stored date and a missing activity both become 0. The day count then runs from
        // the epoch and yields a very large number.
        val lastDate = this.activity?.let {
            it.getSharedPreferences(it.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).getLong(
                it.getString(R.string.shared_preferences_date_app_review), 0L)
        }?:0L
        return daysAmount(lastDate) >= InternalControllerImpl.DAYS_TO_SHOW_DIALOG_AGAIN //days amount
    }

    /**
     * Must be called before shouldShowDialog and before each dialog getter. Passing null makes
     * shouldShowDialog return DONT_SHOW_DIALOG and makes the getters return null.
     */
    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Returns null when no activity is set. Building the dialog, not showing it, records the
     * current time and sets the shown flag, so a dialog that is built but never shown still counts
     * as shown.
     */
    override fun getAppReviewFirstDialog(): Dialog? {
        var appReviewDialog: Dialog? = null
        this.activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(
                R.layout.include_app_review,
                null
            )
            builder.setView(dialogView)

            val currentTimeMillis = System.currentTimeMillis()
            val sharedPreference = activity.getSharedPreferences(
                activity.getString(R.string.shared_preference_key),
                Context.MODE_PRIVATE
            )
            // enoughTimeHasPassed later measures from this timestamp.
            sharedPreference.edit().putLong(activity.getString(R.string.shared_preferences_date_app_review), currentTimeMillis).apply()
            //save the first dialog was showed
            sharedPreference.edit()
                .putBoolean(activity.getString(R.string.shared_preferences_already_showed_app_review), true)
                .apply()

            val titleText = context.getString(R.string.title_app_review)
            dialogView.findViewById<TextView>(R.id.titleAppReview).text = titleText
            dialogView.findViewById<Button>(R.id.notNowButton).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // appReviewDialog is assigned only after the listeners are attached. Clicks
                    // happen later, by which time the variable already holds the dialog.
                    appReviewDialog?.dismiss()
                }
            }
            dialogView.findViewById<Button>(R.id.commentaryButton).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    //navigate to contact us activity and close dialog
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    activity.startActivity(intent)
                    appReviewDialog?.dismiss()
                }
            }
            dialogView.findViewById<Button>(R.id.reviewButton).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    //show the google dialog
                    reviewInfo?.let { reviewInfo ->
                        activity.let {
                            val flow = manager.launchReviewFlow(it, reviewInfo)
                            flow.addOnCompleteListener { {} }
                        }
                    }
                    appReviewDialog?.dismiss()
                }
            }
            // Both prompts share one layout, so the second prompt's Yes and No buttons are hidden
            // here.
            dialogView.findViewById<Button>(R.id.yesButton).apply {
                visibility = View.GONE
            }
            dialogView.findViewById<Button>(R.id.noButton).apply {
                visibility = View.GONE
            }

            appReviewDialog = builder.create()
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            appReviewDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Cleared whether or not a dialog was built, so the caller must call setActivity again
        // before the next check.
        this.activity = null

        return appReviewDialog
    }

    /**
     * Uses the same layout as the first prompt, with the opposite buttons visible. It refreshes
     * the stored date, which restarts the wait before another second prompt, and leaves the shown
     * flag untouched.
     */
    override fun getAppReviewSecondDialog(): Dialog? {
        var appReviewDialog: Dialog? = null
        this.activity?.let {  activity ->
            val builder = AlertDialog.Builder(activity)
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(
                R.layout.include_app_review,
                null
            )
            builder.setView(dialogView)

            val currentTimeMillis = System.currentTimeMillis()
            val sharedPreference = activity.getSharedPreferences(
                activity.getString(R.string.shared_preference_key),
                Context.MODE_PRIVATE
            )
            sharedPreference.edit().putLong(activity.getString(R.string.shared_preferences_date_app_review), currentTimeMillis).apply()

            dialogView.findViewById<Button>(R.id.notNowButton).apply {
                visibility = View.GONE
            }
            dialogView.findViewById<Button>(R.id.reviewButton).apply {
                visibility = View.GONE
            }
            dialogView.findViewById<Button>(R.id.commentaryButton).apply {
                visibility = View.GONE
            }
            dialogView.findViewById<Button>(R.id.yesButton).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    //show the google dialog
                    reviewInfo?.let { reviewInfo ->
                        activity.let {
                            val flow = manager.launchReviewFlow(it, reviewInfo)
                            flow.addOnCompleteListener { {} }
                        }
                    }
                    appReviewDialog?.dismiss()
                }
            }

            dialogView.findViewById<Button>(R.id.noButton).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    //navigate to contact us and close dialog
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    activity.startActivity(intent)
                    appReviewDialog?.dismiss()
                }
            }

            appReviewDialog = builder.create()
            appReviewDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        this.activity = null

        return appReviewDialog
    }

    /**
     * Starts the request asynchronously and returns at once. callback.onFinish runs from the
     * listeners whether or not a reviewInfo was obtained. The config is stored straight away,
     * regardless of how the request turns out.
     */
    override fun preLoad(appReviewConfig: AppReviewConfig, callback: ReviewManagerCallback) {
        // Request the in-app review info object.
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnFailureListener {
            callback.onFinish()
        }
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // keep this object for launching the review flow
                reviewInfo = task.result
            }
            callback.onFinish()
        }
        this.appReviewConfig = appReviewConfig
    }

    /**
     * These are the codes shouldShowDialog returns. Callers compare against the two public ones,
     * and DONT_SHOW_DIALOG stays private.
     */
    companion object {
        /**
         * This video threshold applies only when no config is loaded.
         */
        private const val CONSUMPTION_VIDEOS = 3
        private const val DONT_SHOW_DIALOG = 2
        const val FIRST_TIME_DIALOG = 0
        const val SECOND_TIME_DIALOG = 1
    }
}
