/*
 * Captures 16-bit PCM from the microphone at 16 kHz on a background thread. In file mode it writes
 * the raw bytes to a file; otherwise it passes each chunk to a listener and derives a volume level
 * from 0 to 30. startRecord stores the start time, prepares the output file in file mode, and
 * launches recordRunnable, which loops on AudioRecord.read while isStart is true. Volume levels
 * travel through RecordHandler to the thread that built the wrapper, and only changed levels reach
 * the listener. stopRecord clears the flag, waits for the loop to end, then stops and releases the
 * recorder.
 */
package com.evrirex.parentsmeeting.modules.personals;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.garrora.speechonline.speechrecognizer.PCMFormat;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 利用audiorecord加原始文件输出流，得到pcm文件
 */
public class AudioRecordWrapper {
	public static final String TAG = "AudioRecordWrapper";
	private static final int DEFAULT_SAMPLING_RATE = 16000;
	private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;//音频源
	private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_DEFAULT;
	private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
	private static final int MODE_SAVE_FILE = 1;
	private static final int MODE_SAVE_MEMORY = 2;
	private static final int FRAME_COUNT = 8000;
	private static final int ON_BEGIN_OF_SPEECH = 200;
	private static final int ON_RESULT = 201;
	private static final int ON_VOLUME_UPDATE = 202;
	private int bufferSize;
	private AudioRecord mRecorder;
	private String mPath;
	private DataOutputStream dos;
	private int mode = MODE_SAVE_MEMORY;
	/**
	 * Static, so one listener is shared by every instance and read by the static RecordHandler;
	 * registering on any instance replaces it for all of them.
	 */
	private static RecordProgressListener listener;
	/**
	 * Volatile because the recording thread polls it while other threads clear it to end the loop.
	 */
	private volatile boolean isStart = false;
	private Thread recordThread;
	private long recordStartTime;
	/**
	 * Created with the no-argument Handler constructor, so the wrapper must be constructed on a
	 * thread that has a Looper, and volume callbacks run on that thread.
	 */
	private RecordHandler recordHandler = new RecordHandler();

