/*
 * Builds and parses a GraphQL query that asks for one page of episodes in a given season of a
 * given title, where each episode carries its video headline and its own page of excerpts, each
 * excerpt holding a full VideoFragment plus a description. GetScenesQuery holds the Variables
 * built from the title id, the season id and an optional page, and gives the Apollo client the
 * query text, the request body composer and a Data.Mapper for the response. Parsing runs top-down:
 * Data.Mapper reads title, Title.Mapper reads structure, Structure.Mapper chooses the seasoned or
 * plain variant, and each level hands its nested object to the next mapper down to Resource1.
 * Every value class pairs its mapper with a marshaller that writes the fields back in the order of
 * its $responseFields table. Each value class also computes toString and hashCode lazily and
 * caches them in volatile fields.
 */
package com.selvoro.globosatplay.jarvis.scene;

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

/**
 *  Unique identification:<br>
 *  <ul>
 *   <li>Operation name: getScenes</li>
 *   <li>Operation type: query</li>
 *   <li>Operation hash: 719d7a0f70f4ddecaeb069e6cda39b0ce8b519642e64bac62bb81b012b1b5ed5</li>
 *  </ul>
 *   
 *  Documentation of query body:
 *   <pre>
 *   <code>query getScenes($id: String!, $seasonID: ID!, $page: Int) {
 *  title(titleId: $id) {
 *    __typename
 *    structure {
 *      __typename
 *      ... on SeasonedStructure {
 *        seasonById(id: $seasonID) {
 *          __typename
 *          getEpisodesWithExcerpts(page: $page) {
 *            __typename
 *            page
 *            nextPage
 *            perPage
 *            resources {
 *              __typename
 *              number
 *              id
 *              video {
 *                __typename
 *                headline
 *              }
 *              excerpts {
 *                __typename
 *                page
 *                nextPage
 *                perPage
 *                resources {
 *                  __typename
 *                  ...VideoFragment
 *                  description
 *                }
 *              }
 *            }
 *          }
 *        }
 *      }
 *    }
 *  }
 *}
 *fragment VideoFragment on Video {
 *  __typename
 *  id
 *  serviceId
 *  headline
 *  duration
 *  fullyWatchedThreshold
 *  description
 *  formattedDuration
 *  kind
 *  availableFor
 *  thumb
 *  contentRating
 *  contentRatingCriteria
 *  liveThumbnail
 *  exhibitedAt
 *  title {
 *    __typename
 *    titleId
 *    slug
 *    channel {
 *      __typename
 *      slug
 *      id
 *    }
 *    originProgramId
 *    headline
 *    format
 *    epgActive
 *    type
 *  }
 *}</code>
 *   </pre>
 */
@SuppressWarnings("unused")
public final class GetScenesQuery implements Query<GetScenesQuery.Data, GetScenesQuery.Data, GetScenesQuery.Variables> {
  /**
   * Exposed through operationId() so the request composer can name this operation by a fixed
   * identifier as well as by its text. It must change whenever QUERY_DOCUMENT changes, because
   * both describe the same operation.
   */
  public static final String OPERATION_ID = "719d7a0f70f4ddecaeb069e6cda39b0ce8b519642e64bac62bb81b012b1b5ed5";

  /**
   * Minified once when the class loads. The fragment definition has to stay in the same string as
   * the query, because the selection ...VideoFragment refers to it by name and a GraphQL document
   * with an undefined fragment is rejected. The field names here must match the $responseFields
   * tables below, since the mappers look the response up by those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getScenes($id: String!, $seasonID: ID!, $page: Int) {\n"
      + "  title(titleId: $id) {\n"
      + "    __typename\n"
      + "    structure {\n"
      + "      __typename\n"
      + "      ... on SeasonedStructure {\n"
      + "        seasonById(id: $seasonID) {\n"
      + "          __typename\n"
      + "          getEpisodesWithExcerpts(page: $page) {\n"
      + "            __typename\n"
      + "            page\n"
      + "            nextPage\n"
      + "            perPage\n"
      + "            resources {\n"
      + "              __typename\n"
      + "              number\n"
      + "              id\n"
      + "              video {\n"
      + "                __typename\n"
      + "                headline\n"
      + "              }\n"
      + "              excerpts {\n"
      + "                __typename\n"
      + "                page\n"
      + "                nextPage\n"
      + "                perPage\n"
      + "                resources {\n"
      + "                  __typename\n"
      + "                  ...VideoFragment\n"
      + "                  description\n"
      + "                }\n"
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
   * One shared instance, returned by name(). Its string has to match the operation name declared
   * in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getScenes";
    }
  };

  /**
   * Set once in the constructor and never replaced, so a query object always sends the same
   * variables for its whole lifetime.
   */
  private final GetScenesQuery.Variables variables;

