/*
 * Extension functions on Activity and FragmentActivity for fragment transactions, rebuilding the
 * task back stack, status-bar window flags, top-inset handling, opening an app's store page, and
 * building dialogs. The back-stack helpers all use the ROOT_TAG entry name. Every AlertDialog
 * overload builds, creates and shows its dialog at once and returns nothing, so callers react only
 * through the listeners they pass in. progressDialog returns its dialog so that the caller can
 * later hand it to dialogDismiss.
 */
package com.selvoro.playkit.commons

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout

/**
 * Name given to every entry that addToFragmentBackStack records, and the entry it pops back to.
 */
private const val ROOT_TAG = "ROOT_TAG"

/**
 * Returns null when the support fragment manager holds no fragment under this tag.
 */
fun FragmentActivity.findFragment(fragmentTag: String): Fragment? =
        supportFragmentManager.findFragmentByTag(fragmentTag)

fun FragmentActivity.addToFragmentBackStack(container: Int, fragment: Fragment, tag: String) {
    // Flag 0 makes the pop non-inclusive: entries above the most recent ROOT_TAG entry are removed
    // and that entry stays. The pop is queued on the same manager as the commit below, so it runs
    // first.
    supportFragmentManager.popBackStack(ROOT_TAG, 0)
    // Recording the replace under ROOT_TAG lets Back restore the container's previous fragment.
    // commitAllowingStateLoss still runs after onSaveInstanceState, but the change can be lost if
    // state is later restored.
    supportFragmentManager
            .beginTransaction()
            .replace(container, fragment, tag)
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            .addToBackStack(ROOT_TAG)
            .commitAllowingStateLoss()
}

/**
 * Acts only when this activity is the task root, for example when opened into an empty task;
 * otherwise nothing happens. The stack is the manifest parent chain of activityRoot (without
 * activityRoot itself), then each class in vararg order. With no varargs, only that parent chain
 * is started.
 */
fun FragmentActivity.createBackStack(activityRoot: Class<*>, vararg activities: Class<*>) {
    if (isTaskRoot) {
        TaskStackBuilder.create(this)
                .apply {
                    addParentStack(activityRoot)
                    for (activity in activities) {
                        // Each intent targets one class and carries no extras.
                        addNextIntent(Intent(this@createBackStack, activity))
                    }
                }
                .startActivities()
    }
}

/**
 * If a fragment is already registered under tag, that instance is reused and the passed fragment
 * is ignored. No back-stack entry is added, so Back does not undo this replace.
 */
fun FragmentActivity.replaceFragment(container: Int, fragment: Fragment, tag: String) {
    supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            .replace(container, supportFragmentManager.findFragmentByTag(tag) ?: fragment, tag)
            .apply {
                    // Commits synchronously above API 24, asynchronously otherwise
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        // commitNow cannot be combined with addToBackStack; this transaction adds
                        // no entry, so it is allowed here.
                        commitNowAllowingStateLoss()
                    } else {
                        commitAllowingStateLoss()
                    }
            }
}

/**
 * Queued asynchronously; does nothing when the back stack is empty.
 */
fun FragmentActivity.popFragmentBackStack() {
    supportFragmentManager.popBackStack()
}

/**
 * window?.run skips the whole body when there is no window. Clearing translucent status and
 * drawing system bar backgrounds lets the window paint the status bar with its own colour.
 */
fun FragmentActivity.disableTranslucent() {
    window?.run {
        if (Build.VERSION.SDK_INT >= 21) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }
}

/**
 * Translucent status lets content extend under the status bar, which applyWindowInsetsListener can
 * then offset.
 */
fun FragmentActivity.enableTranslucent() {
    window?.run {
        if (Build.VERSION.SDK_INT >= 21) {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }
}

/**
 * On each inset dispatch, the listener copies the top system inset into the given params'
 * topMargin. It then consumes the system insets so that the coordinator's children do not apply
 * them again. It only assigns the field and requests no layout itself.
 */
fun FragmentActivity.applyWindowInsetsListener(coordinatorLayout: CoordinatorLayout,
                                               layoutParams: AppBarLayout.LayoutParams) {
    ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { _, insets ->
        layoutParams.topMargin = insets.systemWindowInsetTop
        insets.consumeSystemWindowInsets()
    }
}


@Throws(ActivityNotFoundException::class)
fun Activity.redirectToPlayStore(applicationId: String) {

    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("$MARKET$applicationId"))
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        // The return keeps the web fallback from also launching once the market intent succeeded.
        finish()
        return
    }

    // The web fallback finishes the activity only when a handler exists.
    intent = Intent(Intent.ACTION_VIEW, Uri.parse("$GOOGLE_PLAY$applicationId"))
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        finish()
    }

}

/**
 * Picking an item calls choiceSelected without closing the dialog; only the negative button
 * dismisses it. A checkedItem of -1 preselects nothing.
 */
