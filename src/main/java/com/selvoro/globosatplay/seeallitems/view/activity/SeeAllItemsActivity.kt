/*
 * Reads an offer id, offer title and my-list flag from the launching intent, copies them into an
 * arguments bundle on the fragment a subclass supplies, and shows that fragment before applying
 * the screen orientation.
 */
package com.selvoro.globosatplay.seeallitems.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.seeallitems.R
import com.selvoro.globosatplay.seeallitems.view.fragment.SeeAllItemsFragment

abstract class SeeAllItemsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_items)
        // Missing string extras arrive as null and a missing flag as false, and they are passed on
        // unchanged.
        setFragment(
            intent.getStringExtra("KEY_OFFER_ID"),
            intent.getStringExtra("KEY_OFFER_TITLE"),
            intent.getBooleanExtra("KEY_IS_MY_LIST", false)
        )
        setScreenOrientation()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow acts like the back button, and returning true marks the event
        // handled.
        onBackPressed()
        return true
    }

    /**
     * Called once: the fragment it returns gets the arguments and is the one shown.
     */
    abstract fun getFragment(): SeeAllItemsFragment

    private fun setFragment(offerId: String?, offerTitle: String?, isMyList: Boolean) {
        val fragment = getFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_OFFER_ID", offerId)
                putString("KEY_OFFER_TITLE", offerTitle)
                putBoolean("KEY_IS_MY_LIST", isMyList)
            }
        }
        // This runs on every onCreate, including recreation, so replace swaps out whatever
        // fragment the container already holds.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.seeAllTitlesContainer, fragment)
            .commit()
    }
}
