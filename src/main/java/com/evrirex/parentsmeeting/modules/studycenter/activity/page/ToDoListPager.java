/*
 * Shows a pull-to-refresh list of unfinished study tasks and opens the right screen when one of a
 * row's status items is tapped. The constructor stores the list type and business object and calls
 * initData, which builds the adapter, picks empty-state texts and starts the first request through
 * loadData. The result arrives in getDataCallBack, where convertData flattens courses into one row
 * per plan and rewrites each plan's component list. Row views report taps back through
 * onStatusItemClick, which sends analytics events and dispatches on the component type to the
 * onClick helpers. Those helpers build a Bundle and launch a module, browser page or activity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.TodoListItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.Panal;
import com.evrirex.parentsmeeting.modules.studycenter.entity.PanalDetail;
import com.evrirex.parentsmeeting.modules.studycenter.entity.Undone;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UndoneEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for every row view it creates, so all component taps come back to
 * this pager.
 */
public class ToDoListPager extends BasePager<UndoneEntity> implements TodoListItem.OnStatusItemClickListener {
    /**
     * Set in initView and used by initData, the pull handlers and the data callback, so initView
     * must run before initData.
     */
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Latest response from the server, replaced on each successful load and read by convertData
     * and passed to each new row view.
     */
    private UndoneEntity mData;
    /**
     * Backed by chapterEntities; created once in initData and refreshed with updateData after each
     * load.
     */
    private CommonAdapter<Undone> mCourseAdapter;
    /**
     * Flattened rows shown by the adapter: one entry per plan, each holding a single-element plan
     * list. Cleared and refilled on every successful load.
     */
    ArrayList<Undone> chapterEntities = new ArrayList<>();
    /**
     * Supplied by the caller; performs the unfinished-work request and the gold deduction for
     * replayed live lessons.
     */
    private CourseInfoBll mCourseInfoBll;
    private Activity mActivity;
    /**
     * Stored from the constructor's taskId argument.
     */
    private final String mPlanID;
    /**
     * List kind from the constructor flag; chooses the empty-state text in initData and is sent
     * with every request.
     */
    private int mType;
    /**
     * 页面布局切换类
     */
    private PageDataLoadEntity mPageDataLoadEntity;
    /**
     * Set to true when a pull-down refresh starts and cleared when a load finishes.
     */
    private boolean isRefresh;
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_NORMAL = 2;
    /**
     * Notice popup built by showNotice; set back to null when it is closed or dismissed.
     */
    private PopupWindow mWindow;
    /**
     * Banner that opens device detection when tapped; visible only for list type 2 when the stored
     * notice flag is true.
     */
    private RelativeLayout mNotice;

    /**
     * The context must be an Activity, since it is cast here and later used to start modules and
     * set window attributes. initData runs at the end, so construction also starts the first load.
     */
    public ToDoListPager(Context context, String taskId, int flag, CourseInfoBll mCourseInfoBll) {
        super(context);
        mActivity = (Activity) context;
        mType = flag;
        this.mCourseInfoBll = mCourseInfoBll;
        mPlanID = taskId;
        initData();
    }

