/*
 * Builds a sport-type PremiumHighlights with scores and a single watch button. It then checks the
 * scoreboard text, which buttons show, and that a click reaches the listener with the clicked
 * button's id.
 */
package com.selvoro.playkit.premiumhighlight

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumHighlightsTest {

    @Test
    fun sportHighlightShowsTheScoreAndReportsTheWatchClick() {
        // Picasso's provider is registered so image loading during build has a context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(PremiumHighlightTestActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val highlight = PremiumHighlights(activity)
        activity.setContentView(highlight)
        highlight.contentType(PremiumHighlightContentType.SPORT)
            .headlineText("Final")
            .callText("Final do campeonato")
            .leftScore(2)
            .rightScore(1)
            .buttonThreeText("Assistir")
            .click(View.OnClickListener { clicked += it.id })
            .build()

        assertEquals(View.VISIBLE, highlight.visibility)
        // The left score comes first, then the right, joined by " x ", so 2 and 1 give "2 x 1".
        assertEquals("2 x 1", highlight.findViewById<TextView>(R.id.premium_highlight_text_view_scoreboard).text.toString())
        val watch = highlight.findViewById<Button>(R.id.premium_highlight_button_three)
        assertEquals("Assistir", watch.text.toString())
        // Button one got no text in this build and stays invisible.
        assertEquals(View.INVISIBLE, highlight.findViewById<Button>(R.id.premium_highlight_button_one).visibility)

        watch.performClick()
        // The listener receives the clicked view, so the recorded id is button three's.
        assertEquals(listOf(R.id.premium_highlight_button_three), clicked)
    }
}
