/*
 * Builds a GraphQL mutation that sends one required String id to the server's addTitleToMyList
 * field and reads back the nullable Boolean the server answers with. The id enters through the
 * constructor or Builder and is kept in Variables, which supplies both the value map and the JSON
 * writer for the request. The composeRequestBody overloads hand this object to
 * OperationRequestBodyComposer. The parse overloads hand the response to
 * SimpleOperationResponseParser, which maps it through Data.Mapper. Data.$responseFields is the
 * one description of the reply that both reading and writing use.
 */
package com.selvoro.globosatplay.jarvis.modules.mylist.mutation;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveTitleMyListMutation implements Mutation<SaveTitleMyListMutation.Data, SaveTitleMyListMutation.Data, SaveTitleMyListMutation.Variables> {
  /**
   * Returned by operationId(); the value is the same for every instance.
   */
  public static final String OPERATION_ID = "6daf38244b32237acabc67dd6cf7e60a4961489f83820e8ff6044253680a3040";

  /**
   * The $id name declared here must match the "id" key used by Variables and by the variableName
   * entry in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation saveTitleMyList($id: String!) {\n"
        + "  addTitleToMyList(titleId: $id)\n"
        + "}"
  );

  /**
   * One shared instance whose name() matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "saveTitleMyList";
    }
  };

  private final SaveTitleMyListMutation.Variables variables;

  /**
   * The null check runs before Variables is built, so an instance can never hold a null id.
   */
  public SaveTitleMyListMutation(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new SaveTitleMyListMutation.Variables(id);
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
   * Data is the type on both sides, so wrapping returns its argument as is.
   */
  @Override
  public SaveTitleMyListMutation.Data wrapData(SaveTitleMyListMutation.Data data) {
    return data;
  }

  @Override
  public SaveTitleMyListMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new, stateless Mapper.
   */
  @Override
  public ResponseFieldMapper<SaveTitleMyListMutation.Data> responseFieldMapper() {
    return new SaveTitleMyListMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SaveTitleMyListMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the ByteString in an okio Buffer and delegates to the BufferedSource overload, so all
   * parsing goes through one path.
   */
  @Override
  public Response<SaveTitleMyListMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SaveTitleMyListMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SaveTitleMyListMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Uses autoPersistQueries false and withQueryDocument true; call the three-flag overload to
   * choose other values.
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
   * The id setter does not check its argument; a null id is caught when build() runs.
   */
  public static final class Builder {
    private @NotNull String id;

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public SaveTitleMyListMutation build() {
      Utils.checkNotNull(id, "id == null");
      return new SaveTitleMyListMutation(id);
    }
  }

  /**
   * The id value appears both as a field and as the single entry of valueMap, under the same key
   * that the marshaller writes.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String id;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    /**
     * Callers get a view that cannot be modified; the underlying LinkedHashMap keeps the order in
     * which keys were added.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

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

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("addTitleToMyList", "addTitleToMyList", new UnmodifiableMapBuilder<String, Object>(1)
        .put("titleId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Boolean addTitleToMyList;

    /**
     * These transient caches are filled on first use; they are volatile so other threads see them
     * once they are written.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable Boolean addTitleToMyList) {
      this.addTitleToMyList = addTitleToMyList;
    }

    public @Nullable Boolean addTitleToMyList() {
      return this.addTitleToMyList;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], addTitleToMyList);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused afterwards. If two threads race here, each builds the same text.
      if ($toString == null) {
        $toString = "Data{"
          + "addTitleToMyList=" + addTitleToMyList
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
        // Two null results count as equal; otherwise Boolean.equals decides.
        return ((this.addTitleToMyList == null) ? (that.addTitleToMyList == null) : this.addTitleToMyList.equals(that.addTitleToMyList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is separate because 0 can be a real hash. Example: FALSE hashes to 1237, so h =
      // 1000003 ^ 1237 = 1001110; null leaves 1000003. The hash is written before the flag, so any
      // thread that sees the flag set also sees the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (addTitleToMyList == null) ? 0 : addTitleToMyList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // A null result is kept as null and is not replaced by false.
        final Boolean addTitleToMyList = reader.readBoolean($responseFields[0]);
        return new Data(addTitleToMyList);
      }
    }
  }
}
