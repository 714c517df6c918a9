/*
 * Builds a movie-type Highlight through its chained setters and checks the bound headline and
 * button text. It checks that the unset third button stays invisible, and which view ids the click
 * listener receives.
 */
package com.selvoro.playkit.highlight

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selvoro.playkit.thumb.ThumbTestActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HighlightTest {

    @Test
    fun movieHighlightShowsItsButtonsAndReportsTheClick() {
        // Registers Picasso's content provider so Picasso has a context when the component loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(ThumbTestActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val highlight = Highlight(activity)
        activity.setContentView(highlight)
        highlight.type(HighlightContentType.MOVIE)
            .headlineText("O filme")
            .callText("Estreia")
            .buttonOneText("Assistir")
            .buttonTwoText("Minha lista")
            .click(View.OnClickListener { clicked += it.id })
            .build()

        assertEquals("O filme", highlight.findViewById<TextView>(R.id.highlight_text_view_headline).text.toString())
        assertEquals("Assistir", highlight.findViewById<Button>(R.id.highlight_button_one).text.toString())
        // Button three gets no text in this build and is left invisible rather than gone, so it
        // still takes its space in the layout.
        assertEquals(View.INVISIBLE, highlight.findViewById<Button>(R.id.highlight_button_three).visibility)

        highlight.findViewById<View>(R.id.highlight_image_view_offer_image).performClick()
        highlight.findViewById<View>(R.id.highlight_button_two).performClick()
        // The offer image's click arrives with button one's id, so the listener cannot tell the
        // image from button one; entries follow click order.
        assertEquals(listOf(R.id.highlight_button_one, R.id.highlight_button_two), clicked)
    }
}
