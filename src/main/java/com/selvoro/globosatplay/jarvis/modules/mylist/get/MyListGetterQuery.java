/*
 * Builds and parses one GraphQL query that reads a page of the `myListTitles` field under `user`,
 * with each entry's id, headline, type and poster strings at the requested mobile and tablet
 * scales. Callers set optional paging and scale variables through `Builder`, which passes `Input`
 * wrappers to the constructor; `Variables` keeps only the defined ones for the request body. On
 * response, `parse` hands the JSON to Apollo's parser, which runs `Data.Mapper`; each nested
 * `Mapper` (`User`, `MyListTitles`, `Resource`, `Poster`) reads its fields in the order of its own
 * `$responseFields` array. Each response type's `marshaller` writes those same fields back in the
 * same order.
 */
package com.selvoro.globosatplay.jarvis.modules.mylist.get;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.selvoro.globosatplay.jarvis.type.CustomType;
import com.selvoro.globosatplay.jarvis.type.MobilePosterScales;
import com.selvoro.globosatplay.jarvis.type.TabletPosterScales;
import com.selvoro.globosatplay.jarvis.type.TitleType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class MyListGetterQuery implements Query<MyListGetterQuery.Data, MyListGetterQuery.Data, MyListGetterQuery.Variables> {
  /**
   * Returned by `operationId()`, so the request body composer can identify this operation by id
   * instead of by its full text when persisted queries are used.
   */
  public static final String OPERATION_ID = "4731ab18612df09196a89206868670f7072f38a86361c64c8b15c5029bce2188";

  /**
   * The document gives `perPage` a default of 24 and `page` a default of 1, so a variable left out
   * of `valueMap` takes that default on the server. The scale variables have no default. The
   * arguments written here must match the argument maps in `User` and `Poster` `$responseFields`,
   * which name the same variables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query myListGetter($perPage: Int = 24, $page: Int = 1, $posterMobileScales: MobilePosterScales, $posterTabletScales: TabletPosterScales) {\n"
        + "  user {\n"
        + "    __typename\n"
        + "    myListTitles(page: $page, perPage: $perPage) {\n"
        + "      __typename\n"
        + "      resources {\n"
        + "        __typename\n"
        + "        titleId\n"
        + "        headline\n"
        + "        type\n"
        + "        poster {\n"
        + "          __typename\n"
        + "          mobile(scale: $posterMobileScales)\n"
        + "          tablet(scale: $posterTabletScales)\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * The name must equal the one after `query` in `QUERY_DOCUMENT`, because GraphQL selects the
   * operation to run by this name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @NonNull
    @Override
    public String name() {
      return "myListGetter";
    }
  };

  private final MyListGetterQuery.Variables variables;

  /**
   * All four wrappers must be non-null, or `checkNotNull` throws with the given message. Each
   * wrapper may still be absent or hold a null value. `Builder` is the usual way to supply them.
   */
  public MyListGetterQuery(@NonNull Input<Integer> perPage, @NonNull Input<Integer> page,
      @NonNull Input<MobilePosterScales> posterMobileScales,
      @NonNull Input<TabletPosterScales> posterTabletScales) {
    Utils.checkNotNull(perPage, "perPage == null");
    Utils.checkNotNull(page, "page == null");
    Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
    Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
    // `Variables` is built once here and returned by every `variables()` call, so the variable
    // values are fixed for the life of this query object.
    variables = new MyListGetterQuery.Variables(perPage, page, posterMobileScales, posterTabletScales);
  }

  @NonNull
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @NonNull
  @Override
  public MyListGetterQuery.Variables variables() {
    return variables;
  }

  @NonNull
  @Override
  public ResponseFieldMapper<MyListGetterQuery.Data> responseFieldMapper() {
    // A fresh mapper on each call. Its only fields are the child mappers, so one mapping leaves no
    // state behind for the next.
    return new MyListGetterQuery.Data.Mapper();
  }

  @NonNull
  public static MyListGetterQuery.Builder builder() {
    return new MyListGetterQuery.Builder();
  }

  @NonNull
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @NonNull
  @Override
  public Response<MyListGetterQuery.Data> parse(@NonNull BufferedSource source,
      @NonNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other `parse` overload ends here. The library reads the JSON stream, applies
    // `responseFieldMapper()` to the `data` object and gathers any GraphQL errors into the
    // returned `Response`.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NonNull
  @Override
  public Response<MyListGetterQuery.Data> parse(@NonNull ByteString byteString,
      @NonNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // A `ByteString` is copied into an okio `Buffer` so it can go through the same stream-based
    // path as a `BufferedSource`.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @NonNull
  @Override
  public Response<MyListGetterQuery.Data> parse(@NonNull BufferedSource source) throws IOException {
    // Without caller-supplied adapters, custom scalars such as `titleId` are read with
    // `ScalarTypeAdapters.DEFAULT`.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NonNull
  @Override
  public Response<MyListGetterQuery.Data> parse(@NonNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NonNull
  @Override
  public ByteString composeRequestBody(@NonNull ScalarTypeAdapters scalarTypeAdapters) {
    // The flags mean no automatic persisted query and include the query document, so by default
    // the full `QUERY_DOCUMENT` text is sent with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NonNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NonNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NonNull ScalarTypeAdapters scalarTypeAdapters) {
    // For example, `composeRequestBody(true, false, adapters)` leaves out the document text. The
    // server must then recognise the operation from `operationId()`.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @NonNull
  @Override
  public Data wrapData(@Nullable Data data) {
    // The raw and wrapped data types are both `Data`, so the value passes through unchanged,
    // including null.
    return data;
  }

  /**
   * The root of the response. `user` is marked optional, so a response with a null `user` still
   * maps to a `Data` holding null.
   */
  public static class Data implements Operation.Data {
    /**
     * Arguments to `forObject`: response name, schema field name, arguments (none here), whether
     * the field is optional, and conditions (none here).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final MyListGetterQuery.User user;

    /**
     * Lazily filled caches. Two threads may both compute a value, but they get the same result
     * because every field they read is final. `volatile` makes a written value visible to other
     * threads.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can itself be 0, so `$hashCode == 0`
     * cannot mean "not computed yet".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable MyListGetterQuery.User user) {
      this.user = user;
    }

    @Nullable
    public MyListGetterQuery.User user() {
      return this.user;
    }

    @NonNull
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NonNull ResponseWriter writer) {
          // A null `user` is written as a null object instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], user != null ? user.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "user=" + user
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyListGetterQuery.Data) {
        MyListGetterQuery.Data that = (MyListGetterQuery.Data) o;
        return ((this.user == null) ? (that.user == null) : this.user.equals(that.user));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003, then XORs in the field hash. With `user` null, the
      // result is 1 × 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final User.Mapper userFieldMapper = new User.Mapper();

      @NonNull
      @Override
      public Data map(@NonNull ResponseReader reader) {
        // The library calls the object reader only for a non-null JSON object. A null `user` comes
        // back as null without touching `userFieldMapper`.
        final User user = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<User>() {
          @NonNull
          @Override
          public User read(@NonNull ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        return new MyListGetterQuery.Data(user);
      }
    }
  }

  /**
   * Both fields are required. The constructor throws if either is null, so a response whose
   * `myListTitles` is null fails while mapping `User`.
   */
  public static class User {
    /**
     * Each argument entry has kind `Variable` and a variable name, so the library resolves `page`
     * and `perPage` from this operation's variables, not from fixed values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("myListTitles", "myListTitles", new UnmodifiableMapBuilder<String, Object>(2)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("perPage", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "perPage")
            .build())
        .build(),
        false, Collections.<ResponseField.Condition>emptyList())
    };

    @NonNull
    final String __typename;

    @NonNull
    final MyListTitles myListTitles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(@NonNull String __typename, @NonNull MyListGetterQuery.MyListTitles myListTitles) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.myListTitles = Utils.checkNotNull(myListTitles, "myListTitles == null");
    }

    @NonNull
    public String __typename() {
      return this.__typename;
    }

    @NonNull
    public MyListGetterQuery.MyListTitles myListTitles() {
      return this.myListTitles;
    }

    @NonNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NonNull ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // `myListTitles` cannot be null after construction, so its marshaller is called without
          // a null check.
          writer.writeObject($responseFields[1], myListTitles.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "myListTitles=" + myListTitles
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyListGetterQuery.User) {
        MyListGetterQuery.User that = (MyListGetterQuery.User) o;
        // Both fields are checked non-null in the constructor, so they are compared with `equals`
        // directly, with no null branches.
        return this.__typename.equals(that.__typename)
         && this.myListTitles.equals(that.myListTitles);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field folds in as h = (h × 1000003) ^ fieldHash, in declaration order. Swapping two
        // fields changes the hash even when their values are the same.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= myListTitles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final MyListTitles.Mapper myListTitlesFieldMapper = new MyListTitles.Mapper();

      @NonNull
      @Override
      public User map(@NonNull ResponseReader reader) {
        // Fields are read using the same `$responseFields` entries, by index, that the marshaller
        // writes with. Reordering the array would need both sides changed together.
        final String __typename = reader.readString($responseFields[0]);
        final MyListTitles myListTitles = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<MyListTitles>() {
          @NonNull
          @Override
          public MyListTitles read(@NonNull ResponseReader reader) {
            return myListTitlesFieldMapper.map(reader);
          }
        });
        return new User(__typename, myListTitles);
      }
    }
  }

  /**
   * `resources` is optional. A null list and an empty list are kept apart: `equals` treats them as
   * different, and `hashCode` adds 0 for null but the list's own hash for an empty list.
   */
  public static class MyListTitles {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NonNull
    final String __typename;

    @Nullable
    final List<MyListGetterQuery.Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public MyListTitles(@NonNull String __typename, @Nullable List<MyListGetterQuery.Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resources = resources;
    }

    @NonNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public List<MyListGetterQuery.Resource> resources() {
      return this.resources;
    }

    @NonNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NonNull ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each `Resource` is written as a nested object through its own marshaller, so list
          // entries come out with the same field order as single objects.
          writer.writeList($responseFields[1], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(@NonNull List items, @NonNull ResponseWriter.ListItemWriter listItemWriter) {
              // The writer hands over a raw `List`. The cast holds because the list passed in is
              // always this object's `List<Resource>`.
              for (Resource item : (List<MyListGetterQuery.Resource>) items) {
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
        $toString = "MyListTitles{"
          + "__typename=" + __typename + ", "
          + "resources=" + resources
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyListGetterQuery.MyListTitles) {
        MyListGetterQuery.MyListTitles that = (MyListGetterQuery.MyListTitles) o;
        return (this.__typename.equals(that.__typename))
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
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
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyListTitles> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @NonNull
      @Override
      public MyListTitles map(@NonNull ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The list reader is called once for each array element. Each element is read as an object
        // through the one shared `resourceFieldMapper`.
        final List<Resource> resources = reader.readList($responseFields[1], new ResponseReader.ListReader<Resource>() {
          @Override
          public Resource read(@NonNull ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource>() {
              @NonNull
              @Override
              public Resource read(@NonNull ResponseReader reader) {
                return resourceFieldMapper.map(reader);
              }
            });
          }
        });
        return new MyListTitles(__typename, resources);
      }
    }
  }

  /**
   * One entry of the list. `titleId` is a custom `ID` scalar kept as a String, `type` is converted
   * to the `TitleType` enum, and `headline` is the only required field besides `__typename`.
   */
  public static class Resource {
    /**
     * Index matters here: the marshaller and the mapper cast index 1 to `CustomTypeField`, which
     * holds only because that entry is built with `forCustomType`.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("poster", "poster", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NonNull
    final String __typename;

    @Nullable final String titleId;

    @NonNull
    final String headline;

    @Nullable
    final TitleType type;

    @Nullable
    final MyListGetterQuery.Poster poster;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(@NonNull String __typename, @Nullable String titleId,
                    @NonNull String headline, @Nullable TitleType type, @Nullable MyListGetterQuery.Poster poster) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.type = type;
      this.poster = poster;
    }

    @NonNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String titleId() {
      return this.titleId;
    }

    @NonNull
    public String headline() {
      return this.headline;
    }

    @Nullable
    public TitleType type() {
      return this.type;
    }

    @Nullable
    public MyListGetterQuery.Poster poster() {
      return this.poster;
    }

    @NonNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NonNull ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // `writeCustom` takes a `CustomTypeField`, so the entry at index 1 is cast. The
          // registered adapter for `CustomType.ID` turns the String into its JSON form.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
          writer.writeString($responseFields[2], headline);
          // The enum is written as its raw string, so the wire form matches what the mapper reads
          // back. A null `type` stays null.
          writer.writeString($responseFields[3], type != null ? type.rawValue() : null);
          writer.writeObject($responseFields[4], poster != null ? poster.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "titleId=" + titleId + ", "
          + "headline=" + headline + ", "
          + "type=" + type + ", "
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
      if (o instanceof MyListGetterQuery.Resource) {
        MyListGetterQuery.Resource that = (MyListGetterQuery.Resource) o;
        // Nullable fields use the null-safe pattern. Two resources with null `titleId` are equal
        // if every other field matches.
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && this.headline.equals(that.headline)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.poster == null) ? (that.poster == null) : this.poster.equals(that.poster));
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
        h ^= headline.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (poster == null) ? 0 : poster.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Poster.Mapper posterFieldMapper = new Poster.Mapper();

      @NonNull
      @Override
      public Resource map(@NonNull ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The value goes through the scalar adapter for `CustomType.ID` and is typed here as a
        // String.
        final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String headline = reader.readString($responseFields[2]);
        // `type` is read as a plain string first and converted to the enum only when building the
        // `Resource`.
        final String type = reader.readString($responseFields[3]);
        final Poster poster = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Poster>() {
          @NonNull
          @Override
          public Poster read(@NonNull ResponseReader reader) {
            return posterFieldMapper.map(reader);
          }
        });
        // A null raw `type` skips conversion and stays null. A non-null one is converted with
        // `TitleType.safeValueOf`.
        return new Resource(__typename, titleId, headline,
            type != null ? TitleType.safeValueOf(type) : null, poster);
      }
    }
  }

  /**
   * Holds the poster strings for the two device classes. Each one is requested with its own scale
   * variable, so the server may return different strings for different scale values.
   */
  public static class Poster {
    /**
     * The `scale` argument of `mobile` is bound to `posterMobileScales` and that of `tablet` to
     * `posterTabletScales`. If a scale variable is absent, the argument gets no value from this
     * operation.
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

    @NonNull final String __typename;

    @Nullable final String mobile;

    @Nullable final String tablet;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Poster(@NonNull String __typename, @Nullable String mobile, @Nullable String tablet) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tablet = tablet;
    }

    @NonNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String mobile() {
      return this.mobile;
    }

    @Nullable
    public String tablet() {
      return this.tablet;
    }

    @NonNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(@NonNull ResponseWriter writer) {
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
      if (o instanceof MyListGetterQuery.Poster) {
        MyListGetterQuery.Poster that = (MyListGetterQuery.Poster) o;
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tablet == null) ? (that.tablet == null) : this.tablet.equals(that.tablet));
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

    public static final class Mapper implements ResponseFieldMapper<Poster> {
      @NonNull
      @Override
      public Poster map(@NonNull ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Both poster strings are optional, so either may be null even when the `poster` object
        // exists.
        final String mobile = reader.readString($responseFields[1]);
        final String tablet = reader.readString($responseFields[2]);
        return new Poster(__typename, mobile, tablet);
      }
    }
  }

  /**
   * `valueMap` is `transient` and a `LinkedHashMap`, so entries keep insertion order: perPage,
   * page, posterMobileScales, posterTabletScales.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<Integer> perPage;
    private final Input<Integer> page;
    private final Input<MobilePosterScales> posterMobileScales;
    private final Input<TabletPosterScales> posterTabletScales;

    Variables(Input<Integer> perPage, Input<Integer> page,
              Input<MobilePosterScales> posterMobileScales, Input<TabletPosterScales> posterTabletScales) {
      this.perPage = perPage;
      this.page = page;
      this.posterMobileScales = posterMobileScales;
      this.posterTabletScales = posterTabletScales;
      // Only inputs marked defined are put in the map. An absent input leaves its key out
      // entirely, so the server applies the document default. A defined input holding null stores
      // the key with a null value.
      if (perPage.defined) {
        valueMap.put("perPage", perPage.value);
      }
      if (page.defined) {
        valueMap.put("page", page.value);
      }
      if (posterMobileScales.defined) {
        valueMap.put("posterMobileScales", posterMobileScales.value);
      }
      if (posterTabletScales.defined) {
        valueMap.put("posterTabletScales", posterTabletScales.value);
      }
    }

    public Input<Integer> perPage() {
      return perPage;
    }

    public Input<Integer> page() {
      return page;
    }

    public Input<MobilePosterScales> posterMobileScales() {
      return posterMobileScales;
    }

    public Input<TabletPosterScales> posterTabletScales() {
      return posterTabletScales;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view. The map itself is filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same defined variables as `valueMap`, in the same order. Enum inputs are sent
      // as their `rawValue()` strings and not as enum objects.
      return new InputFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "CheckReturnValue"})
        public void marshal(InputFieldWriter writer) throws IOException {
          if (perPage.defined) {
            // A defined `perPage` holding null is written as an explicit null. That is different
            // from leaving the key out.
            writer.writeInt("perPage", perPage.value);
          }
          if (page.defined) {
            writer.writeInt("page", page.value);
          }
          if (posterMobileScales.defined) {
            // A defined null scale is written as null. Calling `rawValue()` on it would throw, so
            // it is checked first.
            writer.writeString("posterMobileScales", posterMobileScales.value != null ? posterMobileScales.value.rawValue() : null);
          }
          if (posterTabletScales.defined) {
            writer.writeString("posterTabletScales", posterTabletScales.value != null ? posterTabletScales.value.rawValue() : null);
          }
        }
      };
    }
  }

  /**
   * Every input starts absent, so any variable not set is left out of the request and the document
   * defaults apply. For example, `builder().page(2).build()` sends only `page` = 2, and the server
   * uses `perPage` 24.
   */
  public static final class Builder {
    private Input<Integer> perPage = Input.absent();
    private Input<Integer> page = Input.absent();
    private Input<MobilePosterScales> posterMobileScales = Input.absent();
    private Input<TabletPosterScales> posterTabletScales = Input.absent();

    Builder() {
    }

    /**
     * The value is wrapped with `Input.fromNullable`, which marks the input defined even when the
     * value is null. So `perPage(null)` sends an explicit null instead of falling back to 24.
     */
    public MyListGetterQuery.Builder perPage(@Nullable Integer perPage) {
      this.perPage = Input.fromNullable(perPage);
      return this;
    }

    public MyListGetterQuery.Builder page(@Nullable Integer page) {
      this.page = Input.fromNullable(page);
      return this;
    }

    public MyListGetterQuery.Builder posterMobileScales(@Nullable MobilePosterScales posterMobileScales) {
      this.posterMobileScales = Input.fromNullable(posterMobileScales);
      return this;
    }

    public MyListGetterQuery.Builder posterTabletScales(@Nullable TabletPosterScales posterTabletScales) {
      this.posterTabletScales = Input.fromNullable(posterTabletScales);
      return this;
    }

    /**
     * Takes a prepared `Input`, for example `Input.absent()` to undo an earlier setter call. A
     * null wrapper is rejected at once instead of failing later in the constructor.
     */
    public MyListGetterQuery.Builder perPageInput(@NonNull Input<Integer> perPage) {
      this.perPage = Utils.checkNotNull(perPage, "perPage == null");
      return this;
    }

    public MyListGetterQuery.Builder pageInput(@NonNull Input<Integer> page) {
      this.page = Utils.checkNotNull(page, "page == null");
      return this;
    }

    public MyListGetterQuery.Builder posterMobileScalesInput(@NonNull Input<MobilePosterScales> posterMobileScales) {
      this.posterMobileScales = Utils.checkNotNull(posterMobileScales, "posterMobileScales == null");
      return this;
    }

    public MyListGetterQuery.Builder posterTabletScalesInput(@NonNull Input<TabletPosterScales> posterTabletScales) {
      this.posterTabletScales = Utils.checkNotNull(posterTabletScales, "posterTabletScales == null");
      return this;
    }

    /**
     * Can be called more than once. Each call makes a new query from the current inputs; later
     * setter calls do not affect queries already built.
     */
    public MyListGetterQuery build() {
      return new MyListGetterQuery(perPage, page, posterMobileScales, posterTabletScales);
    }
  }
}
