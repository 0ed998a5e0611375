/*
 * Lets a student pick a new class to switch to from their current one, and then submit that
 * choice. initData creates the presenter and HTTP manager and calls loadMore, which asks the
 * presenter for data using the current time and period filter ids. The response arrives in
 * getAdjustCourseDataSuccess or getAdjustCourseDataFailure, which fill the rules bar, the
 * current-class card, the filter labels and the candidate list. A filter popup reports taps to
 * onFilterClick, which changes the filter ids and reloads; a list tap goes to onItemViewClick,
 * which keeps at most one class selected. The Next button sends the selection to
 * checkSaveChangeStuCourse, and its result either opens the confirm fragment, shows a closing
 * dialog, or resets the state and reloads. The filter ids and names and the selected class are
 * kept across reloads and checked against each new response.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseAdjustTeacherOrTimeItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.EmptyCourseAdjustTeacherOrTimeItem;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseListFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.ChooseCourseFilterView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.AdjustCourseListFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ChangeCourseFilterPopView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.evrirex.ui.smartrefresh.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view through the contract callbacks, as the click target for list item
 * widgets through onItemViewClick, and as the listener for the filter popup through onFilterClick.
 */
public class AdjustCourseAdjustFragment extends CrossDifficultyBaseFragment implements AdjustCourseListFragmentContract.View, OnItemViewClickListener , ChooseCourseFilterView.OnFilterItemClickListener {

    private View llRoot;
    private RelativeLayout mRlAppTitleMain;
    private TextView mTvPreView;
    private TextView mTvNextView;
    /**
     * Created once in initData and passed with every presenter request, so initData must run
     * before any loadMore or submit call.
     */
    private CourseInfoHttpManager httpManager;
    /**
     * Created lazily in initData; loadMore and the Next button both call it with no null check.
     */
    private AdjustCourseListFragmentContract.Presenter mPresenter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private DataLoadView mDlvPageLoadView;
    private AppBarLayout mAppBarLayout;
    private View mIncOldCourse;
    private LinearLayout mLlOldTeacherInfoContainer;
    private LinearLayout mLlAdjustCourseRulesContainer;
    private LinearLayout mLlAdjustCourseRulesList;

    private LinearLayoutManager mLayoutManager;
    private AdjustCourseEntity mAdjustCourseEntity;
    /**
     * Backing list for the adapter. A successful load points it at the response's own list (or
     * fills it with one empty-state item), so selection flags set here are stored on the response
     * objects.
     */
    private List<AdjustCourseEntity.AdjustGroupInfo> mAdjustGroupInfoList = new ArrayList<>();
    private RCommonAdapter<AdjustCourseEntity.AdjustGroupInfo> mCourseAdapter;
    private TextView mTvOldCourseTime;
    private TextView mTvOldCourseName;
    private LinearLayout mLlTimeAndPeriodContainer;
    private TextView mTvAdjustTime;
    private TextView mTvAdjustPeriod;
    /**
     * Time options from the last response, each with id, name and a click flag; the filter popup
     * shows them and onFilterClick and updateFilterData set the flags.
     */
    private List<Card> mTimeCardList = new ArrayList<>();
    /**
     * Period options from the last response, handled the same way as the time options.
     */
    private List<Card> mPeriodCardList = new ArrayList<>();
    /**
     * Full-screen filter popup, built once in initView and reused for both the time and the period
     * filters.
     */
    private PopupWindow mPopupWindow;
    private ChooseCourseFilterView mFilterCourseView;
    private String mFilterTimeName; // 时间筛选名称
    private String mFilterPeriodName; // 时段筛选名称
    private String mFilterTimeId; // 时间筛选id
    private String mFilterPeriodId;  // 时段筛选id
    private String mCourseId;
    private String stuCouId;
    private String ruleId;
    /**
     * Group ID of the current class from the last response; it goes with every tracking event,
     * with the page-view end event, and as "courseId" to the confirm fragment.
     */
    private String oldCouseId;
    /**
     * Group and class ID of the selected candidate, set in onItemViewClick and passed to the
     * confirm fragment after a successful check.
     */
    private String newCourseId;
    private String newClassId;

    private int page = 1;
    private HashMap<String, String> args;
    /**
     * Selection state of the tapped item before it is toggled, so a second tap on a selected item
     * clears the selection.
     */
    private boolean hasChecked;
    /**
     * The selected candidate, or null. Next uses it as the selection test, and a reload keeps it
     * only if a row with the same group ID comes back.
     */
    private AdjustCourseEntity.AdjustGroupInfo mNewCourseEntity;
    /**
     * Rule texts from the last response: the bar shows at most two of them, and the popup lists
     * all of them.
     */
    List<String> mAdjustCourseRulesList = new ArrayList<>();

    private View viewAdjust;

