/*
 * Defines an Apollo GraphQL query that fetches one broadcast by media id, optionally narrowed by
 * coordinates, together with its programme guide for a given date and the requested image and logo
 * scales. Callers create it through Builder or the constructor, and the inputs are frozen in
 * Variables. Variables exposes them as a map and also writes them into the request through its
 * marshaller. composeRequestBody sends the minified document plus those variables, and parse runs
 * the response through Data.Mapper, which reads the broadcast object and hands its fields to
 * BroadcastByDayFragment.Mapper. Data, Broadcast and Fragments are immutable holders that memoize
 * toString and hashCode and can write themselves back out through marshallers.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.get.broadcast;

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
import com.selvoro.globosatplay.jarvis.fragment.BroadcastByDayFragment;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastImageOnAirScales;
import com.selvoro.globosatplay.jarvis.type.CoordinatesData;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetBroadcastByDayByMediaIdQuery implements Query<GetBroadcastByDayByMediaIdQuery.Data, GetBroadcastByDayByMediaIdQuery.Data, GetBroadcastByDayByMediaIdQuery.Variables> {
  /**
   * Returned by operationId() and passed to the request composer together with the document. It is
   * paired with QUERY_DOCUMENT, so editing the document text without changing this id leaves the
   * two describing different queries.
   */
  public static final String OPERATION_ID = "08d696a0fea69c0b2afe22b2c817dfdcf62d8c2f24d21c3d043db3230b88e9ca";

  /**
   * Minified once at class load. The text holds the query plus every fragment it pulls in, because
   * the server needs each spread defined in the same document. $date is declared on the query but
   * is only consumed inside BroadcastByDayFragment's epgByDate. The scale variables are only
   * consumed inside BroadcastCoreFragment and BroadcastChannelFragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getBroadcastByDayByMediaId($mediaId: ID!, $coordinates: CoordinatesData, $date: Date!, $imageOnAirMobile: BroadcastImageOnAirScales, $imageOnAirTabletPortrait: BroadcastImageOnAirScales, $imageOnAirTabletLandscape: BroadcastImageOnAirScales, $broadcastChannelLogoScales: BroadcastChannelLogoScales, $channelTrimmedLogoScale: BroadcastChannelTrimmedLogoScales) {\n"
      + "  broadcast(mediaId: $mediaId, coordinates: $coordinates) {\n"
      + "    __typename\n"
      + "    ...BroadcastByDayFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment BroadcastByDayFragment on Broadcast {\n"
      + "  __typename\n"
      + "  ...BroadcastCoreFragment\n"
      + "  epgByDate(date: $date) {\n"
      + "    __typename\n"
      + "    entries {\n"
      + "      __typename\n"
      + "      ... SlotFragment\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment BroadcastCoreFragment on Broadcast {\n"
      + "  __typename\n"
      + "  mediaId\n"
      + "  promotionalMediaId\n"
      + "  geoblocked\n"
      + "  geofencing\n"
      + "  imageOnAirMobile: imageOnAir(scale: $imageOnAirMobile)\n"
      + "  imageOnAirTabletPortrait: imageOnAir(scale: $imageOnAirTabletPortrait)\n"
      + "  imageOnAirTabletLandscape: imageOnAir(scale: $imageOnAirTabletLandscape)\n"
      + "  channel {\n"
      + "    __typename\n"
      + "    ...BroadcastChannelFragment\n"
      + "  }\n"
      + "  media {\n"
      + "    __typename\n"
      + "    ...BroadcastVideoFragment\n"
      + "  }\n"
      + "  categories {\n"
      + "    __typename\n"
      + "    ...BroadcastCategoryFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment SlotFragment on EPGSlot {\n"
      + "  __typename\n"
      + "  titleId\n"
      + "  name\n"
      + "  metadata\n"
      + "  startTime\n"
      + "  endTime\n"
      + "  durationInMinutes\n"
      + "  liveBroadcast\n"
      + "  tags\n"
      + "  description\n"
      + "  alternativeTime\n"
      + "  contentRating\n"
      + "  contentRatingCriteria\n"
      + "}\n"
      + "fragment BroadcastChannelFragment on BroadcastChannel {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  logo(format: PNG, scale: $broadcastChannelLogoScales)\n"
      + "  trimmedLogo(scale : $channelTrimmedLogoScale)\n"
      + "  color\n"
      + "  requireUserTeam\n"
      + "  pageIdentifier\n"
      + "}\n"
      + "fragment BroadcastVideoFragment on Video {\n"
      + "  __typename\n"
      + "  contentRating\n"
      + "  contentRatingCriteria\n"
      + "  serviceId\n"
      + "  availableFor\n"
      + "  headline\n"
      + "}\n"
      + "fragment BroadcastCategoryFragment on BroadcastCategory {\n"
      + "  __typename\n"
      + "  name\n"
      + "  position\n"
      + "}"
  );

  /**
   * Returned by name(). Its string matches the operation name declared at the top of
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getBroadcastByDayByMediaId";
    }
  };

  /**
   * Built once in the constructor and never replaced, so a query instance always sends the same
   * inputs.
   */
  private final Variables variables;

  /**
   * Every Input wrapper must itself be non-null, even for a variable that should be left out; pass
   * Input.absent() to omit one. A null mediaId, date or wrapper throws NullPointerException from
   * Utils.checkNotNull before Variables is built.
   */
  public GetBroadcastByDayByMediaIdQuery(@NotNull String mediaId, @NotNull Input<CoordinatesData> coordinates,
      @NotNull Date date, @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile,
      @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
      @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
      @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
      @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
    Utils.checkNotNull(mediaId, "mediaId == null");
    Utils.checkNotNull(coordinates, "coordinates == null");
    Utils.checkNotNull(date, "date == null");
    Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
    Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
    Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
    Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
    Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
    variables = new Variables(mediaId, coordinates, date, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, broadcastChannelLogoScales, channelTrimmedLogoScale);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh mapper on each call. Each Data.Mapper holds its own nested Broadcast and
   * Fragments mappers.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Preferred entry point: it defaults every optional input to absent, so callers only set what
   * they need.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * SimpleOperationResponseParser reads the JSON response and maps its data section with
   * responseFieldMapper(). The adapters given here are used to turn custom scalars back into Java
   * values.
   */
  @Override
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the ByteString in an okio Buffer so that both parse overloads go through the same
    // BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT. Callers that registered adapters for custom
    // scalars need the two-argument overload for those adapters to apply.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags mean no automatic persisted query and include the full document text. This is the
    // usual request shape when the server has not stored the query in advance.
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

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Identity: this query's Data is already the type callers receive, so there is nothing to wrap.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * mediaId and date start null and are enforced only in build(). The six optional inputs start as
   * Input.absent(), so any that are never set are left out of both valueMap and the marshalled
   * request.
   */
  public static final class Builder {
    private @NotNull String mediaId;

    private @NotNull Input<CoordinatesData> coordinates = Input.absent();

    private @NotNull Date date;

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape = Input.absent();

    private @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales = Input.absent();

    private @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale = Input.absent();

    Builder() {
    }

    public Builder mediaId(@NotNull String mediaId) {
      this.mediaId = mediaId;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when the argument is null. Calling
     * coordinates(null) therefore sends an explicit null instead of omitting the variable; use
     * coordinatesInput(Input.absent()) to omit it.
     */
    public Builder coordinates(@Nullable CoordinatesData coordinates) {
      this.coordinates = Input.fromNullable(coordinates);
      return this;
    }

    /**
     * No null check here; a missing or null date is only rejected when build() runs.
     */
    public Builder date(@NotNull Date date) {
       this.date = date;
      return this;
    }

    /**
     * Same pattern as coordinates: passing null sends an explicit null for this scale rather than
     * dropping the variable.
     */
    public Builder imageOnAirMobile(@Nullable BroadcastImageOnAirScales imageOnAirMobile) {
      this.imageOnAirMobile = Input.fromNullable(imageOnAirMobile);
      return this;
    }

    public Builder imageOnAirTabletPortrait(@Nullable BroadcastImageOnAirScales imageOnAirTabletPortrait) {
      this.imageOnAirTabletPortrait = Input.fromNullable(imageOnAirTabletPortrait);
      return this;
    }

    public Builder imageOnAirTabletLandscape(@Nullable BroadcastImageOnAirScales imageOnAirTabletLandscape) {
      this.imageOnAirTabletLandscape = Input.fromNullable(imageOnAirTabletLandscape);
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
     * The *Input setters take the Input wrapper directly, which lets callers choose between absent
     * and explicit null. Only the wrapper is checked for null here, not the value inside it.
     */
    public Builder coordinatesInput(@NotNull Input<CoordinatesData> coordinates) {
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
      return this;
    }

    public Builder imageOnAirMobileInput(@NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile) {
      this.imageOnAirMobile = Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
      return this;
    }

    public Builder imageOnAirTabletPortraitInput(@NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait) {
      this.imageOnAirTabletPortrait = Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
      return this;
    }

    public Builder imageOnAirTabletLandscapeInput(@NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape) {
      this.imageOnAirTabletLandscape = Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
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
     * Only the two required fields need checking here. The optional fields cannot be null at this
     * point, since they start absent and every setter either wraps its value or rejects a null
     * wrapper.
     */
    public GetBroadcastByDayByMediaIdQuery build() {
      Utils.checkNotNull(mediaId, "mediaId == null");
      Utils.checkNotNull(date, "date == null");
      return new GetBroadcastByDayByMediaIdQuery(mediaId, coordinates, date, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, broadcastChannelLogoScales, channelTrimmedLogoScale);
    }
  }

  /**
   * Immutable snapshot of the query inputs. The same defined/absent rule decides both what
   * valueMap() lists and what marshaller() writes, so the two always agree on which variables are
   * present.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String mediaId;

    private final @NotNull Input<CoordinatesData> coordinates;

    private final @NotNull Date date;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape;

    private final @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales;

    private final @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale;

    /**
     * A LinkedHashMap keeps insertion order, so entries appear in the order the constructor adds
     * them. The field is transient and is filled once in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String mediaId, @NotNull Input<CoordinatesData> coordinates,
        @NotNull Date date, @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile,
        @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
        @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
        @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
        @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.mediaId = mediaId;
      this.coordinates = coordinates;
      this.date = date;
      this.imageOnAirMobile = imageOnAirMobile;
      this.imageOnAirTabletPortrait = imageOnAirTabletPortrait;
      this.imageOnAirTabletLandscape = imageOnAirTabletLandscape;
      this.broadcastChannelLogoScales = broadcastChannelLogoScales;
      this.channelTrimmedLogoScale = channelTrimmedLogoScale;
      // mediaId and date are always put because the document declares them non-null. With only
      // those two set through the builder, the map holds exactly two entries, mediaId then date.
      this.valueMap.put("mediaId", mediaId);
      // The key is added only when the input is defined. For example, coordinates(null) gives
      // defined=true and value=null, so the key is present with a null value; an unset coordinates
      // adds no key at all.
      if (coordinates.defined) {
        this.valueMap.put("coordinates", coordinates.value);
      }
      this.valueMap.put("date", date);
      if (imageOnAirMobile.defined) {
        this.valueMap.put("imageOnAirMobile", imageOnAirMobile.value);
      }
      if (imageOnAirTabletPortrait.defined) {
        this.valueMap.put("imageOnAirTabletPortrait", imageOnAirTabletPortrait.value);
      }
      if (imageOnAirTabletLandscape.defined) {
        this.valueMap.put("imageOnAirTabletLandscape", imageOnAirTabletLandscape.value);
      }
      if (broadcastChannelLogoScales.defined) {
        this.valueMap.put("broadcastChannelLogoScales", broadcastChannelLogoScales.value);
      }
      if (channelTrimmedLogoScale.defined) {
        this.valueMap.put("channelTrimmedLogoScale", channelTrimmedLogoScale.value);
      }
    }

    public @NotNull String mediaId() {
      return mediaId;
    }

    public @NotNull Input<CoordinatesData> coordinates() {
      return coordinates;
    }

    public @NotNull Date date() {
      return date;
    }

    public @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile() {
      return imageOnAirMobile;
    }

    public @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait() {
      return imageOnAirTabletPortrait;
    }

    public @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape() {
      return imageOnAirTabletLandscape;
    }

    public @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales() {
      return broadcastChannelLogoScales;
    }

    public @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale() {
      return channelTrimmedLogoScale;
    }

    /**
     * Read-only view of the backing map. Callers cannot add or remove variables after
     * construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order and under the same presence rule as valueMap. Absent
     * inputs are skipped entirely, and defined-but-null inputs are written as null.
     */
    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // ID and DATE are custom scalars, so the writer converts mediaId and date through the
          // scalar adapter registered for each CustomType. How the Date is formatted on the wire
          // depends on that adapter.
          writer.writeCustom("mediaId", CustomType.ID, mediaId);
          if (coordinates.defined) {
            // The input object is serialized field by field through its own marshaller. A defined
            // null value is written as a JSON null instead of a nested object.
            writer.writeObject("coordinates", coordinates.value != null ? coordinates.value.marshaller() : null);
          }
          writer.writeCustom("date", CustomType.DATE, date);
          if (imageOnAirMobile.defined) {
            // Enum inputs go out as their rawValue() string, which is the GraphQL enum name the
            // server expects.
            writer.writeString("imageOnAirMobile", imageOnAirMobile.value != null ? imageOnAirMobile.value.rawValue() : null);
          }
          if (imageOnAirTabletPortrait.defined) {
            writer.writeString("imageOnAirTabletPortrait", imageOnAirTabletPortrait.value != null ? imageOnAirTabletPortrait.value.rawValue() : null);
          }
          if (imageOnAirTabletLandscape.defined) {
            writer.writeString("imageOnAirTabletLandscape", imageOnAirTabletLandscape.value != null ? imageOnAirTabletLandscape.value.rawValue() : null);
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
   * Root of the response, holding the single broadcast selection. It is immutable, and its derived
   * strings and hashes are cached on first use.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the one root field, broadcast, whose arguments are bound by name to the mediaId
     * and coordinates variables. The true flag marks the field optional, so a null broadcast in
     * the response is accepted instead of failing the mapping.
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

    /**
     * Null when the server returns no broadcast for the given media id.
     */
    final @Nullable Broadcast broadcast;

    /**
     * These cache fields are transient and volatile and are filled lazily. Two threads calling at
     * the same moment may both compute the value, but they store equal results because every field
     * they read is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Broadcast broadcast) {
      this.broadcast = broadcast;
    }

    public @Nullable Broadcast broadcast() {
      return broadcast;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null broadcast as JSON null; otherwise the nested Broadcast marshaller writes
          // its fields.
          writer.writeObject($responseFields[0], broadcast != null ? broadcast.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
        // Null-safe comparison: two Data objects with a null broadcast are equal.
        return ((this.broadcast == null) ? (that.broadcast == null) : this.broadcast.equals(that.broadcast));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then memoized. With a null broadcast the result is 1 * 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (broadcast == null) ? 0 : broadcast.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless apart from its nested mapper, so one instance can map any number of responses.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Broadcast.Mapper broadcastFieldMapper = new Broadcast.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only when the broadcast field holds an object; a null field leaves
        // broadcast null and gives a Data with no broadcast.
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
   * Holds only the __typename; every other broadcast field arrives through BroadcastByDayFragment
   * inside Fragments.
   */
  public static class Broadcast {
    /**
     * Index 0 is the entry that both the mapper and the marshaller use for __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required: a response object without __typename, or a failed fragment
     * mapping, throws NullPointerException here.
     */
    public Broadcast(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename is written first and then the fragment's fields go into the same writer.
          // This keeps them in one JSON object, mirroring how the mapper reads them.
          writer.writeString($responseFields[0], __typename);
          final Fragments $fragments = fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Broadcast{"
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
      if (o instanceof Broadcast) {
        Broadcast that = (Broadcast) o;
        // __typename and fragments are compared directly, without null guards, because the
        // constructor rejects null for both.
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
        // Same scheme as Data: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ fragmentsHash,
        // computed once and then memoized.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and then passes the same reader to the fragments mapper. The fragment's
     * fields therefore come from the same broadcast object rather than a nested one.
     */
    public static final class Mapper implements ResponseFieldMapper<Broadcast> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Broadcast map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Broadcast(__typename, fragments);
      }
    }

    /**
     * Wraps the one fragment spread on broadcast. Its only field is non-null, so mapping fails if
     * the fragment cannot be read.
     */
    public static class Fragments {
      final @NotNull BroadcastByDayFragment broadcastByDayFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BroadcastByDayFragment broadcastByDayFragment) {
        this.broadcastByDayFragment = Utils.checkNotNull(broadcastByDayFragment, "broadcastByDayFragment == null");
      }

      public @NotNull BroadcastByDayFragment broadcastByDayFragment() {
        return this.broadcastByDayFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BroadcastByDayFragment $broadcastByDayFragment = broadcastByDayFragment;
            // writeFragment writes the fragment's fields into the current object instead of
            // nesting them under a new key.
            writer.writeFragment($broadcastByDayFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "broadcastByDayFragment=" + broadcastByDayFragment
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
          // The constructor rejects null, so the fragment can be compared directly.
          return this.broadcastByDayFragment.equals(that.broadcastByDayFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= broadcastByDayFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The condition list is empty, so the fragment is read whatever __typename the server
         * returns.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BroadcastByDayFragment.Mapper broadcastByDayFragmentFieldMapper = new BroadcastByDayFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the current object to BroadcastByDayFragment.Mapper, which reads
          // the core, channel, media, category and EPG slot fields from it.
          final BroadcastByDayFragment broadcastByDayFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastByDayFragment>() {
            @Override
            public BroadcastByDayFragment read(ResponseReader reader) {
              return broadcastByDayFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(broadcastByDayFragment);
        }
      }
    }
  }
}
