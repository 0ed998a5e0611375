/*
 * Live-room plugin that starts a courseware download when it is created and can start it again
 * when a real-time message reports a new version. The constructor reads user and plan data from
 * the provider and, if the module's init JSON holds a "PreloadCourseware" URL, passes it to
 * DownloadHelper with the plan id as the test id. onMessage watches type 10157 messages; a changed
 * versionString schedules a randomly delayed re-download on a main-thread Handler, which onDestroy
 * clears. A re-download is scheduled only while the current time is within two minutes after the
 * plan's start stamp.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.question;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.DownloadHelper;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.EmptyRelePlugView;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课件预加载插件
 */
public class QuestionPreloadDriver extends BaseLivePluginDriver implements Observer<PluginEventData> {
    private static final String TAG = "QuestionManager";
    protected DLLogger dlLogger;
    public Context mContext;

    public static final String MOUDLE_COURSEWARE_PRELOAD = "99";

    private UserInfoProxy userInfoProxy;
    private PlanInfoProxy planInfoProxy;
    private String stuCouId;
    private LiveHttpManager liveHttpManager;
    protected ILiveRoomProvider mLiveRoomProvider;
    private DLLoggerToDebug mLogtf;
    private Runnable mInitTipRunnable;
    private Random random;
    /**
     * Last version seen; it starts empty, so a message with an empty or missing versionString
     * (optString gives "") counts as already seen.
     */
    private String versionString = "";
    /**
     * Written into snoLog records as the interaction id.
     */
    private String interactionId = "";
    /**
     * Delayed reloads run on the UI thread; onDestroy removes them so none fires after the plugin
     * is gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public QuestionPreloadDriver(ILiveRoomProvider provider, Bundle bundle) {
        super(provider, bundle);

        // Only JSONException is caught; Integer.parseInt needs a numeric plan id, otherwise
        // NumberFormatException leaves the constructor.
        try {
            dlLogger = provider.getDLLogger();
            mContext = provider.getWeakRefContext().get();
            userInfoProxy = provider.getDataStorage().getUserInfo();
            planInfoProxy = provider.getDataStorage().getPlanInfo();
            stuCouId = provider.getDataStorage().getPlanInfo().getStuCouId();
            liveHttpManager = provider.getHttpManager();
            mLiveRoomProvider = provider;
            mLogtf = new DLLoggerToDebug(dlLogger, TAG);

            // mInitModuleJsonStr comes from the base driver; nothing is downloaded when it is
            // empty or has no URL.
            if (!TextUtils.isEmpty(mInitModuleJsonStr)) {
                JSONObject optJson = new JSONObject(mInitModuleJsonStr);
                String couserWareUrl = optJson.optString("PreloadCourseware");
                if (!TextUtils.isEmpty(couserWareUrl)) {
                    String testId = planInfoProxy.getId();
                    userInfoProxy.getId();
                    // Arguments are the URL, the plan id parsed to int as the test id, a true flag
                    // and the student course id.
                    DownloadHelper.getInstance(mContext).getCourseWare(couserWareUrl, Integer.parseInt(testId), true, stuCouId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        // Clears every pending callback on this Handler, including scheduled re-downloads.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Adds a button inside an EmptyRelePlugView over the "all" region under the key
     * "thumbsup_view_test"; its click handler does nothing.
     */
    private void test() {
        Button button = new Button(mContext);
        button.setText("来一个点赞");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        EmptyRelePlugView emptyRelePlugView = new EmptyRelePlugView(mContext);
        emptyRelePlugView.addView(button, layoutParams);
        mLiveRoomProvider.addView(this, emptyRelePlugView, "thumbsup_view_test", new LiveViewRegion("all"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * 接受实时消息
     * IRCTYPE_COURSE_WARE_LOG = "10157";//”发送课件log日志”
     */
    @Override
    public void onMessage(String type, String modeChiefJson) {
        // The body is parsed before the type is checked, so a malformed body for any type, "mode"
        // included, is caught and ignored.
        try {
            JSONObject messageObject = new JSONObject(modeChiefJson);
            if (type.equals("mode")) {
                return;
            } else if (10157 == XesConvertUtils.tryParseInt(type, 0)) {
                String string = messageObject.optString("versionString");
                // A repeated version is dropped; the new version is stored before scheduling, so a
                // second message with it does not schedule again.
                if (versionString.equals(string)) {
                    return;
                } else {
                    versionString = string;
                }
                reLoadCourse();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reLoadCourse() {
        // Math.random is in [0, 1), giving 0 to 299999 ms; for example 0.5 gives 150000 ms.
        double temp = (Math.random() * 300) * 1000;  //0~300秒之间的随机延迟，单位毫秒
        int delayTime = (int) temp;

        // 120000 ms after the start stamp.
        long endTime = 2 * 60 * 1000;  //直播开始后允许重新下载的时间范围
        // The stamp is in seconds; multiplying by 1000L keeps the product in long and avoids int
        // overflow.
        long startStampTime = planInfoProxy.getStartStampTime() * 1000L;

        long currentTimeMillis = System.currentTimeMillis();

        mLogtf.d("直播开始的时间" + startStampTime);
        mLogtf.d("当前的时间" + currentTimeMillis);
        // Example: start stamp 1000000 s gives 1000000000 ms and the window ends at 1000120000 ms;
        // later messages schedule nothing. Only scheduling is checked, so the download itself may
        // run up to 300 s after the window closes.
        if (currentTimeMillis < (startStampTime + endTime)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Re-reads the init JSON at run time and downloads exactly as the
                        // constructor does.
                        if (!TextUtils.isEmpty(mInitModuleJsonStr)) {
                            JSONObject optJson = new JSONObject(mInitModuleJsonStr);
                            String couserWareUrl = optJson.optString("PreloadCourseware");
                            if (!TextUtils.isEmpty(couserWareUrl)) {
                                String testId = planInfoProxy.getId();
                                userInfoProxy.getId();
                                DownloadHelper.getInstance(mContext).getCourseWare(couserWareUrl, Integer.parseInt(testId), true, stuCouId);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, delayTime);

            // Integer division truncates, so 150999 ms is logged as 150 s.
            int i = delayTime / 1000;
            mLogtf.d(i + "s后触发课件重新下载");
            // The toast appears only in debug builds that are not published.
            if (AppConfig.DEBUG && !AppConfig.isPulish) {
                BigLiveToast.showTopToast(i + "s后触发课件重新下载", true);
            }
        }
    }


    /**
     * Plugin events are received but ignored.
     */
    @Override
    public void onChanged(PluginEventData eventData) {
    }

    /**
     * show true logs a "show" event with sno 101.1 as a page view; false logs "start" with sno
     * 100.1 as a click. Any exception is reported to the crash reporter rather than thrown.
     */
    private void snoLog(boolean show) {
        StableLogHashMap stableLogHashMap;
        try {
            stableLogHashMap = new StableLogHashMap(show ? "show" : "start");
            stableLogHashMap.addStable("1");
            stableLogHashMap.addSno(show ? "101.1" : "100.1");
            stableLogHashMap.addInteractionId(interactionId);
            if (show) {
                dlLogger.log2SnoPv(BusinessLogConfig.LIVE_BUSINESS_THUMB_UP_ENCOURAGE, stableLogHashMap.getData());
            } else {
                dlLogger.log2SnoClick(BusinessLogConfig.LIVE_BUSINESS_THUMB_UP_ENCOURAGE, stableLogHashMap.getData());
            }
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(TAG, e);
            e.printStackTrace();
        }
    }
}
