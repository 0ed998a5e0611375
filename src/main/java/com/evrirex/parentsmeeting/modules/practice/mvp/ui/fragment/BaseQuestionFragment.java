/*
 * Hosts one practice question page. onCreate reads the question, answer record and show-answer
 * flag from the arguments, and a subclass's onCreateView builds a BaseQuestionPager from them into
 * mBaseQuestionPager. This class then forwards pause, resume, destroy, activity results and
 * show/hide changes to that pager. Show and hide come from setUserVisibleHint transitions, so the
 * pager hears only changes and not repeated hints.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager.BaseQuestionPager;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

public class BaseQuestionFragment extends Fragment {

    protected BaseQuestionPager mBaseQuestionPager;
    protected ParseInfo mParseInfo;
    protected TestRecord mTestRecord;
    protected Logger logger;
    /**
     * Holds the last visibility hint received; each new hint is compared with it so onShow and
     * onHide fire only on a change.
     */
    protected boolean isVisible;
    protected Activity mActivity;
    protected boolean isShowAnswer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so this fragment must be attached to an Activity;
        // subclasses pass mActivity on to their pagers.
        mActivity = (Activity) context;

        logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
        logger.i("fragment onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.i("fragment onCreate");
        // Runs before onCreateView, so the fields it fills are ready when a subclass builds its
        // pager.
        initBundle();
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        // Without arguments the question and record stay null and isShowAnswer stays false.
        if (bundle != null) {
            mParseInfo = (ParseInfo) bundle.getSerializable("question");
            mTestRecord = (TestRecord) bundle.getSerializable("answer");
            isShowAnswer = bundle.getBoolean("showAnswer");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hints false then true call onShow once; a second true does nothing; a later
        // false calls onHide.
        if (!isVisible && isVisibleToUser) {
            onShow();
        } else if (isVisible && !isVisibleToUser) {
            onHide();
        }
        isVisible = isVisibleToUser;
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("fragment onPause");
        // The pager is null until a subclass's onCreateView has run, so earlier lifecycle calls
        // are skipped.
        if (mBaseQuestionPager != null) {
            mBaseQuestionPager.onPause();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        logger.i("fragment onResume");
        if (mBaseQuestionPager != null) {
            mBaseQuestionPager.onResume();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.i("fragment onDestroy");
        if (mBaseQuestionPager != null) {
            mBaseQuestionPager.onDestroy();
        }
    }

    protected void onShow() {
        // setUserVisibleHint can be called before onAttach, when logger has not been created yet.
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
        }
        logger.i("fragment onShow");
        if (mBaseQuestionPager != null) {
            mBaseQuestionPager.onShow();
        }
    }

    protected void onHide() {
        if (logger == null) {
            logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
        }
        logger.i("fragment onHide");
        if (mBaseQuestionPager != null) {
            mBaseQuestionPager.onHide();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mBaseQuestionPager.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
