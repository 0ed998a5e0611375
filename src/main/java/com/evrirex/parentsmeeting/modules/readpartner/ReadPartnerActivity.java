/*
 * Hosts a read-along session whose home web page drives the native side through ReadPartnerH5Event
 * messages posted on EventBus. A type 0 message fills the task list in readPartnerData, and a type
 * 1 message picks a task, shows a transition page and builds the matching BaseOption, whose view
 * fills contentParent. Only one option is live at a time: starting another, pressing back or
 * finishing a read releases or replaces it, and the page is told through an isTop message whether
 * native content covers it. Honour data, whether it comes from the page or from a ReadFinishEvent,
 * becomes an excitation option with task type -1.
 */
package com.evrirex.parentsmeeting.modules.readpartner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.common.reflect.TypeToken;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.DownloadHelper;
import com.evrirex.common.download.task.PictureBook;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.browser.entity.ReadPartnerH5Event;
import com.evrirex.parentsmeeting.modules.readpartner.data.HonourData;
import com.evrirex.parentsmeeting.modules.readpartner.data.ReadPartnerData;
import com.evrirex.parentsmeeting.modules.readpartner.event.ExicEvent;
import com.evrirex.parentsmeeting.modules.readpartner.event.LifecycleEvent;
import com.evrirex.parentsmeeting.modules.readpartner.event.ScreenEvent;
import com.evrirex.parentsmeeting.modules.readpartner.option.base.BaseOption;
import com.evrirex.parentsmeeting.modules.readpartner.option.courseware.CourseWareOption;
import com.evrirex.parentsmeeting.modules.readpartner.option.event.ReadFinishEvent;
import com.evrirex.parentsmeeting.modules.readpartner.option.excitation.ExcitationOption;
import com.evrirex.parentsmeeting.modules.readpartner.option.read.ReadOption;
import com.evrirex.parentsmeeting.modules.readpartner.option.web.WebOption;
import com.evrirex.parentsmeeting.modules.readpartner.webview.ReadPartnerWebView;
import com.evrirex.parentsmeeting.modules.readpartner.widget.TransPage;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered on EventBus from onCreate to onDestroy; IReadProvide hands options the shared data,
 * the container and the home web view.
 */
public class ReadPartnerActivity extends XesBaseActivity implements IReadProvide {

    /**
     * Set to null in onDestroy, which is why the posted load and the error-refresh listener check
     * it first.
     */
    private ReadPartnerWebView homeWeb;
    private String homeUrl;

    private ConstraintLayout contentParent;
    private TransPage transPage;
    /**
     * The one interaction currently shown in contentParent, or null when only the home page is
     * visible; back-press handling depends on this.
     */
    private BaseOption option;
    private ReadPartnerData readPartnerData;
    private ImageView ivBack;
    private DataLoadView dataLoadView;
    private ScreenReceiver screenReceiver;

