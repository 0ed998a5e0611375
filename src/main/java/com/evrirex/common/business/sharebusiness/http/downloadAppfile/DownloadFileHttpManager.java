/*
 * Builds the POST requests for the download and module endpoints. Each method fills
 * HttpRequestParams with its body fields, adds a psign field through sign, and sends to a
 * DownLoadConfig URL via sendPost with the caller's HttpCallBack. The cpuType field sent by three
 * of the four requests comes from the device's primary ABI.
 */
package com.evrirex.common.business.sharebusiness.http.downloadAppfile;

import android.content.Context;
import android.os.Build;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesSha256Utils;

public class DownloadFileHttpManager extends BaseHttpBusiness {
    public DownloadFileHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取“需要下载APP的推荐的文件”列表
     */
    public void getDownLoadFileList(HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // cpuType is sent as its decimal string, for example 2 becomes "2".
        requestParams.addBodyParam("cpuType", "" + getCPUType());
        sign(requestParams);
        String url = DownLoadConfig.URL_DOWNLOAD_FILE_LIST;
        sendPost(url, requestParams, requestCallBack);
    }

    /**
     * 获取文件
     */
    public void getDownLoadFile(final String fileId, final String fileName, final String fileVersion, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("cpuType", "" + getCPUType());
        // fileId, fileName and fileVersion are passed through as given.
        requestParams.addBodyParam("fileId", fileId);
        requestParams.addBodyParam("fileName", fileName);
        requestParams.addBodyParam("fileVersion", fileVersion);
        sign(requestParams);
        String url = DownLoadConfig.URL_DOWNLOAD_FILE;
        sendPost(url, requestParams, requestCallBack);
    }


    /**
     * 获取模块更新文件列表
     */
    public void getModuleInfo(final int moduleId,final String moduleName, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // moduleId is sent as its decimal string, for example 12 becomes "12"; this request
        // carries no cpuType.
        requestParams.addBodyParam("moduleId", ""+moduleId);
        requestParams.addBodyParam("moduleName", moduleName);
        sign(requestParams);
        String url = DownLoadConfig.URL_MODULE_INFO;
        sendPost(url, requestParams, requestCallBack);
    }

    /**
     * 获取APP模块更新列表
     */
    public void getAppModuleList(HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("cpuType", "" + getCPUType());
        // appId is a fixed value for this request.
        requestParams.addBodyParam("appId", "XRSAPP");
        sign(requestParams);
        String url = DownLoadConfig.URL_MODULE_LIST_INFO;
        sendPost(url, requestParams, requestCallBack);
    }


    /**
     * 获取CPU类型
     */
    private int getCPUType() {
        // Maps Build.CPU_ABI to a numeric code: armeabi 1, armeabi-v7a 0, arm64-v8a 2, mips 3,
        // mips64 4, x86 5, x86_64 6. Any other ABI keeps this initial 0, so it is reported the
        // same as armeabi-v7a.
        int cputype = 0;
        if (Build.CPU_ABI.equals("armeabi")) {
            cputype = 1;
        } else if (Build.CPU_ABI.equals("armeabi-v7a")) {
            cputype = 0;
        } else if (Build.CPU_ABI.equals("arm64-v8a")) {
            cputype = 2;
        } else if (Build.CPU_ABI.equals("mips")) {
            cputype = 3;
        } else if (Build.CPU_ABI.equals("mips64")) {
            cputype = 4;
        } else if (Build.CPU_ABI.equals("x86")) {
            cputype = 5;
        } else if (Build.CPU_ABI.equals("x86_64")) {
            cputype = 6;
        }
        return cputype;
    }

    private void sign(HttpRequestParams requestParams) {
        // Hashes the app version code concatenated with the app UUID, for example version 120 and
        // UUID abc give sha256 of "120abc", and adds it as psign. The value depends on no other
        // body field, so its place among the addBodyParam calls does not change it. With a null
        // mContext no psign is added.
        if (mContext != null) {
            String clientId = AppUtils.getAppVersionCode(mContext) + AppBll.getInstance().getAppInfoEntity().getAppUUID();
            // 请求加签
            requestParams.addBodyParam("psign", XesSha256Utils.sha256(clientId));
        }
    }

}
