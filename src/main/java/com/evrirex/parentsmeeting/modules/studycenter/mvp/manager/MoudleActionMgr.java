/*
 * Turns an Action into a navigation. Both start overloads parse the caller's JSON into a
 * JsonParamAction, overwrite its variety, screen orientation, url and live room type from the
 * action, and serialize it again. They then switch on the act code to open a module, a WeChat mini
 * program, a scheme, an installed app, a download channel or a browser. The overload with
 * requestCode handles only acts 1 to 4 and starts module and scheme targets for a result, so any
 * other act does nothing there.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.manager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.AppDownUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.JsonParamAction;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;

public class MoudleActionMgr {
    /**
     * Returns with no effect when the action is null, when act is empty, or when the target or url
     * that the chosen act needs is empty.
     */
    public static void start(Action action, Activity activity, String jsonParamString){
        JsonParamAction jsonParamAction;
        // An empty or null string starts from a default JsonParamAction, so the action's fields
        // set below are the only values carried.
        if (TextUtils.isEmpty(jsonParamString)) {
            jsonParamAction = new JsonParamAction();
        } else {
            jsonParamAction = GsonUtil.getGson().fromJson(jsonParamString,JsonParamAction.class);
        }
        // The null check comes after parsing, so a malformed jsonParamString still throws from
        // Gson even when action is null.
        if(action==null){
            return;
        }
        jsonParamAction.setVariety(action.getVariety());
        jsonParamAction.setScreenOrientation(action.getScreenOrientation());
        jsonParamAction.setUrl(action.getUrl());
        String pattern = action.getPattern();
        // A missing or non-numeric pattern parses to 0, which keeps the pattern from
        // jsonParamString; for example "5" sets 5, while "abc" leaves the parsed value.
        int patternInt = XesConvertUtils.tryParseInt(pattern, 0);
        if (patternInt != 0) {
            jsonParamAction.setPattern(patternInt);
        }
        jsonParamAction.setLiveRoomType(action.getLiveRoomTypeInt());
        // The merged object is serialized again, so each target below receives the caller's fields
        // plus the action's overrides in one string.
        String jsonParamString2 = GsonUtil.getGson().toJson(jsonParamAction);
        String act = action.getAct();
        if(TextUtils.isEmpty(act)){
            return;
        }
        Bundle bundle = new Bundle();
        Module module = new Module();
        Uri uri;
        XesShareBll xesShareBll;
        // Codes are compared as strings, so unlisted values such as "5" match no case and have no
        // effect.
        switch (act){
            // 模块 / 路由跳转
            case "1":
            case "2":
                if(TextUtils.isEmpty(action.getTarget())){
                    return;
                }
                // Module targets read the merged JSON from the "extrakey_jsonparam" bundle entry,
                // and target is used as the module name.
                bundle.putString("extrakey_jsonparam",jsonParamString2);
                module.moduleName = action.getTarget();
                ModuleHandler.start(activity, new ModuleData(module, bundle));
                break;
            // 打开微信小程序
            case "3":
                xesShareBll = new XesShareBll(activity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
                if (xesShareBll.isWXAvailable()) {
                    ShareEntity share = new ShareEntity();
                    share.setWxMiniPath(action.getTarget());
                    // Expects a non-null url of pairs split on "&"; for
                    // "wxMiniId=abc&miniprogramType=2" the id becomes "abc" and the type becomes
                    // 2. Pairs are matched with contains, so the key can appear anywhere in a
                    // pair, and a non-numeric type throws NumberFormatException.
                    for (String shareparam : action.getUrl().split("&")) {
                        if (shareparam.contains("wxMiniId")) {
                            share.setWxMiniId(shareparam.replace("wxMiniId=", ""));
                        } else if (shareparam.contains("miniprogramType")) {
                            share.setWxMiniProgramType(Integer.parseInt(shareparam.replace("miniprogramType=", "")));
                        }
                    }
                    xesShareBll.openWXLaunchMiniProgram(share);
                }else {
                    XesToastUtils.showToast( "还没有安装微信，请先安装微信");
                }
                break;
            // scheme 跳转
            case "4":
                String scheme;
                // A non-empty target takes precedence over the scheme field as the URI to open.
                if (!TextUtils.isEmpty(action.getTarget())) {
                    scheme = action.getTarget();
                } else {
                    scheme = action.getScheme();
                }
                uri = Uri.parse(scheme);
                JumpBll.getInstance(activity).startMoudle(uri, jsonParamString2);
                break;
            // 打开已安装的应用
            case "6":
                if (TextUtils.isEmpty(action.getTarget())) {
                    return;
                }
                // If the package is not installed, nothing happens and no message is shown.
                if (AppDownUtils.isAppInstalled(activity, action.getTarget())) {
                    AppDownUtils.openInstalledApp(activity, action.getTarget());
                }
                break;
            // 下载应用
            case "7":
                if (TextUtils.isEmpty(action.getTarget())) {
                    return;
                }
                AppDownUtils.openDownloadChannel(activity, action.getTarget(), action.getBackupsUrl());
                break;
            // 浏览器打开
            case "8":
                // Opening a browser uses url, not target, unlike acts 6 and 7.
                if (TextUtils.isEmpty(action.getUrl())) {
                    return;
                }
                AppDownUtils.openUrlInBrowser(activity, action.getUrl());
                break;
        }
    }
    /**
     * Merges the action the same way as the overload above, except that pattern is never copied
     * from the action, so the pattern from jsonParamString or the default is kept.
     */
    public static void start(Action action, Activity activity, String jsonParamString, int requestCode){
        JsonParamAction jsonParamAction;
        if (TextUtils.isEmpty(jsonParamString)) {
            jsonParamAction = new JsonParamAction();
        } else {
            jsonParamAction = GsonUtil.getGson().fromJson(jsonParamString,JsonParamAction.class);
        }
        if(action==null){
            return;
        }
        jsonParamAction.setVariety(action.getVariety());
        jsonParamAction.setScreenOrientation(action.getScreenOrientation());
        jsonParamAction.setUrl(action.getUrl());
        jsonParamAction.setLiveRoomType(action.getLiveRoomTypeInt());
        String jsonParamString2 = GsonUtil.getGson().toJson(jsonParamAction);
        String act = action.getAct();
        if(TextUtils.isEmpty(act)){
            return;
        }
        Bundle bundle = new Bundle();
        Module module = new Module();
        Uri uri;
        XesShareBll xesShareBll;
        switch (act){
            // 模块 / 路由跳转
            case "1":
            case "2":
                if(TextUtils.isEmpty(action.getTarget())){
                    return;
                }
                bundle.putString("extrakey_jsonparam",jsonParamString2);
                module.moduleName = action.getTarget();
                // Starts the module for a result with requestCode instead of a plain start.
                ModuleHandler.startForResult(activity, new ModuleData(module, bundle),requestCode);
                break;
            // 打开微信小程序
            case "3":
                xesShareBll = new XesShareBll(activity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
                if (xesShareBll.isWXAvailable()) {
                    ShareEntity share = new ShareEntity();
                    share.setWxMiniPath(action.getTarget());
                    for (String shareparam : action.getUrl().split("&")) {
                        if (shareparam.contains("wxMiniId")) {
                            share.setWxMiniId(shareparam.replace("wxMiniId=", ""));
                        } else if (shareparam.contains("miniprogramType")) {
                            share.setWxMiniProgramType(Integer.parseInt(shareparam.replace("miniprogramType=", "")));
                        }
                    }
                    xesShareBll.openWXLaunchMiniProgram(share);
                }else {
                    XesToastUtils.showToast( "还没有安装微信，请先安装微信");
                }
                break;
            // scheme 跳转
            case "4":
                String scheme;
                if (!TextUtils.isEmpty(action.getTarget())) {
                    scheme = action.getTarget();
                } else {
                    scheme = action.getScheme();
                }
                uri = Uri.parse(scheme);
                // Scheme jumps also start for a result, with requestCode and a fixed -1 passed to
                // JumpBll.
                JumpBll.getInstance(activity).startModuleForResult(uri, jsonParamString2,requestCode,-1);
                break;
        }
    }
}
