/*
 * Builds a GraphQL request that fetches one title by its id, and turns the JSON reply into a tree
 * of immutable value objects: Data holds a Title, and Title holds a Poster, a Cover and a
 * Structure, which may carry a VideoPlayback. Callers fill a Builder, whose build() runs the
 * constructor; the constructor checks the inputs and freezes them into Variables, which
 * composeRequestBody sends along with the query text or its id. On the way back, parse hands the
 * bytes to SimpleOperationResponseParser, which drives Data.Mapper, and each Mapper in turn calls
 * the Mapper of the object nested below it. Every value class keeps one static $responseFields
 * array, and both its Mapper (reading) and its marshaller (writing) index into it, so the array's
 * order is shared state between the two. Structure is polymorphic: a FilmPlaybackStructure reply
 * becomes AsFilmPlaybackStructure, and any other type becomes AsTitleStructure.
 */
package com.selvoro.globosatplay.jarvis.modules.title.get;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseField.Condition;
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
import com.selvoro.globosatplay.jarvis.type.TitleFormat;
import com.selvoro.globosatplay.jarvis.type.TitleType;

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

public final class MovieTitleGetterQuery implements Query<MovieTitleGetterQuery.Data, MovieTitleGetterQuery.Data, MovieTitleGetterQuery.Variables> {
  /**
   * Opaque identifier returned by operationId(). OperationRequestBodyComposer can send it with or
   * without the document text, depending on the flags passed to composeRequestBody.
   */
  public static final String OPERATION_ID =
      "682f9b3429d3e29cc364908a7fb3ceaf22d861119b1985b4dd11a03a33f4ece7";

  /**
   * Minified once, when the class loads. Names in this text must stay in step with the rest of the
   * file: title(titleId: $id) matches the "id" variable in Data.$responseFields and the "id" key
   * in Variables. The inline fragment on FilmPlaybackStructure matches the type condition that
   * Structure.Mapper checks.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query movieTitleGetter($id: String!, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales, $coverWideScales: CoverWideScales, $coverPortraitScales: CoverPortraitScales) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    titleId\n"
        + "    originProgramId\n"
        + "    headline\n"
        + "    slug\n"
        + "    description\n"
        + "    favorited\n"
        + "    type\n"
        + "    contentRating\n"
        + "    contentRatingCriteria\n"
        + "    format\n"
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
        + "      ... on FilmPlaybackStructure {\n"
        + "        videoPlayback {\n"
        + "          __typename\n"
        + "          id\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Single shared instance. The name it returns matches the operation name declared at the top of
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "movieTitleGetter";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() and every request body built
   * from this query see the same values.
   */
  private final MovieTitleGetterQuery.Variables variables;

