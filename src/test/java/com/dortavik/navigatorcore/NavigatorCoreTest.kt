package com.dortavik.navigatorcore

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigatorCoreTest {

    /** On a first launch no router list is saved yet, so a tenant page has no content type and opens in the browser. */
    @Test
    fun aTenantPageOpensInTheBrowserBeforeAnyRouterListIsSaved() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigatorCore(activity).navigateTo("https://news.portal.example/a.ghtml", null)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.startsWith("https://news.portal.example/a.ghtml?glbapp="))
    }

    /** A link to a native screen that this app has no activity for opens in the browser. */
    @Test
    fun aNativeScreenLinkWithNoActivityOpensInTheBrowser() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NavigatorCore(activity).navigateTo("https://news.portal.example/native_screen/Weather", null)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.startsWith("https://news.portal.example/native_screen/Weather?glbapp="))
    }
}
