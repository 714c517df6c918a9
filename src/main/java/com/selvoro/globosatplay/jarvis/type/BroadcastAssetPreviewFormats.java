/*
 * Maps preview format strings to constants, each keeping its exact raw text; safeValueOf turns
 * text back into a constant and yields $UNKNOWN rather than throwing.
 */
package com.selvoro.globosatplay.jarvis.type;

public enum BroadcastAssetPreviewFormats {
  MP4("MP4"),
  WEBP("WEBP"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BroadcastAssetPreviewFormats(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * The scan is case-sensitive, so "mp4" or null gives $UNKNOWN.
   */
  public static BroadcastAssetPreviewFormats safeValueOf(String rawValue) {
    for (BroadcastAssetPreviewFormats enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
