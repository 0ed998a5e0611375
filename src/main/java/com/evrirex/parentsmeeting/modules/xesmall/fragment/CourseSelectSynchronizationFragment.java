/*
 * Runs a course-buying tab that loads the grade list, builds one subject pager per tab under a tab
 * strip, and shows a banner carousel and a promotion image from the ad service above them.
 * onCreate creates the business objects and onCreateView finds the views and registers a delayed
 * layout listener. That listener sizes the pager and scroll view from the activity content height.
 * Each onResume requests grades when none are cached, and the grade callback picks a grade,
 * fetches its banner ads and rebuilds the pagers. mPosition ties the current tab to mLstPager and
 * mLstSubject, and umsFlag limits carousel exposure logging to the time between onResume and
 * onPause.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.annotation.SuppressLint;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseSyncFilterOldActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseSelectIndexSubjectPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSelectIndexSubjectPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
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
 * 买课tab页面.
 */
@SuppressLint("ValidFragment")
public class CourseSelectSynchronizationFragment extends CourseSelectFragment {
    String videoUrl;
    /**
     * Cached in onCreate so initView can use its layout inflater for the grade popup.
     */
    Activity activity;
    /**
     * Screen width in pixels, read again from the default display on every resume.
     */
    int displayWidth;

    /**
     * 标签页面
     */
    PagerSlidingTabStrip mPsTab;

    /**
     * 课程列表
     */
    ViewPager vpCourse;

    /**
     * Scroll container holding the header, tab strip and pager; setDefaultHeight and
     * setStripAdvert set its height and its title height.
     */
    PullToRefreshScrollView mPullRefreshScrollView;

    /**
     * 课程搜索
     */
    TextView tvCourseSearch;


    /**
     * 广告轮播
     */
    BannerViewPager bannerViewPager;

    /**
     * Static banner image, used for a single ad or as the fallback when no ads are held; the
     * carousel is hidden whenever it is shown.
     */
    ImageView ivBanner;
    /**
     * 课程
     */
    ImageView ivPropagandaCourse;

    /**
     * Placeholder body shown while the grade request is pending; it is also passed to the request
     * call and hidden again when grades arrive.
     */
    RelativeLayout rlContent;
    /**
     * Recreated on every resume in initFragmentData, after onCreate has already built one.
     */
    CourseSelectBll mCourseSelectBll;
    /**
     * Last measured pixel height of the activity content view; 0 means the layout listener has not
     * run yet.
     */
    int contentHeight = 0;

    /**
     * Kept so onDestroyView can unregister the listener from the content view's tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;

    TextView tvFilter;
    /**
     * Root content view of the host activity; mContext must be that Activity, or the cast in
     * initView fails.
     */
    View contentView;
    /**
     * Y达到一定高度，展示搜索栏
     */
    int visibleY;

