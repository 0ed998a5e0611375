/*
 * Shows the downloaded-course page: a list with one "downloading" group row at the top and one row
 * per course whose downloads have finished. DownLoadInstance reports download events through the
 * registered SegAction, and each event is posted to the main-thread handler before it edits
 * mCourseAndItems and refreshes DownCourseAdapter. filterItem sorts each VideoSection into the
 * right row. Row clicks open the download manager or a local player after expiry and offline-visit
 * checks. Edit mode, select-all and delete share the per-row select flags and the mSelectItems
 * keys, and setDeleteText and changeEditView keep the bottom bar in step with them.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.LocalCourseConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.LocalCourseBll;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.SegmentSetAction;
import com.evrirex.parentsmeeting.modules.downLoad.entity.DownloadHolder;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.GroupPaddLeftAnimationUpdate;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.SpreadView;
import com.evrirex.parentsmeeting.modules.downLoad.widget.warningdialog.WarningDialog;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述:课程下载主页
 */
public class DownLoadCourseFragment extends BaseFragment {
    private static final String TAG = "DownLoadCourseFragment";
    LocalCourseBll mLocalCourseBll;
    Handler mHandler = new Handler(Looper.getMainLooper());
    DownCourseAdapter mAdapter;
    /**
     * Rows shown by the adapter. When a downloading group (type 0) exists it is always at index 0,
     * and finished courses (type 1) follow it.
     */
    ArrayList<CourseAndItem> mCourseAndItems = new ArrayList<>();
    ListView mlistView;
    DownLoadInstance mInstance = DownLoadInstance.getInstance();
    TextView tvDownload, tvSelect, tvDelete;
    LinearLayout llSelect;
    View vDownmanagerBottomSelect;
    View vlocalLayout;
    CheckBox cbSelect;
    /**
     * Selection keys in the form type + "-" + vCourseID, for example "1-abc". These must be kept
     * in step with each row's select byte; the check-change listener compares the key count with
     * the number of finished rows to decide the select-all state.
     */
    HashSet<String> mSelectItems = new HashSet<>();
    /**
     * Listener registered with DownLoadInstance in onViewCreated and unregistered in onDestroy;
     * every UI change it makes is posted to mHandler.
     */
    private SegmentSetAction<VideoSection> mAction = new SegAction();
    /**
     * Screen density, used to turn the dp padding values in DownSpreadView into pixels.
     */
    float mDensity;
    /**
     * Runs the edit-mode slide animation each time changeEditView switches the mode.
     */
    DownSpreadView mSpreadView;
    private boolean isViewInit = false;//当前本地课程布局是否初始化过,如果初始化过,不需要重复走Oncreat方法加载数据
    private int downloadVisibility;//缓存编辑按钮是否要显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the app package name to BaseApplication.setProcessName before any views are
        // built.
        BaseApplication.setProcessName(getActivity().getPackageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // tvDownload is null until onViewCreated has run. It belongs to the host activity, so
        // onPause hides it and onResume restores the visibility saved at that point.
        if (tvDownload != null) {
            tvDownload.setVisibility(downloadVisibility);
            mAdapter.notifyDataSetChanged();
        }
        XrsBury.pageStartBury(getString(R.string.study_pv_032));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tvDownload != null) {
            // Saves the current visibility so that onResume, and later onFinish, can put it back
            // after the button was forced GONE.
            downloadVisibility = tvDownload.getVisibility();
            tvDownload.setVisibility(View.GONE);
        }
        XrsBury.pageEndBury(getString(R.string.study_pv_032));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view kept from an earlier creation. onDestroyView detaches it from its old
        // parent so it can be returned here, and isViewInit makes onViewCreated skip wiring it a
        // second time.
        if (mView != null) {
            isViewInit = true;
            return mView;
        }
        mView = inflater.inflate(R.layout.activity_download_course, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isViewInit)
            return;
        mlistView = view.findViewById(R.id.lv_download_manager_course_list);
        // The edit button is looked up in the activity layout, not in this fragment's view.
        tvDownload = getActivity().findViewById(R.id.tv_download_manager_edit);
        tvSelect = view.findViewById(R.id.tv_layout_bottom_select_all);
        cbSelect = view.findViewById(R.id.cb_layout_bottom_select_all);
        llSelect = view.findViewById(R.id.ll_layout_botton_select_all);
        tvDelete = view.findViewById(R.id.tv_layout_bottom_delete);
        vDownmanagerBottomSelect = view.findViewById(R.id.rl_layout_bottom_select);
        vlocalLayout = view.findViewById(R.id.rl_download_manager_nodata);
        mAdapter = new DownCourseAdapter(getActivity(), mCourseAndItems);
        mLocalCourseBll = new LocalCourseBll(mContext);
        // Registers the listener only after the adapter and LocalCourseBll exist, because
        // callbacks posted from it use both.
        mInstance.registAction(mAction);
        mlistView.setAdapter(mAdapter);
        mSpreadView = new DownSpreadView(mlistView);
        mDensity = getResources().getDisplayMetrics().density;
        // Installs the listeners last, once every view field they reference has been assigned.
        viewControl();
    }


    /**
     * Time of the last accepted list click in milliseconds, used to ignore any click that comes
     * within 800 ms of the previous one.
     */
    private long itemClickTime = 0l;

    /**
     * 设置控件监听
     */
    private void viewControl() {
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Debounce: a second tap at 500 ms after the first is dropped, while one at 900 ms
                // is handled and resets the timestamp.
                if (System.currentTimeMillis() - itemClickTime < 800) {
                    return;
                }
                itemClickTime = System.currentTimeMillis();
                XrsBury.clickBury(getString(R.string.study_click_03_04_003), "", "", "");
                // In edit mode a click only toggles the checkbox of a finished-course row.
                // Downloading rows are not selectable here, and selection bookkeeping is done in
                // changeListener.
                if (mAdapter.isEdit) {
                    CheckBox cbSelect = view.findViewById(R.id.cb_localcourse_downloading_delete);
                    if (view.getTag() instanceof DownCourseAdapter.FinishHolder) {
                        if (!cbSelect.isChecked()) {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023006), new Object[]{});

                        } else {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023007), new Object[]{});
                        }
                        cbSelect.setChecked(!cbSelect.isChecked());
                    }
                } else {
                    final CourseAndItem andItem = mCourseAndItems.get(position);
                    // A type 0 row is the downloading group, so the click opens the download
                    // manager instead of playing anything.
                    if (andItem.type == 0) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023011), new Object[]{});
                        Intent intent = new Intent(getActivity(), DownManagerActivity.class);
                        startActivity(intent);
                        XrsBury.clickBury(getString(R.string.study_click_03_33_005), "", andItem.vCourseID, "");
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023012), new Object[]{});
                        int netState = NetWorkHelper.getNetWorkState(mContext);
                        XesLog.dt(TAG, "onItemClick:netState=" + netState);
                        // A state of 0 is handled as offline. With a connection the server expiry
                        // check runs first, and without one the local expiry and visit-count rules
                        // apply.
                        if (netState != 0) {
                            //获取网络状态，看能否得到过期时间
                            mLocalCourseBll.isExpired(Integer.parseInt(andItem.stuCoudId),
                                    Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()), new AbstractBusinessDataCallBack() {
                                        @Override
                                        public void onDataSucess(Object... objData) {
                                            JSONObject object = (JSONObject) objData[0];
                                            try {
                                                boolean isExpired = object.getBoolean("isExpired");
                                                // The server value is stored on the row and on every
                                                // section, and each section is saved through
                                                // LocalCourseBll, so that later offline checks in
                                                // jumpWithLocalLimit can use it.
                                                int expiredTime = object.getInt("expiredTime");
                                                andItem.expiredTime = expiredTime;
                                                ArrayList<VideoSection> segmentSets = andItem.segmentSets;
                                                for (int i = 0; i < segmentSets.size(); i++) {
                                                    VideoSection segmentSet = segmentSets.get(i);
                                                    segmentSet.expiredTime = expiredTime;
                                                    mLocalCourseBll.update(segmentSet);
                                                }
                                                if (isExpired) {
                                                    XesToastUtils.showToast("课程已过期，不可继续学习");
                                                } else {
                                                    // A successful online check resets the offline visit
                                                    // counter for this course to 0 before playback
                                                    // opens.
                                                    mLocalCourseBll.saveLoginLocalCourseCount(andItem.vCourseID, 0);//如果没有过期就清空访问计数
                                                    jumpToActivity(andItem);
                                                }
                                            } catch (Exception e) {
                                                XrsCrashReport.postCatchedException(e);
                                            }
                                        }

                                        @Override
                                        public void onDataFail(int errStatus, String failMsg) {
                                            super.onDataFail(errStatus, failMsg);
                                            XesLog.dt(TAG, "onItemClick:onDataFail:expiredTime=" + andItem.expiredTime + ",cur=" + System.currentTimeMillis() / 1000);
                                            // When the server check fails, the click falls back to
                                            // the offline rules.
                                            jumpWithLocalLimit(andItem);
                                        }
                                    });
                        } else {
                            XesLog.dt(TAG, "onItemClick:expiredTime=" + andItem.expiredTime + ",cur=" + System.currentTimeMillis() / 1000);
                            jumpWithLocalLimit(andItem);

                        }
                    }
                }
            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_04_002));
                // Toggles edit mode. changeEditView resets the selections and runs the animation,
                // and notifyDataSetChanged redraws the rows with or without checkboxes.
                mAdapter.isEdit = !mAdapter.isEdit;

                if (mAdapter.isEdit) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023002),
                            new Object[]{});
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023003),
                            new Object[]{});
                }
                changeEditView(mAdapter.isEdit);
                mAdapter.notifyDataSetChanged();
            }
        });

        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label text decides the action: "全选" (select all) selects, and any other
                // label, which is "取消全选", deselects.
                if ("全选".equals(tvSelect.getText())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023004),
                            new Object[]{});
                    for (int i = 0; i < mCourseAndItems.size(); i++) {
                        CourseAndItem courseAndItem = mCourseAndItems.get(i);
                        // Only finished rows are selected. Rows already selected still have their
                        // key added, which the HashSet ignores as a duplicate.
                        if (courseAndItem.type != 0) {
                            if (courseAndItem.select == 0) {
                                courseAndItem.select = 1;
                                mSelectItems.add(courseAndItem.type + "-" + courseAndItem.vCourseID);
                            } else {
                                mSelectItems.add(courseAndItem.type + "-" + courseAndItem.vCourseID);
                            }
                        }
                    }
                    cbSelect.setChecked(true);
                    tvSelect.setText("取消全选");
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023005),
                            new Object[]{});
                    // Deselect clears every row's flag, including any type 0 row, and empties the
                    // key set.
                    for (int i = 0; i < mCourseAndItems.size(); i++) {
                        CourseAndItem courseAndItem = mCourseAndItems.get(i);
                        if (courseAndItem.select == 1) {
                            courseAndItem.select = 0;
                        }
                    }
                    mSelectItems.clear();
                    cbSelect.setChecked(false);
                    tvSelect.setText("全选");
                }
                setDeleteText();
                mAdapter.notifyDataSetChanged();
            }
        });
        // Sets the delete label once at start-up, before any selection exists.
        setDeleteText();
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023008),
                        new Object[]{});
                // Nothing happens unless at least one key is selected.
                if (mSelectItems.isEmpty()) {
                    return;
                }
                // Collects the uniqueIdentify of every section in every selected row, so one
                // selected course deletes all of its downloaded sections.
                final ArrayList<String> uniques = new ArrayList<>();
                for (int i = 0; i < mCourseAndItems.size(); i++) {
                    CourseAndItem item = mCourseAndItems.get(i);
                    if (item.select == 1) {
                        for (int j = 0; j < item.segmentSets.size(); j++) {
                            VideoSection videoSection = item.segmentSets.get(j);
                            uniques.add(videoSection.uniqueIdentify);
                        }
                    }
                }
                final WarningDialog dialog = new WarningDialog(getActivity(), 1);
                dialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XrsBury.clickBury(getString(R.string.study_click_03_25_001), "", "", "");
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023010),
                                new Object[]{});
                        // Disables the button until the background delete finishes, so a second
                        // tap cannot start another delete.
                        tvDelete.setClickable(false);
                        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
                        BaseBll.postDataLoadEvent(dataLoadEntity.beginLoading());

                        // deleteAll runs on a plain worker thread, and every view update after it
                        // is posted back to the main thread through mHandler.
                        new Thread() {
                            @Override
                            public void run() {
                                mInstance.deleteAll(uniques);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                                        // This handler does not remove rows from mCourseAndItems
                                        // itself. It only checks whether any finished row is still
                                        // present to decide whether the edit button stays visible.
                                        boolean hasFinished = false;
                                        if (!mCourseAndItems.isEmpty()) {
                                            for (int i = 0; i < mCourseAndItems.size(); i++) {
                                                if (mCourseAndItems.get(i).type == 1) {
                                                    hasFinished = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (hasFinished == false) {
                                            tvDownload.setText("编辑");
                                            tvDownload.setVisibility(View.GONE);
                                        }
                                        // Always leaves edit mode after a delete, which also
                                        // clears all selections in changeEditView.
                                        mAdapter.isEdit = false;
                                        changeEditView(mAdapter.isEdit);
                                        vDownmanagerBottomSelect.setVisibility(View.GONE);
                                        tvDelete.setClickable(true);
                                    }
                                });
                            }
                        }.start();
                    }
                });
                dialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XrsBury.clickBury(getString(R.string.study_click_03_25_002), "", "", "");
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11023009),
                                new Object[]{});
                    }
                });
                dialog.setData("您确定要删除已选课程吗?", "删除操作不可恢复哦~");
                dialog.show();
            }
        });

        // Called by the adapter when a row checkbox changes. It updates that row's flag and key,
        // then recomputes the select-all state.
        mAdapter.changeListener = new DownItemAdapter.OnItemCheckedChangeListener() {
            @Override
            public void onItemCheckedChanged(final int position, boolean isChecked) {
                CourseAndItem c = mCourseAndItems.get(position);
                if (isChecked) {
                    c.select = 1;
                    mSelectItems.add(c.type + "-" + c.vCourseID);
                } else {
                    c.select = 0;
                    mSelectItems.remove(c.type + "-" + c.vCourseID);
                }
                // Counts the finished rows. For example, with 3 finished rows and 3 keys the bar
                // shows checked with "取消全选", and with 2 of 3 it shows unchecked with "全选".
                int fSize = 0;
                for (CourseAndItem c1 : mCourseAndItems) {
                    if (c1.type == 1) {
                        fSize++;
                    }
                }
                if (mSelectItems.size() == fSize) {
                    cbSelect.setChecked(true);
                    tvSelect.setText("取消全选");
                } else {
                    cbSelect.setChecked(false);
                    tvSelect.setText("全选");
                }
                setDeleteText();
            }
        };
    }

    /**
     * Offline path. It blocks playback if a known expiry time has passed, and otherwise allows a
     * limited number of opens per course.
     */
    private void jumpWithLocalLimit(CourseAndItem andItem) {
        // expiredTime is compared in seconds with the current time. A value of 0 or less counts as
        // no known expiry, so the course is never blocked by this test.
        if (andItem.expiredTime > 0 && andItem.expiredTime < System.currentTimeMillis() / 1000) {
            XesToastUtils.showToast("课程已过期，不可继续学习");
        } else {
            int courseCount = mLocalCourseBll.getLoginLocalCourseCount(andItem.vCourseID);
            XesLog.dt(TAG, "onItemClick:courseCount=" + courseCount);
            // Counter example with a limit of 3: stored counts 0, 1 and 2 allow playback and are
            // saved as 1, 2 and 3, and at 3 the toast asks the user to go online. An online check
            // resets the count to 0.
            if (courseCount >= LocalCourseConfig.getlocalCourseCount()) {
                XesToastUtils.showToast("已达到最大访问次数，连接网络重新获取");
            } else {
                mLocalCourseBll.saveLoginLocalCourseCount(andItem.vCourseID, courseCount + 1);
                jumpToActivity(andItem);
            }
        }
    }

    private void jumpToActivity(CourseAndItem andItem) {
        // vCourseType is filled from the section's addition5 value when the row is built. 0
        // selects recorded video, and any other value is handled as live.
        if (andItem.vCourseType == 0) {//录播课视频加载
            handleRecordCourseJump(andItem);
        } else {//直播课视频加载
            String courseId = andItem.vCourseID;
            // Only live course IDs containing "lpb" are opened. For any other live ID the click
            // does nothing.
            if (courseId.contains("lpb")) {//直播回放
                Intent intent = new Intent(getActivity().getApplicationContext(), LocalCourseActivity.class);
                XrsBury.clickBury(getString(R.string.study_click_03_33_008), "", andItem.vCourseID, "");
                intent.putExtra("mCourseId", andItem.vCourseID);
                intent.putExtra("stuCouId", andItem.stuCoudId);
                // A planPattern of 40 selects the newRecordPlayBackvideo type; every other value
                // plays as livePlayBackvideo.
                intent.putExtra("videoType", andItem.planPattern == 40 ? "newRecordPlayBackvideo" : "livePlayBackvideo");
                startActivity(intent);
            }
        }
    }

    /**
     * 录播课视频加载
     */
    private void handleRecordCourseJump(CourseAndItem andItem) {
        Intent intent = new Intent(getActivity().getApplicationContext(), LocalCourseActivity.class);
        intent.putExtra("mCourseId", andItem.vCourseID);
        intent.putExtra("videoType", "tapedVideo");
        startActivity(intent);
    }

    /**
     * Switches the bottom bar and edit button between modes. Both branches cancel and then restart
     * the spread animation, whose direction comes from mAdapter.isEdit.
     */
    private void changeEditView(boolean isEdit) {
        if (isEdit) {
            tvDownload.setText("取消");
            vDownmanagerBottomSelect.setVisibility(View.VISIBLE);
            mSpreadView.cancel();
            mSpreadView.start();
        } else {
            // Leaving edit mode drops every selection, so each new edit session starts with
            // nothing selected.
            for (int i = 0; i < mCourseAndItems.size(); i++) {
                CourseAndItem courseAndItem = mCourseAndItems.get(i);
                if (courseAndItem.select == 1) {
                    courseAndItem.select = 0;
                }
            }
            mSelectItems.clear();
            cbSelect.setChecked(false);
            tvSelect.setText("全选");
            tvDownload.setText("编辑");
            setDeleteText();
            vDownmanagerBottomSelect.setVisibility(View.GONE);
            mSpreadView.cancel();
            mSpreadView.start();
        }
    }

    /**
     * Drives the edit-mode animation for the list. The left padding and the checkbox alpha follow
     * the animation progress, forward or backward depending on adapter.isEdit.
     */
    class DownSpreadView extends SpreadView {

        public DownSpreadView(ViewGroup v) {
            super(new GroupPaddLeftAnimationUpdate(v) {
                @Override
                public void onOtherViewAnimationUpdate(View v, float process) {
                    Object object = v.getTag();
                    if (object instanceof DownCourseAdapter.FinishHolder) {
                        DownCourseAdapter.FinishHolder holder = (DownCourseAdapter.FinishHolder) v.getTag();
                        // Only finished-course rows carry a checkbox. Its alpha follows the
                        // progress from 0 to 1, and before Honeycomb this is done with a
                        // zero-length AlphaAnimation that keeps its end state.
                        holder.selectCheck.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                            AlphaAnimation alpha = new AlphaAnimation(process, process);
                            alpha.setDuration(0);
                            alpha.setFillAfter(true);
                            holder.selectCheck.startAnimation(alpha);
                        } else {
                            holder.selectCheck.setAlpha(process);
                        }
                    } else {
                        DownloadHolder holder = (DownloadHolder) object;
                    }
                }

                @Override
                public boolean isPositiveOrNegative() {
                    // The direction follows edit mode: true while editing and false when leaving
                    // it.
                    return mAdapter.isEdit;
                }

                @Override
                public int getLeftPadding(float process) {
                    // Padding grows from 18 dp to 54 dp as progress goes from 0 to 1. For example,
                    // with density 2 and progress 0.5 it is (18 + 18) * 2 = 72 px.
                    return (int) ((18 + 36 * process) * mDensity);
                }

                @Override
                public View getAnimatorView(View v) {
                    Object object = v.getTag();
                    // Downloading rows animate their size text, and any other tag is cast to
                    // FinishHolder and animates its head layout.
                    if (object instanceof DownloadHolder) {
                        DownloadHolder holder = (DownloadHolder) object;
                        return holder.sizeText;
                    } else {
                        DownCourseAdapter.FinishHolder holder = (DownCourseAdapter.FinishHolder) object;
                        return holder.headlayout;
                    }
                }
            }, 300);
        }

        @Override
        public void setAnimatorStart(boolean start) {
            // Tells the adapter whether an animation is running.
            mAdapter.isAnimator = start;
        }
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Releases the adapter and unregisters the listener, so download callbacks stop
            // reaching this fragment's views.
            mAdapter.destroy();
        }
        mInstance.unregistAction(mAction);
    }

    /**
     * 编辑选中的本地缓存课程
     *
     * @param lCourseId 本地缓存课程对应的ID
     * @param status    本地缓存课程对应的status, 1代表已过期
     */
    private void editLocaCourse(final String lCourseId, int status) {
        switch (status) {
            case 1:
                VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                        1);
                verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLocalCourseBll.delOutofDateCourse(lCourseId);
                    }
                });
                verifyCancelAlertDialog.setCancelShowText("稍后再说").setVerifyShowText("删除过期课程").initInfo("本课程已过期，请您删除").showDialog();

                break;
            default:
                VerifyCancelAlertDialog verifyCancelAlertDialog1 = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false,
                        3);
                verifyCancelAlertDialog1.initInfo("您正在请假中，如需观看请去网站销假").showDialog();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept view from its parent so that onCreateView can return the same instance
        // under a new container.
        if (mView != null) {
            ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
        }
    }

    /**
     * One list row. It is either the downloading group (type 0), which gathers unfinished
     * sections, or a finished course (type 1) holding its completed sections together with a
     * running byte total in totalsize.
     */
    public static class CourseAndItem {
        public long expiredTime;
        public boolean vIsCourseOutOfDate = false;
        String TAG = "CourseAndItem";
        /**
         * 1 means selected for deletion and 0 means not selected. It must match whether the row's
         * key is in mSelectItems.
         */
        byte select = 0;
        int type = 1;
        public String vCourseTeacherData;
        public int planPattern;
        String vCourseName;
        String stuCoudId;
        boolean isQuality;
        /**
         * Course ID given to a downloading group created without course details.
         */
        static String NO_COURSE = "000000";
        final String vCourseID;
        ArrayList<VideoSection> segmentSets = new ArrayList<VideoSection>();
        long totalsize = 0;
        int vCourseType;

        public CourseAndItem(String mCourseID, String vCourseName,String vCourseTeacherData, String stuCoudId, int mCourseType, byte isQuality) {
            vCourseID = mCourseID;
            this.vCourseName = vCourseName;
            this.vCourseTeacherData=vCourseTeacherData;
            this.vCourseType = mCourseType;
            this.stuCoudId = stuCoudId;
            // Only a byte value of exactly 1 marks the course as quality, and any other value
            // leaves the field false.
            if (isQuality == 1) {
                this.isQuality = true;
            }
        }

        public CourseAndItem(String mCourseID, String vCourseName, String vCourseTeacherData,String stuCoudId, int mCourseType,byte isQuality,int planPattern) {
            vCourseID = mCourseID;
            this.vCourseName = vCourseName;
            this.vCourseTeacherData=vCourseTeacherData;
            this.vCourseType = mCourseType;
            this.stuCoudId = stuCoudId;
            if (isQuality == 1) {
                this.isQuality = true;
            }
            this.planPattern = planPattern;
        }

        /**
         * Builds a downloading-group placeholder labelled "下载中" (downloading), used when the group
         * must be inserted ahead of existing finished rows.
         */
        public CourseAndItem() {
            vCourseName = "下载中";
            vCourseID = NO_COURSE;
        }

        /**
         * Counts distinct chapter IDs by linear search. For example, sections in chapters a, a and
         * b give 2, and an empty list gives 0.
         */
        public int getVideoChapterCount(){
            if(segmentSets == null || segmentSets.size() <= 0){
                return 0;
            }
            List<String> vChapterIds = new ArrayList<>();
            for(VideoSection section : segmentSets){
                if(!vChapterIds.contains(section.getvChapterID())){
                    vChapterIds.add(section.getvChapterID());
                }
            }
            return vChapterIds.size();
        }

        /**
         * Rows are equal when their course IDs match, whatever their type or contents.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof CourseAndItem)) {
                return false;
            }
            CourseAndItem o = (CourseAndItem) obj;
            return vCourseID.equals(o.vCourseID);
        }

        @Override
        public int hashCode() {
            return vCourseID.hashCode();
        }

        /**
         * Ignores a section that is already present according to VideoSection.equals. Otherwise it
         * adds the section's size to totalsize, and any section whose out-of-date value is
         * non-zero marks the whole row as out of date.
         */
        void addItems(VideoSection di, String from) {
            if (segmentSets.contains(di)) {
                String msg = "addItems:vCourseName=" + vCourseName + ",di=" + di;
                for (int i = 0; i < segmentSets.size(); i++) {
                    if (segmentSets.get(i).equals(di)) {
                        msg += ",equals:i=" + i;
                        break;
                    }
                }
                return;
            }
            totalsize += di.getTotalSize();
            if (di.getvIsCourseOutOfDate() != 0) {//判断是否过期
                vIsCourseOutOfDate = true;
            }
            segmentSets.add(di);
        }

        /**
         * Subtracts the size only when the section was actually removed, so totalsize stays
         * consistent when remove is called for a section that is not in the list.
         */
        boolean remove(VideoSection di) {
            boolean contains = segmentSets.remove(di);
            if (contains) {
                totalsize -= di.getTotalSize();
            }

            return contains;
        }

        /**
         * 删除后,再添加到列表第一个位置.
         */
        void moveToFirstItems(VideoSection di, String from) {
            remove(di);
            totalsize += di.getTotalSize();
            boolean contains = segmentSets.contains(di);
            segmentSets.add(0, di);
        }
    }

    /**
     * Receives DownLoadInstance events for VideoSection items. Except onPause, the handlers that
     * change the list or views post their work to mHandler so that row and view updates happen on
     * the main thread.
     */
    class SegAction implements SegmentSetAction<VideoSection> {

        @Override
        public boolean acceptType(SegmentSet bd) {
            return bd instanceof VideoSection;
        }

        @Override
        public void onRemoteException(DownLoadInstance.ErrorRunnable r) {

        }

        /**
         * Full reload. It first sets the empty view, the edit button and the bottom bar from
         * whether any section has finished, then clears the rows and selection and rebuilds them
         * from the sorted sections.
         */
        @Override
        public void onAddAll(final List<VideoSection> segmentSets) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean hasFinish = false;
                    if (!segmentSets.isEmpty()) {
                        for (int i = 0; i < segmentSets.size(); i++) {
                            VideoSection videoSection = segmentSets.get(i);
                            if (videoSection.isSuccess()) {
                                hasFinish = true;
                                break;
                            }
                        }
                    }
                    if (segmentSets.isEmpty()) {
                        // With no sections at all the page shows its no-data layout and hides both
                        // editing controls.
                        vlocalLayout.setVisibility(View.VISIBLE);
                        tvDownload.setVisibility(View.GONE);
                        vDownmanagerBottomSelect.setVisibility(View.GONE);
                    } else {
                        if (hasFinish == false) {
                            vlocalLayout.setVisibility(View.GONE);
                            tvDownload.setVisibility(View.GONE);
                        } else {
                            vlocalLayout.setVisibility(View.GONE);
                            tvDownload.setVisibility(View.VISIBLE);
                            if (mAdapter.isEdit) {
                                vDownmanagerBottomSelect.setVisibility(View.VISIBLE);
                            } else {
                                vDownmanagerBottomSelect.setVisibility(View.GONE);
                            }
                        }
                    }
                    mCourseAndItems.clear();
                    mSelectItems.clear();
                    cbSelect.setChecked(false);
                    tvSelect.setText("全选");
                    setDeleteText();
                    // Sorting must come before filterItem. In onAddAll mode filterItem appends
                    // finished rows in the order their first section appears, so this order
                    // becomes the row order.
                    sortVideoSectionByTime(segmentSets);
                    for (int i = 0; i < segmentSets.size(); i++) {
                        VideoSection videoSection = segmentSets.get(i);
                        filterItem(videoSection, "onAddAll");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onAdd(final VideoSection segmentSet) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter.isEdit) {
                        vDownmanagerBottomSelect.setVisibility(View.VISIBLE);
                    } else {
                        vDownmanagerBottomSelect.setVisibility(View.GONE);
                    }
                    vlocalLayout.setVisibility(View.GONE);
                    tvDownload.setVisibility(View.VISIBLE);
                    filterItem(segmentSet, "onAdd");
                    mAdapter.notifyDataSetChanged();
                }
            });
        }


        /**
         * Files one section into a row. Finished sections go to the type 1 row for their course,
         * which is created if needed, and unfinished sections that are not deleted go to the
         * downloading group at index 0. Deleted sections change nothing.
         */
        private void filterItem(VideoSection segmentSet, String from) {
            String msg = "filterItem:segmentSet=" + segmentSet + ",state=" + (int) segmentSet.state;
            String vCourseID = segmentSet.getvCourseID();
            if (segmentSet.isSuccess()) {
                msg += "(Success)";
                CourseAndItem courseAndItem = null;
                for (int i = 0; i < mCourseAndItems.size(); i++) {
                    final CourseAndItem c = mCourseAndItems.get(i);
                    if (c.type != 1) {
                        continue;
                    }
                    if (c.vCourseID.equals(vCourseID)) {
                        msg += "find:i=" + i + ",c=" + c.vCourseName;
                        courseAndItem = c;
                        break;
                    }
                }
                if (courseAndItem == null) {
                    courseAndItem = new CourseAndItem(vCourseID, segmentSet.getvCourseName(),segmentSet.getvCourseTeacherData(), segmentSet.getStuCouId(), segmentSet.getAddition5(), segmentSet.getAddition6(),segmentSet.getPlanPattern());
                    courseAndItem.expiredTime = segmentSet.expiredTime;
                    courseAndItem.type = 1;
                    // During a full reload new finished rows are appended in the sorted order.
                    // Single events insert them at the top, right after the downloading group when
                    // that group occupies index 0.
                    if (from.equals("onAddAll")) {
                        mCourseAndItems.add(courseAndItem);
                    } else {
                        if (mCourseAndItems.size() > 0 && mCourseAndItems.get(0).type == 0) {
                            mCourseAndItems.add(1, courseAndItem);
                        } else {
                            mCourseAndItems.add(0, courseAndItem);
                        }

                    }
                    tvSelect.setText("全选");
                    cbSelect.setChecked(false);
                    msg += "not find:chapterAndItem=" + courseAndItem.vCourseName;
                }
                int items = courseAndItem.segmentSets.size();
                int size = mCourseAndItems.size();
                courseAndItem.addItems(segmentSet, from + ",success");

            } else if (!segmentSet.isDelete()) {
                msg += "(Down)";
                CourseAndItem mfc = null;
                // An empty list gets a group built from this section's course details. A list that
                // starts with a finished row gets a generic placeholder group inserted at index 0.
                if (mCourseAndItems.isEmpty()) {
                    mfc = new CourseAndItem(vCourseID, segmentSet.getvCourseName(),segmentSet.getvCourseTeacherData(), segmentSet.getStuCouId(), segmentSet.getAddition5(), segmentSet.getAddition6(),segmentSet.getPlanPattern());
                    mfc.expiredTime = segmentSet.expiredTime;
                    mfc.type = 0;
                    mCourseAndItems.add(mfc);
                    msg += ",empty:c=" + mfc.vCourseName;
                } else {
                    CourseAndItem c = mCourseAndItems.get(0);
                    if (c.type == 0) {
                        mfc = c;
                        msg += "fist:c=" + mfc.vCourseName;
                    } else {
                        mfc = new CourseAndItem();
                        mfc.type = 0;
                        mfc.planPattern = segmentSet.getPlanPattern();
                        mCourseAndItems.add(0, mfc);
                        msg += ",add fist:c=" + mfc.vCourseName;
                    }
                }
                // Paused sections are appended to the group. A running section moves to the front,
                // and its chapter name becomes the group label.
                if (segmentSet.isPause()) {
                    mfc.addItems(segmentSet, from + ",download.pause:downstate=" + segmentSet.getDownState());
                } else {
                    mfc.vCourseName = segmentSet.getvChapterName();
                    mfc.moveToFirstItems(segmentSet, from + ",download.run:downstate=" + segmentSet.getDownState());
                }
                int items = mfc.segmentSets.size();
                int size = mCourseAndItems.size();
                // After filing an unfinished section, every download is paused with pauseAll(1)
                // when the chosen storage has 501 MB or less free.
                if (!canDownload()) {
                    DownLoadInstance.getInstance().pauseAll(1);
                }
            } else {
                int downstate = segmentSet.downstate;
            }
        }

        @Override
        public void prepare(VideoSection segmentSet, PrepareCall call) {

        }

        @Override
        public void onStart(final VideoSection item) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    filterItem(item, "onStart");
                    mAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onPause(final VideoSection item) {
            if (item.pauseType != 3) {
                item.setPause(1);
            }
        }

        @Override
        public void onFinish(final VideoSection segmentSet) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = "onFinish:segmentSet=" + segmentSet + ",courseAndItems=" + mCourseAndItems.size();
                    if (!mCourseAndItems.isEmpty()) {
                        CourseAndItem c = mCourseAndItems.get(0);
                        if (c.type == 0) {
                            msg += ",remove=" + c.remove(segmentSet);
                            filterItem(segmentSet, "onFinish");
                            tvDownload.setVisibility(View.VISIBLE);
                            // Saves the visible state so that the next onResume does not hide the
                            // edit button again.
                            downloadVisibility = tvDownload.getVisibility();
                            if (c.segmentSets.isEmpty()) {
                                mCourseAndItems.remove(0);
                                mSelectItems.remove(c.type + "-" + c.vCourseID);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public boolean onDelete(final VideoSection segmentSet) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String msg = "onDelete:segmentSet=" + segmentSet + ",chapterAndItems.size=" + mCourseAndItems.size();
                    for (int i = mCourseAndItems.size() - 1; i >= 0; i--) {
                        CourseAndItem c = mCourseAndItems.get(i);
                        switch (c.type) {
                            case 0://下载中
                                msg += ",down";
                                break;
                            case 1://已完成
                                msg += ",finish";
                                break;
                        }
                        ArrayList<VideoSection> items = c.segmentSets;
                        int itemsize = items.size();
                        boolean remove = c.remove(segmentSet);
                        if (remove) {
                            boolean contains = items.contains(segmentSet);
                            msg += ",vCourseName=" + c.vCourseName + ",contains=" + contains;
                        }
                        msg += ",items.remove=" + remove + ",items=" + itemsize + "," + items.size();
                        if (items.isEmpty()) {
                            msg += ",isSpace";
                            mSelectItems.remove(c.type + "-" + c.vCourseID);
                            mCourseAndItems.remove(i);
                        }
                        // Stops after the first successful removal, so a section is taken out of
                        // at most one row per event.
                        if (remove) {
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    setDeleteText();
                    // When no rows remain, the page returns to its empty state and edit mode is
                    // turned off.
                    if (mCourseAndItems.isEmpty()) {
                        vlocalLayout.setVisibility(View.VISIBLE);
                        tvDownload.setText("编辑");
                        tvDownload.setVisibility(View.GONE);
                        vDownmanagerBottomSelect.setVisibility(View.GONE);
                        mAdapter.isEdit = false;
                    }
                }
            });
            return false;
        }

        @Override
        public void onSizeChange(long total) {
            if (!mCourseAndItems.isEmpty()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (!AppBll.getInstance().isAlreadyLogin()) {
                        }
                    }
                });
            }
        }

        @Override
        public void onError(VideoSection segmentSet, int errorcode) {
        }

        /**
         * Reorders in place so that finished courses with larger time values come first. Each
         * course is keyed by the minimum, over its finished sections, of totaltime when that
         * exceeds startTime, and of totaltime + startTime otherwise.
         */
        void sortVideoSectionByTime(List<VideoSection> videoSections) {
            HashMap<String, Long> hashMap = new HashMap<>();
            for (int i = 0; i < videoSections.size(); i++) {
                VideoSection videoSection = videoSections.get(i);
                if (videoSection.isSuccess()) {
                    if (hashMap.containsKey(videoSection.getvCourseID())) {
                        long add;
                        if (videoSection.totaltime > videoSection.startTime) {
                            add = videoSection.totaltime;
                        } else {
                            add = (videoSection.totaltime + videoSection.startTime);
                        }
                        if (hashMap.get(videoSection.getvCourseID()) != null) {
                            if (add < hashMap.get(videoSection.getvCourseID())) {
                                hashMap.put(videoSection.getvCourseID(), add);
                            }
                        } else {
                            hashMap.put(videoSection.getvCourseID(), add);
                        }
                    } else {
                        long add;
                        if (videoSection.totaltime > videoSection.startTime) {
                            add = videoSection.totaltime;
                        } else {
                            add = (videoSection.totaltime + videoSection.startTime);
                        }
                        hashMap.put(videoSection.getvCourseID(), add);
                    }
                }
            }
            // Each pass picks the course with the smallest value and moves its first finished
            // section to index 0, so the course moved last ends up first. For example, with A =
            // 100 and B = 300, A is moved first and then B, giving the order B, A.
            while (!hashMap.isEmpty()) {
                String key = null;
                long min = 0;
                for (Map.Entry<String, Long> entry : hashMap.entrySet()) {
                    // min == 0 also means nothing chosen yet, so an entry whose value is 0 is
                    // replaced by the entry iterated right after it.
                    if (min == 0) {
                        key = entry.getKey();
                        min = entry.getValue();
                    } else {
                        if (entry.getValue() < min) {
                            key = entry.getKey();
                            min = entry.getValue();
                        }
                    }
                }

                for (int i = 0; i < videoSections.size(); i++) {
                    VideoSection videoSection = videoSections.get(i);
                    if (videoSection.isSuccess() && TextUtils.equals(key, videoSection.getvCourseID())) {
                        videoSections.remove(i);
                        videoSections.add(0, videoSection);
                        break;
                    }
                }
                hashMap.remove(key);
            }
        }


        @Override
        public String toString() {
            return "DownLoadCourseFragment";
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Counts rows with select == 1. With none it shows "删除" (delete) in the COLOR_999999 resource,
     * and with, for example, 2 it shows "删除 (2) " in COLOR_F13232.
     */
    private void setDeleteText() {
        int selectCount = 0;
        for (int i = 0; i < mCourseAndItems.size(); i++) {
            CourseAndItem courseAndItem = mCourseAndItems.get(i);
            if (courseAndItem.select == 1) {
                selectCount++;
            }
        }

        if (selectCount == 0) {
            tvDelete.setText("删除");
            tvDelete.setTextColor(ContextManager.getApplication().getResources().getColor(R.color.COLOR_999999));
        } else {
            tvDelete.setText("删除 (" + selectCount + ") ");
            tvDelete.setTextColor(ContextManager.getApplication().getResources().getColor(R.color.COLOR_F13232));
        }
    }


    /**
     * 判断下载目录的剩余空间是否大于501M
     */
    public boolean canDownload() {
        // Free space is in MB. When the saved download_select path differs from the external
        // storage directory, that path's free bytes are read instead and divided by 1024 twice.
        long space = XesSDCardUtils.getFreeSpaceByM();

        String downloadPath = mShareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1);

        if (!XesStorageUtils.getExternalStorageDirectory().getPath().equals(downloadPath)) {
            File file = new File(downloadPath);
            space = file.getFreeSpace() / 1024L / 1024L;
        }

        // The check is strictly greater than 501, so 502 MB passes and 501 MB fails.
        if (space > 501L) {
            return true;
        } else {
            return false;
        }
    }
}
