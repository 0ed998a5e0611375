/*
 * Shows the detail page for a course that can be bought. On each resume it registers for EventBus.
 * On the first show, or after the login state flips, it reads the course ids from the launching
 * intent or from an embedded JSON parameter, asks CourseDetailBll for the detail, and routes the
 * result to onSuccess. onSuccess either sends free courses to another module, or fills the header
 * tabs, attaches or updates one CourseDetailLiveFragment and schedules a customer-service prompt
 * that shows only once. The fragment reports scrolling and share or consult clicks back through
 * OnCourseDetailListener, tab clicks ask it to scroll to a section, and bus events add or hide the
 * recommend and message-board tabs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.acc.annotation.DataAccelerated;
import com.evrirex.common.acc.annotation.InflateAccelerated;
import com.evrirex.common.acc.data.convert.FetcherConvert;
import com.evrirex.common.acc.data.fetcher.FetcherMetadata;
import com.evrirex.common.acc.inflate.LayoutIdWrapper;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.RequestCustomerAlertDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailEvent;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseDetailsRecommendEvent;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.CourseDetailLiveFragment;
import com.evrirex.parentsmeeting.modules.xesmall.home.activity.BaseFragmentActivity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallShare;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 课程详情
 */
@Route(path = "/xesmallCourseDetail/xrsmodule")
@InflateAccelerated(layoutIdWrapper = CourseDetailMallActivity.LayoutWrapper.class, enable = false)
@DataAccelerated(host = "https://api.coursemall.example/mall/app/Course/detail", convert = CourseDetailMallActivity.DetailConvert.class, enable = true)
@SuppressLint(value = {"HandlerLeak"})
public class CourseDetailMallActivity extends BaseFragmentActivity implements ShareClick {

    private static final String TAG = "CourseDetailMallActivit";
    // Created on the first getCourseData call and reused by every later request, so repeated loads
    // drive the same loading and error view over rl_course_detail_mall_content.
    private DataLoadEntity mDataLoadEntity;

    /**
     * 课程id
     */
    private String mCourseId;
    /**
     * 当前团id
     */
    private String mGroupId;
    /**
     * 当前班id
     */
    private String classId;
    // Read from the intent on each load and copied onto every CourseDetailEntity in onSuccess; the
    // JSON parameter does not carry it, so an H5 launch keeps whatever the extra gave.
    private String giftCardId;
    /**
     * 卡片来源
     */
    private String fromUrl;

    /**
     * 详情内容
     */
    private TextView vTitleTextDefult;
    // Title bar laid over the content; setHeader starts it fully transparent and onScroll fades it
    // in as the page scrolls.
    private View vTitleMain;
    /**
     * 譬如：高中全科
     */
    private TextView tvTitleCourseName;

    /**
     * 课程内容
     */
    private View llTitleCourse;
    private TextView tvTitleCourse;
    /**
     * 课程评价
     */
    private View llTitleEvaluate;
    private TextView tvTitleEvaluate;
    /**
     * 留言板
     */
    private View llTitleMessage;
    private TextView tvTitleMessage;
    /**
     * 推荐课程
     */
    private View llTitleRecommendCourse;
    private TextView tvTitleRecommendCourse;
    /**
     * 知识点总结
     */
    private View llTitleSummary;
    private TextView tvTitleSummary;
    /**
     * 知识点大纲
     */
    private View llTitleOutline;
    private TextView tvTitleOutline;
    private ImageButton btnShare;
    private ImageButton ivBack;

    // Location marker drawn left of the highlighted tab; initViews sets its bounds because
    // setCompoundDrawables draws with the drawable's own bounds and would show nothing without
    // them.
    private Drawable iconLocationDraw;

    // Created lazily by getXesMallShare and handed every activity result in onActivityResult when
    // present.
    private XesMallShare xesMallShare;

    // Latest course detail, null until onSuccess first runs; getIsLive, getBizType and the
    // teacher-id getters check for null, and showShare refuses to share without it.
    private CourseDetailEntity mCourseDetailEntity;
    // Single fragment that holds the page body; the first onSuccess creates it, and later calls
    // only feed it new data. Tab clicks do nothing until it exists.
    private CourseDetailLiveFragment courseDetailLiveFragment;
    private CourseDetailBll mCourseDetailBll;
    // Course type of the latest detail; onSuccess compares it with 6 before deciding on the
    // free-course redirect.
    private int mCourseType;

    public static final int DESTINATION_OUTLINE = 1;
    // Filled only from the JSON parameter through optInt, so it is 0 when absent, and handed to
    // the fragment once, when the fragment is created.
    private int destination;

    /**
     * 当前标题
     */
    private int mCurrentTitleType = 1;
    /**
     * 课程内容
     */
    public static final int TITLE_COURSE = 3;
    /**
     * 默认
     */
    public static final int TITLE_DEFAULT = 1;
    /**
     * 推荐课程
     */
    public static final int TITLE_RECOMMEND = 2;
    /**
     * 知识点总结
     */
    public static final int TITLE_SUMMARY = 5;
    /**
     * 知识点大纲
     */
    public static final int TITLE_OUTLINE = 4;
    /**
     * 留言板
     */
    public static final int TITLE_MESSAGE = 6;
    /**
     * 课程评价
     */
    public static final int TITLE_EVALUATE = 7;

