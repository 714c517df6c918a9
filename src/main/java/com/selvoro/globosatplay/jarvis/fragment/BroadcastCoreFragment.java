/*
 * Represents one broadcast as an immutable tree. The Broadcast type's scalar values (a required
 * __typename and mediaId, an optional promotional id, two location flags and three sized
 * imageOnAir strings) sit alongside a nested channel, a nested media object and a list of
 * categories. Mapper.map reads the scalars from $responseFields by index and hands each nested
 * object to a child mapper. The Channel, Media and Category mappers read their own __typename and
 * pass the same reader to a Fragments.Mapper, which reads a whole BroadcastChannelFragment,
 * BroadcastVideoFragment or BroadcastCategoryFragment from that same object. marshaller() walks
 * the tree the same way when writing. Every class caches toString and hashCode, since none of its
 * fields change after construction.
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
import com.selvoro.globosatplay.jarvis.fragment.BroadcastCategoryFragment;
import com.selvoro.globosatplay.jarvis.fragment.BroadcastChannelFragment;
import com.selvoro.globosatplay.jarvis.fragment.BroadcastVideoFragment;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BroadcastCoreFragment implements GraphqlFragment {
  /**
   * Indices 0 to 10 are the positions marshaller() and Mapper.map use, so inserting an entry means
   * shifting both. Entries 5 to 7 all target the server field imageOnAir but under three different
   * response names (aliases). Each binds its scale argument to the operation variable of the same
   * name, so one query fetches three sizes without the values overwriting each other. mediaId is
   * the only required value besides __typename and uses the ID custom type. channel and media are
   * objects, and categories is a list.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("mediaId", "mediaId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("promotionalMediaId", "promotionalMediaId", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("geoblocked", "geoblocked", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("geofencing", "geofencing", null, true, Collections.<ResponseField.Condition>emptyList()),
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
    ResponseField.forObject("channel", "channel", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("media", "media", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("categories", "categories", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Besides the three imageOnAir variables, a query using this text must also include the
   * definitions of the three spread fragments. Any variables those fragments use, such as the
   * channel logo scales, then become part of the operation too.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BroadcastCoreFragment on Broadcast {\n"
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
      + "}";

  final @NotNull String __typename;

  /**
   * Required: the constructor rejects null, so equals and hashCode use it without a null test.
   */
  final @NotNull String mediaId;

  final @Nullable String promotionalMediaId;

  final @Nullable Boolean geoblocked;

  final @Nullable Boolean geofencing;

  final @Nullable String imageOnAirMobile;

  final @Nullable String imageOnAirTabletPortrait;

  final @Nullable String imageOnAirTabletLandscape;

  /**
   * Null when the response has no channel. Otherwise it always holds a fragment, because Channel's
   * constructor demands one.
   */
  final @Nullable Channel channel;

  final @Nullable Media media;

  /**
   * The list is compared and hashed element by element, so the same categories in a different
   * order make an unequal value with a different hash.
   */
  final @Nullable List<Category> categories;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public BroadcastCoreFragment(@NotNull String __typename, @NotNull String mediaId, @Nullable String promotionalMediaId, @Nullable Boolean geoblocked, @Nullable Boolean geofencing, @Nullable String imageOnAirMobile, @Nullable String imageOnAirTabletPortrait, @Nullable String imageOnAirTabletLandscape, @Nullable Channel channel, @Nullable Media media, @Nullable List<Category> categories) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    // mediaId is checked after __typename, so an input missing both is reported as a missing
    // __typename.
    this.mediaId = Utils.checkNotNull(mediaId, "mediaId == null");
    this.promotionalMediaId = promotionalMediaId;
    this.geoblocked = geoblocked;
    this.geofencing = geofencing;
    this.imageOnAirMobile = imageOnAirMobile;
    this.imageOnAirTabletPortrait = imageOnAirTabletPortrait;
    this.imageOnAirTabletLandscape = imageOnAirTabletLandscape;
    this.channel = channel;
    this.media = media;
    this.categories = categories;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String mediaId() {
    return this.mediaId;
  }

  public @Nullable String promotionalMediaId() {
    return this.promotionalMediaId;
  }

  public @Nullable Boolean geoblocked() {
    return this.geoblocked;
  }

  public @Nullable Boolean geofencing() {
    return this.geofencing;
  }

  public @Nullable String imageOnAirMobile() {
    return this.imageOnAirMobile;
  }

  public @Nullable String imageOnAirTabletPortrait() {
    return this.imageOnAirTabletPortrait;
  }

  public @Nullable String imageOnAirTabletLandscape() {
    return this.imageOnAirTabletLandscape;
  }

  public @Nullable Channel channel() {
    return this.channel;
  }

  public @Nullable Media media() {
    return this.media;
  }

  public @Nullable List<Category> categories() {
    return this.categories;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], mediaId);
        writer.writeString($responseFields[2], promotionalMediaId);
        writer.writeBoolean($responseFields[3], geoblocked);
        writer.writeBoolean($responseFields[4], geofencing);
        writer.writeString($responseFields[5], imageOnAirMobile);
        writer.writeString($responseFields[6], imageOnAirTabletPortrait);
        writer.writeString($responseFields[7], imageOnAirTabletLandscape);
        // A null channel passes a null marshaller, so the field is still written, just with no
        // object under it.
        writer.writeObject($responseFields[8], channel != null ? channel.marshaller() : null);
        writer.writeObject($responseFields[9], media != null ? media.marshaller() : null);
        // The writer calls this ListWriter with the categories list, and each element is written
        // as its own object in list order. Every element must be non-null, because its
        // marshaller() is called directly.
        writer.writeList($responseFields[10], categories, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // The ListWriter signature takes a raw List, so the items are cast back to Category
            // here.
            for (Category item : (List<Category>) items) {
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
      $toString = "BroadcastCoreFragment{"
        + "__typename=" + __typename + ", "
        + "mediaId=" + mediaId + ", "
        + "promotionalMediaId=" + promotionalMediaId + ", "
        + "geoblocked=" + geoblocked + ", "
        + "geofencing=" + geofencing + ", "
        + "imageOnAirMobile=" + imageOnAirMobile + ", "
        + "imageOnAirTabletPortrait=" + imageOnAirTabletPortrait + ", "
        + "imageOnAirTabletLandscape=" + imageOnAirTabletLandscape + ", "
        + "channel=" + channel + ", "
        + "media=" + media + ", "
        + "categories=" + categories
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BroadcastCoreFragment) {
      BroadcastCoreFragment that = (BroadcastCoreFragment) o;
      // Nested values are compared through their own equals, which recurse through Fragments down
      // to the fragment classes. Two broadcasts are therefore equal only when the whole tree
      // matches field by field.
      return this.__typename.equals(that.__typename)
       && this.mediaId.equals(that.mediaId)
       && ((this.promotionalMediaId == null) ? (that.promotionalMediaId == null) : this.promotionalMediaId.equals(that.promotionalMediaId))
       && ((this.geoblocked == null) ? (that.geoblocked == null) : this.geoblocked.equals(that.geoblocked))
       && ((this.geofencing == null) ? (that.geofencing == null) : this.geofencing.equals(that.geofencing))
       && ((this.imageOnAirMobile == null) ? (that.imageOnAirMobile == null) : this.imageOnAirMobile.equals(that.imageOnAirMobile))
       && ((this.imageOnAirTabletPortrait == null) ? (that.imageOnAirTabletPortrait == null) : this.imageOnAirTabletPortrait.equals(that.imageOnAirTabletPortrait))
       && ((this.imageOnAirTabletLandscape == null) ? (that.imageOnAirTabletLandscape == null) : this.imageOnAirTabletLandscape.equals(that.imageOnAirTabletLandscape))
       && ((this.channel == null) ? (that.channel == null) : this.channel.equals(that.channel))
       && ((this.media == null) ? (that.media == null) : this.media.equals(that.media))
       && ((this.categories == null) ? (that.categories == null) : this.categories.equals(that.categories));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 (wrapping on int overflow) and XORs the next field's hash,
    // with null giving 0, so field order matters. Channel and media hashes come from those
    // objects' own cached hashCode. The categories hash is computed from its elements on this
    // first call.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= mediaId.hashCode();
      h *= 1000003;
      h ^= (promotionalMediaId == null) ? 0 : promotionalMediaId.hashCode();
      h *= 1000003;
      h ^= (geoblocked == null) ? 0 : geoblocked.hashCode();
      h *= 1000003;
      h ^= (geofencing == null) ? 0 : geofencing.hashCode();
      h *= 1000003;
      h ^= (imageOnAirMobile == null) ? 0 : imageOnAirMobile.hashCode();
      h *= 1000003;
      h ^= (imageOnAirTabletPortrait == null) ? 0 : imageOnAirTabletPortrait.hashCode();
      h *= 1000003;
      h ^= (imageOnAirTabletLandscape == null) ? 0 : imageOnAirTabletLandscape.hashCode();
      h *= 1000003;
      h ^= (channel == null) ? 0 : channel.hashCode();
      h *= 1000003;
      h ^= (media == null) ? 0 : media.hashCode();
      h *= 1000003;
      h ^= (categories == null) ? 0 : categories.hashCode();
      $hashCode = h;
      // Written after $hashCode, so a thread that sees the flag as true also sees the hash. The
      // separate flag also keeps a hash of 0 cached.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<BroadcastCoreFragment> {
    /**
     * The child mappers are built once with this Mapper and reused for every map call and every
     * category element.
     */
    final Channel.Mapper channelFieldMapper = new Channel.Mapper();

    final Media.Mapper mediaFieldMapper = new Media.Mapper();

    final Category.Mapper categoryFieldMapper = new Category.Mapper();

    @Override
    public BroadcastCoreFragment map(ResponseReader reader) {
      // Scalars are read by array index and passed on unchanged. Only the constructor checks that
      // __typename and mediaId are present.
      final String __typename = reader.readString($responseFields[0]);
      // The cast selects readCustomType's typed path for the ID scalar, and the result is assigned
      // directly to a String.
      final String mediaId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String promotionalMediaId = reader.readString($responseFields[2]);
      final Boolean geoblocked = reader.readBoolean($responseFields[3]);
      final Boolean geofencing = reader.readBoolean($responseFields[4]);
      final String imageOnAirMobile = reader.readString($responseFields[5]);
      final String imageOnAirTabletPortrait = reader.readString($responseFields[6]);
      final String imageOnAirTabletLandscape = reader.readString($responseFields[7]);
      // readObject gives this ObjectReader a reader for the channel object. The anonymous class
      // only delegates, so all channel parsing lives in Channel.Mapper.
      final Channel channel = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Channel>() {
        @Override
        public Channel read(ResponseReader reader) {
          return channelFieldMapper.map(reader);
        }
      });
      final Media media = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Media>() {
        @Override
        public Media read(ResponseReader reader) {
          return mediaFieldMapper.map(reader);
        }
      });
      // readList calls this ListReader once per element of categories. Each element is parsed as
      // an object by the single shared categoryFieldMapper.
      final List<Category> categories = reader.readList($responseFields[10], new ResponseReader.ListReader<Category>() {
        @Override
        public Category read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
            @Override
            public Category read(ResponseReader reader) {
              return categoryFieldMapper.map(reader);
            }
          });
        }
      });
      // Arguments are matched by position, so this order must follow the constructor's parameters.
      // The three imageOnAir strings share a type and would swap silently if reordered.
      return new BroadcastCoreFragment(__typename, mediaId, promotionalMediaId, geoblocked, geofencing, imageOnAirMobile, imageOnAirTabletPortrait, imageOnAirTabletLandscape, channel, media, categories);
    }
  }

  /**
   * Wraps the broadcast's channel object: its own __typename plus a Fragments holder. That holder
   * carries the BroadcastChannelFragment read from the same JSON object, not from a nested one.
   */
  public static class Channel {
    /**
     * Index 0 backs the __typename read and write below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required, so a Channel cannot exist without its fragment.
     */
    public Channel(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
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
          // The fragment is written into the same writer right after __typename, so its fields sit
          // beside __typename in one object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Channel{"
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
      if (o instanceof Channel) {
        Channel that = (Channel) o;
        // Equality includes the fragment, so two channels with the same __typename but different
        // fragment values are unequal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // For a Channel, h = ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash, with int
        // overflow wrapping.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Channel> {
      /**
       * Built once per Channel.Mapper and reused for every channel it maps.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Channel map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on, so the fragment's fields are taken from the channel object
        // itself, after __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Channel(__typename, fragments);
      }
    }

    /**
     * Groups the ...BroadcastChannelFragment spread inside channel. Its single value is required,
     * so equals and hashCode need no null test.
     */
    public static class Fragments {
      final @NotNull BroadcastChannelFragment broadcastChannelFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BroadcastChannelFragment broadcastChannelFragment) {
        this.broadcastChannelFragment = Utils.checkNotNull(broadcastChannelFragment, "broadcastChannelFragment == null");
      }

      public @NotNull BroadcastChannelFragment broadcastChannelFragment() {
        return this.broadcastChannelFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment takes the fragment's own marshaller, which writes the fragment's
            // fields into the object currently being written.
            writer.writeFragment(broadcastChannelFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "broadcastChannelFragment=" + broadcastChannelFragment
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
          return this.broadcastChannelFragment.equals(that.broadcastChannelFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With one field the hash is 1000003 ^ fragmentHash. For example, a fragment hash of 5
          // gives 1000006.
          int h = 1;
          h *= 1000003;
          h ^= broadcastChannelFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The single forFragment entry, named __typename with no conditions, is the field handed
         * to readFragment below.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused on every call.
         */
        final BroadcastChannelFragment.Mapper broadcastChannelFragmentFieldMapper = new BroadcastChannelFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment passes a reader for this same object to the fragment mapper. Because the
          // constructor refuses a null fragment, a missing result makes the whole Channel map call
          // throw instead of leaving a gap.
          final BroadcastChannelFragment broadcastChannelFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastChannelFragment>() {
            @Override
            public BroadcastChannelFragment read(ResponseReader reader) {
              return broadcastChannelFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(broadcastChannelFragment);
        }
      }
    }
  }

  /**
   * Same shape as Channel, but for the broadcast's media object, whose remaining fields are read
   * as a BroadcastVideoFragment.
   */
  public static class Media {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Media(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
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
          // As with Channel, the video fragment's fields are written into this object right after
          // __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Media{"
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
      if (o instanceof Media) {
        Media that = (Media) o;
        // Equal only when both __typename and the wrapped video fragment match.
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

    public static final class Mapper implements ResponseFieldMapper<Media> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Media map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader goes to the fragment mapper, so the video fragment is read from the
        // media object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Media(__typename, fragments);
      }
    }

    /**
     * Holds the required BroadcastVideoFragment taken from the ...BroadcastVideoFragment spread
     * under media.
     */
    public static class Fragments {
      final @NotNull BroadcastVideoFragment broadcastVideoFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BroadcastVideoFragment broadcastVideoFragment) {
        this.broadcastVideoFragment = Utils.checkNotNull(broadcastVideoFragment, "broadcastVideoFragment == null");
      }

      public @NotNull BroadcastVideoFragment broadcastVideoFragment() {
        return this.broadcastVideoFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates to the video fragment's own marshaller, so that class decides which fields
            // are written.
            writer.writeFragment(broadcastVideoFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "broadcastVideoFragment=" + broadcastVideoFragment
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
          return this.broadcastVideoFragment.equals(that.broadcastVideoFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= broadcastVideoFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BroadcastVideoFragment.Mapper broadcastVideoFragmentFieldMapper = new BroadcastVideoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The constructor refuses a null result, so a media object without the fragment makes
          // the map call throw.
          final BroadcastVideoFragment broadcastVideoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastVideoFragment>() {
            @Override
            public BroadcastVideoFragment read(ResponseReader reader) {
              return broadcastVideoFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(broadcastVideoFragment);
        }
      }
    }
  }

  /**
   * Same shape again, for one element of the categories list. The fragment read from it is a
   * BroadcastCategoryFragment carrying name and position.
   */
  public static class Category {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Category(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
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
          // The category fragment's fields are written into this element's object after its own
          // __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Category{"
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
      if (o instanceof Category) {
        Category that = (Category) o;
        // Element equality here drives the order-sensitive list comparison in
        // BroadcastCoreFragment.equals.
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

    public static final class Mapper implements ResponseFieldMapper<Category> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Category map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads from the list element's own object, so each category gets the fragment of its own
        // element.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Category(__typename, fragments);
      }
    }

    /**
     * Holds the required BroadcastCategoryFragment of one list element.
     */
    public static class Fragments {
      final @NotNull BroadcastCategoryFragment broadcastCategoryFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BroadcastCategoryFragment broadcastCategoryFragment) {
        this.broadcastCategoryFragment = Utils.checkNotNull(broadcastCategoryFragment, "broadcastCategoryFragment == null");
      }

      public @NotNull BroadcastCategoryFragment broadcastCategoryFragment() {
        return this.broadcastCategoryFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes through BroadcastCategoryFragment's marshaller into the current list
            // element's object.
            writer.writeFragment(broadcastCategoryFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "broadcastCategoryFragment=" + broadcastCategoryFragment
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
          return this.broadcastCategoryFragment.equals(that.broadcastCategoryFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= broadcastCategoryFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BroadcastCategoryFragment.Mapper broadcastCategoryFragmentFieldMapper = new BroadcastCategoryFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Runs once per list element through Category.Mapper. A null result makes the
          // constructor throw, which stops the categories read.
          final BroadcastCategoryFragment broadcastCategoryFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastCategoryFragment>() {
            @Override
            public BroadcastCategoryFragment read(ResponseReader reader) {
              return broadcastCategoryFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(broadcastCategoryFragment);
        }
      }
    }
  }
}
