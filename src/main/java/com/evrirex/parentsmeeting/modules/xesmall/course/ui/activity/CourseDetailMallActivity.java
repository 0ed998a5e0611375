/*
 * Shows a course detail page that reads course identifiers from the launching Intent or from a
 * JSON parameter string, asks CourseDetailBll for the detail data, and on success builds the
 * header tabs and hosts a CourseDetailMallFragment that renders the content. Tapping a tab asks
 * the fragment to scroll to that section, and initTitleType highlights one tab at a time. EventBus
 * is registered in onResume and unregistered in onPause, so the message-board and detail events
 * arrive only while the page is in the foreground. Back, orientation and pad full-screen handling
 * are shared between the activity, the fragment and SuYangDetailToolbarHelper. Analytics calls
 * depend on the bury parameter maps that arrive with the data, so they send nothing before the
 * first successful load.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.ShareClick;
import com.evrirex.parentsmeeting.modules.xesmall.course.OnCourseDetailListener;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base.SuYangDetailToolbarHelper;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailCourseMsg;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailEvent;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailsRecommendEvent;
import com.evrirex.parentsmeeting.modules.xesmall.home.activity.BaseFragmentActivity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallShare;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements ShareClick through showShare and getXesMallShare. The same showShare is also reached
 * from the header share button and from the fragment's listener.
 */
public class CourseDetailMallActivity extends BaseFragmentActivity implements ShareClick {

    private static final String TAG = "CourseDetailMallActivit";
    private TextView tvTitleCourse;
    private TextView tvTitleEvaluate;
    private TextView tvTitleMessage;
    private TextView tvTitleSummary;
    private TextView tvTitleOutline;
    /**
     * Section ids passed both to the fragment's scrollToView and to initTitleType. TITLE_DEFAULT
     * is the starting state, and initTitleType ignores it as a target.
     */
    public static final int TITLE_DEFAULT = 1;
    public static final int TITLE_RECOMMEND = 2;
    public static final int TITLE_COURSE = 3;
    public static final int TITLE_OUTLINE = 4;
    public static final int TITLE_SUMMARY = 5;
    public static final int TITLE_MESSAGE = 6;
    public static final int TITLE_EVALUATE = 7;

    /**
     * Tab labels sent as the "tab_type" value in the click and show analytics events built by
     * buryClickTab and buryShowTab.
     */
    public static final String DEFAULT_TAB = "默认";
    public static final String COURSE_TAB = "课程";
    public static final String EVALUATE_TAB = "评价";
    public static final String SUMMARY_TAB = "简章";
    public static final String OUTLINE_TAB = "大纲";
    public static final String MESSAGE_TAB = "留言板";

    /**
     * The destination field below is filled only from the JSON parameter. optInt gives 0 when the
     * key is absent, and the value is handed to the fragment once, when the fragment is first
     * created.
     */
    public static final int DESTINATION_OUTLINE = 1;

    /**
     * 进入页面后需要定位到的位置
     */
    private int destination;

    private View vTitleMain;

    /**
     * 课程标题
     */
    private View llTitleCourse;
    /**
     * 评价标题
     */
    private View llTitleEvaluate;
    /**
     * Containers that are shown or hidden together with their title text views. The message
     * container starts hidden and is shown only by a Message event whose what is 200.
     */
    private View llTitleMessage;
    private View llTitleSummary;
    private View llTitleOutline;

    /**
     * 课程标题小标记
     */
    private View tab_course;
    /**
     * 评价标题小标记
     */
    private View tab_evaluate;
    /**
     * 简章标记
     */
    private View tab_summary;
    /**
     * 大纲标题小标记
     */
    private View tab_outline;
    /**
     * 留言板标题小标记
     */
    private View tab_audition;
    /**
     * Share and back buttons are hidden while the pad is in full screen and shown again when it
     * leaves full screen, as set in onPadFullScreenClick.
     */
    private ImageButton btnShare;
    private ImageButton ivBack;


