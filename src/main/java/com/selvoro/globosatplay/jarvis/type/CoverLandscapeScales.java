/*
 * Enumerates the landscape cover scales by exact raw strings, thirteen of them plus $UNKNOWN;
 * rawValue and safeValueOf convert each way, and unmatched text maps to $UNKNOWN rather than
 * throwing.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum CoverLandscapeScales {
  X276("X276"),
  X348("X348"),
  X464("X464"),
  X552("X552"),
  X653("X653"),
  X720("X720"),
  X828("X828"),
  X928("X928"),
  X1080("X1080"),
  X1392("X1392"),
  X1635("X1635"),
  X1856("X1856"),
  X2160("X2160"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CoverLandscapeScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * The lookup is case-sensitive, and null yields $UNKNOWN.
   */
  public static CoverLandscapeScales safeValueOf(String rawValue) {
    for (CoverLandscapeScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
