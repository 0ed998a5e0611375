/*
 * Hosts the Unity player behind a loading dialog and reports its lifecycle. onCreate logs a start
 * event, writes launch JSON values to ShareDataManager and shows the dialog. The player is created
 * only when an "unity.download.finish.router" broadcast reaches the receiver from initBroatcast.
 * Requests passed to unity_call_native go to the bridge with unityCallBack, which drives dialog
 * progress, error dialogs, broadcasts and closing. The first load-complete hides the dialog and
 * starts a per-minute timer counting today's minutes against a stored maximum. Pause, resume and
 * destroy keep the player, bridge, timer and receiver in step.
 */
package com.evrirex.unitybridge.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.contentbase.base.BaseActivity;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.unitybridge.R;
import com.evrirex.unitybridge.bean.DownloadStatusBean;
import com.evrirex.unitybridge.bean.GameDataLoadBean;
import com.evrirex.unitybridge.bean.ResourceImporterStatusBean;
import com.evrirex.unitybridge.bridge.UnityApiBridge;
import com.evrirex.unitybridge.callback.UnityCallBack;
import com.evrirex.unitybridge.databinding.LottieTransLayoutBinding;
import com.evrirex.unitybridge.dialog.GameDataLoadDialog;
import com.evrirex.unitybridge.service.UnityMianProcessService;
import com.evrirex.unitybridge.service.UnityMianProcessService1;
import com.evrirex.unitybridge.service.UnityProcessManager;
import com.evrirex.unitybridge.util.UnityStatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UnityPlayerActivity1 extends BaseActivity<BaseViewModel, LottieTransLayoutBinding> {
    /**
     * Null until initLocalUnity runs on the finish broadcast and nulled again in onDestroy, which
     * is why every lifecycle use checks it first.
     */
    private UnityPlayer mUnityPlayer;
    /**
     * Set together with dateFormat when Unity loads and never refreshed, so every "_current" and
     * "_max" key uses the load day even if the session runs past midnight.
     */
    private Date date;
    private SimpleDateFormat dateFormat;
    private BroadcastReceiver unityBroadCast;
    private GameDataLoadDialog gameDataLoadDialog;
    /**
     * content holds the latest dialog text; resouceNum is the "(n/3)" stage label shown beside the
     * bar, starting at "(1/3)" and advanced by download status step 2.
     */
    private String content, resouceNum;
    /**
     * Cleared by the start callback and set by the first didLoadComplete, so the dialog is hidden
     * once per load; onResume restarts the timer only while it is set.
     */
    private boolean didLoadComplete;
    private ConfirmAlertDialog dialog;
    private int subjectId;
    /**
     * True only when the launch JSON has subjectId 98.
     */
    private boolean isRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        nativeKibanaLog(true);
        // Must run before showDialog, which copies isRead into the dialog model.
        parseBundle();
        showDialog();
        setContentView(R.layout.lottie_trans_layout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        UnityStatusBarUtils.setStatusBar(((Activity) mContext).getWindow(), true);
    }

    private void parseBundle() {
        String mSrt = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(mSrt)) {
            try {
                JSONObject jSONObject = new JSONObject(mSrt);
                String gameMode = jSONObject.optString("gameMode");
                int bookId = jSONObject.optInt("bookId");
                String businessType = jSONObject.optString("businessType");
                subjectId = jSONObject.optInt("subjectId");
                UnityApiBridge.getInstance().setBusinessType(businessType);
                // gameMode picks the scene: missing, empty or "0" keeps "PetCultivate", anything
                // else such as "2" gives "PetHome".
                String scene = "PetCultivate";
                if (!TextUtils.isEmpty(gameMode) && !gameMode.equals("0")) {
                    scene = "PetHome";
                }
                isRead = subjectId == 98;
                // optInt returns 0 for a missing key, so an absent subjectId leaves any stored
                // value alone while scene and bookId are always written.
                if (subjectId != 0) {
                    ShareDataManager.getInstance().put("readGameSubjectId", subjectId, 2, true);
                }
                ShareDataManager.getInstance().put("readGameScene", scene, 2, true);
                ShareDataManager.getInstance().put("readGameBookId", bookId, 2, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示加载弹框
     */
    private void showDialog() {
        // Reuses the dialog on repeat calls instead of stacking a second one.
        if (gameDataLoadDialog == null) {
            gameDataLoadDialog = new GameDataLoadDialog(mContext);
        }
        GameDataLoadBean mModel = new GameDataLoadBean();
        mModel.isShowProgress = true;
        mModel.playHideAnim = true;
        mModel.cancelable = true;
        mModel.openDynamic = true;
        mModel.isRead = isRead;
        gameDataLoadDialog.showDialog(mModel);
    }

    @Override
    protected void initView() {
        resouceNum = "(1/3)";
        initBroatcast();
        UnityProcessManager.getInstance().interceptRouter(new UnityProcessManager.CallBack() {
            @Override
            public void onStartRouter() {

            }

            @Override
            public void setInfo(String info, int progress) {

            }

            @Override
            public void onFinishRouter() {

            }
        });
    }

    /**
     * Runs from the finish broadcast. It reports today's stored minutes times 60 (5 minutes gives
     * "300"), then builds the player once and attaches it to the layout.
     */
    private void initLocalUnity() {
        date = new Date();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> map = new HashMap<>();
        if (dateFormat != null) {
            map.put("duration", String.valueOf(ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_current", 0, 2) * 60));
        }
        XrsBury.showBury4id("pet_stay_duration", JsonUtil.toJson(map));
        if (mUnityPlayer == null) {
            mUnityPlayer = new UnityPlayer(mContext);
            mUnityPlayer.requestFocus();
            mUnityPlayer.setTag("UnityPlayer");
        }
        bindingView.flParent.addView(mUnityPlayer);
        // Resume and focus wait 100 ms after the view is added; the null check covers onDestroy
        // clearing the player in between.
        AppMainHandler.postDelayed(() -> {
            if (mUnityPlayer != null) {
                mUnityPlayer.resume();
                mUnityPlayer.windowFocusChanged(true);
            }
        }, 100);
        privateUnityLoadLogWithSno("1");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onStatusBarConfig(StatusBarConfig config) {
        config.setEnableStatusBar(true);
        config.setFullScreen(true);
    }

    @Override
    public void setPadOrientationIfNeed() {

    }

    /**
     * startRecord guards against posting timeRunnable twice; recordDur is one minute, so each tick
     * adds one to the "_current" count.
     */
    private boolean startRecord;
    private final long recordDur = 60 * 1000;

    private Handler mHandler;

    /**
     * Does nothing if a tick is already scheduled; otherwise creates the handler on the calling
     * thread's looper and schedules the first tick one minute out.
     */
    private void startRecord() {
        if (startRecord) {
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mHandler != null) {
            mHandler.postDelayed(timeRunnable, recordDur);
            startRecord = true;
        }
    }

    /**
     * Each tick reads the day's max (default 60) and current (default 0). Below the max it adds
     * one minute; at or above it, non-debug builds send "app.sys.addiction" to Unity, with 1 hour
     * in the message when max is 60 or less and 2 otherwise (max 90 gives 2). The tick always
     * reposts itself, so after the limit the message repeats every minute until onPause clears the
     * handler.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // 获取最大在线时长
            int maxDuration = ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_max", 60, 2);
            int info = ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_current", 0, 2);
            if (info >= maxDuration) {
                String message = "学伴精灵已在线" + (maxDuration <= 60 ? 1 : 2) + "小时，该休息了，明天再来吧";
                if (!AppConfig.DEBUG) {
                    UnityApiBridge.getInstance().nativeCallUnity(-1, "app.sys.addiction", "{\"message\":\"" + message + "\"}");
                }
            } else {
                ShareDataManager.getInstance().put(dateFormat.format(date) + "_current", info + 1, 2, true);
            }
            mHandler.postDelayed(timeRunnable, recordDur);
            startRecord = true;
        }
    };


    /**
     * Passes the raw request to the bridge along with unityCallBack, through which the bridge
     * reports back.
     */
    public void unity_call_native(String request) {
        UnityApiBridge.getInstance().unity_call_native(request, unityCallBack);
    }

    /**
     * Besides the lifecycle hooks, this callback keeps its own progress fields, shared between the
     * resource-import and download-status handlers.
     */
    UnityCallBack unityCallBack = new UnityCallBack() {
        @Override
        public void start(int index, String api, String data) {
            // Re-arms didLoadComplete so the next load hides the dialog again.
            didLoadComplete = false;
        }

        @Override
        public void scheme(int index, String api, String data) {
            // Rebroadcasts with api as the action and data as the "data" extra.
            sendBroadcast(api, data);
        }

        @Override
        public void closeUnity(int index, String api, String data) {

        }

        @Override
        public void closeUnityStart(int index, String api, String data) {
            // The close request is broadcast before finish so listeners hear it while this
            // activity still exists.
            sendBroadcast(api, data);
            finish();
        }

        @Override
        public void updateHuatuoLog(int index, String api, String data) {
            UmsAgentManager.umsAgentDebug(mContext, "unity", data);
        }

        @Override
        public void updateKibanaLog(int index, String api, String data) {
            setKibanaLog(data);
        }

        // Only the first call after start logs sno "4" and hides the dialog on the main handler;
        // later calls return early and skip the timer too.
        @Override
        public void didLoadComplete(int index, String api, String data) {
            try {
                if (didLoadComplete) {
                    return;
                }
                AppMainHandler.post(() -> {
                    nativeKibanaLog(false);
                    removeDialog();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            didLoadComplete = true;
            startRecord();
        }

        public void removeDialog() {
            if (gameDataLoadDialog != null) {
                gameDataLoadDialog.hideDialog();
            }
        }


        // hasResouceProgress records that import progress was already applied;
        // statesChangeProgress is the bar value for the current stage; statesChangeProgressIndex
        // is the next stage number, starting at 2 because "(1/3)" is the initial label.
        boolean hasResouceProgress;
        int statesChangeProgress = 0;//heji进度
        int statesChangeProgressIndex = 2;

        @Override
        public void unityResimporterStatus(ResourceImporterStatusBean resourceImporterStatusBean) {
            if (resourceImporterStatusBean != null) {
                int step = resourceImporterStatusBean.step;
                switch (step) {
                    case 1:
                        if (gameDataLoadDialog != null) {
                            gameDataLoadDialog.setInfo(resourceImporterStatusBean.msg, statesChangeProgress, resouceNum);
                        }
                        break;
                    case 2:
                        // The text uses bytes while the bar uses file count: 512 of 2048 bytes
                        // reads "25%".
                        float percent = (float) resourceImporterStatusBean.currentDownloadBytes / resourceImporterStatusBean.totalDownloadBytes;
                        int progress = (int) (percent * 100);
                        content = "资源加载:" + progress + "% (" + resourceImporterStatusBean.currentDownloadCount + "/" + resourceImporterStatusBean.totalDownloadCount + ")";
                        float mathPer = (float) resourceImporterStatusBean.currentDownloadCount / resourceImporterStatusBean.totalDownloadCount;
                        int per = (int) (mathPer * 100);
                        // This sets the bar from the file count: 3 of 10 files puts it at 15.
                        statesChangeProgress = per / 2;
                        hasResouceProgress = true;
                        if (gameDataLoadDialog != null) {
                            gameDataLoadDialog.setInfo(content, statesChangeProgress, resouceNum);
                        }
                        break;
                    case 3:
                        // Nothing here clears hasResouceProgress, so the +50 jump happens at most
                        // once per callback object.
                        if (!hasResouceProgress) {
                            statesChangeProgress = statesChangeProgress + 50;
                            hasResouceProgress = true;
                        }
                        if (gameDataLoadDialog != null) {
                            gameDataLoadDialog.setInfo(resourceImporterStatusBean.msg, statesChangeProgress, resouceNum);
                        }
                        break;
                    case 100:
                        XesToastUtils.showToast(resourceImporterStatusBean.msg);
                        finish();
                        break;
                }
            }
        }

        @Override
        public void updateDownloadStatus(DownloadStatusBean mode) {
            if (mode != null) {
                switch (mode.step) {
                    case 1:
                        content = "初始化包失败!\r\n" + mode.msg;
                        showConfirmDialog(content, "", mode, false);
                        break;
                    case 2:
                        // A status with init opens a new stage: the first gives "(2/3)" and bar
                        // 10, a following non-init step gives 20, the next init gives "(3/3)" and
                        // 10 again.
                        if (mode.init) {
                            resouceNum = "(" + statesChangeProgressIndex + "/3)";
                            statesChangeProgress = 0;
                            statesChangeProgressIndex++;
                        }
                        statesChangeProgress = statesChangeProgress + 10;
                        if (statesChangeProgress > 100) {
                            statesChangeProgress = 100;
                        }
                        if (gameDataLoadDialog != null) {
                            gameDataLoadDialog.setInfo(mode.msg, statesChangeProgress, resouceNum);
                        }
                        break;
                    case 3://发现更新文件
                        content = "发现更新文件,总数 " + mode.TotalCount + " 总量 " + mode.totalSizeMB + "MB";
                        showConfirmDialog(content, "", mode, true);
                        break;
                    case 4://下载文件中...
                        // Both MB fields must parse as floats; 3.0 of 12.0 reads "25%", while the
                        // bar uses files, so 4 of 5 gives 80.
                        int progress = (int) ((Float.parseFloat(mode.currentSizeMB) / Float.parseFloat(mode.totalSizeMB)) * 100);
                        content = "资源加载:" + progress + "% (" + mode.CurrentDownloadCount + "/" + mode.TotalDownloadCount + ")";
                        float mathPer = (float) mode.CurrentDownloadCount / (float) mode.TotalDownloadCount;
                        if (gameDataLoadDialog != null) {
                            gameDataLoadDialog.setInfo(content, (int) (mathPer * 100), resouceNum);
                        }
                        break;
                    case 5://更新版本失败
                        content = "更新版本失败,请检查网络状态.\r\n" + mode.msg;
                        showConfirmDialog(content, "", mode, false);
                        break;
                    case 6://更新文件失败
                        content = "更新补丁清单失败,请检查网络状态.\r\n" + mode.msg;
                        showConfirmDialog(content, "", mode, false);
                        break;
                    case 7://下载文件失败
                        content = "下载文件失败: " + mode.msg;
                        showConfirmDialog(content, "", mode, false);
                        break;
                    case 8:
                        content = "获取远程版本失败\r\n" + mode.msg;
                        // Only step 8 gets a custom button label; the others fall back to the
                        // default in showConfirmDialog.
                        showConfirmDialog(content, "重试", mode, false);
                        break;
                }
            }
        }
    };

    /**
     * Sends an implicit broadcast through the context from ContextManager, with the action taken
     * from api.
     */
    private void sendBroadcast(String api, String data) {
        Intent intent = new Intent(api);
        intent.putExtra("data", data);
        ContextManager.getContext().sendBroadcast(intent);
    }

    /**
     * start sets the bar to 0, set.info uses the "msg" and "progress" extras (progress defaults to
     * 0), and finish sets 100 and then loads Unity. RECEIVER_NOT_EXPORTED limits delivery to
     * broadcasts from this app, and onDestroy unregisters it.
     */
    private void initBroatcast() {
        unityBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                try {
                    final String action = intent.getAction();
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    if (action.equals("unity.download.start.router")) {
                        if (gameDataLoadDialog != null) {
                            gameDataLoadDialog.setInfo("更新资料", 0, resouceNum);
                        }
                    } else if (action.equals("unity.download.set.info")) {
                        if (gameDataLoadDialog != null) {
                            String msg = intent.getStringExtra("msg");
                            int progress = intent.getIntExtra("progress", 0);
                            gameDataLoadDialog.setInfo(msg, progress, resouceNum);
                        }
                    } else if (action.equals("unity.download.finish.router")) {
                        if (gameDataLoadDialog != null) {
                            gameDataLoadDialog.setInfo("更新资料", 100, resouceNum);
                        }
                        initLocalUnity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("unity.download.start.router");
        filter.addAction("unity.download.finish.router");
        filter.addAction("unity.download.set.info");
        ContextCompat.registerReceiver(this, unityBroadCast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * unity 上传日志埋点
     *
     * @param data unity 传回来的数据
     */
    private void setKibanaLog(String data) {
        try {
            if (!isValidJson(data)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(data);
            Map<String, String> infoMap = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                infoMap.put(key, jsonObject.optString(key));
            }
            if (jsonObject.has("eventtype")) {
                String eventtype = jsonObject.optString("eventtype");
                UmsAgentManager.systemLog(mContext, eventtype, infoMap);
            }
        } catch (Exception e) {
            // Parse or logging failures go to the crash reporter instead of propagating into the
            // callback.
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * 判断 json 是否有效
     *
     * @param data 待检查的字符串
     * @return true 表示有效
     */
    private boolean isValidJson(String data) {
        // Null, text that isn't JSON, or a JSON array all throw here and give false; only object
        // text passes.
        try {
            new JSONObject(data);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * native 上传日志
     */
    private void nativeKibanaLog(boolean isStart) {
        Map<String, String> map = new HashMap<>();
        map.put("HotStartUp", "false");
        map.put("logtype", "unityLoad");
        map.put("sno", isStart ? "1" : "4");
        map.put("mode", "LearnCenter");
        map.put("time", System.currentTimeMillis() / 1000 + "");
        UmsAgentManager.systemLog(mContext, "game_unity", map);
    }


    /**
     * With autoClick the answer goes to Unity at once and no dialog is shown. Otherwise any open
     * dialog is replaced by a new one whose button sends the same answer. In both cases
     * model.index, model.api and model.toString() are sent back through the bridge.
     */
    private void showConfirmDialog(String content, String buttonContent, DownloadStatusBean model, boolean autoClick) {
        if (autoClick) {
            AppMainHandler.post(() -> {
                UnityApiBridge.getInstance().downloadNativeCallUnity(model.index, model.api, model.toString());
                if (dialog != null) {
                    dialog.cancelDialog();
                }
            });
        } else {
            if (dialog != null) {
                dialog.cancelDialog();
            }
            dialog = new ConfirmAlertDialog(mContext, null, false, 7);
            dialog.initInfo("", content);
            if (!TextUtils.isEmpty(buttonContent)) {
                dialog.setVerifyShowText(buttonContent);
            } else {
                dialog.setVerifyShowText("确认");
            }
            // The click handler reads the dialog field at click time, so it closes whichever
            // dialog is current then.
            dialog.setVerifyBtnListener(v -> AppMainHandler.post(() -> {
                UnityApiBridge.getInstance().downloadNativeCallUnity(model.index, model.api, model.toString());
                dialog.cancelDialog();
            }));
            dialog.showDialog(false, false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mUnityPlayer != null) {
            mUnityPlayer.resume();
        }
        UnityApiBridge.getInstance().onResume();
        // onPause cancels the timer, so it is restarted here, but only after load complete; the
        // next tick comes a full minute later.
        if (didLoadComplete) {
            startRecord();
        }
    }

    /**
     * super is not called; a close broadcast with fixed values goes out first, then finish.
     */
    @Override
    public void onBackPressed() {
        //上报unity关闭
        sendBroadcast("app.api.lifeCycle.close.start", "{\"type\":1,\"onlineTime\":0,\"closeType\":4,\"sceneTag\":\"PetCultivate\",\"scheme\":\"\"}");
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
        UnityApiBridge.getInstance().onPause();
        if (mHandler != null) {
            // Clearing every message on mHandler removes the pending tick, and resetting the flag
            // lets startRecord schedule again. A partly elapsed minute is not counted.
            mHandler.removeCallbacksAndMessages(null);
            startRecord = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Reports the day's duration, releases the player and receiver, notifies the bridge, then
        // stops one of two protect services depending on UnityMianProcessService1.backupProgress.
        // Any exception is swallowed so super.onDestroy in finally always runs.
        try {
            // dateFormat is only set once Unity has been loaded
            if (dateFormat != null) {
                Map<String, String> map = new HashMap<>();
                map.put("duration", String.valueOf(ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_current", 0, 2) * 60));
                XrsBury.showBury4id("pet_stay_duration", JsonUtil.toJson(map));
            }
            if (mUnityPlayer != null) {
                mUnityPlayer.destroy();
                mUnityPlayer = null;
            }
            if (unityBroadCast != null) {
                unregisterReceiver(unityBroadCast);
                unityBroadCast = null;
            }
            UnityApiBridge.getInstance().onDestroy();
            if (UnityMianProcessService1.backupProgress) {
                UnityMianProcessService.killUnityProtectService();
            } else {
                UnityMianProcessService1.killUnityProtectService();
            }
        } catch (Exception e) {
        } finally {
            super.onDestroy();
        }
    }

    /**
     * Same fields as nativeKibanaLog except it adds "eventid" and leaves out "HotStartUp".
     */
    public void privateUnityLoadLogWithSno(String sno) {
        Map<String, String> map = new HashMap<>();
        map.put("eventid", "game_unity");
        map.put("logtype", "unityLoad");
        map.put("sno", sno);
        map.put("mode", "LearnCenter");
        map.put("time", System.currentTimeMillis() / 1000 + "");
        UmsAgentManager.systemLog(mContext, "game_unity", map);
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the exit animation for every path that closes the activity, matching the zero
        // transition in onCreate.
        overridePendingTransition(0, 0);
    }
}
