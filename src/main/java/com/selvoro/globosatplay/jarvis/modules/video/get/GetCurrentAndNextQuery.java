/*
 * Builds one GraphQL read that fetches a video by ID together with the video that follows it, and
 * turns the JSON reply into immutable Java objects. A caller makes the query with a non-null
 * videoId, either through the constructor or through Builder, and Variables keeps that ID and
 * writes it as the ID-typed $videoId argument. When the library composes a request it uses
 * QUERY_DOCUMENT and those variables. A reply is handed through parse to Data.Mapper, which walks
 * down Video, NextVideo, Title or Title1, and Channel or Channel1. Each mapper reads fields by
 * their positions in its class's $responseFields table. Each value class also has a marshaller
 * that writes the same fields back in the same positions, plus equals, and a hashCode and toString
 * that are computed once and cached.
 */
package com.selvoro.globosatplay.jarvis.modules.video.get;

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
import com.selvoro.globosatplay.jarvis.type.TitleFormat;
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

/**
 * Query whose result type and data type are both Data, so wrapData passes the parsed value through
 * unchanged. Each instance carries exactly one Variables object, fixed when it is constructed, so
 * asking about a different video needs a new query object rather than a change to this one.
 */
@SuppressWarnings("unused")
public final class GetCurrentAndNextQuery implements Query<GetCurrentAndNextQuery.Data, GetCurrentAndNextQuery.Data, GetCurrentAndNextQuery.Variables> {
  /**
   * Fixed identifier reported by operationId(). The library can send it alongside the document
   * text or in its place when persisted queries are used, so this identifier and QUERY_DOCUMENT
   * must describe the same operation.
   */
  public static final String OPERATION_ID = "075dcc40c00da24d9203296b575483779924a628b9dca76130470a3508ab8751";

  /**
   * Document text, minified once when the class loads and then shared by every instance. It
   * selects the video for $videoId with its fields under an inline fragment on Video, and it
   * selects nextVideo with the same fields except fullyWatchedThreshold. Every field named here
   * has a matching entry in one of the $responseFields tables below, and a field added here
   * without a table entry is never read by the mappers.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getCurrentAndNext($videoId: ID!) {\n"
        + "  video(id: $videoId) {\n"
        + "    __typename\n"
        + "    ... on Video {\n"
        + "      id\n"
        + "      serviceId\n"
        + "      headline\n"
        + "      duration\n"
        + "      fullyWatchedThreshold\n"
        + "      description\n"
        + "      formattedDuration\n"
        + "      kind\n"
        + "      availableFor\n"
        + "      thumb\n"
        + "      watchedProgress\n"
        + "      contentRating\n"
        + "      contentRatingCriteria\n"
        + "      liveThumbnail\n"
        + "      exhibitedAt\n"
        + "      formattedRemainingTime\n"
        + "      title {\n"
        + "        __typename\n"
        + "        titleId\n"
        + "        slug\n"
        + "        channel {\n"
        + "          __typename\n"
        + "          slug\n"
        + "          id\n"
        + "        }\n"
        + "        originProgramId\n"
        + "        headline\n"
        + "        format\n"
        + "        epgActive\n"
        + "        type\n"
        + "      }\n"
        + "    }\n"
        + "    nextVideo {\n"
        + "      __typename\n"
        + "      ... on Video {\n"
        + "        id\n"
        + "        serviceId\n"
        + "        headline\n"
        + "        duration\n"
        + "        description\n"
        + "        formattedDuration\n"
        + "        kind\n"
        + "        watchedProgress\n"
        + "        availableFor\n"
        + "        thumb\n"
        + "        contentRating\n"
        + "        contentRatingCriteria\n"
        + "        liveThumbnail\n"
        + "        exhibitedAt\n"
        + "        formattedRemainingTime\n"
        + "        title {\n"
        + "          __typename\n"
        + "          titleId\n"
        + "          slug\n"
        + "          channel {\n"
        + "            __typename\n"
        + "            slug\n"
        + "            id\n"
        + "          }\n"
        + "          originProgramId\n"
        + "          headline\n"
        + "          format\n"
        + "          epgActive\n"
        + "          type\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Anonymous OperationName whose name() returns the same operation name that QUERY_DOCUMENT
   * declares after the query keyword.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getCurrentAndNext";
    }
  };

  /**
   * Set once by the constructor and handed out by variables(). Both the request-body composer and
   * the variable marshaller read the ID from here.
   */
  private final GetCurrentAndNextQuery.Variables variables;

