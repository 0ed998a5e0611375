/*
 * Shows the mixed-course detail list inside MixtureDetailsActivity and drives its bottom bar:
 * filter popup, online-service entry, a timed tip bubble and the buy button. initData copies the
 * loaded detail entity and ids from MixtureDetailsViewModel into this fragment's own view model,
 * then builds the list and asks for filter options. Buying goes through three steps in order: the
 * filter popup must have been opened, the view model's filterTipStr must be empty, and the user
 * must be logged in. Only then is an encoded id requested, which idEncodeLiveData turns into the
 * order page. EventBus events from elsewhere open the filter or request a preview video.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.contentbase.base.BaseFragment;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback.OnMixtureDetailsScrollListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailBottomMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureFilterBean;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOpenMenuEventEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePreviewEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.page.MixtureDetailBottomServicePager;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.viewmodel.MixtureDetailsMallViewModel;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.viewmodel.MixtureDetailsViewModel;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.LinearLayoutManagerWithSmoothScroller;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget.MixtureCartFilterView;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.FragmentMixtureDetailsMallLayoutBinding;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixtureDetailsMallFragment extends BaseFragment<MixtureDetailsMallViewModel, FragmentMixtureDetailsMallLayoutBinding> {
    /**
     * Current filter choices, keyed by the filter view's key. It is sent whole with every
     * getMixtureSift request, so one selection keeps the earlier ones.
     */
    private final HashMap<String, String> filterMap = new HashMap<>();
    private MixtureDetailsAdapter mixtureDetailsAdapter;
    private MixtureDetailsActivity mDetailActivity;
    private DataLoadEntity mDataLoadEntity;
    private OnMixtureDetailsScrollListener mOnMixtureDetailsScrollListener;

    /**
     * Set when buying starts while logged out, so onResume can resume the purchase after login
     * returns to this screen.
     */
    public boolean courseIdsOneFlag;
    private BlurPopupWindow.Builder mPopup;
    private MixtureCartFilterView filterView;
    /**
     * True from the moment showFilterWindow runs until the popup is dismissed; isInterrupt reads
     * it to decide whether the first buy tap only opens the filter.
     */
    private boolean isFilterShowing;

    public int setContentView() {
        return R.layout.fragment_mixture_details_mall_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView; the isRegistered guard in
        // registerEventBus keeps a second initView from registering twice, which EventBus rejects.
        registerEventBus();
        // The cast assumes the host is always MixtureDetailsActivity; scrollToTitleIdView later
        // calls its title-type methods.
        mDetailActivity = (MixtureDetailsActivity) mActivity;
        filterView = new MixtureCartFilterView(mContext);
        filterView.setListener(new MixtureCartFilterView.OnItemSelectListener() {
            @Override
            public void onItemSelect(String key, String mName) {
                // An empty name means the option was cleared, so the key is removed rather than
                // stored as empty; the full map is then re-queried.
                if (!TextUtils.isEmpty(mName)) {
                    filterMap.put(key, mName);
                } else {
                    filterMap.remove(key);
                }
                // A fresh entity with loading view and tip turned off, so re-filtering refreshes
                // quietly while the popup stays open.
                DataLoadEntity entity = new DataLoadEntity(mContext);
                entity.setShowLoading(false);
                entity.setShowLoadingTip(false);
                viewModel.getMixtureSift(viewModel.aggId, filterMap, entity);
            }

            @Override
            public void cancelPop() {
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mDataLoadEntity = new DataLoadEntity(mContext);

        // A second view model, separate from this fragment's own viewModel, which holds the
        // already loaded detail entity and ids.
        MixtureDetailsViewModel viewModel = getViewModel(MixtureDetailsViewModel.class);
        MixtureDetailMallEntity mValue = viewModel.petDetailLiveData.getValue();
        // With no loaded entity, the list, filter request, bottom bar and page-view event are all
        // skipped; only the red-dot check below still runs.
        if (mValue != null) {
            this.viewModel.mMixtureDetailMallEntity = mValue;
            this.viewModel.aggId = viewModel.aggId;
            this.viewModel.sourceId = viewModel.sourceId;
            // Runs before initRecyclerView, which reads viewModel.mDataList for the adapter.
            this.viewModel.setMixtureDetailMallEntity();
            this.viewModel.getMixtureSift(this.viewModel.aggId, filterMap, mDataLoadEntity);
            initRecyclerView();
            initBottomMessage();
            Map<String, Object> map = new HashMap<>();
            if (!XesEmptyUtils.isEmpty(this.viewModel.outPublicBuryParam)) {
                map.putAll(this.viewModel.outPublicBuryParam);
            }
            map.put("subject_id", this.viewModel.subjectId);
            XrsBury.showBury4id("pv_TLmG8yOz", GSONUtil.GsonString(map));
        }
        // Runs whether or not the entity was loaded; the dot is hidden again and its read time
        // stored when the service button is tapped.
        if (this.viewModel.isShowRedDot()) {
            showServiceDot(true);
        }
    }

    /**
     * Also called after every filter result, so the buy button's enabled state, background and
     * title follow the latest mBottomMsg. With no message or no title info the button keeps its
     * previous look.
     */
    private void initBottomMessage() {
        if (this.viewModel.mBottomMsg == null ||
                this.viewModel.mBottomMsg.getBtnTitleInfo() == null) {
            return;
        }
        bindingView.buyItNowBut.setEnabled(this.viewModel.mBottomMsg.isRightBtnEnable());
        if (this.viewModel.mBottomMsg.isRightBtnEnable()) {
            bindingView.buyItNowBut.setBackgroundResource(R.drawable.shape_corners_20_solid_eb002a);
        } else {
            bindingView.buyItNowBut.setBackgroundResource(R.drawable.shape_mixture_details_button_bg);
        }
        // Text colour is set to white in both cases; only the background tells enabled from
        // disabled.
        bindingView.buyItNowBut.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
        MixtureDetailBottomMsg.BtnTitleInfo btnTitleInfo = this.viewModel.mBottomMsg.getBtnTitleInfo();
        if (btnTitleInfo != null) {
            bindingView.buyItNowBut.setText(btnTitleInfo.getRightBtnTitle());
        }
    }

    @Override
    protected void initListener() {
        bindingView.backToTopButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // Title type 3 scrolls to position 0 with no offset, see scrollToView.
                scrollToView(3);
            }


        });

        bindingView.tvSelectHelpPop.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {

                // A jump happens only when a popup config with a non-empty URL exists; the tip is
                // then hidden. Otherwise a toast is shown and the tip stays.
                if (viewModel.popupConfig != null && !TextUtils.isEmpty(viewModel.popupConfig.getJumpUrl())) {
                    Map<String, Object> map = new HashMap<>();
                    if (!XesEmptyUtils.isEmpty(viewModel.outPublicBuryParam)) {
                        map.putAll(viewModel.outPublicBuryParam);
                    }
                    map.put("subject_id", viewModel.subjectId);
                    XrsBury.clickBury4id("click_qK8ql7ii", GSONUtil.GsonString(map));
                    StartPath.start(getActivity(), viewModel.popupConfig.getJumpUrl());
                    bindingView.tvSelectHelpPop.setVisibility(View.GONE);
                } else {
                    XesToastUtils.showToast("链接为空，无法跳转");
                }
            }
        });

        //在线客服
        bindingView.tvService.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                super.onLoginClick(v);
                if (viewModel.mBottomMsg == null) {
                    return;
                }
                List<MixtureDetailBottomMsg.ServiceInfo> serviceInfoList = viewModel.mBottomMsg.getServiceInfoList();
                if (XesEmptyUtils.isEmpty(serviceInfoList)) {
                    return;
                }

                Map<String, Object> stringHashMap = new HashMap<>();
                if (!XesEmptyUtils.isEmpty(viewModel.outPublicBuryParam)) {
                    stringHashMap.putAll(viewModel.outPublicBuryParam);
                }
                stringHashMap.put("subject_id", viewModel.subjectId);

                XrsBury.clickBury4id("click_B9C71Ks0", GSONUtil.GsonString(stringHashMap));
                //点击在线客服，更新已读时间
                showServiceDot(false);
                //有多个不显示子内容，弹出列表供用户选择跳转
                if (serviceInfoList.size() == 1) {
                    MixtureDetailBottomMsg.ServiceInfo serviceInfo = serviceInfoList.get(0);
                    if (serviceInfo != null) {
                        String jumpUrl = serviceInfo.getJumpUrl();
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            SchemeUtils.openScheme(getActivity(), jumpUrl);
                        } else {
                            XesToastUtils.showToast("链接为空，无法跳转");
                        }
                    }
                    return;
                }
                // The chooser does not use this entity, but the dialog is still skipped when it is
                // null.
                MixtureDetailMallEntity mMixtureDetailsMallEntity = viewModel.mMixtureDetailMallEntity;
                if (mMixtureDetailsMallEntity == null) {
                    return;
                }
                showBottomServiceDialog(serviceInfoList);
            }

        });

        bindingView.buyItNowBut.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Without course data nothing happens, not even the click event; the click event
                // is sent before isInterrupt, so it is logged even when the tap only opens the
                // filter.
                if (viewModel.mCourseMsg == null) {
                    return;
                }

                Map<String, Object> stringHashMap = new HashMap<>();
                if (!XesEmptyUtils.isEmpty(viewModel.outPublicBuryParam)) {
                    stringHashMap.putAll(viewModel.outPublicBuryParam);
                }
                stringHashMap.put("subject_id", viewModel.subjectId);
                XrsBury.clickBury4id("click_1wt2wEfH", GSONUtil.GsonString(stringHashMap));

                if (isInterrupt()) {
                    return;
                }

                // Logged in: auto-receive and id-encode requests go out, and idEncodeLiveData
                // later opens the order page. Logged out: the flag lets onResume repeat these two
                // calls after login.
                if (AppBll.getInstance().isAlreadyLogin()) {
                    viewModel.getAutoReceive(mDataLoadEntity);
                    viewModel.getMixtureIdEncode(mDataLoadEntity);
                } else {
                    courseIdsOneFlag = true;
                    LoginEnter.openLoginWithDefAnim(mActivity, false, null);
                }
            }
        });

        viewModel.handlerMessageLiveData.observe(this, mMessageType -> {
            // Message 808 shows the tip bubble (or defers it while paused); 809 hides it.
            // showForYouPop posts 809 through the view model after showing the tip.
            if (mMessageType == 808) {
                showForYouPop();
            } else if (mMessageType == 809) {
                bindingView.tvSelectHelpPop.setVisibility(View.GONE);
            }
        });
        // Each filter result refreshes the popup's options and the bottom button, since the button
        // state may depend on the chosen options.
        viewModel.filterBeanLiveData.observe(this, mFilterBean -> {
            filterView.setData(mFilterBean);
            initBottomMessage();
        });

        // These three observers use mixtureDetailsAdapter, which initRecyclerView creates only
        // when the detail entity was present in initData.
        viewModel.notifySyllabusDescLiveData.observe(this, position -> mixtureDetailsAdapter.notifyItemChanged(position));
        viewModel.notifyCourseItemLiveData.observe(this, position -> mixtureDetailsAdapter.notifyItemChanged(position));
        viewModel.notifyOutLineItemLiveData.observe(this, position -> mixtureDetailsAdapter.notifyItemChanged(position));
        viewModel.videoUrlLiveData.observe(this, videoUrlEntity ->
                AppAloneVideoActivity.openPlayerFromCourseDetail(mContext, videoUrlEntity.getUrl(), true,
                        "免费试听", "", viewModel.courseId));
        // The order page URL is built from the encoded id and the view model's sourceId, both
        // inserted as they are.
        viewModel.idEncodeLiveData.observe(this, idEncodeStr -> {

            StartPath.start(mActivity, "https://trade.mall.example/goodspay/#/order-confirm?id_encode=" + idEncodeStr + "&xeswx_sourceid=" + viewModel.sourceId);

        });
    }

    /**
     * Returns true when the buy flow must stop. First tap with the popup closed opens the filter
     * window and stops; with the popup open, a non-empty filterTipStr is shown as a toast and
     * stops; only with the popup open and no tip does the purchase continue.
     */
    private boolean isInterrupt() {
        if (!isFilterShowing) {
            showFilterWindow();
            return true;
        }
        if (!TextUtils.isEmpty(this.viewModel.filterTipStr)) {
            XesToastUtils.showToast(this.viewModel.filterTipStr);
            return true;
        }
        return false;
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called on the main thread for any posted MixtureOpenMenuEventEntity, opening the same filter
     * popup the buy button opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFilter(MixtureOpenMenuEventEntity entity) {
        if (entity != null) {
            showFilterWindow();
        }
    }

    /**
     * Asks the view model for the plan's video URL; the result arrives on videoUrlLiveData, whose
     * observer starts the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreview(MixturePreviewEvent event) {
        if (event != null) {
            viewModel.getMixtureVideoUrl(mDataLoadEntity, event.planId);
        }
    }

    /**
     * 设置返回顶部按钮的可见性
     */
    public void setFeedbackAndSetupVisibility(boolean isVisibility) {
        if (isVisibility) {
            bindingView.backToTopButton.setVisibility(View.VISIBLE);
        } else {
            bindingView.backToTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * isActive follows onResume/onPause so showForYouPop does not change views while the fragment
     * is not in the foreground.
     */
    private boolean isActive;
    /**
     * Set when showForYouPop was called while inactive; onResume shows the tip then, if popups are
     * still enabled.
     */
    private boolean forYouPopDelayed;

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;

        if (viewModel.isPopEnable()) {
            if (forYouPopDelayed) {
                showForYouPop();
            }
        }

        if (mixtureDetailsAdapter != null) {
            mixtureDetailsAdapter.onResume();
        }

        // Completes a buy that was interrupted by login: the flag is cleared first so it runs
        // once, and only if login actually succeeded and oldLoginType is false.
        if (!viewModel.oldLoginType && courseIdsOneFlag) {
            courseIdsOneFlag = false;
            if (AppBll.getInstance().isAlreadyLogin()) {
                viewModel.getAutoReceive(mDataLoadEntity);
                viewModel.getMixtureIdEncode(mDataLoadEntity);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mixtureDetailsAdapter != null) {
            mixtureDetailsAdapter.onDestory();
        }
    }

    public void setOnMixtureDetailsScrollListener(OnMixtureDetailsScrollListener mOnMixtureDetailsScrollListener) {
        this.mOnMixtureDetailsScrollListener = mOnMixtureDetailsScrollListener;
    }

    /**
     * The adapter, layout manager and listener are created once; later calls only replace the data
     * with viewModel.mDataList. The scroll listener must be set before the first call to reach the
     * adapter.
     */
    private void initRecyclerView() {
        if (mixtureDetailsAdapter == null) {
            mixtureDetailsAdapter = new MixtureDetailsAdapter(viewModel.mMixtureDetailMallEntity, this, mOnMixtureDetailsScrollListener);
            bindingView.rvDetailMallMain.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(mContext));
            bindingView.rvDetailMallMain.setAdapter(mixtureDetailsAdapter);
        }
        mixtureDetailsAdapter.setNewData(viewModel.mDataList);

    }

    /**
     * 按照标题type滚动到对应的位置
     */
    public void scrollToView(int currentTitleType) {
        //需要区循环一下列表
        Map<Integer, Integer> recordPosition = new LinkedHashMap<>();
        if (XesEmptyUtils.isEmpty(viewModel.mDataList)) {
            return;
        }
        for (int i = 0; i < viewModel.mDataList.size(); i++) {
            int templateId = viewModel.mDataList.get(i).getTemplateId();
            switch (templateId) {
                case 806:
                    recordPosition.put(806, i);
                    break;
                case 814:
                    recordPosition.put(814, i);
                    break;
            }
        }
        // Type 3 goes to the top; 4 and 5 go to the rows for templates 806 and 814 with the view
        // model's top offset. Example: if 814 sits at row 7, type 5 calls
        // scrollToPositionWithOffset(7, getTopOffset()). Any other type does nothing.
        switch (currentTitleType) {
            case 3:
                scrollToTitleIdView(currentTitleType, 0, 0);
                break;
            case 4:
                Integer courseDescPosition = recordPosition.get(806);
                scrollToTitleIdView(currentTitleType, courseDescPosition, viewModel.getTopOffset());
                break;
            case 5:
                Integer courseSyllabusPosition = recordPosition.get(814);
                scrollToTitleIdView(currentTitleType, courseSyllabusPosition, viewModel.getTopOffset());
                break;
        }
    }

    private void scrollToTitleIdView(int titleId, Integer position, int topOffset) {
        LinearLayoutManagerWithSmoothScroller layoutManager = (LinearLayoutManagerWithSmoothScroller) bindingView.rvDetailMallMain.getLayoutManager();
        // A null position means the template is absent from the list, so neither scrolling nor the
        // title change happens.
        if (position == null || layoutManager == null) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(position, topOffset);
        // Updates the activity's title type only when it differs, keeping the activity's selection
        // in step with the jump.
        if (mDetailActivity.getCurrentTitleType() != titleId) {
            mDetailActivity.initTitleType(titleId);
        }
    }

    private void showForYouPop() {
        // While paused the tip is only marked as pending; it is shown on the next onResume.
        if (!isActive) {

            forYouPopDelayed = true;
        } else {
            if (viewModel.popupConfig == null) {
                return;
            }
            forYouPopDelayed = false;

            bindingView.tvSelectHelpPop.setText(viewModel.popupConfig.getText());
            bindingView.tvSelectHelpPop.setVisibility(View.VISIBLE);
            //有效展示后记录时间
            ShareDataManager.getInstance().put(viewModel.subjectId, viewModel.getNextDateTime(), 1);
            viewModel.mHandlerPostDelayedMessage(809);
        }
    }

    private void showServiceDot(boolean status) {
        if (status) {
            bindingView.viewServiceDot.setVisibility(View.VISIBLE);
        } else {
            //记录已读时间
            ShareDataManager.getInstance().put("KEY_MIXTURE_DETAILS_SERVICE_DOT", viewModel.getNextDateTime(), 1);
            bindingView.viewServiceDot.setVisibility(View.GONE);
        }
    }


    private void showFilterWindow() {
        if (viewModel.mCourseMsg != null && !TextUtils.isEmpty(viewModel.mCourseMsg.getCourseTitle())) {
            filterView.setTitle(viewModel.mCourseMsg.getCourseTitle());
        }
        // Set before the data check, so even when there are no filter options and no popup
        // appears, the next buy tap passes the first isInterrupt check.
        isFilterShowing = true;
        MixtureFilterBean mFilterBean = viewModel.filterBeanLiveData.getValue();
        if (mFilterBean == null || mFilterBean.getSiftModule() == null || mFilterBean.getSiftModule().isEmpty()) {
            return;
        }
        RelativeLayout.LayoutParams layoutPar = new RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new popup builder is created on each call and kept in mPopup so cancelPop can dismiss
        // it. It is anchored to the bottom control bar and moved up by that bar's height, and
        // focus is off.
        mPopup = new BlurPopupWindow.Builder(mContext, (Activity) mContext);
        mPopup.setShowAtLocationType(1, -bindingView.rlDetailBottomControlMain.getHeight())
                .setLayoutParams(layoutPar)
                .setFocus(false)
                .setContentView(filterView)
                .show(bindingView.rlDetailBottomControlMain);
        Map<String, Object> stringHashMap = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(viewModel.outPublicBuryParam)) {
            stringHashMap.putAll(viewModel.outPublicBuryParam);
        }
        XrsBury.showBury4id("show_vxCSzXCS", GSONUtil.GsonString(stringHashMap));
        // On dismiss the buy flow returns to its first step, and a pending tip may be shown if
        // popups are enabled.
        mPopup.setOnPopupDismissListener(() -> {
            isFilterShowing = false;
            if (viewModel.isPopEnable()) {
                showForYouPop();
            }
        });
    }

    private void showBottomServiceDialog(List<MixtureDetailBottomMsg.ServiceInfo> serviceInfoList) {
        // Positions 1 and 2 each send their own click event; other positions send nothing. Here
        // subject_id is put before the outer parameters, so an outer subject_id value overrides
        // it, the reverse order from the other events in this class.
        MixtureDetailBottomServicePager mViewPager = new MixtureDetailBottomServicePager(mActivity, (position) -> {
            if (position == 1) {
                Map<String, Object> stringHashMap = new HashMap<>();
                stringHashMap.put("subject_id", viewModel.subjectId);
                if (!XesEmptyUtils.isEmpty(viewModel.outPublicBuryParam)) {
                    stringHashMap.putAll(viewModel.outPublicBuryParam);
                }
                XrsBury.clickBury4id("click_m5QDxlVG", GSONUtil.GsonString(stringHashMap));

            } else if (position == 2) {
                Map<String, Object> stringHashMap = new HashMap<>();
                stringHashMap.put("subject_id", viewModel.subjectId);
                if (!XesEmptyUtils.isEmpty(viewModel.outPublicBuryParam)) {
                    stringHashMap.putAll(viewModel.outPublicBuryParam);
                }
                XrsBury.clickBury4id("click_VeUQeZgm", GSONUtil.GsonString(stringHashMap));
            }
        });
        mViewPager.setDataAndShow(serviceInfoList);
    }
}
