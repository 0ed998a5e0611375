/*
 * Measures native decoding of a bundled raw audio clip on a background thread. start() opens the
 * resource, reads it in 3200-byte blocks and decodes each through the static
 * talAsrJni.RecogDecode, reporting every parsed result to the listener. A final zero-filled call
 * with the end flag closes the stream, and start and end times are logged around the run. stop,
 * cancel, transferData and reSubmit do nothing, so a run always continues until the clip is
 * consumed or decoding throws.
 */
package com.garrora.speech.offline;

import android.content.Context;
import android.util.Log;

import com.garrora.speech.android.CFunUtil;
import com.garrora.speech.asr.JavaTalAsrJni;
import com.garrora.speech.asr.SpeechLog;
import com.garrora.speech.asr.talAsrJni;
import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.R;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechEvaluatorInter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckCPUPerformance implements SpeechEvaluatorInter {
	static String TAG = "CheckCPUPerformance";
	private Context mContext;
	JavaTalAsrJni javaTalAsrJni;
	private UUID mSid = UUID.randomUUID();

	private Map<String, String> mParams = new HashMap<String, String>();

	public CheckCPUPerformance(Context context) {
		mContext = context;
	}

	public void setJavaTalAsrJni(JavaTalAsrJni javaTalAsrJni) {
		this.javaTalAsrJni = javaTalAsrJni;
	}

	@Override
	public void setParameter(String key, String value) {
		mParams.put(key, value);
	}

	@Override
	public void clearParameter() {
		try {
			mParams.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void start(final EvaluatorListener mEvaluatorListener) throws IOException {

		new Thread("CheckCPUPerformance") {
			@Override
			public void run() {
				// 3200 bytes holds 1600 16-bit samples.
				byte[] mPCMBuffer = new byte[3200];

				CFunUtil funUtil = new CFunUtil(mPCMBuffer.length);

				InputStream mInputStream = null;
				try {
					mInputStream = mContext.getResources().openRawResource(R.raw.recogtest);
					if (mInputStream != null) {
						try {
							mEvaluatorListener.onBeginOfSpeech();
							SpeechLog.i(TAG, "start:" + System.currentTimeMillis());
							while (true){
								int readSize = mInputStream.read(mPCMBuffer);
								if (readSize == -1) {
									break;
								}
								SpeechLog.i(TAG,"buffer:"+readSize);
								// The whole buffer is converted, but only readSize/2 samples are
								// decoded; e.g. a 1000-byte final read decodes 500 samples.
								// Zeroing after each block leaves the unused tail as zeros.
								short[] shortBuffer = funUtil.byteToShortArray( mPCMBuffer);
								SpeechLog.i(TAG, "short buffer:" + shortBuffer.length);
								String out = null;
								out = talAsrJni.RecogDecode(shortBuffer, readSize / 2, false);
								ResultEntity resultEntity = parseResultJson(out);
								// Every result of this instance shares one session id, including
								// results from repeated runs.
								resultEntity.setSid(mSid);
								mEvaluatorListener.onResult(resultEntity);

								SpeechLog.i(TAG, "1  " + out + "\n");
								Arrays.fill(mPCMBuffer, (byte) 0);
							}

							Arrays.fill(mPCMBuffer, (byte) 0);

							String out = null;

							// End-of-stream call: 512 zero samples with the end flag true.
							out = talAsrJni.RecogDecode(funUtil.byteToShortArray(mPCMBuffer), 512, true);
							ResultEntity resultEntity = parseResultJson(out);
							mEvaluatorListener.onResult(resultEntity);
							SpeechLog.i(TAG, "end:" + System.currentTimeMillis() +" status:"+resultEntity.getStatus()+" str:"+resultEntity.getCurString());

							SpeechLog.i(TAG, "2  " + out + "\n");


							if(out.length()>13){

								SpeechLog.i(TAG, "2  " + out + "\n");
							}
						} catch (Exception e) {
							SpeechLog.e(TAG, "RecogDecode,error:", e);
						}

					}
				} catch (Exception e) {
					SpeechLog.e(TAG, "InputStream,error:", e);
				} finally {
					if (mInputStream != null) {
						try {
							mInputStream.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
			}
		}.start();
	}

	@Override
	public void transferData(byte[] data, int readSize) {

	}

	@Override
	public void stop() {

	}

	@Override
	public void cancel() {

	}

	@Override
	public void reSubmit() {

	}

	/**
	 * Never returns null. On a JSON failure the entity keeps status -100 and no current string.
	 * Result codes above 0 map to status 0, -3 to status 1, and any other code to -100, with -4
	 * reported as error 1302.
	 */
	private ResultEntity parseResultJson(String json) {
		ResultEntity re = new ResultEntity();
		re.setStatus(-100);
		try {
			JSONObject jsonObj = new JSONObject("{" + json + "}");

			Log.i("yzl_RecogEncodeThread", "content = " + jsonObj.toString());

			int result = jsonObj.getInt("result");
			re.setResult(result);
			if (result > 0) {
				re.setStatus(0);
			} else if (result == -3) {
				re.setStatus(1);
			} else {
				re.setStatus(-100);

				if (result == -4) {
					re.setErrorNo(1302);
				} else {
					re.setErrorNo(result);
				}
			}

			JSONArray jsonObjCurStrings = jsonObj.optJSONArray("nbest");
			// isNull(0) is also true for an empty array, so a missing or empty nbest yields "".
			if (null == jsonObjCurStrings || jsonObjCurStrings.isNull(0)) {
				re.setCurString("");
			} else {
				jsonObjCurStrings.getString(0);
				re.setCurString(jsonObjCurStrings.getString(0));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return re;
	}
}