    /**
     * Taken from the Intent and replaced by the JSON parameter when one is present. After a
     * successful load, the cached "classid" analytics value is overwritten with the class id from
     * the course message.
     */
    private String classId;

    /**
     * Null until the first successful load. onConfigurationChanged checks it before reading the
     * banner flag, so rotating earlier does nothing here.
     */
    private CourseDetailMallEntity mCourseDetailMallEntity;

    /**
     * showShare refuses to share and shows a toast while this is still null.
     */
    private CourseDetailCourseMsg publicMsg;
    /**
     * 课程详情
     */
    private CourseDetailMallFragment mCourseDetailMallFragment;
    /**
     * Created lazily by getXesMallShare. onActivityResult forwards results to it only after
     * something has asked for it.
     */
    private XesMallShare xesMallShare;
    /**
     * Starts at TITLE_DEFAULT so the first real selection always passes the inequality check in
     * initTitleType. The tab click handlers skip scrolling when their tab is already current.
     */
    private int mCurrentTitleType = TITLE_DEFAULT;
    /**
     * Static, so it is shared by every instance of this page. setActivityHeader overwrites it for
     * each visible section in the order evaluation, outline, summary, so the last present one
     * wins. For example, with evaluation and outline but no description it ends as TITLE_OUTLINE.
     * When none of the three exist it keeps its previous value.
     */
    public static int LAST_CARRENT_TITYLE_TYPE = TITLE_DEFAULT;

    /**
     * Built once and reused on every reload, so the loading, error and empty tips stay tied to the
     * same content container.
     */
    private DataLoadEntity mDataLoadEntity;
    private String mCourseId;
    private String mBatchId;
    private String mGroupId;

    private CourseDetailBll mCourseDetailBll;
    private CourseDetailEntity mCourseDetailEntity;

    /**
     * A RESULT_OK for this request reloads the course data. A RESULT_OK for the next code finishes
     * this page with RESULT_OK.
     */
    public static final int REQUEST_CODE = 16;
    public static final int REQ_CODE_FORWARD_DETAIL_EXCHANGE_SUCC = 17;

    private String fromUrl;
    /**
     * Evaluated once in onCreate. It decides whether back presses use the pad path, which reads
     * the current configuration and calls the fragment, or the phone path, which uses isLandscape.
     */
    private boolean mIsSupportPad;
    /**
     * Updated only in onConfigurationChanged and only when the loaded entity has a banner. The
     * phone back path uses it to rotate to portrait instead of leaving the page.
     */
    private boolean isLandscape;
    private SuYangDetailToolbarHelper toolbarHelper;

