/*
 * Launches each playkit test activity and checks that the first child of its layout root is the
 * component it showcases. It then checks the text and colour the custom subscribe activity gives
 * its button. The map pairs every activity with the expected component class, and two of the
 * activities share Subscribe.
 */
package com.selvoro.playkit

import android.app.Activity
import android.view.ViewGroup
import com.selvoro.playkit.premiumhighlight.PremiumHighlightTestActivity
import com.selvoro.playkit.premiumhighlight.PremiumHighlights
import com.selvoro.playkit.shield.Shield
import com.selvoro.playkit.shield.ShieldTestActivity
import com.selvoro.playkit.subscribe.CustomSubscribeTestActivity
import com.selvoro.playkit.subscribe.R
import com.selvoro.playkit.subscribe.Subscribe
import com.selvoro.playkit.subscribe.SubscribeTestActivity
import com.selvoro.playkit.thumb.Thumb
import com.selvoro.playkit.thumb.ThumbTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaykitTestActivitiesTest {

    @Test
    fun eachTestActivityOpensWithItsComponent() {
        mapOf<Class<out Activity>, Class<*>>(
            PremiumHighlightTestActivity::class.java to PremiumHighlights::class.java,
            ShieldTestActivity::class.java to Shield::class.java,
            SubscribeTestActivity::class.java to Subscribe::class.java,
            CustomSubscribeTestActivity::class.java to Subscribe::class.java,
            ThumbTestActivity::class.java to Thumb::class.java
        ).forEach { (activityClass, componentClass) ->
            val activity = Robolectric.buildActivity(activityClass).setup().get()
            // android.R.id.content holds the inflated layout root as its first child; the cast
            // throws ClassCastException if that root is not a ViewGroup.
            val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            // The activity's simple name is the failure message, so a failing entry names its
            // activity.
            assertTrue(activityClass.simpleName, componentClass.isInstance(root.getChildAt(0)))
        }
        // A fresh instance of the custom activity is built here, because the one built in the loop
        // is not kept.
        val custom = Robolectric.buildActivity(CustomSubscribeTestActivity::class.java).setup().get()
        val subscribe = custom.findViewById<Subscribe>(R.id.activity_subscribe_test)
        assertEquals("Assine", subscribe.text.toString())
        assertEquals(custom.getColor(android.R.color.black), subscribe.currentTextColor)
    }
}
