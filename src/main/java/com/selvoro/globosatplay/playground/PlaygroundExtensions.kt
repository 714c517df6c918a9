/*
 * Extension functions and constants shared by the playground screens: they bind text to views,
 * build RecyclerView spacing decorations, parse and format dates with a pt-BR locale, load images
 * through Picasso, and create a grid layout manager that redirects D-pad focus at row edges. The
 * click throttle keeps its state in one top-level var that every caller shares. Parsing and
 * seven-day arithmetic use GMT, while formatting uses the formatter's default zone.
 */
package com.selvoro.globosatplay.playground

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.Html
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val LOCALE_BR = Locale("pt", "BR")

val TIME_ZONE = TimeZone.getTimeZone("GMT")

const val SECOND_MILLIS = 1000L
const val MINUTE_MILLIS = 60 * SECOND_MILLIS
const val HOUR_MILLIS = 60 * MINUTE_MILLIS
/**
 * Fractions of screen height (0 to 1), checked in ascending order with 0.12 and 0.70 against the
 * focused view's top edge in gridLayoutManagerFocus.
 */
const val TOP_MIDDLE_SCREEN_PERCENTAGE_AREA = 0.45

const val BOTTOM_MIDDLE_SCREEN_PERCENTAGE_AREA = 0.70
/**
 * Holds the elapsedRealtime of the last accepted click for the whole process, so a click in one
 * screen can block a click in another screen within the window.
 */
var lastClickTime: Long = 0

const val TOP_SCREEN_PERCENTAGE_AREA = 0.12

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

/**
 * Runs the action only if at least 800 ms have passed since the last accepted call, and rejected
 * calls leave the timestamp alone. For example, with calls at 1000, 1500 and 1900 ms, only the
 * first and third run.
 */
fun Context.preventMultipleClick(action: () -> Unit) {
    if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
        return
    }
    // The time is recorded before the action runs, so a nested call made from inside the action is
    // rejected.
    lastClickTime = SystemClock.elapsedRealtime()
    action.invoke()
}

fun TextView.html(textHtml: String?) {
    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(textHtml, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(textHtml)
    }
}

/**
 * Hides the view for null or empty input. A whitespace-only string still counts as valid and is
 * shown.
 */
fun TextView.showIfValidValue(value: String?, isHtml: Boolean = false) {
    if (value.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        if (isHtml) html(value) else text = value
        visibility = View.VISIBLE
    }
}

/**
 * Returns the decoration without attaching it, so the caller must pass it to addItemDecoration. A
 * value of 0 means no resource, and that side's offset stays untouched. Resource IDs are resolved
 * to pixels on every getItemOffsets call.
 */
fun RecyclerView.simpleSpacingDecorator(
        @DimenRes marginTop: Int = 0,
        @DimenRes marginBottom: Int = 0,
        @DimenRes marginLeft: Int = 0,
        @DimenRes marginRight: Int = 0): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val top = if (marginTop != 0) this@simpleSpacingDecorator.context.resources.getDimensionPixelSize(marginTop) else marginTop
            val bottom = if (marginBottom != 0) this@simpleSpacingDecorator.context.resources.getDimensionPixelSize(marginBottom) else marginBottom
            val left = if (marginLeft != 0) this@simpleSpacingDecorator.context.resources.getDimensionPixelSize(marginLeft) else marginLeft
            val right = if (marginRight != 0) this@simpleSpacingDecorator.context.resources.getDimensionPixelSize(marginRight) else marginRight
            val position = parent.getChildAdapterPosition(view)

            if (bottom != 0) {
                outRect.bottom = bottom
            }
            // The left margin is skipped for adapter position 0, so the first item sits flush, and
            // it is also skipped for NO_POSITION (-1).
            if (left != 0 && position > 0) {
                outRect.left = left
            }
            if (right != 0) {
                outRect.right = right
            }
            if (top != 0) {
                outRect.top = top
            }
        }

    }
}

/**
 * Same as simpleSpacingDecorator, except that the left margin also applies to the first item.
 */
fun RecyclerView.simpleSpacingDecoratorToGrid(
        @DimenRes marginTop: Int = 0,
        @DimenRes marginBottom: Int = 0,
        @DimenRes marginLeft: Int = 0,
        @DimenRes marginRight: Int = 0): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val top: Int = if (marginTop != 0) this@simpleSpacingDecoratorToGrid.context.resources.getDimensionPixelSize(marginTop) else marginTop
            val bottom: Int = if (marginBottom != 0) this@simpleSpacingDecoratorToGrid.context.resources.getDimensionPixelSize(marginBottom) else marginBottom
            val left: Int = if (marginLeft != 0) this@simpleSpacingDecoratorToGrid.context.resources.getDimensionPixelSize(marginLeft) else marginLeft
            val right: Int = if (marginRight != 0) this@simpleSpacingDecoratorToGrid.context.resources.getDimensionPixelSize(marginRight) else marginRight

            if (bottom != 0) {
                outRect.bottom = bottom
            }
            if (left != 0) {
                outRect.left = left
            }
            if (right != 0) {
                outRect.right = right
            }
            if (top != 0) {
                outRect.top = top
            }
        }

    }
}

fun Date.formatByPattern(pattern: String) = try {
    SimpleDateFormat(pattern, LOCALE_BR).format(this)
} catch (e: ParseException) {
    ""
}

/**
 * Returns null for null input or for text that fails to parse. The text is read as GMT, so a time
 * without a zone is taken as GMT wall-clock time.
 */
