/*
 * Builds and decodes the getEpisode GraphQL query, which looks up one episode by video id and
 * returns its numbering plus a nested video in the VideoFragment shape. A Builder collects the
 * single videoId input, the constructor wraps it in Variables, and composeRequestBody serializes
 * the query text together with those variables. On the way back, parse drives Data.Mapper, which
 * reads episode through Episode.Mapper and then through Video.Mapper and Fragments.Mapper. Each
 * response class caches its toString and hashCode and offers a marshaller that writes fields in
 * the order its mapper reads them.
 */
package com.selvoro.globosatplay.jarvis.episode;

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
import com.selvoro.globosatplay.jarvis.fragment.VideoFragment;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetEpisodeQuery implements Query<GetEpisodeQuery.Data, GetEpisodeQuery.Data, GetEpisodeQuery.Variables> {
  /**
   * Returned by operationId(); it is a fixed string that is not computed from QUERY_DOCUMENT, so
   * any edit to the query text needs a matching change here.
   */
  public static final String OPERATION_ID = "a57f496f51ee05686354ce1eb96b2a3da40bf527a72ae0a1c989a2da91870fae";

  /**
   * Minified once when the class loads. $videoId must match the key Variables writes, and the
   * fields listed under episode must line up with Episode.$responseFields, which the mapper reads
   * by name.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getEpisode($videoId: String) {\n"
        + "  episode(videoId: $videoId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    number\n"
        + "    seasonNumber\n"
        + "    seasonId\n"
        + "    video {\n"
        + "      __typename\n"
        + "      ...VideoFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment VideoFragment on Video {\n"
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
        + "}"
  );

  /**
   * Must equal the operation name after "query" in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getEpisode";
    }
  };

  private final GetEpisodeQuery.Variables variables;

  /**
   * The Input wrapper must be non-null; whether videoId is sent at all depends on whether that
   * wrapper is defined.
   */
  public GetEpisodeQuery(@NotNull Input<String> videoId) {
    Utils.checkNotNull(videoId, "videoId == null");
    variables = new GetEpisodeQuery.Variables(videoId);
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
  public GetEpisodeQuery.Data wrapData(GetEpisodeQuery.Data data) {
    return data;
  }

  @Override
  public GetEpisodeQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetEpisodeQuery.Data> responseFieldMapper() {
    return new GetEpisodeQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetEpisodeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetEpisodeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Buffers the bytes so the BufferedSource overload can consume them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetEpisodeQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetEpisodeQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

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
   * videoId starts absent, so build() without a setter sends no videoId variable at all.
   */
  public static final class Builder {
    private @NotNull Input<String> videoId = Input.absent();

    Builder() {
    }

    /**
     * A null argument still makes the input defined, so the request carries videoId as an explicit
     * null rather than omitting it.
     */
    public Builder videoId(@Nullable String videoId) {
      this.videoId = Input.fromNullable(videoId);
      return this;
    }

    /**
     * Lets a caller pass Input.absent() to undo an earlier videoId call, or pass any prepared
     * Input; null itself is rejected.
     */
    public Builder videoIdInput(@NotNull Input<String> videoId) {
      this.videoId = Utils.checkNotNull(videoId, "videoId == null");
      return this;
    }

    /**
     * Each call returns a new query sharing the current Input; later Builder changes do not alter
     * queries already built.
     */
    public GetEpisodeQuery build() {
      return new GetEpisodeQuery(videoId);
    }
  }

  /**
   * Carries the single input and the map derived from it; both are set in the constructor only.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull Input<String> videoId;

    /**
     * Holds at most one entry, and only when videoId is defined.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> videoId) {
      this.videoId = videoId;
      // For example, builder().build() leaves the map empty, while builder().videoId(null).build()
      // adds videoId with a null value.
      if (videoId.defined) {
        this.valueMap.put("videoId", videoId.value);
      }
    }

    public @NotNull Input<String> videoId() {
      return videoId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so the variables cannot be changed after the query is built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined check as the constructor, so the marshalled variables match
          // valueMap.
          if (videoId.defined) {
            writer.writeString("videoId", videoId.value);
          }
        }
      };
    }
  }

  /**
   * The episode's video object: its __typename plus the VideoFragment fields read from the same
   * object.
   */
  public static class Video {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Always present; the constructor rejects null.
     */
    final @NotNull Fragments fragments;

    /**
     * Caches filled on first use; the fields are final, so concurrent first calls produce equal
     * values.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept apart from $hashCode so that a computed hash of 0 still counts as cached.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Video(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the fragment's fields into the same object, mirroring the read
     * order in Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Video{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-XOR over __typename and fragments, the same two fields equals compares.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Video> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Video map(ResponseReader reader) {
        // The fragment mapper reads from this same reader because VideoFragment's fields are part
        // of the video object itself.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Video(__typename, fragments);
      }
    }

    /**
     * Holds the VideoFragment view of the video, which is required here.
     */
    public static class Fragments {
      final @NotNull VideoFragment videoFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Fails if the fragment could not be produced, so every Fragments instance has a video
       * fragment.
       */
      public Fragments(@NotNull VideoFragment videoFragment) {
        this.videoFragment = Utils.checkNotNull(videoFragment, "videoFragment == null");
      }

      public @NotNull VideoFragment videoFragment() {
        return this.videoFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // No null check is needed before writing, since the constructor guarantees the
            // fragment is present.
            writer.writeFragment(videoFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "videoFragment=" + videoFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.videoFragment.equals(that.videoFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= videoFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * No type conditions, so the fragment is read for every video, whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final VideoFragment.Mapper videoFragmentFieldMapper = new VideoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Whatever the fragment mapper returns goes to the Fragments constructor, which rejects
          // null.
          final VideoFragment videoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VideoFragment>() {
            @Override
            public VideoFragment read(ResponseReader reader) {
              return videoFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(videoFragment);
        }
      }
    }
  }

  /**
   * The episode returned for the requested videoId, with its ids, optional numbering and required
   * video.
   */
  public static class Episode {
    /**
     * The fourth argument is the nullable flag: __typename, id and video are required, while
     * number, seasonNumber and seasonId may be null. Both id fields go through the ID custom type
     * and come back as String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("seasonNumber", "seasonNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("seasonId", "seasonId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable Integer number;

    final @Nullable Integer seasonNumber;

    final @Nullable String seasonId;

    final @NotNull Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Required fields are checked here, so a response with a null id or video fails during mapping
     * instead of producing a partial Episode.
     */
    public Episode(@NotNull String __typename, @NotNull String id, @Nullable Integer number, @Nullable Integer seasonNumber, @Nullable String seasonId, @NotNull Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.number = number;
      this.seasonNumber = seasonNumber;
      this.seasonId = seasonId;
      this.video = Utils.checkNotNull(video, "video == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable Integer number() {
      return this.number;
    }

    public @Nullable Integer seasonNumber() {
      return this.seasonNumber;
    }

    public @Nullable String seasonId() {
      return this.seasonId;
    }

    public @NotNull Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The casts hold because entries 1 and 4 were built with forCustomType; writeCustom
          // needs the CustomTypeField type to pick the ID adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeInt($responseFields[2], number);
          writer.writeInt($responseFields[3], seasonNumber);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], seasonId);
          writer.writeObject($responseFields[5], video.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Episode{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "number=" + number + ", "
          + "seasonNumber=" + seasonNumber + ", "
          + "seasonId=" + seasonId + ", "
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
      if (o instanceof Episode) {
        Episode that = (Episode) o;
        // Nullable fields compare equal when both sides are null; required fields are compared
        // directly.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && ((this.seasonNumber == null) ? (that.seasonNumber == null) : this.seasonNumber.equals(that.seasonNumber))
         && ((this.seasonId == null) ? (that.seasonId == null) : this.seasonId.equals(that.seasonId))
         && this.video.equals(that.video);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six rounds of multiply by 1000003 and then XOR, one per field in declaration order. A null
      // nullable field contributes 0, the same as Integer 0, so an episode with number null and
      // one with number 0 hash alike even though equals tells them apart.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (seasonNumber == null) ? 0 : seasonNumber.hashCode();
        h *= 1000003;
        h ^= (seasonId == null) ? 0 : seasonId.hashCode();
        h *= 1000003;
        h ^= video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Episode> {
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public Episode map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the ID through the custom type adapter; the declared nullability above is what
        // lets seasonId, but not id, be missing.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer number = reader.readInt($responseFields[2]);
        final Integer seasonNumber = reader.readInt($responseFields[3]);
        final String seasonId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // The callback runs only for a present video object; if the response has no video, the
        // Episode constructor rejects the null.
        final Video video = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new Episode(__typename, id, number, seasonNumber, seasonId, video);
      }
    }
  }

  /**
   * Root of the parsed response: the episode for the given videoId, or null when the response has
   * none.
   */
  public static class Data implements Operation.Data {
    /**
     * Ties the episode field's videoId argument to the variable named videoId; that name must
     * match the key in Variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("episode", "episode", new UnmodifiableMapBuilder<String, Object>(1)
        .put("videoId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "videoId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Episode episode;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Episode episode) {
      this.episode = episode;
    }

    public @Nullable Episode episode() {
      return this.episode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null episode is written as an explicit null field rather than left out.
          writer.writeObject($responseFields[0], episode != null ? episode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "episode=" + episode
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
        return ((this.episode == null) ? (that.episode == null) : this.episode.equals(that.episode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (episode == null) ? 0 : episode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Episode.Mapper episodeFieldMapper = new Episode.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Mapping starts here; the nested mappers are created once with this mapper and reused for
        // each read.
        final Episode episode = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Episode>() {
          @Override
          public Episode read(ResponseReader reader) {
            return episodeFieldMapper.map(reader);
          }
        });
        return new Data(episode);
      }
    }
  }
}
