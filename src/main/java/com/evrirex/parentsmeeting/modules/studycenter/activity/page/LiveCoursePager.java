/*
 * Shows a course's chapter tasks in a pull-to-refresh list and sends taps on each chapter's status
 * entries to the matching learning module. The constructor stores the ids and calls initData,
 * which builds the adapter and starts the first load through CourseInfoBll.getLiveList.
 * getDataCallBack then stores the loaded StudyCourseTaskEntity in mStudyCourseTaskEntity, shows or
 * hides the header shortcuts, refills the shared chapterEntities list and re-attaches the optional
 * simulation exam view. The click handlers read mStudyCourseTaskEntity, so they see the latest
 * successful load. Most launches go through ModuleHandler with a module looked up by name in
 * AppBll, or a locally built Module when that lookup returns null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.LiveCourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.QuizItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.SimulationExamItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.ModuleTackHub;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudySimulationExamEntity;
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
 * Describe: 直播课
 */

public class LiveCoursePager extends BasePager<StudyCourseTaskEntity> implements LiveCourseItem.OnStatusItemClickListener {

    /**
     * Banner whose visibility follows the "app_device_notice_flag" shared preference, checked
     * again on each successful load; tapping it opens device detection.
     */
    private RelativeLayout mNotice;
    /**
     * Registered through setLoadDataSuccessListener and called after each successful load that
     * returned at least one object. It runs before the chapter list is checked for emptiness, so
     * it also fires for a course with no chapters.
     */
    public interface LoadDataSuccessListener {
        void onLoadDataSuccess(StudyCourseTaskEntity entity);
    }

    //列表
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Adapter over chapterEntities, created once in initData and kept, so reloads update the same
     * list instead of swapping adapters.
     */
    private CommonAdapter<StudyChapterTaskEntity> mCourseAdapter;

    private Activity mActivity;
    //设备状态window
    private PopupWindow mWindow;
    /**
     * Drives the loading, error and empty states of the list container; built in initData and
     * passed into every getLiveList call.
     */
    private PageDataLoadEntity mPageDataLoadEntity;
    private CourseInfoBll mCourseInfoBll;
    /**
     * Latest course data delivered to getDataCallBack; null until the first successful load, then
     * replaced whole by each later one.
     */
    private StudyCourseTaskEntity mStudyCourseTaskEntity;
    /**
     * Backing list shared with mCourseAdapter; it is cleared and refilled only on loads that
     * return a non-empty chapter list.
     */
    ArrayList<StudyChapterTaskEntity> chapterEntities = new ArrayList<>();
    /**
     * Ids given at construction; sent with every load request, and read directly by the AI-partner
     * shortcut, which therefore works before any course data arrives.
     */
    private String mStuCouID;
    private String mCourseID;
    //口算
    private View mCalculateTv;
    private View mAchievementTv;
    private View mAiparenterTv;

    private LoadDataSuccessListener mListener;
    //小导游布局
    private View mChineseGuide;
    private View mChineseGuideRedPoint;
    /**
     * True only while a pull-down refresh is in flight, so that refresh does not jump to the
     * auto-located chapter. It is reset after every success or failure.
     */
    private boolean isRefresh;
    private View mHorizontalLine;
    /**
     * Plan id and course type are passed unchanged to getLiveList together with the two ids above.
     */
    private final String mPlanID;
    private final int courseType;
    /**
     * Passed to PageDataLoadEntity as its type argument.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 2;

    /**
     * The context must be an Activity, because it is cast to Activity here and in several launch
     * paths.
     */
    public LiveCoursePager(Context context, String planId, String studentCouId, String courseId, int courseType,
                           CourseInfoBll courseInfoBll) {
        super(context);
        // Kept for window attributes, popups and the module launches that take an Activity.
        this.mActivity = (Activity) context;
        this.mStuCouID = studentCouId;
        this.mCourseID = courseId;
        this.mCourseInfoBll = courseInfoBll;
        this.mPlanID = planId;
        this.courseType = courseType;
        // Runs last, after the ids and CourseInfoBll are stored, because initData issues the first
        // load with them straight away.
        initData();
    }

    public void setLoadDataSuccessListener(LoadDataSuccessListener listener) {
        mListener = listener;
    }