fun formatByPattern(input: String?, pattern: String): Date? {
    input ?: return null

    return try {
        SimpleDateFormat(pattern, LOCALE_BR).apply { timeZone = TIME_ZONE }.parse(input)
    } catch (e: ParseException) {
        null
    }
}

fun Date.isToday() = DateUtils.isToday(time)

/**
 * Adds one day and asks whether the result is today, so this is true when the date falls on the
 * previous calendar day.
 */
fun Date.isYesterday() = DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)

/**
 * Whole hours elapsed, truncated toward zero: 90 minutes ago gives 1, and future dates give
 * negative values.
 */
fun Date.hoursDiff() = ((Date().time - time) / HOUR_MILLIS).toInt()

fun Date.minutesDiff() = ((Date().time - time) / MINUTE_MILLIS).toInt()

/**
 * Calendar.add carries across month and year boundaries, so subtracting 7 from DAY_OF_YEAR on the
 * third day of the year lands in the previous year.
 */
fun Date.sevenDaysBefore() = Calendar.getInstance(TIME_ZONE).apply {
    time = this@sevenDaysBefore
    add(Calendar.DAY_OF_YEAR, -7)
}.time

/**
 * Returns null without loading when the placeholder is null, and otherwise returns that same
 * placeholder. An empty URL becomes null because Picasso rejects an empty path but shows the
 * placeholder for null.
 */
fun ImageView.load(url: String?, placeholder: Drawable?, target: Target): Drawable? {
    placeholder ?: return null

    val adjustedUrl = if (url.isNullOrEmpty()) null else url

    Picasso
            .get()
            .load(adjustedUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .into(target)

    return placeholder
}

/**
 * Decodes the image at the placeholder's intrinsic width and height. RGB_565 uses 2 bytes per
 * pixel and has no alpha.
 */
fun ImageView.resize(url: String?, placeholder: Drawable?, target: Target, bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565): Drawable? {
    placeholder ?: return null

    val adjustedUrl = if (url.isNullOrEmpty()) null else url

    Picasso
            .get()
            .load(adjustedUrl)
            .config(bitmapConfig)
            .resize(
                    placeholder.intrinsicWidth,
                    placeholder.intrinsicHeight
            )
            .placeholder(placeholder)
            .error(placeholder)
            .into(target)

    return placeholder
}

/**
 * Same sizing as the Target variant, but loads straight into this ImageView with Picasso's default
 * bitmap config.
 */
fun ImageView.resize(url: String?, placeholder: Drawable?): Drawable? {
    placeholder ?: return null

    val adjustedUrl = if (url.isNullOrEmpty()) null else url

    Picasso
            .get()
            .load(adjustedUrl)
            .resize(
                    placeholder.intrinsicWidth,
                    placeholder.intrinsicHeight
            )
            .placeholder(placeholder)
            .error(placeholder)
            .into(this)

    return placeholder
}

fun gridLayoutManagerFocus(context: Context, column: Int, orientation: Int): GridLayoutManager {
    return object : GridLayoutManager(context, column, orientation, false) {
        override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
            // Each item view's tag is expected to hold its adapter position as an Int. Pressing
            // right on the last item keeps focus where it is.
            if(direction == View.FOCUS_RIGHT && focused.tag == itemCount - 1) return focused
            if (direction == View.FOCUS_LEFT && focused.tag == 0) {
                // Walks eight parents up from the focused item, and the cast yields null if that
                // ancestor is not a View.
                val viewParent = (focused.parent?.parent?.parent?.parent?.parent?.parent?.parent?.parent) as? View
                // When that ancestor exists and is not tagged "activity_main_root_view", the left
                // press is consumed and focus stays.
                if (checkIsHome(viewParent)) return focused

                // Vertical position of the focused view decides which direction the focus moves out
                val screenPercentage = calculateScreenPercentage(focused).toDouble()
                // For example, a top edge at 30% of the height is at least 0.12 but below 0.45, so
                // the search goes left from the ancestor, while 80% searches down. A null ancestor
                // returns null.
                return when {
                    screenPercentage < TOP_SCREEN_PERCENTAGE_AREA -> viewParent?.focusSearch(View.FOCUS_UP)
                    screenPercentage < TOP_MIDDLE_SCREEN_PERCENTAGE_AREA -> viewParent?.focusSearch(View.FOCUS_LEFT)
                    screenPercentage < BOTTOM_MIDDLE_SCREEN_PERCENTAGE_AREA -> viewParent?.focusSearch(View.FOCUS_RIGHT)
                    else -> viewParent?.focusSearch(View.FOCUS_DOWN)
                }
            }

            return super.onInterceptFocusSearch(focused, direction)
        }

        private fun calculateScreenPercentage(focused: View): Float {
            // Divides the view's visible top in screen pixels by the system display height.
            return Rect().also { focused.getGlobalVisibleRect(it) }.top.toFloat() / Resources.getSystem().displayMetrics.heightPixels
        }

        private fun checkIsHome(view: View?): Boolean {
            return view != null && view.tag != "activity_main_root_view"
        }

        /**
         * Aligns the target item with the top of the list when scrolling vertically.
         */
        inner class LinearStartSmoothScroller(context: Context) :
            LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        /**
         * The recyclerView and state arguments are ignored, and every smooth scroll snaps the
         * target position to the start.
         */
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int
        ) {
            val smoothScroller = LinearStartSmoothScroller(context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

    }
}
