/*
 * Reports app diagnostics to analytics. Parser errors and ANR counts go straight to
 * UmsAgentManager as debug events, with newlines stripped from their text. saveDayLog and
 * umsDevice each send an "app_ums_t" event through XrsBury at most once per calendar day. They do
 * this by comparing a date stamp stored in shared data under "sp_app_xes_ums_" plus a flag.
 * umsDevice is also gated by privacy consent and by the static dataUpload flag for the life of the
 * process.
 */
package com.evrirex.common.logerhelper;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.user.device.helper.DeviceInfoHelper;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集数据
 */
public class MobAgent {
    static Logger logger = LoggerFactory.getLogger("MobAgent");

    /**
     * httpResponseParser Bean解析错误
     */
    public static void httpResponseParserError(String simpleName, String methodName, String log) {
        Map<String, String> params = new HashMap<>();
        params.put("logtype", "parserError");
        // Line breaks are removed so the log fits one field; a null log becomes an empty string.
        params.put("httpResponseParser", log != null ? log.replaceAll("\n", "") : "");
        // The key joins the class and method with "$", e.g. "Parser$parse".
        params.put("classname-method", simpleName + "$" + methodName);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_HTTPRESPONSE_LOG_V1, params);
    }

    /**
     * 应用 ANR：累计次数和主线程卡顿时的消息日志
     */
    public static void onAppAnr(int times, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("logtype", "anr");
        // The count is turned into text, and the message gets the same newline stripping and null
        // handling as parser errors.
        params.put("times", times + "");
        params.put("message", message != null ? message.replaceAll("\n", "") : "");
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), "app_anr", params);
    }

    public static final String ums = "sp_app_xes_ums_";

    /**
     * True when the stamp saved for this flag equals today's stamp. Calendar.MONTH is zero-based,
     * hence the + 1, and no part is zero-padded, so month index 2 with day 5 yields the year
     * followed by "35". save must build the stamp the same way.
     */
    private static boolean getUpload(String umsFlag) {
        Calendar cd = Calendar.getInstance();
        int day = cd.get(Calendar.DATE);
        int month = cd.get(Calendar.MONTH);
        int year = cd.get(Calendar.YEAR);
        String today = year + "" + (month + 1) + day;
        String loginData = ShareDataManager.getInstance().getString(ums + umsFlag, "", 2);
        if (TextUtils.equals(today, loginData)) {
            return true;
        }
        return false;
    }

    private static void save(String umsFlag) {
        Calendar cd = Calendar.getInstance();
        int day = cd.get(Calendar.DATE);
        int month = cd.get(Calendar.MONTH);
        int year = cd.get(Calendar.YEAR);
        String today = year + "" + (month + 1) + day;
        ShareDataManager.getInstance().put(ums + umsFlag, today, 2);
    }

    public final static String one = "one";
    /* 0代表未上传，1代表已上传
     * */
    public static int dataUpload = 0;

    /**
     * Sends the daily "one" event unless today's stamp is already stored; if building the JSON
     * fails, an empty string is sent.
     */
    public static void saveDayLog() {
        if (getUpload(one)) {
            Log.d("day_log1", "1" + "save");
            return;
        }
        String gradValue = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("umsFlag", one);
            gradValue = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stamp is written before the event is sent, so a second call later the same day
        // returns early.
        save(one);
        XrsBury.showBury4id("app_ums_t", gradValue);
    }

    /**
     * Checks run in order: the process flag, then today's stamp, then privacy consent. The flag
     * and stamp are set and device info is sent only when all three pass. Without consent nothing
     * is stored, so a later call made after consent can still send.
     */
    public static void umsDevice() {
        if (dataUpload == 1) {
            Log.d("day_log2", "2" + "save");
            return;
        }
        if (getUpload(info)) {
            Log.d("day_log2", "1" + "save");
            return;
        }
        boolean privacyInit = XesPrivacyUtils.hasClickedPrivacyBtnOk() && XesPrivacyUtils.hasConfirmedPrivacy();
        Log.d("day_log2", "saveLog_privacyInit:" + privacyInit);
        if (!privacyInit) {
            return;
        }
        dataUpload = 1;
        save(info);
        XrsBury.showBury4id("app_ums_t", getInfo());
    }

    public static final String info = "info";

    /**
     * Collects RAM, screen size, CPU max frequency, hardware code and CPU name; any exception is
     * printed and leaves the result null.
     */
    private static Map<String, String> getInfo() {
        Map<String, String> params = null;
        try {
            DeviceInfoHelper instance = DeviceInfoHelper.getInstance(ContextManager.getApplication());
            String ramtotal = instance.getRAMTotalSize();
            long ram = 0;
            if (!TextUtils.isEmpty(ramtotal)) {
                // The total is divided by 1000 twice, e.g. "8000000000" gives 8000; a non-numeric
                // value throws and is caught below.
                ram = Long.parseLong(ramtotal) / 1000 / 1000;
            }
            int w = instance.getResolutionWidth();
            int h = instance.getResolutionHeight();
            int decType = XesDeviceInfoUtils.getCPUMaxFreqKHz();
            String wareCode = TalDeviceSdk.getInstance().getSysInfoHelper().getHardwareCode();
            String soType = TalDeviceSdk.getInstance().getSysInfoHelper().getDeviceCPU();
            params = new HashMap<>();
            params.put("umsFlag", info);
            params.put("ram", ram + "");
            params.put("w", w + "");
            params.put("h", h + "");
            params.put("decType", decType + "");
            params.put("wareCode", wareCode);
            params.put("soType", soType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
