/*
 * Shows the student's current course, a list of candidate replacement courses filtered by
 * difficulty and version, and a banner of change rules, and lets the student pick one candidate
 * before moving on to the shipping-address step. initView reads stuCouId, ruleId and the original
 * course from the fragment arguments, and initData creates the presenter and HTTP manager and
 * sends the first list request through loadMore. The presenter answers through
 * getChangeCourseListSuccess or getChangeCourseListFailure, which rebuild the filter chips, the
 * notice banner, the old-course card and the candidate list. Filter chips (onFilterClick) and row
 * taps (onItemViewClick) change the selected difficulty, version and course ids that later
 * requests reuse. The Next button asks the presenter for address and course info, and
 * getStuAddressAndCourseInfoSuccess then opens CrossDifficultyShippingAdressFragment, shows a
 * blocking dialog, or resets the filters and reloads.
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
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ChangeCourseFilterPopView;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.ChooseCourseFilterView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyAdjustContract;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.CrossDifficultyAdjustPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.CrossDifficultySelectedCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.CrossDifficultySelectedEmptyCourseItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves three roles at once: the view the presenter reports to, the row click listener handed to
 * each course item, and the chip click listener of the filter popup.
 */
public class CrossDifficultyAdjustFragment extends CrossDifficultyBaseFragment implements CrossDifficultyAdjustContract.View, OnItemViewClickListener, ChooseCourseFilterView.OnFilterItemClickListener {

    // 全局布局容器
    private View llRoot;
    // 标题栏
    private RelativeLayout mRlAppTitleMain;
    /**
     * Back button in the title bar; clicking it forwards to the activity's back handling.
     */
    private TextView mTvPreView;
    /**
     * Next button. It is never disabled; updateNextView only dims it, and its click handler itself
     * checks whether a course is selected.
     */
    private TextView mTvNextView;
    // 刷新列表
    private SmartRefreshLayout mSmartRefreshLayout;
    // 课程列表
    private RecyclerView mRecyclerView;
    // 课程列表适配器
    private RCommonAdapter<AdjustAimCourseEntity.CourseListBean> mCourseAdapter;
    // 页面加载
    private DataLoadView mDlvPageLoadView;
    // 顶部appBarLayout
    private AppBarLayout mAppBarLayout;
    // 选择框，难度/版本
    private LinearLayout mLlDifficultyAndVersionContainer;
    private TextView mTvAdjustDifficulty;
    private TextView mTvAdjustVersion;
    // 流式布局筛选项弹窗
    private ChooseCourseFilterView mFilterCourseView;
    /**
     * A single popup, built once in initFilterPop, is reused for both the difficulty and the
     * version filter; showFilterPop loads the matching cards into it before each showing.
     */
    private PopupWindow mPopupWindow;
    private LinearLayoutManager mLayoutManager;

    /**
     * Parameters of the latest list request, rebuilt from the current fields on every loadMore
     * call.
     */
    private HashMap<String, String> args;

    // 包含原始课程所有信息
    private CrossDifficultyCourseEntity.ListBean mEntity;
    // 老课程ID
    String mOldCouseId = "";
    // 当前难度浮层中选中的名称
    private String difficultyName;
    // 当前版本浮层中选中的名称
    private String versionName;
    // 当前难度浮层中选中的ID
    private String mDifficultyId;
    // 当前版本浮层中选中的ID
    private String mVersionId;
    // 用户之前的选择的和新的课ID，新课程的classId
    private String stuCouId, newCourseId, newClassId, ruleId;
    // 老课程布局
    private View mIncOldCourse;
    // 老课程课时名称/课程形式
    private TextView mTvOldCourseName;
    private TextView mTvOldCourseTime;
    private LinearLayout mLlDifficulty;
    private LinearLayout mLlDifficultyStarContainer;
    private LinearLayout mLlOldTeacherInfoContainer;
    // 通告容器、该内嵌布局的子容器
    private LinearLayout mLlAdjustCourseRulesContainer;
    private LinearLayout mLlAdjustCourseRulesList;

    /**
     * Backs the course adapter. Each successful response points it at the response's own list,
     * which may get an extra placeholder row when it is empty.
     */
    private List<AdjustAimCourseEntity.CourseListBean> courseList = new ArrayList<>();
    private int page = 1;
    /**
     * Created lazily in initData; loadMore and the Next button both call into it, so neither may
     * run before initData.
     */
    private CrossDifficultyAdjustContract.Presenter mPresenter;
    /**
     * The candidate the student has currently ticked, or null. Kept across reloads only if a row
     * with the same courseId comes back in the new list.
     */
    private AdjustAimCourseEntity.CourseListBean mNewCourseBean;
    /**
     * Last successful list response; stored after the view has been updated from it.
     */
    private AdjustAimCourseEntity mAimCourseEntity;
    /**
     * Both card lists are replaced by the response's lists in updateFilterData; the click flag on
     * each card marks the chip shown as selected.
     */
    private List<Card> mVersionCardsList = new ArrayList<>();
    private List<Card> mDifficultyCardsList = new ArrayList<>();
    // 是否被选中，切换单选
    private boolean hasChecked;
    // 课程升降规则列表
    List<String> mAdjustCourseRulesList = new ArrayList<>();
    private View viewAdjust;

