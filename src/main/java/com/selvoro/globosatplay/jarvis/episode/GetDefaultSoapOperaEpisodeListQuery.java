/*
 * Describes the GraphQL query getDefaultSoapOperaEpisodeList, which asks for the default episode
 * video of a title chosen by an optional string id. It turns the JSON reply into an immutable
 * tree: Data, Title, Structure, DefaultEpisode, Video, and Fragments holding a VideoFragment. A
 * caller makes the query through Builder, sends composeRequestBody(), and hands the reply to
 * parse. parse walks the tree through each class's Mapper, starting from Data.Mapper, and each
 * node's marshaller writes it back out as response JSON. Structure is polymorphic: only an
 * EpisodeListStructure carries a default episode, and any other type comes back as
 * AsTitleStructure holding just its type name. Each node caches its toString and hashCode after
 * the first call.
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

/**
 * The Query type parameters tie this class to Apollo's runtime. Data is used both as the raw
 * response type and as the wrapped result type.
 */
public final class GetDefaultSoapOperaEpisodeListQuery implements Query<GetDefaultSoapOperaEpisodeListQuery.Data, GetDefaultSoapOperaEpisodeListQuery.Data, GetDefaultSoapOperaEpisodeListQuery.Variables> {
  /**
   * Returned by operationId(). The default composeRequestBody overloads turn automatic persisted
   * queries off and send the whole document.
   */
  public static final String OPERATION_ID = "e4b83ec253180b8987200c7594364ca624dec721a14eaf94f03f33dd4028b8d3";

  /**
   * Minified once, when the class loads. The VideoFragment definition is appended so the server
   * receives every fragment the query spreads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getDefaultSoapOperaEpisodeList($id: String) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    structure {\n"
        + "      __typename\n"
        + "      ... on EpisodeListStructure {\n"
        + "        defaultEpisode {\n"
        + "          __typename\n"
        + "          video {\n"
        + "            __typename\n"
        + "            ...VideoFragment\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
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
   * Reported by name(); it matches the operation name in the query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getDefaultSoapOperaEpisodeList";
    }
  };

  /**
   * Fixed at construction, so variables() returns the same object every time.
   */
  private final GetDefaultSoapOperaEpisodeListQuery.Variables variables;

