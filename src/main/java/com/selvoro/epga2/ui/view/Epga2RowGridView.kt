package com.selvoro.epga2.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.HorizontalGridView

/**
 * One channel's programmes, laid out along the timeline; Epga2View scrolls every row together
 * with the timeline row.
 */
class Epga2RowGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalGridView(context, attrs, defStyleAttr)
