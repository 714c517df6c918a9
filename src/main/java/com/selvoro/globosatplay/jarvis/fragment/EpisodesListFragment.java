/*
 * Maps one GraphQL fragment over an episode list into immutable Java values and back: a page of
 * episodes with paging flags, where each episode carries its number, its season number and a video
 * whose fields come from the separate VideoFragment. Each nested class pairs a static
 * $responseFields table with a Mapper, which reads a response through a ResponseReader, and a
 * marshaller(), which writes the same fields through a ResponseWriter. Both use the table's
 * indices in the same order. Mapping runs top down: EpisodesListFragment.Mapper calls
 * Episodes.Mapper, which calls Resource.Mapper for each list item, then Video.Mapper and
 * Fragments.Mapper. Every class caches its toString and hashCode after first use, relying on its
 * final fields.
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
import com.selvoro.globosatplay.jarvis.fragment.VideoFragment;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Root value of the fragment: the server's type name plus the optional page of episodes.
 */
public class EpisodesListFragment implements GraphqlFragment {
  /**
   * Field table shared by the mapper and the marshaller, read by index: 0 is __typename and 1 is
   * episodes. The episodes arguments are references to the operation variables page, perPage,
   * startDate and endDate, not fixed values. The field is marked optional, matching the nullable
   * episodes field.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("episodes", "episodes", new UnmodifiableMapBuilder<String, Object>(4)
      .put("page", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "page")
      .build())
      .put("perPage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "perPage")
      .build())
      .put("startDate", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "startDate")
      .build())
      .put("endDate", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "endDate")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of the fragment; because it spreads ...VideoFragment, any operation that includes
   * this text must also include the VideoFragment definition to be valid GraphQL.
   */
  public static final String FRAGMENT_DEFINITION = "fragment EpisodesListFragment on EpisodeListStructure {\n"
      + "  __typename\n"
      + "  episodes(page: $page, perPage: $perPage, startDate: $startDate, endDate: $endDate) {\n"
      + "    __typename\n"
      + "    hasNextPage\n"
      + "    nextPage\n"
      + "    resources {\n"
      + "      __typename\n"
      + "      number\n"
      + "      seasonNumber\n"
      + "      video {\n"
      + "        __typename\n"
      + "        ...VideoFragment\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  /**
   * Null when the response holds no episodes object.
   */
  final @Nullable Episodes episodes;

  /**
   * Built on the first toString call and reused afterwards; it reads only final fields, so the
   * cached text matches the instance.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Written after $hashCode, and both are volatile, so a thread that sees true here also sees the
   * stored hash. Two threads racing may both compute the hash, which is harmless because they get
   * the same value.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Rejects a null type name through Utils.checkNotNull; episodes may be null.
   */
  public EpisodesListFragment(@NotNull String __typename, @Nullable Episodes episodes) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.episodes = episodes;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable Episodes episodes() {
    return this.episodes;
  }

  /**
   * Returns a new marshaller on each call, which writes the values captured from this instance in
   * table order.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // A null episodes value is written as null instead of calling a nested marshaller.
        writer.writeObject($responseFields[1], episodes != null ? episodes.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "EpisodesListFragment{"
        + "__typename=" + __typename + ", "
        + "episodes=" + episodes
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EpisodesListFragment) {
      EpisodesListFragment that = (EpisodesListFragment) o;
      // Nullable episodes match only when both are null or both are equal; the cached fields take
      // no part in equality.
      return this.__typename.equals(that.__typename)
       && ((this.episodes == null) ? (that.episodes == null) : this.episodes.equals(that.episodes));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Builds the hash once by multiplying by 1000003 and XORing in each field, with int overflow
    // wrapping. h starts at 1 and becomes 1000003. It is XORed with the type name's hash,
    // multiplied again, then XORed with the episodes hash, or with 0 when episodes is null.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (episodes == null) ? 0 : episodes.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds an EpisodesListFragment from a response; the nested Episodes mapper is created once and
   * reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<EpisodesListFragment> {
    final Episodes.Mapper episodesFieldMapper = new Episodes.Mapper();

    @Override
    public EpisodesListFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Delegates the nested object to Episodes.Mapper; readObject hands that mapper a reader
      // scoped to the episodes object.
      final Episodes episodes = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Episodes>() {
        @Override
        public Episodes read(ResponseReader reader) {
          return episodesFieldMapper.map(reader);
        }
      });
      return new EpisodesListFragment(__typename, episodes);
    }
  }

  /**
   * The video of one episode: its own type name plus the VideoFragment fields, which sit on the
   * same response object rather than under a nested key.
   */
  public static class Video {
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
     * Both arguments are required; a null fails the check in Utils.checkNotNull.
     */
    public Video(@NotNull String __typename, @NotNull Fragments fragments) {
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
          writer.writeString($responseFields[0], __typename);
          // Fragment fields go into the same writer, so they land beside __typename in the video
          // object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Video{"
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
      if (o instanceof Video) {
        Video that = (Video) o;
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

    public static final class Mapper implements ResponseFieldMapper<Video> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Video map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on, because the fragment's fields are read from the video
        // object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Video(__typename, fragments);
      }
    }

    /**
     * Wraps the VideoFragment data that is spread into the video object.
     */
    public static class Fragments {
      final @NotNull VideoFragment videoFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull VideoFragment videoFragment) {
        this.videoFragment = Utils.checkNotNull(videoFragment, "videoFragment == null");
      }

