/*
 * Lists the live-playback chapters of one course and lets the user select sections and start their
 * download. Every onResume, initData reads the course identity from the intent or a JSON extra and
 * asks LocalCourseBll for the section list. The list and all later download results arrive as
 * LocalCourseEvent on the main thread, where fillData rebuilds the rows and helper methods update
 * the model and the visible rows. Pressing download sends the selection through downloadAll,
 * editVideoCourseData and deductStuGold. The event for a successful deduction then saves the
 * sections, marks the rows and plays a fly-to-bottom animation. SegAction is registered with
 * DownLoadInstance from onCreate until onDestroy and keeps the unfinished downloads that give the
 * bottom button its count.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.dialog.SelectDownPathAlertDialog;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.CourseInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.SegmentSetAction;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.GroupPaddLeftAnimationUpdate;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.SpreadView;
import com.evrirex.parentsmeeting.modules.downLoad.widget.warningdialog.WarningDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 选择下载直播回放视频
 */
public class DownLoadLivePlayBackActivity extends XesBaseActivity {
    /**
     * Also returned by SegAction.toString.
     */
    private static final String TAG = "DownLoadLivePlayBackActivity";

    /** 直播课程Id */
    String mCourseId;
    /** 直播有效期 */
    long expiredTime = 0;
    /** 直播类型 */
    int mLivePlayType = 0;
    /** 开课Id */
    String mVstucourseId;

    /**
     * Grouped course data from the latest OnGetDownLoadCourseEvent. It is null until the first
     * event, which is why setDownloadCompleteSection checks it.
     */
    List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;
    /**
     * Flattened chapters, keeping only those with at least one section. The adapter shows this
     * list, and much of the code reads a row's state from get(0) of the chapter's section list.
     */
    List<VideoChapterEntity> mLstShowChapter;
    /**
     * The current download selection. Select-all and editDownloadList fill it, and the download
     * button passes it to downloadAll.
     */
    ArrayList<VideoSectionEntity> mLstVideoSectionEntity;
    /**
     * Per-row check flags shared with the adapter and indexed by row position. fillData only ever
     * appends to this list.
     */
    List<Boolean> mlstcbIsChecked;
    /**
     * Created on the first fillData call, so the click handlers that use it depend on a list event
     * having arrived.
     */
    DownLoadLivePlayBackAdapter mAdapter;
    LocalCourseBll mLocalCourseBll;

    /**
     * rlDownloadList hosts the temporary view of the fly animation. rlBottom is the
     * select-all/download bar and stays hidden until fillData runs.
     */
    RelativeLayout rlDownloadList, rlBottom;
    TextView tvDownLoad;
    ListView lvChapterList;
    View vAppTitle;
    LinearLayout llSelectAll;
    TextView tvSelectAll;
    CheckBox cbSelectAll;
    /** 已选中可下载的视频个数 */
    int mCanDownloadNum;
    /** 未下载完成的视频个数 */
    int mDownloadingNum;
    /** 是否处于选择状态 */
    boolean isEdit;

    /**
     * Screen density, used by getLeftPadding to turn dp into pixels.
     */
    float density;
    /**
     * mHeight, mWidth and mTop are filled in again on every call to propertyAnimation and only
     * feed that animation.
     */
    int mHeight;
    int mWidth;
    int mTop;

    /**
     * 可下载视频
     */
    List<VideoSection> mlstVideoSection = new ArrayList<>();
    /**
     * Slides the rows to reveal or hide the checkboxes. Calling cancel then start restarts it, and
     * mAdapter.isEdit decides the direction.
     */
    DownLoadLivePlayBackSpreadView spreadView;
    /**
     * Guards the low-space warning. Setting it to null before a download request lets
     * checkCanDownload show one dialog for that attempt.
     */
    private WarningDialog mNoEnoughDialog;

    /**
     * 从其它界面跳到下载页面
     */
    public static void intentTo(Activity context, int courseType, String vCourseName,
                                String courserId, int livePlayType, String vStuCourseID, String vCourseTeacherData,
                                long expiredTime) {
        // These keys must match the ones initData reads, including the spelling "courserId".
        Bundle bundle = new Bundle();
        bundle.putInt("courseType", courseType);
        bundle.putString("vCourseName", vCourseName);
        bundle.putString("courserId", courserId);
        bundle.putInt("livePlayType", livePlayType);
        bundle.putString("vStuCourseID", vStuCourseID);
        bundle.putString("vCourseTeacherData", vCourseTeacherData);
        bundle.putLong("expiredTime", expiredTime);
        Intent intent = new Intent();
        intent.setClass(context, DownLoadLivePlayBackActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists are created here, once. Loading the data is left to onResume, so the list is
        // fetched again each time the screen comes back.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_liveplayback);
        AppBll.getInstance().registerAppEvent(this);
        // Permission request with an app-defined code. All three callbacks are empty, so the
        // outcome does not change what this screen does.
        XesPermission.checkPermission(mContext, new PermissionCallback(){
            @Override
            public void onFinish() {
            }
            @Override
            public void onDeny(String permission, int position) {
            }
            @Override
            public void onGuarantee(String permission, int position) {
            }
        }, new int[]{205});
        // Connects the download manager's callbacks to mlstVideoSection. It is undone in
        // onDestroy.
        mInstance.registAction(mAction);
        initView();
        viewControl();
        /** 放下载时的数据 */
        mLstVideoSectionEntity = new ArrayList<VideoSectionEntity>();
        mLstShowChapter = new ArrayList<VideoChapterEntity>();
        // Needs lvChapterList, so it must come after initView.
        spreadView = new DownLoadLivePlayBackSpreadView(lvChapterList);
        // For example, a density of 2 makes the full checkbox padding 30*2+8 = 68 px.
        density = getResources().getDisplayMetrics().density;
    }

    private void initView() {
        rlDownloadList = (RelativeLayout) findViewById(R.id.rl_download_liveplayback_section_list);
        tvDownLoad = (TextView) findViewById(R.id.tv_layout_bottom_delete);
        lvChapterList = (ListView) findViewById(R.id.lv_download_liveplayback_section_list);
        vAppTitle = findViewById(R.id.icde_app_title_main);
        llSelectAll = (LinearLayout) findViewById(R.id.ll_layout_botton_select_all);
        tvSelectAll = (TextView) findViewById(R.id.tv_layout_bottom_select_all);
        cbSelectAll = (CheckBox) findViewById(R.id.cb_layout_bottom_select_all);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_layout_bottom_select);
        // Shown again in fillData once rows exist.
        rlBottom.setVisibility(View.GONE);
        tvDownLoad.setTextColor(getResources().getColor(R.color.COLOR_F13232));
    }

