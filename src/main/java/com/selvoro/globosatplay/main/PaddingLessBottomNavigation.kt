package com.selvoro.globosatplay.main

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen's tab bar: a BottomNavigationView that keeps the padding of its layout instead
 * of adding the system window insets to it.
 */
class PaddingLessBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle
) : BottomNavigationView(context, attrs, defStyleAttr) {

    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}
