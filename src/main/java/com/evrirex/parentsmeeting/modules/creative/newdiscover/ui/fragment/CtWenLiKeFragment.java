/*
 * Shows one subject type's list of small-class items, with an optional header row of learning
 * tools and a grade filter popup opened from the top bar. The base load fragment fetches pages
 * through CtWenLiKeViewModel and hands each result to handContentUiByReturnData. A first page
 * replaces the list, header, grade label and popup items, and a later page is appended. Picking a
 * grade only stores its id, and the end of the popup's shrink animation calls changeGrade, so the
 * reload starts once the popup is fully hidden. Two flags block showing or hiding while either
 * animation runs, and handDot gathers ids and titles that onResume and onPause report.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtBaseRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtFragmentGeneralContentLayoutLoadBinding;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.CtWenLiKePopupMenuAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.childAdapter.CtSmallClassChildAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverLearnToolChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverSmallClassChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeGradeInfo;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeRD;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.store.CtWenLikeStore;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode.CtWenLiKeViewModel;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.learnToolLayout.LearnToolLinearLayout;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文理科
 */
public class CtWenLiKeFragment extends CtMVVMLoadFragment<CtDiscoverGeneral<CtDiscoverSmallClassChild>, CtWenLiKeRD, CtWenLikeStore, CtFragmentGeneralContentLayoutLoadBinding, CtWenLiKeViewModel> implements LearnToolLinearLayout.ILearnToolHelpListener {
    /**
     * Argument keys written by newInstance and read back in initParamsByBase.
     */
    public static final String SUBJECT_TITLE = "SUBJECT_TITLE";
    public static final String SUBJECT_TYPE = "SUBJECT_TYPE";
    /**
     * Only SUBJECT_TYPE_WEN and SUBJECT_TYPE_LI get a title from getToolBarTitle; any other
     * subjectType yields an empty title even when barTitle is set.
     */
    public static final int SUBJECT_TYPE_WEN = 1;//文科
    public static final int SUBJECT_TYPE_LI = 2;//理科
    /**
     * -1 means no grade index yet. The first refresh with a grade list copies the response's
     * current index here, and after that only a popup click changes it, so later refreshes keep
     * the user's choice.
     */
    protected int lastScreenIndex = -1;/*上一次的年级index*/;
    protected RecyclerView recyclerView;
    protected ViewGroup screenContainer;
    protected TextView screenTextView;
    protected ImageView screenImageView;
    /**
     * Both builders hold underscore-joined values built by handDot and are recreated on every
     * first page; they stay null until data arrives, which onResume and onPause turn into "".
     */
    private StringBuilder dotForLearnToolBuilder;
    private StringBuilder dotForWeiKeBuilder;
    private CtSmallClassChildAdapter ctSmallClassChildAdapter;
    /*学习工具*/
    private LearnToolLinearLayout headView;
    /*筛选数据*/
    private List<CtWenLiKeGradeInfo> gradeInfoList;
    /*条目 显示年级 二级页面*/
    private ViewGroup popupContainer;
    /*是否执行显示 隐藏动画*/
    private boolean isAnimatorShowing = false;
    /*是否执行显示 隐藏动画*/
    private boolean isAnimatorHiding = false;
    /*展开动画*/
    private AnimatorSet popupExpandAnimator;
    /*收缩动画*/
    private AnimatorSet popupShrinkAnimator;
    /*二级页面 蒙层*/
    private View popupMaskView;
    /*二级页面 显示可选择的年级*/
    private CtWenLiKePopupMenuAdapter popupMenuAdapter;
    /*二级页面*/
    private RecyclerView popupRecyclerView;
    /*文科or理科*/
    private int subjectType;
    /*顶部bar 标题*/
    private String barTitle;
    /*临时变量 在收缩动画的结束帧 当且gradeId大于0 去更新数据*/
    private int tempNewGradeId = -1;


    /**
     * The values go into the argument Bundle, so initParamsByBase can read them again after the
     * fragment is recreated.
     */
    public static CtWenLiKeFragment newInstance(int subjectType, String barTitle) {
        CtWenLiKeFragment fragment = new CtWenLiKeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SUBJECT_TYPE, subjectType);
        bundle.putString(SUBJECT_TITLE, barTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so login events arrive for the whole fragment
        // lifetime, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any login change reloads from scratch; MAIN thread mode runs loadData on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginActionEvent event) {
        loadData();
    }

