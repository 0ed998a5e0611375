/*
 * Immutable value pairing an embedding result with a millisecond timestamp. The constructor
 * rejects a null embedding result, so the accessors and equals, hashCode and toString can use it
 * without null checks.
 */
package com.google.mediapipe.tasks.text.textembedder;

import com.google.mediapipe.tasks.components.containers.EmbeddingResult;

final class AutoValue_TextEmbedderResult extends TextEmbedderResult {

  private final EmbeddingResult embeddingResult;

  private final long timestampMs;

  AutoValue_TextEmbedderResult(EmbeddingResult embeddingResult, long timestampMs) {
    if (embeddingResult == null) {
      throw new NullPointerException("Null embeddingResult");
    }
    this.embeddingResult = embeddingResult;
    this.timestampMs = timestampMs;
  }

  @Override
  public EmbeddingResult embeddingResult() {
    return embeddingResult;
  }

  @Override
  public long timestampMs() {
    return timestampMs;
  }

  @Override
  public String toString() {
    return "TextEmbedderResult{"
        + "embeddingResult=" + embeddingResult + ", "
        + "timestampMs=" + timestampMs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextEmbedderResult) {
      TextEmbedderResult that = (TextEmbedderResult) o;
      // Compares against any TextEmbedderResult through its accessors, so an instance of another
      // subclass with an equal embedding result and the same timestamp counts as equal.
      return (this.embeddingResult.equals(that.embeddingResult()))
           && (this.timestampMs == that.timestampMs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= embeddingResult.hashCode();
    h$ *= 1000003;
    // Folds the high 32 bits of the timestamp into the low bits before the compound assignment
    // narrows the long to int, so timestamps that differ only above bit 31 still change the hash.
    h$ ^= (this.timestampMs >>> 32) ^ this.timestampMs;
    return h$;
  }

}
