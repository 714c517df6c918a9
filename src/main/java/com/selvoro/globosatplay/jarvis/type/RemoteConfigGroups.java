/*
 * Enumerates the remote config groups, seven plus $UNKNOWN, each tied to an identical raw string;
 * rawValue yields the text, and safeValueOf decodes text back, mapping unlisted groups and null to
 * $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum RemoteConfigGroups {
  ANDROID_MOBILE("ANDROID_MOBILE"),
  ANDROID_TV("ANDROID_TV"),
  APPLE_MOBILE("APPLE_MOBILE"),
  APPLE_TV("APPLE_TV"),
  BACKEND("BACKEND"),
  SMART_TV("SMART_TV"),
  WEB("WEB"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  RemoteConfigGroups(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact equality, scanned in declaration order.
   */
  public static RemoteConfigGroups safeValueOf(String rawValue) {
    for (RemoteConfigGroups enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