    @Override
    protected void initView(View view) {
        // Looks up every view from the inflated layout, reads stuCouId and ruleId from the
        // arguments, and builds the filter popup. Next starts dimmed because nothing is selected
        // yet.
        llRoot = view.findViewById(R.id.ll_adjust_crossdifficulty_studycenter);
        mRlAppTitleMain = (RelativeLayout) view.findViewById(R.id.rl_app_title_main);
        mTvPreView = (TextView) view.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = (TextView) view.findViewById(R.id.btn_title_bar_right);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.abl_study_center_dialog_adjust_top);
        mLlAdjustCourseRulesContainer = (LinearLayout) view.findViewById(R.id.ll_adjust_course_rules_container);
        mLlAdjustCourseRulesList = (LinearLayout) view.findViewById(R.id.ll_adjust_course_rules_list);
        mIncOldCourse = view.findViewById(R.id.inc_old_course_viewgroup);
        initOldCourseView(mIncOldCourse);
        mLlTimeAndPeriodContainer = (LinearLayout) view.findViewById(R.id.ll_adjust_course_filter_container);
        mTvAdjustTime = (TextView) view.findViewById(R.id.tv_adjust_course_left_filter);
        mTvAdjustTime.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_time));
        mTvAdjustPeriod = (TextView) view.findViewById(R.id.tv_adjust_course_right_filter);
        mTvAdjustPeriod.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_period));
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl_study_center_cross_difficulty_adjust_course);
        // Load-more is turned off, so the list only reloads through pull-to-refresh, and that
        // reload replaces the whole list.
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_adjust_crossdifficulty_studycenter);
        mDlvPageLoadView = (DataLoadView) view.findViewById(R.id.dlv_cross_difficulty_adjust_course_page_load);
        viewAdjust = view.findViewById(R.id.view_adjust_over);
        // stuCouId stays null if the fragment was opened without arguments; loadMore and Next then
        // send an empty string for it in their maps.
        Bundle arguments = getArguments();
        if (arguments != null) {
            stuCouId = arguments.getString("stuCouId");
            ruleId = arguments.getString("ruleId");
        }
        initFilterPop();
        updateNextView(false);
        // Lets the top part of the app bar scroll away with the list.
        setAppBarLayoutDragEnable(true);
    }

    /**
     * 设置下一步按钮透明度
     * @param isEnable
     */
    private void updateNextView(boolean isEnable) {
        // Only the alpha changes: the button stays clickable while dimmed, and its click handler
        // checks mNewCourseEntity.
        if (isEnable) {
            mTvNextView.setAlpha(1f);
        } else {
            mTvNextView.setAlpha(0.4f);
        }
    }

    private void initOldCourseView(View viewGroup) {
        // Sets a rounded light background on the reused course card layout so the current class
        // looks different from the candidate rows.
        ViewGroup courseInfoContainer = (ViewGroup)viewGroup.findViewById(R.id.ll_course_info_card_inner);
        courseInfoContainer.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        mTvOldCourseName = (TextView) viewGroup.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = (TextView) viewGroup.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldTeacherInfoContainer = (LinearLayout)viewGroup.findViewById(R.id.ll_teacher_info_container);
    }

    private void updateOldCourseView(AdjustCourseEntity.AdjustGroupInfo oldGroupInfo) {
        // A response without an old group hides the whole current-class card and leaves oldCouseId
        // at its previous value.
        if (oldGroupInfo == null) {
            mIncOldCourse.setVisibility(View.GONE);
            return;
        }
        oldCouseId = oldGroupInfo.getGroupID();
        mIncOldCourse.setVisibility(View.VISIBLE);
        setCourseName(mTvOldCourseName, oldGroupInfo);
        setCourseTime(mTvOldCourseTime, oldGroupInfo.getCourseTime(), oldGroupInfo.getPlanNum());
        // The container is cleared first because this runs on every successful load; without it,
        // teacher rows would pile up on each refresh.
        mLlOldTeacherInfoContainer.removeAllViews();
        ArrayList<TeacherInfoEntity> mainTeacherList = oldGroupInfo.getTeacherEntities();
        ArrayList<TeacherInfoEntity> foreignTeacherList = oldGroupInfo.getForeignEntities();
        ArrayList<TeacherInfoEntity> headeamsterList = oldGroupInfo.getCounselorEntities();
        int teacherListCount = oldGroupInfo.getTeacherListCount();
        boolean isHaveMainTeacher = oldGroupInfo.getTeacherEntities()!= null && oldGroupInfo.getTeacherEntities().size() > 0 ? true:false;
        boolean isHaveForeignTeacher = oldGroupInfo.getForeignEntities()!= null && oldGroupInfo.getForeignEntities().size() > 0 ? true:false;
        int topMargin = 12;
        // The margin goes only on the first teacher block that is not empty. For example, with no
        // main teacher but one foreign teacher, the foreign block gets 12 and the counselor block
        // 0; with neither, the counselor block gets 12.
        int marginTop = isHaveMainTeacher?0:topMargin;
        int marginTopHeadTeacher = isHaveForeignTeacher || isHaveMainTeacher ? 0:topMargin;
        // The main and foreign lists are drawn with first argument 1 and the counselor list with
        // 2, each with the same teacherListCount.
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, mainTeacherList, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, marginTop, foreignTeacherList, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, marginTopHeadTeacher, headeamsterList, teacherListCount);
    }

    /**
     * 初始筛选弹窗
     */
    private void initFilterPop() {
        // Inflated with no parent because the view becomes the popup's content rather than part of
        // the fragment's layout.
        ChangeCourseFilterPopView filterPop = (ChangeCourseFilterPopView) LayoutInflater.from(mContext).inflate(R.layout.view_pop_change_course_filter, null);
        mFilterCourseView = (ChooseCourseFilterView) filterPop.findViewById(R.id.flv_container);
        View mHeaderView = filterPop.findViewById(R.id.view_header);
        View mEmptyView = filterPop.findViewById(R.id.view_empty);
        // Touching the header area consumes the touch and closes the popup, so the touch does not
        // reach views under it.
        mHeaderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissFilterPop();
                return true;
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilterPop();
            }
        });
        mFilterCourseView.setFilterItemClickListener(this);
        // Width and height of -1 are MATCH_PARENT, so the popup fills the window and its header
        // and empty areas act as the dismiss zones around the filter panel.
        mPopupWindow = new PopupWindow(filterPop, -1, -1) {
            @Override
            public boolean isAttachedInDecor() {
                return super.isAttachedInDecor();
            }
        };
        // Focusable plus outside-touchable with a background set lets touches outside the content
        // and the back key close the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissing resets the label that showFilterPop turned red: the filter view's type picks
        // the label ("adjust_time" for time, anything else for period), and an empty filter name
        // brings back the default text.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 更新筛选按钮
                if ("adjust_time".equals(mFilterCourseView.getFilterType())) {
                    setFilterViewColorAndName(mTvAdjustTime, mFilterTimeName, ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_time));
                } else {
                    setFilterViewColorAndName(mTvAdjustPeriod, mFilterPeriodName, ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_period));
                }
            }
        });
    }

    /**
     * A non-empty name shows it in bold red with the "open" icon. A null or empty name shows the
     * default text in normal weight, dark color and the default icon.
     */
    private void setFilterViewColorAndName(TextView tvFilter, String filterName, String defaultName) {
        if (!TextUtils.isEmpty(filterName)) {
            tvFilter.setText(filterName);
            tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_open_icon, 0);
        } else {
            tvFilter.setText(defaultName);
            tvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_default_icon, 0);
        }
    }

    /**
     * 展示筛选弹窗
     */
    private void showFilterPop(String type) {
        // Loads the options for the chosen type into the shared filter view, marks that label red
        // with the retract icon while open, then shows the popup at the top of the window with the
        // filter bar as anchor.
        if (mPopupWindow != null) {
            if ("adjust_time".equals(type)) {
                mFilterCourseView.setData(mTimeCardList, type, 3);
                mTvAdjustTime.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mTvAdjustTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
            } else {
                mFilterCourseView.setData(mPeriodCardList, type, 3);
                mTvAdjustPeriod.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mTvAdjustPeriod.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
            }
            mPopupWindow.showAtLocation(mLlTimeAndPeriodContainer, Gravity.TOP, 0, 0);
        }
    }

    /**
     * 关闭筛选弹窗
     */
    public void dismissFilterPop() {
        // Safe to call when the popup is already closed; a dismissal still runs the onDismiss
        // label update.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

        }
    }

    @Override
    protected void initData() {
        // The null checks make initData safe to call more than once; the same presenter and HTTP
        // manager are reused.
        if (mPresenter == null) {
            mPresenter = new AdjustCourseListFragmentPresenter(this);
        }
        if (httpManager == null) {
            httpManager = new CourseInfoHttpManager(mActivity);
        }
        // The first load uses the opaque white overlay because there is no content behind it yet.
        beginLoadingWithEmptyBg();
        loadMore();
    }


    @Override
    protected void initListener() {
        // Pull-to-refresh reloads with the current filters; the list keeps the selection if that
        // group comes back.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mTvAdjustTime.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Stops any fling and collapses the app bar before the popup opens, so the filter
                // bar is at the top. The toggle runs 150 ms later instead of in the same frame.
                mRecyclerView.stopScroll();
                mAppBarLayout.setExpanded(false);
                mTvAdjustTime.postDelayed(mAdjustTimeRunnable, 150);
                // Tracking click with the current class's group ID; the period button below sends
                // its own event key.
                BuryUtil.click(R.string.click_05_104_003, oldCouseId);
            }
        });

        mTvAdjustPeriod.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mRecyclerView.stopScroll();
                mAppBarLayout.setExpanded(false);
                mTvAdjustPeriod.postDelayed(mAdjustPeriodRunnable, 150);
                BuryUtil.click(R.string.click_05_104_004, oldCouseId);
            }
        });

        // Back goes through the activity's back handling, not a direct finish.
        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                mActivity.onBackPressed();
            }
        });

        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                BuryUtil.click(R.string.click_05_104_002, oldCouseId);
                // With nothing selected, Next shows a prompt toast and a tracking event and makes
                // no request.
                if (mNewCourseEntity == null) {
                    XESToastUtils.showToast(mContext, ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_please_choose_course));
                    BuryUtil.show(R.string.show_05_104_001, oldCouseId);
                    return;
                }
                Map<String, String> params = new HashMap<>(5);
                params.put("stuCouId", stuCouId == null ? "" : stuCouId);
                params.put("ruleId", ruleId == null ? "" : ruleId);
                params.put("newCourseId", newCourseId == null ? "" : newCourseId);
                // The transparent overlay keeps the list visible while the check runs;
                // checkSaveStuCourseSuccess or checkSaveStuCourseFailure hides it.
                beginLoading();
                // Sends the selected entity's group and class IDs, not newCourseId and newClassId;
                // onItemViewClick sets both from the same row.
                mPresenter.checkSaveChangeStuCourse(httpManager, stuCouId, mNewCourseEntity.getGroupID(), mNewCourseEntity.getClassID());
            }
        });

        /*
        调课规则
         */
        mLlAdjustCourseRulesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup with the full rule list from the last response.
                showAdjustCourseRulesPop();
                BuryUtil.click(R.string.click_05_104_005);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_crossdifficulty_adjust;
    }


    /**
     * Always asks for the whole candidate list for the current filters. An empty or null filter id
     * is passed as it is, which means no filter on that dimension.
     */
    private void loadMore() {
        args = new HashMap<>(5);
        args.put("stuCouId", stuCouId == null ? "" : stuCouId);
        args.put("timeId", mFilterTimeId);
        args.put("periodId", mFilterPeriodId);
        mPresenter.getAdjustCourseData(httpManager, stuCouId, mFilterTimeId, mFilterPeriodId);
    }

    /**
     * 开始加载动画
     */
    private void beginLoading() {
        // Overlay used over existing content (restart and submit): transparent with the loading
        // view's own background.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    private void beginLoadingWithEmptyBg() {
        // Opaque white overlay with no loading background, used when there is nothing to show yet
        // (first load and retries).
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mDlvPageLoadView.setShowLoadingBackground(false);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * 关闭加载动画
     */
    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    private void setLoadingError(int errorType, String message){
        // Type 1 shows the network error view with a retry through the load view's listener. Any
        // other type, including server error codes passed from getAdjustCourseDataFailure, shows
        // the empty-data view, and tapping its center area reloads.
        if (errorType == 1) {
            mDlvPageLoadView.setWebErrorTipResource(message);
            mDlvPageLoadView.showErrorView(1, 1);
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    beginLoadingWithEmptyBg();
                    loadMore();
                }
            });
        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(message);
            mDlvPageLoadView.showErrorView(4, 2);
            // The retry target is the empty view's center layout, found by ID inside the load
            // view, so only taps there reload.
            RelativeLayout mRlMainContent = (RelativeLayout) mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            mRlMainContent.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    super.onUnDoubleClick(view);
                    beginLoadingWithEmptyBg();
                    loadMore();
                }
            });
        }
    }

    @Override
    public void onItemViewClick(int clickType, int layoutPosition) {
        // Only the checkbox widget of a row counts, and the position is checked against the list
        // size so a stale position after a reload does nothing.
        if (clickType == R.id.cb_study_center_adjust_dialog_group_item && mAdjustGroupInfoList != null && mAdjustGroupInfoList.size() > layoutPosition) {
            hasChecked = mAdjustGroupInfoList.get(layoutPosition).isSelected();
            // Clears every row, then sets the tapped row to the opposite of its old state. For
            // example, tapping row 2 while row 0 is selected leaves only row 2 selected, and
            // tapping row 2 again leaves none.
            for (int i = 0; i < mAdjustGroupInfoList.size(); i++){
                mAdjustGroupInfoList.get(i).setSelected(false);
            }
            mAdjustGroupInfoList.get(layoutPosition).setSelected(!hasChecked);
            // Refreshes the whole adapter because up to two rows change (the old one and the new
            // one).
            mCourseAdapter.notifyDataSetChanged();
            if (mAdjustGroupInfoList.get(layoutPosition).isSelected()) {
                newCourseId = mAdjustGroupInfoList.get(layoutPosition).getGroupID();
                newClassId = mAdjustGroupInfoList.get(layoutPosition).getClassID();
                updateNextView(true);
                mNewCourseEntity = mAdjustGroupInfoList.get(layoutPosition);
            } else {
                // newClassId is left as it was when deselecting; Next decides by mNewCourseEntity.
                newCourseId = null;
                mNewCourseEntity = null;
                updateNextView(false);
            }
        }
    }

    /**
     * Clears the selection and all four filter fields, so the next loadMore asks for the
     * unfiltered list.
     */
    private void resetData() {
        newCourseId = null;
        mNewCourseEntity = null;
        mFilterTimeName = "";
        mFilterTimeId = "";
        mFilterPeriodName = "";
        mFilterPeriodId = "";
        updateNextView(false);
    }

    @Override
    public void onReStart() {
        super.onReStart();
        // Coming back to this fragment reloads with the transparent overlay and the current
        // filters; a selection that is still offered stays selected.
        beginLoading();
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view timer; onPause ends it.
        XrsBury.onFragmentPvStart(AdjustCourseAdjustFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-view timer with the current class's group ID under "origin_courseid".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("origin_courseid", oldCouseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(AdjustCourseAdjustFragment.class, jsonObject);
    }

    /**
     * Toggles the popup: a tap while it is open closes it, otherwise the time options open.
     * mTvAdjustTime posts it with a delay.
     */
    Runnable mAdjustTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                dismissFilterPop();
            } else {
                showFilterPop("adjust_time");
            }
        }
    };

    /**
     * Same toggle as the time runnable, but opens the period options.
     */
    Runnable mAdjustPeriodRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                dismissFilterPop();
            } else {
                showFilterPop("adjust_period");
            }
        }
    };

    /**
     * 时间段筛序框检查状态变化
     * @param position 当前选中的item位置
     * @param filterType 筛选类型
     */
    @Override
    public void onFilterClick(int position, String filterType) {
        if ("adjust_time".equals(filterType)) {
            // Clears every time card, then either selects the tapped card or, if its id already
            // equals the active time id, clears the time filter. Tapping the active option
            // therefore turns it off.
            if (mTimeCardList != null && mTimeCardList.size() > position) {
                for (int i = 0; i < mTimeCardList.size(); i++) {
                    mTimeCardList.get(i).click = false;
                }
                if (!mTimeCardList.get(position).id.equals(mFilterTimeId)) {
                    mFilterTimeName = mTimeCardList.get(position).name;
                    mFilterTimeId = mTimeCardList.get(position).id;
                    mTimeCardList.get(position).click = true;
                } else {
                    mFilterTimeName = "";
                    mFilterTimeId = "";
                }
            }

        } else if ("adjust_period".equals(filterType)) {
            // Period toggling works like time toggling but compares the tapped card's name with
            // the active period name instead of its id.
            if (mPeriodCardList != null && mPeriodCardList.size() > position) {
                for (int i = 0; i < mPeriodCardList.size(); i++) {
                    mPeriodCardList.get(i).click = false;
                }
                if (!mPeriodCardList.get(position).name.equals(mFilterPeriodName)) {
                    mFilterPeriodName = mPeriodCardList.get(position).name;
                    mFilterPeriodId = mPeriodCardList.get(position).id;
                    mPeriodCardList.get(position).click = true;
                } else {
                    mFilterPeriodName = "";
                    mFilterPeriodId = "";
                }
            }
        }
        // Dismissing before the reload makes onDismiss update the label from the new name right
        // away, before the response arrives.
        dismissFilterPop();

        // Each filter change reloads the list; updateFilterData then checks the new ids against
        // the options in the response.
        loadMore();
    }

    // 弹出调课规则弹窗
    private void showAdjustCourseRulesPop() {
        //加载弹窗的布局
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because BlurPopupWindow takes it as content.
        View view = inflater.inflate(R.layout.pop_change_course_rules_list,null);
        ImageView ibClos = (ImageView) view.findViewById(R.id.ib_change_course_close);
        TextView tvOccupyPlace = (TextView) view.findViewById(R.id.tv_occupy_place);
        LinearLayout llDetailRulesContainer = (LinearLayout) view.findViewById(R.id.ll_detail_rules_container);
        LinearLayout mainContent = (LinearLayout) view.findViewById(R.id.ll_main_content);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Keeps the sheet at least 40% of the screen height even with few rules; on a
        // 2000-pixel-tall screen that is 800 pixels.
        mainContent.setMinimumHeight(screenHeight * 4 / 10);
        mainContent.requestLayout();
        int ruleNum = mAdjustCourseRulesList.size();
        // One TextView per rule, each with 16 dp side margins and 14 dp below. Unlike the bar, the
        // text is not cut off.
        for (int i = 0; i < ruleNum; i++) {
            TextView tmpTextView = new TextView(mContext);
            tmpTextView.setTextSize(14);
            tmpTextView.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            tmpTextView.setLetterSpacing(0.05f);
            tmpTextView.setLineSpacing(tmpTextView.getLineSpacingExtra(), 1.35f);
            tmpTextView.setText((mAdjustCourseRulesList.get(i)));
            llDetailRulesContainer.addView(tmpTextView);
            LinearLayout.LayoutParams ruleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ruleParams.leftMargin = DensityUtil.dp2px(16);
            ruleParams.rightMargin = DensityUtil.dp2px(16);
            ruleParams.bottomMargin = DensityUtil.dp2px(14);
            tmpTextView.setLayoutParams(ruleParams);
        }
        //背景半透明
        setBackgroundAlpha(0.5f);
        BlurPopupWindow.OnPopupDismissListener onPopupDismissListener = new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                //设置为不透明
                setBackgroundAlpha(1.0f);
            }
        };
        // Casts mContext to Activity, so this fragment must be attached to an Activity context.
        BlurPopupWindow popupWindow = new BlurPopupWindow.Builder((Activity)mContext).setShowAtLocationType(1)
                .setContentView(view).setOnPopupDismissListener(onPopupDismissListener)
                .show(view);
        // The filler area above the content and the close icon both dismiss the popup, and
        // dismissing runs the listener that restores the window alpha.
        tvOccupyPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                popupWindow.dismiss();
            }
        });

        ibClos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                popupWindow.dismiss();
            }
        });
        // Tracking event for showing the rules popup.
        BuryUtil.show(R.string.show_05_104_006);
    }

    /**
     * 背景和不透明度设置
     * @param bgAlpha
     */
     public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, not just a dim layer: 0.5 while the rules
        // popup is open, back to 1.0 when it closes.
        Activity activity = (Activity)this.mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 更新调课规则
     * @param noticeList
     */
    private void updateNoticeView(List<String>  noticeList) {
        // Clears the old list before it is replaced; this empties the previous response's notice
        // list when that object is still held.
        if (mAdjustCourseRulesList != null) {
            mAdjustCourseRulesList.clear();
        }
        mAdjustCourseRulesList = noticeList;
        // No rules, or a null list, hides the rules bar; the popup then shows an empty list.
        if (mAdjustCourseRulesList == null || mAdjustCourseRulesList.isEmpty()) {
            mLlAdjustCourseRulesContainer.setVisibility(View.GONE);
            return;
        }
        mLlAdjustCourseRulesContainer.setVisibility(View.VISIBLE);
        mLlAdjustCourseRulesList.removeAllViews();
        TextView tvCourseRuleFirst = new TextView(mContext);
        // The first rule takes up to two lines with an ellipsis and is skipped if its text is
        // empty, so a second rule can appear alone.
        if(!TextUtils.isEmpty(mAdjustCourseRulesList.get(0))) {
            tvCourseRuleFirst.setTextSize(12);
            tvCourseRuleFirst.setMaxLines(2);
            tvCourseRuleFirst.setEllipsize(TextUtils.TruncateAt.END);
            tvCourseRuleFirst.setLineSpacing(tvCourseRuleFirst.getLineSpacingExtra(), 1.3f);
            tvCourseRuleFirst.setTextColor(mContext.getResources().getColor(R.color.studycenter_color_e29a09));
            tvCourseRuleFirst.setText((mAdjustCourseRulesList.get(0)));
            tvCourseRuleFirst.setIncludeFontPadding(false);
            mLlAdjustCourseRulesList.addView(tvCourseRuleFirst);
        }
        // A second line is added when there are at least two rules, showing the second rule in
        // the bar. The popup lists all of them.
        if (mAdjustCourseRulesList.size() > 1) {
            TextView tvCourseRuleSecond = new TextView(mContext);
            tvCourseRuleSecond.setTextSize(12);
            tvCourseRuleSecond.setMaxLines(1);
            tvCourseRuleSecond.setEllipsize(TextUtils.TruncateAt.END);
            tvCourseRuleSecond.setLineSpacing(tvCourseRuleSecond.getLineSpacingExtra(), 1.3f);
            tvCourseRuleSecond.setTextColor(mContext.getResources().getColor(R.color.studycenter_color_e29a09));
            tvCourseRuleSecond.setText((mAdjustCourseRulesList.get(1)));
            tvCourseRuleSecond.setIncludeFontPadding(false);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dp2px(3);
            tvCourseRuleSecond.setLayoutParams(params);
            mLlAdjustCourseRulesList.addView(tvCourseRuleSecond);
        }

    }


    private void setCourseName(TextView courseName, AdjustCourseEntity.AdjustGroupInfo adjustGroupInfo){
        // An empty group name hides the title, even if a subject name exists.
        if (TextUtils.isEmpty(adjustGroupInfo.getGroupName())) {
            courseName.setVisibility(View.GONE);
        } else {
            courseName.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(adjustGroupInfo.getSubjectName())) {
                // The subject name becomes a drawable badge with the same red for both colors
                // passed to createLineDrawable.
                Drawable drawable = BusinessUtils.createLineDrawable(adjustGroupInfo.getSubjectName(), Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
                RealVericalImageSpanImageSpan span = new RealVericalImageSpanImageSpan(drawable);
                SpannableString subjectName = new SpannableString("xk ");
                // The span covers characters 0 to 2 of the three-character text, so the badge
                // replaces those two characters and the space stays as a gap before the group
                // name.
                subjectName.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(subjectName);
            }
            spannableString.append(adjustGroupInfo.getGroupName());
            courseName.setText(spannableString);
        }
    }
    /*
    coursetime 格式如"周六周日 14:00-18:00 · 共12讲"
     */
    private void setCourseTime(TextView courseTime, String groupTime, String planTotalNum) {
        // Examples: time "周六周日 14:00-18:00" with count "12" gives "周六周日 14:00-18:00 · 共12讲"; an
        // empty time with "12" gives "共12讲"; a time with an empty count shows the time as it is,
        // not trimmed; both empty hides the view.
        boolean isByEmpty = TextUtils.isEmpty(groupTime);
        boolean isPlanNumEmpty = TextUtils.isEmpty(planTotalNum);
        if (isByEmpty && isPlanNumEmpty) {
            courseTime.setVisibility(View.GONE);
        } else {
            courseTime.setVisibility(View.VISIBLE);
            if (isByEmpty) {
                groupTime = "共"+ planTotalNum.trim() + "讲";
            } else if (!isPlanNumEmpty) {
                groupTime = groupTime.trim() + " · 共" + planTotalNum.trim() + "讲";
            }
            courseTime.setText(groupTime);
        }
    }

    //AppBarLayout 设置为false时禁止滑动
    private void setAppBarLayoutDragEnable(boolean enable) {
        // Reads the first child's layout params, so the app bar must have at least one child with
        // AppBarLayout.LayoutParams.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        int flags;
        if (enable) {
            // SCROLL with ENTER_ALWAYS makes the child scroll off with the list and come back on
            // any downward scroll; flags of 0 pin it.
            flags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
        } else {
            flags = 0;
        }
        params.setScrollFlags(flags);

    }

    @Override
    public void getAdjustCourseDataSuccess(AdjustCourseEntity adjustCourseEntity) {
        // Ends both refresh states and dims Next before anything else; the selection restore
        // further down can enable it again.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        boolean hasSelectedCourse = false;
        updateNextView(false);
        // A null entity shows the empty-data view with the "no course to choose" text. stopLoading
        // is not called because the error view takes the loading view's place.
        if (adjustCourseEntity != null) {
            stopLoading();
            mAdjustCourseEntity = adjustCourseEntity;
            updateNoticeView(mAdjustCourseEntity.getNoticeList());
            updateOldCourseView(mAdjustCourseEntity.getOldGroupInfo());
            // Filter data must be reconciled before updateFilterView, which reads the ids that
            // reconciliation may have cleared.
            updateFilterData(adjustCourseEntity);
            updateFilterView();
            if (mAdjustGroupInfoList != null) {
                mAdjustGroupInfoList.clear();
            } else {
                mAdjustGroupInfoList = new ArrayList<>();
            }
            // The list now points at the response's own list, so the clear above only empties the
            // previous list object.
            if (mAdjustCourseEntity.getLstSelectGroupInfo() != null) {
                mAdjustGroupInfoList = mAdjustCourseEntity.getLstSelectGroupInfo();
            }
            // No candidates: the selection is dropped, and one item of type 1 is added so the
            // adapter shows its empty row instead of a blank list.
            if (mAdjustGroupInfoList.isEmpty()) {
                mNewCourseEntity = null;
                newCourseId = null;
                AdjustCourseEntity.AdjustGroupInfo adjustGroupInfo = adjustCourseEntity.new AdjustGroupInfo();
                // 空列表占位项
                adjustGroupInfo.setItemType(1);
                mAdjustGroupInfoList.add(adjustGroupInfo);
            }
            // Restores the selection across reloads by group ID, marking the matching row and
            // enabling Next again. The kept entity is the old object, not the row from the new
            // list.
            if (mNewCourseEntity != null && !TextUtils.isEmpty(mNewCourseEntity.getGroupID())) {
                for (int i = 0; i < mAdjustGroupInfoList.size(); i++){
                    if (mNewCourseEntity.getGroupID().equals(mAdjustGroupInfoList.get(i).getGroupID())) {
                        mAdjustGroupInfoList.get(i).setSelected(true);
                        updateNextView(true);
                        hasSelectedCourse = true;
                    }
                }
            }
            // If no returned row matches, the old selection is dropped so Next cannot submit a
            // class that is no longer offered.
            if (!hasSelectedCourse) {
                mNewCourseEntity = null;
                newCourseId = null;
            }
            // The adapter, its two row delegates, the layout manager and the divider are set up on
            // the first success only; later loads only swap the data.
            if (mCourseAdapter == null) {
                mCourseAdapter = new RCommonAdapter<>(mContext, mAdjustGroupInfoList);
                mCourseAdapter.addItemViewDelegate(new CourseAdjustTeacherOrTimeItem(mContext, this, mCourseId));
                mCourseAdapter.addItemViewDelegate(new EmptyCourseAdjustTeacherOrTimeItem(mContext));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.studycenter_shape_rectangle_stroke_f9f9fa));
                mRecyclerView.addItemDecoration(dividerItemDecoration);
                mRecyclerView.setAdapter(mCourseAdapter);
            } else {
                mCourseAdapter.updateData(mAdjustGroupInfoList);
            }
        } else {
            String noHasCoursePrompt = ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_no_choose_course);
            setLoadingError(2, noHasCoursePrompt);
        }
    }

    @Override
    public void getAdjustCourseDataFailure(int errorCode, String message) {
        // Hides the loading overlay, ends the refresh states and dims Next, then shows the error
        // view chosen by errorCode.
        stopLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        updateNextView(false);
        setLoadingError(errorCode, message);
    }

    @Override
    public void checkSaveStuCourseSuccess(AdjustCourseEntity checkSaveStuCourseStatusEntity) {
        stopLoading();
        // Status 1 means the switch may go ahead: the check result and the chosen IDs go to the
        // confirm fragment. Any other status shows the server message, as a dialog or as a toast.
        if (checkSaveStuCourseStatusEntity.getStatus() == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("adjustCourseEntity", checkSaveStuCourseStatusEntity);
            bundle.putString("stuCouId", stuCouId);
            bundle.putString("newCourseId", newCourseId);
            bundle.putString("newClassId", newClassId);
            bundle.putString("courseId", oldCouseId);
            startFragment(fragment(AdjustCourseConfirmFragment.class, bundle));
        } else {
            String message = checkSaveStuCourseStatusEntity.getMsg();
            BuryUtil.show(R.string.show_05_104_008, message);
            // Type 1 shows a dialog that cannot be cancelled, and confirming it finishes the whole
            // activity.
            if (checkSaveStuCourseStatusEntity.getType() == 1) { // 弹窗提示，确认后关闭页面
                ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 3);
                verifyAlertDialog.initInfo(message);
                verifyAlertDialog.setVerifyShowText("好的");
                verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyAlertDialog.cancelDialog();
                        mActivity.finish();
                    }
                });
                verifyAlertDialog.showDialog();
            } else {
                // Any other refusal shows a toast, clears the selection and filters, and reloads
                // the unfiltered list.
                XESToastUtils.showToast(mContext, message);
                resetData();
                loadMore();
            }
        }
    }

    @Override
    public void checkSaveStuCourseFailure(String errorMessage) {
        // A failed check only hides the overlay and shows the error; the selection and filters
        // stay as they were, so the user can tap Next again.
        stopLoading();
        XESToastUtils.showToast(mContext, errorMessage);
        BuryUtil.show(R.string.show_05_104_008, errorMessage);
    }

    private void updateFilterData(AdjustCourseEntity mAdjustCourseEntity) {
        // Checks the active time and period ids against the new options. A match takes the
        // option's current name and marks it clicked; a missing id or missing option list sets
        // both name and id to "", so the next load drops that filter.
        int hasSelectedTimeOptionIndex = -1;
        int hasSelectedPeriodOptionIndex = -1;
        mTimeCardList = mAdjustCourseEntity.getTimeCardList();
        mPeriodCardList = mAdjustCourseEntity.getPeriodCardList();
        //判断是否包含已选中时间段
        if (mTimeCardList != null){
            for (int i = 0; i < mTimeCardList.size(); i++){
                mTimeCardList.get(i).click = false;
                // Searches by id for both dimensions, even though period taps in onFilterClick
                // compare by name.
                if (mTimeCardList.get(i).id.equals(mFilterTimeId)) {
                    hasSelectedTimeOptionIndex = i;
                    break;
                }
            }
            if (hasSelectedTimeOptionIndex != -1){
                mFilterTimeName = mTimeCardList.get(hasSelectedTimeOptionIndex).name;
                mFilterTimeId = mTimeCardList.get(hasSelectedTimeOptionIndex).id;
                mTimeCardList.get(hasSelectedTimeOptionIndex).click = true;
            } else {
                mFilterTimeName = "";
                mFilterTimeId = "";
            }
        } else {
            mFilterTimeName = "";
            mFilterTimeId = "";
        }

        //判断是否包含已选中时段
        if (mPeriodCardList != null){
            for (int i = 0; i < mPeriodCardList.size(); i++){
                mPeriodCardList.get(i).click = false;
                if (mPeriodCardList.get(i).id.equals(mFilterPeriodId)){
                    hasSelectedPeriodOptionIndex = i;
                    break;
                }
            }
            if (hasSelectedPeriodOptionIndex != -1){
                mFilterPeriodName = mPeriodCardList.get(hasSelectedPeriodOptionIndex).name;
                mFilterPeriodId = mPeriodCardList.get(hasSelectedPeriodOptionIndex).id;
                mPeriodCardList.get(hasSelectedPeriodOptionIndex).click = true;
            } else {
                mFilterPeriodName = "";
                mFilterPeriodId = "";
            }
        } else {
            mFilterPeriodName = "";
            mFilterPeriodId = "";
        }
    }

    private void updateFilterView(){
        boolean hasSelectedTime = false;
        boolean hasSelectedPeriod = false;
        String defaultTime= ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_time);
        String defaultPeriod= ContextManager.getApplication().getResources().getString(R.string.studycenter_adjust_course_period);
        // The default label is set first and replaced only when an option with the active id
        // exists. For example, id "t2" among options t1 and t2 shows t2's name; an id with no
        // match keeps the default text.
        if (!TextUtils.isEmpty(mFilterTimeId) && mTimeCardList != null && mTimeCardList.size() > 0) {
            int timeSize = mTimeCardList.size();
            setFilterViewColorAndName(mTvAdjustTime, null, defaultTime);
            hasSelectedTime = true;
            for (int i = 0; i < timeSize; i++) {
                if (mFilterTimeId.equals(mTimeCardList.get(i).id)){
                    setFilterViewColorAndName(mTvAdjustTime, mTimeCardList.get(i).name, defaultTime);
                    break;
                }
            }
        }
        if (!hasSelectedTime) {
            setFilterViewColorAndName(mTvAdjustTime, null, defaultTime);
        }
        // Same logic for the period label, matched by id against the period options.
        if (!TextUtils.isEmpty(mFilterPeriodId) && mPeriodCardList != null && mPeriodCardList.size() > 0) {
            int periodSize = mPeriodCardList.size();
            setFilterViewColorAndName(mTvAdjustPeriod, null, defaultPeriod);
            hasSelectedPeriod = true;
            for (int i = 0; i < periodSize; i++) {
                if (mFilterPeriodId.equals(mPeriodCardList.get(i).id)){
                    setFilterViewColorAndName(mTvAdjustPeriod, mPeriodCardList.get(i).name, defaultPeriod);
                    break;
                }
            }
        }
        if (!hasSelectedPeriod) {
            setFilterViewColorAndName(mTvAdjustPeriod, null, defaultPeriod);
        }

    }
}
