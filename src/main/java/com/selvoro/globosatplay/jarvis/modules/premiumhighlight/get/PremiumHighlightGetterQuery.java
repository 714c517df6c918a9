/*
 * Defines the GraphQL query that fetches one page's premium highlight for the Apollo runtime. The
 * query is selected by page id, with an optional page-type filter and optional image-scale
 * arguments. A caller builds the query through Builder or the constructor, and Variables holds
 * those inputs and later writes them into the request body. A response is parsed through
 * Data.Mapper, which descends Page → PremiumHighlight → Highlight and FallbackHighlight →
 * Fragments → HighlightFragment. Each response class keeps a `$responseFields` table that drives
 * both its Mapper (reading) and its marshaller (writing back) in the same field order. Response
 * objects are immutable and cache their toString and hashCode lazily.
 */
package com.selvoro.globosatplay.jarvis.modules.premiumhighlight.get;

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
import com.selvoro.globosatplay.jarvis.fragment.HighlightFragment;
import com.selvoro.globosatplay.jarvis.type.CustomType;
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

/**
 * Uses Data as both the raw and the wrapped data type of the Query, so wrapData is an identity.
 * The only per-instance state is the Variables built in the constructor; the document, id and name
 * are static and shared by every instance.
 */
public final class PremiumHighlightGetterQuery implements Query<PremiumHighlightGetterQuery.Data, PremiumHighlightGetterQuery.Data, PremiumHighlightGetterQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(). OperationRequestBodyComposer consults it when a
   * body is composed with autoPersistQueries set to true.
   */
  public static final String OPERATION_ID = "ab413b0adcad25502cc43088b8d9152ca1715175d4b879529bb6384f35cdc55b";

  /**
   * Minified once at class load. Of the ten declared variables, only $id is non-null (ID!). The
   * eight scale variables are used only inside HighlightFragment, which follows the operation so
   * that both highlight and fallbackHighlight can spread it; the poster scales apply only to Title
   * content items. If the selection set here changes, the `$responseFields` tables and mappers
   * below must change with it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query premiumHighlightGetter($id: ID!, $filter: PageType, $highlightLogoMobileScales: HighlightLogoMobileScales, $highlightImageMobileScales: HighlightImageMobileScales, $highlightOfferImageMobileScales: HighlightOfferImageMobileScales, $highlightLogoTabletScales: HighlightLogoTabletScales, $highlightImageTabletScales: HighlightImageTabletScales, $highlightOfferImageTabletScales: HighlightOfferImageTabletScales, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales) {\n"
          + "  page: page(id: $id, filter: {type: $filter}) {\n"
          + "    __typename\n"
          + "    premiumHighlight {\n"
          + "      __typename\n"
          + "      callText\n"
          + "      headline\n"
          + "      fallbackCallText\n"
          + "      componentType\n"
          + "      highlight {\n"
          + "        __typename\n"
          + "        ...HighlightFragment\n"
          + "      }\n"
          + "      fallbackHighlight {\n"
          + "        __typename\n"
          + "        ...HighlightFragment\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}\n"
          + "fragment HighlightFragment on Highlight {\n"
          + "  __typename\n"
          + "  id\n"
          + "  contentId\n"
          + "  contentType\n"
          + "  headlineText\n"
          + "  headlineImage\n"
          + "  previewVideoId\n"
          + "  previewVideo {\n"
          + "    __typename\n"
          + "    ... on Video {\n"
          + "      id\n"
          + "      availableFor\n"
          + "      headline\n"
          + "      kind\n"
          + "      duration\n"
          + "      formattedDuration\n"
          + "      thumb\n"
          + "      liveThumbnail\n"
          + "      title {\n"
          + "        __typename\n"
          + "        titleId\n"
          + "        headline\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "  logo {\n"
          + "    __typename\n"
          + "    mobile(scale: $highlightLogoMobileScales)\n"
          + "    tablet(scale: $highlightLogoTabletScales)\n"
          + "  }\n"
          + "  highlightImage {\n"
          + "    __typename\n"
          + "    mobile(scale: $highlightImageMobileScales)\n"
          + "    tablet(scale: $highlightImageTabletScales)\n"
          + "  }\n"
          + "  offerImage {\n"
          + "    __typename\n"
          + "    mobile(scale: $highlightOfferImageMobileScales)\n"
          + "    tablet(scale: $highlightOfferImageTabletScales)\n"
          + "  }\n"
          + "  contentItem {\n"
          + "    __typename\n"
          + "    ... on Title {\n"
          + "      titleId\n"
          + "      headline\n"
          + "      type\n"
          + "      poster {\n"
          + "        __typename\n"
          + "        mobile(scale: $posterMobileScales)\n"
          + "        tablet(scale: $posterTabletScales)\n"
          + "      }\n"
          + "      structure {\n"
          + "        __typename\n"
          + "        ... on FilmPlaybackStructure {\n"
          + "          videoPlayback {\n"
          + "            __typename\n"
          + "            id\n"
          + "            duration\n"
          + "            formattedDuration\n"
          + "          }\n"
          + "        }\n"
          + "      }\n"
          + "    }\n"
          + "    ... on Video {\n"
          + "      id\n"
          + "      availableFor\n"
          + "      headline\n"
          + "      kind\n"
          + "      duration\n"
          + "      formattedDuration\n"
          + "      thumb\n"
          + "      liveThumbnail\n"
          + "      title {\n"
          + "        __typename\n"
          + "        titleId\n"
          + "        headline\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}"
  );

  /**
   * One anonymous instance serves every query of this class, so name() always returns the same
   * object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "premiumHighlightGetter";
    }
  };

  /**
   * Set once in the constructor and returned as-is by variables(); it is the only source of the
   * values sent with the request.
   */
  private final PremiumHighlightGetterQuery.Variables variables;

  /**
   * Takes id as a plain String and every optional variable wrapped in Input. Every argument must
   * be non-null: an omitted variable is passed as Input.absent(), never as a null reference.
   */
  public PremiumHighlightGetterQuery(String id, Input<PageType> filter,
      Input<HighlightLogoMobileScales> highlightLogoMobileScales,
      Input<HighlightImageMobileScales> highlightImageMobileScales,
      Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales,
      Input<HighlightLogoTabletScales> highlightLogoTabletScales,
      Input<HighlightImageTabletScales> highlightImageTabletScales,
      Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales,
      Input<MobilePosterScales> posterMobileScales,
      Input<TabletPosterScales> posterTabletScales) {
    // These checks must run before the Variables constructor below. That constructor reads
    // `.defined` on each Input without checking, so a null would otherwise fail there with a bare
    // NullPointerException and no message naming the argument.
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
    // The Variables instance computes its value map here, so any later change to the inputs needs
    // a new query object.
    variables = new PremiumHighlightGetterQuery.Variables(id, filter, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales, posterMobileScales, posterTabletScales);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public PremiumHighlightGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<PremiumHighlightGetterQuery.Data> responseFieldMapper() {
    // Builds a fresh Data.Mapper on each call. Its constructor chain allocates one child mapper
    // per nesting level (Page, PremiumHighlight, Highlight, FallbackHighlight, Fragments), and all
    // of them are reused for the whole response.
    return new PremiumHighlightGetterQuery.Data.Mapper();
  }

  /**
   * Unlike the constructor, the Builder starts every optional variable as Input.absent(), so only
   * id has to be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<PremiumHighlightGetterQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All parse overloads end here. SimpleOperationResponseParser reads the JSON from the source
    // and uses this query's responseFieldMapper to turn the data part into a Data tree inside the
    // returned Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<PremiumHighlightGetterQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the ByteString path shares the BufferedSource
    // overload above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<PremiumHighlightGetterQuery.Data> parse(BufferedSource source) throws
      IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so no application-registered adapters for custom scalars
    // take part in this parse.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<PremiumHighlightGetterQuery.Data> parse(ByteString byteString) throws
      IOException {
    // Same fallback to the default adapters as the BufferedSource overload.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // false and true mean the body is composed without auto-persisted-query handling and with the
    // full query document included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, but with the default scalar adapters; these are used when
    // writing the custom ID variable.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Leaves both choices to the caller. If the document is left out, the body carries no query
    // text, only what the composer adds from the other settings.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public PremiumHighlightGetterQuery.Data wrapData(PremiumHighlightGetterQuery.Data data) {
    // Nothing to unwrap, because the Query's wrapped type is Data itself.
    return data;
  }

  /**
   * The premiumHighlight object of a page. It carries three optional texts, a required component
   * type, a required highlight and an optional fallback highlight, and each highlight wraps a
   * HighlightFragment.
   */
  public static class PremiumHighlight {
    /**
     * Indices 0 to 6 are used positionally by marshaller() and Mapper.map(), so the order must
     * match the constructor arguments. The fourth argument marks a field as optional.
     * componentType is declared as a string because the enum travels as its raw string and is
     * converted in the Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("callText", "callText", null, true, Collections.emptyList()),
      ResponseField.forString("headline", "headline", null, true, Collections.emptyList()),
      ResponseField.forString("fallbackCallText", "fallbackCallText", null, true, Collections.emptyList()),
      ResponseField.forString("componentType", "componentType", null, false, Collections.emptyList()),
      ResponseField.forObject("highlight", "highlight", null, false, Collections.emptyList()),
      ResponseField.forObject("fallbackHighlight", "fallbackHighlight", null, true, Collections.emptyList())
    };

    final String __typename;

    final String callText;

    final String headline;

    final String fallbackCallText;

    /**
     * Never null after construction, which is why marshal, equals and hashCode use it without null
     * checks.
     */
    final PageComponentType componentType;

    /**
     * Required, so equals and hashCode use it directly. It is a distinct type from
     * fallbackHighlight even though both hold the same fragment.
     */
    final Highlight highlight;

    /**
     * May be null; every use of it below is guarded.
     */
    final FallbackHighlight fallbackHighlight;

    /**
     * Built on the first toString() call and reused afterwards. Caching is valid only because
     * every field is final and set once.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legitimate hash value and cannot mean "not computed
     * yet".
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Enforces the schema's non-null fields at construction: __typename, componentType and
     * highlight throw NullPointerException when null, while the three texts and fallbackHighlight
     * accept null.
     */
    public PremiumHighlight(String __typename, String callText,
        String headline, String fallbackCallText,
        PageComponentType componentType, Highlight highlight,
        FallbackHighlight fallbackHighlight) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.callText = callText;
      this.headline = headline;
      this.fallbackCallText = fallbackCallText;
      // The Mapper passes null here when the response has no componentType string, so a missing
      // component type makes the whole PremiumHighlight fail to build rather than yield a partial
      // object.
      this.componentType = Utils.checkNotNull(componentType, "componentType == null");
      this.highlight = Utils.checkNotNull(highlight, "highlight == null");
      this.fallbackHighlight = fallbackHighlight;
    }

    public String __typename() {
      return this.__typename;
    }

    public String callText() {
      return this.callText;
    }

    public String headline() {
      return this.headline;
    }

    public String fallbackCallText() {
      return this.fallbackCallText;
    }

    public PageComponentType componentType() {
      return this.componentType;
    }

    public Highlight highlight() {
      return this.highlight;
    }

    public FallbackHighlight fallbackHighlight() {
      return this.fallbackHighlight;
    }

    /**
     * Writes the fields back in table order, which is the same order the Mapper reads them. Nested
     * objects are written through their own marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], callText);
          writer.writeString($responseFields[2], headline);
          writer.writeString($responseFields[3], fallbackCallText);
          // rawValue() turns the enum back into the string that safeValueOf consumed while
          // reading. This call relies on the constructor having rejected a null componentType.
          writer.writeString($responseFields[4], componentType.rawValue());
          writer.writeObject($responseFields[5], highlight.marshaller());
          // A null fallback is written as a null object value rather than skipped, so the key
          // stays present in the output.
          writer.writeObject($responseFields[6], fallbackHighlight != null ? fallbackHighlight.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null and both build the string. The result is identical either
      // way, and the volatile write publishes the finished string.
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PremiumHighlight) {
        PremiumHighlight that = (PremiumHighlight) o;
        // Optional fields use a null-safe comparison in which two nulls count as equal. Required
        // fields are compared directly because the constructor guarantees they are non-null.
        return this.__typename.equals(that.__typename)
         && ((this.callText == null) ? (that.callText == null) : this.callText.equals(that.callText))
         && ((this.headline == null) ? (that.headline == null) : this.headline.equals(that.headline))
         && ((this.fallbackCallText == null) ? (that.fallbackCallText == null) : this.fallbackCallText.equals(that.fallbackCallText))
         && this.componentType.equals(that.componentType)
         && this.highlight.equals(that.highlight)
         && ((this.fallbackHighlight == null) ? (that.fallbackHighlight == null) : this.fallbackHighlight.equals(that.fallbackHighlight));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1, and for each field in declaration order it is multiplied by 1000003
      // and then XORed with the field's hash, with null counting as 0. int overflow simply wraps
      // around, which is harmless for a hash.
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
        h ^= componentType.hashCode();
        h *= 1000003;
        h ^= highlight.hashCode();
        h *= 1000003;
        h ^= (fallbackHighlight == null) ? 0 : fallbackHighlight.hashCode();
        // The hash is stored before the flag is set. With both fields volatile, a thread that
        // reads the flag as true is guaranteed to also see the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper for each nested object type. These are created with the Mapper and
     * reused every time a premiumHighlight is read.
     */
    public static final class Mapper implements ResponseFieldMapper<PremiumHighlight> {
      final Highlight.Mapper highlightFieldMapper = new Highlight.Mapper();

      final FallbackHighlight.Mapper fallbackHighlightFieldMapper = new FallbackHighlight.Mapper();

      @Override
      public PremiumHighlight map(ResponseReader reader) {
        // The reads follow the `$responseFields` indices 0 to 6, in the same order as the
        // constructor arguments.
        final String __typename = reader.readString($responseFields[0]);
        final String callText = reader.readString($responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        final String fallbackCallText = reader.readString($responseFields[3]);
        final PageComponentType componentType;
        // Read as a string first, because the response carries the enum's raw value.
        String componentTypeString = reader.readString($responseFields[4]);
        // A non-null string is converted through PageComponentType.safeValueOf. A null stays null
        // and then makes the constructor below throw.
        componentType = componentTypeString != null ? PageComponentType.safeValueOf(componentTypeString) : null;
        // The ObjectReader receives a reader scoped to the nested highlight object and hands it to
        // the shared Highlight.Mapper.
        final Highlight highlight = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Highlight>() {
          @Override
          public Highlight read(ResponseReader reader) {
            return highlightFieldMapper.map(reader);
          }
        });
        // Same pattern as highlight, but the field is optional, so a null result is passed on to
        // the constructor unchanged.
        final FallbackHighlight fallbackHighlight = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<FallbackHighlight>() {
          @Override
          public FallbackHighlight read(ResponseReader reader) {
            return fallbackHighlightFieldMapper.map(reader);
          }
        });
        // The constructor applies the non-null rules, so a response that breaks the schema
        // surfaces here as a NullPointerException.
        return new PremiumHighlight(__typename, callText, headline, fallbackCallText, componentType, highlight, fallbackHighlight);
      }
    }
  }

  /**
   * The highlight object, holding its __typename together with the HighlightFragment data. The
   * fragment fields are read from the same JSON object rather than from a nested key.
   */
  public static class Highlight {
    /**
     * Only the first entry is referenced, by both the Mapper and the marshaller below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Required and non-null; it gives typed access to the fragment fields through
     * highlightFragment().
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; the Mapper always supplies a Fragments object built from the
     * same reader.
     */
    public Highlight(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the fragment's fields into the same writer, so the output is one
     * flat object, matching how the fields arrive in the response.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The Fragments marshaller is applied inline rather than as a nested object, mirroring
          // the way the Mapper reads the fragment from this same reader.
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    /**
     * Cached just like PremiumHighlight.toString; the nested fragment's own toString is called
     * only once.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Highlight{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * Both fields are non-null by construction, so they are compared without null checks.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Highlight) {
        Highlight that = (Highlight) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * With the same 1000003 multiply-and-XOR pattern over two fields, the result is ((1·1000003) ^
     * typenameHash)·1000003 ^ fragmentsHash.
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

    /**
     * The Fragments.Mapper is created once per Highlight.Mapper and reused for every highlight it
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Highlight> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Highlight map(ResponseReader reader) {
        // Reads __typename from the highlight object itself.
        final String __typename = reader.readString($responseFields[0]);
        // Passes the same reader, not a child reader, because the fragment's fields sit beside
        // __typename in the same object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Highlight(__typename, fragments);
      }
    }

    /**
     * Holds the HighlightFragment view of the highlight object. It is a separate class so the
     * spread fragment stays reachable as one typed value.
     */
    public static class Fragments {
      final HighlightFragment highlightFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * The fragment is required, so a response in which the fragment cannot be read fails here.
       */
      public Fragments(HighlightFragment highlightFragment) {
        this.highlightFragment = Utils.checkNotNull(highlightFragment, "highlightFragment == null");
      }

      public HighlightFragment highlightFragment() {
        return this.highlightFragment;
      }

      /**
       * Delegates to the fragment's own marshaller through writeFragment, so the fragment decides
       * which of its fields are written.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(highlightFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "highlightFragment=" + highlightFragment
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
          return this.highlightFragment.equals(that.highlightFragment);
        }
        return false;
      }

      /**
       * A single field under the same pattern gives 1000003 ^ highlightFragment.hashCode().
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= highlightFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the fragment spread of the enclosing highlight object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Keyed on __typename with an empty conditions list, so no skip or include condition is
         * attached to reading the fragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * HighlightFragment.Mapper maps the fragment's own fields; it is created once and reused
         * for every read.
         */
        final HighlightFragment.Mapper highlightFragmentFieldMapper = new HighlightFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the same object's reader to HighlightFragment.Mapper, and its
          // result must be non-null for the Fragments constructor below.
          final HighlightFragment highlightFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<HighlightFragment>() {
            @Override
            public HighlightFragment read(ResponseReader reader) {
              return highlightFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(highlightFragment);
        }
      }
    }
  }

  /**
   * The optional fallbackHighlight object of a premium highlight. It has the same shape and
   * behaviour as Highlight but is a separate type because the query selects it under its own field
   * name.
   */
  public static class FallbackHighlight {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Required once a fallback object exists; only the fallbackHighlight reference in
     * PremiumHighlight itself may be null.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public FallbackHighlight(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Like Highlight's marshaller, it writes __typename and then the fragment fields flat into the
     * same object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          final ResponseFieldMarshaller $fieldMarshaller = fragments.marshaller();
          $fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FallbackHighlight{"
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
      if (o instanceof FallbackHighlight) {
        FallbackHighlight that = (FallbackHighlight) o;
        return this.__typename.equals(that.__typename)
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Used by PremiumHighlight.Mapper only after the fallbackHighlight field has been found to be
     * an object.
     */
    public static final class Mapper implements ResponseFieldMapper<FallbackHighlight> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public FallbackHighlight map(ResponseReader reader) {
        // Reads __typename from this object and then maps the fragment from the same reader, as
        // Highlight.Mapper does.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new FallbackHighlight(__typename, fragments);
      }
    }

    /**
     * A separate copy of Highlight.Fragments, nested here so that each highlight type owns its
     * fragment wrapper.
     */
    public static class Fragments {
      final HighlightFragment highlightFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(HighlightFragment highlightFragment) {
        this.highlightFragment = Utils.checkNotNull(highlightFragment, "highlightFragment == null");
      }

      public HighlightFragment highlightFragment() {
        return this.highlightFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(highlightFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "highlightFragment=" + highlightFragment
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
          return this.highlightFragment.equals(that.highlightFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= highlightFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps the fragment spread of the fallback highlight in the same way
       * Highlight.Fragments.Mapper does.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final HighlightFragment.Mapper highlightFragmentFieldMapper = new HighlightFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The result must be non-null, or the Fragments constructor throws.
          final HighlightFragment highlightFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<HighlightFragment>() {
            @Override
            public HighlightFragment read(ResponseReader reader) {
              return highlightFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(highlightFragment);
        }
      }
    }
  }

  /**
   * The page selected by id and filter. Besides its __typename it holds only the optional
   * premiumHighlight.
   */
  public static class Page {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("premiumHighlight", "premiumHighlight", null, true, Collections.emptyList())
    };

    final String __typename;

    @Deprecated
    final PremiumHighlight premiumHighlight;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; premiumHighlight may be null when the response has none.
     */
    public Page(String __typename, @Deprecated PremiumHighlight premiumHighlight) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.premiumHighlight = premiumHighlight;
    }

    public String __typename() {
      return this.__typename;
    }

    @Deprecated
    public PremiumHighlight premiumHighlight() {
      return this.premiumHighlight;
    }

    /**
     * Writes __typename and then premiumHighlight, in the table order the Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null premiumHighlight is written as a null object so that the key is kept.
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
     * A null premiumHighlight contributes 0 to the hash, so the result becomes ((1·1000003) ^
     * typenameHash)·1000003.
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
     * Reuses one PremiumHighlight.Mapper, and through it the highlight mappers, for every page it
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Page> {
      final PremiumHighlight.Mapper premiumHighlightFieldMapper = new PremiumHighlight.Mapper();

      @Override
      public Page map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested reader covers only the premiumHighlight object; a null value reaches the Page
        // constructor as null.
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
   * The root of the parsed response, holding the single top-level page field, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors page(id: $id, filter: {type: $filter}) in the query text. Each
     * entry of kind "Variable" names the variable whose value stands in for that argument, so the
     * values are taken from this query's Variables rather than fixed here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("page", "page", new UnmodifiableMapBuilder<String, Object>(2).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).put("filter", new UnmodifiableMapBuilder<String, Object>(1).put("type", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "filter").build()).build()).build(), true, Collections.emptyList())
    };

    /**
     * Optional in the table above and accepted as null by the constructor, so callers must check
     * it before use.
     */
    final Page page;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check, because the top-level page field is optional.
     */
    public Data(Page page) {
      this.page = page;
    }

    public Page page() {
      return this.page;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null page is written as a null value, which keeps the data object's shape.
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
     * The same memoized scheme as the nested classes, built over the single page field.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For example, with page null, h = 1 · 1000003 = 1000003, and XOR with 0 leaves 1000003;
        // any two Data objects without a page therefore hash alike, which matches equals treating
        // them as equal.
        h ^= (page == null) ? 0 : page.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The top-level mapper returned by responseFieldMapper(); a new one, with its fresh chain of
     * child mappers, is made for each call there.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Page.Mapper pageFieldMapper = new Page.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the page object through the shared Page.Mapper; a null page yields a Data with
        // page null.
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

  /**
   * Collects the variables step by step. build() makes the final non-null checks and hands
   * everything to the query constructor.
   */
  public static final class Builder {
    /**
     * Has no default, so it must be set before build().
     */
    private String id;

    /**
     * Absent by default: a variable that is never set is left out of both the value map and the
     * request body.
     */
    private Input<PageType> filter = Input.absent();

    private Input<HighlightLogoMobileScales> highlightLogoMobileScales = Input.absent();

    private Input<HighlightImageMobileScales> highlightImageMobileScales = Input.absent();

    private Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales = Input.absent();

    private Input<HighlightLogoTabletScales> highlightLogoTabletScales = Input.absent();

    private Input<HighlightImageTabletScales> highlightImageTabletScales = Input.absent();

    private Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales = Input.absent();

    private Input<MobilePosterScales> posterMobileScales = Input.absent();

    private Input<TabletPosterScales> posterTabletScales = Input.absent();

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the variable as set even when filter is null, so passing null sends
     * an explicit null. To leave it out, skip this call or pass Input.absent() to filterInput. The
     * same applies to every plain scale setter below.
     */
    public Builder filter(PageType filter) {
      this.filter = Input.fromNullable(filter);
      return this;
    }

    public Builder highlightLogoMobileScales(
        HighlightLogoMobileScales highlightLogoMobileScales) {
      this.highlightLogoMobileScales = Input.fromNullable(highlightLogoMobileScales);
      return this;
    }

    public Builder highlightImageMobileScales(
        HighlightImageMobileScales highlightImageMobileScales) {
      this.highlightImageMobileScales = Input.fromNullable(highlightImageMobileScales);
      return this;
    }

    public Builder highlightOfferImageMobileScales(
        HighlightOfferImageMobileScales highlightOfferImageMobileScales) {
      this.highlightOfferImageMobileScales = Input.fromNullable(highlightOfferImageMobileScales);
      return this;
    }

    public Builder highlightLogoTabletScales(
        HighlightLogoTabletScales highlightLogoTabletScales) {
      this.highlightLogoTabletScales = Input.fromNullable(highlightLogoTabletScales);
      return this;
    }

    public Builder highlightImageTabletScales(
        HighlightImageTabletScales highlightImageTabletScales) {
      this.highlightImageTabletScales = Input.fromNullable(highlightImageTabletScales);
      return this;
    }

    public Builder highlightOfferImageTabletScales(
        HighlightOfferImageTabletScales highlightOfferImageTabletScales) {
      this.highlightOfferImageTabletScales = Input.fromNullable(highlightOfferImageTabletScales);
      return this;
    }

    public Builder posterMobileScales(MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    public Builder posterTabletScales(TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    /**
     * The `*Input` setters take a ready-made Input, which allows Input.absent() to undo an earlier
     * setter call. A null Input reference is rejected immediately.
     */
    public Builder filterInput(Input<PageType> filter) {
      this.filter = Utils.checkNotNull(filter, "filter == null");
      return this;
    }

    public Builder highlightLogoMobileScalesInput(
        Input<HighlightLogoMobileScales> highlightLogoMobileScales) {
      this.highlightLogoMobileScales = Utils.checkNotNull(highlightLogoMobileScales, "highlightLogoMobileScales == null");
      return this;
    }

    public Builder highlightImageMobileScalesInput(
        Input<HighlightImageMobileScales> highlightImageMobileScales) {
      this.highlightImageMobileScales = Utils.checkNotNull(highlightImageMobileScales, "highlightImageMobileScales == null");
      return this;
    }

    public Builder highlightOfferImageMobileScalesInput(
        Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales) {
      this.highlightOfferImageMobileScales = Utils.checkNotNull(highlightOfferImageMobileScales, "highlightOfferImageMobileScales == null");
      return this;
    }

    public Builder highlightLogoTabletScalesInput(
        Input<HighlightLogoTabletScales> highlightLogoTabletScales) {
      this.highlightLogoTabletScales = Utils.checkNotNull(highlightLogoTabletScales, "highlightLogoTabletScales == null");
      return this;
    }

    public Builder highlightImageTabletScalesInput(
        Input<HighlightImageTabletScales> highlightImageTabletScales) {
      this.highlightImageTabletScales = Utils.checkNotNull(highlightImageTabletScales, "highlightImageTabletScales == null");
      return this;
    }

    public Builder highlightOfferImageTabletScalesInput(
        Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales) {
      this.highlightOfferImageTabletScales = Utils.checkNotNull(highlightOfferImageTabletScales, "highlightOfferImageTabletScales == null");
      return this;
    }

    public Builder posterMobileScalesInput(Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    public Builder posterTabletScalesInput(Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    /**
     * Produces an independent query; the Builder can still be changed and built again afterwards.
     */
    public PremiumHighlightGetterQuery build() {
      // Only id needs checking here, because the other fields start as Input.absent() and their
      // setters never store a null reference.
      Utils.checkNotNull(id, "id == null");
      return new PremiumHighlightGetterQuery(id, filter, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales, posterMobileScales, posterTabletScales);
    }
  }

  /**
   * The query's variables. It keeps each value both as a typed Input and in a name-to-value map,
   * and marshals them into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final String id;

    private final Input<PageType> filter;

    private final Input<HighlightLogoMobileScales> highlightLogoMobileScales;

    private final Input<HighlightImageMobileScales> highlightImageMobileScales;

    private final Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales;

    private final Input<HighlightLogoTabletScales> highlightLogoTabletScales;

    private final Input<HighlightImageTabletScales> highlightImageTabletScales;

    private final Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales;

    private final Input<MobilePosterScales> posterMobileScales;

    private final Input<TabletPosterScales> posterTabletScales;

    /**
     * A LinkedHashMap keeps insertion order: id first, then each defined variable in declaration
     * order. It is transient, so it is not part of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and unchecked: callers must pass non-null Inputs, as the query constructor
     * ensures, because each `.defined` below dereferences its Input.
     */
    Variables(String id, Input<PageType> filter,
        Input<HighlightLogoMobileScales> highlightLogoMobileScales,
        Input<HighlightImageMobileScales> highlightImageMobileScales,
        Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales,
        Input<HighlightLogoTabletScales> highlightLogoTabletScales,
        Input<HighlightImageTabletScales> highlightImageTabletScales,
        Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales,
        Input<MobilePosterScales> posterMobileScales,
        Input<TabletPosterScales> posterTabletScales) {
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
      // id is always present. The query constructor has already checked it for null.
      this.valueMap.put("id", id);
      // Only defined Inputs become map entries. For example, filter built with Input.absent() adds
      // no "filter" key, while Input.fromNullable(null) adds "filter" with the value null.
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

    public String id() {
      return id;
    }

    public Input<PageType> filter() {
      return filter;
    }

    public Input<HighlightLogoMobileScales> highlightLogoMobileScales() {
      return highlightLogoMobileScales;
    }

    public Input<HighlightImageMobileScales> highlightImageMobileScales() {
      return highlightImageMobileScales;
    }

    public Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales() {
      return highlightOfferImageMobileScales;
    }

    public Input<HighlightLogoTabletScales> highlightLogoTabletScales() {
      return highlightLogoTabletScales;
    }

    public Input<HighlightImageTabletScales> highlightImageTabletScales() {
      return highlightImageTabletScales;
    }

    public Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales() {
      return highlightOfferImageTabletScales;
    }

    public Input<MobilePosterScales> posterMobileScales() {
      return posterMobileScales;
    }

    public Input<TabletPosterScales> posterTabletScales() {
      return posterTabletScales;
    }

    /**
     * The map holds the enum objects themselves, while the marshaller below writes their raw
     * strings.
     */
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Called while the request body is composed. It writes id and then each defined variable, in
     * the same order as valueMap.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the custom ID scalar, so the ScalarTypeAdapters passed to
          // composeRequestBody decide how the string is encoded.
          writer.writeCustom("id", CustomType.ID, id);
          if (filter.defined) {
            // A defined Input holding null writes an explicit null, and an absent Input writes
            // nothing at all. The enums are sent as rawValue() strings.
            writer.writeString("filter", filter.value != null ? filter.value.rawValue() : null);
          }
          if (highlightLogoMobileScales.defined) {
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
            // This is the last variable; nothing beyond the ten declared variables is ever
            // written.
            writer.writeString("posterTabletScales", posterTabletScales.value != null ? posterTabletScales.value.rawValue() : null);
          }
        }
      };
    }
  }
}
