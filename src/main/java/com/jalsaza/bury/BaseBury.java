/*
 * Records analytics events (pages, clicks, shows and custom types) as BuryEntity records and hands
 * them to one shared Logan instance. Every record path reads and updates the static links in
 * BuryManager (last entity, last page, current page), so each record carries the ids of the events
 * before it. Timed events wait in a map by id from a start call to an end call, and only the end
 * call writes them. init configures the shared instance and creates BuryManager from the same
 * BuryConfig.
 */
package com.jalsaza.bury;

import android.Manifest;
import android.util.Log;

import com.google.gson.Gson;
import com.jalsaza.bury.xrsbury.BuryPublicParam;
import com.jalsaza.logan.Logan;
import com.jalsaza.logan.LoganConfig;
import com.jalsaza.logan.OnLoganProtocolStatus;
import com.jalsaza.logan.SendLogRunnable;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseBury {
    private static String LOGFILEPATH_LOGIN = "/storage/emulated/0/Android/data/XX/files/bury/";

    public static Logan mLogan;

    private static BuryManager sBuryManager;
    /**
     * Creates the shared instance on first use, so calls made before init still get an object.
     */
    public static Logan getLoganInstance(){
        if(mLogan == null){
            mLogan = new Logan();
        }
        return mLogan;
    }

    /**
     * Copies the BuryConfig fields into a LoganConfig, initializes the shared instance, keeps the
     * log directory with a trailing separator, then passes the config and send runnable to
     * BuryManager.
     */
    public static void init(BuryConfig config, SendLogRunnable sendLogRunnable){
        LoganConfig loganConfig = new LoganConfig.Builder()
                .setCachePath(config.mCachePath)
                .setPath(config.mPathPath)
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())//这是16位的密钥
                .setDay(config.mDay)
                .setMaxFile(config.mMaxFile)
                .setMinSDCard(config.mMinSDCard)
                .build();
        getLoganInstance().init(loganConfig);
        LOGFILEPATH_LOGIN = config.mPathPath + File.separator;
        sBuryManager = BuryManager.instance(config, sendLogRunnable);
    }

    public static void setDebug(boolean isDebug){
        getLoganInstance().setDebug(isDebug);
    }

    /**
     * Holds timed events by id from their start call to the matching end call; a start through
     * baseBury replaces a pending entry, while buryStart reuses and restarts it.
     */
    private static Map<String, BuryEntity> buryMap = new HashMap<>();

    /**
     * Stamped into the public parameters as logIndexId; it rises by one for each record that gets
     * public parameters, page starts included.
     */
    public static long index = 0;

    /**
     * pageFLag picks the flow: 1 only stores a timed event, -1 ends the one stored under id and
     * writes it, any other value writes a one-off record at once. Example: a start at 1000 ms and
     * an end at 4500 ms for the same id write d = 3500.
     */
    public static void baseBury(final String id, final String param, int type, int pageFLag, boolean pageFlag){
        if(!BuryManager.permission)
            return ;
        BuryEntity entity = new BuryEntity();
        entity.t = type;
        entity.i = id;
        if(pageFLag == 1){
            entity.start = System.currentTimeMillis();
        }else if(pageFLag == -1){
            // With no stored start, the fresh entity keeps start and end at 0, so d stays 0; with
            // one, the type and id given at the start are kept.
            entity = buryMap.get(id);
            if(entity == null){
                entity = new BuryEntity();
                entity.t = type;
                entity.i = id;
            }else{
                entity.end = System.currentTimeMillis();
                entity.d = entity.end - entity.start;
            }
        }
        entity.p = param;

        Gson gson = new Gson();
        // When BuryManager supplies no public parameters, pp stays null and index does not move.
        BuryPublicParam buryPublicParam = BuryManager.getUpParamInterface();
        if(buryPublicParam != null) {
            index++;
            buryPublicParam.logIndexId = index;
            buryPublicParam.processId = android.os.Process.myPid();
            entity.pp = gson.toJson(buryPublicParam);
        }
        // pi is the id of the last written record; ppi is that id when it was a page, otherwise
        // the last known page's id. Example: after page A and click B, a click C gets pi = B and
        // ppi = A.
        if(BuryManager.mPreBuryEntity != null){
            if(BuryManager.mPreBuryEntity.t == 0){
                entity.ppi = BuryManager.mPreBuryEntity.i;
                BuryManager.sPrePageBuryEntity = BuryManager.mPreBuryEntity;
            }else{

                if(BuryManager.sPrePageBuryEntity != null) {
                    entity.ppi = BuryManager.sPrePageBuryEntity.i;
                }
            }
            entity.pi = BuryManager.mPreBuryEntity.i;
        }
        // A page record becomes the current page; any other type copies the current page's id into
        // cpi.
        if(type == 0){
            BuryManager.sCurPageBuryEntity = entity;
        }else{
            if(BuryManager.sCurPageBuryEntity != null)
                entity.cpi = BuryManager.sCurPageBuryEntity.i;
        }

        entity.lt = System.currentTimeMillis();
        // Starting records are only stored, so they are not written and do not become the previous
        // entity; others are written and become mPreBuryEntity, and an ended timed event also
        // becomes the previous page.
        if(pageFLag == 1){
            buryMap.put(id, entity);
        }else {
            new Gson().toJson(entity);
            if (pageFlag) {
                getLoganInstance().wObject(entity, 1);
            } else {
                getLoganInstance().wObject(entity, 1);
            }
            if(pageFLag != 1){
                BuryManager.mPreBuryEntity = entity;
                if(pageFLag == -1) {
                    BuryManager.sPrePageBuryEntity = entity;
                }
            }

        }
    }

    /**
     * Same flow as the id-based overload, but the fields come from JSON built with
     * String.format(format, args): buryId becomes the id and buryMap key, and p holds a map of the
     * three levels plus businessinfo$json when present.
     */
    public static void baseBury(int type, boolean pageFlag, int pageFLag, String format, Object...args){
        if(!BuryManager.permission)
            return ;
        BuryEntity entity = new BuryEntity();
        entity.t = type;
        if(pageFLag == 1){
            entity.start = System.currentTimeMillis();
        }
        XesBuryEntity buryEntity = new XesBuryEntity();

        Map<String,String> map = new HashMap<>();
        // A format mismatch, text that is not JSON, or a businessinfo$json that is not an object
        // prints the stack trace and drops the event before any shared link changes.
        try {
            String string = String.format(format, args);
            JSONObject object = new JSONObject(string);
            if (object.has("businessinfo$json")) {
                JSONObject obj = object.getJSONObject("businessinfo$json");
                map.put("businessinfo$json",obj.toString());
                buryEntity.businessinfo$json = obj.toString();
            }
            // optString returns a default instead of throwing, so missing level keys or buryId do
            // not abort the event.
            buryEntity.levelone = object.optString("levelone");
            buryEntity.leveltwo = object.optString("leveltwo");
            buryEntity.levelthree = object.optString("levelthree");
            buryEntity.buryId = object.optString("buryId");
            map.put("levelone",object.optString("levelone"));
            map.put("leveltwo",object.optString("leveltwo"));
            map.put("levelthree",object.optString("levelthree"));
            if(object.has("businessinfo$json")){
                map.put("businessinfo$json",object.getJSONObject("businessinfo$json").toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if(pageFLag == -1){
            entity = buryMap.get(buryEntity.buryId);
            if(entity == null){
                entity = new BuryEntity();
            }else{
                entity.end = System.currentTimeMillis();
                entity.d = entity.end - entity.start;
            }
        }


        Gson gson = new Gson();
        entity.p = map;
        entity.i = buryEntity.buryId;


        BuryPublicParam buryPublicParam = BuryManager.getUpParamInterface();
        if(buryPublicParam != null) {
            index++;
            buryPublicParam.logIndexId = index;
            buryPublicParam.processId = android.os.Process.myPid();
            entity.pp = gson.toJson(buryPublicParam);
        }
        if(BuryManager.mPreBuryEntity != null){
            if(BuryManager.mPreBuryEntity.t == 0){
                entity.ppi = BuryManager.mPreBuryEntity.i;
                BuryManager.sPrePageBuryEntity = BuryManager.mPreBuryEntity;
            }else{

                if(BuryManager.sPrePageBuryEntity != null) {
                    entity.ppi = BuryManager.sPrePageBuryEntity.i;
                }
            }
            entity.pi = BuryManager.mPreBuryEntity.i;
        }
        if(type == 0){
            BuryManager.sCurPageBuryEntity = entity;
        }else{
            if(BuryManager.sCurPageBuryEntity != null)
                entity.cpi = BuryManager.sCurPageBuryEntity.i;
        }

        entity.lt = System.currentTimeMillis();
        if(pageFLag == 1){
            buryMap.put(buryEntity.buryId, entity);
        }else {
            new Gson().toJson(entity);
            if (pageFlag) {
                getLoganInstance().wObject(entity, 1);
            } else {
                getLoganInstance().wObject(entity, 1);
            }
            if(pageFLag != 1){
                BuryManager.mPreBuryEntity = entity;
                if(pageFLag == -1) {
                    BuryManager.sPrePageBuryEntity = entity;
                }
            }

        }

    }

    // pageStart
    public static void buryStart(String id, int type){
        // Starts or restarts a timed event: a pending entry keeps its fields but gets fresh public
        // parameters, links and start time, and it becomes the current page whatever type is
        // given. Nothing is written and mPreBuryEntity stays unchanged until buryEnd.
        BuryEntity entity = buryMap.get(id);
        if(entity == null){
            entity = new BuryEntity();
        }
        entity.i = id;
        entity.t = type;
        Gson gson = new Gson();
        BuryPublicParam buryPublicParam = BuryManager.getUpParamInterface();
        if(buryPublicParam != null) {
            index++;
            buryPublicParam.logIndexId = index;
            buryPublicParam.processId = android.os.Process.myPid();
            entity.pp = gson.toJson(buryPublicParam);
        }
        if(BuryManager.mPreBuryEntity!= null){
            if(BuryManager.mPreBuryEntity.t == 0){
                entity.ppi = BuryManager.mPreBuryEntity.i;
                BuryManager.sPrePageBuryEntity = BuryManager.mPreBuryEntity;
            }else{
                if(BuryManager.sPrePageBuryEntity != null) {
                    entity.ppi = BuryManager.sPrePageBuryEntity.i;
                }
            }
            entity.pi = BuryManager.mPreBuryEntity.i;
        }
        entity.start = System.currentTimeMillis();
        entity.lt = System.currentTimeMillis();
        BuryManager.sCurPageBuryEntity = entity;
        buryMap.put(id, entity);
    }

    /**
     * Sets d to end minus start, writes the record and makes it both the previous entity and
     * previous page; without a pending entry nothing is written. The entry stays in buryMap, so a
     * second end call writes it again with a later end.
     */
    public static void buryEnd(String id){
        if(!BuryManager.permission)
            return ;
        BuryEntity entity = buryMap.get(id);
        if(entity != null){
            entity.end = System.currentTimeMillis();
            entity.d = entity.end - entity.start;
            buryMap.put(id, entity);
        }else{
            return;
        }
        getLoganInstance().wObject(entity, 1);
        BuryManager.mPreBuryEntity = entity;
        BuryManager.sPrePageBuryEntity = entity;
    }

    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Forwards a write status to the bury listener when one is set.
     */
    static void onListenerLogWriteStatus(String sendDayLog, int status) {
        if(sOnBuryProtocolStatus != null)
            sOnBuryProtocolStatus.loganProtocolStatus(sendDayLog, status);
    }

    private static OnBuryProtocolStatus sOnBuryProtocolStatus;
    /**
     * The adapter reads the static field on each callback, so a later call with another listener
     * redirects statuses to it.
     */
    public static void setOnBuryProtocolStatus(OnBuryProtocolStatus onLoganProtocolStatus) {
        sOnBuryProtocolStatus = onLoganProtocolStatus;
        getLoganInstance().setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cachFilePath, int resultCode) {
                sOnBuryProtocolStatus.loganProtocolStatus(cachFilePath, resultCode);
            }
        });
    }

    /**
     * Passes a one-element array holding today's date as yyyy-MM-dd in the default time zone, with
     * the runnable kept by BuryManager.
     */
    public static void sendBury(){
        getLoganInstance().s(new String[]{new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()))}
                , BuryManager.mSendLogRunnable);
    }

    public static void flushBury(){
        getLoganInstance().f();
    }


    /**
     * 向文本中写入内容
     */
    private static void writeTxtToFile(String strContent, String strFilePath,
                                       String strFileName) {
        makeFilePath(strFilePath, strFileName);
        String strFilePathName = strFilePath + strFileName;
        String strContentTemp = strContent+"\r\n";
        RandomAccessFile raf = null;
        try {
            File file = new File(strFilePathName);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePathName);
                File parent =  file.getParentFile();
                parent.mkdirs();
                file.createNewFile();
            }
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContentTemp.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    /**
     * 生成文件
     */
    private static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 生成文件夹
     */
    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }



    public static Map<String, Long> getAllFilesInfo(){
        return getLoganInstance().getAllFilesInfo();
    }

}
