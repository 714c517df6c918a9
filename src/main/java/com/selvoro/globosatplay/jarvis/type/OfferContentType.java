/*
 * Classifies offer content into seven kinds plus $UNKNOWN, each stored with its raw string;
 * rawValue gives the text, and safeValueOf decodes it, sending unmatched text to $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum OfferContentType {
  VIDEO("VIDEO"),
  TITLE("TITLE"),
  BROADCAST_CHANNEL("BROADCAST_CHANNEL"),
  CATEGORY("CATEGORY"),
  BROADCAST("BROADCAST"),
  EXTERNAL_TITLE("EXTERNAL_TITLE"),
  PODCAST("PODCAST"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  OfferContentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * For example, "BROADCAST_CHANNEL" matches, while "BROADCASTCHANNEL" gives $UNKNOWN.
   */
  public static OfferContentType safeValueOf(String rawValue) {
    for (OfferContentType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
