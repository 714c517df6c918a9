/*
 * Defines a GraphQL query that fetches the remote configuration entries for one group and an
 * optional scope, and turns the JSON response into immutable Java value objects. The outer query
 * holds the variables, supplies the minified query text and operation id, and hands parsing to the
 * Apollo runtime, which calls Data.Mapper. That mapper goes down a fixed path: Data reads the
 * remoteConfigs object, RemoteConfigs reads its __typename and resources list, Resource reads its
 * __typename, and Fragments reads up to eight typed fragments for each resource. Each value class
 * also has a marshaller that writes the same shape back out in the same field order, plus equals,
 * hashCode and toString, with the last two cached after their first call. Build instances through
 * the Builder or the constructor; both require a non-null group.
 */
package com.selvoro.globosatplay.jarvis;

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
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigBoolean;
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigColor;
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigDate;
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigDatetime;
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigImage;
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigJSON;
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigNumber;
import com.selvoro.globosatplay.jarvis.fragment.RemoteConfigString;
import com.selvoro.globosatplay.jarvis.type.RemoteConfigGroups;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Data is both the parsed type and the wrapped type, so wrapData below can return its argument
 * unchanged.
 */
public final class RemoteConfigGetterQuery implements Query<RemoteConfigGetterQuery.Data, RemoteConfigGetterQuery.Data, RemoteConfigGetterQuery.Variables> {
    /**
     * The operationId() accessor returns this constant, which the request composer can send to
     * identify the query document without sending its text.
     */
    public static final String OPERATION_ID = "a73922927772a1e5e333749c3ff4faf58cbbf85e7ceca4576336fdc90e5739e3";

    /**
     * Minified once, when the class loads. Each fragment aliases its value field (string, number,
     * boolean and so on) because the eight config types all select a field named value, and in one
     * GraphQL selection set fields with the same response name must have compatible types; the
     * aliases also give each mapper a distinct key to read.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query remoteConfigGetter($group: RemoteConfigGroups!, $scope: String) {\n"
                    + "  __typename\n"
                    + "  remoteConfigs(group: $group, scope: $scope) {\n"
                    + "    __typename\n"
                    + "    resources {\n"
                    + "      __typename\n"
                    + "      ... RemoteConfigString\n"
                    + "      ... RemoteConfigNumber\n"
                    + "      ... RemoteConfigBoolean\n"
                    + "      ... RemoteConfigDate\n"
                    + "      ... RemoteConfigDatetime\n"
                    + "      ... RemoteConfigJSON\n"
                    + "      ... RemoteConfigColor\n"
                    + "      ... RemoteConfigImage\n"
                    + "    }\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment RemoteConfigString on StringConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  string: value\n"
                    + "}\n"
                    + "fragment RemoteConfigNumber on NumberConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  number: value\n"
                    + "}\n"
                    + "fragment RemoteConfigBoolean on BooleanConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  boolean: value\n"
                    + "}\n"
                    + "fragment RemoteConfigDate on DateConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  date: value\n"
                    + "}\n"
                    + "fragment RemoteConfigDatetime on DatetimeConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  datetime: value\n"
                    + "}\n"
                    + "fragment RemoteConfigJSON on JSONConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  json: value\n"
                    + "}\n"
                    + "fragment RemoteConfigColor on ColorConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  color: value\n"
                    + "}\n"
                    + "fragment RemoteConfigImage on ImageConfig {\n"
                    + "  __typename\n"
                    + "  key\n"
                    + "  image: value\n"
                    + "}");

    /**
     * The name must match the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "remoteConfigGetter";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every request made from this instance
     * carries the same group and scope.
     */
    private final RemoteConfigGetterQuery.Variables variables;

