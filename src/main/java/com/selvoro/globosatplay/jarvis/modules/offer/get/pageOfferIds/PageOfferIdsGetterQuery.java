/*
 * Defines one GraphQL query for the Apollo client: it carries the query text and its variables,
 * composes them into a request body, and parses the JSON reply into immutable value objects.
 * Builder collects the variables, the constructor wraps them in Variables, and composeRequestBody
 * serialises them. On the way back, parse hands the data to Data.Mapper, which walks page, offer
 * items, highlights, images and content items, each Mapper reading through its own class's
 * $responseFields. The mappers for OfferItem, ContentItem, Structure and Navigation try each
 * type-conditioned fragment in turn and fall back to a class that holds only __typename.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.get.pageOfferIds;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Implements the Apollo Query contract with Data as both the raw and the wrapped result type,
 * which is why wrapData can hand its argument straight back. The only per-instance state is the
 * Variables object built in the constructor. The query text, operation id and operation name are
 * static and shared by all instances.
 */
public final class PageOfferIdsGetterQuery implements Query<PageOfferIdsGetterQuery.Data, PageOfferIdsGetterQuery.Data, PageOfferIdsGetterQuery.Variables> {
  /**
   * Returned from operationId() and used by the request composer when a query is sent by id. It is
   * paired with QUERY_DOCUMENT and names the same operation, so the two should change together.
   */
  public static final String OPERATION_ID = "cfcee2ae9cacc9e0893bc594637e97d4d5b6d18b8ef98d89767f93be86704a0c";

  /**
   * Minified once when the class loads, so the whitespace and line breaks in the literal only aid
   * reading. Every field and variable named here must line up with the ResponseField descriptors
   * and Variables keys below. For example, mobile(scale: $highlightLogoMobileScales) under logo
   * matches Logo's descriptor, whose scale argument points at the variable
   * highlightLogoMobileScales. The inline fragments on PageOffer, PageHighlight, Title, Video,
   * URLNavigation and FilmPlaybackStructure are what the interface mappers test with their type
   * conditions.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query pageOfferIdsGetter($id: ID!, $filter: PageType, $highlightLogoMobileScales: HighlightLogoMobileScales, $highlightImageMobileScales: HighlightImageMobileScales, $highlightOfferImageMobileScales: HighlightOfferImageMobileScales, $highlightLogoTabletScales: HighlightLogoTabletScales, $highlightImageTabletScales: HighlightImageTabletScales, $highlightOfferImageTabletScales: HighlightOfferImageTabletScales, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales) {\n"
        + "  page: page(id: $id, filter: {type: $filter}) {\n"
        + "    __typename\n"
        + "    offerItems {\n"
        + "      __typename\n"
        + "      ... on PageOffer {\n"
        + "        offerId\n"
        + "        title\n"
        + "        navigation {\n"
        + "          __typename\n"
        + "          ... on URLNavigation {\n"
        + "            url\n"
        + "          }\n"
        + "        }\n"
        + "        componentType\n"
        + "      }\n"
        + "      ... on PageHighlight {\n"
        + "        callText\n"
        + "        headline\n"
        + "        componentType\n"
        + "        highlight {\n"
        + "          __typename\n"
        + "          contentType\n"
        + "          id\n"
        + "          contentId\n"
        + "          logo {\n"
        + "            __typename\n"
        + "            mobile(scale: $highlightLogoMobileScales)\n"
        + "            tablet(scale: $highlightLogoTabletScales)\n"
        + "          }\n"
        + "          highlightImage {\n"
        + "            __typename\n"
        + "            mobile(scale: $highlightImageMobileScales)\n"
        + "            tablet(scale: $highlightImageTabletScales)\n"
        + "          }\n"
        + "          offerImage {\n"
        + "            __typename\n"
        + "            mobile(scale: $highlightOfferImageMobileScales)\n"
        + "            tablet(scale: $highlightOfferImageTabletScales)\n"
        + "          }\n"
        + "          contentItem {\n"
        + "            __typename\n"
        + "            ... on Title {\n"
        + "              titleId\n"
        + "              headline\n"
        + "              type\n"
        + "              poster {\n"
        + "                __typename\n"
        + "                mobile(scale: $posterMobileScales)\n"
        + "                tablet(scale: $posterTabletScales)\n"
        + "              }\n"
        + "              structure {\n"
        + "                __typename\n"
        + "                ... on FilmPlaybackStructure {\n"
        + "                  videoPlayback {\n"
        + "                    __typename\n"
        + "                    id\n"
        + "                    duration\n"
        + "                    formattedDuration\n"
        + "                  }\n"
        + "                }\n"
        + "              }\n"
        + "            }\n"
        + "            ... on Video {\n"
        + "              id\n"
        + "              title {\n"
        + "                __typename\n"
        + "                titleId\n"
        + "                headline\n"
        + "              }\n"
        + "            }\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
    );

  /**
   * A single shared instance. name() returns the operation name, the same text that follows the
   * query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "pageOfferIdsGetter";
    }
  };

  /**
   * Set once in the constructor and never replaced. It holds both the raw Input wrappers and the
   * ordered value map that the request composer reads.
   */
  private final PageOfferIdsGetterQuery.Variables variables;

