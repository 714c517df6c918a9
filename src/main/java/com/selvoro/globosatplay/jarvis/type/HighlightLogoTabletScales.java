/*
 * Names the tablet highlight logo scales, the same six raw strings as the mobile logo set, with
 * safeValueOf returning $UNKNOWN for text outside them.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum HighlightLogoTabletScales {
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

  HighlightLogoTabletScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact, case-sensitive equality decides the match.
   */
  public static HighlightLogoTabletScales safeValueOf(String rawValue) {
    for (HighlightLogoTabletScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
