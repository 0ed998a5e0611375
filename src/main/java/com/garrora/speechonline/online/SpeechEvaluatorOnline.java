/*
 * Fills the parameter map of a TalSpeech engine from a SpeechOnlineParamEntity and hands the
 * engine and listener to the inherited startEvaluator. Evaluation sends the reference text plus
 * optional tuning values and answers at once with an error result when the text is empty.
 * Recognition sends audio path, pid, frame count and real-time flag with a null reference text.
 * Each call clears the previous parameters first, and both calls overwrite the shared liveId
 * field.
 */
package com.garrora.speechonline.online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechEvaluatorBase;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.garrora.speechonline.speechrecognizer.TalSpeech;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 在线评测
 *
 */
public class SpeechEvaluatorOnline extends SpeechEvaluatorBase {
	/**
	 * Field initializers run after super() but before the constructor body, so the logger gets the
	 * TAG value left by the superclass constructor, not the one assigned below.
	 */
	private Logger logger = LoggerFactory.getLogger(TAG);

	public SpeechEvaluatorOnline(Context context) {
		super();
		TAG = "SpeechEvaluatorOnline";
		speechEvaluatorInter = new TalSpeech(context);
		this.context = context;
	}

	public void startEvaluatorOnline(SpeechOnlineParamEntity mSpeechOnlineParam, EvaluatorOnlineListener listener) {

		liveId = mSpeechOnlineParam.getLiveId();
		logger.d("new speech start evaluator online param: str" + mSpeechOnlineParam.getStrEvaluator() + " pid: "
				+ mSpeechOnlineParam.getPid());
		// 评测文本为空，不评测提前反馈结果
		if (TextUtils.isEmpty(mSpeechOnlineParam.getStrEvaluator())) {
			logger.i("new speech  评测文本为空");
			XESToastUtils.showToast(context, "评测文本为空");
			// onBeginOfSpeech fires synchronously. The result with status -100 and error 1106 is
			// posted to the main looper, so it arrives after this method returns and after the
			// begin callback.
			listener.onBeginOfSpeech();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					ResultOnlineEntity resultOnlineEntity = new ResultOnlineEntity();
					resultOnlineEntity.setStatus(-100);
					resultOnlineEntity.setErrorNo(1106);
					listener.onResult(resultOnlineEntity);
				}
			});
			return;
		}
		// Clearing first keeps optional values from an earlier call. Each optional key below is
		// set only when its getter is non-null, so unset options stay absent rather than null.
		speechEvaluatorInter.clearParameter();
		speechEvaluatorInter.setParameter("audio_path", mSpeechOnlineParam.getLocalSavePath());
		speechEvaluatorInter.setParameter("assess_ref", mSpeechOnlineParam.getStrEvaluator());
		speechEvaluatorInter.setParameter("pid", mSpeechOnlineParam.getPid());
		// 压缩
		if (mSpeechOnlineParam.getCompress() != null)
			speechEvaluatorInter.setParameter("head_compress", mSpeechOnlineParam.getCompress());
		// 是否长语音
		if (mSpeechOnlineParam.getLongSpeech() != null)
			speechEvaluatorInter.setParameter("is_long_speech", mSpeechOnlineParam.getLongSpeech());

		if (mSpeechOnlineParam.getEarly_return_sec() != null)
			speechEvaluatorInter.setParameter("early_return_sec", mSpeechOnlineParam.getEarly_return_sec());
		if (mSpeechOnlineParam.getVad_pause_sec() != null)
			speechEvaluatorInter.setParameter("vad_pause_sec", mSpeechOnlineParam.getVad_pause_sec());
		if (mSpeechOnlineParam.getVad_max_sec() != null)
			speechEvaluatorInter.setParameter("vad_max_sec", mSpeechOnlineParam.getVad_max_sec());
		if (mSpeechOnlineParam.getMult() != null)
			speechEvaluatorInter.setParameter("multi_sent_loop", mSpeechOnlineParam.getMult());
		// 设置课程编号
		if (mSpeechOnlineParam.getCourse_id() != null) {
			speechEvaluatorInter.setParameter("course_id", mSpeechOnlineParam.getCourse_id());
		}
		// 自动截取
		if (mSpeechOnlineParam.getAutoCut() != null) {
			speechEvaluatorInter.setParameter("auto_cut", mSpeechOnlineParam.getAutoCut());
		}
		// 学习阶段置空
		speechEvaluatorInter.setParameter("learning_stage", "");
		// The reference text is passed on to the base class as well as being set as a parameter.
		startEvaluator(speechEvaluatorInter, listener, mSpeechOnlineParam.getStrEvaluator());
	}

	public void startRecognitionOnline(SpeechOnlineParamEntity mSpeechOnlineParam, EvaluatorOnlineListener listener) {
		liveId = mSpeechOnlineParam.getLiveId();
		logger.d("new speech start evaluator online pid:" + mSpeechOnlineParam.getPid());
		speechEvaluatorInter.clearParameter();
		speechEvaluatorInter.setParameter("audio_path", mSpeechOnlineParam.getLocalSavePath());
		speechEvaluatorInter.setParameter("pid", mSpeechOnlineParam.getPid());
		// Unlike the optional keys, frame_count is always set, even if the entity returns null.
		speechEvaluatorInter.setParameter("frame_count", mSpeechOnlineParam.getFrameCount());
		if (mSpeechOnlineParam.getRealtime() != null)
			speechEvaluatorInter.setParameter("real_time", mSpeechOnlineParam.getRealtime());
		mSpeechOnlineParam.getPostProcess();
		speechEvaluatorInter.setParameter("assess_ref", "b");
		// A null text is passed here, unlike evaluation, which passes the reference string.
		startEvaluator(speechEvaluatorInter, listener, null);
	}
}
