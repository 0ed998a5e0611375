/*
 * Runs the home tab: a two-column feed of template items under a search and grade bar, a pull-down
 * "second floor" header, a message badge, a task-center pendant and several queued popups.
 * onCreateView finds and wires the header views, and onViewCreated builds the presenter, adapter,
 * grid and refresh controls, then starts the grade-list request and the first feed load. Feed
 * results from requestData and requestDataBySilent pass through createICallback into the bottom
 * refresh manager. Grade and province changes come from the grade pager, activity results and
 * EventBus events, and all end in getGradeList and a refresh. One main-looper handler carries the
 * timed work, and the onSelect flag gates the work done only while this tab is current.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.UserSettingsManager;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.GradeEvent;
import com.evrirex.common.event.GradeIdEvent;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.login.UpdateUserGradeProvinceEvent;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.redpoint.RedPointLinkageManager;
import com.evrirex.common.redpoint.base.DigitRedPointMsgObserver;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.TopPageUtil;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.common.util.memory.RamInfo;
import com.evrirex.contentcommon.dialog.HighSchoolAppGuideDialog;
import com.evrirex.contentcommon.dialog.task.HighSchoolAppTask;
import com.evrirex.contentcommon.dialog.task.HighSchoolCallBack;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.frameutils.view.XesViewUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SecondFloorEntity;
import com.evrirex.parentsmeeting.module.entity.AddWidgetEvent;
import com.evrirex.parentsmeeting.module.entity.SchemeJumpEntity;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.HomeViewModel;
import com.evrirex.parentsmeeting.module.widget.TaskCenterView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.ContentFlowFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.SimpleWidgetProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.event.RefreshVipEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.dialog.LiveReserveDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean.BannerDataResponse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.rv.HomeGridItemDecoration;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.rv.HomeGridSpanSizeLookup;
import com.evrirex.parentsmeeting.modules.contentcenter.home.cut.CutMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.home.cut.CutToPriorityTask;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.RecycleViewBottomRefreshManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.feed.RecycleViewRefreshManager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.GradeCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.GradeSwitchPager;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.HomeGradePresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.home.mvp.HomeFragmentContact;
import com.evrirex.parentsmeeting.modules.contentcenter.home.push.InnerPushView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchBannerPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchWordBannerView;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchWordContract;
import com.evrirex.parentsmeeting.modules.contentcenter.home.search.HomeSearchWordViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.home.twofloor.HomeTopHeaderView;
import com.evrirex.parentsmeeting.modules.contentcenter.task.GradePopCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.task.GradeTask;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.IMultCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.template.adapter.RefreshManagerHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.ContentVoiceSearchView;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.DolineLayout;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;
import com.evrirex.parentsmeeting.share.business.login.LoginProcessFinishEvent;
import com.evrirex.parentsmeeting.share.business.practice.entity.RefreshLiveNoticeEvent;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being a Fragment, the class is called back by the tab host (tab click and selection), by
 * the refresh helper (page requests and first-page success), by the grade and high-school popup
 * tasks, and through the cut-to-page view contract.
 */
public class HomeFragment extends Fragment implements HomeTab, RecycleViewRefreshManager.IRequestListener, RefreshManagerHelper.IDataLoadListener, GradePopCallBack, HighSchoolCallBack, HomeFragmentContact.View {

    /**
     * Request code for the province picker started from the grade pager; onActivityResult only
     * acts on results carrying this code.
     */
    private static final int REQUEST_CODE_PROVINCE_LIST = 10001;

    /**
     * Shared preference store, set in onCreate and read by the grade-tip, click-tip and analytics
     * flags below.
     */
    protected ShareDataManager mShareDataManager;
    private View view;
    private RecyclerView recyclerViewParent;
    private DataLoadView dataLoadView;
    private SchemeJumpEntity mSchemeJumpEntity;
    private SmartRefreshLayout smartRefreshLayout;
    private ConstraintLayout sclClickTips;

    private VoiceShowRunnable voiceShowRunnable;
    private HomeListAdapter homeListAdapter;
    private HomePresenter homePresenter;
    private HomeGradePresenter homeGradePresenter;
    private String requestRefreshLiveStatusId;
    protected HomeSearchWordBannerView homeSearchWordView;
    TextView tvGradeTips;
    private View contentcenterFakeStatus;
    HomeSearchBannerPresenter homeSearchPresenter;
    /**
     * Last grade tree delivered by getGradeList; onEvent(GradeIdEvent) walks it to move the
     * selection mark without a new request.
     */
    private List<XesGradeEntity> gradeEntities;
    /**
     * 两层楼view
     */
    private HomeTopHeaderView topHeaderView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, every child ContentFlowFragment the FragmentManager brought back is
        // removed at once, so the rebuilt view starts with none of them.
        // commitNowAllowingStateLoss runs the removal synchronously and does not throw even when
        // state has already been saved.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();

