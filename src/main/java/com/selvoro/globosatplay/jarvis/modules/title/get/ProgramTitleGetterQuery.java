/*
 * Describes one GraphQL query that fetches a single title by its id, with four optional image
 * scale arguments for poster and cover URLs. Callers build it through Builder or the constructor,
 * which packs the arguments into Variables; Variables supplies both the name-to-value map and a
 * marshaller that writes only the inputs that were defined. Responses go through
 * SimpleOperationResponseParser with Data.Mapper, which walks down through Title.Mapper into the
 * Poster, Cover and Structure mappers. Each model class keeps a static $responseFields array that
 * both its Mapper and its marshaller index by position. Each model also caches its toString text
 * and hash code.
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

public final class ProgramTitleGetterQuery implements Query<ProgramTitleGetterQuery.Data, ProgramTitleGetterQuery.Data, ProgramTitleGetterQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(). It is kept as an opaque constant, so keep it
   * paired with QUERY_DOCUMENT whenever the document text changes.
   */
  public static final String OPERATION_ID = "b1f5c436e876c5db05826a3a5a775ea9d0f28ca50bfd7af2449b75e78d36d8fa";

  /**
   * Minified once at class load. Only $id is declared non-null (String!); the four scale variables
   * may be omitted. The structure selection asks for defaultEpisode only through the
   * EpisodeListStructure inline fragment, which is why Structure has two Java shapes below.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query programTitleGetter($id: String!, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales, $coverWideScales: CoverWideScales, $coverPortraitScales: CoverPortraitScales) {\n"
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
        + "      ... on EpisodeListStructure {\n"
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
   * Anonymous OperationName that returns the operation name used in the document, so name() and
   * the query text stay consistent.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "programTitleGetter";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every request composed from this query
   * sends the same argument values.
   */
  private final ProgramTitleGetterQuery.Variables variables;

  /**
   * Every Input must be non-null. An omitted scale has to be passed as Input.absent() rather than
   * null, otherwise checkNotNull fails before Variables is built. Builder already fills in
   * absent() defaults.
   */
  public ProgramTitleGetterQuery(String id, Input<MobilePosterScales> posterMobileScales, Input<TabletPosterScales> posterTabletScales, Input<CoverWideScales> coverWideScales, Input<CoverPortraitScales> coverPortraitScales) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
    Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
    Utils.checkNotNull(coverWideScales, "coverWideScales == null");
    Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
    variables = new ProgramTitleGetterQuery.Variables(id, posterMobileScales, posterTabletScales, coverWideScales, coverPortraitScales);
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
   * The raw and wrapped data types are both Data, so the parsed result is returned unchanged.
   */
  @Override
  public ProgramTitleGetterQuery.Data wrapData(ProgramTitleGetterQuery.Data data) {
    return data;
  }

  @Override
  public ProgramTitleGetterQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call. That mapper creates the nested Title, Poster, Cover
   * and Structure mappers as its own fields.
   */
  @Override
  public ResponseFieldMapper<ProgramTitleGetterQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Preferred entry point: it starts all four scales as absent, so only id has to be set before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends up here. The parser reads the JSON response and maps its data
   * part using this query's responseFieldMapper().
   */
  @Override
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload can consume them.
   */
  @Override
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalars such as the ID fields are read with the
   * default adapters only.
   */
  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * autoPersistQueries false and withQueryDocument true: the body carries the full document
   * together with the variables from the marshaller.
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
   * Lets the caller pick the persisted-query and document flags, for example dropping the document
   * when sending only the operation id.
   */
  @Override
  public ByteString composeRequestBody(
      boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters
  ) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * Result type of the title's structure field. Structure.Mapper returns an AsEpisodeListStructure
   * when the typename condition matches, and an AsTitleStructure for any other typename.
   */
  public static interface Structure {
    String __typename();

    ResponseFieldMarshaller marshaller();

    public final class Mapper implements ResponseFieldMapper<Structure> {
      /**
       * Single fragment entry whose type condition lists only EpisodeListStructure. readFragment
       * uses it to decide whether the fragment mapper runs at all.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"EpisodeListStructure"})))
      };

      /**
       * Both sub-mappers are created once per Structure.Mapper and reused for every structure that
       * mapper reads.
       */
      final ProgramTitleGetterQuery.AsEpisodeListStructure.Mapper asEpisodeListStructureFieldMapper = new ProgramTitleGetterQuery.AsEpisodeListStructure.Mapper();

      final ProgramTitleGetterQuery.AsTitleStructure.Mapper asTitleStructureFieldMapper = new ProgramTitleGetterQuery.AsTitleStructure.Mapper();

      @Override
      public ProgramTitleGetterQuery.Structure map(ResponseReader reader) {
        ProgramTitleGetterQuery.AsEpisodeListStructure asEpisodeListStructure = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProgramTitleGetterQuery.AsEpisodeListStructure>() {
          @Override
          public ProgramTitleGetterQuery.AsEpisodeListStructure read(ResponseReader reader) {
            return asEpisodeListStructureFieldMapper.map(reader);
          }
        });
        // A non-null result means the EpisodeListStructure branch matched, so its defaultEpisode
        // data is kept and the fallback is skipped.
        if (asEpisodeListStructure != null) {
          return asEpisodeListStructure;
        }
        // Any other structure type is read with only its __typename
        return asTitleStructureFieldMapper.map(reader);
      }
    }
  }

  /**
   * Poster image URLs, one per device class. Each URL is selected with its own scale variable from
   * the query.
   */
  public static class Poster {
    /**
     * Order matters: index 0 is __typename, 1 is mobile, 2 is tablet, for both Mapper and
     * marshaller. The argument maps mark each scale as a variable reference that is resolved from
     * Variables by name.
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

    /**
     * Lazily built string cache, transient so it is not serialized. Concurrent first calls may
     * each build it, but they produce the same text.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after the first hashCode() call so later calls skip recomputation, even when the
     * computed hash happens to be 0.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required. mobile and tablet are nullable in the schema and may be null,
     * for example when the server has no image at that scale.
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
     * Writes the three fields back in array order. This lets a Poster be serialized again, for
     * instance into a cache, with the same field names and arguments it was read with.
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
        // __typename is compared directly because the constructor guarantees it is non-null. The
        // URL fields use null-aware comparisons, so two posters that both lack a tablet URL are
        // still equal.
        return this.__typename.equals(that.__typename)
         && (this.mobile == null ? that.mobile == null : this.mobile.equals(that.mobile))
         && (this.tablet == null ? that.tablet == null : this.tablet.equals(that.tablet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-xor chain over the fields in declaration order, with null counted as 0. For
      // example, with typename hash T and both URLs null: h =
      // ((((1*1000003)^T)*1000003)^0)*1000003^0.
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= (mobile == null) ? 0 : mobile.hashCode();
          h *= 1000003;
          h ^= (tablet == null) ? 0 : tablet.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fields in the same index order as $responseFields. The reader may return null for
     * mobile and tablet, but a missing __typename fails in the constructor.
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
   * Video reference inside the default episode. It carries only an id.
   */
  public static class Video {
    /**
     * id is a non-nullable custom scalar of type ID, read through the custom type adapters instead
     * of as a plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required, so a response whose video lacks an id fails here instead of
     * producing a partial Video.
     */
    public Video(String __typename, String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid because index 1 was created with forCustomType, which yields a
          // CustomTypeField.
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
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= id.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Video> {
      @Override
      public Video map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same cast as in the marshaller. The custom-type path converts the ID scalar using the
        // ScalarTypeAdapters given to parse.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Video(__typename, id);
      }
    }
  }

  /**
   * Episode that the EpisodeListStructure fragment selects by default. Only its video is
   * requested.
   */
  public static class DefaultEpisode {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DefaultEpisode(String __typename, Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // video is declared non-null in the field array, so a missing video fails construction.
      this.video = Utils.checkNotNull(video, "video == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Delegates the nested object to the Video marshaller. No null guard is needed because
          // the constructor rejects a null video.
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
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= video.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DefaultEpisode> {
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public DefaultEpisode map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject descends into the nested JSON object and hands a reader scoped to it to the
        // Video mapper.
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
   * Main result object. Of its fourteen fields, only __typename and headline are required; every
   * other field may be null.
   */
  public static class Title {
    /**
     * Fourteen entries whose indexes 0 to 13 are shared by Mapper.map and the marshaller, so
     * inserting or reordering one entry means updating every index use in both. type and format
     * are declared as strings and converted to enums in Java.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("originProgramId", "originProgramId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("favorited", "favorited", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("format", "format", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("poster", "poster", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("cover", "cover", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String titleId;

    final String originProgramId;

    final String headline;

    final String slug;

    final String description;

    final Boolean favorited;

    final TitleType type;

    final String contentRating;

    final List<String> contentRatingCriteria;

    final TitleFormat format;

    final Poster poster;

    final Cover cover;

    final Structure structure;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fails when __typename or headline is null. The list is stored as passed, so the caller's
     * list object is kept rather than duplicated.
     */
    public Title(String __typename, String titleId, String originProgramId, String headline, String slug, String description, Boolean favorited, TitleType type, String contentRating, List<String> contentRatingCriteria, TitleFormat format, Poster poster, Cover cover, Structure structure) {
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

    public String __typename() {
      return this.__typename;
    }

    public String titleId() {
      return this.titleId;
    }

    public String originProgramId() {
      return this.originProgramId;
    }

    public String headline() {
      return this.headline;
    }

    public String slug() {
      return this.slug;
    }

    public String description() {
      return this.description;
    }

    public Boolean favorited() {
      return this.favorited;
    }

    public TitleType type() {
      return this.type;
    }

    public String contentRating() {
      return this.contentRating;
    }

    public List<String> contentRatingCriteria() {
      return this.contentRatingCriteria;
    }

    public TitleFormat format() {
      return this.format;
    }

    public Poster poster() {
      return this.poster;
    }

    public Cover cover() {
      return this.cover;
    }

    public Structure structure() {
      return this.structure;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], originProgramId);
          writer.writeString($responseFields[3], headline);
          writer.writeString($responseFields[4], slug);
          writer.writeString($responseFields[5], description);
          writer.writeBoolean($responseFields[6], favorited);
          // Enums go back out as their raw server strings, and a null enum is written as null.
          writer.writeString($responseFields[7], type != null ? type.rawValue() : null);
          writer.writeString($responseFields[8], contentRating);
          // Writes each criterion as a string item. Unchecked cast: the list is known to hold only
          // strings because the mapper built it with readString.
          writer.writeList($responseFields[9], contentRatingCriteria, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (final String $item : (List<String>) value) {
                listItemWriter.writeString($item);
              }

            }
          });
          writer.writeString($responseFields[10], format != null ? format.rawValue() : null);
          // Each nested object is written through its own marshaller when present; a missing
          // object is written as null.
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

    @Override
    public int hashCode() {
      // Same chain as in the smaller classes, applied to all fourteen fields in declaration order.
      // For the list field it uses List.hashCode, so two titles with equal criteria in the same
      // order hash alike.
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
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
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Poster.Mapper posterFieldMapper = new Poster.Mapper();

      final Cover.Mapper coverFieldMapper = new Cover.Mapper();

      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      /**
       * Reads fields strictly by index. Each nested mapper sees only its own sub-object, and a
       * missing nested object stays null without its mapper being called.
       */
      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String originProgramId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        final String slug = reader.readString($responseFields[4]);
        final String description = reader.readString($responseFields[5]);
        final Boolean favorited = reader.readBoolean($responseFields[6]);
        final String typeValue = reader.readString($responseFields[7]);
        // An absent type stays null. A present string goes through safeValueOf, so a value this
        // client does not know does not abort parsing of the whole title.
        final TitleType type = typeValue != null ? TitleType.safeValueOf(typeValue) : null;
        final String contentRating = reader.readString($responseFields[8]);
        // Each list element is read as a string. A missing list yields null rather than an empty
        // list.
        final List<String> contentRatingCriteria = reader.readList($responseFields[9], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final String formatValue = reader.readString($responseFields[10]);
        final TitleFormat format = formatValue != null ? TitleFormat.safeValueOf(formatValue) : null;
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
        // Structure uses the fragment-aware mapper, so its runtime class depends on the returned
        // __typename.
        final Structure structure = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<Structure>() {
          @Override
          public Structure read(ResponseReader reader) {
            return structureFieldMapper.map(reader);
          }
        });
        return new Title(__typename, titleId, originProgramId, headline, slug, description, favorited, type, contentRating, contentRatingCriteria, format, poster, cover, structure);
      }
    }
  }

  /**
   * Structure variant for EpisodeListStructure. It adds the optional defaultEpisode selected
   * inside the inline fragment.
   */
  public static class AsEpisodeListStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("defaultEpisode", "defaultEpisode", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final DefaultEpisode defaultEpisode;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsEpisodeListStructure(String __typename, DefaultEpisode defaultEpisode) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.defaultEpisode = defaultEpisode;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public DefaultEpisode defaultEpisode() {
      return this.defaultEpisode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // defaultEpisode is nullable in the field array, so null is written when the server
          // returned none.
          writer.writeObject($responseFields[1], defaultEpisode != null ? defaultEpisode.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsEpisodeListStructure{"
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
      if (o instanceof AsEpisodeListStructure) {
        AsEpisodeListStructure that = (AsEpisodeListStructure) o;
        return this.__typename.equals(that.__typename)
         && (this.defaultEpisode == null ? that.defaultEpisode == null : this.defaultEpisode.equals(that.defaultEpisode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= (defaultEpisode == null) ? 0 : defaultEpisode.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsEpisodeListStructure> {
      final DefaultEpisode.Mapper defaultEpisodeFieldMapper = new DefaultEpisode.Mapper();

      @Override
      public AsEpisodeListStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final DefaultEpisode defaultEpisode = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<DefaultEpisode>() {
          @Override
          public DefaultEpisode read(ResponseReader reader) {
            return defaultEpisodeFieldMapper.map(reader);
          }
        });
        // The typename from the response is kept as read, so __typename() reports the actual
        // server type and not a fixed string.
        return new AsEpisodeListStructure(__typename, defaultEpisode);
      }
    }
  }

  /**
   * Fallback Structure for any typename other than EpisodeListStructure. Only __typename is
   * requested for those types, so that is all it holds.
   */
  public static class AsTitleStructure implements Structure {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AsTitleStructure(String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public String __typename() {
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
      // With one field the hash is simply (1*1000003) ^ __typename.hashCode(); for a typename hash
      // of 5 that is 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTitleStructure> {
      @Override
      public AsTitleStructure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsTitleStructure(__typename);
      }
    }
  }

  /**
   * Cover image URLs in two aspect shapes, each chosen with its own scale variable.
   */
  public static class Cover {
    /**
     * portrait at index 1 uses coverPortraitScales and wide at index 2 uses coverWideScales. The
     * variable names must match the keys that Variables writes.
     */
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

    final String __typename;

    final String portrait;

    final String wide;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Cover(String __typename, String portrait, String wide) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.portrait = portrait;
      this.wide = wide;
    }

    public String __typename() {
      return this.__typename;
    }

    public String portrait() {
      return this.portrait;
    }

    public String wide() {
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
        return this.__typename.equals(that.__typename)
         && (this.portrait == null ? that.portrait == null : this.portrait.equals(that.portrait))
         && (this.wide == null ? that.wide == null : this.wide.equals(that.wide));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= __typename.hashCode();
          h *= 1000003;
          h ^= (portrait == null) ? 0 : portrait.hashCode();
          h *= 1000003;
          h ^= (wide == null) ? 0 : wide.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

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
   * This class represents data received from server.
   * It will contain all the data that was requested via GraphQL query.
   */
  public static class Data implements Operation.Data {
    /**
     * Only the root field. Its titleId argument is bound to the $id variable, which is how the
     * builder's id reaches the server.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * title may be null, for example when no title exists for the given id, so callers must check
     * title() before using it.
     */
    public Data(Title title) {
      this.title = title;
    }

    public Title title() {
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
        return (this.title == null ? that.title == null : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a null title the result is 1*1000003 ^ 0 = 1000003, so every empty Data hashes to the
      // same value.
      if (!$hashCodeMemoized) {
        int h = $hashCode;
        if (h == 0) {
          h = 1;
          h *= 1000003;
          h ^= (title == null) ? 0 : title.hashCode();
          $hashCode = h;
        }
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null title in the response skips Title.Mapper entirely and yields a Data with a null
        // title.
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
   * Holds the query arguments. The Input wrappers keep apart a value the caller set, including an
   * explicit null, and a value that was never given.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered so valueMap() lists id first and then the scales in constructor order. It
     * is transient because it is rebuilt from the final fields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String id;

    private final Input<MobilePosterScales> posterMobileScales;

    private final Input<TabletPosterScales> posterTabletScales;

    private final Input<CoverWideScales> coverWideScales;

    private final Input<CoverPortraitScales> coverPortraitScales;

    /**
     * Package-private; reached only through the query constructor, which has already checked that
     * every argument is non-null.
     */
    Variables(String id, Input<MobilePosterScales> posterMobileScales, Input<TabletPosterScales> posterTabletScales, Input<CoverWideScales> coverWideScales, Input<CoverPortraitScales> coverPortraitScales) {
      this.id = id;
      this.posterMobileScales = posterMobileScales;
      this.posterTabletScales = posterTabletScales;
      this.coverWideScales = coverWideScales;
      this.coverPortraitScales = coverPortraitScales;
      // id is always present. The scales are added only when defined, so an absent scale leaves no
      // key at all, while an explicit null adds the key with a null value.
      this.valueMap.put("id", id);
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

    public String id() {
      return id;
    }

    public Input<MobilePosterScales> posterMobileScales() {
      return posterMobileScales;
    }

    public Input<TabletPosterScales> posterTabletScales() {
      return posterTabletScales;
    }

    public Input<CoverWideScales> coverWideScales() {
      return coverWideScales;
    }

    public Input<CoverPortraitScales> coverPortraitScales() {
      return coverPortraitScales;
    }

    /**
     * Returns a read-only view of the internal map, so callers can read it but cannot change the
     * stored arguments.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Serializes the arguments for the request body in the same order and under the same defined
     * rules as the value map.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          if (posterMobileScales.defined) {
            // A defined Input whose value is null is written as an explicit null, which differs
            // from leaving the key out. Otherwise the enum's raw server string is sent.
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
   * Fluent, mutable builder; each setter replaces the previous value and returns the same builder.
   */
  public static final class Builder {
    private String id;
    /**
     * absent() means the scale variable is left out of both the value map and the request body
     * unless a setter changes it.
     */
    private Input<MobilePosterScales> posterMobileScales = Input.absent();
    private Input<TabletPosterScales> posterTabletScales = Input.absent();
    private Input<CoverWideScales> coverWideScales = Input.absent();
    private Input<CoverPortraitScales> coverPortraitScales = Input.absent();

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * fromNullable treats the argument as provided, so passing null here sends an explicit null
     * rather than omitting the variable.
     */
    public Builder posterMobileScales(MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    public Builder posterTabletScales(TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    public Builder coverWideScales(CoverWideScales coverWideScales) {
      this.coverWideScales = Input.fromNullable(coverWideScales);
      return this;
    }

    public Builder coverPortraitScales(CoverPortraitScales coverPortraitScales) {
      this.coverPortraitScales = Input.fromNullable(coverPortraitScales);
      return this;
    }

    /**
     * Input-taking variants let the caller pass Input.absent() to undo an earlier setter. A null
     * Input is rejected right away.
     */
    public Builder posterMobileScalesInput(Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    public Builder posterTabletScalesInput(Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    public Builder coverWideScalesInput(Input<CoverWideScales> coverWideScales) {
      this.coverWideScales = Utils.checkNotNull(coverWideScales, "coverWideScales == null");
      return this;
    }

    public Builder coverPortraitScalesInput(Input<CoverPortraitScales> coverPortraitScales) {
      this.coverPortraitScales = Utils.checkNotNull(coverPortraitScales, "coverPortraitScales == null");
      return this;
    }

    /**
     * id is the only value without a default, so a missing id fails here before any query object
     * is created.
     */
    public ProgramTitleGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new ProgramTitleGetterQuery(id, posterMobileScales, posterTabletScales, coverWideScales, coverPortraitScales);
    }
  }
}
