/*
 * Runs a tabbed service screen made of a header (tool grid, looping banner, optional background
 * image), a pull-to-refresh area and a ViewPager of ServiceCommListView pages, one page per
 * channel. refPageData fetches the page info through ServicePersenter and lays out the background,
 * tools, banner and channel tabs. requestFistViewPageDate2 then fetches the first channel's work
 * list, and loadViewPages2 builds every page from it; the other pages load only when first
 * selected, through requestPosView. Pull-to-refresh rebuilds all pages only when channelChange
 * finds a different channel list; otherwise it refreshes the header and the current page. Most
 * handlers share viewList, channelList, tabIDAndPos, the isLoading and loadingConfig flags, and
 * the pager's current item, which picks the page they update. EventBus events for login, logout,
 * supervision, likes and report notices either reload the screen or update an item in place.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.entity.ParentalSupervisionEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.community.event.CommunityLikeEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.event.ReportNoticeRefreshDataEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.CustomGridDivider;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter.ServiceToolsGridAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter.ServiceViewPageAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.AppBarStateChangeListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.ReqWorkListListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.ReqsListener;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.BannerTool;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.rspentity.MyWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.CommWorkEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.presenter.ServicePersenter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.CustomCropImageView;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.ServiceCommListView;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.ServiceWorkFilterView;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.pushpage.PushWorkTipsPager;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2Entity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop.HomeBannerV2View;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.ScreenUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.UserInfoView;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;
import com.evrirex.parentsmeeting.share.business.login.LoginProcessFinishEvent;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomeTab, so the host calls onTabClick, onTabSelect and setHomeEnvironment.
 * onTabSelect starts and ends page-view tracking and reloads when the selected grade has changed
 * since the last load.
 */
public class ServiceFragment extends Fragment implements HomeTab {

