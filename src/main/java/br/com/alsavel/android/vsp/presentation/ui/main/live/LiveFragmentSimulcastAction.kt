package br.com.alsavel.android.vsp.presentation.ui.main.live

import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModel

class LiveFragmentSimulcastAction(private val fragment: LiveFragment,
                                  private val viewModels: List<SimulcastViewModel>,
                                  private val startPosition: Int) : () -> Unit {

    override fun invoke() {
        fragment.adapter.update(viewModels)
        fragment.view!!.findViewById<ConstraintLayout>(R.id.container).setBackgroundResource(R.drawable.bitmap_repeat_drizzle_pattern)
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
        fragment.view!!.findViewById<TextView>(R.id.listHeader).visibility = View.VISIBLE
        fragment.error?.visibility = View.GONE
        fragment.view!!.findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        fragment.view!!.findViewById<ImageView>(R.id.overlay).visibility = View.VISIBLE

        // -1 means no start position: the list is shown without any scrolling.
        if (startPosition != -1) {
            // Jump near the middle of the list, then smooth-scroll to the start position
            fragment.view!!.findViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(fragment.view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount / 2 - 1)
            // With 100 items the jump lands on 49 and the smooth scroll on 51 + startPosition,
            // e.g. 53 for startPosition 2. It runs 1000 ms later and is skipped if the activity is
            // gone or finishing, or the fragment's view is gone.
            Handler().postDelayed({
                fragment.activity?.let {
                    if (!it.isFinishing && fragment.view != null) {
                        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerview).smoothScrollToPosition(
                            fragment.view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount / 2 + 1 + startPosition)
                    }
                }
            }, 1000)
        }
    }
}
