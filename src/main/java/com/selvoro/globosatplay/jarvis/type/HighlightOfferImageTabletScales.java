/*
 * Lists the tablet offer-highlight image scales, each tied to an identical raw string; rawValue
 * and safeValueOf convert between them, and unmatched text becomes $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum HighlightOfferImageTabletScales {
  X0_75("X0_75"),
  X1("X1"),
  X1_5("X1_5"),
  X2("X2"),
  X3("X3"),
  X4("X4"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  HighlightOfferImageTabletScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * A linear scan that throws no exception on unknown or null input.
   */
  public static HighlightOfferImageTabletScales safeValueOf(String rawValue) {
    for (HighlightOfferImageTabletScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
