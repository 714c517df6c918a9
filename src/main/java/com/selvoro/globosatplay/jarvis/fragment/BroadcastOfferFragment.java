/*
 * Holds one Broadcast entry's GraphQL fragment text together with an immutable Java model of the
 * data that fragment selects. Each nested class (Assets, Media, Title, Channel, EpgCurrentSlot,
 * Title1, Cover) mirrors one selection set and carries a static $responseFields table. Its Mapper
 * reads a ResponseReader into an instance through that table, and its marshaller() writes the
 * instance back to a ResponseWriter through the same table. The outer Mapper owns one child Mapper
 * per nested object and reuses them while it walks the response tree. equals, hashCode and
 * toString compare or print the whole nested tree, and hashCode and toString cache their result on
 * first use.
 */
package com.selvoro.globosatplay.jarvis.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.type.CustomType;
import com.selvoro.globosatplay.jarvis.type.KindType;
import com.selvoro.globosatplay.jarvis.type.SubscriptionType;

import java.util.Collections;
import java.util.List;

/**
 * Immutable value object for one Broadcast selection. It can only be built through the
 * constructor, which Mapper.map calls after reading every field.
 */
public class BroadcastOfferFragment implements GraphqlFragment {
  /**
   * Query text for this fragment. The $-prefixed names are operation variables, so any query that
   * spreads this fragment must declare broadcastImageOnAirScales,
   * broadcastChannelTrimmedLogoScales, previewFormat, previewScale, epgSlots, coverPortraitScales
   * and coverLandscapeScales. Its field list has to stay in step with the $responseFields tables
   * below, or reading will look for keys the server never sent.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BroadcastOfferFragment on Broadcast {\n"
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
      + "}";

  /**
   * Describes each top-level field as response name, schema field name, arguments, optional flag
   * and conditions. The marshaller and the Mapper address entries by fixed index (0 to 9), so
   * reordering, inserting or removing an entry silently pairs fields with the wrong values in both
   * directions. A false optional flag marks __typename, transmissionId and mediaId as required.
   * Argument maps of kind "Variable" name an operation variable whose value is substituted when
   * the request is built.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("transmissionId", "transmissionId", null, false, Collections.emptyList()),
      ResponseField.forCustomType("mediaId", "mediaId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("withoutDVRMediaId", "withoutDVRMediaId", null, true, Collections.emptyList()),
      ResponseField.forString("imageOnAir", "imageOnAir", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "broadcastImageOnAirScales")
        .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forString("trimmedLogo", "trimmedLogo", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "broadcastChannelTrimmedLogoScales")
        .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forObject("assets", "assets", null, true, Collections.emptyList()),
      ResponseField.forObject("media", "media", null, true, Collections.emptyList()),
      ResponseField.forObject("channel", "channel", null, true, Collections.emptyList()),
      ResponseField.forList("epgCurrentSlots", "epgCurrentSlots", new UnmodifiableMapBuilder<String, Object>(1)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "epgSlots")
        .build())
      .build(), true, Collections.emptyList())
  };

  /**
   * Never null: the constructor rejects a null value.
   */
  final String __typename;

  /**
   * Primitive int, so it can never be null here. A missing value has to be handled before
   * construction.
   */
  final int transmissionId;

  /**
   * Read and written through the CustomType.ID scalar entry, but stored as a String. It is checked
   * non-null in the constructor.
   */
  final String mediaId;

  final String withoutDVRMediaId;

  /**
   * Value of imageOnAir requested with the broadcastImageOnAirScales variable. It may be null
   * because the field is marked optional.
   */
  final String imageOnAir;

  /**
   * Requested with the same broadcastChannelTrimmedLogoScales variable as Channel.trimmedLogo.
   */
  final String trimmedLogo;

  final Assets assets;

  final Media media;

  final Channel channel;

  /**
   * May be null when the server omits the list. Its length is bounded only by whatever the
   * epgSlots variable asks the server for.
   */
  final List<EpgCurrentSlot> epgCurrentSlots;

  /**
   * Lazily built by toString. It is transient, so it is not carried through Java serialization,
   * and it is rebuilt on first use after that.
   */
  private transient volatile String $toString;