    @Override
    protected void initParamsByBase() {
        // With no arguments, subjectType stays 0 and barTitle null, which gives an empty toolbar
        // title.
        Bundle data = getArguments();
        if (data != null) {
            subjectType = data.getInt(SUBJECT_TYPE);
            barTitle = data.getString(SUBJECT_TITLE);
        }
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initViewByBase(View rootView) {
        // barLayout is read after the base call; if it is null, initScreening returns early and
        // the three screen views stay unbound.
        super.initViewByBase(rootView);
        initScreening(barLayout);
        initRecyclerView(rootView);
        initPopupScreenView(rootView);
    }

    private void initPopupScreenView(View rootView) {
        popupContainer = rootView.findViewById(R.id.ct_newdiscover_wenlike_popup_container);
        popupMaskView = rootView.findViewById(R.id.ct_newdiscover_wenlike_popup_maskView);
        popupRecyclerView = rootView.findViewById(R.id.ct_newdiscover_wenlike_popup_recyclerView);
        // Touches that the popup's children don't consume (the mask area) close the popup, and
        // returning true keeps them from reaching the list underneath. Later events of the same
        // gesture return early once the shrink animation has started.
        popupContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePopupView();
                return true;
            }
        });
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Passes the subject type read from the arguments to the view model right after the base
        // class sets mViewModel.
        mViewModel.setSubjectType(subjectType);
    }

    /**
     * The view id comes from getRecyclerViewId, so a subclass can override it to point at another
     * list.
     */
    protected void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(getRecyclerViewId());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        ctSmallClassChildAdapter = new CtSmallClassChildAdapter(getActivity());
        recyclerView.setAdapter(ctSmallClassChildAdapter);
    }

    protected void initScreening(View topBar) {
        if (topBar == null) {
            return;
        }
        screenContainer = topBar.findViewById(R.id.ct_newdiscover_wenlike_screen_container);
        screenTextView = topBar.findViewById(R.id.ct_newdiscover_wenlike_topbar_screen_text);
        screenImageView = topBar.findViewById(R.id.ct_newdiscover_wenlike_topbar_screen_image);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.ct_newdiscover_fragment_wenlike;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.ct_newdiscover_smartReFreshLayout;
    }

    @Override
    protected boolean isContentEmpty() {
        // The content counts as empty before the adapter exists, as well as when it has no items.
        return ctSmallClassChildAdapter == null || ctSmallClassChildAdapter.isEmpty();
    }

    @Override
    protected boolean enableRefresh() {
        // No pull-to-refresh; first pages come from loadData (also called on login change) or
        // changeGrade, and the refresh layout only loads more.
        return false;
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected int getPageStateLayoutId() {
        return R.id.pageStateLayout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ct_fragment_wenlike_content_layout_load;
    }

    @Override
    protected int getBarLayoutId() {
        return R.id.topBarLayout;
    }

    @Override
    protected int getBackIconId() {
        return R.id.ct_newdiscover_wenlike_left_icon;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    protected int getToolBarTitleTextViewId() {
        return R.id.ct_newdiscover_wenlike_topbar_title;
    }

    @Override
    protected String getToolBarTitle() {
        // Example: subjectType 1 with a null barTitle gives "文科", subjectType 2 with barTitle
        // "Physics" gives "Physics", and subjectType 0 gives "".
        String title = "";
        if (subjectType == SUBJECT_TYPE_WEN) {
            title = TextUtils.isEmpty(barTitle) ? "文科" : barTitle;
        } else if (subjectType == SUBJECT_TYPE_LI) {
            title = TextUtils.isEmpty(barTitle) ? "理科" : barTitle;
        }
        return title;
    }

    protected int getRecyclerViewId() {
        return R.id.ct_newdiscover_recyclerView;
    }

    @Override
    public Class<CtWenLiKeViewModel> getViewModelClass() {
        return CtWenLiKeViewModel.class;
    }

    @Override
    protected void handContentUiByReturnData(CtWenLiKeRD ctWenLiKeRD, boolean isRefresh) {
        // The shared info is handed to the adapter before either branch, so both replaced and
        // appended items bind with the latest response's shared values.
        List<CtDiscoverGeneral<CtDiscoverSmallClassChild>> dataList = ctWenLiKeRD.getDataList();/*小班课数据*/
        List<CtDiscoverGeneral<CtDiscoverLearnToolChild>> headList = ctWenLiKeRD.getHeadList();/*学习工具*/
        CtDiscoverShared shared = ctWenLiKeRD.getShared();
        ctSmallClassChildAdapter.setDiscoverShared(shared);
        if (isRefresh) {
            // The header view is inflated once and reused by later refreshes; attachToRoot is
            // false because the adapter places it as a header.
            if (headView == null) {
                headView = (LearnToolLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ct_newdiscover_item_learn_tool_container, recyclerView, false);
                headView.setiLearnToolHelpListener(this);
            }
            // An empty or missing tool list drops the header, so a grade without tools shows no
            // empty header row.
            if (headList == null || headList.isEmpty()) {
                /*移除*/
                ctSmallClassChildAdapter.removeHeaders();
            } else {
                /*增加*/
                bindHeadView(headView, headList, shared);
                ctSmallClassChildAdapter.setHeaderView(headView);
            }
            /*筛选数据*/
            gradeInfoList = ctWenLiKeRD.getGradeInfoList();
            // When a refresh has no grade list, the label, click listener and popup items from the
            // previous refresh stay as they were.
            if (gradeInfoList != null && !gradeInfoList.isEmpty()) {
                // The label uses the response's index, while lastScreenIndex follows it only on
                // the first refresh.
                int curGradeIndex = ctWenLiKeRD.getCurGradeIndex();
                if (lastScreenIndex < 0) {
                    lastScreenIndex = curGradeIndex;
                } else {
                    int lastIndex = lastScreenIndex;
                }
                String curGradeName = gradeInfoList.get(curGradeIndex).getGradeName();
                screenTextView.setText(curGradeName);
                screenImageView.setImageResource(R.drawable.icon_grade_screening_arrow_down);

                initPopupView(gradeInfoList);
                // The listener is replaced on each refresh. Visibility is read before toggling, so
                // the click event is only sent when the tap opens the popup.
                screenContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        boolean isItShow = popupContainer.getVisibility() != View.VISIBLE;
                        showOrHidePopupView();
                        if (isItShow) {
                            CtBuryUtil.clickBury(getString(R.string.find_click_04_006_003), mViewModel.getCurGradeId(), mViewModel.getSubjectType());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            // A first page replaces all items and jumps to the top, so a grade change never keeps
            // the old scroll position.
            ctSmallClassChildAdapter.setData(dataList);
            recyclerView.getLayoutManager().scrollToPosition(0);
            // true makes handDot start fresh builders for this page.
            handDot(dataList, headList, true);
        } else {
            // Load-more appends items, and any tool list in this response is also appended to the
            // tool string.
            ctSmallClassChildAdapter.addDatas(dataList);
            handDot(dataList, headList, false);
        }

    }

    private void bindHeadView(LearnToolLinearLayout parent, List<CtDiscoverGeneral<CtDiscoverLearnToolChild>> list, CtDiscoverShared shared) {
        parent.bindChildren(list, shared);
    }

    /**
     * Uses a three-column grid; the layout manager and adapter are made once, while the items and
     * the click listener are replaced on every call.
     */
    public void initPopupView(List<CtWenLiKeGradeInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (popupMenuAdapter == null) {
            popupRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));/*3列*/
            popupMenuAdapter = new CtWenLiKePopupMenuAdapter(getActivity());
            popupRecyclerView.setAdapter(popupMenuAdapter);
        }
        popupMenuAdapter.setData(list);
        popupMenuAdapter.setOnItemClickListener(new CtBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, final int index) {
                // Tapping the grade already selected just closes the popup without reloading.
                if (index == lastScreenIndex) {
                    hidePopupView();
                    return;
                }
                // Both items are looked up before lastScreenIndex changes; if either is missing,
                // nothing changes and the popup stays open.
                CtWenLiKeGradeInfo lastInfo = popupMenuAdapter.getItemAt(lastScreenIndex);
                CtWenLiKeGradeInfo newInfo = popupMenuAdapter.getItemAt(index);
                if (lastInfo == null || newInfo == null) {
                    return;
                }
                int lastGId = lastInfo.getGradeId();
                final int newGId = newInfo.getGradeId();
                // The selection flags move before lastScreenIndex is overwritten, because the old
                // index is still needed to clear the old flag.
                handPopupMenuItemUIChange(index, lastScreenIndex);
                lastScreenIndex = index;
                // The old grade's items are cleared at once, so they don't show while the popup
                // shrinks and the new grade loads.
                ctSmallClassChildAdapter.clearData();
                /*赋值新的GradeId*/
                tempNewGradeId = newGId;
                hidePopupView();
                CtBuryUtil.clickBury(getString(R.string.find_click_04_007_001), lastGId, mViewModel.getSubjectType(), newGId);
            }
        });

    }

    /**
     * Clears the old item's flag and sets the new one, refreshing each position; a missing item at
     * either index is skipped.
     */
    private void handPopupMenuItemUIChange(int newIndex, int lastIndex) {
        CtWenLiKeGradeInfo newInfo = popupMenuAdapter.getItemAt(newIndex);
        CtWenLiKeGradeInfo lastInfo = popupMenuAdapter.getItemAt(lastIndex);
        if (lastInfo != null) {
            lastInfo.setHasSelect(false);
            popupMenuAdapter.notifyMyItemChanged(lastIndex);
        }
        if (newInfo != null) {
            newInfo.setHasSelect(true);
            popupMenuAdapter.notifyMyItemChanged(newIndex);
        }
    }

    /*只有动画已经执行完毕 且没有正在执行动画 才可以执行popupView显示or隐藏*/
    private void showOrHidePopupView() {
        // Chooses only by visibility, so GONE or INVISIBLE both open the popup; the animation
        // guards live in the two methods it calls.
        if (popupContainer.getVisibility() != View.VISIBLE) {
            showPopupView();
        } else {
            hidePopupView();
        }
    }

    private void showPopupView() {
        // Ignored while either animation runs, so rapid taps can't start overlapping animations.
        if (isAnimatorShowing || isAnimatorHiding) {
            return;
        }
        // The container is made visible first so the list gets laid out. The global layout
        // callback then runs once its height is known, and that height is the slide's start
        // offset.
        popupContainer.setVisibility(View.VISIBLE);
        popupRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The expand set is built once with the height from the first layout, and later
                // opens reuse that offset. Example: a 300 px list slides from -300 to 0 in 300 ms
                // while the mask fades from 0 to 1.
                if (popupExpandAnimator == null) {
                    ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(popupRecyclerView, "translationY", -popupRecyclerView.getHeight(), 0);
                    translationYAnimator.setDuration(300);
                    TimeInterpolator timeInterpolator = new AccelerateDecelerateInterpolator();
                    translationYAnimator.setInterpolator(timeInterpolator);
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(popupMaskView, "alpha", 0f, 1f);
                    alphaAnimator.setDuration(300);
                    alphaAnimator.setInterpolator(timeInterpolator);
                    popupExpandAnimator = new AnimatorSet();
                    popupExpandAnimator.play(translationYAnimator).with(alphaAnimator);
                    popupExpandAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            isAnimatorShowing = true;
                            // The arrow turns up when the expand animation starts and back down in
                            // hidePopupView.
                            screenImageView.setImageResource(R.drawable.icon_grade_screening_arrow_up);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isAnimatorShowing = false;
                        }
                    });
                }
                popupExpandAnimator.start();
                // The listener removes itself after its first call, so each show starts the
                // animation only once.
                popupRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

    }

    private void hidePopupView() {
        // Same guard as showPopupView, so a hide can't cut into a running expand or shrink.
        if (isAnimatorShowing || isAnimatorHiding) {
            return;
        }
        if (popupShrinkAnimator == null) {
            // Built once, sliding from 0 to minus the list height taken at the first hide, with
            // the mask fading from 1 to 0 over the same 300 ms.
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(popupRecyclerView, "translationY", 0, -popupRecyclerView.getHeight());
            translationYAnimator.setDuration(300);
            final TimeInterpolator timeInterpolator = new AccelerateDecelerateInterpolator();
            translationYAnimator.setInterpolator(timeInterpolator);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(popupMaskView, "alpha", 1f, 0f);
            alphaAnimator.setDuration(300);
            alphaAnimator.setInterpolator(timeInterpolator);
            popupShrinkAnimator = new AnimatorSet();
            popupShrinkAnimator.play(translationYAnimator).with(alphaAnimator);
            popupShrinkAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatorHiding = true;
                }

                /*防止动画快速收缩还没执行完 又多次点击，当收缩完全结束，开始去更新数据*/
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The container is hidden and the flag cleared only when the shrink ends. A
                    // pending id above 0 is then loaded and reset to -1, so a later plain close
                    // doesn't reload.
                    popupContainer.setVisibility(View.GONE);
                    isAnimatorHiding = false;
                    if (tempNewGradeId > 0) {
                        mViewModel.changeGrade(tempNewGradeId, getDefaultPageLoadingStyle(), 1);
                        tempNewGradeId = -1;
                    }

                }


            });
        }
        popupShrinkAnimator.start();
        // The arrow turns down as soon as the shrink starts, not when it ends.
        screenImageView.setImageResource(R.drawable.icon_grade_screening_arrow_down);
    }

    /**
     * Example: items with ids 5 and 8 make the class string "5_8_", and a load-more page with id 9
     * makes it "5_8_9_". Tool titles go into the other builder the same way, and a null or empty
     * list adds nothing.
     */
    private void handDot(List<CtDiscoverGeneral<CtDiscoverSmallClassChild>> dataList, List<CtDiscoverGeneral<CtDiscoverLearnToolChild>> headList, boolean isFirstPage) {
        if (isFirstPage) {
            dotForLearnToolBuilder = new StringBuilder();
            dotForWeiKeBuilder = new StringBuilder();
        }
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                CtDiscoverSmallClassChild itemMsg = dataList.get(i).getItemMsg();
                dotForWeiKeBuilder.append(itemMsg.getId()).append("_");
            }
        }
        if (headList != null && !headList.isEmpty()) {
            for (int i = 0, size = headList.size(); i < size; i++) {
                CtDiscoverLearnToolChild itemMsg = headList.get(i).getItemMsg();
                dotForLearnToolBuilder.append(itemMsg.getTitle()).append("_");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            // Reports the current grade id, subject type and both collected strings, using ""
            // before any page has loaded.
            CtBuryUtil.pageStartBury(getString(R.string.find_pv_147), mViewModel.getCurGradeId(), mViewModel.getSubjectType(), dotForLearnToolBuilder != null ? dotForLearnToolBuilder.toString() : "", dotForWeiKeBuilder != null ? dotForWeiKeBuilder.toString() : "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the end event with the same values as onResume, so each start/end pair matches.
        CtBuryUtil.pageEndBury(getString(R.string.find_pv_147), mViewModel.getCurGradeId(), mViewModel.getSubjectType(), dotForLearnToolBuilder != null ? dotForLearnToolBuilder.toString() : "", dotForWeiKeBuilder != null ? dotForWeiKeBuilder.toString() : "");
    }

    @Override
    public void handLearnToolBind(final Object object, final CtDiscoverShared discoverShared, final LearnToolLinearLayout.CtLearnToolItemViewHolder ctLearnToolItemViewHolder) {
        if (!(object instanceof CtDiscoverGeneral)) {
            return;
        }
        final CtDiscoverLearnToolChild itemMsg = (CtDiscoverLearnToolChild) (((CtDiscoverGeneral) object).getItemMsg());
        final String title = itemMsg.getTitle();
        ctLearnToolItemViewHolder.textView.setText(title);
        ImageLoader.with(getActivity()).load(itemMsg.getIconUrl()).placeHolder(R.drawable.ct_image_background).error(R.drawable.ct_image_background).into(ctLearnToolItemViewHolder.imageView);
        ctLearnToolItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The jump always happens first. With no shared info only the SensorsData click is
                // tracked, because the event keys depend on pageType.
                ItemJumpMgr.startActivity(getActivity(), ctLearnToolItemViewHolder.itemView, ((CtDiscoverGeneral) object).getItemJumpMsg());
                if (discoverShared == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String gradeId = discoverShared.getGradeId();
                int pageType = discoverShared.getPageType();
                int subjectId = discoverShared.getSubjectId();
                // pageType 1, 3 and 4 each send their own click event, and only 4 adds the subject
                // id; any other pageType sends no extra event.
                switch (pageType) {
                    case 1:
                        CtBuryUtil.clickBury(getActivity().getString(R.string.find_click_04_01_010), gradeId, title);
                        break;
                    case 4:/*筛选二级页面*/
                        CtBuryUtil.clickBury(getActivity().getString(R.string.find_click_04_006_001), gradeId, subjectId, title);
                        break;
                    case 3:
                        CtBuryUtil.clickBury(getActivity().getString(R.string.find_click_04_05_001), gradeId, title);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The show event is sent on every bind that has shared info, so rebinding the header sends
        // it again.
        if (discoverShared == null) {
            return;
        }
        String gradeId = discoverShared.getGradeId();
        int subjectId = discoverShared.getSubjectId();
        /*根据不同的类型打不同的点*/
        if (discoverShared.getPageType() == 1) {
            CtBuryUtil.showBury(getActivity().getResources().getString(R.string.find_show_04_02_001), gradeId, title);//gradeId, title
        } else if (discoverShared.getPageType() == 3) {
            CtBuryUtil.showBury(getActivity().getResources().getString(R.string.find_show_04_03_001), gradeId, title);//gradeId, title
        } else if (discoverShared.getPageType() == 4) {
            CtBuryUtil.showBury(getActivity().getResources().getString(R.string.find_show_04_04_001), gradeId, subjectId, title);//gradeId, subjectId, title
        }
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return null;
    }
}
