/*
 * Shows one unit's lesson plans as a pull-to-refresh list and sends a tap on any task in a plan to
 * the screen or plugin module that handles it. The constructor stores the student-course id, unit
 * id and index, then initData builds the adapter and starts the first load through CourseInfoBll.
 * getDataCallBack fills chapterEntities, notifies the LoadDataSuccessListener and refreshes the
 * list. Each row is an ExcellentDetailItem that reports taps to onStatusItemClick, which records
 * analytics events, switches on the task type and either opens the browser directly or calls a
 * per-type handler that builds a Bundle and starts a module; several handlers read the course id
 * from mData, set by the last successful load.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.ExcellentDetailItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 优课方案详情
 */
public class ExcellentDetailPager extends BasePager<UnitDetailEntity> implements ExcellentDetailItem.OnStatusItemClickListener {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 2;
    private final String mPlanID;
    /**
     * Unit id sent with every detail request; loadData parses it with Integer.parseInt, so it must
     * be a decimal integer string or each load throws NumberFormatException.
     */
    private String munitId;
    /**
     * Index passed unchanged as the third argument of every detail request.
     */
    private int nonInx;
    /**
     * The construction context cast to Activity, so constructing with a non-Activity context
     * throws ClassCastException; module starts and the window alpha change go through it.
     */
    private Activity mActivity;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Created only once in initData; its null check keeps a second initData call from rebuilding
     * the adapter and reloading.
     */
    private CommonAdapter<UnitDetailEntity.PlanDetail> mCourseAdapter;
    /**
     * Supplied by the caller; runs both the detail request and the gold deduction before video
     * playback.
     */
    private CourseInfoBll mCourseInfoBll;
    /** 优课列表数据 */
    private UnitDetailEntity mData;

    private boolean isRefresh;
    /**
     * Backing list shared with the adapter; each successful load clears and refills this same
     * instance, so the rows always match the plans of the latest non-empty response.
     */
    ArrayList<UnitDetailEntity.PlanDetail> chapterEntities = new ArrayList<UnitDetailEntity.PlanDetail>();
    /**
     * Optional; while it is null, successful loads update only the list.
     */
    private LoadDataSuccessListener mListener;
    /**
     * Student-course id; parsed as an integer on every load and also passed as a string to live
     * play, to video section entities and to StudyCenterConfig.stuId.
     */
    private String mStuCourseID;
    private View headerview;
    private TextView tvValidity;
    /**
     * Loading, error and empty-state descriptor; created in initData before the first loadData
     * call, which needs it to exist.
     */
    private PageDataLoadEntity mPageDataLoadEntity;
    /**
     * Device-check banner whose visibility comes from a shared preference in initView.
     */
    private RelativeLayout mNotice;

    /**
     * Popup created by showNotice; both close paths set it back to null.
     */
    private PopupWindow mWindow;

    /**
     * All identifiers are stored before initData because initData starts the first request at once
     * and reads mStuCourseID, munitId, nonInx and mCourseInfoBll.
     */
    public ExcellentDetailPager(Context context, String planID, String stuCourseID, String unitId, int nonInx, CourseInfoBll mCourseInfoBll) {
        super(context);
        this.mActivity = (Activity) context;
        mStuCourseID = stuCourseID;
        mPlanID = planID;
        this.munitId = unitId;
        this.nonInx = nonInx;
        this.mCourseInfoBll = mCourseInfoBll;
        initData();
    }

