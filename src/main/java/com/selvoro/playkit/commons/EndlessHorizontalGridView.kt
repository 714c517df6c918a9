/*
 * Turns a leanback horizontal grid into an endless list. When selection lands near the last items
 * and more pages exist, the grid sets its paging flag and asks its Callback to load the stored
 * page. After each load the caller feeds state back through the fluent nextPage and hasNextPage
 * setters and stopPaging. Only stopPaging clears the flag, so no further page is requested until
 * it is called. Page counters and the flag are kept in a Bundle next to the parent's state. An
 * optional XML flag fades and slides the grid in after inflation.
 */
package com.selvoro.playkit.commons

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.github.soltelin.viewport.tv.ViewPortHorizontalGridView

class EndlessHorizontalGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewPortHorizontalGridView(context, attrs, defStyleAttr) {
    companion object {
        const val PAGE_START = 1

        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_NEXT_PAGE = "instanceStateNextPage"
        private const val INSTANCE_STATE_HAS_NEXT_PAGE = "instanceStateHasNextPage"
        private const val INSTANCE_STATE_IS_PAGING = "instanceStateIsPaging"

        const val PER_PAGE = 24
    }

    private var nextPage = PAGE_START

    private var hasNextPage = false
    private var isPaging = false

    private var callback: Callback? = null

    /**
     * Alpha goes from hidden to opaque, and below, translationY goes from 100 pixels down to the
     * resting place; startAnimation plays both in one animator.
     */
    private val alphaHolder by lazy { PropertyValuesHolder.ofFloat(ALPHA, 0F, 1F) }
    private val translationYHolder by lazy { PropertyValuesHolder.ofFloat(TRANSLATION_Y, 100F, 0F) }
    private val animatorSet by lazy { AnimatorSet() }

    /**
     * Lazy, so the same listener instance that is added on attach is the one removed on detach.
     */
    private val childSelectedListener by lazy { recyclerChildSelectedListener() }
    private var animate: Boolean = false

    init {
        // Reads the ehg_animate flag, which defaults to false, and recycles the typed array at
        // once.
        context.obtainStyledAttributes(attrs, R.styleable.EndlessHorizontalGridView, defStyleAttr, 0).also {
            animate = it.getBoolean(R.styleable.EndlessHorizontalGridView_ehg_animate, false)
        }.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.windowAlignment = WINDOW_ALIGN_BOTH_EDGE
        if (animate) {
            // Set to hidden first so the grid does not show fully opaque during the 100 ms start
            // delay.
            this.alpha = 0f
            startAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnChildViewHolderSelectedListener(childSelectedListener)
    }

    override fun onDetachedFromWindow() {
        removeOnChildViewHolderSelectedListener(childSelectedListener)
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle()
        // The parent's own state is nested under its key so onRestoreInstanceState can unwrap it
        // before handing it back.
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        bundle.putInt(INSTANCE_STATE_NEXT_PAGE, nextPage)
        bundle.putBoolean(INSTANCE_STATE_HAS_NEXT_PAGE, hasNextPage)
        bundle.putBoolean(INSTANCE_STATE_IS_PAGING, isPaging)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle leaves the paging fields unchanged and passes null to the
        // parent.
        val bundle = state as? Bundle
        bundle?.let {
            nextPage = it.getInt(INSTANCE_STATE_NEXT_PAGE)
            hasNextPage = it.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE)
            isPaging = it.getBoolean(INSTANCE_STATE_IS_PAGING)
        }
        super.onRestoreInstanceState(bundle?.getParcelable(INSTANCE_STATE_KEY))
    }

    fun startPaging() {
        isPaging = true
    }

    fun stopPaging() {
        isPaging = false
    }

    fun nextPage() = nextPage

    fun hasNextPage() = hasNextPage

    fun isPaging() = isPaging

    fun callback(callback: Callback): EndlessHorizontalGridView {
        this.callback = callback
        return this
    }

    fun nextPage(nextPage: Int?): EndlessHorizontalGridView {
        // Null resets the page to PAGE_START; in the same way a null passed to hasNextPage below
        // means no more pages.
        this.nextPage = nextPage ?: PAGE_START
        return this
    }

    fun hasNextPage(hasNextPage: Boolean?): EndlessHorizontalGridView {
        this.hasNextPage = hasNextPage ?: false
        return this
    }

    private fun startAnimation() {
        animatorSet.playTogether(
            ObjectAnimator.ofPropertyValuesHolder(this, translationYHolder, alphaHolder)
        )

        animatorSet.duration = 250
        animatorSet.startDelay = 100

        animatorSet.start()
    }

    private fun recyclerChildSelectedListener() = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            super.onChildViewHolderSelected(parent, child, position, subposition)
            parent?.layoutManager.let { layoutManager ->
                val totalItemCount = (layoutManager?.itemCount ?: 0) - 1
                // totalItemCount is the last item's index, so 24 items give 23, and paging starts
                // once the last visible index reaches 21, that is, one of the final three items is
                // shown. Selection with no position, a layout pass in progress, no further page or
                // a load already running all skip it.
                if (position != -1 && findLastVisibleItemPosition(parent as BaseGridView) >= totalItemCount - 2 && !parent.isComputingLayout && hasNextPage && !isPaging) {
                    // The flag is set before loadMore so that selection events during the load
                    // cannot request the same page again.
                    startPaging()
                    callback?.loadMore(nextPage = nextPage)
                }
            }
            // Forwarded on every selection, whether or not a load was triggered.
            callback?.onScrolled(parent, child, position, subposition)
        }
    }

    interface Callback {
        fun loadMore(nextPage: Int) {}
        fun onScrolled(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subPosition: Int) {}
    }
}
