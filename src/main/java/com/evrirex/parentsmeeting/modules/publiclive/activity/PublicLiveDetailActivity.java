/*
 * Shows the details of one public live lecture and lets the user reserve it, enter it while it is
 * live, or watch its playback once it has ended. Course data comes from one of three places: the
 * launching Intent's extras, a lecture-info request by liveId (when "from" is ACTIVITY_FROM_3 or
 * on retry), or a course entity picked from the series strip or the series list dialog. Each
 * source writes the same course fields and then calls fillData or updateSerialUI, which rebind the
 * title, time, description, enroll row, cover, creator block and bottom button from those fields.
 * Launch helpers, the bottom button, analytics and the follow state all read the current field
 * values. The page registers with EventBus in onCreate and unregisters in onDestroy, so that
 * follow changes made anywhere in the app update the follow button and fans count here.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.TextGradientDrawable;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicDetailEnrollItem;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicDetailSerialItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseDetailBll;
import com.evrirex.parentsmeeting.modules.publiclive.dialog.LiveCourseReserveDialog;
import com.evrirex.parentsmeeting.modules.publiclive.dialog.PublicLiveCourseReserveDialog;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveGrayEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveSeriesCourse;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.publiclive.fragment.PublicLiveSerialListFragment;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.CenterLayoutManager;
import com.evrirex.parentsmeeting.modules.publiclive.utils.FollowProvider;
import com.evrirex.parentsmeeting.modules.publiclive.widget.PublicTitleBar;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.parentsmeeting.share.business.advert.AdvertSourceUtils;
import com.evrirex.parentsmeeting.share.business.biglive.entity.NoticePreLoadLiveVideoEntity;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.CenterAlignImageSpan;
import com.evrirex.ui.widget.button.follow.FollowButton;
import com.evrirex.ui.widget.button.follow.FollowClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 公开课详情页
 */
public class PublicLiveDetailActivity extends XrsBaseFragmentActivity {

    /**
     * When the "from" extra equals ACTIVITY_FROM_3, initData ignores every other extra and loads
     * the whole course from the server by liveId. Any other value, including the default 0, binds
     * the course straight from the Intent extras.
     */
    public static final int ACTIVITY_FROM_3 = 3;
    public static final int ACTIVITY_FROM_2 = 2;
    public static final int ACTIVITY_FROM_4 = 4;
    public static final int TYPE_LECTURE = 3;

    String TAG = "PublicLiveDetailActivity";
    private TextView tv_public_livecourse_detail_course_name;
    private ImageView ivDetailIcon;
    private Button btCourseStatus;
    private TextView tvDetailTime;
    private RecyclerView rvEnrollNum;
    private TextView tvInstructions;
    private TextView tvFollows;
    private TextView tvCreatorName;
    private ImageView ivCreatorLogo;
    private TextView tvCourseHint;
    private PublicTitleBar mTitleView;
    private ScrollView mScrollView;
    private FollowButton mFollowButton;
    private TextView tvRecentTip;
    RelativeLayout rlTeacherDescription;
    private RecyclerView rvAllCourse;
    private TextView tvLearnMore;
    private TextView tvAllCourseTitle;
    private RelativeLayout rvSerialLayout;
    private DataLoadView mLoadView;
    private PublicLiveCourseDetailBll mPublicLiveCourseBll;
    /**
     * Id of the course shown now. It comes from the Intent, and updateSerialUI replaces it when
     * another series course is chosen. Reservation, the live and playback launches, analytics and
     * the result Intent all read this field.
     */
    private String liveId;
    String eventid = "lecture_cat_report";
    String appID = "1000011";
    /**
     * Course state as the code uses it. 1 makes the button send a reservation, 2 shows the
     * reserved grey style, 3 enters the live room, and 4 opens playback when isExistPlayback is
     * "1". Statuses 4 and 5 use the "watched" wording in the enroll tip. It is saved in
     * onSaveInstanceState and restored only in the Intent-extras path of initData.
     */
    private int status;
    private String creatorId;
    private String courseName;
    private String topCover;
    private String scheduleTime;
    private String instructions;
    /**
     * The course counts as part of a series only when this equals "1" and seriesId is non-empty.
     * Then fillData adds the series badge, loads the series list and wires the "learn more"
     * dialog.
     */
    private String isBelongToSeries;
    private String teacherId;
    private String teacherImg;
    private String teacherName;

    private String seriesId;
    /**
     * Reservation count held as text. shouldShowEnrollView and setFinishedPerson parse it with
     * Integer.parseInt, so null or non-numeric text hides the enroll row in shouldShowEnrollView.
     */
    private String reservationNum;

    private String officialAccount;

    private int visitNum;
    /**
     * 分享图片
     */
    private String shareImg;
    /**
     * 课程分享地址
     */
    private String shareUrl;

    private PopupWindow mWindow;
    /**
     * 记住直播类型
     */
    private int liveRoomType = -1;

    private ArrayList<String> userImgList;
    /**
     * 其它页面传参
     */
    private String position;
    /**
     * When true, entering live or playback needs a logged-in user. When false, a guest may enter.
     * Reservation (status 1) always checks login, whatever this flag says.
     */
    private boolean isNeedLogin;
    /**
     * 系列数据源集合
     */
    private List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;
    /**
     * Strip item delegate that marks one course id as current. Each series switch calls
     * setCourseId with the new liveId before the adapter is told to redraw.
     */
    private PublicDetailSerialItem serialItem;
    DataLoadEntity dataLoadEntity;
    int from;
    private PublicLiveCourseReserveDialog mPublicLiveCourseReserveDialog;
    /**
     * 是否可观看回放
     */
    private String isExistPlayback;
    PublicLiveGrayEntity mPublicLiveGrayEntity = new PublicLiveGrayEntity();

