/*
 * Base fragment whose state hooks do nothing unless a subclass overrides restoreState or
 * saveState.
 */
package com.selvoro.globosatplay.core.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class StatelessFragment : Fragment() {
    open fun restoreState() {}
    open fun saveState(supportFragmentManager: FragmentManager) {}
}
