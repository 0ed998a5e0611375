/*
 * Shows the parsed review of a spoken-answer practice question: the question text or a preview
 * image, a score label, and a player for the student's recorded answer. The constructor takes the
 * first history entry as the latest attempt and then runs initData, which fills the question area,
 * the score and the audio row from that entry. initListener wires the history button, the play
 * button and a seek bar. The seek bar counts whole seconds while the player from
 * AudioPlayerManager.get(mContext) reports milliseconds. onStop stops that player and onDestroy
 * releases it.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.HistoryAnswerActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ImageUtil;
import com.evrirex.xesalib.string.StringUtil;

import java.io.Serializable;

public class SpeechQuestionPager extends BaseQuestionPager {
	private LinearLayout llContent;
	private TextView tvQuestion;
	private ImageView ivPreviewImage;
	private TextView tvScore;
	private RelativeLayout rlStudentAudio;
	private ImageView ivAudioPlay;
	private SeekBar sbarAudio;
	private TextView tvCurrentTime;
	private TextView tvTotalTime;
	private RelativeLayout rlHistoryAnswer;

	// 最近一次练习历史
	private History mLatestHistory;

	/**
	 * Entry 0 of the history list is treated as the latest attempt, and mLatestHistory stays null
	 * when the list is empty. initData must run after this assignment because both
	 * initQuestionPager and initLatestHistory read it.
	 */
	public SpeechQuestionPager(Context context, ParseInfo parseInfo) {
		super(context, parseInfo);

		if (ListUtil.isNotEmpty(mParseInfo.getHistory())) {
			mLatestHistory = mParseInfo.getHistory().get(0);
		}
		initData();
	}

	@Override
	protected View initView() {
		// The layout is inflated without a parent. Every view field that initData and initListener
		// touch is looked up here, so those methods depend on this view being built first.
		mView = mInflater.inflate(R.layout.page_practice_question_speech,
				null);
		llContent = (LinearLayout) mView
				.findViewById(R.id.ll_practice_question_speech_content);
		tvQuestionStatus = (TextView) mView
				.findViewById(R.id.tv_practice_answers_explanation_status);
		tvQuestion = (TextView) mView
				.findViewById(R.id.tv_practice_question_speech_question);
		ivPreviewImage = (ImageView) mView
				.findViewById(R.id.iv_practice_question_speech_preview_image);
		tvScore = (TextView) mView
				.findViewById(R.id.tv_practice_question_speech_score);
		rlStudentAudio = (RelativeLayout) mView
				.findViewById(R.id.rl_practice_question_speech_answer_audio);
		ivAudioPlay = (ImageView) mView
				.findViewById(R.id.iv_practice_question_speech_answer_audio_play);
		sbarAudio = (SeekBar) mView
				.findViewById(R.id.sb_practice_question_speech_answer_audio_progress);
		tvCurrentTime = (TextView) mView
				.findViewById(R.id.tv_practice_question_speech_answer_audio_current_time);
		tvTotalTime = (TextView) mView
				.findViewById(R.id.tv_practice_question_speech_answer_audio_total_time);
		rlHistoryAnswer = (RelativeLayout) mView
				.findViewById(R.id.rl_practice_answers_explanation_history_answer);

		return mView;
	}

	@Override
	public void initData() {
		setQuestionStatus();
		initQuestionPager();
		initLatestHistory();

		if (ListUtil.isEmpty(mParseInfo.getHistory())) {
			rlHistoryAnswer.setVisibility(View.GONE);
		}
		rlHistoryAnswer.setVisibility(View.GONE);
	}

	/**
	 * 初始化题目
	 */
	private void initQuestionPager() {
		// With no type, both the question text and the preview image keep their inflated state.
		if (mTestInfo.getType() == null) {
			return;
		}
		// 不同的题型进行相应的处理
		switch (mTestInfo.getType()) {
			// Type "4" hides the image and shows the content of the first answer entry as text. An
			// empty answer list leaves the text view unchanged.
			case "4":
				ivPreviewImage.setVisibility(View.GONE);
				if (!mTestInfo.getAnswer().isEmpty()) {
					tvQuestion.setText(mTestInfo.getAnswer().get(0)
							.getContent().getContent());
				}
				break;
			// Types "103" to "105" hide the text and load one image. That image is the first
			// picture from the latest attempt, or the question's preview image when there is no
			// attempt or it has no pictures. Any other type matches no case and changes nothing.
			case "103":
			case "104":
			case "105":
				tvQuestion.setVisibility(View.GONE);
				String url;
				if (mLatestHistory != null && !ListUtil.isEmpty(mLatestHistory.getImgUrl())) {
					url = mLatestHistory.getImgUrl().get(0);
				}else {
					url = mTestInfo.getPreviewImg();
				}

				ImageUtil.loadImage(mContext, ivPreviewImage, url);
				break;
		}
	}

	/**
	 * 初始化最近一次练习历史
	 */
	private void initLatestHistory() {
		// The score is hidden for types "104" and "105" before the history check, so it stays
		// hidden for them even when there is no attempt.
		if ("104".equals(mTestInfo.getType())
				|| "105".equals(mTestInfo.getType())) {
			tvScore.setVisibility(View.GONE);
		}
		// Without an attempt, the score text and the audio row keep their inflated state.
		if (mLatestHistory == null) {
			return;
		}
		if (StringUtil.isEmpty(mLatestHistory.getStuAudioUrl())) {
			rlStudentAudio.setVisibility(View.GONE);
		}
		// The score label is filled from getStuAnswer of the latest attempt; no separate score
		// field is read.
		tvScore.setText(mLatestHistory.getStuAnswer());
	}
    @Override
	public void initListener() {
		rlHistoryAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// mContext is cast to Activity, so this pager must be built with an Activity
				// context or the click throws ClassCastException. The whole history list goes
				// along as a Serializable together with the question type.
				HistoryAnswerActivity.start((Activity) mContext,
						(Serializable) mParseInfo.getHistory(),
						mTestInfo.getType());
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		// 播放学生作答
		ivAudioPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				playStudentAudio();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		sbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			@SensorsDataInstrumented
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Touch start and touch end work as a pair: starting a drag while the player is in
				// state 4 pauses it, and ending a drag in state 5 calls start with a null callback
				// on the same player.
				if (AudioPlayerManager.get(mContext).getState() == 5) {
					AudioPlayerManager.get(mContext).start(
							null);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (AudioPlayerManager.get(mContext).getState() == 4) {
					AudioPlayerManager.get(mContext).pause();
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				// Only user drags seek. Progress set from the playback callback arrives with
				// fromUser false and only updates the time label. The bar counts seconds, so a
				// drag to 75 seeks to 75000 ms.
				if (fromUser) {
					int pro = progress * 1000;
					AudioPlayerManager.get(mContext).seekTo(pro);
					// In any state other than 4 and 5, the same millisecond value is also handed
					// to setStartPosition.
					if (AudioPlayerManager.get(mContext).getState() != 4
							&& AudioPlayerManager.get(mContext).getState() != 5
							) {
						AudioPlayerManager.get(mContext)
								.setStartPosition(pro);
					}
				}
				tvCurrentTime.setText(ExamUtil.formatTime(progress));
			}

		});

	}

	/**
	 * 播放学生作答音频
	 */
	private void playStudentAudio() {
		// Nothing plays without a latest attempt. A custom analytics event is logged before
		// playback starts.
		if (mLatestHistory == null) {
			return;
		}
		UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_11055006));
		// The callback keeps the play icon, the seek bar and both time labels in step with the
		// player. After a stop, the bar's max drops to 0 until the next duration arrives.
		AudioPlayerManager.get(mContext).start(
				mLatestHistory.getStuAudioUrl(),
				new PlayerCallback() {
					@Override
					public void onCompletion(Object obj,
											 AudioPlayerManager manager) {
						sbarAudio.setProgress(0);
						ivAudioPlay
								.setImageResource(R.drawable.icon_pratice_play);
					}

					@Override
					public void onPlaying(Object obj,
										  AudioPlayerManager manager) {
						super.onPlaying(obj, manager);
						ivAudioPlay
								.setImageResource(R.drawable.icon_pratice_pause);
					}

					@Override
					public void onPause(Object obj, AudioPlayerManager manager) {
						super.onPause(obj, manager);
						ivAudioPlay
								.setImageResource(R.drawable.icon_pratice_play);
					}

					@Override
					public void onStop(Object obj, AudioPlayerManager manager) {
						super.onStop(obj, manager);
						ivAudioPlay
								.setImageResource(R.drawable.icon_pratice_play);
						tvCurrentTime.setText(ExamUtil
								.formatTime(0));
						sbarAudio.setMax(0);
					}

					@Override
					public void onGetMaxDuration(int duration) {
						super.onGetMaxDuration(duration);
						// The duration arrives in milliseconds and integer division cuts it to
						// whole seconds. For example, 125400 ms gives a bar max of 125, which
						// ExamUtil.formatTime renders for the total label.
						int maxTime = duration / 1000;
						tvTotalTime.setText(ExamUtil
								.formatTime(maxTime));
						sbarAudio.setMax(maxTime);
					}

					@Override
					public void onProgress(int progress, Object obj,
										   AudioPlayerManager manager) {
						super.onProgress(progress, obj, manager);
						// This uses the same conversion as the max: 62800 ms becomes 62. Setting
						// the bar this way reaches onProgressChanged with fromUser false, so it
						// does not seek.
						tvCurrentTime.setText(ExamUtil
								.formatTime(progress / 1000));
						sbarAudio.setProgress(progress / 1000);
					}

				});
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the page stops whatever the player from AudioPlayerManager.get(mContext) is
		// playing.
		AudioPlayerManager.get(mContext).stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destruction releases the player, not just stops it.
		AudioPlayerManager.get(mContext).release();
	}
}
