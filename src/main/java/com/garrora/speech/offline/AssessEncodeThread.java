/*
 * Runs a background decoding thread for spoken-answer assessment. Producers queue PCM chunks with
 * addTask. Each chunk then goes through the native decoder (keyword mode when multiple_ref is "1",
 * assessment mode otherwise), is optionally MP3-encoded to a file, and is parsed into a
 * ResultEntity for the listener. The queue is drained either by a PROCESS_DATA message to the
 * handler or directly by onPeriodicNotification. start() must run before getHandler or
 * sendStopMessage can post anything. sendStopMessage sets isFinish and posts PROCESS_STOP, which
 * makes one last end-of-stream decode unless a terminal result was already stored in
 * mResultEntity, then clears the queue and closes the MP3 file.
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
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speechonline.speechrecognizer.TimeSpeechOut;
import com.evrirex.common.base.XrsCrashReport;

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


public class AssessEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {

	private static final int DEFAULT_AUDIO_SOURCE = 1;
	private static final int DEFAULT_CHANNEL_CONFIG = 1;
	private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;

	private static final int DEFAULT_LAME_MP3_BIT_RATE = 128;
	private static final int DEFAULT_LAME_MP3_QUALITY = 7;

	private static final int FRAME_COUNT = 8000;
	private static final int DEFAULT_SAMPLING_RATE = 44100;

	private static final int RECORD_TIME_OUT = 95000;

	/**
	 * Shared across instances and bumped by the TAG initializer on every construction, so each
	 * instance logs under its own suffix, e.g. "AssessEncodeThread0", then "AssessEncodeThread1".
	 */
	private static int index = 0;

	String TAG = "AssessEncodeThread" + (index++);

	private boolean isRepeat = false;

	private EvaluatorListener mEvaluatorListener;

	private ResultEntity mResultEntity;

	/**
	 * Synchronized list created in the constructor. addTask appends to the tail and processData
	 * removes from the head, so chunks are decoded in arrival order.
	 */
	private List<Task> mTasks;

	private static final int ON_BEGIN_OF_SPEECH = 200;
	private static final int ON_RESULT = 201;
	private static final int ON_VOLUME_UPDATE = 202;
	private static final int RE_RECORD_CODE = 302;
	public static final int PROCESS_DATA = 401;
	private static final int PROCESS_STOP = 400;
	/**
	 * When true, beginSendEncode stops after the current chunk; queued chunks stay until the next
	 * PROCESS_DATA or periodic notification.
	 */
	private boolean mPause;
	/**
	 * True while a drain loop has processed at least one chunk. The PROCESS_DATA branch skips
	 * starting another drain while it is set.
	 */
	private boolean isRunning = false;
	private int mIdx = 0;
	private Map<String, String> mParams;
	private String mUrl;
	private UUID mSid = UUID.randomUUID();

	JavaTalAsrJni javaTalAsrJni;

	CFunUtil readCFun;
	/**
	 * Rolling history of timestamped decoder outputs, attached to every terminal result.
	 */
	private ArrayList<TimeSpeechOut> lastOut;
	private long lastOutTime = 0;

	private FileOutputStream mFileOutputStream;

	/**
	 * Chooses KWSDecodeJava over AssessDecode and changes how parseResultJson reads the result.
	 */
	boolean multRef = false;

	public void setPause(boolean enable) {
		this.mPause = enable;
	}

	public boolean getPause() {
		return mPause;
	}

	/**
	 * Drains until the queue is empty, a terminal result or stop sets isFinish, or pause is
	 * requested.
	 */
	private void beginSendEncode() {
		while (mTasks.size() > 0 && !isFinish && !mPause) {
			processData();
			isRunning = true;
		}
		isRunning = false;
	}

	/**
	 * Returns the chunk's sample count for audio tasks, and 0 for marker tasks or when nothing is
	 * taken. Marker tasks are removed and discarded.
	 */
	private int processData() {
		if (mTasks.size() > 0 && !isFinish) {
			Task task = mTasks.remove(0);
			int readSize;
			if (task.mType == 0) {
				short[] tmp = task.getData();
				readSize = task.getReadSize();
				Log.i("yzl_AssesEncodeThread", "readSize = " + readSize);
				String out = null;
				// Status 1 with end flag false marks a mid-stream chunk; the stop handler uses 2
				// with true.
				int cur_status = 1;
				if (multRef) {
					out = javaTalAsrJni.KWSDecodeJava(cur_status, 0, tmp, readSize, false);
				} else {
					out = javaTalAsrJni.AssessDecode(cur_status, 0, tmp, readSize, false);
				}
				// keep a short history of decoder outputs, at most one every 1.5 s
				try {
					long now = System.currentTimeMillis();
					if (now - lastOutTime > 1500) {
						lastOutTime = now;
						// The size check runs before the add, so the list tops out at six entries.
						// For example, at size 6 one entry is dropped to 5, then the new one
						// brings it back to 6.
						if (lastOut.size() > 5) {
							lastOut.remove(0);
						}
						TimeSpeechOut speechOut = new TimeSpeechOut();
						speechOut.lastOutTime = lastOutTime;
						speechOut.out = out;
						lastOut.add(speechOut);
					}
				} catch (Exception e) {
					XrsCrashReport.postCatchedException(e);
				}
				SpeechLog.d(TAG, "processData:out=" + out);
				if (mFileOutputStream != null) {
					// Passes the same samples as both channels. After a write failure the stream
					// is closed and nulled, so later chunks skip encoding.
					int encodedSize = LameUtil.encode(tmp, tmp, readSize, mMp3Buffer);
					if (encodedSize > 0) {
						System.arraycopy(mMp3Buffer, 0, mMp3Total, 0, encodedSize);
						try {
							mFileOutputStream.write(mMp3Total, 0, encodedSize);
						} catch (IOException e) {
							e.printStackTrace();
							XrsCrashReport.postCatchedException(e);
							try {
								mFileOutputStream.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							mFileOutputStream = null;
						}
					}
				}
				// Null when the output is not valid JSON, lacks a field read with a get call, or
				// is an intermediate (-30) result in keyword mode.
				ResultEntity res = parseResultJson(out);
				if (res != null) {
					// parseResultJson only yields statuses 0, 1 and -100, so every
					// non-intermediate result is terminal. Both terminal statuses flush the MP3
					// and empty the queue, which ends the drain loop.
					if (res.getStatus() != 1) {
						closeMp3File();
						res.setLastOut(lastOut);
						if (res.getStatus() == 0) {
							isFinish = true;
							mTasks.clear();
						} else if (res.getStatus() == -100) {
							isFinish = true;
							mTasks.clear();
						}
					}
					if (res.getStatus() != 1) {
						SpeechLog.d(TAG, "processData:onResult");
					}
					// The listener receives intermediate and terminal results alike.
					mEvaluatorListener.onResult(res);
				}
			} else {
				readSize = 0;
			}
			return readSize;
		}
		return 0;
	}

	/**
	 * Writes LAME's remaining buffered frames before closing. Nulling the stream makes repeat
	 * calls from processData and the stop handler no-ops.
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

	private StopHandler mHandler;
	private boolean isFinish;

	private boolean isStart = false;

	public boolean isRunning() {
		return isRunning;
	}

	public boolean isStart() {
		return this.isStart;
	}

	/**
	 * Runs on this thread's looper, so stop and data messages are handled one at a time in posting
	 * order.
	 */
	private static class StopHandler extends Handler {
		String TAG = "";
		JavaTalAsrJni javaTalAsrJni;
		private AssessEncodeThread encodeThread;

		public StopHandler(Looper looper, AssessEncodeThread encodeThread) {
			super(looper);
			this.encodeThread = encodeThread;
			this.javaTalAsrJni = encodeThread.javaTalAsrJni;
			this.TAG = encodeThread.TAG;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == PROCESS_STOP) {
				// A non-null mResultEntity means a final or error result was already parsed, so no
				// end-of-stream decode is needed.
				ResultEntity res = encodeThread.mResultEntity;
				SpeechLog.i(TAG, "onProcessEnd:mTasks=" + (encodeThread.mTasks.size()) + ",Result=" + (res == null));
				if (res == null) {
					Task task = null;
					try {
						// Uses the first audio chunk still queued as the final input. If none
						// exists, a single zero sample (readSize 1) is decoded instead.
						if (!encodeThread.mTasks.isEmpty()) {
							for (int i = 0; i < encodeThread.mTasks.size(); i++) {
								Task task1 = encodeThread.mTasks.get(i);
								if (task1.mType == 0) {
									task = task1;
									break;
								}
							}
						}
					} catch (Exception e) {
						SpeechLog.e(TAG, "onProcessEnd:mTasks=" + encodeThread.mTasks.size(), e);
					}
					SpeechLog.i(TAG, "onProcessEnd:task=" + (task == null));
					short[] tmp;
					int readSize = 0;
					if (task == null) {
						tmp = new short[1];
						readSize = tmp.length;
					} else {
						tmp = task.getData();
						readSize = task.getReadSize();
					}
					SpeechLog.d(TAG, "processData:out1");
					String out = null;
					int cur_status = 2;
					if (encodeThread.multRef)  {
						out = javaTalAsrJni.KWSDecodeJava(cur_status, 0, tmp, readSize, true);
					}else{
						out = javaTalAsrJni.AssessDecode(cur_status, 0, tmp, readSize, true);
					}
					SpeechLog.d(TAG, "processData:out1=" + out);
					 // isFinish is already true from sendStopMessage, so this result only goes to
					 // the listener.
					 res = encodeThread.parseResultJson(out);
					if (res != null) {
						SpeechLog.d(TAG, "handleMessage:onResult");
						encodeThread.mEvaluatorListener.onResult(res);
					}
				}
				// Runs whether or not a final decode happened, so queued chunks are always dropped
				// and the MP3 file closed.
				encodeThread.mTasks.clear();
				encodeThread.closeMp3File();

			} else if (msg.what == PROCESS_DATA) {
					if (!encodeThread.isRunning) {
						encodeThread.beginSendEncode();
					}

			}
		}
	}

	/**
	 * With null params it returns after creating the queue and history, leaving the decoder,
	 * listener and MP3 buffers unset.
	 */
	public AssessEncodeThread(Map<String, String> params, EvaluatorListener listener, int bufferSize,
			JavaTalAsrJni javaTalAsrJni) throws FileNotFoundException {
		super("SpeechRecognizerThread");
		this.mTasks = Collections.synchronizedList(new ArrayList<Task>());
		byte[] defaultOut = new byte[8192];
		// 8192 bytes halved gives 4096.
		readCFun = new CFunUtil(defaultOut.length / 2);
		Arrays.fill(defaultOut, (byte) 0);
		lastOut = new ArrayList<>();
		if (params == null) {
			return;
		}
		this.javaTalAsrJni = javaTalAsrJni;
		mParams = params;

		mEvaluatorListener = listener;
		String str = params.get("multiple_ref");
		// Any value other than "1", including absence, selects assessment mode.
		multRef = "1".equals(str);
		str = params.get("audio_path");
		if (!TextUtils.isEmpty(str)) {
			// A non-empty audio_path opens the file now, so FileNotFoundException escapes the
			// constructor.
			mFileOutputStream = new FileOutputStream(new File(str));
		}
		// Sized from the chunk size. With bufferSize 1600: 7200 + 1600*2*1.25 = 11200 bytes, and
		// mMp3Total gets 14400 + 4000 = 18400.
		mMp3Buffer = new byte[(int) (7200 + bufferSize * 2 * 1.25)];
		mMp3FlushBuffer = new byte[(int) (7200 + bufferSize * 2 * 1.25)];
		mMp3Total = new byte[(int) (7200 * 2 + bufferSize * 2 * 1.25)];
	}

	@Override
	public synchronized void start() {
		super.start();
		mHandler = new StopHandler(getLooper(), this);
		isStart = true;
	}

	public Handler getHandler() {
		return mHandler;
	}



	/**
	 * Task clones rawData, so the caller may reuse its buffer. The flag is stored as isEof but
	 * decoding never reads it.
	 */
	public void addTask(short[] rawData, int readSize, boolean q) {
		mTasks.add(new Task(rawData, readSize, q));
	}

	/**
	 * isFinish is set before posting, so any running drain loop stops taking chunks before the
	 * final decode runs.
	 */
	public void sendStopMessage() {
		isFinish = true;
		if (mHandler != null) {
			mHandler.sendEmptyMessage(PROCESS_STOP);
		}
		isRepeat = true;
	}

	/**
	 * Type 1 and 2 markers record begin and end timestamps; processData discards them without
	 * decoding.
	 */
	public void addTask(int type, long time) {
		mTasks.add(new Task(type));
		if (type == 1) {
			beginStamp = time;
		} else if (type == 2) {
			endStamp = time;
		}
	}

	private long beginStamp;
	private long endStamp;

	private byte[] mMp3Buffer;

	private byte[] mMp3FlushBuffer;

	private byte[] mMp3Total;






	@Override
	public void onMarkerReached(AudioRecord arg0) {

	}
	// result > 0: final result; -30: intermediate result; anything else: error code
	private ResultEntity parseResultJson(String content) {


		// Starts at error status -100 and sets a final status only on recognised result codes.
		ResultEntity re = new ResultEntity();
		re.setStatus(-100);
		re.setMultRef(multRef);
		try {
			// The decoder output is an object body without braces, so they are added before
			// parsing.
			JSONObject jsonObj = new JSONObject("{" + content + "}");

			SpeechLog.d("yzl_AssesEncodeThread", "content = " + jsonObj.toString());
			int result = jsonObj.getInt("result");
			re.setResult(result);
			// A final result is also stored in mResultEntity, which tells the stop handler to skip
			// its extra decode.
			if (result > 0) {
				if (multRef) {
					re.setScores(new int[0]);
					re.setCurStatus(result);
				} else {
					re.setScore(jsonObj.optInt("total_score"));
				}
				re.setStatus(0);
				int level = jsonObj.optInt("level");
				int contScore = jsonObj.optInt("cont_score");
				int pronScore = jsonObj.optInt("pron_score");
				re.setLevel(level);
				re.setContScore(contScore);
				re.setPronScore(pronScore);
				double speechDuration = jsonObj.optDouble("speech_duration", 0d);
				re.setSpeechDuration(speechDuration);
				int newSenIdx = jsonObj.optInt("new_sen_idx", -1);
				re.setNewSenIdx(newSenIdx);
				// getJSONArray throws when nbest is missing, which the catch turns into a null
				// return.
				JSONArray phoneArr = jsonObj.getJSONArray("nbest");
				if (null != phoneArr) {
					if (multRef) {
						String curPhoneStr = null;
						PhoneScore phoneScore = null;
						for (int ii = 0; ii < phoneArr.length(); ii++) {
							curPhoneStr = phoneArr.optString(ii);
							phoneScore = new PhoneScore("", curPhoneStr);
							re.getLstPhonemeScore().add(phoneScore);
						}
					} else {
						// The first nbest string holds comma-separated pairs, e.g. "h:80,e:75"
						// gives two PhoneScore entries. A piece without exactly one colon is
						// skipped.
						String[] array = phoneArr.getString(0).split(",");
						for (int ii = 0; ii < array.length; ii++) {
							String[] tmp = array[ii].split(":");
							if (tmp.length == 2) {
								PhoneScore phoneScore = new PhoneScore(tmp[0], tmp[1]);
								re.getLstPhonemeScore().add(phoneScore);
							}
						}
					}
				}
				mResultEntity = re;
				return re;
			} else if (result == -30) {
				if (!multRef) {
					String[] array = jsonObj.getJSONArray("nbest").getString(0).split(",");
					for (int ii = 0; ii < array.length; ii++) {
						String[] tmp = array[ii].split(":");
						if (tmp.length == 2) {
							PhoneScore phoneScore = new PhoneScore(tmp[0], tmp[1]);
							re.getLstPhonemeScore().add(phoneScore);
						}
					}

					int reciteHint = jsonObj.optInt("recite_hint");
					re.setReciteHint(reciteHint);
					double speechDuration = jsonObj.optDouble("speech_duration", 0d);
					re.setSpeechDuration(speechDuration);

					speechDuration = jsonObj.optDouble("speech_duration", 0d);
					re.setSpeechDuration(speechDuration);

					int newSenIdx = jsonObj.optInt("new_sen_idx", -1);
					re.setNewSenIdx(newSenIdx);

					int lastScore = jsonObj.optInt("total_score");
					re.setScore(lastScore);

					SpeechLog.i("yzl_AssesEncodeThread",
							"reciteHint = " + reciteHint + "speech_duration = " + speechDuration + " totalScore = "
									+ lastScore);

					re.setStatus(1);
					return re;
				}
			} else {
				// Other codes are errors. -4 is reported as 1302 and any other code passes through
				// unchanged. Storing the result skips the stop handler's decode.
				mResultEntity = re;
				re.setStatus(-100);

				if (result == -4) {
					re.setErrorNo(1302);
				} else {
					re.setErrorNo(result);
				}
				return re;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Type 0 carries cloned audio samples; other types are data-less markers.
	 */
	private class Task {

		private short[] rawData;

		private int readSize;

		private boolean isEof;

		private int mType;

		public Task(short[] rawData, int readSize, boolean q1) {
			this.rawData = rawData.clone();
			this.readSize = readSize;
			this.isEof = q1;
			this.mType = 0;
		}

		public Task(int type) {
			this.mType = type;
		}

		public void addrawData(short[] rawData, int readSize, boolean q1) {

		}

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

	@Override
	public void onPeriodicNotification(AudioRecord arg0) {
		beginSendEncode();
	}

}
