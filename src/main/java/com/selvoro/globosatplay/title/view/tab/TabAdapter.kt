/*
 * Pager adapter that builds one fragment per tab for a single title. setTitle must run before the
 * pager requests a page, because getItem reads title.id. Calls to add append tabs and trigger a
 * pager refresh.
 */
package com.selvoro.globosatplay.title.view.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.selvoro.globosatplay.details.view.DetailsFragment
import com.selvoro.globosatplay.scene.view.SceneFragment
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videos.view.VideosFragment

class TabAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * lateinit: if getItem runs before setTitle, reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: Title
    private val tabs: MutableList<TabViewModel> = arrayListOf()

    override fun getItem(position: Int): Fragment {
        val item = tabs[position]

        // DETAIL and SCENE get their own fragments, and VIDEO or any other type falls through to
        // VideosFragment.
        return when(item.type) {
            Type.DETAIL -> DetailsFragment.newInstance(title.id)
            Type.SCENE  -> SceneFragment.newInstance(title.id)
            else        -> VideosFragment.newInstance(title.id)
        }
    }

    override fun getCount(): Int {
        return tabs.size
    }

    fun setTitle(title: Title) {
        this.title = title
    }

    /**
     * Appends without clearing, so calling it twice with the same list shows every tab twice.
     */
    fun add(tabs: List<TabViewModel>) {
        this.tabs.addAll(tabs)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (tabs.isNotEmpty()) tabs[position].name else ""
    }

}
