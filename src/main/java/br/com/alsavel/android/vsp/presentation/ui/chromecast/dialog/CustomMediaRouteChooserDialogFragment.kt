/*
 * Gives the Cast route chooser dialog the app's CastDialogTheme style, reports the fragment's
 * start and stop to the New Relic gesture observer, and keeps whatever trace is passed to
 * _nr_setTrace.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.dialog

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment

import br.com.alsavel.android.vsp.R

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.gestures.GestureObserver
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class CustomMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment(), TraceFieldInterface {

    /**
     * Calls super first, so the fragment has already started when the observer is told.
     */
    public override fun onStart() {
        super.onStart()
        GestureObserver.getInstance().onActivityOrFragmentStarted(this)
    }

    public override fun onStop() {
        super.onStop()
        GestureObserver.getInstance().onActivityOrFragmentStopped(this)
    }

    /**
     * Builds the chooser from the given context and CastDialogTheme; savedInstanceState is not
     * used.
     */
    override fun onCreateChooserDialog(context: Context?, savedInstanceState: Bundle?): MediaRouteChooserDialog {
        return MediaRouteChooserDialog(context, R.style.CastDialogTheme)
    }

    override fun _nr_setTrace(nr_trace: Trace) {
        try {
            this._nr_trace = nr_trace
        } catch (e: Exception) {
        }

    }

    /**
     * Written only by _nr_setTrace and null until that method is called.
     */
    var _nr_trace: Trace? = null
}
