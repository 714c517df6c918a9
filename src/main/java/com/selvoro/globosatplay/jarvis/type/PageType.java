/*
 * Lists the five page types plus $UNKNOWN by raw string; safeValueOf maps text to a page type and
 * falls back to $UNKNOWN for anything unmatched.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum PageType {
  HOME("HOME"),
  SALES("SALES"),
  CATEGORIES("CATEGORIES"),
  TITLES("TITLES"),
  CHANNELS("CHANNELS"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PageType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * For example, "HOME" gives HOME, while "home" gives $UNKNOWN.
   */
  public static PageType safeValueOf(String rawValue) {
    for (PageType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
