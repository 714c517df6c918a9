/*
 * Wraps a config entry whose value is arbitrary JSON, kept as an untyped Object produced by the
 * CustomType.JSON adapter. Mapper reads typename, key and the aliased json in $responseFields
 * order, and marshaller() writes them back with the same indices. toString, equals and hashCode
 * delegate to the json object's own methods, and the first two results are cached after first use.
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

public class RemoteConfigJSON implements GraphqlFragment {
  /**
   * The third entry uses forCustomType with CustomType.JSON and the response name json for query
   * field value, so marshal must cast it to CustomTypeField.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("json", "value", null, false, CustomType.JSON, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment RemoteConfigJSON on JSONConfig {\n"
      + "  __typename\n"
      + "  key\n"
      + "  json: value\n"
      + "}";

  final String __typename;

  final String key;

  final Object json;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * json may be any object type but not null; checkNotNull throws on null for every argument.
   */
  public RemoteConfigJSON(String __typename, String key, Object json) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.json = Utils.checkNotNull(json, "json == null");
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
  public Object json() {
    return this.json;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], json);
      }
    };
  }

  public String toString() {
    if ($toString == null) {
      // The json value contributes whatever its own toString returns.
      $toString = "RemoteConfigJSON{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "json=" + json
        + "}";
    }
    return $toString;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteConfigJSON) {
      RemoteConfigJSON that = (RemoteConfigJSON) o;
      // Equality of the json value depends entirely on its runtime class's equals, since the field
      // is typed Object.
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && this.json.equals(that.json);
    }
    return false;
  }

  public int hashCode() {
    // Memoised with a separate flag because a computed hash of 0 is legal; the value is written
    // before the volatile flag.
    if (!$hashCodeMemoized) {
      // Each field's hash is XORed in after multiplying by 1000003; from an initial 1 the first
      // multiply gives 1000003.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      h ^= json.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RemoteConfigJSON> {
    public RemoteConfigJSON map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      // No cast is applied because the field is typed Object; the adapter's result is stored as
      // is.
      final Object json = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      return new RemoteConfigJSON(__typename, key, json);
    }
  }
}
