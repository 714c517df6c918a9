/*
 * Classifies highlight content into eight kinds plus $UNKNOWN, each keyed by an identical raw
 * string; safeValueOf maps text to a kind and sends anything unmatched, null included, to
 * $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum HighlightContentType {
  LIVE("LIVE"),
  PROMOTIONAL("PROMOTIONAL"),
  SIMULCAST("SIMULCAST"),
  SUBSET("SUBSET"),
  TITLE("TITLE"),
  VIDEO("VIDEO"),
  BACKGROUND("BACKGROUND"),
  SUBSCRIPTIONSERVICE("SUBSCRIPTIONSERVICE"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  HighlightContentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * For example, "VIDEO" gives VIDEO, while "Video" gives $UNKNOWN.
   */
  public static HighlightContentType safeValueOf(String rawValue) {
    for (HighlightContentType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
