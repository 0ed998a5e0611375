/*
 * Immutable options value holding base options plus the l2Normalize and quantize flags, created
 * through the nested builder. The builder keeps each property null until its setter is called, and
 * build() fails unless all three were set. Equality, hashing and the string form cover all three
 * fields, so two option sets built with the same settings compare equal.
 */
package com.google.mediapipe.tasks.text.textembedder;

import com.google.mediapipe.tasks.core.BaseOptions;

final class AutoValue_TextEmbedder_TextEmbedderOptions extends TextEmbedder.TextEmbedderOptions {

  private final BaseOptions baseOptions;

  private final boolean l2Normalize;

  private final boolean quantize;

  /**
   * This constructor has no null checks of its own; build() is its only caller and has already
   * confirmed that every property was set.
   */
  private AutoValue_TextEmbedder_TextEmbedderOptions(
      BaseOptions baseOptions,
      boolean l2Normalize,
      boolean quantize) {
    this.baseOptions = baseOptions;
    this.l2Normalize = l2Normalize;
    this.quantize = quantize;
  }

  @Override
  BaseOptions baseOptions() {
    return baseOptions;
  }

  @Override
  boolean l2Normalize() {
    return l2Normalize;
  }

  @Override
  boolean quantize() {
    return quantize;
  }

  @Override
  public String toString() {
    return "TextEmbedderOptions{"
        + "baseOptions=" + baseOptions + ", "
        + "l2Normalize=" + l2Normalize + ", "
        + "quantize=" + quantize
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextEmbedder.TextEmbedderOptions) {
      TextEmbedder.TextEmbedderOptions that = (TextEmbedder.TextEmbedderOptions) o;
      return (this.baseOptions.equals(that.baseOptions()))
           && (this.l2Normalize == that.l2Normalize())
           && (this.quantize == that.quantize());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= baseOptions.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h$ ^= l2Normalize ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= quantize ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends TextEmbedder.TextEmbedderOptions.Builder {
    private BaseOptions baseOptions;
    /**
     * Boxed Boolean fields let null mean "never set", which build() can tell apart from an
     * explicit false.
     */
    private Boolean l2Normalize;
    private Boolean quantize;
    @Override
    public TextEmbedder.TextEmbedderOptions.Builder setBaseOptions(BaseOptions baseOptions) {
      // Null is rejected here, when the setter is called, so build() reports baseOptions as
      // missing only when this setter was never called.
      if (baseOptions == null) {
        throw new NullPointerException("Null baseOptions");
      }
      this.baseOptions = baseOptions;
      return this;
    }
    @Override
    public TextEmbedder.TextEmbedderOptions.Builder setL2Normalize(boolean l2Normalize) {
      this.l2Normalize = l2Normalize;
      return this;
    }
    @Override
    public TextEmbedder.TextEmbedderOptions.Builder setQuantize(boolean quantize) {
      this.quantize = quantize;
      return this;
    }
    @Override
    public TextEmbedder.TextEmbedderOptions build() {
      // Each unset property adds its name with a leading space; for example, if only
      // setBaseOptions was called, the message becomes "Missing required properties: l2Normalize
      // quantize".
      String missing = "";
      if (baseOptions == null) {
        missing += " baseOptions";
      }
      if (l2Normalize == null) {
        missing += " l2Normalize";
      }
      if (quantize == null) {
        missing += " quantize";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing l2Normalize and quantize cannot fail here because the checks above guarantee both
      // are non-null.
      return new AutoValue_TextEmbedder_TextEmbedderOptions(
          this.baseOptions,
          this.l2Normalize,
          this.quantize);
    }
  }

}
