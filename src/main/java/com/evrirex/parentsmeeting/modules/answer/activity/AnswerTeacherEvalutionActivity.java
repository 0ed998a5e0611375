/*
 * Shows a three-question rating form for a teacher's answer, keyed by the questionId intent extra,
 * plus a free-text box, and uploads the result. fillData builds one grid adapter per question type
 * that AnswerQuestionDetailBll reports. Each adapter reports taps to the shared listener, which
 * maps the tapped text to an int score and stores it in mIsSolved, mIsSatisfied or mNeedImprove.
 * The commit button uploads only when all three scores are nonzero. The page is registered on
 * EventBus from onCreate to onDestroy and finishes when a close-page event arrives.
 */
package com.evrirex.parentsmeeting.modules.answer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.item.AnswerEvalutionAdapter;
import com.evrirex.parentsmeeting.modules.answer.business.AnswerQuestionDetailBll;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.AutohGridview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerTeacherEvalutionActivity extends XesActivity {
    private AutohGridview autohGridviewOne, autohGridviewTwo, autohGridviewThree;
    private EditText etInputText;
    private TextView tvCommit;
    /**
     * inputEditText stays null until the user first edits the text box, and that value is what
     * gets uploaded.
     */
    private String inputEditText, questionId;
    private AnswerQuestionDetailBll answerQuestionDetailBll;
    private AnswerEvalutionAdapter mAnswerEvalutionOneAdapter, mAnswerEvalutionTwoAdapter, mAnswerEvalutionThreeAdapter;
    /**
     * 0 means a question has not been answered. A tap whose text maps to 0 also leaves the
     * question unanswered, so the button styling and the upload both stay held back.
     */
    private int mIsSolved = 0, mIsSatisfied = 0, mNeedImprove = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_teacher_evalution);
        EventBus.getDefault().register(this);
        // initView must run before initData, because fillData sets adapters on the grid views that
        // initView looks up.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        autohGridviewOne = findViewById(R.id.gv_activity_answer_teacher_one_question);
        autohGridviewTwo = findViewById(R.id.gv_activity_answer_teacher_two_question);
        autohGridviewThree = findViewById(R.id.gv_activity_answer_teacher_three_question);
        etInputText = findViewById(R.id.et_activity_answer_teacher_four_question);
        tvCommit = findViewById(R.id.tv_activity_answer_teacher_evalution_commit);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(this);
        mTitleBar.setTitle("评价老师");
        // Written by openAnswerTeacherEvalutionActivity; it is null if the activity is started
        // without that extra.
        questionId = getIntent().getStringExtra("questionId");
        answerQuestionDetailBll = new AnswerQuestionDetailBll(mContext);
        fillData();
    }

    private void initEvent() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_77_001), questionId);
                //提交
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1213004));
                // If any score is still 0, a click only records the analytics events above and
                // sends nothing.
                if (mIsSolved != 0 && mIsSatisfied != 0 && mNeedImprove != 0) {
                    answerQuestionDetailBll.uplaodAnswerQuestionEvalution(questionId, mIsSolved, mIsSatisfied, mNeedImprove, inputEditText);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        etInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reading the whole field on each change keeps inputEditText equal to the box
                // contents, so the commit click does not have to read the view.
                inputEditText = etInputText.getText().toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void fillData() {
        // Types other than 1, 2 and 3 are ignored. A question whose type is absent gets no
        // adapter, so its grid stays empty.
        for (int i = 0; i < answerQuestionDetailBll.getAnswerQuestionType().length; i++) {
            switch (answerQuestionDetailBll.getAnswerQuestionType()[i]) {
                case 1:
                    mAnswerEvalutionOneAdapter = new AnswerEvalutionAdapter(mContext, answerQuestionDetailBll.getOneQuestionStr(), 1, listener);
                    autohGridviewOne.setAdapter(mAnswerEvalutionOneAdapter);
                    // -1 matches no position, so every option starts unhighlighted.
                    mAnswerEvalutionOneAdapter.setSeclection(-1);
                    mAnswerEvalutionOneAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mAnswerEvalutionTwoAdapter = new AnswerEvalutionAdapter(mContext, answerQuestionDetailBll.getTwoQuestionStr(), 2, listener);
                    autohGridviewTwo.setAdapter(mAnswerEvalutionTwoAdapter);
                    mAnswerEvalutionTwoAdapter.setSeclection(-1);
                    mAnswerEvalutionTwoAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mAnswerEvalutionThreeAdapter = new AnswerEvalutionAdapter(mContext, answerQuestionDetailBll.getThreeQuestionStr(), 3, listener);
                    autohGridviewThree.setAdapter(mAnswerEvalutionThreeAdapter);
                    mAnswerEvalutionThreeAdapter.setSeclection(-1);
                    mAnswerEvalutionThreeAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Initialized as a field, so it already exists when onCreate calls fillData and hands it to
     * the adapters. Each adapter passes its own type, so a case here only runs for an adapter that
     * fillData created.
     */
    private AnswerEvalutionAdapter.Listener listener = new AnswerEvalutionAdapter.Listener() {
        @Override
        public void appUpdate(int questionType, int pos, String str) {
            switch (questionType) {
                case 1:
                    // Tapping the second option of question 1 arrives with pos 1. The int that the
                    // business object returns for that text is stored, then position 1 is
                    // highlighted and the grid is redrawn.
                    mIsSolved = answerQuestionDetailBll.getQuestionOne(str);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1213001));
                    mAnswerEvalutionOneAdapter.setSeclection(pos);
                    mAnswerEvalutionOneAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1213002));
                    mIsSatisfied = answerQuestionDetailBll.getQuestionTwo(str);
                    mAnswerEvalutionTwoAdapter.setSeclection(pos);
                    mAnswerEvalutionTwoAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1213003));
                    mNeedImprove = answerQuestionDetailBll.getQuestionThree(str);
                    mAnswerEvalutionThreeAdapter.setSeclection(pos);
                    mAnswerEvalutionThreeAdapter.notifyDataSetChanged();
                    break;
            }
            // The button is restyled once all three scores are set, and no branch restores its
            // previous look.
            if (mIsSolved != 0 && mIsSatisfied != 0 && mNeedImprove != 0) {
                tvCommit.setBackgroundResource(R.drawable.shape_gradient_corners_f13232_to_f0773c);
                tvCommit.setAlpha(1.0f);
            }
        }
    };

    /**
     * Delivered on the main thread, and finish() is called from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerEvalutionClosePageEvent(AnswerEvent.OnAnswerEvalutionClosePageEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pageEndBury in onPause, and both are tagged with questionId.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_03_77), questionId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_03_77), questionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param context
     * @param questionid 题目id
     * @desc 打开评价老师界面
     */
    public static void openAnswerTeacherEvalutionActivity(Context context, String questionid) {
        Intent intent = new Intent(context, AnswerTeacherEvalutionActivity.class);
        intent.putExtra("questionId", questionid);
        context.startActivity(intent);
    }
}
