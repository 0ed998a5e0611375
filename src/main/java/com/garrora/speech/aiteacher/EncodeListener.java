package com.garrora.speech.aiteacher;

/**
 * Receives each encoded chunk from the encode thread.
 */
public interface EncodeListener {

    void onEncode(Mp3EncodeEntity entity);
}
