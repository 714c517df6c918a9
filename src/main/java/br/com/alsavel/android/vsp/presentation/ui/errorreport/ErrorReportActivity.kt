/*
 * Hosts the error report screen: it sets the layout, enables the up arrow and places an
 * ErrorReportFragment, carrying the launching intent's extras, in the container.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import android.os.Bundle

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity

class ErrorReportActivity : DefaultOrientationActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_error_report)

		val errorReportFragment = ErrorReportFragment.newInstance()
		errorReportFragment.arguments = intent.extras

		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing one and adding again would duplicate it.
		if (savedInstanceState == null) supportFragmentManager
				.beginTransaction()
				.add(R.id.container, errorReportFragment)
				.commit()
	}

}
