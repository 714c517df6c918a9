/*
 * Enumerates on-air image scales keyed by raw strings; safeValueOf decodes unlisted text to
 * $UNKNOWN, so those values do not raise an exception.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum BroadcastImageOnAirScales {
  X90("X90"),
  X216("X216"),
  X360("X360"),
  X720("X720"),
  X1080("X1080"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BroadcastImageOnAirScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * The text "$UNKNOWN" itself also matches $UNKNOWN.
   */
  public static BroadcastImageOnAirScales safeValueOf(String rawValue) {
    for (BroadcastImageOnAirScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
