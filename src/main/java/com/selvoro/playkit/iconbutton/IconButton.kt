package com.selvoro.playkit.iconbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that shows a text with an optional icon at its start (set through
 * setCompoundDrawablesWithIntrinsicBounds).
 */
class IconButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle
) : AppCompatButton(context, attributeSet, defStyleAttr)
