/*
 * Builds and runs the homeHighlightsGetter GraphQL query, which asks for one highlight by id along
 * with its logo, highlight image and offer image strings and a content item that resolves to a
 * Title, a Video or neither. A caller sets the id and up to six optional scale inputs through
 * Builder or the constructor, and these end up in one immutable Variables object that the request
 * composer reads through its marshaller. The parse methods hand a response to
 * SimpleOperationResponseParser, which drives Data.Mapper down through Highlight.Mapper into one
 * mapper per nested object, each reading fields by index from its own $responseFields table. The
 * resulting objects keep final fields, check required ones in their constructors, can be written
 * back out through marshaller(), and cache their toString and hashCode after first use.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.get.offer;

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
import com.selvoro.globosatplay.jarvis.type.CustomType;
import com.selvoro.globosatplay.jarvis.type.HighlightContentType;
import com.selvoro.globosatplay.jarvis.type.HighlightImageMobileScales;
import com.selvoro.globosatplay.jarvis.type.HighlightImageTabletScales;
import com.selvoro.globosatplay.jarvis.type.HighlightLogoMobileScales;
import com.selvoro.globosatplay.jarvis.type.HighlightLogoTabletScales;
import com.selvoro.globosatplay.jarvis.type.HighlightOfferImageMobileScales;
import com.selvoro.globosatplay.jarvis.type.HighlightOfferImageTabletScales;
import com.selvoro.globosatplay.jarvis.type.KindType;
import com.selvoro.globosatplay.jarvis.type.SubscriptionType;
import com.selvoro.globosatplay.jarvis.type.TitleType;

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
 * Query with Data as both the parsed and the wrapped result type, so wrapData passes the parsed
 * object through unchanged; apart from the shared constants, each instance holds only its
 * Variables.
 */
@SuppressWarnings("ALL")
public final class HomeHighlightsGetterQuery implements Query<HomeHighlightsGetterQuery.Data, HomeHighlightsGetterQuery.Data, HomeHighlightsGetterQuery.Variables> {
  /**
   * Fixed identifier handed out by operationId(); OperationRequestBodyComposer can put it in the
   * request body when the two-flag composeRequestBody overload is called with autoPersistQueries
   * set to true.
   */
  public static final String OPERATION_ID = "cf51b37b53abb2e4407e9a7d3cbdb52b05c8e27014f02fed67c3d6623618265a";

  /**
   * Minified once when the class loads. Every field selected here has a matching ResponseField
   * entry in a nested class, and the mappers read those entries by position, so adding or removing
   * a selection means editing the query text, that class's $responseFields table, its Mapper and
   * its marshaller together. $id is declared with ! and so is required, while the six scale
   * variables are nullable. __typename is requested at every level, and the contentItem mapper
   * matches it against the Title and Video type conditions.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query homeHighlightsGetter($id: ID!, $highlightLogoMobileScales: HighlightLogoMobileScales, $highlightImageMobileScales: HighlightImageMobileScales, $highlightOfferImageMobileScales: HighlightOfferImageMobileScales, $highlightLogoTabletScales: HighlightLogoTabletScales, $highlightImageTabletScales: HighlightImageTabletScales, $highlightOfferImageTabletScales: HighlightOfferImageTabletScales) {\n"
        + "  highlight(id: $id) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    contentId\n"
        + "    contentType\n"
        + "    headlineText\n"
        + "    previewVideoId\n"
        + "    logo {\n"
        + "      __typename\n"
        + "      mobile(scale: $highlightLogoMobileScales)\n"
        + "      tablet(scale: $highlightLogoTabletScales)\n"
        + "    }\n"
        + "    highlightImage {\n"
        + "      __typename\n"
        + "      mobile(scale: $highlightImageMobileScales)\n"
        + "      tablet(scale: $highlightImageTabletScales)\n"
        + "    }\n"
        + "    offerImage {\n"
        + "      __typename\n"
        + "      mobile(scale: $highlightOfferImageMobileScales)\n"
        + "      tablet(scale: $highlightOfferImageTabletScales)\n"
        + "    }\n"
        + "    contentItem {\n"
        + "      __typename\n"
        + "      ... on Title {\n"
        + "        originProgramId\n"
        + "        titleId\n"
        + "        headline\n"
        + "        type\n"
        + "      }\n"
        + "      ... on Video {\n"
        + "        id\n"
        + "        availableFor\n"
        + "        kind\n"
        + "        broadcast {\n"
        + "          __typename\n"
        + "          mediaId\n"
        + "        }\n"
        + "        title {\n"
        + "          __typename\n"
        + "          originProgramId\n"
        + "          titleId\n"
        + "          headline\n"
        + "          type\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance returned by name(); the string it yields matches the operation name
   * written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "homeHighlightsGetter";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object
   * and its map and marshaller reflect the inputs given at construction.
   */
  private final HomeHighlightsGetterQuery.Variables variables;

