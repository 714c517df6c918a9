/*
 * Switches the live screen to its error state. The first call inflates the try-again view into
 * fragment.error and wires its tap. Every call then clears the container background and the list,
 * shows the connection message with errorCode, and hides the list, header, progress bar and
 * overlay.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

import java.util.Timer
import java.util.TimerTask

class LiveFragmentTryAgainAction(private val fragment: LiveFragment, private val errorCode: Int) : () -> Unit {

    override fun invoke() {
        // fragment.error marks that inflation already happened, because after the first inflate
        // the stub is no longer found.
        if (fragment.error == null) {
            fragment.error = fragment.view!!.findViewById<ViewStub>(R.id.stubTryAgain).inflate()
            fragment.error?.setOnClickListener {
                // The retry reaches the presenter 300 ms after a tap, on a Timer thread. Each tap
                // schedules its own Timer.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        runOnBackground { fragment.presenter.onClickTryAgain() }
                    }
                }, 300)
            }
        }
        // Resource id 0 clears the container's background.
        fragment.view!!.findViewById<ConstraintLayout>(R.id.container)?.setBackgroundResource(0)
        fragment.view!!.findViewById<ImageView>(R.id.backgroundImage).setImageResource(R.drawable.bitmap_repeat_mosaic_pattern)
        fragment.adapter.update(listOf())
        fragment.error?.findViewById<TextView>(R.id.message)?.text =
                fragment.getString(R.string.connectionless_message, errorCode)
        fragment.error?.visibility = View.VISIBLE
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
        fragment.view!!.findViewById<TextView>(R.id.listHeader).visibility = View.GONE
        fragment.view!!.findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        fragment.view!!.findViewById<ImageView>(R.id.overlay).visibility = View.GONE
    }
}