    /**
     * Created once in initData and passed to every presenter call and to checkChangeCourse.
     */
    private CourseHttpManager httpManager;

    @Override
    protected int layoutId() {
        return R.layout.mall_fragment_crossdifficulty_adjust;
    }

    @Override
    protected void initView(View mContentView) {
        // Looks up every view, then reads the arguments, builds the filter popup, dims Next and
        // makes the header scrollable. The difficulty and version labels start with their default
        // resource texts.
        llRoot = mContentView.findViewById(R.id.ll_adjust_crossdifficulty_studycenter);
        mRlAppTitleMain = mContentView.findViewById(R.id.rl_app_title_main);
        mTvPreView = mContentView.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = mContentView.findViewById(R.id.btn_title_bar_right);
        mAppBarLayout = mContentView.findViewById(R.id.abl_study_center_dialog_adjust_top);

        mLlAdjustCourseRulesContainer = mContentView.findViewById(R.id.ll_adjust_course_rules_container);
        mLlAdjustCourseRulesList = mContentView.findViewById(R.id.ll_adjust_course_rules_list);
        // 老课程
        mIncOldCourse = mContentView.findViewById(R.id.inc_old_course_viewgroup);
        initOldCourseView(mIncOldCourse);
        // 难度/版本
        mLlDifficultyAndVersionContainer = mContentView.findViewById(R.id.ll_adjust_course_filter_container);
        mTvAdjustDifficulty = mContentView.findViewById(R.id.tv_adjust_course_left_filter);
        mTvAdjustDifficulty.setText(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_difficulty));
        mTvAdjustVersion = mContentView.findViewById(R.id.tv_adjust_course_right_filter);
        mTvAdjustVersion.setText(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_version));

        mSmartRefreshLayout = mContentView.findViewById(R.id.srl_study_center_cross_difficulty_adjust_course);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = mContentView.findViewById(R.id.rv_adjust_crossdifficulty_studycenter);
        mDlvPageLoadView = mContentView.findViewById(R.id.dlv_cross_difficulty_adjust_course_page_load);
        viewAdjust = mContentView.findViewById(R.id.view_adjust_over);

        // With no arguments, stuCouId, ruleId and mEntity stay null; loadMore and the Next button
        // then send empty strings for the two ids.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            stuCouId = arguments.getString("stuCouId");
            ruleId = arguments.getString("ruleId");
            mEntity = (CrossDifficultyCourseEntity.ListBean) arguments.getSerializable("course");
            if (mEntity != null) {
                // Gives bury events an original course id before the first response arrives;
                // updateOldCourseView later overwrites it with the server's value.
                mOldCouseId = mEntity.courseId;
            }
        }

        initFilterPop();
        // Next starts dimmed because nothing is selected yet.
        updateNextView(false);
        setAppBarLayoutDragEnable(true);
    }

    /**
     * 下一步按钮更新显示
     * @param isEnable
     */
    private void updateNextView(final boolean isEnable) {
        // Only the alpha changes: full opacity when a course is selected, 0.4 otherwise. Taps
        // still reach the listener in both states.
        if (isEnable) {
            mTvNextView.setAlpha(1.0f);
        } else {
            mTvNextView.setAlpha(0.4f);
        }
    }

    /**
     * 老课程布局初始化
     */
    private void initOldCourseView(View mIncOldCourse) {
        // Gives the embedded old-course card its own rounded grey background and keeps references
        // to the parts updateOldCourseView fills in.
        mIncOldCourse.findViewById(R.id.ll_course_info_card_inner)
                .setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        mTvOldCourseName = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlDifficulty = mIncOldCourse.findViewById(R.id.ll_course_info_difficult);
        mLlDifficultyStarContainer = mIncOldCourse.findViewById(R.id.ll_difficult_star_container);
        mLlOldTeacherInfoContainer = mIncOldCourse.findViewById(R.id.ll_teacher_info_container);
    }

    /**
     * 更新老课程信息
     */
    private void updateOldCourseView(AdjustAimCourseEntity.StuCouInfoBean stuCouInfo) {
        // A null stuCouInfo hides the whole card and leaves the rest of its views untouched.
        if (stuCouInfo == null) {
            mIncOldCourse.setVisibility(View.GONE);
            return;
        } else {
            mIncOldCourse.setVisibility(View.VISIBLE);
        }
        // The server's value replaces the id taken from the arguments, so later bury events and
        // the bundle passed to the address fragment use it.
        mOldCouseId = stuCouInfo.courseId;
        // 课程名称
        setCourseName(mTvOldCourseName, stuCouInfo);
        // 课时
        setCourseTime(mTvOldCourseTime, stuCouInfo.schooltimeName, stuCouInfo.planNum);
        // 难度星级
        if (stuCouInfo.difficultyAlias > 0) {
            // One star per difficulty level, for example difficultyAlias 3 adds three 12dp stars
            // with 2dp right margins. The container is emptied first so repeated responses do not
            // stack stars.
            mLlDifficulty.setVisibility(View.VISIBLE);
            mLlDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < stuCouInfo.difficultyAlias; i++) {
                ImageView starView = new ImageView(mContext);
                starView.setImageResource(R.drawable.icon_mall_difficulty_star);
                ViewGroup.MarginLayoutParams layoutParams
                        = new ViewGroup.MarginLayoutParams(XesDensityUtils.dp2px(12),
                        XesDensityUtils.dp2px(12));
                layoutParams.rightMargin = XesDensityUtils.dp2px(2);
                mLlDifficultyStarContainer.addView(starView, layoutParams);
            }
        } else {
            mLlDifficulty.setVisibility(View.GONE);
        }
        // 老师信息
        mLlOldTeacherInfoContainer.removeAllViews();
        // 检查是否需要左边距（1 表示没有对应老师）
        int isHasTeacher = 1;
        if (stuCouInfo.teacherEntities != null && stuCouInfo.teacherEntities.size() > 0) {
            isHasTeacher = 0;
        }
        int isHasForeign = 1;
        if (stuCouInfo.foreignEntities != null && stuCouInfo.foreignEntities.size() > 0) {
            isHasForeign = 0;
        }
        // For example, with teachers present and no foreign entries, foreign gets a 12dp left
        // margin and counselor also 12; with neither teachers nor foreign entries both margins are
        // 0, so the counselor group starts flush left.
        int leftMarginForeign = isHasTeacher != 0 ? 0 : 12;
        int leftMarginCounselor = (isHasTeacher != 0 && isHasForeign != 0) ? 0 : 12;
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, stuCouInfo.teacherEntities, stuCouInfo.teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, leftMarginForeign, stuCouInfo.foreignEntities, stuCouInfo.teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, leftMarginCounselor, stuCouInfo.counselorEntities, stuCouInfo.teacherListCount);
    }

    /**
     * 初始化流布局筛选项弹框
     */
    private void initFilterPop() {
        // Inflates the popup content, wires its header and empty area to close it, and registers
        // this fragment as the chip listener.
        ChangeCourseFilterPopView contentView = (ChangeCourseFilterPopView) LayoutInflater.from(mContext).inflate(R.layout.view_pop_change_course_filter_mall, null);
        mFilterCourseView = contentView.findViewById(R.id.flv_container);
        View headerView = contentView.findViewById(R.id.view_header);
        View emptyView = contentView.findViewById(R.id.view_empty);
        // Returning true consumes the touch, so a touch on the header area only closes the popup
        // and goes no further.
        headerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissFilterPop();
                return true;
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilterPop();
            }
        });
        mFilterCourseView.setFilterItemClickListener(this);
        // The popup covers the whole window; its own header and empty area act as the tap-to-close
        // backdrop.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public boolean isAttachedInDecor() {
                return super.isAttachedInDecor();
            }
        };
        // 弹出窗体可获取焦点
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 点其他地方，window消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // On every dismissal, restyles only the label whose type was last loaded into the popup:
        // bold red with the name when a value is chosen, the default text and colour otherwise.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // getFilterType returns the type passed in the last setData call from
                // showFilterPop, so the other label keeps its current look.
                if ("adjust_difficulty".equals(mFilterCourseView.getFilterType())) {
                    setFilterViewColorAndName(mTvAdjustDifficulty, difficultyName
                            , ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_difficulty));
                } else {
                    setFilterViewColorAndName(mTvAdjustVersion, versionName
                            , ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_version));
                }
            }
        });
    }

    /**
     * 设置筛选项颜色和背景
     */
    private void setFilterViewColorAndName(TextView mTvLeft, String name, String otherName) {
        // Used both to show a chosen value and to reset a label. An empty or null name falls back
        // to otherName with normal weight and the default arrow.
        if (!TextUtils.isEmpty(name)) {
            mTvLeft.setText(name);
            mTvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            mTvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_open_icon, 0);

        } else {
            mTvLeft.setText(otherName);
            mTvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvLeft.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            mTvLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_default_icon, 0);
        }
    }

    /**
     * 显示筛选项目
     */
    private void showFilterPop(String type) {
        // Loads the cards of the requested type, marks its label red with the retract arrow while
        // the popup is open, and shows the popup at the top of the filter row.
        if (mPopupWindow != null) {
            if ("adjust_difficulty".equals(type)) {
                mFilterCourseView.setData(mDifficultyCardsList, type, 2);
                mTvAdjustDifficulty.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mTvAdjustDifficulty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);

            } else {
                // Any type other than adjust_difficulty is treated as the version filter.
                mFilterCourseView.setData(mVersionCardsList, type, 2);
                mTvAdjustVersion.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mTvAdjustVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
            }
            mPopupWindow.showAtLocation(mLlDifficultyAndVersionContainer, Gravity.TOP, 0, 0);
        }
    }

    /**
     * 关闭筛选项目列表
     */
    public void dismissFilterPop() {
        // Safe to call when the popup is not showing; it does nothing then.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    protected void initData() {
        // Both objects are kept if initData runs again, so the presenter and manager are created
        // only once per fragment instance.
        if (mPresenter == null) {
            mPresenter = new CrossDifficultyAdjustPresenter(this);
        }

        if (null == httpManager) {
            httpManager = new CourseHttpManager(mActivity);
        }

        // The first load uses the white, opaque loading view so no empty layout is visible behind
        // it.
        beginLoadingWithFullBg();
        loadMore();
    }

    @Override
    protected void initListener() {
        // The loading view consumes every touch it receives, so while it is on top, taps do not
        // reach the list or buttons below.
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Pull-to-refresh and load-more both call loadMore, which always asks for the full list
        // with the current filters; load-more is switched off in initView.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新
                loadMore();
            }
        });

        mTvAdjustDifficulty.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Stops list fling and collapses the header before the popup opens; the runnable
                // runs 150 ms later and toggles the popup rather than always opening it.
                mRecyclerView.stopScroll();
                mAppBarLayout.setExpanded(false);
                mTvAdjustDifficulty.postDelayed(mAdjustDifficultyRunnable, 150);
                // Reports the click with the original course id.
                BuryUtil.click(R.string.click_05_107_003, mOldCouseId);
            }
        });

        mTvAdjustVersion.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mRecyclerView.stopScroll();
                mAppBarLayout.setExpanded(false);
                mTvAdjustVersion.postDelayed(mAdjustVersionRunnable, 150);
                BuryUtil.click(R.string.click_05_107_004, mOldCouseId);
            }
        });

        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mActivity.onBackPressed();
            }
        });
        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The click is reported whether or not a course is selected.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_100_006));
                // With no selection, only a toast and a show event appear; no request is made.
                if (mNewCourseBean == null) {
                    XesToastUtils.showToast(mContext, ContextManager.getApplication().getResources()
                            .getString(R.string.mall_cross_difficulty_please_select_course));
                    BuryUtil.show(R.string.show_05_100_005);
                } else {
                    // 调用检查是否走地址
                    Map<String, String> paramsMap = new HashMap<>(5);
                    paramsMap.put("stuCouId", stuCouId == null ? "" : stuCouId);
                    paramsMap.put("ruleId", ruleId == null ? "" : ruleId);
                    paramsMap.put("newCourseId", newCourseId == null ? "" : newCourseId);
                    beginLoading();
                    mPresenter.getStuAddressAndCourseInfo(httpManager, paramsMap);
                }
            }
        });

        // Opens the full rules popup; the banner itself shows at most the first two rules.
        mLlAdjustCourseRulesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdjustCourseRulesPop();
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_107_001));
            }
        });
    }

    @Override
    public void getChangeCourseListSuccess(AdjustAimCourseEntity adjustAimCourseEntity) {
        // Both finish calls are made because either gesture may have triggered this load.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Next is dimmed first and lit again below only if the previous selection is found in the
        // new list.
        updateNextView(false);
        // A response without stuCouInfo is treated as having nothing to adjust and shows the
        // no-data error view instead of any of the updates below.
        if (null != adjustAimCourseEntity.stuCouInfo) {
            stopLoading();

            // 更新筛选
            updateFilterData(adjustAimCourseEntity);
            updateFilterView();

            // 更新课程列表升降规则
            updateNoticeView(adjustAimCourseEntity.noticeList);
            // 更新老课程信息
            updateOldCourseView(adjustAimCourseEntity.stuCouInfo);


            // Empties the list the adapter held before replacing the field with the response's
            // list; a null response list leaves the emptied list in place.
            if (null != courseList) {
                courseList.clear();
            } else {
                courseList = new ArrayList<>();
            }

            if (null != adjustAimCourseEntity.courseList) {
                courseList = adjustAimCourseEntity.courseList;
            }
            // 无数据时的空布局
            if (courseList.isEmpty()) {
                mNewCourseBean = null;
                newCourseId = null;
                AdjustAimCourseEntity.CourseListBean courseListBean = new AdjustAimCourseEntity.CourseListBean();
                courseListBean.itemType = 1;
                courseList.add(courseListBean);
            }

            // For example, if course B was ticked and the new list contains A, B, C, only B is
            // marked selected and Next is lit; if B is missing, the block below drops the
            // selection.
            boolean isSelected = false;
            if (mNewCourseBean != null && !TextUtils.isEmpty(mNewCourseBean.courseId)) {
                // 保持已选课程的选中状态
                for (int i = 0; i < courseList.size(); i++) {
                    if (mNewCourseBean.courseId.equals(courseList.get(i).courseId)) {
                        courseList.get(i).hasSelected = true;
                        updateNextView(true);
                        isSelected = true;
                    } else {
                        courseList.get(i).hasSelected = false;
                    }
                }
            }
            if (!isSelected) {
                mNewCourseBean = null;
                newCourseId = null;
            }

            // The adapter, layout manager and divider are set up only on the first response; later
            // responses reuse them. The old-course id is handed to the course item delegate only
            // at that moment.
            if (null == mCourseAdapter) {
                mCourseAdapter = new RCommonAdapter<>(mContext, courseList);
                mCourseAdapter.addItemViewDelegate(new CrossDifficultySelectedCourseItem(mContext, CrossDifficultyAdjustFragment.this, mOldCouseId));
                mCourseAdapter.addItemViewDelegate(new CrossDifficultySelectedEmptyCourseItem(mContext));
                mLayoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(mCourseAdapter);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_stroke_f9f9fa));
                mRecyclerView.addItemDecoration(dividerItemDecoration);
            } else {
                // Later lists replace the adapter data and jump back to the top.
                mCourseAdapter.updateData(courseList);
                if (mRecyclerView != null) {
                    if (courseList.size() > 0) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            }
            mAimCourseEntity = adjustAimCourseEntity;
        } else {
            // Error type 2 shows the empty-data state with a tap-to-retry area.
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_no_adjust_course));
        }
    }

    /**
     * Sends stuCouId and ruleId as empty strings when missing. The difficulty and version ids go
     * as they are: null before any filter was applied, empty after a filter was cleared.
     */
    private void loadMore() {
        args = new HashMap<>(5);
        args.put("stuCouId", stuCouId == null ? "" : stuCouId);
        args.put("ruleId", ruleId == null ? "" : ruleId);
        args.put("difficultyId", mDifficultyId);
        args.put("versionId", mVersionId);
        mPresenter.getChangeCourseList(httpManager, args, null);
    }

    /**
     * Transparent overlay used for reloads and the Next request, so the current content stays
     * visible behind the spinner.
     */
    private void beginLoading() {
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * White overlay used for the first load and for retries from an error view.
     */
    private void beginLoadingWithFullBg() {
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mDlvPageLoadView.setShowLoadingBackground(false);
        mDlvPageLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    /**
     * 显示加载错误，1 为网络错误，其他为无数据
     */
    private void setLoadingError(int stats, String text) {
        // Type 1 makes the whole load view a retry button; any other type makes only its centre
        // region retry. Both retries reload with the white overlay.
        if (stats == 1) {
            mDlvPageLoadView.setWebErrorTipResource(text);
            mDlvPageLoadView.showErrorView(1, 1);
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View view) {
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(text);
            mDlvPageLoadView.showErrorView(4, 2);
            RelativeLayout errorCenterMain = mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            errorCenterMain.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        }
    }

    @Override
    public void getChangeCourseListFailure(int status, String text) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        updateNextView(false);
        if (!TextUtils.isEmpty(text)) {
            setLoadingError(1, text);
        } else {
            setLoadingError(1, ContextManager.getApplication()
                    .getResources().getString(R.string.mall_cross_difficulty_no_adjust_course));
        }

    }

    @Override
    public void onItemViewClick(int resId, int position) {
        if (resId == R.id.cb_study_center_adjust_dialog_group_item) {
            // Positions outside the current list are ignored.
            if (null != courseList && courseList.size() > position) {
                // The row's previous state is kept in hasChecked before all flags are cleared, so
                // the tapped row can be inverted afterwards.
                hasChecked = courseList.get(position).hasSelected;
                for (int i = 0; i < courseList.size(); i++) {
                    courseList.get(i).hasSelected = false;
                }
                courseList.get(position).hasSelected = !hasChecked;
                mCourseAdapter.notifyDataSetChanged();

                if (courseList.get(position).hasSelected) {
                    mNewCourseBean = courseList.get(position);
                    newCourseId = courseList.get(position).courseId;
                    newClassId = courseList.get(position).courseId;
                    updateNextView(true);
                } else {
                    mNewCourseBean = null;
                    newCourseId = null;
                    updateNextView(false);
                }
            }
        }
    }

    /**
     * 验证改课
     */
    private void checkChangeCourse() {
        // Sends the current ids, which may be null here, and reports loading through an EventBus
        // event instead of the fragment's own load view.
        HashMap<String, String> params = new HashMap<>(3);
        params.put("stuCouId", stuCouId);
        params.put("newCourseId", newCourseId);
        params.put("ruleId", ruleId);
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        httpManager.checkChangeCourse(params, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // When the server returns newCourseId or newClassId, those values replace the
                // local ones before the address fragment is opened with them.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (null != jsonObject) {
                    if (jsonObject.has("newCourseId")) {
                        newCourseId = jsonObject.optString("newCourseId");
                    }
                    if (jsonObject.has("newClassId")) {
                        newClassId = jsonObject.getString("newClassId");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("stuCouId", stuCouId);
                    bundle.putString("ruleId", ruleId);
                    bundle.putString("newCourseId", newCourseId);
                    bundle.putString("newClassId", newClassId);
                    bundle.putString("courseId", mOldCouseId);
                    CrossDifficultyShippingAdressFragment fragment = fragment(CrossDifficultyShippingAdressFragment.class, bundle);
                    startFragment(fragment);
                } else {
                    // A success without a JSON body only ends the loading state; no navigation
                    // happens.
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Both failure paths end the loading state with the error message.
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(msg)));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg())));
            }
        });

    }

    @Override
    public void onReStart() {
        super.onReStart();
        beginLoading();
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onFragmentPvEnd in onPause, which attaches the original course id.
        XrsBury.onFragmentPvStart(CrossDifficultyAdjustFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        final JSONObject jsonObject = new JSONObject();
        try {
            // If building the JSON fails, the page-view end is still reported, with an empty
            // object.
            jsonObject.put("cross_origin_course_id", mOldCouseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(CrossDifficultyAdjustFragment.class, jsonObject);
    }

    @Override
    public void onFilterClick(int position, String type) {

        if ("adjust_difficulty".equals(type)) {
            // A position outside the list changes nothing, but the popup still closes and the list
            // still reloads.
            if (mDifficultyCardsList != null && mDifficultyCardsList.size() > position) {
                for (int i = 0; i < mDifficultyCardsList.size(); i++) {
                    mDifficultyCardsList.get(i).click = false;
                }
                if (!mDifficultyCardsList.get(position).name.equals(difficultyName)) {
                    difficultyName = mDifficultyCardsList.get(position).name;
                    mDifficultyId = mDifficultyCardsList.get(position).id;
                    mDifficultyCardsList.get(position).click = true;
                } else {
                    difficultyName = "";
                    mDifficultyId = "";
                }
            }

        } else if ("adjust_version".equals(type)) {
            if (mVersionCardsList != null && mVersionCardsList.size() > position) {
                for (int i = 0; i < mVersionCardsList.size(); i++) {
                    mVersionCardsList.get(i).click = false;
                }
                if (!mVersionCardsList.get(position).name.equals(versionName)) {
                    versionName = mVersionCardsList.get(position).name;
                    mVersionId = mVersionCardsList.get(position).id;
                    mVersionCardsList.get(position).click = true;
                } else {
                    versionName = "";
                    mVersionId = "";
                }
            }
        }
        // Closing the popup triggers its dismiss listener, which restyles the label from the name
        // chosen above; the reload then fetches the filtered list.
        dismissFilterPop();
        loadMore();
    }

    /**
     * Toggles the popup: if any filter popup is open it closes, otherwise the difficulty filter
     * opens.
     */
    Runnable mAdjustDifficultyRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                dismissFilterPop();
            } else {
                showFilterPop("adjust_difficulty");
            }
        }
    };

    /**
     * Same toggle for the version filter; an open difficulty popup is closed rather than switched.
     */
    Runnable mAdjustVersionRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                dismissFilterPop();
            } else {
                showFilterPop("adjust_version");
            }
        }
    };

    /**
     * Builds the full rules list in a fresh view on every call, dims the activity window and
     * restores it when the popup closes.
     */
    private void showAdjustCourseRulesPop() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.pop_change_course_rules_list, null);
        ImageView btnClose = contentView.findViewById(R.id.ib_change_course_close);
        TextView tvOccupyPlace = contentView.findViewById(R.id.tv_occupy_place);
        LinearLayout llDetailRulesContainer = contentView.findViewById(R.id.ll_detail_rules_container);
        // 内容区域最小高度为屏幕高度的4/10
        LinearLayout llMainContent = contentView.findViewById(R.id.ll_main_content);
        // For example, on a 2400-pixel-tall screen the content area is at least 960 pixels high.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int popHeight = dm.heightPixels;
        llMainContent.setMinimumHeight(popHeight * 4 / 10);
        llMainContent.requestLayout();

        final int size = mAdjustCourseRulesList.size();
        // One 14sp text per rule with 16dp side and 14dp bottom margins; an empty rules list
        // leaves only the header and close button.
        for (int i = 0; i < size; i++) {
            TextView txRule = new TextView(mContext);
            txRule.setTextSize(14);
            txRule.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            txRule.setLetterSpacing(0.05f);
            txRule.setLineSpacing(txRule.getLineSpacingExtra(), 1.35f);
            txRule.setText(mAdjustCourseRulesList.get(i));
            llDetailRulesContainer.addView(txRule);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = XesDensityUtils.dp2px(16);
            layoutParams.rightMargin = XesDensityUtils.dp2px(16);
            layoutParams.bottomMargin = XesDensityUtils.dp2px(14);
            txRule.setLayoutParams(layoutParams);
        }

        // Halves the window alpha; the dismiss listener below sets it back to 1.
        this.setBackgroundAlpha(0.5f);
        BlurPopupWindow.OnPopupDismissListener listener = new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        };
        // mContext is cast to Activity here, so this fragment must be hosted by an Activity
        // context.
        BlurPopupWindow blurPopupWindow = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(contentView)
                .setOnPopupDismissListener(listener)
                .show(contentView);

        // Both the placeholder area and the close button dismiss the popup, which also restores
        // the window alpha.
        tvOccupyPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurPopupWindow.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurPopupWindow.dismiss();
            }
        });

        BuryUtil.show(R.string.show_05_107_002);
    }

    /**
     * 更新升降级通告
     * @param courseRulesList
     */
    private void updateNoticeView(List<String> courseRulesList) {
        // Empties the previously held list, then takes the new one; a null or empty new list hides
        // the banner.
        if (mAdjustCourseRulesList != null) {
            mAdjustCourseRulesList.clear();
        }
        mAdjustCourseRulesList = courseRulesList;
        if (mAdjustCourseRulesList != null && !mAdjustCourseRulesList.isEmpty()) {
            mLlAdjustCourseRulesContainer.setVisibility(View.VISIBLE);
            mLlAdjustCourseRulesList.removeAllViews();

            // The first rule is shown in up to two lines with an ellipsis; if it is empty it is
            // skipped, but a second rule is still added.
            TextView txRuleOne = new TextView(mContext);
            // 有内容才添加
            if (!TextUtils.isEmpty(courseRulesList.get(0))) {
                txRuleOne.setTextSize(12);
                txRuleOne.setMaxLines(2);
                txRuleOne.setEllipsize(TextUtils.TruncateAt.END);
                txRuleOne.setLineSpacing(txRuleOne.getLineSpacingExtra(), 1.3f);
                txRuleOne.setTextColor(mContext.getResources().getColor(R.color.COLOR_E29A09));
                txRuleOne.setText(courseRulesList.get(0));
                // 去掉字体顶部的留白
                txRuleOne.setIncludeFontPadding(false);
                mLlAdjustCourseRulesList.addView(txRuleOne);
            }

            // The second rule is shown in one line, 3dp below; rules after the second appear only
            // in the popup.
            if (courseRulesList.size() > 1) {
                TextView txRuleTwo = new TextView(mContext);
                txRuleTwo.setTextSize(12);
                txRuleTwo.setMaxLines(1);
                txRuleTwo.setEllipsize(TextUtils.TruncateAt.END);
                txRuleTwo.setLineSpacing(txRuleTwo.getLineSpacingExtra(), 1.3f);
                txRuleTwo.setTextColor(mContext.getResources().getColor(R.color.COLOR_E29A09));
                txRuleTwo.setText(courseRulesList.get(1));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = XesDensityUtils.dp2px(3);
                txRuleTwo.setLayoutParams(layoutParams);
                // 去掉字体顶部的留白
                txRuleTwo.setIncludeFontPadding(false);
                mLlAdjustCourseRulesList.addView(txRuleTwo);
            }
        } else {
            mLlAdjustCourseRulesContainer.setVisibility(View.GONE);
        }
    }


    private void setCourseName(TextView mTvCourseInfoName, AdjustAimCourseEntity.StuCouInfoBean courseInfo) {
        // An empty course name hides the view, even when a subject name exists.
        if (TextUtils.isEmpty(courseInfo.courseName)) {
            mTvCourseInfoName.setVisibility(View.GONE);
        } else {
            mTvCourseInfoName.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(courseInfo.subjectName)) {
                Drawable drawable = BusinessUtils.createLineDrawable(courseInfo.subjectName,
                        Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
                RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
                // The image span covers the first two characters, so the subject tag is drawn in
                // their place and the trailing space separates it from the name.
                final String preTxt = "xk ";
                SpannableString spannableSpace = new SpannableString(preTxt);
                // 学科标签替换前两个占位字符
                spannableSpace.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(spannableSpace);
            }
            spannableString.append(courseInfo.courseName);
            mTvCourseInfoName.setText(spannableString);
        }
    }

    private void setCourseTime(TextView mTvCourseInfoTime, String schooltimeName, String planNum) {
        // For example, schooltimeName " Sat " with planNum "12" gives "Sat · 共12讲", while a blank
        // planNum shows schooltimeName untrimmed.
        if (TextUtils.isEmpty(schooltimeName)) {
            mTvCourseInfoTime.setVisibility(View.GONE);
        } else {
            mTvCourseInfoTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(planNum) && !TextUtils.isEmpty(planNum.trim())) {
                mTvCourseInfoTime.setText(schooltimeName.trim() + " · 共" + planNum.trim() + "讲");
            } else {
                mTvCourseInfoTime.setText(schooltimeName);
            }
        }
    }

    /**
     * With true, the header scrolls away with the list and comes back on any downward scroll; with
     * false the flags are cleared and the header stays fixed.
     */
    private void setAppBarLayoutDragEnable(final boolean isEnable) {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        params.setScrollFlags(isEnable ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS : 0);
    }

    @Override
    public void getStuAddressAndCourseInfoSuccess(StuAdressEntity stuAddress) {
        stopLoading();
        if (stuAddress.status == 1) {
            if (null != stuAddress.stuCouInfo && null != stuAddress.courseInfo) {
                Bundle bundle = new Bundle();
                bundle.putString("stuCouId", stuCouId);
                bundle.putString("ruleId", stuAddress.ruleId);
                // mNewCourseBean was non-null when the Next button sent this request, and its
                // courseId is used here rather than newCourseId.
                bundle.putString("newCourseId", mNewCourseBean.courseId);
                bundle.putString("newClassId", stuAddress.newClassId);
                bundle.putString("courseId", mOldCouseId);
                bundle.putSerializable("stuAdressEntity", stuAddress);
                CrossDifficultyShippingAdressFragment fragment = fragment(CrossDifficultyShippingAdressFragment.class, bundle);
                startFragment(fragment);
            }
        } else {
            // Type 1 shows a message the student can only confirm, after which the fragment goes
            // back.
            if (stuAddress.type == 1) {
                final ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext,
                        null, false, 3);
                verifyAlertDialog.initInfo(stuAddress.msg);
                verifyAlertDialog.setVerifyShowText("好的");
                verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyAlertDialog.cancelDialog();
                        mActivity.onBackPressed();
                    }
                });
                verifyAlertDialog.showDialog();
            } else {
                // Other refusals show the message, clear the course selection and both filters,
                // and reload the unfiltered list.
                XesToastUtils.showToast(mContext, stuAddress.msg);
                resetData();
                loadMore();
            }
            BuryUtil.show(R.string.show_05_107_007, stuAddress.msg);
        }
    }

    /**
     * Only fields are cleared here; the filter labels are restyled when the reload's response
     * reaches updateFilterView.
     */
    private void resetData() {
        mNewCourseBean = null;
        newCourseId = null;
        difficultyName = "";
        mDifficultyId = "";
        versionName = "";
        mVersionId = "";
        updateNextView(false);
    }

    @Override
    public void getStuAddressAndCourseInfoFailure(String msg) {
        stopLoading();
        XesToastUtils.showToast(mContext, msg);
        BuryUtil.show(R.string.show_05_107_007, msg);
    }

    /**
     * 获取最新的筛选项数据
     * @param adjustAimCourseEntity
     */
    private void updateFilterData(AdjustAimCourseEntity adjustAimCourseEntity) {
        // Restores the chosen filters against the new card lists. For example, if mDifficultyId is
        // "7" and a card with id "7" is returned, that card is marked and its name restored; if no
        // card matches, or mDifficultyId is null, the difficulty selection becomes empty strings.
        mDifficultyCardsList = adjustAimCourseEntity.difficultyCardList;
        mVersionCardsList = adjustAimCourseEntity.verisonCardList;

        int defaultDifficultyPosition = -1;
        if (mDifficultyCardsList != null) {
            for (int i = 0; i < mDifficultyCardsList.size(); i++) {
                mDifficultyCardsList.get(i).click = false;
                // Cards are compared with equals on their id, so a null mDifficultyId never
                // matches and clears the selection.
                if (mDifficultyCardsList.get(i).id.equals(mDifficultyId)) {
                    defaultDifficultyPosition = i;
                    break;
                }
            }
            if (defaultDifficultyPosition != -1) {
                difficultyName = mDifficultyCardsList.get(defaultDifficultyPosition).name;
                mDifficultyId = mDifficultyCardsList.get(defaultDifficultyPosition).id;
                mDifficultyCardsList.get(defaultDifficultyPosition).click = true;
            } else {
                difficultyName = "";
                mDifficultyId = "";
            }
        } else {
            difficultyName = "";
            mDifficultyId = "";
        }

        int defaultVersionPosition = -1;
        if (mVersionCardsList != null) {
            for (int i = 0; i < mVersionCardsList.size(); i++) {
                mVersionCardsList.get(i).click = false;
                if (mVersionCardsList.get(i).id.equals(mVersionId)) {
                    defaultVersionPosition = i;
                    break;
                }
            }
            if (defaultVersionPosition != -1) {
                versionName = mVersionCardsList.get(defaultVersionPosition).name;
                mVersionId = mVersionCardsList.get(defaultVersionPosition).id;
                mVersionCardsList.get(defaultVersionPosition).click = true;
            } else {
                versionName = "";
                mVersionId = "";
            }
        } else {
            versionName = "";
            mVersionId = "";
        }
    }

    /**
     * 更新筛选选项
     */
    private void updateFilterView() {
        // Each label is first reset to its default text, then set to the name of the card whose id
        // matches the kept id; with no match the default stays.
        String tempDifficultyName = ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_difficulty);
        String tempVersionName = ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_version);
        if (!TextUtils.isEmpty(mDifficultyId) && mDifficultyCardsList != null && mDifficultyCardsList.size() > 0) {
            int difficultyNum = mDifficultyCardsList.size();
            setFilterViewColorAndName(mTvAdjustDifficulty, null, tempDifficultyName);
            for (int i = 0; i < difficultyNum; i++) {
                if (mDifficultyId.equals(mDifficultyCardsList.get(i).id)) {
                    setFilterViewColorAndName(mTvAdjustDifficulty, mDifficultyCardsList.get(i).name, tempDifficultyName);
                    break;
                }
            }
        } else {
            setFilterViewColorAndName(mTvAdjustDifficulty, null, tempDifficultyName);
        }
        if (!TextUtils.isEmpty(mVersionId) && mVersionCardsList != null && mVersionCardsList.size() > 0) {
            int versionNum = mVersionCardsList.size();
            setFilterViewColorAndName(mTvAdjustVersion, null, tempVersionName);
            for (int i = 0; i < versionNum; i++) {
                if (mVersionId.equals(mVersionCardsList.get(i).id)) {
                    setFilterViewColorAndName(mTvAdjustVersion, mVersionCardsList.get(i).name, tempVersionName);
                    break;
                }
            }
        } else {
            setFilterViewColorAndName(mTvAdjustVersion, null, tempVersionName);
        }
    }

    /**
     * 设置屏幕背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the hosting activity's window; 0.5 dims it behind the rules popup
        // and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
