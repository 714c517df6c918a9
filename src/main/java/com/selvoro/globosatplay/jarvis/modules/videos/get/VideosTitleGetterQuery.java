/*
 * Defines one GraphQL query that fetches a title by its string id, with its headline, slug, type,
 * an EPG flag and its channel's slug, and turns the JSON answer into immutable Java objects. A
 * caller builds the query with a non-null id. The id is kept in Variables and written into the
 * request body next to the query text. Parsing runs through SimpleOperationResponseParser into
 * Data.Mapper, which hands nested objects to Title.Mapper and then Channel.Mapper. Each response
 * class keeps a static $responseFields array, and its mapper and marshaller both index into it, so
 * reads and writes follow the same field order.
 */
package com.selvoro.globosatplay.jarvis.modules.videos.get;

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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideosTitleGetterQuery implements Query<VideosTitleGetterQuery.Data, VideosTitleGetterQuery.Data, VideosTitleGetterQuery.Variables> {
  /**
   * Returned by operationId(); the request body composer can use it to refer to the query instead
   * of sending QUERY_DOCUMENT, so the two must stay paired.
   */
  public static final String OPERATION_ID = "d3590fcc607cc3f3237b2b6b40f31069e92a415696fcedba587820ce05a40d01";

  /**
   * The readable text is collapsed to one line once, at class load. Its field list must match the
   * $responseFields arrays of Title and Channel, or the mappers will look for fields the query
   * never asked for.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query videosTitleGetter($id: String!) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    titleId\n"
        + "    originProgramId\n"
        + "    headline\n"
        + "    slug\n"
        + "    epgActive\n"
        + "    type\n"
        + "    channel {\n"
        + "      __typename\n"
        + "      slug\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared constant, so every instance reports the same name the query text declares.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "videosTitleGetter";
    }
  };

  private final VideosTitleGetterQuery.Variables variables;

  /**
   * Rejects a null id up front so Variables never holds null; Builder.build() repeats the same
   * check before calling here.
   */
  public VideosTitleGetterQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new VideosTitleGetterQuery.Variables(id);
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
   * Data serves as both the raw and the wrapped result type in the Query signature, so the value
   * is passed through unchanged.
   */
  @Override
  public VideosTitleGetterQuery.Data wrapData(VideosTitleGetterQuery.Data data) {
    return data;
  }

  @Override
  public VideosTitleGetterQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VideosTitleGetterQuery.Data> responseFieldMapper() {
    // A new mapper on each call. It owns a Title.Mapper, which owns a Channel.Mapper, so one map
    // call walks the whole nested answer.
    return new VideosTitleGetterQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends here. Byte strings are first copied into an okio Buffer, and calls
   * without adapters fall back to ScalarTypeAdapters.DEFAULT before the shared parser reads the
   * JSON.
   */
  @Override
  public Response<VideosTitleGetterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<VideosTitleGetterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<VideosTitleGetterQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<VideosTitleGetterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passing false then true asks for a body without automatic query persistence but with the full
   * query text, so QUERY_DOCUMENT itself is sent; the three-argument overload lets callers pick
   * other combinations.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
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
   * Mutable helper whose id stays null until id() is called; build() fails the null check if it
   * never was, and each build() returns a new query.
   */
  public static final class Builder {
    private @NotNull String id;

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public VideosTitleGetterQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new VideosTitleGetterQuery(id);
    }
  }

  /**
   * Holds the single query variable. valueMap serves name-based lookup of the variable, such as
   * the titleId argument declared in Data.$responseFields, while marshaller writes the same value
   * into the request JSON.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    /**
     * Insertion-ordered and filled only by the constructor; valueMap() hands out a read-only view,
     * so callers cannot add or change entries.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key must equal the $id name in QUERY_DOCUMENT, since the variable is matched to
          // the query by that name.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Channel {
    /**
     * Positions matter because marshaller and Mapper both use indexes 0 and 1. The fourth argument
     * marks optionality: __typename is required (false) and slug may be absent (true).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String slug;

    /**
     * These caches for toString and hashCode never go stale because every data field is final;
     * volatile makes a value computed by one thread visible to the others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Channel(@NotNull String __typename, @Nullable String slug) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slug = slug;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String slug() {
      return this.slug;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes follow the $responseFields order, so a marshalled Channel reads back through
          // Mapper with equal fields.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], slug);
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily on first call. Two threads racing here build equal text, so whichever write
      // lands, the cached string is the same.
      if ($toString == null) {
        $toString = "Channel{"
          + "__typename=" + __typename + ", "
          + "slug=" + slug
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
        // __typename can be compared directly because the constructor forbids null. slug needs the
        // null-aware form, so two channels that both have a null slug still compare equal.
        return this.__typename.equals(that.__typename)
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once. h starts at 1 and, for each field, is multiplied by 1000003 and then XORed
      // with that field's hash, or with 0 when the field is null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (slug == null) ? 0 : slug.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Channel> {
      @Override
      public Channel map(ResponseReader reader) {
        // A null __typename from the reader is stopped by the constructor's check, while a null
        // slug is kept as is.
        final String __typename = reader.readString($responseFields[0]);
        final String slug = reader.readString($responseFields[1]);
        return new Channel(__typename, slug);
      }
    }
  }

  public static class Title {
    /**
     * Eight entries in the order the query lists them. __typename and headline are the only
     * required ones, matching the two checkNotNull calls in the constructor. epgActive is declared
     * as a Boolean, type as a plain string that Mapper converts, and channel as a nested object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleId", "titleId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originProgramId", "originProgramId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("headline", "headline", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("slug", "slug", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("epgActive", "epgActive", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("channel", "channel", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String titleId;

    final @Nullable String originProgramId;

    final @NotNull String headline;

    final @Nullable String slug;

    final @Nullable Boolean epgActive;

    final @Nullable TitleType type;

    /**
     * Null when the answer carries no channel. When present, its equality and hash feed into this
     * Title's own.
     */
    final @Nullable Channel channel;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @Nullable String titleId, @Nullable String originProgramId, @NotNull String headline, @Nullable String slug, @Nullable Boolean epgActive, @Nullable TitleType type, @Nullable Channel channel) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleId = titleId;
      this.originProgramId = originProgramId;
      this.headline = Utils.checkNotNull(headline, "headline == null");
      this.slug = slug;
      this.epgActive = epgActive;
      this.type = type;
      this.channel = channel;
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

    public @Nullable Boolean epgActive() {
      return this.epgActive;
    }

    public @Nullable TitleType type() {
      return this.type;
    }

    public @Nullable Channel channel() {
      return this.channel;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], titleId);
          writer.writeString($responseFields[2], originProgramId);
          writer.writeString($responseFields[3], headline);
          writer.writeString($responseFields[4], slug);
          writer.writeBoolean($responseFields[5], epgActive);
          // The enum goes back out as its raw string, mirroring Mapper, which reads a string and
          // converts it with TitleType.safeValueOf.
          writer.writeString($responseFields[6], type != null ? type.rawValue() : null);
          // The nested channel is written through its own marshaller, so its field order comes
          // from Channel.$responseFields.
          writer.writeObject($responseFields[7], channel != null ? channel.marshaller() : null);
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
          + "epgActive=" + epgActive + ", "
          + "type=" + type + ", "
          + "channel=" + channel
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
        // Every field takes part, and the nullable ones treat null and null as equal. channel
        // defers to Channel.equals, so two titles match only when their channels have equal
        // __typename and slug.
        return this.__typename.equals(that.__typename)
         && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
         && ((this.originProgramId == null) ? (that.originProgramId == null) : this.originProgramId.equals(that.originProgramId))
         && this.headline.equals(that.headline)
         && ((this.slug == null) ? (that.slug == null) : this.slug.equals(that.slug))
         && ((this.epgActive == null) ? (that.epgActive == null) : this.epgActive.equals(that.epgActive))
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.channel == null) ? (that.channel == null) : this.channel.equals(that.channel));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-by-1000003-then-XOR scheme as Channel over all eight fields in
      // declaration order; the channel step reuses the channel's memoized hash.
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
        h ^= (epgActive == null) ? 0 : epgActive.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (channel == null) ? 0 : channel.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      /**
       * Created once per Title.Mapper and reused for every title it maps, since Channel.Mapper
       * holds no state.
       */
      final Channel.Mapper channelFieldMapper = new Channel.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleId = reader.readString($responseFields[1]);
        final String originProgramId = reader.readString($responseFields[2]);
        final String headline = reader.readString($responseFields[3]);
        final String slug = reader.readString($responseFields[4]);
        final Boolean epgActive = reader.readBoolean($responseFields[5]);
        // The type arrives as text. Only a non-null value is converted, so a missing type stays
        // null without ever reaching safeValueOf.
        final String typeValue = reader.readString($responseFields[6]);
        final TitleType type = typeValue != null ? TitleType.safeValueOf(typeValue) : null;
        // The ObjectReader hands the nested reader to channelFieldMapper, so the channel's fields
        // are read with Channel.$responseFields rather than Title's.
        final Channel channel = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Channel>() {
          @Override
          public Channel read(ResponseReader reader) {
            return channelFieldMapper.map(reader);
          }
        });
        return new Title(__typename, titleId, originProgramId, headline, slug, epgActive, type, channel);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map says that the title field's titleId argument takes its value from the
     * operation variable named id. That is the same key Variables.valueMap stores, so renaming one
     * without the other breaks the lookup.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("title", "title", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the answer has no title for the given id, so callers must check it before reading
     * any fields.
     */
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
      // Example: with a null title, h goes from 1 to 1 * 1000003 = 1000003, then 1000003 XOR 0 =
      // 1000003, which is cached and returned on every later call.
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
       * Each Data.Mapper builds its own chain of nested mappers, and since responseFieldMapper()
       * makes a new Data.Mapper on every call, separate parses share no mapper objects.
       */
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
}
