/*
 * Shows a two-tab screen of question records, with one AnswerQuestionPager per tab. The tabs are
 * the user's own questions and the class's questions, and each pager supplies its own root view to
 * the adapter. onCreate builds the views first and then reads the intent extras, because the
 * pagers are built from those extras inside fillData. A grade/subject filter is added only after
 * AnswerQuestionBll returns the grade-subject list; confirming a filter pushes the grade and
 * subject ids to every pager and reloads it. An EventBus event later fills the bottom bar with the
 * asking time window and the remaining count.
 */
package com.evrirex.parentsmeeting.modules.answer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.activity.page.AnswerQuestionPager;
import com.evrirex.parentsmeeting.modules.answer.business.AnswerQuestionBll;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerGradeSubjectEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerTotalRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.modules.answer.widget.AnswerSelectFilter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerQuestionListActivity extends XesActivity  {

    private static final String EXTRA_TOTAL_RECORD = "EXTRA_TOTAL_RECORD";
    private static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";
    /**
     * Filled once by the MyPagerAdapter constructor, one pager per entry in names, so index i here
     * is tab i and holds page type i + 1.
     */
    protected List<AnswerQuestionPager> mLstPager = new ArrayList<AnswerQuestionPager>();
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mPsTab;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Tab titles ("My questions", "Class questions"); the length of this array decides how many
     * pagers the adapter creates.
     */
    private String names[] = {"我的问题", "班级问题"};
    private DataLoadEntity mDataLoadEntityMain;
    private TextView tvFilter;
    private RelativeLayout rlContent;
    private AnswerSelectFilter mFilter;

    /**
     * Index of the tab currently selected, used to end that tab's tracking in onPause.
     */
    private int mCurName = 0;
    /**
     * Index of the previously selected tab, or -1 before any selection, so the first selection
     * ends no tab.
     */
    private int mPreName = -1;
    /**
     * Stays null when the activity is opened through openHomeWorkAnswerQuestionRecordActivity,
     * which passes no extras; the pagers receive it as is.
     */
    @Nullable
    String mRoomId;
    private AnswerQuestionBll mAnswerQuestionBll;
    private AnswerTotalRecordEntity mAnswerTotalRecordEntity;
    private View mBottomAskView;
    private TextView mBottomAskTimeTextView;
    private int mAskStatus;
    private View mBottomWindowRoot;
    private TextView mRemainTimesTextView;
    private TextView mRemainTimeTextTextView;
    private int mSubjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_answer_question_record);
        // Registered here and unregistered in onDestroy, so the onEvent and onDataLoadEvent
        // subscribers are live for the whole activity lifetime.
        EventBus.getDefault().register(this);
        // initView must run before initData, because fillData, called from initData, uses
        // mViewPager and mPsTab.
        initView();
        initData();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_course_subject_info);
        mPsTab = (PagerSlidingTabStrip) findViewById(R.id.pstab_course_list_title);

        mBottomAskView = findViewById(R.id.ask_btn);
        mBottomAskTimeTextView = (TextView) findViewById(R.id.ask_time_text_view);
        mBottomWindowRoot = findViewById(R.id.answer_list_bottom_window_root);
        mRemainTimesTextView = (TextView) findViewById(R.id.remain_time_text_view);
        mRemainTimeTextTextView = (TextView) findViewById(R.id.remain_time_text_text_view);

        tvFilter = (TextView) findViewById(R.id.tv_answer_list_filter);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a click tracking event before toggling the filter panel.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_72_003));
                showFilter();
            }
        });
        rlContent = (RelativeLayout) findViewById(R.id.ll_course_sbject_content);
    }

    private void initData() {
        mAnswerQuestionBll = new AnswerQuestionBll(mContext);

        // Both extras are read before fillData, because the MyPagerAdapter constructor passes
        // mRoomId and mAnswerTotalRecordEntity to every pager it creates.
        mRoomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        mAnswerTotalRecordEntity = (AnswerTotalRecordEntity) getIntent().getSerializableExtra(EXTRA_TOTAL_RECORD);

        mTitleBar = new AppTitleBar(this, "答疑记录");
        // Shared by both pagers as their loading and error target; it must exist before fillData
        // creates them.
        mDataLoadEntityMain = new DataLoadEntity(R.id.rl_course_subject_detail,
                1).setWebErrorTip(R.string.web_error_tip_homework);

        fillData();

        mAnswerQuestionBll.getGradeSubject(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                List<AnswerGradeSubjectEntity> gradeSubjectEntityList = (List<AnswerGradeSubjectEntity>) objects[0];
                // A null result is replaced by an empty list, so the filter always gets at least
                // the "All" entry added below.
                if (gradeSubjectEntityList == null) {
                    gradeSubjectEntityList = new ArrayList<AnswerGradeSubjectEntity>();
                }

                // Synthetic "All" entry with only its names set. The confirm handler and the label
                // logic recognise it by name, not by id.
                AnswerGradeSubjectEntity gradeSubjectEntity = new AnswerGradeSubjectEntity();
                gradeSubjectEntity.setSubject_name("全部");
                gradeSubjectEntity.setGrade_name("全部");

                // Inserted at index 0 so "All" is the first option in the filter.
                gradeSubjectEntityList.add(0, gradeSubjectEntity);

                mFilter = new AnswerSelectFilter(mContext, gradeSubjectEntityList);
                // The filter label is shown only once the filter exists; showFilter reads mFilter
                // directly.
                tvFilter.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The filter view is stretched over the whole content area so it overlays the
                // lists.
                rlContent.addView(mFilter.getView(), params);
                mFilter.setOnFilterConfirm(new AnswerSelectFilter.OnFilterConfirm() {
                    @Override
                    public void onConfirm(AnswerGradeSubjectEntity gradeSub, AnswerGradeSubjectEntity subectSub) {

                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_73_001), gradeSub.getGrade_id(), subectSub.getSubject_id());
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.ds_1208005));
                        // Every pager, not just the visible one, gets the new grade and subject
                        // and is asked to reload. requestData is passed the pager's own current
                        // page.
                        for (AnswerQuestionPager pager : mLstPager) {
                            pager.setGradeId(gradeSub.getGrade_id());
                            pager.setSubjectId(subectSub.getSubject_id());
                            pager.requestData(true, pager.getCurPage());
                        }

                        // Builds the label from the two choices. For example, grade "All" with
                        // subject "Math" shows "Math", and grade "Grade 3" with subject "Math"
                        // shows "Grade 3Math" with no separator.
                        if ("全部".equals(gradeSub.getGrade_name()) && "全部".equals(subectSub.getSubject_name())) {
                            tvFilter.setText("全部");
                        } else if ("全部".equals(gradeSub.getGrade_name())) {
                            tvFilter.setText(subectSub.getSubject_name());
                        } else if ("全部".equals(subectSub.getSubject_name())) {
                            tvFilter.setText(gradeSub.getGrade_name());
                        } else {
                            tvFilter.setText(gradeSub.getGrade_name() + subectSub.getSubject_name());
                        }
                    }
                });
            }
        });
    }

    private void showFilter() {
        // Toggles the panel and pairs the page-start and page-end tracking calls with the show and
        // hide.
        if (mFilter.isShow()) {
            mFilter.hide();
            XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_03_73));
        } else {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_03_73));
            mFilter.show();
        }
    }

    public void fillData() {
        // Creating the adapter fills mLstPager, so the mLstPager.get calls below depend on this
        // line running first.
        myPagerAdapter = new MyPagerAdapter();
        mViewPager.setAdapter(myPagerAdapter);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextSize(14);
        mPsTab.setShouldExpand(true);
        mPsTab.setViewPager(mViewPager);
        mPsTab.setIndicatorWidth(SizeUtils.Dp2Px(mContext, 12));
        mPsTab.setdividerWidth(SizeUtils.Dp2Px(mContext, 1));
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                //统计开始
                mCurName = position;

                if (mCurName == 0) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_72_001));
                    XrsBury.pageStartBury(getString(R.string.study_pv_033), "我的问题");
                } else {
                    if (mPreName == 0)
                        XrsBury.pageEndBury(getString(R.string.study_pv_033), "我的问题");
                }
                if (1 == mCurName) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_72_002));
                    XrsBury.pageStartBury(getString(R.string.study_pv_033), "班级问题");
                } else {
                    if (1 == mPreName)
                        XrsBury.pageEndBury(getString(R.string.study_pv_033), "班级问题");
                }
                mPreName = position;

                if (position == 0) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1208001));
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.discovery_1208002));
                }
                //统计结束
                AnswerQuestionPager answerQuestionPager = mLstPager.get(position);
                answerQuestionPager.onPageSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener does not fire for the page shown at start, so the first pager is notified
        // by hand when tab 0 is current.
        if (mViewPager.getCurrentItem() == 0)
            mLstPager.get(0).onPageSelected();
    }

    @Override
    protected void onPause() {
        super.onPause();

        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_03_72));
        XrsBury.pageEndBury(getString(R.string.study_pv_040));
        // Ends tracking only for the tab that is current, using the index saved in onPageSelected.
        if (mCurName == 0)
            XrsBury.pageEndBury(getString(R.string.study_pv_033), "我的问题");
        if (1 == mCurName)
            XrsBury.pageEndBury(getString(R.string.study_pv_033), "班级问题");

    }

    @Override
    protected void onResume() {
        super.onResume();

        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_03_72));
        XrsBury.pageStartBury(getString(R.string.study_pv_040));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each pager is destroyed along with the activity, since the activity created and holds
        // them all.
        for (AnswerQuestionPager pager : mLstPager) {
            pager.onDestroy();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnswerEvent.OnExtraDataReceivedEvent event) {
        // The entity from the event replaces the one received through the intent.
        AnswerTotalRecordEntity mEntity = event.mEntity;

        mAnswerTotalRecordEntity = event.mEntity;

        mAskStatus = mEntity.getAskStatus();

        mBottomWindowRoot.setVisibility(View.VISIBLE);
        // Shows the asking window as "start-end" and the remaining count followed by "次".
        mBottomAskTimeTextView.setText(mEntity.getStartTime() + "-" + mEntity.getEndTime());
        mRemainTimesTextView.setText(mEntity.getRemainTimes() + "次");
        try {
            // A sub id that does not parse as an int leaves mSubjectId at its previous value.
            mSubjectId = Integer.parseInt(mEntity.getSubId());
        } catch (RuntimeException e) {
        }

        //是否达到上限
        if (mEntity.getAskStatus() == 3) {
            mRemainTimeTextTextView.setVisibility(View.GONE);
            mRemainTimesTextView.setText("答疑量已达上限" + "\n" + "不要灰心明天早点来喔");
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataLoadEvent(AppEvent.OnDataLoadingEvent event) {
        DataLoadEntity dataLoadEntity = event.dataLoadEntity;
        if (dataLoadEntity != null) {
            // Loading type 2 and loading status 1 are passed to the base class. In every other
            // case the loading view is removed from its container here, if both the container and
            // the view are found.
            if (dataLoadEntity.getLoadingType() == 2) {
                super.onDataLoadEvent(event);
            } else if (dataLoadEntity.getCurrentLoadingStatus() == 1) {
                super.onDataLoadEvent(event);
            } else {
                ViewGroup viewGroup = (ViewGroup) findViewById(dataLoadEntity.getViewGroupResourceID());
                if (viewGroup != null) {
                    View viewLoading = viewGroup.findViewById(dataLoadEntity.getViewGroupLoadingID());
                    if (viewLoading != null) {
                        viewGroup.removeView(viewLoading);
                    }
                }
            }
        }
    }


    /**
     * Serves the pagers' prebuilt root views, so no pager is created or recycled by the ViewPager
     * itself.
     */
    class MyPagerAdapter extends PagerAdapter {

        public MyPagerAdapter() {
            for (int i = 0; i < names.length; i++) {
                AnswerQuestionPager pager = new AnswerQuestionPager(AnswerQuestionListActivity.this, mDataLoadEntityMain, i + 1, mRoomId, mAnswerTotalRecordEntity);
                mLstPager.add(pager);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The root view is both added and returned as the item key, which matches the identity
            // check in isViewFromObject.
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every item as changed on
            // notifyDataSetChanged and re-instantiate it.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Starts the screen without extras, so the room id and total record entity read in initData
     * are null.
     */
    public static void openHomeWorkAnswerQuestionRecordActivity(Context context) {
        Intent intent = new Intent(context, AnswerQuestionListActivity.class);

        context.startActivity(intent);
    }

    /**
     * Builds an intent carrying the room id and the total record entity, which initData reads back
     * under the same keys.
     */
    public static Intent newIntent(
            Context context, String roomId, AnswerTotalRecordEntity totalRecordEntity) {
        Intent intent = new Intent(context, AnswerQuestionListActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);

        intent.putExtra(EXTRA_TOTAL_RECORD, totalRecordEntity);

        return intent;
    }

}
