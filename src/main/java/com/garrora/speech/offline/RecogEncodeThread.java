/*
 * Takes audio frames queued by a caller and feeds each one in order to the native recognizer. When
 * audio_path is given it also encodes them to MP3, and it turns the recognizer's text output into
 * ResultEntity objects for an EvaluatorListener. Frames are drained from mTasks on each
 * AudioRecord periodic notification until a final or error result sets isFinish or the caller
 * pauses. sendStopMessage posts PROCESS_STOP to a handler on this thread's looper. If no final
 * result has arrived, that handler makes one closing decode and delivers its result, then clears
 * the queue and closes the MP3 file. The handler exists only after start has run.
 */
package com.garrora.speech.offline;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.czt.mp3recorder.util.LameUtil;
import com.garrora.speech.android.CFunUtil;
import com.garrora.speech.asr.JavaTalAsrJni;
import com.garrora.speech.asr.SpeechLog;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.PCMFormat;
import com.garrora.speech.speechrecognizer.ResultEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecogEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * 缺省的录音源
     */
    private static final int DEFAULT_AUDIO_SOURCE = 1;
    /**
     * 缺省的AudioFormat.ENCODING_*
     */
    private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
    /**
     * 缺省的采样率44100
     */
    private static final int DEFAULT_SAMPLING_RATE = 44100;
    /**
     * 缺省的声道AudioFormat.CHANNEL_IN_*
     */
    private static final int DEFAULT_CHANNEL_CONFIG = 1;
    /**
     * 缺省MP3比特率
     */
    private static final int DEFAULT_LAME_MP3_BIT_RATE = 128;
    /**
     * 缺省MP3质量2:高， 5 : 中, 7 : 低
     */
    private static final int DEFAULT_LAME_MP3_QUALITY = 7;
    /**
     * 一次通知的帧数
     */
    private static final int FRAME_COUNT = 8000;
    private int mIdx = 0;

    private static final int ON_BEGIN_OF_SPEECH = 200;
    private static final int ON_RESULT = ON_BEGIN_OF_SPEECH + 1;
    private static final int ON_VOLUME_UPDATE = ON_RESULT + 1;
    private static final int RE_RECORD_CODE = 302;
    private ResultEntity mResultEntity;
    private static final int RECORD_TIME_OUT = 95 * 1000;

    private boolean mPause;
    private EvaluatorListener mEvaluatorListener;
    /**
     * Each instance takes a distinct log tag from the shared static counter, for example
     * RecogEncodeThread0 and then RecogEncodeThread1.
     */
    String TAG = "RecogEncodeThread" + index++;
    private static int index = 0;

    private Task mMemoryTaskBody;
    private FileOutputStream mFileOutputStream;

    private String mUrl;
    private byte[] mMp3Buffer;
    private byte[] mMp3FlushBuffer;
    private byte[] mMp3Total;

    /**
     * Set by a final (status 0) or error (status -100) result, or by sendStopMessage; once it is
     * set, processData consumes no more frames.
     */
    private boolean isFinish;

    private static final int PROCESS_STOP = 400;
    /**
     * Random id attached to every result delivered by this instance.
     */
    private UUID mSid = UUID.randomUUID();
    private long beginStamp, endStamp;

    private boolean isRepeat = false;
    private Map<String, String> mParams;
    JavaTalAsrJni javaTalAsrJni;

    /**
     * With a null parameter map it returns early and leaves the listener, recognizer and MP3
     * buffers unset, although readCFun is already created with 4096 samples. MP3 buffers are sized
     * from the frame size: 1600 gives 1600*2*1.25 = 4000, so 11200 bytes for each encode buffer
     * and 18400 for mMp3Total.
     */
    public RecogEncodeThread(Map<String, String> mParams,EvaluatorListener pListener, int params_recgFrameSize,JavaTalAsrJni javaTalAsrJni) throws FileNotFoundException {
        super("SpeechRecognizerThread");
        byte[] shortBuffer = new byte[8192];
        readCFun = new CFunUtil(shortBuffer.length / 2);
        Arrays.fill(shortBuffer, (byte) 0);
        if (mParams == null)
            return;
        this.javaTalAsrJni = javaTalAsrJni;
        this.mParams = mParams;
        this.mEvaluatorListener = pListener;
        // recog is true only when the recog parameter is exactly the string "1".
        recog = "1".equals(mParams.get("recog"));
        String audioPath = mParams.get("audio_path");
        if (!TextUtils.isEmpty(audioPath)) {
            // The file is opened here, so a bad path throws FileNotFoundException from the
            // constructor; without audio_path no MP3 is written.
            mFileOutputStream = new FileOutputStream(new File(audioPath));
        }
        double recordBufferSize = params_recgFrameSize * 2 * 1.25;
        int length = (int) (7200 + recordBufferSize);
        mMp3Buffer = new byte[length];
        mMp3FlushBuffer = new byte[length];
        mMp3Total = new byte[(int) (14400 + recordBufferSize)];
    }

    public void setPause(boolean mPause) {
        this.mPause = mPause;
    }

    public boolean getPause() {
        return mPause;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {

    }

    /**
     * 将录制的音频数据写入到文件末
     */
    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        beginSendEncode();
    }

    private void beginSendEncode() {
        // Stops when the queue is empty, a final result arrives or the caller pauses; frames
        // queued during a pause wait for the next notification.
        while (mTasks.size() > 0 && !isFinish && !mPause) {
            processData();
        }
    }


    /**
     * Static nested class that reaches the thread only through the encodeThread field set in its
     * constructor.
     */
    private static class StopHandler extends Handler {

        String TAG = "";
        private RecogEncodeThread encodeThread;

        public StopHandler(Looper looper, RecogEncodeThread encodeThread) {
            super(looper);
            this.encodeThread = encodeThread;
            javaTalAsrJni = encodeThread.javaTalAsrJni;
            TAG = encodeThread.TAG;
        }

        JavaTalAsrJni javaTalAsrJni;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROCESS_STOP:
                    SpeechLog.i(TAG, "onProcessEnd:mTasks=" + encodeThread.mTasks.size() + ",Result=" + (encodeThread.mResultEntity == null));
                    // Locks the thread object, the same monitor that processData uses, so the
                    // closing decode cannot interleave with a frame being decoded.
                    synchronized (encodeThread) {
                    ResultEntity resultEntity = encodeThread.mResultEntity;
                    // A closing decode is only needed while no final or error result has been
                    // stored.
                    if (resultEntity == null) {//到最后了
                        Task task = null;
                        try {
                            if (!encodeThread.mTasks.isEmpty()) {
                                // Picks the first audio task (type 0) and skips marker tasks; the
                                // catch covers the case where another thread changes the list
                                // during this indexed loop.
                                for (int i = 0; i < encodeThread.mTasks.size(); i++) {
                                    Task next = encodeThread.mTasks.get(i);
                                    if (next.mType == 0) {
                                        task = next;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            SpeechLog.e(TAG, "onProcessEnd:mTasks=" + encodeThread.mTasks.size(), e);
                        }
                        SpeechLog.i(TAG, "onProcessEnd:task=" + (task == null));
                        short[] shorts;
                        int readSize;
                        if (task != null) {
                            shorts = task.getData();
                            readSize = task.readSize;
                        } else {
                            // With no queued audio, one zero sample is sent so the decoder still
                            // gets its closing call.
                            shorts = new short[1];
                            readSize = shorts.length;
                        }
                        SpeechLog.d(TAG, "processData:out1");
                        // Passes 2 and true, where processData passes 1 and false for each
                        // ordinary frame.
                        String out1 = javaTalAsrJni.RecogDecodeJava(2, 0, shorts, readSize, true);
                        SpeechLog.d(TAG, "processData:out1=" + out1);
                        resultEntity = encodeThread.parseResultJson(out1);
                        resultEntity.setSid(encodeThread.mSid);
                        if (resultEntity != null) {
                            SpeechLog.d(TAG, "handleMessage:onResult");
                            encodeThread.mEvaluatorListener.onResult(resultEntity);
                        }
                    }
                    // The queue is cleared and the file closed whether or not a closing decode was
                    // needed.
                    encodeThread.mTasks.clear();
                    encodeThread.closeMp3File();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    CFunUtil readCFun;
    boolean recog = false;

    @Override
    public synchronized void start() {
        super.start();
        // The handler must be built after super.start so that getLooper returns this thread's
        // running looper.
        mHandler = new StopHandler(getLooper(), this);
    }

    /**
     * Removes one task per call. Only audio tasks (type 0) are decoded, and marker tasks are
     * dropped. Returns the sample count of the decoded frame, or 0.
     */
    private synchronized int processData() {
        int readSize = 0;
        if (mTasks.size() > 0 && !isFinish) {
            Task task = mTasks.remove(0);
            if (task.mType == 0) {
                short[] shorts = task.getData();
                readSize = task.getReadSize();
                Log.i("yzl_RecogEncodeThread", "readSize = " + readSize);
                String out = javaTalAsrJni.RecogDecodeJava(1, 0, shorts, readSize, false);
                SpeechLog.d(TAG, "processData:out=" + out);
                if (mFileOutputStream != null) {
                    // The same sample buffer is passed for both channels, and the encoded bytes
                    // are copied into mMp3Total before they are written.
                    int encodedSize = LameUtil.encode(shorts, shorts, readSize, mMp3Buffer);
                    if (encodedSize > 0) {
                        System.arraycopy(mMp3Buffer, 0, mMp3Total, 0, encodedSize);
                        try {
                            mFileOutputStream.write(mMp3Total, 0, encodedSize);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ResultEntity resultEntity = parseResultJson(out);
                if (resultEntity != null) {
                    // Status 1 is an intermediate result that is forwarded without ending the
                    // session. Any other status is stored in mResultEntity, which stops
                    // StopHandler from doing its closing decode, and the MP3 file is flushed and
                    // closed.
                    if (resultEntity.getStatus() != 1) {
                        mResultEntity = resultEntity;
                        closeMp3File();
                        // Both 0 and -100 end decoding and drop any frames still queued.
                        if (resultEntity.getStatus() == 0) {
                            isFinish = true;
                            mTasks.clear();
                        } else if (resultEntity.getStatus() == -100) {
                            isFinish = true;
                            mTasks.clear();
                        }
                    }
                    if (resultEntity.getStatus() != 1) {
                        SpeechLog.d(TAG, "processData:onResult");
                    }
                    resultEntity.setSid(mSid);
                    mEvaluatorListener.onResult(resultEntity);
                }
            }
            return readSize;
        } else {
            return readSize;
        }
    }

    /**
     * Writes the encoder's remaining bytes before closing. Setting the stream to null makes any
     * later call, such as one from the stop handler, do nothing.
     */
    private void closeMp3File() {
        if (mFileOutputStream != null) {
            try {
                int flushResult = LameUtil.flush(mMp3FlushBuffer);
                if (flushResult > 0) {
                    mFileOutputStream.write(mMp3FlushBuffer, 0, flushResult);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                mFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mFileOutputStream = null;
        }
    }

    /**
     * The frame is cloned inside Task, so the caller may reuse its buffer as soon as this returns.
     */
    public void addTask(short[] shorts, int readSize, boolean eof) {
        mTasks.add(new Task(shorts, readSize, eof));
    }

    /**
     * Queues a marker task with no audio; type 1 records the begin stamp and type 2 the end stamp.
     */
    public void addTask(int type, long stamp) {
        mTasks.add(new Task(type));
        if (type == 1) {
            beginStamp = stamp;
        } else if (type == 2) {
            endStamp = stamp;
        }
    }

    private class Task {
        public Task(short[] rawData, int readSize, boolean eof) {
            this.rawData = rawData.clone();
            this.readSize = readSize;
            this.isEof = eof;
            mType = 0;
        }

        public Task(int type) {
            this.mType = type;
        }

        public void addrawData(short[] rawData, int readSize, boolean eof) {

        }

        private short[] rawData;
        private int readSize;
        private boolean isEof;
        private int mType;

        public short[] getData() {
            return rawData;
        }

        public int getReadSize() {
            return readSize;
        }

        public boolean isEof() {
            return isEof;
        }
    }

    /**
     * A synchronized list, because tasks are added by the caller and removed by processData and by
     * the stop handler.
     */
    private List<Task> mTasks = Collections.synchronizedList(new ArrayList<Task>());

    /**
     * Wraps the recognizer output in braces before parsing, so the output must be a list of JSON
     * members without the outer object. Mapping: a result above 0 gives status 0, -3 gives 1, and
     * any other value ≤ 0 gives -100 with errorNo set to the result, except -4, which becomes
     * 1302. On a parse failure the entity keeps status -100 and is still returned, so callers
     * never receive null.
     */
    private ResultEntity parseResultJson(String pContent) {
        ResultEntity resultEntity = new ResultEntity();
        resultEntity.setStatus(-100);
        try {
            JSONObject jsonObject = new JSONObject("{" + pContent + "}");
            Log.i("yzl_RecogEncodeThread", "content = " + jsonObject.toString());
            int result;
            result = jsonObject.getInt("result");
            resultEntity.setResult(result);
            if (result <= 0) {
                if (result == -3) {
                    resultEntity.setStatus(1);
                } else {
                    resultEntity.setStatus(-100);
                    if (result == -4) {
                        resultEntity.setErrorNo(1302);
                    } else {
                        resultEntity.setErrorNo(result);
                    }
                }
            } else {
                resultEntity.setStatus(0);
            }
            JSONArray nbest_arr = jsonObject.optJSONArray("nbest");
            // A missing nbest array or a null first candidate gives empty text; example:
            // "result":2,"nbest":["hi"] gives status 0 and text hi.
            if (nbest_arr == null || nbest_arr.isNull(0)) {
                resultEntity.setCurString("");
            } else {
                nbest_arr.getString(0);
                resultEntity.setCurString(nbest_arr.getString(0));
            }
            resultEntity.setSpeechDuration(jsonObject.optDouble("speech_duration", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultEntity;
    }

    private StopHandler mHandler;

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * isFinish is set first, so processData stops consuming frames and any frames still queued are
     * left for the handler's closing decode.
     */
    public void sendStopMessage() {
        isFinish = true;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(PROCESS_STOP);
        }
        isRepeat = true;
    }

}
