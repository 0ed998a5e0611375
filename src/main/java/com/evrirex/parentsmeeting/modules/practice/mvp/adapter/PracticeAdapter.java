/*
 * Feeds a ViewPager with one question fragment per group of TestInfo, pairing each page position
 * with the TestRecord at the same index. Each fragment reports back through an
 * OnQuestionOperation. An answer replaces the matching record in the shared record list, a submit
 * advances the activity's pager, and the recording state toggles the activity's clickability.
 * Activity updates are posted to a main-looper Handler, so they run on the UI thread whatever
 * thread the callback fires on. The activity reads the accumulated answers through getRecordData,
 * which returns the same list the callbacks change.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.adapter;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrirex.parentsmeeting.module.examquestion.enter.ExamQuestionEnter;
import com.evrirex.parentsmeeting.module.examquestion.listener.OnQuestionOperation;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.PracticeActivity;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.util.ArrayList;
import java.util.List;

public class PracticeAdapter extends FragmentStatePagerAdapter {
    private List<List<TestInfo>> mTestData = new ArrayList<>();
    private List<TestRecord> mRecordData = new ArrayList<>();
    private PracticeActivity mPracticeActivity;

    /**
     * Static, so one main-thread Handler is shared by every adapter instance and used only to post
     * UI work from the fragment callbacks.
     */
    private static Handler mMainDelivery = new Handler(Looper.getMainLooper());

    /**
     * Both lists are stored by reference, so record replacements made by onAnswer are visible to
     * the caller that passed recodeData in.
     */
    public PracticeAdapter(
            List<List<TestInfo>> testData,
            List<TestRecord> recodeData,
            FragmentManager fragmentManager, PracticeActivity activity
    ) {
        super(fragmentManager);
        this.mRecordData = recodeData;
        this.mTestData = testData ;
        this.mPracticeActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes both mTestData and mRecordData, so the record list must be at least as
        // long as the test list that getCount reports.
        return ExamQuestionEnter.getQuestionFragment(mTestData.get(position),true, mRecordData.get(position), new OnQuestionOperation() {
            @Override
            public void onAnswer(final TestRecord entity) {
                if(entity == null)
                    return;

                if(mPracticeActivity != null){
                    // practice type 0: the test id is the record's index
                    if(mPracticeActivity.getPracticeType() == 0)
                        mRecordData.set(entity.getTestId(), entity);
                    else{
                        // Otherwise every record is scanned and each one with a matching test id
                        // is replaced; duplicates are all replaced, and no match leaves the list
                        // unchanged.
                        for (int i = 0; i < mRecordData.size(); i++){
                            if(entity.getTestId() == mRecordData.get(i).getTestId())
                                mRecordData.set(i,entity);
                        }
                    }

                    mMainDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            mPracticeActivity.refreshAnswer(entity);
                        }
                    });
                }
            }

            @Override
            public void onSubmit(final TestRecord entity) {
                mMainDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // Advances only when the submitted question's test id equals the pager
                        // position now shown, so a submit from a page that is no longer current
                        // does not move the pager.
                        if(mPracticeActivity.getCurrentItemPosition() == entity.getTestId()) {
                            mPracticeActivity.nextPage(true);
                        }
                    }
                });
            }

            @Override
            public void onRecording(final boolean isRecording) {
                if(mPracticeActivity != null){
                    mMainDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            mPracticeActivity.setClickable(isRecording);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the live list, including any replacements made by onAnswer.
     */
    public List<TestRecord> getRecordData() {
        return mRecordData;
    }

    @Override
    public int getCount() {
        return mTestData.size();
    }
}
