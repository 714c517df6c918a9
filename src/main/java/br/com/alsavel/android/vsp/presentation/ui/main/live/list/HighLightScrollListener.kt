/*
 * Watches a RecyclerView driven by a LinearLayoutManager and, when scrolling comes to rest, passes
 * the adapter position of the middle visible item to the callback. The last reported position is
 * kept so the same middle item is not reported twice, and per-pixel scroll events go only to an
 * optional second listener set through setListener.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HighLightScrollListener(private val layoutManager: LinearLayoutManager, private val onHighLightFunction: (itemPosition: Int) -> Unit) : RecyclerView.OnScrollListener(){

    /**
     * Starts at -1 so the first idle state reports any real position.
     */
    private var lastHighLightPosition = -1
    /**
     * Receives onScrolled events only; scroll state changes are not forwarded to it.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Highlights the item in the middle of the visible range
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            var position = (firstPosition + lastPosition) / 2
            // With an even count of visible items the later of the two middle ones wins: first 3
            // and last 6 give 9 / 2 = 4, then 5; first 3 and last 7 give 5 with no step.
            if ((lastPosition - firstPosition) % 2 == 1) {
                position++
            }
            if (position != lastHighLightPosition) {
                onHighLightFunction.invoke(position)
                lastHighLightPosition = position
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        onScrollListener?.onScrolled(recyclerView, dx, dy)
    }

    fun setListener(onScrollListener: RecyclerView.OnScrollListener?){
        this.onScrollListener = onScrollListener
    }
}
