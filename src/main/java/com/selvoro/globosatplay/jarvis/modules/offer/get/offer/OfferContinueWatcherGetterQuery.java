/*
 * Asks the server for one page of the user's last watched videos and maps the reply into an
 * immutable tree: Data, then User, then MyLastWatchedVideos, then a list of Resource, each holding
 * a Title. page and perPage are optional Int variables. The Builder starts both as absent, and
 * Variables sends only those marked defined. parse passes the response to
 * SimpleOperationResponseParser with Data.Mapper. Each Mapper reads its fields by index from its
 * class's $responseFields and hands nested objects to the child class's Mapper. Each marshaller
 * writes the same fields back in the same order.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.get.offer;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.type.CustomType;
import com.selvoro.globosatplay.jarvis.type.KindType;
import com.selvoro.globosatplay.jarvis.type.SubscriptionType;
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfferContinueWatcherGetterQuery implements Query<OfferContinueWatcherGetterQuery.Data, OfferContinueWatcherGetterQuery.Data, OfferContinueWatcherGetterQuery.Variables> {
  /**
   * Returned by operationId(); it is shared by every instance of the query.
   */
  public static final String OPERATION_ID = "c054c477409fb155bcfba73be04ee3fade8b757ff767d41fba1d7bbff2c8a8e9";

  /**
   * Each selection set in this text has a $responseFields array below that lists the same fields
   * in the same order, and the Mappers read those fields by index. The $page and $perPage names
   * must match the keys used by Variables and the variableName entries in User.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query offerContinueWatcherGetter($page: Int, $perPage: Int) {\n"
        + "  user {\n"
        + "    __typename\n"
        + "    myLastWatchedVideos(page: $page, perPage: $perPage) {\n"
        + "      __typename\n"
        + "      resources {\n"
        + "        __typename\n"
        + "        id\n"
        + "        availableFor\n"
        + "        headline\n"
        + "        kind\n"
        + "        watchedProgress\n"
        + "        duration\n"
        + "        exhibitedAt\n"
        + "        formattedDuration\n"
        + "        thumb\n"
        + "        title {\n"
        + "          __typename\n"
        + "          titleId\n"
        + "          headline\n"
        + "          type\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance naming the operation as it appears after the query keyword.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "offerContinueWatcherGetter";
    }
  };

  private final OfferContinueWatcherGetterQuery.Variables variables;

  /**
   * Both Inputs must be non-null objects even when they carry no value; pass Input.absent() to
   * leave a variable out of the request.
   */
  public OfferContinueWatcherGetterQuery(@NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(perPage, "perPage == null");
    variables = new OfferContinueWatcherGetterQuery.Variables(page, perPage);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped type, so nothing is converted.
   */
  @Override
  public OfferContinueWatcherGetterQuery.Data wrapData(OfferContinueWatcherGetterQuery.Data data) {
    return data;
  }

  @Override
  public OfferContinueWatcherGetterQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper; creating it also creates the whole chain of nested Mappers it uses.
   */
  @Override
  public ResponseFieldMapper<OfferContinueWatcherGetterQuery.Data> responseFieldMapper() {
    return new OfferContinueWatcherGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<OfferContinueWatcherGetterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Puts the bytes into an okio Buffer so that all parsing runs through the BufferedSource
   * overload. The overloads without adapters use ScalarTypeAdapters.DEFAULT, which also decides
   * how the ID and DATETIME custom scalars are read.
   */
  @Override
  public Response<OfferContinueWatcherGetterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<OfferContinueWatcherGetterQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<OfferContinueWatcherGetterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The two short forms fix autoPersistQueries to false and withQueryDocument to true.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Both fields start as absent, so build() with no setter calls gives a query that sends neither
   * variable and has an empty valueMap.
   */
  public static final class Builder {
    private @NotNull Input<Integer> page = Input.absent();

    private @NotNull Input<Integer> perPage = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so page(null) sends an
     * explicit null, which is not the same as never calling page.
     */
    public Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder perPage(@Nullable Integer perPage) {
      this.perPage = Input.fromNullable(perPage);
      return this;
    }

    /**
     * Stores the Input exactly as given, so the caller can pass Input.absent() to undo an earlier
     * page(...) call. A null Input itself is rejected.
     */
    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    /**
     * No checks are needed here: the setters always wrap or check their argument, and the fields
     * start as absent, so neither field can be null.
     */
    public OfferContinueWatcherGetterQuery build() {
      return new OfferContinueWatcherGetterQuery(page, perPage);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull Input<Integer> page;

    private final @NotNull Input<Integer> perPage;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Only defined Inputs enter valueMap. Example: builder().page(2).build() gives {page=2}, with
     * perPage missing from the map rather than mapped to null. An explicit page(null) gives
     * {page=null}.
     */
    Variables(@NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
      this.page = page;
      this.perPage = perPage;
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
    }

    /**
     * Returns the Input itself, so callers can tell an absent value from an explicit null through
     * its defined flag.
     */
    public @NotNull Input<Integer> page() {
      return page;
    }

    public @NotNull Input<Integer> perPage() {
      return perPage;
    }

    /**
     * A read-only view; it holds only the variables that were defined.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined tests as the constructor, so the written JSON variables and
          // valueMap always contain the same keys.
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          if (perPage.defined) {
            writer.writeInt("perPage", perPage.value);
          }
        }
      };
    }
  }

  public static class Title {
    /**
     * Order matters here: Mapper and marshaller use indexes 0 to 3. The false flags mark
     * __typename and headline as required, and the constructor enforces that; titleId and type may
     * be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleId", "titleId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String titleId;

    final @NotNull String headline;

    final @Nullable TitleType type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fails on a null __typename or headline through checkNotNull, so every Title has both.
     */
    public Title(@NotNull String __typename, @Nullable String titleId, @NotNull String headline, @Nullable TitleType type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @Nullable TitleType type() {
      return this.type;
    }

    /**
     * Writes the fields in the order of $responseFields. The enum is written back as its raw
     * string, so writing reproduces the string form the Mapper read.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], titleId);
          writer.writeString($responseFields[2], headline);
          // Writes null when type is absent instead of calling rawValue on null.
          writer.writeString($responseFields[3], type != null ? type.rawValue() : null);
        }
      };
    }

    /**
     * Built on the first call and then reused. A nested Title inside Resource.toString also uses
     * this cached text.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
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
        // Required fields are compared directly. Nullable fields treat two nulls as equal, and a
        // null never equals a value.
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is mixed in by multiplying h by 1000003 and XOR-ing in the field's hash, with
      // null counting as 0; int overflow wraps around silently. Every field that equals compares
      // is included, so equal Titles give equal hashes. After the first step h = 1000003 ^
      // __typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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
        final String titleId = reader.readString($responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        // type arrives as a string and becomes a TitleType only when it is present; a null string
        // stays null.
        final String typeValue = reader.readString($responseFields[3]);
        final TitleType type = typeValue != null ? TitleType.safeValueOf(typeValue) : null;
        return new Title(__typename, titleId, headline, type);
      }
    }
  }

  public static class Resource {
    /**
     * Eleven fields, read and written by index 0 to 10. id and exhibitedAt are custom scalars
     * (CustomType.ID and CustomType.DATETIME), so the ScalarTypeAdapters given to parse decide how
     * their raw values become a String and a Date. The false flags match the six fields the
     * constructor checks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("watchedProgress", "watchedProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exhibitedAt", "exhibitedAt", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    /**
     * Arrives as a string field and is converted to SubscriptionType by the Mapper.
     */
    final @Nullable SubscriptionType availableFor;

    final @NotNull String headline;

    /**
     * Arrives as a string, but the field is required, so a missing value fails construction
     * instead of staying null.
     */
    final @NotNull KindType kind;

    final @Nullable Integer watchedProgress;

    final @Nullable Integer duration;

    final @Nullable Date exhibitedAt;

    final @Nullable String formattedDuration;

    final @NotNull String thumb;

    /**
     * Always present; its Title carries its own required __typename and headline.
     */
    final @NotNull Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Six of the eleven arguments are checked for null: __typename, id, headline, kind, thumb and
     * title. The other five may be null.
     */
    public Resource(@NotNull String __typename, @NotNull String id, @Nullable SubscriptionType availableFor, @NotNull String headline, @NotNull KindType kind, @Nullable Integer watchedProgress, @Nullable Integer duration, @Nullable Date exhibitedAt, @Nullable String formattedDuration, @NotNull String thumb, @NotNull Title title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.availableFor = availableFor;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.kind = Utils.checkNotNull(kind, "kind == null");
      this.watchedProgress = watchedProgress;
      this.duration = duration;
      this.exhibitedAt = exhibitedAt;
      this.formattedDuration = formattedDuration;
      this.thumb = Utils.checkNotNull(thumb, "thumb == null");
      this.title = Utils.checkNotNull(title, "title == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable SubscriptionType availableFor() {
      return this.availableFor;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @NotNull KindType kind() {
      return this.kind;
    }

    public @Nullable Integer watchedProgress() {
      return this.watchedProgress;
    }

    public @Nullable Integer duration() {
      return this.duration;
    }

    public @Nullable Date exhibitedAt() {
      return this.exhibitedAt;
    }

    public @Nullable String formattedDuration() {
      return this.formattedDuration;
    }

    public @NotNull String thumb() {
      return this.thumb;
    }

    public @NotNull Title title() {
      return this.title;
    }

    /**
     * Writes fields in index order; each enum field is turned back into its raw string.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom needs the CustomTypeField form of the entry, which forCustomType created
          // in $responseFields.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], availableFor != null ? availableFor.rawValue() : null);
          writer.writeString($responseFields[3], headline);
          // kind is never null here, so rawValue is called without the null guard that
          // availableFor needs.
          writer.writeString($responseFields[4], kind.rawValue());
          writer.writeInt($responseFields[5], watchedProgress);
          writer.writeInt($responseFields[6], duration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], exhibitedAt);
          writer.writeString($responseFields[8], formattedDuration);
          writer.writeString($responseFields[9], thumb);
          // The nested object is written through Title's own marshaller.
          writer.writeObject($responseFields[10], title.marshaller());
        }
      };
    }

    /**
     * Computed once. The title part uses Title's own cached toString.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "availableFor=" + availableFor + ", "
          + "headline=" + headline + ", "
          + "kind=" + kind + ", "
          + "watchedProgress=" + watchedProgress + ", "
          + "duration=" + duration + ", "
          + "exhibitedAt=" + exhibitedAt + ", "
          + "formattedDuration=" + formattedDuration + ", "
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
        // Compares field by field, with title compared through Title.equals, so two Resources are
        // equal only if their nested Titles are equal too.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.availableFor == null) ? (that.availableFor == null) : this.availableFor.equals(that.availableFor))
         && this.headline.equals(that.headline)
         && this.kind.equals(that.kind)
         && ((this.watchedProgress == null) ? (that.watchedProgress == null) : this.watchedProgress.equals(that.watchedProgress))
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.exhibitedAt == null) ? (that.exhibitedAt == null) : this.exhibitedAt.equals(that.exhibitedAt))
         && ((this.formattedDuration == null) ? (that.formattedDuration == null) : this.formattedDuration.equals(that.formattedDuration))
         && this.thumb.equals(that.thumb)
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes all eleven fields in the same order as equals, counting null as 0. title contributes
      // its own memoized hash, so a repeat call does not walk the nested object.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (availableFor == null) ? 0 : availableFor.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= kind.hashCode();
        h *= 1000003;
        h ^= (watchedProgress == null) ? 0 : watchedProgress.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= (exhibitedAt == null) ? 0 : exhibitedAt.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : formattedDuration.hashCode();
        h *= 1000003;
        h ^= thumb.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      /**
       * Created once per Resource.Mapper and reused for the title of every Resource it maps.
       */
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String availableForValue = reader.readString($responseFields[2]);
        // The enum is converted only from a non-null string; a missing availableFor stays null.
        final SubscriptionType availableFor = availableForValue != null ? SubscriptionType.safeValueOf(availableForValue) : null;
        final String headline = reader.readString($responseFields[3]);
        final String kindValue = reader.readString($responseFields[4]);
        // A missing kind becomes null here, and the constructor's non-null check then rejects it,
        // because kind is required.
        final KindType kind = kindValue != null ? KindType.safeValueOf(kindValue) : null;
        final Integer watchedProgress = reader.readInt($responseFields[5]);
        final Integer duration = reader.readInt($responseFields[6]);
        // Reads a custom scalar; the adapter for CustomType.DATETIME in the ScalarTypeAdapters in
        // use produces the Date.
        final Date exhibitedAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String formattedDuration = reader.readString($responseFields[8]);
        final String thumb = reader.readString($responseFields[9]);
        // Reads title as a nested object; the ObjectReader passes the nested reader to the shared
        // Title mapper.
        final Title title = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new Resource(__typename, id, availableFor, headline, kind, watchedProgress, duration, exhibitedAt, formattedDuration, thumb, title);
      }
    }
  }

  public static class MyLastWatchedVideos {
    /**
     * resources is a nullable list field; index 1 is read by readList and written by writeList.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. A null resources list is allowed and is kept as null, not turned
     * into an empty list.
     */
    public MyLastWatchedVideos(@NotNull String __typename, @Nullable List<Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resources = resources;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Resource> resources() {
      return this.resources;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each Resource is written through its own marshaller, which in turn writes its Title.
          writer.writeList($responseFields[1], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The ListWriter callback receives a raw List, which is cast back to the Resource
              // element type handed to writeList.
              for (Resource item : (List<Resource>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MyLastWatchedVideos{"
          + "__typename=" + __typename + ", "
          + "resources=" + resources
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Two nulls for resources count as equal; otherwise List.equals compares the elements in
      // order using Resource.equals.
      if (o instanceof MyLastWatchedVideos) {
        MyLastWatchedVideos that = (MyLastWatchedVideos) o;
        return this.__typename.equals(that.__typename)
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null resources list adds 0 to the hash; otherwise the list's hash is built from each
      // Resource's memoized hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyLastWatchedVideos> {
      /**
       * One Resource.Mapper, and through it one Title.Mapper, is shared by every item of the list.
       */
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public MyLastWatchedVideos map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as a nested object and mapped by the shared Resource mapper.
        final List<Resource> resources = reader.readList($responseFields[1], new ResponseReader.ListReader<Resource>() {
          @Override
          public Resource read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource>() {
              @Override
              public Resource read(ResponseReader reader) {
                return resourceFieldMapper.map(reader);
              }
            });
          }
        });
        return new MyLastWatchedVideos(__typename, resources);
      }
    }
  }

  public static class User {
    /**
     * myLastWatchedVideos takes page and perPage arguments bound to the query variables of the
     * same names, so the values in Variables reach this field. The true flag lets the field be
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("myLastWatchedVideos", "myLastWatchedVideos", new UnmodifiableMapBuilder<String, Object>(2)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("perPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "perPage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable MyLastWatchedVideos myLastWatchedVideos;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; a null myLastWatchedVideos is kept as is.
     */
    public User(@NotNull String __typename, @Nullable MyLastWatchedVideos myLastWatchedVideos) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.myLastWatchedVideos = myLastWatchedVideos;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable MyLastWatchedVideos myLastWatchedVideos() {
      return this.myLastWatchedVideos;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes a null object when myLastWatchedVideos is absent instead of calling marshaller
          // on null.
          writer.writeObject($responseFields[1], myLastWatchedVideos != null ? myLastWatchedVideos.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "myLastWatchedVideos=" + myLastWatchedVideos
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // Two nulls for myLastWatchedVideos count as equal; otherwise the whole subtree is
        // compared.
        return this.__typename.equals(that.__typename)
         && ((this.myLastWatchedVideos == null) ? (that.myLastWatchedVideos == null) : this.myLastWatchedVideos.equals(that.myLastWatchedVideos));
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
        h ^= (myLastWatchedVideos == null) ? 0 : myLastWatchedVideos.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final MyLastWatchedVideos.Mapper myLastWatchedVideosFieldMapper = new MyLastWatchedVideos.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the nested object and maps it through the shared MyLastWatchedVideos mapper.
        final MyLastWatchedVideos myLastWatchedVideos = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<MyLastWatchedVideos>() {
          @Override
          public MyLastWatchedVideos read(ResponseReader reader) {
            return myLastWatchedVideosFieldMapper.map(reader);
          }
        });
        return new User(__typename, myLastWatchedVideos);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The root has one nullable user object with no arguments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable User user;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Accepts a null user; a reply whose user is null still produces a Data.
     */
    public Data(@Nullable User user) {
      this.user = user;
    }

    public @Nullable User user() {
      return this.user;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when user is absent instead of calling marshaller on null.
          writer.writeObject($responseFields[0], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "user=" + user
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects with a null user are equal; otherwise the whole tree is compared
        // through User.equals.
        return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null user the hash is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * The Mapper chain starts here. Data.Mapper creates a User.Mapper, which creates a
       * MyLastWatchedVideos.Mapper, which creates a Resource.Mapper, which creates a Title.Mapper,
       * so each Data.Mapper builds the chain exactly once.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root object and maps it through the shared User mapper.
        final User user = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new Data(user);
      }
    }
  }
}
