/*
 * Keeps one process-wide funnel trail for mall analytics: a random funnel id plus a path of page
 * names joined by "_", both held in the singleton returned by getInstance. Each funnelShowLog call
 * extends the path, then sends the id and the full path as a business-info JSON string through
 * UmsAgent. init clears both, so the next log starts a new id and a new path.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.log.Loger;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class FunnelMallLoger {
    private static FunnelMallLoger mInstance;

    /**
     * Page-name tokens passed to funnelShowLog. FUNNEL_FLAG is sent in every log as the
     * "ismallfunnellog" value.
     */
    public static String FUNNEL_FLAG = "mallFunnel";
    public static String FUNNEL_HOME = "mHome";
    public static String FUNNEL_SEARCH = "mSearch";
    public static String FUNNEL_RDETAIL = "mRDetail";
    public static String FUNNEL_FILTER = "mFilter";
    public static String FUNNEL_PAYSUCCESS = "mPay";
    public static String FUNNEL_LDETAIL = "mLDetail";
    public static String FUNNEL_GORDER = "mGOrder";

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static FunnelMallLoger getInstance() {

        if (mInstance == null) {
            mInstance = new FunnelMallLoger();
        }
        return mInstance;

    }

    private String funelId;

    private void createFunnelId() {
        funelId = UUID.randomUUID().toString();
    }

    /**
     * An empty id, including the "" that init sets, is replaced by a new random UUID on first
     * read.
     */
    public String getFunelId() {
        if (TextUtils.isEmpty(funelId)) {
            createFunnelId();
        }
        return funelId;
    }

    private String path;

    public String getPath() {
        return path;
    }

    /**
     * Resets the trail. Until this is called, the id and path carry over across every log.
     */
    public void init() {
        path = "";
        funelId = "";
    }

    /**
     * 转化漏斗日志打印统计
     *
     * @param pageName 页面名称
     */
    public void funnelShowLog(String pageName) {
        try {
            Map<String, String> actionAttrs = new HashMap<>();
            JSONObject mBusinessInfo = new JSONObject();
            if (TextUtils.isEmpty(funelId)) {
                createFunnelId();
            }
            mBusinessInfo.put("funnelid", funelId);
            mBusinessInfo.put("ismallfunnellog", FUNNEL_FLAG);
            // Example: from an empty path, "mHome" gives "mHome"; a following "mSearch" gives
            // "mHome_mSearch".
            if (TextUtils.isEmpty(path)) {
                path = pageName;
            } else {
                path = path + "_" + pageName;

            }
            mBusinessInfo.put("path", path);
            actionAttrs.put("businessinfo", mBusinessInfo.toString());
            String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(actionAttrs);
            Loger.d("fennel_log_show", jsonString);
            // Any exception thrown while building or sending the log is printed and dropped, so
            // callers never see it.
            UmsAgent.onOtherBusiness(BaseApplication.getContext(), "1305801", "a.gif", actionAttrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void funnelBackShowLog(String pageName) {
        // Skips logging when returning to the page the path already ends with. With path
        // "mHome_mSearch", funnelBackShowLog("mSearch") logs nothing, while
        // funnelBackShowLog("mHome") extends the path to "mHome_mSearch_mHome".
        if (!TextUtils.isEmpty(path)&&path.endsWith(pageName)) {
            return;
        }
        funnelShowLog(pageName);
    }
}
