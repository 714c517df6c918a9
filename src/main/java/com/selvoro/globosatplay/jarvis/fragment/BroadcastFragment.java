/*
 * Holds one Broadcast result shaped by the fragment text below: a type name, an optional list of
 * current guide slots, and the BroadcastCoreFragment fields carried in a Fragments wrapper. Mapper
 * builds an instance by reading __typename, then the slot list through EpgCurrentSlot.Mapper, then
 * the core fragment from the same reader. marshaller() writes the same pieces back in that same
 * order. Each slot repeats the pattern one level down, pairing its type name with a SlotFragment.
 * All data fields are final, so toString and hashCode compute once and cache their results in
 * volatile fields.
 */
package com.selvoro.globosatplay.jarvis.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.globosatplay.jarvis.fragment.BroadcastCoreFragment;
import com.selvoro.globosatplay.jarvis.fragment.SlotFragment;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BroadcastFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("epgCurrentSlots", "epgCurrentSlots", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of this fragment. The ...BroadcastCoreFragment spread is why the outer Fragments
   * wrapper exists, and ...SlotFragment is why each EpgCurrentSlot carries its own Fragments.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BroadcastFragment on Broadcast {\n"
      + "  __typename\n"
      + "  ...BroadcastCoreFragment\n"
      + "  epgCurrentSlots {\n"
      + "    __typename\n"
      + "    ...SlotFragment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  /**
   * Null when the response has no slots for this broadcast. The list reference is stored as
   * passed, so it must not be changed after construction, or the cached string and hash would no
   * longer match it.
   */
  final @Nullable List<EpgCurrentSlot> epgCurrentSlots;

  final @NotNull Fragments fragments;

  /**
   * Cached result of toString, null until the first call. Two threads may both build it, but they
   * do so from the same final inputs.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true. Both fields are volatile and the flag
   * is written after the value, so a reader that sees true also sees the stored hash.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Rejects a null __typename or fragments at construction, so later methods can dereference them
   * without checks. Only epgCurrentSlots may be null.
   */
  public BroadcastFragment(@NotNull String __typename, @Nullable List<EpgCurrentSlot> epgCurrentSlots, @NotNull Fragments fragments) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.epgCurrentSlots = epgCurrentSlots;
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable List<EpgCurrentSlot> epgCurrentSlots() {
    return this.epgCurrentSlots;
  }

  public @NotNull Fragments fragments() {
    return this.fragments;
  }

  /**
   * Returns a marshaller that writes fields in the order Mapper reads them: type name, slot list,
   * then the core fragment fields.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // A null list is passed straight to writeList. Each item is written as a nested object
        // through its own marshaller.
        writer.writeList($responseFields[1], epgCurrentSlots, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (EpgCurrentSlot item : (List<EpgCurrentSlot>) items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
        // Hands the same writer to the fragments marshaller, so the core fragment's fields are
        // written at this object's level rather than under a separate key.
        fragments.marshaller().marshal(writer);
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call and reused afterwards.
    if ($toString == null) {
      $toString = "BroadcastFragment{"
        + "__typename=" + __typename + ", "
        + "epgCurrentSlots=" + epgCurrentSlots + ", "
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
    if (o instanceof BroadcastFragment) {
      BroadcastFragment that = (BroadcastFragment) o;
      // Compares the type name, the slot list (null equals only null) and the core fragment
      // wrapper. The cached fields take no part in equality.
      return this.__typename.equals(that.__typename)
       && ((this.epgCurrentSlots == null) ? (that.epgCurrentSlots == null) : this.epgCurrentSlots.equals(that.epgCurrentSlots))
       && this.fragments.equals(that.fragments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is a running multiply-by-1000003 then XOR over each field in declaration order,
    // with int overflow wrapping. Starting from h = 1, the first step gives 1000003, which is then
    // XORed with the type name's hash. A null slot list XORs in 0 and leaves h unchanged, but the
    // next multiplication still runs, so field position still shapes the result.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (epgCurrentSlots == null) ? 0 : epgCurrentSlots.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Reads one Broadcast object. The child mappers are created once per Mapper and reused for every
   * slot, so one Mapper can serve many reads.
   */
  public static final class Mapper implements ResponseFieldMapper<BroadcastFragment> {
    final EpgCurrentSlot.Mapper epgCurrentSlotFieldMapper = new EpgCurrentSlot.Mapper();

    final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

    @Override
    public BroadcastFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Each list item is read as an object and converted by the shared slot mapper. The field's
      // optional flag allows the whole list to be null.
      final List<EpgCurrentSlot> epgCurrentSlots = reader.readList($responseFields[1], new ResponseReader.ListReader<EpgCurrentSlot>() {
        @Override
        public EpgCurrentSlot read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<EpgCurrentSlot>() {
            @Override
            public EpgCurrentSlot read(ResponseReader reader) {
              return epgCurrentSlotFieldMapper.map(reader);
            }
          });
        }
      });
      // Reads the core fragment from the same reader as the surrounding fields, because its fields
      // sit on this object rather than under a key.
      final Fragments fragments = fragmentsFieldMapper.map(reader);
      return new BroadcastFragment(__typename, epgCurrentSlots, fragments);
    }
  }

  /**
   * Wraps the fragment spreads on Broadcast. Only BroadcastCoreFragment is spread here, so it is
   * the single required member.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeFragment receives the core fragment's marshaller and uses it to write that
          // fragment's fields.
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
      // Single-field hash: 1 * 1000003 = 1000003, XORed with the core fragment's hash.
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
       * Descriptor passed to readFragment for the BroadcastCoreFragment spread. It is local to
       * this mapper and separate from the outer class's array.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
      };

      final BroadcastCoreFragment.Mapper broadcastCoreFragmentFieldMapper = new BroadcastCoreFragment.Mapper();

      @Override
      public Fragments map(ResponseReader reader) {
        // The core fragment mapper reads from the reader that readFragment supplies. The
        // constructor then rejects a null result.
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
   * One entry of epgCurrentSlots: its type name plus the SlotFragment fields, read and written
   * through its own Fragments wrapper in the same way the outer class handles the core fragment.
   */
  public static class EpgCurrentSlot {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public EpgCurrentSlot(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the type name, then passes the same writer to the SlotFragment marshaller,
          // mirroring the order Mapper.map reads them.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "EpgCurrentSlot{"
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
      if (o instanceof EpgCurrentSlot) {
        EpgCurrentSlot that = (EpgCurrentSlot) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two-field hash: ((1000003 ^ typeHash) * 1000003) ^ fragmentsHash, wrapping on int
        // overflow.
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

    /**
     * Created once per outer Mapper and shared across all list items. It holds its own
     * Fragments.Mapper for the slot fragment.
     */
    public static final class Mapper implements ResponseFieldMapper<EpgCurrentSlot> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public EpgCurrentSlot map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new EpgCurrentSlot(__typename, fragments);
      }
    }

    /**
     * Holds the required SlotFragment spread for one slot. A null fragment is rejected at
     * construction.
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
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final SlotFragment.Mapper slotFragmentFieldMapper = new SlotFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // Reads the SlotFragment spread and converts it with the mapper held by this instance.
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
}
