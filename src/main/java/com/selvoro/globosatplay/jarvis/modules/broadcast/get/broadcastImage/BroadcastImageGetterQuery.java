/*
 * Builds and runs one GraphQL query that fetches a broadcast by media id and optional coordinates.
 * The reply carries the broadcast's on-air image at three scales, its current schedule slots (each
 * with a title and cover images) and its channel with a trimmed logo. Callers fill a Builder,
 * which checks mediaId and creates the query; the constructor packs the arguments into an
 * immutable Variables object, which serializes them into the request and also exposes them as an
 * ordered map. The Apollo runtime sends QUERY_DOCUMENT or OPERATION_ID, then parses the JSON reply
 * through Data.Mapper, which calls the Broadcast, EpgCurrentSlot, Title, Cover and Channel mappers
 * in turn. Each response class keeps a $responseFields table, and its mapper and marshaller both
 * walk that table in the same index order.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcastImage;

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
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastImageOnAirScales;
import com.selvoro.globosatplay.jarvis.type.CoordinatesData;
import com.selvoro.globosatplay.jarvis.type.CoverLandscapeScales;
import com.selvoro.globosatplay.jarvis.type.CoverPortraitScales;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * The data type and the wrapped data type are both Data, so wrapData returns its argument
 * unchanged. The only instance state is the immutable Variables, so one query object can compose
 * its request body or parse a reply any number of times.
 */
public final class BroadcastImageGetterQuery implements Query<BroadcastImageGetterQuery.Data, BroadcastImageGetterQuery.Data, BroadcastImageGetterQuery.Variables> {
  /**
   * Identifier the server can match instead of the full document. operationId() returns the same
   * literal rather than this constant, so the two must always be changed together.
   */
  public static final String OPERATION_ID = "5c2fb487e05fe4bb47e3df24b496ff6144ff59bc7a48641dc5395e8566ea2bb4";

  /**
   * Minified once when the class loads. Aliases such as imageOnAirMobile, mobile and
   * tabletPortrait request one schema field several times with different scale variables, and
   * those alias names are the keys the $responseFields tables read. mediaId (ID!) and limit (Int!)
   * are non-null in the query, which is why the code checks mediaId and always writes limit.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query broadcastImageGetter($mediaId: ID!, $coordinates: CoordinatesData, $imageOnAirMobile: BroadcastImageOnAirScales, $imageOnAirTabletPortrait: BroadcastImageOnAirScales, $imageOnAirTabletLandscape: BroadcastImageOnAirScales, $coverMobile: CoverPortraitScales, $coverTabletPortrait: CoverLandscapeScales, $coverTabletLandscape: CoverLandscapeScales, $limit: Int!, $channelTrimmedLogoScale: BroadcastChannelTrimmedLogoScales) {\n"
        + "  broadcast(mediaId: $mediaId, coordinates: $coordinates) {\n"
        + "    __typename\n"
        + "    imageOnAirMobile: imageOnAir(scale: $imageOnAirMobile)\n"
        + "    imageOnAirTabletPortrait: imageOnAir(scale: $imageOnAirTabletPortrait)\n"
        + "    imageOnAirTabletLandscape: imageOnAir(scale: $imageOnAirTabletLandscape)\n"
        + "    epgCurrentSlots(limit: $limit) {\n"
        + "      __typename\n"
        + "      programId\n"
        + "      name\n"
        + "      metadata\n"
        + "      startTime\n"
        + "      endTime\n"
        + "      durationInMinutes\n"
        + "      liveBroadcast\n"
        + "      tags\n"
        + "      title {\n"
        + "        __typename\n"
        + "        titleId\n"
        + "        cover {\n"
        + "          __typename\n"
        + "          mobile: portrait(scale: $coverMobile)\n"
        + "          tabletPortrait: landscape(scale: $coverTabletPortrait)\n"
        + "          tabletLandscape: landscape(scale: $coverTabletLandscape)\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    channel {\n"
        + "      __typename\n"
        + "      id\n"
        + "      name\n"
        + "      slug\n"
        + "      trimmedLogo(scale : $channelTrimmedLogoScale)\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "broadcastImageGetter";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object.
   */
  private final BroadcastImageGetterQuery.Variables variables;

