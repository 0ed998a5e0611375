/*
 * Abstract base for one question page, holding its context, inflater, root view, question entity
 * and shared answer-area views. The constructor runs init, stores the entity, builds the view from
 * the entity's type and then calls initData and initListener, which subclasses provide.
 * newAnswerStatus and renderAnswerArea show or hide the analysis and history sections from the
 * entity's analysis flag, and the lifecycle hooks do nothing unless overridden.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;

public abstract class JuniorQuestionPager {
    public Context mContext;
    protected LayoutInflater mInflater;
    protected View mView;
    protected QuestionEntity mEntity;

    protected LinearLayout ll_historyAnswer;
    protected LinearLayout ll_analysis;
    protected MTextView mTitle;
    protected TextView mRightAnswer;
    protected MTextView mTvAnalysis;
    protected TextView mTvAnalysisHint;
    TextView mUserAnswer;

    boolean userSelect = false;
    boolean isRight = false;//当前作答 是否正确

    /**
     * initData and initListener run inside this constructor, before any subclass field
     * initializers, so overrides must not rely on fields that the subclass assigns itself.
     */
    public JuniorQuestionPager(Context context, QuestionEntity entity) {
        // init runs first so the inflater exists when initView builds the page.
        init(context);
        mEntity = entity;
        mView = initView(entity.getType());
        initData();
        initListener();
    }

    public void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected View initView(int type) {
        // The default returns mView, which is still null during construction, so subclasses that
        // need a root view override this.
        return mView;
    }

    /* 选中page,可以被重写,用以处理页面复用的情况 */
    public void onPageSelect() {
        // Reloading data here lets a reused page show the current entity again.
        initData();
    }

    public abstract void initListener();


    public abstract void initData();


    public View getRootView() {
        return mView;
    }


    /* 根据解析是否可见刷新答案区域 */
    public void newAnswerStatus() {
        // mTvAnalysis is used without a null check, so a subclass must assign it before calling
        // this method; the two layout sections are checked in renderAnswerArea.
        if (mEntity.isAnalysisVisible()) {
            mTvAnalysis.setVisibility(View.VISIBLE);
            renderAnswerArea(true);
        } else {
            mTvAnalysis.setVisibility(View.GONE);
            renderAnswerArea(false);
        }
    }

    /* 界面回到前台，可以重写 */
    public void onResume() {

    }

    /* 界面退到后台，可以重写 */
    public void onPause() {

    }

    /* 界面启动，可以重写 */
    public void onStart() {

    }

    /* 界面关闭，可以重写 */
    public void onStop() {

    }

    public void onCreate() {

    }

    public void onDestroy(){}

    public QuestionEntity getEntity() {
        return mEntity;
    }

    public void setEntity(QuestionEntity entity) {
        mEntity = entity;
    }

    /**
     * Each layout section is toggled only if a subclass has assigned it, so pages without one of
     * them skip it.
     */
    public void renderAnswerArea(boolean analysisVisible) {
        if (ll_analysis != null) {
            ll_analysis.setVisibility(analysisVisible ? View.VISIBLE : View.GONE);
        }
        if (ll_historyAnswer != null) {
            ll_historyAnswer.setVisibility(analysisVisible ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnQuestionPageEvent {
        // 答案改变
        void onAnswer(QuestionEntity entity);
    }
}
