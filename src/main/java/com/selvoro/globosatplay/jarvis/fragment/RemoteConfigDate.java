/*
 * Models one date-valued config entry from a GraphQL response. Mapper reads the typename, the key
 * and the aliased date from a ResponseReader in the order fixed by $responseFields, and
 * marshaller() writes the same three back through a ResponseWriter using the same array. All
 * fields are final, so toString and hashCode compute their results once and cache them.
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
import java.util.Date;

public class RemoteConfigDate implements GraphqlFragment {
  /**
   * Positions 0, 1 and 2 are addressed directly by marshaller() and Mapper, so reordering entries
   * breaks both; the third entry reads the query field value under the response name date,
   * matching the alias in FRAGMENT_DEFINITION.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("date", "value", null, false, CustomType.DATE, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment RemoteConfigDate on DateConfig {\n"
      + "  __typename\n"
      + "  key\n"
      + "  date: value\n"
      + "}";

  final String __typename;

  final String key;

  final Date date;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Any null argument makes checkNotNull throw with the given message, so a response missing one
   * of the three fields fails here rather than later.
   */
  public RemoteConfigDate(String __typename, String key, Date date) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.date = Utils.checkNotNull(date, "date == null");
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
  public Date date() {
    return this.date;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], date);
      }
    };
  }

  public String toString() {
    if ($toString == null) {
      $toString = "RemoteConfigDate{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "date=" + date
        + "}";
    }
    return $toString;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteConfigDate) {
      RemoteConfigDate that = (RemoteConfigDate) o;
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && this.date.equals(that.date);
    }
    return false;
  }

  public int hashCode() {
    // A separate flag is kept because 0 is a valid hash; $hashCode is stored before the volatile
    // flag is set, so a thread that sees the flag also sees the value.
    if (!$hashCodeMemoized) {
      // Multiply-then-XOR per field makes the result depend on field order: starting from 1, the
      // first step gives 1000003 before the hash of __typename is mixed in.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      h ^= date.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RemoteConfigDate> {
    public RemoteConfigDate map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      // The cast expects the adapter registered for CustomType.DATE to produce a java.util.Date.
      final Date date = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      return new RemoteConfigDate(__typename, key, date);
    }
  }
}
