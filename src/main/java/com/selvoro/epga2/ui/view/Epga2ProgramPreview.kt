/*
 * Inflates its layout into itself once. setProgramInfo then fills each child view from one
 * programme, looking each one up by id on every call, so the preview can be refilled as the
 * selected programme changes.
 */
package com.selvoro.epga2.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.epga2.R
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.util.extension.loadWithTopCrop
import com.selvoro.epga2.util.extension.setTextForAlternativeTime
import com.selvoro.epga2.util.extension.showIfTextNotEmpty
import com.selvoro.epga2.util.extension.updateLabel

/**
 * Above the grid on TV: the programme in focus, with the button that opens the day selector.
 */
class Epga2ProgramPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The inflation has to come first, because every lookup in setProgramInfo expects these child
     * views to already be attached.
     */
    init {
        inflate(context, R.layout.epga2_program_preview, this)
    }

    fun setProgramInfo(program: Epga2ChannelContent) {
        // The cover goes through loadWithTopCrop, with the shared placeholder shape passed as its
        // fallback drawable.
        findViewById<AppCompatImageView>(R.id.epga2_preview_image_view_cover)
            .loadWithTopCrop(program.previewImageUrl, ContextCompat.getDrawable(context, R.drawable.epg_shape_placeholder))
        findViewById<TextView>(R.id.epga2_preview_text_view_label).updateLabel(program)
        // Title, schedule and description all pass through showIfTextNotEmpty, so all three handle
        // an empty value in the same way.
        findViewById<TextView>(R.id.epga2_preview_text_view_title).showIfTextNotEmpty(program.title)
        // The schedule text is derived with the context rather than read as a plain field.
        findViewById<TextView>(R.id.epga2_preview_text_view_schedule).showIfTextNotEmpty(program.getScheduleText(context))
        findViewById<TextView>(R.id.epga2_preview_text_view_description).showIfTextNotEmpty(program.description)
        findViewById<TextView>(R.id.epga2_preview_text_view_alternative_time).setTextForAlternativeTime(program.alternativeTime)
    }
}
