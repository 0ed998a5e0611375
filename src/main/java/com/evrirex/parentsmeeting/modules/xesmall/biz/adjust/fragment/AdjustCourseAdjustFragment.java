/*
 * Runs a course-switching screen. It loads the student's current class and a list of alternative
 * classes through the presenter, filtered by an optional time and period choice. The user picks
 * one alternative, the presenter checks the switch, and the screen moves on to a confirmation
 * fragment. initView binds views and reads stuCouId and ruleId from the arguments, and initData
 * creates the presenter and HTTP manager and starts the first load, which must come before any
 * loadMore call. getAdjustCourseDataSuccess or getAdjustCourseDataFailure then fills or replaces
 * the page. The filter fields are shared by the filter popup, every reload and the filter labels;
 * mNewCourseEntity, newCourseId and newClassId hold the selection used by item taps, reloads and
 * the Next button.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ChangeCourseFilterPopView;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.ChooseCourseFilterView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseListFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.AdjustCourseListFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustConflictEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.CourseAdjustTeacherOrTimeItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.EmptyCourseAdjustTeacherOrTimeItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调课页面
 */
public class AdjustCourseAdjustFragment extends CrossDifficultyBaseFragment implements AdjustCourseListFragmentContract.View,
        OnItemViewClickListener, ChooseCourseFilterView.OnFilterItemClickListener {
    /**
     * 调换前的课程
     */
    private View mIncOldCourse;
    /**
     * Name and time lines of the current-course card, filled by updateOldCourseView on every
     * successful load.
     */
    private TextView mTvOldCourseName, mTvOldCourseTime;
    /**
     * Rebuilt from scratch on each load with the teacher, foreign teacher and counselor rows of
     * the current course.
     */
    private LinearLayout mLlOldTeacherInfoContainer;
    private View viewAdjust;
    /**
     * Pull-to-refresh here reloads the list with the current filters; initView turns load-more
     * off.
     */
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * 调课主页面, 以及header容器
     */
    private AppBarLayout mAppBarLayout;
    /**
     * 上一页
     */
    private TextView mTvPreView;
    private RelativeLayout mRlAppTitleMain;
    /**
     * 下一页
     */
    private TextView mTvNextView;
    private View llRoot;
    /**
     * 调整规则, 以及list
     */
    private LinearLayout mLlAdjustCourseRulesContainer, mLlAdjustCourseRulesList;
    /**
     * filter相关容器
     */
    private LinearLayout mLlTimeAndPeriodContainer;
    /**
     * 调整时间, 调整时间段
     */
    private TextView mTvAdjustTime, mTvAdjustPeriod;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Created on the first successful load and reused afterwards through updateData, so the
     * delegates and divider are attached only once.
     */
    private RCommonAdapter<AdjustCourseEntity.AdjustGroupInfo> mCourseAdapter;
    /**
     * The alternative the user has ticked. While it is null the Next handler shows a toast instead
     * of starting the check, and a reload clears it when its group id is no longer in the new
     * list.
     */
    private AdjustCourseEntity.AdjustGroupInfo mNewCourseEntity;
    /**
     * One popup serves both filters; the filter view inside it records which list it last showed,
     * and the dismiss listener uses that to restore the right label.
     */
    private PopupWindow mPopupWindow;
    /**
     * Created in initData; every list load and the switch check go through it, with results coming
     * back through the View callbacks below.
     */
    private AdjustCourseListFragmentContract.Presenter mPresenter;
    /**
     * 可选班列表
     */
    private List<AdjustCourseEntity.AdjustGroupInfo> mAdjustGroupInfoList = new ArrayList<>();
    /**
     * 时间列表
     */
    private List<Card> mTimeCardList = new ArrayList<>();
    /**
     * 时间段列表
     */
    private List<Card> mPeriodCardList = new ArrayList<>();
    /**
     * Overlay used for the loading spinner, the network-error state and the empty state.
     */
    private DataLoadView mDlvPageLoadView;
    private int page = 1;
    /**
     * 学员课程id, 规则id, 新课程id, 原课程id, 新班级id
     */
    private String stuCouId, ruleId, newCourseId, oldCouseId, newClassId;
    /**
     * 时间和时间段的筛选名称与id
     */
    private String mFilterTimeName, mFilterTimeId, mFilterPeriodName, mFilterPeriodId;
    /**
     * Keeps the last non-null response from getAdjustCourseDataSuccess.
     */
    private AdjustCourseEntity mAdjustCourseEntity;
    /**
     * Created once in initData and handed to each presenter call.
     */
    private CourseInfoHttpManager httpManager;
    private String mCourseId;
    /**
     * 调课规则
     */
    List<String> mAdjustCourseRulesList = new ArrayList<>();

    /**
     * Binds every view, reads the two ids from the arguments, builds the reusable filter popup,
     * dims Next and lets the header collapse. The popup is built after the two filter labels are
     * bound because its dismiss listener restyles them.
     */
    @Override
    protected void initView(View rootView) {
        llRoot = rootView.findViewById(R.id.ll_adjust_crossdifficulty_studycenter);
        mRlAppTitleMain = (RelativeLayout) rootView.findViewById(R.id.rl_app_title_main);
        mTvPreView = (TextView) rootView.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = (TextView) rootView.findViewById(R.id.btn_title_bar_right);
        mAppBarLayout = (AppBarLayout) rootView.findViewById(R.id.abl_study_center_dialog_adjust_top);
        mLlAdjustCourseRulesContainer = (LinearLayout) rootView.findViewById(R.id.ll_adjust_course_rules_container);
        mLlAdjustCourseRulesList = (LinearLayout) rootView.findViewById(R.id.ll_adjust_course_rules_list);
        mIncOldCourse = rootView.findViewById(R.id.inc_old_course_viewgroup);
        initOldCourseView(mIncOldCourse);
        mLlTimeAndPeriodContainer = (LinearLayout) rootView.findViewById(R.id.ll_adjust_course_filter_container);
        mTvAdjustTime = (TextView) rootView.findViewById(R.id.tv_adjust_course_left_filter);
        mTvAdjustTime.setText(ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_time));
        mTvAdjustPeriod = (TextView) rootView.findViewById(R.id.tv_adjust_course_right_filter);
        mTvAdjustPeriod.setText(ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_period));
        mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_study_center_cross_difficulty_adjust_course);
        //禁止越界回弹
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        //禁用加载更多
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_adjust_crossdifficulty_studycenter);
        mDlvPageLoadView = (DataLoadView) rootView.findViewById(R.id.dlv_cross_difficulty_adjust_course_page_load);
        viewAdjust = rootView.findViewById(R.id.view_adjust_over);
        // Without arguments both ids stay null; loadMore and the Next check still pass stuCouId as
        // it is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            stuCouId = bundle.getString("stuCouId");
            ruleId = bundle.getString("ruleId");
        }
        // Built once here and reused for every time or period tap, instead of being inflated per
        // tap.
        initFilterPop();
        // Nothing is selected yet, so Next starts at the dimmed alpha.
        updateNextView(false);
        setAppBarLayoutDragEnable(true);

    }

    /**
     * 设置滑动布局是否可以滑动
     *
     * @param isEnable 是否可以滑动
     */
    private void setAppBarLayoutDragEnable(final boolean isEnable) {
        // Only the app bar's first child gets the flags, and its params must be
        // AppBarLayout.LayoutParams for the cast. With true the header scrolls off with the list
        // and comes back on any downward scroll (SCROLL plus ENTER_ALWAYS); with false the flags
        // become 0 and the header stays fixed.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        params.setScrollFlags(isEnable
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                : 0);
    }

    /**
     * Changes only the look: full opacity when an alternative is ticked, 0.4 otherwise. The button
     * stays clickable, and its handler checks mNewCourseEntity itself.
     */
    private void updateNextView(boolean selected) {
        if (selected) {
            mTvNextView.setAlpha(1f);
        } else {
            mTvNextView.setAlpha(0.4f);
        }
    }

    /**
     * Looks up the children of the included course card once; the background gives this card the
     * grey rounded shape.
     */
    private void initOldCourseView(View view) {
        ViewGroup viewRoot = view.findViewById(R.id.ll_course_info_card_inner);
        viewRoot.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        mTvOldCourseName = view.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = view.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldTeacherInfoContainer = view.findViewById(R.id.ll_teacher_info_container);
    }

    /**
     * A null group hides the card. Otherwise it stores the group id in oldCouseId, which analytics
     * events and the confirmation page's courseId argument both read later.
     */
    private void updateOldCourseView(AdjustCourseEntity.AdjustGroupInfo oldGroupInfo) {
        if (oldGroupInfo == null) {
            mIncOldCourse.setVisibility(View.GONE);
            return;
        }
        oldCouseId = oldGroupInfo.getGroupID();
        mIncOldCourse.setVisibility(View.VISIBLE);
        //课程名称
        setCourseName(mTvOldCourseName, oldGroupInfo);
        //课程时间
        setCourseTime(mTvOldCourseTime, oldGroupInfo.getCourseTime(), oldGroupInfo.getPlanNum());
        //老师
        mLlOldTeacherInfoContainer.removeAllViews();
        //老师列表
        ArrayList<TeacherInfoEntity> teacherInfoEntities = oldGroupInfo.getTeacherEntities();
        //外教列表
        ArrayList<TeacherInfoEntity> foreignTeacherEntities = oldGroupInfo.getForeignEntities();
        //辅导老师
        ArrayList<TeacherInfoEntity> coachTeacherEntities = oldGroupInfo.getCounselorEntities();
        int teacherListCount = oldGroupInfo.getTeacherListCount();
        boolean teacherInfoNull = !(oldGroupInfo.getTeacherEntities() != null && oldGroupInfo.getTeacherEntities().size() > 0);
        boolean foreignTeacherNull = !(oldGroupInfo.getForeignEntities() != null && oldGroupInfo.getForeignEntities().size() > 0);
        // The leading gaps (12 or 0) separate groups only when something precedes them. Foreign
        // teachers get 12 only if regular teachers exist, and counselors get 12 if either earlier
        // group exists. Example: no teachers, two foreign teachers and one counselor give foreign
        // margin 0 and counselor margin 12.
        int mx = teacherInfoNull ? 0 : 12;
        int mx2 = (teacherInfoNull && foreignTeacherNull) ? 0 : 12;
        //老师
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, teacherInfoEntities, teacherListCount);
        //外教
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, mx, foreignTeacherEntities, teacherListCount);
        //辅导老师
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, mx2, coachTeacherEntities, teacherListCount);
    }

    /**
     * Lives inside the popup; showFilterPop swaps its data between the time list and the period
     * list.
     */
    private ChooseCourseFilterView mFilterCourseView;

    /**
     * 初始化时间,时间段Pop
     */
    private void initFilterPop() {
        // Inflated with no parent because the view becomes the content of a full-screen
        // PopupWindow.
        ChangeCourseFilterPopView viewPopChangeCourseFilter = (ChangeCourseFilterPopView) LayoutInflater.from(mContext)
                .inflate(R.layout.view_pop_change_course_filter_mall, null);
        mFilterCourseView = (ChooseCourseFilterView) viewPopChangeCourseFilter.findViewById(R.id.flv_container);
        View header = viewPopChangeCourseFilter.findViewById(R.id.view_header);
        View empty = viewPopChangeCourseFilter.findViewById(R.id.view_empty);
        // Any touch on the header strip closes the popup, and returning true consumes the event so
        // it does not reach views below.
        header.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissFilterPop();
                return true;
            }
        });
        // Tapping the empty area under the options closes the popup without changing the filter.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilterPop();
            }
        });

        // Option taps are routed to onFilterClick, which updates the filter, closes the popup and
        // reloads.
        mFilterCourseView.setFilterItemClickListener(this);

        // Sized MATCH_PARENT in both directions, so the popup covers the whole window and its own
        // header and empty views handle taps outside the options.
        mPopupWindow = new PopupWindow(viewPopChangeCourseFilter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public boolean isAttachedInDecor() {
                return super.isAttachedInDecor();
            }
        };
        // Focusable plus outside-touchable with a non-null background lets the back key and
        // outside taps dismiss the popup; older platform versions need the background for outside
        // dismissal.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal, whether from an option, the header, the empty area or back, restores
        // the label that was open. It is bold red with the open arrow if a filter name is set, or
        // the default text otherwise. This undoes the retract arrow set in showFilterPop.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("adjust_time".equals(mFilterCourseView.getFilterType())) {
                    setFilterViewColorAndName(mTvAdjustTime, mFilterTimeName, ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_time));
                } else {
                    setFilterViewColorAndName(mTvAdjustPeriod, mFilterPeriodName, ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_period));
                }

            }
        });
    }

    /**
     * 更新筛选View(颜色、文字等)
     */
    private void setFilterViewColorAndName(TextView filterView, String curName, String defaultName) {
        // A null or empty name restores the default label, normal weight, dark text and the
        // default arrow; any other name is shown bold in red with the open arrow.
        if (!TextUtils.isEmpty(curName)) {
            //更新筛选文字
            filterView.setText(curName);
            //设置筛选文字颜色
            filterView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            filterView.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_open_icon, 0);
        } else {
            //更新筛选默认文字
            filterView.setText(defaultName);
            filterView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            filterView.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_default_icon, 0);
        }
    }

    /**
     * Loads the matching card list into the popup and marks its label red with the retract arrow
     * before showing. The label styling happens even if the Activity check below stops the popup
     * from opening.
     */
    private void showFilterPop(String filterType) {
        if (mPopupWindow != null) {

            if ("adjust_time".equals(filterType)) {
                mFilterCourseView.setData(mTimeCardList, filterType, 3);
                mTvAdjustTime.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mTvAdjustTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
            } else {
                mFilterCourseView.setData(mPeriodCardList, filterType, 3);
                mTvAdjustPeriod.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mTvAdjustPeriod.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
            }

            // Showing a window for a missing or finishing Activity would fail, so the method stops
            // here.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // With TOP gravity and zero offsets the popup is placed at the top of the window; the
            // filter row supplies only the window token.
            mPopupWindow.showAtLocation(mLlTimeAndPeriodContainer, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Safe to call whether or not the popup is open.
     */
    public void dismissFilterPop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Presenter and HTTP manager are created only on the first call. The first load uses the
     * white, fully covering loading state, since there is no content to show behind it yet.
     */
    @Override
    protected void initData() {
        if (mPresenter == null) {
            mPresenter = new AdjustCourseListFragmentPresenter(this);
        }
        if (httpManager == null) {
            httpManager = new CourseInfoHttpManager(mActivity);
        }
        beginLoadingWithEmptyBg();
        loadMore();
    }

    /**
     * Wires refresh, both filter labels, back, Next and the rules banner; all network results come
     * back through the View callbacks.
     */
    @Override
    protected void initListener() {
        //header
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Both callbacks do a full reload with the current filters; load-more is disabled in
            // initView, so in practice only a pull-to-refresh lands here.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        // Stops any fling and collapses the app bar, then opens the popup 150 ms later so the
        // header has time to collapse before the popup appears.
        mTvAdjustTime.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mRecyclerView.stopScroll();
                mAppBarLayout.setExpanded(false);
                mTvAdjustTime.postDelayed(mAdjustTimeRunnable, 150);
                // Analytics click tagged with the current course's group id, which is null before
                // the first successful load.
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
        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mActivity.onBackPressed();
            }
        });
        // Logs the tap, then either shows a please-choose toast when nothing is ticked or shows
        // the transparent loading overlay. It then asks the presenter to check the switch with the
        // student course id and the chosen group and class ids. The answer arrives in
        // checkSaveStuCourseSuccess or checkSaveStuCourseFailure.
        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                BuryUtil.click(R.string.click_05_104_002, oldCouseId);
                if (mNewCourseEntity == null) {
                    XesToastUtils.showToast(mContext, ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_please_choose_course));
                    BuryUtil.show(R.string.show_05_104_001, oldCouseId);
                    return;
                }
                Map<String, String> adjustCourseMap = new HashMap<>(5);
                adjustCourseMap.put("stuCouId", stuCouId == null ? "" : stuCouId);
                adjustCourseMap.put("ruleId", ruleId == null ? "" : ruleId);
                adjustCourseMap.put("newCourseId", newCourseId == null ? "" : newCourseId);
                beginLoading();
                //校验通过后，进入确认页面，提交调课
                mPresenter.checkSaveChangeStuCourse(httpManager, stuCouId,
                        mNewCourseEntity.getGroupID(), mNewCourseEntity.getClassID());

            }
        });
        // The banner shows at most two rules; tapping it opens the full list.
        mLlAdjustCourseRulesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdjustCourseRulesPop();
                BuryUtil.click(R.string.click_05_104_005);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.mall_fragment_crossdifficulty_adjust;
    }

    /**
     * 时间筛选Runnable
     */
    Runnable mAdjustTimeRunnable = new Runnable() {
        // Toggles the shared popup: if it is open for either filter it closes, otherwise it opens
        // with the time list. So tapping a label while the popup is open only closes it.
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
     * 时间段筛选Runnable
     */
    Runnable mAdjustPeriodRunnable = new Runnable() {
        // Same toggle as the time runnable, opening the period list instead.
        @Override
        public void run() {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                dismissFilterPop();
            } else {
                showFilterPop("adjust_period");
            }
        }
    };


    private HashMap<String, String> args;

    /**
     * Requests the full list for the current student course and filters. The filter ids are null
     * before the first response and empty strings once cleared. mPresenter must already exist, so
     * initData has to run first.
     */
    private void loadMore() {
        args = new HashMap<>(5);
        args.put("stuCouId", stuCouId == null ? "" : stuCouId);
        args.put("timeId", mFilterTimeId);
        args.put("periodId", mFilterPeriodId);

        mPresenter.getAdjustCourseData(httpManager, stuCouId, mFilterTimeId, mFilterPeriodId);
    }

    /**
     * Reload style used over existing content (restart, Next): a transparent overlay with the
     * loading background shown, so the page stays visible behind the spinner.
     */
    private void beginLoading() {
        //背景颜色为透明
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        //显示背景颜色
        mDlvPageLoadView.setShowLoadingBackground(true);
        //显示loading
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * Used when there is nothing to show yet (first load, retry from an error): an opaque white
     * overlay without the loading background.
     */
    private void beginLoadingWithEmptyBg() {
        //背景颜色为白色
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        //不显示loading背景
        mDlvPageLoadView.setShowLoadingBackground(false);
        //显示loading
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * Hides only the spinner; the error states below replace the overlay content instead.
     */
    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    /**
     * Type 1 shows the network-error illustration and retries on a tap anywhere on the load view.
     * Any other type shows the empty-state illustration and retries only from its centre area.
     * Both retries go back to the white loading state and reload. Failure codes arrive here
     * unchanged; a null success response passes 2.
     */
    private void setLoadingError(int errorType, String errorMsg) {
        if (errorType == 1) {
            mDlvPageLoadView.setWebErrorTipResource(errorMsg);//设置网络错误tips
            mDlvPageLoadView.showErrorView(1, 1);//插图类型为网络异常
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View view) {
                    beginLoadingWithEmptyBg();
                    loadMore();
                }
            });
        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(errorMsg);//设置没有数据tips
            mDlvPageLoadView.showErrorView(4, 2);//插图类型为空状态
            ((RelativeLayout) mDlvPageLoadView.findViewById(R.id.rl_error_center_main)).setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    beginLoadingWithEmptyBg();
                    loadMore();
                }
            });
        }
    }

    /**
     * The tapped item's state before the tap, read before all flags are cleared.
     */
    private boolean hasChecked;

    /**
     * Single-choice toggle for the checkbox view; other view ids are ignored, as are positions
     * outside the list. Every item is cleared, then the tapped one gets the opposite of its old
     * state. Example: item 2 ticked, tap item 3 gives item 3 ticked and Next bright; tap item 3
     * again gives nothing ticked, a null selection and Next dimmed.
     */
    @Override
    public void onItemViewClick(int viewId, int position) {
        if (viewId == R.id.cb_study_center_adjust_dialog_group_item) {

            if (mAdjustGroupInfoList == null || mAdjustGroupInfoList.size() <= position) {
                return;
            }
            hasChecked = mAdjustGroupInfoList.get(position).isSelected();
            for (int i = 0; i < mAdjustGroupInfoList.size(); i++) {
                mAdjustGroupInfoList.get(i).setSelected(false);
            }
            mAdjustGroupInfoList.get(position).setSelected(!hasChecked);
            mCourseAdapter.notifyDataSetChanged();
            if (mAdjustGroupInfoList.get(position).isSelected()) {
                newCourseId = mAdjustGroupInfoList.get(position).getGroupID();
                newClassId = mAdjustGroupInfoList.get(position).getClassID();
                updateNextView(true);
                mNewCourseEntity = mAdjustGroupInfoList.get(position);
            } else {
                newCourseId = null;
                mNewCourseEntity = null;
                updateNextView(false);
            }


        }
    }

    /**
     * Drops the selection and both filters so the following reload is unfiltered. The labels are
     * not touched here; updateFilterView repaints them when that reload succeeds.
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

    /**
     * Reloads over the current page when the fragment restarts. The filters stay as they were, and
     * the success callback re-ticks the same group if it is still listed.
     */
    @Override
    public void onReStart() {
        super.onReStart();
        // 重启刷新页面
        beginLoading();
        loadMore();
    }

    /**
     * Starts the page-view analytics timer for this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(AdjustCourseAdjustFragment.class);
    }

    /**
     * Ends the page-view timer, tagging it with the current course's group id.
     */
    @Override
    public void onPause() {
        super.onPause();
        JSONObject json = new JSONObject();
        try {
            json.put("origin_courseid", oldCouseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(AdjustCourseAdjustFragment.class, json);
    }

    /**
     * Both branches clear every option's flag, then act as a toggle. Tapping the active option
     * clears that filter to empty strings; tapping another sets it and flags that option. Time
     * options are compared by id, period options by name. Example: time filter "a" active, tap "a"
     * again and the time filter becomes empty. The popup then closes, its dismiss listener
     * restyles the label, and the list reloads.
     */
    @Override
    public void onFilterClick(int position, String filterType) {
        //更新筛选条件
        if ("adjust_time".equals(filterType)) {
            if (mTimeCardList != null && mTimeCardList.size() > position) {
                for (int i = 0; i < mTimeCardList.size(); i++) {
                    mTimeCardList.get(i).click = false;
                }
                // Calls equals on the option's id, so each time card must have a non-null id;
                // mFilterTimeId may still be null here.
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
            // Period options are matched on name rather than id; updateFilterData later re-derives
            // both from the id.
            if (XesEmptyUtils.isNotEmpty(mPeriodCardList)) {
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
        //关闭筛选pop
        dismissFilterPop();
        //刷新数据
        loadMore();

    }

    /**
     * 调课规则的pop
     */
    private void showAdjustCourseRulesPop() {
        //创建并显示popWindow
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Builds a new popup on every call, with one text row per entry in mAdjustCourseRulesList,
        // so rules from the latest response are always listed.
        View popupWindowView = mLayoutInflater.inflate(R.layout.pop_change_course_rules_list, null);
        ImageView imgRightRulesContentClose = (ImageView) popupWindowView.findViewById(R.id.ib_change_course_close);
        TextView tvOccupyPlace = (TextView) popupWindowView.findViewById(R.id.tv_occupy_place);
        LinearLayout llDetailRulesContainer = (LinearLayout) popupWindowView.findViewById(R.id.ll_detail_rules_container);
        LinearLayout llMainContent = (LinearLayout) popupWindowView.findViewById(R.id.ll_main_content);
        // The content is at least 40% of the screen height; on a 2400 px tall display that is 960
        // px.
        llMainContent.setMinimumHeight(getResources().getDisplayMetrics().heightPixels * 4 / 10);
        llMainContent.requestLayout();
        int listSize = mAdjustCourseRulesList.size();
        // Each rule becomes a 14sp dark row with 16dp side margins and 14dp below it.
        for (int index = 0; index < listSize; index++) {
            TextView textView = new TextView(mContext);
            textView.setTextSize(14);
            textView.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            textView.setLetterSpacing(0.05f);
            // Keeps the view's current extra spacing and multiplies line height by 1.35.
            textView.setLineSpacing(textView.getLineSpacingExtra(), 1.35F);
            textView.setText(mAdjustCourseRulesList.get(index));
            llDetailRulesContainer.addView(textView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = XesDensityUtils.dp2px(16);
            layoutParams.rightMargin = XesDensityUtils.dp2px(16);
            layoutParams.bottomMargin = XesDensityUtils.dp2px(14);
            textView.setLayoutParams(layoutParams);

        }


        // Dims the whole Activity window while the rules popup is open; the dismiss listener below
        // puts it back to full opacity.
        setBackgroundAlpha(0.5f);

        BlurPopupWindow.OnPopupDismissListener onPopupDismissListener = new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        };
        //初始化PopWindow
        BlurPopupWindow popupWindow = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(popupWindowView)
                .setOnPopupDismissListener(onPopupDismissListener).show(popupWindowView);
        //遮住区域,消失pop
        tvOccupyPlace.setOnClickListener(new View.OnClickListener() {
            // The placeholder view covers the area outside the content, so tapping there closes
            // the popup just like the close button.
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //关闭
        imgRightRulesContentClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Analytics impression for the rules popup.
        BuryUtil.show(R.string.show_05_104_006);
    }

    /**
     * 添加黑色半透明背景
     *
     * @param bgAlpha 窗口透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {

        // mContext must be an Activity for this cast. The alpha applies to the whole window, so
        // 0.5 makes the entire page half transparent until it is reset to 1.
        Activity mainActivity = (Activity) mContext;
        WindowManager.LayoutParams lp = mainActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mainActivity.getWindow().setAttributes(lp);

    }

    /**
     * Empties the previous rules list, then adopts the new list itself as the source for the rules
     * popup. A null or empty list hides the banner, so the popup cannot be opened without rules.
     * The banner shows only the first two rules; the popup shows all of them. An empty first rule
     * is skipped, but the second is still added.
     */
    private void updateNoticeView(List<String> noticeList) {
        if (mAdjustCourseRulesList != null) {
            mAdjustCourseRulesList.clear();
        }
        mAdjustCourseRulesList = noticeList;
        if (noticeList != null && !noticeList.isEmpty()) {
            mLlAdjustCourseRulesContainer.setVisibility(View.VISIBLE);
            mLlAdjustCourseRulesList.removeAllViews();
            TextView noticeTextView = new TextView(mContext);
            if (!TextUtils.isEmpty(noticeList.get(0))) {
                noticeTextView.setTextSize(12);
                noticeTextView.setMaxLines(2);
                noticeTextView.setEllipsize(TextUtils.TruncateAt.END);
                noticeTextView.setLineSpacing(noticeTextView.getLineSpacingExtra(), 1.3F);
                noticeTextView.setTextColor(mContext.getResources().getColor(R.color.COLOR_E29A09));
                noticeTextView.setText(noticeList.get(0));
                noticeTextView.setIncludeFontPadding(false);
                mLlAdjustCourseRulesList.addView(noticeTextView);
            }
            // The second rule is added when the list has at least two entries; the first rule is
            // shown in up to two lines.
            if (noticeList.size() > 1) {
                TextView noticeTextView1 = new TextView(mContext);
                noticeTextView1.setTextSize(12);
                noticeTextView1.setMaxLines(1);
                noticeTextView1.setEllipsize(TextUtils.TruncateAt.END);
                noticeTextView1.setLineSpacing(noticeTextView1.getLineSpacingExtra(), 1.3F);
                noticeTextView1.setTextColor(mContext.getResources().getColor(R.color.COLOR_E29A09));
                noticeTextView1.setText(noticeList.get(1));
                noticeTextView1.setIncludeFontPadding(false);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.topMargin = XesDensityUtils.dp2px(3);
                noticeTextView1.setLayoutParams(layoutParams1);
                mLlAdjustCourseRulesList.addView(noticeTextView1);
            }
        } else {
            mLlAdjustCourseRulesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * An empty group name hides the whole line. When a subject name exists it is drawn as a red
     * outlined badge: an image span covers the first two characters of the placeholder text, and
     * the trailing space separates the badge from the group name.
     */
    private void setCourseName(TextView tvName, AdjustCourseEntity.AdjustGroupInfo courseInfo) {
        if (TextUtils.isEmpty(courseInfo.getGroupName())) {
            tvName.setVisibility(View.GONE);
            return;
        }
        tvName.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(courseInfo.getSubjectName())) {
            Drawable drawable = BusinessUtils.createLineDrawable(courseInfo.getSubjectName(), Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            RealVericalImageSpanImageSpan realVericalImageSpanImageSpan1 = new RealVericalImageSpanImageSpan(drawable);
            SpannableString stringDrawable = new SpannableString("xk ");
            stringDrawable.setSpan(realVericalImageSpanImageSpan1, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(stringDrawable);
        }

        spannableStringBuilder.append(courseInfo.getGroupName());
        tvName.setText(spannableStringBuilder);
    }

    /**
     * Joins the schedule text and the lesson count. Examples: "Sat 10:00" and "12" give "Sat 10:00
     * · 共12讲"; only "12" gives "共12讲"; only the time gives it untrimmed; both empty hides the
     * view.
     */
    private void setCourseTime(TextView tvTime, String courseTime, String period) {
        boolean isEmptyTime = TextUtils.isEmpty(courseTime);
        boolean isEmptyPeriod = TextUtils.isEmpty(period);
        if (isEmptyTime && isEmptyPeriod) {
            tvTime.setVisibility(View.GONE);
            return;
        }
        tvTime.setVisibility(View.VISIBLE);
        String text = "";
        if (isEmptyTime) {
            text = "共" + period.trim() + "讲";
        } else {
            if (isEmptyPeriod) {
                text = courseTime;
            } else {
                text = courseTime.trim() + " · " + "共" + period.trim() + "讲";
            }
        }
        tvTime.setText(text);
    }

    /**
     * 更新调课条件列表
     *
     * @param adjustCourseEntity 列表对象
     */
    @Override
    public void getAdjustCourseDataSuccess(AdjustCourseEntity adjustCourseEntity) {
        // Ends any refresh animation and dims Next before the selection is rebuilt from the new
        // list.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        updateNextView(false);
        // A null response falls through to the empty state with the no-course message.
        if (adjustCourseEntity != null) {
            stopLoading();
            mAdjustCourseEntity = adjustCourseEntity;
            // Order matters: updateOldCourseView sets oldCouseId, and updateFilterData normalises
            // the filter ids and names before updateFilterView draws the labels from them.
            updateNoticeView(adjustCourseEntity.getNoticeList());
            updateOldCourseView(mAdjustCourseEntity.getOldGroupInfo());
            updateFilterData(adjustCourseEntity);
            updateFilterView();
            // The old list is emptied, then replaced by the response's list when it has one;
            // otherwise the emptied list is reused.
            if (mAdjustGroupInfoList != null) {
                mAdjustGroupInfoList.clear();
            } else {
                mAdjustGroupInfoList = new ArrayList<>();
            }
            if (adjustCourseEntity.getLstSelectGroupInfo() != null) {
                mAdjustGroupInfoList = adjustCourseEntity.getLstSelectGroupInfo();
            }
            // No alternatives: any selection is dropped and one placeholder entry with item type 1
            // is added, so the adapter still gets a row to show.
            if (mAdjustGroupInfoList.isEmpty()) {
                mNewCourseEntity = null;
                newCourseId = null;
                AdjustCourseEntity.AdjustGroupInfo groupInfo = adjustCourseEntity.new AdjustGroupInfo();
                groupInfo.setItemType(1);
                mAdjustGroupInfoList.add(groupInfo);
            }
            //默认选择
            boolean hasSelected = false;
            // Keeps the user's choice across reloads by matching group ids in the new list.
            // Example: group "g5" was ticked and the new list has "g5" at index 3, so index 3 is
            // ticked again and Next brightens. If no entry matches, the selection is dropped
            // below.
            if (mNewCourseEntity != null && !TextUtils.isEmpty(mNewCourseEntity.getGroupID())) {
                for (int i = 0; i < mAdjustGroupInfoList.size(); i++) {
                    if (mNewCourseEntity.getGroupID().equals(mAdjustGroupInfoList.get(i).getGroupID())) {
                        mAdjustGroupInfoList.get(i).setSelected(true);
                        updateNextView(true);
                        hasSelected = true;
                    }
                }
            }
            if (!hasSelected) {
                mNewCourseEntity = null;
                newCourseId = null;
            }

            // The first success wires the adapter with its two item delegates, a vertical layout
            // and a divider. Later successes swap the data and jump back to the top.
            if (mCourseAdapter == null) {
                mCourseAdapter = new RCommonAdapter<>(mContext, mAdjustGroupInfoList);
                mCourseAdapter.addItemViewDelegate(new CourseAdjustTeacherOrTimeItem(mContext, this, mCourseId));
                mCourseAdapter.addItemViewDelegate(new EmptyCourseAdjustTeacherOrTimeItem(mContext));
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                DividerItemDecoration divider =
                        new DividerItemDecoration(mContext, DividerItemDecoration
                                .VERTICAL);
                divider.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_stroke_f9f9fa));
                mRecyclerView.addItemDecoration(divider);
                mRecyclerView.setAdapter(mCourseAdapter);
            } else {
                mCourseAdapter.updateData(mAdjustGroupInfoList);
                if (mRecyclerView != null && mAdjustGroupInfoList.size() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        } else {
            //空页面
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_no_choose_course));
        }
    }

    /**
     * 获取调课数据 fail
     *
     * @param code       错误类型
     * @param errorMsg
     */
    @Override
    public void getAdjustCourseDataFailure(int code, String errorMsg) {
        stopLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        updateNextView(false);
        setLoadingError(code, errorMsg);
    }

    /**
     * 校验是否可以调课 success
     *
     * @param adjustEntity data
     */
    @Override
    public void checkSaveStuCourseSuccess(final AdjustCourseEntity adjustEntity) {
        // Status 1 means the switch is allowed. If conflicts exist, a dialog asks first; otherwise
        // the confirmation page opens directly. For any other status, type 1 shows a one-button
        // dialog that closes the Activity. Other types show the message, clear the selection and
        // filters, and reload.
        stopLoading();
        if (adjustEntity.getStatus() == 1) {
            //冲突校验通过
            //冲突课程对话框
            if (!showConflictDialog(adjustEntity)) {
                //无冲突, 直接进入确认页面
                intentToAdjustCourseConfirm(adjustEntity);
            }
        } else {
            //校验不通过
            String msg = adjustEntity.getMsg();
            BuryUtil.show(R.string.show_05_104_008, msg);
            if (adjustEntity.getType() == 1) {
                final ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 3);
                verifyAlertDialog.initInfo(msg);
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
                XesToastUtils.showToast(mContext, msg);
                //点击了下一步有错误, 恢复状态, 重新获取数据
                resetData();
                loadMore();
            }
        }
    }

    /**
     * 冲突提示
     *
     * @param adjustEntity
     * @return 是否真正进入冲突提示
     */
    private boolean showConflictDialog(final AdjustCourseEntity adjustEntity) {
        // Returns false when there are no conflicts, so the caller navigates straight on.
        // Otherwise the title carries the conflict count, with one line per entry. Null entries
        // are skipped but still use up a number: entries [A, null, B] become 课程1 and 课程3. A name
        // and a time give "课程1: A(time)".
        List<AdjustConflictEntity> oldCourseStatus = adjustEntity.getConflict();
        if (oldCourseStatus == null || oldCourseStatus.size() <= 0) {
            return false;
        }
        String title = String.format("新课程与账户已有的%1$s门课程冲突，还要继续调课么？", oldCourseStatus.size());
        StringBuilder msg = new StringBuilder();
        for (int index = 0; index < oldCourseStatus.size(); index++) {
            AdjustConflictEntity courseStatus = oldCourseStatus.get(index);
            if (courseStatus != null) {
                // A newline goes only between entries, never before the first one.
                if (!TextUtils.isEmpty(msg)) {
                    msg.append("\n");
                }
                msg.append(String.format("课程%1$s: ", index + 1));
                String courseName = courseStatus.getCourseName();
                if (!TextUtils.isEmpty(courseName)) {
                    msg.append(courseName);
                }
                String courseTime = courseStatus.getCourseSchooltimeName();
                if (!TextUtils.isEmpty(courseTime)) {
                    msg.append("(" + courseTime + ")");
                }
            }
        }
        final ConfirmAlertDialog confirmDialog = new ConfirmAlertDialog(mContext,
                null, false, 2);
        confirmDialog.initInfo(title, msg);
        confirmDialog.setCancelShowText("暂不调课");
        confirmDialog.setVerifyShowText("继续调课");

        // Continue opens the confirmation page with the same check result; cancel only records the
        // tap.
        confirmDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryUtil.click(R.string.click_05_104_010);
                intentToAdjustCourseConfirm(adjustEntity);
            }

        });
        confirmDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryUtil.click(R.string.click_05_104_009);
            }
        });
        confirmDialog.showDialog();
        BuryUtil.show(R.string.show_05_104_011);
        return true;
    }

    /**
     * Hands the check result and ids to the confirmation fragment. courseId is the current
     * course's group id from updateOldCourseView, and newCourseId and newClassId come from the
     * ticked item.
     */
    private void intentToAdjustCourseConfirm(AdjustCourseEntity adjustEntity) {
        Bundle args = new Bundle();
        args.putSerializable("adjustCourseEntity", adjustEntity);
        args.putString("stuCouId", stuCouId);
        args.putString("newCourseId", newCourseId);
        args.putString("newClassId", newClassId);
        args.putString("courseId", oldCouseId);
        startFragment(fragment(AdjustCourseConfirmFragment.class, args));
    }

    /**
     * 校验是否可以调课 failure
     *
     * @param errorMsg
     */
    @Override
    public void checkSaveStuCourseFailure(String errorMsg) {
        // Hides the overlay and shows the error. Unlike a rejected check, the selection and
        // filters stay, so the user can tap Next again.
        stopLoading();
        XesToastUtils.showToast(mContext, errorMsg);
        BuryUtil.show(R.string.show_05_104_008, errorMsg);

    }

    /**
     * 更新筛选数据
     *
     * @param adjustCourseEntity
     */
    private void updateFilterData(AdjustCourseEntity adjustCourseEntity) {
        // Takes both card lists from the response and keeps a filter only if its id is still
        // offered. In that case the name is refreshed from the list and that card is flagged;
        // otherwise the name and id become empty strings. Example: period filter "p2" with "p2" at
        // index 1 keeps "p2", uses card 1's name and flags card 1.
        mTimeCardList = adjustCourseEntity.getTimeCardList();
        mPeriodCardList = adjustCourseEntity.getPeriodCardList();
        if (mTimeCardList != null) {
            int fitPosition = -1;
            for (int i = 0; i < mTimeCardList.size(); i++) {
                mTimeCardList.get(i).click = false;
                // Each card needs a non-null id. A null filter id, as on the first load, never
                // matches, so it ends up as an empty string.
                if (mTimeCardList.get(i).id.equals(mFilterTimeId)) {
                    fitPosition = i;
                    break;
                }
            }
            if (fitPosition != -1) {
                mFilterTimeName = mTimeCardList.get(fitPosition).name;
                mFilterTimeId = mTimeCardList.get(fitPosition).id;
                mTimeCardList.get(fitPosition).click = true;
            } else {
                mFilterTimeName = "";
                mFilterTimeId = "";
            }
        } else {
            mFilterTimeName = "";
            mFilterTimeId = "";
        }

        if (mPeriodCardList != null) {
            int fitPosition = -1;
            for (int i = 0; i < mPeriodCardList.size(); i++) {
                mPeriodCardList.get(i).click = false;
                if (mPeriodCardList.get(i).id.equals(mFilterPeriodId)) {
                    fitPosition = i;
                    break;
                }
            }
            if (fitPosition != -1) {
                mFilterPeriodName = mPeriodCardList.get(fitPosition).name;
                mFilterPeriodId = mPeriodCardList.get(fitPosition).id;
                mPeriodCardList.get(fitPosition).click = true;
            } else {
                mFilterPeriodName = "";
                mFilterPeriodId = "";
            }
        } else {
            mFilterPeriodName = "";
            mFilterPeriodId = "";
        }
    }

    /**
     * 更新筛选条件的view
     * <p>
     * 时间和时间段
     */
    private void updateFilterView() {
        // Each label is first reset to its default, then given the name of the card whose id
        // matches the active filter. Since updateFilterData has already dropped ids that are not
        // offered, a non-empty id always finds its card here.
        String timeText = ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_time);
        String periodText = ContextManager.getApplication().getResources().getString(R.string.mall_adjust_course_period);
        if (!TextUtils.isEmpty(mFilterTimeId) && mTimeCardList != null && mTimeCardList.size() > 0) {
            int timeListSize = mTimeCardList.size();
            setFilterViewColorAndName(mTvAdjustTime, null, timeText);
            for (int timeIndex = 0; timeIndex < timeListSize; timeIndex++) {
                if (mFilterTimeId.equals(mTimeCardList.get(timeIndex).id)) {
                    setFilterViewColorAndName(mTvAdjustTime, mTimeCardList.get(timeIndex).name, timeText);
                    break;
                }
            }
        } else {
            setFilterViewColorAndName(mTvAdjustTime, null, timeText);
        }
        if (!TextUtils.isEmpty(mFilterPeriodId) && mPeriodCardList != null && mPeriodCardList.size() > 0) {
            int periodListSize = mPeriodCardList.size();
            setFilterViewColorAndName(mTvAdjustPeriod, null, periodText);
            for (int periodIndex = 0; periodIndex < periodListSize; periodIndex++) {
                if (mFilterPeriodId.equals(mPeriodCardList.get(periodIndex).id)) {
                    setFilterViewColorAndName(mTvAdjustPeriod, mPeriodCardList.get(periodIndex).name, periodText);
                    break;
                }
            }
        } else {
            setFilterViewColorAndName(mTvAdjustPeriod, null, periodText);
        }
    }
}
