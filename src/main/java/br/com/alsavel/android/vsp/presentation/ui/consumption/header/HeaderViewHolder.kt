/*
 * Binds a HeaderViewModel to a RecyclerView row, showing the text when it is non-empty and
 * collapsing the row's header otherwise.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.header

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import br.com.alsavel.android.vsp.R

class HeaderViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder, so rebinding reuses the same view.
     */
    private val header = itemView.findViewById<TextView>(R.id.header)

    fun build(viewModel: HeaderViewModel) {
        if(viewModel.header.isNotEmpty()) {
            this.header.text = viewModel.header
            this.header.visibility = View.VISIBLE
        } else {
            // GONE frees the header's space; the old text stays but is hidden.
            this.header.visibility = View.GONE
        }
    }
}
