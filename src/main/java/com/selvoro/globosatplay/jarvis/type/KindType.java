/*
 * Enumerates video kinds whose raw strings are lowercase, unlike the constant names; safeValueOf
 * matches that lowercase text exactly and returns $UNKNOWN otherwise.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum KindType {
  EPISODE("episode"),
  LIVE("live"),
  EXCERPT("excerpt"),
  SEGMENT("segment"),
  EXTRA("extra"),
  AD("ad"),
  TEASER("teaser"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  KindType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * So "episode" gives EPISODE, but "EPISODE" gives $UNKNOWN.
   */
  public static KindType safeValueOf(String rawValue) {
    for (KindType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
