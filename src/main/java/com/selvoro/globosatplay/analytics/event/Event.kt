/*
 * Composes analytics events as category, action and label strings plus a list of dimensions.
 * Callers create an Event.Builder, call one of its named setters, optionally add dimensions, and
 * then call build. Each setter writes fixed keys from the companion constants, and sometimes
 * caller values, into the builder's three string fields. Setters return the same builder, so calls
 * chain. A later setter overwrites category and action but leaves label as it was when it sets
 * none. Some setters pass caller text through spaceToUnderLine, default-locale lowercasing and
 * removeAccent before storing it.
 */
package com.selvoro.globosatplay.analytics.event

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.event.clickquality.ClickQuality
import com.selvoro.globosatplay.core.extensions.removeAccent
import com.selvoro.globosatplay.core.extensions.spaceToUnderLine
import java.util.Locale

data class Event(
    val category: String, val action: String, val label: String, val dimensions:
    List<Dimension>
) {
    /**
     * Key values are copied verbatim into the emitted strings, so editing one changes every event
     * built with it; separators differ between keys (underscore in some, hyphen in others) and
     * each is sent exactly as written.
     */
    companion object {
        //EPG
        private const val KEY_EPG = "programacao"

        private const val KEY_SEND_CONTACT_US = "enviar_comentario"
        private const val KEY_CONTACT_US = "fale_conosco"
        private const val KEY_SUBMIT = "enviar"

        private const val KEY_REVIEW = "review"
        private const val KEY_RATING = "avaliacao"
        private const val KEY_COMMENT = "comentario"
        private const val KEY_NOT_NOW = "agora_nao"

        private const val KEY_VIDEO ="video"
        private const val KEY_VIDEO_SHARE ="compartilhar"

        private const val KEY_MENU = "menu"
        private const val KEY_CLICKED = "clicou"

        private const val KEY_TRY_AGAIN = "tentar-novamente"

        private const val KEY_VIDEO_QUALITY = "qualidade-video"
        private const val KEY_FULLSCREEN = "fullscreen"

        private const val KEY_NO_ACCESS = "sem-acesso"
        private const val KEY_NOT_AUTHENTICATED = "nao_autenticado"

        private const val KEY_EXPLORE = "explore"
        private const val KEY_ACCOUNT = "minha-conta"

        // TITLE
        private const val KEY_GRID = "grid"
        private const val KEY_MY_LIST = "minha_lista"
        private const val KEY_TO_WATCH = "assistir"
        private const val KEY_TITLE = "titulo"
        private const val KEY_MY_LIST_ADD = "adicionar"
        private const val KEY_MY_LIST_REMOVE = "remover"
        private const val KEY_HIGHLIGHT = "destaque"

        // SET-TOP
        private const val KEY_CHANNEL_CHANGE = "troca_de_canais"
        private const val KEY_TAPUME = "tapume"

        // CHANNEL NAVIGATION
        private const val KEY_IMPRESSION = "impressao"
        private const val KEY_CHANNEL_NAVIGATION = "channel_navigation"
        private const val KEY_COMPONENT_CLICK = "componente-clique"

        // PROGRAM
        private const val KEY_FULL_EPG = "programacao_completa"
        private const val KEY_PROGRAM_DETAIL = "detalhe_programa"

        // OPEN
        private const val KEY_OPEN_DETAIL = "abrir_detalhes"
        private const val KEY_SELECT_DATE = "selecionar_data"
        private const val KEY_WATCH_NOW = "assista-agora"

        private const val KEY_RAIL_DATE = "trilho-data"

        private const val KEY_LIVE = "agora"
    }

    /**
     * Fields start as empty strings, so an event whose setter never sets label, such as the review
     * and contact setters, is built with an empty label unless an earlier setter on the same
     * builder already set one.
     */
    class Builder {
        private var category =""
        private var action=""
        private var label =""

        private var dimensions: MutableList<Dimension> = mutableListOf()

        /**
         * Hands over the builder's own dimensions list rather than a copy, so dimensions added to
         * this builder after build also show up in the returned Event, and data-class equality
         * compares that list too.
         */
        fun build(): Event {
            return Event(
                category,
                action,
                label,
                dimensions
            )
        }

        fun setDimensions(dimensions: List<Dimension>): Builder {
            // Appends rather than replaces, so repeated calls accumulate and duplicates are kept.
            this.dimensions.addAll(dimensions)
            return this
        }

        /***************************REVIEW SCREEN****************************/

        fun setAppReviewClickSubmitReview(): Builder = this.apply {
            category = KEY_REVIEW
            // Action joins two keys with a dot, giving "avaliacao.enviar"; label is left
            // untouched.
            action = "$KEY_RATING.$KEY_SUBMIT"
        }

        fun setAppReviewClickSubmitComment(): Builder = this.apply {
            category = KEY_REVIEW
            action = "$KEY_COMMENT.$KEY_SUBMIT"
        }

        fun setAppReviewClickNotNow(): Builder = this.apply {
            category = KEY_REVIEW
            action = "$KEY_RATING.$KEY_NOT_NOW"
        }

        /***************************MENU BAR****************************/

        fun setMenuClickNow(): Builder = this.apply {
            category = KEY_MENU
            action = KEY_CLICKED
            // The same KEY_LIVE value also serves as the category for the channel-change and
            // tapume events below.
            label = KEY_LIVE
        }

        fun setMenuClickExplore(): Builder = this.apply {
            category = KEY_MENU
            action = KEY_CLICKED
            label = KEY_EXPLORE
        }

        fun setMenuClickAccount(): Builder = this.apply {
            category = KEY_MENU
            action = KEY_CLICKED
            label = KEY_ACCOUNT
        }

        /***************************NOT CONNECTED****************************/

        fun setClickConnectionless(): Builder = this.apply {
            category = KEY_NO_ACCESS
            action = KEY_CLICKED
            label = KEY_TRY_AGAIN
        }

        /***************************VIDEO QUALITY****************************/

        fun setClickQuality(quality: ClickQuality): Builder = this.apply {
            category = KEY_VIDEO_QUALITY
            action = KEY_CLICKED
            // Label is whatever getQuality returns for the chosen option, stored without
            // normalization.
            label = quality.getQuality()
        }

        /***************************FULLSCREEN****************************/

        fun setClickFullscreen(isFullscreen: Boolean, channelSlug: String): Builder = this.apply {
            category = KEY_FULLSCREEN
            // Action carries the raw channel slug and label is "true" or "false"; neither is
            // normalized.
            action = channelSlug
            label = isFullscreen.toString()
        }

        /***************************CHANNEL NAVIGATION/CHANNEL CLICK****************************/

        fun sendChannelNavigationIsVisible(): Builder = this.apply {
            category = KEY_CHANNEL_NAVIGATION
            action = KEY_IMPRESSION
            label = KEY_COMPONENT_CLICK
        }

        fun sendClickSubscribe(programName: String): Builder = this.apply {
            category = KEY_CHANNEL_NAVIGATION
            action = KEY_TO_WATCH
            // Program name goes in unchanged, with no underscore, case or accent handling.
            label = programName
        }

        /***************************EPG NAVIGATION****************************/

        fun sendClickEpgDate(): Builder = this.apply {
            category = KEY_FULL_EPG
            action = KEY_SELECT_DATE
            label = KEY_RAIL_DATE
        }

        fun sendClickEpgDetails(programName: String, programDate: String, programTime: String): Builder = this.apply {
            category = KEY_FULL_EPG
            action = KEY_OPEN_DETAIL
            // Label order is date, time, name even though the parameters come name first; for
            // example ("News", "D", "T") gives "D - T - News".
            label = "$programDate - $programTime - $programName"
        }

        /***************************EPG DETAILS NAVIGATION****************************/


        fun sendEpgDetailsWatchNowButtonPrint(): Builder = this.apply {
            category = KEY_PROGRAM_DETAIL
            action = KEY_IMPRESSION
            label = KEY_WATCH_NOW
        }

        fun sendEpgDetailsWatchNowButtonClick(): Builder = this.apply {
            category = KEY_PROGRAM_DETAIL
            action = KEY_TO_WATCH
            label = KEY_WATCH_NOW
        }

        /***************************CHANNEL CHANGE****************************/

        fun sendChannelNavigationClick(channelSlug: String, position: Int, contentName: String, contentId: Int): Builder = this.apply {
            category = KEY_LIVE
            // Only the slug goes through spaceToUnderLine; the whole pipe-joined string is then
            // lowercased with the default locale and passed to removeAccent. For example, slug s
            // with position 3 gives "troca_de_canais|" + spaceToUnderLine(s) + "|3" before
            // lowercasing.
            action = "$KEY_CHANNEL_CHANGE|${channelSlug.spaceToUnderLine()}|$position".toLowerCase(Locale.getDefault()).removeAccent()
            label = "$KEY_VIDEO|${contentName.spaceToUnderLine()}|$contentId".toLowerCase(Locale.getDefault()).removeAccent()
        }

        /***************************TAPUME****************************/

        fun sendTapumeNonInteractionEvent(channelSlug: String): Builder = this.apply {
            category = KEY_LIVE
            // Unlike the other channel events, the slug here is not passed through
            // spaceToUnderLine; label is always the fixed KEY_NOT_AUTHENTICATED value.
            action = "$KEY_TAPUME|$channelSlug".toLowerCase(Locale.getDefault()).removeAccent()
            label = KEY_NOT_AUTHENTICATED
        }

        /***************************TAPUME****************************/

        fun sendTapumeClickEvent(channelSlug: String, label: String, objective: String? = null): Builder = this.apply {
            category = KEY_LIVE
            // Here spaceToUnderLine runs over the whole joined string, key prefix included, unlike
            // sendChannelNavigationClick, which applies it to the slug alone.
            action = "$KEY_CHANNEL_CHANGE|$channelSlug".spaceToUnderLine().toLowerCase(Locale.getDefault()).removeAccent()
            // The parameter label shadows the builder field, so this.label is needed to write the
            // field, while the bare label on the right reads the parameter. With an objective the
            // result is "objective|label"; otherwise it is the label alone. Both cases are
            // normalized the same way.
            this.label= if (objective!= null){
                "$objective|$label".spaceToUnderLine().toLowerCase(Locale.getDefault()).removeAccent()
            } else {
                label.spaceToUnderLine().toLowerCase(Locale.getDefault()).removeAccent()
            }
        }

        /***************************FALE CONOSCO****************************/

        fun sendContactUsClickEvent(): Builder = this.apply {
            category = KEY_CONTACT_US
            // Label is not set, so it stays empty or keeps a previous setter's value.
            action = KEY_SEND_CONTACT_US
        }

        /***************************SHARING****************************/

        fun sendShareClick(videoTitle: String, videoId : Int): Builder = this.apply {
            category = KEY_VIDEO
            action = KEY_VIDEO_SHARE
            // Title is only run through spaceToUnderLine, not lowercased or accent-stripped, then
            // joined to the id with a dot: title T and id 42 give spaceToUnderLine(T) + ".42".
            label = "${videoTitle.spaceToUnderLine()}.$videoId"
        }

        /***************************MY LIST****************************/


        fun sendMyListAddEvent(titleId: String): Builder = this.apply {
            category = KEY_TITLE
            action = KEY_HIGHLIGHT
            // Label is "minha_lista.adicionar." followed by the raw titleId.
            label = "$KEY_MY_LIST.$KEY_MY_LIST_ADD.$titleId"
        }


        fun sendMyListRemoveEvent(titleId: String): Builder = this.apply {
            category = KEY_TITLE
            action = KEY_HIGHLIGHT
            label = "$KEY_MY_LIST.$KEY_MY_LIST_REMOVE.$titleId"
        }


        /**
         * Null arguments are interpolated as the text "null". A null gridPosition gives action
         * "grid.null". A null headline makes the safe-call chain yield null, so the label starts
         * with "null."; with every argument null the label is "null.null.null".
         */
        fun sendTitleClickAtGrid(titleId: String?,  titleHeadline: String?, gridPosition: Int?, titlePosition: Int?): Builder = this.apply {
            category = KEY_TITLE
            action = "$KEY_GRID.$gridPosition"
            label = "${titleHeadline?.spaceToUnderLine()?.toLowerCase(Locale.getDefault())?.removeAccent()}.$titleId.$titlePosition"
        }

    }
}
