/*
 * Hosts the account management navigation graph and passes the launching intent's extras to it.
 * Callers open the screen through the companion's initialize, which puts a user and a flag into
 * the intent. setupNavigation then hands those extras to the graph's start destination as its
 * arguments.
 */
package com.selvoro.globoid.connect.mobile.accountManagement

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.model.GloboIDUser

class AccountManagementActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_management)
        setupNavigation()
    }

    private fun setupNavigation() {
        val navController = findNavController(R.id.account_management_nav_host_fragment)

        val graph = navController.graph

        // Setting the graph again with the intent extras makes them the start destination's
        // arguments, so the keys written in initialize must match the ones the fragments read,
        // such as "globoIdUserExtra".
        navController.setGraph(graph, intent?.extras)
    }

    companion object {
        fun initialize(fragmentActivity: FragmentActivity, globoIDUser: GloboIDUser, shouldOpenFamilyManagementDirectly: Boolean) {
            val intent = Intent(fragmentActivity, AccountManagementActivity::class.java).apply {
                putExtra("globoIdUserExtra", globoIDUser)
                putExtra("navigateToFamilyManagementDirectly", shouldOpenFamilyManagementDirectly)
            }
            // No options bundle is passed, so the default launch transition is used.
            ActivityCompat.startActivity(fragmentActivity, intent, null)
        }
    }
}