    /**
     * On success it swaps the placeholder for the scroll view, stores objData[0] as the grade list
     * and runs grade selection. Failures fall through to the base class, so the placeholder stays
     * visible.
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
     * Cached grade list; once non-empty, initFragmentData stops requesting grades and the
     * promotion ad on resume.
     */
    private ArrayList<GradeEntity> mGradeEntity;
    AdvertmanagerBusiness mAdvertmanagerBusiness;
    /**
     * One tracking entity shared by all banner ads; its ad id, material id and order are
     * overwritten before each exposure or click log.
     */
    AdvertUmsEntity advertUmsEntity;
    /**
     * Set true in onResume and false in onPause; bannerUms logs carousel exposures only while it
     * is true.
     */
    boolean umsFlag = true;
    /**
     * Grade whose subjects and banner ads are currently shown; it may be a synthetic entity
     * holding only an id when the grade is not in the list.
     */
    GradeEntity mSelectGradeEntity;
    /**
     * 广告数据回调
     */
    AbstractBusinessDataCallBack gradleBannerCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The detail list replaces the held ads even when it is null, because
            // setBannerViewPager treats null and empty alike.
            AdvertEntity advertEntity = (AdvertEntity) objData[0];
            advertUmsEntity = advertEntity.getAdvertUmsEntity();
            advertDetailList = advertEntity.getDetailList();
            setBannerViewPager();
        }


        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // On failure the banner is rebuilt from the ads already held, so earlier ads stay or
            // the static image remains.
            setBannerViewPager();
        }
    };
    /**
     * 50元英语广告
     */
    AbstractBusinessDataCallBack fiftyBannerCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            fiftyAdvertEntity = (AdvertEntity) objData[0];
            // An empty response returns early and leaves the promotion image in whatever
            // visibility it already had.
            if (fiftyAdvertEntity == null || fiftyAdvertEntity.getDetailList() == null || fiftyAdvertEntity.getDetailList().size() == 0) {
                return;
            }
            // Only the first detail is used; its image id and ad id go into the tracking entity
            // before setEnglishPromotion logs the exposure.
            advertisementEntity = fiftyAdvertEntity.getDetailList().get(0);
            fiftyAdvertEntity.getAdvertUmsEntity().setMaterial_id(advertisementEntity.getImageId() + "");
            fiftyAdvertEntity.getAdvertUmsEntity().setAd_id(advertisementEntity.getId() + "");
            setEnglishPromotion();
        }

    };

    /**
     * 50元英语广告
     */
    AdvertDetailEntity advertisementEntity;
    AdvertEntity fiftyAdvertEntity;

    CourseSelectIndexSubjectPagerAdapter pagerAdapter;
    List<MallSubjectEntity> mLstSubject;
    /**
     * One pager per subject, index-aligned with mLstSubject and the tab positions, so
     * mLstPager.get(mPosition) is always the visible page.
     */
    List<BasePager> mLstPager = new ArrayList<BasePager>();
    /**
     * Ads for the banner slot; its size chooses between carousel, single image and fallback in
     * setBannerViewPager.
     */
    List<AdvertDetailEntity> advertDetailList = new ArrayList<AdvertDetailEntity>();
    List<AdvertDetailEntity> mAdvertList;
    ViewPagerAdapter mAdapter;
    /**
     * 定位页面
     */
    int mPosition = 0;


    RelativeLayout rlSearchContent;


    /**
     * Host callbacks for voice search and the floating search title; null until
     * setOnCourseSelectOption, so the scroll listener and voice button check for null first.
     */
    CourseSelectActivity.OnCourseSelectOption onCourseSelectOption;

    private View mPopView;
    ImageView ivSearchBackground;
    RelativeLayout rlBannerSearch;

    /**
     * Pixel height of the header above the tabs, passed to setTitleHeight: 1 px in the
     * isShowWxHome layout, 175 dp by default, and 262 dp while the promotion image shows.
     */
    int headHeight = 0;

    public interface OnRefreshComplete {
        void onComplete();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initView inflates the popup through this activity.
        activity = getActivity();
        // Creates the course and ad business objects so that callbacks firing after view creation
        // find them in place.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_select_synchronization, container, false);
        initView(view);
        return view;
    }


    /**
     * 初始化控件
     *
     * @param view view
     */
    private void initView(View view) {
        mPsTab = (PagerSlidingTabStrip) view.findViewById(R.id.pstab_course_select_fragment_synchronization_subject_title);
        vpCourse = (ViewPager) view.findViewById(R.id.vp_course_select_fragment_synchronization_content);
        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview_course_select_fragment_synchronization);
        tvCourseSearch = (TextView) view.findViewById(R.id.tv_course_select_fragment_synchronization_search_course);
        bannerViewPager = (BannerViewPager) view.findViewById(R.id.bvp_course_select_fragment_synchronization_banner);
        ivBanner = (ImageView) view.findViewById(R.id.iv_course_select_fragment_synchronization_banner);
        ivPropagandaCourse = (ImageView) view.findViewById(R.id.iv_course_select_fragment_synchronization_propaganda_course);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_course_select_fragment_synchronization_body);
        tvFilter = (TextView) view.findViewById(R.id.tv_course_select_fragment_synchronization_filter);
        // Popup layout inflated with no parent, with its tip label turned visible.
        mPopView = activity.getLayoutInflater().inflate(R.layout.pop_xesmall_grade, null);
        mPopView.findViewById(R.id.tv_xesmall_grade_select_tip).setVisibility(View.VISIBLE);
        rlSearchContent = (RelativeLayout) view.findViewById(R.id.rl_course_select_fragment_synchronization_search_course_content);
        ivSearchBackground = (ImageView) view.findViewById(R.id.iv_course_select_fragment_synchronization_search_background);


        rlBannerSearch = (RelativeLayout) view.findViewById(R.id.rl_course_select_fragment_synchronization_banner_search);
        // Its height, not the fragment's own, drives every pager and scroll-view size calculation
        // below.
        contentView = ((Activity) mContext).findViewById(android.R.id.content);
        // When this returns true, the banner and search header is emptied and the voice search
        // button gets no listener.
        if (isShowWxHome()) {
            // The header stays visible but is collapsed to 1 px, matching the 1 px headHeight that
            // setDefaultHeight uses in this branch; the parent must be a LinearLayout or the cast
            // throws.
            rlBannerSearch.removeAllViews();
            ivPropagandaCourse.setVisibility(View.GONE);
            rlBannerSearch.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlBannerSearch.getLayoutParams();
            layoutParams.height = 1;
            rlBannerSearch.setLayoutParams(layoutParams);
        } else {
            // The voice icon itself is passed to the host, which gets no call while
            // onCourseSelectOption is unset.
            view.findViewById(R.id.iv_course_select_voice_search).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (CourseSelectSynchronizationFragment.this.onCourseSelectOption != null) {
                        CourseSelectSynchronizationFragment.this.onCourseSelectOption.onVoiceSearch(view.findViewById(R.id.iv_course_select_voice_search));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Registration waits 10 ms; after that the listener runs on every global layout pass of
        // the content view.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = contentView.getHeight();
                        // The first pass records the height and sizes the views. Later passes
                        // resize only when the height actually changes, for example 2000 to 1400
                        // px, and otherwise do nothing.
                        if (contentHeight == 0) {
                            contentHeight = height;
                            setDefaultHeight();
                        } else if (contentHeight != height) {
                            contentHeight = height;
                            setDefaultHeight();
                            // setDefaultHeight has just installed the smaller default header, so
                            // while the promotion shows, its taller sizes are applied again.
                            if (ivPropagandaCourse.getVisibility() == View.VISIBLE) {
                                //显示
                                setStripAdvert();
                            }
                        }
                    }
                });
            }
        }, 10);

        initListener();
    }

    /**
     * 根据机型计算情况
     */
    private void setDefaultHeight() {
        // Example at 3 px per dp with contentHeight 2000: this branch gives the pager 2000 - 384 =
        // 1616 and the scroll view 135 + 1616 + 1 = 1752. The other branch gives the pager 2000 -
        // 252 = 1748, a header of 525 and a scroll view of 660 + 1748 = 2408.
        if (isShowWxHome()) {
            Rect rect = new Rect();
            tvCourseSearch.getWindowVisibleDisplayFrame(rect);
            ViewGroup.LayoutParams layoutParams = vpCourse.getLayoutParams();
            //没有条幅
            layoutParams.height = contentHeight - SizeUtils.Dp2Px(mContext, 128);
            vpCourse.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams scrollLayoutParams = mPullRefreshScrollView.getLayoutParams();
            scrollLayoutParams.height = SizeUtils.Dp2Px(mContext, 45) + layoutParams.height + 1;
            mPullRefreshScrollView.setLayoutParams(scrollLayoutParams);
            headHeight = 1;
            mPullRefreshScrollView.setTitleHeight(headHeight);
        } else {
            Rect rect = new Rect();
            tvCourseSearch.getWindowVisibleDisplayFrame(rect);
            ViewGroup.LayoutParams layoutParams = vpCourse.getLayoutParams();
            //没有条幅
            layoutParams.height = contentHeight - SizeUtils.Dp2Px(mContext, 84);
            vpCourse.setLayoutParams(layoutParams);

            headHeight = SizeUtils.Dp2Px(mContext, 175);

            ViewGroup.LayoutParams scrollLayoutParams = mPullRefreshScrollView.getLayoutParams();
            scrollLayoutParams.height = SizeUtils.Dp2Px(mContext, 220) + layoutParams.height;
            mPullRefreshScrollView.setLayoutParams(scrollLayoutParams);
            mPullRefreshScrollView.setTitleHeight(headHeight);
        }

    }

    /**
     * 设置监听
     */
    private void initListener() {
        // Scroll-driven search swapping and the inline search click are set up only outside the
        // isShowWxHome layout; the filter and refresh listeners below apply in both layouts.
        if (!isShowWxHome()) {
            //搜索显示，其他显示
            mPullRefreshScrollView.setOnScrollChangeListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy) {
                    Loger.d(mContext, "mPullRefreshScrollViewScroll", "x=" + x + "***y=" + y + "***oldx=" + oldx + "***oldy=" + oldy, false);
                    if (onCourseSelectOption == null) {
                        return;
                    }
                    // visibleY is 133 dp, 399 px at 3 px per dp. y 300 with oldy 250 keeps the
                    // inline search. y 420 with oldy 380 shows the host title and runs the up
                    // animation with delta 40; scrolling back gives a negative delta and the down
                    // animation.
                    if (oldy < visibleY && y < visibleY) {
                        onCourseSelectOption.setSearchTitle(View.GONE);
                        tvCourseSearch.setVisibility(View.VISIBLE);
                        rlSearchContent.setVisibility(View.VISIBLE);
                        ivSearchBackground.setVisibility(View.VISIBLE);
                        Loger.d(mContext, "mPullRefreshScrollViewScroll", "2222222222", false);
                    } else {
                        onCourseSelectOption.setSearchTitle(View.VISIBLE);
                        rlSearchContent.setVisibility(View.GONE);
                        tvCourseSearch.setVisibility(View.GONE);
                        ivSearchBackground.setVisibility(View.GONE);
                        if (y > oldy) {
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
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Logs a funnel event with the current user's id before opening search.
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1001001), UserBll.getInstance().getMyUserInfoEntity().getEnstuId(),
                            FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                    // Opens the search index with an empty keyword plus a source label.
                    CourseSearchIndexActivity.intentTo(mContext, "", "同步课");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1001004),
                        FunnelMallLoger.getInstance().getFunelId(), FunnelMallLoger.getInstance().getPath(), FunnelMallLoger.FUNNEL_FLAG);
                // Checks the inherited selectGradeEntity, which is separate from
                // mSelectGradeEntity; when it is missing, a toast shows and the click is still
                // tracked.
                if (selectGradeEntity == null || mLstSubject == null) {
                    XESToastUtils.showToast(mContext, "筛选条件错误");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Filters by the class id of the subject on the current tab.
                CourseSyncFilterOldActivity.openCourseSyncFilterActivity(mContext,
                        selectGradeEntity.getGadeId(), "", mLstSubject.get(mPosition).getClassId(), "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //刷新监听
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // Refreshes only the visible page and hands it the completion callback. The banner
                // ads are fetched again only when none are held and a grade is known.
                if (mLstPager != null && mLstPager.size() > 0) {
                    ((CourseSelectIndexSubjectPager) mLstPager.get(mPosition)).onCourseRefresh(onRefreshComplete);
                    if (!isShowWxHome() && mSelectGradeEntity != null && (advertDetailList == null || advertDetailList.size() == 0)) {
                        getCommonAdvert(Integer.valueOf(mSelectGradeEntity.getGradeId()));
                    }
                } else {
                    // With no pagers yet, nothing can finish the refresh, so the indicator is
                    // closed after 2 seconds.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshScrollView.onRefreshComplete();
                        }
                    }, 2000);
                }
            }

            // Pull-up also refreshes the visible page, indexed by mPosition.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                ((CourseSelectIndexSubjectPager) mLstPager.get(mPosition)).onCourseRefresh(onRefreshComplete);
            }
        });
    }

    /**
     * Runs on every resume. It recomputes the scroll threshold and screen width and makes a new
     * course business object. While no grades are cached, it shows the placeholder, requests
     * grades and the promotion ad, and scrolls to the top; otherwise it only shows the scroll
     * view.
     */
    public void initFragmentData() {
        visibleY = SizeUtils.Dp2Px(mContext, 133);
        displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        mCourseSelectBll = new CourseSelectBll(mContext);
        if (mGradeEntity == null || mGradeEntity.size() == 0) {
            rlContent.setVisibility(View.VISIBLE);
            mPullRefreshScrollView.setVisibility(View.GONE);
            mCourseSelectBll.courseSelectIndexGradleList(gradleSiftCallBack, 1, rlContent);
            mPullRefreshScrollView.smoothScrollTo(0, 0);
            getFiftyEnglishAdvert();
        } else {
            rlContent.setVisibility(View.GONE);
            mPullRefreshScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 初始化建立
     */
    private void initData() {
        // Called once from onCreate; getCommonAdvert and getFiftyEnglishAdvert still recreate the
        // ad business object if it is null.
        mCourseSelectBll = new CourseSelectBll(mContext);
        mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);
    }

    /**
     * Base-class hook that stops the pull-to-refresh indicator.
     */
    @Override
    protected void onRefreshComplete() {
        mPullRefreshScrollView.onRefreshComplete();
    }

    /**
     * 绑定adapter
     */
    private void fillData() {
        setCourseSubjectPager();
    }

    public void setCourseDetailEntity(CourseDetailEntity mCourseDetailEntity) {

    }

    /**
     * 显示公告
     */
    private void setStripAdvert() {
        // Example at 3 px per dp with contentHeight 2000: pager 2000 - 252 = 1748, header 786 and
        // scroll view 930 + 1748 = 2678. Against the default, the header grows by 87 dp and the
        // scroll view by 90 dp.
        ivPropagandaCourse.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = vpCourse.getLayoutParams();
        layoutParams.height = contentHeight - SizeUtils.Dp2Px(mContext, 84);
        vpCourse.setLayoutParams(layoutParams);

        headHeight = SizeUtils.Dp2Px(mContext, 262);

        ViewGroup.LayoutParams scrollLayoutParams = mPullRefreshScrollView.getLayoutParams();
        scrollLayoutParams.height = SizeUtils.Dp2Px(mContext, 310) + layoutParams.height;
        mPullRefreshScrollView.setLayoutParams(scrollLayoutParams);
        mPullRefreshScrollView.setTitleHeight(headHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the grade request repeats until a non-empty list has
        // been stored.
        initFragmentData();
        // Turns carousel exposure logging back on after onPause turned it off.
        umsFlag = true;

    }


    /**
     * 年级筛选
     */
    private void gradeSiftInit() {
        // The profile grade code is the default, and an inherited selected grade overrides it. The
        // list is searched by grade id with the null-tolerant TextUtils.equals, and -1 means no
        // match.
        String gradleCode = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        if (getSelectGradeEntity() != null) {
            gradleCode = getSelectGradeEntity().getGradeId();
        }
        // With no grade list, nothing is rebuilt and the existing pagers stay.
        if (mGradeEntity == null || mGradeEntity.size() == 0) {
            return;
        }
        int selIndex = -1;
        for (int i = 0; i < mGradeEntity.size(); i++) {
            if (TextUtils.equals(mGradeEntity.get(i).getGradeId(), gradleCode)) {
                selIndex = i;
                break;
            }
        }
        gradeSiftSelect(selIndex, gradleCode);
    }

    private void gradeSiftSelect(int position, String gradeId) {
        // On no match it uses the inherited selected grade or, failing that, a new entity carrying
        // only the id, and it drops the subject list.
        if (position == -1) {
            mSelectGradeEntity = getSelectGradeEntity();
            if (mSelectGradeEntity == null) {
                mSelectGradeEntity = new GradeEntity();
                mSelectGradeEntity.setGadeId(gradeId);
            }
            mLstSubject = null;
        } else {
            mSelectGradeEntity = mGradeEntity.get(position);
            mLstSubject = mSelectGradeEntity.getSubjectList();
        }

        // A missing or empty subject list becomes a single default subject with class id "0", so
        // the tab strip and pager always have at least one entry.
        if (mLstSubject == null || mLstSubject.size() == 0) {
            mLstSubject = new ArrayList<MallSubjectEntity>();
            MallSubjectEntity mallSubjectEntity = new MallSubjectEntity("全部", "0");
            mLstSubject.add(mallSubjectEntity);
        }
        mPullRefreshScrollView.smoothScrollTo(0, 0);
        if (!isShowWxHome()) {
            // The grade id must parse as an integer, otherwise Integer.valueOf throws
            // NumberFormatException before the pagers are rebuilt.
            getCommonAdvert(Integer.valueOf(mSelectGradeEntity.getGradeId()));
        }
        //绑定adapter
        fillData();


    }

    @Override
    public void onSelectGradeChange(GradeEntity mSelectGradeEntity) {
        // The base call records the new grade first, so the gradeSiftInit call that follows picks
        // it up through getSelectGradeEntity.
        super.onSelectGradeChange(mSelectGradeEntity);
        gradeSiftInit();
    }


    /**
     * 科目分页设置
     */
    private void setCourseSubjectPager() {
        // Rebuilds every pager from scratch; only index 0 receives true as the sixth constructor
        // argument.
        mLstPager.clear();
        for (int i = 0; i < mLstSubject.size(); i++) {
            BasePager mBasePager = null;
            if (i == 0) {
                mBasePager = new CourseSelectIndexSubjectPager(mContext, i, mPullRefreshScrollView,
                        mSelectGradeEntity, mLstSubject.get(i), true, 1);
            } else {
                mBasePager = new CourseSelectIndexSubjectPager(mContext, i, mPullRefreshScrollView,
                        mSelectGradeEntity, mLstSubject.get(i), false, 1);
            }
            mLstPager.add(mBasePager);
        }
        // A new adapter is built on each rebuild and bound to the pager before the tab strip is
        // attached.
        pagerAdapter = new CourseSelectIndexSubjectPagerAdapter(mLstPager, mLstSubject);
        vpCourse.setAdapter(pagerAdapter);
        //标签页
        setPagerSlidingTabStrip();
    }

    /**
     * 设置页面滑动
     */
    private void setPagerSlidingTabStrip() {
        // Reset to 0 to match updateTabChange(0) and the new adapter's first page.
        mPosition = 0;
        int color = mContext.getResources().getColor(R.color.COLOR_F13232);
        mPsTab.setIndicatorColor(color);
        mPsTab.setTabTextAugmenter(SizeUtils.Sp2Px(mContext, 14));
        mPsTab.setViewPager(vpCourse);
        mPsTab.setTextSize(14);
        mPsTab.updateTabChange(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On a real tab change, the page being left scrolls itself first. Then mPosition
                // moves, the new page runs initPageData, and the subject's class id is logged.
                if (mPosition != position) {
                    //上一个页面定位
                    ((CourseSelectIndexSubjectPager) mLstPager.get(mPosition)).smoothScrollToPosition();
                }
                mPosition = position;
                ((CourseSelectIndexSubjectPager) mLstPager.get(position)).initPageData();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1001009),
                        mLstSubject.get(position).getClassId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 显示英语广告
     */
    private void setEnglishPromotion() {
        // An empty image URL hides the promotion image, and the taller header layout is not
        // applied.
        if (TextUtils.isEmpty(advertisementEntity.getImageUrl())) {
            ivPropagandaCourse.setVisibility(View.GONE);
            return;
        }
        ImageLoader.with(mContext).load(advertisementEntity.getImageUrl())
                .placeHolder(R.drawable.bg_propaganda_course_english)
                .error(R.drawable.bg_propaganda_course_english)
                .into(ivPropagandaCourse);
        //设置公告
        setStripAdvert();
        // Logged each time the promotion is shown, using the ids copied in fiftyBannerCallBack.
        AdvertUmsManager.umsAgent(mContext, "exposure", fiftyAdvertEntity.getAdvertUmsEntity());
        ivPropagandaCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The business event is skipped when no grade is selected, but the click action
                // still runs.
                if (mSelectGradeEntity != null) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1001011),
                            mSelectGradeEntity.getGadeId(), advertisementEntity.getId());
                }
                promotionAction();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 英语广告跳转
     */
    private void promotionAction() {
        // Without an action URL, nothing opens and no click is logged.
        if (advertisementEntity == null || TextUtils.isEmpty(advertisementEntity.getActionUrl())) {
            return;
        }
        AdvertUmsManager.umsAgent(mContext, "click", fiftyAdvertEntity.getAdvertUmsEntity());
        Bundle bundle = new Bundle();
        bundle.putString("url", advertisementEntity.getActionUrl());
        // Opens the browser module by route, with the target URL under the key "url".
        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
    }


    /**
     * 初始化轮播图
     */
    private void setBannerViewPager() {
        // Chooses one of three states by ad count. With none, the carousel is hidden and the
        // static image is shown as it is, keeping any earlier image and click listener. With one,
        // a static image is shown. With more, the carousel is shown.
        if (advertDetailList == null || advertDetailList.size() == 0) {
            bannerViewPager.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            return;
        }
        if (advertDetailList.size() > 1) {
            bannerViewPager.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            bannerViewPager.setTotalCount(advertDetailList.size());
            // The adapter is created once; later calls swap its data and reposition the carousel.
            if (mAdapter == null) {
                mAdapter = new ViewPagerAdapter(advertDetailList, new OnPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        onAdvertAction(position);
                    }
                }, mContext, advertUmsEntity);
                bannerViewPager.setAdapter(mAdapter);
                // Starting at size times 100 lands on the first ad, for example 3 ads gives 300
                // and 300 % 3 = 0, which matches the immediate bannerUms(0).
                bannerViewPager.setCurrentPosition(advertDetailList.size() * 100);
                bannerUms(0);
                bannerViewPager.setDelegatePageListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (advertDetailList == null || advertDetailList.size() == 0) {
                            return;
                        }
                        // Maps the carousel page back to an ad index, for example page 301 with 3
                        // ads gives index 1.
                        position = position % advertDetailList.size();
                        bannerUms(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                mAdapter.updateData(advertDetailList);
                mAdapter.notifyDataSetChanged();
                bannerViewPager.setCurrentPosition(advertDetailList.size() * 100);
            }
            // Clears any single-ad listener, so the hidden static image cannot open a stale ad.
            ivBanner.setOnClickListener(null);
            return;
        } else if (advertDetailList.size() == 1) {
            bannerViewPager.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(advertDetailList.get(0).getImageUrl())
                    .placeHolder(R.drawable.bg_default_image)
                    .error(R.drawable.bg_default_image)
                    .into(ivBanner);
            // The single-ad exposure is logged on every call, without the umsFlag check that
            // bannerUms applies.
            advertUmsEntity.setAd_id(advertDetailList.get(0).getId() + "");
            advertUmsEntity.setMaterial_id(advertDetailList.get(0).getImageId() + "");
            AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onAdvertAction(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 记录用户位置曝光
     */
    private void bannerUms(int position) {
        // Skips logging while paused. The tracking entity is refilled from the ad at this index
        // before each exposure.
        if (umsFlag) {
            if (position <= advertDetailList.size()) {
                advertUmsEntity.setAd_id(advertDetailList.get(position).getId() + "");
                advertUmsEntity.setMaterial_id(advertDetailList.get(position).getImageId() + "");
                advertUmsEntity.setOrder(advertDetailList.get(position).getPositionId());
                AdvertUmsManager.umsAgent(mContext, "exposure", advertUmsEntity);
            }
        }
    }

    /**
     * 广告跳转
     */
    private void onAdvertAction(int position) {
        // Only ads with an action URL react. The business event needs a selected grade. The
        // tracking entity is refilled, the click is logged, and the URL opens in the browser
        // module.
        if (!TextUtils.isEmpty(advertDetailList.get(position).getActionUrl())) {
            if (mSelectGradeEntity != null) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1001012),
                        mSelectGradeEntity.getGadeId(), advertDetailList.get(position).getId());
            }
            advertUmsEntity.setAd_id(advertDetailList.get(position).getId());
            advertUmsEntity.setMaterial_id(advertDetailList.get(position).getImageId() + "");
            advertUmsEntity.setOrder(advertDetailList.get(position).getPositionId());
            AdvertUmsManager.umsAgent(mContext, "click", advertUmsEntity);
            Bundle bundle = new Bundle();
            bundle.putString("url", advertDetailList.get(position).getActionUrl());
            EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops carousel exposure logs while the fragment is not in the foreground.
        umsFlag = false;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener only if the delayed registration has run, then drops the reference.
        if (contentLayoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(contentLayoutListener);
            contentLayoutListener = null;
        }
        super.onDestroyView();
    }


    /**
     * 是否显示新首页
     */
    private boolean isShowWxHome() {
        // Read from the A/B test manager on every call, so each check uses the flag's current
        // value.
        return ABTestManager.getIstance().isTestShowWxHome();
    }


    public void setOnCourseSelectOption(CourseSelectActivity.OnCourseSelectOption onCourseSelectOption) {
        // Layout-time null checks mean this can be set before or after the view exists.
        this.onCourseSelectOption = onCourseSelectOption;
    }

    /**
     * 广告位
     */
    private void getCommonAdvert(int gradeId) {

        // Recreated if missing, so ad requests do not depend on onCreate having run.
        if (mAdvertmanagerBusiness == null) {
            mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);
        }
        InfoEntity infoEntity = new InfoEntity();
        infoEntity.setGrade(gradeId);
        // Requests the ad slot numbered 10 for the given grade; the result goes to
        // gradleBannerCallBack.
        mAdvertmanagerBusiness.getAdvert(10, infoEntity, gradleBannerCallBack);
    }

    /**
     * 50元英语广告
     */
    private void getFiftyEnglishAdvert() {
        if (mAdvertmanagerBusiness == null) {
            mAdvertmanagerBusiness = new AdvertmanagerBusiness(mContext);
        }
        // Requests the ad slot numbered 19 with no grade filter; the result goes to
        // fiftyBannerCallBack.
        mAdvertmanagerBusiness.getAdvert(19, fiftyBannerCallBack);
    }
}
