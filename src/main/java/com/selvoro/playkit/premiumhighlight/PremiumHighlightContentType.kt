package com.selvoro.playkit.premiumhighlight

/**
 * An enum of the content types available to the Premium Highlight component.
 */
enum class PremiumHighlightContentType(val value: Int) {

    /**
     * A product/program
     */
    TITLE(5641),

    /**
     * A movie content.
     *
     */
    MOVIE(1236),

    /**
     * A video content.
     */
    VIDEO(5675),

    /**
     * A live content.
     */
    LIVE(7167),

    /**
     * A subset content.
     */
    SUBSET(4552),

    /**
     * A simulcast content.
     */
    SIMULCAST(6752),

    /**
     * A DTV content.
     */
    DTV(6483),

    /**
     * A sport content.
     */
    SPORT(6666),

    /**
     * Unknown content type.
     */
    NONE(5632);

    companion object {
        /**
         * Given a value, return the equivalent PremiumHighlightContentType.
         *
         * If not found, `NONE` is returned
         *
         * @param value The value which is used to return the equivalent PremiumHighlightContentType
         * @return The equivalent PremiumHighlightContentType
         */
        fun safeValueOf(value: Int): PremiumHighlightContentType {
            // Returns the first constant whose value matches; the values are distinct, so
            // declaration order does not change the result.
            for (type in values()) {
                if (type.value == value) return type
            }

            // Unmatched input never throws; callers cannot tell a value of 5632 from an
            // unrecognised one, since both give NONE.
            return NONE
        }
    }
}
