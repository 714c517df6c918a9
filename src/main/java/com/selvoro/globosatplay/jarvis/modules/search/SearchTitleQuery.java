/*
 * Runs a paged GraphQL search for titles that match a required text query and returns, for each
 * hit, the fields of SearchTitleFragment. Those fields include poster image values at
 * caller-chosen mobile and tablet scales. The constructor or Builder stores the query string and
 * four optional Input values in Variables, which supplies both the value map and the request
 * marshaller. Parsing goes from Data.Mapper through Search.Mapper and Titles.Mapper to
 * Resource.Mapper. Resource.Mapper reads the type name and then hands the same JSON object to
 * Fragments.Mapper, because the fragment's fields are spread into each resource object rather than
 * nested under a key of their own. Search, its titles, and the list of resources may each be null.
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
import com.selvoro.globosatplay.jarvis.fragment.SearchTitleFragment;
import com.selvoro.globosatplay.jarvis.type.MobilePosterScales;
import com.selvoro.globosatplay.jarvis.type.TabletPosterScales;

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
 * Data serves as both the raw and the wrapped result type, so wrapData returns its argument
 * unchanged.
 */
public final class SearchTitleQuery implements Query<SearchTitleQuery.Data, SearchTitleQuery.Data, SearchTitleQuery.Variables> {
  public static final String OPERATION_ID = "a9f8de5f187123190b5ee4101c341d62263317e0b6b0978fdd163a59a74c9a2c";

