/*
 * Defines the GraphQL query that fetches the broadcast for one media id, for use with Apollo's
 * Java runtime. The broadcast comes back with its channel, video, categories and current EPG slots
 * through nested fragments. Callers go through Builder, where mediaId is required and six optional
 * inputs start absent; it hands them to the constructor, which wraps them in Variables. Variables
 * exposes the inputs both as a value map and as a marshaller that writes them into the request
 * body, leaving out any that are absent. A response is parsed by SimpleOperationResponseParser
 * through Data.Mapper, which reads the "broadcast" object. Broadcast.Mapper then reads __typename
 * and passes the same reader to Fragments.Mapper, which hands it on to BroadcastFragment.Mapper.
 * Data, Broadcast and Fragments are immutable values that cache their toString and hashCode.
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
import com.selvoro.globosatplay.jarvis.fragment.BroadcastFragment;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastImageOnAirScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastInput;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetNowBroadcastByMediaIdQuery implements Query<GetNowBroadcastByMediaIdQuery.Data, GetNowBroadcastByMediaIdQuery.Data, GetNowBroadcastByMediaIdQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); OperationRequestBodyComposer can put it in the
   * request body next to, or instead of, the document text.
   */
  public static final String OPERATION_ID = "8ec7372193993830565860fb0bca71f38190d9bc41019f9bdb11ceb77a7d87d5";

  /**
   * The document declares seven variables and only mediaId is non-null (ID!). Their names must
   * match the keys written by Variables.valueMap and Variables.marshaller, otherwise the server
   * sees the variable as unset. The three imageOnAir aliases query the same field at three scales,
   * and the text is minified once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getNowBroadcastByMediaId($mediaId: ID!, $broadcastChannelLogoScales: BroadcastChannelLogoScales, $imageOnAirMobile: BroadcastImageOnAirScales, $imageOnAirTabletPortrait: BroadcastImageOnAirScales, $imageOnAirTabletLandscape: BroadcastImageOnAirScales, $channelTrimmedLogoScale: BroadcastChannelTrimmedLogoScales, $filtersInput: BroadcastInput) {\n"
        + "  broadcast(mediaId: $mediaId, filtersInput: $filtersInput) {\n"
        + "    __typename\n"
        + "    ...BroadcastFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment BroadcastFragment on Broadcast {\n"
        + "  __typename\n"
        + "  ...BroadcastCoreFragment\n"
        + "  epgCurrentSlots {\n"
        + "    __typename\n"
        + "    ...SlotFragment\n"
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
        + "}");

  /**
   * The returned name must match the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getNowBroadcastByMediaId";
    }
  };

  /**
   * Built once in the constructor and never replaced, so one query instance always sends the same
   * variables.
   */
  private final GetNowBroadcastByMediaIdQuery.Variables variables;

  /**
   * Every Input must be a non-null object: an unset optional variable is expressed as
   * Input.absent(), never as a null reference, and each check below fails at once on null.
   */
  public GetNowBroadcastByMediaIdQuery(@NotNull String mediaId,
      @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales, @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile,
      @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
      @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
      @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale,
      @NotNull Input<BroadcastInput> filtersInput) {
    Utils.checkNotNull(mediaId, "mediaId == null");
    Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
    Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
    Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
    Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
    Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
    Utils.checkNotNull(filtersInput, "filtersInput == null");
    variables = new GetNowBroadcastByMediaIdQuery.Variables(mediaId, broadcastChannelLogoScales, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, channelTrimmedLogoScale, filtersInput);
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
  public GetNowBroadcastByMediaIdQuery.Data wrapData(GetNowBroadcastByMediaIdQuery.Data data) {
    return data;
  }

  @Override
  public GetNowBroadcastByMediaIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetNowBroadcastByMediaIdQuery.Data> responseFieldMapper() {
    // A fresh mapper is made on each call; it builds its nested mappers for the Broadcast and
    // fragment levels when constructed.
    return new GetNowBroadcastByMediaIdQuery.Data.Mapper();
  }

  @NotNull
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetNowBroadcastByMediaIdQuery.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    // The other three parse overloads all end up here, so this is the one place where the response
    // is actually read.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<GetNowBroadcastByMediaIdQuery.Data> parse(ByteString byteString, ScalarTypeAdapters adapters)
      throws IOException {
    // Wraps the bytes in an okio Buffer so they can be read as a BufferedSource by the overload
    // above.
    return parse(new Buffer().write(byteString), adapters);
  }

  @Override
  public Response<GetNowBroadcastByMediaIdQuery.Data> parse(BufferedSource source) throws IOException {
    // Default adapters cover built-in scalars; callers that register custom scalar adapters must
    // use the two-argument overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetNowBroadcastByMediaIdQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // Arguments false, true: automatic persisted queries off and the full document text included.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters adapters) {
    // Lets the caller choose both flags, for example autoPersistQueries true with
    // withQueryDocument false to send only the identifier.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, adapters);
  }

  /**
   * mediaId has no default and is checked in build(); the six optional fields start as
   * Input.absent(), so any setter not called leaves that variable out of the request entirely.
   */
  public static final class Builder {
    private @NotNull String mediaId;

    private @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape = Input.absent();

    private @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale = Input.absent();

    private @NotNull Input<BroadcastInput> filtersInput = Input.absent();

    Builder() {
    }

    public Builder mediaId(@NotNull String mediaId) {
      this.mediaId = mediaId;
      return this;
    }

    /**
     * In Apollo, Input.fromNullable marks the value as defined even when it is null, so passing
     * null here sends an explicit null rather than omitting the variable; to omit it, use the
     * matching ...Input method with Input.absent().
     */
    public Builder broadcastChannelLogoScales(@Nullable BroadcastChannelLogoScales broadcastChannelLogoScales) {
      this.broadcastChannelLogoScales = Input.fromNullable(broadcastChannelLogoScales);
      return this;
    }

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

    public Builder channelTrimmedLogoScale(@Nullable BroadcastChannelTrimmedLogoScales channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Input.fromNullable(channelTrimmedLogoScale);
      return this;
    }

    public Builder filtersInput(@Nullable BroadcastInput filtersInput) {
      this.filtersInput = Input.fromNullable(filtersInput);
      return this;
    }

    /**
     * Sets the input for {@link #broadcastChannelLogoScales}.
     * The field accepts null
     * value and distinguishes between null assigned as a value and not setting a value for the field.
     * The input is filled either with the nullable or absent value.
     */
    public Builder broadcastChannelLogoScalesInput(@NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales) {
      // Rejects a null Input object; a null value must be wrapped, for example with
      // Input.fromNullable(null), and omission is Input.absent().
      this.broadcastChannelLogoScales = Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
      return this;
    }

    /**
     * Sets the input for {@link #imageOnAirMobile}.
     * The field accepts null
     * value and distinguishes between null assigned as a value and not setting a value for the field.
     * The input is filled either with the nullable or absent value.
     */
    public Builder imageOnAirMobileInput(@NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile) {
      this.imageOnAirMobile = Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
      return this;
    }

    /**
     * Sets the input for {@link #imageOnAirTabletPortrait}.
     * The field accepts null
     * value and distinguishes between null assigned as a value and not setting a value for the field.
     * The input is filled either with the nullable or absent value.
     */
    public Builder imageOnAirTabletPortraitInput(@NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait) {
      this.imageOnAirTabletPortrait = Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
      return this;
    }

    /**
     * Sets the input for {@link #imageOnAirTabletLandscape}.
     * The field accepts null
     * value and distinguishes between null assigned as a value and not setting a value for the field.
     * The input is filled either with the nullable or absent value.
     */
    public Builder imageOnAirTabletLandscapeInput(@NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape) {
      this.imageOnAirTabletLandscape = Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
      return this;
    }

    /**
     * Sets the input for {@link #channelTrimmedLogoScale}.
     * The field accepts null
     * value and distinguishes between null assigned as a value and not setting a value for the field.
     * The input is filled either with the nullable or absent value.
     */
    public Builder channelTrimmedLogoScaleInput(
        @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
      return this;
    }

    /**
     * Sets the input for {@link #filtersInput}.
     * The field accepts null
     * value and distinguishes between null assigned as a value and not setting a value for the field.
     * The input is filled either with the nullable or absent value.
     */
    public Builder filtersInputInput(@NotNull Input<BroadcastInput> filtersInput) {
      this.filtersInput = Utils.checkNotNull(filtersInput, "filtersInput == null");
      return this;
    }

    /**
     * This is the only place an unset mediaId is caught before construction; the constructor
     * checks it again.
     */
    public GetNowBroadcastByMediaIdQuery build() {
      Utils.checkNotNull(mediaId, "mediaId == null");
      return new GetNowBroadcastByMediaIdQuery(mediaId, broadcastChannelLogoScales, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, channelTrimmedLogoScale, filtersInput);
    }
  }

  /**
   * Holds the seven inputs and offers two views of them: valueMap() for inspection and caching,
   * and marshaller() for writing the JSON variables object.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String mediaId;

    private final @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape;

    private final @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale;

    private final @NotNull Input<BroadcastInput> filtersInput;

    /**
     * Insertion order is kept, so iteration yields mediaId first and then the optional keys in the
     * order they are put below.
     */
    private final transient Map<java.lang.String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String mediaId, @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
        @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile,
        @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
        @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
        @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale,
        @NotNull Input<BroadcastInput> filtersInput) {
      this.mediaId = mediaId;
      this.broadcastChannelLogoScales = broadcastChannelLogoScales;
      this.imageOnAirMobile = imageOnAirMobile;
      this.imageOnAirTabletPortrait = imageOnAirTabletPortrait;
      this.imageOnAirTabletLandscape = imageOnAirTabletLandscape;
      this.channelTrimmedLogoScale = channelTrimmedLogoScale;
      this.filtersInput = filtersInput;
      // mediaId is always present; an optional key is added only when its Input is defined. A
      // defined null is therefore present with a null value, while an absent one has no key. For
      // example, only imageOnAirMobile(null) set on the builder gives {mediaId=…,
      // imageOnAirMobile=null}.
      this.valueMap.put("mediaId", mediaId);
      if (broadcastChannelLogoScales.defined) {
        this.valueMap.put("broadcastChannelLogoScales", broadcastChannelLogoScales.value);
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
      if (channelTrimmedLogoScale.defined) {
        this.valueMap.put("channelTrimmedLogoScale", channelTrimmedLogoScale.value);
      }
      if (filtersInput.defined) {
        this.valueMap.put("filtersInput", filtersInput.value);
      }
    }

    public @NotNull String mediaId() {
      return mediaId;
    }

    public @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales() {
      return broadcastChannelLogoScales;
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

    public @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale() {
      return channelTrimmedLogoScale;
    }

    public @NotNull Input<BroadcastInput> filtersInput() {
      return filtersInput;
    }

    @Override
    public Map<java.lang.String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // mediaId is written through the ID custom scalar, so any adapter registered for
          // CustomType.ID in the ScalarTypeAdapters applies here.
          writer.writeCustom("mediaId", CustomType.ID, mediaId);
          if (broadcastChannelLogoScales.defined) {
            // Enum inputs are sent as their rawValue() string; a defined null writes a JSON null,
            // and an undefined input writes nothing.
            writer.writeString("broadcastChannelLogoScales", broadcastChannelLogoScales.value != null ? broadcastChannelLogoScales.value.rawValue() : null);
          }
          if (imageOnAirMobile.defined) {
            writer.writeString("imageOnAirMobile", imageOnAirMobile.value != null ? imageOnAirMobile.value.rawValue() : null);
          }
          if (imageOnAirTabletPortrait.defined) {
            writer.writeString("imageOnAirTabletPortrait", imageOnAirTabletPortrait.value != null ? imageOnAirTabletPortrait.value.rawValue() : null);
          }
          if (imageOnAirTabletLandscape.defined) {
            writer.writeString("imageOnAirTabletLandscape", imageOnAirTabletLandscape.value != null ? imageOnAirTabletLandscape.value.rawValue() : null);
          }
          if (channelTrimmedLogoScale.defined) {
            writer.writeString("channelTrimmedLogoScale", channelTrimmedLogoScale.value != null ? channelTrimmedLogoScale.value.rawValue() : null);
          }
          if (filtersInput.defined) {
            // filtersInput is an input object, so it is written as a nested object through its own
            // marshaller rather than as a string.
            writer.writeObject("filtersInput", filtersInput.value != null ? filtersInput.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the response: a single nullable broadcast field.
   */
  public static class Data implements Operation.Data {
    /**
     * The field's arguments refer to the variables mediaId and filtersInput by name, mirroring
     * broadcast(mediaId:, filtersInput:) in the document; the true flag marks the field optional,
     * so null is accepted.
     */
    static final ResponseField[] $responseFields = {ResponseField.forObject("broadcast", "broadcast", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2).put("mediaId", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2).put("kind", "Variable").put("variableName", "mediaId").build()).put("filtersInput", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2).put("kind", "Variable").put("variableName", "filtersInput").build()).build(), true, Collections.<ResponseField.Condition>emptyList())};

    final @Nullable Broadcast broadcast;

    /**
     * Lazily computed caches. Racing threads may compute them more than once but always get the
     * same value, since all fields are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot itself mean "not yet
     * computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Broadcast broadcast) {
      this.broadcast = broadcast;
    }

    public @Nullable Broadcast broadcast() {
      return this.broadcast;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null broadcast is written as a JSON null instead of invoking a nested marshaller.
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
        return ((this.broadcast == null) ? (that.broadcast == null) : this.broadcast.equals(that.broadcast));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-and-xor scheme as the other value classes. With broadcast null, h = 1 *
        // 1000003 ^ 0 = 1000003.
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
       * Created once per Data.Mapper and reused for every broadcast it maps.
       */
      final GetNowBroadcastByMediaIdQuery.Broadcast.Mapper broadcastFieldMapper = new GetNowBroadcastByMediaIdQuery.Broadcast.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader passed to the callback is positioned on the broadcast object, so the nested
        // mapper reads its fields directly.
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

  public static class Broadcast {
    /**
     * Field 0 is the required __typename string that the mapper and marshaller read and write.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @NotNull java.lang.String __typename;

    /**
     * Holds the fragment data read from the same JSON object as __typename, not from a nested key.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Broadcast(@NotNull java.lang.String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull java.lang.String __typename() {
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
          // Fragment fields are written into the same writer after __typename, because in the
          // response they sit flat in the broadcast object.
          fragments.marshaller().marshal(writer);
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
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Combines both fields in order. Swapping the two steps would change every hash value,
        // though equal objects would still hash equally.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Broadcast> {
      final GetNowBroadcastByMediaIdQuery.Broadcast.Fragments.Mapper fragmentsFieldMapper = new GetNowBroadcastByMediaIdQuery.Broadcast.Fragments.Mapper();

      @Override
      public Broadcast map(ResponseReader reader) {
        // __typename is read first; it is required, and the constructor fails if it is null.
        final java.lang.String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on, so the fragment mapper reads the remaining fields of this
        // broadcast object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Broadcast(__typename, fragments);
      }
    }

    /**
     * Wraps the BroadcastFragment spread on the broadcast; broadcastFragment must be non-null.
     */
    public static class Fragments {
      final @NotNull BroadcastFragment broadcastFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BroadcastFragment broadcastFragment) {
        this.broadcastFragment = Utils.checkNotNull(broadcastFragment, "broadcastFragment == null");
      }

      public @NotNull BroadcastFragment broadcastFragment() {
        return this.broadcastFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // opening a nested one.
            writer.writeFragment(broadcastFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "broadcastFragment=" + broadcastFragment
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
          return (this.broadcastFragment.equals(that.broadcastFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= broadcastFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment field keyed on __typename with no type conditions, so the fragment is read
         * for any broadcast object.
         */
        static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        final BroadcastFragment.Mapper broadcastFragmentFieldMapper = new BroadcastFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment gives the callback the current reader, so BroadcastFragment.Mapper sees
          // the broadcast's own fields, including channel, media, categories and epgCurrentSlots.
          final BroadcastFragment broadcastFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastFragment>() {
            @Override
            public BroadcastFragment read(ResponseReader reader) {
              return broadcastFragmentFieldMapper.map(reader);
            }
          });
          // Constructing Fragments rejects a null fragment, so a response whose fragment could not
          // be read fails here rather than yielding a partial Broadcast.
          return new Fragments(broadcastFragment);
        }
      }
    }
  }
}
