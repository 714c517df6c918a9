/*
 * Lists portrait cover scales, each paired with its identical raw string; safeValueOf decodes text
 * to a constant and falls back to $UNKNOWN for anything not listed.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum CoverPortraitScales {
  X288("X288"),
  X384("X384"),
  X576("X576"),
  X768("X768"),
  X1152("X1152"),
  X1536("X1536"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CoverPortraitScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Null or lowercase text gives $UNKNOWN.
   */
  public static CoverPortraitScales safeValueOf(String rawValue) {
    for (CoverPortraitScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
