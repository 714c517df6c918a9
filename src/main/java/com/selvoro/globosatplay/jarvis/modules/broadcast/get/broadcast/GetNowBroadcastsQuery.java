/*
 * Builds and runs a GraphQL query that returns a list of broadcasts, each read through
 * BroadcastFragment, with six optional variables for image scales and filters. Callers fill a
 * Builder, whose build() passes Input wrappers to the constructor, which freezes them into a
 * Variables object. Variables exposes a map of the defined values and writes those same values
 * when the request is marshalled. composeRequestBody hands the query to
 * OperationRequestBodyComposer with the full query document included. The parse overloads pass
 * responses to SimpleOperationResponseParser, which builds Data through Data.Mapper,
 * Broadcast.Mapper and Fragments.Mapper, and the result types cache toString and hashCode once
 * computed.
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 *  Retrieves broadcast at the current moment.
 */
public final class GetNowBroadcastsQuery implements Query<GetNowBroadcastsQuery.Data, GetNowBroadcastsQuery.Data, GetNowBroadcastsQuery.Variables> {
  /**
   * Constant string returned unchanged by operationId(); no other member of this class reads it.
   */
  public static final String OPERATION_ID = "f2f97ba30ba8c8bdb40d4400e499dc74dd907b902ef1057f7c695aa571af0a5b";

  /**
   * Minified once, when the class loads, and returned by queryDocument(). The top-level broadcasts
   * field uses only $filtersInput as an argument, while the other five declared variables are
   * consumed inside the BroadcastCoreFragment and BroadcastChannelFragment selections. Renaming a
   * variable here therefore also requires matching keys in Variables and in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getNowBroadcasts($broadcastChannelLogoScales: BroadcastChannelLogoScales, $imageOnAirMobile: BroadcastImageOnAirScales, $imageOnAirTabletPortrait: BroadcastImageOnAirScales, $imageOnAirTabletLandscape: BroadcastImageOnAirScales, $channelTrimmedLogoScale: BroadcastChannelTrimmedLogoScales, $filtersInput: BroadcastInput) {\n"
        + "  broadcasts(filtersInput: $filtersInput) {\n"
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
        + "}"
      );

  /**
   * Returns the same name as the query in QUERY_DOCUMENT, so the two must be kept in step if
   * either is renamed.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "getNowBroadcasts";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same instance.
   */
  private final GetNowBroadcastsQuery.Variables variables;

