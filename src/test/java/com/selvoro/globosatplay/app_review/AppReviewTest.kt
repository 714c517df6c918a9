/*
 * Drives the app-review manager in Robolectric: a review service is bound under the store's
 * component, the manager is initialised and preloaded with a remote configuration, and the test
 * then moves the watched-video count and stored ask date in shared preferences to reach each
 * question. The host activity is set again before every shouldShowDialog call, and each dialog is
 * answered through answer(), which reports the screen the tap launched.
 */
package com.selvoro.globosatplay.app_review

import android.app.Dialog
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.internal.ac
import com.google.android.play.core.internal.ae
import com.selvoro.globosatplay.contact_us.view.ContactUsActivity
import com.selvoro.globosatplay.remoteconfig.models.AppReviewConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * When the app asks for a review (after three videos watched, again 120 days after the first ask)
 * and what each answer opens: the store's review flow or the contact form.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The file named by shared_preference_key; the test writes the watch count and ask date into
     * it.
     */
    private val preferences = app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theReviewIsAskedAfterThreeVideosAndAgainAfter120DaysAndEachAnswerOpensItsScreen() {
        installStoreReviewService()
        // what the start does: the manager, then the splash's preload with the remote configuration
        AppReviewManager.init(app)
        val manager = AppReviewManager.instance
        var preloaded = false
        manager.preLoad(AppReviewConfig(enabled = true, consumptionMinutes = 45.0, consumptionVideos = 3.0),
            object : ReviewManagerCallback {
                override fun onFinish() {
                    preloaded = true
                }
            })
        // preLoad reports through its callback later, so the loop idles the main looper every 20
        // ms for up to 10 seconds until onFinish has run.
        val end = System.currentTimeMillis() + 10_000
        while (!preloaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        manager.setActivity(host)
        // The test reads the result as 0 for the first question, 1 for the second and 2 for none;
        // with no videos counted, none.
        assertEquals(2, manager.shouldShowDialog())
        // Three videos meets consumptionVideos of 3.0; commit() writes synchronously, so the next
        // check sees it.
        preferences.edit().putInt(app.getString(R.string.shared_preferences_videos_watched_app_review), 3).commit()
        manager.setActivity(host)
        assertEquals(0, manager.shouldShowDialog())
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, answer(manager.getAppReviewFirstDialog(), R.id.reviewButton))
        manager.setActivity(host)
        assertEquals(ContactUsActivity::class.java.name, answer(manager.getAppReviewFirstDialog(), R.id.commentaryButton))
        manager.setActivity(host)
        // Not now starts nothing, so no intent is queued on the host.
        assertEquals(null, answer(manager.getAppReviewFirstDialog(), R.id.notNowButton))

        // asked already: not again until 120 days have passed, then the second question
        manager.setActivity(host)
        assertEquals(2, manager.shouldShowDialog())
        // 121 days in milliseconds is 10,454,400,000, past Int's maximum of 2,147,483,647, hence
        // the Long literal 121L.
        val daysAgo121 = System.currentTimeMillis() - 121L * 24 * 3600 * 1000
        preferences.edit().putLong(app.getString(R.string.shared_preferences_date_app_review), daysAgo121).commit()
        manager.setActivity(host)
        assertEquals(1, manager.shouldShowDialog())
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, answer(manager.getAppReviewSecondDialog(), R.id.yesButton))
        // Written again so the no answer is checked from the same 121-day-old date as the yes
        // answer.
        preferences.edit().putLong(app.getString(R.string.shared_preferences_date_app_review), daysAgo121).commit()
        manager.setActivity(host)
        assertEquals(ContactUsActivity::class.java.name, answer(manager.getAppReviewSecondDialog(), R.id.noButton))

        // turned off in the remote configuration: never asked
        manager.preLoad(AppReviewConfig(enabled = false, consumptionMinutes = 45.0, consumptionVideos = 3.0),
            object : ReviewManagerCallback {
                override fun onFinish() {}
            })
        manager.setActivity(host)
        assertEquals(2, manager.shouldShowDialog())
    }

    /** Shows [dialog] as the app does, taps [button]; the screen that opened, if any. */
    private fun answer(dialog: Dialog?, button: Int): String? {
        // Throws if the manager returned no dialog.
        dialog!!.show()
        val tapped = dialog.findViewById<Button>(button)
        assertEquals(View.VISIBLE, tapped.visibility)
        tapped.performClick()
        // Runs work the click posted, so the dismissal and any launch have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialog.isShowing)
        // nextStartedActivity removes the oldest launch from the host's queue, so each call sees
        // only what this tap started; null when nothing launched.
        return shadowOf(host).nextStartedActivity?.component?.className
    }

    /**
     * The store's in-app review service, a stand-in for the store app on the device: it answers
     * each request with the confirmation screen to show.
     */
    private fun installStoreReviewService() {
        val component = ComponentName("com.android.vending", "com.google.android.finsky.inappreviewservice.InAppReviewService")
        val action = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE"
        val binder = Binder()
        // Attaching under the interface descriptor lets an AIDL asInterface call on this binder
        // return the object itself.
        binder.attachInterface(object : ac {
            override fun c(packageName: String, options: Bundle, callback: ae) {
                // Answers each request with an activity PendingIntent for the action store.review,
                // passed back under confirmation_intent; recent Android versions require a
                // mutability flag such as FLAG_IMMUTABLE.
                val confirmation = PendingIntent.getActivity(app, 0, Intent("store.review"), PendingIntent.FLAG_IMMUTABLE)
                callback.b(Bundle().apply { putParcelable("confirmation_intent", confirmation) })
            }

            override fun asBinder() = binder
        }, "com.google.android.play.core.inappreview.protocol.IInAppReviewService")
        // The package manager learns the service and its bind action, and binding that action in
        // the store's package yields this binder.
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(action))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(action).setPackage(component.packageName), component, binder
        )
    }
}