  /**
   * id must be a real string. Each scale argument must be a non-null Input wrapper, but the
   * wrapper may be absent, and an absent wrapper leaves that variable out of the request entirely.
   */
  public MovieTitleGetterQuery(@NotNull String id,
      @NotNull Input<MobilePosterScales> posterMobileScales,
      @NotNull Input<TabletPosterScales> posterTabletScales,
      @NotNull Input<CoverWideScales> coverWideScales,
      @NotNull Input<CoverPortraitScales> coverPortraitScales) {
    // These checks run before Variables is built, so a null argument fails at construction rather
    // than later, while the request body is being composed.
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
    Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
    Utils.checkNotNull(coverWideScales, "coverWideScales == null");
    Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
    variables = new Variables(id, posterMobileScales, posterTabletScales, coverWideScales, coverPortraitScales);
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
   * The query's data type and its wrapped type are both Data, so no conversion is needed and the
   * same object is returned.
   */
  @Override
  public MovieTitleGetterQuery.Data wrapData(MovieTitleGetterQuery.Data data) {
    return data;
  }

  @Override
  public MovieTitleGetterQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper is made on each call, and it builds its nested mappers once in its own
   * fields. Parsing starts from here and goes down through Title, Poster, Cover, Structure and
   * VideoPlayback.
   */
  @Override
  public ResponseFieldMapper<MovieTitleGetterQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Each parse overload ends up here: the ByteString forms copy into a Buffer, and the
   * adapter-less forms pass ScalarTypeAdapters.DEFAULT, so custom scalars such as ID are decoded
   * with the default adapters unless the caller supplies others.
   */
  @Override
  public Response<Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so the source-based overload can do the actual
    // parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<MovieTitleGetterQuery.Data> parse(
      @NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<MovieTitleGetterQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fixed flags: autoPersistQueries false and withQueryDocument true, so this body always carries
   * the full QUERY_DOCUMENT text alongside the variables.
   */
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes the caller's flags straight through, so here the caller decides whether the document
   * text is included and whether persisted-query handling is used.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Response shape for the title's structure field. Two implementations appear here,
   * AsFilmPlaybackStructure and AsTitleStructure. Only the first carries videoPlayback, so callers
   * must check the concrete type before reading it.
   */
  public interface Structure {
    @NotNull String __typename();

    @NotNull ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * A single fragment entry whose type condition names FilmPlaybackStructure. The reader calls
       * the object reader only when the reply's __typename matches that condition, and otherwise
       * returns null, which the null check below depends on.
       */
      static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new Condition[]{Condition.typeCondition(new String[]{"FilmPlaybackStructure"})}))
      };

      /**
       * Both mappers are kept as fields so that repeated map calls reuse them instead of building
       * new ones for every structure read.
       */
      final AsFilmPlaybackStructure.Mapper asFilmPlaybackStructureFieldMapper = new AsFilmPlaybackStructure.Mapper();

      final AsTitleStructure.Mapper asTitleStructureFieldMapper = new AsTitleStructure.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        // When the reply's type is FilmPlaybackStructure, this reads __typename and videoPlayback
        // through AsFilmPlaybackStructure.Mapper.
        AsFilmPlaybackStructure asFilmPlaybackStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsFilmPlaybackStructure>() {
          @Override
          public AsFilmPlaybackStructure read(ResponseReader reader) {
            return asFilmPlaybackStructureFieldMapper.map(reader);
          }
        });
        if (asFilmPlaybackStructure != null) {
          return asFilmPlaybackStructure;
        }
        // Any other __typename falls through to AsTitleStructure, which keeps only the type name.
        // For example, a structure of some other type yields AsTitleStructure with that name and
        // no playback data.
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * Holds the query's variables in two forms: typed fields for callers, and a name-to-value map
   * for the request. Both are fixed at construction.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, so id comes first and then any defined scales in
     * declaration order. The map is transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final Input<MobilePosterScales> posterMobileScales;

    private final Input<TabletPosterScales> posterTabletScales;

    private final Input<CoverWideScales> coverWideScales;

    private final Input<CoverPortraitScales> coverPortraitScales;

    Variables(@NotNull String id, @NotNull Input<MobilePosterScales> posterMobileScales,
        @NotNull Input<TabletPosterScales> posterTabletScales,
        @NotNull Input<CoverWideScales> coverWideScales,
        @NotNull Input<CoverPortraitScales> coverPortraitScales) {
      this.id = id;
      this.posterMobileScales = posterMobileScales;
      this.posterTabletScales = posterTabletScales;
      this.coverWideScales = coverWideScales;
      this.coverPortraitScales = coverPortraitScales;
      // id is always present, because the query declares it as String! and the constructor has
      // already rejected null.
      this.valueMap.put("id", id);
      // Only defined inputs get a key. For example, a Builder given only an id produces a map with
      // the single entry id, and the server then sees the scale variables as not supplied. A
      // defined input whose value is null gets a key mapped to null.
      if (posterMobileScales.defined) {
        this.valueMap.put("posterMobileScales", posterMobileScales.value);
      }
      if (posterTabletScales.defined) {
        this.valueMap.put("posterTabletScales", posterTabletScales.value);
      }
      if (coverWideScales.defined) {
        this.valueMap.put("coverWideScales", coverWideScales.value);
      }
      if (coverPortraitScales.defined) {
        this.valueMap.put("coverPortraitScales", coverPortraitScales.value);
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

    public @NotNull Input<CoverWideScales> coverWideScales() {
      return coverWideScales;
    }

    public @NotNull Input<CoverPortraitScales> coverPortraitScales() {
      return coverPortraitScales;
    }

    /**
     * Returns a read-only view rather than a copy. This is enough because the backing map is
     * filled only in the constructor.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same keys, under the same defined checks, as valueMap. Enum values are sent as
     * their rawValue() strings, and a defined null is written as an explicit null rather than
     * being skipped.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written unconditionally, matching the required id key in valueMap.
          writer.writeString("id", id);
          if (posterMobileScales.defined) {
            writer.writeString("posterMobileScales", posterMobileScales.value != null ? posterMobileScales.value.rawValue() : null);
          }
          if (posterTabletScales.defined) {
            writer.writeString("posterTabletScales", posterTabletScales.value != null ? posterTabletScales.value.rawValue() : null);
          }
          if (coverWideScales.defined) {
            writer.writeString("coverWideScales", coverWideScales.value != null ? coverWideScales.value.rawValue() : null);
          }
          if (coverPortraitScales.defined) {
            writer.writeString("coverPortraitScales", coverPortraitScales.value != null ? coverPortraitScales.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Collects the arguments for a MovieTitleGetterQuery. The four scale fields start as
   * Input.absent(), so any setter that is not called leaves its variable out of the request. id
   * has no default, and build() rejects a missing one.
   */
  public static final class Builder {
    private String id;

    private Input<MobilePosterScales> posterMobileScales = Input.absent();

    private Input<TabletPosterScales> posterTabletScales = Input.absent();

    private Input<CoverWideScales> coverWideScales = Input.absent();

    private Input<CoverPortraitScales> coverPortraitScales = Input.absent();

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when the value is null. Calling this with
     * null therefore sends an explicit null for the variable instead of leaving it out.
     */
    public Builder posterMobileScales(@Nullable MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    public Builder posterTabletScales(@Nullable TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    public Builder coverWideScales(@Nullable CoverWideScales coverWideScales) {
      this.coverWideScales = Input.fromNullable(coverWideScales);
      return this;
    }

    public Builder coverPortraitScales(@Nullable CoverPortraitScales coverPortraitScales) {
      this.coverPortraitScales = Input.fromNullable(coverPortraitScales);
      return this;
    }

    /**
     * Input-typed setters let the caller choose the defined state directly, for example passing
     * Input.absent() to undo an earlier setter call. Only the wrapper itself must be non-null.
     */
    public Builder posterMobileScalesInput(@NotNull Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    public Builder posterTabletScalesInput(@NotNull Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    public Builder coverWideScalesInput(@NotNull Input<CoverWideScales> coverWideScales) {
      this.coverWideScales = Utils.checkNotNull(coverWideScales, "coverWideScales == null");
      return this;
    }

    public Builder coverPortraitScalesInput(@NotNull Input<CoverPortraitScales> coverPortraitScales) {
      this.coverPortraitScales = Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
      return this;
    }

    /**
     * Checks id here as well, so a Builder whose id setter was never called fails with the same
     * message the constructor would use.
     */
    public MovieTitleGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new MovieTitleGetterQuery(id, posterMobileScales, posterTabletScales, coverWideScales, coverPortraitScales);
    }
  }

  /**
   * Cover images for a title. portrait and wide are each requested with their own scale variable,
   * and either may come back null.
   */
  public static class Cover {
    /**
     * Indexes 0 to 2 are shared by Mapper.map and marshaller, so reordering this array changes
     * which field each one reads or writes. Each argument map records that scale comes from a
     * named query variable, rather than being a literal value.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
        ResponseField.forString("portrait", "portrait", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverPortraitScales")
          .build())
        .build(), true, Collections.<Condition>emptyList()),
        ResponseField.forString("wide", "wide", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverWideScales")
          .build())
        .build(), true, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String portrait;

    final @Nullable String wide;

    /**
     * Lazily cached string form. Fields are final, so the cache never goes stale. Two threads may
     * both build it, and they produce equal strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * $hashCode is written before this flag, and both are volatile. A thread that sees the flag
     * set to true therefore also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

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

    /**
     * Built on the first call and reused afterwards. A null portrait or wide shows as the text
     * null.
     */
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

    /**
     * Compares the type name and both URLs field by field. A null field equals only another null
     * field.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Cover) {
        Cover that = (Cover) o;
        return this.__typename.equals(that.__typename)
         && (this.portrait == null ? that.portrait == null : this.portrait.equals(that.portrait))
         && (this.wide == null ? that.wide == null : this.wide.equals(that.wide));
      }
      return false;
    }

    /**
     * Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, with
     * null counting as 0. The result is computed once and memoized.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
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

    /**
     * Reads the three fields in array order. If __typename comes back null, the Cover
     * constructor's check throws rather than building a partial object.
     */
    public static final class Mapper implements ResponseFieldMapper<Cover> {
      @Override
      public Cover map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String portrait = reader.readString($responseFields[1]);
        final String wide = reader.readString($responseFields[2]);
        return new Cover(__typename, portrait, wide);
      }
    }
  }

  /**
   * The root object of the reply. Only __typename and headline are required, being marked
   * non-optional in $responseFields and checked in the constructor. Every other field may be null.
   */
  public static class Title {
    /**
     * Indexes 0 to 13 are shared by Mapper.map and marshaller, so they must stay in this order.
     * titleId and originProgramId use the ID custom type, and type and format arrive as strings
     * that are mapped onto enums.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
        ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<Condition>emptyList()),
        ResponseField.forCustomType("originProgramId", "originProgramId", null, true, CustomType.ID, Collections.<Condition>emptyList()),
        ResponseField.forString("headline", "headline", null, false, Collections.<Condition>emptyList()),
        ResponseField.forString("slug", "slug", null, true, Collections.<Condition>emptyList()),
        ResponseField.forString("description", "description", null, true, Collections.<Condition>emptyList()),
        ResponseField.forBoolean("favorited", "favorited", null, true, Collections.<Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<Condition>emptyList()),
        ResponseField.forString("contentRating", "contentRating", null, true, Collections.<Condition>emptyList()),
        ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<Condition>emptyList()),
        ResponseField.forString("format", "format", null, true, Collections.<Condition>emptyList()),
        ResponseField.forObject("poster", "poster", null, true, Collections.<Condition>emptyList()),
        ResponseField.forObject("cover", "cover", null, true, Collections.<Condition>emptyList()),
        ResponseField.forObject("structure", "structure", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String titleId;

    final @Nullable String originProgramId;

    final @NotNull String headline;

    final @Nullable String slug;

    final @Nullable String description;

    final @Nullable Boolean favorited;

    final @Nullable TitleType type;

    final @Nullable String contentRating;

    final @Nullable List<String> contentRatingCriteria;

    final @Nullable TitleFormat format;

    final @Nullable Poster poster;

    final @Nullable Cover cover;

    final @Nullable Structure structure;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @Nullable String titleId,
        @Nullable String originProgramId, @NotNull String headline, @Nullable String slug,
        @Nullable String description, @Nullable Boolean favorited, @Nullable TitleType type,
        @Nullable String contentRating, @Nullable List<String> contentRatingCriteria,
        @Nullable TitleFormat format, @Nullable Poster poster, @Nullable Cover cover,
        @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.originProgramId = originProgramId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.slug = slug;
      this.description = description;
      this.favorited = favorited;
      this.type = type;
      this.contentRating = contentRating;
      this.contentRatingCriteria = contentRatingCriteria;
      this.format = format;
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

    public @Nullable String slug() {
      return this.slug;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable Boolean favorited() {
      return this.favorited;
    }

    public @Nullable TitleType type() {
      return this.type;
    }

    public @Nullable String contentRating() {
      return this.contentRating;
    }

    public @Nullable List<String> contentRatingCriteria() {
      return this.contentRatingCriteria;
    }

    public @Nullable TitleFormat format() {
      return this.format;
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
          // The ID fields were declared with forCustomType, so they are written through
          // writeCustom using the scalar adapters, not as plain strings.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], originProgramId);
          writer.writeString($responseFields[3], headline);
          writer.writeString($responseFields[4], slug);
          writer.writeString($responseFields[5], description);
          writer.writeBoolean($responseFields[6], favorited);
          // Enums go back out as their rawValue() strings, which is the same form the Mapper reads
          // them in.
          writer.writeString($responseFields[7], type != null ? type.rawValue() : null);
          writer.writeString($responseFields[8], contentRating);
          // The list writer is called with the stored items and writes each one as a string, in
          // list order.
          writer.writeList($responseFields[9], contentRatingCriteria, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The ListWriter interface hands over a raw List, so it is cast to the element type
              // that contentRatingCriteria was read as.
              for (String item : (List<String>) items) {
                listItemWriter.writeString(item);
              }
            }
          });
          writer.writeString($responseFields[10], format != null ? format.rawValue() : null);
          // Each nested object delegates to its own marshaller, which writes from its own
          // $responseFields, and an object that is missing is written as null.
          writer.writeObject($responseFields[11], poster != null ? poster.marshaller() : null);
          writer.writeObject($responseFields[12], cover != null ? cover.marshaller() : null);
          writer.writeObject($responseFields[13], structure != null ? structure.marshaller() : null);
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
          + "slug=" + slug + ", "
          + "description=" + description + ", "
          + "favorited=" + favorited + ", "
          + "type=" + type + ", "
          + "contentRating=" + contentRating + ", "
          + "contentRatingCriteria=" + contentRatingCriteria + ", "
          + "format=" + format + ", "
          + "poster=" + poster + ", "
          + "cover=" + cover + ", "
          + "structure=" + structure
          + "}";
      }
      return $toString;
    }

    /**
     * Value equality over all fourteen fields, with a null field equal only to null.
     * contentRatingCriteria is compared with List.equals, which checks the elements in order.
     * Nested objects use their own equals.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.__typename.equals(that.__typename)
         && (this.titleId == null ? that.titleId == null : this.titleId.equals(that.titleId))
         && (this.originProgramId == null ? that.originProgramId == null : this.originProgramId.equals(that.originProgramId))
         && this.headline.equals(that.headline)
         && (this.slug == null ? that.slug == null : this.slug.equals(that.slug))
         && (this.description == null ? that.description == null : this.description.equals(that.description))
         && (this.favorited == null ? that.favorited == null : this.favorited.equals(that.favorited))
         && (this.type == null ? that.type == null : this.type.equals(that.type))
         && (this.contentRating == null ? that.contentRating == null : this.contentRating.equals(that.contentRating))
         && (this.contentRatingCriteria == null ? that.contentRatingCriteria == null : this.contentRatingCriteria.equals(that.contentRatingCriteria))
         && (this.format == null ? that.format == null : this.format.equals(that.format))
         && (this.poster == null ? that.poster == null : this.poster.equals(that.poster))
         && (this.cover == null ? that.cover == null : this.cover.equals(that.cover))
         && (this.structure == null ? that.structure == null : this.structure.equals(that.structure));
      }
      return false;
    }

    /**
     * Same scheme as Cover: multiply by 1000003 and XOR, across all fourteen fields in declaration
     * order, with null counting as 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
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
        h ^= (slug == null) ? 0 : slug.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (favorited == null) ? 0 : favorited.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (contentRating == null) ? 0 : contentRating.hashCode();
        h *= 1000003;
        h ^= (contentRatingCriteria == null) ? 0 : contentRatingCriteria.hashCode();
        h *= 1000003;
        h ^= (format == null) ? 0 : format.hashCode();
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

    /**
     * Turns one title object from the reply into a Title. The three nested mappers are created
     * once per Title.Mapper and reused for each title it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Poster.Mapper posterFieldMapper = new Poster.Mapper();

      final Cover.Mapper coverFieldMapper = new Cover.Mapper();

      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String originProgramId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        final String slug = reader.readString($responseFields[4]);
        final String description = reader.readString($responseFields[5]);
        final Boolean favorited = reader.readBoolean($responseFields[6]);
        // A null raw string stays null. A non-null one goes through TitleType.safeValueOf rather
        // than valueOf, and how unrecognised strings are handled is decided in TitleType.
        final TitleType type;
        String type1 = reader.readString($responseFields[7]);
        if (type1 != null) {
          type = TitleType.safeValueOf(type1);
        } else {
          type = null;
        }
        final String contentRating = reader.readString($responseFields[8]);
        // Each list element is read as a string, and a null list stays null.
        final List<String> contentRatingCriteria = reader.readList($responseFields[9], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // Handled like type, through TitleFormat.safeValueOf, with null kept as null.
        final TitleFormat format;
        String format1 = reader.readString($responseFields[10]);
        if (format1 != null) {
          format = TitleFormat.safeValueOf(format1);
        } else {
          format = null;
        }
        final Poster poster = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Poster>() {
          @Override
          public Poster read(ResponseReader reader) {
            return posterFieldMapper.map(reader);
          }
        });
        final Cover cover = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Cover>() {
          @Override
          public Cover read(ResponseReader reader) {
            return coverFieldMapper.map(reader);
          }
        });
        // Structure.Mapper picks the concrete class from the reply's __typename, so this field
        // holds either AsFilmPlaybackStructure or AsTitleStructure.
        final Structure structure = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Structure>() {
          @Override
          public Structure read(ResponseReader reader) {
            return structureFieldMapper.map(reader);
          }
        });
        // Fields are passed in declaration order. A null __typename or headline in the reply makes
        // this constructor throw.
        return new Title(__typename, titleId, originProgramId, headline, slug, description, favorited, type, contentRating, contentRatingCriteria, format, poster, cover, structure);
      }
    }
  }

  /**
   * Top level of the reply. title is null when the server returns null for the requested id.
   */
  public static class Data implements Operation.Data {
    /**
     * The titleId argument is bound to the query variable named id, which is the key that
     * Variables always puts in valueMap.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
          .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build(), true, Collections.<Condition>emptyList())
    };

    final @Nullable Title title;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable Title title) {
      this.title = title;
    }

    public @Nullable Title title() {
      return this.title;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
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
        return (this.title == null) ? (that.title == null) : this.title.equals(that.title);
      }
      return false;
    }

    /**
     * With a null title: h starts at 1, becomes 1000003 after the multiply, and XOR with 0 leaves
     * 1000003. That value is stored and reused on later calls.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point that parse reaches through responseFieldMapper. It reads the single title field
     * and delegates to Title.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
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

  /**
   * Fallback form of Structure, for any type other than FilmPlaybackStructure. It keeps only the
   * type name.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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

    /**
     * Computed once: 1000003 XOR the hash of __typename.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads only __typename. Other fields in the reply's structure object are not mapped.
     */
    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      public AsTitleStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * Poster images for a title. It has the same shape as Cover, with mobile and tablet each bound
   * to its own scale variable and either allowed to be null.
   */
  public static class Poster {
    /**
     * Indexes 0 to 2 are shared by Mapper.map and marshaller. The scale arguments refer to the
     * posterMobileScales and posterTabletScales variables.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
        ResponseField.forString("mobile", "mobile", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "posterMobileScales")
          .build())
        .build(), true, Collections.<Condition>emptyList()),
        ResponseField.forString("tablet", "tablet", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "posterTabletScales")
          .build())
        .build(), true, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String mobile;

    final @Nullable String tablet;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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

    /**
     * Reads the fields in array order. A null __typename makes the Poster constructor throw.
     */
    public static final class Mapper implements ResponseFieldMapper<Poster> {
      @Override
      public Poster map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Poster(__typename, mobile, tablet);
      }
    }
  }

  /**
   * Form of Structure used when the reply's type is FilmPlaybackStructure. It adds the optional
   * videoPlayback object.
   */
  public static class AsFilmPlaybackStructure implements Structure {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
        ResponseField.forObject("videoPlayback", "videoPlayback", null, true, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable VideoPlayback videoPlayback;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public AsFilmPlaybackStructure(@NotNull String __typename, @Nullable VideoPlayback videoPlayback) {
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

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A missing videoPlayback is written as null. Otherwise the object's own marshaller
          // writes __typename and id.
          writer.writeObject($responseFields[1], videoPlayback != null ? videoPlayback.marshaller() : null);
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
        return this.__typename.equals(that.__typename)
         && (this.videoPlayback == null ? that.videoPlayback == null : this.videoPlayback.equals(that.videoPlayback));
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
        h ^= (videoPlayback == null) ? 0 : videoPlayback.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then hands the videoPlayback object to a VideoPlayback.Mapper that is
     * reused across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<AsFilmPlaybackStructure> {
      final VideoPlayback.Mapper videoPlaybackFieldMapper = new VideoPlayback.Mapper();

      @Override
      public AsFilmPlaybackStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final VideoPlayback videoPlayback = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<VideoPlayback>() {
          @Override
          public VideoPlayback read(ResponseReader reader) {
            return videoPlaybackFieldMapper.map(reader);
          }
        });
        return new AsFilmPlaybackStructure(__typename, videoPlayback);
      }
    }
  }

  /**
   * The video reference inside a film structure. Unlike titleId, id here is marked non-optional,
   * and both the id and the type name are checked for null in the constructor.
   */
  public static class VideoPlayback {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public VideoPlayback(@NotNull String __typename, @NotNull String id) {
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
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VideoPlayback{"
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
      if (o instanceof VideoPlayback) {
        VideoPlayback that = (VideoPlayback) o;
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<VideoPlayback> {
      @Override
      public VideoPlayback map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read through the ID custom type adapter. A null result makes the VideoPlayback
        // constructor throw.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new VideoPlayback(__typename, id);
      }
    }
  }
}
