/*
 * Shows the parsed review of a subjective practice question: the stem text or a preview image, the
 * student's latest audio and photo answers, the teacher's voice comments and, for rejected work,
 * the reject reason. The constructor takes history entry 0 as the latest attempt and runs
 * initData. Each of its steps reads mParseInfo, mTestInfo or mLatestHistory and shows or hides its
 * own views. The status string is parsed as an int twice: once to swap the teacher voice list for
 * a waiting message, and once to swap the parse section for the reject reason. initListener and
 * playStudentAudio drive the player from AudioPlayerManager.get(mContext), with the seek bar in
 * seconds and the player in milliseconds.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.adapter.TeacherVoiceAdapter;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.manager.AudioCacheManager;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.HistoryAnswerActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.ImageDetailActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ImageUtil;
import com.evrirex.xesalib.string.StringUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.io.Serializable;

/**
 * 主观题解析
 */
public class SubjectiveQuestionPager extends BaseQuestionPager {
	private LinearLayout llContent;
	private TextView tvQuestion;
	private ImageView ivPreviewImage;
	private RelativeLayout rlStudentAudio;
	private ImageView ivAudioPlay;
	private SeekBar sbarAudio;
	private TextView tvCurrentTime;
	private TextView tvTotalTime;
	private RelativeLayout rlHistoryAnswer;
	private LinearLayout llAnswerImage;
	private LinearLayout llParse;
	private TextView tvcorrecting;
	private ImageView ivcorrecting;
	private ListView lvTeacherVoice;
	private LinearLayout llReject;
	private TextView tvReject;

	// 最近一次练习历史
	private History mLatestHistory;

	/**
	 * testRecord and isSubjective go straight to the base pager. Entry 0 of the history list then
	 * becomes the latest attempt, or null when the list is empty, and initData runs only after
	 * that.
	 */
	public SubjectiveQuestionPager(Context context, ParseInfo parseInfo, TestRecord testRecord,
								   boolean isSubjective) {
		super(context, parseInfo, testRecord, isSubjective);

		if (ListUtil.isNotEmpty(mParseInfo.getHistory())) {
			mLatestHistory = mParseInfo.getHistory().get(0);
		}
		initData();
	}

	@Override
	protected View initView() {
		// The layout is inflated without a parent. Each view that initData and initListener use is
		// found here, so this view must exist before they run.
		mView = mInflater.inflate(R.layout.page_practice_question_subjective, null);
		tvQuestionStatus = (TextView) mView
				.findViewById(R.id.tv_practice_answers_explanation_status);
		llContent = (LinearLayout) mView.findViewById(R.id.ll_practice_question_subjective_content);
		tvQuestion = (TextView) mView.findViewById(R.id.tv_practice_question_subjective_question);
		ivPreviewImage = (ImageView) mView.findViewById(R.id.iv_practice_question_subjective_preview_image);
		rlStudentAudio = (RelativeLayout) mView.findViewById(R.id.rl_practice_question_subjective_answer_audio);
		ivAudioPlay = (ImageView) mView
				.findViewById(R.id.iv_practice_question_subjective_answer_audio_play);
		sbarAudio = (SeekBar) mView.findViewById(R.id.sb_practice_question_subjective_answer_audio_progress);
		tvCurrentTime = (TextView) mView.findViewById(R.id.tv_practice_question_subjective_answer_audio_current_time);
		tvTotalTime = (TextView) mView.findViewById(R.id.tv_practice_question_subjective_answer_audio_total_time);
		llAnswerImage = (LinearLayout) mView.findViewById(R.id.ll_practice_question_subjective_answer_image);
		rlHistoryAnswer = (RelativeLayout) mView
				.findViewById(R.id.rl_practice_answers_explanation_history_answer);
		llParse = (LinearLayout) mView
				.findViewById(R.id.ll_practice_question_subjective_parse);
		ivcorrecting = (ImageView) mView
				.findViewById(R.id.iv_practice_question_subjective_correcting);
		tvcorrecting = (TextView) mView
				.findViewById(R.id.tv_practice_question_subjective_correcting);
		lvTeacherVoice = (ListView) mView
				.findViewById(R.id.lv_practice_teacher_voice_list);
		llReject = (LinearLayout) mView
				.findViewById(R.id.ll_practice_question_subjective_reject);
		tvReject = (TextView) mView
				.findViewById(R.id.tv_practice_question_subjective_reject_text);

		return mView;
	}

	@Override
	public void initData() {
		setQuestionStatus();
		initQuestionPager();
		initLatestAnswer();
		initTeacherVoiceList();
		intiRejectReason();
		if (ListUtil.isEmpty(mParseInfo.getHistory())) {
			rlHistoryAnswer.setVisibility(View.GONE);
		}
		rlHistoryAnswer.setVisibility(View.GONE);
	}

	/**
	 * 初始化题目
	 */
	private void initQuestionPager() {
		// Type "101" shows the first stem entry as text and hides the image; an empty stem leaves
		// both views as inflated. Every other type hides the text and loads the preview image, or
		// hides the image too when the preview URL is empty.
		if ("101".equals(mTestInfo.getType())) {
			if(!mTestInfo.getStem().isEmpty()) {
				tvQuestion.setText(mTestInfo.getStem().get(0).getContent().getContent());
				ivPreviewImage.setVisibility(View.GONE);
			}
		} else {
			tvQuestion.setVisibility(View.GONE);

			if(StringUtils.isEmpty(mTestInfo.getPreviewImg())) {
				ivPreviewImage.setVisibility(View.GONE);
			}else {
				ImageUtil.loadImage(mContext, ivPreviewImage, mTestInfo.getPreviewImg());
			}
		}
	}

