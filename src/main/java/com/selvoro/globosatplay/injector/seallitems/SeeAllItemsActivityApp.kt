/*
 * Makes the see-all screen host SeeAllTitlesFragmentApp, with a new instance on each getFragment
 * call.
 */
package com.selvoro.globosatplay.injector.seallitems

import com.selvoro.globosatplay.seeallitems.view.activity.SeeAllItemsActivity
import com.selvoro.globosatplay.seeallitems.view.fragment.SeeAllItemsFragment

class SeeAllItemsActivityApp : SeeAllItemsActivity() {

    override fun getFragment(): SeeAllItemsFragment = SeeAllTitlesFragmentApp()
}
