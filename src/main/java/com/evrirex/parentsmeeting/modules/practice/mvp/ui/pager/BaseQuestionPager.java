/*
 * Base for question pages that a fragment hosts. Each constructor calls init, which creates the
 * inflater, gets the root view from the subclass's initView and wires listeners through
 * initListener. Only afterwards does it store the question, its first TestInfo and, in the
 * four-argument form, the record and show-answer flag. Lifecycle hooks are empty defaults for
 * subclasses, with onHide falling through to onStop. setQuestionStatus maps the question's numeric
 * status onto the tvQuestionStatus label, which a subclass's initView must assign first.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.pager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

public abstract  class BaseQuestionPager {
    public Context mContext;
    protected LayoutInflater mInflater;
    protected View mView;
    TextView tvQuestionStatus;
    boolean isShowAnswer;

    TestRecord mTestRecord;
    TestInfo mTestInfo;
    ParseInfo mParseInfo;

    /**
     * getTestInfo() must hold at least one entry, since its first element becomes mTestInfo.
     */
    BaseQuestionPager(Context context, ParseInfo parseInfo) {
        init(context);
        mParseInfo = parseInfo;
        mTestInfo = mParseInfo.getTestInfo().get(0);
    }

    BaseQuestionPager(Context context, ParseInfo parseInfo, TestRecord testRecord, boolean isShowAnswer) {
        init(context);
        mParseInfo = parseInfo;
        mTestInfo = mParseInfo.getTestInfo().get(0);
        mTestRecord = testRecord;
        this.isShowAnswer = isShowAnswer;
    }

    /**
     * initView and initListener run here, inside the superclass constructor, before mParseInfo,
     * mTestInfo, mTestRecord and isShowAnswer are set and before subclass constructors run. They
     * must not read those fields, and any subclass fields they assign must have no initializers,
     * which would overwrite the values afterward.
     */
    public void init(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mView = initView();
        initListener();
    }

    /**
     * The default returns mView unchanged, which is still null on the first call; subclasses
     * override it to inflate their layout.
     */
    protected View initView() {
        return mView;
    }

    public abstract void initData();

    public abstract void initListener();

    public View getRootView() {
        return mView;
    }

    public void onStart() {}

    public void onCreate() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {

    }

    public void onShow(){

    }

    /**
     * Delegates to onStop, so a subclass that overrides onStop gets the same handling when its
     * fragment is hidden.
     */
    public void onHide(){

        onStop();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    void setQuestionStatus() {
        int status = 0;
        // A null or non-numeric status leaves status at 0 and falls to the green style; e.g. "abc"
        // shows the status name in green.
        try {
            status = Integer.parseInt(mParseInfo.getStatus());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Codes outside 0-3 and 10-16 match no case and leave the label untouched.
        switch (status) {
            case 10: // 隐藏状态
                hiddenStatus(true);
                break;
            case 11:
                showYellowStyle(mParseInfo.getStatusName());
                break;
            case 12:
                showRedStyle(mParseInfo.getStatusName());
                break;
            case 13:
                showRedStyle(mParseInfo.getStatusName());
                break;
            case 14:
                showRedStyle(mParseInfo.getStatusName());
                break;
            case 15:
                showRedStyle(mParseInfo.getStatusName());
                break;
            case 16:
                showRedStyle(mParseInfo.getStatusName());
                break;
            case 0:
                showGreenStyle(mParseInfo.getStatusName());
                break;
            case 1:
                showRedStyle(mParseInfo.getStatusName());
                break;
            case 2:
                showYellowStyle(mParseInfo.getStatusName());
                break;
            case 3:
                showGreenStyle(mParseInfo.getStatusName());
                break;
        }
    }

    private void showRedStyle(String statusName) {
        hiddenStatus(false);
        tvQuestionStatus.setText(statusName);
        tvQuestionStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF0021));
        tvQuestionStatus.setBackgroundResource(R.drawable.shape_status_redcolor_border_2dp_corners);
    }

    private void showGreenStyle(String statusName) {
        hiddenStatus(false);
        tvQuestionStatus.setText(statusName);
        tvQuestionStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_49C235));
        tvQuestionStatus.setBackgroundResource(R.drawable.shape_status_greencolor_border_2dp_corners);
    }

    private void showYellowStyle(String statusName) {
        hiddenStatus(false);
        tvQuestionStatus.setText(statusName);
        tvQuestionStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF6E1A));
        tvQuestionStatus.setBackgroundResource(R.drawable.shape_status_yellowcolor_border_2dp_corners);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden label takes no space.
     */
    private void hiddenStatus(boolean hidden) {
        tvQuestionStatus.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
