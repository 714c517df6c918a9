/*
 * Holds one color remote-configuration entry selected by the RemoteConfigColor fragment on
 * ColorConfig: its __typename, key and an optional color value. The color is a custom scalar, so
 * it goes through readCustomType and writeCustom, and its Java class is whatever the scalar
 * adapter in use produces. Mapper and marshaller use the same index order into $responseFields,
 * and toString and hashCode are cached after the first call.
 */
package com.selvoro.globosatplay.jarvis.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteConfigColor implements GraphqlFragment {
  /**
   * The third descriptor reads the schema field value under the alias color and tags it with the
   * COLORHEXADECIMAL custom type; unlike key, it is optional.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("color", "value", null, true, CustomType.COLORHEXADECIMAL, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment RemoteConfigColor on ColorConfig {\n"
      + "  __typename\n"
      + "  key\n"
      + "  color: value\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String key;

  /**
   * Typed Object because the decoded form of the custom scalar comes from the adapter; equals and
   * hashCode delegate to that object.
   */
  final @Nullable Object color;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename and key are checked; a null color is stored as is.
   */
  public RemoteConfigColor(@NotNull String __typename, @NotNull String key, @Nullable Object color) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.color = color;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String key() {
    return this.key;
  }

  public @Nullable Object color() {
    return this.color;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        // The cast holds because index 2 was built with forCustomType, and writeCustom needs a
        // CustomTypeField.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], color);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "RemoteConfigColor{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "color=" + color
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteConfigColor) {
      RemoteConfigColor that = (RemoteConfigColor) o;
      // A null color equals only another null color; otherwise the comparison uses the decoded
      // object's equals.
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && ((this.color == null) ? (that.color == null) : this.color.equals(that.color));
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
      // A null color contributes 0 to the last round, so two entries with the same key and no
      // color hash alike.
      h ^= (color == null) ? 0 : color.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RemoteConfigColor> {
    @Override
    public RemoteConfigColor map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      // The same cast as in the marshaller; a missing color stays null and is accepted by the
      // constructor.
      final Object color = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      return new RemoteConfigColor(__typename, key, color);
    }
  }
}