    @Override
    public View initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.sc_page_science_major_course_list, null);
        // Stored in mView so that initData and PageDataLoadEntity can find child views in the same
        // layout.
        mView = inflate;
        mNotice = (RelativeLayout) mView.findViewById(R.id.rl_notice);
        mCalculateTv = mView.findViewById(R.id.calculate_tv);
        mChineseGuide = mView.findViewById(R.id.rl_live_course_pager_chinese_guide);
        mChineseGuideRedPoint = mView.findViewById(R.id.iv_live_course_pager_chinese_guide_red);
        mAchievementTv = mView.findViewById(R.id.achievement);
        mAiparenterTv = mView.findViewById(R.id.aiparenter);
        mHorizontalLine = mView.findViewById(R.id.sc_page_horizontal_line);



        // Header entry for the guide module. It sends the course and student-course ids taken from
        // mStudyCourseTaskEntity but no plan id, unlike the per-chapter entry in
        // onClickChineseYoungGuideItem, and starts the module with request code 101.
        mChineseGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001),
                        "", "","", "", "",
                        "小导游");

                Bundle bundle = new Bundle();
                bundle.putString("courseId", mStudyCourseTaskEntity.getCourseId());
                bundle.putString("stuCourseId", mStudyCourseTaskEntity.getvStuCourseID());
                // Registry lookup by module name. When it returns null, a default Module with that
                // name, a version, a title and moduleType 0 is built, so the launch still goes
                // ahead.
                Module module = AppBll.getInstance().getModuleByModuleName("chineseyoungguide");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "chineseyoungguide";
                    module.version = "1.0.1";
                    module.title = "语文小导游";
                    module.moduleType = 0;
                }
                ModuleData moduleData = new ModuleData(module, bundle);
                ModuleHandler.start( mActivity,moduleData, 101);

            }
        });

        // Works only once data has loaded; with a null entity the tap is still reported but
        // nothing opens. The usage event is logged before the permission check, so it is counted
        // even when that check fails. On failure only a toast appears, and no module lookup or
        // launch happens.
        mCalculateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001),
                        "", "","", "", "",
                        "口算拍照批改");
                if(mStudyCourseTaskEntity != null) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getString(R.string.studycenter_1103034), mStudyCourseTaskEntity.getvStuCourseID(), "true");
                    Bundle bundle = new Bundle();
                    bundle.putString("stuCourseId", mStudyCourseTaskEntity.getvStuCourseID());
                    bundle.putString("courseId", mStudyCourseTaskEntity.getCourseId());
                    bundle.putString("classId", mStudyCourseTaskEntity.getClassID());
                    bundle.putInt("from", 0);
                    //方法用于检查app是否具有摄像头和存储权限
                    if (!XesPermission.checkPermissionNoAlert(ContextManager.getApplication(), new int[]{201, 205})) {
                        XesToastUtils.showToast("请检查摄像头及存储权限");
                        return;
                    }
                    Module module = AppBll.getInstance().getModuleByModuleName("exercise");
                    if (module == null) {
                        module = new Module();
                        module.moduleName = "exercise";
                        module.version = "1.0.1";
                        module.mac = "98887129f80305ad07ec46519546711b";
                        module.moduleId = "100004";
                        module.title = "口算天天练";
                        module.moduleType = 0;
                    }
                    ModuleData moduleData = new ModuleData(module, bundle);
                    ModuleHandler.start((Activity) mContext, moduleData);
                }
            }
        });
        // Opens the exhibition URL in the browser route in full-screen mode. If no data has
        // loaded, or the URL is null or empty, the click is reported and nothing else happens.
        mAchievementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001),
                        "", "","", "", "",
                        "成就展览馆");
                if(mStudyCourseTaskEntity != null && !TextUtils.isEmpty(mStudyCourseTaskEntity.getExhibitionUrl())){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getString(R.string.studycenter_1103035));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFullScreen", true);
                    bundle.putString("url", mStudyCourseTaskEntity.getExhibitionUrl());
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                }
            }
        });
        // Uses the current user's student id and nickname with the constructor's ids instead of
        // loaded course data, so this entry does not wait for a load.
        mAiparenterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001),
                        "", "","", "", "",
                        "我的阿丘");
                Bundle bundle = new Bundle();
                bundle.putString("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                bundle.putString("stuCouId", mStuCouID);
                bundle.putString("courseId", mCourseID);
                bundle.putString("userName", UserBll.getInstance().getMyUserInfoEntity().getNickName());
                Module module = AppBll.getInstance().getModuleByModuleName("aipartner");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "aipartner";
                    module.version = "1.0.1";
                    module.title = "Ai伙伴";
                    module.moduleType = 0;
                }
                ModuleData moduleData = new ModuleData(module, bundle);
                ModuleHandler.start((Activity) mContext, moduleData);
            }
        });

        mPullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.science_main_course_list);
         /*
        * 刷新监听
        */
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Pull-down reloads without the full-page loading state and sets isRefresh, so the
            // list keeps its scroll position. Pull-up does nothing.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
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
        return mView;
    }

    /**
     * Guarded by mCourseAdapter == null, so the adapter, load entity and first load are set up
     * only once even if initData runs again. It reads mPullToRefreshListView and mView, so
     * initView must already have run.
     */
    @Override
    public void initData() {
        if (mCourseAdapter == null) {
            mCourseAdapter = new CommonAdapter<StudyChapterTaskEntity>(chapterEntities, 4) {

                // Maps a row's view type to an item view. null is treated as 1; 2 and 3 give a
                // QuizItem; 1 and any other value give a LiveCourseItem wired to this pager's
                // onStatusItemClick. For example, a chapter with view type 3 renders as a quiz row
                // and one with 7 as a live course row.
                @Override
                public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                    int viewType = 1;
                    if(type != null){
                        viewType = (int) type;
                    }
                    AdapterItemInterface itemView;
                    switch (viewType){
                        case 2:
                        case 3:
                                    itemView= new QuizItem(mContext);
                            break;
                        default:
                            // Each LiveCourseItem gets the course entity that is current when the
                            // item is created.
                            itemView =new LiveCourseItem(mContext, mStudyCourseTaskEntity);
                            ((LiveCourseItem) itemView).setOnStatusItemClickListener(LiveCoursePager.this);
                            break;
                    }
                    return itemView;
                }

                @Override
                public Object getItemViewType(StudyChapterTaskEntity studyChapterTaskEntity) {
                    // The row type comes straight from the chapter entity, and getItemView above
                    // interprets it.
                    return studyChapterTaskEntity.getViewType();
                }
            };

            mPullToRefreshListView.setAdapter(mCourseAdapter);
            // The load entity targets the list's parent container, with the default web error text
            // and the study-center empty-data text.
            mPageDataLoadEntity = new PageDataLoadEntity(mView, R.id.science_main_course_list_parent, TYPE_HEADER).
                    setWebErrorTip(R.string.web_error_tip_default).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center).
                    setOverrideBackgroundColor();

            // Only this first load shows the full-page loading state; later loads from pull-down
            // or refreshData do not.
            loadData(true);
        }
    }

    /**
     * Shows a centred popup from pop_notice that a touch outside does not close. The close icon
     * and the dismiss listener both clear mWindow and restore full window opacity.
     */
    private void showNotice() {
        final View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_notice, null);
        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mWindow.setBackgroundDrawable(UIUtil.getDrawable(android.R.color.transparent));
        mWindow.setFocusable(true);
        //设置不允许在外点击直接消失
        mWindow.setOutsideTouchable(false);
        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView iv_intercept_close = (ImageView) view.findViewById(R.id.iv_intercept_close);
        iv_intercept_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1.0f);
            }
        });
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
     * Changes the alpha attribute of the whole activity window; 1.0f is fully opaque, and the
     * popup's close paths use that value.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void initListener() {

    }



    /**
     * Each tap is first reported with the entry's name and then dispatched on the entry type. Most
     * types hand off to a helper that uses the entry's status to decide whether anything opens.
     * Types not listed stop after the report. Types 3 and 100 both open the objective homework,
     * but only type 3 first logs a status-specific event; for example, type 3 with status 4 logs
     * studycenter_1103006 and then opens the test.
     */
    @Override
    public void onStatusItemClick(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        int itemType = detailEntity.getType();
        //状态判断影响ums点击埋点
        int status = detailEntity.getStatus();
        XrsBury.clickBury(mContext.getString(R.string.study_click_03_15_001),
                "", "",studyChapterTask.getCourseId(),"", "",
                detailEntity.getName());
        switch (itemType) {
            // Logs the chapter and course ids, then opens the entry URL in the browser route with
            // the isH5Land flag. Type 48 below opens the same route the same way but logs nothing.
            case 1:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103022),
                        studyChapterTask.getvChapterID(), studyChapterTask.getCourseId());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isH5Land",true);
                bundle.putString("url", detailEntity.getUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                break;
            case 2:
                onClickLiveItem(status, studyChapterTask);
                break;
            case 3:
                // Statuses outside 2 to 6 log nothing here but still open the test below.
                switch (status) {
                    case 2:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103003),
                                studyChapterTask.getvChapterID(), studyChapterTask.getCourseId());
                        break;
                    case 3:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103005),
                                studyChapterTask.getvChapterID(), studyChapterTask.getCourseId());
                        break;
                    case 4:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103006),
                                studyChapterTask.getvChapterID(), studyChapterTask.getCourseId());
                        break;
                    case 5:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103007),
                                studyChapterTask.getvChapterID(), studyChapterTask.getCourseId());
                        break;
                    case 6:
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103004),
                                studyChapterTask.getvChapterID(), studyChapterTask.getCourseId());
                        break;
                }
                onClickTestItem(detailEntity, studyChapterTask);
                break;
            case 5:
                onClickReportItem(detailEntity, studyChapterTask);
                break;
            // Types 51 and 7 each open a report URL for a single status only; see their helpers.
            case 51:
                onClickReportItemPhase(detailEntity);
                break;
            case 101:
                onClickLightClassItem(detailEntity, studyChapterTask);
                break;
            case 7:
                onClickProgramReportItem(detailEntity);
                break;
            case 8:
                onClickAICompositionItem(detailEntity, studyChapterTask);
                break;
            case 46:
                onClickRecordVideoItem(detailEntity, studyChapterTask);
                break;
            case 44:
                onClickPictureBookItem(detailEntity, studyChapterTask);
                break;
            // For types 42 and 43 the usage event is logged before the helper checks the status,
            // so taps the helper then ignores are counted as well.
            case 42:
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getString(R.string.studycenter_1103027));
                onClickExpandExerciseItem(detailEntity, studyChapterTask);
                break;
            case 43:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103023));
                onClickWordItem(detailEntity, studyChapterTask);
                break;
            // Only the status is passed on here, not the detail entity.
            case 45:
                onClickMorningItem(status, studyChapterTask);
                break;
            case 47:
                //语文小导游
                onClickChineseYoungGuideItem(detailEntity, studyChapterTask);
                break;
            case 48: {
                Bundle browserBundle = new Bundle();
                browserBundle.putBoolean("isH5Land", true);
                browserBundle.putString("url", detailEntity.getUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", browserBundle);
                break;
            }
            case 10:
                onClickHeartItem(detailEntity, studyChapterTask);
                break;
            case 100:
                onClickTestItem(detailEntity, studyChapterTask);
                break;
            case 11:
                onClickAuditClassRoom(detailEntity, studyChapterTask);
                break;
            case 49:
                onClickAiTalkItem(detailEntity, studyChapterTask);
                break;
            case 9:
                onClickExamCommentItem(detailEntity, studyChapterTask);
                break;
            case 12:
                   keQingItemClick(detailEntity, studyChapterTask);
                break;
            case 13:
                onClickKqAndHomeTestItem(detailEntity, studyChapterTask);
                break;
        }
    }

    //课清        课后及课前练习测试
    private void onClickKqAndHomeTestItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        // Puts chapter ids and the entry status into a JsonParamAction, serializes it with Gson
        // and sends the JSON string under extrakey_jsonparam to the schoolwork module. The Module
        // carries only its name, with no registry lookup. Any exception while building or starting
        // is printed and swallowed, so a failed tap just opens nothing.
        try {
            Module module = new Module();
            Bundle bundle = new Bundle();
            JsonParamAction jsonParamAction = new JsonParamAction();
            jsonParamAction.setStuCouId(studyChapterTask.getvStuCourseID());
            jsonParamAction.setCourseId(studyChapterTask.getCourseId());
            jsonParamAction.setPlanId(studyChapterTask.getvChapterID());
            jsonParamAction.setPlanName(studyChapterTask.getChapterName());
            jsonParamAction.setClassId(studyChapterTask.getClassId());
            jsonParamAction.setCatalog(studyChapterTask.getCatalogId());
            jsonParamAction.setOriginPlanId(studyChapterTask.getOldPlanId());
            jsonParamAction.setOutline(studyChapterTask.getOutLineId());
            // The status is sent as text, so status 3 becomes "3".
            jsonParamAction.setRstatus(detailEntity.getStatus() + "");
            String json = GsonUtil.getGson().toJson(jsonParamAction);
            bundle.putString("extrakey_jsonparam", json);
            module.moduleName = "schoolwork";
            ModuleData moduleData = new ModuleData(module, bundle);
            ModuleHandler.start(mActivity, moduleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same JSON-in-bundle convention as the homework test but builds the JSON with
     * org.json. A JSONException from put is swallowed by the catch below, along with any launch
     * error.
     */
    private void onClickLightClassItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        try {
            Module module = new Module();
            Bundle bundle = new Bundle();
            JSONObject jsonParamAction = new JSONObject();
            jsonParamAction.put("stuCouId", studyChapterTask.getvStuCourseID());
            jsonParamAction.put("courseId", studyChapterTask.getCourseId());
            jsonParamAction.put("planId", studyChapterTask.getvChapterID());
            jsonParamAction.put("planName", studyChapterTask.getChapterName());
            bundle.putString("extrakey_jsonparam", jsonParamAction.toString());
            module.moduleName = "studiousworld";
            ModuleData moduleData = new ModuleData(module, bundle);
            ModuleHandler.start(mActivity, moduleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 is ignored. Any other status opens the AI talk module with request code 101,
     * sending the chapter's old plan id and the entry's script id.
     */
    private void onClickAiTalkItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        if (detailEntity.getStatus() != 1) {
            Bundle bundle = new Bundle();
            bundle.putString("stuCourseId", mStudyCourseTaskEntity.getvStuCourseID());
            bundle.putString("courseId", mStudyCourseTaskEntity.getCourseId());
            bundle.putString("planid",  studyChapterTask.getOldPlanId());
            // The uid extra is an int, so the student id string is parsed with Integer.valueOf; a
            // non-numeric id throws NumberFormatException out of this method.
            bundle.putInt("uid",Integer.valueOf(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
            bundle.putString("scriptid",detailEntity.getAiScriptId());
            Module module = AppBll.getInstance().getModuleByModuleName("aitalk");
            if (module == null) {
                module = new Module();
                module.moduleName = "aitalk";
                module.version = "1.0.1";
                module.title = "AI对话";
                module.moduleType = 0;
            }
            ModuleData moduleData = new ModuleData(module, bundle);
            ModuleHandler.start(mActivity, moduleData, 101);
        }
    }

    /**
     * Only status 2 opens the audit classroom. The call goes through ReflexCenter by class and
     * method name, with argument types matching the Class array, so this module holds no
     * compile-time reference to the live video module.
     */
    public void onClickAuditClassRoom(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        if (detailEntity.getStatus() == 2) {
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToAuditClassActivity",
                    new Class[]{Activity.class, String.class, String.class},
                    new Object[]{(Activity) mContext, studyChapterTask.getvStuCourseID(), studyChapterTask.getvChapterID()});
        }
    }

    /**
     * Status 1 is ignored. Statuses 2 and 3 each log their own event with the course and chapter
     * ids formatted into the string. Every status other than 1 logs the general guide event and
     * opens the guide module with request code 101, this time adding the chapter id as planid.
     */
    private void onClickChineseYoungGuideItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
            if (detailEntity.getStatus() != 1) {
                if (detailEntity.getStatus() == 2) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getString(R.string.sc_1103043,
                                    mStudyCourseTaskEntity.getCourseId(),
                                    studyChapterTask.getvChapterID())
                    );
                } else if (detailEntity.getStatus() == 3) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getString(R.string.sc_1103044,
                                    mStudyCourseTaskEntity.getCourseId(),
                                    studyChapterTask.getvChapterID())
                    );
                }
            UmsAgentManager.umsAgentCustomerBusiness(mContext,mContext.getString(R.string.studycenter_1109016));
                Bundle bundle = new Bundle();
                bundle.putString("courseId", mStudyCourseTaskEntity.getCourseId());
                bundle.putString("stuCourseId", mStudyCourseTaskEntity.getvStuCourseID());
                bundle.putString("planid", studyChapterTask.getvChapterID());
                Module module = AppBll.getInstance().getModuleByModuleName("chineseyoungguide");
                if (module == null) {
                    module = new Module();
                    module.moduleName = "chineseyoungguide";
                    module.version = "1.0.1";
                    module.title = "语文小导游";
                    module.moduleType = 0;
                }
                ModuleData moduleData = new ModuleData(module, bundle);
                ModuleHandler.start(mActivity,moduleData, 101);
            }


    }

    //课清
    private void keQingItemClick(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        // Returns without any effect unless both arguments and kqInfo are present. Status 0 opens
        // without logging; statuses 1 to 5 log a status event and then open; status 6 returns
        // without opening; any other status opens without logging. For example, status 2 logs
        // studycenter_1103050 and then starts the practice module with status 2 in the bundle.
        if(detailEntity == null || studyChapterTask == null){
            return;
        }
        if(detailEntity.getKqInfo() == null){
            return;
        }
        int status = detailEntity.getStatus();
        switch (status) {
            case 0:
                break;
            case 1:
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getString(R.string.studycenter_1103049));
                break;
            case 2:
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getString(R.string.studycenter_1103050));
                break;
            case 3:
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getString(R.string.studycenter_1103051));
                break;
            case 4:
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getString(R.string.studycenter_1103053));
                break;
            case 5:
                UmsAgentManager.umsAgentCustomerBusiness(mContext,
                        mContext.getString(R.string.studycenter_1103052));
                break;
            case 6:
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("courseId", mStudyCourseTaskEntity.getCourseId());
        bundle.putString("stuCourseId", mStudyCourseTaskEntity.getvStuCourseID());
        bundle.putString("planid", studyChapterTask.getOldPlanId());
        bundle.putString("outLineId", studyChapterTask.getOutLineId());
        // kqInfo is sent as its toString text, and the status as an int.
        bundle.putString("kqInfo",detailEntity.getKqInfo().toString());
        bundle.putString("chatpterId",studyChapterTask.getvChapterID());
        bundle.putInt("status",status);
        Module module = AppBll.getInstance().getModuleByModuleName("practice");
        if (module == null) {
            module = new Module();
            module.moduleName = "practice";
            // The fallback practice module also names homeworkpapertest as its srcPluginName.
            module.srcPluginName = "homeworkpapertest";
            module.version = "1.0.1";
            module.mac = "98887129f80305ad07ec46519546711b";
            module.moduleId = "100005";
            module.title = "课清";
            module.moduleType = 0;
        }
        ModuleData moduleData = new ModuleData(module, bundle);
        ModuleHandler.start((Activity) mContext,moduleData);
    }

    /**
     * Status 1 shows a toast saying the exam paper must be submitted first. Any other status
     * builds a VideoSectionEntity for the review video and hands it to
     * CourseInfoBll.deductStuGold.
     */
    private void onClickExamCommentItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        if (detailEntity.getStatus() == 1) {
            XesToastUtils.showToast("提交考试卷才能观看试卷讲评哦～");
        } else {
            VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
            videoSectionEntity.setvSectionName(studyChapterTask.getChapterName());
            videoSectionEntity.setvChapterName(studyChapterTask.getChapterName());
            // The video id fills both the chapter and section id, and the visit key is "3-"
            // followed by that id, so video id 1024 gives "3-1024". onClickHeartItem and
            // onClickLiveItem use the same key scheme.
            videoSectionEntity.setvChapterID(detailEntity.getVideoId());
            videoSectionEntity.setvSectionID(detailEntity.getVideoId());
            videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
            videoSectionEntity.setvCoursseID(mStudyCourseTaskEntity.getCourseId());
            videoSectionEntity.setvStuCourseID(mStudyCourseTaskEntity.getvStuCourseID());
            mCourseInfoBll.deductStuGold(videoSectionEntity, mStudyCourseTaskEntity.getvStuCourseID());
        }
    }

    private void onClickHeartItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        // Unlike the exam review there is no status check; the record id fills both the chapter
        // and section id before the entity goes to deductStuGold.
        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103039));
        VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
        videoSectionEntity.setvSectionName(studyChapterTask.getChapterName());
        videoSectionEntity.setvChapterName(studyChapterTask.getChapterName());
        videoSectionEntity.setvChapterID(detailEntity.getRecordId());
        videoSectionEntity.setvSectionID(detailEntity.getRecordId());
        videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
        videoSectionEntity.setvCoursseID(mStudyCourseTaskEntity.getCourseId());
        videoSectionEntity.setvStuCourseID(mStudyCourseTaskEntity.getvStuCourseID());
        mCourseInfoBll.deductStuGold(videoSectionEntity, mStudyCourseTaskEntity.getvStuCourseID());
    }

    /**
     * Statuses 0, 1 and 2 log the same event with a last argument of 0, 0 and 1, and only status 2
     * opens the report URL. Status 1 with report type "6" or "7" also shows the report
     * publish-time text as a toast. Other statuses do nothing.
     */
    private void onClickReportItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        int status = detailEntity.getStatus();
        switch (status) {
            case 0:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008),
                        studyChapterTask.getvChapterID(), studyChapterTask.getCourseId(), 0);
                break;
            case 1:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008),
                        studyChapterTask.getvChapterID(), studyChapterTask.getCourseId(), 0);
                if ("6".equals(detailEntity.getReportType()) || "7".equals(detailEntity.getReportType())) {
                    XesToastUtils.showToast(detailEntity.getReportPublishTime());
                }
                break;
            case 2:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103008),
                        studyChapterTask.getvChapterID(), studyChapterTask.getCourseId(), 1);
                OtherModuleEnter.openStudyReportActivity(mContext, detailEntity.getUrl());
                break;
        }
    }

    /**
     * Opens the report only for status 2; other statuses do nothing and log nothing.
     */
    private void onClickReportItemPhase(ChapterStatusDetailEntity detailEntity) {
    int status = detailEntity.getStatus();
    switch (status) {
        case 2:
            OtherModuleEnter.openStudyReportActivity(mContext, detailEntity.getUrl());
            break;
    }

}


    /**
     * Here status 1, not 2, is the one that opens the report URL.
     */
    private void onClickProgramReportItem(ChapterStatusDetailEntity detailEntity) {
        int status = detailEntity.getStatus();
        switch (status) {
            case 1:
                OtherModuleEnter.openStudyReportActivity(mContext, detailEntity.getUrl());
                break;
        }
    }

    /**
     * Statuses 2 and 3 open the reading module with the chapter's old plan id as chapterId and the
     * entry's book id; other statuses do nothing.
     */
    private void onClickPictureBookItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        int status = detailEntity.getStatus();
        switch (status) {
            case 2:
            case 3:
                String oldPlanId = studyChapterTask.getOldPlanId();
                String bookId = detailEntity.getEnglishBookId();
                Bundle bundle = new Bundle();
                bundle.putString("courseId", studyChapterTask.getCourseId());
                bundle.putString("chapterId", oldPlanId);
                bundle.putString("bookId", bookId);
                bundle.putString("stuCourseId", studyChapterTask.getvStuCourseID());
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
                ModuleData moduleData = new ModuleData(module, bundle);
                ModuleHandler.start((Activity) mContext,moduleData);
                break;
        }
    }

    /**
     * The status picks the page extra, 2 giving page 1 and 3 giving page 2, before the bundle goes
     * to ModuleTackHub.hubIwriterModule. Any other status builds the bundle and then drops it.
     */
    private void onClickAICompositionItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        Bundle bundle = new Bundle();
        bundle.putString("planId", studyChapterTask.getOldPlanId());
        bundle.putString("courseId", studyChapterTask.getCourseId());
        bundle.putString("stuCourseId", studyChapterTask.getvStuCourseID());
        bundle.putString("compositionId", detailEntity.getCompositionId());
        int status = detailEntity.getStatus();
        switch (status) {
            case 2:
                bundle.putInt("page", 1);
                ModuleTackHub.hubIwriterModule((Activity) mContext, bundle);
                break;
            case 3:
                bundle.putInt("page", 2);
                ModuleTackHub.hubIwriterModule((Activity) mContext, bundle);
                break;
        }
    }

    /**
     * Maps the status to haveDone: -1, 3 and 4 give true, 2 gives false, and anything else returns
     * before logging or launching. haveDone also picks which event is logged; for example, status
     * 4 logs studycenter_1103038 and opens the recorder with haveDone true.
     */
    private void onClickRecordVideoItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        boolean haveDone;
        int status = detailEntity.getStatus();
        switch (status) {
            case -1:
                haveDone = true;
                break;
            case 2:
                haveDone = false;
                break;
            case 3:
            case 4:
                haveDone = true;
                break;
            default:
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", studyChapterTask.getvStuCourseID());
        bundle.putString("courseId", studyChapterTask.getCourseId());
        bundle.putString("originPlanId", studyChapterTask.getOldPlanId());
        bundle.putString("classId", studyChapterTask.getClassId());
        bundle.putString("catalogId", studyChapterTask.getCatalogId());
        bundle.putString("taskId", detailEntity.getVideoId());
        // The raw status also goes along as text, so -1 becomes "-1".
        bundle.putString("status", detailEntity.getStatus() + "");
        bundle.putBoolean("haveDone", haveDone);
        if (haveDone) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext,
                    mContext.getString(R.string.studycenter_1103038));
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext,
                    mContext.getString(R.string.studycenter_1103037));
        }
        OtherModuleEnter.openRecordVideoActivity(mContext, bundle);
    }

    /**
     * Statuses 2 and 3 open the entry URL as online homework; other statuses do nothing.
     */
    private void onClickExpandExerciseItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        int status = detailEntity.getStatus();
        switch (status) {
            case 2:
            case 3:
                OtherModuleEnter.openOnlineHomeworkActivity(mContext, detailEntity.getUrl());
                break;
        }
    }

    /**
     * The event is logged before the permission check, so taps that then fail the check are
     * counted too. On failure only a toast appears. Otherwise morning reading opens with the
     * current user's student id and the chapter's old plan id as planId.
     */
    private void onClickMorningItem(int status, StudyChapterTaskEntity studyChapterTask) {
        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                mContext.getString(R.string.studycenter_1103028));
        //方法用于检查app是否具有录音和存储权限
        if (!XesPermission.checkPermissionNoAlert(ContextManager.getApplication(), new int[]{202, 205})) {
            XesToastUtils.showToast("请检查录音及存储权限");
            return;
        }
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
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
        bundle.putString("stuId", stuId);
        bundle.putString("courseId", studyChapterTask.getCourseId());
        bundle.putString("planId", studyChapterTask.getOldPlanId());
        bundle.putString("stuCourseId", studyChapterTask.getvStuCourseID());
        ModuleData moduleData = new ModuleData(module, bundle);
        ModuleHandler.start(mActivity,moduleData);
    }

    /**
     * Statuses 2 and 3 open the word test with the voice and pass paper ids and the aimPath
     * target. Status 1 is ignored without any message, and any other status shows a data-problem
     * toast.
     */
    private void onClickWordItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        int status = detailEntity.getStatus();
        switch (status) {
            case 2:
            case 3:
                Bundle bundle = new Bundle();
                bundle.putString("stuCourseId", studyChapterTask.getvStuCourseID());
                bundle.putString("courseId", studyChapterTask.getCourseId());
                bundle.putString("chapterId", studyChapterTask.getOldPlanId());
                bundle.putString("chapterName", studyChapterTask.getChapterName());
                bundle.putString("voicePaperId", detailEntity.getVoiceTestId());
                bundle.putString("missionPaperId", detailEntity.getPassTestId());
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
                ModuleData moduleData = new ModuleData(module, bundle);
                ModuleHandler.start((Activity) mContext,moduleData);
                break;
            case 1:
                break;
            default:
                XesToastUtils.showToast("数据有问题，请联系相关老师");
                break;
        }
    }

    /**
     * No status check is made; the opener receives the course, catalog and old plan ids, the
     * isTest flag and the entry's homework info JSON as they are.
     */
    private void onClickTestItem(ChapterStatusDetailEntity detailEntity, StudyChapterTaskEntity studyChapterTask) {
        StudyCenterEnter.openObjectiveHomeWork(mContext,
                studyChapterTask.getCourseId(), studyChapterTask.getvStuCourseID(), studyChapterTask.getCatalogId(),
                studyChapterTask.getOldPlanId(), studyChapterTask.getIsTest(), detailEntity.getHomeWorkInfoJson());
    }

    /**
     * Status 2 logs and starts live play. Statuses 4 and 5 log an event chosen by status (5 gives
     * studycenter_1103033, 4 gives studycenter_1103032) with the student, chapter, course and
     * class ids, then hand the chapter to deductStuGold as a VideoSectionEntity. Other statuses do
     * nothing.
     */
    private void onClickLiveItem(int status, StudyChapterTaskEntity studyChapterTask) {
        switch (status) {
            case 2:
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103001),
                        studyChapterTask.getvChapterID(), mStudyCourseTaskEntity.getCourseId());
                // The course ids come from the loaded course and the chapter id from the tapped
                // row.
                startLivePlay(mStudyCourseTaskEntity.getvStuCourseID(), mStudyCourseTaskEntity.getCourseId(),
                        studyChapterTask.getvChapterID());
                break;
            case 4:
            case 5:
                int pointId;
                if (status == 5) {
                    pointId = R.string.studycenter_1103033;
                } else {
                    pointId = R.string.studycenter_1103032;
                }
                String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                String sectionId = studyChapterTask.getvChapterID();
                String courseId = mStudyCourseTaskEntity.getCourseId();
                String classId = mStudyCourseTaskEntity.getClassID();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(pointId),
                        stuId, sectionId, courseId, classId);
                VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
                videoSectionEntity.setvSectionName(studyChapterTask.getChapterName());
                videoSectionEntity.setvChapterName(studyChapterTask.getChapterName());
                videoSectionEntity.setvChapterID(studyChapterTask.getvChapterID());
                videoSectionEntity.setvSectionID(studyChapterTask.getvChapterID());
                videoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity.getvSectionID());
                videoSectionEntity.setvCoursseID(mStudyCourseTaskEntity.getCourseId());
                videoSectionEntity.setvStuCourseID(mStudyCourseTaskEntity.getvStuCourseID());
                mCourseInfoBll.deductStuGold(videoSectionEntity, mStudyCourseTaskEntity.getvStuCourseID());
                break;
        }
    }

    /**
     * 判断是否有在线上课的权限
     */
    private void startLivePlay(final String vStuCourseID, final String courseId, final String sectionId) {
        // canSeeVideo returns a boolean and also takes a listener. When it returns true the
        // activity opens at once; when it returns false, the activity opens only if the listener
        // is later called with goon true.
        if (!AppBll.getInstance(mContext).canSeeVideo(new AppBll.OnSelectListener() {
            @Override
            public void onSelect(boolean goon) {
                if (goon) {
                    startLivePlayActivity(vStuCourseID, courseId, sectionId);
                }
            }
        })) {
            AppBll.getInstance(mContext.getApplicationContext());
        } else {
            AppBll.getInstance(mContext.getApplicationContext());
            startLivePlayActivity(vStuCourseID, courseId, sectionId);
        }
    }

    /**
     * 听录播
     */
    private void startLivePlayActivity(String vStuCourseID, String courseId, String sectionId) {
        // The final argument 2 is passed as-is to the live video entry.
        OtherModuleEnter.intentToLiveVideoActivity(((Activity) mContext), vStuCourseID, courseId, sectionId, 2);
    }


    /**
     * One callback serves every load, so the initial load, pull-down and refreshData all end here.
     */
    AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            // 下拉刷新数据完成
            mPullToRefreshListView.onRefreshComplete();
            // The refresh is completed before anything else, so the pull indicator stops even when
            // the result turns out empty. An empty result array changes nothing except clearing
            // isRefresh.
            if (objData.length > 0) {
                mStudyCourseTaskEntity = (StudyCourseTaskEntity) objData[0];
                if (mStudyCourseTaskEntity.getIsdayPrac() == 1) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,
                            mContext.getString(R.string.studycenter_1103036), mStudyCourseTaskEntity.getvStuCourseID(), "true");
                }
                // Each header shortcut is shown only when its flag equals 1; the daily-practice
                // flag also causes the event logged just above.
                mCalculateTv.setVisibility(mStudyCourseTaskEntity.getIsdayPrac() == 1 ? View.VISIBLE : View.GONE);
                // A hasGuide value of 0 or less hides the guide entry. A value of 2 shows it
                // without the red point, and any other positive value shows it with the red point;
                // for example, hasGuide 1 shows both.
                if (mStudyCourseTaskEntity.getHasGuide() > 0) {
                    mChineseGuide.setVisibility(View.VISIBLE);
                    if(mStudyCourseTaskEntity.getHasGuide() == 2){
                        mChineseGuideRedPoint.setVisibility(View.GONE);
                    }else {
                        mChineseGuideRedPoint.setVisibility(View.VISIBLE);
                    }
                }else {
                    mChineseGuide.setVisibility(View.GONE);
                }
                mAchievementTv.setVisibility(mStudyCourseTaskEntity.getIsExhibition() == 1 ? View.VISIBLE : View.GONE);
                mAiparenterTv.setVisibility(mStudyCourseTaskEntity.getIsAIPartner() == 1 ? View.VISIBLE : View.GONE);
                // The divider appears when at least one of the flags tested equals 1.
                mHorizontalLine.setVisibility(mStudyCourseTaskEntity.getIsdayPrac() == 1 ||
                        mStudyCourseTaskEntity.getIsExhibition() == 1
                        || mStudyCourseTaskEntity.getIsAIPartner() == 1||mStudyCourseTaskEntity.getHasGuide() ==1  ?  View.VISIBLE : View.GONE);
                if (mShareDataManager.getBoolean("app_device_notice_flag", false, 1)) {
                    mNotice.setVisibility(View.VISIBLE);
                } else {
                    mNotice.setVisibility(View.GONE);
                }
                // The listener runs before the emptiness check, so it is told about courses with
                // no chapters as well.
                if (mListener != null) {
                    mListener.onLoadDataSuccess(mStudyCourseTaskEntity);
                }
                if (mStudyCourseTaskEntity == null || mStudyCourseTaskEntity.getLstCaptureEntity().isEmpty()) {
                    // For an empty chapter list the empty state is shown, chapterEntities keeps
                    // its previous rows, and the simulation exam view is not refreshed.
                    PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.dataIsEmpty());
                    isRefresh = false;
                    return;
                } else {
                    chapterEntities.clear();
                    chapterEntities.addAll(mStudyCourseTaskEntity.getLstCaptureEntity());
                    mCourseAdapter.updateData(chapterEntities);
                    // Scrolls to the located chapter only when the position is above 0, below the
                    // chapter count, and the load was not a pull-down. For example, position 5
                    // with 12 chapters jumps on the first load and on refreshData, while a
                    // pull-down keeps the current position.
                    int autoLocateLivePlanPosition = mStudyCourseTaskEntity.getAutoLocateLivePlanPosition();
                    if(autoLocateLivePlanPosition > 0){
                        if(autoLocateLivePlanPosition < mStudyCourseTaskEntity.getLstCaptureEntity().size()){
                            if(!isRefresh) {
                                mPullToRefreshListView.setSelection(autoLocateLivePlanPosition);
                            }
                        }
                    }
                    // Runs after the adapter update on every non-empty load, so the header or
                    // footer matches the latest data.
                    addSimulationExamItem();
                }
            }
            isRefresh = false;
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // The base callback handles the failure first; then isRefresh is cleared and the pull
            // indicator stopped, so the next pull works normally.
            super.onDataFail(errStatus, failMsg);
            isRefresh = false;
            mPullToRefreshListView.onRefreshComplete();
        }
    };

    /**
     * Public reload for callers, without the loading page. Because isRefresh stays false, the list
     * still auto-scrolls to the located chapter.
     */
    public void refreshData() {
        loadData(false);
    }

    /**
     * getLiveList receives the load entity with all five constructor values, and its result
     * reaches this pager through getDataCallBack.
     */
    private void loadData(boolean showLoadingPage) {
        if (showLoadingPage) {
            PageDataLoadManager.newInstance().loadDataStyle(mPageDataLoadEntity.beginLoading());
        }
        mCourseInfoBll.getLiveList(mPageDataLoadEntity, mStuCouID, mCourseID, mPlanID, courseType, getDataCallBack);
    }

    /**
     * A single SimulationExamItem is created on first need and reused across loads; it is detached
     * and re-attached instead of being rebuilt.
     */
    private SimulationExamItem simulationExamItem;

    /**
     * First removes the view from both header and footer, since the previous load may have placed
     * it in either. Each removal has its own try, so a failure in one only gets logged and the
     * other still runs. When the exam exists with isHasEntrance 1, the view is added as a header
     * for position 0 or a footer for 1; any other position leaves it detached but still passes it
     * the exam data. With no exam, or a flag other than 1, it stays removed.
     */
    private void addSimulationExamItem() {
        ListView refreshableView = mPullToRefreshListView.getRefreshableView();
        try {
            if(simulationExamItem != null){
                refreshableView.removeHeaderView(simulationExamItem);
            }
        }catch (Exception e){
            logger.d(e.getMessage());
        }
        try {
            if(simulationExamItem != null){
                refreshableView.removeFooterView(simulationExamItem);
            }
        }catch (Exception e){
            logger.d(e.getMessage());
        }
        StudySimulationExamEntity simulationExam = mStudyCourseTaskEntity.getSimulationExam();
        if(simulationExam != null){
            if(simulationExam.getIsHasEntrance() == 1){
                if(simulationExamItem == null){
                    simulationExamItem = new SimulationExamItem(mContext);
                    simulationExamItem.setActivity(mActivity);
                }
                int entrancePosition = simulationExam.getEntrancePosition();
                if(entrancePosition == 0) {
                    refreshableView.addHeaderView(simulationExamItem);
                }else if(entrancePosition == 1) {
                    refreshableView.addFooterView(simulationExamItem);
                }
                simulationExamItem.setSimulationExam(simulationExam);
            }
        }
    }



    @Override
    public void onDestroy() {
        // The base teardown runs first, then the reused simulation exam view is cancelled if one
        // was ever created.
        super.onDestroy();
        if(simulationExamItem != null){
            simulationExamItem.cancel();
        }
    }
}