    /**
     * 最后一项显示的标题
     */
    public static int LAST_CARRENT_TITYLE_TYPE = 1;

    // Exposes which section tab is highlighted; the value changes only through initTitleType.
    public int getCurrentTitleType() {
        return mCurrentTitleType;
    }

    // Keys under which getCourseData and onSuccess publish the page's ids into BaseCacheData for
    // analytics.
    private static final String DATA_COURSE_ID = "courseid";
    private static final String DATA_GROUP_ID = "groupid";
    private static final String DATA_CLASS_ID = "classid";
    private static final String DATA_FROM_URL = "fromUrl";
    private static final String DATA_DESTINATION = "destination";
    // Set the first time the customer-service prompt fires and never cleared here, so the prompt
    // shows at most once per activity instance.
    private boolean isShowCustomerDialoged;
    /**
     * 是否已请求过课程数据
     */
    private boolean isCreatePosted;
    // Updated only on banner pages in onConfigurationChanged; while true, the back press and the
    // back button return to portrait instead of closing.
    private boolean isLandscape;

    // Login state at the last check; initData compares it with the current state to decide whether
    // to reload.
    boolean haveLogin = false;

    // Captures the login state before the first onResume, so the first initData sees no change and
    // loads only because isCreatePosted is still false.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_detail_mall);
        super.onCreate(savedInstanceState);
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        initViews();
        initEvent();
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    // Registration here is undone in onPause, so bus events from the loader and the fragment only
    // reach a visible page; initData then decides whether a new request is needed.
    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
        initData();
    }

    // Binds the header views; the evaluate, message and recommend tabs start hidden, and setHeader
    // or the bus events show them later.
    private void initViews() {
        vTitleTextDefult = (TextView) findViewById(R.id.tv_xesmall_detail_title_course);
        vTitleMain = findViewById(R.id.rl_xesmall_detail_title_main);
        // top标题
        tvTitleCourseName = (TextView) findViewById(R.id.tv_xesmall_detail_title_default);

        llTitleCourse = findViewById(R.id.ll_xesmall_detail_title_content_course);
        tvTitleCourse = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_course);

        llTitleEvaluate = findViewById(R.id.ll_xesmall_detail_title_content_evaluate);
        tvTitleEvaluate = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_evaluate);
        llTitleEvaluate.setVisibility(View.GONE);

        llTitleMessage = findViewById(R.id.ll_xesmall_detail_title_content_audition);
        tvTitleMessage = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_audition);
        llTitleMessage.setVisibility(View.GONE);

        llTitleRecommendCourse = findViewById(R.id.ll_xesmall_detail_title_content_teacher);
        tvTitleRecommendCourse = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_teacher);
        llTitleRecommendCourse.setVisibility(View.GONE);

        llTitleSummary = findViewById(R.id.ll_xesmall_detail_title_content_summary);
        tvTitleSummary = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_summary);

        llTitleOutline = findViewById(R.id.ll_xesmall_detail_title_content_outline);
        tvTitleOutline = (TextView) findViewById(R.id.tv_xesmall_detail_title_content_outline);

        btnShare = (ImageButton) findViewById(R.id.imgbtn_xesmall_detail_share);
        ivBack = (ImageButton) findViewById(R.id.imgbtn_xesmall_title_back);

        iconLocationDraw = mContext.getResources().getDrawable(R.drawable.ic_xesmall_location_location_icon);
        iconLocationDraw.setBounds(0, 0, iconLocationDraw.getMinimumWidth(),
                iconLocationDraw.getMinimumHeight());
    }

    /**
     * 方法的描述：事件
     */
    private void initEvent() {
        // 下面的titlecontent 的点击事件
        tvTitleCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab skips scrolling when it is already the current one, and does nothing
                // before onSuccess has created the fragment.
                if (mCurrentTitleType != TITLE_COURSE && null != courseDetailLiveFragment) {
                    courseDetailLiveFragment.scrollToView(TITLE_COURSE);
                }
            }
        });
        tvTitleEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_EVALUATE && null != courseDetailLiveFragment) {
                    courseDetailLiveFragment.scrollToView(TITLE_EVALUATE);
                }
            }
        });
        tvTitleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_MESSAGE && null != courseDetailLiveFragment) {
                    courseDetailLiveFragment.scrollToView(TITLE_MESSAGE);
                }
                // Logs the message-board click with grade, course and subject ids, the first main,
                // coach and exclusive teacher ids, show time, difficulty and the course-type
                // fields.
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_039),
                        mCourseDetailEntity.getGradeId(),
                        mCourseDetailEntity.getCourseID(),
                        mCourseDetailEntity.getSubjectId(),
                        getMainTeacherId(),
                        getCounselorId(),
                        getExclusiveId(),
                        mCourseDetailEntity.getLiveShowTime(),
                        mCourseDetailEntity.getDifficultySift(),
                        getBizType(),
                        getIsLive());
            }
        });
        tvTitleRecommendCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_RECOMMEND && null != courseDetailLiveFragment) {
                    courseDetailLiveFragment.scrollToView(TITLE_RECOMMEND);
                }
                XrsBury.clickBury(getResources().getString(R.string.course_click_02_03_040),
                        mCourseDetailEntity.getGradeId(),
                        mCourseDetailEntity.getCourseID(),
                        mCourseDetailEntity.getSubjectId(),
                        getMainTeacherId(),
                        getCounselorId(),
                        getExclusiveId(),
                        mCourseDetailEntity.getLiveShowTime(),
                        mCourseDetailEntity.getDifficultySift(),
                        getBizType(),
                        getIsLive());
                // Recommend clicks also report to UmsAgent with the course, grade and subject ids.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003021), mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId());
            }
        });
        tvTitleSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_SUMMARY && null != courseDetailLiveFragment) {
                    courseDetailLiveFragment.scrollToView(TITLE_SUMMARY);
                }
            }
        });
        tvTitleOutline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTitleType != TITLE_OUTLINE && null != courseDetailLiveFragment) {
                    courseDetailLiveFragment.scrollToView(TITLE_OUTLINE);
                }
                // Outline clicks report to UmsAgent with the same course, grade and subject ids.
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003022), mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getSubjectId());
            }
        });

        // 分享按钮点击事件
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button and the fragment's onCourseShare callback both lead to
                // showShare.
                showShare();
            }
        });
        // 返回按钮点击事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: in landscape the button returns to portrait rather than
                // closing the page.
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
            }
        });
    }

    // Highlights the tab for currentTitleType and returns at once when the type is unchanged, so
    // repeated calls for the same section do no view work.
    public void initTitleType(int currentTitleType, boolean isSuspend) {
        if (currentTitleType == mCurrentTitleType) {
            // 避免重复操作
            return;
        }
        mCurrentTitleType = currentTitleType;
        // TITLE_DEFAULT touches only the course-name title; the tab colors and icon from the
        // previous highlight are left as they are.
        if (mCurrentTitleType == TITLE_DEFAULT) {
            if (mCourseDetailEntity.hasDetailBanner()) {
                tvTitleCourseName.setVisibility(View.VISIBLE);
            } else {
                tvTitleCourseName.setVisibility(View.VISIBLE);
            }
        } else {
            // Every other type first resets all six tabs to the plain color with no icon, so
            // exactly one tab is highlighted after the switch; a type outside the six cases leaves
            // them all plain.
            tvTitleCourseName.setVisibility(View.VISIBLE);
            tvTitleCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            tvTitleMessage.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            tvTitleRecommendCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            tvTitleSummary.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            tvTitleOutline.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            tvTitleEvaluate.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));

            tvTitleCourse.setCompoundDrawables(null, null, null, null);
            tvTitleMessage.setCompoundDrawables(null, null, null, null);
            tvTitleRecommendCourse.setCompoundDrawables(null, null, null, null);
            tvTitleSummary.setCompoundDrawables(null, null, null, null);
            tvTitleOutline.setCompoundDrawables(null, null, null, null);
            tvTitleEvaluate.setCompoundDrawables(null, null, null, null);
            switch (mCurrentTitleType) {
                case TITLE_COURSE:
                    tvTitleCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
                    tvTitleCourse.setCompoundDrawables(iconLocationDraw, null, null, null);
                    // The marker sits 4dp from the text, for example 12px at density 3.
                    tvTitleCourse.setCompoundDrawablePadding(SizeUtils.Dp2Px(mContext, 4));
                    break;
                case TITLE_EVALUATE:
                    tvTitleEvaluate.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
                    tvTitleEvaluate.setCompoundDrawables(iconLocationDraw, null, null, null);
                    tvTitleEvaluate.setCompoundDrawablePadding(SizeUtils.Dp2Px(mContext, 4));
                    break;
                case TITLE_MESSAGE:
                    tvTitleMessage.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
                    tvTitleMessage.setCompoundDrawables(iconLocationDraw, null, null, null);
                    tvTitleMessage.setCompoundDrawablePadding(SizeUtils.Dp2Px(mContext, 4));
                    break;
                case TITLE_RECOMMEND:
                    tvTitleRecommendCourse.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
                    tvTitleRecommendCourse.setCompoundDrawables(iconLocationDraw, null, null, null);
                    tvTitleRecommendCourse.setCompoundDrawablePadding(SizeUtils.Dp2Px(mContext, 4));
                    break;
                case TITLE_SUMMARY:
                    tvTitleSummary.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
                    tvTitleSummary.setCompoundDrawables(iconLocationDraw, null, null, null);
                    tvTitleSummary.setCompoundDrawablePadding(SizeUtils.Dp2Px(mContext, 4));
                    break;
                case TITLE_OUTLINE:
                    tvTitleOutline.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
                    tvTitleOutline.setCompoundDrawables(iconLocationDraw, null, null, null);
                    tvTitleOutline.setCompoundDrawablePadding(SizeUtils.Dp2Px(mContext, 4));
                    break;
            }
        }


    }

    // Loads on the first resume, and again only when the login state changed since the last check.
    // For example, a user who logs in on another screen and returns goes from false to true and
    // gets a fresh detail; an unchanged state skips the request.
    private void initData() {
        boolean oldHaveLogin = this.haveLogin;
        this.haveLogin = AppBll.getInstance().isAlreadyLogin();
        if (!isCreatePosted || oldHaveLogin != this.haveLogin) {
            isCreatePosted = true;
            getCourseData();
        }
    }

    // Guarded because both onResume and onActivityResult register, and EventBus rejects a second
    // registration of the same subscriber.
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 方法的描述：主要的请求
     */
    private void getCourseData() {
        // Intent extras are re-read on every load, so a reload after login uses the same launch
        // ids; a new CourseDetailBll is also built for each load.
        mCourseId = getIntent().getStringExtra("vCourseId");
        mGroupId = getIntent().getStringExtra("groupId");
        classId = getIntent().getStringExtra("classId");
        giftCardId = getIntent().getStringExtra("giftCardId");
        mCourseDetailBll = new CourseDetailBll(mContext);
        fromUrl = getIntent().getStringExtra("fromUrl");

        // An H5 launch passes a JSON string whose fields replace the extras read above.
        String json = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(json)) {
            parseH5Param(json);
        }

        // 统计一下：课程id
        BaseCacheData.addUmsData(DATA_COURSE_ID, mCourseId);
        // Null group, class and source values are published as empty strings; the course id is
        // published as it is.
        BaseCacheData.addUmsData( DATA_GROUP_ID, mGroupId == null ? "" : mGroupId);
        BaseCacheData.addUmsData( DATA_CLASS_ID, classId == null ? "" : classId);
        BaseCacheData.addUmsData( DATA_FROM_URL, fromUrl == null ? "" : fromUrl);

        // The loading entity is built once here; later loads reuse it with the same tips and
        // background settings.
        if (null == mDataLoadEntity) {
            mDataLoadEntity = new DataLoadEntity(R.id.rl_course_detail_mall_content, 1);
            mDataLoadEntity.setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_default)
                    .setOverrideBackgroundColor();
            mDataLoadEntity.setShowLoadingBackground(false);
        }
        // Shows the loading state before the request starts; the callback below overrides only
        // onDataSucess.
        CourseDetailBll.postDataLoadEvent(mDataLoadEntity.beginLoading());
        reportFullyDrawn();
        // The first element of the success payload is cast to CourseDetailEntity and passed to
        // onSuccess, the same path the OnGetCourseDetailData bus event takes.
        mCourseDetailBll.getCourseDetail(mDataLoadEntity, mCourseId, mGroupId, classId, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                CourseDetailEntity mCourseDetailEntity = (CourseDetailEntity) objData[0];
                onSuccess(mCourseDetailEntity);
            }

        });
    }

    // optString yields an empty string and optInt yields zero for missing keys, so absent JSON
    // fields blank out the ids read from the extras. JSON that fails to parse shows a toast and
    // finishes the page.
    private void parseH5Param(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            mCourseId = jsonObject.optString("vCourseId");
            mGroupId = jsonObject.optString("groupId");
            classId = jsonObject.optString("classId");
            fromUrl = jsonObject.optString("fromUrl");
            destination = jsonObject.optInt("destination");
        } catch (Exception e) {
            e.printStackTrace();
            XESToastUtils.showToast(mContext,"课程类型错误");
            finish();
        }

    }

    /**
     * 方法的描述：成功回调
     *
     * @param mCourseDetailEntity
     */
    private void onSuccess(CourseDetailEntity mCourseDetailEntity) {
        // Runs once per request and once per OnGetCourseDetailData event; each run replaces the
        // stored detail and re-attaches the gift card id.
        this.mCourseDetailEntity = mCourseDetailEntity;
        this.mCourseDetailEntity.setGiftCardId(giftCardId);
        mCourseType = this.mCourseDetailEntity.getCourseType();

        // A free course ("1") whose type is not 6 leaves through the free-course route; returning
        // here keeps the prompt unscheduled and the fragment unbuilt.
        if (mCourseType != 6 && "1".equals(this.mCourseDetailEntity.getIsFree())) {
            // 免费课程
            Bundle b = new Bundle();
            b.putString("vCourseId", this.mCourseDetailEntity.getCourseID());
            EvriRexRouter.startModule(mContext, "/freecourse/FreeCourseVideoActivity", b);
            finish();
            return;
        }
        // Schedules the prompt after the configured number of seconds, for example 30 becomes
        // 30000 ms. Each onSuccess adds another delayed message, but isShowCustomerDialoged lets
        // only the first one show a dialog, and onPause cancels pending ones.
        requestCustomerHandler.sendEmptyMessageDelayed(100, AppBll.getInstance().getAppInfoEntity().getAppInitConfigEntity().getBuyCourseDetailPageDurSec() * 1000);

        // The class id from the server replaces the launch value in the analytics cache.
        BaseCacheData.addUmsData(DATA_CLASS_ID, mCourseDetailEntity.getClassID());

        int grouponStatus;
        CourseDetailEntity.SaleStatusEntity saleStatusEntity = this.mCourseDetailEntity.getSaleStatusEntity();

        // Without sale status, the reported groupon status defaults to 1.
        grouponStatus = null != saleStatusEntity ? saleStatusEntity.getStatus() : 1;

        List<CourseMallTeacherEntity> lstMainTeacher = this.mCourseDetailEntity.getLstMainTeacher();
        // Only the first main teacher is reported; an empty or missing list gives an empty id.
        String teacherid = lstMainTeacher != null && lstMainTeacher.size() > 0 ? lstMainTeacher.get(0).getTeacherId() : "";

        // ums 详情页加载过来
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003034),
                classId, mCourseId, this.mCourseDetailEntity.getSubjectId(), teacherid,
                this.mCourseDetailEntity.getCoursePrice(), this.mCourseDetailEntity.getCourseOrignPrice(), grouponStatus);

        // setHeader must see the new detail before the fragment is attached or updated; the
        // toolbar icons are chosen afterwards from the banner flags.
        setHeader();
        addFragmentToActivity();

        // Banner pages pick the icon color from the banner image flag: 1 gives gray icons, any
        // other value white. Pages without a banner keep the layout's icons.
        if (null != mCourseDetailEntity && mCourseDetailEntity.hasDetailBanner()) {
            if (mCourseDetailEntity.getIsBannerTeacherImg() == 1) {
                //灰色
                setToolbarGrayIcon();
            } else {
                //白色
                setToolbarWhiteIcon();
            }
        }
    }

    // Gray icons, used for banners whose flag is 1 and, on banner pages, whenever onScroll passes
    // the top threshold.
    private void setToolbarGrayIcon() {
        ivBack.setImageResource(R.drawable.cy_xesmall_detail_bars_back_icon_gray);
        btnShare.setImageResource(R.drawable.coursedetails_share_icon_gray);
    }

    private void setToolbarWhiteIcon() {
        ivBack.setImageResource(R.drawable.cy_xesmall_detail_bars_bock_icon_normal);
        btnShare.setImageResource(R.drawable.cy_xesmall_detail_bars_share_icon_normal);
    }

    /**
     * 数据获取完成EventBus回调方法
     *
     * @param event OnGetCourseDetailData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CourseDetailEvent.OnGetCourseDetailData event) {
        // A detail missing from the event is ignored, so no redirect, prompt or header change
        // happens.
        CourseDetailEntity courseDetailEntity = event.getCourseDetailEntity();
        if (null == courseDetailEntity) {
            return;
        }
        onSuccess(courseDetailEntity);
    }

    /**
     * 推荐课程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecommendCourse(CourseDetailsRecommendEvent event) {
        // The recommend tab follows the event; when shown, it becomes LAST_CARRENT_TITYLE_TYPE,
        // overriding whatever setHeader set.
        if (event.isHasRecommendCourse()) {
            tvTitleRecommendCourse.setVisibility(View.VISIBLE);
            llTitleRecommendCourse.setVisibility(View.VISIBLE);
            LAST_CARRENT_TITYLE_TYPE = TITLE_RECOMMEND;
        } else {
            tvTitleRecommendCourse.setVisibility(View.GONE);
            llTitleRecommendCourse.setVisibility(View.GONE);
        }
    }

    /**
     * 方法的描述：MessageEvent回调
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Message message) {
        // 200 表示留言板加载成功
        if (null != message && message.what == 200) {
            tvTitleMessage.setVisibility(View.VISIBLE);
            llTitleMessage.setVisibility(View.VISIBLE);
            logger.d("留言板成功");
        } else {
            // A null Message, or any Message on the bus whose what is not 200, hides the
            // message-board tab.
            tvTitleMessage.setVisibility(View.GONE);
            llTitleMessage.setVisibility(View.GONE);
            logger.d("留言板失败");
        }
    }

    /**
     * 头部数据 隐藏课程评价
     */
    private void setHeader() {
        // Banner pages let the content start at the top (margin 0) under the overlaid title bar.
        // Pages without a banner push the content down 44dp and show the default title text. The
        // cast requires the content view to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.rl_course_detail_mall_content)).getLayoutParams();
        if (mCourseDetailEntity.hasDetailBanner()) {
            layoutParams.topMargin = 0;
            vTitleTextDefult.setVisibility(View.GONE);
        } else {
            layoutParams.topMargin = SizeUtils.Dp2Px(this, 44);
            vTitleTextDefult.setVisibility(View.VISIBLE);
        }
        // The title bar is made visible but fully transparent; onScroll later sets its visibility
        // and alpha from the scroll offset.
        vTitleMain.setAlpha(0);
        vTitleMain.setVisibility(View.VISIBLE);
        String courseName;
        String courseDefault = getResources().getString(R.string.xesmall_detail_course_text);
        // The course name becomes the title text, with the string resource as fallback when no
        // detail is stored.
        courseName = mCourseDetailEntity != null ? mCourseDetailEntity.getCourseName() : courseDefault;
        tvTitleCourseName.setText(courseName);
        // 课程评价 如果无内容，隐藏课程评价
        if (mCourseDetailEntity.hasEvaluation()) {
            tvTitleEvaluate.setVisibility(View.VISIBLE);
            llTitleEvaluate.setVisibility(View.VISIBLE);
            // Tabs are checked in the order evaluate, outline, summary, so the last one present
            // wins LAST_CARRENT_TITYLE_TYPE. For example, evaluation and outline without a summary
            // leave it at TITLE_OUTLINE (4); when none is present, the static keeps its previous
            // value.
            LAST_CARRENT_TITYLE_TYPE = TITLE_EVALUATE;
        } else {
            tvTitleEvaluate.setVisibility(View.GONE);
            llTitleEvaluate.setVisibility(View.GONE);
        }
        // 知识点大纲 如果无内容，隐藏知识点大纲
        if (mCourseDetailEntity.hasOutlineChapter()) {
            tvTitleOutline.setVisibility(View.VISIBLE);
            llTitleOutline.setVisibility(View.VISIBLE);
            LAST_CARRENT_TITYLE_TYPE = TITLE_OUTLINE;
        } else {
            tvTitleOutline.setVisibility(View.GONE);
            llTitleOutline.setVisibility(View.GONE);
        }
        // 知识点总结 如果无内容，隐藏知识点总结
        if (mCourseDetailEntity.hasSummary()) {
            tvTitleSummary.setVisibility(View.VISIBLE);
            llTitleSummary.setVisibility(View.VISIBLE);
            LAST_CARRENT_TITYLE_TYPE = TITLE_SUMMARY;
        } else {
            tvTitleSummary.setVisibility(View.GONE);
            llTitleSummary.setVisibility(View.GONE);
        }
    }

    // The first call creates the fragment, passes it the detail, destination and gift-card or sync
    // flags, adds it under tag "live" and hooks up the listener. Later calls, such as a reload
    // after login, only pass the new detail, so destination and flags stay as first set.
    private void addFragmentToActivity() {
        if (null != courseDetailLiveFragment) {
            courseDetailLiveFragment.setCourseDetailEntity(mCourseDetailEntity);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            courseDetailLiveFragment = new CourseDetailLiveFragment();
            courseDetailLiveFragment.setCourseDetailEntity(mCourseDetailEntity);
            courseDetailLiveFragment.setDestination(destination);
            if (isExchangeGiftCardCourse()) {
                courseDetailLiveFragment.setExchangeGiftCard(true);
            }
            if (isSyncCourse()) {
                courseDetailLiveFragment.setSyncCourse(true);
            }
            ft.add(R.id.fl_course_detail_mall_content, courseDetailLiveFragment, "live");
            courseDetailLiveFragment.setOnCourseDetailListener(onCourseDetailListener);
            // commitAllowingStateLoss lets the add go through even when the detail arrives after
            // the activity state was saved, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        }
    }

    // A result for this request code with RESULT_OK (-1) triggers a reload of the detail.
    public static final int REQUEST_CODE = 16;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registers again first: onActivityResult runs before onResume, and onPause has already
        // unregistered, so bus events sent during the reload would otherwise be missed.
        if (REQUEST_CODE == requestCode && resultCode == -1) {
            registerEventBus();
            getCourseData();
        } else if (requestCode == REQ_CODE_FORWARD_DETAIL_EXCHANGE_SUCC && resultCode == -1) {
            // A successful gift-card exchange closes this page with result -1.
            finish(-1);
        }
        // Every result is forwarded to the share helper after the handling above, whatever the
        // request code.
        if (null != xesMallShare) {
            xesMallShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static final int REQ_CODE_FORWARD_DETAIL_EXCHANGE_SUCC = 17;

    /**
     * 分享课程
     */
    @Override
    public void showShare() {
        // Sharing needs a loaded detail; before the first onSuccess the user gets a toast instead.
        if (mCourseDetailEntity != null) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003011), mCourseDetailEntity.getCourseID());
            buryShowSharePop();
            buryClickShare();

            ShareEntity se = new ShareEntity();
            se.setTitle(mCourseDetailEntity.getCourseName());
            // An empty share URL falls back to the site's mobile home page.
            if (TextUtils.isEmpty(mCourseDetailEntity.getShareUrl())) {
                se.setUrl("https://touch.coursemall.example");
            } else {
                se.setUrl(mCourseDetailEntity.getShareUrl());
            }

            CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();

            // Group-buy promotions set the share scene to 29; other courses keep the entity's
            // default scene.
            if (null != promotionEntity && promotionEntity.isGroupOn()) {
                se.setShareScene(29);
            }
            se.setDescription("在线学习更有效");
            se.setTip("课程分享");
            se.setShareType(1);
            se.setAgentKey("courseDetailVideo");
            se.setBusinessId(4);
            // Success and failure each log the share channel type together with the outcome;
            // cancel logs nothing.
            XesShareListener listener = new XesShareListener() {
                @Override
                public void onSuccess(int type) {
                    buryClickShareType(type, true);
                }

                @Override
                public void onFailed(int type) {
                    buryClickShareType(type, false);
                }

                @Override
                public void onCancel(int type) {

                }
            };
            XesShare.openXesShare(this, se, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID", listener);
        } else {
            XESToastUtils.showToast(mContext,"课程信息还未加载完成，请稍后分享！");
        }
    }

    @Override
    public XesMallShare getXesMallShare() {
        // Created on first use and kept for later shares and for forwarding activity results.
        if (xesMallShare == null) {
            xesMallShare = new XesMallShare();
        }
        return xesMallShare;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unregisters here so a page destroyed while still registered leaves no subscriber
        // behind, then drops this activity from ContextInstance.
        EventBus.getDefault().unregister(this);
        ContextInstance.getInstance().clear(this);
    }


    // Callbacks from the fragment: share, consult, and scroll, which drives the title bar fade and
    // the toolbar icon colors.
    OnCourseDetailListener onCourseDetailListener = new OnCourseDetailListener() {

        @Override
        public void onCourseShare() {
            showShare();
        }

        @Override
        public void onAdviceClick() {
            // Calls openCustomServicePreActivity on another module by reflection. The Class array
            // must list the six parameter types in the same order as the Object array: context,
            // course name, default video image, course id, group id, and a page label built from
            // the course name.
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                    "openCustomServicePreActivity",
                    new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class},
                    new Object[]{mContext, mCourseDetailEntity.getCourseName(), mCourseDetailEntity.getVideoDefaultImg(),
                            mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getGroupID(), mCourseDetailEntity.getCourseName() + " 购买课程详情页"});
        }

        // Scroll offset in pixels above which the page counts as scrolled away from the top.
        int SCROLL_TOP = 50;

        @Override
        public void onScroll(int l, int t) {
            // Distance over which the title bar fades from transparent to opaque: 112dp, for
            // example 336px at density 3, so t = 168 gives alpha 0.5.
            int alphaDistance = SizeUtils.Dp2Px(CourseDetailMallActivity.this, 112);
            if (null != mCourseDetailEntity && mCourseDetailEntity.hasDetailBanner()) {
                // On banner pages the icons stay white only near the top and only when the banner
                // flag is not 1; otherwise they turn gray. Without a banner, the default title
                // text hides once the page scrolls past the threshold.
                if (t <= SCROLL_TOP && mCourseDetailEntity.getIsBannerTeacherImg() != 1) {
                    //白色
                    setToolbarWhiteIcon();
                } else {
                    //灰色
                    setToolbarGrayIcon();
                }

            } else {
                if (t > SCROLL_TOP) {
                    vTitleTextDefult.setVisibility(View.INVISIBLE);
                } else {
                    vTitleTextDefult.setVisibility(View.VISIBLE);
                }
            }

            // At or below 50px the bar is GONE whatever alpha is set next, so at t = 40 it stays
            // hidden although its alpha is about 0.12 at density 3.
            if (t > SCROLL_TOP) {
                vTitleMain.setVisibility(View.VISIBLE);
            } else {
                vTitleMain.setVisibility(View.GONE);
            }

            vTitleMain.setAlpha(t / (float) alphaDistance);
        }
    };

    @Override
    protected void onPause() {
        // Leaving the page unregisters from the bus and cancels a pending prompt; the prompt is
        // scheduled again only if onSuccess runs again.
        super.onPause();
        EventBus.getDefault().unregister(this);
        requestCustomerHandler.removeMessages(100);
    }

    /**
     * 点击课程后跳入详情
     *
     * @param context
     * @param vCourseId
     */
    public static void intentTo(Context context, String vCourseId, String groupId, String classId,
                                String fromUrl) {
        // The extra keys here match the ones getCourseData reads; fromUrl is added only when
        // non-empty, otherwise the gift-card and sync checks see null.
        Intent intent = new Intent(context, CourseDetailMallActivity.class);
        intent.putExtra("vCourseId", vCourseId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("classId", classId);
        if (!TextUtils.isEmpty(fromUrl)) {
            intent.putExtra("fromUrl", fromUrl);
        }
        context.startActivity(intent);
    }

    /**
     * 点击课程后跳入详情
     *
     * @param activity
     * @param vCourseId
     */
    public static void intentTo(Activity activity, String vCourseId, String groupId,
                                String classId, boolean showActivity, String fromUrl) {
        // Same extras as the Context overload, plus a showActivity flag, started from an Activity.
        Intent intent = new Intent(activity, CourseDetailMallActivity.class);
        intent.putExtra("vCourseId", vCourseId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("classId", classId);
        intent.putExtra("showActivity", showActivity);
        if (!TextUtils.isEmpty(fromUrl)) {
            intent.putExtra("fromUrl", fromUrl);
        }
        activity.startActivity(intent);
    }

    // Substring match: any fromUrl containing the gift-card list activity name marks the course as
    // a gift-card exchange for the fragment.
    private boolean isExchangeGiftCardCourse() {
        // 礼物卡兑换课程
        return !TextUtils.isEmpty(fromUrl)
                && fromUrl.contains("GiftCardCourseListActivity");
    }

    // Substring match on fromUrl that marks the course for the fragment as reached from the
    // course-synchronization filter.
    private boolean isSyncCourse() {
        // 课程同步
        return !TextUtils.isEmpty(fromUrl)
                && fromUrl.contains("courseSynchronizationFilter");
    }

    // Implemented once by onCourseDetailListener and handed to the fragment when it is created.
    public interface OnCourseDetailListener {
        /**
         * 课程分享
         */
        void onCourseShare();

        void onAdviceClick();

        void onScroll(int l, int t);
    }

    // Created in a field initializer on the main thread, so it runs on the main looper; message
    // 100 is the only one handled, and the same code is used to send and remove it.
    private Handler requestCustomerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Does nothing once the prompt has been shown or when the A/B switch closes
                    // consultation. The dialog is built from the current detail on first use and
                    // reused afterwards, and is shown again only if it is not already on screen.
                    if (!isShowCustomerDialoged && !ABTestManager.getIstance().isTestCloseConsult()) {
                        isShowCustomerDialoged = true;
                        if (mDialogRequestCustomer != null) {
                            if (!mDialogRequestCustomer.isDialogShow()) {
                                mDialogRequestCustomer.showDialog(true, false);
                            }
                        } else {
                            mDialogRequestCustomer = new RequestCustomerAlertDialog(mContext,
                                    (BaseApplication) BaseApplication.getContext(), false).initInfo(mCourseDetailEntity);
                            mDialogRequestCustomer.showDialog(true, false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private RequestCustomerAlertDialog mDialogRequestCustomer;

    // Logs that the share popup was shown, with course id and the course-type fields.
    private void buryShowSharePop() {
        BuryUtil.show(R.string.xesmall_show_02_06_012, mCourseDetailEntity.getCourseID(),
                getBizType(),
                getIsLive());
    }

    // Logs the share click with the same field set as the tab click events.
    private void buryClickShare() {
        BuryUtil.click(R.string.xesmall_click_02_06_007, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(),
                getCounselorId(),
                getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(),
                getBizType(),
                getIsLive());
    }

    // Unlike buryClickShare, the per-channel event leaves out the exclusive teacher id and adds
    // the share type and outcome.
    private void buryClickShareType(int type, boolean isSuccess) {
        BuryUtil.click(R.string.xesmall_click_02_06_008, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(),
                getCounselorId(),
                mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(),
                type,
                isSuccess,
                getBizType(),
                getIsLive());
    }

    private String getIsLive() {
        // Reported as "1" for live courses, and "0" otherwise or before loading.
        return mCourseDetailEntity != null && mCourseDetailEntity.isLiveCourse() ? "1" : "0";
    }

    private String getBizType() {
        // The biz course type is turned into text and mapped to a type name; an unloaded page
        // passes an empty string.
        return BuryUtil.getCourseTypeNameByCourseType(mCourseDetailEntity != null ? (mCourseDetailEntity.getBizCourseType() + "") : "");
    }

    private int getGrouponId() {
        return mCourseDetailEntity.getGrouponInfo() != null ? mCourseDetailEntity.getGrouponInfo().getGrouponId() : 0;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; the page closes only from portrait.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only banner pages react. The orientation is read from the current resources: landscape
        // sets full-screen and hides back, title bar and share, while portrait clears the flag and
        // shows them again. Pages without a banner leave isLandscape unchanged.
        if (null != mCourseDetailEntity && mCourseDetailEntity.hasDetailBanner()) {
            int orientation = getResources().getConfiguration().orientation;
            isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ivBack.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            vTitleMain.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            btnShare.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }

    private String getMainTeacherId() {
        // The main teacher id is the first main teacher, or empty when none is loaded.
        List<CourseMallTeacherEntity> list = mCourseDetailEntity != null ? mCourseDetailEntity.getLstMainTeacher() : null;
        return list != null && list.size() > 0 ? list.get(0).getTeacherId() : "";
    }

    private String getCounselorId() {
        // The counselor id is the first coach teacher, or empty when none is loaded.
        List<CourseMallTeacherEntity> list = mCourseDetailEntity != null ? mCourseDetailEntity.getLstCoachTeacher() : null;
        return list != null && list.size() > 0 ? list.get(0).getTeacherId() : "";
    }

    private String getExclusiveId() {
        List<CourseMallTeacherEntity> list = mCourseDetailEntity != null ? mCourseDetailEntity.getLstCoachTeacher() : null;
        // Uses the same first coach teacher as the counselor id, but only for exclusive-teacher
        // courses; otherwise it returns an empty string.
        return list != null && list.size() > 0 && mCourseDetailEntity.isExcTeacherCourse() ? list.get(0).getTeacherId() : "";
    }

    // Supplies the layout id to the inflate-acceleration annotation, which is set to disabled on
    // this class.
    public static class LayoutWrapper extends LayoutIdWrapper {
        @Override
        public int getLayoutId() {
            return R.layout.activity_course_detail_mall;
        }
    }

    // Convert named by the data-acceleration annotation: turns the fetcher's parameters into the
    // body of the detail request.
    public static class DetailConvert implements FetcherConvert {

        @Override
        public HttpRequestParams convert(FetcherMetadata fetcherMetadata) {
            Set<Map.Entry<String, Object>> set = fetcherMetadata.getParams().entrySet();
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            for (Map.Entry<String, Object> entry : set) {
                String key = entry.getKey();
                // fromUrl is dropped, vCourseId is renamed courseId and always sent, and other
                // keys are sent only when their text is non-empty. For example, {vCourseId: 12,
                // groupId: "", classId: 5} becomes courseId=12 and classId=5.
                if ("fromUrl".equals(key)) {
                    continue;
                } else if ("vCourseId".equals(key)) {
                    key = "courseId";
                    httpRequestParams.addBodyParam(key, String.valueOf(entry.getValue()));
                } else {
                    String value = String.valueOf(entry.getValue());
                    if (!TextUtils.isEmpty(value)) {
                        httpRequestParams.addBodyParam(key, value);
                    }
                }
            }
            return httpRequestParams;
        }
    }
}
