package com.garrora.speechonline.recognizer2;

/**
 * Receives each chunk an encode thread has produced (null and 0 at the end of the stream).
 */
public interface EncodeListener {

    void onEncode(byte[] encodeData, int encodeDataSize);
}
