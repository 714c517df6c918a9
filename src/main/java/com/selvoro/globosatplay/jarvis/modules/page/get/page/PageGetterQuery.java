/*
 * Defines a GraphQL query that fetches one page by ID and reads only its premium highlight block:
 * call text, headline, fallback call text, component type, and two highlight entries, each
 * carrying image, logo and offer-image strings for mobile and tablet. Callers build it through
 * Builder or the public constructor, which gather the page ID plus optional filter and scale
 * inputs into Variables. Variables turns the defined inputs into the variable map and the JSON
 * variables that composeRequestBody sends. On the way back, parse hands the response to the
 * library parser, which walks Data.Mapper, Page.Mapper, PremiumHighlight.Mapper, the two highlight
 * mappers and then the image mappers, building immutable value objects. Each value object can
 * write itself out again through its marshaller, using the same $responseFields table its Mapper
 * reads from.
 */
package com.selvoro.globosatplay.jarvis.modules.page.get.page;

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
import com.selvoro.globosatplay.jarvis.type.MobilePosterScales;
import com.selvoro.globosatplay.jarvis.type.PageComponentType;
import com.selvoro.globosatplay.jarvis.type.PageType;
import com.selvoro.globosatplay.jarvis.type.TabletPosterScales;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data serves as both the parsed type and the exposed type, so the two type parameters coincide.
 * Variables carries the inputs. An instance keeps one Variables object for its whole life, so a
 * different page ID or scale needs a new query object.
 */
public final class PageGetterQuery implements Query<PageGetterQuery.Data, PageGetterQuery.Data, PageGetterQuery.Variables> {
  /**
   * Returned by operationId() and handed to the request-body composer with the rest of the
   * operation. It is a fixed constant and is not computed from QUERY_DOCUMENT at runtime, so
   * editing the query text leaves it unchanged.
   */
  public static final String OPERATION_ID = "a2f78c4d65cc617381a40d01b634be752decb7d043bd553c7ba728fa535d86c7";

  /**
   * Minified once, at class load. The document declares ten variables and only $id is non-null
   * (ID!), which matches id being the only input the Builder requires. The highlight and
   * fallbackHighlight selections are identical, which is why the response side has parallel
   * classes for each (HighlightImage and HighlightImage1, and so on). Every selection set asks for
   * __typename, and every response class except Data rejects a null __typename in its constructor.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query pageGetter($id: ID!, $filter: PageType, $highlightLogoMobileScales: HighlightLogoMobileScales, $highlightImageMobileScales: HighlightImageMobileScales, $highlightOfferImageMobileScales: HighlightOfferImageMobileScales, $highlightLogoTabletScales: HighlightLogoTabletScales, $highlightImageTabletScales: HighlightImageTabletScales, $highlightOfferImageTabletScales: HighlightOfferImageTabletScales, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales) {\n"
        + "  page(id: $id, filter: {type: $filter}) {\n"
        + "    __typename\n"
        + "    premiumHighlight {\n"
        + "      __typename\n"
        + "      callText\n"
        + "      headline\n"
        + "      fallbackCallText\n"
        + "      componentType\n"
        + "      highlight {\n"
        + "        __typename\n"
        + "        id\n"
        + "        contentId\n"
        + "        contentType\n"
        + "        headlineText\n"
        + "        highlightImage {\n"
        + "          __typename\n"
        + "          mobile(scale: $highlightImageMobileScales)\n"
        + "          tablet(scale: $highlightImageTabletScales)\n"
        + "        }\n"
        + "        logo {\n"
        + "          __typename\n"
        + "          mobile(scale: $highlightLogoMobileScales)\n"
        + "          tablet(scale: $highlightLogoTabletScales)\n"
        + "        }\n"
        + "        offerImage {\n"
        + "          __typename\n"
        + "          mobile(scale: $highlightOfferImageMobileScales)\n"
        + "          tablet(scale: $highlightOfferImageTabletScales)\n"
        + "        }\n"
        + "      }\n"
        + "      fallbackHighlight {\n"
        + "        __typename\n"
        + "        id\n"
        + "        contentId\n"
        + "        contentType\n"
        + "        headlineText\n"
        + "        highlightImage {\n"
        + "          __typename\n"
        + "          mobile(scale: $highlightImageMobileScales)\n"
        + "          tablet(scale: $highlightImageTabletScales)\n"
        + "        }\n"
        + "        logo {\n"
        + "          __typename\n"
        + "          mobile(scale: $highlightLogoMobileScales)\n"
        + "          tablet(scale: $highlightLogoTabletScales)\n"
        + "        }\n"
        + "        offerImage {\n"
        + "          __typename\n"
        + "          mobile(scale: $highlightOfferImageMobileScales)\n"
        + "          tablet(scale: $highlightOfferImageTabletScales)\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * The name returned here must match the operation name written after "query" in QUERY_DOCUMENT,
   * which is pageGetter.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "pageGetter";
    }
  };

  /**
   * Built once in the constructor and never replaced. It is read through variables() whenever a
   * request body is composed or a field argument bound to a variable needs its value.
   */
  private final PageGetterQuery.Variables variables;

  /**
   * Every argument must be non-null, the Input wrappers included. An optional input that should be
   * left out is passed as Input.absent(), not as null. Each check throws a NullPointerException
   * before Variables is built, so no query object exists with a partly filled variable set.
   */
  public PageGetterQuery(@NotNull String id, @NotNull Input<PageType> filter, @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales, @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales, @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales, @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales, @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales, @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales, @NotNull Input<MobilePosterScales> posterMobileScales, @NotNull Input<TabletPosterScales> posterTabletScales) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(filter, "filter == null");
    Utils.checkNotNull(highlightLogoMobileScales, "highlightLogoMobileScales == null");
    Utils.checkNotNull(highlightImageMobileScales, "highlightImageMobileScales == null");
    Utils.checkNotNull(highlightOfferImageMobileScales, "highlightOfferImageMobileScales == null");
    Utils.checkNotNull(highlightLogoTabletScales, "highlightLogoTabletScales == null");
    Utils.checkNotNull(highlightImageTabletScales, "highlightImageTabletScales == null");
    Utils.checkNotNull(highlightOfferImageTabletScales, "highlightOfferImageTabletScales == null");
    Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
    Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
    variables = new PageGetterQuery.Variables(id, filter, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales, posterMobileScales, posterTabletScales);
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
   * No conversion is needed because the parsed type and the exposed type are the same Data class,
   * so the object is returned untouched.
   */
  @Override
  public PageGetterQuery.Data wrapData(PageGetterQuery.Data data) {
    return data;
  }

