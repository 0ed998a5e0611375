/*
 * Shows the help details for one retelling text as pager pages with a tab bar. The student,
 * course, student-course, plan, task and text ids are read from the launching intent. The help
 * entity is then requested by task and text id, the ids are copied onto it, and the fragment
 * adapter, pager and tabs are built from it. When page 1 is current the adapter gets
 * onBucklePause(1), and any other page gets onBuckleResume. This choice is made both when a page
 * is selected and in onResume once the adapter exists.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseCompatActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.adapter.EngRctFragmentAdapter;
import com.evrirex.parentsmeeting.modules.englishmorningread.bussiness.EnglishMorningReadBll;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.view.CustomUnScrollViewPager;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * 内容描述：早读复述 获取复述详细
 */
public class EnMorRctHelpMainActivity extends BaseCompatActivity {

    private Context mContext;
    private CustomUnScrollViewPager vp_content;
    private XTabLayout tb_title;
    private DataLoadEntity mDataLoadEntityMain;
    private EnglishMorningReadBll mEnglishMorningReadBll;
    private EnglishReadRctHelpEntity mEnglishReadRctHelpEntity;
    /**
     * Stays null until the help request succeeds. onResume checks it before using the adapter.
     */
    private EngRctFragmentAdapter mEngRctFragmentAdapter;
    /**
     * Filled from the intent extras in initData. Each one is null if its extra was not passed.
     */
    private String mcourseId, mStuId, mStuCouId, mPlanId, mTextId, mTaskId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_mor_read_recite_help_main);
        mContext = this;
        // initView has to run first so that vp_content and tb_title exist when the request
        // callback and onResume use them.
        initView();
        initData();
    }


    private void initView() {
        tb_title = findViewById(R.id.tb_title);
        vp_content = findViewById(R.id.vp_content);

        // The back button closes the screen and reports the click to the analytics helper.
        findViewById(R.id.imgbtn_back).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 初始化请求网络，视图
     */
    private void initData() {
        // The extra keys match the ones EnMorRctListActivity puts into its intent, including
        // stuCourseId for mStuCouId.
        mStuId = getIntent().getStringExtra("stuId");
        mcourseId = getIntent().getStringExtra("courseId");
        mStuCouId = getIntent().getStringExtra("stuCourseId");
        mPlanId = getIntent().getStringExtra("planId");
        mTaskId = getIntent().getStringExtra("taskId");
        mTextId = getIntent().getStringExtra("textId");
        EngMorReadConstant.logger.i(" mTextId = " + mTextId);
        // The load state is bound to the pager view and carries the homework web error tip string.
        mDataLoadEntityMain = new DataLoadEntity(R.id.vp_content, 1).setWebErrorTip
                (R.string.web_error_tip_homework).setOverrideBackgroundColor();
        mEnglishMorningReadBll = new EnglishMorningReadBll(mContext);
        // Only the task id and text id are sent with the request. The other ids are attached to
        // the result afterwards.
        mEnglishMorningReadBll.getEnglishMorningReadRctHelpHttpManager(mDataLoadEntityMain,
                mTaskId, mTextId, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objects) {
                        // The first callback argument is cast to the help entity. All six launch
                        // ids are set on it, so the adapter is built from one object that holds
                        // both the response and the ids.
                        mEnglishReadRctHelpEntity = (EnglishReadRctHelpEntity) objects[0];
                        mEnglishReadRctHelpEntity.setStuId(mStuId);
                        mEnglishReadRctHelpEntity.setCourseId(mcourseId);
                        mEnglishReadRctHelpEntity.setStuCouId(mStuCouId);
                        mEnglishReadRctHelpEntity.setPlanId(mPlanId);
                        mEnglishReadRctHelpEntity.setTaskId(mTaskId);
                        mEnglishReadRctHelpEntity.setTextId(mTextId);
                        mEngRctFragmentAdapter = new EngRctFragmentAdapter(getSupportFragmentManager(),
                                mEnglishReadRctHelpEntity);
                        vp_content.setAdapter(mEngRctFragmentAdapter);
                        // The tabs are linked only after the adapter is set, so the tab bar is set
                        // up against a pager that already has its pages.
                        tb_title.setupWithViewPager(vp_content);
                        tb_title.setDividerSize(-100, 0);
                        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                EngMorReadConstant.logger.i("onPageSelected position = " + position);
                                // Selecting page 1 pauses with argument 1, and selecting page 0 or
                                // any other page resumes. For example, swiping from page 1 back to
                                // page 0 calls onBuckleResume.
                                if (position == 1) {
                                    mEngRctFragmentAdapter.onBucklePause(1);
                                } else {
                                    mEngRctFragmentAdapter.onBuckleResume();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        EngMorReadConstant.logger.i("vp_content.getCurrentItem() = " + vp_content.getCurrentItem());
                        tb_title.getTabAt(0);
                        tb_title.getTabAt(1);

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // vp_content is already assigned by initView in onCreate, which runs before onResume, so
        // it can be logged before the adapter check.
        EngMorReadConstant.logger.i("onResume vp_content.getCurrentItem() = " + vp_content.getCurrentItem());
        // onResume can run before the request callback has built the adapter, and in that case
        // nothing is paused or resumed.
        if (mEngRctFragmentAdapter == null) {
            return;
        }
        // Applies the same rule as onPageSelected, so returning to the screen restores the pause
        // or resume state that matches the current page.
        if (vp_content.getCurrentItem() == 1) {
            mEngRctFragmentAdapter.onBucklePause(1);
        } else {
            mEngRctFragmentAdapter.onBuckleResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