  /**
   * Every optional argument must be an Input wrapper rather than null, and Input.absent() means
   * the variable is left out of the request. limit is a primitive int, so it cannot be absent and
   * is always sent.
   */
  public BroadcastImageGetterQuery(String mediaId,
      Input<CoordinatesData> coordinates,
      Input<BroadcastImageOnAirScales> imageOnAirMobile,
      Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
      Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
      Input<CoverPortraitScales> coverMobile,
      Input<CoverLandscapeScales> coverTabletPortrait,
      Input<CoverLandscapeScales> coverTabletLandscape, int limit,
      Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
    // Fails before any Variables object exists, so a query is never built without a media id.
    Utils.checkNotNull(mediaId, "mediaId == null");
    // A null wrapper would break the defined checks in Variables, so each wrapper is refused here.
    // A wrapper whose value is null is still accepted and later sent as an explicit null.
    Utils.checkNotNull(coordinates, "coordinates == null");
    Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
    Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
    Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
    Utils.checkNotNull(coverMobile, "coverMobile == null");
    Utils.checkNotNull(coverTabletPortrait, "coverTabletPortrait == null");
    Utils.checkNotNull(coverTabletLandscape, "coverTabletLandscape == null");
    Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
    // All checks have passed by this point, so Variables can read .defined on every wrapper
    // without a null guard.
    variables = new BroadcastImageGetterQuery.Variables(mediaId, coordinates, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, coverMobile, coverTabletPortrait, coverTabletLandscape, limit, channelTrimmedLogoScale);
  }

