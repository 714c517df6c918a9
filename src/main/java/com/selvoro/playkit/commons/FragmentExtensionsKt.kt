/*
 * Fragment extensions that mostly forward navigation, back-stack, dialog and progress requests to
 * the host activity's matching extensions through activity?., so they do nothing and return null
 * while the fragment is detached. Child-fragment helpers work on childFragmentManager instead, use
 * fade animations for enter, exit and pop, and commit with state loss allowed. Window helpers
 * change the status bar only on Lollipop and above. Progress dialogs are paired: progressDialog
 * returns the shown dialog, and the caller later hands it to dialogDismiss.
 */
package com.selvoro.playkit.commons

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.AppBarLayout

fun Fragment.addFragmentToBackStack(@IdRes container: Int, fragment: Fragment, tag: String) =
    activity?.addToFragmentBackStack(container, fragment, tag)

/**
 * Yields null when the fragment has no activity or the forwarded lookup gives nothing back.
 */
fun <T : Fragment> Fragment.findFragment(fragmentTag: String) =
    activity?.findFragment(fragmentTag) as? T

fun Fragment.popFragmentBackStack() =
    activity?.popFragmentBackStack()

fun Fragment.replaceFragment(@IdRes container: Int, fragment: Fragment, tag: String) =
    activity?.replaceFragment(container, fragment, tag)

/**
 * Unlike replaceChildFragment, this records a back-stack entry, so popChildFragmentBackStack can
 * undo the replace.
 */
fun Fragment.addChildFragmentToBackStack(
    @IdRes container: Int,
    fragment: Fragment,
    tag: String
): FragmentTransaction {
    return childFragmentManager.beginTransaction()
        .replace(container, fragment, tag)
        .setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        .addToBackStack(tag)
        .also {
            // The transaction is returned already committed, so callers must not commit it again.
            it.commitAllowingStateLoss()
        }
}

/**
 * Reuses a child already registered under the tag, in which case the passed fragment is ignored;
 * no back-stack entry is added, so the replace cannot be popped.
 */
fun Fragment.replaceChildFragment(@IdRes container: Int, fragment: Fragment, tag: String) =
    childFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out
        )
        .replace(container, childFragmentManager.findFragmentByTag(tag) ?: fragment, tag)
        .run {
            // Synchronous commit only above Nougat; on API 24 the check 24 > 24 fails, so the
            // commit is queued and runs later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                commitNowAllowingStateLoss()
            } else {
                commitAllowingStateLoss()
            }
        }

/**
 * Pops the top child entry asynchronously; it does nothing if the child back stack is empty.
 */
fun Fragment.popChildFragmentBackStack() = childFragmentManager.popBackStack()

/**
 * The spread operator passes the received array on as separate vararg elements.
 */
fun Fragment.createBackStack(
    activityRoot: Class<*>,
    vararg activitys: Class<*>
) = activity?.createBackStack(activityRoot, *activitys)

fun Fragment.tintStatusBarColor(@ColorRes colorResource: Int) {
    // The null check on context is needed because ContextCompat.getColor below requires a Context.
    if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    val window = activity?.window ?: return
    // The cast is needed because context is a getter, which Kotlin cannot smart-cast after the
    // null check.
    window.statusBarColor = ContextCompat.getColor(context as Context, colorResource)
}

fun Fragment.tintStatusBarColor(color: String) {
    if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    val window = activity?.window ?: return
    // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
    // missing leading #.
    window.statusBarColor = Color.parseColor(color)
}

fun Fragment.applyWindowInsetsListener(
    coordinatorLayout: CoordinatorLayout,
    layoutParams: AppBarLayout.LayoutParams
) {
    // Moves the app bar down by the status-bar height, for example a 24px inset gives a 24px top
    // margin.
    ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { _, insets ->
        layoutParams.topMargin = insets.systemWindowInsetTop
        // Consuming the insets stops them from being dispatched further down to child views.
        insets.consumeSystemWindowInsets()
    }
}

