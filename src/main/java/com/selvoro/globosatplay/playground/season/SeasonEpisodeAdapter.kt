/*
 * Binds a list of season entries to a spinner. The closed spinner shows the season number and an
 * episode count, and each dropdown row shows only the season number. getView and getDropDownView
 * both reuse a recycled row when one is passed in. Otherwise they inflate their layout, look up
 * its text views once, and store them in a ViewHolder kept as the row's tag. Both layouts share
 * one ViewHolder type, so each path fills only the fields its own layout has.
 */
package com.selvoro.globosatplay.playground.season

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.model.SeasonViewModel

class SeasonEpisodeAdapter(context: Context, private val list: List<SeasonViewModel>) :
    ArrayAdapter<SeasonViewModel>(context, R.layout.season_layout, list) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView
        val holder: ViewHolder

        // A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a new row is inflated.
        if (convertView == null) {

            view = LayoutInflater.from(this.context).inflate(R.layout.season_layout, parent, false)

            holder = ViewHolder()
            holder.textViewSeason = view.findViewById(R.id.viewSpinnerSeasonEpisodeTextViewSeason)
            holder.textViewTotal = view.findViewById(R.id.viewSpinnerSeasonEpisodeTextViewTotal)

            view.tag = holder

        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.textViewSeason.text =
            context.getString(R.string.view_spinner_season_episode_text_view_season, list.get(position).number)
        holder.textViewTotal.text = getTotalEpisodesText(list.get(position).total)
        // Not null here: it is either the recycled convertView or the layout inflated just above.
        return view!!
    }


    private fun getTotalEpisodesText(total: Int): String {
        // Only a total of exactly 1 uses the singular string, which takes no argument. Every other
        // value, including 0, goes into the plural format; for example, 12 is formatted into the
        // plural string as 12.
        return if (total == 1) {
            context.getString(R.string.view_spinner_season_episode_text_view_total_singular)
        } else {
            context.getString(R.string.view_spinner_season_episode_text_view_total_plural, total)
        }
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view = convertView
        val holder: ViewHolder

        if (convertView == null) {

            view = LayoutInflater.from(this.context).inflate(R.layout.season_spinner_episode_dropdown, parent, false)

            holder = ViewHolder()
            holder.textViewDropdownSeason =
                view.findViewById(R.id.view_spinner_season_episode_dropdown_text_view_season)

            view.tag = holder

        } else {
            holder = convertView.tag as ViewHolder
        }

        holder.textViewDropdownSeason.text =
            context.getString(R.string.view_spinner_season_episode_text_view_season, list.get(position).number)

        return view!!
    }

    companion object {

        /**
         * The fields are lateinit, and getView sets only the season and total views while
         * getDropDownView sets only the dropdown view.
         */
        class ViewHolder {
            lateinit var textViewDropdownSeason: AppCompatTextView
            lateinit var textViewSeason: AppCompatTextView
            lateinit var textViewTotal: AppCompatTextView
        }
    }


}
