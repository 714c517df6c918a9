/*
 * Holds one boolean remote-configuration entry selected by the RemoteConfigBoolean fragment on
 * BooleanConfig: its __typename, key and value. Mapper reads the three fields by index from
 * $responseFields and the marshaller writes them back in the same order. toString and hashCode are
 * computed once and cached.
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

import org.jetbrains.annotations.NotNull;

public class RemoteConfigBoolean implements GraphqlFragment {
  /**
   * The third descriptor reads the schema field value under the response name boolean, matching
   * the alias in the fragment text; all three fields are required.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("boolean", "value", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment RemoteConfigBoolean on BooleanConfig {\n"
      + "  __typename\n"
      + "  key\n"
      + "  boolean: value\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String key;

  /**
   * Named boolean_ because boolean is a Java keyword; it is a primitive, so it can never be null.
   */
  final boolean boolean_;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * __typename and key throw NullPointerException when null; the primitive needs no check.
   */
  public RemoteConfigBoolean(@NotNull String __typename, @NotNull String key, boolean boolean_) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.boolean_ = boolean_;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String key() {
    return this.key;
  }

  public boolean boolean_() {
    return this.boolean_;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        writer.writeBoolean($responseFields[2], boolean_);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "RemoteConfigBoolean{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "boolean_=" + boolean_
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteConfigBoolean) {
      RemoteConfigBoolean that = (RemoteConfigBoolean) o;
      // The primitive compares with ==, so no null handling is needed for it.
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && this.boolean_ == that.boolean_;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false; XOR with the same h keeps them
      // distinct, so entries differing only in value get different hashes.
      h ^= Boolean.valueOf(boolean_).hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RemoteConfigBoolean> {
    @Override
    public RemoteConfigBoolean map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      // readBoolean returns a boxed Boolean, so a null result throws NullPointerException when it
      // is unboxed into this primitive.
      final boolean boolean_ = reader.readBoolean($responseFields[2]);
      return new RemoteConfigBoolean(__typename, key, boolean_);
    }
  }
}
