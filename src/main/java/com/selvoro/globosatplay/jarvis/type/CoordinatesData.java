/*
 * Carries a required latitude and longitude as strings for a GraphQL request input. Builder
 * collects both, and build rejects either one being null. Every instance therefore holds two
 * non-null strings, which marshaller, equals and hashCode use without null checks. Both are
 * written as the TruncatedCoordinate custom scalar.
 */
package com.selvoro.globosatplay.jarvis.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Coordinates object
 */
public final class CoordinatesData implements InputType {
  private final String lat;

  /**
   * Named long_ because long is a Java keyword; marshaller still writes it under the key "long".
   */
  private final String long_;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  CoordinatesData(String lat, String long_) {
    this.lat = lat;
    this.long_ = long_;
  }

  /**
   * Latitude
   */
  public String lat() {
    return this.lat;
  }

  /**
   * Longitude
   */
  public String long_() {
    return this.long_;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("lat", CustomType.TRUNCATEDCOORDINATE, lat);
        writer.writeCustom("long", CustomType.TRUNCATEDCOORDINATE, long_);
      }
    };
  }

  @Override
  public int hashCode() {
    // The hash is computed on the first call and reused; the fields are final, so it cannot go
    // stale.
    if (!$hashCodeMemoized) {
      // Trace: h = ((1 * 1000003) ^ lat.hashCode()) * 1000003 ^ long_.hashCode(), and int overflow
      // simply wraps.
      int h = 1;
      h *= 1000003;
      h ^= lat.hashCode();
      h *= 1000003;
      h ^= long_.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CoordinatesData) {
      CoordinatesData that = (CoordinatesData) o;
      return this.lat.equals(that.lat)
       && this.long_.equals(that.long_);
    }
    return false;
  }

  public static final class Builder {
    private String lat;

    private String long_;

    Builder() {
    }

    /**
     * Latitude
     */
    public Builder lat(String lat) {
      this.lat = lat;
      return this;
    }

    /**
     * Longitude
     */
    public Builder long_(String long_) {
      this.long_ = long_;
      return this;
    }

    public CoordinatesData build() {
      // Throws NullPointerException naming the missing field.
      Utils.checkNotNull(lat, "lat == null");
      Utils.checkNotNull(long_, "long_ == null");
      return new CoordinatesData(lat, long_);
    }
  }
}
