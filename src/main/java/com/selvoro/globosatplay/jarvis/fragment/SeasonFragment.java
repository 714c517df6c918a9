/*
 * Holds one season's number, id and episode count from a GraphQL response and writes them back as
 * response fields. Mapper reads the four fields by index from $responseFields and passes them to
 * the constructor; the marshaller writes them in the same order. Values are immutable once built,
 * so toString and hashCode are computed once and cached.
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

public class SeasonFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment SeasonFragment on Season {\n"
      + "  __typename\n"
      + "  number\n"
      + "  id\n"
      + "  totalEpisodes\n"
      + "}";

  /**
   * Indexed from marshal and map, so entry order must stay in step with both. Only totalEpisodes
   * is optional, matching the one reference parameter the constructor leaves unchecked.
   */
  final static ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("number", "number", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("totalEpisodes", "totalEpisodes", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * Primitive because number is required, so it has no null state.
   */
  final int number;

  final String id;

  final Integer totalEpisodes;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Needed alongside $hashCode because a computed hash of 0 looks the same as the unset default.
   */
  private transient volatile boolean $hashCodeMemoized;

  public SeasonFragment(String __typename, int number, String id,
      Integer totalEpisodes) {
    // A null __typename or id fails construction here, so equals and hashCode can call methods on
    // them without guards.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.number = number;
    this.id = Utils.checkNotNull(id, "id == null");
    this.totalEpisodes = totalEpisodes;
  }

  public String __typename() {
    return this.__typename;
  }

  public int number() {
    return this.number;
  }

  public String id() {
    return this.id;
  }

  public Integer totalEpisodes() {
    return this.totalEpisodes;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeInt($responseFields[1], number);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
        writer.writeInt($responseFields[3], totalEpisodes);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "SeasonFragment{"
        + "__typename=" + __typename + ", "
        + "number=" + number + ", "
        + "id=" + id + ", "
        + "totalEpisodes=" + totalEpisodes
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeasonFragment) {
      SeasonFragment that = (SeasonFragment) o;
      // number is compared with ==; totalEpisodes, the one optional field, uses a null-safe test.
      return this.__typename.equals(that.__typename)
       && this.number == that.number
       && this.id.equals(that.id)
       && (this.totalEpisodes == null ? that.totalEpisodes == null : this.totalEpisodes.equals(that.totalEpisodes));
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
      // number is XORed in directly as its own hash. For number 3 this flips the low two bits of
      // the running value.
      h ^= number;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (totalEpisodes == null) ? 0 : totalEpisodes.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<SeasonFragment> {
    @Override
    public SeasonFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Assigned to a primitive int, so if the reader yields null, unboxing fails before the
      // constructor runs.
      final int number = reader.readInt($responseFields[1]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final Integer totalEpisodes = reader.readInt($responseFields[3]);
      return new SeasonFragment(__typename, number, id, totalEpisodes);
    }
  }
}
