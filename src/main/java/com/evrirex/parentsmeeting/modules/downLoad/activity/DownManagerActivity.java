/*
 * Lists the sections still downloading, mirrors the download engine's callbacks into that list,
 * and lets the user pause, resume, select and delete them. In onCreate the activity registers
 * SegAction with the shared DownLoadInstance, and onDestroy unregisters it. SegAction's callbacks
 * post onto a main-looper handler and keep mSegmentSets, selectItems and the adapter in step. When
 * a download reports a code ending in 403, SegAction fetches a fresh address and key, saves them
 * and restarts the section, with retryTimesMap limiting how often this happens. Each start passes
 * through canDownload, which checks the network and a 501 MB free-space floor on the chosen
 * storage path; edit mode, toggled through changeViewShow, swaps the bottom bar and animates the
 * row checkboxes with DownSpreadView.
 */
package com.evrirex.parentsmeeting.modules.downLoad.activity;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesSDCardUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.DownLoadInstance;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.PrepareCall;
import com.evrirex.parentsmeeting.modules.downLoad.business.local.SegmentSetAction;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.DownloadProvider;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.config.DownloadConfig;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.DownloadHolder;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LargeClassVideoPathEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetFlv;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpResponseParser;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.GroupPaddLeftAnimationUpdate;
import com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview.SpreadView;
import com.evrirex.parentsmeeting.modules.downLoad.widget.warningdialog.WarningDialog;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for downloads in progress. All list and label state is touched only on the main thread;
 * engine callbacks reach it through handler, and background threads reach it through View.post.
 */
public class DownManagerActivity extends XesBaseActivity {
    private static final String TAG = "DownManagerActivity";
    /**
     * Bound to adapter in onCreate; row clicks index into mSegmentSets by position, so the adapter
     * must list mSegmentSets in the same order.
     */
    ListView listView;
    /**
     * Screen density captured in onCreate; DownSpreadView multiplies its dp padding by it to get
     * pixels.
     */
    float density;
    DownSpreadView spreadView;
    /**
     * Toggles edit mode; its text reads "编辑" outside edit mode and "取消" inside it.
     */
    TextView downloadEdit;
    TextView pauseallText;
    TextView restartallText;
    /**
     * Bottom bar with select-all and delete, shown only in edit mode and in place of
     * downmanagerBottomTotal.
     */
    View downmanagerBottomSelect;
    /**
     * Bottom bar with the used and free storage text, shown outside edit mode.
     */
    View downmanagerBottomTotal;
    View downmanagerTop;
    LinearLayout llSelect;
    CheckBox selectCheck;
    TextView selectText;
    TextView deleteTxt;
    /**
     * Shares the mSegmentSets list object with this activity, so changes to the list appear after
     * notifyDataSetChanged; its isEdit flag is the one source of truth for edit mode.
     */
    DownItemAdapter adapter;
    /**
     * Shared download engine; every start, pause, restart and delete goes through it, and it calls
     * back into action.
     */
    DownLoadInstance instance = DownLoadInstance.getInstance();
    /**
     * Bound to the main looper because the engine may invoke SegAction from other threads, and
     * views may only be changed on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * uniqueIdentify values of the rows the user has checked. Comparing its size with
     * mSegmentSets.size() decides between the "全选" and "取消全选" labels, and the size also appears in
     * the delete button text.
     */
    HashSet<String> selectItems = new HashSet<>();
    LinearLayout llNodata;
    RelativeLayout rlData;
    TextView tvTotalInfo;
    TextView tvUsedInfo;
    private DBManager mDBManager;
    private LocalCourseDao mLocalCourseDao;
    /**
     * Unfinished sections shown in the list; finished ones are filtered out on arrival and removed
     * when they complete.
     */
    private ArrayList<VideoSection> mSegmentSets = new ArrayList<>();
    /**
     * Registered with instance in onCreate and unregistered in onDestroy, so callbacks stop once
     * the screen is gone.
     */
    private SegmentSetAction<VideoSection> action = new SegAction();
    private DownLoadHttpManager downLoadHttpManager = new DownLoadHttpManager(ContextManager.getContext());
    private DownLoadHttpResponseParser downLoadHttpResponseParser = new DownLoadHttpResponseParser();
    //刷新失败的重试次数，key 为 vSectionID，value 为已重试次数
    private HashMap<String, Integer> retryTimesMap = new HashMap<>();

    /**
     * Listener that receives engine events for VideoSection items only and turns them into list
     * changes and address refreshes.
     */
    class SegAction implements SegmentSetAction<VideoSection> {
        @Override
        public boolean acceptType(SegmentSet segmentSet) {
            // Lets the engine route only VideoSection events to this listener.
            return segmentSet instanceof VideoSection;
        }

