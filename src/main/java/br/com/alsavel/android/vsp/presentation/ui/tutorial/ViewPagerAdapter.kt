/*
 * Pager adapter over a fixed fragment list. Position i returns fragments[i], and the count is the
 * list size, so an index outside the list throws.
 */
package br.com.alsavel.android.vsp.presentation.ui.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
