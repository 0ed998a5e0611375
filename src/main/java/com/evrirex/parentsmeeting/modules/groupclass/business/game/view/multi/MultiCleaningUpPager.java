/*
 * Runs a group speech game in which players say answer words to take them before anyone else. On
 * load, the pager fetches the words already taken, waits for the courseware to finish loading,
 * tells it the starting state, then loops speech recognition against all answer texts until a
 * timer runs out. A local hit of 70 or more is reported with grabHit, and hits from any player
 * arrive back through onTcpHitSentence, which updates the courseware and ends the game once every
 * word is taken. Ending goes stop, then getGrabResult, then showResultPager, then submitGame,
 * which posts the result event, uploads the recording and writes logs. The flags isGameOver,
 * isStop and isShowResult are shared by all these paths and make the ending steps run once while
 * silencing recognition callbacks that are still pending.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.game.view.multi;

import android.content.Context;

import com.garrora.speech.speechrecognizer.EvaluatorListener;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.garrora.speech.speechrecognizer.SpeechParamEntity;
import com.garrora.speech.utils.SpeechUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGameSceneEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.mvp.GroupClassGameContract;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.view.base.BaseGameNativePager;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubMemberEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveActivityPermissionCallback;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiCleaningUpPager extends BaseGameNativePager {

	/**
	 * Words already taken: filled from the server response and from hits that arrive before
	 * loading completes; init and coursewareOnloading read it once the courseware is ready.
	 */
	private GroupClassGameSceneEntity mSceneEntity = new GroupClassGameSceneEntity();

	private double beginDuration = 0;
	private double turnOnDuration = 0;

	/** session */
	private SpeechUtils mIse;

	/** 录音文件 */
	private File saveVideoFile;

	/** 是否加载完所有资源 */
	private boolean isLoadComplete = false;

	/** 是否调用过停止，如果调用直接不执行 */
	private boolean isStop = false;

	/** 是否提交 */
	private boolean isSubmit = false;

	/**
	 * Set by showResultPager so the result page and submitGame happen once, even if results arrive
	 * twice.
	 */
	private boolean isShowResult = false;

	/** 是否游戏结束 */
	private boolean isGameOver = false;

	/** 拼接内容 */
	private StringBuilder content = new StringBuilder();

	/** 当前页码 */
	private int pageNum = 0;

	private int singleCount = 0;

	/** 正确个数 */
	private int rightNum = 0;

	/** 最终答对的 */
	private int wordNum = 0;

	private int SINGLE_COUNT = 0;

	/** 未抓到的果实ids，按文本分组 */
	private HashMap<String, TreeSet<Integer>> unfinishedFruitIds = new HashMap<>();

	/** 自动结束定时器 */
	private Runnable stopTimerRunnable = new Runnable() {
		@Override
		public void run() {
			// Fires totalTime + 1 seconds after startTimer; setting isGameOver first makes
			// onRecognizeStop skip its restart and makes onResult drop interim results before stop
			// runs.
			isGameOver = true;
			if (mIse != null) {
				mIse.cancel();
			}
			stop(false);
		}
	};

	public MultiCleaningUpPager(Context context, LiveGetInfo liveGetInfo, String courseWareId,
			String courseWareUrl, int partnerType, GroupClassGameContract.Presenter presenter) {
		super(context, liveGetInfo, courseWareId, courseWareUrl, partnerType, presenter);
	}

	@Override
	public void initData() {
		// The scene request starts here while the courseware is still loading; init and
		// coursewareOnloading use whatever the scene list holds when loading completes.
		super.initData();
		getGrabScene();
	}

	private void getGrabScene() {
		presenter.getGrabScene(new HttpCallBack() {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				try {
					mLogtf.d("[gamedev] getGrabScene() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
					JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
					// Each scene entry adds one to rightNum, so rightNum starts at the number of
					// words already taken; a JSONException stops parsing at the bad entry and
					// keeps the entries added before it.
					mSceneEntity.setFinished(jsonObject.getBoolean("finish"));
					JSONArray scene = jsonObject.getJSONArray("scenes");
					ArrayList<GroupClassGameSceneEntity.Scene> sceneList = mSceneEntity.getSceneList();
					for (int index = 0; index < scene.length(); index++) {
						JSONObject sdata = scene.getJSONObject(index);
						GroupClassGameSceneEntity.Scene scene1 = new GroupClassGameSceneEntity.Scene();
						scene1.setScore(sdata.getInt("score"));
						scene1.setStuId(sdata.getInt("stuId"));
						scene1.setWordId(sdata.getInt("wordId"));
						// optDouble yields NaN when voiceTime is missing, whereas the getInt calls
						// throw and end the loop.
						scene1.setVoiceTime(sdata.optDouble("voiceTime"));
						sceneList.add(scene1);
						rightNum++;
					}
				} catch (JSONException e) {
					mLogtf.d("[gamedev] parse grab scene Exception :" + e.getMessage());
				}
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				super.onPmError(responseEntity);
				mLogtf.d("[gamedev] getGrabScene() -> onPmError : " + responseEntity.getErrorMsg());
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				super.onPmFailure(error, msg);
				mLogtf.d("[gamedev] getGrabScene() -> onPmFailure : " + msg);
			}
		});
	}

	@Override
	protected void onLoadComplete(String message, JSONObject nativeMsg) {
		super.onLoadComplete(message, nativeMsg);
		// Once this is true, onTcpHitSentence stops buffering into the scene list and updates the
		// game directly.
		isLoadComplete = true;
		if (presenter.getGroupClassGameLog() != null) {
			presenter.getGroupClassGameLog().sno3();
		}
		logger.d("onLoadComplete() : where = " + message + ", message = " + nativeMsg);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Order matters: init builds content, the evaluator text that startSpeechRecognize
				// sends, and the unfinished map before recognition starts.
				init();
				coursewareOnloading();
				startTimer();
			}
		});
	}

	/**
	 * 通知课件加载完成，并下发各学生已答对的单词
	 */
	private void coursewareOnloading() {
		// Builds one studentInfo entry per group member; each entry's rightItem holds the word ids
		// that the courseware should show as already taken.
		logger.d("coursewareOnloading");
		JSONObject object = new JSONObject();
		try {
			object.put("type", "coursewareOnloading");
			object.put("pageNum", 0);
			object.put("restTime", mCoursewareInfo.getTotalTime());
			JSONArray array = new JSONArray();
			List<SubMemberEntity> groupList = mLiveGetInfo.getSubGroupEntity().getGroupList();
			for (int i = 0; i < groupList.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				// The current student is studentNum 1 and gets the words that the student took;
				// every other member is studentNum 2 and gets every word taken by anyone else, so
				// several other members get the same list.
				if (groupList.get(i).isMy()) {
					jsonObject.put("studentNum", 1);
					jsonObject.put("name", "" + LiveAppUserInfo.getInstance().getEnglishNameProcess());
					jsonObject.put("avatar", "" + mLiveGetInfo.getHeadImgPath());
					JSONObject rankInfo = new JSONObject();
					rankInfo.put("grading", 0);
					rankInfo.put("star", 0);
					jsonObject.put("rankInfo", rankInfo);
					JSONArray rightItems = new JSONArray();
					if (mSceneEntity != null) {
						ArrayList<GroupClassGameSceneEntity.Scene> sceneList = mSceneEntity.getSceneList();
						if (sceneList != null) {
							for (int j = 0; j < sceneList.size(); j++) {
								GroupClassGameSceneEntity.Scene sceneEntity = sceneList.get(j);
								// stuId is an int while getStuId is compared as a String, hence
								// String.valueOf.
								if (String.valueOf(sceneEntity.getStuId()).equals(mLiveGetInfo.getStuId())) {
									JSONObject rightItem = new JSONObject();
									rightItem.put("rightId", sceneEntity.getWordId());
									rightItem.put("getFireCount", 0);
									rightItems.put(rightItem);
								}
							}
						}
					}
					jsonObject.put("rightItem", rightItems);
					array.put(jsonObject);
				} else {
					jsonObject.put("studentNum", 2);
					jsonObject.put("name", "" + groupList.get(i).getEnglishName());
					jsonObject.put("avatar", "" + groupList.get(i).getIconUrl());
					JSONObject rankInfo = new JSONObject();
					rankInfo.put("grading", 0);
					rankInfo.put("star", 0);
					jsonObject.put("rankInfo", rankInfo);
					JSONArray rightItems = new JSONArray();
					if (mSceneEntity != null) {
						ArrayList<GroupClassGameSceneEntity.Scene> sceneList = mSceneEntity.getSceneList();
						if (sceneList != null) {
							for (int j = 0; j < sceneList.size(); j++) {
								GroupClassGameSceneEntity.Scene sceneEntity = sceneList.get(j);
								if (!String.valueOf(sceneEntity.getStuId()).equals(mLiveGetInfo.getStuId())) {
									JSONObject rightItem = new JSONObject();
									rightItem.put("rightId", sceneEntity.getWordId());
									rightItem.put("getFireCount", 0);
									rightItems.put(rightItem);
								}
							}
						}
					}
					jsonObject.put("rightItem", rightItems);
					array.put(jsonObject);
				}
			}
			object.put("studentInfo", array);
			sendToCourseware(wvSubjectWeb, object, "*");
		} catch (Exception e) {
			LiveCrashReport.postCatchedException(new LiveException(TAG, e));
			logger.d("onLoadComplete", e);
		}
	}

	private void init() {
		// Joins all answer texts with "|", e.g. "apple|pear|apple"; content is only appended to,
		// so a second call would repeat the texts.
		for (int j = 0; j < mCoursewareInfo.getAnswerList().size(); j++) {
			content.append(mCoursewareInfo.getAnswerList().get(j).getText());
			if (j != mCoursewareInfo.getAnswerList().size() - 1) {
				content.append("|");
			}
		}

		// Maps each text to the answer indices with that text: the example gives apple→{0,2} and
		// pear→{1}. The TreeSet keeps indices sorted so first() is the lowest free one.
		for (int index = 0; index < mCoursewareInfo.getAnswerList().size(); index++) {
			String key = mCoursewareInfo.getAnswerList().get(index).getText();
			TreeSet<Integer> strings = null;
			if (!unfinishedFruitIds.containsKey(key)) {
				strings = new TreeSet<>();
			} else {
				strings = unfinishedFruitIds.get(key);
			}
			strings.add(index);
			unfinishedFruitIds.put(key, strings);
		}

		// A scene's wordId is used as an index into the answer list, so it must be in range; a
		// taken wordId 2 leaves apple→{0}.
		for (GroupClassGameSceneEntity.Scene scene : mSceneEntity.getSceneList()) {
			TreeSet<Integer> idset = unfinishedFruitIds.get(mCoursewareInfo.getAnswerList().get(scene.getWordId()).getText());
			if (idset != null) {
				idset.remove(scene.getWordId());
			}
		}
	}

	private void startTimer() {
		// One extra second past the total time, e.g. 60 gives 61 × 1000 = 61000 ms; the existing
		// callback is removed first so a repeat call leaves one timer.
		int count = mCoursewareInfo.getTotalTime() + 1;
		startSpeechRecognize();
		mainHandler.removeCallbacks(stopTimerRunnable);
		mainHandler.postDelayed(stopTimerRunnable, count * 1000);
	}

	/**
	 * 通知课件有学生答对单词
	 */
	private void uploadScore(int wordId, int stuId, int streamId) {
		JSONObject object = new JSONObject();
		try {
			object.put("type", "coursewareDoing");
			// studentNum uses the same 1/2 split as coursewareOnloading; combo receives whatever
			// the caller passes third, which onTcpHitSentence fills with backColor.
			if (String.valueOf(stuId).equals(mLiveGetInfo.getStuId())) {
				object.put("studentNum", 1);
			} else {
				object.put("studentNum", 2);
			}
			JSONObject rightItem = new JSONObject();
			rightItem.put("rightId", wordId);
			rightItem.put("getFireCount", 0);
			object.put("rightItem", rightItem);
			object.put("combo", streamId);
			sendToCourseware(wvSubjectWeb, object, "*");
		} catch (Exception e) {
			LiveCrashReport.postCatchedException(new LiveException(TAG, e));
			logger.d("uploadScore", e);
		}
	}

	/**
	 * 开始录音
	 */
	private void startSpeechRecognize() {
		// Without the record permission this asks for it and returns; recognition starts only when
		// onGuarantee calls back in, and a denial leaves it stopped.
		if (!XesPermission.hasSelfPermission(mContext, "android.permission.RECORD_AUDIO")) {
			XesPermission.checkPermission(mContext, new LiveActivityPermissionCallback() {
				@Override
				public void onFinish() {
					logger.i("onFinish()");
				}

				@Override
				public void onDeny(String permission, int position) {
					logger.i("onDeny()");
				}

				@Override
				public void onGuarantee(String permission, int position) {
					logger.i("onGuarantee()");
					startSpeechRecognize();
				}
			}, new int[]{202});
			return;
		}
		File parentFile = LiveCacheFile.geCacheFile(mContext, "groupgame");
		// The cache directory is wiped only on the first call of this pager; every restart then
		// adds a new timestamped file and saveVideoFile points at the latest, which uploadAliCloud
		// sends.
		if (saveVideoFile == null) {
			FileUtils.deleteDir(parentFile);
		}
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		saveVideoFile = new File(parentFile, "ise" + System.currentTimeMillis() + ".mp3");
		final SpeechParamEntity paramEntity = new SpeechParamEntity();
		// The recognizer is obtained and prepared once, then reused for every restart.
		if (mIse == null) {
			mIse = SpeechUtils.getInstance(mContext.getApplicationContext());
			mIse.prepar();
		}
		// A local recording is requested only for partnerType 1.
		if (partnerType == 1) {
			paramEntity.setIsNeedRecord(1);
		} else {
			paramEntity.setIsNeedRecord(0);
		}
		paramEntity.setRecogType(9);

		paramEntity.setLang(1);
		// The evaluator text holds all answers, so one session can match any of them; getNewSenIdx
		// then gives the index of the matched answer.
		paramEntity.setStrEvaluator(content.toString());
		paramEntity.setLocalSavePath(saveVideoFile.getPath());
		paramEntity.setMultRef(false);
		paramEntity.setLearning_stage(mLiveGetInfo.getStudentLiveInfo().getLearning_stage());
		paramEntity.setVad_max_sec("90");
		paramEntity.setVad_pause_sec("90");
		mIse.startRecog(paramEntity, new EvaluatorListener() {
			@Override
			public void onBeginOfSpeech() {
				mLogtf.d("onBeginOfSpeech()");
				if (partnerType == 1) {
					RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
					if (rtcVideoAction != null) {
						rtcVideoAction.setReceiveVoice(true);
					}
				}
			}

			@Override
			public void onResult(ResultEntity resultEntity) {
				// Status 0 and -100 both end the session and go through onRecognizeStop, which
				// restarts it; status 1 carries interim matches.
				if (resultEntity.getStatus() == 0) {
					mLogtf.d("[gamedev] onEvaluatorSuccess(): score = " + resultEntity.getScore());
					onRecognizeStop(resultEntity);
				} else if (resultEntity.getStatus() == -100) {
					mLogtf.d("[gamedev] onEvaluatorError: errorNo = " + resultEntity.getErrorNo()
							+ ", isOfflineFail =" + mIse.isOfflineFail());
					onRecognizeStop(resultEntity);
				} else if (resultEntity.getStatus() == 1) {
					if (isGameOver) {
						return;
					}
					// Interim results are dropped after the game is over and while mState is 3.
					if (mState == 3) {
						return;
					}

					// A match cancels the pending come-on reminder and clears its flag so that
					// louder speech can schedule it again.
					if (resultEntity.getNewSenIdx() >= 0) {
						onHitSentence(resultEntity);
						mainHandler.removeCallbacks(coursewareComeOnRunable);
						isComeOnRunablePosted = false;
					}
				}
			}

			@Override
			public void onVolumeUpdate(int volume) {
				//超过10才发送
				if (volume > 10 && !isComeOnRunablePosted) {
					mainHandler.postDelayed(coursewareComeOnRunable, 3000);
					isComeOnRunablePosted = true;
				}
				// Volume is forwarded on every update, not only above the threshold.
				RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
				if (rtcVideoAction != null) {
					rtcVideoAction.onVolumeUpdate(volume);
				}
			}
		});
	}

	private void onRecognizeStop(ResultEntity resultEntity) {
		// Restarting 300 ms after each session ends keeps recognition running until the pager
		// detaches or the game ends.
		if (isAttach() && !isGameOver) {
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startSpeechRecognize();
				}
			}, 300);
		}
		// These two error numbers only show a short toast; recognition restarts either way.
		if (resultEntity.getErrorNo() == 1302 || resultEntity.getErrorNo() == 1300) {
			RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
			if (rtcVideoAction != null) {
				rtcVideoAction.showShortToast("没听清，大点声哦");
			}
		}
	}

	private void onHitSentence(ResultEntity result) {
		int newSenIndex = result.getNewSenIdx();
		final int score = result.getScore();
		double speechDuration = result.getSpeechDuration();
		if (newSenIndex < 0) {
			return;
		}
		// The raw score is kept in the row of the matched answer for saveUserAnser and
		// uploadAliCloud, before any substitution.
		scoreMatrix.get(newSenIndex).add(score);
		final int scoreF;
		// Scores inside the configured range are replaced with the fake score: with min 60, max 69
		// and fake 70, a 65 becomes 70 and passes the 70 threshold below.
		if (score >= mLiveGetInfo.getMinToFakeScore() && score <= mLiveGetInfo.getMaxToFakeScore()) {
			scoreF = mLiveGetInfo.getFakeScore();
		} else {
			scoreF = score;
		}
		tryTimes++;
		// pageNum stays 0 in this class, so each hit overwrites slot 0 with the latest duration.
		voiceTimeList.set(pageNum, result.getSpeechDuration());
		mLogtf.d("[gamedev] onHitSentence: newSenIndex = " + newSenIndex + ", score = " + scoreF
				+ ", speechDuration = " + speechDuration);

		//移除元素
		final String text = mCoursewareInfo.getAnswerList().get(newSenIndex).getText();
		final TreeSet<Integer> idset = unfinishedFruitIds.get(text);
		// An empty set means every answer with this text is taken, so nothing is sent and no toast
		// shows.
		if (!idset.isEmpty()) {
			//获取第一个元素
			Integer first = idset.first();
			final int id = first;
			// The lowest free index is sent, but it leaves the set only when the server answers
			// with success, so a repeat match before then sends the same id again.
			if (scoreF >= 70) {
				presenter.grabHit(id, text, scoreF, false, 0, new HttpCallBack() {
					@Override
					public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
						idset.remove(id);
					}
				});
			} else {
				RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
				if (rtcVideoAction != null) {
					rtcVideoAction.showShortToast("Oops");
				}
			}
		}
	}

	@Override
	public void onTcpHitSentence(final int wordId, int streamId, int stuId, int score, int backColor) {
		mLogtf.d("[gamedev] onTcpHitSentence() : wordId = " + wordId + ", pageNum = " + pageNum
				+ ", stuId = " + stuId + ", score = " + score);
		// Hits under 70 are ignored, matching the local threshold.
		if (score < 70) {
			return;
		}
		if (!isLoadComplete) {
			// Before loading completes, the hit is only buffered; init removes it from the
			// unfinished map and coursewareOnloading shows it.
			GroupClassGameSceneEntity.Scene scene = new GroupClassGameSceneEntity.Scene();
			scene.setScore(score);
			scene.setStuId(stuId);
			scene.setWordId(wordId);
			mSceneEntity.getSceneList().add(scene);
			rightNum++;
		} else {
			String text = mCoursewareInfo.getAnswerList().get(wordId).getText();
			final TreeSet<Integer> idset = unfinishedFruitIds.get(text);
			if(idset!=null) {
				idset.remove(wordId);
			}
			rightNum++;
			isRightList.set(wordId, true);
			uploadScore(wordId, stuId, backColor);
			// rightNum counts buffered, preloaded and live hits together; with 5 answers and 2
			// already taken, three more hits reach 5 and end the game.
			if (rightNum >= mCoursewareInfo.getAnswerList().size()) {
				isGameOver = true;
				if (mIse != null) {
					mIse.cancel();
				}
				// The timer is cancelled so that only this delayed stop runs; the one-second delay
				// comes before stop.
				mainHandler.removeCallbacks(stopTimerRunnable);
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						stop(false);
					}
				}, 1000);
			}
		}
	}

	/**
	 * 提交
	 */
	@Override
	public void submitData(boolean isAuto) {
		// Submits before loading completes are ignored entirely.
		if (!isLoadComplete) {
			return;
		}
		isGameOver = true;
		if (mIse != null) {
			mIse.cancel();
		}
		stop(isAuto);
	}

	/**
	 * isStop makes this run once, whether it comes from the timer, from all words being taken or
	 * from a submit. The server type is 2 for automatic and 1 for manual. The result is fetched
	 * once the stop request completes, even if it fails.
	 */
	public void stop(boolean isAuto) {
		if (isStop) {
			return;
		}
		isStop = true;
		int type = isAuto ? 2 : 1;
		presenter.stop(type, new HttpCallBack() {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				mLogtf.d("[gamedev] stop() -> onPmSuccess : " + responseEntity.getErrorMsg());
				getGrabResult(isAuto);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				super.onPmError(responseEntity);
				mLogtf.d("[gamedev] stop() -> onPmError : " + responseEntity.getErrorMsg());
				getGrabResult(isAuto);
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				super.onPmFailure(error, msg);
				mLogtf.d("[gamedev] stop() -> onPmFailure : " + msg);
				getGrabResult(isAuto);
			}
		});
	}

	private void getGrabResult(final boolean isAuto) {
		// Only a success leads to the result page; an error or failure only logs, so submitGame is
		// not called.
		presenter.getGrabResult(new HttpCallBack() {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				mLogtf.d("[gamedev] getGrabResult() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
				showResultPager((JSONObject) responseEntity.getJsonObject(), isAuto);
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				super.onPmError(responseEntity);
				mLogtf.d("[gamedev] getGrabResult() -> onPmError : " + responseEntity.getErrorMsg());
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				super.onPmFailure(error, msg);
				mLogtf.d("[gamedev] getGrabResult() -> onPmFailure : " + msg);
			}
		});
	}

	@Override
	public void showResultPager(JSONObject result, boolean isAuto) {
		// Each other member is written to teamAnswer, so with more than one other member the last
		// one in the list wins.
		if (isShowResult) {
			return;
		}
		isShowResult = true;
		isGameOver = true;
		if (mIse != null) {
			mIse.cancel();
		}
		mLogtf.d("[gamedev] showResultPager()");
		final GroupClassAnswerResultEntity answerResultEntity = new GroupClassAnswerResultEntity();
		answerResultEntity.setInteractType(presenter.getInteractType());
		for (int j = 0; j < mLiveGetInfo.getSubGroupEntity().getGroupList().size(); j++) {
			SubMemberEntity subMemberEntity = mLiveGetInfo.getSubGroupEntity().getGroupList().get(j);
			GroupClassAnswerResultEntity.Answer answer = new GroupClassAnswerResultEntity.Answer();
			if (subMemberEntity.isMy()) {
				// The student's own avatar comes from the group entry here, while
				// coursewareOnloading uses getHeadImgPath.
				answer.setHeadPath(subMemberEntity.getIconUrl());
				answer.setName(LiveAppUserInfo.getInstance().getEnglishNameProcess());
				answerResultEntity.setMyAnswer(answer);
			} else {
				answer.setHeadPath(subMemberEntity.getIconUrl());
				answer.setName(subMemberEntity.getEnglishName());
				answerResultEntity.setTeamAnswer(answer);
			}
		}

		try {
			// Any parse error skips the rest of this block, including setType.
			wordNum = result.optInt("wordNum");
			JSONArray rank = result.optJSONArray("rank");
			for (int k = 0; k < rank.length(); k++) {
				JSONObject data = rank.getJSONObject(k);
				int rankNum = data.getInt("rankNum");
				int stuId = data.getInt("stuId");
				int gold = data.getInt("gold");
				if (String.valueOf(stuId).equals(mLiveGetInfo.getStuId())) {
					answerResultEntity.getMyAnswer().setRankNum(rankNum);
					answerResultEntity.getMyAnswer().setGold(gold);
					// Integer division: 7 words of 12 answers gives 700 / 12 = 58.
					answerResultEntity.getMyAnswer().setCompletePercentage(wordNum * 100 / mCoursewareInfo.getAnswerList().size());
				} else {
					answerResultEntity.getTeamAnswer().setRankNum(rankNum);
					answerResultEntity.getTeamAnswer().setGold(gold);
				}
			}

			// Type 400 for two members and 300 for one; other sizes leave the type unset.
			if (mLiveGetInfo.getSubGroupEntity().getGroupList().size() == 2) {
				answerResultEntity.setType(400);
			} else if (mLiveGetInfo.getSubGroupEntity().getGroupList().size() == 1) {
				answerResultEntity.setType(300);
			}
		} catch (Exception e) {
			mLogtf.d("[gamedev] parse grab result error: " + e.getMessage());
		}

		// startAnswerTime is set elsewhere; the elapsed time is truncated to whole seconds, and
		// the summed voice time is truncated to an int.
		int costTime = (int) ((System.currentTimeMillis() - startAnswerTime) / 1000);
		double voiceTime = 0;
		for (int i = 0; i < voiceTimeList.size(); i++) {
			voiceTime += voiceTimeList.get(i);
		}
		// The first argument is 1 for automatic and 0 for manual, unlike the 2/1 used by stop.
		presenter.submitGame(isAuto ? 1 : 0, costTime, answerResultEntity.getMyAnswer().getGold(), (int) voiceTime,
				new JSONArray(), new HttpCallBack() {
					@Override
					public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
						mLogtf.d("[gamedev] submitGame() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
						// The result event, the recording upload and the logs happen only after
						// submitGame succeeds.
						ArtsAnswerResultEvent answerResultEvent = new ArtsAnswerResultEvent(answerResultEntity);
						EventBus.getDefault().post(answerResultEvent);

						uploadAliCloud();
						if (presenter.getGroupClassGameLog() != null) {
							presenter.getGroupClassGameLog().sno7();
							String gradingType = "0";
							// gradingType is "1" for a single-member group and "0" otherwise.
							if (mLiveGetInfo.getSubGroupEntity().getGroupList().size() == 1) {
								gradingType = "1";
							} else {
								gradingType = "0";
							}
							saveUserAnser();
							presenter.getGroupClassGameLog().sno8("1", gradingType, String.valueOf(tryTimes),
									userAnswer.toString(), String.valueOf(answerResultEntity.getMyAnswer().getGold()));
						}
					}

					@Override
					public void onPmError(ResponseEntity responseEntity) {
						super.onPmError(responseEntity);
						mLogtf.d("[gamedev] submitGame() -> onPmError : " + responseEntity.getErrorMsg());
					}

					@Override
					public void onPmFailure(Throwable error, String msg) {
						super.onPmFailure(error, msg);
						mLogtf.d("[gamedev] submitGame() -> onPmFailure : " + msg);
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// isGameOver stops restarts and drops interim results from callbacks still pending after
		// destruction.
		isGameOver = true;
		if (mIse != null) {
			mIse.cancel();
		}
		// Voice receive is turned off only for partnerType 1, matching where onBeginOfSpeech
		// turned it on.
		if (partnerType == 1) {
			RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(mContext, RTCVideoAction.class);
			if (rtcVideoAction != null) {
				rtcVideoAction.setReceiveVoice(false);
			}
		}
		mainHandler.removeCallbacks(stopTimerRunnable);
	}

	public void saveUserAnser() {
		// Appends one entry per scoreMatrix row to userAnswer, so calling this twice adds
		// duplicates.
		for (int i = 0; i < scoreMatrix.size(); i++) {
			JSONObject useranser = new JSONObject();
			List<Integer> scores = scoreMatrix.get(i);
			String voiceTime = "0";
			String isRight = "0";

			try {
				useranser.put("text", mCoursewareInfo.getAnswerList().get(i).getText());
				JSONArray array = new JSONArray();
				for (int j = 0; j < scores.size(); j++) {
					array.put(scores.get(j));
				}
				// Strips the brackets from the array text, so [80,65] becomes "80,65" and an empty
				// row gives "".
				useranser.put("scores", array.toString().substring(1, array.toString().length() - 1));
				if (ListUtil.isNotEmpty(voiceTimeList)) {
					// Every entry gets the duration in slot 0, the only slot onHitSentence writes.
					voiceTime = String.valueOf(voiceTimeList.get(0));
				}

				// isRightList is set by onTcpHitSentence for words taken by any player.
				if (isRightList.get(i)) {
					isRight = "1";
				}

				useranser.put("voiceTime", voiceTime);
				useranser.put("isRight", isRight);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			userAnswer.put(useranser);
		}
	}

	private void uploadAliCloud() {
		// Nothing is uploaded if recognition never started a recording.
		if (saveVideoFile != null) {
			StringBuilder scores = new StringBuilder();
			// Flattens the scores of all rows into one comma list, e.g. rows [80] and [65,90] give
			// "80,65,90".
			for (int j = 0; j < scoreMatrix.size(); j++) {
				for (int k = 0; k < scoreMatrix.get(j).size(); k++) {
					if (scores.length() == 0) {
						scores.append(scoreMatrix.get(j).get(k));
					} else {
						scores.append(",");
						scores.append(scoreMatrix.get(j).get(k));
					}
				}
			}

			StringBuilder ids = new StringBuilder();
			// ids are just the row indices, e.g. 3 rows give "0,1,2".
			for (int i = 0; i < scoreMatrix.size(); i++) {
				if (i == 0) {
					ids.append(i);
				} else {
					ids.append(',');
					ids.append(i);
				}
			}
			final String text = content.toString();
			groupGameUpload.uploadWonderMoment(saveVideoFile, new XesStsUploadListener() {
				@Override
				public void onSuccess(XesCloudResult result) {
					String cloudPath = result.getHttpPath();
					if (presenter.getGroupClassGameLog() != null) {
						// The logged text is the joined answer string built in init; progress and
						// upload errors are ignored.
						presenter.getGroupClassGameLog().sno4(ids.toString(), text, scores.toString(), cloudPath);
					}
				}

				@Override
				public void onProgress(XesCloudResult result, int currentSize) {

				}

				@Override
				public void onError(XesCloudResult result) {

				}
			});
		}
	}
}
