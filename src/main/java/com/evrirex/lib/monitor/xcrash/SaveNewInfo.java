/*
 * Merges one JSON log object into a JSON file on disk, either on its own thread via run() or by
 * calling saveData directly. The file holds one object whose keys map to arrays. Each save reads
 * the whole file, appends the new entries and rewrites it. Errors are only logged.
 */
package com.evrirex.lib.monitor.xcrash;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 保存最新一次日志
 */
public class SaveNewInfo extends Thread {
    private static Logger logger = LoggerFactory.getLogger("SaveInfo");

    /**
     * Target file path used by run(); set once by the constructor.
     */
    private String path = "";//新版本日志地址
    public JSONObject object;

    public SaveNewInfo(JSONObject object, String path) {
        this.object = object;
        this.path = path;
    }

    @Override
    public void run() {
        super.run();
        saveData(object, path);
    }


    /**
     * An empty or newly created file simply receives the new object as written. Otherwise every
     * value in the new object must be a JSONArray, or a JSONException aborts the save.
     */
    public static void saveData(JSONObject object, String fileName) {
        logger.d("Save cache file " + fileName);
        logger.d("json data " + object.toString());
        try {
            File file = new File(fileName);
            if (file.exists()) {
                logger.i("file exist " + file.getAbsolutePath());
            } else {
                file.createNewFile();
            }
            FileInputStream fis = new FileInputStream(fileName);
            //取得输入流。
            ByteArrayOutputStream oldbuffer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int hasRead = 0;
            while ((hasRead = fis.read(buffer)) != -1) {
                oldbuffer.write(buffer, 0, hasRead);
            }
            fis.close();
            if (oldbuffer.size() != 0) {
                JSONObject allObjects = new JSONObject(oldbuffer.toString());
                Iterator iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    JSONArray array = object.getJSONArray(key);
                    if (allObjects.has(key)) {
                        JSONArray tempArray = allObjects.getJSONArray(key);
                        // For a key already present, only element 0 of the new array is appended,
                        // so any further new elements are dropped.
                        tempArray.put(array.get(0));
                    } else {
                        allObjects.put(key, object.getJSONArray(key));
                    }
                }
                //将合并后的日志写回文件
                FileOutputStream fos = new FileOutputStream(fileName, false);
                fos.write(allObjects.toString().getBytes());
                fos.flush();
                fos.close();
                return;
            } else {
                FileOutputStream fos = new FileOutputStream(fileName, false);
                fos.write(object.toString().getBytes());
                fos.flush();
                fos.close();
                logger.i("save info finshed");
            }
        } catch (IOException e) {
            logger.e(e);
        } catch (JSONException e) {
            logger.e(e);
        } catch (Exception e) {
            logger.e(e);
        }
    }

}