    /**
     * Every tap first records a click event with the course id and task name, then the task type
     * picks the action. Two branches have no break on purpose of flow: type 5 logs a report event
     * and continues into type 51, and type 3 logs a status event and continues into type 100. A
     * type with no case gets only the initial click event.
     */
    @Override
    public void onStatusItemClick(final ChapterStatusDetailEntity detailEntity,
                                  final UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        int type = detailEntity.getType();
        int status = detailEntity.getStatus();
        XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001), "", "", studyChapterTaskEntity.getCourseId(), "", "", detailEntity.getName());
        switch (type) {
            // No break: type 5 records its event and then runs the type 51 report handler as well.
            case 5:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008), studyChapterTaskEntity.getPlanId(), mData.getCourseId());
            case 51:
                onClickReportItem(detailEntity, studyChapterTaskEntity);
                break;
            // Type 1 records an event, then opens the task URL in the browser module with isH5Land
            // set to true.
            case 1:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103022), studyChapterTaskEntity.getOriginPlanId(), studyChapterTaskEntity.getCourseId());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isH5Land", true);
                bundle.putString("url", detailEntity.getUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                break;
            case 3:
                // Statuses 2 to 6 each record a different event; any other status records none,
                // but every status still goes on to open the test.
                switch (status) {
                    case 2:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103003), studyChapterTaskEntity.getOriginPlanId(), studyChapterTaskEntity.getCourseId());
                        break;
                    case 3:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103005), studyChapterTaskEntity.getOriginPlanId(), studyChapterTaskEntity.getCourseId());
                        break;
                    case 4:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103006), studyChapterTaskEntity.getOriginPlanId(), studyChapterTaskEntity.getCourseId());
                        break;
                    case 5:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103007), studyChapterTaskEntity.getOriginPlanId(), studyChapterTaskEntity.getCourseId());
                        break;
                    case 6:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103004), studyChapterTaskEntity.getOriginPlanId(), studyChapterTaskEntity.getCourseId());
                        break;
                }
                // 统计后继续进入测试
            case 100:
                onClickTestItem(detailEntity, studyChapterTaskEntity);
                break;
            // Live lessons pass only the status, since the live handler needs nothing else from
            // the task entity.
            case 2:
                onClickLiveItem(status, studyChapterTaskEntity);
                break;
            case 9:
                //考试讲评
                onClickExamCommentItem(detailEntity, studyChapterTaskEntity);
                break;
            case 49:
                //AI对话
                onClickAiTalkItem(detailEntity, studyChapterTaskEntity);
                break;
            case 11:
                onClickAuditClassRoom(detailEntity, studyChapterTaskEntity);
                break;
            case 101:
                //轻课堂
                onClickLightClassItem(detailEntity, studyChapterTaskEntity);
                break;
            // Same browser launch as type 1, but without an analytics event.
            case 48:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isH5Land", true);
                bundle1.putString("url", detailEntity.getUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle1);
                break;
            case 44:
                onClickPictureBookItem(detailEntity, studyChapterTaskEntity);
                break;
            case 42:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103027));
                onClickExpandExerciseItem(detailEntity, studyChapterTaskEntity);
                break;
            case 46:
                //视频录制
                onClickRecordVideoItem(detailEntity, studyChapterTaskEntity);
                break;

            case 43:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103023));
                onClickWordItem(detailEntity, studyChapterTaskEntity);
                break;
            case 45:
                //晨读
                onClickMorningItem(status, studyChapterTaskEntity);
                break;
            case 12:
                //课清模块
                keQingItemClick(detailEntity, studyChapterTaskEntity);
                break;

            case 13:
                onClickKqAndHomeTestItem(detailEntity, studyChapterTaskEntity);
                break;

            default:
                break;
        }
    }

    /**
     * Copies the plan fields and the task status into a JsonParamAction, serializes it with Gson
     * and hands the JSON to the schoolwork module under extrakey_jsonparam. The status is sent as
     * text, so status 3 becomes "3". Any exception while building or starting is caught and
     * printed, so a failure leaves the user on this page with nothing shown.
     */
    private void onClickKqAndHomeTestItem(ChapterStatusDetailEntity detailEntity, UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        try{
            Module module = new Module();
            Bundle bundle = new Bundle();
            JsonParamAction jsonParamAction = new JsonParamAction();

            jsonParamAction.setStuCouId(studyChapterTaskEntity.getStuCourseId());
            jsonParamAction.setCourseId(studyChapterTaskEntity.getCourseId());
            jsonParamAction.setPlanId(studyChapterTaskEntity.getPlanId());
            jsonParamAction.setPlanName(studyChapterTaskEntity.getPlanName());
            jsonParamAction.setClassId(studyChapterTaskEntity.getClassId());
            jsonParamAction.setCatalog(studyChapterTaskEntity.getCatalogId());
            jsonParamAction.setOriginPlanId(studyChapterTaskEntity.getOriginPlanId());
            jsonParamAction.setOutline(studyChapterTaskEntity.getOutlineId());
            jsonParamAction.setPlanNum(studyChapterTaskEntity.getPlanDay());
            jsonParamAction.setRstatus(detailEntity.getStatus()+"");

            String json = GsonUtil.getGson().toJson(jsonParamAction);
            bundle.putString("extrakey_jsonparam", json);
            // Unlike most handlers, this one builds a bare Module with only a name and does not
            // look up a registered one first.
            module.moduleName = "schoolwork";

            ModuleHandler.start(mActivity, new ModuleData(module, bundle));
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends four plan fields as a JSON string to the studiousworld module; JSONObject.put can
     * throw JSONException, which the catch below swallows after printing.
     */
    private void onClickLightClassItem(ChapterStatusDetailEntity detailEntity, UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        try{
            Module module = new Module();
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("stuCouId", studyChapterTaskEntity.getStuCourseId());
            jsonObject.put("courseId", studyChapterTaskEntity.getCourseId());
            jsonObject.put("planId", studyChapterTaskEntity.getPlanId());
            jsonObject.put("planName", studyChapterTaskEntity.getPlanName());

            bundle.putString("extrakey_jsonparam", jsonObject.toString());
            module.moduleName = "studiousworld";

            ModuleHandler.start(mActivity, new ModuleData(module, bundle));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without logging or opening anything when either entity or the task's kqInfo is null.
     * Statuses 1 to 5 each record their own event (4 and 5 use 1103053 and 1103052 in that order),
     * status 6 stops without opening, and any other status opens the module with no event.
     */
    private void keQingItemClick(ChapterStatusDetailEntity detailEntity, UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        if (detailEntity == null || studyChapterTaskEntity == null || detailEntity.getKqInfo() == null) {
            return;
        }
        int status = detailEntity.getStatus();
        switch (status) {
            case 1:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103049));
                break;
            case 2:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103050));
                break;
            case 3:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103051));
                break;
            case 4:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103053));
                break;
            case 5:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103052));
                break;

            case 6:
                return;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("courseId", studyChapterTaskEntity.getCourseId());
        bundle.putString("stuCourseId", studyChapterTaskEntity.getStuCourseId());
        bundle.putString("planid", studyChapterTaskEntity.getOriginPlanId());
        bundle.putString("outLineId", studyChapterTaskEntity.getOutLineId());
        // kqInfo goes across as its toString text rather than as an object.
        bundle.putString("kqInfo", detailEntity.getKqInfo().toString());
        bundle.putString("chatpterId", studyChapterTaskEntity.getPlanId());
        bundle.putInt("status", status);
        // A registered practice module is preferred; when the app has none, a descriptor with
        // fixed plugin name, version, id, checksum and title is built so the start still goes
        // ahead.
        Module module = AppBll.getInstance().getModuleByModuleName("practice");
        if (module == null) {
            module = new Module();
            module.moduleName = "practice";
            module.srcPluginName = "homeworkpapertest";
            module.version = "1.0.1";
            module.mac = "98887129f80305ad07ec46519546711b";
            module.moduleId = "100005";
            module.title = "课清";
            module.moduleType = 0;
        }
        ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
    }

    /**
     * Status 1 does nothing; any other status starts the aitalk module. The uid is parsed from the
     * student id with Integer.valueOf, which throws NumberFormatException for a non-numeric id.
     */
    private void onClickAiTalkItem(ChapterStatusDetailEntity detailEntity,
                                   UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        int status = detailEntity.getStatus();
        if (status != 1) {
            Bundle bundle = new Bundle();

            bundle.putString("courseId", studyChapterTaskEntity.getCourseId());
            bundle.putString("stuCourseId", studyChapterTaskEntity.getStuCourseId());
            bundle.putString("planid", studyChapterTaskEntity.getOriginPlanId());
            bundle.putInt("uid", Integer.valueOf(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
            bundle.putString("scriptid", detailEntity.getAiScriptId());

            Module module1 = AppBll.getInstance().getModuleByModuleName("aitalk");
            if (module1 == null) {
                module1 = new Module();
                module1.moduleName = "aitalk";
                module1.version = "1.0.1";
                module1.title = "AI对话";
                module1.moduleType = 0;
            }
            // Request code 101 starts the module for a result, which comes back to the hosting
            // activity.
            ModuleHandler.start(mActivity, new ModuleData(module1, bundle), 101);
        }
    }

    /**
     * Only status 2 opens the audit classroom; the call goes by class and method name through
     * ReflexCenter, so this module does not refer to the live video classes at compile time.
     */
    public void onClickAuditClassRoom(ChapterStatusDetailEntity detailEntity,
                                  UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        int status = detailEntity.getStatus();
        if (status == 2) {
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToAuditClassActivity",
                    new Class[]{Activity.class, String.class, String.class}, new Object[]{(Activity) mContext, studyChapterTaskEntity.getStuCourseId(), studyChapterTaskEntity.getPlanId()});
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setLoadDataSuccessListener(LoadDataSuccessListener listener) {
        this.mListener = listener;
    }

    /**
     * Inflates the page, wires pull-down to reload and tapping the banner to open device
     * detection, and shows the banner only when the app_device_notice_flag preference is true.
     * Pull-up is wired but does nothing.
     */
    @Override
    public View initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.page_excellent_detail, null);
        mNotice = mView.findViewById(R.id.rl_notice);
        mPullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.excellentcourse_detail);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                // false skips the full-page loading overlay, because the pull-to-refresh header
                // already shows progress.
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherModuleEnter.intentToDeviceDetection((Activity) mContext);
            }
        });
        // The flag defaults to false, so the banner stays hidden until the preference is set.
        if (mShareDataManager.getBoolean("app_device_notice_flag", false, 1)) {
            mNotice.setVisibility(View.VISIBLE);
        } else {
            mNotice.setVisibility(View.GONE);
        }
        return mView;
    }

    /**
     * Shows the loading overlay only when asked, then requests the unit detail with the parsed
     * ids; the result, success or failure, arrives in getDataCallBack.
     */
    private void loadData(boolean isShowLoading) {
        if (isShowLoading) {
            PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
        }
        mCourseInfoBll.getNumberdetailWork(mPageDataLoadEntity, Integer.parseInt(mStuCourseID), Integer.parseInt(munitId), nonInx, getDataCallBack);
    }

    /**
     * Builds a centered, transparent-backed, focusable popup that does not close on an outside
     * touch. The close button and the dismiss listener both restore the window alpha to 1 and
     * clear mWindow, so the page is opaque again however the popup goes away.
     */
    private void showNotice() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_notice, null);
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mWindow.setBackgroundDrawable(UIUtil.getDrawable(android.R.color.transparent));
        // 设置PopupWindow可获得焦点
        mWindow.setFocusable(true);
        // 点击PopupWindow以外的区域，PopupWindow不消失
        mWindow.setOutsideTouchable(false);
        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView ivIClose = view.findViewById(R.id.iv_intercept_close);
        ivIClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1f);
            }
        });
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque and lower values make the
     * entire window translucent.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);

    }

    /**
     * Runs its body only while the adapter is null, so at most once. It uses mView and
     * mPullToRefreshListView, so initView must already have run when the constructor calls it. It
     * then creates the page load descriptor and starts the first load with the loading overlay.
     */
    @Override
    public void initData() {
        if (mCourseAdapter == null) {
            mCourseAdapter = new CommonAdapter<UnitDetailEntity.PlanDetail>(chapterEntities) {
                @Override
                public AdapterItemInterface<UnitDetailEntity.PlanDetail> getItemView(Object type) {
                    // Each row view gets mData as it is when that view is created and reports taps
                    // back to this pager.
                    ExcellentDetailItem item = new ExcellentDetailItem(mContext, mData);
                    item.setOnStatusItemClickListener(ExcellentDetailPager.this);
                    return item;
                }
            };
            mPullToRefreshListView.setAdapter(mCourseAdapter);
            // The descriptor ties the loading and empty states to the excellent_detail_parent view
            // and sets the network-error and empty-data tips.
            mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.excellent_detail_parent, 1).setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).setOverrideBackgroundColor();
            loadData(true);
        }
    }

    /**
     * Status 2 records an event and starts live playback. Statuses 4 and 5 record 1103032 or
     * 1103033 respectively, then build a video section from the plan and ask CourseInfoBll to
     * deduct gold for it. Any other status does nothing.
     */
    private void onClickLiveItem(int status, UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        if (status == 2) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103001), studyChapterTaskEntity.getPlanId(), mData.getCourseId());
            startLivePlay(mStuCourseID, studyChapterTaskEntity.getCourseId(), studyChapterTaskEntity.getPlanId());
        } else if (status == 4 || status == 5) {
            // Process-wide static fields, overwritten on every replay tap before the deduction
            // call.
            StudyCenterConfig.stuId = mStuCourseID;
            StudyCenterConfig.courseId = studyChapterTaskEntity.getCourseId();
            int planIdRes = R.string.studycenter_1103032;
            if (status == 5) {
                planIdRes = R.string.studycenter_1103033;
            }
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(planIdRes),
                    UserBll.getInstance().getMyUserInfoEntity().getStuId(), studyChapterTaskEntity.getPlanId(),studyChapterTaskEntity.getCourseId(),studyChapterTaskEntity.getClassId());

            VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
            videoSectionEntity.setvSectionName(studyChapterTaskEntity.getPlanName());
            videoSectionEntity.setvChapterName(studyChapterTaskEntity.getPlanName());
            videoSectionEntity.setvChapterID(studyChapterTaskEntity.getPlanId());
            videoSectionEntity.setvSectionID(studyChapterTaskEntity.getPlanId());
            // The visit key joins "3-" with the section id, so plan id 88 gives "3-88".
            videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
            videoSectionEntity.setvCoursseID(mData.getCourseId());
            videoSectionEntity.setvStuCourseID(mStuCourseID);
            mCourseInfoBll.deductStuGold(videoSectionEntity, mStuCourseID);
        }
    }

    /**
     * If canSeeVideo returns false, this method returns and only the listener, when later called
     * with goon true, starts playback; if it returns true, playback starts right away.
     */
    private void startLivePlay(final String vStuCourseID, final String courseId, final String sectionId) {
        AppBll appBll = AppBll.getInstance(mContext);
        boolean canSee = appBll.canSeeVideo(new AppBll.OnSelectListener() {

            @Override
            public void onSelect(boolean goon) {
                if (goon) {
                    startLivePlayActivity(vStuCourseID, courseId, sectionId);
                }
            }
        });
        if (!canSee) {
            AppBll.getInstance(mContext.getApplicationContext());
            return;
        }
        AppBll.getInstance(mContext.getApplicationContext());
        startLivePlayActivity(vStuCourseID, courseId, sectionId);
    }

    /**
     * Opens the live video screen for the given student-course, course and section ids.
     */
    private void startLivePlayActivity(String vStuCourseID, String courseId, String sectionId) {
        OtherModuleEnter.intentToLiveVideoActivity((Activity) mContext, vStuCourseID,
                courseId, sectionId,
                2);
    }

    /**
     * Status 1 only shows a toast asking the user to submit the exam first; any other status
     * builds a video section from the task's video id and goes through the same gold deduction as
     * replays.
     */
    private void onClickExamCommentItem(ChapterStatusDetailEntity detailEntity,
                                        UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        int status = detailEntity.getStatus();
        if (status == 1) {
            XesToastUtils.showToast("提交考试卷才能观看试卷讲评哦～");
        } else {
            VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
            videoSectionEntity.setvSectionName(studyChapterTaskEntity.getPlanName());
            videoSectionEntity.setvChapterName(studyChapterTaskEntity.getPlanName());
            videoSectionEntity.setvChapterID(detailEntity.getVideoId());
            videoSectionEntity.setvSectionID(detailEntity.getVideoId());
            // Same key scheme as replays, but built from the video id: video id 7 gives "3-7".
            videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
            videoSectionEntity.setvCoursseID(mData.getCourseId());
            videoSectionEntity.setvStuCourseID(mStuCourseID);
            mCourseInfoBll.deductStuGold(videoSectionEntity, mStuCourseID);
        }
    }

    /**
     * Does no status check, so every tap that reaches it opens the objective homework with the
     * plan ids, the test flag and the task's homework JSON.
     */
    private void onClickTestItem(ChapterStatusDetailEntity detailEntity,
                                 UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        StudyCenterEnter.openObjectiveHomeWork(mContext, studyChapterTaskEntity.getCourseId(),
                studyChapterTaskEntity.getStuCourseId(), studyChapterTaskEntity.getCatalogId(),
                studyChapterTaskEntity.getOriginPlanId(), studyChapterTaskEntity.getIsTest(), detailEntity.getHomeWorkInfoJson());
    }

    /**
     * Statuses 0, 1 and 2 all record event 1103008 with a last argument of 0, 0 and 1. Status 1
     * also shows the publish time when the report type is "6" or "7", and only status 2 opens the
     * report URL. A type 5 tap has already recorded 1103008 once in onStatusItemClick before
     * reaching here.
     */
    private void onClickReportItem(ChapterStatusDetailEntity detailEntity,
                                   UnitDetailEntity.PlanDetail studyChapterTaskEntity) {
        int status = detailEntity.getStatus();
        switch (status) {
            case 0:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008), studyChapterTaskEntity.getPlanId(), mData.getCourseId(), 0);
                break;
            case 1:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008), studyChapterTaskEntity.getPlanId(), mData.getCourseId(), 0);
                if ("6".equals(detailEntity.getReportType()) || "7".equals(detailEntity.getReportType())) {
                      XesToastUtils.showToast(detailEntity.getReportPublishTime());
                }
                break;
            case 2:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008), studyChapterTaskEntity.getPlanId(), mData.getCourseId(), 1);
                OtherModuleEnter.openStudyReportActivity(mContext, detailEntity.getUrl());
                break;

        }
    }

    /**
     * Status 2 opens the recorder as not done and status 3 as done; every other status returns
     * before anything opens.
     */
    private void onClickRecordVideoItem(ChapterStatusDetailEntity detailEntity,
                                        UnitDetailEntity.PlanDetail item) {
        int status = detailEntity.getStatus();
        boolean haveDone;
        switch (status) {
            case 2:
                haveDone = false;
                break;
            case 3:
                haveDone = true;
                break;
            default:
                return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", item.getStuCourseId());
        bundle.putString("courseId", item.getCourseId());
        bundle.putString("originPlanId", item.getOriginPlanId());
        bundle.putString("classId", item.getClassId());
        bundle.putString("catalogId", item.getCatalogId());
        // The task id comes from the video id field of the task entity.
        bundle.putString("taskId", detailEntity.getVideoId());

        bundle.putBoolean("haveDone", haveDone);
        OtherModuleEnter.openRecordVideoActivity(mContext, bundle);
    }

    /**
     * Only statuses 2 and 3 open the englishbook module, using a fixed fallback descriptor when
     * none is registered.
     */
    private void onClickPictureBookItem(ChapterStatusDetailEntity detailEntity,
                                        UnitDetailEntity.PlanDetail item) {
        int status = detailEntity.getStatus();

        if (status == 2 || status == 3) {
            final String chapterId = item.getOriginPlanId();
            final String bookId = detailEntity.getPictureId();
            final Bundle bundle = new Bundle();
            bundle.putString("courseId", item.getCourseId());
            bundle.putString("chapterId", chapterId);
            bundle.putString("bookId", bookId);
            bundle.putString("stuCourseId", item.getStuCourseId());
            bundle.putBoolean("isFromStudy", true);
            Module module = AppBll.getInstance().getModuleByModuleName("englishbook");
            if (module == null) {
                module = new Module();
                module.moduleName = "englishbook";
                module.version = "1.0.1";
                module.mac = "98887129f80305ad07ec46519546711b";
                module.moduleId = "100005";
                module.title = "英语阅读";
                module.moduleType = 0;
            }
            ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
        }
    }

    /**
     * The event is recorded before the permission check, so taps that stop at the
     * missing-permission toast are counted too. The permissions are checked without prompting, and
     * the toast asks the user to check recording and storage permissions.
     */
    private void onClickMorningItem(int status, UnitDetailEntity.PlanDetail item) {

        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103028));
        if (!XesPermission.checkPermissionNoAlert(ContextManager.getApplication(), new int[]{202, 205})) {
            XesToastUtils.showToast("请检查录音及存储权限");
            return;
        }

        // The value is the user's student id and is sent under the stuId key.
        String liveCourseID = UserBll.getInstance().getMyUserInfoEntity().getStuId();

        Module module = AppBll.getInstance().getModuleByModuleName("englishmorningread");
        if (module == null) {
            module = new Module();
            module.moduleName = "englishmorningread";
            module.version = "1.0.1";
            module.mac = "d002902e383d1a9e9e0f23f7980656de";
            module.moduleId = "100004";
            module.title = "晨读";
            module.moduleType = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putString("stuId", liveCourseID);
        bundle.putString("courseId", item.getCourseId());
        bundle.putString("planId", item.getOriginPlanId());
        bundle.putString("stuCourseId", item.getStuCourseId());
        ModuleHandler.start(mActivity, new ModuleData(module, bundle));
    }

    /**
     * Status 1 does nothing, statuses 2 and 3 open the word test in the homeworkpapertest module,
     * and any other status shows a data-problem toast.
     */
    private void onClickWordItem(ChapterStatusDetailEntity detailEntity,
                                 UnitDetailEntity.PlanDetail item) {
        int status = detailEntity.getStatus();

        switch (status) {
            case 1:
                return;
            case 2:
            case 3:
                final Bundle bundle = new Bundle();

                bundle.putString("stuCourseId", item.getStuCourseId());
                bundle.putString("courseId", item.getCourseId());
                bundle.putString("chapterId", item.getOriginPlanId());
                bundle.putString("chapterName", item.getPlanName());
                bundle.putString("voicePaperId", detailEntity.getVoiceTestId());
                bundle.putString("missionPaperId", detailEntity.getPassTestId());
                // aimPath names the screen inside the module that the word test should open on.
                bundle.putString("aimPath", "/homework/EnglishWordTestAnswerActivity");

                Module module = AppBll.getInstance().getModuleByModuleName("homeworkpapertest");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "homeworkpapertest";
                    module.version = "1.0.1";
                    module.mac = "98887129f80305ad07ec46519546711b";
                    module.moduleId = "100006";
                    module.title = "课堂巩固";
                    module.moduleType = 0;
                }
                ModuleHandler.start((Activity) mContext, new ModuleData(module, bundle));
                break;
            default:
                XesToastUtils.showToast("数据有问题，请联系相关老师");
                break;
        }
    }

    /**
     * Only statuses 2 and 3 open the online homework page at the task URL.
     */
    private void onClickExpandExerciseItem(ChapterStatusDetailEntity detailEntity,
                                           UnitDetailEntity.PlanDetail item) {
        int status = detailEntity.getStatus();

        if (status == 2 || status == 3) {
            OtherModuleEnter.openOnlineHomeworkActivity(mContext, detailEntity.getUrl());
        }
    }


    /**
     * 刷新数据加载成功的监听
     */
    public interface LoadDataSuccessListener {
        /**
         * Called with the new entity after a successful load with at least one plan, before the
         * list is updated.
         */
        void onLoadDataSuccess(UnitDetailEntity entity);
    }

    /**
     * Handles every detail response. The refresh indicator is stopped first on both paths. On
     * success, an empty result array changes nothing else; a null entity or empty plan list shows
     * the empty state and returns before the listener, leaving the rows from before in the list.
     */
    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            mPullToRefreshListView.onRefreshComplete();
            if (objData.length > 0) {
                mData = (UnitDetailEntity) objData[0];
                if (mData == null || mData.getPlanLists().isEmpty()) {
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.dataIsEmpty());
                    return;
                }
                if (mListener != null) {
                    mListener.onLoadDataSuccess(mData);
                }
                // Clearing and refilling keeps the same list instance that the adapter was built
                // on.
                chapterEntities.clear();
                chapterEntities.addAll(mData.getPlanLists());
                mCourseAdapter.updateData(chapterEntities);
            }
            isRefresh = false;
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            isRefresh = false;
            mPullToRefreshListView.onRefreshComplete();
        }


    };

}
