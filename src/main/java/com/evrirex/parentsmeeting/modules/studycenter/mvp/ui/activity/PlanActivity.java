/*
 * Shows one course's study plan as a list. The course code and stuCouId come from intent extras,
 * or from a JSON extra that overrides them, and are passed to PlanPresenter. The presenter reports
 * back through onPlanSuccess, onPlanFailure and onSingleRefresh. A successful response fills the
 * app-bar header (shortcut cards, course title and dates, teachers), builds the top-right popup
 * and feeds the adapter from the presenter's plan data. mDataLoadEntity and mLoading drive a
 * loading overlay that stays up until the first reply. Full reloads come from EventBus messages,
 * from returning from a plan detail screen and from the error retry. A task tap instead sets a
 * flag so that onResume reloads just that item.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityStudyCenterPlanListBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.PlanAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.ClickEventMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.PlanPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.PopupOp;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.widget.HeaderBehavior;
import com.evrirex.parentsmeeting.modules.studycenter.widget.WrapperLinearLayoutManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.api.ScrollBoundaryDecider;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/***
 * 计划列表
 */
@Route(path = "/study/planList/xrsmodule")
public class PlanActivity extends MVPBaseActivity implements PlanContract.ViewCallBack,OnRefreshListener, StudyTaskItem.OnTaskClickListener, PlanAdapter.OnItemClickListener {
    private ActivityStudyCenterPlanListBinding mBinding;
    private PlanPresenter mPlanPresenter;
    private PopupOp mPopupOp;
    private DataLoadEntity mDataLoadEntity;
    /**
     * True only between startLoading and the first stopLoading or webError, so the overlay
     * switches to success or error at most once per loading cycle; later failures then only end
     * the refresh.
     */
    private boolean mLoading;
    /**
     * Set by onTaskClick and read once in onResume, together with mSingleTaskPosition, to reload
     * only the tapped task.
     */
    private boolean mSingleRefresh;
    private int mSingleTaskPosition;
    private PlanAdapter mPlanAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * courseType holds the "code" value. A value of "2" turns off the list's timeline background
     * in onPlanSuccess. Both fields are sent to the presenter and put into outgoing bundles and
     * actions.
     */
    private String courseType, stuCouId;
    /**
     * Used both for launching the detail screen and for matching its result in onActivityResult.
     */
    private final int REQUEST_CODE = 1;
    /**
     * Computed once per instance as a 44dp size converted to pixels; each shortcut-card icon is
     * decoded at this square size.
     */
    private int ICON_WIDTH = SizeUtils.Dp2Px(ContextUtil.getContext(), 44);
    //是否是第一次进入，如果是第一次进入，需要做appbarlayout伸缩处理
    private boolean isEnter = true;

