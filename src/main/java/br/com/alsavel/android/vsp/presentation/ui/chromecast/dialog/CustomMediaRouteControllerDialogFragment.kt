/*
 * Gives the Cast route controller dialog, which the media route button opens for a route that is
 * already selected, the app's CastDialogTheme style. It also reports fragment start and stop to
 * the New Relic gesture observer and keeps whatever trace is passed to _nr_setTrace.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.dialog

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

import br.com.alsavel.android.vsp.R

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.gestures.GestureObserver
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class CustomMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment(), TraceFieldInterface {

    public override fun onStart() {
        super.onStart()
        GestureObserver.getInstance().onActivityOrFragmentStarted(this)
    }

    /**
     * The observer hears of the stop only after the superclass has stopped the fragment.
     */
    public override fun onStop() {
        super.onStop()
        GestureObserver.getInstance().onActivityOrFragmentStopped(this)
    }

    /**
     * Ignores savedInstanceState and returns a new controller dialog with CastDialogTheme on every
     * call.
     */
    override fun onCreateControllerDialog(context: Context?, savedInstanceState: Bundle?): MediaRouteControllerDialog {
        return MediaRouteControllerDialog(context, R.style.CastDialogTheme)
    }

    override fun _nr_setTrace(nr_trace: Trace) {
        try {
            this._nr_trace = nr_trace
        } catch (e: Exception) {
        }

    }

    var _nr_trace: Trace? = null
}
