/*
 * Lists language codes as rows, marks the one equal to the selected code, and reports a tapped
 * row's code through onSelectOption. Positions map to codes in the set's iteration order through
 * elementAt.
 */
package com.selvoro.video.player.plugin.control.modal.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.video.player.R
import com.selvoro.video.player.util.FontLoader
import com.selvoro.video.player.util.LocaleWrapper

class OptionsAdapter(
    private val languages: Set<String>,
    private val selectedLanguage: String,
    val onSelectOption: (String) -> Unit
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_option_list, parent, false)

        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(languages.elementAt(position))
    }

    override fun getItemCount() = languages.size

    /**
     * Holders are recycled, so bind sets the font, alpha, check visibility, text and click
     * listener on every call, in both branches.
     */
    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val selectedAlpha = 1.0f
        private val unselectedAlpha = 0.6f

        private val checkView: ImageView by lazy {
            itemView.findViewById<View>(R.id.check) as ImageView
        }

        private val labelView: TextView by lazy {
            itemView.findViewById<View>(R.id.option_label) as TextView
        }

        fun bind(language: String) {
            val checkVisibility: Int
            if (language == selectedLanguage) {
                FontLoader.loadFont(FontLoader.FontFamily.OPEN_SANS_BOLD) {
                    labelView.typeface = it
                }
                labelView.alpha = selectedAlpha
                checkVisibility = View.VISIBLE
            } else {
                FontLoader.loadFont(FontLoader.FontFamily.OPEN_SANS_REGULAR) {
                    labelView.typeface = it
                }
                labelView.alpha = unselectedAlpha
                // INVISIBLE rather than GONE keeps the check's space, so every row has the same
                // layout whether it is checked or not.
                checkVisibility = View.INVISIBLE
            }
            checkView.visibility = checkVisibility
            // Shows a display name from LocaleWrapper rather than the raw code; the raw code is
            // what a click passes on.
            labelView.text = LocaleWrapper(itemView.context).displayLanguage(language)
            labelView.setOnClickListener {
                // Looks the code up from the holder's position at click time instead of capturing
                // the bound value. For example, with {"en","fr"} and "fr" selected, tapping row 1
                // passes "fr".
                onSelectOption(languages.elementAt(adapterPosition))
            }
        }
    }
}
