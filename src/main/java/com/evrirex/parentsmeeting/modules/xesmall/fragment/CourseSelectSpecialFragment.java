/*
 * Shows the special-course tab of the course selection screen: a banner and search header above a
 * tab strip, with one course list per subject of the chosen grade, all inside one pull-to-refresh
 * scroll view. When onResume finds no grade list, it requests one. The success callback picks the
 * grade matching the parent's selection or the user's grade code, builds one pager per subject and
 * requests banner adverts for that grade. The advert callback fills the banner as a default image,
 * a single clickable image or a looping carousel; exposure events are sent only between onResume
 * and onPause. A layout listener on the activity content view resizes the pager and scroll view
 * when the content height changes, and scroll offsets switch between the in-page search box and
 * the activity's title search.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertUmsManager;
import com.evrirex.parentsmeeting.module.advertmanager.business.AdvertmanagerBusiness;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.InfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.CourseSearchIndexActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSelectActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSpecialFilterOldActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseSelectIndexSubjectPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSelectSpecialPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.BannerViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.OnPageClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView.ViewPagerAdapter;
import com.evrirex.ui.pulltorefresh.ObservableScrollView;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshScrollView;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表专题课
 */

public class CourseSelectSpecialFragment extends CourseSelectFragment {
    /**
     * Course type sent with the grade-list request and to every subject pager; setCourseType must
     * run before onResume issues the request for a new value to reach it.
     */
    private int courseType = 2;
    /**
     * 保存选择的类型
     */
    ArrayList<MallSubjectEntity> mLstSubject;
    /**
     * Grade list from the last successful request; while it is null or empty, each onResume shows
     * the loading body again and re-requests it.
     */
    private ArrayList<GradeEntity> mGradeEntity;
    /**
     * Grade whose subjects are paged now; when the chosen grade is not in the list it becomes the
     * parent's selected entity or a new entity carrying only the id.
     */
    GradeEntity mSelectGradeEntity;
    CourseSelectBll mCourseSelectBll;
    PullToRefreshScrollView mPullRefreshScrollView;
    ViewPager vpCourse;
    PagerSlidingTabStrip mPsTab;
    Activity activity;
    CourseSelectIndexSubjectPagerAdapter pagerAdapter;
    TextView tvCourseSearch, tvFilter;
    CourseSelectActivity.OnCourseSelectOption onCourseSelectOption;
    /**
     * 搜索框显示的滚动阈值
     */
    int visibleY;

    RelativeLayout rlContent, rlSearchContent;

    ImageView ivSearchBackground;

    BannerViewPager bannerViewPager;
    View contentView;
    int contentHeight;
    ImageView ivBanner;
    ViewPagerAdapter mAdapter;
    AdvertUmsEntity advertUmsEntity;
    /**
     * Gate for banner exposure events: set in onResume and cleared in onPause, so carousel page
     * changes while paused are not reported.
     */
    boolean umsFlag = true;
    /**
     * 年级筛选的弹框
     */
    private View mPopView;
    AdvertmanagerBusiness mAdvertmanagerBusiness;

    private RelativeLayout vBannerSearchGroup;

    /**
     * Kept so the layout listener can be replaced on a rerun and removed in onDestroyView; it is
     * attached to the activity's content view, which outlives this fragment's views.
     */
    private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;

