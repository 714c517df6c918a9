/*
 * Describes one read against a GraphQL service that fetches the seasons of a title, page by page,
 * and turns the JSON reply into immutable Java values. The caller builds the query through Builder
 * or the constructor. The three arguments land in Variables, which reports them as a map and also
 * writes them into the request body. On the way back, Data.Mapper walks the reply from the top:
 * Title, then Structure, which becomes AsSeasonedStructure only when the server's type matches,
 * then Seasons and its list of Resource entries, each wrapping a SeasonFragment. Every value class
 * caches its toString and hashCode after the first call and can write itself back through a
 * marshaller.
 */
package com.selvoro.globosatplay.jarvis.modules.season.get;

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
import com.selvoro.globosatplay.jarvis.fragment.SeasonFragment;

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

public final class GetSeasonQuery implements Query<GetSeasonQuery.Data, GetSeasonQuery.Data, GetSeasonQuery.Variables> {
  /**
   * Returned by operationId(). The request composer can send this identifier alongside the
   * document text, or in its place.
   */
  public static final String OPERATION_ID = "3c374e4376e97e4ebbdc24700c6973cea85b230f0efdd766509f067c340e498c";

  /**
   * Minified once, when the class loads. The fragment selects __typename, number, id and
   * totalEpisodes on each Season. The field names in this text must match the ResponseField names
   * used by the nested mappers below, or those mappers will not find values under the keys they
   * expect.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getSeason($id: String!, $page: Int, $perPage: Int) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    structure {\n"
        + "      __typename\n"
        + "      ... on SeasonedStructure {\n"
        + "        seasons(page: $page, perPage: $perPage) {\n"
        + "          __typename\n"
        + "          resources {\n"
        + "            __typename\n"
        + "            ...SeasonFragment\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment SeasonFragment on Season {\n"
        + "  __typename\n"
        + "  number\n"
        + "  id\n"
        + "  totalEpisodes\n"
        + "}"
  );

  /**
   * Returns the same name that appears in the header of the query document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getSeason";
    }
  };

  /**
   * Set once by the constructor and shared by variables(), and through them by valueMap(),
   * marshaller() and request composition.
   */
  private final GetSeasonQuery.Variables variables;

