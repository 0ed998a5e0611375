/*
 * Sets up the TBS X5 web core and relays the SDK's download, install and progress events to
 * listeners added through init. initX5Environment applies the privacy restrictions before calling
 * QbSdk.initX5Environment, then installs an XrsTbsLogClient and the shared staticTbsListener,
 * whose callbacks read the static tbsListeners list. XrsTbsLogClient forwards SDK logs to the app
 * logger in debug builds and, once setLogFile has been called, appends timestamped lines to that
 * file.
 */
package com.evrirex.common.util;

import android.content.Context;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.utils.TbsLogClient;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.DefaultThreadFactory;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.unifylog.UnifyLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XrsBroswer {
    private static Logger logger = LoggerFactory.getLogger("XrsBroswer");
    private static XrsTbsLogClient tbsLogClient;
    private static ArrayList<TbsListener> tbsListeners = new ArrayList<>();
    /**
     * Set only by onCoreInitFinished, so an initX5Environment call made before the core has
     * finished initializing runs the whole setup again.
     */
    private static volatile boolean isinit = false;

    /**
     * Holds the last value reported to onViewInitFinished, and starts as true before any callback
     * arrives.
     */
    private static boolean onViewInitFinished = true;
    private static String eventid = "tbs_init_event_v1";
    /**
     * Registered with QbSdk in initX5Environment; each event goes to every listener in
     * tbsListeners, and download and install results are also written to UnifyLog under eventid.
     */
    private static TbsListener staticTbsListener = new TbsListener() {
        @Override
        public void onDownloadFinish(int errCode) {
            logger.d("TbsListeneronDownloadFinish:errCode=" + errCode + ",size=" + tbsListeners.size());
            for (int i = 0; i < tbsListeners.size(); i++) {
                tbsListeners.get(i).onDownloadFinish(errCode);
            }
            HashMap<String, String> umsmap = new HashMap<>();
            umsmap.put("eventid", eventid);
            // Only code 100 gets the onDownloadFinishS logtype; every other code is logged as
            // onDownloadFinishE, with the raw code kept under errCode.
            if(errCode== 100){
                umsmap.put("logtype", "onDownloadFinishS");
            }else{
                umsmap.put("logtype", "onDownloadFinishE");
            }
            umsmap.put("errCode", errCode + "");
            UnifyLog.writeLiveBusLog(-1, umsmap, "1001829", true);
        }

        @Override
        public void onInstallFinish(int errCode) {
            logger.d("onInstallFinish:errCode=" + errCode + ",size=" + tbsListeners.size());
            for (int i = 0; i < tbsListeners.size(); i++) {
                tbsListeners.get(i).onInstallFinish(errCode);
            }
            // Listeners are dropped once install finishes, so each registration sees a single
            // install result; a listener that wants later events has to register again through
            // init.
            tbsListeners.clear();
            HashMap<String, String> umsmap = new HashMap<>();
            umsmap.put("eventid", eventid);
            // Only code 200 gets the S suffix here; any other install code is logged with E.
            if(errCode== 200){
                umsmap.put("logtype", "onInstallFinishS");
            }else{
                umsmap.put("logtype", "onInstallFinishE");
            }
            umsmap.put("errCode",errCode + "");
            UnifyLog.writeLiveBusLog(-1, umsmap, "1001829", true);
        }

        @Override
        public void onDownloadProgress(int i) {
            logger.d("onDownloadProgress:i=" + i + ",size=" + tbsListeners.size());
            for (int j = 0; j < tbsListeners.size(); j++) {
                tbsListeners.get(j).onDownloadProgress(i);
            }
        }
    };

    /**
     * Builds a new formatter on each call, since SimpleDateFormat is not thread-safe and
     * appendToLogFile runs both on the caller's thread and on the executor thread.
     */
    private static SimpleDateFormat getDateFormatStringForHours() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    }

    public static void initX5Environment(Context con, final String processName) {
        if (isinit) {
            return;
        }
        // A null processName always proceeds; otherwise setup runs only when
        // ProcessUtils.hasActivityInProcess reports true for that name, and in any other case the
        // method logs the name and returns.
        if (null == processName || ProcessUtils.hasActivityInProcess(processName)) {
        } else {
            logger.d(" initX5Environment:processName=" + processName);
            return;
        }

        // The application context is used so the SDK callbacks and the log client do not hold on
        // to the caller's Context.
        Context context = con.getApplicationContext();

        QbSdk.PreInitCallback o = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean finished) {
                logger.d(" onViewInitFinished is " + finished);
                onViewInitFinished = finished;
                try {
                    HashMap<String, String> umsmap = new HashMap<>();
                    umsmap.put("finished", finished + "");
                    umsmap.put("processName", processName + "");
                    UmsAgentManager.umsAgentDebug(context, "log_x5_result_proc", umsmap);
                    logger.d(" onViewInitFinished:debug");

                } catch (Exception e) {
                    logger.e(" onViewInitFinished:debug", e);
                    XrsCrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onCoreInitFinished() {
                isinit = true;
            }
        };
        if (!XesPrivacyUtils.hasConfirmedPrivacy()) {            // 在调用TBS初始化、创建WebView之前进行如下配置
            QbSdk.disableSensitiveApi();
        }

        // Device, Android and subscriber ID access are switched off on every setup, whether or not
        // privacy has been confirmed.
        QbSdk.canGetDeviceId(false);
        QbSdk.canGetAndroidId(false);
        QbSdk.canGetSubscriberId(false);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        XrsCrashReport.d("XrsBroswer", "ver=" + QbSdk.getTbsVersion(context));
        QbSdk.initX5Environment(context, o);
        logger.setLogMethod(false);
        // The log client and listener are installed after the init call; no log file is set here,
        // so file logging stays off until setLogFile is called on getTbsLogClient().
        tbsLogClient = new XrsTbsLogClient(context);
        QbSdk.setTbsLogClient(tbsLogClient);
        QbSdk.setTbsListener(staticTbsListener);
    }

    public static XrsTbsLogClient getTbsLogClient() {
        return tbsLogClient;
    }

    /**
     * The (I)- prefix makes debug builds log it at info level; before initX5Environment has
     * created the client the message is dropped.
     */
    public static void writeLog(String s) {
        if (null != tbsLogClient) {
            tbsLogClient.writeLog("(I)-" + s);
        }
    }

    /**
     * Builds and destroys a throwaway XesWebView only to report whether the X5 extension is
     * available, then queues tbsListener for the SDK callbacks. A failure while probing goes to
     * XrsCrashReport and does not stop the registration, and the result is true in every case.
     */
    public static boolean init(final Context context, final TbsListener tbsListener) {
        try {
            // 创建一次WebView，上报当前是否使用X5内核
            XesWebView xesWebView = new XesWebView(context);
            IX5WebViewExtension x5WebViewExtension = xesWebView.getX5WebViewExtension();
            HashMap<String, String> map = new HashMap<>();
            map.put("logtype", "isx5web");
            map.put("context", context + "");
            map.put("status", (x5WebViewExtension != null) + "");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), LogerTag.LIVE_X5_LOG, map);
            xesWebView.destroy();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        if (tbsListener != null) {
            tbsListeners.add(tbsListener);
        }

        return true;
    }

