/*
 * Defines a GraphQL query that loads one localized offer by id, together with a page of its
 * broadcast items, and converts between Java values and the wire format in both directions.
 * Callers build an instance through Builder or the constructor, which packs the arguments into
 * Variables. The request body is composed from QUERY_DOCUMENT plus the marshaller of those
 * Variables. A response is parsed by the Apollo helpers, which walk Data.Mapper, then
 * LocalizedOffer.Mapper, then Fragments.Mapper, and hand the offer's fields to the shared
 * LocalizedOfferBroadcast mapper. Parsed objects are immutable and compute their toString and
 * hashCode lazily, once each.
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
import com.selvoro.globosatplay.jarvis.fragment.LocalizedOfferBroadcast;
import com.selvoro.globosatplay.jarvis.type.BroadcastAssetPreviewFormats;
import com.selvoro.globosatplay.jarvis.type.BroadcastAssetPreviewScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastImageOnAirScales;
import com.selvoro.globosatplay.jarvis.type.CoverLandscapeScales;
import com.selvoro.globosatplay.jarvis.type.CoverPortraitScales;
import com.selvoro.globosatplay.jarvis.type.CustomType;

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
 * Uses Data as both the raw and the wrapped result type, so wrapData hands back its argument
 * unchanged.
 */
@SuppressWarnings("all")
public final class OfferBroadcastQuery implements Query<OfferBroadcastQuery.Data, OfferBroadcastQuery.Data, OfferBroadcastQuery.Variables> {
  /**
   * Fixed identifier reported by operationId(). Treat it as a constant paired with QUERY_DOCUMENT,
   * not as something computed at run time.
   */
  public static final String OPERATION_ID = "98ed2c788f8e92c31b11ead4c2e39ffb08b39c3c60d67c3543ec3217b83ddc66";

  /**
   * Query text, minified once when the class loads. Only $id is required; any other variable
   * missing from Variables.valueMap is simply not sent. $broadcastChannelTrimmedLogoScales feeds
   * both the broadcast and the channel trimmedLogo fields. $coverLandscapeScales feeds both tablet
   * aliases, and $epgSlots is passed as the limit argument of epgCurrentSlots.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query OfferBroadcast($id: ID!, $affiliateCode: String, $page: Int, $perPage: Int, $epgSlots: Int, $broadcastImageOnAirScales: BroadcastImageOnAirScales, $broadcastChannelTrimmedLogoScales: BroadcastChannelTrimmedLogoScales, $coverLandscapeScales: CoverLandscapeScales, $coverPortraitScales: CoverPortraitScales, $previewFormat: BroadcastAssetPreviewFormats, $previewScale: BroadcastAssetPreviewScales) {\n"
        + "  localizedOffer(affiliateCode: $affiliateCode, id: $id) {\n"
        + "    __typename\n"
        + "    ...LocalizedOfferBroadcast\n"
        + "  }\n"
        + "}\n"
        + "fragment LocalizedOfferBroadcast on LocalizedOffer {\n"
        + "  __typename\n"
        + "  id\n"
        + "  contentType\n"
        + "  serviceId\n"
        + "  paginatedItems(page: $page, perPage: $perPage) {\n"
        + "    __typename\n"
        + "    nextPage\n"
        + "    hasNextPage\n"
        + "    resources {\n"
        + "      __typename\n"
        + "      ...BroadcastOfferFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment BroadcastOfferFragment on Broadcast {\n"
        + "  __typename\n"
        + "  transmissionId\n"
        + "  mediaId\n"
        + "  withoutDVRMediaId\n"
        + "  imageOnAir: imageOnAir(scale: $broadcastImageOnAirScales)\n"
        + "  trimmedLogo(scale: $broadcastChannelTrimmedLogoScales)\n"
        + "  assets {\n"
        + "    __typename\n"
        + "    previewUrl(format: $previewFormat, scale: $previewScale)\n"
        + "  }\n"
        + "  media {\n"
        + "    __typename\n"
        + "    serviceId\n"
        + "    headline\n"
        + "    availableFor\n"
        + "    kind\n"
        + "    liveThumbnail\n"
        + "    title {\n"
        + "      __typename\n"
        + "      headline\n"
        + "    }\n"
        + "  }\n"
        + "  channel {\n"
        + "    __typename\n"
        + "    id\n"
        + "    name\n"
        + "    trimmedLogo(scale: $broadcastChannelTrimmedLogoScales)\n"
        + "  }\n"
        + "  epgCurrentSlots(limit: $epgSlots) {\n"
        + "    __typename\n"
        + "    startTime\n"
        + "    endTime\n"
        + "    name\n"
        + "    liveBroadcast\n"
        + "    title {\n"
        + "      __typename\n"
        + "      titleId\n"
        + "      cover {\n"
        + "        __typename\n"
        + "        mobile: portrait(scale: $coverPortraitScales)\n"
        + "        tabletPortrait: landscape(scale: $coverLandscapeScales)\n"
        + "        tabletLandscape: landscape(scale: $coverLandscapeScales)\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * Name reported by name(); it matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OfferBroadcast";
    }
  };

  /**
   * Arguments fixed at construction; every request body and variable map for this instance is
   * built from it.
   */
  private final OfferBroadcastQuery.Variables variables;

