/*
 * Base for pager indicator items: a FrameLayout whose subclasses define how selection and
 * deselection look.
 */
package br.com.alsavel.android.vsp.presentation.widgets.viewpager

import android.content.Context
import android.widget.FrameLayout

abstract class ViewPagerIndicatorView(
    context: Context
) : FrameLayout(context) {

    abstract fun select()

    abstract fun unselect()

}
