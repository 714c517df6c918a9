package com.github.soltelin.viewport.tv

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.HorizontalGridView
import com.github.soltelin.viewport.commons.ViewPortGridViewHelper

/**
 * A leanback [HorizontalGridView] that tells which of its items lie in its view port.
 */
open class ViewPortHorizontalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr) {

    fun findFirstVisibleItemPosition(): Int = ViewPortGridViewHelper.findFirstVisibleItemPosition(this)

    fun findLastCompletelyVisibleItemPosition(): Int =
        ViewPortGridViewHelper.findLastCompletelyVisibleItemPosition(this)
}
