/*
 * Lists trimmed channel logo scales, each tied to an identical raw string; safeValueOf looks text
 * up by exact equality and returns $UNKNOWN for anything unlisted, including null.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum BroadcastChannelTrimmedLogoScales {
  X24("X24"),
  X42("X42"),
  X56("X56"),
  X84("X84"),
  X112("X112"),
  X168("X168"),
  X224("X224"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BroadcastChannelTrimmedLogoScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() in declaration order, and the first match wins.
   */
  public static BroadcastChannelTrimmedLogoScales safeValueOf(String rawValue) {
    for (BroadcastChannelTrimmedLogoScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
