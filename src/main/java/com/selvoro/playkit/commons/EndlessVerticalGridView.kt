/*
 * A leanback vertical grid that asks for more data when the selection nears the end of its items,
 * and can fade and slide in after inflation. A selection listener is added on attach and removed
 * on detach. On each selection it compares the last visible position with the item count, and if a
 * next page exists and no load is running, it sets the paging flag and passes the stored page
 * number to the callback's loadMore. The caller must clear the flag with stopPaging and keep
 * hasNextPage and nextPage current through the builder-style setters, or no further request is
 * made. Paging state travels with the view's own saved state in a Bundle.
 */
package com.selvoro.playkit.commons

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.github.soltelin.viewport.tv.ViewPortVerticalGridView

class EndlessVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewPortVerticalGridView(context, attrs, defStyleAttr) {

    private var callback: Callback? = null
    /**
     * Stays false until the caller sets it, so no page is requested before the caller reports that
     * more data exists.
     */
    private var hasNextPage = false
    /**
     * Set just before loadMore and cleared only by stopPaging, so at most one request is
     * outstanding at a time.
     */
    private var isPaging = false

    private val alphaHolder: PropertyValuesHolder by lazy {
        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f)
    }

    private val propertyYHolder: PropertyValuesHolder by lazy {
        // Moves the view from 100 pixels below its resting place up to zero while the alpha rises.
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 100.0f, 0.0f)
    }

    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    private var nextPage: Int = PAGE_START

    private val childSelectedListener: OnChildViewHolderSelectedListener by lazy {
        recyclerChildSelectedListener()
    }

    /**
     * Comes from the evg_animate attribute and is false when the attribute is absent.
     */
    private var animate: Boolean

    init {

        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.EndlessVerticalGridView,
                defStyleAttr,
                0
            )

        animate = typedArray.getBoolean(R.styleable.EndlessVerticalGridView_evg_animate, false)

        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
        if (this.animate) {
            // Starting at zero keeps the view hidden through the 100 ms start delay before the
            // fade begins.
            this.alpha = 0.0f
            startAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lazy listener is one instance, so the remove call on detach takes off the same
        // object added here.
        addOnChildViewHolderSelectedListener(childSelectedListener)
    }

    override fun onDetachedFromWindow() {
        removeOnChildViewHolderSelectedListener(childSelectedListener)
        super.onDetachedFromWindow()
    }

    // region SaveState
    override fun onSaveInstanceState(): Bundle {

        val bundle = Bundle()
        // The superclass state is nested under its own key so restore can hand exactly that back
        // to super.
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        bundle.putInt(INSTANCE_STATE_NEXT_PAGE, nextPage)
        bundle.putBoolean(INSTANCE_STATE_HAS_NEXT_PAGE, hasNextPage)
        bundle.putBoolean(INSTANCE_STATE_IS_PAGING, isPaging)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var viewState: Parcelable? = null

        // When state is not a Bundle, the paging fields keep their current values and super
        // receives null.
        if (state is Bundle) {
            this.nextPage = state.getInt(INSTANCE_STATE_NEXT_PAGE)
            this.hasNextPage = state.getBoolean(INSTANCE_STATE_HAS_NEXT_PAGE)
            this.isPaging = state.getBoolean(INSTANCE_STATE_IS_PAGING)
            viewState = state.getParcelable(INSTANCE_STATE_KEY)
        }
        super.onRestoreInstanceState(viewState)
    }
    // endregion

    // region Public Methods
    fun startPaging() {
        this.isPaging = true
    }

    fun stopPaging() {
        isPaging = false
    }

    fun nextPage() = this.nextPage

    fun hasNextPage() = this.hasNextPage

    fun isPaging() = this.isPaging
    // endregion

    // region Builder
    fun callback(callback: Callback?) = this.apply {
        this.callback = callback
    }

    fun nextPage(nextPage: Int?) = this.apply {
        // A null page resets to PAGE_START, which is 1.
        this.nextPage = nextPage ?: PAGE_START
    }

    fun hasNextPage(hasNextPage: Boolean?) = this.apply {
        this.hasNextPage = hasNextPage ?: false
    }
    // endregion

    /**
     * Start animation.
     */
    private fun startAnimation() {
        animatorSet.playTogether(
            ObjectAnimator.ofPropertyValuesHolder(
                this,
                this.propertyYHolder,
                this.alphaHolder
            )
        )
        // With the 100 ms delay, the view is fully shown 350 ms after start.
        animatorSet.duration = 250L
        animatorSet.startDelay = 100L
        animatorSet.start()
    }

    private fun recyclerChildSelectedListener(): OnChildViewHolderSelectedListener {
        return object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView?,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)

                val layoutManager = parent?.layoutManager
                // Holds the last index, not the count: 24 items give 23, and a missing parent or
                // layout manager gives -1.
                val itemCount = if (parent != null && layoutManager != null) {
                    layoutManager.itemCount
                } else {
                    0
                }.dec()

                if (position != RecyclerView.NO_POSITION) {
                    // With 24 items the threshold is 23 - 2 = 21, so a request fires once the last
                    // visible position reaches 21 or more.
                    val lastVisibleItem =
                        this@EndlessVerticalGridView.findLastVisibleItemPosition(parent as BaseGridView)
                    // Request the next page when the selection gets close to the end of the list
                    if (lastVisibleItem >= itemCount - 2
                        && !parent.isComputingLayout()
                        && hasNextPage()
                        && !isPaging()
                    ) {
                        // The flag is set before the callback, so a selection raised from inside
                        // loadMore finds isPaging true and asks for no second page.
                        startPaging()
                        callback?.loadMore(nextPage())
                    }
                }

                // Forwarded on every selection, including NO_POSITION, whether or not a page was
                // requested.
                callback?.onScrolled(parent, child, position, subposition)
            }
        }
    }

    interface Callback {
        /**
         * Both methods have empty default bodies, so an implementer overrides only the one it
         * needs.
         */
        fun loadMore(nextPage: Int) {}
        fun onScrolled(
            parent: RecyclerView?,
            child: RecyclerView.ViewHolder?,
            position: Int,
            subPosition: Int
        ) {}
    }

    companion object {

        const val PAGE_START = 1
        const val PER_PAGE = 24

        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_NEXT_PAGE = "instanceStateNextPage"
        private const val INSTANCE_STATE_HAS_NEXT_PAGE = "instanceStateHasNextPage"
        private const val INSTANCE_STATE_IS_PAGING = "instanceStateIsPaging"
    }
}
