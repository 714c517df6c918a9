/*
 * Builds the request for a GraphQL query that fetches one title's episodes within a page and a
 * date window, and turns the JSON reply into immutable Java objects. A caller fills the Builder
 * (or calls the constructor), which yields a Variables object; composeRequestBody sends
 * QUERY_DOCUMENT together with those variables. The reply is parsed by Data.Mapper, which hands
 * nested objects down through Title.Mapper, Structure.Mapper and Fragments.Mapper to
 * EpisodesListFragment.Mapper. Each response class also has a marshaller that writes the same tree
 * back out in the same field order. The response classes cache their toString and hashCode results
 * after the first call.
 */
package com.selvoro.globosatplay.jarvis.episode;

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
import com.selvoro.globosatplay.jarvis.fragment.EpisodesListFragment;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data is used both as the raw and as the wrapped result type, which is why wrapData can return
 * its argument unchanged.
 */
public final class GetEpisodeByDateRangeQuery implements Query<GetEpisodeByDateRangeQuery.Data, GetEpisodeByDateRangeQuery.Data, GetEpisodeByDateRangeQuery.Variables> {
  /**
   * Returned by operationId(); the composer can send it alongside or instead of the document when
   * it is asked to persist queries.
   */
  public static final String OPERATION_ID = "f00b10b1db1cb8ff7a989d4db00a7c641eb674245fb81286765f05f53107160c";

