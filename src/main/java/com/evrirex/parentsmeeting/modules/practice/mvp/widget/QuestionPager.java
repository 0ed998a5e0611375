/*
 * Base class for one question page: the two-argument constructor stores the context and inflater,
 * keeps the entity, asks the subclass for its root view by question type, then has the subclass
 * wire listeners. Data is filled in lazily, since onPageSelect calls initData each time the page
 * is selected. The status methods read mStatus and the entity's analysis and status-title flags to
 * show or hide the answer, analysis and status widgets that subclasses bind. onQuestionAnswer
 * hands the entity to the registered listener, and onPause stops question audio.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span.QuestionAudioBusiness;

/**
 * @描述 题目pager的父类
 */
public abstract class QuestionPager {

	public Context mContext;
	/**
	 * 作答状态
	 */
	boolean userSelect = false;
	boolean isRight = false;

	/**
	 * Starts as IN_REPLY. The status methods treat only RIGHT and CHANGED_RIGHT as correct, so
	 * this default and every other state pick the other background color.
	 */
	QuestionConfig.QuestionStatus mStatus = QuestionConfig.QuestionStatus.IN_REPLY;
	protected View mView;
	protected QuestionEntity mEntity;
	protected MTextView mTitle, mTvMaterial;
	protected MTextView mRightAnswer;
	TextView mUserAnswer;
	protected MTextView mTvAnalysis;
	protected TextView mTvAnalysisHint;
	/**
	 * 可显示和隐藏的作答区域
	 */
	protected LinearLayout ll_historyAnswer, ll_analysis;


	protected RelativeLayout rlRightAnswer;

	protected LayoutInflater mInflater;

	/**
	 * Only stored and returned here; the caller sets it through setCurrentIndex.
	 */
	private int currentIndex;

	protected OnQuestionPageEvent questionPageEvent;

	TextView tvStatus;
	EditText etBlank;

	/**
	 * Leaves mContext, mInflater, mEntity and mView null, so a subclass using it must call init
	 * and setEntity before any status method, because those dereference both.
	 */
	protected QuestionPager() {
		super();
	}


	/**
	 * @param context
	 * @param entity  初始化布局的时候  不要初始化数据源
	 */
	public QuestionPager(Context context, QuestionEntity entity) {

		// Must run before initView so that mInflater is ready when the subclass inflates its
		// layout.
		init(context);
		mEntity = entity;
		// Runs inside the superclass constructor, so subclass field initializers have not run yet
		// when initView executes.
		mView = initView(mEntity.getType());

		// Called after mView is assigned so the subclass can look up views in it.
		initListener();
	}


