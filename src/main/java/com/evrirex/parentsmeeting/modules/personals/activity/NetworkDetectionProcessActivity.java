/*
 * Runs a network diagnosis screen and shows live progress toward a summary of how many items look
 * abnormal. On creation it lists device facts and local network details, then starts downloads of
 * 11 icon URLs on the app's own hosts and 3 on external sites. Each download callback files its
 * index under success or failure and adds one to the shared progress counter. A worker thread
 * polls that counter and, once it reaches 14, posts the summary to the main thread. Pause and
 * resume, network-change events and the restart dialog all go through the same flags and run
 * counters.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.event.MiniEvent;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.NetworkDetailInfo;
import com.evrirex.parentsmeeting.modules.personals.activity.adpter.NetworkDetailInfos;
import com.evrirex.parentsmeeting.modules.personals.entity.NetworkInfo;
import com.evrirex.parentsmeeting.modules.personals.http.PersonalHttpManager;
import com.evrirex.parentsmeeting.modules.personals.widget.MyListView;
import com.evrirex.parentsmeeting.modules.personals.widget.RoundProgressBar;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 诊断过程页
 */

public class NetworkDetectionProcessActivity extends XesActivity {
    /**
     * Replaced on each DiagnoseOperating call, so it is created from mContext every time a probe
     * batch starts.
     */
    private PersonalHttpManager mHttpManager;
    /**
     * The 11 probe URLs for the app's own hosts, in the same order as the 11 rows of stateList;
     * index i of one matches row i of the other.
     */
    private ArrayList<String> mUrl;

    private RoundProgressBar roundProgressBar;
    private ImageView local, network, netstate, othernetstate;
    private LinearLayout local_detail, user_detail, state_detail, state_other_detail;
    private MyListView lv_local, lv_user, lv_state, lv_state_other;
    private Button btnDiagnosePasue;
    private TextView localInfo, userNetWork, userState, otherState, tv_process;
    /**
     * progress counts finished probes, plus 2 per worker step while netEvent is "3", and the run
     * ends at 14 (11 + 3 probes). wrong is 0 when initData finds a network, or 5 (one per row of
     * netList) when it finds none.
     */
    private int progress = 0, wrong = 0;
    private File mpicture, cacheFile;
    /**
     * show is true while the restart dialog is open and stops onEvent from opening another. move
     * and first gate which network events may pause the run; see onEvent.
     */
    private Boolean isFinish = false, isPause = false, show = false, move = false, first = true;
    /**
     * The 3 probe URLs for external sites, matching the 3 rows of otherStateList.
     * DiagnoseOperating tells this list apart from mUrl by reference.
     */
    private ArrayList<String> mUrls;
    /**
     * Operator name sent with every failure report from upLoadData; it is empty when initData
     * finds no network.
     */
    private String netBusiness;
    private AlertDialog mDialog;
    /**
     * Raw row lists given to the adapters. initData assigns new list objects on each call, so any
     * adapter built on an earlier call still points at the old lists.
     */
    private List locaList, netList, stateList, otherStateList;
    private RelativeLayout rl_process, rl_wrong, rl_right;

    private LinearLayout ll_content;
    private TextView tv_wrong_total;

    /**
     * Set only by onEvent, to "1", "2" or "3". Every adapter receives it, and getProgress adds
     * extra progress only while it is "3".
     */
    private String netEvent;

    /**
     * Token for the progress worker. Each getProgress call increments it, and any older thread
     * whose captured value no longer matches stops looping and skips the summary.
     */
    private volatile int mWorkerRun;
    /**
     * Token for probe batches, incremented once per initData. Download callbacks from an earlier
     * batch still record their index in the lists they captured, but they no longer raise
     * progress.
     */
    private volatile int mProbeRun;

    /**
     * Indexes of failed probes: positions3 for mUrl, positions4 for mUrls (1 and 2 are never
     * filled). The summary counts their sizes as abnormal items.
     */
    private ArrayList<Integer> positions1;
    private ArrayList<Integer> positions2;
    private ArrayList<Integer> positions3;
    private ArrayList<Integer> positions4;
    /**
     * Indexes of successful probes, filled in the same way as the positions lists; only correct3
     * and correct4 are used.
     */
    private ArrayList<Integer> correct1;
    private ArrayList<Integer> correct2;
    private ArrayList<Integer> correct3;
    private ArrayList<Integer> correct4;

    /**
     * Adapters for the two probe lists. They are kept so that refreshState can notify them from
     * the worker loop, and they are rebuilt when a run finishes or restarts.
     */
    private NetworkDetailInfo mLocalnet;
    private NetworkDetailInfos mOthernet;

