/*
 * Folds the highlight, offer and page-component enums into one content type, and each constant
 * carries an integer code that safeValueOf maps back to a constant. The converters differ in what
 * they read: the highlight type (plus a type hint for VIDEO), the offer type alone, or the offer
 * type together with the page component. An input a converter does not list, including null,
 * becomes NONE, so callers get a non-null result.
 */
package com.selvoro.globosatplay.playground.model

enum class ContentTypeViewModel(val value: Int) {
        TITLE(5641),
        SERIES(8251),
        MOVIE(1236),
        VIDEO(5675),
        LIVE(7167),
        SUBSET(4552),
        SIMULCAST(6752),
        BACKGROUND(3466),
        SEE_MORE(5646),
        DTV(6483),
        THUMB(4512),
        CONTINUE_WATCHING(4364),
        PROMOTIONAL(9434),
        NONE(5632);

        companion object {

                /**
                 * Every highlight constant has a branch, so only a null highlight gives NONE. A
                 * VIDEO highlight is split by the second argument: only TypeViewModel.MOVIE yields
                 * MOVIE, and null (the default) or any other type yields VIDEO.
                 */
                fun normalizeByHighlightContentType(
                        highlightContentTypeViewModel: HighlightContentTypeViewModel?,
                        typeViewModel: TypeViewModel? = null
                ): ContentTypeViewModel {
                        return when (highlightContentTypeViewModel) {
                                HighlightContentTypeViewModel.LIVE -> LIVE
                                HighlightContentTypeViewModel.PROMOTIONAL -> PROMOTIONAL
                                HighlightContentTypeViewModel.SIMULCAST -> SIMULCAST
                                HighlightContentTypeViewModel.SUBSET -> SUBSET
                                HighlightContentTypeViewModel.TITLE -> TITLE
                                HighlightContentTypeViewModel.BACKGROUND -> BACKGROUND
                                HighlightContentTypeViewModel.VIDEO -> {
                                        if (typeViewModel == TypeViewModel.MOVIE) {
                                                MOVIE
                                        } else {
                                                VIDEO
                                        }
                                }
                                else -> NONE
                        }
                }

                /**
                 * Only VIDEO and TITLE offers map through; SIMULCAST, CHANNEL, BROADCAST, UNKNOWN
                 * and null all give NONE.
                 */
                fun normalize(
                        offerContentTypeViewModel: OfferContentTypeViewModel?,
                ): ContentTypeViewModel {
                        return when (offerContentTypeViewModel) {
                                OfferContentTypeViewModel.VIDEO -> VIDEO
                                OfferContentTypeViewModel.TITLE -> TITLE
                                else -> NONE
                        }
                }

                /**
                 * The component only matters for VIDEO or TITLE offers, where THUMB overrides
                 * both. For example, (THUMB, TITLE) gives THUMB and (POSTER, TITLE) gives TITLE,
                 * while other offers give NONE whatever the component.
                 */
                fun normalize(
                        pageComponentTypeViewModel: PageComponentTypeViewModel?,
                        offerContentTypeViewModel: OfferContentTypeViewModel?
                ): ContentTypeViewModel {
                        return when (offerContentTypeViewModel) {
                                OfferContentTypeViewModel.VIDEO ->
                                        if (pageComponentTypeViewModel == PageComponentTypeViewModel.THUMB) THUMB else VIDEO
                                OfferContentTypeViewModel.TITLE ->
                                        if (pageComponentTypeViewModel == PageComponentTypeViewModel.THUMB) THUMB else TITLE
                                else -> NONE
                        }
                }

                /**
                 * Scans the constants by code, so 1236 gives MOVIE and an unmatched code gives
                 * NONE instead of throwing.
                 */
                fun safeValueOf(value: Int) =
                        values().find { it.value == value } ?: NONE
        }

}
