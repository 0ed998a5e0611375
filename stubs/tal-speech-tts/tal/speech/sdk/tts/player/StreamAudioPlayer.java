// Stand-in for the TAL speech SDK's streaming audio player type (tal.speech.sdk.tts.player.StreamAudioPlayer).
package tal.speech.sdk.tts.player;

/**
 * Plays synthesized audio as it arrives, task by task.
 */
public interface StreamAudioPlayer {

    void start();

    void feedAudioData(String taskId, byte[] data, int sampleRate);

    /** No more audio will come for this task. */
    void finishTask(String taskId);

    boolean isPlaying();

    void pause();

    void resume();

    void stop();
}