    /**
     * initView must run before initData, because initData ends in getProgress, which styles the
     * progress bar and sets tv_process. The app-event registration made here is undone in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_network_detection_process);
        initView();
        initData();
        initListener();
        AppBll.getInstance().registerAppEvent(this);
    }

    /**
     * Wires the pause button and the four expand icons. The device and network panels build a
     * fresh adapter each time they open. The two probe panels build theirs once and only refresh
     * it afterwards, so they keep showing results as callbacks arrive.
     */
    private void initListener() {
        btnDiagnosePasue.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // After a finished run the same button acts as "done": it posts a finish MiniEvent
                // and closes the screen.
                if (isFinish) {
                    EventBus.getDefault().post(new MiniEvent("finish", "", "", ""));
                    NetworkDetectionProcessActivity.this.finish();
                } else {
                    isPause = !isPause;
                    tv_process.setText(isPause?"诊断暂停":"诊断中...");
                    btnDiagnosePasue.setText(isPause?"继续诊断":"暂停诊断");
                    // Pausing needs no call here, because the worker loop checks isPause and exits
                    // on its next step. Resuming starts a new worker through getProgress, which
                    // also retires any older thread through mWorkerRun.
                    if (!isPause) {
                        getProgress();
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1322002));
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1322001));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        local.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (local_detail.getVisibility() == View.GONE) {
                    local_detail.setVisibility(View.VISIBLE);
                    // The last argument is 3 here and 6 for the network panel; both are passed to
                    // the adapter unchanged.
                    NetworkDetailInfo netlocal = new NetworkDetailInfo(NetworkDetectionProcessActivity.this, locaList, 1, positions1, correct1, netEvent, 3);
                    lv_local.setAdapter(netlocal);
                } else {
                    local_detail.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        network.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (user_detail.getVisibility() == View.GONE) {
                    user_detail.setVisibility(View.VISIBLE);
                    NetworkDetailInfo netuser = new NetworkDetailInfo(NetworkDetectionProcessActivity.this, netList, 2, positions2, correct2, netEvent, 6);
                    lv_user.setAdapter(netuser);
                } else {
                    user_detail.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        netstate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (state_detail.getVisibility() == View.GONE) {
                    state_detail.setVisibility(View.VISIBLE);
                    // The adapter is created the first time the panel opens, with the progress
                    // value of that moment; later opens only call notifyDataSetChanged on it.
                    if (mLocalnet == null) {
                        mLocalnet = new NetworkDetailInfo(NetworkDetectionProcessActivity.this, stateList, 3, positions3, correct3, netEvent, progress);
                        lv_state.setAdapter(mLocalnet);
                    } else {
                        mLocalnet.notifyDataSetChanged();
                    }
                } else {
                    state_detail.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        othernetstate.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (state_other_detail.getVisibility() == View.GONE) {
                    state_other_detail.setVisibility(View.VISIBLE);
                    if (mOthernet == null) {
                        mOthernet = new NetworkDetailInfos(NetworkDetectionProcessActivity.this, otherStateList, 4, positions4, correct4, netEvent, progress);
                        lv_state_other.setAdapter(mOthernet);
                    } else {
                        mOthernet.notifyDataSetChanged();
                    }
                } else {
                    state_other_detail.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Builds all row lists, starts both probe batches and then starts the progress worker. It is
     * called from onCreate and again from the restart dialog, so it replaces every list object and
     * bumps mProbeRun to separate this batch from callbacks still pending from the last one.
     */
    private void initData() {
        // getExternalFilesDir can return null when shared storage is not available. In that case
        // the directory falls back to the same relative path under the root of external storage.
        cacheFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/parentsmeeting/networkingstate");
        if (cacheFile == null) {
            cacheFile = new File(Environment.getExternalStorageDirectory(), "parentsmeeting/networkingstate");
        }
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // Each run saves into a folder named by the current second. A rerun within the same second
        // reuses that folder, so DiagnoseOperating skips icons already saved there.
        SimpleDateFormat format_answer = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        String dataAnswer = format_answer.format(new Date());
        File f = new File(cacheFile, dataAnswer);
        f.exists();
        if (!f.exists()) {
            f.mkdirs();
        }
        locaList = new ArrayList();
        netList = new ArrayList();
        stateList = new ArrayList();
        otherStateList = new ArrayList();

        positions1 = new ArrayList<>();
        positions2 = new ArrayList<>();
        positions3 = new ArrayList<>();
        positions4 = new ArrayList<>();

        correct1 = new ArrayList<>();
        correct2 = new ArrayList<>();
        correct3 = new ArrayList<>();
        correct4 = new ArrayList<>();

        mUrl = new ArrayList<>();
        mUrls = new ArrayList<>();
        mProbeRun++;

        if (locaList.size() > 0) {
            locaList.clear();
        }
        locaList.add(new NetworkInfo("系统版本", "right", Build.VERSION.RELEASE));
        // getAvailMemory returns bytes, and the division gives whole megabytes; for example
        // 2147483648 bytes shows as "2048M".
        locaList.add(new NetworkInfo("运行内存", "right", getAvailMemory(this) / (1024 * 1024) + "M"));
        locaList.add(new NetworkInfo("机器型号", "right", Build.MODEL));

        if (netList.size() > 0) {
            netList.clear();
        }
        String netWorkType = "";
        String localIp = "";
        String netOperate = "";
        String localGate = "";
        String localdns = "";
        // With no network, none of these lookups run, so all five rows below are marked "wrong".
        // This matches wrong = 5.
        if (NetWorkHelper.isNetworkAvailable(this)) {
            netWorkType = NetWorkHelper.getNetworkType(this);
            localIp = NetWorkHelper.getLocalIPAddress();
            netOperate = IpAddressUtil.USER_OPERATE;
            localGate = getMyNetGate();
            localdns = getRealNetGate();
            netBusiness = netOperate;
            wrong = 0;
        } else {
            wrong = 5;
            netBusiness = "";
        }
        netList.add(new NetworkInfo("当前网络类型", TextUtils.isEmpty(netWorkType) ? "wrong" : "right", netWorkType));
        netList.add(new NetworkInfo("出口IP", TextUtils.isEmpty(localIp) ? "wrong" : "right", localIp));
        netList.add(new NetworkInfo("运营商", TextUtils.isEmpty(netOperate) ? "wrong" : "right", netOperate));
        // On a mobile network type the gateway row is always marked right, with a note, instead of
        // using the Wi-Fi gateway value.
        if ("4G".equalsIgnoreCase(netWorkType) || "3G".equalsIgnoreCase(netWorkType)) {
            netList.add(new NetworkInfo("本地网关", "right", "用户为3G/4G网，不获取网关"));
        } else {
            netList.add(new NetworkInfo("本地网关", TextUtils.isEmpty(localGate) ? "wrong" : "right", localGate));
        }
        netList.add(new NetworkInfo("本地DNS", TextUtils.isEmpty(localdns) ? "wrong" : "right", localdns));

        if (stateList.size() > 0) {
            stateList.clear();
        }

        if (mUrl.size() > 0) {
            mUrl.clear();
        }
        mUrl.add("https://" + "imapp.edu-portal.example" + "/netdetect/portal.ico"); // 消息域名
        mUrl.add("https://" + "api.edu-portal.example/trade" + "/netdetect/portal.ico"); // 支付域名
        mUrl.add("https://" + "account.edu-portal.example" + "/netdetect/portal.ico"); // 账号域名
        mUrl.add("https://" + "api.edu-portal.example/ocenter" + "/netdetect/portal.ico");  //订单域名
        mUrl.add("https://" + "i.edu-portal.example/study" + "/netdetect/portal.ico"); // 学习中心域名

        mUrl.add("https://" + "chatgslb.edu-cdn.example" + "/netdetect/portal.ico");  //直播聊天域名
        mUrl.add("https://" + "chatgslb.edu-img.example" + "/netdetect/portal.ico");

        mUrl.add("https://" + "appserver.edu-portal.example" + "/netdetect/portal.ico");  //服务器域名
        mUrl.add("https://" + "wxapp.edu-img.example" + "/netdetect/portal.ico");  //资源域名

        mUrl.add("https://" + "hw.edu-img.example" + "/netdetect/portal.ico");
        mUrl.add("https://" + "x01.edu-img.example" + "/netdetect/portal.ico");

        if (positions3.size() > 0) {
            positions3.clear();
        }
        if (correct3.size() > 0) {
            correct3.clear();
        }
        // Offline, no download starts. Every index is marked failed at once, so the summary can
        // count 11 abnormal items here without waiting for callbacks.
        if (NetWorkHelper.isNetworkAvailable(this)) {
            DiagnoseOperating(f, mUrl, positions3, correct3);
        } else {
            for (int i = 0; i < mUrl.size(); i++) {
                positions3.add(i);
            }
        }
        // Each row starts in the "loading" state; the adapters receive the positions and correct
        // index lists alongside these rows.
        stateList.add(new NetworkInfo("消息域名", "loading", ""));
        stateList.add(new NetworkInfo("支付域名", "loading", ""));
        stateList.add(new NetworkInfo("账号域名", "loading", "中国电信"));
        stateList.add(new NetworkInfo("订单域名", "loading", "192.0.0.0"));

        stateList.add(new NetworkInfo("学习中心域名", "loading", "192.168.0.0"));
        stateList.add(new NetworkInfo("直播聊天域名1", "loading", "100ms"));
        stateList.add(new NetworkInfo("直播聊天域名2", "loading", "100ms"));
        stateList.add(new NetworkInfo("服务器域名", "loading", "100ms"));
        stateList.add(new NetworkInfo("资源域名1", "loading", "100ms"));
        stateList.add(new NetworkInfo("资源域名2", "loading", "100ms"));
        stateList.add(new NetworkInfo("资源域名3", "loading", "100ms"));

        if (otherStateList.size() > 0) {
            otherStateList.clear();
        }
        if (mUrls.size() > 0) {
            mUrls.clear();
        }
        mUrls.add("https://" + "www.baidu.com" + "/favicon.ico");
        mUrls.add("https://" + "www.zhihu.com" + "/favicon.ico");
        mUrls.add("https://" + "www.163.com" + "/favicon.ico");

        if (positions4.size() > 0) {
            positions4.clear();
        }
        if (correct4.size() > 0) {
            correct4.clear();
        }
        // Same rule as the first batch: when offline, all 3 external probes count as failed right
        // away.
        if (NetWorkHelper.isNetworkAvailable(this)) {
            DiagnoseOperating(f, mUrls, positions4, correct4);
        } else {
            for (int i = 0; i < mUrls.size(); i++) {
                positions4.add(i);
            }
        }
        otherStateList.add(new NetworkInfo("百度域名", "loading", "100ms"));
        otherStateList.add(new NetworkInfo("知乎域名", "loading", "100ms"));
        otherStateList.add(new NetworkInfo("163域名", "loading", "100ms"));
        // Started last, so that the worker sees fully built lists and the new mProbeRun value.
        getProgress();
    }

    /**
     * 在后台线程推进诊断进度，完成后在主线程展示结果
     */
    private void getProgress() {
        roundProgressBar.setCricleColor(getResources().getColor(R.color.COLOR_PROGRESS));
        roundProgressBar.setCricleProgressColor(getResources().getColor(R.color.COLOR_FFFFFF));
        roundProgressBar.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
        roundProgressBar.setTextSize(dip2px(this, 45));
        roundProgressBar.setRoundWidth(8);
        tv_process.setText("诊断中...");
        // The incremented token is captured, so a later call (on resume or restart) makes this
        // thread stop at its next loop check.
        final int run = ++mWorkerRun;
        new Thread(new Runnable() {
            public void run() {

                // Loops every 50 ms until 14 probes have reported, the user pauses, or a newer
                // worker takes over. While netEvent is "3", each step adds 2, so the count goes
                // from 0 to at least 14 within 7 steps even if no callback arrives.
                while (progress < 14 && !isPause && run == mWorkerRun) {
                    if ("3".equals(netEvent)) {
                        progress = progress + 2;
                    }
                    // The worker thread cannot touch the adapters, so refreshState posts their
                    // refresh to the main thread.
                    refreshState();
                    roundProgressBar.setProgress(progress);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A paused or superseded thread falls out of the loop with progress below 14, or
                // with a stale token, and does nothing more.
                if (progress >= 14 && run == mWorkerRun) {
                    isFinish = true;
                    // refresh rebuilds both probe adapters after 100 ms, with progress now at 14.
                    // The 100 ms sleep below lets the summary post follow that rebuild.
                    refresh();
                    Log.e("nba", "finish:" + progress);
                    try {
                        Thread.sleep(100);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable(){
                            public void run(){
                                //执行UI操作
                                btnDiagnosePasue.setText("完成");
                                rl_process.setVisibility(View.GONE);
                                rl_right.setVisibility(View.GONE);
                                // The run counts as clean only when no probe failed and initData
                                // found a network. Otherwise the total is the sum of the three
                                // counts, for example 11 + 5 + 3 = 19 abnormal items when offline.
                                if (positions3.size() <= 0 && positions4.size() <= 0 && wrong <= 0) {
                                    otherState.setVisibility(View.GONE);
                                    localInfo.setVisibility(View.GONE);
                                    userNetWork.setVisibility(View.GONE);
                                    userState.setVisibility(View.GONE);
                                    rl_wrong.setVisibility(View.GONE);
                                    rl_right.setVisibility(View.VISIBLE);
                                    ll_content.setBackgroundResource(R.drawable.diagnose_normal_bg);
                                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323002));
                                } else {
                                    rl_wrong.setVisibility(View.VISIBLE);
                                    tv_wrong_total.setText(positions3.size() + wrong + positions4.size() + "项异常");
                                    // When wrong is above zero, all three labels are first shown
                                    // and filled. The two checks below then hide a probe label
                                    // whose count is zero.
                                    if (wrong > 0) {
                                        userNetWork.setVisibility(View.VISIBLE);
                                        userState.setVisibility(View.VISIBLE);
                                        otherState.setVisibility(View.VISIBLE);
                                        userNetWork.setText(wrong + "项异常");
                                        userState.setText(positions3.size() + "项异常");
                                        otherState.setText(positions4.size() + "项异常");
                                    } else {
                                        userNetWork.setVisibility(View.GONE);
                                    }
                                    if (positions3.size() > 0) {
                                        userState.setVisibility(View.VISIBLE);
                                        userState.setText(positions3.size() + "项异常");
                                    } else {
                                        userState.setVisibility(View.GONE);
                                    }
                                    if (positions4.size() > 0) {
                                        otherState.setVisibility(View.VISIBLE);
                                        otherState.setText(positions4.size() + "项异常");
                                    } else {
                                        otherState.setVisibility(View.GONE);
                                    }
                                    ll_content.setBackgroundResource(R.drawable.diagnose_wrong_bg);
                                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323001));
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * A new main-thread Handler is made for each post. Each adapter is refreshed only after it
     * exists, that is, after its panel has been opened once or a run has finished.
     */
    private void refreshState() {
        if (mLocalnet != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable(){
                public void run(){
                    //执行UI操作
                    mLocalnet.notifyDataSetChanged();
                }
            });
        }
        if (mOthernet != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable(){
                public void run(){
                    //执行UI操作
                    mOthernet.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Replaces both probe adapters, not just refreshing them, so the rows are rebuilt with the
     * final progress and the current lists.
     */
    private void refresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLocalnet = new NetworkDetailInfo(NetworkDetectionProcessActivity.this, stateList, 3, positions3, correct3, netEvent, progress);
                lv_state.setAdapter(mLocalnet);
                mOthernet = new NetworkDetailInfos(NetworkDetectionProcessActivity.this, otherStateList, 4, positions4, correct4, netEvent, progress);
                lv_state_other.setAdapter(mOthernet);
            }
        }, 100);
    }

    /**
     * Starts one download per URL into a "child" folder under the run folder. Each success or
     * failure callback adds its index to correct or positions. The run token is captured before
     * the loop, so callbacks that arrive after a later initData leave progress alone.
     */
    private void DiagnoseOperating(File file, final ArrayList<String> Urls, final ArrayList<Integer> positions, final ArrayList<Integer> correct) {
        mHttpManager = new PersonalHttpManager(this.mContext);
        final int run = mProbeRun;
        mpicture = new File(file, "child");
        if (!mpicture.exists()) {
            mpicture.mkdirs();
        }
        for(int i=0;i<Urls.size();i++) {
            // Names the saved file by index, with an "o" prefix for the external list, so both
            // batches can share one folder without clashing: "0.ico" is the first own host and
            // "o0.ico" the first external site.
            final String url = (Urls == mUrls ? "o" : "") + i + ".ico";
            final File save = new File(mpicture, url);
            // An index whose file already exists starts no download, and it adds nothing to
            // progress, positions or correct.
            if (!fileIsExists(save.getPath())) {
                final File tempFile = new File(mpicture, url + ".temp");
                final int position = i;
                // The download is written to a ".temp" file, which is renamed to the final name
                // only on success. A failed download therefore never leaves a file that the
                // existence check would later treat as done.
                mHttpManager.download(Urls.get(i), tempFile.getPath(), new DownloadCallBack() {
                    @Override
                    protected void onDownloadSuccess() {
                        tempFile.renameTo(save);
                        Log.e("cba", "url:" + Urls.get(position));
                        // Each callback records the probe index in exactly one of correct or
                        // positions and adds one to progress while its run is current.
                        correct.add(position);
                        if (run == mProbeRun) progress++ ;
                    }

                    @Override
                    protected void onDownloadFailed() {
                        logger.d("onDownloadFailed(mUrls):url=" + url);
                        // The failure is recorded before progress moves, so the summary, which
                        // waits for progress to reach 14, already sees this index.
                        positions.add(position);
                        if (run == mProbeRun) progress++ ;
                        upLoadData(Urls.get(position));
                        Log.e("cba", "wrongurl:" + Urls.get(position));
                    }
                });
            } else {
                logger.d("fileIsExists(mtexts):fileName=" + url);
            }
        }
    }

    /**
     * Sends one failure report, 500 ms later on the main thread. The report carries the operator
     * name and the matched host, with 500 passed as its last value.
     */
    private void upLoadData(final String url) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("mqtt","netBusiness:"+netBusiness);
                // The branches test substrings in order and the first match wins, so changing the
                // order can change which event a URL reports. A URL that matches no branch sends
                // nothing.
                if(url.contains("imapp.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323003),
                            netBusiness, "imapp.edu-portal.example", 500);
                }else if(url.contains("trade.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323004),
                            netBusiness, "trade.edu-portal.example", 500);
                }else if(url.contains("account.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323005),
                            netBusiness, "account.edu-portal.example", 500);
                }else if(url.contains("ocenter.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323006),
                            netBusiness, "ocenter.edu-portal.example", 500);
                }else if(url.contains("i.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323007),
                            netBusiness, "i.edu-portal.example", 500);
                }else if(url.contains("live.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323008),
                            netBusiness, "live.edu-portal.example", 500);
                }else if(url.contains("live.arts.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323009),
                            netBusiness, "live.arts.edu-portal.example", 500);
                }else if(url.contains("laoshi.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323010),
                            netBusiness, "laoshi.edu-portal.example", 500);
                }else if(url.contains("app.arts.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323011),
                            netBusiness, "app.arts.edu-portal.example", 500);
                }else if(url.contains("student.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323012),
                            netBusiness, "student.edu-portal.example", 500);
                }else if(url.contains("student.arts.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323013),
                            netBusiness, "student.arts.edu-portal.example", 500);
                }else if(url.contains("chatgslb.edu-cdn.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323014),
                            netBusiness, "chatgslb.edu-cdn.example", 500);
                }else if(url.contains("chatgslb.edu-img.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323015),
                            netBusiness, "chatgslb.edu-img.example", 500);
                }else if(url.contains("gslb.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323016),
                            netBusiness, "gslb.edu-portal.example", 500);
                }else if(url.contains("video.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323017),
                            netBusiness, "video.edu-portal.example", 500);
                }else if(url.contains("video.arts.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323018),
                            netBusiness, "video.arts.edu-portal.example", 500);
                }else if(url.contains("appserver.edu-portal.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323019),
                            netBusiness, "appserver.edu-portal.example", 500);
                }else if(url.contains("wxapp.edu-img.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323020),
                            netBusiness, "wxapp.edu-img.example", 500);
                }else if(url.contains("hw.edu-img.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323021),
                            netBusiness, "hw.edu-img.example", 500);
                }else if(url.contains("x01.edu-img.example")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323022),
                            netBusiness, "x01.edu-img.example", 500);
                }else if(url.contains("www.baidu.com")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323023),
                            netBusiness, "www.baidu.com", 500);
                }else if(url.contains("www.zhihu.com")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323024),
                            netBusiness, "www.zhihu.com", 500);
                }else if(url.contains("www.163.com")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323025),
                            netBusiness, "www.163.com", 500);
                }else if(url.contains("www.youku.com")){
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personals_1323026),
                            netBusiness, "www.youku.com", 500);
                }
            }
        }, 500);
    }

    // 获取 本地DNS的ip地址
    private String getRealNetGate() {

        // Reads the DHCP lease from the Wi-Fi service through the application context. The two DNS
        // servers come back as packed ints, turned into dotted text by intToIp.
        Context context1 = getApplicationContext();
        WifiManager wifiManager = (WifiManager) context1.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        int dns1 = dhcpInfo.dns1;
        int dns2 = dhcpInfo.dns2;

        if (dns1 == 0 && dns2 == 0) {
            return "";
        }
        String ip = intToIp(dns1);
        String ip2 = intToIp(dns2);
        return ip + ";" + ip2;
    }

    // 获取 本地网关的ip地址
    private String getMyNetGate() {

        // Same DHCP lookup as getRealNetGate, but it returns only the gateway. A zero gateway
        // gives an empty string, which initData marks as "wrong".
        Context context1 = getApplicationContext();
        WifiManager wifiManager = (WifiManager) context1.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        int netGate = dhcpInfo.gateway;
        if (netGate == 0) {
            return "";
        }
        return intToIp(netGate);
    }

    // 检查权限后读取 DHCP 信息
    private void getNetGate() {
        // From Android 6 (API 23) on, it checks ACCESS_WIFI_STATE at runtime and asks for it with
        // request code 100 if missing. When the permission is already held, or on older versions,
        // it reads the DHCP info and discards the result.
        Context context1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadContactsPermission;
            hasReadContactsPermission = checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE);
            if (hasReadContactsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_WIFI_STATE}, 100);
            } else {
                context1 = getApplicationContext();
                WifiManager wifiManager = (WifiManager) context1.getSystemService(Context.WIFI_SERVICE);
                wifiManager.getDhcpInfo();
            }
        } else {
            context1 = getApplicationContext();
            WifiManager wifiManager = (WifiManager) context1.getSystemService(Context.WIFI_SERVICE);
            wifiManager.getDhcpInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 100, the code getNetGate uses. On grant it repeats the DHCP
        // read, again discarding the result.
        switch (requestCode) {
            case 100:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Context  context1 = this.getApplicationContext();
                    WifiManager wifiManager = (WifiManager) context1.getSystemService(Context.WIFI_SERVICE);
                    wifiManager.getDhcpInfo();
                }
                break;
        }
    }

    /**
     * Binds every view the other methods use; it must run before initData and initListener.
     */
    private void initView() {
        mTitleBar = new AppTitleBar(this, "网络诊断");
        btnDiagnosePasue = (Button) this.findViewById(R.id.bt_diagnose_pause);
        roundProgressBar = (RoundProgressBar) this.findViewById(R.id.roundProgressBar);

        local = (ImageView) this.findViewById(R.id.iv_local_info);
        network = (ImageView) this.findViewById(R.id.iv_network_info);
        netstate = (ImageView) this.findViewById(R.id.iv_netstate_info);
        othernetstate = (ImageView) this.findViewById(R.id.iv_othernetstate_info);

        local_detail = (LinearLayout) this.findViewById(R.id.ll_local_detail);
        user_detail = (LinearLayout) this.findViewById(R.id.ll_user_detail);
        state_detail = (LinearLayout) this.findViewById(R.id.ll_state_detail);
        state_other_detail = (LinearLayout) this.findViewById(R.id.ll_state_other_detail);

        lv_local = (MyListView) this.findViewById(R.id.lv_local);
        lv_user = (MyListView) this.findViewById(R.id.lv_user);
        lv_state = (MyListView) this.findViewById(R.id.lv_state);
        lv_state_other = (MyListView) this.findViewById(R.id.lv_state_other);

        localInfo = (TextView) this.findViewById(R.id.tv_local_info);
        userNetWork = (TextView) this.findViewById(R.id.tv_local_netinfo);
        userState = (TextView) this.findViewById(R.id.tv_user_state);
        otherState = (TextView) this.findViewById(R.id.tv_other_state);

        rl_process = (RelativeLayout) this.findViewById(R.id.rl_process);
        rl_wrong = (RelativeLayout) this.findViewById(R.id.rl_wrong);
        tv_wrong_total = (TextView) this.findViewById(R.id.tv_wrong_total);
        rl_right = (RelativeLayout) this.findViewById(R.id.rl_right);
        ll_content = (LinearLayout) this.findViewById(R.id.ll_content);
        tv_process = (TextView) this.findViewById(R.id.tv_process);
    }

    /**
     * POSTING mode runs this handler on whatever thread posts the event. Only exact AppEvent
     * instances are handled, so subclasses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent event) {
        if (event.getClass() == AppEvent.class) {
            // Types 2 and 1 set netEvent to "1" and "2". They open the restart dialog only after a
            // non-first event of another type has set move, and they clear move so a second such
            // event in a row does nothing.
            if (event.netWorkType == 2) {
                netEvent = "1";
                if (!show && move && !isFinish) {
                    // Toggling from running pauses the worker loop; the dialog then offers the
                    // only way forward, a restart.
                    isPause = !isPause;
                    tv_process.setText(isPause?"诊断暂停":"诊断中...");
                    monitorDialog();
                    move = false;
                }
            } else if (event.netWorkType == 1) {
                netEvent = "2";
                if (!show && move && !isFinish) {
                    isPause = !isPause;
                    tv_process.setText(isPause?"诊断暂停":"诊断中...");
                    monitorDialog();
                    move = false;
                }
            } else {
                netEvent = "3";
                // For any other type, the first event ever received only sets the flags. A later
                // one, outside a finished run and with no dialog open, pauses the run and asks to
                // restart.
                if (!show && !isFinish && !first) {
                    isPause = !isPause;
                    tv_process.setText(isPause?"诊断暂停":"诊断中...");
                    monitorDialog();
                }
                move = true;
                first = false;
            }
        }
    }

    /**
     * Returns "" when either string cannot be resolved. A hostname, not just a literal address, is
     * resolved through DNS by InetAddress.getByName.
     */
    public static String calcSubnetAddress(String address, String mask) {
        String result = "";
        try {
            // 通过ip和掩码的位‘与’运算计算子网络地址
            InetAddress ipAddress = InetAddress.getByName(address);
            InetAddress subnetMask = InetAddress.getByName(mask);
            byte[] ipAddressBytes = ipAddress.getAddress();
            byte[] subnetMaskBytes = subnetMask.getAddress();
            byte subnetAddressBytes[] = new byte[ipAddressBytes.length];
            int[] subnet = new int[subnetAddressBytes.length];
            for (int i = 0; i < subnet.length; i++) {
                subnet[i] = 0x00FF & ipAddressBytes[i] & subnetMaskBytes[i];
            }
            result = result + subnet[0];
            for (int i = 1; i < subnet.length; i++) {
                result = result + "." + subnet[i];
            }
            return result;
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public static String calcMaskByPrefixLength(int length) {
        String result = "";
        // 每8位(1字节)划分，into存放每个字节值
        int[] into = new int[4];
        // 子网掩码32位长(4字节)
        int maskAddress = -1 << (32 - length);
        // Fills the array from the last slot backward, so into[0] ends up holding the highest byte
        // and the result reads in normal dotted order.
        for (int i = 0; i < into.length; i++) {
            into[into.length - 1 - i] = maskAddress >>
                    (i * 8) & 0xFF;
        }
        result = result + into[0];
        for (int i = 1; i < into.length; i++) {
            result = result + "." + into[i];
        }
        return result;
    }

    /**
     * 入网ip地址转换为xx.xx.xx.xx的ip地址形式
     */
    public static String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * Returns false both when the file is missing and when building or checking the File throws.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;

    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel; 45 dp at density 3.0 gives 135.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void monitorDialog() {
        // The dialog cannot be dismissed by tapping outside it, so its single button is the only
        // exit. show stays true until that button runs, which stops onEvent from stacking dialogs.
        View INeedTeacherDialogContent = View.inflate(NetworkDetectionProcessActivity.this, R.layout.network_change_tip, null);
        mDialog = new AlertDialog.Builder(NetworkDetectionProcessActivity.this).create();
        //点击dialog外部不自动解散
        mDialog.setCancelable(false);
        mDialog.setView(INeedTeacherDialogContent);
        mDialog.show();
        show = true;
        Button bt_cancle = (Button) INeedTeacherDialogContent.findViewById(R.id.bt_cancel);
        //取消按钮：关闭弹窗并重新开始诊断
        bt_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mDialog.dismiss();
                show = false;
                // Resets the counters and flags before initData, so the new worker started inside
                // initData begins from zero and is not paused.
                progress = 0;
                roundProgressBar.setProgress(progress);
                isPause = false;
                isFinish = false;
                if (rl_process.getVisibility() == View.GONE) {
                    rl_process.setVisibility(View.VISIBLE);
                    rl_wrong.setVisibility(View.GONE);
                    rl_right.setVisibility(View.GONE);
                    otherState.setVisibility(View.GONE);
                    userState.setVisibility(View.GONE);
                }
                // initData replaces every list, bumps both run counters and restarts the probes.
                // Callbacks still pending from the old batch then write only to the old lists.
                initData();
                // The old adapters still hold the replaced lists, so both are rebuilt on the new
                // ones; the 100 ms delay matches the one used by refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLocalnet = new NetworkDetailInfo(NetworkDetectionProcessActivity.this, stateList, 3, positions3, correct3, netEvent, progress);
                        lv_state.setAdapter(mLocalnet);
                        mOthernet = new NetworkDetailInfos(NetworkDetectionProcessActivity.this, otherStateList, 4, positions4, correct4, netEvent, progress);
                        lv_state_other.setAdapter(mOthernet);
                    }
                }, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static long getAvailMemory(Context context) {// 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns 0 if the activity service is not available; otherwise it returns available
        // memory in bytes.
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // 当前系统的可用内存
        return mi.availMem;
    }

    /**
     * Ends the app-event registration made in onCreate, so onEvent is no longer called for this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBll.getInstance().unRegisterAppEvent(this);
    }
}
