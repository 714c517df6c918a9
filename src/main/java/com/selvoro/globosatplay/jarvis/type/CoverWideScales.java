/*
 * Names the wide cover scales by raw string so they can round-trip through rawValue and
 * safeValueOf, with any unrecognised text becoming $UNKNOWN instead of an exception.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum CoverWideScales {
  X348("X348"),
  X464("X464"),
  X696("X696"),
  X928("X928"),
  X1392("X1392"),
  X1856("X1856"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CoverWideScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * A linear scan over values() that accepts exact matches only.
   */
  public static CoverWideScales safeValueOf(String rawValue) {
    for (CoverWideScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
