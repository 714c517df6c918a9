/*
 * Keeps one premium row's views, looked up once when the holder is created so that binding does
 * not search the layout again. The whole row view serves as the click target, and title is
 * resolved through a different R class from the other ids.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.selvoro.muuandroidv1.R

class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val clickable = itemView
    val backgroundImage: ImageView = itemView.findViewById(R.id.backgroundImage)
    val title: TextView = itemView.findViewById(br.com.alsavel.android.vsp.R.id.title)
    val logo: ImageView = itemView.findViewById(R.id.logo)
}
