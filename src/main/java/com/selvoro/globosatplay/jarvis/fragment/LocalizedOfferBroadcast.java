/*
 * Holds one LocalizedOffer as selected by the LocalizedOfferBroadcast GraphQL fragment, with an
 * optional page of resources nested inside it. Reading runs top-down: Mapper reads the scalar
 * fields and hands the paginatedItems object to PaginatedItems.Mapper, which reads each list entry
 * through Resource.Mapper, which in turn reads the embedded BroadcastOfferFragment through
 * Fragments.Mapper. Writing follows the same path through the marshaller() methods. Each class
 * reads and writes by fixed index into its own $responseFields array, so the array order, the
 * mapper and the marshaller must change together. All values are set once in constructors, and
 * toString and hashCode are cached on first use.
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
import com.selvoro.globosatplay.jarvis.fragment.BroadcastOfferFragment;
import com.selvoro.globosatplay.jarvis.type.CustomType;
import com.selvoro.globosatplay.jarvis.type.LocalizedOfferContentType;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalizedOfferBroadcast implements GraphqlFragment {
  /**
   * Descriptors in read and write order: 0 __typename, 1 id, 2 contentType, 3 serviceId, 4
   * paginatedItems. The boolean argument marks the field optional, so only __typename and id are
   * required. The paginatedItems entry carries its page and perPage arguments as references to
   * operation variables of the same names, matching the fragment text below.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("contentType", "contentType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("serviceId", "serviceId", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("paginatedItems", "paginatedItems", new UnmodifiableMapBuilder<String, Object>(2)
      .put("page", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "page")
      .build())
      .put("perPage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "perPage")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of the fragment. It uses $page and $perPage without declaring them, so any
   * operation that includes it must declare both variables, and the BroadcastOfferFragment it
   * spreads must be defined in the same document.
   */
  public static final String FRAGMENT_DEFINITION = "fragment LocalizedOfferBroadcast on LocalizedOffer {\n"
      + "  __typename\n"
      + "  id\n"
      + "  contentType\n"
      + "  serviceId\n"
      + "  paginatedItems(page: $page, perPage: $perPage) {\n"
      + "    __typename\n"
      + "    nextPage\n"
      + "    hasNextPage\n"
      + "    resources {\n"
      + "      __typename\n"
      + "      ...BroadcastOfferFragment\n"
      + "    }\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final @NotNull String id;

  /**
   * Enum form of the raw string read from the response; the marshaller writes it back through
   * rawValue().
   */
  final @Nullable LocalizedOfferContentType contentType;

  final @Nullable Integer serviceId;

  /**
   * Optional page of resources; when null the marshaller writes null for it, and equals treats two
   * nulls as equal.
   */
  final @Nullable PaginatedItems paginatedItems;

  /**
   * Cached toString text, null until the first call.
   */
  private transient volatile String $toString;

  /**
   * Meaningful only once $hashCodeMemoized is true; 0 is itself a valid hash, so it cannot mark
   * the not-yet-computed state.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Throws NullPointerException with the given message when __typename or id is null; the other
   * three accept null because the schema marks them optional.
   */
  public LocalizedOfferBroadcast(@NotNull String __typename, @NotNull String id, @Nullable LocalizedOfferContentType contentType, @Nullable Integer serviceId, @Nullable PaginatedItems paginatedItems) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.contentType = contentType;
    this.serviceId = serviceId;
    this.paginatedItems = paginatedItems;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String id() {
    return this.id;
  }

  public @Nullable LocalizedOfferContentType contentType() {
    return this.contentType;
  }

  public @Nullable Integer serviceId() {
    return this.serviceId;
  }

  public @Nullable PaginatedItems paginatedItems() {
    return this.paginatedItems;
  }

  /**
   * Writes in $responseFields order; a null contentType or paginatedItems is written as null
   * rather than dereferenced.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], contentType != null ? contentType.rawValue() : null);
        writer.writeInt($responseFields[3], serviceId);
        writer.writeObject($responseFields[4], paginatedItems != null ? paginatedItems.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built once and reused. Two threads racing here only build the same string twice, which holds
    // as long as the fields, nested objects included, don't change after construction.
    if ($toString == null) {
      $toString = "LocalizedOfferBroadcast{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "contentType=" + contentType + ", "
        + "serviceId=" + serviceId + ", "
        + "paginatedItems=" + paginatedItems
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocalizedOfferBroadcast) {
      LocalizedOfferBroadcast that = (LocalizedOfferBroadcast) o;
      // Required fields compare directly; nullable ones count two nulls as equal and otherwise use
      // the field's own equals, so equality here follows PaginatedItems and its resources list
      // down the tree.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && ((this.contentType == null) ? (that.contentType == null) : this.contentType.equals(that.contentType))
       && ((this.serviceId == null) ? (that.serviceId == null) : this.serviceId.equals(that.serviceId))
       && ((this.paginatedItems == null) ? (that.paginatedItems == null) : this.paginatedItems.equals(that.paginatedItems));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR chain starting at 1, one round per field in declaration order, with a null
    // field contributing 0. The first round gives 1 * 1000003 = 1000003, then XORs in
    // __typename.hashCode(); later multiplications overflow and wrap, which int arithmetic allows.
    // Equal objects hash alike because equals compares the same five fields.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (contentType == null) ? 0 : contentType.hashCode();
      h *= 1000003;
      h ^= (serviceId == null) ? 0 : serviceId.hashCode();
      h *= 1000003;
      h ^= (paginatedItems == null) ? 0 : paginatedItems.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<LocalizedOfferBroadcast> {
    /**
     * One nested mapper, created with this mapper and reused for every paginatedItems it reads.
     */
    final PaginatedItems.Mapper paginatedItemsFieldMapper = new PaginatedItems.Mapper();

    @Override
    public LocalizedOfferBroadcast map(ResponseReader reader) {
      // A null from the __typename or id read makes the constructor below throw
      // NullPointerException.
      final String __typename = reader.readString($responseFields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String contentTypeValue = reader.readString($responseFields[2]);
      // A missing contentType stays null instead of being passed to safeValueOf.
      final LocalizedOfferContentType contentType = contentTypeValue != null ? LocalizedOfferContentType.safeValueOf(contentTypeValue) : null;
      final Integer serviceId = reader.readInt($responseFields[3]);
      final PaginatedItems paginatedItems = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<PaginatedItems>() {
        @Override
        public PaginatedItems read(ResponseReader reader) {
          // The shared PaginatedItems.Mapper reads the nested object's own fields from the reader
          // it is handed here.
          return paginatedItemsFieldMapper.map(reader);
        }
      });
      return new LocalizedOfferBroadcast(__typename, id, contentType, serviceId, paginatedItems);
    }
  }

  /**
   * One entry of paginatedItems.resources: its __typename together with the BroadcastOfferFragment
   * fields, both taken from the same JSON object.
   */
  public static class Resource {
    /**
     * Index 0 is the resource's __typename; the fragment's fields are not listed here because
     * Fragments reads them from the same object.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Resource(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both parts are required; a null for either throws NullPointerException.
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
          writer.writeString($responseFields[0], __typename);
          // The fragment writes into this same writer, so its fields land in the resource's object
          // rather than in a nested one.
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
      if (o instanceof Resource) {
        Resource that = (Resource) o;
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

    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Fragments.Mapper reads from the same reader, so the fragment's fields come from the same
        // JSON object as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Resource(__typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into a Resource; here only BroadcastOfferFragment, which is
     * required.
     */
    public static class Fragments {
      final @NotNull BroadcastOfferFragment broadcastOfferFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull BroadcastOfferFragment broadcastOfferFragment) {
        this.broadcastOfferFragment = Utils.checkNotNull(broadcastOfferFragment, "broadcastOfferFragment == null");
      }

      public @NotNull BroadcastOfferFragment broadcastOfferFragment() {
        return this.broadcastOfferFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(broadcastOfferFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "broadcastOfferFragment=" + broadcastOfferFragment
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
          return this.broadcastOfferFragment.equals(that.broadcastOfferFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= broadcastOfferFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Local descriptor through which readFragment decodes the spread BroadcastOfferFragment;
         * it is separate from the array in Resource.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BroadcastOfferFragment.Mapper broadcastOfferFragmentFieldMapper = new BroadcastOfferFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final BroadcastOfferFragment broadcastOfferFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BroadcastOfferFragment>() {
            @Override
            public BroadcastOfferFragment read(ResponseReader reader) {
              return broadcastOfferFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment makes this constructor throw NullPointerException, since the fragment
          // is required.
          return new Fragments(broadcastOfferFragment);
        }
      }
    }
  }

  /**
   * One page of resources with its paging values, nextPage and hasNextPage, kept as received.
   */
  public static class PaginatedItems {
    /**
     * Only __typename is required; nextPage, hasNextPage and resources may each be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Integer nextPage;

    final @Nullable Boolean hasNextPage;

    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PaginatedItems(@NotNull String __typename, @Nullable Integer nextPage, @Nullable Boolean hasNextPage, @Nullable List<Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.nextPage = nextPage;
      this.hasNextPage = hasNextPage;
      this.resources = resources;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer nextPage() {
      return this.nextPage;
    }

    public @Nullable Boolean hasNextPage() {
      return this.hasNextPage;
    }

    public @Nullable List<Resource> resources() {
      return this.resources;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], nextPage);
          writer.writeBoolean($responseFields[2], hasNextPage);
          // Each Resource in the list is written as one nested object through its own marshaller,
          // in list order.
          writer.writeList($responseFields[3], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast is needed because ListWriter's write receives a raw List.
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
      if ($toString == null) {
        $toString = "PaginatedItems{"
          + "__typename=" + __typename + ", "
          + "nextPage=" + nextPage + ", "
          + "hasNextPage=" + hasNextPage + ", "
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
      if (o instanceof PaginatedItems) {
        PaginatedItems that = (PaginatedItems) o;
        // The resources lists compare with List.equals, so element order and each Resource's
        // equals both count.
        return this.__typename.equals(that.__typename)
         && ((this.nextPage == null) ? (that.nextPage == null) : this.nextPage.equals(that.nextPage))
         && ((this.hasNextPage == null) ? (that.hasNextPage == null) : this.hasNextPage.equals(that.hasNextPage))
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR chain as the outer class, with nulls contributing 0;
      // resources.hashCode follows List's order-dependent hash of its elements.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (nextPage == null) ? 0 : nextPage.hashCode();
        h *= 1000003;
        h ^= (hasNextPage == null) ? 0 : hasNextPage.hashCode();
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PaginatedItems> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public PaginatedItems map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Integer nextPage = reader.readInt($responseFields[1]);
        final Boolean hasNextPage = reader.readBoolean($responseFields[2]);
        // Each list item is read as an object and decoded by the shared Resource.Mapper, so the
        // result keeps the order of the response.
        final List<Resource> resources = reader.readList($responseFields[3], new ResponseReader.ListReader<Resource>() {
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
        // Only __typename is checked by the constructor; missing paging values or a missing list
        // are kept as null.
        return new PaginatedItems(__typename, nextPage, hasNextPage, resources);
      }
    }
  }
}
