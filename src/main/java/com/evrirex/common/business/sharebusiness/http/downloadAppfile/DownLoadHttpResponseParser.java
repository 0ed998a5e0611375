/*
 * Turns a ResponseEntity's JSON object into one of four entity types by converting the object back
 * to a string and mapping it with JsonUtil.jsonToObject. Every method first builds an empty
 * instance, so a response without a JSON object yields that empty instance instead of null.
 * AppDownloadFileBill then passes each result to isEmpty before handing it to its callback.
 */
package com.evrirex.common.business.sharebusiness.http.downloadAppfile;

import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.AppDownLoadFileInfo;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.AppModuleInfo;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesrouter.route.module.entity.Module;

import org.json.JSONObject;

public class DownLoadHttpResponseParser extends HttpResponseParser {

    /**
     * 获取“需要下载APP的推荐的文件”列表解析
     */
    public AppDownLoadFileInfo parserAppDownLoadFileInfo(ResponseEntity responseEntity) throws Exception {
        AppDownLoadFileInfo appDownLoadFileInfo = new AppDownLoadFileInfo();
        // The cast expects getJsonObject to hold a JSONObject; any other type throws
        // ClassCastException, which the declared throws Exception lets reach the caller.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        String data = jsonObject != null ? jsonObject.toString() : null;
        // Without a JSON object the freshly built empty instance is returned, so callers never
        // receive null from this branch.
        if (jsonObject != null) {
            appDownLoadFileInfo = JsonUtil.jsonToObject(data, AppDownLoadFileInfo.class);
        }
        return appDownLoadFileInfo;
    }


    /**
     * 获取文件
     */
    public DownLoadFileInfo parserDownLoadFileInfo(ResponseEntity responseEntity) throws Exception {
        DownLoadFileInfo downLoadFileInfo = new DownLoadFileInfo();
        // Same steps as parserAppDownLoadFileInfo, mapping to DownLoadFileInfo.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        String data = jsonObject != null ? jsonObject.toString() : null;
        if (jsonObject != null) {
            downLoadFileInfo = JsonUtil.jsonToObject(data, DownLoadFileInfo.class);
        }
        return downLoadFileInfo;
    }


    /**
     * 获取模块更新文件列表
     */
    public Module parserModuleInfo(ResponseEntity responseEntity) throws Exception {
        Module module = new Module();
        // Same steps again, mapping to the router Module type.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        String data = jsonObject != null ? jsonObject.toString() : null;
        if (jsonObject != null) {
            module = JsonUtil.jsonToObject(data, Module.class);
        }
        return module;
    }

    /**
     * 获取APP模块更新文件列表解析
     */
    public AppModuleInfo parserAppModuleInfo(ResponseEntity responseEntity) throws Exception {
        AppModuleInfo appModuleInfo = new AppModuleInfo();
        // Same steps, mapping to AppModuleInfo.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        String data = jsonObject != null ? jsonObject.toString() : null;
        if (jsonObject != null) {
            appModuleInfo = JsonUtil.jsonToObject(data, AppModuleInfo.class);
        }
        return appModuleInfo;
    }
}