            if (!XesEmptyUtils.isEmpty(fragments)) {

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ContentFlowFragment) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
        }

        mShareDataManager = ShareDataManager.getInstance();
        if (getContext() != null) {
            // needPadAdapter is static, so its value is shared by every instance and by other
            // classes reading it. It becomes true only on a tablet that is not in the global
            // landscape mode; with no context it keeps its previous value.
            needPadAdapter = DeviceUtils.isTablet(getContext()) && !PadAdaptionGlobalConfig.isLandscapeMode();
        }
        Log.e("padlog_1", "onCreate: " + needPadAdapter);
        // The fragment registers for events here and again when a new view is created, and
        // unregisters in onDestroyView.
        EventBus.getDefault().register(this);
        tinkerTest();
    }

    public static boolean homeNoVolume = true;

    /**
     * When the server says no grade tip is needed, the tip is hidden and any running countdown is
     * cancelled. Otherwise the tip shows at most once ever: only if the stored "already shown"
     * flag is false and the stored switch is true. The flag is written before the tip appears, so
     * later calls never show it again.
     */
    private void setGradeTips(boolean isHaveSecondFloor, boolean haveSecondTips) {
        if (!isNeedShowGradeTip) {
            if (tvGradeTips != null) {
                tvGradeTips.setVisibility(View.GONE);
            }

            if (handler != null) {
                handler.removeMessages(MSG_GRADE_TIPS_SHOW_TIPS);
            }
            return;
        }

        boolean jumpHasShow = mShareDataManager.getBoolean("xes_home_jump_grade_tips", false, 2);
        boolean jumpSwitch = mShareDataManager.getBoolean("xes_home_grade_jump_tips_show", false, 2);
        if (!jumpHasShow && jumpSwitch) {
            if (tvGradeTips != null) {
                mShareDataManager.put("xes_home_jump_grade_tips", true, 2);
                tvGradeTips.setVisibility(View.VISIBLE);
                // Starts the countdown handled in handleMessage. count starts at 0 and is not
                // reset in this class: ticks at 1 s to 5 s see 0..4 and re-post, and the tick at 6
                // s sees 5 and hides the tip, so it stays about six seconds.
                handler.sendEmptyMessageDelayed(MSG_GRADE_TIPS_SHOW_TIPS, 1000);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered on attach and removed on detach under the same key, so the red-point manager
        // holds this observer only while the fragment is attached.
        RedPointLinkageManager.getInstance().addRedPointObserver("REFRESH_MY_TEACHER", digitRedPointMsgObserver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RedPointLinkageManager.getInstance().removeRedPointObserver("REFRESH_MY_TEACHER", digitRedPointMsgObserver);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Before onCreateView the header is null, so the hint is ignored. After that the guide
     * animation is started or stopped with visibility, but only while the header says its guide
     * tip is showing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (topHeaderView == null) {
            return;
        }

        if (!topHeaderView.getIsShowGuideTip()) {
            return;
        }
        topHeaderView.startGuideAnim(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_content_home, container, false);
        recyclerViewParent = view.findViewById(R.id.recyclerView);
        flInnerPushParent = view.findViewById(R.id.fl_inner_push);
        // Turning off change animations lets notifyItemChanged calls, such as the red-dot clearing
        // below, rebind in place without a cross-fade.
        if (recyclerViewParent.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerViewParent.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        tvGradeTips = view.findViewById(R.id.tv_contentcenter_home_grade_tip);
        dataLoadView = view.findViewById(R.id.dlv_home);


        dataLoadView.setLayoutType(1);
        //设置loading界面无背景色
        dataLoadView.setShowLoadingBackground(false);
        // The loading view stays transparent so the page behind shows through during the first
        // load.
        dataLoadView.setWebErrorTipResource("加载失败，请检查网络");
        dataLoadView.setBackGroundColor(R.color.transparent);

        smartRefreshLayout = view.findViewById(R.id.srl_home);
        mFloatView = view.findViewById(R.id.ll_float);
        mFloatView.setReceiveEventView(smartRefreshLayout);
        sclClickTips = view.findViewById(R.id.home_clock_activity);
        // The right padding is one eighth of the screen width minus 40 dp. For example, a 1080 px
        // wide screen at density 3 gives 135 - 120 = 15 px.
        sclClickTips.setPadding(0, 0, XesScreenUtils.getScreenWidth() / 8 - XesDensityUtils.dp2px(40f), 0);
        // The tip is made visible once by onClickTips in the feed callback, and a single tap hides
        // it again.
        sclClickTips.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                sclClickTips.setVisibility(View.GONE);
            }
        });
        msgPointView = view.findViewById(R.id.msgDigitPointView);
        ivMessageView = view.findViewById(R.id.iv_home_msg_default_view);
        taskCenterPendantView = view.findViewById(R.id.taskCenterPendantView);
        try {
            // Posted so the hit rect is read after layout. The rect is grown by 10 dp on each
            // side, or 20 px if no context is available, and installed as the parent's
            // TouchDelegate. A parent holds a single delegate, so this replaces any other delegate
            // set on that parent.
            ivMessageView.post(() -> {
                Rect rect = new Rect();
                ivMessageView.getHitRect(rect);
                Context context = ContextManager.getContext();
                final int delta;
                if (context != null) {
                    delta = DensityUtil.dp2px(context, 10);
                } else {
                    delta = 20;
                }
                rect.top -= delta;
                rect.left -= delta;
                rect.right += delta;
                rect.bottom += delta;
                if (ivMessageView.getParent() instanceof View) {
                    ((View) ivMessageView.getParent()).setTouchDelegate(new TouchDelegate(rect, ivMessageView));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        XrsBury.show("show_4lX6hqjo");
        // One listener serves both the icon and the digit badge. A logged-in user goes to the
        // message collection route. Otherwise the login page opens and the slide-from-bottom
        // transition is applied to the parent activity when this activity is nested, else to the
        // activity itself.
        OnUnDoubleClickListener onUnDoubleClickListener = new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                XrsBury.click("click_axd7xmH8");
                if (AppBll.getInstance().isAlreadyLogin()) {
                    ARouter.getInstance().build("/personals/msgCollect/xrsmodule").navigation();
                } else {
                    Context context = getContext();
                    LoginEnter.openLogin(context, false, null);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity.getParent() != null) {
                            activity.getParent().overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
                        } else {
                            activity.overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_from_bottom_login, android.R.anim.fade_out);
                        }
                    }
                }
            }
        };
        ivMessageView.setOnClickListener(onUnDoubleClickListener);
        msgPointView.setOnClickListener(onUnDoubleClickListener);

        // The order matters: initSearch creates homeSearchPresenter, which initTopHeaderView
        // passes on. adaptPadMargin and getMemory use views found above.
        initGrey();
        initSearch(view);
        initTopHeaderView(view);
        adaptPadMargin();
        getMemory();

        view.findViewById(R.id.btn_show_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reserve dialog is created on the first tap and reused on later taps.
                if (videoOrderDialog == null) {
                    videoOrderDialog = new LiveReserveDialog(getActivity(), ContextManager.getApplication(), false);
                }
                videoOrderDialog.showDialog();
            }
        });
        return view;
    }

    private LiveReserveDialog videoOrderDialog;

    /**
     * When the stored "greyMode" string equals "true", the whole fragment view is drawn through a
     * zero-saturation colour matrix on a hardware layer, so it renders in greyscale. Any other
     * value leaves colours untouched.
     */
    private void initGrey() {
        //设置灰色显示
        String greyMode = ShareDataManager.getInstance().getString("greyMode","", 2);
        if(!TextUtils.isEmpty(greyMode) && TextUtils.equals(greyMode,"true")) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);

            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    private void getMemory(){
        // A one-shot layout listener: after the list's first global layout it reports used RAM in
        // MB under "memory_homepage", then removes itself so it fires once per view.
        recyclerViewParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RamInfo ramInfo = MemoryUtil.getRamInfo(ContextManager.getContext());
                if(ramInfo != null){
                    long memory = ramInfo.getUseMemMb();
                    UmsAgentManager.systemLog(ContextManager.getContext(), "memory_homepage", memory + "");
                }
                recyclerViewParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The shared map is cleared before use, because onPause fills the same map with its own
        // depth value.
        if(hidden){
            if(sclClickTips != null){
                sclClickTips.setVisibility(View.GONE);
            }
            map.clear();
            if(decoration != null){
                // Browse depth comes from the decoration's total vertical scroll, so nothing is
                // logged if the grid was never set up.
                decoration.getTotalScollY();
                map.put("browsedepth", "" + getViewDepth(decoration.getTotalScollY()));
                XrsBury.showBury4id("show_browsedepth", map);
            }
        }
    }

    /**
     * Counts how many screen heights the scroll has reached, rounded up, never below 1. With a
     * 2000 px screen: 0 gives 1, 2000 gives 1, 2500 gives 2 and 4000 gives 2.
     */
    private int getViewDepth(int totalScroll){
        int depth = totalScroll / XesScreenUtils.getScreenHeight();
        int y = totalScroll % XesScreenUtils.getScreenHeight();
        if(depth == 0 && y == 0){
            return 1;
        }
        return depth + (y == 0 ?  0 : 1);
    }

    private void initSearch(View view) {
        // The fake status-bar view is sized only after its first layout, through initStatusBar,
        // and the listener then removes itself.
        contentcenterFakeStatus = view.findViewById(R.id.contentcenter_fake_status);
        contentcenterFakeStatus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initStatusBar();
                contentcenterFakeStatus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The bridge lets the search bar open the grade pager and the voice search. If the pager
        // reports empty data, the grade list is fetched again with the stored grade and province.
        homeSearchPresenter = new HomeSearchBannerPresenter(getContext(), new HomeSearchWordContract.IHomeSearchPVBridge() {
            @Override
            public void showGrade() {
                gradeSwitchPager.show(true, true, new GradeCallBack() {
                    @Override
                    public void dataEmpty() {
                        getGradeList(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), null, false);
                    }
                });

            }

            @Override
            public void showVoiceView(View view) {
                showVoiceOrDelete(true);
                showVoiceSearch(view);
            }
        });
        // The search bar view is built only when an activity is attached, which is why later calls
        // check homeSearchWordView for null.
        if (getActivity() != null) {
            homeSearchWordView = new HomeSearchWordBannerView(getActivity(), view, homeSearchPresenter);
        }


    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    ///layoutManager
    private GridLayoutManager layoutManager;
    /**
     * The decoration also accumulates total vertical scroll, which onPause and onHiddenChanged
     * turn into browse depth.
     */
    private HomeGridItemDecoration decoration;

    private void initLayoutManager() {
        // Two spans. The span lookup reads the adapter's live template list, so each entity
        // chooses full or half width. This method must run after homeListAdapter exists, as
        // onViewCreated ensures.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewParent.setLayoutManager(layoutManager);
        HomeGridSpanSizeLookup spanSizeLookup = new HomeGridSpanSizeLookup(homeListAdapter.getTemplateEntities(), 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        decoration = new HomeGridItemDecoration(getContext(), recyclerViewParent, spanSizeLookup, homeListAdapter, 2);
        recyclerViewParent.addItemDecoration(decoration);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Log.e("jiabintest2", "onConfigurationChanged: " + configuration.orientation);
        if (homeListAdapter != null) {
            // A full rebind after a configuration change makes every item lay itself out again for
            // the new configuration.
            homeListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order is needed: the presenter comes first, the layout manager needs the adapter,
        // and the adapter joins the lifecycle so it follows resume and pause.
        homePresenter = new HomePresenter(getContext(), this);
        homeListAdapter = new HomeListAdapter();
        initLayoutManager();
        getLifecycle().addObserver(homeListAdapter);
        recyclerViewParent.setAdapter(homeListAdapter);

        // The grade pager must exist before getGradeList, because its success callback writes into
        // gradeSwitchPager. The first call passes isFirstRequest so no grade is sent to the
        // server.
        initGradeSwitch();
        getGradeList(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), null, true);
        homeListAdapter.setMinShowBottomStatus(3);
        //底部
        recycleViewBottomRefreshManager = RefreshManagerHelper.getRecycleViewBottomRefreshManager(getContext(), recyclerViewParent, homeListAdapter, smartRefreshLayout, this);
        recycleViewBottomRefreshManager.addOnScrollListener(homeListAdapter);
        multViewRefreshControl = new RefreshManagerHelper.MultViewRefreshControl(dataLoadView, recycleViewBottomRefreshManager, smartRefreshLayout, this, layoutManager);

        multViewRefreshControl.onRefresh(false);
        dataLoadView.showLoadingView();
        //点击item，
        homeListAdapter.setCallBack(new IMultCallBack() {
            @Override
            public void onClickItem(int pos, Object object) {
                if (pos == 101) {
                    requestRefreshLiveStatusId = (String) object;
                }
            }
        });
        handleSetBannerView();
        // First high-school popup check; on this first request a dialog is queued through PopupMgr
        // instead of shown directly.
        getHighSchoolAppDialogInfo(true, XesGradeUtils.getSelectGradeId());
        // The inner push view is created only while the field is null.
        if (innerPushView == null) {
            innerPushView = new InnerPushView(getActivity(), homePresenter, flInnerPushParent);
        }
        initViewModel();
        initTaskCenter();
        // The guard prevents a second registration in the same lifecycle, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Fetches the VIP entrance and hands it to the search bar. After onDestroyView the presenter
     * is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipEntrance(RefreshVipEvent refreshVipEvent) {
        if (homePresenter != null) {
            homePresenter.getVidEntrance(vipEntranceEntity -> {
                if (homeSearchWordView != null) {
                    homeSearchWordView.setVipEntrance(vipEntranceEntity, getActivity());
                }
            });
        }
    }

    private void initTaskCenter() {
        // With a pendant, the view is filled and shown and the response is published to the shared
        // view model. Without one, null is published and the view hidden, so observers also see
        // its absence. initViewModel must run first because this callback writes to homeViewModel.
        homePresenter.getTaskCenterSearch(response -> {
            if (response != null && response.isHasPendant()) {
                taskCenterPendantView.setData("HomeFragment", response, getViewLifecycleOwner());
                taskCenterPendantView.setVisibility(View.VISIBLE);
                homeViewModel.taskCenterPendant.postValue(response);
            } else {
                homeViewModel.taskCenterPendant.postValue(null);
                taskCenterPendantView.setVisibility(View.GONE);
            }
        });
    }

    private void initViewModel() {
        // The view model is the host activity's own instance, shared with it, and is fetched only
        // when the host is HomeV2Activity.
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeV2Activity) {
            homeViewModel = ((HomeV2Activity) activity).getHomeViewModel();
            // The observer is tied to the fragment's view lifecycle. The array must hold at least 3
            // entries. Each non-null entry is pushed in order, so the last one wins, and all null
            // clears the badge.
            homeViewModel.onMsgRedPoint.observe(getViewLifecycleOwner(), new Observer<ObserverData[]>() {
                @Override
                public void onChanged(@Nullable ObserverData[] redList) {
                    if (redList[0] != null) {
                        msgPointView.setData(isVisible(), redList[0]);
                    }
                    if (redList[1] != null) {
                        msgPointView.setData(isVisible(), redList[1]);
                    }
                    if (redList[2] != null) {
                        msgPointView.setData(isVisible(), redList[2]);
                    }
                    if (redList[0] == null && redList[1] == null && redList[2] == null) {
                        msgPointView.setData(isVisible(), null);
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inner push view, the monitor (paired with endMonitor in onPause) and the live-notice
        // refresh run on every resume. The remaining steps run only while this tab is selected.
        if (null != innerPushView) {
            innerPushView.onResume();
        }
        XesMonitor.startMonitor("homePage", new XesMonitorConfig().addMem().addFps(this));
        refreshLiveNotice();
        if (onSelect) {
            homeAutoPlay();
            if (homeListAdapter != null) {
                homeListAdapter.onResume();
            }
            XrsBury.onFragmentPvStart(HomeFragment.class);
            if (homeSearchWordView != null) {
                homeSearchWordView.onResume();
            }
            // A silent refresh runs only when the feed already has items, so it never overlaps the
            // first visible load.
            if (homeListAdapter != null && homeListAdapter.getRealCount() > 0) {
                requestDataBySilent();
            }
            onResumelastCutToPage();
            if (taskCenterPendantView != null) {
                taskCenterPendantView.upDataBuryLog((s, stringStringMap) -> {
                    XrsBury.showBury4id(s, stringStringMap);
                });
            }
            // resumeTimes counts resumes while selected. For example, the first resume makes it 1;
            // if a scheme jump is stored and the user returns, the second resume makes it 2 and
            // forces one visible refresh. Later resumes do not.
            resumeTimes++;
            if (mSchemeJumpEntity != null && mSchemeJumpEntity.isSchemeJump() && homeListAdapter != null&&resumeTimes==2) {
                multViewRefreshControl.onRefresh(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        XesMonitor.endMonitor("homePage", new XesMonitorConfig().addMem().addFps(this));
        map.clear();
        if(decoration != null){
            // Here depth is 1 with no scroll, otherwise 2 plus the whole screens scrolled. With a
            // 2000 px screen, 0 logs "1", 500 logs "2" and 2500 logs "3".
            int value = 1;
            if(decoration.getTotalScollY() == 0){
                value = 1;
            }else{
                value = 2;
            }
            map.put("browsedepth", "" + (value + decoration.getTotalScollY() / XesScreenUtils.getScreenHeight()));
            XrsBury.showBury4id("show_browsedepth", map);
        }
        // The PV end and search-bar pause mirror the start and resume done in onResume only while
        // selected.
        if (onSelect) {
            XrsBury.onFragmentPvEnd(HomeFragment.class, getPvBuryParams());
            if (homeSearchWordView != null) {
                homeSearchWordView.onPause();
            }
        }
        if (homeListAdapter != null) {
            homeListAdapter.onPause();
        }

    }


    /**
     * Reusable parameter map for the browse-depth logs, cleared before each use.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Builds one callback per request, capturing its page number. On success the current grade and
     * province are recorded for list analytics, the grade-change flag is cleared, and the data
     * goes to the bottom manager with a status code.
     */
    private HomePresenter.ICallBack createICallback(final int page) {
        HomePresenter.ICallBack iCallBack = new HomePresenter.ICallBack() {
            @Override
            public void onLoadSuccess(List data, boolean haveMore, String saleImgUrl) {
                HomeListBuryHelper.setHomeGradeId(XesGradeUtils.getSelectGradeId());
                HomeListBuryHelper.setHomeProvinceId(XesProvinceUtils.getSelectProvinceId());
                mIsGradeChanged = false;
                if (recycleViewBottomRefreshManager != null) {
                    //接口给我的是true 表示有下一页
                    // 第一页数据做处理 当第一页数据小于3条时做底部填充
                    if (page == 1 && data.size() < 3) {
                        boolean isHaveContent = false;
                        for (Object item : data) {
                            if (item instanceof TemplateEntity) {
                                TemplateEntity bean = (TemplateEntity) item;
                                int templateId = bean.getTemplateId();
                                if (homePresenter.isContent(templateId)) {
                                    isHaveContent = true;
                                }
                            }
                        }
                        recycleViewBottomRefreshManager.backFillSuccessDataToList(data, isHaveContent ? (haveMore ? 1 : 2) : 0);
                    } else {
                        recycleViewBottomRefreshManager.backFillSuccessDataToList(data, haveMore ? 1 : 2);
                    }
                }
            }

            @Override
            public void onLoadFail() {
                if (recycleViewBottomRefreshManager != null) {
                    // The page number and the grade-change flag are passed before the flag is
                    // cleared, so the manager can treat a failure right after a grade switch
                    // differently.
                    recycleViewBottomRefreshManager.backFillFailStatusToList(page, mIsGradeChanged);
                }
                mIsGradeChanged = false;
            }

            @Override
            public void onClickTips() {
                // The click tip appears only the first time; the stored flag is cleared before
                // showing it.
                if (mShareDataManager.getBoolean("xes_show_click_tips", true, 2)) {
                    mShareDataManager.put("xes_show_click_tips", false, 2);
                    if (sclClickTips != null) {
                        sclClickTips.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onDataRendered() {
            }

            @Override
            public void setLoadingTest(final String loadTest) {
                // The header text is applied 600 ms later through the shared handler, so
                // onDestroyView drops it if the view goes first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topHeaderView.setDesinRefreshHeader(loadTest);
                    }
                }, 600);
            }

            @Override
            public void onColorMode() {

            }
        };


        return iCallBack;
    }


    @Override
    public void requestDataBySilent() {
        if (homePresenter == null) {
            return;
        }
        int page = 1;
        HomePresenter.ICallBack iCallBack = createICallback(page);
        homePresenter.requestHomeFeedBySilent(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), iCallBack);
    }

    @Override
    public void requestData(final int page, int size) {
        if (homePresenter == null) {
            return;
        }
        Log.d("changeGrade==", XesGradeUtils.getSelectGradeId());

        HomePresenter.ICallBack iCallBack = createICallback(page);

        homePresenter.requestData(page, size, XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), iCallBack, new HomePresenter.SecondFloorDataCallBack() {
            @Override
            public void onLoadSecondFloorSuccess(BannerDataResponse bannerDataResponse, String saleImgUrl, String text) {
                changeTopRefreshView(bannerDataResponse, saleImgUrl, text);
                if (null != homeSearchWordView) {
                    homeSearchWordView.setSearchLayoutAlpha();
                }
            }

            @Override
            public void onLoadSecondFloorFail() {

            }
        });
        // Every page-1 request (page 0 included) schedules one more hot-word refresh 2 s later.
        // onDestroy and onDestroyView remove any that are pending.
        if (page <= 1) {
            handler.postDelayed(refreshHomeWordRun, 2000);
        }
    }


    /**
     * Runs setDefaultSearchWord on the main thread: directly when already there, otherwise posted
     * to the main-looper handler.
     */
    void handleSetBannerView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setBannerViewDefult();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setBannerViewDefult();
                }
            });
        }

    }

    void setBannerViewDefult() {
        if (homeSearchPresenter != null) {
            homeSearchPresenter.setDefaultSearchWord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may already be null here, because onDestroyView destroys and clears it
        // first.
        if (homePresenter != null) {
            homePresenter.onDestroy();
        }
        if (homeSearchPresenter != null) {
            homeSearchPresenter.onDestory();
        }
        // Drops the pending hot-word run and any second-floor preload or auto-jump messages.
        if (handler != null) {
            handler.removeCallbacks(refreshHomeWordRun);
            removeAutoJumpMessages();
        }
        if (innerPushView != null) {
            innerPushView.onDestroy();
        }
    }

    /**
     * The refresh is broadcast both as a message-center message and as an EventBus event; this
     * class only posts it.
     */
    public void refreshLiveNotice() {
        MsgCenterManager.getInstance().postMsg("REFRESH_LIVE_NOTICE", null);
        EventBus.getDefault().post(new RefreshLiveNoticeEvent(1));
    }

    @Override
    public void onTabClick() {
        if (sclClickTips != null) {
            sclClickTips.setVisibility(View.GONE);
        }
        if (recyclerViewParent != null) {
            recyclerViewParent.scrollToPosition(0);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * The first block runs only when the tab goes from unselected to selected: silent refresh when
     * items exist, replay of a pending cut message, and pendant logs delayed by 100 ms.
     */
    @Override
    public void onTabSelect(boolean currentTab) {
        //原tab为false ，改成true
        if (onSelect != currentTab && currentTab) {
            if (homeListAdapter != null && homeListAdapter.getRealCount() > 0) {
                requestDataBySilent();
            }
            onResumelastCutToPage();
            if (taskCenterPendantView != null) {
                taskCenterPendantView.upDataBuryLog((s, stringStringMap) -> {
                    AppMainHandler.postDelayed(() -> XrsBury.showBury4id(s, stringStringMap), 100);
                });
            }
        }
        onSelect = currentTab;
        // multViewRefreshControl exists only after onViewCreated, so a selection change before the
        // view exists starts no autoplay, adapter resume or PV logging.
        if (null != multViewRefreshControl) {
            if (currentTab) {
                homeAutoPlay();
                if (homeListAdapter != null) {
                    homeListAdapter.onResume();
                }
                XrsBury.onFragmentPvStart(HomeFragment.class);
            } else {
                if (homeListAdapter != null) {
                    homeListAdapter.onPause();
                }
                XrsBury.onFragmentPvEnd(HomeFragment.class, getPvBuryParams());
            }
        }
        if (currentTab) {
            if (homeSearchWordView != null) {
                homeSearchWordView.onResume();
            }
        } else {
            if (homeSearchWordView != null) {
                homeSearchWordView.onPause();
            }
        }
    }


    /**
     * Result code 0x101 (257) from the province page; onActivityResult closes the grade pager when
     * it arrives.
     */
    public static final int CLOSE_TOP_AREA = 0X101;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated. Clearing the handler drops the grade-tip
        // countdown, the second-floor messages and every delayed runnable that would touch the
        // destroyed view.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (homePresenter != null) {
            // The presenter is destroyed and cleared, so the request methods and event handlers
            // that check it return early until a new view builds another.
            homePresenter.onDestroy();
            homePresenter = null;
        }
    }

    @Override
    public void onLoadSuccessOnFirstPage(int size) {
        homeAutoPlay();
    }

    private void homeAutoPlay() {
        // Posted so the adapter's autoplay runs on the main thread after the current work, such as
        // applying new list data, has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeListAdapter.homeAutoPlay();
            }
        });
    }


    private void saveGradeEntityCache(XesGradeEntity xesGradeEntity) {
        // A null entity is ignored. Otherwise the similar id, the whole entity as JSON and the
        // grade id are all stored.
        if (xesGradeEntity != null) {
            mShareDataManager.put("course_select_grade_sift_select_similarid_632", xesGradeEntity.getSimilarId(), 1);
            XesGradeUtils.saveSelectGradeEntity(JsonUtil.toJson(xesGradeEntity));
            XesGradeUtils.saveXesSelectGradId(xesGradeEntity.getGradeId());
        }
    }


    public void show() {
        // Opens the grade pager only when the page status is 2 and no tourist grade id is stored
        // yet.
        if (TopPageUtil.getPageStatus(this) != 2) {
            return;
        }
        if (TextUtils.isEmpty(XesGradeUtils.getTouristGradeId())) {
            gradeSwitchPager.show(false, false, null);
        }
    }

    private void refreshByLoginEvent() {
        // Updates the province text and reloads the grade list. The feed refresh is skipped when
        // either the stored grade or the stored province id is empty or "0". For example, grade
        // "0" reloads only the grade list.
        if (gradeSwitchPager != null) {
            //地域变化
            gradeSwitchPager.setProvinceText(XesProvinceUtils.getSelectProvinceEntity());
        }
        getGradeList(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), null, false);
        if (TextUtils.isEmpty(XesGradeUtils.getSelectGradeId()) || TextUtils.equals(XesGradeUtils.getSelectGradeId(), "0")) {
            return;
        }
        if (TextUtils.isEmpty(XesProvinceUtils.getSelectProvinceId()) || TextUtils.equals(XesProvinceUtils.getSelectProvinceId(), "0")) {
            return;
        }

        multViewRefreshControl.onRefresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent loginActionEvent) {
        // A login refreshes the grade data and the task center. A logout drops the pending cut
        // message, because cut tasks are queued only for logged-in users, and reloads the task
        // center. A null event does nothing.
        if (loginActionEvent != null && loginActionEvent.isAlreadyLogin()) {
            refreshByLoginEvent();
            initTaskCenter();
        }
        if (loginActionEvent != null && !loginActionEvent.isAlreadyLogin()) {
            mLastCutMsg = null;
            initTaskCenter();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddWidgetEvent(AddWidgetEvent loginActionEvent) {
        // Only on API 26 and later. If any widget from SimpleWidgetProvider is already on the home
        // screen, a toast says so. Otherwise the launcher is asked to pin one, with a broadcast to
        // the provider as the success callback, and only when the launcher supports pinning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = getContext()
                    .getSystemService(AppWidgetManager.class);
            ComponentName myProvider = new ComponentName(getContext(), SimpleWidgetProvider.class);
            int[] widgetIds = AppWidgetManager.getInstance(getContext()).getAppWidgetIds(new ComponentName(getContext(), SimpleWidgetProvider.class));
            if (widgetIds.length > 0) {
                XesToastUtils.showToast(getContext(), "已添加过桌面小部件");
            } else {
                Bundle myExtras = new Bundle();
                myExtras.putString("ggg", "ggg");
                if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                    Intent pinnedWidgetCallbackIntent = new Intent(getContext(), SimpleWidgetProvider.class); // 添加成功后发出的广播intent
                    PendingIntent successCallback = PendingIntent.getBroadcast(getContext(), 0, pinnedWidgetCallbackIntent, 0);
                    mAppWidgetManager.requestPinAppWidget(myProvider, myExtras, successCallback);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginProcessFinishEvent(LoginProcessFinishEvent loginProcessFinishEvent) {
        // When the whole login process finishes logged in, it runs the same grade refresh as a
        // login event.
        if (loginProcessFinishEvent != null && loginProcessFinishEvent.isAlreadyLogin()) {
            refreshByLoginEvent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserGradeProvinceEvent(UpdateUserGradeProvinceEvent updateUserGradeProvinceEvent) {
        if (updateUserGradeProvinceEvent == null) {
            return;
        }
        // A logout resets to tourist data; any other update applies the event's grade and province
        // to the logged-in user.
        if (updateUserGradeProvinceEvent.isLogout()) {
            updateUserInfoToTourist(updateUserGradeProvinceEvent);
        } else {
            updateLoginInfo(updateUserGradeProvinceEvent);
        }
    }

    /**
     * 更新登录用户的年级和地区信息
     *
     * @param updateUserGradeProvinceEvent
     */
    private void updateLoginInfo(UpdateUserGradeProvinceEvent updateUserGradeProvinceEvent) {

        // A non-empty grade is stored, and also written to the user info when logged in. The
        // province is replaced only when both id and name are present. The feed refresh and grade
        // reload then always run.
        if (!TextUtils.isEmpty(updateUserGradeProvinceEvent.getGradeID())) {
            XesGradeUtils.saveXesSelectGradId(updateUserGradeProvinceEvent.getGradeID());
            if (AppBll.getInstance().isAlreadyLogin()) {
                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity())
                        .setGradeCode(XesGradeUtils.getSelectGradeId()).commit();
            }
        }

        if (!TextUtils.isEmpty(updateUserGradeProvinceEvent.getProvinceID()) && !TextUtils.isEmpty(updateUserGradeProvinceEvent.getProvinceName())) {
            ProvinceEntity provinceEntity = new ProvinceEntity();
            provinceEntity.setId(updateUserGradeProvinceEvent.getProvinceID());
            provinceEntity.setName(updateUserGradeProvinceEvent.getProvinceName());
            gradeSwitchPager.setProvinceText(provinceEntity);
            XesProvinceUtils.saveXesSelectProvinceEntity(JsonUtil.toJson(provinceEntity));
            UserSettingsManager.getInstance().saveUserSettingsProvince(provinceEntity.getId());
        }
        multViewRefreshControl.onRefresh(true);
        getGradeList(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), null, false);
    }


    /**
     * 用户登出,更新用户信息为 游客模式
     *
     * @param updateUserGradeProvinceEvent
     */
    private void updateUserInfoToTourist(UpdateUserGradeProvinceEvent updateUserGradeProvinceEvent) {
        // With no tourist grade stored, the event's grade and province are stored as the tourist
        // values. Otherwise the stored tourist grade is written into the user info when someone is
        // logged in. The login refresh follows in both cases.
        String gradeId = XesGradeUtils.getTouristGradeId();
        if (TextUtils.isEmpty(gradeId)) {
            XesGradeUtils.saveTouristGradeId(updateUserGradeProvinceEvent.getGradeID());
            ProvinceEntity provinceEntity = new ProvinceEntity();
            provinceEntity.setId(updateUserGradeProvinceEvent.getProvinceID());
            provinceEntity.setName(updateUserGradeProvinceEvent.getProvinceName());
            XesProvinceUtils.saveXesSelectProvinceId(provinceEntity.getId());
            XesProvinceUtils.saveXesSelectProvinceEntity(JsonUtil.toJson(provinceEntity));
        } else {
            if (AppBll.getInstance().isAlreadyLogin()) {
                UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity())
                        .setGradeCode(gradeId)
                        .commit();
            }
        }
        refreshByLoginEvent();
    }

    private void showVoiceSearch(View view) {
        // Runs only when the permission check passes. The runnable is created once and reused, so
        // later calls still show it on the first view and context.
        if (setPermission() && view != null) {
            if (voiceShowRunnable == null) {
                voiceShowRunnable = new VoiceShowRunnable(view, getContext());
            }
            handler.postDelayed(voiceShowRunnable, 100);
        }
    }

    /**
     * A static nested class, so it holds no hidden reference to the fragment; it keeps only the
     * view and context it was given.
     */
    private static class VoiceShowRunnable implements Runnable {
        View view;
        Context context;

        VoiceShowRunnable(View v, Context c) {
            view = v;
            context = c;
        }

        private ContentVoiceSearchView mVoiceSearchView;

        @Override
        public void run() {
            if (view != null && context != null) {
                if (mVoiceSearchView == null) {
                    mVoiceSearchView = new ContentVoiceSearchView(context, view);
                }
                mVoiceSearchView.setRecgonizeCallback(new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        if (objData != null) {
                            String key = (String) objData[0];
                            Log.d("content_search-word", "key" + key);
                            Bundle bun = new Bundle();
                            bun.putString("keyword", key);
                            EvriRexRouter.startModule(context, "/mall/searchList/xrsmodule", bun);
                        }
                    }
                });
                mVoiceSearchView.show();
            }
        }
    }

    private void showVoiceOrDelete(boolean showVoice) {
        if (homeSearchWordView != null) {
            homeSearchWordView.setVoiceShow(showVoice);
        }
    }

    /**
     * The record-audio rationale text is set only when that permission is missing. The result is
     * whatever checkCustomPermission returns for request code 202.
     */
    private boolean setPermission() {
        String audioPermissionStr = "";
        boolean hasStoragePermission = false;
        if (!XesPermission.hasSelfPermission(getContext(), "android.permission.RECORD_AUDIO")) {
            audioPermissionStr = "录音：为了录制音频需要您授权录制权限";
        }
        hasStoragePermission = XesPermission.checkCustomPermission(getContext(), audioPermissionStr, null, 202);
        return hasStoragePermission;
    }

    private void updateGradeText(String gradeText) {
        if (gradeText != null && homeSearchWordView != null) {
            homeSearchWordView.updateGradeText(gradeText);
        }
    }

    private GradeSwitchPager gradeSwitchPager;

    private void setProvinceText() {
        if (gradeSwitchPager != null) {
            gradeSwitchPager.setProvinceText(XesProvinceUtils.getSelectProvinceEntity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK reloads the grade list with the stored province entity. Because an entity is passed,
        // the callback then scrolls to the top, updates the province text and refreshes the feed.
        // CLOSE_TOP_AREA closes the pager.
        if (requestCode == REQUEST_CODE_PROVINCE_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                ProvinceEntity provinceEntity = XesProvinceUtils.getSelectProvinceEntity();
                if (provinceEntity != null) {
                    getGradeList(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), provinceEntity, false);
                }
            }
            //加个关闭的code
            else if (resultCode == CLOSE_TOP_AREA) {
                if (gradeSwitchPager != null) {
                    gradeSwitchPager.close();
                }
            }
        }
    }

    private void initGradeSwitch() {
        // The stored province is shown on the pager when one exists.
        gradeSwitchPager = new GradeSwitchPager(getContext());
        if (XesProvinceUtils.getSelectProvinceEntity() != null) {
            gradeSwitchPager.setProvinceText(XesProvinceUtils.getSelectProvinceEntity());
        }
        gradeSwitchPager.setOnClickProvinceListener(new GradeSwitchPager.OnClickProvinceListener() {

            @Override
            public void onClickProvince() {
                // The province page is found by class name at runtime. If the class is missing,
                // only the stack trace is printed and nothing opens.
                try {
                    Intent intent = new Intent();
                    intent.setClass(BaseApplication.getContext(), Class.forName
                            ("com.evrirex.parentsmeeting.modules.xesmall.home.activity.ProvinceActivity"));
                    startActivityForResult(intent, REQUEST_CODE_PROVINCE_LIST);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        gradeSwitchPager.setOnClickGradeListener(new GradeSwitchPager.OnClickGradeListener() {
            @Override
            public void onClickGrade(XesGradeEntity xesGradeEntity, boolean showHighSchoolDialog) {
                // Marks the grade change so a failed feed load can report it, then reloads the
                // grade list as a non-first request, which stores the grade and posts GradeEvent.
                mIsGradeChanged = true;
                updateGradeText(xesGradeEntity.getName());
                getGradeList(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), null, false);
            }

            @Override
            public void onRefreshUI() {
                // Back to the top before a refresh with animation.
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }

                multViewRefreshControl.onRefresh(true);
            }

            @Override
            public void onGetHighSchoolApp(String select) {
                // Not a first request, so a high-school dialog is shown directly rather than
                // queued.
                getHighSchoolAppDialogInfo(false, select);

            }
        });
    }

    protected void initStatusBar() {
        // Where status-bar drawing is supported, the fake view is given the real status-bar
        // height.
        if (!XesBarUtils.supportStatusBar()) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentcenterFakeStatus.getLayoutParams();
        layoutParams.height = XesBarUtils.getStatusBarHeight(ContextManager.getContext());
        contentcenterFakeStatus.setLayoutParams(layoutParams);
    }


    //获取年级列表
    private void getGradeList(String select, String selectProvinceId, final ProvinceEntity provinceEntity, boolean isFirstRequest) {
        // The presenter is created on first use and reused. The province list is requested on
        // every call.
        if (homeGradePresenter == null) {
            homeGradePresenter = new HomeGradePresenter(getContext());
        }

        homeGradePresenter.getProvinceList(null);
        // The first request sends no grade. A province switch sends the picked province id instead
        // of the stored one.
        if (isFirstRequest) {
            select = null;
        }
        //第一次请求不传年级；切换地区时传入所选地区
        homeGradePresenter.getOnlineData(select, provinceEntity != null ? provinceEntity.getId() : selectProvinceId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The result array holds grade text, province text, selected entity, the grade
                // tree, the tip flag and a default guide entity, in that order.
                String gradeText = (String) objData[0];
                String provinceText = (String) objData[1];
                XesGradeEntity xesGradeEntity = (XesGradeEntity) objData[2];
                List<XesGradeEntity> list = (List<XesGradeEntity>) objData[3];
                // On the first request the stored grade id decides the selection. For example, if
                // stored "5" matches a child of the tree, only that child is marked and becomes
                // xesGradeEntity. If none match, the server's selected entity is kept.
                if (isFirstRequest) {
                    for (XesGradeEntity xesGradeList : list) {
                        if (xesGradeList.getChildGradeList() != null) {
                            for (XesGradeEntity xesChildGradeList : xesGradeList.getChildGradeList()) {
                                xesChildGradeList.setSelected(false); // 初始化，下面单独处理默认值
                                if (TextUtils.equals(XesGradeUtils.getSelectGradeId(), xesChildGradeList.getGradeId())) {
                                    xesChildGradeList.setSelected(true);
                                    xesGradeEntity = xesChildGradeList;
                                }
                            }
                        }
                    }
                }
                gradeEntities = list;
                gradeSwitchPager.setData(gradeText, provinceText, xesGradeEntity, list);
                isNeedShowGradeTip = (boolean) objData[4];
                setGradeTips(false, false);
                XesGradeEntity defaultGuide = (XesGradeEntity) objData[5];
                homeSearchWordView.setGradeViewVisibility(isNeedShowGradeTip);
                updateGradeText(xesGradeEntity.getName());
                // Only later requests store the grade and post GradeEvent; the first one keeps
                // what is already stored.
                if (!isFirstRequest) {
                    saveGradeEntityCache(xesGradeEntity);
                    EventBus.getDefault().post(new GradeEvent());
                }
                //加到mPopupMgr
                PopupMgr.getInstance().addPriorityTask(new GradeTask(HomeFragment.this));
                // Only a province switch from onActivityResult passes an entity. The scroll, text
                // update and refresh therefore happen only then, and only that case shows a toast
                // on failure.
                if (null != provinceEntity) {
                    //切换
                    layoutManager.scrollToPosition(0);
                    setProvinceText();
                    //当组装地区接口成功的时候,再刷新页面
                    multViewRefreshControl.onRefresh(true);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int socPublishInt) {
                if (null != provinceEntity) {
                    XesToastUtils.showToast("地区切换失败，请重试");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                if (null != provinceEntity) {
                    XesToastUtils.showToast("地区切换失败，请重试");
                }
            }
        });
    }

    /**
     * Taken from each grade-list result; it gates the grade tip and the search bar's grade view.
     */
    private boolean isNeedShowGradeTip = false;

    private FrameLayout flInnerPushParent;
    private InnerPushView innerPushView;
    private TextView tvTeacherNewMoments;
    private DigitPointGroup msgPointView;
    private DolineLayout mFloatView = null;
    /**
     * Tick counter for the grade-tip countdown.
     */
    int count = 0;
    /**
     * Main-looper handler shared by the whole fragment. Its messages are the second-floor H5
     * preload, the auto-jump and the grade-tip tick, and it also carries the delayed runnables.
     * onDestroyView clears all of them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TWO_FLOOR_PRE_LOAD_H5:
                    if (topHeaderView != null) {
                        topHeaderView.preLoadH5Web();
                    }
                    break;
                case MSG_TWO_FLOOR_AUTO_JUMP_H5:
                    if (topHeaderView != null) {
                        topHeaderView.startJumpPage(true);
                    }
                    break;
                case MSG_GRADE_TIPS_SHOW_TIPS:
                    // Re-posts itself every second until count reaches 5, then hides the tip.
                    if (count < 5) {
                        handler.sendEmptyMessageDelayed(MSG_GRADE_TIPS_SHOW_TIPS, 1000);
                    } else {
                        if (tvGradeTips != null) {
                            tvGradeTips.setVisibility(View.GONE);
                        }
                        handler.removeMessages(MSG_GRADE_TIPS_SHOW_TIPS);
                    }
                    count++;
                    break;
            }
        }
    };
    /**
     * 状态为normal状态
     */
    private static final int HOME_FRAGMENT_STATE_NORMAL = 0;
    /**
     * 状态为裂变两层楼状态
     */
    private static final int HOME_FRAGMENT_STATE_TWO_FLOOR = 1;
    /**
     * Set by a grade click and cleared after each feed result, success or failure.
     */
    private boolean mIsGradeChanged = false;


    /**
     * Whether this is the current tab. Only onTabSelect sets it, and it starts false, so onResume
     * skips the selected-only work until the host selects the tab.
     */
    private boolean onSelect;

    private TaskCenterView taskCenterPendantView;
    private ImageView ivMessageView;
    private HomeViewModel homeViewModel;
    private DigitRedPointMsgObserver<ObserverData> digitRedPointMsgObserver = new DigitRedPointMsgObserver<ObserverData>() {
        @Override
        public void onRedPointUpdate(List<ObserverData> redPoitEntity) {

        }

        @Override
        public void onMsgBubbleCancel(String functionId) {
            // The presenter clears red dots inside the adapter's template list and returns the
            // changed positions, and each one is rebound on its own. Nothing happens without both
            // adapter and presenter.
            if (homeListAdapter != null && homePresenter != null) {
                Set<Integer> set = homePresenter.clearRedDotInfo(homeListAdapter.getTemplateEntities());
                if (set != null) {
                    for (Integer pos : set) {
                        homeListAdapter.notifyItemChanged(pos);
                    }
                }
            }
        }
    };

    @Override
    public void setHomeEnvironment(HomeEnvironment homeEnvironment) {
    }

    private void tinkerTest() {

    }

    private boolean hasCallByOnSelected = false;

    ///定时任务
    private Runnable refreshHomeWordRun = new Runnable() {
        // Fetches hot search words and shows them in the search bar. Errors and failures are
        // ignored, and exceptions are caught and printed.
        @Override
        public void run() {
            if (homePresenter != null) {
                try {
                    homePresenter.getHomeSearchHotWord(new HomeSearchWordContract.HomeSearchWordBannerCallBack<HomeSearchWordViewModel>() {
                        @Override
                        public void dataSuccess(HomeSearchWordViewModel entity) {
                            if (homeSearchWordView != null) {
                                homeSearchWordView.setEntity(entity);
                                homeSearchWordView.showView();
                            }
                        }

                        @Override
                        public void dataError() {
                        }

                        @Override
                        public void dataFail() {
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * A cut message kept while the page could not act on it. It is replayed on resume or tab
     * selection, and a logout drops it.
     */
    private CutMsg mLastCutMsg = null;

    @Override
    public void onMarkStartCutToPage(CutMsg cutMsg) {
        // The message runs at once only when the tab is selected, resumed and the page status is
        // 2. Otherwise it is kept, and a newer one replaces an older one.
        if (onSelect && isResumed() && XesViewUtils.getPageStatus(this) == 2) {
            onRealStartCutToPage(cutMsg);
        } else {
            mLastCutMsg = cutMsg;
        }
    }

    @Override
    public void onRealStartCutToPage(CutMsg cutMsg) {
        boolean isAlreadyLogin = AppBll.getInstance().isAlreadyLogin();
        // A priority task is queued only for a cut type that is set and only for a logged-in user.
        if (cutMsg != null && cutMsg.getCutType() != null && isAlreadyLogin) {
            PopupMgr.getInstance().addPriorityTask(new CutToPriorityTask(getActivity(), cutMsg));
        }
    }

    private void onResumelastCutToPage() {
        if (mLastCutMsg != null) {
            // A type-3 message flagged for refresh first reloads the feed. The message is cleared
            // after replay so it runs only once; messages from onReceiveCuttoInfo always carry the
            // refresh flag.
            if (mLastCutMsg.getCutType() != null && mLastCutMsg.getCutType() == 3 && mLastCutMsg.isNeedRefrenshHomeList()) {
                multViewRefreshControl.onRefresh(false);
            }
            onRealStartCutToPage(mLastCutMsg);
            mLastCutMsg = null;
        }
    }

    /**
     * Number of resumes while selected; see onResume.
     */
    private int resumeTimes = 0;

    protected RecycleViewBottomRefreshManager recycleViewBottomRefreshManager;
    private RefreshManagerHelper.MultViewRefreshControl multViewRefreshControl;


    private void getHighSchoolAppDialogInfo(boolean isFirstRequest, String select) {
        // The loading view shows for the request and is hidden only in the success callback.
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        homePresenter.getHighSchoolAppDialogInfo(select, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (dataLoadView != null) {
                    dataLoadView.hideLoadingView();
                }
                HighSchoolAppEntity highSchoolAppEntity = (HighSchoolAppEntity) objData[0];
                if (highSchoolAppEntity != null && highSchoolAppEntity.isDialogShow()) {

                    // On the first request the dialog is queued in PopupMgr with this fragment as
                    // its callback. Grade-switch checks show it directly.
                    if (isFirstRequest) {
                        PopupMgr.getInstance().addPriorityTask(new HighSchoolAppTask(getActivity(), highSchoolAppEntity,
                                XesGradeUtils.getSelectGradeId(), select, "2", HomeFragment.this));
                    } else {
                        showHighSchoolDialog(highSchoolAppEntity, select);
                    }
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    @Override
    public void OnHighSchoolNotStudent() {
        homeSearchPresenter.clickGrade();
    }

    private void showHighSchoolDialog(HighSchoolAppEntity data, String select) {
        HighSchoolAppGuideDialog highSchoolAppGuideDialog = new HighSchoolAppGuideDialog(getActivity());
        highSchoolAppGuideDialog.initData(data, XesGradeUtils.getSelectGradeId(), select, "2");
        highSchoolAppGuideDialog.setHighSchoolClickListener(new HighSchoolAppGuideDialog.HighSchoolClickListener() {

            @Override
            public void onNotHighSchool() {
                homeSearchPresenter.clickGrade();
            }
        });
        highSchoolAppGuideDialog.showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GradeIdEvent gradeEvent) {
        if (gradeEntities != null) {
            for (int i = 0; i < gradeEntities.size(); i++) {
                List<XesGradeEntity> xesGradeList = gradeEntities.get(i).getChildGradeList();
                if (xesGradeList == null) {
                    continue;
                }
                for (int k = 0; k < xesGradeList.size(); k++) {
                    XesGradeEntity xesChildGradeList = xesGradeList.get(k);
                    if (TextUtils.equals(gradeEvent.getGradeId(), xesChildGradeList.getGradeId())) {
                        xesChildGradeList.setSelected(true);
                    } else {
                        xesChildGradeList.setSelected(false);
                    }
                }
            }
            if (gradeSwitchPager != null)
                gradeSwitchPager.notifyDataSetChanged();
        }
        updateGradeText(gradeEvent.getGradeName());
        getGradeList(XesGradeUtils.getSelectGradeId(), XesProvinceUtils.getSelectProvinceId(), null, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchemeJumpEntity schemeJumpEntity) {
        mSchemeJumpEntity = schemeJumpEntity;
    }

    private void adaptPadMargin() {
        // The message icon's right margin is 24 dp on a pad and 12 dp elsewhere. Its layout params
        // are ConstraintLayout params.
        int margin = com.evrirex.lib.frameutils.os.XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(24) : XesDensityUtils.dp2px(12);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivMessageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(0, 0, margin, 0);
            ivMessageView.setLayoutParams(layoutParams);
        }
    }

    private static final int MSG_TWO_FLOOR_PRE_LOAD_H5 = 101;
    private static final int MSG_TWO_FLOOR_AUTO_JUMP_H5 = 102;
    private static final int MSG_GRADE_TIPS_SHOW_TIPS = 103;
    public static boolean needPadAdapter = false;


    protected Object getPvBuryParams() {
        // grade_id is added only when set. The oaid is added at most once ever: when it is
        // non-empty and the stored flag is 0, the flag becomes 1 and later PV events omit it. A
        // JSONException gives null.
        JSONObject pvProperties = new JSONObject();
        try {
            if (!TextUtils.isEmpty(XesGradeUtils.getSelectGradeId())) {
                pvProperties.put("grade_id", XesGradeUtils.getSelectGradeId());
            }
            int oaidFlag = mShareDataManager.getInt("xes_home_oaid_save_flag", 0, 2);
            String oaid = XesDeviceInfoUtils.getOaid(ContextManager.getContext());
            if (!TextUtils.isEmpty(oaid) && oaidFlag == 0) {
                pvProperties.put("oaid", oaid);
                mShareDataManager.put("xes_home_oaid_save_flag", 1, 2);
            }
            return pvProperties;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 记住 --> 裂变顶部楼层到正常模式中的改变的配置字段
     */
    private boolean isNeedCloseTwoFloor = false;


    /**
     * 切换二楼刷新view
     */
    private void changeTopRefreshView(final BannerDataResponse response, String secondFloorImgUrl, String graduateImageUrl) {
        // With a second-floor image, the light message icon is used. If already in two-floor
        // state, the data and image update at once. Otherwise the state switches now and the view
        // work runs 300 ms later, skipped if the activity is gone or finishing, so a second
        // response inside that window takes the direct path.
        if (response != null && response.getSecondFloorEntity() != null && response.getSecondFloorEntity().floorImgUrl != null) {
            switchMessageIcon(true);
            if (mCurrentState == HOME_FRAGMENT_STATE_TWO_FLOOR) {
                topHeaderView.updateTwoFloorData(response);
                topHeaderView.loadTwoFloorImage(false);
                homeSearchWordView.setMirrorSecondFloorView(response.getSecondFloorEntity());
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                            return;
                        }
                        setStatusBarTextColor(false);
                        switchMessageIcon(true);
                        homeSearchWordView.setMirrorSecondFloorView(response.getSecondFloorEntity());
                        topHeaderView.updateTwoFloorData(response);
                        topHeaderView.preLoadTwoFloorImage();
                        setGradeTips(true, topHeaderView.getIsShowGuideTip());
                    }
                }, 300);
                mCurrentState = HOME_FRAGMENT_STATE_TWO_FLOOR;
            }
        } else {
            // With no second floor, a sale image url selects the sale header with dark status
            // text. Otherwise the normal header with the graduate image uses light text, the
            // mirror view hides and the state returns to normal.
            switchMessageIcon(false);
            setGradeTips(false, false);
            if (!TextUtils.isEmpty(secondFloorImgUrl)) {
                topHeaderView.showSaleTopView(secondFloorImgUrl);
                setStatusBarTextColor(false);
            } else {
                topHeaderView.showNormalTopView(graduateImageUrl);
                setStatusBarTextColor(true);
            }
            homeSearchWordView.showMirrorView(false);
            mCurrentState = HOME_FRAGMENT_STATE_NORMAL;
        }
    }

    private void switchMessageIcon(boolean selected) {
        if (null == ivMessageView) {
            return;
        }
        // The light icon variant is used while a second floor is shown.
        if (!selected) {
            ivMessageView.setImageResource(R.drawable.home_message_icon);
        } else {
            ivMessageView.setImageResource(R.drawable.home_message_icon_light);
        }
    }

    private int mCurrentState = HOME_FRAGMENT_STATE_NORMAL;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseTwoFloor(AppEvent.HomeCloseTwoFloorEvent event) {
        // Closes the second floor, stops its preload, clears the pending close from onStop and
        // cancels the preload and jump messages.
        if (topHeaderView != null) {
            topHeaderView.closeTwoFloor();
            topHeaderView.stopPreLoadWebView();
        }
        isNeedCloseTwoFloor = false;
        removeAutoJumpMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCuttoInfo(AppEvent.HomeCuttoInfo event) {
        try {
            // Builds that are not for release show the raw payload in a toast.
            if (!AppConfig.isPulish) {
                XesToastUtils.showToast("完成任务信息Push：" + event.getCuttoInfo());
            }
            JsonElement cuttoInfo = event.getCuttoInfo();
            Gson gson = new Gson();
            // The payload is parsed with Gson into a CutMsg, marked as needing a list refresh and
            // dispatched through onMarkStartCutToPage. A null payload or bad JSON is caught and
            // only printed.
            CutMsg cutMsg = gson.fromJson(cuttoInfo.toString(), CutMsg.class);
            cutMsg.setNeedRefrenshHomeList(true);
            onMarkStartCutToPage(cutMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setStatusBarTextColor(boolean isLightMode) {
        // Without an activity nothing changes. Otherwise an event lets other listeners match the
        // colour before it is applied to the activity.
        if (getActivity() == null) {
            return;
        }
        EventBus.getDefault().post(new AppEvent.HomeStatusBarEvent(isLightMode));
        XesBarUtils.setStateBarTextColor(getActivity(), isLightMode);
    }

    /**
     * 初始化topHeaderView
     */
    private void initTopHeaderView(View view) {
        // The header gets the root view, the list, the refresh layout and the search presenter.
        // Its listener sends analytics, drives the mirror view and schedules the second-floor H5
        // messages.
        topHeaderView = new HomeTopHeaderView(getContext(), view, recyclerViewParent, smartRefreshLayout, homeSearchPresenter);
        topHeaderView.setHomeTopViewListener(new HomeTopHeaderView.HomeTopViewListener() {
            @Override
            public void onClickBackHome() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("hp_grade", XesGradeUtils.getSelectGradeId());
                XrsBury.clickBury4id(getContext().getString(R.string.click_08_43_001), hashMap);
            }

            @Override
            public void onShowSearchMirrorView(boolean show, int alpha) {
                if (show) {
                    // The alpha value is used as the delay in milliseconds before the mirror view
                    // appears; hiding is immediate.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            homeSearchWordView.showMirrorView(true);
                        }
                    }, alpha);
                } else {
                    homeSearchWordView.showMirrorView(false);
                }
            }

            @Override
            public void onClickTwoFloorGo(SecondFloorEntity secondFloorEntity) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("hp_grade", XesGradeUtils.getSelectGradeId());
                hashMap.put("url", secondFloorEntity.floorScheme);
                XrsBury.clickBury4id(getContext().getString(R.string.click_08_43_003), hashMap);
            }

            @Override
            public void onShowLittleImgEvent() {
                HashMap<String, String> map = new HashMap<>();
                map.put("hp_grade", XesGradeUtils.getSelectGradeId());
                XrsBury.showBury4id(getContext().getString(R.string.show_08_44_001), map);
            }

            @Override
            public void onShowTwoFloorAllEvent(SecondFloorEntity secondFloorEntity) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("hp_grade", XesGradeUtils.getSelectGradeId());
                hashMap.put("url", secondFloorEntity.floorScheme);
                XrsBury.showBury4id(getContext().getString(R.string.show_08_43_003), hashMap);
            }

            @Override
            public void onShowTwoFloorTip(boolean isShow) {
            }


            @Override
            public void onPreLoadH5(int needDelayTime, int finalDelayTime) {
                // 先预加载二楼h5，之后自动跳转到h5
                handler.sendEmptyMessageDelayed(MSG_TWO_FLOOR_PRE_LOAD_H5, needDelayTime);
                handler.sendEmptyMessageDelayed(MSG_TWO_FLOOR_AUTO_JUMP_H5, finalDelayTime);
            }

            @Override
            public void onLoadH5Finish() {
                // A finished H5 load cancels both pending messages, preload and auto-jump.
                removeAutoJumpMessages();
            }

            @Override
            public void onNeedCloseTwoFloor(boolean isNeedCloseTwoFloor) {
                // Stored so onStop closes the second floor when the page leaves the screen.
                HomeFragment.this.isNeedCloseTwoFloor = isNeedCloseTwoFloor;
            }

        });
        topHeaderView.requestNoSecondTopMargin(true);
    }

    /**
     * Cancels only the two second-floor messages. The grade-tip countdown and posted runnables
     * stay.
     */
    private void removeAutoJumpMessages() {
        if (handler != null) {
            handler.removeMessages(MSG_TWO_FLOOR_PRE_LOAD_H5);
            handler.removeMessages(MSG_TWO_FLOOR_AUTO_JUMP_H5);
        }
    }

    @Override
    public void onStop() {
        // When the header asked for it, the second floor is closed and its preload stopped before
        // super.onStop, and the request flag is cleared. Pending second-floor messages are always
        // cancelled.
        if (topHeaderView != null && isNeedCloseTwoFloor) {
            topHeaderView.closeTwoFloor();
            isNeedCloseTwoFloor = false;
            topHeaderView.stopPreLoadWebView();
        }
        removeAutoJumpMessages();
        super.onStop();
        if (null != innerPushView) {
            innerPushView.onStop();
        }
    }


}
