/*
 * Enumerates the channel logo scales by their exact raw strings; rawValue and safeValueOf convert
 * both ways, and unmatched text lands on $UNKNOWN instead of an exception.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum BroadcastChannelLogoScales {
  X53("X53"),
  X70("X70"),
  X105("X105"),
  X140("X140"),
  X210("X210"),
  X285("X285"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BroadcastChannelLogoScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * For example, "X70" gives X70, while "x70" gives $UNKNOWN.
   */
  public static BroadcastChannelLogoScales safeValueOf(String rawValue) {
    for (BroadcastChannelLogoScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