  /**
   * Every argument must be non-null, including each Input. An unset optional variable is passed as
   * Input.absent(), not as null, and passing a null Input fails in the checks below before any
   * state is stored. Builder already supplies absent inputs as its defaults.
   */
  public PageOfferIdsGetterQuery(String id,
      Input<PageType> filter, Input<HighlightLogoMobileScales> highlightLogoMobileScales,
      Input<HighlightImageMobileScales> highlightImageMobileScales,
      Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales,
      Input<HighlightLogoTabletScales> highlightLogoTabletScales,
      Input<HighlightImageTabletScales> highlightImageTabletScales,
      Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales,
      Input<MobilePosterScales> posterMobileScales,
      Input<TabletPosterScales> posterTabletScales) {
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
    // Variables is built only after all checks pass, because its own constructor reads .defined on
    // each Input and would otherwise fail on a null with a less specific error.
    variables = new PageOfferIdsGetterQuery.Variables(id, filter, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales, posterMobileScales, posterTabletScales);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public PageOfferIdsGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<PageOfferIdsGetterQuery.Data> responseFieldMapper() {
    // Returns a new Data.Mapper on each call. Each Mapper builds its own child mappers, so no
    // mapper state is shared between parses.
    return new PageOfferIdsGetterQuery.Data.Mapper();
  }

  /**
   * The usual starting point for callers. The returned Builder has every optional variable absent
   * and id unset, and build() rejects a missing id.
   */
  public static PageOfferIdsGetterQuery.Builder builder() {
    return new PageOfferIdsGetterQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<PageOfferIdsGetterQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here. SimpleOperationResponseParser reads the response from
    // source, uses this query's responseFieldMapper for the data section, and uses
    // scalarTypeAdapters for custom scalars such as the ID fields.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<PageOfferIdsGetterQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the
    // actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<PageOfferIdsGetterQuery.Data> parse(BufferedSource source)
      throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT. A caller that has its own custom-scalar adapters must use
    // the two-argument overload instead.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<PageOfferIdsGetterQuery.Data> parse(ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries = false and withQueryDocument = true, in the order of the
    // three-argument overload. The body therefore carries the full query text rather than relying
    // on OPERATION_ID alone.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Builds the same body as the overload above, but encodes the ID variable with
    // ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose both flags, for example autoPersistQueries = true with
    // withQueryDocument = false to send the operation id without the query text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public PageOfferIdsGetterQuery.Data wrapData(PageOfferIdsGetterQuery.Data data) {
    // Returns its argument unchanged, because the type parameters make the raw and wrapped data
    // the same Data class.
    return data;
  }

  /**
   * The polymorphic value of AsTitle.structure. AsFilmPlaybackStructure carries the video playback
   * details, while AsTitleStructure is the fallback for any other runtime type and keeps only
   * __typename.
   */
  public interface Structure {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * A single fragment descriptor whose type condition is FilmPlaybackStructure. It lets
       * readFragment decide from the object's __typename whether the FilmPlaybackStructure fields
       * apply.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList( new Condition[]{
            Condition.typeCondition(new String[]{ "FilmPlaybackStructure" })
          }))
      };