    /**
     * The layout is set before super.onCreate. The EventBus registration here pairs with the
     * unregister in onDestroy and is what delivers FollowEvent to updateCreatorStatus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_public_live_detail);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Binds every view once, then sets up the scroll-driven title bar and its back and share
     * buttons. Course data is bound later by fillData, so these views stay empty until that runs.
     */
    @Override
    public void initView() {
        tv_public_livecourse_detail_course_name = (TextView) findViewById(R.id.tv_public_livecourse_detail_course_name);
        ivDetailIcon = (ImageView) findViewById(R.id.iv_public_livecourse_detail_icon);
        btCourseStatus = (Button) findViewById(R.id.bt_public_livecourse_detail_subscribe);
        tvDetailTime = (TextView) findViewById(R.id.tv_public_livecourse_detail_time);
        rvEnrollNum = (RecyclerView) findViewById(R.id.rv_public_detail_enroll_logo);
        tvInstructions = (TextView) findViewById(R.id.tv_public_livecourse_detail_instructions);
        tvFollows = (TextView) findViewById(R.id.tv_public_creator_follows);
        tvCreatorName = (TextView) findViewById(R.id.tv_item_public_livecourse_recent_course_teacher);
        ivCreatorLogo = (ImageView) findViewById(R.id.civ_item_public_livecourse_recent_course_teacher);
        tvCourseHint = (TextView) findViewById(R.id.tv_item_public_livecourse_recent_course_series);
        mTitleView = (PublicTitleBar) findViewById(R.id.view_title_bar);
        mScrollView = (ScrollView) findViewById(R.id.sv_public_live_detail);
        mFollowButton = (FollowButton) findViewById(R.id.fb_public_creator_follow);
        tvRecentTip = (TextView) findViewById(R.id.tv_item_public_livecourse_recent_tip);
        rlTeacherDescription = (RelativeLayout) findViewById(R.id.rl_public_livecourse_detail_recent_teacher);
        mTitleView.setTitleText("直播详情");

        rvAllCourse = (RecyclerView) findViewById(R.id.rv_public_live_list);
        tvLearnMore = (TextView) findViewById(R.id.tv_sub_title);
        tvAllCourseTitle = (TextView) findViewById(R.id.tv_serial_live_numbers);
        rvSerialLayout = (RelativeLayout) findViewById(R.id.rl_serial_live_number);
        mLoadView = findViewById(R.id.public_live_loadingView);
        mLoadView.setShowLoadingBackground(false);
        // A tap on the loading or error view fetches the lecture again. getLectureDetail's failure
        // path is what shows that error view.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                getLectureDetail();
            }
        });
        XesBarUtils.setLightStatusBar(this, true);
        initScrollView();
        initTitleView();

    }

    /**
     * The back button on the title bar always returns result code 101 with status and liveId, even
     * for an ended course. The system back key behaves differently in onBackPressed.
     */
    private void initTitleView() {
        mTitleView.setChildClickListener(new PublicTitleBar.PublicTitleClickListener() {
            @Override
            public void onLeftClickListener(View view) {
                Intent intent = new Intent();
                setResult(101, intent);
                intent.putExtra("status", status);
                intent.putExtra("liveId", liveId);
                finish();
            }

            @Override
            public void onRightClickListener(View view) {
                showShare();
            }
        });
    }

    /**
     * 关注老师的按钮
     */
    private void initFollowButton( PublicLiveCreatorInfoEntity.DataBean creatorInfo) {
        // Hooks the button to FollowProvider, sets its start state from the creator response and
        // does not allow unfollowing from this button. This runs only on the first creator load
        // (isInit true). Later loads only call setFollowed.
        mFollowButton.registerFollowProvider(new FollowProvider());
        mFollowButton.setFollowed(creatorInfo.isIsFollowed(), creatorInfo.getCreatorId(), "0");
        mFollowButton.setAllowCancelFollow(false);
        // This click listener only logs. The fans count changes when the FollowEvent arrives in
        // updateCreatorStatus, which calls updateFansNum.
        mFollowButton.setFollowClickListener(new FollowClickListener() {
            @Override
            public void onClick(String mCreatorId, boolean isFollow) {
                Loger.d("ggz","isFollow="+isFollow);
            }
        });
    }

    /**
     * 更新粉丝数量
     */
    private void updateFansNum(boolean isFollow) {
        // Changes the shown fans count by one, working from the label text rather than from stored
        // data. Example: "128粉丝" with isFollow true becomes "129粉丝". "0粉丝" with isFollow false
        // becomes -1, which is clamped to "0粉丝".
        CharSequence charSequence = tvFollows.getText();
        if (charSequence == null) {
            return;
        }
        String oldFollowCount = charSequence.toString();
        if (TextUtils.isEmpty(oldFollowCount)) {
            return;
        } else if (!oldFollowCount.contains("粉丝")) {
            return;
        } else if (oldFollowCount.contains("万")) {
            return;
        }
        int followIndex = oldFollowCount.indexOf("粉丝");
        String followCountStr = oldFollowCount.substring(0, followIndex);
        if (TextUtils.isEmpty(followCountStr)) {
            return;
        }
        // Text before "粉丝" that is not a whole number makes parseInt throw. The catch leaves the
        // label as it was.
        try {
            int followCount = Integer.parseInt(followCountStr);
            if (isFollow) {
                followCount++;
            } else {
                followCount--;
            }
            if (followCount < 0) {
                followCount = 0;
            }
            tvFollows.setText(followCount + "粉丝");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initScrollView() {
        // Every scroll offset is passed to the title bar, which uses it to change its look as the
        // page scrolls.
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Loger.d(TAG, "onScrollChange-scrollY=" + scrollY + "----oldScrollY=" + oldScrollY);
                mTitleView.onScroll(scrollY);
            }
        });
    }

    /**
     * Sharing is refused with a toast until courseName is known. This happens, for example, in the
     * fetch-by-id path before the response arrives. The share title is the course name, and the
     * link falls back to AppConfig.HOST_TOUCH when no shareUrl came with the course.
     */
    public void showShare() {
        if (!TextUtils.isEmpty(courseName)) {
            buryShowSharePop();
            buryClickShare();
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(courseName);
            if (TextUtils.isEmpty(shareUrl)) {
                shareEntity.setUrl(AppConfig.HOST_TOUCH);
            } else {
                shareEntity.setUrl(shareUrl);
            }
            if (!TextUtils.isEmpty(shareImg)) {
                shareEntity.setIconUrl(shareImg);
            }
            shareEntity.setShareScene(31);
            // The description shows the schedule time when there is one. Otherwise it uses the
            // SDK's default text.
            if (!TextUtils.isEmpty(scheduleTime)) {
                shareEntity.setDescription("直播时间：" + scheduleTime);
            } else {
                shareEntity.setDescription(AppSDkInfo.getSogLen());
            }

            shareEntity.setTip("讲座分享");
            shareEntity.setShareType(1);
            shareEntity.setAgentKey("publicLive");
            /*业务线*/
            shareEntity.setBusinessId(4);
            // Success and failure of each share channel are reported with the channel type. Cancel
            // reports nothing.
            XesShare.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareListener() {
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
            });
        } else {
            XesToastUtils.showToast("课程信息还未加载完成，请稍后分享！");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPublicLiveCourseBll = new PublicLiveCourseDetailBll(this);
        mPublicLiveCourseReserveDialog = new PublicLiveCourseReserveDialog(mContext, mBaseApplication, false);
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        liveId = intent.getStringExtra("liveId");
        isNeedLogin = true;
        if (from == ACTIVITY_FROM_3) {
            // Fetch path. The content area is made visible only in the success callback, and every
            // course field is copied from the response before fillData binds it.
            mPublicLiveCourseBll.liveLectureInfo(liveId, new AbstractBusinessDataCallBack() {

                @Override
                public void onDataSucess(Object... objData) {
                    findViewById(R.id.rl_public_livecourse_detail_content).setVisibility(View.VISIBLE);
                    PublicLiveCourseEntity courseEntity = (PublicLiveCourseEntity) objData[0];
                    status = courseEntity.getStatus();
                    teacherId = courseEntity.getTeacherId();
                    creatorId = courseEntity.getCreatorId();
                    courseName = courseEntity.getCourseName();
                    topCover = courseEntity.getTopCover();
                    scheduleTime = courseEntity.getScheduleTime();
                    instructions = courseEntity.getInstructions();
                    isExistPlayback = courseEntity.getIsExistPlayback();
                    isBelongToSeries = courseEntity.getIsBelongToSeries();
                    seriesId = courseEntity.getSeriesId();
                    visitNum = courseEntity.getVisitNum();
                    reservationNum = courseEntity.getReservationNum();
                    isNeedLogin = courseEntity.getIsNeedLogin() == 1;
                    officialAccount = courseEntity.getOfficialAccount();
                    liveRoomType = courseEntity.getLiveRoomType();
                    shareImg = courseEntity.getShareImg();
                    shareUrl = courseEntity.getShareUrl();
                    userImgList = courseEntity.getUserImgList();

                    fillData(courseName, topCover, scheduleTime, instructions, isBelongToSeries, seriesId,
                            courseEntity.getTeacherHeadUrl(), courseEntity.getTeacherName(),
                            visitNum, reservationNum);
                    // A stored true value for "app_device_notice_flag" stops the automatic entry
                    // below. The page then stays on the details.
                    if (mShareDataManager.getBoolean("app_device_notice_flag", false, 1)) {
                        return;
                    }
                    // A login-only course viewed by a guest also stays on the details, with no
                    // login prompt. The user can tap the button, which asks for login.
                    if (isNeedLogin && !AppBll.getInstance().isAlreadyLogin()) {
                        return;
                    }
                    // After loading by id, a live course (status 3) enters the room at once. An
                    // ended course (status 4) opens playback only when isExistPlayback is "1".
                    if (status == 3) {
                        // 直播中
                        startLivePlayActivity(liveId);
                    } else if (status == 4) {
                        if(TextUtils.equals(isExistPlayback, "1")){
                            startLivePlayBackActivity();
                        }
                    }
                }
            });
            return;
        } else {
            // step1,基础数据
            findViewById(R.id.rl_public_livecourse_detail_content).setVisibility(View.VISIBLE);
            status = intent.getIntExtra("status", 0);
            // After recreation the saved status replaces the Intent's status, so a reservation
            // made before rotation is not lost. Other fields are still read from the Intent.
            if (savedInstanceState != null) {
                status = savedInstanceState.getInt("status", status);
            }
            teacherId = intent.getStringExtra("teacherId");
            creatorId = intent.getStringExtra("creatorId");
            courseName = intent.getStringExtra("courseName");
            topCover = intent.getStringExtra("topCover");
            scheduleTime = intent.getStringExtra("scheduleTime");
            instructions = intent.getStringExtra("instructions");
            isBelongToSeries = intent.getStringExtra("isBelongToSeries");
            seriesId = intent.getStringExtra("seriesId");
            teacherImg = intent.getStringExtra("teacherImg");
            teacherName = intent.getStringExtra("teacherName");
            visitNum = intent.getIntExtra("visitNum", 0);
            reservationNum = intent.getStringExtra("reservationNum");
            position = intent.getStringExtra("position");
            isNeedLogin = intent.getIntExtra("isNeedLogin", 1) == 1;
            officialAccount = intent.getStringExtra("officialAccount");
            shareImg = intent.getStringExtra("shareImg");
            shareUrl = intent.getStringExtra("shareUrl");
            isExistPlayback = intent.getStringExtra("isExistPlayback");
            liveRoomType = intent.getIntExtra("liveRoomType", -1);
            userImgList = intent.getStringArrayListExtra("userImgList");

            fillData(courseName, topCover, scheduleTime, instructions, isBelongToSeries, seriesId,
                    teacherImg, teacherName, visitNum, reservationNum);
            return;
        }

    }

    /**
     * Retry load started from the load view. It has the same field mapping as the fetch path in
     * initData but without the automatic entry. On failure, showErrorView shows the error view,
     * whose tap comes back here.
     */
    private void getLectureDetail() {
        mLoadView.showLoadingView();
        mPublicLiveCourseBll.liveLectureInfo(liveId, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                mLoadView.hideLoadingView();
                PublicLiveCourseEntity courseEntity = (PublicLiveCourseEntity) objData[0];
                status = courseEntity.getStatus();
                teacherId = courseEntity.getTeacherId();
                creatorId = courseEntity.getCreatorId();
                courseName = courseEntity.getCourseName();
                topCover = courseEntity.getTopCover();
                scheduleTime = courseEntity.getScheduleTime();
                instructions = courseEntity.getInstructions();
                isExistPlayback = courseEntity.getIsExistPlayback();
                isBelongToSeries = courseEntity.getIsBelongToSeries();
                seriesId = courseEntity.getSeriesId();
                teacherImg = courseEntity.getTeacherHeadUrl();
                visitNum = courseEntity.getVisitNum();
                reservationNum = courseEntity.getReservationNum();
                isNeedLogin = courseEntity.getIsNeedLogin() == 1;
                officialAccount = courseEntity.getOfficialAccount();
                liveRoomType = courseEntity.getLiveRoomType();
                shareImg = courseEntity.getShareImg();
                shareUrl = courseEntity.getShareUrl();
                userImgList = courseEntity.getUserImgList();

                fillData(courseName, topCover, scheduleTime, instructions, isBelongToSeries, seriesId,
                        courseEntity.getTeacherHeadUrl(), courseEntity.getTeacherName(),
                        visitNum, reservationNum);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                showErrorView(errStatus, failMsg);
            }
        });
    }

    /**
     * 获取系列直播课列表
     */
    private void getSeriesDetail() {
        // Loads the series courses into mPublicLiveCourseTwoEntityLst. Only a non-empty list shows
        // the series strip and builds its adapter. A failure shows the same error view as a failed
        // lecture load.
        mLoadView.showLoadingView();
        mPublicLiveCourseBll.seriesLectureDetail(seriesId, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                mLoadView.hideLoadingView();
                PublicLiveSeriesCourse seriesCourse =
                        (PublicLiveSeriesCourse) objData[0];
                mPublicLiveCourseTwoEntityLst = seriesCourse.getPublicLiveCourseLst();
                if (XesEmptyUtils.isNotEmpty(mPublicLiveCourseTwoEntityLst)) {
                    rvSerialLayout.setVisibility(View.VISIBLE);
                    setAllCourseView();
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                showErrorView(errStatus, failMsg);
            }
        });
    }

    /**
     * Refreshes the creator block from the server. Both a response without data and a request
     * failure fall back to teacherName and teacherImg, so fillData and updateSerialUI must set
     * those fields before they call this method.
     */
    private void getCreatorInfo(String creatorId, final boolean isInit) {
        mPublicLiveCourseBll.getCreatorInfo(creatorId, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                PublicLiveCreatorInfoEntity entity = (PublicLiveCreatorInfoEntity) objData[0];
                PublicLiveCreatorInfoEntity.DataBean creatorInfo = entity.getData();
                // A response without data binds the teacher name and image held in the fields.
                if (creatorInfo == null) {
                    setCreatorInfo(teacherName, teacherImg);
                    return;
                }
                // The follow button is shown only after real creator data arrives. Callers hide it
                // before the request starts.
                mFollowButton.setVisibility(View.VISIBLE);
                setCreatorInfo(creatorInfo.getCreatorName(), creatorInfo.getCreatorAvatar());
                tvFollows.setText(creatorInfo.getFansNum() + "粉丝");
                // isInit is true only from fillData, so the provider and listener are registered
                // once. Series switches pass false and only refresh the followed state.
                if (isInit) {
                    initFollowButton(creatorInfo);
                } else {
                    mFollowButton.setFollowed(creatorInfo.isIsFollowed(), creatorInfo.getCreatorId(), "0");
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                setCreatorInfo(teacherName, teacherImg);
            }
        });
    }

    /**
     * Central binding step. The order is: series badge and series load, then creator block, time,
     * description, enroll row, cover, preload notice, and last the bottom button. Every caller
     * writes the course fields first. fillData reads status, creatorId, userImgList, liveId,
     * isNeedLogin and isExistPlayback from those fields rather than from its parameters.
     */
    void fillData(final String courseName, final String topCover, String scheduleTime, String instructions,
                  final String isBelongToSeries, final String seriesId,
                  String teacherImg, String teacherName, final int visitNum, String reservationNum) {
        // Stored here because getCreatorInfo's fallbacks and onTeacherClick read the fields, not
        // these parameters.
        this.teacherImg = teacherImg;
        this.teacherName = teacherName;
        buryShowSubmit();
        // Example: isBelongToSeries "1" and seriesId "88" give the badge, the series request and
        // the list dialog. "1" with an empty seriesId is treated as a single course, and the
        // series strip is hidden.
        if (TextUtils.equals("1", isBelongToSeries) && !TextUtils.isEmpty(seriesId)) {
            setCourseName(courseName, true);//设置课程名称（判断是否是系列课：显示系列小图标）
            getSeriesDetail();
            tvLearnMore.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    showCourseListDialog(seriesId);
                }
            });
        } else {
            setCourseName(courseName, false);//设置课程名称（判断是否是系列课：显示系列小图标）
            rvSerialLayout.setVisibility(View.GONE);
        }
        //先绑定上老师信息，然后再用接口刷新
        if (TextUtils.isEmpty(creatorId) || TextUtils.equals("0", creatorId)) {
            setCreatorInfo(teacherName, teacherImg);
            mFollowButton.setVisibility(View.INVISIBLE);
        } else {
            mFollowButton.setVisibility(View.INVISIBLE);
            getCreatorInfo(creatorId, true);
        }

        setStartTime(scheduleTime);//设置直播时间
        setInstruction(instructions);// 设置直播介绍
        // When shown, the enroll row gets at most three avatars and the count tip. fillData never
        // makes the row visible itself; only updateSerialUI does that.
        if (shouldShowEnrollView(status, visitNum, reservationNum)) {
            setEnrollView(userImgList);// 设置已报名人数
            setFinishedPerson(status, visitNum, reservationNum);// 设置 已完成直播多少人
        } else {
            findViewById(R.id.rl_public_enroll_number).setVisibility(View.GONE);
        }
        setDetailIcon(topCover);// 设置直播详情图片(大图)

        // Tells the preload service about this course each time data is bound, whatever the
        // status.
        notifyPreLoadLive(status, liveId); // 通知 预加载 服务直播信息
        setBottomBtnInfo(status, liveId, isNeedLogin, isExistPlayback);// 根据不同的状态设置按钮信息
    }

    /**
     * 是否显示已经预约人数
     */
    private boolean shouldShowEnrollView(int status, int visitNum, String reservationNum) {
        boolean isShowEnrollView;
        if (status == 1
                || status == 2
                || status == 3) {
            try {
                isShowEnrollView = Integer.parseInt(reservationNum) > 0;
            } catch (Exception e) {
                e.printStackTrace();
                isShowEnrollView = false;
            }
        } else {
            isShowEnrollView = visitNum > 0;
        }
        return isShowEnrollView;
    }

    /**
     * 当type是系列课的时候,弹出系列课列表
     */
    private void showCourseListDialog(String seriesId) {
        PublicLiveSerialListFragment serialListFragment = PublicLiveSerialListFragment.newInstance(seriesId);
        serialListFragment.setOnCallBackListener(new PublicLiveSerialListFragment.OnCallBackListener() {

            @Override
            public void onItemClick(int position) {
                if (isFinishing()) {
                    return;
                }
                if (!XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst) && mPublicLiveCourseTwoEntityLst.size() >= position - 1) {
                    PublicLiveCourseTwoEntity courseEntity = mPublicLiveCourseTwoEntityLst.get(position);
                    if (courseEntity != null && !XesEmptyUtils.isEmpty(courseEntity.getPublicLiveCourseEntities())) {
                        // As in the strip, each series item's course is the first entry of its
                        // inner list.
                        final PublicLiveCourseEntity data = courseEntity.getPublicLiveCourseEntities().get(0);
                        /**
                         * 展示动画需要时间
                         */
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gotoLivingOrPlayback(data);
                            }
                        }, 400);
                        // Picking the course already shown still launches it through the delayed
                        // task above, but skips rebinding the page.
                        if (TextUtils.equals(PublicLiveDetailActivity.this.liveId, data.getCourseId())) {
                            return;
                        }
                        updateSerialUI(data);
                        // Moves the strip highlight to the new liveId and scrolls the strip to the
                        // chosen position.
                        if (serialItem != null && rvAllCourse.getAdapter() != null) {
                            serialItem.setCourseId(liveId);
                            rvAllCourse.getAdapter().notifyDataSetChanged();
                            rvAllCourse.scrollToPosition(position);
                        }
                    }
                }
            }

            @Override
            public void onOrderSuccess(String scheduleTime, String officialAccount) {
                if (isFinishing()) {
                    return;
                }
                if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) {
                    return;
                }
                for (PublicLiveCourseTwoEntity courseEntity : mPublicLiveCourseTwoEntityLst) {
                    if (courseEntity != null && !XesEmptyUtils.isEmpty(courseEntity.getPublicLiveCourseEntities())) {
                        PublicLiveCourseEntity data = courseEntity.getPublicLiveCourseEntities().get(0);
                        if (data.getStatus() == 1) {
                            data.setStatus(2);
                        }
                    } else {
                        return;
                    }
                }
                // Only a page still at status 1 changes its button to the reserved text and grey
                // style. Removing the listener stops a second reservation.
                if (status == 1) {
                    status = 2;
                    btCourseStatus.setOnClickListener(null);
                    btCourseStatus.setText("已预约");
                    setCourseStatusStyle(status);
                }

                // The confirmation dialog gets the schedule time and account passed in by the
                // callback, not the page's own fields.
                LiveCourseReserveDialog liveCourseReserveDialog = new LiveCourseReserveDialog(mContext,
                        mBaseApplication, false);
                liveCourseReserveDialog.setInfo(scheduleTime, officialAccount);
                liveCourseReserveDialog.getAlertDialog().setCanceledOnTouchOutside(true);
                liveCourseReserveDialog.showDialog();
            }
        });
        serialListFragment.show(getSupportFragmentManager(), "tag");
    }

    /**
     * 根据传递过来的StatusName显示按钮状态信息
     */
    private void setBottomBtnInfo(final int status, final String liveId, final boolean isNeedLogin,
                                  final String isExistPlayback) {
        String statusName = PublicLiveCourseEntity.getStatusName(status);
        // An ended course without a playback ("0" or empty) gets a grey button and no click
        // listener.
        if (status == 4 && (TextUtils.equals(isExistPlayback, "0") || TextUtils.isEmpty(isExistPlayback))) {
            // 直播结束，回放生成中灰色按钮
            btCourseStatus.setOnClickListener(null);
            btCourseStatus.setBackgroundResource(R.drawable.shape_publiclivedetail_reserved_bg);
            btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            statusName = "直播结束，回放生成中";
        } else {
            btCourseStatus.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    handleBtnEvent(status, liveId, isNeedLogin);
                }
            });
            setCourseStatusStyle(status);
        }
        btCourseStatus.setText(statusName);

    }

    /**
     * Acts on the status captured by the button listener. Example: status 4 for a guest on a
     * login-only course opens login and returns. Status 4 with playback opens playback. Status 1
     * reserves, and status 3 enters the live room. Statistics are sent for status 1 and 3 after
     * the login checks pass and for any other status such as 2. They are not sent for status 4 or
     * for a login redirect.
     */
    private void handleBtnEvent(int status, String liveId, boolean isNeedLogin) {
        if (status == 4) {
            if (isNeedLogin && !AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.openLogin(this, false, null);
            } else {
                // This check reads the isExistPlayback field, not a parameter, so it always uses
                // the course currently bound.
                if(TextUtils.equals(isExistPlayback, "0") || TextUtils.isEmpty(isExistPlayback)){
                    return;
                } else {
                    //5,观看回放
                    buryClickBack();
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.publiclive_1011005), liveId);
                    startLivePlayBackActivity();
                }

            }
            return;
        } else if (status == 1) {
            //2，正常走直播预约接口
            if (!AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.openLogin(this, false, null);
                return;
            } else {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.publiclive_1011004), liveId);
                mPublicLiveCourseBll.publicLiveCourseReserve(liveId,
                        new AbstractBusinessDataCallBack() {

                            @Override
                            public void onDataSucess(Object... objData) {
                                // The reservation callback returns a result event, which is
                                // handled the same way as any other reservation result.
                                PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event = (PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent) objData[0];
                                onPublicLiveCourseReserveResultEvent(event);
                            }
                        });
            }
        } else if (status == 3) {
            if (isNeedLogin && !AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.openLogin(this, false, null);
                return;
            } else {
                buryClickLive();
                //3,去上课 直播
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.publiclive_1011003), liveId);
                startLivePlayActivity(liveId);
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("liveId", "" + liveId);
        map.put("from", "" + from);
        map.put("status", "" + status);
        UmsAgentManager.umsAgentStatistics(this, "xes_livelecture_android", map);

    }

    /**
     * 设置 已报名的人数
     */
    private void setEnrollView(List<String> userImgList) {
        // A null or empty list leaves the avatar row as it was. A new adapter is built on every
        // call, so switching courses replaces the avatars.
        if (XesEmptyUtils.isEmpty(userImgList)) {
            return;
        }
        rvEnrollNum.setHasFixedSize(true);
        rvEnrollNum.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<String> selectUserImgList;
        // Only the first three avatars are shown. Example: five URLs give a subList of indices 0
        // to 2, which is a view of the caller's list, not a copy.
        if (userImgList.size() > 3) {
            selectUserImgList = userImgList.subList(0, 3);
        } else {
            selectUserImgList = userImgList;
        }
        RCommonAdapter enrollAdapter = new RCommonAdapter<>(this, selectUserImgList);
        enrollAdapter.addItemViewDelegate(new PublicDetailEnrollItem(this));
        rvEnrollNum.setAdapter(enrollAdapter);
    }

    /**
     * 设置课程名称 （判断是否是系列课：显示系列小图标）
     */
    private void setCourseName(String courseName, boolean isSeries) {
        // The series badge is drawn by an image span over the first two characters of "xk ". The
        // trailing space stays as text and separates the badge from the name.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (isSeries) {
            int bgColor = getResources().getColor(R.color.COLOR_E02727);
            Drawable drawable = createLineDrawable("系列", bgColor, bgColor);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannableString);
        }
        if (!TextUtils.isEmpty(courseName)) {
            ssb.append(courseName);
        }
        tv_public_livecourse_detail_course_name.setText(ssb);
    }

    /**
     * 设置直播时间
     */
    private void setStartTime(String time) {
        tvDetailTime.setText(time);
    }

    /**
     * 设置直播介绍
     */
    private void setInstruction(String instruction) {
        // An empty or null description shows "暂无" so the block is never blank.
        if (!TextUtils.isEmpty(instruction)) {
            tvInstructions.setText(instruction);
        } else {
            tvInstructions.setText("暂无");
        }
    }

    /**
     * 已经预订看过人数
     */
    private void setFinishedPerson(int status, int visitNum, String reservationNum) {
        // Statuses 4 and 5 use the "watched" suffix and all others the "reserved" suffix. The
        // number comes from reservationNum for statuses 1 to 3 and from visitNum otherwise. An
        // unparsable reservationNum throws into the catch, and the tip is not updated.
        String watchedTip;
        if (status == 5 || status == 4) {
            watchedTip = "人看过";
        } else {
            watchedTip = "人已预约";
        }
        try {
            String showStr;
            if (status == 1 || status == 2 || status == 3) {
                showStr = XesConvertUtils.numberFormat(Integer.parseInt(reservationNum));
            } else {
                showStr = XesConvertUtils.numberFormat(visitNum);
            }
            String chintesTxt = showStr + watchedTip;
            SpannableString ssb = new SpannableString(chintesTxt);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getColor(R.color.COLOR_E02727));
            // The red span ends at showStr.length() + 1, so it covers the number and the first
            // suffix character. Example: showStr "25" with "人看过" colours "25人".
            ssb.setSpan(redSpan, 0, showStr.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvRecentTip.setText(ssb);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 直播老师信息
     */
    private void setCreatorInfo(String creatorName, String logoUrl) {
        // Binds the name and a circular avatar. The avatar and the whole teacher row both open the
        // creator page through onTeacherClick.
        tvCreatorName.setText(creatorName);
        ImageLoader.with(mContext).load(logoUrl).asCircle().into(ivCreatorLogo);
        ivCreatorLogo.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onTeacherClick();
            }
        });

        rlTeacherDescription.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onTeacherClick();
            }
        });
    }

    /**
     * 直播课大图
     */
    private void setDetailIcon(String detailImg) {
        // Loads the large course image. fillData passes topCover, while updateSerialUI passes the
        // entity's big image URL.
        ImageLoader.with(mContext).load(detailImg).into(ivDetailIcon);
    }

    /**
     * 设置“查看报告”
     */
    private void setReportInfo(final String liveId, final String studyreportUrl) {
        Button btnCheckReport = (Button) findViewById(R.id.bt_public_livecourse_detail_report);
        btnCheckReport.setVisibility(View.VISIBLE);
        btnCheckReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("liveid", liveId + "");
                map.put("livetype", "2");
                map.put("sno", "1");
                map.put("usertype", "student");
                map.put("eventid", eventid + "");
                UmsAgentManager.umsAgentOtherBusiness(PublicLiveDetailActivity.this, appID,
                        "b.gif", map);
                Bundle bundle = new Bundle();
                bundle.putString("url", studyreportUrl);
                bundle.putBoolean("isBackFinish", true);
                EvriRexRouter.startModule(PublicLiveDetailActivity.this, "/module/Browser", bundle);
            }
        });

    }

    /**
     * 通知预约上课服务有课程已报名,开启预加载准备中
     */
    private void notifyPreLoadLive(int status, String liveId) {
        // Builds a preload notice that holds the live id for status 3 or the playback id for
        // status 4. Any other status sends an empty notice. The service is started by class name
        // with type 11. Any exception is sent to the crash report instead of reaching the page.
        NoticePreLoadLiveVideoEntity noticePreLoadLiveVideoEntity = new NoticePreLoadLiveVideoEntity();
        if (status == 3) {
            // 直播中
            noticePreLoadLiveVideoEntity.addLecture(liveId);
        } else if (status == 4) {
            noticePreLoadLiveVideoEntity.addlectureliveback(liveId);
        }
        try {
            Intent intent = new Intent();
            intent.putExtra("type", 11);
            intent.putExtra("param", JsonUtil.toJson(noticePreLoadLiveVideoEntity));
            intent.setClassName(ContextManager.getApplication().getPackageName(),
                    "com.evrirex.parentsmeeting.modules.livevideo.broadcast.StudyCenterMainStartService");
            ContextManager.getApplication().startService(intent);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * 系列课直播列表设置
     */
    private void setAllCourseView() {
        // Builds the horizontal series strip over the shared list with a centring layout manager.
        // The item delegate starts with the current liveId highlighted.
        rvAllCourse.setHasFixedSize(true);
        rvAllCourse.setLayoutManager(new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        final RCommonAdapter enrollAdapter = new RCommonAdapter<>(this, mPublicLiveCourseTwoEntityLst);
        serialItem = new PublicDetailSerialItem(this, liveId);
        enrollAdapter.addItemViewDelegate(serialItem);
        enrollAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Taps are ignored when the list is empty or the position is negative.
                if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) {
                    return;
                }
                if (mPublicLiveCourseTwoEntityLst.size() < position - 1) {
                    return;
                }
                if (position < 0) {
                    return;
                }
                PublicLiveCourseTwoEntity data = mPublicLiveCourseTwoEntityLst.get(position);
                if (data != null && !XesEmptyUtils.isEmpty(data.getPublicLiveCourseEntities())) {
                    final PublicLiveCourseEntity courseEntity = data.getPublicLiveCourseEntities().get(0);
                    // Tapping the course already shown does nothing. This is unlike the dialog,
                    // which still launches it.
                    if (TextUtils.equals(PublicLiveDetailActivity.this.liveId, courseEntity.getCourseId())) {
                        return;
                    }
                    // Fields and UI switch first, then the highlight moves, and only then is live
                    // or playback launched. The launch methods read the fields that updateSerialUI
                    // has just set.
                    updateSerialUI(courseEntity);
                    serialItem.setCourseId(liveId);
                    enrollAdapter.notifyDataSetChanged();
                    rvAllCourse.scrollToPosition(position);
                    gotoLivingOrPlayback(courseEntity);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvAllCourse.setAdapter(enrollAdapter);
        // Scrolls to the item for the current liveId, or to item 0 when none matches. The title
        // shows the count, for example six items give "全部直播·共6场".
        rvAllCourse.scrollToPosition(getSelectPosition());
        tvAllCourseTitle.setText("全部直播·共" + mPublicLiveCourseTwoEntityLst.size() + "场");
    }

    /**
     * 获取选择的直播
     */
    private int getSelectPosition() {
        // Returns the index of the first item whose course id equals liveId, or 0 when the list is
        // empty or nothing matches.
        if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) {
            return 0;
        }
        final int size = mPublicLiveCourseTwoEntityLst.size();
        for (int i = 0; i < size; i++) {
            PublicLiveCourseTwoEntity data = mPublicLiveCourseTwoEntityLst.get(i);
            if (data != null && !XesEmptyUtils.isEmpty(data.getPublicLiveCourseEntities())) {
                final PublicLiveCourseEntity courseEntity = data.getPublicLiveCourseEntities().get(0);
                if (TextUtils.equals(liveId, courseEntity.getCourseId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 打开 回放/直播
     */
    private void gotoLivingOrPlayback(PublicLiveCourseEntity courseEntity) {
        // Status and login requirement are taken from the chosen entity. The launch methods,
        // though, read the page fields, so updateSerialUI must run before this method. Only status
        // 4 with playback "1" and status 3 launch anything. Any other status does nothing here.
        int status = courseEntity.getStatus();
        String isExistPlayback = courseEntity.getIsExistPlayback();
        boolean isNeedLogin = courseEntity.getIsNeedLogin() == 1;
        String liveId = courseEntity.getCourseId();
        // 直播中 回放
        if (status == 4 && TextUtils.equals(isExistPlayback, "1")) {
            if (!isNeedLogin || AppBll.getInstance().isAlreadyLogin()) {
                buryClickBack();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.publiclive_1011005), liveId);
                startLivePlayBackActivity();
            } else {
                LoginEnter.openLogin(PublicLiveDetailActivity.this, false, null);
            }
        } else if (status == 3) {
            if (!isNeedLogin || AppBll.getInstance().isAlreadyLogin()) {
                buryClickLive();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.publiclive_1011003), liveId);
                startLivePlayActivity(liveId);
            } else {
                LoginEnter.openLogin(PublicLiveDetailActivity.this, false, null);
            }
        }

    }

    /**
     * 更新系列的界面数据配置参数
     */
    private void updateSerialUI(PublicLiveCourseEntity courseEntity) {
        // Copies every course field from a series entity. These fields are what the launch
        // methods, the bottom button, sharing and analytics read.
        status = courseEntity.getStatus();
        liveId = courseEntity.getCourseId();
        scheduleTime = courseEntity.getScheduleTime();
        officialAccount = courseEntity.getOfficialAccount();
        liveRoomType = courseEntity.getLiveRoomType();
        isNeedLogin = courseEntity.getIsNeedLogin() == 1;
        teacherId = courseEntity.getTeacherId();
        courseName = courseEntity.getCourseName();
        instructions = courseEntity.getInstructions();
        teacherImg = courseEntity.getTeacherHeadUrl();
        teacherName = courseEntity.getTeacherName();
        visitNum = courseEntity.getVisitNum();
        reservationNum = courseEntity.getReservationNum();
        creatorId = courseEntity.getCreatorId();
        topCover = courseEntity.getTopCover();
        shareUrl = courseEntity.getShareUrl();
        shareImg = courseEntity.getShareImg();
        userImgList = courseEntity.getUserImgList();
        isExistPlayback = courseEntity.getIsExistPlayback();

        // A series child always shows the series badge, so isBelongToSeries is not checked again.
        setCourseName(courseEntity.getCourseName(), true);
        setStartTime(courseEntity.getScheduleTime());
        // 设置直播介绍
        setInstruction(courseEntity.getInstructions());
        // 设置 已完成直播多少人
        if (shouldShowEnrollView(status, visitNum, reservationNum)) {
            findViewById(R.id.rl_public_enroll_number).setVisibility(View.VISIBLE);
            setEnrollView(userImgList);
            setFinishedPerson(status, visitNum, reservationNum);
        } else {
            findViewById(R.id.rl_public_enroll_number).setVisibility(View.GONE);
        }
        // 设置直播详情图片(大图)
        setDetailIcon(courseEntity.getBigImageUrl());
        // 通知 预加载 服务直播信息
        notifyPreLoadLive(courseEntity.getStatus(), courseEntity.getCourseId());
        // Rebinds the bottom button so its click handler captures the new course's status, id,
        // login flag and playback flag.
        setBottomBtnInfo(courseEntity.getStatus(), courseEntity.getCourseId(), (courseEntity.getIsNeedLogin() == 1),
                courseEntity.getIsExistPlayback());
        //系列子节点，刷新关注处数据
        if (!TextUtils.isEmpty(creatorId) && !TextUtils.equals("0", creatorId)) {
            mFollowButton.setVisibility(View.INVISIBLE);
            getCreatorInfo(creatorId, false);
        } else {
            mFollowButton.setVisibility(View.INVISIBLE);
            setCreatorInfo(courseEntity.getTeacherName(), courseEntity.getTeacherHeadUrl());
            tvFollows.setText("");
        }
    }

    /**
     * errStatus 1 shows the empty-data view with its own image. Any other code shows the network
     * error view with failMsg and a red 88x32 dp refresh button. Loading a replacement image may
     * throw, and that is logged without stopping the page.
     */
    private void showErrorView(int errStatus, String failMsg) {
        if (errStatus == 1) {
            mLoadView.setDataIsEmptyTipResource("暂无数据");
            mLoadView.showErrorView(4, 2);
            ImageView imageView = (ImageView) mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (imageView != null) {
                try {
                    imageView.setBackground(null);
                    final Drawable request_empty = mContext.getResources().getDrawable(R.drawable.bg_follow_request_empty);
                    imageView.setImageDrawable(request_empty);
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        } else {
            mLoadView.setWebErrorTipResource(failMsg);
            mLoadView.showErrorView(1, 1);
            Button btnError = (Button) mLoadView.findViewById(R.id.btn_error_refresh);
            btnError.setTextColor(mContext.getResources().getColor(R.color.white));
            btnError.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_20dp_solid_eb002a));
            ViewGroup.LayoutParams layoutParams = btnError.getLayoutParams();
            layoutParams.width = XesDensityUtils.dp2px(88);
            layoutParams.height = XesDensityUtils.dp2px(32);
            ImageView imageView = (ImageView) mLoadView.findViewById(R.id.iv_error_center_refresh);
            if (imageView != null) {
                try {
                    imageView.setBackground(null);
                    final Drawable request_empty = mContext.getResources().getDrawable(R.drawable.bg_follow_request_error);
                    imageView.setImageDrawable(request_empty);
                } catch (Exception e) {
                    logger.e(Log.getStackTraceString(e));
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取当前选择的年级名称
     */
    private String getUserGradeId() {
        // Reads the stored grade name for analytics. It gives "" when the share manager is not
        // there.
        if (mShareDataManager != null) {
            return mShareDataManager.getString("course_select_grade_sift_select_name", "", 1);
        }
        return "";
    }

    /**
     * 导师信息点击事件
     */
    private void onTeacherClick() {
        // Opens the creator page only when both creatorId and teacherId are set and not "0". A
        // course without a creator therefore ignores avatar taps.
        if (TextUtils.isEmpty(creatorId) || TextUtils.equals("0", creatorId) || TextUtils.isEmpty(teacherId) || TextUtils.equals("0", teacherId)) {
            return;
        }
        // The ids are put into the JSON unquoted. Example: creatorId "12" and teacherId "34" give
        // {"p":{"creatorId":12,"teacherId": 34,"destination":0,"profile_source":17}}.
        String url = "xeswangxiao://xrsApp?m=contentcenter/creatorDetail" +
                "&d={\"p\":{\"creatorId\":" + creatorId +
                ",\"teacherId\": " + teacherId +
                ",\"destination\":0,\"profile_source\":17" + "}}";
        JumpBll.getInstance(
                mContext).startMoudle(Uri.parse(url));
    }

    /**
     * 设置按钮样式
     */
    private void setCourseStatusStyle(int status) {
        // Statuses 1, 3 and 4 share the red button with white text, and status 2 gets the grey
        // reserved look. Any other status keeps whatever style the button had.
        if (status == 4) {
            btCourseStatus.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
            btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (status == 3) {
            btCourseStatus.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
            btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (status == 2) {
            btCourseStatus.setBackgroundResource(R.drawable.shape_publiclivedetail_reserved_bg);
            btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
        } else if (status == 1) {
            btCourseStatus.setBackgroundResource(R.drawable.shape_publiclive_live_detail_btn);
            btCourseStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        }

    }

    /**
     * 启动公开课回放界面
     */
    private void startLivePlayBackActivity() {
        // Opens the "livevideo" module with JSON parameters built from the current fields: liveId
        // as planId, teacherId, courseName and liveRoomType, with rstatus 0. A JSONException is
        // only printed, and nothing opens.
        Module module;
        Bundle bundle;
        try {
            module = new Module();
            bundle = new Bundle();
            JSONObject object = new JSONObject();
            object.put("liveRoomType", liveRoomType);
            object.put("planId", liveId);
            object.put("variety", 3);
            object.put("teacherId", teacherId);
            object.put("planName",
                    courseName);
            object.put("gotoClassTime", 0);
            object.put("rstatus", 0);
            bundle.putString("extrakey_jsonparam", object.toString());
            module.moduleName = "livevideo";
            ModuleData moduleData = new ModuleData(module, bundle);
            ModuleHandler.start(this, moduleData);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 启动公开课直播界面
     */
    private void startLivePlayActivity(String courseId) {
        // Same module as playback, but planId comes from the argument, the teacher and name are
        // left out, and rstatus is 1.
        Module module;
        Bundle bundle;
        try {
            module = new Module();
            bundle = new Bundle();
            JSONObject object = new JSONObject();
            object.put("liveRoomType", liveRoomType);
            object.put("planId", courseId);
            object.put("variety", 3);
            object.put("rstatus", 1);
            bundle.putString("extrakey_jsonparam", object.toString());
            module.moduleName = "livevideo";
            ModuleData moduleData = new ModuleData(module, bundle);
            ModuleHandler.start(this, moduleData);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 处理预约课程 结果
     */
    public void onPublicLiveCourseReserveResultEvent(PublicLiveCourseEvent.OnPublicLiveCourseReserveResultEvent event) {
        // Result 1 switches the page to reserved, shows the confirmation with this page's schedule
        // time and account, and marks the course reserved in the series list. Any other result
        // only shows the returned message as a toast.
        int result = event.getResult();
        String msg = event.getData();
        buryClickReserve(result == 1 ? "1" : "0");
        if (result == 1) {
            // 预约成功后处理
            setPublicLiveCourseReserveChange(msg);

            LiveCourseReserveDialog liveCourseReserveDialog = new LiveCourseReserveDialog(PublicLiveDetailActivity.this,
                    mBaseApplication, false);
            liveCourseReserveDialog.setInfo(scheduleTime, officialAccount);
            liveCourseReserveDialog.getAlertDialog().setCanceledOnTouchOutside(true);
            liveCourseReserveDialog.showDialog();

            // 将列表中当前直播的状态置为已预约
            markLiveReserved();
            buryShowOrderSuccess();
        } else if (result == -1) {
            XesToastUtils.showToast(msg);
        } else {
            XesToastUtils.showToast(msg);
        }
    }

    /**
     * Sets status 2 on the series item whose course id equals liveId. This way, switching away and
     * back shows the reserved state. The strip adapter is not told to redraw here.
     */
    private void markLiveReserved() {
        if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) {
            return;
        }
        final int size = mPublicLiveCourseTwoEntityLst.size();
        for (int i = 0; i < size; i++) {
            PublicLiveCourseTwoEntity data = mPublicLiveCourseTwoEntityLst.get(i);
            if (data != null && !XesEmptyUtils.isEmpty(data.getPublicLiveCourseEntities())) {
                final PublicLiveCourseEntity courseEntity = data.getPublicLiveCourseEntities().get(0);
                if (TextUtils.equals(liveId, courseEntity.getCourseId())) {
                    courseEntity.setStatus(2);
                }
            }
        }
    }

    /**
     * 全部直播是否 已预约
     */
    private boolean isAllLiveReserved() {
        if (XesEmptyUtils.isEmpty(mPublicLiveCourseTwoEntityLst)) {
            return false;
        }
        final int size = mPublicLiveCourseTwoEntityLst.size();
        for (int i = 0; i < size; i++) {
            PublicLiveCourseTwoEntity data = mPublicLiveCourseTwoEntityLst.get(i);
            if (data != null && !XesEmptyUtils.isEmpty(data.getPublicLiveCourseEntities())) {
                final PublicLiveCourseEntity courseEntity = data.getPublicLiveCourseEntities().get(0);
                if (courseEntity.getStatus() == 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 预约成功后处理
     */
    public void setPublicLiveCourseReserveChange(String msg) {
        // Sets status 2 and the reserved label, and removes the button listener so the user cannot
        // reserve twice. A blank status name falls back to the number, for example "2".
        status = 2;
        String statusName = PublicLiveCourseEntity.getStatusName(status);
        if (XesStringUtils.isSpace(statusName)) {
            statusName = status + "";
        }
        btCourseStatus.setOnClickListener(null);
        btCourseStatus.setText(statusName);
        setCourseStatusStyle(status);

    }

    private void showNotice() {
        View inflate = ((LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_notice, null);
        mWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(false);
        mWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        ImageView iv_intercept_close = inflate.findViewById(R.id.iv_intercept_close);
        iv_intercept_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1.f);
            }
        });
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mWindow.dismiss();
                mWindow = null;
                setBackgroundAlpha(1.f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 方法描述：onSaveInstanceState方法
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves status, the one field that initData restores after recreation.
        outState.putInt("status", status);
        super.onSaveInstanceState(outState);
    }

    /**
     * 方法描述：onBackPressed方法
     */
    @Override
    public void onBackPressed() {
        // An ended course (status 4) leaves with the default back behaviour and no result. Any
        // other status returns code 101 with status and liveId, so the caller can refresh.
        if (status == 4) {
            super.onBackPressed();
        } else {
            // 刷新
            Intent intent = new Intent();
            setResult(101, intent);
            intent.putExtra("status", status);
            intent.putExtra("liveId", liveId);
            finish();
        }
    }


    @Override
    protected void onResume() {
        // Each resume starts two page-view records, and onPause ends both.
        super.onResume();
        buryPageStart();
        XrsBury.pageStartBury(getString(R.string.study_pv_051), "", "", "", "");
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        buryPageEnd();
        XrsBury.pageEndBury(getString(R.string.study_pv_051), "", "", "", "");
    }

    /**
     * 方法描述：onDestroy方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * 参数结构要统一
     */
    public static void intentTo(Activity activity, Fragment fragment, int from, String courseName, String imageUrl, String scheduleTime,
                                int status, String liveId, String teacherId, String teacherImg,
                                String teacherName, String instructions, long gotoClassTime,
                                String isBelongToSeries, String seriesId, int liveNum,
                                String reservationNum, String studyreportUrl, String teacherUrl,
                                int isNeedLogin, String officialAccount, int liveRoomType) {
        // Parameter-list launch with request code 200. It does not carry creatorId, topCover,
        // visitNum, share data, playback flag or avatars, so initData leaves those fields at null
        // or 0 when a page is opened this way.
        Intent intent = new Intent(activity, PublicLiveDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("courseName", courseName);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("scheduleTime", scheduleTime);
        intent.putExtra("status", status);
        intent.putExtra("liveId", liveId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("teacherImg", teacherImg);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("instructions", instructions);
        intent.putExtra("isBelongToSeries", isBelongToSeries);
        intent.putExtra("liveNum", liveNum);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("reservationNum", reservationNum);
        intent.putExtra("studyreportUrl", studyreportUrl);
        intent.putExtra("teacherUrl", teacherUrl);
        intent.putExtra("isNeedLogin", isNeedLogin);
        intent.putExtra("officialAccount", officialAccount);
        intent.putExtra("liveRoomType", liveRoomType);
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Entity launch. It carries every extra that initData's extras path reads except "position",
     * so the page can bind without a request.
     */
    public static void intentTo(Activity activity, Fragment fragment, int from, PublicLiveCourseEntity entity) {
        Intent intent = new Intent(activity, PublicLiveDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("courseName", entity.getCourseName());
        intent.putExtra("imageUrl", entity.getBigImageUrl());
        intent.putExtra("scheduleTime", entity.getScheduleTime());
        intent.putExtra("status", entity.getStatus());
        intent.putExtra("liveId", entity.getCourseId());
        intent.putExtra("teacherId", entity.getTeacherId());
        intent.putExtra("creatorId", entity.getCreatorId());
        intent.putExtra("topCover", entity.getTopCover());
        intent.putExtra("teacherImg", entity.getTeacherHeadUrl());
        intent.putExtra("teacherName", entity.getTeacherName());
        intent.putExtra("instructions", entity.getInstructions());
        intent.putExtra("isBelongToSeries", entity.getIsBelongToSeries());
        intent.putExtra("liveNum", entity.getLiveNum());
        intent.putExtra("visitNum", entity.getVisitNum());
        intent.putExtra("seriesId", entity.getSeriesId());
        intent.putExtra("reservationNum", entity.getReservationNum());
        intent.putExtra("studyreportUrl", entity.getStudyreportUrl());
        intent.putExtra("teacherUrl", entity.getTeacherDescriptionUrl());
        intent.putExtra("isNeedLogin", entity.getIsNeedLogin());
        intent.putExtra("officialAccount", entity.getOfficialAccount());
        intent.putExtra("liveRoomType", entity.getLiveRoomType());
        intent.putExtra("shareImg", entity.getShareImg());
        intent.putExtra("shareUrl", entity.getShareUrl());
        intent.putExtra("isExistPlayback", entity.getIsExistPlayback());
        intent.putStringArrayListExtra("userImgList", entity.getUserImgList());
        activity.startActivityForResult(intent, 200);
    }

    /**
     * Same as the first parameter-list launch, plus "position", which the page only passes to
     * analytics.
     */
    public static void intentTo(Activity activity, Fragment fragment, int from, String courseName, String imageUrl, String scheduleTime,
                                int status, String liveId, String teacherId, String teacherImg,
                                String teacherName, String instructions, long gotoClassTime,
                                String isBelongToSeries, String seriesId, int liveNum,
                                String reservationNum, String studyreportUrl, String teacherUrl,
                                String position, int isNeedLogin, String officialAccount, int liveRoomType) {
        Intent intent = new Intent(activity, PublicLiveDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("courseName", courseName);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("scheduleTime", scheduleTime);
        intent.putExtra("status", status);
        intent.putExtra("liveId", liveId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("teacherImg", teacherImg);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("instructions", instructions);
        intent.putExtra("isBelongToSeries", isBelongToSeries);
        intent.putExtra("liveNum", liveNum);
        intent.putExtra("seriesId", seriesId);
        intent.putExtra("reservationNum", reservationNum);
        intent.putExtra("studyreportUrl", studyreportUrl);
        intent.putExtra("teacherUrl", teacherUrl);
        intent.putExtra("position", position);
        intent.putExtra("isNeedLogin", isNeedLogin);
        intent.putExtra("officialAccount", officialAccount);
        intent.putExtra("liveRoomType", liveRoomType);

        activity.startActivityForResult(intent, 200);
    }

    /**
     * 直播 id跳转
     */
    public static void intentTo(Activity activity, int from, String liveId) {
        // Id-only launch. Only the ACTIVITY_FROM_3 value of "from" makes initData fetch the
        // course. Any other value binds an almost empty page from missing extras.
        Intent intent = new Intent(activity, PublicLiveDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("liveId", liveId);
        activity.startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 (RESULT_CANCELED) is ignored. For request code 100, result codes 100
        // to 104 each show the returned "msg" extra as a toast.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case 100:
                        String msg100 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg100);
                        break;
                    case 101:
                        String msg101 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg101);
                        break;
                    case 102:
                        String msg = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg);
                        break;
                    case 103:
                        String msg103 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg103);
                        break;
                    case 104:
                        String msg104 = data.getStringExtra("msg");
                        XesToastUtils.showToast(msg104);
                        break;

                }
                break;


        }
    }

    /**
     * Runs on the main thread for every follow change posted on the default bus. The event's
     * creatorId is turned into a String before it is compared with the field, so only the creator
     * shown here is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCreatorStatus(FollowEvent event) {
        if (event == null) {
            return;
        }
        logger.i("refreshItem(): creatorId = " + event.creatorId + ", isFollowed = " + event.isFollowed);
        if (!TextUtils.equals(String.valueOf(event.creatorId), creatorId)) {
            return;
        }
        mFollowButton.setFollowed(event.isFollowed, event.creatorId, "0");
        // Every FollowEvent for this page's creator changes the shown fans count by one, up or down.
        updateFansNum(event.isFollowed);
    }

    /**
     * The page-view record carries the current course fields. Since a series switch changes them,
     * the start and end records can differ.
     */
    void buryPageStart() {
        XrsBury.pageStartBury(getResources().getString(R.string
                .publiclive_pv_018), getUserGradeId(), liveId, teacherImg, scheduleTime, teacherId
                , reservationNum, visitNum, "5", "", "", "", AdvertSourceUtils.getInstance().getAdvertid(), "", "", status, AdvertSourceUtils.getInstance().getSourceid());
    }

    void buryPageEnd() {
        XrsBury.pageEndBury(getResources().getString(R.string
                .publiclive_pv_018), getUserGradeId(), liveId, teacherImg, scheduleTime, teacherId
                , reservationNum, visitNum, "5", "", "", "", AdvertSourceUtils.getInstance().getAdvertid(), "", "", status, AdvertSourceUtils.getInstance().getSourceid());
    }

    /**
     * 导师logo
     */
    void buryClickTeacher() {
        XrsBury.clickBury(getResources().getString(R.string
                .publiclive_click_02_13_001), liveId, seriesId, reservationNum, status, isBelongToSeries,
                position, getUserGradeId(), "5");
    }

    /**
     * 讲座系列
     */
    void buryClickSeries() {
        XrsBury.clickBury(getResources().getString(R.string
                .publiclive_click_02_13_002), liveId, seriesId, reservationNum, status, isBelongToSeries,
                position, getUserGradeId(), "5");
    }

    /**
     * 预约按钮
     */
    void buryClickReserve(String submit) {
        // submit is "1" for a successful reservation and "0" for any other result.
        XrsBury.clickBury(getResources().getString(R.string
                .publiclive_click_15_40_001), liveId, "", submit);
    }

    /**
     * 分享弹窗展示
     */
    void buryShowSharePop() {
        XrsBury.showBury(getResources().getString(R.string
                .publiclive_show_15_40_004), liveId, "");
    }

    /**
     * 通知弹窗展示
     */
    void buryShowSubmit() {
        XrsBury.showBury(getResources().getString(R.string
                .publiclive_show_15_40_001), liveId, "");
    }

    /**
     * 预约成功弹窗展示
     */
    void buryShowOrderSuccess() {
        XrsBury.showBury(getResources().getString(R.string
                .publiclive_show_15_40_002), liveId, "");
    }

    /**
     * 预约成功分享按钮点击
     */
    void buryClickShare() {
        XrsBury.clickBury(getResources().getString(R.string
                .publiclive_click_15_40_003), liveId, "", "");
    }

    /**
     * 预约成功分享点击
     */
    void buryClickShareType(int shareType, boolean flag) {
        // Records the share channel type and whether sharing succeeded.
        XrsBury.clickBury(getResources().getString(R.string
                .publiclive_click_15_40_004), liveId, "", flag, shareType);
    }

    /**
     * 去上课按钮点击
     */
    void buryClickLive() {
        XrsBury.clickBury(getResources().getString(R.string
                .publiclive_click_02_14_004), liveId, seriesId, reservationNum, status, "5", "", AdvertSourceUtils.getInstance().getAdvertid());
    }

    /**
     * 查看回放按钮点击
     */
    void buryClickBack() {
        XrsBury.clickBury(getResources().getString(R.string
                .publiclive_click_02_14_005), liveId, seriesId, reservationNum, status, "5", "", AdvertSourceUtils.getInstance().getAdvertid());
    }

    /**
     * Builds a white rounded tag with a coloured border and centred text. It is 14 dp high and 14
     * dp wide per character, so "系列" gives 28 x 14 dp. An empty or null string returns null.
     */
    public Drawable createLineDrawable(String string, int focusColor, int textColor) {
        TextGradientDrawable drawable = null;
        if (!TextUtils.isEmpty(string)) {
            drawable = new TextGradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(Color.WHITE);
            drawable.setCornerRadius(4);
            drawable.setStroke(2, focusColor);
            int maxHeight = XesDensityUtils.dp2px(14);
            int maxWidth = string.length() * maxHeight;
            drawable.setSize(maxWidth, maxHeight);
            drawable.setDrawText(string);
            drawable.setDrawTextColor(textColor);
            drawable.setDrawTextSize(XesDensityUtils.dp2px(12));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
