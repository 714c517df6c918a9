/*
 * Models one GraphQL Highlight selection as a tree of immutable Java objects and converts between
 * response data and those objects. Each nested Mapper reads its part through Apollo's
 * ResponseReader and hands nested objects to child mappers; where a field can hold several GraphQL
 * types, the mapper picks an As* variant by __typename type conditions. The marshaller methods
 * walk the same tree back out through a ResponseWriter. In every class, a static $responseFields
 * array is indexed by position from both the mapper and the marshaller, so the array order, the
 * calls that use it and FRAGMENT_DEFINITION must change together.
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
import com.selvoro.globosatplay.jarvis.type.HighlightContentType;
import com.selvoro.globosatplay.jarvis.type.KindType;
import com.selvoro.globosatplay.jarvis.type.SubscriptionType;
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Root of the tree: holds four required scalars, three optional scalars and five optional nested
 * objects, and is the type that the outer Mapper returns. Instances are built only through the
 * constructor and never change afterwards, which is what lets toString and hashCode cache their
 * results.
 */
public class HighlightFragment implements GraphqlFragment {
  /**
   * GraphQL text of the fragment, to be embedded in any operation that uses it. The $-prefixed
   * names are operation variables, so every query that includes this fragment must declare all
   * eight scale variables, or the server rejects the document. Field names and nesting here must
   * match the $responseFields arrays below, since those arrays drive reading and writing.
   */
  public static final String FRAGMENT_DEFINITION = "fragment HighlightFragment on Highlight {\n"
      + "  __typename\n"
      + "  id\n"
      + "  contentId\n"
      + "  contentType\n"
      + "  headlineText\n"
      + "  headlineImage\n"
      + "  previewVideoId\n"
      + "  previewVideo {\n"
      + "    __typename\n"
      + "    ... on Video {\n"
      + "      id\n"
      + "      availableFor\n"
      + "      headline\n"
      + "      kind\n"
      + "      duration\n"
      + "      formattedDuration\n"
      + "      thumb\n"
      + "      liveThumbnail\n"
      + "      title {\n"
      + "        __typename\n"
      + "        titleId\n"
      + "        headline\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  logo {\n"
      + "    __typename\n"
      + "    mobile(scale: $highlightLogoMobileScales)\n"
      + "    tablet(scale: $highlightLogoTabletScales)\n"
      + "  }\n"
      + "  highlightImage {\n"
      + "    __typename\n"
      + "    mobile(scale: $highlightImageMobileScales)\n"
      + "    tablet(scale: $highlightImageTabletScales)\n"
      + "  }\n"
      + "  offerImage {\n"
      + "    __typename\n"
      + "    mobile(scale: $highlightOfferImageMobileScales)\n"
      + "    tablet(scale: $highlightOfferImageTabletScales)\n"
      + "  }\n"
      + "  contentItem {\n"
      + "    __typename\n"
      + "    ... on Title {\n"
      + "      titleId\n"
      + "      headline\n"
      + "      type\n"
      + "      poster {\n"
      + "        __typename\n"
      + "        mobile(scale: $posterMobileScales)\n"
      + "        tablet(scale: $posterTabletScales)\n"
      + "      }\n"
      + "      structure {\n"
      + "        __typename\n"
      + "        ... on FilmPlaybackStructure {\n"
      + "          videoPlayback {\n"
      + "            __typename\n"
      + "            id\n"
      + "            duration\n"
      + "            formattedDuration\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    ... on Video {\n"
      + "      id\n"
      + "      availableFor\n"
      + "      headline\n"
      + "      kind\n"
      + "      duration\n"
      + "      formattedDuration\n"
      + "      thumb\n"
      + "      liveThumbnail\n"
      + "      title {\n"
      + "        __typename\n"
      + "        titleId\n"
      + "        headline\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Field descriptors in the same order as the fragment's selections; the mapper and the
   * marshaller both use them by index, e.g. index 3 is contentType and index 11 is contentItem.
   * The boolean argument marks a field optional, so only __typename, id, contentId and contentType
   * are required here, matching the non-null checks in the constructor.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentId", "contentId", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentType", "contentType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headlineText", "headlineText", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headlineImage", "headlineImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("previewVideoId", "previewVideoId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("logo", "logo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("highlightImage", "highlightImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("offerImage", "offerImage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("contentItem", "contentItem", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String id;

  final String contentId;

  /**
   * Stored as an enum, but sent and received as a plain string: the mapper converts the raw string
   * with safeValueOf and the marshaller writes rawValue() back.
   */
  final HighlightContentType contentType;

  final String headlineText;

  final String headlineImage;

  /**
   * Kept separately from previewVideo: either can be present without the other, since both are
   * optional and are read independently.
   */
  final String previewVideoId;

  final PreviewVideo previewVideo;

  final Logo logo;

  final HighlightImage highlightImage;

  final OfferImage offerImage;

  /**
   * Holds one of three ContentItem variants chosen by ContentItem.Mapper; callers must test the
   * concrete type to reach Title-only or Video-only fields.
   */
  final ContentItem contentItem;

  /**
   * Lazily built toString result; transient keeps it out of Java serialization, and volatile lets
   * other threads see the finished string once it is stored.
   */
  private transient volatile String $toString;

  /**
   * Cached hash value, meaningful only once $hashCodeMemoized is true, because 0 can also be a
   * real hash result.
   */
  private transient volatile int $hashCode;

  /**
   * Separate flag rather than a zero test on $hashCode, so a hash that happens to equal 0 is not
   * recomputed on every call.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Required arguments are null-checked and the rest are stored as given, so a constructed
   * instance always has non-null __typename, id, contentId and contentType. Nested objects are
   * kept by reference, not copied.
   */
  public HighlightFragment(@NotNull String __typename, @NotNull String id,
      @NotNull String contentId, @NotNull HighlightContentType contentType,
      @Nullable String headlineText, @Nullable String headlineImage,
      @Nullable String previewVideoId, @Nullable PreviewVideo previewVideo,
      @Nullable Logo logo, @Nullable HighlightImage highlightImage,
      @Nullable OfferImage offerImage, @Nullable ContentItem contentItem) {
    // Each check runs in field order, so with several nulls the first failing one (here
    // __typename) decides the error message.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.contentId = Utils.checkNotNull(contentId, "contentId == null");
    this.contentType = Utils.checkNotNull(contentType, "contentType == null");
    // The optional fields take null freely; equals, hashCode and the marshaller each handle null
    // for these fields on their own.
    this.headlineText = headlineText;
    this.headlineImage = headlineImage;
    this.previewVideoId = previewVideoId;
    this.previewVideo = previewVideo;
    this.logo = logo;
    this.highlightImage = highlightImage;
    this.offerImage = offerImage;
    this.contentItem = contentItem;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String id() {
    return this.id;
  }

  public @NotNull String contentId() {
    return this.contentId;
  }

  public @NotNull HighlightContentType contentType() {
    return this.contentType;
  }

  public @Nullable String headlineText() {
    return this.headlineText;
  }

  public @Nullable String headlineImage() {
    return this.headlineImage;
  }

  public @Nullable String previewVideoId() {
    return this.previewVideoId;
  }

  public @Nullable PreviewVideo previewVideo() {
    return this.previewVideo;
  }

  public @Nullable Logo logo() {
    return this.logo;
  }

  public @Nullable HighlightImage highlightImage() {
    return this.highlightImage;
  }

  public @Nullable OfferImage offerImage() {
    return this.offerImage;
  }

  public @Nullable ContentItem contentItem() {
    return this.contentItem;
  }

  /**
   * Returns a new marshaller bound to this instance; nothing is written until the caller invokes
   * marshal with a writer. Fields are written in $responseFields order, and each nested object
   * contributes its own marshaller, so the writer recurses through the tree.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Index 0 is __typename, written first so that the output record states its GraphQL type
        // before the other fields.
        writer.writeString($responseFields[0], HighlightFragment.this.__typename);
        // The cast is needed because writeCustom takes the custom-type subclass; index 1 was built
        // with forCustomType, so the cast holds.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], HighlightFragment.this.id);
        writer.writeString($responseFields[2], HighlightFragment.this.contentId);
        // No null guard here, unlike the optional enums elsewhere, because the constructor already
        // rejected a null contentType.
        writer.writeString($responseFields[3], HighlightFragment.this.contentType.rawValue());
        writer.writeString($responseFields[4], HighlightFragment.this.headlineText);
        writer.writeString($responseFields[5], HighlightFragment.this.headlineImage);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], HighlightFragment.this.previewVideoId);
        // A null nested object is written as a null object field instead of calling marshaller()
        // on it; the same pattern repeats for the next four fields.
        writer.writeObject($responseFields[7], HighlightFragment.this.previewVideo != null ? HighlightFragment.this.previewVideo.marshaller() : null);
        writer.writeObject($responseFields[8], HighlightFragment.this.logo != null ? HighlightFragment.this.logo.marshaller() : null);
        writer.writeObject($responseFields[9], HighlightFragment.this.highlightImage != null ? HighlightFragment.this.highlightImage.marshaller() : null);
        writer.writeObject($responseFields[10], HighlightFragment.this.offerImage != null ? HighlightFragment.this.offerImage.marshaller() : null);
        writer.writeObject($responseFields[11], HighlightFragment.this.contentItem != null ? HighlightFragment.this.contentItem.marshaller() : null);
      }
    };
  }

  /**
   * Builds the string once and returns the cached copy afterwards. Because every field is final
   * and nested objects are immutable, the cached text never goes stale. Two threads racing here
   * may each build the string, but both build the same text.
   */
  @Override
  public String toString() {
    // A null test is enough for this cache because the concatenation below never yields null.
    if ($toString == null) {
      $toString = "HighlightFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "contentId=" + contentId + ", "
        + "contentType=" + contentType + ", "
        + "headlineText=" + headlineText + ", "
        + "headlineImage=" + headlineImage + ", "
        + "previewVideoId=" + previewVideoId + ", "
        + "previewVideo=" + previewVideo + ", "
        + "logo=" + logo + ", "
        + "highlightImage=" + highlightImage + ", "
        + "offerImage=" + offerImage + ", "
        + "contentItem=" + contentItem
        + "}";
    }
    return $toString;
  }

  /**
   * Value equality over all twelve fields, with nested objects compared through their own equals.
   * An instance of another class is never equal, even with identical data.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // An instanceof test means null falls through to false without a separate check.
    if (o instanceof HighlightFragment) {
      HighlightFragment that = (HighlightFragment) o;
      // The required fields are compared directly because they can never be null; each optional
      // field uses a null-aware ternary so two nulls count as equal and a null against a value
      // does not.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.contentId.equals(that.contentId)
       && this.contentType.equals(that.contentType)
       && (this.headlineText == null ? that.headlineText == null : this.headlineText.equals(that.headlineText))
       && (this.headlineImage == null ? that.headlineImage == null : this.headlineImage.equals(that.headlineImage))
       && (this.previewVideoId == null ? that.previewVideoId == null : this.previewVideoId.equals(that.previewVideoId))
       && (this.previewVideo == null ? that.previewVideo == null : this.previewVideo.equals(that.previewVideo))
       && (this.logo == null ? that.logo == null : this.logo.equals(that.logo))
       && (this.highlightImage == null ? that.highlightImage == null : this.highlightImage.equals(that.highlightImage))
       && (this.offerImage == null ? that.offerImage == null : this.offerImage.equals(that.offerImage))
       && (this.contentItem == null ? that.contentItem == null : this.contentItem.equals(that.contentItem));
    }
    return false;
  }

  /**
   * Uses a multiply-then-XOR hash over every field, in declaration order. The result is cached the
   * first time, which works because the fields never change after construction.
   */
  @Override
  public int hashCode() {
    // Threads that race past this check before the flag is set may each compute the hash, but they
    // get the same value because the inputs are final.
    if (!$hashCodeMemoized) {
      // Worked example of one step: starting from 1, h becomes 1000003; XOR with a __typename hash
      // of 65 ("A") gives 999938; the next multiply, 999938 × 1000003 = 999940999814, exceeds int
      // range and wraps silently to -786380154. That wrap is expected and harmless for hashing.
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= this.contentId.hashCode();
      h *= 1000003;
      h ^= this.contentType.hashCode();
      h *= 1000003;
      // A null optional field contributes 0 but still goes through the multiply step, so the
      // field's position still affects the result and null in one slot does not collide trivially
      // with null in another.
      h ^= (headlineText == null) ? 0 : this.headlineText.hashCode();
      h *= 1000003;
      h ^= (headlineImage == null) ? 0 : this.headlineImage.hashCode();
      h *= 1000003;
      h ^= (previewVideoId == null) ? 0 : this.previewVideoId.hashCode();
      h *= 1000003;
      h ^= (previewVideo == null) ? 0 : this.previewVideo.hashCode();
      h *= 1000003;
      h ^= (logo == null) ? 0 : this.logo.hashCode();
      h *= 1000003;
      h ^= (highlightImage == null) ? 0 : this.highlightImage.hashCode();
      h *= 1000003;
      h ^= (offerImage == null) ? 0 : this.offerImage.hashCode();
      h *= 1000003;
      h ^= (contentItem == null) ? 0 : this.contentItem.hashCode();
      // The value is stored before the flag is set. Both are volatile, so any thread that sees the
      // flag as true also sees this value; in the reverse order, a reader could see the flag and a
      // stale 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * The possible shapes of a Title's structure field; the concrete variant depends on the
   * __typename the server returns.
   */
  public interface Structure {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the Structure variant: it tries the FilmPlaybackStructure type condition first and
     * falls back to AsTitleStructure for any other __typename.
     */
    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * A single conditional fragment entry, the only typed branch that the fragment text requests
       * inside structure.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"FilmPlaybackStructure"})))
      };

      /**
       * Child mappers are created once per Structure.Mapper and reused for every map call; they
       * hold no per-call state, so reuse does not leak data between responses.
       */
      final AsFilmPlaybackStructure.Mapper asFilmPlaybackStructureFieldMapper = new AsFilmPlaybackStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      /**
       * Reads through the same reader positioned on the structure object; the reader passed to the
       * fragment callback and this one refer to the same object data.
       */
      @Override
      public Structure map(ResponseReader reader) {
        // readFragment returns null when the object's __typename does not meet the
        // FilmPlaybackStructure condition, in which case the callback's result is not used.
        AsFilmPlaybackStructure asFilmPlaybackStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsFilmPlaybackStructure>() {
          @Override
          public AsFilmPlaybackStructure read(ResponseReader reader) {
            return asFilmPlaybackStructureFieldMapper.map(reader);
          }
        });
        // A match wins immediately, so an object of that type is never also mapped as
        // AsTitleStructure.
        if (asFilmPlaybackStructure != null) {
          return asFilmPlaybackStructure;
        }
        // Fallback branch: keeps only __typename, so a structure of any type other than
        // FilmPlaybackStructure loses every other field it may have had.
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * Structure variant for FilmPlaybackStructure objects, carrying the optional videoPlayback
   * selection that the fragment requests for that type.
   */
  public static class AsFilmPlaybackStructure implements Structure {
    /**
     * Index 0 is __typename and index 1 is videoPlayback; the mapper and marshaller below use
     * these positions.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("videoPlayback", "videoPlayback", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final VideoPlayback videoPlayback;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is enforced; videoPlayback may be null when the server sends none.
     */
    public AsFilmPlaybackStructure(@NotNull String __typename,
        @Nullable VideoPlayback videoPlayback) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.videoPlayback = videoPlayback;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable VideoPlayback videoPlayback() {
      return this.videoPlayback;
    }

    /**
     * Writes __typename, then videoPlayback through its own marshaller or as null.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], AsFilmPlaybackStructure.this.__typename);
          // The null guard matters because videoPlayback is optional; calling marshaller() on null
          // would throw.
          writer.writeObject($responseFields[1], AsFilmPlaybackStructure.this.videoPlayback != null ? AsFilmPlaybackStructure.this.videoPlayback.marshaller() : null);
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
        // Equality needs matching __typename plus equal or both-null videoPlayback; an
        // AsTitleStructure with the same __typename is not equal because of the instanceof test.
        return this.__typename.equals(that.__typename)
         && (this.videoPlayback == null ? that.videoPlayback == null : this.videoPlayback.equals(that.videoPlayback));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same cached multiply-XOR scheme as the outer class, applied over two fields.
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

    /**
     * Builds an AsFilmPlaybackStructure from a reader already known to match the
     * FilmPlaybackStructure condition.
     */
    public static final class Mapper implements ResponseFieldMapper<AsFilmPlaybackStructure> {
      final VideoPlayback.Mapper videoPlaybackFieldMapper = new VideoPlayback.Mapper();

      @Override
      public AsFilmPlaybackStructure map(ResponseReader reader) {
        // Reading order follows $responseFields; a missing __typename leaves null here, which the
        // constructor then rejects.
        String __typename = reader.readString($responseFields[0]);
        VideoPlayback videoPlayback = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<VideoPlayback>() {
          @Override
          public VideoPlayback read(ResponseReader reader) {
            return videoPlaybackFieldMapper.map(reader);
          }
        });
        // Any null __typename from the response is rejected by the constructor's non-null check at
        // this point.
        return new AsFilmPlaybackStructure(__typename, videoPlayback);
      }
    }
  }

  /**
   * Fallback Structure variant that keeps only the __typename, used for every structure type other
   * than FilmPlaybackStructure.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The only state is the type name, so two instances are equal exactly when their __typename
     * strings are equal.
     */
    public AsTitleStructure(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes only __typename; no other structure fields exist to output.
          writer.writeString($responseFields[0], AsTitleStructure.this.__typename);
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
        // Compares the type name alone, since that is all this variant holds.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With one field the hash is 1000003 XOR the name's hash; for __typename "A" (hash 65) the
        // result is 999938.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads just __typename from whatever structure object the fallback receives.
     */
    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      public AsTitleStructure map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * Playback details nested inside AsFilmPlaybackStructure: a required id plus an optional
   * duration and its display string.
   */
  public static class VideoPlayback {
    /**
     * id is declared as a custom ID type but is carried as a String; duration is read as an int
     * field; formattedDuration is an independent optional string.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    /**
     * Boxed Integer so that an absent duration stays null instead of becoming 0; equals and
     * hashCode treat null as a distinct value.
     */
    final Integer duration;

    final String formattedDuration;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and id are required; duration and formattedDuration are optional and can disagree
     * with each other, since nothing here checks that one matches the other.
     */
    public VideoPlayback(@NotNull String __typename, @NotNull String id,
        @Nullable Integer duration, @Nullable String formattedDuration) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.duration = duration;
      this.formattedDuration = formattedDuration;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable Integer duration() {
      return this.duration;
    }

    public @Nullable String formattedDuration() {
      return this.formattedDuration;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], VideoPlayback.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], VideoPlayback.this.id);
          // writeInt takes the boxed value, so a null duration is passed through as an absent
          // number rather than unboxed.
          writer.writeInt($responseFields[2], VideoPlayback.this.duration);
          writer.writeString($responseFields[3], VideoPlayback.this.formattedDuration);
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
         && (this.duration == null ? that.duration == null : this.duration.equals(that.duration))
         && (this.formattedDuration == null ? that.formattedDuration == null : this.formattedDuration.equals(that.formattedDuration));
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
        // Null duration hashes as 0, and a real duration of 0 also hashes as 0, but equals still
        // tells them apart.
        h ^= (duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : this.formattedDuration.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields in index order and passes them straight to the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<VideoPlayback> {
      @Override
      public VideoPlayback map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readInt returns a boxed Integer, so an absent duration arrives here as null.
        Integer duration = reader.readInt($responseFields[2]);
        String formattedDuration = reader.readString($responseFields[3]);
        return new VideoPlayback(__typename, id, duration, formattedDuration);
      }
    }
  }

