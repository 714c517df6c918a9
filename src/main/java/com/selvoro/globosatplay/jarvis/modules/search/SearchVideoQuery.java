/*
 * Defines a GraphQL operation that searches videos by a text query with optional paging, and maps
 * the JSON reply into a tree of immutable value objects. A caller builds the query through Builder
 * or the constructor, which store the arguments in Variables. composeRequestBody serialises the
 * document and variables, and parse turns a reply back into Data. Parsing walks the nested Mapper
 * classes in order: Data, then Search, then Videos, then each Resource, then Fragments, then
 * SearchVideoFragment. Each value class also has a marshaller that writes the same fields back out
 * in the same order, plus toString and hashCode values that are cached after the first call.
 */
package com.selvoro.globosatplay.jarvis.modules.search;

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
import com.selvoro.globosatplay.jarvis.fragment.SearchVideoFragment;

import java.io.IOException;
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
 * Input and output data share one type, so wrapData has nothing to convert; the three type
 * arguments tie this operation to Data and Variables for Apollo's generic client.
 */
public final class SearchVideoQuery implements Query<SearchVideoQuery.Data, SearchVideoQuery.Data, SearchVideoQuery.Variables> {
  /**
   * Returned unchanged by operationId(); kept as an opaque constant that identifies this
   * operation, so it must change whenever QUERY_DOCUMENT changes.
   */
  public static final String OPERATION_ID = "1d00fc3208deff7fe62eeafa6d9b724a7a7c06bfd67682bfbad79e48e12b4e87";

  /**
   * Minified once at class load. The nested selection sets mirror the class tree below, from
   * Data.search to Videos.resources to the fragment fields, so any field added here also needs
   * matching ResponseField entries and mappers.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query searchVideo($query: String!, $page: Int, $perPage: Int) {\n"
        + "  search(query: $query) {\n"
        + "    __typename\n"
        + "    videos(page: $page, perPage: $perPage) {\n"
        + "      __typename\n"
        + "      total\n"
        + "      hasNextPage\n"
        + "      nextPage\n"
        + "      resources {\n"
        + "        __typename\n"
        + "        ...SearchVideoFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment SearchVideoFragment on Video {\n"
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
        + "}"
  );

  /**
   * Shared stateless name object that name() returns for every instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "searchVideo";
    }
  };

  /**
   * Set once in the constructor and never replaced, so the request arguments of a query object are
   * fixed after it is built.
   */
  private final SearchVideoQuery.Variables variables;

