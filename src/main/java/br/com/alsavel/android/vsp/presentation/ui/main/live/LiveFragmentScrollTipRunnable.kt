/*
 * On the UI thread, shows the scroll tutorial and starts reporting scrolls. The tutorial's stub is
 * inflated, its icon runs the set_translate_infinite animation and the tip is made visible. Then a
 * scroll listener is set on the fragment's highLightScrollListener, so each onScrolled callback
 * calls the presenter's onScrollList inside runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI

class LiveFragmentScrollTipRunnable(private val fragment: LiveFragment) : Runnable {
    override fun run() {
        runOnUI(fragment) {
            val view =
                    fragment.view!!.findViewById<ViewStub>(R.id.stubLiveScrollTip)?.let {
                        it.inflate()
                        fragment.view!!.findViewById<LinearLayout>(R.id.liveScrollTip)
                    }
            view?.let {
                it.findViewById<ImageView>(R.id.liveScrollTutorialIcon)
                        .startAnimation(AnimationUtils.loadAnimation(fragment.activity, R.anim.set_translate_infinite))
                it.visibility = View.VISIBLE
            }
            fragment.highLightScrollListener.setListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    runOnBackground { fragment.presenter.onScrollList() }
                }
            })
        }
    }
}