  /**
   * The title selection under PreviewVideo: type name, optional titleId and required headline.
   */
  public static class Title {
    /**
     * Same descriptors as Title1; they are kept as separate classes, so a Title never equals a
     * Title1 even when every field matches.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String titleId;

    final String headline;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * headline is enforced non-null while titleId may be null, following the optional flags in
     * $responseFields.
     */
    public Title(@NotNull String __typename, @Nullable String titleId, @NotNull String headline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Title.this.__typename);
          // writeCustom receives the possibly null titleId without a guard, since the field is
          // declared optional.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Title.this.titleId);
          writer.writeString($responseFields[2], Title.this.headline);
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
        // titleId uses the null-aware comparison; headline and __typename are compared directly
        // because the constructor rules out null.
        return this.__typename.equals(that.__typename)
         && (this.titleId == null ? that.titleId == null : this.titleId.equals(that.titleId))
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
        h ^= (titleId == null) ? 0 : this.titleId.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Used by PreviewVideo.Mapper; a response lacking headline fails in the constructor, which in
     * turn fails the whole PreviewVideo mapping.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      @Override
      public Title map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        String headline = reader.readString($responseFields[2]);
        return new Title(__typename, titleId, headline);
      }
    }
  }

  /**
   * The title selection under AsVideo, structurally identical to Title but a distinct type used
   * only by AsVideo and its mapper.
   */
  public static class Title1 {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String titleId;

    final String headline;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title1(@NotNull String __typename, @Nullable String titleId, @NotNull String headline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Title1.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Title1.this.titleId);
          writer.writeString($responseFields[2], Title1.this.headline);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title1{"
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
      if (o instanceof Title1) {
        Title1 that = (Title1) o;
        return this.__typename.equals(that.__typename)
         && (this.titleId == null ? that.titleId == null : this.titleId.equals(that.titleId))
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
        h ^= (titleId == null) ? 0 : this.titleId.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title1> {
      @Override
      public Title1 map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        String headline = reader.readString($responseFields[2]);
        return new Title1(__typename, titleId, headline);
      }
    }
  }

  /**
   * The possible shapes of the Highlight's contentItem field: AsTitle, AsVideo, or the
   * AsHighlightContentItem fallback.
   */
  public interface ContentItem {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Picks the ContentItem variant by testing type conditions in a fixed order: Title first, then
     * Video, then the fallback for any other type.
     */
    final class Mapper implements ResponseFieldMapper<ContentItem> {
      /**
       * Two conditional entries sharing the __typename response name; index 0 matches Title and
       * index 1 matches Video, and map uses them in that order.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"Title"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"Video"})))
      };

      /**
       * Variant mappers are created once per ContentItem.Mapper and reused across calls.
       */
      final AsTitle.Mapper asTitleFieldMapper = new AsTitle.Mapper();

      final AsVideo.Mapper asVideoFieldMapper = new AsVideo.Mapper();

      /**
       * Used only when neither type condition matches, so it sees every content type other than
       * Title and Video.
       */
      final AsHighlightContentItem.Mapper asHighlightContentItemFieldMapper = new AsHighlightContentItem.Mapper();

      /**
       * Returns exactly one variant for each contentItem object read; it never returns null on its
       * own.
       */
      @Override
      public ContentItem map(ResponseReader reader) {
        // readFragment yields null when the object's __typename does not meet the Title condition,
        // so the Video check below runs only for non-Title items.
        AsTitle asTitle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsTitle>() {
          @Override
          public AsTitle read(ResponseReader reader) {
            return asTitleFieldMapper.map(reader);
          }
        });
        // Returning early keeps an object from being mapped twice, so a Title never becomes an
        // AsVideo.
        if (asTitle != null) {
          return asTitle;
        }
        // Second check, reached only for non-Title objects; a null result again means the
        // condition did not match.
        AsVideo asVideo = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<AsVideo>() {
          @Override
          public AsVideo read(ResponseReader reader) {
            return asVideoFieldMapper.map(reader);
          }
        });
        if (asVideo != null) {
          return asVideo;
        }
        // Fallback keeps only __typename, so a contentItem of any other type loses all its other
        // fields.
        return asHighlightContentItemFieldMapper.map(reader);
      }
    }
  }

  /**
   * ContentItem variant for Title objects: the title identifiers, an optional TitleType, poster
   * images and the nested structure with its own variants.
   */
  public static class AsTitle implements ContentItem {
    /**
     * Six descriptors in the order used below; type is read as a plain string and turned into an
     * enum, while poster and structure are nested objects with their own mappers.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("poster", "poster", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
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
     * Only __typename and headline are enforced; titleId, type, poster and structure may each be
     * null.
     */
    public AsTitle(@NotNull String __typename, @Nullable String titleId, @NotNull String headline,
        @Nullable TitleType type, @Nullable Poster poster, @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
      this.poster = poster;
      this.structure = structure;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @Nullable TitleType type() {
      return this.type;
    }

    public @Nullable Poster poster() {
      return this.poster;
    }

    public @Nullable Structure structure() {
      return this.structure;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], AsTitle.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], AsTitle.this.titleId);
          writer.writeString($responseFields[2], AsTitle.this.headline);
          // The enum is written through rawValue(), so a value read from the server is written
          // back as the same string; null type is written as null.
          writer.writeString($responseFields[3], AsTitle.this.type != null ? AsTitle.this.type.rawValue() : null);
          writer.writeObject($responseFields[4], AsTitle.this.poster != null ? AsTitle.this.poster.marshaller() : null);
          // structure delegates to whichever variant it holds, so the output carries either the
          // playback details or just the type name.
          writer.writeObject($responseFields[5], AsTitle.this.structure != null ? AsTitle.this.structure.marshaller() : null);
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
        // Structure equality depends on the variant classes, so an AsTitleStructure never equals
        // an AsFilmPlaybackStructure even with the same __typename.
        return this.__typename.equals(that.__typename)
         && (this.titleId == null ? that.titleId == null : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline)
         && (this.type == null ? that.type == null : this.type.equals(that.type))
         && (this.poster == null ? that.poster == null : this.poster.equals(that.poster))
         && (this.structure == null ? that.structure == null : this.structure.equals(that.structure));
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

    /**
     * Reads an AsTitle field by field, handing poster and structure to child mappers held for
     * reuse.
     */
    public static final class Mapper implements ResponseFieldMapper<AsTitle> {
      final Poster.Mapper posterFieldMapper = new Poster.Mapper();

      /**
       * The structure field is itself polymorphic, so its mapper performs a second type-condition
       * choice inside this one.
       */
      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public AsTitle map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        String headline = reader.readString($responseFields[2]);
        // The raw string is read first so that an absent value can bypass enum conversion.
        String typeRaw = reader.readString($responseFields[3]);
        // Only a non-null string reaches safeValueOf; an absent type stays null rather than being
        // converted.
        TitleType type = typeRaw != null ? TitleType.safeValueOf(typeRaw) : null;
        Poster poster = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Poster>() {
          @Override
          public Poster read(ResponseReader reader) {
            return posterFieldMapper.map(reader);
          }
        });
        // The callback runs only when the structure object is present; otherwise structure stays
        // null.
        Structure structure = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Structure>() {
          @Override
          public Structure read(ResponseReader reader) {
            return structureFieldMapper.map(reader);
          }
        });
        // The constructor checks __typename and headline at this point; a missing headline fails
        // the mapping of the entire contentItem.
        return new AsTitle(__typename, titleId, headline, type, poster, structure);
      }
    }
  }

  /**
   * ContentItem variant for Video objects, with identity, access level, kind, durations,
   * thumbnails and a required nested title.
   */
  public static class AsVideo implements ContentItem {
    /**
     * Ten descriptors mirroring PreviewVideo's, but index 9 here maps to Title1 rather than Title.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("liveThumbnail", "liveThumbnail", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final SubscriptionType availableFor;

    final String headline;

    final KindType kind;

    final Integer duration;

    final String formattedDuration;

    final String thumb;

    final String liveThumbnail;

    /**
     * Required and typed as Title1, so every AsVideo always carries a title object.
     */
    final Title1 title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Six arguments are enforced non-null (__typename, id, headline, kind, thumb and title);
     * availableFor, duration, formattedDuration and liveThumbnail may be null.
     */
    public AsVideo(@NotNull String __typename, @NotNull String id,
        @Nullable SubscriptionType availableFor, @NotNull String headline, @NotNull KindType kind,
        @Nullable Integer duration, @Nullable String formattedDuration, @NotNull String thumb,
        @Nullable String liveThumbnail, @NotNull Title1 title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.availableFor = availableFor;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      // The enum is enforced non-null, so the mapper's null path for kind ends here with a failed
      // check.
      this.kind = Utils.checkNotNull(kind, "kind == null");
      this.duration = duration;
      this.formattedDuration = formattedDuration;
      this.thumb = Utils.checkNotNull(thumb, "thumb == null");
      this.liveThumbnail = liveThumbnail;
      // Checked last, so when several required values are missing, an earlier check reports first.
      this.title = Utils.checkNotNull(title, "title == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable SubscriptionType availableFor() {
      return this.availableFor;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @NotNull KindType kind() {
      return this.kind;
    }

    public @Nullable Integer duration() {
      return this.duration;
    }

    public @Nullable String formattedDuration() {
      return this.formattedDuration;
    }

    public @NotNull String thumb() {
      return this.thumb;
    }

    public @Nullable String liveThumbnail() {
      return this.liveThumbnail;
    }

    public @NotNull Title1 title() {
      return this.title;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], AsVideo.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], AsVideo.this.id);
          // availableFor is optional, so it is guarded before rawValue(); kind just below needs no
          // guard.
          writer.writeString($responseFields[2], AsVideo.this.availableFor != null ? AsVideo.this.availableFor.rawValue() : null);
          writer.writeString($responseFields[3], AsVideo.this.headline);
          // Safe to dereference because the constructor rejected a null kind.
          writer.writeString($responseFields[4], AsVideo.this.kind.rawValue());
          writer.writeInt($responseFields[5], AsVideo.this.duration);
          writer.writeString($responseFields[6], AsVideo.this.formattedDuration);
          writer.writeString($responseFields[7], AsVideo.this.thumb);
          writer.writeString($responseFields[8], AsVideo.this.liveThumbnail);
          // title.marshaller() is called without a guard because title is required non-null.
          writer.writeObject($responseFields[9], AsVideo.this.title.marshaller());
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
          + "formattedDuration=" + formattedDuration + ", "
          + "thumb=" + thumb + ", "
          + "liveThumbnail=" + liveThumbnail + ", "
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
        // Required fields are compared directly and optional ones through null-aware ternaries, in
        // declaration order.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.availableFor == null ? that.availableFor == null : this.availableFor.equals(that.availableFor))
         && this.headline.equals(that.headline)
         && this.kind.equals(that.kind)
         && (this.duration == null ? that.duration == null : this.duration.equals(that.duration))
         && (this.formattedDuration == null ? that.formattedDuration == null : this.formattedDuration.equals(that.formattedDuration))
         && this.thumb.equals(that.thumb)
         && (this.liveThumbnail == null ? that.liveThumbnail == null : this.liveThumbnail.equals(that.liveThumbnail))
         && this.title.equals(that.title);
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
        h ^= (availableFor == null) ? 0 : this.availableFor.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        h *= 1000003;
        h ^= this.kind.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : this.formattedDuration.hashCode();
        h *= 1000003;
        h ^= this.thumb.hashCode();
        h *= 1000003;
        h ^= (liveThumbnail == null) ? 0 : this.liveThumbnail.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads an AsVideo from a reader known to match the Video condition, converting two enum
     * strings and mapping the nested title.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVideo> {
      final Title1.Mapper title1FieldMapper = new Title1.Mapper();

      @Override
      public AsVideo map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        String availableForRaw = reader.readString($responseFields[2]);
        // Converts only a non-null string; an absent availableFor stays null, which the
        // constructor accepts.
        SubscriptionType availableFor = availableForRaw != null ? SubscriptionType.safeValueOf(availableForRaw) : null;
        String headline = reader.readString($responseFields[3]);
        String kindRaw = reader.readString($responseFields[4]);
        // An absent kind becomes null here, and the constructor then rejects it, so a video
        // without kind cannot be mapped.
        KindType kind = kindRaw != null ? KindType.safeValueOf(kindRaw) : null;
        Integer duration = reader.readInt($responseFields[5]);
        String formattedDuration = reader.readString($responseFields[6]);
        String thumb = reader.readString($responseFields[7]);
        String liveThumbnail = reader.readString($responseFields[8]);
        // title is required, so a null result from this read leads to a failed check in the
        // constructor.
        Title1 title = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return title1FieldMapper.map(reader);
          }
        });
        // All required-field checks happen inside this constructor call, in constructor order.
        return new AsVideo(__typename, id, availableFor, headline, kind, duration, formattedDuration, thumb, liveThumbnail, title);
      }
    }
  }

  /**
   * Fallback ContentItem variant for any type other than Title or Video, holding only its
   * __typename.
   */
  public static class AsHighlightContentItem implements ContentItem {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The type name is the sole state and must be present.
     */
    public AsHighlightContentItem(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], AsHighlightContentItem.this.__typename);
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
        // Two fallback items are equal exactly when their type names match.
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

    /**
     * Reads only __typename from whatever object reaches the fallback.
     */
    public static final class Mapper implements ResponseFieldMapper<AsHighlightContentItem> {
      @Override
      public AsHighlightContentItem map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        return new AsHighlightContentItem(__typename);
      }
    }
  }

  public static class Poster {
    /**
     * The two image fields carry a scale argument bound to an operation variable, stored as a map
     * holding the kind "Variable" and the variable name; posterMobileScales and posterTabletScales
     * must therefore be set in the operation's variables.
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

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; either image string can be null when the server returns none
     * for the requested scale.
     */
    public Poster(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Poster.this.__typename);
          // Writes the resolved strings only; the scale arguments live in the descriptors and are
          // not part of the instance.
          writer.writeString($responseFields[1], Poster.this.mobile);
          writer.writeString($responseFields[2], Poster.this.tablet);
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
         && (this.mobile == null ? that.mobile == null : this.mobile.equals(that.mobile))
         && (this.tablet == null ? that.tablet == null : this.tablet.equals(that.tablet));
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

    /**
     * Reads the two image strings as returned for the scales the operation supplied.
     */
    public static final class Mapper implements ResponseFieldMapper<Poster> {
      @Override
      public Poster map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String mobile = reader.readString($responseFields[1]);
        String tablet = reader.readString($responseFields[2]);
        return new Poster(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Mobile and tablet logo image strings for the Highlight itself, each selected with its own
   * scale variable.
   */
  public static class Logo {
    /**
     * Same layout as Poster but bound to highlightLogoMobileScales and highlightLogoTabletScales,
     * which are distinct operation variables.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "highlightLogoMobileScales")
          .build())
         .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "highlightLogoTabletScales")
          .build())
         .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Logo(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Logo.this.__typename);
          writer.writeString($responseFields[1], Logo.this.mobile);
          writer.writeString($responseFields[2], Logo.this.tablet);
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
         && (this.mobile == null ? that.mobile == null : this.mobile.equals(that.mobile))
         && (this.tablet == null ? that.tablet == null : this.tablet.equals(that.tablet));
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

    public static final class Mapper implements ResponseFieldMapper<Logo> {
      @Override
      public Logo map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String mobile = reader.readString($responseFields[1]);
        String tablet = reader.readString($responseFields[2]);
        return new Logo(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Mobile and tablet variants of the Highlight's main image, optional in both slots.
   */
  public static class HighlightImage {
    /**
     * Bound to highlightImageMobileScales and highlightImageTabletScales; changing a variable name
     * here without changing FRAGMENT_DEFINITION would desynchronize the descriptor from the query
     * text.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "highlightImageMobileScales")
          .build())
         .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "highlightImageTabletScales")
          .build())
         .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public HighlightImage(@NotNull String __typename, @Nullable String mobile,
        @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], HighlightImage.this.__typename);
          writer.writeString($responseFields[1], HighlightImage.this.mobile);
          writer.writeString($responseFields[2], HighlightImage.this.tablet);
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
         && (this.mobile == null ? that.mobile == null : this.mobile.equals(that.mobile))
         && (this.tablet == null ? that.tablet == null : this.tablet.equals(that.tablet));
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

    public static final class Mapper implements ResponseFieldMapper<HighlightImage> {
      @Override
      public HighlightImage map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String mobile = reader.readString($responseFields[1]);
        String tablet = reader.readString($responseFields[2]);
        return new HighlightImage(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Mobile and tablet variants of the Highlight's offer image, optional in both slots.
   */
  public static class OfferImage {
    /**
     * Bound to highlightOfferImageMobileScales and highlightOfferImageTabletScales, matching the
     * offerImage selection in FRAGMENT_DEFINITION.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "highlightOfferImageMobileScales")
          .build())
         .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "highlightOfferImageTabletScales")
          .build())
         .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public OfferImage(@NotNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String mobile() {
      return this.mobile;
    }

    public @Nullable String tablet() {
      return this.tablet;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], OfferImage.this.__typename);
          writer.writeString($responseFields[1], OfferImage.this.mobile);
          writer.writeString($responseFields[2], OfferImage.this.tablet);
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
         && (this.mobile == null ? that.mobile == null : this.mobile.equals(that.mobile))
         && (this.tablet == null ? that.tablet == null : this.tablet.equals(that.tablet));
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

    public static final class Mapper implements ResponseFieldMapper<OfferImage> {
      @Override
      public OfferImage map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String mobile = reader.readString($responseFields[1]);
        String tablet = reader.readString($responseFields[2]);
        return new OfferImage(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Video shown as the Highlight's preview; it has the same fields as AsVideo but a required Title
   * rather than a Title1.
   */
  public static class PreviewVideo {
    /**
     * Ten descriptors used by index; index 9 is the nested title, read through Title.Mapper.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("availableFor", "availableFor", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("kind", "kind", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("formattedDuration", "formattedDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("thumb", "thumb", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("liveThumbnail", "liveThumbnail", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final SubscriptionType availableFor;

    final String headline;

    final KindType kind;

    final Integer duration;

    final String formattedDuration;

    final String thumb;

    final String liveThumbnail;

    /**
     * Required, so a preview video always has a Title object, although that title's titleId may
     * still be null.
     */
    final Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Enforces the same six required values as AsVideo, so a preview lacking kind, thumb or title
     * cannot be built.
     */
    public PreviewVideo(@NotNull String __typename, @NotNull String id,
        @Nullable SubscriptionType availableFor, @NotNull String headline, @NotNull KindType kind,
        @Nullable Integer duration, @Nullable String formattedDuration, @NotNull String thumb,
        @Nullable String liveThumbnail, @NotNull Title title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.availableFor = availableFor;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.kind = Utils.checkNotNull(kind, "kind == null");
      this.duration = duration;
      this.formattedDuration = formattedDuration;
      this.thumb = Utils.checkNotNull(thumb, "thumb == null");
      this.liveThumbnail = liveThumbnail;
      this.title = Utils.checkNotNull(title, "title == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable SubscriptionType availableFor() {
      return this.availableFor;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @NotNull KindType kind() {
      return this.kind;
    }

    public @Nullable Integer duration() {
      return this.duration;
    }

    public @Nullable String formattedDuration() {
      return this.formattedDuration;
    }

    public @NotNull String thumb() {
      return this.thumb;
    }

    public @Nullable String liveThumbnail() {
      return this.liveThumbnail;
    }

    public @NotNull Title title() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], PreviewVideo.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], PreviewVideo.this.id);
          writer.writeString($responseFields[2], PreviewVideo.this.availableFor != null ? PreviewVideo.this.availableFor.rawValue() : null);
          writer.writeString($responseFields[3], PreviewVideo.this.headline);
          writer.writeString($responseFields[4], PreviewVideo.this.kind.rawValue());
          writer.writeInt($responseFields[5], PreviewVideo.this.duration);
          writer.writeString($responseFields[6], PreviewVideo.this.formattedDuration);
          writer.writeString($responseFields[7], PreviewVideo.this.thumb);
          writer.writeString($responseFields[8], PreviewVideo.this.liveThumbnail);
          // No null guard, because the constructor guarantees a title.
          writer.writeObject($responseFields[9], PreviewVideo.this.title.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PreviewVideo{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "availableFor=" + availableFor + ", "
          + "headline=" + headline + ", "
          + "kind=" + kind + ", "
          + "duration=" + duration + ", "
          + "formattedDuration=" + formattedDuration + ", "
          + "thumb=" + thumb + ", "
          + "liveThumbnail=" + liveThumbnail + ", "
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
      if (o instanceof PreviewVideo) {
        PreviewVideo that = (PreviewVideo) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.availableFor == null ? that.availableFor == null : this.availableFor.equals(that.availableFor))
         && this.headline.equals(that.headline)
         && this.kind.equals(that.kind)
         && (this.duration == null ? that.duration == null : this.duration.equals(that.duration))
         && (this.formattedDuration == null ? that.formattedDuration == null : this.formattedDuration.equals(that.formattedDuration))
         && this.thumb.equals(that.thumb)
         && (this.liveThumbnail == null ? that.liveThumbnail == null : this.liveThumbnail.equals(that.liveThumbnail))
         && this.title.equals(that.title);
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
        h ^= (availableFor == null) ? 0 : this.availableFor.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        h *= 1000003;
        h ^= this.kind.hashCode();
        h *= 1000003;
        h ^= (duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= (formattedDuration == null) ? 0 : this.formattedDuration.hashCode();
        h *= 1000003;
        h ^= this.thumb.hashCode();
        h *= 1000003;
        h ^= (liveThumbnail == null) ? 0 : this.liveThumbnail.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a PreviewVideo; the nested title mapper is created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<PreviewVideo> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public PreviewVideo map(ResponseReader reader) {
        String __typename = reader.readString($responseFields[0]);
        String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        String availableForRaw = reader.readString($responseFields[2]);
        SubscriptionType availableFor = availableForRaw != null ? SubscriptionType.safeValueOf(availableForRaw) : null;
        String headline = reader.readString($responseFields[3]);
        String kindRaw = reader.readString($responseFields[4]);
        // A missing kind yields null here and is then rejected by the constructor.
        KindType kind = kindRaw != null ? KindType.safeValueOf(kindRaw) : null;
        Integer duration = reader.readInt($responseFields[5]);
        String formattedDuration = reader.readString($responseFields[6]);
        String thumb = reader.readString($responseFields[7]);
        String liveThumbnail = reader.readString($responseFields[8]);
        // Delegates the nested title object to Title.Mapper through a callback run by the reader.
        Title title = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new PreviewVideo(__typename, id, availableFor, headline, kind, duration, formattedDuration, thumb, liveThumbnail, title);
      }
    }
  }

  /**
   * Entry point for reading a Highlight: reads the scalars in descriptor order, converts
   * contentType to its enum, and hands each nested object to a child mapper held in a field.
   */
  public static final class Mapper implements ResponseFieldMapper<HighlightFragment> {
    /**
     * Child mappers are built once with this Mapper and reused for every map call; none of them
     * keeps per-call state.
     */
    final PreviewVideo.Mapper previewVideoFieldMapper = new PreviewVideo.Mapper();

    final Logo.Mapper logoFieldMapper = new Logo.Mapper();

    final HighlightImage.Mapper highlightImageFieldMapper = new HighlightImage.Mapper();

    final OfferImage.Mapper offerImageFieldMapper = new OfferImage.Mapper();

    final ContentItem.Mapper contentItemFieldMapper = new ContentItem.Mapper();

    /**
     * Returns a fully built HighlightFragment or fails in the constructor if any of the four
     * required values is absent.
     */
    @Override
    public HighlightFragment map(ResponseReader reader) {
      // Locals are read in the same order as $responseFields, so index i below always names the
      // i-th fragment field.
      final String __typename = reader.readString($responseFields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String contentId = reader.readString($responseFields[2]);
      final String contentTypeRaw = reader.readString($responseFields[3]);
      // Only a non-null raw string goes through safeValueOf; an absent contentType becomes null
      // and then fails the constructor's check.
      final HighlightContentType contentType = contentTypeRaw != null ? HighlightContentType.safeValueOf(contentTypeRaw) : null;
      final String headlineText = reader.readString($responseFields[4]);
      final String headlineImage = reader.readString($responseFields[5]);
      // previewVideoId is a custom ID read as String and is optional, unlike id at index 1.
      final String previewVideoId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      // Each nested object is read only when present; the callback receives a reader scoped to
      // that object, and an absent field leaves the local null.
      final PreviewVideo previewVideo = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<PreviewVideo>() {
        @Override
        public PreviewVideo read(ResponseReader reader) {
          return previewVideoFieldMapper.map(reader);
        }
      });
      final Logo logo = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Logo>() {
        @Override
        public Logo read(ResponseReader reader) {
          return logoFieldMapper.map(reader);
        }
      });
      final HighlightImage highlightImage = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<HighlightImage>() {
        @Override
        public HighlightImage read(ResponseReader reader) {
          return highlightImageFieldMapper.map(reader);
        }
      });
      final OfferImage offerImage = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<OfferImage>() {
        @Override
        public OfferImage read(ResponseReader reader) {
          return offerImageFieldMapper.map(reader);
        }
      });
      // contentItem goes through ContentItem.Mapper, which picks the Title, Video or fallback
      // variant.
      final ContentItem contentItem = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<ContentItem>() {
        @Override
        public ContentItem read(ResponseReader reader) {
          return contentItemFieldMapper.map(reader);
        }
      });
      // Arguments follow the constructor's parameter order, which matches the field indexes read
      // above.
      return new HighlightFragment(__typename, id, contentId, contentType, headlineText, headlineImage, previewVideoId, previewVideo, logo, highlightImage, offerImage, contentItem);
    }
  }
}
