/*
 * Holds one search-result video and its parent title as read from a GraphQL response, and turns
 * them back into response fields. Mapper reads each field from a ResponseReader by its index in
 * $responseFields, converts enum strings, and hands the nested title object to Title.Mapper. The
 * marshaller writes the same fields back through a ResponseWriter in the same order.
 * FRAGMENT_DEFINITION is the query text whose selections both field tables mirror. Instances are
 * immutable once built, so toString and hashCode cache their results on first use.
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

public class SearchVideoFragment implements GraphqlFragment {
  /**
   * Each field selected here has an entry at the same position in $responseFields, and the nested
   * title block matches Title.$responseFields. A new selection therefore also needs a table entry,
   * a field, a constructor parameter, an accessor, and a read and a write step.
   */
  public static final String FRAGMENT_DEFINITION = "fragment SearchVideoFragment on Video {\n"
      + "  __typename\n"
      + "  id\n"
      + "  serviceId\n"
      + "  headline\n"
      + "  duration\n"
      + "  fullyWatchedThreshold\n"
      + "  availableFor\n"
      + "  exhibitedAt\n"
      + "  formattedDuration\n"
      + "  kind\n"
      + "  thumb\n"
      + "  title {\n"
      + "    __typename\n"
      + "    epgActive\n"
      + "    format\n"
      + "    titleId\n"
      + "    headline\n"
      + "    type\n"
      + "  }\n"
      + "}";

  /**
   * Field descriptors addressed by index from marshal and map, so reordering entries shifts every
   * index used there. The fifth argument marks a field optional: entries marked true are the ones
   * the constructor lets be null, and entries marked false are checked with Utils.checkNotNull. id
   * and exhibitedAt are custom scalars and are read and written through the CustomTypeField casts
   * below.
   */
  final static ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("serviceId", "serviceId", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("fullyWatchedThreshold", "fullyWatchedThreshold", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("exhibitedAt", "exhibitedAt", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String id;

  final Integer serviceId;

  final String headline;

  final Integer duration;

  final Integer fullyWatchedThreshold;

  /**
   * Stored as an enum but carried as a string: marshal writes rawValue() and Mapper converts
   * through safeValueOf.
   */
  final SubscriptionType availableFor;

  final Date exhibitedAt;

  final String formattedDuration;

  /**
   * Same string-to-enum handling as availableFor, but required, so marshal dereferences it without
   * a null check.
   */
  final KindType kind;

  final String thumb;

  /**
   * Required nested object; its equals and hashCode feed into this class's.
   */
  final Title title;

  /**
   * Lazily built caches. transient keeps them out of serialized form, and volatile makes a value
   * written by one thread visible to others. A race only rebuilds the same string, since every
   * field it reads is final.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Kept as a separate flag because 0 is a valid hash, so $hashCode alone cannot show whether it
   * has been computed.
   */
  private transient volatile boolean $hashCodeMemoized;

  public SearchVideoFragment(String __typename, String id,
      Integer serviceId, String headline, Integer duration,
      Integer fullyWatchedThreshold, SubscriptionType availableFor,
      Date exhibitedAt, String formattedDuration, KindType kind,
      String thumb, Title title) {
    // Required fields are checked here, so construction fails on null and every later method can
    // dereference them without a guard. Optional fields are stored as given.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.serviceId = serviceId;
    this.headline = Utils.checkNotNull(headline, "headline == null");
    this.duration = duration;
    this.fullyWatchedThreshold = fullyWatchedThreshold;
    this.availableFor = availableFor;
    this.exhibitedAt = exhibitedAt;
    this.formattedDuration = formattedDuration;
    // A null kind passed on by Mapper stops here instead of reaching marshal, which calls
    // kind.rawValue() unguarded.
    this.kind = Utils.checkNotNull(kind, "kind == null");
    this.thumb = Utils.checkNotNull(thumb, "thumb == null");
    this.title = Utils.checkNotNull(title, "title == null");
  }

  public String __typename() {
    return this.__typename;
  }

  public String id() {
    return this.id;
  }

  public Integer serviceId() {
    return this.serviceId;
  }

  public String headline() {
    return this.headline;
  }

  public Integer duration() {
    return this.duration;
  }

  public Integer fullyWatchedThreshold() {
    return this.fullyWatchedThreshold;
  }

  public SubscriptionType availableFor() {
    return this.availableFor;
  }

  public Date exhibitedAt() {
    return this.exhibitedAt;
  }

  public String formattedDuration() {
    return this.formattedDuration;
  }

  public KindType kind() {
    return this.kind;
  }

  public String thumb() {
    return this.thumb;
  }

  public Title title() {
    return this.title;
  }

  /**
   * Returns a new marshaller that reads this instance's final fields, so it can be called any
   * number of times and writes the same values each time.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // Custom scalar fields need the CustomTypeField cast so the writer can choose the
        // conversion for that CustomType.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeInt($responseFields[2], serviceId);
        writer.writeString($responseFields[3], headline);
        writer.writeInt($responseFields[4], duration);
        writer.writeInt($responseFields[5], fullyWatchedThreshold);
        // availableFor is optional, so a missing value is written as a null string rather than
        // calling rawValue() on null.
        writer.writeString($responseFields[6], availableFor != null ? availableFor.rawValue() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], exhibitedAt);
        writer.writeString($responseFields[8], formattedDuration);
        writer.writeString($responseFields[9], kind.rawValue());
        writer.writeString($responseFields[10], thumb);
        // The nested title is written by its own marshaller, which follows Title.$responseFields.
        writer.writeObject($responseFields[11], title.marshaller());
      }
    };
  }

  @Override
  public String toString() {
    // Built once and cached, so later calls return the same String instance.
    if ($toString == null) {
      $toString = "SearchVideoFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "serviceId=" + serviceId + ", "
        + "headline=" + headline + ", "
        + "duration=" + duration + ", "
        + "fullyWatchedThreshold=" + fullyWatchedThreshold + ", "
        + "availableFor=" + availableFor + ", "
        + "exhibitedAt=" + exhibitedAt + ", "
        + "formattedDuration=" + formattedDuration + ", "
        + "kind=" + kind + ", "
        + "thumb=" + thumb + ", "
        + "title=" + title
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchVideoFragment) {
      SearchVideoFragment that = (SearchVideoFragment) o;
      // Required fields are compared directly because the constructor rules out null. Optional
      // fields use a null-safe test, so two nulls count as equal.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && (this.serviceId == null ? that.serviceId == null : this.serviceId.equals(that.serviceId))
       && this.headline.equals(that.headline)
       && (this.duration == null ? that.duration == null : this.duration.equals(that.duration))
       && (this.fullyWatchedThreshold == null ? that.fullyWatchedThreshold == null : this.fullyWatchedThreshold.equals(that.fullyWatchedThreshold))
       && (this.availableFor == null ? that.availableFor == null : this.availableFor.equals(that.availableFor))
       && (this.exhibitedAt == null ? that.exhibitedAt == null : this.exhibitedAt.equals(that.exhibitedAt))
       && (this.formattedDuration == null ? that.formattedDuration == null : this.formattedDuration.equals(that.formattedDuration))
       && this.kind.equals(that.kind)
       && this.thumb.equals(that.thumb)
       && this.title.equals(that.title);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, in declaration order, so equal
    // objects give equal results. A null optional field XORs in 0. For example, the first step
    // turns 1 into 1000003 before __typename's hash is mixed in; int overflow simply wraps.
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
      h ^= (availableFor == null) ? 0 : availableFor.hashCode();
      h *= 1000003;
      h ^= (exhibitedAt == null) ? 0 : exhibitedAt.hashCode();
      h *= 1000003;
      h ^= (formattedDuration == null) ? 0 : formattedDuration.hashCode();
      h *= 1000003;
      h ^= kind.hashCode();
      h *= 1000003;
      h ^= thumb.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      // The hash is stored before the volatile flag is set, so a thread that sees the flag as true
      // also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a SearchVideoFragment from a ResponseReader. It holds one Title.Mapper and reuses it
   * for every nested title it reads.
   */
  public static final class Mapper implements ResponseFieldMapper<SearchVideoFragment> {
    final Title.Mapper titleFieldMapper = new Title.Mapper();

    @Override
    public SearchVideoFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Read as the ID custom scalar and taken as a String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final Integer serviceId = reader.readInt($responseFields[2]);
      final String headline = reader.readString($responseFields[3]);
      final Integer duration = reader.readInt($responseFields[4]);
      final Integer fullyWatchedThreshold = reader.readInt($responseFields[5]);
      final String availableFor = reader.readString($responseFields[6]);
      // The reader's generic result is taken as a Date here, to match the exhibitedAt field.
      final Date exhibitedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
      final String formattedDuration = reader.readString($responseFields[8]);
      final String kind = reader.readString($responseFields[9]);
      final String thumb = reader.readString($responseFields[10]);
      // The callback passes the reader, now on the title object, to the shared Title.Mapper.
      final Title title = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Title>() {
        @Override
        public Title read(ResponseReader reader) {
          return titleFieldMapper.map(reader);
        }
      });
      // Enum strings are converted with safeValueOf only when present. A null availableFor stays
      // null, while a null kind, __typename, id, headline, thumb or title makes the constructor
      // throw.
      return new SearchVideoFragment(__typename, id, serviceId, headline, duration, fullyWatchedThreshold, availableFor != null ? SubscriptionType.safeValueOf(availableFor) : null, exhibitedAt, formattedDuration, kind != null ? KindType.safeValueOf(kind) : null, thumb, title);
    }
  }

  /**
   * Nested title of the video, with its own field table, caches and mapper laid out like the outer
   * class.
   */
  public static class Title {
    /**
     * Indexed by Title's marshal and map; these indices are separate from the outer table's.
     */
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("epgActive", "epgActive", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("format", "format", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Primitive because the field is not optional, so it has no null state.
     */
    final boolean epgActive;

    final TitleFormat format;

    final String titleId;

    final String headline;

    final TitleType type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(String __typename, boolean epgActive, TitleFormat format,
        String titleId, String headline, TitleType type) {
      // Only __typename and headline are checked; format, titleId and type may be null, as the
      // table marks them optional.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.epgActive = epgActive;
      this.format = format;
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
    }

    public String __typename() {
      return this.__typename;
    }

    public boolean epgActive() {
      return this.epgActive;
    }

    public TitleFormat format() {
      return this.format;
    }

    public String titleId() {
      return this.titleId;
    }

    public String headline() {
      return this.headline;
    }

    public TitleType type() {
      return this.type;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], epgActive);
          // Optional enums write null when absent instead of calling rawValue().
          writer.writeString($responseFields[2], format != null ? format.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], titleId);
          writer.writeString($responseFields[4], headline);
          writer.writeString($responseFields[5], type != null ? type.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "epgActive=" + epgActive + ", "
          + "format=" + format + ", "
          + "titleId=" + titleId + ", "
          + "headline=" + headline + ", "
          + "type=" + type
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        // epgActive is primitive and compared with ==; the three optional fields use null-safe
        // checks.
        return this.__typename.equals(that.__typename)
         && this.epgActive == that.epgActive
         && (this.format == null ? that.format == null : this.format.equals(that.format))
         && (this.titleId == null ? that.titleId == null : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline)
         && (this.type == null ? that.type == null : this.type.equals(that.type));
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
        // The boolean is boxed to use Boolean.hashCode, so true adds 1231 and false adds 1237.
        h ^= Boolean.valueOf(epgActive).hashCode();
        h *= 1000003;
        h ^= (format == null) ? 0 : format.hashCode();
        h *= 1000003;
        h ^= (titleId == null) ? 0 : titleId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The result is assigned to a primitive, so if the reader yields null, unboxing throws
        // here rather than in the constructor.
        final boolean epgActive = reader.readBoolean($responseFields[1]);
        final String format = reader.readString($responseFields[2]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String headline = reader.readString($responseFields[4]);
        final String type = reader.readString($responseFields[5]);
        // Uses the same conversion as the outer mapper, keeping null for an absent format or type.
        return new Title(__typename, epgActive, format != null ? TitleFormat.safeValueOf(format) : null, titleId, headline, type != null ? TitleType.safeValueOf(type) : null);
      }
    }
  }
}
