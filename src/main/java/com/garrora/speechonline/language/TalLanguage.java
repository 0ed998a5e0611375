/*
 * Records 16 kHz 16-bit microphone audio and streams it to a LanguageEncodeThread, relaying that
 * thread's progress and end events to a LanguageListener on the main thread. start() sizes and
 * creates an AudioRecord, builds the encode thread with a relay listener, then startRecord()
 * starts recording and a reader thread that pushes PCM chunks into the encode thread until
 * mIsRecording is cleared. stop() and cancel() both end the read loop. After a normal stop, the
 * reader queues a last chunk and asks the encode thread to stop. After a cancel or error, it does
 * neither. The mIsRecording and mIsStop flags are shared between the caller and the reader thread.
 */
package com.garrora.speechonline.language;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.garrora.speechonline.asr.SpeechLog;
import com.garrora.speechonline.speechrecognizer.PCMFormat;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 类的公共接口 语音转码主类
 */
public class TalLanguage {

	// 最长录音时间
	private final static int RECORD_TIME_OUT = 1000 * 60;
	// 结果返回超时时间
	private final static int SPEECH_RESULT_TIME_OUT = 1000 * 15;
	// 是否已有结果
	private boolean isResult;

	// 声道配置
	private final static int DEFAULT_CHANNEL_CONFIG = 1;
	// 默认声音来自MIC
	private final static int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
	// 在线评测相关的字段
	private final static int DEFAULT_SAMPLING_RATE = 16000;
	// 默认的音频格式
	private final static PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;

	// 缓冲区帧数的对齐单位及位置通知周期
	private static final int FRAME_COUNT = 8000;
	// 默认的MP3的比特率
	private static final int DEFAULT_LAME_MP3_BIT_RATE = 128;
	// 默认的MP3的质量
	private static final int DEFAULT_LAME_MP3_QUALITY = 7;
	Context mContext;
	// 读取AUDIO数据的类
	private AudioRecord mAudioRecord = null;
	// StartParams
	private Map<String, String> mParams = new HashMap<String, String>();
	// 线程间通信的Message
	private static final int ON_VOLUME_UPDATE = 202;// 通知进行音量调整
	private static final int ON_LANGUAGE_PROCESS = 203;// 通知处理中的数据
	private static final int ON_LANGUAGE_END = 204;// 通知编码结束
	// 录音开始标志
	private boolean mIsRecording = false;
	private boolean mIsStop = true;
	// 编码的工作线程
	private LanguageEncodeThread mEncodeThread;
	// 有关AudioEncode接口的回调
	private LanguageListener mEvaluatorListener;
	String TAG = "TalLanguage";
	private boolean mIsCancel = false;
	private boolean mIsError = false;
	/**
	 * 主线程的Handler 更新界面的音量以及编码的进度
	 */
	private Handler mRecordHandler = new Handler(Looper.getMainLooper()) {
		// Last volume delivered, so the listener is called only when the value changes.
		int volume = 0;

		@Override
		public void handleMessage(Message msg) {
			// 更新音量
			if (msg.what == ON_VOLUME_UPDATE) {
				int currentVolume = ((Integer) msg.obj).intValue();
				if (volume != currentVolume) {
					volume = currentVolume;
					mEvaluatorListener.onVolumeUpdate(volume);
				}
			} else if (msg.what == ON_LANGUAGE_PROCESS) {
				// 编码过程中
				String str = (String) msg.obj;
				// Messages are handled on the main looper, so every listener callback runs on the
				// UI thread whatever thread posted it.
				mEvaluatorListener.onProcessData(str);
			} else if (msg.what == ON_LANGUAGE_END) {
				// 编码结束
				mEvaluatorListener.onProcessEnd(mEncodeThread);
			}
		}
	};
	/**
	 * 读取PCM数据的临时缓冲区，长度为mBufferSize
	 */
	private short[] mPCMBuffer;
	/**
	 * AudioRecord缓冲区大小（字节）
	 */
	private int mBufferSize;

	public TalLanguage(Context context) {
		mContext = context;
	}

	/**
	 * 开始录音和编码
	 *
	 * @param listener 回调接口
	 */
	public void start(LanguageListener listener) throws IOException {
		// mIsStop turns true again only when the previous reader thread finishes or recording
		// fails to start, so a new session is refused until the old one has fully released its
		// recorder.
		if (mIsRecording || !mIsStop) {
			return;
		}
		mIsRecording = true;
		mIsStop = false;
		mIsError = false;
		isResult = false;
		// 设置语音转码压缩回调接口
		mEvaluatorListener = listener;
		// 1.初始化AudioRecorder
		initAudioRecorder();
	}

	/**
	 * 设置PCM数据并且启动编码线程
	 *
	 * @throws IOException
	 */
	private void initAudioRecorder() throws IOException {
		mIsCancel = false;
		int sampleRate = DEFAULT_SAMPLING_RATE;
		int channelCount = DEFAULT_CHANNEL_CONFIG;
		// 得到每次采样的最小需要数据的多少
		mBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelCount, DEFAULT_AUDIO_FORMAT.getAudioFormat());
		// 每帧的字节数
		int mPCMBufferFrameSize = DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
        // 8000的整数倍
        int frameSize = mBufferSize / mPCMBufferFrameSize;
        // Rounds the frame count up to a multiple of FRAME_COUNT. For example, if the minimum
        // buffer is 1280 bytes and getBytesPerFrame returns 2, frameSize is 640, and 640 + (8000 -
        // 640) gives 8000 frames, so mBufferSize becomes 16000.
        if (frameSize % FRAME_COUNT != 0) {
            frameSize = mBufferSize / mPCMBufferFrameSize + (FRAME_COUNT - frameSize % FRAME_COUNT);
        }
        mBufferSize = mPCMBufferFrameSize * frameSize;

