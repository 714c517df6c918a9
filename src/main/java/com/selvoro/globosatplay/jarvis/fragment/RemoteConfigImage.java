/*
 * Represents a config entry whose value is an image reference held as a plain string. Mapper pulls
 * typename, key and the aliased image from a ResponseReader, and marshaller() writes them back in
 * the same order; both rely on the index order of $responseFields. Derived strings and hashes are
 * cached since the three final fields never change.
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

public class RemoteConfigImage implements GraphqlFragment {
  /**
   * Unlike the date variants, the third entry is a plain string field, so reading and writing need
   * no custom-type cast; it maps the query field value to the response name image.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("image", "value", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment RemoteConfigImage on ImageConfig {\n"
      + "  __typename\n"
      + "  key\n"
      + "  image: value\n"
      + "}";

  final String __typename;

  final String key;

  final String image;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Null for any argument makes checkNotNull throw, enforcing the non-optional flags declared in
   * $responseFields.
   */
  public RemoteConfigImage(String __typename, String key, String image) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.key = Utils.checkNotNull(key, "key == null");
    this.image = Utils.checkNotNull(image, "image == null");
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
  public String image() {
    return this.image;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], key);
        writer.writeString($responseFields[2], image);
      }
    };
  }

  public String toString() {
    // Built only on first call and then reused; repeated calls return the same String object.
    if ($toString == null) {
      $toString = "RemoteConfigImage{"
        + "__typename=" + __typename + ", "
        + "key=" + key + ", "
        + "image=" + image
        + "}";
    }
    return $toString;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RemoteConfigImage) {
      RemoteConfigImage that = (RemoteConfigImage) o;
      // All three strings must be equal; this matches hashCode, which mixes in exactly the same
      // fields.
      return this.__typename.equals(that.__typename)
       && this.key.equals(that.key)
       && this.image.equals(that.image);
    }
    return false;
  }

  public int hashCode() {
    // A volatile flag guards the cache because 0 can be a genuine result; the hash is stored
    // before the flag so readers never pair a true flag with an unset hash.
    if (!$hashCodeMemoized) {
      // Each field is folded in as h = (h * 1000003) ^ field.hashCode(), so swapping two field
      // values usually changes the result.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      h ^= image.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<RemoteConfigImage> {
    public RemoteConfigImage map(ResponseReader reader) {
      // Field indices here must stay in step with marshal so a written response reads back into an
      // equal object.
      final String __typename = reader.readString($responseFields[0]);
      final String key = reader.readString($responseFields[1]);
      final String image = reader.readString($responseFields[2]);
      return new RemoteConfigImage(__typename, key, image);
    }
  }
}