  /**
   * Minified once when the class loads; both fragments must stay in this string because the
   * selection spreads EpisodesListFragment, and that fragment in turn spreads VideoFragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getEpisodeByDateRange($titleId: String, $page: Int, $perPage: Int, $startDate: DateTime, $endDate: DateTime) {\n"
        + "  title(titleId: $titleId) {\n"
        + "    __typename\n"
        + "    structure {\n"
        + "      __typename\n"
        + "      ...EpisodesListFragment\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment EpisodesListFragment on EpisodeListStructure {\n"
        + "  __typename\n"
        + "  episodes(page: $page, perPage: $perPage, startDate: $startDate, endDate: $endDate) {\n"
        + "    __typename\n"
        + "    hasNextPage\n"
        + "    nextPage\n"
        + "    resources {\n"
        + "      __typename\n"
        + "      number\n"
        + "      seasonNumber\n"
        + "      video {\n"
        + "        __typename\n"
        + "        ...VideoFragment\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment VideoFragment on Video {\n"
        + "  __typename\n"
        + "  id\n"
        + "  serviceId\n"
        + "  headline\n"
        + "  duration\n"
        + "  fullyWatchedThreshold\n"
        + "  description\n"
        + "  formattedDuration\n"
        + "  kind\n"
        + "  availableFor\n"
        + "  thumb\n"
        + "  contentRating\n"
        + "  contentRatingCriteria\n"
        + "  liveThumbnail\n"
        + "  exhibitedAt\n"
        + "  title {\n"
        + "    __typename\n"
        + "    titleId\n"
        + "    slug\n"
        + "    channel {\n"
        + "      __typename\n"
        + "      slug\n"
        + "      id\n"
        + "    }\n"
        + "    originProgramId\n"
        + "    headline\n"
        + "    format\n"
        + "    epgActive\n"
        + "    type\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared anonymous instance; the name it returns matches the operation name in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getEpisodeByDateRange";
    }
  };

  private final GetEpisodeByDateRangeQuery.Variables variables;

  /**
   * Only the Input wrappers must be non-null; a wrapper may still hold a null value or be absent.
   */
  public GetEpisodeByDateRangeQuery(@NotNull Input<String> titleId, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage, @NotNull Input<Date> startDate, @NotNull Input<Date> endDate) {
    Utils.checkNotNull(titleId, "titleId == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(perPage, "perPage == null");
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    // Variables works out, once at this point, which inputs are sent.
    variables = new GetEpisodeByDateRangeQuery.Variables(titleId, page, perPage, startDate, endDate);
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
  public GetEpisodeByDateRangeQuery.Data wrapData(GetEpisodeByDateRangeQuery.Data data) {
    return data;
  }

  @Override
  public GetEpisodeByDateRangeQuery.Variables variables() {
    return variables;
  }

  /**
   * A new mapper per call; it reads from the top-level "title" field of the reply down.
   */
  @Override
  public ResponseFieldMapper<GetEpisodeByDateRangeQuery.Data> responseFieldMapper() {
    return new GetEpisodeByDateRangeQuery.Data.Mapper();
  }

  /**
   * Every field in the returned builder starts absent, so a bare builder().build() sends no
   * variables at all.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Each parse overload ends up here; the parser uses responseFieldMapper() together with the
   * given adapters, which decide how DateTime values are converted.
   */
  @Override
  public Response<GetEpisodeByDateRangeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetEpisodeByDateRangeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetEpisodeByDateRangeQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetEpisodeByDateRangeQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Here persisted queries are off and the full document is included, so the server receives the
    // query text as well as the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Holds the five inputs until build(); each setter returns the builder itself so that calls can
   * be chained.
   */
  public static final class Builder {
    /**
     * Absent means the variable is left out of the request entirely, which differs from sending an
     * explicit null.
     */
    private @NotNull Input<String> titleId = Input.absent();

    private @NotNull Input<Integer> page = Input.absent();

    private @NotNull Input<Integer> perPage = Input.absent();

    private @NotNull Input<Date> startDate = Input.absent();

    private @NotNull Input<Date> endDate = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so passing null here
     * sends titleId as an explicit null rather than leaving it out.
     */
    public Builder titleId(@Nullable String titleId) {
      this.titleId = Input.fromNullable(titleId);
      return this;
    }

    public Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public Builder perPage(@Nullable Integer perPage) {
      this.perPage = Input.fromNullable(perPage);
      return this;
    }

    public Builder startDate(@Nullable Date startDate) {
      this.startDate = Input.fromNullable(startDate);
      return this;
    }

    public Builder endDate(@Nullable Date endDate) {
      this.endDate = Input.fromNullable(endDate);
      return this;
    }

    /**
     * Takes a ready-made Input, so a caller can pass Input.absent() to undo an earlier setter
     * call; a null wrapper throws.
     */
    public Builder titleIdInput(@NotNull Input<String> titleId) {
      this.titleId = Utils.checkNotNull(titleId, "titleId == null");
      return this;
    }

    public Builder pageInput(@NotNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public Builder perPageInput(@NotNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    public Builder startDateInput(@NotNull Input<Date> startDate) {
      this.startDate = Utils.checkNotNull(startDate, "startDate == null");
      return this;
    }

    public Builder endDateInput(@NotNull Input<Date> endDate) {
      this.endDate = Utils.checkNotNull(endDate, "endDate == null");
      return this;
    }

    /**
     * Each call builds a new query from the builder's current fields; the builder can be reused
     * afterwards.
     */
    public GetEpisodeByDateRangeQuery build() {
      return new GetEpisodeByDateRangeQuery(titleId, page, perPage, startDate, endDate);
    }
  }

  /**
   * Snapshot of the inputs, exposed two ways: as a map from name to value and as a marshaller that
   * writes the variables JSON.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull Input<String> titleId;

    private final @NotNull Input<Integer> page;

    private final @NotNull Input<Integer> perPage;

    private final @NotNull Input<Date> startDate;

    private final @NotNull Input<Date> endDate;

    /**
     * Insertion-ordered, so keys come out as titleId, page, perPage, startDate, endDate; it is
     * filled only in the constructor and never changed after that.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> titleId, @NotNull Input<Integer> page, @NotNull Input<Integer> perPage, @NotNull Input<Date> startDate, @NotNull Input<Date> endDate) {
      this.titleId = titleId;
      this.page = page;
      this.perPage = perPage;
      this.startDate = startDate;
      this.endDate = endDate;
      // Only defined inputs get a key; a defined null value still gets a key mapped to null.
      if (titleId.defined) {
        this.valueMap.put("titleId", titleId.value);
      }
      if (page.defined) {
        this.valueMap.put("page", page.value);
      }
      if (perPage.defined) {
        this.valueMap.put("perPage", perPage.value);
      }
      if (startDate.defined) {
        this.valueMap.put("startDate", startDate.value);
      }
      if (endDate.defined) {
        this.valueMap.put("endDate", endDate.value);
      }
    }

    public @NotNull Input<String> titleId() {
      return titleId;
    }

    public @NotNull Input<Integer> page() {
      return page;
    }

    public @NotNull Input<Integer> perPage() {
      return perPage;
    }

    public @NotNull Input<Date> startDate() {
      return startDate;
    }

    public @NotNull Input<Date> endDate() {
      return endDate;
    }

    @Override
    public Map<String, Object> valueMap() {
      // The unmodifiable view stops callers from changing the map while it still reflects the
      // backing map.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Uses the same defined checks as the constructor, so the written JSON and valueMap() always
     * have the same keys.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (titleId.defined) {
            writer.writeString("titleId", titleId.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          if (perPage.defined) {
            writer.writeInt("perPage", perPage.value);
          }
          if (startDate.defined) {
            // The dates go through CustomType.DATETIME, so their wire format depends on the
            // adapters passed to composeRequestBody; the no-argument forms use
            // ScalarTypeAdapters.DEFAULT.
            writer.writeCustom("startDate", CustomType.DATETIME, startDate.value);
          }
          if (endDate.defined) {
            writer.writeCustom("endDate", CustomType.DATETIME, endDate.value);
          }
        }
      };
    }
  }

  /**
   * The "structure" object of a title; its content is held only as the fragment, apart from
   * __typename.
   */
  public static class Structure {
    /**
     * Only entry 0 is read by Mapper and written by marshaller().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    /**
     * Caches toString; the fields are final, so the cached text stays correct, and a race between
     * threads only means it gets built twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Structure(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment writes its own fields into the same writer, so they are merged with
          // __typename rather than nested under a key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Structure{"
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
      if (o instanceof Structure) {
        Structure that = (Structure) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same scheme as Title.hashCode; the boolean flag lets a hash that is genuinely 0 still be
     * cached.
     */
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

    public static final class Mapper implements ResponseFieldMapper<Structure> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Structure map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragment is read from the same reader as __typename because its fields sit at this
        // object's level in the JSON.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Structure(__typename, fragments);
      }
    }

    /**
     * Wraps the optional EpisodesListFragment; it is null when the reader did not produce the
     * fragment for this object.
     */
    public static class Fragments {
      final @Nullable EpisodesListFragment episodesListFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@Nullable EpisodesListFragment episodesListFragment) {
        this.episodesListFragment = episodesListFragment;
      }

      public @Nullable EpisodesListFragment episodesListFragment() {
        return this.episodesListFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // A null fragment writes nothing at all, so a round trip keeps only __typename.
            if (episodesListFragment != null) {
              writer.writeFragment(episodesListFragment.marshaller());
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "episodesListFragment=" + episodesListFragment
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
          return ((this.episodesListFragment == null) ? (that.episodesListFragment == null) : this.episodesListFragment.equals(that.episodesListFragment));
        }
        return false;
      }

      /**
       * With a null fragment the result is 1 * 1000003 ^ 0 = 1000003.
       */
      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= (episodesListFragment == null) ? 0 : episodesListFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The type condition lets the reader apply this fragment only to objects whose __typename
         * is EpisodeListStructure.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"EpisodeListStructure"})))
        };

        final EpisodesListFragment.Mapper episodesListFragmentFieldMapper = new EpisodesListFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // When the condition does not match, readFragment returns null without calling the inner
          // reader, and Fragments then holds null.
          final EpisodesListFragment episodesListFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<EpisodesListFragment>() {
            @Override
            public EpisodesListFragment read(ResponseReader reader) {
              return episodesListFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(episodesListFragment);
        }
      }
    }
  }

  /**
   * The "title" object selected by titleId; structure is optional in the schema, so it may be
   * null.
   */
  public static class Title {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("structure", "structure", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Structure structure;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @Nullable Structure structure) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.structure = structure;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Structure structure() {
      return this.structure;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null structure is written as a JSON null instead of being left out, so the field is
          // still present on output.
          writer.writeObject($responseFields[1], structure != null ? structure.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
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
         && ((this.structure == null) ? (that.structure == null) : this.structure.equals(that.structure));
      }
      return false;
    }

    /**
     * Example: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ structureHash, with int overflow
     * wrapping silently; a null structure adds 0 in the last step.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (structure == null) ? 0 : structure.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      final Structure.Mapper structureFieldMapper = new Structure.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject calls the inner reader only for a non-null JSON object; a null structure in
        // the reply gives null here without a call into structureFieldMapper.
        final Structure structure = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Structure>() {
          @Override
          public Structure read(ResponseReader reader) {
            return structureFieldMapper.map(reader);
          }
        });
        return new Title(__typename, structure);
      }
    }
  }

  /**
   * Root of the parsed reply; title is null when the server returns no title for the given
   * titleId.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map marks titleId as kind Variable, so its value is looked up in this
     * operation's Variables instead of being a literal.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "titleId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Title title;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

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
          // Writes an explicit null when there is no title, matching what Mapper accepts.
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
        int h = 1;
        h *= 1000003;
        // With no title, the hash is 1 * 1000003 ^ 0 = 1000003, the same as for any other Data
        // whose title is null.
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point that responseFieldMapper() returns; it keeps a single Title.Mapper, which is
     * reused for every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader supplies a nested reader scoped to the title object, and that reader is what
        // titleFieldMapper consumes.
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
