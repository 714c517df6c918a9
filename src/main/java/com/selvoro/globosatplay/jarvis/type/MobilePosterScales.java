/*
 * Enumerates mobile poster scales keyed by raw strings equal to their names; safeValueOf turns
 * text into a constant and unlisted text into $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum MobilePosterScales {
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

  MobilePosterScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * A case-sensitive scan in which the first equal raw string wins.
   */
  public static MobilePosterScales safeValueOf(String rawValue) {
    for (MobilePosterScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