	/**
	 * 初始化最新的答案
	 */
	private void initLatestAnswer() {
		// Without an attempt, both answer areas are hidden: the audio row and the photo strip.
		if (mLatestHistory == null) {
			rlStudentAudio.setVisibility(View.GONE);
			llAnswerImage.setVisibility(View.GONE);
			return;
		}

		// 学生语音
		if (StringUtil.isEmpty(mLatestHistory.getStuAudioUrl())) {
			rlStudentAudio.setVisibility(View.GONE);
		}

		// 拍照题
		if (ListUtil.isEmpty(mLatestHistory.getImgUrl())) {
			llAnswerImage.setVisibility(View.GONE);
		} else {
			// One full-width ImageView is appended per photo URL, in list order, each given a top
			// margin of 20 through ImageUtil.setTopMargin.
			for (int i = 0; i < mLatestHistory.getImgUrl().size(); i++) {
				String url = mLatestHistory.getImgUrl().get(i);
				ImageView imageView = new ImageView(mContext);
				llAnswerImage.addView(imageView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				ImageUtil.loadImage(mContext, imageView, url);
				ImageUtil.setTopMargin(imageView, 20);
				// finalI copies the loop index for the listener, so tapping the third photo opens
				// the detail screen on the whole URL list at index 2.
				final int finalI = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						ImageDetailActivity.openHomeWorkPaperTestImageDetailActivity(mContext,mLatestHistory.getImgUrl(), finalI);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
		}
	}

	/**
	 * 初始化老师语音
	 */
	private void initTeacherVoiceList() {
		if (mLatestHistory == null) {
			return;
		}
		//如果是进行中
		try {
			// A status of 2 or 11 shows the waiting message with the teacher's name and returns
			// before the voice list is built. A status that is not a number is logged and falls
			// through to the list.
			int statusInt = Integer.parseInt(mParseInfo.getStatus());
			if (statusInt == 2 || statusInt == 11) {
				tvcorrecting.setVisibility(View.VISIBLE);
				String speaker = mLatestHistory.getTeacherName();
				tvcorrecting.setText(speaker + "正在为你批改中，请耐心等待哦~");
				return;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// The adapter receives the whole attempt, not only its audio list. It is set only when
		// that list has entries; otherwise the list view stays without an adapter.
		if (ListUtil.isNotEmpty(mLatestHistory.getAudioUrl())) {
			TeacherVoiceAdapter teacherVoiceAdapter = new TeacherVoiceAdapter(mContext, mLatestHistory);
			lvTeacherVoice.setAdapter(teacherVoiceAdapter);
		}

	}

	/**
	 * 驳回的时候显示
	 */
	private void intiRejectReason() {
		try {
			// Statuses 12 and 13 show the reject box with mParseInfo's reason and hide the parse
			// section. Other statuses leave both as inflated. This check does not read
			// mLatestHistory, so it runs even when there is no attempt.
			int statusInt = Integer.parseInt(mParseInfo.getStatus());
			if (statusInt == 12 || statusInt == 13) {
				llReject.setVisibility(View.VISIBLE);
				llParse.setVisibility(View.GONE);
				tvReject.setText(mParseInfo.getRejectReason());
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

    @Override
	public void initListener() {
		rlHistoryAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// mContext is cast to Activity, so this pager must be built with an Activity
				// context. The full history list is passed as a Serializable along with the
				// question type.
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
				// Touch start and touch end work as a pair: a drag that starts in state 4 pauses
				// the player, and a drag that ends in state 5 calls start with a null callback on
				// the same player.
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
				// Only user drags seek; callback-driven progress only refreshes the time label.
				// The bar counts seconds, so a drag to 40 seeks to 40000 ms and, outside states 4
				// and 5, also sets that as the start position.
				if (fromUser) {
					int pro = progress * 1000;
					AudioPlayerManager.get(mContext).seekTo(pro);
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
		// A custom analytics event is logged first. The student's audio URL then goes through
		// AudioCacheManager.getAudioUrl, and whatever URL that returns is played.
		UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.homeworkpapertest_11055007));
        String url = AudioCacheManager.getInstance().getAudioUrl(mLatestHistory.getStuAudioUrl());
        AudioPlayerManager.get(mContext).start(
                url,
				new PlayerCallback() {
					// Completion resets the bar to 0 and the icon to play. Stop also resets the
					// current-time label and sets the bar's max to 0 until a new duration arrives.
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
						// Milliseconds are cut to whole seconds by integer division. For example,
						// a duration of 93700 ms sets both the total label and the bar max to 93.
						int maxTime = duration / 1000;
						tvTotalTime.setText(ExamUtil
								.formatTime(maxTime));
						sbarAudio.setMax(maxTime);
					}

					@Override
					public void onProgress(int progress, Object obj,
										   AudioPlayerManager manager) {
						super.onProgress(progress, obj, manager);
						// 45900 ms becomes 45. Setting the bar here reports fromUser false, so the
						// seek listener does not seek back.
						tvCurrentTime.setText(ExamUtil
								.formatTime(progress / 1000));
						sbarAudio.setProgress(progress / 1000);
					}

				});
	}


	@Override
	public void onStop() {
		super.onStop();
		// Leaving the page stops the player from AudioPlayerManager.get(mContext), the same lookup
		// used for playback.
		AudioPlayerManager.get(mContext).stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destruction releases that player rather than only stopping it.
		AudioPlayerManager.get(mContext).release();
	}
}
