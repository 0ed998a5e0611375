/*
 * Shows answer explanations for a CorrectResult, one ViewPager page per parse entry. start checks
 * that the chosen entry has test info, then passes the result and the index as the extras "103"
 * and "105". onCreate reads them back, and initData copies the teacher's name and image onto every
 * History record. initData then drops entries without test info, shifting the index to match, and
 * builds the pager. currentQuestionId is the shared position: the back and next buttons step it,
 * page selection overwrites it, and the title and bottom buttons are redrawn from it.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.History;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment.BaseQuestionFragment;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment.H5QuestionFragment;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment.SpeechQusetionFragment;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.fragment.SubjectiveQuestionFragment;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析
 */

public class AnswersExplanationActivity extends MVPBaseActivity {

    /**
     * Set only when the "103" extra is a CorrectResult; initData and refreshTitleBar read it
     * without a null check.
     */
    private CorrectResult mCorrectResult;
    /**
     * The entries the pager shows, one page each, after initData has removed the ones with empty
     * test info.
     */
    private List<ParseInfo> parseInfoList;
    /**
     * Used as a zero-based position into parseInfoList and the pager, not as a question's own
     * value. It starts from the "105" extra, is adjusted in initData, and stays in step with the
     * selected page.
     */
    private int currentQuestionId;//当前题目ID

    private ViewPager mViewPager;
    private Button btnBack;//后退一题
    private Button btnNext;//前进一题

