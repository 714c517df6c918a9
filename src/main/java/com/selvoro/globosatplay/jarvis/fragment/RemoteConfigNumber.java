/*
 * Holds a numeric config entry whose value is a double. Mapper reads typename, key and the aliased
 * number via $responseFields, and marshaller() writes them with writeDouble in the same order.
 * Equality and hashing compare the double by its bit pattern, and the string form and hash are
 * cached once computed.
 */
package com.selvoro.globosatplay.jarvis.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public class RemoteConfigNumber implements GraphqlFragment {
  /**
   * forDouble makes the third field a plain scalar, so no custom-type cast is needed; number is
   * the response name for query field value.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forDouble("number", "value", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment RemoteConfigNumber on NumberConfig {\n"
      + "  __typename\n"
      + "  key\n"
      + "  number: value\n"
      + "}";

  final String __typename;

  final String key;

  final double number;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * number is a primitive, so unlike the two strings it needs no null check.
   */
  public RemoteConfigNumber(String __typename, String key, double number) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.number = number;
  }

  /**
   * The __typename field
   */
  public String __typename() {
    return this.__typename;
  }

  /**
   * The config key
   */
  public String key() {
    return this.key;
  }

  /**
   * The config value
   */
  public double number() {
    return this.number;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        writer.writeDouble($responseFields[2], number);
      }
    };
  }

  public String toString() {
    if ($toString == null) {
      // The double is appended with Java's standard double formatting, e.g. 1.5 gives number=1.5.
      $toString = "RemoteConfigNumber{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "number=" + number
        + "}";
    }
    return $toString;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteConfigNumber) {
      RemoteConfigNumber that = (RemoteConfigNumber) o;
      // Comparing doubleToLongBits rather than == makes NaN equal to NaN and 0.0 unequal to -0.0,
      // staying consistent with Double.hashCode used below.
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && Double.doubleToLongBits(this.number) == Double.doubleToLongBits(that.number);
    }
    return false;
  }

  public int hashCode() {
    // A flag is needed because 0 is a possible hash; $hashCode is written before the volatile flag
    // so readers that see the flag see the hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      // Double.valueOf(number).hashCode() folds the 64-bit pattern into an int, matching the
      // bitwise comparison in equals.
      h ^= Double.valueOf(number).hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RemoteConfigNumber> {
    public RemoteConfigNumber map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      final double number = reader.readDouble($responseFields[2]);
      return new RemoteConfigNumber(__typename, key, number);
    }
  }
}
