/*
 * Carries the audio embedder's settings: base options, running mode, two boolean flags and
 * optional result and error listeners. The nested Builder collects values through chained setters.
 * Its autoBuild checks that all four required values were set, throwing IllegalStateException that
 * names every missing one, before it calls the private constructor. The two listeners default to
 * Optional.empty() and may stay unset. The constructor itself checks nothing, so the non-null
 * fields that equals and hashCode rely on come only from going through the builder.
 */
package com.google.mediapipe.tasks.audio.audioembedder;

import com.google.mediapipe.tasks.audio.core.RunningMode;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;

import java.util.Optional;

final class AutoValue_AudioEmbedder_AudioEmbedderOptions extends AudioEmbedder.AudioEmbedderOptions {

  private final BaseOptions baseOptions;

  private final RunningMode runningMode;

  private final boolean l2Normalize;

  private final boolean quantize;

  private final Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener;

  private final Optional<ErrorListener> errorListener;

  private AutoValue_AudioEmbedder_AudioEmbedderOptions(
      BaseOptions baseOptions,
      RunningMode runningMode,
      boolean l2Normalize,
      boolean quantize,
      Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener,
      Optional<ErrorListener> errorListener) {
    this.baseOptions = baseOptions;
    this.runningMode = runningMode;
    this.l2Normalize = l2Normalize;
    this.quantize = quantize;
    this.resultListener = resultListener;
    this.errorListener = errorListener;
  }

  @Override
  BaseOptions baseOptions() {
    return baseOptions;
  }

  @Override
  RunningMode runningMode() {
    return runningMode;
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
  Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener() {
    return resultListener;
  }

  @Override
  Optional<ErrorListener> errorListener() {
    return errorListener;
  }

  @Override
  public String toString() {
    return "AudioEmbedderOptions{"
        + "baseOptions=" + baseOptions + ", "
        + "runningMode=" + runningMode + ", "
        + "l2Normalize=" + l2Normalize + ", "
        + "quantize=" + quantize + ", "
        + "resultListener=" + resultListener + ", "
        + "errorListener=" + errorListener
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AudioEmbedder.AudioEmbedderOptions) {
      AudioEmbedder.AudioEmbedderOptions that = (AudioEmbedder.AudioEmbedderOptions) o;
      // The Optional listeners are compared with Optional.equals, which compares the wrapped
      // listeners with their own equals; listeners that do not override equals match only when
      // they are the same object.
      return (this.baseOptions.equals(that.baseOptions()))
           && (this.runningMode.equals(that.runningMode()))
           && (this.l2Normalize == that.l2Normalize())
           && (this.quantize == that.quantize())
           && (this.resultListener.equals(that.resultListener()))
           && (this.errorListener.equals(that.errorListener()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= baseOptions.hashCode();
    h$ *= 1000003;
    h$ ^= runningMode.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= l2Normalize ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= quantize ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= resultListener.hashCode();
    h$ *= 1000003;
    h$ ^= errorListener.hashCode();
    return h$;
  }

  static final class Builder extends AudioEmbedder.AudioEmbedderOptions.Builder {
    private BaseOptions baseOptions;
    private RunningMode runningMode;
    /**
     * l2Normalize and quantize are boxed Boolean so that null can mean "never set", which a
     * primitive false could not tell apart from an explicit false.
     */
    private Boolean l2Normalize;
    private Boolean quantize;
    private Optional<OutputHandler.PureResultListener<AudioEmbedderResult>> resultListener =
        Optional.empty();
    private Optional<ErrorListener> errorListener = Optional.empty();
    Builder() {
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setBaseOptions(BaseOptions baseOptions) {
      // Null is rejected when it is set rather than in autoBuild, so a null base options fails at
      // the call that supplied it.
      if (baseOptions == null) {
        throw new NullPointerException("Null baseOptions");
      }
      this.baseOptions = baseOptions;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setRunningMode(RunningMode runningMode) {
      if (runningMode == null) {
        throw new NullPointerException("Null runningMode");
      }
      this.runningMode = runningMode;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setL2Normalize(boolean l2Normalize) {
      this.l2Normalize = l2Normalize;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setQuantize(boolean quantize) {
      this.quantize = quantize;
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setResultListener(
        OutputHandler.PureResultListener<AudioEmbedderResult> value) {
      // Optional.of throws NullPointerException for a null listener, so once a listener is set,
      // this setter cannot turn it back into an empty Optional.
      this.resultListener = Optional.of(value);
      return this;
    }
    @Override
    public AudioEmbedder.AudioEmbedderOptions.Builder setErrorListener(ErrorListener value) {
      this.errorListener = Optional.of(value);
      return this;
    }
    @Override
    AudioEmbedder.AudioEmbedderOptions autoBuild() {
      // Each unset required property appends its name with a leading space; for example, unset
      // baseOptions and quantize give "Missing required properties: baseOptions quantize".
      String missing = "";
      if (this.baseOptions == null) {
        missing += " baseOptions";
      }
      if (this.runningMode == null) {
        missing += " runningMode";
      }
      if (this.l2Normalize == null) {
        missing += " l2Normalize";
      }
      if (this.quantize == null) {
        missing += " quantize";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields unbox to boolean here, and the null checks above ensure this unboxing
      // never throws.
      return new AutoValue_AudioEmbedder_AudioEmbedderOptions(
          this.baseOptions,
          this.runningMode,
          this.l2Normalize,
          this.quantize,
          this.resultListener,
          this.errorListener);
    }
  }

}