    /**
     * Grade-list result: swaps the loading body for the scroll view, stores the list from
     * objData[0] and rebuilds the grade selection, tabs and banner request.
     */
    AbstractBusinessDataCallBack gradleSiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            rlContent.setVisibility(View.GONE);
            mPullRefreshScrollView.setVisibility(View.VISIBLE);
            mGradeEntity = (ArrayList<GradeEntity>) objData[0];
            gradeSiftInit();
        }
    };

    /**
     * Advert result for the banner: replaces both the advert list and the exposure entity that
     * bannerUms and onAdvertAction fill before each event.
     */
    AbstractBusinessDataCallBack gradleBannerCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            AdvertEntity advertEntity = (AdvertEntity) objData[0];
            advertDetailList = advertEntity.getDetailList();
            advertUmsEntity = advertEntity.getAdvertUmsEntity();
            setBannerViewPager();
        }

        // On failure advertDetailList keeps its previous contents, so the banner is redrawn from
        // the old adverts, or shows the default image if there were none.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            setBannerViewPager();
        }
    };
    /**
     * 当前选中
     */
    int mPosition = 0;

    /**
     * 存放专题课每个页面
     */
    List<BasePager> mLstPager = new ArrayList<>();
    /**
     * Starts empty so the banner shows the default image until a response arrives; the pull-down
     * refresh re-requests adverts while it stays empty.
     */
    List<AdvertDetailEntity> advertDetailList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before onCreateView, because initView inflates the grade pop view through this
        // activity.
        activity = getActivity();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_course_select_special, container, false);
        // initView comes before initFragmentData, which sets visibleY; the scroll listener reads
        // visibleY only on later scroll events, so the order is safe either way.
        initView(mContentView);
        initFragmentData();
        return mContentView;
    }

    /**
     * 头部高度
     */
    int headHeight = 0;

    /**
     * Binds views, collapses or wires the search header depending on the A/B switch, schedules the
     * height listener and installs the scroll, filter and refresh listeners.
     */
    private void initView(View mContentView) {
        mPsTab = (PagerSlidingTabStrip) mContentView.findViewById(R.id.pstab_course_select_fragment_special_subject_title);
        vpCourse = (ViewPager) mContentView.findViewById(R.id.vp_course_select_fragment_special_content);
        mPullRefreshScrollView = (PullToRefreshScrollView) mContentView.findViewById(R.id.pull_refresh_scrollview_course_select_fragment_special);
        tvCourseSearch = (TextView) mContentView.findViewById(R.id.tv_course_select_fragment_special_search_course);

        bannerViewPager = (BannerViewPager) mContentView.findViewById(R.id.bvp_course_select_fragment_special_banner);
        ivBanner = (ImageView) mContentView.findViewById(R.id.iv_course_select_fragment_special_banner);
        tvFilter = (TextView) mContentView.findViewById(R.id.tv_course_select_fragment_special_filter);
        rlContent = (RelativeLayout) mContentView.findViewById(R.id.rl_course_select_fragment_special_body);
        rlSearchContent = (RelativeLayout) mContentView.findViewById(R.id.rl_course_select_fragment_special_search_course_content);
        mPopView = activity.getLayoutInflater().inflate(R.layout.pop_xesmall_grade, null);

        ivSearchBackground = (ImageView) mContentView.findViewById(R.id.iv_course_select_fragment_special_search_background);
        vBannerSearchGroup = (RelativeLayout) mContentView.findViewById(R.id.rl_course_select_fragment_special_banner_group);
        ((TextView) mPopView.findViewById(R.id.tv_xesmall_grade_select_tip)).setVisibility(View.VISIBLE);
        // mContext is cast to Activity; the height tracked is that of the whole activity content
        // area, not this fragment's root.
        contentView = ((Activity) mContext).findViewById(android.R.id.content);
        // With the micro-marketing entry shown, the banner and search group lose their children
        // and shrink to 1 px, matching headHeight = 1 in setDefaultHeight.
        if (isShowWxHome()) {
            vBannerSearchGroup.removeAllViews();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vBannerSearchGroup.getLayoutParams();
            params.height = 1;
            vBannerSearchGroup.setLayoutParams(params);
        } else {
            mContentView.findViewById(R.id.iv_course_select_voice_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onCourseSelectOption is read at click time, so setOnCourseSelectOption must
                    // have been called before the user taps voice search.
                    onCourseSelectOption.onVoiceSearch(mContentView.findViewById(R.id.iv_course_select_voice_search));
                }
            });
        }

        // The listener is installed 10 ms later; any earlier listener is removed first, so
        // repeated initView calls leave only one attached.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentLayoutListener != null) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(contentLayoutListener);
                }
                contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = contentView.getHeight();
                        // Resizes when no height has been stored yet, or when the content height
                        // changes (for example when the window is resized). Each setLayoutParams
                        // triggers another layout pass, so skipping unchanged heights stops the
                        // listener from resizing on every pass.
                        if (contentHeight == 0) {
                            contentHeight = height;
                            setDefaultHeight();
                        } else if (contentHeight != height) {
                            contentHeight = height;
                            setDefaultHeight();
                        }
                    }
                };
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);
            }
        }, 10);

        initListener();
    }

    /**
     * 是否展示微营销入口 true-展示，false-不展示
     */
    private boolean isShowWxHome() {
        return ABTestManager.getIstance().isTestShowWxHome();
    }

    /**
     * Sizes the pager to fill the content area below the fixed header and makes the scroll view
     * tall enough for header plus pager, so the header can scroll away while the pager stays full
     * height.
     */
    private void setDefaultHeight() {
        if (isShowWxHome()) {
            Rect rect = new Rect();
            tvCourseSearch.getWindowVisibleDisplayFrame(rect);
            ViewGroup.LayoutParams params = vpCourse.getLayoutParams();
            // With the entry shown, the pager is the content height minus 128 dp, and the scroll
            // view is 45 dp plus the pager plus the 1 px header; at density 3 and 2000 px content,
            // the pager is 1616 and the scroll view 135+1616+1 = 1752.
            params.height = contentHeight - SizeUtils.Dp2Px(mContext, 128);
            vpCourse.setLayoutParams(params);
            ViewGroup.LayoutParams pullParams = mPullRefreshScrollView.getLayoutParams();
            pullParams.height = SizeUtils.Dp2Px(mContext, 45) + params.height + 1;
            mPullRefreshScrollView.setLayoutParams(pullParams);
            headHeight = 1;
            mPullRefreshScrollView.setTitleHeight(headHeight);
        } else {
            Rect rect = new Rect();
            tvCourseSearch.getWindowVisibleDisplayFrame(rect);
            ViewGroup.LayoutParams params = vpCourse.getLayoutParams();
            // Without the entry, the pager is the content height minus 84 dp; at density 3 and
            // 2000 px content, that gives a pager of 1748, a header of 525 and a scroll view of
            // 660+1748 = 2408.
            params.height = contentHeight - SizeUtils.Dp2Px(mContext, 84);
            vpCourse.setLayoutParams(params);

            headHeight = SizeUtils.Dp2Px(mContext, 175);

            ViewGroup.LayoutParams pullParams = mPullRefreshScrollView.getLayoutParams();
            pullParams.height = SizeUtils.Dp2Px(mContext, 220) + params.height;
            mPullRefreshScrollView.setLayoutParams(pullParams);
            mPullRefreshScrollView.setTitleHeight(headHeight);
        }
    }

    private void initListener() {
        // The scroll-driven search switching and the in-page search click exist only when the
        // header is shown.
        if (!isShowWxHome()) {
            mPullRefreshScrollView.setOnScrollChangeListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    Loger.d(mContext, "mPullRefreshScrollViewScroll", "x=" + x + "***y=" + y + "***oldx=" + oldx + "***oldy=" + oldy, false);
                    // Until setOnCourseSelectOption is called, scroll events change nothing.
                    if (null == onCourseSelectOption) {
                        return;
                    }
                    // The in-page search stays only while both the old and new offsets are under
                    // visibleY. At density 3 (about 399 px), scrolling 300→350 keeps it; 380→420
                    // shows the title search with an up animation and delta 40; 420→380 shows it
                    // with a down animation and delta -40.
                    if (oldy < visibleY && y < visibleY) {
                        onCourseSelectOption.setSearchTitle(View.GONE);
                        tvCourseSearch.setVisibility(View.VISIBLE);
                        rlSearchContent.setVisibility(View.VISIBLE);
                        ivSearchBackground.setVisibility(View.VISIBLE);
                        Loger.d(mContext, "mPullRefreshScrollViewScroll", "2222222222", false);
                    } else {
                        onCourseSelectOption.setSearchTitle(View.VISIBLE);
                        tvCourseSearch.setVisibility(View.GONE);
                        rlSearchContent.setVisibility(View.GONE);
                        ivSearchBackground.setVisibility(View.GONE);
                        if (y > oldy) {
                            // The delta passed is y - oldy: positive for the up animation, zero or
                            // negative for the down one.
                            onCourseSelectOption.setSearchTitleUpAnimation(x, y - oldy);
                        } else {
                            onCourseSelectOption.setSearchTitleDownAnimation(x, y - oldy);
                        }
                        Loger.d(mContext, "mPullRefreshScrollViewScroll", "11111111111", false);
                    }


                }
            });
            tvCourseSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseSearchIndexActivity.intentTo(mContext, "", "专题课");
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            getResources().getString(R.string.xesmall_1013001));
                }
            });
        }

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectGradeEntity is the inherited field, not mSelectGradeEntity; the current
                // tab index is passed so the filter screen opens on the same subject.
                if (null != selectGradeEntity && null != mLstSubject) {
                    CourseSpecialFilterOldActivity.openCourseSpecialFilterActivity(mContext,
                            selectGradeEntity.getGradeId(), mPosition,
                            mLstSubject);
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            getResources().getString(R.string.xesmall_1013004));
                } else {
                    XESToastUtils.showToast(mContext, "筛选条件错误");
                }
            }
        });

        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // Refresh goes to the current tab's pager, which receives the completion callback;
                // the adverts are re-requested only if the last attempt left the banner empty.
                if (null != mLstPager && mLstPager.size() > 0) {
                    ((CourseSelectSpecialPager) (mLstPager.get(mPosition))).onCourseRefresh(onRefreshComplete);
                    if (mSelectGradeEntity != null && (advertDetailList == null || advertDetailList.size() == 0)) {
                        getCommonAdvert(Integer.valueOf(mSelectGradeEntity.getGradeId()));
                    }
                } else {
                    // Before any pager exists (grade list not loaded yet), the spinner is closed
                    // after 2 s so it does not stay open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshScrollView.onRefreshComplete();
                        }
                    }, 2000);
                }
            }

            // Load-more is delegated to the pager at mPosition, the tab currently shown.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                ((CourseSelectSpecialPager) (mLstPager.get(mPosition))).onCourseLoadMore(onRefreshComplete);
            }
        });
    }

    @Override
    protected void onRefreshComplete() {
        mPullRefreshScrollView.onRefreshComplete();
    }

    /**
     * 数据在OnResume中刷新
     */
    public void initFragmentData() {
        // The in-page search stays visible below 133 dp of scroll. The CourseSelectBll created in
        // initData is replaced here.
        visibleY = SizeUtils.Dp2Px(mContext, 133);
        mCourseSelectBll = new CourseSelectBll(mContext);

    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void setCourseDetailEntity(CourseDetailEntity mCourseDetailEntity) {
    }

    private void initData() {
        // Runs from onCreate, so both business objects exist before onResume requests data.
        mCourseSelectBll = new CourseSelectBll(mContext);
        mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);

    }

    /**
     * Rebuilds the subject pagers and tabs for the current mSelectGradeEntity and mLstSubject.
     */
    private void fillData() {
        /**
         * 添加页面
         */
        setCourseSubjectPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == mGradeEntity || mGradeEntity.size() == 0) {
            rlContent.setVisibility(View.VISIBLE);
            mPullRefreshScrollView.setVisibility(View.GONE);
            mCourseSelectBll.courseSelectIndexGradleList(gradleSiftCallBack, courseType, rlContent);
            mPullRefreshScrollView.smoothScrollTo(0, 0);
        } else {
            rlContent.setVisibility(View.GONE);
            mPullRefreshScrollView.setVisibility(View.VISIBLE);
        }
        umsFlag = true;
    }

    /**
     * 设置年级数据
     */
    private void gradeSiftInit() {
        String selectGradeId = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        if (getSelectGradeEntity() != null) {
            selectGradeId = getSelectGradeEntity().getGadeId();
        }
        if (mGradeEntity == null || mGradeEntity.size() == 0) { //当未资源为空时，直接返回
            return;
        }
        int position = -1;
        for (int i = 0; i < mGradeEntity.size(); i++) {
            String gradeId = mGradeEntity.get(i).getGadeId();
            if (TextUtils.equals(gradeId, selectGradeId)) {
                position = i;
                break;
            }
        }
        gradeSiftSelect(position, selectGradeId);
    }

    @Override
    public void onSelectGradeChange(GradeEntity selectGradeId) {
        super.onSelectGradeChange(selectGradeId);
        gradeSiftInit();
    }

    /**
     * 年级列表初始化列表
     *
     * @param position
     * @param selectGradeId
     */
    private void gradeSiftSelect(int position, String selectGradeId) {

        if (position == -1) {
            mSelectGradeEntity = getSelectGradeEntity();
            if (null == mSelectGradeEntity) {
                mSelectGradeEntity = new GradeEntity();
                mSelectGradeEntity.setGadeId(selectGradeId);
            }
            mLstSubject = null;
        } else {
            mSelectGradeEntity = mGradeEntity.get(position);
            mLstSubject = mSelectGradeEntity.getSubjectList();
        }

        if (null == mLstSubject || mLstSubject.size() == 0) {
            mLstSubject = new ArrayList<>();
            MallSubjectEntity mallSubjectEntity = new MallSubjectEntity("全部", "0");
            mLstSubject.add(mallSubjectEntity);
        }

        mPullRefreshScrollView.smoothScrollTo(0, 0);

        // Integer.valueOf throws NumberFormatException if the grade id is null or not a decimal
        // integer, so the grade id must be numeric.
        getCommonAdvert(Integer.valueOf(mSelectGradeEntity.getGradeId()));

        // Adverts are requested before the pagers are rebuilt; the advert response arrives through
        // gradleBannerCallBack separately.
        fillData();

    }


    private void setCourseSubjectPager() {
        // mLstPager is cleared and refilled in subject order, so pager index i matches tab i and
        // mLstSubject.get(i).
        mLstPager.clear();
        for (int i = 0; i < mLstSubject.size(); i++) {
            CourseSelectSpecialPager mCourseSelectSpecialPager;
            // Only the first pager gets true for its boolean argument; every other pager gets
            // false.
            if (i == 0) {
                mCourseSelectSpecialPager = new CourseSelectSpecialPager(mContext, i,
                        mPullRefreshScrollView, mSelectGradeEntity, mLstSubject.get(i),
                        true, courseType);
            } else {
                mCourseSelectSpecialPager = new CourseSelectSpecialPager(mContext, i,
                        mPullRefreshScrollView, mSelectGradeEntity, mLstSubject.get(i),
                        false, courseType);
            }
            mLstPager.add(mCourseSelectSpecialPager);
        }
        pagerAdapter = new CourseSelectIndexSubjectPagerAdapter(mLstPager, mLstSubject);

        vpCourse.setAdapter(pagerAdapter);

        setPagerSlidingTabStrip();

    }


    /**
     * 设置PagerSliding控件
     */
    private void setPagerSlidingTabStrip() {
        // Reset to 0 to match the new adapter, whose first page is shown after rebuilding.
        mPosition = 0;
        int indicatorColor = mContext.getResources().getColor(R.color.COLOR_F13232);
        mPsTab.setIndicatorColor(indicatorColor);
        mPsTab.setTabTextAugmenter(SizeUtils.Sp2Px(mContext, 14));
        mPsTab.setViewPager(vpCourse);
        // The scroll view is linked to the current tab's RecyclerView, and the link is moved on
        // every page selection.
        mPullRefreshScrollView.setRecyclerView(((CourseSelectSpecialPager) (mLstPager.get(0))).getRecyclerView());
        mPsTab.setTextSize(14);
        mPsTab.updateTabChange(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The previous tab's list is scrolled before leaving it. The new tab is then
                // initialised and linked, and the subject's classId is logged.
                if (mPosition != position) {
                    ((CourseSelectSpecialPager) (mLstPager.get(mPosition))).smoothScrollToPosition();
                }
                mPosition = position;
                ((CourseSelectSpecialPager) (mLstPager.get(position))).initPageData();
                mPullRefreshScrollView.setRecyclerView(((CourseSelectSpecialPager) (mLstPager.get(mPosition))).getRecyclerView());
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.xesmall_1013003),
                        mLstSubject.get(position).getClassId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Three cases: no adverts show the default image; one advert shows a static clickable image
     * and reports its exposure; more than one fills the looping carousel.
     */
    private void setBannerViewPager() {
        if (advertDetailList == null || advertDetailList.size() == 0) {
            bannerViewPager.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(R.drawable.bg_banner_default).into(ivBanner);
        } else {
            if (advertDetailList.size() > 1) { //轮播BannerViewPager
                bannerViewPager.setVisibility(View.VISIBLE);
                ivBanner.setVisibility(View.GONE);

                bannerViewPager.setTotalCount(advertDetailList.size());
                if (mAdapter == null) {
                    mAdapter = new ViewPagerAdapter(advertDetailList, new OnPageClickListener() {
                        @Override
                        public void onPageClick(View v, int position) {
                            onAdvertAction(position);
                        }
                    }, mContext, advertUmsEntity);
                    bannerViewPager.setAdapter(mAdapter);
                    // Starting at size*100 leaves many virtual pages on both sides; with 3 adverts
                    // it starts at 300, and 300 % 3 = 0 shows the first advert.
                    bannerViewPager.setCurrentPosition(advertDetailList.size() * 100);
                    // Reports the first advert directly, since it is on screen at the start
                    // position.
                    bannerUms(0);
                    bannerViewPager.setDelegatePageListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            // Maps a virtual page back to an advert index; with 3 adverts, page
                            // 301 gives 1.
                            int currentPosition = position % advertDetailList.size();
                            bannerUms(currentPosition);
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    // Later responses reuse the adapter, refresh its data in place and re-centre
                    // it on the first advert.
                    mAdapter.updateData(advertDetailList);
                    mAdapter.notifyDataSetChanged();
                    bannerViewPager.setCurrentPosition(advertDetailList.size() * 100);
                }
                // The carousel covers clicks itself; this removes a single-advert click handler
                // left by an earlier response.
                ivBanner.setOnClickListener(null);
            } else if (advertDetailList.size() == 1) { //显示静态图片
                bannerViewPager.setVisibility(View.GONE);
                ivBanner.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(advertDetailList.get(0).getImageUrl()).placeHolder(R.drawable
                        .bg_default_image).error(R.drawable.bg_default_image).into(ivBanner);
                // The single-image exposure sets only the id and image id; the order keeps
                // whatever value the shared entity already holds.
                advertUmsEntity.setAd_id("" + advertDetailList.get(0).getId());
                advertUmsEntity.setMaterial_id("" + advertDetailList.get(0).getImageId());
                AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
                ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAdvertAction(0);
                    }
                });
            }
        }
    }

    /**
     * Fills the id, image id and order of the advert at position into the shared advertUmsEntity
     * and sends an exposure event, only while umsFlag is set.
     */
    private void bannerUms(int position) {
        if (umsFlag) {
            if (position <= advertDetailList.size()) {
                advertUmsEntity.setAd_id("" + advertDetailList.get(position).getId());
                advertUmsEntity.setMaterial_id("" + advertDetailList.get(position).getImageId());
                advertUmsEntity.setOrder(advertDetailList.get(position).getPositionId());
                AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
            }
        }
    }

    /**
     * Adverts with an empty action URL do nothing. Otherwise a business event with the grade and a
     * click event are sent, and the browser module opens the URL with the token flag set.
     */
    private void onAdvertAction(int position) {
        if (!TextUtils.isEmpty(advertDetailList.get(position).getActionUrl())) {
            if (mSelectGradeEntity != null) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        getResources().getString(R.string.xesmall_1013002),
                        mSelectGradeEntity.getGadeId(),
                        advertDetailList.get(position).getId());
            }
            advertUmsEntity.setAd_id("" + advertDetailList.get(position).getId());
            advertUmsEntity.setMaterial_id("" + advertDetailList.get(position).getImageId());
            advertUmsEntity.setOrder(advertDetailList.get(position).getPositionId());
            AdvertUmsManager.umsAgent(mContext, "click", advertUmsEntity);
            Bundle bundle = new Bundle();
            bundle.putString("url", advertDetailList.get(position).getActionUrl());
            bundle.putBoolean("isToken", true);
            bundle.putString("whichActivity", "courseDetail");
            EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
        }
    }

    /**
     * 获取公共广告
     */
    private void getCommonAdvert(int gradle) {
        if (isShowWxHome()) {
            return;
        }
        if (mAdvertmanagerBusiness == null) {
            mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);
        }
        InfoEntity infoEntity = new InfoEntity();
        infoEntity.setGrade(gradle);
        mAdvertmanagerBusiness.getAdvert(11, infoEntity, gradleBannerCallBack);
    }

    /**
     * 设置CourseSelect事件回调接口
     *
     * @param mOnCourseSelectOption
     */
    public void setOnCourseSelectOption(CourseSelectActivity.OnCourseSelectOption mOnCourseSelectOption) {
        this.onCourseSelectOption = mOnCourseSelectOption;
    }

    /**
     * 暂停时不上报广告曝光
     */
    @Override
    public void onPause() {
        super.onPause();
        umsFlag = false;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view is destroyed, so the activity's content view
        // stops calling back into this fragment. It is nulled so a recreated view does not try to
        // remove a stale one.
        if (contentView != null && contentLayoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(contentLayoutListener);
        }
        contentLayoutListener = null;
        super.onDestroyView();
    }

    /**
     * Callback type with a single method that signals completion.
     */
    public interface OnRefreshComplete {
        void onComplete();
    }
}
