/*
 * Enumerates the eleven page component types plus $UNKNOWN, keyed by raw strings identical to
 * their names. rawValue gives the text form, and safeValueOf converts text back. Any unlisted
 * component type is decoded as $UNKNOWN instead of raising an exception.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum PageComponentType {
  CONTINUEWATCHING("CONTINUEWATCHING"),
  TAKEOVER("TAKEOVER"),
  POSTER("POSTER"),
  THUMB("THUMB"),
  BROADCASTTHUMB("BROADCASTTHUMB"),
  OFFERHIGHLIGHT("OFFERHIGHLIGHT"),
  PREMIUMHIGHLIGHT("PREMIUMHIGHLIGHT"),
  CHANNELSLOGO("CHANNELSLOGO"),
  CATEGORYBACKGROUND("CATEGORYBACKGROUND"),
  EXTERNALTITLEPOSTER("EXTERNALTITLEPOSTER"),
  PODCASTCOVER("PODCASTCOVER"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PageComponentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Null or mis-cased text gives $UNKNOWN.
   */
  public static PageComponentType safeValueOf(String rawValue) {
    for (PageComponentType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
