/*
 * Shows each top-hit string as one RecyclerView row, inflating view_holder_search_top_hits for
 * each holder. Every holder gets the same weak fragment reference, so row taps can reach the
 * fragment without keeping it alive.
 */
package com.selvoro.globosatplay.search.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.search.R
import java.lang.ref.WeakReference

class TopHitsAdapter(fragment: SearchFragment?,
                     private val context: Context,
                     private val topHitsList: List<String>) : RecyclerView.Adapter<TopHitsAdapterViewHolder>() {

    /**
     * A single weak reference shared by all holders this adapter creates.
     */
    private val fragmentRef = WeakReference<SearchFragment>(fragment)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopHitsAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(
                R.layout.view_holder_search_top_hits, parent, false)
        return TopHitsAdapterViewHolder(view, fragmentRef)
    }

    override fun onBindViewHolder(holder: TopHitsAdapterViewHolder, position: Int) {
        // RecyclerView passes positions below getItemCount, so the index stays within topHitsList.
        holder.bindView(topHitsList[position])
    }

    /**
     * Row count follows the list given at construction, which this adapter never changes.
     */
    override fun getItemCount() = topHitsList.size
}
