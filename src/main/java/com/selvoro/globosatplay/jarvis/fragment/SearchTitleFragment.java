/*
 * Turns one search-result title from a GraphQL response into an immutable object and writes it
 * back out. Mapper reads the seven fields in the order given by $responseFields, builds the nested
 * poster with Poster.Mapper, and passes everything to the constructor. marshaller() writes the
 * same fields through the same array indexes, so the reader and the writer stay in step. Poster
 * repeats this pattern for the poster object, and both classes compute toString and hashCode once
 * and then reuse the result.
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
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.util.Collections;

public class SearchTitleFragment implements GraphqlFragment {
  /**
   * Query text for this fragment; any operation that includes it must declare the variables
   * posterMobileScales and posterTabletScales, which the poster's mobile and tablet fields take as
   * their scale argument.
   */
  public static final String FRAGMENT_DEFINITION = "fragment SearchTitleFragment on Title {\n"
      + "  __typename\n"
      + "  titleId\n"
      + "  headline\n"
      + "  slug\n"
      + "  type\n"
      + "  contentRating\n"
      + "  poster {\n"
      + "    __typename\n"
      + "    mobile(scale: $posterMobileScales)\n"
      + "    tablet(scale: $posterTabletScales)\n"
      + "  }\n"
      + "}";

  /**
   * Mapper and marshaller() both reach these entries by index, so moving an entry changes what
   * both of them read and write. The fourth argument marks a field as optional, which leaves
   * __typename and headline as the only required fields; the constructor checks exactly these two.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("poster", "poster", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String titleId;

  final String headline;

  final String slug;

  /**
   * Kept as the TitleType enum; marshaller() writes it back as its raw string.
   */
  final TitleType type;

  final String contentRating;

  final Poster poster;

  /**
   * Lazily filled cache. volatile lets a value computed on one thread be seen by others, and two
   * threads racing here at worst build the same string twice, since the fields never change.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Kept apart from $hashCode because a real hash of 0 could not also mean "not computed yet".
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename and headline are rejected when null; the other five fields may be null, and
   * equals and hashCode handle them through null checks.
   */
  public SearchTitleFragment(String __typename, String titleId, String headline, String slug,
      TitleType type, String contentRating, Poster poster) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.titleId = titleId;
    this.headline = Utils.checkNotNull(headline, "headline == null");
    this.slug = slug;
    this.type = type;
    this.contentRating = contentRating;
    this.poster = poster;
  }

  public String __typename() {
    return this.__typename;
  }

  public String titleId() {
    return this.titleId;
  }

  public String headline() {
    return this.headline;
  }

  public String slug() {
    return this.slug;
  }

  public TitleType type() {
    return this.type;
  }

  public String contentRating() {
    return this.contentRating;
  }

  public Poster poster() {
    return this.poster;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
        writer.writeString($responseFields[2], headline);
        writer.writeString($responseFields[3], slug);
        // A null type is written as null; otherwise its raw value is written, so the round trip
        // keeps the response's string.
        writer.writeString($responseFields[4], type != null ? type.rawValue() : null);
        writer.writeString($responseFields[5], contentRating);
        // The poster is written as a nested object through its own marshaller, or as null when it
        // is absent.
        writer.writeObject($responseFields[6], poster != null ? poster.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call and cached; it includes Poster.toString for the nested object.
    if ($toString == null) {
      $toString = "SearchTitleFragment{"
        + "__typename=" + __typename + ", "
        + "titleId=" + titleId + ", "
        + "headline=" + headline + ", "
        + "slug=" + slug + ", "
        + "type=" + type + ", "
        + "contentRating=" + contentRating + ", "
        + "poster=" + poster
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchTitleFragment) {
      SearchTitleFragment that = (SearchTitleFragment) o;
      // __typename and headline are compared directly because the constructor never lets them be
      // null; every other field is compared in a way that treats null as equal only to null.
      return this.__typename.equals(that.__typename)
       && (this.titleId == null ? that.titleId == null : this.titleId.equals(that.titleId))
       && this.headline.equals(that.headline)
       && (this.slug == null ? that.slug == null : this.slug.equals(that.slug))
       && (this.type == null ? that.type == null : this.type.equals(that.type))
       && (this.contentRating == null ? that.contentRating == null : this.contentRating.equals(that.contentRating))
       && (this.poster == null ? that.poster == null : this.poster.equals(that.poster));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, with a null field
    // counting as 0, and int overflow wraps around. After the first step h is 1000003 XOR
    // __typename.hashCode(). Because the fields are mixed in a fixed order, swapping two field
    // values changes the result.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (titleId == null) ? 0 : titleId.hashCode();
      h *= 1000003;
      h ^= headline.hashCode();
      h *= 1000003;
      h ^= (slug == null) ? 0 : slug.hashCode();
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (contentRating == null) ? 0 : contentRating.hashCode();
      h *= 1000003;
      h ^= (poster == null) ? 0 : poster.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<SearchTitleFragment> {
    /**
     * One Poster.Mapper is created per Mapper and reused for every poster this mapper reads.
     */
    final Poster.Mapper posterFieldMapper = new Poster.Mapper();

    @Override
    public SearchTitleFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String headline = reader.readString($responseFields[2]);
      final String slug = reader.readString($responseFields[3]);
      final String typeStr = reader.readString($responseFields[4]);
      // The enum is looked up only when the string is present; a missing type stays null and
      // safeValueOf is never called.
      final TitleType type = typeStr != null ? TitleType.safeValueOf(typeStr) : null;
      final String contentRating = reader.readString($responseFields[5]);
      // The anonymous ObjectReader passes the nested reader on to posterFieldMapper, which builds
      // the Poster from the poster object's own fields.
      final Poster poster = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Poster>() {
        @Override
        public Poster read(ResponseReader reader) {
          return posterFieldMapper.map(reader);
        }
      });
      // A response missing __typename or headline fails here, at the constructor's null checks,
      // not while reading.
      return new SearchTitleFragment(__typename, titleId, headline, slug, type, contentRating, poster);
    }
  }

  public static class Poster {
    /**
     * Each argument map binds the scale argument to a named query variable instead of a literal
     * value, matching mobile(scale: $posterMobileScales) and tablet(scale: $posterTabletScales) in
     * FRAGMENT_DEFINITION.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
        .put("variableName", "posterMobileScales").build())
       .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
        .put("variableName", "posterTabletScales").build())
       .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String mobile;

    final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; the mobile and tablet strings may be null.
     */
    public Poster(String __typename, String mobile, String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    public String __typename() {
      return this.__typename;
    }

    public String mobile() {
      return this.mobile;
    }

    public String tablet() {
      return this.tablet;
    }

    /**
     * Writes the three fields in array order; the outer marshaller() calls this method when it
     * writes the poster field.
     */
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
        // __typename is compared directly because the constructor guarantees it is not null.
        return this.__typename.equals(that.__typename)
         && (this.mobile == null ? that.mobile == null : this.mobile.equals(that.mobile))
         && (this.tablet == null ? that.tablet == null : this.tablet.equals(that.tablet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR scheme as the outer class, over three fields, with a null
      // mobile or tablet counting as 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= (tablet == null) ? 0 : tablet.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Poster> {
      @Override
      public Poster map(ResponseReader reader) {
        // Reads the fields in the same index order that marshaller() writes them.
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Poster(__typename, mobile, tablet);
      }
    }
  }
}
