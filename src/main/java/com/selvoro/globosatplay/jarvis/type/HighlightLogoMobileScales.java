/*
 * Enumerates mobile highlight logo scales by exact raw strings; rawValue gives the text form, and
 * safeValueOf converts text back, mapping anything unlisted to $UNKNOWN rather than failing.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum HighlightLogoMobileScales {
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

  HighlightLogoMobileScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans the constants in order, and null matches none of them.
   */
  public static HighlightLogoMobileScales safeValueOf(String rawValue) {
    for (HighlightLogoMobileScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
