/*
 * Shows the help menu buttons and forwards their clicks to the host activity. onAttach captures
 * the host as the click listener. onViewCreated hides the chat option for signed-out users and
 * wires all three buttons to that listener, and onDestroyView unwires them again.
 */
package com.selvoro.globosatplay.account.help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.authentication.AuthManager

class HelpFragment : Fragment() {

    /**
     * Set in onAttach, which runs before onViewCreated uses it.
     */
    private lateinit var listener: View.OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, instead of at the first click, when the host cannot receive button
        // clicks.
        if (context !is View.OnClickListener) {
            throw IllegalStateException("Activity must implement View.OnClickListener")
        }
        listener = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the chat entry is hidden when no one is logged in; its button still gets the
        // listener below but cannot be tapped while gone.
        if (!AuthManager.instance.isLogged) {
            requireView().findViewById<TextView>(R.id.startChatTitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.startChatButton).visibility = View.GONE

        }
        requireView().findViewById<TextView>(R.id.helpCenterButton).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.startChatButton).setOnClickListener(listener)
        requireView().findViewById<TextView>(R.id.contactUsButton).setOnClickListener(listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<TextView>(R.id.helpCenterButton).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.startChatButton).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.contactUsButton).setOnClickListener(null)
    }

}