  /**
   * Contains two definitions, the operation and the fragment it spreads. The fragment uses
   * $posterMobileScales and $posterTabletScales directly, so those variables must be declared on
   * the operation.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query searchTitle($query: String!, $page: Int, $perPage: Int, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales) {\n"
        + "  search(query: $query) {\n"
        + "    __typename\n"
        + "    titles(page: $page, perPage: $perPage) {\n"
        + "      __typename\n"
        + "      total\n"
        + "      hasNextPage\n"
        + "      nextPage\n"
        + "      resources {\n"
        + "        __typename\n"
        + "        ...SearchTitleFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment SearchTitleFragment on Title {\n"
        + "  __typename\n"
        + "  titleId\n"
        + "  headline\n"
        + "  slug\n"
        + "  type\n"
        + "  contentRating\n"
        + "  poster {\n"
        + "    __typename\n"
        + "    mobile(scale: $posterMobileScales)\n"
        + "    tablet(scale: $posterTabletScales)\n"
        + "  }\n"
        + "}"
  );

  /**
   * Shared instance whose name() matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "searchTitle";
    }
  };

  private final SearchTitleQuery.Variables variables;

  /**
   * query is a plain String because the GraphQL variable is String!. The other four arguments are
   * wrappers that must be non-null, with Input.absent() leaving a variable out.
   */
  public SearchTitleQuery(@NotNull String query, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage, @NotNull Input<MobilePosterScales> posterMobileScales, @NotNull Input<TabletPosterScales> posterTabletScales) {
    Utils.checkNotNull(query, "query == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(perPage, "perPage == null");
    Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
    Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
    variables = new SearchTitleQuery.Variables(query, page, perPage, posterMobileScales, posterTabletScales);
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
  public SearchTitleQuery.Data wrapData(SearchTitleQuery.Data data) {
    return data;
  }

  @Override
  public SearchTitleQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh root mapper per call. Its child mappers are built with it and hold no parse state.
   */
  @Override
  public ResponseFieldMapper<SearchTitleQuery.Data> responseFieldMapper() {
    return new SearchTitleQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The shared parse path: the JSON is read and its data object is mapped through
   * responseFieldMapper() with the given scalar adapters.
   */
  @Override
  public Response<SearchTitleQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so that ByteString input takes the BufferedSource path.
   */
  @Override
  public Response<SearchTitleQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, as this query declares no custom scalars.
   */
  @Override
  public Response<SearchTitleQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SearchTitleQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Sends the full query document and does not use automatic persisted queries. The three-argument
   * overload leaves both choices to the caller.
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
   * Reached only through SearchTitleQuery.builder() from outside this package, because the
   * constructor is package-private.
   */
  public static final class Builder {
    /**
     * Has no default value: build() fails with "query == null" until query(...) has been called
     * with a non-null value.
     */
    private @NotNull String query;

    /**
     * This and the other three inputs start absent, so any variable that is never set is left out
     * of the request.
     */
    private @NotNull Input<Integer> page = Input.absent();

    private @NotNull Input<Integer> perPage = Input.absent();

    private @NotNull Input<MobilePosterScales> posterMobileScales = Input.absent();

    private @NotNull Input<TabletPosterScales> posterTabletScales = Input.absent();

    Builder() {
    }

    public Builder query(@NotNull String query) {
      this.query = query;
      return this;
    }

    /**
     * Input.fromNullable produces a defined input even for null, so page(null) sends "page": null,
     * while never calling page(...) sends no page key.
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
     * Enum setters follow the same rule: a null argument is still sent, as a JSON null.
     */
    public Builder posterMobileScales(@Nullable MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    public Builder posterTabletScales(@Nullable TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    /**
     * Accepts a prepared Input, such as Input.absent() to clear an earlier page(...) call. A null
     * wrapper is rejected.
     */
    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    public Builder posterMobileScalesInput(@NotNull Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    public Builder posterTabletScalesInput(@NotNull Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    /**
     * query is the only value checked at build time. The Input fields already hold non-null
     * wrappers, from their defaults or from the checked setters.
     */
    public SearchTitleQuery build() {
      Utils.checkNotNull(query, "query == null");
      return new SearchTitleQuery(query, page, perPage, posterMobileScales, posterTabletScales);
    }
  }

  /**
   * Keeps the five variables and exposes them as a read-only value map and as a marshaller for the
   * request body.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String query;

    private final @NotNull Input<Integer> page;

    private final @NotNull Input<Integer> perPage;

    private final @NotNull Input<MobilePosterScales> posterMobileScales;

    private final @NotNull Input<TabletPosterScales> posterTabletScales;

    /**
     * Insertion order is query, page, perPage, posterMobileScales, posterTabletScales. Because the
     * map is transient, it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String query, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage, @NotNull Input<MobilePosterScales> posterMobileScales, @NotNull Input<TabletPosterScales> posterTabletScales) {
      this.query = query;
      this.page = page;
      this.perPage = perPage;
      this.posterMobileScales = posterMobileScales;
      this.posterTabletScales = posterTabletScales;
      // query is always put first, unconditionally, because the operation declares it as required.
      this.valueMap.put("query", query);
      // Only defined inputs become keys. A defined null keeps its key with a null value, which is
      // how an explicit null differs from an omitted variable.
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
      if (posterMobileScales.defined) {
        this.valueMap.put("posterMobileScales", posterMobileScales.value);
      }
      if (posterTabletScales.defined) {
        this.valueMap.put("posterTabletScales", posterTabletScales.value);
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

    public @NotNull Input<MobilePosterScales> posterMobileScales() {
      return posterMobileScales;
    }

    public @NotNull Input<TabletPosterScales> posterTabletScales() {
      return posterTabletScales;
    }

    /**
     * Returns a fresh read-only view of valueMap on each call.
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
          // The same rules as the constructor: query is always written and each optional input
          // only when defined, so the JSON keys match valueMap.
          writer.writeString("query", query);
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          if (perPage.defined) {
            writer.writeInt("perPage", perPage.value);
          }
          if (posterMobileScales.defined) {
            // Enum scales are sent as their rawValue() string, and a defined null is written as
            // JSON null.
            writer.writeString("posterMobileScales", posterMobileScales.value != null ? posterMobileScales.value.rawValue() : null);
          }
          if (posterTabletScales.defined) {
            writer.writeString("posterTabletScales", posterTabletScales.value != null ? posterTabletScales.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * One search hit: its __typename plus a Fragments holder for the SearchTitleFragment fields read
   * from the same JSON object.
   */
  public static class Resource {
    /**
     * Only index 0 is read by Mapper and written by marshaller. The fragment's own fields are not
     * listed here and are handled by Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Never null: the constructor checks it, and Fragments.Mapper always returns an instance.
     */
    final @NotNull Fragments fragments;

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
     * Writes __typename, then lets the fragment write its fields into the same writer, flattening
     * them back into the one resource object, just as they came from the server.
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
      // The fields are mixed in declaration order with the 1000003 multiplier. The result is
      // cached behind $hashCodeMemoized because a cached value of 0 could not be told apart from
      // "not yet computed".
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

    /**
     * One Fragments.Mapper is created per Resource.Mapper and reused for every hit.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        // Reads __typename, then passes the same reader to fragmentsFieldMapper without opening a
        // nested object, because the spread puts the fragment's fields at the resource's own
        // level.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }

    /**
     * Holds the fragment data of a resource. SearchTitleFragment is its only member, since the
     * resources selection spreads only that fragment.
     */
    public static class Fragments {
      final @NotNull SearchTitleFragment searchTitleFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull SearchTitleFragment searchTitleFragment) {
        this.searchTitleFragment = Utils.checkNotNull(searchTitleFragment, "searchTitleFragment == null");
      }

      public @NotNull SearchTitleFragment searchTitleFragment() {
        return this.searchTitleFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's marshaller write its fields at the current object
            // level instead of under a new key.
            writer.writeFragment(searchTitleFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "searchTitleFragment=" + searchTitleFragment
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
          return this.searchTitleFragment.equals(that.searchTitleFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= searchTitleFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the fragment part of a resource. Its field descriptor is keyed on __typename, which
       * is the field the reader uses to reach the fragment data in the current object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final SearchTitleFragment.Mapper searchTitleFragmentFieldMapper = new SearchTitleFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment reads the fragment from the current resource object, and the ObjectReader
          // hands that reader straight to SearchTitleFragment.Mapper.
          final SearchTitleFragment searchTitleFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SearchTitleFragment>() {
            @Override
            public SearchTitleFragment read(ResponseReader reader) {
              return searchTitleFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(searchTitleFragment);
        }
      }
    }
  }

  /**
   * One page of search results: a type name, an optional total, the paging flags and the list of
   * hits.
   */
  public static class Titles {
    /**
     * Mapper and marshaller both read this array by index (0 to 4), so the order of the entries
     * and the order of the read and write calls must change together.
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
     * Declared non-optional in $responseFields, so it is held as a primitive. Unlike total and
     * nextPage, it has no null state.
     */
    final boolean hasNextPage;

    /**
     * The page number to ask for next, or null when the server gives none. It can be passed back
     * through the Builder's page(...) to fetch the following page.
     */
    final @Nullable Integer nextPage;

    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked for null. total, nextPage and resources accept null, matching
     * their optional descriptors.
     */
    public Titles(@NotNull String __typename, @Nullable Integer total, boolean hasNextPage, @Nullable Integer nextPage, @Nullable List<Resource> resources) {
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total);
          writer.writeBoolean($responseFields[2], hasNextPage);
          writer.writeInt($responseFields[3], nextPage);
          // Each list element writes itself as a nested object through its Resource marshaller,
          // which also writes back the flattened fragment fields.
          writer.writeList($responseFields[4], resources, new ResponseWriter.ListWriter() {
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
        $toString = "Titles{"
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
      if (o instanceof Titles) {
        Titles that = (Titles) o;
        // Nullable fields compare as equal when both are null. The primitive hasNextPage uses ==.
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (total == null) ? 0 : total.hashCode();
        h *= 1000003;
        // The primitive is boxed so that its Boolean hash is mixed in the same way as the other
        // fields.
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

    public static final class Mapper implements ResponseFieldMapper<Titles> {
      /**
       * Shared by every element of the resources list of one Titles.Mapper.
       */
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Titles map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // total and nextPage come back as boxed Integers and may be null. hasNextPage on the next
        // line is read into a primitive.
        final Integer total = reader.readInt($responseFields[1]);
        final boolean hasNextPage = reader.readBoolean($responseFields[2]);
        final Integer nextPage = reader.readInt($responseFields[3]);
        // Called once per array element. Each element is mapped as a nested object by
        // resourceFieldMapper, and a null list reaches Titles as null.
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
        return new Titles(__typename, total, hasNextPage, nextPage, resources);
      }
    }
  }

  /**
   * The search field of the response: a type name and an optional Titles page.
   */
  public static class Search {
    /**
     * The titles descriptor takes its page and perPage arguments from the operation variables of
     * the same names, so paging is driven entirely by Variables. The field is marked optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("titles", "titles", new UnmodifiableMapBuilder<String, Object>(2)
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
     * Null when the server returns no titles object.
     */
    final @Nullable Titles titles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Search(@NotNull String __typename, @Nullable Titles titles) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titles = titles;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Titles titles() {
      return this.titles;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null titles is written as a null object rather than being skipped.
          writer.writeObject($responseFields[1], titles != null ? titles.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Search{"
          + "__typename=" + __typename + ", "
          + "titles=" + titles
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
         && ((this.titles == null) ? (that.titles == null) : this.titles.equals(that.titles));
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
        h ^= (titles == null) ? 0 : titles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Search> {
      final Titles.Mapper titlesFieldMapper = new Titles.Mapper();

      @Override
      public Search map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject calls the ObjectReader only when a titles object is present, and passes a
        // reader positioned inside it.
        final Titles titles = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Titles>() {
          @Override
          public Titles read(ResponseReader reader) {
            return titlesFieldMapper.map(reader);
          }
        });
        return new Search(__typename, titles);
      }
    }
  }

  /**
   * Root of the parsed response. It holds a single search field, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * search takes its query argument from the required query variable. The field is optional, so
     * a null search still yields a Data.
     */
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
     * Accepts null, matching the optional search descriptor, so a response whose search is null
     * still produces a Data instance.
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
          // Writes a null search as an explicit null under the "search" key.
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
        int h = 1;
        h *= 1000003;
        // A null search adds 0, so the result is 1000003 ^ search.hashCode(), or 1000003 when
        // search is null.
        h ^= (search == null) ? 0 : search.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Search.Mapper searchFieldMapper = new Search.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Maps the nested "search" object through searchFieldMapper, and the tree is then built
        // from the bottom up into a Data.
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
