/*
 * Apollo operation that asks for the regex router list of one tenant. The constructor rejects a
 * null tenantId and wraps it in Variables. The request body is built from QUERY_DOCUMENT plus
 * those variables. A response is parsed through SimpleOperationResponseParser, which reads it with
 * responseFieldMapper(): Data.Mapper reads the list, and RegexRouterList.Mapper reads each entry.
 * The marshallers go the other way, writing Data back out through the same $responseFields arrays,
 * so the field order in those arrays is shared by reading and writing.
 */
package com.apollographql.apollo.sample;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Fetches the router regex list of one tenant: each entry pairs a url regex with the content type
 * it routes to. Only the fields that the navigator reads are selected.
 */
public final class GetUrisByTenantIdQuery implements Query<GetUrisByTenantIdQuery.Data, GetUrisByTenantIdQuery.Data, GetUrisByTenantIdQuery.Variables> {
    /**
     * Same text as the operation name. It is handed out by operationId().
     */
    public static final String OPERATION_ID = "getUrisByTenantId";

    /**
     * Minified once, when the class loads. __typename is selected along with regex and type
     * because RegexRouterList requires it to be non-null.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getUrisByTenantId($tenantId: String!) {\n"
                    + "  regexRouterList(tenantId: $tenantId) {\n"
                    + "    __typename\n"
                    + "    regex\n"
                    + "    type\n"
                    + "  }\n"
                    + "}");

    /**
     * Anonymous OperationName that reports the fixed name returned by name().
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "getUrisByTenantId";
        }
    };

    private final GetUrisByTenantIdQuery.Variables variables;

    /**
     * A null tenantId throws here, at construction, rather than later when the request is sent.
     * The query declares $tenantId as String!, so a null value has no valid form anyway.
     */
    public GetUrisByTenantIdQuery(String tenantId) {
        Utils.checkNotNull(tenantId, "tenantId == null");
        variables = new GetUrisByTenantIdQuery.Variables(tenantId);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetUrisByTenantIdQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetUrisByTenantIdQuery.Data> responseFieldMapper() {
        // A new mapper is returned on each call; it holds only a stateless item mapper.
        return new GetUrisByTenantIdQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetUrisByTenantIdQuery.Data> parse(BufferedSource source,
                                                       ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All four parse overloads end here, with a source and an adapter set.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetUrisByTenantIdQuery.Data> parse(ByteString byteString,
                                                       ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The bytes are copied into an okio Buffer so they can be read as a BufferedSource.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetUrisByTenantIdQuery.Data> parse(BufferedSource source) throws IOException {
        // Without explicit adapters, ScalarTypeAdapters.DEFAULT is used; this query has only
        // String fields.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetUrisByTenantIdQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // The flags false and true mean no automatic persisted query, and the full query text goes
        // into the body together with the variables.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Here the caller chooses both flags. For example, autoPersistQueries true with
        // withQueryDocument false leaves the query text out of the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public GetUrisByTenantIdQuery.Data wrapData(GetUrisByTenantIdQuery.Data data) {
        // Data is both the raw and the wrapped type, so it is returned unchanged.
        return data;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps insertion order. It is filled only once, in the constructor, with
         * the single tenantId entry. transient keeps it out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String tenantId;

        /**
         * Package-private, so outside this package a Variables comes only from the query's
         * constructor.
         */
        Variables(String tenantId) {
            this.tenantId = tenantId;
            this.valueMap.put("tenantId", tenantId);
        }

        public String tenantId() {
            return tenantId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the map, so callers can't add or change entries.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written under the name "tenantId", matching $tenantId in the query document.
                    writer.writeString("tenantId", tenantId);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One list field. Its argument map marks tenantId as a reference to the operation variable
         * named tenantId, not as a literal string. The true flag marks the list as optional, so it
         * may come back null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forList("regexRouterList", "regexRouterList", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("tenantId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "tenantId")
                                .build())
                        .build(), true, Collections.<Condition>emptyList())
        };

        /**
         * May be null, since the field is declared optional.
         */
        final List<RegexRouterList> regexRouterList;

        public Data(List<RegexRouterList> regexRouterList) {
            this.regexRouterList = regexRouterList;
        }

        public List<RegexRouterList> regexRouterList() {
            return this.regexRouterList;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each element writes itself through its own marshaller, in list order.
                    writer.writeList($responseFields[0], regexRouterList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                // The raw List gives Object items, hence the cast back to
                                // RegexRouterList.
                                listItemWriter.writeObject(((RegexRouterList) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<GetUrisByTenantIdQuery.Data> {
            /**
             * One item mapper, shared by every element of the list.
             */
            final RegexRouterList.Mapper regexRouterListFieldMapper = new RegexRouterList.Mapper();

            @Override
            public GetUrisByTenantIdQuery.Data map(ResponseReader reader) {
                // Each list item is read as an object and handed to the shared mapper, so the
                // entries keep the order of the response.
                final List<RegexRouterList> regexRouterList = reader.readList($responseFields[0], new ResponseReader.ListReader<RegexRouterList>() {
                    @Override
                    public RegexRouterList read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<RegexRouterList>() {
                            @Override
                            public RegexRouterList read(ResponseReader reader) {
                                return regexRouterListFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new GetUrisByTenantIdQuery.Data(regexRouterList);
            }
        }
    }

    /**
     * One router entry. The navigator also stores these lists as JSON and reads them back with
     * Gson, which fills the fields by name.
     */
    public static class RegexRouterList {
        /**
         * Indices 0, 1 and 2 are __typename, regex and type. Only __typename is required (false);
         * regex and type may be null (true).
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forString("regex", "regex", null, true, Collections.<Condition>emptyList()),
                ResponseField.forString("type", "type", null, true, Collections.<Condition>emptyList())
        };

        final String __typename;

        final String regex;

        final String type;

        public RegexRouterList(String __typename, String regex, String type) {
            // A null __typename throws, while regex and type are stored as given, null included.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.regex = regex;
            this.type = type;
        }

        public String __typename() {
            return this.__typename;
        }

        public String regex() {
            return this.regex;
        }

        public String type() {
            return this.type;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Written in the same index order used by the mapper, so a written entry reads
                    // back into the same fields.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], regex);
                    writer.writeString($responseFields[2], type);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<RegexRouterList> {
            @Override
            public RegexRouterList map(ResponseReader reader) {
                // Fields are read by index into $responseFields. Reordering that array would
                // change which value each read picks up.
                final String __typename = reader.readString($responseFields[0]);
                final String regex = reader.readString($responseFields[1]);
                final String type = reader.readString($responseFields[2]);
                // If the response lacks __typename, the constructor throws here and the whole
                // parse fails.
                return new RegexRouterList(__typename, regex, type);
            }
        }
    }
}
