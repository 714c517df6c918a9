/*
 * Runs a GraphQL query that asks the server for a list of titles, picked by an optional rule and
 * an optional page size, and reads back only each title's headline. A caller builds the query
 * through the constructor or the Builder, which wrap both arguments as Apollo Input values inside
 * a Variables object. Apollo sends the minified QUERY_DOCUMENT together with the variables written
 * by Variables.marshaller(). Parsing runs the other way: SimpleOperationResponseParser hands the
 * JSON to Data.Mapper, which goes through Titles.Mapper into Resource.Mapper and builds a Data,
 * Titles, Resource tree. Each response class keeps a static $responseFields array that both its
 * Mapper and its marshaller read by position.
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
import com.selvoro.globosatplay.jarvis.type.TitleRules;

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
 * Uses Data as both the raw and the wrapped result type, so wrapData can hand back its argument
 * unchanged.
 */
public final class GetTopHitsQuery implements Query<GetTopHitsQuery.Data, GetTopHitsQuery.Data, GetTopHitsQuery.Variables> {
  public static final String OPERATION_ID = "8d04cf57fbc18e708a67ceaa440d654fc1c268e77b31a828799dab6f50991bdb";

  /**
   * The minifier collapses the whitespace of the readable text. The result is what the server
   * receives whenever the request body is built with the query document included.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getTopHits($perPage: Int, $rule: TitleRules) {\n"
        + "  titles(rule: $rule, perPage: $perPage) {\n"
        + "    __typename\n"
        + "    resources {\n"
        + "      __typename\n"
        + "      headline\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared instance; name() always reports the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getTopHits";
    }
  };

  private final GetTopHitsQuery.Variables variables;

  /**
   * Both wrappers must be non-null; pass Input.absent() to leave a variable out of the request. A
   * null inside a defined Input is sent as an explicit null.
   */
  public GetTopHitsQuery(@NotNull Input<Integer> perPage, @NotNull Input<TitleRules> rule) {
    Utils.checkNotNull(perPage, "perPage == null");
    Utils.checkNotNull(rule, "rule == null");
    variables = new GetTopHitsQuery.Variables(perPage, rule);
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
  public GetTopHitsQuery.Data wrapData(GetTopHitsQuery.Data data) {
    return data;
  }

  @Override
  public GetTopHitsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call. The mapper holds only its child mappers, so creating
   * one per parse has no shared state to reset.
   */
  @Override
  public ResponseFieldMapper<GetTopHitsQuery.Data> responseFieldMapper() {
    return new GetTopHitsQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends up here. The parser reads the response JSON and maps its data object
   * through responseFieldMapper(), using the given adapters for custom scalars.
   */
  @Override
  public Response<GetTopHitsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so that ByteString input reaches the same BufferedSource
   * path.
   */
  @Override
  public Response<GetTopHitsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, which is enough here because the query uses no
   * custom scalars.
   */
  @Override
  public Response<GetTopHitsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetTopHitsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Builds a body without automatic persisted queries and with the full query document included.
   * The three-argument overload below lets the caller choose both options.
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
   * The constructor is package-private, so code outside this package gets a Builder only through
   * GetTopHitsQuery.builder().
   */
  public static final class Builder {
    /**
     * Stays absent until a setter runs, so a built query that never sets perPage omits the
     * variable entirely.
     */
    private @NotNull Input<Integer> perPage = Input.absent();

    private @NotNull Input<TitleRules> rule = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the input as defined even when perPage is null. Calling
     * perPage(null) therefore sends "perPage": null, unlike never calling it, which leaves the key
     * out.
     */
    public Builder perPage(@Nullable Integer perPage) {
      this.perPage = Input.fromNullable(perPage);
      return this;
    }

    public Builder rule(@Nullable TitleRules rule) {
      this.rule = Input.fromNullable(rule);
      return this;
    }

    /**
     * Lets the caller pass a prepared Input, such as Input.absent(), to undo an earlier
     * perPage(...) call. A null wrapper is rejected with "perPage == null".
     */
    public Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    public Builder ruleInput(@NotNull Input<TitleRules> rule) {
      this.rule = Utils.checkNotNull(rule, "rule == null");
      return this;
    }

    public GetTopHitsQuery build() {
      return new GetTopHitsQuery(perPage, rule);
    }
  }

  /**
   * Holds the two inputs and exposes them in two forms: a map of values and a marshaller that
   * writes them into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull Input<Integer> perPage;

    private final @NotNull Input<TitleRules> rule;

    /**
     * Filled once in the constructor in insertion order (perPage, then rule). Because it is
     * transient, it is excluded from Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<Integer> perPage, @NotNull Input<TitleRules> rule) {
      this.perPage = perPage;
      this.rule = rule;
      // Only defined inputs become keys. An absent perPage leaves no "perPage" entry, while a
      // defined null stores the key with a null value.
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
      if (rule.defined) {
        this.valueMap.put("rule", rule.value);
      }
    }

    public @NotNull Input<Integer> perPage() {
      return perPage;
    }

    public @NotNull Input<TitleRules> rule() {
      return rule;
    }

    /**
     * Wraps the map in a read-only view on each call, so callers cannot add or remove variables.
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
          // Writes in the same order as valueMap and uses the same defined checks, so the
          // marshalled JSON and the value map list the same keys.
          if (perPage.defined) {
            writer.writeInt("perPage", perPage.value);
          }
          if (rule.defined) {
            // Enums go over the wire as their rawValue() string. A defined null rule is written as
            // a JSON null.
            writer.writeString("rule", rule.value != null ? rule.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * One entry of titles.resources, holding the object's GraphQL type name and its headline.
   */
  public static class Resource {
    /**
     * Both fields are non-optional strings. Mapper reads this array by index and marshaller writes
     * it by index, so a change to its order must be made in both places.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String headline;

    /**
     * Built on the first toString() call and reused afterwards. This works because both fields are
     * final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Marks whether $hashCode has been computed, since 0 is itself a valid hash value and cannot
     * serve as "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or headline, which keeps the non-optional declaration in
     * $responseFields true at runtime.
     */
    public Resource(@NotNull String __typename, @NotNull String headline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.headline = Utils.checkNotNull(headline, "headline == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    /**
     * Writes the object back out through a ResponseWriter, in the same field order that Mapper
     * reads.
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
      if ($toString == null) {
        $toString = "Resource{"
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
        return this.__typename.equals(that.__typename)
         && this.headline.equals(that.headline);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, with int overflow
      // wrapping. For example, if both string hashes were 0, the result would be 1000003 × 1000003
      // wrapped to an int, which is -721379959. Two threads that race here compute the same value
      // from the final fields.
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

    /**
     * Reads __typename, then headline, from the current JSON object.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String headline = reader.readString($responseFields[1]);
        return new Resource(__typename, headline);
      }
    }
  }

  /**
   * The titles field of the response: a type name and a list of resources that may be null.
   */
  public static class Titles {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Null when the server sends null or leaves out resources, because the field is declared
     * optional in $responseFields.
     */
    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Titles(@NotNull String __typename, @Nullable List<Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Only __typename is checked. The list reference is stored as given.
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
          // The writer calls the ListWriter back with the list items, and each Resource writes
          // itself through its own marshaller.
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
        $toString = "Titles{"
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
      if (o instanceof Titles) {
        Titles that = (Titles) o;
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
        // A null list adds 0 to the mix, so a null list and a list whose hashCode is 0 fall into
        // the same bucket. equals still separates the two.
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Titles> {
      /**
       * Created once per Titles.Mapper and reused for every list element.
       */
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Titles map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per array element. Each element is read as a nested
        // object and mapped by resourceFieldMapper.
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
        return new Titles(__typename, resources);
      }
    }
  }

  /**
   * The root of the parsed response, holding the single non-optional titles object.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map tells Apollo that titles takes rule and perPage from the operation
     * variables of the same names. The field is non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("titles", "titles", new UnmodifiableMapBuilder<String, Object>(2)
        .put("rule", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "rule")
        .build())
        .put("perPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "perPage")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull Titles titles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull Titles titles) {
      // A null titles is rejected here, so a Data instance always carries a Titles object.
      this.titles = Utils.checkNotNull(titles, "titles == null");
    }

    public @NotNull Titles titles() {
      return this.titles;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates to Titles' marshaller for the nested object under the "titles" key.
          writer.writeObject($responseFields[0], titles.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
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
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.titles.equals(that.titles);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a single field the result is 1000003 ^ titles.hashCode(). For example, a titles hash
      // of 1 gives 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= titles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Titles.Mapper titlesFieldMapper = new Titles.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject opens the nested "titles" object and passes a reader positioned inside it to
        // titlesFieldMapper.
        final Titles titles = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Titles>() {
          @Override
          public Titles read(ResponseReader reader) {
            return titlesFieldMapper.map(reader);
          }
        });
        return new Data(titles);
      }
    }
  }
}
