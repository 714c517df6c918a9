package com.selvoro.playkit.railstransmission.mobile

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.playground.endlessscroll.EndlessRecyclerView
import com.selvoro.playkit.commons.ListAdapterForNestedRecyclerViews
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.linearLayoutManagerScrollOffset
import com.selvoro.playkit.commons.linearLayoutManagerScrollPosition
import com.selvoro.playkit.commons.linearLayoutManagerScrollTo
import com.selvoro.playkit.commons.simpleSpacingDecorator
import com.selvoro.playkit.commons.visible
import com.selvoro.playkit.models.RailsTransmissionVO

/**
 * Componente que representa um trilho tipo transmition do PlayKit sendo implementado para uso em dispositivos móveis
 */
class RailsTransmissionMobile :
    ConstraintLayout, EndlessRecyclerView.Callback, ListAdapterForNestedRecyclerViews.RecyclerViewScrollRestorer {

    companion object {
        /**
         * Each key must be unique within the saved Bundle.
         */
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_RAILS_ID = "instanceStateRailsId"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_SUBTITLE = "instanceStateSubTitle"
        private const val INSTANCE_STATE_INDICATOR = "instanceStateIndicator"
        private const val INSTANCE_STATE_PREVIEW_LAST = "instanceStatePreviewLast"
        private const val INSTANCE_STATE_PREVIEW_MIN_PERCENT = "instanceStatePreviewMinPercent"
        private const val INSTANCE_STATE_TITLE_STYLE = "instanceStateTitleStyle"
        private const val INSTANCE_STATE_SUB_TITLE_STYLE = "instanceStateSubTitleStyle"
        private const val INSTANCE_STATE_EMPTY_STATE_STYLE = "instanceStateEmptySateStyle"
    }

    /**
     * Classe que define os pontos de contatos para o componente ter interação com o mundo a sua volta
     */
    interface Callback {
        /**
         * The default methods let implementers override only the events they need. The long-click
         * default returns false.
         */
        interface Click {
            fun onItemClickTransmission(view: View, position: Int) {}
            fun onItemLongClickTransmission(view: View, position: Int) = false
            fun onTitleClickTransmission(view: View) {}
        }

        interface Pagination {
            fun loadMoreTransmission(railsId: String?, nextPage: Int)
        }

        interface Preview {
            /**
             * targetPosition is null when no transmission card meets the visibility threshold.
             */
            fun onTargetAvailable(targetPosition: Int?)
        }
    }

    private val railsTransmissionMobileTransmissionAdapter =
        RailsTransmissionMobileTransmissionAdapter()

    private val railsTransmissionMobileLoadingAdapter = RailsTransmissionMobileLoadingAdapter()

    private var railsId: String? = null

    private var title: String? = null

    private var subtitle: String? = null

    /**
     * Read from the rtm_indicator XML attribute, or set with enableIndicator. It controls the
     * arrow beside the title.
     */
    private var indicator = false

    /**
     * Flag para forçar preview a tocar o último item (quando o último item da lista está visível)
     */
    private var overridePreviewTargetWithLast = true

    /**
     * Percentual mínimo de item visível em tela para ser considerado como um vídeo que pode ser assitindo
     */
    private var previewTargetMinVisiblePercent = 0.8f

    /**
     * Callback para gerenciamento do evento de paginação
     */
    private var callbackPagination: Callback.Pagination? = null

    /**
     * Callback para gerenciamento do evento de preview
     */
    private var callbackPreview: Callback.Preview? = null

    /**
     * Estilo para o componente que define o style da label do titulo do trilho
     */
    private var titleStyle = 0

    /**
     * Estilo para o componente que define o style da label do subtitulo do trilho
     */
    private var subTitleStyle = 0

    /**
     * Estilo para o componente que define o style da label de estado vazio da lista de items
     */
    private var emptyStateStyle = 0

    /**
     * Última posição de scroll restaurada
     *
     * First = posição / Second = offset
     */
    private var lastScrollRestoration: Pair<Int, Int>? = null

    /**
     *  Constructor usado pelo sistema para instanciar o componente
     */
    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attributeSet, defStyleAttr) {
        inflate(context, R.layout.rails_transmission_mobile, this)

        context.obtainStyledAttributes(
            attributeSet, R.styleable.RailsTransmissionMobile, defStyleAttr, 0
        ).apply {
            // The indicator arrow defaults to off when the XML attribute is absent.
            indicator = getBoolean(R.styleable.RailsTransmissionMobile_rtm_indicator, false)
            // TypedArray instances are pooled and must be recycled after reading.
            recycle()
        }

        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)?.apply {
            setNestedScrollingEnabled(false)
            // Transmissions come before the loading row, which keeps the positions of the two
            // adapters aligned.
            adapter = ConcatAdapter(
                railsTransmissionMobileTransmissionAdapter,
                railsTransmissionMobileLoadingAdapter
            )
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            callback(this@RailsTransmissionMobile)

            // The list size may change as pages are added.
            setHasFixedSize(false)

            addItemDecoration(
                simpleSpacingDecorator(
                    0,
                    0,
                    R.dimen.playkit_spacings_four,
                    R.dimen.playkit_spacings_four
                )
            )
        }
    }

    override fun onSaveInstanceState(): Bundle {
        return Bundle().apply {
            // The parent's state is nested under its own key so that onRestoreInstanceState can
            // pass it back unchanged.
            putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            putString(INSTANCE_STATE_RAILS_ID, railsId)
            putString(INSTANCE_STATE_TITLE, title)
            putString(INSTANCE_STATE_SUBTITLE, subtitle)
            putBoolean(INSTANCE_STATE_INDICATOR, indicator)
            putBoolean(INSTANCE_STATE_PREVIEW_LAST, overridePreviewTargetWithLast)
            putFloat(INSTANCE_STATE_PREVIEW_MIN_PERCENT, previewTargetMinVisiblePercent)
            putInt(INSTANCE_STATE_TITLE_STYLE, titleStyle)
            putInt(INSTANCE_STATE_SUB_TITLE_STYLE, subTitleStyle)
            putInt(INSTANCE_STATE_EMPTY_STATE_STYLE, emptyStateStyle)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = null

        (state as? Bundle)?.let {
            railsId = it.getString(INSTANCE_STATE_RAILS_ID)
            title = it.getString(INSTANCE_STATE_TITLE)
            subtitle = it.getString(INSTANCE_STATE_SUBTITLE)
            indicator = it.getBoolean(INSTANCE_STATE_INDICATOR)
            overridePreviewTargetWithLast = it.getBoolean(INSTANCE_STATE_PREVIEW_LAST)
            previewTargetMinVisiblePercent = it.getFloat(INSTANCE_STATE_PREVIEW_MIN_PERCENT)
            titleStyle = it.getInt(INSTANCE_STATE_TITLE_STYLE)
            subTitleStyle = it.getInt(INSTANCE_STATE_SUB_TITLE_STYLE)
            emptyStateStyle = it.getInt(INSTANCE_STATE_EMPTY_STATE_STYLE)

            superState = it.getParcelable(INSTANCE_STATE_KEY)
        }

        // The framework's state is the nested parcelable, not this Bundle, because View rejects a
        // state that is not its own saved-state type. A non-Bundle state leaves superState null.
        super.onRestoreInstanceState(superState)

        // Restored fields only reach the text views through build(), so it must run after they are
        // read.
        build()
    }

    /**
     * The listener is added here and removed in onDetachedFromWindow. Re-attaching the view
     * therefore never registers it twice, and no preview callbacks fire while the view is
     * detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)
            ?.addOnScrollListener(scrollStateListener)
    }

    override fun onDetachedFromWindow() {
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)
            ?.removeOnScrollListener(scrollStateListener)

        super.onDetachedFromWindow()
    }

    private val scrollStateListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            /**
             * Notifica quando o recyclerView parou de scrollar
             */
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A preview target is computed only when scrolling settles, not on every scroll
                // frame.
                notifyAvailablePreviewTarget()
            }
        }
    }

    /**
     * Notifica via callback quando um novo target para preview está selecionado
     */
    internal fun notifyAvailablePreviewTarget() {
        // The callback may receive null, meaning there is no target.
        callbackPreview?.onTargetAvailable(findPreviewTarget())
    }

    /**
     * Encontra o index para um item deste trilho para ser o próximo alvo de preview
     */
    @Suppress("ktlint:standard:max-line-length")
    private fun findPreviewTarget(): Int? {
        // Finds the adapter position to preview, or null when no transmission card is visible
        // enough. When nothing is laid out, the view lookup for the first or last visible position
        // finds no view, so the result is null.
        return (findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)?.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            return@let layoutManager.findViewByPosition(firstVisibleItemPosition)?.let { start ->
                layoutManager.findViewByPosition(lastVisibleItemPosition)?.let { end ->
                    val startRight =
                        layoutManager.getDecoratedRight(start) + ((start.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

                    val endLeft =
                        layoutManager.getDecoratedLeft(end) - ((end.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)

                    val layoutManagerStart = layoutManager.paddingLeft
                    val layoutManagerEnd = layoutManager.width - layoutManager.paddingRight

                    // This is the share of the first card's width that lies inside the padded
                    // area. For example, with a width of 200, paddingLeft 16 and a right edge of
                    // 176, the share is (176 - 16) / 200 = 0.8, which passes the default
                    // threshold.
                    val startVisible =
                        (startRight - layoutManagerStart).toFloat() / start.width
                    // This is the same share for the last card, measured from the padded right
                    // edge. For example, with a layout width of 400, paddingRight 16, a card width
                    // of 200 and a left edge of 204, the share is (384 - 204) / 200 = 0.9.
                    val endVisible =
                        (layoutManagerEnd - endLeft).toFloat() / end.width

                    // The threshold is clamped to 0..1, so a configured value above 1 acts as 1,
                    // and a negative value accepts any card with a non-negative share.
                    val startVisiblePercent =
                        startVisible >= previewTargetMinVisiblePercent.coerceIn(0f..1f)
                    val endVisiblePercent =
                        endVisible >= previewTargetMinVisiblePercent.coerceIn(0f..1f)

                    // Edge cards below the threshold are dropped from the range. The end is capped
                    // at the last transmission index, so the loading row that follows in the
                    // ConcatAdapter can never be chosen.
                    return@let ((if (!startVisiblePercent) {
                        firstVisibleItemPosition + 1
                    } else {
                        firstVisibleItemPosition
                    })..(if (!endVisiblePercent) {
                        lastVisibleItemPosition - 1
                    } else {
                        lastVisibleItemPosition
                    }).coerceAtMost(maximumValue = railsTransmissionMobileTransmissionAdapter.itemCount - 1)).let { notInstantVisibleRange ->
                        if (!notInstantVisibleRange.isEmpty()) {
                            val scrollToEnd =
                                notInstantVisibleRange.last == railsTransmissionMobileTransmissionAdapter.itemCount - 1
                            // When the range reaches the final transmission, that card wins if the
                            // override is on. For example, with a range of 4..5 and 6 items, the
                            // result is 5 with the override and 4 without it.
                            return@let if (overridePreviewTargetWithLast && scrollToEnd) {
                                notInstantVisibleRange.last
                            } else {
                                notInstantVisibleRange.first
                            }
                        }

                        null
                    }
                }
            }
        }
    }

    override fun loadMore(nextPage: Int) {
        // The loading row is shown before the next page is requested. stopPaging hides it again.
        railsTransmissionMobileLoadingAdapter.isPaging = true

        // railsId is null if it was never set or restored.
        callbackPagination?.loadMoreTransmission(
            railsId = railsId,
            nextPage = nextPage
        )
    }

    /**
     * Responsável por definir o título
     */
    fun title(title: String?): RailsTransmissionMobile {
        this.title = title

        return this
    }

    /**
     * Provê o titulo
     */
    fun title(): String? = title

    /**
     * Define o identificador do trilho
     */
    fun railsId(railsId: String?): RailsTransmissionMobile {
        this.railsId = railsId

        return this
    }

    /**
     * Define o texto do subtitulo
     */
    fun subTitle(subtitle: String?): RailsTransmissionMobile {
        this.subtitle = subtitle

        return this
    }

    /**
     * Define o botão de indicador
     */
    fun enableIndicator(enableIndicator: Boolean): RailsTransmissionMobile {
        this.indicator = enableIndicator

        return this
    }

    /**
     * Quando o último item da lista está entre os visíveis, força o preview a começar
     * nele em vez do primeiro item visível
     */
    fun overridePreviewTargetWithLastWhenVisible(overridePreviewTargetWithLast: Boolean): RailsTransmissionMobile {
        this.overridePreviewTargetWithLast = overridePreviewTargetWithLast

        return this
    }

    /**
     * Define a proporção (de 0 a 1) da largura de um item que deve estar visível
     * para ser considerado para preview
     */
    fun previewTargetMinVisiblePercent(previewTargetMinVisiblePercent: Float): RailsTransmissionMobile {
        this.previewTargetMinVisiblePercent = previewTargetMinVisiblePercent

        return this
    }

    /**
     * Define a implementação do callback de ação com o item da lista de transmissões
     */
    fun clickItem(clickMobileCallback: Callback.Click?): RailsTransmissionMobile {
        railsTransmissionMobileTransmissionAdapter.apply {
            // The item callback is stored on the adapter, which owns the item views.
            this.clickMobileCallback = clickMobileCallback
        }

        return this
    }

    /**
     * Define a implementação do callback do evento click no texto do titulo
     */
    fun clickTitle(clickMobileCallback: Callback.Click?): RailsTransmissionMobile {
        // Unlike the other setters, this sets the listener on the view immediately and does not
        // wait for build().
        findViewById<AppCompatTextView>(R.id.rails_transmission_mobile_text_view_title)
            .setOnClickListener { clickMobileCallback?.onTitleClickTransmission(it) }

        return this
    }

    /**
     * Define a implementação do callback para o evento de paginação
     */
    fun pagination(callbackPagination: Callback.Pagination?): RailsTransmissionMobile {
        this.callbackPagination = callbackPagination

        return this
    }

    /**
     * Define a implementação do callback para ação de preview
     */
    fun preview(callbackPreview: Callback.Preview?): RailsTransmissionMobile {
        this.callbackPreview = callbackPreview

        return this
    }

    /**
     * Responsável por definir a próxima página a ser feita a paginção
     */
    fun nextPage(nextPage: Int?): RailsTransmissionMobile {
        // Paging state lives in the EndlessRecyclerView. These methods only delegate to it.
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).nextPage(
            nextPage
        )

        return this
    }

    /**
     * Responsável por definir a flag para tratamento do processor de pagination, indicando que existem
     * novos items a serem carregados
     */
    fun hasNextPage(hasNextPage: Boolean?): RailsTransmissionMobile {
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).hasNextPage(
            hasNextPage
        )

        return this
    }

    /**
     * Responsável por definir a flag para parar a paginação
     */
    fun stopPaging(): RailsTransmissionMobile {
        railsTransmissionMobileLoadingAdapter.isPaging = false

        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).stopPaging()

        return this
    }

    /**
     * Responsável por definir o atributo de estilo para o título
     */
    fun titleStyle(@StyleRes titleStyle: Int): RailsTransmissionMobile {
        this.titleStyle = titleStyle

        return this
    }

    /**
     * Responsável por definir o atributo de estilo para o subtítulo
     */
    fun subTitleStyle(@StyleRes subTitleStyle: Int): RailsTransmissionMobile {
        this.subTitleStyle = subTitleStyle

        return this
    }

    /**
     * Responsável por definir o atributo de estilo para o estado de lista vazio
     */
    fun emptyStateStyle(@StyleRes emptyStateStyle: Int): RailsTransmissionMobile {
        this.emptyStateStyle = emptyStateStyle

        return this
    }

    /**
     * Responsável por definir a referencia ao ciclo de vida
     */
    fun lifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).apply {
            this.lifecycleOwner = lifecycleOwner
        }
    }

    /**
     * Obtem a proxima página para paginação
     */
    fun nextPage(): Int =
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).nextPage()

    /**
     * Obtem a flag indicando que existe uma nova página para paginação
     */
    fun hasNextPage(): Boolean =
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).hasNextPage()

    /**
     * Obtem a flag que indica que existem items paginando
     */
    fun isPaging(): Boolean =
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).isPaging()

    /**
     * Provê a lista de transmissões atual
     */
    fun currentList(): List<RailsTransmissionVO> = railsTransmissionMobileTransmissionAdapter.currentList

    /**
     * Obtem a referencia para o ciclo de vida
     */
    fun lifecycleOwner(): LifecycleOwner? = findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).lifecycleOwner

    /**
     * Permite acesso a mudanças relacionadas a items que estão sendo vistos atualmente no carrossel
     */
    fun viewedItemsLiveData() =
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)
            .viewedItemsLiveData

    /**
     * Define a preview endereçado ao um item do carrossel
     *
     * @param preview view que irá mostrar o preview
     * @param position posição do item na lista que receberá o preview
     */
    fun assignPreviewForTransmissionAtPosition(preview: View, position: Int) {
        // The adapter records the assignment for holders bound later. The holder on screen, if
        // any, receives the preview right away.
        railsTransmissionMobileTransmissionAdapter.assignPreviewForThumbAtPosition(
            preview,
            position
        )

        thumbAt(position)?.assign(preview)
    }

    /**
     * Revoga o preview endereçado a qualquer item no carrossel
     */
    fun revokeAssignedPreview() {
        // The assigned position is read before the adapter's revoke call, so the holder showing
        // the preview can be told first.
        railsTransmissionMobileTransmissionAdapter.assignedPreviewPosition()?.let { position ->
            thumbAt(position)?.revokePreview()
        }

        railsTransmissionMobileTransmissionAdapter.revokeAssignedPreview()
    }

    /**
     * Provê a referencia ao RailsTransmissionMobileViewHolderTransmission que está associado com a posição enviada
     */
    private fun thumbAt(position: Int) =
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items)
            .findViewHolderForAdapterPosition(position)
            as? RailsTransmissionMobileViewHolderTransmission

    /**
     * Cria compartilhamento de viewholders entre multiplos trilhos no mobile
     */
    fun recycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).apply {
            setRecycledViewPool(recycledViewPool)

            (layoutManager as? LinearLayoutManager)?.apply {
                // Children go back to the pool on detach only when a shared pool is given, so
                // other rails can reuse them. Passing null turns this off.
                recycleChildrenOnDetach = recycledViewPool != null
            }
        }
    }

    /**
     * [ListAdapterForNestedRecyclerViews.RecyclerViewScrollRestorer]
     */
    override fun scrollPosition() =
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).linearLayoutManagerScrollPosition()

    /**
     * [ListAdapterForNestedRecyclerViews.RecyclerViewScrollRestorer]
     */
    override fun scrollOffset() =
        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).linearLayoutManagerScrollOffset()

    /**
     * [ListAdapterForNestedRecyclerViews.RecyclerViewScrollRestorer]
     */
    override fun restoreScroll(position: Int, offset: Int) {
        // The last restored position is kept so that restoreScrollIfNeeded can replay it after a
        // later submit. Only this method sets it.
        lastScrollRestoration = position to offset

        findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).linearLayoutManagerScrollTo(
            position,
            offset
        )
    }

    /**
     * Responsável por receber os items para renderizar
     */
    fun submit(
        pageList: List<RailsTransmissionVO>?,
        restoreScrollPosition: Boolean = false,
        success: (() -> Unit)? = null
    ): RailsTransmissionMobile {
        // Scroll restoration and success run in the commit callback, because submitList applies
        // the new list asynchronously. Scrolling earlier would target the old items.
        railsTransmissionMobileTransmissionAdapter.submitList(pageList) {
            if (restoreScrollPosition) {
                restoreScrollIfNeeded()
            }

            success?.invoke()
        }

        if (!pageList.isNullOrEmpty()) {
            // The views are only toggled when the list is hidden, so repeated non-empty submits
            // leave them untouched.
            if (findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).visibility != View.VISIBLE) {
                findViewById<AppCompatTextView>(R.id.rails_transmission_mobile_text_view_empty_sate).gone()
                findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).visible()
            }
        } else {
            findViewById<AppCompatTextView>(R.id.rails_transmission_mobile_text_view_empty_sate).apply {
                text = this@RailsTransmissionMobile.context.getString(
                    R.string.rails_transmission_mobile_text_view_empty_state_title
                )
            }

            // An empty or null list hides the carousel and shows the empty-state text from
            // resources.
            findViewById<EndlessRecyclerView>(R.id.rails_transmission_mobile_recycler_view_items).gone()
            findViewById<AppCompatTextView>(R.id.rails_transmission_mobile_text_view_empty_sate).visible()
        }

        return this
    }

    /**
     * Restaura a posição do scrool se necessário
     */
    internal fun restoreScrollIfNeeded() {
        lastScrollRestoration?.let {
            restoreScroll(it.first, it.second)
        }
    }

    /**
     * Inicia o making do componete
     */
    fun build() {
        // Setters for the title, subtitle, indicator and styles only store values. They take
        // effect on the views only when build() runs.
        configureTitle()
        configureSubTitle()
        configureEmptyState()
    }

    /**
     * Define todos os dados necessários para o mount do title
     */
    private fun configureTitle() {
        findViewById<AppCompatTextView>(R.id.rails_transmission_mobile_text_view_title).apply {
            when {
                // A null or empty title hides the title view entirely, including the indicator
                // arrow.
                title.isNullOrEmpty() -> gone()

                else -> {
                    text = title

                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        when (indicator) {
                            // The indicator arrow is placed in the end (right) drawable slot only
                            // when the indicator is enabled.
                            true -> ContextCompat.getDrawable(
                                context,
                                R.drawable.playkit_selector_vector_arrow_right
                            )

                            else -> null
                        },
                        null
                    )

                    // A style of 0 means none, and the current text appearance is kept.
                    if (titleStyle != 0) {
                        TextViewCompat.setTextAppearance(this, titleStyle)
                    }

                    visible()
                }
            }
        }
    }

    /**
     * Define todos os dados necessários para o mount do desctiption
     */
    private fun configureSubTitle() {
        findViewById<AppCompatTextView>(R.id.rails_transmission_mobile_text_view_subtitle).apply {
            when {
                // A null or empty subtitle hides the subtitle view.
                subtitle.isNullOrEmpty() -> gone()

                else -> {
                    text = subtitle

                    // A style of 0 leaves the subtitle's current text appearance unchanged.
                    if (subTitleStyle != 0) {
                        TextViewCompat.setTextAppearance(this, subTitleStyle)
                    }

                    visible()
                }
            }
        }
    }

    /**
     * Define todos os dados necessários para o mount do estado vazio do corousel de trasmissões
     */
    private fun configureEmptyState() {
        // A style of 0 leaves the empty-state text appearance unchanged.
        if (emptyStateStyle != 0) {
            TextViewCompat.setTextAppearance(
                findViewById<AppCompatTextView>(R.id.rails_transmission_mobile_text_view_empty_sate),
                emptyStateStyle
            )
        }
    }
}
