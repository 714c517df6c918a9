/*
 * Sets up the playerTapume overlay: it loads the image into its thumbnail with a placeholder and
 * attaches a TapumeClickListener.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.ImageView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader

class TapumeLoadAction(private val activity: ProgramConsumptionActivity,
					   private val image: String) : () -> Unit {

	override fun invoke() {
		// The whole setup is skipped when the activity has no playerTapume view.
		activity.findViewById<ConstraintLayout>(R.id.playerTapume)?.let { tapumeLayout ->
			ImageLoader.loadCenterCrop(activity, image,
					R.drawable.shape_placeholder, activity.findViewById<ImageView>(R.id.playerTapumeThumb))
			tapumeLayout.setOnClickListener(TapumeClickListener(activity))
			// The overlay is left GONE, so invoking this does not show it.
			tapumeLayout.visibility = View.GONE
		}
	}
}
