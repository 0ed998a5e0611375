/*
 * Shows one course's recorded playback chapters so the user can pick chapters and queue them for
 * download, and links to the downloaded-courses list. The activity asks LocalCourseBll for the
 * chapter list on every resume, and EventBus events then drive the screen: the list arrives, URLs
 * are resolved, downloads complete, and the gold-deduction or network checks report back.
 * Download-service callbacks from DownLoadInstance keep a count of unfinished tasks for the bottom
 * button. Selection state lives in mLstVideoSectionEntity, with a per-chapter flag list kept in
 * parallel with mLstShowChapter. The isEdit flags on the activity and the adapter are kept in
 * step, and SpreadView reads the adapter's flag to decide which way to animate.
 */
package com.evrirex.parentsmeeting.modules.downLoad.newrecord.activity;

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
import com.evrirex.parentsmeeting.modules.downLoad.newrecord.activity.DownLoadNewRecordPlayBackAdapter.DownLoadLivePlayBackHolder;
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
 * 下载+回放课程列表界面
 */

public class DownLoadNewRecordPlayBackActivity extends XesBaseActivity {

    /**
     * Used as the download listener's toString, so DownLoadInstance sees this activity's listener
     * under this name.
     */
    private static final String TAG = "DownLoadNewRecordPlayBackActivity";
    //定义listview
    ListView lvChapterList;
    //定义适配器对象
    DownLoadNewRecordPlayBackAdapter mAdapter;
    //下载课程列表的布局容器
    RelativeLayout rlDownloadList;
    //下载课程界面的标题
    View vAppTitle;
    /**
     * Raw course groups from the latest OnGetDownLoadCourseEvent; null until the first one
     * arrives. fillData flattens it into mLstShowChapter, which holds the same chapter objects, so
     * state changes on a section show up through both lists.
     */
    List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;
    //下载课程的数据集
    List<VideoChapterEntity> mLstShowChapter;
    //已经选中的条目
    List<Boolean> mlstcbIsChecked;
    //底部布局
    RelativeLayout rlBottom;
    //显示动画的布局结构
    DownLoadLivePlayBackSpreadView spreadView;
    //屏幕的宽高及可见区域顶部位置
    int mHeight;
    /**
     * Top of the window's visible frame, subtracted from screen coordinates to place the flying
     * row inside rlDownloadList.
     */
    int mTop;
    int mWidth;
    //全选框布局
    LinearLayout llSelectAll;
    //确认下载文本
    TextView tvDownLoad;
    //全选文本
    TextView tvSelectAll;
    //全选框
    CheckBox cbSelectAll;
    //底部的状态 -- 编辑或者下载
    boolean isEdit;
    //屏幕密度
    float density;
    //可下载的条目数
    int mCanDownloadNum;
    int mDownloadingNum;
    //判断是否是第一次进入下载详情界面
    boolean mIsfirst = true;
    //记录课程到期时间
    long expiredTime = 0;
    //记录课程的Type
    int mLivePlayType = 0;
    //定义一个handler对象
    Handler mHandler = new Handler(Looper.getMainLooper());
    //课程id
    String mCourseId;
    /**
     * Parsed with Integer.parseInt for the expiry query, so initData expects it to hold digits
     * when expiredTime is 0.
     */
    String mVstucourseId;
    //定义一个内存不足的对话框
    private WarningDialog mNoEnoughDialog;
    //未完成的下载任务集合
    List<VideoSection> mlstVideoSection = new ArrayList<>();
    //实例化下载类的对象
    DownLoadInstance mInstance = DownLoadInstance.getInstance();
    //实例化一个SegmentSetAction<VideoSection>对象
    private SegmentSetAction<VideoSection> mAction = new SegAction();
    //定义一个集合,存储下载课程的回放数据
    ArrayList<VideoSectionEntity> mLstVideoSectionEntity;
    //本地课程业务对象
    LocalCourseBll mLocalCourseBll;

    //跳转至下载课程回放列表界面
    public static void intentTo(Activity context, int courseType, String vCourseName,
                                String courseId, int livePlayType, String vStuCourseID,
                                String vCourseTeacherData, long expiredTime) {
        // The keys must match the ones initData reads, including the "courserId" spelling;
        // renaming one side silently drops the value.
        Bundle bundle = new Bundle();
        bundle.putInt("courseType", courseType);
        bundle.putString("vCourseName", vCourseName);
        bundle.putString("courserId", courseId);
        bundle.putInt("livePlayType", livePlayType);
        bundle.putString("vStuCourseID", vStuCourseID);
        bundle.putString("vCourseTeacherData", vCourseTeacherData);
        bundle.putLong("expiredTime", expiredTime);
        Intent intent = new Intent();
        intent.setClass(context, DownLoadNewRecordPlayBackActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Setup order matters: the listener is registered before any download callbacks can arrive,
     * the views are looked up before viewControl attaches listeners to them, and the spread
     * animator is built on the list view. Data is loaded later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_newrecord_playback);
        AppBll.getInstance().registerAppEvent(this);
        // Every callback of this permission check is empty, so the screen carries on whether the
        // permission is granted or denied.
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
        //注册下载监听
        mInstance.registAction(mAction);
        //调用init
        initView();
        //设置点击监听
        viewControl();
        //实例化存储需要下载视频的集合
        mLstVideoSectionEntity = new ArrayList<VideoSectionEntity>();
        mLstShowChapter = new ArrayList<VideoChapterEntity>();
        // Its callbacks dereference mAdapter, which only exists after the first fillData, so
        // start() must not run before then. The bottom bar that triggers it stays hidden until
        // fillData.
        spreadView = new DownLoadLivePlayBackSpreadView(lvChapterList);
        //屏幕比例
        density = getResources().getDisplayMetrics().density;
    }

