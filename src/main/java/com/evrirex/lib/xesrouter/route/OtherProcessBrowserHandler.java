/*
 * Decides whether a web page should open in the separate-process browser instead of the default
 * one, and rewrites the route path to match. handlerRoute sends the bundle to
 * needOtherProcessBrowserByBundle, which checks the bundle's url through needOtherProcessBrowser
 * and then a "largeHeap" extra. needOtherProcessBrowser accepts an explicit largeHeap=1 flag in
 * the URL, or else asks checkByRules. checkByRules builds a cached regex once from the
 * "jumpRulesv2" JSON array read through SpDataUtils. A separate helper starts a keep-alive service
 * for that browser process.
 */
package com.evrirex.lib.xesrouter.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.xesrouter.route.module.utils.SpDataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 多进程 webview 处理规则
 */
public class OtherProcessBrowserHandler {
    private OtherProcessBrowserHandler() {

    }

    /**
     * Built on first use and reused while non-empty, so rule changes made after it is built are
     * not seen for the rest of the process.
     */
    private static String jumpRulesReg;

    /**
     * 处理path 跳转路由（正常是 Browser，根据条件 跳转 多进程的OtherProcessBrowser），
     *
     * @param path
     * @param mBundle
     * @return
     */
    public static String handlerRoute(String path, Bundle mBundle) {
        // Only "/module/Browser" is ever redirected; every other path comes back unchanged.
        if ("/module/Browser".equals(path) && needOtherProcessBrowserByBundle(mBundle)) {
            path = "/module/OtherProcessBrowser";
        }
        return path;
    }

    /**
     * 检查 bundle
     *
     * @return
     */
    public static boolean needOtherProcessBrowserByBundle(Bundle bundle) {
        // A null bundle never selects the other process.
        if (bundle == null) {
            return false;
        }
        // The URL test runs first. If it says no, the "largeHeap" extra decides: the String "1" or
        // the Integer 1 selects the other process, and any other type, such as a Long or a
        // Boolean, gives false.
        String url = bundle.getString("url");
        if (needOtherProcessBrowser(url)) {
            return true;
        }
        boolean useOtherProcess = false;
        Object obj = bundle.get("largeHeap");
        if (obj instanceof String) {
            useOtherProcess = TextUtils.equals("1", (String) obj);
        } else if (obj instanceof Integer) {
            useOtherProcess = ((Integer) obj) == 1;
        }
        return useOtherProcess;
    }

    public static boolean needOtherProcessBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Accepts the flag written plainly or with its '=' percent-encoded as %3D or %3d. It is a
        // substring match, so "largeHeap=10" also counts.
        boolean useLargeHeap = url.matches(".*largeHeap=1.*|.*largeHeap%3[dD]1.*");
        if (useLargeHeap) {
            return true;
        }
        // Without the flag, the answer comes from checkByRules, where a URL that matches a rule
        // gives false.
        if (checkByRules(url)) {
            return true;
        }
        return false;
    }

    /**
     * OtherProcessBrowserProtectService 需要在浏览器进程中启动 用来保活多进程 Browser 进程
     *
     * @param context
     */
    public static void startBrowserProtectService(Context context) {
        Class<?> cls;
        try {
            cls = Class.forName("com.evrirex.parentsmeeting.module.browser.service.OtherProcessBrowserProtectService");
            Intent intent = new Intent(context, cls);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 核对
     *
     * @param url
     * @return
     */
    private static boolean checkByRules(String url) {
        if (TextUtils.isEmpty(jumpRulesReg)) {
            try {
                String json = getConfigure("jumpRulesv2");
                List<String> rules = fromJsonList(json, String.class);
                if (XesEmptyUtils.isEmpty(rules)) {
                    // Missing, empty or "[]" config returns true, so every URL without the
                    // largeHeap flag goes to the other process. Nothing is cached in this case, so
                    // the config is read again on each call.
                    return true;
                }
                StringBuilder builder = new StringBuilder();
                // The regex is case-insensitive, and each rule is wrapped in ".*" and joined with
                // '|'. Rules are regex fragments, not literals: ["a.com","b"] gives
                // "(?i).*a.com.*|.*b.*|", where '.' matches any character.
                builder.append("(?i)");
                for (String rule : rules) {
                    builder.append(".*");
                    builder.append(rule);
                    builder.append(".*");
                    builder.append("|");
                }
                jumpRulesReg = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A URL that matches a rule gives false and stays in the default browser; everything else
        // gives true.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(jumpRulesReg) && url.matches(jumpRulesReg)) {
            return false;
        }
        return true;
    }

    /**
     * 获取配置
     *
     * @param key
     * @return
     */
    public static String getConfigure(String key) {
        // Returns "" when the key is unset, which fromJsonList turns into null.
        return SpDataUtils.getInstance().getString(key, "", 2);
    }

    /**
     * 本地json解析
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        // Empty input gives null rather than an empty list. A JSON value that is not an array
        // makes getAsJsonArray throw, which checkByRules catches.
        if (XesEmptyUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        ArrayList<T> datas = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        Iterator<JsonElement> iterator = array.iterator();
        while (iterator.hasNext()) {
            JsonElement json1 = iterator.next();
            T entity = gson.fromJson(json1, clazz);
            datas.add(entity);
        }

        return datas;
    }

}