    /**
     * scope must be a non-null Input: pass Input.absent() to leave the variable out of the
     * request, or an Input holding null to send it as null.
     */
    public RemoteConfigGetterQuery(RemoteConfigGroups group, Input<String> scope) {
        Utils.checkNotNull(group, "group == null");
        // This checks the Input wrapper, not the string inside it, so an Input holding null
        // passes.
        Utils.checkNotNull(scope, "scope == null");
        variables = new RemoteConfigGetterQuery.Variables(group, scope);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public RemoteConfigGetterQuery.Variables variables() {
        return variables;
    }

    /**
     * Returns a new mapper on each call; the mapper builds its child mappers in its own fields and
     * holds no state between responses.
     */
    @Override
    public ResponseFieldMapper<RemoteConfigGetterQuery.Data> responseFieldMapper() {
        return new RemoteConfigGetterQuery.Data.Mapper();
    }

    /**
     * The builder starts with scope absent, so a caller that never sets scope sends only the group
     * variable.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Each of the other parse overloads ends up here, and the Apollo parser then drives
     * Data.Mapper over the response body.
     */
    @Override
    public Response<RemoteConfigGetterQuery.Data> parse(BufferedSource source,
                                                  ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RemoteConfigGetterQuery.Data> parse(ByteString byteString,
                                                  ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so that the ByteString path reuses the
        // BufferedSource path.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<RemoteConfigGetterQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<RemoteConfigGetterQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // false and true mean no automatic persisted query and the full query text included, which
        // is the same as the no-argument overload below.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Lets callers send only the operation id, for example with autoPersistQueries true and
     * withQueryDocument false, instead of the text in QUERY_DOCUMENT.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Holds the two query variables in two forms: typed fields for the accessors and the
     * marshaller, and a name-to-value map for valueMap().
     */
    public static final class Variables extends Operation.Variables {

        /**
         * A LinkedHashMap keeps the order in which keys were inserted, so group always comes
         * before scope. It is transient and rebuilt only by the constructor, so it is not part of
         * any serialized form.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final RemoteConfigGroups group;

        private final Input<String> scope;

        Variables(RemoteConfigGroups group, Input<String> scope) {
            this.group = group;
            this.scope = scope;
            // group is always put in the map; the outer constructor and build() both reject a null
            // group.
            this.valueMap.put("group", group);
            // An absent scope leaves no key in the map at all. A scope that is defined but null
            // adds the key with a null value, so a consumer can tell "not given" apart from
            // "explicitly null".
            if (scope.defined) {
                this.valueMap.put("scope", scope.value);
            }
        }

        public RemoteConfigGroups group() {
            return group;
        }

        public Input<String> scope() {
            return scope;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot change the variables held by this
            // query.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the variables into the request body, following the same defined-or-absent
            // rule as valueMap().
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // rawValue() turns the enum constant into the string the GraphQL schema
                    // expects, not the Java constant name.
                    writer.writeString("group", group.rawValue());
                    // The qualified this names the enclosing Variables' scope field. For
                    // Builder.scope(null), scope is defined with a null value, so writeString is
                    // still called with null; for Input.absent() no scope entry is written.
                    if (RemoteConfigGetterQuery.Variables.this.scope.defined) {
                        writer.writeString("scope", (String) RemoteConfigGetterQuery.Variables.this.scope.value);
                    }
                }
            };
        }
    }

    @Override
    public RemoteConfigGetterQuery.Data wrapData(RemoteConfigGetterQuery.Data data) {
        return data;
    }

    /**
     * Root of the parsed response: one optional remoteConfigs object. Once constructed it is not
     * changed, which is what lets toString and hashCode cache their results.
     */
    public static class Data implements Operation.Data {
        /**
         * The remoteConfigs arguments are recorded as references to the group and scope variables
         * rather than literal values, so they are resolved from the operation's variables when
         * used. The true marks the field as optional, so the server may return null for it.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("remoteConfigs", "remoteConfigs", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("group", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "group")
                                .build())
                        .put("scope", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "scope")
                                .build())
                        .build(), true, Collections.<Condition>emptyList())
        };

        /**
         * May be null because the field is optional; equals, hashCode and the marshaller all
         * handle null.
         */
        final RemoteConfigs remoteConfigs;

        /**
         * Cached text. volatile makes the cached reference visible to other threads once set; two
         * threads may both build the string before one of them stores it, and they build the same
         * text.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag is needed because a computed hash can be 0, which could not be told
         * apart from "not yet computed" by checking $hashCode alone.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(RemoteConfigs remoteConfigs) {
            this.remoteConfigs = remoteConfigs;
        }

        public RemoteConfigs remoteConfigs() {
            return this.remoteConfigs;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null remoteConfigs is written as a null object rather than being skipped.
                    writer.writeObject($responseFields[0], remoteConfigs != null ? remoteConfigs.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on first call and then reused; this is correct only because the fields are
            // final.
            if ($toString == null) {
                $toString = "Data{"
                        + "remoteConfigs=" + remoteConfigs
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RemoteConfigGetterQuery.Data) {
                RemoteConfigGetterQuery.Data that = (RemoteConfigGetterQuery.Data) o;
                // Two Data values with null remoteConfigs are equal; otherwise the nested
                // RemoteConfigs.equals decides.
                return (this.remoteConfigs == null) ? (that.remoteConfigs == null) : this.remoteConfigs.equals(that.remoteConfigs);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Runs once per instance. When remoteConfigs is null, h = 1 * 1000003 ^ 0 = 1000003,
            // and that value is stored and then returned on every later call.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // The multiply before each XOR mixes in the field's position, which matters when a
                // class has more than one field, as RemoteConfigs and Fragments below do.
                h ^= (remoteConfigs == null) ? 0 : remoteConfigs.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<RemoteConfigGetterQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for each response this mapper reads.
             */
            final RemoteConfigs.Mapper remoteConfigsFieldMapper = new RemoteConfigs.Mapper();

            @Override
            public RemoteConfigGetterQuery.Data map(ResponseReader reader) {
                // The reader calls this ObjectReader only when remoteConfigs is present in the
                // response; otherwise readObject gives back null, which Data keeps as is.
                final RemoteConfigs remoteConfigs = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RemoteConfigs>() {
                    @Override
                    public RemoteConfigs read(ResponseReader reader) {
                        return remoteConfigsFieldMapper.map(reader);
                    }
                });
                return new RemoteConfigGetterQuery.Data(remoteConfigs);
            }
        }
    }

    /**
     * One group of configuration entries: the required GraphQL type name and an optional list of
     * resources.
     */
    public static class RemoteConfigs {
        /**
         * The false on __typename marks it as required; the true on resources lets the whole list
         * be null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forList("resources", "resources", null, true, Collections.<Condition>emptyList())
        };

        final String __typename;

        final List<RemoteConfigGetterQuery.Resource> resources;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public RemoteConfigs(String __typename, List<RemoteConfigGetterQuery.Resource> resources) {
            // A missing __typename fails here with a NullPointerException, while a null resources
            // list is kept as null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.resources = resources;
        }

        public String __typename() {
            return this.__typename;
        }

        public List<RemoteConfigGetterQuery.Resource> resources() {
            return this.resources;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // A null list is passed on to the writer as a null field; the loop runs only
                    // for a non-null list.
                    writer.writeList($responseFields[1], resources, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                // Each item is cast back to Resource and written as a nested
                                // object through that resource's own marshaller.
                                listItemWriter.writeObject(((RemoteConfigGetterQuery.Resource) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "RemoteConfigs{"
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
            if (o instanceof RemoteConfigGetterQuery.RemoteConfigs) {
                RemoteConfigGetterQuery.RemoteConfigs that = (RemoteConfigGetterQuery.RemoteConfigs) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null; resources needs the null-safe check.
                return (this.__typename.equals(that.__typename))
                        && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked form: h = ((1000003 ^ typenameHash) * 1000003) ^ resourcesHash, with int
            // multiplication wrapping on overflow; a null list adds 0 at the last step.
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

        public static final class Mapper implements ResponseFieldMapper<RemoteConfigGetterQuery.RemoteConfigs> {
            final RemoteConfigGetterQuery.Resource.Mapper resourceFieldMapper = new RemoteConfigGetterQuery.Resource.Mapper();

            @Override
            public RemoteConfigGetterQuery.RemoteConfigs map(ResponseReader reader) {
                // The type name is read first and then the list, the same order the marshaller
                // writes them in.
                final String __typename = reader.readString($responseFields[0]);
                // Each list element is read as a nested object by the shared Resource mapper. An
                // element's position in the list stays the same, and one mapper instance serves
                // every element.
                final List<RemoteConfigGetterQuery.Resource> resources = reader.readList($responseFields[1], new ResponseReader.ListReader<RemoteConfigGetterQuery.Resource>() {
                    @Override
                    public RemoteConfigGetterQuery.Resource read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<RemoteConfigGetterQuery.Resource>() {
                            @Override
                            public RemoteConfigGetterQuery.Resource read(ResponseReader reader) {
                                return resourceFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new RemoteConfigGetterQuery.RemoteConfigs(__typename, resources);
            }
        }
    }

    /**
     * One configuration entry: its GraphQL type name, plus a Fragments holder whose typed slots
     * carry the key and the value.
     */
    public static class Resource {
        /**
         * The mapper and marshaller use only entry 0, the required __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.<Condition>emptyList())
        };

        final String __typename;

        /**
         * Never null: the constructor rejects null, and equals and hashCode call into it without a
         * check.
         */
        private final RemoteConfigGetterQuery.Resource.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Resource(String __typename, RemoteConfigGetterQuery.Resource.Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Both arguments are required, so a Resource always has a type name and a Fragments
            // holder, even if every slot in that holder is null.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public RemoteConfigGetterQuery.Resource.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The type name is written before the fragment fields.
                    writer.writeString($responseFields[0], __typename);
                    // The fragments write into the same writer instead of a nested object, so
                    // their key and aliased value fields land beside __typename in the resource's
                    // JSON object, matching how the query spreads the fragments inline.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Resource{"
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
            if (o instanceof RemoteConfigGetterQuery.Resource) {
                RemoteConfigGetterQuery.Resource that = (RemoteConfigGetterQuery.Resource) o;
                // Neither field can be null, so both are compared directly.
                return (this.__typename.equals(that.__typename))
                        && (this.fragments.equals(that.fragments));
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
                // Same mixing pattern as in RemoteConfigs, with no null branch because fragments
                // cannot be null.
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<RemoteConfigGetterQuery.Resource> {
            final RemoteConfigGetterQuery.Resource.Fragments.Mapper fragmentsFieldMapper = new RemoteConfigGetterQuery.Resource.Fragments.Mapper();

            @Override
            public RemoteConfigGetterQuery.Resource map(ResponseReader reader) {
                // The fragments mapper reads from the same reader as this line, because the
                // fragment fields sit in the same JSON object as __typename.
                final String __typename = reader.readString($responseFields[0]);
                final RemoteConfigGetterQuery.Resource.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new RemoteConfigGetterQuery.Resource(__typename, fragments);
            }
        }

        /**
         * Holds the eight possible typed views of one resource. The reader fills a slot only when
         * the resource's __typename matches that fragment's type condition, so for a typical entry
         * only the slot for its own type is non-null.
         */
        public static class Fragments {

            final RemoteConfigString remoteConfigString;
            final RemoteConfigNumber remoteConfigNumber;
            final RemoteConfigBoolean remoteConfigBoolean;
            final RemoteConfigDate remoteConfigDate;
            final RemoteConfigDatetime remoteConfigDatetime;
            final RemoteConfigJSON remoteConfigJSON;
            final RemoteConfigColor remoteConfigColor;
            final RemoteConfigImage remoteConfigImage;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            /**
             * Every argument may be null, and null means the resource is not of that fragment's
             * type.
             */
            public Fragments(RemoteConfigString remoteConfigString, RemoteConfigNumber remoteConfigNumber, RemoteConfigBoolean remoteConfigBoolean, RemoteConfigDate remoteConfigDate, RemoteConfigDatetime remoteConfigDatetime, RemoteConfigJSON remoteConfigJSON, RemoteConfigColor remoteConfigColor, RemoteConfigImage remoteConfigImage) {
                this.remoteConfigString = remoteConfigString;
                this.remoteConfigNumber = remoteConfigNumber;
                this.remoteConfigBoolean = remoteConfigBoolean;
                this.remoteConfigDate = remoteConfigDate;
                this.remoteConfigDatetime = remoteConfigDatetime;
                this.remoteConfigJSON = remoteConfigJSON;
                this.remoteConfigColor = remoteConfigColor;
                this.remoteConfigImage = remoteConfigImage;
            }

            public RemoteConfigString remoteConfigString() {
                return this.remoteConfigString;
            }

            public RemoteConfigNumber remoteConfigNumber() {
                return this.remoteConfigNumber;
            }

            public RemoteConfigBoolean remoteConfigBoolean() {
                return this.remoteConfigBoolean;
            }

            public RemoteConfigDate remoteConfigDate() {
                return this.remoteConfigDate;
            }

            public RemoteConfigDatetime remoteConfigDatetime() {
                return this.remoteConfigDatetime;
            }

            public RemoteConfigJSON remoteConfigJSON() {
                return this.remoteConfigJSON;
            }

            public RemoteConfigColor remoteConfigColor() {
                return this.remoteConfigColor;
            }

            public RemoteConfigImage remoteConfigImage() {
                return this.remoteConfigImage;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Each slot is copied into a local before the null check, then only
                        // present fragments are written, always in the same fixed order as the
                        // fields are declared.
                        final RemoteConfigString $remoteConfigString = remoteConfigString;
                        if ($remoteConfigString != null) {
                            // writeFragment merges the fragment's fields into the current object
                            // instead of nesting them under a new key.
                            writer.writeFragment($remoteConfigString.marshaller());
                        }
                        final RemoteConfigNumber $remoteConfigNumber = remoteConfigNumber;
                        if ($remoteConfigNumber != null) {
                            writer.writeFragment($remoteConfigNumber.marshaller());
                        }
                        final RemoteConfigBoolean $remoteConfigBoolean = remoteConfigBoolean;
                        if ($remoteConfigBoolean != null) {
                            writer.writeFragment($remoteConfigBoolean.marshaller());
                        }
                        final RemoteConfigDate $remoteConfigDate = remoteConfigDate;
                        if ($remoteConfigDate != null) {
                            writer.writeFragment($remoteConfigDate.marshaller());
                        }
                        final RemoteConfigDatetime $remoteConfigDatetime = remoteConfigDatetime;
                        if ($remoteConfigDatetime != null) {
                            writer.writeFragment($remoteConfigDatetime.marshaller());
                        }
                        final RemoteConfigJSON $remoteConfigJSON = remoteConfigJSON;
                        if ($remoteConfigJSON != null) {
                            writer.writeFragment($remoteConfigJSON.marshaller());
                        }
                        final RemoteConfigColor $remoteConfigColor = remoteConfigColor;
                        if ($remoteConfigColor != null) {
                            writer.writeFragment($remoteConfigColor.marshaller());
                        }
                        final RemoteConfigImage $remoteConfigImage = remoteConfigImage;
                        if ($remoteConfigImage != null) {
                            writer.writeFragment($remoteConfigImage.marshaller());
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "remoteConfigString=" + remoteConfigString + ", "
                            + "remoteConfigNumber=" + remoteConfigNumber + ", "
                            + "remoteConfigBoolean=" + remoteConfigBoolean + ", "
                            + "remoteConfigDate=" + remoteConfigDate + ", "
                            + "remoteConfigDatetime=" + remoteConfigDatetime + ", "
                            + "remoteConfigJSON=" + remoteConfigJSON + ", "
                            + "remoteConfigColor=" + remoteConfigColor + ", "
                            + "remoteConfigImage=" + remoteConfigImage
                            + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof RemoteConfigGetterQuery.Resource.Fragments) {
                    RemoteConfigGetterQuery.Resource.Fragments that = (RemoteConfigGetterQuery.Resource.Fragments) o;
                    // Two holders are equal only if each of the eight slots matches, where null
                    // matches only null, so a string entry never equals a number entry even when
                    // their keys are equal.
                    return ((this.remoteConfigString == null) ? (that.remoteConfigString == null) : this.remoteConfigString.equals(that.remoteConfigString))
                            && ((this.remoteConfigNumber == null) ? (that.remoteConfigNumber == null) : this.remoteConfigNumber.equals(that.remoteConfigNumber))
                            && ((this.remoteConfigBoolean == null) ? (that.remoteConfigBoolean == null) : this.remoteConfigBoolean.equals(that.remoteConfigBoolean))
                            && ((this.remoteConfigDate == null) ? (that.remoteConfigDate == null) : this.remoteConfigDate.equals(that.remoteConfigDate))
                            && ((this.remoteConfigDatetime == null) ? (that.remoteConfigDatetime == null) : this.remoteConfigDatetime.equals(that.remoteConfigDatetime))
                            && ((this.remoteConfigJSON == null) ? (that.remoteConfigJSON == null) : this.remoteConfigJSON.equals(that.remoteConfigJSON))
                            && ((this.remoteConfigColor == null) ? (that.remoteConfigColor == null) : this.remoteConfigColor.equals(that.remoteConfigColor))
                            && ((this.remoteConfigImage == null) ? (that.remoteConfigImage == null) : this.remoteConfigImage.equals(that.remoteConfigImage));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Each of the eight slots is multiplied in by position and a null slot adds 0, so
                // the same fragment in a different slot gives a different hash.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (remoteConfigString == null) ? 0 : remoteConfigString.hashCode();
                    h *= 1000003;
                    h ^= (remoteConfigNumber == null) ? 0 : remoteConfigNumber.hashCode();
                    h *= 1000003;
                    h ^= (remoteConfigBoolean == null) ? 0 : remoteConfigBoolean.hashCode();
                    h *= 1000003;
                    h ^= (remoteConfigDate == null) ? 0 : remoteConfigDate.hashCode();
                    h *= 1000003;
                    h ^= (remoteConfigDatetime == null) ? 0 : remoteConfigDatetime.hashCode();
                    h *= 1000003;
                    h ^= (remoteConfigJSON == null) ? 0 : remoteConfigJSON.hashCode();
                    h *= 1000003;
                    h ^= (remoteConfigColor == null) ? 0 : remoteConfigColor.hashCode();
                    h *= 1000003;
                    h ^= (remoteConfigImage == null) ? 0 : remoteConfigImage.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Builds one child mapper for each fragment type and reuses them for every resource
             * this mapper reads.
             */
            public static final class Mapper implements ResponseFieldMapper<RemoteConfigGetterQuery.Resource.Fragments> {
                final RemoteConfigString.Mapper remoteConfigStringFieldMapper = new RemoteConfigString.Mapper();

                final RemoteConfigNumber.Mapper remoteConfigNumberFieldMapper = new RemoteConfigNumber.Mapper();

                final RemoteConfigBoolean.Mapper remoteConfigBooleanFieldMapper = new RemoteConfigBoolean.Mapper();

                final RemoteConfigDate.Mapper remoteConfigDateFieldMapper = new RemoteConfigDate.Mapper();

                final RemoteConfigDatetime.Mapper remoteConfigDatetimeFieldMapper = new RemoteConfigDatetime.Mapper();

                final RemoteConfigJSON.Mapper remoteConfigJSONFieldMapper = new RemoteConfigJSON.Mapper();

                final RemoteConfigColor.Mapper remoteConfigColorFieldMapper = new RemoteConfigColor.Mapper();

                final RemoteConfigImage.Mapper remoteConfigImageFieldMapper = new RemoteConfigImage.Mapper();

                /**
                 * All eight entries share the response name __typename and differ only in their
                 * type condition. The reader checks the condition against the current object's
                 * __typename to decide whether to run that fragment's mapper or to give back null.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "StringConfig" }))),
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "NumberConfig" }))),
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "BooleanConfig" }))),
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "DateConfig" }))),
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "DatetimeConfig" }))),
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "JSONConfig" }))),
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "ColorConfig" }))),
                        ResponseField.forFragment("__typename", "__typename", Arrays.<Condition>asList(Condition.typeCondition(new String[]{ "ImageConfig" })))
                };

                @Override
                public RemoteConfigGetterQuery.Resource.Fragments map(ResponseReader reader) {
                    // For a resource whose __typename is StringConfig, only this read calls its
                    // mapper; for any other type it gives back null, and the same rule applies to
                    // the seven reads that follow.
                    final RemoteConfigString remoteConfigString = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<RemoteConfigString>() {
                        @Override
                        public RemoteConfigString read(ResponseReader reader) {
                            return remoteConfigStringFieldMapper.map(reader);
                        }
                    });
                    final RemoteConfigNumber remoteConfigNumber = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<RemoteConfigNumber>() {
                        @Override
                        public RemoteConfigNumber read(ResponseReader reader) {
                            return remoteConfigNumberFieldMapper.map(reader);
                        }
                    });
                    final RemoteConfigBoolean remoteConfigBoolean = reader.readFragment($responseFields[2], new ResponseReader.ObjectReader<RemoteConfigBoolean>() {
                        @Override
                        public RemoteConfigBoolean read(ResponseReader reader) {
                            return remoteConfigBooleanFieldMapper.map(reader);
                        }
                    });
                    final RemoteConfigDate remoteConfigDate = reader.readFragment($responseFields[3], new ResponseReader.ObjectReader<RemoteConfigDate>() {
                        @Override
                        public RemoteConfigDate read(ResponseReader reader) {
                            return remoteConfigDateFieldMapper.map(reader);
                        }
                    });
                    final RemoteConfigDatetime remoteConfigDatetime = reader.readFragment($responseFields[4], new ResponseReader.ObjectReader<RemoteConfigDatetime>() {
                        @Override
                        public RemoteConfigDatetime read(ResponseReader reader) {
                            return remoteConfigDatetimeFieldMapper.map(reader);
                        }
                    });
                    final RemoteConfigJSON remoteConfigJSON = reader.readFragment($responseFields[5], new ResponseReader.ObjectReader<RemoteConfigJSON>() {
                        @Override
                        public RemoteConfigJSON read(ResponseReader reader) {
                            return remoteConfigJSONFieldMapper.map(reader);
                        }
                    });
                    final RemoteConfigColor remoteConfigColor = reader.readFragment($responseFields[6], new ResponseReader.ObjectReader<RemoteConfigColor>() {
                        @Override
                        public RemoteConfigColor read(ResponseReader reader) {
                            return remoteConfigColorFieldMapper.map(reader);
                        }
                    });
                    final RemoteConfigImage remoteConfigImage = reader.readFragment($responseFields[7], new ResponseReader.ObjectReader<RemoteConfigImage>() {
                        @Override
                        public RemoteConfigImage read(ResponseReader reader) {
                            return remoteConfigImageFieldMapper.map(reader);
                        }
                    });
                    // Slots whose type condition did not match are passed as null, so the holder
                    // records which typed view, if any, applies to this resource.
                    return new RemoteConfigGetterQuery.Resource.Fragments(remoteConfigString, remoteConfigNumber, remoteConfigBoolean, remoteConfigDate, remoteConfigDatetime, remoteConfigJSON, remoteConfigColor, remoteConfigImage);
                }
            }
        }
    }

    /**
     * Collects group and scope one call at a time; build() then checks them and creates the query.
     */
    public static final class Builder {
        private RemoteConfigGroups group;

        /**
         * Starts absent, so leaving scope unset omits the variable from both valueMap() and the
         * request body.
         */
        private Input<String> scope = Input.absent();

        Builder() {
        }

        public Builder group(RemoteConfigGroups group) {
            this.group = group;
            return this;
        }

        /**
         * A null argument gives a defined Input with a null value, not an absent one, so
         * scope(null) sends scope as null where an unset builder leaves it out.
         */
        public Builder scope(String scope) {
            this.scope = Input.fromNullable(scope);
            return this;
        }

        public Builder scopeInput(Input<String> scope) {
            // Unlike scope(String), this rejects a null wrapper; pass Input.absent() to clear a
            // scope set earlier.
            this.scope = Utils.checkNotNull(scope, "scope == null");
            return this;
        }

        public RemoteConfigGetterQuery build() {
            // group has no default, so calling build() before group(...) throws
            // NullPointerException here rather than in the constructor.
            Utils.checkNotNull(group, "group == null");
            return new RemoteConfigGetterQuery(group, scope);
        }
    }
}
