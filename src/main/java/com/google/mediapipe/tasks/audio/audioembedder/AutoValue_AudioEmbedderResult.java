/*
 * Holds the embedding results and timestamp of one audio embedding call as the concrete
 * AudioEmbedderResult, in final fields. The constructor rejects a null list, so equals, hashCode
 * and toString can use it without checks. Equality goes through the accessors of any
 * AudioEmbedderResult, so an instance of another subclass with equal values also counts as equal.
 */
package com.google.mediapipe.tasks.audio.audioembedder;

import com.google.mediapipe.tasks.components.containers.EmbeddingResult;

import java.util.List;

final class AutoValue_AudioEmbedderResult extends AudioEmbedderResult {

  private final List<EmbeddingResult> embeddingResults;

  private final long timestampMs;

  AutoValue_AudioEmbedderResult(
      List<EmbeddingResult> embeddingResults,
      long timestampMs) {
    if (embeddingResults == null) {
      throw new NullPointerException("Null embeddingResults");
    }
    this.embeddingResults = embeddingResults;
    this.timestampMs = timestampMs;
  }

  @Override
  public List<EmbeddingResult> embeddingResults() {
    return embeddingResults;
  }

  @Override
  public long timestampMs() {
    return timestampMs;
  }

  @Override
  public String toString() {
    return "AudioEmbedderResult{"
        + "embeddingResults=" + embeddingResults + ", "
        + "timestampMs=" + timestampMs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AudioEmbedderResult) {
      AudioEmbedderResult that = (AudioEmbedderResult) o;
      return (this.embeddingResults.equals(that.embeddingResults()))
           && (this.timestampMs == that.timestampMs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= embeddingResults.hashCode();
    h$ *= 1000003;
    // Folds the high 32 bits of the long into the low 32; the compound ^= narrows the result to
    // int, so both halves of the timestamp affect the hash.
    h$ ^= (timestampMs >>> 32) ^ timestampMs;
    return h$;
  }

}
