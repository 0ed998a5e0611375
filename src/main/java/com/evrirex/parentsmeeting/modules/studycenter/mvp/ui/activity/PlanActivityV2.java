/*
 * Shows a course's study plan as a scrollable list. It reads the course identifiers from the
 * intent, either as bundle extras or as a JSON extra that overrides them, and asks PlanPresenter
 * for the plan. On success it picks one of two list modes from the presenter's version and fills
 * the adapter from the presenter's data. On first entry it also builds the header views, the
 * top-right menu, the app bar scroll behaviour and paging. Some flags are shared between the
 * presenter callbacks and the lifecycle: isRefreshData stops a second request while one is in
 * flight; isEnter separates the first load from later ones; mSingleRefresh asks onResume to
 * refresh one row after a task click; isOutRefresh asks onResume for a full reload when message
 * 1000 arrives on the STUDYCENTER channel. Pages opened from a row start with REQUEST_CODE, and
 * their result reloads the plan in old mode.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.logerhelper.matrix.MemoryManager;
import com.evrirex.common.msg.IMsgCallBack;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.resources.ReplaceResources;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanListV2Binding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.PlanAdapterV2;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.PlanNewModeAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.GeneralPageConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Prompt;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.PopMenuListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.SimpleGeneralPageClickCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.PopupOp;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.PlanStudyMaterialsView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.PlanTeacherInfoView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.HeaderBehavior;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.api.ScrollBoundaryDecider;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plan界面
 */