    /**
     * The test-info check runs only when value is a CorrectResult; if the entry at index has empty
     * test info, a toast is shown and no activity is started. Any other Serializable is sent on
     * without the check.
     */
    public static void start(Activity context, Serializable value, int index) {
        // The analytics event is sent before the check, so it is recorded even when the toast path
        // returns early.
        UmsAgentManager.umsAgentCustomerBusiness(context, context.getResources().getString(R.string.homeworkpapertest_11055005));
        if(value instanceof CorrectResult){
            CorrectResult correctResult=(CorrectResult)value;
            List<TestInfo> testInfo = correctResult.getParseInfo().get(index).getTestInfo();
            if(ListUtil.isEmpty(testInfo)){
                XESToastUtils.showToast(context,context.getString(R.string.testinfo_is_empty));
                return;
            }
        }
        Intent intent = new Intent(context, AnswersExplanationActivity.class);
        // These keys must match the ones read in initBuddleParams.
        intent.putExtra("103", value);
        intent.putExtra("105", index);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_answers_explanation);
        // The order matters: initData reads the extras and binds the pager and buttons found in
        // initView, so both must run before it. Listeners are attached last.
        initBuddleParams();
        initView();
        initData();
        initListener();
    }


    /**
     * 参数
     */
    private void initBuddleParams() {
        Serializable serializable = getIntent().getSerializableExtra("103");
        if (serializable instanceof CorrectResult) {
            mCorrectResult = (CorrectResult) serializable;
            // Defaults to 0 when the extra is missing, and is read only when a CorrectResult
            // arrived.
            currentQuestionId = getIntent().getIntExtra("105", 0);
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_practice_answers_explanation_content);
        btnBack = (Button) findViewById(R.id.tv_practice_answers_explanation_back);
        btnNext = (Button) findViewById(R.id.tv_practice_answers_explanation_next);
    }

    /**
     * Returns a presenter whose attachView does nothing, so this screen has no presenter logic.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
            @Override
            public void attachView(Object view) {

            }
        };
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //解析信息
        parseInfoList = mCorrectResult.getParseInfo();

        // These values are written onto each History record of every entry, including entries that
        // the same loop then removes.
        String teacherImg = mCorrectResult.getTeacherImg();
        String teacherName = mCorrectResult.getTeacherName();

        //倒序循环，删除元素时不影响未遍历的下标
        for (int i = parseInfoList.size() - 1; i >= 0; i--) {
            ParseInfo parseInfo = parseInfoList.get(i);
            //老师信息补齐
            for (History history : parseInfo.getHistory()) {
                history.setTeacherName(teacherName);
                history.setTeacherImgUrl(teacherImg);
            }
            //去掉没有题目信息的解析，并修正当前下标
            if (ListUtil.isEmpty(parseInfo.getTestInfo())) {
                parseInfoList.remove(i);
                if (i < currentQuestionId) {
                    currentQuestionId--;
                }
            }
        }
        // The pager is built only after filtering, so its positions match parseInfoList and the
        // adjusted currentQuestionId.
        initViewPager();
        refreshTitleBar();
        refreshBottomControl();
    }

    /**
     * 事件监听
     */
    private void initListener() {
        //返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The pre-decrement changes currentQuestionId before the pager moves;
                // onPageSelected then assigns the same value and refreshes the title and buttons.
                // refreshBottomControl disables this button on the first page.
                mViewPager.setCurrentItem(--currentQuestionId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //下一题
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same pattern as the back button; refreshBottomControl disables this button on
                // the last page, which keeps the increment inside the list.
                mViewPager.setCurrentItem(++currentQuestionId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 初始跳转
     */
    private void initViewPager() {
        // The empty TestRecord list is ignored by the constructor; getItem creates a fresh empty
        // TestRecord for each page instead.
        QuestionPagerAdapter adapter = new QuestionPagerAdapter(parseInfoList, new ArrayList<TestRecord>(), getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The start page is set before the listener is added, so this call triggers no refresh;
        // initData refreshes the title and buttons itself.
        mViewPager.setCurrentItem(currentQuestionId);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the index in step with swipes as well as button presses.
                currentQuestionId = i;
                refreshTitleBar();
                refreshBottomControl();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 根据id更新TitleBar
     */
    private void refreshTitleBar() {
        // The title is the first TestInfo's title for the current entry. If that element or its
        // title is null, it falls back to the entry's test number followed by "题解析". The lookup
        // goes through mCorrectResult.getParseInfo() rather than parseInfoList.
        String titleStr = "";
        if (mCorrectResult.getParseInfo().get(currentQuestionId).getTestInfo().get(0) != null
                && mCorrectResult.getParseInfo().get(currentQuestionId).getTestInfo().get(0).getTestTitle() != null) {
            titleStr = mCorrectResult.getParseInfo().get(currentQuestionId).getTestInfo().get(0).getTestTitle();
        } else {
            titleStr = mCorrectResult.getParseInfo().get(currentQuestionId).getTestNum() + "题解析";
        }
        // A new AppTitleBar is created on every refresh instead of updating the existing one.
        mTitleBar = new AppTitleBar(this, titleStr);
    }

    /**
     * 刷新底部控制栏状态和样式
     */
    private void refreshBottomControl() {
        // Both buttons are first reset to the enabled style, then the edge checks below disable
        // one of them. With a single page both checks match, so both buttons end up disabled.
        btnBack.setTextColor(getResources().getColor(R.color.COLOR_333333));
        btnBack.setBackgroundResource(R.color.COLOR_F1F1F1);
        btnBack.setEnabled(true);

        btnNext.setTextColor(getResources().getColor(R.color.COLOR_333333));
        btnNext.setBackgroundResource(R.color.COLOR_F1F1F1);
        btnNext.setEnabled(true);

        //首页
        if (currentQuestionId == 0) {
            btnBack.setTextColor(getResources().getColor(R.color.COLOR_DCDCDC));
            btnBack.setBackgroundResource(R.color.COLOR_F9F9F9);
            btnBack.setEnabled(false);
        }
        //尾页
        if (currentQuestionId == parseInfoList.size() - 1) {
            btnNext.setTextColor(getResources().getColor(R.color.COLOR_DCDCDC));
            btnNext.setBackgroundResource(R.color.COLOR_F9F9F9);
            btnNext.setEnabled(false);
        }
    }

    /**
     * QuestionFragment 适配器
     */
    class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the list object passed in from the activity, so page positions follow that
         * filtered list.
         */
        private List<ParseInfo> mParseInfoData;

        QuestionPagerAdapter(List<ParseInfo> parseInfoData, List<TestRecord> testRecordData, FragmentManager fragmentManager) {
            super(fragmentManager);
            mParseInfoData = parseInfoData;
        }

        @Override
        public Fragment getItem(int position) {
            // Every page receives the entry as "question", an empty TestRecord as "answer", and a
            // "showAnswer" flag.
            ParseInfo parseInfo = mParseInfoData.get(position);
            TestRecord testRecord = new TestRecord();

            Bundle testBundle = new Bundle();
            testBundle.putSerializable("question", parseInfo);
            testBundle.putSerializable("answer", testRecord);

            BaseQuestionFragment questionFragment = null;
            // The fragment class depends on the first TestInfo's type. "1" and "2" give
            // H5QuestionFragment with showAnswer true. "3", "101", "102" and "106" give
            // SubjectiveQuestionFragment, and "4" and "103" to "105" give SpeechQusetionFragment.
            // Any other value gives BaseQuestionFragment. Only the first group gets showAnswer
            // true. A null type throws, because switching on a null String raises
            // NullPointerException.
            String type = parseInfo.getTestInfo().get(0).getType();
            switch (type) {
                case "1":
                case "2":
                    testBundle.putBoolean("showAnswer", true);
                    questionFragment = new H5QuestionFragment();
                    break;
                case "3":
                case "102":
                case "101":
                case "106":
                    testBundle.putBoolean("showAnswer", false);
                    questionFragment = new SubjectiveQuestionFragment();
                    break;
                case "4":
                case "103":
                case "104":
                case "105":
                    testBundle.putBoolean("showAnswer", false);
                    questionFragment = new SpeechQusetionFragment();
                    break;
                default:
                    testBundle.putBoolean("showAnswer", false);
                    questionFragment = new BaseQuestionFragment();
                    break;
            }

            questionFragment.setArguments(testBundle);
            return questionFragment;
        }

        @Override
        public int getCount() {
            // The page count is the size of the held list, matching the bounds used by
            // currentQuestionId.
            return mParseInfoData.size();
        }
    }

}
