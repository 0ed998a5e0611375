/*
 * Both methods find an "ai" folder beside the app's external Music folder by dropping the last
 * path segment of getExternalFilesDir(DIRECTORY_MUSIC). getAiFilePath creates the folder if needed
 * and appends a file name; getAiFile only returns the folder if it already exists.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import android.os.Environment;

import com.evrirex.common.base.BaseApplication;

import java.io.File;

public class AiFileUtils {

    /**
     * 获取ai目录下文件的路径，目录不存在时创建
     */
    public static String getAiFilePath(String savePath){
        File outFile = BaseApplication.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if(outFile==null){
            // An empty string rather than null signals that external storage is unavailable.
            return "";
        }
        String appSmallPathFile = outFile.getAbsolutePath();
        // For example ".../files/Music" becomes ".../files", so the folder is ".../files/ai".
        appSmallPathFile  = appSmallPathFile.substring(0,appSmallPathFile.lastIndexOf("/"));
        File file = new File(appSmallPathFile + "/ai");
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath()+"/"+savePath;
    }

    /**
     * 获取ai目录，不存在时返回null
     */
    public static File getAiFile(){
        File outFile = BaseApplication.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if(outFile==null){
            return null;
        }
        String appSmallPathFile = outFile.getAbsolutePath();
        appSmallPathFile  = appSmallPathFile.substring(0,appSmallPathFile.lastIndexOf("/"));
        File file = new File(appSmallPathFile + "/ai");
        if (!file.exists()) {
            return null;
        }

        return file;
    }
}
