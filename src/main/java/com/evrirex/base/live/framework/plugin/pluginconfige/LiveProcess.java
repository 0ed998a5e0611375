/*
 * Loads a configuration class named by the "liveprocess" meta-data entry of the app manifest and
 * asks it for one of three callback lists: live, playback or audition, matching the three
 * SetCallBack methods. Every call repeats the manifest lookup and creates a fresh instance of that
 * class by reflection, so nothing is cached between calls. Each method catches every exception and
 * returns the list it built, so a bad configuration yields an empty list instead of a crash.
 */
package com.evrirex.base.live.framework.plugin.pluginconfige;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.evrirex.base.live.framework.interfaces.ILiveProcessCallBack;

import java.util.ArrayList;

public class LiveProcess {


    /**
     * 直播
     * @param activityContext
     * @return
     */
    public static ArrayList<ILiveProcessCallBack> getILiveProcessCallBack(Activity activityContext){
        ArrayList<ILiveProcessCallBack> arlLiveProcessCallBack=new ArrayList<>();
        try {
            // The named class must implement SetCallBack and have an accessible no-argument
            // constructor; a missing meta-data bundle or key, or a null list from the accessor,
            // throws here and is caught below.
            arlLiveProcessCallBack.addAll(((SetCallBack) Class.forName(activityContext.getPackageManager().getApplicationInfo(activityContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("liveprocess")).newInstance()).getILiveProcessCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arlLiveProcessCallBack;
    }

    /**
     * 回放
     * @param activityContext
     * @return
     */
    public static ArrayList<ILiveProcessCallBack> getILivePlaybackProcessCallBack(Activity activityContext){
        ArrayList<ILiveProcessCallBack> arlLiveProcessCallBack=new ArrayList<>();
        try {
            // Same lookup as the live variant, but reads the playback list.
            arlLiveProcessCallBack.addAll(((SetCallBack) Class.forName(activityContext.getPackageManager().getApplicationInfo(activityContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("liveprocess")).newInstance()).getILivePlaybackProcessCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arlLiveProcessCallBack;
    }
    /**
     * 试听
     * @param activityContext
     * @return
     */
    public static ArrayList<ILiveProcessCallBack> getIAuditLiveProcessCallBack(Activity activityContext){
        ArrayList<ILiveProcessCallBack> arlLiveProcessCallBack=new ArrayList<>();
        try {
            // Same lookup again, reading the audition list.
            arlLiveProcessCallBack.addAll(((SetCallBack) Class.forName(activityContext.getPackageManager().getApplicationInfo(activityContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("liveprocess")).newInstance()).getIAuditLiveProcessCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arlLiveProcessCallBack;
    }

    /**
     * 配置类
     */
    public interface SetCallBack{
        /**
         * 直播
         * @return
         */
        ArrayList<ILiveProcessCallBack> getILiveProcessCallBack();

        /**
         * 回放
         * @return
         */
        ArrayList<ILiveProcessCallBack> getILivePlaybackProcessCallBack();

        /**
         * 试听
         * @return
         */
        ArrayList<ILiveProcessCallBack> getIAuditLiveProcessCallBack();

    }

}