		mAudioRecord = new AudioRecord(DEFAULT_AUDIO_SOURCE, sampleRate, channelCount,
				DEFAULT_AUDIO_FORMAT.getAudioFormat(), mBufferSize);
		mPCMBuffer = new short[mBufferSize];
		mEncodeThread = new LanguageEncodeThread(mParams, new LanguageListener() {

			@Override
			public void onVolumeUpdate(int volume) {
			}

			@Override
			public void onProcessEnd(LanguageEncodeThread encodeThread) {
				SpeechLog.d(TAG, "onProcessEnd:" + (mEncodeThread == encodeThread));
				// Forwards only the end event of the thread created for the current session, so a
				// late end from an earlier session's thread is dropped.
				if (mEncodeThread == encodeThread) {
					mRecordHandler.sendEmptyMessage(ON_LANGUAGE_END);
				}
			}

			@Override
			public void onProcessData(String str) {
				Message msg = mRecordHandler.obtainMessage(ON_LANGUAGE_PROCESS, str);
				mRecordHandler.sendMessage(msg);
			}

			@Override
			public void onError(ResultOnlineEntity entity) {

			}
		});
		if (startRecord()) {
			SpeechLog.d(TAG, "startRecord:start");
			// The encode thread is started before it is registered as position listener with its
			// own handler. Notifications then arrive every FRAME_COUNT frames.
			mEncodeThread.start();
			mAudioRecord.setRecordPositionUpdateListener(mEncodeThread, mEncodeThread.getHandler());
            // 每次采样FRAME_COUNT个帧
			mAudioRecord.setPositionNotificationPeriod(FRAME_COUNT);
		} else {
			SpeechLog.d(TAG, "startRecord:error");
		}
	}

	/**
	 * 启动AudioRecord并且开始编码， 用另外一个线程去读PCM数据
	 */
	private boolean startRecord() {
		try {
			mAudioRecord.startRecording();
			SpeechLog.d(TAG, "startRecord");
		} catch (Exception e) {
			// Start failure: flags are reset so start() can be called again, and the listener gets
			// status -100, error 1101 synchronously.
			SpeechLog.e(TAG, "startRecord", e);
			mIsRecording = false;
			mIsStop = true;
			ResultOnlineEntity entity = new ResultOnlineEntity();
			entity.setStatus(-100);
			entity.setErrorNo(1101);
			mEvaluatorListener.onError(entity);
			return false;
		}

		new Thread() {

			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
				// A task tagged 1 with the current time is queued before any audio.
				mEncodeThread.addTask(1, System.currentTimeMillis());
				while (mIsRecording) {
					if (mAudioRecord != null) {
						int bufferReadResult = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
						// 将buffer写入到编码的工作线程中去
						if (bufferReadResult > 0) {
							mEncodeThread.addTask(mPCMBuffer, bufferReadResult, false);
						}
					}
				}
				// On a normal stop, one more read is queued as the final chunk (flag true),
				// followed by a task tagged 2 with the time. Cancel or error skips both.
				if (!mIsCancel && !mIsError) {
					if (mAudioRecord != null) {
						int bufferReadResult = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
						if (bufferReadResult > 0) {
							mEncodeThread.addTask(mPCMBuffer, bufferReadResult, true);
							mEncodeThread.addTask(2, System.currentTimeMillis());
						}
					}
				}
				// 释放AudioRecord
				if (mAudioRecord != null) {
					try {
						mAudioRecord.stop();
						mAudioRecord.release();
						mAudioRecord = null;
						SpeechLog.d(TAG, "startRecord:release");
					} catch (Exception e) {
					}
				}
				// Set only after the recorder is released, which reopens start().
				mIsStop = true;
				if (!mIsCancel && !mIsError) {
					SpeechLog.d(TAG, "startRecord:sendStopMessage");
					mEncodeThread.sendStopMessage();
				}
			}

			private void calculateRealVolume(short[] buffer, int readSize) {
				double sum = 0;
				for (int i = 0; i < readSize; i++) {
					// 这里没有做运算的优化，为了更加清晰的展示代码
					sum += buffer[i] * buffer[i];
				}
				if (readSize > 0) {
					double amplitude = sum / readSize;
					int volume = (int) Math.sqrt(amplitude);
					volume = volume * 30 / 10000;
					if (volume > 30) {
						volume = 30;
					}
					// 发送音量变化消息到界面
					Message msg = mRecordHandler.obtainMessage();
					msg.what = ON_VOLUME_UPDATE;
					msg.obj = volume;
					mRecordHandler.sendMessage(msg);
				}
			}
		}.start();
		return true;
	}

	/**
	 * Ends the read loop and releases the recorder from the calling thread; the reader thread's
	 * own release then finds it null or already stopped.
	 */
	public void stop() {
		mIsRecording = false;
		if (mAudioRecord != null) {
			try {
				mAudioRecord.stop();
				mAudioRecord.release();
				mAudioRecord = null;
				SpeechLog.d(TAG, "stop:release");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Cancel is set before recording is cleared, so the reader thread sees it when its loop exits.
	 * It skips the final chunk and stop message, and leaves the release to that thread.
	 */
	public void cancel() {
		mIsCancel = true;
		mIsRecording = false;
	}

}