  /**
   * Only id is a plain value. page and perPage are Input wrappers, so a value that was never given
   * can be told apart from one that was given. Each argument is null-checked before Variables
   * copies it.
   */
  public GetSeasonQuery(@NotNull String id, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(perPage, "perPage == null");
    variables = new GetSeasonQuery.Variables(id, page, perPage);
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
   * Data is passed back unchanged, because this query's raw data type and wrapped data type are
   * the same class.
   */
  @Override
  public GetSeasonQuery.Data wrapData(GetSeasonQuery.Data data) {
    return data;
  }

  @Override
  public GetSeasonQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new mapper, and that mapper owns its own chain of child mappers down to
   * SeasonFragment.Mapper.
   */
  @Override
  public ResponseFieldMapper<GetSeasonQuery.Data> responseFieldMapper() {
    return new GetSeasonQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All four parse overloads end up here. ByteString input is first copied into an okio Buffer,
   * and the overloads without adapters pass ScalarTypeAdapters.DEFAULT. Only this method hands the
   * stream and this query's mapper to the library parser.
   */
  @Override
  public Response<GetSeasonQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetSeasonQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetSeasonQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetSeasonQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both short overloads turn off automatic persisted queries and include the full document text.
   * The three-argument overload lets the caller choose both flags.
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
   * page and perPage start absent, so a query built without calling their setters leaves both
   * variables out. build() throws with the message "id == null" when id was never set.
   */
  public static final class Builder {
    private @NotNull String id;

    private @NotNull Input<Integer> page = Input.absent();

    private @NotNull Input<Integer> perPage = Input.absent();

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so page(null) sends an
     * explicit null rather than leaving the variable out. Call pageInput(Input.absent()) to omit
     * the variable instead.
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
     * Takes a ready-made Input, so the caller decides whether the value counts as defined. A null
     * Input itself is rejected.
     */
    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    public GetSeasonQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new GetSeasonQuery(id, page, perPage);
    }
  }

  /**
   * Exposes the query arguments in two ways, as a map and through an input marshaller. Both apply
   * the same rule: page and perPage are included only when their Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    private final @NotNull Input<Integer> page;

    private final @NotNull Input<Integer> perPage;

    /**
     * A LinkedHashMap keeps insertion order, so the map always lists id first, then page, then
     * perPage when they are present.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage) {
      this.id = id;
      this.page = page;
      this.perPage = perPage;
      // id is always put in the map. Example: page = Input.fromNullable(2) with perPage absent
      // gives the map {id=..., page=2}, with no perPage key at all.
      this.valueMap.put("id", id);
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
    }

    public @NotNull String id() {
      return id;
    }

    public @NotNull Input<Integer> page() {
      return page;
    }

    public @NotNull Input<Integer> perPage() {
      return perPage;
    }

    /**
     * Returns a read-only view over the live map, not a copy.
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
          writer.writeString("id", id);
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
   * One entry of the seasons resources list. It holds the reply's __typename, plus the
   * SeasonFragment fields kept in Fragments.
   */
  public static class Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    /**
     * Built on the first toString call and reused afterwards. It is volatile so a value written by
     * one thread is visible to others. Two threads may both build it, but every field is final, so
     * both produce the same text.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Records whether $hashCode has been computed. A separate flag is needed because 0 can be a
     * real hash value and so cannot mean "not yet computed".
     */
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

    /**
     * Folds the fields together by multiplying by 1000003 and XOR-ing each field's hash in turn.
     * Example: h starts at 1 and becomes 1000003 after the first multiply. It then becomes 1000003
     * ^ __typename.hashCode(), is multiplied by 1000003 again, and is XOR-ed with
     * fragments.hashCode(). Overflow simply wraps around.
     */
    @Override
    public int hashCode() {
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

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      /**
       * Reads __typename first, then hands the same reader to the fragments mapper. That mapper
       * reads the SeasonFragment fields from this same object, not from a nested one.
       */
      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }

    public static class Fragments {
      final @NotNull SeasonFragment seasonFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull SeasonFragment seasonFragment) {
        this.seasonFragment = Utils.checkNotNull(seasonFragment, "seasonFragment == null");
      }

      public @NotNull SeasonFragment seasonFragment() {
        return this.seasonFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(seasonFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "seasonFragment=" + seasonFragment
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
          return this.seasonFragment.equals(that.seasonFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= seasonFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * The fragment field has no type condition, so the SeasonFragment part is read for every
       * resource entry.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final SeasonFragment.Mapper seasonFragmentFieldMapper = new SeasonFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment passes the reader for the current object to this callback. The result
          // must not be null, because the Fragments constructor rejects a null SeasonFragment.
          final SeasonFragment seasonFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SeasonFragment>() {
            @Override
            public SeasonFragment read(ResponseReader reader) {
              return seasonFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(seasonFragment);
        }
      }
    }
  }

  /**
   * A null resources list and an empty list are kept distinct, and they compare unequal in equals.
   */
  public static class Seasons {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Seasons(@NotNull String __typename, @Nullable List<Resource> resources) {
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
          // Each Resource is written through its own marshaller, so every nested object keeps its
          // typename and fragment fields.
          writer.writeList($responseFields[1], resources, new ResponseWriter.ListWriter() {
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
        $toString = "Seasons{"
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
      if (o instanceof Seasons) {
        Seasons that = (Seasons) o;
        // resources may be null, so the two sides are compared null-safely. List equality then
        // checks each Resource in order.
        return this.__typename.equals(that.__typename)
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
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Seasons> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Seasons map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as an object and mapped through the same resourceFieldMapper
        // instance.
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
        return new Seasons(__typename, resources);
      }
    }
  }

  /**
   * The Structure variant used when the reply's __typename matches SeasonedStructure. Only this
   * variant carries seasons.
   */
  public static class AsSeasonedStructure implements Structure {
    /**
     * The seasons field records that its page and perPage arguments take their values from the
     * query variables of the same names, as in the document text.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("seasons", "seasons", new UnmodifiableMapBuilder<String, Object>(2)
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

    final @Nullable Seasons seasons;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsSeasonedStructure(@NotNull String __typename, @Nullable Seasons seasons) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.seasons = seasons;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Seasons seasons() {
      return this.seasons;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null seasons is written as a null object, so marshaller() is never called on null.
          writer.writeObject($responseFields[1], seasons != null ? seasons.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsSeasonedStructure{"
          + "__typename=" + __typename + ", "
          + "seasons=" + seasons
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
         && ((this.seasons == null) ? (that.seasons == null) : this.seasons.equals(that.seasons));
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
        h ^= (seasons == null) ? 0 : seasons.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsSeasonedStructure> {
      final Seasons.Mapper seasonsFieldMapper = new Seasons.Mapper();

      @Override
      public AsSeasonedStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Seasons seasons = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Seasons>() {
          @Override
          public Seasons read(ResponseReader reader) {
            return seasonsFieldMapper.map(reader);
          }
        });
        return new AsSeasonedStructure(__typename, seasons);
      }
    }
  }

  /**
   * The fallback variant for any structure whose type is not SeasonedStructure. It holds only the
   * __typename.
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
   * A common type over both structure variants, so Title can hold either one. Callers check the
   * concrete class to reach seasons.
   */
  public interface Structure {
    String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * The single fragment field has a type condition on SeasonedStructure, so readFragment runs
     * the callback only when the reply's __typename is in that list and returns null otherwise.
     * The seasoned check must run first, because AsTitleStructure.Mapper accepts any object.
     * Trying it first would swallow seasoned structures and lose their seasons. Example:
     * __typename "SeasonedStructure" yields AsSeasonedStructure, and any other name yields
     * AsTitleStructure.
     */
    final class Mapper implements ResponseFieldMapper<Structure> {
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
          ResponseField.Condition.typeCondition(new String[] {"SeasonedStructure"})
        ))
      };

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
        if (asSeasonedStructure != null) {
          return asSeasonedStructure;
        }
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  public static class Title {
    /**
     * structure is declared optional (the true flag), which matches the nullable structure field
     * below.
     */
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
   * The root of the reply. Its one title field takes its titleId argument from the query variable
   * id.
   */
  public static class Data implements Operation.Data {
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

    /**
     * Example: with a null title, h is 1 * 1000003 = 1000003, then 1000003 ^ 0, so the result is
     * 1000003.
     */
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

      /**
       * The entry point of the read. Each level is built by its own mapper before its parent's
       * constructor runs, so the values are assembled from the bottom up. A title that comes back
       * null yields a Data with a null title.
       */
      @Override
      public Data map(ResponseReader reader) {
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
