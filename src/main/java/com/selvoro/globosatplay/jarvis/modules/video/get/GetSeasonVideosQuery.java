/*
 * Builds a GraphQL query that fetches one page of a season's episodes for a title, where each
 * episode carries its number, its season number and the video fields selected by VideoFragment. A
 * caller creates the query through Builder or the constructor, which fixes four optional variables
 * into Variables. composeRequestBody then serializes the minified document together with those
 * variables, and parse feeds the response through Data.Mapper. Each nested Mapper reads its own
 * level and hands the inner object to the next mapper, producing a tree of final-field objects:
 * Data, Title, Structure, SeasonById, Episodes, Resource, Video. Each marshaller writes the same
 * fields back in the same order.
 */
package com.selvoro.globosatplay.jarvis.modules.video.get;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetSeasonVideosQuery implements Query<GetSeasonVideosQuery.Data, GetSeasonVideosQuery.Data, GetSeasonVideosQuery.Variables> {
  /**
   * Returned unchanged by operationId(); the request composer reads it from this query object when
   * it builds a body.
   */
  public static final String OPERATION_ID = "d36a461726075eea05d2990322c0514278235e431a5c5ecda3c00b6b04e21838";

  /**
   * Minified once, when the class loads. The VideoFragment definition is appended after the
   * operation so the document holds every fragment the operation spreads. Variable names here must
   * match the keys written by Variables.marshaller and the variableName entries in the
   * $responseFields argument maps. Selected fields must line up with the ResponseField entries the
   * mappers read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getSeasonVideos($titleId: String, $seasonId: ID, $page: Int, $perPage: Int) {\n"
        + "  title(titleId: $titleId) {\n"
        + "    __typename\n"
        + "    structure {\n"
        + "      __typename\n"
        + "      ... on SeasonedStructure {\n"
        + "        seasonById(id: $seasonId) {\n"
        + "          __typename\n"
        + "          episodes(page: $page, perPage: $perPage) {\n"
        + "            __typename\n"
        + "            hasNextPage\n"
        + "            nextPage\n"
        + "            resources {\n"
        + "              __typename\n"
        + "              number\n"
        + "              seasonNumber\n"
        + "              video {\n"
        + "                __typename\n"
        + "                ...VideoFragment\n"
        + "              }\n"
        + "            }\n"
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
   * Must equal the operation name written in QUERY_DOCUMENT; name() returns it as a constant.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getSeasonVideos";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a query object always sends the same
   * variables.
   */
  private final GetSeasonVideosQuery.Variables variables;

  /**
   * Each Input wrapper must be non-null but may be absent. A null wrapper throws with the given
   * message; for example, passing null for page fails with page == null before any Variables
   * object exists.
   */
  public GetSeasonVideosQuery(@NotNull Input<String> titleId, @NotNull Input<String> seasonId, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
    Utils.checkNotNull(titleId, "titleId == null");
    Utils.checkNotNull(seasonId, "seasonId == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(perPage, "perPage == null");
    variables = new GetSeasonVideosQuery.Variables(titleId, seasonId, page, perPage);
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
   * Data serves as both the raw and the wrapped type, so no conversion happens here.
   */
  @Override
  public GetSeasonVideosQuery.Data wrapData(GetSeasonVideosQuery.Data data) {
    return data;
  }

  @Override
  public GetSeasonVideosQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetSeasonVideosQuery.Data> responseFieldMapper() {
    // A fresh mapper on every call; its sub-mapper fields are created along with it, so parses
    // share no mapper instances.
    return new GetSeasonVideosQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetSeasonVideosQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The shared parser reads the JSON from source and drives responseFieldMapper() to build Data;
    // the other three parse overloads all end up here.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetSeasonVideosQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetSeasonVideosQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to the library's default scalar adapters when the caller supplies none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetSeasonVideosQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries false and withQueryDocument true, so this body carries the full
    // document text along with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags instead of the fixed false and true used by the other two
    // overloads.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Collects the four variables, each starting absent, so a setter that is never called keeps its
   * variable out of the request. build() may be called more than once; each call makes a new query
   * from the values set at that moment.
   */
  public static final class Builder {
    private @NotNull Input<String> titleId = Input.absent();

    private @NotNull Input<String> seasonId = Input.absent();

    private @NotNull Input<Integer> page = Input.absent();

    private @NotNull Input<Integer> perPage = Input.absent();

    /**
     * Package-private, so outside code gets a Builder only through GetSeasonVideosQuery.builder().
     */
    Builder() {
    }

    /**
     * Input.fromNullable marks the variable as defined even when the value is null. Passing null
     * here therefore sends an explicit null, which differs from leaving the setter uncalled.
     */
    public Builder titleId(@Nullable String titleId) {
      this.titleId = Input.fromNullable(titleId);
      return this;
    }

    public Builder seasonId(@Nullable String seasonId) {
      this.seasonId = Input.fromNullable(seasonId);
      return this;
    }

    /**
     * No range check is made here or later in this class; a page of 0 or a negative number is sent
     * to the server as given.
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
     * Takes the Input as given, which is the only way to return a variable to absent after a plain
     * setter has run. A null wrapper is rejected with titleId == null.
     */
    public Builder titleIdInput(@NotNull Input<String> titleId) {
      this.titleId = Utils.checkNotNull(titleId, "titleId == null");
      return this;
    }

    public Builder seasonIdInput(@NotNull Input<String> seasonId) {
      this.seasonId = Utils.checkNotNull(seasonId, "seasonId == null");
      return this;
    }

    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    /**
     * None of the four references can be null here, because every setter either wraps or checks
     * its argument, so the constructor's checks always pass.
     */
    public GetSeasonVideosQuery build() {
      return new GetSeasonVideosQuery(titleId, seasonId, page, perPage);
    }
  }

  /**
   * Holds the four variables both as typed Input fields and as a name-to-value map. Both views are
   * filled from the same Inputs in the constructor and are not changed afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull Input<String> titleId;

    private final @NotNull Input<String> seasonId;

    private final @NotNull Input<Integer> page;

    private final @NotNull Input<Integer> perPage;

    /**
     * Insertion-ordered, so entries keep the order titleId, seasonId, page, perPage. Only defined
     * Inputs get an entry; with just page(2) set, the map is {page=2}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so only the query constructor creates Variables, after its null checks have
     * run.
     */
    Variables(@NotNull Input<String> titleId, @NotNull Input<String> seasonId, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
      this.titleId = titleId;
      this.seasonId = seasonId;
      this.page = page;
      this.perPage = perPage;
      // A defined Input may still hold null; its key is then present with a null value, which is
      // how an explicit null is told apart from an absent variable.
      if (titleId.defined) {
        this.valueMap.put("titleId", titleId.value);
      }
      if (seasonId.defined) {
        this.valueMap.put("seasonId", seasonId.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
    }

    public @NotNull Input<String> titleId() {
      return titleId;
    }

    public @NotNull Input<String> seasonId() {
      return seasonId;
    }

    public @NotNull Input<Integer> page() {
      return page;
    }

    public @NotNull Input<Integer> perPage() {
      return perPage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same defined variables as valueMap, in the same order, into the variables
      // object of the request.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (titleId.defined) {
            writer.writeString("titleId", titleId.value);
          }
          if (seasonId.defined) {
            // seasonId goes out as the ID custom scalar, so the ScalarTypeAdapters passed to
            // composeRequestBody decide how its string is encoded; titleId is written as a plain
            // string.
            writer.writeCustom("seasonId", CustomType.ID, seasonId.value);
          }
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

  /**
   * One episode's video: the __typename plus the fields selected by VideoFragment, which are kept
   * inside Fragments rather than as direct fields.
   */
  public static class Video {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    /**
     * Caches for toString and hashCode, filled on first use. They are volatile so a value written
     * by one thread is seen by the others. Because every other field is final, two threads racing
     * to fill a cache compute the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept separate from $hashCode because a computed hash may be 0, which could not otherwise be
     * told apart from one not yet computed.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its fields into the same writer, so they land at the same object
          // level as __typename rather than in a nested object.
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
      if (!$hashCodeMemoized) {
        // For two fields the result is ((1000003 ^ __typename.hashCode()) * 1000003) ^
        // fragments.hashCode(), with int overflow wrapping silently; later calls return the stored
        // value.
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
        // __typename is read first, then the fragments mapper reads from the same reader, which
        // still points at the video object, not at a nested one.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Video(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread on the video selection; here there is only VideoFragment, and it
     * is required.
     */
    public static class Fragments {
      final @NotNull VideoFragment videoFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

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
          h *= 1000003;
          h ^= videoFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment field with no type condition, so readFragment reads VideoFragment for every
         * Video object whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final VideoFragment.Mapper videoFragmentFieldMapper = new VideoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The nested reader sees the same JSON object as the Video, so VideoFragment.Mapper
          // picks its fields straight from it.
          final VideoFragment videoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VideoFragment>() {
            @Override
            public VideoFragment read(ResponseReader reader) {
              return videoFragmentFieldMapper.map(reader);
            }
          });
          // Fragments requires the fragment, so a null result from the read fails in its
          // constructor with videoFragment == null.
          return new Fragments(videoFragment);
        }
      }
    }
  }

  /**
   * One entry of an episodes page: the episode number and season number, both optional, and the
   * video, which must be present.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("seasonNumber", "seasonNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Integer number;

    final @Nullable Integer seasonNumber;

    final @NotNull Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A response whose video is null makes this constructor throw with video == null while
     * mapping, whereas a null number or seasonNumber is simply stored.
     */
    public Resource(@NotNull String __typename, @Nullable Integer number, @Nullable Integer seasonNumber, @NotNull Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.number = number;
      this.seasonNumber = seasonNumber;
      this.video = Utils.checkNotNull(video, "video == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer number() {
      return this.number;
    }

    public @Nullable Integer seasonNumber() {
      return this.seasonNumber;
    }

    public @NotNull Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // number and seasonNumber may be null and are passed to writeInt exactly as stored.
          writer.writeInt($responseFields[1], number);
          writer.writeInt($responseFields[2], seasonNumber);
          // The video is written as a nested object through its own marshaller, the same shape
          // Mapper reads it from.
          writer.writeObject($responseFields[3], video.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "number=" + number + ", "
          + "seasonNumber=" + seasonNumber + ", "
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
        // Compares fields with nulls taken into account: two Resources with a null number and
        // equal other fields are equal, while a null number against 0 is not.
        return this.__typename.equals(that.__typename)
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && ((this.seasonNumber == null) ? (that.seasonNumber == null) : this.seasonNumber.equals(that.seasonNumber))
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
        // A null number contributes 0 to the hash, the same as Integer 0 does; only equals tells
        // those two cases apart.
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (seasonNumber == null) ? 0 : seasonNumber.hashCode();
        h *= 1000003;
        h ^= video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        // Fields are read in the same order as $responseFields. The single video mapper held by
        // this Resource mapper is reused for every item it maps.
        final String __typename = reader.readString($responseFields[0]);
        final Integer number = reader.readInt($responseFields[1]);
        final Integer seasonNumber = reader.readInt($responseFields[2]);
        final Video video = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new Resource(__typename, number, seasonNumber, video);
      }
    }
  }

  /**
   * A page of episodes: whether another page exists, the next page number if there is one, and the
   * resources on this page.
   */
  public static class Episodes {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * A primitive, so it is always true or false; $responseFields declares the field non-optional.
     */
    final boolean hasNextPage;

    final @Nullable Integer nextPage;

    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Episodes(@NotNull String __typename, boolean hasNextPage, @Nullable Integer nextPage, @Nullable List<Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.nextPage = nextPage;
      this.resources = resources;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    public @Nullable Integer nextPage() {
      return this.nextPage;
    }

    public @Nullable List<Resource> resources() {
      return this.resources;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], hasNextPage);
          writer.writeInt($responseFields[2], nextPage);
          // writeList receives resources as stored, null included. Its list writer casts the raw
          // list back and writes each Resource as a nested object through that Resource's own
          // marshaller.
          writer.writeList($responseFields[3], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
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
        $toString = "Episodes{"
          + "__typename=" + __typename + ", "
          + "hasNextPage=" + hasNextPage + ", "
          + "nextPage=" + nextPage + ", "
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
      if (o instanceof Episodes) {
        Episodes that = (Episodes) o;
        return this.__typename.equals(that.__typename)
         && this.hasNextPage == that.hasNextPage
         && ((this.nextPage == null) ? (that.nextPage == null) : this.nextPage.equals(that.nextPage))
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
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
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the flag always changes the
        // hash.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        h *= 1000003;
        h ^= (nextPage == null) ? 0 : nextPage.hashCode();
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Episodes> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Episodes map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean returns a Boolean that is unboxed here, so a null hasNextPage in the
        // response throws a NullPointerException instead of becoming false.
        final boolean hasNextPage = reader.readBoolean($responseFields[1]);
        final Integer nextPage = reader.readInt($responseFields[2]);
        // Each list item is read as an object and handed to the shared Resource mapper, so the
        // list keeps the order of the response; the field is optional, so the list may be null.
        final List<Resource> resources = reader.readList($responseFields[3], new ResponseReader.ListReader<Resource>() {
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
        return new Episodes(__typename, hasNextPage, nextPage, resources);
      }
    }
  }

  /**
   * The season selected by id. Its episodes field records page and perPage as references to the
   * query variables, matching episodes(page: $page, perPage: $perPage) in the document.
   */
  public static class SeasonById {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("episodes", "episodes", new UnmodifiableMapBuilder<String, Object>(2)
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

    /**
     * Nullable because the field is optional; when it is null, the marshaller writes a null object
     * in its place.
     */
    final @Nullable Episodes episodes;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SeasonById(@NotNull String __typename, @Nullable Episodes episodes) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.episodes = episodes;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Episodes episodes() {
      return this.episodes;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Passes null instead of calling marshaller() on a missing episodes object.
          writer.writeObject($responseFields[1], episodes != null ? episodes.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SeasonById{"
          + "__typename=" + __typename + ", "
          + "episodes=" + episodes
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SeasonById) {
        SeasonById that = (SeasonById) o;
        return this.__typename.equals(that.__typename)
         && ((this.episodes == null) ? (that.episodes == null) : this.episodes.equals(that.episodes));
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
        h ^= (episodes == null) ? 0 : episodes.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SeasonById> {
      final Episodes.Mapper episodesFieldMapper = new Episodes.Mapper();

      @Override
      public SeasonById map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Episodes episodes = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Episodes>() {
          @Override
          public Episodes read(ResponseReader reader) {
            return episodesFieldMapper.map(reader);
          }
        });
        return new SeasonById(__typename, episodes);
      }
    }
  }

  /**
   * The Structure variant chosen when the response's __typename is SeasonedStructure; only this
   * variant carries seasonById.
   */
  public static class AsSeasonedStructure implements Structure {
    /**
     * The id argument of seasonById refers to the seasonId variable, matching seasonById(id:
     * $seasonId) in the document.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("seasonById", "seasonById", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "seasonId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable SeasonById seasonById;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsSeasonedStructure(@NotNull String __typename, @Nullable SeasonById seasonById) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.seasonById = seasonById;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable SeasonById seasonById() {
      return this.seasonById;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], seasonById != null ? seasonById.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsSeasonedStructure{"
          + "__typename=" + __typename + ", "
          + "seasonById=" + seasonById
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsSeasonedStructure) {
        AsSeasonedStructure that = (AsSeasonedStructure) o;
        return this.__typename.equals(that.__typename)
         && ((this.seasonById == null) ? (that.seasonById == null) : this.seasonById.equals(that.seasonById));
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
        h ^= (seasonById == null) ? 0 : seasonById.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsSeasonedStructure> {
      final SeasonById.Mapper seasonByIdFieldMapper = new SeasonById.Mapper();

      @Override
      public AsSeasonedStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final SeasonById seasonById = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SeasonById>() {
          @Override
          public SeasonById read(ResponseReader reader) {
            return seasonByIdFieldMapper.map(reader);
          }
        });
        return new AsSeasonedStructure(__typename, seasonById);
      }
    }
  }

  /**
   * The fallback Structure for every other type name. It keeps only __typename, so season and
   * episode data can never be reached through it.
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
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * The common interface of the two structure variants. It exposes only __typename and marshaller,
   * so callers must check for AsSeasonedStructure to reach seasonById.
   */
  public interface Structure {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * A fragment field guarded by a type condition on SeasonedStructure, so readFragment returns
       * null unless the object's __typename is in that list.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
          ResponseField.Condition.typeCondition(new String[] {"SeasonedStructure"})
        ))
      };

      final AsSeasonedStructure.Mapper asSeasonedStructureFieldMapper = new AsSeasonedStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        // Tries the SeasonedStructure branch first. For __typename SeasonedStructure, the result
        // is an AsSeasonedStructure with seasonById read; for any other name, it is an
        // AsTitleStructure holding only that name.
        final AsSeasonedStructure asSeasonedStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsSeasonedStructure>() {
          @Override
          public AsSeasonedStructure read(ResponseReader reader) {
            return asSeasonedStructureFieldMapper.map(reader);
          }
        });
        if (asSeasonedStructure != null) {
          return asSeasonedStructure;
        }
        // Reached for every type that does not match, so map always returns an object when the
        // structure object is present.
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * The requested title; its structure is nullable and may be either Structure variant.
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
          // Delegates to whichever variant the structure is, so an AsTitleStructure writes only
          // its __typename here.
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
   * The root of the result tree and the type that both parse and wrapData produce.
   */
  public static class Data implements Operation.Data {
    /**
     * The root field title takes its titleId argument from the titleId variable, matching
     * title(titleId: $titleId) in the document.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "titleId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Nullable because the root field is optional; callers have to check it before going down the
     * tree.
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
        // The entry point of mapping: reads the title object and hands it to Title.Mapper, which
        // in turn walks structure, season, episodes, resources and videos.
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