public static class XrsTbsLogClient extends TbsLogClient {
    /**
     * Messages longer than 8 * 1024 = 8192 chars are written on the background executor, while
     * shorter ones are written on the caller's thread.
     */
    private final int BUFFER_SIZE = 8 * 1024;
    File logFile;
    /**
     * A single worker thread, so background writes reach the file in the order they were
     * submitted; inline writes of short messages can still land between them.
     */
    ExecutorService singleExecutor = Executors.newSingleThreadExecutor(new DefaultThreadFactory("BS"));

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    public XrsTbsLogClient(Context context) {
        super(context);
    }

    Logger logger = LoggerFactory.getLogger("XrsTbsLogClient");

    /**
     * The i, d and e callbacks reach the app logger only in debug builds and never touch the log
     * file.
     */
    @Override
    public void i(String s, String s1) {
        if (AppConfig.DEBUG) {
            logger.i("XrsTbsLogClient:" + s + ":" + s1);
        }
    }

    @Override
    public void d(String s, String s1) {
        if (AppConfig.DEBUG) {
            logger.d("XrsTbsLogClient:" + s + ":" + s1);
        }
    }

    @Override
    public void e(String s, String s1) {
        if (AppConfig.DEBUG) {
            logger.e("XrsTbsLogClient:" + s + ":" + s1);
        }
    }

    @Override
    public void writeLog(final String s) {
        // Debug builds mirror the message at error, warn or info level according to its (E) or (W)
        // prefix, while the file write below happens in every build; without a log file the
        // message goes to the TBS default writer only in debug builds.
        if (null != s) {
            if (AppConfig.DEBUG) {
                if (s.startsWith("(E)")) {
                    logger.e("writeLog:s=" + s);
                } else if (s.startsWith("(W)")) {
                    logger.w("writeLog:s=" + s);
                } else {
                    logger.i("writeLog:s=" + s);
                }
            }
            if (logFile != null) {
                if (s.length() > BUFFER_SIZE) {
                    singleExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            appendToLogFile(s);
                        }
                    });
                } else {
                    appendToLogFile(s);
                }
            } else {
                if (AppConfig.DEBUG) {
                    super.writeLog(s);
                }
            }
        } else {
            // A null message is only logged as null and is never written anywhere else.
            logger.d("writeLog:s=" + s);
        }
    }

    /**
     * Opens the file in append mode for each message and writes one line made of the time, a space
     * and the message, e.g. 09:15:02 (I)-ready. Closing the BufferedWriter first flushes the line
     * before the FileWriter is closed; write errors are printed and that message is lost.
     */
    private void appendToLogFile(String s) {
        if (logFile != null) {
            FileWriter fileWriter = null;
            BufferedWriter bufferedWriter = null;
            try {
                fileWriter = new FileWriter(logFile, true);
                bufferedWriter = new BufferedWriter(fileWriter, 4096);
                String date = getDateFormatStringForHours().format(new Date());
                bufferedWriter.append(date).append(" ").append(s).append("\n");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    CloseUtils.closeIO(bufferedWriter);
                    CloseUtils.closeIO(fileWriter);
                } catch (Exception e) {

                }
            }
        }
    }

}
}
