/*
 * Represents a config entry whose value is free text. Mapper builds it from a ResponseReader by
 * reading typename, key and the aliased string in $responseFields order, and marshaller() writes
 * them out again with the same indices. Instances are immutable, so the string form and hash are
 * computed on first use and cached.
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

public class RemoteConfigString implements GraphqlFragment {
  /**
   * The third entry is a plain string mapping query field value to the response name string,
   * matching the alias in FRAGMENT_DEFINITION; marshal and Mapper both use index 2 for it.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("string", "value", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment RemoteConfigString on StringConfig {\n"
      + "  __typename\n"
      + "  key\n"
      + "  string: value\n"
      + "}";

  final String __typename;

  final String key;

  final String string;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * checkNotNull rejects null for each argument by throwing, so every instance has all three
   * strings.
   */
  public RemoteConfigString(String __typename, String key, String string) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.string = Utils.checkNotNull(string, "string == null");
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
  public String string() {
    return this.string;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        writer.writeString($responseFields[2], string);
      }
    };
  }

  public String toString() {
    // The cached text is safe to reuse because none of the final fields can change after
    // construction.
    if ($toString == null) {
      $toString = "RemoteConfigString{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "string=" + string
        + "}";
    }
    return $toString;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteConfigString) {
      RemoteConfigString that = (RemoteConfigString) o;
      // All three strings must match; equals and hashCode cover the same fields, keeping equal
      // objects' hashes equal.
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && this.string.equals(that.string);
    }
    return false;
  }

  public int hashCode() {
    // Tracked by a flag because a hash of 0 is valid; storing $hashCode before setting the
    // volatile flag keeps readers from seeing an unfilled hash.
    if (!$hashCodeMemoized) {
      // Each field is mixed in as h = (h * 1000003) ^ hash, so the three fields contribute in
      // declaration order.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      h ^= string.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RemoteConfigString> {
    public RemoteConfigString map(ResponseReader reader) {
      // Reads follow the same index order as marshal so written output maps back to an equal
      // object.
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      final String string = reader.readString($responseFields[2]);
      return new RemoteConfigString(__typename, key, string);
    }
  }
}
