/*
 * Maps raw type strings onto three constants, falling back to $UNKNOWN for anything else.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum TitleType {
    MOVIE("MOVIE"),
    SERIE("SERIE"),
    TV_PROGRAM("TV_PROGRAM"),
    $UNKNOWN("$UNKNOWN")
;

    private final String rawValue;

    TitleType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return this.rawValue;
    }

    /**
     * Case-sensitive scan over values(); null or an unlisted string such as "movie" returns
     * $UNKNOWN.
     */
    public static TitleType safeValueOf(String rawValue) {
        for (TitleType enumValue : TitleType.values()) {
            if (enumValue.rawValue().equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}
