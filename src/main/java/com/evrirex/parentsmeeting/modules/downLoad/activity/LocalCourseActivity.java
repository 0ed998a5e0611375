/*
 * Shows the downloaded content of one course and lets the user delete sections or start playback.
 * The "tapedVideo" type shows a pager of course pages; every other type shows one flat list of
 * chapters, sorted by the showName of each chapter's first section. onResume calls initData, which
 * asks LocalCourseBll for the local course. The screen is filled when an OnGetLocalCourseEvent
 * arrives; other LocalCourseEvent subtypes update the selection in mDelLocalVideoSectionMap, the
 * current page or start playback. For "newRecordPlayBackvideo", a server chapter list is fetched
 * into videoChapterList and later gates playback of some chapters.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoPlayUpdataEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.NewRecordAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalQuestionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;
import com.evrirex.parentsmeeting.modules.downLoad.page.LocalCoursePager;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.GroupPaddLeftAnimationUpdate;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.SpreadView;
import com.evrirex.parentsmeeting.modules.downLoad.widget.warningdialog.WarningDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 已下载课程的页面
 * */
public class LocalCourseActivity extends XesBaseActivity {
    /* local course data */
    List<LocalVideoChapterEntity> mLstLocalVideoChapter;
    /**
     * Chapter chosen by the last accepted play event; VideoPlayUpdataEntity events write the last
     * played section id back into it and persist it.
     */
    LocalVideoChapterEntity mLocalVideoChapter;
    /* view */
    RelativeLayout mRlVideoList, mRlCouserEdit;
    /**
     * The button's text also holds the edit state: "编辑" means not editing and "取消" means editing.
     * editLayoutState and the download-more click both compare against "编辑", so changing the label
     * text changes behaviour.
     */
    Button mbtnEdit;
    CheckBox mCbAllselect;
    TextView mTvAllselect, mTvDelete, mtvDownloadMore;
    LinearLayout mLlAllselect, mLlNodata, mllDownloadMore;
    ListView mLvVideoList;
    LocalLivePlayBackCourseAdapter mAdapter;
    /**
     * Keyed by getvLocalSectionId, so selecting the same section twice keeps one entry. It stays
     * null until editLayoutState enters edit mode, and each entry into edit mode replaces it with
     * an empty map, so the delete and select handlers assume edit mode has been entered.
     */
    Map<String, LocalVideoSectionEntity> mDelLocalVideoSectionMap;// 要删除的小节
    /**
     * mVcourseId comes from the "mCourseId" extra; mVstucourseId, mCourseName and mTeacherData are
     * copied from the first loaded course in fillData and passed on by the download-more click.
     */
    String mVstucourseId, mVideoType, mVcourseId, mTeacherData, mCourseName;
    LocalCoursePager mLocalCoursePager;
    VerifyCancelAlertDialog mVerifyDialog;
    /**
     * Courses from the last OnGetLocalCourseEvent; showVideoCourse is the page shown in
     * "tapedVideo" mode, updated by page scroll events and used for the select-all counts.
     */
    List<LocalVideoCourseEntity.ShowLocalVideoCourseList> mshowVideoCourseList;
    LocalVideoCourseEntity.ShowLocalVideoCourseList showVideoCourse;
    // 打开页面的统计只上报一次
    boolean mIsStatistics = false;
    /**
     * Course type of the first loaded course; passed to the adapter and the download screens, and
     * a value of 1 enables the gold deduction path in livePlayBackVideo.
     */
    int mLivePlayType = 0;
    /**
     * Set only in list mode; 0 picks the record download screen, and 1 makes getPlaySectionInfo
     * use the section id as live id.
     */
    int mCourseType = 0;
    /**
     * Screen density, scales the 30 dp of extra left padding added in getLeftPadding.
     */
    float density;
    private LocalCourseBll mLocalCourseBll;
    private DownLoadHttpManager mDownloadHttpManager;

    /**
     * Page index from the last scroll event; fillData restores it into a newly built pager so a
     * reload keeps the user on the same page.
     */
    private int mVideoChaterPosition = 0;
    private boolean isQuality;//是否是优才计划
    private String stuCouId;

    /**
     * Three states matter at playback: null skips the chapter check, an empty list refuses every
     * checked chapter, and a filled list allows only chapters whose id it contains. It is set to
     * null while a fetch is pending.
     */
    List<VideoChapterEntity> videoChapterList = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted play event; play events closer than 800 ms to it
     * are dropped.
     */
    private long clickVideoPlay = 0;

    /**
     * EventBus registration comes first so that events posted while loading reach this screen.
     * initView reads the intent extras that later steps depend on, and the title bar must exist
     * before viewControl adds its back listener and before onResume calls initData to set the
     * title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_local_course);
        mVerifyDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 3);
        initView();
        mTitleBar = new AppTitleBar(this);
        viewControl();
        mLstLocalVideoChapter = new ArrayList<LocalVideoChapterEntity>();
        // Wraps the chapter list view; editLayoutState cancels and restarts it to slide the rows
        // and fade the checkboxes.
        spreadView = new LocalSpreadView(mLvVideoList);
        density = getResources().getDisplayMetrics().density;
        XesMobAgent.userMarkVideoPage();
    }

    /**
     * Requires the intent to carry extras, because getExtras() is dereferenced directly for
     * "mCourseId" and "videoType".
     */
    private void initView() {
        mRlVideoList = (RelativeLayout) findViewById(R.id.rl_local_course_list);
        mbtnEdit = (Button) findViewById(R.id.btn_local_course_eidt);
        mRlCouserEdit = (RelativeLayout) findViewById(R.id.rl_layout_bottom_select);
        mTvAllselect = (TextView) findViewById(R.id.tv_layout_bottom_select_all);
        mCbAllselect = (CheckBox) findViewById(R.id.cb_layout_bottom_select_all);
        mLlAllselect = (LinearLayout) findViewById(R.id.ll_layout_botton_select_all);
        mllDownloadMore = (LinearLayout) findViewById(R.id.ll_local_course_download_more);
        mtvDownloadMore = (TextView) findViewById(R.id.tv_local_course_download_more);
        mTvDelete = (TextView) findViewById(R.id.tv_layout_bottom_delete);
        mLlNodata = (LinearLayout) findViewById(R.id.ll_localcourse_nodata);
        mLvVideoList = (ListView) findViewById(R.id.lv_local_course_list);
        mbtnEdit.setText("编辑");
        mVcourseId = getIntent().getExtras().getString("mCourseId");
        isQuality = getIntent().getBooleanExtra("isQuality", false);
        stuCouId = getIntent().getStringExtra("stuCouId");
        // Runs after mVcourseId is read, because the report category is picked from substrings of
        // the course id.
        MobAgentStatistics("video_page_local_open");
        mVideoType = getIntent().getExtras().getString("videoType");
        // "tapedVideo" shows a container that later holds a LocalCoursePager; every other type
        // uses the ListView.
        if ("tapedVideo".equals(mVideoType)) {
            mRlVideoList.setVisibility(View.VISIBLE);
            mLvVideoList.setVisibility(View.GONE);
        } else {
            mRlVideoList.setVisibility(View.GONE);
            mLvVideoList.setVisibility(View.VISIBLE);
        }
        // Edit stays disabled until fillData has built the pager or adapter that edit mode works
        // on.
        mbtnEdit.setEnabled(false);
    }

