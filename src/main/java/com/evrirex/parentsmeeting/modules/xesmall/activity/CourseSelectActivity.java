/*
 * Shows a course catalogue. It first loads the grade list for a saved or profile grade, then
 * requests the navigation tabs for the chosen child grade and builds one fragment per tab through
 * NavTabGroup. Picking a grade in the grade pager goes through onFilterSelect, which saves the
 * choice, reselects the child grade, requests the tabs again and posts a sync event. Sync and
 * special fragments move the search title strip through OnCourseSelectOption. The activity
 * registers on EventBus in initEvent and unregisters in onDestroy, and an A/B flag swaps the title
 * and search views for those in an alternative search bar.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSearchGradePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.CourseSearchIndexActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.NavTabsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseSelectEvent;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectFragment;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectLiteracyFragment;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectPublicFragment;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectRecordFragment;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectSpecialFragment;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectSynchronizationFragment;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseSelectThreeFragment;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.RefreshWebFragment;
import com.evrirex.parentsmeeting.modules.xesmall.widget.NavTabGroup;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallVoiceSearchView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSelectActivity extends XesActivity {

    /**
     * Callbacks handed to the sync and special fragments so they can show or hide the search title
     * area, scroll it up or down, and open voice search anchored to a view of their choice.
     */
    public interface OnCourseSelectOption {

        void setSearchTitle(int visibility);

        void setSearchTitleUpAnimation(int x, int y);

        void setSearchTitleDownAnimation(int x, int y);

        void onVoiceSearch(View v);
    }

    /**
     * Tab position read from the tab group before each rebuild in setNav and reapplied after
     * build().
     */
    private int currentIndex = 0;
    private NavTabGroup ntgNavTabGroup;
    private TextView tvTitleRight;
    private RelativeLayout rlSearch;
    private TextView tvCourseSearch;
    private Drawable imgOn;
    private Drawable imgOff;
    private LinearLayout llSynchronization;
    /**
     * Largest scroll offset of the title strip in pixels, set in initData to 44dp; the up and down
     * animations keep the strip's scrollY within 0 and this value.
     */
    private int scrollY;
    /**
     * Top-level grades, each holding child grades; starts empty and is replaced by filterCallBack,
     * and onClassChange opens no picker while it is empty.
     */
    private List<GradeEntity> gradeEntityList;
    private CourseSelectFragment currentFragment;
    /**
     * Currently chosen child grade; its grade id keys the nav-tab request, and it is handed to the
     * sync and three fragments and to any CourseSelectFragment whose grade name differs from the
     * title text.
     */
    private GradeEntity childGrade;
    private CourseSelectBll courseSelectBll;
    private DataLoadEntity dataLoadEntity;
    /**
     * Fallback tabs, created lazily once and reused for every later request that returns no tabs.
     */
    private List<NavTabsEntity.NavEntity> defaultNavTabs;
    private NavTabsEntity navTabsEntity;
    private MallVoiceSearchView vsvVoiceSearchView;
    /**
     * Grade picker result handler, also driven by subSyncCourseSelectEvent. The preference is
     * written on every pick, but the reload only runs when the picked name differs from the title
     * text, so picking the current grade again does not refetch tabs.
     */
    public OnFilterSelect onFilterSelect = new OnFilterSelect() {
        @Override
        public void onFilterSelect(int position, String filter, String filterName, int index) {
            mShareDataManager.put("course_select_grade_sift_select_name_new_630", filter, ShareDataManager.SHAREDATA_USER);
            if (!TextUtils.equals(filterName, tvTitleRight.getText())) {
                // Must run before requestNavTabs, which reads childGrade's grade id for its
                // request.
                setGradeSelect(filter);
                requestNavTabs();
                tvTitleRight.setText(filterName);
                EventBus.getDefault().post(CourseSelectEvent.SyncToXesMallCourseSelect.obtain(position, filter, filterName, index));
            }

            // Analytics depend on the tab currently shown; other fragment types log nothing here.
            if (currentFragment instanceof CourseSelectSynchronizationFragment) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.xesmall_1001010), filter);
            } else if (currentFragment instanceof CourseSelectSpecialFragment) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.xesmall_1013006), filter);
            }
        }

        @Override
        public void onDismiss(int index) {
            // Restores the closed arrow icon that onClassChange swapped for the open one.
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(null, null, imgOff, null);
        }
    };

    /**
     * Expects objData[0] to be the grade list and objData[1] the selected child grade; the title
     * stays invisible until this shows the grade name, and tabs are requested only after this
     * arrives.
     */
    AbstractBusinessDataCallBack filterCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            gradeEntityList = (List<GradeEntity>) objData[0];
            childGrade = (GradeEntity) objData[1];
            tvTitleRight.setText(childGrade.getName());
            tvTitleRight.setVisibility(View.VISIBLE);
            requestNavTabs();
        }
    };

    /**
     * Opens the grade picker anchored to the title view, with the open arrow icon shown until
     * onDismiss restores it.
     */
    private void onClassChange() {
        if (gradeEntityList == null || gradeEntityList.size() <= 0) {
            return;
        }
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(null, null, imgOn, null);
        CourseSearchGradePager searchGradePager = new CourseSearchGradePager((Activity) mContext, GradeEntity.toXesGradeList(gradeEntityList), onFilterSelect,
                0, 350);
        searchGradePager.show(tvTitleRight, AppCacheData.getHomeActivity(), 3, 44);
    }

    public OnCourseSelectOption onCourseSelectOption = new OnCourseSelectOption() {
        @Override
        public void setSearchTitle(int visibility) {
            if (rlSearch != null) {
                rlSearch.setVisibility(visibility);
            }
        }

        @Override
        public void setSearchTitleUpAnimation(int x, int y) {
            // Scrolls the strip up by y while it is not yet fully hidden, clamping at scrollY.
            // Example: scrollY 132, current 100, y 50 gives 150, above 132, so the strip is
            // scrolled to 132.
            if (llSynchronization.getScrollY() < scrollY) {
                if (llSynchronization.getScrollY() + y <= scrollY) {
                    llSynchronization.scrollTo(x, llSynchronization.getScrollY() + y);
                } else if (llSynchronization.getScrollY() + y > scrollY) {
                    llSynchronization.scrollTo(x, scrollY);
                }
            }
        }

        @Override
        public void setSearchTitleDownAnimation(int x, int y) {
            // Scrolls the strip back by a negative y while it is offset, clamping at 0. Example:
            // current 20, y -50 gives -30, so the strip is scrolled to 0.
            if (llSynchronization.getScrollY() > 0) {
                if (llSynchronization.getScrollY() + y >= 0) {
                    llSynchronization.scrollTo(x, llSynchronization.getScrollY() + y);
                } else if (llSynchronization.getScrollY() + y < 0) {
                    llSynchronization.scrollTo(x, 0);
                }
            }
        }

        @Override
        public void onVoiceSearch(View v) {
            showVoiceSearch(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set before super.onCreate. initView must precede initEvent, which attaches
        // listeners to the views found there, and initData's callback writes to those views.
        setContentView(R.layout.activity_course_select);

        super.onCreate(savedInstanceState);

        initView();
        initEvent();
        initData();
    }

    private void initView() {
        ntgNavTabGroup = (NavTabGroup) findViewById(R.id.ntg_course_tab_nav_group);
        ntgNavTabGroup.setNavContentLayoutId(R.id.fl_course_select_content);
        tvTitleRight = (TextView) findViewById(R.id.tv_course_select_index_title_left);

        // Screens below 420 dpi get a smaller 11sp grade title.
        int density = getResources().getDisplayMetrics().densityDpi;
        if (density < 420) {
            tvTitleRight.setTextSize(11f);
        }
        rlSearch = (RelativeLayout) findViewById(R.id.rl_course_select_search_title);
        tvCourseSearch = (TextView) findViewById(R.id.tv_course_select_search_course);
        llSynchronization = (LinearLayout) findViewById(R.id.ll_course_select_synchronization_title_content);
        imgOn = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade_select);
        imgOff = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade);
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(null, null, imgOff, null);
        // Hidden until filterCallBack fills in the grade name.
        tvTitleRight.setVisibility(View.INVISIBLE);

        View searchBar = findViewById(R.id.inc_wx_home_search_bar);
        // In the A/B variant, tvTitleRight and tvCourseSearch are repointed to views in the
        // alternative search bar. Because initEvent runs afterwards, the click listeners land on
        // these replacement views. The content frame is pushed down 88dp to clear the bar.
        if (isShowWxHome()) {
            tvTitleRight.setVisibility(View.GONE);
            TextView tvSelectGrade = (TextView) findViewById(R.id.tv_wx_home_select_grade);
            TextView tvSearch = (TextView) findViewById(R.id.tv_wx_home_search_bar);
            tvTitleRight = tvSelectGrade;
            tvCourseSearch = tvSearch;

            View flContent = findViewById(R.id.fl_course_select_content);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) flContent.getLayoutParams();
            contentParams.topMargin = SizeUtils.Dp2Px(this, 88);
            flContent.setLayoutParams(contentParams);
            searchBar.setVisibility(View.VISIBLE);

        } else {
            searchBar.setVisibility(View.GONE);
        }

    }

    private void initEvent() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        tvCourseSearch.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Label passed to the search screen; it stays empty for tabs other than sync and
                // special.
                String searchType = "";
                if (currentFragment instanceof CourseSelectSynchronizationFragment) {
                    searchType = "同步课";
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            getResources().getString(R.string.xesmall_1001001), UserBll.getInstance().getMyUserInfoEntity().getEnstuId(),
                            FunnelMallLoger.getInstance().getFunelId(),
                            FunnelMallLoger.getInstance().getPath(),
                            FunnelMallLoger.FUNNEL_FLAG);
                } else if (currentFragment instanceof CourseSelectSpecialFragment) {
                    searchType = "专题课";
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            getResources().getString(R.string.xesmall_1013001), UserBll.getInstance().getMyUserInfoEntity().getEnstuId());
                }
                CourseSearchIndexActivity.intentTo(CourseSelectActivity.this, "", searchType);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onClassChange();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.iv_course_select_voice_search).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The voice icon itself is passed as the anchor for the voice search view.
                showVoiceSearch(findViewById(R.id.iv_course_select_voice_search));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initData() {
        // 44dp converted to pixels for the current screen density.
        scrollY = SizeUtils.Dp2Px(mContext, 44);
        gradeEntityList = new ArrayList<>();
        childGrade = new GradeEntity();
        dataLoadEntity = new DataLoadEntity(R.id.rl_course_select_loading_main, 1);
        // A grade saved by onFilterSelect takes priority over the grade code in the user profile.
        String sift = mShareDataManager.getString("course_select_grade_sift_select_name_new_630",
                "", ShareDataManager.SHAREDATA_USER);
        String grade = TextUtils.isEmpty(sift) ? UserBll.getInstance().getMyUserInfoEntity().getGradeCode() : sift;
        courseSelectBll = new CourseSelectBll(mContext);
        // The result is delivered to filterCallBack, which starts the tab request.
        courseSelectBll.getGradeList(grade, dataLoadEntity, filterCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The funnel logger is reinitialized on every resume before the home funnel view is
        // logged.
        FunnelMallLoger.getInstance().init();
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_HOME);
    }

    /**
     * Builds four fixed tabs with indexes 0 to 3 and target 1. Because the list is only filled
     * while empty, the same list object is returned on later calls.
     */
    private List<NavTabsEntity.NavEntity> createDefaultNavTabList() {
        if (defaultNavTabs == null) {
            defaultNavTabs = new ArrayList<>();
        }
        if (defaultNavTabs.isEmpty()) {
            NavTabsEntity.NavEntity sync = new NavTabsEntity.NavEntity();
            sync.setIndex(0);
            sync.setName("同步课");
            sync.setTarget(1);
            sync.setCode("1001");

            NavTabsEntity.NavEntity special = new NavTabsEntity.NavEntity();
            special.setIndex(1);
            special.setName("专题课");
            special.setTarget(1);
            special.setCode("1002");

            NavTabsEntity.NavEntity lecture = new NavTabsEntity.NavEntity();
            lecture.setIndex(2);
            lecture.setName("讲座");
            lecture.setTarget(1);
            lecture.setCode("1004");

            NavTabsEntity.NavEntity record = new NavTabsEntity.NavEntity();
            record.setIndex(3);
            record.setName("录播课");
            record.setTarget(1);
            record.setCode("1005");

            defaultNavTabs.add(sync);
            defaultNavTabs.add(special);
            defaultNavTabs.add(lecture);
            defaultNavTabs.add(record);
        }
        return defaultNavTabs;
    }

    /**
     * 请求顶部分类信息
     */
    private void requestNavTabs() {
        // Requests tabs for childGrade's grade id. On success it uses the server list, or the
        // default tabs when the response or its list is missing or empty, rebuilds the tab group,
        // then logs every tab as a JSON array.
        courseSelectBll.getNavTabsInfo(this.childGrade.getGradeId(), dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Null or empty objData leaves navTabsEntity null, which leads to the default
                // tabs.
                navTabsEntity = (objData != null && objData.length > 0) ? (NavTabsEntity) objData[0] : null;
                List<NavTabsEntity.NavEntity> navList = navTabsEntity != null ? navTabsEntity.getNavList() : null;
                if (navList == null || navList.isEmpty()) {
                    navList = createDefaultNavTabList();
                }
                setNav(navList);
                if (navList != null) {
                    String fromGrade = "";
                    if (childGrade != null) {
                        fromGrade = childGrade.getGradeId();
                    }
                    JSONArray array = new JSONArray();
                    JSONObject object;
                    for (NavTabsEntity.NavEntity entity : navList) {
                        object = new JSONObject();
                        // A JSONException on one tab drops only that tab's object; the others are
                        // still logged.
                        try {
                            object.put("navid", entity.getId());
                            object.put("navname", entity.getName());
                            object.put("orderid", entity.getIndex());
                            object.put("gradeId", fromGrade);
                            // Logged as the profile grade code, which can differ from the grade
                            // picked in this screen.
                            object.put("selectGradeId", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                            object.put("url", entity.getUrl());
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            getResources().getString(R.string.xesmall_1001019), array.toString());
                }
            }
        });
    }

    /**
     * Rebuilds the whole tab group: read index, reset, set tabs, install the fragment factory and
     * click listeners, build, restore index. It skips all of this when the activity is finishing,
     * because the network callback can arrive after the user has left.
     */
    private void setNav(List<NavTabsEntity.NavEntity> navList) {
        if (isFinishing()) {
            return;
        }
        currentIndex = ntgNavTabGroup.tryGetCurrentIndex(navList);
        ntgNavTabGroup.reset();
        ntgNavTabGroup.setNavTabs(navList);

        ntgNavTabGroup.setOnNavTabContentListener(new NavTabGroup.OnNavTabsContentListener() {
            @Override
            public Fragment getFragment(NavTabsEntity.NavEntity nav) {
                if (nav.isInNative()) {
                    Fragment fragment = null;
                    if (nav.isWeb()) {
                        RefreshWebFragment webFragment = new RefreshWebFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", nav.getUrl());
                        webFragment.setArguments(bundle);
                        fragment = webFragment;
                    } else if (nav.isSyncCourse()) {
                        CourseSelectSynchronizationFragment synchronizationFragment = new CourseSelectSynchronizationFragment();
                        synchronizationFragment.setOnCourseSelectOption(onCourseSelectOption);
                        synchronizationFragment.setSelectGradeEntity(childGrade);
                        fragment = synchronizationFragment;
                    } else if (nav.isSpecialCourse()) {
                        CourseSelectSpecialFragment specialFragment = new CourseSelectSpecialFragment();
                        specialFragment.setOnCourseSelectOption(onCourseSelectOption);
                        fragment = specialFragment;
                    } else if (nav.isLiteracyCourse()) {
                        CourseSelectLiteracyFragment literacyFragment = new CourseSelectLiteracyFragment();
                        literacyFragment.setCourseType(3);
                        fragment = literacyFragment;
                    } else if (nav.isPublicCourse()) {
                        fragment = new CourseSelectPublicFragment();
                    } else if (nav.isRecordCourse()) {
                        fragment = new CourseSelectRecordFragment();
                    } else if (nav.isThreeCourse()) {
                        CourseSelectThreeFragment threeFragment = new CourseSelectThreeFragment();
                        threeFragment.setSelectGradeEntity(childGrade);
                        fragment = threeFragment;
                    }
                    return fragment;
                }
                return null;
            }
        });

        ntgNavTabGroup.setOnNavTabsClickListener(new NavTabGroup.OnNavTabsClickListener() {
            @Override
            public boolean onClick(NavTabsEntity.NavEntity entity) {
                // The return value tells the tab group whether the click was handled here; it is
                // true only when a new-blank web tab was opened in the Browser module.
                boolean isClickBlank = false;
                if (entity != null) {
                    String fromGrade = "";
                    if (childGrade != null) {
                        fromGrade = childGrade.getGradeId();
                    }
                    String selectGrade = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();

                    if (entity.isNewBlank() && entity.isWeb()) {
                        Bundle bd = new Bundle();
                        bd.putString("url", entity.getUrl());
                        // The browser is opened with a token flag and the tab name as a fixed
                        // title.
                        bd.putBoolean("isToken", true);
                        bd.putString("fixedTitle", entity.getName());
                        EvriRexRouter.startModule(mContext, "/module/Browser", bd);
                        isClickBlank = true;
                    }
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            getResources().getString(R.string.xesmall_1001020),
                            entity.getId(), entity.getName(), entity.getIndex(), fromGrade, selectGrade, entity.getUrl());
                }

                // Every tab click resets the search title strip to its unscrolled position.
                if (llSynchronization != null) {
                    llSynchronization.scrollTo(0, 0);
                }

                return isClickBlank;
            }

            @Override
            public boolean onFragment(Fragment fragment, NavTabsEntity.NavEntity navEntity) {
                if (fragment instanceof CourseSelectFragment) {
                    currentFragment = (CourseSelectFragment) fragment;
                    if (currentFragment.getSelectGradeEntity() == null || !TextUtils.equals(currentFragment.getSelectGradeEntity().getName(), tvTitleRight.getText())) {
                        currentFragment.setSelectGradeEntity(childGrade);
                    }
                }
                return false;
            }
        });
        ntgNavTabGroup.build();
        ntgNavTabGroup.setCurrentItem(currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The voice search view is hidden when the activity pauses.
        if (vsvVoiceSearchView != null) {
            vsvVoiceSearchView.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Marks selected the child whose name equals gradeEntity's name and clears the rest; does
     * nothing for a null gradeEntity.
     */
    private void onGradeSelect(GradeEntity gradeEntity, List<GradeEntity> childGradeList) {
        if (gradeEntity != null) {
            for (int i = 0; i < childGradeList.size(); i++) {
                if (gradeEntity.getName().equals(childGradeList.get(i).getName())) {
                    childGradeList.get(i).setSelected(true);
                } else {
                    childGradeList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Walks every child of every grade. A child whose grade id matches is selected and its indexes
     * recorded; each non-matching child is cleared along with its parent's flag. With no match
     * both indexes stay 0, so the first grade's first child becomes childGrade.
     */
    private void setGradeSelect(String gradeId) {
        int indexI = 0;
        int indexJ = 0;

        if (gradeEntityList != null && gradeEntityList.size() > 0) {
            for (int i = 0; i < gradeEntityList.size(); i++) {
                if (gradeEntityList.get(i).getChildGradeList() != null) {
                    if (gradeEntityList.size() > 0) {
                        for (int j = 0; j < gradeEntityList.get(i).getChildGradeList().size(); j++) {
                            if (gradeEntityList.get(i).getChildGradeList().get(j) != null) {
                                if (TextUtils.equals(gradeEntityList.get(i).getChildGradeList().get(j).getGadeId(), gradeId)) {
                                    gradeEntityList.get(i).getChildGradeList().get(j).setSelected(true);
                                    indexI = i;
                                    indexJ = j;
                                    childGrade = gradeEntityList.get(i).getChildGradeList().get(j);
                                } else {
                                    gradeEntityList.get(i).setSelected(false);
                                    gradeEntityList.get(i).getChildGradeList().get(j).setSelected(false);
                                }
                            }
                        }
                    }
                }
            }
            // Re-sets the matching parent's flag, which its own non-matching children may have
            // cleared during the loop. Example: a match at parent 1, child 2 whose sibling 0
            // cleared parent 1 ends with parent 1 selected again.
            gradeEntityList.get(indexI).setSelected(true);
            childGrade = gradeEntityList.get(indexI).getChildGradeList().get(indexJ);
        }
    }

    /**
     * The voice search view is created once with the first anchor view passed in and reused
     * afterwards. Its callback is replaced on each show, and the recognized text in objData[0]
     * opens the search screen.
     */
    private void showVoiceSearch(View view) {
        if (vsvVoiceSearchView == null) {
            vsvVoiceSearchView = new MallVoiceSearchView(this, view);
        }
        vsvVoiceSearchView.setRecgonizeCallback(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (objData != null) {
                    CourseSearchIndexActivity.intentTo(mContext, (String) objData[0]);
                }
            }
        });
        vsvVoiceSearchView.show();
    }

    /**
     * The A/B flag is read afresh on each call.
     */
    private boolean isShowWxHome() {
        return ABTestManager.getIstance().isTestShowWxHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MiniEvent event) {
        if ("playback".equals(event.getMin())) {
            VideoLivePlayBackEntity entityPlay = new VideoLivePlayBackEntity();
            entityPlay.setPlayVideoName(event.getCourseId());
            entityPlay.setVideoPath(event.getClassId());
            entityPlay.setLiveId(event.getAdId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("videoliveplayback", entityPlay);
            OtherModuleEnter.intentToLive(this, bundle, CourseSelectActivity.class.getSimpleName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subSyncCourseSelectEvent(CourseSelectEvent.SyncToWxHomeCourseSelect event) {
        if (onFilterSelect != null && event != null) {
            onFilterSelect.onFilterSelect(event.getType(), event.getId(), event.getText(), event.getPosition());
        }
    }
}
