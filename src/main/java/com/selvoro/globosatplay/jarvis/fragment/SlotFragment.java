/*
 * Holds one EPGSlot record from a GraphQL response as a value object and converts it both ways
 * with the Apollo runtime. The static $responseFields table drives both directions. Mapper reads
 * each entry from a ResponseReader in table order and passes the values to the constructor.
 * marshaller() writes the same fields back through a ResponseWriter in the same order. Only
 * __typename is required and every other field may be null; toString and hashCode compute their
 * results once and cache them in the transient fields.
 */
package com.selvoro.globosatplay.jarvis.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SlotFragment implements GraphqlFragment {
    /**
     * GraphQL text of the fragment; its thirteen selected fields appear in the same order as the
     * entries of $responseFields, so adding or removing a field here means changing that table,
     * the fields, the constructor, Mapper and the marshaller together.
     */
    public static final String FRAGMENT_DEFINITION = "fragment SlotFragment on EPGSlot {\n" +
            "  __typename\n" +
            "  titleId\n" +
            "  name\n" +
            "  metadata\n" +
            "  startTime\n" +
            "  endTime\n" +
            "  durationInMinutes\n" +
            "  liveBroadcast\n" +
            "  tags\n" +
            "  description\n" +
            "  alternativeTime\n" +
            "  contentRating\n" +
            "  contentRatingCriteria\n" +
            "}";
    /**
     * Field descriptors indexed 0 to 12; the reader and writer code addresses them only by
     * position, so reordering this array silently shifts every read and write. The boolean
     * argument marks a field optional: only __typename passes false, matching the non-null check
     * in the constructor. titleId is declared with CustomType.ID, so it goes through the
     * custom-type path rather than plain string reading.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("titleId", "titleId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("metadata", "metadata", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("startTime", "startTime", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("endTime", "endTime", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("durationInMinutes", "durationInMinutes", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("liveBroadcast", "liveBroadcast", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("alternativeTime", "alternativeTime", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("contentRating", "contentRating", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("contentRatingCriteria", "contentRatingCriteria", null, true, Collections.<ResponseField.Condition>emptyList())
    };
    final String __typename;
    final String titleId;
    final String name;
    final String metadata;
    final Integer startTime;
    final Integer endTime;
    final Integer durationInMinutes;
    final Boolean liveBroadcast;
    final List<String> tags;
    final String description;
    /**
     * Items are decoded through the DATETIME custom type; see Mapper for the cast this relies on.
     */
    final List<Date> alternativeTime;
    final String contentRating;
    final List<String> contentRatingCriteria;
    /**
     * Caches for toString and hashCode; volatile so a value stored by one thread is visible to
     * others, transient so Java serialization skips them.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    /**
     * Kept as a separate flag because zero is a legal hash value and so cannot mark an empty
     * cache.
     */
    private transient volatile boolean $hashCodeMemoized;

    public SlotFragment(String __typename, String titleId, String name, String metadata,
                        Integer startTime, Integer endTime, Integer durationInMinutes,
                        Boolean liveBroadcast, List<String> tags,
                        String description, List<Date> alternativeTime, String contentRating, List<String> contentRatingCriteria) {
        // __typename is the one required field and is rejected here with the given message when
        // null, which is why equals and hashCode call methods on it without a null check.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.titleId = titleId;
        this.name = name;
        this.metadata = metadata;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationInMinutes = durationInMinutes;
        this.liveBroadcast = liveBroadcast;
        // Lists are stored as passed in, so the fragment refers to the same list objects the
        // caller supplied.
        this.tags = tags;
        this.description = description;
        this.alternativeTime = alternativeTime;
        this.contentRating = contentRating;
        this.contentRatingCriteria = contentRatingCriteria;
    }

    public String __typename() {
        return this.__typename;
    }

    public String titleId() {
        return this.titleId;
    }

    public String name() {
        return this.name;
    }

    public String metadata() {
        return this.metadata;
    }

    public Integer startTime() {
        return this.startTime;
    }

    public Integer endTime() {
        return this.endTime;
    }

    public Integer durationInMinutes() {
        return this.durationInMinutes;
    }

    public Boolean liveBroadcast() {
        return this.liveBroadcast;
    }

    public List<String> tags() {
        return this.tags;
    }

    public String description() {
        return this.description;
    }

    public List<Date> alternativeTime() {
        return this.alternativeTime;
    }

    public String contentRating() {
        return this.contentRating;
    }

    public List<String> contentRatingCriteria() {
        return this.contentRatingCriteria;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // The anonymous marshaller reads this instance's fields each time marshal runs and writes
        // them in $responseFields order.
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // The cast is needed because writeCustom takes a CustomTypeField; it holds because
                // index 1 was built with forCustomType.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], titleId);
                writer.writeString($responseFields[2], name);
                writer.writeString($responseFields[3], metadata);
                writer.writeInt($responseFields[4], startTime);
                writer.writeInt($responseFields[5], endTime);
                writer.writeInt($responseFields[6], durationInMinutes);
                writer.writeBoolean($responseFields[7], liveBroadcast);
                // Each list field gets a ListWriter that walks the items and writes them one at a
                // time; the unchecked cast to List<String> matches the declared element type of
                // tags.
                writer.writeList($responseFields[8], tags, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (String item : (List<String>) items) {
                            listItemWriter.writeString(item);
                        }
                    }
                });
                writer.writeString($responseFields[9], description);
                writer.writeList($responseFields[10], alternativeTime, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Object item : items) {
                            // Dates are handed over as Object together with the DATETIME type, so
                            // their encoded form depends on the adapter the runtime holds for that
                            // custom type.
                            listItemWriter.writeCustom(CustomType.DATETIME, item);
                        }
                    }
                });
                writer.writeString($responseFields[11], contentRating);
                writer.writeList($responseFields[12], contentRatingCriteria, new ResponseWriter.ListWriter() {
                    @Override
                    public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (String item : (List<String>) items) {
                            listItemWriter.writeString(item);
                        }
                    }
                });
            }
        };
    }

    @Override
    public String toString() {
        // Built on the first call and reused afterwards; no lock is taken, so two threads may both
        // build it and the later write wins.
        if ($toString == null) {
            $toString = "SlotFragment{"
                    + "__typename=" + __typename + ", "
                    + "titleId=" + titleId + ", "
                    + "name=" + name + ", "
                    + "metadata=" + metadata + ", "
                    + "startTime=" + startTime + ", "
                    + "endTime=" + endTime + ", "
                    + "durationInMinutes=" + durationInMinutes + ", "
                    + "liveBroadcast=" + liveBroadcast + ", "
                    + "tags=" + tags + ", "
                    + "description=" + description + ", "
                    + "alternativeTime=" + alternativeTime + ", "
                    + "contentRating=" + contentRating + ", "
                    + "contentRatingCriteria=" + contentRatingCriteria
                    + "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SlotFragment) {
            SlotFragment that = (SlotFragment) o;
            // __typename is compared directly because the constructor keeps it non-null; every
            // other field treats two nulls as equal and a null against a value as unequal. Lists
            // compare element by element, in order, through List.equals.
            return this.__typename.equals(that.__typename)
                    && ((this.titleId == null) ? (that.titleId == null) : this.titleId.equals(that.titleId))
                    && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                    && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
                    && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
                    && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
                    && ((this.durationInMinutes == null) ? (that.durationInMinutes == null) : this.durationInMinutes.equals(that.durationInMinutes))
                    && ((this.liveBroadcast == null) ? (that.liveBroadcast == null) : this.liveBroadcast.equals(that.liveBroadcast))
                    && ((this.tags == null) ? (that.tags == null) : this.tags.equals(that.tags))
                    && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                    && ((this.alternativeTime == null) ? (that.alternativeTime == null) : this.alternativeTime.equals(that.alternativeTime))
                    && ((this.contentRating == null) ? (that.contentRating == null) : this.contentRating.equals(that.contentRating))
                    && ((this.contentRatingCriteria == null) ? (that.contentRatingCriteria == null) : this.contentRatingCriteria.equals(that.contentRatingCriteria));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once; $hashCode is written before the flag, and because both are volatile a
        // thread that sees the flag set also sees the stored hash.
        if (!$hashCodeMemoized) {
            // Each field is mixed in by multiplying the running value by 1000003 and XOR-ing the
            // field's hash, with null contributing 0; int overflow simply wraps. For example, with
            // every optional field null, h becomes 1000003 XOR __typename.hashCode(), and each
            // later step only multiplies by 1000003 again.
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= (titleId == null) ? 0 : titleId.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            h *= 1000003;
            h ^= (metadata == null) ? 0 : metadata.hashCode();
            h *= 1000003;
            h ^= (startTime == null) ? 0 : startTime.hashCode();
            h *= 1000003;
            h ^= (endTime == null) ? 0 : endTime.hashCode();
            h *= 1000003;
            h ^= (durationInMinutes == null) ? 0 : durationInMinutes.hashCode();
            h *= 1000003;
            h ^= (liveBroadcast == null) ? 0 : liveBroadcast.hashCode();
            h *= 1000003;
            h ^= (tags == null) ? 0 : tags.hashCode();
            h *= 1000003;
            h ^= (description == null) ? 0 : description.hashCode();
            h *= 1000003;
            h ^= (alternativeTime == null) ? 0 : alternativeTime.hashCode();
            h *= 1000003;
            h ^= (contentRating == null) ? 0 : contentRating.hashCode();
            h *= 1000003;
            h ^= (contentRatingCriteria == null) ? 0 : contentRatingCriteria.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Builds a SlotFragment from a response by reading each field from the ResponseReader in
     * $responseFields order, then passing the values to the constructor in the same order.
     */
    public static final class Mapper implements ResponseFieldMapper<SlotFragment> {
        @Override
        public SlotFragment map(ResponseReader reader) {
            // A null __typename read here makes the constructor call at the end fail.
            final String __typename = reader.readString($responseFields[0]);
            // readCustomType returns whatever the ID adapter produces, and that value is taken
            // here as a String.
            final String titleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String name = reader.readString($responseFields[2]);
            final String metadata = reader.readString($responseFields[3]);
            final Integer startTime = reader.readInt($responseFields[4]);
            final Integer endTime = reader.readInt($responseFields[5]);
            final Integer durationInMinutes = reader.readInt($responseFields[6]);
            final Boolean liveBroadcast = reader.readBoolean($responseFields[7]);
            // Each list field passes a ListReader that decodes one item at a time; tags and
            // contentRatingCriteria read plain strings.
            final List<String> tags = reader.readList($responseFields[8], new ResponseReader.ListReader<String>() {
                @Override
                public String read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readString();
                }
            });
            final String description = reader.readString($responseFields[9]);
            final List<Date> alternativeTime = reader.readList($responseFields[10], new ResponseReader.ListReader<Date>() {
                @Override
                public Date read(ResponseReader.ListItemReader listItemReader) {
                    // The explicit cast requires the DATETIME adapter to yield java.util.Date; any
                    // other type makes this throw ClassCastException.
                    return (Date) listItemReader.readCustomType(CustomType.DATETIME);
                }
            });
            final String contentRating = reader.readString($responseFields[11]);
            final List<String> contentRatingCriteria = reader.readList($responseFields[12], new ResponseReader.ListReader<String>() {
                @Override
                public String read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readString();
                }
            });
            // Argument order must match the constructor's parameter order; several neighbours
            // share a type, such as the runs of Strings and Integers, so a swap would still
            // compile.
            return new SlotFragment(__typename, titleId, name, metadata, startTime, endTime, durationInMinutes, liveBroadcast, tags, description, alternativeTime, contentRating, contentRatingCriteria);
        }
    }
}
