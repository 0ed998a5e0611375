/*
 * Keeps a list of downloadable file entries as JSON in ShareDataManager and serves lookups from a
 * parsed copy cached on first use. Both lookup methods scan that copy's downLoadFiles list.
 * setAppDownLoadFileInfo only rewrites the stored JSON. The remote app config is read through
 * LogConfig on every call, with no caching.
 */
package com.evrirex.common.config;

import android.content.Context;

import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.AppDownLoadFileInfo;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.logerhelper.LogConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;

import java.util.List;

public class RemoteConfigCenter {

    /**
     * Filled lazily by getAppDownLoadFileInfo; setAppDownLoadFileInfo never resets or updates it.
     */
    private static AppDownLoadFileInfo mAppDownLoadFileInfo;


    /**
     * Linear scan that returns the first entry whose fileName equals the argument, so with
     * duplicate names the earliest entry wins. Returns null when nothing matches or when the info
     * or its list is null. A null fileName throws NullPointerException once the list has an entry.
     */
    public static DownLoadFileInfo  getDownLoadFileByFileName(String fileName){
        AppDownLoadFileInfo appDownLoadFileInfo=getAppDownLoadFileInfo();
        if(appDownLoadFileInfo!=null && appDownLoadFileInfo.downLoadFiles!=null){
            List<DownLoadFileInfo> downLoadFiles=appDownLoadFileInfo.downLoadFiles;
            for(int i=0;i<downLoadFiles.size();i++){
               if(fileName.equals(downLoadFiles.get(i).fileName)){
                    return downLoadFiles.get(i);
                }
            }
        }
        return null;
    }

    public static AppDownLoadFileInfo getAppDownLoadFileInfo(){
        // Stays null if parsing yields null, so later calls read and parse the stored text again.
        if(mAppDownLoadFileInfo==null){
            String str= ShareDataManager.getInstance().getString("app_download_file_list","", 2);
            mAppDownLoadFileInfo= JsonUtil.getEntityFromJson(str,AppDownLoadFileInfo.class);
        }
        return mAppDownLoadFileInfo;
    }

    public static synchronized void setAppDownLoadFileInfo(AppDownLoadFileInfo appDownLoadFileInfo){
               ShareDataManager.getInstance().put("app_download_file_list", JsonUtil.objectToJson(appDownLoadFileInfo),2);
    }

    /**
     * Same scan as the lookup by name, matching on id instead.
     */
    public static DownLoadFileInfo  getDownLoadFileByFileID(String fileId){
        AppDownLoadFileInfo appDownLoadFileInfo=getAppDownLoadFileInfo();
        if(appDownLoadFileInfo!=null && appDownLoadFileInfo.downLoadFiles!=null){
            List<DownLoadFileInfo> downLoadFiles=appDownLoadFileInfo.downLoadFiles;
            for(int i=0;i<downLoadFiles.size();i++){
                if(fileId.equals(downLoadFiles.get(i).id)){
                    return downLoadFiles.get(i);
                }
            }
        }
        return null;
    }

    /**
     * App 远程配置：下载到本地的 xrsAppRemoteConfig.txt，没有下载过或解析失败时为 null
     */
    public static AppRemoteConfig getAppRemoteConfig(Context context) {
        return LogConfig.readRemoteConfig(context, LogConfig.APP_REMOTE_CONFIG_FILE, AppRemoteConfig.class);
    }
}