    private void initData() {
        /* 默认非编辑状态 */
        isEdit = mAdapter != null && mAdapter.isEdit;
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("courserId");
        mLivePlayType = intent.getIntExtra("livePlayType", 0);
        mVstucourseId = intent.getStringExtra("vStuCourseID");
        expiredTime = intent.getLongExtra("expiredTime", 0L);
        int courseType = intent.getIntExtra("courseType", 0);
        String vCourseName = intent.getStringExtra("vCourseName");
        // Falls back to the "courseName" key when "vCourseName" is missing or empty.
        if (TextUtils.isEmpty(vCourseName)) {
            vCourseName = intent.getStringExtra("courseName");
        }
        String vCourseTeacherData = intent.getStringExtra("vCourseTeacherData");
        String extrakey_jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
        // When the JSON extra is present, its values replace the intent extras. Each opt call has
        // a default for a missing key. A malformed string throws in the JSONObject constructor
        // before any field is assigned, so the intent values remain.
        if (!TextUtils.isEmpty(extrakey_jsonparam)) {
            try {
                JSONObject jsonObject = new JSONObject(extrakey_jsonparam);
                mCourseId = jsonObject.optString("courseId", "357657");
                mLivePlayType = jsonObject.optInt("livePlayType", 1);
                mVstucourseId = jsonObject.optString("stuCourseId", "10107608");
                expiredTime = jsonObject.optLong("expiredTime", 1726675199L);
                courseType = jsonObject.optInt("courseType", 1);
                vCourseName = jsonObject.optString("vCourseName", "");
                if (TextUtils.isEmpty(vCourseName)) {
                    vCourseName = jsonObject.optString("courseName", "");
                }
                vCourseTeacherData = jsonObject.optString("vCourseTeacherData", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Carries the course identity to the bll for the list request.
        VideoCourseEntity videoCourseEntity = new VideoCourseEntity();
        videoCourseEntity.setCourseType(courseType);
        videoCourseEntity.setvCourseName(vCourseName);
        videoCourseEntity.setvCourseID(mCourseId);
        videoCourseEntity.setvStuCourseID(mVstucourseId);
        videoCourseEntity.setvCourseTeacherData(vCourseTeacherData);
        mLocalCourseBll = new LocalCourseBll(mContext);
        // Type 0 uses one list request and every other type the other. The result comes back as
        // OnGetDownLoadCourseEvent.
        if (mLivePlayType == 0) {
            mLocalCourseBll.getLivePlayBackVideoList(mCourseId, videoCourseEntity, mLivePlayType);
        } else {
            mLocalCourseBll.getLivePlayBackVideoLiveList(mCourseId, videoCourseEntity);
        }
        // An expiredTime of 0 means none was supplied, so it is fetched asynchronously.
        // Integer.parseInt throws unless mVstucourseId and the student id are decimal integer
        // strings.
        if (expiredTime == 0) {
            mLocalCourseBll.isExpired(Integer.parseInt(mVstucourseId), Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()), new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // The value lands later in expiredTime, which downLivePlayBack hands to
                    // saveLocalLivePlayBack. If reading it fails, expiredTime stays 0.
                    JSONObject response = (JSONObject) objData[0];
                    try {
                        expiredTime = response.getInt("expiredTime");
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                }
            });
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Makes the bottom bar visible, since a list has now arrived.
        rlBottom.setVisibility(View.VISIBLE);
        // Cleared and refilled in place, so the adapter created earlier keeps pointing at the same
        // list object.
        mLstShowChapter.clear();
        for (VideoCourseEntity.ShowVideoCourseList itemship : mLstShowVideo) {
            for (VideoChapterEntity itemVideoChapterEntity : itemship.lstVideoChapter) {
                // Skipping chapters with no sections means every row's section list has at least
                // one element when get(0) is called later.
                if (!itemVideoChapterEntity.getLstVideoSection().isEmpty()) {
                    mLstShowChapter.add(itemVideoChapterEntity);
                }
            }
        }
        // Decides between the select-all layout and the centered button before the rows are bound.
        setBottomShow();
        if (mAdapter == null) {
            // First list: one false flag per row.
            mlstcbIsChecked = new ArrayList<>();
            for (int i = 0; i < mLstShowChapter.size(); i++) {
                mlstcbIsChecked.add(false);
            }
            mAdapter = new DownLoadLivePlayBackAdapter(this, mLstShowChapter, mlstcbIsChecked);
            mAdapter.isEdit = false;
            lvChapterList.setAdapter(mAdapter);
        } else {
            // Later lists only append flags for the new rows and keep the existing ones. For
            // example, 5 flags and 7 chapters gives 2 new false flags.
            int missingCount = mLstShowChapter.size() - mlstcbIsChecked.size();
            for (int i = 0; i < missingCount; i++) {
                mlstcbIsChecked.add(false);
            }
            mAdapter.setList(mLstShowChapter);
        }
    }

    /**
     * 视图操作函数
     */
    private void viewControl() {
        // The back button logs an event, then closes the screen.
        mTitleBar = new AppTitleBar(this, "下载课程");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022001));
                finish();
            }
        });

        // Toggles edit mode through the select-all control. Both flags flip first. With the label
        // "全选", the screen scrolls to the first row whose first section has state 0, and edit mode
        // is then forced on. The spread animation restarts only when the flip had just entered
        // edit mode, since otherwise the rows are already spread. With the other label, the
        // animation always restarts and the flipped flag decides which branch below runs.
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdit = !isEdit;
                mAdapter.isEdit = !mAdapter.isEdit;
                // When the label reads "取消全选" (deselect), the bottom button label is refreshed.
                // That only has an effect outside edit mode.
                if ("取消全选".equals(tvSelectAll.getText().toString())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022003));
                    setTvDownLoadNumText();
                }
                if ("全选".equals(tvSelectAll.getText().toString())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022002));
                    for (int i = 0; i < mLstShowChapter.size(); i++) {
                        int position = i;
                        // State 0 is treated below as not downloaded. The loop stops at the first
                        // such row.
                        if (mLstShowChapter.get(i).getLstVideoSection().get(0).getIsVDownLoad() == 0) {
                            // The scroll is posted so that it runs after notifyDataSetChanged has
                            // laid out the list.
                            lvChapterList.post(new Runnable() {
                                @Override
                                public void run() {
                                    lvChapterList.smoothScrollToPositionFromTop(position, 0);
                                }
                            });
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    /** 这个地方的启动动画可以提前 */
                    if (isEdit) {
                        spreadView.cancel();
                        spreadView.start();
                    }
                    isEdit = true;
                    mAdapter.isEdit = true;
                } else {
                    spreadView.cancel();
                    spreadView.start();
                }
                // Edit mode selects every section that has state 0 and a nonzero vIsLiveVideoPlay,
                // and marks its row. mCanDownloadNum records the count so editDownloadList can
                // tell when everything is selected again. For example, 3 eligible sections gives
                // "确定下载（3）".
                if (isEdit) {
                    mLstVideoSectionEntity.clear();
                    for (int i = 0; i < mLstShowChapter.size(); i++) {
                        for (VideoSectionEntity itemVideoSectionEntity : mLstShowChapter.get(i).getLstVideoSection()) {
                            /** 未下载 并且是回放 */
                            if (itemVideoSectionEntity.getIsVDownLoad() == 0 && itemVideoSectionEntity.getvIsLiveVideoPlay() != 0) {
                                mLstVideoSectionEntity.add(itemVideoSectionEntity);
                                mlstcbIsChecked.set(i, true);
                            }
                        }
                    }
                    // Only the visible rows are checked directly. Rows off screen pick up
                    // mlstcbIsChecked when notifyDataSetChanged rebinds them.
                    selectAll(1);
                    mCanDownloadNum = mLstVideoSectionEntity.size();
                    tvDownLoad.setText(String.format("确定下载（%d）", mCanDownloadNum));
                    tvSelectAll.setText("取消全选");
                    cbSelectAll.setChecked(true);
                } else {
                    // Leaving edit mode clears every row flag, unchecks the visible rows and
                    // collapses the spread.
                    for (int i = 0; i < mlstcbIsChecked.size(); i++) {
                        mlstcbIsChecked.set(i, false);
                    }
                    selectAll(0);
                    tvSelectAll.setText("全选");
                    cbSelectAll.setChecked(false);
                    spreadView.cancel();
                    spreadView.start();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // In edit mode this button submits the selection. Otherwise it opens the local study
        // center.
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022008));
                    // When blocked, edit mode is left and the rows collapse, but the current
                    // selection is kept.
                    if (chkIsWIFIInUse() || mLstShowChapter == null) {
                        // isEdit is cleared before setTvDownLoadNumText, because that method only
                        // changes the label outside edit mode.
                        isEdit = false;
                        tvSelectAll.setText("全选");
                        cbSelectAll.setChecked(false);
                        setTvDownLoadNumText();
                        mAdapter.isEdit = false;
                        /** 这个地方的启动动画可以提前 */
                        spreadView.cancel();
                        spreadView.start();
                        return;
                    }
                    // With an empty selection nothing happens and the screen stays in edit mode.
                    // Otherwise each selected section is set to state 1 before the request, so the
                    // rows redraw in that state.
                    if (!mLstVideoSectionEntity.isEmpty()) {
                        for (int j = 0; j < mLstVideoSectionEntity.size(); j++) {
                            mLstVideoSectionEntity.get(j).setIsVDownLoad(1);
                        }
                        // Finds the first row, in list order, whose first section name matches any
                        // selected section. setSelection scrolls to it, and its child view becomes
                        // the starting point of the animation. Setting i and j ends both loops.
                        View animator = null;
                        int i = 0;
                        int j = 0;
                        while (j < mLstShowChapter.size()) {
                            for (int k = 0; k < mLstVideoSectionEntity.size(); k++) {
                                if (mLstShowChapter.get(j).getLstVideoSection().get(0).getvSectionName().equals(mLstVideoSectionEntity.get(k).getvSectionName())) {
                                    mAdapter.notifyDataSetChanged();
                                    lvChapterList.setSelection(j);
                                    // The child index is the position less the first visible
                                    // one. For a row not shown the view is null, and
                                    // propertyAnimation then skips the fly animation.
                                    animator = lvChapterList.getChildAt(j - lvChapterList.getFirstVisiblePosition());
                                    i = 1;
                                    j = mLstShowChapter.size();
                                    break;
                                }
                            }
                            if (i == 1) {
                                break;
                            }
                            j++;
                        }
                        // Lets checkCanDownload warn once for this attempt.
                        mNoEnoughDialog = null;
                        // Leaves edit mode right after submitting. The deduction result arrives
                        // later as an event.
                        downloadAll(mLstVideoSectionEntity, animator);
                        isEdit = false;
                        tvSelectAll.setText("全选");
                        cbSelectAll.setChecked(false);
                        mAdapter.isEdit = false;
                        /** 这个地方的启动动画可以提前 */
                        spreadView.cancel();
                        spreadView.start();
                    }
                } else {
                    // Outside edit mode: logs the click, then routes to the study center module.
                    XrsBury.clickBury(getString(R.string.study_click_03_16_001), "", "", "", "");
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022006));
                    EvriRexRouter.startModule("/localcourse/studycenter");
                }
            }
        });
    }

    /**
     * 获取sd卡(默认时选择没有SD卡就不提示了)
     */
    private void selectDownloadPosition() {
        List<XesSDCardUtils.StorageInfo> storages = XesSDCardUtils.getAvaliableStorageList(this);
        if (storages.size() < 2) {
            return;
        }
        // 以前选择过下载目录
        if (!"".equals(mShareDataManager.getString("download_select", "", 1))) {
            return;
        }
        // Posted so the dialog opens after the current event handling finishes.
        new android.os.Handler().post(new Runnable() {
            @Override
            public void run() {
                final SelectDownPathAlertDialog pathdialog = new SelectDownPathAlertDialog(mContext, mBaseApplication,
                        false);
                pathdialog.setConfirmListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The confirm view's tag holds the chosen button, and that button's tag
                        // holds its StorageInfo. A null tag means nothing was chosen, and the
                        // default storage is kept.
                        CompoundButton checked = (CompoundButton) v.getTag();
                        if (checked != null) {
                            XesSDCardUtils.StorageInfo storageInfo = (XesSDCardUtils.StorageInfo) checked.getTag();
                            String stroagePath = storageInfo.path;
                            String download_select = mShareDataManager.getString("download_select",
                                    "", 1);
                            // Saves the path only when it differs from the saved one and
                            // onFileSelect accepts it. Each outcome logs its own code.
                            if (!download_select.equals(stroagePath)) {
                                if (CourseInstance.getInstance().onFileSelect(stroagePath)) {
                                    // The choice counts as phone storage when its path equals the
                                    // primary external storage directory.
                                    boolean isInternal = XesStorageUtils.getExternalStorageDirectory().getPath().equals(storageInfo.path);
                                    XesMobAgent.xesDownSelect(2, isInternal ? 1 : 2);
                                    XesToastUtils.showToast("当前选择" + (isInternal ? "手机存储" : "SD卡"));
                                    mShareDataManager.put("download_select", stroagePath, 1);
                                } else {
                                    XesMobAgent.xesDownSelect(2, 3);
                                    XesToastUtils.showToast("您的手机不支持写入外置SD卡");
                                }
                            } else {
                                XesMobAgent.xesDownSelect(2, 4);
                            }
                        } else {
                            XesMobAgent.xesDownSelect(2, 5);
                            XesToastUtils.showToast("没有选择，使用默认存储");
                        }
                    }
                }).showDialog();
            }
        });
    }

    /**
     * 根据未完成的下载个数设置底部按钮文字
     */
    private void setTvDownLoadNumText() {
        // Uses the number of unfinished downloads that SegAction tracks, and changes the label
        // only outside edit mode. For example, 2 unfinished gives "查看下载课程（2）", and none gives
        // "查看下载课程".
        if (mlstVideoSection.size() <= 0) {
            if (!isEdit) {
                tvDownLoad.setText("查看下载课程");
            }
            return;
        }
        if (!isEdit) {
            tvDownLoad.setText(String.format("查看下载课程（%d）", mlstVideoSection.size()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, and that produces a fresh list event.
        initData();
        XrsBury.pageStartBury(getString(R.string.study_pv_044), mCourseId, "", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_044), mCourseId, "", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate.
        AppBll.getInstance().unRegisterAppEvent(this);
        mInstance.unregistAction(mAction);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalCourseEvent localCourseEvent) {
        if (localCourseEvent instanceof LocalCourseEvent.OnGetDownLoadCourseEvent) {
            LocalCourseEvent.OnGetDownLoadCourseEvent onGetDownLoadCourseEvent = (LocalCourseEvent.OnGetDownLoadCourseEvent) localCourseEvent;
            // Replaces the course data and rebuilds the rows. The storage prompt is limited to the
            // first list event by mIsfirst.
            mLstShowVideo = null;
            mLstShowVideo = onGetDownLoadCourseEvent.getData();
            fillData();
            AppBll.getInstance(this).isNetWorkAlert();
            AppBll.getInstance(ContextManager.getApplication());
            if (mIsfirst) {
                mIsfirst = false;
                selectDownloadPosition();
            }
        } else if (localCourseEvent instanceof LocalCourseEvent.OnDownLoadLivePlaybackEvent) {
            LocalCourseEvent.OnDownLoadLivePlaybackEvent onDownLoadLivePlaybackEvent = (LocalCourseEvent.OnDownLoadLivePlaybackEvent) localCourseEvent;
            // Edit type 1 goes through the deduction path, and other types are saved directly.
            // mNoEnoughDialog is reset first so a low-space warning can appear.
            editVideoCourseData(onDownLoadLivePlaybackEvent.getData(), onDownLoadLivePlaybackEvent.getEditType(), onDownLoadLivePlaybackEvent.getView());
            mNoEnoughDialog = null;
            setBottomShow();
        } else if (localCourseEvent instanceof LocalCourseEvent.OnDownLoadListEvent) {
            LocalCourseEvent.OnDownLoadListEvent onDownLoadListEvent = (LocalCourseEvent.OnDownLoadListEvent) localCourseEvent;
            // A single-row toggle, carrying the section, whether it is now selected, and its row
            // position.
            editDownloadList(onDownLoadListEvent.getVideoSectionEntity(), onDownLoadListEvent.getIsDownload(), onDownLoadListEvent.getPosition());
        } else if (localCourseEvent instanceof LocalCourseEvent.OnDownloadCompleteEvent) {
            LocalCourseEvent.OnDownloadCompleteEvent onDownloadCompleteEvent = (LocalCourseEvent.OnDownloadCompleteEvent) localCourseEvent;
            LocalVideoSectionEntity localSectionEntity = onDownloadCompleteEvent.getLocalVideoSectionEntity();
            // Updates the visible row and the model, then the count on the bottom label.
            setDownloadCompleteSectionUI(localSectionEntity);
            setDownloadCompleteSection(localSectionEntity);
            setTvDownLoadNumText();
        } else if (localCourseEvent instanceof LocalCourseEvent.OnNoWIFIInUse) {
            noWIFIAlert();
        } else if (localCourseEvent instanceof LocalCourseEvent.OnGoleEnough) {
            // Deduction succeeded. Non-empty exam and speech URLs from the first section are
            // stored, the exam URL under the arts or science key by getIsArts. The rows are then
            // marked state 1, the sections are saved, and the animation starts from the event's
            // view.
            LocalCourseEvent.OnGoleEnough onGoleEnough = (LocalCourseEvent.OnGoleEnough) localCourseEvent;
            VideoResultEntity videoResultEntity = onGoleEnough.getResult();
            ArrayList<VideoSectionEntity> data = onGoleEnough.getData();
            if (!data.isEmpty()) {
                VideoSectionEntity itemSectionEntity = data.get(0);
                if (!"".equals(itemSectionEntity.getExamPaperUrl())) {
                    /** 1文科，其余理科 */
                    if (videoResultEntity.getIsArts() == 1) {
                        mShareDataManager.put(ShareBusinessConfig.SP_LIVE_EXAM_URL_LIBARTS, itemSectionEntity.getExamPaperUrl(), 1);
                    } else {
                        mShareDataManager.put(ShareBusinessConfig.SP_LIVE_EXAM_URL_SCIENCE, itemSectionEntity.getExamPaperUrl(), 1);
                    }
                }
                if (!"".equals(itemSectionEntity.getSpeechEvalUrl())) {
                    mShareDataManager.put(ShareBusinessConfig.SP_SPEECH_URL, itemSectionEntity.getSpeechEvalUrl(), 1);
                }
            }
            setListSectionStateUI(data, true, 1);
            downLivePlayBack(videoResultEntity, data, 1);
            propertyAnimation(onGoleEnough.getView(), data);
            mAdapter.notifyDataSetChanged();
            setBottomShow();
        } else if (localCourseEvent instanceof LocalCourseEvent.OnDeductGoldError) {
            // Deduction failed. The matching rows go back to state 0 and show their icon again.
            LocalCourseEvent.OnDeductGoldError onDeductGoldError = (LocalCourseEvent.OnDeductGoldError) localCourseEvent;
            ArrayList<VideoSectionEntity> data = onDeductGoldError.getData();
            setListSectionStateUI(data, false, 0);
        } else if (localCourseEvent instanceof LocalCourseEvent.OnLiveBackVideoWebPath) {
            LocalCourseEvent.OnLiveBackVideoWebPath onLiveBackVideoWebPath = (LocalCourseEvent.OnLiveBackVideoWebPath) localCourseEvent;
            List<VideoSectionEntity> videPathLst = onLiveBackVideoWebPath.getVidePathLst();
            // Each section in the event is passed to the bll with edit type 1.
            for (int i = 0; i < videPathLst.size(); i++) {
                mLocalCourseBll.eidtLocalLiveVideo(videPathLst.get(i), 1);
            }
        }
    }

    /**
     * Adds or removes one section, ignoring duplicates, and keeps its row flag in step. The label
     * shows the size. The select-all control reads as all-selected when the size equals
     * mCanDownloadNum, which only the select-all branch sets. For example, with 3 counted,
     * unchecking one leaves 2, so the label becomes "全选" and the box is cleared.
     */
    private void editDownloadList(VideoSectionEntity videoSectionEntity, int isDownload, int position) {
        if (isDownload == 1) {
            if (!mLstVideoSectionEntity.contains(videoSectionEntity)) {
                mLstVideoSectionEntity.add(videoSectionEntity);
                mlstcbIsChecked.set(position, true);
            }
        } else {
            if (mLstVideoSectionEntity.contains(videoSectionEntity)) {
                mLstVideoSectionEntity.remove(videoSectionEntity);
                mlstcbIsChecked.set(position, false);
            }
        }
        if (!mLstVideoSectionEntity.isEmpty()) {
            tvDownLoad.setText(String.format("确定下载（%d）", mLstVideoSectionEntity.size()));
        } else {
            tvDownLoad.setText("确定下载");
        }
        if (mLstVideoSectionEntity.size() == mCanDownloadNum) {
            tvSelectAll.setText("取消全选");
            cbSelectAll.setChecked(true);
        } else {
            tvSelectAll.setText("全选");
            cbSelectAll.setChecked(false);
        }
    }

    /**
     * 全选或全部取消选择
     */
    private void selectAll(int isSelectAll) {
        // Changes only the rows currently on screen. The values 4 and 8 are View.INVISIBLE and
        // View.GONE, so only rows whose status text is hidden get their box set.
        boolean isChecked = isSelectAll == 1;
        int childCount = lvChapterList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = lvChapterList.getChildAt(i);
            DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder livePlayBackHolder
                    = (DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder) childAt.getTag();
            if (4 == livePlayBackHolder.tvIsDownLoad.getVisibility()
                    || 8 == livePlayBackHolder.tvIsDownLoad.getVisibility()) {
                livePlayBackHolder.cbLiveSelect.setChecked(isChecked);
            }
        }
    }

    /**
     * 判断需不需要显示全部选择
     */
    private void setBottomShow() {
        // Shows select-all while any playback row still waits. A row is done when its first
        // section has state 4 or 1, and rows whose vIsLiveVideoPlay is 0 are ignored. For example,
        // rows with states 1, 4 and 0 keep select-all visible. When all are done, select-all hides
        // and the button is centered.
        if (mLstShowChapter == null) {
            return;
        }
        boolean isAllSucc = true;
        for (int i = 0; i < mLstShowChapter.size(); i++) {
            if (mLstShowChapter.get(i).getLstVideoSection().isEmpty()) {
                continue;
            }
            VideoSectionEntity videoSectionEntity = mLstShowChapter.get(i).getLstVideoSection().get(0);
            if (videoSectionEntity.getvIsLiveVideoPlay() != 0) {
                //判断所有视频是否已下载或正在下载
                if (videoSectionEntity.getIsVDownLoad() != 4 && videoSectionEntity.getIsVDownLoad() != 1) {
                    isAllSucc = false;
                    break;
                }
            }
        }
        if (!isAllSucc) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llSelectAll.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // A margin and padding of 20 raw pixels keep the button clear of the right edge.
            layoutParams.rightMargin = 20;
            tvDownLoad.setLayoutParams(layoutParams);
            tvDownLoad.setPadding(0, 0, 20, 0);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            llSelectAll.setVisibility(View.GONE);
            tvDownLoad.setLayoutParams(layoutParams);
        }
    }

    /**
     * 下载所有课程章节
     */
    private void downloadAll(ArrayList<VideoSectionEntity> mLstVideoSectionEntity, View animator) {
        // A batch download always takes the deduction path (edit type 1).
        editVideoCourseData(mLstVideoSectionEntity, 1, animator);
    }

    /**
     * 编辑下载内容
     */
    private void editVideoCourseData(ArrayList<VideoSectionEntity> mLstVideoSectionEntity, int mEditType, View animator) {
        // An empty list is ignored. Type 1 deducts first, and other types are saved directly with
        // no result entity.
        if (mLstVideoSectionEntity.size() == 0) {
            return;
        }
        if (mEditType == 1) {
            deductStuGold(mLstVideoSectionEntity, animator);
        } else {
            downLivePlayBack(null, mLstVideoSectionEntity, mEditType);
        }
    }

    /**
     * 下载直播回放
     */
    private void downLivePlayBack(VideoResultEntity mReslut, ArrayList<VideoSectionEntity> mLstVideoSectionEntity, int mEditType) {
        // Saves first. Only type 0 refreshes the label. The space check runs after the save, and
        // its only visible effect is the warning dialog.
        mLocalCourseBll.saveLocalLivePlayBack(mReslut, mLstVideoSectionEntity, mEditType, expiredTime);
        if (mEditType == 0) {
            setTvDownLoadNumText();
        }
        if (!checkCanDownload(mLstVideoSectionEntity)) {
            return;
        }
    }

    /**
     * 设置下载完成的课程
     */
    private void setDownloadCompleteSection(LocalVideoSectionEntity mLocalSectionEntity) {
        // Nothing to mark before the course list has loaded.
        if (mLstShowVideo == null) {
            return;
        }
        // Matches the chapter id, then the section id, and sets state 4 in the raw course data.
        // The break leaves only the section loop.
        for (VideoCourseEntity.ShowVideoCourseList itemShip : mLstShowVideo) {
            for (VideoChapterEntity itemChapterList : itemShip.lstVideoChapter) {
                if (itemChapterList.getvChapterID().equals(mLocalSectionEntity.getvChapterID())) {
                    for (VideoSectionEntity itemLstVideoSection : itemChapterList.getLstVideoSection()) {
                        if (itemLstVideoSection.getvSectionID().equals(mLocalSectionEntity.getvSectionID())) {
                            itemLstVideoSection.setIsVDownLoad(4);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 提示没有可用的WIFI
     */
    @SuppressWarnings("deprecation")
    public boolean chkIsWIFIInUse() {
        // Network state 0 blocks the download without showing a dialog here. With the wifi-only
        // setting on, any other state but 1 shows the alert and also blocks.
        if (NetWorkHelper.getNetWorkState(mContext) == 0) {
            return true;
        } else {
            /** 1是WIFI */
            if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI()
                    && 1 != NetWorkHelper.getNetWorkState(mContext)) {
                noWIFIAlert();
                return true;
            }
        }
        /** 默认为WIFI可以下载 */
        return false;
    }

    private void noWIFIAlert() {
        // A plain notice dialog. Its numeric arguments are passed through unchanged.
        new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                3)
                .initInfo("没有可用的WIFI，请检查网络").showDialog();
    }

    /**
     * Runs on the posting thread. The "继续" button continues, and cancel closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent event) {
        VerifyCancelAlertDialog mVerifyCancelDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                1);
        mVerifyCancelDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVerifyCancelDialog
                .setVerifyShowText("继续")
                .initInfo("您当前使用的是3G/4G网络，下载会产生流量费用，是否继续？", 200).showDialog();
    }

    /**
     * 扣学币
     *
     * @param mLstVideoSectionEntity
     * @param animator
     */
    private void deductStuGold(ArrayList<VideoSectionEntity> mLstVideoSectionEntity, View animator) {
        // Makes an array with one slot per selected section and hands it, the selection, the
        // origin view and the play type to the bll.
        String[] mLstfilevidioname = new String[mLstVideoSectionEntity.size()];
        mLocalCourseBll.getVideoDownloadUrlMix(mLstVideoSectionEntity, mLstfilevidioname, animator, mLivePlayType);
    }

    /**
     * 下载动画
     *
     * @param animator
     * @param mLstVideoSectionEntity
     */
    private void propertyAnimation(final View animator, ArrayList<VideoSectionEntity> mLstVideoSectionEntity) {
        // A null view skips the animation, as it does for a target row that is not on screen.
        if (animator == null) {
            return;
        }
        if (mLstVideoSectionEntity == null) {
            return;
        }
        /** 设置名称 */
        VideoSectionEntity videoSectionEntity = mLstVideoSectionEntity.get(0);
        if (mLstVideoSectionEntity.size() != 1) {
            for (int i = 0; i < mLstShowChapter.size(); i++) {
                for (int j = 0; j < mLstVideoSectionEntity.size(); j++) {
                    if (mLstShowChapter.get(i).getLstVideoSection().get(0)
                            .getvSectionName().equals(mLstVideoSectionEntity.get(j).getvSectionName())) {
                        videoSectionEntity = mLstVideoSectionEntity.get(j);
                        i = mLstShowChapter.size();
                        break;
                    }
                }
            }
        }
        Rect frame = new Rect();
        // frame.top is the top of the visible window area. Subtracting it turns screen y into y
        // inside the list container.
        vAppTitle.getWindowVisibleDisplayFrame(frame);
        mTop = frame.top;
        /** 获得屏幕属性 */
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mWidth = metric.widthPixels;
        /** 屏幕高度（像素） */
        mHeight = metric.heightPixels;

        final View animView = getLayoutInflater().inflate(R.layout.item_download_livepalyback, rlDownloadList, false);
        TextView tvTitle = (TextView) animView.findViewById(R.id.tv_item_download_liveplayback_section_title);
        TextView tvTime = (TextView) animView.findViewById(R.id.tv_item_download_liveplayback_section_date);
        TextView tvDownLoadStat = (TextView) animView.findViewById(R.id.tv_item_download_liveplayback_section_state);
        tvDownLoadStat.setVisibility(View.GONE);
        tvTitle.setText(videoSectionEntity.getvSectionName());
        tvTime.setText(videoSectionEntity.getvLiveVideoTime());
        /** 测量并计算左上角起始位置 */
        int[] location = new int[2];
        /** 获取绘制起点（置为全局）*/
        animator.getLocationOnScreen(location);
        /** 设置新的长宽 */
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(animator.getWidth(), animator.getHeight());
        /** 定位view */
        animView.setX(location[0]);
        // The copy starts exactly over the source row.
        animView.setY(location[1] - mTop);
        rlDownloadList.addView(animView, layoutParam);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animView, "scaleX", 1f, 0.1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(animView, "scaleY", 1f, 0.1f);
        // Ends horizontally centered over the bottom bar. Vertically it ends at screen height
        // minus bar height minus half the row height. For example, 1920 - 150 - 100 = 1670.
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(animView, "x"
                , location[0], (rlBottom.getWidth() - animator.getWidth()) / 2);
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(animView, "y",
                location[1] - mTop, mHeight - rlBottom.getHeight() - animator.getHeight() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Both pairs belong to one set, so the scale and the move run together for 600 ms.
        mAnimatorSet.play(animatorX).with(animatorY);
        mAnimatorSet.play(animatorTranslationX).with(animatorTranslationY);
        mAnimatorSet.setDuration(600);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The temporary view is removed once it has landed.
                rlDownloadList.removeView(animView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimatorSet.start();
    }

    /**
     * 检察内存是否足够
     *
     * @param mLstVideoSectionEntity
     * @return 空间足够时返回true
     */
    private boolean checkCanDownload(ArrayList<VideoSectionEntity> mLstVideoSectionEntity) {
        // Free space is taken in MB, from the selected path when it is not the primary external
        // storage.
        long freeSpace = XesSDCardUtils.getFreeSpaceByM();
        String download_select = mShareDataManager.getString("download_select",
                XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
        if (!XesStorageUtils.getExternalStorageDirectory().getPath()
                .equals(download_select)) {
            File fileByPath = new File(download_select);
            // 换算成M，与getFreeSpaceByM的单位一致
            freeSpace = fileByPath.getFreeSpace() / 1024 / 1024;
        }
        long fileSize = 0;
        // Only all-digit sizes count, each divided by 1024. The check keeps a 501 MB reserve. For
        // example, 1000 MB free gives (1000-501)*1024 = 510976, so a total above that fails. Any
        // free space of 501 MB or less always fails.
        for (VideoSectionEntity itemVideoSection : mLstVideoSectionEntity) {
            if (null != itemVideoSection.getvSectionSize()
                    && itemVideoSection.getvSectionSize().matches("[0-9]{1,}")) {
                fileSize = fileSize + Long.valueOf(itemVideoSection.getvSectionSize()) / 1024;
            }
        }
        boolean isCanDownload = true;
        if ((freeSpace - 501) * 1024 <= fileSize || freeSpace <= 501) {
            isCanDownload = false;
            if (mNoEnoughDialog == null) {
                mNoEnoughDialog = new WarningDialog(this, 2);
                mNoEnoughDialog.setVerifyShowText("我知道了");
                mNoEnoughDialog.setData("内存不足", "请及时清理,否则会影响课程下载哦~");
                mNoEnoughDialog.show();
            }
        }
        return isCanDownload;
    }

    /**
     * 设置下载状态
     *
     * @param mLstVideoSectionEntity
     * @param isCheck
     */
    private void setListSectionStateUI(ArrayList<VideoSectionEntity> mLstVideoSectionEntity, boolean isCheck, int isDownload) {
        // First sets the state on the model, matching only each chapter's first section. Then it
        // updates the visible rows found through the section id text.
        for (int i = 0; i < mLstVideoSectionEntity.size(); i++) {
            for (int j = 0; j < mLstShowChapter.size(); j++) {
                if (mLstVideoSectionEntity.get(i).getvSectionID()
                        .equals(mLstShowChapter.get(j).getLstVideoSection().get(0).getvSectionID())) {
                    mLstShowChapter.get(j).getLstVideoSection().get(0).setIsVDownLoad(isDownload);
                    break;
                }
            }
        }
        for (int i = 0; i < mLstVideoSectionEntity.size(); i++) {
            for (int j = 0; j < lvChapterList.getChildCount(); j++) {
                View childAt = lvChapterList.getChildAt(j);
                DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder livePlayBackHolder = (DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder) childAt.getTag();
                if (TextUtils.equals(livePlayBackHolder.tvSectionId.getText().toString(), mLstVideoSectionEntity.get(i).getvSectionID())) {
                    // isCheck true shows the status text. False restores the download icon.
                    if (isCheck) {
                        livePlayBackHolder.tvIsDownLoad.setVisibility(View.VISIBLE);
                        livePlayBackHolder.ivIsDownLoad.setVisibility(View.GONE);
                    } else {
                        livePlayBackHolder.ivIsDownLoad.setVisibility(View.VISIBLE);
                        livePlayBackHolder.tvIsDownLoad.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void setDownloadCompleteSectionUI(LocalVideoSectionEntity mLocalSectionEntity) {
        // Greys out the matching visible row and labels it as downloaded.
        for (int i = 0; i < lvChapterList.getChildCount(); i++) {
            View childAt = lvChapterList.getChildAt(i);
            DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder livePlayBackHolder = (DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder) childAt.getTag();
            if (TextUtils.equals(livePlayBackHolder.tvSectionId.getText().toString(), mLocalSectionEntity.getvSectionID())) {
                livePlayBackHolder.tvLiveTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                livePlayBackHolder.tvLiveTime.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                livePlayBackHolder.ivIsDownLoad.setVisibility(View.GONE);
                livePlayBackHolder.tvIsDownLoad.setVisibility(View.VISIBLE);
                livePlayBackHolder.tvIsDownLoad.setText("已下载");
            }
        }
        // After fillData these are the same chapter objects as in mLstShowVideo, so this and
        // setDownloadCompleteSection reach one entity unless the list has been replaced since.
        for (VideoChapterEntity itemVideoChapter : mLstShowChapter) {
            if (itemVideoChapter.getvChapterID().equals(mLocalSectionEntity.getvChapterID())) {
                for (VideoSectionEntity itemVideoSection : itemVideoChapter.getLstVideoSection()) {
                    if (itemVideoSection.getvSectionID().equals(mLocalSectionEntity.getvSectionID())) {
                        itemVideoSection.setIsVDownLoad(4);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Tracks in mlstVideoSection the VideoSections that are neither finished nor deleted. Label
     * updates are posted to the main-looper handler so they run on the UI thread whatever thread
     * calls back.
     */
    class SegAction implements SegmentSetAction<VideoSection> {
        @Override
        public void prepare(VideoSection segmentSet, PrepareCall call) {
        }

        @Override
        public void onAddAll(final List<VideoSection> segmentSets) {
            for (int i = 0; i < segmentSets.size(); i++) {
                // Adds only the sections that are unfinished and not deleted.
                if (!segmentSets.get(i).isSuccess() && !segmentSets.get(i).isDelete()) {
                    mlstVideoSection.add(segmentSets.get(i));
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTvDownLoadNumText();
                }
            });
        }

        @Override
        public void onAdd(final VideoSection segmentSet) {
            if (!segmentSet.isSuccess() && !segmentSet.isDelete()) {
                mlstVideoSection.add(segmentSet);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTvDownLoadNumText();
                    }
                });
            }
        }

        @Override
        public void onStart(final VideoSection segmentSet) {
        }

        @Override
        public void onPause(final VideoSection item) {
        }

        @Override
        public void onFinish(final VideoSection segmentSet) {
            // Removed on finish whatever flags the section has.
            mlstVideoSection.remove(segmentSet);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTvDownLoadNumText();
                }
            });
        }

        @Override
        public boolean onDelete(final VideoSection segmentSet) {
            // Removes only an unfinished, undeleted section. The method returns false.
            boolean result = false;
            if (!segmentSet.isSuccess() && !segmentSet.isDelete()) {
                mlstVideoSection.remove(segmentSet);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTvDownLoadNumText();
                    }
                });
            }
            return result;
        }

        @Override
        public void onSizeChange(final long totalSize) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onError(VideoSection segmentSet, int errorCode) {
        }

        @Override
        public boolean acceptType(SegmentSet segmentSet) {
            // Limits callbacks to VideoSection sets.
            return segmentSet instanceof VideoSection;
        }

        @Override
        public void onRemoteException(DownLoadInstance.ErrorRunnable errorRunnable) {
        }

        @Override
        public String toString() {
            return TAG;
        }
    }

    /**
     * 下载管理
     */
    DownLoadInstance mInstance = DownLoadInstance.getInstance();
    /**
     * Main-looper handler that SegAction uses to reach the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared after the first list event, so the storage prompt appears once per screen.
     */
    boolean mIsfirst = true;
    /**
     * Kept as a field so the same instance can be registered and unregistered.
     */
    private SegmentSetAction<VideoSection> mAction = new SegAction();

    /**
     * Row-spread animation over the list, with a duration of 300. For rows whose status text is
     * hidden, each frame shows the checkbox at an alpha equal to the progress. Before Honeycomb it
     * uses a zero-length AlphaAnimation with fillAfter, since setAlpha is not available there.
     */
    class DownLoadLivePlayBackSpreadView extends SpreadView {

        public DownLoadLivePlayBackSpreadView(final ViewGroup viewGroup) {
            super(new GroupPaddLeftAnimationUpdate(viewGroup) {
                @Override
                public void onOtherViewAnimationUpdate(View view, float percent) {

                    DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder livePlayBackHolder
                            = (DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder) view.getTag();
                    if (8 == livePlayBackHolder.tvIsDownLoad.getVisibility()
                            || 4 == livePlayBackHolder.tvIsDownLoad.getVisibility()) {
                        livePlayBackHolder.cbLiveSelect.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(percent, percent);
                            alphaAnimation.setDuration(0);
                            alphaAnimation.setFillAfter(true);
                            livePlayBackHolder.cbLiveSelect.startAnimation(alphaAnimation);
                        } else {
                            livePlayBackHolder.cbLiveSelect.setAlpha(percent);
                        }
                    }
                }

                @Override
                public boolean isPositiveOrNegative() {
                    // The direction follows the adapter's edit flag.
                    return mAdapter.isEdit;
                }

                @Override
                public int getLeftPadding(float percent) {
                    // For example, density 3 at progress 0.5 gives 0.5*30*3+8 = 53 px.
                    return (int) (percent * 30 * density + 8);
                }

                @Override
                public View getAnimatorView(View view) {
                    // Selectable rows move their section block, and other rows move the section id
                    // view.
                    DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder livePlayBackHolder
                            = (DownLoadLivePlayBackAdapter.DownLoadLivePlayBackHolder) view.getTag();
                    if (8 == livePlayBackHolder.tvIsDownLoad.getVisibility()
                            || 4 == livePlayBackHolder.tvIsDownLoad.getVisibility()) {
                        return livePlayBackHolder.rlSection;
                    } else {
                        return livePlayBackHolder.tvSectionId;
                    }
                }
            }, 300);
        }

        @Override
        public void setAnimatorStart(boolean isAnimator) {
            /** 启动动画中 */
            mAdapter.isAnimator = isAnimator;
        }

    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        // Enables a colored status bar for this screen.
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }

}
