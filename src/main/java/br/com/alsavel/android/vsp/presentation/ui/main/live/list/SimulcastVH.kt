/*
 * Base view holder for one live-list row: it looks up the row's views once and resolves every
 * default and highlight colour from resources at construction, so binding never has to query
 * resources. Subclasses supply highLight and unHighLight. Both receive an animation duration and
 * the item's live flag, and they can switch the exposed views between the protected colour pairs.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.alsavel.android.vsp.R

abstract class SimulcastVH(view: View): RecyclerView.ViewHolder(view) {

    val logo: ImageView = view.findViewById(R.id.logo)
    val logoBackground: ImageView = view.findViewById(R.id.logoBackground)
    val play: ImageView = view.findViewById(R.id.play)
    val time: TextView = view.findViewById(R.id.time)
    val title: TextView = view.findViewById(R.id.text)
    val progressbar: ProgressBar = view.findViewById(R.id.progressbar)
    /**
     * The progress bar's drawable must be a LayerDrawable with a layer whose id is
     * android.R.id.progress, or construction fails. Holding this layer separately lets callers
     * change the fill apart from the rest of the bar.
     */
    val progressBarClipDrawable: Drawable = (progressbar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
    val card: CardView = view.findViewById(R.id.cardview)
    val live: TextView = view.findViewById(R.id.liveLabel)
    protected val container: ConstraintLayout = view.findViewById(R.id.container)

    protected val titleDefaultColor: Int = ContextCompat.getColor(view.context, R.color.live_item_title_color_default)
    protected val titleHighLightColor: Int = ContextCompat.getColor(view.context, R.color.live_item_title_color_highlight)
    protected val timeHighLightColor: Int = ContextCompat.getColor(view.context, R.color.live_item_time_color_highlight)
    /**
     * The time default colour reads the same resource as liveDefaultColor, and the time highlight
     * colour reads the same resource as liveHighLightColor.
     */
    protected val timeDefaultColor: Int = ContextCompat.getColor(view.context, R.color.live_item_live_color_default)


    protected val liveHighLightColor: Int = ContextCompat.getColor(view.context, R.color.live_item_time_color_highlight)
    protected val liveDefaultColor: Int = ContextCompat.getColor(view.context, R.color.live_item_live_color_default)

    protected val cardBGDefaultColor: Int = ContextCompat.getColor(view.context, R.color.live_item_card_default_background)
    protected val cardBGHighLightColor: Int = ContextCompat.getColor(view.context, R.color.live_item_card_highlight_background)
    protected val highlightDefaultColor: Int = ContextCompat.getColor(view.context, R.color.colorPrimaryLight)

    protected val logoBGDefaultColor: Int = ContextCompat.getColor(view.context, R.color.live_item_logo_bg_default)
    protected val logoBGHighlightColor: Int = ContextCompat.getColor(view.context, R.color.live_item_logo_bg_highlight)

    /**
     * Implementations get the duration in milliseconds for any transition, plus whether the bound
     * item is live.
     */
    abstract fun unHighLight(animationDuration: Long, isLive: Boolean)
    abstract fun highLight(animationDuration: Long, isLive: Boolean)
}
