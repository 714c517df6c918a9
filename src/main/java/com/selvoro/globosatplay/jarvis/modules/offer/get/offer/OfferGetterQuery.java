/*
 * Builds and parses the offerGetter GraphQL query, which fetches one offer by id together with one
 * page of its items, where each item is a video, a title, a broadcast channel or some other type.
 * Callers supply the id plus optional paging and image-scale inputs through Builder or the
 * constructor, and these are held in Variables, which feeds both the variable map and the
 * request-body marshaller. A response is parsed by Data.Mapper, which reads genericOffer and
 * descends through nested mappers. Each polymorphic object (offer, resource, structure) gets a
 * concrete class chosen by its __typename, with a fallback class for unmatched names. Every
 * response class holds its fields in finals, can write itself back out through its marshaller, and
 * caches its string form and hash on first use.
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
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales;
import com.selvoro.globosatplay.jarvis.type.CustomType;
import com.selvoro.globosatplay.jarvis.type.KindType;
import com.selvoro.globosatplay.jarvis.type.MobilePosterScales;
import com.selvoro.globosatplay.jarvis.type.OfferContentType;
import com.selvoro.globosatplay.jarvis.type.SubscriptionType;
import com.selvoro.globosatplay.jarvis.type.TabletPosterScales;
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfferGetterQuery implements Query<OfferGetterQuery.Data, OfferGetterQuery.Data, OfferGetterQuery.Variables> {
  /**
   * Returned unchanged by operationId(). Request bodies composed without the query text carry this
   * id in place of the text, so it has to correspond to QUERY_DOCUMENT for the operation to be
   * resolved from the id alone.
   */
  public static final String OPERATION_ID = "ea17b7d0fa9b89e7a2ea25a359538f2365865f7f5d3ab6c2328adf7d00efae4b";

  /**
   * The selection set here must match the nested classes' $responseFields field for field, because
   * the mappers read the response by those names. That includes the items alias for
   * paginatedItems, the fixed PNG logo format and every argument variable. minify collapses the
   * whitespace before the text is stored, so the layout of these literals has no effect on the
   * request.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query offerGetter($id: ID!, $perPage: Int, $page: Int, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales, $broadcastChannelLogoScales: BroadcastChannelLogoScales, $channelTrimmedLogoScale: BroadcastChannelTrimmedLogoScales) {\n"
        + "  genericOffer(id: $id) {\n"
        + "    __typename\n"
        + "    ... on Offer {\n"
        + "      id\n"
        + "      contentType\n"
        + "      items: paginatedItems(perPage: $perPage, page: $page) {\n"
        + "        __typename\n"
        + "        page\n"
        + "        nextPage\n"
        + "        perPage\n"
        + "        resources {\n"
        + "          __typename\n"
        + "          ... on Video {\n"
        + "            id\n"
        + "            availableFor\n"
        + "            headline\n"
        + "            kind\n"
        + "            duration\n"
        + "            exhibitedAt\n"
        + "            formattedDuration\n"
        + "            thumb\n"
        + "            title {\n"
        + "              __typename\n"
        + "              type\n"
        + "              titleId\n"
        + "              headline\n"
        + "            }\n"
        + "          }\n"
        + "          ... on Title {\n"
        + "            titleId\n"
        + "            headline\n"
        + "            type\n"
        + "            poster {\n"
        + "              __typename\n"
        + "              mobile(scale: $posterMobileScales)\n"
        + "              tablet(scale: $posterTabletScales)\n"
        + "            }\n"
        + "            structure {\n"
        + "              __typename\n"
        + "              ... on FilmPlaybackStructure {\n"
        + "                videoPlayback {\n"
        + "                  __typename\n"
        + "                  id\n"
        + "                  duration\n"
        + "                  formattedDuration\n"
        + "                }\n"
        + "              }\n"
        + "            }\n"
        + "          }\n"
        + "          ... on BroadcastChannel {\n"
        + "            id\n"
        + "            name\n"
        + "            logo(format: PNG, scale: $broadcastChannelLogoScales)\n"
        + "            trimmedLogo(scale : $channelTrimmedLogoScale)\n"
        + "            color\n"
        + "            pageIdentifier\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * A single anonymous instance whose name() matches the operation name declared in
   * QUERY_DOCUMENT, and which every query object shares through name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "offerGetter";
    }
  };

  /**
   * Created once in the constructor and handed out by variables(), so the value map and marshaller
   * built from it stay fixed for the life of this query object.
   */
  private final OfferGetterQuery.Variables variables;

  /**
   * Checks only that each Input wrapper is non-null, not what it holds. An Input.absent() passes
   * and leaves that variable out of the request, while a null id or wrapper fails here with the
   * matching message before Variables is built.
   */
  public OfferGetterQuery(@NotNull String id, @NotNull Input<Integer> perPage,
      @NotNull Input<Integer> page, @NotNull Input<MobilePosterScales> posterMobileScales,
      @NotNull Input<TabletPosterScales> posterTabletScales,
      @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
      @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(perPage, "perPage == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
    Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
    Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
    Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
    variables = new OfferGetterQuery.Variables(id, perPage, page, posterMobileScales, posterTabletScales, broadcastChannelLogoScales, channelTrimmedLogoScale);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  @NotNull
  public OfferGetterQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call, and that mapper creates its nested mappers in its
   * own fields, so parses started through this method do not share a mapper tree.
   */
  @Override
  public ResponseFieldMapper<OfferGetterQuery.Data> responseFieldMapper() {
    return new OfferGetterQuery.Data.Mapper();
  }

  @NotNull
  public static Builder builder() {
    return new Builder();
  }

  @Override
  @NotNull
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The other three parse overloads end here. ByteString input is first wrapped in an okio Buffer,
   * and the forms without adapters pass ScalarTypeAdapters.DEFAULT. SimpleOperationResponseParser
   * then reads the JSON using this query's responseFieldMapper() to build Data.
   */
  @NotNull
  @Override
  public Response<OfferGetterQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<OfferGetterQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writing the bytes into a new Buffer turns them into a BufferedSource, so the source overload
    // above does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<OfferGetterQuery.Data> parse(final BufferedSource source) throws IOException {
    // With DEFAULT adapters, the value read for exhibitedAt must still come back as a
    // java.util.Date for the cast in AsVideo.Mapper to succeed.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<OfferGetterQuery.Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes withQueryDocument false and autoPersistQuery true, so the body names the operation
   * through OPERATION_ID instead of carrying QUERY_DOCUMENT. The no-argument overload below does
   * the same with default scalar adapters.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    );
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
    );
  }

  /**
   * The only overload that lets the caller choose both flags. For example, withQueryDocument true
   * puts the full QUERY_DOCUMENT text into the body as well.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(boolean withQueryDocument,
      boolean autoPersistQuery,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        withQueryDocument,
        autoPersistQuery,
        scalarTypeAdapters
    );
  }

  @Override
  @NotNull
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Data is both the parsed type and the exposed type in this Query's signature, so the parsed
   * object is handed back as it is.
   */
  @Override
  public OfferGetterQuery.Data wrapData(OfferGetterQuery.Data data) {
    return data;
  }

  /**
   * Mutable collector for the constructor's arguments. Each optional input starts as
   * Input.absent(), so anything never set is omitted from both the variable map and the marshalled
   * variables.
   */
  public static final class Builder {
    /**
     * Stays null until id(...) is called; build() rejects a builder that never received one.
     */
    @Nullable
    private String id;

    @NotNull
    private Input<Integer> perPage = Input.absent();

    @NotNull
    private Input<Integer> page = Input.absent();

    @NotNull
    private Input<MobilePosterScales> posterMobileScales = Input.absent();

    @NotNull
    private Input<TabletPosterScales> posterTabletScales = Input.absent();

    @NotNull
    private Input<BroadcastChannelLogoScales> broadcastChannelLogoScales = Input.absent();

    @NotNull
    private Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale = Input.absent();

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even for a null value, so perPage(null) sends
     * an explicit null rather than omitting perPage. The same holds for the other plain setters;
     * to omit a value again, pass Input.absent() to the matching ...Input method.
     */
    public Builder perPage(@Nullable Integer perPage) {
      this.perPage = Input.fromNullable(perPage);
      return this;
    }

    public Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder posterMobileScales(@Nullable MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    public Builder posterTabletScales(@Nullable TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    public Builder broadcastChannelLogoScales(@Nullable BroadcastChannelLogoScales broadcastChannelLogoScales) {
      this.broadcastChannelLogoScales = Input.fromNullable(broadcastChannelLogoScales);
      return this;
    }

    public Builder channelTrimmedLogoScale(@Nullable BroadcastChannelTrimmedLogoScales channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Input.fromNullable(channelTrimmedLogoScale);
      return this;
    }

    /**
     * Takes a prepared Input so the caller controls whether the variable is defined. A null
     * wrapper is rejected here at once rather than later in build().
     */
    public Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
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

    public Builder broadcastChannelLogoScalesInput(@NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales) {
      this.broadcastChannelLogoScales = Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
      return this;
    }

    public Builder channelTrimmedLogoScaleInput(@NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
      return this;
    }

    /**
     * Fails with "id == null" if id was never set. The constructor then repeats the null checks on
     * every wrapper, so a builder always yields a fully checked query.
     */
    public OfferGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new OfferGetterQuery(id, perPage, page, posterMobileScales, posterTabletScales, broadcastChannelLogoScales, channelTrimmedLogoScale);
    }
  }

  /**
   * Snapshot of the inputs with two views that must agree: valueMap for variable lookups (such as
   * resolving field arguments) and marshaller() for writing the JSON variables object.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so keys appear as id, perPage, page,
     * posterMobileScales, posterTabletScales, broadcastChannelLogoScales, channelTrimmedLogoScale,
     * skipping any undefined input. Being transient, it would be skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final Input<Integer> perPage;

    private final Input<Integer> page;

    private final Input<MobilePosterScales> posterMobileScales;

    private final Input<TabletPosterScales> posterTabletScales;

    private final Input<BroadcastChannelLogoScales> broadcastChannelLogoScales;

    private final Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale;

    Variables(@NotNull String id, @NotNull Input<Integer> perPage,
        @NotNull Input<Integer> page, @NotNull Input<MobilePosterScales> posterMobileScales,
        @NotNull Input<TabletPosterScales> posterTabletScales,
        @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
        @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.id = id;
      this.perPage = perPage;
      this.page = page;
      this.posterMobileScales = posterMobileScales;
      this.posterTabletScales = posterTabletScales;
      this.broadcastChannelLogoScales = broadcastChannelLogoScales;
      this.channelTrimmedLogoScale = channelTrimmedLogoScale;
      // id goes in unconditionally because the query declares it as a required ID! variable.
      this.valueMap.put("id", id);
      // Only defined inputs enter the map, and a defined null is stored as a null value under its
      // key. Example: perPage from Input.fromNullable(20) with page absent gives the entries id
      // and perPage=20, with no page key at all.
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (posterMobileScales.defined) {
        this.valueMap.put("posterMobileScales", posterMobileScales.value);
      }
      if (posterTabletScales.defined) {
        this.valueMap.put("posterTabletScales", posterTabletScales.value);
      }
      if (broadcastChannelLogoScales.defined) {
        this.valueMap.put("broadcastChannelLogoScales", broadcastChannelLogoScales.value);
      }
      if (channelTrimmedLogoScale.defined) {
        this.valueMap.put("channelTrimmedLogoScale", channelTrimmedLogoScale.value);
      }
    }

    @NotNull
    public String id() {
      return id;
    }

    @NotNull
    public Input<Integer> perPage() {
      return perPage;
    }

    @NotNull
    public Input<Integer> page() {
      return page;
    }

    @NotNull
    public Input<MobilePosterScales> posterMobileScales() {
      return posterMobileScales;
    }

    @NotNull
    public Input<TabletPosterScales> posterTabletScales() {
      return posterTabletScales;
    }

    @NotNull
    public Input<BroadcastChannelLogoScales> broadcastChannelLogoScales() {
      return broadcastChannelLogoScales;
    }

    @NotNull
    public Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale() {
      return channelTrimmedLogoScale;
    }

    /**
     * Returns a read-only view over the internal map, so callers cannot add or remove variables
     * after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @NotNull
    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same variables as valueMap, with the same defined checks in the same order, so
      // both views list the same keys. Each call returns a new marshaller that reads the final
      // fields of this Variables.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id is written through the adapter registered for CustomType.ID instead of as a
          // plain string.
          writer.writeCustom("id", CustomType.ID, id);
          if (perPage.defined) {
            // A defined Input with a null value reaches writeInt as null, which writes an explicit
            // null rather than dropping the key.
            writer.writeInt("perPage", perPage.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          // Enum inputs are sent as their rawValue() strings; a defined but null enum is written
          // as null instead of being dereferenced.
          if (posterMobileScales.defined) {
            writer.writeString("posterMobileScales", posterMobileScales.value != null ? posterMobileScales.value.rawValue() : null);
          }
          if (posterTabletScales.defined) {
            writer.writeString("posterTabletScales", posterTabletScales.value != null ? posterTabletScales.value.rawValue() : null);
          }
          if (broadcastChannelLogoScales.defined) {
            writer.writeString("broadcastChannelLogoScales", broadcastChannelLogoScales.value != null ? broadcastChannelLogoScales.value.rawValue() : null);
          }
          if (channelTrimmedLogoScale.defined) {
            writer.writeString("channelTrimmedLogoScale", channelTrimmedLogoScale.value != null ? channelTrimmedLogoScale.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * An Offer, or a fallback that carries only its __typename for any other type.
   */
  public interface GenericOffer {
    @NotNull
    String __typename();

    @NotNull
    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<GenericOffer> {
      /**
       * A single fragment field whose type condition lists only Offer. readFragment yields null
       * whenever the object's __typename is anything else.
       */
      static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                  ResponseField.Condition.typeCondition(new String[] {"Offer"})
                  }))
      };

      /**
       * Both branch mappers are built once per GenericOffer.Mapper and reused for every
       * genericOffer it maps.
       */
      final AsOffer.Mapper asOfferFieldMapper = new AsOffer.Mapper();

      final AsGenericOffer.Mapper asGenericOfferFieldMapper = new AsGenericOffer.Mapper();

      @Override
      @NotNull
      public GenericOffer map(ResponseReader reader) {
        // The Offer branch is tried first. When __typename is Offer, the whole AsOffer is read
        // from the same object. Otherwise the null result sends control to AsGenericOffer, which
        // keeps only the type name, so an unmatched type still yields a value.
        AsOffer asOffer = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsOffer>() {
          @Override
          public AsOffer read(ResponseReader reader) {
            return asOfferFieldMapper.map(reader);
          }
        });
        if (asOffer != null) {
          return asOffer;
        }
        return asGenericOfferFieldMapper.map(reader);
      }
    }
  }

  /**
   * The Offer branch of genericOffer. It carries the offer's id, its content type, and the one
   * page of items selected by the perPage and page variables.
   */
  public static class AsOffer implements GenericOffer {
    /**
     * The marshaller and the mapper address these entries by index, so their order is part of the
     * contract. Index 3 is items: the response name is the alias items, the field name is
     * paginatedItems, and both arguments are bound to query variables.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("contentType", "contentType", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("items", "paginatedItems", new UnmodifiableMapBuilder<String, Object>(2)
                .put("perPage", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "perPage")
                        .build())
                .put("page", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "page")
                        .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @NotNull
    final OfferContentType contentType;

    /**
     * Null when the response has no items object; the field is marked optional in $responseFields,
     * and the constructor does not check it.
     */
    @Nullable
    final Items items;

    /**
     * Caches for toString and hashCode, filled lazily. volatile makes a value written by one
     * thread visible to others. Because every other field is final, two threads that both compute
     * the cache store the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The required fields are checked here, so a response missing __typename, id or contentType
     * fails construction rather than yielding a partly filled object.
     */
    public AsOffer(@NotNull String __typename, @NotNull String id,
        @NotNull OfferContentType contentType, @Nullable Items items) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.contentType = Utils.checkNotNull(contentType, "contentType == null");
      this.items = items;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @NotNull
    public OfferContentType contentType() {
      return this.contentType;
    }

    @Nullable
    public Items items() {
      return this.items;
    }

    @Override
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // The enum is written back as its rawValue(), mirroring the safeValueOf lookup in
          // Mapper.
          writer.writeString($responseFields[2], contentType.rawValue());
          // A missing items object is written as null rather than left out, keeping the written
          // shape the same as what was read.
          writer.writeObject($responseFields[3], items != null ? items.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once on the first call. Nested objects such as items contribute their own cached
      // strings, so printing a large page costs full work only the first time.
      if ($toString == null) {
        $toString = "AsOffer{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "contentType=" + contentType + ", "
          + "items=" + items
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only another AsOffer can be equal; an AsGenericOffer with the same __typename never is.
      if (o instanceof AsOffer) {
        AsOffer that = (AsOffer) o;
        // Compares field by field, with the null-safe pattern for items, so two offers that both
        // lack items compare equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.contentType.equals(that.contentType)
         && ((this.items == null) ? (that.items == null) : this.items.equals(that.items));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in one field's hash, letting int overflow
      // wrap silently, and a null items contributes 0. The hash is stored before $hashCodeMemoized
      // is set, so a thread that sees the flag also sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.contentType.hashCode();
        h *= 1000003;
        h ^= (items == null) ? 0 : this.items.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsOffer> {
      /**
       * Created once per AsOffer.Mapper and reused for each offer it reads.
       */
      final Items.Mapper itemsFieldMapper = new Items.Mapper();

      @Override
      @NotNull
      public AsOffer map(ResponseReader reader) {
        // Fields are read in $responseFields order. A missing contentType string gives a null
        // enum, which the constructor then rejects with "contentType == null".
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String contentTypeStr = reader.readString($responseFields[2]);
        final OfferContentType contentType = contentTypeStr != null ? OfferContentType.safeValueOf(contentTypeStr) : null;
        // The nested reader runs only when items is present in the response; otherwise items stays
        // null.
        final Items items = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Items>() {
          @Override
          public Items read(ResponseReader reader) {
            return itemsFieldMapper.map(reader);
          }
        });
        return new AsOffer(__typename, id, contentType, items);
      }
    }
  }

  /**
   * Fallback for any genericOffer whose __typename is not Offer. It keeps only the type name, so
   * callers can detect this case with instanceof or by checking __typename().
   */
  public static class AsGenericOffer implements GenericOffer {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsGenericOffer(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @NotNull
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
        $toString = "AsGenericOffer{"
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
      // Equality depends only on the type name, so two fallbacks for the same unmatched type are
      // equal.
      if (o instanceof AsGenericOffer) {
        AsGenericOffer that = (AsGenericOffer) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With h starting at 1, the first multiply gives 1000003, and the type name's hash is then
      // XORed into that value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsGenericOffer> {
      @Override
      @NotNull
      public AsGenericOffer map(ResponseReader reader) {
        // Reads only __typename; the other fields of the object are not consumed by this branch.
        final String __typename = reader.readString($responseFields[0]);
        return new AsGenericOffer(__typename);
      }
    }
  }

  /**
   * One page of an offer's items as answered for the requested perPage and page. All three paging
   * numbers are optional and passed through without checks.
   */
  public static class Items {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("page", "page", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("perPage", "perPage", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Integer page;

    @Nullable
    final Integer nextPage;

    @Nullable
    final Integer perPage;

    /**
     * Null when the response has no resources list. Each entry is the variant chosen for that
     * element by Resource.Mapper.
     */
    @Nullable
    final List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Items(@NotNull String __typename, @Nullable Integer page, @Nullable Integer nextPage,
        @Nullable Integer perPage, @Nullable List<Resource> resources) {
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

    @Nullable
    public Integer page() {
      return this.page;
    }

    @Nullable
    public Integer nextPage() {
      return this.nextPage;
    }

    @Nullable
    public Integer perPage() {
      return this.perPage;
    }

    @Nullable
    public List<Resource> resources() {
      return this.resources;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], page);
          writer.writeInt($responseFields[2], nextPage);
          writer.writeInt($responseFields[3], perPage);
          // Each element is cast to Resource and written by its own marshaller, so whichever
          // variant was parsed writes back its own field set.
          writer.writeList($responseFields[4], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object items_item : items) {
                listItemWriter.writeObject(((Resource) items_item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Items{"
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
      if (o instanceof Items) {
        Items that = (Items) o;
        // List equality uses each element's equals, and each variant accepts only its own class.
        // Two pages therefore match only if every position holds the same variant with equal
        // fields.
        return this.__typename.equals(that.__typename)
         && ((this.page == null) ? (that.page == null) : this.page.equals(that.page))
         && ((this.nextPage == null) ? (that.nextPage == null) : this.nextPage.equals(that.nextPage))
         && ((this.perPage == null) ? (that.perPage == null) : this.perPage.equals(that.perPage))
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (page == null) ? 0 : this.page.hashCode();
        h *= 1000003;
        h ^= (nextPage == null) ? 0 : this.nextPage.hashCode();
        h *= 1000003;
        h ^= (perPage == null) ? 0 : this.perPage.hashCode();
        h *= 1000003;
        h ^= (resources == null) ? 0 : this.resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Items> {
      /**
       * One Resource.Mapper serves every element of the list, so its three branch mappers are
       * built once per Items.Mapper.
       */
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      @NotNull
      public Items map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer page = reader.readInt($responseFields[1]);
        final Integer nextPage = reader.readInt($responseFields[2]);
        final Integer perPage = reader.readInt($responseFields[3]);
        // Each element is mapped on its own, so a list may mix variants. For example, a Video
        // followed by a BroadcastChannel yields an AsVideo and then an AsBroadcastChannel.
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
        return new Items(__typename, page, nextPage, perPage, resources);
      }
    }
  }

  /**
   * A Video, Title or BroadcastChannel, or a fallback that carries only its __typename for any other type.
   */
  public interface Resource {
    @NotNull
    String __typename();

    @NotNull
    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Resource> {
      /**
       * Three fragment fields share the __typename key, each with a single-type condition. Because
       * the names differ, at most one can match a given __typename, and the index order fixes the
       * order of the checks in map.
       */
      static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
              ResponseField.Condition.typeCondition(new String[] {"Video"})
            })), 
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
              ResponseField.Condition.typeCondition(new String[] {"Title"})
            })), 
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
              ResponseField.Condition.typeCondition(new String[] {"BroadcastChannel"})
            }))
      };

      final AsVideo.Mapper asVideoFieldMapper = new AsVideo.Mapper();

      final AsTitle.Mapper asTitleFieldMapper = new AsTitle.Mapper();

      final AsBroadcastChannel.Mapper asBroadcastChannelFieldMapper = new AsBroadcastChannel.Mapper();

      /**
       * Mapper for the fallback branch, used when no type condition matches.
       */
      final AsOfferItem.Mapper asOfferItemFieldMapper = new AsOfferItem.Mapper();

      @Override
      @NotNull
      public Resource map(ResponseReader reader) {
        // Video is tried first, then Title, then BroadcastChannel, and each readFragment returns
        // null when its condition does not match. Example: __typename Title skips the Video
        // branch, matches the second, and returns an AsTitle without trying BroadcastChannel.
        AsVideo asVideo = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsVideo>() {
          @Override
          public AsVideo read(ResponseReader reader) {
            return asVideoFieldMapper.map(reader);
          }
        });
        if (asVideo != null) {
          return asVideo;
        }
        AsTitle asTitle = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<AsTitle>() {
          @Override
          public AsTitle read(ResponseReader reader) {
            return asTitleFieldMapper.map(reader);
          }
        });
        if (asTitle != null) {
          return asTitle;
        }
        AsBroadcastChannel asBroadcastChannel = reader.readFragment($responseFields[2], new ResponseReader.ObjectReader<AsBroadcastChannel>() {
          @Override
          public AsBroadcastChannel read(ResponseReader reader) {
            return asBroadcastChannelFieldMapper.map(reader);
          }
        });
        if (asBroadcastChannel != null) {
          return asBroadcastChannel;
        }
        // Reached only when none of the three conditions matched. AsOfferItem keeps just the type
        // name, so the list entry is kept rather than dropped.
        return asOfferItemFieldMapper.map(reader);
      }
    }
  }

  /**
   * The Video branch of a resource: its identity, display strings, timing, and the title it
   * belongs to.
   */
  public static class AsVideo implements Resource {
    /**
     * exhibitedAt is a DATETIME custom type and title is a required nested object. The mapper and
     * marshaller rely on the indexes 0 through 9 in this order.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("exhibitedAt", "exhibitedAt", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    /**
     * Optional, unlike kind. It stays null when the response has no availableFor value.
     */
    @Nullable
    final SubscriptionType availableFor;

    @NotNull
    final String headline;

    @NotNull
    final KindType kind;

    @Nullable
    final Integer duration;

    @Nullable
    final Date exhibitedAt;

    @Nullable
    final String formattedDuration;

    @NotNull
    final String thumb;

    @NotNull
    final Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsVideo(@NotNull String __typename, @NotNull String id,
        @Nullable SubscriptionType availableFor, @NotNull String headline, @NotNull KindType kind,
        @Nullable Integer duration, @Nullable Date exhibitedAt,
        @Nullable String formattedDuration, @NotNull String thumb, @NotNull Title title) {
      // headline, kind, thumb and title are non-optional in $responseFields and are checked here.
      // availableFor, duration, exhibitedAt and formattedDuration may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.availableFor = availableFor;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.kind = Utils.checkNotNull(kind, "kind == null");
      this.duration = duration;
      this.exhibitedAt = exhibitedAt;
      this.formattedDuration = formattedDuration;
      this.thumb = Utils.checkNotNull(thumb, "thumb == null");
      this.title = Utils.checkNotNull(title, "title == null");
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @Nullable
    public SubscriptionType availableFor() {
      return this.availableFor;
    }

    @NotNull
    public String headline() {
      return this.headline;
    }

    @NotNull
    public KindType kind() {
      return this.kind;
    }

    @Nullable
    public Integer duration() {
      return this.duration;
    }

    @Nullable
    public Date exhibitedAt() {
      return this.exhibitedAt;
    }

    @Nullable
    public String formattedDuration() {
      return this.formattedDuration;
    }

    @NotNull
    public String thumb() {
      return this.thumb;
    }

    @NotNull
    public Title title() {
      return this.title;
    }

    @Override
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // A null enum is written as null; otherwise its raw string is written, mirroring how the
          // mapper read it.
          writer.writeString($responseFields[2], availableFor != null ? availableFor.rawValue() : null);
          writer.writeString($responseFields[3], headline);
          writer.writeString($responseFields[4], kind.rawValue());
          writer.writeInt($responseFields[5], duration);
          // The Date goes back out through the DATETIME adapter used by the writer, so the read
          // and write sides need adapters that agree on the type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], exhibitedAt);
          writer.writeString($responseFields[7], formattedDuration);
          writer.writeString($responseFields[8], thumb);
          // title is non-null by construction, so its marshaller is called without a null guard.
          writer.writeObject($responseFields[9], title.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsVideo{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "availableFor=" + availableFor + ", "
          + "headline=" + headline + ", "
          + "kind=" + kind + ", "
          + "duration=" + duration + ", "
          + "exhibitedAt=" + exhibitedAt + ", "
          + "formattedDuration=" + formattedDuration + ", "
          + "thumb=" + thumb + ", "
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
        // headline, kind, thumb and title are compared directly because the constructor guarantees
        // they are non-null; the other fields use the null-safe pattern.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.availableFor == null) ? (that.availableFor == null) : this.availableFor.equals(that.availableFor))
         && this.headline.equals(that.headline)
         && this.kind.equals(that.kind)
         && ((this.duration == null) ? (that.duration == null) : this.duration.equals(that.duration))
         && ((this.exhibitedAt == null) ? (that.exhibitedAt == null) : this.exhibitedAt.equals(that.exhibitedAt))
         && ((this.formattedDuration == null) ? (that.formattedDuration == null) : this.formattedDuration.equals(that.formattedDuration))
         && this.thumb.equals(that.thumb)
         && this.title.equals(that.title);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds ten fields in declaration order. Changing that order changes every hash value but
      // not equality.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (availableFor == null) ? 0 : this.availableFor.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        h *= 1000003;
        h ^= this.kind.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= (exhibitedAt == null) ? 0 : this.exhibitedAt.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : this.formattedDuration.hashCode();
        h *= 1000003;
        h ^= this.thumb.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsVideo> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      @NotNull
      public AsVideo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String availableForStr = reader.readString($responseFields[2]);
        // The raw string is converted only when present, so a missing availableFor stays null
        // instead of being passed to safeValueOf.
        final SubscriptionType availableFor = availableForStr != null ? SubscriptionType.safeValueOf(availableForStr) : null;
        final String headline = reader.readString($responseFields[3]);
        final String kindStr = reader.readString($responseFields[4]);
        // A missing kind string leaves kind null, which the AsVideo constructor rejects with "kind
        // == null".
        final KindType kind = kindStr != null ? KindType.safeValueOf(kindStr) : null;
        final Integer duration = reader.readInt($responseFields[5]);
        // The cast assumes the scalar adapters in use produce java.util.Date for DATETIME; any
        // other result throws ClassCastException here.
        final Date exhibitedAt = (Date) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String formattedDuration = reader.readString($responseFields[7]);
        final String thumb = reader.readString($responseFields[8]);
        // A null title is passed through to the constructor, which rejects it with "title ==
        // null".
        final Title title = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new AsVideo(__typename, id, availableFor, headline, kind, duration, exhibitedAt, formattedDuration, thumb, title);
      }
    }
  }

  /**
   * The title a video belongs to, as nested under Video. It differs from AsTitle, which is a title
   * appearing directly as a resource and carries a poster and structure.
   */
  public static class Title {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final TitleType type;

    /**
     * Read through the ID custom type but optional here, unlike the video's own required id.
     */
    @Nullable
    final String titleId;

    @NotNull
    final String headline;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @Nullable TitleType type, @Nullable String titleId,
        @NotNull String headline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = type;
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public TitleType type() {
      return this.type;
    }

    @Nullable
    public String titleId() {
      return this.titleId;
    }

    @NotNull
    public String headline() {
      return this.headline;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // type is optional, so its raw value is written only when present and null otherwise.
          writer.writeString($responseFields[1], type != null ? type.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], titleId);
          writer.writeString($responseFields[3], headline);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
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
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (titleId == null) ? 0 : this.titleId.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      @Override
      @NotNull
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String typeStr = reader.readString($responseFields[1]);
        // The same null guard as the other enum fields: safeValueOf is reached only with a
        // non-null string.
        final TitleType type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        return new Title(__typename, type, titleId, headline);
      }
    }
  }

  /**
   * The Title branch of a resource. It carries the title's headline and type, optional poster
   * images, and an optional structure.
   */
  public static class AsTitle implements Resource {
    /**
     * poster and structure are optional nested objects, read by Poster.Mapper and Structure.Mapper
     * respectively.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("poster", "poster", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String titleId;

    @NotNull
    final String headline;

    @Nullable
    final TitleType type;

    @Nullable
    final Poster poster;

    @Nullable
    final Structure structure;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsTitle(@NotNull String __typename, @Nullable String titleId, @NotNull String headline,
        @Nullable TitleType type, @Nullable Poster poster, @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      // Only __typename and headline are required; a title with no titleId, type, poster or
      // structure is still accepted.
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
      this.poster = poster;
      this.structure = structure;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String titleId() {
      return this.titleId;
    }

    @NotNull
    public String headline() {
      return this.headline;
    }

    @Nullable
    public TitleType type() {
      return this.type;
    }

    @Nullable
    public Poster poster() {
      return this.poster;
    }

    @Nullable
    public Structure structure() {
      return this.structure;
    }

    @Override
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeString($responseFields[2], headline);
          writer.writeString($responseFields[3], type != null ? type.rawValue() : null);
          // Each nested object is written only when present, and a missing one is written as null.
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
        // Nested poster and structure comparisons rely on those classes' own equals, which compare
        // every field.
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (titleId == null) ? 0 : this.titleId.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (poster == null) ? 0 : this.poster.hashCode();
        h *= 1000003;
        h ^= (structure == null) ? 0 : this.structure.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTitle> {
      /**
       * Both nested mappers are created once per AsTitle.Mapper and reused for each title it
       * reads.
       */
      final Poster.Mapper posterFieldMapper = new Poster.Mapper();

      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      @NotNull
      public AsTitle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        final String typeStr = reader.readString($responseFields[3]);
        final TitleType type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
        // The poster mapper runs only when a poster object is present in the response; otherwise
        // the field stays null.
        final Poster poster = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Poster>() {
          @Override
          public Poster read(ResponseReader reader) {
            return posterFieldMapper.map(reader);
          }
        });
        // Structure.Mapper chooses between AsFilmPlaybackStructure and AsTitleStructure for this
        // title.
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
   * Poster image strings for mobile and tablet. Each field's scale argument is bound to its own
   * query variable, so the two scales are chosen independently.
   */
  public static class Poster {
    /**
     * The arguments are kept as variable references, so they resolve against the Variables value
     * map. For example, mobile takes posterMobileScales from whatever was set through the builder;
     * an unset variable has no key in that map.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
                .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "posterMobileScales")
                        .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
                .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "posterTabletScales")
                        .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String mobile;

    @Nullable
    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the type name is checked; a poster with neither image string is still accepted.
     */
    public Poster(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String mobile() {
      return this.mobile;
    }

    @Nullable
    public String tablet() {
      return this.tablet;
    }

    @NotNull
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : this.mobile.hashCode();
        h *= 1000003;
        h ^= (tablet == null) ? 0 : this.tablet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Poster> {
      @Override
      @NotNull
      public Poster map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Poster(__typename, mobile, tablet);
      }
    }
  }

  /**
   * A title's structure: either a film playback structure or a fallback that holds only its type
   * name.
   */
  public static interface Structure {
    @NotNull
    String __typename();

    @NotNull
    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * The only condition is FilmPlaybackStructure, so any other __typename ends in
       * AsTitleStructure.
       */
      static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
              ResponseField.Condition.typeCondition(new String[] {"FilmPlaybackStructure"})
            }))
      };

      final AsFilmPlaybackStructure.Mapper asFilmPlaybackStructureFieldMapper = new AsFilmPlaybackStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      @NotNull
      public Structure map(ResponseReader reader) {
        // Tries the film branch first and falls back on a null result, in the same way as the
        // other polymorphic mappers here.
        AsFilmPlaybackStructure asFilmPlaybackStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsFilmPlaybackStructure>() {
          @Override
          public AsFilmPlaybackStructure read(ResponseReader reader) {
            return asFilmPlaybackStructureFieldMapper.map(reader);
          }
        });
        if (asFilmPlaybackStructure != null) {
          return asFilmPlaybackStructure;
        }
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * Carries the playback video of a film title, which may be absent even when the structure
   * matched.
   */
  public static class AsFilmPlaybackStructure implements Structure {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("videoPlayback", "videoPlayback", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    /**
     * Optional in $responseFields, so a film structure without a playback video parses with this
     * field null.
     */
    @Nullable
    final VideoPlayback videoPlayback;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsFilmPlaybackStructure(@NotNull String __typename,
        @Nullable VideoPlayback videoPlayback) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.videoPlayback = videoPlayback;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public VideoPlayback videoPlayback() {
      return this.videoPlayback;
    }

    @Override
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null playback is written as null, keeping the same shape the mapper accepts.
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (videoPlayback == null) ? 0 : this.videoPlayback.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsFilmPlaybackStructure> {
      /**
       * Created once per AsFilmPlaybackStructure.Mapper and reused for each structure it reads.
       */
      final VideoPlayback.Mapper videoPlaybackFieldMapper = new VideoPlayback.Mapper();

      @Override
      @NotNull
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
   * The playable video behind a film structure. Only __typename and id are required; duration and
   * formattedDuration may be missing.
   */
  public static class VideoPlayback {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @Nullable
    final Integer duration;

    @Nullable
    final String formattedDuration;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VideoPlayback(@NotNull String __typename, @NotNull String id, @Nullable Integer duration,
        @Nullable String formattedDuration) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // id is required here, so a playback without an id fails construction even though the
      // enclosing videoPlayback field is optional.
      this.id = Utils.checkNotNull(id, "id == null");
      this.duration = duration;
      this.formattedDuration = formattedDuration;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @Nullable
    public Integer duration() {
      return this.duration;
    }

    @Nullable
    public String formattedDuration() {
      return this.formattedDuration;
    }

    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : this.formattedDuration.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<VideoPlayback> {
      @Override
      @NotNull
      public VideoPlayback map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID custom type is read through the reader's adapters and kept as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Integer duration = reader.readInt($responseFields[2]);
        final String formattedDuration = reader.readString($responseFields[3]);
        return new VideoPlayback(__typename, id, duration, formattedDuration);
      }
    }
  }

  /**
   * Fallback for any structure whose __typename is not FilmPlaybackStructure; it holds only the
   * type name.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsTitleStructure(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @NotNull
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
      // Only another AsTitleStructure can be equal, so it never equals a film structure with the
      // same type name.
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
        h ^= this.__typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      @NotNull
      public AsTitleStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * The BroadcastChannel branch of a resource. Only __typename and id are required; the display
   * fields may all be null.
   */
  public static class AsBroadcastChannel implements Resource {
    /**
     * logo has a fixed format argument of PNG plus a scale bound to broadcastChannelLogoScales,
     * and trimmedLogo's scale is bound to channelTrimmedLogoScale. These match the arguments
     * written in QUERY_DOCUMENT.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("logo", "logo", new UnmodifiableMapBuilder<String, Object>(2)
                .put("format", "PNG")
                .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "broadcastChannelLogoScales")
                        .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("trimmedLogo", "trimmedLogo", new UnmodifiableMapBuilder<String, Object>(1)
                .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "channelTrimmedLogoScale")
                .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("color", "color", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("pageIdentifier", "pageIdentifier", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @Nullable
    final String name;

    @Nullable
    final String logo;

    @Nullable
    final String trimmedLogo;

    @Nullable
    final String color;

    @Nullable
    final String pageIdentifier;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsBroadcastChannel(@NotNull String __typename, @NotNull String id, @Nullable String name,
        @Nullable String logo, @Nullable String trimmedLogo, @Nullable String color, @Nullable String pageIdentifier) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // id is the only checked field besides __typename; name, logo, trimmedLogo, color and
      // pageIdentifier are stored as given, including null.
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.logo = logo;
      this.trimmedLogo = trimmedLogo;
      this.color = color;
      this.pageIdentifier = pageIdentifier;
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @Nullable
    public String name() {
      return this.name;
    }

    @Nullable
    public String logo() {
      return this.logo;
    }

    @Nullable
    public String trimmedLogo() {
      return this.trimmedLogo;
    }

    @Nullable
    public String color() {
      return this.color;
    }

    @Nullable
    public String pageIdentifier() {
      return this.pageIdentifier;
    }

    @Override
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // All values are written in index order; the optional strings are written as null when
          // absent rather than skipped.
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], logo);
          writer.writeString($responseFields[4], trimmedLogo);
          writer.writeString($responseFields[5], color);
          writer.writeString($responseFields[6], pageIdentifier);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsBroadcastChannel{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "logo=" + logo + ", "
          + "trimmedLogo=" + trimmedLogo + ", "
          + "color=" + color + ", "
          + "pageIdentifier=" + pageIdentifier
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsBroadcastChannel) {
        AsBroadcastChannel that = (AsBroadcastChannel) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
         && ((this.trimmedLogo == null) ? (that.trimmedLogo == null) : this.trimmedLogo.equals(that.trimmedLogo))
         && ((this.color == null) ? (that.color == null) : this.color.equals(that.color))
         && ((this.pageIdentifier == null) ? (that.pageIdentifier == null) : this.pageIdentifier.equals(that.pageIdentifier));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds seven fields in declaration order, each optional one contributing 0 when null, so
      // channels that differ only in which optional fields are missing still hash differently in
      // most cases.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (logo == null) ? 0 : this.logo.hashCode();
        h *= 1000003;
        h ^= (trimmedLogo == null) ? 0 : this.trimmedLogo.hashCode();
        h *= 1000003;
        h ^= (color == null) ? 0 : this.color.hashCode();
        h *= 1000003;
        h ^= (pageIdentifier == null) ? 0 : this.pageIdentifier.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsBroadcastChannel> {
      @Override
      @NotNull
      public AsBroadcastChannel map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID custom type is read through the reader's adapters and kept as a String; a missing
        // id fails in the constructor.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String logo = reader.readString($responseFields[3]);
        final String trimmedLogo = reader.readString($responseFields[4]);
        final String color = reader.readString($responseFields[5]);
        final String pageIdentifier = reader.readString($responseFields[6]);
        return new AsBroadcastChannel(__typename, id, name, logo, trimmedLogo, color, pageIdentifier);
      }
    }
  }

  /**
   * Fallback for a resource whose __typename matches none of Video, Title or BroadcastChannel; it
   * keeps only the type name.
   */
  public static class AsOfferItem implements Resource {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsOfferItem(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Override
    @NotNull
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
        $toString = "AsOfferItem{"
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
      // Only another AsOfferItem can be equal, so a fallback never equals a matched variant that
      // has the same type name.
      if (o instanceof AsOfferItem) {
        AsOfferItem that = (AsOfferItem) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsOfferItem> {
      @Override
      @NotNull
      public AsOfferItem map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsOfferItem(__typename);
      }
    }
  }

  /**
   * Root of the parsed response. It holds the single genericOffer field, which is null when the
   * response carries no offer for the id.
   */
  public static class Data implements Operation.Data {
    /**
     * The id argument is a variable reference, so it resolves to the value given through the
     * builder's id when the argument is read against the variables.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("genericOffer", "genericOffer", new UnmodifiableMapBuilder<String, Object>(1)
                .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "id")
                        .build())
                .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final GenericOffer genericOffer;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable GenericOffer genericOffer) {
      this.genericOffer = genericOffer;
    }

    @Nullable
    public GenericOffer genericOffer() {
      return this.genericOffer;
    }

    @Override
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing offer is written as null. Otherwise the concrete variant's marshaller writes
          // either the AsOffer fields or the AsGenericOffer type name.
          writer.writeObject($responseFields[0], genericOffer != null ? genericOffer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "genericOffer=" + genericOffer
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
        // Delegates to the variant's equals, so a Data holding an AsOffer never equals one holding
        // an AsGenericOffer.
        return (this.genericOffer == null) ? (that.genericOffer == null) : this.genericOffer.equals(that.genericOffer);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value: with genericOffer null, h is 1 times 1000003 XOR 0, so the hash is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (genericOffer == null) ? 0 : this.genericOffer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper. Since responseFieldMapper() builds a new Data.Mapper each
       * time, this one serves a single parse.
       */
      final GenericOffer.Mapper genericOfferFieldMapper = new GenericOffer.Mapper();

      @Override
      @NotNull
      public Data map(ResponseReader reader) {
        // Entry point of parsing. GenericOffer.Mapper runs only when genericOffer is present, and
        // it then picks AsOffer or AsGenericOffer, from which the nested mappers take over.
        final GenericOffer genericOffer = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GenericOffer>() {
          @Override
          public GenericOffer read(ResponseReader reader) {
            return genericOfferFieldMapper.map(reader);
          }
        });
        return new Data(genericOffer);
      }
    }
  }
}
