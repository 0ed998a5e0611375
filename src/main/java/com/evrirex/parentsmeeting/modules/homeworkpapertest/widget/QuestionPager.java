/*
 * Base class for one question page: the constructor stores the context and the question entity,
 * builds the root view through the overridable initView, then calls the subclass's initListener.
 * initData runs each time onPageSelect is called. Shared view fields are filled by subclasses and
 * read by the status methods, which show or hide the analysis and answer areas from the entity's
 * flags. Answer events reach the owner through the optional OnQuestionPageEvent listener, and
 * onPause releases the shared question audio player.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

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
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.QuestionAudioBusiness;

public abstract class QuestionPager {
    public Context mContext;
    protected LayoutInflater mInflater;
    protected View mView;
    protected LinearLayout ll_historyAnswer;
    boolean userSelect = false;
    boolean isRight = false;
    QuestionConfig.QuestionStatus mStatus = QuestionConfig.QuestionStatus.IN_REPLY;
    TextView tvStatus;
    TextView mUserAnswer;
    protected MTextView mRightAnswer;
    protected LinearLayout ll_analysis;
    protected RelativeLayout rlRightAnswer;
    protected MTextView mTvAnalysis;
    protected TextView mTvAnalysisHint;
    protected QuestionEntity mEntity;
    protected MTextView mTitle;
    EditText etBlank;
    protected MTextView mTvMaterial;
    private int currentIndex;
    /**
     * Must run before anything that uses mContext or mInflater. The protected no-arg constructor
     * skips it, so that path has to call it explicitly.
     */
    public void init(Context context) {

        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Leaves the context, inflater, entity and root view null until the subclass assigns them.
     */
    protected QuestionPager() {
    }
    /**
     * The order matters: init supplies mInflater for initView, and initView's result becomes the
     * root view before initListener wires views. The entity must not be null because getType is
     * read immediately.
     */
    public QuestionPager(Context context, QuestionEntity entity){
        init(context);
        this.mEntity = entity;
        mView=initView(entity.getType());
        initListener();
    }

    /**
     * 对外展示界面
     */
    protected View initView(int type) {
        // The base version returns mView, which is still null during the constructor, so
        // subclasses override this to inflate and return their layout.
        return mView;
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * initData runs again on every selection, so it must tolerate repeated calls.
     */
    public void onPageSelect(){
        initData();
    }
    public abstract void initListener();

    public void onCreate() {
    }

    public void onStart() {
    }
    public void onResume() {
    }
    public void onStop() {
    }
    public void onDestroy() {
    }

    /**
     * Stays null until a listener is set; onQuestionAnswer checks for that before calling it.
     */
    protected OnQuestionPageEvent questionPageEvent;

    public void setOnQuestionPageEvent(OnQuestionPageEvent questionPageEvent) {

        this.questionPageEvent = questionPageEvent;
    }

    public View getRootView() {
        return mView;
    }
    public void onPause() {
        // Runs on every pause, so audio stops whenever the page leaves the foreground.
        QuestionAudioBusiness.getInstance(mContext).releaseAudioPlayerAsync(null);
    }
    public interface OnQuestionPageEvent {

        void onAnswer(QuestionEntity mEntity);

    }

    public void onQuestionAnswer(){
        if(null != questionPageEvent){
            questionPageEvent.onAnswer(mEntity);
        }
    }

    public MTextView getAnalysis() {
        return mTvAnalysis;
    }

    /**
     * 回答状态，未作答，作答正确，作答错误
     */
    public void answerNewStatus() {
        // Any status other than RIGHT or CHANGED_RIGHT, including the initial IN_REPLY, takes the
        // second branch.
        if (mStatus == QuestionConfig.QuestionStatus.RIGHT || mStatus == QuestionConfig.QuestionStatus.CHANGED_RIGHT) {
            int color = mContext.getResources().getColor(R.color.COLOR_E2F2DB);
        } else {
            int color = mContext.getResources().getColor(R.color.COLOR_FDDCDC);
        }
        // mTvAnalysis must be non-null here, while mUserAnswer and tvStatus may be absent for
        // question types that lack them.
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
     * 回答状态，未作答，作答正确，作答错误
     */
    public void newAnswerStatus() {
        // A lighter variant that leaves the user answer and the status title untouched.
        if (mEntity.isAnalysisVisible()) {
            mTvAnalysis.setVisibility(View.VISIBLE);
            renderAnswerArea(true);
        } else {
            mTvAnalysis.setVisibility(View.GONE);
            renderAnswerArea(false);
        }
    }
    public void answerStatus() {
        // Unlike answerNewStatus, this method dereferences rlRightAnswer, mUserAnswer,
        // mTvAnalysis, mTvAnalysisHint and tvStatus without null checks, so a subclass must set
        // all of them first.
        if (mStatus == QuestionConfig.QuestionStatus.RIGHT || mStatus == QuestionConfig.QuestionStatus.CHANGED_RIGHT) {
            int color = mContext.getResources().getColor(R.color.COLOR_E2F2DB);
            rlRightAnswer.setBackgroundColor(color);
        } else {
            int color = mContext.getResources().getColor(R.color.COLOR_FDDCDC);
            rlRightAnswer.setBackgroundColor(color);
        }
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

    public void setEntity(QuestionEntity mEntity) {
        this.mEntity = mEntity;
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
     * 类型是否含有解析与答案
     */

    public void renderAnswerArea(boolean isShowScore) {
        // Either container may be null for question types without it. When present, both follow
        // the same flag.
        if (ll_analysis!=null){
            ll_analysis.setVisibility(isShowScore ? View.VISIBLE : View.GONE);
        }
        if (ll_historyAnswer!=null){
            ll_historyAnswer.setVisibility(!isShowScore ? View.GONE : View.VISIBLE);
        }
    }
}