  /**
   * Takes Input wrappers rather than raw values so each variable can be absent (left out of the
   * request) or defined, possibly with a null value. The Builder is the usual way to reach this
   * constructor.
   */
  public GetNowBroadcastsQuery(Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
      Input<BroadcastImageOnAirScales> imageOnAirMobile,
      Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
      Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
      Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale,
      Input<BroadcastInput> filtersInput) {
    // Only the wrappers are checked here; a wrapper holding a null value passes and is later
    // written as an explicit null. Utils.checkNotNull throws NullPointerException with the given
    // message if a wrapper itself is null.
    Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
    Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
    Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
    Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
    Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
    Utils.checkNotNull(filtersInput, "filtersInput == null");
    // Variables computes its value map in its own constructor, so this is the only point where the
    // variable set is fixed.
    variables = new GetNowBroadcastsQuery.Variables(broadcastChannelLogoScales, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, channelTrimmedLogoScale, filtersInput);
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
  public GetNowBroadcastsQuery.Data wrapData(GetNowBroadcastsQuery.Data data) {
    return data;
  }

  @Override
  public GetNowBroadcastsQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh mapper is returned on each call; the parser uses it to turn the response reader into
   * Data.
   */
  @Override
  public ResponseFieldMapper<GetNowBroadcastsQuery.Data> responseFieldMapper() {
    return new GetNowBroadcastsQuery.Data.Mapper();
  }

  /**
   * Starts with all six variables absent, so build() on an untouched builder yields a query with
   * an empty value map.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All other parse overloads end up here; this one passes the source, this query (for its mapper
   * and variables) and the scalar adapters to the shared response parser.
   */
  @Override
  public Response<GetNowBroadcastsQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetNowBroadcastsQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters, so any custom scalar mapping must go through the overload
   * that takes adapters.
   */
  @Override
  public Response<GetNowBroadcastsQuery.Data> parse(BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetNowBroadcastsQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Always asks for the full query document and no automatic persisting (the false and true
   * arguments); only the three-argument overload lets the caller change those choices.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes the caller's flags straight through, for example false with true to send the document,
   * as the other two overloads do.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Holds one Input per variable and can be reused: build() reads the current fields each time, so
   * later setter calls do not change queries already built.
   */
  public static final class Builder {
    /**
     * Input.absent() means the variable is omitted from both the value map and the marshalled
     * variables unless a setter replaces it.
     */
    private Input<BroadcastChannelLogoScales> broadcastChannelLogoScales = Input.absent();

    private Input<BroadcastImageOnAirScales> imageOnAirMobile = Input.absent();

    private Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait = Input.absent();

    private Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape = Input.absent();

    private Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale = Input.absent();

    private Input<BroadcastInput> filtersInput = Input.absent();

    /**
     * Package-private, so outside code obtains a builder only through builder().
     */
    Builder() {
    }

    public Builder broadcastChannelLogoScales(BroadcastChannelLogoScales broadcastChannelLogoScales) {
      // Input.fromNullable marks the variable as defined even for null, so passing null sends an
      // explicit null instead of leaving the variable out; the same holds for the other plain
      // setters below.
      this.broadcastChannelLogoScales = Input.fromNullable(broadcastChannelLogoScales);
      return this;
    }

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

    public Builder channelTrimmedLogoScale(BroadcastChannelTrimmedLogoScales channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Input.fromNullable(channelTrimmedLogoScale);
      return this;
    }

    /**
     * filtersInput is the only variable written as a nested object (through BroadcastInput's own
     * marshaller) rather than as an enum's raw string.
     */
    public Builder filtersInput(BroadcastInput filtersInput) {
      this.filtersInput = Input.fromNullable(filtersInput);
      return this;
    }

    /**
     * Input variable to alter the broadcast channel logo quality.
     */
    public Builder broadcastChannelLogoScalesInput(Input<BroadcastChannelLogoScales> broadcastChannelLogoScales) {
      // Unlike the plain setter, this accepts a prepared Input, so a caller can pass
      // Input.absent() to clear an earlier value; a null wrapper throws at once.
      this.broadcastChannelLogoScales = Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
      return this;
    }

    /**
     * Input variable to determine the scale of the on air image to be requested in mobile context.
     */
    public Builder imageOnAirMobileInput(Input<BroadcastImageOnAirScales> imageOnAirMobile) {
      this.imageOnAirMobile = Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
      return this;
    }

    /**
     * Input variable to determine the scale of the on air image to be requested in tablet on portrait mode context.
     */
    public Builder imageOnAirTabletPortraitInput(
        Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait) {
      this.imageOnAirTabletPortrait = Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
      return this;
    }

    /**
     * Input variable to determine the scale of the on air image to be requested in tablet on landscape mode context.
     */
    public Builder imageOnAirTabletLandscapeInput(
        Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape) {
      this.imageOnAirTabletLandscape = Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
      return this;
    }

    /**
     * Input variable to alter the trimmed logo behavior for channel images.
     */
    public Builder channelTrimmedLogoScaleInput(
        Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
      return this;
    }

    /**
     * Filters applied to the `broadcasts` field.
     */
    public Builder filtersInputInput(Input<BroadcastInput> filtersInput) {
      this.filtersInput = Utils.checkNotNull(filtersInput, "filtersInput == null");
      return this;
    }

    /**
     * Delegates to the public constructor, which repeats the null checks on all six wrappers
     * before building Variables.
     */
    public GetNowBroadcastsQuery build() {
      return new GetNowBroadcastsQuery(broadcastChannelLogoScales, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, channelTrimmedLogoScale, filtersInput);
    }
  }

  /**
   * Immutable holder of the six Input wrappers plus a map of only the defined ones, used both for
   * the value map and for writing the variables of the request.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps keys in the order they are inserted below, so the map lists variables in
     * declaration order; it is transient and rebuilt only by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<BroadcastChannelLogoScales> broadcastChannelLogoScales;

    private final Input<BroadcastImageOnAirScales> imageOnAirMobile;

    private final Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait;

    private final Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape;

    private final Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale;

    private final Input<BroadcastInput> filtersInput;

    /**
     * Package-private; the outer constructor, after its null checks, is its only caller here, so
     * none of the wrappers can be null when dereferenced below.
     */
    Variables(Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
        Input<BroadcastImageOnAirScales> imageOnAirMobile,
        Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
        Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
        Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale,
        Input<BroadcastInput> filtersInput) {
      this.broadcastChannelLogoScales = broadcastChannelLogoScales;
      this.imageOnAirMobile = imageOnAirMobile;
      this.imageOnAirTabletPortrait = imageOnAirTabletPortrait;
      this.imageOnAirTabletLandscape = imageOnAirTabletLandscape;
      this.channelTrimmedLogoScale = channelTrimmedLogoScale;
      this.filtersInput = filtersInput;
      // Each check adds a key only when the input is defined, so a defined null becomes a key
      // mapped to null while an absent input leaves no key. For example, setting only
      // imageOnAirMobile gives a one-entry map with key imageOnAirMobile.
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

    /**
     * Input variable to alter the broadcast channel logo quality.
     */
    public Input<BroadcastChannelLogoScales> broadcastChannelLogoScales() {
      return broadcastChannelLogoScales;
    }

    /**
     * Input variable to determine the scale of the on air image to be requested in mobile context.
     */
    public Input<BroadcastImageOnAirScales> imageOnAirMobile() {
      return imageOnAirMobile;
    }

    /**
     * Input variable to determine the scale of the on air image to be requested in tablet on portrait mode context.
     */
    public Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait() {
      return imageOnAirTabletPortrait;
    }

    /**
     * Input variable to determine the scale of the on air image to be requested in tablet on landscape mode context.
     */
    public Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape() {
      return imageOnAirTabletLandscape;
    }

    /**
     * Input variable to alter the trimmed logo behavior for channel images.
     */
    public Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale() {
      return channelTrimmedLogoScale;
    }

    /**
     * Filters applied to the `broadcasts` field.
     */
    public Input<BroadcastInput> filtersInput() {
      return filtersInput;
    }

    /**
     * Returns a read-only view over the internal map, so callers cannot add or remove variables.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Mirrors the value map: it writes exactly the defined variables, in the same order, into the
     * writer the request composer supplies.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (broadcastChannelLogoScales.defined) {
            // Enum variables are sent as their rawValue() strings, and a defined null is written
            // as a null string rather than skipped.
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
            // The filter object is written through its own marshaller, so nested filter fields are
            // controlled by BroadcastInput rather than by this class.
            writer.writeObject("filtersInput", filtersInput.value != null ? filtersInput.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed response, holding the broadcasts list read under the field described by
   * $responseFields.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the single broadcasts list field; its argument map tells the reader the
     * filtersInput argument is bound to the variable of the same name, and the true flag marks the
     * list as optional, so broadcasts may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("broadcasts", "broadcasts", new UnmodifiableMapBuilder<String, Object>(1)
      .put("filtersInput", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "filtersInput")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the response omits the list, which is why equals, hashCode and toString
     * guard against null here.
     */
    final List<Broadcast> broadcasts;

    /**
     * Cache filled by toString() on first use; volatile so other threads see the stored text.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Separate flag because zero is a possible hash value and could not itself mark the cache as
     * empty.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Performs no null check, unlike Broadcast and Fragments, because the list field is optional.
     */
    public Data(List<Broadcast> broadcasts) {
      this.broadcasts = broadcasts;
    }

    /**
     * Retrieves broadcast at the current moment.
     */
    public List<Broadcast> broadcasts() {
      return this.broadcasts;
    }

    /**
     * Writes the list back through each item's own marshaller, the reverse of Data.Mapper, so a
     * Data object can be turned back into response form.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], broadcasts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The writer hands over a raw List; the cast relies on the list having been filled
              // with Broadcast items by this class.
              for (Broadcast item : (List<Broadcast>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Builds the text once from the list's own toString and reuses it on every later call.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "broadcasts=" + broadcasts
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
        // Two Data objects are equal when both lists are null or the lists are equal element by
        // element.
        return ((this.broadcasts == null) ? (that.broadcasts == null) : this.broadcasts.equals(that.broadcasts));
      }
      return false;
    }

    /**
     * Computed once and cached; the fields are final, so the stored value is reused. With a null
     * list the result is 1 * 1000003 XOR 0, which is 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (broadcasts == null) ? 0 : broadcasts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the broadcasts list and wraps it in Data; one Broadcast.Mapper instance is shared by
     * every item in the list.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetNowBroadcastsQuery.Broadcast.Mapper broadcastFieldMapper = new GetNowBroadcastsQuery.Broadcast.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // For each list element the reader opens a nested object reader and passes it to
        // Broadcast.Mapper, so each item is read in the context of its own JSON object.
        final List<Broadcast> broadcasts = reader.readList($responseFields[0], new ResponseReader.ListReader<Broadcast>() {
          @Override
          public Broadcast read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Broadcast>() {
              @Override
              public Broadcast read(ResponseReader reader) {
                return broadcastFieldMapper.map(reader);
              }
            });
          }
        });
        // The list is passed on as the reader returned it, including null when the field is
        // absent.
        return new Data(broadcasts);
      }
    }
  }

  /**
   * One element of the broadcasts list, made of its type name plus the BroadcastFragment data that
   * holds the broadcast's actual fields.
   */
  public static class Broadcast {
    /**
     * Only the first entry is read by Mapper and written by marshaller().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required: the constructor rejects null, so a response item missing __typename makes mapping
     * fail with NullPointerException.
     */
    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked, so every Broadcast has a type name and a Fragments object and
     * later methods can use them without null checks.
     */
    public Broadcast(String __typename, Fragments fragments) {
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
     * Writes the type name first and then lets the fragment write its fields into the same writer,
     * so the output keeps the flat shape of the fragment spread in the query.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment shares this writer instead of getting a nested object, matching how
          // Mapper reads the fragment from the same reader.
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

    /**
     * Compares both fields directly; the constructor guarantees neither is null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Broadcast) {
        Broadcast that = (Broadcast) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Mixes the two hashes with the multiplier, letting int overflow wrap: h = ((1 * 1000003) XOR
     * typenameHash) * 1000003 XOR fragmentsHash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the object's own __typename and then hands the same reader to Fragments.Mapper, so
     * fragment fields are read from the same JSON object.
     */
    public static final class Mapper implements ResponseFieldMapper<Broadcast> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Broadcast map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Runs after the type name read and uses the same reader, because the fragment spread puts
        // its fields beside __typename rather than in a nested object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Broadcast(__typename, fragments);
      }
    }

    /**
     * Wraps the BroadcastFragment read from a broadcast item, giving the fragment a typed home
     * separate from __typename.
     */
    public static class Fragments {
      final BroadcastFragment broadcastFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * A null fragment is rejected, so a mapping that yields no fragment fails here rather than
       * later.
       */
      public Fragments(BroadcastFragment broadcastFragment) {
        this.broadcastFragment = Utils.checkNotNull(broadcastFragment, "broadcastFragment == null");
      }

      public BroadcastFragment broadcastFragment() {
        return this.broadcastFragment;
      }

      /**
       * Delegates all writing to the fragment's own marshaller.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BroadcastFragment $broadcastFragment = broadcastFragment;
            // writeFragment writes into the current object rather than opening a nested one,
            // keeping the fragment's fields at the broadcast level.
            writer.writeFragment($broadcastFragment.marshaller());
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
          return this.broadcastFragment.equals(that.broadcastFragment);
        }
        return false;
      }

      /**
       * Same memoizing scheme as the outer classes: the result is 1000003 XOR the fragment's hash,
       * computed once and cached.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.broadcastFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Turns the reader positioned on a broadcast object into a Fragments holder by running
       * BroadcastFragment's mapper over that same object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment marker keyed on __typename; readFragment uses it to decide whether to run the
         * fragment reader for the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BroadcastFragment.Mapper broadcastFragmentFieldMapper = new BroadcastFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The inner reader gives BroadcastFragment.Mapper access to the same object's fields; if
          // readFragment returns null, the Fragments constructor throws.
          final BroadcastFragment broadcastFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastFragment>() {
            @Override
            public BroadcastFragment read(ResponseReader reader) {
              return broadcastFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(broadcastFragment);
        }
      }
    }
  }
}