  /**
   * Each argument is null-checked before Variables is built. page and perPage are Input wrappers,
   * so the caller chooses between "omit the argument" (Input.absent()) and "send this value".
   */
  public SearchVideoQuery(@NotNull String query, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
    Utils.checkNotNull(query, "query == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(perPage, "perPage == null");
    variables = new SearchVideoQuery.Variables(query, page, perPage);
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
   * Identity mapping, because the operation's data type and the exposed type are the same class.
   */
  @Override
  public SearchVideoQuery.Data wrapData(SearchVideoQuery.Data data) {
    return data;
  }

  @Override
  public SearchVideoQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SearchVideoQuery.Data> responseFieldMapper() {
    // A fresh root mapper is created on every call. Each mapper owns its child mappers, so none
    // are shared between parses.
    return new SearchVideoQuery.Data.Mapper();
  }

  /**
   * Builder is the usual entry point; only query must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All parse overloads end here; SimpleOperationResponseParser drives responseFieldMapper() over
   * the reply stream.
   */
  @Override
  public Response<SearchVideoQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SearchVideoQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the byte-string path reuses the stream parser above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SearchVideoQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT, which is enough here because the selected fields
    // use only built-in scalars.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SearchVideoQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries = false and withQueryDocument = true, so the request body carries
    // the full query text rather than relying on a persisted id.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose persisted-query behaviour; the other two overloads fix it at false
    // and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable collector for the three arguments; each setter returns this so calls chain, and
   * build() copies the current values into a new query.
   */
  public static final class Builder {
    /**
     * Starts null; build() rejects it if query(...) was never called.
     */
    private @NotNull String query;

    /**
     * Defaults to absent, so an unset page leaves the argument out of the request entirely.
     */
    private @NotNull Input<Integer> page = Input.absent();

    private @NotNull Input<Integer> perPage = Input.absent();

    Builder() {
    }

    public Builder query(@NotNull String query) {
      this.query = query;
      return this;
    }

    /**
     * Wraps the value with Input.fromNullable, which marks the input as defined even for null. So
     * page(null) sends an explicit null, unlike never calling page.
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
     * Takes a ready Input, for example Input.absent() to undo an earlier page(...) call.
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
     * Only query is checked here; page and perPage are never null because of their defaults and
     * the checks in the Input setters.
     */
    public SearchVideoQuery build() {
      Utils.checkNotNull(query, "query == null");
      return new SearchVideoQuery(query, page, perPage);
    }
  }

  /**
   * Holds the request arguments in two views: valueMap for inspection and marshaller for writing
   * JSON. Both skip undefined inputs in the same way.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String query;

    private final @NotNull Input<Integer> page;

    private final @NotNull Input<Integer> perPage;

    /**
     * A LinkedHashMap keeps insertion order, so entries appear as query, page, perPage. It is
     * transient and filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Example: query "news" with page fromNullable(2) and perPage absent gives valueMap
     * {query=news, page=2}. perPage is absent from the map, not mapped to null.
     */
    Variables(@NotNull String query, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
      this.query = query;
      this.page = page;
      this.perPage = perPage;
      this.valueMap.put("query", query);
      // Only defined inputs become entries, so an absent page is omitted while a defined null page
      // is stored as null.
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
    }

    public @NotNull String query() {
      return query;
    }

    public @NotNull Input<Integer> page() {
      return page;
    }

    public @NotNull Input<Integer> perPage() {
      return perPage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Exposes a read-only view, so callers cannot add arguments that the marshaller would never
      // send.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes query on every call and each paging argument only when its Input is defined,
      // mirroring the valueMap rules so both views agree.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("query", query);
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
   * One element of Videos.resources: the object's type name plus the fragment data read from the
   * same JSON object.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the SearchVideoFragment fields, which are read from the same level of the JSON as
     * __typename rather than from a nested key.
     */
    final @NotNull Fragments fragments;

    /**
     * Lazy caches for toString and hashCode. They are volatile so a value written by one thread is
     * seen by others; racing threads at worst compute the same value twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename first, then lets the fragment write its own fields into the same object.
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
      // Built on the first call and reused afterwards, which works only because every field is
      // final.
      if ($toString == null) {
        $toString = "Resource{"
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Combines the fields with multiply and xor. For example, starting from 1, h becomes
        // 1000003, then 1000003 xor the type-name hash, then that times 1000003, then xor the
        // fragments hash.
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
     * Reads __typename and then the fragments from one reader, so both come from the same JSON
     * object.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }

    /**
     * Groups the fragment objects that apply to a Resource; here that is just SearchVideoFragment.
     */
    public static class Fragments {
      final @NotNull SearchVideoFragment searchVideoFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull SearchVideoFragment searchVideoFragment) {
        this.searchVideoFragment = Utils.checkNotNull(searchVideoFragment, "searchVideoFragment == null");
      }

      public @NotNull SearchVideoFragment searchVideoFragment() {
        return this.searchVideoFragment;
      }

      /**
       * Uses writeFragment so the fragment's fields are merged into the current object instead of
       * nested under a key.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(searchVideoFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "searchVideoFragment=" + searchVideoFragment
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
          return this.searchVideoFragment.equals(that.searchVideoFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= searchVideoFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Builds Fragments by delegating to SearchVideoFragment.Mapper on the current reader.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment pseudo-field keyed on __typename with no conditions, so the reader always
         * applies the fragment to the object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final SearchVideoFragment.Mapper searchVideoFragmentFieldMapper = new SearchVideoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the same object's reader to the callback, which the generated
          // fragment mapper then reads field by field.
          final SearchVideoFragment searchVideoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SearchVideoFragment>() {
            @Override
            public SearchVideoFragment read(ResponseReader reader) {
              return searchVideoFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(searchVideoFragment);
        }
      }
    }
  }

  /**
   * The paged result: total count, paging flags and the list of matching resources, as selected
   * under search.videos.
   */
  public static class Videos {
    /**
     * Each entry names the JSON key and whether it may be null. Only __typename and hasNextPage
     * are required, matching the non-null String and the primitive boolean fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("total", "total", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Integer total;

    /**
     * Primitive, because its ResponseField is declared non-optional, unlike total and nextPage.
     */
    final boolean hasNextPage;

    final @Nullable Integer nextPage;

    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Videos(@NotNull String __typename, @Nullable Integer total, boolean hasNextPage, @Nullable Integer nextPage, @Nullable List<Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total = total;
      this.hasNextPage = hasNextPage;
      this.nextPage = nextPage;
      this.resources = resources;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer total() {
      return this.total;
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

    /**
     * Writes fields in $responseFields order; null total or nextPage are passed straight to
     * writeInt.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          writer.writeBoolean($responseFields[2], hasNextPage);
          writer.writeInt($responseFields[3], nextPage);
          // Each list item writes itself through its own Resource marshaller, so nested fragments
          // are written too.
          writer.writeList($responseFields[4], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List parameter is cast back to Resource, since the list written is always
              // this object's resources field.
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
        $toString = "Videos{"
          + "__typename=" + __typename + ", "
          + "total=" + total + ", "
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
      if (o instanceof Videos) {
        Videos that = (Videos) o;
        return this.__typename.equals(that.__typename)
         && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
         && this.hasNextPage == that.hasNextPage
         && ((this.nextPage == null) ? (that.nextPage == null) : this.nextPage.equals(that.nextPage))
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Null-safe hash: a null total, nextPage or resources contributes 0 instead of throwing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        // Hashes through Boolean.valueOf, so true and false map to Boolean's fixed hash values.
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

    /**
     * Reads the five fields in declaration order and builds one Videos; a single Resource.Mapper
     * is reused for every list item.
     */
    public static final class Mapper implements ResponseFieldMapper<Videos> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Videos map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer total = reader.readInt($responseFields[1]);
        final boolean hasNextPage = reader.readBoolean($responseFields[2]);
        final Integer nextPage = reader.readInt($responseFields[3]);
        // For each list item the reader opens the nested object and passes it to
        // resourceFieldMapper, yielding one Resource per JSON element.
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
        return new Videos(__typename, total, hasNextPage, nextPage, resources);
      }
    }
  }

  /**
   * Wrapper returned by the search field; videos may be null if the server returns no object
   * there.
   */
  public static class Search {
    /**
     * The videos field records its page and perPage arguments as references to operation variables
     * of the same names, not as literal values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("videos", "videos", new UnmodifiableMapBuilder<String, Object>(2)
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
     * Nullable because the videos ResponseField is declared optional.
     */
    final @Nullable Videos videos;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Search(@NotNull String __typename, @Nullable Videos videos) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.videos = videos;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Videos videos() {
      return this.videos;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Passes null rather than calling a marshaller, so an absent videos object is written as
          // null.
          writer.writeObject($responseFields[1], videos != null ? videos.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Search{"
          + "__typename=" + __typename + ", "
          + "videos=" + videos
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Search) {
        Search that = (Search) o;
        return this.__typename.equals(that.__typename)
         && ((this.videos == null) ? (that.videos == null) : this.videos.equals(that.videos));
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
        h ^= (videos == null) ? 0 : videos.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then reads videos as a nested object through a Videos.Mapper owned by this
     * mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Search> {
      final Videos.Mapper videosFieldMapper = new Videos.Mapper();

      @Override
      public Search map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject runs the callback only for the nested object, so the Videos fields are read
        // relative to the videos key.
        final Videos videos = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Videos>() {
          @Override
          public Videos read(ResponseReader reader) {
            return videosFieldMapper.map(reader);
          }
        });
        return new Search(__typename, videos);
      }
    }
  }

  /**
   * Root of the parsed reply: the single search field, whose query argument is taken from the
   * operation variable query.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("search", "search", new UnmodifiableMapBuilder<String, Object>(1)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "query")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Search search;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check, because search is optional in $responseFields and may come back as null.
     */
    public Data(@Nullable Search search) {
      this.search = search;
    }

    public @Nullable Search search() {
      return this.search;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the root field or null, delegating nested output to Search's marshaller.
          writer.writeObject($responseFields[0], search != null ? search.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "search=" + search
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
        return ((this.search == null) ? (that.search == null) : this.search.equals(that.search));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null search the result is 1 × 1000003 xor 0 = 1000003, so every empty Data has
        // the same hash and they compare equal.
        int h = 1;
        h *= 1000003;
        h ^= (search == null) ? 0 : search.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point that SimpleOperationResponseParser uses through responseFieldMapper(); each
     * instance owns its own Search.Mapper chain.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Search.Mapper searchFieldMapper = new Search.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Only the search key is read at the root; all deeper reads happen inside the nested
        // mappers.
        final Search search = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Search>() {
          @Override
          public Search read(ResponseReader reader) {
            return searchFieldMapper.map(reader);
          }
        });
        return new Data(search);
      }
    }
  }
}