    /* 初始化数据 */
    private void initData() {
        mTitleBar.setTitle("已下载场次");
        mLocalCourseBll = new LocalCourseBll(mContext);
        mLocalCourseBll.updOutOfDateCourse();
        mLocalCourseBll.getLocalCourse(mVcourseId);
        // Redraws the existing adapter with its current list at once; the reloaded data replaces
        // it when fillData runs.
        if (null != mAdapter && !"tapedVideo".equals(mVideoType)) {
            mAdapter.notifyDataSetChanged();
        }
        getNewRecordPlayBackVideoList();
    }

    /**
     * Fetches the server chapter list only for the "newRecordPlayBackvideo" type, checking
     * mVideoType first and the intent extra second.
     */
    private void getNewRecordPlayBackVideoList() {
        boolean isNewRecordPlayBackVideo = !TextUtils.isEmpty(mVideoType)
                && TextUtils.equals("newRecordPlayBackvideo", mVideoType);
        if (!isNewRecordPlayBackVideo) {
            String videoType = getIntent().getExtras().getString("videoType");
            isNewRecordPlayBackVideo = !TextUtils.isEmpty(videoType)
                    && TextUtils.equals("newRecordPlayBackvideo", videoType);
        }
        if (isNewRecordPlayBackVideo) {
            if (mDownloadHttpManager == null) {
                mDownloadHttpManager = new DownLoadHttpManager(mContext);
            }
            // Dropping the old list before the request means that, until the response arrives,
            // playback skips the chapter validity check.
            if (videoChapterList != null) {
                videoChapterList.clear();
                videoChapterList = null;
            }
            String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
            String stuCourseId = "";
            if (!TextUtils.isEmpty(mVcourseId)) {
                // Removes every "lpb" from the course id, e.g. "lpb123" becomes "123".
                stuCourseId = mVcourseId.replace("lpb", "");
            }
            mDownloadHttpManager.getNewRecordPlayBackVideoList(stuId, stuCouId, stuCourseId, 1, new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    try {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // With no JSON body the list stays null, so no chapter check is applied.
                        if (jsonObject == null) {
                            return;
                        }
                        int droppedCourse = jsonObject.optInt("droppedCourse");
                        if (videoChapterList == null) {
                            videoChapterList = new ArrayList<>();
                        }
                        videoChapterList.clear();
                        JSONArray jsonArray = jsonObject.optJSONArray("planDetailList");
                        // An empty plan list with droppedCourse 0 turns the check off (null); with
                        // any other droppedCourse value the list stays empty, and every checked
                        // chapter is refused.
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            if (droppedCourse == 0) {
                                videoChapterList = null;
                            }
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                VideoChapterEntity chapterEntity = new VideoChapterEntity();
                                int planId = jsonObject1.optInt("planId");
                                int planPattern = jsonObject1.optInt("pattern");
                                // Each id becomes "chap" plus the planId, e.g. planId 57 gives
                                // "chap57". The play handler compares these ids with local chapter
                                // ids, so both must use this form.
                                chapterEntity.setvChapterID("chap" + planId);
                                chapterEntity.setvChapterName(jsonObject1.optString("planName"));
                                chapterEntity.setvCourseID(mVcourseId);
                                chapterEntity.setPlanPattern(planPattern);
                                videoChapterList.add(chapterEntity);
                            }
                        }
                    } catch (Exception e) {
                        // A parse error stops the loop; chapters added before it stay in the list.
                        MobAgent.httpResponseParserError("LocalCourseActivity",
                                "parseNewRecordCourseList", e.getMessage());
                    }
                }
            });
        }
    }

    /* 填充数据 */
    private void fillData() {
        if (mshowVideoCourseList == null || mshowVideoCourseList.size() == 0) {
            XesToastUtils.showToast("本地课程数据为空哦...");
            return;
        }
        mllDownloadMore.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.GONE);
        mbtnEdit.setVisibility(View.VISIBLE);
        mLivePlayType = mshowVideoCourseList.get(0).vCourseEntity.getCourseType();
        mVstucourseId = mshowVideoCourseList.get(0).vCourseEntity.getvStuCourseID();
        if ("tapedVideo".equals(mVideoType)) {
            mRlVideoList.setVisibility(View.VISIBLE);
            // The old pager's root view is removed before a new pager is added, otherwise each
            // reload from onResume would stack another pager in the container.
            if (mLocalCoursePager != null) {
                mRlVideoList.removeView(mLocalCoursePager.getRootView());
            }
            mLocalCoursePager = new LocalCoursePager(this, mshowVideoCourseList, isQuality);
            mLocalCoursePager.setPagePosition(mVideoChaterPosition);
            mLocalCoursePager.setAllSelectVisiable(false);
            mLocalCoursePager.initData();
            mRlVideoList.addView(mLocalCoursePager.getRootView());
            // An already chosen page is kept; the first course is used only when none was chosen
            // yet.
            if (showVideoCourse == null) {
                showVideoCourse = mshowVideoCourseList.get(0);
            }
            mRlCouserEdit.setVisibility(View.GONE);
        } else {
            mLvVideoList.setVisibility(View.VISIBLE);
            if (mshowVideoCourseList.get(0).vCourseEntity != null) {
                mCourseName = mshowVideoCourseList.get(0).vCourseEntity.getvCourseName();
                mTeacherData = mshowVideoCourseList.get(0).vCourseEntity.getvCourseTeacherData();
                mCourseType = mshowVideoCourseList.get(0).vCourseEntity.getCourseType();
            }
            // Chapters of every loaded course are flattened into one list, cleared first so a
            // reload does not append duplicates.
            mLstLocalVideoChapter.clear();
            for (int i = 0; i < mshowVideoCourseList.size(); i++) {
                List<LocalVideoChapterEntity> lstLocalVideoChapter = mshowVideoCourseList.get(i).lstVideoChapter;
                for (LocalVideoChapterEntity localVideoChapterEntity : lstLocalVideoChapter) {
                    mLstLocalVideoChapter.add(localVideoChapterEntity);
                }
            }
            // The sort must run before the list reaches the adapter, because the adapter shows the
            // list in its order.
            insertSortChapter();// 插入排序
            if (mAdapter == null) {
                mAdapter = new LocalLivePlayBackCourseAdapter(this, mLstLocalVideoChapter, mLivePlayType);
                mLvVideoList.setAdapter(mAdapter);
            } else {
                mAdapter.setList(mLstLocalVideoChapter);
            }
            // A reload can arrive while editing, so the bottom bar follows the adapter's edit flag
            // instead of being hidden.
            if (mAdapter.isEdit) {
                mRlCouserEdit.setVisibility(View.VISIBLE);
            } else {
                mRlCouserEdit.setVisibility(View.GONE);
            }
        }
        mbtnEdit.setEnabled(true);
    }

    /* 事件控制相关操作 */
    private void viewControl() {
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                        R.string.download_11025001));
                LocalCourseActivity.this.finish();
            }
        });
        mbtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // In pager mode the pager also runs its own animation after the edit state
                // changes.
                editLayoutState();
                if ("tapedVideo".equals(mVideoType) && null != mLocalCoursePager) {
                    mLocalCoursePager.startAnimation();
                }
            }
        });
        mLlAllselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                allSelectControl();
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                        R.string.download_11025008));
                // The map is null if edit mode was never entered and empty if nothing is selected;
                // both cases only show a toast.
                if (mDelLocalVideoSectionMap == null || mDelLocalVideoSectionMap.size() == 0) {
                    XesToastUtils.showToast("请选择要删除的课程...");
                    return;
                }
                WarningDialog warningDialog = new WarningDialog(LocalCourseActivity.this, 1);
                warningDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                                R.string.download_11025010));
                        // The selected sections are copied into a new list before being handed to
                        // LocalCourseBll for deletion together with the course id.
                        mLocalCourseBll.delLocalCourse(new ArrayList<LocalVideoSectionEntity>
                                (mDelLocalVideoSectionMap.values()), mVcourseId);
                    }
                });
                warningDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                                R.string.download_11025009));
                    }
                });
                warningDialog.setData("确定要删除已选课程吗?", "删除操作不可恢复哦~", 200);
                warningDialog.show();
            }
        });
        mllDownloadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                XrsBury.clickBury(getString(R.string.study_click_03_06_001), "", "", "");
                XrsBury.clickBury(getString(R.string.study_click_03_33_009), "", "", "");

                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                        R.string.download_11025011));
                // Acts only outside edit mode, when the button still reads "编辑"; in edit mode the
                // click does nothing beyond the two reports.
                if ("编辑".equals(mbtnEdit.getText().toString())) {
                    if (TextUtils.equals("newRecordPlayBackvideo", mVideoType)) {
                        DownLoadEnter.intentToDownLoadNewRecordPlayBackActivityLive(
                                (Activity) mContext, mCourseName, mVcourseId, mLivePlayType,
                                mVstucourseId, mTeacherData);
                    } else if (mVideoType.equals("tapedVideo")) {
                        String courseCode = mVcourseId;
                        int isTapedVideo = 0;
                        // An id containing "ac" sends flag 1 and the course id resolved by
                        // getCourseId; otherwise the flag is 2 when isQuality is set and 0 when it
                        // is not.
                        if (mVcourseId.contains("ac")) {
                            isTapedVideo = 1;
                            // 附加课对应课程id
                            courseCode = mLocalCourseBll.getCourseId(mVcourseId, false);
                        } else {
                            if (isQuality) {
                                //Get优才课程
                                isTapedVideo = 2;
                            }
                        }
                        DownLoadEnter.openDownLoadCourseActivityRecord(LocalCourseActivity.this, "", courseCode,
                                isTapedVideo, mVstucourseId, "");
                    } else {
                        // mCourseType 0 opens the record download screen; any other value opens
                        // the live one, both with the same arguments.
                        if (mCourseType == 0) {
                            DownLoadEnter.intentToDownLoadLivePlayBackActivityRecord(
                                    (Activity) mContext, mCourseName, mVcourseId, mLivePlayType,
                                    mVstucourseId, mTeacherData);
                        } else {
                            DownLoadEnter.intentToDownLoadLivePlayBackActivityLive(
                                    (Activity) mContext, mCourseName, mVcourseId, mLivePlayType,
                                    mVstucourseId, mTeacherData);
                        }
                    }

                }
            }
        });
    }

    /**
     * ThreadMode.POSTING runs this on the poster's thread, not necessarily the main thread. The
     * stored last section id is what intentToNewRecordPlayBack reads to resume the chapter at that
     * section.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(VideoPlayUpdataEntity data) {
        if (mLocalVideoChapter != null) {
            mLocalVideoChapter.setLastSectionId(data.getLastSectionId());
            mLocalCourseBll.updatePlayedVideoChapter(mLocalVideoChapter);
        }
    }

    /**
     * Runs on the main thread and dispatches on the event subtype; the load, select, scroll and
     * play cases each update different fields of this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalCourseEvent data) {
        if (data instanceof LocalCourseEvent.OnGetLocalCourseEvent) {
            mshowVideoCourseList = ((LocalCourseEvent.OnGetLocalCourseEvent) data).getData();
            // A null result shows the empty state and resets the edit button, delete count and
            // select-all controls. A non-null but empty list instead goes to fillData, which only
            // shows a toast.
            if (mshowVideoCourseList == null) {
                mRlVideoList.setVisibility(View.GONE);
                mLvVideoList.setVisibility(View.GONE);
                mLlNodata.setVisibility(View.VISIBLE);
                mbtnEdit.setVisibility(View.GONE);
                mbtnEdit.setText("编辑");
                setDeleteText(0);
                mTvAllselect.setText("全选");
                mCbAllselect.setChecked(false);
                mRlCouserEdit.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mllDownloadMore.setBackground(getResources().getDrawable(
                            R.drawable.shape_local_course_downloadmore_bg));
                }
                mtvDownloadMore.setTextColor(getResources().getColor(R.color.COLOR_333333));
            } else {
                // A result of data type 1 toggles the edit state before filling, and in pager mode
                // resets the shown page to the first course.
                if (((LocalCourseEvent.OnGetLocalCourseEvent) data).getDataType() == 1) {
                    editLayoutState();
                    if (mVideoType.equals("tapedVideo")) {
                        showVideoCourse = mshowVideoCourseList.get(0);
                    }
                }
                fillData();
            }
        } else if (data instanceof LocalCourseEvent.OnDeleteLocalCourseEvent) {
            // Edit type 1 adds the given sections; any other type removes them by local section
            // id. Both need the map created by editLayoutState.
            if (((LocalCourseEvent.OnDeleteLocalCourseEvent) data).getEditType() == 1) {
                mDelLocalVideoSectionMap
                        .putAll(((LocalCourseEvent.OnDeleteLocalCourseEvent) data).getData());
            } else {
                for (LocalVideoSectionEntity entity : ((LocalCourseEvent.OnDeleteLocalCourseEvent) data)
                        .getData().values()) {
                    mDelLocalVideoSectionMap.remove(entity.getvLocalSectionId());
                }
            }
            // After each change the delete count and the select-all state are recomputed from the
            // map size.
            setDeleteText(mDelLocalVideoSectionMap.size());
            setAllSelcetText();
        } else if (data instanceof LocalCourseEvent.OnLocalCoursePageScrollEvent) {
            mVideoChaterPosition = ((LocalCourseEvent.OnLocalCoursePageScrollEvent) data)
                    .getPostion();
            // The scroll position indexes mshowVideoCourseList, so it must come from a pager built
            // from that same list.
            showVideoCourse = mshowVideoCourseList.get(mVideoChaterPosition);
        } else if (data instanceof LocalCourseEvent.OnLiveBackVideoPlay) {
            // Debounce: with accepted events at 1000 ms, an event at 1500 ms gives a gap of 500
            // and is dropped, one at 1900 ms gives 900 and is accepted. Only accepted events move
            // clickVideoPlay.
            long lastClicked = System.currentTimeMillis();
            long c = lastClicked - clickVideoPlay;
            if (c < 800) {
                return;
            }
            clickVideoPlay = System.currentTimeMillis();
            LocalCourseEvent.OnLiveBackVideoPlay onLiveBackVideoPlay = (LocalCourseEvent.OnLiveBackVideoPlay) data;
            LocalVideoSectionEntity sectionEntitys = onLiveBackVideoPlay.getLocalVideoSectionEntity();
            LocalVideoChapterEntity videoChapterEntitys = onLiveBackVideoPlay.getLocalVideoChapterEntity();
            // Only sections with plan pattern 40 are checked, and only when the server list is
            // non-null: an empty list refuses them, and otherwise the chapter id must match an
            // entry.
            if (sectionEntitys.getPlanPattern() == 40 && videoChapterList != null) {
                if (videoChapterList.size() == 0) {
                    XesToastUtils.showToast("讲次已失效，不可继续学习");
                    return;
                } else {
                    boolean chapterIsNotExit = false;
                    for (VideoChapterEntity chapterEntity : videoChapterList) {
                        if (TextUtils.equals(chapterEntity.getvChapterID(), videoChapterEntitys.getvChapterID())) {
                            chapterIsNotExit = true;
                            break;
                        }
                    }
                    if (!chapterIsNotExit) {
                        XesToastUtils.showToast("讲次已失效，不可继续学习");
                        return;
                    }
                }
            }
            // Remembered before launch so later VideoPlayUpdataEntity events update this chapter.
            mLocalVideoChapter = videoChapterEntitys;
            // Question metadata is read under a prefixed key first and then under the bare section
            // id. If both are empty, Gson returns null and the section's questions stay as they
            // were.
            String questionInfo = ShareDataManager.getInstance().getString(
                    "ynet_download_metedata_" + sectionEntitys.getvSectionID(),
                    "", 1);
            if (TextUtils.isEmpty(questionInfo)) {
                questionInfo = ShareDataManager.getInstance().getString(
                        sectionEntitys.getvSectionID(), "", 1);
            }
            LocalQuestionEntity fromJson = new Gson().fromJson(questionInfo,
                    LocalQuestionEntity.class);
            if (fromJson != null) {
                sectionEntitys.setLstVideoQuestionEntity(fromJson.getVideoQuestionEntityLst());
            }
            // The remark decides the player for non-40 sections: any non-empty value other than
            // "0" opens the large player without the gold check.
            String isArts = sectionEntitys.getRemark();
            if (sectionEntitys.getPlanPattern() == 40) {
                intentToNewRecordPlayBack(this, videoChapterEntitys, sectionEntitys);
            } else {
                if (!TextUtils.isEmpty(isArts) && !isArts.equals("0")) {
                    playLivePlayBackVideoLarge(sectionEntitys);
                } else {
                    livePlayBackVideo(sectionEntitys);
                }
            }
        }
    }

    /**
     * 点击播放，新录播，录播课的讲次为chapterId
     */
    public boolean intentToNewRecordPlayBack(Activity activity, LocalVideoChapterEntity localVideoChapterEntity,
                                             LocalVideoSectionEntity localSectionEntity) {
        if (localVideoChapterEntity != null) {
            localVideoChapterEntity.setvIsPlayed("1");
            mLocalCourseBll.updatePlayedVideoChapter(localVideoChapterEntity);
        }

        Intent intent = new Intent(activity, NewRecordAloneVideoActivity.class);
        intent.putExtra("isFixLand", true);
        intent.putExtra("showNewSpeed", true);
        List<LocalVideoSectionEntity> lstVideoSection = localVideoChapterEntity.getLstVideoSection();
        String videoUrl = "";
        String sectionId = "";
        String lastSectionId = localVideoChapterEntity.getLastSectionId();
        // Default suffix, replaced by getFileSuffix for the chosen section.
        String fileSuffix = ".flv";
        String encryptInfo = "";
        if (TextUtils.isEmpty(lastSectionId)) {
            videoUrl = lstVideoSection.get(0).getvDownLoadPath();
            lastSectionId = lstVideoSection.get(0).getvSectionID();
            encryptInfo = lstVideoSection.get(0).getEncryptInfo();
            fileSuffix = getFileSuffix(lstVideoSection.get(0));
            sectionId = lastSectionId;
        } else {
            for (int i = 0; i < lstVideoSection.size(); i++) {
                if (TextUtils.equals(lastSectionId, lstVideoSection.get(i).getvSectionID())) {
                    videoUrl = lstVideoSection.get(i).getvDownLoadPath();
                    sectionId = lstVideoSection.get(i).getvSectionID();
                    encryptInfo = lstVideoSection.get(i).getEncryptInfo();
                    fileSuffix = getFileSuffix(lstVideoSection.get(i));
                    break;
                }
            }
        }
        // The same "/evrirex" rule as in getPlaySectionInfo. If no section matches lastSectionId,
        // videoUrl and sectionId are still empty at this point.
        if (!videoUrl.contains("/evrirex")) {
            videoUrl = videoUrl + "/" + sectionId + fileSuffix;
        }
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoName", localVideoChapterEntity.getvChapterName());
        // The chapter entity carries every section, in the order getVideoChapterEntity builds, so
        // the player can move between sections.
        VideoChapterEntity videoChapterEntity = getVideoChapterEntity(localVideoChapterEntity);
        // This is the chosen id, or the first section's id when none was stored, even if no
        // section matched.
        intent.putExtra("lastSectionId", lastSectionId);
        intent.putExtra("videoChapterEntity", videoChapterEntity);
        intent.putExtra("encryptInfo", encryptInfo);
        activity.startActivity(intent);
        return true;
    }

    /**
     * 封装ChapterEntity
     */
    private VideoChapterEntity getVideoChapterEntity(LocalVideoChapterEntity localVideoChapterEntity) {
        VideoChapterEntity mVideoChapterEntity = new VideoChapterEntity();
        mVideoChapterEntity.setvCourseID(localVideoChapterEntity.getvCourseID());
        mVideoChapterEntity.setvChapterID(localVideoChapterEntity.getvChapterID());
        mVideoChapterEntity.setLastSectionId(localVideoChapterEntity.getLastSectionId());
        mVideoChapterEntity.setChapterSectionInfo(localVideoChapterEntity.getVideoSections());
        mVideoChapterEntity.setPlanPattern(localVideoChapterEntity.getPlanPattern());
        List<LocalVideoSectionEntity> lstVideoSection = localVideoChapterEntity.getLstVideoSection();
        // JSON ordering needs both the local list and a non-empty sections string; otherwise only
        // the fallback below can add sections.
        if (lstVideoSection != null && !TextUtils.isEmpty(localVideoChapterEntity.getVideoSections())) {
            try {
                JSONObject object = new JSONObject(localVideoChapterEntity.getVideoSections());
                if (object.has("chapters")) {
                    JSONArray darray = object.optJSONArray("chapters");
                    if (darray != null) {
                        for (int j = 0; j < darray.length(); j++) {
                            JSONObject jobject = darray.getJSONObject(j);
                            if (jobject != null) {
                                JSONArray sarray = jobject.optJSONArray("sections");
                                if (sarray != null) {
                                    for (int k = 0; k < sarray.length(); k++) {
                                        JSONObject sobj = sarray.getJSONObject(k);
                                        String sectionId = sobj.optString("sectionId");
                                        if (!TextUtils.isEmpty(sectionId)) {
                                            for (int i = 0; i < lstVideoSection.size(); i++) {
                                                LocalVideoSectionEntity localVideoSectionEntity = lstVideoSection.get(i);
                                                if (TextUtils.equals(sectionId, localVideoSectionEntity.getvSectionID())) {
                                                    VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
                                                    videoSectionEntity.setvChapterID(localVideoSectionEntity.getvChapterID());
                                                    videoSectionEntity.setvSectionID(localVideoSectionEntity.getvSectionID());
                                                    videoSectionEntity.setLogicSectionId(localVideoSectionEntity.getLogicSectionId());
                                                    videoSectionEntity.setLogicChapterId(localVideoSectionEntity.getLogicChapterId());
                                                    videoSectionEntity.setvSectionName(localVideoSectionEntity.getvSectionName());
                                                    videoSectionEntity.setIsVDownLoad(localVideoSectionEntity.getIsVDownLoad());
                                                    videoSectionEntity.setIsVDelete(localVideoSectionEntity.getIsVDelete());
                                                    String path = localVideoSectionEntity.getvDownLoadPath();
                                                    if (!TextUtils.isEmpty(path) && !path.contains("/evrirex")) {
                                                        path = path + "/" + localVideoSectionEntity.getvSectionID() + getFileSuffix(localVideoSectionEntity);
                                                    }
                                                    videoSectionEntity.setvDownLoadPath(path);
                                                    videoSectionEntity.setEncryptInfo(localVideoSectionEntity.getEncryptInfo());
                                                    mVideoChapterEntity.getLstVideoSection().add(videoSectionEntity);
                                                    // Stops at the first local section with a matching
                                                    // id, so each JSON entry adds at most one section.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // After a parse error the sections added so far are kept, and the fallback runs
                // only if none were added.
                e.printStackTrace();
            }
        }
        // Fallback when ordering produced nothing: all local sections in their stored order.
        if (lstVideoSection != null && mVideoChapterEntity.getLstVideoSection().size() <= 0) {
            for (int j = 0; j < lstVideoSection.size(); j++) {
                LocalVideoSectionEntity localVideoSectionEntity = lstVideoSection.get(j);
                VideoSectionEntity videoSectionEntity = new VideoSectionEntity();
                videoSectionEntity.setvChapterID(localVideoSectionEntity.getvChapterID());
                videoSectionEntity.setvSectionID(localVideoSectionEntity.getvSectionID());
                videoSectionEntity.setLogicSectionId(localVideoSectionEntity.getLogicSectionId());
                videoSectionEntity.setLogicChapterId(localVideoSectionEntity.getLogicChapterId());
                videoSectionEntity.setvSectionName(localVideoSectionEntity.getvSectionName());
                String path = localVideoSectionEntity.getvDownLoadPath();
                if (!TextUtils.isEmpty(path) && !path.contains("/evrirex")) {
                    path = path + "/" + localVideoSectionEntity.getvSectionID() + getFileSuffix(localVideoSectionEntity);
                }
                videoSectionEntity.setvDownLoadPath(path);
                videoSectionEntity.setEncryptInfo(localVideoSectionEntity.getEncryptInfo());
                mVideoChapterEntity.getLstVideoSection().add(videoSectionEntity);
            }
        }
        return mVideoChapterEntity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Counts sections in the shown page in pager mode, or in every chapter in list mode, by
     * summing section list sizes; used after select-all to show the count.
     */
    private void setAllDeleteNum() {
        int deleteNum = 0;
        List<LocalVideoChapterEntity> lstVideoChapter = null;
        if ("tapedVideo".equals(mVideoType)) {
            lstVideoChapter = showVideoCourse.lstVideoChapter;
        } else {
            lstVideoChapter = mLstLocalVideoChapter;
        }
        for (LocalVideoChapterEntity localVideoChapter : lstVideoChapter) {
            deleteNum += localVideoChapter.getLstVideoSection().size();
        }
        setDeleteText(deleteNum);
    }

    /**
     * 点击全选按钮事件
     */
    private void pageChanged(int type) {
        List<LocalVideoChapterEntity> lstVideoChapter = null;
        if ("tapedVideo".equals(mVideoType)) {
            lstVideoChapter = showVideoCourse.lstVideoChapter;
            EventBus.getDefault().post(new LocalCourseEvent.OnLocalCourseSelect(type));
        } else {
            lstVideoChapter = mLstLocalVideoChapter;
            selectAll(type);
        }
        switch (type) {
            case 1:
                for (LocalVideoChapterEntity localVideoChapter : lstVideoChapter) {
                    for (LocalVideoSectionEntity localVideoSection : localVideoChapter
                            .getLstVideoSection()) {
                        // Each section is flagged for deletion and stored by local section id, so
                        // repeated select-all keeps one entry per section.
                        localVideoSection.setIsVDelete(1);
                        mDelLocalVideoSectionMap.put(localVideoSection.getvLocalSectionId(),
                                localVideoSection);
                    }
                }
                setAllDeleteNum();
                break;
            default:
                for (LocalVideoChapterEntity localVideoChapter : lstVideoChapter) {
                    for (LocalVideoSectionEntity localVideoSection : localVideoChapter
                            .getLstVideoSection()) {
                        localVideoSection.setIsVDelete(0);
                    }
                }
                // Clears the whole map, not only entries of the current page, after resetting the
                // flags of the current scope.
                mDelLocalVideoSectionMap.clear();
                setDeleteText(0);
                break;
        }
    }

    /**
     * 设置删除文本内容
     */
    private void setDeleteText(int num) {
        StringBuffer sb = new StringBuffer();
        sb.append("删除");
        if (num > 0) {
            sb.append("(");
            sb.append(String.valueOf(num));
            sb.append(")");
            mTvDelete.setTextColor(getResources().getColor(R.color.COLOR_F13232));
        } else {
            mTvDelete.setTextColor(getResources().getColor(R.color.COLOR_999999));
        }
        mTvDelete.setText(sb.toString());
    }

    /**
     * 编辑界面更改Layout状态
     */
    private void editLayoutState() {
        if ("编辑".equals(mbtnEdit.getText().toString())) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                    R.string.download_11025002));
            mbtnEdit.setText("取消");
            if ("tapedVideo".equals(mVideoType)) {
                if (null != mLocalCoursePager) {
                    mLocalCoursePager.setAllSelectVisiable(true);
                    mLocalCoursePager.setPagerStates(false);
                }
            } else {
                mAdapter.isEdit = true;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mllDownloadMore.setBackground(getResources().getDrawable(
                            R.drawable.shape_local_course_downloadmore_unusable_bg));
                }
                mtvDownloadMore.setTextColor(getResources().getColor(R.color.COLOR_999999));

                spreadView.cancel();
                spreadView.start();
            }
            mRlCouserEdit.setVisibility(View.VISIBLE);
            mDelLocalVideoSectionMap = new HashMap<String, LocalVideoSectionEntity>();
            mTvAllselect.setText("全选");
            mCbAllselect.setChecked(false);
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                    R.string.download_11025003));
            mbtnEdit.setText("编辑");
            // Leaving edit mode deselects everything first, clearing the flags and the map before
            // the bottom bar is hidden.
            pageChanged(0);
            mRlCouserEdit.setVisibility(View.GONE);
            if (mVideoType.equals("tapedVideo")) {
                if (null != mLocalCoursePager) {
                    mLocalCoursePager.setAllSelectVisiable(false);
                    mLocalCoursePager.setPagerStates(true);
                }
            } else {
                mAdapter.isEdit = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mllDownloadMore.setBackground(getResources().getDrawable(
                            R.drawable.shape_local_course_downloadmore_bg));
                }


                mtvDownloadMore.setTextColor(getResources().getColor(R.color.COLOR_333333));
                spreadView.cancel();
                spreadView.start();
            }
        }
    }

    /**
     * Data is reloaded on every resume, so changes made in other screens show when the user comes
     * back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();/* 数据初始化 */
        XrsBury.pageStartBury(getString(R.string.study_pv_034));
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_034));
    }

    /**
     * 全选按钮
     */
    private void allSelectControl() {
        if ("全选".equals(mTvAllselect.getText().toString())) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                    R.string.download_11025004));
            mTvAllselect.setText("取消全选");
            mCbAllselect.setChecked(true);
            pageChanged(1);
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(
                    R.string.download_11025005));
            mTvAllselect.setText("全选");
            mCbAllselect.setChecked(false);
            pageChanged(0);
        }
    }

    /**
     * 设置全选文本内容
     */
    private void setAllSelcetText() {
        int allSectionNum = 0;
        if ("tapedVideo".equals(mVideoType)) {
            if (showVideoCourse == null) {
                return;
            } else {
                for (int i = 0; i < showVideoCourse.lstVideoChapter.size(); i++) {
                    allSectionNum += showVideoCourse.lstVideoChapter.get(i).getLstVideoSection()
                            .size();
                }
            }
        } else {
            if (mLstLocalVideoChapter == null) {
                return;
            } else {
                for (LocalVideoChapterEntity localVideoChapter : mLstLocalVideoChapter) {
                    allSectionNum += localVideoChapter.getvSectionNum();
                }
            }
        }

        if (mDelLocalVideoSectionMap.size() == allSectionNum) {
            mTvAllselect.setText("取消全选");
            mCbAllselect.setChecked(true);
        } else {
            mTvAllselect.setText("全选");
            mCbAllselect.setChecked(false);
        }
    }

    /**
     * Opens the large player directly, without the gold or network checks of livePlayBackVideo.
     */
    public void playLivePlayBackVideoLarge(final LocalVideoSectionEntity sectionEntity) {
        playLivePlayBackVideo(sectionEntity, true);
    }

    /**
     * 播放直播回放视频 统计录播课 视频播放
     */
    private void livePlayBackVideo(final LocalVideoSectionEntity sectionEntity) {
        String vCourseId = sectionEntity.getvCourseID();
        if (mLivePlayType == 1 && vCourseId.contains("lpb")
                && XesStringUtils.isEmpty(sectionEntity.getAddition())) {
            String[] tradeId = {sectionEntity.getvTradeId()};
            mLocalCourseBll.deductStuGold(sectionEntity, tradeId, new AbstractBusinessDataCallBack() {

                @Override
                public void onDataSucess(Object... objData) {
                    VideoResultEntity videoResultEntity = (VideoResultEntity) objData[0];
                    // The int is stored as text, e.g. isArts 2 becomes "2", which
                    // playLivePlayBackVideo parses back for the "isArts" bundle key.
                    sectionEntity.setAddition("" + videoResultEntity.getIsArts());
                    mLocalCourseBll.updatePlayedVideoSection2(sectionEntity);
                    playLivePlayBackVideo(sectionEntity, false);
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    // Error status 0 shows a fixed message asking to go online once; other
                    // statuses show the server message.
                    if (errStatus == 0) {
                        XesToastUtils.showToast("下载课程更新，需要联网一次");
                    } else {
                        XesToastUtils.showToast(failMsg);
                    }
                }

            });
        } else {
            if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                mVerifyDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playLivePlayBackVideo(sectionEntity, false);
                    }
                });
                mVerifyDialog.initInfo("由于没有联网，所以无法获得红包和做题金币奖励").showDialog();
            } else {
                playLivePlayBackVideo(sectionEntity, false);
            }
        }
    }

    /**
     * Builds playback entities for the section and for its tutor section. When the section's own
     * video id contains "_t", the two entities swap bundle keys. teacherVideoStatus starts at 4
     * and becomes 0 when getHaveTutor is not "1"; otherwise it becomes 1 when both entities exist
     * and 3 when the tutor entity is missing in the second branch.
     */
    public void playLivePlayBackVideo(LocalVideoSectionEntity sectionEntity, boolean large) {
        MobAgentStatisticsPlayBack("video_local_play");

        VideoLivePlayBackEntity videoliveEntity = getPlaySectionInfo(sectionEntity);
        LocalVideoSectionEntity tutorSetion = mLocalCourseBll.getTutorSetion(sectionEntity.getvLocalSectionId());
        VideoLivePlayBackEntity videoTutorliveEntity = null;
        if (tutorSetion != null) {
            videoTutorliveEntity = getPlaySectionInfo(tutorSetion);
        }

        mLocalCourseBll.isTutorVideo(sectionEntity.getvLocalSectionId());
        // 带有老师讲解视频，跳转至带老帅讲解的直播回放页面，否则，不带有老师解答的直播回放页面
        Bundle bundle = new Bundle();
        int teacherVideoStatus = 4;
        if (videoliveEntity != null && !TextUtils.isEmpty(videoliveEntity.getPlayVideoId())
                && videoliveEntity.getPlayVideoId().contains("_t")) {// 如果本地为解答视频
            bundle.putParcelable("videoliveplayback", videoTutorliveEntity);//解答视频，但放到视频回放视频进行播放
            bundle.putParcelable("videoTutorEntity", videoliveEntity);// 讲解视频，但放到老师解答视频进行播放
            // In this branch videoliveEntity is non-null, so with getHaveTutor "1" the status is 1
            // when a tutor entity exists and stays 4 when it does not.
            if (!"1".equals(sectionEntity.getHaveTutor())) {
                teacherVideoStatus = 0;
            } else if (videoliveEntity != null) {
                if (videoTutorliveEntity != null) {
                    teacherVideoStatus = 1;
                }
            } else {
                teacherVideoStatus = 3;
            }
        } else {// 如果本地为讲解视频
            bundle.putParcelable("videoliveplayback", videoliveEntity);
            bundle.putParcelable("videoTutorEntity", videoTutorliveEntity);
            if (!"1".equals(sectionEntity.getHaveTutor())) {
                teacherVideoStatus = 0;
            } else if (videoTutorliveEntity != null) {
                if (videoliveEntity != null) {
                    teacherVideoStatus = 1;
                }
            } else {
                teacherVideoStatus = 3;
            }
        }

        // The section is saved as played and unflagged for deletion before the player opens.
        saveSectionState(sectionEntity);
        // A null info string adds no "pattern" key; a string without a valid "pattern" only logs
        // the error.
        String pattern = sectionEntity.getGetInfoStr();
        if (pattern != null) {
            try {
                JSONObject jsonObject = new JSONObject(pattern);
                int patternInt = jsonObject.getInt("pattern");
                bundle.putInt("pattern", patternInt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        bundle.putInt("teacherVideoStatus", teacherVideoStatus);
        bundle.putBoolean("islocal", true);//本地数据
        // Large playback adds isBigLive and type 3 to the bundle and sets playback type 3 on the
        // main entity.
        if (large) {
            bundle.putBoolean("isBigLive", true);
            bundle.putInt("type", 3);
            if (videoliveEntity != null) {
                videoliveEntity.setvLivePlayBackType(3);
            }
        }
        // A null or non-numeric addition gives isArts 0.
        int isArts;
        try {
            isArts = Integer.parseInt(sectionEntity.getAddition());
        } catch (Exception e) {
            isArts = 0;
        }
        bundle.putInt("isArts", isArts);
        // The live video entry class is reached by reflection, so it must provide static methods
        // with the parameters (Activity, Bundle, String) under these names.
        if (large) {
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentToBigPlayBack",
                    new Class[]{Activity.class, Bundle.class, String.class},
                    new Object[]{mContext, bundle, LocalCourseActivity.class.getSimpleName()});
        } else {
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo.LiveVideoEnter", "intentTo",
                    new Class[]{Activity.class, Bundle.class, String.class},
                    new Object[]{mContext, bundle, LocalCourseActivity.class.getSimpleName()});
        }

    }

    /**
     * 生成直播回放所需实体
     */
    private VideoLivePlayBackEntity getPlaySectionInfo(LocalVideoSectionEntity sectionEntity) {
        VideoLivePlayBackEntity videoliveEntity = new VideoLivePlayBackEntity();
        /* 播放视频前的详情状态 */
        if (sectionEntity.getIsVDownLoad() != 4) {
            return null;
        }

        videoliveEntity.setCourseId(mVcourseId);
        videoliveEntity.setCourseName(mshowVideoCourseList.get(0).vCourseEntity.getvCourseName());
        videoliveEntity.setPlayVideoId(sectionEntity.getvSectionID());
        videoliveEntity.setPlayVideoName(sectionEntity.getvSectionName());
        String path = sectionEntity.getvDownLoadPath();
        // A path containing "/evrirex" is used as a full file path. Any other path is treated as a
        // directory, and section id plus suffix are appended, e.g. "dir" + "/" + "s9" + ".flv"
        // gives "dir/s9.flv".
        if (path.contains("/evrirex")) {
            videoliveEntity.setVideoPath(path);
        } else {
            videoliveEntity.setVideoPath(path + "/" + sectionEntity.getvSectionID() + getFileSuffix(sectionEntity));
        }

        // Interval read from shared data, 180 when no value is stored.
        int sendPlayVideoTime = mShareDataManager.getInt("send_playvideo_time", 180, 1);
        videoliveEntity.setvCourseSendPlayVideoTime(sendPlayVideoTime);
        videoliveEntity.setEncryptInfo(sectionEntity.getEncryptInfo());
        // The local section id serves as the video cache key, so the same download always maps to
        // the same cache entry.
        videoliveEntity.setVideoCacheKey(sectionEntity.getvLocalSectionId());
        videoliveEntity.setLiveId(sectionEntity.getvLiveId());
        videoliveEntity.setStuCourseId(sectionEntity.getvStuCourseID());// 取当前视频对应的stuCourseId
        videoliveEntity.setVisitTimeKey(sectionEntity.getVisitTimeKey());
        videoliveEntity.setTeamId(sectionEntity.getTeamId());
        videoliveEntity.setClassId(sectionEntity.getClassId());
        videoliveEntity.setEdustage(sectionEntity.getEducationStage());
        videoliveEntity.setStuCoulId(sectionEntity.getvStuCourseID());

        // Course type 1 also sets the playback type to 1 and replaces the live id with the section
        // id.
        if (mCourseType == 1) {
            videoliveEntity.setvLivePlayBackType(mCourseType);
            videoliveEntity.setLiveId(sectionEntity.getvSectionID());
        }
        // 视频播放类型
        if (sectionEntity.getIsMul() == 1) {
            videoliveEntity.setMul(true);
        } else {
            videoliveEntity.setMul(false);
        }

        // If the stored info is missing, not valid JSON or lacks "pattern", the entity keeps its
        // default pattern, but the raw string is still passed on.
        String pattern = sectionEntity.getGetInfoStr();
        try {
            // A null string is parsed as "{}", whose missing "pattern" throws and leaves the
            // default pattern.
            JSONObject jsonObject = new JSONObject(pattern == null ? "{}" : pattern);
            int patternInt = jsonObject.getInt("pattern");
            videoliveEntity.setPattern(patternInt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        videoliveEntity.setGetInfoStr(pattern);
        // Questions come from the section or, if it has none, from LocalCourseBll; any exception
        // is swallowed and leaves the entity's question list unset.
        try {
            List<VideoQuestionEntity> lstVideoQuestion = sectionEntity.getLstVideoQuestion();
            if (lstVideoQuestion == null) {
                lstVideoQuestion = mLocalCourseBll.getLocalQuesiton(sectionEntity.getvSectionID(),
                        sectionEntity.getvLocalSectionId(), videoliveEntity.getStuCourseId(),
                        sectionEntity.getAddition());
            }
            videoliveEntity.setLstVideoQuestion(lstVideoQuestion);
        } catch (Exception e) {
        }
        if (videoliveEntity.getPattern() == 13) {// 模式 13为课件，需要预加载xeslide信息
            parseXeslide(sectionEntity.getvSectionID(), videoliveEntity);
        }
        return videoliveEntity;
    }

    /**
     * Reads the cached enter file for the section. Only a "configs.xeslide" object that has
     * "secretId" is passed on, as a JSON string; an empty or missing file sets nothing and a parse
     * error is only reported.
     */
    private void parseXeslide(String sectionID, VideoLivePlayBackEntity videoLivePlayBackEntity) {
        String fullPath = CourseResourceUtil.getEnterFilePath(sectionID);//获取enter文件路径
        String content = XesFileUtils.readFile2String(fullPath, "utf-8");//读取缓存文件
        if (!TextUtils.isEmpty(content)) {
            DownloadLogReporter.reportLog(getClass().getSimpleName(), sectionID, "读取[enter接口]缓存文件成功2");
            try {
                //解析文件
                JSONObject object = new JSONObject(content);
                if (object.has("configs")) {
                    JSONObject configs = object.optJSONObject("configs");
                    if (configs != null) {
                        JSONObject xeslidejson = configs.optJSONObject("xeslide");
                        if (xeslidejson != null && xeslidejson.has("secretId")) {
                            videoLivePlayBackEntity.setXeslide(xeslidejson.toString());//解析xeslide节点作为参数传递给课件播放器
                        }
                    }
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Returns ".mp4" only when the web path and encrypt info are both non-empty, the info's
     * "isEnc" is 1 and the web path contains ".mp4"; e.g. isEnc 0 gives ".flv". Invalid JSON also
     * gives ".flv".
     */
    private String getFileSuffix(LocalVideoSectionEntity localVideoSectionEntity) {
        String suffix = ".flv";
        try {
            if (!TextUtils.isEmpty(localVideoSectionEntity.getVideoWebPath()) &&
                    !TextUtils.isEmpty(localVideoSectionEntity.getEncryptInfo())) {
                JSONObject object = new JSONObject(localVideoSectionEntity.getEncryptInfo());
                if (object.optInt("isEnc") == 1 && localVideoSectionEntity.getVideoWebPath().contains(".mp4")) {
                    suffix = ".mp4";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

    /**
     * Marks the section played and clears its delete flag before persisting it.
     */
    private void saveSectionState(LocalVideoSectionEntity sectionEntity) {
        sectionEntity.setvIsPlayed("1");
        sectionEntity.setIsVDelete(0);
        mLocalCourseBll.updatePlayedVideoSection(sectionEntity);
    }

    /**
     * Reports at most once per activity instance. "ac" is checked before "lpb", so an id
     * containing both counts as additional.
     */
    private void MobAgentStatistics(String countEventId) {
        if (!XesStringUtils.isSpace(mVcourseId) && !mIsStatistics) {
            mIsStatistics = true;
            if (mVcourseId.contains("ac")) {// 附加课
                XesMobAgent.playVideoStatisticsMessage("video_additional", countEventId,
                        "xes_play_video_statistics");
            } else if (mVcourseId.contains("lpb")) { //直播回放视频
                XesMobAgent.playVideoStatisticsMessage("video_liveplayback", countEventId,
                        "xes_play_video_statistics");
            } else {// 录播课
                XesMobAgent.playVideoStatisticsMessage("video_recorded", countEventId,
                        "xes_play_video_statistics");
            }
        }
    }

    /**
     * Same categories as the open report, but without the once guard, so every playback start
     * reports.
     */
    private void MobAgentStatisticsPlayBack(String countEventId) {
        if (!XesStringUtils.isSpace(mVcourseId)) {
            if (mVcourseId.contains("ac")) {// 附加课
                XesMobAgent.playVideoStatisticsMessage("video_additional", countEventId,
                        "xes_play_video_statistics");
            } else if (mVcourseId.contains("lpb")) { //直播回放视频
                XesMobAgent.playVideoStatisticsMessage("video_liveplayback", countEventId,
                        "xes_play_video_statistics");
            } else {// 录播课
                XesMobAgent.playVideoStatisticsMessage("video_recorded", countEventId,
                        "xes_play_video_statistics");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates only rows attached to the ListView at this moment. When checking, alpha is forced to
     * 1 and the box made visible so it shows even if the slide animation has not run.
     */
    private void selectAll(int type) {
        boolean checked = false;
        if (type == 1) {
            checked = true;
        } else {
            checked = false;
        }
        int childCount = mLvVideoList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mLvVideoList.getChildAt(i);
            LocalLivePlayBackCourseAdapter.LocalChapterViewHolder tag = (LocalLivePlayBackCourseAdapter.LocalChapterViewHolder) childAt.getTag();
            if (checked) {
                tag.cbChapterSelect.setAlpha(1);
                tag.cbChapterSelect.setVisibility(View.VISIBLE);
            }
            tag.cbChapterSelect.setChecked(checked);
        }
    }

    /* 章节插入排序（按照章节下第一个小节的showName升序） */
    private void insertSortChapter() {
        LocalVideoChapterEntity temp;
        int i, j;
        int mTemp;
        if (mLstLocalVideoChapter.size() > 1) {
            for (i = 1; i < mLstLocalVideoChapter.size(); i++) {
                temp = mLstLocalVideoChapter.get(i);
                mTemp = mLstLocalVideoChapter.get(i).getLstVideoSection().get(0).getShowName();
                for (j = i - 1; j >= 0; j--) {
                    if (mTemp <= mLstLocalVideoChapter.get(j).getLstVideoSection().get(0).getShowName()) {
                        mLstLocalVideoChapter.set(j + 1, mLstLocalVideoChapter.get(j));
                    } else {
                        break;
                    }
                }
                mLstLocalVideoChapter.set(j + 1, temp);
            }
        }


    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        // Enables a status bar with this screen's own color.
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }

    /**
     * Created in onCreate for the ListView and used only in list mode.
     */
    LocalSpreadView spreadView;

    /**
     * Slides list rows by changing their left padding and fades each row's checkbox with the
     * animation fraction over 300 ms. The direction comes from mAdapter.isEdit, and start or stop
     * is mirrored into the adapter's isAnimator, so the adapter must exist before it runs.
     */
    class LocalSpreadView extends SpreadView {

        public LocalSpreadView(ViewGroup viewGoup) {
            super(new GroupPaddLeftAnimationUpdate(viewGoup) {
                @Override
                public void onOtherViewAnimationUpdate(View v, float fraction) {
                    LocalLivePlayBackCourseAdapter.LocalChapterViewHolder holder = (LocalLivePlayBackCourseAdapter.LocalChapterViewHolder) v.getTag();
                    holder.cbChapterSelect.setVisibility(View.VISIBLE);
                    // Before Honeycomb, setAlpha is unavailable, so a zero-length AlphaAnimation
                    // kept after end sets the alpha instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        AlphaAnimation alphaAnimationEnd = new AlphaAnimation(fraction, fraction);
                        alphaAnimationEnd.setDuration(0);//设置动画持续时间
                        alphaAnimationEnd.setFillAfter(true);
                        holder.cbChapterSelect.startAnimation(alphaAnimationEnd);
                    } else {
                        holder.cbChapterSelect.setAlpha(fraction);
                    }
                }

                @Override
                public boolean isPositiveOrNegative() {
                    return mAdapter.isEdit;
                }

                @Override
                public int getLeftPadding(float fraction) {
                    // Padding ranges from 8 px at fraction 0 to 8 plus 30 dp at 1; e.g. density 2
                    // and fraction 0.5 give 0.5*30*2+8 = 38 px.
                    return (int) (fraction * 30 * density + 8);
                }

                @Override
                public View getAnimatorView(View convertView) {
                    LocalLivePlayBackCourseAdapter.LocalChapterViewHolder holder = (LocalLivePlayBackCourseAdapter.LocalChapterViewHolder) convertView.getTag();
                    // The chapter layout from the row's view holder is the view whose padding the
                    // animation changes.
                    return holder.llChapter;
                }
            }, 300);
        }

        @Override
        public void setAnimatorStart(boolean animatorStart) {
            mAdapter.isAnimator = animatorStart;
        }
    }
}
