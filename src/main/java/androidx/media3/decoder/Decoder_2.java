package androidx.media3.decoder;

/**
 * Only the buffer calls declare E; flush and release declare none.
 */
public interface Decoder_2<I, O, E extends DecoderException> {

    String getName();

    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    O dequeueOutputBuffer() throws E;

    void flush();

    void release();

}
