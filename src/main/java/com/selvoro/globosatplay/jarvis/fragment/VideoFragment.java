/*
 * Holds one video record read from a GraphQL response for the VideoFragment selection, along with
 * its nested title and channel objects, as immutable value classes. Each class keeps a static
 * $responseFields array whose positions are shared by two users: its Mapper, which reads a
 * ResponseReader into a new instance, and its marshaller, which writes the instance back through a
 * ResponseWriter. Parsing runs top-down: VideoFragment.Mapper hands the title object to
 * Title.Mapper, which hands channel to Channel.Mapper. Raw strings for kind, availableFor, format
 * and type become enums on read and are turned back into rawValue() strings on write. Each class
 * caches its toString text and hash code after the first call.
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
import com.selvoro.globosatplay.jarvis.type.KindType;
import com.selvoro.globosatplay.jarvis.type.SubscriptionType;
import com.selvoro.globosatplay.jarvis.type.TitleFormat;
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Top-level video value. All fields are final, so the cached string and hash computed from them
 * can never go stale.
 */
public class VideoFragment implements GraphqlFragment {
  /**
   * GraphQL text of the selection. Each top-level field listed here has an entry at the same
   * position in $responseFields, and the title and channel blocks line up with Title's and
   * Channel's arrays. Adding a field means changing this text, the array, the constructor, the
   * mapper, the marshaller, equals, hashCode and toString together.
   */
  public static final String FRAGMENT_DEFINITION = "fragment VideoFragment on Video {\n"
      + "  __typename\n"
      + "  id\n"
      + "  serviceId\n"
      + "  headline\n"
      + "  duration\n"
      + "  fullyWatchedThreshold\n"
      + "  description\n"
      + "  formattedDuration\n"
      + "  kind\n"
      + "  availableFor\n"
      + "  thumb\n"
      + "  contentRating\n"
      + "  contentRatingCriteria\n"
      + "  liveThumbnail\n"
      + "  exhibitedAt\n"
      + "  title {\n"
      + "    __typename\n"
      + "    titleId\n"
      + "    slug\n"
      + "    channel {\n"
      + "      __typename\n"
      + "      slug\n"
      + "      id\n"
      + "    }\n"
      + "    originProgramId\n"
      + "    headline\n"
      + "    format\n"
      + "    epgActive\n"
      + "    type\n"
      + "  }\n"
      + "}";

  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("serviceId", "serviceId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("fullyWatchedThreshold", "fullyWatchedThreshold", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("liveThumbnail", "liveThumbnail", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exhibitedAt", "exhibitedAt", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final @NotNull String __typename;

  final @NotNull String id;

  final @Nullable Integer serviceId;

  final @NotNull String headline;

  final @Nullable Integer duration;

  final @Nullable Integer fullyWatchedThreshold;

  final @Nullable String description;

  final @Nullable String formattedDuration;

  /**
   * Required enum parsed from the raw string at index 8 through KindType.safeValueOf and written
   * back with rawValue().
   */
  final @NotNull KindType kind;

  /**
   * Optional enum parsed from index 9. When the raw value is absent it stays null and is written
   * back as null.
   */
  final @Nullable SubscriptionType availableFor;

  final @NotNull String thumb;

  final @Nullable String contentRating;

  /**
   * The list reference is stored as passed in. equals and hashCode use the list's own equality, so
   * element order counts.
   */
  final @Nullable List<String> contentRatingCriteria;

  final @Nullable String liveThumbnail;

  /**
   * Read through the DATETIME custom descriptor at index 14 and kept as a Date.
   */
  final @Nullable Date exhibitedAt;

  /**
   * Required nested object, parsed by Title.Mapper and written through Title's own marshaller.
   */
  final @NotNull Title title;

  /**
   * Stays null until the first toString call. It is transient, so Java serialization skips the
   * cache, and volatile, so text built by one thread is visible to others.
   */
  private volatile transient String $toString;

  /**
   * $hashCodeMemoized is set only after $hashCode is stored, and both are volatile, so a thread
   * that sees true also sees the stored hash. If two threads race, both just compute the same
   * value, because every input field is final.
   */
  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  /**
   * Six reference fields (__typename, id, headline, kind, thumb, title) are required, and
   * Utils.checkNotNull rejects null for each with the named message. The other ten are stored as
   * given, null included. The checks run in field order, so the first missing required value is
   * the one reported.
   */
  public VideoFragment(@NotNull String __typename, @NotNull String id,
      @Nullable Integer serviceId, @NotNull String headline, @Nullable Integer duration,
      @Nullable Integer fullyWatchedThreshold, @Nullable String description,
      @Nullable String formattedDuration, @NotNull KindType kind,
      @Nullable SubscriptionType availableFor, @NotNull String thumb,
      @Nullable String contentRating, @Nullable List<String> contentRatingCriteria,
      @Nullable String liveThumbnail, @Nullable Date exhibitedAt, @NotNull Title title) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.serviceId = serviceId;
    this.headline = Utils.checkNotNull(headline, "headline == null");
    this.duration = duration;
    this.fullyWatchedThreshold = fullyWatchedThreshold;
    this.description = description;
    this.formattedDuration = formattedDuration;
    this.kind = Utils.checkNotNull(kind, "kind == null");
    this.availableFor = availableFor;
    this.thumb = Utils.checkNotNull(thumb, "thumb == null");
    this.contentRating = contentRating;
    this.contentRatingCriteria = contentRatingCriteria;
    this.liveThumbnail = liveThumbnail;
    this.exhibitedAt = exhibitedAt;
    this.title = Utils.checkNotNull(title, "title == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String id() {
    return this.id;
  }

  public @Nullable Integer serviceId() {
    return this.serviceId;
  }

  public @NotNull String headline() {
    return this.headline;
  }

  public @Nullable Integer duration() {
    return this.duration;
  }

  public @Nullable Integer fullyWatchedThreshold() {
    return this.fullyWatchedThreshold;
  }

  public @Nullable String description() {
    return this.description;
  }

  public @Nullable String formattedDuration() {
    return this.formattedDuration;
  }

  public @NotNull KindType kind() {
    return this.kind;
  }

  public @Nullable SubscriptionType availableFor() {
    return this.availableFor;
  }

  public @NotNull String thumb() {
    return this.thumb;
  }

  public @Nullable String contentRating() {
    return this.contentRating;
  }

  public @Nullable List<String> contentRatingCriteria() {
    return this.contentRatingCriteria;
  }

  public @Nullable String liveThumbnail() {
    return this.liveThumbnail;
  }

  public @Nullable Date exhibitedAt() {
    return this.exhibitedAt;
  }

  public @NotNull Title title() {
    return this.title;
  }

  /**
   * Returns a callback that captures this instance; nothing is written until the framework calls
   * marshal. Each write uses the same index as the Mapper's matching read, so a field goes out
   * under the descriptor it was read with.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // id is written through the ID custom descriptor rather than as a plain string, mirroring
        // readCustomType in the Mapper.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeInt($responseFields[2], serviceId);
        writer.writeString($responseFields[3], headline);
        writer.writeInt($responseFields[4], duration);
        writer.writeInt($responseFields[5], fullyWatchedThreshold);
        writer.writeString($responseFields[6], description);
        writer.writeString($responseFields[7], formattedDuration);
        // kind is required, so rawValue() is called without a null check. The optional
        // availableFor below writes null when absent.
        writer.writeString($responseFields[8], kind.rawValue());
        writer.writeString($responseFields[9], availableFor != null ? availableFor.rawValue() : null);
        writer.writeString($responseFields[10], thumb);
        writer.writeString($responseFields[11], contentRating);
        // The callback writes each element as a string in list order. The untyped List it receives
        // is cast back to List<String>.
        writer.writeList($responseFields[12], contentRatingCriteria, new ResponseWriter.ListWriter() {
          @Override
          public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
            for (String $item : ((List<String>) value)) {
              listItemWriter.writeString($item);
            }
          }
        });
        writer.writeString($responseFields[13], liveThumbnail);
        // exhibitedAt goes out through the DATETIME custom descriptor, matching how the Mapper
        // reads it.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[14], exhibitedAt);
        // The nested title serialises itself through its own marshaller under descriptor 15.
        writer.writeObject($responseFields[15], title.marshaller());
      }
    };
  }

  /**
   * Builds the text once and reuses it on later calls. Nullable fields print as "null", and the
   * title prints through Title.toString, which is cached in turn.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "VideoFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "serviceId=" + serviceId + ", "
        + "headline=" + headline + ", "
        + "duration=" + duration + ", "
        + "fullyWatchedThreshold=" + fullyWatchedThreshold + ", "
        + "description=" + description + ", "
        + "formattedDuration=" + formattedDuration + ", "
        + "kind=" + kind + ", "
        + "availableFor=" + availableFor + ", "
        + "thumb=" + thumb + ", "
        + "contentRating=" + contentRating + ", "
        + "contentRatingCriteria=" + contentRatingCriteria + ", "
        + "liveThumbnail=" + liveThumbnail + ", "
        + "exhibitedAt=" + exhibitedAt + ", "
        + "title=" + title
        + "}";
    }
    return $toString;
  }

  /**
   * Identity short-cut first. Required fields are then compared directly, relying on the
   * constructor's null checks, while optional ones are compared null-safely, so two nulls count as
   * equal. Any other type, or null, gives false because instanceof is false for null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoFragment) {
      VideoFragment that = (VideoFragment) o;
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && ((this.serviceId == null) ? (that.serviceId == null) : this.serviceId.equals(that.serviceId))
       && this.headline.equals(that.headline)
       && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
       && ((this.fullyWatchedThreshold == null) ? (that.fullyWatchedThreshold == null) : this.fullyWatchedThreshold.equals(that.fullyWatchedThreshold))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.formattedDuration == null) ? (that.formattedDuration == null) : this.formattedDuration.equals(that.formattedDuration))
       && this.kind.equals(that.kind)
       && ((this.availableFor == null) ? (that.availableFor == null) : this.availableFor.equals(that.availableFor))
       && this.thumb.equals(that.thumb)
       && ((this.contentRating == null) ? (that.contentRating == null) : this.contentRating.equals(that.contentRating))
       && ((this.contentRatingCriteria == null) ? (that.contentRatingCriteria == null) : this.contentRatingCriteria.equals(that.contentRatingCriteria))
       && ((this.liveThumbnail == null) ? (that.liveThumbnail == null) : this.liveThumbnail.equals(that.liveThumbnail))
       && ((this.exhibitedAt == null) ? (that.exhibitedAt == null) : this.exhibitedAt.equals(that.exhibitedAt))
       && this.title.equals(that.title);
    }
    return false;
  }

  /**
   * Folds the fields in declaration order: multiply the running value by 1000003, then XOR in the
   * field's hash, using 0 for null. Example: from h = 1 the first multiply gives 1000003, then
   * __typename's hash is XORed in. A null serviceId later leaves h merely multiplied. Int overflow
   * wraps, which is harmless for hashing. The fields used are the same as in equals, so equal
   * objects get equal hashes.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (serviceId == null) ? 0 : serviceId.hashCode();
      h *= 1000003;
      h ^= headline.hashCode();
      h *= 1000003;
      h ^= (duration == null) ? 0 : duration.hashCode();
      h *= 1000003;
      h ^= (fullyWatchedThreshold == null) ? 0 : fullyWatchedThreshold.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (formattedDuration == null) ? 0 : formattedDuration.hashCode();
      h *= 1000003;
      h ^= kind.hashCode();
      h *= 1000003;
      h ^= (availableFor == null) ? 0 : availableFor.hashCode();
      h *= 1000003;
      h ^= thumb.hashCode();
      h *= 1000003;
      h ^= (contentRating == null) ? 0 : contentRating.hashCode();
      h *= 1000003;
      h ^= (contentRatingCriteria == null) ? 0 : contentRatingCriteria.hashCode();
      h *= 1000003;
      h ^= (liveThumbnail == null) ? 0 : liveThumbnail.hashCode();
      h *= 1000003;
      h ^= (exhibitedAt == null) ? 0 : exhibitedAt.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a VideoFragment by reading every descriptor in index order and passing the values to
   * the constructor, which then enforces the required fields. One Title.Mapper is created per
   * Mapper instance and reused for each nested title.
   */
  public static final class Mapper implements ResponseFieldMapper<VideoFragment> {
    final Title.Mapper titleFieldMapper = new Title.Mapper();

    @Override
    public VideoFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The ID custom type is read into a String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final Integer serviceId = reader.readInt($responseFields[2]);
      final String headline = reader.readString($responseFields[3]);
      final Integer duration = reader.readInt($responseFields[4]);
      final Integer fullyWatchedThreshold = reader.readInt($responseFields[5]);
      final String description = reader.readString($responseFields[6]);
      final String formattedDuration = reader.readString($responseFields[7]);
      // kind is converted only when a raw value is present. A null raw value leaves kind null, and
      // the constructor's checkNotNull on kind then rejects the whole record.
      final KindType kind;
      String kindRawValue = reader.readString($responseFields[8]);
      if (kindRawValue != null) {
        kind = KindType.safeValueOf(kindRawValue);
      }
      else {
        kind = null;
      }

      // availableFor is optional, so a missing raw value simply stays null, which the constructor
      // accepts.
      final SubscriptionType availableFor;
      String availableForRawValue = reader.readString($responseFields[9]);
      if (availableForRawValue != null) {
        availableFor = SubscriptionType.safeValueOf(availableForRawValue);
      }
      else {
        availableFor = null;
      }

      final String thumb = reader.readString($responseFields[10]);
      final String contentRating = reader.readString($responseFields[11]);
      // The reader calls this callback once per element, and each element is read as a plain
      // string.
      final List<String> contentRatingCriteria = reader.readList($responseFields[12], new ResponseReader.ListReader<String>() {
        @Override
        public String read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readString();
        }
      });

      final String liveThumbnail = reader.readString($responseFields[13]);
      // The custom-type result is assigned to a Date here, so whatever handles DATETIME has to
      // yield a Date.
      final Date exhibitedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);

