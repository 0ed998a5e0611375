/*
 * Lets a student swap an existing course for another one, filtered by difficulty and version.
 * initView reads stuCouId, ruleId and the original course from the arguments, and initData creates
 * the presenter and starts the first loadMore request. The presenter answers through
 * getChangeCourseListSuccess or getChangeCourseListFailure, which rebuild the filter labels, the
 * notice rules, the original-course card and the candidate list. A tap on a row in onItemViewClick
 * sets mNewCourseBean, and the next button then asks the presenter for address and course info; a
 * status of 1 there opens CrossDifficultyShippingAdressFragment with the ids bundled. The filter
 * ids and names are shared by the popup clicks, the loadMore request parameters and
 * updateFilterData, which matches them against the card lists the server returns.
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
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CrossDifficultySelectedCourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CrossDifficultySelectedEmptyCourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyAdjustContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.ChooseCourseFilterView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.CrossDifficultyAdjustPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.widget.ChangeCourseFilterPopView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调整课程
 */
public class CrossDifficultyAdjustFragment extends CrossDifficultyBaseFragment implements CrossDifficultyAdjustContract.View, OnItemViewClickListener, ChooseCourseFilterView.OnFilterItemClickListener {
    /**
     * 根布局
     */
    private View llRoot;
    private SmartRefreshLayout mSmartRefreshLayout;
    private DataLoadView mDlvPageLoadView;
    private ChooseCourseFilterView mFilterCourseView;


    /**
     * appbar
     */
    private AppBarLayout mAppBarLayout;
    private RelativeLayout mRlAppTitleMain;
    //上方优化规则
    private LinearLayout mLlAdjustCourseRulesContainer, mLlAdjustCourseRulesList;

    /**
     * 列表信息
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * 原课程信息
     */
    private View mIncOldCourse;
    private LinearLayout mLlDifficulty;
    private LinearLayout mLlDifficultyStarContainer;
    private LinearLayout mLlOldTeacherInfoContainer;
    private TextView mTvOldCourseName;
    private TextView mTvOldCourseTime;