	public void init(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * The default just returns mView, which is still null when called from the constructor;
	 * subclasses override this to inflate a layout for the given type.
	 */
	protected View initView(int type) {
		return mView;
	}


	public abstract void initData();///抽象方法

	public void onStart() {

	}

	public void onStop() {

	}

	public void onCreate() {

	}

	/**
	 * Passes null to the async release, so the release happens on every pause whatever the page
	 * state.
	 */
	public void onPause() {
		//停止播放音频
		QuestionAudioBusiness.getInstance(mContext).releaseAudioPlayerAsync(null);
	}

	public void onResume() {

	}

	public void onDestroy() {

	}

	/**
	 * initData runs again on every selection, not once, so implementations must tolerate repeated
	 * calls.
	 */
	public void onPageSelect() {
		initData();
	}

	/**
	 * @param questionPageEvent
	 */

	public void setOnQuestionPageEvent(OnQuestionPageEvent questionPageEvent) {
		this.questionPageEvent = questionPageEvent;
	}

	/**
	 * 返回root视图
	 *
	 * @return
	 */

	public View getRootView() {
		return mView;
	}

	/**
	 * 题目作答回调
	 */
	public void onQuestionAnswer() {
		// With no listener registered the answer event is dropped.
		if (questionPageEvent != null) {
			questionPageEvent.onAnswer(mEntity);
		}
	}

	/**
	 * 页面回调
	 */
	public interface OnQuestionPageEvent {

		/**
		 * 题目作答
		 *
		 * @param mEntity
		 */

		void onAnswer(QuestionEntity mEntity);
	}

	// 题目总解析
	public MTextView getAnalysis() {
		return mTvAnalysis;
	}

	/**
	 * 一次作答显示状态
	 */
	public void answerNewStatus() {
		int bgColor;
		if (mStatus == QuestionConfig.QuestionStatus.RIGHT || mStatus == QuestionConfig.QuestionStatus.CHANGED_RIGHT) {
			bgColor = mContext.getResources().getColor(R.color.COLOR_E2F2DB);
		} else {
			bgColor = mContext.getResources().getColor(R.color.COLOR_FDDCDC);
		}

		// mUserAnswer and tvStatus are null-checked because a subclass may not bind them, but
		// mTvAnalysis and mEntity must be set.
		if (mEntity.isAnalysisVisible()) {
			if (mUserAnswer != null) {
				mUserAnswer.setVisibility(View.VISIBLE);
			}
			mTvAnalysis.setVisibility(View.VISIBLE);
			renderAnswerArea(true);
		} else {
			if (mUserAnswer != null) {
				mUserAnswer.setVisibility(View.GONE);
			}
			mTvAnalysis.setVisibility(View.GONE);
			renderAnswerArea(false);
		}
		if (tvStatus != null) {
			tvStatus.setVisibility(mEntity.isShowStatusTitle() ? View.VISIBLE : View.GONE);
		}
	}


	/**
	 * 一次作答显示状态
	 */
	public void newAnswerStatus() {
		if (mStatus == QuestionConfig.QuestionStatus.RIGHT || mStatus == QuestionConfig.QuestionStatus.CHANGED_RIGHT) {
		} else {
		}

		// Same visibility switching as answerNewStatus, but it leaves mUserAnswer and tvStatus
		// untouched.
		if (mEntity.isAnalysisVisible()) {
			mTvAnalysis.setVisibility(View.VISIBLE);
			renderAnswerArea(true);
		} else {
			mTvAnalysis.setVisibility(View.GONE);
			renderAnswerArea(false);
		}
		if (mEntity.isShowStatusTitle()) {
		}
	}

	/**
	 * @description 按作答状态和解析开关设置布局样式
	 */
	public void answerStatus() {


		int bgColor;
		// For example, CHANGED_RIGHT picks COLOR_E2F2DB, while BE_CORRECTED or IN_REPLY picks
		// COLOR_FDDCDC.
		if (mStatus == QuestionConfig.QuestionStatus.RIGHT || mStatus == QuestionConfig.QuestionStatus.CHANGED_RIGHT) {
			bgColor = mContext.getResources().getColor(R.color.COLOR_E2F2DB);
		} else {
			bgColor = mContext.getResources().getColor(R.color.COLOR_FDDCDC);
		}
		rlRightAnswer.setBackgroundColor(bgColor);

		// Unlike the other two status methods, nothing here is null-checked, so rlRightAnswer,
		// mUserAnswer, mTvAnalysis, mTvAnalysisHint and tvStatus must all be bound.
		if (mEntity.isAnalysisVisible()) {
			rlRightAnswer.setVisibility(View.VISIBLE);
			mUserAnswer.setVisibility(View.VISIBLE);
			mTvAnalysis.setVisibility(View.VISIBLE);
			mTvAnalysisHint.setVisibility(View.VISIBLE);
		} else {
			rlRightAnswer.setVisibility(View.GONE);
			mUserAnswer.setVisibility(View.GONE);
			mTvAnalysis.setVisibility(View.GONE);
			mTvAnalysisHint.setVisibility(View.GONE);
		}

		if (mEntity.isShowStatusTitle()) {
			tvStatus.setVisibility(View.VISIBLE);
		} else {
			tvStatus.setVisibility(View.GONE);
		}
	}

	public QuestionEntity getEntity() {

		return mEntity;
	}

	/**
	 * @param entity
	 */
	public void setEntity(QuestionEntity entity) {
		// Swaps only the reference; mView was built from the old entity's type and is not rebuilt.
		this.mEntity = entity;
	}


	public EditText getEtBlank() {
		return etBlank;
	}


	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * 显示或隐藏作答区域
	 *
	 * @param isVisible
	 */

	public void renderAnswerArea(boolean isVisible) {
		// Both containers are optional, and each one is only toggled if the subclass assigned it.
		if (ll_analysis != null) {
			ll_analysis.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}

		if (ll_historyAnswer != null) {
			ll_historyAnswer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}


	/**
	 * Called once by the two-argument constructor, right after initView, so view references are
	 * available.
	 */
	public abstract void initListener();
}