      /**
       * Both child mappers are created once per Structure.Mapper and reused for every structure it
       * maps.
       */
      final AsFilmPlaybackStructure.Mapper asFilmPlaybackStructureFieldMapper = new AsFilmPlaybackStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        // readFragment returns null when the object's __typename fails the type condition. A
        // non-null result therefore means the object is a FilmPlaybackStructure, and it is
        // returned at once.
        AsFilmPlaybackStructure asFilmPlaybackStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsFilmPlaybackStructure>() {
          @Override
          public AsFilmPlaybackStructure read(ResponseReader reader) {
            return asFilmPlaybackStructureFieldMapper.map(reader);
          }
        });
        if (asFilmPlaybackStructure != null) {
          return asFilmPlaybackStructure;
        }
        // Reached for any other type. Example: __typename FilmPlaybackStructure yields
        // AsFilmPlaybackStructure with its videoPlayback, while any other name yields
        // AsTitleStructure holding just that name.
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * The root of the parsed result. It holds the single page field that the query requests.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the page field together with its arguments. id maps to the variable id, and filter
     * maps to an object whose type entry maps to the variable filter, mirroring page(id: $id,
     * filter: {type: $filter}). The kind Variable entries tell the library to take values from
     * Variables rather than literals. The true flag marks the field as nullable.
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
      .build(), true, Collections.<Condition>emptyList())
    };

    /**
     * May be null, because the field is declared nullable and the mapper passes through whatever
     * readObject returns.
     */
    final Page page;

    /**
     * Filled on the first toString call and reused after that. transient keeps it out of Java
     * serialisation, and volatile makes a stored string visible to other threads.
     */
    private transient volatile String $toString;

    /**
     * Holds the memoised hash. It is meaningful only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash value and so cannot mark an empty cache.
     * The flag is written after $hashCode, and both are volatile, so a thread that sees true also
     * sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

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
          // A null page is handed to the writer as a null marshaller instead of being
          // dereferenced.
          writer.writeObject($responseFields[0], page != null ? page.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The check and the assignment are not locked, so two threads may both build the string on
      // first use. Both build equal text from the same final fields, so either stored result is
      // correct.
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
        // Null-safe comparison, so two Data objects whose pages are both null are equal.
        return ((this.page == null) ? (that.page == null) : this.page.equals(that.page));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1 and, for each field, multiplies by 1000003 and then XORs in the
      // field's hash. With a null page: 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, and
      // that value is cached.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and used for the single page read.
       */
      final Page.Mapper pageFieldMapper = new Page.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads with the page descriptor, so the field name and arguments match the query text.
        // The anonymous reader hands the object's fields to Page.Mapper.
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
   * The element type of Page.offerItems. AsPageOffer and AsPageHighlight carry the fields of their
   * fragments, while AsPageOfferItem holds only __typename for any other runtime type.
   */
  public interface OfferItem {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<OfferItem> {
      /**
       * Two fragment descriptors: index 0 for PageOffer and index 1 for PageHighlight. Both are
       * named __typename because the match is decided from the object's type name, not from a
       * field value.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList( new Condition[]{
            Condition.typeCondition(new String[]{ "PageOffer" })
          })),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList( new Condition[]{
            Condition.typeCondition(new String[]{ "PageHighlight" })
          }))
      };

      /**
       * The three child mappers are created once with this mapper and reused for every list
       * element it maps.
       */
      final AsPageOffer.Mapper asPageOfferFieldMapper = new AsPageOffer.Mapper();

      final AsPageHighlight.Mapper asPageHighlightFieldMapper = new AsPageHighlight.Mapper();

      final AsPageOfferItem.Mapper asPageOfferItemFieldMapper = new AsPageOfferItem.Mapper();

      @Override
      public OfferItem map(ResponseReader reader) {
        // PageOffer is tried first. A null result means its type condition did not match, and the
        // next candidate is tried.
        AsPageOffer asPageOffer = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsPageOffer>() {
          @Override
          public AsPageOffer read(ResponseReader reader) {
            return asPageOfferFieldMapper.map(reader);
          }
        });
        if (asPageOffer != null) {
          return asPageOffer;
        }
        // Tried only when the item is not a PageOffer.
        AsPageHighlight asPageHighlight = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<AsPageHighlight>() {
          @Override
          public AsPageHighlight read(ResponseReader reader) {
            return asPageHighlightFieldMapper.map(reader);
          }
        });
        if (asPageHighlight != null) {
          return asPageHighlight;
        }
        // The fallback when neither condition matched. Example: an item with __typename
        // PageHighlight fails the first check, matches the second and becomes AsPageHighlight. An
        // item of any other type becomes AsPageOfferItem and keeps only its type name.
        return asPageOfferItemFieldMapper.map(reader);
      }
    }
  }

  /**
   * An offer item whose runtime type matched the PageHighlight fragment. It carries call text,
   * headline, component type and the nested Highlight.
   */
  public static class AsPageHighlight implements OfferItem {
    /**
     * The order of these descriptors fixes the indices that marshaller and Mapper use: 0
     * __typename, 1 callText, 2 headline, 3 componentType, 4 highlight. The boolean is the
     * optional flag. Only callText and headline are nullable, and the constructor enforces the
     * rest.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("callText", "callText", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("componentType", "componentType", null, false, Collections.<Condition>emptyList()),
      ResponseField.forObject("highlight", "highlight", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String callText;

    final String headline;

    /**
     * Parsed from the string field through PageComponentType.safeValueOf and written back with
     * rawValue().
     */
    final PageComponentType componentType;

    final Highlight highlight;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename, componentType or highlight, while callText and headline may be
     * null. The mapper relies on this to turn a missing required field into an exception at
     * construction.
     */
    public AsPageHighlight(String __typename, String callText, String headline,
        PageComponentType componentType, Highlight highlight) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.callText = callText;
      this.headline = headline;
      this.componentType = Utils.checkNotNull(componentType, "componentType == null");
      this.highlight = Utils.checkNotNull(highlight, "highlight == null");
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String callText() {
      return this.callText;
    }

    public String headline() {
      return this.headline;
    }

    public PageComponentType componentType() {
      return this.componentType;
    }

    public Highlight highlight() {
      return this.highlight;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], callText);
          writer.writeString($responseFields[2], headline);
          // Needs no null guards on componentType or highlight, because the constructor already
          // guarantees both are set.
          writer.writeString($responseFields[3], componentType.rawValue());
          writer.writeObject($responseFields[4], highlight.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The string nests highlight's own toString, so it grows with the whole subtree. It is
        // built once per instance.
        $toString = "AsPageHighlight{"
          + "__typename=" + __typename + ", "
          + "callText=" + callText + ", "
          + "headline=" + headline + ", "
          + "componentType=" + componentType + ", "
          + "highlight=" + highlight
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPageHighlight) {
        AsPageHighlight that = (AsPageHighlight) o;
        // Required fields are compared directly since they cannot be null, while callText and
        // headline use the null-safe form. Comparing highlight recurses through Highlight.equals.
        return this.__typename.equals(that.__typename)
         && ((this.callText == null) ? (that.callText == null) : this.callText.equals(that.callText))
         && ((this.headline == null) ? (that.headline == null) : this.headline.equals(that.headline))
         && this.componentType.equals(that.componentType)
         && this.highlight.equals(that.highlight);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A five-step chain in field order: the running value is multiplied by 1000003 before each
      // next field is XORed in, so swapping two fields' values changes the hash. int arithmetic
      // wraps on overflow, which is harmless for hashing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (callText == null) ? 0 : callText.hashCode();
        h *= 1000003;
        h ^= (headline == null) ? 0 : headline.hashCode();
        h *= 1000003;
        h ^= componentType.hashCode();
        h *= 1000003;
        h ^= highlight.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsPageHighlight> {
      /**
       * Reused for every highlight this mapper reads.
       */
      final Highlight.Mapper highlightFieldMapper = new Highlight.Mapper();

      @Override
      public AsPageHighlight map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String callText = reader.readString($responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        // componentType arrives as a raw string. A null string stays null, which the constructor
        // then rejects, so a missing componentType fails the whole item rather than producing a
        // partial object.
        final String componentTypeStr = reader.readString($responseFields[3]);
        final PageComponentType componentType = componentTypeStr != null ? PageComponentType.safeValueOf(componentTypeStr) : null;
        // The highlight object is read with its own descriptor and mapped by Highlight.Mapper.
        final Highlight highlight = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Highlight>() {
          @Override
          public Highlight read(ResponseReader reader) {
            return highlightFieldMapper.map(reader);
          }
        });
        return new AsPageHighlight(__typename, callText, headline, componentType, highlight);
      }
    }
  }

  /**
   * Image strings for the highlight logo, one for mobile and one for tablet. Each is requested
   * with its own scale variable.
   */
  public static class Logo {
    /**
     * The scale argument of mobile points at highlightLogoMobileScales, and that of tablet at
     * highlightLogoTabletScales. Both resulting strings are nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightLogoMobileScales")
        .build())
      .build(), true, Collections.<Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightLogoTabletScales")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; either image string may be null.
     */
    public Logo(String __typename, String mobile, String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public String __typename() {
      return this.__typename;
    }

    public String mobile() {
      return this.mobile;
    }

    public String tablet() {
      return this.tablet;
    }

    /**
     * Writes the three fields in descriptor order and passes nulls through for the optional
     * strings.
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

    @Override
    public int hashCode() {
      // Uses the same hash scheme as the other value classes over __typename, mobile and tablet,
      // with a null string contributing 0.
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

    public static final class Mapper implements ResponseFieldMapper<Logo> {
      @Override
      public Logo map(ResponseReader reader) {
        // Reads three strings by descriptor. A missing __typename makes the constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Logo(__typename, mobile, tablet);
      }
    }
  }

  /**
   * The nested highlight of a PageHighlight. It holds the content type, two ids, three optional
   * image groups and an optional polymorphic content item.
   */
  public static class Highlight {
    /**
     * id is declared as a CustomType.ID custom scalar, so it is read and written through the
     * custom-type calls. contentType is an enum carried as a string. The first four fields are
     * required, and the four object fields are nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("contentType", "contentType", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("contentId", "contentId", null, false, Collections.<Condition>emptyList()),
      ResponseField.forObject("logo", "logo", null, true, Collections.<Condition>emptyList()),
      ResponseField.forObject("highlightImage", "highlightImage", null, true, Collections.<Condition>emptyList()),
      ResponseField.forObject("offerImage", "offerImage", null, true, Collections.<Condition>emptyList()),
      ResponseField.forObject("contentItem", "contentItem", null, true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final HighlightContentType contentType;

    final String id;

    final String contentId;

    final Logo logo;

    final HighlightImage highlightImage;

    final OfferImage offerImage;

    final ContentItem contentItem;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Requires __typename, contentType, id and contentId. logo, highlightImage, offerImage and
     * contentItem may each be null.
     */
    public Highlight(String __typename, HighlightContentType contentType,
        String id, String contentId, Logo logo,
        HighlightImage highlightImage, OfferImage offerImage,
        ContentItem contentItem) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.contentType = Utils.checkNotNull(contentType, "contentType == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.contentId = Utils.checkNotNull(contentId, "contentId == null");
      this.logo = logo;
      this.highlightImage = highlightImage;
      this.offerImage = offerImage;
      this.contentItem = contentItem;
    }

    public String __typename() {
      return this.__typename;
    }

    public HighlightContentType contentType() {
      return this.contentType;
    }

    public String id() {
      return this.id;
    }

    public String contentId() {
      return this.contentId;
    }

    public Logo logo() {
      return this.logo;
    }

    public HighlightImage highlightImage() {
      return this.highlightImage;
    }

    public OfferImage offerImage() {
      return this.offerImage;
    }

    public ContentItem contentItem() {
      return this.contentItem;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], contentType.rawValue());
          // The cast is valid because this descriptor was built with forCustomType, and
          // writeCustom needs the CustomTypeField to know the scalar type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
          writer.writeString($responseFields[3], contentId);
          // The optional nested objects are guarded, so a null one is written as null instead of
          // being dereferenced.
          writer.writeObject($responseFields[4], logo != null ? logo.marshaller() : null);
          writer.writeObject($responseFields[5], highlightImage != null ? highlightImage.marshaller() : null);
          writer.writeObject($responseFields[6], offerImage != null ? offerImage.marshaller() : null);
          writer.writeObject($responseFields[7], contentItem != null ? contentItem.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Highlight{"
          + "__typename=" + __typename + ", "
          + "contentType=" + contentType + ", "
          + "id=" + id + ", "
          + "contentId=" + contentId + ", "
          + "logo=" + logo + ", "
          + "highlightImage=" + highlightImage + ", "
          + "offerImage=" + offerImage + ", "
          + "contentItem=" + contentItem
          + "}";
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
        // Compares the four required fields directly and the four optional objects with the
        // null-safe form. Nested equality recurses through each object's equals.
        return this.__typename.equals(that.__typename)
         && this.contentType.equals(that.contentType)
         && this.id.equals(that.id)
         && this.contentId.equals(that.contentId)
         && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
         && ((this.highlightImage == null) ? (that.highlightImage == null) : this.highlightImage.equals(that.highlightImage))
         && ((this.offerImage == null) ? (that.offerImage == null) : this.offerImage.equals(that.offerImage))
         && ((this.contentItem == null) ? (that.contentItem == null) : this.contentItem.equals(that.contentItem));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // An eight-field chain in declaration order, where each optional object contributes 0 when
      // it is null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= contentType.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= contentId.hashCode();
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

    public static final class Mapper implements ResponseFieldMapper<Highlight> {
      /**
       * The child mappers for logo, the images and contentItem are created once per
       * Highlight.Mapper and reused.
       */
      final Logo.Mapper logoFieldMapper = new Logo.Mapper();

      final HighlightImage.Mapper highlightImageFieldMapper = new HighlightImage.Mapper();

      final OfferImage.Mapper offerImageFieldMapper = new OfferImage.Mapper();

      final ContentItem.Mapper contentItemFieldMapper = new ContentItem.Mapper();

      @Override
      public Highlight map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // contentType is read as text and converted with HighlightContentType.safeValueOf. A null
        // string stays null, and the constructor rejects it.
        final String contentTypeStr = reader.readString($responseFields[1]);
        final HighlightContentType contentType = contentTypeStr != null ? HighlightContentType.safeValueOf(contentTypeStr) : null;
        // readCustomType must receive the CustomTypeField, hence the cast. The result is assigned
        // as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String contentId = reader.readString($responseFields[3]);
        final Logo logo = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Logo>() {
          @Override
          public Logo read(ResponseReader reader) {
            return logoFieldMapper.map(reader);
          }
        });
        final HighlightImage highlightImage = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<HighlightImage>() {
          @Override
          public HighlightImage read(ResponseReader reader) {
            return highlightImageFieldMapper.map(reader);
          }
        });
        final OfferImage offerImage = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<OfferImage>() {
          @Override
          public OfferImage read(ResponseReader reader) {
            return offerImageFieldMapper.map(reader);
          }
        });
        // contentItem goes through ContentItem.Mapper, which picks AsTitle, AsVideo or
        // AsHighlightContentItem by type.
        final ContentItem contentItem = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<ContentItem>() {
          @Override
          public ContentItem read(ResponseReader reader) {
            return contentItemFieldMapper.map(reader);
          }
        });
        return new Highlight(__typename, contentType, id, contentId, logo, highlightImage, offerImage, contentItem);
      }
    }
  }

  /**
   * Holds the query variables in two forms: typed Input fields for the accessors, and valueMap for
   * the library. The marshaller writes the variables section of the request from the Input fields.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so id comes first and the optional variables follow in
     * constructor order. transient keeps the map out of Java serialisation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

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
     * Package-private and without checks of its own. The outer query constructor has already
     * rejected a null id and null Inputs, and each Input's defined flag is read below.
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
      // id is required and is always added.
      this.valueMap.put("id", id);
      // A variable enters the map only if its Input is defined. Example: if Builder left filter as
      // Input.absent(), no filter key is added. If builder.filter(null) was called, the Input is
      // Input.fromNullable(null), which is defined, so filter maps to null.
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

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables into the request. Enum values go out as their rawValue strings, while
      // valueMap holds the enum objects themselves.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is written as the ID custom scalar, using the scalar adapters given to the
          // composer.
          writer.writeCustom("id", CustomType.ID, id);
          if (filter.defined) {
            // Follows the same defined rule as valueMap: an absent filter is left out entirely,
            // while a defined null is written with a null value.
            writer.writeString("filter", filter.value != null ? filter.value.rawValue() : null);
          }
          // Each remaining scale variable follows the same pattern: skipped when absent, written
          // as its rawValue when set, and written as null when set to null.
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
            writer.writeString("posterTabletScales", posterTabletScales.value != null ? posterTabletScales.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Playback details of a film structure: a required id, plus an optional duration and its
   * preformatted text.
   */
  public static class VideoPlayback {
    /**
     * duration is declared with forInt and may be null. id is again the ID custom scalar and is
     * required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String id;

    /**
     * A boxed Integer, so a missing duration stays null instead of becoming 0.
     */
    final Integer duration;

    final String formattedDuration;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VideoPlayback(String __typename, String id, Integer duration,
        String formattedDuration) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.duration = duration;
      this.formattedDuration = formattedDuration;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public Integer duration() {
      return this.duration;
    }

    public String formattedDuration() {
      return this.formattedDuration;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField matches the forCustomType descriptor at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // writeInt takes the boxed value, so a null duration is passed through unchanged.
          writer.writeInt($responseFields[2], duration);
          writer.writeString($responseFields[3], formattedDuration);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VideoPlayback{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "duration=" + duration + ", "
          + "formattedDuration=" + formattedDuration
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VideoPlayback) {
        VideoPlayback that = (VideoPlayback) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.formattedDuration == null) ? (that.formattedDuration == null) : this.formattedDuration.equals(that.formattedDuration));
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
        h ^= (duration == null) ? 0 : duration.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : formattedDuration.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<VideoPlayback> {
      @Override
      public VideoPlayback map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readInt yields an Integer, which keeps a JSON null distinct from zero.
        final Integer duration = reader.readInt($responseFields[2]);
        final String formattedDuration = reader.readString($responseFields[3]);
        return new VideoPlayback(__typename, id, duration, formattedDuration);
      }
    }
  }

  /**
   * The fallback OfferItem for any runtime type that matched neither PageOffer nor PageHighlight.
   * It keeps only the type name.
   */
  public static class AsPageOfferItem implements OfferItem {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsPageOfferItem(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public String __typename() {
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
        $toString = "AsPageOfferItem{"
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
      if (o instanceof AsPageOfferItem) {
        AsPageOfferItem that = (AsPageOfferItem) o;
        // Two fallback items are equal exactly when their type names are equal, since they hold no
        // other state.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked chain: 1 * 1000003 = 1000003, which is then XORed with the type name's hash. That
        // single value is cached.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsPageOfferItem> {
      @Override
      public AsPageOfferItem map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsPageOfferItem(__typename);
      }
    }
  }

  /**
   * The title object nested in a Video content item, carrying only titleId and headline. Unlike
   * AsTitle, it is not a ContentItem and has no poster or structure.
   */
  public static class Title {
    /**
     * titleId is a nullable ID custom scalar, while headline is required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String titleId;

    final String headline;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * headline is checked for null here, while titleId may be null.
     */
    public Title(String __typename, String titleId, String headline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String titleId() {
      return this.titleId;
    }

    public String headline() {
      return this.headline;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // titleId may be null, and it still goes through writeCustom with its ID descriptor.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeString($responseFields[2], headline);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "titleId=" + titleId + ", "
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
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline);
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
        h ^= (titleId == null) ? 0 : titleId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        return new Title(__typename, titleId, headline);
      }
    }
  }

  /**
   * Offer image strings for mobile and tablet, scaled by highlightOfferImageMobileScales and
   * highlightOfferImageTabletScales.
   */
  public static class OfferImage {
    /**
     * The same layout as Logo and HighlightImage, but bound to the offer-image scale variables.
     * Renaming either variable requires the same change in QUERY_DOCUMENT and in Variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightOfferImageMobileScales")
        .build())
      .build(), true, Collections.<Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightOfferImageTabletScales")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public OfferImage(String __typename, String mobile, String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public String __typename() {
      return this.__typename;
    }

    public String mobile() {
      return this.mobile;
    }

    public String tablet() {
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
   * The Structure variant for objects whose type matched FilmPlaybackStructure. It adds the
   * optional videoPlayback object.
   */
  public static class AsFilmPlaybackStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forObject("videoPlayback", "videoPlayback", null, true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final VideoPlayback videoPlayback;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsFilmPlaybackStructure(String __typename,
        VideoPlayback videoPlayback) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // videoPlayback may be null, and marshaller, equals and hashCode all guard for that.
      this.videoPlayback = videoPlayback;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public VideoPlayback videoPlayback() {
      return this.videoPlayback;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], videoPlayback != null ? videoPlayback.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsFilmPlaybackStructure{"
          + "__typename=" + __typename + ", "
          + "videoPlayback=" + videoPlayback
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsFilmPlaybackStructure) {
        AsFilmPlaybackStructure that = (AsFilmPlaybackStructure) o;
        return this.__typename.equals(that.__typename)
         && ((this.videoPlayback == null) ? (that.videoPlayback == null) : this.videoPlayback.equals(that.videoPlayback));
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
        h ^= (videoPlayback == null) ? 0 : videoPlayback.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsFilmPlaybackStructure> {
      /**
       * Reused for each videoPlayback read.
       */
      final VideoPlayback.Mapper videoPlaybackFieldMapper = new VideoPlayback.Mapper();

      @Override
      public AsFilmPlaybackStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final VideoPlayback videoPlayback = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<VideoPlayback>() {
          @Override
          public VideoPlayback read(ResponseReader reader) {
            return videoPlaybackFieldMapper.map(reader);
          }
        });
        return new AsFilmPlaybackStructure(__typename, videoPlayback);
      }
    }
  }

  /**
   * Highlight image strings for mobile and tablet, each with its own scale variable.
   */
  public static class HighlightImage {
    /**
     * mobile binds scale to highlightImageMobileScales, and tablet binds it to
     * highlightImageTabletScales. Both results are optional strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightImageMobileScales")
        .build())
      .build(), true, Collections.<Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "highlightImageTabletScales")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HighlightImage(String __typename, String mobile,
        String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public String __typename() {
      return this.__typename;
    }

    public String mobile() {
      return this.mobile;
    }

    public String tablet() {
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
   * The page object: its type name and the ordered list of offer items.
   */
  public static class Page {
    /**
     * offerItems is declared with forList and is nullable, so a page may carry no list at all.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forList("offerItems", "offerItems", null, true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final List<OfferItem> offerItems;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The list reference is stored as given; only __typename is checked.
     */
    public Page(String __typename, List<OfferItem> offerItems) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.offerItems = offerItems;
    }

    public String __typename() {
      return this.__typename;
    }

    public List<OfferItem> offerItems() {
      return this.offerItems;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter marshals each item through that item's own marshaller, so each concrete
          // OfferItem writes exactly the fields of its own fragment.
          writer.writeList($responseFields[1], offerItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (OfferItem item : (List<OfferItem>)items) {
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
        $toString = "Page{"
          + "__typename=" + __typename + ", "
          + "offerItems=" + offerItems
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
        // List equality is ordered and element-wise, delegating to each OfferItem's equals. Two
        // null lists are equal.
        return this.__typename.equals(that.__typename)
         && ((this.offerItems == null) ? (that.offerItems == null) : this.offerItems.equals(that.offerItems));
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
        // List.hashCode takes element order and each item's memoised hash into account.
        h ^= (offerItems == null) ? 0 : offerItems.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Page> {
      /**
       * One OfferItem.Mapper is reused for every element of the list.
       */
      final OfferItem.Mapper offerItemFieldMapper = new OfferItem.Mapper();

      @Override
      public Page map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per element. Each element is read as an object, and
        // OfferItem.Mapper dispatches it to the matching implementation.
        final List<OfferItem> offerItems = reader.readList($responseFields[1], new ResponseReader.ListReader<OfferItem>() {
          @Override
          public OfferItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<OfferItem>() {
              @Override
              public OfferItem read(ResponseReader reader) {
                return offerItemFieldMapper.map(reader);
              }
            });
          }
        });
        return new Page(__typename, offerItems);
      }
    }
  }

  /**
   * The polymorphic content of a Highlight: AsTitle or AsVideo for the two fragments in the query,
   * or AsHighlightContentItem for any other type.
   */
  public interface ContentItem {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<ContentItem> {
      /**
       * Index 0 tests for Title and index 1 for Video, and map tries them in that order.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList( new Condition[]{
            Condition.typeCondition(new String[]{ "Title" })
          })),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList( new Condition[]{
            Condition.typeCondition(new String[]{ "Video" })
          }))
      };

      final AsTitle.Mapper asTitleFieldMapper = new AsTitle.Mapper();

      final AsVideo.Mapper asVideoFieldMapper = new AsVideo.Mapper();

      final AsHighlightContentItem.Mapper asHighlightContentItemFieldMapper = new AsHighlightContentItem.Mapper();

      @Override
      public ContentItem map(ResponseReader reader) {
        // A Title match returns immediately, without testing for Video.
        AsTitle asTitle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsTitle>() {
          @Override
          public AsTitle read(ResponseReader reader) {
            return asTitleFieldMapper.map(reader);
          }
        });
        if (asTitle != null) {
          return asTitle;
        }
        // Tried only after the Title condition has failed.
        AsVideo asVideo = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<AsVideo>() {
          @Override
          public AsVideo read(ResponseReader reader) {
            return asVideoFieldMapper.map(reader);
          }
        });
        if (asVideo != null) {
          return asVideo;
        }
        // Reached when neither condition matched. Example: a content item with __typename Video
        // fails the Title test, matches the second test and becomes AsVideo. Any other type
        // becomes AsHighlightContentItem, holding just its name.
        return asHighlightContentItemFieldMapper.map(reader);
      }
    }
  }

  /**
   * A content item whose runtime type matched the Title fragment. It carries ids, headline, type,
   * poster and structure.
   */
  public static class AsTitle implements ContentItem {
    /**
     * Index layout: 0 __typename, 1 titleId as ID, 2 headline, 3 type as enum text, 4 poster, 5
     * structure. Only __typename and headline are required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<Condition>emptyList()),
      ResponseField.forObject("poster", "poster", null, true, Collections.<Condition>emptyList()),
      ResponseField.forObject("structure", "structure", null, true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String titleId;

    final String headline;

    final TitleType type;

    final Poster poster;

    final Structure structure;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename and headline; every other field may be null.
     */
    public AsTitle(String __typename, String titleId,
        String headline, TitleType type, Poster poster,
        Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
      this.poster = poster;
      this.structure = structure;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String titleId() {
      return this.titleId;
    }

    public String headline() {
      return this.headline;
    }

    public TitleType type() {
      return this.type;
    }

    public Poster poster() {
      return this.poster;
    }

    public Structure structure() {
      return this.structure;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeString($responseFields[2], headline);
          // type is optional, so it is checked for null before rawValue() is called.
          writer.writeString($responseFields[3], type != null ? type.rawValue() : null);
          writer.writeObject($responseFields[4], poster != null ? poster.marshaller() : null);
          writer.writeObject($responseFields[5], structure != null ? structure.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsTitle{"
          + "__typename=" + __typename + ", "
          + "titleId=" + titleId + ", "
          + "headline=" + headline + ", "
          + "type=" + type + ", "
          + "poster=" + poster + ", "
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
      if (o instanceof AsTitle) {
        AsTitle that = (AsTitle) o;
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.poster == null) ? (that.poster == null) : this.poster.equals(that.poster))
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
        h ^= (titleId == null) ? 0 : titleId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (poster == null) ? 0 : poster.hashCode();
        h *= 1000003;
        h ^= (structure == null) ? 0 : structure.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTitle> {
      /**
       * The poster and structure mappers are created once with this mapper.
       */
      final Poster.Mapper posterFieldMapper = new Poster.Mapper();

      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public AsTitle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        // Unlike componentType elsewhere, a null type string is allowed here: it stays null and
        // the constructor accepts it.
        final String typeStr = reader.readString($responseFields[3]);
        final TitleType type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
        final Poster poster = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Poster>() {
          @Override
          public Poster read(ResponseReader reader) {
            return posterFieldMapper.map(reader);
          }
        });
        // structure is passed to Structure.Mapper, which returns AsFilmPlaybackStructure or
        // AsTitleStructure.
        final Structure structure = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Structure>() {
          @Override
          public Structure read(ResponseReader reader) {
            return structureFieldMapper.map(reader);
          }
        });
        return new AsTitle(__typename, titleId, headline, type, poster, structure);
      }
    }
  }

  /**
   * Poster strings for mobile and tablet, scaled by posterMobileScales and posterTabletScales.
   */
  public static class Poster {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "posterMobileScales")
        .build())
      .build(), true, Collections.<Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "posterTabletScales")
        .build())
      .build(), true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required, and the mapper passes null image strings through.
     */
    public Poster(String __typename, String mobile, String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public String __typename() {
      return this.__typename;
    }

    public String mobile() {
      return this.mobile;
    }

    public String tablet() {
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

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Poster{"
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
      if (o instanceof Poster) {
        Poster that = (Poster) o;
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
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
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= (tablet == null) ? 0 : tablet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Poster> {
      @Override
      public Poster map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Poster(__typename, mobile, tablet);
      }
    }
  }

  /**
   * A content item whose runtime type matched the Video fragment. It has a required id and a
   * required nested Title.
   */
  public static class AsVideo implements ContentItem {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String id;

    final Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All three fields are required, so equals, hashCode and marshaller use them without null
     * checks.
     */
    public AsVideo(String __typename, String id, Title title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = Utils.checkNotNull(title, "title == null");
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public Title title() {
      return this.title;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // title cannot be null after construction, so there is no guard before marshaller().
          writer.writeObject($responseFields[2], title.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsVideo{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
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
      if (o instanceof AsVideo) {
        AsVideo that = (AsVideo) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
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
        h ^= title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsVideo> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public AsVideo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // id is read through the ID descriptor. A missing id makes the constructor throw.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // The nested title is mapped by Title.Mapper. A missing title also makes the constructor
        // throw.
        final Title title = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new AsVideo(__typename, id, title);
      }
    }
  }

  /**
   * The fallback ContentItem for types other than Title and Video.
   */
  public static class AsHighlightContentItem implements ContentItem {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsHighlightContentItem(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public String __typename() {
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
        $toString = "AsHighlightContentItem{"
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
      if (o instanceof AsHighlightContentItem) {
        AsHighlightContentItem that = (AsHighlightContentItem) o;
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

    public static final class Mapper implements ResponseFieldMapper<AsHighlightContentItem> {
      @Override
      public AsHighlightContentItem map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsHighlightContentItem(__typename);
      }
    }
  }

  /**
   * The fallback Structure for types other than FilmPlaybackStructure. Only the type name is kept.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsTitleStructure(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public String __typename() {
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
   * The Navigation variant for objects that matched URLNavigation; url may be null.
   */
  public static class AsURLNavigation implements Navigation {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, because url is optional.
     */
    public AsURLNavigation(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String url() {
      return this.url;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsURLNavigation{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsURLNavigation) {
        AsURLNavigation that = (AsURLNavigation) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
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
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsURLNavigation> {
      @Override
      public AsURLNavigation map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new AsURLNavigation(__typename, url);
      }
    }
  }

  /**
   * Collects the variables for a query. Each optional variable starts absent, so anything not set
   * is left out of the request, and build() is the only place where id is checked.
   */
  public static final class Builder {
    /**
     * Stays null until id(...) is called, and build() fails if it is still null.
     */
    private String id;

    /**
     * Absent rather than null: an optional variable that is never set yields no key in
     * Variables.valueMap and no entry in the request.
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

    /**
     * Not checked here; a null id is rejected only at build().
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder filter(PageType filter) {
      // Input.fromNullable marks the input as defined even for null, so filter(null) sends filter
      // as an explicit null instead of omitting it. Calling filterInput(Input.absent()) sets it
      // back to omitted.
      this.filter = Input.fromNullable(filter);
      return this;
    }

    public Builder highlightLogoMobileScales(
        HighlightLogoMobileScales highlightLogoMobileScales) {
      // The same rule holds for each scale setter below: calling it with null sends an explicit
      // null for that variable.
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
    * Sets {@link Input} for the nullable {@code filter} variable.
    *
    * @return builder
    */
    public Builder filterInput(Input<PageType> filter) {
      // Unlike filter(...), this takes the Input itself, letting the caller choose between absent
      // and a defined value. A null Input is rejected immediately.
      this.filter = Utils.checkNotNull(filter, "filter == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code highlightLogoMobileScales} variable.
    *
    * @return builder
    */
    public Builder highlightLogoMobileScalesInput(
        Input<HighlightLogoMobileScales> highlightLogoMobileScales) {
      this.highlightLogoMobileScales = Utils.checkNotNull(highlightLogoMobileScales, "highlightLogoMobileScales == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code highlightImageMobileScales} variable.
    *
    * @return builder
    */
    public Builder highlightImageMobileScalesInput(
        Input<HighlightImageMobileScales> highlightImageMobileScales) {
      this.highlightImageMobileScales = Utils.checkNotNull(highlightImageMobileScales, "highlightImageMobileScales == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code highlightOfferImageMobileScales} variable.
    *
    * @return builder
    */
    public Builder highlightOfferImageMobileScalesInput(
        Input<HighlightOfferImageMobileScales> highlightOfferImageMobileScales) {
      this.highlightOfferImageMobileScales = Utils.checkNotNull(highlightOfferImageMobileScales, "highlightOfferImageMobileScales == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code highlightLogoTabletScales} variable.
    *
    * @return builder
    */
    public Builder highlightLogoTabletScalesInput(
        Input<HighlightLogoTabletScales> highlightLogoTabletScales) {
      this.highlightLogoTabletScales = Utils.checkNotNull(highlightLogoTabletScales, "highlightLogoTabletScales == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code highlightImageTabletScales} variable.
    *
    * @return builder
    */
    public Builder highlightImageTabletScalesInput(
        Input<HighlightImageTabletScales> highlightImageTabletScales) {
      this.highlightImageTabletScales = Utils.checkNotNull(highlightImageTabletScales, "highlightImageTabletScales == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code highlightOfferImageTabletScales} variable.
    *
    * @return builder
    */
    public Builder highlightOfferImageTabletScalesInput(
        Input<HighlightOfferImageTabletScales> highlightOfferImageTabletScales) {
      this.highlightOfferImageTabletScales = Utils.checkNotNull(highlightOfferImageTabletScales, "highlightOfferImageTabletScales == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code posterMobileScales} variable.
    *
    * @return builder
    */
    public Builder posterMobileScalesInput(Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    /**
    * Sets {@link Input} for the nullable {@code posterTabletScales} variable.
    *
    * @return builder
    */
    public Builder posterTabletScalesInput(Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    /**
     * Each call creates a new query with its own Variables, so one Builder can produce several
     * queries as its settings change.
     */
    public PageOfferIdsGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new PageOfferIdsGetterQuery(id, filter, highlightLogoMobileScales, highlightImageMobileScales, highlightOfferImageMobileScales, highlightLogoTabletScales, highlightImageTabletScales, highlightOfferImageTabletScales, posterMobileScales, posterTabletScales);
    }
  }

  /**
   * The polymorphic navigation of a PageOffer: AsURLNavigation when the type matched
   * URLNavigation, otherwise AsNavigation with only the type name.
   */
  public interface Navigation {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Navigation> {
      /**
       * A single fragment descriptor conditioned on URLNavigation.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList( new Condition[]{
            Condition.typeCondition(new String[]{ "URLNavigation" })
          }))
      };

      final AsURLNavigation.Mapper asURLNavigationFieldMapper = new AsURLNavigation.Mapper();

      final AsNavigation.Mapper asNavigationFieldMapper = new AsNavigation.Mapper();

      @Override
      public Navigation map(ResponseReader reader) {
        // A non-null result means the URLNavigation condition held.
        AsURLNavigation asURLNavigation = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsURLNavigation>() {
          @Override
          public AsURLNavigation read(ResponseReader reader) {
            return asURLNavigationFieldMapper.map(reader);
          }
        });
        if (asURLNavigation != null) {
          return asURLNavigation;
        }
        // Example: __typename URLNavigation gives AsURLNavigation with its url, and any other name
        // gives AsNavigation.
        return asNavigationFieldMapper.map(reader);
      }
    }
  }

  /**
   * An offer item whose runtime type matched the PageOffer fragment. It carries an offer id, an
   * optional title and navigation, and a component type.
   */
  public static class AsPageOffer implements OfferItem {
    /**
     * offerId is a required ID custom scalar, and componentType is a required enum sent as text.
     * title and navigation are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
      ResponseField.forCustomType("offerId", "offerId", null, false, CustomType.ID, Collections.<Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<Condition>emptyList()),
      ResponseField.forObject("navigation", "navigation", null, true, Collections.<Condition>emptyList()),
      ResponseField.forString("componentType", "componentType", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    final String offerId;

    final String title;

    final Navigation navigation;

    final PageComponentType componentType;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Requires __typename, offerId and componentType; title and navigation may be null.
     */
    public AsPageOffer(String __typename, String offerId, String title,
        Navigation navigation, PageComponentType componentType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.offerId = Utils.checkNotNull(offerId, "offerId == null");
      this.title = title;
      this.navigation = navigation;
      this.componentType = Utils.checkNotNull(componentType, "componentType == null");
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String offerId() {
      return this.offerId;
    }

    public String title() {
      return this.title;
    }

    public Navigation navigation() {
      return this.navigation;
    }

    public PageComponentType componentType() {
      return this.componentType;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], offerId);
          writer.writeString($responseFields[2], title);
          // navigation is optional and guarded, while componentType is required and dereferenced
          // directly.
          writer.writeObject($responseFields[3], navigation != null ? navigation.marshaller() : null);
          writer.writeString($responseFields[4], componentType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsPageOffer{"
          + "__typename=" + __typename + ", "
          + "offerId=" + offerId + ", "
          + "title=" + title + ", "
          + "navigation=" + navigation + ", "
          + "componentType=" + componentType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPageOffer) {
        AsPageOffer that = (AsPageOffer) o;
        return this.__typename.equals(that.__typename)
         && this.offerId.equals(that.offerId)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.navigation == null) ? (that.navigation == null) : this.navigation.equals(that.navigation))
         && this.componentType.equals(that.componentType);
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
        h ^= offerId.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (navigation == null) ? 0 : navigation.hashCode();
        h *= 1000003;
        h ^= componentType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsPageOffer> {
      final Navigation.Mapper navigationFieldMapper = new Navigation.Mapper();

      @Override
      public AsPageOffer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String offerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        // Navigation.Mapper chooses between AsURLNavigation and AsNavigation.
        final Navigation navigation = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Navigation>() {
          @Override
          public Navigation read(ResponseReader reader) {
            return navigationFieldMapper.map(reader);
          }
        });
        // componentType is read after navigation, matching descriptor index 4. A null string stays
        // null and makes the constructor throw.
        final String componentTypeStr = reader.readString($responseFields[4]);
        final PageComponentType componentType = componentTypeStr != null ? PageComponentType.safeValueOf(componentTypeStr) : null;
        return new AsPageOffer(__typename, offerId, title, navigation, componentType);
      }
    }
  }

  /**
   * The fallback Navigation for types other than URLNavigation.
   */
  public static class AsNavigation implements Navigation {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsNavigation(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public String __typename() {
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
        $toString = "AsNavigation{"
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
      if (o instanceof AsNavigation) {
        AsNavigation that = (AsNavigation) o;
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

    public static final class Mapper implements ResponseFieldMapper<AsNavigation> {
      @Override
      public AsNavigation map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Only the type name is kept, so two AsNavigation objects compare equal whenever their
        // type names match.
        return new AsNavigation(__typename);
      }
    }
  }
}
