/*
 * Models a BroadcastChannel selection as an immutable value object: a required __typename and
 * seven optional values (an ID-typed id, name, two logo URLs or strings, color, a requireUserTeam
 * flag and pageIdentifier). Mapper.map reads $responseFields in index order to build an instance,
 * and marshaller() writes the same fields back in the same order. The array, FRAGMENT_DEFINITION
 * and both methods must therefore list the fields alike. The two logo fields take arguments bound
 * to operation variables, so any query that spreads this fragment has to declare
 * broadcastChannelLogoScales and channelTrimmedLogoScale.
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
import com.selvoro.globosatplay.jarvis.type.CustomType;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BroadcastChannelFragment implements GraphqlFragment {
  /**
   * Index 1 is built with forCustomType, so id must be read and written through the
   * CustomTypeField calls rather than the plain string ones. For logo, the argument map mirrors
   * logo(format: PNG, scale: $broadcastChannelLogoScales): format is a literal, while the nested
   * map of kind "Variable" says scale comes from the operation variable of that name. trimmedLogo
   * takes only a scale argument, bound to channelTrimmedLogoScale.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("logo", "logo", new UnmodifiableMapBuilder<String, Object>(2)
      .put("format", "PNG")
      .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "broadcastChannelLogoScales")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("trimmedLogo", "trimmedLogo", new UnmodifiableMapBuilder<String, Object>(1)
      .put("scale", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "channelTrimmedLogoScale")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("color", "color", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("requireUserTeam", "requireUserTeam", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("pageIdentifier", "pageIdentifier", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * This is the text that queries spreading this fragment send to the server. Its $-variables must
   * be declared by the enclosing operation.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BroadcastChannelFragment on BroadcastChannel {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  logo(format: PNG, scale: $broadcastChannelLogoScales)\n"
      + "  trimmedLogo(scale : $channelTrimmedLogoScale)\n"
      + "  color\n"
      + "  requireUserTeam\n"
      + "  pageIdentifier\n"
      + "}";

  final @NotNull String __typename;

  final @Nullable String id;

  final @Nullable String name;

  final @Nullable String logo;

  final @Nullable String trimmedLogo;

  final @Nullable String color;

  final @Nullable Boolean requireUserTeam;

  final @Nullable String pageIdentifier;

  /**
   * Built on first call and then reused. Because every field is final, two threads racing here
   * store the same string.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag lets a hash of 0 stay cached; checking $hashCode for 0 would recompute it on
   * every call.
   */
  private transient volatile boolean $hashCodeMemoized;

  public BroadcastChannelFragment(@NotNull String __typename, @Nullable String id, @Nullable String name, @Nullable String logo, @Nullable String trimmedLogo, @Nullable String color, @Nullable Boolean requireUserTeam, @Nullable String pageIdentifier) {
    // Only __typename is checked. The other seven values may be null, and equals, hashCode and
    // toString handle null for each of them.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = id;
    this.name = name;
    this.logo = logo;
    this.trimmedLogo = trimmedLogo;
    this.color = color;
    this.requireUserTeam = requireUserTeam;
    this.pageIdentifier = pageIdentifier;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String id() {
    return this.id;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @Nullable String logo() {
    return this.logo;
  }

  public @Nullable String trimmedLogo() {
    return this.trimmedLogo;
  }

  public @Nullable String color() {
    return this.color;
  }

  public @Nullable Boolean requireUserTeam() {
    return this.requireUserTeam;
  }

  public @Nullable String pageIdentifier() {
    return this.pageIdentifier;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast is needed because writeCustom takes a CustomTypeField, which is what
        // forCustomType built at index 1.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], name);
        writer.writeString($responseFields[3], logo);
        writer.writeString($responseFields[4], trimmedLogo);
        writer.writeString($responseFields[5], color);
        // requireUserTeam stays a Boolean all the way through, so a missing value reaches the
        // writer as null instead of turning into false.
        writer.writeBoolean($responseFields[6], requireUserTeam);
        writer.writeString($responseFields[7], pageIdentifier);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "BroadcastChannelFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "logo=" + logo + ", "
        + "trimmedLogo=" + trimmedLogo + ", "
        + "color=" + color + ", "
        + "requireUserTeam=" + requireUserTeam + ", "
        + "pageIdentifier=" + pageIdentifier
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BroadcastChannelFragment) {
      BroadcastChannelFragment that = (BroadcastChannelFragment) o;
      // Each nullable field counts as equal when both sides are null or when equals holds. For
      // example, two channels that differ only in color, null against "red", are unequal.
      return this.__typename.equals(that.__typename)
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.logo == null) ? (that.logo == null) : this.logo.equals(that.logo))
       && ((this.trimmedLogo == null) ? (that.trimmedLogo == null) : this.trimmedLogo.equals(that.trimmedLogo))
       && ((this.color == null) ? (that.color == null) : this.color.equals(that.color))
       && ((this.requireUserTeam == null) ? (that.requireUserTeam == null) : this.requireUserTeam.equals(that.requireUserTeam))
       && ((this.pageIdentifier == null) ? (that.pageIdentifier == null) : this.pageIdentifier.equals(that.pageIdentifier));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies by 1000003 and XORs the next field's hash, with null giving 0. Field
      // order matters: moving the same string from name to logo generally changes the result.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (logo == null) ? 0 : logo.hashCode();
      h *= 1000003;
      h ^= (trimmedLogo == null) ? 0 : trimmedLogo.hashCode();
      h *= 1000003;
      h ^= (color == null) ? 0 : color.hashCode();
      h *= 1000003;
      h ^= (requireUserTeam == null) ? 0 : requireUserTeam.hashCode();
      h *= 1000003;
      h ^= (pageIdentifier == null) ? 0 : pageIdentifier.hashCode();
      $hashCode = h;
      // Written after $hashCode, so a thread that sees the flag as true also reads the finished
      // hash.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<BroadcastChannelFragment> {
    @Override
    public BroadcastChannelFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The cast selects readCustomType's typed path for the ID scalar, and the result is assigned
      // directly to a String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String name = reader.readString($responseFields[2]);
      final String logo = reader.readString($responseFields[3]);
      final String trimmedLogo = reader.readString($responseFields[4]);
      final String color = reader.readString($responseFields[5]);
      final Boolean requireUserTeam = reader.readBoolean($responseFields[6]);
      final String pageIdentifier = reader.readString($responseFields[7]);
      // Arguments are matched by position, so the order must follow the constructor. Swapping two
      // of the String reads above would silently swap fields such as logo and trimmedLogo.
      return new BroadcastChannelFragment(__typename, id, name, logo, trimmedLogo, color, requireUserTeam, pageIdentifier);
    }
  }
}
