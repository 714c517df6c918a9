/*
 * Maps raw format strings onto fourteen constants, each constant's raw value identical to its own
 * name, with $UNKNOWN returned for anything unrecognised.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum TitleFormat {
    SOAP_OPERA("SOAP_OPERA"),
    NEWS("NEWS"),
    VARIETIES("VARIETIES"),
    TALK_SHOWS("TALK_SHOWS"),
    REALITIES("REALITIES"),
    CARTOONS("CARTOONS"),
    SPORTS("SPORTS"),
    SHOWS("SHOWS"),
    DOCUMENTARIES("DOCUMENTARIES"),
    SERIES("SERIES"),
    MINISERIES("MINISERIES"),
    LONG("LONG"),
    SHORT("SHORT"),
    MADE_FOR_TV("MADE_FOR_TV"),
    $UNKNOWN("$UNKNOWN")
;

    private final String rawValue;

    TitleFormat(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return this.rawValue;
    }

    /**
     * Linear search over all fifteen constants with case-sensitive equals; "series" or null yields
     * $UNKNOWN, and the literal "$UNKNOWN" matches that constant directly.
     */
    public static TitleFormat safeValueOf(String rawValue) {
        for (TitleFormat enumValue : TitleFormat.values()) {
            if (enumValue.rawValue().equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}