@Suppress("DEPRECATION")
fun Fragment.disableTranslucent() {
    // Turns off the translucent status bar and lets the window draw the bar background, so a
    // colour set by tintStatusBarColor becomes visible.
    activity?.window?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP }?.also { window ->
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

@Suppress("DEPRECATION")
fun Fragment.enableTranslucent() {
    // Lays content under a translucent status bar, while still letting the window draw the bar
    // background.
    activity?.window?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP }?.also { window ->
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}

/**
 * Each dialog overload forwards unchanged to the activity extension with the same parameter list,
 * and shows nothing while detached.
 */
fun Fragment.dialog(
    @StringRes title: Int,
    choices: Array<String>,
    checkedItem: Int,
    @StringRes negativeText: Int,
    choiceSelected: DialogInterface.OnClickListener
) {
    activity?.dialog(title, choices, checkedItem, negativeText, choiceSelected)
}

fun Fragment.dialog(
    @StringRes title: Int,
    message: String,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener
) {
    activity?.dialog(title, message, positiveText, positiveClickListener)
}

fun Fragment.dialog(
    message: String,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener
) {
    activity?.dialog(message, positiveText, positiveClickListener)
}

/**
 * Because the defaulted cancelable comes before required parameters, callers can only omit it by
 * using named arguments.
 */
fun Fragment.dialog(
    @StringRes title: Int,
    message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    cancelListener: DialogInterface.OnCancelListener
) {
    activity?.dialog(title, message, cancelable, positiveText, positiveClickListener, cancelListener)
}

/**
 * The listener is nullable here, and null is passed on as is.
 */
fun Fragment.dialog(
    @StringRes message: Int,
    cancelable: Boolean,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener?
) {
    activity?.dialog(message, cancelable, positiveText, positiveClickListener)
}

fun Fragment.dialog(
    @StringRes message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener?,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener?
) {
    activity?.dialog(message, cancelable, positiveText, positiveClickListener,
        negativeText, negativeClickListener)
}

fun Fragment.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    activity?.dialog(title, message, positiveText, positiveClickListener,
        negativeText, negativeClickListener)
}

fun Fragment.dialog(
    message: String,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener?,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener?
) {
    activity?.dialog(message, cancelable, positiveText, positiveClickListener,
        negativeText, negativeClickListener)
}

fun Fragment.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    activity?.dialog(title, message, cancelable, positiveText, positiveClickListener,
        negativeText, negativeClickListener)
}

/**
 * Returns null instead of a dialog when detached or finishing, so callers must handle a missing
 * dialog.
 */
fun Fragment.progressDialog(@StringRes message: Int) =
    if (activity == null || activity?.isFinishing == true) null else ProgressDialog(activity).apply {
        setMessage(getString(message))
        show()
    }

fun Fragment.dialogDismiss(dialog: ProgressDialog?) {
    // When the activity is finishing, no dismiss is attempted.
    if (activity == null || activity?.isFinishing == true) return
    // Null or already-hidden dialogs are ignored, so repeated calls are harmless.
    if (dialog != null && dialog.isShowing) {
        dialog.dismiss()
    }
}

fun Fragment.dialog(
    @StringRes message: Int,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    activity?.dialog(message, positiveText, positiveClickListener,
        negativeText, negativeClickListener)
}

fun Fragment.dialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener
) {
    activity?.dialog(title, message, positiveText, positiveClickListener)
}

/**
 * The style resource is the only extra parameter compared with the title-and-message overload
 * above.
 */
fun Fragment.dialog(
    @StyleRes style: Int,
    @StringRes title: Int,
    @StringRes message: Int,
    cancelable: Boolean = true,
    @StringRes positiveText: Int,
    positiveClickListener: DialogInterface.OnClickListener,
    @StringRes negativeText: Int,
    negativeClickListener: DialogInterface.OnClickListener
) {
    activity?.dialog(style, title, message, cancelable, positiveText, positiveClickListener,
        negativeText, negativeClickListener)
}
