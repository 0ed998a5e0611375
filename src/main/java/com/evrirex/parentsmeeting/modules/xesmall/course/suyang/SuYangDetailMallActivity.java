/*
 * Shows a course detail screen for one project id. Each resume may read course ids from intent
 * extras or a JSON parameter, load a CourseDetailMallEntity through
 * CourseDetailBll.getSuYangDetail, then set up the title tabs and attach or refresh the single
 * SuYangMallFragment. Title tab taps ask that fragment to scroll to a section, and initTitleType
 * highlights whichever section becomes current. Tracking calls all read outPublicBuryParams, which
 * only arrive with a successful load, so they do nothing before it. EventBus registration follows
 * the resume and pause cycle, and the back paths leave landscape or full screen before they finish
 * the activity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang;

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
 * Implements ShareClick through showShare and getXesMallShare; getXesMallShare creates the
 * XesMallShare lazily, and onActivityResult forwards every result to it once it exists.
 */
public class SuYangDetailMallActivity extends BaseFragmentActivity implements ShareClick {
    /**
     * Tab names sent as the tab_type value of the tab click and tab show tracking events; nothing
     * else in this class compares them.
     */
    public static final String OUTLINE_TAB = "大纲";
    public static final String MESSAGE_TAB = "留言板";
    public static final String EVALUATE_TAB = "评价";
    public static final String SHOW_TAB = "作品";
    public static final String COURSE_TAB = "课程";
    public static final String SUMMARY_TAB = "简章";
    private static final String TAG = "CourseDetailMallActivit";
    /**
     * Section ids stored in mCurrentTitleType and passed to the fragment's scrollToView.
     * initTitleType ignores TITLE_DEFAULT, so TITLE_DEFAULT only marks that no tab has been chosen
     * yet.
     */
    public static final int TITLE_DEFAULT = 1;
    public static final int TITLE_RECOMMEND = 2;
    public static final int TITLE_COURSE = 3;
    public static final int TITLE_OUTLINE = 4;
    public static final int TITLE_SUMMARY = 5;
    public static final int TITLE_MESSAGE = 6;
    public static final int TITLE_EVALUATE = 7;
    public static final int TITLE_SHOW = 8;
    /**
     * Static, so every instance of this activity shares it. setActivityHeader overwrites it in the
     * order evaluate, outline, show, summary, leaving the last of those the course has. For
     * example, a course with evaluation and show but no outline or description leaves TITLE_SHOW;
     * a course with none keeps the earlier value.
     */
    public static int LAST_CARRENT_TITYLE_TYPE = TITLE_DEFAULT;
    private View tab_summary;
    private View tab_course;
    private DataLoadEntity mDataLoadEntity;
    /**
     * Set when the first load starts; together with the login flag it lets initData skip reloading
     * on later resumes.
     */
    private boolean isCreatePosted;
    /**
     * Written only in onConfigurationChanged, and only for courses with a banner; the phone
     * branches of both back paths read it to choose between rotating to portrait and leaving.
     */
    private boolean isLandscape;
    private static final String DATA_DESTINATION = "destination";
    /**
     * pvParams and outPublicBuryParams both come from getOutPublicBuryParam in onDataSuccess and
     * stay null until the first load succeeds.
     */
    private Map<String, Object> pvParams;
    private Map<String, Object> outPublicBuryParams;

    /**
     * 是否支持平板适配
     */
    private boolean mIsSupportPad;
    /**
     * When a REQUEST_CODE request returns RESULT_OK, onActivityResult reloads the course; when a
     * REQ_CODE_FORWARD_DETAIL_EXCHANGE_SUCC request returns RESULT_OK, it closes this screen with
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 16;
    public static final int REQ_CODE_FORWARD_DETAIL_EXCHANGE_SUCC = 17;
    /**
     * The listener given to the fragment in addMallFragmentToActivity implements this and passes
     * the orientation on to the toolbar helper.
     */
    public interface OnVideoOrientation {
        void onOrientation(boolean isLandscape);
    }

