/*
 * Shows a recorded course's study plan: a collapsible header with course, teacher, progress and
 * task entries, and below it a paged list of plans that opens scrolled to a chosen plan. Startup
 * fetches the header data first and then the first page keyed on lastPlanId. Pull-down and
 * load-more then fetch earlier and later pages, keyed on the plan ids at the two ends of planList.
 * The adapter and the header behavior share the same planList, which holds two kinds of extra
 * entry: a header-only entry at index 0 and a trailing entry whose load type marks the end state.
 * Badge and guide animations are laid over the root layout after the first page, and returning to
 * the screen refreshes the header and badges, or a single clicked plan.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.PlanListForRecordAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.PlanListUnitDecoration;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.BadgeListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanListInfoForRecord;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanListTitleInfoForRecord;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.PopupOp;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.BadgeAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RVRemoveAnimator;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.BadgeGuideAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.PlanListItemMeasureCache;
import com.evrirex.parentsmeeting.modules.studycenter.widget.PlanListNewRecordHeaderBehavior;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.evrirex.ui.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlanActivityForRecord extends XesBaseActivity {

    private RelativeLayout rlParent;
    private View vBlank;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RelativeLayout rlGroup;
    private SmartRefreshLayout refreshLayout;
    private CoordinatorLayout clParent;
    private AppBarLayout appBarLayout;
    private RelativeLayout llCourseInfo;
    private LinearLayout llNotScrollParent;
    private ImageView ivCourseCover;
    private TextView tvCourseTitle;
    private TextView tvCourseUnlockTime;
    private TextView tvCourseValidTime;
    private LinearLayout llTeacherParent;
    private CircleImageView ivTeacherAvatar;
    private TextView tvTeacherInfo;
    private LinearLayout llProgressInfo;
    private TextView tvProgressContent;
    private ProgressBar pbProgress;
    private TextView tvProgressNum;
    private View vLine;
    private HorizontalScrollView hsvTaskParent;
    private LinearLayout llTaskParent;
    private RecyclerView rvContent;
    private DataLoadView dataLoadView;

    /**
     * Item and unit-header heights for planList entries. measurePlanList fills it after every
     * page, and the code reads it to decide whether the header may collapse and how far to scroll
     * to the anchor.
     */
    private PlanListItemMeasureCache measureCache;
    /**
     * Unit decoration for the list. It is added only on the first page when the server asks for
     * unit names, and onNewIntent removes it so it is never added twice.
     */
    private PlanListUnitDecoration decoration;

    /**
     * Overlay views added to rlParent on demand. Each is finished and removed before a new one
     * replaces it, and both are finished again in onDestroy.
     */
    private BadgeAnimationView badgeAnimationView;
    private BadgeGuideAnimationView badgeGuideAnimationView;

    /**
     * Route values read from the extras or the JSON parameter. The type field is the course type
     * sent with every request; it differs from the request-mode argument of getPlanListInfo, which
     * shadows it.
     */
    private int stuCouId, courseId, type;
    private String subjectId;
    /**
     * Plan id the paging requests are keyed on. It holds the incoming value for the first page,
     * and is rewritten from planList before each pull-down or load-more.
     */
    private int lastPlanId;

    private PlanListForRecordAdapter adapter;
    /**
     * Collapsing behavior for the app bar. It is attached only after the first page shows the list
     * is tall enough to scroll, and onNewIntent detaches it.
     */
    private PlanListNewRecordHeaderBehavior behavior;

    /**
     * Menu popup for rlGroup. It stays null when the header has no functions, and the click
     * handler checks for that.
     */
    private PopupOp mPopupOp;

    /**
     * Latest header response and its course info. Every header fill reads them, and
     * getPlanListInfo reads courseInfo to tell whether the course is dropped.
     */
    private PlanListTitleInfoForRecord planListTitleInfo;
    private PlanListTitleInfoForRecord.CourseInfoEntity courseInfo;

    /**
     * True while the badge guide overlay is on screen, so a badge refresh from onResume does not
     * start the badge animation over it.
     */
    private boolean guideIsShow = false;

    /**
     * The single list backing both the adapter and the header behavior. It is changed in place and
     * never reassigned, so both always see the current entries.
     */
    private List<PlanListInfoForRecord.PlanEntity> planList = new ArrayList<>();

    /**
     * Index of the plan the list opens at. It starts at 1 because index 0 holds the header-only
     * entry, and pull-down shifts it by the number of entries inserted above it.
     */
    private int anchorPosition = 1;
    /**
     * Whether pull-to-refresh may still run. It turns false once the top of the course is reached,
     * and the behavior's state listener reads it instead of re-enabling refresh whenever the
     * header expands.
     */
    private boolean enableRefresh = true;

    /**
     * Plan id and adapter position of the last tapped plan. refreshSingle uses them when the
     * opened screen returns result code 1.
     */
    private int lastClickPlanId, lastClickPosition;

    /**
     * Skips the refresh in the first onResume, because initData is already loading everything at
     * that point.
     */
    private boolean isFirstEntry = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_center_plan_list_for_record);

        // The extras supply the ids first. A non-empty extrakey_jsonparam string then overrides
        // all five, and a string that fails to parse finishes the activity.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            stuCouId = bundle.getInt("stuCouId");
            courseId = bundle.getInt("courseId");
            type = bundle.getInt("type");
            subjectId = bundle.getString("subjectId");
            lastPlanId = bundle.getInt("lastPlanId");

            String jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonparam)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonparam);
                    // optInt and optString return 0 and an empty string for missing keys, so a
                    // JSON parameter without a key replaces the value the bundle gave.
                    stuCouId = jsonObject.optInt("stuCouId");
                    courseId = jsonObject.optInt("courseId");
                    type = jsonObject.optInt("type");
                    subjectId = jsonObject.optString("subjectId");
                    lastPlanId = jsonObject.optInt("lastPlanId");
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }

        // Both helpers are created before initView because the header behavior built there takes
        // the measure cache.
        measureCache = new PlanListItemMeasureCache(mContext);
        decoration = new PlanListUnitDecoration(mContext);

        // Views must exist before listeners are attached, and listeners before the first load
        // starts.
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new route, so the extras below are read from the
        // new intent.
        setIntent(intent);
        dataLoadView.showLoadingView();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            stuCouId = bundle.getInt("stuCouId");
            courseId = bundle.getInt("courseId");
            type = bundle.getInt("type");
            subjectId = bundle.getString("subjectId");
            lastPlanId = bundle.getInt("lastPlanId");

            String jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonparam)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonparam);
                    stuCouId = jsonObject.optInt("stuCouId");
                    courseId = jsonObject.optInt("courseId");
                    type = jsonObject.optInt("type");
                    subjectId = jsonObject.optString("subjectId");
                    lastPlanId = jsonObject.optInt("lastPlanId");
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
            // The header is expanded, its scroll flags are cleared and the behavior is detached,
            // so it stays fixed until the new first page decides again whether it may collapse.
            appBarLayout.setExpanded(true);

            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) llCourseInfo.getLayoutParams();
            params.setScrollFlags(0);
            llCourseInfo.setLayoutParams(params);

            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setBehavior(null);
            appBarLayout.setLayoutParams(lp);

            // Removing the decoration lets the first-page path add it again without stacking a
            // second copy.
            rvContent.removeItemDecoration(decoration);

            mPopupOp = null;

            // All per-course state goes back to its starting values, as after onCreate, before
            // initData loads the new course.
            planListTitleInfo = null;
            courseInfo = null;
            planList.clear();

            anchorPosition = 1;

            measureCache.clear();

            lastClickPlanId = 0;
            lastClickPosition = 0;

            // isFirstEntry is set again so the onResume that follows this call does not refresh a
            // course that is still loading.
            isFirstEntry = true;
            refreshLayout.setEnableRefresh(true);
            enableRefresh = true;
            refreshLayout.setEnableLoadMore(true);

            behavior.setDefaultPosition(anchorPosition);

            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as coming back from a plan, refresh badges without the guide (isInit
        // false) and refresh the header; the plan list itself is left as it is.
        if (isFirstEntry) {
            //不做操作
            isFirstEntry = false;
        } else {
            //刷新奖章
            initBadge(false);
            //刷新课程信息
            refreshHeader();
        }
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        // The content is laid out under a white, stable full-screen status bar, which is why
        // initView gives vBlank the status bar's height.
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setFullScreenStable(true);
    }

    private void initView() {
        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);

        vBlank = findViewById(R.id.v_blank);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlGroup = (RelativeLayout) findViewById(R.id.rl_group);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        clParent = (CoordinatorLayout) findViewById(R.id.cl_parent);
        appBarLayout = (AppBarLayout) findViewById(R.id.abl);
        llCourseInfo = (RelativeLayout) findViewById(R.id.ll_course_info);
        llNotScrollParent = (LinearLayout) findViewById(R.id.ll_not_scroll_parent);
        ivCourseCover = (ImageView) findViewById(R.id.iv_course_cover);
        tvCourseTitle = (TextView) findViewById(R.id.tv_course_title);
        tvCourseUnlockTime = (TextView) findViewById(R.id.tv_course_unlock_time);
        tvCourseValidTime = (TextView) findViewById(R.id.tv_course_valid_time);
        llTeacherParent = (LinearLayout) findViewById(R.id.ll_teacher_parent);
        ivTeacherAvatar = (CircleImageView) findViewById(R.id.iv_teacher_avatar);
        tvTeacherInfo = (TextView) findViewById(R.id.tv_teacher_info);
        llProgressInfo = (LinearLayout) findViewById(R.id.ll_progress_info);
        tvProgressContent = (TextView) findViewById(R.id.tv_progress_content);
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        tvProgressNum = (TextView) findViewById(R.id.tv_progress_num);
        vLine = findViewById(R.id.v_line);
        hsvTaskParent = (HorizontalScrollView) findViewById(R.id.hsv_task_parent);
        llTaskParent = (LinearLayout) findViewById(R.id.ll_task_parent);

        rvContent = (RecyclerView) findViewById(R.id.rv_content);

        // Item animator for removals. Pull-down drops a duplicate header-only entry with
        // notifyItemRemoved.
        rvContent.setItemAnimator(new RVRemoveAnimator());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // vBlank reserves exactly the status bar height at the top, because the layout draws
        // behind the status bar.
        layoutParams.height = XesBarUtils.getStatusBarHeight(mContext);
        vBlank.setLayoutParams(layoutParams);

        rvContent.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PlanListForRecordAdapter(mContext);
        // The adapter holds the same planList instance that the behavior receives below, so later
        // changes to the list need only a notify call.
        adapter.setData(planList);
        rvContent.setAdapter(adapter);

        // Load-more keeps the content in place and has a footer of zero height, so no footer view
        // shows.
        refreshLayout.setEnableFooterTranslationContent(false);

        refreshLayout.setFooterHeight(0);

        // The behavior starts at anchorPosition 1 and gets the shared list and measure cache, so
        // it works from the same entries and heights this activity computes.
        behavior = new PlanListNewRecordHeaderBehavior(this, anchorPosition, rvContent, planList, measureCache);

        dataLoadView = (DataLoadView) findViewById(R.id.data_load_view);
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
    }

    private void initEvent() {
        rlBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });

        rlGroup.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The menu toggles. A tap while it is showing dismisses it; otherwise it drops
                // down from rlGroup, shifted 120dp to the left on pads.
                if (mPopupOp != null) {
                    if (mPopupOp.isShowing()) {
                        mPopupOp.dismiss();
                    } else {
                        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(PlanActivityForRecord.this)) {
                            mPopupOp.showAsDropDown(rlGroup, -XesDensityUtils.dp2px(120), 0);
                        } else {
                            mPopupOp.showAsDropDown(rlGroup);
                        }
                    }
                }
            }
        });

        behavior.setStateListener(new PlanListNewRecordHeaderBehavior.StateListener() {
            @Override
            public void onStateChanged(int state) {
                // Pull-to-refresh is allowed only in behavior state 1, and only while
                // enableRefresh is still true. In every other state it is turned off.
                if (state == 1) {
                    refreshLayout.setEnableRefresh(enableRefresh);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });

        // Both gestures use request mode 0. pageDown 0 fetches plans above the first entry, and 1
        // fetches plans below the last real plan.
        refreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPlanListInfo(0, 0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPlanListInfo(0, 1);
            }
        });

        // This listener is set after the combined one, and also fetches earlier plans on
        // pull-down.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPlanListInfo(0, 0);
            }
        });

        adapter.setItemClickCallBack(new PlanListForRecordAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(PlanListInfoForRecord.PlanEntity info, int position) {
                // Remembering the id and position lets refreshSingle update only this row once the
                // opened plan returns.
                lastClickPlanId = info.getPlanId();
                lastClickPosition = position;
            }
        });

        llTeacherParent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Only the first teacher is used, the same one fillTitleData shows; nothing
                // happens when there are no teachers.
                if (planListTitleInfo != null && !XesEmptyUtils.isEmpty(planListTitleInfo.getTeachers())) {
                    Uri uri = Uri.parse(planListTitleInfo.getTeachers().get(0).getDetailUrl());
                    JumpBll.getInstance(mContext).startMoudle(uri);
                }
            }
        });

        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error view restarts the whole load, header first.
                initData();
            }
        });
    }

    /**
     * Loads the header and, only after it succeeds, the first page of plans. getPlanListInfo reads
     * courseInfo, so this order must hold. A null body or missing course info goes through
     * onDataFail and shows the error view.
     */
    private void initData() {
        dataLoadView.showLoadingView();

        adapter.setCourseId(courseId);

        DataManager.getInstance().getPlanListTitleInfo(stuCouId, courseId, type, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                planListTitleInfo = (PlanListTitleInfoForRecord) objData[0];
                if (planListTitleInfo != null && planListTitleInfo.getCourseInfo() != null) {
                    courseInfo = planListTitleInfo.getCourseInfo();

                    // The adapter gets the unlock flag before any plan rows are bound.
                    adapter.setAllPlansUnLocked(courseInfo.getAllPlansUnLocked());

                    fillFunctionData();

                    fillTitleData();

                    fillProcessData();

                    fillTaskData();

                    // Stored preferences for this student and course are removed once every plan
                    // is unlocked.
                    clearSpData();

                    // Request mode 1 with pageDown 1 marks the first page, keyed on the incoming
                    // lastPlanId.
                    getPlanListInfo(1, 1);
                } else {
                    onDataFail(0, "网络异常");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                dataLoadView.setWebErrorTipResource(failMsg);
                dataLoadView.showErrorView();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
                dataLoadView.setWebErrorTipResource(failMsg);
                dataLoadView.showErrorView();
            }
        });
    }

    /**
     * Fetches badge data for the course; isInit is true only when called from the first page.
     * subjectId must parse as an int here. The loading view is hidden on success and failure
     * alike, so the first-load spinner stays up until this call returns.
     */
    private void initBadge(boolean isInit) {
        DataManager.getInstance().getBadgeForRecord(courseId, Integer.parseInt(subjectId), stuCouId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                //引导页未显示过时，显示引导页
                BadgeListEntity badgeListEntity = (BadgeListEntity) objData[0];
                // The guide plays once per student and subject. It needs the first page, no
                // earlier record, and exactly three guide items. The flag is saved before playing,
                // so leaving early does not replay it. Otherwise the badge animation plays, unless
                // a guide is still showing.
                if (isInit && !guideHasShow() && badgeListEntity != null
                        && badgeListEntity.getGuideList() != null && badgeListEntity.getGuideList().size() == 3) {
                    saveGuideHasShow();
                    //显示引导页
                    showBadgeGuideLottie(badgeListEntity);
                } else if (!guideIsShow) {
                    //显示奖章动画
                    showBadgeLottie(badgeListEntity);
                }
                dataLoadView.hideLoadingView();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
                dataLoadView.hideLoadingView();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                dataLoadView.hideLoadingView();
            }
        });
    }

    /**
     * Replaces any earlier guide overlay with a new full-screen one. When its animation ends it
     * removes itself, clears guideIsShow and chains into the badge animation with the same data.
     */
    private void showBadgeGuideLottie(BadgeListEntity badgeListEntity) {
        if (badgeGuideAnimationView != null) {
            badgeGuideAnimationView.finish();
            rlParent.removeView(badgeGuideAnimationView);
        }
        badgeGuideAnimationView = new BadgeGuideAnimationView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        badgeGuideAnimationView.setLayoutParams(layoutParams);
        badgeGuideAnimationView.setLottieEndCallback(new BadgeGuideAnimationView.OnLottieEndCallback() {
            @Override
            public void onLottieEnd() {
                if (badgeGuideAnimationView != null) {
                    rlParent.removeView(badgeGuideAnimationView);
                    guideIsShow = false;
                }
                //引导动画播放结束之后显示奖章动画
                showBadgeLottie(badgeListEntity);
            }
        });
        rlParent.addView(badgeGuideAnimationView);
        // guideIsShow is raised before setData, so a badge refresh arriving while the guide plays
        // is held back.
        guideIsShow = true;
        badgeGuideAnimationView.setData(badgeListEntity);
    }

    /**
     * Plays only when there is at least one badge. A null entity or a total of 0 leaves any
     * current overlay untouched.
     */
    private void showBadgeLottie(BadgeListEntity badgeListEntity) {
        if (badgeListEntity != null && badgeListEntity.getTotalNum() > 0) {
            if (badgeAnimationView != null) {
                badgeAnimationView.finish();
                rlParent.removeView(badgeAnimationView);
            }
            badgeAnimationView = new BadgeAnimationView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            badgeAnimationView.setLayoutParams(layoutParams);
            rlParent.addView(badgeAnimationView);
            badgeAnimationView.setData(badgeListEntity);
        }
    }

    /**
     * Fetches one page and splices it into planList. The argument type is the request mode (1 for
     * the first page, 0 for gestures) and shadows the field, which is sent as this.type; pageDown
     * 1 loads downward and 0 upward. Success updates the list, the anchor and the refresh and
     * load-more switches. Failure shows the error view on the first page; otherwise it shows a
     * toast and ends the gesture.
     */
    private void getPlanListInfo(int type, int pageDown) {
        //lastPlanId的取值分三种情况
        //1、初次进入，使用传入的lastPlanId
        //2、下拉，取planList第一个元素的planId，获取上面的计划
        //3、上拉，取planList倒数第二个元素的planId，获取下面的计划
        if (type == 0) {
            if (pageDown == 0) {
                // Index 0 is the header-only entry, which copies the first plan's id, so this is
                // the topmost plan.
                lastPlanId = planList.get(0).getPlanId();
            } else {
                // size - 2 skips the trailing entry and lands on the last real plan, so at least
                // two entries must be present.
                lastPlanId = planList.get(planList.size() - 2).getPlanId();
            }
        }
        DataManager.getInstance().getPlanListForRecord(stuCouId, courseId, this.type,
                lastPlanId, type, pageDown, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        PlanListInfoForRecord planListInfo = (PlanListInfoForRecord) objData[0];
                        if (planListInfo != null && !XesEmptyUtils.isEmpty(planListInfo.getPlanList())) {
                            if (pageDown == 1) {
                                PlanListInfoForRecord.PlanEntity planEntity;
                                // The trailing loadType 2 entry is taken off, reused or newly
                                // made, and put back after the new plans. It therefore always
                                // stays last, carrying the unit of the plan just before it.
                                if (planList.size() > 0 && planList.get(planList.size() - 1).getLoadType() == 2) {
                                    planEntity = planList.get(planList.size() - 1);
                                    planList.remove(planEntity);
                                } else {
                                    planEntity = new PlanListInfoForRecord.PlanEntity();
                                    planEntity.setLoadType(2);
                                }
                                planList.addAll(planListInfo.getPlanList());
                                planEntity.setUnitId(planList.get(planList.size() - 1).getUnitId());
                                planEntity.setUnitName(planList.get(planList.size() - 1).getUnitName());
                                planEntity.setUnitPlanCount(planList.get(planList.size() - 1).getUnitPlanCount());
                                planEntity.setTextVisible(true);
                                planList.add(planEntity);
                                if (type == 1) {
                                    //初次进入，可能需要吸顶
                                    if (planListInfo.getIsShowUnitName() == 1) {
                                        // When the server sets isShowUnitName to 1, the decoration
                                        // and unit text are switched on together in adapter and
                                        // behavior; otherwise unit text is off in both.
                                        rvContent.addItemDecoration(decoration);
                                        adapter.setShowUnitText(true);
                                        behavior.setShowUnitText(true);
                                    } else {
                                        adapter.setShowUnitText(false);
                                        behavior.setShowUnitText(false);
                                    }
                                    //添加吸顶缓冲
                                    PlanListInfoForRecord.PlanEntity cache = new PlanListInfoForRecord.PlanEntity();
                                    // A header-only entry copying the first plan's id and unit
                                    // goes in at index 0, which is why anchorPosition defaults to
                                    // 1.
                                    cache.setOnlyHeader(true);
                                    cache.setPlanId(planList.get(0).getPlanId());
                                    cache.setUnitId(planList.get(0).getUnitId());
                                    cache.setUnitName(planList.get(0).getUnitName());
                                    cache.setUnitPlanCount(planList.get(0).getUnitPlanCount());
                                    planList.add(0, cache);
                                    // The anchor is the first real plan (loadType 0, not
                                    // header-only) whose id equals lastPlanId. If none matches, or
                                    // lastPlanId is 0, it stays at 1. Example: header entry, plans
                                    // 7, 8, 9 and lastPlanId 8 give anchor 2.
                                    if (lastPlanId != 0) {
                                        for (int i = 0; i < planList.size(); i++) {
                                            PlanListInfoForRecord.PlanEntity entity = planList.get(i);
                                            if (entity.getPlanId() == lastPlanId && entity.getLoadType() == 0 && !entity.isOnlyHeader()) {
                                                anchorPosition = i;
                                                break;
                                            }
                                        }
                                    }
                                    planList.get(anchorPosition).setAnchor(true);
                                    behavior.setDefaultPosition(anchorPosition);
                                    // Badges are requested only now, once the first page is in
                                    // place.
                                    initBadge(true);
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                adapter.notifyDataSetChanged();

                                // With no later plan, load-more is switched off and the trailing
                                // entry is replaced. The new one has loadType 1 for a dropped
                                // course, or loadType 2 with its text hidden otherwise.
                                if (planListInfo.getHasNextPlan() != 1) {
                                    refreshLayout.setEnableLoadMore(false);
                                    if (planList.get(planList.size() - 1).getLoadType() == 2) {
                                        planList.remove(planList.size() - 1);
                                    }
                                    PlanListInfoForRecord.PlanEntity load = new PlanListInfoForRecord.PlanEntity();
                                    if (courseInfo.getDroppedCourse() == 1) {
                                        load.setLoadType(1);
                                    } else {
                                        load.setLoadType(2);
                                        load.setTextVisible(false);
                                    }
                                    load.setUnitId(planList.get(planList.size() - 1).getUnitId());
                                    load.setUnitName(planList.get(planList.size() - 1).getUnitName());
                                    load.setUnitPlanCount(planList.get(planList.size() - 1).getUnitPlanCount());
                                    planList.add(load);
                                }

                                // A first returned plan with planSort 1 means the page already
                                // starts at the course's first plan, so pull-down is switched off
                                // for good.
                                if (planListInfo.getPlanList().size() > 0 && planListInfo.getPlanList().get(0).getPlanSort() == 1) {
                                    //说明到了顶部
                                    refreshLayout.setEnableRefresh(false);
                                    enableRefresh = false;
                                }
                            } else if (pageDown == 0) {
                                // Earlier plans go in front, then a new header-only entry, and the
                                // anchor moves down by the page size plus one. Example: a page of
                                // 3 with anchor 1 moves it to 5.
                                planList.addAll(0, planListInfo.getPlanList());

                                anchorPosition += planListInfo.getPlanList().size();

                                PlanListInfoForRecord.PlanEntity cache = new PlanListInfoForRecord.PlanEntity();
                                cache.setOnlyHeader(true);
                                cache.setPlanId(planList.get(0).getPlanId());
                                cache.setUnitId(planList.get(0).getUnitId());
                                cache.setUnitName(planList.get(0).getUnitName());
                                cache.setUnitPlanCount(planList.get(0).getUnitPlanCount());
                                planList.add(0, cache);

                                anchorPosition++;

                                // The inserted range covers the new plans plus the new header-only
                                // entry.
                                adapter.notifyItemRangeInserted(0, planListInfo.getPlanList().size() + 1);

                                //更新behavior的锚点
                                if (planList.get(planListInfo.getPlanList().size() + 1).isOnlyHeader() &&
                                        !adapter.isItemHeader(planListInfo.getPlanList().size() + 1)) {
                                    // The former index-0 header-only entry now sits right after
                                    // the inserted plans. When the adapter does not treat that
                                    // position as a header, it is dropped and the anchor moves
                                    // back one. Example: page of 3, anchor 5 becomes 4.
                                    planList.remove(planListInfo.getPlanList().size() + 1);
                                    adapter.notifyItemRemoved(planListInfo.getPlanList().size() + 1);
                                    anchorPosition--;
                                }
                                behavior.setDefaultPosition(anchorPosition);

                                refreshLayout.finishRefresh();
                                // In this direction a hasNextPlan other than 1 ends pull-down, and
                                // enableRefresh records it for the state listener.
                                if (planListInfo.getHasNextPlan() != 1) {
                                    refreshLayout.setEnableRefresh(false);
                                    enableRefresh = false;
                                }
                            }
                            // Heights are measured again for the whole list after either
                            // direction, so the behavior and the scroll maths below read current
                            // values.
                            measureCache.measurePlanList(planList, adapter.isShowUnitText());
                            if (pageDown == 1 && type == 1) {
                                //防止不可滚动的状态出现
                                int expandHeight = llNotScrollParent.getHeight();
                                int restHeight = 0;
                                for (int i = anchorPosition; i < planList.size(); i++) {
                                    restHeight += measureCache.getItemHeight(planList.get(i));
                                }
                                if (restHeight >= XesScreenUtils.getScreenHeight() - UIUtil.dp2px(mContext, 44) -
                                        expandHeight - (measureCache.getHeaderHeight(planList.get(anchorPosition)) - UIUtil.dp2px(mContext, 8))) {
                                    //可以滑动
                                    AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) llCourseInfo.getLayoutParams();
                                    // Scroll flag and behavior are set together, and onNewIntent
                                    // clears both together.
                                    p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                                    llCourseInfo.setLayoutParams(p);

                                    CoordinatorLayout.LayoutParams lpA = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lpA.setBehavior(behavior);
                                    appBarLayout.setLayoutParams(lpA);
                                }

                                //滑动到锚点位置
                                int yIfen = 0;
                                // The scroll offset is the total height of every entry above the
                                // anchor. It is then reduced by the anchor's header height when
                                // unit text is on and the anchor is not a header item, or by 24dp
                                // when unit text is off. Example: entries of 60, 120 and 120px
                                // above and a 40px header give 260px.
                                for (int i = 0; i < anchorPosition; i++) {
                                    yIfen += measureCache.getItemHeight(planList.get(i));
                                }

                                if (adapter.isShowUnitText() && !adapter.isItemHeader(anchorPosition)) {
                                    yIfen -= measureCache.getHeaderHeight(planList.get(anchorPosition));
                                } else if (!adapter.isShowUnitText()) {
                                    yIfen -= UIUtil.dp2px(mContext, 24);
                                }

                                rvContent.scrollBy(0, yIfen);
                            }
                        } else {
                            //判断课程是否停课
                            if (courseInfo.getDroppedCourse() == 1) {
                                // An empty page on a dropped course replaces the trailing loadType
                                // 2 entry with a loadType 1 one, using unit 0 and an empty name if
                                // the list is empty. Otherwise the trailing entry only hides its
                                // text.
                                if (planList.size() > 0 && planList.get(planList.size() - 1).getLoadType() == 2) {
                                    planList.remove(planList.size() - 1);
                                }
                                PlanListInfoForRecord.PlanEntity load = new PlanListInfoForRecord.PlanEntity();
                                load.setLoadType(1);
                                load.setUnitId(planList.size() > 0 ? planList.get(planList.size() - 1).getUnitId() : 0);
                                load.setUnitName(planList.size() > 0 ? planList.get(planList.size() - 1).getUnitName() : "");
                                load.setUnitPlanCount(planList.size() > 0 ? planList.get(planList.size() - 1).getUnitPlanCount() : 0);
                                planList.add(load);
                            } else {
                                if (planList.size() > 0 && planList.get(planList.size() - 1).getLoadType() == 2) {
                                    planList.get(planList.size() - 1).setTextVisible(false);
                                }
                            }
                            // An empty page ends the direction it was fetched for. Pull-down is
                            // switched off; load-more is switched off after a first page or a
                            // load-more.
                            if (pageDown == 0) {
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableRefresh(false);
                                enableRefresh = false;
                            } else {
                                if (type == 1) {
                                    // An empty first page hides the loading view here, because
                                    // initBadge is never reached on this path.
                                    dataLoadView.hideLoadingView();
                                    refreshLayout.setEnableRefresh(false);
                                    enableRefresh = false;
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                refreshLayout.setEnableLoadMore(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        // A failed first page shows the error view, whose retry reruns initData. A
                        // failed gesture only shows a toast and stops the refresh or load-more
                        // spinner.
                        if (type == 1) {
                            dataLoadView.setWebErrorTipResource(failMsg);
                            dataLoadView.showErrorView();
                        } else {
                            XesToastUtils.showToast(failMsg);
                            if (pageDown == 0) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg, int code) {
                        if (type == 1) {
                            dataLoadView.setWebErrorTipResource(failMsg);
                            dataLoadView.showErrorView();
                        } else {
                            XesToastUtils.showToast(failMsg);
                            if (pageDown == 0) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the menu button and builds its popup from the header's functions, or hides the button
     * when there are none.
     */
    private void fillFunctionData() {
        if (!XesEmptyUtils.isEmpty(planListTitleInfo.getFunctions())) {
            rlGroup.setVisibility(View.VISIBLE);
            mPopupOp = new PopupOp(this, courseInfo.getCourseName(),
                    String.valueOf(courseId), String.valueOf(stuCouId), subjectId, type, "40", 1);
            mPopupOp.setData(planListTitleInfo.getFunctions());
        } else {
            rlGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Fills cover, title, unlock range, validity and the first teacher from the current header
     * data. refreshHeader calls it again, so each view is set or hidden on every call.
     */
    private void fillTitleData() {
        //课程图标
        ImageLoader.with(mContext)
                .load(courseInfo.getCourseCover())
                .error(R.drawable.icon_study_center_cover_default)
                .placeHolder(R.drawable.icon_study_center_cover_default)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(8)
                .into(ivCourseCover);
        //课程名称
        SpannableStringBuilder stringBuilder = null;
        if (courseInfo.getIsGift() == 1) {
            stringBuilder = new SpannableStringBuilder();
            Drawable drawable = BusinessUtils.createDrawable("赠", Color.parseColor("#F93834"),
                    Color.parseColor("#FFFFFF"), 11);
            RealVericalImageSpanImageSpan imageSpan =
                    new RealVericalImageSpanImageSpan(drawable);
            // The image span covers only the first character, so the drawn label replaces it and
            // the space separates it from the course name.
            SpannableString spannableString = new SpannableString("z ");
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
        }
        // Without the gift label the plain name is set; otherwise the name is appended after the
        // span.
        if (stringBuilder == null) {
            tvCourseTitle.setText(courseInfo.getCourseName());
        } else {
            stringBuilder.append(courseInfo.getCourseName());
            tvCourseTitle.setText(stringBuilder);
        }
        //课程区间
        tvCourseUnlockTime.setText(courseInfo.getUnlockTimeRangeDesc());
        //课程有效期
        tvCourseValidTime.setText("课程有效期：" + courseInfo.getCurrentLastEndTime());
        //老师信息
        if (!XesEmptyUtils.isEmpty(planListTitleInfo.getTeachers())) {
            llTeacherParent.setVisibility(View.VISIBLE);
            TeacherInfo teacherInfo = planListTitleInfo.getTeachers().get(0);
            //头像
            ImageLoader.with(mContext)
                    .asCircle()
                    .load(teacherInfo.getImgUrl())
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(ivTeacherAvatar);
            //信息
            tvTeacherInfo.setText(teacherInfo.getTitle() + " " + teacherInfo.getContent());
        } else {
            llTeacherParent.setVisibility(View.GONE);
        }
    }

    private void fillProcessData() {
        //学习进度
        String content;
        // Dropped courses show total and finished counts only; others also show unlocked plans out
        // of the total. The same progress rate drives both the bar and the percent label.
        if (courseInfo.getDroppedCourse() == 1) {
            content = String.format("共%d讲 · 已学%d讲", courseInfo.getTotalPlans(), courseInfo.getFinishPlans());
        } else {
            content = String.format("已解锁%d/%d讲 · 已学%d讲",
                    courseInfo.getUnlockPlans(), courseInfo.getTotalPlans(), courseInfo.getFinishPlans());
        }
        tvProgressContent.setText(content);
        //进度条
        pbProgress.setProgress(courseInfo.getProgressRate());
        //进度百分比
        tvProgressNum.setText(courseInfo.getProgressRate() + "%");
    }

    /**
     * Rebuilds the task strip from the header's tasks, one inflated view per task. Old views are
     * removed first because refreshHeader calls this again.
     */
    private void fillTaskData() {
        List<Secondary> tasks = planListTitleInfo.getTasks();
        //删除原本的
        llTaskParent.removeAllViews();
        //再填充
        if (!XesEmptyUtils.isEmpty(tasks)) {
            vLine.setVisibility(View.VISIBLE);
            hsvTaskParent.setVisibility(View.VISIBLE);
            for (int i = 0; i < tasks.size(); i++) {
                Secondary task = tasks.get(i);
                View taskView = View.inflate(mContext, R.layout.item_plan_list_task, null);
                taskView.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // The click passes course, student course, type and task code as JSON to
                        // the task's action, with type filling both type and courseType. A click
                        // event with student, grade, subject and code is logged first.
                        JsonParamAction action = new JsonParamAction();
                        action.setCourseId(String.valueOf(courseId));
                        action.setStuCouId(String.valueOf(stuCouId));
                        action.setType(String.valueOf(type));
                        action.setCourseName(courseInfo.getCourseName());
                        action.setCode(task.getCode());
                        action.setCourseType(String.valueOf(type));
                        action.setSubjectId(subjectId);
                        Map<String, String> pageMap = new HashMap<>();
                        pageMap.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                        pageMap.put("gradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                        pageMap.put("subjectid", planListTitleInfo.getCourseInfo().getSubjectId());
                        pageMap.put("codeid", task.getCode());
                        XrsBury.clickBury4id("click_hRFyYXav", pageMap);
                        MoudleActionMgr.start(task.getAction(), (Activity) mContext, GsonUtil.toJson(action));
                    }
                });
                ImageView ivTaskIcon = (ImageView) (taskView.findViewById(R.id.iv_task_icon));
                TextView tvTaskName = (TextView) (taskView.findViewById(R.id.tv_task_name));
                TextView tvNew = (TextView) (taskView.findViewById(R.id.tv_new));
                ImageLoader.with(mContext)
                        .load(task.getAppIcon())
                        .into(ivTaskIcon);
                tvTaskName.setText(task.getName());
                // A non-empty tip shows as the label text. Otherwise the label is INVISIBLE on
                // every task but the last, keeping its space, and GONE on the last.
                if (task.getPrompt() != null && task.getPrompt().getTips() != null && task.getPrompt().getTips().length() > 0) {
                    tvNew.setVisibility(View.VISIBLE);
                    tvNew.setText(task.getPrompt().getTips());
                } else {
                    if (i == tasks.size() - 1) {
                        tvNew.setVisibility(View.GONE);
                    } else {
                        tvNew.setVisibility(View.INVISIBLE);
                    }
                }
                llTaskParent.addView(taskView);
            }
        } else {
            vLine.setVisibility(View.GONE);
            hsvTaskParent.setVisibility(View.GONE);
        }
    }

    /**
     * Re-fetches the page below the last clicked plan (mode 1, pageDown 1) and copies that plan's
     * returned data into the existing entry, updating only its row. A response that lacks the
     * plan, or a lastClickPlanId of 0, changes nothing.
     */
    private void refreshSingle() {
        DataManager.getInstance().getPlanListForRecord(stuCouId, courseId,
                type, lastClickPlanId, 1, 1, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        PlanListInfoForRecord planListInfo = (PlanListInfoForRecord) objData[0];
                        if (planListInfo != null && !XesEmptyUtils.isEmpty(planListInfo.getPlanList())) {
                            PlanListInfoForRecord.PlanEntity newEntity = null;
                            for (int i = 0; i < planListInfo.getPlanList().size(); i++) {
                                PlanListInfoForRecord.PlanEntity entity = planListInfo.getPlanList().get(i);
                                if (lastClickPlanId != 0 && entity.getPlanId() == lastClickPlanId) {
                                    newEntity = entity;
                                    break;
                                }
                            }
                            if (newEntity == null) {
                                //返回数据中找不到点击的计划
                                return;
                            }
                            // The stored position is tried first. If pull-down shifted the list
                            // since the click, the entry is found by plan id instead, and nothing
                            // happens if it is gone.
                            PlanListInfoForRecord.PlanEntity entity = planList.get(lastClickPosition);
                            int pos = lastClickPosition;
                            PlanListInfoForRecord.PlanEntity target = null;
                            if (entity.getPlanId() != newEntity.getPlanId()) {
                                for (int i = 0; i < planList.size(); i++) {
                                    PlanListInfoForRecord.PlanEntity tempEntity = planList.get(i);
                                    if (tempEntity.getPlanId() == newEntity.getPlanId()) {
                                        target = tempEntity;
                                        pos = i;
                                        break;
                                    }
                                }
                            } else {
                                target = entity;
                            }
                            //找不到对应的旧数据时不做任何操作
                            if (target != null) {
                                target.changeInfo(newEntity);
                                // The entry before the target is measured with it, after
                                // changeInfo, so the cache matches the target's new content.
                                List<PlanListInfoForRecord.PlanEntity> temp = new ArrayList<>();
                                if (pos > 0) {
                                    temp.add(planList.get(pos - 1));
                                }
                                temp.add(target);
                                measureCache.measurePlanList(temp, adapter.isShowUnitText());
                                adapter.notifyItemChanged(pos);
                            }
                        }
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        XesToastUtils.showToast(failMsg);
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg, int code) {
                        XesToastUtils.showToast(failMsg);
                    }
                });
    }

    /**
     * Repeats the header fetch and fill from initData without reloading the plan list. Failures,
     * including a null body routed to onDataFail, are ignored, so the screen keeps what it already
     * shows.
     */
    private void refreshHeader() {
        //重新获取下数据，更新header
        DataManager.getInstance().getPlanListTitleInfo(stuCouId, courseId, type, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                planListTitleInfo = (PlanListTitleInfoForRecord) objData[0];
                if (planListTitleInfo != null && planListTitleInfo.getCourseInfo() != null) {
                    courseInfo = planListTitleInfo.getCourseInfo();

                    adapter.setAllPlansUnLocked(courseInfo.getAllPlansUnLocked());

                    fillFunctionData();

                    fillTitleData();

                    fillProcessData();

                    fillTaskData();

                    clearSpData();
                } else {
                    onDataFail(0, "网络异常");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                //这边异常不做处理
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
            }
        });
    }

    /**
     * Preferences are per student and subject: the file name is the student id followed by
     * subjectId.
     */
    private boolean guideHasShow() {
        SharedPreferences sp = getSharedPreferences(UserBll.getInstance().getMyUserInfoEntity().getStuId() + subjectId,
                MODE_PRIVATE);
        return sp.getBoolean("guideHasShow", false);
    }

    private void saveGuideHasShow() {
        SharedPreferences sp = getSharedPreferences(UserBll.getInstance().getMyUserInfoEntity().getStuId() + subjectId,
                MODE_PRIVATE);
        sp.edit().putBoolean("guideHasShow", true).apply();
    }

    /**
     * Once every plan is unlocked, the preferences named after the student id followed by courseId
     * are cleared. commit writes synchronously, and the backing file under the app's shared_prefs
     * directory is then deleted as well.
     */
    private void clearSpData() {
        if (courseInfo.getAllPlansUnLocked() == 1) {
            SharedPreferences sp = getSharedPreferences(UserBll.getInstance().getMyUserInfoEntity().getStuId() + courseId,
                    MODE_PRIVATE);
            sp.edit().clear().commit();

            File file = new File("/data/data/" + getPackageName() + "/shared_prefs/",
                    UserBll.getInstance().getMyUserInfoEntity().getStuId() + courseId + ".xml");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from a launched screen refreshes only the row recorded by the last item
        // click.
        if (resultCode == 1) {
            //仅刷新单个item
            refreshSingle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Running animations are finished and cached heights dropped when the activity is
        // destroyed.
        if (badgeAnimationView != null) {
            badgeAnimationView.finish();
        }
        if (badgeGuideAnimationView != null) {
            badgeGuideAnimationView.finish();
        }
        if (measureCache != null) {
            measureCache.clear();
        }
    }
}
