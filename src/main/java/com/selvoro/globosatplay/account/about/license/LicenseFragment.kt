package com.selvoro.globosatplay.account.about.license

import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R

/**
 * The open-source licences of the libraries that the app ships, as fragment_license lists them.
 * LicenseActivity reports the screen, and AboutActivity shows it in its tablet pane.
 */
class LicenseFragment : Fragment(R.layout.fragment_license)
