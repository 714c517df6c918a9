/*
 * Models a GraphQL fragment on a broadcast that selects its type name, the fields of the
 * BroadcastCoreFragment spread, and the program-guide entries for one date, each carrying
 * SlotFragment data. The nested Mapper classes build the object tree top-down from an Apollo
 * ResponseReader. BroadcastByDayFragment.Mapper reads __typename and epgByDate and delegates the
 * list to EpgByDate.Mapper, which maps each item with Entry.Mapper. Each Fragments mapper reads
 * its spread from the same reader as its parent object. The marshaller methods walk the same tree
 * in the same order to write it back through a ResponseWriter, and every value class caches its
 * toString and hashCode from its final fields.
 */
package com.selvoro.globosatplay.jarvis.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.fragment.BroadcastCoreFragment;
import com.selvoro.globosatplay.jarvis.fragment.SlotFragment;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one mapped broadcast; __typename and fragments are always present, and epgByDate may be
 * absent.
 */
public class BroadcastByDayFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("epgByDate", "epgByDate", new UnmodifiableMapBuilder<String, Object>(1)
      .put("date", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "date")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of this fragment; the enclosing operation must declare $date, and the selected
   * fields must stay in step with $responseFields and the mappers in this class.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BroadcastByDayFragment on Broadcast {\n"
      + "  __typename\n"
      + "  ...BroadcastCoreFragment\n"
      + "  epgByDate(date: $date) {\n"
      + "    __typename\n"
      + "    entries {\n"
      + "      __typename\n"
      + "      ... SlotFragment\n"
      + "    }\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  /**
   * Null when the response carries no guide object for the requested date.
   */
  final @Nullable EpgByDate epgByDate;

  final @NotNull Fragments fragments;

  /**
   * Lazily filled caches, volatile so a value stored by one thread is visible to others; two
   * threads racing here just compute the same value from the same final fields.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Null checks at construction let the later methods dereference __typename and fragments without
   * checking again; only epgByDate may be null.
   */
  public BroadcastByDayFragment(@NotNull String __typename, @Nullable EpgByDate epgByDate, @NotNull Fragments fragments) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.epgByDate = epgByDate;
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable EpgByDate epgByDate() {
    return this.epgByDate;
  }

  public @NotNull Fragments fragments() {
    return this.fragments;
  }

  /**
   * Writes __typename, then epgByDate (null when absent), then the spread fragment's fields into
   * this same writer, because a spread adds fields to the current object rather than nesting a new
   * one.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeObject($responseFields[1], epgByDate != null ? epgByDate.marshaller() : null);
        fragments.marshaller().marshal(writer);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "BroadcastByDayFragment{"
        + "__typename=" + __typename + ", "
        + "epgByDate=" + epgByDate + ", "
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
    if (o instanceof BroadcastByDayFragment) {
      BroadcastByDayFragment that = (BroadcastByDayFragment) o;
      // For epgByDate, two nulls count as equal and null against non-null as unequal; the other
      // two fields are never null after construction.
      return this.__typename.equals(that.__typename)
       && ((this.epgByDate == null) ? (that.epgByDate == null) : this.epgByDate.equals(that.epgByDate))
       && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in order, multiplies by 1000003 (int overflow wraps) and
    // XORs in that field's hash; a null epgByDate contributes 0.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (epgByDate == null) ? 0 : epgByDate.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * The sub-mappers are created once per Mapper and reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<BroadcastByDayFragment> {
    final EpgByDate.Mapper epgByDateFieldMapper = new EpgByDate.Mapper();

    final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

    @Override
    public BroadcastByDayFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // epgByDate is read through a nested reader scoped to that JSON object, while
      // fragmentsFieldMapper below reads from this outer reader because the BroadcastCoreFragment
      // fields sit at the broadcast's own level.
      final EpgByDate epgByDate = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<EpgByDate>() {
        @Override
        public EpgByDate read(ResponseReader reader) {
          return epgByDateFieldMapper.map(reader);
        }
      });
      final Fragments fragments = fragmentsFieldMapper.map(reader);
      // The constructor's checks reject a null __typename or fragments coming from the reader.
      return new BroadcastByDayFragment(__typename, epgByDate, fragments);
    }
  }

  /**
   * Holds the fragment spreads selected directly on a broadcast, here only BroadcastCoreFragment,
   * which is required.
   */
  public static class Fragments {
    final @NotNull BroadcastCoreFragment broadcastCoreFragment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Fragments(@NotNull BroadcastCoreFragment broadcastCoreFragment) {
      this.broadcastCoreFragment = Utils.checkNotNull(broadcastCoreFragment, "broadcastCoreFragment == null");
    }

    public @NotNull BroadcastCoreFragment broadcastCoreFragment() {
      return this.broadcastCoreFragment;
    }

    /**
     * Delegates to the spread fragment's own marshaller so its fields are written at the current
     * object level.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeFragment(broadcastCoreFragment.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Fragments{"
          + "broadcastCoreFragment=" + broadcastCoreFragment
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
        return this.broadcastCoreFragment.equals(that.broadcastCoreFragment);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the outer hashCode with one field: if broadcastCoreFragment hashed to 5, h
      // becomes 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= broadcastCoreFragment.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Fragments> {
      /**
       * Descriptor used by readFragment to reach the spread's data inside the current object.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
      };

      final BroadcastCoreFragment.Mapper broadcastCoreFragmentFieldMapper = new BroadcastCoreFragment.Mapper();

      @Override
      public Fragments map(ResponseReader reader) {
        // The result goes straight into the Fragments constructor, so a null here fails its null
        // check.
        final BroadcastCoreFragment broadcastCoreFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastCoreFragment>() {
          @Override
          public BroadcastCoreFragment read(ResponseReader reader) {
            return broadcastCoreFragmentFieldMapper.map(reader);
          }
        });
        return new Fragments(broadcastCoreFragment);
      }
    }
  }

  /**
   * One guide entry from epgByDate.entries: its type name plus the SlotFragment spread.
   */
  public static class Entry {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required; a null for either is rejected here.
     */
    public Entry(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Mirrors Entry.Mapper's read order: __typename first, then the SlotFragment fields into the
     * same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Entry{"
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
      if (o instanceof Entry) {
        Entry that = (Entry) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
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
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Entry> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Entry map(ResponseReader reader) {
        // The entry's SlotFragment fields live in the entry object itself, so the fragments mapper
        // reads from this same reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Entry(__typename, fragments);
      }
    }

    /**
     * Inside Entry, the simple name Fragments refers to this class, which holds a SlotFragment,
     * not the outer BroadcastByDayFragment.Fragments.
     */
    public static class Fragments {
      final @NotNull SlotFragment slotFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull SlotFragment slotFragment) {
        this.slotFragment = Utils.checkNotNull(slotFragment, "slotFragment == null");
      }

      public @NotNull SlotFragment slotFragment() {
        return this.slotFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The slot fragment writes its own fields at the entry's level.
            writer.writeFragment(slotFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "slotFragment=" + slotFragment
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
          return this.slotFragment.equals(that.slotFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // One-field hash: a slotFragment hash of 5 yields 1000003 ^ 5 = 1000006.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= slotFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor through which readFragment locates the SlotFragment data within the entry
         * object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final SlotFragment.Mapper slotFragmentFieldMapper = new SlotFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final SlotFragment slotFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SlotFragment>() {
            @Override
            public SlotFragment read(ResponseReader reader) {
              return slotFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(slotFragment);
        }
      }
    }
  }

  /**
   * The guide for the requested date: a required type name and an optional list of entries.
   */
  public static class EpgByDate {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("entries", "entries", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Keeps the element order the reader produced, which is the order of the response array.
     */
    final @Nullable List<Entry> entries;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public EpgByDate(@NotNull String __typename, @Nullable List<Entry> entries) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.entries = entries;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable List<Entry> entries() {
      return this.entries;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The ListWriter receives a raw List, hence the unchecked cast; each element is written
          // as an object through its own Entry marshaller.
          writer.writeList($responseFields[1], entries, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Entry item : (List<Entry>) items) {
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
        $toString = "EpgByDate{"
          + "__typename=" + __typename + ", "
          + "entries=" + entries
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof EpgByDate) {
        EpgByDate that = (EpgByDate) o;
        // entries are compared with List.equals, so both element order and element equality
        // matter, and two null lists are equal.
        return this.__typename.equals(that.__typename)
         && ((this.entries == null) ? (that.entries == null) : this.entries.equals(that.entries));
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
        // A null list hashes as 0, while an empty list hashes as 1 under the List contract, so
        // null and empty differ here just as they do in equals.
        h ^= (entries == null) ? 0 : entries.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<EpgByDate> {
      /**
       * A single Entry.Mapper serves every element of every list this mapper reads.
       */
      final Entry.Mapper entryFieldMapper = new Entry.Mapper();

      @Override
      public EpgByDate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The ListReader callback runs once per array element, reads that element as an object and
        // maps it with the shared Entry.Mapper.
        final List<Entry> entries = reader.readList($responseFields[1], new ResponseReader.ListReader<Entry>() {
          @Override
          public Entry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Entry>() {
              @Override
              public Entry read(ResponseReader reader) {
                return entryFieldMapper.map(reader);
              }
            });
          }
        });
        // A null entries list is accepted, because only __typename is checked.
        return new EpgByDate(__typename, entries);
      }
    }
  }
}
