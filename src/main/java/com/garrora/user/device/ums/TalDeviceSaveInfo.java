/*
 * Appends a JSON object to a cache file that holds one JSON array, creating the file if needed.
 * Once the file grows past MaxSizeOfCache, it is handed to gzipEncryption. The .gz files in the
 * same directory are then totalled, and all of them are deleted when together they exceed
 * MaxSizeOfGzips. Every error is logged and swallowed, so callers get no signal that a save
 * failed.
 */
package com.garrora.user.device.ums;

import com.garrora.user.device.utils.FileUtils;
import com.garrora.user.device.utils.TalDeviceLogger;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalDeviceSaveInfo {

    private static TalDeviceLogger logger = TalDeviceLoggerFactory.getLogger("SaveInfo");

    public static void saveData(JSONObject json, String logpath) {
        logger.d("Save cache file " + logpath);

        try {
            JSONArray jsonArray;
            File file = new File(logpath);

            // createNewFile needs the parent directory to exist already; this method does not
            // create it.
            if (file.exists()) {
                logger.i("file exist " + file.getAbsolutePath());
            } else {
                file.createNewFile();
            }
            //read file content from file
            FileInputStream fis = new FileInputStream(logpath);
            StringBuffer sb = new StringBuffer();
            byte[] buf = new byte[1024 * 4];
            int len;
            while ((len = fis.read(buf)) != -1) {
                // Bytes are decoded with the platform default charset in 4 KB chunks and written
                // back with getBytes in the same charset.
                sb.append(new String(buf, 0, len));
            }
            fis.close();

            // An empty file starts a new array. Content that is not a JSON array throws
            // JSONException, and the new entry is dropped.
            if (sb.length() != 0) {
                jsonArray = new JSONArray(sb.toString());
            } else {
                jsonArray = new JSONArray();
            }
            jsonArray.put(json);

            //write file content
            FileOutputStream fos = new FileOutputStream(logpath, false);
            fos.write(jsonArray.toString().getBytes());
            fos.flush();
            fos.close();
            logger.i("save info finshed");

            // With the 1 MB limit, a file of 1,048,577 bytes triggers gzipEncryption. What then
            // happens to the original file depends on that method.
            if (file.length() > TalDeviceUmsConstans.MaxSizeOfCache) {
                FileUtils.gzipEncryption(file);
                File parentFile = file.getParentFile();

                File[] listFiles = parentFile.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File pathname) {
                        return pathname.getName().endsWith(".gz");
                    }
                });
                long totalLength = 0;
                for (File f : listFiles) {
                    totalLength += f.length();
                }
                // All archives are deleted together rather than the oldest first, so crossing the
                // 10 MB total empties the whole archive set.
                if (totalLength > TalDeviceUmsConstans.MaxSizeOfGzips) {
                    for (File f : listFiles) {
                        f.delete();
                    }
                }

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
