/*
 * Builds the GraphQL operation that fetches one title's cover image strings, looked up by title
 * id, in up to three requested scales, and turns the reply into typed objects. The query object
 * holds a Variables instance, made by the constructor or by Builder. composeRequestBody serializes
 * the query document together with those variables. The parse overloads read the response bytes
 * through Data.Mapper, which hands the nested objects to Title.Mapper and then Cover.Mapper. Data,
 * Title and Cover are immutable value holders whose toString and hashCode are computed once and
 * cached. Only the title id is required; each scale can be left out of the request.
 */
package com.selvoro.globosatplay.jarvis.modules.broadcast.get.cover;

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
import com.selvoro.globosatplay.jarvis.type.CoverLandscapeScales;
import com.selvoro.globosatplay.jarvis.type.CoverPortraitScales;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class GetCoverQuery implements Query<GetCoverQuery.Data, GetCoverQuery.Data, GetCoverQuery.Variables> {
  /**
   * Opaque identifier returned by operationId(). It is a literal and is not computed from
   * QUERY_DOCUMENT, so editing the query text does not change it.
   */
  public static final String OPERATION_ID = "e6a3c2c8eb971ca5942110e4166c0b1200eb7c0319436565b04f6e262553a106";

  /**
   * Minified once at class load. The aliases mobile, tabletPortrait and tabletLandscape become the
   * response keys that Cover.$responseFields reads. landscape is requested twice under two aliases
   * so each alias can be bound to its own scale variable. Only $id is declared non-null (String!);
   * all three scale variables are optional.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getCover($id: String!, $coverMobile: CoverPortraitScales, $coverTabletPortrait: CoverLandscapeScales, $coverTabletLandscape: CoverLandscapeScales) {\n"
        + "  title(titleId: $id) {\n"
        + "    __typename\n"
        + "    cover {\n"
        + "      __typename\n"
        + "      mobile: portrait(scale: $coverMobile)\n"
        + "      tabletPortrait: landscape(scale: $coverTabletPortrait)\n"
        + "      tabletLandscape: landscape(scale: $coverTabletLandscape)\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Returns the same name as the query declared in QUERY_DOCUMENT, so the name and the document
   * stay consistent.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getCover";
    }
  };

  private final GetCoverQuery.Variables variables;

  /**
   * All four arguments must be non-null references. A scale may still be unset by passing
   * Input.absent(), which is the value Builder uses by default.
   */
  public GetCoverQuery(
      String id,
      Input<CoverPortraitScales> coverMobile,
      Input<CoverLandscapeScales> coverTabletPortrait,
      Input<CoverLandscapeScales> coverTabletLandscape) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(coverMobile, "coverMobile == null");
    Utils.checkNotNull(coverTabletPortrait, "coverTabletPortrait == null");
    Utils.checkNotNull(coverTabletLandscape, "coverTabletLandscape == null");
    variables = new GetCoverQuery.Variables(id, coverMobile, coverTabletPortrait, coverTabletLandscape);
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
   * Identity, because this query uses Data both as the raw result type and as the wrapped result
   * type.
   */
  @Override
  public GetCoverQuery.Data wrapData(GetCoverQuery.Data data) {
    return data;
  }

  @Override
  public GetCoverQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call. Each mapper keeps its own child mappers as fields and
    // reuses them for every nested object it reads.
    return new GetCoverQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // The Apollo parser reads the JSON envelope and maps its data section through this operation's
    // responseFieldMapper(), also collecting any errors into the Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString is copied into an okio Buffer so the BufferedSource overload can read it.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source)
      throws IOException {
    // Default scalar adapters are sufficient here: every field read is a String, and the scale
    // enums are sent as strings.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // With autoPersistQuery false and withQueryDocument true, the body carries the full query text
    // together with the variables, not only the operation id.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQuery, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypeAdapters);
  }

  public static class Data implements Operation.Data {
    /**
     * A single nullable object field, title. Its titleId argument is described as a Variable
     * reference to id, so the value is taken from the operation's variables rather than written
     * inline.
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
     * Null when the server returns no title for the given id, because the field is declared
     * nullable.
     */
    final Title title;

    /**
     * The cached values are transient and volatile. Two threads may both compute a value on first
     * use, but they arrive at the same result because every field they read is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legitimate hash value and cannot serve as the "not
     * yet computed" marker.
     */
    private transient volatile boolean $hashCodeMemoized;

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
          // A null title is written as an explicit null object, which keeps the round trip
          // symmetric with the mapper.
          writer.writeObject($responseFields[0], title != null ? title.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Data{")
          .append("title=").append(title)
        .append("}");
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
        // Null-aware comparison: two Data objects are equal when both titles are null or when the
        // titles are equal.
        return ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Starts at 1, multiplies by 1000003, then XORs in the title's hash. A null title gives 1
        // * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Title.Mapper is created per Data.Mapper and reused for each title object it reads.
       */
      final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader, positioned inside the title object,
        // to the shared Title.Mapper.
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

  public static class Title {
    /**
     * __typename is marked non-nullable (false) and cover nullable (true). The field indices here
     * are used by marshaller() and Mapper in the same order.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("cover", "cover", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Cover cover;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Title(String __typename, Cover cover) {
      // Rejecting a null __typename here is what allows equals and hashCode to dereference it
      // without a null check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.cover = cover;
    }

    public String __typename() {
      return this.__typename;
    }

    public Cover cover() {
      return this.cover;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes __typename before cover, matching the index order of $responseFields.
          writer.writeObject($responseFields[1], cover != null ? cover.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Title{")
          .append("__typename=").append(__typename).append(", ")
          .append("cover=").append(cover)
        .append("}");
        $toString = builder.toString();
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
        // __typename is compared directly because the constructor guarantees it is non-null. cover
        // uses the null-aware form.
        return this.__typename.equals(that.__typename)
         && ((this.cover == null) ? (that.cover == null) : this.cover.equals(that.cover));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field is folded in with a multiply-then-XOR step, so reordering these steps would
        // change the resulting hash values.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : cover.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      /**
       * Mirrors Data.Mapper: a single Cover.Mapper is reused for every cover object this mapper
       * reads.
       */
      final Cover.Mapper coverFieldMapper = new Cover.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        // __typename is read first. A missing value makes the Title constructor reject it.
        final String __typename = reader.readString($responseFields[0]);
        final Cover cover = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Cover>() {
          @Override
          public Cover read(ResponseReader reader) {
            return coverFieldMapper.map(reader);
          }
        });
        return new Title(__typename, cover);
      }
    }
  }

  public static class Cover {
    /**
     * Four string fields. Index 0 is __typename; indices 1 to 3 are the aliases mobile,
     * tabletPortrait and tabletLandscape, which map to the schema fields portrait, landscape and
     * landscape. Each passes a scale argument bound to the matching variable. Mapper and
     * marshaller() both depend on this index order.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("mobile", "portrait", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverMobile")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tabletPortrait", "landscape", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverTabletPortrait")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tabletLandscape", "landscape", new UnmodifiableMapBuilder<String, Object>(1)
          .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "coverTabletLandscape")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Nullable: the field is marked optional, so the server may send null, for example when the
     * requested scale is omitted or not available.
     */
    final String mobile;

    final String tabletPortrait;

    final String tabletLandscape;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The three image strings may each be null independently of one
     * another.
     */
    public Cover(String __typename, String mobile, String tabletPortrait, String tabletLandscape) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.mobile = mobile;
      this.tabletPortrait = tabletPortrait;
      this.tabletLandscape = tabletLandscape;
    }

    public String __typename() {
      return this.__typename;
    }

    public String mobile() {
      return this.mobile;
    }

    public String tabletPortrait() {
      return this.tabletPortrait;
    }

    public String tabletLandscape() {
      return this.tabletLandscape;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the four fields in the same index order the Mapper reads them, so marshalling
          // and then mapping reproduces an equal Cover.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], mobile);
          writer.writeString($responseFields[2], tabletPortrait);
          writer.writeString($responseFields[3], tabletLandscape);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Cover{")
          .append("__typename=").append(__typename).append(", ")
          .append("mobile=").append(mobile).append(", ")
          .append("tabletPortrait=").append(tabletPortrait).append(", ")
          .append("tabletLandscape=").append(tabletLandscape)
        .append("}");
        $toString = builder.toString();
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
        // __typename needs no null check because of the constructor rule. Each image string is
        // compared null-aware, so two covers that both lack mobile are still equal.
        return this.__typename.equals(that.__typename)
         && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
         && ((this.tabletPortrait == null) ? (that.tabletPortrait == null) : this.tabletPortrait.equals(that.tabletPortrait))
         && ((this.tabletLandscape == null) ? (that.tabletLandscape == null) : this.tabletLandscape.equals(that.tabletLandscape));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each of the four fields adds one multiply-by-1000003 and XOR step. A null string
        // contributes 0 to its XOR step.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (mobile == null) ? 0 : mobile.hashCode();
        h *= 1000003;
        h ^= (tabletPortrait == null) ? 0 : tabletPortrait.hashCode();
        h *= 1000003;
        h ^= (tabletLandscape == null) ? 0 : tabletLandscape.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Cover> {
      @Override
      public Cover map(ResponseReader reader) {
        // Reads indices 0 to 3 in order and passes them positionally to the constructor, whose
        // parameter order must match this sequence.
        final String __typename = reader.readString($responseFields[0]);
        final String mobile = reader.readString($responseFields[1]);
        final String tabletPortrait = reader.readString($responseFields[2]);
        final String tabletLandscape = reader.readString($responseFields[3]);
        return new Cover(__typename, mobile, tabletPortrait, tabletLandscape);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String id;

    private final Input<CoverPortraitScales> coverMobile;

    private final Input<CoverLandscapeScales> coverTabletPortrait;

    private final Input<CoverLandscapeScales> coverTabletLandscape;

    /**
     * A LinkedHashMap keeps insertion order, so id always comes first, followed by whichever scale
     * variables are defined. It is transient and is rebuilt only by this constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String id, Input<CoverPortraitScales> coverMobile,
        Input<CoverLandscapeScales> coverTabletPortrait,
        Input<CoverLandscapeScales> coverTabletLandscape) {
      this.id = id;
      this.coverMobile = coverMobile;
      this.coverTabletPortrait = coverTabletPortrait;
      this.coverTabletLandscape = coverTabletLandscape;
      // id is always present. A scale whose Input is absent is left out of the map entirely, while
      // a defined Input with a null value is stored as an explicit null.
      this.valueMap.put("id", id);
      if (coverMobile.defined) {
        this.valueMap.put("coverMobile", coverMobile.value);
      }
      if (coverTabletPortrait.defined) {
        this.valueMap.put("coverTabletPortrait", coverTabletPortrait.value);
      }
      if (coverTabletLandscape.defined) {
        this.valueMap.put("coverTabletLandscape", coverTabletLandscape.value);
      }
    }

    public String id() {
      return id;
    }

    public Input<CoverPortraitScales> coverMobile() {
      return coverMobile;
    }

    public Input<CoverLandscapeScales> coverTabletPortrait() {
      return coverTabletPortrait;
    }

    public Input<CoverLandscapeScales> coverTabletLandscape() {
      return coverTabletLandscape;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Enum values are written as their rawValue() strings. A defined but null scale is
          // written as null, while an absent scale writes nothing at all.
          writer.writeString("id", id);
          if (coverMobile.defined) {
            writer.writeString("coverMobile", coverMobile.value != null ? coverMobile.value.rawValue() : null);
          }
          if (coverTabletPortrait.defined) {
            writer.writeString("coverTabletPortrait", coverTabletPortrait.value != null ? coverTabletPortrait.value.rawValue() : null);
          }
          if (coverTabletLandscape.defined) {
            writer.writeString("coverTabletLandscape", coverTabletLandscape.value != null ? coverTabletLandscape.value.rawValue() : null);
          }
        }
      };
    }
  }

  public static final class Builder {
    private String id;

    /**
     * The defaults are absent, so any scale the caller never sets is left out of both valueMap and
     * the request body.
     */
    private Input<CoverPortraitScales> coverMobile = Input.absent();

    private Input<CoverLandscapeScales> coverTabletPortrait = Input.absent();

    private Input<CoverLandscapeScales> coverTabletLandscape = Input.absent();

    Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder coverMobile(CoverPortraitScales coverMobile) {
      // Input.fromNullable marks the input as defined even when the argument is null, so passing
      // null here sends an explicit null instead of omitting the variable.
      this.coverMobile = Input.fromNullable(coverMobile);
      return this;
    }

    public Builder coverTabletPortrait(CoverLandscapeScales coverTabletPortrait) {
      this.coverTabletPortrait = Input.fromNullable(coverTabletPortrait);
      return this;
    }

    public Builder coverTabletLandscape(CoverLandscapeScales coverTabletLandscape) {
      this.coverTabletLandscape = Input.fromNullable(coverTabletLandscape);
      return this;
    }

    public Builder coverMobileInput(Input<CoverPortraitScales> coverMobile) {
      // The Input overloads reject a null reference but accept Input.absent(), which returns a
      // previously set scale to being omitted.
      this.coverMobile = Utils.checkNotNull(coverMobile, "coverMobile == null");
      return this;
    }

    public Builder coverTabletPortraitInput(Input<CoverLandscapeScales> coverTabletPortrait) {
      this.coverTabletPortrait = Utils.checkNotNull(coverTabletPortrait, "coverTabletPortrait == null");
      return this;
    }

    public Builder coverTabletLandscapeInput(Input<CoverLandscapeScales> coverTabletLandscape) {
      this.coverTabletLandscape = Utils.checkNotNull(coverTabletLandscape, "coverTabletLandscape == null");
      return this;
    }

    public GetCoverQuery build() {
      // id is the only required value; the constructor repeats the same check. Calling build()
      // without first calling id(...) fails here.
      Utils.checkNotNull(id, "id == null");
      return new GetCoverQuery(id, coverMobile, coverTabletPortrait, coverTabletLandscape);
    }
  }
}
