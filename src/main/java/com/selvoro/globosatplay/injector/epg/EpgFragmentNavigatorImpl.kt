/*
 * Opens EPG details as a dialog: each call makes a new EpgDetailsDialogFragmentApp, hands it the
 * caller's bundle as arguments and shows it under a fixed tag.
 */
package com.selvoro.globosatplay.injector.epg

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.selvoro.globosatplay.core.contracts.EpgFragmentNavigator

class EpgFragmentNavigatorImpl : EpgFragmentNavigator {

    override fun navigateDetails(bundle: Bundle, epgFragmentManager: FragmentManager) {
        EpgDetailsDialogFragmentApp().apply {
            arguments = bundle
            show(epgFragmentManager, "EPG_DETAILS_FRAGMENT")
        }
    }
}