  @Override
  public PageGetterQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call. That mapper creates its child mappers once and
   * reuses them for every nested object in the response it maps.
   */
  @Override
  public ResponseFieldMapper<PageGetterQuery.Data> responseFieldMapper() {
    return new PageGetterQuery.Data.Mapper();
  }

  /**
   * The only way to obtain a Builder from outside the package, since the Builder constructor is
   * package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Delegates to the library parser. The parser reads the JSON response, maps its data section
   * with responseFieldMapper() and wraps the outcome in a Response. The other parse overloads all
   * funnel into this one.
   */
  @Override
  public Response<PageGetterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Override
  public Response<PageGetterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT for custom scalars, such as the ID read into
   * Highlight.id and FallbackHighlight.id.
   */
  @Override
  public Response<PageGetterQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Two-step delegation: default adapters first, then the ByteString-to-Buffer overload, then the
   * library parser.
   */
  @Override
  public Response<PageGetterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Composes a body that carries the full query document and has the persisted-query flag off.
   * Callers who want other settings use the three-argument overload.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same settings as the overload above, with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes the caller's choices straight through; nothing in this class checks that the two flags
   * make sense together.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Collects inputs one call at a time. Every optional input starts as Input.absent(), so any
   * input left unset is missing from Variables.valueMap and from the serialized variables. Only id
   * has no default, and build() refuses to run without it.
   */
  public static final class Builder {
    /**
     * Stays null until id(...) is called; build() checks this.
     */
    private @NotNull String id;

    /**
     * Absent by default, so an unset filter omits the $filter variable entirely rather than
     * sending it as null.
     */
    private @NotNull Input<PageType> filter = Input.absent();

    private @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales = Input.absent();

    private @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales = Input.absent();

    private @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales = Input.absent();

    private @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales = Input.absent();

    private @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales = Input.absent();

    private @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales = Input.absent();

    private @NotNull Input<MobilePosterScales> posterMobileScales = Input.absent();

    private @NotNull Input<TabletPosterScales> posterTabletScales = Input.absent();

    Builder() {
    }

    /**
     * Stores the value without checking it; a null id is caught only when build() runs.
     */
    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even for a null value. Passing null therefore
     * sends an explicit null for $filter rather than omitting it. To omit it again, use
     * filterInput(Input.absent()).
     */
    public Builder filter(@Nullable PageType filter) {
      this.filter = Input.fromNullable(filter);
      return this;
    }

    /**
     * Null handling is the same as filter(...). $highlightLogoMobileScales feeds the scale
     * argument of the mobile field in both Logo and Logo1.
     */
    public Builder highlightLogoMobileScales(@Nullable HighlightLogoMobileScales highlightLogoMobileScales) {
      this.highlightLogoMobileScales = Input.fromNullable(highlightLogoMobileScales);
      return this;
    }

    /**
     * $highlightImageMobileScales feeds the mobile scale in both HighlightImage and
     * HighlightImage1, so one value applies to both the primary and the fallback highlight.
     */
    public Builder highlightImageMobileScales(@Nullable HighlightImageMobileScales highlightImageMobileScales) {
      this.highlightImageMobileScales = Input.fromNullable(highlightImageMobileScales);
      return this;
    }

    /**
     * $highlightOfferImageMobileScales feeds the mobile scale of OfferImage and OfferImage1. As
     * with the other plain setters, null becomes an explicit null variable.
     */
    public Builder highlightOfferImageMobileScales(@Nullable HighlightOfferImageMobileScales highlightOfferImageMobileScales) {
      this.highlightOfferImageMobileScales = Input.fromNullable(highlightOfferImageMobileScales);
      return this;
    }

    /**
     * Tablet counterpart of the logo scale. It is bound to the tablet field of Logo and Logo1.
     */
    public Builder highlightLogoTabletScales(@Nullable HighlightLogoTabletScales highlightLogoTabletScales) {
      this.highlightLogoTabletScales = Input.fromNullable(highlightLogoTabletScales);
      return this;
    }

    /**
     * Tablet counterpart of the highlight image scale. It is bound to the tablet field of
     * HighlightImage and HighlightImage1.
     */
    public Builder highlightImageTabletScales(@Nullable HighlightImageTabletScales highlightImageTabletScales) {
      this.highlightImageTabletScales = Input.fromNullable(highlightImageTabletScales);
      return this;
    }

    /**
     * Tablet counterpart of the offer-image scale. It is bound to the tablet field of OfferImage
     * and OfferImage1.
     */
    public Builder highlightOfferImageTabletScales(@Nullable HighlightOfferImageTabletScales highlightOfferImageTabletScales) {
      this.highlightOfferImageTabletScales = Input.fromNullable(highlightOfferImageTabletScales);
      return this;
    }