  /**
   * Every Input must be non-null; pass Input.absent() to leave a variable out of the request. All
   * checks run before Variables is built, so a null argument fails here and no half-built query
   * exists.
   */
  public OfferBroadcastQuery(@NotNull String id, @NotNull Input<String> affiliateCode,
      @NotNull Input<Integer> page, @NotNull Input<Integer> perPage, @NotNull Input<Integer> epgSlots,
      @NotNull Input<BroadcastImageOnAirScales> broadcastImageOnAirScales,
      @NotNull Input<BroadcastChannelTrimmedLogoScales> broadcastChannelTrimmedLogoScales,
      @NotNull Input<CoverLandscapeScales> coverLandscapeScales,
      @NotNull Input<CoverPortraitScales> coverPortraitScales,
      @NotNull Input<BroadcastAssetPreviewFormats> previewFormat,
      @NotNull Input<BroadcastAssetPreviewScales> previewScale) {
    // Each argument is checked separately, so the exception message names the first null argument.
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(affiliateCode, "affiliateCode == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(perPage, "perPage == null");
    Utils.checkNotNull(epgSlots, "epgSlots == null");
    Utils.checkNotNull(broadcastImageOnAirScales, "broadcastImageOnAirScales == null");
    Utils.checkNotNull(broadcastChannelTrimmedLogoScales, "broadcastChannelTrimmedLogoScales == null");
    Utils.checkNotNull(coverLandscapeScales, "coverLandscapeScales == null");
    Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
    Utils.checkNotNull(previewFormat, "previewFormat == null");
    Utils.checkNotNull(previewScale, "previewScale == null");
    variables = new OfferBroadcastQuery.Variables(id, affiliateCode, page, perPage, epgSlots, broadcastImageOnAirScales, broadcastChannelTrimmedLogoScales, coverLandscapeScales, coverPortraitScales, previewFormat, previewScale);
  }

  /**
   * Constant identifier; it does not depend on the variables.
   */
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Same Variables object on every call, created once in the constructor.
   */
  @Override
  public OfferBroadcastQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call. The mapper holds only nested mapper instances, not any
   * data from a previous response.
   */
  @Override
  public ResponseFieldMapper<OfferBroadcastQuery.Data> responseFieldMapper() {
    return new OfferBroadcastQuery.Data.Mapper();
  }

  /**
   * Data is already the result type, so no wrapping is done.
   */
  @Override
  public OfferBroadcastQuery.Data wrapData(OfferBroadcastQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Main parse path: the other three overloads funnel into this one. It hands the stream, this
   * operation (for its mapper) and the scalar adapters to the shared response parser.
   */
  @Override
  public Response<OfferBroadcastQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
   */
  @Override
  public Response<OfferBroadcastQuery.Data> parse(ByteString byteString, ScalarTypeAdapters adapters)
      throws IOException {
    return parse(new Buffer().write(byteString), adapters);
  }

  /**
   * Same as the two-argument form, using ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<OfferBroadcastQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<OfferBroadcastQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the body carries the full
   * query text.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller set both flags; for example, passing true and false asks the composer for a
   * body without the document text.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters adapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, adapters);
  }

  /**
   * Entry point for callers; only id must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects arguments one at a time. Each optional field starts as Input.absent(), so a setter
   * that is never called leaves its variable out of the request entirely.
   */
  public static final class Builder {
    /**
     * No default is set; build() rejects a null id.
     */
    private @NotNull String id;

    private @NotNull Input<String> affiliateCode = Input.absent();

    private @NotNull Input<Integer> page = Input.absent();

    private @NotNull Input<Integer> perPage = Input.absent();

    private @NotNull Input<Integer> epgSlots = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> broadcastImageOnAirScales = Input.absent();

    private @NotNull Input<BroadcastChannelTrimmedLogoScales> broadcastChannelTrimmedLogoScales = Input.absent();

    private @NotNull Input<CoverLandscapeScales> coverLandscapeScales = Input.absent();

    private @NotNull Input<CoverPortraitScales> coverPortraitScales = Input.absent();

    private @NotNull Input<BroadcastAssetPreviewFormats> previewFormat = Input.absent();

    private @NotNull Input<BroadcastAssetPreviewScales> previewScale = Input.absent();

    /**
     * Package-private, so outside code reaches it only through builder().
     */
    Builder() {
    }

    /**
     * Not checked here; a null id is caught only in build().
     */
    public OfferBroadcastQuery.Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null. Calling this with null
     * therefore sends an explicit null rather than omitting the variable. To omit it again, pass
     * Input.absent() to affiliateCodeInput.
     */
    public OfferBroadcastQuery.Builder affiliateCode(@Nullable String affiliateCode) {
      this.affiliateCode = Input.fromNullable(affiliateCode);
      return this;
    }

    /**
     * Same rule as affiliateCode: page(null) sends an explicit null page, which differs from never
     * calling this setter.
     */
    public OfferBroadcastQuery.Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public OfferBroadcastQuery.Builder perPage(@Nullable Integer perPage) {
      this.perPage = Input.fromNullable(perPage);
      return this;
    }

    /**
     * The value becomes the limit argument of epgCurrentSlots; null is sent as an explicit null.
     */
    public OfferBroadcastQuery.Builder epgSlots(@Nullable Integer epgSlots) {
      this.epgSlots = Input.fromNullable(epgSlots);
      return this;
    }

    public OfferBroadcastQuery.Builder broadcastImageOnAirScales(
        @Nullable BroadcastImageOnAirScales broadcastImageOnAirScales) {
      this.broadcastImageOnAirScales = Input.fromNullable(broadcastImageOnAirScales);
      return this;
    }

    /**
     * One value drives both trimmedLogo fields in the query, the one on the broadcast and the one
     * on its channel.
     */
    public OfferBroadcastQuery.Builder broadcastChannelTrimmedLogoScales(
        @Nullable BroadcastChannelTrimmedLogoScales broadcastChannelTrimmedLogoScales) {
      this.broadcastChannelTrimmedLogoScales = Input.fromNullable(broadcastChannelTrimmedLogoScales);
      return this;
    }

    /**
     * Shared by the tabletPortrait and tabletLandscape aliases, which both request landscape at
     * this scale.
     */
    public OfferBroadcastQuery.Builder coverLandscapeScales(
        @Nullable CoverLandscapeScales coverLandscapeScales) {
      this.coverLandscapeScales = Input.fromNullable(coverLandscapeScales);
      return this;
    }

    public OfferBroadcastQuery.Builder coverPortraitScales(
        @Nullable CoverPortraitScales coverPortraitScales) {
      this.coverPortraitScales = Input.fromNullable(coverPortraitScales);
      return this;
    }

    public OfferBroadcastQuery.Builder previewFormat(@Nullable BroadcastAssetPreviewFormats previewFormat) {
      this.previewFormat = Input.fromNullable(previewFormat);
      return this;
    }

    public OfferBroadcastQuery.Builder previewScale(@Nullable BroadcastAssetPreviewScales previewScale) {
      this.previewScale = Input.fromNullable(previewScale);
      return this;
    }

    /**
     * The Input-taking variants let the caller pass Input.absent() to undo an earlier plain
     * setter. The Input itself must not be null and is checked immediately.
     */
    public OfferBroadcastQuery.Builder affiliateCodeInput(@NotNull Input<String> affiliateCode) {
      this.affiliateCode = Utils.checkNotNull(affiliateCode, "affiliateCode == null");
      return this;
    }

    public OfferBroadcastQuery.Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public OfferBroadcastQuery.Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    public OfferBroadcastQuery.Builder epgSlotsInput(@NotNull Input<Integer> epgSlots) {
      this.epgSlots = Utils.checkNotNull(epgSlots, "epgSlots == null");
      return this;
    }

    public OfferBroadcastQuery.Builder broadcastImageOnAirScalesInput(@NotNull Input<BroadcastImageOnAirScales> broadcastImageOnAirScales) {
      this.broadcastImageOnAirScales = Utils.checkNotNull(broadcastImageOnAirScales, "broadcastImageOnAirScales == null");
      return this;
    }

    public OfferBroadcastQuery.Builder broadcastChannelTrimmedLogoScalesInput(@NotNull Input<BroadcastChannelTrimmedLogoScales> broadcastChannelTrimmedLogoScales) {
      this.broadcastChannelTrimmedLogoScales = Utils.checkNotNull(broadcastChannelTrimmedLogoScales, "broadcastChannelTrimmedLogoScales == null");
      return this;
    }

    public OfferBroadcastQuery.Builder coverLandscapeScalesInput(@NotNull Input<CoverLandscapeScales> coverLandscapeScales) {
      this.coverLandscapeScales = Utils.checkNotNull(coverLandscapeScales, "coverLandscapeScales == null");
      return this;
    }

    public OfferBroadcastQuery.Builder coverPortraitScalesInput(@NotNull Input<CoverPortraitScales> coverPortraitScales) {
      this.coverPortraitScales = Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
      return this;
    }

    public OfferBroadcastQuery.Builder previewFormatInput(@NotNull Input<BroadcastAssetPreviewFormats> previewFormat) {
      this.previewFormat = Utils.checkNotNull(previewFormat, "previewFormat == null");
      return this;
    }

    public OfferBroadcastQuery.Builder previewScaleInput(@NotNull Input<BroadcastAssetPreviewScales> previewScale) {
      this.previewScale = Utils.checkNotNull(previewScale, "previewScale == null");
      return this;
    }

    /**
     * Only id needs checking here. The optional fields are already non-null, because they start
     * absent and the Input setters reject null.
     */
    public OfferBroadcastQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new OfferBroadcastQuery(id, affiliateCode, page, perPage, epgSlots, broadcastImageOnAirScales, broadcastChannelTrimmedLogoScales, coverLandscapeScales, coverPortraitScales, previewFormat, previewScale);
    }
  }

  /**
   * Immutable snapshot of the arguments. It exposes them both as a map and as a marshaller that
   * writes them into the request body.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    private final @NotNull Input<String> affiliateCode;

    private final @NotNull Input<Integer> page;

    private final @NotNull Input<Integer> perPage;

    private final @NotNull Input<Integer> epgSlots;

    private final @NotNull Input<BroadcastImageOnAirScales> broadcastImageOnAirScales;

    private final @NotNull Input<BroadcastChannelTrimmedLogoScales> broadcastChannelTrimmedLogoScales;

    private final @NotNull Input<CoverLandscapeScales> coverLandscapeScales;

    private final @NotNull Input<CoverPortraitScales> coverPortraitScales;

    private final @NotNull Input<BroadcastAssetPreviewFormats> previewFormat;

    private final @NotNull Input<BroadcastAssetPreviewScales> previewScale;

    /**
     * Holds only defined inputs. Because it is a LinkedHashMap, entries keep the order in which
     * they are added below, with id first.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Stores the Inputs as given; both callers null-check them beforehand.
     */
    Variables(@NotNull String id, @NotNull Input<String> affiliateCode, @NotNull Input<Integer> page,
        @NotNull Input<Integer> perPage, @NotNull Input<Integer> epgSlots,
        @NotNull Input<BroadcastImageOnAirScales> broadcastImageOnAirScales,
        @NotNull Input<BroadcastChannelTrimmedLogoScales> broadcastChannelTrimmedLogoScales,
        @NotNull Input<CoverLandscapeScales> coverLandscapeScales,
        @NotNull Input<CoverPortraitScales> coverPortraitScales,
        @NotNull Input<BroadcastAssetPreviewFormats> previewFormat,
        @NotNull Input<BroadcastAssetPreviewScales> previewScale) {
      this.id = id;
      this.affiliateCode = affiliateCode;
      this.page = page;
      this.perPage = perPage;
      this.epgSlots = epgSlots;
      this.broadcastImageOnAirScales = broadcastImageOnAirScales;
      this.broadcastChannelTrimmedLogoScales = broadcastChannelTrimmedLogoScales;
      this.coverLandscapeScales = coverLandscapeScales;
      this.coverPortraitScales = coverPortraitScales;
      this.previewFormat = previewFormat;
      this.previewScale = previewScale;
      // id is always present. Each optional entry below is added only when its Input is defined,
      // so a defined null becomes a key mapped to null while an absent Input adds no key. For
      // example, page(null) with everything else unset yields exactly the keys id and page.
      this.valueMap.put("id", id);
      if (affiliateCode.defined) {
        this.valueMap.put("affiliateCode", affiliateCode.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
      if (epgSlots.defined) {
        this.valueMap.put("epgSlots", epgSlots.value);
      }
      if (broadcastImageOnAirScales.defined) {
        this.valueMap.put("broadcastImageOnAirScales", broadcastImageOnAirScales.value);
      }
      if (broadcastChannelTrimmedLogoScales.defined) {
        this.valueMap.put("broadcastChannelTrimmedLogoScales", broadcastChannelTrimmedLogoScales.value);
      }
      if (coverLandscapeScales.defined) {
        this.valueMap.put("coverLandscapeScales", coverLandscapeScales.value);
      }
      if (coverPortraitScales.defined) {
        this.valueMap.put("coverPortraitScales", coverPortraitScales.value);
      }
      if (previewFormat.defined) {
        this.valueMap.put("previewFormat", previewFormat.value);
      }
      if (previewScale.defined) {
        this.valueMap.put("previewScale", previewScale.value);
      }
    }

    /**
     * The required id as passed in, not wrapped in Input.
     */
    public @NotNull String id() {
      return id;
    }

    /**
     * Returns the Input itself so callers can tell an absent value from an explicit null through
     * its defined flag.
     */
    public @NotNull Input<String> affiliateCode() {
      return affiliateCode;
    }

    public @NotNull Input<Integer> page() {
      return page;
    }

    public @NotNull Input<Integer> perPage() {
      return perPage;
    }

    public @NotNull Input<Integer> epgSlots() {
      return epgSlots;
    }

    public @NotNull Input<BroadcastImageOnAirScales> broadcastImageOnAirScales() {
      return broadcastImageOnAirScales;
    }

    public @NotNull Input<BroadcastChannelTrimmedLogoScales> broadcastChannelTrimmedLogoScales() {
      return broadcastChannelTrimmedLogoScales;
    }

    public @NotNull Input<CoverLandscapeScales> coverLandscapeScales() {
      return coverLandscapeScales;
    }

    public @NotNull Input<CoverPortraitScales> coverPortraitScales() {
      return coverPortraitScales;
    }

    public @NotNull Input<BroadcastAssetPreviewFormats> previewFormat() {
      return previewFormat;
    }

    public @NotNull Input<BroadcastAssetPreviewScales> previewScale() {
      return previewScale;
    }

    /**
     * Read-only view; any attempt to modify it throws UnsupportedOperationException.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same set of variables as valueMap, under the same defined checks, but with wire
     * types. id goes through the ID custom scalar, the integers are written as ints, and enum
     * values are written as their rawValue() strings.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Routed through CustomType.ID, so the scalar adapters passed to composeRequestBody
          // decide how the id is encoded.
          writer.writeCustom("id", CustomType.ID, id);
          if (affiliateCode.defined) {
            writer.writeString("affiliateCode", affiliateCode.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          if (perPage.defined) {
            writer.writeInt("perPage", perPage.value);
          }
          if (epgSlots.defined) {
            writer.writeInt("epgSlots", epgSlots.value);
          }
          if (broadcastImageOnAirScales.defined) {
            // A defined null enum is written as an explicit null; otherwise rawValue() supplies
            // the string form of the enum constant.
            writer.writeString("broadcastImageOnAirScales", broadcastImageOnAirScales.value != null ? broadcastImageOnAirScales.value.rawValue() : null);
          }
          if (broadcastChannelTrimmedLogoScales.defined) {
            writer.writeString("broadcastChannelTrimmedLogoScales", broadcastChannelTrimmedLogoScales.value != null ? broadcastChannelTrimmedLogoScales.value.rawValue() : null);
          }
          if (coverLandscapeScales.defined) {
            writer.writeString("coverLandscapeScales", coverLandscapeScales.value != null ? coverLandscapeScales.value.rawValue() : null);
          }
          if (coverPortraitScales.defined) {
            writer.writeString("coverPortraitScales", coverPortraitScales.value != null ? coverPortraitScales.value.rawValue() : null);
          }
          if (previewFormat.defined) {
            writer.writeString("previewFormat", previewFormat.value != null ? previewFormat.value.rawValue() : null);
          }
          if (previewScale.defined) {
            writer.writeString("previewScale", previewScale.value != null ? previewScale.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the response: a single, nullable localizedOffer object.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes localizedOffer, with its affiliateCode and id arguments bound to the variables of
     * the same names. The true flag marks the field as optional, so a null value is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("localizedOffer", "localizedOffer", new UnmodifiableMapBuilder<String, Object>(2)
      .put("affiliateCode", new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "affiliateCode")
      .build())
      .put("id", new UnmodifiableMapBuilder<String, Object>(2)
      .put("kind", "Variable")
      .put("variableName", "id")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable OfferBroadcastQuery.LocalizedOffer localizedOffer;

    /**
     * Caches for toString and hashCode. They are volatile so a value computed on one thread is
     * seen by others. Two threads may both compute a value, and they get the same result because
     * the fields are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept as a separate flag because a computed hash may itself be 0.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null check, because the response may contain no offer.
     */
    public Data(@Nullable OfferBroadcastQuery.LocalizedOffer localizedOffer) {
      this.localizedOffer = localizedOffer;
    }

    public @Nullable OfferBroadcastQuery.LocalizedOffer localizedOffer() {
      return this.localizedOffer;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null localizedOffer is written as a null object; otherwise the nested marshaller
          // writes the offer's fields.
          writer.writeObject($responseFields[0], localizedOffer != null ? localizedOffer.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use from the offer's own toString and reused afterwards.
      if ($toString == null) {
        $toString = "Data{"
          + "localizedOffer=" + localizedOffer
          + "}";
      }
      return $toString;
    }

    /**
     * Compares only localizedOffer, treating two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OfferBroadcastQuery.Data) {
        OfferBroadcastQuery.Data that = (OfferBroadcastQuery.Data) o;
        return ((this.localizedOffer == null) ? (that.localizedOffer == null) : this.localizedOffer.equals(that.localizedOffer));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. With a null localizedOffer the result is 1 * 1000003 ^ 0 = 1000003;
      // otherwise the offer's hash is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (localizedOffer == null) ? 0 : localizedOffer.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Maps the root object. One instance can be reused across responses because it keeps no
     * per-response data.
     */
    public static final class Mapper implements ResponseFieldMapper<OfferBroadcastQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every offer it reads.
       */
      final OfferBroadcastQuery.LocalizedOffer.Mapper localizedOfferFieldMapper = new OfferBroadcastQuery.LocalizedOffer.Mapper();

      @Override
      public OfferBroadcastQuery.Data map(ResponseReader reader) {
        // The callback builds the LocalizedOffer through the nested mapper, using the reader
        // positioned on that object.
        final OfferBroadcastQuery.LocalizedOffer localizedOffer = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OfferBroadcastQuery.LocalizedOffer>() {
          @Override
          public OfferBroadcastQuery.LocalizedOffer read(ResponseReader reader) {
            return localizedOfferFieldMapper.map(reader);
          }
        });
        return new OfferBroadcastQuery.Data(localizedOffer);
      }
    }
  }

  /**
   * Wrapper for the offer object: its __typename plus the fields read through the fragment.
   */
  public static class LocalizedOffer {
    /**
     * Only index 0 is read and written by this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor throws if it is null.
     */
    final @NotNull String __typename;

    /**
     * Never null after construction, although the fragment inside it may be.
     */
    private final OfferBroadcastQuery.LocalizedOffer.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LocalizedOffer(@NotNull String __typename, @NotNull OfferBroadcastQuery.LocalizedOffer.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public OfferBroadcastQuery.LocalizedOffer.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first. The fragment marshaller then adds the offer's remaining fields to
     * the same writer, so both land on one object.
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
        $toString = "LocalizedOffer{"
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
      if (o instanceof OfferBroadcastQuery.LocalizedOffer) {
        OfferBroadcastQuery.LocalizedOffer that = (OfferBroadcastQuery.LocalizedOffer) o;
        // Both fields are non-null by construction, so they are compared without null checks.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once as ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash.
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

    public static final class Mapper implements ResponseFieldMapper<OfferBroadcastQuery.LocalizedOffer> {
      final OfferBroadcastQuery.LocalizedOffer.Fragments.Mapper fragmentsFieldMapper = new OfferBroadcastQuery.LocalizedOffer.Fragments.Mapper();

      @Override
      public OfferBroadcastQuery.LocalizedOffer map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragment is read from the same reader as __typename, because the fragment's fields
        // sit on the same object.
        final OfferBroadcastQuery.LocalizedOffer.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new OfferBroadcastQuery.LocalizedOffer(__typename, fragments);
      }
    }

    /**
     * Typed fragment view of the offer.
     */
    public static class Fragments {
      /**
       * Nullable. When it is null, the marshaller writes nothing for the fragment.
       */
      final @Nullable LocalizedOfferBroadcast localizedOfferBroadcast;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Accepts null, matching the nullable field.
       */
      public Fragments(@Nullable LocalizedOfferBroadcast localizedOfferBroadcast) {
        this.localizedOfferBroadcast = localizedOfferBroadcast;
      }

      public @Nullable LocalizedOfferBroadcast localizedOfferBroadcast() {
        return this.localizedOfferBroadcast;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Read once into a local, so the null check and the write use the same reference.
            final LocalizedOfferBroadcast $localizedOfferBroadcast = localizedOfferBroadcast;
            if ($localizedOfferBroadcast != null) {
              writer.writeFragment($localizedOfferBroadcast.marshaller());
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "localizedOfferBroadcast=" + localizedOfferBroadcast
            + "}";
        }
        return $toString;
      }

      /**
       * Compares only the fragment, treating two nulls as equal.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof OfferBroadcastQuery.LocalizedOffer.Fragments) {
          OfferBroadcastQuery.LocalizedOffer.Fragments that = (OfferBroadcastQuery.LocalizedOffer.Fragments) o;
          return ((this.localizedOfferBroadcast == null) ? (that.localizedOfferBroadcast == null) : this.localizedOfferBroadcast.equals(that.localizedOfferBroadcast));
        }
        return false;
      }

      /**
       * Computed once: 1000003 XOR the fragment's hash, or 1000003 when the fragment is null.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (localizedOfferBroadcast == null) ? 0 : localizedOfferBroadcast.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<OfferBroadcastQuery.LocalizedOffer.Fragments> {
        /**
         * The fragment is read under a type condition naming LocalizedOffer.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
            ResponseField.Condition.typeCondition(new String[]{"LocalizedOffer"})
          }))
        };

        /**
         * Delegates the fragment's own fields to the LocalizedOfferBroadcast mapper, which is
         * declared with the fragment type.
         */
        final LocalizedOfferBroadcast.Mapper localizedOfferBroadcastFieldMapper = new LocalizedOfferBroadcast.Mapper();

        @Override
        public OfferBroadcastQuery.LocalizedOffer.Fragments map(ResponseReader reader) {
          // readFragment hands a reader to the callback, and the fragment mapper reads the offer's
          // fields through it.
          final LocalizedOfferBroadcast localizedOfferBroadcast = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<LocalizedOfferBroadcast>() {
            @Override
            public LocalizedOfferBroadcast read(ResponseReader reader) {
              return localizedOfferBroadcastFieldMapper.map(reader);
            }
          });
          return new OfferBroadcastQuery.LocalizedOffer.Fragments(localizedOfferBroadcast);
        }
      }
    }
  }
}
