/*
 * Holds the three values a BroadcastCategory selection returns (a required __typename, an optional
 * name and an optional integer position) as an immutable object. Mapper.map builds it from a
 * GraphQL response and marshaller() writes it back. Both index the shared $responseFields array,
 * so the array's order must match their reads and writes. toString and hashCode cache their
 * results because no field changes after construction.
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
import org.jetbrains.annotations.Nullable;

public class BroadcastCategoryFragment implements GraphqlFragment {
  /**
   * Positions 0 to 2 are the indices marshaller() and Mapper.map use. The false flag marks
   * __typename as required, while name and position may be null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("position", "position", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment BroadcastCategoryFragment on BroadcastCategory {\n"
      + "  __typename\n"
      + "  name\n"
      + "  position\n"
      + "}";

  final @NotNull String __typename;

  final @Nullable String name;

  final @Nullable Integer position;

  /**
   * Built on first use. Volatile makes the finished string visible to other threads, and a race
   * only builds the same text twice, since every field is final.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Kept apart from $hashCode so that a hash which happens to equal 0 is still cached instead of
   * being recomputed on every call.
   */
  private transient volatile boolean $hashCodeMemoized;

  public BroadcastCategoryFragment(@NotNull String __typename, @Nullable String name, @Nullable Integer position) {
    // checkNotNull rejects a null __typename here, so equals and hashCode can use it without a
    // null test.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.name = name;
    this.position = position;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @Nullable Integer position() {
    return this.position;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], name);
        writer.writeInt($responseFields[2], position);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "BroadcastCategoryFragment{"
        + "__typename=" + __typename + ", "
        + "name=" + name + ", "
        + "position=" + position
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BroadcastCategoryFragment) {
      BroadcastCategoryFragment that = (BroadcastCategoryFragment) o;
      return this.__typename.equals(that.__typename)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.position == null) ? (that.position == null) : this.position.equals(that.position));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each field is folded in by multiplying by 1000003, which wraps on int overflow, and
      // XOR-ing its hash, with null counting as 0. With only __typename set to hash t, the result
      // is (1000003 ^ t) * 1000003 * 1000003.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (position == null) ? 0 : position.hashCode();
      $hashCode = h;
      // Set after $hashCode, so a thread that reads the flag as true also sees the stored hash.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<BroadcastCategoryFragment> {
    @Override
    public BroadcastCategoryFragment map(ResponseReader reader) {
      // Values are read in array order and passed on unchanged; only the constructor refuses a
      // null __typename.
      final String __typename = reader.readString($responseFields[0]);
      final String name = reader.readString($responseFields[1]);
      final Integer position = reader.readInt($responseFields[2]);
      return new BroadcastCategoryFragment(__typename, name, position);
    }
  }
}
