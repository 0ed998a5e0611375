/*
 * Collects an optional text message and a two-column grid of answers, then hands both to
 * SubmitPresenter for upload. The presenter owns the answer data: it is filled from the launch
 * intent and refilled from each edit screen's result, and the adapter and submit button state are
 * refreshed from it each time. A submit click posts a loading event over EventBus and calls the
 * presenter. The presenter reports back through onSubmitSuccess or onSubmitFailure, and both close
 * the loading state. The activity is registered on EventBus from initOthers until onDestroy.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.adapter.SubmitAdapter;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.SubmitContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.presenter.SubmitPresenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.DialogUtil;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ExpectedPerformMonitor;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.GestureScrollEditText;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SubmitActivity extends MVPBaseActivity implements SubmitContract.ViewCallBack {
    private ImageView imgExit;
    private TextView tvSubmit;
    private GestureScrollEditText etMessageContent;
    private TextView tvLimit;
    private RecyclerView rvAnswer;
    private SubmitPresenter mSubmitPresenter;
    private SubmitAdapter mAdapter;
    private DataLoadEntity mDataLoadEntity;


    /**
     * Packs the content list, question list and comment as extras under the keys "101", "102" and
     * "104". The new activity passes its launch intent to SubmitPresenter.getIntentData.
     */
    public static void start(Activity activity, Serializable contentList, Serializable questionList, String comment) {
        Intent intent = new Intent();
        intent.putExtra("101", contentList);
        intent.putExtra("102", questionList);
        intent.putExtra("104", comment);
        intent.setClass(activity, SubmitActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_activity_submit);
        // Runs after setContentView so the window shows full screen with no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views must be found in initClicks before initOthers, because initOthers sets up rvAnswer
        // and tvSubmit.
        initClicks();
        initOthers();
    }

    private void initClicks() {
        imgExit = (ImageView) findViewById(R.id.img_exit);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        etMessageContent = (GestureScrollEditText) findViewById(R.id.et_message_content);
        tvLimit = (TextView) findViewById(R.id.tv_limit);
        rvAnswer = (RecyclerView) findViewById(R.id.rv_answer);

        RxView.clicks(imgExit).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        // throttleFirst handles the first click in each 1000 ms window and drops the rest, so a
        // quick double tap submits once.
        RxView.clicks(tvSubmit).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                mContext.getString(R.string.homeworkpapertest_11054026));
                        ExpectedPerformMonitor.get().collect();
                        // Posts the loading state before the presenter call, so the loading view
                        // is up while the request runs.
                        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.beginLoading()));
                        mSubmitPresenter.sumbitAnswer(etMessageContent.getText().toString());
                    }
                });
        etMessageContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, for example 37 characters gives "37/100".
                // Input longer than 100 is not blocked here.
                tvLimit.setText(etMessageContent.getText().toString().length() + "/100");
            }
        });

    }


    private void initOthers() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mDataLoadEntity = new DataLoadEntity(this)
                .setLoadingTip(R.string.upload_loading_tip)
                .setOverrideBackgroundColor();
        // mSubmitPresenter is assigned only in createPresenter, so this line depends on that
        // having run first.
        mSubmitPresenter.getIntentData(getIntent());
        mAdapter = new SubmitAdapter(mSubmitPresenter.getSubmitData());
        rvAnswer.setLayoutManager(new GridLayoutManager(this, 2));
        rvAnswer.setAdapter(mAdapter);
        // Spaces a two-column grid by layout position. Position 0 gets no offset and position 1
        // gets an 8 dp left gap, so the first row has no top gap. After that, even positions (left
        // column) get only an 8 dp top gap and odd positions get both a left and a top gap. For
        // example, position 4 gets a top gap only, and position 5 gets left and top.
        rvAnswer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                } else if (position == 1) {
                    outRect.set(SizeUtils.Dp2Px(getApplication(), 8), 0, 0, 0);
                } else if (position % 2 == 0) {
                    outRect.set(0, SizeUtils.Dp2Px(getApplication(), 8), 0, 0);
                } else {
                    outRect.set(SizeUtils.Dp2Px(getApplication(), 8), SizeUtils.Dp2Px(getApplication(), 8), 0, 0);
                }
            }
        });
        mAdapter.setOnItemClickListener(new SubmitAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                UmsAgentManager.umsAgentCustomerBusiness(SubmitActivity.this.mContext,
                        SubmitActivity.this.mContext.getString(R.string.homeworkpapertest_11054027));
                // Opens the edit screen for the tapped item. Its result comes back through
                // onActivityResult under the presenter's request code.
                mSubmitPresenter.startModifyPractice(SubmitActivity.this, position);
            }
        });
        // Sets the button state after initClicks has attached the RxView click listener, so
        // setClickable here decides whether a tap goes through.
        checkeSubmitStatus();
    }


    @Override
    protected BasePresenter createPresenter() {
        mSubmitPresenter = new SubmitPresenter(this);
        return mSubmitPresenter;
    }


    @Override
    public void onSubmitSuccess(SubmitResponse submitResponse) {
        //刷新章节数据
        EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
        //提交成功通知刷新考试数据状态
        Message message = Message.obtain();
        message.what = 10001;
        // The Message's what code is 10001 and its obj is the server's real status, posted so
        // exam-state listeners can refresh.
        message.obj = submitResponse.getRealStatus();
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataSuccess()));
        //提交反馈
        if (submitResponse != null) {
            // An award of "1" shows the gold dialog and keeps the screen open. Any other value
            // closes the activity at once.
            if ("1".equals(submitResponse.getAward())) {
                DialogUtil.showDialog(this, submitResponse.getGoldNum());
            } else {

                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with the presenter's request code are used. The presenter rereads
        // its data from the returned intent, then the grid and button state are rebuilt from it.
        if (resultCode == RESULT_OK) {
            if (requestCode == mSubmitPresenter.getRequestCode()) {
                mSubmitPresenter.getIntentData(data);
                mAdapter.setData(mSubmitPresenter.getSubmitData());
                checkeSubmitStatus();
            }
        }
    }

    @Override
    public void onSubmitFailure(String error) {
        // Ends the loading state with the same webDataSuccess event as the success path. Nothing
        // else is shown and the screen stays open.
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntity.webDataSuccess()));
    }

    /**
     * Turns the submit text red and clickable when the presenter's checkSubmit passes, and grey
     * and unclickable when it fails.
     */
    private void checkeSubmitStatus() {
        if (mSubmitPresenter.checkSubmit()) {
            tvSubmit.setTextColor(getResources().getColor(R.color.COLOR_F13232));
            tvSubmit.setClickable(true);
        } else {
            tvSubmit.setTextColor(getResources().getColor(R.color.COLOR_CCCCCC));
            tvSubmit.setClickable(false);
        }
    }
}