  @Override
  public String operationId() {
    // Same literal as OPERATION_ID; keep the two identical.
    return "5c2fb487e05fe4bb47e3df24b496ff6144ff59bc7a48641dc5395e8566ea2bb4";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public BroadcastImageGetterQuery.Data wrapData(BroadcastImageGetterQuery.Data data) {
    // Identity, because the query's data type and its wrapped type are both Data.
    return data;
  }

  @Override
  public BroadcastImageGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<BroadcastImageGetterQuery.Data> responseFieldMapper() {
    // A new mapper on each call. It builds its own chain of nested mappers from Broadcast.Mapper
    // down to Cover.Mapper.
    return new BroadcastImageGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<BroadcastImageGetterQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The library parser reads the reply and runs responseFieldMapper() over its data object. The
    // given adapters decode custom scalars such as the ID fields.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<BroadcastImageGetterQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so that the BufferedSource overload does all the
    // parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<BroadcastImageGetterQuery.Data> parse(BufferedSource source) throws
      IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when no adapters are given; the ID fields in this
    // file are read as String.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<BroadcastImageGetterQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // false, true means no automatic persisting and the full query document included, the same
    // choice the no-argument overload makes.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Matches the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Leaves both the persisting mode and whether to include the document to the caller.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable and meant to be filled, then built. Each setter returns this for chaining. Optional
   * fields start as Input.absent(), so any variable the caller never sets is left out of the
   * request entirely.
   */
  public static final class Builder {
    /**
     * Required: build() fails while this is still null.
     */
    private String mediaId;

    /**
     * Starting at absent rather than null lets build() pass the field straight to the
     * constructor's non-null checks.
     */
    private Input<CoordinatesData> coordinates = Input.absent();

    private Input<BroadcastImageOnAirScales> imageOnAirMobile = Input.absent();

    private Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait = Input.absent();

    private Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape = Input.absent();

    private Input<CoverPortraitScales> coverMobile = Input.absent();

    private Input<CoverLandscapeScales> coverTabletPortrait = Input.absent();

    private Input<CoverLandscapeScales> coverTabletLandscape = Input.absent();

    /**
     * Stays 0 when limit(int) is never called, and 0 is then sent, because an int has no absent
     * state. Example: builder().mediaId("x").build() gives a valueMap of {mediaId=x, limit=0}.
     */
    private int limit;

    private Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale = Input.absent();

    Builder() {
    }

    public Builder mediaId(String mediaId) {
      this.mediaId = mediaId;
      return this;
    }

    /**
     * Input.fromNullable marks the wrapper as defined even when given null, so passing null here
     * sends an explicit null instead of leaving the variable out. To leave it out again, use
     * coordinatesInput(Input.absent()).
     */
    public Builder coordinates(CoordinatesData coordinates) {
      this.coordinates = Input.fromNullable(coordinates);
      return this;
    }

    /**
     * Same rule as coordinates(CoordinatesData): null becomes an explicit null in the request, not
     * an omission.
     */
    public Builder imageOnAirMobile(BroadcastImageOnAirScales imageOnAirMobile) {
      this.imageOnAirMobile = Input.fromNullable(imageOnAirMobile);
      return this;
    }

    public Builder imageOnAirTabletPortrait(BroadcastImageOnAirScales imageOnAirTabletPortrait) {
      this.imageOnAirTabletPortrait = Input.fromNullable(imageOnAirTabletPortrait);
      return this;
    }

    public Builder imageOnAirTabletLandscape(BroadcastImageOnAirScales imageOnAirTabletLandscape) {
      this.imageOnAirTabletLandscape = Input.fromNullable(imageOnAirTabletLandscape);
      return this;
    }

    /**
     * Portrait scale for the cover's mobile alias. The two tablet cover setters take the landscape
     * scale type instead.
     */
    public Builder coverMobile(CoverPortraitScales coverMobile) {
      this.coverMobile = Input.fromNullable(coverMobile);
      return this;
    }

    public Builder coverTabletPortrait(CoverLandscapeScales coverTabletPortrait) {
      this.coverTabletPortrait = Input.fromNullable(coverTabletPortrait);
      return this;
    }

    public Builder coverTabletLandscape(CoverLandscapeScales coverTabletLandscape) {
      this.coverTabletLandscape = Input.fromNullable(coverTabletLandscape);
      return this;
    }

    /**
     * Any int is accepted, including zero and negative values; nothing here limits the range.
     */
    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder channelTrimmedLogoScale(BroadcastChannelTrimmedLogoScales channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Input.fromNullable(channelTrimmedLogoScale);
      return this;
    }

    /**
     * Sets the new input for {@code coordinates}.
     */
    public Builder coordinatesInput(Input<CoordinatesData> coordinates) {
      // Unlike the plain setter, this lets the caller choose absent or defined directly. Only a
      // null wrapper is refused.
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
      return this;
    }

    /**
     * Sets the new input for {@code imageOnAirMobile}.
     */
    public Builder imageOnAirMobileInput(Input<BroadcastImageOnAirScales> imageOnAirMobile) {
      this.imageOnAirMobile = Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
      return this;
    }

    /**
     * Sets the new input for {@code imageOnAirTabletPortrait}.
     */
    public Builder imageOnAirTabletPortraitInput(Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait) {
      this.imageOnAirTabletPortrait = Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
      return this;
    }

    /**
     * Sets the new input for {@code imageOnAirTabletLandscape}.
     */
    public Builder imageOnAirTabletLandscapeInput(Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape) {
      this.imageOnAirTabletLandscape = Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
      return this;
    }

    /**
     * Sets the new input for {@code coverMobile}.
     */
    public Builder coverMobileInput(Input<CoverPortraitScales> coverMobile) {
      this.coverMobile = Utils.checkNotNull(coverMobile, "coverMobile == null");
      return this;
    }

    /**
     * Sets the new input for {@code coverTabletPortrait}.
     */
    public Builder coverTabletPortraitInput(Input<CoverLandscapeScales> coverTabletPortrait) {
      this.coverTabletPortrait = Utils.checkNotNull(coverTabletPortrait, "coverTabletPortrait == null");
      return this;
    }

    /**
     * Sets the new input for {@code coverTabletLandscape}.
     */
    public Builder coverTabletLandscapeInput(Input<CoverLandscapeScales> coverTabletLandscape) {
      this.coverTabletLandscape = Utils.checkNotNull(coverTabletLandscape, "coverTabletLandscape == null");
      return this;
    }

    /**
     * Sets the new input for {@code channelTrimmedLogoScale}.
     */
    public Builder channelTrimmedLogoScaleInput(Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
      return this;
    }

    /**
     * Only mediaId needs checking here. The optional fields start absent and the Input setters
     * refuse null wrappers, so the constructor's checks on them pass.
     */
    public BroadcastImageGetterQuery build() {
      Utils.checkNotNull(mediaId, "mediaId == null");
      return new BroadcastImageGetterQuery(mediaId, coordinates, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, coverMobile, coverTabletPortrait, coverTabletLandscape, limit, channelTrimmedLogoScale);
    }
  }

  /**
   * Immutable copy of the query arguments. Each Input is kept as given and also copied into
   * valueMap, where an absent input has no key. marshaller() writes the same keys in the same
   * order.
   */
  public static final class Variables extends Operation.Variables {
    private final String mediaId;

    private final Input<CoordinatesData> coordinates;

    private final Input<BroadcastImageOnAirScales> imageOnAirMobile;

    private final Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait;

    private final Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape;

    private final Input<CoverPortraitScales> coverMobile;

    private final Input<CoverLandscapeScales> coverTabletPortrait;

    private final Input<CoverLandscapeScales> coverTabletLandscape;

    private final int limit;

    private final Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale;

    /**
     * LinkedHashMap keeps insertion order, which follows the order of the constructor's puts.
     * Marked transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String mediaId, Input<CoordinatesData> coordinates,
        Input<BroadcastImageOnAirScales> imageOnAirMobile,
        Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
        Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
        Input<CoverPortraitScales> coverMobile,
        Input<CoverLandscapeScales> coverTabletPortrait,
        Input<CoverLandscapeScales> coverTabletLandscape, int limit,
        Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.mediaId = mediaId;
      this.coordinates = coordinates;
      this.imageOnAirMobile = imageOnAirMobile;
      this.imageOnAirTabletPortrait = imageOnAirTabletPortrait;
      this.imageOnAirTabletLandscape = imageOnAirTabletLandscape;
      this.coverMobile = coverMobile;
      this.coverTabletPortrait = coverTabletPortrait;
      this.coverTabletLandscape = coverTabletLandscape;
      this.limit = limit;
      this.channelTrimmedLogoScale = channelTrimmedLogoScale;
      // mediaId and limit are always put. Each optional variable is put only when its Input is
      // defined, and a defined null becomes a key mapped to null. Example: with only coverMobile
      // set to null through the builder, the map is {mediaId, coverMobile=null, limit=0}.
      this.valueMap.put("mediaId", mediaId);
      if (coordinates.defined) {
        this.valueMap.put("coordinates", coordinates.value);
      }
      if (imageOnAirMobile.defined) {
        this.valueMap.put("imageOnAirMobile", imageOnAirMobile.value);
      }
      if (imageOnAirTabletPortrait.defined) {
        this.valueMap.put("imageOnAirTabletPortrait", imageOnAirTabletPortrait.value);
      }
      if (imageOnAirTabletLandscape.defined) {
        this.valueMap.put("imageOnAirTabletLandscape", imageOnAirTabletLandscape.value);
      }
      if (coverMobile.defined) {
        this.valueMap.put("coverMobile", coverMobile.value);
      }
      if (coverTabletPortrait.defined) {
        this.valueMap.put("coverTabletPortrait", coverTabletPortrait.value);
      }
      if (coverTabletLandscape.defined) {
        this.valueMap.put("coverTabletLandscape", coverTabletLandscape.value);
      }
      // Put between coverTabletLandscape and channelTrimmedLogoScale, so the map keeps the order
      // in which the variables are declared.
      this.valueMap.put("limit", limit);
      if (channelTrimmedLogoScale.defined) {
        this.valueMap.put("channelTrimmedLogoScale", channelTrimmedLogoScale.value);
      }
    }

    public String mediaId() {
      return mediaId;
    }

    public Input<CoordinatesData> coordinates() {
      return coordinates;
    }

    public Input<BroadcastImageOnAirScales> imageOnAirMobile() {
      return imageOnAirMobile;
    }

    public Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait() {
      return imageOnAirTabletPortrait;
    }

    public Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape() {
      return imageOnAirTabletLandscape;
    }

    public Input<CoverPortraitScales> coverMobile() {
      return coverMobile;
    }

    public Input<CoverLandscapeScales> coverTabletPortrait() {
      return coverTabletPortrait;
    }

    public Input<CoverLandscapeScales> coverTabletLandscape() {
      return coverTabletLandscape;
    }

    public int limit() {
      return limit;
    }

    public Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale() {
      return channelTrimmedLogoScale;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view of the internal map: callers can read the variables but cannot add or
      // remove any.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the JSON variables object. The defined checks mirror those in the constructor, so
      // the request carries exactly the keys that valueMap shows.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the custom scalar ID, so any ScalarTypeAdapters entry for ID controls how
          // it is encoded.
          writer.writeCustom("mediaId", CustomType.ID, mediaId);
          if (coordinates.defined) {
            // The input object writes its own fields through its marshaller; a defined null is
            // written as JSON null.
            writer.writeObject("coordinates", coordinates.value != null ? coordinates.value.marshaller() : null);
          }
          if (imageOnAirMobile.defined) {
            // Enum inputs are sent as the string returned by rawValue(); a defined null is sent as
            // null.
            writer.writeString("imageOnAirMobile", imageOnAirMobile.value != null ? imageOnAirMobile.value.rawValue() : null);
          }
          if (imageOnAirTabletPortrait.defined) {
            writer.writeString("imageOnAirTabletPortrait", imageOnAirTabletPortrait.value != null ? imageOnAirTabletPortrait.value.rawValue() : null);
          }
          if (imageOnAirTabletLandscape.defined) {
            writer.writeString("imageOnAirTabletLandscape", imageOnAirTabletLandscape.value != null ? imageOnAirTabletLandscape.value.rawValue() : null);
          }
          if (coverMobile.defined) {
            writer.writeString("coverMobile", coverMobile.value != null ? coverMobile.value.rawValue() : null);
          }
          if (coverTabletPortrait.defined) {
            writer.writeString("coverTabletPortrait", coverTabletPortrait.value != null ? coverTabletPortrait.value.rawValue() : null);
          }
          if (coverTabletLandscape.defined) {
            writer.writeString("coverTabletLandscape", coverTabletLandscape.value != null ? coverTabletLandscape.value.rawValue() : null);
          }
          // Always written; see Builder.limit for the default of 0.
          writer.writeInt("limit", limit);
          if (channelTrimmedLogoScale.defined) {
            writer.writeString("channelTrimmedLogoScale", channelTrimmedLogoScale.value != null ? channelTrimmedLogoScale.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds the single broadcast field, which is null when the reply
   * has no broadcast.
   */
  public static class Data implements Operation.Data {
    /**
     * A single nullable entry. Its two arguments are stored as references to the mediaId and
     * coordinates variables rather than as literal values, so the runtime resolves them against
     * Variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("broadcast", "broadcast", new UnmodifiableMapBuilder<String, Object>(2)
        .put("mediaId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "mediaId")
          .build())
        .put("coordinates", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "coordinates")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Broadcast broadcast;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache results derived from final fields. volatile
     * makes a cached value visible to other threads, and transient keeps the caches out of Java
     * serialization.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot serve as the "not yet
     * computed" marker.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Broadcast broadcast) {
      this.broadcast = broadcast;
    }

    public Broadcast broadcast() {
      return this.broadcast;
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes back the same shape the mapper read, so a Data object can be serialized again;
          // a null broadcast is written as null.
          writer.writeObject($responseFields[0], broadcast != null ? broadcast.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and returned from the cache afterwards. That is valid only because
      // every field is final.
      if ($toString == null) {
        $toString = "Data{"
          + "broadcast=" + broadcast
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
        // Two Data objects with null broadcasts are equal; otherwise the comparison is left to
        // Broadcast.equals.
        return (this.broadcast == null) ? (that.broadcast == null) : this.broadcast.equals(that.broadcast);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003, then XORs in the field's hash. With a null
        // broadcast: 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (broadcast == null) ? 0 : broadcast.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Broadcast.Mapper is kept and reused for every map call instead of being created each
       * time.
       */
      final Broadcast.Mapper broadcastFieldMapper = new Broadcast.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The inner reader runs only when the reply holds a broadcast object; when it is null,
        // broadcast stays null and Data is still built.
        final Broadcast broadcast = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Broadcast>() {
          @Override
          public Broadcast read(ResponseReader reader) {
            return broadcastFieldMapper.map(reader);
          }
        });
        return new Data(broadcast);
      }
    }
  }

