/*
 * Hosts a paged practice session in which each page holds a list of questions, and lets the user
 * step through the pages with throttled previous and next buttons, then hands the answers off to a
 * submit screen. A PracticePresenter loads the question and record lists, either from a server
 * call in DO_PRACTICE mode or from the launching Intent in any other mode, and reports back
 * through onQuestionSuccess or onModifySuccess, which build the PracticeAdapter. The activity
 * talks to its question pages through EventBus Message posts: 100 for refresh and 101 for handing
 * in answers. It also listens for 10001 to close without the save that onDestroy otherwise
 * performs.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.BaseBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.adapter.PracticeAdapter;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.PracticeContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.presenter.PracticePresenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.custom.ScrollViewPager;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.PlayBackWrapperDialog;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/homeworkpapertest/PracticeActivity")
public class PracticeActivity extends MVPBaseActivity implements ViewPager.OnPageChangeListener, PracticeContract.ViewCallBack{
    private ImageView tvPrevious;
    private ImageView tvNext;
    private ImageView imgRefresh;
    private ImageView imgExit;
    private TextView tvTitle;
    private ScrollViewPager vpContainer;
    private RelativeLayout rlPratice;
    private TextView tvAnswer;

    /**
     * Built anew on each success callback; onPageSelected, refreshAnswer and the submit paths all
     * read record data from it, so it must be set before any page change or submit.
     */
    private PracticeAdapter mAdapter;
    /**
     * Index of the shown page. Only the previous and next handlers change it, and they change it
     * before calling setCurrentItem, so onPageSelected already sees the new value. A page change
     * from any other source would leave it out of step.
     */
    private int mCurrentItem;
    private PracticePresenter mPracticePresenter;
    /**
     * Delay in milliseconds between posting message 101 and reading the adapter's records for
     * submission.
     */
    private final int FINISH_DEYAED = 1000;
    private DataLoadEntity mDataLoadEntity;
    /**
     * Anything other than DO_PRACTICE takes the modify branches in initOthers, nextPage and
     * exitTip.
     */
    private int mPracticeType = Type.DO_PRACTICE;
    private final String PLAY_BACK_TIP = "100";


    /**
     * Passes all arguments as Intent extras under string keys: entity "101", aduition "102", type
     * "100", isGroupMode "99", routeChildId "104". It starts for a result, so the caller gets
     * control back through requestCode. The type read back in initOthers comes from key "100".
     */
    public static void start(Activity activity ,Serializable entity,Serializable aduition,int type,int isGroupMode ,int requestCode,String routeChildId) {
        Intent intent = new Intent();
        intent.putExtra("101",entity);
        intent.putExtra("102",aduition);
        intent.putExtra("100",type);
        intent.putExtra("99", isGroupMode);
        intent.putExtra("104", routeChildId);
        intent.setClass(activity, PracticeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the full-screen flag below, this keeps the keyboard from resizing the page
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.homework_activity_practice);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // initClick must run first, because it binds the views that initOthers reads, such as
        // rlPratice's id.
        initClick();
        initOthers();
    }

    @Override
    protected void onDestroy() {
        // Unsaved answers are saved on every destroy, except after the 10001 event, which sets
        // hasFinish first.
        if(!hasFinish){
            mPracticePresenter.saveUserAnswer();
        }
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further Message events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    private void initClick() {
        tvPrevious = (ImageView) findViewById(R.id.tv_previous);
        tvNext = (ImageView) findViewById(R.id.tv_next);
        imgRefresh = (ImageView) findViewById(R.id.img_refresh);
        imgExit = (ImageView) findViewById(R.id.img_exit);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vpContainer = (ScrollViewPager) findViewById(R.id.vp_container);
        rlPratice = (RelativeLayout) findViewById(R.id.rl_pratice);
        tvAnswer = (TextView) findViewById(R.id.tv_answer);

        // throttleFirst drops further taps for 500 ms after the first, so a double tap moves one
        // page, not two. The button is GONE on page 0, which keeps the decrement from going below
        // zero.
        RxView.clicks(tvPrevious).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.homeworkpapertest_11054005));

                vpContainer.setCurrentItem(--mCurrentItem);
                // Saving runs after the page switch.
                mPracticePresenter.saveUserAnswer();
            }
        });

        RxView.clicks(tvNext).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Passing false means that on the last page the 101 hand-in and the delayed submit
                // run, not an immediate submit.
                nextPage(false);
                mPracticePresenter.saveUserAnswer();
            }
        });

        RxView.clicks(imgRefresh).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.homeworkpapertest_11054008));

                // 100: ask the current question page to refresh
                Message message = Message.obtain();
                message.what = 100;
                EventBus.getDefault().post(message);
            }
        });

        RxView.clicks(imgExit).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                exitTip();
            }
        });
    }

    private void initOthers() {
        // Registered before any load starts, so events posted during loading reach onEvent.
        EventBus.getDefault().register(this);
        mDataLoadEntity = new DataLoadEntity(rlPratice.getId(), 1);
        // Defaults to DO_PRACTICE when the "100" extra is missing.
        mPracticeType = getIntent().getIntExtra("100", Type.DO_PRACTICE);
        // Only the server path shows the loading state; in the other mode the presenter reads the
        // data straight from the Intent.
        if (mPracticeType == Type.DO_PRACTICE) {
            BaseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
            // Relies on createPresenter having already assigned mPracticePresenter.
            mPracticePresenter.getQuestionApi(getIntent(),mDataLoadEntity);
        } else {
            mPracticePresenter.getIntentData(getIntent());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        mPracticePresenter = new PracticePresenter(this);
        return mPracticePresenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Buttons follow mCurrentItem while the title follows position; the two match because of
        // the order kept in the click handlers. For example, with 5 pages, at index 4 the next
        // button shows the finish icon.
        tvPrevious.setVisibility(mCurrentItem == 0 ? View.GONE : View.VISIBLE);
        tvNext.setImageResource(mCurrentItem == mPracticePresenter.getQuestionData().size() - 1 ? R.drawable.icon_finish : R.drawable.icon_next);
        // Falls back to an empty title when the data is null or empty, the page's list is null, or
        // its first question has no title. Otherwise it uses the title of the first TestInfo on
        // the page.
        String title = mPracticePresenter.getQuestionData() ==null || mPracticePresenter.getQuestionData().size()==0 ||mPracticePresenter.getQuestionData().get(position)==null ||((TestInfo)((List)mPracticePresenter.getQuestionData().get(position)).get(0)).getTestTitle() == null ? "" : ((TestInfo)((List)mPracticePresenter.getQuestionData().get(position)).get(0)).getTestTitle();
        tvTitle.setText(title);
        imgRefresh.setVisibility(mPracticePresenter.showRefresh(mCurrentItem)? View.VISIBLE : View.GONE);

        refreshAnswer(mAdapter.getRecordData().get(mCurrentItem));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Ignores a null record and any record whose test id differs from the current page's record.
     * An update from another page therefore never overwrites the answer shown for this one.
     */
    public void refreshAnswer(TestRecord record) {
        if(record == null){
            return;
        }
        TestRecord currentRecord = mAdapter.getRecordData().get(mCurrentItem);
        if(currentRecord == null|| currentRecord.getTestId() != record.getTestId()){
            return;
        }
        // Cleared first so that pages whose type is not "104" or "105", or that have no StuAnswer,
        // show nothing rather than a previous page's answer.
        tvAnswer.setText("");
        if ("104".equals(record.getTestType())
                || "105".equals(record.getTestType())) {
            StuAnswer answer = record.getStuAnswer();
            if(answer != null){
                tvAnswer.setText(answer.getContent());
            }
        }
    }
    @Override
    public void onQuestionSuccess(final List<List<TestInfo>> questionData, final List<TestRecord> recordData) {
        if ("100".equals(mPracticePresenter.getStatus())) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    return false;
                }
            });
        }
        // Ends the loading state that initOthers began.
        BaseBll.postDataLoadEvent(mDataLoadEntity.webDataSuccess());
        // Same empty-title fallbacks as onPageSelected, applied to the first page.
        String title = mPracticePresenter.getQuestionData() ==null || mPracticePresenter.getQuestionData().size()==0 ? "" : ((TestInfo)((List)mPracticePresenter.getQuestionData().get(0)).get(0)).getTestTitle() == null ? "" : ((TestInfo)((List)mPracticePresenter.getQuestionData().get(0)).get(0)).getTestTitle();
        tvTitle.setText(title);
        mAdapter = new PracticeAdapter(questionData,recordData,this.getSupportFragmentManager(), this);
        // The listener is added only after the adapter is set. So this method sets up page 0's
        // buttons, refresh icon and answer by hand instead of through onPageSelected.
        vpContainer.setScroll(false);
        vpContainer.setAdapter(mAdapter);
        vpContainer.addOnPageChangeListener(this);
        tvPrevious.setVisibility(View.GONE);
        imgRefresh.setVisibility(mPracticePresenter.showRefresh(mCurrentItem)? View.VISIBLE : View.GONE);

        // Expects recordData to hold at least one entry.
        refreshAnswer(recordData.get(0));
    }

    @Override
    public void onModifySuccess(final List<List<TestInfo>> questionData, final List<TestRecord> recordData) {
        // The title is fixed and the next button shows the finish icon from the start, whatever
        // the page count. Tapping it therefore goes straight to the modify branch of nextPage.
        tvTitle.setText("1/1");
        mAdapter = new PracticeAdapter(questionData,recordData,this.getSupportFragmentManager(), this);
        vpContainer.setScroll(false);
        vpContainer.setAdapter(mAdapter);
        vpContainer.addOnPageChangeListener(this);
        tvPrevious.setVisibility(View.GONE);
        tvNext.setImageResource(R.drawable.icon_finish);
        imgRefresh.setVisibility(mPracticePresenter.showRefresh(mCurrentItem)? View.VISIBLE : View.GONE);

        refreshAnswer(recordData.get(0));
    }


    @Override
    public void onQuestionFailure(String failureReason) {
        // Hands the failure reason to the load view in place of the question pages.
        BaseBll.postDataLoadEvent(mDataLoadEntity.webDataError(failureReason));
    }

    /**
     * In DO_PRACTICE mode, before the last page it only advances and logs. On the last page,
     * status true submits the current records at once. Status false first posts 101, then reads
     * the records FINISH_DEYAED ms later, after the pages have had the message. The modify mode
     * never changes page and uses the same true or false split with updateRecordData and
     * callBackSumbitActivity.
     */
    public void nextPage(boolean status){
        if (mPracticeType == Type.DO_PRACTICE) {
            // With 3 pages, indices 0 and 1 advance and index 2 takes the submit branch.
            if (mCurrentItem != mPracticePresenter.getQuestionData().size() - 1) {
                vpContainer.setCurrentItem(++mCurrentItem);
                UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.homeworkpapertest_11054004));
            } else {
                if(status){
                    mPracticePresenter.setRecordData(mAdapter.getRecordData());
                    mPracticePresenter.startSumbitActivity(PracticeActivity.this);
                }else{
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.homeworkpapertest_11054025));

                    // Loading is shown for the whole delay and cleared inside the delayed runnable
                    // just before the submit screen starts.
                    BaseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
                    // 101: ask the question pages to hand in their answers
                    Message message = Message.obtain();
                    message.what = 101;
                    EventBus.getDefault().post(message);
                    // The Handler is created on the main thread, so the runnable runs there too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseBll.postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                            mPracticePresenter.setRecordData(mAdapter.getRecordData());
                            mPracticePresenter.startSumbitActivity(PracticeActivity.this);
                        }
                    }, FINISH_DEYAED);
                }

            }
        } else {
            if(status){
                mPracticePresenter.updateRecordData(mAdapter.getRecordData());
                mPracticePresenter.callBackSumbitActivity(PracticeActivity.this);
            }else{
                BaseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
                Message message = Message.obtain();
                message.what = 101;
                EventBus.getDefault().post(message);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseBll.postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                        mPracticePresenter.updateRecordData(mAdapter.getRecordData());
                        mPracticePresenter.callBackSumbitActivity(PracticeActivity.this);
                    }
                }, FINISH_DEYAED);
            }

        }
    }

    /**
     * Runs the same two submit paths as the DO_PRACTICE last-page branch of nextPage, without the
     * page-position check or the analytics call.
     */
    private void startSubmit(boolean status){
        if(status){
            mPracticePresenter.setRecordData(mAdapter.getRecordData());
            mPracticePresenter.startSumbitActivity(PracticeActivity.this);
        }else{
            BaseBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
            Message message = Message.obtain();
            message.what = 101;
            EventBus.getDefault().post(message);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseBll.postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    mPracticePresenter.setRecordData(mAdapter.getRecordData());
                    mPracticePresenter.startSumbitActivity(PracticeActivity.this);
                }
            }, FINISH_DEYAED);
        }
    }

    /**
     * Passing true hides both buttons and false shows both. The previous button then shows even on
     * page 0, unlike the rule in onPageSelected.
     */
    public void setClickable(boolean clickable){
        tvPrevious.setVisibility(clickable ? View.GONE : View.VISIBLE);
        tvNext.setVisibility(clickable ? View.GONE : View.VISIBLE);

    }
    public int getPracticeType(){
        return mPracticeType;
    }

    /**
     * Stays false until the 10001 event, so onDestroy saves answers on every other close.
     */
    private boolean hasFinish;

    @Override
    public void onBackPressed() {
        // Routed through the same exit logic as the close icon, so DO_PRACTICE mode asks before
        // leaving.
        exitTip();
    }

    private void exitTip() {
        if (mPracticeType == Type.DO_PRACTICE) {
            // Built from ContextUtil's application context rather than this activity.
            ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(ContextUtil.getContext(),(Application) ContextUtil.getContext(), false, 1);
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.homeworkpapertest_11054001));
                    // finish leads to onDestroy, which saves the user's answers because hasFinish
                    // is still false.
                    finish();
                }
            });
            confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            confirmAlertDialog.initInfo("确定退出答题吗？","",200).showDialog();
        }else{
            // The modify mode closes without asking; onDestroy still saves.
            finish();
        }
    }

    private void playbackTip(){
        if (mPracticeType == Type.DO_PRACTICE) {
            // Uses the same application-context construction as the exit dialog, here with
            // PlayBackWrapperDialog.
            VerifyCancelAlertDialog verifyCancelAlertDialog = new PlayBackWrapperDialog(ContextUtil.getContext(),(Application)ContextUtil.getContext(), false, 2);
            verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming asks the presenter to play the recording; both buttons log an
                    // analytics event.
                    mPracticePresenter.playBack();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.homeworkpapertest_11054002));
                }
            });
            verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.homeworkpapertest_11054003));
                }
            });
            verifyCancelAlertDialog.initInfo("还没有看完回放哦","建议看完回放再来答题",200).showDialog();
        }
    }

    // 10001: the practice flow is done, close without saving again
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // The activity also receives the 100 and 101 messages it posts itself, since it is
        // registered for Message. Every value other than 10001 is ignored here.
        if(message.what == 10001){
            hasFinish = true;
            finish();
        }
    }

    public int getCurrentItemPosition() {
        return mCurrentItem;
    }


    /**
     * Mode values passed as the "100" extra to start. Only DO_PRACTICE is tested for; any other
     * value, including MODIFY_PRACTICE, takes the else branches.
     */
    public static class Type {

        public static final int DO_PRACTICE = 0;
        public static final int MODIFY_PRACTICE = 1;

    }
}