    /**
     * Keys under which getCourseData and onDataSuccess store values with BaseCacheData.addUmsData.
     */
    private static final String DATA_COURSE_ID = "courseid";
    private static final String DATA_GROUP_ID = "groupid";
    private static final String DATA_CLASS_ID = "classid";
    private static final String DATA_FROM_URL = "fromUrl";
    private static final String DATA_DESTINATION = "destination";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_detail_mall);
        super.onCreate(savedInstanceState);
        // Records the login state now so the first initData call sees no change. The first load is
        // still triggered there, because isCreatePosted is false.
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        toolbarHelper = new SuYangDetailToolbarHelper(this);
        initViews();
        initEvent();

        // Must run before setConfigurationForPad, which acts only when pad support is on.
        mIsSupportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this);

        setConfigurationForPad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on every resume because onPause unregisters. It happens before
        // initData, so the page is subscribed while the load runs.
        registerEventBus();
        initData();
    }


    //判断用户是否已经登录
    boolean haveLogin = false;

    /**
     * Finds every header view. The evaluation and message tabs start hidden until the loaded data
     * or a Message event shows them.
     */
    private void initViews() {
        vTitleMain = findViewById(R.id.rl_xesmall_detail_title_main);
        llTitleCourse = findViewById(R.id.ll_xesmall_detail_title_content_course);
        tvTitleCourse = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_course);
        llTitleEvaluate = findViewById(R.id.ll_xesmall_detail_title_content_evaluate);
        tvTitleEvaluate = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_evaluate);
        llTitleEvaluate.setVisibility(View.GONE);
        llTitleMessage = findViewById(R.id.ll_xesmall_detail_title_content_audition);
        tvTitleMessage = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_audition);
        llTitleMessage.setVisibility(View.GONE);
        llTitleSummary = findViewById(R.id.ll_xesmall_detail_title_content_summary);
        tvTitleSummary = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_summary);
        llTitleOutline = findViewById(R.id.ll_xesmall_detail_title_content_outline);
        tvTitleOutline = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_outline);
        tab_course = findViewById(R.id.tab_course);
        tab_evaluate = findViewById(R.id.tab_evaluate);
        tab_outline = findViewById(R.id.tab_outline);
        tab_audition = findViewById(R.id.tab_audition);
        tab_summary = findViewById(R.id.tab_summary);

        btnShare = (ImageButton) findViewById(R.id.imgbtn_xesmall_detail_share);
        ivBack = findViewById(R.id.imgbtn_xesmall_title_back);
    }

    private void initEvent() {
        // Every tab handler follows the same pattern. Nothing happens when the tab is already
        // current. Otherwise the fragment is asked to scroll if it exists yet, and the click
        // analytics event is sent even when it does not.
        tvTitleCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_COURSE) { //设置按钮响应事件
                    if (mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.scrollToView(TITLE_COURSE);
                    }
                    buryClickTab(COURSE_TAB);
                }
            }
        });
        tvTitleEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_EVALUATE) { //设置按钮响应事件
                    if (mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.scrollToView(TITLE_EVALUATE);
                    }
                    buryClickTab(EVALUATE_TAB);
                }

            }
        });
        tvTitleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_MESSAGE) { //设置按钮响应事件
                    if (mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.scrollToView(TITLE_MESSAGE);
                    }
                    buryClickTab(MESSAGE_TAB);
                }

            }
        });
        tvTitleSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_SUMMARY) { //设置按钮响应事件
                    if (mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.scrollToView(TITLE_SUMMARY);
                    }
                    buryClickTab(SUMMARY_TAB);
                }
            }
        });
        tvTitleOutline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_OUTLINE) { //设置按钮响应事件
                    if (mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.scrollToView(TITLE_OUTLINE);
                    }
                    buryClickTab(OUTLINE_TAB);
                }
            }
        });

        // Opens the share sheet and then records the share click. The click record is sent only
        // when bury parameters have been loaded.
        btnShare.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showShare();
                buryClickShare();
            }
        });

        // Mirrors onBackPressed, but calls finish directly. On a pad in landscape with a fragment
        // present, the fragment is told to leave full screen. On a phone in landscape, the page is
        // rotated to portrait. In every other case the page closes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsSupportPad) {
                    final int orientation = getResources().getConfiguration().orientation;
                    final boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

                    if (landscape && null != mCourseDetailMallFragment) {
                        mCourseDetailMallFragment.onPadFullScreenClick(false);
                        return;
                    }
                    finish();
                } else {
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                }

            }
        });

    }

    public int getCurrentTitleType() {
        return mCurrentTitleType;
    }

    /**
     * Does nothing when the requested type equals the current one or is TITLE_DEFAULT. Otherwise
     * all five tabs are reset to grey, normal size with markers hidden, and then the chosen tab is
     * highlighted. For example, going from TITLE_COURSE to TITLE_OUTLINE leaves the outline tab
     * dark, size 17 and marked, while every other tab is grey, size 13 and unmarked. A type with
     * no case, such as TITLE_RECOMMEND, still becomes current but leaves no tab highlighted.
     */
    public void initTitleType(int showTitiType, boolean isTab) {
        if (showTitiType != mCurrentTitleType) {
            if (showTitiType == TITLE_DEFAULT) {
                return;
            }
            mCurrentTitleType = showTitiType; //更新当前类型
            tvTitleCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvTitleMessage.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvTitleSummary.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvTitleOutline.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
            tvTitleEvaluate.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));

            // setTextSize with a plain number uses scaled sp units, so 13 and 17 follow the user's
            // font-size setting.
            tvTitleCourse.setTextSize(normalSize);
            tvTitleMessage.setTextSize(normalSize);
            tvTitleSummary.setTextSize(normalSize);
            tvTitleOutline.setTextSize(normalSize);
            tvTitleEvaluate.setTextSize(normalSize);
            tab_course.setVisibility(View.GONE);
            tab_evaluate.setVisibility(View.GONE);
            tab_outline.setVisibility(View.GONE);
            tab_audition.setVisibility(View.GONE);
            tab_summary.setVisibility(View.GONE);

            if (mCourseDetailMallFragment != null) {
                // The fragment is told true only when the summary section becomes current, and
                // false for every other section.
                mCourseDetailMallFragment.setFeedbackAndSetupVisibility(mCurrentTitleType == TITLE_SUMMARY);
            }
            switch (mCurrentTitleType) {
                case TITLE_COURSE: //课程标题
                    tvTitleCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    tvTitleCourse.setTextSize(selectedSize);
                    tab_course.setVisibility(View.VISIBLE);
                    break;
                case TITLE_MESSAGE: //留言板标题
                    tvTitleMessage.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    tvTitleMessage.setTextSize(selectedSize);
                    tab_audition.setVisibility(View.VISIBLE);
                    break;
                case TITLE_SUMMARY:
                    tvTitleSummary.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    tvTitleSummary.setTextSize(selectedSize);
                    tab_summary.setVisibility(View.VISIBLE);
                    break;
                case TITLE_OUTLINE: //大纲标题
                    tvTitleOutline.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    tvTitleOutline.setTextSize(selectedSize);
                    tab_outline.setVisibility(View.VISIBLE);
                    break;

                case TITLE_EVALUATE:
                    tvTitleEvaluate.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    tvTitleEvaluate.setTextSize(selectedSize);
                    tab_evaluate.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The first call loads data because isCreatePosted is false. Later calls reload only when the
     * login state changed since the previous check. For example, if a user logs in elsewhere and
     * comes back, the previous value is false and the current one is true, so the data is
     * reloaded. Otherwise only the subject is restored from the saved bury parameters, because
     * onPause clears it.
     */
    private void initData() {
        boolean currentIsLogined = haveLogin;

        haveLogin = AppBll.getInstance().isAlreadyLogin();

        if (isCreatePosted && currentIsLogined == haveLogin) {
            //再次进入时重新设置所属科目
            if (outPublicBuryParams != null) {
                MallDescUtil.setSubject(String.valueOf(outPublicBuryParams.get("subject_id")), mContext);
            }
        } else {
            isCreatePosted = true;
            getCourseData();
        }

        //默认的标题改变
        MallDescUtil.setDesc("course_detail_top_tab_course_name", new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String desc) {
                tvTitleCourse.setText(desc);
            }
        });
    }

    private void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, and onActivityResult may call
        // this before onResume does.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean isFirstRequest = true;

    /**
     * Called from the first initData, after a login change and after a successful REQUEST_CODE
     * result. Each call rereads the Intent extras, lets the JSON parameter override them, caches
     * the analytics ids, shows the loading state and starts the detail request.
     */
    private void getCourseData() {
        if (isFirstRequest) {
            isFirstRequest = false;
        }
        mCourseId = this.getIntent().getStringExtra("vCourseId");
        mBatchId = this.getIntent().getStringExtra("batchId");
        mGroupId = this.getIntent().getStringExtra("groupId");
        classId = this.getIntent().getStringExtra("classId");
        mCourseDetailBll = new CourseDetailBll(mContext);
        fromUrl = this.getIntent().getStringExtra("fromUrl");
        String jsonparam = this.getIntent().getStringExtra("extrakey_jsonparam");
        // JSON keys that are missing become empty strings through optString. A JSON parameter
        // without groupId therefore replaces a groupId from the Intent with "".
        if (!TextUtils.isEmpty(jsonparam)) {
            parseH5Param(jsonparam);
        }
        BaseCacheData.addUmsData(DATA_COURSE_ID, mCourseId);
        // Null ids are stored as empty strings. The course id is stored as read.
        BaseCacheData.addUmsData(DATA_GROUP_ID, mGroupId == null ? "" : mGroupId);
        BaseCacheData.addUmsData(DATA_CLASS_ID, classId == null ? "" : classId);
        BaseCacheData.addUmsData(DATA_FROM_URL, fromUrl == null ? "" : fromUrl);

        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_course_detail_mall_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_default)
                    .setOverrideBackgroundColor();
            mDataLoadEntity.setShowLoadingBackground(false);
        }
        CourseDetailBll.postDataLoadEvent(mDataLoadEntity.beginLoading());

        // Any exception from reportFullyDrawn is ignored, so the detail request below still runs.
        try {
            reportFullyDrawn();
        } catch (Exception e) {
        }

        mCourseDetailBll.getCourseDetail(mDataLoadEntity, mCourseId, mGroupId, classId, mBatchId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first callback element is expected to be the parsed page entity.
                CourseDetailMallEntity courseDetailMallEntity = (CourseDetailMallEntity) objData[0];
                onDataSuccess(courseDetailMallEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Failures are left to the base callback and the data-load entity. The page itself
                // keeps no failure state.
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    /**
     * Invalid JSON shows an error toast and finishes the page. Fields parsed before the failure
     * keep their new values.
     */
    private void parseH5Param(String jsonpstr) {
        try {
            JSONObject jb = new JSONObject(jsonpstr);
            mCourseId = jb.optString("vCourseId");
            mBatchId = jb.optString("batchId");
            mGroupId = jb.optString("groupId");
            classId = jb.optString("classId");
            fromUrl = jb.optString("fromUrl");
            destination = jb.optInt("destination");
        } catch (Exception e) {
            e.printStackTrace();
            XesToastUtils.showToast(mContext, "课程类型错误");
            finish();
        }

    }

    /**
     * Both maps come from the loaded entity. Until then, the null and empty checks in initData,
     * the bury helpers and getPvBuryParams turn those paths into no-ops.
     */
    private Map<String, Object> outPublicBuryParams;
    private Map<String, Object> pvParams;

    /**
     * Runs on each successful load, including reloads. The entity and analytics maps are stored
     * first, then the toolbar is given the data, then the header tabs are built, and last the
     * fragment is added or updated. The subject_id lookup is passed through String.valueOf, so a
     * missing key yields the text "null".
     */
    private void onDataSuccess(CourseDetailMallEntity courseDetailMallEntity) {
        mCourseDetailMallEntity = courseDetailMallEntity;
        publicMsg = courseDetailMallEntity.getCourseMsg();
        pvParams = courseDetailMallEntity.getPvBuryParam();
        outPublicBuryParams = courseDetailMallEntity.getOutPublicBuryParam();
        MallDescUtil.setSubject(String.valueOf(outPublicBuryParams.get("subject_id")), mContext);
        BaseCacheData.addUmsData(DATA_CLASS_ID, publicMsg.getClassId());
        if (toolbarHelper != null) {
            toolbarHelper.setData(mCourseDetailMallEntity);
        }
        setActivityHeader();
        addMallFragmentToActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseDetailEvent.OnGetCourseDetailData onGetCourseDetailData) {
        mCourseDetailEntity = onGetCourseDetailData.getCourseDetailEntity();
        if (mCourseDetailEntity == null) {
            return;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Message message) {
        if (message != null && message.what == 200) {
            tvTitleMessage.setVisibility(View.VISIBLE);
            llTitleMessage.setVisibility(View.VISIBLE);
            logger.d("留言板成功");
        } else {
            tvTitleMessage.setVisibility(View.GONE);
            llTitleMessage.setVisibility(View.GONE);
            logger.d("留言板失败");
        }
    }


    //字体放大的尺寸
    private int normalSize = 13;
    /**
     * Tab text sizes in sp used by initTitleType: normalSize for the grey tabs and selectedSize
     * for the highlighted one.
     */
    private int selectedSize = 17;
    /**
     * False until initData has started the first load, then stays true for the life of the
     * activity.
     */
    private boolean isCreatePosted;

    /**
     * With a banner, content starts at the top edge. Without one, it is pushed below the status
     * bar plus a 44dp title bar. For example, at density 3 with a 72px status bar, the margin is
     * 72 + 132 = 204px. The course tab is always reported as shown, and the other tabs only when
     * their section exists.
     */
    private void setActivityHeader() {
        RelativeLayout container = (RelativeLayout) findViewById(R.id.rl_course_detail_mall_content);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (mCourseDetailMallEntity.isHaveBanner()) {
            params.topMargin = 0;
        } else {
            params.topMargin = XesBarUtils.getStatusBarHeight(this) + XesDensityUtils.dp2px(44);
        }
        buryShowTab(COURSE_TAB);
        if (mCourseDetailMallEntity.isHaveEvaluation()) {
            tvTitleEvaluate.setVisibility(View.VISIBLE);
            llTitleEvaluate.setVisibility(View.VISIBLE);
            LAST_CARRENT_TITYLE_TYPE = TITLE_EVALUATE;
            buryShowTab(EVALUATE_TAB);
        } else {
            tvTitleEvaluate.setVisibility(View.GONE);
            llTitleEvaluate.setVisibility(View.GONE);
        }
        if (mCourseDetailMallEntity.isHavaOutline()) {
            tvTitleOutline.setVisibility(View.VISIBLE);
            llTitleOutline.setVisibility(View.VISIBLE);
            LAST_CARRENT_TITYLE_TYPE = TITLE_OUTLINE;
            buryShowTab(OUTLINE_TAB);
        } else {
            tvTitleOutline.setVisibility(View.GONE);
            llTitleOutline.setVisibility(View.GONE);
        }
        if (mCourseDetailMallEntity.isHaveDescription()) {//简章
            tvTitleSummary.setVisibility(View.VISIBLE);
            llTitleSummary.setVisibility(View.VISIBLE);
            LAST_CARRENT_TITYLE_TYPE = TITLE_SUMMARY;
            buryShowTab(SUMMARY_TAB);
        } else {
            tvTitleSummary.setVisibility(View.GONE);
            llTitleSummary.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Fragment
     */
    private void addMallFragmentToActivity() {
        // On a reload, the existing fragment only receives the new entity. The destination and
        // orientation listener are set once, when the fragment is first added.
        // commitAllowingStateLoss lets the add go through even if the load finishes after the
        // activity state was saved, instead of throwing.
        if (mCourseDetailMallFragment != null) {
            mCourseDetailMallFragment.setCourseDetailMallEntity(mCourseDetailMallEntity);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            mCourseDetailMallFragment = new CourseDetailMallFragment();
            mCourseDetailMallFragment.setCourseDetailMallEntity(mCourseDetailMallEntity);
            mCourseDetailMallFragment.setDestination(destination);
            // The fragment reports video orientation changes here, and they are passed on to the
            // toolbar helper.
            mCourseDetailMallFragment.setOnOrientationListener(new OnVideoOrientation() {
                @Override
                public void onOrientation(boolean isLandscape) {
                    if (toolbarHelper != null) {
                        toolbarHelper.setOrientation(isLandscape);
                    }
                }
            });
            transaction.add(R.id.fl_course_detail_mall_content, mCourseDetailMallFragment, "mall");
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, while the bus is still unregistered from onPause.
        // The page therefore subscribes again before reloading. The following initData sees
        // isCreatePosted set and reloads again only if the login state changed.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            registerEventBus();
            getCourseData();
        } else if (requestCode == REQ_CODE_FORWARD_DETAIL_EXCHANGE_SUCC && resultCode == RESULT_OK) {
            finish(Activity.RESULT_OK);
        }
        // Every result, whatever its request code, is also handed to the share helper once it
        // exists.
        if (xesMallShare != null) {
            xesMallShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 模版展示页分享
     */
    @Override
    public void showShare() {
        if (publicMsg != null) {
            ShareEntity shareBean = new ShareEntity();
            shareBean.setTitle(publicMsg.getCourseTitle()); //title
            if(TextUtils.isEmpty(publicMsg.getCourseTouchUrl())) {
                shareBean.setUrl(AppConfig.HOST_TOUCH);
            }else{
                shareBean.setUrl(publicMsg.getCourseTouchUrl()); //url
            }
            shareBean.setDescription(AppSDkInfo.getSogLen()); //description
            shareBean.setTip("课程分享"); //分享提示语
            shareBean.setShareType(1); // 分享类型
            shareBean.setAgentKey("courseDetailVideo");//分享码
            shareBean.setBusinessId(4); // 业务id
            XesShare.openXesShare(CourseDetailMallActivity.this,
                    shareBean, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareListener() {
                        @Override
                        public void onSuccess(int i) {
                        }

                        @Override
                        public void onCancel(int i) {
                        }

                        @Override
                        public void onFailed(int i) {
                        }
                    });
        } else {
            XesToastUtils.showToast(mContext, "课程信息还未加载完成，请稍后分享！");
        }
    }

    @Override
    public XesMallShare getXesMallShare() {
        if (xesMallShare == null) {
            xesMallShare = new XesMallShare();
        }
        return xesMallShare;
    }

    /**
     * Also clears this activity from ContextInstance, in addition to leaving the bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ContextInstance.getInstance().clear(this);

    }

    /**
     * The listener handed out here shares through showShare, opens customer service with two fixed
     * ids, and forwards only the vertical scroll offset to the toolbar helper.
     */
    public OnCourseDetailListener getOnCourseDetailListener() {
        return onCourseDetailListener;
    }

    /**
     * 传递关于课程一些事件
     */
    OnCourseDetailListener onCourseDetailListener = new OnCourseDetailListener() {
        @Override
        public void onCourseShare() {
            showShare();
        }

        @Override
        public void onAdviceClick() {
            CustomServiceProvider.openCustomService(mContext, "17", "29");
        }

        @Override
        public void onScroll(int scrollX, int scrollY) {
            if (toolbarHelper != null) {
                toolbarHelper.onScroll(scrollY);
            }
        }
    };

    /**
     * The subject is cleared while the page is not visible. It is set again by initData on resume,
     * or by onDataSuccess after a reload.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //只需要Resume后接收通知
        EventBus.getDefault().unregister(this);
        MallDescUtil.setSubject("", mContext);
    }

    /**
     * 推荐信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecommendCourse(final CourseDetailsRecommendEvent event) {
    }

    /**
     * Implemented in addMallFragmentToActivity, where the fragment's landscape flag is forwarded
     * to the toolbar helper.
     */
    public interface OnVideoOrientation {
        void onOrientation(boolean isLandscape);
    }

    /**
     * fromUrl is added only when it is non-empty. No batchId is added, so getCourseData reads it
     * as null.
     */
    public static void intentTo(Context context, String courseId, String groupId, String classId, String fromUrl) {
        Intent intent = new Intent(context, CourseDetailMallActivity.class);
        intent.putExtra("vCourseId", courseId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("classId", classId);
        if (!TextUtils.isEmpty(fromUrl)) {
            intent.putExtra("fromUrl", fromUrl);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the first overload, but also passes batchId, which getCourseData sends with the
     * detail request.
     */
    public static void intentTo(Context context, String courseId, String groupId, String classId, String fromUrl, String batchId) {
        Intent intent = new Intent(context, CourseDetailMallActivity.class);
        intent.putExtra("vCourseId", courseId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("classId", classId);
        intent.putExtra("batchId", batchId);
        if (!TextUtils.isEmpty(fromUrl)) {
            intent.putExtra("fromUrl", fromUrl);
        }
        context.startActivity(intent);
    }

    /**
     * Requires an Activity context and stores the boolean under the "showActivity" extra key.
     */
    public static void intentTo(Activity context, String courseId, String groupId, String classId, boolean notShowActivity, String fromUrl) {
        Intent intent = new Intent(context, CourseDetailMallActivity.class);
        intent.putExtra("vCourseId", courseId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("classId", classId);
        intent.putExtra("showActivity", notShowActivity);
        if (!TextUtils.isEmpty(fromUrl)) {
            intent.putExtra("fromUrl", fromUrl);
        }
        context.startActivity(intent);
    }

    /**
     * Same decision as the header back button. On a pad in landscape with a fragment present, the
     * fragment leaves full screen and the press is consumed. On a phone in landscape, the page
     * rotates to portrait. Only otherwise does normal back handling run.
     */
    @Override
    public void onBackPressed() {
        if (mIsSupportPad) {
            final int ori = getResources().getConfiguration().orientation; //获取屏幕方向
            final boolean landscape = (ori == Configuration.ORIENTATION_LANDSCAPE);//为横屏

            if (landscape && null != mCourseDetailMallFragment) {
                mCourseDetailMallFragment.onPadFullScreenClick(false);
                return;
            }
            super.onBackPressed();
        } else {
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * When pad support is on, marks the resources' Configuration as portrait. onPadFullScreenClick
     * later writes the same field, and the pad back handlers read it to decide whether to leave
     * full screen or close.
     */
    private void setConfigurationForPad() {
        if (mIsSupportPad) {
            final Configuration configuration = getResources().getConfiguration();
            configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Only pages whose loaded entity has a banner react. Landscape sets the window's full-screen
     * flag and portrait clears it, and the toolbar helper is told the new state. Without a banner,
     * isLandscape keeps its previous value.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //判断当前是否横屏
        if (mCourseDetailMallEntity != null && mCourseDetailMallEntity.isHaveBanner()) {
            isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (toolbarHelper != null) {
                toolbarHelper.onScreenOrientationChanged(isLandscape);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Turns pad full screen on or off, records the matching orientation in the resources'
     * Configuration, and sets or clears the window full-screen flag. The back and share buttons
     * are hidden while full screen is on.
     */
    public void onPadFullScreenClick(boolean isFull) {
        WindowAdaptionUtil.setFullScreen(this, isFull);
        Configuration configuration = getResources().getConfiguration();
        if (isFull) {
            configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;//横屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            configuration.orientation = Configuration.ORIENTATION_PORTRAIT;//竖屏
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (toolbarHelper != null) {
            toolbarHelper.onScreenOrientationChanged(isFull);
        }
        if (isFull) {
            ivBack.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends nothing until the public bury map has been loaded and is non-empty. The whole map is
     * sent as JSON.
     */
    private void buryClickShare() {
        if (!XesEmptyUtils.isEmpty(outPublicBuryParams)) {
            XrsBury.clickBury4id("click_08_56_002", GSONUtil.GsonString(outPublicBuryParams));
        }
    }

    /**
     * Copies the shared map before adding tab_type, so the stored outPublicBuryParams never gains
     * that key.
     */
    private void buryClickTab(String tab) {
        if (!XesEmptyUtils.isEmpty(outPublicBuryParams)) {
            Map<String, Object> data = new HashMap<>();
            data.putAll(outPublicBuryParams);
            data.put("tab_type", tab);
            XrsBury.clickBury4id("click_08_56_058", GSONUtil.GsonString(data));
        }
    }

    /**
     * Uses the same copy-then-add approach as buryClickTab, but sends a show event instead of a
     * click event.
     */
    private void buryShowTab(String tab) {
        if (!XesEmptyUtils.isEmpty(outPublicBuryParams)) {
            Map<String, Object> data = new HashMap<>();
            data.putAll(outPublicBuryParams);
            data.put("tab_type", tab);
            XrsBury.showBury4id("show_08_56_058", GSONUtil.GsonString(data));
        }
    }

    @Override
    protected Object getPvBuryParams() {
        if (!XesEmptyUtils.isEmpty(pvParams)) {
            return GSONUtil.GsonString(pvParams);
        } else {
            return null;
        }
    }

    /**
     * Always returns true, unlike the parameter lookup above, which can return null.
     */
    @Override
    protected boolean needAutoPvBury() {
        return true;
    }
}