fun Activity.dialog(title: Int, choices: Array<String>, checkedItem: Int, negativeText: Int, choiceSelected: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setSingleChoiceItems(choices, checkedItem, choiceSelected)
            .setNegativeButton(negativeText, { dialog, _ -> dialog.dismiss() })
            .create()
            .show()
}

/**
 * theme is a style resource for the builder. A null positive listener still closes the dialog when
 * the button is tapped.
 */
fun Activity.dialog(title: Int, message: Int, theme: Int, cancelable: Boolean = true, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener?) {
    AlertDialog.Builder(this, theme)
            .setCancelable(cancelable)
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(positiveText, positiveClickListener)
            .create()
            .show()
}

/**
 * Cancelable, so Back or an outside touch cancels the dialog, which also dismisses it.
 */
fun Activity.dialog(title: Int, message: String, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setOnCancelListener { it?.dismiss() }
            .create()
            .show()
}

/**
 * Same as the titled String overload, without a title.
 */
fun Activity.dialog(message: String,
                    positiveText: Int,
                    positiveClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setOnCancelListener { it?.dismiss() }
            .create()
            .show()
}

/**
 * cancelListener runs only if cancelable is true, because only then can Back or an outside touch
 * cancel.
 */
fun Activity.dialog(title: Int,
                    message: Int,
                    cancelable: Boolean = true,
                    positiveText: Int,
                    positiveClickListener: DialogInterface.OnClickListener,
                    cancelListener: DialogInterface.OnCancelListener) {
    AlertDialog.Builder(this)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setOnCancelListener(cancelListener)
            .create()
            .show()
}

/**
 * Both cancelable and the nullable positive listener must be passed explicitly; there are no
 * defaults.
 */
fun Activity.dialog(message: Int, cancelable: Boolean, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener?) {
    AlertDialog.Builder(this)
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .create()
            .show()
}

/**
 * The default cancelable sits before required parameters, so callers skip it only with named
 * arguments.
 */
fun Activity.dialog(message: Int, cancelable: Boolean = true, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener?, negativeText: Int, negativeClickListener: DialogInterface.OnClickListener?) {
    AlertDialog.Builder(this)
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setNegativeButton(negativeText, negativeClickListener)
            .create()
            .show()
}

fun Activity.dialog(title: Int, message: Int, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, negativeText: Int, negativeClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setNegativeButton(negativeText, negativeClickListener)
            .create()
            .show()
}

/**
 * String-message version of the previous overload, with the same named-argument requirement for
 * skipping cancelable.
 */
fun Activity.dialog(message: String, cancelable: Boolean = true, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener?, negativeText: Int, negativeClickListener: DialogInterface.OnClickListener?) {
    AlertDialog.Builder(this)
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setNegativeButton(negativeText, negativeClickListener)
            .create()
            .show()
}

fun Activity.dialog(title: Int, message: Int, cancelable: Boolean = true, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, negativeText: Int, negativeClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setNegativeButton(negativeText, negativeClickListener)
            .create()
            .show()
}

/**
 * style is passed to the builder as the dialog theme; the rest matches the previous overload.
 */
fun Activity.dialog(style: Int,
                    title: Int,
                    message: Int,
                    cancelable: Boolean = true,
                    positiveText: Int,
                    positiveClickListener: DialogInterface.OnClickListener,
                    negativeText: Int,
                    negativeClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this, style)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setNegativeButton(negativeText, negativeClickListener)
            .create()
            .show()
}

/**
 * Returns null while the activity is finishing, so no dialog is attached to a closing window;
 * callers must handle null.
 */
fun Activity.progressDialog(message: Int): ProgressDialog? {
    var dialog: ProgressDialog? = null
    if (!isFinishing) {
        dialog = ProgressDialog(this)
        dialog.setMessage(getString(message))
        dialog.show()
    }
    return dialog
}

/**
 * Ignores null, does nothing while the activity is finishing, and dismisses only a dialog that is
 * still showing.
 */
fun Activity.dialogDismiss(dialog: ProgressDialog?) {
    if (!isFinishing && dialog != null) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}

/**
 * Neither cancelable nor a title is set, so the builder's default cancel behaviour applies.
 */
fun Activity.dialog(message: Int, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener, negativeText: Int, negativeClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .setNegativeButton(negativeText, negativeClickListener)
            .create()
            .show()
}

fun Activity.dialog(title: Int, message: Int, positiveText: Int, positiveClickListener: DialogInterface.OnClickListener) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveClickListener)
            .create()
            .show()
}

/**
 * applicationId is appended directly to these prefixes with no encoding.
 */
const val GOOGLE_PLAY = "https://play.google.com/store/apps/details?id="
const val MARKET = "market://details?id="
