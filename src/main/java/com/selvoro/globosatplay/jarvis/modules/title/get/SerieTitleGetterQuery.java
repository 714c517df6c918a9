/*
 * Builds the request for a GraphQL query that fetches one title by id, with optional scale
 * arguments for its poster and cover images, and turns the JSON reply into immutable value
 * objects. Callers create the query through the public constructor or through Builder, and either
 * path ends in a Variables object. That object's value map and marshaller carry the id plus only
 * those scale inputs that are defined. Request bodies come from Apollo's
 * OperationRequestBodyComposer, and replies are parsed by SimpleOperationResponseParser, which
 * starts at Data.Mapper and descends through the Title, Poster, Cover and Structure mappers. Each
 * response class caches its toString and hash code on first use and has a marshaller that writes
 * its fields back in the same order as its $responseFields array.
 */
package com.selvoro.globosatplay.jarvis.modules.title.get;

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
import com.selvoro.globosatplay.jarvis.type.CoverPortraitScales;
import com.selvoro.globosatplay.jarvis.type.CoverWideScales;
import com.selvoro.globosatplay.jarvis.type.CustomType;
import com.selvoro.globosatplay.jarvis.type.MobilePosterScales;
import com.selvoro.globosatplay.jarvis.type.TabletPosterScales;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SerieTitleGetterQuery implements Query<SerieTitleGetterQuery.Data, SerieTitleGetterQuery.Data, SerieTitleGetterQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(). The request composer uses it when automatic
   * persisted queries are requested, so it has to stay paired with the exact text of
   * QUERY_DOCUMENT, and any edit to the query text must be matched here.
   */
  public static final String OPERATION_ID = "eccbeff79c955c34b48e4a15b3156b1e1e3009f0db349a44ee6cdc1d3e670dbe";

  /**
   * Minified once, when the class loads. The variable names declared here must match three things:
   * the keys written by Variables, the variableName entries in the argument maps of Poster, Cover
   * and Data, and the field order that each $responseFields array mirrors. The inline fragment on
   * SeasonedStructure is what Structure.Mapper resolves at read time.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query serieTitleGetter($id: String!, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales, $coverPortraitScales: CoverPortraitScales, $coverWideScales: CoverWideScales) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    titleId\n"
        + "    originProgramId\n"
        + "    headline\n"
        + "    contentRating\n"
        + "    contentRatingCriteria\n"
        + "    description\n"
        + "    favorited\n"
        + "    poster {\n"
        + "      __typename\n"
        + "      mobile(scale: $posterMobileScales)\n"
        + "      tablet(scale: $posterTabletScales)\n"
        + "    }\n"
        + "    cover {\n"
        + "      __typename\n"
        + "      portrait(scale: $coverPortraitScales)\n"
        + "      wide(scale: $coverWideScales)\n"
        + "    }\n"
        + "    structure {\n"
        + "      __typename\n"
        + "      ... on SeasonedStructure {\n"
        + "        defaultEpisode {\n"
        + "          __typename\n"
        + "          video {\n"
        + "            __typename\n"
        + "            id\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Shared singleton name returned by name(); the string must equal the operation name in the
   * query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "serieTitleGetter";
    }
  };

  private final SerieTitleGetterQuery.Variables variables;

  /**
   * All five arguments must be non-null. An optional scale that should not be sent is passed as an
   * absent Input rather than as null, because Variables reads the defined flag of each Input and a
   * null Input would fail there.
   */
  public SerieTitleGetterQuery(@NotNull String id, @NotNull Input<MobilePosterScales> posterMobileScales, @NotNull Input<TabletPosterScales> posterTabletScales, @NotNull Input<CoverPortraitScales> coverPortraitScales, @NotNull Input<CoverWideScales> coverWideScales) {
    // These checks fail fast with a NullPointerException naming the bad argument, before any
    // Variables object exists.
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
    Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
    Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
    Utils.checkNotNull(coverWideScales, "coverWideScales == null");
    // Variables are built once here and never replaced, so one query instance always sends the
    // same arguments.
    variables = new SerieTitleGetterQuery.Variables(id, posterMobileScales, posterTabletScales, coverPortraitScales, coverWideScales);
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
   * Identity mapping, because this query uses Data both as the parsed type and as the type handed
   * back to callers.
   */
  @Override
  public SerieTitleGetterQuery.Data wrapData(SerieTitleGetterQuery.Data data) {
    return data;
  }

  @Override
  public SerieTitleGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SerieTitleGetterQuery.Data> responseFieldMapper() {
    // A fresh mapper tree is built for each call: Data.Mapper creates Title.Mapper, which in turn
    // creates the Poster, Cover and Structure mappers.
    return new SerieTitleGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SerieTitleGetterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All the parse overloads funnel into this one, which reads the reply's data through
    // responseFieldMapper() and decodes custom scalars such as the video id with the given
    // adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SerieTitleGetterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so that a ByteString can go through the
    // BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SerieTitleGetterQuery.Data> parse(BufferedSource source) throws IOException {
    // Falls back to the default scalar adapters, which decide how the custom ID type in Video is
    // read.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SerieTitleGetterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passing false and true asks for the full query text in the body and no persisted-query hash.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same body as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose persisted-query mode and whether the query text is included; the
    // OPERATION_ID must then match the text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable, single-use helper that collects arguments before build(). The four scale fields start
   * absent, so any scale never set is left out of the request entirely.
   */
  public static final class Builder {
    /**
     * Has no default value; build() throws if id() was never called, since the annotation on the
     * field is not enforced.
     */
    private @NotNull String id;

    private @NotNull Input<MobilePosterScales> posterMobileScales = Input.absent();

    private @NotNull Input<TabletPosterScales> posterTabletScales = Input.absent();

    private @NotNull Input<CoverPortraitScales> coverPortraitScales = Input.absent();

    private @NotNull Input<CoverWideScales> coverWideScales = Input.absent();

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Wraps the given value with Input.fromNullable. To leave this argument out of the request,
     * keep the default or pass Input.absent() to posterMobileScalesInput.
     */
    public Builder posterMobileScales(@Nullable MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    public Builder posterTabletScales(@Nullable TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    public Builder coverPortraitScales(@Nullable CoverPortraitScales coverPortraitScales) {
      this.coverPortraitScales = Input.fromNullable(coverPortraitScales);
      return this;
    }

    public Builder coverWideScales(@Nullable CoverWideScales coverWideScales) {
      this.coverWideScales = Input.fromNullable(coverWideScales);
      return this;
    }

    /**
     * Takes a ready-made Input so the caller decides whether the argument is defined. The Input
     * itself may not be null, which keeps the invariant that every Input field is non-null when
     * build() runs.
     */
    public Builder posterMobileScalesInput(@NotNull Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    public Builder posterTabletScalesInput(@NotNull Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    public Builder coverPortraitScalesInput(@NotNull Input<CoverPortraitScales> coverPortraitScales) {
      this.coverPortraitScales = Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
      return this;
    }

    public Builder coverWideScalesInput(@NotNull Input<CoverWideScales> coverWideScales) {
      this.coverWideScales = Utils.checkNotNull(coverWideScales, "coverWideScales == null");
      return this;
    }

    /**
     * Only id needs checking here. The scale fields hold an absent Input from the start, and every
     * setter replaces it with another non-null Input.
     */
    public SerieTitleGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new SerieTitleGetterQuery(id, posterMobileScales, posterTabletScales, coverPortraitScales, coverWideScales);
    }
  }

  /**
   * Immutable argument set for one query. Its value map and its marshaller both follow the same
   * rule: id is always present, and each scale appears only when its Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    private final @NotNull Input<MobilePosterScales> posterMobileScales;

    private final @NotNull Input<TabletPosterScales> posterTabletScales;

    private final @NotNull Input<CoverPortraitScales> coverPortraitScales;

    private final @NotNull Input<CoverWideScales> coverWideScales;

    /**
     * LinkedHashMap keeps the insertion order id, posterMobileScales, posterTabletScales,
     * coverPortraitScales, coverWideScales, so serialized arguments come out in a stable order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id, @NotNull Input<MobilePosterScales> posterMobileScales, @NotNull Input<TabletPosterScales> posterTabletScales, @NotNull Input<CoverPortraitScales> coverPortraitScales, @NotNull Input<CoverWideScales> coverWideScales) {
      this.id = id;
      this.posterMobileScales = posterMobileScales;
      this.posterTabletScales = posterTabletScales;
      this.coverPortraitScales = coverPortraitScales;
      this.coverWideScales = coverWideScales;
      // The id goes in unconditionally, since the query declares it as String! and cannot run
      // without it.
      this.valueMap.put("id", id);
      // An absent Input adds no key at all, while a defined Input whose value is null adds the key
      // mapped to null. This is what separates "not sent" from "sent as null".
      if (posterMobileScales.defined) {
        this.valueMap.put("posterMobileScales", posterMobileScales.value);
      }
      if (posterTabletScales.defined) {
        this.valueMap.put("posterTabletScales", posterTabletScales.value);
      }
      if (coverPortraitScales.defined) {
        this.valueMap.put("coverPortraitScales", coverPortraitScales.value);
      }
      if (coverWideScales.defined) {
        this.valueMap.put("coverWideScales", coverWideScales.value);
      }
    }

    public @NotNull String id() {
      return id;
    }

    public @NotNull Input<MobilePosterScales> posterMobileScales() {
      return posterMobileScales;
    }

    public @NotNull Input<TabletPosterScales> posterTabletScales() {
      return posterTabletScales;
    }

    public @NotNull Input<CoverPortraitScales> coverPortraitScales() {
      return coverPortraitScales;
    }

    public @NotNull Input<CoverWideScales> coverWideScales() {
      return coverWideScales;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map rather than a copy, so callers cannot add or
      // remove arguments.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same keys as valueMap, but converts each enum to its rawValue() string. For
      // example, a defined posterMobileScales with a null value writes a null string, while an
      // absent one writes nothing.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written first and always, mirroring the unconditional put in the constructor.
          writer.writeString("id", id);
          if (posterMobileScales.defined) {
            writer.writeString("posterMobileScales", posterMobileScales.value != null ? posterMobileScales.value.rawValue() : null);
          }
          if (posterTabletScales.defined) {
            writer.writeString("posterTabletScales", posterTabletScales.value != null ? posterTabletScales.value.rawValue() : null);
          }
          if (coverPortraitScales.defined) {
            writer.writeString("coverPortraitScales", coverPortraitScales.value != null ? coverPortraitScales.value.rawValue() : null);
          }
          if (coverWideScales.defined) {
            writer.writeString("coverWideScales", coverWideScales.value != null ? coverWideScales.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Poster image URLs or paths as returned for the requested scales. Both image fields are
   * nullable, and only __typename is required.
   */
  public static class Poster {
    /**
     * Index order here is the contract used by both the marshaller and the Mapper: 0 is
     * __typename, 1 is mobile, 2 is tablet. Each argument map marks scale as taken from the named
     * query variable, matching the query text.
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

    final @NotNull String __typename;

    final @Nullable String mobile;

    final @Nullable String tablet;

    /**
     * Caches shared by toString and hashCode. They are volatile so that other threads see a
     * completed value, and transient so they are not serialized. A race at worst computes the same
     * deterministic result twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked for null, because mobile and tablet are declared nullable in
     * $responseFields.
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
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mobile);
          writer.writeString($responseFields[2], tablet);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused afterwards, which is only valid because every field is
      // final.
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
        // Null-aware comparison: two null image fields count as equal, and a null never equals a
        // non-null value.
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // with null contributing 0. This matches equals, so equal Posters hash alike.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= (tablet == null) ? 0 : tablet.hashCode();
        // The value is stored before the flag is set. Because both are volatile, a thread that
        // sees the flag as true also sees the finished hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Poster> {
      @Override
      public Poster map(ResponseReader reader) {
        // Reads fields by the same indexes used in the marshaller, so reordering $responseFields
        // changes both sides together.
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Poster(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Cover image values for the portrait and wide scales. It follows the same layout as Poster:
   * index 0 is __typename, 1 is portrait and 2 is wide, with the scale arguments bound to the
   * coverPortraitScales and coverWideScales variables.
   */
  public static class Cover {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("portrait", "portrait", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "coverPortraitScales")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("wide", "wide", new UnmodifiableMapBuilder<String, Object>(1)
        .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "coverWideScales")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String portrait;

    final @Nullable String wide;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; portrait and wide may be null when the reply omits them.
     */
    public Cover(@NotNull String __typename, @Nullable String portrait, @Nullable String wide) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.portrait = portrait;
      this.wide = wide;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String portrait() {
      return this.portrait;
    }

    public @Nullable String wide() {
      return this.wide;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], portrait);
          writer.writeString($responseFields[2], wide);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cover{"
          + "__typename=" + __typename + ", "
          + "portrait=" + portrait + ", "
          + "wide=" + wide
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
        // Null-aware comparison of all three fields, consistent with the hash below.
        return this.__typename.equals(that.__typename)
         && ((this.portrait == null) ? (that.portrait == null) : this.portrait.equals(that.portrait))
         && ((this.wide == null) ? (that.wide == null) : this.wide.equals(that.wide));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same multiply-by-1000003-then-XOR scheme as Poster, so a Cover with both images null
        // still hashes from __typename alone.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (portrait == null) ? 0 : portrait.hashCode();
        h *= 1000003;
        h ^= (wide == null) ? 0 : wide.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Cover> {
      @Override
      public Cover map(ResponseReader reader) {
        // Reads in array order and passes the values to the constructor, which rejects a missing
        // __typename.
        final String __typename = reader.readString($responseFields[0]);
        final String portrait = reader.readString($responseFields[1]);
        final String wide = reader.readString($responseFields[2]);
        return new Cover(__typename, portrait, wide);
      }
    }
  }

  /**
   * Holds the identifier of the video behind a default episode. The id is declared as the custom
   * ID scalar, so the scalar adapters convert it rather than it being read as plain text.
   */
  public static class Video {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Video(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, and index 1 was built
          // with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Video{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Video) {
        Video that = (Video) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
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
        // Both fields are non-null, so no null branches are needed in the hash.
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Video> {
      @Override
      public Video map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Goes through readCustomType so that the scalar adapters passed to parse decide how the
        // ID becomes a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Video(__typename, id);
      }
    }
  }

  /**
   * Default episode of a seasoned title. Its video object is required here, unlike the optional
   * fields higher up in the tree.
   */
  public static class DefaultEpisode {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DefaultEpisode(@NotNull String __typename, @NotNull Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A null video throws, matching the not-nullable flag on the video field in $responseFields.
      this.video = Utils.checkNotNull(video, "video == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Delegates to Video's own marshaller so that the nested object is written with Video's
          // field layout.
          writer.writeObject($responseFields[1], video.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DefaultEpisode{"
          + "__typename=" + __typename + ", "
          + "video=" + video
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DefaultEpisode) {
        DefaultEpisode that = (DefaultEpisode) o;
        return this.__typename.equals(that.__typename)
         && this.video.equals(that.video);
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
        h ^= video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DefaultEpisode> {
      /**
       * A single Video.Mapper is created with this mapper and reused for every read.
       */
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public DefaultEpisode map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject calls this reader with a nested reader positioned on the video object. The
        // result is what the constructor null-checks.
        final Video video = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new DefaultEpisode(__typename, video);
      }
    }
  }

  /**
   * Structure variant used when the reply's type matches the SeasonedStructure fragment. It
   * carries an optional default episode.
   */
  public static class AsSeasonedStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("defaultEpisode", "defaultEpisode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable DefaultEpisode defaultEpisode;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * defaultEpisode may be null, because the field is marked nullable in $responseFields.
     */
    public AsSeasonedStructure(@NotNull String __typename, @Nullable DefaultEpisode defaultEpisode) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.defaultEpisode = defaultEpisode;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable DefaultEpisode defaultEpisode() {
      return this.defaultEpisode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // When there is no default episode, a null marshaller is passed so the field is written
          // as null rather than skipped.
          writer.writeObject($responseFields[1], defaultEpisode != null ? defaultEpisode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsSeasonedStructure{"
          + "__typename=" + __typename + ", "
          + "defaultEpisode=" + defaultEpisode
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsSeasonedStructure) {
        AsSeasonedStructure that = (AsSeasonedStructure) o;
        return this.__typename.equals(that.__typename)
         && ((this.defaultEpisode == null) ? (that.defaultEpisode == null) : this.defaultEpisode.equals(that.defaultEpisode));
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
        h ^= (defaultEpisode == null) ? 0 : defaultEpisode.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsSeasonedStructure> {
      final DefaultEpisode.Mapper defaultEpisodeFieldMapper = new DefaultEpisode.Mapper();

      @Override
      public AsSeasonedStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The episode mapper runs only when readObject has an object to read; otherwise
        // defaultEpisode stays null.
        final DefaultEpisode defaultEpisode = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<DefaultEpisode>() {
          @Override
          public DefaultEpisode read(ResponseReader reader) {
            return defaultEpisodeFieldMapper.map(reader);
          }
        });
        return new AsSeasonedStructure(__typename, defaultEpisode);
      }
    }
  }

  /**
   * Fallback Structure for any type that is not SeasonedStructure. Only __typename was selected
   * for such types, so that is all it holds.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          writer.writeString($responseFields[0], __typename);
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
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Single-field hash: 1 times 1000003, XORed with the __typename hash.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      public AsTitleStructure map(ResponseReader reader) {
        // Reached from Structure.Mapper only after the fragment read returned null.
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * Common view of the two structure shapes. Title stores this type, and callers check for
   * AsSeasonedStructure to reach defaultEpisode.
   */
  public interface Structure {
    String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * A fragment field with a type condition, so the fragment is read only for objects whose
       * __typename is SeasonedStructure.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(
          ResponseField.Condition.typeCondition(new String[] {"SeasonedStructure"})
        ))
      };

      /**
       * Both variant mappers are created once with this mapper and reused for every map call.
       */
      final AsSeasonedStructure.Mapper asSeasonedStructureFieldMapper = new AsSeasonedStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        // readFragment yields null when the type condition does not match, and the null check
        // below depends on that.
        final AsSeasonedStructure asSeasonedStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsSeasonedStructure>() {
          @Override
          public AsSeasonedStructure read(ResponseReader reader) {
            return asSeasonedStructureFieldMapper.map(reader);
          }
        });
        // A matched fragment wins; there is no further check of __typename.
        if (asSeasonedStructure != null) {
          return asSeasonedStructure;
        }
        // Any other type falls through here. For example, a structure whose __typename is some
        // other value becomes an AsTitleStructure holding just that name.
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * The title object returned by the query. It requires __typename and headline, and every other
   * field may be null, including the nested poster, cover and structure.
   */
  public static class Title {
    /**
     * Eleven fields whose indexes 0 through 10 are used by both the marshaller and the Mapper.
     * Keep this order aligned with the constructor arguments when adding a field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleId", "titleId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originProgramId", "originProgramId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("favorited", "favorited", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("poster", "poster", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("cover", "cover", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String titleId;

    final @Nullable String originProgramId;

    final @NotNull String headline;

    final @Nullable String contentRating;

    /**
     * List of rating criteria as plain strings. It is stored as received, without a defensive
     * copy.
     */
    final @Nullable List<String> contentRatingCriteria;

    final @Nullable String description;

    final @Nullable Boolean favorited;

    final @Nullable Poster poster;

    final @Nullable Cover cover;

    final @Nullable Structure structure;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and headline are null-checked, matching the two not-nullable entries in
     * $responseFields.
     */
    public Title(@NotNull String __typename, @Nullable String titleId, @Nullable String originProgramId, @NotNull String headline, @Nullable String contentRating, @Nullable List<String> contentRatingCriteria, @Nullable String description, @Nullable Boolean favorited, @Nullable Poster poster, @Nullable Cover cover, @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.originProgramId = originProgramId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.contentRating = contentRating;
      this.contentRatingCriteria = contentRatingCriteria;
      this.description = description;
      this.favorited = favorited;
      this.poster = poster;
      this.cover = cover;
      this.structure = structure;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String titleId() {
      return this.titleId;
    }

    public @Nullable String originProgramId() {
      return this.originProgramId;
    }

    public @NotNull String headline() {
      return this.headline;
    }

    public @Nullable String contentRating() {
      return this.contentRating;
    }

    public @Nullable List<String> contentRatingCriteria() {
      return this.contentRatingCriteria;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable Boolean favorited() {
      return this.favorited;
    }

    public @Nullable Poster poster() {
      return this.poster;
    }

    public @Nullable Cover cover() {
      return this.cover;
    }

    public @Nullable Structure structure() {
      return this.structure;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], titleId);
          writer.writeString($responseFields[2], originProgramId);
          writer.writeString($responseFields[3], headline);
          writer.writeString($responseFields[4], contentRating);
          // The list writer is called with the stored criteria and writes each one as a string.
          writer.writeList($responseFields[5], contentRatingCriteria, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast, which holds because contentRatingCriteria is declared as a List of
              // String.
              for (String item : (List<String>) items) {
                listItemWriter.writeString(item);
              }
            }
          });
          writer.writeString($responseFields[6], description);
          writer.writeBoolean($responseFields[7], favorited);
          // Each nested object delegates to its own marshaller, and a missing object is written as
          // null.
          writer.writeObject($responseFields[8], poster != null ? poster.marshaller() : null);
          writer.writeObject($responseFields[9], cover != null ? cover.marshaller() : null);
          // Calls marshaller() through the Structure interface, so whichever variant was parsed
          // writes its own fields.
          writer.writeObject($responseFields[10], structure != null ? structure.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "titleId=" + titleId + ", "
          + "originProgramId=" + originProgramId + ", "
          + "headline=" + headline + ", "
          + "contentRating=" + contentRating + ", "
          + "contentRatingCriteria=" + contentRatingCriteria + ", "
          + "description=" + description + ", "
          + "favorited=" + favorited + ", "
          + "poster=" + poster + ", "
          + "cover=" + cover + ", "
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
      if (o instanceof Title) {
        Title that = (Title) o;
        // Compares all eleven fields. The two required ones use plain equals and the nullable ones
        // use null-aware checks.
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && ((this.originProgramId == null) ? (that.originProgramId == null) : this.originProgramId.equals(that.originProgramId))
         && this.headline.equals(that.headline)
         && ((this.contentRating == null) ? (that.contentRating == null) : this.contentRating.equals(that.contentRating))
         && ((this.contentRatingCriteria == null) ? (that.contentRatingCriteria == null) : this.contentRatingCriteria.equals(that.contentRatingCriteria))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.favorited == null) ? (that.favorited == null) : this.favorited.equals(that.favorited))
         && ((this.poster == null) ? (that.poster == null) : this.poster.equals(that.poster))
         && ((this.cover == null) ? (that.cover == null) : this.cover.equals(that.cover))
         && ((this.structure == null) ? (that.structure == null) : this.structure.equals(that.structure));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Eleven rounds of multiply by 1000003 and XOR, one per field in declaration order, with 0
        // for each null field. Changing the order changes the hash but not equality.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (titleId == null) ? 0 : titleId.hashCode();
        h *= 1000003;
        h ^= (originProgramId == null) ? 0 : originProgramId.hashCode();
        h *= 1000003;
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (contentRating == null) ? 0 : contentRating.hashCode();
        h *= 1000003;
        h ^= (contentRatingCriteria == null) ? 0 : contentRatingCriteria.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (favorited == null) ? 0 : favorited.hashCode();
        h *= 1000003;
        h ^= (poster == null) ? 0 : poster.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : cover.hashCode();
        h *= 1000003;
        h ^= (structure == null) ? 0 : structure.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      /**
       * Child mappers are created once per Title.Mapper and shared by every read it performs.
       */
      final Poster.Mapper posterFieldMapper = new Poster.Mapper();

      final Cover.Mapper coverFieldMapper = new Cover.Mapper();

      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readString($responseFields[1]);
        final String originProgramId = reader.readString($responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        final String contentRating = reader.readString($responseFields[4]);
        // The item reader turns each list element into a string; the list as a whole can still
        // come back null, since the field is nullable.
        final List<String> contentRatingCriteria = reader.readList($responseFields[5], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final String description = reader.readString($responseFields[6]);
        final Boolean favorited = reader.readBoolean($responseFields[7]);
        final Poster poster = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Poster>() {
          @Override
          public Poster read(ResponseReader reader) {
            return posterFieldMapper.map(reader);
          }
        });
        final Cover cover = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Cover>() {
          @Override
          public Cover read(ResponseReader reader) {
            return coverFieldMapper.map(reader);
          }
        });
        // Structure is resolved by Structure.Mapper, which returns either an AsSeasonedStructure
        // or an AsTitleStructure.
        final Structure structure = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<Structure>() {
          @Override
          public Structure read(ResponseReader reader) {
            return structureFieldMapper.map(reader);
          }
        });
        // Argument order must match the constructor, which throws if __typename or headline came
        // back null.
        return new Title(__typename, titleId, originProgramId, headline, contentRating, contentRatingCriteria, description, favorited, poster, cover, structure);
      }
    }
  }

  /**
   * Root of the reply. It holds only the title found for the id variable, or null when the reply
   * has none.
   */
  public static class Data implements Operation.Data {
    /**
     * The titleId argument is bound to the query variable id, matching title(titleId: $id) in the
     * query text.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null title is accepted, so a reply without a matching title parses into Data(null) instead
     * of failing.
     */
    public Data(@Nullable Title title) {
      this.title = title;
    }

    public @Nullable Title title() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the title through its marshaller, or writes null when there is no title.
          writer.writeObject($responseFields[0], title != null ? title.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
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
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null title the hash is 1 times 1000003, XORed with 0, giving 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Entry point of the mapper tree: the title object is read only if present, and everything
        // below it is read by Title.Mapper.
        final Title title = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new Data(title);
      }
    }
  }
}
