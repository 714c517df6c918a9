/*
 * Shows the list of about entries and passes their clicks on to the hosting activity. onAttach
 * takes the host context as the View.OnClickListener and fails at once if the host does not
 * implement it. onViewCreated then sets that listener on version, license, privacyPolicy and
 * useTerms, and onDestroyView clears it again. The fragment holds no click logic of its own.
 */
package com.selvoro.globosatplay.account.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R

class AboutFragment : Fragment() {

    /**
     * Set in onAttach, which runs before onViewCreated reads it.
     */
    private lateinit var listener: View.OnClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a click listener throws here, when the fragment attaches, rather than
        // later when an entry is tapped.
        listener = context as? View.OnClickListener ?: throw IllegalStateException(
            "Activity must implement View.OnClickListener"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.version).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.license).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.privacyPolicy).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.useTerms).setOnClickListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the listeners to null means these views no longer hold a reference to the
        // activity once the view is torn down.
        requireView().findViewById<TextView>(R.id.version).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.license).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.privacyPolicy).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.useTerms).setOnClickListener(null)
    }
}