public class PlanActivityV2 extends MVPBaseActivity<PlanContract.ViewCallBack, PlanPresenter> implements PlanContract.ViewCallBack
        , OnRefreshListener, StudyTaskItem.OnTaskClickListener,
        BaseQuickAdapter.OnItemClickListener, IMsgCallBack {

    /**
     * Set in onCreate before initViews, so every view method after that can use it.
     */
    private ActivityStudyCenterPlanListV2Binding mBinding;
    /**
     * Created only in initAdapter; onPlanSuccess calls initAdapter before it reads this.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Filled by parseBundle; courseType and stuCouId are the two parameters of every plan request,
     * and a courseType of "2" turns off the timeline background.
     */
    private String courseType;
    private String stuCouId;
    private String subjectId;
    private String couStatus;
    private String courseId;

    private PlanTeacherInfoView planTeacherInfoView;
    private PlanStudyMaterialsView planStudyMaterialsView;

    /**
     * Set by onTaskClick and used up by the next onResume, which refreshes only the row at
     * mSingleTaskPosition.
     */
    private boolean mSingleRefresh;
    private int mSingleTaskPosition;
    /**
     * Built on the first successful load from the mode known at that time; it is never replaced,
     * so the adapter type stays fixed for the life of the screen.
     */
    private BaseMultiItemQuickAdapter mPlanAdapter;
    /**
     * Stays null when the response has no course info or no menu functions; a tap on the group
     * button then does nothing.
     */
    private PopupOp mPopupOp;
    private ConfirmAlertDialog confirmAlertDialog;

    /**
     * True until initAppBarBehaviour finds a scroll position other than -1; while it is true,
     * every successful load repeats the first-entry setup.
     */
    private boolean isEnter = true;
    /**
     * Set by message 1000 from the message center and cleared by onResume after it reloads the
     * plan.
     */
    private boolean isOutRefresh = false;
    /**
     * Request code for pages opened from a row; onActivityResult checks it.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Guards refreshData against overlapping requests; cleared in both onPlanSuccess and
     * onPlanFailure.
     */
    private boolean isRefreshData = false;
    /**
     * Stays false until the first response arrives, so initViews always sets up pull-to-refresh
     * for old mode.
     */
    private boolean isNewMode = false;

    // 从其他页面回来，定位的头部
    int lastOffset, lastPosition;
    /**
     * Reused for every error page; an empty message keeps the tip text from the last error.
     */
    GeneralPageConfig errorConfig;
    /**
     * Time of the last item click accepted by checkFastClick; 0 means no click has been accepted
     * yet.
     */
    private long lastClickTimeMills = 0;


    /**
     * Opens the plan screen without clearing the activities above it.
     */
    public static void start(Activity activity, Bundle bundle) {
        start(activity, bundle, false);
    }

    /**
     * The bundle has to carry the keys that parseBundle reads ("code", "stuCouId", "subjectId",
     * "couStatus", "courseId"); clearTop reuses an existing instance lower in the task.
     */
    public static void start(Activity activity, Bundle bundle, boolean clearTop) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.setClass(activity, PlanActivityV2.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the binding has to exist before initViews and initClicks, and
        // initOthers starts the first request only after the views and listeners are ready. The
        // subscriber registered last is removed again in onDestroy.
        super.onCreate(savedInstanceState);
        if (XesDeviceInfoUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        XesBusinessUtils.setSteep(this, true);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_center_plan_list_v2);
        initViews();
        initClicks();
        initOthers();
        checkMemory();
        MsgCenterManager.getInstance().registerSubscriber("STUDYCENTER", this);
    }

    private void checkMemory() {
        // Per the log text, index 1 is the available size and index 0 the total, both in bytes.
        // Dividing by 1024*1024 gives megabytes, so 400 MB free shows the low-memory toast and 600
        // MB does not.
        long[] memory = MemoryManager.getSDCardMemory();
        long mem = memory[1] / (1024 * 1024);
        XesLog.e("可用内存" + memory[1] + "总内存" + memory[0]);
        if (mem < 500) {
            XesToastUtils.showToast("当前手机可用内存不足，为了更好体验建议你清理手机内存");
        }
    }

    private void initClicks() {
        mBinding.rvPlan.setNestedScrollingEnabled(true);
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
        // The menu can only open after a plan with course info has loaded, because the popup is
        // built from that info.
        RxViewUtils.clicks(mBinding.rlGroup, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mPresenter == null || mPresenter.getData() == null || mPresenter.getData().getCourseInfo() == null) {
                    return;
                }
                PlanCourseInfo data = mPresenter.getData().getCourseInfo();
                BuryUtil.click(R.string.click_03_90_004, UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), "",
                        data.getCurCourseId(), data.getClassId(), "");
                showPopOp(data);
            }

            // Toggles the popup: a second tap closes it. On devices that support the pad layout,
            // the popup is moved 120dp to the left so it stays on screen.
            private void showPopOp(PlanCourseInfo data) {
                if (mPopupOp != null) {
                    if (!mPopupOp.isShowing()) {
                        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(PlanActivityV2.this)) {
                            mPopupOp.showAsDropDown(mBinding.rlGroup, -XesDensityUtils.dp2px(120), 0);
                        } else {
                            mPopupOp.showAsDropDown(mBinding.rlGroup);
                        }
                        BuryUtil.show(R.string.show_03_90_004, courseType, data.getCurCourseId(), subjectId, couStatus);
                    } else {
                        mPopupOp.dismiss();
                    }
                }
            }
        });

        RxViewUtils.clicks(mBinding.rlBack, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    private void initViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null outline provider removes the app bar's elevation shadow, while the parent
            // takes its outline from its bounds.
            mBinding.rbl.setOutlineProvider (null);
            mBinding.rlParent.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        initGeneralViewListener();

        setOnRefreshListener();
    }

    private void initGeneralViewListener() {
        mBinding.viewStudyCenterGeneral.setGeneralPageClickCallback(new SimpleGeneralPageClickCallBack() {
            @Override
            public void onErrorRetryClick() {
                // Shows the loading page again before retrying; refreshData does nothing if a
                // request is still running.
                startLoading(false);
                refreshData();
            }
        });
    }

    private void initOthers() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is ever made, and the screen stays as it is.
        if (bundle == null) {
            return;
        }
        parseBundle(bundle);
        startLoading(false);
        refreshData();
    }

    private void setOnRefreshListener() {
        // In new mode the list is paged both ways. Pulling down asks for the previous page (page
        // action 1) and loading more asks for the next one (page action 2). When startIndex is 0
        // the first page is already shown, so the pull just ends after 1000 ms. Old mode turns off
        // load-more and makes the boundary decider refuse both directions, so a pull never starts.
        if (isNewMode) {
            mBinding.pullRefresh.setEnableRefresh(true);
            mBinding.pullRefresh.setEnableLoadMore(mPresenter.isHasMore());
            mBinding.pullRefresh.setEnableNestedScroll(true);
            mBinding.pullRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (mPresenter != null) {
                        if (!mPresenter.isHasMore()) {
                            // Ends the load-more animation after 1000 ms without making a request.
                            mBinding.pullRefresh.finishLoadMore(1000);
                            return;
                        }
                        mPresenter.setPageAction(2);
                    }
                    refreshData();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (mPresenter != null) {
                        if (mPresenter.getStartIndex() == 0) {
                            mBinding.pullRefresh.finishRefresh(1000);
                            return;
                        }
                        mPresenter.setPageAction(1);
                    }
                    refreshData();
                }
            });
        } else {
            mBinding.pullRefresh.setEnableLoadMore(false);
            mBinding.pullRefresh.setEnableNestedScroll(false);
            mBinding.pullRefresh.setOnRefreshListener(this);
            mBinding.pullRefresh.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
                @Override
                public boolean canLoadMore(View content) {
                    return false;
                }

                @Override
                public boolean canRefresh(View content) {
                    return false;
                }
            });
        }
    }

    @Override
    protected int getRootLoadingId() {
        return R.id.rl_parent;
    }

    /**
     * Each response must clear isRefreshData, or no later request goes out.
     */
    private void refreshData() {
        if (mPresenter != null && !isRefreshData) {
            isRefreshData = true;
            mPresenter.getPlanInfo(stuCouId, courseType);
        }
    }

    private void parseBundle(Bundle bundle) {
        courseType = bundle.getString("code");
        stuCouId = bundle.getString("stuCouId");
        subjectId = bundle.getString("subjectId");
        couStatus = bundle.getString("couStatus");
        courseId = bundle.getString("courseId");

        // When the JSON extra is present it replaces all five fields. optString gives "" for a
        // missing key, so a key missing from the JSON also blanks the value taken from the bundle.
        String bundleParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(bundleParam)) {
            try {
                JSONObject jsonObject = new JSONObject(bundleParam);
                courseType = jsonObject.optString("code");
                stuCouId = jsonObject.optString("stuCouId");
                subjectId = jsonObject.optString("subjectId");
                couStatus = jsonObject.optString("couStatus");
                courseId = jsonObject.optString("courseId");
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    private void initAdapter() {
        if (isNewMode) {
            // Both adapters start empty; onPlanSuccess fills them through setNewData.
            mPlanAdapter = new PlanNewModeAdapter(null, this);
        } else {
            mPlanAdapter = new PlanAdapterV2(null, this);
        }

        mLayoutManager = new WrapperLinearLayoutManager(this);
        mBinding.rvPlan.setLayoutManager(mLayoutManager);
        mBinding.rvPlan.setAdapter(mPlanAdapter);
        // Task clicks only mark a row for a single refresh on return, while item clicks route to
        // another page (onItemClick).
        if (mPlanAdapter instanceof PlanAdapterV2) {
            ((PlanAdapterV2) mPlanAdapter).setOnTaskClickListener(this);
        } else if (mPlanAdapter instanceof PlanNewModeAdapter) {
            ((PlanNewModeAdapter) mPlanAdapter).setOnTaskClickListener(this);
        }
        mPlanAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onPlanSuccess(final PlanResponse response) {
        // Shows the response through these steps: hide loading and refresh indicators, fix the
        // mode, create the adapter once, remember the scroll anchor, swap the data, run
        // first-entry setup or restore the position, then update paging and background.
        stopLoading();
        finishPullRefresh();

        isNewMode = mPresenter.getVersion() == 1; // 0 是老版本,1 是新版本

        if (null == mPlanAdapter) {
            initAdapter();
        }

        // The anchor has to be read before setNewData replaces the rows. For example, if the first
        // visible row is at position 0 with top -30 and getAddBeforeCount returns 10, the anchor
        // becomes position 10 at offset -30, which puts the same row back where it was after rows
        // are inserted above it.
        View itemView = mLayoutManager.getChildAt(0);
        if (itemView != null) {
            lastOffset = itemView.getTop();
            lastPosition = mLayoutManager.getPosition(itemView) + mPresenter.getAddBeforeCount();
        }

        mPlanAdapter.setNewData(mPresenter.getPlanData());
        int planDataSize = mPresenter.getPlanData().size();

        if (isEnter) {
            initAppBar(response);
            initRightTopPop(response.getCourseInfo(), response.getFunctions());
            // 初始化 AppBar Behaviour
            initAppBarBehaviour(planDataSize);
            // Keeps the display metrics as they are now, so onResume can put them back after
            // returning from other pages.
            saveConfig();

            if (isNewMode) {
                setOnRefreshListener();//设置加载更多的
                initScrollListener();
            }
        } else {
            // 从其他页面回来
            if (mPresenter.getPageAction() == 1) {
                // Only a previous-page load (action 1) moves the list back to the saved anchor; a
                // next-page load adds rows below and leaves the position alone.
                mLayoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
            }
        }

        if (isNewMode) {
            // Pull-down is only possible when an earlier page exists, so startIndex 0 turns it
            // off.
            mBinding.pullRefresh.setEnableRefresh(!(mPresenter.getStartIndex() == 0));
            mBinding.pullRefresh.setEnableLoadMore(mPresenter.isHasMore());
        }

        // The flag is cleared only after the view update, so a scroll event fired by the update
        // cannot start another request.
        isRefreshData = false;
        // The timeline background is shown only for non-"2" course types with at least one row.
        if (!TextUtils.equals(courseType, "2") && planDataSize >= 1) {
            if (isNewMode) {
                mBinding.rvPlan.setBackground(UIUtil.getDrawable(R.drawable.shape_task_new_mode_bg_timeline));
            } else {
                mBinding.rvPlan.setBackground(UIUtil.getDrawable(R.drawable.shape_task_bg_timeline));
            }
        } else {
            mBinding.rvPlan.setBackground(null);
        }
    }

    /**
     * Loads the previous page when the user scrolls up (dy < 0) while the first visible item is at
     * position 0 or 1 and the current start is not the first page. refreshData's flag stops the
     * many scroll events from sending several requests.
     */
    private void initScrollListener() {
        mBinding.rvPlan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    if (mPresenter != null && mLayoutManager.findFirstVisibleItemPosition() <= 1) {
                        if (mPresenter.getStartIndex() != 0) { // 0即第一页,无需重新加载
                            mPresenter.setPageAction(1);
                            refreshData();
                        }
                    }
                }
            }
        });

    }

    private void initAppBarBehaviour(int planDataSize) {
        // -1 means the presenter has no target row; then nothing scrolls and isEnter stays true.
        int position = mPresenter.getScrollPosition();
        if (-1 != position) {
            // Old mode near the end: with 10 rows and position 7, 10 - 7 = 3 ≤ 4, so the list
            // stacks from the end, shows the last row and collapses the app bar; with fewer than 4
            // rows it stays expanded.
            if (!isNewMode && planDataSize - position <= 4) {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mBinding.llPlanCourseinfo.getLayoutParams();
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                mBinding.llPlanCourseinfo.setLayoutParams(layoutParams);
                mLayoutManager.setStackFromEnd(true);
                mLayoutManager.scrollToPositionWithOffset(planDataSize - 1, 0);
                if (planDataSize < 4) {
                    mBinding.rbl.setExpanded(true, false);
                } else {
                    mBinding.rbl.setExpanded(false, false);
                }
            } else {
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mBinding.llPlanCourseinfo.getLayoutParams();
                layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                mBinding.llPlanCourseinfo.setLayoutParams(layoutParams);
                // Otherwise the target row is scrolled to 40dp below the top, and the app bar is
                // expanded unless the target is the first row.
                mLayoutManager.scrollToPositionWithOffset(position, XesDensityUtils.dp2px(mContext, 40));
                if (0 != position) {
                    mBinding.rbl.setExpanded(true, false);
                }
            }
            isEnter = false;
        }

        if (!isNewMode) {
            // Old mode always gets a HeaderBehavior built from the position, including -1.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBinding.rbl.getLayoutParams();
            layoutParams.setBehavior(new HeaderBehavior(position));
            mBinding.rbl.setLayoutParams(layoutParams);
        }
    }

    private void finishPullRefresh() {
        // Both indicators are stopped, since either kind of pull may have caused the response.
        mBinding.pullRefresh.finishRefresh();
        mBinding.pullRefresh.finishLoadMore();
    }

    /**
     * 课程右上角菜单弹窗
     *
     * @param courseInfo
     * @param opData
     */
    private void initRightTopPop(PlanCourseInfo courseInfo, List<OpFunctionEntity> opData) {
        // The menu button is hidden when there is no course info or no menu functions.
        if (courseInfo == null || XesEmptyUtils.isEmpty(opData)) {
            mBinding.rlGroup.setVisibility(View.GONE);
            return;
        }

        mBinding.rlGroup.setVisibility(View.VISIBLE);
        // An empty arts value is passed on as 0.
        mPopupOp = new PopupOp(this, courseInfo.getCourseName(), courseInfo.getCurCourseId(),
                courseInfo.getStuCouId(), subjectId, Integer.parseInt(TextUtils.isEmpty(
                courseInfo.getArts()) ? "0" : courseInfo.getArts()), courseType, 1);
        mPopupOp.setExpiredTime(courseInfo.getExpiredTime());
        mPopupOp.setPopMenuListener(new PopMenuListener() {
            @Override
            public void onMenuClick(int pos, OpFunctionEntity opFunctionEntity) {
                // Every menu item, whatever its position, opens the hide-course confirmation.
                showConfirmDialog();
            }
        });
        mPopupOp.setData(opData);
    }

    private void showConfirmDialog() {
        // The dialog is built once, but the verify listener and the centering layout listener are
        // added again each time it is shown.
        if (confirmAlertDialog == null) {
            confirmAlertDialog = new ConfirmAlertDialog(this, getApplication(), false, 2);
            confirmAlertDialog.setCancelShowText(getString(R.string.cancelBtn));
            confirmAlertDialog.setVerifyShowText(getString(R.string.confirm));
            confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmAlertDialog.cancelDialog();
                }
            });
            confirmAlertDialog.initInfo(getString(R.string.dialog_confirm_hide_course_title),
                    getString(R.string.dialog_hide_course_desc), 2);
        }
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryUtil.click(R.string.click_03_90_011, courseId, subjectId);
                confirmAlertDialog.cancelDialog();
                startLoading(true);
                // The answer comes back through onHideSuccess or onHideFailure, and each of them
                // hides the loading view.
                mPresenter.hideCourseRequest("1", courseType, stuCouId);
            }
        });
        final TextView tvMessage = confirmAlertDialog.getMessageWidget();
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The message is centered after layout, and the listener removes itself so it runs
                // only once per showing.
                tvMessage.setGravity(Gravity.CENTER);
                tvMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        confirmAlertDialog.showDialog();
    }

    private void initAppBar(final PlanResponse response) {
        if (response == null) {
            return;
        }
        showStudyMaterialView(response);
        showTeacherInfoView(response);
    }

    private void showTeacherInfoView(PlanResponse response) {
        // Created once with the binding and reloaded for each response that goes through
        // first-entry setup.
        if (planTeacherInfoView == null) {
            planTeacherInfoView = new PlanTeacherInfoView(this, mBinding, referPage);
            planTeacherInfoView.setSubjectId(subjectId);
        }
        planTeacherInfoView.load(response);

    }

    private void showStudyMaterialView(PlanResponse response) {
        // Same pattern as the teacher view: create once, then load each response.
        if (planStudyMaterialsView == null) {
            planStudyMaterialsView = new PlanStudyMaterialsView(this, mBinding, referPage);
            planStudyMaterialsView.setCourseType(courseType);
        }
        planStudyMaterialsView.load(response);
    }

    @Override
    public void onSingleRefresh() {
        // New mode redraws only the tapped row, with a negative position treated as 0; old mode
        // replaces the whole list with the presenter's data.
        if (mPlanAdapter != null && mPresenter.getPlanData() != null) {
            if (isNewMode) {
                mPlanAdapter.notifyItemChanged((mSingleTaskPosition < 0) ? 0 : mSingleTaskPosition);
            } else {
                mPlanAdapter.setNewData(mPresenter.getPlanData());
            }
        }
    }

    @Override
    public void onPlanFailure(String errorMsg) {
        // Clearing the flag first lets the retry button send a new request. The error page only
        // appears when no rows are shown.
        isRefreshData = false;
        webError(errorMsg);
        finishPullRefresh();
    }

    @Override
    public void onHideSuccess() {
        stopLoading();
        // Tells STUDYCENTER subscribers, with what = 1004 and the stuCouId as payload, that this
        // course was hidden, then closes the screen.
        postMsg();
        finish();
    }

    private void postMsg() {
        Message msg = Message.obtain();
        msg.what = 1004;
        msg.obj = stuCouId;
        MsgCenterManager.getInstance().postMsg("STUDYCENTER", msg);
    }

    @Override
    public void onHideFailure(String errorMsg) {
        stopLoading();
        XesToastUtils.showToast("隐藏失败，请重试");
    }

    @Override
    protected Object getPvBuryParams() {
        // Returns {"courseId": ...} as a string; null is returned only if building the JSON
        // throws.
        JSONObject obj = new JSONObject();
        try {
            obj.put("courseId", courseId);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved fields are 0 until saveConfig runs, so nothing is restored before the first
        // successful load.
        if ((density > 0) && (scaledDensity > 0)) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            metrics.scaledDensity = scaledDensity;
            metrics.density = density;
            metrics.densityDpi = densityDpi;
            metrics.widthPixels = widthPixels;
            metrics.heightPixels = heightPixels;
            metrics.xdpi = xdpi;
            metrics.ydpi = ydpi;
        }
        if ((supperDensity > 0) && (supperScaledDensity > 0)) {
            // The super metrics only exist when the resources are a ReplaceResources, the same
            // check saveConfig makes.
            if (getResources() instanceof ReplaceResources) {
                DisplayMetrics metrics = ((ReplaceResources) getResources()).getSuperDisplayMetrics();
                metrics.scaledDensity = supperScaledDensity;
                metrics.density = supperDensity;
                metrics.densityDpi = supperDensityDpi;
                metrics.widthPixels = supperWidthPixels;
                metrics.heightPixels = supperHeightPixels;
                metrics.xdpi = supperXdpi;
                metrics.ydpi = supperYdpi;
            }
        }
        // Runs once per task click: the flag is cleared after the single-row request starts.
        if (mSingleRefresh) {
            if (isNewMode) {
                mPresenter.getPlanSingleDetail(mSingleTaskPosition);
            } else {
                mPresenter.getPlanSingle(mSingleTaskPosition);
            }
            mSingleRefresh = false;
        }

        // A full reload asked for by message 1000 happens only in old mode.
        if (!isNewMode && isOutRefresh) {
            mPresenter.refreshPlanInfoV3();
            isOutRefresh = false;
        }
        // Starts the page-view timer that onPause ends under the same tag.
        XrsBury.pvStrByTag("pv_oldLessonList");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pvEndByTag("pv_oldLessonList", null);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including back and hide, slides out to the right.
        overridePendingTransition(0, R.anim.anim_activity_out_right);
    }

    @Override
    public void onTaskClick(int position) {
        // Only records the row here; the refresh happens in onResume when the user comes back.
        mSingleRefresh = true;
        mSingleTaskPosition = position;
    }

    /**
     * Display metrics saved by saveConfig and written back in onResume; the supper* fields mirror
     * the metrics from ReplaceResources.getSuperDisplayMetrics.
     */
    public float supperDensity;
    public int supperDensityDpi;
    public int supperWidthPixels;
    public int supperHeightPixels;
    public float supperXdpi;
    public float supperYdpi;
    public float supperScaledDensity;
    public float density;
    public int densityDpi;
    public int widthPixels;
    public int heightPixels;
    public float xdpi;
    public float ydpi;
    public float scaledDensity;

    private void saveConfig() {
        // Called only from the first-entry path of onPlanSuccess.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (metrics != null) {
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
            xdpi = metrics.xdpi;
            ydpi = metrics.ydpi;
            densityDpi = metrics.densityDpi;
            density = metrics.density;
            scaledDensity = metrics.scaledDensity;
        }
        if (getResources() instanceof ReplaceResources) {
            DisplayMetrics metrics2 = ((ReplaceResources) getResources()).getSuperDisplayMetrics();
            if (metrics2 != null) {
                supperWidthPixels = metrics2.widthPixels;
                supperHeightPixels = metrics2.heightPixels;
                supperXdpi = metrics2.xdpi;
                supperYdpi = metrics2.ydpi;
                supperDensityDpi = metrics2.densityDpi;
                supperDensity = metrics2.density;
                supperScaledDensity = metrics2.scaledDensity;
            }
        }
    }

    @Override
    public void setPadOrientationIfNeed() {

    }

    public void startLoading(boolean isHideTitle) {
        // 6: loading page
        mBinding.viewStudyCenterGeneral.showView(6);
        mBinding.rvPlan.setBackground(null);
    }

    @Override
    public void stopLoading() {
        // Puts the mode's timeline back; onPlanSuccess then clears it again for type "2" or empty
        // data.
        mBinding.viewStudyCenterGeneral.hideView();
        if (isNewMode) {
            mBinding.rvPlan.setBackground(UIUtil.getDrawable(R.drawable.shape_task_new_mode_bg_timeline));
        } else {
            mBinding.rvPlan.setBackground(UIUtil.getDrawable(R.drawable.shape_task_bg_timeline));
        }
    }

    @Override
    public void webError(String errorMsg) {
        // When rows are already shown, a failure keeps them on screen and shows no error page.
        if (mPresenter == null || mPresenter.getPlanData() == null || mPresenter.getPlanData().size() <= 0) {
            // 2: error page
            mBinding.viewStudyCenterGeneral.showView(2, initGeneralPageConfig(errorMsg));
        }
    }

    private GeneralPageConfig initGeneralPageConfig(String errorMsg) {
        if (null == errorConfig) {
            errorConfig = new GeneralPageConfig();
        }
        // An empty message leaves the tip text from earlier calls in place.
        if (!TextUtils.isEmpty(errorMsg)) {
            errorConfig.setTipText(errorMsg);
        }
        return errorConfig;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        MsgCenterManager.getInstance().unregisterSubscriber("STUDYCENTER", this);
    }

    @Override
    protected PlanPresenter createPresenter() {
        return new PlanPresenter(this);
    }

    private String getPlanName(PlanDetailInfo item) {
        // Joins number and name with a space: "3" and "Fractions" give "3 Fractions", a name alone
        // gives "Fractions", and a number alone gives "3 " with a trailing space.
        String name = "";
        if (!TextUtils.isEmpty(item.getPlanNum())) {
            name = item.getPlanNum() + " ";
        }
        if (!TextUtils.isEmpty(item.getPlanName())) {
            name += item.getPlanName();
        }
        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts. Old mode reloads the plan; new mode relies on the single-row
        // refresh in onResume.
        if (requestCode == REQUEST_CODE) {
            if (!isNewMode) {
                mPresenter.refreshPlanInfoV3();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Routes a tapped row in this order. Clicks within the fast-click window and rows that are
        // not PlanDetailInfo are dropped. An action with act other than "0" and a URL is opened.
        // Otherwise an action toast is shown. Otherwise the row opens the detail page, the
        // pre-class page for type "12", or for type "13" its prompt.
        if (checkFastClick()) {
            return;
        }
        Object object = mPlanAdapter.getItem(position);
        if (object == null) {
            return;
        }

        PlanDetailInfo item = null;
        if (object instanceof PlanDetailInfo) {
            item = ((PlanDetailInfo) object);
        }

        if (item == null) {
            return;
        }

        BuryUtil.click(R.string.click_03_90_008, item.getGradeId(), item.getSubjectId(),
                item.getCourseId(), item.getType(), item.getClassId(), item.getPlanId());

        if (item.getAction() != null && !item.getAction().getAct().equals("0")
                && !TextUtils.isEmpty(item.getAction().getUrl())) {
            if (TextUtils.equals("13", item.getType())) {
                Uri uri = Uri.parse(item.getAction().getUrl());
                // The "d" query parameter is read as JSON, and its "p.url" is opened in the
                // browser module; a missing "p" opens nothing, and bad JSON is reported without a
                // crash.
                String d = Uri.decode(uri.getQueryParameter("d"));
                try {
                    JSONObject jsonObject = new JSONObject(d);
                    JSONObject p = jsonObject.optJSONObject("p");
                    if (p != null) {
                        String urlValue = p.getString("url");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", urlValue);
                        EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                    }
                } catch (JSONException e) {
                    XesCrashReport.postCatchedException(e);
                }

            } else {
                Uri uri = Uri.parse(item.getAction().getUrl());
                // Opened for a result so that onActivityResult can reload the plan when the user
                // comes back.
                JumpBll.getInstance(mContext).startModuleForResult(uri, REQUEST_CODE);
            }
            return;
        }
        if (item.getAction() != null && !TextUtils.isEmpty(item.getAction().getToast())) {
            XesToastUtils.showToast(item.getAction().getToast());
            return;
        }

        String moudle = "/studycenter/PlanDetailActivity/xrsmodule";
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", item.getStuCouId());
        bundle.putString("planId", item.getPlanId());
        bundle.putString("code", item.getType());
        bundle.putString("planDetailTitle", item.getPlanDetailTitle());
        // The counselor id, and a type "12" row's course id, are left out when the plan response
        // carries no course info.
        PlanCourseInfo planCourseInfo = mPresenter.getData().getCourseInfo();
        bundle.putString("counselorid", planCourseInfo == null ? null : planCourseInfo.getCounselorId());
        bundle.putString("planName", getPlanName(item));

        Prompt prompt = item.getPrompt();
        // Type "12" goes to the pre-class page with the current course id instead of the default
        // detail page.
        if ("12".equals(item.getType())) {
            moudle = "/studycenter/PreClassPlan/xrsmodule";
            bundle.putString("courseId", planCourseInfo == null ? null : planCourseInfo.getCurCourseId());
            BuryUtil.click(R.string.click_03_90_009, item.getCourseId());
        } else if ("13".equals(item.getType()) && (prompt != null)) {
            if (!TextUtils.isEmpty(prompt.getToast())) {
                XesToastUtils.showToast(prompt.getToast());
            } else {
                Uri uri = Uri.parse(prompt.getScheme());
                String d = Uri.decode(uri.getQueryParameter("d"));
                try {
                    JSONObject jsonObject = new JSONObject(d);
                    JSONObject p = jsonObject.optJSONObject("p");
                    if (p != null) {
                        String urlValue = p.getString("url");
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", urlValue);
                        EvriRexRouter.startModule(mContext, "/module/Browser", bundle1);
                    }
                } catch (JSONException e) {
                    XesCrashReport.postCatchedException(e);
                }
            }
            return;
        }
        EvriRexRouter.startModuleForResult(this, moudle, null, REQUEST_CODE, bundle);
        // Slides the new page in from the right, matching the slide-out in finish.
        overridePendingTransition(R.anim.anim_activity_in_right, 0);
    }

    private boolean checkFastClick() {
        // A click within 800 ms of the last accepted one is dropped and does not restart the
        // window. After an accepted click at 1000 ms, a click at 1500 is dropped and one at 1900
        // is accepted.
        if (lastClickTimeMills != 0 && System.currentTimeMillis() - lastClickTimeMills <= 800) {
            return true;
        }
        lastClickTimeMills = System.currentTimeMillis();
        return false;
    }

    @Override
    public void onPullNoMore() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onCallBack(String type, Message msg) {
        // Only what = 1000 is handled, by marking a full reload for the next onResume; other
        // codes, including the 1004 this screen posts, do nothing here.
        switch (msg.what) {
            case 1000:
                isOutRefresh = true;
                break;
            default:
                break;
        }
    }

}
