/*
 * Defines the GraphQL query that fetches one title's details by id, and both builds the request
 * and parses the response. A caller creates the query with an id, either directly or through
 * Builder. The id is kept in Variables and written as the "id" variable when a request body is
 * composed; the body also carries the minified query text and/or the operation id, depending on
 * the flags. On the response side, parse hands the bytes to the Apollo parser, which runs
 * Data.Mapper, which in turn reads the nullable "title" object through Title.Mapper into a Title
 * with final fields. The $responseFields arrays tie each Java field to its response key by
 * position, so the query text, the marshallers and the mappers must keep the same field names and
 * order.
 */
package com.selvoro.globosatplay.jarvis.modules.titledetails.get;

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
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitleDetailsGetterQuery implements Query<TitleDetailsGetterQuery.Data, TitleDetailsGetterQuery.Data, TitleDetailsGetterQuery.Variables> {
  /**
   * Returned unchanged by operationId() so the request composer can identify the operation by it.
   */
  public static final String OPERATION_ID = "03e0324a2ffcef4c4b2456cc4a16b1adc21ade6f719d313ce96d98cedc607617";

  /**
   * Declares one required String variable $id and passes it as the titleId argument. Every field
   * selected under title here must also appear in Title.$responseFields under the same name, or
   * the mapper has no value to read for it. The text is minified once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query titleDetailsGetter($id: String!) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    titleId\n"
        + "    type\n"
        + "    contentRating\n"
        + "    contentRatingCriteria\n"
        + "    releaseYear\n"
        + "    originalHeadline\n"
        + "    genresNames\n"
        + "    countries\n"
        + "    directorsNames\n"
        + "    castNames\n"
        + "    description\n"
        + "  }\n"
        + "}"
  );

  /**
   * The returned name must match the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "titleDetailsGetter";
    }
  };

  /**
   * Holds the single id variable; it is created once in the constructor and returned as the same
   * instance by every variables() call.
   */
  private final TitleDetailsGetterQuery.Variables variables;

  /**
   * A null id fails here, before any request is composed; Builder.build() runs the same check
   * before delegating.
   */
  public TitleDetailsGetterQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new TitleDetailsGetterQuery.Variables(id);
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
   * Data is both the parsed type and the returned type, so the parsed object is handed back
   * without wrapping.
   */
  @Override
  public TitleDetailsGetterQuery.Data wrapData(TitleDetailsGetterQuery.Data data) {
    return data;
  }

  @Override
  public TitleDetailsGetterQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new Data.Mapper with its own Title.Mapper; neither keeps state between
   * responses.
   */
  @Override
  public ResponseFieldMapper<TitleDetailsGetterQuery.Data> responseFieldMapper() {
    return new TitleDetailsGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here. ByteString input is first copied into an okio Buffer, and the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT. The parser reads the response and
   * uses responseFieldMapper() to build Data inside the returned Response.
   */
  @Override
  public Response<TitleDetailsGetterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<TitleDetailsGetterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<TitleDetailsGetterQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<TitleDetailsGetterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so by
   * default the full query text is sent.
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
   * Passes the caller's two flags and adapters straight to the composer, which reads the id from
   * variables().
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * A mutable builder: id may be set any number of times and the last value wins. Nothing is
   * checked until build().
   */
  public static final class Builder {
    private @NotNull String id;

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Throws if id was never set or was set to null, with the same message the constructor uses.
     */
    public TitleDetailsGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new TitleDetailsGetterQuery(id);
    }
  }

  /**
   * Holds the id both as a typed field and in valueMap. marshaller() writes from the field, while
   * valueMap() exposes the same value by name.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    /**
     * A LinkedHashMap keeps insertion order. The key "id" must match the variable name in
     * QUERY_DOCUMENT and the variableName referenced by Data's title argument. The field is
     * transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    /**
     * Returns a read-only view, so callers cannot change the variables the query sends.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Builds a new marshaller on each call. It writes only "id", as a String, matching the String!
     * type declared in the query.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
        }
      };
    }
  }

  /**
   * Holds one title's details as read from the response. Every field is final and set only by the
   * constructor, and only __typename is required.
   */
  public static class Title {
    /**
     * Entries are addressed by position: marshaller() and Mapper both use indexes 0 (__typename)
     * through 11 (description). Inserting or reordering an entry here means changing both of them
     * the same way. The fourth argument marks the field as optional; it is false only for
     * __typename. The type field is declared as a plain String and converted to TitleType in Java.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleId", "titleId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("releaseYear", "releaseYear", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originalHeadline", "originalHeadline", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("genresNames", "genresNames", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("countries", "countries", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("directorsNames", "directorsNames", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("castNames", "castNames", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String titleId;

    /**
     * Stored as the enum but carried as a string: marshaller() writes type.rawValue(), and Mapper
     * converts the string back with TitleType.safeValueOf.
     */
    final @Nullable TitleType type;

    final @Nullable String contentRating;

    final @Nullable List<String> contentRatingCriteria;

    final @Nullable Integer releaseYear;

    final @Nullable String originalHeadline;

    final @Nullable List<String> genresNames;

    final @Nullable List<String> countries;

    final @Nullable List<String> directorsNames;

    final @Nullable List<String> castNames;

    final @Nullable String description;

    /**
     * Caches the toString result. The field is transient and volatile, so it is left out of
     * serialization and a value written by one thread is visible to others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Because both fields are volatile, a thread that reads
     * true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked; every other argument may be null, matching the optional
     * flags in $responseFields. The lists are stored as given.
     */
    public Title(@NotNull String __typename, @Nullable String titleId, @Nullable TitleType type, @Nullable String contentRating, @Nullable List<String> contentRatingCriteria, @Nullable Integer releaseYear, @Nullable String originalHeadline, @Nullable List<String> genresNames, @Nullable List<String> countries, @Nullable List<String> directorsNames, @Nullable List<String> castNames, @Nullable String description) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.type = type;
      this.contentRating = contentRating;
      this.contentRatingCriteria = contentRatingCriteria;
      this.releaseYear = releaseYear;
      this.originalHeadline = originalHeadline;
      this.genresNames = genresNames;
      this.countries = countries;
      this.directorsNames = directorsNames;
      this.castNames = castNames;
      this.description = description;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String titleId() {
      return this.titleId;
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

    public @Nullable Integer releaseYear() {
      return this.releaseYear;
    }

    public @Nullable String originalHeadline() {
      return this.originalHeadline;
    }

    public @Nullable List<String> genresNames() {
      return this.genresNames;
    }

    public @Nullable List<String> countries() {
      return this.countries;
    }

    public @Nullable List<String> directorsNames() {
      return this.directorsNames;
    }

    public @Nullable List<String> castNames() {
      return this.castNames;
    }

    public @Nullable String description() {
      return this.description;
    }

    /**
     * Writes each field back in $responseFields order, passing null values to the writer as null.
     * type is written through rawValue so the output matches what Mapper expects to read.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], titleId);
          writer.writeString($responseFields[2], type != null ? type.rawValue() : null);
          writer.writeString($responseFields[3], contentRating);
          // The list writer casts the untyped items to String and writes them one at a time, in
          // list order. The other four list fields use the same pattern.
          writer.writeList($responseFields[4], contentRatingCriteria, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String item : (List<String>) items) {
                listItemWriter.writeString(item);
              }
            }
          });
          writer.writeInt($responseFields[5], releaseYear);
          writer.writeString($responseFields[6], originalHeadline);
          writer.writeList($responseFields[7], genresNames, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String item : (List<String>) items) {
                listItemWriter.writeString(item);
              }
            }
          });
          writer.writeList($responseFields[8], countries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String item : (List<String>) items) {
                listItemWriter.writeString(item);
              }
            }
          });
          writer.writeList($responseFields[9], directorsNames, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String item : (List<String>) items) {
                listItemWriter.writeString(item);
              }
            }
          });
          writer.writeList($responseFields[10], castNames, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (String item : (List<String>) items) {
                listItemWriter.writeString(item);
              }
            }
          });
          writer.writeString($responseFields[11], description);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards. If two threads make the first call at the
      // same time, each may build the string, and whichever write happens last is kept.
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "titleId=" + titleId + ", "
          + "type=" + type + ", "
          + "contentRating=" + contentRating + ", "
          + "contentRatingCriteria=" + contentRatingCriteria + ", "
          + "releaseYear=" + releaseYear + ", "
          + "originalHeadline=" + originalHeadline + ", "
          + "genresNames=" + genresNames + ", "
          + "countries=" + countries + ", "
          + "directorsNames=" + directorsNames + ", "
          + "castNames=" + castNames + ", "
          + "description=" + description
          + "}";
      }
      return $toString;
    }

    /**
     * The same instance returns true at once. Otherwise every field is compared, and a null field
     * equals only another null. __typename is compared directly because the constructor guarantees
     * it is non-null. The instanceof test also accepts subclasses of Title.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.contentRating == null) ? (that.contentRating == null) : this.contentRating.equals(that.contentRating))
         && ((this.contentRatingCriteria == null) ? (that.contentRatingCriteria == null) : this.contentRatingCriteria.equals(that.contentRatingCriteria))
         && ((this.releaseYear == null) ? (that.releaseYear == null) : this.releaseYear.equals(that.releaseYear))
         && ((this.originalHeadline == null) ? (that.originalHeadline == null) : this.originalHeadline.equals(that.originalHeadline))
         && ((this.genresNames == null) ? (that.genresNames == null) : this.genresNames.equals(that.genresNames))
         && ((this.countries == null) ? (that.countries == null) : this.countries.equals(that.countries))
         && ((this.directorsNames == null) ? (that.directorsNames == null) : this.directorsNames.equals(that.directorsNames))
         && ((this.castNames == null) ? (that.castNames == null) : this.castNames.equals(that.castNames))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
      }
      return false;
    }

    /**
     * For each field in declaration order, the running value is multiplied by 1000003 and the
     * field's hash is XORed in, with null contributing 0; int overflow simply wraps. The result is
     * memoized the same way as $toString.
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
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (contentRating == null) ? 0 : contentRating.hashCode();
        h *= 1000003;
        h ^= (contentRatingCriteria == null) ? 0 : contentRatingCriteria.hashCode();
        h *= 1000003;
        h ^= (releaseYear == null) ? 0 : releaseYear.hashCode();
        h *= 1000003;
        h ^= (originalHeadline == null) ? 0 : originalHeadline.hashCode();
        h *= 1000003;
        h ^= (genresNames == null) ? 0 : genresNames.hashCode();
        h *= 1000003;
        h ^= (countries == null) ? 0 : countries.hashCode();
        h *= 1000003;
        h ^= (directorsNames == null) ? 0 : directorsNames.hashCode();
        h *= 1000003;
        h ^= (castNames == null) ? 0 : castNames.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fields by $responseFields index, in the same order the array lists them, and
     * passes the values to the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readString($responseFields[1]);
        // Reads the raw string first, so that a null or missing type stays null and safeValueOf is
        // never called with null.
        final String typeValue = reader.readString($responseFields[2]);
        final TitleType type = typeValue != null ? TitleType.safeValueOf(typeValue) : null;
        final String contentRating = reader.readString($responseFields[3]);
        // Reads each list item as a String through the item reader. The other four list fields are
        // read the same way.
        final List<String> contentRatingCriteria = reader.readList($responseFields[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // readInt returns an Integer, so an absent releaseYear stays null instead of defaulting to
        // 0.
        final Integer releaseYear = reader.readInt($responseFields[5]);
        final String originalHeadline = reader.readString($responseFields[6]);
        final List<String> genresNames = reader.readList($responseFields[7], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List<String> countries = reader.readList($responseFields[8], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List<String> directorsNames = reader.readList($responseFields[9], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List<String> castNames = reader.readList($responseFields[10], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final String description = reader.readString($responseFields[11]);
        return new Title(__typename, titleId, type, contentRating, contentRatingCriteria, releaseYear, originalHeadline, genresNames, countries, directorsNames, castNames, description);
      }
    }
  }

  /**
   * The root of the response: a single title, which is null when the response carries no title for
   * the requested id.
   */
  public static class Data implements Operation.Data {
    /**
     * The title field's argument map binds titleId to the variable named "id", so the argument's
     * value comes from Variables.valueMap. The true flag marks title as nullable.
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
     * No null check is made, because a null title is a valid result.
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
          // When title is null, writeObject receives a null marshaller instead of calling
          // title.marshaller().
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

    /**
     * Uses the same multiply-then-XOR scheme as Title. For example, with a null title: h = 1 *
     * 1000003 = 1000003, then 1000003 ^ 0 = 1000003, so every Data with a null title hashes to
     * 1000003.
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

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Title.Mapper is created per Data.Mapper and reused for every title it reads.
       */
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the ObjectReader a reader scoped to the nested title object, and
        // Title.Mapper reads its twelve fields from that reader.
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
