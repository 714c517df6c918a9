/*
 * Drives a season spinner in a list header. build fills the spinner from a SeasonHeaderViewModel
 * and stores the season list and the click callback. When the user picks a season, onItemSelected
 * maps the spinner position back to a season id. onSeasonChanged moves the selection from outside
 * without firing the callback, and logs an analytics event. build must run before any other call,
 * because it sets the callback and the ArrayAdapter that the other methods rely on.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import br.com.alsavel.android.vsp.R

import com.google.firebase.analytics.FirebaseAnalytics

class SeasonHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    AdapterView.OnItemSelectedListener, SeasonHeaderChangeListener {

    private val spinner = itemView.findViewById<Spinner>(R.id.seasonSpinner)
    private lateinit var seasonClick: (Int) -> Unit
    var items: List<SeasonItemViewModel>? = null

    fun build(model: SeasonHeaderViewModel, seasonClick: (Int) -> Unit) {
        this.seasonClick = seasonClick
        this.items = model.items
        val titles = model.items.map { it.title }
        val adapter = ArrayAdapter(itemView.context, R.layout.spinner_season_item, titles)
        adapter.setDropDownViewResource(R.layout.spinner_season_dropdown)
        // The listener is detached before the adapter and selection are set, so these programmatic
        // changes do not invoke seasonClick.
        spinner.onItemSelectedListener = null
        spinner.adapter = adapter

        model.selectedSeasonId?.let { id ->
            model.items.firstOrNull { it.id == id }?.let {
                spinner.setSelection(adapter.getPosition(it.title))
            }
        }
        // The listener is reattached in a posted runnable so that it is not present while the
        // spinner handles the selection made just above.
        spinner.post {
            spinner.onItemSelectedListener = this
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        parent?.context?.let {
            val bundle = Bundle()
            bundle.putBoolean(it.resources.getString(R.string.season_click_event_selected), false)
            FirebaseAnalytics.getInstance(it).logEvent(it.resources.getString(R.string.season_click_event_key), bundle)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes items directly because the titles were mapped from items in the
        // same order, so position 2 yields items[2].id.
        this.items?.let { seasonClick.invoke(it[position].id) }
    }

    override fun onSeasonChanged(id: Int) {
        spinner.onItemSelectedListener = null
        val adapter = spinner.adapter as ArrayAdapter<String>
        this.items?.find { it.id == id }?.apply { spinner.setSelection(adapter.getPosition(this.title)) }
        spinner.post { spinner.onItemSelectedListener = this }
        itemView.context?.also {
            val bundle = Bundle()
            bundle.putBoolean(it.resources.getString(R.string.season_click_event_selected), true)
            FirebaseAnalytics.getInstance(it).logEvent(it.resources.getString(R.string.season_click_event_key), bundle)
        }
    }
}
