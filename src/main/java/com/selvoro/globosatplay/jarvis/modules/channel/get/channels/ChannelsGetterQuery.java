/*
 * Describes one paged GraphQL query for broadcast channels and turns its JSON reply into immutable
 * Java objects. The query always asks only for channels with pages (WITH_PAGES) and always asks
 * for PNG logos. Callers set page, perPage and two optional logo scales through Builder, which
 * builds the query and, through it, a Variables object. Variables supplies both the variable map
 * and the JSON writer for the request body. A reply is read top-down: Data.Mapper reads the root
 * field and hands it to BroadcastChannels.Mapper, which hands each list item to Resource.Mapper.
 * Each class's $responseFields array fixes the field order that its Mapper reads and its
 * marshaller writes, so the indexes in those three places must stay aligned.
 */
package com.selvoro.globosatplay.jarvis.modules.channel.get.channels;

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
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelLogoScales;
import com.selvoro.globosatplay.jarvis.type.BroadcastChannelTrimmedLogoScales;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class ChannelsGetterQuery
    implements Query<ChannelsGetterQuery.Data, ChannelsGetterQuery.Data, ChannelsGetterQuery.Variables> {
  public static final String OPERATION_ID = "43c75531313d59bfa4db3b355feff9f810bda5f9f657118b6e9941b6843d821a";

  /**
   * The variable names in this text ($page, $perPage, $channelTrimmedLogoScale,
   * $broadcastChannelLogoScales) must match the keys that Variables writes and the "variableName"
   * entries in the $responseFields arrays below. If one is renamed in only one place, the server
   * gets a variable the document never declares, or an argument that is never bound.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query channelsGetter($page: Int!, $perPage: Int!, $channelTrimmedLogoScale: BroadcastChannelTrimmedLogoScales, $broadcastChannelLogoScales: BroadcastChannelLogoScales) {\n"
        + "  broadcastChannels(page: $page, perPage: $perPage, filtersInput: {filter: WITH_PAGES}) {\n"
        + "    __typename\n"
        + "    resources {\n"
        + "      __typename\n"
        + "      id\n"
        + "      name\n"
        + "      logo(format: PNG, scale: $broadcastChannelLogoScales)\n"
        + "      trimmedLogo(scale : $channelTrimmedLogoScale)\n"
        + "      color\n"
        + "      pageIdentifier\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Must equal the operation name declared in QUERY_DOCUMENT ("channelsGetter").
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "channelsGetter";
    }
  };

  private final ChannelsGetterQuery.Variables variables;

  /**
   * The two Input wrappers must not be null, but they may be absent; an absent Input leaves that
   * variable out of the request entirely. page and perPage are primitives, so there is no way to
   * leave them unset, and they are not range-checked here.
   */
  public ChannelsGetterQuery(int page, int perPage, @javax.annotation.Nonnull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale, @javax.annotation.Nonnull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales) {
    Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
    Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
    variables = new ChannelsGetterQuery.Variables(page, perPage, channelTrimmedLogoScale, broadcastChannelLogoScales);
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
  public ChannelsGetterQuery.Data wrapData(ChannelsGetterQuery.Data data) {
    return data;
  }

  @Override
  public ChannelsGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ChannelsGetterQuery.Data> responseFieldMapper() {
    return new ChannelsGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All parse overloads end up here. The ByteString overloads first copy the bytes into an okio
   * Buffer, and the overloads without adapters use ScalarTypeAdapters.DEFAULT, which handles the
   * ID custom scalar as a plain String.
   */
  @Override
  public Response<Data> parse(@javax.annotation.Nonnull BufferedSource source,
      @javax.annotation.Nonnull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(@javax.annotation.Nonnull ByteString byteString,
      @javax.annotation.Nonnull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    Buffer buffer = new Buffer().write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(@javax.annotation.Nonnull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(@javax.annotation.Nonnull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries false and withQueryDocument true, so the full query text is sent
    // with every request instead of relying on the server already knowing OPERATION_ID.
    return OperationRequestBodyComposer.compose(this, false , true , scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false , true , ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument , scalarTypeAdapters);
  }

  /**
   * Broadcast Channels
   */
  public static class BroadcastChannels {
    /**
     * Index 0 is the non-null __typename and index 1 is the nullable resources list. Both
     * marshaller() and Mapper.map address the fields by these indexes.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.emptyList())
    };

    final @javax.annotation.Nonnull String __typename;

    final @javax.annotation.Nullable List<Resource> resources;

    /**
     * $toString, $hashCode and $hashCodeMemoized are computed lazily and cached. Because all data
     * fields are final, two threads racing on the first call compute the same value, so the
     * volatile writes are enough without locking.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public BroadcastChannels(@javax.annotation.Nonnull String __typename,
        @javax.annotation.Nullable List<Resource> resources) {
      // A null __typename throws at construction. A null resources list is kept as null, which is
      // not the same as an empty list, and equals and hashCode treat the two differently.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resources = resources;
    }

    public @javax.annotation.Nonnull String __typename() {
      return this.__typename;
    }

    public @javax.annotation.Nullable List<Resource> resources() {
      return this.resources;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each Resource writes its own fields through its own marshaller, which keeps the nested
          // JSON shape the same as the one Mapper reads. The cast on items is unchecked; it relies
          // on writeList passing back the same resources list.
          writer.writeList($responseFields[1], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Resource item : (List<Resource>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once, from the list contents at the first call. If the caller later
      // mutates the list it passed in, the cached string goes stale, and the same holds for the
      // cached hash.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("BroadcastChannels{");
        builder.append("__typename=");
        builder.append(__typename);
        builder.append(", ");
        builder.append("resources=");
        builder.append(resources);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BroadcastChannels) {
        BroadcastChannels that = (BroadcastChannels) o;
        return this.__typename.equals(that.__typename)
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starting from h = 1, each field folds in as h = h * 1000003 XOR fieldHash, and a null
      // field contributes 0. For example, with resources null the result is (1000003 ^
      // __typename.hashCode()) * 1000003. This hash agrees with equals, because both use the same
      // two fields.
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

    public static final class Mapper implements ResponseFieldMapper<BroadcastChannels> {
      /**
       * A single Resource.Mapper is created per BroadcastChannels.Mapper and reused for every list
       * item. This works because that mapper holds no per-item state.
       */
      final ChannelsGetterQuery.Resource.Mapper resourceFieldMapper = new ChannelsGetterQuery.Resource.Mapper();

      @Override
      public BroadcastChannels map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The list reader calls this callback once per array element, and each element is read as
        // an object by Resource.Mapper. If the field is JSON null, resources ends up null rather
        // than as an empty list.
        final List<Resource> resources = reader.readList($responseFields[1], new ResponseReader.ListReader<Resource>() {
          @Override
          public Resource read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource>() {
              @Override
              public Resource read(ResponseReader reader) {
                return resourceFieldMapper.map(reader);
              }
            });
          }
        });
        return new BroadcastChannels(__typename, resources);
      }
    }
  }

  /**
   * Channel Resource
   */
  public static class Resource {
    /**
     * Index order: __typename, id, name, logo, trimmedLogo, color, pageIdentifier. The marshaller
     * and Mapper both rely on it. The argument maps mirror the document: logo gets the literal
     * format PNG, and its scale comes from the variable broadcastChannelLogoScales; trimmedLogo's
     * scale comes from channelTrimmedLogoScale. An entry of the form {kind: Variable,
     * variableName: x} marks an argument that is bound to variable x rather than given as a
     * literal.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forString("logo", "logo", new UnmodifiableMapBuilder<String, Object>(2)
        .put("format", "PNG")
        .put(
          "scale",
          new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "broadcastChannelLogoScales")
          .build())
        .build(), true, Collections.emptyList()),
      ResponseField.forString("trimmedLogo", "trimmedLogo", new UnmodifiableMapBuilder<String, Object>(1)
        .put(
          "scale",
          new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "channelTrimmedLogoScale")
          .build())
        .build(), true, Collections.emptyList()),
      ResponseField.forString("color", "color", null, true, Collections.emptyList()),
      ResponseField.forString("pageIdentifier", "pageIdentifier", null, true, Collections.emptyList())
    };

    final @javax.annotation.Nonnull String __typename;

    final @javax.annotation.Nonnull String id;

    final @javax.annotation.Nullable String name;

    final @javax.annotation.Nullable String logo;

    final @javax.annotation.Nullable String trimmedLogo;

    final @javax.annotation.Nullable String color;

    final @javax.annotation.Nullable String pageIdentifier;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(@javax.annotation.Nonnull String __typename, @javax.annotation.Nonnull String id,
        @javax.annotation.Nullable String name, @javax.annotation.Nullable String logo,
        @javax.annotation.Nullable String trimmedLogo, @javax.annotation.Nullable String color,
        @javax.annotation.Nullable String pageIdentifier) {
      // __typename and id are the only fields whose absence throws here. Every other field is
      // nullable and is stored as received.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.logo = logo;
      this.trimmedLogo = trimmedLogo;
      this.color = color;
      this.pageIdentifier = pageIdentifier;
    }

    public @javax.annotation.Nonnull String __typename() {
      return this.__typename;
    }

    public @javax.annotation.Nonnull String id() {
      return this.id;
    }

    /**
     * Channel name
     */
    public @javax.annotation.Nullable String name() {
      return this.name;
    }

    /**
     * Channel full logo
     */
    public @javax.annotation.Nullable String logo() {
      return this.logo;
    }

    /**
     * Channel trimmed logo
     */
    public @javax.annotation.Nullable String trimmedLogo() {
      return this.trimmedLogo;
    }

    /**
     * Channel color
     */
    public @javax.annotation.Nullable String color() {
      return this.color;
    }

    /**
     * Page Identifier
     */
    public @javax.annotation.Nullable String pageIdentifier() {
      return this.pageIdentifier;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because id was declared with forCustomType, so its entry is a
          // CustomTypeField stored in a ResponseField array. writeCustom then uses the ID scalar
          // mapping to write the value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], logo);
          writer.writeString($responseFields[4], trimmedLogo);
          writer.writeString($responseFields[5], color);
          writer.writeString($responseFields[6], pageIdentifier);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Resource{");
        builder.append("__typename=");
        builder.append(__typename);
        builder.append(", ");
        builder.append("id=");
        builder.append(id);
        builder.append(", ");
        builder.append("name=");
        builder.append(name);
        builder.append(", ");
        builder.append("logo=");
        builder.append(logo);
        builder.append(", ");
        builder.append("trimmedLogo=");
        builder.append(trimmedLogo);
        builder.append(", ");
        builder.append("color=");
        builder.append(color);
        builder.append(", ");
        builder.append("pageIdentifier=");
        builder.append(pageIdentifier);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Resource) {
        Resource that = (Resource) o;
        // Compares all seven fields. The two required fields use plain equals, and the five
        // nullable ones count null as equal only to null, so equals stays consistent with hashCode
        // below.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
         && ((this.trimmedLogo == null) ? (that.trimmedLogo == null) : this.trimmedLogo.equals(that.trimmedLogo))
         && ((this.color == null) ? (that.color == null) : this.color.equals(that.color))
         && ((this.pageIdentifier == null) ? (that.pageIdentifier == null) : this.pageIdentifier.equals(that.pageIdentifier));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR fold as BroadcastChannels, once per field in declaration
      // order; each null optional field contributes 0 before the next multiply.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (logo == null) ? 0 : logo.hashCode();
        h *= 1000003;
        h ^= (trimmedLogo == null) ? 0 : trimmedLogo.hashCode();
        h *= 1000003;
        h ^= (color == null) ? 0 : color.hashCode();
        h *= 1000003;
        h ^= (pageIdentifier == null) ? 0 : pageIdentifier.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ID scalar is read through the custom-type path, so the String value comes back
        // through the configured ScalarTypeAdapters rather than being read directly.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String logo = reader.readString($responseFields[3]);
        final String trimmedLogo = reader.readString($responseFields[4]);
        final String color = reader.readString($responseFields[5]);
        final String pageIdentifier = reader.readString($responseFields[6]);
        return new Resource(__typename, id, name, logo, trimmedLogo, color, pageIdentifier);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the one root field broadcastChannels, whose arguments match the document: page and
     * perPage are bound to variables, and filtersInput.filter is the literal WITH_PAGES. The false
     * flag marks the field as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("broadcastChannels", "broadcastChannels", new UnmodifiableMapBuilder<String, Object>(3)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("perPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "perPage")
        .build())
        .put("filtersInput", new UnmodifiableMapBuilder<String, Object>(1)
          .put("filter", "WITH_PAGES")
        .build())
        .build(), false, Collections.emptyList())
    };

    final @javax.annotation.Nonnull BroadcastChannels broadcastChannels;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@javax.annotation.Nonnull BroadcastChannels broadcastChannels) {
      // A reply without broadcastChannels fails here with an exception instead of producing a Data
      // with a null root field.
      this.broadcastChannels = Utils.checkNotNull(broadcastChannels, "broadcastChannels == null");
    }

    public @javax.annotation.Nonnull BroadcastChannels broadcastChannels() {
      return this.broadcastChannels;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], broadcastChannels.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Data{");
        builder.append("broadcastChannels=");
        builder.append(broadcastChannels);
        builder.append("}");
        $toString = builder.toString();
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
        return this.broadcastChannels.equals(that.broadcastChannels);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= broadcastChannels.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ChannelsGetterQuery.BroadcastChannels.Mapper broadcastChannelsFieldMapper = new ChannelsGetterQuery.BroadcastChannels.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root object and hands it to the reused BroadcastChannels.Mapper; that call in
        // turn reads every Resource in the list.
        final BroadcastChannels broadcastChannels = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<BroadcastChannels>() {
          @Override
          public BroadcastChannels read(ResponseReader reader) {
            return broadcastChannelsFieldMapper.map(reader);
          }
        });
        return new Data(broadcastChannels);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int page;

    private final int perPage;

    private final @javax.annotation.Nonnull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale;

    private final @javax.annotation.Nonnull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales;

    /**
     * A LinkedHashMap keeps insertion order: page, then perPage, then whichever optional scales
     * are defined. It is filled once in the constructor and exposed only as a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int page, int perPage,
        @javax.annotation.Nonnull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale,
        @javax.annotation.Nonnull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales) {
      this.page = page;
      this.perPage = perPage;
      this.channelTrimmedLogoScale = channelTrimmedLogoScale;
      this.broadcastChannelLogoScales = broadcastChannelLogoScales;
      this.valueMap.put("page", page);
      this.valueMap.put("perPage", perPage);
      // Only Inputs that are defined go into the map. A defined Input that holds null still adds
      // the key with a null value, which keeps an explicit null distinct from an omitted variable.
      if (channelTrimmedLogoScale.defined) {
        this.valueMap.put("channelTrimmedLogoScale", channelTrimmedLogoScale.value);
      }
      if (broadcastChannelLogoScales.defined) {
        this.valueMap.put("broadcastChannelLogoScales", broadcastChannelLogoScales.value);
      }
    }

    public int page() {
      return this.page;
    }

    public int perPage() {
      return this.perPage;
    }

    public @javax.annotation.Nonnull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale() {
      return this.channelTrimmedLogoScale;
    }

    public @javax.annotation.Nonnull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales() {
      return this.broadcastChannelLogoScales;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables after the query is built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("page", page);
          writer.writeInt("perPage", perPage);
          // Enum values are written by their rawValue string. A defined Input holding null writes
          // an explicit JSON null, and an absent Input writes nothing, matching the keys that
          // valueMap contains.
          if (channelTrimmedLogoScale.defined) {
            writer.writeString("channelTrimmedLogoScale", channelTrimmedLogoScale.value != null ? channelTrimmedLogoScale.value.rawValue() : null);
          }
          if (broadcastChannelLogoScales.defined) {
            writer.writeString("broadcastChannelLogoScales", broadcastChannelLogoScales.value != null ? broadcastChannelLogoScales.value.rawValue() : null);
          }
        }
      };
    }
  }

  public static final class Builder {
    /**
     * If the page or perPage setter is never called, the value stays 0 and is sent as is.
     */
    private int page;

    private int perPage;

    /**
     * Both optional scales start absent, so a query built without calling their setters leaves
     * both variables out of the request.
     */
    private @javax.annotation.Nonnull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale = Input.absent();

    private @javax.annotation.Nonnull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales = Input.absent();

    Builder() {
    }

    public Builder page(int page) {
      this.page = page;
      return this;
    }

    public Builder perPage(int perPage) {
      this.perPage = perPage;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null. So calling this setter
     * with null sends an explicit null for the variable rather than omitting it; use the Input
     * setter with Input.absent() to omit it.
     */
    public Builder channelTrimmedLogoScale(@javax.annotation.Nullable BroadcastChannelTrimmedLogoScales channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Input.fromNullable(channelTrimmedLogoScale);
      return this;
    }

    public Builder broadcastChannelLogoScales(@javax.annotation.Nullable BroadcastChannelLogoScales broadcastChannelLogoScales) {
      this.broadcastChannelLogoScales = Input.fromNullable(broadcastChannelLogoScales);
      return this;
    }

    /**
     * Takes a ready-made Input, so the caller chooses directly between absent, defined null and a
     * value. Passing a null Input itself throws.
     */
    public Builder channelTrimmedLogoScaleInput(@javax.annotation.Nonnull Input<BroadcastChannelTrimmedLogoScales> channelTrimmedLogoScale) {
      this.channelTrimmedLogoScale = Utils.checkNotNull(channelTrimmedLogoScale, "channelTrimmedLogoScale == null");
      return this;
    }

    public Builder broadcastChannelLogoScalesInput(@javax.annotation.Nonnull Input<BroadcastChannelLogoScales> broadcastChannelLogoScales) {
      this.broadcastChannelLogoScales = Utils.checkNotNull(broadcastChannelLogoScales, "broadcastChannelLogoScales == null");
      return this;
    }

    /**
     * Each call builds a new query from the builder's current state. The builder can therefore be
     * reused, and later changes to it do not affect queries that were already built.
     */
    public ChannelsGetterQuery build() {
      return new ChannelsGetterQuery(page, perPage, channelTrimmedLogoScale, broadcastChannelLogoScales);
    }
  }
}
