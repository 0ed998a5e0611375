/*
 * Runs spoken-answer evaluation through the SpeechUtils SDK and reports each finished attempt to a
 * listener. start launches recognition at once the first time, and after a one-second main-thread
 * delay on every later call. The SDK's onBeginOfSpeech opens the mIsReceive gate, so
 * didCapturedAuidoData pushes each captured RTC audio frame into the SDK and feeds a volume level
 * to the pager. A result with status 0 closes the gate and sends the listener a VoiceResult keyed
 * by page and id, while status -100 triggers another start. cancel drops any pending delayed
 * start, closes the gate and cancels the SDK.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

import android.content.Context;
import android.os.RemoteException;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.midatec.omni.RTCEngine;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AnswerTestHelpler {
    private final SpeechUtils speechUtils;
    /**
     * mIsReceive gates didCapturedAuidoData. It is true from onBeginOfSpeech until stopVoiceTest
     * or cancel clears it.
     */
    private boolean mIsReceive, mIsForceStop;
    /**
     * Chooses the request settings in reStart: true sends isNeedRecord 0 with recogType 15, and
     * false sends 1 with 11.
     */
    protected boolean mIsNeedRecord;
    private LogToFile logger;
    private final Context mContext;
    private final RTCVideoPager mAbsVideoPager;
    private final File savedir;
    /**
     * Set by the first start and never reset, so every later start on this instance waits one
     * second, error retries included.
     */
    private boolean isFirstStart;
    private OnShowVoiceEndListener mListener;
    /**
     * Only the latest delayed start is kept. A second start within the same second overwrites the
     * reference, and cancel then removes only that newest runnable.
     */
    private Runnable mPendingStart;

    public AnswerTestHelpler(Context context, RTCVideoPager videoPager, boolean isNeedRecord, OnShowVoiceEndListener listener) {
        logger = new LogToFile(context, ShowStragey.SHOW_BUSINESS_LOG_TAG);
        mContext = context;
        mAbsVideoPager = videoPager;
        mListener = listener;
        mIsNeedRecord = isNeedRecord;
        savedir = LiveCacheFile.geCacheFile(mContext, "livevoice");
        speechUtils = SpeechUtils.getInstance(context);
        speechUtils.prepar();
    }

    public void setVoiceEndListener(OnShowVoiceEndListener listener) {
        mListener = listener;
    }

    /**
     * 首次立即开始评测，之后延迟1秒再开始
     */
    public void start(final int pageId, final int id, final String strEvaluator, final int singleTime) {
        if (!isFirstStart) {
            isFirstStart = true;
            reStart(pageId, id, strEvaluator, singleTime);
        } else {
            mPendingStart = new Runnable() {
                @Override
                public void run() {
                    reStart(pageId, id, strEvaluator, singleTime);
                }
            };
            LiveMainHandler.getMainHandler().postDelayed(mPendingStart, 1000);
        }
    }

    private void reStart(final int pageId, final int id, final String strEvaluator, final int singleTime) {
        // Taken when the request is built, before any speech arrives, and carried unchanged into
        // the VoiceResult.
        final long startTime = System.currentTimeMillis();
        SpeechParamEntity entity = new SpeechParamEntity();
        entity.setLang(1);
        entity.setVad_max_sec("90");
        if (mIsNeedRecord) {
            entity.setIsNeedRecord(0);
            entity.setRecogType(15);
        } else {
            entity.setIsNeedRecord(1);
            entity.setRecogType(11);
        }
        entity.setStrEvaluator(strEvaluator);
        speechUtils.startRecog(entity, new EvaluatorListener() {

            @Override
            public void onBeginOfSpeech() {
                mIsReceive = true;
                logger.d("onBeginOfSpeech mIsReceive=" + mIsReceive);
            }

            @Override
            public void onResult(ResultEntity resultEntity) {
                int totalScore = resultEntity.getScore();
                double speechDuration = resultEntity.getSpeechDuration();

                // Status 0 reports a result and -100 retries. Any other status is dropped without
                // calling the listener, and the gate stays as it was.
                if (resultEntity.getStatus() == 0) {
                    logger.d("onResult success totalScore=" + totalScore);
                    stopVoiceTest(pageId, id, totalScore, speechDuration, startTime, singleTime, strEvaluator);

                } else if (resultEntity.getStatus() == -100) {
                    logger.d("onResult ERROR");
                    // Retrying through start rather than reStart means the retry waits one second
                    // once the first start has happened. It repeats for as long as the SDK keeps
                    // answering -100.
                    start(pageId, id, strEvaluator, singleTime);
                }
            }

            @Override
            public void onVolumeUpdate(int volume) {

                if (mAbsVideoPager != null) {
                    mAbsVideoPager.updateVolume(volume);
                }

            }
        });
    }

    /**
     * Unlike cancel, this leaves mIsReceive and any pending delayed start untouched, so frames
     * keep flowing until a result or cancel closes the gate.
     */
    public void stop() {
        if (speechUtils != null) {
            speechUtils.stop();
        }
    }

    public void cancel() {
        // The pending runnable is removed first so a queued start cannot launch a new session
        // after this cancel.
        if (mPendingStart != null) {
            LiveMainHandler.getMainHandler().removeCallbacks(mPendingStart);
            mPendingStart = null;
        }
        mIsReceive = false;
        if (speechUtils != null) {
            speechUtils.cancel();
        }
    }

    protected String buildKey(int pageId, int id) {
        // For example, pageId 3 and id 7 give 3-7. This string is the VoiceResult key that equals
        // and hashCode rely on.
        return pageId + "-" + id;
    }

    private void stopVoiceTest(int pageId, int id, int totalScore, double speechDuration, long startTime, int singleTime, String text) {
        logger.d("stopVoiceTest key=" + buildKey(pageId, id) + ",totalScore=" + totalScore + ",text=" + text);
        // The gate closes before the listener runs, so frames captured during or after the
        // callback are not fed into the finished session. From here the listener always receives
        // false for both finish and forceStop.
        mIsReceive = false;
        if (mListener != null) {
            VoiceResult voiceResult = new VoiceResult();
            voiceResult.setKey(buildKey(pageId, id));
            voiceResult.setScore(totalScore);
            voiceResult.setSpeechDuration(speechDuration);
            voiceResult.setStartTime(startTime);
            voiceResult.setSingleTime(singleTime);
            voiceResult.setPageId(pageId);
            voiceResult.setId(id);
            voiceResult.setText(text);
            mListener.onVoiceTestEndListener(voiceResult, false, false);
        }
    }

    /**
     * 将采集到的音频数据交给评测SDK，并更新音量
     *
     * @param audioData 音频数据
     */
    public void didCapturedAuidoData(RTCEngine.RTCAudioData audioData) {
        if (!mIsReceive) {
            return;
        }
        // The raw bytes go to the SDK first, and if transferData throws RemoteException the volume
        // update for that frame is skipped. bufferLength / 2 is the sample count for 16-bit audio,
        // so a 640-byte frame yields 320 samples.
        if (audioData != null && audioData.bufferLength > 0) {
            try {
                speechUtils.transferData(audioData.buffer, audioData.bufferLength);
                int volume = calculateRealVolume(bytesToShort(audioData.buffer), audioData.bufferLength / 2);
                if (mAbsVideoPager != null) {
                    mAbsVideoPager.updateVolume(volume);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 根据采样的均方根计算音量级别，最大为30
     */
    private int calculateRealVolume(short[] buffer, int readSize) {
        // Squares are summed in a double, and each square fits in an int because 32768 squared is
        // below the int limit. The root is cast to int before scaling, so an RMS of 5000 gives
        // 5000 * 30 / 10000 = 15. An RMS of 12000 gives 36, which is capped to 30, and anything
        // below 334 rounds down to 0.
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            double amplitude = sum / readSize;
            int mVolume = (int) Math.sqrt(amplitude) * 30 / 10000;
            return mVolume > 30 ? 30 : mVolume;
        }
        return 0;
    }

    /**
     * Reads pairs of bytes as little-endian 16-bit samples, so bytes 0x34, 0x12 become 0x1234. A
     * null input returns null, and an odd trailing byte is dropped.
     */
    public static short[] bytesToShort(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    /**
     * Receives each successful evaluation; this helper always passes false for both boolean flags.
     */
    public interface OnShowVoiceEndListener {
        void onVoiceTestEndListener(VoiceResult voiceResult, boolean finish, boolean forceStop);
    }

    public static class VoiceResult {
        private int second;
        private String key;
        private int id;
        private int pageId;
        private int score;
        private double speechDuration;
        private int singleTime;
        private long startTime;
        private String text;

        public int getFalseStartTime() {
            return falseStartTime;
        }

        public void setFalseStartTime(int falseStartTime) {
            this.falseStartTime = falseStartTime;
        }

        private int falseStartTime;
        private int stuId;

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public int getSingleTime() {
            return singleTime;
        }

        public void setSingleTime(int singleTime) {
            this.singleTime = singleTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public double getSpeechDuration() {
            return speechDuration;
        }

        public void setSpeechDuration(double speechDuration) {
            this.speechDuration = speechDuration;
        }


        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * Equality and hash depend on key alone, so two results for the same page and id match
         * whatever their score or text, and they count as one entry in a hash set or map.
         */
        @Override
        public int hashCode() {
            if (key == null) {
                return 0;
            } else {
                return key.hashCode();
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof VoiceResult && key != null) {
                VoiceResult voiceResult = (VoiceResult) obj;
                return key.equals(voiceResult.key);
            } else {
                return false;
            }
        }

        /**
         * Each result builds its own ExtraEntity eagerly and has no setter for it, so
         * getExtraEntity never returns null and callers fill it in place.
         */
        ExtraEntity extraEntity = new ExtraEntity();

        public ExtraEntity getExtraEntity() {
            return extraEntity;
        }
    }

    /**
     * restTime and voiceTime start at 0 and are not set anywhere in this helper.
     */
    public static class ExtraEntity {
        private long restTime;
        private double voiceTime;

        public long getRestTime() {
            return restTime;
        }

        public void setRestTime(long restTime) {
            this.restTime = restTime;
        }

        public double getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(double voiceTime) {
            this.voiceTime = voiceTime;
        }
    }


}