    /**
     * Copied from the plan id; passed together with previewPlanId to web options.
     */
    private int liveId;
    private int previewPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_partner);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The check keeps a repeated onCreate call from registering twice, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Parsing must come first because initView reads the plan ids and homeUrl from what it
        // stores.
        parseIntent();
        initView();
        initDebugTools();
        registerScreenBroadcast();
    }

    /**
     * Screen on/off broadcasts are turned into ScreenEvents by ScreenReceiver; the receiver is
     * unregistered in onDestroy.
     */
    private void registerScreenBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, intentFilter);
    }

    private void initDebugTools() {
        // The debug panel and its button are only set up in debug builds; otherwise the views keep
        // their layout defaults.
        if (AppConfig.DEBUG) {
            TextView tvOpen = findViewById(R.id.tv_debug_open);
            tvOpen.setVisibility(View.VISIBLE);
            LinearLayout llDebugList = findViewById(R.id.ll_debug_list);
            tvOpen.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (llDebugList.getVisibility() == View.VISIBLE) {
                        llDebugList.setVisibility(View.GONE);
                        tvOpen.setText("打开调试面板");
                    } else {
                        llDebugList.setVisibility(View.VISIBLE);
                        tvOpen.setText("关闭调试面板");
                    }
                }
            });
            // Posts the same type 1 message the page would send, with taskIndex 0, to start the
            // first task without the page.
            Button button = new Button(mContext);
            button.setText("next index");
            button.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("taskIndex", 0);
                        EventBus.getDefault().post(new ReadPartnerH5Event(1, object));
                    } catch (Exception e) {

                    }
                }
            });
            llDebugList.addView(button);
        }
    }
    /**
     * 解析参数
     */
    private void parseIntent() {
        // The default object, with index -1, an empty task list and empty plan info, is built
        // before parsing, so later code always has data even if the extra is absent.
        readPartnerData = new ReadPartnerData(-1, new ArrayList<>(), new ReadPartnerData.PlanInfo());
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (jsonParam != null && !TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject object = new JSONObject(jsonParam);
                homeUrl = object.optString("url");
                readPartnerData.getPlanInfo().setPlanId(object.optInt("planId"));
                readPartnerData.getPlanInfo().setPreviewPlanId(object.optInt("previewPlanId"));
                readPartnerData.getPlanInfo().setStuCouId(object.optString("stuCouId"));
                readPartnerData.getPlanInfo().setCourseId(object.optInt("courseId"));
                readPartnerData.getPlanInfo().setGame(object.optBoolean("isGame", false));

                // liveId is the planId value; a missing planId gives 0 through optInt.
                liveId = readPartnerData.getPlanInfo().getPlanId();
                previewPlanId = readPartnerData.getPlanInfo().getPreviewPlanId();
                // A previewPlanId of 0, also the optInt default when the key is missing, skips
                // courseware preloading.
                if (previewPlanId != 0) {
                    PictureBook.getInstance().setCurliveId(previewPlanId);
                    DownloadHelper.getInstance(getApplicationContext()).getCourseWare(previewPlanId);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A malformed JSON string ends the activity, but onCreate still goes on to
                // initView with the default data.
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A visible transition page is stopped whether or not an option is open.
        if (transPage != null && transPage.getVisibility() == View.VISIBLE) {
            transPage.stop();
        }
        // With an option open, back only closes it and keeps the activity; isTop with status 1
        // tells the courseware the home page is on top again, the opposite of the status 0 sent by
        // showTrans.
        if (option != null) {
            option.releaseOption();
            option = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "isTop");
                jsonObject.put("data", "{\"status\":1}");
                homeWeb.getWebFunctionProvider().transmitToCourseware(jsonObject, "*");
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
        } else {
            // No option is open, so back uses the default handling and leaves the activity.
            super.onBackPressed();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        homeWeb = findViewById(R.id.home_web);
        // The web view gets the plan and preview plan ids parsed from the intent before any page
        // loads.
        homeWeb.setLiveInfo(readPartnerData.getPlanInfo().getPlanId(), readPartnerData.getPlanInfo().getPreviewPlanId());
        // Loading is posted to the main handler, so it runs after the current call, when onCreate
        // has finished; homeWeb may be null by then if the activity was destroyed.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (homeWeb != null) {
                    homeWeb.loadUrl(homeUrl);
                }
            }
        });
        contentParent = findViewById(R.id.content_parent);
        transPage = findViewById(R.id.trans_page);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onBackPressed();
            }
        });
        dataLoadView = findViewById(R.id.data_load_view);
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(true);
        dataLoadView.setWebErrorTipResource("加载失败，重新试试");
        dataLoadView.setBackGroundColor(R.color.COLOR_FFFFFF);
        // The retry button on the error view reloads the home browser; the type 6 page message
        // shows that view.
        dataLoadView.setErrorRefreshListener(view -> {
            if (homeWeb != null) {
                homeWeb.getWvBrowser().reload();
            }
        });

    }

    /**
     * 显示过渡页面
     */
    private void showTrans(int next) {
        // The status 0 isTop message tells the courseware that native content is about to cover
        // the home page.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "isTop");
            jsonObject.put("data", "{\"status\":0}");
            homeWeb.getWebFunctionProvider().transmitToCourseware(jsonObject, "*");
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        // Name and icon come from the task at currentIndex, so the caller must set the index
        // first; the next argument is not read.
        transPage.showTrans(
                readPartnerData.getTaskList().get(readPartnerData.getCurrentIndex()).getTaskName(),
                readPartnerData.getTaskList().get(readPartnerData.getCurrentIndex()).getTaskIcon());
    }

    /**
     * The back button is shown before the type is checked, so it stays visible even for an unknown
     * task type.
     */
    private void startInteraction(ReadPartnerData.ChapterItem chapterItem) {
        ivBack.setVisibility(View.VISIBLE);
        // The previous option is released before a new one is built, keeping only one option
        // alive.
        if (option != null) {
            option.releaseOption();
            option = null;
        }
        // Maps the task type to an option: -1 excitation, 1 and 4 web, 3 reading, 2 courseware;
        // any other value leaves option null and returns below.
        switch (chapterItem.getTaskType()) {
            case -1:
                //鼓励
                option = new ExcitationOption(this, chapterItem);
                break;
            case 1:
            case 4:
                //web
                option = new WebOption(this, chapterItem, liveId, previewPlanId);
                break;
            case 3:
                //读书
                option = new ReadOption(this, chapterItem);
                break;
            case 2:
                //课件
                option = new CourseWareOption(this, chapterItem);
                break;
            default:
        }
        if (option == null) {
            return;
        }
        View optionView = option.getView();
        // startOption only runs once the view is attached; if contentParent or the view is null,
        // the new option stays assigned but never starts.
        if (contentParent != null && optionView != null) {
            if (contentParent.getChildCount() != 0) {
                contentParent.removeAllViews();
            }
            // The option view asks for sticky immersive full screen, hiding both the status bar
            // and the navigation bar while laid out as if they were present.
            optionView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // hide nav bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // hide status bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            contentParent.addView(optionView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            option.startOption();
        }
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadPartnerH5Event event) {
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            case 0:
                //获取数据
                try {
                    // A missing or empty taskList leaves the existing list untouched; a non-empty
                    // one fully replaces it.
                    JSONArray taskList = event.getData().optJSONArray("taskList");
                    if (taskList != null && taskList.length() > 0) {
                        readPartnerData.getTaskList().clear();
                        for (int index = 0; index < taskList.length(); index++) {
                            // Each array element is re-serialised and parsed by Gson into a
                            // ChapterItem.
                            ReadPartnerData.ChapterItem chapterItem = GSONUtil.fromJson(taskList.get(index).toString(), ReadPartnerData.ChapterItem.class);
                            readPartnerData.getTaskList().add(chapterItem);
                        }
                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
                break;
            case 1:
                //开始某个任务
                if (event.getData() == null) {
                    return;
                }
                //找到指定的任务
                int taskIndex = event.getData().optInt("taskIndex");
                if (taskIndex >= readPartnerData.getTaskList().size()) {
                    XesToastUtils.showToast("出了点错误， taskIndex is " + taskIndex);
                    return;
                }
                // The index is stored before showTrans and startInteraction, which both read it.
                readPartnerData.setCurrentIndex(taskIndex);
                //显示过渡页面
                showTrans(0);
                //开启响应的课件
                startInteraction(readPartnerData.getTaskList().get(taskIndex));
                break;
            case 2:
                //荣誉榜数据
                try {
                    // The reward object supplies the honour array and the isRepeat flag; a missing
                    // reward throws and is only reported.
                    JSONObject honour = event.getData().optJSONObject("reward");
                    ArrayList<HonourData> honourList = GsonUtils.fromJson(String.valueOf(honour.optJSONArray("honour")), new TypeToken<ArrayList<HonourData>>() {
                    }.getType());
                    // The ExicEvent comes back to onEventStartExci in this activity, which opens
                    // an excitation option.
                    EventBus.getDefault().post(new ExicEvent(honour.optInt("isRepeat"), honourList));
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
                break;
            case 3:
                // The page reports it has finished loading, so the transition page is stopped.
                transPage.stop();
                //完成加载
                break;
            case 4:
                try {
                    int status = event.getData().optInt("status");
                    // Status 0 hides the back button while keeping its space; any other value
                    // shows it.
                    ivBack.setVisibility(status == 0 ? View.INVISIBLE : View.VISIBLE);
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
                break;
            case 5:
                try {
                    // The page reports the plan version it needs, and checkVersion compares it
                    // with the local one.
                    checkVersion(event.getData().optInt("version"));
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
                break;
            case 6:
                try {
                    // The page supplies the message text before the error view is shown.
                    dataLoadView.setWebErrorTipResource(event.getData().optString("msg"));
                    dataLoadView.showErrorView();
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
                break;
            case 7:
                //这里强制释放掉选择
                if (option != null && option instanceof ExcitationOption) {
                    option = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns honour data into a synthetic task of type -1 so it goes through the same
     * startInteraction path as page tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStartExci(ExicEvent exicEvent) {
        ReadPartnerData.ChapterItem chapterItem = new ReadPartnerData.ChapterItem();
        chapterItem.setTaskType(-1);
        chapterItem.setHonourData(exicEvent);
        startInteraction(chapterItem);
    }

    @Override
    protected void onDestroy() {
        // The web view is paused and destroyed before super.onDestroy, and the field is cleared so
        // posted runnables and listeners skip it.
        if (homeWeb != null) {
            homeWeb.onPause();
            homeWeb.onDestroy();
            homeWeb = null;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The receiver is unregistered only if registerScreenBroadcast created it.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    public ReadPartnerData getReadData() {
        return readPartnerData;
    }

    @Override
    public ConstraintLayout getContentParent() {
        return contentParent;
    }

    /**
     * True when the current index is the last list slot, for example index 2 of 3 tasks; with the
     * initial index -1 and an empty list it is also true.
     */
    @Override
    public boolean isLastOpt() {
        return readPartnerData.getCurrentIndex() == readPartnerData.getTaskList().size() - 1;
    }


    /**
     * A finished read with honour data opens an excitation option; without it, contentParent is
     * emptied so the home web page shows again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readOptionEvent(ReadFinishEvent finishEvent) {
        List<HonourData> honorList = finishEvent.getHonorList();
        if (honorList != null && !honorList.isEmpty()) {
            ReadPartnerData.ChapterItem chapterItem = new ReadPartnerData.ChapterItem();
            chapterItem.setHonourData(new ExicEvent(finishEvent.getIsRepeat(), honorList));
            chapterItem.setTaskType(-1);
            startInteraction(chapterItem);
        } else {
            // The option is not released or cleared on this path, so option keeps pointing at it.
            View view = option.getView();
            //开启 web界面
            if (contentParent != null && view != null) {
                if (contentParent.getChildCount() != 0) {
                    contentParent.removeAllViews();
                }
            }
        }
    }

    /**
     * A newer required version, for example page 5 against local 4, stops and destroys the home
     * web view and asks the user to update the app; an equal or lower version does nothing.
     */
    private void checkVersion(int version) {
        int planVersion = BigLiveConfig.getPlanVersion();
        if (version > planVersion) {
            homeWeb.getWvBrowser().stopLoading();
            homeWeb.onPause();
            homeWeb.onDestroy();
            AppBll.getInstance().checkPartUpdate("为了给您带去更好的课程体验，进行了更新升级，快更新APP来体验新版本吧", "preCheckAppVersion", true, false);
        }
    }

    @Override
    public ReadPartnerWebView getHomeWeb() {
        return homeWeb;
    }


    /**
     * Lifecycle changes are forwarded as LifecycleEvents to any EventBus subscribers, while this
     * activity is registered.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (EventBus.getDefault().isRegistered(this)) {
            LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.LifeCycle.LIFE_STATUE_START);
            EventBus.getDefault().post(lifecycleEvent);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            LifecycleEvent lifecycleEvent = new LifecycleEvent(LifecycleEvent.LifeCycle.LIFE_STATUE_PAUSE);
            EventBus.getDefault().post(lifecycleEvent);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Static, so it holds no reference to the activity; it only converts screen broadcasts into
     * ScreenEvents.
     */
    public static class ScreenReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            String action = intent.getAction();
            // Screen off posts ScreenEvent(false) and screen on posts ScreenEvent(true); any other
            // action is ignored.
            if (action != null && !TextUtils.isEmpty(action)) {
                switch (action) {
                    case Intent.ACTION_SCREEN_OFF:
                        EventBus.getDefault().post(new ScreenEvent(false));
                        break;
                    case Intent.ACTION_SCREEN_ON:
                        EventBus.getDefault().post(new ScreenEvent(true));
                        break;
                }
            }
        }
    }
}
