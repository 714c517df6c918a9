/*
 * Declares one action that opens EPG details from a Bundle, given a FragmentManager.
 */
package com.selvoro.globosatplay.core.contracts

import android.os.Bundle
import androidx.fragment.app.FragmentManager

interface EpgFragmentNavigator {
    fun navigateDetails(epgDetailsBundle: Bundle, epgFragmentManager: FragmentManager)
}
