// Stand-in for the TAL speech SDK's PCM player (tal.speech.sdk.tts.player.PcmAudioPlayer): no audio output here.
package tal.speech.sdk.tts.player;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the PCM audio it is fed, per task, and plays none of it: there is no audio output, so
 * starting reports a play error through the callback and it is never playing.
 */
public class PcmAudioPlayer implements StreamAudioPlayer {

    public interface TALTTSAudioPlayerCallback {
        void onPlayStart(String taskId);

        void onPlayFinish(String finishedTaskId, boolean finishAudioData);

        void onPlayError();
    }

    private final TALTTSAudioPlayerCallback mCallback;
    private final Map<String, ByteArrayOutputStream> mTaskData = new LinkedHashMap<>();
    private int mSampleRate;
    private boolean mPaused;

    public PcmAudioPlayer(TALTTSAudioPlayerCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public synchronized void start() {
        mPaused = false;
        if (mCallback != null) {
            mCallback.onPlayError();
        }
    }

    @Override
    public synchronized void feedAudioData(String taskId, byte[] data, int sampleRate) {
        if (taskId == null || data == null) {
            return;
        }
        mSampleRate = sampleRate;
        ByteArrayOutputStream out = mTaskData.get(taskId);
        if (out == null) {
            out = new ByteArrayOutputStream();
            mTaskData.put(taskId, out);
        }
        out.write(data, 0, data.length);
    }

    @Override
    public synchronized void finishTask(String taskId) {
        mTaskData.remove(taskId);
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public synchronized void pause() {
        mPaused = true;
    }

    @Override
    public synchronized void resume() {
        mPaused = false;
    }

    @Override
    public synchronized void stop() {
        mPaused = false;
        mTaskData.clear();
    }
}
