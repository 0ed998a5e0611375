/*
 * Shows the customer-service help center: contact and feedback buttons, a feedback-progress link,
 * an optional notice banner, a self-help entrance pager and a tabbed pager of question lists.
 * onCreate binds views, then initData starts two PersonalBll requests whose results arrive through
 * the two callback fields. The help-data callback stores the HelpCenterEntity and fillData builds
 * the red dot, entrance pager and question tabs from it; the notification callback only toggles
 * the banner. The feedback-progress click reads the stored entity, so it does nothing useful until
 * the help data has arrived. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, and tracks page time between onResume and onPause.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.HelpCenterEntranceGridAdapter;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.HelpCenterPagerAdapter;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.HelpCenterSelfHelpAdapter;
import com.evrirex.parentsmeeting.modules.personals.activity.page.HelpCenterPager;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterIndexEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterNotificationsEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HelpCenterActivity extends XesBaseActivity {
    ViewPager vpHelpPager;
    ViewPager vpSelfHelp;
    PagerSlidingTabStrip mPsTab;
    TextView tvQuestionTitle;
    TextView tvEntranceTitle;
    protected List<BasePager> mLstPager = new ArrayList<>();
    HelpCenterPagerAdapter pagerAdapter;
    TextView tvCustomCenter;
    TextView tvFeedBack; //意见反馈
    TextView feedBackProcess;
    ImageView redPoint;
    RelativeLayout rlTopTitle;

    /**
     * Result of the help-center request; null until helpCenterBusinessCallBack runs, and every use
     * outside fillData checks for that.
     */
    HelpCenterEntity mHelpCenterEntity;
    PersonalBll mPersonalBll;
    HelpCenterEntranceGridAdapter entranceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XesBusinessUtils.setSteep(this, true);
        setContentView(R.layout.activity_help_center);
        // Registration here is paired with the unregister in onDestroy, so the activity is not
        // left registered after it is destroyed.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        vpSelfHelp = findViewById(R.id.vp_activity_help_center_self);
        mPsTab = findViewById(R.id.pstab_help_center_question_list_title);
        vpHelpPager = findViewById(R.id.vp_help_center_question_list_pager);
        tvEntranceTitle = findViewById(R.id.tv_help_center_entrance_title);
        tvQuestionTitle = findViewById(R.id.tv_help_center_question_title);
        tvCustomCenter = findViewById(R.id.tv_help_center_consultation);
        tvFeedBack = findViewById(R.id.tv_help_center_feedback);
        feedBackProcess = findViewById(R.id.tv_help_center_feedback_process);
        redPoint = findViewById(R.id.iv_chat_message_voice_unread_point);
        rlTopTitle = findViewById(R.id.rl_help_center_top_title);
        // The banner stays hidden until the notification callback reports something to display.
        tvNotifications = findViewById(R.id.tv_help_center_notifications);
        tvNotifications.setVisibility(View.GONE);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(HelpCenterActivity.this, "客户服务");
        mTitleBar.setHideBottomLine();

        mPersonalBll = new PersonalBll(mContext);

        // mDataLoadEntity is a field declared further down with no initializer, so on the first
        // call it is null and is created here for the content area with its error and empty tips.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_help_center_content, 1).
                    setWebErrorTip(R.string.web_error_tip_study_center).
                    setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setOverrideBackgroundColor();
        }
        // Posts the loading event with the same DataLoadEntity that is then handed to
        // getHelpCenterData, so both refer to one load-state object.
        PersonalBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        // Both callbacks are field initializers, which run before onCreate, so they already exist
        // when passed here.
        mPersonalBll.getHelpCenterData(helpCenterBusinessCallBack, mDataLoadEntity);
        mPersonalBll.getHelpCenterNotifications(helpNotifications);
    }

    private void initListener() {
        tvCustomCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_29_001));
                CustomServiceProvider.openCustomService(mContext,"10");
            }
        });
        tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_29_002));
                FeedBackActivity.openFeedBack(mContext);
            }
        });
        feedBackProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_29_017));
                // A logged-out user gets the open-feedback step queued on LoginEnter's task list
                // before the login screen opens with the slide-from-bottom animation; the queued
                // runnable repeats the logged-in branch.
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.getTaskList().add(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mHelpCenterEntity && !TextUtils.isEmpty(mHelpCenterEntity.getFeedbackUrl())) {
                                redPoint.setVisibility(View.GONE);
                                StartPath.start(HelpCenterActivity.this, mHelpCenterEntity.getFeedbackUrl());
                            }
                        }
                    });
                    LoginEnter.openLogin(mContext, false, null);
                    overridePendingTransition(R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
                } else {
                    // Opens the feedback page only when help data has arrived with a non-empty
                    // URL, hiding the red dot first; otherwise the click records the tracking
                    // event and nothing more.
                    if (null != mHelpCenterEntity && !TextUtils.isEmpty(mHelpCenterEntity.getFeedbackUrl())) {
                        redPoint.setVisibility(View.GONE);
                        StartPath.start(HelpCenterActivity.this, mHelpCenterEntity.getFeedbackUrl());
                    }
                }
            }
        });
    }

    AbstractBusinessDataCallBack helpCenterBusinessCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Expects objData[0] to be a non-null HelpCenterEntity, since fillData dereferences it
            // straight away.
            mHelpCenterEntity = (HelpCenterEntity) objData[0];
            fillData();
        }
    };

    private void fillData() {
        // The red dot follows the entity's new-message flag and is hidden again when the feedback
        // page is opened.
        redPoint.setVisibility(mHelpCenterEntity.hasNewMsg() ? View.VISIBLE : View.GONE);
        rlTopTitle.setVisibility(View.VISIBLE);
        setEntrance();
        setHelpPager();
    }

    private void setEntrance() {
        // The entrance title and pager are made visible only for a non-empty entrance list;
        // otherwise this leaves them untouched.
        if (null != mHelpCenterEntity.getEntranceList() && mHelpCenterEntity.getEntranceList().size() > 0) {
            tvEntranceTitle.setVisibility(View.VISIBLE);
            vpSelfHelp.setVisibility(View.VISIBLE);
            vpSelfHelp.setAdapter(new HelpCenterSelfHelpAdapter(mContext, mHelpCenterEntity.getEntranceList()));
        }
    }

    private void setHelpPager() {
        if (null != mHelpCenterEntity.getIndexList() && mHelpCenterEntity.getIndexList().size() > 0) {
            mPsTab.setVisibility(View.VISIBLE);
            String[] typeIdArray = new String[]{"common", "aftersale", "material", "video", "account", "course", "payment"};
            // One HelpCenterPager per index entry, keyed by that entry's typeId turned into a
            // String, so pager positions equal index-list positions.
            for (int i = 0; i < mHelpCenterEntity.getIndexList().size(); i++) {
                HelpCenterPager pager = new HelpCenterPager(mContext, mHelpCenterEntity.getIndexList().get(i)
                         , mHelpCenterEntity.getIndexList().get(i).getTypeId() + "");
                mLstPager.add(pager);
            }
            vpHelpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Because of that one-to-one mapping, the selected position indexes
                    // getIndexList directly to report the tab's typeId.
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_29_004), mHelpCenterEntity.getIndexList().get(position).getTypeId());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The adapter is created and attached only once; later calls just notify it of the
            // changed pager list.
            if (pagerAdapter == null) {
                pagerAdapter = new HelpCenterPagerAdapter(mLstPager, mHelpCenterEntity.getIndexList());
                vpHelpPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
            // The tab strip is bound only after the ViewPager has its adapter.
            setPagerSlidingTabStrip();
        }
    }

    private void setPagerSlidingTabStrip() {
        mPsTab.setTabTextAugmenter(XesDensityUtils.dp2px(14));
        mPsTab.setViewPager(vpHelpPager);
        mPsTab.setTextSize(14);
        mPsTab.setIndicatorWidth(XesDensityUtils.dp2px(32));
        // Indicator and underline heights of 0 mean no indicator bar or underline is drawn under
        // the tabs.
        mPsTab.setIndicatorHeight(0);
        mPsTab.setUnderlineHeight(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts the help center with no extras; all content is fetched in initData.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }

    private DataLoadEntity mDataLoadEntity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under the pv_05_29 key; onPause ends it under the same key, so each
        // visible stretch is recorded.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_05_29));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_05_29));
    }

    private String helpType;
    private TextView tvNotifications;
    AbstractBusinessDataCallBack helpNotifications = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            HelpCenterNotificationsEntity notificationsEntity = (HelpCenterNotificationsEntity) objData[0];
            if (null != notificationsEntity) {
                // The banner shows only when display equals 1 and the text is non-empty; any other
                // reply hides it, and a null entity leaves its current state as it is.
                if (notificationsEntity.getDisplay() == 1 && !TextUtils.isEmpty(notificationsEntity.getNotification())) {
                    tvNotifications.setVisibility(View.VISIBLE);
                    tvNotifications.setText(notificationsEntity.getNotification());
                } else {
                    tvNotifications.setVisibility(View.GONE);
                }
            }
        }
    };
}
