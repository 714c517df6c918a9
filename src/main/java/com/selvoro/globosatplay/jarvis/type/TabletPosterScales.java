/*
 * Maps raw strings onto six scale constants, with $UNKNOWN as the fallback for any string outside
 * that list.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum TabletPosterScales {
    X0_75("X0_75"),
    X1("X1"),
    X1_5("X1_5"),
    X2("X2"),
    X3("X3"),
    X4("X4"),
    $UNKNOWN("$UNKNOWN")
;

    private final String rawValue;

    TabletPosterScales(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return this.rawValue;
    }

    /**
     * Scans values() in declaration order with a case-sensitive equals, so null or a string such
     * as "x2" matches nothing and returns $UNKNOWN.
     */
    public static TabletPosterScales safeValueOf(String rawValue) {
        for (TabletPosterScales enumValue : TabletPosterScales.values()) {
            if (enumValue.rawValue().equals(rawValue)) {
                return enumValue;
            }
        }
        return $UNKNOWN;
    }
}