    private HomeBannerV2View bannerV2View;
    private TextView tvFragmentTitle;
    private View mContainer;
    private ViewPager viewPager;
    private SmartRefreshLayout smartRefreshLayout;
    private ServiceWorkFilterView workFilterView;
    private DataLoadView dataLoadView;
    /**
     * Set to true when a pull-to-refresh or load-more starts. Success and failure callbacks finish
     * the refresh layout's indicator only while this is true, then clear it, so a callback that
     * arrives later does not finish an indicator that is not running.
     */
    private boolean isLoading = false;
    private AppBarLayout appBarLayout;
    /**
     * Replaced by each full page-info response. The click handler on myWorkColl reads its jump url
     * from here.
     */
    private MyWorkInfo myWorkInfo = new MyWorkInfo();
    /**
     * Holds one page per channel, in channel order, so a page's index equals its ViewPager
     * position. Many handlers index it with viewPager.getCurrentItem() and need it to be
     * non-empty.
     */
    List<ServiceCommListView> viewList = new ArrayList<>();
    private UserInfoView myWorkColl;
    private View viewBar;
    private RecyclerView serviceToolsGridView;
    private View bgMask;
    private RelativeLayout rlHeader;
    private CustomCropImageView ivServiceAd;
    private AnimationSet setAnimationHide;
    private AnimationSet setAnimationShow;
    private ImageView ivHowToPushWork;
    /**
     * This 300 ms value sets both the icon animation durations and the delay before the app bar
     * collapses after a list loads.
     */
    private final long CHANGES_STATUS = 300;
    private Handler serviceHandler;
    /**
     * Set by itemClick on a page. onStarEvent compares incoming like events with this id and
     * updates the item at currentPos.
     */
    private String currentWorkId;
    private int currentPos;
    private MediaPlayer mediaPlayer;
    /**
     * Like effects alternate between this view and lottieAnimationView1 (chosen by
     * lastLottieView), so a new effect can start while the previous one is still playing.
     */
    private LottieAnimationView lottieAnimationView0;
    private LottieAnimationView lottieAnimationView1;
    /**
     * Maps each channel id to its page index, filled in loadChannelTabs. The load-more callback
     * uses it to find the page that made the request, even if the user has since swiped to another
     * page.
     */
    private HashMap<Integer, Integer> tabIDAndPos = new HashMap<>();
    /**
     * Mirrors the last onTabSelect value. onResume and onPause send page-view start and end only
     * while it is true.
     */
    private boolean curSelect = false;
    /**
     * Banner data built by loadBannerData. When it was built on the first (home) load,
     * needBindBannerData stays true until onHiddenChanged(false) binds it.
     */
    private BannerV2Entity.ItemMsg itemMsg;
    private boolean needBindBannerData = false;
    /**
     * The grade id at the last load. onTabSelect compares it with the current selection to decide
     * whether a reload is needed.
     */
    private String grade;
    private ConstraintLayout consAdParent;
    private DataLoadEntity dataLoadEntity;
    private ServicePersenter servicePersenter;
    /**
     * True when the last response had a banner or top background image. The expanded and
     * intermediate app bar states then use white title text instead of black.
     */
    private boolean hasBg;
    private View phereBannerClickView;
    private View viewGrep;
    /**
     * Chooses which of the two like views plays next. playLottie flips it on every call.
     */
    private boolean lastLottieView = false;
    /**
     * Index of the page selected before the current one. The page-change listener uses it to send
     * the exposure event for the page being left.
     */
    private int prePos = 0;
    /**
     * Copy of the channel tabs from the last full load. channelChange compares new responses
     * against it position by position.
     */
    private ArrayList<RspWorkInfo.ChannelTabItem> channelList = new ArrayList<>();
    private final long animatorTime = 300;
    /**
     * Spacer sized to the status bar plus 44dp. loadBg shows it only when a background image is
     * present.
     */
    private View viewVHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        // Subscribes the @Subscribe methods below. This is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns it. initViews later
        // looks up every child view through mContainer.
        mContainer = inflater.inflate(R.layout.fragment_service, container, false);
        return mContainer;
    }

    /**
     * tab点击
     */
    @Override
    public void onTabClick() {
        // Scrolls back to the top. Then sets the first stored channel id to -9999, so that
        // channelChange compares it with the server's id and reports a change (unless the server's
        // first id is also -9999). autoRefresh asks the refresh layout to refresh; its onRefresh
        // listener in initRefreshLis calls refCurrentPageAndAd, which then rebuilds every page
        // instead of refreshing only the current one.
        moveToTop();
        if (channelList != null) {
            if (channelList.size() > 0) {
                channelList.get(0).setId(-9999);
            }
        }
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before anything else, because every network request below goes
        // through it.
        servicePersenter = new ServicePersenter(getContext());
        // The page top padding is 16 on pads and 12 otherwise. Pages whose channel does not show
        // the classmate switch receive it.
        topPaddingServiceCommListView = XesDeviceInfoUtils.isPad(getContext()) ? 16 : 12;
        // Views must be found before the listeners that use them are attached. refPageData runs
        // last, so every view and listener exists before its response arrives.
        initViews();
        initAnimator();
        initViewPagerListener();
        initRefreshLis();
        initAppbarLis();
        initViewLis();
        // Passing true marks this as the home load. loadBannerData then only stores the banner
        // data, and onHiddenChanged binds it when the fragment is shown.
        refPageData(true);
    }

    /**
     * Builds two animations for ivHowToPushWork. The show set slides the icon in from 54dp to the
     * right while fading from 0.5 to 1. The hide set slides it 54dp to the right while fading from
     * 1 to 0.5. showToHide starts the show set and scrollNotFirstShow starts the hide set.
     */
    private void initAnimator() {
        //先声明一个 AnimationSet 对象
        setAnimationShow = new AnimationSet(true);
        Animation alphaAnimation = new TranslateAnimation(XesDensityUtils.dp2px(54), 0, 0, 0);
        alphaAnimation.setDuration(CHANGES_STATUS);
        Animation animation1 = new AlphaAnimation(0.5f, 1.0f);
        animation1.setDuration(CHANGES_STATUS);
        setAnimationShow.addAnimation(animation1);
        setAnimationShow.addAnimation(alphaAnimation);
        // Fill-after keeps the icon at the animation's end state. After the hide set it stays
        // shifted and half transparent until clearAnimation is called, which most hide paths do
        // before changing visibility.
        setAnimationShow.setFillAfter(true);
        // AnimationSet.setDuration applies the duration to every child animation, so both children
        // run for 300 ms.
        setAnimationShow.setDuration(CHANGES_STATUS);

        //先声明一个 AnimationSet 对象
        setAnimationHide = new AnimationSet(true);
        Animation alphaAnimationHide = new TranslateAnimation(0, XesDensityUtils.dp2px(54), 0, 0);
        alphaAnimation.setDuration(CHANGES_STATUS);
        Animation animation1Hide = new AlphaAnimation(1.0f, 0.5f);
        animation1.setDuration(CHANGES_STATUS);
        setAnimationHide.addAnimation(animation1Hide);
        setAnimationHide.addAnimation(alphaAnimationHide);
        setAnimationHide.setFillAfter(true);
        setAnimationHide.setDuration(CHANGES_STATUS);
    }

    private void initAppbarLis() {
        // Colours the header by app bar state. Expanded and intermediate states use transparent
        // backgrounds and a title colour that depends on hasBg. The collapsed state uses white
        // backgrounds and black text. Only the collapsed and intermediate branches set viewGrep,
        // which moveToTop also resets to transparent.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    rlHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    viewBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    // With a background image behind the header, white text keeps the title
                    // readable. Without one the title is drawn on a light background, so it stays
                    // black.
                    if (hasBg) {
                        tvFragmentTitle.setTextColor(Color.parseColor("#ffffff"));
                        myWorkColl.setTitleColor("#ffffff");
                    } else {
                        tvFragmentTitle.setTextColor(Color.parseColor("#000000"));
                        myWorkColl.setTitleColor("#000000");
                    }
                    workFilterView.setBackgroundResource(R.drawable.bg_f7f7f8_0f_to_ff);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    rlHeader.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    viewBar.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvFragmentTitle.setTextColor(Color.parseColor("#000000"));
                    myWorkColl.setTitleColor("#000000");
                    workFilterView.setBackgroundResource(R.color.COLOR_FFFFFF);
                    viewGrep.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
                } else {
                    //中间状态
                    rlHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                    viewBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (hasBg) {
                        tvFragmentTitle.setTextColor(Color.parseColor("#ffffff"));
                        myWorkColl.setTitleColor("#ffffff");
                    } else {
                        tvFragmentTitle.setTextColor(Color.parseColor("#000000"));
                        myWorkColl.setTitleColor("#000000");
                    }
                    workFilterView.setBackgroundResource(R.drawable.bg_f7f7f8_0f_to_ff);
                    viewGrep.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    private void initViewLis() {
        // OnUnDoubleClickListener is used so that rapid repeat taps do not open two screens.
        myWorkColl.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Logged-out users are sent to the login screen instead of the work page. Once
                // login finishes, onLoginProcessFinishEvent reloads the screen.
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(getContext(), false, new Bundle());

                } else {
                    // Nothing happens when the last response carried no jump url.
                    if (myWorkInfo != null && myWorkInfo.getJumpUrl() != null) {
                        // The cast requires the fragment to be hosted by an Activity context.
                        TemplateUtil.jumpScheme((Activity) getContext(), myWorkInfo.getJumpUrl());
                        XrsBury.click("click_avsse67k");
                    }
                }
            }
        });

        // Tapping the header bar scrolls everything back to the top.
        rlHeader.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                moveToTop();
            }
        });
        ivHowToPushWork.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //buryClick
                HashMap<Object, Object> map = new HashMap<>();
                // The tracking event carries the current page's tab id, so the pager must already
                // have pages when the icon is tapped. The icon is only made visible by page
                // callbacks, so pages exist by then.
                map.put("tabType", viewList.get(viewPager.getCurrentItem()).getTabId());
                XrsBury.clickBury4id("click_lr8nqToU", JsonUtil.toJson(map));

                PushWorkTipsPager pushWorkTipsPager
                        = new PushWorkTipsPager(getContext(), viewList.get(viewPager.getCurrentItem()).getChannelData().list);
                pushWorkTipsPager.setCourseTitle(viewList.get(viewPager.getCurrentItem()).getChannelData().getTitle());
                pushWorkTipsPager.show(v);
            }
        });

    }

    /**
     * Resets the screen to its top state. It hides the push-work icon, clears the divider
     * background, resets the current page's scroll offset, and sets the AppBarLayout behavior's
     * offset to 0, which places the app bar at its fully expanded position. The behavior is null
     * until the layout assigns one, and viewList is empty before pages are built; the guard skips
     * the reset in both cases.
     */
    private void moveToTop() {
        if (appBarLayout != null) {
            ivHowToPushWork.clearAnimation();
            ivHowToPushWork.setVisibility(View.INVISIBLE);
            viewGrep.setBackgroundColor(getResources().getColor(R.color.transparent));
            AppBarLayout.Behavior behavior =
                    (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior != null && viewPager != null && viewList.size() > 0) {
                viewList.get(viewPager.getCurrentItem()).setOffset();
                behavior.setTopAndBottomOffset(0);
            }
        }
    }


    //初始化第一页面View
    private void requestFistViewPageDate2(RspWorkInfo.TipsInfo tipsInfo, ArrayList<RspWorkInfo.ChannelTabItem> channelList
            , ArrayList<RspWorkInfo.ChannelTabItem> filterList, int parentSwitchStatus) {
        // Requests the first channel's work list with offset 0, the first channel's id, the first
        // filter's type and a classmate flag of 0. Both callers check that both lists are
        // non-empty before calling, because get(0) needs at least one entry. Success builds every
        // page through loadViewPages2; failure shows the fragment-level error view.
        servicePersenter.requestWorkList("首次加载第一个条page",
                smartRefreshLayout, 0, channelList.get(0).getId(), filterList.get(0).getType()
                , 0, new ReqWorkListListener() {
                    @Override
                    public void onSuccess(CommWorkEntity commWorkEntity) {
                        loadViewPages2(tipsInfo, commWorkEntity, channelList, parentSwitchStatus);
                    }

                    @Override
                    public void onFailed(String msg) {
                        dataLoadView.showErrorView();
                    }
                });
    }

    /**
     * Overwritten in onViewCreated with the device-specific value before any page is built.
     */
    private int topPaddingServiceCommListView = 12;

    /**
     * Looks up every view and sizes the header parts from the status bar height. It must run after
     * onCreateView has set mContainer.
     */
    private void initViews() {
        myWorkColl = mContainer.findViewById(R.id.service_my_work_coll);
        serviceToolsGridView = mContainer.findViewById(R.id.gv_service_tools_view);
        bannerV2View = mContainer.findViewById(R.id.service_banner_content);
        bannerV2View.setLifecycleOwner(getViewLifecycleOwner());
        bannerV2View.setAutoLoopEnable(true);
        dataLoadView = mContainer.findViewById(R.id.dlv_service);
        // Configures the fragment-level loading and error view, including its error tip text and a
        // transparent background.
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setWebErrorTipResource("加载失败，重新试试");
        dataLoadView.setBackGroundColor(R.color.transparent);
        rlHeader = mContainer.findViewById(R.id.rl_header);
        // Tapping retry on the error view runs a full reload. Passing false binds the banner
        // immediately instead of deferring it.
        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                refPageData(false);
            }
        });
        workFilterView = mContainer.findViewById(R.id.service_work_filter);
        workFilterView.setmActivity(getActivity());
        viewPager = mContainer.findViewById(R.id.vp_study_center_parent);
        smartRefreshLayout = mContainer.findViewById(R.id.srl_study_center_refresh);
        appBarLayout = mContainer.findViewById(R.id.apl_service_appbarlayout);
        viewBar = mContainer.findViewById(R.id.fragment_title);
        consAdParent = mContainer.findViewById(R.id.ll_top_course_group);
        // Keeps the collapsed header at least status bar plus 44dp tall, so the title bar stays
        // visible. loadBg later lowers this to 10dp when there is no background image.
        consAdParent.setMinimumHeight(XesBarUtils.getStatusBarHeight(getContext()) + XesDensityUtils.dp2px(44));
        bgMask = mContainer.findViewById(R.id.service_fragment_ad_bg_mask);
        phereBannerClickView = mContainer.findViewById(R.id.atom_banner_click_area);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBar.getLayoutParams();
        // The bar view fills exactly the status bar area. Its colour is switched in initAppbarLis.
        layoutParams.height = XesBarUtils.getStatusBarHeight(getContext());
        viewBar.setLayoutParams(layoutParams);
        viewVHeader = mContainer.findViewById(R.id.header_v_height);
        ConstraintLayout.LayoutParams vHeaderParams = (ConstraintLayout.LayoutParams) viewVHeader.getLayoutParams();
        // The spacer under the status bar is 44dp taller than the status bar. This is the same
        // height the refresh layout's top margin uses in loadBg when there is no background.
        vHeaderParams.height = XesBarUtils.getStatusBarHeight(getContext()) + XesDensityUtils.dp2px(44);
        viewVHeader.setLayoutParams(vHeaderParams);

        // Snapshot of the grade in use for this load. onTabSelect compares it later to detect a
        // grade change.
        grade = XesGradeUtils.getSelectGradeId();
        ivHowToPushWork = mContainer.findViewById(R.id.iv_home_work_how_to_push);
        dataLoadEntity = new DataLoadEntity(getContext());
        // Created on the main thread during view creation, so its delayed runnables, such as the
        // app bar collapse, run on the main thread.
        serviceHandler = new Handler();
        lottieAnimationView1 = mContainer.findViewById(R.id.lottie1);
        lottieAnimationView0 = mContainer.findViewById(R.id.lottie2);
        ivServiceAd = mContainer.findViewById(R.id.service_fragment_ad_bg);
        tvFragmentTitle = mContainer.findViewById(R.id.tv_study_title);
        viewGrep = mContainer.findViewById(R.id.ad_filter_grep);
        adaptPadMargin();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginProcessFinishEvent(LoginProcessFinishEvent event) {
        if (event != null) {
            if (event.isAlreadyLogin()) {
                grade = XesGradeUtils.getSelectGradeId();
                moveToTop();
                refPageData(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent event) {
        if (event != null) {
            if (event != null && !event.isAlreadyLogin()) {
                grade = XesGradeUtils.getSelectGradeId();
                moveToTop();
                refPageData(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParentalSupervisionEvent(ParentalSupervisionEvent event) {
        if (event != null) {
            moveToTop();
            refPageData(false);
        }
    }


    /**
     * 社区店点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarEvent(CommunityLikeEvent event) {
        if (TextUtils.equals(event.getObjectId(), currentWorkId)) {
            viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().get(currentPos).setIsStar(event.getLikeType() == 1 ? 1 : 0);
            viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().get(currentPos).setStarCount(viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().get(currentPos).getStarCount() + (event.getLikeType() == 1 ? 1 : -1));
            viewList.get(viewPager.getCurrentItem()).setItemData(currentPos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarEvent(ReportNoticeRefreshDataEvent event) {
        if (event != null) {
            viewList.get(viewPager.getCurrentItem()).setOffset();
            refCurrentPage();
        }
    }

    /**
     * Reloads the current page with the given offset and classmate flag (secT, 1 when the
     * classmate section is selected). Callers are the classmate switch callbacks and filter
     * clicks. A returned offset of 0 means the server has no further data, so load-more is turned
     * off. Any other value is stored as the page's next offset. The list contents are then
     * replaced. The app bar collapses 300 ms after the response arrives.
     */
    private void requestWorkList(int tabIdOffset, int secT) {
        servicePersenter.requestWorkList("过滤同学的接口", smartRefreshLayout, tabIdOffset, viewList.get(viewPager.getCurrentItem()).getTabId(), workFilterView.getRecommWay()
                , secT, new ReqWorkListListener() {
                    @Override
                    public void onSuccess(CommWorkEntity commWorkEntity) {
                        viewList.get(viewPager.getCurrentItem()).hideLoadingView();

                        serviceHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appBarLayout.setExpanded(false);
                            }
                        }, CHANGES_STATUS);
                        if (commWorkEntity.getOffset() == 0) {
                            viewList.get(viewPager.getCurrentItem()).setLoadMore(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            viewList.get(viewPager.getCurrentItem()).setTabIdOffset(commWorkEntity.getOffset());
                            viewList.get(viewPager.getCurrentItem()).setLoadMore(true);
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        refCurrentViewPageData(commWorkEntity);
                    }

                    @Override
                    public void onFailed(String msg) {
                        viewList.get(viewPager.getCurrentItem()).hideLoadingView();
                        dataLoadView.showErrorView();
                    }
                });
    }

    /**
     * Same request and handling as requestWorkList, except that the collapse is posted before the
     * loading view is hidden. It is used when a page marked for reload by a filter change is
     * selected again.
     */
    private void requestWorkList2(int tabIdOffset, int secT) {
        servicePersenter.requestWorkList("过滤同学的接口", smartRefreshLayout, tabIdOffset, viewList.get(viewPager.getCurrentItem()).getTabId(), workFilterView.getRecommWay()
                , secT, new ReqWorkListListener() {
                    @Override
                    public void onSuccess(CommWorkEntity commWorkEntity) {
                        serviceHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appBarLayout.setExpanded(false);
                            }
                        }, CHANGES_STATUS);
                        viewList.get(viewPager.getCurrentItem()).hideLoadingView();
                        if (commWorkEntity.getOffset() == 0) {
                            viewList.get(viewPager.getCurrentItem()).setLoadMore(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            viewList.get(viewPager.getCurrentItem()).setTabIdOffset(commWorkEntity.getOffset());
                            viewList.get(viewPager.getCurrentItem()).setLoadMore(true);
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        refCurrentViewPageData(commWorkEntity);
                    }

                    @Override
                    public void onFailed(String msg) {
                        viewList.get(viewPager.getCurrentItem()).hideLoadingView();
                        dataLoadView.showErrorView();
                    }
                });
    }


    //刷新加载初始化
    private void initRefreshLis() {
        // Wires pull-to-refresh and load-more. Load-more appends the next chunk to the page that
        // asked for it. Refresh goes through refCurrentPageAndAd.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Drops a second load-more while one is still in flight and finishes its indicator
                // at once, so the same offset is not requested twice.
                if (loadingConfig) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                loadingConfig = true;
                isLoading = true;
                // The tab id is captured before the request, so the callbacks can locate the
                // requesting page through tabIDAndPos. For example, with channel ids 11 and 12 at
                // positions 0 and 1, a load-more started on id 12 appends to viewList[1] even if
                // the user has moved to page 0.
                int tabId = viewList.get(viewPager.getCurrentItem()).getTabId();
                servicePersenter.requestWorkList("下拉的时候加载更多", smartRefreshLayout
                        , viewList.get(viewPager.getCurrentItem()).getTabIdOffset()
                        , tabId, workFilterView.getRecommWay()
                        , viewList.get(viewPager.getCurrentItem()).isSectClassmate() ? 1 : 0, new ReqWorkListListener() {
                            @Override
                            public void onSuccess(CommWorkEntity commWorkEntity) {
                                if (isLoading) {
                                    refreshLayout.finishLoadMore();
                                    isLoading = false;
                                }
                                // An offset of 0 in the response means no more data for that page.
                                if (commWorkEntity.getOffset() == 0) {
                                    viewList.get(tabIDAndPos.get(tabId)).setLoadMore(false);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    viewList.get(tabIDAndPos.get(tabId)).setLoadMore(true);
                                    // The layout's load-more switch follows whichever page is
                                    // visible now, which may differ from the page that made the
                                    // request.
                                    refreshLayout.setEnableLoadMore(viewList.get(viewPager.getCurrentItem()).isLoadMore());
                                }
                                viewList.get(tabIDAndPos.get(tabId)).setTabIdOffset(commWorkEntity.getOffset());
                                // The size before appending lets addData notify only the new
                                // range. For example, 20 existing items plus 10 new ones gives
                                // addData(20, 10).
                                int oldSize = viewList.get(tabIDAndPos.get(tabId)).getCommWorkEntity().getList().size();
                                viewList.get(tabIDAndPos.get(tabId)).getCommWorkEntity().getList().addAll(commWorkEntity.getList());
                                viewList.get(tabIDAndPos.get(tabId)).addData(oldSize, commWorkEntity.getList().size());
                                loadingConfig = false;

                            }

                            @Override
                            public void onFailed(String msg) {
                                if (isLoading) {
                                    refreshLayout.finishLoadMore();
                                    isLoading = false;
                                }
                                XesToastUtils.showToast(msg);
                                // Cleared on failure too, so the next pull can try again.
                                loadingConfig = false;
                            }
                        });
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks a refresh in progress, so the page-info callbacks know to finish the
                // refresh indicator.
                isLoading = true;
                refCurrentPageAndAd();


            }
        });
    }

    /**
     * True while a load-more request is in flight. Both load-more callbacks clear it.
     */
    private boolean loadingConfig;

    /**
     * Reloads the current page from offset 0 with the current tab, filter and classmate flag. On
     * success it hides the page error, stores the next offset, enables load-more unless that
     * offset is 0, and replaces the list. On failure it finishes a running refresh and shows the
     * fragment-level error view.
     */
    private void refCurrentPage() {
        viewList.get(viewPager.getCurrentItem()).setTabIdOffset(0);
        servicePersenter.requestWorkList("刷新当前的page",
                smartRefreshLayout, viewList.get(viewPager.getCurrentItem()).getTabIdOffset()
                , viewList.get(viewPager.getCurrentItem()).getTabId(), workFilterView.getRecommWay()
                , viewList.get(viewPager.getCurrentItem()).isSectClassmate() ? 1 : 0, new ReqWorkListListener() {
                    @Override
                    public void onSuccess(CommWorkEntity commWorkEntity) {
                        if (isLoading) {
                            smartRefreshLayout.finishRefresh();
                            isLoading = false;

                        }
                        viewList.get(viewPager.getCurrentItem()).hideError();
                        viewList.get(viewPager.getCurrentItem()).setTabIdOffset(commWorkEntity.getOffset());
                        if (commWorkEntity.getOffset() == 0) {
                            viewList.get(viewPager.getCurrentItem()).setLoadMore(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            viewList.get(viewPager.getCurrentItem()).setLoadMore(true);
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                        refCurrentViewPageData(commWorkEntity);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (isLoading) {
                            smartRefreshLayout.finishRefresh();
                            isLoading = false;
                        }
                        dataLoadView.showErrorView();
                    }
                });
    }

    /**
     * Lays out the service tool grid from the response and hides it when there are no tools. It
     * runs on every header refresh, so it rebuilds the adapter each time.
     */
    private void setTopTools(RspWorkInfo rspWorkInfo) {
        int itemCount = 2;
        if (rspWorkInfo.getServiceTool() != null && rspWorkInfo.getServiceTool().getItemList().size() > 0) {
            serviceToolsGridView.setVisibility(View.VISIBLE);
            // Pads with more than two tools use four columns; all other cases use two.
            if (XesDeviceInfoUtils.isPad(getContext()) && rspWorkInfo.getServiceTool().getItemList().size() > 2) {
                itemCount = 4;
            } else {
                itemCount = 2;
            }
            int topMargin = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
            int hMargin = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(12);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) serviceToolsGridView.getLayoutParams();
            if (layoutParams != null) {
                // The grid is 78dp high on pads, or on phones with at most two tools. A phone with
                // more than two tools gets 172dp, because its two columns need more than one row.
                // For example, a phone with 4 tools gets 2 columns and 172dp, and a pad with 4
                // tools gets 4 columns and 78dp.
                layoutParams.height = XesDeviceInfoUtils.isPad(getContext()) || (!XesDeviceInfoUtils.isPad(getContext()) && rspWorkInfo.getServiceTool().getItemList().size() <= 2) ?
                        XesDensityUtils.dp2px(78) : XesDensityUtils.dp2px(172);
                layoutParams.setMargins(hMargin, topMargin, hMargin, 0);
                serviceToolsGridView.setLayoutParams(layoutParams);
            }
            serviceToolsGridView.setLayoutManager(new GridLayoutManager(mContainer.getContext(), itemCount));
            int commonSpace = XesDeviceInfoUtils.isPad(getContext()) ? 16 : 9;
            // The divider is added only once, because repeated refreshes would otherwise stack
            // more spacing on every call.
            if (!hasItemDecoration(serviceToolsGridView, CustomGridDivider.class))
                serviceToolsGridView.addItemDecoration(new CustomGridDivider(itemCount, XesDensityUtils.dp2px(commonSpace), false));
            ServiceToolsGridAdapter serviceToolsGridAdapter = new ServiceToolsGridAdapter(mContainer.getContext(), rspWorkInfo);
            serviceToolsGridView.setAdapter(serviceToolsGridAdapter);
            // The adapter is notified again on the next pass of the view's message queue, after
            // the new layout manager and layout params have been applied.
            serviceToolsGridView.post(new Runnable() {
                @Override
                public void run() {
                    serviceToolsGridAdapter.notifyDataSetChanged();
                }
            });
        } else {
            serviceToolsGridView.setVisibility(View.GONE);
        }

    }

    /**
     * Scans the view's decorations for an instance of the class. Subclasses also match because
     * isInstance is used.
     */
    public boolean hasItemDecoration(RecyclerView recyclerView, Class<? extends RecyclerView.ItemDecoration> clazz) {
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (clazz.isInstance(recyclerView.getItemDecorationAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Header-only refresh, used when the channel tabs are unchanged. The banner is bound
     * immediately because this path is never the home load.
     */
    private void loadAdData(RspWorkInfo rspWorkInfo) {
        setTopTools(rspWorkInfo);
        loadBannerData(rspWorkInfo, false);
    }

    /**
     * Refreshes tools and banner, then, when needChannelInit is true, shows or hides the my-work
     * entry, replaces the stored channelList copy, and sets up the tabs. Both callers in this
     * class pass true.
     */
    private void loadFirstData(RspWorkInfo rspWorkInfo, boolean needChannelInit, boolean homeLoad) {
        setTopTools(rspWorkInfo);
        loadBannerData(rspWorkInfo, homeLoad);
        if (needChannelInit) {
            // Invisible rather than gone, so the header keeps its layout space when the entry is
            // hidden.
            if (!rspWorkInfo.getMyWorkInfo().isShow()) {
                myWorkColl.setVisibility(View.INVISIBLE);
            } else {
                myWorkColl.setVisibility(View.VISIBLE);
                myWorkColl.initData(rspWorkInfo.getMyWorkInfo().getName(), rspWorkInfo.getMyWorkInfo().getImgUrl());
            }
            channelList.clear();
            channelList.addAll(rspWorkInfo.getChannelList());
            loadChannelTabs(rspWorkInfo);
        }
    }

    private void loadChannelTabs(RspWorkInfo rspWorkInfo) {
        // Fills the id-to-position map. If two channels share an id, the later position wins,
        // because put replaces the earlier entry.
        for (int i = 0; i < rspWorkInfo.getChannelList().size(); i++) {
            tabIDAndPos.put(rspWorkInfo.getChannelList().get(i).getId(), i);
        }
        if (rspWorkInfo.getChannelList() != null && rspWorkInfo.getChannelList().size() > 0) {
            workFilterView.setVisibility(View.VISIBLE);
        } else {
            workFilterView.setVisibility(View.INVISIBLE);
        }
        workFilterView.loadrecommendWay(rspWorkInfo.getFilterList());
        // Keeping every channel page off-screen-attached means swiping back never recreates a
        // loaded page. ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(rspWorkInfo.getChannelList().size());
    }

    /**
     * 加载banner模块
     */
    private void loadBannerData(RspWorkInfo rspWorkInfo, boolean isHome) {
        if (rspWorkInfo.getBannerTool() != null && rspWorkInfo.getBannerTool().getItemList().size() > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bannerV2View.getLayoutParams();
            if (layoutParams != null) {
                // Banner margins match the tool grid: 16dp top and 24dp sides on pads, 12dp on
                // phones.
                int topMargin = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
                int hMargin = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(12);
                layoutParams.setMargins(hMargin, topMargin, hMargin, 0);
                bannerV2View.setLayoutParams(layoutParams);
            }
            bannerV2View.setVisibility(View.VISIBLE);
            ArrayList<BannerV2Entity.BannerCardItem> bannerItems = new ArrayList<>();
            for (BannerTool.Bean bannerItem : rspWorkInfo.getBannerTool().getItemList().get(0).getItemMsg().getMainImgList()) {
                BannerV2Entity.BannerCardItem tmp = new BannerV2Entity.BannerCardItem();
                tmp.setCoverImgUrl(bannerItem.getCoverImgUrl());
                tmp.setJumpUrl(bannerItem.getJumpUrl());
                tmp.setClickId(bannerItem.getClickId());
                tmp.setShowId(bannerItem.getShowId());
                tmp.setClickParameter(bannerItem.getClickParameter());
                tmp.setShowParameter(bannerItem.getShowParameter());
                tmp.setPublicParameter(bannerItem.getPublicParameter());
                bannerItems.add(tmp);
            }
            itemMsg = new BannerV2Entity.ItemMsg();
            itemMsg.setMainImgList(bannerItems);
            // Width and height are both set to 100 for the banner entity.
            itemMsg.setHeight(100);
            itemMsg.setWidth(100);
            if (!isHome) {
                needBindBannerData = false;
                bannerV2View.bindData(itemMsg);
            } else {
                needBindBannerData = true;
            }
        } else {
            bannerV2View.setVisibility(View.GONE);
        }
    }


    /**
     * 第一次加载第一个条page数据
     */
    private void loadViewPages2(RspWorkInfo.TipsInfo tipsInfo, CommWorkEntity commWorkEntity
            , ArrayList<RspWorkInfo.ChannelTabItem> channelList, int parentSwitchStatus) {
        // A fresh, empty adapter is installed before viewList is cleared, so the pager drops old
        // pages first. If the fragment is detached, the method returns and leaves the pager empty.
        ServiceViewPageAdapter serviceViewPageAdapter = new ServiceViewPageAdapter(null, null);
        viewPager.setAdapter(serviceViewPageAdapter);
        viewList.clear();
        if (getActivity() == null) {
            return;
        }
        for (int position = 0; position < channelList.size(); position++) {
            ServiceCommListView serviceCommListView = new ServiceCommListView(getActivity());
            serviceCommListView.setTabId(channelList.get(position).getId());
            serviceCommListView.setChannelData(channelList.get(position));
            serviceCommListView.setTabName(channelList.get(position).getName());
            serviceCommListView.setParentSwitchStatus(parentSwitchStatus);
            if (position == 0) {
                serviceCommListView.setHasLoad(true);
                serviceCommListView.setCommWorkEntity(commWorkEntity);
                // A channel that shows the classmate switch gets no top padding; all others get
                // the device-specific padding.
                serviceCommListView.setTopPadding(channelList.get(position).isShowMate() ? 0 : topPaddingServiceCommListView);
                serviceCommListView.initView();
                // A first-page offset of 0 means the server has nothing further, so load-more
                // starts disabled.
                if (commWorkEntity.getOffset() == 0) {
                    serviceCommListView.setLoadMore(false);
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    serviceCommListView.setLoadMore(true);
                    smartRefreshLayout.setEnableLoadMore(true);
                }
                serviceCommListView.setTabIdOffset(commWorkEntity.getOffset());
            }

            // Tips are never shown on the channel with id -1. On other channels they are shown
            // only when the response gave both a tips title and a url.
            if (channelList.get(position).getId() == -1) {
                serviceCommListView.setShowTips(false);
            } else if (tipsInfo != null && !TextUtils.isEmpty(tipsInfo.getTitle()) && !TextUtils.isEmpty(tipsInfo.getUrl())) {
                serviceCommListView.setShowTips(true);
                serviceCommListView.setShowTipsUrl(tipsInfo.getUrl());
                serviceCommListView.setShowTipsTitle(tipsInfo.getTitle());
            }
            // Connects the page's events back to the fragment. Each callback acts on the current
            // page at the moment it fires, not necessarily on the page that created it.
            serviceCommListView.loadMyClassMateView(false, channelList.get(position).isShowMate(),
                    new ServiceCommListView.SectionMyClassMateInf() {
                        @Override
                        public void section() {
                            // Selecting the classmate section hides the push icon, resets the page
                            // to offset 0 and reloads with the classmate flag set to 1; unSection
                            // does the same with 0.
                            ivHowToPushWork.clearAnimation();
                            ivHowToPushWork.setVisibility(View.INVISIBLE);
                            viewList.get(viewPager.getCurrentItem()).setOffset();
                            viewList.get(viewPager.getCurrentItem()).setTabIdOffset(0);
                            viewList.get(viewPager.getCurrentItem()).showLoadingView();
                            requestWorkList(0, 1);
                        }

                        @Override
                        public void unSection() {
                            ivHowToPushWork.clearAnimation();
                            ivHowToPushWork.setVisibility(View.INVISIBLE);
                            viewList.get(viewPager.getCurrentItem()).setOffset();
                            viewList.get(viewPager.getCurrentItem()).setTabIdOffset(0);
                            viewList.get(viewPager.getCurrentItem()).showLoadingView();
                            requestWorkList(0, 0);
                        }

                        @Override
                        public void itemClick(String objectId, int position) {
                            currentWorkId = objectId;
                            currentPos = position;

                        }

                        @Override
                        public boolean itemStarClick(int x, int y) {
                            // Plays the like effect at the tapped point, alternating between the
                            // two lottie views. Returning true reports that the tap was handled.
                            playLottie(lastLottieView, x, y);
                            return true;
                        }

                        @Override
                        public void reTryDate() {
                            refCurrentPage();
                        }

                        @Override
                        public void firstShow() {
                            // The push-work icon uses the channel's own icon url and falls back to
                            // a built-in drawable if loading fails. Channels with no icon url
                            // never show it.
                            if (!TextUtils.isEmpty(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())) {
                                ImageLoader.with(ivHowToPushWork.getContext())
                                        .load(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())
                                        .error(R.drawable.comm_how_to_push_work_icon)
                                        .into(ivHowToPushWork);
                                ivHowToPushWork.setVisibility(View.VISIBLE);
                                HashMap<Object, Object> map = new HashMap<>();
                                map.put("tabType", viewList.get(viewPager.getCurrentItem()).getTabId());
                                XrsBury.showBury4id("show_du4FHrMJ", JsonUtil.toJson(map));
                            }
                        }

                        @Override
                        public void showToHide() {
                            if (!TextUtils.isEmpty(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())) {
                                ImageLoader.with(ivHowToPushWork.getContext())
                                        .load(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())
                                        .error(R.drawable.comm_how_to_push_work_icon)
                                        .into(ivHowToPushWork);
                                ivHowToPushWork.setVisibility(View.VISIBLE);
                                ivHowToPushWork.startAnimation(setAnimationShow);
                            }
                        }

                        @Override
                        public void lowHeightAndInv() {
                            // Hidden with GONE rather than INVISIBLE, and its animation cleared,
                            // so it takes no space and does not reappear from a filled-after
                            // animation.
                            ivHowToPushWork.clearAnimation();
                            ivHowToPushWork.setVisibility(View.GONE);
                        }

                        @Override
                        public void scrollFirstShow() {
                            if (!TextUtils.isEmpty(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())) {
                                ImageLoader.with(ivHowToPushWork.getContext())
                                        .load(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())
                                        .error(R.drawable.comm_how_to_push_work_icon)
                                        .into(ivHowToPushWork);
                                ivHowToPushWork.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void scrollNotFirstShow() {
                            // Starts the hide animation. Because of fill-after, the icon stays
                            // shifted and faded after it ends.
                            ivHowToPushWork.startAnimation(setAnimationHide);
                        }

                        @Override
                        public void loadMore() {
                            // A next offset of 0 means there is no more data, so the pre-load is
                            // requested only while more remains.
                            if (viewList.get(viewPager.getCurrentItem()).getTabIdOffset() != 0) {
                                smartRefreshLayout.preLoadMore();

                            }
                        }

                    });
            viewList.add(serviceCommListView);
        }
        // The adapter receives the full page list and the channels, and the filter view's tab
        // strip is bound to the pager only after every page exists.
        serviceViewPageAdapter.setmListViews(viewList);
        serviceViewPageAdapter.setChannelList(channelList);
        serviceViewPageAdapter.notifyDataSetChanged();
        workFilterView.setPagerSlidingTabStrip(viewPager);
        // Scrolls back to the top with the new first page.
        moveToTop();
    }

    /**
     * Replaces the current page's data in place. The list is emptied and setNotify called before
     * the new items are added and setAllData called, so the page keeps the same list object and
     * only its contents change.
     */
    private void refCurrentViewPageData(CommWorkEntity commWorkEntity) {
        nullPointCheck(viewList.get(viewPager.getCurrentItem()).getCommWorkEntity());
        viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().clear();
        viewList.get(viewPager.getCurrentItem()).setNotify();
        viewList.get(viewPager.getCurrentItem()).getCommWorkEntity().getList().addAll(commWorkEntity.getList());
        viewList.get(viewPager.getCurrentItem()).setAllData();
    }

    /**
     * When given a non-null entity whose list is null, sets an empty list on it, so callers can
     * clear or add to that list.
     */
    private void nullPointCheck(CommWorkEntity commWorkEntity) {
        if (commWorkEntity == null) {
            commWorkEntity = new CommWorkEntity();
        }
        if (commWorkEntity.getList() == null) {
            commWorkEntity.setList(new ArrayList<>());
        }
    }

    /**
     * Called with the new visibility from onResume, onPause and onHiddenChanged; the body is
     * empty.
     */
    public void setFragmentVisible(boolean visible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        setFragmentVisible(true);
        // Page-view time is counted only while this tab is the selected one.
        if (curSelect) {
            sendPVmsg(true);
        }
    }

    /**
     * Shows a like effect centred on the tap by alternating between two lottie views. The tap
     * point is first adjusted for landscape tablets. The view's top-left corner is then placed
     * 200dp left of and above that point. The animation file is chosen from the current time
     * modulo 5 plus 1, giving 1 to 5; a time ending in 7 gives 7 % 5 = 2, so like_particle_3.json.
     */
    private void playLottie(boolean lastLottieView, int x, int y) {
        int xx = parsePadPointX(x);
        int yy = parsePadPointY(y);

        if (lastLottieView) {
            this.lastLottieView = false;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lottieAnimationView1.getLayoutParams();
            layoutParams.setMargins(xx - XesDensityUtils.dp2px(200), yy - XesDensityUtils.dp2px(200), 0, 0);
            lottieAnimationView1.setLayoutParams(layoutParams);
            String animationName = "star/like_particle_" + String.valueOf((System.currentTimeMillis() % 5) + 1) + ".json";
            lottieAnimationView1.setAnimation(animationName);
            // The like sound plays together with the effect. playMusic reuses one player.
            playMusic(R.raw.comm_like);
            Log.d("topicList", "lottie file is : " + animationName);
            lottieAnimationView1.playAnimation();
        } else {
            this.lastLottieView = true;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lottieAnimationView0.getLayoutParams();
            layoutParams.setMargins(xx - XesDensityUtils.dp2px(200), yy - XesDensityUtils.dp2px(200), 0, 0);
            lottieAnimationView0.setLayoutParams(layoutParams);
            String animationName = "star/like_particle_" + String.valueOf((System.currentTimeMillis() % 5) + 1) + ".json";
            lottieAnimationView0.setAnimation(animationName);
            playMusic(R.raw.comm_like);
            Log.d("topicList", "lottie file is : " + animationName);
            lottieAnimationView0.playAnimation();
        }
    }

    /**
     * On tablets in landscape mode, adds the status bar height to the y position so the effect
     * matches where the tap was reported. Other devices return y unchanged.
     */
    private int parsePadPointY(int y) {
        int yy = y;
        if (DeviceUtils.isTablet(getContext()) && PadAdaptionGlobalConfig.isLandscapeMode()) {
            yy += XesBarUtils.getStatusBarHeight(getContext());
        }
        return yy;
    }

    /**
     * On tablets in landscape mode, removes half of the unused width beside the design width and
     * adds half the status bar height. For example, a 2000px screen with a 1600px suggested width
     * and a 40px bar maps x to x - 200 + 20.
     */
    private int parsePadPointX(int x) {
        int xx = x;
        if (DeviceUtils.isTablet(getContext()) && PadAdaptionGlobalConfig.isLandscapeMode()) {
            int padDesignScreenWidth = XesScreenUtils.getSuggestWidth(getContext());
            xx = xx - (XesScreenUtils.getScreenWidth() - padDesignScreenWidth) / 2 + XesBarUtils.getStatusBarHeight(getContext()) / 2;
        }
        return xx;
    }

    /**
     * Always reports the fragment as visible to the user, whatever the framework would otherwise
     * return.
     */
    @Override
    public boolean getUserVisibleHint() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && needBindBannerData) {
            if (itemMsg != null) {
                bannerV2View.bindData(itemMsg);
                needBindBannerData = false;
            }
        }

        if (hidden && bannerV2View != null && bannerV2View.isHasBindData()) {
            bannerV2View.stopLoop();
        } else {
            if (!hidden && bannerV2View != null && bannerV2View.isHasBindData()) {
                bannerV2View.startLoop();
            }
        }

        if (viewList != null && viewList.size() > 0) {
            if (viewPager != null && hidden) {
                HashMap<Object, Object> map = new HashMap<>();
                map.put("tabType", viewList.get(viewPager.getCurrentItem()).getTabId());
                map.put("splitScreen", getViewDepth(viewPager.getCurrentItem()));
                XrsBury.showBury4id("show_aT2u9hSY", JsonUtil.toJson(map));
            }
        }

        setFragmentVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        setFragmentVisible(false);
        if (curSelect) {
            sendPVmsg(false);

            if (viewPager != null && viewList != null && viewList.size() > 0) {
                HashMap<Object, Object> map = new HashMap<>();
                map.put("tabType", viewList.get(viewPager.getCurrentItem()).getTabId());
                map.put("splitScreen", getViewDepth(viewPager.getCurrentItem()));
                XrsBury.showBury4id("show_aT2u9hSY", JsonUtil.toJson(map));
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreate, so events stop reaching the fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Releases the media player before the fragment is destroyed.
        release();
        super.onDestroy();
    }

    @Override
    public void setHomeEnvironment(HomeEnvironment homeEnvironment) {

    }

    @Override
    public void onTabSelect(boolean selected) {
        if (selected) {
            curSelect = true;
            XrsBury.onFragmentPvStart(ServiceFragment.class);
        } else {
            curSelect = false;
            XrsBury.onFragmentPvEnd(ServiceFragment.class);
        }

        if (selected) {
            // A different grade selected elsewhere while this tab was away causes a full reload
            // when the tab is selected again.
            if (grade != null && !TextUtils.equals(grade, XesGradeUtils.getSelectGradeId())) {
                grade = XesGradeUtils.getSelectGradeId();
                refPageData(false);
            }
        }
    }

    /**
     * Returns null, so no extra page-view parameters are supplied.
     */
    protected Object getPvBuryParams() {
        return null;
    }

    /**
     * Pull-to-refresh path. It always reloads the background and header. When channelChange
     * reports a difference, it rebuilds every page, like refPageData. Otherwise it updates each
     * existing page's parent switch status and channel data, then reloads only the current page.
     */
    private void refCurrentPageAndAd() {
        moveToTop();
        servicePersenter.requestSerInfo(new ReqsListener() {
            @Override
            public void onSuccess(RspWorkInfo rspWorkInfo) {
                // The refresh indicator is finished as soon as the page info returns; any error
                // from the work list that follows is shown separately.
                if (isLoading) {
                    isLoading = false;
                    smartRefreshLayout.finishRefresh();
                }
                loadBg(rspWorkInfo);
                if (channelChange(rspWorkInfo)) {
                    loadFirstData(rspWorkInfo, true, false);
                    // my-work data is refreshed only when the pages are rebuilt; the header-only
                    // branch keeps the previous value.
                    myWorkInfo = rspWorkInfo.getMyWorkInfo();
                    if (rspWorkInfo.getChannelList() != null && rspWorkInfo.getChannelList().size() > 0) {
                        if (rspWorkInfo.getFilterList() != null && rspWorkInfo.getFilterList().size() > 0) {
                            requestFistViewPageDate2(rspWorkInfo.getTipsInfo(), rspWorkInfo.getChannelList(), rspWorkInfo.getFilterList(), rspWorkInfo.getParentSwitchStatus());
                        }
                    }
                } else {
                    loadAdData(rspWorkInfo);
                    // Indexing the new channel list by page index is valid here, because
                    // channelChange returned false only after confirming both lists have the same
                    // size and order.
                    for (int i = 0; i < viewList.size(); i++) {
                        viewList.get(i).setParentSwitchStatus(rspWorkInfo.getParentSwitchStatus());
                        viewList.get(i).setChannelData(rspWorkInfo.getChannelList().get(i));
                    }
                    refCurrentPage();

                }

            }

            @Override
            public void onFailed() {
                if (isLoading) {
                    isLoading = false;
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Switches the header between plain and image layouts. Without a banner or top background
     * image, the refresh layout is pushed below the status bar plus 44dp, the spacer is hidden,
     * the title turns black and the image is hidden. With an image, the content starts at the very
     * top behind a white title. A banner background takes priority over a top background.
     */
    private void loadBg(RspWorkInfo rspWorkInfo) {
        if (rspWorkInfo.getBannerAtmosphere() == null && rspWorkInfo.getTopAtmosphere() == null) {
            phereBannerClickView.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            linearLayoutParams.topMargin = XesBarUtils.getStatusBarHeight(getContext()) + XesDensityUtils.dp2px(getContext(), 44);
            smartRefreshLayout.setLayoutParams(linearLayoutParams);
            viewVHeader.setVisibility(View.GONE);
            // Without a background the collapsed header only needs 10dp, because the refresh
            // layout's top margin already leaves room for the title bar.
            consAdParent.setMinimumHeight(XesDensityUtils.dp2px(10));
            hasBg = false;
            tvFragmentTitle.setTextColor(Color.parseColor("#000000"));
            myWorkColl.setTitleColor("#000000");
            ivServiceAd.setVisibility(View.GONE);
            bgMask.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
            linearLayoutParams.topMargin = 0;
            smartRefreshLayout.setLayoutParams(linearLayoutParams);
            viewVHeader.setVisibility(View.VISIBLE);
            consAdParent.setMinimumHeight(XesBarUtils.getStatusBarHeight(getContext()) + XesDensityUtils.dp2px(44));
            hasBg = true;
            tvFragmentTitle.setTextColor(Color.parseColor("#ffffff"));
            myWorkColl.setTitleColor("#ffffff");
            if (rspWorkInfo.getBannerAtmosphere() != null
                    && rspWorkInfo.getBannerAtmosphere().getItemList() != null
                    && rspWorkInfo.getBannerAtmosphere().getItemList().size() > 0
                    && rspWorkInfo.getBannerAtmosphere().getItemList().get(0) != null
                    && rspWorkInfo.getBannerAtmosphere().getItemList().get(0).getItemMsg() != null) {
                phereBannerClickView.setVisibility(View.VISIBLE);
                bgMask.setVisibility(View.GONE);
                int width = ScreenUtil.INSTANCE.getCurrentScreenWidth(getContext());
                // The phone image height shrinks by 87dp when the tool grid has at most two items
                // (one short row): 420dp becomes 333dp. Pad screens wider than 2560px gain (width
                // - 1920) / 16; for example, width 3200 gives 80, so the pad height becomes
                // dp2px(405).
                int delta = rspWorkInfo.getServiceTool() != null && rspWorkInfo.getServiceTool().getItemList().size() > 2 ? 0 : 87;
                int size = width > 2560 ? (width - 1920) / 16 : 0;
                ivServiceAd.setTargetSize(width, XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(getContext()) ? 325f + size : 420 - delta));
                // Banner backgrounds keep their top edge when cropped. Pads fill and crop, while
                // phones crop around the centre area.
                ivServiceAd.setVerticalCropPosition(CustomCropImageView.VerticalCropPosition.TOP);
                ivServiceAd.setCropMode(XesDeviceInfoUtils.isPad(getContext()) ?
                        CustomCropImageView.CropMode.FILL_AND_CROP : CustomCropImageView.CropMode.CENTER_AREA_CROP);
                ivServiceAd.loadImage(rspWorkInfo.getBannerAtmosphere().getItemList().get(0).getItemMsg().getImgUrl(), 0, 0, null);
                // Only the banner background is clickable. The tap jumps to the first item's link
                // and sends its click event; its show event is sent at once.
                phereBannerClickView.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        TemplateUtil.jumpScheme((Activity) getContext(), rspWorkInfo.getBannerAtmosphere().getItemList().get(0).getJumpMsg());
                        SectionBuryHelper.click(rspWorkInfo.getBannerAtmosphere().getItemList().get(0));
                    }
                });
                SectionBuryHelper.show(rspWorkInfo.getBannerAtmosphere().getItemList().get(0));
            } else if (rspWorkInfo.getTopAtmosphere() != null
                    && rspWorkInfo.getTopAtmosphere().getItemList() != null
                    && rspWorkInfo.getTopAtmosphere().getItemList().size() > 0
                    && rspWorkInfo.getTopAtmosphere().getItemList().get(0) != null
                    && rspWorkInfo.getTopAtmosphere().getItemList().get(0).getItemMsg() != null) {
                phereBannerClickView.setVisibility(View.GONE);
                // The top background uses the mask and no click area. Its phone height grows from
                // 194dp to 287dp when there are more than two tools, and pads use 188dp. It is
                // cropped from the bottom.
                bgMask.setVisibility(View.VISIBLE);
                int delta = rspWorkInfo.getServiceTool() == null || rspWorkInfo.getServiceTool().getItemList().size() <= 2 ? 0 : 93;
                ivServiceAd.setTargetSize(ScreenUtil.INSTANCE.getCurrentScreenWidth(getContext()), XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(getContext()) ? 188f : 194 + delta));
                ivServiceAd.setVerticalCropPosition(CustomCropImageView.VerticalCropPosition.BOTTOM);
                ivServiceAd.setCropMode(XesDeviceInfoUtils.isPad(getContext()) ?
                        CustomCropImageView.CropMode.FILL_AND_CROP : CustomCropImageView.CropMode.CENTER_AREA_CROP);
                ivServiceAd.loadImage(rspWorkInfo.getTopAtmosphere().getItemList().get(0).getItemMsg().getImgUrl(), 0, 0, null);
                SectionBuryHelper.show(rspWorkInfo.getTopAtmosphere().getItemList().get(0));
            }
            ivServiceAd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports whether a response's channel tabs differ from the stored copy. This is true when
     * there is no stored copy, when the counts differ, or when any position differs in name, id or
     * classmate-switch flag, so reordering alone counts as a change. For example, [A(1), B(2)]
     * against [B(2), A(1)] returns true at position 0.
     */
    private boolean channelChange(RspWorkInfo rspWorkInfo) {
        if (channelList == null || channelList.size() == 0) {
            return true;
        }
        if (rspWorkInfo.getChannelList().size() != channelList.size()) {
            return true;
        }
        for (int i = 0; i < rspWorkInfo.getChannelList().size(); i++) {
            if (!TextUtils.equals(rspWorkInfo.getChannelList().get(i).getName(), channelList.get(i).getName())) {
                return true;
            }
            if (rspWorkInfo.getChannelList().get(i).getId() != channelList.get(i).getId()) {
                return true;
            }
            if (rspWorkInfo.getChannelList().get(i).isShowMate() !=channelList.get(i).isShowMate()) {
                return true;
            }
        }
        return false;

    }

    /**
     * Full reload path, used for the first view, error retry, login, logout, supervision and grade
     * changes. Unlike refCurrentPageAndAd, it always rebuilds every page and passes the home flag
     * on to the banner binding.
     */
    private void refPageData(boolean home) {
        moveToTop();
        servicePersenter.requestSerInfo(new ReqsListener() {
            @Override
            public void onSuccess(RspWorkInfo rspWorkInfo) {
                if (isLoading) {
                    isLoading = false;
                    smartRefreshLayout.finishRefresh();
                }
                loadBg(rspWorkInfo);
                loadFirstData(rspWorkInfo, true, home);
                myWorkInfo = rspWorkInfo.getMyWorkInfo();
                // Pages are built only when the response has at least one channel and one filter,
                // because the first request uses the first entry of each.
                if (rspWorkInfo.getChannelList() != null && rspWorkInfo.getChannelList().size() > 0) {
                    if (rspWorkInfo.getFilterList() != null && rspWorkInfo.getFilterList().size() > 0) {
                        requestFistViewPageDate2(rspWorkInfo.getTipsInfo(), rspWorkInfo.getChannelList(), rspWorkInfo.getFilterList(), rspWorkInfo.getParentSwitchStatus());
                    }
                }

            }

            @Override
            public void onFailed() {
                if (isLoading) {
                    isLoading = false;
                    smartRefreshLayout.finishRefresh();
                }
                dataLoadView.showErrorView();
            }
        });
    }

    /**
     * Page-view tracking keyed by a fixed name, used for resume and pause; onTabSelect uses the
     * class key instead.
     */
    private void sendPVmsg(boolean start) {
        if (start) {
            XrsBury.onFragmentPvStart("ServiceFragment");
        } else {
            XrsBury.onFragmentPvEnd("ServiceFragment");
        }
    }

    /**
     * Creates the player once, from the first resource id passed in, and reuses it after that.
     * MediaPlayer.create returns null on failure, in which case nothing plays. Calling start again
     * after a completed play restarts the sound from the beginning.
     */
    private void playMusic(int id) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getContext(), id);
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops playback if it is running and releases the player. The finally block clears the
        // field even if release throws, so a later playMusic creates a new player.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                Loger.e("释放mediaPlayer失败:" + e.getMessage());
            } finally {
                mediaPlayer = null;
            }
        }
    }


    private void initViewPagerListener() {
        // Handles page selection in one of four ways. A page never loaded is initialised and
        // fetched with requestPosView. A page marked for reload by a filter change is reset and
        // fetched with requestWorkList2. A logged-in user on a page other than the first, whose
        // channel has an icon, sees the push icon only when the page is scrolled more than two
        // screen heights. Every other case hides the icon. It also sends a tab click event and an
        // exposure event for the page just left.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // The refresh layout's load-more switch follows the newly selected page's own
                // flag.
                smartRefreshLayout.setEnableLoadMore(viewList.get(position).isLoadMore());
                serviceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appBarLayout.setExpanded(false);
                    }
                }, CHANGES_STATUS);
                if (position == 0) {
                    ivHowToPushWork.clearAnimation();
                    ivHowToPushWork.setVisibility(View.INVISIBLE);
                }
                if (viewList.get(position).isHasLoad() == false) {
                    ivHowToPushWork.clearAnimation();
                    ivHowToPushWork.setVisibility(View.INVISIBLE);
                    viewList.get(position).setHasLoad(true);
                    viewList.get(viewPager.getCurrentItem()).initView();
                    viewList.get(position).showLoadingView();
                    // Removes every pending runnable on serviceHandler, including the collapse
                    // posted just above. The request's success callback posts its own collapse
                    // after the data arrives.
                    serviceHandler.removeCallbacksAndMessages(null);
                    requestPosView(position);
                } else if (viewList.get(position).isHasLoad() == true && viewList.get(position).isNeedReload()) {
                    viewList.get(viewPager.getCurrentItem()).setOffset(0);
                    ivHowToPushWork.clearAnimation();
                    ivHowToPushWork.setVisibility(View.INVISIBLE);
                    viewList.get(viewPager.getCurrentItem()).setOffset();
                    viewList.get(position).setNeedReload(false);
                    viewList.get(viewPager.getCurrentItem()).initView();
                    viewList.get(position).showLoadingView();
                    viewList.get(viewPager.getCurrentItem()).setTabIdOffset(0);
                    serviceHandler.removeCallbacksAndMessages(null);
                    requestWorkList2(0, viewList.get(viewPager.getCurrentItem()).isSectClassmate() ? 1 : 0);
                } else if (AppBll.getAppBillInstance().isAlreadyLogin()
                        && !TextUtils.isEmpty(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())
                        && position != 0) {
                    // For example, with a 2000px screen an offset of 4500 shows the icon, while
                    // 3000 keeps it hidden.
                    if (viewList.get(position).getOffset() > XesScreenUtils.getScreenHeight() * 2) {
                        if (!TextUtils.isEmpty(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())) {
                            ImageLoader.with(ivHowToPushWork.getContext())
                                    .load(viewList.get(viewPager.getCurrentItem()).getChannelData().getIcon())
                                    .error(R.drawable.comm_how_to_push_work_icon)
                                    .into(ivHowToPushWork);
                            ivHowToPushWork.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivHowToPushWork.clearAnimation();
                        ivHowToPushWork.setVisibility(View.INVISIBLE);
                    }

                } else {
                    ivHowToPushWork.clearAnimation();
                    ivHowToPushWork.setVisibility(View.INVISIBLE);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("tabType", viewList.get(viewPager.getCurrentItem()).getTabId());
                XrsBury.clickBury4id("click_A4qSFi1P", JsonUtil.toJson(map));

                // prePos can exceed the page count after a rebuild with fewer channels, so the
                // exposure event is sent only when it is still a valid index.
                if (prePos < viewList.size()) {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("tabType", viewList.get(prePos).getTabId());
                    map2.put("splitScreen", getViewDepth(prePos));
                    XrsBury.showBury4id("show_aT2u9hSY", JsonUtil.toJson(map2));
                }
                prePos = position;
            }
        });

        workFilterView.setFilterCallBack(new ServiceWorkFilterView.FilterCallBack() {
            @Override
            public void onSwitchTab(int pre, int position) {
                // Before switching tabs, stops any fling on the previous page's list and sends its
                // exposure event with tab id and scroll depth.
                if (viewList != null && viewList.get(pre) != null && viewList.get(pre).getRecyclerView() != null) {
                    viewList.get(pre).getRecyclerView().stopScroll();
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("tabType", viewList.get(pre).getTabId());
                    map2.put("splitScreen", getViewDepth(pre));
                    XrsBury.showBury4id("show_aT2u9hSY", JsonUtil.toJson(map2));
                }
                if (viewList != null && viewList.get(position) != null) {
                    smartRefreshLayout.setEnableLoadMore(viewList.get(position).isLoadMore());
                }
            }

            @Override
            public void onFilterItemClick(String id) {
                if (ivHowToPushWork.getVisibility() == View.VISIBLE) {
                    ivHowToPushWork.clearAnimation();
                    ivHowToPushWork.setVisibility(View.INVISIBLE);
                }
                for (int i = 0; i < viewList.size(); i++) {
                    if (i != viewPager.getCurrentItem()) {
                        viewList.get(i).setNeedReload(true);
                        viewList.get(viewPager.getCurrentItem()).setOffset(0);
                    }
                }
                if (viewList.size() > viewPager.getCurrentItem()) {
                    viewList.get(viewPager.getCurrentItem()).setOffset();
                    viewList.get(viewPager.getCurrentItem()).setTabIdOffset(0);
                    viewList.get(viewPager.getCurrentItem()).showLoadingView();
                    requestWorkList(0, viewList.get(viewPager.getCurrentItem()).isSectClassmate() ? 1 : 0);
                }
            }

            @Override
            public void onFilterSec() {
            }
        });

    }

    /**
     * Returns how many screen heights the page has scrolled, rounded up, with a minimum of 1. For
     * example, with a 2000px screen, offset 4500 gives 2 remainder 500, so 3; offset 4000 gives
     * exactly 2; offset 0 gives 1.
     */
    private int getViewDepth(int pre) {
        int height = viewList.get(pre).getOffset() / XesScreenUtils.getScreenHeight();
        int rmm = viewList.get(pre).getOffset() % XesScreenUtils.getScreenHeight();
        return height + (height == 0 && rmm == 0 ? 1 : (rmm == 0 ? 0 : 1));
    }

    /**
     * First load of a page when it is selected. The tab and offset come from the pager's current
     * item, which equals position when the listener calls this. Results and loading state go to
     * the page at position.
     */
    private void requestPosView(final int position) {
        servicePersenter.requestWorkList("首次滑动加载page", smartRefreshLayout, viewList.get(viewPager.getCurrentItem()).getTabIdOffset()
                , viewList.get(viewPager.getCurrentItem()).getTabId(), workFilterView.getRecommWay()
                , 0, new ReqWorkListListener() {
                    @Override
                    public void onSuccess(CommWorkEntity commWorkEntity) {
                        serviceHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appBarLayout.setExpanded(false);
                            }
                        }, CHANGES_STATUS);
                        viewList.get(position).hideLoadingView();
                        // A response without a list still builds an empty page, then goes to
                        // onFailed, which hides the page's loading view and shows the
                        // fragment-level error view.
                        if (commWorkEntity != null && commWorkEntity.getList() != null) {
                            viewList.get(position).setCommWorkEntity(commWorkEntity);
                            viewList.get(position).setTopPadding(viewList.get(position).isShowClassFilter() ? 0 : topPaddingServiceCommListView);
                            viewList.get(position).initView();
                            viewList.get(position).setAllData();
                            if (commWorkEntity.getOffset() == 0) {
                                viewList.get(position).setLoadMore(false);
                            } else {
                                viewList.get(position).setTabIdOffset(commWorkEntity.getOffset());
                                viewList.get(position).setLoadMore(true);
                            }
                            // Load-more follows the page visible when the response arrives, which
                            // may differ from the page that made the request.
                            smartRefreshLayout.setEnableLoadMore(viewList.get(viewPager.getCurrentItem()).isLoadMore());
                        } else {
                            nullPointCheck(viewList.get(position).getCommWorkEntity());
                            viewList.get(position).setTopPadding(viewList.get(position).isShowClassFilter() ? 0 : topPaddingServiceCommListView);
                            viewList.get(position).initView();
                            onFailed("暂无作品");
                        }

                    }

                    @Override
                    public void onFailed(String msg) {
                        viewList.get(position).hideLoadingView();
                        dataLoadView.showErrorView();
                    }
                });
    }

    /**
     * Gives the header 24dp side padding on pads and 16dp elsewhere.
     */
    private void adaptPadMargin() {
        int padding = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(getContext()) ? 24 : 16);
        rlHeader.setPadding(padding, 0, padding, 0);
    }
}