    /**
     * Dispatches on the component type, e.g. 2 goes to onClickLiveItem and 43 to onClickWordItem.
     * Every row made by convertData carries exactly one plan, so getPlanList().get(0) is always
     * that row's own plan. The first click event is sent for every type before the switch.
     */
    @Override
    public void onStatusItemClick(ChapterStatusDetailEntity detailEntity, Undone studyChapterTaskEntity) {
        Bundle bundle = null;
        // Status meaning depends on the type; each helper interprets it in its own way.
        int TaskType = detailEntity.getType();
        int TaskStatus = detailEntity.getStatus();
        XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001), "", studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getSubjectId(), "", "", "", detailEntity.getName());
        // Types 4 and 50 and any type without a case do nothing beyond the first click event.
        switch (TaskType) {
            case 1:
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_07_001), "", "", studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getCourseId(), "", "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.studycenter_1103022),studyChapterTaskEntity
                                .getPlanList().get(0).getPlanInfo().getId(),studyChapterTaskEntity
                                .getPlanList().get(0).getPlanInfo().getCourseId());
                // The browser page gets the component's own url, with isH5Land set to true.
                String url = detailEntity.getUrl();
                bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("isH5Land", true);
                EvriRexRouter.startModule(mContext, "/module/Browser",
                        bundle);
                break;

            // 直播课
            case 2:
                // Live lessons pass only the status, because the launch data comes from the plan
                // info.
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_08_001), "", "", "", "", "");
                onClickLiveItem(TaskStatus, studyChapterTaskEntity);
                break;

            // 测试
            case 3:

                //课堂巩固
                String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_09_001), "", "", "", "", "");
                // For tests, only statuses 2 to 6 send an analytics event, each with its own event
                // id; 2, 4 and 6 also include the student and class ids. The test screen opens for
                // every status.
                if (TaskStatus == 2) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_11011001), stuId, studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getOriginPlanId(), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getCourseId(), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getClassId());
                } else if (TaskStatus == 3) {

                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103005), studyChapterTaskEntity
                                .getPlanList().get(0).getPlanInfo().getOriginPlanId(), studyChapterTaskEntity
                                .getPlanList().get(0).getPlanInfo().getCourseId());

                } else if (TaskStatus == 4) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_11011003), stuId, studyChapterTaskEntity
                                .getPlanList().get(0).getPlanInfo().getOriginPlanId(), studyChapterTaskEntity
                                .getPlanList().get(0).getPlanInfo().getCourseId(), studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getClassId());
                } else if (TaskStatus == 5) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.studycenter_1103007), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getOriginPlanId(), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getCourseId());
                } else if (TaskStatus == 6) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_11011002), stuId, studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getOriginPlanId(), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getCourseId(), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getClassId());
                }
                // Receives the homework info that convertData set from the component's first
                // dataInfo object.
                onClickTestItem(detailEntity, studyChapterTaskEntity);
                break;

            // Type 4 entries are removed from the lists by convertData, so this case gets no taps
            // from data built there.
            case 4:
                break;
            // Types 5 and 51 share the report handler.
            case 5:
            case 51:
                // 报告
                onClickReportItem(detailEntity, studyChapterTaskEntity);
                break;

            //语文小导游
            case 47:
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_10_001), "", "", "", "", "", "小导游");
                onClickChineseYoungGuideItem(detailEntity, studyChapterTaskEntity);
                break;
            // 录视频
            case 46:
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_10_001), "", "", "", "", "", "小小演讲家");
                onClickRecordVideoItem(detailEntity, studyChapterTaskEntity);
                break;

            // 晨读
            case 45:
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_10_001), "", "", "", "", "", "晨读");
                onClickMorningItem(TaskStatus, studyChapterTaskEntity);
                break;

            // 单词
            case 43:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103023), new Object[]{});
                onClickWordItem(detailEntity, studyChapterTaskEntity);
                break;

            // 拓展作业
            case 42:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103027), new Object[]{});
                onClickExpandExerciseItem(detailEntity, studyChapterTaskEntity);
                break;

            // 共读绘本
            case 44:
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_10_001), "", "", "", "", "", "绘本");
                onClickPictureBookItem(detailEntity, studyChapterTaskEntity);
                break;
            //单词闯关
            case 48:
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_10_001), "", "", "", "", "", "单词闯关");
                // Opens the same browser module as type 1, with the component url.
                bundle = new Bundle();
                bundle.putBoolean("isH5Land", true);
                bundle.putString("url", detailEntity.getUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                break;
            // AI dialogue; the status check happens inside onClickAiTalkItem.
            case 49:
                onClickAiTalkItem(detailEntity, studyChapterTaskEntity);
                break;
            case 50:
                break;
        }
    }


    /**
     * Status 1 does nothing; any other status starts the aitalk module with request code 101. The
     * stuId must parse as an int here, because Integer.valueOf throws on anything else.
     */
    private void onClickAiTalkItem(ChapterStatusDetailEntity detailEntity, Undone studyChapterTaskEntity) {
        int status = detailEntity.getStatus();
        if (status == 1) {
        } else {
            Bundle bundle = new Bundle();
            String planId = studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getOriginPlanId();
            bundle.putString("courseId", studyChapterTaskEntity.getPlanList().get
                    (0).getPlanInfo().getCourseId());
            bundle.putString("stuCourseId", studyChapterTaskEntity.getPlanList().get(0).getPlanInfo()
                    .getStuCouId());
            bundle.putString("planid", planId);
            // Only this launch sends the uid as an int; the other helpers put the student id as a
            // String.
            bundle.putInt("uid", Integer.valueOf(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
            bundle.putString("scriptid", detailEntity.getAiScriptId());
            Module module = AppBll.getInstance().getModuleByModuleName("aitalk");
            // When the app has no registered aitalk module, a local Module description with these
            // fixed fields is used instead.
            if (module == null) {
                module = new Module();
                module.moduleName = "aitalk";
                module.version = "1.0.1";
                module.title = "AI对话";
                module.moduleType = 0;
            }
            //这个方法类似与startActivityForResult
            ModuleHandler.start(mActivity, new ModuleData(module, bundle), 101);
        }
    }


    /**
     * Status 1 does nothing. Statuses 2 and 3 each send a different analytics event before the
     * launch. The module starts only when the first plan and its plan info are both present.
     */
    private void onClickChineseYoungGuideItem(ChapterStatusDetailEntity detailEntity, Undone studyChapterTaskEntity) {
        int status = detailEntity.getStatus();
        if (status == 1) {
        } else {

            //UMS 11052001 开始
            if (detailEntity.getStatus() == 2) {
                UmsAgentManager.umsAgentCustomerBusiness(
                        mContext,
                        mContext.getString(R.string.sc_11052001, studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getCourseId(), studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getOriginPlanId())
                );
            } else if (detailEntity.getStatus() == 3) {
                UmsAgentManager.umsAgentCustomerBusiness(
                        mContext,
                        mContext.getString(R.string.sc_11052002));
            }
            //UMS 11052002 结束
            if (studyChapterTaskEntity != null && studyChapterTaskEntity.getPlanList() != null &&
                    studyChapterTaskEntity.getPlanList().get(0) != null
                    && studyChapterTaskEntity.getPlanList().get(0).getPlanInfo() != null) {
                // Sends the course id, student course id and origin plan id under the keys the
                // chineseyoungguide module reads.
                Bundle bundle = new Bundle();
                String planId = studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getOriginPlanId();
                bundle.putString("courseId", studyChapterTaskEntity.getPlanList().get
                        (0).getPlanInfo().getCourseId());
                bundle.putString("stuCourseId", studyChapterTaskEntity.getPlanList().get(0).getPlanInfo()
                        .getStuCouId());
                bundle.putString("planid", planId);
                // Uses the same registered-or-fallback module lookup as the other launch helpers,
                // here for chineseyoungguide.
                Module module = AppBll.getInstance().getModuleByModuleName("chineseyoungguide");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "chineseyoungguide";
                    module.version = "1.0.1";
                    module.title = "语文小导游";
                    module.moduleType = 0;
                }
                //这个方法类似与startActivityForResult
                ModuleHandler.start(mActivity, new ModuleData(module, bundle), 101);
            }
        }
    }

    /**
     * Inflates the layout and wires the list and notice banner. It gives initData the views it
     * dereferences, so it must run first.
     */
    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(
                R.layout.pager_todolist_detail, null);
        mPullToRefreshListView = (PullToRefreshListView) mView
                .findViewById(R.id.science_main_course_list);
        mNotice = (RelativeLayout) mView.findViewById(R.id.rl_notice);
        // Only pull-down reloads. It calls loadData(false), so the full-page loading style is
        // skipped and the list's own refresh indicator shows progress. Pull-up has no action.
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Marks a manual refresh; the data callback clears this flag when the load
                        // finishes.
                        isRefresh = true;
                        loadData(false);
                    }

                    // Pull-up does nothing; the list has no paging.
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                    }

                });
        // The notice banner opens the device detection screen. The context is cast to Activity, as
        // in the constructor.
        mNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherModuleEnter.intentToDeviceDetection((Activity) mContext);
            }
        });
        return mView;
    }

    /**
     * Shows pop_notice centred in a wrap-content popup with a transparent background that takes
     * focus and ignores outside touches. The close button and the dismiss listener both clear
     * mWindow and restore full window opacity.
     */
    private void showNotice() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_notice, null);
        // The last argument false creates the popup unfocusable; setFocusable(true) below changes
        // that before it is shown.
        mWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // 设置背景颜色
        mWindow.setBackgroundDrawable(UIUtil.getDrawable(android.R.color.transparent));
        // 设置可以获取焦点
        mWindow.setFocusable(true);
        // 设置不可触摸弹出框以外的区域
        mWindow.setOutsideTouchable(false);
        // 居中显示弹出框
        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        // The close icon dismisses the popup, clears the field and resets alpha to 1.0.
        ImageView closeImg = (ImageView) view.findViewById(R.id.iv_intercept_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1.0f);

            }
        });
        // Any other dismissal, such as the back key on a focusable popup, goes through this
        // listener, which also restores alpha.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1.0f);
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the host Activity window's alpha. Values run from 0.0, fully transparent, to
        // 1.0, fully opaque; the popup handlers reset it to 1.0.
        WindowManager.LayoutParams lp = mActivity
                .getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Stored by setLoadDataSuccessListener.
     */
    private LoadDataSuccessListener mListener;

    public interface LoadDataSuccessListener {
        void onLoadDataSuccess(UndoneEntity courseDetailCaps);
    }

    public void setLoadDataSuccessListener(LoadDataSuccessListener listener) {
        this.mListener = listener;
    }

    /**
     * Converts dp to pixels with the display density, and the int cast truncates: 10 dp at density
     * 2.0 gives 20 px, and 3 dp at density 1.5 gives 4.5, stored as 4.
     */
    public static int dp2px(Context context, int ph) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ph, context.getResources().getDisplayMetrics());
    }

    /**
     * Receives the result of getUndonework. On success it rebuilds chapterEntities from the new
     * data; on failure it only stops the refresh indicator.
     */
    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            // Stops the pull indicator first, so it ends on every path, including the empty-data
            // return below.
            mPullToRefreshListView.onRefreshComplete();
            // An empty result array changes nothing except clearing isRefresh.
            if (objData.length > 0) {
                mData = (UndoneEntity) objData[0];
                // A null entity or an empty course list switches the page to its empty state with
                // the tip chosen in initData, and the old rows stay in the adapter.
                if (mData == null || mData.getCourseList().isEmpty()) {
                    PageDataLoadManager.newInstance().loadDataStyle(
                            mPageDataLoadEntity.dataIsEmpty());
                    return;
                } else {
                    // The list is cleared before convertData, because convertData only appends;
                    // without the clear a refresh would duplicate every row.
                    chapterEntities.clear();
                    convertData();
                    mCourseAdapter.updateData(chapterEntities);
                }
            }
            // Reached after a rebuild or an empty result array, but not after the empty-state
            // return above.
            isRefresh = false;
        }

        // Runs the base class's failure handling first, then clears the refresh flag and stops the
        // indicator.
        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            isRefresh = false;
            mPullToRefreshListView.onRefreshComplete();
        }

    };

    /**
     * Pass true for the first load to show the full-page loading style; refreshes pass false. The
     * result goes to getDataCallBack.
     */
    public void loadData(boolean load) {
        if (load) {
            PageDataLoadManager.newInstance().loadDataStyle(
                    mPageDataLoadEntity.beginLoading());
        }
        // mPageDataLoadEntity is passed along with the list type, so initData must have created it
        // before the first call.
        mCourseInfoBll.getUndonework(mPageDataLoadEntity, mType, getDataCallBack);
    }

    /**
     * 数据转换
     */
    private void convertData() {
        // Turns each course into one row per plan, e.g. a course with 3 plans gives rows for plans
        // 0, 1 and 2, and a course with no plans gives none.
        for (int i = 0; i < mData.getCourseList().size(); i++) {
            if (mData.getCourseList().get(i).getPlanList().size() > 0) {

                // Rows from the same course keep their course order, one after another, in
                // chapterEntities.
                for (int j = 0; j < mData.getCourseList().get(i).getPlanList().size(); j++) {
                    // Both branches build the same row and differ only in the title flag, so the
                    // result is: title is true exactly when j is 0.
                    if (mData.getCourseList().get(i).getPlanList().size() > 1) {
                        Undone studyChapterTaskEntity = new Undone();
                        // With several plans, only the first row of a course is marked as a title,
                        // e.g. with 3 plans the flags are true, false, false.
                        if (j == 0) {
                            studyChapterTaskEntity.setTitle(true);
                        } else {
                            studyChapterTaskEntity.setTitle(false);
                        }
                        // Every row of a course gets the same course info object.
                        studyChapterTaskEntity.setOurseInfo(mData.getCourseList().get(i).getOurseInfo());
                        List<Panal> planEntities = new ArrayList<>();
                        // Each row wraps just one plan, which is why the click handlers can always
                        // read getPlanList().get(0).
                        planEntities.add(mData.getCourseList().get(i).getPlanList().get(j));
                        studyChapterTaskEntity.setPlanList(planEntities);
                        chapterEntities.add(studyChapterTaskEntity);
                    } else {
                        Undone studyChapterTaskEntity = new Undone();
                        studyChapterTaskEntity.setTitle(true);
                        studyChapterTaskEntity.setOurseInfo(mData.getCourseList().get(i).getOurseInfo());
                        List<Panal> planEntities = new ArrayList<>();
                        planEntities.add(mData.getCourseList().get(i).getPlanList().get(j));
                        studyChapterTaskEntity.setPlanList(planEntities);
                        chapterEntities.add(studyChapterTaskEntity);
                    }
                }

            }
        }

        // Second pass over the new rows: fills fields derived from each component's dataInfo JSON
        // array and replaces every type 4 component with its children.
        for (int i = 0; i < chapterEntities.size(); i++) {
            for (int j = 0; j < chapterEntities.get(i).getPlanList().size(); j++) {
                List<ChapterStatusDetailEntity> chapterStatusDetailEntities = chapterEntities.get(i).getPlanList()
                        .get(j).getCompon();
                // The size is read on every pass, so children added below are also visited. For
                // example [A, B(type 4 with 2 entries), C] becomes [A, C, B1, B2], and the loop
                // then visits C, B1 and B2.
                for (int k = 0; k < chapterStatusDetailEntities.size(); k++) {

                    // 报告发布时间及类型
                    if (chapterStatusDetailEntities.get(k).getType() == 5 && chapterStatusDetailEntities.get(k)
                            .getDataInfo() != null && chapterStatusDetailEntities.get(k).getDataInfo().length() > 0) {
                        // Report components take the publish time and report type from the first
                        // dataInfo object; onClickReportItem uses both when the status is 1.
                        JSONObject object = chapterStatusDetailEntities.get(k).getDataInfo().optJSONObject
                                (0);
                        chapterStatusDetailEntities.get(k).setReportPublishTime(object.optString("report_publish_time"));
                        chapterStatusDetailEntities.get(k).setReportType(object.optString("reportType"));
                    }

                    // 课堂巩固提交
                    if (chapterStatusDetailEntities.get(k).getType() == 3 && chapterStatusDetailEntities.get(k)
                            .getDataInfo() != null && chapterStatusDetailEntities.get(k).getDataInfo().length() > 0) {
                        // For type 3, the whole first dataInfo object is kept as homework info for
                        // onClickTestItem.
                        JSONObject object = chapterStatusDetailEntities.get(k).getDataInfo().optJSONObject(0);
                        chapterStatusDetailEntities.get(k).setHomeWorkInfoJson(object);
                    }

                    // 展开子任务列表
                    if (chapterStatusDetailEntities.get(k).getType() == 4 && chapterStatusDetailEntities.get(k)
                            .getDataInfo() != null && chapterStatusDetailEntities.get(k).getDataInfo().length() > 0) {

                        // Each dataInfo object becomes its own component with name, type, url and
                        // the test, picture, voice, video and AI script ids that the click helpers
                        // read.
                        for (int l = 0; l < chapterStatusDetailEntities.get(k).getDataInfo().length(); l++) {
                            ChapterStatusDetailEntity chapterStatusDetailEntity = new ChapterStatusDetailEntity();
                            chapterStatusDetailEntity.setName(chapterStatusDetailEntities.get(k).getDataInfo
                                    ().optJSONObject(l).
                                    optString("name"));
                            chapterStatusDetailEntity.setType(chapterStatusDetailEntities.get(k).getDataInfo().optJSONObject
                                    (l)
                                    .optInt("type"));
                            chapterStatusDetailEntity.setUrl(chapterStatusDetailEntities.get(k).getDataInfo().optJSONObject
                                    (l)
                                    .optString("url"));
                            chapterStatusDetailEntity.setPassTestId(chapterStatusDetailEntities.get(k).getDataInfo()
                                    .optJSONObject(l).optString("passTestId"));
                            chapterStatusDetailEntity.setPictureId(chapterStatusDetailEntities.get(k).getDataInfo()
                                    .optJSONObject(l).optString("pictureId"));
                            chapterStatusDetailEntity.setVoiceTestId(chapterStatusDetailEntities.get(k).getDataInfo()
                                    .optJSONObject(l).optString("voiceTestId"));
                            chapterStatusDetailEntity.setVideoId(chapterStatusDetailEntities.get(k).getDataInfo()
                                    .optJSONObject(l).optString("videoId"));
                            chapterStatusDetailEntity.setAiScriptId(chapterStatusDetailEntities.get(k).getDataInfo()
                                    .optJSONObject(l).optString("aiScriptId"));
                            // Looks up a file handle API by class name. Any failure, such as the
                            // class not being present, is caught and the child falls back to the
                            // status and status name from the JSON.
                            try {
                                // getImpl is invoked through reflection, and its result is the
                                // receiver for uploadFail.
                                Class<?> aClass = Class.forName("com.evrirex.parentsmeeting.filehandle.api.FileHandleApi");
                                Method getImpl = aClass.getDeclaredMethod("getImpl");
                                // The receiver argument is ignored when the method is static.
                                Object o = getImpl.invoke(aClass);
                                Method smallUploadFail = aClass.getDeclaredMethod("uploadFail");

                                boolean isUploadFail = (boolean) smallUploadFail.invoke(o);

                                // A child with status 4 is shown as status -1, "上传失败", only when
                                // uploadFail reports true. onClickRecordVideoItem treats -1 as
                                // already done.
                                if (4 == chapterStatusDetailEntities.get(k).getDataInfo().optJSONObject(l).optInt("status")
                                        && isUploadFail) {
                                    chapterStatusDetailEntity.setStatus(-1);
                                    chapterStatusDetailEntity.setStatusName("上传失败");
                                } else {
                                    chapterStatusDetailEntity.setStatus(chapterStatusDetailEntities.get(k).getDataInfo()
                                            .optJSONObject
                                                    (l).optInt("status"));
                                    chapterStatusDetailEntity.setStatusName(chapterStatusDetailEntities.get(k).getDataInfo
                                            ().optJSONObject(l).optString("statusName"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The fallback keeps the server status unchanged, so a status 4
                                // child stays 4 when the API can't be reached.
                                chapterStatusDetailEntity.setStatus(chapterStatusDetailEntities.get(k).getDataInfo()
                                        .optJSONObject
                                                (l).optInt("status"));
                                chapterStatusDetailEntity.setStatusName(chapterStatusDetailEntities.get(k).getDataInfo
                                        ().optJSONObject(l).optString("statusName"));
                            }

                            // Children go to the end of the same list, not in place of their
                            // parent.
                            chapterStatusDetailEntities.add(chapterStatusDetailEntity);
                        }
                        // After the appends, the type 4 entry itself is removed. The list is edited
                        // while k walks it, so k steps back to visit the entry that shifts into its place.
                        chapterStatusDetailEntities.remove(k);
                        k--;
                    }
                }


            }
        }

    }

    /**
     * Runs only while the adapter is null, so a second call does nothing. It needs the views from
     * initView, and only list types 1 to 4 create the mPageDataLoadEntity that loadData uses.
     */
    @Override
    public void initData() {
        if (mCourseAdapter == null) {
            // The adapter shares chapterEntities, so clearing and refilling that list and calling
            // updateData changes what is shown.
            mCourseAdapter = new CommonAdapter<Undone>(chapterEntities) {

                @Override
                public AdapterItemInterface<Undone> getItemView(Object type) {
                    // Each new row view gets the mData current when it is created, plus this pager
                    // as its click listener.
                    TodoListItem todoListItem = new TodoListItem(mContext, mData);
                    todoListItem.setOnStatusItemClickListener(ToDoListPager.this);
                    return todoListItem;
                }

            };

            mPullToRefreshListView.setAdapter(mCourseAdapter);

            // The four list types share the same layout settings and differ only in the
            // empty-state tip; type 2 also checks the device notice flag.
            switch (mType) {
                case 1:
                    mPageDataLoadEntity = new PageDataLoadEntity(mView,
                            R.id.science_main_course_list_parent, 1)
                            .setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip("暂无未完成预习").setOverrideBackgroundColor();
                    mNotice.setVisibility(View.GONE);
                    break;
                case 2:
                    mPageDataLoadEntity = new PageDataLoadEntity(mView,
                            R.id.science_main_course_list_parent, 1)
                            .setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip("暂无未看直播").setOverrideBackgroundColor();
                    // The flag is read from the base pager's shared data manager and defaults to
                    // false, so the banner stays hidden until the flag is set.
                    if (mShareDataManager.getBoolean("app_device_notice_flag", false, 1)) {
                        mNotice.setVisibility(View.VISIBLE);
                    } else {
                        mNotice.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    mPageDataLoadEntity = new PageDataLoadEntity(mView,
                            R.id.science_main_course_list_parent, 1)
                            .setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip("暂无未完成课堂巩固").setOverrideBackgroundColor();
                    mNotice.setVisibility(View.GONE);
                    break;
                case 4:
                    mPageDataLoadEntity = new PageDataLoadEntity(mView,
                            R.id.science_main_course_list_parent, 1)
                            .setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip("暂无未完成复习").setOverrideBackgroundColor();
                    mNotice.setVisibility(View.GONE);
                    break;
            }
            // The first load shows the full-page loading style.
            loadData(true);
        }
    }

    /**
     * 点击直播子模块
     *
     * @param TaskStatus
     * @param studyChapterTaskEntity
     */
    private void onClickLiveItem(int TaskStatus, Undone studyChapterTaskEntity) {
        // Status 2 starts live playback. Statuses 4 and 5 store the ids in StudyCenterConfig and
        // request a gold deduction; status 4 also sends an analytics event. Other statuses do
        // nothing.
        switch (TaskStatus) {
            // 可听课
            case 2:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103001), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getId(), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getCourseId());
                startLivePlay(studyChapterTaskEntity
                                .getPlanList().get(0).getPlanInfo().getStuCouId(), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getCourseId(), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getId());

                break;
            // Statuses 4 and 5 do not start playback here; the only action is the call to
            // deductStuGold.
            case 5:
            case 4:
                // These static StudyCenterConfig fields are shared state, so they keep the ids of
                // the last row tapped in this branch.
                StudyCenterConfig.stuId = studyChapterTaskEntity.getPlanList()
                        .get(0).getPlanInfo().getStuCouId();
                StudyCenterConfig.courseId = studyChapterTaskEntity.getPlanList()
                        .get(0).getPlanInfo().getCourseId();
                if (TaskStatus == 4) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_11010001), UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                            studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getId(), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getCourseId(), studyChapterTaskEntity
                            .getPlanList().get(0).getPlanInfo().getClassId());
                }
                // Builds the video entity from the plan info: section and chapter both use the
                // plan's name and id.
                VideoSectionEntity entity = new VideoSectionEntity();
                PanalDetail planTask = studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo();
                entity.setvSectionName(planTask.getName());
                entity.setvChapterName(planTask.getName());
                entity.setvChapterID(planTask.getId());
                entity.setvSectionID(planTask.getId());
                // The visit-time key is "3-" plus the section id, e.g. a plan id of "88" gives
                // "3-88".
                entity.setVisitTimeKey("3-" + entity.getvSectionID());
                entity.setvCoursseID(planTask.getCourseId());
                entity.setvStuCourseID(planTask.getStuCouId());
                // Hands the entity and student course id to the business object for the deduction.
                mCourseInfoBll.deductStuGold(entity, planTask.getStuCouId());
                break;
            default:
                break;
        }
    }

    /**
     * When canSeeVideo returns false, playback waits for the listener and starts only if it
     * reports go as true. When it returns true, playback starts at once.
     */
    private void startLivePlay(final String vStuCourseID, final String courseId, final String sectionId) {
        if (!AppBll.getInstance(mContext).canSeeVideo(new AppBll.OnSelectListener() {
            @Override
            public void onSelect(boolean go) {
                if (go) {
                    startLivePlayActivity(vStuCourseID, courseId, sectionId);
                }
            }
        })) {
            AppBll.getInstance(mContext.getApplicationContext());
            return;
        }
        // Result unused; the launch follows on the next line.
        AppBll.getInstance(mContext.getApplicationContext());
        startLivePlayActivity(vStuCourseID, courseId, sectionId);
    }

    /**
     * 直播详情页面
     *
     * @param blineTime
     * @param courseId
     * @param sectionId
     */
    private void startLivePlayActivity(String blineTime, String courseId, String sectionId) {
        // Opens the live video screen with the student course id, course id, section id and the
        // fixed argument 2.
        OtherModuleEnter.intentToLiveVideoActivity((Activity) mContext, blineTime, courseId,sectionId,2);
    }

    /**
     * 点击测试子模块
     *
     * @param studyChapterCourseTaskEntity
     */
    private void onClickTestItem(ChapterStatusDetailEntity studyChapterCourseTaskEntity, Undone
            studyChapterTaskEntity) {
        // Opens objective homework with ids from the row's single plan, its isTest value and the
        // homework info JSON that convertData set for type 3 components.
        StudyCenterEnter.openObjectiveHomeWork(mContext, studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getCourseId(), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getStuCouId(), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getCatalogId(), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getOriginPlanId(), studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getIsTest(),
                studyChapterCourseTaskEntity.getHomeWorkInfoJson());

    }


    /**
     * 点击报告子模块
     *
     * @param courseTaskEntity
     */
    private void onClickReportItem(ChapterStatusDetailEntity courseTaskEntity, Undone studyChapterTaskEntity) {
        // Statuses 0, 1 and 2 each send the same event id; the last argument is 0 for 0 and 1, and
        // 1 for 2. Only status 2 opens the report page.
        switch (courseTaskEntity.getStatus()) {
            // 未完成
            case 0:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008),
                        studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getId(),
                        studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getCourseId(), 0);
                break;
            // 未读
            case 1:
                UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.studycenter_1103008),
                        studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getId(),
                        studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getCourseId(), 0);

                // Report type and publish time are filled by convertData only for type 5
                // components; for types 6 and 7 the publish time is shown as a toast instead.
                if ("6".equals(courseTaskEntity.getReportType())
                        ||"7".equals(courseTaskEntity.getReportType())) {
                    XesToastUtils.showToast(courseTaskEntity.getReportPublishTime());
                }
                break;
            // 已读
            case 2:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008),
                        studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getId(),
                        studyChapterTaskEntity.getPlanList().get(0).getPlanInfo().getCourseId(), 1);
                // Opens the report page with the component's url.
                OtherModuleEnter.openStudyReportActivity(mContext, courseTaskEntity.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 点击晨读子模块
     */
    private void onClickMorningItem(int TaskStatus, Undone studyChapterTaskEntity) {
        // Checks the two given permission ids without showing a prompt. If either is missing, a
        // toast asks for recording and storage permission and nothing starts.
        if (!XesPermission.checkPermissionNoAlert(ContextManager.getApplication(),
                new int[]{202, 205})) {
            XesToastUtils.showToast("请检查录音及存储权限");
            return;
        }
        // The task status passed in is not read; every allowed tap starts the same
        // englishmorningread launch.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        Module module = AppBll.getInstance().getModuleByModuleName("englishmorningread");
        // Same registered-or-fallback module lookup as the other helpers, for englishmorningread.
        if (module == null) {
            module = new Module();
            module.moduleName = "englishmorningread";
            module.moduleId = "100004";
            module.version = "1.0.1";
            module.mac = "d002902e383d1a9e9e0f23f7980656de";
            module.title = "晨读";
            module.moduleType = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putString("stuId", stuId);
        bundle.putString("courseId", studyChapterTaskEntity
                .getPlanList().get(0).getPlanInfo().getCourseId());
        bundle.putString("planId", studyChapterTaskEntity
                .getPlanList().get(0).getPlanInfo().getOriginPlanId());
        bundle.putString("stuCourseId", studyChapterTaskEntity
                .getPlanList().get(0).getPlanInfo().getStuCouId());
        // Started without a request code, unlike the aitalk and chineseyoungguide launches.
        ModuleData moduleData = new ModuleData(module, bundle);
        ModuleHandler.start(mActivity, moduleData);
    }

    /**
     * 点击单词子模块
     *
     * @param
     */
    private void onClickWordItem(ChapterStatusDetailEntity studyChapterTaskEntity, Undone undone) {
        // Status 1 does nothing, 2 and 3 start the word test, and any other status shows a
        // data-problem toast.
        switch (studyChapterTaskEntity.getStatus()) {
            case 1:
                break;
            // 可做
            case 2:
                // 可回顾
            case 3:
                // The voice and pass test ids come from the fields convertData copied out of the
                // type 4 parent's dataInfo.
                Bundle bundle = new Bundle();
                bundle.putString("stuCourseId", undone
                        .getPlanList().get(0).getPlanInfo().getStuCouId());
                bundle.putString("courseId", undone
                        .getPlanList().get(0).getPlanInfo().getCourseId());
                bundle.putString("chapterId", undone
                        .getPlanList().get(0).getPlanInfo().getOriginPlanId());
                bundle.putString("chapterName", undone
                        .getPlanList().get(0).getPlanInfo().getName());
                bundle.putString("voicePaperId", studyChapterTaskEntity.getVoiceTestId());
                bundle.putString("missionPaperId", studyChapterTaskEntity.getPassTestId());
                // aimPath names the screen the homeworkpapertest module should open.
                bundle.putString("aimPath", "/homework/EnglishWordTestAnswerActivity");
                Module module = AppBll.getInstance().getModuleByModuleName("homeworkpapertest");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "homeworkpapertest";
                    module.moduleId = "100006";
                    module.mac = "98887129f80305ad07ec46519546711b";
                    module.version = "1.0.1";
                    module.title = "课堂巩固";
                    module.moduleType = 0;
                }
                ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
                break;
            default:
                // Unlike the other helpers, an unknown status here shows a toast instead of doing
                // nothing.
                XesToastUtils.showToast("数据有问题，请联系相关老师");
                break;
        }
    }

    /**
     * 点击录视频子模块
     *
     * @param
     */
    private void onClickRecordVideoItem(ChapterStatusDetailEntity courseTaskEntity, Undone undone) {
        // Statuses -1, 3 and 4 open the recorder with haveDone true, and 2 opens it with haveDone
        // false. Any other status returns without opening anything.
        int status = courseTaskEntity.getStatus();
        boolean haveDone = false;
        // Status -1 comes from convertData when an upload failed, so a failed upload opens as
        // already done.
        switch (status){
            case -1:
            case 3:
            case 4:
                haveDone = true;
                break;
            case 2:
                haveDone = false;
                break;
            default:
                return;
        }
        // All ids come from the row's single plan except the task id, which is the component's
        // video id.
        PanalDetail BaseInfo = undone.getPlanList().get(0).getPlanInfo();
        Bundle extras = new Bundle();
        extras.putString("stuCouId", BaseInfo.getStuCouId());
        extras.putString("courseId", BaseInfo.getCourseId());
        extras.putString("originPlanId", BaseInfo.getOriginPlanId());
        extras.putString("classId", BaseInfo.getClassId());
        extras.putString("catalogId", BaseInfo.getCatalogId()); //课节
        extras.putString("taskId", courseTaskEntity.getVideoId());
        // The status is sent as a string, e.g. -1 becomes "-1".
        extras.putString("status", courseTaskEntity.getStatus() + "");
        extras.putBoolean("haveDone", haveDone);
        OtherModuleEnter.openRecordVideoActivity(mContext,extras);
    }

    /**
     * 点击共读绘本子模块
     *
     * @param
     */
    private void onClickPictureBookItem(ChapterStatusDetailEntity courseTaskEntity, Undone
            studyChapterTaskEntity) {
        // Statuses 2 and 3 open the englishbook module with the picture id as bookId; every other
        // status does nothing.
        int status = courseTaskEntity.getStatus();
        switch (status) {
            case 2:// 可做
            case 3: // 可回顾
                String planId = studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getOriginPlanId();
                String bookId = courseTaskEntity.getPictureId();

                Bundle bundle = new Bundle();
                bundle.putString("courseId", studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getCourseId());
                bundle.putString("chapterId", planId);
                bundle.putString("bookId", bookId);
                bundle.putString("stuCourseId", studyChapterTaskEntity
                        .getPlanList().get(0).getPlanInfo().getStuCouId());
                bundle.putBoolean("isFromStudy", true);
                // Same registered-or-fallback module lookup as the other helpers, for englishbook.
                Module module = AppBll.getInstance().getModuleByModuleName("englishbook");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "englishbook";
                    module.moduleId = "100005";
                    module.mac = "98887129f80305ad07ec46519546711b";
                    module.version = "1.0.1";
                    module.title = "英语阅读";
                    module.moduleType = 0;
                }
                ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
                break;

            default:
                break;
        }
    }

    /**
     * 点击拓展作业子模块
     *
     * @param
     */
    private void onClickExpandExerciseItem(ChapterStatusDetailEntity courseTaskEntity, Undone
            studyChapterTaskEntity) {
        // Statuses 2 and 3 open the online homework page at the component's url; every other
        // status does nothing.
        int status = courseTaskEntity.getStatus();
        switch (status) {
            case 2:// 可做
            case 3: // 可回顾
                OtherModuleEnter.openOnlineHomeworkActivity(mContext, courseTaskEntity.getUrl());
                break;


            default:
                break;
        }
    }


}