    /**
     * Starts the screen with the caller's extras, which should carry "code" and "stuCouId" for
     * initOthers to read.
     */
    public static void start(Activity context, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, PlanActivity.class);
        context.startActivity(intent);
    }

    /**
     * With flag true, FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task come forward
     * and closes the activities above it, instead of stacking a new copy.
     */
    public static void start(Activity context, Bundle bundle, boolean flag) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (flag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.setClass(context, PlanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        XesBusinessUtils.setSteep(this, true);
        // The layout must be bound before the init methods run, since each of them works through
        // mBinding; initOthers runs last because it starts the request and the loading overlay.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_study_center_plan_list);
        initViews();
        initClicks();
        initOthers();
    }

    private void initClicks() {
        // The decider below returns false for both directions, so the pull layout never starts a
        // pull refresh or load-more by gesture; finishRefresh is still called after each reply.
        mBinding.rvPlan.setNestedScrollingEnabled(true);
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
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

        //群按钮
        RxView.clicks(mBinding.rlGroup)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Before the first successful load the presenter has no data, so taps on
                        // the group button do nothing.
                        if (mPlanPresenter.getData() == null || mPlanPresenter.getData().getCourseInfo() == null) {
                            return;
                        }
                        PlanCourseInfo courseInfo = mPlanPresenter.getData().getCourseInfo();
                        BuryUtil.click(R.string.click_03_90_004, UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), "", courseInfo.getCurCourseId(), courseInfo.getClassId(), "");
                        // mPopupOp exists only after initRightTopPop found functions; otherwise
                        // the button is hidden and the popup stays null. A tap toggles the popup:
                        // it closes an open popup, or sets it to 155dp wide and shows it below the
                        // button.
                        if (mPopupOp != null) {
                            if (mPopupOp.isShowing()) {
                                mPopupOp.dismiss();
                            } else {
                                mPopupOp.setWidth(SizeUtils.Dp2Px(PlanActivity.this, 155));
                                mPopupOp.update();
                                mPopupOp.showAsDropDown(mBinding.rlGroup);
                                BuryUtil.show(R.string.show_03_90_004);
                            }
                        }
                    }
                });

        //返回
        RxView.clicks(mBinding.rlBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        finish();
                    }
                });
    }

    private void initViews() {
        // On API 21 and above, a null outline provider removes the app bar's elevation shadow,
        // while the parent keeps a bounds-shaped outline for its own shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.rbl.setOutlineProvider(null);
            mBinding.rlParent.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
    }

    private void initOthers() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested, and the adapter and EventBus registration below are
        // skipped too; onSingleRefresh checks mPlanAdapter for null because of this.
        if (bundle == null) {
            return;
        }
        courseType = bundle.getString("code");
        stuCouId = bundle.getString("stuCouId");

        // A non-empty JSON extra overrides both bundle values; optString gives "" for a missing
        // key. On a parse error finish() does not return, so the request below still runs with the
        // bundle values.
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if(!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject object = new JSONObject(jsonParam);
                courseType = object.optString("code");
                stuCouId = object.optString("stuCouId");
            } catch (Exception ex) {
                ex.printStackTrace();
                finish();
            }
        }

        mPlanPresenter.getPlanInfo(stuCouId, courseType);
        // The overlay is attached to rlLoading by view id; startLoading then shows its loading
        // state and clears the list background until data arrives.
        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1);
        mDataLoadEntity.setOverrideBackgroundColor();
        mDataLoadEntity.setShowLoadingBackground(false);
        startLoading();
        mPlanAdapter = new PlanAdapter(this);
        mLayoutManager = new WrapperLinearLayoutManager(this);
        mBinding.rvPlan.setLayoutManager(mLayoutManager);
        mBinding.rvPlan.setAdapter(mPlanAdapter);
        mPlanAdapter.setOnTaskClickListener(this);
        mPlanAdapter.setonItemClickListener(this);
        // Paired with the unregister in onDestroy; this registration is what lets onEvent receive
        // Message events.
        EventBus.getDefault().register(this);
        mBinding.pullRefresh.setEnableLoadMore(false);
        mBinding.pullRefresh.setEnableNestedScroll(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every other method reaches the presenter through mPlanPresenter, which is assigned only
        // here.
        mPlanPresenter = new PlanPresenter(this);
        return mPlanPresenter;
    }

    @Override
    public void onPlanSuccess(PlanResponse response) {
        // The loading overlay is removed first, then the pull refresh is ended. The adapter is
        // filled from the presenter's plan data rather than from the response object.
        stopLoading();
        //结束刷新
        finishPullRefresh();
        //设置数据
        mPlanAdapter.setData(mPlanPresenter.getPlanData());
        int size = mPlanPresenter.getPlanData().size();
        if (isEnter) {
            //初始化顶部布局
            initAppBar(response);
            //初始化右上群，考试pop
            initRightTopPop(response.getCourseInfo(), response.getFunctions());
            // The starting row to show; -1 means no position, and then the list is not moved.
            // Example with 10 items: position 7 leaves 10-7=3 ≤ 4 rows below, so the list stacks
            // from the end and shows item 9. Position 2 leaves 8 rows, so the course-info header
            // gets scroll flags 1 (SCROLL_FLAG_SCROLL) and the list scrolls row 2 to the top.
            int position = mPlanPresenter.getScrollPosition();
            if (-1 != position) {
                if (size - position <= 4) {
                    mLayoutManager.setStackFromEnd(true);
                    mLayoutManager.scrollToPositionWithOffset(size - 1, 0);
                } else {
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mBinding.llPlanCourseinfo.getLayoutParams();
                    params.setScrollFlags(1);
                    mBinding.llPlanCourseinfo.setLayoutParams(params);
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }

                // For any position other than 0, the app bar is expanded at once, without
                // animation.
                if (position != 0) {
                    mBinding.rbl.setExpanded(true, false);
                }

                //第一次进入处理完之后将标记设置为false
                isEnter = false;
            }
            // The header behavior receives the same position, including -1, and is set even when
            // no scroll was done.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mBinding.rbl.getLayoutParams();
            layoutParams.setBehavior(new HeaderBehavior(position));
            mBinding.rbl.setLayoutParams(layoutParams);
        }

        // This runs after stopLoading set the timeline drawable. It removes the background again
        // for course type "2" or an empty list, so the timeline shows only behind real items.
        if (TextUtils.equals(courseType, "2") || size < 1) {
            mBinding.rvPlan.setBackground(null);
        } else {
            mBinding.rvPlan.setBackground(getResources().getDrawable(R.drawable.shape_task_bg_timeline));
        }
    }

    /**
     * 结束请求
     */
    private void finishPullRefresh() {
        //结束刷新
        mBinding.pullRefresh.finishRefresh();
    }

    /**
     * 初始化右上群，考试pop
     * @param courseInfo
     * @param functions
     */
    private void initRightTopPop(PlanCourseInfo courseInfo, List<OpFunctionEntity> functions) {
        // With no course info or no functions, the group button is hidden and mPopupOp is left as
        // it was.
        if (courseInfo == null || functions == null || functions.isEmpty()) {
            mBinding.rlGroup.setVisibility(View.GONE);
            return;
        }
        mBinding.rlGroup.setVisibility(View.VISIBLE);
        // An empty arts value is read as 0; for example "3" gives grade 3. The popup gets the raw
        // "code" extra, not courseType, so a code from the JSON extra does not reach it.
        Integer grade = Integer.valueOf(TextUtils.isEmpty(courseInfo.getArts()) ? "0" : courseInfo.getArts());
        mPopupOp = new PopupOp(this, courseInfo.getCourseName(), courseInfo.getCurCourseId(),
                courseInfo.getStuCouId(), grade, getIntent().getStringExtra("code"), 1);
        mPopupOp.setData(functions);
    }

    /**
     * 初始化顶部布局
     */
    private void initAppBar(PlanResponse response) {
        // Builds three header parts from one response: shortcut cards, the course title and dates,
        // and teacher chips. Each part clears its container first, so calling this again rebuilds
        // rather than appends.
        if (response == null) {
            return;
        }
        //小卡片
        if (response.getSecondary() == null || response.getSecondary().isEmpty()) {
            mBinding.llTaskParent.setVisibility(View.GONE);
            mBinding.viewDividerPlanList.setVisibility(View.GONE);
        } else {
            mBinding.llTaskParent.setVisibility(View.VISIBLE);
            mBinding.viewDividerPlanList.setVisibility(View.VISIBLE);
            mBinding.llParent.removeAllViews();
            for (int i = 0; i < response.getSecondary().size(); i++) {
                // The card is inflated without a parent, so its XML layout params are not applied.
                // The LinearLayout params are set by hand: the first card has no left margin and
                // each later card gets 30dp.
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_plan_list_secondary, null);
                TextView title = item.findViewById(R.id.tv_son);
                ImageView img = item.findViewById(R.id.iv_image);
                title.setText(response.getSecondary().get(i).getName());
                ImageLoader.with(ContextUtil.getContext()).load(response.getSecondary().get(i).getAppIcon()).override(ICON_WIDTH, ICON_WIDTH).into(img);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(SizeUtils.Dp2Px(this, 30), 0, 0, 0);
                }
                item.setLayoutParams(params);
                //原生事件点击
                String code = response.getSecondary().get(i).getCode();
                // A show event is logged for each card as it is built, with its code and name.
                BuryUtil.show(R.string.show_03_90_002, code, response.getSecondary().get(i).getName());
                final String dataInfo = response.getSecondary().get(i).getDataInfo();
                final int finalI = i;
                RxView.clicks(item)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                // Class and subject ids are taken from the first plan item only,
                                // whichever card is tapped; if the list is empty they become "".
                                PlanDetailInfo detailInfo = null;
                                List<PlanDetailInfo> list = response.getList();
                                //获取第一个Item
                                if (list != null && list.size() > 0) {
                                    detailInfo = list.get(0);
                                }
                                PlanCourseInfo courseInfo = response.getCourseInfo();
                                //原生点击事件未处理时走模块化跳转
                                if (!ClickEventMgr.displayClickByCode(PlanActivity.this, code, dataInfo) && courseInfo != null) {
                                    //模块化跳转
                                    JsonParamAction action = new JsonParamAction();
                                    action.setCourseId(courseInfo.getCurCourseId());
                                    action.setStuCouId(courseInfo.getStuCouId());
                                    action.setOutline(courseInfo.getOutline());
                                    action.setCourseName(courseInfo.getCourseName());
                                    action.setClassId(detailInfo != null ? detailInfo.getClassId() : "");
                                    action.setPlanName(courseInfo.getCourseName());
                                    action.setCode(code);
                                    action.setCourseType(courseType);
                                    action.setSubjectId(detailInfo != null ? detailInfo.getSubjectId() : "");
                                    MoudleActionMgr.start(response.getSecondary().get(finalI).getAction(), PlanActivity.this, GsonUtil.getGson().toJson(action));
                                }
                                // The click log runs after navigation, and any exception from it
                                // is discarded. A null courseInfo, for example, fails here without
                                // affecting the jump above.
                                try {
                                    BuryUtil.click(R.string.click_03_90_002,
                                            detailInfo != null ? detailInfo.getGradeId() : "", //gradeId
                                            detailInfo != null ? detailInfo.getSubjectId() : "", //subjectId
                                            courseInfo.getCurCourseId(), //courseId
                                            "",
                                            "",
                                            "",
                                            finalI,//当前是第几个位置
                                            code,
                                            "3",
                                            response.getSecondary().get(finalI).getName(), //点击名字
                                            "",
                                            courseType
                                    );
                                } catch (Exception ex) {

                                }
                            }
                        });
                mBinding.llParent.addView(item);
            }
        }
        //课程信息
        PlanCourseInfo courseInfo = response.getCourseInfo();
        // The course-info block is shown only when a course name exists.
        if (courseInfo == null || TextUtils.isEmpty(courseInfo.getCourseName())) {
            mBinding.llPlanCourseinfo.setVisibility(View.GONE);
        } else {
            mBinding.llPlanCourseinfo.setVisibility(View.VISIBLE);
            mBinding.tvPlanCourseTitle.setText(courseInfo.getCourseName());
        }
        //时间处理
        if (courseInfo == null || (TextUtils.isEmpty(courseInfo.getStartDate()) && TextUtils.isEmpty(courseInfo.getEndDate()))) {
            mBinding.tvPlanCourseTime.setVisibility(View.GONE);
        } else {
            mBinding.tvPlanCourseTime.setVisibility(View.VISIBLE);
            String time = courseInfo.getStartDate();
            if (!TextUtils.isEmpty(courseInfo.getStartDate()) && !TextUtils.isEmpty(courseInfo.getEndDate())) {
                time = courseInfo.getStartDate() + " - " + courseInfo.getEndDate();
            }
            mBinding.tvPlanCourseTime.setText(time);
        }

        //老师信息
        mBinding.llPlanCourseTeacherinfo.removeAllViews();
        if (response.getTeachers() != null) {
            mBinding.llPlanCourseTeacherinfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < response.getTeachers().size(); i++) {
                final TeacherInfo teacherInfo = response.getTeachers().get(i);
                RelativeLayout teacherLayout = (RelativeLayout) LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.view_teacher_name_and_portrait, null);
                // The chip is added before its params are read: addView gives the view
                // LinearLayout params, which makes the cast below valid. Every chip after the
                // first gets an 8dp left margin.
                mBinding.llPlanCourseTeacherinfo.addView(teacherLayout);
                if (i != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) teacherLayout.getLayoutParams();
                    params.setMargins(SizeUtils.Dp2Px(teacherLayout.getContext(), 8f), 0, 0, 0);
                    teacherLayout.setLayoutParams(params);
                }
                CircleImageView portrait = teacherLayout.findViewById(R.id.civ_portrait);
                TextView title = teacherLayout.findViewById(R.id.tv_title);
                TextView content = teacherLayout.findViewById(R.id.tv_content);
                ImageLoader.with(ContextUtil.getContext()).load(teacherInfo.getImgUrl()).placeHolder(R.drawable.ic_default_head_square).error(R.drawable.ic_default_head_square).into(portrait);
                title.setText(teacherInfo.getTitle());
                content.setText(teacherInfo.getContent());
                final String type = teacherInfo.getType();
                teacherLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Teacher types "1" and "5" with no detail URL do nothing on tap. Any
                        // other type without a URL shows a toast instead. With a URL, both cases
                        // open the URL in the browser module.
                        BuryUtil.click(R.string.click_03_90_001, type, teacherInfo.getContent());
                        if (!"1".equals(type) && !"5".equals(type)) {
                            if (TextUtils.isEmpty(teacherInfo.getDetailUrl())) {
                                XESToastUtils.showToast("该老师暂无主页信息");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", teacherInfo.getDetailUrl());
                                EvriRexRouter.startModule(PlanActivity.this, "/module/Browser", bundle);
                            }
                        } else {
                            if (TextUtils.isEmpty(teacherInfo.getDetailUrl())) {
                                // The Sensors tracking call is made on the early return as well as
                                // at the end, so each tap is tracked exactly once.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("url", teacherInfo.getDetailUrl());
                            EvriRexRouter.startModule(PlanActivity.this, "/module/Browser", bundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            mBinding.llPlanCourseTeacherinfo.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Only message codes 1001 and 1003 reload the whole plan; every other code is ignored.
        switch (message.what) {
            case 1001:
            case 1003:
                mPlanPresenter.refreshPlanInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Called after a single-item reload. It re-applies the presenter's current list to the
     * adapter, and skips this if initOthers never created the adapter.
     */
    @Override
    public void onSingleRefresh() {
        if (mPlanAdapter != null) {
            if (mPlanPresenter.getPlanData() != null) {
                mPlanAdapter.setData(mPlanPresenter.getPlanData());
            }
        }
    }

    /**
     * Does nothing; pull gestures are already refused by the scroll boundary decider set in
     * initClicks.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onPlanFailure(String errMsg) {
        // webError shows the error view only while the first load's overlay is still up. After
        // that, a failure only ends the pull refresh.
        webError(errMsg);
        finishPullRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset after the request, so a task tap leads to a single item reload on the
        // next resume only. Page-view tracking starts here and ends in onPause.
        if (mSingleRefresh) {
            mPlanPresenter.getPlanSingle(mSingleTaskPosition);
            mSingleRefresh = false;
        }
        BuryUtil.pageStartBury(R.string.study_pv_132);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.study_pv_132);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the back button and the JSON error path, plays the
        // slide-out-right exit animation.
        overridePendingTransition(0, R.anim.anim_activity_out_right);
    }

    @Override
    public void onTaskClick(int position) {
        // No reload happens here; the position is kept for onResume, which reloads that item when
        // the activity comes back to the foreground.
        mSingleRefresh = true;
        mSingleTaskPosition = position;
    }

    public void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            // mLoading is set only when the overlay entity exists, so stopLoading and webError act
            // only on an overlay that was actually shown.
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.beginLoading());
        }
        mBinding.rvPlan.setBackground(null);
    }

    public void stopLoading() {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataSuccess());
        }
        // The timeline background is set on every call, even with no active overlay; onPlanSuccess
        // may clear it again right after.
        mBinding.rvPlan.setBackground(getResources().getDrawable(R.drawable.shape_task_bg_timeline));
    }

    public void webError(String errMsg) {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The error view's retry shows the loading overlay again, which sets mLoading once
            // more, and then requests a full reload.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    mPlanPresenter.refreshPlanInfo();
                }
            });
            DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataError(errMsg));
        }
    }

    /**
     * 列表ITEM点击
     *
     * @param position
     */
    @Override
    public void onItemClick(int position, String planName) {
        List<PlanDetailInfo> planDetailInfos = mPlanPresenter.getPlanData();
        // Taps are ignored when there is no data or the position is outside the list, for example
        // position 5 in a 5-item list.
        if (planDetailInfos == null || planDetailInfos.isEmpty() || position < 0 || position >= mPlanPresenter.getPlanData().size()) {
            return;
        }
        BuryUtil.click(R.string.click_03_90_003,courseType);

        PlanDetailInfo detailInfo = mPlanPresenter.getPlanData().get(position);

        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", detailInfo.getStuCouId());
        bundle.putString("planId", detailInfo.getPlanId());
        bundle.putString("code", detailInfo.getType());
        bundle.putString("planDetailTitle", detailInfo.getPlanDetailTitle());
        bundle.putString("planName", planName);

        // The detail screen is opened for a result, so returning from it reaches onActivityResult
        // below; the slide-in-right enter animation follows.
        EvriRexRouter.startModuleForResult(this,"/studycenterPlanDetailActivity/xrsmodule", null, REQUEST_CODE, bundle);
        //添加进场动画
        overridePendingTransition(R.anim.anim_activity_in_right, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen reloads the full plan, whatever the result code or
        // data.
        if (requestCode == REQUEST_CODE) {
            mPlanPresenter.refreshPlanInfo();
        }
    }

    @Override
    public void onPullNoMore() {

    }
}
