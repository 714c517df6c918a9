/*
 * Describes a GraphQL query that takes a title id and asks the server for that title's
 * continue-watching entry: an episode number plus a video with id, headline, watched progress,
 * duration and remaining-time text. Apollo's parser reads the response through
 * responseFieldMapper, which starts a chain of mappers: Data reads title, Title reads structure,
 * and Structure picks AsEpisodeListStructure or falls back to AsTitleStructure; the chain then
 * goes on to ContinueWatching and Video. Each model's marshaller writes the same fields back in
 * the same order its Mapper reads them, and each model caches its toString and hashCode. Instances
 * come from the constructor or the Builder, and both reject a null id.
 */
package com.selvoro.globosatplay.jarvis.modules.title.get;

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

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinueWatchingProgramGetterQuery implements Query<ContinueWatchingProgramGetterQuery.Data, ContinueWatchingProgramGetterQuery.Data, ContinueWatchingProgramGetterQuery.Variables> {
  /**
   * Returned by operationId() and handed to the request body composer, so it has to change
   * together with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "29849af1ba5ab26a8f0d5509666ad2fdfe5d7c5a5cb13521b8fa3048c584f6bc";

  /**
   * Minified once, when the class loads. The inline fragment on EpisodeListStructure means
   * continueWatching can only come back for structures of that type, which is why Structure.Mapper
   * has two outcomes. Field names here must match the $responseFields arrays below, since the
   * readers look values up under those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query continueWatchingProgramGetter($id: String!) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    structure {\n"
        + "      __typename\n"
        + "      ... on EpisodeListStructure {\n"
        + "        continueWatching {\n"
        + "          __typename\n"
        + "          number\n"
        + "          video {\n"
        + "            __typename\n"
        + "            id\n"
        + "            headline\n"
        + "            watchedProgress\n"
        + "            duration\n"
        + "            formattedRemainingTime\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returned by name(); the string matches the operation name declared inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "continueWatchingProgramGetter";
    }
  };

  /**
   * Built once in the constructor and never replaced; it holds the query's only input, the title
   * id.
   */
  private final ContinueWatchingProgramGetterQuery.Variables variables;

  /**
   * Rejects a null id with the given message before any Variables exist, so every instance carries
   * a usable id.
   */
  public ContinueWatchingProgramGetterQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new ContinueWatchingProgramGetterQuery.Variables(id);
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
  public ContinueWatchingProgramGetterQuery.Data wrapData(ContinueWatchingProgramGetterQuery.Data data) {
    return data;
  }

  @Override
  public ContinueWatchingProgramGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ContinueWatchingProgramGetterQuery.Data> responseFieldMapper() {
    return new ContinueWatchingProgramGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ContinueWatchingProgramGetterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ContinueWatchingProgramGetterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so this overload shares the BufferedSource parsing path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ContinueWatchingProgramGetterQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters, which the CustomType.ID scalar is decoded with unless the caller
    // passes others.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ContinueWatchingProgramGetterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Persisted queries are off and the document text is included, so the body carries the full
    // query text along with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags, for example sending only the operation id when persisted
    // queries are enabled and the document is left out.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Gathers the id before construction; the id starts null until id(...) is called.
   */
  public static final class Builder {
    private @NotNull String id;

    Builder() {
    }

    /**
     * Accepts null without complaint; the check only happens in build(), and setting the id again
     * replaces the earlier value.
     */
    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public ContinueWatchingProgramGetterQuery build() {
      // Calling build() without first setting an id fails here instead of producing a query with
      // no variable.
      Utils.checkNotNull(id, "id == null");
      return new ContinueWatchingProgramGetterQuery(id);
    }
  }

  /**
   * Exposes the id in two forms, as valueMap() and as marshaller(); both must name the same key,
   * "id", which the $id variable in QUERY_DOCUMENT expects.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    /**
     * A LinkedHashMap keeps entries in insertion order; this map only ever holds the single "id"
     * entry put by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables behind the query's
      // back.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a GraphQL String, matching the String! type of $id in the document.
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Holds the video inside a continue-watching entry. $responseFields is indexed by position, and
   * Mapper and marshaller use the same indices, so reordering the array means changing both.
   */
  public static class Video {
    /**
     * The fourth argument marks a field as optional: __typename, id and headline are required and
     * are checked in the constructor, while the other three may be null. id is declared with
     * CustomType.ID so it goes through the scalar adapters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("watchedProgress", "watchedProgress", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedRemainingTime", "formattedRemainingTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @NotNull String headline;

    final @Nullable Integer watchedProgress;

    final @Nullable Integer duration;

    final @Nullable String formattedRemainingTime;

    /**
     * These three caches are filled lazily by toString and hashCode; the fields they depend on are
     * final, so a cached value never goes stale. If two threads race, both compute the same
     * result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A response missing __typename, id or headline makes checkNotNull fail here, and so it fails
     * Video.Mapper. The three nullable values are stored as given.
     */
    public Video(@NotNull String __typename, @NotNull String id, @NotNull String headline, @Nullable Integer watchedProgress, @Nullable Integer duration, @Nullable String formattedRemainingTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.watchedProgress = watchedProgress;
      this.duration = duration;
      this.formattedRemainingTime = formattedRemainingTime;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @Nullable Integer watchedProgress() {
      return this.watchedProgress;
    }

    public @Nullable Integer duration() {
      return this.duration;
    }

    public @Nullable String formattedRemainingTime() {
      return this.formattedRemainingTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid because index 1 was built with forCustomType, which makes it a
          // CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], headline);
          writer.writeInt($responseFields[3], watchedProgress);
          writer.writeInt($responseFields[4], duration);
          writer.writeString($responseFields[5], formattedRemainingTime);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call only; later calls return the same string.
      if ($toString == null) {
        $toString = "Video{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "headline=" + headline + ", "
          + "watchedProgress=" + watchedProgress + ", "
          + "duration=" + duration + ", "
          + "formattedRemainingTime=" + formattedRemainingTime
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
        // Required fields are compared directly because they are never null. Optional fields count
        // as equal when both are null, so two videos without a duration can still be equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.headline.equals(that.headline)
         && ((this.watchedProgress == null) ? (that.watchedProgress == null) : this.watchedProgress.equals(that.watchedProgress))
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.formattedRemainingTime == null) ? (that.formattedRemainingTime == null) : this.formattedRemainingTime.equals(that.formattedRemainingTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, then for each field in order multiplies by 1000003 and XORs in that field's
      // hash, using 0 for a null field. The separate memoized flag matters because 0 is itself a
      // possible hash and cannot mark "not yet computed".
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (watchedProgress == null) ? 0 : watchedProgress.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= (formattedRemainingTime == null) ? 0 : formattedRemainingTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Video> {
      @Override
      public Video map(ResponseReader reader) {
        // Reads the fields in $responseFields order; the id goes through the ID adapter, which
        // yields a String.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        final Integer watchedProgress = reader.readInt($responseFields[3]);
        final Integer duration = reader.readInt($responseFields[4]);
        final String formattedRemainingTime = reader.readString($responseFields[5]);
        return new Video(__typename, id, headline, watchedProgress, duration, formattedRemainingTime);
      }
    }
  }

  /**
   * Holds one continue-watching entry: an optional episode number and a required video.
   */
  public static class ContinueWatching {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Integer number;

    final @NotNull Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ContinueWatching(@NotNull String __typename, @Nullable Integer number, @NotNull Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.number = number;
      // A continueWatching object whose video is null fails construction here, and so does its
      // ContinueWatching.Mapper read.
      this.video = Utils.checkNotNull(video, "video == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer number() {
      return this.number;
    }

    public @NotNull Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], number);
          // Video is required and never null, so unlike the optional objects elsewhere there is no
          // null branch before asking for its marshaller.
          writer.writeObject($responseFields[2], video.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ContinueWatching{"
          + "__typename=" + __typename + ", "
          + "number=" + number + ", "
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
      if (o instanceof ContinueWatching) {
        ContinueWatching that = (ContinueWatching) o;
        return this.__typename.equals(that.__typename)
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && this.video.equals(that.video);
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
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ContinueWatching> {
      /**
       * Created once per mapper and reused for every video this mapper reads.
       */
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public ContinueWatching map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer number = reader.readInt($responseFields[1]);
        // readObject hands a reader scoped to the nested video object to the ObjectReader, which
        // delegates to videoFieldMapper.
        final Video video = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new ContinueWatching(__typename, number, video);
      }
    }
  }

  /**
   * Holds a structure whose __typename satisfied the EpisodeListStructure condition; it is the
   * only Structure variant that carries continueWatching.
   */
  public static class AsEpisodeListStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("continueWatching", "continueWatching", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable ContinueWatching continueWatching;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsEpisodeListStructure(@NotNull String __typename, @Nullable ContinueWatching continueWatching) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.continueWatching = continueWatching;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable ContinueWatching continueWatching() {
      return this.continueWatching;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A missing entry is written as a null object instead of calling a marshaller on null.
          writer.writeObject($responseFields[1], continueWatching != null ? continueWatching.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsEpisodeListStructure{"
          + "__typename=" + __typename + ", "
          + "continueWatching=" + continueWatching
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsEpisodeListStructure) {
        AsEpisodeListStructure that = (AsEpisodeListStructure) o;
        return this.__typename.equals(that.__typename)
         && ((this.continueWatching == null) ? (that.continueWatching == null) : this.continueWatching.equals(that.continueWatching));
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
        h ^= (continueWatching == null) ? 0 : continueWatching.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsEpisodeListStructure> {
      final ContinueWatching.Mapper continueWatchingFieldMapper = new ContinueWatching.Mapper();

      @Override
      public AsEpisodeListStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested continueWatching object is mapped by the reused continueWatchingFieldMapper;
        // this field is optional, so the result may be null.
        final ContinueWatching continueWatching = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ContinueWatching>() {
          @Override
          public ContinueWatching read(ResponseReader reader) {
            return continueWatchingFieldMapper.map(reader);
          }
        });
        return new AsEpisodeListStructure(__typename, continueWatching);
      }
    }
  }

  /**
   * Holds any structure that did not match EpisodeListStructure; it keeps only the __typename, so
   * such titles expose no continue-watching data.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsTitleStructure(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsTitleStructure{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsTitleStructure) {
        AsTitleStructure that = (AsTitleStructure) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With only one field the hash becomes (1 * 1000003) ^ __typename.hashCode(); for a typename
      // hash of 5 that gives 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      public AsTitleStructure map(ResponseReader reader) {
        // Reads __typename from the same reader that Structure.Mapper was given.
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * Common type of the two structure variants. Callers reach continueWatching by checking for
   * AsEpisodeListStructure; the interface itself exposes only __typename and marshaller.
   */
  public interface Structure {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * A fragment field with a type condition: readFragment checks the object's __typename
       * against "EpisodeListStructure" before reading.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
          ResponseField.Condition.typeCondition(new String[] {"EpisodeListStructure"})
        ))
      };

      /**
       * Both variant mappers are created once and reused across map calls.
       */
      final AsEpisodeListStructure.Mapper asEpisodeListStructureFieldMapper = new AsEpisodeListStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        // When __typename is "EpisodeListStructure" the fragment is read and returned. For any
        // other typename readFragment yields null, and control falls through to the
        // AsTitleStructure branch.
        final AsEpisodeListStructure asEpisodeListStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsEpisodeListStructure>() {
          @Override
          public AsEpisodeListStructure read(ResponseReader reader) {
            return asEpisodeListStructureFieldMapper.map(reader);
          }
        });
        if (asEpisodeListStructure != null) {
          return asEpisodeListStructure;
        }
        // Fallback for all non-matching types; it reads __typename again from the same reader, so
        // every structure maps to one of the two variants.
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * Holds the title object returned for the requested id; its structure is optional.
   */
  public static class Title {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Structure structure;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // structure is left as given, so a title without a structure keeps a null here; the equals
      // and hashCode methods below account for that.
      this.structure = structure;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Structure structure() {
      return this.structure;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null structure is written as a null object; otherwise the variant's own marshaller
          // decides what is written.
          writer.writeObject($responseFields[1], structure != null ? structure.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "structure=" + structure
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
        return this.__typename.equals(that.__typename)
         && ((this.structure == null) ? (that.structure == null) : this.structure.equals(that.structure));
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
        h ^= (structure == null) ? 0 : structure.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The structure is read through Structure.Mapper, which is where the choice between the
        // two variants is made.
        final Structure structure = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Structure>() {
          @Override
          public Structure read(ResponseReader reader) {
            return structureFieldMapper.map(reader);
          }
        });
        return new Title(__typename, structure);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The title field takes an argument, titleId, described as a Variable named "id". When the
     * field is read, the value is resolved from the query's variables, so this name must match the
     * key in Variables.valueMap.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Nullable, so a response without a title yields Data with a null title and not a failure.
     */
    final @Nullable Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Title title) {
      this.title = title;
    }

    public @Nullable Title title() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The root marshaller, which recursively writes Title, Structure, ContinueWatching and
          // Video through their own marshallers.
          writer.writeObject($responseFields[0], title != null ? title.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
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
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Entry point of the mapping chain: each nested ObjectReader delegates one level down
        // until Video.Mapper builds the leaf.
        final Title title = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new Data(title);
      }
    }
  }
}