  /**
   * Rejects a null videoId before anything else runs, so every query object carries an ID and
   * Variables never holds null.
   */
  public GetCurrentAndNextQuery(String videoId) {
    Utils.checkNotNull(videoId, "videoId == null");
    variables = new GetCurrentAndNextQuery.Variables(videoId);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCurrentAndNextQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call. Each mapper creates its own child mappers for the
   * nested objects, so no mapper state is shared between calls.
   */
  @Override
  public ResponseFieldMapper<GetCurrentAndNextQuery.Data> responseFieldMapper() {
    return new GetCurrentAndNextQuery.Data.Mapper();
  }

  /**
   * Entry point for building a query by setter chain. It is the only way code outside this package
   * can get a Builder, because the Builder constructor is package-private.
   */
  public static GetCurrentAndNextQuery.Builder builder() {
    return new GetCurrentAndNextQuery.Builder();
  }

  /**
   * Identity conversion: because the result type is Data itself, the parsed data is returned as it
   * is.
   */
  @Override
  public GetCurrentAndNextQuery.Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Main parse path, and the one the three other overloads all end in. The parser reads the JSON
   * reply and fills Data through this operation's response mapper. The adapters passed in turn the
   * ID and DATETIME custom scalars into Java objects.
   */
  @Override
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer, which is itself a BufferedSource, so the reply is read
   * through the source overload above.
   */
  @Override
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT. The Date cast in the mappers succeeds only when the adapters
   * in use turn DATETIME into a java.util.Date. A caller who needs other adapters passes them to
   * one of the two-argument overloads instead.
   */
  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Composes a body with autoPersistQueries set to false and the query document included, like the
   * no-argument overload. The difference is that the caller chooses the adapters, and those
   * adapters also serialize the ID-typed videoId.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller choose both flags: whether to use the persisted-query form, and whether to
   * include QUERY_DOCUMENT. The two other overloads fix these flags at false and true.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * Collects videoId through a chained setter. Repeated calls overwrite the value, so the last
   * call wins. build() refuses a null or never-set ID with the same message that the query
   * constructor uses.
   */
  public static final class Builder {
    private String videoId;

    /**
     * Package-private, so code outside the package obtains a Builder only through
     * GetCurrentAndNextQuery.builder().
     */
    Builder() {
    }

    public Builder videoId(String videoId) {
      this.videoId = videoId;
      return this;
    }

    /**
     * Each call creates a new query from the current videoId, so one Builder can produce several
     * queries. Setting a new ID later does not affect queries that were already built.
     */
    public GetCurrentAndNextQuery build() {
      Utils.checkNotNull(videoId, "videoId == null");
      return new GetCurrentAndNextQuery(videoId);
    }
  }

  /**
   * Holds the single variable of this operation and exposes it in two ways: as a name-to-value map
   * through valueMap(), and as typed output through marshaller() for the request body.
   */
  public static final class Variables extends Operation.Variables {
    private final String videoId;

    /**
     * Insertion-ordered map holding the one entry videoId. The transient modifier keeps it out of
     * Java serialization. valueMap() hands the map out wrapped read-only, so writes through the
     * returned view fail instead of changing the variable.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String videoId) {
      this.videoId = videoId;
      // This key must equal the $videoId name in QUERY_DOCUMENT without the dollar sign, and it
      // must equal the name written by marshaller(), or the server would not bind the argument.
      valueMap.put("videoId", videoId);
    }

    public String videoId() {
      return videoId;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes videoId as the ID custom type rather than as a plain string, so the adapters given
     * when composing the body decide its JSON form.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("videoId", CustomType.ID, videoId);
        }
      };
    }
  }

  /**
   * Root of the parsed reply, holding only the nullable video field. A reply whose video is null
   * produces a Data with video null rather than an error.
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry for video. Its argument map binds id to the variable videoId rather than to a
     * literal value, and the true flag marks the field as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("video", "video", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "videoId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Video video;

    /**
     * Caches toString once it has been built. All fields are final, so two threads that both
     * compute the string at once produce equal results, and writing the cache twice does no harm.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Written after $hashCode. Because both fields are volatile, a thread that sees this flag as
     * true also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(Video video) {
      this.video = video;
    }

    public Video video() {
      return this.video;
    }

    /**
     * Writes video back through its own marshaller, or writes null when it is absent, so a Data
     * can be written out again in the same shape as the reply.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], video != null ? video.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Prints the nested video through its own cached toString. The first call on Data
        // therefore walks the whole object tree once, and later calls reuse each cached string.
        $toString = "Data{"
          + "video=" + video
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
        // Null-safe comparison: two Data objects whose video is null are equal, and a null video
        // never equals a present one.
        return (this.video == null) ? (that.video == null) : this.video.equals(that.video);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case with video null: h starts at 1, multiplying by 1000003 gives 1000003, and XOR
      // with 0 leaves 1000003. That value is stored and returned on every later call without
      // recomputing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (video == null) ? 0 : video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one Video.Mapper for as long as it lives and reuses it on every map call, so mapping
     * many replies does not rebuild the child mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The field table entry tells the reader which reply key holds video. The inner
        // ObjectReader hands the nested reader to Video.Mapper, which builds the whole subtree
        // before Data is created.
        final Video video = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new Data(video);
      }
    }
  }

  /**
   * The requested video. Six fields are non-null by construction: __typename, id, headline, kind,
   * thumb and title. This matches the six entries flagged false in the field table below. Every
   * other field may be null.
   */
  public static class Video {
    /**
     * Nineteen entries, indexes 0 to 18. marshaller() and Mapper.map both address fields by these
     * indexes, so inserting or reordering an entry means updating both. nextVideo sits at index 1
     * even though it comes after the fragment fields in the document.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("nextVideo", "nextVideo", null, true, Collections.<ResponseField.Condition>emptyList()),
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
      ResponseField.forInt("watchedProgress", "watchedProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("liveThumbnail", "liveThumbnail", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exhibitedAt", "exhibitedAt", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedRemainingTime", "formattedRemainingTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Nullable. It holds the mapped NextVideo, or null when the reply's nextVideo is null.
     */
    final NextVideo nextVideo;

    final String id;

    final Integer serviceId;

    final String headline;

    final Integer duration;

    final Integer fullyWatchedThreshold;

    final String description;

    final String formattedDuration;

    /**
     * kind and availableFor are enum values that the Mapper parses from raw strings and the
     * marshaller turns back with rawValue().
     */
    final KindType kind;

    final SubscriptionType availableFor;

    final String thumb;

    @Deprecated
    final Integer watchedProgress;

    final String contentRating;

    final List<String> contentRatingCriteria;

    final String liveThumbnail;

    /**
     * Comes from the DATETIME custom scalar. The Mapper casts the adapter's output to Date, so the
     * type of this field depends on the adapters used when parsing.
     */
    final Date exhibitedAt;

    final String formattedRemainingTime;

    /**
     * Typed as Title1 rather than Title. The requested video and the next video each have their
     * own title and channel classes, with identical shapes.
     */
    final Title1 title;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Nullable arguments are stored as given. The six required ones go through checkNotNull, which
     * throws with the quoted message, so a reply that lacks any of them fails here while it is
     * being mapped rather than later at first use.
     */
    public Video(String __typename, NextVideo nextVideo, String id, Integer serviceId,
        String headline, Integer duration, Integer fullyWatchedThreshold, String description,
        String formattedDuration, KindType kind, SubscriptionType availableFor, String thumb,
        @Deprecated Integer watchedProgress, String contentRating, List<String> contentRatingCriteria,
        String liveThumbnail, Date exhibitedAt, String formattedRemainingTime, Title1 title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.nextVideo = nextVideo;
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
      this.watchedProgress = watchedProgress;
      this.contentRating = contentRating;
      // Stored as passed, without a copy. The cached hashCode and toString assume that the list is
      // not changed after construction.
      this.contentRatingCriteria = contentRatingCriteria;
      this.liveThumbnail = liveThumbnail;
      this.exhibitedAt = exhibitedAt;
      this.formattedRemainingTime = formattedRemainingTime;
      this.title = Utils.checkNotNull(title, "title == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public NextVideo nextVideo() {
      return this.nextVideo;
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

    public String description() {
      return this.description;
    }

    public String formattedDuration() {
      return this.formattedDuration;
    }

    public KindType kind() {
      return this.kind;
    }

    public SubscriptionType availableFor() {
      return this.availableFor;
    }

    public String thumb() {
      return this.thumb;
    }

    public @Deprecated Integer watchedProgress() {
      return this.watchedProgress;
    }

    public String contentRating() {
      return this.contentRating;
    }

    public List<String> contentRatingCriteria() {
      return this.contentRatingCriteria;
    }

    public String liveThumbnail() {
      return this.liveThumbnail;
    }

    public Date exhibitedAt() {
      return this.exhibitedAt;
    }

    public String formattedRemainingTime() {
      return this.formattedRemainingTime;
    }

    public Title1 title() {
      return this.title;
    }

    /**
     * Writes all nineteen fields in table order. kind and title are dereferenced without a null
     * test because the constructor guarantees them. availableFor and nextVideo are tested first,
     * and null is written in their place when they are absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], nextVideo != null ? nextVideo.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
          writer.writeInt($responseFields[3], serviceId);
          writer.writeString($responseFields[4], headline);
          writer.writeInt($responseFields[5], duration);
          writer.writeInt($responseFields[6], fullyWatchedThreshold);
          writer.writeString($responseFields[7], description);
          writer.writeString($responseFields[8], formattedDuration);
          writer.writeString($responseFields[9], kind.rawValue());
          writer.writeString($responseFields[10], availableFor != null ? availableFor.rawValue() : null);
          writer.writeString($responseFields[11], thumb);
          writer.writeInt($responseFields[12], watchedProgress);
          writer.writeString($responseFields[13], contentRating);
          // The ListWriter emits each criterion as a string item. The cast restores the element
          // type that the raw List parameter loses.
          writer.writeList($responseFields[14], contentRatingCriteria, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeString($responseFields[15], liveThumbnail);
          // Passes exhibitedAt back through the DATETIME custom type, so the same adapters decide
          // how the Date is written.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[16], exhibitedAt);
          writer.writeString($responseFields[17], formattedRemainingTime);
          writer.writeObject($responseFields[18], title.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Video{"
          + "__typename=" + __typename + ", "
          + "nextVideo=" + nextVideo + ", "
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
          + "watchedProgress=" + watchedProgress + ", "
          + "contentRating=" + contentRating + ", "
          + "contentRatingCriteria=" + contentRatingCriteria + ", "
          + "liveThumbnail=" + liveThumbnail + ", "
          + "exhibitedAt=" + exhibitedAt + ", "
          + "formattedRemainingTime=" + formattedRemainingTime + ", "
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
      if (o instanceof Video) {
        Video that = (Video) o;
        // Fields that the constructor guarantees non-null are compared directly. The others use a
        // null-safe test in which null equals only null. Comparison follows table order and stops
        // at the first mismatch, so nextVideo is compared early.
        return this.__typename.equals(that.__typename)
         && ((this.nextVideo == null) ? (that.nextVideo == null) : this.nextVideo.equals(that.nextVideo))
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
         && ((this.watchedProgress == null) ? (that.watchedProgress == null) : this.watchedProgress.equals(that.watchedProgress))
         && ((this.contentRating == null) ? (that.contentRating == null) : this.contentRating.equals(that.contentRating))
         && ((this.contentRatingCriteria == null) ? (that.contentRatingCriteria == null) : this.contentRatingCriteria.equals(that.contentRatingCriteria))
         && ((this.liveThumbnail == null) ? (that.liveThumbnail == null) : this.liveThumbnail.equals(that.liveThumbnail))
         && ((this.exhibitedAt == null) ? (that.exhibitedAt == null) : this.exhibitedAt.equals(that.exhibitedAt))
         && ((this.formattedRemainingTime == null) ? (that.formattedRemainingTime == null) : this.formattedRemainingTime.equals(that.formattedRemainingTime))
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the same step to each field in table order: multiply by 1000003, then XOR the
      // field's hash, or 0 for null. Int multiplication wraps around as usual, and the order of
      // the steps means that swapping two field values changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (nextVideo == null) ? 0 : nextVideo.hashCode();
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
        h ^= (watchedProgress == null) ? 0 : watchedProgress.hashCode();
        h *= 1000003;
        h ^= (contentRating == null) ? 0 : contentRating.hashCode();
        h *= 1000003;
        h ^= (contentRatingCriteria == null) ? 0 : contentRatingCriteria.hashCode();
        h *= 1000003;
        h ^= (liveThumbnail == null) ? 0 : liveThumbnail.hashCode();
        h *= 1000003;
        h ^= (exhibitedAt == null) ? 0 : exhibitedAt.hashCode();
        h *= 1000003;
        h ^= (formattedRemainingTime == null) ? 0 : formattedRemainingTime.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds child mappers for NextVideo and Title1 and reuses them across calls. map reads each
     * field by its table index, converts enum strings and custom scalars, and passes all nineteen
     * values to the constructor, which enforces the required ones.
     */
    public static final class Mapper implements ResponseFieldMapper<Video> {
      final NextVideo.Mapper nextVideoFieldMapper = new NextVideo.Mapper();

      final Title1.Mapper title1FieldMapper = new Title1.Mapper();

      @Override
      public Video map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ObjectReader hands the nested reader to NextVideo.Mapper, which builds the next
        // video and its title and channel before this video is created.
        final NextVideo nextVideo = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<NextVideo>() {
          @Override
          public NextVideo read(ResponseReader reader) {
            return nextVideoFieldMapper.map(reader);
          }
        });
        // readCustomType is generic, so assigning its result to String inserts a runtime cast, and
        // the ID adapter must yield a String here.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Integer serviceId = reader.readInt($responseFields[3]);
        final String headline = reader.readString($responseFields[4]);
        final Integer duration = reader.readInt($responseFields[5]);
        final Integer fullyWatchedThreshold = reader.readInt($responseFields[6]);
        final String description = reader.readString($responseFields[7]);
        final String formattedDuration = reader.readString($responseFields[8]);
        final KindType kind;
        String kindStr = reader.readString($responseFields[9]);
        // A null raw string stays null, and the constructor then rejects the null kind. A non-null
        // string is converted by KindType.safeValueOf.
        kind = kindStr != null ? KindType.safeValueOf(kindStr) : null;
        final SubscriptionType availableFor;
        String availableForStr = reader.readString($responseFields[10]);
        // Unlike kind, a null availableFor is allowed and passes through to the constructor as
        // null.
        availableFor = availableForStr != null ? SubscriptionType.safeValueOf(availableForStr) : null;
        final String thumb = reader.readString($responseFields[11]);
        final Integer watchedProgress = reader.readInt($responseFields[12]);
        final String contentRating = reader.readString($responseFields[13]);
        // Reads each item of contentRatingCriteria as a plain string, in reply order.
        final List<String> contentRatingCriteria = reader.readList($responseFields[14], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        final String liveThumbnail = reader.readString($responseFields[15]);
        // Checked cast at run time: if the DATETIME adapter yields anything other than
        // java.util.Date, this line throws ClassCastException.
        final Date exhibitedAt = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[16]);
        final String formattedRemainingTime = reader.readString($responseFields[17]);
        final Title1 title = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return title1FieldMapper.map(reader);
          }
        });
        // Argument order must match this constructor's parameter list, which differs from
        // NextVideo's because NextVideo has no fullyWatchedThreshold or nextVideo and places
        // watchedProgress before availableFor.
        return new Video(__typename, nextVideo, id, serviceId, headline, duration, fullyWatchedThreshold, description, formattedDuration, kind, availableFor, thumb, watchedProgress, contentRating, contentRatingCriteria, liveThumbnail, exhibitedAt, formattedRemainingTime, title);
      }
    }
  }

  /**
   * The video that follows the requested one. It has the same fields as Video except
   * fullyWatchedThreshold and nextVideo, so the chain built by one reply is at most two videos
   * long. Its five required fields plus title match Video's six.
   */
  public static class NextVideo {
    /**
     * Seventeen entries, indexes 0 to 16. The marshaller and Mapper of this class use these
     * positions, not Video's. For example, kind is at 7 here but at 9 in Video, and
     * watchedProgress comes before availableFor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("serviceId", "serviceId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("watchedProgress", "watchedProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("liveThumbnail", "liveThumbnail", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exhibitedAt", "exhibitedAt", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedRemainingTime", "formattedRemainingTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final Integer serviceId;

    final String headline;

    final Integer duration;

    final String description;

    final String formattedDuration;

    final KindType kind;

    @Deprecated
    final Integer watchedProgress;

    final SubscriptionType availableFor;

    final String thumb;

    final String contentRating;

    final List<String> contentRatingCriteria;

    final String liveThumbnail;

    final Date exhibitedAt;

    final String formattedRemainingTime;

    /**
     * Uses Title, whose channel is a Channel. Title1 and Channel1 serve the requested Video
     * instead.
     */
    final Title title;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Same rule as Video's constructor: __typename, id, headline, kind, thumb and title go through
     * checkNotNull, and everything else is stored as given, including the list without a copy.
     */
    public NextVideo(String __typename, String id, Integer serviceId, String headline,
        Integer duration, String description, String formattedDuration, KindType kind,
        @Deprecated Integer watchedProgress, SubscriptionType availableFor, String thumb, String contentRating,
        List<String> contentRatingCriteria, String liveThumbnail, Date exhibitedAt,
        String formattedRemainingTime, Title title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.serviceId = serviceId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.duration = duration;
      this.description = description;
      this.formattedDuration = formattedDuration;
      this.kind = Utils.checkNotNull(kind, "kind == null");
      this.watchedProgress = watchedProgress;
      this.availableFor = availableFor;
      this.thumb = Utils.checkNotNull(thumb, "thumb == null");
      this.contentRating = contentRating;
      this.contentRatingCriteria = contentRatingCriteria;
      this.liveThumbnail = liveThumbnail;
      this.exhibitedAt = exhibitedAt;
      this.formattedRemainingTime = formattedRemainingTime;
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

    public String description() {
      return this.description;
    }

    public String formattedDuration() {
      return this.formattedDuration;
    }

    public KindType kind() {
      return this.kind;
    }

    public @Deprecated Integer watchedProgress() {
      return this.watchedProgress;
    }

    public SubscriptionType availableFor() {
      return this.availableFor;
    }

    public String thumb() {
      return this.thumb;
    }

    public String contentRating() {
      return this.contentRating;
    }

    public List<String> contentRatingCriteria() {
      return this.contentRatingCriteria;
    }

    public String liveThumbnail() {
      return this.liveThumbnail;
    }

    public Date exhibitedAt() {
      return this.exhibitedAt;
    }

    public String formattedRemainingTime() {
      return this.formattedRemainingTime;
    }

    public Title title() {
      return this.title;
    }

    /**
     * Writes the seventeen fields in this class's table order. kind and title need no null test
     * because of the constructor checks, while availableFor is tested before rawValue() is called
     * on it.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeInt($responseFields[2], serviceId);
          writer.writeString($responseFields[3], headline);
          writer.writeInt($responseFields[4], duration);
          writer.writeString($responseFields[5], description);
          writer.writeString($responseFields[6], formattedDuration);
          writer.writeString($responseFields[7], kind.rawValue());
          writer.writeInt($responseFields[8], watchedProgress);
          writer.writeString($responseFields[9], availableFor != null ? availableFor.rawValue() : null);
          writer.writeString($responseFields[10], thumb);
          writer.writeString($responseFields[11], contentRating);
          // The raw List is cast back to List of String and each element is written as a string
          // item.
          writer.writeList($responseFields[12], contentRatingCriteria, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final String $item : (List<String>) items) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeString($responseFields[13], liveThumbnail);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[14], exhibitedAt);
          writer.writeString($responseFields[15], formattedRemainingTime);
          writer.writeObject($responseFields[16], title.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "NextVideo{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "serviceId=" + serviceId + ", "
          + "headline=" + headline + ", "
          + "duration=" + duration + ", "
          + "description=" + description + ", "
          + "formattedDuration=" + formattedDuration + ", "
          + "kind=" + kind + ", "
          + "watchedProgress=" + watchedProgress + ", "
          + "availableFor=" + availableFor + ", "
          + "thumb=" + thumb + ", "
          + "contentRating=" + contentRating + ", "
          + "contentRatingCriteria=" + contentRatingCriteria + ", "
          + "liveThumbnail=" + liveThumbnail + ", "
          + "exhibitedAt=" + exhibitedAt + ", "
          + "formattedRemainingTime=" + formattedRemainingTime + ", "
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
      if (o instanceof NextVideo) {
        NextVideo that = (NextVideo) o;
        // Same pattern as Video.equals, over this class's seventeen fields: required fields are
        // compared directly and nullable ones with a null-safe test.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.serviceId == null) ? (that.serviceId == null) : this.serviceId.equals(that.serviceId))
         && this.headline.equals(that.headline)
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.formattedDuration == null) ? (that.formattedDuration == null) : this.formattedDuration.equals(that.formattedDuration))
         && this.kind.equals(that.kind)
         && ((this.watchedProgress == null) ? (that.watchedProgress == null) : this.watchedProgress.equals(that.watchedProgress))
         && ((this.availableFor == null) ? (that.availableFor == null) : this.availableFor.equals(that.availableFor))
         && this.thumb.equals(that.thumb)
         && ((this.contentRating == null) ? (that.contentRating == null) : this.contentRating.equals(that.contentRating))
         && ((this.contentRatingCriteria == null) ? (that.contentRatingCriteria == null) : this.contentRatingCriteria.equals(that.contentRatingCriteria))
         && ((this.liveThumbnail == null) ? (that.liveThumbnail == null) : this.liveThumbnail.equals(that.liveThumbnail))
         && ((this.exhibitedAt == null) ? (that.exhibitedAt == null) : this.exhibitedAt.equals(that.exhibitedAt))
         && ((this.formattedRemainingTime == null) ? (that.formattedRemainingTime == null) : this.formattedRemainingTime.equals(that.formattedRemainingTime))
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as Video, over seventeen fields in this class's table order.
      // The result is cached after the first call, which is safe because every field is final.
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
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : formattedDuration.hashCode();
        h *= 1000003;
        h ^= kind.hashCode();
        h *= 1000003;
        h ^= (watchedProgress == null) ? 0 : watchedProgress.hashCode();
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
        h ^= (formattedRemainingTime == null) ? 0 : formattedRemainingTime.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Title.Mapper and reuses it. map reads by this class's indexes, turns kind and
     * availableFor strings into enums, casts exhibitedAt to Date, and builds NextVideo, whose
     * constructor enforces the required fields.
     */
    public static final class Mapper implements ResponseFieldMapper<NextVideo> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public NextVideo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer serviceId = reader.readInt($responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        final Integer duration = reader.readInt($responseFields[4]);
        final String description = reader.readString($responseFields[5]);
        final String formattedDuration = reader.readString($responseFields[6]);
        final KindType kind;
        String kindStr = reader.readString($responseFields[7]);
        // A null kind string maps to null, which the constructor then rejects, just as in
        // Video.Mapper.
        kind = kindStr != null ? KindType.safeValueOf(kindStr) : null;
        final Integer watchedProgress = reader.readInt($responseFields[8]);
        final SubscriptionType availableFor;
        String availableForStr = reader.readString($responseFields[9]);
        availableFor = availableForStr != null ? SubscriptionType.safeValueOf(availableForStr) : null;
        final String thumb = reader.readString($responseFields[10]);
        final String contentRating = reader.readString($responseFields[11]);
        final List<String> contentRatingCriteria = reader.readList($responseFields[12], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        final String liveThumbnail = reader.readString($responseFields[13]);
        // Same runtime cast as in Video.Mapper: the DATETIME adapter must yield java.util.Date.
        final Date exhibitedAt = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
        final String formattedRemainingTime = reader.readString($responseFields[15]);
        final Title title = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        // The order here follows NextVideo's constructor, where watchedProgress comes before
        // availableFor.
        return new NextVideo(__typename, id, serviceId, headline, duration, description, formattedDuration, kind, watchedProgress, availableFor, thumb, contentRating, contentRatingCriteria, liveThumbnail, exhibitedAt, formattedRemainingTime, title);
      }
    }
  }

  /**
   * Title data of the next video. Only __typename and headline are required. titleId, slug,
   * channel, originProgramId, format and type may be null, and epgActive is a primitive that
   * always has a value.
   */
  public static class Title {
    /**
     * Nine entries, indexes 0 to 8. titleId and originProgramId are ID custom scalars, channel is
     * a nested object, and epgActive is the one entry of boolean type, flagged non-null.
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

    final String __typename;

    final String titleId;

    final String slug;

    final Channel channel;

    final String originProgramId;

    final String headline;

    final TitleFormat format;

    /**
     * Primitive boolean, so it cannot be null. It is compared with == in equals and hashed through
     * Boolean.valueOf.
     */
    final boolean epgActive;

    final TitleType type;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and headline are checked. epgActive needs no check because a primitive
     * cannot be null.
     */
    public Title(String __typename, String titleId, String slug, Channel channel,
        String originProgramId, String headline, TitleFormat format, boolean epgActive,
        TitleType type) {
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

    public String __typename() {
      return this.__typename;
    }

    public String titleId() {
      return this.titleId;
    }

    public String slug() {
      return this.slug;
    }

    public Channel channel() {
      return this.channel;
    }

    public String originProgramId() {
      return this.originProgramId;
    }

    public String headline() {
      return this.headline;
    }

    public TitleFormat format() {
      return this.format;
    }

    public boolean epgActive() {
      return this.epgActive;
    }

    public TitleType type() {
      return this.type;
    }

    /**
     * channel, format and type are null-tested before marshaller() or rawValue() is called on
     * them. epgActive is written directly as a boolean.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeString($responseFields[2], slug);
          writer.writeObject($responseFields[3], channel != null ? channel.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], originProgramId);
          writer.writeString($responseFields[5], headline);
          writer.writeString($responseFields[6], format != null ? format.rawValue() : null);
          writer.writeBoolean($responseFields[7], epgActive);
          writer.writeString($responseFields[8], type != null ? type.rawValue() : null);
        }
      };
    }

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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        // Nullable fields use the null-safe test, and epgActive is compared by value with ==.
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
        // Boolean.hashCode is 1231 for true and 1237 for false, so two titles that differ only in
        // epgActive get different cached hashes.
        h ^= Boolean.valueOf(epgActive).hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Channel.Mapper and reuses it. map reads nine fields in table order, converts
     * format and type from strings to enums when present, and leaves them null otherwise.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Channel.Mapper channelFieldMapper = new Channel.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String slug = reader.readString($responseFields[2]);
        final Channel channel = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Channel>() {
          @Override
          public Channel read(ResponseReader reader) {
            return channelFieldMapper.map(reader);
          }
        });
        final String originProgramId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String headline = reader.readString($responseFields[5]);
        final TitleFormat format;
        String formatStr = reader.readString($responseFields[6]);
        format = formatStr != null ? TitleFormat.safeValueOf(formatStr) : null;
        // readBoolean returns a Boolean that is unboxed into the primitive, so a null value here
        // would throw NullPointerException before the constructor runs.
        final boolean epgActive = reader.readBoolean($responseFields[7]);
        final TitleType type;
        String typeStr = reader.readString($responseFields[8]);
        type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
        return new Title(__typename, titleId, slug, channel, originProgramId, headline, format, epgActive, type);
      }
    }
  }

  /**
   * Channel of the next video's title. __typename and id are required, and slug may be null.
   */
  public static class Channel {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String slug;

    final String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename and id go through checkNotNull, while a null slug is stored as it is.
     */
    public Channel(String __typename, String slug, String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug = slug;
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String slug() {
      return this.slug;
    }

    public String id() {
      return this.id;
    }

    /**
     * Writes the three fields in table order, with id going through the ID custom type so the
     * adapters decide its form.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug);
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
        // slug uses the null-safe test, and the two required fields are compared directly.
        return this.__typename.equals(that.__typename)
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case: h is 1, then 1000003 after the first multiply, XOR the __typename hash,
      // multiply again, XOR 0 when slug is null, multiply again, and XOR the id hash. Two channels
      // that differ only in whether slug is null usually get different hashes, and equals tells
      // them apart in any case.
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
     * Stateless: reads three fields in table order and builds a Channel, whose constructor rejects
     * a missing __typename or id.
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

  /**
   * Title data of the requested video. It has the same fields, table and rules as Title, but its
   * channel is typed as Channel1. Keeping the two apart means that a Title from the next video
   * cannot be passed where a Title1 is expected without conversion.
   */
  public static class Title1 {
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

    final String __typename;

    final String titleId;

    final String slug;

    /**
     * Typed as Channel1, which has the same shape as Channel but belongs only to the requested
     * video's title.
     */
    final Channel1 channel;

    final String originProgramId;

    final String headline;

    final TitleFormat format;

    final boolean epgActive;

    final TitleType type;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Same checks as Title's constructor: only __typename and headline must be non-null.
     */
    public Title1(String __typename, String titleId, String slug, Channel1 channel,
        String originProgramId, String headline, TitleFormat format, boolean epgActive,
        TitleType type) {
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

    public String __typename() {
      return this.__typename;
    }

    public String titleId() {
      return this.titleId;
    }

    public String slug() {
      return this.slug;
    }

    public Channel1 channel() {
      return this.channel;
    }

    public String originProgramId() {
      return this.originProgramId;
    }

    public String headline() {
      return this.headline;
    }

    public TitleFormat format() {
      return this.format;
    }

    public boolean epgActive() {
      return this.epgActive;
    }

    public TitleType type() {
      return this.type;
    }

    /**
     * Same writing order and null tests as Title's marshaller, with channel written through
     * Channel1's marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeString($responseFields[2], slug);
          writer.writeObject($responseFields[3], channel != null ? channel.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], originProgramId);
          writer.writeString($responseFields[5], headline);
          writer.writeString($responseFields[6], format != null ? format.rawValue() : null);
          writer.writeBoolean($responseFields[7], epgActive);
          writer.writeString($responseFields[8], type != null ? type.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title1{"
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title1) {
        Title1 that = (Title1) o;
        // Same comparison as Title.equals: epgActive by value, nullable fields null-safe, and the
        // required fields directly.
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
        // As in Title, epgActive adds 1231 when true or 1237 when false through the XOR step.
        h ^= Boolean.valueOf(epgActive).hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Channel1.Mapper and reuses it. Apart from the channel type, the steps match
     * Title.Mapper, including the enum conversion of format and type.
     */
    public static final class Mapper implements ResponseFieldMapper<Title1> {
      final Channel1.Mapper channel1FieldMapper = new Channel1.Mapper();

      @Override
      public Title1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String slug = reader.readString($responseFields[2]);
        final Channel1 channel = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Channel1>() {
          @Override
          public Channel1 read(ResponseReader reader) {
            return channel1FieldMapper.map(reader);
          }
        });
        final String originProgramId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String headline = reader.readString($responseFields[5]);
        final TitleFormat format;
        String formatStr = reader.readString($responseFields[6]);
        format = formatStr != null ? TitleFormat.safeValueOf(formatStr) : null;
        // As in Title.Mapper, the Boolean read is unboxed, so a null epgActive would throw
        // NullPointerException here.
        final boolean epgActive = reader.readBoolean($responseFields[7]);
        final TitleType type;
        String typeStr = reader.readString($responseFields[8]);
        type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
        return new Title1(__typename, titleId, slug, channel, originProgramId, headline, format, epgActive, type);
      }
    }
  }

  /**
   * Channel of the requested video's title. __typename and id are required, and slug may be null,
   * just as in Channel.
   */
  public static class Channel1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String slug;

    final String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or id with the quoted message. slug is stored as given.
     */
    public Channel1(String __typename, String slug, String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug = slug;
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String slug() {
      return this.slug;
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Channel1{"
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
      if (o instanceof Channel1) {
        Channel1 that = (Channel1) o;
        return this.__typename.equals(that.__typename)
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same three-step multiply-then-XOR scheme as Channel, with a null slug contributing 0. The
      // result is cached after the first call.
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
     * Stateless: reads __typename, slug and id by table index and builds a Channel1, whose
     * constructor enforces the two required fields.
     */
    public static final class Mapper implements ResponseFieldMapper<Channel1> {
      @Override
      public Channel1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String slug = reader.readString($responseFields[1]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Channel1(__typename, slug, id);
      }
    }
  }
}
