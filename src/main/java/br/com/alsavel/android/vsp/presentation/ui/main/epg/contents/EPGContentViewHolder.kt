/*
 * Holds the views of a past or future EPG row and fills them from a view model, showing the debut
 * label and bell icon according to their flags. PAST rows are dimmed to 0.4 alpha and all other
 * rows are drawn at full alpha. Because holders are recycled, build sets alpha in both branches.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.alsavel.android.vsp.R

class EPGContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val PAST_ALPHA = 0.4f

    private val FUTURE_ALPHA = 1f

    val title: TextView = itemView.findViewById(R.id.epgTitle)
    val subtitle: TextView = itemView.findViewById(R.id.epgSubtitle)
    val schedule: ImageView = itemView.findViewById(R.id.epgSchedule)
    val debutLabel: TextView = itemView.findViewById(R.id.epgLabel)
    val startTime: TextView = itemView.findViewById(R.id.epgStartTime)

    fun build(viewModel: EPGContentViewModel) {
        title.text = viewModel.title
        subtitle.text = viewModel.subtitle
        startTime.text = viewModel.startTime
        debutLabel.apply { visibility = if (viewModel.showDebutFlag) View.VISIBLE else View.GONE }
        // This sets bell visibility only at bind time; the adapter's payload bind changes it later
        // without calling build.
        schedule.apply { visibility = if (viewModel.showScheduleFlag) View.VISIBLE else View.GONE }

        if (viewModel.type == EPGContentType.PAST) setAlpha(PAST_ALPHA)
        else setAlpha(FUTURE_ALPHA)
    }

    private fun setAlpha(alpha: Float) {
        title.alpha = alpha
        subtitle.alpha = alpha
        schedule.alpha = alpha
        debutLabel.alpha = alpha
        startTime.alpha = alpha
    }
}