  /**
   * All three arguments must be non-null. A page that should not be sent is passed as
   * Input.absent() rather than as null, which is also how Builder defaults it.
   */
  public GetScenesQuery(@NotNull String id, @NotNull String seasonID, @NotNull Input<Integer> page) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(seasonID, "seasonID == null");
    Utils.checkNotNull(page, "page == null");
    variables = new GetScenesQuery.Variables(id, seasonID, page);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetScenesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetScenesQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call. The mapper builds its child mappers in field
    // initializers, so each call gets its own tree of mappers down to Resource1.
    return new GetScenesQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetScenesQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The parser reads the response envelope and hands the data
    // object to responseFieldMapper(). The adapters decode custom scalars such as the value read
    // through CustomType.ID.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetScenesQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an Okio Buffer, which is itself a BufferedSource, so the byte form reuses
    // the stream path above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetScenesQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT. Callers that have registered their own scalar adapters
    // should use the two-argument form instead.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetScenesQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // The flags turn persisted-query mode off and include the document, so the body carries the
    // full QUERY_DOCUMENT together with the JSON that Variables.marshaller() writes.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull @Override public ByteString composeRequestBody() {
    // Same flags as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller set both flags. The other overloads fix them at no auto-persist and with the
    // document.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public GetScenesQuery.Data wrapData(GetScenesQuery.Data data) {
    // The data type and the wrapped type are the same here, so the parsed Data is handed back
    // unchanged.
    return data;
  }

  /**
   * Holds the three operation variables in two forms: valueMap for lookup by name, and
   * marshaller() for writing them into the request JSON. Both forms follow the same rule for an
   * absent page, so they always agree on which keys exist.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    private final String seasonID;

    private final Input<Integer> page;

    /**
     * Insertion-ordered, so entries come back as id, then seasonID, then page. Marked transient,
     * which keeps it out of Java serialization while the three fields remain.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, String seasonID, Input<Integer> page) {
      this.id = id;
      this.seasonID = seasonID;
      this.page = page;
      this.valueMap.put("id", id);
      this.valueMap.put("seasonID", seasonID);
      // page is added only when its Input is defined. An absent page leaves the key out, while a
      // defined page with a null value stores an explicit null. For example, Input.absent() gives
      // the keys id and seasonID, and Input.fromNullable(null) gives id, seasonID and page=null.
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
    }

    public String id() {
      return id;
    }

    public String seasonID() {
      return seasonID;
    }

    public Input<Integer> page() {
      return page;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the live map, so callers cannot add, change or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
              // id is written as a plain string and seasonID through CustomType.ID, matching the
              // declared types String! and ID! of $id and $seasonID in QUERY_DOCUMENT.
              @Override public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("id", id);
                writer.writeCustom("seasonID", CustomType.ID, seasonID);
                // Same rule as the value map: an absent page is left out of the JSON, and a
                // defined page is written even when its value is null.
                if (page.defined) {
                  writer.writeInt("page", page.value);
                }
              }
            };
    }
  }

  /**
   * Headline of an episode's main video. Both fields are required, so the constructor rejects
   * null, and a response that lacks either one fails when Mapper builds the object.
   */
  public static class Video {
    /**
     * This table drives both reading and writing. Entries 0 and 1 must stay in the same order as
     * the reads in Mapper and the writes in marshaller(). The false flag marks each field as
     * non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String headline;

    public Video(@NotNull String __typename, @NotNull String headline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.headline = Utils.checkNotNull(headline, "headline == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String headline() {
      return this.headline;
    }

    /**
     * Returns a new callback on each call. It captures this object's fields and writes them in
     * $responseFields order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], headline);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and cached. Two threads may both build it at the same time, but
      // they produce the same text from the same final fields.
      if ($toString == null) {
        $toString = "Video{"
          + "__typename=" + __typename + ", "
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
      // Equal only to another Video with the same __typename and headline. Both fields are
      // non-null, so equals is called on them directly.
      if (o instanceof Video) {
        Video that = (Video) o;
        return this.__typename.equals(that.__typename)
         && this.headline.equals(that.headline);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the flag, and both are volatile, so a thread that sees the
      // flag set also sees the stored hash. Worked with made-up hashes 5 and 7: h=1, times 1000003
      // gives 1000003, XOR 5 gives 1000006, and times 1000003 gives 1000009000018, which wraps in
      // int arithmetic to -718379950. XOR 7 then gives -718379947.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Reads the two fields in table order and passes them to the constructor, which throws if
     * either came back null.
     */
    public static final class Mapper implements ResponseFieldMapper<Video> {
      @Override
      public Video map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String headline = reader.readString($responseFields[1]);
        return new Video(__typename, headline);
      }
    }
  }

  /**
   * One excerpt: its description, which may be null, plus a VideoFragment read from the same JSON
   * object rather than from a child field.
   */
  public static class Resource1 {
    /**
     * Entries 0 and 1 are read and written by name. The fragment's own fields are not listed here,
     * because Fragments.Mapper and Fragments.marshaller() handle them.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String description;

    /**
     * Holds the VideoFragment spread into this selection. It is required, so every excerpt must
     * yield a fragment value.
     */
    @NotNull
    final Fragments fragments;

    public Resource1(@NotNull String __typename, @Nullable String description,
        @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.description = description;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String description() {
      return this.description;
    }

    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * __typename and description are written first, then the fragment writes its fields into the
     * same object, which mirrors how Mapper reads them from one reader.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], description);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource1{"
          + "__typename=" + __typename + ", "
          + "description=" + description + ", "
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
      if (o instanceof Resource1) {
        Resource1 that = (Resource1) o;
        // description is optional, so two nulls count as equal and a null never equals a non-null
        // value. The other two fields are compared directly.
        return this.__typename.equals(that.__typename)
         && (this.description == null ? that.description == null : this.description.equals(that.description))
         && this.fragments.equals(that.fragments);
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
        // A null description adds 0 to the mix instead of throwing, which keeps hashCode
        // consistent with the null-aware equals.
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Resource1> {
      /**
       * One Fragments mapper per Resource1 mapper, reused for every excerpt in a list.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String description = reader.readString($responseFields[1]);
        // Passed the same reader, so the fragment is parsed from the fields of this same excerpt
        // object after __typename and description have been read.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource1(__typename, description, fragments);
      }
    }

    /**
     * Wraps the VideoFragment value of one excerpt, so the fragment can be compared, hashed and
     * written as a unit next to the excerpt's own fields.
     */
    public static class Fragments {
      @NotNull
      final VideoFragment videoFragment;

      public Fragments(@NotNull VideoFragment videoFragment) {
        this.videoFragment = Utils.checkNotNull(videoFragment, "videoFragment == null");
      }

      @NotNull
      public VideoFragment videoFragment() {
        return this.videoFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment puts the fragment's fields into the enclosing object rather than
            // nesting them under a key.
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
          // Equality rests entirely on the VideoFragment, so its own equals decides whether two
          // excerpts' fragments match.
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

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment field has no type condition, so the VideoFragment is read for every excerpt
         * object, whatever its __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final VideoFragment.Mapper videoFragmentFieldMapper = new VideoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final VideoFragment videoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VideoFragment>() {
            @Override
            public VideoFragment read(ResponseReader reader) {
              return videoFragmentFieldMapper.map(reader);
            }
          });
          // The constructor rejects null, so an excerpt whose fragment read yields null fails here
          // rather than later.
          return new Fragments(videoFragment);
        }
      }
    }
  }

  /**
   * One page of excerpts for an episode: the page number, the optional next page, the page size
   * and the optional list of excerpts. It has the same paging shape as GetEpisodesWithExcerpts,
   * but its items are Resource1.
   */
  public static class Excerpts {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("page", "page", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("perPage", "perPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * A primitive, because the table marks page as required. Mapper unboxes the reader's Integer
     * into it.
     */
    final int page;

    @Nullable
    final Integer nextPage;

    final int perPage;

    @Nullable
    final List<Resource1> resources;

    public Excerpts(@NotNull String __typename, int page, @Nullable Integer nextPage, int perPage,
        @Nullable List<Resource1> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.page = page;
      this.nextPage = nextPage;
      this.perPage = perPage;
      this.resources = resources;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public int page() {
      return this.page;
    }

    @Nullable
    public Integer nextPage() {
      return this.nextPage;
    }

    public int perPage() {
      return this.perPage;
    }

    @SuppressWarnings({"ConstantConditions", "CheckReturnValue"})
    @Nullable
    public List<Resource1> resources() {
      return this.resources;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], page);
          writer.writeInt($responseFields[2], nextPage);
          writer.writeInt($responseFields[3], perPage);
          // Each item is cast to Resource1 and written as a nested object through its own
          // marshaller, in list order.
          writer.writeList($responseFields[4], resources, new ResponseWriter.ListWriter() {
            @SuppressWarnings({"unchecked", "CheckReturnValue"})
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Resource1) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Excerpts{"
          + "__typename=" + __typename + ", "
          + "page=" + page + ", "
          + "nextPage=" + nextPage + ", "
          + "perPage=" + perPage + ", "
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
      if (o instanceof Excerpts) {
        Excerpts that = (Excerpts) o;
        // nextPage and resources are compared null-aware, while page and perPage are compared as
        // ints. Lists compare element by element, so the order of excerpts matters.
        return this.__typename.equals(that.__typename)
         && this.page == that.page
         && (this.nextPage == null ? that.nextPage == null : this.nextPage.equals(that.nextPage))
         && this.perPage == that.perPage
         && (this.resources == null ? that.resources == null : this.resources.equals(that.resources));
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
        // page and perPage are mixed in as raw ints, so they need no boxing, while the optional
        // nextPage uses its Integer hash or 0.
        h ^= page;
        h *= 1000003;
        h ^= (nextPage == null) ? 0 : nextPage.hashCode();
        h *= 1000003;
        h ^= perPage;
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Excerpts> {
      final Resource1.Mapper resource1FieldMapper = new Resource1.Mapper();

      @Override
      public Excerpts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt gives an Integer that is unboxed into int here, so the response must carry page.
        // perPage below is unboxed the same way, while nextPage stays an Integer and may be null.
        final int page = reader.readInt($responseFields[1]);
        final Integer nextPage = reader.readInt($responseFields[2]);
        final int perPage = reader.readInt($responseFields[3]);
        // Each element is read as an object and mapped by the shared Resource1 mapper, so the list
        // keeps the order of the response.
        final List<Resource1> resources = reader.readList($responseFields[4], new ResponseReader.ListReader<Resource1>() {
          @Override
          public Resource1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource1>() {
              @Override
              public Resource1 read(ResponseReader reader) {
                return resource1FieldMapper.map(reader);
              }
            });
          }
        });
        return new Excerpts(__typename, page, nextPage, perPage, resources);
      }
    }
  }

  /**
   * One episode entry: an optional number, an id read through CustomType.ID, the required video
   * headline, and an optional page of excerpts whose field is marked deprecated but is still read
   * and written.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("excerpts", "excerpts", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Each field below lines up with one entry of $responseFields, and the two optional ones,
     * number and excerpts, are the only ones the constructor lets through as null.
     */
    @NotNull
    final String __typename;

    @Nullable
    final Integer number;

    @NotNull
    final String id;

    @NotNull
    final Video video;

    @Nullable
    @Deprecated
    final Excerpts excerpts;

    public Resource(@NotNull String __typename, @Nullable Integer number, @NotNull String id,
        @NotNull Video video, @Nullable @Deprecated Excerpts excerpts) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.number = number;
      this.id = Utils.checkNotNull(id, "id == null");
      this.video = Utils.checkNotNull(video, "video == null");
      this.excerpts = excerpts;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer number() {
      return this.number;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @NotNull
    public Video video() {
      return this.video;
    }

    @Nullable
    @Deprecated
    public Excerpts excerpts() {
      return this.excerpts;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], number);
          // The cast is needed because writeCustom takes a CustomTypeField. Entry 2 was built with
          // forCustomType, so the cast holds while the table order stays as it is.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
          writer.writeObject($responseFields[3], video.marshaller());
          // An optional child object is written as null when absent, so no marshaller is ever
          // called on a null excerpts value.
          writer.writeObject($responseFields[4], excerpts != null ? excerpts.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "number=" + number + ", "
          + "id=" + id + ", "
          + "video=" + video + ", "
          + "excerpts=" + excerpts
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
        // Compares all five fields. number and excerpts are compared null-aware, and video is
        // compared through Video.equals.
        return this.__typename.equals(that.__typename)
         && (this.number == null ? that.number == null : this.number.equals(that.number))
         && this.id.equals(that.id)
         && this.video.equals(that.video)
         && (this.excerpts == null ? that.excerpts == null : this.excerpts.equals(that.excerpts));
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= video.hashCode();
        h *= 1000003;
        h ^= (excerpts == null) ? 0 : excerpts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      final Excerpts.Mapper excerptsFieldMapper = new Excerpts.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer number = reader.readInt($responseFields[1]);
        // Reading uses the same cast as writing and depends on entry 2 being the custom-type
        // field.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Video video = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        // excerpts is optional, so a null here is passed on, and the constructor stores it
        // unchecked.
        final Excerpts excerpts = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Excerpts>() {
          @Override
          public Excerpts read(ResponseReader reader) {
            return excerptsFieldMapper.map(reader);
          }
        });
        return new Resource(__typename, number, id, video, excerpts);
      }
    }
  }

  /**
   * The season picked by the seasonID variable. It holds only its __typename and the required page
   * of episodes.
   */
  public static class SeasonById {
    /**
     * The argument map records that getEpisodesWithExcerpts takes its page argument from the query
     * variable named page rather than from a literal, matching getEpisodesWithExcerpts(page:
     * $page) in QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("getEpisodesWithExcerpts", "getEpisodesWithExcerpts", new UnmodifiableMapBuilder<String, Object>(1)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final GetEpisodesWithExcerpts getEpisodesWithExcerpts;

    public SeasonById(@NotNull String __typename,
        @NotNull GetEpisodesWithExcerpts getEpisodesWithExcerpts) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.getEpisodesWithExcerpts = Utils.checkNotNull(getEpisodesWithExcerpts, "getEpisodesWithExcerpts == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public GetEpisodesWithExcerpts getEpisodesWithExcerpts() {
      return this.getEpisodesWithExcerpts;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The episode page is required, so its marshaller is called without a null check, unlike
          // the optional children elsewhere.
          writer.writeObject($responseFields[1], getEpisodesWithExcerpts.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SeasonById{"
          + "__typename=" + __typename + ", "
          + "getEpisodesWithExcerpts=" + getEpisodesWithExcerpts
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
         && this.getEpisodesWithExcerpts.equals(that.getEpisodesWithExcerpts);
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
        h ^= getEpisodesWithExcerpts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<SeasonById> {
      final GetEpisodesWithExcerpts.Mapper getEpisodesWithExcerptsFieldMapper = new GetEpisodesWithExcerpts.Mapper();

      @Override
      public SeasonById map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested object is read through its own mapper. A null result makes the constructor
        // throw, since the field is non-optional.
        final GetEpisodesWithExcerpts getEpisodesWithExcerpts = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<GetEpisodesWithExcerpts>() {
          @Override
          public GetEpisodesWithExcerpts read(ResponseReader reader) {
            return getEpisodesWithExcerptsFieldMapper.map(reader);
          }
        });
        return new SeasonById(__typename, getEpisodesWithExcerpts);
      }
    }
  }

  /**
   * The Structure variant used when the object's type is SeasonedStructure. It carries the season
   * that the seasonID variable selects, which may be null.
   */
  public static class AsSeasonedStructure implements Structure {
    /**
     * seasonById binds its id argument to the variable named seasonID. The true flag makes the
     * field optional, which is why the constructor accepts a null seasonById.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("seasonById", "seasonById", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "seasonID")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final SeasonById seasonById;

    public AsSeasonedStructure(@NotNull String __typename, @Nullable SeasonById seasonById) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.seasonById = seasonById;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    @Nullable
    public SeasonById seasonById() {
      return this.seasonById;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A missing season is written as null instead of calling a marshaller on it.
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
        // Equal only to another AsSeasonedStructure. An AsTitleStructure with the same __typename
        // is never equal to it, because instanceof fails.
        return this.__typename.equals(that.__typename)
         && (this.seasonById == null ? that.seasonById == null : this.seasonById.equals(that.seasonById));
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
   * The fallback Structure for any object that the seasoned fragment did not match. It keeps only
   * __typename, because the query selects nothing else outside the inline fragment.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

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
          // Writes only __typename, so writing a title whose structure is this variant gives an
          // object with that single field.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      public AsTitleStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * A common view over the two structure shapes, so Title can hold either one. Callers tell them
   * apart by instanceof or by __typename.
   */
  public interface Structure {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * A fragment field conditioned on the type SeasonedStructure. The inline-fragment mapper
       * runs only when the object's __typename is in that list.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
          ResponseField.Condition.typeCondition(new String[]{"SeasonedStructure"})
        ))
      };

      /**
       * Both variant mappers are created once per Structure mapper and reused for every structure
       * read.
       */
      final AsSeasonedStructure.Mapper asSeasonedStructureFieldMapper = new AsSeasonedStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        final AsSeasonedStructure asSeasonedStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsSeasonedStructure>() {
          @Override
          public AsSeasonedStructure read(ResponseReader reader) {
            return asSeasonedStructureFieldMapper.map(reader);
          }
        });
        // Order matters: the conditioned read is tried first, and only when it yields null does
        // the same reader fall back to the plain variant. For example, __typename
        // SeasonedStructure gives an AsSeasonedStructure, and any other type name gives an
        // AsTitleStructure holding just that name.
        if (asSeasonedStructure != null) {
          return asSeasonedStructure;
        }
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * One page of episodes for the selected season, as chosen by the page variable. The shape
   * matches Excerpts, but the items are Resource entries, each of which may hold its own Excerpts
   * page.
   */
  public static class GetEpisodesWithExcerpts {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("page", "page", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("perPage", "perPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    final int page;

    @Nullable
    final Integer nextPage;

    final int perPage;

    @Nullable
    final List<Resource> resources;

    public GetEpisodesWithExcerpts(@NotNull String __typename, int page, @Nullable Integer nextPage,
        int perPage, @Nullable List<Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.page = page;
      this.nextPage = nextPage;
      this.perPage = perPage;
      this.resources = resources;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public int page() {
      return this.page;
    }

    @Nullable
    public Integer nextPage() {
      return this.nextPage;
    }

    public int perPage() {
      return this.perPage;
    }

    @Nullable
    public List<Resource> resources() {
      return this.resources;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], page);
          writer.writeInt($responseFields[2], nextPage);
          writer.writeInt($responseFields[3], perPage);
          // Each element is cast to Resource and written with its own marshaller. That marshaller
          // in turn writes the episode's video and any excerpts.
          writer.writeList($responseFields[4], resources, new ResponseWriter.ListWriter() {
            @SuppressWarnings({"unchecked", "CheckReturnValue"})
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Resource) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetEpisodesWithExcerpts{"
          + "__typename=" + __typename + ", "
          + "page=" + page + ", "
          + "nextPage=" + nextPage + ", "
          + "perPage=" + perPage + ", "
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
      if (o instanceof GetEpisodesWithExcerpts) {
        GetEpisodesWithExcerpts that = (GetEpisodesWithExcerpts) o;
        // Null-aware for nextPage and resources, and plain int comparison for page and perPage.
        // Two pages with the same items in a different order are not equal.
        return this.__typename.equals(that.__typename)
         && this.page == that.page
         && (this.nextPage == null ? that.nextPage == null : this.nextPage.equals(that.nextPage))
         && this.perPage == that.perPage
         && (this.resources == null ? that.resources == null : this.resources.equals(that.resources));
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
        // page and perPage enter as raw ints. A null nextPage or a null resources list adds 0.
        h ^= page;
        h *= 1000003;
        h ^= (nextPage == null) ? 0 : nextPage.hashCode();
        h *= 1000003;
        h ^= perPage;
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<GetEpisodesWithExcerpts> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public GetEpisodesWithExcerpts map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // page and perPage are unboxed into int, so both must be present in the response. nextPage
        // is kept as a nullable Integer.
        final int page = reader.readInt($responseFields[1]);
        final Integer nextPage = reader.readInt($responseFields[2]);
        final int perPage = reader.readInt($responseFields[3]);
        final List<Resource> resources = reader.readList($responseFields[4], new ResponseReader.ListReader<Resource>() {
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
        return new GetEpisodesWithExcerpts(__typename, page, nextPage, perPage, resources);
      }
    }
  }

  /**
   * The title that the id variable selects. Its structure is optional, and when present it is one
   * of the two Structure variants.
   */
  public static class Title {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Structure structure;

    public Title(@NotNull String __typename, @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.structure = structure;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Structure structure() {
      return this.structure;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The write goes through the Structure interface, so the fields written depend on which
          // variant was read: the seasoned one also writes seasonById.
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
        // Structure equality is handled by the variant's own equals, so a seasoned and a plain
        // structure never compare equal.
        return this.__typename.equals(that.__typename)
         && (this.structure == null ? that.structure == null : this.structure.equals(that.structure));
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The structure object is read by Structure.Mapper, which decides the variant from the
        // same nested reader.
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
   * Root of the parsed response. It holds the title, or null when the response has no title, since
   * the field is optional.
   */
  public static class Data implements Operation.Data {
    /**
     * title binds its titleId argument to the variable named id, matching title(titleId: $id) in
     * QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final Title title;

    public Data(@Nullable Title title) {
      this.title = title;
    }

    @Nullable
    public Title title() {
      return this.title;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null title is written as null, so writing a Data with no title gives an object whose
          // only key is title.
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
        // Only the title is compared, null-aware, so two Data objects without a title are equal.
        return (this.title == null ? that.title == null : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null title adds 0. For example, Data(null) hashes to 1 times 1000003, XOR 0, which is
        // 1000003.
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root title through Title.Mapper. A null result is kept, because Data accepts a
        // missing title.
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

  /**
   * Builder for {@link GetScenesQuery}.
   */
  public static final class Builder {
    /**
     * id and seasonID start as null and are checked only in build(), so the setters accept null
     * and the failure comes when the query is built.
     */
    private @NotNull String id;

    private @NotNull String seasonID;

    /**
     * Starts absent, so a query built without calling page(...) or pageInput(...) leaves page out
     * of both valueMap and the request JSON.
     */
    private @NotNull Input<Integer> page = Input.absent();

    Builder() {
    }

    public Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    public Builder seasonID(@Nullable String seasonID) {
      this.seasonID = seasonID;
      return this;
    }

    /**
     * Input.fromNullable wraps even a null as a defined input, so page(null) sends an explicit
     * null for page, unlike never calling this method.
     */
    public Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    /**
     * For callers that already hold an Input. Passing Input.absent() here undoes an earlier
     * page(...) call.
     */
    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    /**
     * Checks the two required variables before building. The constructor then repeats all three
     * null checks, including the one for page.
     */
    public GetScenesQuery build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(seasonID, "seasonID == null");
      return new GetScenesQuery(id, seasonID, page);
    }
  }
}
