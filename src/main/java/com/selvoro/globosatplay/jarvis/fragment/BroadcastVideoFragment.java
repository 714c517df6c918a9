/*
 * Holds the video fields a broadcast needs: type name, content rating and its criteria list,
 * service id, subscription kind and a required headline. Mapper reads the six fields in array
 * order, and marshaller() writes them back in the same order. The subscription enum is converted
 * to and from its raw string only at those two points. All fields are final, so toString and
 * hashCode are computed once and cached.
 */
package com.selvoro.globosatplay.jarvis.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.type.SubscriptionType;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BroadcastVideoFragment implements GraphqlFragment {
  /**
   * Descriptors indexed by position in both Mapper and marshaller(). Only __typename and headline
   * are marked non-optional (false), matching the two fields the constructor checks for null.
   * availableFor is declared as a string because the enum travels as its raw value.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("serviceId", "serviceId", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment BroadcastVideoFragment on Video {\n"
      + "  __typename\n"
      + "  contentRating\n"
      + "  contentRatingCriteria\n"
      + "  serviceId\n"
      + "  availableFor\n"
      + "  headline\n"
      + "}";

  final @NotNull String __typename;

  final @Nullable String contentRating;

  final @Nullable List<String> contentRatingCriteria;

  /**
   * Boxed so that an absent service id can be null instead of 0.
   */
  final @Nullable Integer serviceId;

  /**
   * Null when the response omits the value. Otherwise Mapper builds it from the raw string with
   * SubscriptionType.safeValueOf.
   */
  final @Nullable SubscriptionType availableFor;

  final @NotNull String headline;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename and headline are required. The criteria list reference is stored as given, so
   * callers must not change it after construction, or the cached hash and string would go stale.
   */
  public BroadcastVideoFragment(@NotNull String __typename, @Nullable String contentRating, @Nullable List<String> contentRatingCriteria, @Nullable Integer serviceId, @Nullable SubscriptionType availableFor, @NotNull String headline) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.contentRating = contentRating;
    this.contentRatingCriteria = contentRatingCriteria;
    this.serviceId = serviceId;
    this.availableFor = availableFor;
    this.headline = Utils.checkNotNull(headline, "headline == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String contentRating() {
    return this.contentRating;
  }

  public @Nullable List<String> contentRatingCriteria() {
    return this.contentRatingCriteria;
  }

  public @Nullable Integer serviceId() {
    return this.serviceId;
  }

  public @Nullable SubscriptionType availableFor() {
    return this.availableFor;
  }

  public @NotNull String headline() {
    return this.headline;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], contentRating);
        // Each criterion is written as a plain string item. A null list is passed on to writeList
        // as is.
        writer.writeList($responseFields[2], contentRatingCriteria, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (String item : (List<String>) items) {
              listItemWriter.writeString(item);
            }
          }
        });
        writer.writeInt($responseFields[3], serviceId);
        // The enum is written as its raw value so a later read can turn it back through
        // safeValueOf. Null stays null.
        writer.writeString($responseFields[4], availableFor != null ? availableFor.rawValue() : null);
        writer.writeString($responseFields[5], headline);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "BroadcastVideoFragment{"
        + "__typename=" + __typename + ", "
        + "contentRating=" + contentRating + ", "
        + "contentRatingCriteria=" + contentRatingCriteria + ", "
        + "serviceId=" + serviceId + ", "
        + "availableFor=" + availableFor + ", "
        + "headline=" + headline
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BroadcastVideoFragment) {
      BroadcastVideoFragment that = (BroadcastVideoFragment) o;
      // Nullable fields treat null as equal only to null. Required fields are dereferenced
      // directly, which the constructor's null checks make possible.
      return this.__typename.equals(that.__typename)
       && ((this.contentRating == null) ? (that.contentRating == null) : this.contentRating.equals(that.contentRating))
       && ((this.contentRatingCriteria == null) ? (that.contentRatingCriteria == null) : this.contentRatingCriteria.equals(that.contentRatingCriteria))
       && ((this.serviceId == null) ? (that.serviceId == null) : this.serviceId.equals(that.serviceId))
       && ((this.availableFor == null) ? (that.availableFor == null) : this.availableFor.equals(that.availableFor))
       && this.headline.equals(that.headline);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same running hash as the other fragments: multiply by 1000003, then XOR, with each null
    // field adding 0. For a video with only __typename and headline set, the four nullable steps
    // only multiply h, so their positions still change the result.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (contentRating == null) ? 0 : contentRating.hashCode();
      h *= 1000003;
      h ^= (contentRatingCriteria == null) ? 0 : contentRatingCriteria.hashCode();
      h *= 1000003;
      h ^= (serviceId == null) ? 0 : serviceId.hashCode();
      h *= 1000003;
      h ^= (availableFor == null) ? 0 : availableFor.hashCode();
      h *= 1000003;
      h ^= headline.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<BroadcastVideoFragment> {
    @Override
    public BroadcastVideoFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String contentRating = reader.readString($responseFields[1]);
      final List<String> contentRatingCriteria = reader.readList($responseFields[2], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readString();
        }
      });
      final Integer serviceId = reader.readInt($responseFields[3]);
      // Read as text first so that a null value skips the enum conversion entirely.
      final String availableForValue = reader.readString($responseFields[4]);
      final SubscriptionType availableFor = availableForValue != null ? SubscriptionType.safeValueOf(availableForValue) : null;
      final String headline = reader.readString($responseFields[5]);
      return new BroadcastVideoFragment(__typename, contentRating, contentRatingCriteria, serviceId, availableFor, headline);
    }
  }
}
