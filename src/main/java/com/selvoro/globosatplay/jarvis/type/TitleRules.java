/*
 * Maps raw rule strings onto two constants, falling back to $UNKNOWN for anything else.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum TitleRules {
    TOP_HITS("TOP_HITS"),
    TOP_HITS_ALL_TIMES("TOP_HITS_ALL_TIMES"),
    $UNKNOWN("$UNKNOWN")
;

    private final String rawValue;

    TitleRules(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return this.rawValue;
    }

    /**
     * Case-sensitive scan over values(); null or an unlisted string returns $UNKNOWN.
     */
    public static TitleRules safeValueOf(String rawValue) {
        for (TitleRules enumValue : TitleRules.values()) {
            if (enumValue.rawValue().equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}