    /**
     * Posted 150 ms after the difficulty label is tapped. It toggles: if the popup is showing for
     * either filter type, that tap only closes it, and otherwise the difficulty cards are shown.
     */
    private Runnable mAdjustDifficultyRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mPopupWindow && mPopupWindow.isShowing()) {
                dismissFilterPop();
            } else {
                showFilterPop("adjust_difficulty");
            }
        }
    };

    /**
     * Works the same way as the difficulty runnable but opens the version cards. A showing
     * difficulty popup is only closed by this tap, not switched over.
     */
    private Runnable mAdjustVersionRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mPopupWindow && mPopupWindow.isShowing()) {
                dismissFilterPop();
            } else {
                showFilterPop("adjust_version");
            }
        }
    };

    /**
     * 筛选布局
     */
    private LinearLayout mLlDifficultyAndVersionContainer;
    private TextView mTvAdjustDifficulty, mTvAdjustVersion;

    /**
     * 底部布局
     */
    private TextView mTvPreView, mTvNextView;
    /**
     * Created once in initData. loadMore and the next button both call it, so neither may run
     * before initData.
     */
    private CrossDifficultyAdjustContract.Presenter mPresenter;
    private CourseHttpManager httpManager;
    /**
     * Backs the adapter. Each successful load swaps in the response's own list object, so
     * hasSelected flags are written straight onto the response beans, and the adapter must be
     * handed the new list through updateData.
     */
    private List<AdjustAimCourseEntity.CourseListBean> courseList = new ArrayList<>();
    private RCommonAdapter<AdjustAimCourseEntity.CourseListBean> mCourseAdapter;

    /**
     * Holds the selection state the tapped row had before onItemViewClick clears every flag, so a
     * second tap on the same row unselects it.
     */
    private boolean hasChecked;
    private int page = 1;
    /**
     * stuCouId and ruleId come from the arguments and are sent as empty strings when absent.
     * newCourseId follows mNewCourseBean and is set to null whenever the selection is cleared.
     */
    private String stuCouId, ruleId, newCourseId, newClassId;
    /**
     * Starts as the argument course's courseId and is replaced by stuCouInfo.courseId on every
     * load that carries a stuCouInfo. It is attached to click and page-view tracking and passed on
     * to the address fragment.
     */
    String mOldCouseId = "";
    /**
     * The selected candidate row. Null means nothing is selected: the next button stays dimmed and
     * a tap on it only shows a toast.
     */
    AdjustAimCourseEntity.CourseListBean mNewCourseBean;
    private CrossDifficultyCourseEntity.ListBean mEntity;
    private AdjustAimCourseEntity mAimCourseEntity;
    /**
     * One popup serves both filter types. On dismiss, mFilterCourseView.getFilterType() decides
     * which label gets restyled.
     */
    private PopupWindow mPopupWindow;
    private View viewAdjust;

    /**
     * 筛选卡片信息
     */
    private List<Card> mVersionCardsList = new ArrayList<>();
    /**
     * Replaced by the server's card lists in updateFilterData, so either list can become null
     * after a load. showFilterPop passes them to the filter view as they are.
     */
    private List<Card> mDifficultyCardsList = new ArrayList<>();

    /**
     * 筛选卡片被选中名字
     */
    private String difficultyName;
    /**
     * An empty or null name means no filter of that kind is chosen, and the label then shows its
     * default text.
     */
    private String versionName;

    /**
     * Sent as difficultyId and versionId by loadMore. They are null before the first choice or
     * load, and an empty string after a deselect or when no card matches.
     */
    private String mDifficultyId;
    private String mVersionId;

    @Override
    protected void initView(View view) {
        // Finds the views of the fragment layout. initListener and the load callbacks dereference
        // them without checks, so this method has to run first.
        llRoot = view.findViewById(R.id.ll_adjust_crossdifficulty_studycenter);

        mRlAppTitleMain = view.findViewById(R.id.rl_app_title_main);
        mTvPreView = view.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = view.findViewById(R.id.btn_title_bar_right);
        //调整规则布局
        mAppBarLayout = view.findViewById(R.id.abl_study_center_dialog_adjust_top);
        mLlAdjustCourseRulesContainer = view.findViewById(R.id.ll_adjust_course_rules_container);
        mLlAdjustCourseRulesList = view.findViewById(R.id.ll_adjust_course_rules_list);
        //原课程View
        mIncOldCourse = view.findViewById(R.id.inc_old_course_viewgroup);
        initOldCourseView(mIncOldCourse);

        //筛选布局
        mLlDifficultyAndVersionContainer = view.findViewById(R.id.ll_adjust_course_filter_container);
        mTvAdjustDifficulty = view.findViewById(R.id.tv_adjust_course_left_filter);
        mTvAdjustDifficulty.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_difficulty));
        mTvAdjustVersion = view.findViewById(R.id.tv_adjust_course_right_filter);
        mTvAdjustVersion.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_version));
        //刷新布局和Recyclerview
        mSmartRefreshLayout = view.findViewById(R.id.srl_study_center_cross_difficulty_adjust_course);
        // Load-more is turned off, so pull-to-refresh is the only gesture that reaches the
        // listener set in initListener.
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = view.findViewById(R.id.rv_adjust_crossdifficulty_studycenter);
        //加载布局
        mDlvPageLoadView = view.findViewById(R.id.dlv_cross_difficulty_adjust_course_page_load);
        viewAdjust = view.findViewById(R.id.view_adjust_over);
        //拿传过来的数据引用

        Bundle mBundle = getArguments();
        // With no arguments, stuCouId, ruleId and mEntity stay null and the requests send empty
        // ids.
        if (mBundle != null) {
            stuCouId = mBundle.getString("stuCouId", null);
            ruleId = mBundle.getString("ruleId", null);
            // Only the courseId of this serialized course is used here, as the original course id
            // until the server returns stuCouInfo.
            mEntity = (CrossDifficultyCourseEntity.ListBean) mBundle.getSerializable("course");
            if (mEntity != null) {
                mOldCouseId = mEntity.courseId;
            }
        }
        //初始化弹层
        initFilterPop();

        // The next button starts at 40% alpha. It stays clickable; its handler checks
        // mNewCourseBean itself.
        updateNextView(false);
        // Lets the app bar's first child scroll away with the list and come back on any downward
        // scroll.
        setAppBarLayoutDragEnable(true);
    }

    /**
     * Changes only the alpha: 1 when a course is selected, 0.4 otherwise. Clicks are not blocked.
     */
    private void updateNextView(boolean enable) {
        if (enable) {
            mTvNextView.setAlpha(1f);
        } else {
            mTvNextView.setAlpha(0.40f);
        }
    }

    /**
     * Caches the views of the included original-course card and gives its inner container a
     * rounded light-grey background. updateOldCourseView fills them in later.
     */
    private void initOldCourseView(View view) {
        View mViewContainer = view.findViewById(R.id.ll_course_info_card_inner);
        mViewContainer.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        mTvOldCourseName = view.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = view.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlDifficulty = view.findViewById(R.id.ll_course_info_difficult);
        mLlDifficultyStarContainer = view.findViewById(R.id.ll_difficult_star_container);

        mLlOldTeacherInfoContainer = view.findViewById(R.id.ll_teacher_info_container);
    }

    /**
     * A null stuCouInfo hides the whole card. Otherwise it refreshes the original course id, name,
     * time, difficulty stars and teacher groups.
     */
    private void updateOldCourseView(AdjustAimCourseEntity.StuCouInfoBean stuCouInfoBean) {
        if (stuCouInfoBean == null) {
            mIncOldCourse.setVisibility(View.GONE);
            return;
        }
        mIncOldCourse.setVisibility(View.VISIBLE);
        mOldCouseId = stuCouInfoBean.courseId;
        //课程名称状态
        setCourseName(mTvOldCourseName, stuCouInfoBean);
        //课程日期
        setCourseTime(mTvOldCourseTime, stuCouInfoBean.schooltimeName, stuCouInfoBean.planNum);
        //课程难度
        if (stuCouInfoBean.difficultyAlias > 0) {
            // For example, difficultyAlias 3 gives three 12 dp star icons, each with a 2 dp right
            // margin. A value of 0 or less hides the difficulty row.
            mLlDifficulty.setVisibility(View.VISIBLE);
            // Old stars are removed first, so repeated loads don't stack extra stars.
            mLlDifficultyStarContainer.removeAllViews();
            for (int i = 0; i < stuCouInfoBean.difficultyAlias; i++) {
                ImageView mIvStar = new ImageView(mContext);
                mIvStar.setImageResource(R.drawable.icon_studycenter_difficulty_star);
                ViewGroup.MarginLayoutParams mLayoutParams = new ViewGroup.MarginLayoutParams(SizeUtils.Dp2Px(mContext, 12), SizeUtils.Dp2Px(mContext, 12));
                mLayoutParams.rightMargin = SizeUtils.Dp2Px(mContext, 2);
                mLlDifficultyStarContainer.addView(mIvStar, mLayoutParams);
            }

        } else {
            mLlDifficulty.setVisibility(View.GONE);
        }

        //原课程老师信息
        mLlOldTeacherInfoContainer.removeAllViews();
        boolean mIsTeacherNull = true;
        boolean mIsForeignlNull = true;
        if (stuCouInfoBean.teacherEntities != null && stuCouInfoBean.teacherEntities.size() > 0) {
            mIsTeacherNull = false;
        }
        if (stuCouInfoBean.foreignEntities != null && stuCouInfoBean.foreignEntities.size() > 0) {
            mIsForeignlNull = false;
        }
        //Margin_start计算
        int mForeighMLeft = mIsTeacherNull ? 0 : 12;
        int mCounselorMLeft = (mIsTeacherNull) && (mIsForeignlNull) ? 0 : 12;

        //授课老师
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, stuCouInfoBean.teacherEntities, stuCouInfoBean.teacherListCount);
        //外教
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, mForeighMLeft, stuCouInfoBean.foreignEntities, stuCouInfoBean.teacherListCount);
        //辅导老师
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, mCounselorMLeft, stuCouInfoBean.counselorEntities, stuCouInfoBean.teacherListCount);
    }

    /**
     * 初始化筛选布局
     */
    private void initFilterPop() {
        // The filter layout is inflated with no parent because it becomes the content of a
        // full-screen PopupWindow.
        ChangeCourseFilterPopView mPopterm = (ChangeCourseFilterPopView) LayoutInflater.from(mContext)
                .inflate(R.layout.view_pop_change_course_filter, null);
        mFilterCourseView = mPopterm.findViewById(R.id.flv_container);
        View mViewHeader = mPopterm.findViewById(R.id.view_header);
        View mViewEmpty = mPopterm.findViewById(R.id.view_empty);
        // Any touch on the header area, including the first down event, closes the popup and is
        // consumed.
        mViewHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent action) {
                dismissFilterPop();
                return true;
            }
        });
        // A tap on the empty area below the cards also closes the popup.
        mViewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilterPop();
            }
        });
        // onFilterClick receives the card taps, updates the filter state and reloads.
        mFilterCourseView.setFilterItemClickListener(this);

        mPopupWindow = new PopupWindow(mPopterm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public boolean isAttachedInDecor() {
                return super.isAttachedInDecor();
            }
        };
        // Focusable plus outside-touchable with a non-null background drawable lets outside taps
        // and the back key dismiss the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Undoes the red retract styling that showFilterPop applied. The label of the type that
        // was shown returns to its chosen name in bold red, or to the default text when nothing is
        // chosen. onFilterClick updates the names before it dismisses, so the label already shows
        // the new choice.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("adjust_difficulty".equals(mFilterCourseView.getFilterType())) {
                    setFilterViewColorAndName(mTvAdjustDifficulty, difficultyName, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_difficulty));
                } else {
                    setFilterViewColorAndName(mTvAdjustVersion, versionName, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_version));
                }


            }
        });
    }

    /**
     * An empty or null name gives the default text in normal weight, dark color and the default
     * arrow. Any other name is shown bold in red with the open arrow.
     */
    private void setFilterViewColorAndName(TextView filterView, String textName, String originFilter) {
        if (!TextUtils.isEmpty(textName)) {
            filterView.setText(textName);
            filterView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            filterView.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_open_icon, 0);
        } else {
            filterView.setText(originFilter);
            filterView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            filterView.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_default_icon, 0);
        }
    }

    /**
     * 展示筛选弹层
     */
    private void showFilterPop(String filterType) {
        // Fills the shared filter view with the card list of the requested type and marks that
        // label red with the retract arrow. Then it shows the popup at the top of the window,
        // using the filter container only as the anchor.
        if (null == mPopupWindow) {
            return;
        }
        if ("adjust_difficulty".equals(filterType)) {
            mFilterCourseView.setData(mDifficultyCardsList, filterType, 2);
            mTvAdjustDifficulty.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            mTvAdjustDifficulty.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);

        } else {
            mFilterCourseView.setData(mVersionCardsList, filterType, 2);
            mTvAdjustVersion.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            mTvAdjustVersion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.subject_selection_retract_icon, 0);
        }
        mPopupWindow.showAtLocation(mLlDifficultyAndVersionContainer, Gravity.TOP, 0, 0);
    }

    /**
     * 隐藏筛选弹层
     */
    public void dismissFilterPop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void initData() {
        // The presenter and the HTTP manager are created only once, even if this runs again.
        if (null == mPresenter) {
            mPresenter = new CrossDifficultyAdjustPresenter(this);
        }
        if (null == httpManager) {
            httpManager = new CourseHttpManager(mActivity);
        }
        // The first load uses the opaque white overlay, so no empty layout shows through before
        // data arrives.
        beginLoadingWithFullBg();
        loadMore();
    }

    @Override
    protected void initListener() {
        // While the loading or error overlay is visible, it swallows every touch so the list
        // underneath can't be used.
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费点击事件
                return true;
            }
        });

        // Both callbacks reload the same unpaged list with the current filters. Load-more is off,
        // so in practice only refresh reaches this.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        // Stops any fling and collapses the app bar, then toggles the difficulty popup 150 ms
        // later. The tap is tracked with the original course id.
        mTvAdjustDifficulty.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mRecyclerView.stopScroll();
                mAppBarLayout.setExpanded(false);
                mTvAdjustDifficulty.postDelayed(mAdjustDifficultyRunnable, 150);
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

        // Goes back through the activity's back handling.
        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                mActivity.onBackPressed();
            }
        });
        // With no selection it shows a toast and a tracking event and stops. Otherwise it sends
        // the ids, using empty strings for nulls, under a transparent loading overlay. The answer
        // comes back in getStuAddressAndCourseInfoSuccess or getStuAddressAndCourseInfoFailure.
        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_100_006));
                if (mNewCourseBean == null) {
                    XESToastUtils.showToast(mContext, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_please_select_course));
                    BuryUtil.show(R.string.show_05_100_005);
                    return;
                }
                Map<String, String> map = new HashMap<>(5);
                map.put("stuCouId", stuCouId == null ? "" : stuCouId);
                map.put("ruleId", ruleId == null ? "" : ruleId);
                map.put("newCourseId", newCourseId == null ? "" : newCourseId);
                beginLoading();
                mPresenter.getStuAddressAndCourseInfo(httpManager, map);
            }
        });


        // The rules header is visible only when updateNoticeView got a non-empty list, so the
        // popup it opens always has notices to list.
        mLlAdjustCourseRulesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdjustCourseRulesPop();
                //埋点 点击优化课程规则
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_107_001));
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_crossdifficulty_adjust;
    }

    @Override
    public void getChangeCourseListSuccess(AdjustAimCourseEntity aimCourseEntity) {

        // Refresh indicators are stopped and the next button is dimmed first. It is re-enabled
        // only if the earlier selection still appears in the new list.
        boolean isSelected = false;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        updateNextView(false);
        // A response without stuCouInfo counts as "no course to adjust to": it shows the
        // empty-data error with a retry, and the list and filters are left unchanged.
        if (aimCourseEntity.stuCouInfo != null) {
            stopLoading();
            //更新筛选卡片数据
            updateFilterData(aimCourseEntity);
            //更新筛选布局
            updateFilterView();
            //调整课程规则布局
            updateNoticeView(aimCourseEntity.noticeList);
            //原课程Item
            updateOldCourseView(aimCourseEntity.stuCouInfo);

            // Clears the old list object before the reference is replaced. When the response has
            // no courseList, that same cleared list is kept and refilled.
            if (courseList != null) {
                courseList.clear();
            } else {
                courseList = new ArrayList<>();
            }
            if (aimCourseEntity.courseList != null) {
                courseList = aimCourseEntity.courseList;
            }
            // When there are no candidates, any selection is dropped and one placeholder bean with
            // itemType 1 is added, so the list shows a single placeholder row.
            if (courseList.isEmpty()) {
                mNewCourseBean = null;
                newCourseId = null;
                AdjustAimCourseEntity.CourseListBean mEntity = new AdjustAimCourseEntity.CourseListBean();
                mEntity.itemType = 1;
                courseList.add(mEntity);
            }

            // Re-applies the selection by courseId. For example, if course "A" was selected and
            // the new list holds it at index 2, index 2 is flagged, the others are unflagged and
            // next is re-enabled. If "A" is missing, isSelected stays false and the block below
            // clears the selection.
            if (null != mNewCourseBean && !TextUtils.isEmpty(mNewCourseBean.courseId)) {
                isSelected = false;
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


            // The adapter, both row delegates, the layout manager and the divider are set up on
            // the first successful load only. The selected-course delegate gets mOldCouseId as it
            // is at that moment.
            if (null == mCourseAdapter) {
                mCourseAdapter = new RCommonAdapter<AdjustAimCourseEntity.CourseListBean>(mContext, courseList);
                mCourseAdapter.addItemViewDelegate(new CrossDifficultySelectedCourseItem(mContext, this, mOldCouseId));
                mCourseAdapter.addItemViewDelegate(new CrossDifficultySelectedEmptyCourseItem(mContext));
                mLayoutManager = new LinearLayoutManager(mContext);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(mCourseAdapter);
                DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
                mDividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.studycenter_shape_rectangle_stroke_f9f9fa));
                mRecyclerView.addItemDecoration(mDividerItemDecoration);
            } else {
                // Later loads hand the replaced list to the existing adapter.
                mCourseAdapter.updateData(courseList);
            }
            mAimCourseEntity = aimCourseEntity;
        } else {
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_adjust_course));
        }
    }

    /**
     * Holds the parameters of the most recent list request. Each loadMore rebuilds it from
     * scratch.
     */
    private HashMap<String, String> args;

    /**
     * Always requests the whole filtered list; no page number is sent. A filter id can be null or
     * an empty string here, and either is passed through unchanged.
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
     * Overlay with a transparent background, used when content is already on screen: after the
     * next button and on restart.
     */
    private void beginLoading() {
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * Overlay with an opaque white background, used for the first load and for retries from an
     * error view.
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
     * 加载失败时的处理
     *
     * @param errorType 1 网络错误 2 空数据
     * @param msg       webErrorMsg
     */
    private void setLoadingError(int errorType, String msg) {
        // Type 1 makes the whole error view retry on click. Any other type shows the empty-data
        // view, where only its centre area retries. Both retries use the white overlay.
        if (errorType == 1) {
            mDlvPageLoadView.setWebErrorTipResource(msg);
            mDlvPageLoadView.showErrorView(1, 1);
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View view) {
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });

        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(msg);
            mDlvPageLoadView.showErrorView(4, 2);
            RelativeLayout mRelativeLayout = (RelativeLayout) mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            mRelativeLayout.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        }
    }

    @Override
    public void getChangeCourseListFailure(int type, String msg) {
        // Same cleanup as the success path: refresh indicators are stopped and next is dimmed. An
        // empty message falls back to the "no adjustable course" text.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        updateNextView(false);
        if (!TextUtils.isEmpty(msg)) {
            setLoadingError(1, msg);
        } else {
            setLoadingError(1, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_adjust_course));
        }
    }

    /**
     * 监听点击选择框
     *
     * @param viewId
     * @param position
     */

    @Override
    public void onItemViewClick(int viewId, int position) {
        // Only the row's check control changes the selection, and positions outside the list are
        // ignored.
        if (viewId == R.id.cb_study_center_adjust_dialog_group_item) {
            if (courseList != null && courseList.size() > position) {
                hasChecked = courseList.get(position).hasSelected;
                for (int i = 0; i < courseList.size(); i++) {
                    courseList.get(i).hasSelected = false;
                }
                // Keeps at most one selected row. Tapping the selected row 1 again leaves every
                // row unflagged and clears mNewCourseBean. Tapping row 3 flags only row 3.
                courseList.get(position).hasSelected = !hasChecked;
                // The whole list is redrawn, because the row that lost its flag can be anywhere.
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

    private void checkChangeCourse() {
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("stuCouId", stuCouId);
        args.put("newCourseId", newCourseId);
        args.put("ruleId", ruleId);
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        httpManager.checkChangeCourse(args, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject != null) {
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
                    CrossDifficultyShippingAdressFragment mFragment = fragment(CrossDifficultyShippingAdressFragment.class, bundle);
                    startFragment(mFragment);
                } else {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataSuccess()));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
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
        // Reloads with the transparent overlay and keeps the current filters and selection, which
        // getChangeCourseListSuccess then re-applies to the fresh data.
        super.onReStart();
        beginLoading();
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a page-view tracking span that onPause closes.
        XrsBury.onFragmentPvStart(CrossDifficultyAdjustFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The span is closed with the original course id attached. A JSONException from put is
        // only printed, and the span is still closed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cross_origin_course_id", mOldCouseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(CrossDifficultyAdjustFragment.class, jsonObject);
    }

    /**
     * 筛选项被点击时触发
     * 每次点击触发都需要 调接口 进行刷新并对各类状态进行刷新
     *
     * @param filterPos
     * @param filterType
     */
    @Override
    public void onFilterClick(int filterPos, String filterType) {
        // All flags of the tapped card list are reset, then the tapped card is toggled. For
        // example, with difficulty "A" already chosen, tapping "A" sets the name and id to "" and
        // the next load has no difficulty filter; tapping "B" selects B. Out-of-range positions
        // change nothing but still dismiss and reload.
        if ("adjust_difficulty".equals(filterType)) {
            if (null != mDifficultyCardsList && mDifficultyCardsList.size() > filterPos) {
                for (int i = 0; i < mDifficultyCardsList.size(); i++) {
                    mDifficultyCardsList.get(i).click = false;
                }
                //点击的难度信息与之前已选择过的不一致，才刷新
                if (!(mDifficultyCardsList.get(filterPos).name.equals(difficultyName))) {
                    difficultyName = mDifficultyCardsList.get(filterPos).name;
                    mDifficultyId = mDifficultyCardsList.get(filterPos).id;
                    mDifficultyCardsList.get(filterPos).click = true;
                } else {
                    difficultyName = "";
                    mDifficultyId = "";
                }
            }

        } else if ("adjust_version".equals(filterType)) {
            if (null != mVersionCardsList && mVersionCardsList.size() > filterPos) {
                for (int i = 0; i < mVersionCardsList.size(); i++) {
                    mVersionCardsList.get(i).click = false;
                }
                //点击板本信息与之前已选择过的不一致，才刷新
                if (!(mVersionCardsList.get(filterPos).name).equals(versionName)) {
                    versionName = mVersionCardsList.get(filterPos).name;
                    mVersionId = mVersionCardsList.get(filterPos).id;
                    mVersionCardsList.get(filterPos).click = true;
                } else {
                    versionName = "";
                    mVersionId = "";
                }
            }
        }
        // The dismiss runs after the names are updated, so the dismiss listener styles the label
        // with the new choice before the reload starts.
        dismissFilterPop();
        loadMore();
    }

    /**
     * Refers to the notice list of the last response, not a copy, and is null when that response
     * had none.
     */
    private List<String> mAdjustCourseRulesList = new ArrayList<>();

    /**
     * 展示调整课程规则弹层
     */
    private void showAdjustCourseRulesPop() {
        // Builds the rules sheet with one 14 sp text view per notice, 16 dp side margins and a 14
        // dp bottom margin.
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popView = mInflater.inflate(R.layout.pop_change_course_rules_list, null);
        ImageView mIbClose = (ImageView) popView.findViewById(R.id.ib_change_course_close);
        TextView mTvOccupyPlace = (TextView) popView.findViewById(R.id.tv_occupy_place);
        LinearLayout mLlDetailRulesContainer = (LinearLayout) popView.findViewById(R.id.ll_detail_rules_container);
        LinearLayout mLlMainContainer = (LinearLayout) popView.findViewById(R.id.ll_main_content);
        //重新计算布局高度
        mLlMainContainer.setMinimumHeight(getResources().getDisplayMetrics().heightPixels * 4 / 10);
        mLlMainContainer.requestLayout();

        int mRulesSize = mAdjustCourseRulesList.size();
        for (int i = 0; i < mRulesSize; i++) {
            TextView mTvRuleInfo = new TextView(mContext);
            mTvRuleInfo.setTextSize(14);
            mTvRuleInfo.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            mTvRuleInfo.setLetterSpacing(0.05f);
            //1.35微调
            mTvRuleInfo.setLineSpacing(mTvRuleInfo.getLineSpacingExtra(), 1.35f);
            mTvRuleInfo.setText(mAdjustCourseRulesList.get(i));
            mLlDetailRulesContainer.addView(mTvRuleInfo);
            LinearLayout.LayoutParams mLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParam.leftMargin = DensityUtil.dp2px(16);
            mLayoutParam.rightMargin = DensityUtil.dp2px(16);
            mLayoutParam.bottomMargin = DensityUtil.dp2px(14);
            mTvRuleInfo.setLayoutParams(mLayoutParam);
        }
        // The window is dimmed to half alpha while the sheet is open, and the dismiss listener
        // restores full alpha.
        setBackgroundAlpha(0.5f);
        BlurPopupWindow.OnPopupDismissListener mOnPopupDismissListener = new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        };
        // The cast requires mContext to be an Activity.
        final BlurPopupWindow builder = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(popView)
                .setOnPopupDismissListener(mOnPopupDismissListener)
                .show(popView);
        // Both the placeholder area above the sheet and the close icon dismiss it, and the dismiss
        // listener then restores the window alpha.
        mTvOccupyPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        mIbClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // Tracks that the rules sheet was shown.
        BuryUtil.show(R.string.show_05_107_002);
    }

    private void updateNoticeView(List<String> noticeList) {
        // The previous list object is emptied, then the field is pointed at the new list, which
        // may be null.
        if (null != mAdjustCourseRulesList) {
            mAdjustCourseRulesList.clear();
        }
        mAdjustCourseRulesList = noticeList;
        // The header shows at most the first two notices. The first may take up to two lines and
        // is skipped when its text is empty; the second takes one line. The full list appears only
        // in the rules sheet.
        if (noticeList == null || noticeList.isEmpty()) {
            mLlAdjustCourseRulesContainer.setVisibility(View.GONE);
        } else {
            mLlAdjustCourseRulesContainer.setVisibility(View.VISIBLE);
            mLlAdjustCourseRulesList.removeAllViews();
            TextView firstTextView = new TextView(mContext);
            if (!TextUtils.isEmpty(noticeList.get(0))) {
                firstTextView.setTextSize(12);
                firstTextView.setMaxLines(2);
                firstTextView.setEllipsize(TextUtils.TruncateAt.END);
                //1.3微调
                firstTextView.setLineSpacing(firstTextView.getLineSpacingExtra(), 1.3f);
                firstTextView.setTextColor(mContext.getResources().getColor(R.color.studycenter_color_e29a09));
                firstTextView.setText(noticeList.get(0));
                firstTextView.setIncludeFontPadding(false);
                mLlAdjustCourseRulesList.addView(firstTextView);
            }

            // A second one-line notice is added only when the list holds two or more entries.
            if (noticeList.size() > 1) {
                TextView secondTextView = new TextView(mContext);
                secondTextView.setTextSize(12);
                secondTextView.setMaxLines(1);
                secondTextView.setEllipsize(TextUtils.TruncateAt.END);
                secondTextView.setLineSpacing(secondTextView.getLineSpacingExtra(), 1.3f);
                secondTextView.setTextColor(mContext.getResources().getColor(R.color.studycenter_color_e29a09));
                secondTextView.setText(noticeList.get(1));
                LinearLayout.LayoutParams mLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParam.topMargin = DensityUtil.dp2px(3);
                secondTextView.setLayoutParams(mLayoutParam);
                secondTextView.setIncludeFontPadding(false);
                mLlAdjustCourseRulesList.addView(secondTextView);
            }
        }
    }

    /**
     * 设置课程名称，有学科时在前面加学科标签
     *
     * @param mTvOldCourseName
     * @param stuCouInfoBean
     */
    private void setCourseName(TextView mTvOldCourseName, AdjustAimCourseEntity.StuCouInfoBean stuCouInfoBean) {
        // Hides the name view when there is no course name, so no subject tag is shown either.
        if (TextUtils.isEmpty(stuCouInfoBean.courseName)) {
            mTvOldCourseName.setVisibility(View.GONE);
            return;
        } else {
            mTvOldCourseName.setVisibility(View.VISIBLE);
        }

        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(stuCouInfoBean.subjectName)) {
            //创建学科标签图片
            Drawable mDrawable = BusinessUtils.createLineDrawable(stuCouInfoBean.subjectName, Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            //将图片创建成VerticalImageSpan
            RealVericalImageSpanImageSpan mVerticalImageSpan = new RealVericalImageSpanImageSpan(mDrawable);
            // The first two characters of the placeholder "xk " are covered by an image span drawn
            // from the subject name in red. The trailing space separates the tag from the course
            // name.
            SpannableString mss = new SpannableString("xk ");
            mss.setSpan(mVerticalImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannable.append(mss);
        }
        mSpannable.append(stuCouInfoBean.courseName);
        mTvOldCourseName.setText(mSpannable);
    }

    /**
     * 设置上课时间和讲数
     *
     * @param mTvCourseTime
     * @param schoolTime
     * @param planNum
     */
    private void setCourseTime(TextView mTvCourseTime, String schoolTime, String planNum) {
        // For example, schoolTime "Sat 9:00" with planNum " 12 " gives "Sat 9:00 · 共12讲". When
        // planNum is empty or only blanks, schoolTime is shown without trimming. An empty
        // schoolTime hides the view.
        if (TextUtils.isEmpty(schoolTime)) {
            mTvCourseTime.setVisibility(View.GONE);
        } else {
            mTvCourseTime.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(planNum) && !TextUtils.isEmpty(planNum.trim())) {
                mTvCourseTime.setText(schoolTime.trim() + " · 共" + planNum.trim() + "讲");
            } else {
                mTvCourseTime.setText(schoolTime);
            }
        }
    }

    /**
     * True gives the app bar's first child the scroll and enter-always flags. False sets flags to
     * 0, which pins it in place.
     */
    private void setAppBarLayoutDragEnable(boolean dragEnable) {
        ((AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams()).setScrollFlags(
                dragEnable ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS : 0);
    }

    @Override
    public void getStuAddressAndCourseInfoSuccess(StuAdressEntity stuAdressEntity) {
        // The overlay started by the next button is hidden first in every case.
        stopLoading();
        // A status other than 1 is a refusal. Type 1 shows a dialog whose confirm button closes it
        // and leaves the page. Any other type shows a toast, clears the selection and both
        // filters, and reloads the unfiltered list. Both cases track the message.
        if (stuAdressEntity.status != 1) {
            if (stuAdressEntity.type == 1) {
                ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 3);
                verifyAlertDialog.initInfo(stuAdressEntity.msg);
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
                XESToastUtils.showToast(mContext, stuAdressEntity.msg);
                resetData();
                loadMore();
            }
            BuryUtil.show(R.string.show_05_107_007, stuAdressEntity.msg);
        } else {
            // On status 1, the address fragment opens only when both stuCouInfo and courseInfo are
            // present; otherwise only the overlay is hidden. The ruleId and newClassId come from
            // this response, and the new course id from the selected row.
            if ((stuAdressEntity.stuCouInfo != null) && (stuAdressEntity.courseInfo != null)) {
                Bundle mBundle = new Bundle();
                mBundle.putString("stuCouId", stuCouId);
                mBundle.putString("ruleId", stuAdressEntity.ruleId);
                mBundle.putString("newCourseId", mNewCourseBean.courseId);
                mBundle.putString("newClassId", stuAdressEntity.newClassId);
                mBundle.putString("courseId", mOldCouseId);
                mBundle.putSerializable("stuAdressEntity", stuAdressEntity);
                CrossDifficultyShippingAdressFragment mFragment = fragment(CrossDifficultyShippingAdressFragment.class, mBundle);
                startFragment(mFragment);
            }
        }
    }

    /**
     * Clears the selection and both filters and dims next. Card click flags are not touched here;
     * the next updateFilterData resets them, because the ids are now empty.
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
        // Hides the overlay, then shows and tracks the message. The selection and filters are
        // kept, so the user can retry.
        stopLoading();
        XESToastUtils.showToast(mContext, msg);
        BuryUtil.show(R.string.show_05_107_007, msg);
    }

    /**
     * 更新筛选卡片数据
     *
     * @param aimCourseEntity
     */
    private void updateFilterData(AdjustAimCourseEntity aimCourseEntity) {

        // Takes the server's card lists, then matches the stored ids against them. For example,
        // with mDifficultyId "d2" and cards [d1, d2], card 1 is flagged and its name kept. If d2
        // is no longer offered, the difficulty filter is cleared even though the request just used
        // it.
        mDifficultyCardsList = aimCourseEntity.difficultyCardList;
        mVersionCardsList = aimCourseEntity.verisonCardList;
        if (mDifficultyCardsList != null) {
            int position = -1;
            for (int i = 0; i < mDifficultyCardsList.size(); i++) {
                mDifficultyCardsList.get(i).click = false;
                // The loop stops at the first match. A null stored id never matches, so the filter
                // ends up as an empty name and id.
                if (mDifficultyCardsList.get(i).id.equals(mDifficultyId)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                difficultyName = mDifficultyCardsList.get(position).name;
                mDifficultyId = mDifficultyCardsList.get(position).id;
                mDifficultyCardsList.get(position).click = true;
            } else {
                difficultyName = "";
                mDifficultyId = "";
            }
        } else {
            difficultyName = "";
            mDifficultyId = "";
        }
        // The version cards go through the same matching as the difficulty cards, with the same
        // clearing when no card matches or the list is null.
        if (mVersionCardsList != null) {
            int position = -1;
            for (int i = 0; i < mVersionCardsList.size(); i++) {
                mVersionCardsList.get(i).click = false;
                if (mVersionCardsList.get(i).id.equals(mVersionId)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                versionName = mVersionCardsList.get(position).name;
                mVersionId = mVersionCardsList.get(position).id;
                mVersionCardsList.get(position).click = true;
            } else {
                versionName = "";
                mVersionId = "";
            }
        } else {
            versionName = "";
            mVersionId = "";
        }
    }

    private void updateFilterView() {
        String defaultNameDifficulty = ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_difficulty);
        String defaultNameVersion = ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_version);
        int size = 0;
        // Each label is reset to its default first, then given the name of the card whose id
        // matches. After updateFilterData the id is either empty or matches a card, so a set id
        // always shows its card name.
        if (!TextUtils.isEmpty(mDifficultyId) && mDifficultyCardsList != null && mDifficultyCardsList.size() > 0) {
            size = mDifficultyCardsList.size();
            setFilterViewColorAndName(mTvAdjustDifficulty, null, defaultNameDifficulty);
            for (int i = 0; i < size; i++) {
                if (mDifficultyId.equals(mDifficultyCardsList.get(i).id)) {
                    setFilterViewColorAndName(mTvAdjustDifficulty, mDifficultyCardsList.get(i).name, defaultNameDifficulty);
                    break;
                }
            }
        } else {
            setFilterViewColorAndName(mTvAdjustDifficulty, null, defaultNameDifficulty);
        }

        if (!TextUtils.isEmpty(mVersionId) && mVersionCardsList != null && mVersionCardsList.size() > 0) {
            size = mVersionCardsList.size();
            setFilterViewColorAndName(mTvAdjustVersion, null, defaultNameVersion);
            for (int i = 0; i < size; i++) {
                if (mVersionId.equals(mVersionCardsList.get(i).id)) {
                    setFilterViewColorAndName(mTvAdjustVersion, mVersionCardsList.get(i).name, defaultNameVersion);
                    break;
                }
            }

        } else {
            setFilterViewColorAndName(mTvAdjustVersion, null, defaultNameVersion);
        }

    }

    /**
     * Sets the alpha of the whole activity window, so mContext must be an Activity. It is used at
     * 0.5 while the rules sheet is open and at 1 after it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        Activity mActivity = (Activity) mContext;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
