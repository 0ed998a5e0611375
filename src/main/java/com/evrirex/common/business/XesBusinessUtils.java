/*
 * Static helpers for status-bar setup, name truncation and tracking a funnel source id. setUmsLog
 * takes the source id from a jump message and stores it in shared data under mode 2 and in
 * UmsAgent common data. updateUmsLog copies three tray-preference values into BuryManager's
 * parameter object, and clearXesFunnelSourceID resets them.
 */
package com.evrirex.common.business;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.synevex.bury.BuryManager;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;

import java.util.regex.Pattern;

import net.grandcentrix.tray.core.ItemNotFoundException;

public class XesBusinessUtils {

    public static final String XES_COMMON_APP_OTHER_FILE_EXISTS = "xes_common_app_other_file_exists";

    /**
     * 获取选择的年级id
     */
    public static String getSelectGradleId() {
        return XesGradeUtils.getSelectGradeId();
    }

    /**
     * 获取用户类型，已登录&未登录
     */
    public static int getShareDataFlag() {
        if (AppBll.getInstance().isAlreadyLogin()) {
            return 1;
        }
        return 3;
    }

    /**
     * 设置沉浸式模式
     */
    public static void setSteep(Activity activity, boolean isDarkText) {
        // From API 21 content is laid out behind a transparent status bar. Dark icons are used
        // only when SDK >= 23 and isDarkText is set. On KitKat only the translucent flag applies
        // and isDarkText is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android ignores setStatusBarColor while FLAG_TRANSLUCENT_STATUS is set, and it needs
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. That is why the translucent flag is cleared
            // before the transparent colour is applied.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isDarkText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 截取名称：纯字母数字超过8位截取7位，其余超过4位截取3位，并追加省略号
     *
     * @param isRoom 为true时不论长短都按规则截取
     */
    public static String subName(String name, boolean isRoom) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Names are cut only when longer than the kept count plus one. For example, "abcdefghij"
        // becomes "abcdefg…". With isRoom, "张三李四" stays as it is, while "张三李四王" becomes "张三李…".
        if (!isRoom && name.length() < 9) {
            return name;
        }

        String pattern = "^[a-zA-Z0-9]+$";
        boolean isMatch = Pattern.matches(pattern, name);
        int index = 3;

        if (isMatch) {
            index = 7;
        }

        if (name.length() > index + 1) {
            name = name.substring(0, index) + "…";
        }
        return name;
    }


    /**
     * 截取老师姓名：按{@link #stringLength}计算长度，
     * 追加“等”时超过8显示3个字+…+等，否则超过8显示4个字+…
     *
     * @param isRoom 是否追加“等”
     */
    public static String getTeacherName(String name, boolean isRoom) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Length comes from stringLength, so "王小明老师" counts 10. With isRoom it becomes "王小明…等",
        // otherwise "王小明老…". The cut itself counts characters, not weighted length.
        int nameLength = stringLength(name);
        if (isRoom) {
            if (nameLength > 8) {
                name = name.substring(0, 3) + "…";
                name = name + "等";
            } else {
                name = name + "等";
            }
        } else {
            if (nameLength > 8) {
                name = name.substring(0, 4) + "…";
            }
        }

        return name;
    }

    /**
     * 计算字符串长度，中文两个字符，英文数字一个字符
     */
    public static int stringLength(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // value must not be null. Each UTF-16 char is tested alone against U+4E00 to U+9FA5, so
        // "ab中" gives 1+1+2 = 4.
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }


    public static final String XES_MALL_FUNNEL_SOURCE_ID = "xes_mall_funnel_source_id";


    public static void setXesFunnelSourceID(String sourceid) {
        XesLog.d("202020202020202setXesFunnelSourceID:" + sourceid + " appsourceid:" + sourceid);
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        // An empty id only clears the stored value and leaves UmsAgent untouched. A non-empty id
        // goes to UmsAgent first and then to shared data.
        if (TextUtils.isEmpty(sourceid)) {
            if (shareDataManager != null) {
                shareDataManager.put(XES_MALL_FUNNEL_SOURCE_ID, "", 2);
            }
            return;
        }
        UmsAgent.setCommonData(ContextManager.getContext(), sourceid, "", "", "");
        if (shareDataManager != null) {
            shareDataManager.put(XES_MALL_FUNNEL_SOURCE_ID, sourceid, 2);
        }
    }

    public static void clearXesFunnelSourceID(boolean isfirstGoMyTabFrament) {
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        String souceid = "";
        if (shareDataManager != null) {
            souceid = shareDataManager.getString(XES_MALL_FUNNEL_SOURCE_ID, "", 2);
        }

        String appsourceid = "";
        try {
            // When the tray has no entry, the exception is caught and appsourceid stays "".
            appsourceid = UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID);
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
        // The first visit only logs and keeps the stored id. Otherwise UmsAgent is reinitialised
        // only when the stored id equals the app source id, where two empty strings count as
        // equal. The stored id is then cleared.
        if (isfirstGoMyTabFrament) {
            XesLog.d("202020202020202souceid:" + souceid + " appsourceid:" + appsourceid);
            return;
        }
        if (TextUtils.equals(souceid, appsourceid)) {
            UmsAgent.initCommonData(ContextManager.getContext());
        }

        if (shareDataManager != null) {
            shareDataManager.put(XES_MALL_FUNNEL_SOURCE_ID, "", 2);
        }
        XesLog.d("202020202020202clear:" + souceid + " appsourceid:" + appsourceid);
    }


    public static void setUmsLog(String jumpmsg) {
        try {
            if (TextUtils.isEmpty(jumpmsg)) {
                return;
            }
            // Changes nothing when the message lacks xeswx_sourceid or fails to parse, because
            // every exception is caught here.
            Uri resourceUri = Uri.parse(jumpmsg);
            String xeswx_sourceid = resourceUri.getQueryParameter("xeswx_sourceid");
            if (TextUtils.isEmpty(xeswx_sourceid)) {
                return;
            }
            setXesFunnelSourceID(xeswx_sourceid);
            updateUmsLog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateUmsLog() {
        if (null != BuryManager.getUpParamInterface()) {
            // Joins the source, ad-site and site ids with commas, using "" for any that is absent.
            // For example, "a,,c" means the ad-site id is missing.
            BuryManager.getUpParamInterface().log = UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "") + "," + UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_ADSITE_ID, "") + "," + UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SITE_ID, "");
        }
    }



    public static void clearSubjectSourceId() {
        // Only rebuilds the log string from the current tray values; it clears nothing itself.
        updateUmsLog();
    }

}
