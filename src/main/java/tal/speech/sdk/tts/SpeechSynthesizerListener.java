/*
 * Callbacks for one synthesis session: start, metadata, raw byte chunks, close, completion and
 * failure.
 */
package tal.speech.sdk.tts;

public interface SpeechSynthesizerListener {

    void onStart();

    void onMetaInfo(SpeechSynthesizerResponse response);

    void onMessage(byte[] data);

    void onClose();

    void onComplete(SpeechSynthesizerResponse response);

    void onFail(SpeechSynthesizerResponse response);

}
