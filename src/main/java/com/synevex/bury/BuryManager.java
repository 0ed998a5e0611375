/*
 * Keeps process-wide tracking state in static fields: public parameters from a registered callback
 * or set directly, per-page log ids, and the current and previous tracked entities. Log ids are
 * hex strings made by hashing the current time plus a random number. One instance is made lazily
 * through instance, which rejects an invalid config; init is empty, so all shared state lives in
 * the statics.
 */
package com.synevex.bury;

import android.text.TextUtils;

import com.synevex.bury.xrsbury.BuryPublicParam;
import com.synevex.bury.xrsbury.BuryUpdateParamInterface;

import java.util.concurrent.ConcurrentHashMap;

public class BuryManager {


    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String CLIENT_ID = "9";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String DEV_ID = "8";



    private static BuryManager sBuryManager;

    public static BuryUpdateParamInterface updateInterface;

    public static  BuryPublicParam sBuryPublicParam;


    public static boolean permission = true;

    public static void setUpParamInterface(BuryUpdateParamInterface updateParamInterface){
        updateInterface = updateParamInterface;
    }


    /**
     * Refreshes sBuryPublicParam from the callback whenever one is registered, so the callback
     * overrides any value given to setParam; with no callback the last set value, possibly null,
     * is returned.
     */
    public static BuryPublicParam getUpParamInterface(){
        if(updateInterface != null){
            sBuryPublicParam = updateInterface.getBuryPublicParam();
        }
        return sBuryPublicParam ;
    }

    public static void  setParam(BuryPublicParam buryPublicParam){
        sBuryPublicParam = buryPublicParam;
    }






    /**
     * Page name to its rotating current and previous log ids.
     */
    public static ConcurrentHashMap<String, LogIdData> mapLogId = new ConcurrentHashMap<>();


    /**
     * Page name to the latest id made by initBuryLogID.
     */
    public static ConcurrentHashMap<String, String> mapDataLogId = new ConcurrentHashMap<>();


    public volatile static BuryEntity mCurrentPageBuryEntity;

    public volatile static BuryEntity mPrePageBuryEntity;


    public volatile static BuryEntity mPreBuryEntity;


    public volatile static BuryEntity mrPeActionBuryEntity;



    private BuryManager(BuryConfig config) {
        if (!config.isValid()) {
            throw new NullPointerException("config's param is invalid");
        }
        this.init();
    }

    private void init( ) {

    }


    /**
     * Double-checked locking; config is only examined on the first call, and later calls return
     * the existing instance and ignore their argument.
     */
    static BuryManager instance(BuryConfig config) {
        if (sBuryManager == null) {
            synchronized (BuryManager.class) {
                if (sBuryManager == null) {
                    sBuryManager = new BuryManager(config);
                }
            }
        }
        return sBuryManager;
    }



    /**
     * The first call for a page creates an entry with a fresh current id and no previous one; each
     * later call moves the current id to previous and makes a new current one.
     */
    public static void addLogIdByPageName(String pageName) {
        if (mapLogId.containsKey(pageName)) {
            mapLogId.get(pageName).addLogId();
        } else {
            mapLogId.put(pageName, new LogIdData());
        }
    }



    public static LogIdData getLogIdByPageName(String pageName) {
        if (mapLogId.containsKey(pageName)) {
            return mapLogId.get(pageName);
        }
        return null;
    }


    /**
     * Returns an empty string and stores nothing when pageName is null or empty; otherwise the new
     * id replaces any earlier one for that page.
     */
    public static String initBuryLogID(String pageName) {

        String logID = "";


        if (!TextUtils.isEmpty(pageName)) {
            // The hash is read as an unsigned 64-bit value and printed in hex without leading
            // zeros.
            logID =
                    MurmurHashBase64.hashUnsigned("" + (System.currentTimeMillis() + Math.random())).toBigInteger()
                            .toString(16);
            mapDataLogId.put(pageName, logID);
        }

        return logID;
    }








    public static class LogIdData {

        private String curLogID = MurmurHashBase64
                .hashUnsigned("" + (System.currentTimeMillis() + Math.random())).toBigInteger().toString(16);
        private String preLogID;

        public void addLogId() {
            preLogID = curLogID;
            curLogID = MurmurHashBase64.hashUnsigned("" + (System.currentTimeMillis() + Math.random())).toBigInteger()
                    .toString(16);
        }

        public String getPreLogID() {
            return preLogID;
        }

        public String getCurLogID() {
            return curLogID;
        }

    }
}
