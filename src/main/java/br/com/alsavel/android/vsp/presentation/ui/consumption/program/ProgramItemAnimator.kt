package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * An item animator that always reuses the held view holder when it is updated.
 */
class ProgramItemAnimator : DefaultItemAnimator() {

    /**
     * Returning true keeps the existing holder on change, so updates animate in place instead of
     * cross-fading.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
