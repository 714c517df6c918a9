/*
 * Defines the bingeEpisodeGetter GraphQL query, which fetches one episode by video id along with
 * the episode's number and its video's id, headline and thumb. A caller creates it through the
 * constructor or Builder, which store videoId in Variables. composeRequestBody produces the
 * request body, and parse turns the response into Data by driving Data.Mapper, then
 * Episode.Mapper, then Video.Mapper. The nested classes write themselves back through marshaller()
 * in the same field order, and each caches its toString and hashCode after the first call.
 */
package com.selvoro.globosatplay.jarvis.modules.binge.get.episode;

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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BingeEpisodeGetterQuery implements Query<BingeEpisodeGetterQuery.Data, BingeEpisodeGetterQuery.Data, BingeEpisodeGetterQuery.Variables> {
  public static final String OPERATION_ID = "b88c3b7334783de9bbcfb49ee9b0a6fccd38256b1520431ce8911ca2979758a9";

  /**
   * Query text, minified once when the class loads; its single variable $videoId is filled from
   * Variables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query bingeEpisodeGetter($videoId: String!) {\n"
        + "  episode(videoId: $videoId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    number\n"
        + "    video {\n"
        + "      __typename\n"
        + "      id\n"
        + "      headline\n"
        + "      thumb\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "bingeEpisodeGetter";
    }
  };

  private final BingeEpisodeGetterQuery.Variables variables;

  /**
   * Rejects a null videoId with NullPointerException before Variables is built, so variables is
   * never null after construction.
   */
  public BingeEpisodeGetterQuery(@NotNull String videoId) {
    Utils.checkNotNull(videoId, "videoId == null");
    variables = new BingeEpisodeGetterQuery.Variables(videoId);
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
  public BingeEpisodeGetterQuery.Data wrapData(BingeEpisodeGetterQuery.Data data) {
    return data;
  }

  @Override
  public BingeEpisodeGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<BingeEpisodeGetterQuery.Data> responseFieldMapper() {
    return new BingeEpisodeGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<BingeEpisodeGetterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Both ByteString overloads copy the bytes into an okio Buffer and end here; the overloads
    // without adapters use ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<BingeEpisodeGetterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<BingeEpisodeGetterQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<BingeEpisodeGetterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Same as the three-flag overload with autoPersistQueries false and withQueryDocument true, so
    // the full query text is included in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flags as the overload above, with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Sets videoId step by step; build() checks it, so calling build() without videoId(...) throws
   * NullPointerException.
   */
  public static final class Builder {
    /**
     * Null until videoId(...) is called.
     */
    private @NotNull String videoId;

    Builder() {
    }

    public Builder videoId(@NotNull String videoId) {
      this.videoId = videoId;
      return this;
    }

    public BingeEpisodeGetterQuery build() {
      // The constructor repeats this check, so either path rejects null with the same message.
      Utils.checkNotNull(videoId, "videoId == null");
      return new BingeEpisodeGetterQuery(videoId);
    }
  }

  /**
   * Holds the single query variable both as a field and in valueMap, keyed by its GraphQL name.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String videoId;

    /**
     * LinkedHashMap keeps the insertion order of variables; transient leaves the map out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String videoId) {
      this.videoId = videoId;
      this.valueMap.put("videoId", videoId);
    }

    public @NotNull String videoId() {
      return videoId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or replace variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written under the same name as the $videoId variable declared in QUERY_DOCUMENT.
          writer.writeString("videoId", videoId);
        }
      };
    }
  }

  /**
   * The episode's video; all four fields are required, and the constructor throws
   * NullPointerException for any null.
   */
  public static class Video {
    /**
     * Index order used by both the mapper and the marshaller: 0 __typename, 1 id, 2 headline, 3
     * thumb.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @NotNull String headline;

    final @NotNull String thumb;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Video(@NotNull String __typename, @NotNull String id, @NotNull String headline, @NotNull String thumb) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.thumb = Utils.checkNotNull(thumb, "thumb == null");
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

    public @NotNull String thumb() {
      return this.thumb;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], headline);
          writer.writeString($responseFields[3], thumb);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Video{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "headline=" + headline + ", "
          + "thumb=" + thumb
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
         && this.id.equals(that.id)
         && this.headline.equals(that.headline)
         && this.thumb.equals(that.thumb);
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= thumb.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Video> {
      @Override
      public Video map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The id is a custom ID scalar, read through readCustomType and stored as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        final String thumb = reader.readString($responseFields[3]);
        return new Video(__typename, id, headline, thumb);
      }
    }
  }

  /**
   * One episode: number may be null, while video is required.
   */
  public static class Episode {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable Integer number;

    final @NotNull Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Episode(@NotNull String __typename, @NotNull String id, @Nullable Integer number, @NotNull Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.number = number;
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

    public @NotNull Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeInt($responseFields[2], number);
          // video is never null here, so its marshaller is called directly, unlike the nullable
          // episode in Data.
          writer.writeObject($responseFields[3], video.marshaller());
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
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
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
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer number = reader.readInt($responseFields[2]);
        // If the video comes back null, the Episode constructor below throws NullPointerException.
        final Video video = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new Episode(__typename, id, number, video);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single root field episode, passing its videoId argument from the operation variable
     * videoId; it is optional.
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

    /**
     * Accepts a null episode and keeps it as is.
     */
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
          // A null episode is written as null rather than dereferenced.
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
      // With a null episode the chain ends at 1 * 1000003 ^ 0 = 1000003, so every empty Data has
      // that hash.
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
        // The shared Episode.Mapper decodes the episode object through this callback.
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
