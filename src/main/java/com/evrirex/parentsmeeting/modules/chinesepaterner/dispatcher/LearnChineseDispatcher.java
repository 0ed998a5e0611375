/*
 * Starts this module from a route dispatch. It shows a loading dialog that the user can't dismiss,
 * then posts to the game-info endpoint with no parameters. On success it builds a BootResource
 * from the returned Android resource url, md5 and size. If the extracted resource directory for
 * that md5 already exists it opens ActivityChvsChooseGrade, otherwise ActivityUnityDownloader, and
 * both receive the resource as the Parcelable extra "resource". Error and failure responses only
 * close the dialog and open nothing.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.chinesepaterner.ActivityChvsChooseGrade;
import com.evrirex.parentsmeeting.modules.chinesepaterner.ActivityUnityDownloader;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.ui.dataload.DataLoadDialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Chinese Paterner
 */
public class LearnChineseDispatcher extends AbsDispatcher {

    /**
     * Held as a field so the HTTP callbacks can close it; each dispatch call replaces it, and a
     * callback closes whichever dialog the field holds when it runs.
     */
    private DataLoadDialog dataLoadDialog;

    @Override
    public void dispatch(final Activity activity, final Bundle bundle, int i) {
        dataLoadDialog = new DataLoadDialog(activity);
        // Neither outside taps nor the back key close the dialog, so it stays up until one of the
        // three callbacks cancels it.
        dataLoadDialog.setCanceledOnTouchOutside(false);
        dataLoadDialog.setCancelable(false);
        dataLoadDialog.show();

        BaseHttpBusiness baseHttpBusiness = new BaseHttpBusiness(activity);

        HttpRequestParams params = new HttpRequestParams();

        baseHttpBusiness.sendPost("http://game.example/AiLevelGame/getGameInfo", params, new HttpCallBack() {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                dataLoadDialog.cancel();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                dataLoadDialog.cancel();
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                // Closed before parsing, so the dialog is gone even when a key below is missing
                // and getString or getInt throws.
                dataLoadDialog.cancel();

                JSONObject json = (JSONObject) responseEntity.getJsonObject();

                String url = json.getString("androidResV2url");
                String md5 = json.getString("androidResV2md5");
                int size = json.getInt("androidResV2size");

                BootResource resource = BootResource.build(activity, url, md5, size);

                // True when chvs_unity/<md5> exists, which decompressUnity creates only after a
                // full extraction; a new md5 from the server therefore sends the user to the
                // downloader.
                if (resource.unityDownload()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("flag", "willEnterSelector");
                    UmsAgentManager.umsAgentDebug(activity, "ResDebugChinesePaterner", map);

                    Bundle bld = new Bundle();
                    bld.putParcelable("resource", resource);
                    Intent it = new Intent(activity, ActivityChvsChooseGrade.class);
                    it.putExtras(bld);
                    activity.startActivity(it);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("flag", "willEnterDownload");
                    UmsAgentManager.umsAgentDebug(activity, "ResDebugChinesePaterner", map);

                    // 跳转至下载页面
                    Bundle bld = new Bundle();
                    bld.putParcelable("resource", resource);
                    Intent it = new Intent(activity, ActivityUnityDownloader.class);
                    it.putExtras(bld);
                    activity.startActivity(it);
                }

            }
        });

    }

}