      public @NotNull VideoFragment videoFragment() {
        return this.videoFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the VideoFragment's own fields into the current object instead
            // of nesting them under a key.
            writer.writeFragment(videoFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "videoFragment=" + videoFragment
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
          return this.videoFragment.equals(that.videoFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With one field, the hash is 1000003 XOR the VideoFragment's hash; for example, a hash
          // of 5 gives 1000003 ^ 5 = 1000006.
          int h = 1;
          h *= 1000003;
          h ^= videoFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry that readFragment uses to read VideoFragment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final VideoFragment.Mapper videoFragmentFieldMapper = new VideoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the inner mapper a reader on the same object. Its result must be
          // non-null, because the Fragments constructor rejects null.
          final VideoFragment videoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<VideoFragment>() {
            @Override
            public VideoFragment read(ResponseReader reader) {
              return videoFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(videoFragment);
        }
      }
    }
  }

  /**
   * One episode entry in the page: type name, optional episode and season numbers, and a required
   * video.
   */
  public static class Resource {
    /**
     * The optional flags match the Java fields: number and seasonNumber are optional and video is
     * required. A null video reaching the constructor fails its null check.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("number", "number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("seasonNumber", "seasonNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("video", "video", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Integer number;

    final @Nullable Integer seasonNumber;

    final @NotNull Video video;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The numbers may be null; a null type name or video fails the null check.
     */
    public Resource(@NotNull String __typename, @Nullable Integer number, @Nullable Integer seasonNumber, @NotNull Video video) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.number = number;
      this.seasonNumber = seasonNumber;
      this.video = Utils.checkNotNull(video, "video == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer number() {
      return this.number;
    }

    public @Nullable Integer seasonNumber() {
      return this.seasonNumber;
    }

    public @NotNull Video video() {
      return this.video;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], number);
          writer.writeInt($responseFields[2], seasonNumber);
          writer.writeObject($responseFields[3], video.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Resource{"
          + "__typename=" + __typename + ", "
          + "number=" + number + ", "
          + "seasonNumber=" + seasonNumber + ", "
          + "video=" + video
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
         && ((this.number == null) ? (that.number == null) : this.number.equals(that.number))
         && ((this.seasonNumber == null) ? (that.seasonNumber == null) : this.seasonNumber.equals(that.seasonNumber))
         && this.video.equals(that.video);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same 1000003 multiply-and-XOR scheme over four fields in declaration order. Each
      // null number adds 0, so a null number and the number 0, whose Integer hash is 0, feed in
      // the same value while still comparing unequal.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (number == null) ? 0 : number.hashCode();
        h *= 1000003;
        h ^= (seasonNumber == null) ? 0 : seasonNumber.hashCode();
        h *= 1000003;
        h ^= video.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One instance serves every list item that Episodes.Mapper reads; it holds only its nested
     * Video mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Resource> {
      final Video.Mapper videoFieldMapper = new Video.Mapper();

      @Override
      public Resource map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The boxed Integer keeps a null number distinct from 0.
        final Integer number = reader.readInt($responseFields[1]);
        final Integer seasonNumber = reader.readInt($responseFields[2]);
        final Video video = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Video>() {
          @Override
          public Video read(ResponseReader reader) {
            return videoFieldMapper.map(reader);
          }
        });
        return new Resource(__typename, number, seasonNumber, video);
      }
    }
  }

  /**
   * One page of episodes with paging data: whether another page exists, its number, and the
   * optional list of entries.
   */
  public static class Episodes {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required in the field table, so it is held as a primitive and is never null.
     */
    final boolean hasNextPage;

    final @Nullable Integer nextPage;

    /**
     * Stored as given, with no copy made here; the cached hash and text assume the list is not
     * changed after construction.
     */
    final @Nullable List<Resource> resources;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Episodes(@NotNull String __typename, boolean hasNextPage, @Nullable Integer nextPage, @Nullable List<Resource> resources) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.nextPage = nextPage;
      this.resources = resources;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    public @Nullable Integer nextPage() {
      return this.nextPage;
    }

    public @Nullable List<Resource> resources() {
      return this.resources;
    }

    /**
     * Writes the four fields in table order; the entries are written item by item, each through
     * its Resource's own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], hasNextPage);
          writer.writeInt($responseFields[2], nextPage);
          writer.writeList($responseFields[3], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List handed back by the writer is cast to List<Resource>, which holds
              // because the list passed to writeList is resources.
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
        $toString = "Episodes{"
          + "__typename=" + __typename + ", "
          + "hasNextPage=" + hasNextPage + ", "
          + "nextPage=" + nextPage + ", "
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
      if (o instanceof Episodes) {
        Episodes that = (Episodes) o;
        return this.__typename.equals(that.__typename)
         && this.hasNextPage == that.hasNextPage
         && ((this.nextPage == null) ? (that.nextPage == null) : this.nextPage.equals(that.nextPage))
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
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
        // A boolean adds Boolean's fixed hash: 1231 for true and 1237 for false.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        h *= 1000003;
        h ^= (nextPage == null) ? 0 : nextPage.hashCode();
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Episodes> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public Episodes map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean hasNextPage = reader.readBoolean($responseFields[1]);
        final Integer nextPage = reader.readInt($responseFields[2]);
        // readList calls this reader once per list element, and each element is read as an object
        // by the shared Resource mapper.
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
        return new Episodes(__typename, hasNextPage, nextPage, resources);
      }
    }
  }
}