        /**
         * Called with the engine's full set of sections; it rebuilds the list from scratch instead
         * of merging into it.
         */
        @Override
        public void onAddAll(final List<VideoSection> segmentSets) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // With no sections at all, the edit button, the top pause/start bar and both
                    // bottom bars are hidden. Otherwise the top bar is shown, and the bottom bar
                    // that fits the current edit mode is shown.
                    if (segmentSets.isEmpty()) {
                        downloadEdit.setVisibility(View.GONE);
                        downmanagerTop.setVisibility(View.GONE);
                        downmanagerBottomTotal.setVisibility(View.GONE);
                        downmanagerBottomSelect.setVisibility(View.GONE);
                    } else {
                        downloadEdit.setVisibility(View.VISIBLE);
                        downmanagerTop.setVisibility(View.VISIBLE);
                        if (adapter.isEdit) {
                            downmanagerBottomSelect.setVisibility(View.VISIBLE);
                            downmanagerBottomTotal.setVisibility(View.GONE);
                        } else {
                            downmanagerBottomSelect.setVisibility(View.GONE);
                            downmanagerBottomTotal.setVisibility(View.VISIBLE);
                        }
                    }
                    // The old adapter rows, the list and the selection are all dropped before
                    // refilling, so a repeated onAddAll never leaves duplicates or stale checks
                    // behind.
                    adapter.destroy();
                    mSegmentSets.clear();
                    selectItems.clear();
                    selectText.setText("全选");
                    selectCheck.setChecked(false);
                    if (selectItems.size() > 0) {
                        deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_F13232));
                        deleteTxt.setText("删除 (" + selectItems.size() + ") ");
                    } else {
                        deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_999999));
                        deleteTxt.setText("删除");
                    }
                    int size = segmentSets.size();
                    // Copies only the sections that are not yet finished. For example, if 5 arrive
                    // and 2 are finished, 3 rows are shown.
                    for (int i = 0; i < segmentSets.size(); i++) {
                        VideoSection segmentSet = segmentSets.get(i);
                        if (segmentSet.isSuccess()) {
                            continue;
                        }
                        mSegmentSets.add(segmentSet);
                    }
                    // Checks free space against the whole incoming list; at 501 MB or less, every
                    // section in it is paused on a background thread.
                    canDownload(segmentSets);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onAdd(final VideoSection segmentSet) {
            if (segmentSet.isSuccess()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Makes the data layout visible and hides the empty layout, since the list may
                    // have been empty before this add.
                    if (adapter.isEdit) {
                        downmanagerBottomSelect.setVisibility(View.VISIBLE);
                        downmanagerBottomTotal.setVisibility(View.GONE);
                    } else {
                        downmanagerBottomSelect.setVisibility(View.GONE);
                        downmanagerBottomTotal.setVisibility(View.VISIBLE);
                    }
                    downmanagerTop.setVisibility(View.VISIBLE);
                    downloadEdit.setVisibility(View.VISIBLE);
                    llNodata.setVisibility(View.GONE);
                    rlData.setVisibility(View.VISIBLE);
                    mSegmentSets.add(segmentSet);
                    List<VideoSection> lstSegmentSet = new ArrayList<>();
                    lstSegmentSet.add(segmentSet);
                    // Applies the free-space check to the new section alone, so only that section
                    // is paused when storage is low.
                    canDownload(lstSegmentSet);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onPause(VideoSection segmentSet) {
            if (segmentSet.pauseType != 3) {
                segmentSet.setPause(1);
            }
        }

        @Override
        public void onError(VideoSection segmentSet, int errorCode) {
            DownloadLogReporter.reportLog(getClass().getSimpleName(), segmentSet.getvSectionID(), "onError errorCode = " + errorCode);
            int errorCodeInt = errorCode % 1000;
            if (errorCodeInt == 403) {
                // 视频下载 403 需要重新获取视频下载地址
                updateVideoPath(segmentSet);
            }
        }

        /**
         * 更新下载地址
         *
         * @param section
         */
        public void updateVideoPath(final VideoSection section) {
            if (section instanceof SegmentSetFlv) {
                SegmentSetFlv segmentSetFlv = (SegmentSetFlv) section;
                updateFlvPath(segmentSetFlv);
            } else if (section instanceof SegmentSetM3u8) {
                SegmentSetM3u8 segmentSetM3u8 = (SegmentSetM3u8) section;
                updateM3u8Path(segmentSetM3u8);
            }

        }

        /**
         * 更新 flv 下载链接
         *
         * @param segmentSetFlv
         */
        private void updateFlvPath(final SegmentSetFlv segmentSetFlv) {
            if (retryTimesMap.containsKey(segmentSetFlv.getvSectionID())) {
                int retryTime = retryTimesMap.get(segmentSetFlv.getvSectionID());
                if (retryTime >= 1) {
                    return;
                }
            }
            // First branch: addition7 is "0" and the plan pattern is not 40, so the address comes
            // back from the deductStuGold request.
            if ("0".equals(segmentSetFlv.getAddition7()) && segmentSetFlv.getPlanPattern() != 40) {
                String vSectionID = String.valueOf(segmentSetFlv.getvSectionID());
                final String vStuCourseID = segmentSetFlv.getStuCouId();
                final String finalLiveId;
                final boolean finalIsTutor;
                // Section IDs with a "_t" suffix are tutor sections. For "123_t", the live ID sent
                // is "123" and the response map is read under "123_t"; for "123", both are "123".
                if (vSectionID.endsWith("_t")) {
                    finalLiveId = vSectionID.replace("_t", "");
                    finalIsTutor = true;
                } else {
                    finalLiveId = vSectionID;
                    finalIsTutor = false;
                }
                downLoadHttpManager.deductStuGold(UserBll.getInstance().getMyUserInfoEntity().getEnstuId()
                        , vStuCourseID, "", 1, finalLiveId, new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                // Only onPmSuccess is handled here. When the parser returns null
                                // or the map has no entry for the key, nothing is stored and the
                                // section is not restarted.
                                VideoResultEntity videoResultEntity = downLoadHttpResponseParser.deductStuGoldParser(vStuCourseID, "", responseEntity);
                                if (finalIsTutor) {
                                    if (videoResultEntity != null) {
                                        VideoSectionEntity videoSectionEntity = videoResultEntity.getMapVideoSectionEntity().get(finalLiveId + "_t");
                                        if (videoSectionEntity != null) {
                                            // Order matters: videoWebPath is set before
                                            // updateSegmentSet persists the section and before
                                            // restart hands it back to the engine, so the new
                                            // address is the one downloaded.
                                            segmentSetFlv.videoWebPath = videoSectionEntity.getVideoWebPath();
                                            String encryptInfo = videoSectionEntity.getEncryptInfo();
                                            updateVideoEncryptKey(segmentSetFlv, encryptInfo);
                                            updateSegmentSet(segmentSetFlv);
                                            restart(segmentSetFlv);
                                        }
                                    }
                                } else {
                                    if (videoResultEntity != null) {
                                        VideoSectionEntity videoSectionEntity = videoResultEntity.getMapVideoSectionEntity().get(finalLiveId);
                                        if (videoSectionEntity != null) {
                                            segmentSetFlv.videoWebPath = videoSectionEntity.getVideoWebPath();
                                            String encryptInfo = videoSectionEntity.getEncryptInfo();
                                            updateVideoEncryptKey(segmentSetFlv, encryptInfo);
                                            updateSegmentSet(segmentSetFlv);
                                            restart(segmentSetFlv);
                                        }
                                    }
                                }

                            }
                        });
            } else if (segmentSetFlv.getPlanPattern() == 40) {
                String fid = segmentSetFlv.fid;
                if (TextUtils.isEmpty(fid)) {
                    fid = segmentSetFlv.videoWebPath;
                }
                downLoadHttpManager.getVideoPathForNewRecord(fid, 1, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject obj = (JSONObject) responseEntity.getJsonObject();
                        if (obj != null) {
                            String fidMix = obj.optString("fid");
                            try {

                                // Only the first entry of "addrs" is used. An empty array or a
                                // blank "addr" leaves the section untouched and not restarted.
                                JSONArray jsonArray = obj.getJSONArray("addrs");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    if (jsonObject != null) {
                                        String addr = jsonObject.optString("addr");
                                        if (!TextUtils.isEmpty(addr)) {
                                            segmentSetFlv.videoWebPath = addr;
                                            JSONObject encInfo = obj.optJSONObject("encInfo");
                                            String aesKey = "";
                                            // The whole encInfo JSON becomes the stored key only
                                            // when its isEnc is 1; otherwise an empty key is
                                            // stored and a debug event records the unencrypted
                                            // fid.
                                            if (encInfo != null && encInfo.optInt("isEnc",0) == 1) {
                                                aesKey = encInfo.toString();
                                            }
                                            if (TextUtils.isEmpty(aesKey)) {
                                                UmsAgentManager.umsAgentDebug(mContext, "getFidUrlMix", "新录播下载失败未加密 fid = " + fidMix);
                                            }
                                            updateVideoEncryptKey(segmentSetFlv, aesKey);
                                            updateSegmentSet(segmentSetFlv);
                                            restart(segmentSetFlv);
                                        }
                                    }


                                }
                            } catch (JSONException e) {
                                // A missing "addrs" array throws JSONException here, and it is
                                // swallowed; the section stays as it was.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // Any other plan pattern uses the large-class endpoint with the section ID parsed
                // as an int.
                int planVersion = BigLiveConfig.getPlanVersion();
                ArrayList<Integer> liveId = new ArrayList<>();
                try {
                    // A non-numeric section ID throws NumberFormatException, which is caught here,
                    // and the request is then sent with an empty ID list.
                    liveId.add(Integer.parseInt(segmentSetFlv.getvSectionID()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                downLoadHttpManager.getVideoPathForLarge(3, liveId, planVersion, 1, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // Looks up the parsed map by the string section ID. The first MP4 path
                        // becomes the new address, and the entry is skipped when it is missing or
                        // has no paths.
                        Map<String, LargeClassVideoPathEntity> lentitys = downLoadHttpResponseParser.largeVideoPathParser(responseEntity);
                        if (lentitys != null) {
                            String id = segmentSetFlv.getvSectionID();
                            LargeClassVideoPathEntity lentity = lentitys.get(id);
                            if (lentity != null && XesEmptyUtils.isNotEmpty(lentity.getMp4Path())) {
                                segmentSetFlv.videoWebPath = lentity.getMp4Path().get(0);
                                String aesKey = "";
                                // The key is kept only when encInfo is non-empty and isEnc equals
                                // 1; an empty key still overwrites the stored one.
                                if (!TextUtils.isEmpty(lentity.getEncInfo()) && lentity.getIsEnc() == 1) {
                                    aesKey = lentity.getEncInfo();
                                }
                                if (TextUtils.isEmpty(aesKey)) {
                                    UmsAgentManager.umsAgentDebug(mContext, "getFidUrlMix", "回放视频下载失败未加密 planid = " + id);
                                }
                                updateVideoEncryptKey(segmentSetFlv, aesKey);
                                updateSegmentSet(segmentSetFlv);
                                restart(segmentSetFlv);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Saves the new encryption info on the local section record found by uniqueIdentify. The
         * DAO is created lazily on first use, and a write happens only when the stored value
         * differs, so an unchanged key costs no update.
         */
        private void updateVideoEncryptKey(VideoSection segmentSet, String encryptInfo) {
            if (mLocalCourseDao == null) {
                if (mDBManager == null) {
                    mDBManager = DBManager.getInstance();
                }
                mLocalCourseDao = new LocalCourseDao(mDBManager.getDbUtils());
            }
            LocalVideoSectionEntity localVideoSectionEntity = mLocalCourseDao.findVideoSection(segmentSet.uniqueIdentify);
            // Sections with no local record are skipped without error.
            if (localVideoSectionEntity != null) {
                if (!TextUtils.equals(localVideoSectionEntity.getEncryptInfo(), encryptInfo)) {
                    localVideoSectionEntity.setEncryptInfo(encryptInfo);
                    mLocalCourseDao.updateVideoSection(localVideoSectionEntity);
                }
            }
        }

        /**
         * 更新 m3u8 下载链接
         *
         * @param segmentSetM3u8
         */
        private void updateM3u8Path(final SegmentSetM3u8 segmentSetM3u8) {
            if (retryTimesMap.containsKey(segmentSetM3u8.getvSectionID())) {
                int retryTime = retryTimesMap.get(segmentSetM3u8.getvSectionID());
                if (retryTime >= 1) {
                    return;
                }
            }
            int planVersion = BigLiveConfig.getPlanVersion();
            ArrayList<Integer> liveId = new ArrayList<>();
            try {
                // Parsed before branching even though only the large-class request uses it; a bad
                // ID leaves the list empty, just as in the FLV path.
                liveId.add(Integer.parseInt(segmentSetM3u8.getvSectionID()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (segmentSetM3u8.getPlanPattern() == 40) {
                String fid = segmentSetM3u8.fid;
                if (TextUtils.isEmpty(fid)) {
                    // With no fid, the current m3u8url is sent as the lookup key instead.
                    fid = segmentSetM3u8.m3u8url;
                }
                downLoadHttpManager.getVideoPathForNewRecord(fid, 1, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject obj = (JSONObject) responseEntity.getJsonObject();
                        if (obj != null) {
                            String fidMix = obj.optString("fid");
                            try {
                                JSONArray jsonArray = obj.getJSONArray("addrs");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    if (jsonObject != null) {
                                        String addr = jsonObject.optString("addr");
                                        if (!TextUtils.isEmpty(addr)) {
                                            JSONObject encInfo = obj.optJSONObject("encInfo");
                                            // Replaces the playlist address with the first
                                            // returned "addr" before the key is saved and the
                                            // section is persisted and restarted.
                                            segmentSetM3u8.m3u8url = addr;
                                            String aesKey = "";
                                            if (encInfo != null&&encInfo.optInt("isEnc",0) == 1) {
                                                aesKey = encInfo.toString();
                                            }
                                            if (TextUtils.isEmpty(aesKey)) {
                                                UmsAgentManager.umsAgentDebug(mContext, "getFidUrlMix", "新录播下载失败未加密 fid = " + fidMix);
                                            }
                                            updateVideoEncryptKey(segmentSetM3u8, aesKey);
                                            updateSegmentSet(segmentSetM3u8);
                                            restart(segmentSetM3u8);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                downLoadHttpManager.getVideoPathForLarge(3, liveId, planVersion, 1, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        Map<String, LargeClassVideoPathEntity> lentitys = downLoadHttpResponseParser.largeVideoPathParser(responseEntity);
                        if (lentitys != null) {
                            String id = segmentSetM3u8.getvSectionID();
                            LargeClassVideoPathEntity lentity = lentitys.get(id);
                            if (lentity != null && XesEmptyUtils.isNotEmpty(lentity.getMp4Path())) {
                                // The first entry of the large-class MP4 path list replaces
                                // m3u8url for this section.
                                segmentSetM3u8.m3u8url = lentity.getMp4Path().get(0);
                                String aesKey = "";
                                if (!TextUtils.isEmpty(lentity.getEncInfo()) && lentity.getIsEnc() == 1) {
                                    aesKey = lentity.getEncInfo();
                                }
                                if (TextUtils.isEmpty(aesKey)) {
                                    UmsAgentManager.umsAgentDebug(mContext, "getFidUrlMix", "回放视频下载失败未加密 planid = " + id);
                                }
                                updateVideoEncryptKey(segmentSetM3u8, aesKey);
                                updateSegmentSet(segmentSetM3u8);
                                restart(segmentSetM3u8);
                            }
                        }
                    }
                });
            }

        }

        /**
         * Persists the changed FLV section through the provider; failures are printed, not thrown,
         * so restart still runs after a failed save.
         */
        private void updateSegmentSet(SegmentSetFlv segmentSetFlv) {
            try {
                DownloadProvider.updateSegmentSetFlv(BaseApplication.getContext(), segmentSetFlv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * M3U8 counterpart of the FLV overload, with failures also swallowed.
         */
        private void updateSegmentSet(SegmentSetM3u8 segmentSetM3u8) {
            try {
                DownloadProvider.updateSegmentSet(BaseApplication.getContext(), segmentSetM3u8);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Restarts only a section in down state 5 whose errorCode equals
         * DownloadConfig.ERROR_CODE_FORBIDDEN, and then raises its retry count; other sections
         * keep their new address and wait for a manual start. Because the count rises only after a
         * real restart, a refresh for a section in any other state does not use up its one retry.
         */
        private void restart(VideoSection segmentSetFlv) {
            if (segmentSetFlv.getDownState() == 5 &&
                    segmentSetFlv.errorCode == DownloadConfig.ERROR_CODE_FORBIDDEN) {
                instance.restart(segmentSetFlv);

                if (retryTimesMap.containsKey(segmentSetFlv.getvSectionID())) {
                    int retryTime = retryTimesMap.get(segmentSetFlv.getvSectionID());
                    // The count goes from absent to 1, then 1 to 2, and so on; the refresh methods
                    // stop at 1, so in practice it seldom passes 1.
                    retryTimesMap.put(segmentSetFlv.getvSectionID(), retryTime + 1);
                } else {
                    retryTimesMap.put(segmentSetFlv.getvSectionID(), 1);
                }
            }
        }

        @Override
        public void prepare(VideoSection segmentSet, PrepareCall call) {
        }

        @Override
        public void onStart(VideoSection segmentSet) {
        }

        @Override
        public void onFinish(final VideoSection segmentSet) {
            onDelete(segmentSet);
            handler.post(new Runnable() {

                @Override
                public void run() {
                    String msg = "onFinish:segmentSet=" + segmentSet;
                    // For example, with 3 rows of which 2 are checked, finishing the unchecked one
                    // leaves 2 of 2 selected, and the label turns to "取消全选".
                    if (selectItems.size() == mSegmentSets.size()) {
                        selectText.setText("取消全选");
                        selectCheck.setChecked(true);
                    } else {
                        selectText.setText("全选");
                        selectCheck.setChecked(false);
                    }

                }
            });
        }

        @Override
        public boolean onDelete(final VideoSection segmentSet) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    String msg = "onDelete:segmentSet=" + segmentSet;
                    // Sizes before and after are gathered into msg, which is not logged in the
                    // code shown.
                    int oldselectsize = selectItems.size();

                    int oldsize = mSegmentSets.size();
                    // Removes by uniqueIdentify from the set and by object from the list, so a
                    // list entry is found only if it is the same instance or equals this one.
                    selectItems.remove(segmentSet.uniqueIdentify);
                    mSegmentSets.remove(segmentSet);

                    if (selectItems.size() > 0) {
                        deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_F13232));
                        deleteTxt.setText("删除 (" + selectItems.size() + ") ");
                    } else {
                        deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_999999));
                        deleteTxt.setText("删除");
                    }

                    // The adapter is notified before its per-section cleanup runs, so the
                    // refreshed list no longer holds the row being destroyed.
                    adapter.notifyDataSetChanged();
                    adapter.destroy(segmentSet);
                    msg = msg + ",oldsize=" + oldsize + "," + mSegmentSets.size() + ",oldselectsize=" + oldselectsize + "," + selectItems.size();
                    // When the last row goes, the empty layout replaces the data layout and the
                    // edit button is hidden.
                    if (mSegmentSets.isEmpty()) {
                        llNodata.setVisibility(View.VISIBLE);
                        rlData.setVisibility(View.GONE);
                        downloadEdit.setVisibility(View.GONE);
                    }
                }
            });
            return false;
        }

        @Override
        public void onSizeChange(final long size) {
            if (mSegmentSets.isEmpty()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The storage root the user picked, defaulting to primary external storage;
                    // isOutPut is true when it is that default.
                    String path = mShareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
                    boolean isOutPut = false;
                    if (XesStorageUtils.getExternalStorageDirectory().getPath().equals(path)) {
                        isOutPut = true;
                    }
                    // Free space is kept in whole megabytes. On the default root it comes from
                    // XesSDCardUtils; otherwise from File.getFreeSpace divided twice by 1024, so
                    // 2,147,483,648 bytes becomes 2048.
                    Long read = XesSDCardUtils.getFreeSpaceByM();
                    long move = 1024 * 1024;
                    if (!isOutPut) {
                        read = new File(path).getFreeSpace() / 1024 / 1024;
                    }
                    //内存使用
                    String memoryInfo = Formatter.formatFileSize(mContext, instance.getTotalSize());
                    // Multiplies megabytes back to bytes for the formatter, e.g. 2048 * 1048576.
                    // Any fraction of a megabyte lost in the division stays lost.
                    String freeInfo = Formatter.formatFileSize(mContext, read * move);
                    String usedInfo = String.format("已下载%s，", new Object[]{memoryInfo});
                    String totalInfo = String.format("剩余%s可用", new Object[]{freeInfo});
                    // Uses the same 501 MB floor as canDownload: 501 or less turns the free text
                    // red, and above it the text is grey.
                    if (read <= 501) {
                        tvTotalInfo.setTextColor(getResources().getColor(R.color.COLOR_F13232));
                    } else {
                        tvTotalInfo.setTextColor(getResources().getColor(R.color.COLOR_666666));
                    }
                    tvUsedInfo.setText(usedInfo);
                    tvTotalInfo.setText(totalInfo);
                }
            });
        }

        @Override
        public void onRemoteException(DownLoadInstance.ErrorRunnable errorRunnable) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public String toString() {
            return TAG;
        }
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultPadWindowBackgroud();//设置默认的窗口背景色
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_localcourse_alldownloading);
        listView = (ListView) findViewById(R.id.lv_localcourse_downloading);
        downloadEdit = (TextView) findViewById(R.id.et_localcourse_downloading_edit);// 编辑
        selectText = (TextView) findViewById(R.id.tv_layout_bottom_select_all);// 悬浮全选
        pauseallText = (TextView) findViewById(R.id.btn_localcourse_downloading_allpause);
        restartallText = (TextView) findViewById(R.id.btn_localcourse_downloading_allstart);
        deleteTxt = (TextView) findViewById(R.id.tv_layout_bottom_delete);// 删除
        selectCheck = (CheckBox) findViewById(R.id.cb_layout_bottom_select_all);//全选框
        tvTotalInfo = (TextView) findViewById(R.id.tv_device_memory_totalsize_info);// 内存总数
        tvUsedInfo = (TextView) findViewById(R.id.tv_device_memory_usedsize_info);// 已用
        llSelect = (LinearLayout) findViewById(R.id.ll_layout_botton_select_all);//全选布局
        llNodata = (LinearLayout) findViewById(R.id.ll_localcourse_downloading_nodata);//暂无更多数据布局
        rlData = (RelativeLayout) findViewById(R.id.rl_localcourse_downloading_data);//界面数据布局
        downmanagerBottomSelect = findViewById(R.id.rl_layout_bottom_select);
        downmanagerBottomTotal = findViewById(R.id.ll_device_memory_totalsize);
        downmanagerTop = findViewById(R.id.ll_localcourse_downloading_ps);
        // Built over mSegmentSets itself, so later list edits followed by notifyDataSetChanged are
        // what drive the rows.
        adapter = new DownItemAdapter(this, mSegmentSets);

        //内存开始
        String filePath = mShareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
        boolean isOutPut = false;
        if (XesStorageUtils.getExternalStorageDirectory().getPath().equals(filePath)) {
            isOutPut = true;
        }
        //使用了的内存
        String memoryInfo = Formatter.formatFileSize(mContext, instance.getTotalSize());
        String usedInfo = String.format("已下载%s，", new Object[]{memoryInfo});
        //剩余可用空间
        long move = 1024 * 1024;
        long free;
        if (isOutPut) {
            free = XesSDCardUtils.getFreeSpaceByM() * move;
        } else {
            free = new File(filePath).getFreeSpace();
        }
        String freeInfo = Formatter.formatFileSize(mContext, free);
        String totalInfo = String.format("剩余%s可用", new Object[]{freeInfo});
        tvUsedInfo.setText(usedInfo);
        tvTotalInfo.setText(totalInfo);

        // From here on, engine callbacks such as onAddAll may fill the list.
        instance.registAction(action);
        listView.setAdapter(adapter);
        // Must come after setAdapter because the animation pads list children, and density is read
        // before any animation frame uses it.
        spreadView = new DownSpreadView(listView);
        density = getResources().getDisplayMetrics().density;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XrsBury.clickBury(getString(R.string.study_click_03_04_004), "", "", "");
                // In edit mode, a tap toggles the row's own checkbox rather than changing the
                // download; outside edit mode, the row's downstate decides the action.
                if (adapter.isEdit) {
                    CheckBox checkBox = view.findViewById(R.id.cb_localcourse_alldown_delete);
                    if (checkBox.isChecked()) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024007), new Object[]{});
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024006), new Object[]{});
                    }
                    checkBox.setChecked(!checkBox.isChecked());
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024013), new Object[]{});
                    // The position indexes mSegmentSets directly, which works only while the
                    // adapter shows that list in the same order.
                    final SegmentSet segmentSet = mSegmentSets.get(position);
                    switch (segmentSet.downstate) {
                        case 1:
                            XrsBury.clickBury(getString(R.string.study_click_03_05_001), "", "", "");
                            XrsBury.clickBury(getString(R.string.study_click_03_33_006), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), ((VideoSection) segmentSet).getvSubjectID(), ((VideoSection) segmentSet).vCourseID);
                            // State 1 restarts at once when pauseType is 3. Otherwise the restart
                            // waits for canDownload; if that defers to the mobile-data dialog, the
                            // dialog's continue button does the restart.
                            if (segmentSet.pauseType == 3) {
                                instance.restart(segmentSet);
                            } else if (canDownload(new OnlyWIFIEventListeren() {
                                @Override
                                public void onlyWIFIEvent() {
                                    showNowMobileEventDialogStartOne(segmentSet);
                                }

                            })) {
                                instance.restart(segmentSet);
                            }
                            break;

                        case 5:
                            // State 5 clears this section's retry count, so a later 403 gets one
                            // fresh automatic address refresh again.
                            if (segmentSet instanceof VideoSection) {
                                String videoSectionId = ((VideoSection) segmentSet).getvSectionID();
                                if (retryTimesMap.containsKey(videoSectionId)) {
                                    retryTimesMap.remove(videoSectionId);
                                }
                            }
                            XrsBury.clickBury(getString(R.string.study_click_03_04_003), "", "", "");
                            if (canDownload(new OnlyWIFIEventListeren() {
                                @Override
                                public void onlyWIFIEvent() {
                                    showNowMobileEventDialogStartOne(segmentSet);
                                }

                            })) {
                                instance.restart(segmentSet);
                            }
                            break;
                        // State 2 pauses the section without any network or space check.
                        case 2:
                            XrsBury.clickBury(getString(R.string.study_click_03_05_002), "", "", "");
                            XrsBury.clickBury(getString(R.string.study_click_03_33_007), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), ((VideoSection) segmentSet).getvSubjectID(), ((VideoSection) segmentSet).vCourseID);
                            instance.pause(segmentSet);
                            break;
                        default:


                            break;
                    }

                    // Redraws the list after any state change, even when nothing was started.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mTitleBar = new AppTitleBar(this, "正在下载");
        // The back action records an analytics event and closes the screen.
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {

            @Override
            public void onBack() {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024001), new Object[]{});
                finish();
            }
        });
        //编辑
        downloadEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_05_003));
                // The flag is flipped before changeViewShow runs, because DownSpreadView reads
                // adapter.isEdit to choose the animation direction.
                adapter.isEdit = !adapter.isEdit;
                changeViewShow(adapter.isEdit);
            }
        });
        // Select-all toggle: if every row is already selected, all rows are cleared; otherwise
        // only the unselected ones are added. For example, with 3 rows and 1 checked, the other 2
        // are checked and the set reaches 3.
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItems.size() == mSegmentSets.size()) {
                    for (int i = 0; i < mSegmentSets.size(); i++) {
                        VideoSection section = mSegmentSets.get(i);
                        // Each row's select field is kept in step with selectItems, because the
                        // delete step reads select and not the set.
                        if (section.select == 1) {
                            section.select = 0;
                            selectItems.remove(section.uniqueIdentify);
                        }
                    }
                } else {
                    for (int i = 0; i < mSegmentSets.size(); i++) {
                        VideoSection section = mSegmentSets.get(i);
                        if (section.select == 0) {
                            section.select = 1;
                            selectItems.add(section.uniqueIdentify);
                        }
                    }
                }
                // Chooses the label and analytics event from the new state: "取消全选" once every row
                // is selected, "全选" otherwise.
                if (selectItems.size() == mSegmentSets.size()) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024004), new Object[]{});
                    selectText.setText("取消全选");
                    selectCheck.setChecked(true);
                } else {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024005), new Object[]{});
                    selectText.setText("全选");
                    selectCheck.setChecked(false);
                }
                if (selectItems.size() > 0) {
                    deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_F13232));
                    deleteTxt.setText("删除 (" + selectItems.size() + ") ");
                } else {
                    deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_999999));
                    deleteTxt.setText("删除");
                }
                adapter.notifyDataSetChanged();
            }
        });
        //删除所选
        if (selectItems.size() > 0) {
            deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_F13232));
            deleteTxt.setText("删除 (" + selectItems.size() + ") ");
        } else {
            deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_999999));
            deleteTxt.setText("删除");
        }
        deleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_33_003), "", "", "");
                XrsBury.clickBury(mContext.getString(R.string.study_click_03_25_002), "", "", "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024008), new Object[]{});
                // Nothing to delete means no dialog; the analytics events above are recorded
                // either way.
                if (selectItems.isEmpty()) {
                    return;
                }

                ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(DownManagerActivity .this, getApplication(), false, 2);
                confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XrsBury.clickBury(mContext.getString(R.string.study_click_03_25_001), "", "", "");
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024010), new Object[]{});
                        // Shows a loading state and makes the button unclickable so a second tap
                        // cannot start another delete while this one runs.
                        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
                        BaseBll.postDataLoadEvent(dataLoadEntity.beginLoading());
                        deleteTxt.setClickable(false);
                        final ArrayList<String> entities = new ArrayList<String>();
                        // IDs are gathered on the UI thread from each row's select flag, so the
                        // background thread works on its own fixed list.
                        for (int i = 0; i < mSegmentSets.size(); i++) {
                            SegmentSet segmentSet = mSegmentSets.get(i);
                            if (segmentSet.select == 1) {
                                entities.add(segmentSet.uniqueIdentify);
                            }
                        }
                        // The engine delete runs off the UI thread after a one-second sleep. Rows
                        // leave the list through the engine's onDelete callbacks rather than here.
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (!entities.isEmpty()) {
                                    instance.deleteAll(entities);
                                }
                                // Back on the UI thread: ends the loading state, re-enables the
                                // button and leaves edit mode, which also clears any leftover
                                // selection.
                                deleteTxt.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                                        deleteTxt.setClickable(true);
                                        adapter.isEdit = !adapter.isEdit;
                                        changeViewShow(adapter.isEdit);
                                    }
                                });
                            }

                        }.start();
                    }
                });
                confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024009), new Object[]{});
                    }
                });
                // Confirmation text: the delete cannot be undone.
                confirmAlertDialog.initInfo("确定要删除已选课程吗？", "删除操作不可恢复哦~", 200);
                confirmAlertDialog.showDialog();
            }
        });
        //暂停全部
        pauseallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_05_001), "", "", "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024011), new Object[]{});
                pauseallText.setClickable(false);
                restartallText.setClickable(false);
                new Thread() {
                    public void run() {
                        instance.pauseAll(1);
                        pauseallText.post(new Runnable() {

                            @Override
                            public void run() {
                                pauseallText.setClickable(true);
                                restartallText.setClickable(true);
                            }
                        });
                    }

                }.start();
                // Redraws right away, before the background pause has finished; row states catch
                // up through later refreshes.
                adapter.notifyDataSetChanged();

            }

        });
        //开始全部
        restartallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                XrsBury.clickBury(getString(R.string.study_click_03_05_002), "", "", "");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024012), new Object[]{});
                // Adds up totalsize over the rows; the sum is not used afterwards.
                long downloadSize = 0;
                if (mSegmentSets != null) {
                    for (SegmentSet segmentSet : mSegmentSets) {
                        downloadSize += segmentSet.totalsize;
                    }
                }
                if (!canDownload(new OnlyWIFIEventListeren() {
                    @Override
                    public void onlyWIFIEvent() {
                        showNowMobileEventDialogStartAll();
                    }
                })) {
                    return;
                }
                pauseallText.setClickable(false);
                restartallText.setClickable(false);
                new Thread() {
                    public void run() {
                        // restartAll gets 0 here, while the mobile-data dialog's continue button
                        // passes 1.
                        instance.restartAll(0);
                        restartallText.post(new Runnable() {

                            @Override
                            public void run() {
                                pauseallText.setClickable(true);
                                restartallText.setClickable(true);
                            }
                        });
                    }

                }.start();
                adapter.notifyDataSetChanged();
            }
        });
        // Keeps selectItems and the labels in step when a single row's checkbox changes. The
        // position must still be valid in mSegmentSets when the adapter reports it.
        adapter.changeListener = new DownItemAdapter.OnItemCheckedChangeListener() {


            @Override
            public void onItemCheckedChanged(int position, boolean isChecked) {

                VideoSection section = mSegmentSets.get(position);
                if (isChecked) {
                    selectItems.add(section.uniqueIdentify);
                } else {
                    selectItems.remove(section.uniqueIdentify);
                }
                // With all rows checked the label becomes "取消全选" and the box is checked; any gap
                // sets them back.
                if (selectItems.size() == mSegmentSets.size()) {
                    selectText.setText("取消全选");
                    selectCheck.setChecked(true);
                } else {
                    selectText.setText("全选");
                    selectCheck.setChecked(false);
                }
                if (selectItems.size() > 0) {
                    deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_F13232));
                    deleteTxt.setText("删除 (" + selectItems.size() + ") ");
                } else {
                    deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_999999));
                    deleteTxt.setText("删除");
                }
            }
        };
    }

    /**
     * 判断是否可以下载
     */
    public boolean canDownload(OnlyWIFIEventListeren onlyWIFIEventListeren) {
        int netWorkType = NetWorkHelper.getNetWorkState(mContext);
        boolean canDown = showOnlyWIFIDialog(onlyWIFIEventListeren, netWorkType, false);
        if (!canDown) {
            return false;
        }
        // Free megabytes, worked out the same way as in onSizeChange: from XesSDCardUtils on the
        // default root, otherwise from the chosen path's File.getFreeSpace.
        Long read = XesSDCardUtils.getFreeSpaceByM();

        String filePath = mShareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
        if (!XesStorageUtils.getExternalStorageDirectory().getPath().equals(filePath)) {
            read = new File(filePath).getFreeSpace() / 1024 / 1024;
        }
        //剩余空间不大于 501M，提示并暂停下载
        if (read <= 501) {
            WarningDialog warningDialog = new WarningDialog(this, 2);
            warningDialog.setData("内存不足", "请及时清理,否则会影响课程下载哦~");
            warningDialog.setVerifyShowText("我知道了");
            warningDialog.show();
            new Thread() {
                public void run() {
                    instance.pauseAll(1);
                }

            }.start();
            tvTotalInfo.setTextColor(getResources().getColor(R.color.COLOR_F13232));
            return false;
        } else {
            tvTotalInfo.setTextColor(getResources().getColor(R.color.COLOR_666666));
        }
        return true;
    }

    /**
     * Free-space check used when sections arrive from the engine. It has no network check and no
     * dialog, and when space is low it pauses only the sections in the given list, each on the
     * same background thread.
     */
    public boolean canDownload(final List<VideoSection> lstSegmentSet) {
        //内存不足，停止下载
        Long read = XesSDCardUtils.getFreeSpaceByM();
        String filePath = mShareDataManager.getString("download_select", XesStorageUtils.getExternalStorageDirectory().getPath(), 1);
        if (!XesStorageUtils.getExternalStorageDirectory().getPath().equals(filePath)) {
            read = new File(filePath).getFreeSpace() / 1024 / 1024;
        }
        //剩余空间不大于 501M，暂停下载
        if (read <= 501) {
            new Thread() {
                public void run() {
                    for (int i = 0; i < lstSegmentSet.size(); i++) {
                        instance.pause(lstSegmentSet.get(i));
                    }
                }

            }.start();
            tvTotalInfo.setTextColor(getResources().getColor(R.color.COLOR_F13232));
            return false;
        } else {
            tvTotalInfo.setTextColor(getResources().getColor(R.color.COLOR_666666));
        }
        return true;
    }

    /**
     * 移动网络下载的确认弹窗
     *
     * @param segmentSet
     */
    private void showNowMobileEventDialogStartOne(final SegmentSet segmentSet) {
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 1);
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.restart(segmentSet);
            }
        });
        verifyCancelAlertDialog.setCancelShowText("取消").setVerifyShowText("继续下载").initInfo("您当前使用的是3G/4G网络，下载会产生流量费用，是否继续？", 200).showDialog();
    }

    /**
     * Asks before resuming everything on mobile data: the cancel button ("全部暂停") pauses all, and
     * continue calls restartAll(1). Both run on background threads.
     */
    private void showNowMobileEventDialogStartAll() {
        BaseApplication.getInstance();
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(this, ContextManager.getApplication(), false, 1);
        verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread() {
                    public void run() {
                        instance.pauseAll(1);
                    }

                }.start();
            }
        });
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread() {
                    public void run() {
                        instance.restartAll(1);
                    }

                }.start();
            }
        });
        verifyCancelAlertDialog.setCancelShowText("全部暂停").setVerifyShowText("继续下载").initInfo("您当前使用的是3G/4G网络，下载会产生流量费用，是否继续？", 200).showDialog();
    }

    /**
     * Callback that canDownload uses when the network needs a user confirmation instead of a flat
     * yes or no.
     */
    private interface OnlyWIFIEventListeren {
        void onlyWIFIEvent();
    }

    /**
     * 只在 wifi 下载弹拦
     *
     * @param onlyWIFIEventListeren
     * @param netWorkType
     * @param isRunnable
     * @return 是否可以继续下载
     */
    private boolean showOnlyWIFIDialog(OnlyWIFIEventListeren onlyWIFIEventListeren, int netWorkType, boolean isRunnable) {
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), isRunnable, 3);
        if (netWorkType == 0) {    //没有网络
            verifyCancelAlertDialog.initInfo("无网络连接").showDialog();
            return false;
        } else {
            // The only-Wi-Fi setting is checked first, so when both settings are on, type 2 is
            // refused outright rather than offered a confirmation.
            if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI() && netWorkType == 2) {
                EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
                String toast = "当前没有可用的Wi-Fi,请检查网络";
                verifyCancelAlertDialog.initInfo(toast).showDialog();
                return false;
            } else if (AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert() && netWorkType == 2) {
                onlyWIFIEventListeren.onlyWIFIEvent();
                return false;
            }
            return true;
        }
    }

    /***
     * 编辑显示刷新
     */

    private void changeViewShow(boolean isEdit) {
        if (isEdit) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024002), new Object[]{});
            downloadEdit.setText("取消");
            downmanagerBottomSelect.setVisibility(View.VISIBLE);
            pauseallText.setEnabled(false);
            restartallText.setEnabled(false);
            pauseallText.setTextColor(getResources().getColor(R.color.COLOR_999999));
            restartallText.setTextColor(getResources().getColor(R.color.COLOR_999999));
            // Cancelling before starting restarts the row animation cleanly if the user toggles in
            // the middle of one; the direction comes from adapter.isEdit through
            // isPositiveOrNegative.
            spreadView.cancel();
            spreadView.start();
            XrsBury.clickBury(getString(R.string.study_click_03_33_001), "", "", "");
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.download_11024003), new Object[]{});
            spreadView.cancel();
            spreadView.start();
            downloadEdit.setText("编辑");
            pauseallText.setEnabled(true);
            restartallText.setEnabled(true);
            pauseallText.setTextColor(getResources().getColor(R.color.COLOR_333333));
            restartallText.setTextColor(getResources().getColor(R.color.COLOR_333333));
            downmanagerBottomSelect.setVisibility(View.GONE);
            for (int i = 0; i < mSegmentSets.size(); i++) {
                VideoSection section = mSegmentSets.get(i);
                section.select = 0;
            }
            selectText.setText("全选");
            selectCheck.setChecked(false);
            deleteTxt.setTextColor(getResources().getColor(R.color.COLOR_999999));
            deleteTxt.setText("删除");
            selectItems.clear();
            XrsBury.clickBury(getString(R.string.study_click_03_33_004), "", "", "");
        }
    }

    /**
     * Row animation for entering and leaving edit mode: each row's head layout is padded from 18
     * dp up to 54 dp while its checkbox fades in, over 300 ms.
     */
    class DownSpreadView extends SpreadView {


        public DownSpreadView(ViewGroup viewGroup) {
            super(new GroupPaddLeftAnimationUpdate(viewGroup) {

                @Override
                public void onOtherViewAnimationUpdate(View child, float fraction) {
                    // Each list child must carry a DownloadHolder as its tag; the adapter has to
                    // set that tag for this cast to succeed.
                    DownloadHolder holder = (DownloadHolder) child.getTag();
                    holder.selectCheck.setVisibility(View.VISIBLE);
                    // Before Honeycomb, View.setAlpha does not exist, so a zero-length
                    // AlphaAnimation with fillAfter holds the checkbox at the current fraction.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(fraction, fraction);
                        alphaAnimation.setDuration(0);
                        alphaAnimation.setFillAfter(true);
                        holder.selectCheck.startAnimation(alphaAnimation);
                    } else {
                        holder.selectCheck.setAlpha(fraction);
                    }

                }

                @Override
                public boolean isPositiveOrNegative() {
                    // True plays the animation forward into edit mode, and false plays it back.
                    return adapter.isEdit;
                }

                @Override
                public int getLeftPadding(float fraction) {
                    // Interpolates from 18 dp to 54 dp and converts to pixels. For example,
                    // fraction 0.5 at density 2 gives (18 + 18) * 2 = 72 px.
                    return (int) ((18f + 36 * fraction) * density);
                }

                @Override
                public View getAnimatorView(View child) {
                    DownloadHolder holder = (DownloadHolder) child.getTag();
                    return holder.headlayout;
                }
            }, 300l);
        }

        @Override
        public void setAnimatorStart(boolean isAnimatorStart) {
            // Tells the adapter whether an animation is running so it can take that into account
            // while binding rows.
            adapter.isAnimator = isAnimatorStart;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        XrsBury.pageStartBury(getString(R.string.study_pv_033));
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_033));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        adapter.destroy();
        instance.unregistAction(action);
        for (int i = 0; i < mSegmentSets.size(); i++) {
            VideoSection segmentSet = mSegmentSets.get(i);
            segmentSet.select = 0;
        }
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }

    @Override
    public void setPadOrientationIfNeed() {

    }

}
