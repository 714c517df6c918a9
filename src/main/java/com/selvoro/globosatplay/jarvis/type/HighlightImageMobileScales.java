/*
 * Enumerates mobile highlight image scales keyed by raw strings identical to the constant names;
 * safeValueOf decodes text and returns $UNKNOWN for any unlisted value.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum HighlightImageMobileScales {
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

  HighlightImageMobileScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * So "X1_5" gives X1_5, while "X1.5" gives $UNKNOWN.
   */
  public static HighlightImageMobileScales safeValueOf(String rawValue) {
    for (HighlightImageMobileScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
