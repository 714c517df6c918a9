/*
 * Holds the single known preview scale plus $UNKNOWN; rawValue gives the text form, and
 * safeValueOf maps any unmatched text to $UNKNOWN.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum BroadcastAssetPreviewScales {
  X216("X216"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BroadcastAssetPreviewScales(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Null input matches nothing, since equals(null) is false, so it gives $UNKNOWN.
   */
  public static BroadcastAssetPreviewScales safeValueOf(String rawValue) {
    for (BroadcastAssetPreviewScales enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
