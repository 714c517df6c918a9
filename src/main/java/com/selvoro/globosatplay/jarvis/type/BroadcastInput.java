/*
 * Builds the broadcast input object for an Apollo GraphQL request, carrying one optional affiliate
 * code. Callers set the code through Builder and build an immutable instance. marshaller writes
 * the code only when it was defined, so an untouched builder sends no affiliateCode key at all.
 * Equality and a cached hash both go by the wrapped Input.
 */
package com.selvoro.globosatplay.jarvis.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Broadcast input object
 */
public final class BroadcastInput implements InputType {
  /**
   * The Input wrapper separates never set (absent, not written) from set, which may be set to
   * null.
   */
  private final Input<String> affiliateCode;

  private transient volatile int $hashCode;

  /**
   * This flag is written after $hashCode, so a thread that sees true also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  BroadcastInput(Input<String> affiliateCode) {
    this.affiliateCode = affiliateCode;
  }

  /**
   * Code of the affiliate
   */
  public String affiliateCode() {
    return this.affiliateCode.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (affiliateCode.defined) {
          writer.writeString("affiliateCode", affiliateCode.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // With h starting at 1, the result is 1000003 XOR affiliateCode.hashCode().
      h *= 1000003;
      h ^= affiliateCode.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BroadcastInput) {
      BroadcastInput that = (BroadcastInput) o;
      return this.affiliateCode.equals(that.affiliateCode);
    }
    return false;
  }

  public static final class Builder {
    private Input<String> affiliateCode = Input.absent();

    Builder() {
    }

    /**
     * Code of the affiliate
     */
    public Builder affiliateCode(String affiliateCode) {
      // fromNullable marks the value defined even when it is null, so a null is written explicitly
      // instead of being omitted.
      this.affiliateCode = Input.fromNullable(affiliateCode);
      return this;
    }

    /**
     * Code of the affiliate
     */
    public Builder affiliateCodeInput(Input<String> affiliateCode) {
      this.affiliateCode = Utils.checkNotNull(affiliateCode, "affiliateCode == null");
      return this;
    }

    public BroadcastInput build() {
      return new BroadcastInput(affiliateCode);
    }
  }
}
