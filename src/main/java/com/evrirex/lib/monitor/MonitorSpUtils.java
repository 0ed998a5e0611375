/*
 * Stores and reads monitor strings in a private shared-preferences file named by SPNAME, through
 * one eagerly created instance. Each save or read call first asks getSharedPreferences for a
 * store, which is rebuilt from the app context every time, and skips the work when no store is
 * available.
 */
package com.evrirex.lib.monitor;

import android.content.Context;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.framework.are.ContextManager;

public class MonitorSpUtils {

    public static final String SPNAME="app_monitor_sp";
    private static final MonitorSpUtils ourInstance = new MonitorSpUtils();

    public static MonitorSpUtils getInstance() {
        return ourInstance;
    }

    private SharePrefrenceCache sharePrefrenceCache=null;
    private MonitorSpUtils() {
    }
    /**
     * Builds a new store on every call; if construction throws, the field keeps its previous
     * value, so the last good store, or null before any success, is returned.
     */
    public SharePrefrenceCache getSharedPreferences() {
        try {
            sharePrefrenceCache=new SharePrefrenceCache(ContextManager.getContext(),SPNAME,Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sharePrefrenceCache;
    }

    /**
     * 保存sp
     * @param key
     * @param result
     */
    public void saveString(String key,String result){
        SharePrefrenceCache sharePrefrence = getSharedPreferences();
        if(sharePrefrence!=null){
            sharePrefrence.putString(key,result,true);
        }

    }
    /**
     * 从本地sp中读数据
     */
    public String getString2Sp(String key) {
        SharePrefrenceCache sharedPreferences = getSharedPreferences();
        if (sharedPreferences != null) {
            // Returns null both when the key is missing and when no store could be built.
            return  sharedPreferences.getString(key,null);
        }
        return null;
    }
}