    private void initView() {
        //初始化下载课程的布局容器
        rlDownloadList = (RelativeLayout) findViewById(R.id.rl_download_liveplayback_section_list);
        //初始化查看课程或者确认下载的文本
        tvDownLoad = (TextView) findViewById(R.id.tv_layout_bottom_delete);
        //初始化listview
        lvChapterList = (ListView) findViewById(R.id.lv_download_liveplayback_section_list);
        //初始化标题栏布局
        vAppTitle = findViewById(R.id.icde_app_title_main);
        //初始化全选布局
        llSelectAll = (LinearLayout) findViewById(R.id.ll_layout_botton_select_all);
        //初始化全选
        tvSelectAll = (TextView) findViewById(R.id.tv_layout_bottom_select_all);
        //全选框
        cbSelectAll = (CheckBox) findViewById(R.id.cb_layout_bottom_select_all);
        //底部布局
        rlBottom = (RelativeLayout) findViewById(R.id.rl_layout_bottom_select);
        // Hidden until fillData shows it, so the select-all and download buttons cannot be clicked
        // before the adapter exists.
        rlBottom.setVisibility(View.GONE);
        //下载文本的颜色
        tvDownLoad.setTextColor(getResources().getColor(R.color.COLOR_F13232));
    }

    /**
     * Runs on every onResume, so it re-reads the launch extras and asks for a fresh chapter list
     * each time the screen returns to the front.
     */
    private void initData() {
        //一进入详情页面就处于非编辑状态
        isEdit = mAdapter != null && mAdapter.isEdit;
        //取数据
        Intent intent = getIntent();
        // Plain extras from intentTo come first. A JSON string under extrakey_jsonparam, if
        // present, then overrides every field, with built-in fallbacks for any key it lacks.
        mCourseId = intent.getStringExtra("courserId");
        mLivePlayType = intent.getIntExtra("livePlayType", 0);
        mVstucourseId = intent.getStringExtra("vStuCourseID");
        expiredTime = intent.getLongExtra("expiredTime", 0L);
        int courseType = intent.getIntExtra("courseType", 0);
        String vCourseName = intent.getStringExtra("vCourseName");
        // Routes that send "courseName" instead of "vCourseName" still get a title.
        if (TextUtils.isEmpty(vCourseName)) {
            vCourseName = intent.getStringExtra("courseName");
        }
        String vCourseTeacherData = intent.getStringExtra("vCourseTeacherData");
        String jsonparam = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonparam)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonparam);
                // A parse failure is only printed, which leaves the values read from the plain
                // extras in place.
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
        // This entity carries the course identity to LocalCourseBll along with the course id.
        VideoCourseEntity videoCourseEntity = new VideoCourseEntity();
        videoCourseEntity.setCourseType(courseType);
        videoCourseEntity.setvCourseName(vCourseName);
        videoCourseEntity.setvCourseID(mCourseId);
        videoCourseEntity.setvStuCourseID(mVstucourseId);
        videoCourseEntity.setvCourseTeacherData(vCourseTeacherData);
        mLocalCourseBll = new LocalCourseBll(mContext);
        mLocalCourseBll.getNewRecordPlayBackVideoList(mCourseId, videoCourseEntity);
        // Zero means the caller gave no expiry, so it is fetched from the server. The reply only
        // updates the field, which downLivePlayBack later passes to saveLocalLivePlayBack. If the
        // reply has not arrived by then, 0 is saved.
        if (expiredTime == 0) {
            mLocalCourseBll.isExpired(Integer.parseInt(mVstucourseId), Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()), new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // The first callback argument is cast to a JSONObject; a missing or
                    // non-integer expiredTime key is reported as a caught crash and leaves the
                    // field at 0.
                    JSONObject data = (JSONObject) objData[0];
                    try {
                        expiredTime = data.getInt("expiredTime");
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
     * Listener for download-service events. Only the add, add-all, delete and finish callbacks
     * act: they keep mlstVideoSection as the set of sections still in progress, which feeds the
     * bottom button's count.
     */
    class SegAction implements SegmentSetAction<VideoSection> {
        @Override
        public boolean acceptType(SegmentSet segmentSet) {
            // Restricts this listener to VideoSection segments, matching its generic type.
            return segmentSet instanceof VideoSection;
        }

        @Override
        public void onAdd(final VideoSection t) {

            // Sections already downloaded or deleted are not counted as unfinished.
            if (t.isSuccess() || t.isDelete()) {

            } else {
                mlstVideoSection.add(t);
                // The text update is posted to the main looper so it runs on the UI thread,
                // whichever thread delivers the callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTvDownLoadNumText();
                    }
                });
            }
        }
        @Override
        public void onAddAll(final List<VideoSection> t) {
            // Same filter as onAdd, applied to each item, and then a single UI refresh for the
            // whole batch.
            for (int i = 0; i < t.size(); i++) {
                if (t.get(i).isSuccess() || t.get(i).isDelete()) {
                    continue;
                }
                mlstVideoSection.add(t.get(i));
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTvDownLoadNumText();
                }
            });
        }

        @Override
        public void onSizeChange(long filesize) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public boolean onDelete(final VideoSection t) {

            if (t.isSuccess() || t.isDelete()) {

            } else {
                // Mirrors onAdd: only sections that were counted are removed.
                mlstVideoSection.remove(t);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTvDownLoadNumText();
                    }
                });
            }
            // Always reports false to the download instance.
            return false;
        }

        @Override
        public void onPause(final VideoSection t) {

        }

        @Override
        public void onStart(final VideoSection t) {

        }

        @Override
        public void onFinish(final VideoSection t) {

            // A finished section leaves the unfinished set whatever its flags, so the count drops
            // once the download completes.
            mlstVideoSection.remove(t);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTvDownLoadNumText();
                }
            });
        }

        @Override
        public void onError(VideoSection t, int error) {

        }

        @Override
        public void onRemoteException(DownLoadInstance.ErrorRunnable errorRunnable) {

        }

        @Override
        public void prepare(VideoSection t, PrepareCall preparePipeline) {

        }

        @Override
        public String toString() {
            return TAG;
        }

    }

    /**
     * Called for each chapter-list event. It shows the bottom bar, rebuilds the flat chapter list
     * in place, and either creates the adapter or hands it the refreshed list.
     */
    private void fillData() {
        //显示底部布局
        rlBottom.setVisibility(View.VISIBLE);
        //更新显示数据集列表
        mLstShowChapter.clear();
        // Only the references are copied, so mLstShowChapter and mLstShowVideo share chapter and
        // section objects.
        for (VideoCourseEntity.ShowVideoCourseList mShowVideoCourseLst : mLstShowVideo) {
            for (VideoChapterEntity videoChapterEntities : mShowVideoCourseLst.lstVideoChapter) {
                mLstShowChapter.add(videoChapterEntities);
            }
        }
        // Decides whether the select-all control appears before the list is bound.
        setBottomShow();
        if (mAdapter == null) {
            // One flag per chapter index, all unchecked at first; editDownloadList and the
            // select-all handler index it by chapter position.
            mlstcbIsChecked = new ArrayList<>();
            for (int i = 0; i < mLstShowChapter.size(); i++) {
                mlstcbIsChecked.add(false);
            }
            mAdapter = new DownLoadNewRecordPlayBackAdapter(this, mLstShowChapter, mlstcbIsChecked);
            mAdapter.isEdit = false;
            lvChapterList.setAdapter(mAdapter);
        } else {
            // 补齐选中状态列表，使其与章节数一致
            while (mlstcbIsChecked.size() < mLstShowChapter.size()) {
                // The flag list only grows. A longer chapter list gets extra false entries, and
                // existing flags keep their positions.
                mlstcbIsChecked.add(false);
            }
            mAdapter.setList(mLstShowChapter);
        }
    }


    //实例化一个标题栏的对象
    private void viewControl() {
        //标题栏文案
        String RX = "下载课程";
        // Builds the title bar and wires the three bottom and back controls; each handler also
        // logs an analytics event.
        mTitleBar = new AppTitleBar(this, RX);
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {

                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022001));

                finish();
            }
        });
        // Select-all toggle. The current label decides the branch. Tapping "全选" always ends in
        // edit mode with every downloadable section selected: it scrolls to the first chapter
        // whose first section has state 0 and replays the spread animation. Tapping "取消全选" flips
        // edit mode, and from edit mode that clears all selections and sets the label back to
        // "全选".
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags flip together because SpreadView reads the adapter's flag to pick its
                // direction.
                isEdit = !isEdit;
                mAdapter.isEdit = !mAdapter.isEdit;
                if ("取消全选".equals(tvSelectAll.getText().toString())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022003));
                    //如果已编辑下载的数目为0,会一直都是确认下载，如果不为0，条目会随着选中的个数显示
                    setTvDownLoadNumText();
                }
                // The first chapter whose first section is still at state 0 becomes the scroll
                // target; the scroll is posted so it runs after the current layout pass.
                if ("全选".equals(tvSelectAll.getText().toString())) {

                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022002));

                    for (int i = 0; i < mLstShowChapter.size(); i++) {
                        VideoSectionEntity videoSectionEntity = mLstShowChapter.get(i).getLstVideoSection().get(0);
                        if (videoSectionEntity.getIsVDownLoad() == 0) {
                            final int position = i;
                            lvChapterList.post(new Runnable() {

                                public void run() {

                                    lvChapterList.smoothScrollToPositionFromTop(position, 0);
                                }
                            });
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    // After the toggle, isEdit is true only if edit mode was off before this tap,
                    // so the spread runs once on entering edit mode; both flags are then forced
                    // on.
                    if (isEdit == true) {
                        spreadView.cancel();
                        spreadView.start();
                    }
                    mAdapter.isEdit = true;
                    isEdit = true;
                } else {
                    // Label was not "全选": the spread replays with whatever direction the toggle
                    // produced.
                    spreadView.cancel();
                    spreadView.start();
                }
                if (isEdit) {
                    // Rebuilds the selection from scratch. A section joins if it is still at state
                    // 0 and vIsLiveVideoPlay is nonzero; its chapter index is marked checked, so
                    // one matching section is enough to tick a chapter.
                    mLstVideoSectionEntity.clear();
                    for (int i = 0; i < mLstShowChapter.size(); i++) {
                        List<VideoSectionEntity> video = mLstShowChapter.get(i).getLstVideoSection();
                        for (VideoSectionEntity videoc : video) {
                            if (videoc.getIsVDownLoad() == 0 && videoc.getvIsLiveVideoPlay() != 0) {
                                mLstVideoSectionEntity.add(videoc);
                                mlstcbIsChecked.set(i, true);
                            }
                        }
                    }
                    // Only rows currently on screen are ticked here; rows scrolled in later take
                    // their state from the adapter's data.
                    selectAll(1);
                    // Stored as the number of sections a full select covers; editDownloadList
                    // compares against it to switch the label back.
                    mCanDownloadNum = mLstVideoSectionEntity.size();
                    tvDownLoad
                            .setText(String.format("确定下载（%d）", mCanDownloadNum));
                    //选择全部为取消全选
                    tvSelectAll.setText("取消全选");
                    //全选框打钩
                    cbSelectAll.setChecked(true);
                } else {
                    // Leaving edit mode clears every chapter flag but leaves
                    // mLstVideoSectionEntity as it is; the next select-all rebuilds it.
                    for (int i = 0; i < mlstcbIsChecked.size(); i++) {
                        mlstcbIsChecked.set(i, false);
                    }
                    selectAll(0);
                    //选择取消全选为全选
                    tvSelectAll.setText("全选");
                    //全选框取消打钩
                    cbSelectAll.setChecked(false);
                    //退出可编辑界面
                    spreadView.cancel();
                    // Runs after isEdit was set false, so the adapter flag is also false and the
                    // spread collapses.
                    spreadView.start();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        //查看下载列表或者确认下载
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            // In edit mode this confirms the download; otherwise it opens the downloaded-courses
            // module.
            public void onClick(View v) {
                if (isEdit) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11022008));
                    // If the network check blocks the download, edit mode is left without queuing
                    // anything and the button text goes back to the task count.
                    if (chkIsWIFIInUse() || mLstShowChapter == null) {
                        isEdit = false;
                        tvSelectAll.setText("全选");
                        cbSelectAll.setChecked(false);
                        setTvDownLoadNumText();
                        mAdapter.isEdit = false;
                        spreadView.cancel();
                        spreadView.start();
                        return;
                    }
                    //没有数据当然不能点击确定下载
                    if (mLstVideoSectionEntity.isEmpty()) {
                        // An empty selection returns here, so the screen stays in edit mode.
                        return;
                    }
                    //将当前mLstVideoSectionEntity里面的数据的isVdownLoad 全部变更为1
                    for (int i = 0; i < mLstVideoSectionEntity.size(); i++) {
                        // Marks the sections as state 1 before the request, which takes them out
                        // of setBottomShow's downloadable test.
                        mLstVideoSectionEntity.get(i).setIsVDownLoad(1);
                    }
                    //保存当前从某一个位置选中需要弹出动画的子条目
                    View clickView = null;
                    // Finds the first chapter, in list order, whose first section name matches any
                    // selected section. The nested loop ends early by pushing i past the end and
                    // breaking.
                    for (int i = 0; i < mLstShowChapter.size(); i++) {
                        for (int j = 0; j < mLstVideoSectionEntity.size(); j++) {
                            if (mLstShowChapter.get(i).getLstVideoSection().get(0).getvSectionName().equals(mLstVideoSectionEntity.get(j).getvSectionName())) {
                                mAdapter.notifyDataSetChanged();
                                lvChapterList.setSelection(i);
                                // Converts the adapter position to a child index of the visible
                                // rows; getChildAt returns null when that row is not laid out, and
                                // propertyAnimation skips the animation for a null view.
                                clickView = lvChapterList.getChildAt(i - lvChapterList.getFirstVisiblePosition());
                                i = mLstShowChapter.size();
                                break;
                            }
                        }
                    }
                    //如果再次下载，应该将对话框置空
                    mNoEnoughDialog = null;
                    // Clearing the dialog first lets checkCanDownload show the low-space warning
                    // again for this request.
                    downloadAll(mLstVideoSectionEntity, clickView);
                    // Edit mode ends right away, while the URL request from downloadAll is still
                    // outstanding.
                    isEdit = false;
                    tvSelectAll.setText("全选");
                    cbSelectAll.setChecked(false);
                    mAdapter.isEdit = false;
                    spreadView.cancel();
                    spreadView.start();
                } else {
                    XrsBury.clickBury(getString(R.string.study_click_03_16_001), "", "", "", "");
                    UmsAgentManager.umsAgentCustomerBusiness(mContext,getResources().getString(R.string.download_11022006));
                    // Outside edit mode the button only navigates; nothing is queued.
                    EvriRexRouter.startModule("/localcourse/studycenter");
                }
            }
        });
    }

    /**
     * 获得下载选择SD卡或者手机内存的弹窗
     */
    private void selectDownloadPosition() {
        // The picker is only worth showing when at least two storage locations are available.
        List<XesSDCardUtils.StorageInfo> infos = XesSDCardUtils.getAvaliableStorageList(DownLoadNewRecordPlayBackActivity.this);
        if (infos.size() < 2) {
            return;
        }
        // A stored choice, even one made earlier, suppresses the picker; only an empty value shows
        // it.
        String storagePath = mShareDataManager.getString("download_select", "", 1);
        if (!"".equals(storagePath)) {
            return;
        }
        // Posting delays the dialog until the current event dispatch has finished.
        new Handler().post(new Runnable() {

            public void run() {
                SelectDownPathAlertDialog selectDownPathAlertDialog = new SelectDownPathAlertDialog(mContext,
                        mBaseApplication, false);
                //setConfirmListener() 提交按钮点击监听
                selectDownPathAlertDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's tag is the selected radio button, whose own tag is
                        // the StorageInfo; no selection means a null tag and the default storage
                        // is kept.
                        CompoundButton tag = (CompoundButton) v.getTag();
                        if (tag != null) {
                            XesSDCardUtils.StorageInfo info = (XesSDCardUtils.StorageInfo) tag.getTag();
                            String path = info.path;
                            String storagePath = mShareDataManager.getString("download_select", "", 1);
                            // Picking the already stored path changes nothing and only logs an
                            // outcome.
                            if (!storagePath.equals(path)) {
                                // The path is saved only when CourseInstance accepts it; a refused
                                // path shows a toast and keeps the previous setting.
                                boolean onFileSelect = CourseInstance.getInstance().onFileSelect(path);
                                if (onFileSelect) {
                                    File file = XesStorageUtils.getExternalStorageDirectory();
                                    // Storage counts as the phone's own when its path equals the
                                    // primary external storage directory; that choice picks the
                                    // analytics value and the toast wording.
                                    boolean isNative = file.getPath().equals(info.path);
                                    XesMobAgent.xesDownSelect(2, isNative ? 1 : 2);
                                    XesToastUtils.showToast("当前选择" + (isNative ? "手机存储" : "SD卡"));
                                    mShareDataManager.put("download_select", path, 1);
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
     * 更新底部的数据列表编辑数目文本
     */
    private void setTvDownLoadNumText() {
        // Changes the text only outside edit mode, since in edit mode the button shows the
        // selection count. Example: three unfinished tasks outside edit mode give "查看下载课程（3）";
        // zero tasks drop the number.
        if (mlstVideoSection.size() > 0) {
            if (!isEdit) {
                tvDownLoad.setText(String.format("查看下载课程（%d）", mlstVideoSection.size()));
            }
        } else if (!isEdit) {
            tvDownLoad.setText("查看下载课程");
        }
    }

    /**
     * 重写各个生命周期方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        //加载数据
        initData();
        // Page-view start is paired with the end call in onPause, both keyed by the course id.
        XrsBury.pageStartBury(getString(R.string.study_pv_044),mCourseId,"","");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_044),mCourseId,"","");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the app events and the download listener stops callbacks from reaching
        // this finished activity.
        AppBll.getInstance().unRegisterAppEvent(this);
        //释放下载类对象的资源
        mInstance.unregistAction(mAction);
    }

    /**
     * 此处接受EventBus发送的事件
     * 获取传递过来的集合课程
     * 调用方法设置数据源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalCourseEvent event) {
        // Dispatches on the concrete event subclass; each branch handles one step of loading,
        // selecting or downloading.
        if (event instanceof LocalCourseEvent.OnGetDownLoadCourseEvent) {
            LocalCourseEvent.OnGetDownLoadCourseEvent eventmain = (LocalCourseEvent.OnGetDownLoadCourseEvent) event;
            // The new list replaces the old one and the adapter is refreshed from it.
            mLstShowVideo = null;
            mLstShowVideo = eventmain.getData();
            fillData();
            AppBll.getInstance(DownLoadNewRecordPlayBackActivity.this).isNetWorkAlert();
            AppBll.getInstance(ContextManager.getApplication());
            // The storage picker is considered only on the first list delivery of this activity's
            // life, not on later resumes.
            if (mIsfirst) {
                mIsfirst = false;
                selectDownloadPosition();
            }
        } else if (event instanceof LocalCourseEvent.OnDownLoadLivePlaybackEvent) {
            LocalCourseEvent.OnDownLoadLivePlaybackEvent eventmain = (LocalCourseEvent.OnDownLoadLivePlaybackEvent) event;
            // The event carries its own edit type: 1 goes through the download-URL request, and
            // any other value saves straight to the local store.
            editVideoCourseData(eventmain.getData(), eventmain.getEditType(), eventmain.getView());
            // Re-arms the low-space dialog for the save this event triggers.
            mNoEnoughDialog = null;
            setBottomShow();
        } else if (event instanceof LocalCourseEvent.OnDownLoadListEvent) {
            LocalCourseEvent.OnDownLoadListEvent eventmain = (LocalCourseEvent.OnDownLoadListEvent) event;
            // A single row's checkbox changed; position is its chapter index in mLstShowChapter.
            editDownloadList(eventmain.getVideoSectionEntity(), eventmain.getIsDownload(), eventmain.getPosition());
        } else if (event instanceof LocalCourseEvent.OnDownloadCompleteEvent) {
            LocalCourseEvent.OnDownloadCompleteEvent eventmain = (LocalCourseEvent.OnDownloadCompleteEvent) event;
            LocalVideoSectionEntity localSectionEntity = eventmain
                    .getLocalVideoSectionEntity();
            // The first call updates the visible row and the flat list, the second the grouped
            // list; both mark the section as state 4.
            setDownloadCompleteSectionUI(localSectionEntity);
            setDownloadCompleteSection(localSectionEntity);
            setTvDownLoadNumText();
        } else if (event instanceof LocalCourseEvent.OnNoWIFIInUse) {
            // Only shows the no-WiFi alert; selection and edit state are left alone.
            noWIFIAlert();
        } else if (event instanceof LocalCourseEvent.OnGoleEnough) {
            LocalCourseEvent.OnGoleEnough eventmain = (LocalCourseEvent.OnGoleEnough) event;
            VideoResultEntity resultEntity = eventmain.getResult();
            ArrayList<VideoSectionEntity> data = eventmain.getData();
            // The first section supplies the exam-paper and speech-evaluation URLs, which are
            // saved for later use. An isArts of 1 picks the arts key and anything else the science
            // key; empty URLs are not saved.
            if (!data.isEmpty()) {
                VideoSectionEntity videoSectionEntity = data.get(0);
                if (!TextUtils.isEmpty(videoSectionEntity.getExamPaperUrl())) {
                    if (resultEntity != null && resultEntity.getIsArts() == 1) {
                        mShareDataManager.put(ShareBusinessConfig.SP_LIVE_EXAM_URL_LIBARTS, videoSectionEntity.getExamPaperUrl(), 1);
                    } else {
                        mShareDataManager.put(ShareBusinessConfig.SP_LIVE_EXAM_URL_SCIENCE, videoSectionEntity.getExamPaperUrl(), 1);
                    }
                }
                if (!TextUtils.isEmpty(videoSectionEntity.getSpeechEvalUrl())) {
                    mShareDataManager.put(ShareBusinessConfig.SP_SPEECH_URL, videoSectionEntity.getSpeechEvalUrl(), 1);
                }
            }
            // Order: mark rows as queued, save with edit type 1 (which also runs the space check),
            // fly the row toward the bottom bar, then refresh the list and bottom bar.
            setListSectionStateUI(data, true, 1);
            downLivePlayBack(resultEntity, data, 1);
            propertyAnimation(eventmain.getView(), data);
            mAdapter.notifyDataSetChanged();
            setBottomShow();
        } else if (event instanceof LocalCourseEvent.OnDeductGoldError) {
            LocalCourseEvent.OnDeductGoldError eventmain = (LocalCourseEvent.OnDeductGoldError) event;
            // A failed gold deduction puts the sections back to state 0 and shows the download
            // icon again on their visible rows.
            setListSectionStateUI(eventmain.getData(), false, 0);
        } else if (event instanceof LocalCourseEvent.OnLiveBackVideoWebPath) {
            LocalCourseEvent.OnLiveBackVideoWebPath liveBackVideoWebPath = (LocalCourseEvent.OnLiveBackVideoWebPath) event;
            List<VideoSectionEntity> list = liveBackVideoWebPath.getVidePathLst();
            // Each returned section is passed back to the local store with flag 1.
            for (int i = 0; i < list.size(); i++) {
                mLocalCourseBll.eidtLocalLiveVideo(list.get(i), 1);
            }
        }
    }

    /**
     * 编辑下载列表数据
     */
    private void editDownloadList(VideoSectionEntity videoSectionEntity, int isDownload, int position) {
        //选中
        if (isDownload == 1) {
            // The contains checks keep the selection free of duplicates and make repeated events
            // harmless.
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
        // Example: two sections selected give "确定下载（2）"; none give the plain label.
        if (!mLstVideoSectionEntity.isEmpty()) {
            tvDownLoad
                    .setText(String.format("确定下载（%d）", mLstVideoSectionEntity.size()));
        } else {
            tvDownLoad.setText("确定下载");
        }
        // The label reads "取消全选" only when the selection size equals the count from the last
        // select-all. That count starts at 0 and only changes on select-all, so it can be stale
        // after the list changes.
        if (mLstVideoSectionEntity.size() == mCanDownloadNum) {
            tvSelectAll.setText("取消全选");
            cbSelectAll.setChecked(true);
        } else {
            tvSelectAll.setText("全选");
            cbSelectAll.setChecked(false);
        }
    }

    /**
     * 编辑是否全选全部可下载章节
     */
    private void selectAll(int isDownload) {
        boolean downVideo;
        downVideo = isDownload == 1;
        // Only rows that exist as child views are touched; off-screen rows get their state from
        // the adapter on the next bind.
        int childCount = lvChapterList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DownLoadLivePlayBackHolder tag = (DownLoadLivePlayBackHolder) lvChapterList.getChildAt(i).getTag();
            // A hidden state label means the row is not downloaded, so only those checkboxes
            // follow the select-all value.
            if (View.INVISIBLE == tag.tvIsDownLoad.getVisibility() || View.GONE == tag.tvIsDownLoad.getVisibility()) {
                tag.cbLiveSelect.setChecked(downVideo);
            }
        }
    }

    /**
     * 底部控件根据回放状态切换状态
     */
    private void setBottomShow() {
        // Returns early when the flat list is null.
        if (mLstShowChapter == null) {
            return;
        }
        boolean mIsHaveVideo = false;
        for (int i = 0; i < mLstShowChapter.size(); i++) {
            // Chapters with no sections are skipped.
            if (mLstShowChapter.get(i).getLstVideoSection().isEmpty()) {
                continue;
            }
            VideoSectionEntity videoSectionEntity = mLstShowChapter.get(i).getLstVideoSection().get(0);
            // A chapter counts as downloadable when its first section is playable and is neither
            // queued (state 1) nor downloaded (state 4); one such chapter is enough to show
            // select-all.
            if (videoSectionEntity.getvIsLiveVideoPlay() != 0
                    && videoSectionEntity.getIsVDownLoad() != 4
                    && videoSectionEntity.getIsVDownLoad() != 1) {
                mIsHaveVideo = true;
                break;
            }

        }
        // With select-all shown, the download text moves to the right edge with a 20px margin and
        // padding.
        if (mIsHaveVideo) {
            RelativeLayout.LayoutParams downLoadParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            llSelectAll.setVisibility(View.VISIBLE);
            downLoadParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            downLoadParams.addRule(RelativeLayout.CENTER_VERTICAL);
            downLoadParams.rightMargin = 20;
            tvDownLoad.setLayoutParams(downLoadParams);
            tvDownLoad.setPadding(0, 0, 20, 0);
        } else {
            // With nothing left to select, select-all is hidden and the download text is centred;
            // padding is not reset here.
            RelativeLayout.LayoutParams downLoadParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            downLoadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            downLoadParams.addRule(RelativeLayout.CENTER_VERTICAL);
            llSelectAll.setVisibility(View.GONE);
            tvDownLoad.setLayoutParams(downLoadParams);
        }
    }

    /**
     * 一键下载的点击事件
     */
    private void downloadAll(ArrayList<VideoSectionEntity> mLstVideoSectionEntity, View mView) {
        // Always edit type 1, so a confirmed selection first requests download URLs rather than
        // saving directly.
        editVideoCourseData(mLstVideoSectionEntity, 1, mView);
    }

    /**
     * 编辑并创建课程数据
     */
    private void editVideoCourseData(ArrayList<VideoSectionEntity> mLstVideoSectionEntity, int editType, View view) {
        // An empty list does nothing, so no request or save is made for it.
        if (mLstVideoSectionEntity.size() == 0) {
            return;
        }
        // Type 1 goes through the URL request, whose outcome returns later as an event. Other
        // types are saved straight away with no result entity.
        if (editType == 1) {
            deductStuGold(mLstVideoSectionEntity, view);
        } else {
            downLivePlayBack(null, mLstVideoSectionEntity, editType);
        }
    }

    /**
     * 操作数据库
     */
    private void downLivePlayBack(VideoResultEntity resultEntity,
                                  ArrayList<VideoSectionEntity> mLstVideoSectionEntity, int editType) {
        // The save runs before the space check, so the record is written even when the low-space
        // warning then appears.
        mLocalCourseBll.saveLocalLivePlayBack(resultEntity, mLstVideoSectionEntity, editType, expiredTime);
        // Only for type 0 is the bottom text refreshed right after the save.
        if (editType == 0) {
            setTvDownLoadNumText();
        }
        // Space is checked against the sizes of the same sections; when it is short,
        // checkCanDownload shows the warning.
        if (!checkCanDownload(mLstVideoSectionEntity)) {
            return;
        }
    }

    /**
     * 更新下载完成以后 mLstShowVideo的相关数据
     */
    private void setDownloadCompleteSection(LocalVideoSectionEntity sectionEntity) {
        // Does nothing until mLstShowVideo has been set by OnGetDownLoadCourseEvent. A matching
        // section is set to state 4, meaning downloaded.
        if (mLstShowVideo == null) {
            return;
        }
        // Matches by chapter id, then by section id within that chapter, and stops at the first
        // matching section.
        for (VideoCourseEntity.ShowVideoCourseList videoCourseLst : mLstShowVideo) {
            List<VideoChapterEntity> listVideoChapter = videoCourseLst.lstVideoChapter;
            for (VideoChapterEntity videoChapterEntity : listVideoChapter) {
                if (videoChapterEntity.getvChapterID().equals(sectionEntity.getvChapterID())) {
                    List<VideoSectionEntity> listVideoSection = videoChapterEntity.getLstVideoSection();
                    for (VideoSectionEntity videoSectionEntity : listVideoSection) {
                        if (videoSectionEntity.getvSectionID().equals(sectionEntity.getvSectionID())) {
                            videoSectionEntity.setIsVDownLoad(4);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断是不是WIFI环境
     */
    public boolean chkIsWIFIInUse() {
        // Returns true to block the download. That happens when getNetWorkState reports 0, or when
        // the WiFi-only setting is on and the state is anything other than 1; only the second case
        // shows the no-WiFi alert here.
        if (0 == NetWorkHelper.getNetWorkState(mContext)) {
            return true;
        }
        if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI() &&
                1 != NetWorkHelper.getNetWorkState(mContext)) {
            noWIFIAlert();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new dialog on each call; repeated triggers stack separate dialogs.
     */
    private void noWIFIAlert() {
        VerifyCancelAlertDialog MobileAlertDialog = new VerifyCancelAlertDialog(mContext,
                ContextManager.getApplication(), false, 3);
        MobileAlertDialog.initInfo("没有可用的WIFI，请检查网络").showDialog();
    }

    /**
     * 3g/4g wifi 4g 弹出警告 警告会继续执行认可后执行任务
     * 拒绝后退出当前的activity
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent nowMobileEvent) {
        // Handled on the posting thread. Only the cancel button gets a listener, and it closes
        // this screen; the "继续" button is left to the dialog's own handling.
        VerifyCancelAlertDialog errorAlertDialog = new VerifyCancelAlertDialog(mContext,
                ContextManager.getApplication(), false, 1);
        errorAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorAlertDialog.setVerifyShowText("继续").initInfo("您当前使用的是3G/4G网络，下载会产生流量费用，是否继续？", 200).showDialog();
    }

    /**
     * 获取下载地址并在课程列表界面做点击事件
     */
    private void deductStuGold(ArrayList<VideoSectionEntity> mLstVideoSectionEntity, View view) {
        // The id array is sized to the selection and left empty here; it is passed to
        // LocalCourseBll along with the view for the animation and the playback type.
        String[] fildId = new String[(mLstVideoSectionEntity.size())];
        mLocalCourseBll.getNewRecordVideoDownloadUrlMix(mLstVideoSectionEntity, fildId, view, mLivePlayType);

    }

    /**
     * 动画
     */
    private void propertyAnimation(View AnimatorView, ArrayList<VideoSectionEntity> mLstVideoSectionEntity) {
        // Does nothing without an anchor view or a section list. The list must not be empty, since
        // its first element is read unconditionally.
        if (AnimatorView != null && mLstVideoSectionEntity != null) {
            VideoSectionEntity tempEntity = mLstVideoSectionEntity.get(0);
            // With several sections, the title shown is the first one, in chapter order, whose
            // name matches a chapter's first section, so the flying row matches the row the
            // confirm click scrolled to.
            if (mLstVideoSectionEntity.size() != 1) {
                for (int i = 0; i < mLstShowChapter.size(); i++) {
                    for (int j = 0; j < mLstVideoSectionEntity.size(); j++) {
                        if (mLstShowChapter.get(i).getLstVideoSection().get(0).getvSectionName().equals(mLstVideoSectionEntity.get(j).getvSectionName())) {
                            tempEntity = mLstVideoSectionEntity.get(j);
                            // The first matching chapter is the row the confirm click animates from.
                            i = mLstShowChapter.size();
                            break;
                        }
                    }
                }
            }
            //获取显示区域

            Rect rect = new Rect();
            // The visible frame's top is taken as the offset between screen coordinates and the
            // container's coordinates.
            vAppTitle.getWindowVisibleDisplayFrame(rect);
            mTop = rect.top;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
            //模拟添加在Activity最上层的选中课程布局
            final View animView = getLayoutInflater().inflate(R.layout.item_download_livepalyback, rlDownloadList, false);
            // A fresh copy of the row layout, filled with the chosen section's title and time,
            // stands in for the row during the flight.
            TextView tvLiveTitle = (TextView) animView.findViewById(R.id.tv_item_download_liveplayback_section_title);
            TextView tvLiveTime = (TextView) animView.findViewById(R.id.tv_item_download_liveplayback_section_date);
            TextView tvIsDownLoad = (TextView) animView.findViewById(R.id.tv_item_download_liveplayback_section_state);
            // The state label is hidden on the copy so it looks like a not-yet-downloaded row.
            tvIsDownLoad.setVisibility(View.GONE);
            //更新视频标题
            tvLiveTitle.setText(tempEntity.getvSectionName());
            //更新视频日期
            tvLiveTime.setText(tempEntity.getvLiveVideoTime());
            //获取该View的坐标
            final int[] location = new int[2];
            // Screen position of the real row; the copy starts exactly over it.
            AnimatorView.getLocationOnScreen(location);
            //动画更新view的布局在rlDownload中，包含view和画面在整个布局中的比较
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(AnimatorView.getWidth(), AnimatorView.getHeight());
            animView.setX(location[0]);
            // Example: a row at screen y 600 with a visible-frame top of 72 starts at y 528 inside
            // the container.
            animView.setY(location[1] - mTop);
            // The copy takes the real row's width and height and is added on top of the list
            // inside the same container.
            rlDownloadList.addView(animView, layoutParams);
            // The copy shrinks to a tenth of its size while it travels.
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0.1f);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0.1f);
            // Target x centres a row-wide view over the bottom bar: a 1080 bar and a 1080 row give
            // 0.
            ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(animView, "x", location[0], (rlBottom.getWidth() - AnimatorView.getWidth()) / 2);
            // Target y is the screen height minus the bottom bar's height minus half the row's
            // height: 1920, 150 and 200 give 1670.
            ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(animView, "y", location[1] - mTop,
                    mHeight - rlBottom.getHeight() - AnimatorView.getHeight() / 2);
            //组合动画
            AnimatorSet animatorSet = new AnimatorSet();
            // Neither pair is ordered after the other, so all four animators start together and
            // run for 600ms.
            animatorSet.play(animatorScaleX).with(animatorScaleY);
            animatorSet.play(animatorTranslationX).with(animatorTranslationY);
            animatorSet.setDuration(600);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The copy is removed when the flight ends; the cancel callback does not
                    // remove it.
                    rlDownloadList.removeView(animView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }
    }


    /**
     * 检查剩余空间是否足
     */
    private boolean checkCanDownload(ArrayList<VideoSectionEntity> mLstVideoSectionEntity) {
        // 剩余空间，单位MB
        long freespaceM = XesSDCardUtils.getFreeSpaceByM();
        // Free space defaults to the primary storage figure in MB; when the saved download path is
        // elsewhere, that path's free bytes are converted to MB instead.
        String nowPathSD = mShareDataManager.getString("download_select",
                XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
        String nativePathSD = XesStorageUtils.getExternalStorageDirectory().getPath();
        if (!nativePathSD.equals(nowPathSD)) {
            freespaceM = new File(nowPathSD).getFreeSpace() / 1024 / 1024;
        }
        // Sizes are summed after dividing each by 1024 with integer division. Null or non-digit
        // sizes count as 0.
        long sagSize = 0;
        for (VideoSectionEntity sectionEntity : mLstVideoSectionEntity) {
            if (sectionEntity.getvSectionSize() != null && sectionEntity.getvSectionSize()
                    .matches("[0-9]{1,}")) {
                sagSize += Long.valueOf(sectionEntity.getvSectionSize()) / 1024;
            }
        }
        // Keeps a 501 MB reserve. Example: 1000 MB free gives (1000-501)*1024 = 510976, and a
        // section size of "204800000" sums to 200000, so the download fits. With 501 MB free or
        // less the check always fails.
        if ((freespaceM - 501) * 1024 > sagSize && freespaceM > 501) {
            return true;
        }
        // Shown once per request; callers reset mNoEnoughDialog to null to allow it again.
        if (mNoEnoughDialog == null) {
            mNoEnoughDialog = new WarningDialog(DownLoadNewRecordPlayBackActivity.this, 2);
            mNoEnoughDialog.setVerifyShowText("我知道了");
            String title = "内存不足";
            String describe = "请及时清理,否则会影响课程下载哦~";
            mNoEnoughDialog.setData(title, describe);
            mNoEnoughDialog.show();
        }
        return false;
    }

    /**
     * 成功过后,视频下载数据库管理更新
     */
    private void setListSectionStateUI(
            ArrayList<VideoSectionEntity> lstVideoSectionEntitys,
            boolean isChecked, int isDownload) {
        // 更新数据源
        for (int i = 0; i < lstVideoSectionEntitys.size(); i++) {
            // Data first: each listed section's id is matched against the first section of each
            // chapter, and the match gets the new state. Sections that are not a chapter's first
            // one are not updated.
            for (int j = 0; j < mLstShowChapter.size(); j++) {
                if (lstVideoSectionEntitys.get(i).getvSectionID().equals(
                        mLstShowChapter.get(j).getLstVideoSection().get(0)
                                .getvSectionID())) {
                    mLstShowChapter.get(j).getLstVideoSection().get(0)
                            .setIsVDownLoad(isDownload);
                    break;
                }
            }
        }
        // 更新显示
        for (int i = 0; i < lstVideoSectionEntitys.size(); i++) {
            // Then the visible rows, matched by the section id text stored in each row's holder.
            for (int j = 0; j < lvChapterList.getChildCount(); j++) {
                DownLoadLivePlayBackHolder viewHolder = (DownLoadLivePlayBackHolder) lvChapterList.getChildAt(j).getTag();
                if (TextUtils.equals(viewHolder.tvSectionId.getText().toString(), lstVideoSectionEntitys.get(i).getvSectionID())) {
                    // Queued rows show their state text instead of the download icon. Reverting
                    // also requires the chapter id to match before the icon comes back.
                    if (isChecked) {
                        viewHolder.tvIsDownLoad.setVisibility(View.VISIBLE);
                        viewHolder.ivIsDownLoad.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.equals(viewHolder.tvChapterId.getText().toString(), lstVideoSectionEntitys.get(i).getvChapterID())) {
                            viewHolder.ivIsDownLoad.setVisibility(View.VISIBLE);
                            viewHolder.tvIsDownLoad.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * 下载完成后，更新界面UI
     */
    private void setDownloadCompleteSectionUI(
            LocalVideoSectionEntity localSectionEntity) {
        // Visible rows for the section are greyed out and labelled "已下载"; off-screen rows rely on
        // the data change below.
        for (int j = 0; j < lvChapterList.getChildCount(); j++) {
            DownLoadLivePlayBackHolder viewHolder = (DownLoadLivePlayBackHolder) lvChapterList.getChildAt(j).getTag();
            if (TextUtils.equals(viewHolder.tvSectionId.getText().toString(), localSectionEntity.getvSectionID())) {
                viewHolder.tvLiveTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                viewHolder.tvLiveTime.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                viewHolder.ivIsDownLoad.setVisibility(View.GONE);
                viewHolder.tvIsDownLoad.setVisibility(View.VISIBLE);
                viewHolder.tvIsDownLoad.setText("已下载");
            }
        }
        // 更新数据源
        for (VideoChapterEntity videoChapterEntities : mLstShowChapter) {
            // Marks the matching section as state 4 in the flat list, the value setBottomShow
            // treats as downloaded.
            if (videoChapterEntities.getvChapterID().equals(
                    localSectionEntity.getvChapterID())) {
                List<VideoSectionEntity> sectionEntities = videoChapterEntities
                        .getLstVideoSection();
                for (VideoSectionEntity sectionEntity : sectionEntities) {
                    if (sectionEntity.getvSectionID().equals(
                            localSectionEntity.getvSectionID())) {
                        sectionEntity.setIsVDownLoad(4);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Spread animation for edit mode: it slides rows right by a growing left padding and fades in
     * the checkboxes of not-yet-downloaded rows. Its direction follows the adapter's edit flag, so
     * callers set that flag before start().
     */
    class DownLoadLivePlayBackSpreadView extends SpreadView {

        /**
         * The 300 passed with the update object goes to SpreadView's constructor.
         */
        public DownLoadLivePlayBackSpreadView(ViewGroup viewGroup) {
            super(new GroupPaddLeftAnimationUpdate(viewGroup) {

                @Override
                public boolean isPositiveOrNegative() {
                    // Read from the adapter, so this animator must not run before fillData has
                    // created it.
                    return mAdapter.isEdit;
                }

                @Override
                public int getLeftPadding(float value) {
                    // Only the 30 dp part scales with density. Example: density 3 gives 8 px at
                    // value 0 and 98 px at value 1.
                    return (int) (8 + 30 * value * density);
                }

                @Override
                public View getAnimatorView(View view) {
                    DownLoadLivePlayBackHolder viewHolder = (DownLoadLivePlayBackHolder) view.getTag();
                    // Rows not yet downloaded move their whole section layout; downloaded rows
                    // move only the section id view.
                    if (View.INVISIBLE == viewHolder.tvIsDownLoad.getVisibility() ||
                            View.GONE == viewHolder.tvIsDownLoad.getVisibility()) {
                        return viewHolder.rlSection;
                    } else {
                        return viewHolder.tvSectionId;
                    }
                }

                @Override
                public void onOtherViewAnimationUpdate(View view, float value) {
                    DownLoadLivePlayBackHolder viewHolder = (DownLoadLivePlayBackHolder) view.getTag();
                    // Checkboxes appear only on rows without a visible state label, and their
                    // opacity tracks the animation value.
                    if (View.INVISIBLE == viewHolder.tvIsDownLoad.getVisibility()
                            || View.GONE == viewHolder.tvIsDownLoad.getVisibility()) {
                        viewHolder.cbLiveSelect.setVisibility(View.VISIBLE);
                        // Before Honeycomb, View.setAlpha is unavailable, so a zero-length
                        // AlphaAnimation with fill-after holds the opacity instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                            AlphaAnimation aa = new AlphaAnimation(value, value);
                            aa.setDuration(0);
                            aa.setFillAfter(true);
                            viewHolder.cbLiveSelect.startAnimation(aa);
                        } else {
                            viewHolder.cbLiveSelect.setAlpha(value);
                        }
                    }
                }
            }, 300);
        }

        @Override
        public void setAnimatorStart(boolean animatorStart) {
            // Passes the animation-running state to the adapter through its isAnimator flag.
            mAdapter.isAnimator = animatorStart;
        }
    }

    /**
     * Turns on the status bar with this screen's background colour.
     */
    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }
}
