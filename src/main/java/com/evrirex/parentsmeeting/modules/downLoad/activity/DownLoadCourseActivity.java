/*
 * Shows the chapters and sections of one course so the user can pick sections and queue them for
 * download, or open the local downloads page instead. Each onResume reads the course from the
 * intent extras and asks LocalCourseBll for the list. The answer comes back as a LocalCourseEvent,
 * which rebuilds the list pager and the bottom bar. Picked sections are tracked as
 * "chapterId-sectionId" keys while select mode is on, and the bottom button switches between a
 * download-confirm count and a count of unfinished downloads. That second count comes from a
 * SegAction that is registered with DownLoadInstance in onCreate and removed in onDestroy, and its
 * UI updates are posted to the main looper.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.dialog.SelectDownPathAlertDialog;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.util.StatusBarConfig;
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
import com.evrirex.parentsmeeting.modules.downLoad.page.DownLoadCourseListPager;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadCourseActivity extends XesBaseActivity implements DownLoadCourseListPager.OnSlectedStatusListener {
    /** 下载课程列表 */
    DownLoadCourseListPager mDownLoadCoursePager;
    /** 顶 边距 */
    int mTop;
    /** 屏幕宽 */
    int mWidth;
    /** 屏幕高 */
    int mHeight;
    /** 课程列表容器 */
    RelativeLayout rlVideoList;
    /** 全选按钮 */
    CheckBox selectAllView;
    /** 下载课程根布局 */
    RelativeLayout rlLocal;
    /** 学员课程ID */
    String mVstucourseId;
    /** 本地课程Bll */
    private LocalCourseBll mLocalCourseBll;
    /**
     * Set to false when the first course list arrives, so the storage-path dialog is offered at
     * most once per activity instance.
     */
    boolean mIsfirst = true;
    /**
     * Bound to the main looper so that download callbacks and completion events, whatever thread
     * they run on, update views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read from the "isQuality" extra. It is passed to the pager and to LocalCourseBll, and it
     * makes downloadAll skip chapters whose status is 1.
     */
    private boolean isQuality;
    /**
     * Replaced by each OnGetDownLoadCourseEvent. It stays null until the first list arrives, and
     * several methods return early or skip work while it is null.
     */
    private VideoCourseEntity mVideoCourseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_courselist);
        // Paired with unRegisterAppEvent in onDestroy; the @Subscribe handlers below rely on this
        // registration.
        AppBll.getInstance().registerAppEvent(this);
        // Asks for permission 205 with a callback that ignores every outcome, so the screen goes
        // on loading whether or not it is granted.
        XesPermission.checkPermission(mContext, new PermissionCallback() {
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
        // The action must be registered before any download callback can feed the unfinished
        // count; the same instance is unregistered in onDestroy.
        mAction = new SegAction();
        DownLoadInstance.getInstance().registAction(mAction);
        // initView must run before viewControl, because viewControl attaches listeners to the
        // views that initView looks up.
        initView();
        viewControl();
    }

    private void initView() {
        rlVideoList = findViewById(R.id.rl_download_course_record_section_list);
        selectAllView = findViewById(R.id.cb_layout_bottom_select_all);
        selectAllNameView = findViewById(R.id.tv_layout_bottom_select_all);
        operateView = findViewById(R.id.tv_layout_bottom_delete);
        operateView.setTextColor(getResources().getColor(R.color.COLOR_F13232));
        rlBottom = findViewById(R.id.rl_layout_bottom_select);
        selectLayout = findViewById(R.id.ll_layout_botton_select_all);
        rlLocal = findViewById(R.id.rl_download_course_record);
    }

    private VerifyCancelAlertDialog mVerifyDialog;

    /**
     * Runs on every onResume, so each return to the screen reloads the course list and rebuilds
     * the verify dialog.
     */
    private void initData() {
        mVerifyDialog = new VerifyCancelAlertDialog(DownLoadCourseActivity.this, ContextManager.getApplication(), false,
                1);
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("vCourseId");
        mVstucourseId = intent.getStringExtra("stuCourseId");
        String vCourseName = intent.getStringExtra("vCourseName");
        String courseTeacherData = intent.getStringExtra("vCourseTeacherData");
        mIsAdditional = intent.getBooleanExtra("mIsAdditional", false);
        isQuality = intent.getBooleanExtra("isQuality", false);
        int courseType = intent.getIntExtra("courseType", 0);
        // Resets the selection before reloading. On the first call mVideoCourseEntity is still
        // null, so only the keys, the checkbox and the button text are reset.
        cancelSelectMode();
        mLocalCourseBll = new LocalCourseBll(mContext);

        // The list is not returned here; it arrives later as an OnGetDownLoadCourseEvent in
        // onEventMainThread.
        mLocalCourseBll.getDownLoadList(courseType, isQuality, vCourseName, mCourseId, mVstucourseId, courseTeacherData,
                mIsAdditional);
    }

    /** 选项栏 控件 */
    private View rlBottom, selectLayout;
    /** 课程id */
    private String mCourseId;
    private TextView operateView, selectAllNameView;
    /**
     * Keys have the form chapterId + "-" + sectionId; for example, chapter "12" with section "7"
     * gives "12-7". The set keeps only one copy of a key that is added twice.
     */
    private LinkedHashSet<String> selectedSections = new LinkedHashSet<>();// 选中章节key的列表
    /**
     * Size of selectedSections right after the last select-all, and 0 until select-all has been
     * used.
     */
    private int initSelectNum = 0;// 全选时选中数量
    private boolean isSelectMode = false;// 是否在选中状态
    /** 是否为附加课程 */
    private boolean mIsAdditional;

    private void fillData() {
        // The old pager's view is removed and the pager destroyed first. This runs on every list
        // load, so without this step pagers would stack up in the container.
        if (mDownLoadCoursePager != null) {
            rlVideoList.removeView(mDownLoadCoursePager.getRootView());
            mDownLoadCoursePager.onDestroy();
        }
        mDownLoadCoursePager = new DownLoadCourseListPager(this, mVideoCourseEntity, true, isQuality);
        // Chapter checkbox taps from the pager come back through onSlectedStatusListener.
        mDownLoadCoursePager.setListener(this);
        rlVideoList.addView(mDownLoadCoursePager.getRootView());
    }

    private void viewControl() {
        mTitleBar = new AppTitleBar(this, "下载课程");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }
        });

        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Does nothing until the first list load has built the pager.
                if (mDownLoadCoursePager != null) {
                    // 全选
                    if (selectAllView.isChecked()) {
                        // A checked box means select-all is active, so this tap cancels it.
                        cancelSelectMode();
                    } else {
                        selectAll();
                        // Reports the select-all click along with the user's grade code and the
                        // course id.
                        XrsBury.clickBury(getString(R.string.study_click_03_33_002),
                                UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), "", mCourseId);

                    }
                    // Redraws the list so the chapter checkboxes match the selected flags that
                    // were just changed.
                    mDownLoadCoursePager.notifyDataSet();
                }
            }
        });

        // 下载选中/查看下载课程
        operateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择下载
                if (isSelectMode) {
                    // In select mode the button confirms the download; outside it, the button
                    // opens the local study center route. chkIsWIFIInUse returns true when a
                    // download must not start, and in that case downloadAll is skipped.
                    if (chkIsWIFIInUse()) {
                        return;
                    }
                    if (mVideoCourseEntity != null) {
                        downloadAll();
                    }
                } else {
                    EvriRexRouter.startModule("/localcourse/studycenter");
                }

            }
        });
    }


    // 切换到选中模式
    private void changeSelectMode() {
        // Only the mode flag and the select-all box change here; the caller sets the confirm text.
        isSelectMode = true;
        // The box shows "select all" before any select-all, or while fewer sections are picked than
        // the last select-all picked. Otherwise it shows "cancel select all".
        if (initSelectNum == 0 || selectedSections.size() < initSelectNum) {
            selectAllView.setChecked(false);
            selectAllNameView.setText("全选");
        } else {
            selectAllView.setChecked(true);
            selectAllNameView.setText("取消全选");
        }
    }

    // 取消选中模式
    private void cancelSelectMode() {
        // Clears the chapter flags, the keys and the select-all box. Because isSelectMode is
        // already false, setTvDownLoadNumText then shows the unfinished-download count.
        isSelectMode = false;
        if (mVideoCourseEntity != null) {
            for (VideoChapterEntity videoChapterEntity : mVideoCourseEntity.getLstVideoChapter()) {
                videoChapterEntity.setSelected(false);
            }
        }
        selectedSections.clear();
        selectAllNameView.setText("全选");
        selectAllView.setChecked(false);

        setTvDownLoadNumText();
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Adds to the existing keys rather than replacing them, so earlier picks stay and repeated
        // keys are kept once.
        isSelectMode = true;
        selectAllView.setChecked(true);
        selectAllNameView.setText("取消全选");
        for (VideoChapterEntity videoChapterEntity : mVideoCourseEntity.getLstVideoChapter()) {
            List<VideoSectionEntity> lstVideoSection = videoChapterEntity.getLstVideoSection();
            // A chapter becomes selected only when at least one of its sections has isVDownLoad 0.
            // A chapter with none stays unselected, so downloadAll skips it.
            boolean allChecked = false;
            for (VideoSectionEntity videoSectionEntity : lstVideoSection) {
                // 0 is the only value that makes a section selectable.
                if (videoSectionEntity.getIsVDownLoad() == 0) {
                    selectedSections.add(videoSectionEntity.getvChapterID() + "-" + videoSectionEntity.getvSectionID());
                    allChecked = true;
                }
            }
            videoChapterEntity.setSelected(allChecked);
        }
        // Example: three chapters with 2, 0 and 3 selectable sections give initSelectNum 5 and the
        // text "确定下载(5)".
        initSelectNum = selectedSections.size();

        // 设置确定按钮数量显示
        operateView.setText("确定下载(" + initSelectNum + ")");

    }

    /**
     * Called after a download edit event. When the selection is the same size as at the last
     * select-all, it refreshes the text, and setTvDownLoadNumText changes the text only outside
     * select mode.
     */
    private void setOperateDisplayText() {
        if (selectedSections.size() == initSelectNum) {
            setTvDownLoadNumText();

        }
    }

    /**
     * 是否弹出选择下载位置窗口
     */
    private void selectDownloadPosition() {
        // The choice is offered only when there are two or more storage locations.
        if (XesSDCardUtils.getAvaliableStorageList(this).size() < 2) {
            return;
        }
        // A saved "download_select" path means the user has already chosen, so no dialog is shown.
        String string = mShareDataManager.getString("download_select", "", 1);
        if (!"".equals(string)) {
            return;
        }
        // Posted to the current thread's looper, so the dialog appears after the current event
        // handling returns.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                SelectDownPathAlertDialog selectDownPathAlertDialog = new SelectDownPathAlertDialog(mContext,
                        mBaseApplication, false);
                selectDownPathAlertDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm view's tag holds the chosen checkbox, and that checkbox's
                        // tag holds the StorageInfo with the path.
                        CompoundButton selectBox = (CompoundButton) v.getTag();
                        if (selectBox != null) {
                            XesSDCardUtils.StorageInfo tag = (XesSDCardUtils.StorageInfo) selectBox.getTag();
                            String absolutePath = tag.path;
                            String selectPath = mShareDataManager.getString("download_select", "", 1);
                            // Choosing the path that is already saved only logs outcome 4 and
                            // saves nothing.
                            if (!selectPath.equals(absolutePath)) {
                                // The path is saved only if CourseInstance accepts it. Otherwise
                                // outcome 3 is logged and a toast says the external card cannot be
                                // written.
                                if (CourseInstance.getInstance().onFileSelect(absolutePath)) {
                                    // The second logged value is 1 when the path equals the
                                    // external storage directory and 2 otherwise; the toast text
                                    // follows the same test.
                                    boolean externalStorage = XesStorageUtils.getExternalStorageDirectory().getPath()
                                            .equals(tag.path);
                                    XesMobAgent.xesDownSelect(3, externalStorage ? 1 : 2);
                                    XesToastUtils.showToast("当前选择" + (externalStorage ? "手机存储" : "SD卡"));
                                    mShareDataManager.put("download_select", absolutePath, 1);
                                } else {
                                    XesMobAgent.xesDownSelect(3, 3);
                                    XesToastUtils.showToast("您的手机不支持写入外置SD卡");
                                }
                            } else {
                                XesMobAgent.xesDownSelect(3, 4);
                            }
                        } else {
                            // With no choice, outcome 5 is logged and nothing is saved, so the
                            // dialog can appear again on a later first load.
                            XesMobAgent.xesDownSelect(3, 5);
                            XesToastUtils.showToast("没有选择，使用默认存储");
                        }
                    }
                }).showDialog();
            }
        });
    }

    /**
     * Unfinished download items reported by SegAction. Its size is the n in "查看下载课程(n)".
     */
    List<VideoSection> mlstVideoSection = new ArrayList<>();

    private void setTvDownLoadNumText() {
        // In select mode the button keeps its confirm count, so this method changes nothing.
        if (!isSelectMode) {
            // 设置"查看下载课程"显示
            int downLoadNum = mlstVideoSection.size();
            operateView.setText("查看下载课程(" + downLoadNum + ")");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate keeps the list in step with downloads that
        // changed while the screen was hidden.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations made in onCreate are undone, so no events or download callbacks reach
        // the finished activity.
        AppBll.getInstance().unRegisterAppEvent(this);
        DownLoadInstance.getInstance().unregistAction(mAction);
    }

    /**
     * 检查所有课程是否下载完成
     */
    private void checkAllCourseHaveDownloaded() {
        if (mVideoCourseEntity == null) {
            return;
        }

        // An empty chapter list leaves downloadFinished true, so an empty course shows the
        // finished layout.
        List<VideoChapterEntity> lstVideoChapter = mVideoCourseEntity.getLstVideoChapter();
        boolean downloadFinished = true;
        for (VideoChapterEntity chapterEntity : lstVideoChapter) {
            List<VideoSectionEntity> lstVideoSection = chapterEntity.getLstVideoSection();
            for (VideoSectionEntity videoSectionEntity : lstVideoSection) {
                // Any section whose isVDownLoad is not 4 marks the course as unfinished; 4 is the
                // value setDownloadCompleteSection writes.
                if (videoSectionEntity.getIsVDownLoad() != 4) {
                    downloadFinished = false;
                }
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) operateView.getLayoutParams();
        // When everything is finished, this hides the select-all group, centers the button and
        // leaves select mode, so the button only opens downloaded courses.
        if (downloadFinished) {
            selectLayout.setVisibility(View.GONE);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            operateView.setLayoutParams(params);
            cancelSelectMode();
        } else {
            // The opposite alignment rule is removed first, so the two rules never apply together.
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            operateView.setLayoutParams(params);
            selectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it; only the completion branch moves to
     * the main looper through handler.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(final LocalCourseEvent event) {
        // 获取课程章节列表
        if (event instanceof LocalCourseEvent.OnGetDownLoadCourseEvent) {
            // Each list load replaces the course entity and rebuilds the pager before the bottom
            // bar is checked again.
            mVideoCourseEntity = ((LocalCourseEvent.OnGetDownLoadCourseEvent) event).getVideoCourseEntity();
            fillData();
            AppBll.getInstance(this).isNetWorkAlert();
            AppBll.getInstance(ContextManager.getApplication());
            if (mIsfirst) {
                mIsfirst = false;
                selectDownloadPosition();
            }
            checkAllCourseHaveDownloaded();
        } else if (event instanceof LocalCourseEvent.OnDownLoadCourseEvent) {
            // 编辑 动画效果
            LocalCourseEvent.OnDownLoadCourseEvent onDownLoadCourseEvent = (LocalCourseEvent.OnDownLoadCourseEvent) event;
            // Passes the event's sections and edit type on to LocalCourseBll; an empty list sends
            // nothing.
            editVideoCourseData(onDownLoadCourseEvent.getData(), onDownLoadCourseEvent.getEditType(), isQuality);
            List<View> viewLst = onDownLoadCourseEvent.getViewLst();
            if (viewLst != null) {
                // Only edit type 1 animates the given views, with one flying copy per view.
                if (onDownLoadCourseEvent.getEditType() == 1) {
                    for (int i = 0; i < viewLst.size(); i++) {
                        // 动画效果
                        propertyAnimation(viewLst.get(i));
                    }
                }
            }
            setOperateDisplayText();

        } else if (event instanceof LocalCourseEvent.OnDownloadCoursePageScrollEvent) {
            LocalCourseEvent.OnDownloadCoursePageScrollEvent pageScrollEvent = (LocalCourseEvent.OnDownloadCoursePageScrollEvent) event;
            // 视频下载完成
        } else if (event instanceof LocalCourseEvent.OnDownloadCompleteEvent) {
            // On the main looper, this removes the finished section's key, marks the section as 4
            // in the course data and checks the bottom bar again.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LocalVideoSectionEntity localVideoSectionEntity = ((LocalCourseEvent.OnDownloadCompleteEvent) event).getLocalVideoSectionEntity();
                    // Uses the same key format as selectedSections, so a finished section no
                    // longer counts toward the selection.
                    selectedSections.remove(localVideoSectionEntity.getvChapterID() + "-" + localVideoSectionEntity.getvSectionID());
                    setDownloadCompleteSection(localVideoSectionEntity);
                    checkAllCourseHaveDownloaded();
                }
            });
        } else if (event instanceof LocalCourseEvent.OnNoWIFIInUse) {
            noWIFIAlert();
        }
    }

    /**
     * 选中下载
     */
    private void downloadAll() {
        // The selection is read from each chapter's selected flag, not from selectedSections.
        ArrayList<VideoSectionEntity> lstVideoSectionEntity = new ArrayList<>();
        List<VideoChapterEntity> lst = mVideoCourseEntity.getLstVideoChapter();
        for (VideoChapterEntity videoChapterEntity : lst) {
            if (!videoChapterEntity.isSelected()) {
                continue;
            }
            // Chapters with status 0 are always skipped, and chapters with status 1 are skipped
            // when isQuality is set.
            if (videoChapterEntity.getStatus() == 0) {
                continue;
            }
            if (videoChapterEntity.getStatus() == 1 && isQuality) {
                continue;
            }
            List<VideoSectionEntity> lstVideoSection = videoChapterEntity.getLstVideoSection();
            for (VideoSectionEntity videoSectionEntity : lstVideoSection) {
                // Only sections still at 0 are queued. Setting them to 1 stops them from being
                // picked again before the list reloads.
                if (videoSectionEntity.getIsVDownLoad() == 0) {
                    videoSectionEntity.setIsVDownLoad(1);
                    lstVideoSectionEntity.add(videoSectionEntity);
                }
            }
        }
        // The list is redrawn before the edit is sent, so the new section states show at once.
        mDownLoadCoursePager.notifyDataSet();
        editVideoCourseData(lstVideoSectionEntity, 1, isQuality);
        // Leaving select mode clears the flags and keys and brings back the unfinished-count text.
        cancelSelectMode();
    }

    /**
     * 关于是否开始下载分支
     */
    private void editVideoCourseData(ArrayList<VideoSectionEntity> lstVideoSectionEntity, int editType, boolean isQualityClass) {
        // An empty list returns without calling LocalCourseBll, for example when the selected
        // chapters had no section at 0.
        if (lstVideoSectionEntity.size() == 0) {
            return;
        }
        mLocalCourseBll.editLocalCourseData(lstVideoSectionEntity, editType, mIsAdditional, isQualityClass);
    }

    /**
     * Finds the section by chapter id and then section id, sets it to 4 and stops at the first
     * match. Returns false if the course is not loaded or no section matches.
     */
    private boolean setDownloadCompleteSection(LocalVideoSectionEntity localSectionEntity) {
        if (mVideoCourseEntity == null) {
            return false;
        }
        List<VideoChapterEntity> lstVideoChapter = mVideoCourseEntity.getLstVideoChapter();
        for (VideoChapterEntity chapterEntity : lstVideoChapter) {
            if (chapterEntity.getvChapterID().equals(localSectionEntity.getvChapterID())) {
                List<VideoSectionEntity> lstVideoSection = chapterEntity.getLstVideoSection();
                for (VideoSectionEntity videoSectionEntity : lstVideoSection) {
                    if (videoSectionEntity.getvSectionID().equals(localSectionEntity.getvSectionID())) {
                        videoSectionEntity.setIsVDownLoad(4);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** 当前网络是否不能下载 true不能下载 */
    public boolean chkIsWIFIInUse() {
        // A state of 1 allows the download and a state of 0 blocks it. Any other state blocks it
        // only when the only-WIFI setting is on, and in that case the no-WIFI alert is shown
        // first.
        if (1 == NetWorkHelper.getNetWorkState(mContext)) {
            return false;
        } else if (NetWorkHelper.getNetWorkState(mContext) == 0) {
            return true;
        } else {
            /**
             * 如果开启了给出提示，则提示，如果没有开起，则直接返回
             */
            if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI()) {
                if (1 != NetWorkHelper.getNetWorkState(mContext)) {
                    noWIFIAlert();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a new type-3 dialog with a fixed message on every call.
     */
    private void noWIFIAlert() {
        VerifyCancelAlertDialog mNowifi = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                3);
        mNowifi.initInfo("没有可用的WIFI，请检查网络").showDialog();
    }

    /**
     * On a mobile-network event, asks whether to continue. Cancel finishes the activity, while the
     * verify button, labelled "继续", gets no listener here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent event) {
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(DownLoadCourseActivity.this,
                ContextManager.getApplication(), false, 1);
        verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        verifyCancelAlertDialog.setVerifyShowText("继续");
        verifyCancelAlertDialog.initInfo("您当前使用的是3G/4G网络，下载会产生流量费用，是否继续？",
                200).showDialog();

    }

    /**
     * 动画效果 * a 大小 由1.0-0.2 * m 移动 由初始位置移动到选中状态处 * @param v 内容
     */
    private void propertyAnimation(View v) {
        // frame.top is the top of the visible window frame. It is subtracted from the screen y
        // values below to place the copy inside rlLocal.
        Rect frame = new Rect();
        operateView.getWindowVisibleDisplayFrame(frame);
        mTop = frame.top;

        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 屏幕宽度
        mWidth = dm.widthPixels;
        // 屏幕高度
        mHeight = dm.heightPixels;

        // A new row is inflated as a flying copy, so the real list item itself is never moved.
        final View inflate = getLayoutInflater().inflate(R.layout.item_course_video_record_section,
                rlLocal, false);
        final TextView tvName = inflate.findViewById(R.id.tv_item_course_video_record_section_name);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The view's tag must hold a VideoSectionEntity, whose show name is copied into the flying
        // row.
        VideoSectionEntity tag = (VideoSectionEntity) v.getTag();
        tvName.setText(tag.getShowName());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(v.getWidth(), v.getHeight());
        inflate.setX(location[0]);
        inflate.setY(location[1] - mTop);
        rlLocal.addView(inflate, layoutParams);
        ObjectAnimator animator = ObjectAnimator.ofFloat(inflate, "scaleX", 1f, .2f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(inflate, "scaleY", 1f, .2f);
        // The target x centers the copy over the bottom bar. For example, with rlBottom 1080 px
        // wide and v 1000 px wide, the copy ends at x 40; integer division drops any half pixel.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(inflate, "x", location[0], (rlBottom.getWidth() - v.getWidth()) / 2);
        // The target y is the screen height minus the bar height minus half the row height, for
        // example 1920 - 150 - 100/2 = 1720.
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(inflate, "y", location[1] - mTop, mHeight - rlBottom.getHeight() - v.getHeight() / 2);
        AnimatorSet animSet = new AnimatorSet();
        // The two scale animators play together and the two move animators play together; the
        // single setDuration gives all four 600 ms.
        animSet.play(animator).with(animator2);
        animSet.play(anim3).with(anim4);
        animSet.setDuration(600);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy is removed when the animation ends, so animated rows do not pile up in
                // rlLocal.
                rlLocal.removeView(inflate);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animSet.start();
    }

    @Override
    public void onSlectedStatusListener(CheckBox cbItemSelect, VideoChapterEntity chapter) {
        List<VideoSectionEntity> lstVideoSection = chapter.getLstVideoSection();
        // Checking a chapter adds keys only for its sections at 0, while unchecking removes every
        // key of that chapter. Example: checking a chapter whose sections are at 0, 4 and 0 adds
        // two keys, and the button reads "确定下载(2)".
        if (cbItemSelect.isChecked()) {
            for (VideoSectionEntity sectionEntity : lstVideoSection) {
                if (sectionEntity.getIsVDownLoad() == 0 && !selectedSections.contains(sectionEntity.getvChapterID() + "-" + sectionEntity.getvSectionID())) {
                    selectedSections.add(sectionEntity.getvChapterID() + "-" + sectionEntity.getvSectionID());
                }
            }
        } else {
            for (VideoSectionEntity sectionEntity : lstVideoSection) {
                if (selectedSections.contains(sectionEntity.getvChapterID() + "-" + sectionEntity.getvSectionID())) {
                    selectedSections.remove(sectionEntity.getvChapterID() + "-" + sectionEntity.getvSectionID());
                }
            }

        }
        operateView.setText("确定下载(" + selectedSections.size() + ")");
        // Select mode stays on while any key is left. Once the last key is removed,
        // cancelSelectMode replaces the confirm text with the unfinished count.
        if (selectedSections.size() > 0) {
            changeSelectMode();
        } else {
            cancelSelectMode();
        }
    }

    /**
     * Only the add, delete and finish callbacks affect this screen. Each one updates
     * mlstVideoSection and posts a text refresh to the main looper.
     */
    class SegAction implements SegmentSetAction<VideoSection> {

        @Override
        public void onStart(VideoSection item) {
        }

        @Override
        public void onSizeChange(long totalSize) {

        }

        @Override
        public void onError(VideoSection item, int errorCode) {

        }

        @Override
        public void onPause(final VideoSection item) {
        }

        @Override
        public void onAddAll(final List<VideoSection> segmentSets) {
            for (int i = 0; i < segmentSets.size(); i++) {
                // Only items that are neither successful nor deleted count as unfinished.
                if (!segmentSets.get(i).isSuccess() && !segmentSets.get(i).isDelete()) {
                    mlstVideoSection.add(segmentSets.get(i));
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setTvDownLoadNumText();
                }
            });
        }

        @Override
        public boolean onDelete(final VideoSection segmentSet) {
            if (!segmentSet.isSuccess() && !segmentSet.isDelete()) {
                // Uses the same filter as onAdd, so only items that could have been counted are
                // removed.
                mlstVideoSection.remove(segmentSet);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTvDownLoadNumText();
                    }
                });
            }
            return false;
        }

        @Override
        public void prepare(VideoSection segmentSet, PrepareCall prepareCall) {

        }

        @Override
        public void onAdd(final VideoSection segmentSet) {
            if (!segmentSet.isSuccess() && !segmentSet.isDelete()) {
                mlstVideoSection.add(segmentSet);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTvDownLoadNumText();
                    }
                });
            }
        }

        @Override
        public void onFinish(final VideoSection segmentSet) {
            // Finished items are removed without the filter that onAdd uses.
            mlstVideoSection.remove(segmentSet);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setTvDownLoadNumText();
                }
            });
        }

        @Override
        public boolean acceptType(SegmentSet segmentSet) {
            // Limits the callbacks this action receives to VideoSection items.
            return segmentSet instanceof VideoSection;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onRemoteException(DownLoadInstance.ErrorRunnable action) {

        }

        @Override
        public String toString() {
            return "DownLoadCourseActivity";
        }
    }

    /**
     * Created in onCreate, and the same instance is later passed to unregistAction.
     */
    private SegmentSetAction<VideoSection> mAction;

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }
}