    /**
     * Sets the $posterMobileScales variable; a null argument still defines it, as an explicit
     * null.
     */
    public Builder posterMobileScales(@Nullable MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    /**
     * Sets the $posterTabletScales variable, with the same null handling as the other plain
     * setters.
     */
    public Builder posterTabletScales(@Nullable TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    /**
     * Takes the Input as given, so callers can pass Input.absent() to drop a filter set earlier.
     * Only a null Input object is rejected, with a NullPointerException carrying the given
     * message.
     */
    public Builder filterInput(@NotNull Input<PageType> filter) {
      this.filter = Utils.checkNotNull(filter, "filter == null");
      return this;
    }

    /**
     * Like filterInput, this lets the caller choose between absent, explicit null and a value for
     * $highlightLogoMobileScales, and it rejects only a null wrapper.
     */
    public Builder highlightLogoMobileScalesInput(@NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales) {
      this.highlightLogoMobileScales = Utils.checkNotNull(highlightLogoMobileScales, "highlightLogoMobileScales == null");
      return this;
    }

    /**
     * Input-wrapper form of highlightImageMobileScales. It replaces whatever the plain setter
     * stored earlier, because both write the same field.
     */
    public Builder highlightImageMobileScalesInput(@NotNull Input<HighlightImageMobileScales> highlightImageMobileScales) {
      this.highlightImageMobileScales = Utils.checkNotNull(highlightImageMobileScales, "highlightImageMobileScales == null");
      return this;
    }

    /**
     * Input-wrapper form for the mobile offer-image scale. The last call to either setter for this
     * input decides what is sent.
     */
    public Builder highlightOfferImageMobileScalesInput(@NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales) {
      this.highlightOfferImageMobileScales = Utils.checkNotNull(highlightOfferImageMobileScales, "highlightOfferImageMobileScales == null");
      return this;
    }

    /**
     * Input-wrapper form for the tablet logo scale. A null wrapper throws right away, before
     * build() is reached.
     */
    public Builder highlightLogoTabletScalesInput(@NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales) {
      this.highlightLogoTabletScales = Utils.checkNotNull(highlightLogoTabletScales, "highlightLogoTabletScales == null");
      return this;
    }

    /**
     * Input-wrapper form for the tablet highlight-image scale.
     */
    public Builder highlightImageTabletScalesInput(@NotNull Input<HighlightImageTabletScales> highlightImageTabletScales) {
      this.highlightImageTabletScales = Utils.checkNotNull(highlightImageTabletScales, "highlightImageTabletScales == null");
      return this;
    }

    /**
     * Input-wrapper form for the tablet offer-image scale.
     */
    public Builder highlightOfferImageTabletScalesInput(@NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales) {
      this.highlightOfferImageTabletScales = Utils.checkNotNull(highlightOfferImageTabletScales, "highlightOfferImageTabletScales == null");
      return this;
    }

    /**
     * Input-wrapper form for $posterMobileScales.
     */
    public Builder posterMobileScalesInput(@NotNull Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    /**
     * Input-wrapper form for $posterTabletScales.
     */
    public Builder posterTabletScalesInput(@NotNull Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    /**
     * id is the only field that can still be null here. The optional inputs start as
     * Input.absent(), the plain setters store Input.fromNullable results and the *Input setters
     * reject null, so the constructor's checks on them pass. Each build() call makes a new query;
     * later setter calls do not affect queries already built.
     */
    public PageGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new PageGetterQuery(id, filter, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales, posterMobileScales, posterTabletScales);
    }
  }

  /**
   * Holds the query's inputs and exposes them in two ways: valueMap() for code that looks
   * variables up by name, and marshaller() for writing the JSON variables object of the request.
   * Both follow the same rule: id is always included, and each optional input only when its Input
   * is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    private final @NotNull Input<PageType> filter;

    private final @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales;

    private final @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales;

    private final @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales;

    private final @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales;

    private final @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales;

    private final @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales;

    private final @NotNull Input<MobilePosterScales> posterMobileScales;

    private final @NotNull Input<TabletPosterScales> posterTabletScales;

    /**
     * Insertion-ordered map filled once in the constructor, so iterating it follows the order in
     * which QUERY_DOCUMENT declares its variables. The field is transient, so Java serialization
     * skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and called from PageGetterQuery's constructor, which has already rejected
     * null arguments. That is why the fields are stored here without further checks.
     */
    Variables(@NotNull String id, @NotNull Input<PageType> filter, @NotNull Input<HighlightLogoMobileScales> highlightLogoMobileScales, @NotNull Input<HighlightImageMobileScales> highlightImageMobileScales, @NotNull Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales, @NotNull Input<HighlightLogoTabletScales> highlightLogoTabletScales, @NotNull Input<HighlightImageTabletScales> highlightImageTabletScales, @NotNull Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales, @NotNull Input<MobilePosterScales> posterMobileScales, @NotNull Input<TabletPosterScales> posterTabletScales) {
      this.id = id;
      this.filter = filter;
      this.highlightLogoMobileScales = highlightLogoMobileScales;
      this.highlightImageMobileScales = highlightImageMobileScales;
      this.highlightOfferImageMobileScales = highlightOfferImageMobileScales;
      this.highlightLogoTabletScales = highlightLogoTabletScales;
      this.highlightImageTabletScales = highlightImageTabletScales;
      this.highlightOfferImageTabletScales = highlightOfferImageTabletScales;
      this.posterMobileScales = posterMobileScales;
      this.posterTabletScales = posterTabletScales;
      // id is required by the document (ID!), so it is added unconditionally.
      this.valueMap.put("id", id);
      // An absent input adds no key at all, while a defined one adds its key even when its value
      // is null. Example: after Builder.filter(null) the map holds filter=null, but if filter was
      // never set it has no filter key.
      if (filter.defined) {
        this.valueMap.put("filter", filter.value);
      }
      if (highlightLogoMobileScales.defined) {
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
      if (posterMobileScales.defined) {
        this.valueMap.put("posterMobileScales", posterMobileScales.value);
      }
      if (posterTabletScales.defined) {
        this.valueMap.put("posterTabletScales", posterTabletScales.value);
      }
    }

    public @NotNull String id() {
      return id;
    }

    /**
     * Returns the Input wrapper rather than the bare value, so callers can tell an absent input
     * from an explicit null.
     */
    public @NotNull Input<PageType> filter() {
      return filter;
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

    public @NotNull Input<MobilePosterScales> posterMobileScales() {
      return posterMobileScales;
    }

    public @NotNull Input<TabletPosterScales> posterTabletScales() {
      return posterTabletScales;
    }

    /**
     * Read-only view over the internal map; put or remove on it throws
     * UnsupportedOperationException. Because it is a view, it shows the map exactly as the
     * constructor left it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the JSON variables object. Enum inputs go out as their rawValue() strings, and a
     * defined input with a null value is written as null, the same rule valueMap() follows. Each
     * call returns a new marshaller that reads the final fields of this Variables.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id goes through the writer's custom-type path for CustomType.ID rather than
          // writeString, so the adapter registered for that scalar decides its JSON form.
          writer.writeCustom("id", CustomType.ID, id);
          if (filter.defined) {
            // The null guard is needed because a defined Input may hold null (see Builder.filter);
            // calling rawValue() on that null would throw a NullPointerException.
            writer.writeString("filter", filter.value != null ? filter.value.rawValue() : null);
          }
          if (highlightLogoMobileScales.defined) {
            // Same pattern for each optional scale input: it is skipped when absent, written as
            // null when defined without a value, and written as its raw string otherwise.
            writer.writeString("highlightLogoMobileScales", highlightLogoMobileScales.value != null ? highlightLogoMobileScales.value.rawValue() : null);
          }
          if (highlightImageMobileScales.defined) {
            writer.writeString("highlightImageMobileScales", highlightImageMobileScales.value != null ? highlightImageMobileScales.value.rawValue() : null);
          }
          if (highlightOfferImageMobileScales.defined) {
            writer.writeString("highlightOfferImageMobileScales", highlightOfferImageMobileScales.value != null ? highlightOfferImageMobileScales.value.rawValue() : null);
          }
          if (highlightLogoTabletScales.defined) {
            writer.writeString("highlightLogoTabletScales", highlightLogoTabletScales.value != null ? highlightLogoTabletScales.value.rawValue() : null);
          }
          if (highlightImageTabletScales.defined) {
            writer.writeString("highlightImageTabletScales", highlightImageTabletScales.value != null ? highlightImageTabletScales.value.rawValue() : null);
          }
          if (highlightOfferImageTabletScales.defined) {
            writer.writeString("highlightOfferImageTabletScales", highlightOfferImageTabletScales.value != null ? highlightOfferImageTabletScales.value.rawValue() : null);
          }
          if (posterMobileScales.defined) {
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
   * Mobile and tablet image strings for the primary highlight. The fields are final; toString and
   * hashCode are computed on first use and cached in transient volatile fields.
   */
  public static class HighlightImage {
    /**
     * Mapper and marshaller both address this table by index (0 = __typename, 1 = mobile, 2 =
     * tablet), so reordering it changes what each reads and writes. __typename is marked
     * non-optional and the other two optional. Each argument map binds the scale argument to a
     * query variable by name: mobile to $highlightImageMobileScales, tablet to
     * $highlightImageTabletScales, mirroring QUERY_DOCUMENT.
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

    /**
     * Null until the first toString() call.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separates "not computed yet" from a computed hash that happens to be 0, which $hashCode
     * alone could not do.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null __typename throws a NullPointerException, so a response object missing __typename
     * makes Mapper.map fail rather than return a partly filled object. mobile and tablet may be
     * null.
     */
    public HighlightImage(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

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
     * Writes the fields back in the same index order that Mapper reads them. Each call builds a
     * new marshaller over the final fields.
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
     * If two threads race on the first call, both may build the string, but they produce equal
     * text from the same final fields.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HighlightImage{"
          + "__typename=" + __typename + ", "
          + "mobile=" + mobile + ", "
          + "tablet=" + tablet
          + "}";
      }
      return $toString;
    }

    /**
     * Compares field by field, treating two nulls as equal. Because of the instanceof test, a
     * HighlightImage1 holding the same values is still not equal to a HighlightImage, since the
     * two classes are unrelated.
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
     * Folds each field into h by multiplying by 1000003 and XOR-ing in the field hash, with null
     * counting as 0, in the same order equals checks them. Worked example with both strings null:
     * h goes 1, then 1000003, then 1000003 ^ T where T is the hash of __typename, and is then
     * multiplied twice more by 1000003 with XOR 0 each time. Products wrap on int overflow, as
     * Java defines.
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
     * Reads the three entries by index and passes them straight to the constructor. A null
     * __typename from the reader surfaces as the constructor's NullPointerException.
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
   * Same shape as HighlightImage, used for the primary highlight's logo. Its scale arguments are
   * bound to $highlightLogoMobileScales and $highlightLogoTabletScales.
   */
  public static class Logo {
    /**
     * The index layout matches HighlightImage's (0 = __typename, 1 = mobile, 2 = tablet); only the
     * variable names in the argument maps differ.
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

    /**
     * __typename is checked; mobile and tablet are stored as given, null included.
     */
    public Logo(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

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
     * Writes __typename, mobile and tablet in index order, so the output can be read back by
     * Logo.Mapper.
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

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Logo{"
          + "__typename=" + __typename + ", "
          + "mobile=" + mobile + ", "
          + "tablet=" + tablet
          + "}";
      }
      return $toString;
    }

    /**
     * A Logo equals only another Logo (or a subclass) with the same three values; a Logo1 with the
     * same strings does not match.
     */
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
     * Same mixing as HighlightImage.hashCode, so a Logo and a HighlightImage with equal strings
     * get equal hash codes while still being unequal.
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
     * Stateless, unlike the mappers of the objects that contain Logo; it holds no child mappers
     * because Logo has no nested objects.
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
   * Offer image strings for the primary highlight. Its scale arguments are bound to
   * $highlightOfferImageMobileScales and $highlightOfferImageTabletScales.
   */
  public static class OfferImage {
    /**
     * Index 1 reads mobile and index 2 reads tablet. Marshaller and Mapper both rely on that
     * order.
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

    /**
     * Rejects only a null __typename; an offer image with neither string present is still a valid
     * object.
     */
    public OfferImage(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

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
     * Cached after the first call. The cache never goes stale because every field it prints is
     * final.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OfferImage{"
          + "__typename=" + __typename + ", "
          + "mobile=" + mobile + ", "
          + "tablet=" + tablet
          + "}";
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
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    /**
     * Memoized like the other response classes. A hash of 0 is cached correctly because
     * $hashCodeMemoized, not the hash value, marks completion.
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
     * Built once by Highlight.Mapper and reused for every offerImage object it reads.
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
   * The primary highlight entry: scalar descriptors plus three optional nested image objects, each
   * decoded by its own child mapper. All of its fields are final, and nested objects are compared
   * and hashed by value.
   */
  public static class Highlight {
    /**
     * Index layout: 0 __typename, 1 id (ID custom scalar), 2 contentId, 3 contentType (read as a
     * string and converted to HighlightContentType), 4 headlineText, 5 to 7 the nested objects.
     * Every entry except __typename is optional. Marshaller and Mapper use these indices directly.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentId", "contentId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentType", "contentType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headlineText", "headlineText", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("highlightImage", "highlightImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("logo", "logo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("offerImage", "offerImage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Typed as String although the field uses the ID custom scalar; it is read and written through
     * the CustomType.ID adapter.
     */
    final @Nullable String id;

    final @Nullable String contentId;

    /**
     * Held as an enum here but read and written on the wire as its raw string value.
     */
    final @Nullable HighlightContentType contentType;

    final @Nullable String headlineText;

    final @Nullable HighlightImage highlightImage;

    final @Nullable Logo logo;

    final @Nullable OfferImage offerImage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, so any of the descriptors or images may be null.
     */
    public Highlight(@NotNull String __typename, @Nullable String id, @Nullable String contentId, @Nullable HighlightContentType contentType, @Nullable String headlineText, @Nullable HighlightImage highlightImage, @Nullable Logo logo, @Nullable OfferImage offerImage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.contentId = contentId;
      this.contentType = contentType;
      this.headlineText = headlineText;
      this.highlightImage = highlightImage;
      this.logo = logo;
      this.offerImage = offerImage;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String id() {
      return this.id;
    }

    public @Nullable String contentId() {
      return this.contentId;
    }

    public @Nullable HighlightContentType contentType() {
      return this.contentType;
    }

    public @Nullable String headlineText() {
      return this.headlineText;
    }

    public @Nullable HighlightImage highlightImage() {
      return this.highlightImage;
    }

    public @Nullable Logo logo() {
      return this.logo;
    }

    public @Nullable OfferImage offerImage() {
      return this.offerImage;
    }

    /**
     * Nested objects delegate to their own marshallers, and a null child is written as a null
     * object. contentType goes out as rawValue(), the reverse of the conversion in Mapper.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because entry 1 was built with forCustomType. Building that entry with
          // another factory would make this line throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], contentId);
          writer.writeString($responseFields[3], contentType != null ? contentType.rawValue() : null);
          writer.writeString($responseFields[4], headlineText);
          writer.writeObject($responseFields[5], highlightImage != null ? highlightImage.marshaller() : null);
          writer.writeObject($responseFields[6], logo != null ? logo.marshaller() : null);
          writer.writeObject($responseFields[7], offerImage != null ? offerImage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Highlight{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "contentId=" + contentId + ", "
          + "contentType=" + contentType + ", "
          + "headlineText=" + headlineText + ", "
          + "highlightImage=" + highlightImage + ", "
          + "logo=" + logo + ", "
          + "offerImage=" + offerImage
          + "}";
      }
      return $toString;
    }

    /**
     * Nested images are compared with their own equals, so equality is deep: two Highlights match
     * only if all eight fields, including nested image strings, match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Highlight) {
        Highlight that = (Highlight) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.contentId == null) ? (that.contentId == null) : this.contentId.equals(that.contentId))
         && ((this.contentType == null) ? (that.contentType == null) : this.contentType.equals(that.contentType))
         && ((this.headlineText == null) ? (that.headlineText == null) : this.headlineText.equals(that.headlineText))
         && ((this.highlightImage == null) ? (that.highlightImage == null) : this.highlightImage.equals(that.highlightImage))
         && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
         && ((this.offerImage == null) ? (that.offerImage == null) : this.offerImage.equals(that.offerImage));
      }
      return false;
    }

    /**
     * Nested objects contribute their own memoized hashes, so hashing a Highlight computes each
     * child's hash at most once.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (contentId == null) ? 0 : contentId.hashCode();
        h *= 1000003;
        h ^= (contentType == null) ? 0 : contentType.hashCode();
        h *= 1000003;
        h ^= (headlineText == null) ? 0 : headlineText.hashCode();
        h *= 1000003;
        h ^= (highlightImage == null) ? 0 : highlightImage.hashCode();
        h *= 1000003;
        h ^= (logo == null) ? 0 : logo.hashCode();
        h *= 1000003;
        h ^= (offerImage == null) ? 0 : offerImage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The three child mappers are created with this mapper and reused for every Highlight it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Highlight> {
      final HighlightImage.Mapper highlightImageFieldMapper = new HighlightImage.Mapper();

      final Logo.Mapper logoFieldMapper = new Logo.Mapper();

      final OfferImage.Mapper offerImageFieldMapper = new OfferImage.Mapper();

      @Override
      public Highlight map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads through the ID adapter; the cast depends on entry 1 being a CustomTypeField, as in
        // the marshaller.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String contentId = reader.readString($responseFields[2]);
        final String contentTypeValue = reader.readString($responseFields[3]);
        // Converts only a non-null string, so a missing contentType stays null instead of being
        // passed to safeValueOf.
        final HighlightContentType contentType = contentTypeValue != null ? HighlightContentType.safeValueOf(contentTypeValue) : null;
        final String headlineText = reader.readString($responseFields[4]);
        // readObject invokes the ObjectReader only when the field holds an object; a null
        // highlightImage yields null without calling the child mapper.
        final HighlightImage highlightImage = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<HighlightImage>() {
          @Override
          public HighlightImage read(ResponseReader reader) {
            return highlightImageFieldMapper.map(reader);
          }
        });
        final Logo logo = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Logo>() {
          @Override
          public Logo read(ResponseReader reader) {
            return logoFieldMapper.map(reader);
          }
        });
        final OfferImage offerImage = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<OfferImage>() {
          @Override
          public OfferImage read(ResponseReader reader) {
            return offerImageFieldMapper.map(reader);
          }
        });
        // Constructor arguments follow the declared field order. Passing them out of order would
        // compile wherever the types match, such as id and contentId.
        return new Highlight(__typename, id, contentId, contentType, headlineText, highlightImage, logo, offerImage);
      }
    }
  }

  /**
   * Same fields and scale bindings as HighlightImage, but it is reached only from
   * FallbackHighlight, so values from the fallback entry live in a separate class.
   */
  public static class HighlightImage1 {
    /**
     * Bound to the same two variables as HighlightImage, so one scale setting applies to both the
     * primary and the fallback image.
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

    /**
     * Only __typename is checked; mobile and tablet may be null.
     */
    public HighlightImage1(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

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
     * Writes its fields in index order, just like HighlightImage does.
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

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "HighlightImage1{"
          + "__typename=" + __typename + ", "
          + "mobile=" + mobile + ", "
          + "tablet=" + tablet
          + "}";
      }
      return $toString;
    }

    /**
     * Never equal to a HighlightImage, even when all three strings match, because the instanceof
     * test names this class.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof HighlightImage1) {
        HighlightImage1 that = (HighlightImage1) o;
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    /**
     * Same multiply-and-XOR mixing as the other image classes; with both strings null it reduces
     * to ((1000003 ^ T) * 1000003) * 1000003, where T is the hash of __typename.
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
     * Held by FallbackHighlight.Mapper and reused across its reads.
     */
    public static final class Mapper implements ResponseFieldMapper<HighlightImage1> {
      @Override
      public HighlightImage1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new HighlightImage1(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Logo strings for the fallback highlight, bound to the same logo scale variables as Logo.
   */
  public static class Logo1 {
    /**
     * Same layout as Logo's table: index 1 is mobile and index 2 is tablet.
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

    /**
     * Only __typename is checked; mobile and tablet may be null.
     */
    public Logo1(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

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
     * Prints "Logo1{...}", so log output shows which highlight the logo came from.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Logo1{"
          + "__typename=" + __typename + ", "
          + "mobile=" + mobile + ", "
          + "tablet=" + tablet
          + "}";
      }
      return $toString;
    }

    /**
     * Only another Logo1 can be equal; two null mobile values count as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Logo1) {
        Logo1 that = (Logo1) o;
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    /**
     * Memoized on first call; the mixing matches Logo's.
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
     * Reads three strings by index; it has no nested readers.
     */
    public static final class Mapper implements ResponseFieldMapper<Logo1> {
      @Override
      public Logo1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Logo1(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Offer-image strings for the fallback highlight, bound to the same offer-image scale variables
   * as OfferImage.
   */
  public static class OfferImage1 {
    /**
     * Index 0 is __typename and must be present; indices 1 and 2 are optional.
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

    /**
     * Only __typename is checked; mobile and tablet may be null.
     */
    public OfferImage1(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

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
     * Cached text; it is built at most once unless threads race on the first call.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OfferImage1{"
          + "__typename=" + __typename + ", "
          + "mobile=" + mobile + ", "
          + "tablet=" + tablet
          + "}";
      }
      return $toString;
    }

    /**
     * The instanceof check keeps OfferImage1 and OfferImage apart.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OfferImage1) {
        OfferImage1 that = (OfferImage1) o;
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    /**
     * Hash mixing is the same as in the other image classes; nulls contribute 0.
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
     * Stateless mapper, created once per FallbackHighlight.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<OfferImage1> {
      @Override
      public OfferImage1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new OfferImage1(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Mirror of Highlight for the fallbackHighlight selection, with the same field table and logic.
   * Its nested objects are the HighlightImage1, Logo1 and OfferImage1 classes, so a Highlight and
   * a FallbackHighlight never compare equal, even with matching values.
   */
  public static class FallbackHighlight {
    /**
     * Same index layout as Highlight.$responseFields; entry 1 must stay a custom-type field for
     * the casts in the marshaller and Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentId", "contentId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentType", "contentType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headlineText", "headlineText", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("highlightImage", "highlightImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("logo", "logo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("offerImage", "offerImage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String id;

    final @Nullable String contentId;

    /**
     * Stored as an enum and sent as its raw string, the same as Highlight.contentType.
     */
    final @Nullable HighlightContentType contentType;

    final @Nullable String headlineText;

    final @Nullable HighlightImage1 highlightImage;

    final @Nullable Logo1 logo;

    final @Nullable OfferImage1 offerImage;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; every other argument may be null.
     */
    public FallbackHighlight(@NotNull String __typename, @Nullable String id, @Nullable String contentId, @Nullable HighlightContentType contentType, @Nullable String headlineText, @Nullable HighlightImage1 highlightImage, @Nullable Logo1 logo, @Nullable OfferImage1 offerImage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = id;
      this.contentId = contentId;
      this.contentType = contentType;
      this.headlineText = headlineText;
      this.highlightImage = highlightImage;
      this.logo = logo;
      this.offerImage = offerImage;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String id() {
      return this.id;
    }

    public @Nullable String contentId() {
      return this.contentId;
    }

    public @Nullable HighlightContentType contentType() {
      return this.contentType;
    }

    public @Nullable String headlineText() {
      return this.headlineText;
    }

    public @Nullable HighlightImage1 highlightImage() {
      return this.highlightImage;
    }

    public @Nullable Logo1 logo() {
      return this.logo;
    }

    public @Nullable OfferImage1 offerImage() {
      return this.offerImage;
    }

    /**
     * Mirrors Highlight's marshaller: id through the custom-type writer, contentType as a raw
     * string, and each nested object through its own marshaller or as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The CustomTypeField cast relies on entry 1 having been built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], contentId);
          writer.writeString($responseFields[3], contentType != null ? contentType.rawValue() : null);
          writer.writeString($responseFields[4], headlineText);
          writer.writeObject($responseFields[5], highlightImage != null ? highlightImage.marshaller() : null);
          writer.writeObject($responseFields[6], logo != null ? logo.marshaller() : null);
          writer.writeObject($responseFields[7], offerImage != null ? offerImage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FallbackHighlight{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "contentId=" + contentId + ", "
          + "contentType=" + contentType + ", "
          + "headlineText=" + headlineText + ", "
          + "highlightImage=" + highlightImage + ", "
          + "logo=" + logo + ", "
          + "offerImage=" + offerImage
          + "}";
      }
      return $toString;
    }

    /**
     * Deep comparison that includes the nested image objects. Only a FallbackHighlight can match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FallbackHighlight) {
        FallbackHighlight that = (FallbackHighlight) o;
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.contentId == null) ? (that.contentId == null) : this.contentId.equals(that.contentId))
         && ((this.contentType == null) ? (that.contentType == null) : this.contentType.equals(that.contentType))
         && ((this.headlineText == null) ? (that.headlineText == null) : this.headlineText.equals(that.headlineText))
         && ((this.highlightImage == null) ? (that.highlightImage == null) : this.highlightImage.equals(that.highlightImage))
         && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
         && ((this.offerImage == null) ? (that.offerImage == null) : this.offerImage.equals(that.offerImage));
      }
      return false;
    }

    /**
     * Folds eight fields into the hash, including the memoized hashes of the nested objects.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (contentId == null) ? 0 : contentId.hashCode();
        h *= 1000003;
        h ^= (contentType == null) ? 0 : contentType.hashCode();
        h *= 1000003;
        h ^= (headlineText == null) ? 0 : headlineText.hashCode();
        h *= 1000003;
        h ^= (highlightImage == null) ? 0 : highlightImage.hashCode();
        h *= 1000003;
        h ^= (logo == null) ? 0 : logo.hashCode();
        h *= 1000003;
        h ^= (offerImage == null) ? 0 : offerImage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds child mappers for the fallback variants of the image types, created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<FallbackHighlight> {
      final HighlightImage1.Mapper highlightImage1FieldMapper = new HighlightImage1.Mapper();

      final Logo1.Mapper logo1FieldMapper = new Logo1.Mapper();

      final OfferImage1.Mapper offerImage1FieldMapper = new OfferImage1.Mapper();

      @Override
      public FallbackHighlight map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String contentId = reader.readString($responseFields[2]);
        final String contentTypeValue = reader.readString($responseFields[3]);
        // As in Highlight.Mapper, safeValueOf is reached only with a non-null string.
        final HighlightContentType contentType = contentTypeValue != null ? HighlightContentType.safeValueOf(contentTypeValue) : null;
        final String headlineText = reader.readString($responseFields[4]);
        // A null highlightImage field returns null here without calling
        // highlightImage1FieldMapper.
        final HighlightImage1 highlightImage = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<HighlightImage1>() {
          @Override
          public HighlightImage1 read(ResponseReader reader) {
            return highlightImage1FieldMapper.map(reader);
          }
        });
        final Logo1 logo = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Logo1>() {
          @Override
          public Logo1 read(ResponseReader reader) {
            return logo1FieldMapper.map(reader);
          }
        });
        final OfferImage1 offerImage = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<OfferImage1>() {
          @Override
          public OfferImage1 read(ResponseReader reader) {
            return offerImage1FieldMapper.map(reader);
          }
        });
        return new FallbackHighlight(__typename, id, contentId, contentType, headlineText, highlightImage, logo, offerImage);
      }
    }
  }

  /**
   * The premium highlight block of a page: display texts, a component type, and two optional
   * highlight entries, primary and fallback. It is the only object Page asks for besides
   * __typename.
   */
  public static class PremiumHighlight {
    /**
     * Index layout: 0 __typename, 1 callText, 2 headline, 3 fallbackCallText, 4 componentType
     * (string on the wire), 5 highlight, 6 fallbackHighlight. All entries except __typename are
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("callText", "callText", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("fallbackCallText", "fallbackCallText", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("componentType", "componentType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("highlight", "highlight", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("fallbackHighlight", "fallbackHighlight", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String callText;

    final @Nullable String headline;

    final @Nullable String fallbackCallText;

    /**
     * Converted from its raw string in Mapper and back in the marshaller.
     */
    final @Nullable PageComponentType componentType;

    final @Nullable Highlight highlight;

    final @Nullable FallbackHighlight fallbackHighlight;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, so a block with both highlights null is still valid.
     */
    public PremiumHighlight(@NotNull String __typename, @Nullable String callText, @Nullable String headline, @Nullable String fallbackCallText, @Nullable PageComponentType componentType, @Nullable Highlight highlight, @Nullable FallbackHighlight fallbackHighlight) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.callText = callText;
      this.headline = headline;
      this.fallbackCallText = fallbackCallText;
      this.componentType = componentType;
      this.highlight = highlight;
      this.fallbackHighlight = fallbackHighlight;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String callText() {
      return this.callText;
    }

    public @Nullable String headline() {
      return this.headline;
    }

    public @Nullable String fallbackCallText() {
      return this.fallbackCallText;
    }

    public @Nullable PageComponentType componentType() {
      return this.componentType;
    }

    public @Nullable Highlight highlight() {
      return this.highlight;
    }

    public @Nullable FallbackHighlight fallbackHighlight() {
      return this.fallbackHighlight;
    }

    /**
     * Writes the four strings, the component type's raw value, and both highlights through their
     * own marshallers, or null when a highlight is absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], callText);
          writer.writeString($responseFields[2], headline);
          writer.writeString($responseFields[3], fallbackCallText);
          writer.writeString($responseFields[4], componentType != null ? componentType.rawValue() : null);
          writer.writeObject($responseFields[5], highlight != null ? highlight.marshaller() : null);
          writer.writeObject($responseFields[6], fallbackHighlight != null ? fallbackHighlight.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PremiumHighlight{"
          + "__typename=" + __typename + ", "
          + "callText=" + callText + ", "
          + "headline=" + headline + ", "
          + "fallbackCallText=" + fallbackCallText + ", "
          + "componentType=" + componentType + ", "
          + "highlight=" + highlight + ", "
          + "fallbackHighlight=" + fallbackHighlight
          + "}";
      }
      return $toString;
    }

    /**
     * Compares all seven fields, and recurses into Highlight and FallbackHighlight for the nested
     * entries.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PremiumHighlight) {
        PremiumHighlight that = (PremiumHighlight) o;
        return this.__typename.equals(that.__typename)
         && ((this.callText == null) ? (that.callText == null) : this.callText.equals(that.callText))
         && ((this.headline == null) ? (that.headline == null) : this.headline.equals(that.headline))
         && ((this.fallbackCallText == null) ? (that.fallbackCallText == null) : this.fallbackCallText.equals(that.fallbackCallText))
         && ((this.componentType == null) ? (that.componentType == null) : this.componentType.equals(that.componentType))
         && ((this.highlight == null) ? (that.highlight == null) : this.highlight.equals(that.highlight))
         && ((this.fallbackHighlight == null) ? (that.fallbackHighlight == null) : this.fallbackHighlight.equals(that.fallbackHighlight));
      }
      return false;
    }

    /**
     * Nested highlights contribute their own memoized hashes, which in turn include their images.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (callText == null) ? 0 : callText.hashCode();
        h *= 1000003;
        h ^= (headline == null) ? 0 : headline.hashCode();
        h *= 1000003;
        h ^= (fallbackCallText == null) ? 0 : fallbackCallText.hashCode();
        h *= 1000003;
        h ^= (componentType == null) ? 0 : componentType.hashCode();
        h *= 1000003;
        h ^= (highlight == null) ? 0 : highlight.hashCode();
        h *= 1000003;
        h ^= (fallbackHighlight == null) ? 0 : fallbackHighlight.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds its two highlight mappers once. Each of those builds its own three image mappers, so
     * one PremiumHighlight.Mapper owns the whole subtree of mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<PremiumHighlight> {
      final Highlight.Mapper highlightFieldMapper = new Highlight.Mapper();

      final FallbackHighlight.Mapper fallbackHighlightFieldMapper = new FallbackHighlight.Mapper();

      @Override
      public PremiumHighlight map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String callText = reader.readString($responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        final String fallbackCallText = reader.readString($responseFields[3]);
        final String componentTypeValue = reader.readString($responseFields[4]);
        // A null componentType string stays null; only present strings are converted with
        // safeValueOf.
        final PageComponentType componentType = componentTypeValue != null ? PageComponentType.safeValueOf(componentTypeValue) : null;
        final Highlight highlight = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Highlight>() {
          @Override
          public Highlight read(ResponseReader reader) {
            return highlightFieldMapper.map(reader);
          }
        });
        // The fallback entry is read independently of the primary one. Either, both or neither may
        // come back null.
        final FallbackHighlight fallbackHighlight = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<FallbackHighlight>() {
          @Override
          public FallbackHighlight read(ResponseReader reader) {
            return fallbackHighlightFieldMapper.map(reader);
          }
        });
        return new PremiumHighlight(__typename, callText, headline, fallbackCallText, componentType, highlight, fallbackHighlight);
      }
    }
  }

  /**
   * Wraps the page result; this query selects only __typename and premiumHighlight from it.
   */
  public static class Page {
    /**
     * Index 1 is optional, so a page without a premium highlight maps to premiumHighlight() ==
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("premiumHighlight", "premiumHighlight", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable PremiumHighlight premiumHighlight;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is checked and premiumHighlight may be null.
     */
    public Page(@NotNull String __typename, @Nullable PremiumHighlight premiumHighlight) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.premiumHighlight = premiumHighlight;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable PremiumHighlight premiumHighlight() {
      return this.premiumHighlight;
    }

    /**
     * Writes __typename, then premiumHighlight through its marshaller, or null when it is absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], premiumHighlight != null ? premiumHighlight.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Page{"
          + "__typename=" + __typename + ", "
          + "premiumHighlight=" + premiumHighlight
          + "}";
      }
      return $toString;
    }

    /**
     * Equal when __typename and the whole premium highlight tree match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Page) {
        Page that = (Page) o;
        return this.__typename.equals(that.__typename)
         && ((this.premiumHighlight == null) ? (that.premiumHighlight == null) : this.premiumHighlight.equals(that.premiumHighlight));
      }
      return false;
    }

    /**
     * Two-field mix. With premiumHighlight null the result is (1000003 ^ T) * 1000003, then XOR 0,
     * where T is the hash of __typename.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (premiumHighlight == null) ? 0 : premiumHighlight.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Top of the per-page mapper chain; its PremiumHighlight.Mapper is created once.
     */
    public static final class Mapper implements ResponseFieldMapper<Page> {
      final PremiumHighlight.Mapper premiumHighlightFieldMapper = new PremiumHighlight.Mapper();

      @Override
      public Page map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final PremiumHighlight premiumHighlight = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PremiumHighlight>() {
          @Override
          public PremiumHighlight read(ResponseReader reader) {
            return premiumHighlightFieldMapper.map(reader);
          }
        });
        return new Page(__typename, premiumHighlight);
      }
    }
  }

  /**
   * Root of the response. Unlike the other response classes it has no __typename field, and page
   * is optional, so a null page in the response gives a Data whose page() is null rather than an
   * error.
   */
  public static class Data implements Operation.Data {
    /**
     * The page field's arguments: id is bound to $id, and filter is a nested object whose type key
     * is bound to $filter. This mirrors page(id: $id, filter: {type: $filter}) in QUERY_DOCUMENT,
     * and the nested map must keep that shape for $filter to land in the right argument.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("page", "page", new UnmodifiableMapBuilder<String, Object>(2)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
        .put("filter", new UnmodifiableMapBuilder<String, Object>(1)
          .put("type", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "filter")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Page page;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * There is nothing to check: Data has no required field and page may be null.
     */
    public Data(@Nullable Page page) {
      this.page = page;
    }

    public @Nullable Page page() {
      return this.page;
    }

    /**
     * Writes the single page entry, delegating to Page's marshaller or writing null when no page
     * was returned.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], page != null ? page.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "page=" + page
          + "}";
      }
      return $toString;
    }

    /**
     * Equality rests only on page; two Data objects that both hold no page are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.page == null) ? (that.page == null) : this.page.equals(that.page));
      }
      return false;
    }

    /**
     * Worked example with page null: h = 1 * 1000003 = 1000003, XOR 0 leaves 1000003, and that
     * value is cached.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Created by PageGetterQuery.responseFieldMapper() for each parse. It starts the mapping chain
     * that runs down to the image mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Page.Mapper pageFieldMapper = new Page.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null page field skips pageFieldMapper and yields null, which the Data constructor
        // accepts.
        final Page page = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Page>() {
          @Override
          public Page read(ResponseReader reader) {
            return pageFieldMapper.map(reader);
          }
        });
        return new Data(page);
      }
    }
  }
}