  /**
   * Broadcast in the present time, if any
   */
  public static class Broadcast {
    /**
     * Index order is the contract: the mapper reads and the marshaller writes positions 0 to 5 in
     * this order. The three imageOnAir entries share the schema field name but differ in response
     * name and scale variable, which is how one object carries three image strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageOnAirMobile", "imageOnAir", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "imageOnAirMobile")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageOnAirTabletPortrait", "imageOnAir", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "imageOnAirTabletPortrait")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageOnAirTabletLandscape", "imageOnAir", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "imageOnAirTabletLandscape")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("epgCurrentSlots", "epgCurrentSlots", new UnmodifiableMapBuilder<String, Object>(1)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("channel", "channel", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The only field the constructor requires; every other Broadcast field may be null.
     */
    final String __typename;

    final String imageOnAirMobile;

    final String imageOnAirTabletPortrait;

    final String imageOnAirTabletLandscape;

    /**
     * Null when the reply has no list. Each element is built by the shared EpgCurrentSlot mapper.
     */
    final List<EpgCurrentSlot> epgCurrentSlots;

    final Channel channel;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Broadcast(String __typename, String imageOnAirMobile,
        String imageOnAirTabletPortrait, String imageOnAirTabletLandscape,
        List<EpgCurrentSlot> epgCurrentSlots, Channel channel) {
      // Throws when the reply lacks __typename, since its ResponseField is marked non-optional.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.imageOnAirMobile = imageOnAirMobile;
      this.imageOnAirTabletPortrait = imageOnAirTabletPortrait;
      this.imageOnAirTabletLandscape = imageOnAirTabletLandscape;
      this.epgCurrentSlots = epgCurrentSlots;
      this.channel = channel;
    }

