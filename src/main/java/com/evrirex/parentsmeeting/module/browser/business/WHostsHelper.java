/*
 * Reads host lists stored as JSON arrays in ShareDataManager and turns them into string arrays for
 * the browser's login and blacklist checks. getWHostList does the lookup and parsing. getWHost and
 * getBlackHost copy its result into an array, or fall back to the built-in defaults in
 * XesBrowseCofing when nothing usable is stored.
 */
package com.evrirex.parentsmeeting.module.browser.business;

import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.module.browser.config.XesBrowseCofing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WHostsHelper {

    public static List<String> getWHostList(String key) {
        try {
            String hostConfig = "";
            // Only the three listed keys are read; any other key leaves hostConfig empty, and the
            // method returns null.
            switch (key) {
                case "xes_common_browser_w_host_key":
                    hostConfig = ShareDataManager.getInstance().getString("xes_common_browser_w_host_key", "", 2);
                    break;
                case "xes_common_browser_black_host_key":
                    hostConfig = ShareDataManager.getInstance().getString("xes_common_browser_black_host_key", "", 2);
                    break;
                case "xes_common_browser_call_center_w_host_key":
                    hostConfig = ShareDataManager.getInstance().getString("xes_common_browser_call_center_w_host_key", "", 2);
                    break;

            }
            if (!TextUtils.isEmpty(hostConfig)) {
                // Malformed JSON throws a JSONException, which is caught below and also yields
                // null, so callers cannot tell a missing list from a broken one; a stored "[]"
                // gives an empty list.
                JSONArray hostArray = new JSONArray(hostConfig);
                List<String> hostList = new ArrayList<String>();
                for (int i = 0; i < hostArray.length(); i++) {
                    hostList.add(hostArray.getString(i));
                }
                return hostList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得动态加载的白名单,如果没有则返回默认的XesBrowseCofing.LOGIN_HOST_DEFAULT
     */
    public static String[] getWHost() {
        List<String> hostList = getWHostList("xes_common_browser_w_host_key");
        // Both a null and an empty list fall back to the defaults, so storing "[]" cannot empty
        // the whitelist.
        if (hostList != null && hostList.size() > 0) {
            String[] whList = new String[hostList.size()];
            for(int i = 0; i < hostList.size(); i ++){
                whList[i] = hostList.get(i);
            }
            return whList;
        }
        return XesBrowseCofing.LOGIN_HOST_DEFAULT;
    }

    /**
     * 获得动态加载的黑名单,如果没有则返回默认的XesBrowseCofing.BLACK_DEFAULT
     */
    public static String[] getBlackHost() {
        List<String> hostList = getWHostList("xes_common_browser_black_host_key");
        // Uses the same fallback rule as getWHost, here to BLACK_DEFAULT.
        if (hostList != null && hostList.size() > 0) {
            String[] blackList = new String[hostList.size()];
            for(int i = 0; i < hostList.size(); i ++){
                blackList[i] = hostList.get(i);
            }
            return blackList;
        }
        return XesBrowseCofing.BLACK_DEFAULT;
    }
}
