/*
 * Names the three subscription states plus $UNKNOWN by raw string; safeValueOf turns text into a
 * state and returns $UNKNOWN for anything unmatched.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum SubscriptionType {
  ANONYMOUS("ANONYMOUS"),
  LOGGED_IN("LOGGED_IN"),
  SUBSCRIBER("SUBSCRIBER"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SubscriptionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * For example, "LOGGED_IN" matches, while "LOGGEDIN" gives $UNKNOWN.
   */
  public static SubscriptionType safeValueOf(String rawValue) {
    for (SubscriptionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