    public String __typename() {
      return this.__typename;
    }

    public String imageOnAirMobile() {
      return this.imageOnAirMobile;
    }

    public String imageOnAirTabletPortrait() {
      return this.imageOnAirTabletPortrait;
    }

    public String imageOnAirTabletLandscape() {
      return this.imageOnAirTabletLandscape;
    }

    public List<EpgCurrentSlot> epgCurrentSlots() {
      return this.epgCurrentSlots;
    }

    public Channel channel() {
      return this.channel;
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], imageOnAirMobile);
          writer.writeString($responseFields[2], imageOnAirTabletPortrait);
          writer.writeString($responseFields[3], imageOnAirTabletLandscape);
          // The list writer visits each item in order and writes it through the slot's own
          // marshaller, producing one nested JSON object per slot.
          writer.writeList($responseFields[4], epgCurrentSlots, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((EpgCurrentSlot) item).marshaller());
              }
            }
          });
          // A null channel is written as null rather than as an empty object.
          writer.writeObject($responseFields[5], channel != null ? channel.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Broadcast{"
          + "__typename=" + __typename + ", "
          + "imageOnAirMobile=" + imageOnAirMobile + ", "
          + "imageOnAirTabletPortrait=" + imageOnAirTabletPortrait + ", "
          + "imageOnAirTabletLandscape=" + imageOnAirTabletLandscape + ", "
          + "epgCurrentSlots=" + epgCurrentSlots + ", "
          + "channel=" + channel
          + "}";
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
        // __typename is compared without a null guard because the constructor guarantees it. Every
        // other field uses a null-safe comparison, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.imageOnAirMobile == null) ? (that.imageOnAirMobile == null) : this.imageOnAirMobile.equals(that.imageOnAirMobile))
         && ((this.imageOnAirTabletPortrait == null) ? (that.imageOnAirTabletPortrait == null) : this.imageOnAirTabletPortrait.equals(that.imageOnAirTabletPortrait))
         && ((this.imageOnAirTabletLandscape == null) ? (that.imageOnAirTabletLandscape == null) : this.imageOnAirTabletLandscape.equals(that.imageOnAirTabletLandscape))
         && ((this.epgCurrentSlots == null) ? (that.epgCurrentSlots == null) : this.epgCurrentSlots.equals(that.epgCurrentSlots))
         && ((this.channel == null) ? (that.channel == null) : this.channel.equals(that.channel));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash,
        // with null counting as 0, in declaration order. Overflow wraps in int arithmetic, which
        // does not matter for a hash.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (imageOnAirMobile == null) ? 0 : imageOnAirMobile.hashCode();
        h *= 1000003;
        h ^= (imageOnAirTabletPortrait == null) ? 0 : imageOnAirTabletPortrait.hashCode();
        h *= 1000003;
        h ^= (imageOnAirTabletLandscape == null) ? 0 : imageOnAirTabletLandscape.hashCode();
        h *= 1000003;
        h ^= (epgCurrentSlots == null) ? 0 : epgCurrentSlots.hashCode();
        h *= 1000003;
        h ^= (channel == null) ? 0 : channel.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One EpgCurrentSlot.Mapper and one Channel.Mapper are created per Broadcast.Mapper and reused
     * for every slot and every call.
     */
    public static final class Mapper implements ResponseFieldMapper<Broadcast> {
      final EpgCurrentSlot.Mapper epgCurrentSlotFieldMapper = new EpgCurrentSlot.Mapper();

      final Channel.Mapper channelFieldMapper = new Channel.Mapper();

      @Override
      public Broadcast map(ResponseReader reader) {
        // Reads follow the $responseFields order. Each readString looks up the response key, which
        // is the alias, not the schema field name.
        final String __typename = reader.readString($responseFields[0]);
        final String imageOnAirMobile = reader.readString($responseFields[1]);
        final String imageOnAirTabletPortrait = reader.readString($responseFields[2]);
        final String imageOnAirTabletLandscape = reader.readString($responseFields[3]);
        // Each list item goes to an object reader and is mapped by the shared slot mapper; a null
        // list in the reply yields null here.
        final List<EpgCurrentSlot> epgCurrentSlots = reader.readList($responseFields[4], new ResponseReader.ListReader<EpgCurrentSlot>() {
          @Override
          public EpgCurrentSlot read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<EpgCurrentSlot>() {
              @Override
              public EpgCurrentSlot read(ResponseReader reader) {
                return epgCurrentSlotFieldMapper.map(reader);
              }
            });
          }
        });
        // Calls the channel mapper only when a channel object is present; otherwise channel stays
        // null.
        final Channel channel = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Channel>() {
          @Override
          public Channel read(ResponseReader reader) {
            return channelFieldMapper.map(reader);
          }
        });
        // The constructor's __typename check runs here, after every field has been read.
        return new Broadcast(__typename, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, epgCurrentSlots, channel);
      }
    }
  }

  /**
   * Current EPG attributes
   */
  public static class EpgCurrentSlot {
    /**
     * programId is read as the custom scalar ID; startTime, endTime and durationInMinutes as
     * nullable ints; liveBroadcast as a nullable boolean; tags as a list of strings; and title as
     * a nested object. The mapper, marshaller, equals and hashCode all use this same order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("programId", "programId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("metadata", "metadata", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("startTime", "startTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("endTime", "endTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("durationInMinutes", "durationInMinutes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("liveBroadcast", "liveBroadcast", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    @Deprecated
    final String programId;

    final String name;

    final String metadata;

    /**
     * Boxed so that a missing value stays null instead of becoming 0; the same applies to endTime
     * and durationInMinutes.
     */
    final Integer startTime;

    final Integer endTime;

    final Integer durationInMinutes;

    /**
     * Boxed Boolean: null means the reply had no value, which is different from false.
     */
    final Boolean liveBroadcast;

    final List<String> tags;

    final Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public EpgCurrentSlot(String __typename, @Deprecated String programId,
        String name, String metadata, Integer startTime,
        Integer endTime, Integer durationInMinutes,
        Boolean liveBroadcast, List<String> tags, Title title) {
      // Only __typename is enforced; the remaining nine fields accept null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.programId = programId;
      this.name = name;
      this.metadata = metadata;
      this.startTime = startTime;
      this.endTime = endTime;
      this.durationInMinutes = durationInMinutes;
      this.liveBroadcast = liveBroadcast;
      this.tags = tags;
      this.title = title;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * Unique identifier of this slot on EPG
     */
    @Deprecated
    public String programId() {
      return this.programId;
    }

    /**
     * The name/title of the program on EPG
     */
    public String name() {
      return this.name;
    }

    /**
     * Description of the program
     */
    public String metadata() {
      return this.metadata;
    }

    /**
     * Timestamp of the beginning of this EPG slot
     */
    public Integer startTime() {
      return this.startTime;
    }

    /**
     * Timestamp of the end of this EPG slot
     */
    public Integer endTime() {
      return this.endTime;
    }

    /**
     * Program duration in minutes
     */
    public Integer durationInMinutes() {
      return this.durationInMinutes;
    }

    /**
     * True if is a live broadcast
     */
    public Boolean liveBroadcast() {
      return this.liveBroadcast;
    }

    public List<String> tags() {
      return this.tags;
    }

    public Title title() {
      return this.title;
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType created at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], programId);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], metadata);
          writer.writeInt($responseFields[4], startTime);
          writer.writeInt($responseFields[5], endTime);
          writer.writeInt($responseFields[6], durationInMinutes);
          writer.writeBoolean($responseFields[7], liveBroadcast);
          // Each tag is written as a plain string item, in list order.
          writer.writeList($responseFields[8], tags, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }
            }
          });
          // The nested title object writes itself through its own marshaller; null stays null.
          writer.writeObject($responseFields[9], title != null ? title.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "EpgCurrentSlot{"
          + "__typename=" + __typename + ", "
          + "programId=" + programId + ", "
          + "name=" + name + ", "
          + "metadata=" + metadata + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "durationInMinutes=" + durationInMinutes + ", "
          + "liveBroadcast=" + liveBroadcast + ", "
          + "tags=" + tags + ", "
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
      if (o instanceof EpgCurrentSlot) {
        EpgCurrentSlot that = (EpgCurrentSlot) o;
        return this.__typename.equals(that.__typename)
         && ((this.programId == null) ? (that.programId == null) : this.programId.equals(that.programId))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.durationInMinutes == null) ? (that.durationInMinutes == null) : this.durationInMinutes.equals(that.durationInMinutes))
         && ((this.liveBroadcast == null) ? (that.liveBroadcast == null) : this.liveBroadcast.equals(that.liveBroadcast))
         && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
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
        h ^= (programId == null) ? 0 : programId.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (durationInMinutes == null) ? 0 : durationInMinutes.hashCode();
        h *= 1000003;
        h ^= (liveBroadcast == null) ? 0 : liveBroadcast.hashCode();
        h *= 1000003;
        h ^= (tags == null) ? 0 : tags.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<EpgCurrentSlot> {
      /**
       * One Title.Mapper is reused for every slot this mapper reads.
       */
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public EpgCurrentSlot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the ID through the scalar adapters and keeps it as a String.
        final String programId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String metadata = reader.readString($responseFields[3]);
        final Integer startTime = reader.readInt($responseFields[4]);
        final Integer endTime = reader.readInt($responseFields[5]);
        final Integer durationInMinutes = reader.readInt($responseFields[6]);
        final Boolean liveBroadcast = reader.readBoolean($responseFields[7]);
        // Tags are read as a list of strings in the order the reply gives them.
        final List<String> tags = reader.readList($responseFields[8], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // The title mapper runs only for a non-null title object.
        final Title title = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor's order, which matches the $responseFields indices 0 to
        // 9.
        return new EpgCurrentSlot(__typename, programId, name, metadata, startTime, endTime, durationInMinutes, liveBroadcast, tags, title);
      }
    }
  }

  /**
   * Program title with its id and an optional cover object.
   */
  public static class Title {
    /**
     * titleId is an optional ID; cover is a nested object read by Cover.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("cover", "cover", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String titleId;

    final Cover cover;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(String __typename, String titleId, Cover cover) {
      // __typename is the only required field here; titleId and cover may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.cover = cover;
    }

    public String __typename() {
      return this.__typename;
    }

    public String titleId() {
      return this.titleId;
    }

    public Cover cover() {
      return this.cover;
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast matches the CustomTypeField created for index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeObject($responseFields[2], cover != null ? cover.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "titleId=" + titleId + ", "
          + "cover=" + cover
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
         && ((this.cover == null) ? (that.cover == null) : this.cover.equals(that.cover));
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
        h ^= (cover == null) ? 0 : cover.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      /**
       * One Cover.Mapper is reused for every title this mapper reads.
       */
      final Cover.Mapper coverFieldMapper = new Cover.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the optional ID through the scalar adapters.
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Cover cover = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Cover>() {
          @Override
          public Cover read(ResponseReader reader) {
            return coverFieldMapper.map(reader);
          }
        });
        return new Title(__typename, titleId, cover);
      }
    }
  }

  /**
   * Cover image strings at three scales: mobile comes from the portrait field, while
   * tabletPortrait and tabletLandscape both come from the landscape field.
   */
  public static class Cover {
    /**
     * Aliases let one schema field appear twice: indexes 2 and 3 both name landscape and are told
     * apart by their response names and by the coverTabletPortrait and coverTabletLandscape
     * variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobile", "portrait", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "coverMobile")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tabletPortrait", "landscape", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "coverTabletPortrait")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tabletLandscape", "landscape", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "coverTabletLandscape")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tabletPortrait;

    final String tabletLandscape;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Cover(String __typename, String mobile,
        String tabletPortrait, String tabletLandscape) {
      // Only __typename is enforced; each of the three image strings may be null when the reply
      // omits it.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tabletPortrait = tabletPortrait;
      this.tabletLandscape = tabletLandscape;
    }

    public String __typename() {
      return this.__typename;
    }

    public String mobile() {
      return this.mobile;
    }

    public String tabletPortrait() {
      return this.tabletPortrait;
    }

    public String tabletLandscape() {
      return this.tabletLandscape;
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Written by response name, so the output uses the keys mobile, tabletPortrait and
          // tabletLandscape rather than portrait or landscape.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mobile);
          writer.writeString($responseFields[2], tabletPortrait);
          writer.writeString($responseFields[3], tabletLandscape);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cover{"
          + "__typename=" + __typename + ", "
          + "mobile=" + mobile + ", "
          + "tabletPortrait=" + tabletPortrait + ", "
          + "tabletLandscape=" + tabletLandscape
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cover) {
        Cover that = (Cover) o;
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tabletPortrait == null) ? (that.tabletPortrait == null) : this.tabletPortrait.equals(that.tabletPortrait))
         && ((this.tabletLandscape == null) ? (that.tabletLandscape == null) : this.tabletLandscape.equals(that.tabletLandscape));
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
        h ^= (tabletPortrait == null) ? 0 : tabletPortrait.hashCode();
        h *= 1000003;
        h ^= (tabletLandscape == null) ? 0 : tabletLandscape.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless: it reads four strings by response name and needs no nested mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<Cover> {
      @Override
      public Cover map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tabletPortrait = reader.readString($responseFields[2]);
        final String tabletLandscape = reader.readString($responseFields[3]);
        return new Cover(__typename, mobile, tabletPortrait, tabletLandscape);
      }
    }
  }

  /**
   * Channel of the broadcast. Unlike the other response classes, it requires id as well as
   * __typename.
   */
  public static class Channel {
    /**
     * id is marked non-optional (false), matching the checkNotNull in the constructor; trimmedLogo
     * takes its scale from channelTrimmedLogoScale.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trimmedLogo", "trimmedLogo", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "channelTrimmedLogoScale")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Unique identifier
     */
    final String id;

    /**
     * Name of the channel
     */
    final String name;

    @Deprecated
    final String slug;

    /**
     * Trimmed logo of the channel.
     */
    final String trimmedLogo;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Channel(String __typename, String id, String name,
        @Deprecated String slug, String trimmedLogo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A reply without an id fails here instead of producing a Channel whose id is null.
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.slug = slug;
      this.trimmedLogo = trimmedLogo;
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * Unique identifier
     */
    public String id() {
      return this.id;
    }

    /**
     * Name of the channel
     */
    public String name() {
      return this.name;
    }

    @Deprecated
    public String slug() {
      return this.slug;
    }

    /**
     * Trimmed logo of the channel.
     */
    public String trimmedLogo() {
      return this.trimmedLogo;
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast matches the CustomTypeField created for index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], slug);
          writer.writeString($responseFields[4], trimmedLogo);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Channel{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "slug=" + slug + ", "
          + "trimmedLogo=" + trimmedLogo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Channel) {
        Channel that = (Channel) o;
        // id is compared directly, like __typename, because the constructor rules out null for
        // both.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.trimmedLogo == null) ? (that.trimmedLogo == null) : this.trimmedLogo.equals(that.trimmedLogo));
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
        // No null guard on id, for the same reason as in equals.
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (trimmedLogo == null) ? 0 : trimmedLogo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Channel> {
      @Override
      public Channel map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the custom ID through the adapters; the constructor then refuses a null result.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String slug = reader.readString($responseFields[3]);
        final String trimmedLogo = reader.readString($responseFields[4]);
        // Argument order follows $responseFields indexes 0 to 4.
        return new Channel(__typename, id, name, slug, trimmedLogo);
      }
    }
  }
}