	public AudioRecordWrapper() {
		bufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG,
				DEFAULT_AUDIO_FORMAT.getAudioFormat());//录音缓冲区大小
		// The buffer is set to 16000 * 3 / 4 = 12000 bytes, i.e. 6000 16-bit samples per read;
		// that is already even, so the check below leaves it unchanged.
		bufferSize = DEFAULT_SAMPLING_RATE * 3 / 4;
		// 当采样位数为16位时，bufferSize必须为偶数。
		if (bufferSize % 2 != 0) bufferSize += 1;
		mRecorder = new AudioRecord(DEFAULT_AUDIO_SOURCE, DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG,
				DEFAULT_AUDIO_FORMAT.getAudioFormat(),
				bufferSize);
	}

	/**
	 * Clears isStart so the read loop exits at its next check, interrupts the thread if it is
	 * running, and drops the reference; it does not wait for the thread to finish.
	 */
	private void destroyThread() {
		try {
			isStart = false;
			if (null != recordThread && Thread.State.RUNNABLE == recordThread.getState()) {
				try {
					recordThread.interrupt();
				} catch (Exception e) {
					recordThread = null;
				}
			}
			recordThread = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			recordThread = null;
		}
	}

	/**
	 * destroyThread sets isStart to false, so isStart must be set to true only afterwards, or the
	 * new thread's loop would exit at once.
	 */
	private void startThread() {
		destroyThread();
		isStart = true;
		if (recordThread == null) {
			recordThread = new Thread(recordRunnable);
			recordThread.start();
		}
	}

	Runnable recordRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
				byte[] buffer = new byte[bufferSize];
				mRecorder.startRecording();
				while (isStart) {
					if (mRecorder != null) {
						// read returns the number of bytes filled or a negative error code;
						// STATE_UNINITIALIZED is 0, so empty reads are skipped along with the
						// listed errors.
						int stat = mRecorder.read(buffer, 0, bufferSize);
						if (!(stat == AudioRecord.STATE_UNINITIALIZED || stat == AudioRecord.ERROR_BAD_VALUE || stat == AudioRecord.ERROR || stat == AudioRecord.ERROR_INVALID_OPERATION)) {
							if (mode == MODE_SAVE_FILE) {
								dos.write(buffer, 0, stat);
							} else {
								//通过回调将数据返回到外部去。
								if (listener != null) {
									// The same buffer array is refilled by the next read, so a
									// listener that keeps the data must copy the first stat bytes.
									listener.onProgress(buffer, stat);
								}
								// The volume is computed over the stat / 2 samples returned by this
								// read.
								int shortSize = stat / 2;
								short[] shortBuffer = new short[shortSize];
								//byte[]的数据需要转型成short[]的数据，以便算法的进行。这里使用了一次转型
								ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortBuffer);
								//计算音量
								calculateRealVolume(shortBuffer, shortSize);
							}
						}
					}
				}
				// dos is opened only by setPath in file mode; closing it after the loop completes
				// the file before stopRecord releases the recorder.
				if (dos != null) {
					dos.flush();
					dos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


		}
	};

	/**
	 * Computes the RMS of the samples and scales it to 0..30. The (int) cast applies to the square
	 * root first, so an RMS of 5000 gives 5000 * 30 / 10000 = 15, and any RMS of 10000 or more is
	 * clamped to 30.
	 */
	private void calculateRealVolume(short[] buffer, int readSize) {
		double sum = 0;
		for (int i = 0; i < readSize; i++) {
			sum += buffer[i] * buffer[i];
		}
		if (readSize > 0) {
			int volume = 0;
			double amplitude = sum / readSize;
			volume = (int) Math.sqrt(amplitude) * 30 / 10000;
			if (volume >= 30) {
				volume = 30;
			}
			Message m = recordHandler.obtainMessage();
			m.what = ON_VOLUME_UPDATE;
			m.arg1 = volume;
			recordHandler.sendMessage(m);
		}
	}


	private static class RecordHandler extends Handler {
		int volume = 0;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case ON_BEGIN_OF_SPEECH:
				{
					break;
				}
				case ON_RESULT:
				{
					break;
				}
				case ON_VOLUME_UPDATE:
				{
					// Starts at 0 and forwards only changes, so repeated levels, and a first level
					// of 0, do not reach the listener.
					if (volume != msg.arg1) {
						volume = msg.arg1;
						if (listener != null) {
							listener.onVolumeUpdate(volume);
						}
					}
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Deletes any existing file and creates an empty one, so each recording starts from zero bytes
	 * even though the stream is opened in append mode.
	 */
	private void setPath(String path) throws Exception {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		dos = new DataOutputStream(new FileOutputStream(file, true));
	}

	public void setSaveFile(String path) {
		this.mPath = path;
	}

	public void regesterProgressListener(RecordProgressListener listener) {
		AudioRecordWrapper.listener = listener;
	}

	public long getStartRecordTime() {
		return recordStartTime;
	}

	/**
	 * If setPath throws, the exception is printed and no thread is started, but recordStartTime
	 * has already been updated.
	 */
	public void startRecord() {
		try {
			recordStartTime = SystemClock.uptimeMillis();
			if (mode == MODE_SAVE_FILE) {
				this.setPath(mPath);
			}
			startThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The thread is captured before destroyThread nulls the field. Joining it lets the loop finish
	 * its last read and close the file before the recorder is stopped and released, and the
	 * identity check stops a thread from joining itself. mRecorder is created only in the
	 * constructor, so this instance cannot record again after this call.
	 */
	public void stopRecord() {
		try {
			Thread worker = recordThread;
			destroyThread();
			if (null != worker && worker != Thread.currentThread()) {
				worker.join();
			}
			if (null != mRecorder) {
				mRecorder.stop();
				mRecorder.release();
				mRecorder = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public interface RecordProgressListener {
		void onProgress(byte[] datas, int size);

		void onVolumeUpdate(int volume);
	}
}
