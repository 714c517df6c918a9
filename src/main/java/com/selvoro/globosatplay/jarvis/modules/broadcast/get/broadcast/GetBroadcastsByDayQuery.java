/*
 * Builds and parses a GraphQL query that fetches the broadcasts list, each with its channel,
 * media, categories and program-guide entries for one date, and supplies what the Apollo runtime
 * needs to send it and read the reply. A caller fills the Builder (date required, five image and
 * logo scale options), which creates the query and its Variables. Variables writes the date as a
 * custom scalar and each defined enum option as its raw string. On reply, Data.Mapper reads the
 * list, Broadcast.Mapper reads each item's __typename and passes the same reader to
 * Fragments.Mapper, which delegates to the BroadcastByDayFragment mapper. Parsed objects are
 * immutable and cache their string and hash forms.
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
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.fragment.BroadcastByDayFragment;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastImageOnAirScales;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.io.IOException;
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

/**
 * Only the variables differ between instances; the document text, id and name are shared static
 * constants.
 */
public final class GetBroadcastsByDayQuery implements Query<GetBroadcastsByDayQuery.Data, GetBroadcastsByDayQuery.Data, GetBroadcastsByDayQuery.Variables> {
  /**
   * Fixed id returned by operationId(); it is a separate constant, so editing QUERY_DOCUMENT alone
   * leaves it unchanged.
   */
  public static final String OPERATION_ID = "0d9f6e387988269b01f37a26715f9017b88c59181cf1163e47ef41e7dc3965cd";

  /**
   * Minified once at class load. It holds the operation plus the six fragments it spreads directly
   * or through other fragments, since a GraphQL document must define every fragment it uses. The
   * three imageOnAir aliases request one field at three scales in a single call, and $date feeds
   * only epgByDate, so in this text the broadcasts list itself is not filtered by day.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getBroadcastsByDay($date: Date!, $imageOnAirMobile: BroadcastImageOnAirScales, $imageOnAirTabletPortrait: BroadcastImageOnAirScales, $imageOnAirTabletLandscape: BroadcastImageOnAirScales, $broadcastChannelLogoScales: BroadcastChannelLogoScales, $channelTrimmedLogoScale: BroadcastChannelTrimmedLogoScales) {\n"
        + "  broadcasts {\n"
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
   * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getBroadcastsByDay";
    }
  };

  /**
   * Set once in the constructor and handed out by variables(); it carries every argument of the
   * request.
   */
  private final GetBroadcastsByDayQuery.Variables variables;