  /**
   * Takes the Input wrapper rather than a String, so a caller can tell "leave id out"
   * (Input.absent()) apart from "send this value".
   */
  public GetDefaultSoapOperaEpisodeListQuery(@NotNull Input<String> id) {
    // Only the wrapper must be non-null; the value inside may be null.
    Utils.checkNotNull(id, "id == null");
    variables = new GetDefaultSoapOperaEpisodeListQuery.Variables(id);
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
   * Data serves as both the raw and the wrapped type, so no conversion is needed.
   */
  @Override
  public GetDefaultSoapOperaEpisodeListQuery.Data wrapData(GetDefaultSoapOperaEpisodeListQuery.Data data) {
    return data;
  }

  @Override
  public GetDefaultSoapOperaEpisodeListQuery.Variables variables() {
    return variables;
  }

  /**
   * The entry point of the mapper chain: Data, Title, Structure, DefaultEpisode, Video, then
   * Fragments. A fresh chain is built on each call.
   */
  @Override
  public ResponseFieldMapper<GetDefaultSoapOperaEpisodeListQuery.Data> responseFieldMapper() {
    return new GetDefaultSoapOperaEpisodeListQuery.Data.Mapper();
  }

  /**
   * Same as new Builder(), so id starts absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends here.
   */
  @Override
  public Response<GetDefaultSoapOperaEpisodeListQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetDefaultSoapOperaEpisodeListQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the source-based parse can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetDefaultSoapOperaEpisodeListQuery.Data> parse(BufferedSource source) throws IOException {
    // Callers that need custom scalar adapters must use the two-argument form.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetDefaultSoapOperaEpisodeListQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false, true mean no automatic persisted query, with the full document included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller choose both flags, for example to send the id without the document.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable. Each build() creates a new query from the current id, so one builder can be reused.
   */
  public static final class Builder {
    /**
     * Absent until set, so build() without id() leaves the variable out entirely.
     */
    private @NotNull Input<String> id = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null. So id(null) sends an
     * explicit null, while never calling id() sends nothing.
     */
    public Builder id(@Nullable String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    /**
     * For callers that already hold an Input, including Input.absent().
     */
    public Builder idInput(@NotNull Input<String> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    public GetDefaultSoapOperaEpisodeListQuery build() {
      return new GetDefaultSoapOperaEpisodeListQuery(id);
    }
  }

  /**
   * Exposes id in two ways: as a map through valueMap() and as JSON through marshaller(). Both
   * skip id when it is absent.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull Input<String> id;

    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> id) {
      this.id = id;
      // Only a defined Input enters the map, so a defined null becomes a key with a null value.
      if (id.defined) {
        this.valueMap.put("id", id.value);
      }
    }

    public @NotNull Input<String> id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view. The backing map is never modified after the constructor, so the view
      // stays fixed.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Same rule as the map: an absent id writes no field, and a defined null writes "id":
          // null.
          if (id.defined) {
            writer.writeString("id", id.value);
          }
        }
      };
    }
  }

  /**
   * The video object of the default episode. Apart from __typename, all its fields come from
   * VideoFragment.
   */
  public static class Video {
    /**
     * Only the first entry is read and written.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    /**
     * Caches for toString and hashCode. transient keeps them out of serialization, and volatile
     * lets other threads see a value once it is stored.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after $hashCode. Volatile write and read order the two, so a thread that sees true also
     * sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both parts are required, so a null from the reader fails here with a NullPointerException
     * carrying the given message.
     */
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
     * Writes the video back as response JSON: __typename first, then the fragment's fields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields go into the same JSON object as __typename, not nested under a
          // key of their own.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call only, and later calls return the same String. Two threads may both
      // build it, producing equal text.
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
        // Compares field by field; the fragment side rests on VideoFragment.equals.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash. For
        // fields a and b that gives ((1000003 ^ a) * 1000003) ^ b, in int arithmetic that wraps on
        // overflow.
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

    /**
     * Reads __typename, then lets the Fragments mapper read the fragment's fields from the same
     * object.
     */
    public static final class Mapper implements ResponseFieldMapper<Video> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Video map(ResponseReader reader) {
        // The field descriptors must be passed in document order, because the reader is positioned
        // by them.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Video(__typename, fragments);
      }
    }

    /**
     * Holds the named fragment spread on video; its only member is the VideoFragment.
     */
    public static class Fragments {
      final @NotNull VideoFragment videoFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null VideoFragment fails at once rather than later, when it is used.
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
          // With one field, the hash is 1000003 ^ videoFragment.hashCode().
          h *= 1000003;
          h ^= videoFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment field with no type conditions, so it is read for every video type.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once with the Fragments mapper and reused for each video it reads.
         */
        final VideoFragment.Mapper videoFragmentFieldMapper = new VideoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the current object to this callback, which maps it with
          // VideoFragment's own mapper.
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
   * The episode that the title's episode list names as default. Its video is required.
   */
  public static class DefaultEpisode {
    /**
     * The video entry is marked non-optional (false), so the reader rejects a null video instead
     * of returning it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and video are both required here, unlike the nullable fields of Title and Data.
     */
    public DefaultEpisode(@NotNull String __typename, @NotNull Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.video = Utils.checkNotNull(video, "video == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Nested objects are written through their own marshaller, under the video key.
          writer.writeObject($responseFields[1], video.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DefaultEpisode{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof DefaultEpisode) {
        DefaultEpisode that = (DefaultEpisode) o;
        return this.__typename.equals(that.__typename)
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
        h ^= video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Video.Mapper and reuses it for every read.
     */
    public static final class Mapper implements ResponseFieldMapper<DefaultEpisode> {
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public DefaultEpisode map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject steps into the nested JSON object and maps it with Video's mapper.
        final Video video = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new DefaultEpisode(__typename, video);
      }
    }
  }

  /**
   * The structure variant for an EpisodeListStructure, and the only variant that carries a default
   * episode.
   */
  public static class AsEpisodeListStructure implements Structure {
    /**
     * defaultEpisode is optional (true): the reply may hold null here, and the field then stays
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("defaultEpisode", "defaultEpisode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable DefaultEpisode defaultEpisode;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * defaultEpisode is not checked, since null is a valid reply.
     */
    public AsEpisodeListStructure(@NotNull String __typename, @Nullable DefaultEpisode defaultEpisode) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.defaultEpisode = defaultEpisode;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable DefaultEpisode defaultEpisode() {
      return this.defaultEpisode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], defaultEpisode != null ? defaultEpisode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsEpisodeListStructure{"
          + "__typename=" + __typename + ", "
          + "defaultEpisode=" + defaultEpisode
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
        // A null-safe comparison: two structures without a default episode are equal when their
        // type names match.
        return this.__typename.equals(that.__typename)
         && ((this.defaultEpisode == null) ? (that.defaultEpisode == null) : this.defaultEpisode.equals(that.defaultEpisode));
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
        // A missing episode contributes 0 to the XOR, leaving the running value unchanged.
        h ^= (defaultEpisode == null) ? 0 : defaultEpisode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsEpisodeListStructure> {
      final DefaultEpisode.Mapper defaultEpisodeFieldMapper = new DefaultEpisode.Mapper();

      @Override
      public AsEpisodeListStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final DefaultEpisode defaultEpisode = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<DefaultEpisode>() {
          @Override
          public DefaultEpisode read(ResponseReader reader) {
            return defaultEpisodeFieldMapper.map(reader);
          }
        });
        return new AsEpisodeListStructure(__typename, defaultEpisode);
      }
    }
  }

  /**
   * The fallback variant for any structure type other than EpisodeListStructure; it keeps only the
   * type name.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Built from __typename alone, since no other structure fields are requested for this variant.
     */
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads only __typename; it is reached when the episode-list fragment did not apply.
     */
    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      public AsTitleStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * The polymorphic structure field, either AsEpisodeListStructure or AsTitleStructure, told apart
   * by __typename.
   */
  public interface Structure {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * The type condition makes readFragment return null unless __typename is
       * EpisodeListStructure.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
          ResponseField.Condition.typeCondition(new String[] {"EpisodeListStructure"})
        ))
      };

      /**
       * Both variant mappers are built once per Structure.Mapper and reused.
       */
      final AsEpisodeListStructure.Mapper asEpisodeListStructureFieldMapper = new AsEpisodeListStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        final AsEpisodeListStructure asEpisodeListStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsEpisodeListStructure>() {
          @Override
          public AsEpisodeListStructure read(ResponseReader reader) {
            return asEpisodeListStructureFieldMapper.map(reader);
          }
        });
        // For example, __typename "EpisodeListStructure" returns the episode-list variant. Any
        // other name, such as "Other", falls through and yields AsTitleStructure("Other").
        if (asEpisodeListStructure != null) {
          return asEpisodeListStructure;
        }
        // The reader is still on the same object, so the fallback reads its __typename directly.
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * The title that the id selected. Its structure may be null.
   */
  public static class Title {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Typed as the Structure interface, so callers check the concrete variant with instanceof
     * before reading defaultEpisode.
     */
    final @Nullable Structure structure;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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

    /**
     * Holds the Structure mapper, which picks the variant for each title it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // structure is optional: a null object skips the callback and leaves structure null.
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

  /**
   * Root of the reply; title is null when the server returns none for the id.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the title field's titleId argument to the query variable id rather
     * than to a fixed value, matching title(titleId: $id) in the document.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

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

    /**
     * Writes the tree back from the root: the title, then each nested marshaller beneath it in
     * turn.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
        // Null-safe, so two replies without a title are equal.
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

    /**
     * The entry point of the mapper chain, created afresh by responseFieldMapper().
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // title is optional, so readObject may return null, and Data then holds no title.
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
