/*
 * Enumerates the mobile offer-highlight image scales keyed by raw strings; safeValueOf decodes
 * text to a constant and yields $UNKNOWN for anything not listed, including null.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum HighlightOfferImageMobileScales {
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

  HighlightOfferImageMobileScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * For example, "X3" gives X3, while "X5" gives $UNKNOWN.
   */
  public static HighlightOfferImageMobileScales safeValueOf(String rawValue) {
    for (HighlightOfferImageMobileScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