  /**
   * Cached result of hashCode. It is meaningful only once $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  /**
   * A separate flag is used because a computed hash of 0 is legal and could not serve as an
   * "unset" marker.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Fails fast with a NullPointerException if __typename or mediaId is null. Every other reference
   * may be null. The list reference is stored exactly as passed in, so later changes to that list
   * by the caller show up in this object.
   */
  public BroadcastOfferFragment(String __typename, int transmissionId, String mediaId,
      String withoutDVRMediaId, String imageOnAir, String trimmedLogo, Assets assets, Media media,
      Channel channel, List<EpgCurrentSlot> epgCurrentSlots) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.transmissionId = transmissionId;
    this.mediaId = Utils.checkNotNull(mediaId, "mediaId == null");
    this.withoutDVRMediaId = withoutDVRMediaId;
    this.imageOnAir = imageOnAir;
    this.trimmedLogo = trimmedLogo;
    this.assets = assets;
    this.media = media;
    this.channel = channel;
    this.epgCurrentSlots = epgCurrentSlots;
  }

  public String __typename() {
    return this.__typename;
  }

  public int transmissionId() {
    return this.transmissionId;
  }

  public String mediaId() {
    return this.mediaId;
  }

  public String withoutDVRMediaId() {
    return this.withoutDVRMediaId;
  }

  public String imageOnAir() {
    return this.imageOnAir;
  }

  public String trimmedLogo() {
    return this.trimmedLogo;
  }

  public Assets assets() {
    return this.assets;
  }

  public Media media() {
    return this.media;
  }

  public Channel channel() {
    return this.channel;
  }

  public List<EpgCurrentSlot> epgCurrentSlots() {
    return this.epgCurrentSlots;
  }

  /**
   * Returns a marshaller that writes each field at the same $responseFields index the Mapper reads
   * it from. Nested objects are written through their own marshaller(), and null nested objects
   * are written as null.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeInt($responseFields[1], transmissionId);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], mediaId);
        writer.writeString($responseFields[3], withoutDVRMediaId);
        writer.writeString($responseFields[4], imageOnAir);
        writer.writeString($responseFields[5], trimmedLogo);
        writer.writeObject($responseFields[6], assets != null ? assets.marshaller() : null);
        writer.writeObject($responseFields[7], media != null ? media.marshaller() : null);
        writer.writeObject($responseFields[8], channel != null ? channel.marshaller() : null);
        // Each list element is cast to EpgCurrentSlot and written through its own marshaller,
        // keeping the list order.
        writer.writeList($responseFields[9], epgCurrentSlots, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((EpgCurrentSlot) item).marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * Built once and then reused. Because every field is final, the cached text keeps matching the
   * fields, except for changes made to a shared list from outside.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "BroadcastOfferFragment{"
        + "__typename=" + __typename + ", "
        + "transmissionId=" + transmissionId + ", "
        + "mediaId=" + mediaId + ", "
        + "withoutDVRMediaId=" + withoutDVRMediaId + ", "
        + "imageOnAir=" + imageOnAir + ", "
        + "trimmedLogo=" + trimmedLogo + ", "
        + "assets=" + assets + ", "
        + "media=" + media + ", "
        + "channel=" + channel + ", "
        + "epgCurrentSlots=" + epgCurrentSlots
      + "}";
    }
    return $toString;
  }

  /**
   * Required fields (__typename, transmissionId, mediaId) are compared directly. Nullable ones
   * treat two nulls as equal. epgCurrentSlots uses List.equals, which compares elements in order,
   * so the same slots in a different order are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BroadcastOfferFragment) {
      BroadcastOfferFragment that = (BroadcastOfferFragment) o;
      return this.__typename.equals(that.__typename)
       && this.transmissionId == that.transmissionId
       && this.mediaId.equals(that.mediaId)
       && (this.withoutDVRMediaId == null ? that.withoutDVRMediaId == null : this.withoutDVRMediaId.equals(that.withoutDVRMediaId))
       && (this.imageOnAir == null ? that.imageOnAir == null : this.imageOnAir.equals(that.imageOnAir))
       && (this.trimmedLogo == null ? that.trimmedLogo == null : this.trimmedLogo.equals(that.trimmedLogo))
       && (this.assets == null ? that.assets == null : this.assets.equals(that.assets))
       && (this.media == null ? that.media == null : this.media.equals(that.media))
       && (this.channel == null ? that.channel == null : this.channel.equals(that.channel))
       && (this.epgCurrentSlots == null ? that.epgCurrentSlots == null : this.epgCurrentSlots.equals(that.epgCurrentSlots));
    }
    return false;
  }

  /**
   * Folds the fields in their declared order with multiply-by-1000003-then-XOR, and int overflow
   * wraps. transmissionId is XORed in as its raw int value. A null field contributes 0, so null
   * and a field whose hash is 0 mix in the same way.
   */
  @Override
  public int hashCode() {
    // The first call computes the hash and sets the flag. Later calls return the stored value
    // without walking nested objects again.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= transmissionId;
      h *= 1000003;
      h ^= mediaId.hashCode();
      h *= 1000003;
      h ^= (withoutDVRMediaId == null) ? 0 : withoutDVRMediaId.hashCode();
      h *= 1000003;
      h ^= (imageOnAir == null) ? 0 : imageOnAir.hashCode();
      h *= 1000003;
      h ^= (trimmedLogo == null) ? 0 : trimmedLogo.hashCode();
      h *= 1000003;
      h ^= (assets == null) ? 0 : assets.hashCode();
      h *= 1000003;
      h ^= (media == null) ? 0 : media.hashCode();
      h *= 1000003;
      h ^= (channel == null) ? 0 : channel.hashCode();
      h *= 1000003;
      h ^= (epgCurrentSlots == null) ? 0 : epgCurrentSlots.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One instance can map many responses. The four child mappers are created once here and shared
   * by every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<BroadcastOfferFragment> {
    final Assets.Mapper assetsFieldMapper = new Assets.Mapper();

    final Media.Mapper mediaFieldMapper = new Media.Mapper();

    final Channel.Mapper channelFieldMapper = new Channel.Mapper();

    final EpgCurrentSlot.Mapper epgCurrentSlotFieldMapper = new EpgCurrentSlot.Mapper();

    /**
     * Reads all ten fields at their $responseFields indices and then hands them to the
     * constructor. That constructor is where a null __typename or mediaId turns into a
     * NullPointerException.
     */
    @Override
    public BroadcastOfferFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // transmissionId is declared as a primitive int, so the Integer coming back from readInt is
      // unboxed here. A null would throw at this point, before the constructor runs.
      final int transmissionId = reader.readInt($responseFields[1]);
      final String mediaId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final String withoutDVRMediaId = reader.readString($responseFields[3]);
      final String imageOnAir = reader.readString($responseFields[4]);
      final String trimmedLogo = reader.readString($responseFields[5]);
      // The anonymous ObjectReader only routes the nested reader to the shared assetsFieldMapper.
      // The same pattern is used for media and channel below.
      final Assets assets = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Assets>() {
        @Override
        public Assets read(ResponseReader reader) {
          return assetsFieldMapper.map(reader);
        }
      });
      final Media media = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Media>() {
        @Override
        public Media read(ResponseReader reader) {
          return mediaFieldMapper.map(reader);
        }
      });
      final Channel channel = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Channel>() {
        @Override
        public Channel read(ResponseReader reader) {
          return channelFieldMapper.map(reader);
        }
      });
      // Each list entry is read as an object with the shared EpgCurrentSlot mapper. The resulting
      // list keeps the order in which the response lists the slots.
      final List<EpgCurrentSlot> epgCurrentSlots = reader.readList($responseFields[9], new ResponseReader.ListReader<EpgCurrentSlot>() {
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
      // Argument order must match the constructor signature exactly. Several adjacent parameters
      // are Strings, so a swap would still compile.
      return new BroadcastOfferFragment(__typename, transmissionId, mediaId, withoutDVRMediaId, imageOnAir, trimmedLogo, assets, media, channel, epgCurrentSlots);
    }
  }

  /**
   * Holds the assets selection, which carries a single previewUrl.
   */
  public static class Assets {
    /**
     * previewUrl takes two variable arguments, previewFormat and previewScale. Both are resolved
     * from the operation's variables.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("previewUrl", "previewUrl", new UnmodifiableMapBuilder<String, Object>(2)
          .put("format", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "previewFormat")
          .build())
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "previewScale")
          .build())
        .build(), true, Collections.emptyList())
    };

    final String __typename;

    final String previewUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required. previewUrl may be null.
     */
    public Assets(String __typename, String previewUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.previewUrl = previewUrl;
    }

    public String __typename() {
      return this.__typename;
    }

    public String previewUrl() {
      return this.previewUrl;
    }

    /**
     * Writes __typename and previewUrl at indices 0 and 1 of Assets.$responseFields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], previewUrl);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Assets{"
          + "__typename=" + __typename + ", "
          + "previewUrl=" + previewUrl
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Assets) {
        Assets that = (Assets) o;
        return this.__typename.equals(that.__typename)
         && (this.previewUrl == null ? that.previewUrl == null : this.previewUrl.equals(that.previewUrl));
      }
      return false;
    }

    /**
     * Worked example: if __typename hashes to 1 and previewUrl is null, h = 1 * 1000003 = 1000003,
     * XOR 1 gives 1000002, times 1000003 gives 1000005000006, which wraps to -722379962. XOR 0 for
     * the null URL leaves -722379962.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (previewUrl == null) ? 0 : previewUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless, since Assets has no nested objects to delegate to.
     */
    public static final class Mapper implements ResponseFieldMapper<Assets> {
      @Override
      public Assets map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String previewUrl = reader.readString($responseFields[1]);
        return new Assets(__typename, previewUrl);
      }
    }
  }

  /**
   * Holds the media selection. Unlike the outer object, most of its fields are required:
   * __typename, headline, kind and title.
   */
  public static class Media {
    /**
     * Optional flags here decide what may be null: serviceId, availableFor and liveThumbnail are
     * optional, while headline, kind and the title object are not.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("serviceId", "serviceId", null, true, Collections.emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.emptyList()),
        ResponseField.forString("availableFor", "availableFor", null, true, Collections.emptyList()),
        ResponseField.forString("kind", "kind", null, false, Collections.emptyList()),
        ResponseField.forString("liveThumbnail", "liveThumbnail", null, true, Collections.emptyList()),
        ResponseField.forObject("title", "title", null, false, Collections.emptyList())
    };

    final String __typename;

    /**
     * Boxed Integer so that an absent serviceId can stay null instead of defaulting to 0.
     */
    final Integer serviceId;

    final String headline;

    /**
     * Enum-typed model of a field that travels as a plain string. The Mapper converts with
     * SubscriptionType.safeValueOf, and the marshaller converts back with rawValue().
     */
    final SubscriptionType availableFor;

    /**
     * Required and converted the same way as availableFor, through KindType.safeValueOf and
     * rawValue().
     */
    final KindType kind;

    final String liveThumbnail;

    final Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects null __typename, headline, kind or title with a NullPointerException. serviceId,
     * availableFor and liveThumbnail may be null.
     */
    public Media(String __typename, Integer serviceId, String headline,
        SubscriptionType availableFor, KindType kind, String liveThumbnail, Title title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.serviceId = serviceId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.availableFor = availableFor;
      this.kind = Utils.checkNotNull(kind, "kind == null");
      this.liveThumbnail = liveThumbnail;
      this.title = Utils.checkNotNull(title, "title == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer serviceId() {
      return this.serviceId;
    }

    public String headline() {
      return this.headline;
    }

    public SubscriptionType availableFor() {
      return this.availableFor;
    }

    public KindType kind() {
      return this.kind;
    }

    public String liveThumbnail() {
      return this.liveThumbnail;
    }

    public Title title() {
      return this.title;
    }

    /**
     * Enums go out as their rawValue() strings. kind and title are dereferenced without a null
     * check because the constructor already guarantees they are set.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], serviceId);
          writer.writeString($responseFields[2], headline);
          // availableFor is optional, so a null enum is written as a null string instead of
          // calling rawValue() on null.
          writer.writeString($responseFields[3], availableFor != null ? availableFor.rawValue() : null);
          writer.writeString($responseFields[4], kind.rawValue());
          writer.writeString($responseFields[5], liveThumbnail);
          writer.writeObject($responseFields[6], title.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Media{"
          + "__typename=" + __typename + ", "
          + "serviceId=" + serviceId + ", "
          + "headline=" + headline + ", "
          + "availableFor=" + availableFor + ", "
          + "kind=" + kind + ", "
          + "liveThumbnail=" + liveThumbnail + ", "
          + "title=" + title
        + "}";
      }
      return $toString;
    }

    /**
     * title is compared with Title.equals, so two Media objects are equal only if their nested
     * headlines also match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Media) {
        Media that = (Media) o;
        return this.__typename.equals(that.__typename)
         && (this.serviceId == null ? that.serviceId == null : this.serviceId.equals(that.serviceId))
         && this.headline.equals(that.headline)
         && (this.availableFor == null ? that.availableFor == null : this.availableFor.equals(that.availableFor))
         && this.kind.equals(that.kind)
         && (this.liveThumbnail == null ? that.liveThumbnail == null : this.liveThumbnail.equals(that.liveThumbnail))
         && this.title.equals(that.title);
      }
      return false;
    }

    /**
     * The same fold as the outer hashCode, applied over seven fields. Required fields are hashed
     * directly and optional ones contribute 0 when null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (serviceId == null) ? 0 : serviceId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (availableFor == null) ? 0 : availableFor.hashCode();
        h *= 1000003;
        h ^= kind.hashCode();
        h *= 1000003;
        h ^= (liveThumbnail == null) ? 0 : liveThumbnail.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds a single Title mapper, which is reused for every Media that this Mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Media> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Media map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer serviceId = reader.readInt($responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        // The enum is read as a raw string first, and a null stays null instead of being passed to
        // safeValueOf.
        final String availableForValue = reader.readString($responseFields[3]);
        final SubscriptionType availableFor = availableForValue != null ? SubscriptionType.safeValueOf(availableForValue) : null;
        final String kindValue = reader.readString($responseFields[4]);
        // If the response carries no kind, kind ends up null and the Media constructor below
        // throws a NullPointerException.
        final KindType kind = kindValue != null ? KindType.safeValueOf(kindValue) : null;
        final String liveThumbnail = reader.readString($responseFields[5]);
        // The nested title object is read with the shared titleFieldMapper. If it comes back null,
        // the constructor rejects it.
        final Title title = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new Media(__typename, serviceId, headline, availableFor, kind, liveThumbnail, title);
      }
    }
  }

  /**
   * Holds the channel selection. Its id is required and read through the ID custom scalar.
   */
  public static class Channel {
    /**
     * trimmedLogo here is bound to the same broadcastChannelTrimmedLogoScales variable as the
     * outer trimmedLogo, so both are requested at one scale.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forString("trimmedLogo", "trimmedLogo", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "broadcastChannelTrimmedLogoScales")
          .build())
        .build(), true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String name;

    final String trimmedLogo;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects null __typename or id. name and trimmedLogo may be null.
     */
    public Channel(String __typename, String id, String name, String trimmedLogo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.trimmedLogo = trimmedLogo;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    public String trimmedLogo() {
      return this.trimmedLogo;
    }

    /**
     * id goes through writeCustom with the ID scalar entry, the same way it is read with
     * readCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], trimmedLogo);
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
          + "trimmedLogo=" + trimmedLogo
        + "}";
      }
      return $toString;
    }

    /**
     * id is compared without a null guard because the constructor forbids a null id.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Channel) {
        Channel that = (Channel) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.trimmedLogo == null ? that.trimmedLogo == null : this.trimmedLogo.equals(that.trimmedLogo));
      }
      return false;
    }

    /**
     * Four-step multiply-and-XOR fold over __typename, id, name and trimmedLogo.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (trimmedLogo == null) ? 0 : trimmedLogo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless, because a Channel has no nested objects.
     */
    public static final class Mapper implements ResponseFieldMapper<Channel> {
      @Override
      public Channel map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String trimmedLogo = reader.readString($responseFields[3]);
        return new Channel(__typename, id, name, trimmedLogo);
      }
    }
  }

  /**
   * Holds one programme-guide slot from epgCurrentSlots. Apart from __typename, every field is
   * optional and may be null.
   */
  public static class EpgCurrentSlot {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forInt("startTime", "startTime", null, true, Collections.emptyList()),
        ResponseField.forInt("endTime", "endTime", null, true, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forBoolean("liveBroadcast", "liveBroadcast", null, true, Collections.emptyList()),
        ResponseField.forObject("title", "title", null, true, Collections.emptyList())
    };

    final String __typename;

    /**
     * Boxed, so a slot without a start time keeps null rather than 0. endTime is handled the same
     * way. The code gives no unit for either value.
     */
    final Integer startTime;

    final Integer endTime;

    final String name;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the response leaves it out.
     */
    final Boolean liveBroadcast;

    final Title1 title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, and every other argument may be null.
     */
    public EpgCurrentSlot(String __typename, Integer startTime, Integer endTime, String name,
        Boolean liveBroadcast, Title1 title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.startTime = startTime;
      this.endTime = endTime;
      this.name = name;
      this.liveBroadcast = liveBroadcast;
      this.title = title;
    }

    public String __typename() {
      return this.__typename;
    }

    public Integer startTime() {
      return this.startTime;
    }

    public Integer endTime() {
      return this.endTime;
    }

    public String name() {
      return this.name;
    }

    public Boolean liveBroadcast() {
      return this.liveBroadcast;
    }

    public Title1 title() {
      return this.title;
    }

    /**
     * title is optional here, unlike Media.title, so it is null-guarded before its marshaller is
     * used.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], startTime);
          writer.writeInt($responseFields[2], endTime);
          writer.writeString($responseFields[3], name);
          writer.writeBoolean($responseFields[4], liveBroadcast);
          writer.writeObject($responseFields[5], title != null ? title.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "EpgCurrentSlot{"
          + "__typename=" + __typename + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "name=" + name + ", "
          + "liveBroadcast=" + liveBroadcast + ", "
          + "title=" + title
        + "}";
      }
      return $toString;
    }

    /**
     * A null-aware comparison for each optional field. Two slots that both lack a start time count
     * as equal on that field.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EpgCurrentSlot) {
        EpgCurrentSlot that = (EpgCurrentSlot) o;
        return this.__typename.equals(that.__typename)
         && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime))
         && (this.endTime == null ? that.endTime == null : this.endTime.equals(that.endTime))
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.liveBroadcast == null ? that.liveBroadcast == null : this.liveBroadcast.equals(that.liveBroadcast))
         && (this.title == null ? that.title == null : this.title.equals(that.title));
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
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (liveBroadcast == null) ? 0 : liveBroadcast.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Title1 mapper, which is reused for every slot read through this Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<EpgCurrentSlot> {
      final Title1.Mapper title1FieldMapper = new Title1.Mapper();

      @Override
      public EpgCurrentSlot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer startTime = reader.readInt($responseFields[1]);
        final Integer endTime = reader.readInt($responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        // readBoolean returns a Boolean, which is kept boxed so that null survives.
        final Boolean liveBroadcast = reader.readBoolean($responseFields[4]);
        // The nested title is read with the Title1 mapper because this title selects titleId and
        // cover, not the headline that Media's Title selects.
        final Title1 title = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return title1FieldMapper.map(reader);
          }
        });
        return new EpgCurrentSlot(__typename, startTime, endTime, name, liveBroadcast, title);
      }
    }
  }

  /**
   * Holds the title selection inside a slot. It is a separate class from Title because its
   * selection set is different.
   */
  public static class Title1 {
    /**
     * titleId is an optional ID custom scalar, and cover is an optional nested object.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.emptyList()),
        ResponseField.forObject("cover", "cover", null, true, Collections.emptyList())
    };

    final String __typename;

    final String titleId;

    final Cover cover;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required here, and both titleId and cover may be null.
     */
    public Title1(String __typename, String titleId, Cover cover) {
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

    /**
     * cover is null-guarded because the constructor allows it to be absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeObject($responseFields[2], cover != null ? cover.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title1{"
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
      if (o instanceof Title1) {
        Title1 that = (Title1) o;
        return this.__typename.equals(that.__typename)
         && (this.titleId == null ? that.titleId == null : this.titleId.equals(that.titleId))
         && (this.cover == null ? that.cover == null : this.cover.equals(that.cover));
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

    /**
     * Holds one Cover mapper, which is reused across every Title1 this Mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Title1> {
      final Cover.Mapper coverFieldMapper = new Cover.Mapper();

      @Override
      public Title1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Cover cover = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Cover>() {
          @Override
          public Cover read(ResponseReader reader) {
            return coverFieldMapper.map(reader);
          }
        });
        return new Title1(__typename, titleId, cover);
      }
    }
  }

  /**
   * Holds cover images. Each of the three fields is an alias over a schema field, so the Java
   * names differ from the field names on the server.
   */
  public static class Cover {
    /**
     * The first name in each entry is the response key and the second is the schema field.
     * Cover.mobile maps to portrait with coverPortraitScales. tabletPortrait and tabletLandscape
     * both map to landscape with the same coverLandscapeScales variable.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("mobile", "portrait", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverPortraitScales")
          .build())
        .build(), true, Collections.emptyList()),
        ResponseField.forString("tabletPortrait", "landscape", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverLandscapeScales")
          .build())
        .build(), true, Collections.emptyList()),
        ResponseField.forString("tabletLandscape", "landscape", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverLandscapeScales")
          .build())
        .build(), true, Collections.emptyList())
    };

    final String __typename;

    final String mobile;

    final String tabletPortrait;

    final String tabletLandscape;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, and all three image strings may be null.
     */
    public Cover(String __typename, String mobile, String tabletPortrait, String tabletLandscape) {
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

    /**
     * Values are written under the alias keys (mobile, tabletPortrait, tabletLandscape) taken from
     * the response-name side of $responseFields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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

    /**
     * Compares the three aliases independently, each with a null-aware check.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cover) {
        Cover that = (Cover) o;
        return this.__typename.equals(that.__typename)
         && (this.mobile == null ? that.mobile == null : this.mobile.equals(that.mobile))
         && (this.tabletPortrait == null ? that.tabletPortrait == null : this.tabletPortrait.equals(that.tabletPortrait))
         && (this.tabletLandscape == null ? that.tabletLandscape == null : this.tabletLandscape.equals(that.tabletLandscape));
      }
      return false;
    }

    /**
     * Folds __typename and the three aliases in declared order, with 0 for each null alias.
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
        h ^= (tabletPortrait == null) ? 0 : tabletPortrait.hashCode();
        h *= 1000003;
        h ^= (tabletLandscape == null) ? 0 : tabletLandscape.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads each value by its alias key, so renaming an alias in FRAGMENT_DEFINITION without
     * renaming its $responseFields entry leaves that field null.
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
   * Holds the title under media. Both __typename and headline are required.
   */
  public static class Title {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.emptyList())
    };

    final String __typename;

    final String headline;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or headline, which makes a Media fail to build when its title has
     * no headline.
     */
    public Title(String __typename, String headline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.headline = Utils.checkNotNull(headline, "headline == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String headline() {
      return this.headline;
    }

    /**
     * Writes the two required strings at indices 0 and 1 of Title.$responseFields.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], headline);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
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
         && this.headline.equals(that.headline);
      }
      return false;
    }

    /**
     * Neither field can be null, so no 0 fallback is needed. The hash is ((1 * 1000003) XOR
     * hash(__typename)) * 1000003 XOR hash(headline), with int overflow wrapping.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless. It reads both strings and leaves the null checks to the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String headline = reader.readString($responseFields[1]);
        return new Title(__typename, headline);
      }
    }
  }
}
