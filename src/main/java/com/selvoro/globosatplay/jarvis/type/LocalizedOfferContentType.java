/*
 * Holds the single localized offer content type, BROADCAST, plus $UNKNOWN; safeValueOf maps its
 * exact raw string back and sends anything else to $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum LocalizedOfferContentType {
  BROADCAST("BROADCAST"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  LocalizedOfferContentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Null input yields $UNKNOWN, not an exception.
   */
  public static LocalizedOfferContentType safeValueOf(String rawValue) {
    for (LocalizedOfferContentType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