  /**
   * Every argument must be non-null: an unused scale is passed as Input.absent(), not as null, or
   * the matching checkNotNull throws NullPointerException with the message given beside it.
   * Builder.build() calls this with absent Inputs for any scale that was never set.
   */
  public HomeHighlightsGetterQuery(@NotNull String id,
      @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales,
      @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales,
      @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales,
      @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales,
      @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales,
      @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(highlightLogoMobileScales, "highlightLogoMobileScales == null");
    Utils.checkNotNull(highlightImageMobileScales, "highlightImageMobileScales == null");
    Utils.checkNotNull(highlightOfferImageMobileScales, "highlightOfferImageMobileScales == null");
    Utils.checkNotNull(highlightLogoTabletScales, "highlightLogoTabletScales == null");
    Utils.checkNotNull(highlightImageTabletScales, "highlightImageTabletScales == null");
    Utils.checkNotNull(highlightOfferImageTabletScales, "highlightOfferImageTabletScales == null");
    // The id and the Inputs are stored by reference in Variables, which decides from each Input's
    // defined flag whether that variable appears in the map and the request.
    variables = new HomeHighlightsGetterQuery.Variables(id, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales);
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
  public HomeHighlightsGetterQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper per call, each with its own chain of child mappers, so two parses never
   * share mapper instances.
   */
  @Override
  public ResponseFieldMapper<HomeHighlightsGetterQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Identity, because Data already is the type callers receive; nothing is unwrapped or converted.
   */
  @Override
  public HomeHighlightsGetterQuery.Data wrapData(HomeHighlightsGetterQuery.Data data) {
    return data;
  }

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload does the parsing; all four
   * parse overloads end in SimpleOperationResponseParser.parse.
   */
  @Override
  public Response<Data> parse(final @NotNull ByteString byteString,
      final @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalar adapters configured elsewhere are not
   * applied; pass them through the two-argument overload when ID values need one.
   */
  @Override
  public Response<Data> parse(final @NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The parser reads the response, maps its data object with the Mapper from responseFieldMapper()
   * and passes the result through wrapData into a Response; read failures surface as IOException.
   */
  @Override
  public Response<Data> parse(final @NotNull BufferedSource source,
      final @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final @NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both flags go straight to OperationRequestBodyComposer, which decides from them whether the
   * operation id, the query text or both go in the body; variable values come from
   * variables().marshaller().
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Same as the three-argument form with persisted queries off and the query text included, so the
   * body carries QUERY_DOCUMENT.
   */
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Also sends the full query text, and encodes the id variable with ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Starts a Builder in which every scale Input is absent and id is unset; id must be supplied
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector for the query inputs. Setters return this for chaining and can be called
   * repeatedly, the last call winning; nothing is validated until build(), which reads the current
   * field values, so one Builder can produce several queries with different ids.
   */
  public static final class Builder {
    /**
     * Starts as null and stays so until id(...) is called; build() rejects a null here with
     * NullPointerException.
     */
    private @NotNull String id;

    /**
     * Each scale starts absent, which keeps its variable out of both valueMap and the marshalled
     * request unless a setter changes it.
     */
    private @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales = Input.absent();

    private @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales = Input.absent();

    private @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales = Input.absent();

    private @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales = Input.absent();

    private @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales = Input.absent();

    private @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales = Input.absent();

    Builder() {
    }

    /**
     * Accepts null without complaint; the check happens only when build() runs.
     */
    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the Input as defined even for a null argument, so calling this with
     * null sends the variable as an explicit null instead of omitting it; use
     * highlightLogoMobileScalesInput(Input.absent()) to omit it again. The value fills the scale
     * argument of logo.mobile.
     */
    public Builder highlightLogoMobileScales(@Nullable HighlightLogoMobileScales highlightLogoMobileScales) {
      this.highlightLogoMobileScales = Input.fromNullable(highlightLogoMobileScales);
      return this;
    }

    /**
     * Same defined-even-for-null rule as the logo setter; the value fills the scale argument of
     * highlightImage.mobile.
     */
    public Builder highlightImageMobileScales(@Nullable HighlightImageMobileScales highlightImageMobileScales) {
      this.highlightImageMobileScales = Input.fromNullable(highlightImageMobileScales);
      return this;
    }

    /**
     * Feeds the scale argument of offerImage.mobile; a null argument still counts as defined.
     */
    public Builder highlightOfferImageMobileScales(@Nullable HighlightOfferImageMobileScales highlightOfferImageMobileScales) {
      this.highlightOfferImageMobileScales = Input.fromNullable(highlightOfferImageMobileScales);
      return this;
    }

    /**
     * Feeds the scale argument of logo.tablet; a null argument still counts as defined.
     */
    public Builder highlightLogoTabletScales(@Nullable HighlightLogoTabletScales highlightLogoTabletScales) {
      this.highlightLogoTabletScales = Input.fromNullable(highlightLogoTabletScales);
      return this;
    }

    /**
     * Feeds the scale argument of highlightImage.tablet; a null argument still counts as defined.
     */
    public Builder highlightImageTabletScales(@Nullable HighlightImageTabletScales highlightImageTabletScales) {
      this.highlightImageTabletScales = Input.fromNullable(highlightImageTabletScales);
      return this;
    }

    /**
     * Feeds the scale argument of offerImage.tablet; a null argument still counts as defined.
     */
    public Builder highlightOfferImageTabletScales(@Nullable HighlightOfferImageTabletScales highlightOfferImageTabletScales) {
      this.highlightOfferImageTabletScales = Input.fromNullable(highlightOfferImageTabletScales);
      return this;
    }

    /**
     * Sets {@link Input} for {@code highlightLogoMobileScales}.
     */
    public Builder highlightLogoMobileScalesInput(@NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales) {
      // Takes the wrapper as given, so Input.absent() removes the variable and a defined Input
      // holding null sends an explicit null; a null wrapper itself is rejected at once with
      // NullPointerException, keeping the field non-null for build().
      this.highlightLogoMobileScales = Utils.checkNotNull(highlightLogoMobileScales, "highlightLogoMobileScales == null");
      return this;
    }

    /**
     * Sets {@link Input} for {@code highlightImageMobileScales}.
     */
    public Builder highlightImageMobileScalesInput(@NotNull Input<HighlightImageMobileScales> highlightImageMobileScales) {
      // Same wrapper rules as highlightLogoMobileScalesInput, for the mobile scale of
      // highlightImage.
      this.highlightImageMobileScales = Utils.checkNotNull(highlightImageMobileScales, "highlightImageMobileScales == null");
      return this;
    }

    /**
     * Sets {@link Input} for {@code highlightOfferImageMobileScales}.
     */
    public Builder highlightOfferImageMobileScalesInput(@NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales) {
      // Same wrapper rules, for the mobile scale of offerImage.
      this.highlightOfferImageMobileScales = Utils.checkNotNull(highlightOfferImageMobileScales, "highlightOfferImageMobileScales == null");
      return this;
    }

    /**
     * Sets {@link Input} for {@code highlightLogoTabletScales}.
     */
    public Builder highlightLogoTabletScalesInput(@NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales) {
      // Same wrapper rules, for the tablet scale of logo.
      this.highlightLogoTabletScales = Utils.checkNotNull(highlightLogoTabletScales, "highlightLogoTabletScales == null");
      return this;
    }

    /**
     * Sets {@link Input} for {@code highlightImageTabletScales}.
     */
    public Builder highlightImageTabletScalesInput(@NotNull Input<HighlightImageTabletScales> highlightImageTabletScales) {
      // Same wrapper rules, for the tablet scale of highlightImage.
      this.highlightImageTabletScales = Utils.checkNotNull(highlightImageTabletScales, "highlightImageTabletScales == null");
      return this;
    }

    /**
     * Sets {@link Input} for {@code highlightOfferImageTabletScales}.
     */
    public Builder highlightOfferImageTabletScalesInput(@NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales) {
      // Same wrapper rules, for the tablet scale of offerImage.
      this.highlightOfferImageTabletScales = Utils.checkNotNull(highlightOfferImageTabletScales, "highlightOfferImageTabletScales == null");
      return this;
    }

    /**
     * Checks only id: the six Input fields cannot be null at this point, since they start absent,
     * fromNullable always returns a wrapper and the Input setters reject null, so the
     * constructor's own checks on them pass.
     */
    public HomeHighlightsGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new HomeHighlightsGetterQuery(id, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales);
    }
  }

  /**
   * Immutable holder of one query's variables in two forms kept in step: valueMap for lookup by
   * variable name and marshaller for writing the JSON variables object into the request. Both
   * include id and leave out every scale whose Input is absent.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    private final @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales;

    private final @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales;

    private final @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales;

    private final @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales;

    private final @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales;

    private final @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales;

    /**
     * LinkedHashMap keeps insertion order, so entries run id first and then the defined scales in
     * declaration order; transient excludes it from Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private; the enclosing query's constructor null-checks every argument before calling
     * it.
     */
    Variables(@NotNull String id, @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales,
        @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales,
        @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales,
        @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales,
        @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales,
        @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales) {
      this.id = id;
      this.highlightLogoMobileScales = highlightLogoMobileScales;
      this.highlightImageMobileScales = highlightImageMobileScales;
      this.highlightOfferImageMobileScales = highlightOfferImageMobileScales;
      this.highlightLogoTabletScales = highlightLogoTabletScales;
      this.highlightImageTabletScales = highlightImageTabletScales;
      this.highlightOfferImageTabletScales = highlightOfferImageTabletScales;
      // id is always added and each scale only when its Input is defined, so an absent Input
      // leaves no key while a defined null leaves a key mapped to null. Example: id "h1" with only
      // highlightLogoTabletScales(null) set gives {id=h1, highlightLogoTabletScales=null}.
      this.valueMap.put("id", id);
      if (highlightLogoMobileScales.defined) {
        // The map holds the enum constant itself; only the marshaller converts it to its raw
        // string.
        this.valueMap.put("highlightLogoMobileScales", highlightLogoMobileScales.value);
      }
      if (highlightImageMobileScales.defined) {
        this.valueMap.put("highlightImageMobileScales", highlightImageMobileScales.value);
      }
      if (highlightOfferImageMobileScales.defined) {
        this.valueMap.put("highlightOfferImageMobileScales", highlightOfferImageMobileScales.value);
      }
      if (highlightLogoTabletScales.defined) {
        this.valueMap.put("highlightLogoTabletScales", highlightLogoTabletScales.value);
      }
      if (highlightImageTabletScales.defined) {
        this.valueMap.put("highlightImageTabletScales", highlightImageTabletScales.value);
      }
      if (highlightOfferImageTabletScales.defined) {
        this.valueMap.put("highlightOfferImageTabletScales", highlightOfferImageTabletScales.value);
      }
    }

    public @NotNull String id() {
      return id;
    }

    public @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales() {
      return highlightLogoMobileScales;
    }

    public @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales() {
      return highlightImageMobileScales;
    }

    public @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales() {
      return highlightOfferImageMobileScales;
    }

    public @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales() {
      return highlightLogoTabletScales;
    }

    public @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales() {
      return highlightImageTabletScales;
    }

    public @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales() {
      return highlightOfferImageTabletScales;
    }

    /**
     * Returns a read-only view, created per call, over the same internal map, so callers cannot
     * add or remove variables.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same keys as valueMap, in the same order, but as wire values: id through the
     * CustomType.ID adapter and each scale as its rawValue string. Runs each time the request body
     * is composed, reading the final fields captured at construction.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // writeCustom lets the ScalarTypeAdapters given to composeRequestBody decide how the ID
          // is encoded.
          writer.writeCustom("id", CustomType.ID, id);
          if (highlightLogoMobileScales.defined) {
            // rawValue is read only for a non-null value; a defined Input holding null writes an
            // explicit null for this variable, and the same pattern repeats for the other five
            // scales.
            writer.writeString("highlightLogoMobileScales", highlightLogoMobileScales.value!=null ? highlightLogoMobileScales.value.rawValue() : null);
          }
          if (highlightImageMobileScales.defined) {
            writer.writeString("highlightImageMobileScales", highlightImageMobileScales.value!=null ? highlightImageMobileScales.value.rawValue() : null);
          }
          if (highlightOfferImageMobileScales.defined) {
            writer.writeString("highlightOfferImageMobileScales", highlightOfferImageMobileScales.value!=null ? highlightOfferImageMobileScales.value.rawValue() : null);
          }
          if (highlightLogoTabletScales.defined) {
            writer.writeString("highlightLogoTabletScales", highlightLogoTabletScales.value!=null ? highlightLogoTabletScales.value.rawValue() : null);
          }
          if (highlightImageTabletScales.defined) {
            writer.writeString("highlightImageTabletScales", highlightImageTabletScales.value!=null ? highlightImageTabletScales.value.rawValue() : null);
          }
          if (highlightOfferImageTabletScales.defined) {
            writer.writeString("highlightOfferImageTabletScales", highlightOfferImageTabletScales.value!=null ? highlightOfferImageTabletScales.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Data fetched by graphql
   */
  public static class Data implements Operation.Data {
    /**
     * One root field. Its argument map says the id argument is the variable named id rather than a
     * literal, and the true flag marks highlight as optional, which is why Data may hold null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("highlight", "highlight", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null whenever the response's highlight field is null; readers must check before use.
     */
    final @Nullable Highlight highlight;

    /**
     * Cache for toString, filled on first call; volatile so a string written by one thread is seen
     * by others.
     */
    private transient volatile String $toString;

    /**
     * Only read as a result once $hashCodeMemoized is true, because 0 is a valid hash and cannot
     * itself mean not yet computed.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Highlight highlight() {
      return this.highlight;
    }

    /**
     * Writes highlight back to a ResponseWriter under the same field definition used for reading;
     * a null highlight is written as a null object, otherwise the Highlight writes its own fields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          final ResponseField $field = $responseFields[0];
          writer.writeObject($field, highlight != null ? highlight.marshaller() : null);
        }
      };

    }

    public Data(@Nullable Highlight highlight) {
      this.highlight = highlight;
    }

    /**
     * Built on first call and reused; concurrent first calls may each build it, producing equal
     * strings because every input field is final.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Data{");

        builder.append("highlight=").append(highlight);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    /**
     * Equal when both highlights are null or equal by Highlight.equals, which compares every field
     * of the highlight tree.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof Data) {
        Data that = (Data) o;

        return ((this.highlight == null) ? (that.highlight == null) : this.highlight.equals(that.highlight));
      }
      return false;
    }

    /**
     * Trace with highlight null: h goes from 1 to 1000003 after the multiply, and the XOR with 0
     * leaves 1000003. $hashCode is written before the flag, so through volatile ordering a thread
     * that sees the flag true also sees the stored value.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;

        h *= 1000003;
        h ^= (highlight == null) ? 0 : highlight.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Highlight.Mapper is created per Data.Mapper and reused across its map calls.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Highlight.Mapper highlightFieldMapper = new Highlight.Mapper();

      /**
       * readObject returns null without calling the ObjectReader when highlight is null in the
       * JSON, so Highlight.Mapper only ever sees a present object.
       */
      @Override
      public Data map(ResponseReader reader) {
        final Highlight highlight = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Highlight>() {
          @Override
          public Highlight read(ResponseReader reader) {
            return highlightFieldMapper.map(reader);
          }
        });
        return new Data(highlight);
      }
    }
  }

  /**
   * Root object of the response. __typename, id, contentId and contentType are required;
   * headlineText, previewVideoId and the four nested objects may be null.
   */
  public static class Highlight {
    /**
     * Indexes 0 to 9 are read by position in Mapper.map and written by position in marshaller, so
     * inserting an entry means shifting every later index in both. The boolean marks optional
     * fields, and the CustomType.ID entries send id and previewVideoId through the scalar
     * adapters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentId", "contentId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentType", "contentType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headlineText", "headlineText", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("previewVideoId", "previewVideoId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("logo", "logo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("highlightImage", "highlightImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("offerImage", "offerImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("contentItem", "contentItem", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @NotNull String contentId;

    /**
     * Held as an enum although it travels as a string: Mapper converts with
     * HighlightContentType.safeValueOf and marshaller converts back with rawValue.
     */
    final @NotNull HighlightContentType contentType;

    final @Nullable String headlineText;

    final @Nullable String previewVideoId;

    final @Nullable Logo logo;

    final @Nullable HighlightImage highlightImage;

    final @Nullable OfferImage offerImage;

    final @Nullable ContentItem contentItem;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @NotNull String contentId() {
      return this.contentId;
    }

    public @NotNull HighlightContentType contentType() {
      return this.contentType;
    }

    public @Nullable String headlineText() {
      return this.headlineText;
    }

    public @Nullable String previewVideoId() {
      return this.previewVideoId;
    }

    public @Nullable Logo logo() {
      return this.logo;
    }

    public @Nullable HighlightImage highlightImage() {
      return this.highlightImage;
    }

    public @Nullable OfferImage offerImage() {
      return this.offerImage;
    }

    public @Nullable ContentItem contentItem() {
      return this.contentItem;
    }

    /**
     * contentType.rawValue() is called without a null check because the constructor forbids null;
     * each object field writes null when absent and otherwise delegates to that object's own
     * marshaller, so the whole tree is written depth first.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], contentId);
          writer.writeString($responseFields[3], contentType.rawValue());
          writer.writeString($responseFields[4], headlineText);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], previewVideoId);
          final ResponseField $field = $responseFields[6];
          writer.writeObject($field, logo != null ? logo.marshaller() : null);
          final ResponseField $field1 = $responseFields[7];
          writer.writeObject($field1, highlightImage != null ? highlightImage.marshaller() : null);
          final ResponseField $field2 = $responseFields[8];
          writer.writeObject($field2, offerImage != null ? offerImage.marshaller() : null);
          final ResponseField $field3 = $responseFields[9];
          writer.writeObject($field3, contentItem != null ? contentItem.marshaller() : null);
        }
      };

    }

    /**
     * The four required fields go through checkNotNull, so a response missing any of them makes
     * construction throw NullPointerException; the other six are stored as given.
     */
    public Highlight(@NotNull String __typename, @NotNull String id, @NotNull String contentId,
        @NotNull HighlightContentType contentType, @Nullable String headlineText,
        @Nullable String previewVideoId, @Nullable Logo logo,
        @Nullable HighlightImage highlightImage, @Nullable OfferImage offerImage,
        @Nullable ContentItem contentItem) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.contentId = Utils.checkNotNull(contentId, "contentId == null");
      this.contentType = Utils.checkNotNull(contentType, "contentType == null");
      this.headlineText = headlineText;
      this.previewVideoId = previewVideoId;
      this.logo = logo;
      this.highlightImage = highlightImage;
      this.offerImage = offerImage;
      this.contentItem = contentItem;
    }

    @Override
    public String toString() {
      // Lists the nested objects through their own toString, so the first call here also fills the
      // caches of every non-null child.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Highlight{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("id=").append(id).append(", ");
        builder.append("contentId=").append(contentId).append(", ");
        builder.append("contentType=").append(contentType).append(", ");
        builder.append("headlineText=").append(headlineText).append(", ");
        builder.append("previewVideoId=").append(previewVideoId).append(", ");
        builder.append("logo=").append(logo).append(", ");
        builder.append("highlightImage=").append(highlightImage).append(", ");
        builder.append("offerImage=").append(offerImage).append(", ");
        builder.append("contentItem=").append(contentItem);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof Highlight) {
        Highlight that = (Highlight) o;

        // Required fields use plain equals since they cannot be null; optional ones use the
        // null-aware form, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.contentId.equals(that.contentId)
         && this.contentType.equals(that.contentType)
         && ((this.headlineText == null) ? (that.headlineText == null) : this.headlineText.equals(that.headlineText))
         && ((this.previewVideoId == null) ? (that.previewVideoId == null) : this.previewVideoId.equals(that.previewVideoId))
         && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
         && ((this.highlightImage == null) ? (that.highlightImage == null) : this.highlightImage.equals(that.highlightImage))
         && ((this.offerImage == null) ? (that.offerImage == null) : this.offerImage.equals(that.offerImage))
         && ((this.contentItem == null) ? (that.contentItem == null) : this.contentItem.equals(that.contentItem));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the ten fields in the same order as equals compares them, multiplying by 1000003
      // before each XOR; int overflow wraps silently, and a null optional field contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;

        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= contentId.hashCode();
        h *= 1000003;
        h ^= contentType.hashCode();
        h *= 1000003;
        h ^= (headlineText == null) ? 0 : headlineText.hashCode();
        h *= 1000003;
        h ^= (previewVideoId == null) ? 0 : previewVideoId.hashCode();
        h *= 1000003;
        h ^= (logo == null) ? 0 : logo.hashCode();
        h *= 1000003;
        h ^= (highlightImage == null) ? 0 : highlightImage.hashCode();
        h *= 1000003;
        h ^= (offerImage == null) ? 0 : offerImage.hashCode();
        h *= 1000003;
        h ^= (contentItem == null) ? 0 : contentItem.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One child mapper per nested object type, created with this mapper and reused for every
     * highlight it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Highlight> {
      final Logo.Mapper logoFieldMapper = new Logo.Mapper();

      final HighlightImage.Mapper highlightImageFieldMapper = new HighlightImage.Mapper();

      final OfferImage.Mapper offerImageFieldMapper = new OfferImage.Mapper();

      final ContentItem.Mapper contentItemFieldMapper = new ContentItem.Mapper();

      /**
       * Reads fields strictly in $responseFields index order and builds the Highlight once all are
       * read; any required field that comes back null makes the constructor throw.
       */
      @Override
      public Highlight map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String contentId = reader.readString($responseFields[2]);
        final String contentTypeStr = reader.readString($responseFields[3]);
        // A null string stays null and then fails the constructor's check; a non-null one is
        // handed to HighlightContentType.safeValueOf, which decides what an unknown string
        // becomes.
        final HighlightContentType contentType = contentTypeStr != null ? HighlightContentType.safeValueOf(contentTypeStr) : null;
        final String headlineText = reader.readString($responseFields[4]);
        final String previewVideoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        // Each nested object is read through an ObjectReader callback that gives the child mapper
        // a reader scoped to that object; a null object skips the callback and stays null.
        final Logo logo = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Logo>() {
          @Override
          public Logo read(ResponseReader reader) {
            return logoFieldMapper.map(reader);
          }
        });
        final HighlightImage highlightImage = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<HighlightImage>() {
          @Override
          public HighlightImage read(ResponseReader reader) {
            return highlightImageFieldMapper.map(reader);
          }
        });
        final OfferImage offerImage = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<OfferImage>() {
          @Override
          public OfferImage read(ResponseReader reader) {
            return offerImageFieldMapper.map(reader);
          }
        });
        // contentItem goes through ContentItem.Mapper, which picks AsTitle, AsVideo or
        // AsHighlightContentItem from the object's __typename.
        final ContentItem contentItem = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<ContentItem>() {
          @Override
          public ContentItem read(ResponseReader reader) {
            return contentItemFieldMapper.map(reader);
          }
        });
        return new Highlight(__typename, id, contentId, contentType, headlineText, previewVideoId, logo, highlightImage, offerImage, contentItem);
      }
    }
  }

  /**
   * Holds the offerImage selection: its __typename plus the mobile and tablet strings, each
   * requested at the scale given by its own variable; both strings may be null.
   */
  public static class OfferImage {
    /**
     * The argument maps bind the scale argument of mobile and tablet to the
     * highlightOfferImageMobileScales and highlightOfferImageTabletScales variables, matching the
     * query text; the true flags mark both strings as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightOfferImageMobileScales")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightOfferImageTabletScales")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String mobile;

    final @Nullable String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

    /**
     * Writes the three fields back in table order; null strings are written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mobile);
          writer.writeString($responseFields[2], tablet);
        }
      };

    }

    /**
     * Only __typename is checked; a missing mobile or tablet string is kept as null.
     */
    public OfferImage(@NotNull String __typename, @Nullable String mobile,
        @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    /**
     * Cached after the first call, as in the other nested classes; the result depends only on the
     * three final fields.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("OfferImage{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("mobile=").append(mobile).append(", ");
        builder.append("tablet=").append(tablet);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof OfferImage) {
        OfferImage that = (OfferImage) o;

        // __typename is compared directly because the constructor guarantees it; the two optional
        // strings use the null-aware form.
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    /**
     * Result is ((1000003 ^ t) * 1000003 ^ m) * 1000003 ^ s, with t, m and s the hashes of
     * __typename, mobile and tablet (0 when null), all in wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;

        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= (tablet == null) ? 0 : tablet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state: reads the three fields by index and lets the constructor reject a null
     * __typename.
     */
    public static final class Mapper implements ResponseFieldMapper<OfferImage> {
      @Override
      public OfferImage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new OfferImage(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Same shape as OfferImage but for the highlightImage selection; its mobile and tablet strings
   * follow the highlightImageMobileScales and highlightImageTabletScales variables.
   */
  public static class HighlightImage {
    /**
     * These variable names mirror the highlightImage selection in QUERY_DOCUMENT; the logo and
     * offer image classes carry their own pairs.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightImageMobileScales")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightImageTabletScales")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String mobile;

    final @Nullable String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

    /**
     * Writes __typename, mobile and tablet in the same index order that Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mobile);
          writer.writeString($responseFields[2], tablet);
        }
      };

    }

    /**
     * Rejects a null __typename; mobile and tablet may be null.
     */
    public HighlightImage(@NotNull String __typename, @Nullable String mobile,
        @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("HighlightImage{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("mobile=").append(mobile).append(", ");
        builder.append("tablet=").append(tablet);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    /**
     * Equal only to another HighlightImage; an OfferImage or Logo with the same three values is
     * not equal, since the instanceof check names this class.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof HighlightImage) {
        HighlightImage that = (HighlightImage) o;

        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    /**
     * Same three-step fold as OfferImage, so identical field values give identical hashes across
     * the two classes even though equals tells them apart.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;

        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= (tablet == null) ? 0 : tablet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields by index and builds the object; nothing is kept between calls.
     */
    public static final class Mapper implements ResponseFieldMapper<HighlightImage> {
      @Override
      public HighlightImage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new HighlightImage(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Same shape as OfferImage for the logo selection, driven by highlightLogoMobileScales and
   * highlightLogoTabletScales.
   */
  public static class Logo {
    /**
     * These variable names mirror the logo selection in QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightLogoMobileScales")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightLogoTabletScales")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String mobile;

    final @Nullable String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

    /**
     * Writes indexes 0, 1 and 2 in order, matching Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mobile);
          writer.writeString($responseFields[2], tablet);
        }
      };

    }

    /**
     * Only __typename is required; both strings may be null.
     */
    public Logo(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Logo{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("mobile=").append(mobile).append(", ");
        builder.append("tablet=").append(tablet);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof Logo) {
        Logo that = (Logo) o;

        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    /**
     * Same fold as the other image classes: three multiply-and-XOR steps over __typename, mobile
     * and tablet, with 0 for a null string.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;

        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= (tablet == null) ? 0 : tablet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, mobile and tablet by index and hands them to the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Logo> {
      @Override
      public Logo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Logo(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Common type of contentItem: each variant exposes __typename and a marshaller, and callers
   * reach Title or Video fields by checking for AsTitle or AsVideo.
   */
  public static interface ContentItem {
    @NotNull String __typename();

    /**
     * Each implementation writes only its own selection, so writing a contentItem writes just the
     * fields of its variant.
     */
    ResponseFieldMarshaller marshaller();

    /**
     * Holds one mapper per variant; map tries them in a fixed order and returns one of the three
     * classes unless a constructor throws.
     */
    final class Mapper implements ResponseFieldMapper<ContentItem> {
      final AsTitle.Mapper asTitleFieldMapper = new AsTitle.Mapper();

      final AsVideo.Mapper asVideoFieldMapper = new AsVideo.Mapper();

      final AsHighlightContentItem.Mapper asHighlightContentItemFieldMapper = new AsHighlightContentItem.Mapper();

      /**
       * Both entries target __typename with a type condition; readFragment compares the object's
       * __typename with the listed name and calls the reader only on a match, otherwise returning
       * null.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Title"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.<ResponseField.Condition>asList(ResponseField.Condition.typeCondition(new String[] {"Video"})))
      };

      // Tries the Title fragment, then the Video fragment, and falls back to the bare content item.
      @Override
      public ContentItem map(ResponseReader reader) {
        // Example: __typename "Video" fails the Title condition, so asTitle is null, then passes
        // the Video condition and AsVideo is returned; any other type name fails both and falls
        // through.
        final AsTitle asTitle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsTitle>() {
          @Override
          public AsTitle read(ResponseReader reader) {
            return asTitleFieldMapper.map(reader);
          }
        });
        // Returning here skips the Video read entirely.
        if (asTitle != null) {
          return asTitle;
        }

        // Reached only when the Title condition did not match; the two conditions name different
        // types, so at most one of them can match.
        final AsVideo asVideo = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<AsVideo>() {
          @Override
          public AsVideo read(ResponseReader reader) {
            return asVideoFieldMapper.map(reader);
          }
        });
        if (asVideo != null) {
          return asVideo;
        }

        // Reads only __typename from the same reader, so the result is never null once contentItem
        // itself is present.
        return asHighlightContentItemFieldMapper.map(reader);

      }
    }
  }

  /**
   * Fallback variant for type names matched by neither fragment; it keeps only __typename, so any
   * other fields in that object are not read.
   */
  public static class AsHighlightContentItem implements ContentItem {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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

    /**
     * Rejects a null __typename, the one field this variant has.
     */
    public AsHighlightContentItem(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("AsHighlightContentItem{");

        builder.append("__typename=").append(__typename);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof AsHighlightContentItem) {
        AsHighlightContentItem that = (AsHighlightContentItem) o;

        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    /**
     * Trace for __typename "A": h becomes 1000003, and XOR with 65 turns the low byte 0x43 into
     * 0x02, giving 999938.
     */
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

    public static final class Mapper implements ResponseFieldMapper<AsHighlightContentItem> {
      @Override
      public AsHighlightContentItem map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsHighlightContentItem(__typename);
      }
    }
  }

  /**
   * Video variant: __typename, id, kind and title are required, while availableFor and broadcast
   * may be null.
   */
  public static class AsVideo implements ContentItem {
    /**
     * title is flagged non-optional and broadcast optional, matching the nullability of the fields
     * below; index order here is the read and write order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("broadcast", "broadcast", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    /**
     * Kept as an enum; Mapper converts the string with SubscriptionType.safeValueOf and marshaller
     * writes rawValue back.
     */
    final @Nullable SubscriptionType availableFor;

    final @NotNull KindType kind;

    final @Nullable Broadcast broadcast;

    /**
     * Required: a Video without a title object cannot be built.
     */
    final @NotNull Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable SubscriptionType availableFor() {
      return this.availableFor;
    }

    /**
     * Type of Video
     */
    public @NotNull KindType kind() {
      return this.kind;
    }

    public @Nullable Broadcast broadcast() {
      return this.broadcast;
    }

    public @NotNull Title title() {
      return this.title;
    }

    /**
     * kind and title are dereferenced without null checks because the constructor forbids null;
     * availableFor and broadcast write null when missing.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], availableFor != null ? availableFor.rawValue() : null);
          writer.writeString($responseFields[3], kind.rawValue());
          final ResponseField $field = $responseFields[4];
          writer.writeObject($field, broadcast != null ? broadcast.marshaller() : null);
          final ResponseField $field1 = $responseFields[5];
          writer.writeObject($field1, title.marshaller());
        }
      };

    }

    /**
     * Four checkNotNull calls enforce the required fields; availableFor and broadcast are stored
     * as given.
     */
    public AsVideo(@NotNull String __typename, @NotNull String id, @Nullable SubscriptionType availableFor,
        @NotNull KindType kind, @Nullable Broadcast broadcast, @NotNull Title title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.availableFor = availableFor;
      this.kind = Utils.checkNotNull(kind, "kind == null");
      this.broadcast = broadcast;
      this.title = Utils.checkNotNull(title, "title == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("AsVideo{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("id=").append(id).append(", ");
        builder.append("availableFor=").append(availableFor).append(", ");
        builder.append("kind=").append(kind).append(", ");
        builder.append("broadcast=").append(broadcast).append(", ");
        builder.append("title=").append(title);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof AsVideo) {
        AsVideo that = (AsVideo) o;

        // Compares all six fields; title and broadcast use their own equals, which compare field
        // by field.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.availableFor == null) ? (that.availableFor == null) : this.availableFor.equals(that.availableFor))
         && this.kind.equals(that.kind)
         && ((this.broadcast == null) ? (that.broadcast == null) : this.broadcast.equals(that.broadcast))
         && this.title.equals(that.title);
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
        h ^= (availableFor == null) ? 0 : availableFor.hashCode();
        h *= 1000003;
        h ^= kind.hashCode();
        h *= 1000003;
        h ^= (broadcast == null) ? 0 : broadcast.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one Broadcast and one Title mapper for reuse across map calls.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVideo> {
      final Broadcast.Mapper broadcastFieldMapper = new Broadcast.Mapper();

      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public AsVideo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String availableForStr = reader.readString($responseFields[2]);
        // A null availableFor stays null; a non-null string is converted by
        // SubscriptionType.safeValueOf.
        final SubscriptionType availableFor = availableForStr != null ? SubscriptionType.safeValueOf(availableForStr) : null;
        final String kindStr = reader.readString($responseFields[3]);
        // A null kind is passed on and rejected by the constructor, so a Video without kind fails
        // to map.
        final KindType kind = kindStr != null ? KindType.safeValueOf(kindStr) : null;
        final Broadcast broadcast = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Broadcast>() {
          @Override
          public Broadcast read(ResponseReader reader) {
            return broadcastFieldMapper.map(reader);
          }
        });
        // A null title cannot produce an AsVideo: mapping ends with a NullPointerException rather
        // than a partial object.
        final Title title = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new AsVideo(__typename, id, availableFor, kind, broadcast, title);
      }
    }
  }

  /**
   * Title variant: same fields and checks as the nested Title class used inside AsVideo, but a
   * separate class, so an AsTitle never equals a Title even with identical values.
   */
  public static class AsTitle implements ContentItem {
    /**
     * originProgramId and titleId are optional IDs read through the scalar adapters; headline is
     * required and type optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("originProgramId", "originProgramId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String originProgramId;

    final @Nullable String titleId;

    final @NotNull String headline;

    final @Nullable TitleType type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String originProgramId() {
      return this.originProgramId;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @Nullable TitleType type() {
      return this.type;
    }

    /**
     * type is written as its rawValue only when present; the two ID fields go through writeCustom.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], originProgramId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], titleId);
          writer.writeString($responseFields[3], headline);
          writer.writeString($responseFields[4], type != null ? type.rawValue() : null);
        }
      };

    }

    /**
     * __typename and headline are required; the two IDs and type may be null.
     */
    public AsTitle(@NotNull String __typename, @Nullable String originProgramId,
        @Nullable String titleId, @NotNull String headline, @Nullable TitleType type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.originProgramId = originProgramId;
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("AsTitle{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("originProgramId=").append(originProgramId).append(", ");
        builder.append("titleId=").append(titleId).append(", ");
        builder.append("headline=").append(headline).append(", ");
        builder.append("type=").append(type);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof AsTitle) {
        AsTitle that = (AsTitle) o;

        // Null-aware comparison for the three optional fields, plain equals for the two required
        // ones.
        return this.__typename.equals(that.__typename)
         && ((this.originProgramId == null) ? (that.originProgramId == null) : this.originProgramId.equals(that.originProgramId))
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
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
        h ^= (originProgramId == null) ? 0 : originProgramId.hashCode();
        h *= 1000003;
        h ^= (titleId == null) ? 0 : titleId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTitle> {
      @Override
      public AsTitle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String originProgramId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        final String typeStr = reader.readString($responseFields[4]);
        // A null type string stays null; otherwise TitleType.safeValueOf converts it.
        final TitleType type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
        return new AsTitle(__typename, originProgramId, titleId, headline, type);
      }
    }
  }

  /**
   * The broadcast object inside a Video: both __typename and mediaId are required.
   */
  public static class Broadcast {
    /**
     * mediaId is a CustomType.ID field, so it is read and written through the scalar adapters like
     * the other IDs.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("mediaId", "mediaId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String mediaId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String mediaId() {
      return this.mediaId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], mediaId);
        }
      };

    }

    /**
     * Both fields go through checkNotNull, so a broadcast object lacking mediaId makes the AsVideo
     * mapping fail.
     */
    public Broadcast(@NotNull String __typename, @NotNull String mediaId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mediaId = Utils.checkNotNull(mediaId, "mediaId == null");
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Broadcast{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("mediaId=").append(mediaId);
        builder.append("}");
        $toString = builder.toString();
      }

      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }

      if (o instanceof Broadcast) {
        Broadcast that = (Broadcast) o;

        return this.__typename.equals(that.__typename)
         && this.mediaId.equals(that.mediaId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two fold steps give ((1000003 ^ t) * 1000003) ^ m, with t and m the hashes of __typename
      // and mediaId.
      if (!$hashCodeMemoized) {
        int h = 1;

        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= mediaId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Broadcast> {
      @Override
      public Broadcast map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read at index 1 through the ID adapter and handed straight to the constructor.
        final String mediaId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Broadcast(__typename, mediaId);
      }
    }
  }

  /**
   * The title object inside a Video, with the same selection as the Title fragment; in this query
   * it appears only as AsVideo.title.
   */
  public static class Title {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("originProgramId", "originProgramId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String originProgramId;

    final @Nullable String titleId;

    final @NotNull String headline;

    final @Nullable TitleType type;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String originProgramId() {
      return this.originProgramId;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @Nullable TitleType type() {
      return this.type;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], originProgramId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], titleId);
          writer.writeString($responseFields[3], headline);
          writer.writeString($responseFields[4], type != null ? type.rawValue() : null);
        }
      };

    }

    /**
     * Same checks as AsTitle: __typename and headline are required.
     */
    public Title(@NotNull String __typename, @Nullable String originProgramId, @Nullable String titleId,
        @NotNull String headline, @Nullable TitleType type) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.originProgramId = originProgramId;
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder("Title{");

        builder.append("__typename=").append(__typename).append(", ");
        builder.append("originProgramId=").append(originProgramId).append(", ");
        builder.append("titleId=").append(titleId).append(", ");
        builder.append("headline=").append(headline).append(", ");
        builder.append("type=").append(type);
        builder.append("}");
        $toString = builder.toString();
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

        // Equal only to another Title; the field rules match AsTitle.equals.
        return this.__typename.equals(that.__typename)
         && ((this.originProgramId == null) ? (that.originProgramId == null) : this.originProgramId.equals(that.originProgramId))
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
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
        h ^= (originProgramId == null) ? 0 : originProgramId.hashCode();
        h *= 1000003;
        h ^= (titleId == null) ? 0 : titleId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads five fields by index; only type needs conversion, done only when non-null.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String originProgramId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        final String typeStr = reader.readString($responseFields[4]);
        // Converts with TitleType.safeValueOf, as AsTitle.Mapper does.
        final TitleType type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
        return new Title(__typename, originProgramId, titleId, headline, type);
      }
    }
  }
}