    /**
     * Text sizes for unselected and selected title tabs; TextView.setTextSize with a plain number
     * reads them as scaled pixels.
     */
    private int normalSize = 13;
    private int selectedSize = 17;

    /**
     * getCourseData overwrites these on every call, first from the intent extras and then from the
     * JSON param when one is present.
     */
    private String mCourseId;
    private String mGroupId;
    private String classId;

    private TextView tvTitleCourse;
    private View llTitleEvaluate;
    private TextView tvTitleEvaluate;
    private View llTitleMessage;
    private TextView tvTitleMessage;
    private TextView tvTitleOutline;
    private TextView tvTitleSummary;

    private ImageButton btnShare;
    private ImageButton ivBack;

    private CourseDetailMallEntity mCourseDetailMallEntity;
    private SuYangMallFragment mCourseDetailMallFragment;
    /**
     * The highlighted tab; the tab click handlers skip both scrolling and tracking when the tapped
     * tab is already current.
     */
    private int mCurrentTitleType = TITLE_DEFAULT;
    private View llTitleOutline;
    private View llTitleShow;
    private TextView tvTitleShow;
    private View tab_outline;
    private View tab_show;
    private View tab_evaluate;
    private CourseDetailEntity mCourseDetailEntity;
    private static final String DATA_COURSE_ID = "courseid";
    private static final String DATA_GROUP_ID = "groupid";
    private static final String DATA_CLASS_ID = "classid";
    private static final String DATA_FROM_URL = "fromUrl";
    private CourseDetailBll mCourseDetailBll;
    /**
     * Login state seen on the last check; initData compares it with the current state to decide
     * whether to reload.
     */
    boolean haveLogin = false;

    private View tab_audition;
    private boolean isFirstRequest = true;
    /**
     * Course message from the last successful load; showShare refuses to share while it is null,
     * and updateShareUrl changes its URL in place.
     */
    private CourseDetailCourseMsg publicMsg;

