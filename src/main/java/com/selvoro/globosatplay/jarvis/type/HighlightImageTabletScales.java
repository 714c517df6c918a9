/*
 * Lists tablet highlight image scales, one more than the mobile set because it starts at X0_5,
 * each matched to its raw string; safeValueOf falls back to $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum HighlightImageTabletScales {
  X0_5("X0_5"),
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

  HighlightImageTabletScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Unmatched or null text gives $UNKNOWN.
   */
  public static HighlightImageTabletScales safeValueOf(String rawValue) {
    for (HighlightImageTabletScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