      // The title object is read through a nested reader and handed to the shared
      // titleFieldMapper.
      final Title title = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<Title>() {
        @Override
        public Title read(ResponseReader reader) {
          return titleFieldMapper.map(reader);
        }
      });

      // Arguments follow the constructor's parameter order exactly. Many neighbours share a type
      // (several Strings and Integers), so a swapped pair would still compile and would go
      // unnoticed.
      return new VideoFragment(__typename, id, serviceId, headline, duration, fullyWatchedThreshold, description, formattedDuration, kind, availableFor, thumb, contentRating, contentRatingCriteria, liveThumbnail, exhibitedAt, title);
    }
  }

  /**
   * Nested title of a video. Only __typename and headline are checked for null, epgActive is a
   * primitive that always holds a value, and everything else may be null.
   */
  public static class Title {
    /**
     * Positions follow the title block of FRAGMENT_DEFINITION. titleId and originProgramId are ID
     * custom types read as Strings, and channel at index 3 is a nested object.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("channel", "channel", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("originProgramId", "originProgramId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("format", "format", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("epgActive", "epgActive", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String titleId;

    final @Nullable String slug;

    /**
     * Optional nested channel. When it is null, the marshaller writes a null object instead of
     * calling Channel's marshaller.
     */
    final @Nullable Channel channel;

    final @Nullable String originProgramId;

    final @NotNull String headline;

    final @Nullable TitleFormat format;

    /**
     * Primitive, so it cannot be null. Its descriptor is marked non-optional to match.
     */
    final boolean epgActive;

    final @Nullable TitleType type;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * Only __typename and headline go through checkNotNull. The remaining references, including
     * channel, may be null.
     */
    public Title(@NotNull String __typename, @Nullable String titleId, @Nullable String slug,
        @Nullable Channel channel, @Nullable String originProgramId, @NotNull String headline,
        @Nullable TitleFormat format, boolean epgActive, @Nullable TitleType type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.slug = slug;
      this.channel = channel;
      this.originProgramId = originProgramId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.format = format;
      this.epgActive = epgActive;
      this.type = type;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @Nullable String slug() {
      return this.slug;
    }

    public @Nullable Channel channel() {
      return this.channel;
    }

    public @Nullable String originProgramId() {
      return this.originProgramId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @Nullable TitleFormat format() {
      return this.format;
    }

    public boolean epgActive() {
      return this.epgActive;
    }

    public @Nullable TitleType type() {
      return this.type;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeString($responseFields[2], slug);
          // channel is optional, so a null channel writes a null object rather than calling
          // marshaller() on it.
          writer.writeObject($responseFields[3], channel != null ? channel.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], originProgramId);
          writer.writeString($responseFields[5], headline);
          // format and type are optional enums: a null value writes null, and otherwise its
          // rawValue() string is written.
          writer.writeString($responseFields[6], format != null ? format.rawValue() : null);
          // epgActive is always written, since a primitive has no absent state.
          writer.writeBoolean($responseFields[7], epgActive);
          writer.writeString($responseFields[8], type != null ? type.rawValue() : null);
        }
      };
    }

    /**
     * Cached the same way as the outer class. The channel prints through Channel.toString, or as
     * "null" when absent.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "titleId=" + titleId + ", "
          + "slug=" + slug + ", "
          + "channel=" + channel + ", "
          + "originProgramId=" + originProgramId + ", "
          + "headline=" + headline + ", "
          + "format=" + format + ", "
          + "epgActive=" + epgActive + ", "
          + "type=" + type
          + "}";
      }
      return $toString;
    }

    /**
     * epgActive is compared with == because it is primitive. Reference fields use equals, with a
     * null-safe branch for each optional one.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.channel == null) ? (that.channel == null) : this.channel.equals(that.channel))
         && ((this.originProgramId == null) ? (that.originProgramId == null) : this.originProgramId.equals(that.originProgramId))
         && this.headline.equals(that.headline)
         && ((this.format == null) ? (that.format == null) : this.format.equals(that.format))
         && this.epgActive == that.epgActive
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
      }
      return false;
    }

    /**
     * Uses the same multiply-then-XOR fold as the outer class. epgActive contributes Boolean's
     * hash, 1231 for true and 1237 for false, so flipping the flag always changes h.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (titleId == null) ? 0 : titleId.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (channel == null) ? 0 : channel.hashCode();
        h *= 1000003;
        h ^= (originProgramId == null) ? 0 : originProgramId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (format == null) ? 0 : format.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(epgActive).hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Channel.Mapper that is reused for every nested channel this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Channel.Mapper channelFieldMapper = new Channel.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String slug = reader.readString($responseFields[2]);
        // The channel object is delegated to channelFieldMapper through an ObjectReader callback.
        // The result is stored as the optional channel.
        final Channel channel = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Channel>() {
          @Override
          public Channel read(ResponseReader reader) {
            return channelFieldMapper.map(reader);
          }
        });

        final String originProgramId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String headline = reader.readString($responseFields[5]);
        // format and type are converted through safeValueOf only when the raw string is non-null.
        // Absent values stay null, which the constructor accepts for both.
        final TitleFormat format;
        String formatRawValue = reader.readString($responseFields[6]);
        if (formatRawValue != null) {
          format = TitleFormat.safeValueOf(formatRawValue);
        }
        else {
          format = null;
        }

        // Stored in a primitive boolean to match Title's non-null epgActive field.
        final boolean epgActive = reader.readBoolean($responseFields[7]);
        final TitleType type;
        String typeRawValue = reader.readString($responseFields[8]);
        if (typeRawValue != null) {
          type = TitleType.safeValueOf(typeRawValue);
        }
        else {
          type = null;
        }

        // Argument order must match the constructor: several String parameters sit side by side,
        // so a swap would still compile.
        return new Title(__typename, titleId, slug, channel, originProgramId, headline, format, epgActive, type);
      }
    }
  }

  /**
   * Channel of a title, with an optional slug and a required id.
   */
  public static class Channel {
    /**
     * Index order matches the channel block of FRAGMENT_DEFINITION and the order used by
     * Channel.Mapper and the marshaller. id at index 2 is an ID custom type.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String slug;

    final @NotNull String id;

    private volatile transient String $toString;

    private volatile transient int $hashCode;

    private volatile transient boolean $hashCodeMemoized;

    /**
     * __typename and id are checked with checkNotNull, and slug may be null.
     */
    public Channel(@NotNull String __typename, @Nullable String slug, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug = slug;
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String slug() {
      return this.slug;
    }

    public @NotNull String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug);
          // id goes out through the ID custom descriptor, mirroring readCustomType in
          // Channel.Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Channel{"
          + "__typename=" + __typename + ", "
          + "slug=" + slug + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Channel) {
        Channel that = (Channel) o;
        return this.__typename.equals(that.__typename)
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && this.id.equals(that.id);
      }
      return false;
    }

    /**
     * Same fold over three fields. With a null slug: h = 1 * 1000003 = 1000003, XOR __typename's
     * hash, multiply by 1000003, XOR 0 (no change), multiply again, then XOR id's hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields in index order and builds a Channel. It has no nested objects and
     * keeps no fields, so one instance can serve any number of reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Channel> {
      @Override
      public Channel map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug = reader.readString($responseFields[1]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Channel(__typename, slug, id);
      }
    }
  }
}