    private XesMallShare xesMallShare;
    private String fromUrl;
    private SuYangDetailToolbarHelper toolbarHelper;
    /**
     * Only the JSON param sets this, and it reads 0 when the key is absent; the fragment receives
     * it once, when it is created.
     */
    private int destination;
    /**
     * Project id sent to getSuYangDetail; a projectId key in the JSON param replaces it.
     */
    private String proId = "10790";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_suyang_detail_mall);

        super.onCreate(savedInstanceState);

        // Baseline for initData; each resume compares the current login state with this value and
        // then stores the new state.
        haveLogin = AppBll.getInstance().isAlreadyLogin();

        toolbarHelper = new SuYangDetailToolbarHelper(this);
        initViews();
        initEvent();

        // Pad support is decided once here; the back button and onBackPressed both branch on it.
        mIsSupportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this);
        setConfigurationForPad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
        initData();
    }

    /**
     * The evaluate and message tabs start hidden; setActivityHeader and onEventMessage show them
     * once data or the message event arrives.
     */
    private void initViews() {
        tvTitleCourse = findViewById(R.id.tv_xesmall_detail_title_content_course);
        llTitleEvaluate = findViewById(R.id.ll_xesmall_detail_title_content_evaluate);
        tvTitleEvaluate = findViewById(R.id.tv_xesmall_detail_title_content_evaluate);
        llTitleEvaluate.setVisibility(View.GONE);
        llTitleMessage = findViewById(R.id.ll_xesmall_detail_title_content_audition);
        tvTitleMessage = findViewById(R.id.tv_xesmall_detail_title_content_audition);
        llTitleMessage.setVisibility(View.GONE);
        llTitleSummary = findViewById(R.id.ll_xesmall_detail_title_content_summary);
        tvTitleSummary = findViewById(R.id.tv_xesmall_detail_title_content_summary);
        llTitleOutline = findViewById(R.id.ll_xesmall_detail_title_content_outline);
        tvTitleOutline = findViewById(R.id.tv_xesmall_detail_title_content_outline);
        llTitleShow = findViewById(R.id.ll_xesmall_detail_title_content_show);
        tvTitleShow = findViewById(R.id.tv_xesmall_detail_title_content_show);
        tab_course = findViewById(R.id.tab_course);
        tab_evaluate = findViewById(R.id.tab_evaluate);
        tab_outline = findViewById(R.id.tab_outline);
        tab_show = findViewById(R.id.tab_show);
        tab_audition = findViewById(R.id.tab_audition);
        tab_summary = findViewById(R.id.tab_summary);

        btnShare = findViewById(R.id.imgbtn_xesmall_detail_share);
        ivBack = findViewById(R.id.imgbtn_xesmall_title_back);


        // The course tab label arrives through a MallDescUtil callback keyed by this name; the
        // layout's own text stays until the callback runs.
        MallDescUtil.setDesc("aggregate_detail_top_tab_course_name", new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String desc) {
                tvTitleCourse.setText(desc);
            }
        });
    }

    private void initEvent() {
        // Each title tab works the same way: only when it is not already current, ask the fragment
        // to scroll to its section and send a click event. The highlight itself changes only
        // through initTitleType.
        tvTitleCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_COURSE) {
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
                if (mCurrentTitleType != TITLE_EVALUATE) {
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
                if (mCurrentTitleType != TITLE_MESSAGE) {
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
                if (mCurrentTitleType != TITLE_SUMMARY) {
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
                if (mCurrentTitleType != TITLE_OUTLINE) {
                    if (mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.scrollToView(TITLE_OUTLINE);
                    }
                    buryClickTab(OUTLINE_TAB);
                }
            }
        });

        tvTitleShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_SHOW) {
                    if (mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.scrollToView(TITLE_SHOW);
                    }
                    buryClickTab(SHOW_TAB);
                }
            }
        });

        // Opens the share sheet and records the click; if tracking params have not loaded yet, the
        // click event is dropped.
        btnShare.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                showShare();
                buryClickShare();
            }
        });

        // Same decision as onBackPressed. On pads in landscape, the fragment leaves full screen;
        // on phones, the isLandscape field makes it rotate back to portrait. Otherwise the
        // activity finishes. The pad branch reads the live configuration, while the phone branch
        // reads the field.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsSupportPad) {
                    boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    if (isLandscape && mCourseDetailMallFragment != null) {
                        mCourseDetailMallFragment.onPadFullScreenClick(false);
                    } else {
                        finish();
                    }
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

    private View llTitleSummary;

    /**
     * Highlights one tab. It resets all six labels to the normal color and size and hides every
     * indicator, then the switch restores the chosen one. Repeat calls and TITLE_DEFAULT return
     * early. TITLE_RECOMMEND or an unknown value still updates mCurrentTitleType but leaves no tab
     * highlighted. For example, passing TITLE_OUTLINE while TITLE_COURSE is current greys the
     * course label and shows tab_outline.
     */
    public void initTitleType(int titleType, boolean isLive) {
        if (titleType == mCurrentTitleType) {
            return;
        }
        if (TITLE_DEFAULT == titleType) {
            return;
        }
        mCurrentTitleType = titleType;
        tvTitleCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        tvTitleMessage.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        tvTitleSummary.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        tvTitleOutline.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        tvTitleShow.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        tvTitleEvaluate.setTextColor(mContext.getResources().getColor(R.color.COLOR_666666));
        tvTitleCourse.setTextSize(normalSize);
        tvTitleMessage.setTextSize(normalSize);
        tvTitleSummary.setTextSize(normalSize);
        tvTitleOutline.setTextSize(normalSize);
        tvTitleShow.setTextSize(normalSize);
        tvTitleEvaluate.setTextSize(normalSize);
        tab_course.setVisibility(View.GONE);
        tab_evaluate.setVisibility(View.GONE);
        tab_outline.setVisibility(View.GONE);
        tab_show.setVisibility(View.GONE);
        tab_audition.setVisibility(View.GONE);
        tab_summary.setVisibility(View.GONE);
        // The fragment is told whether the summary section is now current: true only for
        // TITLE_SUMMARY, false for every other accepted type.
        if (mCourseDetailMallFragment!=null){
            mCourseDetailMallFragment.setFeedbackAndSetupVisibility(mCurrentTitleType ==  TITLE_SUMMARY);
        }
        switch (mCurrentTitleType) {
            case TITLE_OUTLINE:
                tvTitleOutline.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTitleOutline.setTextSize(selectedSize);
                tab_outline.setVisibility(View.VISIBLE);
                break;
            case TITLE_SUMMARY:
                tvTitleSummary.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTitleSummary.setTextSize(selectedSize);
                tab_summary.setVisibility(View.VISIBLE);
                break;
            case TITLE_COURSE:
                tvTitleCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTitleCourse.setTextSize(selectedSize);
                tab_course.setVisibility(View.VISIBLE);
                break;
            case TITLE_MESSAGE:
                tvTitleMessage.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTitleMessage.setTextSize(selectedSize);
                tab_audition.setVisibility(View.VISIBLE);
                break;
            case TITLE_EVALUATE:
                tvTitleEvaluate.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTitleEvaluate.setTextSize(selectedSize);
                tab_evaluate.setVisibility(View.VISIBLE);
                break;
            case TITLE_SHOW:
                tvTitleShow.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvTitleShow.setTextSize(selectedSize);
                tab_show.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * First resume: isCreatePosted is false, so the course loads. A later resume with unchanged
     * login only reapplies the subject that onPause cleared. A resume after login or logout
     * elsewhere reloads the course.
     */
    private void initData() {
        boolean lastLogin = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        if (isCreatePosted && lastLogin == haveLogin) {
            // outPublicBuryParams stays null until a load succeeds, so the subject can only be
            // restored after one.
            if (outPublicBuryParams != null) {
                MallDescUtil.setSubject(String.valueOf(outPublicBuryParams.get("subject_id")), mContext);
            }
            return;
        }
        isCreatePosted = true;
        getCourseData();
    }

    /**
     * The check is needed because both onResume and onActivityResult call this, and EventBus
     * throws when an already registered subscriber registers again.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void getCourseData() {
        if (isFirstRequest) {
            isFirstRequest = false;
        }
        mCourseId = getIntent().getStringExtra("vCourseId");
        mGroupId = getIntent().getStringExtra("groupId");
        classId = getIntent().getStringExtra("classId");
        // Each request builds a new CourseDetailBll.
        mCourseDetailBll = new CourseDetailBll(mContext, true);
        fromUrl = getIntent().getStringExtra(DATA_FROM_URL);
        // Values from the JSON param replace every intent extra read above, and proId as well.
        // optString gives "" for a missing key and optInt gives 0, but a JSON without projectId
        // keeps the current proId.
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonParam)) {
            parseH5Param(jsonParam);
        }
        // Ids go into the UMS cache with null replaced by an empty string; the course id is stored
        // as it is.
        BaseCacheData.addUmsData(DATA_COURSE_ID, mCourseId);
        BaseCacheData.addUmsData(DATA_GROUP_ID, mGroupId == null ? "" : mGroupId);
        BaseCacheData.addUmsData(DATA_CLASS_ID, classId == null ? "" : classId);
        BaseCacheData.addUmsData(DATA_FROM_URL, fromUrl == null ? "" : fromUrl);
        // The load entity is created once and reused, so repeated loads drive the same loading
        // view over rl_course_detail_mall_content.
        if (mDataLoadEntity == null) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_course_detail_mall_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_default).setOverrideBackgroundColor();
            mDataLoadEntity.setShowLoadingBackground(false);
        }
        // The loading state is posted before the request starts, and getSuYangDetail receives the
        // same entity to report its result.
        CourseDetailBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        // Any exception from reportFullyDrawn is caught and ignored, so it cannot stop the request
        // below.
        try {
            reportFullyDrawn();
        } catch (Exception e) {
        }
        // On success, the first callback argument is cast to CourseDetailMallEntity and passed to
        // onDataSuccess; on failure, only the base callback's behaviour runs.
        mCourseDetailBll.getSuYangDetail(mDataLoadEntity, proId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                CourseDetailMallEntity entity = (CourseDetailMallEntity) objects[0];
                onDataSuccess(entity);


            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
            }
        });
    }

    /**
     * Malformed JSON shows a toast and finishes the activity.
     */
    private void parseH5Param(String jsonParam) {
        try {
            JSONObject object = new JSONObject(jsonParam);
            mCourseId = object.optString("vCourseId");
            mGroupId = object.optString("groupId");
            classId = object.optString("classId");
            fromUrl = object.optString(DATA_FROM_URL);
            destination = object.optInt(DATA_DESTINATION);
            proId = object.optString("projectId", proId);
        } catch (Exception e) {
            e.printStackTrace();
            XesToastUtils.showToast(mContext, "课程类型错误");
            finish();
        }
    }

    /**
     * Order matters: publicMsg and the tracking params are set first, so the buryShowTab calls in
     * setActivityHeader have params. The header is then laid out before the fragment is attached
     * or refreshed.
     */
    private void onDataSuccess(CourseDetailMallEntity courseDetailMallEntity) {
        mCourseDetailMallEntity = courseDetailMallEntity;
        publicMsg = courseDetailMallEntity.getCourseMsg();
        pvParams = courseDetailMallEntity.getOutPublicBuryParam();
        outPublicBuryParams = courseDetailMallEntity.getOutPublicBuryParam();
        // String.valueOf turns a missing subject_id into the text "null" instead of failing.
        MallDescUtil.setSubject(String.valueOf(outPublicBuryParams.get("subject_id")), mContext);

        // The class id from the loaded course replaces the one cached from the intent.
        BaseCacheData.addUmsData(DATA_CLASS_ID, publicMsg.getClassId());

        if (null != toolbarHelper) {
            toolbarHelper.setData(mCourseDetailMallEntity);
        }
        setActivityHeader();
        addMallFragmentToActivity();
    }


    /**
     * Keeps the latest course detail entity posted on the bus; a null entity is stored too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseDetailEvent.OnGetCourseDetailData event) {
        mCourseDetailEntity = event.getCourseDetailEntity();
        if (mCourseDetailEntity == null) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecommendCourse(CourseDetailsRecommendEvent event) {
    }

    /**
     * Any Message posted on the bus sets the message tab: what == 200 shows it, and anything else,
     * including null, hides it.
     */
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

    /**
     * With a banner, the content starts at the top. Without one, it sits below the status bar plus
     * 44dp. For example, a 72px status bar at density 3 gives 72 + 132 = 204px of top margin.
     */
    private void setActivityHeader() {
        RelativeLayout rlCourseDetailMallContent = findViewById(R.id.rl_course_detail_mall_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCourseDetailMallContent.getLayoutParams();
        if (mCourseDetailMallEntity.isHaveBanner()) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = XesBarUtils.getStatusBarHeight(this) + XesDensityUtils.dp2px(44);
        }

        // A show event for the course tab is requested on every load; each optional tab that
        // becomes visible requests its own show event.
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

        if (mCourseDetailMallEntity.isHaveShow()) {
            tvTitleShow.setVisibility(View.VISIBLE);
            llTitleShow.setVisibility(View.VISIBLE);
            LAST_CARRENT_TITYLE_TYPE = TITLE_SHOW;
            buryShowTab(SHOW_TAB);
        } else {
            tvTitleShow.setVisibility(View.GONE);
            llTitleShow.setVisibility(View.GONE);
        }
        if (mCourseDetailMallEntity.isHaveDescription()) {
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
     * Only the first successful load creates the fragment and adds it under tag "mall". Later
     * loads, such as after a REQUEST_CODE result or a login change, only hand it the new entity.
     * The destination and orientation listener are set only at creation, so a destination parsed
     * during a reload does not reach the fragment.
     */
    private void addMallFragmentToActivity() {
        if (mCourseDetailMallFragment != null) {
            mCourseDetailMallFragment.setCourseDetailMallEntity(mCourseDetailMallEntity);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        mCourseDetailMallFragment = new SuYangMallFragment();
        mCourseDetailMallFragment.setCourseDetailMallEntity(mCourseDetailMallEntity);
        mCourseDetailMallFragment.setDestination(this.destination);
        mCourseDetailMallFragment.setOnOrientationListener(new OnVideoOrientation() {
            @Override
            public void onOrientation(boolean isLandscape) {
                if (null != toolbarHelper) {
                    toolbarHelper.setOrientation(isLandscape);
                }
            }
        });
        transaction.add(R.id.fl_course_detail_mall_content, mCourseDetailMallFragment, "mall");
        transaction.commit();
    }

    /**
     * At most one of the three branches runs. After that, the result also goes to xesMallShare
     * whenever one has been created. A request code of 100 is forwarded to the fragment as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            // Registers before reloading because onPause has already unregistered when a result
            // comes back.
            registerEventBus();
            getCourseData();
        } else if (requestCode == REQ_CODE_FORWARD_DETAIL_EXCHANGE_SUCC) {
            if (resultCode == RESULT_OK) {
                finish(RESULT_OK);
            }
        } else if (requestCode == 100) {
            if (null != mCourseDetailMallFragment) {
                mCourseDetailMallFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (xesMallShare != null) {
            xesMallShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showShare() {
        if (publicMsg != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(publicMsg.getCourseTitle());
            if (TextUtils.isEmpty(publicMsg.getCourseTouchUrl())) {
                shareEntity.setUrl(AppConfig.HOST_TOUCH);
            } else {
                shareEntity.setUrl(publicMsg.getCourseTouchUrl());
            }
            shareEntity.setDescription(AppSDkInfo.getSogLen());
            shareEntity.setTip("课程分享");
            shareEntity.setShareType(1);
            shareEntity.setAgentKey("courseDetailVideo");
            shareEntity.setBusinessId(4);
            XesShare.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareListener() {
                @Override
                public void onSuccess(int type) {
                }

                @Override
                public void onFailed(int type) {
                }

                @Override
                public void onCancel(int type) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ContextInstance.getInstance().clear(this);
    }

    /**
     * Entering full screen sets FLAG_FULLSCREEN, notifies the toolbar helper and hides the back
     * and share buttons; leaving full screen reverses each of these steps.
     */
    public void onPadFullScreenClick(boolean fullScreen) {
        WindowAdaptionUtil.setFullScreen(this, fullScreen);
        //平板横竖屏适配
        Configuration newConfig = getResources().getConfiguration();
        if (fullScreen) {
            newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
            getWindow().setFlags(0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (toolbarHelper != null) {
            toolbarHelper.onScreenOrientationChanged(fullScreen);
        }
        if (fullScreen) {
            ivBack.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exposed through getOnCourseDetailListener. The advice action opens customer service, share
     * reuses showShare, and only the vertical scroll offset reaches the toolbar helper.
     */
    OnCourseDetailListener onCourseDetailListener = new OnCourseDetailListener() {
        @Override
        public void onAdviceClick() {
            CustomServiceProvider.openCustomService(mContext, "17", "29");
        }

        @Override
        public void onCourseShare() {
            showShare();
        }

        @Override
        public void onScroll(int x, int y) {
            if (toolbarHelper != null) {
                toolbarHelper.onScroll(y);
            }
        }
    };

    public OnCourseDetailListener getOnCourseDetailListener() {
        return onCourseDetailListener;
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        MallDescUtil.setSubject("", mContext);
    }

    /**
     * fromUrl is added only when it is non-empty; otherwise getCourseData reads null and caches an
     * empty string.
     */
    public static void intentTo(Context context, String vCourseId, String groupId, String classId, String fromUrl) {
        Intent fullScreenIntent = new Intent(context, SuYangDetailMallActivity.class);
        fullScreenIntent.putExtra("vCourseId", vCourseId);
        fullScreenIntent.putExtra("groupId", groupId);
        fullScreenIntent.putExtra("classId", classId);
        if (!TextUtils.isEmpty(fromUrl)) {
            fullScreenIntent.putExtra("fromUrl", fromUrl);
        }
        context.startActivity(fullScreenIntent);
    }

    /**
     * Same extras as the overload above, plus the showActivity flag; it requires an Activity to
     * start from.
     */
    public static void intentTo(Activity context, String vCourseId, String groupId, String classId , boolean showActivity, String fromUrl) {
        Intent fullScreenIntent = new Intent(context, SuYangDetailMallActivity.class);
        fullScreenIntent.putExtra("vCourseId", vCourseId);
        fullScreenIntent.putExtra("groupId", groupId);
        fullScreenIntent.putExtra("classId", classId);
        fullScreenIntent.putExtra("showActivity", showActivity);
        if (!TextUtils.isEmpty(fromUrl)) {
            fullScreenIntent.putExtra("fromUrl", fromUrl);
        }
        context.startActivity(fullScreenIntent);
    }
    @Override
    public void onBackPressed() {
        if (mIsSupportPad) {
            boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape && mCourseDetailMallFragment != null) {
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
     * 平板横竖屏适配，初始强制竖屏
     **/
    private void setConfigurationForPad() {
        if (mIsSupportPad) {
            Configuration newConfig = getResources().getConfiguration();
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mCourseDetailMallEntity == null) {
            super.onConfigurationChanged(newConfig);
            return;
        }
        if (mCourseDetailMallEntity.isHaveBanner()) {
            isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (toolbarHelper != null) {
                toolbarHelper.onScreenOrientationChanged(isLandscape);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sends the share click with the shared tracking params as JSON; it does nothing while those
     * params are null or empty.
     */
    private void buryClickShare() {
        if (XesEmptyUtils.isEmpty(outPublicBuryParams)) {
            return;
        }
        XrsBury.clickBury4id("click_08_56_002", GSONUtil.GsonString(outPublicBuryParams));
    }

    /**
     * Copies the shared params into a new map so that adding tab_type never changes
     * outPublicBuryParams. For example, params holding subject_id plus tab_type set to COURSE_TAB
     * become one JSON payload.
     */
    private void buryClickTab(String tabType) {
        if (XesEmptyUtils.isEmpty(outPublicBuryParams)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.putAll(outPublicBuryParams);
        params.put("tab_type", tabType);
        XrsBury.clickBury4id("click_08_56_058", GSONUtil.GsonString(params));
    }

    /**
     * Same copy-and-add as buryClickTab, but it sends a show event instead of a click.
     */
    private void buryShowTab(String tabType) {
        if (XesEmptyUtils.isEmpty(outPublicBuryParams)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.putAll(outPublicBuryParams);
        params.put("tab_type", tabType);
        XrsBury.showBury4id("show_08_56_058", GSONUtil.GsonString(params));
    }

    @Override
    protected Object getPvBuryParams() {
        if (!XesEmptyUtils.isEmpty(pvParams)) {

            if (mCourseDetailMallFragment.isAllSelected()) {
                pvParams.put("course_id", mCourseDetailMallFragment.getCourseId());
            }

            return GSONUtil.GsonString(pvParams);
        }
        return null;
    }

    /**
     * Empty urls are ignored; a non-empty url changes the link that showShare uses next, as long
     * as a course message has loaded.
     */
    public void updateShareUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (publicMsg != null) {
                publicMsg.setCourseTouchUrl(url);
            }
        }
    }

    
    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

}
