/*
 * Drives the "mine" tab page. It inflates its layout once, then gets the page data through
 * MineV2Manager, which it builds only when the host is HomeV2Activity. Fresh data comes back
 * through onUpdate, and setMinePageData spreads it over the user info view, navigation icons,
 * header background, member card and list adapter. The scroll position of the content sets the
 * alpha of the navigation bar and status bar, and for members it also switches between the VIP and
 * normal icon sets. Tab selection, resume and pause start or end page-view tracking and data
 * requests; EventBus login and user events refresh user data; a scanner result is routed to a web
 * page or app module.
 */
package com.evrirex.parentsmeeting.modules.personals.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.HomeViewModel;
import com.evrirex.parentsmeeting.module.widget.TaskCenterView;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.action.UpdateUserEvent;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.MineV2Adapter;
import com.evrirex.parentsmeeting.modules.personals.mine.adapter.viewholder.MineEncourageViewHolder;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.GrowthEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MemberShipEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MinePublicEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2Entity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.MineV2ItemEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.listener.OnUpdateMineListener;
import com.evrirex.parentsmeeting.modules.personals.mine.view.MineNavigationView;
import com.evrirex.parentsmeeting.modules.personals.mine.view.MineUserInfoView;
import com.evrirex.parentsmeeting.modules.personals.mine.view.member.MemberViewManager;
import com.evrirex.parentsmeeting.modules.personals.scanner.MlkitScannerActivity;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineV2Fragment extends Fragment implements HomeTab, OnUpdateMineListener {

    /**
     * Threshold checked against the scroll alpha in shouldUseVipIcon: at or below 0.6 members see
     * VIP icons, above it they see normal icons.
     */
    public static float startAlpha = 0.6f;


    /**
     * Built in initView; it receives the entity through a delayed post in setMinePageData, not
     * directly.
     */
    private MineV2Adapter mineV2Adapter;

    private Context mContext;

    /**
     * 识别黑白字区分类型
     */
    private enum IconType {
        NORMAL,
        VIP
    }

    /**
     * 识别icon
     */
    private enum IconCategory {
        SETTING,//设置
        MESSAGE,//消息
        SCANNER//扫一扫
    }

    /**
     * 根布局
     */
    private View mMineGroupView;

    /**
     * 用戶信息 控件
     */
    private MineUserInfoView mMineUserInfoView;
    /**
     * 导航 控件
     */
    private MineNavigationView mNavigationView;


    /**
     * 构造一次
     */
    private MineV2Manager mineV2Manager;

    /**
     * 状态栏高度填充布局
     */
    private View flParentStatusBar;

    /**
     * 内容控制
     */
    private NestedScrollView mSvContent;
    /**
     * recyclerView
     */
    private RecyclerView mRvList;
    /**
     * 切换身份提示
     */
    private TextView roleChangeNoticeTv;

    /**
     * Taken from the host only when it is a HomeV2Activity; while it is null, setTaskCenterPendant
     * binds no observer.
     */
    private HomeViewModel homeViewModel;

    private ImageView headerBgIV;

    /**
     * Icon set last applied by setScrollVip; null means none applied yet, so the next scroll check
     * always loads icons.
     */
    private IconType iconType;

    private View icMemberEntrance;

    ImageView ivMine2SettingDefaultView;
    ImageView ivMine2MsgDefaultView;
    ImageView scannerDefaultView;

    /**
     * Last value given to onTabSelect; onResume, onPause and setMinePageData do nothing
     * page-related while it is false.
     */
    private boolean tabSelect = false;
    /**
     * Set only in setMineBackground from the membership flag; setScrollVip swaps icons only when
     * it is true, and the member card view is built with it.
     */
    private boolean isMember = false;
    /**
     * Makes onUpdate send its show events once per tab selection; onRealTabSelect resets it to
     * false.
     */
    private boolean userInfoShow = false;

    private TaskCenterView taskCenterPendantView;

    /**
     * URL of the image last given to Glide, so a refresh with the same URL does not reload the
     * header.
     */
    String currentBackgroundUrl = "";

    /**
     * Reported as resource_type with the show_05_148_001 event; this class never reassigns it.
     */
    private String bgResourceType = "1";

    /**
     * Growth section of the latest entity, stored by setMinePageData and read by hasGrowthScheme.
     */
    private GrowthEntity growthData;

    @Override
    public void onTabClick() {
    }

    @Override
    public void setHomeEnvironment(HomeEnvironment homeEnvironment) {

    }

    //用于判断fragment已经inflate布局完成
    private boolean isViewCreated = false;

    /**
     * The stored context is used later for resources, image loading, density math and the scanner
     * intent, so those calls need the fragment to be attached first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //这里的fragment已经和Activity关联上了，isViewCreate还没初始化
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole fragment lifetime rather than the view lifetime; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier creation is returned as is, so initView, the listeners and
        // the manager are set up only once. The pendant observer is bound to each new view lifecycle.
        if (null != mMineGroupView) {
            setTaskCenterPendant();
            return mMineGroupView;
        }
        mMineGroupView = inflater.inflate(R.layout.fragment_mine_v2, container, false);
        initView();
        initListener();
        setMineBackground(null);
        createManager();
        setTaskCenterPendant();
        return mMineGroupView;
    }

    /**
     * Observes with the view lifecycle owner, so the observer is dropped when the view is
     * destroyed and onCreateView binds it again for the next view. The pendant shows only for a
     * non-null entity with a pendant; otherwise it is hidden.
     */
    private void setTaskCenterPendant() {
        if (null != homeViewModel) {
            homeViewModel.taskCenterPendant.observe(getViewLifecycleOwner(), entity -> {
                if (null != entity && entity.isHasPendant()) {
                    taskCenterPendantView.setVisibility(View.VISIBLE);
                    taskCenterPendantView.setData("MineV2Fragment", entity, getViewLifecycleOwner());
                } else {
                    taskCenterPendantView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Idempotent: once a manager exists it returns at once. If the host is not HomeV2Activity
     * nothing is created, and setMinePageData tries again on each refresh.
     */
    private void createManager() {
        if (null != mineV2Manager) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeV2Activity) {
            homeViewModel = ((HomeV2Activity) activity).getHomeViewModel();
            mineV2Manager = new MineV2Manager(mContext, this, homeViewModel, this);
            mineV2Manager.onCreate();
        }
    }

    /**
     * find控件
     */
    private void initView() {
        flParentStatusBar = mMineGroupView.findViewById(R.id.fl_minev2_parent);
        // The status bar filler grows by the status bar height, for example 44px plus 72px gives
        // 116px. It starts fully transparent, and setScrollVip fades it in as the content scrolls.
        if (XesBarUtils.supportStatusBar()) {
            int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = flParentStatusBar.getLayoutParams();
            layoutParams.height += statusBarHeight;
            flParentStatusBar.setLayoutParams(layoutParams);
            flParentStatusBar.setAlpha(0);
        }

        mMineUserInfoView = mMineGroupView.findViewById(R.id.muiv_minev2_user_view);
        mNavigationView = mMineGroupView.findViewById(R.id.mnv_user_navigation_view);
        mRvList = mMineGroupView.findViewById(R.id.rv_minev2_list);
        mSvContent = mMineGroupView.findViewById(R.id.sv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        mineV2Adapter = new MineV2Adapter(getActivity());
        mRvList.setAdapter(mineV2Adapter);
        mineV2Adapter.setOnUpdateMineListener(this);
        // The list does not scroll by itself, so all scrolling goes through mSvContent, whose
        // listener drives the header fade.
        mRvList.setNestedScrollingEnabled(false);

        roleChangeNoticeTv = mMineGroupView.findViewById(R.id.tv_role_change_notice);
        headerBgIV = mMineGroupView.findViewById(R.id.iv_header_bg);
        ivMine2SettingDefaultView = mMineGroupView.findViewById(R.id.iv_mine2_setting_default_view);
        ivMine2MsgDefaultView = mMineGroupView.findViewById(R.id.iv_mine2_msg_default_view);
        scannerDefaultView = mMineGroupView.findViewById(R.id.iv_mine2_scanner_default_view);
        taskCenterPendantView = mMineGroupView.findViewById(R.id.taskCenterPendantView);
        icMemberEntrance = mMineGroupView.findViewById(R.id.ic_member_entrance);

    }

    /**
     * 991引导
     */
    private void check991Guide() {
        // The 991 guide event is posted only for logged-in users whose stored flag is still false;
        // it is shown or marked elsewhere.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        boolean isGuide991Shown = ShareDataManager.getInstance().getBoolean("sp_guide_991_show", false, 2);
        if (isGuide991Shown) {
            return;
        }
        EventBus.getDefault().post(new AppEvent.ShowGuide991Event(true));
    }

    /**
     * 我的 列表浮动时 背景浮动
     */
    private int mScrollY;

    private void initListener() {
        //扫一扫
        mNavigationView.setScannerClick(() -> goScanner());
        mNavigationView.setSettingClick(() -> {
            // Saves the tip as dismissed, so later calls to showChangeRoleTip keep it hidden as
            // well.
            ShareDataManager.getInstance().put("sp_role_change_tip_show", false, 1);
            roleChangeNoticeTv.setVisibility(View.GONE);
        });
        // The cast picks the View overload of setOnScrollChangeListener rather than the
        // NestedScrollView listener type.
        mSvContent.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            mScrollY = scrollY;
            setScrollVip();
        });
    }

    /**
     * Fade range is 70*density+0.5-60 pixels, starting after the first 30px of scroll. With
     * density 3 it is 150.5, so scrollY 100 gives 70/150.5≈0.47, and alpha passes startAlpha 0.6
     * once scrollY exceeds about 120. Below 30px alpha is 0, and it is clamped at 1.
     */
    private void setScrollVip() {
        float dimension = 70 * mContext.getResources().getDisplayMetrics().density + 0.5f - 60;
        float alpha = (mScrollY < 30 ? 0 : mScrollY - 30f) / dimension;
        if (alpha > 1) {
            alpha = 1;
        }
        mNavigationView.setNavigationAlpha(alpha);
        flParentStatusBar.setAlpha(alpha);
        if (!isMember) {
            return;
        }

        IconType targetIconType = shouldUseVipIcon(startAlpha, alpha) ? IconType.VIP : IconType.NORMAL;
        // Skips reloading three images on every scroll event; only a change of icon set, or
        // iconType reset to null, gets past this.
        if (iconType == targetIconType) {
            return;
        }
        updateStatusBarStyle(targetIconType);
        loadIconsForType(targetIconType);
        iconType = targetIconType;
    }

    /**
     * 更新状态栏样式
     */
    private void updateStatusBarStyle(IconType targetIconType) {
        // Passes true for NORMAL and false for VIP, the same convention setMineBackground uses
        // with !isMember.
        boolean isNormal = targetIconType == IconType.NORMAL;
        XesBarUtils.setStateBarTextColor(getActivity(), isNormal);
    }

    /**
     * 为指定类型的图标加载资源
     */
    private void loadIconsForType(IconType targetType) {
        // Dereferences mineV2Manager, so this runs only after createManager has built it; with no
        // entity yet, the icons are left as they are.
        MineV2Entity mineV2Entity = mineV2Manager.getMineV2Entity();
        if (mineV2Entity == null) return;

        // 为每个图标加载对应的资源
        loadSingleIcon(
                getIconUrl(mineV2Entity, targetType, IconCategory.SETTING),
                targetType == IconType.VIP ? R.drawable.personal_mine_member_settiing_icon : R.drawable.personal_mine2_setting_icon,
                ivMine2SettingDefaultView
        );
        loadSingleIcon(
                getIconUrl(mineV2Entity, targetType, IconCategory.MESSAGE),
                targetType == IconType.VIP ? R.drawable.personal_mine_member_message_icon : R.drawable.personal_mine2_message_icon,
                ivMine2MsgDefaultView
        );
        loadSingleIcon(
                getIconUrl(mineV2Entity, targetType, IconCategory.SCANNER),
                targetType == IconType.VIP ? R.drawable.personal_mine_member_scanner_icon : R.drawable.person_mine2_scanner,
                scannerDefaultView
        );
    }

    /**
     * 加载单个图标
     */
    private void loadSingleIcon(String imageUrl, int placeHolderResId, ImageView imageView) {
        // The same drawable is the placeholder and the error image, so a failed load still shows
        // the built-in icon for that type.
        ImageLoader.with(mContext)
                .load(imageUrl)
                .placeHolder(placeHolderResId)
                .error(placeHolderResId)
                .into(imageView);
    }

    /**
     * 获取图标URL（根据不同的图标类型提取对应字段）
     */
    private String getIconUrl(MineV2Entity mineV2Entity, IconType targetType, IconCategory category) {
        // VIP URLs come from the membership page entity, normal URLs from the setting, message and
        // scanner entities; a missing entity at either level yields "".
        if (targetType == IconType.VIP) {
            // VIP类型从MemberShip获取
            MemberShipEntity.PageEntity pageEntity = mineV2Entity.getMemberShip() != null ? mineV2Entity.getMemberShip().getPage() : null;
            if (pageEntity == null) return "";

            switch (category) {
                case SETTING:
                    return pageEntity.getSettingIconUrl();
                case MESSAGE:
                    return pageEntity.getMessageIconUrl();
                case SCANNER:
                    return pageEntity.getScannerIconUrl();
            }
        } else {
            // NORMAL类型从各自的实体获取
            switch (category) {
                case SETTING:
                    return mineV2Entity.getSetting() != null ? mineV2Entity.getSetting().getIcon() : "";
                case MESSAGE:
                    return mineV2Entity.getMessage() != null ? mineV2Entity.getMessage().getIcon() : "";
                case SCANNER:
                    return mineV2Entity.getScanner() != null ? mineV2Entity.getScanner().getIcon() : "";
            }
        }
        // The switches have no default branch, so the compiler needs this return.
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while selected restarts tracking and requests data again; the pendant report is
        // sent at once here, unlike the delayed one in onTabSelect.
        if (tabSelect) {
            onRealTabSelect(true);
            if (null != taskCenterPendantView) {
                taskCenterPendantView.upDataBuryLog((id, map) -> XrsBury.showBury4id(id, map));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only ends tracking if this tab was the selected one, matching onResume.
        if (tabSelect) {
            pausePage();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Before this point onTabSelect only records the flag; the first onResume afterwards
        // applies it.
        isViewCreated = true;
    }


    /**
     * On a change to selected, the pendant show report is posted 100ms later through the main
     * handler. The flag is stored in every case, but the page only reacts once the view exists.
     */
    @Override
    public void onTabSelect(boolean select) {
        if (tabSelect != select) {
            if (select) {
                if (null != taskCenterPendantView) {
                    taskCenterPendantView.upDataBuryLog((id, map) -> AppMainHandler.postDelayed(() -> XrsBury.showBury4id(id, map), 100));
                }
            }
        }
        tabSelect = select;
        if (isViewCreated) {
            onRealTabSelect(select);
        }
    }

    /**
     * On select it resets the once-per-selection flag, starts tracking and asks the manager for
     * data; the answer arrives later through onUpdate. On deselect it runs pausePage.
     */
    private void onRealTabSelect(boolean select) {
        if (select) {
            userInfoShow = false;
            onPvStart();
            mineV2Manager.requestMineData();
        } else {
            pausePage();
        }
    }

    /**
     * The first adapter update waits 300ms; the posted task sets this to 0, so later refreshes are
     * posted with no delay.
     */
    private int delayTime = 300;

    /**
     * 切换身份提示
     */
    private void showChangeRoleTip(MineV2Entity mineV2Entity) {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            roleChangeNoticeTv.setVisibility(View.GONE);
            return;
        }

        if (null == mineV2Entity) {
            roleChangeNoticeTv.setVisibility(View.GONE);
            return;
        }
        MinePublicEntity setting = mineV2Entity.getSetting();
        if (null == setting || setting.getIsShow() != 1) {
            roleChangeNoticeTv.setVisibility(View.GONE);
            return;
        }

        boolean isShow = ShareDataManager.getInstance().getBoolean("sp_role_change_tip_show", true, 1);
        roleChangeNoticeTv.setVisibility(isShow ? View.VISIBLE : View.GONE);

        //设置文本控件的margin值,修改后重新setLayoutParams
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roleChangeNoticeTv.getLayoutParams();
        // Assumes the tip sits in a RelativeLayout. The right margin is 50dp when the message
        // entry has a nonzero isShow and 6dp otherwise, with 50dp at the top in both cases.
        if (layoutParams != null) {
            MinePublicEntity message = mineV2Entity.getMessage();
            if (message != null && message.getIsShow() != 0) {
                layoutParams.setMargins(0, XesDensityUtils.dp2px(50), XesDensityUtils.dp2px(50), 0);
            } else {
                layoutParams.setMargins(0, XesDensityUtils.dp2px(50), XesDensityUtils.dp2px(6), 0);
            }
            roleChangeNoticeTv.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both steps share one try block, so a missing manager, never created on another host,
        // only prints a stack trace after unregistering.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            mineV2Manager.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called through OnUpdateMineListener by the manager and the adapter. Each call refreshes the
     * page, but the six show events go out only on the first call after a tab selection.
     */
    @Override
    public void onUpdate() {
        setMinePageData();
        if (!userInfoShow) {
            userInfoShow = true;
            HashMap<String, String> map = new HashMap<>();
            XrsBury.showBury4id("show_05_01_017", map);
            XrsBury.showBury4id("show_05_01_018", map);
            XrsBury.showBury4id("show_05_01_019", map);
            XrsBury.showBury4id("show_05_148_002", map);
            XrsBury.showBury4id("show_05_148_003", map);
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("resource_type", bgResourceType);
            XrsBury.showBury4id("show_05_148_001", map1);
        }
    }

    /**
     * 更新消息红点
     */
    @Override
    public void onMsgRedPoint(ObserverData... msgData) {
        // Expects at least three values in the order common, system, red point. A common count
        // wins over a system count; the red-point shape is used only when both counts are null,
        // and if all three are null the count is cleared. For example, common null and system set
        // shows the system count.
        ObserverData commonMsg = msgData[0];
        ObserverData systemMsg = msgData[1];
        ObserverData redPoint = msgData[2];
        boolean userVisibleHint = getUserVisibleHint();
        if (commonMsg == null && systemMsg == null && redPoint == null) {
            mNavigationView.setMessageCount(userVisibleHint, null);
        } else if (commonMsg != null) {
            mNavigationView.setMessageCount(userVisibleHint, commonMsg);
        } else if (systemMsg != null) {
            mNavigationView.setMessageCount(userVisibleHint, systemMsg);
        } else {
            mNavigationView.setMessageShape(redPoint);
        }
    }

    /**
     * 更新用户信息
     *
     * @param updateUserEvent action
     */
    @Subscribe
    public void subUpdateUserEvent(UpdateUserEvent updateUserEvent) {
        // Uses EventBus's default thread mode, so it runs on the posting thread; the event's
        // message is passed on as the change code.
        initUserData(updateUserEvent.getMessage());
    }


    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActionEvent event) {
        // Delivered on the main thread; a login refreshes the user views with change code 0.
        initUserData(0);
    }

    /**
     * Stops the manager and tracking, clears the message shape unless it is a long-show one, and
     * pauses the pagers of encourage items. Items use template 102 and are matched by content
     * index, which assumes the content list and adapter positions line up; positions with no bound
     * holder return null and are skipped.
     */
    private void pausePage() {
        mineV2Manager.onPause();
        XrsBury.onFragmentPvEnd(MineV2Fragment.class);
        if (mNavigationView != null && !mNavigationView.lastShapeIsLongShow()) {
            mNavigationView.setMessageShape(null);
        }

        MineV2Entity mineV2Entity = mineV2Manager.getMineV2Entity();
        if (mineV2Entity != null) {
            List<MineV2ItemEntity> dataList = mineV2Entity.getContent();
            for (int i = 0; i < dataList.size(); i++) {
                MineV2ItemEntity entity = dataList.get(i);
                if (entity != null && entity.getTemplateId() == 102) {
                    RecyclerView.ViewHolder viewHolder = mRvList.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null && viewHolder instanceof MineEncourageViewHolder) {
                        MineEncourageViewHolder viewHolder1 = (MineEncourageViewHolder) viewHolder;
                        viewHolder1.pauseViewPager();
                    }
                }
            }
        }
    }

    /**
     * 显示页面后 根据规则更换布局
     */
    private void onPvStart() {
        // Any exception while starting tracking is printed, so tab selection and the data request
        // that follows still go ahead.
        try {
            mineV2Manager.onResume();
            if (null != mineV2Adapter) {
                mineV2Adapter.clearBuryMap();
            }
            XrsBury.onFragmentPvStart(MineV2Fragment.class);
            if (mNavigationView != null) {
                mNavigationView.xrsShowBury();
            }
            String show_05_01_029 = mContext.getString(R.string.show_05_01_029);
            XrsBury.showBury(show_05_01_029);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化用户数据
     */
    private void initUserData(int userInfoChange) {
        // Null checks let EventBus callbacks arrive before the view is inflated without failing.
        if (null != mMineUserInfoView) {
            mMineUserInfoView.initUserData(userInfoChange);
        }
        if (null != mNavigationView) {
            mNavigationView.initNavigationUser();
        }
    }

    /**
     * True only when growth data exists and its URL is non-empty.
     */
    private boolean hasGrowthScheme() {
        if (growthData == null) {
            return false;
        }
        String growthUrl = growthData.getUrl();
        if (TextUtils.isEmpty(growthUrl)) {
            return false;
        }
        return true;
    }


    /**
     * 获取完数据后 调用
     * 刷新 我的页面
     * 包含:
     * 1.用户信息
     * 2.导航
     * 3.用户布局数据
     */
    private void setMinePageData() {
        // Updates that arrive while the tab is not selected are dropped. createManager is retried
        // here in case the host was not ready earlier. The entity is captured for the posted task,
        // so a later refresh posts its own copy.
        if (!tabSelect) {
            return;
        }
        initUserData(0);
        createManager();
        MineV2Entity mineV2Entity = mineV2Manager.getMineV2Entity();
        if (mineV2Entity == null) {
            return;
        }
        growthData = mineV2Entity.getGrowth();
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mineV2Adapter.setMineV2Entity(mineV2Entity);
                delayTime = 0;
            }
        }, delayTime);
        //用户信息View
        mMineUserInfoView.setInfoData(mineV2Entity);
        //设置和消息页面
        mNavigationView.setMsgSettingIcon(mineV2Entity);
        //背景图
        setMineBackground(mineV2Entity);
        //991引导
        check991Guide();

        // The entrance shows whenever a membership object exists, even for non-members. It is
        // built after setMineBackground has set isMember, and that order is what gives the card
        // the right mode.
        if (mineV2Entity.getMemberShip() != null) {
            icMemberEntrance.setVisibility(View.VISIBLE);
            setMemberEntranceView(mineV2Entity.getMemberShip());
        } else {
            icMemberEntrance.setVisibility(View.GONE);
        }

        // Cleared so the setScrollVip call at the end reloads icons for the new data even if the
        // set is unchanged.
        iconType = null;
        // Logged-in members get a top margin of 16dp on pads or 12dp on phones and a rounded
        // background on the list; everyone else gets neither. The cast assumes a LinearLayout
        // parent.
        if (AppBll.getInstance().isAlreadyLogin() && mineV2Entity.getMemberShip() != null && mineV2Entity.getMemberShip().getIsMember() == 1) {
            int topMargin = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? 16 : 12);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvList.getLayoutParams();
            layoutParams.topMargin = topMargin;
            mRvList.setLayoutParams(layoutParams);
            mRvList.setBackground(ContextManager.getContext().getDrawable(R.drawable.shape_share_content_10_f7f7f8));
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvList.getLayoutParams();
            layoutParams.topMargin = 0;
            mRvList.setLayoutParams(layoutParams);
            mRvList.setBackground(null);
        }

        // Applies the current scroll alpha and icon set to the freshly loaded data.
        setScrollVip();
    }


    /**
     * 设置背景资源（包括背景图片和状态栏颜色）
     */
    private void setMineBackground(MineV2Entity mineV2Entity) {
        // With null it changes nothing, which is what the call from onCreateView does. Members
        // take their background from the membership page, others from the entity's background
        // field.
        if (mineV2Entity == null) return;

        MemberShipEntity memberShip = mineV2Entity.getMemberShip();
        String backgroundUrl;

        if (memberShip != null && memberShip.getIsMember() == 1) {
            // VIP模式
            isMember = true;
            backgroundUrl = getMemberBackgroundUrl(memberShip);
        } else {
            // 普通模式
            isMember = false;
            backgroundUrl = mineV2Entity.getBackground();
        }

        // 设置状态栏颜色
        XesBarUtils.setStateBarTextColor(getActivity(), !isMember);

        // 更新背景图片
        updateBackgroundImage(backgroundUrl);
        showChangeRoleTip(mineV2Entity);
    }

    /**
     * 获取VIP背景图片URL
     */
    private String getMemberBackgroundUrl(MemberShipEntity memberShip) {
        MemberShipEntity.PageEntity page = memberShip.getPage();
        return page != null ? page.getBgUrl() : null;
    }

    /**
     * 更新背景图片
     */
    private void updateBackgroundImage(String backgroundUrl) {
        // An empty URL or a repeat of the current URL is a no-op. For example, two refreshes with
        // the same URL load the image only once, and an empty one keeps the previous image.
        if (!TextUtils.isEmpty(backgroundUrl) && !backgroundUrl.equals(currentBackgroundUrl)) {
            currentBackgroundUrl = backgroundUrl;
            Glide.with(mContext)
                    .load(currentBackgroundUrl)
                    .placeholder(R.drawable.personal_mine_default_bg)
                    .error(R.drawable.personal_mine_default_bg)
                    .into(headerBgIV);
        }
    }

    /**
     * 判断是否使用VIP图标
     */
    private boolean shouldUseVipIcon(float startAlpha, float currentAlpha) {
        // Equality counts as VIP, so at alpha exactly 0.6 members still see VIP icons.
        return startAlpha >= currentAlpha;
    }

    /**
     * A new view manager is made on each refresh. If the card or benefits are missing, nothing
     * after that point is configured; benefit entries are optional.
     */
    private void setMemberEntranceView(MemberShipEntity memberShipEntity) {
        MemberViewManager memberViewManager = new MemberViewManager(mContext, icMemberEntrance, isMember);

        MemberShipEntity.CardEntity card = memberShipEntity.getCard();
        MemberShipEntity.BenefitsEntity benefits = memberShipEntity.getBenefits();

        if (card == null || benefits == null) return;

        // RecyclerView setup
        List<MemberShipEntity.BenefitsEntity.EntriesEntity> entries = benefits.getEntries();
        if (entries != null) {
            memberViewManager.setupMemberEquityRecyclerView(entries);
        }

        // Background setup
        memberViewManager.setMemberCardBackground(card);
        memberViewManager.setMemberButtonBackground(card);
        memberViewManager.setMemberBottomCardBackground(benefits);

        // Click listener setup
        memberViewManager.setupButtonClickListener(card);

        // Analytics setup
        memberViewManager.recordShowBury(card);

        // Text content setup
        memberViewManager.fillTextContent(card);

        // Icon and labels setup
        memberViewManager.setIconsAndLabels(card);
    }


    /**
     * 点击我的页面里面的扫一扫进行跳转
     */
    private void goScanner() {
        // Opens the scanner with request code 1, and onActivityResult matches on the same code.
        XrsBury.click("click_67pOrvC3");
        Intent intent = new Intent(mContext, MlkitScannerActivity.class);
        intent.putExtra("cameraAutoZoom", false);
        intent.putExtra("enableCameraPreview", true);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with code 1 is handled. If the jump type extra is absent it
        // defaults to 3, which means web.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String result = data.getStringExtra("scanner_result");
            int cunstomJumpType = data.getIntExtra("scanner_jump_type", 3);
            jump(result, cunstomJumpType);
        }
    }

    /**
     * @param jumpAddress jumpType 2-跳转app模块  3-跳转H5
     */
    private void jump(String jumpAddress, int cunstomJumpType) {
        // Type 3 trims the text and opens it in the browser module; type 2 parses it as a URI and
        // starts an app module. Any other type does nothing.
        switch (cunstomJumpType) {
            case 3:
                goToWebViewPage(jumpAddress.trim());
                break;
            case 2: {
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(Uri.parse(jumpAddress));
            }
            break;
        }

    }

    /**
     * H5 需要跳转H5页面
     */
    private void goToWebViewPage(String url) {
        // The browser module receives the address under the "url" extra.
        Bundle extras = new Bundle();
        extras.putString("url", url);
        EvriRexRouter.startModule(mContext, "/module/Browser", extras);
    }
}