  /**
   * Each Input argument must itself be non-null even when it wraps nothing; Input.absent() is how
   * an option is left out.
   */
  public GetBroadcastsByDayQuery(@NotNull Date date, @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile,
      @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
      @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
      @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
      @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
    // Checked here as well as in Builder.build(), so code calling the constructor directly gets
    // the same guard.
    Utils.checkNotNull(date, "date == null");
    Utils.checkNotNull(imageOnAirMobile, "imageOnAirMobile == null");
    Utils.checkNotNull(imageOnAirTabletPortrait, "imageOnAirTabletPortrait == null");
    Utils.checkNotNull(imageOnAirTabletLandscape, "imageOnAirTabletLandscape == null");
    Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
    Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
    variables = new GetBroadcastsByDayQuery.Variables(date, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, broadcastChannelLogoScales, channelTrimmedLogoScale);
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
   * Data serves as both the parsed and the wrapped result type, so no conversion is needed.
   */
  @Override
  public GetBroadcastsByDayQuery.Data wrapData(GetBroadcastsByDayQuery.Data data) {
    return data;
  }

  /**
   * The same Variables instance is returned on every call; it is immutable after construction.
   */
  @Override
  public GetBroadcastsByDayQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh mapper per call; it keeps one Broadcast mapper as a field and reuses it for every list
   * item within that parse.
   */
  @Override
  public ResponseFieldMapper<GetBroadcastsByDayQuery.Data> responseFieldMapper() {
    return new GetBroadcastsByDayQuery.Data.Mapper();
  }

  /**
   * The usual entry point, since the Builder constructor is package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The other three parse overloads all end up here; SimpleOperationResponseParser drives
   * responseFieldMapper() over the JSON read from source.
   */
  @Override
  public Response<GetBroadcastsByDayQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetBroadcastsByDayQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetBroadcastsByDayQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller gives no adapters for custom
    // scalars.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetBroadcastsByDayQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes false for automatic persisted queries and true for including the query document,
   * following the parameter order of the last overload.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Same flags as above, with the default scalar adapters.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Leaves both flags to the caller; the two overloads above fix them at false and true.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Collects the arguments before construction. date starts null and must be set; each scale
   * option starts absent and is left out of the request unless a setter defines it.
   */
  public static final class Builder {
    private @NotNull Date date;

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait = Input.absent();

    private @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape = Input.absent();

    private @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales = Input.absent();

    private @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale = Input.absent();

    Builder() {
    }

    /**
     * No null check here; a missing or null date is caught only when build() runs.
     */
    public Builder date(@NotNull Date date) {
      this.date = date;
      return this;
    }

    /**
     * Wraps the value with Input.fromNullable, so even a null passed here gives a defined Input;
     * the marshaller then writes that variable as an explicit null rather than omitting it.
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
     * The Input-taking setters accept an Input directly, for example Input.absent() to drop an
     * option set earlier; a null Input itself is rejected at once.
     */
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
     * Only date needs checking, as each option already holds a non-null Input from its default or
     * its setter. Example: builder().date(d).build() sends just date, with all five options
     * absent.
     */
    public GetBroadcastsByDayQuery build() {
      Utils.checkNotNull(date, "date == null");
      return new GetBroadcastsByDayQuery(date, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, broadcastChannelLogoScales, channelTrimmedLogoScale);
    }
  }

  /**
   * Immutable snapshot of the arguments with two views: valueMap for inspection and the marshaller
   * for the request JSON. Both leave out any option whose Input is absent.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull Date date;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait;

    private final @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape;

    private final @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales;

    private final @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale;

    /**
     * Insertion-ordered: date comes first, then the defined options in declaration order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Date date, @NotNull Input<BroadcastImageOnAirScales> imageOnAirMobile,
        @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletPortrait,
        @NotNull Input<BroadcastImageOnAirScales> imageOnAirTabletLandscape,
        @NotNull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales,
        @NotNull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.date = date;
      this.imageOnAirMobile = imageOnAirMobile;
      this.imageOnAirTabletPortrait = imageOnAirTabletPortrait;
      this.imageOnAirTabletLandscape = imageOnAirTabletLandscape;
      this.broadcastChannelLogoScales = broadcastChannelLogoScales;
      this.channelTrimmedLogoScale = channelTrimmedLogoScale;
      // date goes in unconditionally because the document declares it Date!.
      this.valueMap.put("date", date);
      // Only defined Inputs enter the map; a defined Input wrapping null adds its key with a null
      // value.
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

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the map; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller each call, reading only final fields, so repeated calls write the same
      // variables.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The Date is written through the CustomType.DATE entry of the scalar adapters given to
          // composeRequestBody, not as a plain string.
          writer.writeCustom("date", CustomType.DATE, date);
          if (imageOnAirMobile.defined) {
            // Enum options go out as their rawValue() string. A defined Input holding null writes
            // an explicit null, while an absent Input writes nothing for that key.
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
   * Root of the parsed reply, holding the nullable broadcasts list from the top-level broadcasts
   * field.
   */
  public static class Data implements Operation.Data {
    /**
     * Position matters: map and marshal both address the field as entry 0, and the true flag marks
     * it as optional in the reply.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("broadcasts", "broadcasts", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries no broadcasts value.
     */
    final @Nullable List<Broadcast> broadcasts;

    /**
     * Built on first toString() and reused, which holds up because broadcasts is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash may legitimately be 0.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<Broadcast> broadcasts) {
      this.broadcasts = broadcasts;
    }

    public @Nullable List<Broadcast> broadcasts() {
      return this.broadcasts;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list back in reply shape, each Broadcast through its own marshaller.
          writer.writeList($responseFields[0], broadcasts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast: the ListWriter receives the same list passed to writeList just
              // above, which holds Broadcast items.
              for (Broadcast item : (List<Broadcast>) items) {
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
        // Two null lists count as equal; otherwise List.equals compares element by element through
        // Broadcast.equals.
        return ((this.broadcasts == null) ? (that.broadcasts == null) : this.broadcasts.equals(that.broadcasts));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on first call only. With broadcasts null: h = 1 * 1000003 = 1000003, and XOR with
      // 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (broadcasts == null) ? 0 : broadcasts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data mapper and shared by every element read below.
       */
      final Broadcast.Mapper broadcastFieldMapper = new Broadcast.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls this ListReader once per element, and each element is read as a nested
        // object with the shared Broadcast mapper.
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
        // The list from readList is stored as is; Data does not copy it.
        return new Data(broadcasts);
      }
    }
  }

  /**
   * One list element: its __typename plus the fields of BroadcastByDayFragment, which carry the
   * actual broadcast data.
   */
  public static class Broadcast {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final Broadcast.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; rejecting nulls here lets equals, hashCode and toString
     * dereference the fields without checks.
     */
    public Broadcast(@NotNull String __typename, @NotNull Broadcast.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public Broadcast.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first, then the fragment fields into the same writer, rebuilding the flat
     * object the reply had.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment fields land in the same object right after __typename instead of in a
          // nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Cached after the first call; both fields are final, so the text stays valid.
     */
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
        // Both fields are non-null by the constructor check, so no null guards are needed here.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With typename hash t and fragments hash f, h = ((1 * 1000003) ^ t) * 1000003 ^ f, with
        // int overflow wrapping silently.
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

    public static final class Mapper implements ResponseFieldMapper<Broadcast> {
      final Broadcast.Fragments.Mapper fragmentsFieldMapper = new Broadcast.Fragments.Mapper();

      @Override
      public Broadcast map(ResponseReader reader) {
        // __typename is read first from the current object; the same reader then goes to the
        // fragments mapper, which reads the fragment's fields from that same JSON object.
        final String __typename = reader.readString($responseFields[0]);
        final Broadcast.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Broadcast(__typename, fragments);
      }
    }

    /**
     * Wraps the one fragment this selection spreads, so callers reach broadcast data through
     * fragments().broadcastByDayFragment().
     */
    public static class Fragments {
      final @NotNull BroadcastByDayFragment broadcastByDayFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BroadcastByDayFragment broadcastByDayFragment) {
        this.broadcastByDayFragment = Utils.checkNotNull(broadcastByDayFragment, "broadcastByDayFragment == null");
      }

      public BroadcastByDayFragment broadcastByDayFragment() {
        return this.broadcastByDayFragment;
      }

      /**
       * A new marshaller per call that only forwards to the fragment's own marshaller.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object rather than
            // nesting them.
            writer.writeFragment(broadcastByDayFragment.marshaller());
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

      /**
       * Equality rests entirely on the wrapped fragment's equals.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.broadcastByDayFragment.equals(that.broadcastByDayFragment);
        }
        return false;
      }

      /**
       * Same memoized scheme as the outer classes: 1000003 XOR the fragment's hash, computed once.
       */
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

      public static final class Mapper implements ResponseFieldMapper<Broadcast.Fragments> {
        /**
         * Keyed on __typename with an empty condition list, so the fragment is read without any
         * type condition attached in this code.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments mapper and reused for every broadcast that passes through it.
         */
        final BroadcastByDayFragment.Mapper broadcastByDayFragmentFieldMapper = new BroadcastByDayFragment.Mapper();

        @Override
        public Broadcast.Fragments map(ResponseReader reader) {
          // Delegates to the BroadcastByDayFragment mapper on the same reader; the Fragments
          // constructor then rejects a null result.
          final BroadcastByDayFragment broadcastByDayFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastByDayFragment>() {
            @Override
            public BroadcastByDayFragment read(ResponseReader reader) {
              return broadcastByDayFragmentFieldMapper.map(reader);
            }
          });
          return new Broadcast.Fragments(broadcastByDayFragment);
        }
      }
    }
  }
}
